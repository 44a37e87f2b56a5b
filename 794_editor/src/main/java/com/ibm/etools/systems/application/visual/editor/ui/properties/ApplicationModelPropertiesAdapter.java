/*
 * Returns an Artifact's name, type or subtype, matching the key without regard to case. Any other
 * key, or an object that is not an Artifact, gives null, which lets a caller fall back to
 * something else.
 */
package com.ibm.etools.systems.application.visual.editor.ui.properties;

import com.ibm.etools.systems.app.model.Artifact;

/**
 * The values of an artifact's common properties: name, type and subtype.
 */
public class ApplicationModelPropertiesAdapter implements IApplicationModelPropertiesAdapter
{
	public ApplicationModelPropertiesAdapter() {
		super();
	}

	public String getPropertyValueAsString(String key, Object object)
	{
		if (object instanceof Artifact)
		{
			Artifact artifact = (Artifact)object;
			// Only reached for an Artifact. A null key throws here, because equalsIgnoreCase is
			// called on the key.
			if (key.equalsIgnoreCase(IApplicationModelPropertiesConstants.NAME_PROP)) return artifact.getName();
			else if (key.equalsIgnoreCase(IApplicationModelPropertiesConstants.TYPE_PROP)) return artifact.getType();
			else if (key.equalsIgnoreCase(IApplicationModelPropertiesConstants.SUBTYPE_PROP)) return artifact.getSubtype();
		}
		return null;
	}
}
