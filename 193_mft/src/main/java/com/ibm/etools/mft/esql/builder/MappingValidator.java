package com.ibm.etools.mft.esql.builder;

import com.ibm.etools.mft.builder.ProjectBuilder;
import com.ibm.etools.mft.builder.emf.BuilderResourceSet;
import com.ibm.etools.mft.builder.emf.BuilderResources;
import com.ibm.etools.mft.builder.filetype.FiletypeValidator;
import com.ibm.etools.mft.esql.DebuggerMappingTable;
import com.ibm.etools.mft.esql.EsqlPlugin;
import com.ibm.etools.mft.esql.EsqlUtil;
import com.ibm.etools.mft.esql.SubroutineRegistry;
import com.ibm.etools.mft.esql.emf.MappingResourceLoader;
import com.ibm.etools.mft.esql.emf.MappingResourceProcessor;
import com.ibm.etools.mft.esql.mapping.editor.TransformEditor;
import com.ibm.etools.mft.model.mfmap.BuilderSymbol;
import com.ibm.etools.mft.model.mfmap.MappingResource;
import com.ibm.etools.mft.model.mfmap.MappingRoutine;
import com.ibm.etools.mft.model.mfmap.MappingRoutineCollection;
import com.ibm.etools.mft.model.mfmap.impl.MappingRoutineCollectionImpl;
import com.ibm.etools.mft.model.mfmap.impl.MappingRoutineImpl;

import java.io.File;
import java.util.Collection;
import java.util.Collections;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Set;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IResource;
import org.eclipse.emf.ecore.resource.Resource;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.ui.IEditorPart;
import org.eclipse.ui.IWorkbenchSite;

/**
 * field builder updated resourcd based on the matching MappingResource when a
 * change to the file is made
 * 
 */

public class MappingValidator extends BaseEsqlCompiler implements FiletypeValidator {
  
  public static final String copyright = 
    "Licensed Material - Property of IBM 5724-E11, 5724-E26 (c)Copyright IBM Corp. 2002, 2004 - " + //$NON-NLS-1$
    "All Rights Reserved. US Government Users Restricted Rights - Use," + //$NON-NLS-1$
    "duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp."; //$NON-NLS-1$

  
  //indicates a terminating statement of DDL
  protected static String CREATE_SCHEMA = "CREATE SCHEMA";
  
  MappingResourceProcessor fMappingResourceProcessor = null;
  private SubroutineRegistry fSubroutineRegistry;
  
  private static final boolean _timing_ = false;

  /**
   * @see com.ibm.etools.mft.builder.filetype.FiletypeValidator#fileAdded
   */
  public void fileAdded(IFile sourceFile, 
            BuilderResourceSet resources, 
            Set publicSymbolSet, 
            Set referencedSymbolSet) {
    // An added file is handled exactly like a changed one, so both paths rebuild markers and
    // registry entries the same way.
    fileChanged(sourceFile, resources, publicSymbolSet, referencedSymbolSet);
  }

  /**
   * This operation processes the changed resource ... 
   * 
   * @see com.ibm.etools.mft.builder.filetype.FiletypeValidator#fileChanged
   */
  public void fileChanged(IFile sourceFile,
              BuilderResourceSet resources, 
              Set publicSymbolSet, 
              Set referencedSymbolSet) {
    
    // initialize code 
    if (fSubroutineRegistry == null) {
      // Looked up lazily on the first change and then reused by the registry update in
      // processFileChanged.
      fSubroutineRegistry = 
        EsqlPlugin.getInstance().getSubroutineRegistry();
    }
    
    Object s = null;
    EsqlMarkerUtil.clearAllESQLMarkers(sourceFile);
    // An empty file is not parsed; its registry entries are cleared so routines it used to define
    // stop resolving.
    if (EsqlUtil.isEmpty(sourceFile)){
      EsqlPlugin.getInstance().getSubroutineRegistry().updateForEmptyResource(sourceFile);
    } else
      processFileChanged(sourceFile, resources, publicSymbolSet, referencedSymbolSet);
    
    return;
  }

