package com.ibm.etools.systems.editor;

/**
 * Variant of the universal text editor profile that reports itself as local.
 *
 */

public class SystemTextEditorProfileUniversalLocal extends SystemTextEditorProfileUniversal {	
	/**
	 * Only this answer differs; everything else is inherited from the universal profile.
	 */
	@Override
	public boolean isLocal() {
		return true;
	}
}
