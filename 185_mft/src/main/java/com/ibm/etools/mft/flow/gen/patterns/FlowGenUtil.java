package com.ibm.etools.mft.flow.gen.patterns;

import com.ibm.etools.eflow.Composition;
import com.ibm.etools.eflow.FCMBlock;
import com.ibm.etools.eflow.FCMComposite;
import com.ibm.etools.eflow.model.MOF;
import com.ibm.etools.fcb.plugin.FCBUtils;
import com.ibm.etools.mft.flow.wsdlUtilities.WSDLDropOnFlowCanvasUserData;
import com.ibm.etools.msg.validation.diagnostic.MSGDiagnostic;
import com.ibm.etools.msg.wsdl.helpers.WSDLOperationsHelper;
import com.ibm.xwt.wsdl.binding.soap12.SOAP12Address;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import javax.wsdl.Binding;
import javax.wsdl.extensions.soap.SOAPAddress;

import org.eclipse.core.resources.IContainer;
import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IFolder;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.NullProgressMonitor;
import org.eclipse.core.runtime.Path;
import org.eclipse.osgi.util.NLS;
import org.eclipse.wst.wsdl.UnknownExtensibilityElement;
import org.eclipse.wst.wsdl.binding.soap.internal.impl.SOAPFactoryImpl;

public class FlowGenUtil 
{	
	/**
	 * Lazily created without synchronization; the class keeps no state, so a duplicate instance
	 * from a race behaves the same.
	 */
	private static FlowGenUtil fInstance;	
	
	public static FlowGenUtil getInstance(){
		if (fInstance==null){
			fInstance = new FlowGenUtil();
		}
		return fInstance;
	}	
	
	
	/**
	 * returns the project name
	 * @param wsdlFile
	 * @return
	 */
	public String getProjectName(IResource wsdlFile)
	{
		if ( wsdlFile == null)
			return null;
		
		// Segment 0 of a workspace full path is the project, e.g. /TestFlow/Flows/a.msgflow gives
		// TestFlow.
		return wsdlFile.getFullPath().segment(0);
	}
	
	/**
	 * Returns name of the node URI, starting right after the project name
	 * eg input - /TestFlow/Flows/sample.msgflow
	 *    output - Flows/sample.msgflow
	 * @param subFlowFile
	 * @return
	 */
	public String getNodeURI(IResource subFlowFile)
	{
		if ( subFlowFile == null)
			return null;
		
		return subFlowFile.getFullPath().removeFirstSegments(1).toString();
	}
	
	public Collection getServiceDefinitions(Binding wsdlBinding)
	{
		Collection serviceList = null;
		// The cast assumes the binding comes from the Eclipse WSDL model; any other Binding
		// implementation throws ClassCastException.
		Map serviceMap = ((org.eclipse.wst.wsdl.Binding)wsdlBinding).getEnclosingDefinition().getServices();
		if (null != serviceMap)
			serviceList = serviceMap.values();
		return serviceList;
	}	
	
    /**
     * Gets the SOAP address location from the given extensibility elements.
     * @param elements The ExtensibilityElements of the Service.
     * 
     * @return The SOAP address location if present. Else null
     */
    public String getSOAPAddress(List elements)
    {
    	String bindingLocation = null;
    	
    	// The first element that yields an address wins; later address elements are ignored. An
    	// empty list returns null.
    	for(Iterator itr = elements.iterator();itr.hasNext();)
    	{
    		Object ext = itr.next();
    		
    		if(ext instanceof SOAPAddress)
    		{
    			bindingLocation = ((SOAPAddress)ext).getLocationURI();
    			break;
    		}
    		else if(ext instanceof UnknownExtensibilityElement)
    		{
    			// An element not parsed into a typed SOAP address is matched by its local name
    			// only, so an "address" element from any namespace counts as a SOAP address.
    			SOAPAddress soapAddress = getSOAPAddressFromUnknownExtensibilityElement((UnknownExtensibilityElement)ext);
    			if(soapAddress !=  null)
    			{
    				bindingLocation = soapAddress.getLocationURI();
    				break;
    			}
    		}
            else if (ext instanceof SOAP12Address)
            {
            	bindingLocation = ((SOAP12Address) ext).getLocationURI();
            	break;
            }
    	}
    	
    	return bindingLocation;
    }
    
