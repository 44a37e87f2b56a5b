/*
 * Cuts the selected TUI elements by sending a "Cut" request to each selected edit part and
 * executing the returned commands together as one compound command. getCommand uses the same
 * selection rule as copying: models are mapped to edit parts, and parts of different classes
 * produce no command. The action is enabled only when that command exists and can execute and the
 * owning editor is writable. run empties the clipboard before it executes the command.
 */
package com.ibm.etools.tui.ui.actions;

import com.ibm.etools.tui.ui.editors.ITuiEditor;
import com.ibm.etools.tui.ui.editors.pages.TuiDesignPage;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.eclipse.gef.EditPart;
import org.eclipse.gef.Request;
import org.eclipse.gef.commands.Command;
import org.eclipse.gef.commands.CompoundCommand;
import org.eclipse.gef.ui.actions.Clipboard;
import org.eclipse.gef.ui.actions.SelectionAction;
import org.eclipse.ui.IWorkbenchPart;
import org.eclipse.ui.actions.ActionFactory;
import org.eclipse.ui.internal.WorkbenchImages;

/**
 * Action for cutting the current Selection to the Clipboard.
 * 
 */
public class CutAction
	extends SelectionAction {
	
	public static final String ID = ActionFactory.CUT.getId(); 
 
	// Request type sent to the selected edit parts to obtain their cut commands.
	public static final String CUT_REQUEST = "Cut"; //$NON-NLS-1$

	private Request request;
	/**
	 * The owning editor is captured at construction only when the part is a design page; for other
	 * parts it stays null, which keeps the action disabled.
	 */
	private ITuiEditor parentEditor;

	/**
	 * @param part
	 */
	public CutAction(IWorkbenchPart part) {
		super(part);
		setLazyEnablementCalculation(false);
		if (part instanceof TuiDesignPage) {
			parentEditor = ((TuiDesignPage) part).
			getTuiEditor();
		}

	}

	/**
	 * Enabled only for an editable editor and an executable cut command.
	 */
	protected boolean calculateEnabled() {
		Command cmd = getCommand();
		// A null command means a mixed selection or a part that cannot handle the cut request.
		if (cmd == null) {
			return false;
		}
		return parentEditor != null && !parentEditor.isReadOnly() && cmd.canExecute(); 
	}

	/**
	 * @see org.eclipse.gef.ui.actions.WorkbenchPartAction#init()
	 */
	protected void init() {
		super.init();

		setText(getActiveTuiEditor().getTuiPlugin().getTuiResourceBundle().getString("TUI_Cut_Command"));
		setToolTipText(getActiveTuiEditor().getTuiPlugin().getTuiResourceBundle().getString("TUI_Cut_Command"));
		setId(ActionFactory.CUT.getId());


        setHoverImageDescriptor(WorkbenchImages.getImageDescriptor("IMG_TOOL_CUT"));

		setImageDescriptor(WorkbenchImages.getImageDescriptor("IMG_TOOL_CUT"));
		setDisabledImageDescriptor(WorkbenchImages.getImageDescriptor("IMG_TOOL_CUT_DISABLED"));

		setEnabled(false);
	}

	private Command getCommand() {
		// A new request is built on each call, because enablement and run each ask the parts
		// again.
		Request deleteReq = new Request(CUT_REQUEST); // "Cut"

		List objects = getSelectedObjects();
		// An empty selection skips the checks and yields an empty compound command, which GEF
		// reports as not executable, so the action stays disabled.
		if (!objects.isEmpty()) {
			if (!(objects.get(0) instanceof EditPart))
				objects = getEditParts(getSelectedObjects());
			if (!objects.isEmpty()) {
				Class type = objects.get(0).getClass();
				for (Iterator iter = objects.iterator(); iter.hasNext();) {
					EditPart part = (EditPart) iter.next();
					// Parts of different classes (compared by name) refuse the whole cut.
					if (!part.getClass().getName().equals(type.getName()))
						return null;
				}
			}
		}
		CompoundCommand result = new CompoundCommand();
		result.setDebugLabel("Cut Command"); //$NON-NLS-1$

		EditPart editPart;
		Command cmd;
		for (int i = 0; i < objects.size(); i++) {
			editPart = (EditPart) objects.get(i);
			cmd = editPart.getCommand(deleteReq);
			// If any part gives no command for the request, the whole cut is refused instead of
			// cutting only part of the selection.
			if (cmd == null)
				return null;
			result.add(cmd);
		}
		return result;
	}

	private List getEditParts(List models) {
		List results = new ArrayList();

		EditPart ep = null;

		if (getWorkbenchPart() instanceof TuiDesignPage) {

			Map map = ((TuiDesignPage) getWorkbenchPart()).
			getViewer().
			getEditPartRegistry();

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
		// The clipboard is emptied first; execute then runs the compound command on the part's
		// command stack as a single undoable step.
		Clipboard.getDefault().setContents(null);
		execute(getCommand());
	}
    
	/**
	 * Resolves the editor for init's labels, through a design page or the part itself, and returns
	 * null otherwise.
	 */
	protected ITuiEditor getActiveTuiEditor() {
		if (getWorkbenchPart() instanceof TuiDesignPage) {
			return ((TuiDesignPage) getWorkbenchPart()).
			getTuiEditor();
		}
		if (getWorkbenchPart() instanceof ITuiEditor) {
			return (ITuiEditor) getWorkbenchPart();
		}
		return null;

	}

}
