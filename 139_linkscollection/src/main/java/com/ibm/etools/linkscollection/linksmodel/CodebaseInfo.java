package com.ibm.etools.linkscollection.linksmodel;

import com.ibm.etools.linksmanagement.collection.LinkLocation;

/**
 * Information about a codebase for a given link location.
 * 
 */
public class CodebaseInfo {

	/**
	 * The codebase used to resolve this link.
	 */
	private String codebase = new String(""); //$NON-NLS-1$

	/**
	 * The source of the codebase to use to resolve this link.
	 */
	private String source = new String(""); //$NON-NLS-1$

	/**
	 * The location of the link.
	 */
	private LinkLocation loc = null;

	/**
	 * Whether the update of this link has been done or not.
	 */
	private boolean updateDone = false;

	/**
	 * Constructor for the codebase information item.
	 */
	public CodebaseInfo() {
		super();
	}

	/**
	 * @return Returns the codebase.
	 */
	public String getCodebase() {
		return codebase;
	}

	/**
	 * @return Returns the loc.
	 */
	public LinkLocation getLoc() {
		return loc;
	}

	/**
	 * @return Returns the source.
	 */
	public String getSource() {
		return source;
	}

	/**
	 * @return Returns the updateDone.
	 */
	public boolean isUpdateDone() {
		return updateDone;
	}

	/**
	 * @param newCodebase The codebase to set.
	 */
	public void setCodebase(String newCodebase) {
		// No null check, so a null here later breaks toString.
		codebase = newCodebase;
	}

	/**
	 * @param newLoc The loc to set.
	 */
	public void setLoc(LinkLocation newLoc) {
		loc = newLoc;
	}

	/**
	 * @param newSource The source to set.
	 */
	public void setSource(String newSource) {
		source = newSource;
	}

	/**
	 * @param newUpdateDone The updateDone to set.
	 */
	public void setUpdateDone(boolean newUpdateDone) {
		updateDone = newUpdateDone;
	}

	/**
	 * Generates a string representation of the codebase information item object.
	 * @return <code>String</code>
	 */
	public String toString() {
		// The opening parenthesis is never closed, so output looks like "(base  loc" with no
		// trailing ")".
		StringBuffer buffer = new StringBuffer("("); //$NON-NLS-1$
		// Throws NullPointerException if setCodebase was given null; the field starts empty, so
		// only an explicit null setter call can cause this.
		buffer.append(codebase.toString());
       
		// The location is optional; without one only the codebase follows the parenthesis, and the
		// source and update flag are never printed.
		if (loc != null) {
			buffer.append("  "); //$NON-NLS-1$
			buffer.append(loc.toString());
		}
		return buffer.toString();
	}

}
