package com.ibm.etools.portlet.jsr286;

import java.io.IOException;
import java.util.Calendar;
import java.util.GregorianCalendar;

import javax.portlet.ActionRequest;
import javax.portlet.ActionResponse;
import javax.portlet.GenericPortlet;
import javax.portlet.PortletException;
import javax.portlet.PortletRequest;
import javax.portlet.PortletSession;
import javax.portlet.PortletURL;
import javax.portlet.RenderRequest;
import javax.portlet.RenderResponse;

/**
 * This class implements the features of the OrdersPortlet portlet. It displays
 * the orders for a month. There are three screens, the initial month selector
 * (OrderMonthEntry), order information for a specified month (OrderMonthView)
 * and an error message (OrderMonthError).
 */
public class OrdersPortlet extends GenericPortlet {

	/** JSP folder name. */
	public static final String JSP_FOLDER = "/_OrdersPortlet/jsp/"; // JSP
	// folder
	// name

	/** The prefix for session attribute and action names. */
	private static final String PREFIX = "SHIPPING" + "ORDERS";

	/** The month variable name. */
	public static final String MONTH = PREFIX + "month";

	/** The action name variable name. */
	public static final String ACTION_NAME = PREFIX + "actionName";

	// JSP names

	/** The entry JSP name. */
	private static final String ENTRY_JSP = "OrderMonthEntry";

	/** The view JSP name. */
	private static final String VIEW_JSP = "OrderMonthView";


	/** The error JSP name. */
	private static final String ERROR_JSP = "OrderMonthError";


	/** The action name indicating display of orders for a month. */
	public static final String ORDERS_FOR_MONTH = PREFIX + "ordersForMonth";

	/** The action name indicating the month entry form is to be displayed. */
	public static final String MONTH_ENTRY = PREFIX + "monthEntry";

	/** The order month variable name. */
	public static final String ORDER_MONTH = "orderMonth";

	/** The order ID variable name. */
	public static final String ORDER_ID = "orderId";

	/** The customer ID variable name. */
	public static final String CUSTOMER_ID = "customerId";

	/** The order month bean variable name. */
	public static final String ORDER_MONTH_BEAN = PREFIX + "orderMonthBean";

	/** The default month variable name. */
	public static final String DEFAULTMONTH = PREFIX + "defaultMonth";

	/** The action name request parameter name */
	public static final String ACTION_NAME_PARAM = "ACTION_NAME";

	/** Array of months. All English, regardless of users locale. */
	private static final String[] monthString = { "January", "February",
			"March", "April", "May", "June", "July", "August", "September",
			"October", "November", "December" };

	/** Session bean name. */
	public static final String SESSION_BEAN = "OrdersPortletSessionBean";

	/** Form submit button id. */
	public static final String FORM_SUBMIT = "OrdersPortletFormSubmit";

	/** Form text field id. */
	public static final String FORM_TEXT = "OrdersPortletFormText";

	/*
	 * (non-Javadoc)
	 * 
	 * @see javax.portlet.GenericPortlet#init()
	 */
	public void init() throws PortletException {
		// Call superclass
		super.init();
	}

	/**
	 * Screen choice follows the session action. MONTH_ENTRY shows the month form. A missing action
	 * or ORDERS_FOR_MONTH shows the orders, so the first render lists the current month's orders
	 * rather than the form. Any other stored action renders nothing.
	 */
	public void doView(RenderRequest request, RenderResponse response)
			throws PortletException, IOException {
		getPortletContext().log("OrderMonthPortlet doView called");

		// Set content type
		response.setContentType(request.getResponseContentType());

		// Get session bean
		OrdersPortletSessionBean sessionBean = getSessionBean(request);
		if (sessionBean == null) {
			response.getWriter().println("<b>NO PORTLET SESSION YET</b>");
			return;
		}

		// Get action name
		String action = (String) request.getPortletSession()
				.getAttribute(ACTION_NAME);
		getPortletContext().log("OrderMonthPortlet action = " + action);

		// Create base bean
		OrderMonthBean omb = new OrderMonthBean();
		// Set before any include because the JSPs read the bean from this request attribute.
		request.setAttribute(ORDER_MONTH_BEAN, omb);

		// If entry action, then display entry page
		if (action != null && action.equals(MONTH_ENTRY)) {
			// Create action URL and set in bean
			PortletURL actionURL = ShippingUtils.createSimpleActionURL(
					ORDERS_FOR_MONTH, response);
			// The form posts ORDERS_FOR_MONTH, so submitting it leads back to the orders view.
			omb.setActionURL(actionURL);

			// Include entry JSP
			getPortletContext().getRequestDispatcher(
					getJspFilePath(request, ENTRY_JSP)).include(request,
					response);
		}
		// Else, if blank or orders for month action, then render view JSP
		else if (action == null || action.equals(ORDERS_FOR_MONTH)) {
			// Month resolution is shared with processAction, so render and action pick the month
			// by the same precedence.
			String month = getMonth(request);

			// Lookup orders for month in ShippingDB
			Order[] orderList = ShippingDB.getOrders(month);

			// Create action URL and set in bean
			PortletURL actionURL = ShippingUtils.createSimpleActionURL(
					ORDERS_FOR_MONTH, response);
			omb.setActionURL(actionURL);

			// Include view or error JSP
			if (orderList != null) {
				// Only a null array from ShippingDB takes the error path. An empty array still
				// renders the view.
				omb.setOrders(orderList);
				omb.setMonth(ShippingDB.normalizeMonth(month));

				// Include view JSP
				getPortletContext().getRequestDispatcher(
						getJspFilePath(request, VIEW_JSP)).include(request,
						response);
			} else {
				// Shows the month as resolved, before normalization.
				omb.setErrorMessage("No orders found for " + month + ".");

				// Include error JSP
				getPortletContext().getRequestDispatcher(
						getJspFilePath(request, ERROR_JSP)).include(request,
						response);
			}
		}
	}

