/*
 * Final class with no members, holding no constants or state.
 */
package app.vpn.model;

final public class Constants {
}
