package com.ibm.etools.msg.builder;

import com.ibm.etools.emf.ref.WrappedException;
import com.ibm.etools.emf.resource.Resource;
import com.ibm.etools.mft.builder.IBuilderDelegate;
import com.ibm.etools.mft.builder.emf.BuilderResourceSet;
import com.ibm.etools.msg.msgmodel.utilities.cache.IMessageSetCache;
import com.ibm.etools.mft.navigator.utils.NavigatorMessageSetUtils;
import com.ibm.etools.msg.coremodel.MRMessageCategory;
import com.ibm.etools.msg.coremodel.MRMessageSet;
import com.ibm.etools.msg.coremodel.MRMsgCollection;
import com.ibm.etools.msg.msgmodel.utilities.MSGUtilitiesPlugin;
import com.ibm.etools.msg.utilities.cache.MessageSetCache;
import com.ibm.etools.msg.utilities.cache.MessageSetCacheManager;
import com.ibm.etools.msg.coremodel.utilities.exceptions.MSGModelException;
import com.ibm.etools.msg.utilities.msgmodel.MessageSetHelper;
import com.ibm.etools.msg.coremodel.utilities.MessageSetUtils;
import com.ibm.etools.msg.utilities.report.MSGTrace;
import com.ibm.etools.msg.msgmodel.utilities.resource.MSGResourceHelper;
import com.ibm.etools.msg.utilities.resource.MSGResourceSetHelper;
import com.ibm.etools.msg.coremodel.utilities.resource.MSGResourceSetHelperFactory;
import com.ibm.etools.msg.validation.BaseXSDLogicalModelValidator;
import com.ibm.etools.msg.validation.CacheDiagnostic;
import com.ibm.etools.msg.validation.GlobalMSETNameValidator;
import com.ibm.etools.msg.validation.MSGDiagnostic;
import com.ibm.etools.msg.validation.MSetLogicalModelValidator;
import com.ibm.etools.msg.validation.MXSDLogicalModelValidator;
import com.ibm.etools.msg.validation.MessageCategoryValidator;
import com.ibm.etools.msg.validation.TaskListMessages;

import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IFolder;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.NullProgressMonitor;

/**
 * Builder delegate for message set projects; fields set in buildStart are valid only until
 * buildEnd clears them, so the build methods assume they run between those two calls.
 */
public class MSGModelBuilderDelegate implements IBuilderDelegate
{

  /* (non-Javadoc)
   * @see com.ibm.etools.mft.builder.IBuilderDelegate#getProjectNatureId()
   */
  public String getProjectNatureId() 
  {
    return "com.ibm.etools.msg.validation.msetnature";
  }

  /* (non-Javadoc)
   * @see com.ibm.etools.mft.builder.IBuilderDelegate#fileAdded(org.eclipse.core.resources.IFile, java.util.Set, java.util.Set)
   */
  public void fileAdded(IFile file, Set publicSymbols, Set referencedSymbols) throws Exception
  {
    // An added file is built the same way as a changed one, collecting both public and referenced
    // symbols.
    fileContentChanged(file, publicSymbols, referencedSymbols);
  }

  /* (non-Javadoc)
   * @see com.ibm.etools.mft.builder.IBuilderDelegate#fileContentChanged(org.eclipse.core.resources.IFile, java.util.Set, java.util.Set)
   */
  public void fileContentChanged(IFile file, Set publicSymbols, Set referencedSymbols) throws Exception
  {
	  internalBuild( file, true, publicSymbols, referencedSymbols );
  }

