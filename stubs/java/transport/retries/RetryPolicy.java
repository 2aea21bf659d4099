/* Stand-in for a type of a foreign SDK that only AppUtils's helper methods name: the members they call. */
package transport.retries;

public interface RetryPolicy<TInput, TResult> {
    TInput shouldRetry(TInput input, TResult result);
}
