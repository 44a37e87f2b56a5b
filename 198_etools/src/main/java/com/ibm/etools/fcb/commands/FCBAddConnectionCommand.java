/*
 * Gathers the composition, source node and terminal, and target node and terminal through setters.
 * execute creates an FCMConnection wiring them and appends it to the composition's connections.
 * Undo delegates to an FCBRemoveConnectionCommand, and redo reverses that removal instead of
 * calling execute again, so the same connection object comes back. The finalized flags let a
 * caller record when the source and target choices are settled. reset clears the endpoints, the
 * composition and the created connection.
 */
package com.ibm.etools.fcb.commands;

import com.ibm.etools.eflow.Composition;
import com.ibm.etools.eflow.FCMConnection;
import com.ibm.etools.eflow.InTerminal;
import com.ibm.etools.eflow.Node;
import com.ibm.etools.eflow.OutTerminal;
import com.ibm.etools.eflow.model.MOF;
import com.ibm.etools.fcb.plugin.FCBPlugin;

import org.eclipse.gef.commands.Command;

/**
 * Command to add a connection.
 */
public class FCBAddConnectionCommand extends Command {

    /**
     * The Copyright Constant
     */
    public static final String copyright = "Licensed Material - Property of Acme Software " //$NON-NLS-1$
            + "5724-E11, 5724-E26 " //$NON-NLS-1$
            + "(c)Copyright Acme Software 2002, 2007 - All " //$NON-NLS-1$
            + "Rights Reserved. " //$NON-NLS-1$
            + "US Government Users Restricted Rights - Use," //$NON-NLS-1$
            + "duplication or disclosure restricted by GSA " //$NON-NLS-1$
            + "ADP Schedule Contract with Acme Software"; //$NON-NLS-1$

    private Composition composition;
    private Node sourceNode;
    private Node targetNode;
    private OutTerminal sourceTerminal;
    private InTerminal targetTerminal;
    /**
     * These flags only ever change from false to true inside this class.
     */
    private boolean isSourceFinalized = false;
    private boolean isTargetFinalized = false;
    /**
     * Set by execute and used by undo to build the removal command, so undo must follow an
     * execute.
     */
    private FCMConnection connection;

    /**
     * The command object responsible for removing this connection.
     */
    protected Command undoCommand;

    public FCBAddConnectionCommand() {
        super(FCBPlugin.getString("cmdl0068")); //$NON-NLS-1$
    }

    /**
     * A null target terminal does not block execution; the target node only needs at least one
     * input terminal, so a node whose getInTerminals() list is empty is rejected.
     */
    public boolean canExecute() {
        if (composition == null)
            return false;
        if (sourceNode == null || sourceTerminal == null)
            return false;
        if (targetNode == null)
            return false;
        if (targetNode.getInTerminals().size() == 0)
            return false;
        
        return true;
    }

    public void execute() {
        // Creates a fresh connection each time execute runs and stores it for later undo.
        connection = MOF.eflowFactory.createFCMConnection();
        connection.setSourceTerminal(sourceTerminal);
        connection.setSourceNode(sourceNode);
        connection.setTargetTerminal(targetTerminal);
        connection.setTargetNode(targetNode);
        composition.getConnections().add(connection);
    }

    public void redo() {
        // Undoing the removal restores the same connection rather than building a new one; it
        // needs undoCommand from a prior undo, otherwise it fails on null.
        undoCommand.undo();
    }

    public void undo() {
        // A new removal command is made for each undo, bound to the connection from the latest
        // execute.
        undoCommand = new FCBRemoveConnectionCommand(connection, composition);
        undoCommand.execute();
    }

    public void setComposition(Composition composition) {
        this.composition = composition;
    }

    public void setSourceNode(Node node) {
        this.sourceNode = node;
    }

    public Node getSourceNode() {
        return this.sourceNode;
    }

    public void setSourceTerminal(OutTerminal sourceTerminal) {
        this.sourceTerminal = sourceTerminal;
    }

    public OutTerminal getSourceTerminal() {
        return this.sourceTerminal;
    }

    public void setTargetNode(Node targetNode) {
        this.targetNode = targetNode;
    }

    public Node getTargetNode() {
        return this.targetNode;
    }

    public void setTargetTerminal(InTerminal targetTerminal) {
        this.targetTerminal = targetTerminal;
    }

    public InTerminal getTargetTerminal() {
        return this.targetTerminal;
    }

    /**
     * Returns true if the source node and terminal have been finalized, false
     * otherwise.
     * 
     * @return True if the source node and terminal have been finalized, false
     *         otherwise.
     */
    public boolean isSourceFinalized() {
        return this.isSourceFinalized;
    }

    public void setSourceFinalized() {
        this.isSourceFinalized = true;
    }

    public boolean isTargetFinalized() {
        return this.isTargetFinalized;
    }

    public void setTargetFinalized() {
        this.isTargetFinalized = true;
    }

    /**
     * Clears the references so the command can be filled in again for another connection.
     */
    public void reset() {
        this.composition = null;
        this.connection = null;
        this.sourceNode = null;
        this.sourceTerminal = null;
        this.targetNode = null;
        this.targetTerminal = null;
    }

}
