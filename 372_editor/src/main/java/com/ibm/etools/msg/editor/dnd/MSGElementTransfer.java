package com.ibm.etools.msg.editor.dnd;

import org.eclipse.swt.dnd.ByteArrayTransfer;
import org.eclipse.swt.dnd.TransferData;

/**
 * Transfer of editor elements inside one workbench: the object itself stays in this instance; only
 * a time stamp goes through the native clipboard, so a drop matches the drag that set it.
 */
public class MSGElementTransfer extends ByteArrayTransfer {

    private static final String TYPE_NAME = "msg-element-transfer-format"; //$NON-NLS-1$

    private static final int TYPE_ID = registerType(TYPE_NAME);

    private static final MSGElementTransfer INSTANCE = new MSGElementTransfer();

    private long fStartTime;

    private Object fObject;

    public static MSGElementTransfer getInstance() {
        return INSTANCE;
    }

    private MSGElementTransfer() {
    }

    protected int[] getTypeIds() {
        return new int[] { TYPE_ID };
    }

    protected String[] getTypeNames() {
        return new String[] { TYPE_NAME };
    }

    public void javaToNative(Object object, TransferData transferData) {
        fStartTime = System.currentTimeMillis();
        fObject = object;
        if (transferData != null)
            super.javaToNative(String.valueOf(fStartTime).getBytes(), transferData);
    }

    public Object nativeToJava(TransferData transferData) {
        byte[] bytes = (byte[]) super.nativeToJava(transferData);
        return bytes != null && Long.parseLong(new String(bytes)) == fStartTime ? fObject : null;
    }
}
