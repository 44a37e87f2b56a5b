/*
 * Checks custom COBOL attribute names and supplies the extra symbol-table names an attribute
 * creates. isAttributeValid accepts six names regardless of case, and getNamesForSymbolTable
 * derives names only for VARYING; the two methods share no state.
 */
package com.ibm.etools.unix.cobol.ace.extension;

import com.ibm.systemz.cobol.editor.core.custom.ICustomCOBOLAttribute;

public class CustomCOBOLAttributeValidator implements ICustomCOBOLAttribute {
    
    public static final String copyright = "Licensed Materials - Property of Acme, " //$NON-NLS-1$
        + "5724-T07, Copyright Acme Corp. 2015 " //$NON-NLS-1$
        + "All rights reserved.  US Government Users" //$NON-NLS-1$
        + " Restricted Rights - Use, duplication or " //$NON-NLS-1$
        + "disclosure restricted by GSA ADP Schedule " //$NON-NLS-1$
        + "Contract with Acme Corp."; //$NON-NLS-1$
    
    public boolean isAttributeValid(String aAttributeName) {
        // Every accepted name has at least seven characters (VARYING has exactly seven), so this
        // early exit never changes the result.
        if (null == aAttributeName || 7 > aAttributeName.length()) {
            return false;
        }
        
        // Uppercasing makes the matching case-insensitive, so "sql-clob" is accepted.
        aAttributeName = aAttributeName.toUpperCase();
        
        if ("VARYING".equals(aAttributeName)) { //$NON-NLS-1$
            return true;
        } else if ("SQL-CONTEXT".equals(aAttributeName)) { //$NON-NLS-1$
            return true;
        } else if ("SQL-CLOB".equals(aAttributeName)) { //$NON-NLS-1$
            return true;
        } else if ("SQL-BLOB".equals(aAttributeName)) { //$NON-NLS-1$
            return true;
        } else if ("SQL-NCLOB".equals(aAttributeName)) { //$NON-NLS-1$
            return true;
        } else if ("SQL-BFILE".equals(aAttributeName)) { //$NON-NLS-1$
            return true;
        } else {
            return false;
        }
    }
    
    /**
     * Shared zero-length result, so callers get an empty array rather than null.
     */
    private static final String [] emptyStringArray = new String[0];
    
    public String[] getNamesForSymbolTable(String aDataItemName, String aAttributeName) {
        // Calling equalsIgnoreCase on the literal gives false for a null attribute instead of
        // throwing.
        if ("VARYING".equalsIgnoreCase(aAttributeName)) { //$NON-NLS-1$
            if (null != aDataItemName && 0 < aDataItemName.length()) {
                // For the item "BUF", this yields "BUF-ARR" and "BUF-LEN".
                return new String[] {aDataItemName + "-ARR", aDataItemName + "-LEN"};
            }
        }
        
        // Also reached for VARYING when the data item name is null or empty.
        return emptyStringArray;
    }
}
