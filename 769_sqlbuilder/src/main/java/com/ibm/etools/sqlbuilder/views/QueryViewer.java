/*
 * Builds a three-pane SQL statement editor inside a vertical sash: a source text pane, a graph
 * pane and a design pane, all sharing one SQLDomainModel. The constructors resolve a database,
 * either given directly or loaded from a URI. They resolve a statement the same way, either given
 * or parsed from SQL text with DDL2XMI, before init creates the model and createControls builds
 * the panes. A tree outline page over the same statement then drives the panes. Each outline
 * selection goes to the design and source panes, and to the graph unless the graph does not show
 * that kind of element. setStatement and refresh push a new or changed statement to every pane.
 */
package com.ibm.etools.sqlbuilder.views;

import com.ibm.etools.ddl2xmi.DDL2XMI;
import com.ibm.etools.rdbschema.RDBDatabase;
import com.ibm.etools.rsc.core.ui.internal.gui.ViewUtility;
import com.ibm.etools.sqlbuilder.SQLBuilderPlugin;
import com.ibm.etools.sqlbuilder.model.SQLDomainModel;
import com.ibm.etools.sqlbuilder.views.graph.GraphControl;
import com.ibm.etools.sqlbuilder.views.source.QueryParser;
import com.ibm.etools.sqlbuilder.views.source.SQLSourceViewer;
import com.ibm.etools.sqlquery.SQLFullSelectStatement;
import com.ibm.etools.sqlquery.SQLStatement;
import com.ibm.etools.sqlquery.SQLValuesClause;
import com.ibm.etools.sqlquery.SQLValuesRow;
import com.ibm.etools.sqlquery.SQLWithStatement;
import com.ibm.etools.sqlquery.SQLWithTable;
import com.ibm.etools.sqlscrapbook.internal.gui.WindowUtility;

import java.util.HashMap;
import java.util.Iterator;

import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.ecore.resource.Resource;
import org.eclipse.emf.ecore.resource.ResourceSet;
import org.eclipse.emf.ecore.resource.impl.ResourceSetImpl;
import org.eclipse.jface.action.IMenuListener;
import org.eclipse.jface.action.IMenuManager;
import org.eclipse.jface.action.MenuManager;
import org.eclipse.jface.action.Separator;
import org.eclipse.jface.viewers.ISelection;
import org.eclipse.jface.viewers.ISelectionChangedListener;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.viewers.SelectionChangedEvent;
import org.eclipse.jface.viewers.StructuredSelection;
import org.eclipse.jface.viewers.Viewer;
import org.eclipse.swt.SWT;
import org.eclipse.swt.custom.SashForm;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Menu;
import org.eclipse.ui.part.MultiPageEditorPart;
import org.eclipse.ui.views.contentoutline.IContentOutlinePage;

/**
 * Acts as the menu listener for the context menus it creates, refilling them each time they open.
 */
public class QueryViewer implements IMenuListener{
	
	
   public static final String copyright = "(c) Copyright IBM Corporation 2000, 2002.";
	DesignViewer designViewer;
	
	SQLSourceViewer sourceViewer;
	GraphControl graphControl;
	SQLDomainModel sqlDomainModel;
	SQLTreeViewer contentOutlinePage;
	/**
	 * Element last resolved from the outline selection; it is what handleContentOutlineSelection
	 * last gave to the panes.
	 */
	Object currentSelection;
	SashForm sashForm;
	MultiPageEditorPart editor;
	SQLStatement query;
	
	public QueryViewer(MultiPageEditorPart editor, Composite composite, RDBDatabase database, SQLStatement query) {
		init(editor,composite,database,query);
	}

	/**
	 * Parses the SQL text against the given database; if parsing fails the model is built with a
	 * null statement.
	 */
	public QueryViewer(MultiPageEditorPart editor, Composite composite, RDBDatabase database,String query) {
		init(editor,composite,database,generateStatement(query,database));
	}
	
	public QueryViewer(MultiPageEditorPart editor, Composite composite, String databaseUri, SQLStatement query) {
		init(editor,composite,getRDBDatabase(databaseUri),query);
	}
		
