package com.ibm.etools.mft.builder;

import com.ibm.etools.mft.builder.emf.BuilderResourceSet;
import com.ibm.etools.mft.builder.engine.ISchema;
import com.ibm.etools.mft.builder.engine.Row;
import com.ibm.etools.mft.builder.model.DependencyTable;
import com.ibm.etools.mft.builder.model.IDependencyGraphConstants;
import com.ibm.etools.mft.builder.model.ProjectDelegateIDTable;
import com.ibm.etools.mft.builder.model.ReferencedTable;
import com.ibm.etools.mft.builder.model.SymbolTable;
import com.ibm.etools.mft.builder.projectschema.AbstractBuilderSchema;
import com.ibm.etools.mft.uri.ISearchPath;
import com.ibm.etools.mft.uri.ISearchRoot;
import com.ibm.etools.mft.uri.URIPlugin;
import com.ibm.etools.mft.uri.search.MessagingSearchPath;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.Stack;

import org.eclipse.core.resources.IContainer;
import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IProjectDescription;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.resources.IWorkspaceRoot;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.Path;
import org.eclipse.core.runtime.Platform;

/**
 * <p>This class exposes various static utility methods
 * used by the builder. The class methods of this class
 * may not be used except by the Message Broker run time.
 * The methods are not guaranteed to work or remain the 
 * same in subsequent releases.</p>
 */
public final class Builder implements IDependencyGraphConstants {
  
  /**
   * Copyright string.
   */                                           
  public static final String copyright = 
    "Licensed Material - Property of Acme "                             +  //$NON-NLS-1$
    "5724-E11, 5724-E26 "                                               +  //$NON-NLS-1$
    "(c)Copyright Acme Corp. 2002, 2003 - "                             +  //$NON-NLS-1$
    "All Rights Reserved. "                                             +  //$NON-NLS-1$
    "US Government Users Restricted Rights - "                          +  //$NON-NLS-1$
    "Use,duplication or disclosure restricted "                         +  //$NON-NLS-1$
    "by GSA ADP Schedule Contract with Acme Corp.";                        //$NON-NLS-1$
  
  /**
   * The URI Plug-In.
   */
  private URIPlugin fUriPlugin;

  /**
   * The Builder Plug-In.
   */
  private BuilderPlugin fBuilderPlugin;
  
  /**
   * The workspace root.
   */
  private IWorkspaceRoot fWsroot;

  /**
   * The BuilderResourceSet.
   */
  private BuilderResourceSet fRset;
  
  /**
   * The MessagingSearchPath.
   */
  private MessagingSearchPath fSearchPath;

  /** The SymbolTable.  */
  private SymbolTable SYMBOL_TABLE;
  /** The ReferenceTable.  */
  private ReferencedTable REFERENCED_TABLE;
  /** The DependencyTable.  */
  private DependencyTable DEPENDENCY_TABLE;
  /** The ProjectDelegateIDTable.  */
  private ProjectDelegateIDTable PROJECT_DELEGATEID_TABLE;

  /**
   * Map of projects to builder delegates.
   */
  private Map fProject2DelegateMap;
  
  /**
   * Constructor.
   */
  public Builder(BuilderPlugin plugin) {
    super();
    fBuilderPlugin = plugin;    
    fUriPlugin = (URIPlugin) Platform.getPlugin("com.ibm.etools.mft.uri"); //$NON-NLS-1$
    fWsroot = ResourcesPlugin.getWorkspace().getRoot();    
    // initialize the tables
    ISchema schema = fBuilderPlugin.getDependencyGraphSchema();
    SYMBOL_TABLE = (SymbolTable) schema.getTable("Builder.SymbolTable"); //$NON-NLS-1$
    REFERENCED_TABLE = (ReferencedTable) schema.getTable("Builder.ReferenceTable"); //$NON-NLS-1$
    DEPENDENCY_TABLE = (DependencyTable) schema.getTable("Builder.DependencyTable"); //$NON-NLS-1$
    PROJECT_DELEGATEID_TABLE = (ProjectDelegateIDTable) schema.getTable("Builder.ProjectDelegateIDTable"); //$NON-NLS-1$
  }
  
