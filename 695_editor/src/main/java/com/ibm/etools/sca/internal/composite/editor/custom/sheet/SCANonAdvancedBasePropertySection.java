package com.ibm.etools.sca.internal.composite.editor.custom.sheet;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.core.runtime.IAdaptable;
import org.eclipse.emf.common.notify.Adapter;
import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.common.notify.impl.AdapterImpl;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.transaction.TransactionalEditingDomain;
import org.eclipse.emf.transaction.util.TransactionUtil;
import org.eclipse.gef.EditPart;
import org.eclipse.gmf.runtime.notation.View;
import org.eclipse.jface.viewers.ISelection;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.swt.widgets.Display;
import org.eclipse.ui.IWorkbenchPart;
import org.eclipse.ui.views.properties.tabbed.AbstractPropertySection;

/**
 * The base of the composite editor's property sections (the plain ones, not the advanced
 * property sheet): the selected diagram elements become the section's input as their SCA model
 * objects (inputObjects); while it shows them, the section listens to the first one and hands each
 * change to update, which refreshes the section on the display thread.
 */
public abstract class SCANonAdvancedBasePropertySection extends AbstractPropertySection {

	/** The SCA model objects of the selection, in order. */
	protected List<Object> inputObjects = new ArrayList<Object>();

	private boolean disposed;

	private EObject listenedTo;

	private final Adapter modelListener = new AdapterImpl() {
		public void notifyChanged(Notification notification) {
			if (!notification.isTouch() && notification.getNotifier() instanceof EObject) {
				update(TransactionUtil.getEditingDomain(notification.getNotifier()), notification);
			}
		}
	};

	public void setInput(IWorkbenchPart part, ISelection selection) {
		super.setInput(part, selection);
		inputObjects = new ArrayList<Object>();
		if (selection instanceof IStructuredSelection) {
			for (Object selected : ((IStructuredSelection) selection).toList()) {
				Object model = unwrap(selected);
				if (model != null) {
					inputObjects.add(model);
				}
			}
		}
		listen(getEObject());
	}

	/** The SCA model object of a selected object: an edit part's or view's element, or an adaptable's EObject. */
	protected Object unwrap(Object selected) {
		if (selected instanceof EditPart) {
			selected = ((EditPart) selected).getModel();
		}
		if (selected instanceof View) {
			return ((View) selected).getElement();
		}
		if (selected instanceof EObject) {
			return selected;
		}
		if (selected instanceof IAdaptable) {
			Object adapted = ((IAdaptable) selected).getAdapter(EObject.class);
			return adapted != null ? adapted : selected;
		}
		return selected;
	}

	private void listen(EObject eObject) {
		if (listenedTo == eObject) {
			return;
		}
		if (listenedTo != null) {
			listenedTo.eAdapters().remove(modelListener);
		}
		listenedTo = eObject;
		if (listenedTo != null) {
			listenedTo.eAdapters().add(modelListener);
		}
	}

	/** The first selected model object, or null. */
	public EObject getEObject() {
		return inputObjects.isEmpty() || !(inputObjects.get(0) instanceof EObject) ? null : (EObject) inputObjects.get(0);
	}

	/** A change in the editing domain of the shown object: handed on as a change of the object that changed. */
	protected void update(TransactionalEditingDomain domain, Notification notification) {
		if (notification.getNotifier() instanceof EObject) {
			update(notification, (EObject) notification.getNotifier());
		}
	}

	/** A change of the shown object: the section is refreshed (on the display thread). */
	public void update(final Notification notification, EObject element) {
		if (!isDisposed()) {
			postUpdateRequest(new Runnable() {
				public void run() {
					if (!isDisposed() && !isNotifierDeleted(notification)) {
						refresh();
					}
				}
			});
		}
	}

	/** Whether the changed object is no longer in a resource (it was deleted). */
	protected boolean isNotifierDeleted(Notification notification) {
		Object notifier = notification.getNotifier();
		return notifier instanceof EObject && ((EObject) notifier).eResource() == null
				&& ((EObject) notifier).eContainer() == null && getEObject() != notifier;
	}

	/** Runs the update on the display thread, later. */
	protected void postUpdateRequest(Runnable runnable) {
		Display display = Display.getCurrent() != null ? Display.getCurrent() : Display.getDefault();
		display.asyncExec(runnable);
	}

	public boolean isDisposed() {
		return disposed;
	}

	public void dispose() {
		listen(null);
		disposed = true;
		super.dispose();
	}
}
