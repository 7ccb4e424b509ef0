package app.flags.codec;

/**
 * A {@link MessageOrBuilder} that can be cloned.
 */
public interface CloneableMessage extends MessageOrBuilder, Cloneable
{
}