	/**
	 * The database is loaded first because parsing needs it; either step can yield null, and that
	 * null is passed on.
	 */
	public QueryViewer(MultiPageEditorPart editor, Composite composite, String databaseUri,String query) {
		RDBDatabase database = getRDBDatabase(databaseUri);
		init(editor,composite,database,generateStatement(query,database));
	}	
	
	/**
	 * Does nothing if the domain model has not been created yet.
	 */
	public void setParser(QueryParser parser) {
		if (sqlDomainModel != null)
			sqlDomainModel.setParser(parser);
	}
	
	/**
	 * Loads the resource at the URI with a fresh ResourceSet and returns the first RDBDatabase
	 * among its top-level contents. Returns null if none is found or if creating or loading fails;
	 * the exception is logged rather than thrown.
	 */
	private RDBDatabase getRDBDatabase(String databaseUri) {
		RDBDatabase rdbDatabase = null;
		ResourceSet resourceSet = new ResourceSetImpl();
		try {
			Resource resource = resourceSet.createResource(URI.createURI(databaseUri));
			resource.load(new HashMap());
			for (Iterator iter = resource.getContents().iterator(); iter
					.hasNext();) {
				Object element = iter.next();
				if (element instanceof RDBDatabase){
					rdbDatabase = (RDBDatabase) element;	
					break;
				}
				
			}
		} catch (Exception exc) {
			SQLBuilderPlugin.getPlugin().getLogger().writeLog(new StringBuffer(
					"Error creating database object..").append(exc).toString());
		}
		return rdbDatabase;
	}
	
	private void init(MultiPageEditorPart editor, Composite composite, RDBDatabase database, SQLStatement query) {
		this.query = query;
		this.editor = editor;
		sqlDomainModel = new SQLDomainModel( query, database );
		createControls(composite);
	}
	
	/**
	 * Generate a SQLStatement from the given SQL string against the given database.
	 * @return the generated statement, or null if loading failed
	 */
	private SQLStatement generateStatement(String query,RDBDatabase database)
	{
		try {
			// Any exception from the load is logged and turns into a null result for the caller.
			return (SQLStatement)DDL2XMI.load(database, query, "QueryXXX");
		} catch (Exception exc) {
			SQLBuilderPlugin.getPlugin().getLogger().writeLog(new StringBuffer(
				"Error with DDL2XMI load for QueryViewer..").append(exc).toString());
		}
		return null;
	}
	
	public void createControls(Composite parent){	    

	    // Panes are added in creation order, so the source pane sits above the graph, which sits
	    // above the design pane.
	    sashForm = new SashForm(parent, SWT.VERTICAL);
		
	    createSourceViewer(sashForm);
	    createGraphViewer(sashForm);
	    createDesignViewer(sashForm);
	    
	    // The sash is given fill layout data inside a one-column grid so it takes the parent's
	    // space.
	    parent.setLayout( new GridLayout());
	    sashForm.setLayoutData(ViewUtility.createFill());
	    	    
	    //Set Input
	    designViewer.inputChanged(sqlDomainModel.getSQLStatement());
	    sourceViewer.setInput(sqlDomainModel.getSQLStatement());

	    graphControl.getControl().setVisible(true);
	    sashForm.layout(true);
	    graphControl.setInput(sqlDomainModel.getSQLStatement());
	    
	    getContentOutlinePage();
	}
	
	private void createSourceViewer(Composite parent){
		sourceViewer = new SQLSourceViewer(sqlDomainModel, parent, null);
		sourceViewer.initDBContext();
		sourceViewer.setContentProvider(sqlDomainModel.createContentProvider());
		(sourceViewer.getControl().getParent()).setData("layout ratio", new Long(19661L));
	}
	
	private void createGraphViewer(Composite parent){
		graphControl = new GraphControl(sqlDomainModel);
		graphControl.createControl(parent);
		graphControl.getControl().setData("layout ratio", new Long((long) (.25*65536)));	    
	}
	
	private void createDesignViewer(Composite parent){
		designViewer = new DesignViewer(sqlDomainModel, parent);
		designViewer.setData("layout ratio", new Long(29492L));
	}	

	public Composite getComposite(){		
		return sashForm;	
	}
	
	public SQLDomainModel getDomainModel(){
		return sqlDomainModel;
	}

