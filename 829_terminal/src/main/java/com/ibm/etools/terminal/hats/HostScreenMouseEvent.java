/*
 * Carries the host-screen cell the mouse moved to, as public row and col fields that the
 * constructor sets and HostScreenListener.mouseMoved receivers read directly.
 */
package com.ibm.etools.terminal.hats;

public class HostScreenMouseEvent {
    public static final String copyright = "Licensed Materials - Property of IBM 5724-D15 5724-D34 5724-F97 AIMCSFM00 (C) Copyright IBM Corp. 2002, 2005 All Rights Reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";
    public int    row;
    public int    col;

    /**
     * Create a HostScreenMouseEvent
     */
    public HostScreenMouseEvent(int row, int col) {
        this.row=row;
        this.col=col;
    }
    
}
