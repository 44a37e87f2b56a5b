/*
 * Editor section for portal publishing that supplies its own title and description text and
 * accepts a delegate only when it reports being a portal delegate.
 */
package com.ibm.etools.portal.server.ui.v95.was85.internal.ui.editor;

import com.ibm.etools.portal.server.tools.common.xmlaccess.delegate.XMLAccessDelegate;

public class PortalPublishingSection extends AbstractPublishingSection {

	public PortalPublishingSection() {
		super();
	}

	protected boolean isSupportedDelegate(XMLAccessDelegate delegate) {
		// Unlike the portlet section, this check does not exclude page delegates.
		return delegate.isPortalDelegate();
	}

	@Override
	protected String getText() {
		return Messages.PortalPublishingSection_0;
	}

	@Override
	protected String getDescription() {
		return Messages.PortalPublishingSection_1;
	}


}