  /**
   * process the file changed notification
   * 
   */
  private void processFileChanged(IFile sourceFile, 
              BuilderResourceSet resources, 
              Set publicSymbolSet, 
              Set referencedSymbolSet) {
    
    MappingResourceLoader resLoader = new MappingResourceLoader(resources);
    fMappingResourceProcessor = new MappingResourceProcessor(sourceFile);
 
    // Pick out MappingRoutineCollection (which is the map resource), which is
    //  the parent container for everything else
    Resource mapResource = resLoader.loadResource(sourceFile);
    // The cast assumes the processor returns the Impl class; getReferencedResources and the symbol
    // getters used below exist only there.
    MappingRoutineCollectionImpl mapModel = (MappingRoutineCollectionImpl) fMappingResourceProcessor.getMappingRoutineCollection(mapResource);

    
    // Temporarily compile all as version 5 files
    // Currently, version 5 is specified & no error marker is issued for such
    //  features, so the version info is irrelavant
    int version = 1;            // Version 5 effectively
    // version is fixed at 1, so this V5 marker is always created for every non-empty map file.
    if (version < 6) {
      EsqlMarkerUtil.createMarkerForV5EsqlFeature(sourceFile, 
                            "Version 5.0 ESQL features are used."); //$NON-NLS-1$
    }
    
    // Checked after the marker is created, so a file with no model still gets the V5 marker.
    if (mapModel == null) {
      // there is nothing in the map file so clear out all associated emtries in the registry
      EsqlPlugin.getInstance().getSubroutineRegistry().updateForEmptyResource(sourceFile);
      // The processor is dropped on every exit so it is not kept between builds.
      fMappingResourceProcessor = null;
      return;
    }
    
    // Load up the module and resources models which are referenced in this map file
    boolean allOkay = resLoader.loadReferencedResources(sourceFile, mapModel.getReferencedResources());
    if (allOkay) {
      // Only compile if there are no problems loading the resources ..
      String schemaName = EsqlUtil.formSchemaString(sourceFile);
      String projectName = ((IResource)sourceFile.getProject()).getName();
      String mapName = sourceFile.getName();
      
      // Old debugger statement entries for this map are removed before validateAndCompile records
      // new ones, so stale entries do not survive a recompile.
      DebuggerMappingTable.getInstance().removeStatementInfoEntry(schemaName,projectName,mapName);

      // process all the information in the file
      fMappingResourceProcessor.validateAndCompile( mapModel );
    }
    
    // once the file hs changed, we have to update publisyic and referenced symbols
      Collection publicCollection = mapModel.getESQLRoutineInfos(EsqlUtil.formSchemaString(sourceFile));
      Collection schemaPathCollection = mapModel.getSchemaPathStrings();
      Collection inlineSchemaRefsCollection = mapModel.getInlineSchemaRefStrings();
      // This runs even when the referenced resources failed to load and compilation was skipped,
      // so the registry and symbol sets still reflect the routines in the model.
      fSubroutineRegistry.updateResourceInfo(sourceFile, 
          Collections.EMPTY_SET,
          publicCollection, 
          Collections.EMPTY_SET,
          Collections.EMPTY_SET,
          schemaPathCollection, 
          inlineSchemaRefsCollection, 
          Collections.EMPTY_SET,
          Collections.EMPTY_SET, 
          Collections.EMPTY_SET);
      // add all outputs to the built symbols 
      Collection publicSymbols = getPublicSymbols(
          EsqlUtil.formSchemaString(sourceFile), mapModel);
      // publicSymbolSet is the build symbols
      publicSymbolSet.addAll(publicSymbols);
      // referenceSymbolSet is the esql registry
      referencedSymbolSet.addAll(getReferencedSymbols(mapModel));
      // Public symbols are also added to the referenced set, so this file depends on its own
      // outputs as well as on its inputs.
      referencedSymbolSet.addAll(publicSymbols);
    
    // Must stay after getReferencedSymbols, which reads fMappingResourceProcessor.
    fMappingResourceProcessor = null;
  }

