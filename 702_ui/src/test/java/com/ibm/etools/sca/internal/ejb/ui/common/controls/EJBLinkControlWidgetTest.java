package com.ibm.etools.sca.internal.ejb.ui.common.controls;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import org.junit.Test;

/**
 * The EJB link field of the EJB binding page: "project.jar#Bean" is shown as project and bean
 * name, and the two fields are written back in that form (a bean without a project alone; a
 * project without a bean gives no link).
 */
public class EJBLinkControlWidgetTest {

	private final EJBLinkControlWidget widget = new EJBLinkControlWidget(null, null, null);

	@Test
	public void linkIsSplitIntoProjectAndBean() {
		assertArrayEquals(new String[] { "orders", "OrderBean" }, widget.split("orders.jar#OrderBean"));
		assertArrayEquals(new String[] { "", "OrderBean" }, widget.split("OrderBean"));
	}

	@Test
	public void fieldsAreCombinedIntoTheLink() {
		assertEquals("orders.jar#OrderBean", widget.combine(new String[] { "orders", "OrderBean" }));
		assertEquals("OrderBean", widget.combine(new String[] { " ", "OrderBean" }));
		assertEquals("", widget.combine(new String[] { "orders", "  " }));
	}
}
