package com.ibm.etools.sqlsource.gui.utils;

/**
 * Class-specific extensions to Eclipse Editors for SQL Editors.
 */
public interface ISQLScriptEditorExtensions {
	public final static String copyright = "(c) Copyright IBM Corporation 2002."; //$NON-NLS-1$
	/**
	 * Method triggered on change of source on Document managed by
	 * reconciler.
	 */
	public void regionChanged( org.eclipse.jface.text.reconciler.DirtyRegion region );
}
