/*
 * Tags a node with the EditAdapter type and ignores change notifications; the type is loaded by
 * name during class initialization, the same way as in EditAdapterFactory.
 */
package com.ibm.etools.webedit.adapters;

import org.eclipse.wst.sse.core.internal.provisional.INodeNotifier;

/**
 * Default EditAdapter created by EditAdapterFactory.
 */
class EditAdapterImpl implements EditAdapter {
	/**
	 * The adapter type this adapter stands for.
	 */
	static Class adapterCass = EditAdapterImpl.cachedEditAdapterClass == null ? (EditAdapterImpl.cachedEditAdapterClass = loadClass("com.ibm.etools.webedit.adapters.EditAdapter")) : EditAdapterImpl.cachedEditAdapterClass; //$NON-NLS-1$
	static Class cachedEditAdapterClass;
	public EditAdapterImpl() {
		super();
	}
	public boolean isAdapterForType(Object type) {
		// Class equality is exact, so a subtype or supertype of EditAdapter gives false.
		return type.equals(adapterCass);
	}
	/**
	 * Empty, so node changes never affect this adapter.
	 */
	public void notifyChanged(INodeNotifier notifier, int eventType, Object feature, Object oldValue, Object newValue, int pos) {
	}
	static Class loadClass(String className) {
		try {
			return Class.forName(className);
		}
		catch (ClassNotFoundException ex) {
			throw new NoClassDefFoundError(ex.getMessage());
		}
	}
}
