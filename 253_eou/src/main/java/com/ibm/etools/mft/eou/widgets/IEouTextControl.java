/*
 * Declares the contract for character-restricted text inputs: modify-listener registration,
 * allowed and disallowed character sets, text access, focus and checking a candidate string;
 * implementations load their character sets from platform-specific page resources when
 * constructed.
 */
package com.ibm.etools.mft.eou.widgets;

import org.eclipse.swt.events.ModifyListener;

public interface IEouTextControl {
    public static final String copyright = "Licensed Material - Property of Example Corp 5724-E11, 5724-E26 (c)Copyright Example Corp. 2002, 2006 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp."; //$NON-NLS-1$
    void addModifyListener(ModifyListener listener);
    void removeModifyListener(ModifyListener listener);

	boolean isAllowedChar(char keyChar);
	String getAllowedChars();
	/**
	 * WMQI name controls set this from resources, while the user-name control sets the two
	 * disallowed sets instead.
	 */
	void setAllowedChars(String chars);
	String getDisallowedChars();
	String getDisallowedSoleyOfChars();
	String getText();
	void setDisallowedChars(String disal);
	void setDisallowedSoleyOfChars(String disal);
	boolean setFocus();
	int validateText(String temptext);
}
