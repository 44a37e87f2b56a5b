/*
 * Supplies the LE/C-category rules that ArchdefValidator.validateArchdef applies last, once the
 * shared checks pass: the statements must contain a LOAD keyword and at least one of INCL, INCLD,
 * LINK or SINC. One pass over the statement list sets two flags, then the LOAD rule is tested
 * before the include rule, so when both are missing only the LOAD message is stored.
 */
package com.ibm.etools.team.sclm.bwb.archwiz.model.validate;

import com.ibm.etools.team.sclm.bwb.archwiz.model.Archdef;
import com.ibm.etools.team.sclm.bwb.archwiz.model.ArchdefStatement;
import com.ibm.etools.team.sclm.bwb.util.NLS;

import java.util.ArrayList;
import java.util.Iterator;

/**
 * Checks the validity of a LE/C Category Archdef
 */
public class LECArchdefValidator extends ArchdefValidator {
    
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
        
        //rule 1- verify LOAD exists
        //Rule 2- verify INCL, INCLD, LINK or SINC exists
        
        ArrayList<ArchdefStatement> stmtList = arch.getStatementList();
        Iterator<ArchdefStatement> iter = stmtList.iterator();
        boolean foundLoad = false;
        boolean foundInclude = false;
        
        // Any one of these keywords meets the include rule; they are copied into a list so
        // contains can match by string equality.
        String[] includeStrings = {"INCL", "INCLD", "LINK", "SINC"};
        ArrayList<String> includeStringList = new ArrayList<String>();
        for (String includeString : includeStrings) {
            includeStringList.add(includeString);
        }
        
        while (iter.hasNext()) {
            ArchdefStatement stmt = iter.next();
            String keyName = stmt.getKeyword().getName();
            // The guards only skip repeat comparisons, because a flag stays true once set.
            if (!foundLoad && keyName.equals("LOAD")) {
                foundLoad = true;
            }
            if (!foundInclude && includeStringList.contains(keyName)) {
                foundInclude = true;
            }
        }
        
        if (!foundLoad) {
            setLastErrorMessage(NLS.getString("ArchdefValidator.LEC.Rule1"));
            return false;
        }
        
        if (!foundInclude) {
            setLastErrorMessage(NLS.getString("ArchdefValidator.LEC.Rule2"));
            return false;
        }
        
        return true;
    }

}
