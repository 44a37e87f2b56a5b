/*
 * Holds a special-names linkage entry: a literal name and a flag saying whether it names a
 * program.
 */
package com.ibm.etools.iseries.application.collector.cobol;

public class SpecialNameLinkage {
	
	public static final String copyright =	"\ufffd Copyright Example Corporation 2003, 2008."; //$NON-NLS-1$

	private String literalName;
	private boolean isProgram;

	public boolean isProgram() {
		return isProgram;
	}
	public void setProgram(boolean isProgram) {
		this.isProgram = isProgram;
	}
	
	public String getLiteralName() {
		return literalName;
	}
	/**
	 * Trims, then drops one trailing period, so " ABC. " becomes "ABC" but "ABC.." becomes "ABC.";
	 * a null argument throws.
	 */
	public void setLiteralName(String literalName) {
		this.literalName = literalName.trim();
		if (this.literalName.endsWith(".")) { //$NON-NLS-1$
			this.literalName = this.literalName.substring(0, this.literalName.length() - 1);
		}
	}
}
