package com.ibm.etools.sqlmodel.providers.sqlquery;

import java.util.ArrayList;
import java.util.Collection;

import org.eclipse.emf.common.notify.AdapterFactory;
import org.eclipse.emf.ecore.EObject;

import com.ibm.etools.sqlquery.SQLQuery;
import com.ibm.etools.sqlquery.SQLQueryPackage;
import com.ibm.etools.sqlquery.SQLStatement;

/**
 * The item provider of a statement of the SQL query model: labelled by its name, child of its
 * database (or of the object holding it), its clauses as children.
 */
public class SQLQueryItemProvider extends SQLQueryItemProviderAdapter {

	public SQLQueryItemProvider(AdapterFactory adapterFactory) {
		super(adapterFactory);
	}

	public Collection getChildrenReferences(Object object) {
		Collection refs = new ArrayList();
		if (object instanceof SQLQuery) refs.add(SQLQueryPackage.eINSTANCE.getSQLQuery_OrderByClause());
		return refs;
	}

	public Object getParent(Object object) {
		EObject container = ((EObject) object).eContainer();
		if (container == null && object instanceof SQLStatement) return ((SQLStatement) object).getDatabase();
		return container;
	}

	public String getText(Object object) {
		String name = object instanceof SQLStatement ? ((SQLStatement) object).getName() : null;
		return name == null ? "" : name; //$NON-NLS-1$
	}
}