  /**
   * Given a set of projects calculate and return the set of all projects
   * that reference these projects (also known as referencing projects).
   * <p>
   * It is the responsibility of the caller to ensure that all projects in
   * the given Collection are open.
   * </p>
   * 
   * @param projects - Collection of IProjects that we want the references
   *   for.
   * 
   * @return A Set of IProject that represent all 'referencing' projects.
   */
  public static Set getUpProjects(Collection projects) {
    // take care of trivial case
    if (projects == null || projects.size() == 0) {
      return Collections.EMPTY_SET;
    }
    
    // compute all the projects that reference these projects (projects directly up from them)
    // place the projects in a stack so that we can traverse
    Stack stack = new Stack();    
    for (Iterator iterator = projects.iterator(); iterator.hasNext(); ) {
      IProject project = (IProject) iterator.next();
      if (project == null) {
        // skip null entries
        continue;
      }
      stack.push(project);      
    }
    // The input held only null entries, so there is nothing to traverse.
    if (stack.size() == 0) {
      return Collections.EMPTY_SET;
    }
    Set referencingProjects = new HashSet();
    while (!stack.isEmpty()) {
      IProject project = (IProject) stack.pop();
      // The visited check comes before the push of referencing projects, so cycles between
      // projects end here rather than looping forever; duplicates in the input are absorbed the
      // same way.
      if (referencingProjects.contains(project)) {
        // we've done this project
        continue;
      }
      referencingProjects.add(project);
      // add all the project references to the stack
      IProject[] referencing = project.getReferencingProjects();
      for (int i = 0; i < referencing.length; i++) {
        stack.push(referencing[i]);
      }
    }
    
    return referencingProjects;
  }
  
  /**
   * Given a resource calculate and return the set of all projects
   * that are referenced by the resource's project.
   * <p>
   * It is the responsibility of the caller to ensure that the given
   * resource is in an open project.
   * </p>
   * 
   * @param resource - Find all projects that this resources project refers too.
   * 
   * @return A Collection of IProject that represent all 'down' projects.
   */
  public static Collection getDownProjects(IResource resource) {
    Collection resourceProjects = new ArrayList();
    resourceProjects.add(resource.getProject());
    return getDownProjects(resourceProjects);
  }
  
  /**
   * Given a set of projects return all the projects that are referenced
   * by these projects. Null entries and projects that are not open are
   * skipped; if no project remains an empty set is returned.
   * 
   * @param projects - Find all projects that this collection of projects
   *   refers to.
   * 
   * @return A Set of IProject that represent all 'down' projects.
   */
  public static Set getDownProjects(Collection projects) {
    // take care of a trivial case
    if (projects == null || projects.size() == 0) {
      return Collections.EMPTY_SET;
    }
    
    // get the projects given as input that are not null
    Stack stack = new Stack();
    for (Iterator iterator = projects.iterator(); iterator.hasNext(); ) {
      IProject project = (IProject) iterator.next();
      if (project == null) {
        // skip null entries
        continue;
      }
      stack.push(project);      
    }
    if (stack.size() == 0) {
      return Collections.EMPTY_SET;
    }    
      
    Set referencedProjects = new HashSet();    
    while (!stack.isEmpty()) {
      IProject project = (IProject) stack.pop();

      // if project is not an open project then continue
      if (!project.isOpen()) {
        continue;
      }
       
      if (referencedProjects.contains(project)) {
        // we've done this project
        continue;
      }
      referencedProjects.add(project);
      // add all the project references to the stack
      try {
        IProject[] referenced = project.getReferencedProjects();
        // A project whose references cannot be read is still counted as visited; only its outgoing
        // edges are lost.
        for (int i = 0; i < referenced.length; i++) {
          stack.push(referenced[i]);
        }
      } catch (CoreException ce) {
        // ignore projects whose references cannot be read
      }
    }

    return referencedProjects;
  }
  
