/*
 * Inserts a mapping step into a selected flow connection whose source end and target end each
 * carry a message. The source message comes from a Reply or Throw terminal node, or from the
 * Receive node behind a sink terminal, and the target from a Receive terminal node or the Reply or
 * Throw node behind a source terminal. calculateEnabled and run repeat this lookup, so both must
 * change together. run asks for the source and target messages, creates an Assign node between the
 * two ends, splits the connection through it, and can then add a uniquely named declaration to the
 * flow's .sfmap file, fill it with the chosen messages, save it and open it.
 */
package com.ibm.etools.sfm.flow.actions;

import com.ibm.ccl.mapping.MappingDeclaration;
import com.ibm.ccl.mapping.MappingRoot;
import com.ibm.ccl.mapping.domain.IDomain;
import com.ibm.etools.fcb.plugin.FCBGraphicalEditorPart;
import com.ibm.etools.fcb.plugin.FCBUtils;
import com.ibm.etools.eflow.Composition;
import com.ibm.etools.eflow.FCMBlock;
import com.ibm.etools.eflow.FCMConnection;
import com.ibm.etools.eflow.FCMNode;
import com.ibm.etools.eflow.FCMSink;
import com.ibm.etools.eflow.FCMSource;
import com.ibm.etools.eflow.InTerminal;
import com.ibm.etools.eflow.OutTerminal;
import com.ibm.etools.eflow.model.MOF;
import com.ibm.etools.eflow.seqflow.Assign;
import com.ibm.etools.eflow.seqflow.Receive;
import com.ibm.etools.eflow.seqflow.Reply;
import com.ibm.etools.eflow.seqflow.SeqTerminal;
import com.ibm.etools.eflow.seqflow.Throw;
import com.ibm.etools.eflow.seqflow.impl.ReceiveImpl;
import com.ibm.etools.eflow.seqflow.impl.ReplyImpl;
import com.ibm.etools.eflow.seqflow.impl.ThrowImpl;
import com.ibm.etools.esb.ui.MediationBasePlugin;
import com.ibm.etools.msg.coremodel.MRMessage;
import com.ibm.etools.seqflow.editor.internal.SequenceFlowCreationFactory;
import com.ibm.etools.sfm.common.NeoSharedResources;
import com.ibm.etools.sfm.dialogs.MappingMessagesSelectionDialog;
import com.ibm.etools.sfm.flow.SFMFlowGraphicalEditorPart;
import com.ibm.etools.sfm.mapping.MappingUtils;
import com.ibm.etools.sfm.msgs.MsgsPlugin;
import com.ibm.etools.sfm.util.MessageBuilderUtil;
import com.ibm.etools.sfm.util.ResourceLookupUtil;
import com.ibm.etools.terminal.ui.FlowMappingGenerator;

import java.io.IOException;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Vector;

import javax.wsdl.Message;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IFolder;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.draw2d.geometry.Point;
import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.resource.Resource;
import org.eclipse.emf.ecore.resource.ResourceSet;
import org.eclipse.emf.ecore.xmi.XMLResource;
import org.eclipse.gef.EditPart;
import org.eclipse.gef.EditPartViewer;
import org.eclipse.gef.commands.Command;
import org.eclipse.gef.requests.CreateRequest;
import org.eclipse.gef.ui.actions.SelectionAction;
import org.eclipse.jface.action.IAction;
import org.eclipse.jface.viewers.StructuredSelection;
import org.eclipse.jface.window.Window;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.ui.IFileEditorInput;
import org.eclipse.ui.IWorkbenchPart;

public class PrimeMappingAction extends SelectionAction {

	public static final String copyright = "Licensed Materials - Property of IBM AIMCSFM00 5724T07 (C) Copyright IBM Corp. 2005, 2008 All Rights Reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp."; //$NON-NLS-1$
	
	public SeqTerminal terminal;
	
	/**
	 * Constructor
	 * 
	 * @param part
	 */
	public PrimeMappingAction(IWorkbenchPart part) {
		super(part);
	}
	
	/**
	 * Convenience constructor
	 * 
	 * @param part
	 * @param editPart
	 */
	public PrimeMappingAction(IWorkbenchPart part, EditPart editPart) {
		this(part);
		// Seeding the selection with the given edit part makes it the first selected object, which
		// is the only one calculateEnabled and run read.
		setSelection(new StructuredSelection(editPart));
	}
	
