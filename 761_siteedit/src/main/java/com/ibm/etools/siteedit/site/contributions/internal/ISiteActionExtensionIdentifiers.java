package com.ibm.etools.siteedit.site.contributions.internal;

import com.ibm.etools.siteedit.site.editor.SiteDesignerPlugin;

/**
 * Ids of the site designer's extension points (written: no part holds this interface; only the id
 * its callers read). The point is declared in this bundle's plugin.xml.
 */
public interface ISiteActionExtensionIdentifiers {
	/** Page icon contents: label providers whose text is shown on the page icons. */
	String EXTENSION_PAGE_ICON_CONTENT = SiteDesignerPlugin.PLUGIN_ID + ".pageIconContent"; //$NON-NLS-1$
}
