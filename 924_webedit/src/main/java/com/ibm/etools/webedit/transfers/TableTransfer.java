package com.ibm.etools.webedit.transfers;

import com.ibm.etools.webedit.editor.util.Logger;

import java.io.UnsupportedEncodingException;

import org.eclipse.swt.dnd.ByteArrayTransfer;
import org.eclipse.swt.dnd.Transfer;
import org.eclipse.swt.dnd.TransferData;

/**
 * This class encapsulates the information to be copied/pasted as HTML table format.
 * The table source is prefixed with its table type so that it can be processed
 * correctly when it is pasted.
 */
public class TableTransfer extends ByteArrayTransfer {
	
	/** The name of the HTML table format */
	private static final String CF_FORMAT_NAME = "HTML Table Format"; //$NON-NLS-1$
	
	protected static final int TYPE_ID = Transfer.registerType(CF_FORMAT_NAME);
	
	/** Singleton instance */
	private static TableTransfer _instance = null;
	/**
	 * This character is used to indicate the type of table data at the
	 * top of the table source. This is necessary so that we know how to
	 * process the source when it is pasted in. (i.e. If it's a row that
	 * has been copied, and we are pasting into a table, we want only the
	 * values between the <TR>...</TR> which is represented by this separator.
	 */
	private static char separator = ':';
	/**
	 * Type codes are written as a decimal prefix before the separator. UNKNOWN is only ever
	 * returned, never written.
	 */
	public static final int UNKNOWN = 0;
	public static final int TABLE = 1;
	public static final int TBODY = 2;
	public static final int ROW = 3;
	public static final int COLUMN = 4;
	public static final int CELL = 5;

	/**
	 * Constructor
	 */
	private TableTransfer () {
		super ();
	}
	
	/**
	 * Returns the singleton.
	 * @return TableTransfer
	 */
	public static TableTransfer getInstance () {
		if (_instance == null) {
			_instance = new TableTransfer();
		}
		return _instance;
	}

	/**
	 * @see org.eclipse.swt.dnd.Transfer#getTypeIds()
	 */
	protected int [] getTypeIds () {
		return new int [] {TYPE_ID};
	}

	/**
	 * @see org.eclipse.swt.dnd.Transfer#getTypeNames()
	 */
	public String [] getTypeNames () {
		return new String [] {CF_FORMAT_NAME};
	}

	/**
	 * @param object Object
	 * @param transferData TransferData
	 */
	public void javaToNative (Object object, TransferData transferData) {
		//	get the data to send
		String data = (String) object;
		try {
			// The object must be a String. It uses UTF-8, the same charset nativeToJava decodes
			// with.
			byte [] bytes = data.getBytes ("UTF8"); //$NON-NLS-1$
			super.javaToNative (bytes, transferData);
		}
		catch (UnsupportedEncodingException e) {
			// An encoding failure is only logged, and no native data is set.
			Logger.log (e);
		}
	}

	/**
	 * @param transferData TransferData
	 * @return Object
	 */
	public Object nativeToJava (TransferData transferData) {
		byte [] bytes = (byte []) super.nativeToJava (transferData);
		// No data in this format yields null.
		if (bytes == null)
			return null;
		try {
			return new String (bytes, "UTF8"); //$NON-NLS-1$
		}
		catch (UnsupportedEncodingException e) {
			Logger.log (e);
			return null;
		}
	}
	
	/**
	 * This adds the table type to the beginning of the table source.
	 * @param source
	 * @param type
	 * @return java.lang.String
	 */
	public static String setTableType(String source,int type){
		// An invalid type adds no prefix, so the source is returned unchanged.
		if(!isValidType(type)){
			return source;
		}
		// For example, ROW with "<tr>...</tr>" gives "3:<tr>...</tr>".
		return (new StringBuffer()).append(Integer.toString(type)).append(separator).append(source).toString();
	}
	/**
	 * This gets the type of the table source.
	 * @param source
	 * @return int
	 */
	public static int getTableType(String source){
		int type= UNKNOWN;
		if(source == null){
			return type;
		}
		// Only the text before the first separator is parsed, so "3:<tr>" gives ROW. No separator,
		// a non-numeric prefix, or an unlisted number gives UNKNOWN.
		int index=source.indexOf(separator);
		if(index < 0) {
			return type;
		}
		try {
			type = Integer.parseInt(source.substring(0,index));
		} catch (NumberFormatException e) {
			return UNKNOWN;
		}
		if(!isValidType(type)){
			type = UNKNOWN;
		}
		return type;
	}
	/**
	 * Get the <table>..</table> from source.
	 * 
	 * @param source
	 * @return java.lang.String
	 */
	public static String getTableSource(String source){
		if(source == null){
			return source;
		}
		int index=source.indexOf(separator);
		// If there is no separator, or it is the last character, the source is returned whole, so
		// "3:" comes back as "3:".
		if(index < 0 || index >= source.length()-1) {
			return source;
		}
		// Everything after the first separator is returned, so "3:<tr>..." gives "<tr>...".
		return source.substring(index+1);
	}
	
	/**
	 * UNKNOWN (0) and every value outside 1 to 5 are rejected.
	 */
	static boolean isValidType(int type){
		return type == TABLE || type == TBODY || type == ROW || type == COLUMN || type == CELL;
	}
}
