/*
 * Five constants; ordinal() follows the declaration order, with Domain first and Subtype last.
 */
package app.mdns;

public enum ServiceNameType {
    Domain,
    Protocol,
    Application,
    Instance,
    Subtype
}
