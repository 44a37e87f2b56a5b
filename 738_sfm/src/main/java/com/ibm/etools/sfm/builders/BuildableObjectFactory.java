/*
 * Maps a workspace file to the buildable object for its file extension, which can then be built
 * and given a dependency node. The extension is compared case-insensitively against a fixed set.
 * An mxsd file becomes a screen or a message object, depending on whether MXSDUtil reports it as a
 * screen resource. Any other extension, or none, falls back to the generic type. Each create
 * method simply wraps the file in a new object of its type, and all of them are public, so callers
 * can also pick a type directly.
 */
package com.ibm.etools.sfm.builders;

import com.ibm.etools.terminal.util.MXSDUtil;

import org.eclipse.core.resources.IFile;

/**
 * Factory class to construct various types of buildable objects based on file extension.
 * 
 */
public class BuildableObjectFactory {


    // File extensions
    private static final String EXTENSION_ESQL      = "esql";
    private static final String EXTENSION_FLOW      = "seqflow";
    private static final String EXTENSION_HOST      = "host";
    private static final String EXTENSION_MAP       = "seqmap";
    private static final String EXTENSION_MESSAGE   = "mxsd";
    private static final String EXTENSION_MSET      = "mset";
    private static final String EXTENSION_WSDL      = "wsdl";

    public static BuildableObject createBuildableObject(IFile file) {
    	// getFileExtension returns null for a file with no extension; equalsIgnoreCase(null) is
    	// false for every constant, so such a file takes the generic branch.
    	String extension = file.getFileExtension();
    	BuildableObject object = null;
    	if (EXTENSION_ESQL.equalsIgnoreCase(extension)) {
    	    object = createESQLBuildableObject(file);
    	} else if (EXTENSION_FLOW.equalsIgnoreCase(extension)) {
    	    object = createFlowBuildableObject(file);
    	} else if (EXTENSION_HOST.equalsIgnoreCase(extension)) {
    	    object = createHostBuildableObject(file);
    	} else if (EXTENSION_MAP.equalsIgnoreCase(extension)) {
    	    object = createMappingBuildableObject(file);
    	} else if (EXTENSION_MESSAGE.equalsIgnoreCase(extension)) {
    	    // Screens and messages share the mxsd extension, so the file itself decides: a file
    	    // MXSDUtil flags as a screen resource gets a ScreenBuildableObject, any other mxsd
    	    // file a MessageBuildableObject.
    	    if (MXSDUtil.isMXSDFileScreenResource(file)) {
    	        object = createScreenBuildableObject(file);
    	    } else {
    	        object = createMessageBuildableObject(file);	        
    	    }
    	} else if (EXTENSION_MSET.equalsIgnoreCase(extension)) {
    	    object = createMessageSetBuildableObject(file);
    	} else if (EXTENSION_WSDL.equalsIgnoreCase(extension)) {
    	    object = createWSDLBuildableObject(file);
    	} else {
    	    // Reached for any unlisted extension, such as xml; the generic object's dependency
    	    // node computes no dependencies.
    	    object = createGenericBuildableObject(file);
    	}
    	return object;
    }
    
    
    public static BuildableObject createESQLBuildableObject(IFile file) {
        BuildableObject bo = new ESQLBuildableObject(file);
        return bo;
    }
    
    public static BuildableObject createFlowBuildableObject(IFile file) {
        BuildableObject bo = new FlowBuildableObject(file);
        return bo;
    }
    
    public static BuildableObject createGenericBuildableObject(IFile file) {
        GenericBuildableObject bo = new GenericBuildableObject(file);
        return bo;
    }
    
    public static BuildableObject createHostBuildableObject(IFile file) {
        BuildableObject bo = new HostBuildableObject(file);
        return bo;
    }

    public static BuildableObject createMappingBuildableObject(IFile file) {
        BuildableObject bo = new MappingBuildableObject(file);
        return bo;
    }
    
    public static BuildableObject createMessageBuildableObject(IFile file) {
        BuildableObject bo = new MessageBuildableObject(file);
        return bo;
    }

    public static BuildableObject createMessageSetBuildableObject(IFile file) {
        BuildableObject bo = new MessageSetBuildableObject(file);
        return bo;
    }

    public static BuildableObject createScreenBuildableObject(IFile file) {
        BuildableObject bo = new ScreenBuildableObject(file);
        return bo;
    }

    public static BuildableObject createWSDLBuildableObject(IFile file) {
        BuildableObject bo = new WSDLBuildableObject(file);
        return bo;
    }

}
