/*
 * Lets an editor supply its menu contributions as a Vector; MenuContribution casts each element to
 * EditorAction and builds the Terminal Services menu from them.
 */
package com.ibm.etools.terminal.actions;

import java.util.Vector;

public interface ITerminalActionEditor {

    public static final String copyright = 
"Licensed Materials - Property of Example Vendor 5724-B75 "+ 
"AIMCSFM00 "+ 
"(C) Copyright Example Vendor 2001, 2005 All Rights Reserved. "+ 
"US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP"+ 
" Schedule Contract with Example Vendor";
    public Vector getMenuContributions();
}
