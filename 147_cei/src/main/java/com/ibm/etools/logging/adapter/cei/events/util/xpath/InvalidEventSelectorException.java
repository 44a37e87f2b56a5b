package com.ibm.etools.logging.adapter.cei.events.util.xpath;

/**
 * An event selector (an XPath over Common Base Events) that cannot be used. Like the data store
 * exceptions it carries a message key, the key of its message file and the message's inserts.
 */
public class InvalidEventSelectorException extends Exception {
    private static final long serialVersionUID = 1L;
    private final String key;
    private final String file;
    private final Object[] parms;

    public InvalidEventSelectorException(String key, String file, Object[] parms) {
        this(key, file, parms, null);
    }

    public InvalidEventSelectorException(String key, String file, Object[] parms, Throwable cause) {
        super(message(key, parms), cause);
        this.key = key;
        this.file = file;
        this.parms = parms;
    }

    private static String message(String key, Object[] parms) {
        StringBuffer b = new StringBuffer("Invalid event selector (").append(key).append(')');
        for (int i = 0; parms != null && i < parms.length; i++) b.append(i == 0 ? ": " : ", ").append(parms[i]);
        return b.toString();
    }

    public String getKey() {
        return key;
    }

    public String getFile() {
        return file;
    }

    public Object[] getParms() {
        return parms;
    }
}
