package com.ibm.etools.msg.wsdl.ui.internal.editparts.tree;

import com.ibm.etools.msg.wsdl.ui.WSDLUiPlugin;

import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.common.notify.impl.AdapterImpl;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.gef.editparts.AbstractTreeEditPart;
import org.eclipse.swt.graphics.Image;

/**
 * Base of the interface editor's outline tree parts: shows the label and image of its model element
 * and refreshes when the model object behind it changes.
 */
public abstract class IEElementTreeEditPart extends AbstractTreeEditPart {

	private final AdapterImpl modelListener = new AdapterImpl() {
		public void notifyChanged(Notification notification) {
			if (!notification.isTouch() && isActive())
				refresh();
		}
	};

	/** The model object whose changes the part shows; null when there is none. */
	protected abstract EObject getListenedObject();

	public void activate() {
		super.activate();
		EObject listened = getListenedObject();
		if (listened != null)
			listened.eAdapters().add(modelListener);
	}

	public void deactivate() {
		EObject listened = getListenedObject();
		if (listened != null)
			listened.eAdapters().remove(modelListener);
		super.deactivate();
	}

	/** The image the interface editor's graphics provider holds under the key. */
	protected Image getImage(String key) {
		return WSDLUiPlugin.getDefault().getIEGraphicsProvider().getImage(key);
	}
}
