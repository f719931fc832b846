/*
 * An empty interface with no methods, so implementing it only adds a type.
 */
package app.proto;

public interface Marker {
}