	/**
	 * Return the OrdersPortlet session bean.
	 * 
	 * @param request
	 *            PortletRequest
	 * @return OrdersPortletSessionBean
	 */
	private static OrdersPortletSessionBean getSessionBean(
			PortletRequest request) {
		// Get portlet session. Return null if there is no session yet.
		PortletSession session = request.getPortletSession();
		// Null only if the request reports no session. After that the bean is created once and
		// reused from the session.
		if (session == null)
			return null;

		// Get session bean from session, create it if there is none
		OrdersPortletSessionBean sessionBean = (OrdersPortletSessionBean) session
				.getAttribute(SESSION_BEAN);
		if (sessionBean == null) {
			sessionBean = new OrdersPortletSessionBean();
			session.setAttribute(SESSION_BEAN, sessionBean);
		}
		return sessionBean;
	}

	/**
	 * Return the file path for the specified JSP file.
	 * 
	 * @param request
	 *            RenderRequest
	 * @param jspFile
	 *            String
	 * @return String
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
	 * Return the markup type based on the content type.
	 * 
	 * @param contentType
	 *            String
	 * @return String
	 */
	private static String getMarkup(String contentType) {
		// Check markup type of response and pick markup
		if ("text/vnd.wap.wml".equals(contentType))
			return "wml";
		else
			return "html";
	}

	/**
	 * Return the JSP file extension based on the markup type.
	 * 
	 * @param markupName
	 *            String
	 * @return String
	 */
	private static String getJspExtension(String markupName) {
		// Return extension of JSP file for markup
		return "jsp";
	}

	/**
	 * ACTION_NAME_PARAM must equal ShippingUtils.ACTION_NAME_PARAM, since the action URLs are
	 * built there with that parameter name.
	 */
	public void processAction(ActionRequest request, ActionResponse response)
			throws PortletException, IOException {
		// Get action name
		String actionName = request.getParameter(ACTION_NAME_PARAM);
		if (actionName == null)
			actionName = "";

		if (actionName.equals(ORDERS_FOR_MONTH)) {
			// The action and month are kept in the session, so later renders, which do not receive
			// this action's parameters, show the same month.
			request.getPortletSession().setAttribute(ACTION_NAME, ORDERS_FOR_MONTH);
			request.getPortletSession().setAttribute(MONTH, getMonth(request));
			 String order_id = request.getParameter("orderId");
			  if (order_id != null) {
				// Fires the OrderIDType event that OrderDetailPortlet.processEvent consumes.
				// Without an orderId parameter no event is sent.
				response.setEvent("OrderIDType", order_id);
			  }
			  String cust_id = request.getParameter("customerId");
			  if (cust_id != null) {
			    // Passes the customer ID to the render phase as CustomerIDType, only when one was
			    // submitted.
			    response.setRenderParameter("CustomerIDType", cust_id );
			  }
		}
		else if (actionName.equals(MONTH_ENTRY)) {
			// Only switches the screen. The stored month is kept for the next orders view.
			request.getPortletSession().setAttribute(ACTION_NAME, MONTH_ENTRY);
		}
	}

	/**
	 * Return the month for which order information should be displayed. This
	 * method uses a precedence order of: month request parameter, default
	 * month request parameter, month stored in the portlet session by a
	 * previous action, the current month.
	 * 
	 * @param request
	 *            PortletRequest
	 * @return String
	 */
	private String getMonth(PortletRequest request) {
		// Precedence is the MONTH request parameter (prefixed name), then the unprefixed
		// defaultMonth parameter, then the session month, then the current month. Blank or
		// whitespace-only values count as missing. The result is not checked against monthString,
		// so any text passes through.
		String rv = "";

		// First check form for month
		rv = request.getParameter(MONTH);     
		


		// Check default month request parameter
		if (isStringNullOrEmpty(rv)) {
			rv = request.getParameter("defaultMonth");

			// Check portlet session for month set by previous action
			if (isStringNullOrEmpty(rv)) {
				rv = (String) request.getPortletSession().getAttribute(MONTH);

				// Last resort, use the current month
				if (isStringNullOrEmpty(rv)) {
					Calendar calendar = new GregorianCalendar();
					// Calendar.MONTH is zero-based, matching the array order: in March get returns
					// 2 and monthString[2] is "March". The name is always English.
					rv = monthString[calendar.get(Calendar.MONTH)];
				}
			}
		}
		// Log result and return
		getPortletContext().log("OrderMonthPortlet getMonth rv = " + rv);
		return rv;
	}

	/**
	 * Returns true if the string is null or blank.
	 * 
	 * @param str
	 *            String
	 * @return boolean
	 */
	private boolean isStringNullOrEmpty(String str) {
		// Whitespace-only counts as empty, e.g. "  " gives true and "a" gives false.
		boolean rv = true;
		if (str != null && str.trim().length() > 0) {
			rv = false;
		}
		return rv;
	}
}