  /**
   * Return the ResourceSet created by the last build, or
   * null if no build has run yet.
   */                               
  public BuilderResourceSet getResourceSet() {
    return fRset;
  }
  
  
  /**
   * The build algorithm: processes the removed, added and
   * changed files, recomputes the file dependencies and
   * notifies the delegates of the up files.
   */
  public void build(Set added, Set changed, Set removed, Set up) {
    // The up set is not checked here, yet it is read just below and written to later, so a null up
    // set also fails, but with the exception raised by size().
    if (added == null || changed == null || removed == null) {
      throw new NullPointerException();
    }
    // if there are no resources to build return
    if (added.size() == 0 && changed.size() == 0 && removed.size() == 0 && up.size() == 0) {
      return;
    }

    // create our resource set and notify each delegate
    fRset = new BuilderResourceSet();
    fSearchPath = new MessagingSearchPath();
    fRset.setSearchPath(fSearchPath);
    
    List delegates = fBuilderPlugin.getDelegates();    
    for (Iterator iterator = delegates.iterator(); iterator.hasNext(); ) {
      IBuilderDelegate delegate = (IBuilderDelegate) iterator.next();
      delegate.buildStart(fRset);
    }

    // compute the table mapping project names to delegate ids
    computeProjectToDelegateMap();
    
    // lock the dependency table
    DEPENDENCY_TABLE.lock();      

    // iterate over the removed files 
    processAllRemovedFiles(removed);

    // process all adds
    processAllAddedFiles(added);

    // process all changes
    processAllChangedFiles(changed);

    // Unlock the dependency table
    DEPENDENCY_TABLE.unlock();
    
    // recompute the dependency table
    computeFileDependencies(added,changed,removed,up);
    
    // process all files up the delegate graph
    processAllUpFiles(up);
    
    // notify each delegate the build is done
    for (Iterator iterator = delegates.iterator(); iterator.hasNext(); ) {
      IBuilderDelegate delegate = (IBuilderDelegate) iterator.next();
      delegate.buildEnd();
    }      

    // persist any Builder Schemas (only those dirtied)
    // save if the schema is dirty
    Iterator builderSchemas = fBuilderPlugin.getAllBuilderSchemas();
    while (builderSchemas.hasNext()) {
      AbstractBuilderSchema schema = (AbstractBuilderSchema) builderSchemas.next(); 
      if (schema.isDirty()) {
        schema.save();
      }          
    }
  }
  
  /**
   * Computes a table that maps a project to a list of 
   * project delegates. The list represents the project 
   * delegates registered nature ids. The list may be empty,
   * which means no delegates apply to the given project. The
   * Map is stored in fProject2DelegateMap.
   */
  private void computeProjectToDelegateMap() {
    fProject2DelegateMap = new HashMap();
    
    // select all project names in this table
    Object anyValue = new Object() { public boolean equals(Object o) {return true;} };
    String[] selectCols = new String[] {"PROJECT_NAME"}; //$NON-NLS-1$
    Object[] selectValues = new Object[] {anyValue};
    Row[] rows = PROJECT_DELEGATEID_TABLE.selectRows(selectCols, selectValues);
    
    // build up a set of projects names
    Set projectNames = new HashSet();
    for (int i = 0; i < rows.length; i++) {
      projectNames.add(rows[i].getColumnValue(PROJECT_DELEGATEID_TABLE.PROJECT_NAME_COLUMN));
    }

    // for each unique project name we have a list of delegate ids
    for (Iterator iterator = projectNames.iterator(); iterator.hasNext();) {
      // for each project name get get its nature ids
      String projectName = (String) iterator.next();
      // Reuses the select arrays; from here on the query matches one project name exactly.
      selectValues[0] = (Object) projectName;
      Object[] natureIds = PROJECT_DELEGATEID_TABLE.selectColumn(selectCols, selectValues, "DELEGATE_ID"); //$NON-NLS-1$
      
      if (natureIds == null || natureIds.length == 0) {
        // insert this project with no delegates and continue
        fProject2DelegateMap.put(projectName, Collections.EMPTY_LIST);
        continue;
      }
    
      List delegates = new ArrayList(); 
      // we need an actual IProject
      IProject project = fWsroot.getProject(projectName);
      fProject2DelegateMap.put(project, delegates);
      
      // the id is the delegate id
      for (int i = 0; i < natureIds.length; i++) {
        String id = (String) natureIds[i];
        List builderDelegates = fBuilderPlugin.getDelegates();
        for (Iterator iterator2 = builderDelegates.iterator(); iterator2.hasNext();) {
          IBuilderDelegate delegate = (IBuilderDelegate) iterator2.next();
          // check to see if we have a delegate match
          if (delegate.getProjectNatureId().equals(id) && !delegates.contains(delegate)) {
            delegates.add(delegate);
          }
        }          
      }
    }
  } 
  
  /**
   * Given a file URI, remove the file from the
   * REFERENCED and SYMBOL tables.
   */
  private void removeFileFromSymbolAndReferencedTables(String objUri) {
    // remove the object referenced references
    String[] selectCols = new String[] {"OBJ_ABSOLUTE_URI"}; //$NON-NLS-1$
    String[] selectValues = new String[] {objUri};
    REFERENCED_TABLE.delete(selectCols, selectValues);
    // remove the object's symbols
    SYMBOL_TABLE.delete(selectCols, selectValues);    
  }
  
