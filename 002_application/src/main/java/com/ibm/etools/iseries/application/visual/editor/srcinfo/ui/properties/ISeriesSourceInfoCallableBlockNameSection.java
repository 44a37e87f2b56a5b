/*
 * Callable block name section that differs from SourceInfoCallableBlockNameSection by installing
 * ISeriesSourceInfoPropertySectionHelper in its constructor and by setting its own help context
 * after the base controls are built.
 */
package com.ibm.etools.iseries.application.visual.editor.srcinfo.ui.properties;

import com.ibm.etools.systems.application.visual.editor.srcinfo.ui.properties.SourceInfoCallableBlockNameSection;

import org.eclipse.swt.widgets.Composite;
import org.eclipse.ui.views.properties.tabbed.TabbedPropertySheetPage;

public class ISeriesSourceInfoCallableBlockNameSection
	extends SourceInfoCallableBlockNameSection
{
	public static final String copyright = "(c) Copyright Acme Software 2006."; //$NON-NLS-1$

	public ISeriesSourceInfoCallableBlockNameSection() {
		super();
		
		setPropertiesSectionHelper(new ISeriesSourceInfoPropertySectionHelper());
	}

	/* (non-Javadoc)
	 * @see com.ibm.etools.systems.application.visual.editor.ui.properties.AbstractApplicationModelPropertySection#createControls(org.eclipse.swt.widgets.Composite, org.eclipse.ui.views.properties.tabbed.TabbedPropertySheetPage)
	 */
	public void createControls(
		Composite parent,
		TabbedPropertySheetPage aTabbedPropertySheetPage)
	{
		super.createControls(parent, aTabbedPropertySheetPage);
		
		// This is the same help context id that ISeriesSourceConnectionNameSection sets.
		setHelp("com.ibm.etools.iseries.application.visual.editor.ext.SrcGeneralTab"); //$NON-NLS-1$
	}
}
