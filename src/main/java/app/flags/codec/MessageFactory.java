/*
 * Marker interface with no methods, implemented by ProtoMessageFactory.
 */
package app.flags.codec;

public interface MessageFactory {
}
