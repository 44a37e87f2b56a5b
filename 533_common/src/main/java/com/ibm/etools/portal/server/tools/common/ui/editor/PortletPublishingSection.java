/*
 * Publishing section that accepts only XMLAccess delegates reporting themselves as portlet
 * delegates, and uses its own title and description.
 */
package com.ibm.etools.portal.server.tools.common.ui.editor;

import com.ibm.etools.portal.server.tools.common.xmlaccess.delegate.XMLAccessDelegate;

public class PortletPublishingSection extends AbstractPublishingSection {

	protected boolean isSupportedDelegate( XMLAccessDelegate delegate ) {
		return delegate.isPortletDelegate();
	}

	protected String getText() {
		return Messages.PortletPublishingSection_0;
	}

	protected String getDescription() {
		return Messages.PortletPublishingSection_1;
	}

}
