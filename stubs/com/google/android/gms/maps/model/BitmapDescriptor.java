// Stand-in for Play services' map renderer (not rebuilt here): draws no map, keeps what it is given.
package com.google.android.gms.maps.model;

/** The drawable resource a marker icon is made from. */
public final class BitmapDescriptor {
    final int resourceId;

    BitmapDescriptor(int resourceId) {
        this.resourceId = resourceId;
    }
}