	/**
	 * Only enable this action when a connection is selected whose source and
	 * target both carry a message
	 * 
	 * @see SelectionAction#calculateEnabled()
	 */
	protected boolean calculateEnabled() {
		
		// run reads element 0 without checking, so it relies on this test and the ones below
		// having enabled the action.
		if (getSelectedObjects().isEmpty()){
			return false;
		}
		
		if (!(getSelectedObjects().get(0) instanceof EditPart)){
			return false;
		}
		
		EditPart part = (EditPart) getSelectedObjects().get(0);
		
		Message srcMessage = null;
		Message tgtMessage = null;
		
		if(!(part.getModel() instanceof FCMConnection)){
			return false;
		}else{
			FCMConnection con = (FCMConnection) part.getModel();
			
			// A sink terminal counts only when the connection's source node is a Receive; any
			// other source end leaves srcMessage null and disables the action.
			if(con.getSourceTerminal().getTerminalNode() instanceof ReplyImpl) {
				srcMessage = ((ReplyImpl) con.getSourceTerminal().getTerminalNode()).getMessage();
			}else if(con.getSourceTerminal().getTerminalNode() instanceof ThrowImpl){
				srcMessage = ((ThrowImpl) con.getSourceTerminal().getTerminalNode()).getMessage();
			}else if(con.getSourceTerminal().getTerminalNode() instanceof FCMSink && con.getSourceNode() instanceof Receive){
			    srcMessage = ((Receive)con.getSourceNode()).getMessage();
			}
			
			if(srcMessage == null){
				return false;
			}
			
			// Mirror of the source test: a Receive terminal node, or a source terminal on a Reply
			// or Throw node; anything else leaves tgtMessage null.
			if(con.getTargetTerminal().getTerminalNode() instanceof ReceiveImpl){
		    	tgtMessage = ((ReceiveImpl) con.getTargetTerminal().getTerminalNode()).getMessage();
			}else if(con.getTargetTerminal().getTerminalNode() instanceof FCMSource){

				if(con.getTargetNode() instanceof Reply){
					tgtMessage = ((Reply) con.getTargetNode()).getMessage();
				}else if(con.getTargetNode() instanceof Throw){
					tgtMessage = ((Throw) con.getTargetNode()).getMessage();
				}
			}
			
			if(tgtMessage == null) return false;	
		}
		
		return true;
	}
	
	/**
	 * @see WorkbenchPartAction#init()
	 */
	protected void init() {
		// With lazy calculation off, enablement is recomputed as soon as the selection changes
		// rather than when the action is queried.
		setLazyEnablementCalculation(false);
		init(this);
	}
	
	/**
	 * @param action
	 * @return IAction
	 */
	private static IAction init(IAction action) {
		action.setId("com.ibm.etools.sfm.flow.actions.PrimeMapping"); //$NON-NLS-1$
		action.setText(MsgsPlugin.getString(MsgsPlugin.getString("PrimeMappingAction.LABEL"))); //$NON-NLS-1$
		action.setToolTipText(MsgsPlugin.getString(MsgsPlugin.getString("PrimeMappingAction.TOOLTIP"))); //$NON-NLS-1$
		action.setEnabled(true);
		return action;
	}
	
