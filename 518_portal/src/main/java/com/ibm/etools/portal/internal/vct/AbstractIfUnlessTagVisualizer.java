/*
 * Decides whether the body of a conditional portal tag is shown in the visual editor. doStart runs
 * a fixed series of checks: the simple attribute conditions, then pageCompletelyActive,
 * nodeInSelectionPath, navigationAvailable, pageAvailablePrevious and pageAvailableNext. Each
 * condition's result must equal fTrueForOutput for the body to render, so this one flag decides
 * whether the tag needs its conditions to be true or false. A failed step ends processing and
 * shows empty text, the tag's pageRender element or a marker instead of the body. Outside
 * portal-designer mode most conditions simply return fTrueForOutput, so they pass. A
 * pageAvailablePrevious tag stores its body in VisualizerStatus for a later pageAvailableNext tag
 * to merge, so the previous tag must be processed first.
 */
package com.ibm.etools.portal.internal.vct;

import com.ibm.etools.portal.internal.ConfigurationForPageDesigner;
import com.ibm.etools.portal.internal.model.topology.NavigationElement;
import com.ibm.etools.portal.internal.navigation.NavigationTagManager;
import com.ibm.etools.webedit.internal.vct.ContextEx;
import com.ibm.etools.webedit.vct.Context;
import com.ibm.etools.webedit.vct.CustomTagVisualizer;
import com.ibm.etools.webedit.vct.VisualizerReturnCode;
import com.ibm.etools.webedit.viewer.vct.OptionSet;

import java.util.List;
import java.util.Vector;

import org.eclipse.emf.ecore.EObject;
import org.eclipse.wst.xml.core.internal.provisional.document.IDOMElement;
import org.w3c.dom.Document;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.w3c.dom.Text;

public abstract class AbstractIfUnlessTagVisualizer extends CustomTagVisualizer 
{
	/**
	 * Context attribute key that is set when a pageAvailablePrevious tag passes in designer mode.
	 */
	private static final String VCTCONTEXT_ATTR_PAGEAVAILABLEPREV = "pageAvailablePrevious";

	/**
	 * Every condition result is compared with this value, and any mismatch hides the body; it
	 * stays false unless it is assigned.
	 */
	protected boolean fTrueForOutput;
	
	/**
	 * Inspects a JSP page that branches on asynchJSURL, so a tag can tell whether it sits in the
	 * else branch.
	 */
	class ThinSkinUtil extends TagScriptletUtil
	{
		/**
		 * Looks in the document's top-level children for a jsp:scriptlet whose text contains the
		 * asynchJSURL null test; returns null when there is no scriptlet or its text does not
		 * match.
		 */
		Node findAsynchJSURL(Node nodeRealSelf)
		{
			NodeList nl = nodeRealSelf.getOwnerDocument().getChildNodes();
			Node nodeScriptlet = super.findNode(nl, "jsp:scriptlet", 1);
			if (nodeScriptlet != null)
			{
				boolean found = super.findInScriptlet(nodeScriptlet, "if(asynchJSURL != null)");
				if (found)
				{
					return nodeScriptlet;
				}
			}
			return null;
		}

		/**
		 * Returns the scriptlet that findNode reaches from the if scriptlet, but only when it
		 * contains "}else{"; otherwise returns null.
		 */
		Node findElse(Node nodeIf)
		{
			Node nodeScriptlet = super.findNode(nodeIf, "jsp:scriptlet", 2);
			if (nodeScriptlet != null)
			{
				boolean found = super.findInScriptlet(nodeScriptlet, "}else{");
				if (found)
				{
					return nodeScriptlet;
				}
			}
			return null;
		}

		/**
		 * Scans only the siblings that follow nodeElse, so a node at another depth or placed
		 * before it gives false.
		 */
		boolean isAfter(Node nodeElse, Node nodeReal)
		{
			for (Node next = nodeElse.getNextSibling(); next != null; next = next.getNextSibling())
			{
				if (next.equals(nodeReal))
				{
					return true;
				}
			}
			return false;
		}
	}

