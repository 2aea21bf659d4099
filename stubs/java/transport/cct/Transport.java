/* Stand-in for a type of a foreign SDK that only AppUtils's helper methods name: the members they call. */
package transport.cct;

public interface Transport<TInput, TResult, TException extends Throwable> {
    TResult apply(TInput input) throws TException;
}
