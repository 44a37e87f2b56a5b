package com.ibm.etools.mft.flow.editor;

import com.ibm.etools.eflow.Composition;
import com.ibm.etools.eflow.FCMComposite;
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
import org.eclipse.emf.ecore.EFactory;
import org.eclipse.emf.ecore.EPackage;
import org.eclipse.gef.requests.CreationFactory;

/**
 * The purpose of this class is to add support for sub-flows
 * and error handling for user added flow components supplied
 * in resource view into the graphical editor.
 * 
 * @see CreationFactory
 */
public class MFTCreationFactory  implements CreationFactory {


  public static final String copyright = "Licensed Material - Property of IBM 5724-E11, 5724-E26 " + "(c)Copyright IBM Corp. 2002, 2006 " + "- All Rights Reserved. " + "US Government Users Restricted Rights - Use," + "duplication or disclosure restricted by GSA ADP " + "Schedule Contract with IBM Corp.";

  private static final String PROPERTY_QUALIFIER = "MFTCreationFactory.";

  private static final String TEMPLATE_SOURCE = "Source";
  private static final String TEMPLATE_SINK = "Sink";

  // Returned from getNewObject() instead of null when no new object could be
  // created (e.g. the subflow cannot be found).
  private static final Object BOGUS_OBJECT = new Object();
  
  // The name of the template, or in the subflow case, the template path
  protected String template;
  
  // Whether the request was made to create a subflow
  private boolean subflowCreationMode = false;
  
  // The valid subflow project name (validation of the subflow is done against this project)
  private String subflowProjectName;
  
  /**
   * CTOR for non-subflow blocks
   */
  public MFTCreationFactory(String name ) {
    super();
    
    template = name;
  }
  
  /**
   * CTOR for subflow block
   */
  public MFTCreationFactory(String name, String projName) {
    super();
    
    template = name;
    subflowProjectName = projName;
    subflowCreationMode = true;
  }
  
  /**
   * @see CreationFactory#getNewObject()
   */
  public Object getNewObject() {
    // Subflow mode is set only by the two-argument constructor; it must run first so that a
    // subflow template is validated against its project before any definition is loaded.
    if( subflowCreationMode ) {
      // Special case: we have been created to add a subflow block to the flow.
      
      // Do validation
      
      return createNewSubflow( template, subflowProjectName );
    } 
    // Plain blocks are selected only by the exact names "Source" and "Sink"; any other template
    // string is treated as a resource URI and loaded as a block definition.
    if (TEMPLATE_SOURCE.equals(template))
         return createNewSource();
    if (TEMPLATE_SINK.equals(template))
         return createNewSink();

    return createNewBlock(template);
    
  }

  
  /**
   * @see CreationFactory#getObjectType()
   */
  public Object getObjectType() {
    return template;
  }

  private Object createNewSource() {
    // Ask the factory to create a new FCMSource block
    return MOF.eflowFactory.createFCMSource();
  }

  private Object createNewSink() {
    // Ask the factory to create a new FCMSink block
    return MOF.eflowFactory.createFCMSink();
  }


  /**
   * Creates a new block from the definition named by the current template.
   */
  private Object createNewBlock(String templateName) {
    // Get the name of the block, and fetch the FCMComposite definition for it

    // Use the graphical editor part's model to resolve paths
    // since that's what the associated factory uses.
    EPackage ePackage = MOF.getEPackage( 
    		FCBUtils.getActiveFCBGraphicalEditorPart().getCompositionModel().eResource().getResourceSet().getResource(
    				URI.createURI(template), true ));
    // A definition whose resource could not be loaded comes back as a proxy, which is how a
    // missing file is detected below.
    FCMComposite composite = MOF.getFCMComposite(ePackage);
      
    // If the block template isn't proxy, ask the EFactory of the package to create a new FCMBlock
    if (!composite.isProxy()) {
      EFactory ef = ePackage.getEFactoryInstance();
      // The package's own factory is used so the new block is an instance of the composite's
      // generated class rather than a generic object.
      return ef.create(composite);
    }

    // We failed to find the block definition, no new object created
    
    postError_FileNotFound();
    
    // See declaration of BOGUS_OBJECT for explanation.
    return BOGUS_OBJECT;
  }

