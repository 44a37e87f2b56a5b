/*
 * Stand-in for the Tivoli Enterprise Console event delivery library (com.tivoli.tec.event_delivery),
 * the maker's, which is not to be had. Only the members the project calls are present.
 */
package com.tivoli.tec.event_delivery;

import java.util.LinkedHashMap;
import java.util.Iterator;
import java.util.Map;

/**
 * An event for the Tivoli Enterprise Console: a class name and slots (name, value), written in the
 * console's text form: Class;slot=value;slot='value with blanks';END
 */
public class TECEvent {
    private String className;
    private final Map slots = new LinkedHashMap();

    public void setClassName(String className) {
        this.className = className;
    }

    public String getClassName() {
        return className;
    }

    public void setSlot(String name, String value) {
        if (name != null)
            slots.put(name, value);
    }

    public String getSlot(String name) {
        return (String) slots.get(name);
    }

    /** The event's text form; quoted puts every value in single quotes (quotes inside doubled). */
    public String toString(boolean quoted) {
        StringBuffer b = new StringBuffer(className == null ? "EVENT" : className).append(';');
        for (Iterator i = slots.entrySet().iterator(); i.hasNext();) {
            Map.Entry e = (Map.Entry) i.next();
            String value = e.getValue() == null ? "" : e.getValue().toString();
            boolean quote = quoted || value.indexOf(';') >= 0 || value.indexOf(' ') >= 0 || value.length() == 0;
            b.append(e.getKey()).append('=');
            if (quote)
                b.append('\'').append(value.replaceAll("'", "''")).append('\'');
            else
                b.append(value);
            b.append(';');
        }
        return b.append("END").toString();
    }

    public String toString() {
        return toString(false);
    }
}
