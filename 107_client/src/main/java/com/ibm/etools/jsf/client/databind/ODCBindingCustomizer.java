/*
 * Supplies the binding commands run when page data is bound to an ODC tree or graphDraw tag.
 * getCommandForTargetNode picks the builder by the target's local name and returns a compound
 * command. Each builder validates the bean node first and reports a mismatch, appending nothing
 * when the binding is invalid. Tree binding may move the bean to its parent and rebuild the
 * context's code-gen model before queuing a SetValueCommand and a BindTreeNodesCommand. Graph
 * binding queues a multi-valued SetValueCommand and removals of the existing label and data
 * content.
 */
package com.ibm.etools.jsf.client.databind;

import com.ibm.etools.jsf.client.internal.nls.Messages;
import com.ibm.etools.jsf.client.internal.pagedata.ClientDataUtil;
import com.ibm.etools.jsf.databind.commands.SetValueCommand;
import com.ibm.etools.jsf.databind.commands.builder.BindingContext;
import com.ibm.etools.jsf.databind.commands.builder.IBindingCustomizer;
import com.ibm.etools.jsf.internal.vis.databind.BindingHelper;
import com.ibm.etools.jsf.util.EditDomainUtil;
import com.ibm.etools.webedit.common.commands.AttributesCommand;
import com.ibm.etools.webedit.common.commands.CompoundHTMLCommand;
import com.ibm.etools.webedit.common.commands.HTMLCommand;
import com.ibm.etools.webedit.common.commands.RemoveNodeCommand;
import com.ibm.etools.webedit.common.commands.adapters.AttributeAdapter;
import com.ibm.etools.webtools.pagedatamodel.api.IPageDataNode;
import com.ibm.etools.webtools.pagedatamodel.databinding.CodeGenModelFactory;
import com.ibm.etools.webtools.pagedatamodel.databinding.api.IBindingAttribute;
import com.ibm.etools.webtools.pagedatamodel.databinding.api.ICodeGenModel;
import com.ibm.etools.webtools.pagedatamodel.databinding.exceptions.UserCancelledException;

import org.eclipse.core.runtime.CoreException;
import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.osgi.util.NLS;
import org.eclipse.swt.widgets.Display;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

public class ODCBindingCustomizer implements IBindingCustomizer {
	
	/**
	 * Containing nodes get no extra commands for ODC tags.
	 */
	public HTMLCommand getCommandForContainingNode(Node containingNode, Node targetNode, BindingContext context) {
		return null;
	}
	
	public HTMLCommand getCommandForTargetNode(Node targetNode, BindingContext context) {
		// Returned even when a builder appends nothing after failed validation, so tree and
		// graphDraw callers get an empty command rather than null; other tags get null.
		CompoundHTMLCommand compoundCommand = new CompoundHTMLCommand(""); //$NON-NLS-1$
		String tagName = targetNode.getLocalName();
		if ("tree".equals(tagName)) { //$NON-NLS-1$
			appendTreeBindingCommands(targetNode, context, compoundCommand);
			return compoundCommand;
		}
		if ("graphDraw".equals(tagName)) { //$NON-NLS-1$
			appendGraphBindingCommands(targetNode, context, compoundCommand);
			return compoundCommand;
		}
		return null;
	}

