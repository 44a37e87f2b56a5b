package com.ibm.etools.webfacing.editor.stats.manifest;

import org.eclipse.jface.action.Action;

/**
 * Context menu action that opens the DSPF file selected in a DspfSection.
 */
public class OpenDspfAction extends Action
{
	private final DspfSection library;
	
	/**
	 * Running this action delegates to the section, which opens its current selection.
	 */
	OpenDspfAction(DspfSection library, String text) 
	{
		super(text);
		this.library = library;
	}

	public void run() {
		library.handleOpen();
	}
 
}
