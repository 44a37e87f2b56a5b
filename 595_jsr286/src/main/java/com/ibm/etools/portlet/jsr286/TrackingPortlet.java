/*
 * Lets a user look up a shipment by tracking id and view its tracking or routing details.
 * processAction stores the chosen action and tracking id in the portlet session, stores the
 * customer name when the id is found, and clears the "TrackingIDType" render parameter. doView
 * then uses a non-empty "TrackingIDType" render parameter if one is present, and otherwise the
 * stored session action. It looks the detail up in ShippingDB and includes one of four JSPs. A
 * TrackingDetailBean set as a request attribute carries the detail, action URLs and error text to
 * that JSP, whose path depends on the request's markup type.
 */
package com.ibm.etools.portlet.jsr286;

import java.io.IOException;
import java.io.PrintWriter;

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
 * A sample portlet based on GenericPortlet
 */
public class TrackingPortlet extends GenericPortlet {

	/**
	 * Root of every JSP path built by getJspFilePath, for example
	 * "/_TrackingPortlet/jsp/html/TrackingView.jsp".
	 */
	public static final String JSP_FOLDER = "/_TrackingPortlet/jsp/"; //$NON-NLS-1$

	public static final String SESSION_BEAN = "TrackingPortletSessionBean"; //$NON-NLS-1$

	public static final String FORM_SUBMIT = "TrackingPortletFormSubmit"; //$NON-NLS-1$

	public static final String FORM_TEXT = "TrackingPortletFormText"; //$NON-NLS-1$

	private static final String PREFIX = "";
	
	/**
	 * ACTION_NAME and TRACKING_ID are session attribute keys. TRACKING_DETAILS, ROUTING_DETAILS
	 * and TRACKING_ID_ENTRY are the action values compared in processAction and doView.
	 * TRACKING_ID is also read as a request parameter.
	 */
	public static final String ACTION_NAME = PREFIX+"actionName";
	public static final String TRACKING_DETAILS = PREFIX+"trackingDetails";
	public static final String ROUTING_DETAILS = PREFIX+"routingDetails";
	public static final String TRACKING_ID_ENTRY = PREFIX+"trackingIdEntry";
	public static final String TRACKING_ID = "trackingId";
	public static final String TRACKING_DETAIL_BEAN = "trackingDetailBean";
	public static final String CUSTOMER_NAME = "customerName";
	/**
	 * Request parameter that processAction reads to pick a branch; it is distinct from
	 * ACTION_NAME, which is the session key holding the result.
	 */
	public static final String ACTION_NAME_PARAM = "ACTION_NAME";

	/**
	 * Base names that getJspFilePath joins with the folder, markup and extension.
	 */
	private static final String ENTRY_JSP = "TrackingDetailEntry";
	private static final String VIEW_JSP = "TrackingView";
	private static final String ERROR_JSP = "TrackingDetailError";
	private static final String ROUTING_VIEW_JSP = "RoutingView";
	/*
	 * (non-Java-doc)
	 * 
	 * @see javax.portlet.GenericPortlet#GenericPortlet()
	 */
	public TrackingPortlet() {
		super();
	}

	/*
	 * (non-Java-doc)
	 * 
	 * @see javax.portlet.GenericPortlet#init()
	 */
	public void init() throws PortletException {
		super.init();
	}

