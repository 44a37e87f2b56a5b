package com.ibm.etools.portlet.jsr286;

import java.io.IOException;

import javax.portlet.ActionRequest;
import javax.portlet.ActionResponse;
import javax.portlet.Event;
import javax.portlet.EventRequest;
import javax.portlet.EventResponse;
import javax.portlet.GenericPortlet;
import javax.portlet.PortletException;
import javax.portlet.PortletRequest;
import javax.portlet.PortletSession;
import javax.portlet.PortletURL;
import javax.portlet.RenderRequest;
import javax.portlet.RenderResponse;

/**
 * 
 * This class implements the features of the OrderDetailPortlet portlet. It
 * displays the order detail for the order ID that is entered by the user.
 * 
 * 
 */
public class OrderDetailPortlet extends GenericPortlet {

	/**
	 * JSPs are resolved as JSP_FOLDER + markup + "/" + name + ".jsp", so renaming this folder
	 * means moving every markup subfolder with it.
	 */
	public static final String JSP_FOLDER = "/_OrderDetailPortlet/jsp/"; // JSP
	// folder
	// name
	// FORM ID String constants
	public static final String SESSION_BEAN = "OrderDetailPortletSessionBean"; // Session
	// bean
	// name
	public static final String FORM_SUBMIT = "OrderDetailPortletFormSubmit"; // Form
	// submit
	// button
	public static final String FORM_TEXT = "OrderDetailPortletFormText"; // Form
	// text

	// Action, session and request attribute String constants
	private static final String PREFIX = "";
	public static final String ACTION_NAME = PREFIX + "actionName";
	/**
	 * Used both as the action name on generated action URLs and as the value stored under
	 * ACTION_NAME in the session, so doView and processAction must agree on it.
	 */
	public static final String ORDER_DETAILS = PREFIX + "orderDetails";
	public static final String ORDER_ID_ENTRY = PREFIX + "orderIdEntry";
	public static final String ORDER_ID = PREFIX + "orderId";
	public static final String ORDER_DETAIL_BEAN = PREFIX + "orderDetailBean";
	public static final String ORDER_DETAIL = PREFIX + "orderDetail";
	public static final String TRACKING_ID = PREFIX + "trackingId";
	public static final String ACTION_NAME_PARAM = PREFIX + "ACTION_NAME";
	/**
	 * Render parameter name that processEvent sets to "processed". doView tests it before the
	 * session action, so an event-driven render wins over a stored action.
	 */
	public static final String EVENT_STATUS = PREFIX ;

	// JSP names
	private static final String ENTRY_JSP = PREFIX + "OrderDetailEntry";
	private static final String VIEW_JSP = PREFIX + "OrderDetailView";
	private static final String ERROR_JSP = PREFIX + "OrderDetailError";

	@Override
	public void init() throws PortletException {
		super.init();
	}

