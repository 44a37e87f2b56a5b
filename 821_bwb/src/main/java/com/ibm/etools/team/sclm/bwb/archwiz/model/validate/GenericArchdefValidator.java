/*
 * Supplies the generic-category rule that ArchdefValidator.validateArchdef checks last, after the
 * shared checks pass: at least one statement must use the SINC keyword. A failure records a
 * localized message through setLastErrorMessage and returns false.
 */
package com.ibm.etools.team.sclm.bwb.archwiz.model.validate;

import com.ibm.etools.team.sclm.bwb.archwiz.model.Archdef;
import com.ibm.etools.team.sclm.bwb.archwiz.model.ArchdefStatement;
import com.ibm.etools.team.sclm.bwb.util.NLS;

import java.util.ArrayList;
import java.util.Iterator;

/**
 * Checks the validity of a Generic Category Archdef
 */
public class GenericArchdefValidator extends ArchdefValidator {
    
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
        //rule 1- verify SINC exists
       
        ArrayList<ArchdefStatement> stmtList = arch.getStatementList();
        boolean foundSinc = false;
        
        // Scans every statement without stopping early, and any number of SINC statements
        // satisfies the rule.
        Iterator<ArchdefStatement> iter = stmtList.iterator();
        while (iter.hasNext()) {
            ArchdefStatement stmt = iter.next();
            String keyName = stmt.getKeyword().getName();
            if (keyName.equals("SINC"))
                foundSinc = true;
        }
        
        // An archdef with no statements fails here too.
        if (!foundSinc) {
            setLastErrorMessage(NLS.getString("ArchdefValidator.GENERIC.Rule1"));
            return false;
        }
        
        return true;
    }

}
