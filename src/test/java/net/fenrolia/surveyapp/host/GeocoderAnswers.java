package net.fenrolia.surveyapp.host;

import android.location.Address;
import android.location.Geocoder;

import java.util.Collections;
import java.util.List;
import java.util.Locale;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * The device's geocoding service, which Robolectric's own shadow only answers per Geocoder instance: every lookup
 * names the place "Area <latitude to 3 places>". Used by tests through @Config(shadows = GeocoderAnswers.class).
 */
@Implements(Geocoder.class)
public class GeocoderAnswers {

    @Implementation
    protected static boolean isPresent() {
        return true;
    }

    @Implementation
    protected List<Address> getFromLocation(double latitude, double longitude, int maxResults) {
        Address address = new Address(Locale.US);
        address.setLatitude(latitude);
        address.setLongitude(longitude);
        address.setLocality(String.format(Locale.US, "Area %.3f", latitude));
        return Collections.singletonList(address);
    }
}