	/*
	 * (non-Java-doc)
	 * 
	 * @see javax.portlet.Portlet#doView(RenderRequest, RenderResponse)
	 */
	public void doView(RenderRequest request, RenderResponse response)
			throws PortletException, IOException {

		// Set the MIME type for the render response
		response.setContentType(request.getResponseContentType());

		// Check if portlet session exists
		TrackingPortletSessionBean sessionBean = getSessionBean(request);
		// getSessionBean returns null only when the request has no portlet session; in that case a
		// notice is written and no JSP is included.
		if (sessionBean == null) {
			// No portlet session -> ready to create
			// the initial portlet session
			PrintWriter out = response.getWriter();
			out.println("<b>NO PORTLET SESSION YET</b>"); //$NON-NLS-1$
			return;
		}

		// Set by processAction, and stays in the session across renders until a later action
		// replaces it.
		String action = (String)request.getPortletSession().getAttribute(ACTION_NAME);
		// A non-empty render parameter takes precedence over the session action. Each of the three
		// known actions clears this parameter to "", so after them the session branch is used.
		String renderParam = request.getParameter("TrackingIDType");
	    
	    // A new bean is made on every render and set as a request attribute before any include, so
	    // each JSP can read it.
	    TrackingDetailBean tdb = new TrackingDetailBean();
	    request.setAttribute(TRACKING_DETAIL_BEAN, tdb);
	    
	    if(renderParam != null && renderParam.length()>0){	  
			// Both URLs are set so the included page can trigger either the tracking or the
			// routing action.
			PortletURL actionURL = ShippingUtils.createSimpleActionURL(TRACKING_DETAILS, response);
			tdb.setActionURL(actionURL);
			PortletURL rdActionURL = ShippingUtils.createSimpleActionURL(ROUTING_DETAILS, response);
			tdb.setRoutingDetailActionURL(rdActionURL);
	    	getPortletContext().log("TrackingPortlet doView: Tracking id Render Param: "+renderParam);
	    	TrackingDetail td = ShippingDB.getTrackingDetail(renderParam);
			if(td != null){
				tdb.setTrackingDetail(td);
				getPortletContext().getRequestDispatcher(getJspFilePath(request, VIEW_JSP)).include(
						request, response);	
			}
			else{
				tdb.setErrorMessage("Tracking Id "+renderParam+" not found.");
				getPortletContext().getRequestDispatcher(getJspFilePath(request, ERROR_JSP)).include(
						request, response);		
			}
			
	    }
	    else if(action != null && (action.equals(TRACKING_DETAILS) || action.equals(ROUTING_DETAILS))){
			// Unlike the render-parameter branch, this one takes the tracking id from the session,
			// where processAction stored it.
			PortletURL actionURL = ShippingUtils.createSimpleActionURL(TRACKING_DETAILS, response);
			tdb.setActionURL(actionURL);
			PortletURL rdActionURL = ShippingUtils.createSimpleActionURL(ROUTING_DETAILS, response);
			tdb.setRoutingDetailActionURL(rdActionURL);
			
			String trackingId = (String)request.getPortletSession().getAttribute(TRACKING_ID);
			getPortletContext().log("TrackingPortlet doView: Tracking id: "+trackingId);
			TrackingDetail td = ShippingDB.getTrackingDetail(trackingId);
			if(td != null){
				tdb.setTrackingDetail(td);
				if(action.equals(TRACKING_DETAILS)){
					getPortletContext().getRequestDispatcher(getJspFilePath(request, VIEW_JSP)).include(
							request, response);					
				}
				else if(action.equals(ROUTING_DETAILS)){		
					// The routing view is shown only when route segments exist; otherwise the
					// error page explains that no route was found.
					if(td.getRouteSegments() != null){
						getPortletContext().getRequestDispatcher(getJspFilePath(request, ROUTING_VIEW_JSP)).include(
								request, response);						
					}
					else{
						tdb.setErrorMessage("Route for tracking Id "+trackingId+" not found.");
						getPortletContext().getRequestDispatcher(getJspFilePath(request, ERROR_JSP)).include(
								request, response);								
					}
				}

			}
			else{
				tdb.setErrorMessage("Tracking Id "+trackingId+" not found.");
				getPortletContext().getRequestDispatcher(getJspFilePath(request, ERROR_JSP)).include(
						request, response);		
			}
	    }
		else{
			// Reached when there is no render parameter and the session action is null,
			// TRACKING_ID_ENTRY or any other value, so the entry form is shown with only the
			// tracking action URL.
			PortletURL actionURL = ShippingUtils.createSimpleActionURL(TRACKING_DETAILS, response);
			tdb.setActionURL(actionURL);

			getPortletContext().getRequestDispatcher(getJspFilePath(request, ENTRY_JSP)).include(
					request, response);				
		}
	}

