package com.ibm.etools.systems.application.visual.editor.bininfo.ui.properties;

import com.ibm.etools.systems.application.visual.editor.SystemGraphicalEditorMessages;
import com.ibm.etools.systems.application.visual.editor.ui.properties.ArtifactPropertyNameSectionHelper;

/**
 * The labels of a binary artifact's properties: its location beside the labels every artifact has.
 */
public class DefaultBinInfoPropertyNameSectionHelper extends ArtifactPropertyNameSectionHelper
{
	public String getPropertyDisplayName(String key, boolean isType) {
		if (key.equalsIgnoreCase("location")) //$NON-NLS-1$
			return isType ? SystemGraphicalEditorMessages.SourceContainer_table_attr_location : SystemGraphicalEditorMessages.SourceContainer_attr_location;
		return super.getPropertyDisplayName(key, isType);
	}
}
