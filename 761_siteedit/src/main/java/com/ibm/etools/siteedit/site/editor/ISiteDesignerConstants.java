package com.ibm.etools.siteedit.site.editor;

/**
 * Constants of the site designer editor. Written here (no part holds this type); only the member the built
 * callers use: the line separator tooltips join their lines with.
 */
public interface ISiteDesignerConstants {

	String LINESEPARATOR = System.getProperty("line.separator"); //$NON-NLS-1$
}
