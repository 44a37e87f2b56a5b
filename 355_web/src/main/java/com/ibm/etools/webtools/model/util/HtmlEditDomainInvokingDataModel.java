package com.ibm.etools.webtools.model.util;

import com.ibm.etools.webedit.common.editdomain.HTMLEditDomain;
import com.ibm.etools.webtools.model.WebModelCreationException;
import com.ibm.etools.webtools.model.api.JSP;

/**
 * Data model of a wizard invoked from a page editor: it keeps the page it was made for and gives
 * the edit domain of the page editor open on that page.
 */
public class HtmlEditDomainInvokingDataModel {
	private final JSP fPage;

	/** page may be null (callers pass null when the web model could not be made). */
	public HtmlEditDomainInvokingDataModel(JSP page) {
		fPage = page;
	}

	public JSP getPage() {
		return fPage;
	}

	/**
	 * The edit domain of the page editor open on the page's file; null when there is no page or no
	 * page editor is open on it (callers then fall back to the active edit domain).
	 */
	public HTMLEditDomain getHtmlEditDomain() {
		if (fPage == null)
			return null;
		try {
			return ModelUtil.getEditDomain(fPage.getFile());
		} catch (WebModelCreationException e) {
			return null;
		}
	}
}
