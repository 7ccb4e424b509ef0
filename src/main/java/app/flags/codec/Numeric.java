/*
 * Self-typed comparable contract exposing a field number, lite and Java types, repeated and packed
 * switches, and two merge operations over builders and messages.
 */
package app.flags.codec;

public interface Numeric<T extends Numeric<T>> extends Comparable<T> {
    int getNumber();

    LiteType getLiteType();

    JavaType getLiteJavaType();

    boolean isRepeated();

    boolean isPacked();

    MessageBuilder mergeTo(MessageBuilder defaultInstance, MessageBuilder builder);

    CloneableMessage mergeFromMessage(CloneableMessage builder, MessageLite subBuilder);
}
