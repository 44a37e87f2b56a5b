/*
 * Wraps the working copy of one SQL statement with its database, the EMF resource it was loaded
 * from, and a JDBC connection made on demand. openXMIFile loads a workspace file into the plugin's
 * resource set and takes the statement from its contents, either directly or from a view's query.
 * isDirty, save and unload then act on that same resource. getDatabase prefers a database set in
 * the constructor or taken from a view, and otherwise uses the statement's own. getRDBConnection
 * caches the database's first connection, and getConnection reuses its JDBC connection or opens a
 * transient one.
 */
package com.ibm.etools.sqlbuilder.model;

import com.ibm.etools.rdblib.RDBConnectionAPI;
import com.ibm.etools.rdbschema.RDBConnection;
import com.ibm.etools.rdbschema.RDBDatabase;
import com.ibm.etools.rdbschema.impl.RDBConnectionImpl;
import com.ibm.etools.rsc.core.ui.util.RSCCoreUIUtil;
import com.ibm.etools.sqlbuilder.SQLBuilderPlugin;
import com.ibm.etools.sqlbuilder.views.source.QueryParser;
import com.ibm.etools.sqlquery.RDBView;
import com.ibm.etools.sqlquery.SQLQuery;
import com.ibm.etools.sqlquery.SQLStatement;
import com.ibm.etools.sqlquery.VendorHelper;
import org.eclipse.wst.common.internal.emf.resource.ReferencedXMIResourceImpl;
import org.eclipse.wst.common.internal.emfworkbench.WorkbenchResourceHelper;

import java.sql.Connection;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;

import org.eclipse.core.resources.IFile;
import org.eclipse.emf.common.notify.AdapterFactory;
import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.resource.Resource;
import org.eclipse.emf.ecore.resource.ResourceSet;
import org.eclipse.emf.edit.domain.AdapterFactoryEditingDomain;
import org.eclipse.emf.edit.ui.provider.AdapterFactoryContentProvider;
import org.eclipse.emf.edit.ui.provider.AdapterFactoryLabelProvider;
import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Shell;

/**
 * Class representing the working copy of a modifiable SQL Statement.
 */
public class SQLDomainModel {
  public static final String copyright = "(c) Copyright Example Soft 2000, 2002.";

  /**
   * Cached by getRDBConnection on its first call; later changes to the database's connection list
   * are not seen.
   */
  protected RDBConnection rdbConnection;
  protected RDBDatabase rdbDatabase;

  /**
   * Updated on every getConnection call and by makeLiveConnection, so it holds the connection
   * handed out most recently.
   */
  protected Connection jdbcConnection;
  protected SQLStatement sqlStatement;

  VendorHelper vendorHelper;
           
  /**
   * Set only by openXMIFile; getOutputDirectory and the save error message read it, so they need a
   * file to have been opened first.
   */
  IFile xmiResource;
  /**
   * The loaded resource's live contents list; it stays null until openXMIFile loads a file, and
   * save uses that null to skip ID hydration.
   */
  EList contents;
  Resource resource;
  /**
   * Filled lazily with the plugin's shared resource set on the first openXMIFile call and reused
   * after that.
   */
  ResourceSet resourceSet = null;
  
  AdapterFactoryContentProvider contentProvider;
  AdapterFactoryLabelProvider labelProvider;
  AdapterFactoryEditingDomain editingDomain;

  protected QueryParser parser = null;

  /**
   * Default constructor
   */
  public SQLDomainModel() {
  }

  /**
   * Creates a model for the given statement and database
   */
  public SQLDomainModel(SQLStatement domainModel, RDBDatabase database) {
    this.sqlStatement = domainModel;
    this.rdbDatabase = database;
  }

  public AdapterFactoryEditingDomain getEditingDomain() {
    return editingDomain;
  }
  
  public void setParser(QueryParser parser) {
  	this.parser = parser;
  }
  
  public QueryParser getParser() {
    return parser;
  }
  
  public void setEditingDomain(
    AdapterFactoryEditingDomain aEditingDomain) {
    editingDomain = aEditingDomain;
  }
  
