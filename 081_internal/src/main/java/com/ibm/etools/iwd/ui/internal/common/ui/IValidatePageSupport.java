package com.ibm.etools.iwd.ui.internal.common.ui;

/**
 * The interface to enable for a wizard to validate the page
 */
public interface IValidatePageSupport {
	/**
	 * The flag selects whether a full check is done when validating the page.
	 */
	public void validatePage(boolean check);
}
