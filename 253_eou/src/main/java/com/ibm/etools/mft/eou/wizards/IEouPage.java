package com.ibm.etools.mft.eou.wizards;

import com.ibm.etools.mft.eou.widgets.IEouControl;

import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;

/**
 * This interface is the basis for working with the wizard data model.
 * This interface provides a means for use with page systems.
 */

public interface IEouPage {
	
	public static final String copyright = "Licensed Material - Property of Acme 5724-E11, 5724-E26 (c)Copyright Acme Corp. 2002, 2006 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with Acme Corp.";

	// Character positioning
	public int getMeanCharWidth();
	
	// NL String Request Methods
	public String getNLPageKey();
	/**
	 * The wizard's lookups use the key as given; no page prefix is added.
	 */
	public String getResourceString(String inKey);
	public String getMessage(String inKey, Object[] args);
	
	// Page flipping and text checking
	public IEouPage getLastPage();
	public boolean isNextPressed();
	public boolean isBackPressed();
	public boolean isStandalone();
	
	/**
	 * Called when the page is left or finished; the result tells whether the page accepted its
	 * input.
	 */
	public boolean completePage();
	public boolean validatingPage();
	/**
	 * Controls are found by name. The wizard's getPageControl returns the first page's non-null
	 * answer.
	 */
	public IEouControl getPageControl(String inControlName);
	public void addPageControl(String inControlName,IEouControl inControl);
	public void validatePage();
	/**
	 * The id is boxed, so callers pass an Integer rather than an int.
	 */
	public Button getButton(Composite parent,Integer id);

	/**
	 * Provide access to the platform filter data in the wizard.
	 */
	public String getPlatformString();

}