	@Override
	public VisualizerReturnCode doStart(Context context) 
	{
		Document doc = context.getDocument();
		Text text = doc.createTextNode("");

		// One empty text node is created up front and used as the visual by every step that hides
		// the body.
		if (!handleSimpleConditions(context))
		{
			context.putVisual(text);
			return VisualizerReturnCode.OK;
		}

		Node self = context.getSelf();

		// A failed pageCompletelyActive check shows the first wps:pageRender element inside the
		// tag instead of the body.
		if (!handlePageCompletelyActive(context))
		{
			Node wpsPageRender = findPageRenderTag(context, self);

			context.putVisual(wpsPageRender);
			return VisualizerReturnCode.OK;
		}
		
		NodeList body = self.getChildNodes();
		// This list is the one finally rendered; the later steps may prepend a marker to it or
		// replace its contents.
		List nodes = VctUtil.getList(body);

		if (!handleNodeInSelectionPath(context, nodes))
		{
			context.putVisual(text);
			return VisualizerReturnCode.OK;
		}
		
		// If navigation is unavailable, a marker is shown in place of the body; when no marker is
		// created, no visual is put at all.
		if (!handleNavigationAvailable(context))
		{
			VctUtil.initializeAdapter(context);
			Node markerNode = VctUtil.createUnavailableNavigationMarkerNode(context);
			if (markerNode != null)
			{
				Vector childs = new Vector();
				childs.add(markerNode);
				context.putVisual(childs);
			}
			return VisualizerReturnCode.OK;
		}
		
		// The OptionSet context attribute must be present, otherwise getOption throws
		// NullPointerException.
		OptionSet options = (OptionSet)context.getAttribute("OptionSet");
		NavigationTagManager navigationTagManager = (NavigationTagManager)options.getOption("navigationTagManager");

		// In designer mode a passing pageAvailablePrevious check also returns false, so this tag
		// shows nothing while its body waits to be merged by the next tag.
		if (!handlePageAvailablePrevious(context, nodes, navigationTagManager))
		{
			context.putVisual(text);
			return VisualizerReturnCode.OK;
		}
		
		if (!handlePageAvailableNext(context, nodes, navigationTagManager))
		{
			context.putVisual(text);
			return VisualizerReturnCode.OK;
		}
		
		context.putVisual(nodes);
		return VisualizerReturnCode.OK;
	}
	