	/**
	 * Inserts an Assign node into the selected connection and creates a mapping for it.
	 */
	public void run() {
		
		// Same lookup as calculateEnabled; the action is only enabled when both messages are
		// found.
		EditPart part = (EditPart) getSelectedObjects().get(0);
		
		Message srcMessage = null;
		Message tgtMessage = null;
		
		FCMConnection con = (FCMConnection) part.getModel();
		
		if(con.getSourceTerminal().getTerminalNode() instanceof ReplyImpl){
			srcMessage = ((ReplyImpl) con.getSourceTerminal().getTerminalNode()).getMessage();
		}else if(con.getSourceTerminal().getTerminalNode() instanceof ThrowImpl){
			srcMessage = ((ThrowImpl) con.getSourceTerminal().getTerminalNode()).getMessage();
		}else if(con.getSourceTerminal().getTerminalNode() instanceof FCMSink && con.getSourceNode() instanceof Receive){
	    	 srcMessage = ((Receive)con.getSourceNode()).getMessage();
		}

		if(con.getTargetTerminal().getTerminalNode() instanceof ReceiveImpl){
	    	tgtMessage = ((ReceiveImpl) con.getTargetTerminal().getTerminalNode()).getMessage();
		}else if (con.getTargetTerminal().getTerminalNode() instanceof FCMSource){
			
			if(con.getTargetNode() instanceof Reply){
				tgtMessage = ((Reply) con.getTargetNode()).getMessage();
			}else if(con.getTargetNode() instanceof Throw){
				tgtMessage = ((Throw) con.getTargetNode()).getMessage();
			}
		}
	    
		if(srcMessage == null || tgtMessage == null){
			// calculateEnabled() already disables the action in this case
			return;
		}

		List<MRMessage> messages = null;
		List<MRMessage> nullList = null;
		List<MRMessage> sourceMessages = nullList;
		List<MRMessage> targetMessages = nullList;
    
		// The selection dialog appears only in this editor type; otherwise messages stays null,
		// and the later message-adding loops are skipped.
		if(getWorkbenchPart().getSite().getPage().getActiveEditor() instanceof SFMFlowGraphicalEditorPart){
	    	
			SFMFlowGraphicalEditorPart editorPart = (SFMFlowGraphicalEditorPart) getWorkbenchPart().getSite().getPage().getActiveEditor();
			// Every message in the flow's project is offered as a candidate, while the two lists
			// below hold the ones preselected for each side.
			messages = MessageBuilderUtil.getMessagesFromEntireProject( editorPart.getFlowFile().getProject() );

		    java.util.List<MRMessage> defaultSourceMessages = new Vector<MRMessage>();
		    java.util.List<MRMessage> defaultTargetMessages = new Vector<MRMessage>();
			
			// A failure to resolve the defaults is logged and leaves that list empty; the dialog
			// still opens, just with nothing preselected on that side.
			try{
				defaultSourceMessages.addAll(ResourceLookupUtil.getMRMessagesFor(srcMessage));
			}catch(Exception e){
				MediationBasePlugin.writeMsg(IStatus.ERROR, e.getMessage(), e);
			}
		    
			try{
				defaultTargetMessages.addAll(ResourceLookupUtil.getMRMessagesFor(tgtMessage));
			}catch(Exception e){
				MediationBasePlugin.writeMsg(IStatus.ERROR, e.getMessage(), e);
			}		

			MappingMessagesSelectionDialog dialog = new MappingMessagesSelectionDialog(new Shell(), true, true, 
								defaultSourceMessages, defaultTargetMessages, messages, null, null, 
								editorPart.getResourceSet(), 
								editorPart.getFlowFile().getProject());
			
			dialog.create();
            dialog.open();
			
			// Cancelling returns before any node or connection is created, so the flow is left
			// unchanged.
			if (dialog.getReturnCode() == Window.CANCEL) {
	        	return;
			}
			
			sourceMessages = dialog.getSourceMessages();
			targetMessages = dialog.getTargetMessages();  	    	
	    }
	    
		// Add an Assign Node before the connection
		FCBGraphicalEditorPart editor = FCBUtils.getActiveFCBGraphicalEditorPart();
		EditPartViewer viewer = (EditPartViewer) editor.getPrimaryViewer();
	    
	    // The node is created first so that rewire can attach the two new connections to its
	    // terminals.
	    FCMNode assignNode = createAssign(part, con, viewer);
	    
		// Rewire the connection with assign in the sequence
	    rewire( con, assignNode, viewer);
	    
		// If no node came back, the selected connection's own model is used instead.
		EObject modelObject = null;
		if(assignNode != null){
			modelObject = assignNode;
		}else{
			EditPart selectedPart = (EditPart) getSelectedObjects().get(0);
			modelObject = (EObject) part.getModel();
		}
		
		EClass metaNode = modelObject.eClass();
		if(metaNode instanceof Assign){
			// The .sfmap name is the last path segment of the generated mapping file without its
			// extension, placed in the project's mapping folder; for a mapping file named
			// Order.xyz this gives Order.sfmap.
			IFile flowFile = FlowMappingGenerator.getMappingFile(editor.getFlowFile());
			
			IPath path = flowFile.getFullPath();
			IFolder base = flowFile.getProject().getFolder(
				NeoSharedResources.MAPPING_FOLDER_NAME);			
			path = path.removeFileExtension();
			String filename = path.lastSegment();
			
			IFile mapFile = base.getFile( filename + "." + "sfmap" ); //$NON-NLS-1$ //$NON-NLS-2$
			// The declaration is named after the node's display name, with a number appended by
			// addMappingDeclarationToFile when that name is already taken.
			MappingDeclaration mappingDeclaration = addMappingDeclarationToFile( mapFile, ((FCMNode) modelObject).getDisplayName() );
			MappingRoot root = null;
			
			Object parent = mappingDeclaration;
			// Walks up the containment chain from the declaration until it reaches the
			// MappingRoot, which addMessageToMappingDeclaration needs along with the declaration.
			while(parent != null) {
				if (parent instanceof MappingRoot) {
					root = (MappingRoot)parent;
					break;
				}
				parent = ((EObject)parent).eContainer();
			}
			
			// The true flag adds a message on the source side and false on the target side.
			if(messages != null && root != null && mappingDeclaration != null){

				for( MRMessage mrMessage : sourceMessages ){
					MappingUtils.addMessageToMappingDeclaration( mrMessage, root, mappingDeclaration, true );
				}
	    		
				for( MRMessage mrMessage : targetMessages ){
					MappingUtils.addMessageToMappingDeclaration( mrMessage, root, mappingDeclaration, false );
				}
			}
			
			
			if(metaNode instanceof Assign){			
				Command setMappingCommand = new SetMappingCommand((Assign) metaNode, mappingDeclaration);
				// Running through the command stack puts the mapping assignment in the editor's
				// undo history.
				getCommandStack().execute(setMappingCommand);
			}
		
			// The whole mapping resource is saved as UTF-8; if saving fails the stack trace is
			// printed and the editor is not opened.
			try{
				Resource resource = mappingDeclaration.eResource();
				if ( resource != null ) {
			        HashMap myMap = new HashMap();
			        myMap.put(XMLResource.OPTION_ENCODING, "UTF-8");  //$NON-NLS-1$
			        resource.save(myMap);
				}

			}catch(IOException e){
				e.printStackTrace();
				return;
			}
			
			ResourceLookupUtil.openMappingDeclarationInEditor( mappingDeclaration );
		}	
	}
	