  public AdapterFactory getAdapterFactory() {
    return SQLBuilderPlugin.getAdapterFactory();
  }
  public AdapterFactoryContentProvider createContentProvider() {
    // The returned provider passes on only those notifications that come from this model's current
    // statement.
    return new SQLAdapterFactoryContentProvider(this, getAdapterFactory());
  }

  public AdapterFactoryLabelProvider createLabelProvider() {
    return new AdapterFactoryLabelProvider(getAdapterFactory());
  }

  public String  getOutputDirectory() {
	 // Gives the file-system location of the folder that holds the opened file.
	 return  xmiResource.getParent().getLocation().toOSString();
  }

   /**
   * Return the actual SQLStatement working copy, managed by this model
   */
  public SQLStatement  getSQLStatement() {
    return sqlStatement;
  }

   /**
   * Set the actual SQLStatement working copy, managed by this model
   */
   public void setSQLStatement(SQLStatement  statement) {
      sqlStatement = statement;
   }

   /**
   * Return the EList of contents in this model. Returns an EList, containing SQLStatement objects.
   */
   public EList getContents() {
         return contents;
   }

  /**
   * returns a boolean indicating whether or not the Statement has been modified
   */
  public boolean isDirty() {
    // With no loaded resource the model counts as clean.
    if(resource != null)
     return resource.isModified();
    else
     return false;   
  }
  
  /**
   * returns IFile corresponding to model
   */
  public IFile getIFile() {
    return xmiResource;
  }

   /**
   * Load an existing .sqx file as this domain model
   */
  public void openXMIFile(IFile xmiResource) throws Exception {
   
    this.xmiResource = xmiResource;
 
  SQLBuilderPlugin.getPlugin().getLogger().writeTrace("SQLDomainModel::openXMIFile()..IFile>>" + xmiResource);
 
    // The workspace path loses its leading separator, so a file at /proj/q.sqx is opened through
    // the URI proj/q.sqx.
    String uriString = xmiResource.getFullPath().makeRelative().toOSString();

    SQLBuilderPlugin.getPlugin().getLogger().writeTrace("SQLDomainModel::openXMIFile()..open URI >>" + uriString);

 	if (resourceSet == null) {
 		resourceSet = SQLBuilderPlugin.getPlugin().getResourceSet();
 	}
 	// When the workspace refuses the load, nothing is read, and the statement, contents and
 	// resource keep their earlier values.
 	boolean willLoad = RSCCoreUIUtil.okToLoadRDBDoc(xmiResource);
	if (willLoad) {
 		URI uri = URI.createURI(uriString);
    	 resource = resourceSet.createResource(uri);
    	resource.load(new HashMap());

    	contents = resource.getContents();
    	
    	// Every matching entry overwrites sqlStatement, so the last statement or view query in the
    	// file wins, and write access is requested once per match.
    	for (Iterator itor = resource.getContents().iterator(); itor.hasNext();) {
    		Object obj = itor.next();
    		if (obj instanceof SQLStatement) {
    			sqlStatement = (SQLStatement) obj;
  				if (getResource() instanceof ReferencedXMIResourceImpl)
  				  ((ReferencedXMIResourceImpl)getResource()).accessForWrite();
    		}  else if (obj instanceof RDBView) {
				RDBView view = (RDBView)obj;
				SQLQuery subQuery = view.getQuery();
    			if (subQuery instanceof SQLStatement) {
    				sqlStatement = (SQLStatement) subQuery; 
    				// Stored so that getDatabase returns the view's database rather than looking
    				// it up through the statement.
    				rdbDatabase = view.getDatabase();
					if (getResource() instanceof ReferencedXMIResourceImpl)
					  ((ReferencedXMIResourceImpl)getResource()).accessForWrite();
    			}
       		} else {
       			SQLBuilderPlugin.getPlugin().getLogger().writeTrace("We are not getting a statement..");
       			SQLBuilderPlugin.getPlugin().getLogger().writeTrace(obj.getClass().toString());
			}
       	}
    } else {
		SQLBuilderPlugin.getPlugin().getLogger().writeTrace("Statement already in build directory for Java project");
    }

  }

