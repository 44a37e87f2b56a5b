package com.ibm.etools.mft.flow.editor;

import com.ibm.etools.eflow.Composition;
import com.ibm.etools.eflow.FCMComposite;
import com.ibm.etools.eflow.model.MOF;
import com.ibm.etools.fcb.contributors.DNDContributorUtils;
import com.ibm.etools.fcb.plugin.FCBUtils;
import com.ibm.etools.mft.flow.MsgFlowToolingPlugin;
import com.ibm.etools.mft.uri.IProtocolResolver;
import com.ibm.etools.mft.uri.ISearchMatch;
import com.ibm.etools.mft.uri.protocol.FileProtocolResolver;
import com.ibm.etools.mft.uri.search.WorkspaceSearchMatch;
import com.ibm.etools.mft.uri.search.WorkspaceSearchPath;
import com.ibm.etools.mft.util.UtilityPlugin;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IProjectDescription;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.NullProgressMonitor;
import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.ecore.EPackage;
import org.eclipse.gef.requests.CreationFactory;

/**
 * Creates instances of a given type on request.
 * 
 * A CreationFactory can be used within the Drag & Drop and Clipboard frameworks.
 * They are used within the <code>CreateRequest</code> for passing the information
 * about the type of object that should be created.  Note that a CreationFactory
 * is used on a per-request basis.  Once the request is complete, references
 * returned by the CreationFactory should no longer be used.
 * 
 * 
 */

public class MFTCreationFactory implements CreationFactory
{
  
  public static final String copyright =
    "Licensed Material - Property of IBM 5724-E11, 5724-E26 (c)Copyright IBM Corp. 2002, 2006" +
    " - All Rights Reserved. " +
    "US Government Users Restricted Rights - Use," +
    "duplication or disclosure restricted by GSA ADP Schedule " +
    "Contract with IBM Corp.";

    private static final String PROPERTY_QUALIFIER = "MFTCreationFactory.";
    private static final String TEMPLATE_SOURCE = "Source";
    private static final String TEMPLATE_SINK = "Sink";

    private static final String BAR_NATURE = "com.ibm.etools.mft.bar.barnature";
    private static final String FLOW_NATURE = "com.ibm.etools.mft.flow.messageflownature";
    private static final String JCN_NATURE = "com.ibm.etools.mft.jcn.jcnnature";
    private static final String JAVA_NATURE = "org.eclipse.jdt.core.javanature";

    /**
     * Returned in place of a real model object after an error has been shown to the user. It
     * stands for "nothing to create" and differs from a null return.
     */
    private static final Object BOGUS_OBJECT = new Object();
	
	protected String template;
	private String resourceProjectName;
	private String resourceName;
	
	private boolean subflowCreationMode = false;
	private boolean dndNoTypeMode = false;
	private IProject ivMsgFlowProject;
	private IFile dndResource;
	/** Constructor with one argument
	 * 
	 * Pre-condition: "template" is not null<p>
	 *
	 * Purpose: Create an instance of this class for the 
	 *			specified template.
	 *
	 * Postcondition: instance created as specified.
	 */
	public MFTCreationFactory(String template)
	{
        this.template = template;
    }

	/** Constructor with three arguments - used for drag and drop of supported file type
	 * 
	 * Pre-condition: "resourceName" and "resourceProjectName" are not null<p>
	 *
	 * Purpose: Create an instance of an instance of this class with the 
	 *			specified data features.
	 *
	 * Postcondition: instance created as specified.
	 */
	public MFTCreationFactory(IFile dndResource, String resourceName, String resourceProjectName) 
	{
		this(resourceName, resourceProjectName);
		this.dndResource = dndResource;		
	}
	
	/** Constructor with two arguments - used for drag and drop of supported file type
	 * 
	 * Pre-condition: "resourceName" and "resourceProjectName" are not null<p>
	 *
	 * Purpose: Create an instance of an instance of this class with the 
	 *			specified data features.
	 *
	 * Postcondition: instance created as specified.
	 */
	public MFTCreationFactory(String resourceName, String resourceProjectName)
	{
		// With no known extension type, the factory goes into a mode where getNewObject returns
		// null until setTemplate supplies a type.
		template = DNDContributorUtils.getExtensionType(resourceName);												
		if (template == null)
			dndNoTypeMode = true;
		else
			subflowCreationMode = true;
		this.resourceProjectName = resourceProjectName;
		this.resourceName = resourceName;
	}
	
