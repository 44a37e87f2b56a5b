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
 * This is the AccountDetailPortlet class.
 * 
 * One action is supported (accountDetails), which shows the details of a
 * single account. The first time the portlet renders, it shows the entry
 * page for the order Id. The "accountDetails" action, or an inbound
 * "OrderIDType" event, leads to the account details being retrieved and
 * displayed.
 */
public class AccountDetailPortlet extends GenericPortlet {

	/**
	 * JSP paths are built from this folder, then the markup name, then the file name; see
	 * getJspFilePath.
	 */
	public static final String JSP_FOLDER = "/_AccountDetail/jsp/"; //$NON-NLS-1$

	public static final String SESSION_BEAN = "AccountDetailPortletSessionBean"; //$NON-NLS-1$

	public static final String FORM_SUBMIT = "AccountDetailPortletFormSubmit"; //$NON-NLS-1$

	public static final String FORM_TEXT = "AccountDetailPortletFormText"; //$NON-NLS-1$

	private static final String PREFIX = ""; //$NON-NLS-1$

	public static final String ACTION_NAME = PREFIX + "actionName"; //$NON-NLS-1$

	public static final String ACCOUNT_DETAILS = PREFIX + "accountDetails"; // name of the action //$NON-NLS-1$

	public static final String ACCOUNT_ID_ENTRY = PREFIX + "orderIdEntry"; //$NON-NLS-1$

	public static final String ACCOUNT_ID = PREFIX + "orderId"; //$NON-NLS-1$

	public static final String ACCOUNT_DETAIL_BEAN = PREFIX + "accountDetailBean"; //$NON-NLS-1$

	public static final String ACTION_NAME_PARAM = "ACTION_NAME"; // name of param for action //$NON-NLS-1$

	// JSP names
	private static final String ENTRY_JSP = "AccountDetailEntry"; //$NON-NLS-1$
	private static final String VIEW_JSP = "AccountsView"; //$NON-NLS-1$
	private static final String ERROR_JSP = "AccountDetailError"; //$NON-NLS-1$

	/**
	 * Render parameter name that processEvent sets and doView reads; both sides must use this same
	 * constant.
	 */
	public static final String EVENT_STATUS = PREFIX;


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

		// Set before any JSP is included, so the included output goes out with the content type
		// the portal asked for.
		response.setContentType(request.getResponseContentType());

		// Obtain the portlet's session bean
		AccountDetailPortletSessionBean sessionBean = getSessionBean(request);
		// getSessionBean returns null only when the request has no portlet session; the portlet
		// then writes a notice and renders nothing else.
		if (sessionBean == null) {
			// no session
			response.getWriter().println("<b>NO PORTLET SESSION YET</b>");
			return;
		}

