package com.ibm.etools.mft.samples.pager.messaging;

import com.ibm.mq.MQException;
import com.ibm.mq.MQMessage;

import java.io.IOException;
import java.util.Enumeration;
import java.util.Vector;

/**
 * Representation of an MQRFH header.
 */
public class MQRFH2 {

    public static final String copyright = "Licensed Material - Property of Example Corp 5724-E11, 5724-E26 (c)Copyright Example Corp. 2002, 2005 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp."; //$NON-NLS-1$

    /**
     * Indexed by getPadLength, which returns 0 to 3, so slot 4 is never selected by write.
     */
    static final String[] pads = { "", // no pad //$NON-NLS-1$
            " ", // 1 space //$NON-NLS-1$
            "  ", // 2 spaces //$NON-NLS-1$
            "   ", // 3 spaces //$NON-NLS-1$
            "", // 0 spaces - the extreme case of an existing MQRFH with no pad //$NON-NLS-1$
    };

    public static String strucId = "RFH "; // Structure identifier // $NON-NLS-1$

    public int version = 2; // Structure version number

    /**
     * 36 is the fixed header length with no name/value data, made of eight 4-byte fields and the
     * 8-character format.
     */
    public int strucLength = 36; // Total length of MQRFH including NameValue
                                 // data

    public int encoding = 0; // Numeric encoding of message data

    public int codedCharSetId = 0; // Character set identifier of message data

    public String format = "        "; // Format name of message data // $NON-NLS-1$

    public int flags = 0; // Reserved

    public int nameValueCCSID = 1208; // Property CCSID

    Vector contents = new Vector();

    /**
     * Create an empty MQRFH2
     *  
     */
    public MQRFH2() {
        this("");
    }

    /**
     * Create an MQRFH2 from a single string.
     * 
     * @param value the contents
     */
    public MQRFH2(String value) {
        setContents(value);
    }

    /**
     * Create an MQRFH2 from a string array.
     * 
     * @param values the contents
     */
    public MQRFH2(String[] values) {
        setContents(values);
    }

    /**
     * Create an MQRFH2 from an MQMessage.
     * 
     * @param message source of the MQRFH2 data
     * @throws MQException if the message does not start with a valid MQRFH2 header
     * @throws IOException thrown by MQMessage.readInt, MQMessage.readString
     */
    public MQRFH2(MQMessage message) throws MQException, IOException {
        super();
        initialize(message);
    }

    /**
     * Write the MQRFH2 to an MQMessage.
     * 
     * @param message destination of the MQRFH2 data
     * @return the number of bytes written (36 + the length of all of the data (plus padding))
     * @throws IOException thrown by MQMessage.writeString
     */
    public int write(MQMessage message) throws IOException {
        int l = 0;
        synchronized (contents) {
            l = size();
            // Writing an empty string adds no bytes; the header begins with strucId.
            message.writeString(""); //$NON-NLS-1$
            message.writeString(strucId);
            message.writeInt(2); // version //$NON-NLS-1$
            // The length comes from size(), not strucLength, so a stale strucLength never reaches
            // the wire.
            message.writeInt(l); // structure length
            message.writeInt(encoding);
            message.writeInt(codedCharSetId);
            message.writeString(format);
            message.writeInt(flags);
            message.writeInt(nameValueCCSID); // CCSID for strings
            // Write each string as its padded length, the string itself and
            // space padding up to a multiple of 4 bytes.
            for (Enumeration e = contents.elements(); e.hasMoreElements();) {
                String value = (String) e.nextElement();
                int pl = getPadLength(value);
                // Each length field counts the padded string; for example "<a>1</a>" is 8
                // characters, pad 0, and writes 8, while "<b/>x" is 5 characters, pad 3, and
                // writes 8.
                message.writeInt(value.length() + pl);
                message.writeString(value);
                message.writeString(pads[pl]);
            }
        }
        return l;
    }

