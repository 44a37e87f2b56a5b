/*
 * Draws a flow node as an icon plus a label and answers tooltip and image queries for it. For an
 * Invoke node whose operation lives in a custom-invoke project, the model constructor looks up
 * that project's extension and creates an editor behaviour. That behaviour, when present, gets the
 * first say on tooltip text. Otherwise the tooltip is built from the node kind and display name,
 * with extra detail for invoke, subflow and assign nodes; assign nodes also append mapping text
 * from MappingFeedbackUtil. Terminal figures are SFMTerminalFigure children that take the node's
 * rotation.
 */
package com.ibm.etools.sfm.flow.figure;

import com.ibm.etools.fcb.plugin.FCBUtils;
import com.ibm.etools.fcb.figure.FCBNodeFigure;
import com.ibm.etools.eflow.FCMBlock;
import com.ibm.etools.eflow.FCMNode;
import com.ibm.etools.eflow.Terminal;
import com.ibm.etools.eflow.seqflow.Assign;
import com.ibm.etools.eflow.seqflow.Empty;
import com.ibm.etools.eflow.seqflow.Invoke;
import com.ibm.etools.eflow.seqflow.Receive;
import com.ibm.etools.eflow.seqflow.Reply;
import com.ibm.etools.eflow.seqflow.SeqBlock;
import com.ibm.etools.eflow.seqflow.Sequence;
import com.ibm.etools.eflow.seqflow.Switch;
import com.ibm.etools.eflow.seqflow.Throw;
import com.ibm.etools.eflow.seqflow.While;
import com.ibm.etools.esb.ui.MediationBasePlugin;
import com.ibm.etools.esb.ui.MediationImageRegistry;
import com.ibm.etools.sfm.custominvokes.CustomInvokeExtension;
import com.ibm.etools.sfm.custominvokes.CustomInvokeUtil;
import com.ibm.etools.sfm.custominvokes.ICustomInvokeEditorBehavior;
import com.ibm.etools.sfm.msgs.MsgsPlugin;
import com.ibm.etools.sfm.util.ResourceLookupUtil;
import com.ibm.etools.terminal.model.util.ServiceFlowModelerUtils;

import java.util.Vector;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.draw2d.ColorConstants;
import org.eclipse.draw2d.Figure;
import org.eclipse.draw2d.ImageFigure;
import org.eclipse.draw2d.Label;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.swt.graphics.Image;

/**
 * Figure class representing the node
 */
public class SFMFlowNodeFigure extends FCBNodeFigure {
	/**
	 * Copyright notice.
	 */
	public static final String copyright="Licensed Materials - Property of Example Vendor AIMCSFM00 5724T07 " +
	"(C) Copyright Example Vendor 2005, 2008 All Rights Reserved. " +
	"US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA " +
	"ADP Schedule Contract with Example Vendor."; //$NON-NLS-1$	

	/**
	 * Stays null unless the model constructor found a custom-invoke extension; getTooltipText
	 * consults it first.
	 */
	ICustomInvokeEditorBehavior editBehavior = null;

	/**
	 * Constructor for FlowNodeFigure.
	 */
	public SFMFlowNodeFigure() {
		// Sets no model, icon or label of its own, unlike the model constructor.
		super();
	}

	/**
	 * Constructor for FlowNodeFigure.
	 */
	public SFMFlowNodeFigure(FCMNode model) {
		super();

		// Stored before the children are built; getTooltipText reads it later.
		this.model = model;

		// Every node built this way gets the same mediation flow icon, whatever its kind.
		ImageDescriptor descriptor = FCBUtils.getImageDescriptor("platform:/plugin/com.ibm.etools.eflow.editor/icons/full/obj30/mediationflow.gif"); //$NON-NLS-1$

		Image image = MediationImageRegistry.getInstance().get(descriptor);

		icon = new ImageFigure(image);

		// The icon is added before the label, so it is the first child.
		add(icon);

		label = new Label();

		label.setFont(FCBUtils.getDefaultFont());

		label.setForegroundColor(ColorConstants.listForeground);

		add(label);
		
		//need to read extension point for extension plugin
		if(model.eClass() instanceof Invoke){
			// The chain runs operation → file → project → custom invoke id → extension →
			// behaviour. A null at any step leaves editBehavior null.
			Invoke invoke = (Invoke)model.eClass();

			IFile f = ResourceLookupUtil.getFileFor(invoke.getOperation() );

			// Returning early is harmless because the icon and label are already added.
			if (f == null)
				return;
			
			try{
				if(ServiceFlowModelerUtils.isCustomInvokeProject(f.getProject())){
					String custominvokeId = ServiceFlowModelerUtils.getCustomInvokeIdFromProject(f.getProject());
					if(custominvokeId != null){

						CustomInvokeExtension extension = CustomInvokeUtil.getCustomInvokeExtension(custominvokeId);
						if(extension != null)
							editBehavior = CustomInvokeUtil.createCustomInvokeEditorBehaviorInstance(extension);
					}
				}
			}catch(CoreException e){
				// A CoreException from the project queries is logged and editBehavior stays null,
				// so construction still completes.
				MediationBasePlugin.writeMsg(4, e.getMessage(), e);
			}
		}
	}

