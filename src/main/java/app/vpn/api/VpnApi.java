/*
 * Interface with no members; it declares no methods or constants.
 */
package app.vpn.api;

public interface VpnApi {
}
