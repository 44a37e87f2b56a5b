package com.ibm.etools.webedit.common.internal.attrview;

import com.ibm.etools.webedit.common.attrview.pages.HTMLPage;

/**
 * Factory that provides the style page.
 */
public interface StylePageFactory {
	/**
	 * Creates the style page.
	 * @return the created page
	 */
	public HTMLPage createStylePage();
}