  /**
   * Finds the workspace file behind the resource and returns the resource set of that file's
   * project.
   */
  public static ResourceSet getOwningResourceSet(Resource res) throws Exception {
     return WorkbenchResourceHelper.getResourceSet(WorkbenchResourceHelper.getFile(res).getProject());  
  }
  
  public void unload() {
    // Detaches the statement from its database first; a failure to find or change the owning
    // resource set is ignored, so write access is still released.
    getDatabase().getStatement().remove(getSQLStatement());
    try {
      getOwningResourceSet(resource).getResources().remove(resource);
    }
    catch( Exception e) {
      
    }
    if (getResource() instanceof ReferencedXMIResourceImpl)
      ((ReferencedXMIResourceImpl)getResource()).releaseFromWrite();
  }
  
  public Connection getConnection() throws SQLException, Exception {
    // Asks the RDB connection for its current JDBC connection and opens a new one only when that
    // is null or closed; if makeLiveConnection finds no RDB connection, the null or closed value
    // is returned as is.
    jdbcConnection = (getRDBConnection()).getSQLConnection();
    if (jdbcConnection == null || (jdbcConnection != null && jdbcConnection.isClosed())) { 
       makeLiveConnection();
    }  
    return jdbcConnection;
  }

  public Connection getNewLiveConnection() throws SQLException, Exception {
    // Opens a transient connection every time, even when the current one is still open.
    this.makeLiveConnection();
    return jdbcConnection;
  }
  
  public RDBDatabase getDatabase() {
    // Order of lookup: the explicitly held database, then the statement's database, then null when
    // neither exists.
    if (rdbDatabase != null) {
      return rdbDatabase;
    }
   
    SQLStatement sqlStatement = getSQLStatement();
    if (sqlStatement != null)
      return getSQLStatement().getDatabase();
    
    return null;
  }

  public Iterator getDatabaseStatementIterator() {
    // Returns an iterator over a copy, so callers may add or remove statements on the database
    // while they iterate.
    ArrayList l = new ArrayList(getDatabase().getStatement());
    return l.iterator();
  }

  /**
   * Return the RDBConnection for this model
   */
  public RDBConnection getRDBConnection() {
     // Needs a database that has at least one connection: with an empty list, next() throws
     // NoSuchElementException.
     if (rdbConnection == null) {
        rdbConnection = (RDBConnection)(getDatabase().getConnection().iterator().next());
     }
     return rdbConnection;
  }

  /**
   * Opens a transient connection for the cached RDB connection through RDBConnectionAPI, then
   * reads the JDBC connection back from it into jdbcConnection.
   */
  private void makeLiveConnection()
    throws SQLException, Exception {
    
    RDBConnection connection = getRDBConnection();
  
    if (connection == null) {
      SQLBuilderPlugin.getPlugin().getLogger().writeTrace("makeLiveConnection error on database.." + getDatabase().getName());
       return;
    }

    String userName = connection.getUserid();
    String pwd = connection.getPassword();
    String jdbcDriverName = connection.getOtherDriver();
    String classLocation = connection.getClassLocation();
    String jdbcUrlString = getDatabase().getJDBCUrl();

    dumpConnection();  // for debugging

    RDBConnectionAPI.getInstance().openTransientConnection(connection);

    // The cast assumes the RDB connection is an RDBConnectionImpl.
    jdbcConnection = ((RDBConnectionImpl)connection).getSQLConnection();
  }

  /**
   * Traces the URL, driver and user ID of the current connection and masks the password.
   */
  private void dumpConnection() {
    RDBConnection connection = getRDBConnection();
    	
    SQLBuilderPlugin.getPlugin().getLogger().writeTrace("URL: " + getDatabase().getJDBCUrl());
    SQLBuilderPlugin.getPlugin().getLogger().writeTrace("Driver: " + connection.getOtherDriver());
    SQLBuilderPlugin.getPlugin().getLogger().writeTrace("UserId: " + connection.getUserid());
    SQLBuilderPlugin.getPlugin().getLogger().writeTrace("Password:********");
  }

