/*
 * Creates and caches the item providers that adapt SCLM model objects for display and editing, one
 * shared provider per model class, most of them built for the view type given at construction. It
 * can sit inside a ComposedAdapterFactory chain: adapt requests are filtered by the supported
 * interfaces, change notifications go to local listeners and then up to the parent, and dispose
 * releases whichever providers were created.
 */
package com.ibm.etools.team.sclm.bwb.model.sclm.provider;

import com.ibm.etools.team.sclm.bwb.model.sclm.util.SclmAdapterFactory;
import com.ibm.etools.team.sclm.bwb.model.view.SclmView;

import java.util.ArrayList;
import java.util.Collection;

import org.eclipse.emf.common.notify.Adapter;
import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.common.notify.Notifier;
import org.eclipse.emf.edit.provider.ChangeNotifier;
import org.eclipse.emf.edit.provider.ComposeableAdapterFactory;
import org.eclipse.emf.edit.provider.ComposedAdapterFactory;
import org.eclipse.emf.edit.provider.IChangeNotifier;
import org.eclipse.emf.edit.provider.IDisposable;
import org.eclipse.emf.edit.provider.IEditingDomainItemProvider;
import org.eclipse.emf.edit.provider.IItemLabelProvider;
import org.eclipse.emf.edit.provider.IItemPropertySource;
import org.eclipse.emf.edit.provider.INotifyChangedListener;
import org.eclipse.emf.edit.provider.IStructuredItemContentProvider;
import org.eclipse.emf.edit.provider.ITreeItemContentProvider;

/**
 * Makes the item providers of the SCLM model objects for one kind of view (tree, table...). One
 * provider per model class serves all its objects; the providers show what the view type asks
 * for.
 */
