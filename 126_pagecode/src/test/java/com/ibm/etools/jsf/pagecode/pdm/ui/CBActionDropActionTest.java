/*
 * Checks what the page code action drop actions report for a dropped node, namely its full
 * reference, short name and type strings, all answered by the node acting as its own binding
 * attribute, and that each action reads dropped node arrays only from its own transfer's local
 * object.
 */
package com.ibm.etools.jsf.pagecode.pdm.ui;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.ibm.etools.webtools.pagedatamodel.api.IPageDataNode;
import com.ibm.etools.webtools.pagedatamodel.databinding.api.IBindingAttribute;
import com.ibm.etools.webtools.pagedatamodel.impl.PageDataNode;

import org.eclipse.swt.dnd.TransferData;
import org.junit.Test;

/** The page code action drops: names come from the node's binding attribute, nodes from their own transfer. */
public class CBActionDropActionTest {

	/** An action node that is its own binding attribute (PageDataNode answers itself for an interface it implements). */
	static class ActionNode extends PageDataNode implements IBindingAttribute {
		/**
		 * Both constructor arguments of the parent are null; the category holds the action name
		 * that the binding methods below read back.
		 */
		ActionNode(String name) {
			super(null, null);
			setCategory(name);
		}
		public String getName(IPageDataNode node) { return node.getCategory(); }
		public String getReferenceString(IPageDataNode node) { return "#{pc_Page." + node.getCategory() + "}"; }
		public String getRelativeReferenceString(IPageDataNode refNode, IPageDataNode node) { return null; }
		public String getRuntimeType(IPageDataNode node) { return "java.lang.String"; }
		public String getTypeAsString(IPageDataNode node) { return "action"; }
		public boolean isArrayType(IPageDataNode node) { return false; }
		public int getCollectionType(IPageDataNode node) { return 0; }
	}

	@Test
	public void dropsNameTheNodeThroughItsBindingAndReadTheirOwnTransfer() {
		ActionNode node = new ActionNode("doSave");
		CBActionDropAction action = new CBActionDropAction();
		// The full name is the binding's reference string, built from the category set in the
		// constructor.
		assertEquals("#{pc_Page.doSave}", action.getDropObjectFullName(node, (short) 1));
		assertEquals("doSave", action.getDropObjectName(node));
		assertEquals("action", action.getDropObjectTypeAsString(node));
		// The managed bean action reports the runtime type that ActionNode's binding answers.
		assertEquals("java.lang.String", new ManagedBeanActionDropAction().getDropObjectRuntimeType(node));
		// A null node gives a null full name rather than an exception.
		assertNull(action.getDropObjectFullName(null, (short) 1));
		IPageDataNode[] nodes = { node };
		// Both local objects are set explicitly, so that the managed bean transfer holds nothing
		// while the code-behind transfer holds the node array, whatever earlier tests left there.
		CBActionNodeTransfer.getTransferInstance().setLocalObject(nodes);
		ManagedBeanActionNodeTransfer.getTransferInstance().setLocalObject(null);
		// The TransferData is empty: the nodes come from the transfer's local object, not from the
		// data.
		assertArrayEquals(nodes, action.getDropObjectFromTransfer(new TransferData()));
		assertNull(new ManagedBeanActionDropAction().getDropObjectFromTransfer(new TransferData()));
	}
}
