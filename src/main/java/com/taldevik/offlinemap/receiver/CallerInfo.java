/*
 * Splits a comma-separated caller record into a name and a number.
 */
package com.taldevik.offlinemap.receiver;

public class CallerInfo {
    public String name;
    public String number;

    public CallerInfo() {
    }

    /**
     * Returns a new object and leaves this one unchanged. Input of ten characters or fewer gives
     * null; input with no ",1" throws from substring. For example, "Name,5550100,1" gives name
     * "Name" and number "5550100".
     */
    public CallerInfo parse(String input) {
        if (input.length() <= 10) {
            return null;
        }
        CallerInfo info = new CallerInfo();
        String head = input.substring(0, input.indexOf(",1"));
        String[] parts = head.split(",");

        info.name = parts != null & parts.length > 0 ? parts[0] : "Unknown";
        info.number = parts != null & parts.length > 1 ? parts[1] : "Unknown";
        return info;
    }
}