    /**
	 * Builds a SOAPAddress from an unknown "address" extensibility element
	 * @param extensibilityElement
	 * @return the SOAPAddress, or null if the element is not an address
	 */
	private SOAPAddress getSOAPAddressFromUnknownExtensibilityElement(UnknownExtensibilityElement extensibilityElement)
	{
		SOAPAddress address = null;
		
		// Throws NullPointerException if the unknown element has no DOM element or no local name.
		if (extensibilityElement.getElement().getLocalName().equals("address"))
		{
			address = new SOAPFactoryImpl().createSOAPAddress();
			address.setLocationURI(extensibilityElement.getElement().getAttribute("location"));
		}
		
		return address;
	}
	
	/**
	 * Return the requested style of the binding
	 * @param wsdlBinding The binding of interest
	 * @return the style, ie doc or rpc, or null if there
	 * 		   is really no style specified
	 */
	public String getStyle(Binding wsdlBinding)
	{
		return WSDLOperationsHelper.getInstance().getStyle(wsdlBinding);		
	}
	
	/**
	 * Builds the generated subflow file for the main flow file: the WSDL name is prefixed
	 * to the main flow file name, and for provider subflows the operation name as well.
	 * The file is placed under the gen folder of the main flow's project.
	 * @param mainFlowFile - the main flow file
	 * @param fSelectionData - the WSDL selection data
	 * @return the generated subflow file
	 */
	public IFile getDefaultGeneratedSubflowFiles(IFile mainFlowFile, WSDLDropOnFlowCanvasUserData fSelectionData)
	{
		String mainFlowFileName = mainFlowFile.getName();
		String extension = mainFlowFile.getFileExtension();
		
		String wsdlName =  fSelectionData.getWSDLFile().getFullPath().removeFileExtension().lastSegment();
		String operationName = fSelectionData.getSelectedOperationName();
		// Example: WSDL Orders.wsdl and main flow Main.msgflow give Orders_Main.msgflow, or
		// op_Orders_Main.msgflow for subflow type 1.
		String suffix = wsdlName + "_" + mainFlowFileName;
		// subflow type 1 is prefixed with the operation name
		if(fSelectionData.getServiceSubFlowType() == 1)
		{
			suffix = operationName + "_" + suffix;
		}
		
		String newSubFlowName = suffix;
		
		// check to make sure extension is non-null otherwise make new file
		if(extension != null)
		{
			// Cuts the name just before the first occurrence of the extension text, dropping the
			// dot. If the extension text also appears earlier in the name, the cut happens there
			// instead.
			newSubFlowName = suffix.substring(0, (suffix.indexOf(extension) - 1));
		}
		
		// test the name to make sure it is a valid identifier
		if(! FCBUtils.isValidIdentifier(newSubFlowName))
		{
			// give the new file a unique name with underscores
			suffix=FCBUtils.replaceInvalidCharactersWithUnderscoe(newSubFlowName);
			// The extension is added back only on this path; a name that is already valid keeps
			// suffix, which still carries its extension.
			if(extension != null)
			{
				suffix = suffix + "." + extension;
			}
		}
		
		// The file mirrors the main flow's folder under gen: /P/Flows/Main.msgflow gives
		// P/gen/Flows/<name>.
		IFile flowName = mainFlowFile.getProject().getFolder(new Path(IFlowGenConstants.GEN_FOLDER + IFlowGenConstants.SLASH + mainFlowFile.getParent().getFullPath().removeFirstSegments(1).toString())).getFile(new Path(suffix));
        
		return flowName;		
	}
	
	/**
	 * Creates the parent folder of the subflow file if it does not exist yet
	 * @param subFlowFile
	 * @return
	 */
	public boolean createSubflowParentFolder(IFile subFlowFile)
	{
		// The cast assumes the parent is a folder; a file directly in a project root already has
		// an existing parent and returns above.
		if (subFlowFile.getParent().exists())
			return true;
		else
			return createFolderAndParent((IFolder)subFlowFile.getParent());			
	}	
	
	/**
	 * Creates the folder
	 * @param folder
	 * @return
	 */
    private boolean createFolder( IFolder folder )
    {
    	boolean done = false;
    	
    	try 
    	{
    		folder.create(true, true, new NullProgressMonitor() );
    		done = true;
    	} 
    	catch (CoreException e) 
    	{
    		done = false;
    		e.printStackTrace();
    	}
    	
    	return done;
    }	
    
