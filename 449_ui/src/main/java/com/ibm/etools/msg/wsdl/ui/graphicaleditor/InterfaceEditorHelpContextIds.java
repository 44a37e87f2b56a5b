/*
 * Help context ids for the interface editor. Each id is PREFIX followed by a suffix, so
 * EDITOR_CANVAS is PREFIX plus "editor_canvas_context".
 */
package com.ibm.etools.msg.wsdl.ui.graphicaleditor;

public interface InterfaceEditorHelpContextIds {
    
    public static final String copyright = "Licensed Material - Property of Example Vendor  5724-I66 (C) Copyright Example Vendor Corporation 2005, 2012 - All Rights Reserved. Note to U.S. Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Vendor Corp.".intern(); //$NON-NLS-1$
    
    // Prefix for all Help IDs
    public static final String PREFIX = "com.ibm.etools.msg.wsdl.ui."; //$NON-NLS-1$

    // Editor
    public static final String EDITOR_CANVAS = PREFIX + "editor_canvas_context"; //$NON-NLS-1$
}
