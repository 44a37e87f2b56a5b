package com.ibm.etools.systems.application.visual.editor.bininfo.ui.properties;

import com.ibm.etools.systems.app.model.Artifact;
import com.ibm.etools.systems.application.visual.editor.ui.properties.ApplicationModelPropertiesAdapter;

/**
 * The property values of a binary artifact (program, library, module): its location and
 * version beside the name, type and subtype every artifact has.
 */
public class BinaryArtifactPropertiesAdapter extends ApplicationModelPropertiesAdapter
{
	public String getPropertyValueAsString(String key, Object object)
	{
		if (object instanceof Artifact)
		{
			Artifact artifact = (Artifact)object;
			if (key.equalsIgnoreCase("location")) return artifact.getLocation(); //$NON-NLS-1$
			if (key.equalsIgnoreCase("version")) return artifact.getVersion(); //$NON-NLS-1$
		}
		return super.getPropertyValueAsString(key, object);
	}
}
