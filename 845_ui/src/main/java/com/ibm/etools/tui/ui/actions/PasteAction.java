package com.ibm.etools.tui.ui.actions;

import com.ibm.etools.tui.models.ITuiContainer;
import com.ibm.etools.tui.models.ITuiElement;
import com.ibm.etools.tui.models.adapters.AbstractTuiAdapter;
import com.ibm.etools.tui.ui.commands.PasteCommand;
import com.ibm.etools.tui.ui.editors.ITuiEditor;
import com.ibm.etools.tui.ui.editors.pages.TuiDesignPage;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.eclipse.gef.EditPart;
import org.eclipse.gef.commands.Command;
import org.eclipse.gef.ui.actions.Clipboard;
import org.eclipse.gef.ui.actions.SelectionAction;
import org.eclipse.ui.IWorkbenchPart;
import org.eclipse.ui.actions.ActionFactory;
import org.eclipse.ui.internal.WorkbenchImages;

/**
 * Action for pasting the elements the copy and cut actions put on the clipboard into the selected
 * container (or the container of the selected element). Each paste adds fresh copies.
 */
public class PasteAction extends SelectionAction {
	public static final String ID = ActionFactory.PASTE.getId();

	public PasteAction(IWorkbenchPart part) {
		super(part);
		setLazyEnablementCalculation(false);
	}

	protected void init() {
		super.init();
		ITuiEditor editor = getActiveTuiEditor();
		if (editor != null) {
			setText(editor.getTuiPlugin().getTuiResourceBundle().getString("TUI_Paste_MenuItem")); //$NON-NLS-1$
			setToolTipText(editor.getTuiPlugin().getTuiResourceBundle().getString("TUI_Paste_ToolTip")); //$NON-NLS-1$
		}
		setId(ID);
		setImageDescriptor(WorkbenchImages.getImageDescriptor("IMG_TOOL_PASTE")); //$NON-NLS-1$
		setDisabledImageDescriptor(WorkbenchImages.getImageDescriptor("IMG_TOOL_PASTE_DISABLED")); //$NON-NLS-1$
		setEnabled(false);
	}

	protected boolean calculateEnabled() {
		Command command = createPasteCommand();
		return command != null && command.canExecute();
	}

	/** The container to paste into: the selected element if it is one, else its parent's model. */
	protected ITuiElement getTargetContainer() {
		List objects = getSelectedObjects();
		if (objects.size() != 1 || !(objects.get(0) instanceof EditPart))
			return null;
		EditPart part = (EditPart) objects.get(0);
		while (part != null && !(part.getModel() instanceof ITuiContainer && part.getModel() instanceof ITuiElement))
			part = part.getParent();
		return part == null ? null : (ITuiElement) part.getModel();
	}

	/** A command pasting copies of the clipboard's elements, or null when there is nothing to paste. */
	protected Command createPasteCommand() {
		Object contents = Clipboard.getDefault().getContents();
		ITuiElement target = getTargetContainer();
		if (!(contents instanceof List) || ((List) contents).isEmpty() || target == null)
			return null;
		List copies = new ArrayList();
		for (Iterator it = ((List) contents).iterator(); it.hasNext();) {
			Object element = it.next();
			try {
				copies.add(element instanceof AbstractTuiAdapter ? ((AbstractTuiAdapter) element).clone() : element);
			} catch (CloneNotSupportedException e) {
				// an element that cannot be copied is not pasted
			}
		}
		PasteCommand command = new PasteCommand();
		command.setParent(target);
		command.setChildList(copies);
		return command;
	}

	public void run() {
		Command command = createPasteCommand();
		if (command != null && command.canExecute())
			execute(command);
	}

	protected ITuiEditor getActiveTuiEditor() {
		if (getWorkbenchPart() instanceof TuiDesignPage)
			return ((TuiDesignPage) getWorkbenchPart()).getTuiEditor();
		if (getWorkbenchPart() instanceof ITuiEditor)
			return (ITuiEditor) getWorkbenchPart();
		return null;
	}
}