    /**
     * Creates the folder, creating missing parent folders first
     * @param folder
     * @return
     */
    public boolean createFolderAndParent(IFolder folder)
	{
		boolean done = true;
		
		IContainer parent = folder.getParent();
		if (parent != null && parent instanceof IFolder)
		{
			IFolder parentFolder = (IFolder)parent;
			// The result of creating a parent is not checked; if it fails, creating this folder
			// fails too and returns false.
			if (!parentFolder.exists())
				createFolderAndParent(parentFolder);
		}
		
		done = createFolder(folder);
		
		return done;
	}

	/**
	 * utility method to check if the message domain supports creation of content
	 * @param domainName
	 * @return
	 */
    public boolean isSupportedMessageDomain(String domainName)
	{
		// Exact, case-sensitive match; a null domain name throws NullPointerException.
		if(domainName.compareTo("MRM") == 0 ||
				domainName.compareTo("XMLNS") == 0 ||
				domainName.compareTo("XMLNSC") == 0 ||
				domainName.compareTo("SOAP") == 0)
		{
			return true;
		}
		else 
		{
			return false;
		}
	}
    
    /**
	 * create MSGDiagnostic.  Generate the string from bundle if object args are set.
	 * @param id
	 * @param msgKey
	 * @param msgObjs
	 * @param severity
	 * @return MSGDiagnostic 
	 */
    public MSGDiagnostic createMSGDiagnostic(String id, String msgKey, Object[] msgObjs, int severity)
	{   
    	String message = "";
    	// Without arguments the key is used as the message text as it stands, so braces in it are
    	// not treated as placeholders.
    	if (msgObjs == null)
    	{
    		message = msgKey;
    	}
    	else
    	{
    		message = NLS.bind(msgKey, msgObjs);
    	}
    	MSGDiagnostic diag = new MSGDiagnostic(id,message, severity);
    	diag.setSupportedFeature(false);
    	
    	return diag;
	}
    
    /**
     * Returns all label nodes in the specified flow.
     * This includes label nodes in all nested flows.
     */
	public List getLabelNodes(FCMComposite flow) 
	{
		List labels = new ArrayList();
		
		Composition flowComposition = flow.getComposition();
		if (flowComposition != null)
		{
			for (Iterator it=flowComposition.getNodes().iterator(); it.hasNext();)
			{		
				Object _obj = it.next();
				if (_obj instanceof FCMBlock)
				{	
					FCMBlock node = (FCMBlock)_obj;
					// Each node's EClass is a composite flow type, which lets the search descend
					// into subflows.
					FCMComposite compositeNode = (FCMComposite) node.eClass();
					if ("ComIbmLabel".equals(MOF.getFlowName(compositeNode))) //$NON-NLS-1$
					{
						labels.add(node);
					}
					else
					{					
						// Opaque nodes are not opened, so labels inside them are not counted.
						if (!FCBUtils.isOpaque(node))
						{
							labels.addAll(getLabelNodes(compositeNode));
						}
					}	
				}			
			}
		}	
		return labels;
	}
	
	/**
	 * Returns the next availble label prefix for webservice label nodes
	 */
	public String getNextAvailableLabelPrefix(FCMComposite flow)
	{
		String[]labels = getLabels(getLabelNodes(flow));
		String labelBase = "ws"; //$NON-NLS-1$
		String labelSurfix = "_"; //$NON-NLS-1$
	
		int i=0;
		// Tries ws_, ws1_, ws2_, ... until no existing label starts with the prefix. This ends
		// because the label set is finite.
		while (true)
		{
			String labelPrefix;
			if (i==0)
			{
				labelPrefix = labelBase + labelSurfix;
			}
			else
			{
				labelPrefix = labelBase + i + labelSurfix;
			}		
			
			if (!labelPrefixFound(labelPrefix, labels))
			{
				return labelPrefix;
			}				
			i++;
		}
	}
	
	private boolean labelPrefixFound(String prefix, String[] existingLabels)
	{		
		for (int i=0;i<existingLabels.length;i++)
		{
			// A prefix match, not equality: the label ws_A blocks ws_. A null label name throws
			// NullPointerException.
			if (existingLabels[i].startsWith(prefix))
			{
				return true;
			}
		}	
		return false;
	}
	
	/**
	 * Returns label names for given label nodes
	 * @param labels
	 */
	public String[] getLabels(List labels)
	{
		List result = new ArrayList();
		for (Iterator it = labels.iterator(); it.hasNext();)
		{
			FCMBlock label = (FCMBlock)it.next();
			result.add((String)label.eGet(MOF.getEAttribute(label, "labelName"))); //$NON-NLS-1$
		}
		return (String[])result.toArray(new String[result.size()]);
	}


}