  /**
   * extracts all public symbols from the .map file
   * @param aName
   * @param mapModel
   * @return
   */
  private Collection getPublicSymbols(String aName, MappingRoutineCollection mapModel) {
    String aSchema = (aName == null || aName.length() == 0) ? "" : aName;  //$NON-NLS-1$
    
    // A set, so a calling module shared by several routines yields a single Main entry.
    Collection publicroutines = new HashSet();
    ProtocolComposer protocol = new ProtocolComposer();
    
    for (Iterator iter = mapModel.getRoutines().iterator(); iter.hasNext();) {
            MappingRoutineImpl routineImpl =  (MappingRoutineImpl) iter.next();
            String routineName = routineImpl.getName();
        
        publicroutines.add(protocol.getEsqlSubroutine(aSchema, routineName));
        // added protocol for the esql main in the module
        publicroutines.add(protocol.getEsqlMainInModule(aSchema, routineImpl.getCallingModuleName()));
    }

    return publicroutines;
  }

  /**
   * extract all references symbols from the .map file
   * @param mapModel
   * @return
   */
  private Collection getReferencedSymbols(MappingRoutineCollection mapModel) {
    Collection refroutines = new HashSet();  
    
    // Reads the processor created by processFileChanged; calling this after the field is cleared
    // would fail.
    Collection routines = fMappingResourceProcessor.getReferencedRoutines();  
    Collection constants = fMappingResourceProcessor.getReferencedConstants();          
    Collection rdbtables = fMappingResourceProcessor.getReferencedRdbTables();  
    Collection msgs = fMappingResourceProcessor.getReferencedMsgs();
    if (routines != null) 
      refroutines.addAll(routines);
    if (constants != null) 
      refroutines.addAll(constants);
    if (rdbtables != null) 
      refroutines.addAll(rdbtables);
    if (msgs != null) 
      refroutines.addAll(msgs);
    
    // The input and output resources of every routine add their own symbol URIs on top of the
    // processor's reference lists.
    for (Iterator iter = mapModel.getRoutines().iterator(); iter.hasNext();) {
      MappingRoutine routine = (MappingRoutine) iter.next();
      Iterator iterInput = routine.getInputResources().iterator();
      while (iterInput.hasNext()) 
              for (Iterator siter = ((MappingResource) iterInput.next()).getReferencedSymbols().iterator(); siter.hasNext();) 
                refroutines.add(((BuilderSymbol) siter.next()).getUri());
      
      Iterator iterOutput = routine.getOutputResources().iterator();
      while (iterOutput.hasNext()) 
              for (Iterator siter = ((MappingResource) iterOutput.next()).getReferencedSymbols().iterator(); siter.hasNext();) 
                refroutines.add(((BuilderSymbol) siter.next()).getUri());
    }
    return refroutines;
  }

  /**
   * @see com.ibm.etools.mft.builder.filetype.FiletypeValidator#buildStart
   */
  public void buildStart(BuilderResources builderResources) {
  }

  /**
   * @see com.ibm.etools.mft.builder.filetype.FiletypeValidator#buildEnd()
   */
  public void buildEnd() {
  }

