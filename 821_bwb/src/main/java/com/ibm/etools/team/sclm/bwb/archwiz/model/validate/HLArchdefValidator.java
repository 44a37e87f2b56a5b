/*
 * Lets high-level category archdefs pass with only the shared checks in
 * ArchdefValidator.validateArchdef, since its category rule accepts every statement list, even an
 * empty one, and sets no message.
 */
package com.ibm.etools.team.sclm.bwb.archwiz.model.validate;

import com.ibm.etools.team.sclm.bwb.archwiz.model.Archdef;

public class HLArchdefValidator extends ArchdefValidator {
    
    public static final String copyright =
        "Licensed Materials - Property of IBM " 
            + "5724-T07(C)" 
            + " Copyright IBM Corp. 2009"
            + " All Rights Reserved."
            + " US Government Users Restricted Rights -"
            + " Use, duplication or disclosure restricted by"
            + " GSA ADP Schedule Contract with IBM Corp.";

    @Override
    protected boolean validateArchdefStatements (Archdef arch) {
        // Nothing to check in an HL Archdef
        return true;
    }

}
