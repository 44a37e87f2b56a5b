/*
 * Parses a view's query text back into the view model and shows the result in a query viewer.
 * reparse puts the view's DDL prepend string in front of the text and hands it to DDL2XMI with the
 * view's database and schema. load calls reparse and then gives the view's query statement to the
 * viewer. The view field is shared state: reparse may replace it, and load and getMarkerResource
 * then work on the replacement.
 */
package com.ibm.etools.viewbuilder.parse;

import com.ibm.etools.ddl2xmi.DDL2XMI;
import com.ibm.etools.emf.workbench.plugin.EMFWorkbenchPlugin;
import com.ibm.etools.rdbschema.RDBAbstractTable;
import com.ibm.etools.rdbschema.RDBDatabase;
import com.ibm.etools.rdbschema.RDBSchema;
import com.ibm.etools.sqlbuilder.views.QueryViewer;
import com.ibm.etools.sqlbuilder.views.source.QueryParser;
import com.ibm.etools.sqlquery.RDBView;
import com.ibm.etools.sqlquery.SQLStatement;

import org.eclipse.core.resources.IFile;

public class ViewParser implements QueryParser {
	
    public static final String copyright = "(c) Copyright IBM Corporation 2002."; 

	private RDBView view;
	private QueryViewer qViewer;
	
	public ViewParser(RDBView view, QueryViewer qViewer){
		this.view = view;
		this.qViewer = qViewer;
	}
	
	public void reparse(String text) throws Exception {
		if (view == null) {
			return;
		}
		
		// An unloaded resource means the held object is stale, so the view is looked up again by
		// name in its database; if none is found, the next check stops here.
		if (view.refResource().isUnloaded()){
			view = ((RDBAbstractTable) view).getDatabase().findView(((RDBAbstractTable)view).getName());
		}
		
		if (view == null){
			return;
		}
	
		RDBDatabase myDatabase = ((RDBAbstractTable)view).getDatabase();
		RDBSchema mySchema = ((RDBAbstractTable)view).getSchema();		
		String prepend = view.getDDLPrependString();

		try{
			DDL2XMI.loadDDLString(myDatabase,mySchema,prepend + text,view);
		}catch (Exception e){
			throw e;
		}
	}	
	
	public SQLStatement load (RDBDatabase database, String string) throws Exception{		
		try{
			reparse(string);
		}catch (Exception e){
			throw e;
		}	
		
		// view is null when reparse returned early, and then load returns null without touching
		// the viewer.
		if (view!=null){
			SQLStatement statement = (SQLStatement)view.getQuery();
			qViewer.setStatement(statement);
			return statement;
		}
		return null;
	}

	public IFile getMarkerResource() {
		IFile file = EMFWorkbenchPlugin.getDefault().getResourceHelper().getFile(view.refResource());
		return file;
	}

}
