/*
 * Adds an FCMNode to a Composition at a given point. execute first prepares the node by kind.
 * Sources and sinks get a unique id and a TranslatableString tied to the composition's resource.
 * Other blocks get a unique display name as a ConstantString, and their external resource
 * properties are updated. Then the location is set and the node is appended. canExecute needs a
 * Composition parent and an FCMNode child, and rejects any non-source, non-sink node that
 * FCBHierarchicalLoopChecker reports would form a loop. Undo lazily creates one
 * FCBRemoveNodeCommand and reuses it.
 */
package com.ibm.etools.fcb.commands;

import com.ibm.etools.eflow.Composition;
import com.ibm.etools.eflow.FCMBlock;
import com.ibm.etools.eflow.FCMComposite;
import com.ibm.etools.eflow.FCMNode;
import com.ibm.etools.eflow.FCMSink;
import com.ibm.etools.eflow.FCMSource;
import com.ibm.etools.eflow.model.MOF;
import com.ibm.etools.fcb.plugin.FCBHierarchicalLoopChecker;
import com.ibm.etools.fcb.plugin.FCBPlugin;
import com.ibm.etools.fcb.plugin.FCBUtils;
import com.ibm.etools.gef.emf.utility.ConstantString;
import com.ibm.etools.gef.emf.utility.TranslatableString;

import org.eclipse.draw2d.geometry.Point;
import org.eclipse.gef.commands.Command;

/**
 * Command to add a node.
 */
public class FCBAddNodeCommand extends Command {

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
     * These labels are looked up once at class load and are the base text for the generated source
     * and sink ids.
     */
    private static final String LABEL_SOURCE = FCBPlugin.getString("FCBAddNodeCommand.sourceLabel"); //$NON-NLS-1$
    private static final String LABEL_SINK = FCBPlugin.getString("FCBAddNodeCommand.sinkLabel"); //$NON-NLS-1$
    
    /**
     * The parent object of the child.
     */
    protected Object parent;

    /**
     * The child object.
     */
    protected Object child;

    /**
     * The location of the child's initial position.
     */
    private Point location;

    /**
     * The command to undo the effects of this command.
     */
    private Command undoCommand;

    public FCBAddNodeCommand(Object parent, Object child, Point location) {
        super(IFCBCommandLabels.ADD_NODE);
        this.parent = parent;
        this.child = child;
        this.location = location;
    }

    public void execute() {
        Composition parentComposition = (Composition) parent;
        FCMNode childNode = (FCMNode) child;
        
        // Setup runs before the node is added, so it already has its id and translation when it
        // joins the composition.
        if (childNode instanceof FCMSource) {
            // Must initialize in/out-terminals for named sources
            initializeNewSourceOrSink(childNode, parentComposition);
        }
        else if (childNode instanceof FCMSink) {
            initializeNewSourceOrSink(childNode, parentComposition);
        }
        else if (childNode instanceof FCMBlock) {
            // An FCMNode that is none of source, sink or block skips setup and only gets a
            // location.
            initializeNewBlock((FCMBlock)childNode, parentComposition);
        }
        childNode.setLocation(location);
        // The node is appended last, after its location is set.
        parentComposition.getNodes().add(childNode);
    }
    
    private void initializeNewSourceOrSink(FCMNode node, Composition composition) {
        String terminalValue = null;
        if (node instanceof FCMSource) {
            // Sources get an id from makeInTerminalID and sinks from makeOutTerminalID; any other
            // node would leave terminalValue null.
            terminalValue = FCBUtils.makeInTerminalID(LABEL_SOURCE);
        }
        else if (node instanceof FCMSink) {
            terminalValue = FCBUtils.makeOutTerminalID(LABEL_SINK);
        }
        
        // The candidate id is adjusted by getUniqueNodeName against the composition, and the
        // result is used both as the model id and as the translation key.
        String modifiedID = FCBUtils.getUniqueNodeName(composition, terminalValue);
        MOF.setID(composition.eResource(), node, modifiedID);
        TranslatableString transString = MOF.utilityFactory.createTranslatableString();
        transString.setKey(modifiedID);
        // The bundle name is the resource URI minus its file extension, for example a URI ending
        // in Flow.abc becomes one ending in Flow.
        transString.setBundleName(composition.eResource().getURI().trimFileExtension().toString());
        // The plug-in id is the name of the project holding the composition's resource.
        transString.setPluginId(MOF.getProject(composition.eResource()).getName());
        node.setTranslation(transString);
    }
    
    private void initializeNewBlock(FCMBlock block, Composition composition) {
        
        String specificName = null;
        
        // The display name comes from the block's EClass, which must be an FCMComposite or the
        // cast fails.
        specificName = MOF.getFlowDisplayName((FCMComposite)block.eClass());        
        
        String modifiedID = FCBUtils.getUniqueNodeName(composition, specificName);
        // Set the translatable string
        ConstantString transString = MOF.utilityFactory.createConstantString();
        // Blocks get a constant, untranslated label equal to the unique name, unlike sources and
        // sinks, which get a translatable key.
        transString.setString(modifiedID);
        block.setTranslation(transString);
        
        // Set the external resource property values to the node's label, indicate this is for a newly added block
        FCBUtils.updateExternalResourceProperties(composition, block, modifiedID, true);
    }

    public void undo() {
        // Created on first undo and kept, so later undos execute the same removal command again.
        if (undoCommand == null) {
            undoCommand = new FCBRemoveNodeCommand((FCMNode) child,
                    (Composition) parent);
        }
        undoCommand.execute();
    }

    public boolean canExecute() {
        if (!(parent instanceof Composition) || !(child instanceof FCMNode)) {
            return false;
        }
        
        // Sources and sinks skip the loop check; every other FCMNode is cast to FCMBlock here, so
        // it must be one.
        if (!(child instanceof FCMSource)  && 
            !(child instanceof FCMSink)) {

                // check if adding this node would introduce a processing loop of nodes
            if (FCBHierarchicalLoopChecker.willNodeMakeLoop(
                    (Composition) parent, (FCMBlock) child)) {
                return false;
            }
        }

        return true;
    }

}
