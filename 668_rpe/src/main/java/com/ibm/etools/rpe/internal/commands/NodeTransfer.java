package com.ibm.etools.rpe.internal.commands;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.util.List;

import org.eclipse.swt.dnd.ByteArrayTransfer;
import org.eclipse.swt.dnd.TransferData;

/**
 * Clipboard transfer of {@link NodePasteData}: the node sources are written as a count followed by the UTF
 * strings.
 */
public class NodeTransfer extends ByteArrayTransfer {

	private static final String TYPE_NAME = NodeTransfer.class.getName();

	private static final int TYPE_ID = registerType(TYPE_NAME);

	private static final NodeTransfer INSTANCE = new NodeTransfer();

	private NodeTransfer() {
	}

	public static NodeTransfer getInstance() {
		return INSTANCE;
	}

	protected int[] getTypeIds() {
		return new int[] { TYPE_ID };
	}

	protected String[] getTypeNames() {
		return new String[] { TYPE_NAME };
	}

	protected boolean validate(Object object) {
		return object instanceof NodePasteData;
	}

	protected void javaToNative(Object object, TransferData transferData) {
		if (!validate(object) || !isSupportedType(transferData)) {
			return;
		}
		List<String> nodes = ((NodePasteData) object).getNodeList();
		try {
			ByteArrayOutputStream bytes = new ByteArrayOutputStream();
			DataOutputStream out = new DataOutputStream(bytes);
			out.writeInt(nodes.size());
			for (String source : nodes) {
				writeString(out, source);
			}
			out.close();
			super.javaToNative(bytes.toByteArray(), transferData);
		} catch (IOException e) {
			// nothing is put on the clipboard in this flavour
		}
	}

	protected Object nativeToJava(TransferData transferData) {
		if (!isSupportedType(transferData)) {
			return null;
		}
		byte[] bytes = (byte[]) super.nativeToJava(transferData);
		if (bytes == null) {
			return null;
		}
		NodePasteData data = new NodePasteData();
		try {
			DataInputStream in = new DataInputStream(new ByteArrayInputStream(bytes));
			int count = in.readInt();
			for (int i = 0; i < count; i++) {
				data.getNodeList().add(readString(in));
			}
			in.close();
		} catch (IOException e) {
			return null;
		}
		return data;
	}

	/** Writes the string as UTF-8 bytes with their length (writeUTF is limited to 64K). */
	private static void writeString(DataOutputStream out, String s) throws IOException {
		byte[] utf8 = s.getBytes("UTF-8"); //$NON-NLS-1$
		out.writeInt(utf8.length);
		out.write(utf8);
	}

	private static String readString(DataInputStream in) throws IOException {
		byte[] utf8 = new byte[in.readInt()];
		in.readFully(utf8);
		return new String(utf8, "UTF-8"); //$NON-NLS-1$
	}
}
