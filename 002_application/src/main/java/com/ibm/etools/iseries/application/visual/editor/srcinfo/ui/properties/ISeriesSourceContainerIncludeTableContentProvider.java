/*
 * Content provider for the include table that returns one lazily created
 * ISeriesSourceArtifactPropertiesAdapter for any semantic element it is asked about.
 */
package com.ibm.etools.iseries.application.visual.editor.srcinfo.ui.properties;

import com.ibm.etools.systems.application.visual.editor.srcinfo.ui.properties.SourceContainerIncludeTableContentProvider;
import com.ibm.etools.systems.application.visual.editor.ui.properties.IApplicationModelPropertiesAdapter;

public class ISeriesSourceContainerIncludeTableContentProvider extends
		SourceContainerIncludeTableContentProvider {

	public static String copyright = "\u00A9 Copyright Acme Software 2007."; //$NON-NLS-1$

	//property adapter
	private IApplicationModelPropertiesAdapter propertyAdapter = null;

	public ISeriesSourceContainerIncludeTableContentProvider() {
		super();
	}
	
	
	/* (non-Javadoc)
	 * @see com.ibm.etools.systems.application.visual.editor.srcinfo.ui.properties.SourceContainerIncludeTableContentProvider#getPropertiesAdapter(java.lang.Object)
	 */
	protected IApplicationModelPropertiesAdapter getPropertiesAdapter(Object semanticElement) {
		// The element argument is not consulted. One adapter per provider instance is created on
		// the first call and reused on every later call.
		if (this.propertyAdapter == null) {
			this.propertyAdapter = new ISeriesSourceArtifactPropertiesAdapter();
		}

		return this.propertyAdapter;
	}
	
	public void dispose() {
		super.dispose();
		// Clearing the field after super.dispose means a later getPropertiesAdapter call would
		// create a fresh adapter.
		this.propertyAdapter = null;
	}	


}