  /**
   * Used for changed and removed object processing,
   * remove all rows from the dependency table where the given
   * objUri is referenced as an up or a down reference. For each
   * up URI of a removed down reference add the corresponding IFile
   * (if it exists) to the given up Set.
   */
  private void removeDependencyReferences(String objUri, Set up) {
    // remove the object dependencies where the object is the up
    String[] selectCols = new String[] {"UP_ABSOLUTE_URI"}; //$NON-NLS-1$
    String[] selectValues = new String[] {objUri};
    // Rows where the file is the up side are dropped without further notice; they are rebuilt
    // later by computeFileDownDependencies.
    DEPENDENCY_TABLE.delete(selectCols, selectValues);

    // remove the object dependencies where the object is the down
    selectCols[0] = "DOWN_ABSOLUTE_URI"; //$NON-NLS-1$
    // Rows where the file is the down side name files that depend on it, so those up files are
    // collected for notification before the rows are lost.
    Row[] rows = DEPENDENCY_TABLE.selectAndDeleteRows(selectCols, selectValues);
    
    // for each selected row process the up file...
    for (int i = 0; i < rows.length; i++) {
      String uri = (String) rows[i].getColumnValue(DEPENDENCY_TABLE.UP_ABSOLUTE_URI_COLUMN);
      IFile upFile = fWsroot.getFile(new Path(uri));
      // Up files that no longer exist in the workspace get no notification.
      if (upFile.exists()) {
        up.add(upFile);
      }
    }    
  }
  
  /**
   * Recomputes the dependency data for every added, changed
   * and removed file. For each file the existing dependency
   * rows are removed, then the down and up dependencies are
   * computed and inserted into the dependency table.
   *  
   * This method adds all of the 'up' files computed to the given up Set.
   */
  private void computeFileDependencies(Set a, Set c, Set r, Set up) {
    // for each of the added, changed and removed Collections
    Collection[] collections = new Collection[] {a,c,r};
    Iterator cIterator = Arrays.asList(collections).iterator();
    while (cIterator.hasNext()) {
      Collection collection = (Collection) cIterator.next();
      Iterator iterator = collection.iterator();
      while (iterator.hasNext()) {
        // compute down file dependencies
        IFile down = (IFile) iterator.next();
        // need to set the search root for later checks
        // against the symbol - search path for counter-checking
        // that a found symbol can be satisfied by the given down file
        fSearchPath.setContextResource(down);
        String downUri = down.getFullPath().toString();
        String downProject = ((IResource) down.getProject()).getName();
        // delete dependencies where the down file is the given file 
        removeDependencyReferences(downUri,up);  
        // now compute the down file dependencies
        // add the dependencies to the dependency table
        computeFileDownDependencies(downUri, downProject);
        // compute up file dependencies
        computeFileUpDependencies(downUri, downProject,up);
      }
    }
  }
  
  /**
   * Insert rows in the dependencyTable where the given file is a down file.
   * <p>
   * The following must be true...<br>
   *   1. if we symbol is in the set of public symbols of this file<br>
   *   2. if the up dependency is not already computed in the up table<br>
   *   3. if there is a down file link via the search path
   * </p>
   */
  private void computeFileUpDependencies(String downFileUri, String downProject, Set fileUps) {
    Set ups = new HashSet();    
   
    // create a filter for the dependency table
    // set the down uri and down project lowest common denominator...
    String[] selectCols = new String[] {"OBJ_ABSOLUTE_URI"}; //$NON-NLS-1$
    String[] selectValues = new String[] {downFileUri};
    // One row object is reused: the down columns stay fixed and only the up columns are
    // overwritten on each insert, which works only if insert does not keep a reference to the row.
    Row dependencyRowFilter = new Row(DEPENDENCY_TABLE);
    dependencyRowFilter.setColumnValue(DEPENDENCY_TABLE.DOWN_ABSOLUTE_URI_COLUMN, downFileUri);
    dependencyRowFilter.setColumnValue(DEPENDENCY_TABLE.DOWN_PROJECT_COLUMN, downProject);
   
    // for each symbol that we want to satisfy get the referencing resource and
    // see if the project name matches the given downFileURI
    Row[] rows = SYMBOL_TABLE.selectRows(selectCols, selectValues);
    for (int i = 0; i < rows.length; i++) {
      String symbol = (String) rows[i].getColumnValue(SYMBOL_TABLE.PUBLIC_SYMBOL_COLUMN);
      // for each up file for this symbol check that it satisfies the down file via the search path      
      computeUpFiles(downProject, symbol, ups);
    }        
    
    // insert the found up dependencies
    for (Iterator iterator = ups.iterator(); iterator.hasNext();) {
      IFile upFile = (IFile) iterator.next();
      String upFileUri = upFile.getFullPath().toString();
      String upFileProject = ((IResource) upFile.getProject()).getName();

      dependencyRowFilter.setColumnValue(DEPENDENCY_TABLE.UP_ABSOLUTE_URI_COLUMN, upFileUri);
      dependencyRowFilter.setColumnValue(DEPENDENCY_TABLE.UP_PROJECT_COLUMN, upFileProject);
      DEPENDENCY_TABLE.insert(dependencyRowFilter);  
    }

    // Every dependent found here is also notified in processAllUpFiles.
    fileUps.addAll(ups);
  }
  