    /**
     * Initialize the MQRFH2 from an MQMessage.
     * 
     * @param message source of the MQRFH2 data
     * @throws MQException if the message does not start with a valid MQRFH2 header
     * @throws IOException thrown by MQMessage.readInt, MQMessage.readString
     */
    public void initialize(MQMessage message) throws MQException, IOException {
        // Header layout:
        // 4 MQCHAR structure identifier
        // 4 MQLONG structure version number
        // 4 MQLONG total length of MQRFH2 including the string data
        // 4 MQLONG encoding
        // 4 MQLONG CCSID
        // 8 MQCHAR format
        // 4 MQLONG flags
        // 4 MQLONG CCSID of the name/value data
        // n name/value data, each as a length followed by the padded string

        // Completion code 2 (failed), reason code 2334 (RFH error)
        if (!strucId.equals(message.readString(4))) {
            // Completion code 2 and reason 2334 signal a bad RFH header, for the caller to catch
            // and fall back.
            throw new MQException(2, 2334, this);
        }
        if ((version = message.readInt()) != 2) {
            throw new MQException(2, 2334, this);
        }
        // Below 36 the length cannot even cover the fixed fields, so the header is rejected.
        if ((strucLength = message.readInt()) < 36) {
            throw new MQException(2, 2334, this);
        }
        encoding = message.readInt();
        codedCharSetId = message.readInt();
        format = message.readString(8);
        flags = message.readInt();
        nameValueCCSID = message.readInt();
        // The string key/value data included from the start of the NameValueData
        // field to the offset indicated by StrucLength
        synchronized (contents) {
            int remaining = strucLength - 36;
            contents.clear();
            // Each entry needs at least a 4-byte length field, so 4 or fewer remaining bytes end
            // the loop.
            while (remaining > 4) { // account for the final padding field
                int len = message.readInt();
                // Rejects negative lengths and lengths that would run past the declared header or
                // the message data.
                if (len < 0 || len > remaining - 4 || len > message.getDataLength()) {
                    throw new MQException(2, 2334, this);
                }
                contents.addElement(message.readString(len));
                // The stored string keeps its trailing pad spaces, since len already includes the
                // padding.
                remaining -= (4 + len);
            }
        }
    }

    /**
     * Calculate the size of the header in bytes.
     * 
     * @return the size of the header in bytes
     *  
     */
    public int size() {
        int l = 36;
        synchronized (contents) {
            for (Enumeration e = contents.elements(); e.hasMoreElements();) {
                String value = (String) e.nextElement();
                // Each entry costs 4 bytes of length plus the string and its pad, for example 36 +
                // 4 + 8 = 48 for one 8-character folder.
                l += (4 + value.length() + getPadLength(value));
            }
        }
        return l;
    }

    /**
     * Obtain the contents of the header.
     * 
     * @return the contents of the header.
     *  
     */
    public String[] getContents() throws IOException {
        String[] contentsArray = null;
        synchronized (contents) {
            contentsArray = new String[contents.size()];
            contents.copyInto(contentsArray);
        }
        return contentsArray;
    }

    /**
     * Retrieve a named folder from the contributions.
     * 
     * @param key the name of the required folder.
     * @return the contributed data or null if not found.
     *  
     */
    public String getFolder(String key) {
        String value = null;
        synchronized (contents) {
            // Stops at the first matching folder, so a repeated folder name returns only the
            // earliest one.
            for (Enumeration e = contents.elements(); value == null && e.hasMoreElements();) {
                String content = (String) e.nextElement();
                content = content.trim();
                // Entries are trimmed first, so the pad spaces added by write and kept by
                // initialize do not break the closing tag match.
                if (content.startsWith("<" + key + ">") && content.endsWith("</" + key + ">")) { //$NON-NLS-2$ //$NON-NLS-1$ //$NON-NLS-3$
                    // Skips "<key>" (key length + 2) at the front and "</key>" (key length + 3) at
                    // the end.
                    value = content.substring(key.length() + 2, content.length()
                            - (key.length() + 3));
                }
            }
        }
        return value;
    }

