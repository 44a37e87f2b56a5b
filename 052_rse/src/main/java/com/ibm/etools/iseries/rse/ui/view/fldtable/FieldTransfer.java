/*
 * Carries a string as UTF-8 bytes under its own registered native type. Drag sources and drop
 * targets pass the single shared instance to SWT.
 */
package com.ibm.etools.iseries.rse.ui.view.fldtable;

import org.eclipse.swt.dnd.ByteArrayTransfer;
import org.eclipse.swt.dnd.TransferData;

/** Drag and drop of field names (text, one a line) between field tables. */
public class FieldTransfer extends ByteArrayTransfer
{
	private static final String TYPE_NAME = "com.ibm.etools.iseries.rse.ui.fieldTransfer"; //$NON-NLS-1$
	private static final int TYPE_ID = registerType(TYPE_NAME);
	private static final FieldTransfer INSTANCE = new FieldTransfer();

	public static FieldTransfer getInstance()
	{
		return INSTANCE;
	}

	protected int[] getTypeIds() { return new int[] { TYPE_ID }; }

	protected String[] getTypeNames() { return new String[] { TYPE_NAME }; }

	protected void javaToNative(Object object, TransferData transferData)
	{
		// Objects that are not strings are not converted.
		if (object instanceof String)
			super.javaToNative(((String) object).getBytes(java.nio.charset.StandardCharsets.UTF_8), transferData);
	}

	protected Object nativeToJava(TransferData transferData)
	{
		byte[] bytes = (byte[]) super.nativeToJava(transferData);
		// Decoding with the same charset as javaToNative round-trips any text; null means no data
		// of this type was available.
		return bytes == null ? null : new String(bytes, java.nio.charset.StandardCharsets.UTF_8);
	}
}
