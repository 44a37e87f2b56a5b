package com.ibm.etools.iseries.rse.ui.view.fldtable;

import org.eclipse.swt.dnd.ByteArrayTransfer;

/**
 * Drag and drop of a field of a field table: the data is a byte array in Java properties format
 * describing the field, as the screen designer and the web interaction editor read it.
 */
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
}
