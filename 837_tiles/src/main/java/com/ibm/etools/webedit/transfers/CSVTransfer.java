package com.ibm.etools.webedit.transfers;

import org.eclipse.swt.dnd.ByteArrayTransfer;
import org.eclipse.swt.dnd.Transfer;
import org.eclipse.swt.dnd.TransferData;

/**
 * Transfer for comma separated values on the clipboard, the "Csv" clipboard format spreadsheet
 * programs put copied cells in. The data is read and written as a String, stored as
 * NUL-terminated bytes in the default charset like the other text formats here.
 */
public class CSVTransfer extends ByteArrayTransfer {
	private static final String CF_CSV_NAME = "Csv"; //$NON-NLS-1$
	private static final int CF_CSV = Transfer.registerType(CF_CSV_NAME);
	private static CSVTransfer _instance = new CSVTransfer();

	private CSVTransfer() {
	}

	public static CSVTransfer getInstance() {
		return _instance;
	}

	protected int[] getTypeIds() {
		return new int[]{CF_CSV};
	}

	public String[] getTypeNames() {
		return new String[]{CF_CSV_NAME};
	}

	public void javaToNative(Object object, TransferData transferData) {
		if (!(object instanceof String))
			return;
		byte[] bytes = ((String) object + '\0').getBytes();
		super.javaToNative(bytes, transferData);
	}

	public Object nativeToJava(TransferData transferData) {
		byte[] bytes = (byte[]) super.nativeToJava(transferData);
		if (bytes == null)
			return null;
		String s = new String(bytes);
		int end = s.indexOf('\0');
		return (end >= 0) ? s.substring(0, end) : s;
	}
}
