package com.ibm.etools.systems.application.visual.editor.ui.properties;

/**
 * Keys of the properties shown for application model artifacts.
 */
public interface IApplicationModelPropertiesConstants
{
	static final String NAME_PROP = "name"; //$NON-NLS-1$
	static final String TYPE_PROP = "type"; //$NON-NLS-1$
	static final String SUBTYPE_PROP = "subtype"; //$NON-NLS-1$
	static final String LOCATION_PROP = "location"; //$NON-NLS-1$
}
