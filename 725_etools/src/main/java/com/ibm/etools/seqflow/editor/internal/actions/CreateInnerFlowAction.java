/*
 * Replaces one selected non-proxy FCMBlock with an instance of a newly generated composite flow
 * type that wraps a copy of the same node type. run first builds the new type: a unique name,
 * icons copied from the selected node, an inner instance of the node's type, and Receive or Reply
 * nodes wired to that inner node for each source or sink in the type's own composition. It then
 * instantiates the new type as an outer node at the selected node's place, moves every connection
 * that touched the selected node onto the outer node's matching terminals, and removes the
 * selected node. calculateEnabled and run apply the same FCMBlock test to the selection.
 */
package com.ibm.etools.seqflow.editor.internal.actions;

import com.ibm.etools.fcb.plugin.FCBPlugin;
import com.ibm.etools.fcb.plugin.FCBUtils;
import com.ibm.etools.fcb.commands.FCBAddNodeCommand;
import com.ibm.etools.eflow.Composition;
import com.ibm.etools.eflow.Connection;
import com.ibm.etools.eflow.FCMBlock;
import com.ibm.etools.eflow.FCMComposite;
import com.ibm.etools.eflow.FCMConnection;
import com.ibm.etools.eflow.FCMNode;
import com.ibm.etools.eflow.FCMSink;
import com.ibm.etools.eflow.FCMSource;
import com.ibm.etools.eflow.InTerminal;
import com.ibm.etools.eflow.model.InnerFlowUtils;
import com.ibm.etools.eflow.Node;
import com.ibm.etools.eflow.OutTerminal;
import com.ibm.etools.eflow.Terminal;
import com.ibm.etools.eflow.TerminalToNodeLink;
import com.ibm.etools.eflow.TerminalToTerminalLink;
import com.ibm.etools.eflow.model.MOF;
import com.ibm.etools.eflow.impl.FCMNodeImpl;
import com.ibm.etools.gef.emf.utility.AbstractString;
import com.ibm.etools.gef.emf.utility.ConstantString;
import com.ibm.etools.gef.emf.utility.GIFFileGraphic;
import com.ibm.etools.gef.emf.utility.TranslatableString;
import com.ibm.etools.seqflow.editor.SequenceFlowEditorPlugin;
import com.ibm.etools.seqflow.editor.internal.MFTGraphicalEditorPart;
import com.ibm.etools.seqflow.editor.internal.SequenceFlowCreationFactory;

import java.util.Hashtable;
import java.util.Iterator;
import java.util.ResourceBundle;
import java.util.Vector;

import org.eclipse.draw2d.geometry.Point;
import org.eclipse.emf.ecore.EPackage;
import org.eclipse.gef.EditPart;
import org.eclipse.gef.ui.actions.SelectionAction;

/**
 * Actions class to create an inner flow
 */
public class CreateInnerFlowAction extends SelectionAction {

	public static final String copyright = "Licensed Materials - Property of Acme " //$NON-NLS-1$
		+ "5724-E115724-E26AIMCSFM00 5724T07 " //$NON-NLS-1$
		+ "(C) Copyright Acme Ltd. 2002, 2008 All Rights Reserved. " //$NON-NLS-1$
		+ "US Government Users Restricted Rights - " //$NON-NLS-1$
		+ "Use, duplication or disclosure restricted by GSA ADP Schedule " //$NON-NLS-1$
		+ "Contract with Acme Ltd."; //$NON-NLS-1$
	
	private static final String PROPERTY_QUALIFIER = "CreateInnerFlowAction."; //$NON-NLS-1$
	private static final String LABEL_SOURCE 	= FCBPlugin.getString("FCBAddNodeCommand.sourceLabel"); //$NON-NLS-1$
	private static final String LABEL_SINK	 	= FCBPlugin.getString("FCBAddNodeCommand.sinkLabel"); //$NON-NLS-1$
	private static final ResourceBundle BUNDLE =
		SequenceFlowEditorPlugin.getInstance().getResourceBundle();

	public CreateInnerFlowAction(MFTGraphicalEditorPart editor) {
		super(editor);
	}

	@Override
    protected void init() {
		setId("mft.a.createInnerFlow"); //$NON-NLS-1$
		setText(BUNDLE.getString(PROPERTY_QUALIFIER + "label")); //$NON-NLS-1$
		setLazyEnablementCalculation(false);
		setEnabled(false);
	}

