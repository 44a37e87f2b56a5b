/*
 * Maps the three artifact property keys to localized labels, using the table-column wording when
 * isType is true. Any other key comes back unchanged as its own label. Values are tried in order:
 * the adapter the platform's adapter manager finds for the object, then a plain artifact adapter,
 * then an empty string.
 */
package com.ibm.etools.systems.application.visual.editor.ui.properties;

import com.ibm.etools.systems.application.visual.editor.SystemGraphicalEditorMessages;

import org.eclipse.core.runtime.Platform;

/**
 * Names an artifact's common properties, and reads the values through the properties adapter
 * registered for the object's type (the plain artifact adapter when none is).
 */
public class ArtifactPropertyNameSectionHelper implements IApplicationModelPropertiesHelper
{
	private static final IApplicationModelPropertiesAdapter DEFAULT_ADAPTER = new ApplicationModelPropertiesAdapter();

	public String getPropertyDisplayName(String key, boolean isType) {
		if (key.equalsIgnoreCase(IApplicationModelPropertiesConstants.NAME_PROP))
			return isType ? SystemGraphicalEditorMessages.Artifact_table_attr_name : SystemGraphicalEditorMessages.Artifact_attr_name;
		if (key.equalsIgnoreCase(IApplicationModelPropertiesConstants.TYPE_PROP))
			return isType ? SystemGraphicalEditorMessages.Artifact_table_attr_type : SystemGraphicalEditorMessages.Artifact_attr_type;
		if (key.equalsIgnoreCase(IApplicationModelPropertiesConstants.SUBTYPE_PROP))
			return isType ? SystemGraphicalEditorMessages.Artifact_table_attr_subtype : SystemGraphicalEditorMessages.Artifact_attr_subtype;
		return key;
	}

	public String getPropertyValueAsString(String key, Object object) {
		IApplicationModelPropertiesAdapter adapter = (IApplicationModelPropertiesAdapter)Platform.getAdapterManager()
				.getAdapter(object, IApplicationModelPropertiesAdapter.class);
		// The manager gives null when no factory serves the object's type. An adapter that does
		// not know the key also gives null. Both cases fall through to DEFAULT_ADAPTER.
		String value = adapter == null ? null : adapter.getPropertyValueAsString(key, object);
		if (value == null)
			value = DEFAULT_ADAPTER.getPropertyValueAsString(key, object);
		// Returns an empty string instead of null, so a label or table cell never shows null. For
		// example, an unknown key on an Artifact gets null from both adapters and reads as "".
		return value == null ? "" : value; //$NON-NLS-1$
	}
}
