package com.ibm.etools.sca.internal.core.model;

import com.ibm.etools.sca.Composite;

import java.util.List;

import javax.xml.namespace.QName;

/**
 * An SCA composite artifact, defined in a composite file.
 */
public interface ISCAComposite extends ISCAArtifact<Composite> {

    /**
     * Holds the extension without the leading dot, in the form IResource.getFileExtension returns.
     */
    public static final String COMPOSITE_FILE_EXTENSION = "composite"; //$NON-NLS-1$
    /**
     * The type id of composite artifacts.
     */
    public static final String TYPE_ID = "com.ibm.etools.sca.core.composite"; //$NON-NLS-1$
    
    public QName getName();
    public String getLogicalName();
    public String getDescription();
    /**
     * @return the list of components as strings
     */
    public List<String> getComponents();
    /**
     * @return the list of services as strings
     */
    public List<String> getServices();
    /**
     * @return the list of references as strings
     */
    public List<String> getReferences();
    
    /**
     * The composites this composite includes.
     */
    public List<ISCAComposite> getIncludedComposites();
}
