/*
 * Inserts the palette item that had focus when the action was built. The constructor captures that
 * item and, through the HTML edit domain's editor site, the RichPageEditor. run makes the item the
 * active tool and invokes the viewer's quick action.
 */
package com.ibm.etools.rpe.internal.ui.palette;

import com.ibm.etools.rpe.internal.compatibility.CompatibilityHTMLEditDomain;
import com.ibm.etools.rpe.internal.ui.RichPageEditor;
import com.ibm.etools.webedit.common.editdomain.HTMLEditDomain;
import com.ibm.etools.webedit.palette.HTMLPaletteViewer;
import com.ibm.etools.webedit.palette.ResourceHandler;
import com.ibm.etools.webedit.palette.model.PaletteItem;

import org.eclipse.gef.EditPart;
import org.eclipse.gef.ui.palette.PaletteViewer;
import org.eclipse.jface.action.Action;
import org.eclipse.ui.IEditorSite;
import org.eclipse.ui.IWorkbenchPart;

class InsertItemAction extends Action{
	
	private static final String defaultMenuLabel = ResourceHandler._UI__Insert____1;
	PaletteViewer palette;
	PaletteItem item;
	private RichPageEditor editor;

	/**
	 * Constructor
	 * @param palette
	 */
	public InsertItemAction(PaletteViewer palette) {
		super(defaultMenuLabel);
		this.palette = palette;
		// init runs only here, so item and editor reflect the focus at construction time.
		init();
	}

	/** {@inheritDoc} from org.eclipse.jface.action.Action */
	@Override
	public void run() {
		// Does nothing when no palette item had focus, or when the viewer is not an
		// HTMLPaletteViewer, since only that type offers invokeQuickAction.
		if(item != null && palette instanceof HTMLPaletteViewer) {
			palette.setActiveTool(item);
			((HTMLPaletteViewer)palette).invokeQuickAction();
		}
	}

	private void init() {
		if (palette != null) {
			EditPart part = palette.getFocusEditPart();
			if (part != null) {
				Object model = part.getModel();
				if (model instanceof PaletteItem) {
					 // Any other focused model, such as a category, leaves item null, so run does
					 // nothing and hasActualAction is false.
					 item =(PaletteItem) model;
				}
			}
			if(palette instanceof HTMLPaletteViewer){
				HTMLEditDomain domain = ((HTMLPaletteViewer)palette).getHtmlEditDomain();
				// editor stays null unless the domain is a CompatibilityHTMLEditDomain whose site
				// part is a RichPageEditor.
				if(domain instanceof CompatibilityHTMLEditDomain){
					IEditorSite site = ((CompatibilityHTMLEditDomain)domain).getEditorSite();
					IWorkbenchPart workbenchPart = site.getPart();
					if(workbenchPart instanceof RichPageEditor){
						editor = (RichPageEditor)workbenchPart;
					}
				}
			}
		}
	}

	/**
	 * @return if this action will perform the action called insert.
	 */
	boolean hasActualAction(){
		return (palette != null && item != null);
	}

	/** {@inheritDoc} from  org.eclipse.jface.action.Action */
	@Override
	public boolean isEnabled() {
		// With a known editor, an empty node selection disables the action. Otherwise Action's own
		// enabled flag decides.
		if( editor  != null &&  editor.getSelectionManager().getSelectedNodes().isEmpty()){
			return false;
		}
	    return super.isEnabled();
	}
}
