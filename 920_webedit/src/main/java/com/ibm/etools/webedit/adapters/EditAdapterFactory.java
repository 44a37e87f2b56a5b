/*
 * Gives each notifier an EditAdapter: adapt reuses the adapter the target already holds for the
 * EditAdapter type and otherwise creates and registers an EditAdapterImpl. The type is loaded by
 * name when the class is initialized; copy returns a new factory, since no state is kept, and
 * release does nothing.
 */
package com.ibm.etools.webedit.adapters;

import com.ibm.sed.model.Adapter;
import com.ibm.sed.model.AdapterFactory;
import com.ibm.sed.model.Notifier;

/**
 * Factory creating EditAdapter instances for notifiers.
 */
public class EditAdapterFactory implements AdapterFactory {

	/**
	 * The adapter type this factory creates.
	 */
	static Class adapterCass = EditAdapterFactory.cachedEditAdapterClass == null ? (EditAdapterFactory.cachedEditAdapterClass = loadClass("com.ibm.etools.webedit.adapters.EditAdapter")) : EditAdapterFactory.cachedEditAdapterClass; //$NON-NLS-1$
	/**
	 * Has no initializer, so the class stored here while adapterCass is initialized is kept.
	 */
	static Class cachedEditAdapterClass;

	public Adapter adapt(Notifier target) {
		if (target == null)
			return null;
		// Returning the existing adapter keeps repeated calls on one target from adding another
		// adapter.
		Adapter adapter = target.getExistingAdapter(adapterCass);
		if (adapter == null) {
			adapter = new EditAdapterImpl();
			target.addAdapter(adapter);
		}
		return adapter;
	}

	public boolean isFactoryForType(Object type) {
		// Throws NullPointerException for a null type, since equals is called on it.
		return type.equals(adapterCass);
	}

	public void release() {
	}

	public AdapterFactory copy() {
		return new EditAdapterFactory();
	}

	static Class loadClass(String className) {
		try {
			return Class.forName(className);
		}
		catch (ClassNotFoundException ex) {
			// Rethrows as an error, so a missing class fails initialization of this factory.
			throw new NoClassDefFoundError(ex.getMessage());
		}
	}
}
