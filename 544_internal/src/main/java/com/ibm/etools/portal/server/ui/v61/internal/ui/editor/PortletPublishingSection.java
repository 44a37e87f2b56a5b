/*
 * Marks the portlet publishing section: it accepts only delegates whose isPortletDelegate is true
 * and supplies its own title and description.
 */
package com.ibm.etools.portal.server.ui.v61.internal.ui.editor;

import com.ibm.etools.portal.server.tools.common.xmlaccess.delegate.XMLAccessDelegate;

public class PortletPublishingSection extends AbstractPublishingSection {

	protected boolean isSupportedDelegate(XMLAccessDelegate delegate)
	{
		return delegate.isPortletDelegate();
	}
	protected String getText() {
		return Messages.PortletPublishingSection_0;
	}
	protected String getDescription() {
		return Messages.PortletPublishingSection_1;
	}	
}
