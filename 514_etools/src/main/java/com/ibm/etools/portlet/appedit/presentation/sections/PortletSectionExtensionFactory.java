/*
 * Creates the editor section for one known extension section ID and returns null for every other
 * ID. For the remote-cache ID it first turns off the initializer's default content and label
 * providers, then builds an Ext_RemoteCacheSection with no style bits.
 */
package com.ibm.etools.portlet.appedit.presentation.sections;

import com.ibm.etools.emf.workbench.ui.custom.widgets.CommonFormSection;
import com.ibm.etools.emf.workbench.ui.custom.widgets.SectionControlInitializer;
import com.ibm.wtp.editor.extensions.SectionExtensionFactory;

import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Composite;

/**
 * This is a <code>SectionExtensionFactory</code> for portlet extensions
 * sections ( defined in portlet extensions plug-ins ).
 * 
 */
public class PortletSectionExtensionFactory extends SectionExtensionFactory {

	public static final String PORTLET_REMOTE_CACHE_EXTENSIONS_ID = "com.ibm.etools.portal.wp51.appedit.presentation.sections.RemoteCacheSectionPortletExtensions"; //$NON-NLS-1$

	public CommonFormSection createSection(Composite parent,
			SectionControlInitializer initializer, String sectionID) {
		// The string comparison is called on the constant, so a null sectionID simply falls
		// through to null.
		if (PORTLET_REMOTE_CACHE_EXTENSIONS_ID.equals(sectionID)) {
			initializer.setShouldCreateDefaultContentProvider(false);
			initializer.setShouldCreateDefaultLabelProvider(false);
			return new Ext_RemoteCacheSection(parent, SWT.NONE, initializer);
		}
		return null;
	}

}
