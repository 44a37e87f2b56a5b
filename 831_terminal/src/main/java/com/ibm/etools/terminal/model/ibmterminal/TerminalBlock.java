package com.ibm.etools.terminal.model.ibmterminal;

import org.eclipse.emf.common.util.EList;

/**
 * Represents text in one or more regions in the terminal. Typically this is
 * used for the static content.
 */
public interface TerminalBlock extends TerminalRecoDesc {
	/**
	 * A block matches several strings against several positions; neither list has a setter.
	 */
	public static final String copyright =
		"Licensed Materials - Property of Acme AIMCSFM00 (C) Copyright Acme Ltd. 2005 All Rights Reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Acme Ltd.";

	/**
	 * If false (default), minor differences in case will be ignored while
	 * trying to match with terminal text.
	 */
	public Boolean getExactCase();
	/**
	 * A null Boolean here is distinct from false, and it is the documented default.
	 */
	public void setExactCase(Boolean value);

	/**
	 * indicates if the match is necessary if or not.
	 */
	public Boolean getNegate();
	/**
	 * Negate overlaps with getInvertMatch inherited from TerminalRecoDesc; both are separate
	 * nullable features.
	 */
	public void setNegate(Boolean value);

	/**
	 * This is a reference so several elements can use the same positionRefernce.
	 */
	public EList getPositionReference();

	
	
	/**
	 * This is thecomplete set of text for this block. It is obvious that ends must match..
	 */
	public EList getTerminalString();
	
}