  /**
   * Save the SQLDomainModel. 
   * Return true if a successful Save, else false
   */
  public boolean save() {
    // Before writing, objects in a loaded SQLResourceImpl get fresh IDs, so saved references point
    // to IDs that have been assigned.
    if (resource instanceof SQLResourceImpl) {
      // reset any proxys, etc. if necessary
      if (contents != null) {
        ((SQLResourceImpl)resource).ensureFullIDHydration();
      }
    }
    return saveResource();
  }

  /*
   * Actually save the resource managed by this model
   */
  private boolean saveResource() {
    // On failure the resource is marked modified so isDirty stays true, an error dialog is shown
    // only when called on a thread with a current Display, and the error is logged before false is
    // returned.
    try {
       resource.save(new HashMap());
       return true;
    }
    catch (Exception e) {
      resource.setModified(true);
      Display currentDisplay = Display.getCurrent();

      if (currentDisplay != null) {
		Shell activeShell = currentDisplay.getActiveShell();

		// The message gets either the read-only text or the generic failure text, followed by the
		// file's full path.
		String title =	SQLBuilderPlugin.getSQLString("Editor.error.save.title"); //$NON-NLS-1$
		String msg = SQLBuilderPlugin.getSQLString("Editor.error.save.message"); //$NON-NLS-1$			
		
		//Check for a read-only file
		if( (getIFile() != null) && getIFile().isReadOnly())
			msg += (SQLBuilderPlugin.getSQLString("Editor.error.save.readonly")+" "+this.getIFile().getFullPath()); //$NON-NLS-1$ //$NON-NLS-2$
		else
			msg += (SQLBuilderPlugin.getSQLString("Editor.error.save.failed")+" "+this.getIFile().getFullPath()); //$NON-NLS-1$ //$NON-NLS-2$

		MessageDialog.openError(activeShell, title,	msg);
		}
		SQLBuilderPlugin.getPlugin().getLogger().writeLog(
		"#Error: SQLDomainModel::saveResource() exception" + e.toString());
      return false;
    } 
  }

  private void saveSubQuery(SQLQuery aStatement) {
    try {
       aStatement.eResource().save(new HashMap());
    }
    catch (Exception e) {
      SQLBuilderPlugin.getPlugin().getLogger().writeLog(
        "#Error: SQLDomainModel::saveSubQuery exception " + e.toString());
    }
  }

  public void saveAs(IFile targetFile) {
  }
  
  public VendorHelper getVendor() {
    // Created once for the database found on the first call and reused after that.
    if (vendorHelper == null)
      vendorHelper = new VendorHelper(getDatabase());

    return vendorHelper;
  }

  public Resource getResource() {
    return resource;
  }
  
  /**
   * Forwards a notification to the viewer only when a viewer is attached and the notifier is an
   * EObject that RSCCoreUIUtil.chkIfEObjectsMatched matches against the model's current statement.
   */
  private static class SQLAdapterFactoryContentProvider
    extends AdapterFactoryContentProvider {

    final SQLDomainModel sqlDomainModel;
    
    public SQLAdapterFactoryContentProvider(
      SQLDomainModel aSQLDomainModel,
      AdapterFactory adapterFactory) {
      super(adapterFactory);
      this.sqlDomainModel = aSQLDomainModel;
    }
    
    public void notifyChanged(Notification notification) {
      // Without a viewer there is nothing to refresh, so every notification is dropped.
      if ((viewer == null)) return;

      Object notifier = notification.getNotifier();
      
      if (notifier != null) {
        if (notifier instanceof EObject) {
          if (RSCCoreUIUtil.chkIfEObjectsMatched((EObject)notifier, this.sqlDomainModel.sqlStatement, true)) 
            super.notifyChanged(notification);
        }
      }
    }
  }

}
