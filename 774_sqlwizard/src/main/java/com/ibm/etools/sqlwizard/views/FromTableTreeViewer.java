/*
 * Shows the query's tables in a tree, switching its content provider between all columns of each
 * from table and only the select statement's result columns. The constructor builds the SWT tree,
 * installs the label provider and creates one SWQueryItemProviderAdapterFactory that every later
 * content provider wraps.
 */
package com.ibm.etools.sqlwizard.views;

import com.ibm.etools.sqlbuilder.model.SQLDomainModel;
import com.ibm.etools.sqlquery.SQLSelectStatement;
import com.ibm.etools.sqlwizard.provider.SWQueryItemProviderAdapterFactory;

import org.eclipse.emf.edit.ui.provider.AdapterFactoryContentProvider;
import org.eclipse.jface.viewers.TreeViewer;
import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Tree;

/**
 * FromTableTreeViewer
 * 
 * 
 */
public class FromTableTreeViewer extends TreeViewer  
{
	public static final String copyright = "(c) Copyright Example Systems Inc. 2001, 2002.";
	Tree tree;
	boolean allColumns = true;
	SQLDomainModel domainModel;
	SWQueryItemProviderAdapterFactory af ;	
	/**
	 * FromTableTreeViewer constructor comment.
	 * @param aDomainModel com.ibm.etools.sqlbuilder.model.SQLDomainModel
	 * @param parent org.eclipse.swt.widgets.Composite
	 */
	public FromTableTreeViewer(
		SQLDomainModel aDomainModel,
		Composite parent,
		boolean aAllColumns)
	{
		super(new Tree(parent, SWT.MULTI | SWT.BORDER | SWT.H_SCROLL | SWT.V_SCROLL));
		domainModel = aDomainModel;
		allColumns = aAllColumns;
		
		tree = getTree();
		
		// A wider hint than the grid viewers keeps room for table and column names, while
		// FILL_BOTH lets the tree grow.
		GridData layoutData = new GridData(GridData.FILL_BOTH);
		layoutData.widthHint = 140;
		layoutData.heightHint = 50;
		tree.setLayoutData(layoutData);
		setLabelProvider(new FromTableTreeLabelProvider());
		  af = new SWQueryItemProviderAdapterFactory();
		// Installs the first content provider, listing all columns of the from tables.
		setAllColumns(true);
	}
	/**
	 * Switches between showing all columns of the from tables
	 * and only the result columns of the select statement.
	 */
	public void setAllColumns(boolean aAllColumns)
	{
		// Each call builds a fresh content provider around a new AdapterFactoryContentProvider,
		// all sharing the one factory in af.
		allColumns = aAllColumns;
		if(allColumns)
		{
			setContentProvider(new FromTableTreeContentProvider(new AdapterFactoryContentProvider(af)));
		}
		else
		{
			 ResultColumnsTreeContentProvider rsltcp = new ResultColumnsTreeContentProvider(new AdapterFactoryContentProvider(af));
			 // The domain model's statement must be a select statement here, or the cast throws
			 // ClassCastException.
			 rsltcp.setSelectStatement((SQLSelectStatement)domainModel.getSQLStatement());
			 setContentProvider(rsltcp);
		}
	}
}
