/*
 * Supplies the compile-category rule that ArchdefValidator.validateArchdef applies last, after the
 * name, type, keyword, duplicate and per-statement checks have passed: the statement list must
 * hold at least one OBJ and at least one SINC keyword. On failure it stores a localized message
 * through setLastErrorMessage and returns false, so callers read getLastErrorMessage after a false
 * result.
 */
package com.ibm.etools.team.sclm.bwb.archwiz.model.validate;

import com.ibm.etools.team.sclm.bwb.archwiz.model.Archdef;
import com.ibm.etools.team.sclm.bwb.archwiz.model.ArchdefStatement;
import com.ibm.etools.team.sclm.bwb.util.NLS;

import java.util.ArrayList;
import java.util.Iterator;

/**
 * Checks the validity of a Compile Category Archdef
 */
public class CCArchdefValidator extends ArchdefValidator {
    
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
        //rule 1- verify OBJ and SINC exists
       
        ArrayList<ArchdefStatement> stmtList = arch.getStatementList();
        // OBJ appears at most once by this point, since the base class rejects a second OBJ, but
        // SINC may repeat.
        boolean foundObj = false;
        boolean foundSinc = false;
        
        Iterator<ArchdefStatement> iter = stmtList.iterator();
        while (iter.hasNext()) {
            ArchdefStatement stmt = iter.next();
            String keyName = stmt.getKeyword().getName();
            if (keyName.equals("OBJ"))
                foundObj = true;
            else if (keyName.equals("SINC"))
                foundSinc = true;
        }
        
        // An empty statement list also fails here, because neither flag gets set.
        if (!foundObj || !foundSinc) {
            setLastErrorMessage(NLS.getString("ArchdefValidator.CC.Rule1"));
            return false;
        }
        
        return true;
    }

}
