/*
 * Supplies the tree children of a database schema as two folder nodes, one holding the schema's
 * base tables and one its derived tables. Both folders are labelled from the plugin's resource
 * bundle and use the shared folder icon.
 */
package com.ibm.etools.sqlwizard.provider;

import com.ibm.etools.rdbschema.RDBSchema;
import com.ibm.etools.sqlmodel.providers.ProvidersPlugin;
import com.ibm.etools.sqlwizard.plugin.SQLWizardPlugin;

import java.util.ArrayList;
import java.util.Collection;

import org.eclipse.emf.common.notify.AdapterFactory;
import org.eclipse.emf.edit.provider.ItemProvider;
import org.eclipse.emf.edit.provider.ItemProviderAdapter;

public class SQLWizardSchemaItemProvider extends ItemProviderAdapter {

    public static final String copyright = "(c) Copyright IBM Corporation 2001, 2002.";

	public SQLWizardSchemaItemProvider(AdapterFactory adapterFactory) {
		super(adapterFactory);
	}

	/**
	 * Groups the schema's children into a tables folder and a views folder.
	 */
	public Collection getChildren(Object object) {
		// Any object that is not an RDBSchema makes this cast throw ClassCastException.
		RDBSchema sch = (RDBSchema) object;
		ArrayList schChildren = new ArrayList();
		// New folder providers are built on every call with the schema as parent; a missing label
		// key throws MissingResourceException, and a null bundle throws NullPointerException.
		schChildren.add(new ItemProvider(
			SQLWizardPlugin.getPlugin().getResourceBundle().getString("_UI_TABLES"),
			ProvidersPlugin.instance().getImage("folder"),
			sch,
			sch.getBaseTables()));
		schChildren.add(new ItemProvider(
			SQLWizardPlugin.getPlugin().getResourceBundle().getString("_UI_VIEWS"),
			ProvidersPlugin.instance().getImage("folder"),
			sch,
			sch.getDerivedTables()));
		return schChildren;
	}
}
