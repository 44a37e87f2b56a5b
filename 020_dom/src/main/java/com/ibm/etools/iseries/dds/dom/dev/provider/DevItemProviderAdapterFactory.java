package com.ibm.etools.iseries.dds.dom.dev.provider;

import com.ibm.etools.iseries.dds.dom.dev.util.DevAdapterFactory;

import java.util.ArrayList;
import java.util.Collection;

import org.eclipse.emf.common.notify.Adapter;
import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.common.notify.Notifier;
import org.eclipse.emf.edit.provider.ChangeNotifier;
import org.eclipse.emf.edit.provider.ComposeableAdapterFactory;
import org.eclipse.emf.edit.provider.ComposedAdapterFactory;
import org.eclipse.emf.edit.provider.IChangeNotifier;
import org.eclipse.emf.edit.provider.INotifyChangedListener;

/**
 * Adapter factory for the dev model that hands out one shared item provider per model class and
 * forwards change notifications to its listeners and to any parent composed factory.
 */
public class DevItemProviderAdapterFactory extends DevAdapterFactory implements ComposeableAdapterFactory, IChangeNotifier {
	public static final String copyright = " (c) Copyright Sample Vendor Inc. 2005. All rights reserved.";
	
	/**
	 * This keeps track of the root adapter factory that delegates to this adapter factory. 
	 */
	protected ComposedAdapterFactory parentAdapterFactory;

	/**
	 * This is used to implement {@link org.eclipse.emf.edit.provider.IChangeNotifier}.
	 */
	protected IChangeNotifier changeNotifier = new ChangeNotifier();

	/**
	 * This keeps track of all the supported types checked by {@link #isFactoryForType isFactoryForType}.
	 */
	protected Collection supportedTypes = new ArrayList();

	/**
	 * This constructs an instance.
	 */
	public DevItemProviderAdapterFactory() {
		// Each interface Class is loaded once and cached in a static field, so later instances
		// reuse it; a missing class surfaces as NoClassDefFoundError from loadClass.
		supportedTypes.add(classIStructuredItemContentProvider == null ? (classIStructuredItemContentProvider = loadClass("org.eclipse.emf.edit.provider.IStructuredItemContentProvider")) :  classIStructuredItemContentProvider);
		supportedTypes.add(classITreeItemContentProvider == null ? (classITreeItemContentProvider = loadClass("org.eclipse.emf.edit.provider.ITreeItemContentProvider")) :  classITreeItemContentProvider);
		supportedTypes.add(classIItemPropertySource == null ? (classIItemPropertySource = loadClass("org.eclipse.emf.edit.provider.IItemPropertySource")) :  classIItemPropertySource);
		supportedTypes.add(classIEditingDomainItemProvider == null ? (classIEditingDomainItemProvider = loadClass("org.eclipse.emf.edit.provider.IEditingDomainItemProvider")) :  classIEditingDomainItemProvider);
		supportedTypes.add(classIItemLabelProvider == null ? (classIItemLabelProvider = loadClass("org.eclipse.emf.edit.provider.IItemLabelProvider")) :  classIItemLabelProvider);
	}

	/**
	 * This keeps track of the one adapter used for all {@link com.ibm.etools.iseries.dds.dom.dev.ConditionableKeyword} instances.
	 */
	protected ConditionableKeywordItemProvider conditionableKeywordItemProvider;

	/**
	 * This creates an adapter for a {@link com.ibm.etools.iseries.dds.dom.dev.ConditionableKeyword}.
	 */
	public Adapter createConditionableKeywordAdapter() {
		// Lazily created and then reused, so every ConditionableKeyword shares one stateless
		// provider; per-object state must not live in the provider.
		if (conditionableKeywordItemProvider == null) {
			conditionableKeywordItemProvider= new ConditionableKeywordItemProvider(this);
		}

		return conditionableKeywordItemProvider;
	}

	/**
	 * This keeps track of the one adapter used for all {@link com.ibm.etools.iseries.dds.dom.dev.DspfField} instances.
	 */
	protected DspfFieldItemProvider dspfFieldItemProvider;

	/**
	 * This creates an adapter for a {@link com.ibm.etools.iseries.dds.dom.dev.DspfField}.
	 */
	public Adapter createDspfFieldAdapter() {
		// Created on first request only; all DspfField objects share this single provider
		// instance.
		if (dspfFieldItemProvider == null) {
			dspfFieldItemProvider= new DspfFieldItemProvider(this);
		}

		return dspfFieldItemProvider;
	}

	/**
	 * This keeps track of the one adapter used for all {@link com.ibm.etools.iseries.dds.dom.dev.DspfFileLevel} instances.
	 */
	protected DspfFileLevelItemProvider dspfFileLevelItemProvider;

	/**
	 * This creates an adapter for a {@link com.ibm.etools.iseries.dds.dom.dev.DspfFileLevel}.
	 */
	public Adapter createDspfFileLevelAdapter() {
		if (dspfFileLevelItemProvider == null) {
			dspfFileLevelItemProvider= new DspfFileLevelItemProvider(this);
		}

		return dspfFileLevelItemProvider;
	}