  /**
   * Internal builder.  Symbols are only collected when 'collectSymbols' is set:
   * <p>
   * 1) Public symbols of the file are added to 'publicSymbols'.
   * <p>
   * 2) Symbols the file refers to are added to 'referencedSymbols'.
   *    
   * @param file The selected file to build
   * @param collectSymbols Flag indicating whether to collect symbols.
   * @param publicSymbols Set receiving the public symbols of the selected resource.
   * @param referencedSymbols Set receiving the referenced symbols.
   * @throws Exception
   */
  protected void internalBuild( IFile file, boolean collectSymbols, Set publicSymbols, Set referencedSymbols )
    throws Exception
  {
    // Missing, absent or empty files produce no markers and no symbols; the same guard is repeated
    // in buildProjectMetaData so that method is safe to call directly.
    if (file == null || !file.exists() || MSGResourceHelper.isEmptyFile(file)) return;
    
    // ignore files not in a message set
    if (!MessageSetUtils.isInMessageSet(file)) return;

    // A non-null result is a naming problem; it becomes the only marker for the file and none of
    // the type-specific builds run.
    String validateMessageQualifier
      = NavigatorMessageSetUtils.getInstance().validateMessageArtifactName( file.getName() );
    if (validateMessageQualifier != null)
	{
      MarkerUtilities.createMSGModelProblemMarker( file, validateMessageQualifier );
	}
	else
	{
	// Each kind of message set file (.mxsd, .mset, .category, .project) has its own build step.
	if ( MSGResourceHelper.isMXSDFile( file )) {
      buildMRMsgCollection( file, collectSymbols, publicSymbols, referencedSymbols );
	}
	else if (MSGResourceHelper.isMessageSetFile( file )) {
      buildMRMessageSet( file, collectSymbols, publicSymbols, referencedSymbols );
	}
	else if (MSGResourceHelper.isMessageCategory( file )){
      buildMRMessageCategory( file, collectSymbols, publicSymbols, referencedSymbols );
	}else if ( "project".equals( file.getFileExtension())) {
      buildProjectMetaData( file, collectSymbols, publicSymbols, referencedSymbols );
	}
	}
	
    // Traced after every path, including the early naming-problem path where the sets stay
    // unchanged.
    MSGTrace.info( this, "internalBuild()", "Public symbols (" + file + ") = " + publicSymbols );
    MSGTrace.info( this, "internalBuild()", "Referenced symbols (" + file + ") = " + referencedSymbols );
  }

  /**
   * Message Set Builder for the MRMsgCollection resource.
   * This performs full validation of the MRMsgCollection file. 
   *
   * @param file The file that the builder is building
   * @param referencedSymbols The set of symbols in this resource on which other resources are dependant upon.
   */
  protected void buildMRMsgCollection(IFile file, boolean collectSymbols, Set publicSymbols, Set referencedSymbols) throws Exception
  {
    // get IDiagnostics for logical model validation...
    MRMsgCollection mc = null;
    // A load failure ends the build for this file: old markers are replaced by a single load-error
    // marker and no symbols are collected.
    try {
      mc = fMSGResourceSetHelper.loadMRMsgCollection(file);
    } catch (Exception e) {
      Throwable e1 = e;
      // The loader may wrap the real cause; unwrapping gives the marker the underlying message
      // instead of the wrapper's.
      if (e1 instanceof WrappedException)
        e1 = (((WrappedException)e1).exception());
      MarkerUtilities.removeMSGModelProblemMarker(file);
      MarkerUtilities.createMSGModelProblemMarker(file,
			TaskListMessages.getInstance().getString("TASK100", file.getName(), e1.getMessage()));
      MSGTrace.error(this, "build(IFile resource, Set dependantResources)", "MRMsgCollection loading error " + file.getFullPath().toOSString(), e1);
      return;
    }
    try {        
      // Old markers are removed only after a successful load, so a file that loads keeps no stale
      // load-error marker.
      MarkerUtilities.removeMSGModelProblemMarker(file);
      
      IFolder messageSetFolder = MessageSetUtils.getMessageSetFolder( file );
      
      // Remove all mset cache problems in order to remove stale markers.
      MarkerUtilities.removeMSetCacheProblemMarkers( messageSetFolder );

      // Validate logical model
      BaseXSDLogicalModelValidator validator = new MXSDLogicalModelValidator(mc, messageSetFolder);
      // The cache is refreshed only when symbols are collected; a rebuild from
      // referencedSymbolChanged validates against the cache as it already stands.
      if ( collectSymbols ) {
    	  // Collect referenced symbols
    	  referencedSymbols.addAll( validator.getReferencedSymbols( messageSetFolder )); 
          // Collect public symbols
   	      publicSymbols.addAll( validator.getPublicSymbols());
      
          // update the message set cache with the message set and the loaded collection.
          MessageSetHelper msetHelper = new MessageSetHelper( messageSetFolder, fMSGResourceSetHelper );
          MessageSetCacheManager cacheManager = MessageSetCacheManager.getInstance();
          MessageSetCache messageSetCache = (MessageSetCache)cacheManager.getMessageSetCache( messageSetFolder );
          
          // Refreshing before validateModel lets validation see this collection's current contents
          // instead of the previous build's.
          messageSetCache.refreshCache( msetHelper.getMessageSet(), mc );
      }

      // Create markers for problems found while validating the model
      for ( Iterator iter = validator.validateModel().iterator(); iter.hasNext();) {
        Object o = iter.next();
        // Cache diagnostics carry their own target and are placed by the cache marker helper;
        // every other diagnostic is assumed to be an MSGDiagnostic and is marked on this file.
        if (o instanceof CacheDiagnostic) {
          MarkerUtilities.createMSetCacheProblemMarker((CacheDiagnostic)o);
        } else {
          MarkerUtilities.createMSGModelProblemMarker( file, (MSGDiagnostic) o );
        }
      }      
    } catch (Exception e) {
      // Any failure after loading leaves one generic marker on the file; the error is posted and
      // the exception is not rethrown.
      MarkerUtilities.createMSGModelProblemMarker(file,
                                                  TaskListMessages.getInstance().getString("TASK111"));
      displayBuilderError( file, e );
    }
  }

