/*
 * Inserts the node template selected in the palette into the editor's diagram at a fixed position,
 * then selects the new node. selectionChanged extracts a String template from a single selected
 * CombinedTemplateCreationEntry and calls update, so the action is enabled only while a template
 * is held. run builds a CreateRequest from that template, asks the diagram's contents edit part
 * for a command and executes it. It then uses the same request, kept in a field, to find and
 * select the created object. The editor part must be an FCBGraphicalEditorPart, because every
 * access to the editor casts to it.
 */
package com.ibm.etools.fcb.palette.actions;

import com.ibm.etools.fcb.plugin.FCBGraphicalEditorPart;
import com.ibm.etools.fcb.plugin.FCBPlugin;

import org.eclipse.draw2d.geometry.Point;
import org.eclipse.gef.EditPart;
import org.eclipse.gef.EditPartViewer;
import org.eclipse.gef.commands.Command;
import org.eclipse.gef.palette.CombinedTemplateCreationEntry;
import org.eclipse.gef.requests.CreateRequest;
import org.eclipse.gef.ui.actions.EditorPartAction;
import org.eclipse.jface.action.IAction;
import org.eclipse.jface.viewers.ISelection;
import org.eclipse.jface.viewers.ISelectionChangedListener;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.viewers.SelectionChangedEvent;
import org.eclipse.ui.IEditorPart;
import org.eclipse.ui.actions.RetargetAction;

/**
 * Adds the node selected in the palette to the editor's contents.
 */
public class FCBAddPaletteNodeAction extends EditorPartAction implements
		ISelectionChangedListener {
	public static final String copyright = "Licensed Material - Property of Example Corp 5724-E11, 5724-E26 (c)Copyright Example Corp. 2002, 2007 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";
	private static final String ACTION_LABEL = FCBPlugin
	.getString("AddPaletteNodeAction.label");
	private static final String ACTION_TOOLTIP = FCBPlugin
	.getString("AddPaletteNodeAction.tooltip");
	/**
	 * String template taken from the selected creation entry; null when the selection has none,
	 * which disables the action.
	 */
	private String template;
	/**
	 * Shared between command creation and selection of the new object; run creates it before the
	 * selection step reads it.
	 */
	private CreateRequest createRequest;

	/**
	 * Constructs a <code>FCBAddPaletteNodeAction</code> using the specified part.
	 * 
	 * @param part The part for this action
	 */
	public FCBAddPaletteNodeAction(IEditorPart part) {
		super(part);
	}

	/**
	 * Initializes the AddPaletteNode Action for the generic configuration for WorkBench Action Bars.
	 * 
	 * @return RetargetAction
	 */
	public static RetargetAction createRetargetAction() {
		return (RetargetAction) init(new RetargetAction(null, null));
	}

	/**
	 * @see org.eclipse.ui.actions.WorkbenchPartAction#init()
	 */
	protected void init() {
		// With lazy calculation off, update computes and stores enablement right away instead of
		// on each query.
		setLazyEnablementCalculation(false);
		init(this);
	}

	private static IAction init(IAction action) {
		action.setId("com.ibm.etools.mft.fcb.action.PaletteAddNode"); //$NON-NLS-1$
		action.setText(ACTION_LABEL);
		action.setToolTipText(ACTION_TOOLTIP);
		action.setEnabled(false);
		return action;
	}
	
    /**
     * 
     * @see org.eclipse.jface.action.IAction#run()
     */
    public void run() {
        Command command = createTemplatePasteCommand();
        // A null or non-executable command, for example when no edit policy of the contents part
        // handles the request, makes run do nothing.
        if (command != null && command.canExecute()) {
            execute(command);
            // select the created object
            selectPastedTemplateObject();
        }
    }

    /**
     * Returns a command which creates the selected template in the primary
     * viewer's contents at a fixed location.
     * 
     * @return the create command
     */
    protected Command createTemplatePasteCommand() {
        // The target is the primary viewer's contents part, so the node goes into the top-level
        // diagram, not into any selected container.
        EditPart targetEditPart = ((FCBGraphicalEditorPart)getEditorPart()).getPrimaryViewer().getRootEditPart().getContents();
        createRequest = new CreateRequest();
        createRequest.setFactory(
        		((FCBGraphicalEditorPart)getEditorPart()).createCreationFactory(template));
        // Every node lands at (20, 20) in the contents part's coordinates, wherever the mouse is.
        createRequest.setLocation(new Point(20, 20));
        return targetEditPart.getCommand(createRequest);
    }

	/**
	 * @see org.eclipse.ui.actions.WorkbenchPartAction#calculateEnabled()
	 */
	protected boolean calculateEnabled() {
		if (template != null) {			
			return true;
		}
		return false;
	}

	/**
	 * Selects the object that was just created.
	 */
	private void selectPastedTemplateObject() {
		// The request yields the object its factory created when the command ran; null means there
		// is nothing to select.
		Object newObject = createRequest.getNewObject();
		if (newObject == null) {
			return;
		}
		EditPartViewer viewer = ((FCBGraphicalEditorPart)getEditorPart()).getPrimaryViewer();
		// Focus moves from the palette to the diagram viewer before the selection changes.
		viewer.getControl().forceFocus();
		// The registry maps the new model object to its edit part; if it has none, nothing is
		// selected.
		Object part = viewer.getEditPartRegistry().get(newObject);
		if (part instanceof EditPart) {
			// Flushing lets the viewer process pending updates before the new part is selected.
			viewer.flush();
			viewer.select((EditPart) part);
		}
		createRequest = null;
	}

	/**
	 * Enables/Disables this action based on the current viewer selection.
	 * 
	 * @see org.eclipse.jface.viewers.ISelectionChangedListener#selectionChanged(SelectionChangedEvent)
	 */
	public void selectionChanged(SelectionChangedEvent event) {
		ISelection selection = event.getSelection();
		if (!(selection instanceof IStructuredSelection)) {
			return;
		}
		IStructuredSelection selectedObjects = (IStructuredSelection) selection;
		// A structured selection clears any old template first, so multiple or non-template
		// selections disable the action.
		template = null;
		if (selectedObjects != null && selectedObjects.size() == 1) {
			Object firstElement = selectedObjects.getFirstElement();			
			if (firstElement instanceof EditPart) {
				Object model = ((EditPart) firstElement).getModel();
				if (model instanceof CombinedTemplateCreationEntry) {
					Object t = ((CombinedTemplateCreationEntry) model).getTemplate();					
					if (t instanceof String) {
						template = (String) t;
					}
				}
			}
		}
		update();
	}
}
