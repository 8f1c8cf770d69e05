// Stand-in for Play services' map renderer (not rebuilt here): draws no map, keeps what it is given.
package com.google.android.gms.maps;

public interface OnMapReadyCallback {
    void onMapReady(GoogleMap googleMap);
}