  /**
   * Message Set Builder for the MRMessageSet resource.
   * This performs full validation of the MRMessageSet file.
   * @param file The file that the builder is building.
   * @param referencedSymbols The set of symbols in this resource on which other resources are dependant upon.
   */
  protected void buildMRMessageSet(IFile file, boolean collectSymbols, Set publicSymbols, Set referencedSymbols) throws Exception
  {
    // get IDiagnostics for logical model validation...
    MessageSetHelper msetHelper = new MessageSetHelper( file, fMSGResourceSetHelper  );
    // Stays null if loading fails; the catch returns before it is used.
    MRMessageSet ms= null;
    // A load or parse failure here replaces the file's markers with one load-error marker and
    // skips validation.
    try {
      IFolder messageSetFolder = msetHelper.getMessageSetFolder();
      ms = msetHelper.getMSGResourceSetHelper().loadMessageSet( messageSetFolder );
    } catch (Exception e) {
      // Remove problem marker on .mset file when XML parsing problem
      MarkerUtilities.removeMSGModelProblemMarker(file);
      MarkerUtilities.createMSGModelProblemMarker(file,
      TaskListMessages.getInstance().getString("TASK102", file.getName(), e.getMessage()));
      MSGTrace.error(this, "build(IFile resource, Set dependantResources)", "MRMsgCollection loading error " + file.getFullPath().toOSString(), e);
      return;
    }

    try {
      // Validate logical model
      MSetLogicalModelValidator validator = new MSetLogicalModelValidator( msetHelper );

      // Only the public symbols of the primary message set file are collected; no referenced
      // symbols are gathered here.
      if ( collectSymbols ) {
	      // Collect public symbols
	      publicSymbols.addAll( validator.getPublicSymbols());
          
	      // update the message set cache with the primary message set file.
          IFolder messageSetFolder = MessageSetUtils.getMessageSetFolder( file );
          MessageSetCacheManager cacheManager = MessageSetCacheManager.getInstance();
          MessageSetCache messageSetCache = (MessageSetCache)cacheManager.getMessageSetCache( messageSetFolder );
          // Refreshes the cache with the message set alone, unlike the collection build, which
          // also passes the loaded collection.
          messageSetCache.refreshCache( ms );
      }
      // Remove Message Set Project problems since only one primary mset file should
      // exist in a given Message Set Project.
      MarkerUtilities.removeMSetProjectProblemMarker( file.getProject());
      // Remove mset file problems so that new markers can be added
      MarkerUtilities.removeMSGModelProblemMarker(file);

      // Check to see if more than one primary message set file exists within
      // the Message Set project.  Only 1 per project is allowed.
      List messageSetList = MessageSetUtils.getAllMessageSets( file.getProject());
      // A project holding more than one primary message set file gets a project-level marker; the
      // project markers were cleared just before so the check is re-evaluated on each build.
      if ( messageSetList.size() > 1 ) {
        String msetProjectMsgText = TaskListMessages.getInstance().getString( "TASK105" );
        MarkerUtilities.createMSetProjectProblemMarker( file.getProject(), msetProjectMsgText );
      }

      // Create markers for problems found while validating the model
      for ( Iterator iter = validator.validateModel().iterator(); iter.hasNext();) {
        Object o = iter.next();
        if (o instanceof CacheDiagnostic) {
          MarkerUtilities.createMSetCacheProblemMarker((CacheDiagnostic)o);
        } else {
          MarkerUtilities.createMSGModelProblemMarker( file, (MSGDiagnostic) o );
        }
      }      
    } catch (Exception e) {
      MarkerUtilities.createMSGModelProblemMarker(file,
                                                  TaskListMessages.getInstance().getString("TASK111"));
      displayBuilderError( file, e );
    }
  }