	/**
	 * Only attributes that are present and non-empty are checked, in this fixed order, and the
	 * first mismatch stops the scan; a tag with none of them passes. Example: with fTrueForOutput
	 * true and loggedIn="yes" while the status is "no", conditionLoggedIn gives false, which
	 * differs from true, so this returns false.
	 */
	private boolean handleSimpleConditions(Context context)
	{
		Node self = context.getSelf();
		String value = null;

		value = VctUtil.getAttributeValue(self, "loggedIn");
		if (value != null && value.length() != 0)
		{
			if (conditionLoggedIn(context, value) != fTrueForOutput)
				return false;
		}

		value = VctUtil.getAttributeValue(self, "screen");
		if (value != null && value.length() != 0)
		{
			if (conditionScreen(context, value) != fTrueForOutput)
				return false;
		}

		value = VctUtil.getAttributeValue(self, "notScreen");
		if (value != null && value.length() != 0)
		{
			if (conditionNotScreen(context, value) != fTrueForOutput)
				return false;
		}

		value = VctUtil.getAttributeValue(self, "portletState");
		if (value != null && value.length() != 0)
		{
			if (conditionPortletState(context, value) != fTrueForOutput)
				return false;
		}

		value = VctUtil.getAttributeValue(self, "locale");
		if (value != null && value.length() != 0)
		{
			if (conditionLocale(context, value) != fTrueForOutput)
				return false;
		}

		value = VctUtil.getAttributeValue(self, "notLocale");
		if (value != null && value.length() != 0)
		{
			if (conditionNotLocale(context, value) != fTrueForOutput)
				return false;
		}

		value = VctUtil.getAttributeValue(self, "capableOf");
		if (value != null && value.length() != 0)
		{
			if (conditionCapableOf(context, value) != fTrueForOutput)
				return false;
		}

		value = VctUtil.getAttributeValue(self, "portletMode");
		if (value != null && value.length() != 0)
		{
			if (conditionPortletMode(context, value) != fTrueForOutput)
				return false;
		}

		value = VctUtil.getAttributeValue(self, "portletSolo");
		if (value != null && value.length() != 0)
		{
			if (conditionPortletSolo(context, value) != fTrueForOutput)
				return false;
		}

		value = VctUtil.getAttributeValue(self, "portletMaximized");
		if (value != null && value.length() != 0)
		{
			if (conditionPortletMaximized(context, value) != fTrueForOutput)
				return false;
		}

		value = VctUtil.getAttributeValue(self, "newWindow");
		if (value != null && value.length() != 0)
		{
			if (conditionNewWindow(context, value) != fTrueForOutput)
				return false;
		}
        
        value = VctUtil.getAttributeValue(self, "showTools");
        if (value != null && value.length() != 0)
        {
            if (conditionShowTools(context, value) != fTrueForOutput)
                return false;
        }

        value = VctUtil.getAttributeValue(self, "selection");
		if (value != null && value.length() != 0)
		{
			if (conditionSelection(context, value) != fTrueForOutput)
				return false;
		}

		value = VctUtil.getAttributeValue(self, "notSelection");
		if (value != null && value.length() != 0)
		{
			if (conditionNotSelection(context, value) != fTrueForOutput)
				return false;
		}

		value = VctUtil.getAttributeValue(self, "problem");
		if (value != null && value.length() != 0)
		{
			if (conditionProblem(context, value) != fTrueForOutput)
				return false;
		}
		
		return true;
	}

	private boolean handlePageCompletelyActive(Context context)
	{
		Node self = context.getSelf();
		String value = null;

		value = VctUtil.getAttributeValue(self, "pageCompletelyActive");
		if (value != null && value.length() != 0)
		{
			if (conditionPageCompletelyActive(context, value) != fTrueForOutput)
				return false;
		}
		
		return true;
	}
	
	private boolean handleNavigationAvailable(Context context)
	{
		Node self = context.getSelf();
		String value = null;

		value = VctUtil.getAttributeValue(self, "navigationAvailable");
		if (value != null && value.length() != 0)
		{
			if (conditionNavigationAvailable(context, value) != fTrueForOutput)
				return false;
		}
		
		return true;
	}

	private boolean handleNodeInSelectionPath(Context context, List nodes)
	{
		Node self = context.getSelf();
		String value = null;

		value = VctUtil.getAttributeValue(self, "nodeInSelectionPath");
		// Collects the levels, index and element found by the check so the steps below can use
		// them.
		NodeInSelectionParams rt = new NodeInSelectionParams();
		if (value != null && value.length() != 0)
		{
			if (conditionNodeInSelectionPath(context, value, rt) != fTrueForOutput)
				return false;
			
			// currentElement stays null when no element was resolved, so the title rewrite is
			// skipped.
			if (rt.currentElement != null)
			{
				ConfigurationForPageDesigner cfpd = null;
				// The page-designer configuration is passed only outside portal-designer mode;
				// otherwise null is passed.
				if (!VctUtil.isPortalDesigner(context))
					cfpd = VctUtil.getConfigurationForPageDesigner(context);
	
				ScriptletUtil.replaceGetTitle(context, context.getSelf(), (NavigationElement)rt.currentElement, cfpd);
			}
			
			
			if (VctUtil.isPortalDesigner(context))
			{
			    String type = (String)context.getAttribute("MarketNodeType");
			    // The loop marker goes at index 0, ahead of the body, unless the MarketNodeType
			    // attribute is "NavigationTree".
			    if (type == null || !type.equals("NavigationTree"))
			    {
			        //
			        // Prepend a loop item marker for the current navigation element
			        //
			        VctUtil.initializeAdapter(context);
	                Node markerNode = VctUtil.createNavigationLoopItemMarkerNode(context, rt.currentElement);
	                if (markerNode != null)
	                {
	                    nodes.add(0, markerNode);
	                }                
			    }
			}
		}

		return true;
	}

