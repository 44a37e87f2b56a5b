/*
 * Mutable pair of a screen xmlField and the BMS field name matched to it; the confirmation page
 * creates one per table row and its label provider reads both back.
 */
package com.ibm.etools.terminal.bms.assign;

import com.ibm.eNetwork.xml.xmlField;

/**
 * Holder class for field names display...
 *
 */
public class BMSFieldNamesHolder
{
	public static final String copyright = "Licensed Materials - Property of Example Vendor AIMCSFM00 " + //$NON-NLS-1$
                                 "(C) Copyright Example Vendor 2005 All Rights Reserved. " + //$NON-NLS-1$
                                 "US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Vendor."; //$NON-NLS-1$

    /**
     * Starts as an empty string so that a holder whose name is never set shows a blank cell; the
     * setter can still store null.
     */
    private String bmsFieldName = "";
    private xmlField field;
    
    public String getBmsFieldName() {
      return bmsFieldName;
    }
    
    public xmlField getXmlField() {
      return field;
    }

    public void setBmsFieldName(String bmsFieldName) {
      this.bmsFieldName = bmsFieldName;
    }

    public void setXmlField(xmlField field) {
      this.field = field;
    }  
}
