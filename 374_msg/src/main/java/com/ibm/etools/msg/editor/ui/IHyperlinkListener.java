package com.ibm.etools.msg.editor.ui;

import org.eclipse.swt.widgets.Control;

/**
 * Callback for hyperlink controls; each method receives the control that raised the event, so one
 * listener can serve several links.
 */
public interface IHyperlinkListener {
	
	 public static final String copyright = "Licensed Material - Property of IBM 5724-E11, 5724-E26 (c)Copyright IBM Corp. 2002, 2003 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";
	
	  /**
     * Sent when a hyperlink is activated.
     */
    void linkActivated(Control hyperlink);

    /**
     * Sent when the hover over the hyperlink has be entered. It is a good time to
     * show tooltip for the link.
     */
    void linkEntered(Control hyperlink);
    
    /**
     * Sent when the hover over the hyperlink has be exited. 
     */
    void linkExited(Control hyperlink);
}
