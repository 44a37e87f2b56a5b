/*
 * Supplies instantiation adapters for the key IInstantiationAdapter.ADAPTER_KEY. createAdapter
 * returns one of two shared static adapters, chosen by whether the notifier is a JavaClass or a
 * JavaDataType, and null for any other notifier. adaptAllNew passes that same key to the base
 * factory's adaptNew.
 */
package com.ibm.etools.java.instantiation.base;

import com.ibm.etools.emf.notify.Adapter;
import com.ibm.etools.emf.notify.Notifier;
import com.ibm.etools.emf.notify.impl.AbstractAdapterFactoryImpl;
import com.ibm.etools.java.JavaClass;
import com.ibm.etools.java.JavaDataType;
import com.ibm.etools.java.instantiation.IInstantiationAdapter;

public class DefaultJavaInstantiationAdapterFactory extends AbstractAdapterFactoryImpl {

	public static final String copyright = "(c) Copyright IBM Corporation 2002.";

	/**
	 * These are single shared instances: every JavaClass gets the same object adapter and every
	 * JavaDataType the same data-type adapter, so neither adapter keeps a per-target field.
	 */
	static final JavaObjectAdapter sObjectAdapter = new JavaObjectAdapter();
	static final JavaDataTypeAdapter sDataTypeAdapter =
		new JavaDataTypeAdapter();


	public DefaultJavaInstantiationAdapterFactory(boolean shouldRegister) {
		super(shouldRegister);
	}
	
	/**
	 * Creates adapters for this factory on all nodes in the set that do not already
	 * have one.
	 *
	 * @param notifier A registered notifier
	 */
	public void adaptAllNew(Notifier notifier) {
		adaptNew(notifier, IInstantiationAdapter.ADAPTER_KEY);
	}

	public boolean isFactoryForType(Object type) {
		return IInstantiationAdapter.ADAPTER_KEY.equals(type);
	}

	/**
	 * The type argument is not consulted; the choice rests only on the notifier's class, with
	 * JavaClass tested before JavaDataType.
	 */
	public Adapter createAdapter(Notifier notifier, Object type) {

		if (notifier instanceof JavaClass)
			return sObjectAdapter;
		else if (notifier instanceof JavaDataType)
			return sDataTypeAdapter;
		else
			return null;

	}
}
