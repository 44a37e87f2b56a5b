package com.ibm.etools.fcb.commands;

import com.ibm.etools.eflow.FCMBlock;
import com.ibm.etools.eflow.FCMComposite;
import com.ibm.etools.eflow.FCMNode;
import com.ibm.etools.eflow.model.MOF;
import com.ibm.etools.fcb.plugin.FCBUtils;
import com.ibm.etools.gef.emf.utility.TranslatableString;

import org.eclipse.draw2d.geometry.Point;
import org.eclipse.gef.commands.Command;

/**
 * Command to add a dynamic input or output terminal to the given node
 */
public class FCBAddTerminalCommand extends Command {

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

    /**
     * Internationalized name of the new terminal.
     */
    protected TranslatableString fNewName;
    /**
     * The node that receives the new terminal.
     */
    protected FCMBlock node;
    /**
     * New non-translated name of the terminal
     */
    protected String terminalName;
    /**
     * Id of the new terminal.
     */
    protected String fNewID;
    
    /**
     * True to add an output terminal, false to add an input terminal.
     */
    protected boolean isOutputTerminal = true;

    /**
     * Create a command that adds a terminal to the given node.
     * 
     * @param node
     *            the node to add the terminal to
     * @param name
     *            the name of the new terminal
     * @param isOutputTerminal
     *            true for an output terminal, false for an input terminal
     */
    public FCBAddTerminalCommand(FCMBlock node, String name, boolean isOutputTerminal) {
        super(IFCBCommandLabels.ADD_TERMINAL);
        this.node = node;
        terminalName = name;
        this.isOutputTerminal = isOutputTerminal;
    }

    /**
     * The command can run only if the node's type allows dynamic terminals of
     * the requested kind.
     * 
     * @see org.eclipse.gef.commands.Command#canExecute()
     */
    public boolean canExecute() {
        // The node's eClass is cast to FCMComposite; the node type's flags decide whether dynamic
        // terminals of the requested kind are allowed.
        if ((node == null) || (terminalName == null))
            return false;
        return isOutputTerminal
                ? ((FCMComposite) node.eClass()).isDynamicOutputTerminals()
                : ((FCMComposite) node.eClass()).isDynamicInputTerminals();
    }

    /**
     * Creates the terminal as a sink or source and adds it to the node's
     * dynamic terminals.
     */
    public void execute() {
        FCMNode newTerminal = null;
        String newTerminalId = null;

        // An output terminal of the block is modelled as a sink inside it, and an input terminal
        // as a source.
        if (isOutputTerminal) {
            newTerminal = MOF.eflowFactory.createFCMSink();
            newTerminalId = FCBUtils.makeOutTerminalID(terminalName);
        }
        else {
            newTerminal = MOF.eflowFactory.createFCMSource();
            newTerminalId = FCBUtils.makeInTerminalID(terminalName);
        }
        // Use the location property in the FCMSource/Sink for the location.

        newTerminal.setLocation(new Point(100,100));

        // The terminal id is set in the node's resource before the label is built, since the same
        // id is used as the translation key.
        MOF.setID(node.eResource(), newTerminal, newTerminalId);
        newTerminal.setTranslation(createTranslatableString(newTerminalId));
        
        if (isOutputTerminal) {
            // Each execute adds a new terminal; undo does nothing, so the added terminal stays
            // after an undo.
            node.getDynamicOutputTerminals().add(newTerminal);
        }
        else {
            node.getDynamicInputTerminals().add(newTerminal);
        }
    }

    /**
     * @see org.eclipse.gef.commands.Command#undo()
     */
    public void undo() {
    }
   
    private TranslatableString createTranslatableString(String modifiedID) {
        TranslatableString transString = MOF.utilityFactory.createTranslatableString();
        transString.setKey(modifiedID);
        transString.setBundleName(node.eResource().getURI().trimFileExtension().toString());
        // Unlike node labels, the plugin id here is left empty instead of being taken from the
        // project.
        transString.setPluginId("");
        return transString;
    }
}
