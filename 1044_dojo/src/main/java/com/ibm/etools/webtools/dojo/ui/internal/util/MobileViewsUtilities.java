package com.ibm.etools.webtools.dojo.ui.internal.util;

import com.ibm.etools.webedit.common.editdomain.HTMLEditDomain;
import com.ibm.etools.webtools.dojo.core.DojoAttributeUtils;
import com.ibm.etools.webtools.dojo.core.DojoCorePlugin;
import com.ibm.etools.webtools.dojo.core.widgetmodel.widget.IWidgetDescription;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.core.resources.IProject;
import org.eclipse.wst.xml.core.internal.provisional.document.IDOMDocument;
import org.w3c.dom.Node;

/**
 * This class contains utility methods used in performing mobile view related
 * tasks. For example, the set of views which would be a valid target
 * for the view at the current selection.
 * 
 */
public class MobileViewsUtilities {
	/**
	 * Only those of these three types that the project's widget model knows are treated as mobile
	 * views.
	 */
	private static String DOJOX_MOBILE_VIEW = "dojox.mobile.View";

	private static String DOJOX_MOBILE_SCROLLABLE_VIEW = "dojox.mobile.ScrollableView";

	private static String DOJOX_MOBILE_SWAP_VIEW = "dojox.mobile.SwapView";

	/**
	 * Get the array of candidate target views for the current selection.
	 * The candidates are the ids of all mobile views on the page, except
	 * the views which are ancestors of the selection point.
	 * For example 
	 * <br>
	 *{@code
	 *<div id="t">
	 *   <div id="110"/>
	 *   <div id="v1">
	 *       <div id="v12"/>
	 *       <div id="v13"/>
	 *       <div id="v14"/>
	 *   </div>
     *   <div id="v2"/>
     * </div>
	 *} If all of these are mobile views and the selection is within
	 * v12's subtree, v12, v1 and t are not included in the result.
	 * <br>
	 * @param project the IProject used to load the needed widget descriptions
	 * @param pageModel the HTMLEditDomain for the page in which get the candidate
	 * targets
	 * @return the array of candidate targets
	 */
	public static String[] getCandidateTargetViews(IProject project, HTMLEditDomain pageModel) {
		List<String> availableViews = null;
		final List<String> validMobileViewTypes = getValidMobileViewTypes(project);
		if (pageModel != null) {
			final ArrayList<Node> viewsInSameHierarchy = getViewsInSameHierarchy(project,
					pageModel, validMobileViewTypes);
			IDOMDocument doc = pageModel.getActiveModel().getDocument();
			if (doc != null) {
				// Views without a non-blank id are left out because they cannot be targets.
				// Ancestors of the selection are left out as well. The result is empty, never
				// null.
				availableViews = (List<String>) DojoAttributeUtils.processElementNodes(doc, new DojoAttributeUtils.IDOMNodeProcessor() {

					private List<String> fAvailableViews = new ArrayList<String>();

					public boolean processNode(Node node) {
						String dojoType = DojoAttributeUtils.getDojoType(node);
						if (validMobileViewTypes.contains(dojoType)) {
							String idValue =DojoAttributeUtils.getAttribute(node, "id");
							if ((idValue != null) && (!idValue.trim().isEmpty())) {
								if (!viewsInSameHierarchy.contains(node)) {
									fAvailableViews.add(idValue);
								}

							}
						}
						return true;
					}

					public Object getResult() {
						return fAvailableViews;
					}

				});
			}
		}
		
		if (availableViews == null) {
			//return empty array if no result.
			return new String[0];
		}
		else {
			return availableViews.toArray(new String[0]);
		}
	}

	/**
	 * Determines if a dojox.mobile.View is already marked as selected. Only one mobile
	 * view can be selected.
	 *
	 * @param project the IProject used to load the needed widget descriptions
	 * @param pageModel the HTMLEditDomain for the page to check
	 * @return <b>true</b> if a mobile view on the page is already marked as selected, <b>false</b> otherwise
	 */
	public static boolean selectedViewAlreadyExists(IProject project, HTMLEditDomain pageModel){
		// Stays false when there is no page model or document.
		Boolean selectedViewAlreadyExists = false;
		if (pageModel != null) {
			IDOMDocument doc = pageModel.getActiveModel().getDocument();
			if (doc != null) {
				final List<String> validMobileViewTypes = getValidMobileViewTypes(project);
				selectedViewAlreadyExists = (Boolean) DojoAttributeUtils.processElementNodes(
						doc, new DojoAttributeUtils.IDOMNodeProcessor() {
							Boolean fFoundSelected = false;

							public boolean processNode(Node node) {
								String dojoType = DojoAttributeUtils
										.getDojoType(node);
								if (validMobileViewTypes.contains(dojoType)) {
									String selectedAttrValue = DojoAttributeUtils
											.getAttribute(node, "selected");
									// The flag is overwritten on each view, but the walk stops at
									// the first true value, so a true result sticks.
									fFoundSelected = ((selectedAttrValue != null) && (selectedAttrValue
											.equalsIgnoreCase("true")));
								}
								//Only find the first selected.
								return !fFoundSelected;
							}

							public Object getResult() {
								return fFoundSelected;
							}

						});
			}
		}
		return selectedViewAlreadyExists; 
	}
	