	/**
	 * @param targetNode
	 * @param context
	 * @param compoundCommand
	 */
	private void appendTreeBindingCommands(Node targetNode, BindingContext context, CompoundHTMLCommand compoundCommand) {
		IPageDataNode beanNode = context.getBeanNode();
		// On an invalid binding nothing is appended. Preview-only runs return silently, skipping
		// both the dialog and the console messages.
		if (!BindingHelper.isValidODCBinding(beanNode, targetNode)) {
			// if in preview mode, do not display error dlg
			if (Boolean.TRUE.equals(context.getModel().getCustomProperty("previewCommandOnly"))) //$NON-NLS-1$
				return;
			// The dialog needs the UI thread and a dialog parent; otherwise the same messages go
			// to standard output.
			if (Display.getCurrent() != null && EditDomainUtil.getEditDomain().getDialogParent() != null) { 
				MessageDialog.openInformation(EditDomainUtil.getEditDomain().getDialogParent(), Messages.ODCBindingCustomizer_InvalidData,
					NLS.bind(Messages.ODCBindingCustomizer_InvalidDataInfo, Messages.ODCBindingCustomizer_Tree));
			} else {
				System.out.println(Messages.ODCBindingCustomizer_InvalidData);
				System.out.println(NLS.bind(Messages.ODCBindingCustomizer_InvalidDataInfo, Messages.ODCBindingCustomizer_Tree));
			}
			return;
		}
		
		//Set the value!
		SetValueCommand cmd = new SetValueCommand();
		String attrName = null;
		IPageDataNode specificNode = null;
		IPageDataNode[] propNodes = context.getPropertyNodes();
		// A single property node becomes the tree's element data, and its name is used as the
		// attribute name only when it is not a list. Example: bean Customer with property orders,
		// a list, gives specificNode orders and no attribute name.
		if(propNodes.length == 1) {
			if(!BindingHelper.isListNode(propNodes[0]))
				attrName = ClientDataUtil.getNodeName(propNodes[0]);
			specificNode = propNodes[0];
			
		}
		
		// A list bean whose parent has a non-empty reference string means the parent is the root.
		// The bean name and model switch to the parent, while specificNode stays the list.
		if (BindingHelper.isListNode(beanNode)) {
			specificNode = beanNode;
			IPageDataNode parentNode = beanNode.getParent();
			if (parentNode != null) {
				IBindingAttribute ba = (IBindingAttribute) parentNode.getAdapter(IBindingAttribute.ADAPTER_KEY);
				if (ba != null && ba.getReferenceString(parentNode) != null && !ba.getReferenceString(parentNode).equals("")) { //$NON-NLS-1$
					//We were trying to bind to the root node, not the list node
					//Get the Parent node and check to see if this has a valid binding.
					//if so, reset the model with the new endPoints The Command will know the difference!
					beanNode = beanNode.getParent();
					IBindingAttribute ba2 = (IBindingAttribute) beanNode.getAdapter(IBindingAttribute.ADAPTER_KEY);
					//Update the bean name to be the parent
					context.setBeanName(ba2.getReferenceString(beanNode));
					//Update the model as well!
					IPageDataNode[] tempBeanNodes = new IPageDataNode[1];
					tempBeanNodes[0] = beanNode;
					// If building the parent model throws, the old model is kept, while beanNode
					// already refers to the parent.
					try {
						ICodeGenModel curModel = context.getModel();
						ICodeGenModel model = CodeGenModelFactory.createCodeGenModel(tempBeanNodes, null, curModel.getTarget(), curModel.getPageType(), true);
						CodeGenModelFactory.finalizeModel(model);
						context.setModel(model);
					} catch (Exception e) {
						//Should not happen.
					}
				}
			}
		}
		String[] attrNames = context.getPropertyNames();
		// With exactly one property name, the model is rebuilt with the bean node as its only
		// endpoint. A CoreException or a cancellation leaves the old model in place.
		if (attrNames.length == 1) {
			//Then we must have used property binding!
			//The model for this command needs to be updated to match this selection
			IPageDataNode[] newEndPoints = new IPageDataNode[1];
			newEndPoints[0] = beanNode;
			try {
				ICodeGenModel curModel = context.getModel();
				ICodeGenModel model = CodeGenModelFactory.createCodeGenModel(newEndPoints, null, curModel.getTarget(), curModel.getPageType(), true);
				context.setModel(model);
			} catch (CoreException ex) {
			} catch (UserCancelledException e1) {
				//ignore
			}
		}
		
		// The reference is multi-valued when either the bean or the chosen element data is a list.
		if (BindingHelper.isListNode(beanNode)
			|| (specificNode != null && BindingHelper.isListNode(specificNode)))
			cmd.setMultiValuedReference(true);
			
		
		cmd.setTargetNode(targetNode);
		cmd.setBindingContext(context);
		cmd.setResetModel(false);
		// Appended ahead of the tree-node command.
		compoundCommand.append(cmd);
		
		// create the treeNodeAttr commands
		if (specificNode == null)
			specificNode = beanNode;
		// When the bean differs from the element data, the bean supplies the root entry and
		// specificNode supplies the list entry. Otherwise one node serves both, and
		// BindTreeNodesCommand adds a list entry only if that node is a list or array.
		if(beanNode != specificNode) {
			compoundCommand.append(new BindTreeNodesCommand(targetNode, beanNode, specificNode, attrName, true));
		} else {
			compoundCommand.append(new BindTreeNodesCommand(targetNode, specificNode, attrName, true));
		}
	}
	
	private void appendGraphBindingCommands(Node targetNode, BindingContext context, CompoundHTMLCommand compoundCommand) {
		IPageDataNode beanNode = context.getBeanNode();
		// There is no preview-only check here, so an invalid graph binding always reports.
		if (!BindingHelper.isValidODCBinding(beanNode, targetNode)) {
			if (Display.getCurrent() != null && EditDomainUtil.getEditDomain().getDialogParent() != null) { 
				MessageDialog.openInformation(EditDomainUtil.getEditDomain().getDialogParent(), Messages.ODCBindingCustomizer_InvalidData,
					NLS.bind(Messages.ODCBindingCustomizer_InvalidDataInfo, Messages.ODCBindingCustomizer_Graph));
			} else {
				System.out.println(Messages.ODCBindingCustomizer_InvalidData);
				System.out.println(NLS.bind(Messages.ODCBindingCustomizer_InvalidDataInfo, Messages.ODCBindingCustomizer_Graph));
			}
			return;
		}
		
		SetValueCommand cmd = new SetValueCommand();
		// Graph values are always bound as multi-valued references.
		cmd.setMultiValuedReference(true);
		cmd.setResetModel(false);
		cmd.setTargetNode(targetNode);
		cmd.setBindingContext(context);
		compoundCommand.append(cmd);

		//Remove attributeName attribute from the graphDrawLabels nodes and all graphDrawLabels and graphDrawData children
		for (Node child = targetNode.getFirstChild(); child != null; child = child.getNextSibling()) {
			String childName = child.getLocalName();
			if ("graphDrawLabels".equals(childName)) { //$NON-NLS-1$
				// Remove attribute
				AttributesCommand attrCmd = new AttributesCommand(null);
				attrCmd.setTargetElement((Element)child);
				// Accepts any non-null element and strips its attributeName when the command runs.
				AttributeAdapter adapter = new AttributeAdapter() {
					public boolean canUpdateAttribute(Element element) {
						if (element != null) return true;
						return false;
					}					
					public void updateAttribute(Element element) {
						element.removeAttribute("attributeName"); //$NON-NLS-1$
					}
					};
				attrCmd.addAttributeChangeAdapter(adapter);
				compoundCommand.append(attrCmd);
				
			}
			// Every child of a graphDrawLabels or graphDrawData element gets its own removal
			// command; the containers themselves stay.
			if ("graphDrawLabels".equals(childName) || "graphDrawData".equals(childName)) { //$NON-NLS-1$ //$NON-NLS-2$
				// Remove child nodes
				for (Node child2 = child.getFirstChild(); child2 != null; child2 = child2.getNextSibling()) {
			        HTMLCommand rmCmd = new RemoveNodeCommand(null, child2);
			        compoundCommand.append(rmCmd);
				}
			}
		}
	}
}
