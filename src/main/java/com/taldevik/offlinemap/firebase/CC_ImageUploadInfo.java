/*
 * Plain record for one listed item: a display name, an image URL, a link opened on click, a
 * priority string and an integer position. The adapters read it only through the getters. The
 * empty constructor lets code create a blank instance and fill the public fields directly.
 */
package com.taldevik.offlinemap.firebase;

public class CC_ImageUploadInfo {

    public String imageName ;

    public String imageURL ;
    public String appURL ;
    public String appPriority ;


    public int appPosition ;

    public CC_ImageUploadInfo() {

    }
    /**
     * Sets only the name and image URL, so appURL and appPriority stay null and appPosition stays
     * 0.
     */
    public CC_ImageUploadInfo(String name,String url){
        this.imageName = name;
        this.imageURL = url;
    }
    public CC_ImageUploadInfo(int appPosition, String name, String url, String appUrl, String appPriority){
        this.appPosition = appPosition;
        this.imageName = name;
        this.imageURL = url;
        this.appURL = appUrl;
        this.appPriority = appPriority;
    }

    public int getAppPosition() {
        return appPosition;
    }

    public String getAppPriority() {
        return appPriority;
    }

    public String getAppURL() {
        return appURL;
    }

    public String getImageName() {
        return imageName;
    }

    public String getImageURL() {
        return imageURL;
    }

}
