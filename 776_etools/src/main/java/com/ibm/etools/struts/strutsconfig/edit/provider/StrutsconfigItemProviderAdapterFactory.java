package com.ibm.etools.struts.strutsconfig.edit.provider;

import com.ibm.etools.struts.emf.strutsconfig.util.StrutsconfigAdapterFactory;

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
import org.eclipse.emf.edit.provider.ITableItemLabelProvider;
import org.eclipse.emf.edit.provider.ITreeItemContentProvider;

/**
 * Makes the item providers of the Struts config model, one shared instance per model class, and
 * passes on the changes they report to its listeners.
 */
public class StrutsconfigItemProviderAdapterFactory extends StrutsconfigAdapterFactory
		implements ComposeableAdapterFactory, IChangeNotifier, IDisposable {

	protected ComposedAdapterFactory parentAdapterFactory;
	protected IChangeNotifier changeNotifier = new ChangeNotifier();
	protected Collection supportedTypes = new ArrayList();

	protected ActionMappingItemProvider actionMappingItemProvider;
	protected StrutsConfigItemProvider strutsConfigItemProvider;
	protected DataSourceItemProvider dataSourceItemProvider;
	protected DisplayableSetPropertyContainerItemProvider displayableSetPropertyContainerItemProvider;
	protected FormBeanItemProvider formBeanItemProvider;
	protected ForwardItemProvider forwardItemProvider;
	protected SetPropertyItemProvider setPropertyItemProvider;
	protected SetPropertyContainerItemProvider setPropertyContainerItemProvider;
	protected Exception0ItemProvider exception0ItemProvider;
	protected FormPropertyItemProvider formPropertyItemProvider;
	protected ControllerItemProvider controllerItemProvider;
	protected MessageResourcesItemProvider messageResourcesItemProvider;

	public StrutsconfigItemProviderAdapterFactory() {
		supportedTypes.add(IEditingDomainItemProvider.class);
		supportedTypes.add(IStructuredItemContentProvider.class);
		supportedTypes.add(ITreeItemContentProvider.class);
		supportedTypes.add(IItemLabelProvider.class);
		supportedTypes.add(IItemPropertySource.class);
		supportedTypes.add(ITableItemLabelProvider.class);
	}

	public Adapter createActionMappingAdapter() {
		if (actionMappingItemProvider == null)
			actionMappingItemProvider = new ActionMappingItemProvider(this);
		return actionMappingItemProvider;
	}

	public Adapter createStrutsConfigAdapter() {
		if (strutsConfigItemProvider == null)
			strutsConfigItemProvider = new StrutsConfigItemProvider(this);
		return strutsConfigItemProvider;
	}

	public Adapter createDataSourceAdapter() {
		if (dataSourceItemProvider == null)
			dataSourceItemProvider = new DataSourceItemProvider(this);
		return dataSourceItemProvider;
	}

	public Adapter createDisplayableSetPropertyContainerAdapter() {
		if (displayableSetPropertyContainerItemProvider == null)
			displayableSetPropertyContainerItemProvider = new DisplayableSetPropertyContainerItemProvider(this);
		return displayableSetPropertyContainerItemProvider;
	}

	public Adapter createFormBeanAdapter() {
		if (formBeanItemProvider == null)
			formBeanItemProvider = new FormBeanItemProvider(this);
		return formBeanItemProvider;
	}

	public Adapter createForwardAdapter() {
		if (forwardItemProvider == null)
			forwardItemProvider = new ForwardItemProvider(this);
		return forwardItemProvider;
	}

	public Adapter createSetPropertyAdapter() {
		if (setPropertyItemProvider == null)
			setPropertyItemProvider = new SetPropertyItemProvider(this);
		return setPropertyItemProvider;
	}

	public Adapter createSetPropertyContainerAdapter() {
		if (setPropertyContainerItemProvider == null)
			setPropertyContainerItemProvider = new SetPropertyContainerItemProvider(this);
		return setPropertyContainerItemProvider;
	}

	public Adapter createException0Adapter() {
		if (exception0ItemProvider == null)
			exception0ItemProvider = new Exception0ItemProvider(this);
		return exception0ItemProvider;
	}

	public Adapter createFormPropertyAdapter() {
		if (formPropertyItemProvider == null)
			formPropertyItemProvider = new FormPropertyItemProvider(this);
		return formPropertyItemProvider;
	}

	public Adapter createControllerAdapter() {
		if (controllerItemProvider == null)
			controllerItemProvider = new ControllerItemProvider(this);
		return controllerItemProvider;
	}

	public Adapter createMessageResourcesAdapter() {
		if (messageResourcesItemProvider == null)
			messageResourcesItemProvider = new MessageResourcesItemProvider(this);
		return messageResourcesItemProvider;
	}

	public ComposeableAdapterFactory getRootAdapterFactory() {
		return parentAdapterFactory == null ? this : parentAdapterFactory.getRootAdapterFactory();
	}

	public void setParentAdapterFactory(ComposedAdapterFactory parentAdapterFactory) {
		this.parentAdapterFactory = parentAdapterFactory;
	}

	public boolean isFactoryForType(Object type) {
		return supportedTypes.contains(type) || super.isFactoryForType(type);
	}

	/** Adapters are keyed by this factory, so each notifier gets one item provider. */
	public Adapter adapt(Notifier notifier, Object type) {
		return super.adapt(notifier, this);
	}

	public Object adapt(Object object, Object type) {
		if (isFactoryForType(type)) {
			Object adapter = super.adapt(object, type);
			if (!(type instanceof Class) || ((Class) type).isInstance(adapter))
				return adapter;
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
		changeNotifier.fireNotifyChanged(notification);
		if (parentAdapterFactory != null)
			parentAdapterFactory.fireNotifyChanged(notification);
	}

	public void dispose() {
		Object[] providers = { actionMappingItemProvider, strutsConfigItemProvider, dataSourceItemProvider,
				displayableSetPropertyContainerItemProvider, formBeanItemProvider, forwardItemProvider,
				setPropertyItemProvider, setPropertyContainerItemProvider, exception0ItemProvider,
				formPropertyItemProvider, controllerItemProvider, messageResourcesItemProvider };
		for (int i = 0; i < providers.length; i++) {
			if (providers[i] instanceof IDisposable)
				((IDisposable) providers[i]).dispose();
		}
	}
}
