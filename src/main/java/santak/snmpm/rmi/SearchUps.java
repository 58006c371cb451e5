/*
 * An empty interface, the return type of the data server's getSearchUps.
 */
package santak.snmpm.rmi;

public interface SearchUps {
}
