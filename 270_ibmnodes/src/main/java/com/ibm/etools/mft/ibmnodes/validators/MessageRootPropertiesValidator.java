package com.ibm.etools.mft.ibmnodes.validators;

import com.ibm.etools.eflow.FCMBlock;
import com.ibm.etools.eflow.FCMNode;
import com.ibm.etools.eflow.model.MOF;
import com.ibm.etools.fcb.validators.INodePropertiesValidator;
import com.ibm.etools.mft.flow.builder.MessageFlowMarkers;
import com.ibm.etools.mft.ibmnodes.plugin.IBMNodesResources;
import com.ibm.etools.msg.dfdlmodel.utilities.xsdhelpers.DocumentRootHelper;
import com.ibm.etools.msg.dfdlmodel.utilities.xsdhelpers.DocumentRootInfo;

import java.util.Iterator;
import java.util.List;

import org.eclipse.core.resources.IMarker;
import org.eclipse.core.resources.IResource;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.EReference;
import org.eclipse.emf.ecore.EStructuralFeature;
import org.eclipse.osgi.util.NLS;
import org.eclipse.xsd.XSDElementDeclaration;

/**
 * Validates that the message root attribute of a node in the DFDL domain points to a document root visible to the project.
 */
public class MessageRootPropertiesValidator implements INodePropertiesValidator {

	private final String NS_DELIM_1 = "{"; //$NON-NLS-1$
	private final String NS_DELIM_2 = "}"; //$NON-NLS-1$

	
    /* (non-Javadoc)
     * @see com.ibm.etools.fcb.validators.INodePropertiesValidator#validateNodeProperties(com.ibm.etools.eflow.FCMNode, java.util.List, org.eclipse.core.resources.IResource, java.lang.String)
     */
    public String validateNodeProperties(FCMNode node,  List <EStructuralFeature> aProperties, IResource updatedResource, String markerLocationHref) 
    {
        try
        {
           // A node that is not an FCMBlock throws a ClassCastException, which is only printed,
           // not reported as a marker.
           FCMBlock fcmBlock = (FCMBlock)node;

	        // The property order is fixed: 0 definition file, 1 domain, 2 message root, and 3 the
	        // table for the CICS IPIC request node.
	        EStructuralFeature messageDefFileFeature = aProperties.get(0);
	        EStructuralFeature messageDomainFeature = aProperties.get(1);
	        EStructuralFeature messageModelFeature = aProperties.get(2);

	        // If the message root is promoted, there is nothing to validate
	        if (MOF.isNodeAttributePromoted((FCMBlock) node, (org.eclipse.emf.ecore.EAttribute) messageModelFeature))
	        {
	        	return null;
	        }

	        String path = (String) fcmBlock.eGet(messageModelFeature);
            
	        String model_domain = (String) fcmBlock.eGet(messageDomainFeature);

	        String message_def_name = (String) fcmBlock.eGet(messageDefFileFeature);      

	        if ("DFDL".equals(model_domain)) //$NON-NLS-1$
	        {

	            // Only look up the root when a message root is set
	        	if (path != null)
	        	{
	        		// This will get us all of the Document Root Infos for a "visible" project
	        		@SuppressWarnings("unchecked")
					List<DocumentRootInfo> l = DocumentRootHelper.getAllDocumentRootsVisibleToMessageBrokerProject_FilterOut_IBMDefinedFolder(updatedResource.getProject(),
						true);       

	        		boolean fBreak = false;

	        		// Extract the local name and namespace (if present) of the requested root name
	        		String workingName_local = null;
	        		String workingName_prefix = null;

	        		// The value is expected as "{namespace}:name". lastIndexOf is used so that
	        		// colons inside the namespace stay in the prefix.
	        		int isColon = path.lastIndexOf(":"); //$NON-NLS-1$

	        		// Indexes 0 and 1 are excluded, so only a colon at index 2 or later counts.
	        		// Without such a colon the local name stays null, nothing can match, and an
	        		// error marker is added.
	        		if (isColon > 1)
	        		{
	        			workingName_local = path.substring(isColon+1);
	        			// This assumes a single "{" at the start and a "}" just before the colon:
	        			// "{urn:a}:Msg" gives "urn:a", and "{}:Msg" gives "", which is then set to
	        			// null.
	        			workingName_prefix = path.substring(NS_DELIM_1.length(),isColon-NS_DELIM_2.length());
	        		}    

	        		if ((workingName_prefix != null) && (workingName_prefix.length() == 0))
	        		{
	        			workingName_prefix = null;
	        		}


					for (DocumentRootInfo ddi : l)
	        		{
						XSDElementDeclaration xde = ddi.getRoot();

						if ((xde.getName() != null) && (xde.getName().equals(workingName_local)))
						{
							// Does the prefix match?
							if ((xde.getTargetNamespace() == null) && (workingName_prefix == null))
							{
								fBreak = true;
								break;
							}
							else
							if ((workingName_prefix != null) && workingName_prefix.equals(xde.getTargetNamespace()))
							{
								fBreak = true;
								break;
							}		
						}			
	        		}    



	        		if (fBreak == false)
	        		{	
	        			// Cannot find the specified message root element in the selected model!
	        			MessageFlowMarkers.addNodeMarker(updatedResource, IMarker.SEVERITY_ERROR,
	        					NLS.bind(IBMNodesResources.Error_CannotFindMessageRoot, 
									     path,
								         node.getTranslation().getStringValue()),
	        					markerLocationHref);
	        		} 
	        	}
	        	else
	        	{
	        		// This is the case where the message root name is not specified AND the message domain is DFDL!
	        		MessageFlowMarkers.addNodeMarker(updatedResource, IMarker.SEVERITY_ERROR,
	        				NLS.bind(IBMNodesResources.Error_NoSpecifiedMessageRoot,
	        					     node.getTranslation().getStringValue()),markerLocationHref);
	        	}

	        }

	        // For the CICS IPIC request node, also check the response container of each row in the table
	        if (node.eClass().getEPackage().getNsURI().equals("ComIbmCICSIPICRequest.msgnode")) { //$NON-NLS-1$
	        	EStructuralFeature feature = aProperties.get(3);
	        	if (feature != null && feature instanceof EReference) {
	        		// The elements of the table are assumed to be row objects that have
	        		// responseContainerDomain and responseContainerType features.
	        		List<EObject> table_contents = (List<EObject>) node.eGet((EReference)feature);
	        		Iterator<EObject> dl = table_contents.iterator();
	        		EObject cics_row = null;
	        		// Row numbers in the messages start at 1.
	        		int row_number = 1;

	        		while(dl.hasNext())
	        		{    
	        			cics_row = dl.next();
	        			
	        			processRow(cics_row, row_number++, node, updatedResource, markerLocationHref);
	        		}    
	        	}
	        }
        }
 
        catch(RuntimeException e)
        {
            // Only RuntimeExceptions are caught, and they are printed rather than logged.
            e.printStackTrace();
        }
        
        return null;
    }

