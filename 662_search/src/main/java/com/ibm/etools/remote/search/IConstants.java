/*
 * Shared string constants and one status object: separators, boolean text values, property keys
 * for an index directory and its codepage, icon paths, error keys and a prebuilt informational
 * status.
 */
package com.ibm.etools.remote.search;

import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;

/**
 * Fields in an interface are implicitly public static final, so any class that implements it can
 * use these names unqualified.
 */
public interface IConstants {

	public final static String DELIMITER = "<>"; //$NON-NLS-1$
	public final static String SPACE_CHAR = " "; //$NON-NLS-1$
	
	public final static String COMMA = ","; //$NON-NLS-1$

	public final static String VENDOR = "com.ibm.etools.remote.search";
	
	public final static String INDEX_ID = "index.directory"; //$NON-NLS-1$
	public final static String SEPARATOR = ".";
	public final static String TRUE = "true"; //$NON-NLS-1$
	public final static String FALSE = "false"; //$NON-NLS-1$
	/**
	 * Created during interface initialization, so it captures whatever Messages.IConstants_0 holds
	 * at that moment; touching Messages first runs its static block, which fills that field from
	 * the bundle.
	 */
	public final static Status NOT_SUPPORTED = new Status(IStatus.INFO, "com.ibm.cdz.common", 0, Messages.IConstants_0, null);
	
	/**
	 * Each icon constant below is this folder joined with a file name, so moving the folder only
	 * changes this value.
	 */
	public final static String ICON_PREFIX = "icons/full/eview16/";
	public final static String ICON_UP_ARROW = ICON_PREFIX + "up.gif";
	public final static String ICON_DOWN_ARROW = ICON_PREFIX + "down.gif";
	public final static String ICON_COLLAPSE = ICON_PREFIX + "collapse.gif";
	public final static String ICON_EXPAND = ICON_PREFIX + "expand.gif";
	public final static String ICON_REMOVE_ONE = ICON_PREFIX + "remove.gif";
	public final static String ICON_REMOVE_ALL = ICON_PREFIX + "removeall.gif";
	public final static String ICON_FILTER = ICON_PREFIX + "systemfilter.gif";
	public final static String ICON_EXPORT = ICON_PREFIX + "export_wiz.gif";
	
	public final static String ERROR_GENERIC = "GenericError";
	public final static String ERROR_OUTOFSPACE = "OutOfSpaceError"; 
	public final static String ERROR_OUTOFMEMORY = "OutOfMemoryError";

	public final static String CODEPAGE_ID = "index.folder.codepage"; //$NON-NLS-1$
}