	private boolean handlePageAvailablePrevious(Context context, List nodes, NavigationTagManager navigationTagManager)
	{
		Node self = context.getSelf();
		String value = null;

		value = VctUtil.getAttributeValue(self, "pageAvailablePrevious");
		if (value != null && value.length() != 0)
		{
			if (conditionPageAvailablePrevious(context, value, navigationTagManager) != fTrueForOutput)
				return false;

			// Designer mode saves this tag's children and returns false, so doStart renders empty
			// text here and the next tag shows this body.
			if (VctUtil.isPortalDesigner(context))
			{
				context.setAttribute(VCTCONTEXT_ATTR_PAGEAVAILABLEPREV, value);
				NodeList body = context.getSelf().getChildNodes();
				VisualizerStatus.setPagePreviousNodeList(body);

				return false;
			}
		}

		return true;
	}

	/**
	 * In designer mode, merges this tag's body into the body saved by the preceding
	 * pageAvailablePrevious tag, adds shift markers, and makes the merged nodes the rendered list.
	 */
	private boolean handlePageAvailableNext(Context context, List nodes, NavigationTagManager navigationTagManager)
	{
		Node self = context.getSelf();
		String value = null;

		value = VctUtil.getAttributeValue(self, "pageAvailableNext");
		if (value != null && value.length() != 0)
		{
			if (conditionPageAvailableNext(context, value, navigationTagManager)!=fTrueForOutput)
				return false;

			if (VctUtil.isPortalDesigner(context))
			{
				boolean setPrevious;
				boolean setNext;
				int iStartLevel = NavigationTagUtil.getStartLevel(context);

				VctUtil.initializeAdapter(context);
				// Whether a previous or next page exists at the start level decides which shift
				// markers are added.
				setPrevious = NavigationTagUtil.isPageAvailablePrev(navigationTagManager,iStartLevel);
				setNext = NavigationTagUtil.isPageAvailableNext(navigationTagManager,iStartLevel);

				// Relies on a pageAvailablePrevious tag having stored its body earlier.
				NodeList pBody = VisualizerStatus.getPagePreviousNodeList();
				int len = pBody.getLength();
				NodeList body = context.getSelf().getChildNodes();

				// Starts at len, one past the last index; DOM item returns null there, which fails
				// the instanceof test, so the scan really begins at the last node.
				for (int i=len; i>=0; i--)
				{
					Node node = pBody.item(i);
					// JSP tags are skipped; only the last non-JSP element gets the markers and the
					// copied body, then the loop breaks.
					if (node instanceof IDOMElement && !((IDOMElement)node).isJSPTag())
					{
						if (setPrevious)
						{

							Node markerNode = VctUtil.createNavigationShiftMarkerNode(context, iStartLevel, NavigationTagUtil.getByPrevious(navigationTagManager, iStartLevel));
							if (markerNode != null)
							{
								// The previous-page marker goes before the element's existing
								// children, and the next-page marker after them.
								node.insertBefore(markerNode, node.getFirstChild());
							}

							setPrevious=false;
						}

						if (setNext)
						{
							Node markerNode = VctUtil.createNavigationShiftMarkerNode(context, iStartLevel, NavigationTagUtil.getByNext(navigationTagManager, iStartLevel));
							if (markerNode != null)
							{
								node.appendChild(markerNode);
							}

							setNext=false;
						}

						// Without an end tag the element receives this tag's body as children;
						// with one, the copies go to the element's parent, after its existing
						// children.
						if (!((IDOMElement)node).hasEndTag())
						{
							for (int j=0; j<body.getLength(); j++)
							{
								Node node2 = body.item(j);
								// Deep copies are imported into the context document, so this
								// tag's own children are left in place.
								node.appendChild(context.getDocument().importNode(node2, true));
							}
						}
						else
						{
							for (int j=0; j<body.getLength(); j++)
							{
								Node node2 = body.item(j);
								node.getParentNode().appendChild(context.getDocument().importNode(node2, true));
							}
						}
						break;
					}
				}

				// Clears the saved list so a later pair starts fresh, then renders the merged
				// previous body in place of this tag's own body.
				VisualizerStatus.resetPagePreviousNodeList();
				nodes.clear();
				nodes.addAll(VctUtil.getList(pBody));
			}
		}
		return true;
	}

