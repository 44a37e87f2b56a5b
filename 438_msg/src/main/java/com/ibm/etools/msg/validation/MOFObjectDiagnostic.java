package com.ibm.etools.msg.validation;

import com.ibm.etools.emf.ref.RefObject;
import com.ibm.etools.emf.resource.URI;
import com.ibm.etools.msg.msgmodel.utilities.resource.MSGResourceHelper;

/**
 * This class extends MSGDiagnostic to allow an association back to the offending
 * MOF object, as well as the href to the offending MOF object.  If the MOF object
 * is related to a node in the model tree and should decorate the node, the folder
 * relative path to the node should be placed in the nodeName.
 * 
 */
public class MOFObjectDiagnostic extends MSGDiagnostic {

	public static final String copyright =
		"Licensed Material - Property of Sampleworks"
			+ " 5724-E11, 5724-E26"
			+ " (c)Copyright Sampleworks Ltd. 2002, 2003"
			+ " - All Rights Reserved. US Government Users Restricted Rights"
			+ " - Use,duplication or disclosure restricted by GSA ADP Schedule"
			+ " Contract with Sampleworks Ltd.";
	
	private RefObject fPrimaryComponent = null;
	
	private String fNodeName = "";

	public MOFObjectDiagnostic() {
		super();
	}
	
	/**
	 * Passes a null location to the superclass on purpose; setPrimaryComponent fills in the
	 * location from the component's href when one exists.
	 */
	public MOFObjectDiagnostic(RefObject primaryComponent, String message, int severity) {
		super(null, message, severity);
		setPrimaryComponent(primaryComponent);
	}
	
	/**
	 * @return Returns the primaryComponent.
	 */
	public RefObject getPrimaryComponent() {
		return fPrimaryComponent;
	}
	/**
	 * @param primaryComponent The primaryComponent to set.
	 */
	public void setPrimaryComponent(RefObject primaryComponent) {
		fPrimaryComponent = primaryComponent;
    	// When the component resolves to no href, any location already set is left unchanged.
    	URI uri = MSGResourceHelper.getHref(fPrimaryComponent);
		if (uri!=null) {
			setLocationURI(uri.toString());
		}
	}


    /**
     * The nodeName is the complete path for the node representing the MOF object, relative 
     * to the message set folder.
     * 
     * Special Note: The reference doc directory is NOT the root of the tree so when this
     * value is to be used to retrieve a node in a resource build a path relative to the
     * mset folder.  When the value is being used to retrieve a node in an mset project, 
     * just use the value as is.
     */
    public String getNodeName() {
    	// Normalises a null set through setNodeName to the empty string, so callers never receive
    	// null.
    	return fNodeName!=null?fNodeName:"";
    }
    
    /**
     * @param nodeName The nodeName to set.
     */
    public void setNodeName(String nodeName) {
    	fNodeName = nodeName;
    }
}
