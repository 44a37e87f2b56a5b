/*
 * Item provider for an update list entry of a SQL set clause, giving only a fixed label and an
 * image looked up by key from the plug-in; every other behaviour, including notification handling,
 * comes from the superclass.
 */
package com.ibm.etools.sqlbuilder.provider;

import com.ibm.etools.sqlbuilder.SQLBuilderPlugin;
import com.ibm.etools.sqlmodel.providers.sqlquery.SQLQueryItemProviderAdapter;
import com.ibm.etools.sqlmodel.providers.sqlquery.SQLQueryItemProviderAdapterFactory;

import org.eclipse.emf.edit.provider.IEditingDomainItemProvider;
import org.eclipse.emf.edit.provider.IItemLabelProvider;
import org.eclipse.emf.edit.provider.IItemPropertySource;
import org.eclipse.emf.edit.provider.IStructuredItemContentProvider;
import org.eclipse.emf.edit.provider.ITreeItemContentProvider;

/**
 * Provides content provider of a UpdateListItem
 */
public class SQLUpdateListItemProvider extends SQLQueryItemProviderAdapter
		implements
			IEditingDomainItemProvider,
			IStructuredItemContentProvider,
			ITreeItemContentProvider,
			IItemLabelProvider,
			IItemPropertySource {
	public static final String copyright = "(c) Copyright IBM Corporation 2000, 2002."; //$NON-NLS-1$
	/**
	 * construct a new SQLUpdateListItemProvider
	 */
	public SQLUpdateListItemProvider(SQLQueryItemProviderAdapterFactory adapterFactory) {
		super(adapterFactory);
	}

	public Object getImage(Object object) {
		// The image key is the same string as the label text.
		return SQLBuilderPlugin.getPlugin().getImage(
				"SQLUpdateList"); //$NON-NLS-1$		
	}

	/**
	 * A constant label, identical for every entry, so entries cannot be told apart by their text.
	 */
	public String getText(Object object) {
		return "SQLUpdateList"; //$NON-NLS-1$
	}

}