	MenuManager createContextMenuFor(Viewer viewer) {
	  MenuManager contextMenu = new MenuManager("#PopUp");    //$NON-NLS-1$
	  contextMenu.add(new Separator("additions"));    //$NON-NLS-1$
	  // Because the menu is emptied before each showing, menuAboutToShow has to rebuild it every
	  // time.
	  contextMenu.setRemoveAllWhenShown(true);
	  contextMenu.addMenuListener(this);
	
	  Menu menu= contextMenu.createContextMenu(getComposite());
	  viewer.getControl().setMenu(menu);
	  // Registering with the editor site lets workbench contributions be added to this menu, with
	  // the viewer as selection provider.
	  editor.getEditorSite().registerContextMenu(contextMenu, viewer);

	  return contextMenu;
	 }

	public void menuAboutToShow(IMenuManager manager) {
		manager.add(new Separator("additions")); //$NON-NLS-1$
	    manager.add(new Separator("edit"));		       //$NON-NLS-1$
		// Relies on the outline page existing, which createControls ensures by calling
		// getContentOutlinePage.
		contentOutlinePage.fillContextMenu();
	}
	
	public IContentOutlinePage getContentOutlinePage() { 
		// Created only once; the listener forwards every later outline selection, and the initial
		// selection of the whole statement brings the panes in line right away.
		if (contentOutlinePage == null) 
		{ 
			SQLStatement sqlStatement = sqlDomainModel.getSQLStatement();
			contentOutlinePage = new SQLTreeViewer(this, sqlDomainModel.createContentProvider(),
										sqlDomainModel.createLabelProvider(), sqlStatement, 
										null);
			contentOutlinePage.addSelectionChangedListener(new ISelectionChangedListener() {
				public void selectionChanged(final SelectionChangedEvent event) {
					handleContentOutlineSelection(event.getSelection());
				}
			});
			
			IStructuredSelection structuredSelection = new StructuredSelection(sqlStatement);
			handleContentOutlineSelection(structuredSelection);
		} 
		
	   return contentOutlinePage;
	}

	public void handleContentOutlineSelection(ISelection selection) 
	{
		// WindowUtility reduces the JFace selection to one element, which becomes the common input
		// of the panes.
		currentSelection = WindowUtility.getSelection(selection);
		designViewer.inputChanged(currentSelection);
		sourceViewer.setInput(currentSelection);
		
		// the graph is hidden for full selects, WITH statements/tables and VALUES clauses/rows
		if ((currentSelection instanceof SQLFullSelectStatement) || (currentSelection instanceof SQLWithStatement)  
			|| (currentSelection instanceof SQLWithTable) || (currentSelection instanceof SQLValuesClause) || 
			(currentSelection instanceof SQLValuesRow))
		{	
			graphControl.getControl().setVisible(false);
			// Relayout so the other panes take over the hidden graph's space.
			sashForm.layout(true);
		}
		else
		{
			graphControl.getControl().setVisible(true);
			sashForm.layout(true);
			// The graph only gets new input while visible, so while hidden it keeps whatever input
			// it had before.
			graphControl.setInput(currentSelection);
		}
		
	}

	public String getSQLSource()
	{
		return sourceViewer.getText();
	}
	
	public SQLSourceViewer getSourceViewer() {
		return sourceViewer;
	}
	
	public void setStatement(SQLStatement sqlStatement)
	{ 
		// The outline is reset first, and created if it does not exist yet. Each pane is then
		// handed the statement directly, and the graph gets it even for kinds it would hide on
		// selection.
		query = sqlStatement;
		sqlDomainModel.setSQLStatement(sqlStatement);
		
		((SQLTreeViewer)getContentOutlinePage()).resetInput(sqlStatement);
		designViewer.inputChanged(sqlStatement);
		sourceViewer.setInput(sqlStatement);
		graphControl.setInput(sqlStatement);
	}
	
	public void refresh()
	{
		// The source and graph panes refresh from their current input, while the design pane is
		// re-fed the model's statement.
		sourceViewer.refresh();
		designViewer.inputChanged(sqlDomainModel.getSQLStatement());
		graphControl.refresh();
	}
}