  /**
   * Message Set Builder for the MRMsgCategory resource.
   * This performs full validation of the MRMsgCategory file.
   * @param file The file that the builder is building
   * @param referencedSymbols The set of symbols in this resource on which other resources are dependant upon.
   */
  protected void buildMRMessageCategory(IFile file, boolean collectSymbols, Set publicSymbols, Set referencedSymbols) throws Exception
  {
    // get IDiagnostics for logical model validation...
    MRMessageCategory messageCategory = null;
    // A load failure replaces the category file's markers with one load-error marker and stops.
    try {
      messageCategory = fMSGResourceSetHelper.loadMRMessageCategory(file);
    } catch (Exception e) {
      MarkerUtilities.removeMSGModelProblemMarker(file);
      MarkerUtilities.createMSGModelProblemMarker(file,
			TaskListMessages.getInstance().getString("TASK103", file.getName(),e.getMessage()));
      MSGTrace.error(this, "buildMRMessageCategory()", file.getFullPath().toOSString(), e);
      return;
    }
    try {
      MessageCategoryValidator validator =  new MessageCategoryValidator( messageCategory );
      // Symbols are gathered before the old markers are cleared, so a validator failure here still
      // leaves the generic marker from the catch below.
      if ( collectSymbols ) {
        publicSymbols.addAll(validator.getPublicSymbols( file ));
        // collect referenced symbols
        referencedSymbols.addAll( validator.getReferencedSymbols());
      }
      // Cleared after a successful load so that only this run's validation results remain.
      MarkerUtilities.removeMSGModelProblemMarker(file);

      // Create markers for problems found while validating the message category file.
      List markers = validator.validateMRMessageCategory();
      for ( Iterator iter = markers.iterator(); iter.hasNext(); ) {
        // Every category diagnostic is marked on this file; no cache diagnostics are expected
        // here.
        MarkerUtilities.createMSGModelProblemMarker( file, (MSGDiagnostic)iter.next());
      }


    } catch (Exception e) {
      MarkerUtilities.createMSGModelProblemMarker(file,
                                                  TaskListMessages.getInstance().getString("TASK111"));
      displayBuilderError( file, e );
    }
  }