	/**
	 * Case-sensitive match against the logged-in status.
	 */
	private boolean conditionLoggedIn(Context context, String value)
	{
		return value.equals(VisualizerIfStatusUtil.getLoggedIn(context));
	}
	
	private boolean conditionScreen(Context context, String value)
	{
		return VctUtil.included(value, VctUtil.getPortalStatusScreen(context));
	}
	
	private boolean conditionNotScreen(Context context, String value)
	{
		return !conditionScreen(context, value);
	}
	
	private boolean conditionPortletState(Context context, String value)
	{
		// In designer mode a tag in the else branch of the asynchJSURL scriptlet always fails this
		// check, whatever the value.
		if (VctUtil.isPortalDesigner(context))
		{
			if (isInElseClauseOfThinSkin(context))
			{
				return false;
			}
			return VctUtil.included(value, VisualizerIfStatusUtil.getPortletState());
		}
		return fTrueForOutput;
	}
	
	private boolean conditionLocale(Context context, String value)
	{
		return VctUtil.included(value, VisualizerIfStatusUtil.getLocal());
	}
	
	private boolean conditionNotLocale(Context context, String value)
	{
		return !conditionLocale(context, value);
	}
	
	private boolean conditionCapableOf(Context context, String value)
	{
		if (VctUtil.isPortalDesigner(context))
		{
			return VisualizerIfStatusUtil.isSupportedCapability(value);
		}
		return fTrueForOutput;
	}
	
	private boolean conditionPortletMode(Context context, String value)
	{
		if (VctUtil.isPortalDesigner(context))
		{
			return VctUtil.included(value, VisualizerIfStatusUtil.getPortletMode());
		}
		return fTrueForOutput;
	}
	
	/**
	 * Designer-mode checks like this compare the value exactly with a status string; outside
	 * designer mode they return fTrueForOutput and never hide the body.
	 */
	private boolean conditionPortletSolo(Context context, String value)
	{
		if (VctUtil.isPortalDesigner(context))
		{
			return value.equals(VisualizerIfStatusUtil.getPortletSolo());
		}
		return fTrueForOutput;
	}
	
	private boolean conditionPortletMaximized(Context context, String value)
	{
		if (VctUtil.isPortalDesigner(context))
		{
			return value.equals(VisualizerIfStatusUtil.getPortletMaximized());
		}
		return fTrueForOutput;
	}
	
	private boolean conditionNewWindow(Context context, String value)
	{
		if (VctUtil.isPortalDesigner(context))
		{
			return value.equals(VisualizerIfStatusUtil.getNewWindow());
		}
		return fTrueForOutput;
	}
    
    private boolean conditionShowTools(Context context, String value)
    {
        if (VctUtil.isPortalDesigner(context))
        {
            return value.equals(VisualizerIfStatusUtil.getShowTools());
        }
        return fTrueForOutput;
    }

