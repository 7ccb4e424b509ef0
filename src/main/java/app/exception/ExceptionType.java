package app.exception;

/**
 * The kind of exception CommonUtils.throwIfFalse raises: the ordinal selects it.
 */
public enum ExceptionType {
    IllegalArgumentException,
    IllegalStateException
}