  /**
   * Message set builder for the MessageSet project resource (.project)
   * @param file The file that the builder is building
   * @param referencedSymbols The set of symbols in this resource on which other
   *  resources are dependant upon.
   */
  protected void buildProjectMetaData( IFile file, boolean collectSymbols,
                                       Set publicSymbols, Set referencedSymbols )
    throws Exception {

    if (file == null || !file.exists() || MSGResourceHelper.isEmptyFile(file)) return;

    // Project reference markers are removed first, so a project that no longer references others
    // ends up with no such marker.
    MarkerUtilities.removeProjectRefProblemMarker( file.getProject());
    try {
      IProject project = file.getProject();
      IProject[] projRefList = project.getReferencedProjects();
      // A message set project that references any other project is flagged, naming the message set
      // from its cache.
      if ( projRefList.length > 0 ) {
        IFolder mclFolder = MessageSetUtils.getMessageSetFolder( file );
        MessageSetCacheManager cacheManager = MessageSetCacheManager.getInstance();
        IMessageSetCache mcl = cacheManager.getMessageSetCache( mclFolder );
        String projectRefMessage = TaskListMessages.getInstance().getString( "TASK104", mcl.getMessageSetName() );
        MarkerUtilities.createProjectRefProblemMarker(
          file.getProject(),
          projectRefMessage );
      }
    } catch (Exception e) {
      // Failures here post an error but leave no marker on the file.
      displayBuilderError( file, e );
    }
  }

  /**
   * Validate the global XSD names of the message set.
   * @param file File to resolve the Message Set Project.
   */
  protected void validateGlobalXSDNames( IFile file ) throws CoreException {

    // Stale cache markers are removed before revalidating so that name clashes already gone do not
    // remain.
    IFolder mCollectionLogicalParentFolder = MessageSetUtils.getMessageSetFolder( file );

    // Remove all mset cache problems in order to remove stale markers.
    MarkerUtilities.removeMSetCacheProblemMarkers( mCollectionLogicalParentFolder );

    // Generate problems markers because of duplicated global namespaces, etc.
    GlobalMSETNameValidator cache = new GlobalMSETNameValidator( mCollectionLogicalParentFolder );
    Iterator iter = cache.validateMSETGlobalNames().iterator();

    while ( iter.hasNext()) {
      Object marker = iter.next();
      if (marker instanceof CacheDiagnostic) {
        MarkerUtilities.createMSetCacheProblemMarker((CacheDiagnostic)marker);
      } else {
        MarkerUtilities.createMSGModelProblemMarker( file, (MSGDiagnostic) marker );
       }
    }
  }

  /**
   * Rebuild the selected Message modeling resource without collecting symbols.
   * 
   * @param file File resource to rebuild.
   */
  public void referencedSymbolChanged(IFile file) throws Exception {
    // Fresh throwaway sets are passed because nothing is collected; the build still refreshes the
    // file's markers.
    internalBuild( file, false, new HashSet(), new HashSet() );
  }

  /**
   * Post a builder error.
   * @param file
   * @param e
   */
  private void displayBuilderError( IFile file, Exception e ) {
    String path = file.getFullPath().toOSString();
    Object[] sList = new Object[1];
    sList[0] = path;
    // Core exceptions pass their status along; model exceptions carry their own message number and
    // parameters; everything else uses the same generic number with the file path as parameter.
    if (e instanceof CoreException) {
      MSGUtilitiesPlugin.getPlugin()
                        .postError( 119, path, sList, sList, e, ((CoreException)e).getStatus());
    } else if (e instanceof MSGModelException) {
      MSGModelException me = (MSGModelException)e;
      MSGUtilitiesPlugin.getPlugin().postError( me.getMessageNumber(),
                                  me.getTitle(),
                                  me.getSparms(),
                                  me.getRparms(),
                                  me.getException());
    } else {
      MSGUtilitiesPlugin.getPlugin().postError(119, path, sList, sList, e);
    }

    // Traced twice, once with the path and once with the exception text.
    MSGTrace.error(this, "validate()", "Error validating " + file.getFullPath().toOSString(), e);
    MSGTrace.error(this, "validate()", "Error validating " + e.toString(), e);
  }

  protected IProgressMonitor fProgressMonitor;

  protected MSGResourceSetHelper fMSGResourceSetHelper;

  protected BuilderResourceSet fResourceSet;
  

  /*
   * Indicates if this file type can be built by the given BuilderDelegate
   * @see com.ibm.etools.mft.builder.IBuilderDelegate#nominate(org.eclipse.core.resources.IFile)
   */
  public boolean nominate(IFile file) {
    // Files outside a message set project are never nominated, whatever their extension.
    if (MessageSetUtils.isMessageSetProject( file.getProject()) == false ) {
    	// This is not a MessageSet project...
        return false;
    }
    String fileExtension = file.getFileExtension();
    // Must agree with the dispatch in internalBuild; a nominated file it does not recognise is
    // skipped silently.
    if ( "mxsd".equals( fileExtension ) ||
            "mset".equals( fileExtension ) ||
              "category".equals( fileExtension ) ||
               "project".equals( fileExtension )) {
      return true;
    }
    return false;
  }

