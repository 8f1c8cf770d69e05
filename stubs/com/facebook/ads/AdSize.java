// Stand-in for the ad service's SDK (not rebuilt here): only the members this app calls.
package com.facebook.ads;

public enum AdSize {
    BANNER_320_50
}
