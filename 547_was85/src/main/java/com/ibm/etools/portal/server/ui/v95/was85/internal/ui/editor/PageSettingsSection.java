/*
 * Editor section for page settings that supplies its own title and description text and accepts a
 * delegate only when it reports being a page.
 */
package com.ibm.etools.portal.server.ui.v95.was85.internal.ui.editor;

import com.ibm.etools.portal.server.tools.common.xmlaccess.delegate.XMLAccessDelegate;

public class PageSettingsSection extends AbstractPublishingSection {

	public PageSettingsSection() {
		super();
	}

	protected String getText() {
		return Messages.PageSettingsSection_0;
	}

	protected String getDescription() {
		return Messages.PageSettingsSection_1;
	}

	@Override
	protected boolean isSupportedDelegate(XMLAccessDelegate delegate) {
		// The page test alone decides the result; no other delegate kind is checked.
		return delegate.isPage();
	}

}
