package app.flags.codec;

/**
 * Provider for a T-typed instance.
 */
public interface Supplier<T>
{
   /**
    * Gets an instance of a specific type.
    * @return an instance of T
    */
   T get();
}
