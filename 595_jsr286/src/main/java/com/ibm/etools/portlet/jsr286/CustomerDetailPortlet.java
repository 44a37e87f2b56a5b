package com.ibm.etools.portlet.jsr286;

import java.io.IOException;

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
 * This is the CustomerDetailPortlet class.
 * 
 * The customerDetails action shows the details of a single Customer. The
 * first time the portlet renders, it shows the entry page for the Customer
 * Id. The "customerDetails" action, or a "CustomerIDType" parameter, leads
 * to the customer details being retrieved and displayed.
 */
public class CustomerDetailPortlet extends GenericPortlet {

	/**
	 * JSP paths are built from this folder, then the markup name, then the file name; see
	 * getJspFilePath.
	 */
	public static final String JSP_FOLDER = "/_CustomerDetailPortlet/jsp/"; //$NON-NLS-1$

	public static final String SESSION_BEAN = "CustomerDetailPortletSessionBean"; //$NON-NLS-1$

	public static final String FORM_SUBMIT = "CustomerDetailPortletFormSubmit"; //$NON-NLS-1$

	public static final String FORM_TEXT = "CustomerDetailPortletFormText"; //$NON-NLS-1$

	private static final String PREFIX = ""; //$NON-NLS-1$

	public static final String ACTION_NAME = PREFIX + "actionName"; //$NON-NLS-1$

	public static final String CUSTOMER_DETAILS = PREFIX + "customerDetails"; // name of the action //$NON-NLS-1$

	public static final String CUSTOMER_DETAILS_BY_NAME = PREFIX + "customerDetailsByName"; // name of the action //$NON-NLS-1$

	public static final String CUSTOMER_ID_ENTRY = PREFIX + "customerIdEntry"; //$NON-NLS-1$

	public static final String CUSTOMER_ID = PREFIX + "customerId"; //$NON-NLS-1$

	public static final String CUSTOMER_NAME = PREFIX + "customerName"; //$NON-NLS-1$

	public static final String CUSTOMER_DETAIL_BEAN = PREFIX + "customerDetailBean"; //$NON-NLS-1$

	public static final String ACTION_NAME_PARAM = "ACTION_NAME"; // name of param for action //$NON-NLS-1$

	public static final String EVENT_STATUS = PREFIX;

	// JSP names
	private static final String ENTRY_JSP = "CustomerDetailEntry"; //$NON-NLS-1$
	private static final String VIEW_JSP = "CustomerView"; //$NON-NLS-1$
	private static final String ERROR_JSP = "CustomerDetailError"; //$NON-NLS-1$

	@Override
	public void init() throws PortletException {
		super.init();
	}

	/**
	 * Serve up the view.
	 * 
	 * @see javax.portlet.GenericPortlet#doView(javax.portlet.RenderRequest, 
	 *      javax.portlet.RenderResponse)
	 */
	public void doView(RenderRequest request, RenderResponse response)
	throws PortletException, IOException {

		// Set before any JSP is included, so the included output goes out with the requested
		// content type.
		response.setContentType(request.getResponseContentType());

		// Obtain the portlet's session bean
		CustomerDetailPortletSessionBean sessionBean = getSessionBean(request);
		// getSessionBean returns null only without a portlet session; a notice is written and
		// nothing else renders.
		if (sessionBean == null) {
			// no session
			response.getWriter().println("<b>NO PORTLET SESSION YET</b>");
			return;
		}

		// Perform "action" processing

		// Wire the portlet bean and retrieve the JSP we want to render
		CustomerDetailBean cdb = new CustomerDetailBean();
		// A fresh bean per render, passed to the JSP as a request attribute. Exceptions from the
		// lookups or includes below are not caught here and reach the portlet container.
		request.setAttribute(CUSTOMER_DETAIL_BEAN, cdb);

		// retrieve the action applied to this portlet
		String action = (String)request.getPortletSession().getAttribute(ACTION_NAME);
		// The CustomerIDType parameter is honoured only while no action is stored in the session;
		// after any action it is ignored.
		if ((action == null) && (request.getParameter("CustomerIDType") != null)) {

			// A customer id was passed in the CustomerIDType parameter
			PortletURL actionURL = ShippingUtils.createSimpleActionURL(CUSTOMER_DETAILS, response);
			cdb.setActionURL(actionURL);

			// Get the customerId, and retrieve the customer record from the DB
			String customerId = request.getParameter("CustomerIDType");
			// The parameter value is used as the customer Id as is; a lookup miss leads to the
			// error page.
			CustomerDetail cd = ShippingDB.getCustomerDetail(customerId);
			if (cd != null) {
				cdb.setCustomerDetail(cd);
				// view the customers
				getPortletContext().getRequestDispatcher(
						getJspFilePath(request, VIEW_JSP)).include(
								request, response);
			} else {
				cdb.setErrorMessage("Customer Id " + customerId + " not found.");
				getPortletContext().getRequestDispatcher(
						getJspFilePath(request, ERROR_JSP)).include(
								request, response);
			}
		} else if (action != null && action.equals(CUSTOMER_DETAILS)) {

			// portlet url to invoke the CUSTOMER_DETAILS processAction method below
			PortletURL actionURL = ShippingUtils.createSimpleActionURL(CUSTOMER_DETAILS, response);
			cdb.setActionURL(actionURL);

			// Get the customerId, and retrieve the customer record from the DB
			String customerId = (String) request.getPortletSession().getAttribute(CUSTOMER_ID);
			// The customer Id comes from the session, stored by processAction from the submitted
			// form; it is null if the form sent none.
			CustomerDetail cd = ShippingDB.getCustomerDetail(customerId);
			if (cd != null) {
				cdb.setCustomerDetail(cd);
				// view the customers
				getPortletContext().getRequestDispatcher(
						getJspFilePath(request, VIEW_JSP)).include(
								request, response);
			} else {
				cdb.setErrorMessage("Customer Id " + customerId + " not found.");
				getPortletContext().getRequestDispatcher(
						getJspFilePath(request, ERROR_JSP)).include(
								request, response);
			}
		} else if (action == null) {
			// The first time the portlet is invoked, show the form
			PortletURL actionURL = ShippingUtils.createSimpleActionURL(CUSTOMER_DETAILS, response);
			// Reached only with no stored action and no CustomerIDType parameter.
			cdb.setActionURL(actionURL);
			getPortletContext().getRequestDispatcher(
					getJspFilePath(request, ENTRY_JSP)).include(
							request, response);

		}
	}

