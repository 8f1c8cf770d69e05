/*
 * Storage folder path prefixes, one constant for each app-listing category, for code that lists or
 * uploads items under those folders.
 */
package com.taldevik.offlinemap.firebase;

public class CC_ConstantsGoble {

    public static final String STORAGE_PATH_UPLOADS_newreleces = "root/Prozone Technology/New Release/";
    public static final String STORAGE_PATH_UPLOADS_topfree = "root/Prozone Technology/Top Free/";
    public static final String STORAGE_PATH_UPLOADS_moreapp = "root/Prozone Technology/More Apps/";
    public static final String STORAGE_PATH_UPLOADS_topTrending = "root/Prozone Technology/Top Trending/";
}
