// Stand-in for the Baidu location SDK's BDLocation: one position reported by the LocationClient
// stand-in (see there for where the values come from).
package com.baidu.location;

public class BDLocation {
    public static final int TypeGpsLocation = 61;
    public static final int TypeNetWorkLocation = 161;

    private final int locType;
    private final double latitude;
    private final double longitude;
    private final float radius;
    private final String city;

    BDLocation(int locType, double latitude, double longitude, float radius, String city) {
        this.locType = locType;
        this.latitude = latitude;
        this.longitude = longitude;
        this.radius = radius;
        this.city = city;
    }

    public int getLocType() {
        return locType;
    }

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    /** The accuracy radius in metres. */
    public float getRadius() {
        return radius;
    }

    /** The city, or null when the client's option did not ask for the address. */
    public String getCity() {
        return city;
    }

    @Override
    public String toString() {
        return "BDLocation{locType=" + locType + ", latitude=" + latitude
                + ", longitude=" + longitude + ", radius=" + radius + ", city=" + city + "}";
    }
}
