/*
 * Creates and caches one shared item provider per XML model type: the first request for a type
 * builds it, and later requests return the same instance. The constructor records six provider
 * interfaces in supportedTypes. adapt returns an adapter only when the requested type is supported
 * and, if the type is a Class, the adapter implements it. Change events passed to
 * fireNotifyChanged reach this factory's listeners first and then the parent composed factory, if
 * one has been set.
 */
package com.ibm.etools.mapping.util.provider.xml;

import com.ibm.etools.emf.edit.provider.ChangeNotifier;
import com.ibm.etools.emf.edit.provider.ComposeableAdapterFactory;
import com.ibm.etools.emf.edit.provider.ComposedAdapterFactory;
import com.ibm.etools.emf.edit.provider.IChangeNotifier;
import com.ibm.etools.emf.edit.provider.INotifyChangedListener;
import com.ibm.etools.emf.notify.Adapter;
import com.ibm.etools.emf.notify.Notifier;
import com.ibm.etools.xml.util.XMLAdapterFactory;

import java.util.ArrayList;
import java.util.Collection;

/**
 * The Adapter Factory for the model.
 */
public class XMLItemProviderAdapterFactory
	extends XMLAdapterFactory
	implements
		ComposeableAdapterFactory,
		IChangeNotifier {
	/**
	 * Stays null until setParentAdapterFactory is called, and while null this factory acts as its
	 * own root.
	 */
	protected ComposedAdapterFactory parentAdapterFactory;
	/**
	 * Each factory instance owns its own listener set, filled through addListener and emptied
	 * through removeListener.
	 */
	protected IChangeNotifier changeNotifier = new ChangeNotifier();
	protected Collection supportedTypes = new ArrayList();

	/**
	 * Create an instance of the adapter factory.
	 */
	public XMLItemProviderAdapterFactory() {
		// Each entry loads its interface only while the static field is still null; the assignment
		// inside the ternary stores the class and yields it in one step, so later factories reuse
		// the cached Class.
		supportedTypes.add(
			structuredItemContentProviderClass == null
				? (structuredItemContentProviderClass =
					loadClass("com.ibm.etools.emf.edit.provider.IStructuredItemContentProvider"))
				: structuredItemContentProviderClass);
		supportedTypes.add(
			treeItemContentProviderClass == null
				? (treeItemContentProviderClass = loadClass("com.ibm.etools.emf.edit.provider.ITreeItemContentProvider"))
				: treeItemContentProviderClass);
		supportedTypes.add(
			itemPropertySourceClass == null ? (itemPropertySourceClass = loadClass("com.ibm.etools.emf.edit.provider.IItemPropertySource")) : itemPropertySourceClass);
		supportedTypes.add(
			editingDomainItemProviderClass == null
				? (editingDomainItemProviderClass = loadClass("com.ibm.etools.emf.edit.provider.IEditingDomainItemProvider"))
				: editingDomainItemProviderClass);
		supportedTypes.add(itemLabelProviderClass == null ? (itemLabelProviderClass = loadClass("com.ibm.etools.emf.edit.provider.IItemLabelProvider")) : itemLabelProviderClass);
		supportedTypes.add(
			tableItemLabelProviderClass == null
				? (tableItemLabelProviderClass = loadClass("com.ibm.etools.emf.edit.provider.ITableItemLabelProvider"))
				: tableItemLabelProviderClass);
	}

	public ComposeableAdapterFactory getRootAdapterFactory() {
		// Walks up the chain of parents: with no parent this factory is the root, otherwise the
		// parent's root is returned.
		return parentAdapterFactory == null ? this : parentAdapterFactory.getRootAdapterFactory();
	}

	public void setParentAdapterFactory(ComposedAdapterFactory parentAdapterFactory) {
		this.parentAdapterFactory = parentAdapterFactory;
	}

	public boolean isFactoryForType(Object type) {
		// A type counts as supported if XMLAdapterFactory accepts it or it is one of the
		// interfaces added in the constructor.
		return super.isFactoryForType(type) || supportedTypes.contains(type);
	}

	public Object adapt(Object object, Object type) {
		if (isFactoryForType(type)) {
			Object adapter = super.adapt(object, type);
			// Types that are not a Class pass unchecked, but when the type is a Class, an adapter
			// that does not implement it gives null instead of an object of the wrong type.
			if (!(type instanceof Class) || ((Class) type).isInstance(adapter)) {
				return adapter;
			}
		}

		return null;
	}

	public Adapter adapt(Notifier notifier, Object type) {
		// The requested type is ignored, and this factory is handed to the superclass as the
		// adapter key.
		return super.adapt(notifier, this);
	}

	protected XMLAttributeItemProvider xmlAttributeItemProvider;

	/**
	 * The single instance adapts every attribute it is asked for, so any state it holds is shared
	 * by all of them; the other create methods below follow the same pattern for their types.
	 */
	public Adapter createXMLAttributeAdapter() {
		if (xmlAttributeItemProvider == null) {
			xmlAttributeItemProvider = new XMLAttributeItemProvider(this);
		}

		return xmlAttributeItemProvider;
	}

	protected XMLNodeItemProvider xmlNodeItemProvider;

	public Adapter createXMLNodeAdapter() {
		if (xmlNodeItemProvider == null) {
			xmlNodeItemProvider = new XMLNodeItemProvider(this);
		}

		return xmlNodeItemProvider;
	}

	protected XMLCompositeItemProvider xmlCompositeItemProvider;

	public Adapter createXMLCompositeAdapter() {
		if (xmlCompositeItemProvider == null) {
			xmlCompositeItemProvider = new XMLCompositeItemProvider(this);
		}

		return xmlCompositeItemProvider;
	}

	protected XMLElementItemProvider xmlElementItemProvider;

	public Adapter createXMLElementAdapter() {
		if (xmlElementItemProvider == null) {
			xmlElementItemProvider = new XMLElementItemProvider(this);
		}

		return xmlElementItemProvider;
	}

	protected XMLDocumentFragmentItemProvider xmlDocumentFragmentItemProvider;

	public Adapter createXMLDocumentFragmentAdapter() {
		if (xmlDocumentFragmentItemProvider == null) {
			xmlDocumentFragmentItemProvider = new XMLDocumentFragmentItemProvider(this);
		}

		return xmlDocumentFragmentItemProvider;
	}

	protected XMLDocumentItemProvider xmlDocumentItemProvider;

	public Adapter createXMLDocumentAdapter() {
		if (xmlDocumentItemProvider == null) {
			xmlDocumentItemProvider = new XMLDocumentItemProvider(this);
		}

		return xmlDocumentItemProvider;
	}

	/* ------------- change notification implementation ----------------*/
	/**
	 * Add a lister for this factory's supported types.
	 */
	public void addListener(INotifyChangedListener notifyChangedListener) {
		changeNotifier.addListener(notifyChangedListener);
	}

	/**
	 * Remove a listener for this factory's supported types.
	 */
	public void removeListener(INotifyChangedListener notifyChangedListener) {
		changeNotifier.removeListener(notifyChangedListener);
	}

	/**
	 * Call fireNotifyChanged to notify all of the listeners to this factory.
	 */
	public void fireNotifyChanged(Object notifier, int eventType, Object feature, Object oldValue, Object newValue, int index) {
		// Local listeners are told first, then the same event goes to the parent so listeners on
		// the composed factory see it too.
		changeNotifier.fireNotifyChanged(notifier, eventType, feature, oldValue, newValue, index);

		if (parentAdapterFactory != null) {
			parentAdapterFactory.fireNotifyChanged(notifier, eventType, feature, oldValue, newValue, index);
		}
	}

	// Lazily resolved provider interfaces supported by this factory.
	static Class structuredItemContentProviderClass;

	static Class treeItemContentProviderClass;

	static Class itemPropertySourceClass;

	static Class editingDomainItemProviderClass;

	static Class itemLabelProviderClass;

	static Class tableItemLabelProviderClass;

	/**
	 * Loads the named class, turning a missing class into a NoClassDefFoundError.
	 */
	static Class loadClass(String s) {
		// The checked ClassNotFoundException is rethrown as an Error, so the constructor's inline
		// ternaries need no try block; a missing provider interface stops construction.
		try {
			return Class.forName(s);
		} catch (ClassNotFoundException e) {
			throw new NoClassDefFoundError(e.getMessage());
		}
	}

	public static final String copyright = "(c) Copyright Example Vendor 2000, 2001, 2002.";
}
