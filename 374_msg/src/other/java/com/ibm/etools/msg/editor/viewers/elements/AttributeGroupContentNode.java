/*
 * Abstract base for nodes whose model object sits in an attribute list of a complex type or
 * attribute group, giving them drop-before and drop-after behaviour. Subclasses say which model
 * object they stand for through getAttributeGroupContent. getParentEList finds the list that holds
 * that object, and the drop methods compare the dragged node's list with this node's list by
 * identity. If both lists are the same object, the drop method picks a reorder command; otherwise
 * it picks a remove-and-insert command that moves the dragged content into this node's list. Drags
 * from any other kind of node yield a wrapper with no command.
 */
package com.ibm.etools.msg.editor.viewers.elements;

import com.ibm.etools.emf.ref.EList;
import com.ibm.etools.emf.ref.RefBaseObject;
import com.ibm.etools.emf.ref.impl.EListImpl;
import com.ibm.etools.msg.editor.command.DNDCommandWrapper;
import com.ibm.etools.msg.editor.command.RemoveAndInsertAfterCommand;
import com.ibm.etools.msg.editor.command.RemoveAndInsertBeforeCommand;
import com.ibm.etools.msg.editor.command.ReorderAfterCommand;
import com.ibm.etools.msg.editor.command.ReorderBeforeCommand;
import com.ibm.etools.msg.editor.model.DomainModel;
import org.eclipse.xsd.XSDAttributeGroupContent;
import org.eclipse.xsd.XSDAttributeGroupDefinition;
import org.eclipse.xsd.XSDComplexTypeDefinition;
import org.eclipse.xsd.XSDSchema;

/**
 * Superclass of attribute group content nodes for drag and drop
 *
 */
public abstract class AttributeGroupContentNode extends MXSDElementImpl {
	/**
	 * @return the attribute group content this node represents
	 */
	protected abstract XSDAttributeGroupContent getAttributeGroupContent();

	/**
	 * Passes the domain model and schema straight to the superclass.
	 */
	public AttributeGroupContentNode(DomainModel domainModel, XSDSchema schema) {
		super(domainModel,schema);
	}
	/* (non-Javadoc)
	 * @see com.ibm.etools.msg.editor.viewers.elements.MSGElementImpl#createDropBeforeCommand(com.ibm.etools.msg.editor.viewers.elements.MSGElementImpl)
	 */
	public DNDCommandWrapper createDropBeforeCommand(MSGElementImpl dragNode) {
		// The wrapper is built before the type check so that non-attribute drags still get a
		// wrapper, just without a command.
		DNDCommandWrapper commandWrapper = new DNDCommandWrapper(getDomainModel());
		
		if (dragNode instanceof AttributeGroupContentNode) {
			AttributeGroupContentNode atttributeGroupContentNode = (AttributeGroupContentNode)dragNode;
			EList dragList = atttributeGroupContentNode.getParentEList();
			EList dropList = getParentEList(); 
			// Identity comparison: the same EList means the content moves within one parent, so
			// only a reorder before this node's content is needed.
			if (dragList == dropList) {
				commandWrapper.setCommand(new ReorderBeforeCommand(getEditingDomain(), dragList,
						atttributeGroupContentNode.getAttributeGroupContent(), getAttributeGroupContent()));
			} else {
				// Different lists: the dragged content is removed from its own list and inserted
				// into this node's list just before this node's content.
				commandWrapper.setCommand(new RemoveAndInsertBeforeCommand(getEditingDomain(),dragList,
						atttributeGroupContentNode.getAttributeGroupContent(), dropList, getAttributeGroupContent()));
			}
		}
		return commandWrapper;
	}
	/* (non-Javadoc)
	 * @see com.ibm.etools.msg.editor.viewers.elements.MSGElementImpl#createDropAfterCommand(com.ibm.etools.msg.editor.viewers.elements.MSGElementImpl)
	 */
	public DNDCommandWrapper createDropAfterCommand(MSGElementImpl dragNode) {
		// As with drop-before, the wrapper stays empty unless the dragged node is attribute group
		// content.
		DNDCommandWrapper commandWrapper = new DNDCommandWrapper(getDomainModel());
		
		if (dragNode instanceof AttributeGroupContentNode) {
			AttributeGroupContentNode atttributeGroupContentNode = (AttributeGroupContentNode)dragNode;
			EList dragList = atttributeGroupContentNode.getParentEList();
			EList dropList = getParentEList();
			// If both nodes share one parent list, the content is reordered after this node's
			// content.
			if (dragList == dropList) {
				commandWrapper.setCommand(new ReorderAfterCommand(getEditingDomain(), dragList,
						atttributeGroupContentNode.getAttributeGroupContent(), getAttributeGroupContent()));
			} else {
				// Otherwise the content is moved across lists and placed right after this node's
				// content.
				commandWrapper.setCommand(new RemoveAndInsertAfterCommand(getEditingDomain(), dragList,
						atttributeGroupContentNode.getAttributeGroupContent(), dropList, getAttributeGroupContent()));
			}
		}
		return commandWrapper;
	}
	/**
	 * The parent EList is inferred from this modelObject's parent
	 */
	public EList getParentEList() {
		EList parentEList;
		// The container of the model object decides which feature list holds it.
		RefBaseObject parent = ((RefBaseObject) getAttributeGroupContent()).refContainer();
		if (parent instanceof XSDComplexTypeDefinition) {
			// For a complex type, the list is its attribute contents.
			parentEList = ((XSDComplexTypeDefinition) parent).getAttributeContents();
		} else if (parent instanceof XSDAttributeGroupDefinition) {
			// For an attribute group definition, the list is its contents.
			parentEList = ((XSDAttributeGroupDefinition) parent).getContents();
		} else {
			// A new empty list is made on every call and is not part of the model, so two nodes
			// with other containers never share a list, and the drop methods then choose
			// remove-and-insert.
			parentEList = new EListImpl();
		}
		return parentEList;
	}
}