	/**
	 * Sets the template if none is set yet and switches to subflow creation mode
	 */
	public void setTemplate(String aTemplate)
	{
		if (template == null)
		{
			template = aTemplate;
			dndNoTypeMode = false;
			subflowCreationMode = true;
		}
	}

	/**
	 * Creates the instance of the type of object requested; must return a new 
	 * instance every time it is called.
	 * <P>
	 * @return Object the Object to be created by the factory
	 */
	public Object getNewObject()
	{
		// Handle instantiation of components coming from a resource being dragged onto the canvas
		if (dndNoTypeMode)
			return null;
		
		// Subflow mode is checked before the Source and Sink templates, so a dropped resource is
		// always resolved as a subflow.
		if (subflowCreationMode)
			return createNewSubflow(resourceName, resourceProjectName);	
	    else
	    if (TEMPLATE_SOURCE.equals(template))
            return createNewSource();
        else
        if (TEMPLATE_SINK.equals(template))
            return createNewSink();
        return createNewBlock(template);
    }

	/**
	 * Returns a Class, identifying the type of Object produced
	 * <P>
	 * @return Object the Class object produced by this factory
	 */
	public Object getObjectType()
	{
		if (resourceName!=null)
			return resourceName;
		return template;	
	}
    
    private Object createNewSource()
    {
        return MOF.eflowFactory.createFCMSource();
    }

    private Object createNewSink()
    {
        return MOF.eflowFactory.createFCMSink();
    }

    private Object createNewBlock(String blockName)
    {
		Composition model = FCBUtils.getActiveFCBGraphicalEditorPart().getCompositionModel();
		// This resolves the template field, not blockName; for subflows the two match only because
		// the constructor set template from the resource name.
		EPackage ePackage = MOF.getEPackage(model.eResource().getResourceSet().getResource(URI.createURI(template), true));
        FCMComposite block = MOF.getFCMComposite(ePackage);
        
        // Block is proxy if the resource cannot be found
        if (block.isProxy())
        {
        	postError_FileNotFound();
            return BOGUS_OBJECT;
        }

        return ePackage.getEFactoryInstance().create(block);
    }
    
	private Object createNewSubflow(String subflowName, String projectName)
	{
		Composition compositionModel = FCBUtils.getActiveFCBGraphicalEditorPart().getCompositionModel();
		if (resolveSubflow(compositionModel, subflowName, projectName))
		{	
			return createNewBlock(subflowName);
		}
		else
		{
			return BOGUS_OBJECT;
  		}
	}
    /**
     * Resolves the specified subflow, target project.
     * Returns the status of the resolution. <p>
     * 
     * Pre-condition: The specified subflow and project name  are not null<p>
     * 
     * Purpose: Rezolves the specified MSGFLOW and target project names.
     * <p>
     * 
     * Postcondition: Returns the status of the resolution.<p>
     */
	protected boolean resolveSubflow(Composition model, String subflowName, String subflowProjectName)
	{
        // Stores the project that addReferencedProject later modifies.
        ivMsgFlowProject = MOF.getProject(model.eResource());
        WorkspaceSearchPath spath = new WorkspaceSearchPath(ivMsgFlowProject);
        IProtocolResolver resolver = new FileProtocolResolver();
        ISearchMatch[] result = resolver.resolveURI(URI.createURI(subflowName), spath);
        // More than one match is ambiguous, so nothing is created.
        if (result.length > 1)
        {
            // multiple matches
        	postError_MultipleFilesFound();
            return false;
        }
        else
        if (result.length == 1)
        {
        	// single result
            String resultProjectName = ((WorkspaceSearchMatch)result[0]).getFileHandle().getProject().getName();
            // A single match counts only if it lies in the project the dragged resource came from.
            if (!resultProjectName.equals(subflowProjectName))
            {
            	postError_FileNotFound();
                return false;
            }
        }
        else
        if (result.length == 0)
        {
        	// no result
            WorkspaceSearchPath spath2 = new WorkspaceSearchPath(dndResource);
            ISearchMatch[] result2 = resolver.resolveURI(URI.createURI(subflowName), spath2);
            if (result2.length == 1)
            {
                try
                {
                    IProjectDescription description = dndResource.getProject().getDescription();
                    if (!((description.hasNature(BAR_NATURE) && description.hasNature(FLOW_NATURE)) ||
                    (description.hasNature(JCN_NATURE) && description.hasNature(JAVA_NATURE))))
                    {
                    	// does not match required project nature.
                    	postError_FileNotFound();
                        return false;
                    }
                    addReferencedProject(dndResource.getProject());
                }
                catch (CoreException e)
                {
                	FCBUtils.writeToLog(4, 0, e.getMessage(), e);
                	postError_FileNotFound();
                    return false;
                }
            }
            else
            {
            	postError_FileNotFound();
                return false;
            }
        }
        return true;
	}