  /**
   * @see com.ibm.etools.mft.builder.filetype.FiletypeValidator#fileRemoved
   */
  public void fileRemoved(IFile sourceFile, 
            BuilderResourceSet resources) throws Exception {

    // update public, referenced symbols, trace and breakpoint info, if the file itself is removed from project
   EsqlPlugin.getInstance().getSubroutineRegistry().
      removeResourceInfo(sourceFile);
   
   StringBuffer strDerivedOutputPath = 
    new StringBuffer(EsqlPlugin.getInstance().getStateLocation().toOSString());
   strDerivedOutputPath.append(File.separatorChar);
   strDerivedOutputPath.append(sourceFile.getProject().getName());
   strDerivedOutputPath.append(File.separatorChar);
   strDerivedOutputPath.append(sourceFile.getProjectRelativePath());
   // Length of the base path before any suffix; each delete below truncates back to it, so every
   // name is base plus exactly one suffix.
   int npreservedPathLength = strDerivedOutputPath.length();
   strDerivedOutputPath.append(".path");
   File file = new File(strDerivedOutputPath.toString());
   if (file.exists()) file.delete();
   // StringBuffer.delete clamps an end index past the length, so this removes just the previous
   // suffix. Example: base "S/P/a.map" plus ".path" becomes "S/P/a.map" again.
   strDerivedOutputPath.delete(npreservedPathLength, strDerivedOutputPath.length()+1);
   strDerivedOutputPath.append(".schema");
   file = new File(strDerivedOutputPath.toString());
   if (file.exists()) file.delete();
   strDerivedOutputPath.delete(npreservedPathLength, strDerivedOutputPath.length()+1);
   strDerivedOutputPath.append(".schemaRoutines");
   file = new File(strDerivedOutputPath.toString());
   if (file.exists()) file.delete();
   strDerivedOutputPath.delete(npreservedPathLength, strDerivedOutputPath.length()+1);
   strDerivedOutputPath.append(".module");
   // The ".module" output can be a directory, so it goes through deleteFileOrDirectory instead of
   // File.delete.
   ProjectBuilder.deleteFileOrDirectory(new File(strDerivedOutputPath.toString()));
      
   String schemaName = EsqlUtil.formSchemaString(sourceFile);
   String projectName = ((IResource)sourceFile.getProject()).getName();
   String mapName = sourceFile.getName();
   // Same key as the one used in processFileChanged, so a removed map leaves no debugger entries.
   DebuggerMappingTable.getInstance().removeStatementInfoEntry(schemaName,projectName,mapName);
   

  }

  /**
   * @see com.ibm.etools.mft.builder.filetype.FiletypeValidator#dependencyChanged
   */
  public void dependencyChanged(IFile sourceFile, 
              BuilderResourceSet resources) throws Exception {
    
    Object s = null;
    EsqlMarkerUtil.clearAllESQLMarkers(sourceFile);
    // Only a loadable file is reparsed; otherwise the markers were just cleared and nothing else
    // happens.
    if (EsqlMarkerUtil.isResourceLoadable(sourceFile)) {
      MappingResourceLoader resLoader = new MappingResourceLoader(resources);
      MappingResourceProcessor processor = new MappingResourceProcessor(sourceFile);
      MappingRoutineCollection mapModel = 
        processor.getMappingRoutineCollection(resLoader.loadResource(sourceFile));
    
      if (mapModel != null) {
        // Validation is done only, not compilation, and only when every referenced resource
        // loaded.
        if (resLoader.loadReferencedResources(sourceFile, 
            ((MappingRoutineCollectionImpl) mapModel).getReferencedResources()))
          processor.validate(mapModel);
        
          /*
         * Map editor initiated manual references modification and build
         */
        final IEditorPart edPart = EsqlUtil.getOpenedEditorForFile(sourceFile);
        // instanceof is false for null, so this also covers an unopened file.
        if ((edPart != null) && (edPart instanceof TransformEditor)) {
          if (edPart == ((IWorkbenchSite)edPart.getEditorSite()).getPage().getActiveEditor()) {
            final Shell shell = ((TransformEditor)edPart).getShell();
            Display disp = shell.getDisplay();
            // The builder does not run on the UI thread, so the editor is updated through the
            // display's event queue.
            disp.asyncExec(new Runnable() {
              public void run() {
                ((TransformEditor)edPart).handleReferenceModification();
              }
            });
          } else // edPart is not currently active editor.
            ((TransformEditor)edPart).setReferenceModificationPending();
        }
      }
    } 
  }

}