	/**
	 * Based on the ACTION_NAME parameter of the request, sets the session
	 * attribute ACTION_NAME to one of the actions customerDetails, or
	 * customerDetailsByName, or customerIdEntry. For customerDetails the
	 * submitted customer Id is stored in the session, for
	 * customerDetailsByName the submitted customer name.
	 *
	 * @see javax.portlet.GenericPortlet#processAction(javax.portlet.ActionRequest,
	 *      javax.portlet.ActionResponse)
	 */
	public void processAction(ActionRequest request, ActionResponse response)
	throws PortletException, IOException {

		// A missing parameter becomes an empty string so the equals tests cannot throw;
		// unrecognised names leave the session unchanged.
		String actionName = request.getParameter(ACTION_NAME_PARAM);
		if (actionName == null) {
			actionName = "";
		}

		//Check if last modified date is older and set it
		ShippingUtils.setLastModified(request);
		// setLastModified above runs for every action request, whether or not a branch matches.
		if (actionName.equals(CUSTOMER_DETAILS)) {

			request.getPortletSession().setAttribute(ACTION_NAME, CUSTOMER_DETAILS);
			request.getPortletSession().setAttribute(CUSTOMER_ID, request.getParameter(CUSTOMER_ID));

		} else if (actionName.equals(CUSTOMER_DETAILS_BY_NAME)){

			request.getPortletSession().setAttribute(ACTION_NAME, CUSTOMER_DETAILS_BY_NAME);
			// The submitted name is stored as given alongside the action.
			request.getPortletSession().setAttribute(CUSTOMER_NAME, request.getParameter(CUSTOMER_NAME));

		} else if (actionName.equals(CUSTOMER_ID_ENTRY)) {
			request.getPortletSession().setAttribute(ACTION_NAME, CUSTOMER_ID_ENTRY);
		}



	}

	/**
	 * Returns the portlet's session bean, creating it if it is not yet in the session.
	 */
	private static CustomerDetailPortletSessionBean getSessionBean(PortletRequest request) {

		// Obtains the portlet session
		PortletSession session = request.getPortletSession();
		if (session == null) {
			return null;
		}

		// Obtains the portlet bean
		CustomerDetailPortletSessionBean sessionBean = (CustomerDetailPortletSessionBean)session
		.getAttribute(SESSION_BEAN);
		// The first call in a session stores a new bean, so later calls return that same instance.
		if (sessionBean == null) {
			// Instantiates the bean if it is not yet in the session
			sessionBean = new CustomerDetailPortletSessionBean();
			session.setAttribute(SESSION_BEAN, sessionBean);
		}

		return sessionBean;
	}

	/**
	 * Returns the context-relative path to the specified JSP.
	 * @param request the portlet request
	 * @param jspFile the jsp filename (without the .jsp extension)
	 * @return the context-relative path
	 */
	private static String getJspFilePath(RenderRequest request, String jspFile) {
		// A wps.markup property overrides the content-type mapping. Example: no property and
		// text/html gives /_CustomerDetailPortlet/jsp/html/CustomerView.jsp.
		String markup = request.getProperty("wps.markup");
		if (markup == null)
			markup = getMarkup(request.getResponseContentType());
		return JSP_FOLDER + markup + "/" + jspFile + "." + getJspExtension(markup); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$  //$NON-NLS-4$
	}

	/**
	 * Returns the markup name for the response's content type.
	 * @param contentType
	 * @return String
	 */ 
	private static String getMarkup(String contentType) {
		// Only the WML content type maps to wml; any other type, including null, maps to html.
		if ("text/vnd.wap.wml".equals(contentType))
			return "wml"; //$NON-NLS-1$
		else
			return "html"; //$NON-NLS-1$
	}

	/**
	 * Returns the file extension used for JSPs of the specified markup type
	 * @param markupName
	 * @return String
	 */ 
	private static String getJspExtension(String markupName) {
		// The markup name is ignored; every markup uses the jsp extension.
		return "jsp"; //$NON-NLS-1$
	}

}
