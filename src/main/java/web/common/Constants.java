/*
 * An empty interface in web.common that declares no constants.
 */
package web.common;

public interface Constants {
}
