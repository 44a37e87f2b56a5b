package com.ibm.etools.mfs.adapter;

import java.text.MessageFormat;
import java.util.ListResourceBundle;
import java.util.ResourceBundle;

/**
 * Traditional Chinese messages for the MFS adapter.
 */
public class MFSResourceBundle_zh_TW extends ListResourceBundle {

	/* In cases where there are two or more properties in a static array, a ',' is used to separate
	 * the key and the value.
	 * Ex:
	 * <p>
	 * &#009 static final Object s[][] = {
	 * &#009  {"key1", "value1"},
	 * &#009  {"key2", "value2"}
	 * &#009  };
	 * </p>
	 * <p>
	 * </p>
	 * The array then described in properties file syntax:
	 * <p>
	 * &#009 key1 = value1
	 * &#009 key2 = value2
	 * </p>
	 * <p>
	 * </p>
	 * Otherwise, ListResourceBundles do not have any rules about the syntax of the field; it can be anything.
	 */
	private static final Object[][] contents = {
		{"INTERNAL_ERROR", "IXFA001E：發生不明的內部錯誤： [{0}]。"},
		{"UNSUPPORTED_ENCODING", "IXFA002E：指定了不支援的編碼： [{0}]。"},
		{"XMI_FILE_LOAD_FAILURE", "IXFA003E: 無法載入 XMI 檔 [{0}]。"},
		{"UNSUPPORTED_OPTION", "IXFA004E: 目前不支援訊息選項 3。"},
		{"INVALID_OUTPUT_TYPE", "IXFA005E: 提供的輸出類型 [{0}] 不符合任何可用的 Bean。"}
	};

	/**
	 * Gets resources store in this resource bundle.
	 * @return an array of the resources in this resource bundle
	 */
	protected Object[][] getContents() {
		// This returns the shared static array itself, so a caller that edits a row changes every
		// lookup afterwards.
		return contents;
	}

	/**
	 * get the resource bundle
	 * @return MFSResourceBundle - the MFSResourceBundle
	 */
	static public final MFSResourceBundle getMFSBundle() {
		// The cast requires the base-name lookup to resolve to a MFSResourceBundle instance. It is
		// resolved by the default locale, not by this class, so it may return a different locale's
		// bundle.
		return (MFSResourceBundle)ResourceBundle.getBundle("com.ibm.etools.mfs.adapter.MFSResourceBundle");
	}

	/**
	 * Gets the string for the given key from this resource bundle, possibly substituting inserts
	 * specified by the parameters.
	 * @param key the string key
	 * @param inserts an array of the inserts to substitute for tokens in the string
	 * @return the message with any inserts substituted
	 */
	public String getString(String key, Object[] inserts) {

		// MessageFormat treats a single quote as an escape, so a stored message with an apostrophe
		// must double it. Placeholders beyond the length of inserts are left as literal text, such
		// as {0}.
		return MessageFormat.format(getString(key), inserts);
	}
}
