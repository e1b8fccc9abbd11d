/* Stand-in for Google Play services (com.google.android.gms), which cannot run here: the opaque key that names an API a GoogleApiClient is built for. */
package com.google.android.gms.common.api;

/** Names one API of Play services; passed to GoogleApiClient.Builder.addApi. */
public final class Api {

    private final String name;

    public Api(String name) {
        if (name == null) {
            throw new NullPointerException("name == null");
        }
        this.name = name;
    }

    @Override
    public String toString() {
        return "Api{" + name + "}";
    }
}
