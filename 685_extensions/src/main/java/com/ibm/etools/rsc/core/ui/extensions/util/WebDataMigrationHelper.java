/*
 * Moves database model documents from a Java source folder's "databases" subfolder into
 * "WEB-INF/databases" under the web folder when a project is migrated. preMigrate loads the
 * databases while the old layout still exists and resolves the proxies of each database's
 * connections, schemas, tables, statements and routines. It keeps the loaded collection in the
 * databases field. postMigrate then unloads the old resources, creates the target folder if
 * needed, partitions each database into new documents there, saves them, and deletes the old
 * folder. Both methods must run on the same instance, preMigrate first; otherwise postMigrate
 * returns OK without doing anything.
 */
package com.ibm.etools.rsc.core.ui.extensions.util;

import com.ibm.etools.rdbschema.RDBConnection;
import com.ibm.etools.rdbschema.RDBDatabase;
import com.ibm.etools.rdbschema.RDBSchema;
import com.ibm.etools.rdbschema.RDBTable;
import com.ibm.etools.rlogic.RLRoutine;
import com.ibm.etools.rsc.core.ui.RSCCoreUIPlugin;
import com.ibm.etools.rsc.core.ui.util.RSCCoreUIUtil;
import com.ibm.etools.sqlmodel.SQLModelHelper;
import com.ibm.etools.sqlmodel.SQLModelPlugin;
import com.ibm.etools.sqlquery.SQLStatement;
import com.ibm.wtp.emf.workbench.WorkbenchResourceHelper;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

import org.eclipse.core.resources.IContainer;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Path;
import org.eclipse.core.runtime.Status;
import org.eclipse.emf.ecore.resource.Resource;
import org.eclipse.emf.ecore.resource.ResourceSet;
import org.eclipse.ui.dialogs.ContainerGenerator;

public class WebDataMigrationHelper{
   /**
    * Set only by a successful load in preMigrate and read by postMigrate; stays null on a fresh
    * instance until then.
    */
   private Collection databases;
   private static final String DATABASE_SUBFOLDER = "databases"; //$NON-NLS-1$
   private static final String NEW_DATABASE_SUBFOLDER = "WEB-INF/databases"; //$NON-NLS-1$

   public IStatus preMigrate( 
      IContainer oldJavaSourceFolder,
      IContainer oldWebFolder){

      // A missing source folder is not an error: OK is returned and nothing is loaded, so a later
      // postMigrate finds databases null and returns early.
      if (oldJavaSourceFolder == null){
         return new Status(IStatus.OK,
                        "com.imb.etools.rsc.core.ui", //$NON-NLS-1$
                        0, "ok", null); //$NON-NLS-1$
      }
      if(!oldJavaSourceFolder.exists()){
         return new Status(IStatus.OK,
                        "com.imb.etools.rsc.core.ui", //$NON-NLS-1$
                        0, "ok", null); //$NON-NLS-1$      
      }	
      // The subfolder is looked up relative to the source folder, so for a folder "/P/JavaSource"
      // this checks "/P/JavaSource/databases".
      IContainer  dbSubFolder = 
         (IContainer)oldJavaSourceFolder.findMember(DATABASE_SUBFOLDER);

      if (dbSubFolder == null || !dbSubFolder.exists()){
         return new Status(IStatus.OK,
                           "com.imb.etools.rsc.core.ui", //$NON-NLS-1$
                           0, "ok", null); //$NON-NLS-1$
      }	
      try {
         // Any load failure becomes an ERROR status that carries the exception, and no proxies are
         // resolved.
         databases = RSCCoreUIUtil.loadDatabasesFromFolder(dbSubFolder);
      }catch (Exception e){
         return new Status(IStatus.ERROR,
                              "com.imb.etools.rsc.core.ui", //$NON-NLS-1$
                              0,
                           RSCCoreUIPlugin.getString("WebProject.Migrate403to50.loadError"), //$NON-NLS-1$
                           e);
      }
      if (!databases.isEmpty()){
         // Proxies are resolved here, before the project is restructured, so the referenced
         // objects are brought into memory while their documents are still at the old location.
         resolveAllDatabaseProxies(databases);
      }
      return new Status(IStatus.OK,
                        "com.imb.etools.rsc.core.ui", //$NON-NLS-1$
                        0, "ok", null); //$NON-NLS-1$
   }

