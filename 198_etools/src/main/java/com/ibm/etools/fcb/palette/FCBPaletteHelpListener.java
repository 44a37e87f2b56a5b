/*
 * Handles help requests on the palette: the editor maps the viewer's active tool to a help context
 * id, and that context is shown through the workbench help system.
 */
package com.ibm.etools.fcb.palette;

import com.ibm.etools.fcb.plugin.FCBGraphicalEditorPart;

import org.eclipse.gef.ui.palette.PaletteViewer;
import org.eclipse.help.HelpSystem;
import org.eclipse.help.IContext;
import org.eclipse.swt.events.HelpEvent;
import org.eclipse.swt.events.HelpListener;
import org.eclipse.ui.PlatformUI;

public class FCBPaletteHelpListener implements HelpListener {
	
	private PaletteViewer paletteViewer;
	
	public FCBPaletteHelpListener(PaletteViewer paletteViewer) {
		super();
		this.paletteViewer = paletteViewer;
	}
	
	/**
	 * @see org.eclipse.swt.events.HelpListener#helpRequested(HelpEvent)
	 */
	public void helpRequested(HelpEvent e) {
		String helpID = FCBGraphicalEditorPart.getPaletteEntryHelpContextID(paletteViewer.getActiveTool());
		
		// Nothing is shown when the tool has no id or the help system has no context for it.
		if (helpID != null) {					
			IContext context = HelpSystem.getContext(helpID);
			
			if (context != null) {
				PlatformUI.getWorkbench().getHelpSystem().displayHelp(context);
			}
		}
	}

}