	/**
	 * Create a TerminalFigure and add to the node figure
	 */
	protected Figure createTerminalFigure(Terminal terminal) {
		// Each terminal uses the node's current fRotation and becomes a child of this figure
		// before being returned.
		Figure terminalFigure = new SFMTerminalFigure(terminal, fRotation);
		add(terminalFigure);
		return terminalFigure;
	}
	
	/**
	 * Returns the description of the node, if any
	 */
	@Override
	public String getTooltipText(Vector styles) {

		Object o = model;
		
		// Whenever the behaviour returns non-null text, it replaces the standard tooltip entirely;
		// the behaviour is asked twice.
		if(editBehavior != null && editBehavior.getNodeTooltipText((FCMNode) o) != null){
			return editBehavior.getNodeTooltipText((FCMNode) o);
		}
		
		
		// nodeType stays empty for kinds matched by no branch, giving " : name".
		String nodeType = ""; //$NON-NLS-1$
		String detail = null;
		// Branches are tested in order; Empty is checked before Invoke, and both get the invoke
		// label.
		if (o instanceof SeqBlock && ((EObject) o).eClass() instanceof Empty) {
			nodeType = MsgsPlugin.getString("FLOW_NODE_INVOKE_NAME"); //$NON-NLS-1$
		} else if (o instanceof SeqBlock && ((EObject) o).eClass() instanceof Invoke) {
			Invoke inv = (Invoke) ((EObject) o).eClass();
			nodeType = MsgsPlugin.getString("FLOW_NODE_INVOKE_NAME"); //$NON-NLS-1$

			// The operation-specific label and the "operation in file" detail appear only when the
			// operation and its file are both found; otherwise the plain invoke label is kept.
			if (inv.getOperation() != null) {
				IFile wsdl = ResourceLookupUtil.getFileFor(inv.getOperation());
				if (wsdl != null) {
					nodeType = MsgsPlugin.getString("FLOW_NODE_INVOKE_OP_NAME"); //$NON-NLS-1$

					detail = MsgsPlugin.getString("INVOKE_OPERATION_TOOLTIP",new Object[]{inv.getOperation().getName(),wsdl.getName()  }); //$NON-NLS-1$
				}
			}
		} else if ((o instanceof FCMBlock) && ((EObject) o).eClass() instanceof Sequence) {// subflow
			nodeType = MsgsPlugin.getString("FLOW_NODE_INVOKE_FLOW_NAME"); //$NON-NLS-1$
			// Subflow detail shows the URI of the resource that holds the Sequence.
			detail = MsgsPlugin.getString("INVOKE_FLOW_TOOLTIP",((Sequence) ((EObject) o).eClass()).eResource().getURI());
		} else if ((o instanceof FCMBlock) && ((EObject) o).eClass() instanceof Assign) {
			nodeType = MsgsPlugin.getString("FLOW_NODE_ASSIGN_NAME"); //$NON-NLS-1$
			// Assign returns here with the mapping text on its own line; detail is still null, so
			// no detail line appears. For example: "<assign label> : n1\n<mapping text>".
			return nodeType + " : " + ((FCMNode) o).getDisplayName() + (detail != null ? "\n" + detail : "") + "\n" + MappingFeedbackUtil.createMappingTooltipText(((Assign) ((EObject) o).eClass()).getMappingDeclaration());
		} else if ((o instanceof FCMBlock) && ((EObject) o).eClass() instanceof Switch) {
			nodeType = MsgsPlugin.getString("FLOW_NODE_SWITCH_NAME"); //$NON-NLS-1$
		} else if ((o instanceof FCMBlock) && ((EObject) o).eClass() instanceof While) {
			nodeType = MsgsPlugin.getString("FLOW_NODE_WHILE_NAME"); //$NON-NLS-1$
		} else if (o instanceof Receive) {
			nodeType = MsgsPlugin.getString("FLOW_NODE_RECEIVE_NAME"); //$NON-NLS-1$
		} else if (o instanceof Reply) {
			nodeType = MsgsPlugin.getString("FLOW_NODE_REPLY_NAME"); //$NON-NLS-1$
		} else if (o instanceof Throw) {
			nodeType = MsgsPlugin.getString("FLOW_NODE_THROW_NAME"); //$NON-NLS-1$
		}
		// A Reply named r1 gives "<reply label> : r1"; an invoke whose operation file was found
		// adds the operation detail as a second line.
		return nodeType + " : " + ((FCMNode) o).getDisplayName() + (detail != null ? "\n" + detail : ""); //$NON-NLS-1$
	}

	/**
	 * Return the Image for the node if available
	 */
	@Override
	public Image getImage() {
		// Returns null when no icon figure has been set.
		if (icon != null) {
			return icon.getImage();
		} else {
			return null;
		}
	}
	
	/**
	 * get the edit behavior
	 * @return the custom invoke edit behavior, or null if there is none
	 */
	public ICustomInvokeEditorBehavior getEditBehavior(){
		// Null when the node has no custom-invoke behaviour.
		return editBehavior;
	}
	}
