/*
 * Supplies the display labels for source-info properties. For the keys name, location, subtype,
 * type, startline and endline it returns a message string, picking one of two message sets by the
 * isType flag, and passes any other key to the inherited lookup.
 */
package com.ibm.etools.systems.application.visual.editor.srcinfo.ui.properties;

import com.ibm.etools.systems.application.visual.editor.SystemGraphicalEditorMessages;
import com.ibm.etools.systems.application.visual.editor.ui.properties.ArtifactPropertyNameSectionHelper;

public class DefaultSourceInfoPropertyNameSectionHelper extends ArtifactPropertyNameSectionHelper
{
  static public final String copyright =
    "(c) Copyright Sample Vendor 2006.";

/**
 * Keys are matched without regard to case, so "Name" and "NAME" give the same label. The key must
 * not be null, because it is the receiver of every comparison.
 */
public String getPropertyDisplayName(String key, boolean isType) {
	// With isType false the attribute labels are used. With isType true the table-header labels
	// are used, which is how the callable block section gets its column titles.
	if (!isType)
	{
   	if (key.equalsIgnoreCase("name")) return SystemGraphicalEditorMessages.Artifact_attr_name;
   else if (key.equalsIgnoreCase("location")) return SystemGraphicalEditorMessages.SourceContainer_attr_location;
   else if (key.equalsIgnoreCase("subtype")) return SystemGraphicalEditorMessages.Artifact_attr_subtype;
   else if (key.equalsIgnoreCase("type")) return SystemGraphicalEditorMessages.Artifact_attr_type;
   else if (key.equalsIgnoreCase(ISourceInfoPropertiesConstants.STARTLINE_PROP)) return SystemGraphicalEditorMessages.CallableBlock_attr_start_position;
   else if (key.equalsIgnoreCase(ISourceInfoPropertiesConstants.ENDLINE_PROP)) return SystemGraphicalEditorMessages.CallableBlock_attr_end_position;
	}
	else
	{
	   if (key.equalsIgnoreCase("name")) return SystemGraphicalEditorMessages.Artifact_table_attr_name;
	   else if (key.equalsIgnoreCase("location")) return SystemGraphicalEditorMessages.SourceContainer_table_attr_location;
	   else if (key.equalsIgnoreCase("subtype")) return SystemGraphicalEditorMessages.Artifact_table_attr_subtype;
	   else if (key.equalsIgnoreCase("type")) return SystemGraphicalEditorMessages.Artifact_table_attr_type;
	   else if (key.equalsIgnoreCase(ISourceInfoPropertiesConstants.STARTLINE_PROP)) return SystemGraphicalEditorMessages.CallableBlock_table_attr_start_position;
	   else if (key.equalsIgnoreCase(ISourceInfoPropertiesConstants.ENDLINE_PROP)) return SystemGraphicalEditorMessages.CallableBlock_table_attr_end_position;
	}
  // Reached for any key that neither branch matched.
  return super.getPropertyDisplayName(key, isType);    		
	}
}