public class SclmItemProviderAdapterFactory extends SclmAdapterFactory
		implements ComposeableAdapterFactory, IChangeNotifier, IDisposable {

	/**
	 * Null while the factory stands alone; a composed factory sets it when this one is added, and
	 * it is then used both to find the root factory and to forward notifications.
	 */
	protected ComposedAdapterFactory parentAdapterFactory;

	protected IChangeNotifier changeNotifier = new ChangeNotifier();

	/**
	 * The item-provider interfaces this factory answers for; isFactoryForType accepts these in
	 * addition to whatever SclmAdapterFactory accepts.
	 */
	protected Collection<Object> supportedTypes = new ArrayList<Object>();

	/**
	 * Handed to each provider whose constructor takes a view type; the three filter providers are
	 * built without it.
	 */
	protected final SclmView.ViewType viewType;

	protected SclmGroupItemProvider sclmGroupItemProvider;
	protected SclmLanguageItemProvider sclmLanguageItemProvider;
	protected SclmMemberItemProvider sclmMemberItemProvider;
	protected SclmTypeItemProvider sclmTypeItemProvider;
	protected SclmFilterItemProvider sclmFilterItemProvider;
	protected SclmProjectItemProvider sclmProjectItemProvider;
	protected SclmArchdefFilterItemProvider sclmArchdefFilterItemProvider;
	protected SclmBaseFilterItemProvider sclmBaseFilterItemProvider;

	public SclmItemProviderAdapterFactory(SclmView.ViewType viewType) {
		this.viewType = viewType;
		supportedTypes.add(IEditingDomainItemProvider.class);
		supportedTypes.add(IStructuredItemContentProvider.class);
		supportedTypes.add(ITreeItemContentProvider.class);
		supportedTypes.add(IItemLabelProvider.class);
		supportedTypes.add(IItemPropertySource.class);
	}

	@Override
	public Adapter createSclmGroupAdapter() {
		// Created on first request and then reused, so one provider instance adapts every group
		// object this factory sees; the other create methods follow the same pattern.
		if (sclmGroupItemProvider == null) {
			sclmGroupItemProvider = new SclmGroupItemProvider(this, viewType);
		}
		return sclmGroupItemProvider;
	}

	@Override
	public Adapter createSclmLanguageAdapter() {
		if (sclmLanguageItemProvider == null) {
			sclmLanguageItemProvider = new SclmLanguageItemProvider(this, viewType);
		}
		return sclmLanguageItemProvider;
	}

	@Override
	public Adapter createSclmMemberAdapter() {
		if (sclmMemberItemProvider == null) {
			sclmMemberItemProvider = new SclmMemberItemProvider(this, viewType);
		}
		return sclmMemberItemProvider;
	}

	@Override
	public Adapter createSclmTypeAdapter() {
		if (sclmTypeItemProvider == null) {
			sclmTypeItemProvider = new SclmTypeItemProvider(this, viewType);
		}
		return sclmTypeItemProvider;
	}

	@Override
	public Adapter createSclmFilterAdapter() {
		if (sclmFilterItemProvider == null) {
			sclmFilterItemProvider = new SclmFilterItemProvider(this);
		}
		return sclmFilterItemProvider;
	}

	@Override
	public Adapter createSclmProjectAdapter() {
		if (sclmProjectItemProvider == null) {
			sclmProjectItemProvider = new SclmProjectItemProvider(this, viewType);
		}
		return sclmProjectItemProvider;
	}

	@Override
	public Adapter createSclmArchdefFilterAdapter() {
		if (sclmArchdefFilterItemProvider == null) {
			sclmArchdefFilterItemProvider = new SclmArchdefFilterItemProvider(this);
		}
		return sclmArchdefFilterItemProvider;
	}

	@Override
	public Adapter createSclmBaseFilterAdapter() {
		if (sclmBaseFilterItemProvider == null) {
			sclmBaseFilterItemProvider = new SclmBaseFilterItemProvider(this);
		}
		return sclmBaseFilterItemProvider;
	}

	public ComposeableAdapterFactory getRootAdapterFactory() {
		// Walks up the parent chain, so with nested composed factories the outermost one is
		// returned; a standalone factory returns itself.
		return parentAdapterFactory == null ? this : parentAdapterFactory.getRootAdapterFactory();
	}

	public void setParentAdapterFactory(ComposedAdapterFactory parentAdapterFactory) {
		this.parentAdapterFactory = parentAdapterFactory;
	}

	@Override
	public boolean isFactoryForType(Object type) {
		return supportedTypes.contains(type) || super.isFactoryForType(type);
	}

	@Override
	public Adapter adapt(Notifier notifier, Object type) {
		// Passes this factory rather than the requested type as the lookup key: item providers
		// match when the key is the factory that created them, so each notifier gets at most one
		// adapter from this factory, reused for every interface type.
		return super.adapt(notifier, this);
	}

	@Override
	public Object adapt(Object object, Object type) {
		// A type outside the accepted set yields null without creating an adapter; a Class type
		// also requires the adapter to implement it, while a non-Class type is returned as soon as
		// it is accepted.
		if (isFactoryForType(type)) {
			Object adapter = super.adapt(object, type);
			if (!(type instanceof Class<?>) || (((Class<?>) type).isInstance(adapter))) {
				return adapter;
			}
		}
		return null;
	}

	public void addListener(INotifyChangedListener notifyChangedListener) {
		changeNotifier.addListener(notifyChangedListener);
	}

	public void removeListener(INotifyChangedListener notifyChangedListener) {
		changeNotifier.removeListener(notifyChangedListener);
	}

	public void fireNotifyChanged(Notification notification) {
		// Local listeners hear first, then the parent forwards to its own listeners, so a viewer
		// registered on the root composed factory still sees changes coming from this factory's
		// providers.
		changeNotifier.fireNotifyChanged(notification);
		if (parentAdapterFactory != null) {
			parentAdapterFactory.fireNotifyChanged(notification);
		}
	}

	public void dispose() {
		// Providers never requested are still null and are skipped.
		if (sclmGroupItemProvider != null) sclmGroupItemProvider.dispose();
		if (sclmLanguageItemProvider != null) sclmLanguageItemProvider.dispose();
		if (sclmMemberItemProvider != null) sclmMemberItemProvider.dispose();
		if (sclmTypeItemProvider != null) sclmTypeItemProvider.dispose();
		if (sclmFilterItemProvider != null) sclmFilterItemProvider.dispose();
		if (sclmProjectItemProvider != null) sclmProjectItemProvider.dispose();
		if (sclmArchdefFilterItemProvider != null) sclmArchdefFilterItemProvider.dispose();
		if (sclmBaseFilterItemProvider != null) sclmBaseFilterItemProvider.dispose();
	}
}
