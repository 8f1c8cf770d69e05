/*
 * Immutable pairing of a state name with a latitude and longitude, set once in the constructor and
 * only read through the getters.
 */
package unnamed;

/**
 * One state name with the point its map opens at.
 */
public class PostOfficeLocation {
    private final String state;
    private final double latitude;
    private final double longitude;

    public PostOfficeLocation(String state, double latitude, double longitude) {
        this.state = state;
        this.latitude = latitude;
        this.longitude = longitude;
    }

    public String getState() {
        return state;
    }

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }
}
