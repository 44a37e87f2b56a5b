package com.ibm.etools.jsf.databind.commands;

import org.eclipse.wst.xml.core.internal.contentmodel.CMElementDeclaration;
import org.eclipse.wst.xml.core.internal.contentmodel.CMNamedNodeMap;
import org.eclipse.wst.xml.core.internal.contentmodel.modelquery.ModelQuery;
import com.ibm.etools.jsf.ResourceHandler;
import com.ibm.etools.jsf.databind.commands.builder.BindingContext;
import com.ibm.etools.webedit.common.commands.HTMLCommand;
import com.ibm.etools.webedit.common.editdomain.HTMLCommandTarget;
import com.ibm.etools.webedit.common.utils.ActionUtil;
import com.ibm.etools.webedit.selection.HTMLSelectionMediator;
import org.eclipse.wst.xml.core.internal.modelquery.ModelQueryUtil;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.ranges.Range;

/**
 * Base class for commands that bind an appropriate JSP tag. It provides a framework
 * for common processing, such as determining and caching the command target and other
 * util methods.
 */
public abstract class AbstractDataBindCommand extends HTMLCommand {
	//The command target itself is not stored, just the relevant node.

	private Node targetNode;
	
    private BindingContext bindingContext;
	
	public AbstractDataBindCommand(){
		super(ResourceHandler.getString("AbstractDataBindCommand.JSF_data_binding_1")); //$NON-NLS-1$
	}

	/**
	 * Final so subclasses customise only isValidTarget and doDataBind; the target is resolved
	 * before either runs.
	 */
	protected final void doExecute() {
			Node targetNode = getTargetNode();
			if (targetNode == null){
				HTMLSelectionMediator mediator =
					(HTMLSelectionMediator) getCommandTarget().getSelectionMediator();
				// No target set, so use the current insert point.
				Range range = mediator.getRange();
				// With no target set, the end container of the current selection becomes the
				// target and is stored, so a later re-execute reuses it.
				targetNode = range.getEndContainer();
				if (targetNode == null) return; //assert false
				setTargetNode(targetNode);
			}
						
			// An invalid target silently does nothing rather than failing the command.
			if (!isValidTarget(targetNode)) return; //assert false
			//Otherwise, do the data binding
			doDataBind();
	}

	/**
	 * Determine if the selected node is a valid target for this type of command.
	 * @param node to test
	 * @return true if valid, false otherwise
	 */
	protected abstract boolean isValidTarget(Node node);

	/**
	 * Perform the dataBind operation, placing new JSF tags into the document. This
	 * method is called from within a doExecute method at which point the members
	 * bindingContext and targetNode will have already been set appropriately.
	 */
	protected abstract void doDataBind();
	

	/**
	 * @return the targetNode
	 */
	protected Node getTargetNode() {
		return targetNode;
	}

	/**
	 * @param targetNode the targetNode to set
	 */
	public void setTargetNode(Node targetNode) {
		this.targetNode = targetNode;
	}

	/**
	 * @return the bindingContext
	 */
	protected BindingContext getBindingContext() {
		return bindingContext;
	}

	/**
	 * @param bindingContext the bindingContext to set
	 */
	public void setBindingContext(BindingContext bindingContext) {
		this.bindingContext = bindingContext;
	}
	
	/**
	 * Get the Document that is the active editor for this command. This will be the
	 * place where any edits are made
	 * @return Document document for the edit operation
	 */
	protected Document getDocument(){
		// Edits go to the active editor's document, not necessarily the document owning the target
		// node.
		return ((HTMLCommandTarget) ActionUtil.getActiveHTMLEditDomain()).getActiveModel().getDocument();
	}
	
	/**
	 * Get the Range from the Selection Mediator of the active command target
	 * @return documentRange
	 */
	protected Range getRange(){
		HTMLSelectionMediator mediator =
			(HTMLSelectionMediator) ((HTMLCommandTarget) ActionUtil.getActiveHTMLEditDomain()).getSelectionMediator();
		return mediator.getRange();
	}
	
	/**
	 * Returns whether or not the given element supports the specified attribute
	 * @param element Element to test
	 * @param attrStr Name of attribute 
	 * @return true or false
	 */
	protected boolean allowsAttribute(Element element, String attrStr){

		// Answers false whenever the content model, element declaration or attribute map is
		// unavailable, so unknown tags never get the attribute.
		ModelQuery mm = ModelQueryUtil.getModelQuery(element.getOwnerDocument());
		if (mm == null) {
			return false;
		}
		
		CMElementDeclaration decl = mm.getCMElementDeclaration(element);
		if (decl == null) {
			return false;
		}

		CMNamedNodeMap am = decl.getAttributes();
		if (am == null) return false;

		if (am.getNamedItem(attrStr) == null) return false;

		return true;
	}
}
