/*
 * Supplies rows for the from-clause grid. getElements adapts the from clause and then each of its
 * table correlations through the adapter factory, wrapping each correlation in a FromTableElement.
 * Inputs other than a from clause yield null. notifyChanged passes model notifications to the
 * superclass and then refreshes the attached viewer, so edits to the clause redraw the grid. The
 * adapter interface class is resolved by name on first use and cached in a static field.
 */
package com.ibm.etools.sqlwizard.views;

import com.ibm.etools.sqlbuilder.views.GridContentProvider;
import com.ibm.etools.sqlquery.SQLCorrelation;
import com.ibm.etools.sqlquery.SQLFromClause;

import java.util.Iterator;
import java.util.List;
import java.util.Vector;

import org.eclipse.emf.common.notify.AdapterFactory;
import org.eclipse.emf.common.notify.Notification;

/**
 * FromGridContentProvider
 * 
 * 
 */
public class FromGridContentProvider extends GridContentProvider {
	public static final String copyright = "(c) Copyright Example Systems Inc. 2001, 2002.";
	/**
	 * FromGridContentProvider constructor comment.
	 * @param adapterFactory org.eclipse.emf.common.notify.AdapterFactory
	 */
	public FromGridContentProvider(AdapterFactory adapterFactory) {
		super(adapterFactory);
	}
	/**
	 * Returns one from table element per table of the from clause.
	 * @param element java.lang.Object
	 */
	public Object[] getElements(Object element) {
		// The conditional assigns the cached class on first use, so later calls skip
		// Class.forName; a missing class becomes NoClassDefFoundError.
		adapterFactory.adapt(element,
		  iStructuredItemContentProviderClass == null ?
		  iStructuredItemContentProviderClass =
		   classForName("org.eclipse.emf.edit.provider.IStructuredItemContentProvider") :
		  iStructuredItemContentProviderClass);
		
		if(element instanceof SQLFromClause)
		{
			tableElements = new Vector();
			
			SQLFromClause sqlFromClause = (SQLFromClause)element;
			if(sqlFromClause != null)
			{
				List sqlFromTables = sqlFromClause.getFromTable();
				for(Iterator i=sqlFromTables.iterator();i.hasNext();)
				{
					SQLCorrelation fromContent = (SQLCorrelation)i.next();

					// Each correlation is adapted with the same cached adapter class as the clause
					// before it is wrapped as a row.
					adapterFactory.adapt(fromContent,
								iStructuredItemContentProviderClass == null ?
								iStructuredItemContentProviderClass =
								 classForName("org.eclipse.emf.edit.provider.IStructuredItemContentProvider") :
								iStructuredItemContentProviderClass);					tableElements.add(new FromTableElement(fromContent));		
				}
			}
			return tableElements.toArray();
		}
		else
			return null;
	}
	/**
	 * Handles model notifications and refreshes the viewer
	 */
	public void notifyChanged(Notification msg)
	{
		super.notifyChanged(msg);
		// With no viewer set, notifications only reach the superclass; when the viewer is a
		// FromGridViewer, this refresh also triggers its completeness check.
		if(viewer != null)
		{
			viewer.refresh();
		}
	}
	// Adapter type, looked up by name on first use
	static Class iStructuredItemContentProviderClass;

	static Class classForName(String className) {
		try {
			return Class.forName(className);
		}
		catch (ClassNotFoundException e) { throw new NoClassDefFoundError(e.getMessage()); }
	}
}
