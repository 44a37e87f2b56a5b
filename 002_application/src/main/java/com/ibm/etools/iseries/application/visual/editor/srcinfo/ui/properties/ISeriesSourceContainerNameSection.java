/*
 * Name section for source containers that installs its own section helper and help context. It
 * answers getPropertiesAdapter with one ISeriesSourceArtifactPropertiesAdapter per section
 * instance, and that adapter takes a container's location text from
 * ISeriesArtifactUtils.getBaseLocation.
 */
package com.ibm.etools.iseries.application.visual.editor.srcinfo.ui.properties;

import com.ibm.etools.systems.application.visual.editor.srcinfo.ui.properties.SourceContainerNameSection;
import com.ibm.etools.systems.application.visual.editor.ui.properties.IApplicationModelPropertiesAdapter;

import org.eclipse.emf.ecore.EObject;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.ui.views.properties.tabbed.TabbedPropertySheetPage;

public class ISeriesSourceContainerNameSection extends SourceContainerNameSection {

	public static String copyright = "\u00A9 Copyright Acme Software 2007."; //$NON-NLS-1$
	
	//property adapter
	private IApplicationModelPropertiesAdapter propertyAdapter = null;
	
	public ISeriesSourceContainerNameSection() {
		super();
		
		setPropertiesSectionHelper(new ISeriesSourceInfoPropertySectionHelper());
	}
	
	/* (non-Javadoc)
	 * @see com.ibm.etools.systems.application.visual.editor.ui.properties.AbstractApplicationModelPropertySection#createControls(org.eclipse.swt.widgets.Composite, org.eclipse.ui.views.properties.tabbed.TabbedPropertySheetPage)
	 */
	public void createControls(Composite parent, TabbedPropertySheetPage aTabbedPropertySheetPage) {
		super.createControls(parent, aTabbedPropertySheetPage);
		
		setHelp("com.ibm.etools.iseries.application.visual.editor.ext.SourceContainerGeneralTab"); //$NON-NLS-1$
	}

	protected IApplicationModelPropertiesAdapter getPropertiesAdapter(EObject semanticElement) {
		// The adapter is created on the first call, whatever element is passed, and is reused
		// until dispose.
		if (this.propertyAdapter == null) {
			this.propertyAdapter = new ISeriesSourceArtifactPropertiesAdapter();
		}

		return this.propertyAdapter;
	}

	public void dispose() {
		super.dispose();
		// Dropping the reference after super.dispose lets the next getPropertiesAdapter call build
		// a new adapter.
		this.propertyAdapter = null;
	}	
}
