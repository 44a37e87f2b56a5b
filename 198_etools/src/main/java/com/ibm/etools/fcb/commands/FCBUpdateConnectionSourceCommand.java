/*
 * Reconnects an existing connection to a new source node, and for terminal-to-node links to a new
 * source terminal, while its target stays fixed. The constructor records the target and
 * composition. execute saves the current source and terminal and then calls move. undo calls move
 * with the old and new values swapped. move takes the connection out of the composition and the
 * two nodes' lists, repoints its ends, and adds it back to the composition. setSource and
 * setSourceTerminal can change the new source after construction.
 */
package com.ibm.etools.fcb.commands;

import com.ibm.etools.eflow.Composition;
import com.ibm.etools.eflow.Connection;
import com.ibm.etools.eflow.Node;
import com.ibm.etools.eflow.OutTerminal;
import com.ibm.etools.eflow.TerminalToNodeLink;
import com.ibm.etools.fcb.plugin.FCBPlugin;

import org.eclipse.gef.commands.Command;

public class FCBUpdateConnectionSourceCommand
    extends Command
{
	public static final String copyright = "Licensed Material - Property of IBM 5724-E11, 5724-E26 " //$NON-NLS-1$ 
        + "(c)Copyright IBM Corp. 2002, 2007 - All Rights Reserved. " //$NON-NLS-1$ 
        + "US Government Users Restricted Rights - Use," //$NON-NLS-1$ 
        + "duplication or disclosure restricted by GSA ADP" //$NON-NLS-1$ 
        + " Schedule Contract with IBM Corp."; //$NON-NLS-1$ 

    protected Composition fRoot = null;
    protected Connection fConnection;
    protected Node fSource = null;
    protected Node fTarget = null;
    protected OutTerminal fSourceTerminal = null;
    /**
     * fOldSource and fOldSourceTerminal are filled by execute and are what undo restores.
     */
    protected Node fOldSource = null;
    protected OutTerminal fOldSourceTerminal = null;

    /**
     * This constructor creates an UpdateConnectionSourceCommand using the default label
     *
     * @param link Connection
     * @param newSource Node
     * @param newSourceTerminal OutTerminal
     */
    public FCBUpdateConnectionSourceCommand(
        final Connection link,
        final Node newSource,
        final OutTerminal newSourceTerminal)
    {
        this(FCBPlugin.getString("cmdl0035"), link, newSource, newSourceTerminal); //$NON-NLS-1$ 
    }

    /**
     * This constructor creates an UpdateConnectionSourceCommand using a specified label and the new source
     * Node for the input Connection.
     *
     * @param label String The label for the Command
     * @param link Connection The Connection object on which the source is to be reset
     * @param newSource Node
     * @param newSourceTerminal OutTerminal
     */
    public FCBUpdateConnectionSourceCommand(
        final String label,
        final Connection link,
        final Node newSource,
        final OutTerminal newSourceTerminal)
    {
        super(label);
        this.fConnection = link;
        this.fSource = newSource;
        this.fSourceTerminal = newSourceTerminal;
        // The target is taken once here and passed to move by both execute and undo.
        fTarget = link.getTargetNode();
        this.fRoot = fConnection.getComposition();
    }

    public void cancel()
    {}

    public Connection getConnection()
    {
        return fConnection;
    }

    public Composition getRoot()
    {
        return fRoot;
    }

    public Node getSource()
    {
        return fSource;
    }

    public OutTerminal getSourceTerminal()
    {
        return fSourceTerminal;
    }

    public Node getTarget()
    {
        return fTarget;
    }

    private void move(
        final Connection connection,
        final Node target,
        final Node oldSource,
        final Node newSource,
        final OutTerminal oldTerminal,
        final OutTerminal newTerminal)
    {
        // The old source's outbound list and the target's inbound list are only cleared when the
        // connection was actually in the composition's connection list.
        if (target
            .getComposition()
            .getConnections()
            .remove(connection)) {
            oldSource.getOutbound().remove(connection);
            target.getInbound().remove(connection);
        }
        connection.setSourceNode(newSource);
        if (connection instanceof TerminalToNodeLink) {
            ((TerminalToNodeLink) connection).setSourceTerminal(
                newTerminal);
        }
        connection.setTargetNode(target);
        // Re-adding to the target's composition returns the connection to the flow with its new
        // ends already set.
        target.getComposition().getConnections().add(connection);
    }

    /**
     * Method canExecute.
     * @return boolean
     * @see org.eclipse.gef.commands.Command#canExecute()
     */
    public boolean canExecute()
    {
        // Rejects a missing root, connection or new source. Terminal links also need a terminal
        // and are rejected only when both node and terminal already match. Example: a link from
        // node N, terminal t1 is rejected for (N, t1) but accepted for (N, t2). Other connections
        // are rejected when the source node is unchanged.
        if (fRoot == null || fConnection == null || fSource == null) {
            return false;
        }
        if (fConnection instanceof TerminalToNodeLink) {
            if (fSourceTerminal == null) {
                return false;
            } else if (
                ((TerminalToNodeLink) fConnection).getSourceTerminal()
                    == fSourceTerminal
                    && fConnection.getSourceNode() == fSource) {
                return false;
            }
        } else {
            if (fConnection.getSourceNode() == fSource) {
                return false;
            }
        }
        return true;
    }

    /**
     * Method execute.
     * @see org.eclipse.gef.commands.Command#execute()
     */
    public void execute()
    {
        // The guard repeats the terminal check from canExecute, so execute changes nothing when a
        // terminal link has no new terminal.
        if ((fConnection instanceof TerminalToNodeLink
            && fSourceTerminal == null)) {
            return;
        }
        fOldSource = fConnection.getSourceNode();
        if (fConnection instanceof TerminalToNodeLink) {
            try {
                fOldSourceTerminal =
                    ((TerminalToNodeLink) fConnection).getSourceTerminal();
            }
            catch (Exception e) {
                // If reading the old terminal throws, it is recorded as null, and undo would then
                // restore the old source node with a null terminal.
                fOldSourceTerminal = null;
            }
        }
        move(
            fConnection,
            fTarget,
            fOldSource,
            fSource,
            fOldSourceTerminal,
            fSourceTerminal);
    }

    /**
     * @see org.eclipse.gef.commands.Command#undo()
     */
    public void undo()
    {
        // Undo uses the same move with the roles reversed: the old source and terminal become the
        // new ones.
        move(
            fConnection,
            fTarget,
            fSource,
            fOldSource,
            fSourceTerminal,
            fOldSourceTerminal);
    }

    /**
     * The setters may be called before execute. canExecute and execute read the updated fields.
     */
    public void setSource(Node newSource)
    {
        this.fSource = newSource;
    }

    public void setSourceTerminal(OutTerminal newSourceTerminal)
    {
        this.fSourceTerminal = newSourceTerminal;
    }

}
