package com.ibm.etools.portal.internal.model.base.provider;

import com.ibm.etools.portal.internal.model.base.BasePackage;
import com.ibm.etools.portal.internal.model.base.Description;
import com.ibm.etools.portal.internal.model.base.NlsString;
import com.ibm.etools.portal.internal.model.base.Parameter;
import com.ibm.etools.portal.internal.model.base.Title;

import java.util.ArrayList;
import java.util.Collection;

import org.eclipse.emf.common.notify.Adapter;
import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.common.notify.Notifier;
import org.eclipse.emf.common.notify.impl.AdapterFactoryImpl;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.edit.provider.ChangeNotifier;
import org.eclipse.emf.edit.provider.ComposeableAdapterFactory;
import org.eclipse.emf.edit.provider.ComposedAdapterFactory;
import org.eclipse.emf.edit.provider.Disposable;
import org.eclipse.emf.edit.provider.IChangeNotifier;
import org.eclipse.emf.edit.provider.IDisposable;
import org.eclipse.emf.edit.provider.IItemLabelProvider;
import org.eclipse.emf.edit.provider.INotifyChangedListener;
import org.eclipse.emf.edit.provider.IStructuredItemContentProvider;
import org.eclipse.emf.edit.provider.ITreeItemContentProvider;

/**
 * The factory of the item providers of the base model (titles, descriptions, their localized
 * strings and parameters), composed with the topology item providers by the topology fragment
 * export and import pages (ExportTopologyFragmentPage, ImportTopologyFragmentDestinationPage).
 * Written for those callers: their tree shows the titles and descriptions of layout trees, and
 * their PortalAdapterFactoryContentProvider adapts titles, localized strings and parameters so
 * that changes to them reach the viewer. The adapters convert EMF notifications into calls to
 * {@link #fireNotifyChanged fireNotifyChanged}; one adapter is shared by all instances of a class.
 */
public class BaseItemProviderAdapterFactory extends AdapterFactoryImpl
		implements ComposeableAdapterFactory, IChangeNotifier, IDisposable {

	/**
	 * This keeps track of the root adapter factory that delegates to this adapter factory.
	 */
	protected ComposedAdapterFactory parentAdapterFactory;

	/**
	 * This is used to implement {@link IChangeNotifier}.
	 */
	protected IChangeNotifier changeNotifier = new ChangeNotifier();

	/**
	 * This keeps track of all the supported types checked by {@link #isFactoryForType isFactoryForType}.
	 */
	protected Collection supportedTypes = new ArrayList();

	/**
	 * This is used to store all the item providers created.
	 */
	protected Disposable disposable = new Disposable();

	protected TitleItemProvider titleItemProvider;

	protected DescriptionItemProvider descriptionItemProvider;

	protected NlsStringItemProvider nlsStringItemProvider;

	protected ParameterItemProvider parameterItemProvider;

	public BaseItemProviderAdapterFactory() {
		supportedTypes.add(IStructuredItemContentProvider.class);
		supportedTypes.add(ITreeItemContentProvider.class);
		supportedTypes.add(IItemLabelProvider.class);
	}

	/**
	 * The base package, an object of the base model, or one of the supported provider interfaces.
	 * A base model object is accepted as a type because the content provider adapts titles and
	 * parameters with the object itself as the key.
	 */
	public boolean isFactoryForType(Object type) {
		if (type == BasePackage.eINSTANCE) {
			return true;
		}
		if (type instanceof EObject) {
			return ((EObject) type).eClass().getEPackage() == BasePackage.eINSTANCE;
		}
		return supportedTypes.contains(type);
	}

	/**
	 * This implementation substitutes the factory itself as the key for the requested type.
	 */
	public Adapter adapt(Notifier notifier, Object type) {
		return super.adapt(notifier, this);
	}

	/**
	 * This returns the adapter for a supported type, or <code>null</code> if the type is a class
	 * the adapter is not an instance of.
	 */
	public Object adapt(Object object, Object type) {
		if (isFactoryForType(type)) {
			Object adapter = super.adapt(object, type);
			if (!(type instanceof Class) || (((Class) type).isInstance(adapter))) {
				return adapter;
			}
		}
		return null;
	}

	/**
	 * Creates, or reuses, the item provider of the base model class of the target; other objects
	 * get none.
	 */
	protected Adapter createAdapter(Notifier target) {
		if (target instanceof Title) {
			if (titleItemProvider == null) {
				titleItemProvider = new TitleItemProvider(this);
				disposable.add(titleItemProvider);
			}
			return titleItemProvider;
		}
		if (target instanceof Description) {
			if (descriptionItemProvider == null) {
				descriptionItemProvider = new DescriptionItemProvider(this);
				disposable.add(descriptionItemProvider);
			}
			return descriptionItemProvider;
		}
		if (target instanceof NlsString) {
			if (nlsStringItemProvider == null) {
				nlsStringItemProvider = new NlsStringItemProvider(this);
				disposable.add(nlsStringItemProvider);
			}
			return nlsStringItemProvider;
		}
		if (target instanceof Parameter) {
			if (parameterItemProvider == null) {
				parameterItemProvider = new ParameterItemProvider(this);
				disposable.add(parameterItemProvider);
			}
			return parameterItemProvider;
		}
		return null;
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

	public void addListener(INotifyChangedListener notifyChangedListener) {
		changeNotifier.addListener(notifyChangedListener);
	}

	public void removeListener(INotifyChangedListener notifyChangedListener) {
		changeNotifier.removeListener(notifyChangedListener);
	}

	/**
	 * This fires the notification to the listeners and also to the parent, if a parent exists.
	 */
	public void fireNotifyChanged(Notification notification) {
		changeNotifier.fireNotifyChanged(notification);

		if (parentAdapterFactory != null) {
			parentAdapterFactory.fireNotifyChanged(notification);
		}
	}

	/**
	 * This disposes all of the item providers created by this factory.
	 */
	public void dispose() {
		disposable.dispose();
	}
}
