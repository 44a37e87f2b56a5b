package com.ibm.etools.fcb.plugin;

/**
 * A contributed Help topic is: 
 * <context id="{the-context-ID-below}">
 *      <description>{the description}</description>
 *      <topic href="{a topic-href}" label="{topic-label}" />
 * </context>
 * The label is a topic which might match the context ID.
 * There may be several topics for one context ID.
 * 
 */
public interface IContextIDs {

    /**
     * Help context IDs are all built from PREFIX; a contributed help context must use the full
     * string, e.g. "com.ibm.etools.mft.fcb.Canvas".
     */
    public static final String copyright =
        "Licensed Material - Property of Acme Software 5724-E11, 5724-E26" + //$NON-NLS-1$
            " (c)Copyright Acme Software 2002, 2007 - All Rights Reserved. US Government" + //$NON-NLS-1$ 
            " Users Restricted Rights - Use,duplication or disclosure restricted by " + //$NON-NLS-1$
            "GSA ADP Schedule Contract with Acme Software"; //$NON-NLS-1$ 

    /**
     * The prefix for all Ids.
     */
    String PREFIX = "com.ibm.etools.mft.fcb."; //$NON-NLS-1$

    /**
     * The Canvas help ID.
     */
    String CANVAS = PREFIX + "Canvas"; //$NON-NLS-1$

    /**
     * The Context ID for the Grid Property Dialog.
     */
    String GRID_PROPERTY_DIALOG = PREFIX + "GridPropertyDialog"; //$NON-NLS-1$

    /**
     * The Context ID for the NodeRenameDialog.
     */
    String NODE_RENAME_DIALOG = PREFIX + "NodeRenameDialog"; //$NON-NLS-1$

    /**
     * The Context ID for the NodeTerminalsDialog.
     */
    String NODE_TERMINALS_DIALOG = PREFIX + "NodeTerminalsDialog"; //$NON-NLS-1$

}
