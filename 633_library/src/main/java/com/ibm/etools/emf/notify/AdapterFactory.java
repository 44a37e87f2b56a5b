package com.ibm.etools.emf.notify;

/**
 * Own library (com.ibm.etools.emf): makes the adapters of one type for notifiers.
 */
public interface AdapterFactory {

	boolean isFactoryForType(Object type);

	/** The adapter of the given type on the object, made and added when it has none yet. */
	Object adapt(Object object, Object type);

	/** The adapter of the given type on the notifier, made and added when it has none yet. */
	Adapter adapt(Notifier target, Object type);

	/** Makes a new adapter of the given type and adds it to the notifier. */
	Adapter adaptNew(Notifier target, Object type);
}
