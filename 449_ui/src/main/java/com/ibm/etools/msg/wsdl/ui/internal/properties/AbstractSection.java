package com.ibm.etools.msg.wsdl.ui.internal.properties;

import com.ibm.wbit.visual.editor.common.CommonWrapper;
import com.ibm.wbit.visual.editor.common.ContainerWrapper;

import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.common.notify.impl.AdapterImpl;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.gef.EditPart;
import org.eclipse.gef.commands.CommandStack;
import org.eclipse.jface.viewers.ISelection;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.ui.IWorkbenchPart;
import org.eclipse.ui.views.properties.tabbed.AbstractPropertySection;

/**
 * Base of the interface editor's property sections: takes the wrapper behind the selected edit part,
 * runs commands on the editor's command stack and refreshes when the model object it shows changes.
 */
public abstract class AbstractSection extends AbstractPropertySection {

	private CommonWrapper wrapper;

	private EObject model;

	private final AdapterImpl modelListener = new AdapterImpl() {
		public void notifyChanged(Notification notification) {
			if (!notification.isTouch())
				refresh();
		}
	};

	/** Keeps the wrapper that is the model of the selected edit part (or framed by it). */
	public void setInput(IWorkbenchPart part, ISelection selection) {
		super.setInput(part, selection);
		wrapper = null;
		if (selection instanceof IStructuredSelection) {
			Object selected = ((IStructuredSelection) selection).getFirstElement();
			if (selected instanceof EditPart)
				selected = ((EditPart) selected).getModel();
			if (selected instanceof ContainerWrapper)
				selected = ((ContainerWrapper) selected).getContent();
			if (selected instanceof CommonWrapper)
				wrapper = (CommonWrapper) selected;
		}
	}

	/** The wrapper of the selection; null when the selection holds none. */
	protected CommonWrapper getWrapper() {
		return wrapper;
	}

	/** The command stack of the editor the selection comes from. */
	protected CommandStack getCommandStack() {
		return (CommandStack) getPart().getAdapter(CommandStack.class);
	}

	/** Shows the model object (or the object of a wrapper), refreshing the section when it changes. */
	protected void setModel(Object newModel) {
		EObject eObject = newModel instanceof CommonWrapper ? ((CommonWrapper) newModel).getEObject() : (EObject) newModel;
		if (model == eObject)
			return;
		if (model != null)
			model.eAdapters().remove(modelListener);
		model = eObject;
		if (model != null)
			model.eAdapters().add(modelListener);
	}

	public void dispose() {
		if (model != null)
			model.eAdapters().remove(modelListener);
		model = null;
		super.dispose();
	}
}