  /**
   * Creates a new Subflow for the given template and file URI
   */
  private Object createNewSubflow(String aTemplate, String projValidate ) {
    // Validate the subflow before creating
    if( !resolveSubflow(FCBUtils.getActiveFCBGraphicalEditorPart().getCompositionModel(), aTemplate, projValidate ) ) {
      // Subflow could not be resolved in the required project, we don't create anything
      return BOGUS_OBJECT;
    }
    
    return createNewBlock( aTemplate );
  }
  
  /**
   * Resolves the given subflow (as specified by the uri) against the given
   * composition and verifies it can be found (raises an error if not) and
   * that it is within the specified project.
   * 
   * @param compositionModel The composition model against which to resolve the subflow uri.
   * @param uri The uri to resolve.
   * @param theProjectName The project in which the subflow is expected to be located.
   * @return <code>true</code> if the subflow can be found and is in the correct location, 
   *         <code>false</code> otherwise.
   */
  protected boolean resolveSubflow( Composition compositionModel, String uri, String theProjectName ) {

    // Prepare the uri resolvers, and create a search path instance based on the currently 
    // opened project.
    IProject project = MOF.getProject( compositionModel.eResource());
    WorkspaceSearchPath searchPath = new WorkspaceSearchPath( project );
    IProtocolResolver resolver = new FileProtocolResolver();
    ISearchMatch[] matchResults = resolver.resolveURI( 
                                               URI.createURI( uri ), searchPath );
    
    // Resolution searches from the project of the flow being edited, so a file visible only
    // elsewhere yields no match here.
    if( matchResults.length == 0 ) {
      // No match found, post an error
      postError_FileNotFound();
      
      return false;
    }
    
    // A single match is accepted only when it lies in the expected project; a same-named file in
    // another project counts as not found.
    if( 1 == matchResults.length ) {
      // Good, only one match for the URI,  check that it is in the required project
      WorkspaceSearchMatch searchMatch = ( WorkspaceSearchMatch ) matchResults[0];
      
      // The project name comparison is exact and case-sensitive.
      if( !searchMatch.getFileHandle().getProject().getName().equals( theProjectName )) {
        // No match found, post an error
        postError_FileNotFound();
        
        return false;
      }
      
    } else if( 1 < matchResults.length ) {
      // There was duplicate matches for the same URI, raise an error
      postError_MultipleFilesFound();
      
      return false;
    }
    
    // All ok
    return true;
  }
  
  /**
   * Post a "file not found" error.
   */
  private void postError_FileNotFound() {
    // The template is sent both as the message parameter and as the detail, so the user sees which
    // URI failed.
    Object[] parameters = new Object[] { template };
    Object errorDetail1 = template;
    Object[] errorDetails = new Object[] { errorDetail1 };
    
    // 899 is the same code that MFTUpdateResourceFactory names FILE_NOT_FOUND.
    UtilityPlugin.getInstance().postError(
        899, 
        MsgFlowToolingPlugin.getString(PROPERTY_QUALIFIER + "errorTitle"), parameters,
        errorDetails, null);
  }
  
  /**
   * Post a "multiple files found" error.
   */
  private void postError_MultipleFilesFound() {
    Object[] parameters = new Object[] { template };
    Object errorDetail1 = template;
    Object[] errorDetails = new Object[] { errorDetail1 };
    
    // 898 is the same code that MFTUpdateResourceFactory names MULTIPLE_FILES_FOUND.
    UtilityPlugin.getInstance().postError(
        898, 
        MsgFlowToolingPlugin.getString(PROPERTY_QUALIFIER + "errorTitle"), parameters,
        errorDetails, null);
  }
}
