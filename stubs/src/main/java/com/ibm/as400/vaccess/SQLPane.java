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

/** A pane whose contents come from an SQL connection when it loads. */
abstract class SQLPane extends JPanel
{
    private final Vector errorListeners = new Vector();
    private final JLabel status = new JLabel(" ");
    private SQLConnection connection;

    SQLPane(SQLConnection connection)
    {
        super(new BorderLayout());
        this.connection = connection;
        add(status, BorderLayout.NORTH);
    }

    public void setConnection(SQLConnection connection)
    {
        this.connection = connection;
    }

    public void addErrorListener(ErrorListener listener)
    {
        errorListeners.addElement(listener);
    }

    /** Connects and reads; a failure is shown in the pane and sent to the error listeners. */
    public void load()
    {
        try
        {
            if (connection == null)
                throw new IllegalStateException("No SQL connection is set");
            connection.getConnection().close();
        }
        catch (Exception e)
        {
            status.setText(e.getMessage());
            ErrorEvent event = new ErrorEvent(this, e);
            for (int i = 0; i < errorListeners.size(); i++)
                ((ErrorListener) errorListeners.elementAt(i)).errorOccurred(event);
        }
    }
}
