package app.validation;

/**
 * The exception CommonUtils.throwIfFalse throws; the order is the one it switches on.
 */
public enum ExceptionType {
    IllegalArgumentException,
    IllegalStateException
}