		// Perform "action" processing
		try {
			// Set by processAction and kept in the session, so once an action has run the entry
			// form is no longer chosen by the first branch.
			String action = (String) (request.getPortletSession()).getAttribute(ACTION_NAME);

			// Wire the portlet bean and retrieve the JSP we want to render
			AccountDetailBean adb = new AccountDetailBean();
			// A fresh bean is created on every render and handed to the JSP through this request
			// attribute.
			request.setAttribute(ACCOUNT_DETAIL_BEAN, adb);

			// Set only by processEvent; it arrives as a render parameter, not through the session.
			String resStatus = (String) request.getParameter(EVENT_STATUS);
			// The entry form is shown only when there is neither a stored action nor an event
			// status. The event test comes next, so an inbound OrderIDType event takes precedence
			// over a stored accountDetails action.
			if ((action == null) && (resStatus == null)) {
				// The first time the portlet is invoked, show the form
				PortletURL actionURL = ShippingUtils.createSimpleActionURL(ACCOUNT_DETAILS,response);
				adb.setActionURL(actionURL);
				getPortletContext().getRequestDispatcher(
						getJspFilePath(request, ENTRY_JSP)).include(
								request, response);

			} else if ((resStatus != null) && resStatus.equals("processedAccount")){
				PortletURL actionURL = ShippingUtils.createSimpleActionURL(ACCOUNT_DETAILS, response);
				adb.setActionURL(actionURL);

				// The order Id here is the render parameter set in processEvent, not the session
				// value.
				String accountId = (String) request.getParameter(ACCOUNT_ID);
				getPortletContext().log("AccountsPortlet - account id: "+accountId);
				// Retrieve the account record from the DB
				AccountDetail ad = ShippingDB.getAccountDetail(accountId);
				// A null lookup result selects the error page with a message instead of the view.
				if (ad != null) {
					adb.setAccountDetail(ad);
					// view the accounts
					getPortletContext().getRequestDispatcher(
							getJspFilePath(request, VIEW_JSP)).include(
									request, response);
				} else {
					adb.setErrorMessage("account Id " + accountId + " not found.");
					getPortletContext().getRequestDispatcher(
							getJspFilePath(request, ERROR_JSP)).include(
									request, response);
				}
			} else if (action != null && action.equals(ACCOUNT_DETAILS)) {

				// portlet url to invoke the ACCOUNT_DETAILS processAction method below
				PortletURL actionURL = ShippingUtils.createSimpleActionURL(ACCOUNT_DETAILS, response);
				adb.setActionURL(actionURL);

				// Get the accountId, and retrieve the account record from the DB
				String accountId = (String) request.getPortletSession().getAttribute(ACCOUNT_ID);
				getPortletContext().log("AccountsPortlet - account id: "+accountId);
				// Here the order Id comes from the session, where processAction stored the
				// submitted form value.
				AccountDetail ad = ShippingDB.getAccountDetail(accountId);
				if (ad != null) {
					adb.setAccountDetail(ad);
					// view the account records
					getPortletContext().getRequestDispatcher(
							getJspFilePath(request, VIEW_JSP)).include(
									request, response);
				} else {
					adb.setErrorMessage("account Id " + accountId + " not found.");
					getPortletContext().getRequestDispatcher(
							getJspFilePath(request, ERROR_JSP)).include(
									request, response);
				}
			
			}
		} catch (Exception exc) {
			// Any exception from the lookup or an include is only logged; the response keeps
			// whatever was written before the failure.
			getPortletContext().log("AccountsPortlet: An error occurred",exc);
		}
	}

	/**
	 * Based on the ACTION_NAME parameter of the request, sets the session
	 * attribute ACTION_NAME to one of the actions accountDetails or
	 * orderIdEntry. For accountDetails the submitted order Id is stored in
	 * the session as well.
	 *
	 * @see javax.portlet.GenericPortlet#processAction(javax.portlet.ActionRequest,
	 *      javax.portlet.ActionResponse)
	 */
	public void processAction(ActionRequest request, ActionResponse response)
	throws PortletException, IOException {

		getPortletContext().log("AccountsPortlet processAction entry");
		// A missing parameter becomes an empty string so the equals tests below cannot throw;
		// unrecognised names leave the session unchanged.
		String actionName = request.getParameter(ACTION_NAME_PARAM);
		if (actionName == null) {
			actionName = "";
		}

		//Check if last modified date is older and set it
		ShippingUtils.setLastModified(request);
		// setLastModified above runs for every action request, whether or not a branch below
		// matches.
		if (actionName.equals(ACCOUNT_DETAILS)) {

			request.getPortletSession().setAttribute(ACTION_NAME, ACCOUNT_DETAILS);
			// Stored as submitted; without an orderId parameter doView later looks up with a null
			// Id.
			request.getPortletSession().setAttribute(ACCOUNT_ID, request.getParameter(ACCOUNT_ID));

		} else if (actionName.equals(ACCOUNT_ID_ENTRY)) {
			request.getPortletSession().setAttribute(ACTION_NAME, ACCOUNT_ID_ENTRY);
		}

	}

	/**
	 * Returns the portlet's session bean, creating it if it is not yet in the session.
	 */
	private static AccountDetailPortletSessionBean getSessionBean(PortletRequest request) {

		// Obtains the portlet session
		PortletSession session = request.getPortletSession();
		if (session == null) {
			return null;
		}

		// Obtains the portlet bean
		AccountDetailPortletSessionBean sessionBean = (AccountDetailPortletSessionBean)session
		.getAttribute(SESSION_BEAN);
		// The first call in a session stores a new bean, so later calls return that same instance.
		if (sessionBean == null) {
			// Instantiates the bean if it is not yet in the session
			sessionBean = new AccountDetailPortletSessionBean();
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
		// A wps.markup request property overrides the content-type mapping. Example: no property
		// and text/html gives /_AccountDetail/jsp/html/AccountsView.jsp.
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
		// Only the WML content type maps to wml; every other type, including null, maps to html.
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
	
	/* (non-Javadoc)
	 * @see javax.portlet.Portlet#processEvent(javax.portlet.EventRequest, javax.portlet.EventResponse)
	 */
	public void processEvent(EventRequest request, EventResponse response)
			throws IOException, PortletException {
		// when processing an inbound event, always get an instance of the event to process
		Event ev = request.getEvent();
		
		// Other events, and OrderIDType events without a value, change no render parameters. The
		// value's toString becomes the order Id.
		if (ev.getName().equals("OrderIDType") && ev.getValue() != null){
			// mark the render request as a processed account event
			response.setRenderParameter(EVENT_STATUS, "processedAccount");
			// set the orderId param
			response.setRenderParameter(ACCOUNT_ID,ev.getValue().toString());
		}

	}

}