	/**
	 * Picks one of three screens. With no session action and no event status it shows the entry
	 * form. After an OrderIDType event it looks up the order from the render parameter. Otherwise
	 * it looks up the ID that processAction stored in the session. Each lookup renders the view
	 * JSP when found and the error JSP when not.
	 */
	public void doView(RenderRequest request, RenderResponse response)
			throws PortletException, IOException {
		// Set content type
		response.setContentType(request.getResponseContentType());

		// Get session bean
		OrderDetailPortletSessionBean sessionBean = getSessionBean(request);
		if (sessionBean == null) {
			response.getWriter().println("<b>NO PORTLET SESSION YET</b>");
			return;
		}

		// Create base bean
		OrderDetailBean odb = new OrderDetailBean();
		// Set before any include because every JSP reads the bean from this request attribute.
		request.setAttribute(ORDER_DETAIL_BEAN, odb);

		// Get action name
		String action = (String) request.getPortletSession()
		.getAttribute(ACTION_NAME);
		
		String resStatus = request.getParameter(EVENT_STATUS);

		// If there is no action and no event status, then display entry JSP
		if (resStatus == null && action == null) {
			// Create action URL and set in bean
			PortletURL actionURL = ShippingUtils
					.createSimpleActionURL(ORDER_DETAILS, response);
			odb.setActionURL(actionURL);

			// Include entry JSP
			getPortletContext().getRequestDispatcher(
					getJspFilePath(request, ENTRY_JSP)).include(request,
					response);
		}else if (resStatus != null && resStatus.length() > 0
				&& resStatus.equals("processed"))
		{
			// Same parameter name that processEvent fills from the event value.
			String orderId = request.getParameter("orderId");
			OrderDetail od = ShippingDB.getOrderDetail(orderId);
			// Create action URL and set in bean
			PortletURL actionURL = ShippingUtils
					.createSimpleActionURL(ORDER_DETAILS, response);
			odb.setActionURL(actionURL);

			// Include view or error JSP
			if (od != null) {
				odb.setOrderDetail(od);
				// Include view JSP
				getPortletContext().getRequestDispatcher(
						getJspFilePath(request, VIEW_JSP)).include(request,
						response);
			} else {
				odb.setErrorMessage("Order Id " + orderId + " not found.");
				// Include error JSP
				getPortletContext().getRequestDispatcher(
						getJspFilePath(request, ERROR_JSP)).include(request,
						response);
			}
		}
		// Else, if OrderDetail, then render OrderDetail JSP
		else if (action.equals(ORDER_DETAILS)) {

			// processAction stores ORDER_DETAILS as the action only together with ORDER_ID, so
			// this is the last ID it accepted.
			String orderId = (String) request.getPortletSession()
					.getAttribute(ORDER_ID);

			// Get order detail from ShippingDB
			OrderDetail od = ShippingDB.getOrderDetail(orderId);

			// Create action URL and set in bean
			PortletURL actionURL = ShippingUtils
					.createSimpleActionURL(ORDER_DETAILS, response);
			odb.setActionURL(actionURL);

			// Include view or error JSP
			if (od != null) {
				odb.setOrderDetail(od);
				// Include view JSP
				getPortletContext().getRequestDispatcher(
						getJspFilePath(request, VIEW_JSP)).include(request,
						response);
			} else {
				odb.setErrorMessage("Order Id " + orderId + " not found.");
				// Include error JSP
				getPortletContext().getRequestDispatcher(
						getJspFilePath(request, ERROR_JSP)).include(request,
						response);
			}
		}
	}

	/**
	 * Only ORDER_DETAILS and ORDER_ID_ENTRY change session state. Any other or missing action name
	 * only refreshes the last-modified time.
	 */
	public void processAction(ActionRequest request, ActionResponse response)
			throws PortletException, IOException {
		getPortletContext().log("OrderDetail processAction called");

		// Get action name
		String actionName = request.getParameter(ACTION_NAME_PARAM);
		// Defaulting to empty lets the equals checks below run without a null test.
		if (actionName == null)
			actionName = "";
		getPortletContext().log(
				"OrderDetail processAction, actionName = " + actionName);

		// Set the last modified date in the portlet session
		ShippingUtils.setLastModified(request);

		if (actionName.equals(ORDER_DETAILS)) {
			String orderId = request.getParameter(ORDER_ID);
			getPortletContext().log(
					"OrderDetail processAction, orderId from request = "
							+ orderId);
			// A request without an order ID reuses the ID kept in the session, so resubmitting
			// re-renders the previous order.
			if (orderId == null) {
				orderId = (String) request.getPortletSession().getAttribute(
						ORDER_ID);
			}
			// If neither source has an ID, the session action and ID are left unchanged.
			if (orderId != null) {
				request.getPortletSession().setAttribute(ACTION_NAME,
						ORDER_DETAILS);
				request.getPortletSession().setAttribute(ORDER_ID, orderId);
				// Get order detail from ShippingDB
				OrderDetail od = ShippingDB.getOrderDetail(orderId);
				if (od != null) {
					// Set order detail in the portlet session
					request.getPortletSession().setAttribute(ORDER_DETAIL, od);
					// Passes the tracking ID to the render phase as TrackingIDType. It is set only
					// when the order exists.
					response.setRenderParameter("TrackingIDType", od.getTrackingId());
					getPortletContext()
							.log(
									"OrderDetail processAction ActionName is OrderDetail. TrackingId="
											+ od.getTrackingId());
				}
			}
		} else if (actionName.equals(ORDER_ID_ENTRY)) {
			request.getPortletSession().setAttribute(ACTION_NAME,
					ORDER_ID_ENTRY);
		}
	}

