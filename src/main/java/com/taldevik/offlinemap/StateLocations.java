/*
 * Supplies a fixed list of Indian state, territory and region names as PostOfficeLocation objects,
 * each built from a name followed by a latitude and a longitude. Several alias names reuse the
 * point of another entry, so each spelling of a region resolves to the same coordinates.
 */
package com.taldevik.offlinemap;

import java.util.ArrayList;

import unnamed.PostOfficeLocation;

public class StateLocations {
    /**
     * getStates returns this field itself rather than a copy, so a caller that changes the list
     * also changes what later calls return.
     */
    private ArrayList<PostOfficeLocation> states  = new ArrayList<>();
    /**
     * Each call appends all 49 entries again to the same list, so a second call returns 98 entries
     * with every name repeated.
     */
    public ArrayList<PostOfficeLocation> getStates() {
        // Names are kept exactly as written, including trailing spaces such as "Arunachal Pradesh
        // ". Readers trim a name before comparing it.
        states.add(new PostOfficeLocation("Andhra Pradesh",16.544893,81.52124));
        states.add(new PostOfficeLocation("Andaman and Nicobar", 12.0945048, 92.7454015));
        states.add(new PostOfficeLocation("Arunachal Pradesh ", 28.0480165, 94.4806805));
        states.add(new PostOfficeLocation("Assam", 26.0533574, 92.8493994));
        states.add(new PostOfficeLocation("Bihar", 25.903799, 85.803761));
        states.add(new PostOfficeLocation("Chhattisgarh", 20.9506201, 82.3214641));
        states.add(new PostOfficeLocation("Chandigarh union territory", 30.7350815, 76.7635289));
        states.add(new PostOfficeLocation("Daman and Diu ", 20.417308, 72.8638011));
        states.add(new PostOfficeLocation("Dadra and Nagar Haveli union territory", 20.2073949, 73.0737605));
        // Delhi and New Delhi share one point.
        states.add(new PostOfficeLocation("Delhi", 28.52729, 77.2089851));
        states.add(new PostOfficeLocation("New Delhi", 28.52729, 77.2089851));
        states.add(new PostOfficeLocation("Goa", 15.3491144, 74.0149304));
        states.add(new PostOfficeLocation("Gujarat",22.4168315, 71.334013));
        states.add(new PostOfficeLocation("Haryana", 29.282929, 76.026532));
        states.add(new PostOfficeLocation("Himachal Pradesh", 31.8202135, 77.2953899));
        // Bihar & Jharkhand has its own point, distinct from the points of both the Bihar and
        // Jharkhand entries.
        states.add(new PostOfficeLocation("Bihar & Jharkhand",24.808786, 84.380493));
        states.add(new PostOfficeLocation("Jammu & Kashmir", 33.8988484, 76.5281788));
        states.add(new PostOfficeLocation("Jharkhand ", 23.650877, 85.635578));
        states.add(new PostOfficeLocation("Karnataka", 15.0172605, 76.3394544));
        states.add(new PostOfficeLocation("Kerala", 10.5415986, 76.1302717));
        states.add(new PostOfficeLocation("Lakshadweep", 8.2954136, 73.0489823));
        states.add(new PostOfficeLocation("Madhya Pradesh",23.9740114, 78.4229611));
        states.add(new PostOfficeLocation("Maharashtra", 18.8151606, 76.7751435));
        states.add(new PostOfficeLocation("Manipur ", 24.7639609, 93.857159));
        states.add(new PostOfficeLocation("Meghalaya ", 25.5768819, 91.30897));
        states.add(new PostOfficeLocation("Mizoram", 23.2320485, 92.84802));
        states.add(new PostOfficeLocation("Nagaland", 26.1170955, 94.2861465));
        states.add(new PostOfficeLocation("Odisha", 20.1915077, 84.435996));
        states.add(new PostOfficeLocation("Puducherry", 11.9143535, 79.7371936));
        states.add(new PostOfficeLocation("Punjab", 31.0182739, 75.4011691));
        states.add(new PostOfficeLocation("Rajasthan", 26.6282755, 73.873897));
        states.add(new PostOfficeLocation("Sikkim", 27.598493, 88.4663219));
        states.add(new PostOfficeLocation("Tamil Nadu", 10.7870368, 78.2885026));
        states.add(new PostOfficeLocation("Telangana", 17.8760325, 79.2727065));
        states.add(new PostOfficeLocation("Tripura", 23.7313935, 91.7434664));
        states.add(new PostOfficeLocation("Uttar Pradesh", 27.141237, 80.8819896));
        states.add(new PostOfficeLocation("Uttarakhand", 30.08237, 79.3116202));
        states.add(new PostOfficeLocation("West Bengal", 24.3837862, 87.8505134));
        // The name "Mumbai" appears twice, both times at the Maharashtra point.
        states.add(new PostOfficeLocation("Mumbai", 18.8151606, 76.7751435));
        states.add(new PostOfficeLocation("Mumbai", 18.8151606, 76.7751435));
        // Both Uttar Pradesh(E) and Uttar Pradesh(W) use the Uttar Pradesh point, 27.141237,
        // 80.8819896.
        states.add(new PostOfficeLocation("Uttar Pradesh(E)", 27.141237, 80.8819896));
        // Kolkata and West Bengal & AN reuse the West Bengal point.
        states.add(new PostOfficeLocation("Kolkata", 24.3837862, 87.8505134));
        // J & K repeats the Jammu & Kashmir point.
        states.add(new PostOfficeLocation("J & K", 33.8988484, 76.5281788));
        // Chennai, Tamilnadu incl. Chennai and Tamilnadu all reuse the Tamil Nadu point.
        states.add(new PostOfficeLocation("Chennai", 10.7870368, 78.2885026));
        states.add(new PostOfficeLocation("Tamilnadu incl. Chennai", 10.7870368, 78.2885026));
        // North East India uses the Arunachal Pradesh point rather than a point of its own.
        states.add(new PostOfficeLocation("North East India", 28.0480165, 94.4806805));
        states.add(new PostOfficeLocation("Uttar Pradesh(W)", 27.141237, 80.8819896));
        states.add(new PostOfficeLocation("Tamilnadu", 10.7870368, 78.2885026));
        states.add(new PostOfficeLocation("West Bengal & AN", 24.3837862, 87.8505134));

        // The list keeps insertion order: after the first call, index 0 is Andhra Pradesh and
        // index 48 is West Bengal & AN.
        return  states;
    }
}
