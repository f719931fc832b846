/*
 * Serializable, comparable contract whose implementers read and write their state through a
 * Protocol.
 */
package app.proto;

import protocol.Protocol;

import java.io.Serializable;

public interface Persistable<T extends Persistable, F>  extends Serializable, Comparable<T> {
  void read(Protocol l) throws SerializationException;

  void write(Protocol l) throws SerializationException;
}
