package com.ibm.etools.msg.editor.viewers;

import org.eclipse.swt.dnd.ByteArrayTransfer;
import org.eclipse.swt.dnd.TransferData;

/**
 * MSGElementTransfer is a subclass of ByteArrayTransfer. 
 *
 * Drag and Drop is a marshalling and unmarshalling sequence:
 *    When data is dragged it is marshalled elsewhere: clipboard, temp file etc
 *  and when dropped it is unmarshalled back into its object form
 *     
 *  javaToNative():  the element is kept locally and only a timestamp is marshalled
 *  nativeToJava(): the element is returned if the timestamp matches
 */
public class MSGElementTransfer extends ByteArrayTransfer {

    static final public String copyright = "Licensed Material - Property of Example Vendor " //$NON-NLS-1$
            + "5724-E11, 5724-E26 " //$NON-NLS-1$
            + "(c)Copyright Example Vendor 2002, 2003 - All Rights Reserved. " //$NON-NLS-1$
            + "US Government Users Restricted Rights - Use," //$NON-NLS-1$
            + "duplication or disclosure restricted by GSA ADP Schedule " //$NON-NLS-1$
            + "Contract with Example Vendor."; //$NON-NLS-1$

    protected final static String TYPE_NAME = "local-transfer-format"; //$NON-NLS-1$
    /**
     * The type is registered once, when the class loads, and shared by every use of the transfer.
     */
    protected final static int TYPE_ID = registerType(TYPE_NAME);

    protected static MSGElementTransfer instance;

    protected long startTime;

    protected Object object;

    /**
     * Lazily created singleton without synchronization; drag and drop both obtain the same
     * instance here, which holds the object being dragged.
     */
    public static MSGElementTransfer getInstance() {
        if (instance == null)
            instance = new MSGElementTransfer();
        return instance;
    }

    /**
     * protected default constructor here since MSGElementTransfer is a singleton
     */
    protected MSGElementTransfer() {
    }

    /*
     * (non-Javadoc)
     * 
     * @see org.eclipse.swt.dnd.Transfer#getTypeIds()
     */
    protected int[] getTypeIds() {
        return new int[] { TYPE_ID };
    }

    /*
     * (non-Javadoc)
     * 
     * @see org.eclipse.swt.dnd.Transfer#getTypeNames()
     */
    public String[] getTypeNames() {
        return new String[] { TYPE_NAME };
    }

    /*
     * keeps the object locally and marshals only a timestamp to native form
     */
    public void javaToNative(Object object, TransferData transferData) {
        // The drag source and drop target share this instance, so the object itself stays in
        // memory and only the timestamp is marshalled as a token.
        startTime = System.currentTimeMillis();
        this.object = object;
        if (transferData != null)
            super.javaToNative(String.valueOf(startTime).getBytes(), transferData);
    }

    /*
     * returns the kept object if the native timestamp matches the last one marshalled
     */
    public Object nativeToJava(TransferData transferData) {
        // The native bytes are parsed back into the timestamp; bytes that are not a number raise
        // NumberFormatException.
        long time = Long.valueOf(new String((byte[]) super.nativeToJava(transferData))).longValue();
        // A timestamp from an earlier drag, or from a different instance, does not match, so a
        // stale transfer yields null instead of the wrong object.
        return (startTime == time) ? object : null;
    }
}
