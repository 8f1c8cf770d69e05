/*
 * Bundles four text values and an icon into one object whose getters return them exactly as passed
 * in, with no checks, so any of them may be null.
 */
package unnamed;

import android.graphics.drawable.Drawable;

/**
 * Read-only holder, filled once by its constructor. The strings have no setters, and icon is
 * package-visible.
 */
public class CallLogEntry
{

    private String title;
    private String subtitle;
    private String type;
    private String status;
    /**
     * Code in the same package can reassign this field directly, so the icon may change after
     * construction.
     */
    Drawable icon;

    /**
     * Stores references as given, without copying or validating them.
     */
    public CallLogEntry(String title, String subtitle, String type, String status, Drawable icon) {
        this.title = title;
        this.subtitle = subtitle;
        this.type = type;
        this.status = status;
        this.icon = icon;
    }

    public String getTitle()
    {
        return title;
    }

    public String getSubtitle()
    {
        return subtitle;
    }

    public Drawable getIcon() {
        return icon;
    }

    public String getType() {
        return type;
    }

    public String getStatus() {
        return status;
    }
}