  /**
   * Finds the files referencing the given symbol and adds each
   * one whose search path contains the down project to the
   * given ups Set.
   */
  private void computeUpFiles(String downProject, String symbol, Set ups) {
    // get the referenced rows for this symbol
    String[] selectCols = new String[] {"REFERENCED_SYMBOL"}; //$NON-NLS-1$
    String[] selectValues = new String[] {symbol};
    Row[] rows = REFERENCED_TABLE.selectRows(selectCols, selectValues);
    
    // for each row check the project
    for (int i = 0; i < rows.length; i++) {
      String potentialUpFileUri = (String) rows[i].getColumnValue(REFERENCED_TABLE.OBJ_ABSOLUTE_URI_COLUMN);
      IFile potentialUpFile = fWsroot.getFile(new Path(potentialUpFileUri));
      // have we processed this file yet
      if (!ups.contains(potentialUpFile)) {
        // check the search path
        fSearchPath.setContextResource(potentialUpFile);
        // if the project is in the search path, add it
        if (isProjectInSearchPath(downProject, fSearchPath)) {
          ups.add(potentialUpFile);
        }
      }
    }   
  }
  
  /**
   * Insert rows in the dependencyTable where the given file is an up file.
   * <p>
   * The following must be true...<br>
   *   1. if we symbol is in the set of public symbols of this file<br>
   *   2. if the up dependency is not already computed in the up table<br>
   *   3. if there is a down file link via the search path
   * </p>
   */
  private void computeFileDownDependencies(String upFileUri, String upFileProject) {
    Set downFiles = new HashSet();    
   
    // create a filter for the dependency table
    // set the up uri and up project lowest common denominator...
    String[] selectCols = new String[] {"OBJ_ABSOLUTE_URI"}; //$NON-NLS-1$
    String[] selectValues = new String[] {upFileUri};
    // The up columns stay fixed; the down columns are overwritten for each insert of the reused
    // row.
    Row dependencyRowFilter = new Row(DEPENDENCY_TABLE);
    dependencyRowFilter.setColumnValue(DEPENDENCY_TABLE.UP_ABSOLUTE_URI_COLUMN, upFileUri);
    dependencyRowFilter.setColumnValue(DEPENDENCY_TABLE.UP_PROJECT_COLUMN, upFileProject);
   
    // for each symbol that we want to satisfy get the down resource and
    // see if the project names match the given upFileProject
    selectCols[0] = "OBJ_ABSOLUTE_URI"; //$NON-NLS-1$
    Row[] rows = REFERENCED_TABLE.selectRows(selectCols, selectValues);
    for (int i = 0; i < rows.length; i++) {
      String symbol = (String) rows[i].getColumnValue(REFERENCED_TABLE.REFERENCED_URI_COLUMN);
      // for each down file for this symbol check that it satisfies the up file via the search path      
      computeDownFiles(symbol, upFileUri, downFiles);
    }        
    
    // insert the found down dependencies
    for (Iterator iterator = downFiles.iterator(); iterator.hasNext();) {
      IFile downFile = (IFile) iterator.next();
      String downFileUri = downFile.getFullPath().toString();
      String downFileProject = ((IResource) downFile.getProject()).getName();

      dependencyRowFilter.setColumnValue(DEPENDENCY_TABLE.DOWN_ABSOLUTE_URI_COLUMN, downFileUri);
      dependencyRowFilter.setColumnValue(DEPENDENCY_TABLE.DOWN_PROJECT_COLUMN, downFileProject);
      DEPENDENCY_TABLE.insert(dependencyRowFilter);      
    }  
  }
  
