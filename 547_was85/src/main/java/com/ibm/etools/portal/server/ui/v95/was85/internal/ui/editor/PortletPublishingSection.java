/*
 * Editor section for portlet publishing that supplies its own title and description text and
 * accepts portlet delegates that are not pages.
 */
package com.ibm.etools.portal.server.ui.v95.was85.internal.ui.editor;

import com.ibm.etools.portal.server.tools.common.xmlaccess.delegate.XMLAccessDelegate;

public class PortletPublishingSection extends AbstractPublishingSection {

	public PortletPublishingSection() {
		super();
	}

	protected boolean isSupportedDelegate(XMLAccessDelegate delegate) {
		// Pages are rejected first, so a delegate reporting both page and portlet goes to the page
		// settings section instead of here.
		if(delegate.isPage()){
			return false;
		}else{
			return delegate.isPortletDelegate();
		}
		
	}
	
	@Override
	protected String getText() {
		return Messages.PortletPublishingSection_0;
	}

	@Override
	protected String getDescription() {
		return Messages.PortletPublishingSection_1;
	}

}
