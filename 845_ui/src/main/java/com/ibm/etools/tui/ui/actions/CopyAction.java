/*
 * Copies clones of the models behind the selected edit parts of a TUI design page to the GEF
 * clipboard. calculateEnabled and run share one rule. Selected model objects are first mapped to
 * their edit parts through the viewer's registry, and the action applies only when at least one
 * part is found and every part has exactly the same class. run empties the clipboard before it
 * checks the selection, so a rejected selection leaves the clipboard empty. getActiveTuiEditor
 * finds the editor whose resource bundle gives the labels set in init.
 */
package com.ibm.etools.tui.ui.actions;

import com.ibm.etools.tui.models.adapters.AbstractTuiAdapter;
import com.ibm.etools.tui.ui.editors.ITuiEditor;
import com.ibm.etools.tui.ui.editors.pages.TuiDesignPage;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.eclipse.gef.EditPart;
import org.eclipse.gef.ui.actions.Clipboard;
import org.eclipse.gef.ui.actions.SelectionAction;
import org.eclipse.ui.IWorkbenchPart;
import org.eclipse.ui.actions.ActionFactory;
import org.eclipse.ui.internal.WorkbenchImages;

/**
 * Action for copying the current Selection to the Clipboard.
 * 
 */
public class CopyAction extends SelectionAction {
   /**
    * Reuses the workbench's standard copy id, so the action serves the global Copy command.
    */
   public static final String ID = ActionFactory.COPY.getId(); 

  
   /**
     * @param part
     */
    public CopyAction(IWorkbenchPart part) {
        super(part);
        // With lazy calculation off, the enabled state is recalculated as soon as the selection
        // changes.
        setLazyEnablementCalculation(false);
    }

    /**
     * @see org.eclipse.gef.ui.actions.WorkbenchPartAction#calculateEnabled()
     */
    protected boolean calculateEnabled() {

		List objects = getSelectedObjects();
		// A selection can hold model objects instead of edit parts; these are translated, and any
		// model with no registered edit part is dropped.
		if (!objects.isEmpty() && !(objects.get(0) instanceof EditPart))
		    objects = getEditParts(getSelectedObjects());

		if (!objects.isEmpty()) {
		    // Classes are compared by name and not with instanceof, so two parts of different
		    // classes disable copying even if one class extends the other.
		    Class type = objects.get(0).getClass();
	    	for (Iterator iter = objects.iterator(); iter.hasNext();) {
		        EditPart part = (EditPart) iter.next();
		        if (!part.getClass().getName().equals(type.getName()))
			        return false;
		    }
		    return true;
		} else
		    return false;


    }

    /**
     * @see org.eclipse.gef.ui.actions.WorkbenchPartAction#init()
     */
    protected void init() {
        super.init();
        // The labels come from the editor's resource bundle, so init needs the workbench part to
        // resolve to a TUI editor.
        setText(getActiveTuiEditor().getTuiPlugin().getTuiResourceBundle().getString("TUI_Copy_MenuItem"));
        setToolTipText(getActiveTuiEditor().getTuiPlugin().getTuiResourceBundle().getString("TUI_Copy_ToolTip"));
        setId(ActionFactory.COPY.getId());

        setHoverImageDescriptor(WorkbenchImages.getImageDescriptor("IMG_TOOL_COPY"));

        setImageDescriptor(WorkbenchImages.getImageDescriptor("IMG_TOOL_COPY"));
        setDisabledImageDescriptor(WorkbenchImages.getImageDescriptor("IMG_TOOL_COPY_DISABLED"));
        
        // The action starts disabled until the first enablement calculation.
        setEnabled(false);
    }

    /**
     * Looks each model up in the viewer's edit part registry; on any part other than a design page
     * the result is empty, which disables the action.
     */
    private List getEditParts(List models) {
		List results = new ArrayList();

		EditPart ep = null;

		if (getWorkbenchPart() instanceof TuiDesignPage) {

		    Map map = ((TuiDesignPage) getWorkbenchPart()).getViewer().getEditPartRegistry();

		    Object key = null;

			for (Iterator iter = models.iterator(); iter.hasNext();) {
			    key = iter.next();
			    ep = (EditPart) map.get(key);
			    if (ep != null)
				    results.add(ep);
			}
		}
		return results;
    }
    
    /**
     * @see org.eclipse.gef.ui.actions.Clipboard#setContents(Object)
     */
    public void run() {
        // Cleared first, so that if the selection is rejected below, the clipboard holds nothing
        // rather than an earlier copy.
        Clipboard.getDefault().setContents(null);
 
		List objects = getSelectedObjects();
		if (!objects.isEmpty() && !(objects.get(0) instanceof EditPart)) {
		    objects = getEditParts(getSelectedObjects());
        }
		if (!objects.isEmpty()) {
		    Class type = objects.get(0).getClass();
	    	for (Iterator iter = objects.iterator(); iter.hasNext();) {
		        EditPart part = (EditPart) iter.next();
		        if (!part.getClass().getName().equals(type.getName()))
			        return;
		    }
		}
        
        List toCloneElement = null;
        toCloneElement = new ArrayList();
        EditPart item = null;
        for (int i=0; i<objects.size(); i++) {
            item = (EditPart)objects.get(i); 
            try {
                // Models are cloned, so later edits to the originals do not change what is on the
                // clipboard; a model that refuses cloning is left out of the list.
                toCloneElement.add(((AbstractTuiAdapter)(item).getModel()).clone());

            } catch (CloneNotSupportedException e) {
            }
		}
        Clipboard.getDefault().setContents(toCloneElement);
    }

    /**
     * Finds the TUI editor either through a design page or because the part is itself the editor,
     * and returns null otherwise.
     */
    protected ITuiEditor getActiveTuiEditor() {
        if (getWorkbenchPart() instanceof TuiDesignPage) {
            return ((TuiDesignPage)getWorkbenchPart()).getTuiEditor();
        }
        if (getWorkbenchPart() instanceof ITuiEditor) {
            return (ITuiEditor)getWorkbenchPart();
        }
        return null;
    }
    
}