	/**
	 * True only when the element with the given id exists and its Dojo type is one of the
	 * project's known mobile view types.
	 */
	public static boolean isElementWithIDView(IProject project, HTMLEditDomain pageModel, String targetId) {
		boolean isElementWithIDAMobileView = false;
		if (pageModel != null) {
			IDOMDocument doc = pageModel.getActiveModel().getDocument();
			Node node = DojoAttributeUtils.findNodeWithNameValuePair(doc, "id", targetId);
			if (node != null) {
				String dojoType = DojoAttributeUtils.getDojoType(node);
				isElementWithIDAMobileView = getValidMobileViewTypes(project).contains(dojoType);
			}
		}
		return isElementWithIDAMobileView;
	}
	
	/**
	 * Helper method which returns the list of views currently in the same
	 * hierarchy as the specified selection point.
	 * @param project the IProject used to load the needed widget descriptions
	 * @param pageModel the HTMLEditDomain for the page in which to find the views
	 * @return the list of views in the same hierarchy
	 */
	public static ArrayList<Node> getViewsInSameHierarchy(IProject project, HTMLEditDomain pageModel) {
		return getViewsInSameHierarchy(project, pageModel, getValidMobileViewTypes(project));
	}
	/**
	 * Find the list of views in the ancestry tree for the given selection point
	 * @param project the IProject used to load the needed widget descriptions
	 * @param pageModel the HTMLEditDomain for the page in which to find the views
	 * @param knownMobileViewTypes the list of known dojox.mobile view types
	 * @return the list of views which is in the ancestry tree for the current selection point
	 */
	private static ArrayList<Node> getViewsInSameHierarchy(IProject project, HTMLEditDomain pageModel, List<String> knownMobileViewTypes) {
		ArrayList<Node> viewsInSameHierarchy = new ArrayList<Node>();
		Node parentNode = null;
		//Use the caret position to get the containing node and then walk up the
		//stack to find parent views.
		if (pageModel.getSelectionMediator() != null) {
			if (pageModel.getSelectionMediator().getRange() != null) {
				parentNode = pageModel.getSelectionMediator().getRange().getEndContainer();
			}
			else {
				return viewsInSameHierarchy;
			}
		}
		else {
			return viewsInSameHierarchy;
		}
		
		// The walk goes from the selection's end container up to the root, so the nearest view
		// comes first. The container itself is included when it is a view.
		while (parentNode != null) {
			String dojoType = DojoAttributeUtils.getDojoType(parentNode);
			if (knownMobileViewTypes.contains(dojoType)) {
				viewsInSameHierarchy.add(parentNode);
			}
			parentNode = parentNode.getParentNode();
		}
		return viewsInSameHierarchy;
	}
	

	/**
	 * Retrieves the list of Dojo Mobile View types
	 * @param project the project in which we are performing the operation
	 * @return the list of Dojo Views available to the project by way of Dojo Core.
	 * The list includes at most View, ScrollableView and SwapView
	 */
	private static List<String> getValidMobileViewTypes(IProject project) {
		// The list order is View, ScrollableView, SwapView. The list is empty when the widget
		// model knows none of them.
		ArrayList<String> knownMobileViewTypes = new ArrayList<String>();
		//Only add the widget type if it is available from the model
		IWidgetDescription mobileView = DojoCorePlugin.getWidgetModel().getWidget(project, DOJOX_MOBILE_VIEW, null);
		if (mobileView != null) {
			knownMobileViewTypes.add(DOJOX_MOBILE_VIEW);
		}
		
		mobileView = DojoCorePlugin.getWidgetModel().getWidget(project, DOJOX_MOBILE_SCROLLABLE_VIEW, null);
		if (mobileView != null) {
			knownMobileViewTypes.add(DOJOX_MOBILE_SCROLLABLE_VIEW);
		}
		
		mobileView = DojoCorePlugin.getWidgetModel().getWidget(project, DOJOX_MOBILE_SWAP_VIEW, null);
		if (mobileView != null) {
			knownMobileViewTypes.add(DOJOX_MOBILE_SWAP_VIEW);
		}
		return knownMobileViewTypes;
	}

}
