package unnamed;

import android.graphics.drawable.Drawable;

/**
 * Read-only holder. The strings have no setters, and icon is package-visible.
 */
public class CallLogEntry
{

    private String title;
    private String subtitle;
    private String type;
    private String status;
    Drawable icon;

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
