/*
 * Checks WDORecordActionDialog without opening it. The title depends on the action id: update and
 * delete map to their messages, and any other id gives null. fillItems collects the ids of the
 * page's useDataObject tags and skips other tags such as useDataList. The page is a plain JAXP
 * DOM, reached through a proxy event and a proxy node.
 */
package com.ibm.etools.webtools.codebehind.java.qev.dialogs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import java.io.ByteArrayInputStream;
import java.lang.reflect.Proxy;
import java.util.Arrays;

import javax.xml.parsers.DocumentBuilderFactory;

import org.eclipse.wst.xml.core.internal.provisional.document.IDOMNode;
import org.junit.Test;
import org.w3c.dom.Document;

import com.ibm.etools.qev.actions.SimpleTextInsertAction;
import com.ibm.etools.qev.model.impl.ITagEvent;
import com.ibm.etools.webtools.codebehind.java.nls.Messages;

/** The record action dialog: its title follows the action, and its choices are the page's data objects. */
public class WDORecordActionDialogTest {

	@Test
	public void titleFollowsActionAndItemsAreThePagesDataObjects() throws Exception {
		WDORecordActionDialog dialog = new WDORecordActionDialog();
		// Two useDataObject ids (customer and order) with a useDataList (orders) between them. The
		// expected list keeps page order and leaves out orders.
		final Document page = DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(new ByteArrayInputStream(
				"<html><wdo:useDataObject id='customer'/><p/><wdo:useDataList id='orders'/><wdo:useDataObject id='order'/></html>".getBytes()));
		// The node proxy answers only getOwnerDocument and the event proxy only getNode, which is
		// enough for fillItems to get from the action to the page; every other call returns null.
		final IDOMNode node = (IDOMNode) Proxy.newProxyInstance(getClass().getClassLoader(), new Class[] { IDOMNode.class },
				(p, m, a) -> m.getName().equals("getOwnerDocument") ? page : null);
		ITagEvent event = (ITagEvent) Proxy.newProxyInstance(getClass().getClassLoader(), new Class[] { ITagEvent.class },
				(p, m, a) -> m.getName().equals("getNode") ? node : null);

		// The anonymous subclass gives an action with a chosen id; the dialog's title is picked
		// from that id.
		SimpleTextInsertAction update = new SimpleTextInsertAction("wdo.update.record") {};
		update.setEvent(event);
		dialog.setAction(update);
		assertEquals(Messages.WDORecordActionDialog_Edit_Update_Record_Action_4, dialog.getTitle());
		dialog.fillItems();
		assertEquals(Arrays.asList("customer", "order"), dialog.items);
		// fillItems also sets the variable being chosen to recordName.
		assertEquals("recordName", dialog.getVarName());

		dialog.setAction(new SimpleTextInsertAction("wdo.delete.record") {});
		assertEquals(Messages.WDORecordActionDialog_Edit_Delete_Record_Action_2, dialog.getTitle());
		// A separate dialog checks that an unknown id gives no title.
		WDORecordActionDialog other = new WDORecordActionDialog();
		other.setAction(new SimpleTextInsertAction("wdo.other") {});
		assertNull(other.getTitle());
	}
}
