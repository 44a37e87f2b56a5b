package com.ibm.etools.sfm.generator;

import com.ibm.etools.eflow.model.MOF;
import com.ibm.etools.sfm.common.FileNameVerifier;
import com.ibm.etools.sfm.common.NeoSharedResources;
import com.ibm.etools.terminal.common.util.AssertUtil;
import com.ibm.etools.wsdl.Definition;
import com.ibm.etools.wsdl.util.WSDLResourceFactoryImpl;
import com.ibm.etools.wsdl.util.WSDLResourceImpl;

import java.io.File;
import java.io.IOException;

import javax.xml.namespace.QName;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.Path;
import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.ecore.resource.ResourceSet;

/**
 * Holds a loaded generation definition together with its runtime provider, flow file and rebuilt
 * model. On failure it records errMsg.
 */
public class NeoGenerationInfoPacket {
  
    public static final String copyright =
        "Licensed Materials - Property of Acme "
            + "AIMCSFM00 (C) Copyright Acme Inc. 2005 "
            + "All Rights Reserved. US Government Users Restricted Rights - "
            + "Use, duplication or disclosure restricted by GSA ADP Schedule "
            + "Contract with Acme Inc.";
	/**
	 * The root node of the generation info model
	 */
	private Node root;
	
	/**
	 * The generation wsdl definition
	 */
	private Definition definition;
	
	/**
	 * The runtime provider to associate with the generation information.
	 */
	private INeoRuntimeProvider runtimeProvider;
    
	/**
	 * The error message found
	 */
	private String errMsg;
	
	/**
	 * The chosen flow for the generation information
	 */
	private IFile chosenFlow;
	
	/**
	 * Constructor for NeoGenerationInfoPacket.
	 */
	public NeoGenerationInfoPacket() {
		super();
		this.root = null;
		this.definition = null;
		this.runtimeProvider = null;
    	this.errMsg = null;
		this.chosenFlow = null;
	}
	
	/**
	 * This loads the model
	 * @param project
	 * @param file
	 * @param fileName
	 * @param runtimes
	 */
	public NeoGenerationInfoPacket(IProject project, IFile file, String fileName,INeoRuntimeProvider[] runtimes) {
		// Any load failure is recorded only in errMsg, because a constructor cannot return the
		// boolean result.
		super();
		loadGenerationPacket(project,file,fileName,runtimes);
	}

    
	/**
	 * @return Returns the definition.
	 */
	public Definition getDefinition() {
		return definition;
	}
    /**
     * @param definition The definition to set.
     */
    public void setDefinition(Definition definition) {
    	this.definition = definition;
    }

	/**
	 * @return Returns the model.
	 */
	public Node getRoot() {
		return root;
	}
	/**
	 * @param root The model to set.
	 */
	public void setRoot(Node root) {
		this.root = root;
	}

	/**
	 * @return Returns the runtimeProvider.
	 */
	public INeoRuntimeProvider getRuntimeProvider() {
		return runtimeProvider;
	}
	/**
	 * @param runtimeProvider The runtimeProvider to set.
	 */
	public void setRuntimeProvider(INeoRuntimeProvider runtimeProvider) {
		this.runtimeProvider = runtimeProvider;
	}
	
	/**
	 * @return Returns the deployer of the runtimeProvider.
	 */
	public INeoRuntimeDeployer getRuntimeDeployer() {
		// Throws a NullPointerException if no runtime provider has been set or matched.
		return runtimeProvider.getRuntimeDeployer();
	}

	/**
	 * @return Returns the chosenFlow.
	 */
	public IFile getChosenFlow() {
		return chosenFlow;
	}
	/**
	 * @param chosenFlow The chosenFlow to set.
	 */
	public void setChosenFlow(IFile chosenFlow) {
		this.chosenFlow = chosenFlow;
	}

	/**
	 * @return Returns the errMsg.
	 */
	public String getErrMsg() {
		return errMsg;
	}
	/**
	 * @param errMsg the errMsg to set.
	 */
	public void setErrMsg(String errMsg) {
		this.errMsg = errMsg;
	}
	