  /**
   * Finds the files publishing the given symbol (other than the
   * up file itself) and adds each one whose project is in the
   * current search path to the given downFiles Set.
   */
  private void computeDownFiles(String symbol, String upFileUri, Set downFiles) {
    // get the symbol rows for this symbol
    String[] selectCols = new String[] {"PUBLIC_SYMBOL"}; //$NON-NLS-1$
    String[] selectValues = new String[] {symbol};
    Row[] rows = SYMBOL_TABLE.selectRows(selectCols, selectValues);
    
    // for each row check the project
    for (int i = 0; i < rows.length; i++) {
      String potentialDownFileUri = (String) rows[i].getColumnValue(SYMBOL_TABLE.OBJ_ABSOLUTE_URI_COLUMN);
      // A file that publishes a symbol it also references is not recorded as depending on itself.
      if (potentialDownFileUri.equals(upFileUri))
        continue;
        
      IFile potentialDownFile = fWsroot.getFile(new Path(potentialDownFileUri));
      // have we processed this file yet
      if (!downFiles.contains(potentialDownFile)) {
        // check the search path
        if (isProjectInSearchPath(((IResource) potentialDownFile.getProject()).getName(), fSearchPath)) {
          downFiles.add(potentialDownFile);
        }
      }
    }   
  }  
  
  /**
   * Process all removed files. Currently this is just
   * delegated to processRemovedFile().
   */
  private void processAllRemovedFiles(Set c) {
    for (Iterator iterator = c.iterator(); iterator.hasNext(); ) {
      IFile removedFile = (IFile) iterator.next();
      processRemovedFile(removedFile);
    }
  }

  /**
   * This method is used to iterate over the list of
   * delegates for a given project
   */
  private Iterator getDelegatesForProject(IProject project) {
    List delegates = (List) fProject2DelegateMap.get(project);
    // is this a project name we have seen before
    if (delegates == null) {
      // Files in projects with no map entry, including those mapped by name only, are not offered
      // to any delegate.
      return Collections.EMPTY_LIST.iterator();
    }
    return delegates.iterator();
  }

  /**
   * Process a removed file, notifies the delegates
   * (nominating the appropriated delegate) and process
   * the removed symbols.
   */
  private void processRemovedFile(IFile file) {
    // remove the file from the Symbol and Referenced tables
    removeFileFromSymbolAndReferencedTables(file.getFullPath().toString());
    
    // iterate over the delegates for this delegate, nominate a delegate 
    // if one of the ids of the nature matches
    Iterator iter = getDelegatesForProject(((IResource) file).getProject());
    while (iter.hasNext()) {      
      IBuilderDelegate delegate = (IBuilderDelegate) iter.next();
      try {
        // Only nominated delegates get the removal call; a throw from one delegate is traced and
        // the next one is still tried.
        if (!delegate.nominate(file)) {
          continue;
        }
     
        // set the context resource
        fSearchPath.setContextResource(file);
        // notify the delegate
        delegate.fileRemoved(file); 
      }
      catch (Throwable t) {
        Trace.trace("Builder.processRemovedFile: delegate" + delegate.getClass().getName() + //$NON-NLS-1$
                    "\" threw an exception processing \"" +  //$NON-NLS-1$
                    file.getFullPath().toString() + "\".", t); //$NON-NLS-1$
      }  
    }
  }
  
  /**
   * Process all added files. This calls the delegates
   * and get the file reference. For every reference it
   * is added to the referenced table. Next the returned
   * public symbols are added the symbol table.
   * <p>
   * References are the objects referenced by the given file delegate.
   * For example, if the file delegate is a message the object references
   * are the message set referenced by the message, where as
   * the referenced references are the reference objects (addressed by symbols)
   * e.g., Mset<br><Prop>.<Message>
   * </p>
   */
  private void processAllAddedFiles(Set c) {
    // for all added files build up adds
    for (Iterator iterator = c.iterator(); iterator.hasNext();) {
      IFile addedFile = (IFile) iterator.next();

      // iterate over the delegates for this delegate, nominate a delegate 
      // if one of the ids of the nature matches
      Iterator iter = getDelegatesForProject(((IResource) addedFile).getProject());
      while (iter.hasNext()) {      
        IBuilderDelegate delegate = (IBuilderDelegate) iter.next();
        try {
          if (!delegate.nominate(addedFile)) {
            continue;
          }
        }
        catch (Throwable t) {
          Trace.trace("Builder.processAllAddedFiles: delegate" + delegate.getClass().getName() + //$NON-NLS-1$
                      "\" threw an exception processing \"" +  //$NON-NLS-1$
                      addedFile.getFullPath().toString() + "\".", t); //$NON-NLS-1$
        }  
          
        // This runs even after nominate returned false or threw, because the continue only skips
        // on false inside the try; a throwing nominate still leads to processAddedFile.
        processAddedFile(addedFile, delegate);        
      }     
    }
  }

