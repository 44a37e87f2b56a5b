/*
 * Tree provider for a query's FROM clause that shows only the FROM table list as children. It
 * makes sure each correlation in that list has a tree content adapter. Adapters are attached when
 * the clause's elements are requested and again on every change notification, so correlations
 * added later get one too.
 */
package com.ibm.etools.sqlwizard.provider;

import com.ibm.etools.sqlbuilder.provider.SQLFromClauseItemProvider;
import com.ibm.etools.sqlmodel.providers.sqlquery.SQLQueryItemProviderAdapterFactory;
import com.ibm.etools.sqlquery.SQLCorrelation;
import com.ibm.etools.sqlquery.SQLFromClause;

import java.util.Collection;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.common.notify.Notifier;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EStructuralFeature;
import org.eclipse.emf.edit.provider.ITreeItemContentProvider;

public class SWSQLFromClauseItemProvider extends SQLFromClauseItemProvider {

    public static final String copyright = "(c) Copyright IBM Corporation 2001, 2002.";

	public SWSQLFromClauseItemProvider(SQLQueryItemProviderAdapterFactory f) {
		super(f);
	}

	private void createAdapter(SQLFromClause fromClause)
	{
		// A null list is skipped; any element that is not a SQLCorrelation throws
		// ClassCastException.
		List content= fromClause.getFromTable();
		// Attach a tree content adapter to each correlation in the FROM clause
		if (content != null) {
			Iterator iter = content.iterator();
			while (iter.hasNext())
				adapterFactory.adapt((SQLCorrelation)iter.next(), ITreeItemContentProvider.class);
		}
	}

	public Collection getChildrenReferences(Object object) {
		// Only this one feature is reported as holding children, so nothing else appears under the
		// clause.
		SQLFromClause fromClause = (SQLFromClause)object;    
		// feature 2 is the FROM table list
		return Collections.singleton(fromClause.eClass().getEStructuralFeature(2));
	}

	public Collection getElements(Object object) {
		// For other objects no adapters are attached, and the inherited result is returned
		// unchanged.
		if (object instanceof SQLFromClause ) {
			SQLFromClause fromClause = (SQLFromClause)object;
			createAdapter(fromClause);
		}
		return super.getElements(object);
	}

	public void notifyChanged(Notification n)
	{
		Notifier target = (Notifier)n.getNotifier();
		EStructuralFeature feature = (EStructuralFeature)n.getFeature();
		// Every notifier is assumed to be a SQLFromClause; any other notifier throws
		// ClassCastException before anything is fired.
		SQLFromClause fromClause = (SQLFromClause)target;
		createAdapter(fromClause);
		EClass c;
		c = ((SQLFromClause)target).eClass();
		// Changes to features 0 and 2 are passed to listeners as the raw notification; all other
		// changes go to the inherited handling.
		if (feature == c.getEStructuralFeature(0)
		  || feature == c.getEStructuralFeature(2))
		{
			fireNotifyChanged(n);
		} else {
			super.notifyChanged(n);
		}
	}

}