  /*
   * Clean up before the build ends
   * @see com.ibm.etools.mft.builder.IBuilderDelegate#buildEnd()
   */
  public void buildEnd() {
    // Releases the resource set and helper so they are not held between builds.
    fResourceSet = null;
    fMSGResourceSetHelper = null;
    fProgressMonitor = null;

  }

  /*
   * Prepare for the build to begin
   * @see com.ibm.etools.mft.builder.IBuilderDelegate#buildStart(com.ibm.etools.mft.builder.emf.BuilderResourceSet)
   */
  public void buildStart(BuilderResourceSet resourceSet) {
    buildStart( resourceSet, new NullProgressMonitor());
  }

  /*
   * Prepare for the build to begin
   * @see com.ibm.etools.mft.builder.IBuilderDelegate#buildStart(com.ibm.etools.mft.builder.emf.BuilderResourceSet,
   * org.eclipse.core.runtime.IProgressMonitor)
   */
  public void buildStart(BuilderResourceSet resourceSet, IProgressMonitor progressMonitor) {
    fResourceSet = resourceSet;
    // The helper is rebuilt for every build over the builder's resource set.
    fMSGResourceSetHelper = MSGResourceSetHelperFactory.getMSGResourceSetHelper(resourceSet,
                                                                                1 );
    fProgressMonitor = progressMonitor;
    // A null monitor is replaced so later code may use it without checking.
    if (fProgressMonitor == null) fProgressMonitor = new NullProgressMonitor();
  }

  /*
   * Notify deletion of a resource.
   * @see com.ibm.etools.mft.builder.IBuilderDelegate#fileRemoved(org.eclipse.core.resources.IFile)
   */
  public void fileRemoved(IFile file) throws Exception {

    // remove deleted resource from the cache
    if (file != null ) {
      MSGTrace.info(this, "fileRemoved", file.getName());
      // Deleting a collection removes it from the cache before global names are revalidated, so
      // clashes with the deleted file disappear.
      if ( MessageSetUtils.isInMessageSet( file ) &&
              MSGResourceHelper.isMXSDFile(file) ) {

        // update the cache to ensure the Logical model will be validated with consistant state.
        IFolder messageSetFolder = MessageSetUtils.getMessageSetFolder( file );
        MessageSetCacheManager cacheManager = MessageSetCacheManager.getInstance();
        try {
          MessageSetCache messageSetCache = 
        	  (MessageSetCache)cacheManager.getMessageSetCache( messageSetFolder );
          messageSetCache.removeMRMsgCollectionFromCache( file );

          // Revalidate the global names of the message set
          validateGlobalXSDNames( file );
        } catch ( MSGModelException e ) {
          displayBuilderError( file, e );
        }

      }
      // If the model file being deleted is a mset file, remove the cache
      // of its message set root folder.
      if ( MSGResourceHelper.isMessageSetFile(file) ) {
        // Deleting the primary message set file drops the whole cache for its root folder.
        IFolder messageSetFolder = MessageSetUtils.getRootFolder( file );
        MessageSetCacheManager cacheManager = MessageSetCacheManager.getInstance();
        cacheManager.removeMessageSetCache( messageSetFolder );
      }
    }
  }


  /*
   * No EPackage is created for a missing namespace.
   */
  public Resource createMissingEPackage(String nsURI) {
    // Always null: no package is synthesised for an unknown namespace URI.
    return null;
  }


  public void projectDescriptionChanged(IProject projectHandle) {
    MSGTrace.info("project changed");
  }

  public static final String copyright = "Licensed Material - Property of Example Vendor 5724-E11, 5724-E26 (c)Copyright Example Vendor 2002, 2003 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with Example Vendor.";
}