  /**
   * Process an added file.
   */
  private void processAddedFile(IFile file, IBuilderDelegate delegate) {
    // perform processing for added files
    Set referencedSymbols = new HashSet();

    Set publicSymbols = new HashSet();    
    // notify the delegate
    try {
      // The search path is set to the file before the delegate is called, so the delegate resolves
      // against the file's own context.
      fSearchPath.setContextResource(file);
      delegate.fileAdded(file, publicSymbols, referencedSymbols); 
    }
    catch (Throwable t) {
      Trace.trace("Builder.processAddedFile(): delegate " + //$NON-NLS-1$
                  delegate.getClass().getName() + 
                  " threw an exception from fileChanged()", t); //$NON-NLS-1$
    }
  
    // insert the public symbols into the Symbol Table for this file URI
    insertFileIntoSymbolTable(file, publicSymbols);
    // insert reference rows into the referenced table
    insertFileIntoReferencedTable(file, referencedSymbols);
  }
  
  /**
   * Helper method for inserting symbol row information
   * for the given file.
   */
  private void insertFileIntoSymbolTable(IFile file, Set publicSymbols) {
    // get the file data
    String objUri = file.getFullPath().toString();
    String objProject = ((IResource) file.getProject()).getName();   
    
    // One row is reused for each symbol, with only the symbol column changing; a Set input means
    // duplicate symbols from one delegate are never inserted twice.
    Row row = new Row(SYMBOL_TABLE);
    row.setColumnValue(SYMBOL_TABLE.OBJ_ABSOLUTE_URI_COLUMN, objUri);
    row.setColumnValue(SYMBOL_TABLE.OBJ_PROJECT_COLUMN, objProject);

    // iterate over all returned symbols and insert into the database
    for (Iterator iter = publicSymbols.iterator(); iter.hasNext();) {
      Object symbol = (Object) iter.next();
      // Null and non-String entries from a delegate are traced and skipped, so a bad entry does
      // not stop the rest of the rows from being inserted.
      if (symbol == null) {
        Trace.trace("Builder.insertAddedFileIntoSymbolTable: a builder delegate returned a null symbol for file " + objUri); //$NON-NLS-1$
        continue;
      }
      if (!(symbol instanceof String)) {
        Trace.trace("Builder.insertAddedFileIntoSymbolTable: a builder delegate returned a non-String symbol for file " + objUri); //$NON-NLS-1$
        continue;        
      }        
      row.setColumnValue(SYMBOL_TABLE.PUBLIC_SYMBOL_COLUMN, symbol);
      SYMBOL_TABLE.insert(row);
    }    
  }
  
  /**
   * Helper method for inserting reference row information for
   * the given file.
   */
  private void insertFileIntoReferencedTable(IFile file, Set referencedSymbols) {
    // get the file data
    String objUri = file.getFullPath().toString();
    String objProject = ((IResource) file.getProject()).getName();
 
    Row row = new Row(REFERENCED_TABLE);
    row.setColumnValue(REFERENCED_TABLE.OBJ_ABSOLUTE_URI_COLUMN, objUri);
    row.setColumnValue(REFERENCED_TABLE.OBJ_PROJECT_COLUMN, objProject);
    
    // iterate over all returned references and insert into the database
    for (Iterator iter = referencedSymbols.iterator(); iter.hasNext();) {
      Object symbol = (Object) iter.next();
      if (symbol == null) {
        Trace.trace("Builder.insertAddedFileIntoReferencedTable: a builder delegate returned a null symbol for file " + objUri); //$NON-NLS-1$
        continue;
      }
      if (!(symbol instanceof String)) {
        Trace.trace("Builder.insertAddedFileIntoReferencedTable: a builder delegate returned a non-String symbol for file " + objUri); //$NON-NLS-1$
        continue;        
      }        
      row.setColumnValue(REFERENCED_TABLE.REFERENCED_URI_COLUMN, symbol);
      REFERENCED_TABLE.insert(row);
    }    
  }    
  
