package com.ibm.etools.mft.flow.editor;

import com.ibm.etools.eflow.Composition;
import com.ibm.etools.fcb.plugin.FCBUtils;

/**
 * <code>CreationFactory</code> used for create requests
 * for resources dropped into the flow editor.
 * 
 * It is used when a <code>.xsl</code> resource is dropped
 * anywhere other than onto an existing XSL transform node.
 */
public class MFTDndResourceCreationFactory extends MFTCreationFactory {

    private static final String xslResourceType = "ComIbmXslMqsi.msgnode";

    private static final Object BOGUS_OBJECT      = new Object();
    private String resourceFileName = "";	// expected to have a valid value after constructor
	private String resourceProjectName = "";	// if the drag was initiated, this should have been set by now

    /**
     * CTOR 
     */
    public MFTDndResourceCreationFactory(String fileName, String projectName) {
        super(fileName);
        this.resourceFileName = fileName;
		this.resourceProjectName = projectName;
        // For an .xsl file the template becomes the transform node type, so the superclass creates
        // that node and not the stylesheet itself; any other file name is kept unchanged.
        this.template = getCorrespondingNodeType(resourceFileName);
        
    }

    /**
     * @see CreationFactory#getNewObject()
     */
    public Object getNewObject() {
        // verify if the resource is valid
    	Composition comp = FCBUtils.getActiveFCBGraphicalEditorPart().getCompositionModel();
		String oldTemplate = template;
		// The error messages posted by resolveSubflow read the template field, so it is set to the
		// file name while validating so the message names the dropped file.
		template = resourceFileName;
        if (!resolveSubflow(comp, resourceFileName, resourceProjectName)) {
            // On failure the template is left holding the file name; a later call still restores
            // it from oldTemplate, because oldTemplate is read again each time.
            return BOGUS_OBJECT;
        }
        
        // create the new object using the super object
        template = oldTemplate;
        // The one-argument constructor leaves subflow mode off, so this creates either the XSL
        // node or the named block.
        return super.getNewObject();
    }
    
    /**
     * @see CreationFactory#getObjectType()
     */
    public Object getObjectType() {
    	// return the full file path
        return resourceFileName;
    }
    
    /**
     * Retrieves the corresponding node type for
     * a given resource type, e.g. the XSL transform msgnode
     * for a <code>.xsl</code> resource
     * 
     * @param fileName The resource file name
     * @return String The corresponding node name
     */
    private String getCorrespondingNodeType(String fileName) {  
    	if(fileName.endsWith(".xsl")) {
    		return xslResourceType;
    	}
      
    	return fileName;
    }    
    
}
