// Stand-in (not served under this name): datatransport's RetryStrategy, under its R8 name; CommonUtils.retry
// takes one but asks nothing of it.
package d.c.a.a.f.p;

public interface a_2<TInput, TResult> {
}
