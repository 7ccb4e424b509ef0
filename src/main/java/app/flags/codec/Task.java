package app.flags.codec;

/**
 * A task performing an action through its {@linkplain #run()} method.
 */
public interface Task
{
	/**
	 * Performs the action.
	 */
	void run();
}
