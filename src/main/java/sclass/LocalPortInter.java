/*
 * An empty interface, the return type of the data server's getPortInter.
 */
package sclass;

public interface LocalPortInter {
}
