/*
 * Supplies Linux values for runtime lookup in EouFindRuntimes: the profile script name mqsiprofile
 * and a fixed install properties path.
 */
package com.ibm.etools.mft.eou.operations;

import com.ibm.etools.mft.eou.wizards.IEouWizard;

public class LinuxEouFindRuntimes extends EouFindRuntimes {

    public static final String copyright =
        "Licensed Material - Property of IBM 5724-E11, 5724-E26 "
            + "(c)Copyright IBM Corp. 2002, 2005 - All Rights Reserved. "
            + "US Government Users Restricted Rights - Use,duplication or disclosure "
            + "restricted by GSA ADP Schedule Contract with IBM Corp.";

    protected String mqsiProfileScriptName() {
        return "mqsiprofile";
    }

    /**
     * Sets the inherited installPropertiesFilename field to the same path whatever wizard is
     * passed.
     */
    public void setRuntimesSettings(IEouWizard wizard) {
        installPropertiesFilename = "/var/mqsi/install.properties";
    }
}