	/**
	 * Returns null only when the request reports no portlet session. Otherwise the bean is created
	 * on first use and stored, so later calls get the same instance.
	 */
	private static OrderDetailPortletSessionBean getSessionBean(
			PortletRequest request) {
		// Get portlet session. Return if there is no session yet.
		PortletSession session = request.getPortletSession();
		if (session == null)
			return null;

		// Get session bean from session, create it if there is none
		OrderDetailPortletSessionBean sessionBean = (OrderDetailPortletSessionBean) session
				.getAttribute(SESSION_BEAN);
		if (sessionBean == null) {
			sessionBean = new OrderDetailPortletSessionBean();
			session.setAttribute(SESSION_BEAN, sessionBean);
		}
		return sessionBean;
	}

	/**
	 * Markup comes from the wps.markup request property when present, else from the content type.
	 * The result is the folder, then the markup, then name + ".jsp", e.g. "html/<name>.jsp" for
	 * plain HTML.
	 */
	private static String getJspFilePath(RenderRequest request, String jspFile) {
		// Check if markup type is defined for request
		String markup = request.getProperty("wps.markup");
		if (markup == null) {
			// If markup type not defined, find markup name for content type
			markup = getMarkup(request.getResponseContentType());
		}

		// Find extension for markup
		String extension = getJspExtension(markup);

		// Return JSP path
		return JSP_FOLDER + markup + "/" + jspFile + "." + extension;
	}

	/**
	 * Only text/vnd.wap.wml maps to wml. Any other type, including null, falls back to html.
	 */
	private static String getMarkup(String contentType) {
		// Check markup type of response and pick markup
		if ("text/vnd.wap.wml".equals(contentType))
			return "wml";
		else
			return "html";
	}

	/**
	 * The markup name is ignored; every markup uses the .jsp extension.
	 */
	private static String getJspExtension(String markupName) {
		// Return extension of JSP file for markup
		return "jsp";
	}

	/**
	 * Handles only the OrderIDType event that OrdersPortlet.processAction fires with an order ID.
	 * Other events, or a null value, leave the render parameters unset.
	 */
	public void processEvent(EventRequest request, EventResponse response)
	  		throws IOException, PortletException {
		
	  	Event ev = request.getEvent();
	  	
	  	if (ev != null && ev.getName().equals("OrderIDType")
	  			&& ev.getValue() != null) { // Understand and can process the event


	  		// Both render parameters are needed so the next doView takes the event branch and
	  		// looks up this ID.
	  		response.setRenderParameter(EVENT_STATUS, "processed");
			response.setRenderParameter("orderId", ev.getValue().toString());

			// Get order detail from ShippingDB
			OrderDetail od = ShippingDB.getOrderDetail(ev.getValue().toString());
			// doView repeats the lookup from the orderId parameter, so this one only feeds the
			// session attribute and TrackingIDType.
			if (od != null) {
				// Set order detail in the portlet session
				request.getPortletSession().setAttribute(ORDER_DETAIL, od);
				response.setRenderParameter("TrackingIDType", od.getTrackingId());
			}
	  	}
	  }
	
}