	@SuppressWarnings("unchecked")
	@Override
    public void run() {
		Object selObj = ((EditPart)getSelectedObjects().get(0)).getModel();
		FCMComposite currentFlow = null;
		FCMBlock selectedNode = null;
		if ( selObj instanceof FCMBlock ) {
			selectedNode = (FCMBlock)selObj;
		} else {
			return;
		}
		// The current flow is the composite that owns the selected node's composition; its package
		// will hold the new type.
		currentFlow = ((FCMComposite)((FCMBlock)selectedNode).getComposition().getComposite());
		EPackage	ePackage = currentFlow.getEPackage();
		Composition composition = MOF.eflowFactory.createComposition();
		FCMComposite flowNode = MOF.eflowFactory.createFCMComposite();
		// Making FCMBlock a supertype means instances of the new type are blocks, which the cast
		// when the outer node is created relies on.
		flowNode.getESuperTypes().add(MOF.eflowPackage.getFCMBlock());
		flowNode.setComposition(composition);
		// The flow name is unique among compositions in the package and serves as both display
		// translation and type name.
		String flowName = FCBUtils.getUniqueCompositionName(ePackage);
		ConstantString translation = MOF.utilityFactory.createConstantString();
		translation.setString(flowName);
		flowNode.setTranslation(translation);
		flowNode.setName(flowName);
		
//		 setup icons
		GIFFileGraphic gif16 = MOF.utilityFactory.createGIFFileGraphic();
		// Only the resource names are copied into fresh graphic objects, so the selected node's 16
		// and 32 pixel graphics must be GIFFileGraphic.
		gif16.setResourceName(((GIFFileGraphic)selectedNode.getColorGraphic16()).getResourceName());
		flowNode.setColorGraphic16(gif16);
		GIFFileGraphic gif32 = MOF.utilityFactory.createGIFFileGraphic();
		gif32.setResourceName(((GIFFileGraphic)selectedNode.getColorGraphic32()).getResourceName());
		flowNode.setColorGraphic32(gif32);
		// The new type is inserted at index 0 of the package's classifiers.
		ePackage.getEClassifiers().add(0, flowNode);		
			
		// The selected node's EClass is its node type, itself a composite, whose composition lists
		// the sources and sinks read below.
		FCMComposite nodeType = (FCMComposite)selectedNode.eClass();
		SequenceFlowCreationFactory nodeFactory = new SequenceFlowCreationFactory(getUDNFromComposite(nodeType));
		FCMBlock innerNode = (FCMBlock)nodeFactory.getNewObject();
		FCBAddNodeCommand fcbAddNodeCommand = new FCBAddNodeCommand(composition, innerNode,
				 new Point());
		// Executed directly, to put the inner node into the new composition at the origin.
		fcbAddNodeCommand.execute();
		
		// loop through nodes in nodeType flow to get the sources and sinks
		SequenceFlowCreationFactory sourceFactory = new SequenceFlowCreationFactory("Receive"); //$NON-NLS-1$
		SequenceFlowCreationFactory sinkFactory = new SequenceFlowCreationFactory("Reply"); //$NON-NLS-1$
		// A source gets a new Receive node and a sink a new Reply node.
		Iterator it = nodeType.getComposition().getNodes().iterator();
		while( it.hasNext() ){
			FCMNode	compositionNode = (FCMNode)it.next();
			FCMNode newSourceSink = null;
			if ( compositionNode instanceof FCMSource ) {
				newSourceSink = (FCMNode)sourceFactory.getNewObject();
			} else if ( compositionNode instanceof FCMSink ) {
				newSourceSink = (FCMNode)sinkFactory.getNewObject();
			}
			
			TranslatableString translationString = MOF.utilityFactory.createTranslatableString();
			AbstractString abstractString = compositionNode.getTranslation();
			if ( abstractString instanceof TranslatableString ) {
				// The source or sink's translation key becomes the new node's ID. The wiring below
				// then asks the inner node for the terminal with that ID; for example, a source
				// keyed In gives a Receive with ID In, connected to the inner node's in terminal
				// In.
				String nodeID = ((TranslatableString)abstractString).getKey();
				translationString.setKey(nodeID);
				
				// Reuse the node ID of the source or sink in the new node
				MOF.setID(composition.eResource(), newSourceSink, nodeID);
				// Bundle name and plugin id come from the node type, so the reused key resolves in
				// that flow's bundle.
				translationString.setBundleName(MOF.getFlowName(nodeType));
				translationString.setPluginId(MOF.getPluginId(nodeType));
				newSourceSink.setTranslation(translationString);
				composition.getNodes().add((Node)newSourceSink);
			}
			
			FCMConnection newConnection = MOF.eflowFactory.createFCMConnection();

		// Connect source node to target node
			if ( compositionNode instanceof FCMSource ) {
				// A Receive feeds the inner node from its first out terminal, and a Reply takes
				// the inner node's output on its first in terminal.
				newConnection.setSourceNode(newSourceSink);
				newConnection.setSourceTerminal((OutTerminal)newSourceSink.getOutTerminals().get(0));
				newConnection.setTargetNode(innerNode);
				newConnection.setTargetTerminal(innerNode.getInTerminal(MOF.getID(newSourceSink)));
			} else if ( compositionNode instanceof FCMSink ) {
				newConnection.setTargetNode(newSourceSink);
				newConnection.setTargetTerminal((InTerminal)newSourceSink.getInTerminals().get(0));
				newConnection.setSourceNode(innerNode);
				newConnection.setSourceTerminal(innerNode.getOutTerminal(MOF.getID(newSourceSink)));
			}
			composition.getConnections().add(newConnection);
		}

// NOW that the FLow is set up, replace the selected Node and rewire it accordingly		
		FCMBlock outerNode = (FCMBlock)ePackage.getEFactoryInstance().create(flowNode);	
		InnerFlowUtils.promoteProperties(outerNode, innerNode, selectedNode);
		
		// Display name and location are copied from the selected node so the replacement keeps its
		// label and position.
		translation = MOF.utilityFactory.createConstantString();
		translation.setString(selectedNode.getDisplayName());
		outerNode.setTranslation(translation);
		outerNode.setLocation(selectedNode.getLocation());
		selectedNode.getComposition().getNodes().add(outerNode);
		
// rewire based on selectedNode get all source and target connections from selected node save them off

		Hashtable terminalMap = new Hashtable();
// map the IDs of the outer node's in and out terminals to the terminals
		it = outerNode.getInTerminals().iterator();
		while(it.hasNext()) {
		   Terminal terminal = (Terminal)it.next();
		   String key = MOF.getID((FCMNodeImpl)terminal.getTerminalNode());
		   terminalMap.put( key, terminal);
		}
		it = outerNode.getOutTerminals().iterator();
		while(it.hasNext()) {
		   Terminal terminal = (Terminal)it.next();
		   String key = MOF.getID((FCMNodeImpl)terminal.getTerminalNode());
		   terminalMap.put( key, terminal);
		}
		it = selectedNode.getComposition().getConnections().iterator();
		Vector newConnections = new Vector();
		// Each connection with the selected node at either end is replaced by a copy that keeps
		// the other end. The selected node's end is swapped for the outer node, with its terminal
		// looked up in the map. A connection from the selected node to itself has both ends
		// swapped.
		while( it.hasNext() ) {
			Connection connection = (Connection)it.next();
			//if its a connection to an external node that needs to be rewired
				if( connection.getTargetNode() == selectedNode || 
					connection.getSourceNode() == selectedNode ) {
					FCMConnection newConnection = MOF.eflowFactory.createFCMConnection();
					newConnection.setSourceNode(connection.getSourceNode());
					newConnection.setTargetNode(connection.getTargetNode());
					
					if( connection instanceof TerminalToNodeLink ) {
						newConnection.setSourceTerminal(((TerminalToNodeLink)connection).getSourceTerminal());
					}
					if( connection instanceof TerminalToTerminalLink ) {
						newConnection.setTargetTerminal(((TerminalToTerminalLink)connection).getTargetTerminal());
					}
					if( connection.getSourceNode() == selectedNode ) {
						newConnection.setSourceNode(outerNode);
						if( connection instanceof TerminalToNodeLink ) {
							TerminalToNodeLink ttnLink = (TerminalToNodeLink)connection;
							OutTerminal outTerminal = ttnLink.getSourceTerminal();
							String key = MOF.getID((FCMNodeImpl)outTerminal.getTerminalNode());
							newConnection.setSourceTerminal((OutTerminal)terminalMap.get(key));
						}
					}
					if( connection.getTargetNode() == selectedNode ) {
						newConnection.setTargetNode(outerNode);
						if( connection instanceof TerminalToTerminalLink ) {
							TerminalToTerminalLink tttLink = (TerminalToTerminalLink)connection;
							InTerminal inTerminal = tttLink.getTargetTerminal();
							String key = MOF.getID((FCMNodeImpl)inTerminal.getTerminalNode());
							newConnection.setTargetTerminal((InTerminal)terminalMap.get(key));
						}
					}
				// The old connection is detached from both endpoints' outbound and inbound lists.
				// It is removed from the composition through the iterator, which avoids a
				// concurrent modification error.
				Node sourceNode = connection.getSourceNode();
				sourceNode.getOutbound().remove(connection);
				Node targetNode = connection.getTargetNode();
				targetNode.getInbound().remove(connection);			
				it.remove();
				newConnections.add(newConnection);
			}
		}
		// Replacements are added only after the loop, since adding them during iteration would
		// disturb the iterator.
		selectedNode.getComposition().getConnections().addAll(newConnections);

// NOW get rid of the original selected Node and clean up	
		selectedNode.getComposition().getNodes().remove(selectedNode);
	}
	
	private String getUDNFromComposite(FCMComposite flowNode) {
		
		// Returns the URI string of the resource holding the node type's package; the creation
		// factory takes it as its argument.
		return flowNode.getEPackage().eResource().getURI().toString();
	}
	
	@Override
    protected boolean calculateEnabled() {
		// Enabled only for exactly one selected edit part whose model is an FCMBlock that is not a
		// proxy node.
		if (getSelectedObjects().size() != 1) {
			return false;
		}
		if ( ! (getSelectedObjects().get(0) instanceof EditPart) ) {
			return false;
		}
		Object model = ((EditPart)getSelectedObjects().get(0)).getModel(); 
		if ( ! (model instanceof FCMBlock) ){
			return false;
		}
		if ( model instanceof FCMBlock && MOF.isProxyNode((FCMBlock) model)){
			return false;
		}
		return true;
	}
}