	private void postError_FileNotFound()
	{
		// Names the dragged resource when there is one and it differs from the template; otherwise
		// it reports the template.
		if (resourceName != null && !resourceName.equals(template))
		{
			Object[] messageArgs = new Object[1];
			messageArgs[0] = resourceName;
			Object[] explanationArgs = new Object[1];
			explanationArgs[0] = resourceName;
			UtilityPlugin.getInstance().postError(992, 
						MsgFlowToolingPlugin.getString(PROPERTY_QUALIFIER + "errorTitle"), 
						messageArgs, explanationArgs, null);
		}
		else
		{
			Object[] messageArgs = new Object[1];
			messageArgs[0] = template;
			Object[] explanationArgs = new Object[1];
			explanationArgs[0] = template;
			UtilityPlugin.getInstance().postError(899, 
						MsgFlowToolingPlugin.getString(PROPERTY_QUALIFIER + "errorTitle"), 
						messageArgs, explanationArgs, null);
	
		}
	}
	
	private void postError_MultipleFilesFound()
	{
		// Unlike postError_FileNotFound, this does not check for a null resourceName; it is only
		// reached from resolveSubflow, where resourceName is set.
		if (!resourceName.equals(template))
		{
			Object[] messageArgs = new Object[1];
			messageArgs[0] = resourceName;
			Object[] explanationArgs = new Object[1];
			explanationArgs[0] = resourceName;
			UtilityPlugin.getInstance().postError(993, 
						MsgFlowToolingPlugin.getString(PROPERTY_QUALIFIER + "errorTitle"), 
						messageArgs, explanationArgs, null);
		}
		else
		{
			Object[] messageArgs = new Object[1];
			messageArgs[0] = template;
			Object[] explanationArgs = new Object[1];
			explanationArgs[0] = template;
			UtilityPlugin.getInstance().postError(898, 
						MsgFlowToolingPlugin.getString(PROPERTY_QUALIFIER + "errorTitle"), 
						messageArgs, explanationArgs, null);
		}
	}	

	/**
	 * Add the specified Project to the referencedProjects of the message flow project.
	 * This method uses the ivMsgFlowProject member variable and should not
     * be called unless it is set.
	 *
	 * @param projectToAdd Project to add as the referenced project 
	 */
	private void addReferencedProject(IProject projectToAdd) throws CoreException
	{
		IProjectDescription description = ivMsgFlowProject.getDescription();
		IProject[] referenced = description.getReferencedProjects();
		int length = referenced.length;
		// Appends without checking for duplicates, so the same project can be listed more than
		// once. For example, 2 references become 3 entries with projectToAdd at index 2.
		IProject[] newRef = new IProject[length+1];

		System.arraycopy(referenced, 0, newRef, 0, length);
		newRef[length] = projectToAdd;
		description.setReferencedProjects(newRef);
		// Persists the change to the project description on disk, which may start a workspace
		// build.
		ivMsgFlowProject.setDescription(description, new NullProgressMonitor());
	}
	
}
