/*
 * Interface declaring no members, implemented by AppContextHolder.
 */
package app.vpn.context;

public interface ContextAware {
}
