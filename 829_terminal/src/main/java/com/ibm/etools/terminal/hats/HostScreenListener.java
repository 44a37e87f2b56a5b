package com.ibm.etools.terminal.hats;

/**
 * Callbacks from the host screen: a changed selection, and the pointer reaching a new cell given
 * as row and column.
 */
public interface HostScreenListener {
    public static final String copyright = "Licensed Materials - Property of IBM 5724-D15 5724-D34 5724-F97 AIMCSFM00 (C) Copyright IBM Corp. 2002, 2005 All Rights Reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";

    /**
     * Notification that the new selection has been changed.
     * 
     * @param e
     *            the event describing the new selection.
     */
    public void selectionChanged(HostScreenSelectionEvent e);

    /**
     * Notification that the mouse has moved to a new cell.
     * 
     * @param e
     *            the event describing the new position(row, col).
     */
    public void mouseMoved(HostScreenMouseEvent e);
}