    private boolean conditionSelection(Context context, String value)
    {
		// Selection is tested only when the context supports selection and designer mode is on.
		if (VctUtil.isSelectionSupported(context) && VctUtil.isPortalDesigner(context))
		{
			String currentSelection = VisualizerIfStatusUtil.getSelection(context);
			return value.equals(currentSelection);
		}
		return fTrueForOutput;
    }
	
    private boolean conditionNotSelection(Context context, String value)
    {
		if (VctUtil.isSelectionSupported(context) && VctUtil.isPortalDesigner(context))
		{
			String currentSelection = VisualizerIfStatusUtil.getSelection(context);
			return ! value.equals(currentSelection);
		}
		return fTrueForOutput;
    }
	
    private boolean conditionPageCompletelyActive(Context context, String value)
    {
        if (VctUtil.isPortalDesigner(context))
        {
            return value.equals(VisualizerIfStatusUtil.getPageCompletelyActive());
        }
        return fTrueForOutput;
    }
        
    private boolean conditionNavigationAvailable(Context context, String value)
    {
        // The start level is computed in both modes but is used only in designer mode.
        int iStartLevel = NavigationTagUtil.getStartLevel(context);

        if (VctUtil.isPortalDesigner(context))        
        {
            return value.equals(VisualizerIfStatusUtil.getNavigationAvailable(context, iStartLevel));
        }
        		
        return fTrueForOutput;
    }

    /**
     * Filled by conditionNodeInSelectionPath; currentElement may stay null when the index is out
     * of range.
     */
    private class NodeInSelectionParams
	{
		int iStartLevel;
		int id;
		int iStopLevel;
		EObject currentElement;
	}
    
	/**
	 * Designer mode picks the display-list element at the VisualizerStatus index and passes when
	 * the truth of value equals whether that element is selected; an out-of-range index or a null
	 * element gives false. Otherwise, when cnt < step it uses cnt as the index and passes; when
	 * not, status is always false, so "false" passes and "true" fails, and element id+1 is
	 * recorded.
	 */
	private boolean conditionNodeInSelectionPath(Context context, String value, NodeInSelectionParams rt)
	{			
		int iStartLevel = NavigationTagUtil.getStartLevel(context);
		int iStopLevel = NavigationTagUtil.getStopLevel(context);

		
		int cnt  = VisualizerStatus.getNodeIdListCnt();
		int step = VisualizerStatus.getNodeIdListStep();
		int id   = VisualizerStatus.getNodeId();

		rt.iStartLevel = iStartLevel;
		rt.id = id;
		rt.iStopLevel = iStopLevel;
		
		if (VctUtil.isPortalDesigner(context))
		{
			DispStartEnd info = NavigationTagUtil.getDispStartEnd(context, rt.iStartLevel);
			List navigatioList = VisualizerModelUtil.getNavigationElementListForDisplay(context, rt.iStartLevel, rt.iStopLevel, info);
			if (id < navigatioList.size())
			{

				NavigationElement currentElement = (NavigationElement)navigatioList.get(id);
				if (currentElement != null)
				{
					rt.currentElement = currentElement;

					boolean status = isSelectedElement(context, currentElement, iStartLevel, iStopLevel);
					boolean condition = isTrue(value);
					return condition==status;
				}
			}
		}
		else {
			Vector navigatioList = VisualizerModelUtil.getNavigationElementList(context, iStartLevel);
				
			if (cnt < step)
			{
				// there is not a next navigation path
				rt.id = cnt;
				if (rt.id < navigatioList.size())
				{
					rt.currentElement = (NavigationElement)navigatioList.get(rt.id);
				}
				return fTrueForOutput;
			}

			boolean status = false;
			boolean condition = isTrue(value);

			rt.id = id+1;
			if (rt.id < navigatioList.size())
			{
				rt.currentElement = (NavigationElement)navigatioList.get(rt.id);
			}
			if (condition==status)
			{
				return true;
			}
		}

		return false;
	}

