/*
 * Declares paired getters and setters for an outline element's label, type, text position and
 * validity flag.
 */
package com.ibm.etools.sqlsource.gui.utils;

import org.eclipse.jface.text.Position;

/**
 * Interface for Elements in Outline View for SQL Scripts.
 */
public interface ISQLOutlineElement {
	public final static String copyright = "(c) Copyright IBM Corporation 2002."; //$NON-NLS-1$
	/**
	 * Interface fields are implicitly public static final, so these four are shared constants
	 * fixed at null or false; implementing classes must hold their own per-element state.
	 */
	String fLabel = null;
	String fType = null;
	org.eclipse.jface.text.Position fPosition = null;
	boolean fValid = false;
	public String getLabel ( ); 
	public Position getPosition ( ); 
	public String getType ( ); 
	public boolean isValid ( ); 
	public void setLabel (String label); 
	public void setPosition (Position position); 
	public void setType ( String type ); 
	public void setValid ( boolean pValid ); 
}
