package com.ibm.etools.iseries.dds.dom.dev.dspkwd.provider;

import com.ibm.etools.iseries.dds.dom.dev.dspkwd.util.DspkwdAdapterFactory;
import com.ibm.etools.iseries.dds.dom.dev.provider.ConditionableKeywordItemProvider;
import com.ibm.etools.iseries.dds.dom.dev.provider.DisplaySizeConditionableKeywordItemProvider;
import com.ibm.etools.iseries.dds.dom.dev.provider.HelpContentItemProvider;
import com.ibm.etools.iseries.dds.dom.provider.KeywordItemProvider;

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
 * Adapter factory for the keywords of display files. Each keyword is shown by the item provider of
 * its keyword kind: conditionable (with its option indicators as child), conditioned by display
 * size, help content, or a plain keyword.
 */
public class DspkwdItemProviderAdapterFactory extends DspkwdAdapterFactory implements ComposeableAdapterFactory, IChangeNotifier {
	public static final String copyright = " (c) Copyright Example Vendor 2005. All rights reserved."; //$NON-NLS-1$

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
	public DspkwdItemProviderAdapterFactory() {
		supportedTypes.add(classIStructuredItemContentProvider == null ? (classIStructuredItemContentProvider = loadClass("org.eclipse.emf.edit.provider.IStructuredItemContentProvider")) :  classIStructuredItemContentProvider);
		supportedTypes.add(classITreeItemContentProvider == null ? (classITreeItemContentProvider = loadClass("org.eclipse.emf.edit.provider.ITreeItemContentProvider")) :  classITreeItemContentProvider);
		supportedTypes.add(classIItemPropertySource == null ? (classIItemPropertySource = loadClass("org.eclipse.emf.edit.provider.IItemPropertySource")) :  classIItemPropertySource);
		supportedTypes.add(classIEditingDomainItemProvider == null ? (classIEditingDomainItemProvider = loadClass("org.eclipse.emf.edit.provider.IEditingDomainItemProvider")) :  classIEditingDomainItemProvider);
		supportedTypes.add(classIItemLabelProvider == null ? (classIItemLabelProvider = loadClass("org.eclipse.emf.edit.provider.IItemLabelProvider")) :  classIItemLabelProvider);
	}

	/**
	 * This keeps track of the one adapter used for all {@link com.ibm.etools.iseries.dds.dom.Keyword} instances.
	 */
	protected KeywordItemProvider keywordItemProvider;

	/**
	 * This creates an adapter for a {@link com.ibm.etools.iseries.dds.dom.Keyword}.
	 * A keyword class of this package without a provider of its own is served by the provider of
	 * its nearest keyword supertype.
	 */
	public Adapter createKeywordAdapter() {
		if (keywordItemProvider == null) {
			keywordItemProvider = new KeywordItemProvider(this);
		}

		return keywordItemProvider;
	}

	/**
	 * This keeps track of the one adapter used for all {@link com.ibm.etools.iseries.dds.dom.dev.ConditionableKeyword} instances.
	 */
	protected ConditionableKeywordItemProvider conditionableKeywordItemProvider;

	/**
	 * This creates an adapter for a {@link com.ibm.etools.iseries.dds.dom.dev.ConditionableKeyword}.
	 */
	public Adapter createConditionableKeywordAdapter() {
		if (conditionableKeywordItemProvider == null) {
			conditionableKeywordItemProvider = new ConditionableKeywordItemProvider(this);
		}

		return conditionableKeywordItemProvider;
	}

	/**
	 * This keeps track of the one adapter used for all {@link com.ibm.etools.iseries.dds.dom.dev.DisplaySizeConditionableKeyword} instances.
	 */
	protected DisplaySizeConditionableKeywordItemProvider displaySizeConditionableKeywordItemProvider;

	/**
	 * This creates an adapter for a {@link com.ibm.etools.iseries.dds.dom.dev.DisplaySizeConditionableKeyword}.
	 */
	public Adapter createDisplaySizeConditionableKeywordAdapter() {
		if (displaySizeConditionableKeywordItemProvider == null) {
			displaySizeConditionableKeywordItemProvider = new DisplaySizeConditionableKeywordItemProvider(this);
		}

		return displaySizeConditionableKeywordItemProvider;
	}

	/**
	 * This keeps track of the one adapter used for all {@link com.ibm.etools.iseries.dds.dom.dev.HelpContent} instances.
	 */
	protected HelpContentItemProvider helpContentItemProvider;

	/**
	 * This creates an adapter for a {@link com.ibm.etools.iseries.dds.dom.dev.HelpContent}.
	 */
	public Adapter createHelpContentAdapter() {
		if (helpContentItemProvider == null) {
			helpContentItemProvider = new HelpContentItemProvider(this);
		}

		return helpContentItemProvider;
	}

	/**
	 * This returns the root adapter factory that contains this factory.
	 */
	public ComposeableAdapterFactory getRootAdapterFactory() {
		return parentAdapterFactory == null ? this : parentAdapterFactory.getRootAdapterFactory();
	}

	/**
	 * This sets the composed adapter factory that contains this factory.
	 */
	public void setParentAdapterFactory(ComposedAdapterFactory parentAdapterFactory) {
		this.parentAdapterFactory = parentAdapterFactory;
	}

	/**
	 * This implementation substitutes the factory itself as the key for the adapter.
	 */
	public Adapter adapt(Notifier notifier, Object type) {
		return super.adapt(notifier, this);
	}

	/**
	 * This returns whether this factory is valid for the type of object.
	 */
	public boolean isFactoryForType(Object type) {
		return supportedTypes.contains(type) || super.isFactoryForType(type);
	}

	/**
	 * This returns the adapter only if it is an instance of the requested type.
	 */
	public Object adapt(Object object, Object type) {
		if (isFactoryForType(type)) {
			Object adapter = super.adapt(object, type);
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

	static Class loadClass(String className) {
		try {
			return Class.forName(className);
		} catch (ClassNotFoundException e) {
			throw new NoClassDefFoundError(e.getMessage());
		}
	}
}
