package com.ibm.etools.sqlmodel.providers.sqlquery;

import org.eclipse.emf.common.notify.AdapterFactory;
import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.edit.provider.IEditingDomainItemProvider;
import org.eclipse.emf.edit.provider.IItemLabelProvider;
import org.eclipse.emf.edit.provider.IItemPropertySource;
import org.eclipse.emf.edit.provider.IStructuredItemContentProvider;
import org.eclipse.emf.edit.provider.ITreeItemContentProvider;
import org.eclipse.emf.edit.provider.ItemProviderAdapter;

/**
 * The base of the SQL query model's item providers: children by the references the provider names,
 * every change of the adapted object passed on to the factory's listeners (the viewers).
 */
public class SQLQueryItemProviderAdapter extends ItemProviderAdapter implements IEditingDomainItemProvider,
		IStructuredItemContentProvider, ITreeItemContentProvider, IItemLabelProvider, IItemPropertySource {

	public SQLQueryItemProviderAdapter(AdapterFactory adapterFactory) {
		super(adapterFactory);
	}

	public void notifyChanged(Notification notification) {
		fireNotifyChanged(notification);
	}
}