   public IStatus postMigrate( 
      IContainer newJavaSourceFolder,
      IContainer newWebFolder){
         
      // Without an existing web folder there is no target, so OK is returned and the loaded
      // databases are left as they are.
      if (newWebFolder == null){
         return new Status(IStatus.OK,
                        "com.imb.etools.rsc.core.ui", //$NON-NLS-1$
                        0, "ok", null); //$NON-NLS-1$
      }
      if(!newWebFolder.exists()){
         return new Status(IStatus.OK,
                        "com.imb.etools.rsc.core.ui", //$NON-NLS-1$
                        0, "ok", null); //$NON-NLS-1$      
      }   
      // nothing was loaded in preMigrate when there was no old databases folder
      if (databases == null || databases.isEmpty()){
         return new Status(IStatus.OK,
               "com.imb.etools.rsc.core.ui", //$NON-NLS-1$
               0, "ok", null); //$NON-NLS-1$
      }
      // The old documents are emptied and dropped from their resource sets before partitioning, so
      // the objects held in databases no longer belong to the old document locations.
      removeAllDatabaseResources(databases);

      IContainer  dbSubFolder = 
         (IContainer)newWebFolder.findMember(NEW_DATABASE_SUBFOLDER);

      if (dbSubFolder == null || !dbSubFolder.exists()){
         // ContainerGenerator creates every missing folder along the path; for a web folder
         // "/P/WebContent" it builds "/P/WebContent/WEB-INF/databases".
         ContainerGenerator cg = 
            new ContainerGenerator(new Path( 
                  newWebFolder.getFullPath().toOSString()+"/"+ //$NON-NLS-1$
                  NEW_DATABASE_SUBFOLDER));
         try{
            dbSubFolder = cg.generateContainer(null);
         } catch (CoreException ce){
            return new Status(IStatus.ERROR,
                              "com.imb.etools.rsc.core.ui", //$NON-NLS-1$
                              0,
            RSCCoreUIPlugin.getString("WebProject.Migrate403to50.folderCreateError")+ //$NON-NLS-1$
                              newWebFolder.getFullPath().toOSString()+"/"+ //$NON-NLS-1$
                              NEW_DATABASE_SUBFOLDER,
            ce);
         }

      }

      // The documents of all databases are gathered first and saved afterwards; if one save
      // throws, the documents saved before it stay written and the rest are not saved.
      List newDocs = new ArrayList();
      Iterator dbIt = databases.iterator();
      while (dbIt.hasNext()){
         newDocs.addAll(SQLModelHelper.instance().partition( 
                          (RDBDatabase)dbIt.next(), 
                          dbSubFolder.getFullPath().toOSString()));
      }
      Iterator docIt = newDocs.iterator();
      try{
         while (docIt.hasNext()){
            SQLModelPlugin.save((Resource)docIt.next());
         }
      } catch (Exception e){
         return new Status(IStatus.ERROR,
                           "com.imb.etools.rsc.core.ui", //$NON-NLS-1$
                           0, 
                           RSCCoreUIPlugin.getString("CUI_RESOURCESAVE_UI_"), //$NON-NLS-1$
                           e);
      }
      // The old "databases" folder is looked up under the new Java source folder, because that is
      // where the old folder sits after the migration.
      IContainer  olddbSubFolder = 
          (IContainer)newJavaSourceFolder.findMember(DATABASE_SUBFOLDER);
 
      if (olddbSubFolder != null && olddbSubFolder.exists()){
         try{
            removeFolder(olddbSubFolder);
         } catch (CoreException ce){
            // The new documents are already saved at this point, so a failed delete is reported
            // only as a WARNING and not as an ERROR.
            return new Status(IStatus.WARNING,
                              "com.imb.etools.rsc.core.ui",//$NON-NLS-1$
                              0, 
                              RSCCoreUIPlugin.getString(
                              "WebProject.Migrate403to50.folderDeleteError")+ //$NON-NLS-1$
                              olddbSubFolder.getFullPath().toOSString(),
                              ce);
         }
      }
      return new Status(IStatus.OK,
                        "com.imb.etools.rsc.core.ui", //$NON-NLS-1$
                        0, "ok", null); //$NON-NLS-1$      
   }

   private void removeFolder(IContainer oldFolder) throws CoreException{
      if (oldFolder.exists()) {
         // The true flag deletes the folder even when the workspace is out of sync with the file
         // system, and the null monitor means no progress is reported.
         oldFolder.delete(true, null);
      }
   }

   private static void resolveProxies(Resource resource){
      WorkbenchResourceHelper.resolveProxies(resource);
   }

   /**
    * Each element is cast to RDBDatabase, so the collection passed in must hold only databases.
    */
   private void resolveAllDatabaseProxies(Collection databases){
      Iterator dbIt = databases.iterator();
      while (dbIt.hasNext()){
         resolveDatabaseProxies((RDBDatabase)dbIt.next());
      }
   }

   private void resolveDatabaseProxies(Object object){
      // Proxies are resolved in a fixed order: connections, schemas, tables, statements, then
      // routines. Each element's own resource is handled separately.
      RDBDatabase database = (RDBDatabase) object;
      resolveConnectionProxies(database);
      resolveSchemaProxies(database);
      resolveTableProxies(database);
      resolveQueryProxies(database);
      resolveRoutineProxies(database);
   }

   private void resolveConnectionProxies(RDBDatabase database){
      Iterator connections = database.getConnection().iterator();
      while (connections.hasNext()){
         RDBConnection conn = (RDBConnection)connections.next();
         if (conn == null){
            continue;
         }         
         // Only resources that belong to a resource set are resolved; objects without a resource,
         // or whose resource is detached, are skipped.
         Resource res = conn.eResource();
         if (res != null && res.getResourceSet() != null){
            resolveProxies(res);
         }
      }
   }

