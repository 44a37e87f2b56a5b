/*
 * Checks the four portlet drop actions of the page data view. EntryNode is a page data node that
 * is its own binding attribute, so each name, reference and type the session drop reports can be
 * traced to an EntryNode method. The dropped helper calls each action's protected
 * getDropObjectFromTransfer by reflection. The test fills two of the four transfer singletons with
 * the same node array and sets the other two to null.
 */
package com.ibm.etools.portlet.pagedataview;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.ibm.etools.portlet.pagedataview.portletapplicationsettings.PortletApplicationSettingsDropAction;
import com.ibm.etools.portlet.pagedataview.portletapplicationsettings.PortletApplicationSettingsTransfer;
import com.ibm.etools.portlet.pagedataview.portletsession.PortletSessionDropAction;
import com.ibm.etools.portlet.pagedataview.portletsession.PortletSessionTransfer;
import com.ibm.etools.portlet.pagedataview.portletsettings.PortletSettingsDropAction;
import com.ibm.etools.portlet.pagedataview.portletsettings.PortletSettingsTransfer;
import com.ibm.etools.portlet.pagedataview.portletuser.PortletUserDropAction;
import com.ibm.etools.portlet.pagedataview.portletuser.PortletUserTransfer;
import com.ibm.etools.webtools.pagedatamodel.api.IPageDataNode;
import com.ibm.etools.webtools.pagedatamodel.databinding.api.IBindingAttribute;
import com.ibm.etools.webtools.pagedatamodel.impl.PageDataNode;

import java.lang.reflect.Method;

import org.eclipse.swt.dnd.TransferData;
import org.junit.Test;

/** The portlet drops: names come from the node's binding attribute, nodes from each action's own transfer. */
public class PortletDropActionTest {

	/** A session entry node that is its own binding attribute. */
	static class EntryNode extends PageDataNode implements IBindingAttribute {
		EntryNode(String name) {
			// Both constructor arguments are null; the category set next is the name that each
			// binding method below reads.
			super(null, null);
			setCategory(name);
		}
		public String getName(IPageDataNode node) { return node.getCategory(); }
		/**
		 * Prefixes the category, so "cart" gives "sessionScope.cart".
		 */
		public String getReferenceString(IPageDataNode node) { return "sessionScope." + node.getCategory(); }
		public String getRelativeReferenceString(IPageDataNode refNode, IPageDataNode node) { return null; }
		public String getRuntimeType(IPageDataNode node) { return "java.lang.Object"; }
		public String getTypeAsString(IPageDataNode node) { return "Object"; }
		public boolean isArrayType(IPageDataNode node) { return false; }
		public int getCollectionType(IPageDataNode node) { return 0; }
	}

	/** The nodes the action's own (protected) getDropObjectFromTransfer reads. */
	private static Object dropped(PortletDropAction action) throws Exception {
		// getDeclaredMethod looks only at the action's own class, so each drop action here must
		// declare getDropObjectFromTransfer itself; setAccessible lets the test call it although
		// it is protected.
		Method m = action.getClass().getDeclaredMethod("getDropObjectFromTransfer", TransferData.class);
		m.setAccessible(true);
		return m.invoke(action, new TransferData());
	}

	@Test
	public void namesComeFromTheBindingAttributeAndEachDropReadsItsOwnTransfer() throws Exception {
		EntryNode node = new EntryNode("cart");
		PortletDropAction session = new PortletSessionDropAction();
		// With the short value 2, the full name expected is exactly the binding attribute's
		// reference string.
		assertEquals("sessionScope.cart", session.getDropObjectFullName(node, (short) 2));
		assertEquals("cart", session.getDropObjectName(node));
		assertEquals("java.lang.Object", session.getDropObjectRuntimeType(node));
		assertEquals("Object", session.getDropObjectTypeAsString(node));

		IPageDataNode[] nodes = { node };
		// Two transfers hold the array and two hold null. If an action read another action's
		// transfer, one of the four assertions below would fail.
		PortletSessionTransfer.getTransferInstance().setLocalObject(nodes);
		PortletUserTransfer.getTransferInstance().setLocalObject(null);
		PortletApplicationSettingsTransfer.getTransferInstance().setLocalObject(nodes);
		PortletSettingsTransfer.getTransferInstance().setLocalObject(null);
		assertArrayEquals(nodes, (Object[]) dropped(new PortletSessionDropAction()));
		assertArrayEquals(nodes, (Object[]) dropped(new PortletApplicationSettingsDropAction()));
		assertNull(dropped(new PortletUserDropAction()));
		assertNull(dropped(new PortletSettingsDropAction()));
	}
}
