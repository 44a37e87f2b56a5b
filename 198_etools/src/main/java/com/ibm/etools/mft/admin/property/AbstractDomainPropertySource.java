package com.ibm.etools.mft.admin.property;

import com.ibm.etools.mft.admin.model.IPropertiesConstants;
import com.ibm.etools.mft.admin.model.artifacts.Domain;
import com.ibm.etools.mft.admin.model.cmp.CMPConnectionParameters;

/**
 * Property source for a domain that keeps the domain's connection parameters.
 */
public abstract class AbstractDomainPropertySource extends MBDAElementPropertySource implements IPropertiesConstants {

    /**
     * The legal copyright text.
     */
    public static final String copyright = "Licensed Material - Property of Example Software 5724-E11, 5724-E26 (c)Copyright Example Software Ltd. 2002, 2006 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with Example Software Ltd.";

    //
    // Instance variables
    //
    private CMPConnectionParameters ivParameters;

    //
    // Constructors
    //

    /**
     * Constructs an instance.
     * 
     * @param domain the domain whose connection parameters are kept
     */
    protected AbstractDomainPropertySource(Domain domain) {
        super(domain);
        // The parameters are read once, at construction, so later changes to the domain's
        // connection parameters are not seen through getParameters.
        ivParameters = domain.getConnectionParameters();
    }

    //
    // Public methods
    //

    /**
     * @return the connection parameters of the domain.
     */
    public CMPConnectionParameters getParameters() {
        // Returns what the domain gave at construction, which may be null if the domain had none.
        return ivParameters;
    }
}
