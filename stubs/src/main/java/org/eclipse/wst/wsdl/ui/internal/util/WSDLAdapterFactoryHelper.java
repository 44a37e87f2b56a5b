// Stand-in for the Web Tools WSDL editor adapter factory helper (org.eclipse.wst.wsdl.ui, which no
// registry serves): adapts WSDL components (parts, messages, operations) to named outline elements.
// The stand-in has no icons, so getImage returns null.
package org.eclipse.wst.wsdl.ui.internal.util;

import org.eclipse.emf.common.notify.Adapter;
import org.eclipse.emf.common.notify.Notifier;
import org.eclipse.emf.common.notify.impl.AdapterImpl;
import org.eclipse.swt.graphics.Image;
import org.eclipse.wst.wsdl.Message;
import org.eclipse.wst.wsdl.Operation;
import org.eclipse.wst.wsdl.Part;
import org.eclipse.wst.wsdl.ui.internal.asd.facade.INamedObject;
import org.eclipse.wst.wsdl.ui.internal.asd.outline.ITreeElement;

public class WSDLAdapterFactoryHelper {

	private static WSDLAdapterFactoryHelper instance;

	public static WSDLAdapterFactoryHelper getInstance() {
		if (instance == null) {
			instance = new WSDLAdapterFactoryHelper();
		}
		return instance;
	}

	/** The named adapter of the target, created and attached on first use. */
	public Adapter adapt(Notifier target) {
		for (Object existing : target.eAdapters()) {
			if (existing instanceof NamedAdapter) {
				return (Adapter) existing;
			}
		}
		NamedAdapter adapter = new NamedAdapter();
		target.eAdapters().add(adapter);
		return adapter;
	}

	private static class NamedAdapter extends AdapterImpl implements INamedObject, ITreeElement {

		public String getName() {
			Notifier t = getTarget();
			if (t instanceof Part) {
				return ((Part) t).getName();
			} else if (t instanceof Message) {
				return ((Message) t).getQName() != null ? ((Message) t).getQName().getLocalPart() : null;
			} else if (t instanceof Operation) {
				return ((Operation) t).getName();
			}
			return null;
		}

		public String getText() {
			return getName();
		}

		public Image getImage() {
			return null;
		}

		public boolean isAdapterForType(Object type) {
			return type == WSDLAdapterFactoryHelper.class;
		}
	}
}