	/**
	 * This keeps track of the one adapter used for all {@link com.ibm.etools.iseries.dds.dom.dev.DspfRecord} instances.
	 */
	protected DspfRecordItemProvider dspfRecordItemProvider;

	/**
	 * This creates an adapter for a {@link com.ibm.etools.iseries.dds.dom.dev.DspfRecord}.
	 */
	public Adapter createDspfRecordAdapter() {
		// The same provider instance is returned for every DspfRecord, so its cached descriptor
		// and feature lists are shared across objects.
		if (dspfRecordItemProvider == null) {
			dspfRecordItemProvider= new DspfRecordItemProvider(this);
		}

		return dspfRecordItemProvider;
	}

	/**
	 * This keeps track of the one adapter used for all {@link com.ibm.etools.iseries.dds.dom.dev.HelpSpecification} instances.
	 */
	protected HelpSpecificationItemProvider helpSpecificationItemProvider;

	/**
	 * This creates an adapter for a {@link com.ibm.etools.iseries.dds.dom.dev.HelpSpecification}.
	 */
	public Adapter createHelpSpecificationAdapter() {
		if (helpSpecificationItemProvider == null) {
			helpSpecificationItemProvider= new HelpSpecificationItemProvider(this);
		}

		return helpSpecificationItemProvider;
	}

	/**
	 * This keeps track of the one adapter used for all {@link com.ibm.etools.iseries.dds.dom.dev.IndicatorCondition} instances.
	 */
	protected IndicatorConditionItemProvider indicatorConditionItemProvider;

	/**
	 * This creates an adapter for a {@link com.ibm.etools.iseries.dds.dom.dev.IndicatorCondition}.
	 */
	public Adapter createIndicatorConditionAdapter() {
		if (indicatorConditionItemProvider == null) {
			indicatorConditionItemProvider= new IndicatorConditionItemProvider(this);
		}

		return indicatorConditionItemProvider;
	}

	/**
	 * This keeps track of the one adapter used for all {@link com.ibm.etools.iseries.dds.dom.dev.DisplaySizeCondition} instances.
	 */
	protected DisplaySizeConditionItemProvider displaySizeConditionItemProvider;

	/**
	 * This creates an adapter for a {@link com.ibm.etools.iseries.dds.dom.dev.DisplaySizeCondition}.
	 */
	public Adapter createDisplaySizeConditionAdapter() {
		if (displaySizeConditionItemProvider == null) {
			displaySizeConditionItemProvider= new DisplaySizeConditionItemProvider(this);
		}

		return displaySizeConditionItemProvider;
	}

	/**
	 * This keeps track of the one adapter used for all {@link com.ibm.etools.iseries.dds.dom.dev.PrtfConstant} instances.
	 */
	protected PrtfConstantItemProvider prtfConstantItemProvider;

	/**
	 * This creates an adapter for a {@link com.ibm.etools.iseries.dds.dom.dev.PrtfConstant}.
	 */
	public Adapter createPrtfConstantAdapter() {
		if (prtfConstantItemProvider == null) {
			prtfConstantItemProvider= new PrtfConstantItemProvider(this);
		}

		return prtfConstantItemProvider;
	}

	/**
	 * This keeps track of the one adapter used for all {@link com.ibm.etools.iseries.dds.dom.dev.FieldPosition} instances.
	 */
	protected FieldPositionItemProvider fieldPositionItemProvider;

	/**
	 * This creates an adapter for a {@link com.ibm.etools.iseries.dds.dom.dev.FieldPosition}.
	 */
	public Adapter createFieldPositionAdapter() {
		if (fieldPositionItemProvider == null) {
			fieldPositionItemProvider= new FieldPositionItemProvider(this);
		}

		return fieldPositionItemProvider;
	}

	/**
	 * This keeps track of the one adapter used for all {@link com.ibm.etools.iseries.dds.dom.dev.PrtfField} instances.
	 */
	protected PrtfFieldItemProvider prtfFieldItemProvider;

	/**
	 * This creates an adapter for a {@link com.ibm.etools.iseries.dds.dom.dev.PrtfField}.
	 */
	public Adapter createPrtfFieldAdapter() {
		if (prtfFieldItemProvider == null) {
			prtfFieldItemProvider= new PrtfFieldItemProvider(this);
		}

		return prtfFieldItemProvider;
	}

	/**
	 * This keeps track of the one adapter used for all {@link com.ibm.etools.iseries.dds.dom.dev.PrtfFileLevel} instances.
	 */
	protected PrtfFileLevelItemProvider prtfFileLevelItemProvider;

	/**
	 * This creates an adapter for a {@link com.ibm.etools.iseries.dds.dom.dev.PrtfFileLevel}.
	 */
	public Adapter createPrtfFileLevelAdapter() {
		if (prtfFileLevelItemProvider == null) {
			prtfFileLevelItemProvider= new PrtfFileLevelItemProvider(this);
		}

		return prtfFileLevelItemProvider;
	}