    /**
     * Retrieve the first value of a name-value folder.
     * 
     * @param str the string to check
     * @param key the name of the required folder.
     * @return the value, or null if not found
     * @see getValue
     *  
     */
    public String getValue(String str, String key) {
        return getValue(str, key, 0);
    }

    /**
     * Retrieve a value from a name-value folder.
     * 
     * @param str the string to check
     * @param key the name of the required folder.
     * @param i the index of the required value
     * @return the value, or null if not found
     * @see getValue
     *  
     */
    public String getValue(String str, String key, int i) {
        String value = null;
        int e, b = 0;
        // A negative index never enters the loop and returns null; each pass skips one occurrence
        // until i reaches 0.
        while (i >= 0 && (b = str.indexOf("<" + key + '>', b)) >= 0) { //$NON-NLS-1$
            e = str.indexOf("</" + key + '>', b + key.length() + 2);//$NON-NLS-1$
            if (i == 0 && e >= 0) {
                value = str.substring(b + (key.length() + 2), e);
            }
            // When no closing tag is found e is -1, so b restarts near the front and the loop runs
            // until i goes negative.
            b = e + (key.length() + 3);
            i--;
        }
        return value;
    }

    /**
     * Add additional data.
     * 
     * @param newData the data to add, without padding.
     *  
     */
    public void addContents(String newData) {
        // A null entry is ignored, so it never reaches the contents vector.
        if (newData != null) {
            contents.addElement(newData);
            // Adds only the string and its pad, not the 4-byte length field, so strucLength here
            // differs from size(); write uses size().
            strucLength += (newData.length() + getPadLength(newData));
        }
    }

    /**
     * Set the contents to a single string.
     * 
     * @param newData the content to use, without padding.
     *  
     */
    public void setContents(String newData) {
        synchronized (contents) {
            contents.clear();
            strucLength = 36;
            addContents(newData);
        }
    }

    /**
     * Set the contents to an array of strings.
     * 
     * @param values the content to use, without padding.
     *  
     */
    public void setContents(String[] values) {
        synchronized (contents) {
            contents.clear();
            strucLength = 36;
            for (int i = 0; i < values.length; i++) {
                addContents(values[i]);
            }
        }
    }

    /**
     * Utility method to determine the amount of padding needed to pad each section of the data in
     * the header.
     * 
     * @param value the value to check
     * @return the number of bytes of padding required
     */
    private int getPadLength(String value) {
        // Rounds each string up to a multiple of 4, for example length 5 gives pad 3 and length 8
        // gives pad 0.
        int m = value.length() % 4;
        return (m > 0 ? 4 - m : 0);
    }

    /**
     * Convert the header to a string for output. Note that the length reported will be inaccurate
     * for non-SBCS character sets.
     * 
     * @return a String representation of the header
     *  
     */
    public String toString() {
        StringBuffer buffer = new StringBuffer(getClass().getName() + " (size " + size() + " bytes): " + //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
                "\n   - strucId: " + strucId + // //$NON-NLS-1$
                        "\n   - version: "
                        + version + //$NON-NLS-1$
                        "\n   - strucLength: "
                        + strucLength + //$NON-NLS-1$
                        "\n   - encoding: "
                        + encoding + //$NON-NLS-1$
                        "\n   - codedCharSetId: "
                        + codedCharSetId + //$NON-NLS-1$
                        "\n   - format: "
                        + format + //$NON-NLS-1$
                        "\n   - flags: "
                        + flags + //$NON-NLS-1$
                        "\n   - nameValueCCSID: "
                        + nameValueCCSID + "\n   - content: "); //$NON-NLS-1$
        try {
            String[] s = getContents();
            for (int i = 0; i < s.length; i++) {
                buffer.append(s[i]);
            }
        } catch (IOException e) {
            buffer.append(e.getMessage());
        }
        return new String(buffer);
    }
}