	/**
	 * This loads the model
	 * @param project
	 * @param file
	 * @param fileLabel
	 * @param runtimes
	 */
    public boolean loadGenerationPacket(IProject project,IFile file, String fileLabel, INeoRuntimeProvider[] runtimes) {
    	
    	// Only set when the file has to be found under the deploy folder by its label.
    	String fileName = null;
    	
        IFile theWSDL;
        ResourceSet resSet;
        // Make sure the file exists
    	if (file!=null && file.exists()) {
    		theWSDL = file;
    	} else {
	    	// Append the .wsdl extension if it is missing
			if (!FileNameVerifier.hasFileExtension(fileLabel, "wsdl")) {
				// A label such as "order" becomes "order.wsdl", while a label that already ends in
				// .wsdl is kept as given.
				fileLabel = fileLabel + ".wsdl";
			}
			
			// Construct the path to the file
			fileName = NeoSharedResources.getNeoFolderName(NeoSharedResources.DEPLOY_FOLDER) + File.separator + fileLabel;
	    	
			// Get the file	    	
	    	theWSDL = (IFile)project.getFile(new Path(fileName));
	        // A missing file stops the load here, before any resource is created.
	        AssertUtil.Assert(theWSDL!=null && theWSDL.exists(),
	                "GenerationInfoEditor.getFile-invalid file for " + fileLabel);
    	} 

        resSet = MOF.createResourceSet(project);
        // Both extensions are mapped to the WSDL factory, so createResource returns a
        // WSDLResourceImpl and the cast below holds.
        resSet.getResourceFactoryRegistry().getExtensionToFactoryMap().put( "wsdl", new WSDLResourceFactoryImpl());
        resSet.getResourceFactoryRegistry().getExtensionToFactoryMap().put( "mxsd", new WSDLResourceFactoryImpl());
        
        URI uri = URI.createPlatformResourceURI(theWSDL.getFullPath().toString());
        WSDLResourceImpl wsdlResource = (WSDLResourceImpl)resSet.createResource( uri);
        wsdlResource.setURI(uri);
        resSet.getResources().add(wsdlResource);

        try {
            // Reads the workspace contents directly, so the file on disk is not reopened through
            // its URI.
            wsdlResource.load(theWSDL.getContents(), resSet.getLoadOptions());
        }
         catch (IOException e) {
            errMsg = e.getMessage();
            return false;
        } catch (CoreException e) {
            errMsg = e.getMessage();
			return false;
        }
        
        
        // Check if we can find the generation info
        setDefinition((wsdlResource.getContents().size() > 0) ? (Definition)wsdlResource.getContents().get(0) : null);

        //Set the flow Name
        String seqflowName = getDefinition().getQName().getLocalPart();
        // Prints the flow name read from the definition's QName.
        System.out.println("seqflow is : "+seqflowName);
        
    	// find the runtime whose namespace is declared in the definition
		for (int i=0;i<runtimes.length;i++) {
			// Check if it is a suitable generation info definition to work on
			if (getDefinition().getNamespace(runtimes[i].getShortName())!=null) {
				// found the right generator for the generation info
				setRuntimeProvider(runtimes[i]);
				// The first provider whose short name is declared as a namespace prefix wins, so
				// array order decides ties. If none matches, the provider stays unset and the next
				// line throws.
				break;
			}
		}
		
		System.out.println("runtime namespace is "+getRuntimeProvider().getShortName());

    	// Get the flow associated with the generation info
		IFile flow = getFile(theWSDL.getProject(),getDefinition().getQName());
		// Set directly, so the packet keeps the flow even if building the model fails below.
		this.chosenFlow = flow;
		
        try {
            // The provider builds an empty model for the flow, and the stored definition then
            // fills it in.
            setRoot(getRuntimeProvider().createGenerationInfoModel(flow));
        } catch (CoreException e) {
            errMsg = e.getMessage();
            return false;
        }
        // Reconstruct the model from the definition
        getRoot().readInDefinition(getDefinition());
        
        return true;
    }
    
    /**
     * Finds the seqflow file named by the definition, in the project root or its flow folder.
     * @return the flow file
     */
    private IFile getFile(IProject project, QName targetQName) {
		// Builds "<name>.seqflow" from the QName local part. Any last extension is dropped first,
		// so "order" and "order.txt" both become "order.seqflow".
		String flowFileName = targetQName.getLocalPart();
		
		int index = flowFileName.lastIndexOf(".");
		if (index != -1) {
			// Check if it has the extension of .seqflow
			String extension = flowFileName.substring(index+1);
			if (!extension.equals("seqflow")) {
				flowFileName = flowFileName.substring(0,index);
			} else {
				flowFileName = flowFileName.substring(0,index);
			}
			flowFileName = flowFileName + "." + "seqflow";
		} else {
			flowFileName = flowFileName + ".seqflow";
		}
		
		// Look for the flow in the project root, then in the flow folder
		IFile flowFile = project.getFile(new Path(flowFileName));
		// The project root is searched first and then the "flow" folder; if the name exists in
		// both, the root file is used.
		if (flowFile==null || !flowFile.exists()) {
			flowFile = project.getFile(new Path("flow/"+flowFileName));
		}

		// Asserts that the flow exists rather than returning null when neither place has it.
		AssertUtil.Assert(flowFile!=null && flowFile.exists(),
		"NeoRuntimeGenerationWizard.getFile-invalid file for " + flowFileName);
		return flowFile;
    }

}
