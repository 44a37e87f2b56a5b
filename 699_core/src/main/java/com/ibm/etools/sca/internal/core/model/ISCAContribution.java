package com.ibm.etools.sca.internal.core.model;

import com.ibm.etools.sca.Contribution;

import java.util.List;

import javax.xml.namespace.QName;

/**
 * An SCA contribution artifact, defined by an sca-contribution.xml file
 */
public interface ISCAContribution extends ISCAArtifact<Contribution> {

    /**
     * the type id of contribution artifacts
     */
    public static final String TYPE_ID = "com.ibm.etools.sca.core.contribution"; //$NON-NLS-1$
    /**
     * The folder, relative to the project root, that holds the contribution file.
     */
    public static final String META_INF = "META-INF"; //$NON-NLS-1$
    public static final String CONTRIBUTION_FILE_EXTENSION = "xml"; //$NON-NLS-1$
    /**
     * Built from CONTRIBUTION_FILE_EXTENSION, so it always ends in ".xml" while that constant
     * reads "xml".
     */
    public static final String CONTRIBUTION_FILE_NAME = "sca-contribution" + '.' + CONTRIBUTION_FILE_EXTENSION; //$NON-NLS-1$
    /**
     * Spelled out in full, so it does not follow a change to CONTRIBUTION_FILE_EXTENSION.
     */
    public static final String CONTRIBUTION_GENERATED_FILE_NAME = "sca-contribution-generated.xml"; //$NON-NLS-1$
    /**
     * The sca-contribution.xml file path of the contribution (relative to the
     * project root)
     */
    public static final String CONTRIBUTION_FILE_PATH = META_INF + '/'
            + CONTRIBUTION_FILE_NAME;

    /**
     * The contribution's identifier.
     */
    public String getID();

    public String getDisplayName();  
    
    /**
     * @return if true, this contribution has no associated contribution file
     */
    public boolean isVirtual();
    
    /**
     * @return the names of the deployable composites
     */
    public List<QName> getDeployableComposites();

    public String getLogicalName();
    
    public String getDescription();
}
