package app.flags.codec;

/**
 * Predicate on an int argument.
 */
public interface IndexPredicate
{
	/**
	 * Evaluates this predicate on the given integer argument.
	 * @param equal the int value to be tested.
	 * @return {@code true} if the value matches.
	 */
	boolean test(int equal);
}
