package com.ibm.etools.jsf.internal.palette.commands.override;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;

import org.eclipse.swt.dnd.ByteArrayTransfer;
import org.eclipse.swt.dnd.TransferData;

/**
 * Written for the build (in no part): the clipboard transfer of the JSF data that CopySubCommand
 * records for a copied fragment (JsfPasteData: taglib uri to prefix map, used tag ids, wizard ids,
 * source project name), which PasteSubCommand reads back. The data travels serialized.
 */
public class JsfTransfer extends ByteArrayTransfer {
	private static final String TYPE_NAME = "com.ibm.etools.jsf.JsfPasteData"; //$NON-NLS-1$
	private static final int TYPE_ID = registerType(TYPE_NAME);
	private static final JsfTransfer INSTANCE = new JsfTransfer();

	private JsfTransfer() {
	}

	public static JsfTransfer getInstance() {
		return INSTANCE;
	}

	protected int[] getTypeIds() {
		return new int[] { TYPE_ID };
	}

	protected String[] getTypeNames() {
		return new String[] { TYPE_NAME };
	}

	protected void javaToNative(Object object, TransferData transferData) {
		if (!(object instanceof JsfPasteData) || !isSupportedType(transferData)) return;
		try {
			ByteArrayOutputStream bytes = new ByteArrayOutputStream();
			ObjectOutputStream out = new ObjectOutputStream(bytes);
			out.writeObject(object);
			out.close();
			super.javaToNative(bytes.toByteArray(), transferData);
		} catch (IOException e) {
			// nothing is put on the clipboard for this type
		}
	}

	protected Object nativeToJava(TransferData transferData) {
		byte[] bytes = (byte[]) super.nativeToJava(transferData);
		if (bytes == null) return null;
		try {
			ObjectInputStream in = new ObjectInputStream(new ByteArrayInputStream(bytes));
			try {
				return in.readObject();
			} finally {
				in.close();
			}
		} catch (IOException e) {
			return null;
		} catch (ClassNotFoundException e) {
			return null;
		}
	}
}