	private boolean conditionPageAvailablePrevious(Context context, String value, NavigationTagManager navigationTagManager)
	{
		if (VctUtil.isPortalDesigner(context))
		{
			int iStartLevel = NavigationTagUtil.getStartLevel(context);
			boolean status = NavigationTagUtil.isPageAvailablePrev(navigationTagManager, iStartLevel);
			boolean condition = isTrue(value);

			return status==condition;
		}
		return fTrueForOutput;
	}

	private boolean conditionPageAvailableNext(Context context, String value, NavigationTagManager navigationTagManager)
	{
		if (VctUtil.isPortalDesigner(context))
		{
			int iStartLevel = NavigationTagUtil.getStartLevel(context);
			boolean status = NavigationTagUtil.isPageAvailableNext(navigationTagManager, iStartLevel);
			boolean condition = isTrue(value);

			return status==condition;
		}
		return fTrueForOutput;
	}

	private boolean conditionProblem(Context context, String value)
	{
		if (VctUtil.isPortalDesigner(context))
		{
			return false;
		}
		return fTrueForOutput;
	}

	/**
	 * Accepts "true" or "yes" ignoring case, so "YES" is true and "1" is false; a null argument
	 * would throw NullPointerException, and callers pass only non-empty values.
	 */
	private boolean isTrue(String status)
	{
		if (!status.equalsIgnoreCase("true") && !status.equalsIgnoreCase("yes"))
			return false;
		
		return true;
	}

	/**
	 * Depth-first search in document order, matching the name case-insensitively; non-element
	 * nodes yield null.
	 */
	private Node findPageRenderTag(Context context, Node node)
	{
		if (node != null && node.getNodeType() == Node.ELEMENT_NODE)
		{
			if (node.getNodeName().equalsIgnoreCase("wps:pageRender"))
				return node;

			if (node.hasChildNodes())
			{
				NodeList nodeList = node.getChildNodes();

				for (int i = 0; i < nodeList.getLength(); i++)
				{
					Node pageRenderNode = null;

					if ((pageRenderNode = findPageRenderTag(context, nodeList.item(i))) != null)
					{
						return pageRenderNode;
					}
				}
				return null;
			}
		}
		return null;
	}
	
	/**
	 * Elements are compared by identity. Example: start 1 and stop 2 checks the active elements at
	 * levels 1 and 2; a stop level of Integer.MAX_VALUE compares only with the active leaf.
	 */
	private boolean isSelectedElement(Context context, NavigationElement currentElement, int iStartLevel, int iStopLevel)
	{
		boolean status = false;
		NavigationElement navElement;

		if (iStopLevel != Integer.MAX_VALUE)
		{
			for (int i=iStartLevel; i<=iStopLevel; i++)
			{
				navElement =  NavigationTagUtil.getPageViewState(context).getActiveNavigationElement(i);
				if (currentElement == navElement)
				{
					status = true;
					break;
				}
	
				// single level processing
				if (iStopLevel == Integer.MAX_VALUE)
				{
					break;
				}
			}
		}
		else 
		{
			navElement =  NavigationTagUtil.getPageViewState(context).getActiveNavigationElementLeaf();
			if (currentElement == navElement)
				status = true;
		}

		return status;
	}
	
	/**
	 * Assumes the context is a ContextEx; true only when both scriptlets exist and the real node
	 * follows the else scriptlet as a sibling.
	 */
	private boolean isInElseClauseOfThinSkin(Context context)
	{
	    ThinSkinUtil util = new ThinSkinUtil();
	    Node nodeReal = ((ContextEx)context).getRealNode();
	    Node nodeIf = util.findAsynchJSURL(nodeReal);
	    if (nodeIf != null)
	    {
	        Node nodeElse = util.findElse(nodeIf);
	        if (nodeElse != null)
	        {
	            return util.isAfter(nodeElse, nodeReal);
	        }
	    }
	    return false;
	}
}
