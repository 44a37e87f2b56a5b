/*
 * Checks the task message DropAction of the business-process page data bundle. PartNode is both
 * the node and its binding attribute, so each name or type the action reports can be traced to one
 * PartNode method. The transfer checks set the local object of the bundle's Transfer singleton and
 * read it back through getDropObjectFromTransfer, which the test calls directly from the same
 * package.
 */
package com.ibm.etools.portlet.pagedataview.bp.pagedata.dnd;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.ibm.etools.webtools.pagedatamodel.api.IPageDataNode;
import com.ibm.etools.webtools.pagedatamodel.databinding.api.IBindingAttribute;
import com.ibm.etools.webtools.pagedatamodel.impl.PageDataNode;

import org.eclipse.swt.dnd.TransferData;
import org.junit.Test;

/** The task message drop: names come from the node's binding attribute, nodes from this bundle's transfer. */
public class DropActionTest {

	/** A message part node that is its own binding attribute. */
	static class PartNode extends PageDataNode implements IBindingAttribute {
		PartNode(String name) {
			// Both constructor arguments are null; the category set next is the message part's
			// name.
			super(null, null);
			setCategory(name);
		}
		public String getName(IPageDataNode node) { return node.getCategory(); }
		/**
		 * Wraps the part in an expression, so "amount" gives "#{pc_Task.input.amount}".
		 */
		public String getReferenceString(IPageDataNode node) { return "#{pc_Task.input." + node.getCategory() + "}"; }
		public String getRelativeReferenceString(IPageDataNode refNode, IPageDataNode node) { return null; }
		public String getRuntimeType(IPageDataNode node) { return "java.lang.Integer"; }
		public String getTypeAsString(IPageDataNode node) { return "int"; }
		public boolean isArrayType(IPageDataNode node) { return false; }
		public int getCollectionType(IPageDataNode node) { return 0; }
	}

	@Test
	public void namesComeFromTheBindingAttributeAndNodesFromTheTransfer() {
		PartNode node = new PartNode("amount");
		DropAction action = new DropAction();
		// With the short value 1, the full name expected is exactly the reference string.
		assertEquals("#{pc_Task.input.amount}", action.getDropObjectFullName(node, (short) 1));
		assertEquals("amount", action.getDropObjectName(node));
		assertEquals("java.lang.Integer", action.getDropObjectRuntimeType(node));
		assertEquals("int", action.getDropObjectTypeAsString(node));

		IPageDataNode[] nodes = { node };
		Transfer.getTransferInstance().setLocalObject(nodes);
		assertArrayEquals(nodes, action.getDropObjectFromTransfer(new TransferData()));
		// Clearing the local object shows that an empty transfer gives a null drop, and it leaves
		// the shared singleton empty afterwards.
		Transfer.getTransferInstance().setLocalObject(null);
		assertNull(action.getDropObjectFromTransfer(new TransferData()));
	}
}
