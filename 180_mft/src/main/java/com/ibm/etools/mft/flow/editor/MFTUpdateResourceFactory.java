package com.ibm.etools.mft.flow.editor;

import com.ibm.etools.eflow.Composition;
import com.ibm.etools.eflow.FCMBlock;
import com.ibm.etools.eflow.model.MOF;
import com.ibm.etools.fcb.plugin.FCBUtils;
import com.ibm.etools.mft.flow.MsgFlowToolingPlugin;
import com.ibm.etools.mft.uri.IProtocolResolver;
import com.ibm.etools.mft.uri.ISearchMatch;
import com.ibm.etools.mft.uri.protocol.FileProtocolResolver;
import com.ibm.etools.mft.uri.search.WorkspaceSearchMatch;
import com.ibm.etools.mft.uri.search.WorkspaceSearchPath;
import com.ibm.etools.mft.util.UtilityPlugin;

import org.eclipse.core.resources.IProject;
import org.eclipse.emf.common.util.URI;

public class MFTUpdateResourceFactory extends MFTCreationFactory
{

  private static final Object BOGUS_OBJECT      = new Object();

  // The node this factory acts upon
  private FCMBlock fNode;
  private String resourceName;
  private String project;
    

  private static final int FILE_NOT_FOUND = 899;
  private static final int MULTIPLE_FILES_FOUND = 898;

  private static final String PROPERTY_QUALIFIER = "MFTUpdateResourceFactory.";

  /**
   * CTOR 
   */
  public MFTUpdateResourceFactory(FCMBlock node, String fileName, String projectName) {
      super(fileName);
      // The existing node is returned from getNewObject; no new block is ever created by this
      // factory.
      fNode = node;
      resourceName = fileName;
      project = projectName;
  }

  /** 
   * @see CreationFactory#getNewObject()
   */
  public Object getNewObject() {
      // verify if the resource is valid
      if (!resolveDndResource()) {
          // A failed check returns a placeholder object instead of null, as the other factories
          // here do.
          return BOGUS_OBJECT;
      }

      // no new object is created, the existing node is returned
      return this.fNode;
  }
  
  /**
   * @see CreationFactory#getObjectType()
   */
  public Object getObjectType() {
      return  resourceName;
  }
  
  /**
   * Resolves the dropped resource against the containing flow's project
   * 
   * @return <code>boolean</code> indicating whether the file is OK
   */
  private boolean resolveDndResource() {
      Composition comp = FCBUtils.getActiveFCBGraphicalEditorPart().getCompositionModel();                               
      IProject tmespaceProject = 
              MOF.getProject( comp.eResource() );
      
      // Prepare the uri resolvers, and create a search path instance based on the currently 
      // opened project.
      WorkspaceSearchPath searchPath = new WorkspaceSearchPath( tmespaceProject );
      IProtocolResolver resolver = new FileProtocolResolver();
      // The resource name is relative to its project, so it is resolved through the search path of
      // the edited flow's project.
      ISearchMatch[] matchResults = resolver.resolveURI( 
                                                 URI.createURI( resourceName ), searchPath );
      
      if( matchResults.length == 0 ) {
        // No match found, post an error
        postError( FILE_NOT_FOUND );
        
        return false;
      }
      
      if( 1 == matchResults.length ) {
        // Good, only one match for the URI,  check that it is in the expected project
        WorkspaceSearchMatch searchMatch = ( WorkspaceSearchMatch ) matchResults[0];
        
        // A single match in a different project is reported as not found and not as a conflict.
        if( !searchMatch.getFileHandle().getProject().getName().equals( project )) {
          // No match found, post an error
          postError( FILE_NOT_FOUND );
          
          return false;
        }
        
      } else if( 1 < matchResults.length ) {
        // There was duplicate matches for the same URI, raise an error
        postError( MULTIPLE_FILES_FOUND );
        
        return false;
      }
      
      // All ok
      return true;      
  }

  /**
   * Report the given error.
   */
  private void postError( int errorCode ) {
    Object[] parameters = new Object[] { resourceName };
    Object errorDetail1 = resourceName;
    Object[] errorDetails = new Object[] { errorDetail1 };
    
    UtilityPlugin.getInstance().postError(
        errorCode, 
        MsgFlowToolingPlugin.getString(PROPERTY_QUALIFIER + "errorTitle"), parameters,
        errorDetails, null);
  }  
}
