/*
 * Overrides the text of the "location" property for source artifacts shown in property views and
 * defers every other lookup to SourceArtifactPropertiesAdapter.
 */
package com.ibm.etools.iseries.application.visual.editor.srcinfo.ui.properties;

import com.ibm.etools.iseries.application.visual.editor.utils.ISeriesArtifactUtils;
import com.ibm.etools.systems.app.model.src.CallableBlock;
import com.ibm.etools.systems.app.model.src.SourceContainer;
import com.ibm.etools.systems.application.visual.editor.srcinfo.ui.properties.SourceArtifactPropertiesAdapter;

public class ISeriesSourceArtifactPropertiesAdapter extends SourceArtifactPropertiesAdapter {

	public static String copyright = "\u00A9 Copyright Acme Software 2007."; //$NON-NLS-1$
	
	public ISeriesSourceArtifactPropertiesAdapter() {
		super();
	}
	
	/* (non-Javadoc)
	 * @see com.ibm.etools.systems.application.visual.editor.ui.properties.ApplicationModelPropertiesAdapter#getPropertyValueAsString(java.lang.String, java.lang.Object)
	 */
	public String getPropertyValueAsString(String aPropertyName, Object aEObject) {	
		// The property name match ignores case, so "Location" and "LOCATION" also reach these
		// branches. A CallableBlock's location is the name of its containing SourceContainer,
		// while a SourceContainer's location comes from ISeriesArtifactUtils.getBaseLocation. Any
		// other property name or object type falls through to the superclass.
		if (aEObject instanceof CallableBlock) {
			CallableBlock lCB = (CallableBlock)aEObject;
			if (aPropertyName.equalsIgnoreCase("location")) { //$NON-NLS-1$
				return lCB.getSourceContainer().getName();
			} 
		} else if (aEObject instanceof SourceContainer) {
			
			SourceContainer lSC = (SourceContainer)aEObject;
			if (aPropertyName.equalsIgnoreCase("location")) { //$NON-NLS-1$
				return ISeriesArtifactUtils.getBaseLocation(lSC);
			} 
		}
		
		return super.getPropertyValueAsString(aPropertyName,aEObject);
	}
}
