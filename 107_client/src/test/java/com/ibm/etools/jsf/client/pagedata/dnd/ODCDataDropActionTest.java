/*
 * Checks that the client data drop action reads the dropped nodes from the shared ODCDataTransfer
 * instance and takes each name, reference and type from the node's binding attribute. The test
 * node implements IBindingAttribute itself, so each expected string traces back to one of its own
 * methods.
 */
package com.ibm.etools.jsf.client.pagedata.dnd;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.ibm.etools.webtools.pagedatamodel.api.IPageDataNode;
import com.ibm.etools.webtools.pagedatamodel.databinding.api.IBindingAttribute;
import com.ibm.etools.webtools.pagedatamodel.impl.PageDataNode;

import org.eclipse.swt.dnd.TransferData;
import org.junit.Test;

/** The client data drop: nodes come from the client data transfer, names from each node's binding attribute. */
public class ODCDataDropActionTest {

	/** A client data node that is its own binding attribute (PageDataNode answers itself for an interface it implements). */
	static class DataNode extends PageDataNode implements IBindingAttribute {
		DataNode(String name) {
			// A null model and parent are enough because the node is never attached to a page; its
			// category serves as its name.
			super(null, null);
			setCategory(name);
		}
		public String getName(IPageDataNode node) { return node.getCategory(); }
		/**
		 * The full-name assertion below expects "orders/item", so the action's full name comes
		 * from this reference string and not from getName.
		 */
		public String getReferenceString(IPageDataNode node) { return "orders/" + node.getCategory(); }
		public String getRelativeReferenceString(IPageDataNode refNode, IPageDataNode node) { return null; }
		public String getRuntimeType(IPageDataNode node) { return "commonj.sdo.DataObject"; }
		public String getTypeAsString(IPageDataNode node) { return "DataObject"; }
		public boolean isArrayType(IPageDataNode node) { return false; }
		public int getCollectionType(IPageDataNode node) { return 0; }
	}

	@Test
	public void dropReadsClientDataNodesAndNamesThem() {
		DataNode node = new DataNode("item");
		IPageDataNode[] nodes = { node };
		// The transfer is one shared instance, so the nodes stored here are what the action reads
		// back, even though the TransferData passed below is empty.
		ODCDataTransfer.getTransferInstance().setLocalObject(nodes);
		ODCDataDropAction action = new ODCDataDropAction();
		assertArrayEquals(nodes, action.getDropObjectFromTransfer(new TransferData()));
		assertEquals("orders/item", action.getDropObjectFullName(node, (short) 1));
		assertEquals("item", action.getDropObjectName(node));
		assertEquals("commonj.sdo.DataObject", action.getDropObjectRuntimeType(node));
		assertEquals("DataObject", action.getDropObjectTypeAsString(node));
		// A null node gives null rather than an exception, both for the runtime type and for the
		// full name.
		assertNull(action.getDropObjectRuntimeType(null));
		assertNull(action.getDropObjectFullName(null, (short) 1));
	}
}