	/**
	 * A no-op command that reports it cannot be undone; createAssign executes it through the
	 * action's command stack after running the create command directly.
	 */
	private class NullCommand extends Command {
		
		public boolean canUndo() {
			return false;
		}
		
		public void execute() {
			// Nothing to do
		}	
	}
	
	private FCMNode createAssign(EditPart part, FCMConnection con, EditPartViewer viewer){

		CreateRequest request = new CreateRequest();
		
		// The new node goes at the midpoint of the two end nodes, using integer division; ends at
		// (100,40) and (300,121) give (200,80).
		int x = (con.getSourceNode().getLocation().x + con.getTargetNode().getLocation().x) / 2;
		int y = (con.getSourceNode().getLocation().y + con.getTargetNode().getLocation().y) / 2;
		
		Point p = new Point(x,y);

		request.setLocation(p);
		request.setFactory(new SequenceFlowCreationFactory("NewAssign.seqnode")); //$NON-NLS-1$
		
		// The create request is sent to the edit part of the composition that holds the
		// connection, which returns the command that builds the node.
		EditPart epart = (EditPart)(viewer.getEditPartRegistry()).get(con.getComposition());
		Command createCom = epart.getCommand(request);
		
		createCom.execute();
		
		execute(new NullCommand());
		// After execution the request holds the node built by the NewAssign factory.
		FCMNode assign = (FCMNode)request.getNewObject();
	
		((com.ibm.etools.eflow.FCMBlock)assign).refreshTerminals();

		return assign;
	}
	