    /**
     * Uses the same "{namespace}:name" rules as the message root check, applied to one table row;
     * i is the 1-based row number shown in the messages.
     */
    private void processRow(EObject cics_row, int i, FCMNode aNode, IResource resource_for_flow, String href_flow) {
    	
    	EStructuralFeature feature = null;
    	
    	String responseContainerDomain = null;
    	String responseContainerType = null;
    	
		feature = cics_row.eClass().getEStructuralFeature("responseContainerDomain"); //$NON-NLS-1$
    	responseContainerDomain = (String) cics_row.eGet(feature);
    	
    	feature = cics_row.eClass().getEStructuralFeature("responseContainerType"); //$NON-NLS-1$
    	responseContainerType = (String) cics_row.eGet(feature);
    	
    	// An empty type is treated as unset, so it gets the "no message root" error instead of a
    	// failed lookup.
    	if ((responseContainerType != null) && (responseContainerType.equals("")))
    	{
    		responseContainerType = null;
    	}
    	
        if ("DFDL".equals(responseContainerDomain)) //$NON-NLS-1$
        {

            // An empty response container type has already been turned into null
        	if (responseContainerType != null)
        	{
        		// This will get us all of the Document Root Infos for a "visible" project
        		@SuppressWarnings("unchecked")
				List<DocumentRootInfo> l = DocumentRootHelper.getAllDocumentRootsVisibleToMessageBrokerProject_FilterOut_IBMDefinedFolder(resource_for_flow.getProject(),
					true);       

        		boolean fBreak = false;

        		// Extract the local name and namespace (if present) of the requested root name
        		String workingName_local = null;
        		String workingName_prefix = null;

        		int isColon = responseContainerType.lastIndexOf(":"); //$NON-NLS-1$

        		if (isColon > 1)
        		{
        			workingName_local = responseContainerType.substring(isColon+1);
        			workingName_prefix = responseContainerType.substring(NS_DELIM_1.length(),isColon-NS_DELIM_2.length());
        		}    

        		if ((workingName_prefix != null) && (workingName_prefix.length() == 0))
        		{
        			workingName_prefix = null;
        		}

				for (DocumentRootInfo ddi : l)
        		{
					XSDElementDeclaration xde = ddi.getRoot();

					if ((xde.getName() != null) && (xde.getName().equals(workingName_local)))
					{
						// Does the prefix match?
						if ((xde.getTargetNamespace() == null) && (workingName_prefix == null))
						{
							fBreak = true;
							break;
						}
						else
						if ((workingName_prefix != null) && workingName_prefix.equals(xde.getTargetNamespace()))
						{
							fBreak = true;
							break;
						}		
					}			
        		}    

        		if (fBreak == false)
        		{	
        			// Cannot find the specified message root element in the selected model!
        			MessageFlowMarkers.addNodeMarker(resource_for_flow, IMarker.SEVERITY_ERROR,
        					NLS.bind(IBMNodesResources.Error_CannotFindMessageRoot_TABLE, 
								     new Object[] { responseContainerType,
								     Integer.valueOf(i),
							         aNode.getTranslation().getStringValue() }),
        					href_flow);
        		} 
        	}
        	else
        	{
        		// This is the case where the message root name is not specified AND the message domain is DFDL!
        		MessageFlowMarkers.addNodeMarker(resource_for_flow, IMarker.SEVERITY_ERROR,
        				NLS.bind(IBMNodesResources.Error_NoSpecifiedMessageRoot_TABLE, 
        					     Integer.valueOf(i),
        					     aNode.getTranslation().getStringValue()),href_flow);
        	}
        }
		
	}



	/**
	 * @param value
	 *            the property value that may start with a "{...}" namespace prefix
	 * @return the prefix including its braces, or null if there is none
	 */
	protected String getLibraryPrefix(String value) {

		String prefix = null;

		if (value != null)
		{
			// Get the open brace index
			int index1 = value.indexOf(NS_DELIM_1);

			// Move to the last "}" in the string
			int index2 = value.lastIndexOf(NS_DELIM_2);

			// Open brace in first position and valid second brace
			if (index1 == 0 && index2 != -1 && index2 > index1 && (index2 - index1) > 1)
			{
				// Extract what we are pretty sure is the namespace prefix (or name) from the property value
				prefix = value.substring(index1, index2 + 1);
			}
		}

		return prefix;
	}

	
	
}
