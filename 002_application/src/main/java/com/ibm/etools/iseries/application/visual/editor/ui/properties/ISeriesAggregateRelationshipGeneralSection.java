/*
 * General tab for an aggregate relationship that attaches its help context and names artifacts by
 * their iSeries full name rather than the plain name.
 */
package com.ibm.etools.iseries.application.visual.editor.ui.properties;

import com.ibm.etools.iseries.application.visual.editor.utils.ISeriesArtifactUtils;
import com.ibm.etools.systems.app.model.Artifact;
import com.ibm.etools.systems.application.visual.editor.ui.properties.AggregateRelationshipGeneralSection;

import org.eclipse.swt.widgets.Composite;
import org.eclipse.ui.views.properties.tabbed.TabbedPropertySheetPage;

public class ISeriesAggregateRelationshipGeneralSection extends AggregateRelationshipGeneralSection
{
	public static String copyright = "© Copyright Example Vendor 2007."; //$NON-NLS-1$
		
	@Override
	public void createControls(Composite parent, TabbedPropertySheetPage aTabbedPropertySheetPage) 
	{
		super.createControls(parent, aTabbedPropertySheetPage);
        setHelp("com.ibm.etools.iseries.application.visual.editor.ext.AggregateRelationshipGeneralTab"); //$NON-NLS-1$
	}
	
	/**
	 * Uses the fully qualified iSeries name of the artifact.
	 * 
	 * @param artifact
	 */
	protected String getName(Artifact artifact)
	{
		// A null artifact yields an empty string; an iSeries object named PGM1 in library MYLIB
		// becomes MYLIB/PGM1, and a blank library leaves just PGM1.
		return ISeriesArtifactUtils.getFullName(artifact);
	}
}
