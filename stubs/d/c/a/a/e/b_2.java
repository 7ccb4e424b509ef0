// Stand-in (not served under this name): datatransport's retry Function, under its R8 name.
package d.c.a.a.e;

public interface b_2<TInput, TResult, TException extends Throwable> {
    TResult a(TInput input);
}
