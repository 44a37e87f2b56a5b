package com.ibm.etools.iseries.webfacing.convert.gen.tag;

import java.util.Hashtable;

/** The contributed tag generators handed to one conversion: by field type, web setting and sub-setting. */
public class CustomTagExtensions {

	private final Hashtable fieldGenerators;

	private final Hashtable webSettingGenerators;

	private final Hashtable subWebSettingGenerators;

	public CustomTagExtensions(Hashtable fieldGenerators, Hashtable webSettingGenerators, Hashtable subWebSettingGenerators) {
		this.fieldGenerators = fieldGenerators == null ? new Hashtable() : fieldGenerators;
		this.webSettingGenerators = webSettingGenerators == null ? new Hashtable() : webSettingGenerators;
		this.subWebSettingGenerators = subWebSettingGenerators == null ? new Hashtable() : subWebSettingGenerators;
	}
}