	/**
	 * This keeps track of the one adapter used for all {@link com.ibm.etools.iseries.dds.dom.dev.PrtfRecord} instances.
	 */
	protected PrtfRecordItemProvider prtfRecordItemProvider;

	/**
	 * This creates an adapter for a {@link com.ibm.etools.iseries.dds.dom.dev.PrtfRecord}.
	 */
	public Adapter createPrtfRecordAdapter() {
		if (prtfRecordItemProvider == null) {
			prtfRecordItemProvider= new PrtfRecordItemProvider(this);
		}

		return prtfRecordItemProvider;
	}

	/**
	 * This keeps track of the one adapter used for all {@link com.ibm.etools.iseries.dds.dom.dev.DspfConstant} instances.
	 */
	protected DspfConstantItemProvider dspfConstantItemProvider;

	/**
	 * This creates an adapter for a {@link com.ibm.etools.iseries.dds.dom.dev.DspfConstant}.
	 */
	public Adapter createDspfConstantAdapter() {
		if (dspfConstantItemProvider == null) {
			dspfConstantItemProvider= new DspfConstantItemProvider(this);
		}

		return dspfConstantItemProvider;
	}

	/**
	 * This keeps track of the one adapter used for all {@link com.ibm.etools.iseries.dds.dom.dev.DisplaySizeConditionableKeyword} instances.
	 */
	protected DisplaySizeConditionableKeywordItemProvider displaySizeConditionableKeywordItemProvider;

	/**
	 * This creates an adapter for a {@link com.ibm.etools.iseries.dds.dom.dev.DisplaySizeConditionableKeyword}.
	 */
	public Adapter createDisplaySizeConditionableKeywordAdapter() {
		// Lazily created on first use and reused afterwards, like the other providers.
		if (displaySizeConditionableKeywordItemProvider == null) {
			displaySizeConditionableKeywordItemProvider= new DisplaySizeConditionableKeywordItemProvider(this);
		}

		return displaySizeConditionableKeywordItemProvider;
	}

	/**
	 * This returns the root adapter factory that contains this factory.
	 */
	public ComposeableAdapterFactory getRootAdapterFactory() {
		// Walks up the parent chain, so a nested factory returns the outermost composed factory;
		// with no parent this factory is its own root.
		return parentAdapterFactory == null ? this : parentAdapterFactory.getRootAdapterFactory();
	}

	/**
	 * This sets the composed adapter factory that contains this factory.
	 */
	public void setParentAdapterFactory(ComposedAdapterFactory parentAdapterFactory) {
		// Passing null detaches the factory, after which it is its own root and notifications stop
		// going upward.
		this.parentAdapterFactory = parentAdapterFactory;
	}

	/**
	 * This implementation substitutes the factory itself as the key for the adapter.
	 */
	public Adapter adapt(Notifier notifier, Object type) {
		// Keying the adapter by this factory rather than by the requested type means one adapter
		// per notifier for all supported interfaces, so repeated calls with different types do not
		// attach duplicate adapters.
		return super.adapt(notifier, this);
	}

	/**
	 * This returns whether this factory is valid for the type of object.
	 */
	public boolean isFactoryForType(Object type) {
		// Accepts the five item provider interfaces listed in the constructor as well as whatever
		// the base factory accepts, such as the model package.
		return supportedTypes.contains(type) || super.isFactoryForType(type);
	}

	/**
	 * This returns the adapter only if it is an instance of the requested type.
	 */
	public Object adapt(Object object, Object type) {
		// Unsupported types yield null without creating an adapter.
		if (isFactoryForType(type)) {
			Object adapter = super.adapt(object, type);
			// Non-Class types pass through unchecked; for a Class, an adapter that does not
			// implement it is discarded and null is returned.
			if (!(type instanceof Class) || (((Class)type).isInstance(adapter))) {
				return adapter;
			}
		}

		return null;
	}

	/**
	 * This adds a listener.
	 */
	public void addListener(INotifyChangedListener notifyChangedListener) {
		changeNotifier.addListener(notifyChangedListener);
	}

	/**
	 * This removes a listener.
	 */
	public void removeListener(INotifyChangedListener notifyChangedListener) {
		changeNotifier.removeListener(notifyChangedListener);
	}

	/**
	 * This delegates to {@link #changeNotifier} and to {@link #parentAdapterFactory}.
	 */
	public void fireNotifyChanged(Notification notification) {
		// Local listeners are notified before the parent, so parent listeners see the change after
		// this factory's own listeners.
		changeNotifier.fireNotifyChanged(notification);

		if (parentAdapterFactory != null) {
			parentAdapterFactory.fireNotifyChanged(notification);
		}
	}

	static Class classIStructuredItemContentProvider;
	static Class classITreeItemContentProvider;
	static Class classIItemPropertySource;
	static Class classIEditingDomainItemProvider;
	static Class classIItemLabelProvider;

	/**
	 * Converts the checked ClassNotFoundException into an Error so the call can sit inside field
	 * initializer expressions.
	 */
	static Class loadClass(String className) {
		try {
			return Class.forName(className);
		} catch (ClassNotFoundException e) {
			throw new NoClassDefFoundError(e.getMessage());
		}
	}
}
