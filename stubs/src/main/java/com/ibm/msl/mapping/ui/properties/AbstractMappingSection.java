package com.ibm.msl.mapping.ui.properties;

import org.eclipse.gef.EditPart;
import org.eclipse.gef.commands.CommandStack;
import org.eclipse.jface.viewers.ISelection;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.ui.IWorkbenchPart;
import org.eclipse.ui.views.properties.tabbed.AbstractPropertySection;

import com.ibm.msl.mapping.MappingRoot;
import com.ibm.msl.mapping.internal.ui.editor.MappingEditor;
import com.ibm.msl.mapping.internal.ui.model.MappingIOType;

/**
 * Stand-in for the mapping engine's base property section (com.ibm.msl.mapping.ui, not available): a tabbed-property
 * section of the map editor whose input is the selected edit part; only the members callers use.
 */
public abstract class AbstractMappingSection extends AbstractPropertySection {

	private EditPart inputEditPart;

	@Override
	public void setInput(IWorkbenchPart part, ISelection selection) {
		super.setInput(part, selection);
		inputEditPart = null;
		if (selection instanceof IStructuredSelection) {
			Object first = ((IStructuredSelection) selection).getFirstElement();
			if (first instanceof EditPart) {
				inputEditPart = (EditPart) first;
			}
		}
	}

	/** The selected edit part, null when the selection holds none. */
	protected EditPart getInputEditPart() {
		return inputEditPart;
	}

	/** The model shown by the selected edit part: the tree node of an input/output box, else the edit part's model. */
	protected Object getModel() {
		if (inputEditPart == null) {
			return null;
		}
		Object model = inputEditPart.getModel();
		return model instanceof MappingIOType ? ((MappingIOType) model).getModel() : model;
	}

	/** The root of the map of the editor the section shows, null for another part. */
	protected MappingRoot getMappingRoot() {
		return getPart() instanceof MappingEditor ? ((MappingEditor) getPart()).getMappingRoot() : null;
	}

	/** The command stack of the editor the section shows. */
	protected CommandStack getCommandStack() {
		return getPart() == null ? null : (CommandStack) getPart().getAdapter(CommandStack.class);
	}

	/** Enables or disables the section's controls. */
	public abstract void enableControls(boolean enable);

	/** The help context id of the section. */
	protected abstract String getContextHelpId();
}
