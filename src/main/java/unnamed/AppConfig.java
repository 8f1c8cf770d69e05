/*
 * Holds process-wide settings in public static fields: a version string, two strings that start
 * empty, a service URL, an image base URL, three link paths and three lists that start empty. Any
 * class can read or replace these directly, and nothing here synchronizes that access.
 */
package unnamed;

import java.util.ArrayList;

public class AppConfig {

    public static String appVersion = "79";
    public static String extraInfo = "";
    public static String extraData = "";
    public static String serviceUrl = "http://media-host.example/panchhi/service";
    /**
     * Ends with a slash, so a file name can be appended without adding one.
     */
    public static String imageBaseUrl = "http://media-host.example/panchhi/images/";

    public static String splashPath = "/app_link/photo_video_editor_tools_mixer_splash";
    public static String exitAdPath = "/app_link/photo_video_editor_tools_mixer_exit_4";
    public static String exitMainPath = "/app_link/photo_video_editor_tools_mixer_exit_main";



    public static ArrayList<Object> cachedItems = new ArrayList<>();
    public static ArrayList<Object> pendingItems = new ArrayList<>();
    public static ArrayList<Object> selectedItems = new ArrayList<>();

}
