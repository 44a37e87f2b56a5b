/*
 * Labels the columns of the aggregate relationship details table: source and target as iSeries
 * full names, then the relationship type.
 */
package com.ibm.etools.iseries.application.visual.editor.ui.properties;

import com.ibm.etools.iseries.application.visual.editor.utils.ISeriesArtifactUtils;
import com.ibm.etools.systems.app.model.Artifact;
import com.ibm.etools.systems.app.model.Relationship;
import com.ibm.etools.systems.application.visual.editor.ui.properties.AggregateRelationshipDetailsTableContentProvider;

public class ISeriesAggregateRelationshipDetailsTableContentProvider extends AggregateRelationshipDetailsTableContentProvider
{
	public static String copyright = "© Copyright Example Vendor 2007."; //$NON-NLS-1$
		
	public String getColumnText(Object element, int columnIndex) {
		
		// Rows that are not relationships show an empty string in every column.
		if (!(element instanceof Relationship)) 
			return ""; //$NON-NLS-1$
		
		// For an iSeries object named PGM1 in library MYLIB, column 0 or 1 reads MYLIB/PGM1;
		// columns past 2 return null.
		switch (columnIndex) {
			case 0:
			{
				Artifact source = ((Relationship)element).getSource();
				return ISeriesArtifactUtils.getFullName(source);
			}
			case 1:
			{
				Artifact target = ((Relationship)element).getTarget();
				return ISeriesArtifactUtils.getFullName(target);
			}
			case 2:
				
				return getRelationTypeName((Relationship)element);
			default:
				return null;
		}
	}
}
