package com.ibm.etools.systems.editor;

public class SystemTextEditorProfileUniversalLocal extends SystemTextEditorProfileUniversal
{

	/**
	 * Returns true if this profile is for local file, false otherwise.
	 */
	public boolean isLocal()
	{
		// The only change from the universal profile; all save and command behavior is inherited.
		return true;
	}
}