	/**
	 * Replaces one connection with two. The old one is removed from the composition and from the
	 * outbound and inbound lists of its end nodes. A new connection then runs from the original
	 * source terminal to the assign's first in terminal, and another from its first out terminal
	 * to the original target terminal, so the assign must have at least one terminal of each kind.
	 */
	private void rewire(FCMConnection con, FCMNode assign, EditPartViewer viewer){
		
		//make changes in model
		EditPart editpart = (EditPart)(viewer.getEditPartRegistry()).get(assign);
		// Refreshing the assign's edit part first brings its figure up to date before connections
		// are drawn to it.
		editpart.refresh();
		
		Composition composition = con.getComposition();
		composition.getConnections().remove(con);
		// The end nodes and terminals are read from the removed connection, which still holds them
		// after leaving the composition.
		FCMNode srcNode = (FCMNode)con.getSourceNode();
		OutTerminal srcTerm = con.getSourceTerminal();
		FCMNode tgtNode = (FCMNode)con.getTargetNode();
		InTerminal tgtTerm = con.getTargetTerminal();
		srcNode.getOutbound().remove(con);
		tgtNode.getInbound().remove(con);
		
		FCMConnection connection = MOF.eflowFactory.createFCMConnection();
		connection.setSourceNode(srcNode);
		connection.setSourceTerminal(srcTerm);
		connection.setTargetNode(assign);
		connection.setTargetTerminal((InTerminal)assign.getInTerminals().get(0));
		composition.getConnections().add(connection);
		// The edit part is looked up only after the connection has been added to the composition.
		editpart = (EditPart)(viewer.getEditPartRegistry()).get(connection);
		editpart.refresh();
		
		connection = MOF.eflowFactory.createFCMConnection();
		connection.setSourceNode(assign);
		connection.setSourceTerminal((OutTerminal)assign.getOutTerminals().get(0));
		connection.setTargetNode(tgtNode);
		connection.setTargetTerminal(tgtTerm);
		composition.getConnections().add(connection);
		editpart = (EditPart)(viewer.getEditPartRegistry()).get(connection);
		editpart.refresh();
		
		((com.ibm.etools.eflow.FCMBlock)assign).refreshTerminals();

		
		// Focusing and flushing the viewer brings the display up to date with the model changes
		// made above.
		viewer.getControl().forceFocus();

		viewer.flush();
	}
	
	private IFile getFile() {
		return ((IFileEditorInput)FCBUtils.getActiveFCBGraphicalEditorPart().getEditorInput()).getFile();
	}	
	
	/**
	 * Returns a new declaration in mapFile, or null when an existing file has no MappingRoot or
	 * its resource cannot be loaded. Either way the resource is saved as UTF-8; a failed save is
	 * only printed, and the declaration is still returned.
	 */
	private MappingDeclaration addMappingDeclarationToFile(IFile mapFile, String declName){
	
		boolean fileExists = mapFile.exists();
		MappingDeclaration d = null;		
		
		IDomain domain = MappingUtils.getDomain();
		URI uri = domain.getResourcesResolver().getURI(mapFile);
		ResourceSet rset = domain.getResourcesResolver().getResourceSet(uri);
		
		Resource r = null;
		if (fileExists) {
			r = rset.getResource(uri, true);
			if (r != null) {
		
				MappingRoot root = null;
				// If the file holds several roots, the last one found is used.
				Iterator iter = r.getContents().iterator();
				while (iter.hasNext()) {
					Object o = iter.next();
					if (o instanceof MappingRoot) {
						root = (MappingRoot)o;
					}
				}

				if (root != null) {
					int i = 1;
					// A taken name gets the first free numeric suffix: with Assign and Assign1
					// already present, the new declaration becomes Assign2.
					if (MappingUtils.getMappingDeclaration(root, declName) != null) {
						// append a number until the name is unique
						String realName = declName + i;
						while (MappingUtils.getMappingDeclaration(root, realName) != null) {
							i++;
							realName = declName + i;
						}
						declName = realName;
					}
					d = MappingUtils.addMappingDeclaration(root, declName);
					try {
				        HashMap myMap = new HashMap();
				        myMap.put(XMLResource.OPTION_ENCODING, "UTF-8");  //$NON-NLS-1$
				        r.save(myMap);
					} catch (IOException e) {
						e.printStackTrace();
					}		
				} 
			}
		} else {
			r = rset.createResource(uri);
			if (r != null) {
				// A new file's root is named after the file's base name, Order for Order.sfmap.
				MappingRoot root = MappingUtils.createMappingRoot(mapFile.getFullPath().removeFileExtension().lastSegment());
				r.getContents().add(root);
				d = MappingUtils.addMappingDeclaration(root, declName);
				try {
			        HashMap myMap = new HashMap();
			        myMap.put(XMLResource.OPTION_ENCODING, "UTF-8");  //$NON-NLS-1$
			        r.save(myMap);
				} catch (IOException e) {
					e.printStackTrace();
				}	
			}
		}
		return d;
	}
}
