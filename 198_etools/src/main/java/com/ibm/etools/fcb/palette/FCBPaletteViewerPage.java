/*
 * Palette view page for an FCB editor. On init it installs the actions of the viewer's
 * FCBPaletteMenuProvider as global handlers on the page's action bars. While its control exists,
 * it registers its viewer as the external viewer of the editor's palette composite, and it clears
 * that registration on dispose.
 */
package com.ibm.etools.fcb.palette;

import com.ibm.etools.fcb.plugin.FCBGraphicalEditorPart;

import java.util.Iterator;

import org.eclipse.gef.ui.palette.PaletteViewerProvider;
import org.eclipse.gef.ui.views.palette.PaletteViewerPage;
import org.eclipse.jface.action.IAction;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.ui.IActionBars;
import org.eclipse.ui.part.IPageSite;

public class FCBPaletteViewerPage extends PaletteViewerPage {

	private FCBGraphicalEditorPart editor;
	
	public FCBPaletteViewerPage(FCBGraphicalEditorPart editor, PaletteViewerProvider provider) {
		super(provider);
		this.editor = editor; 
	}

	public void init(IPageSite site) {
		super.init(site);
		IActionBars bars = site.getActionBars();
		// The viewer's context menu must be an FCBPaletteMenuProvider, or this cast fails.
		Iterator<?> itr = ((FCBPaletteMenuProvider) viewer.getContextMenu()).getPaletteActions();
		while (itr.hasNext()) {
			IAction action = (IAction) itr.next();
			bars.setGlobalActionHandler(action.getId(), action);
		}
		bars.updateActionBars();
	}

	public void createControl(Composite parent) {
		super.createControl(parent);
		if (editor.getPaletteComposite() != null) {
			editor.getPaletteComposite().setExternalViewer(viewer);
		}
	}

	public void dispose() {
		// The composite drops its reference before super.dispose disposes the viewer.
		if (editor.getPaletteComposite() != null) {
			editor.getPaletteComposite().setExternalViewer(null);
		}
		super.dispose();
	}
}