	/*
	 * (non-Java-doc)
	 * 
	 * @see javax.portlet.Portlet#processAction(ActionRequest, ActionResponse)
	 */
	public void processAction(ActionRequest request, ActionResponse response)
			throws PortletException, IOException {
		getPortletContext().log("TrackingPortlet processAction entry");		
		String actionName = request.getParameter(ACTION_NAME_PARAM);
		// A missing parameter becomes "", so the equals checks below cannot throw; no branch then
		// matches, and the session is left unchanged.
		if(actionName == null) {
			actionName = "";
		}		
		ShippingUtils.setLastModified(request);
		getPortletContext().log("TrackingPortlet processAction entry ActionName="+actionName);		
		
		if(actionName.equals(TRACKING_DETAILS)){		
			request.getPortletSession().setAttribute(ACTION_NAME, TRACKING_DETAILS);			
			String trackingId = request.getParameter(TRACKING_ID);
			request.getPortletSession().setAttribute(TRACKING_ID, trackingId);	
			getPortletContext().log("TrackingPortlet processAction TrackingId="+trackingId);
			// Clearing the render parameter to "" makes doView skip the render-parameter branch
			// and use the session values just stored.
			response.setRenderParameter("TrackingIDType", "");
			
			// save the customer name in the portlet session
			TrackingDetail td = ShippingDB.getTrackingDetail(trackingId);
			// The customer name is updated only when the id is found; otherwise any earlier
			// CUSTOMER_NAME stays in the session.
			if(td != null){
				request.getPortletSession().setAttribute(CUSTOMER_NAME, td.getCustomerName());
				getPortletContext().log("TrackingPortlet processAction CustomerName="+td.getCustomerName());			
			}
		}
		else if(actionName.equals(ROUTING_DETAILS)){	
			request.getPortletSession().setAttribute(ACTION_NAME, ROUTING_DETAILS);			
			String trackingId = request.getParameter(TRACKING_ID);
			response.setRenderParameter("TrackingIDType", "");
			request.getPortletSession().setAttribute(TRACKING_ID, trackingId);	
		}	
		else if(actionName.equals(TRACKING_ID_ENTRY)){
			// doView's final branch matches neither details action, so this shows the entry form;
			// the previous tracking id stays in the session.
			request.getPortletSession().setAttribute(ACTION_NAME, TRACKING_ID_ENTRY);			
			response.setRenderParameter("TrackingIDType", "");
		}		
		getPortletContext().log("TrackingPortlet processAction exit");

	}

	/**
	 * Returns the portlet session bean or creates it
	 * if not found
	 */
	private static TrackingPortletSessionBean getSessionBean(
			PortletRequest request) {
		PortletSession session = request.getPortletSession();
		if (session == null)
			return null;
		TrackingPortletSessionBean sessionBean = (TrackingPortletSessionBean) session
				.getAttribute(SESSION_BEAN);
		// The bean is created on first access and stored, so later renders in the same session get
		// the same instance.
		if (sessionBean == null) {
			sessionBean = new TrackingPortletSessionBean();
			session.setAttribute(SESSION_BEAN, sessionBean);
		}
		return sessionBean;
	}

	/**
	 * Returns the path to the JSP file for the current
	 * markup type
	 */
	private static String getJspFilePath(RenderRequest request, String jspFile) {
		// A "wps.markup" request property takes precedence. Otherwise the markup comes from the
		// content type; for example, "text/vnd.wap.wml" gives "wml" and the path
		// "/_TrackingPortlet/jsp/wml/TrackingView.jsp".
		String markup = request.getProperty("wps.markup"); //$NON-NLS-1$
		if (markup == null)
			markup = getMarkup(request.getResponseContentType());
		return JSP_FOLDER + markup + "/" + jspFile + "." + getJspExtension(markup); //$NON-NLS-1$//$NON-NLS-2$ //$NON-NLS-3$
	}

	/**
	 * Returns the markup name for the response content type
	 */
	private static String getMarkup(String contentType) {
		// The constant is the receiver of equals, so a null content type falls through to "html"
		// instead of throwing.
		if ("text/vnd.wap.wml".equals(contentType)) //$NON-NLS-1$
			return "wml"; //$NON-NLS-1$
		else
			return "html"; //$NON-NLS-1$
	}

	/**
	 * Returns the file extension for JSP files
	 * for the markup
	 */
	private static String getJspExtension(String markupName) {
		// Returns "jsp" for every markup; the argument is not used.
		return "jsp"; //$NON-NLS-1$
	}

}