  /**
   * Process all changed files.
   */
  private void processAllChangedFiles(Set c) {
    for (Iterator iterator = c.iterator(); iterator.hasNext();) {
      IFile changedFile = (IFile) iterator.next();
      processChangedFile(changedFile);
    }
  }
  
  /**
   * Process an changed file.
   */
  private void processChangedFile(IFile file) {
    // delete references from database
    // remove the file from the Symbol and Referenced tables
    removeFileFromSymbolAndReferencedTables(file.getFullPath().toString());

    Set referenced = new HashSet();
    // All nominated delegates add to the same two sets, so the file's rows are the union of what
    // every delegate reported.
    Set symbols = new HashSet();
    
    // iterate over the delegates for this delegate, nominate a delegate 
    // if one of the ids of the nature matches
    Iterator iter = getDelegatesForProject(((IResource) file).getProject());
    while (iter.hasNext()) {      
      IBuilderDelegate delegate = (IBuilderDelegate) iter.next();
      try {
        if (!delegate.nominate(file)) {
          continue;
        }
        // set the context resource
        fSearchPath.setContextResource(file);
        // notify the delegate
        delegate.fileContentChanged(file, symbols, referenced);
      }
      catch (Throwable t) {
        Trace.trace("Builder.processChangedFile(): delegate " + //$NON-NLS-1$
                    delegate.getClass().getName() + "threw an exception.", t); //$NON-NLS-1$
      }  
    }
    
    // insert the symbols into the symbol table
    insertFileIntoSymbolTable(file, symbols);
    // insert references rows into the reference table
    insertFileIntoReferencedTable(file, referenced);    
  }
  
  /**
   * Utility method used by the Builder to determine 
   * if a project is in a given search path. 
   */
  public static boolean isProjectInSearchPath(String projectName, ISearchPath searchPath) {
    // iterate over the roots of the search path    
    searchPath.reset();
    while (searchPath.hasNextSearchRoot()) {
      ISearchRoot searchRoot = searchPath.nextSearchRoot();
      switch (searchRoot.getType()) {
        // Only roots of type 1 are matched, using the project of their workspace container; roots
        // of any other type never match.
        case 1:
          // root backed by a workspace container
          // get the project - if it matches return true
          IContainer container = (IContainer) searchRoot.getWorkspaceContainer();
          if (((IResource) container.getProject()).getName().equals(projectName)) { 
            return true;
          }
      }
    }
    // if we get here return false
    return false;
  }
  
  /**
   * Process the up set. Any references to this file executed a notification. The
   * procedure must check that the delegate is nominated before any notification
   * occurs.
   */
  private void processAllUpFiles(Set up) {
    String[] selectCols = new String[1];
    String[] selectValues = new String[1];
    List delegates = fBuilderPlugin.getDelegates();
    
    for (Iterator iterator = up.iterator(); iterator.hasNext();) {
      IFile file = (IFile) iterator.next();
      selectCols[0] = "OBJ_ABSOLUTE_URI"; //$NON-NLS-1$
      selectValues[0] = file.getFullPath().toString();

      // iterate over the delegates for this delegate, nominate a delegate 
      // if one of the ids of the nature matches
      String[] natureIds;
      try {
        // A file whose project description cannot be read is skipped quietly, so its delegates are
        // never notified.
        IProjectDescription desc = ((IResource) file).getProject().getDescription();
        natureIds = desc.getNatureIds();
      }
      catch (CoreException ce) {
        continue;
      }

      // Delegates are matched here by the live nature ids of the project rather than by
      // fProject2DelegateMap, so the set of delegates may differ from the one used by the add,
      // change and remove steps.
      for (int i = 0; i < natureIds.length; i++) {
        String natureId = natureIds[i];
        
        for (Iterator iter = delegates.iterator(); iter.hasNext();) {
          IBuilderDelegate delegate = (IBuilderDelegate) iter.next();
          // continue if the delegate does not match
          if (!delegate.getProjectNatureId().equals(natureId)) {
            continue;
          }

          try {
            // set the context resource
            fSearchPath.setContextResource(file);
            if (delegate.nominate(file)) {
              delegate.referencedSymbolChanged(file);
            }
          }
          catch (Throwable t) {
            Trace.trace("Builder.processAllUpFiles(): delegate " + //$NON-NLS-1$
                        delegate.getClass().getName() + " threw exception", t); //$NON-NLS-1$
          }
        }
      }
    }
  }
}
