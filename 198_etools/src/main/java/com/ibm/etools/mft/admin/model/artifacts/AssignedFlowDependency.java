package com.ibm.etools.mft.admin.model.artifacts;

import com.ibm.etools.mft.admin.model.cmp.CMPArtifactObjectType;

public class AssignedFlowDependency extends MBDAAssignableElement {
	
	public static final String  copyright = "Licensed Material - Property of Example Corp. 5724-E11, 5724-E26 (c)Copyright Example Corp. 2002, 2006 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";
	
    /**
     * Create a object with the specified element Type
     * @param elementType
     */
	protected AssignedFlowDependency(int elementType) {
		super(elementType);
	}

	/**
	 * Create a object with the specified element Type and parent container
	 * @param elementType
	 * @param parent
	 */
	protected AssignedFlowDependency(int elementType, IMBDANavigContainer parent) {
		super(elementType, parent);
	}

    /**
     * Create a default instance
     */
	public AssignedFlowDependency() {
		// Element type 17 is the default for a plain flow dependency; subclasses pass their own
		// type through the protected constructors.
		this(17);
	}

    /**
     * Create an instance of the Parent container
     * @param parent
     */
	public AssignedFlowDependency (IMBDANavigContainer parent) {
		this(17, parent);
	}

    /** 
     * Returns the cmp object type.
     * @return CMPArtifactObjectType
     */
    public CMPArtifactObjectType getCMPAdapterType() {
        // Message sets are reported to CMP as message sets even though they are held as flow
        // dependencies.
        if (isMessageSet())
            return CMPArtifactObjectType.messageset;
        return CMPArtifactObjectType.flowdependency;
    }
	
    /**
     * Returns the key.
     * @return String
     */
    public String getKey() {
        // An unknown extension falls back to the generic key instead of appending it, so only the
        // listed extensions get a per-type key, e.g. "MBDATreeObject.domains.flowdep.jar".
        if (isMessageSet())
            return "MBDATreeObject.domains.compiledmsgset"; //$NON-NLS-1$
        else if (isUnknown())
            return "MBDATreeObject.domains.flowdep"; //$NON-NLS-1$
        else
            return "MBDATreeObject.domains.flowdep." + getFileExtension(); //$NON-NLS-1$
    }

    /**
     * Returns the id.
     * @return String
     */
    public String getId() {
        return getDomain() + "." + getType() + "." + getPath(); //$NON-NLS-3$ //$NON-NLS-2$ //$NON-NLS-1$
    }

    /**
     * Returns the path.
     * @return String
     */
    public String getPath() {
        // Built from the parent path on every call, so a parent is required; the parentless
        // constructors leave this throwing NullPointerException.
        String containerPath = getParent().getPath();
        return containerPath + '/' + getFullName();
    }

	public boolean isMessageSet() {
		// Extension tests are case sensitive, so "JAR" counts as unknown.
		return "dictionary".equals(getFileExtension());
	}

    /**
     * Returns true if this flow dependency is a Java class file.
     * @return boolean
     */
    public boolean isClass() {
        return "class".equals(getFileExtension());
    }

    /**
     * Returns true if this flow dependency is a Java resource file.
     * @return boolean
     */
    public boolean isJar() {
        return "jar".equals(getFileExtension());
    }

    /**
     * Returns true if this flow dependency is a Java source file.
     * @return boolean
     */
    public boolean isJava() {
        return "java".equals(getFileExtension());
    }

    /**
     * Returns true if this flow dependency is a XML file.
     * @return boolean
     */
    public boolean isXml() {
        return "xml".equals(getFileExtension());
    }

    /**
     * Returns true if this flow dependency is a XSL file.
     * @return boolean
     */
    public boolean isXsl() {
        return "xsl".equals(getFileExtension());
    }

    /**
     * Returns true if this flow dependency is a XSLT file.
     * @return boolean
     */
    public boolean isXslt() {
        return "xslt".equals(getFileExtension());
    }

    /**
     * Returns true if this flow dependency is unknown.
     * @return boolean
     */
    public boolean isUnknown() {
        // Must list every extension checked above; a new isXxx test has to be added here or getKey
        // will treat it as unknown.
        return !isMessageSet() && !isClass() && !isJar() && !isJava() && !isXml()
            && !isXsl() && !isXslt();
    }

}
