// Stand-in for the Web Tools XSD editor adapter factory (org.eclipse.wst.xsd.ui, which no registry
// serves): adapts schema components to outline adapters (XSDBaseAdapter).
package org.eclipse.wst.xsd.ui.internal.adapters;

import org.eclipse.emf.common.notify.Adapter;
import org.eclipse.emf.common.notify.Notifier;
import org.eclipse.emf.common.notify.impl.AdapterFactoryImpl;

public class XSDAdapterFactory extends AdapterFactoryImpl {

	private static XSDAdapterFactory instance;

	public static XSDAdapterFactory getInstance() {
		if (instance == null) {
			instance = new XSDAdapterFactory();
		}
		return instance;
	}

	public boolean isFactoryForType(Object type) {
		return type == this;
	}

	/** The outline adapter of the target, created and attached on first use. */
	public Adapter adapt(Notifier target) {
		return adapt(target, this);
	}

	protected Adapter createAdapter(Notifier target) {
		return new XSDBaseAdapter();
	}
}
