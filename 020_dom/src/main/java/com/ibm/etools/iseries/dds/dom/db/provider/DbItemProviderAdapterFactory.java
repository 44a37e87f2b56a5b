package com.ibm.etools.iseries.dds.dom.db.provider;

import com.ibm.etools.iseries.dds.dom.db.util.DbAdapterFactory;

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
 * Adapter factory for the database file model (physical and logical files) that hands out one shared
 * item provider per model class and forwards change notifications to its listeners and to any
 * parent composed factory.
 */
public class DbItemProviderAdapterFactory extends DbAdapterFactory implements ComposeableAdapterFactory, IChangeNotifier {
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
	public DbItemProviderAdapterFactory() {
		supportedTypes.add(classIStructuredItemContentProvider == null ? (classIStructuredItemContentProvider = loadClass("org.eclipse.emf.edit.provider.IStructuredItemContentProvider")) :  classIStructuredItemContentProvider);
		supportedTypes.add(classITreeItemContentProvider == null ? (classITreeItemContentProvider = loadClass("org.eclipse.emf.edit.provider.ITreeItemContentProvider")) :  classITreeItemContentProvider);
		supportedTypes.add(classIItemPropertySource == null ? (classIItemPropertySource = loadClass("org.eclipse.emf.edit.provider.IItemPropertySource")) :  classIItemPropertySource);
		supportedTypes.add(classIEditingDomainItemProvider == null ? (classIEditingDomainItemProvider = loadClass("org.eclipse.emf.edit.provider.IEditingDomainItemProvider")) :  classIEditingDomainItemProvider);
		supportedTypes.add(classIItemLabelProvider == null ? (classIItemLabelProvider = loadClass("org.eclipse.emf.edit.provider.IItemLabelProvider")) :  classIItemLabelProvider);
	}

	/**
	 * This keeps track of the one adapter used for all {@link com.ibm.etools.iseries.dds.dom.db.DbFileLevel} instances.
	 */
	protected DbFileLevelItemProvider dbFileLevelItemProvider;

	/**
	 * This creates an adapter for a {@link com.ibm.etools.iseries.dds.dom.db.DbFileLevel}.
	 */
	public Adapter createDbFileLevelAdapter() {
		if (dbFileLevelItemProvider == null) {
			dbFileLevelItemProvider = new DbFileLevelItemProvider(this);
		}

		return dbFileLevelItemProvider;
	}

	/**
	 * This keeps track of the one adapter used for all {@link com.ibm.etools.iseries.dds.dom.db.DbRecord} instances.
	 */
	protected DbRecordItemProvider dbRecordItemProvider;

	/**
	 * This creates an adapter for a {@link com.ibm.etools.iseries.dds.dom.db.DbRecord}.
	 */
	public Adapter createDbRecordAdapter() {
		if (dbRecordItemProvider == null) {
			dbRecordItemProvider = new DbRecordItemProvider(this);
		}

		return dbRecordItemProvider;
	}

	/**
	 * This keeps track of the one adapter used for all {@link com.ibm.etools.iseries.dds.dom.db.Join} instances.
	 */
	protected JoinItemProvider joinItemProvider;

	/**
	 * This creates an adapter for a {@link com.ibm.etools.iseries.dds.dom.db.Join}.
	 */
	public Adapter createJoinAdapter() {
		if (joinItemProvider == null) {
			joinItemProvider = new JoinItemProvider(this);
		}

		return joinItemProvider;
	}

	/**
	 * This keeps track of the one adapter used for all {@link com.ibm.etools.iseries.dds.dom.db.Key} instances.
	 */
	protected KeyItemProvider keyItemProvider;

	/**
	 * This creates an adapter for a {@link com.ibm.etools.iseries.dds.dom.db.Key}.
	 */
	public Adapter createKeyAdapter() {
		if (keyItemProvider == null) {
			keyItemProvider = new KeyItemProvider(this);
		}

		return keyItemProvider;
	}

	/**
	 * This keeps track of the one adapter used for all {@link com.ibm.etools.iseries.dds.dom.db.LfField} instances.
	 */
	protected LfFieldItemProvider lfFieldItemProvider;

	/**
	 * This creates an adapter for a {@link com.ibm.etools.iseries.dds.dom.db.LfField}.
	 */
	public Adapter createLfFieldAdapter() {
		if (lfFieldItemProvider == null) {
			lfFieldItemProvider = new LfFieldItemProvider(this);
		}

		return lfFieldItemProvider;
	}

	/**
	 * This keeps track of the one adapter used for all {@link com.ibm.etools.iseries.dds.dom.db.LfRecord} instances.
	 */
	protected LfRecordItemProvider lfRecordItemProvider;

	/**
	 * This creates an adapter for a {@link com.ibm.etools.iseries.dds.dom.db.LfRecord}.
	 */
	public Adapter createLfRecordAdapter() {
		if (lfRecordItemProvider == null) {
			lfRecordItemProvider = new LfRecordItemProvider(this);
		}

		return lfRecordItemProvider;
	}

	/**
	 * This keeps track of the one adapter used for all {@link com.ibm.etools.iseries.dds.dom.db.PfField} instances.
	 */
	protected PfFieldItemProvider pfFieldItemProvider;

	/**
	 * This creates an adapter for a {@link com.ibm.etools.iseries.dds.dom.db.PfField}.
	 */
	public Adapter createPfFieldAdapter() {
		if (pfFieldItemProvider == null) {
			pfFieldItemProvider = new PfFieldItemProvider(this);
		}

		return pfFieldItemProvider;
	}

	/**
	 * This keeps track of the one adapter used for all {@link com.ibm.etools.iseries.dds.dom.db.RefAccPathInfo} instances.
	 */
	protected RefAccPathInfoItemProvider refAccPathInfoItemProvider;

	/**
	 * This creates an adapter for a {@link com.ibm.etools.iseries.dds.dom.db.RefAccPathInfo}.
	 */
	public Adapter createRefAccPathInfoAdapter() {
		if (refAccPathInfoItemProvider == null) {
			refAccPathInfoItemProvider = new RefAccPathInfoItemProvider(this);
		}

		return refAccPathInfoItemProvider;
	}

	/**
	 * This keeps track of the one adapter used for all {@link com.ibm.etools.iseries.dds.dom.db.SelectOmit} instances.
	 */
	protected SelectOmitItemProvider selectOmitItemProvider;

	/**
	 * This creates an adapter for a {@link com.ibm.etools.iseries.dds.dom.db.SelectOmit}.
	 */
	public Adapter createSelectOmitAdapter() {
		if (selectOmitItemProvider == null) {
			selectOmitItemProvider = new SelectOmitItemProvider(this);
		}

		return selectOmitItemProvider;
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
