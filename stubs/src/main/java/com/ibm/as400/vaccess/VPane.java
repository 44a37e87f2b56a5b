/*
 * Stand-in for the IBM i host toolbox (com.ibm.as400.vaccess), which is the maker's library and is
 * not fetched. No IBM i system is reachable here: loading anything from a system fails and the
 * failure goes to the error listeners. Only the members the project calls are present.
 */
package com.ibm.as400.vaccess;

import java.awt.BorderLayout;
import java.util.Vector;

import javax.swing.JLabel;
import javax.swing.JPanel;

/** A pane showing a root object of a system; the toolbox's list, tree, details and explorer panes. */
abstract class VPane extends JPanel
{
    private final Vector errorListeners = new Vector();
    private final JLabel status = new JLabel(" ");
    private VNode root;
    private boolean allowActions;

    VPane()
    {
        super(new BorderLayout());
        add(status, BorderLayout.NORTH);
    }

    public void setRoot(VNode root)
    {
        this.root = root;
        status.setText(root == null ? " " : root.getText());
    }

    public void setAllowActions(boolean allowActions)
    {
        this.allowActions = allowActions;
    }

    public void addErrorListener(ErrorListener listener)
    {
        errorListeners.addElement(listener);
    }

    /** Loads the root's contents; a failure is shown in the pane and sent to the error listeners. */
    public void load()
    {
        if (root == null)
            return;
        try
        {
            root.load();
        }
        catch (Exception e)
        {
            status.setText(root.getText() + ": " + e.getMessage());
            ErrorEvent event = new ErrorEvent(this, e);
            for (int i = 0; i < errorListeners.size(); i++)
                ((ErrorListener) errorListeners.elementAt(i)).errorOccurred(event);
        }
    }
}
