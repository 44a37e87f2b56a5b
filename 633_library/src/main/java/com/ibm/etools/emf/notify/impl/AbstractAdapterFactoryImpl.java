package com.ibm.etools.emf.notify.impl;

import com.ibm.etools.emf.notify.Adapter;
import com.ibm.etools.emf.notify.Notifier;

/**
 * Own library (com.ibm.etools.emf): an adapter factory for subclasses that make their adapters in
 * createAdapter(target, type); when made to associate, each new adapter is added to its target, so the
 * target's getExistingAdapter finds it again.
 */
public abstract class AbstractAdapterFactoryImpl extends AdapterFactoryImpl {

	protected boolean associateAdapters;

	protected AbstractAdapterFactoryImpl(boolean associateAdapters) {
		super();
		this.associateAdapters = associateAdapters;
	}

	protected void associate(Adapter adapter, Notifier target) {
		if (associateAdapters)
			super.associate(adapter, target);
	}
}
