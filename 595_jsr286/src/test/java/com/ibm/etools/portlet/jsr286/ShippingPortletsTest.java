/*
 * Drives the shipping portlets through a fake Portal. Each test makes a portlet with portal.init
 * and puts request parameters in portal.params. It then runs an action, event or render and checks
 * what the portlet left on the portal: events, render parameters, session values, request
 * attributes and the JSP path it included. The order reaches the detail portlet only through the
 * event name and value set on the portal by hand, so the first test runs in this order: action,
 * render, event, render.
 */
package com.ibm.etools.portlet.jsr286;

import static org.junit.Assert.*;

import javax.portlet.ActionRequest;
import javax.portlet.ActionResponse;
import javax.portlet.EventRequest;
import javax.portlet.EventResponse;
import javax.portlet.RenderRequest;
import javax.portlet.RenderResponse;

import org.junit.Test;

public class ShippingPortletsTest {

	/**
	 * JUnit makes a new test instance for each test method, so each test gets its own portal and
	 * no params, events or attributes carry over.
	 */
	private final Portal portal = new Portal();

	private void action(javax.portlet.GenericPortlet p) throws Exception {
		// One action phase; its outcome is read afterwards from the portal's events, renderParams
		// and session, since processAction returns nothing.
		p.processAction(portal.make(ActionRequest.class, null), portal.make(ActionResponse.class, null));
	}

	private void view(javax.portlet.GenericPortlet p) throws Exception {
		p.render(portal.make(RenderRequest.class, null), portal.make(RenderResponse.class, null));
	}

	/** A user picks an order in the month list; the order detail portlet shows it through the event. */
	@Test
	public void orderChosenInListIsShownByDetailPortlet() throws Exception {
		OrdersPortlet orders = portal.init(new OrdersPortlet());
		// The action name, the month on show and the row the user chose (order 1002 of customer
		// C200).
		portal.params.put("ACTION_NAME", OrdersPortlet.ORDERS_FOR_MONTH);
		portal.params.put(OrdersPortlet.MONTH, "january");
		portal.params.put("orderId", "1002");
		portal.params.put("customerId", "C200");
		action(orders);

		// The chosen order leaves as an "OrderIDType" event, the customer as a "CustomerIDType"
		// render parameter, and the month stays in the session.
		assertEquals("1002", portal.events.get("OrderIDType"));
		assertEquals("C200", portal.renderParams.get("CustomerIDType"));
		assertEquals("january", portal.session.get(OrdersPortlet.MONTH));

		portal.next();
		view(orders);
		assertEquals("/_OrdersPortlet/jsp/html/OrderMonthView.jsp", portal.included);
		OrderMonthBean omb = (OrderMonthBean) portal.attributes.get(OrdersPortlet.ORDER_MONTH_BEAN);
		// The month comes back capitalized ("january" in, "January" out) with the two January
		// orders.
		assertEquals("January", omb.getMonth());
		assertEquals(2, omb.getOrders().length);

		OrderDetailPortlet detail = portal.init(new OrderDetailPortlet());
		// These mirror the event the orders action raised above, for delivery to the detail
		// portlet.
		portal.eventName = "OrderIDType";
		portal.eventValue = "1002";
		detail.processEvent(portal.make(EventRequest.class, null), portal.make(EventResponse.class, null));
		// Order 1002 leads to tracking id T9002, passed on as a render parameter.
		assertEquals("T9002", portal.renderParams.get("TrackingIDType"));

		portal.next();
		view(detail);
		assertEquals("/_OrderDetailPortlet/jsp/html/OrderDetailView.jsp", portal.included);
		OrderDetailBean odb = (OrderDetailBean) portal.attributes.get(OrderDetailPortlet.ORDER_DETAIL_BEAN);
		assertEquals("P-310", odb.getOrderDetail().getPartNo());
	}

	@Test
	public void unknownMonthShowsErrorPage() throws Exception {
		OrdersPortlet orders = portal.init(new OrdersPortlet());
		// No action runs here, so the render works from the defaultMonth parameter alone; an
		// unknown month gives the error page and a message that names it.
		portal.params.put("defaultMonth", "Smarch");
		view(orders);
		assertEquals("/_OrdersPortlet/jsp/html/OrderMonthError.jsp", portal.included);
		OrderMonthBean omb = (OrderMonthBean) portal.attributes.get(OrdersPortlet.ORDER_MONTH_BEAN);
		assertEquals("No orders found for Smarch.", omb.getErrorMessage());
	}

	@Test
	public void routeOfShipmentWithoutSegmentsIsAnError() throws Exception {
		TrackingPortlet tracking = portal.init(new TrackingPortlet());
		portal.params.put("ACTION_NAME", TrackingPortlet.ROUTING_DETAILS);
		// T9003 is the shipment without segments: the action itself passes, and only the render
		// shows the error page with that id in its message.
		portal.params.put(TrackingPortlet.TRACKING_ID, "T9003");
		action(tracking);

		portal.next();
		view(tracking);
		assertEquals("/_TrackingPortlet/jsp/html/TrackingDetailError.jsp", portal.included);
		TrackingDetailBean tdb = (TrackingDetailBean) portal.attributes.get(TrackingPortlet.TRACKING_DETAIL_BEAN);
		assertEquals("Route for tracking Id T9003 not found.", tdb.getErrorMessage());
	}

	@Test
	public void detailWithoutActionOrEventShowsEntryForm() throws Exception {
		OrderDetailPortlet detail = portal.init(new OrderDetailPortlet());
		// With no parameters, action or event, the detail portlet renders its entry form.
		view(detail);
		assertEquals("/_OrderDetailPortlet/jsp/html/OrderDetailEntry.jsp", portal.included);
	}
}
