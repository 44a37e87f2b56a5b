/*
 * Parses eflow XMI with two changes. A connection's source or target ID is looked up in this
 * resource first. A namespace URI with no registered package that names a ".msgflow" or ".msgnode"
 * file is loaded through the resource set, and its package is used.
 */
package com.ibm.etools.eflow.model;

import com.ibm.etools.eflow.EflowPackage;

import java.util.Map;

import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.EPackage;
import org.eclipse.emf.ecore.EReference;
import org.eclipse.emf.ecore.resource.Resource;
import org.eclipse.emf.ecore.xmi.XMLHelper;
import org.eclipse.emf.ecore.xmi.XMLResource;
import org.eclipse.emf.ecore.xmi.impl.SAXXMIHandler;

public class MFTXMIHandler extends SAXXMIHandler {
	public static final String copyright = "Licensed Material - Property of IBM 5724-E11, 5724-E26 (c)Copyright IBM Corp. 2002, 2007 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp."; //$NON-NLS-1$

	public MFTXMIHandler(XMLResource xmiResource, XMLHelper helper, Map options) {
		super(xmiResource, helper, options);
	}

	protected void setValueFromId(EObject object, EReference eReference, String ids) {
		// Only the source and target references are looked up directly; if the ID isn't found, the
		// base handling runs.
		if (eReference == EflowPackage.eINSTANCE.getConnection_SourceNode() || eReference == EflowPackage.eINSTANCE.getConnection_TargetNode()) {
			EObject referenced = xmlResource.getEObject(ids);
			if (referenced != null){
				setFeatureValue(object, eReference, referenced);
				return;
			}	
		}
		super.setValueFromId(object, eReference, ids);
	}
	
	protected EPackage getPackageForURI(String uriString) {
		EPackage result = super.getPackageForURI(uriString);
		
		// The file is loaded only when normal package lookup fails.
		if (result == null){
			if (isEflowResourceURI(uriString)){
				result = createProxyPackage(uriString);
			}
		}
		
		return result;
	}
	
	private EPackage createProxyPackage(String uriString){
		// Without a resource set nothing can be loaded, so the package stays null.
		if (resourceSet == null){
			return null;
		}	
		
		URI uri = URI.createURI(uriString);
		// trim off the fragment name
		uri = uri.trimFragment();
		// The true argument makes the resource set load the file now if it isn't already loaded.
		Resource resource = resourceSet.getResource(uri, true);
		if (resource == null){
			return null;
		}	
		
		return MOF.getEPackage(resource);
	}
	
	private boolean isEflowResourceURI(String uriString){
		if (uriString == null){
			return false;
		}
				
		
		// only message flow and message node files are eflow resources
		if(uriString.endsWith(".msgflow") || uriString.endsWith(".msgnode")) //$NON-NLS-1$ //$NON-NLS-2$
		{	
			return true;
		}	
	
		return false;
	}	
}