   private void resolveSchemaProxies(RDBDatabase database){
      Iterator schemas = database.getSchemata().iterator();
      while (schemas.hasNext()){
         RDBSchema schema = (RDBSchema)schemas.next();
         Resource res = schema.eResource();
         if (res != null && res.getResourceSet() != null){
            resolveProxies(res);
         }
      }
   }

   private void resolveTableProxies(RDBDatabase database){
      Iterator tables = database.getTableGroup().iterator();
      while (tables.hasNext()){
         RDBTable table = (RDBTable)tables.next();
         if (table == null){
            continue;
         }         
         Resource res = table.eResource();
         if (res != null && res.getResourceSet() != null){
            resolveProxies(res);
         }
      }
   }

   private void resolveQueryProxies(RDBDatabase database){
      Iterator queries = database.getStatement().iterator();
      while (queries.hasNext()){
         SQLStatement query = (SQLStatement)queries.next();
         if (query == null){
            continue;
         }         
         Resource res = query.eResource();
         if (res != null && res.getResourceSet() != null){
            resolveProxies(res);
         }
      }
   }

   private void resolveRoutineProxies(RDBDatabase database){
      Iterator routines = database.getRoutines().iterator();
      while (routines.hasNext()){
         RLRoutine routine = (RLRoutine)routines.next();
         if (routine == null){
            continue;
         }         
         Resource res = routine.eResource();
         if (res != null && res.getResourceSet() != null){
            resolveProxies(res);
         }
      }
   }

   private void removeAllDatabaseResources(
      Collection databases){
      Iterator dbIt = databases.iterator();
      while (dbIt.hasNext()){
         removeDatabaseResource((RDBDatabase)dbIt.next());
      }
   }

   /**
    * The database's own resource is detached first, then the resources of its connections,
    * schemas, tables, statements and routines, in the same order used for resolving.
    */
   private void removeDatabaseResource(
         Object object){
      RDBDatabase database = (RDBDatabase) object;
      Resource res = database.eResource();
      if (res != null && res.getResourceSet() != null){
         // Clearing the contents before removing the resource from its set leaves an empty
         // resource that no longer holds the model objects.
         res.getContents().clear();
         ResourceSet rs = res.getResourceSet();
         rs.getResources().remove(res);
      }

      removeConnectionResources(database);
      removeSchemaResources(database);
      removeTableResources(database);
      removeQueryResources(database);
      removeRoutineResources(database);
   
   }

   private void removeConnectionResources(RDBDatabase db){
      Iterator connections = db.getConnection().iterator();
      while (connections.hasNext()){
         RDBConnection conn = (RDBConnection)connections.next();
         Resource res = conn.eResource();
         if (res != null && res.getResourceSet() != null){
            res.getContents().clear();
            ResourceSet rs = res.getResourceSet();
            rs.getResources().remove(res);
         }
      }
   }

   private void removeSchemaResources(RDBDatabase db){
      Iterator schemas = db.getSchemata().iterator();
      while (schemas.hasNext()){
         RDBSchema schema = (RDBSchema)schemas.next();
         Resource res = schema.eResource();
         if (res != null && res.getResourceSet() != null){
            res.getContents().clear();
            ResourceSet rs = res.getResourceSet();
            rs.getResources().remove(res);
         }
      }
   }

   /**
    * Table resources are gathered in a first pass and emptied and removed in a second, so the
    * table group is not being iterated while resources are cleared. The removed resources are
    * returned as a list.
    */
   private List removeTableResources(RDBDatabase db){
      Resource res = null;
      List tableResources = new ArrayList();
      Iterator tables = db.getTableGroup().iterator();
      while (tables.hasNext()){
         RDBTable table = (RDBTable)tables.next();
         if (table == null){
            continue;
         }         
         res = table.eResource();
         if (res != null && res.getResourceSet() != null){
               tableResources.add(res);
         }
      }
      int size = tableResources.size();
      for (int i=0;i<size;i++) {
         res = (Resource) tableResources.get(i);
         res.getContents().clear();
         res.getResourceSet().getResources().remove(res);
      }
      return tableResources;
   }

   private void removeQueryResources(RDBDatabase db){
      Iterator queries = db.getStatement().iterator();
      while (queries.hasNext()){
         SQLStatement query = (SQLStatement)queries.next();
         Resource res = query.eResource();
         if (res != null && res.getResourceSet() != null){
            res.getContents().clear();
            ResourceSet rs = res.getResourceSet();
            rs.getResources().remove(res);
         }
      }
   }

   private void removeRoutineResources(RDBDatabase db){
      Iterator routines = db.getRoutines().iterator();
      while (routines.hasNext()){
         RLRoutine routine = (RLRoutine)routines.next();
         Resource res = routine.eResource();
         if (res != null && res.getResourceSet() != null){
            res.getContents().clear();
            ResourceSet rs = res.getResourceSet();
            rs.getResources().remove(res);
         }
      }
   }

}
