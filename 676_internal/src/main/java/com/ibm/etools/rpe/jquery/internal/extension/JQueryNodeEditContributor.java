package com.ibm.etools.rpe.jquery.internal.extension;

import com.ibm.etools.rpe.IEditorContext;
import com.ibm.etools.rpe.dnd.DNDObject;
import com.ibm.etools.rpe.extension.AbstractNodeEditContributor;
import com.ibm.etools.rpe.extension.InplaceTextEditDescriptor;
import com.ibm.etools.rpe.extension.MarkerActions;
import com.ibm.etools.rpe.extension.SpecializedAction;
import com.ibm.etools.rpe.jquery.RPEjQueryPlugin;
import com.ibm.etools.rpe.jquery.internal.extension.actions.AddGridBlockAction;
import com.ibm.etools.rpe.jquery.internal.extension.actions.AddOptionAction;
import com.ibm.etools.rpe.jquery.internal.extension.actions.AddWidgetToControlGroupAction;
import com.ibm.etools.rpe.jquery.internal.extension.actions.FilterableAction;
import com.ibm.etools.rpe.jquery.internal.extension.actions.InsertCollapsibleAction;
import com.ibm.etools.rpe.jquery.internal.extension.actions.InsertItemAction;
import com.ibm.etools.rpe.jquery.internal.extension.actions.InsertItemAction.ItemType;
import com.ibm.etools.rpe.jquery.internal.extension.actions.LinkAction;
import com.ibm.etools.rpe.jquery.internal.extension.actions.LinkToMobilePageAction;
import com.ibm.etools.rpe.jquery.internal.extension.actions.LinkToMobilePanelAction;
import com.ibm.etools.rpe.jquery.internal.extension.actions.RemoveGridAction;
import com.ibm.etools.rpe.jquery.internal.extension.actions.RemoveGridBlockAction;
import com.ibm.etools.rpe.jquery.internal.mobilenavigation.JQueryMobilePage;
import com.ibm.etools.rpe.jquery.internal.mobilenavigation.JQueryMobilePanel;
import com.ibm.etools.rpe.jquery.internal.nls.Messages;
import com.ibm.etools.rpe.jquery.internal.outline.JQueryOutlineLabelProvider;
import com.ibm.etools.rpe.jquery.internal.utils.JQueryGridUtils;
import com.ibm.etools.rpe.jquery.internal.utils.JQueryUtils;
import com.ibm.etools.rpe.util.BrowserBusyException;
import com.ibm.etools.rpe.util.JsLoader;
import com.ibm.webtools.jquery.core.internal.friend.widgetmodel.widget.IJQueryWidget;
import com.ibm.webtools.jquery.ui.internal.util.JQueryWidgetUtil;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.jface.action.IAction;
import org.eclipse.swt.graphics.Point;
import org.eclipse.swt.graphics.Rectangle;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

/**
 * A node edit contributor for the jQuery contribution.
 *
 */
public class JQueryNodeEditContributor extends AbstractNodeEditContributor 
{

	private static final String BOUNDING_BOX_SCRIPT = "js/utils/GetBoundingBox.js"; //$NON-NLS-1$

	public JQueryNodeEditContributor()
	{
	}

    /**
     * Returns the list of direct edit actions to show in the context menu for the given target node
     * during RPE's direct edit context menu contribution.
     * 
     * @return the list of direct edit actions to show in the context menu
     */
	public List<IAction> getDirectEditActions(Node targetNode, IEditorContext context)
	{
		// Only contribute direct edit actions if jQuery Mobile is present on the page
		if (JQueryUtils.isJQueryMobilePresent(context)) {
		
			// The widget environment is resolved once here and shared by every contributor below.
			TargetJQueryWidgetEnvironment targetJQueryWidgetEnvironment = new TargetJQueryWidgetEnvironment(context, targetNode);

			List<IAction> directEditActions = new ArrayList<IAction>();

			// The order of these calls sets the order of the entries in the context menu.
			addDirectEditActionsForLinkableWidgets(targetJQueryWidgetEnvironment, directEditActions);

			addDirectEditActionsForNavigationBarWidgets(targetJQueryWidgetEnvironment, directEditActions);
			
			addDirectEditActionsForListViewWidgets(targetJQueryWidgetEnvironment, directEditActions);

			addDirectEditActionsForSelectMenuWidgets(targetJQueryWidgetEnvironment, directEditActions);

			addDirectEditActionsForCollapsibleSetWidgets(targetJQueryWidgetEnvironment, directEditActions);
			
			addDirectEditActionsForControlGroupWidgets(targetJQueryWidgetEnvironment, directEditActions);

			addDirectEditActionsForControlGridWidgets(targetJQueryWidgetEnvironment, directEditActions);

			addDirectEditActionsForFilterableWidgets(targetJQueryWidgetEnvironment, directEditActions);
			
			return directEditActions;
		}
		else {
			// Returning null rather than an empty list means jQuery contributes no actions when
			// jQuery Mobile is absent.
			return null;
		}
	}

	private void addDirectEditActionsForNavigationBarWidgets(
			TargetJQueryWidgetEnvironment targetJQueryWidgetEnvironment,
			List<IAction> directEditActions) {
		
		// Check if the target node is a navigation bar widget, or is part of a navigation bar widget
		if ("mobile.navbar".equals(targetJQueryWidgetEnvironment.getTargetJQueryWidgetId()) //$NON-NLS-1$
				|| "mobile.navbar".equals(targetJQueryWidgetEnvironment.getClosestJQueryWidgetAncestorId())) //$NON-NLS-1$
		{
			// The target node is passed in whether it is the nav bar itself or a node inside one.
			directEditActions.add(
					new InsertItemAction(
							targetJQueryWidgetEnvironment.getTargetNode(),
							ItemType.LINK));
		}

	}

	private void addDirectEditActionsForListViewWidgets(
			TargetJQueryWidgetEnvironment targetJQueryWidgetEnvironment,
			List<IAction> directEditActions) {

		// Check if the target node is a list view widget, or is is part of a list view widget
		if ("mobile.listview".equals(targetJQueryWidgetEnvironment.getTargetJQueryWidgetId()) || //$NON-NLS-1$
		    "mobile.listviewitem".equals(targetJQueryWidgetEnvironment.getTargetJQueryWidgetId()) || //$NON-NLS-1$
		    "mobile.listviewitem".equals(targetJQueryWidgetEnvironment.getClosestJQueryWidgetAncestorId()) || //$NON-NLS-1$
		    "mobile.listviewnavigationitem".equals(targetJQueryWidgetEnvironment.getTargetJQueryWidgetId()) || //$NON-NLS-1$
		    "mobile.listviewnavigationitem".equals(targetJQueryWidgetEnvironment.getClosestJQueryWidgetAncestorId()) || //$NON-NLS-1$
		    "list-divider".equals(targetJQueryWidgetEnvironment.getClosestJQueryWidgetAncestorId())) //$NON-NLS-1$
		{
			Node targetNode = targetJQueryWidgetEnvironment.getTargetNode();
			directEditActions.add(
					new InsertItemAction(targetNode, ItemType.LINK));
			directEditActions.add(				
					new InsertItemAction(targetNode, ItemType.READ_ONLY));
			directEditActions.add(
					new InsertItemAction(targetNode, ItemType.DIVIDER));
		}
	}

	private void addDirectEditActionsForSelectMenuWidgets(
			TargetJQueryWidgetEnvironment targetJQueryWidgetEnvironment,
			List<IAction> directEditActions) {

		// Check if the target node is a select menu widget
		if ("mobile.selectmenu".equals(targetJQueryWidgetEnvironment.getTargetJQueryWidgetId())) { //$NON-NLS-1$
			
			// Add the "add Option" action
			directEditActions.add(
					new AddOptionAction(
							targetJQueryWidgetEnvironment.getTargetNode()));
		}
	}

	private void addDirectEditActionsForCollapsibleSetWidgets(
			TargetJQueryWidgetEnvironment targetJQueryWidgetEnvironment,
			List<IAction> directEditActions) {

		// Check if the target node is a heading and if it is inside of a collapsible widget
		if (JQueryUtils.isHeading(targetJQueryWidgetEnvironment.getTargetNode())
				&& "mobile.collapsible".equals(targetJQueryWidgetEnvironment.getClosestJQueryWidgetAncestorId())) { //$NON-NLS-1$
			
			// Get the grand parent node of the target node, and check if it is a collapsible set
			Node parentNode = targetJQueryWidgetEnvironment.getParentNode().getParentNode();
			// Only the grandparent is checked, so the collapsible must be the direct child of the
			// collapsible-set element. Deeper nesting does not qualify.
			if (parentNode != null && parentNode.getNodeType() == Node.ELEMENT_NODE) {
				Element parentElement = (Element) parentNode;
				String dataRole = parentElement.getAttribute("data-role"); //$NON-NLS-1$
				
				if ("collapsible-set".equals(dataRole)) {
					
					// Add the collapsible insert before or after actions
					directEditActions.add(
							new InsertCollapsibleAction(
									targetJQueryWidgetEnvironment.getParentNode(), 
									true));
					directEditActions.add(
							new InsertCollapsibleAction(
									targetJQueryWidgetEnvironment.getParentNode(), 
									false));
				}
			}
		}
	}

	private void addDirectEditActionsForControlGroupWidgets(
			TargetJQueryWidgetEnvironment targetJQueryWidgetEnvironment,
			List<IAction> directEditActions) {

		// Check if the target node is in a control group
		if ("mobile.controlgroup".equals(//$NON-NLS-1$
				targetJQueryWidgetEnvironment.getClosestJQueryWidgetAncestorId())) {
			
			if ("mobile.button".equals(targetJQueryWidgetEnvironment.getTargetJQueryWidgetId())) { //$NON-NLS-1$

			// If the target node is a button, add the control group action for it
			directEditActions.add(
					new AddWidgetToControlGroupAction(
							targetJQueryWidgetEnvironment.getTargetNode(),
							targetJQueryWidgetEnvironment.getTargetJQueryWidget()));
			}
			else if ("mobile.label".equals(targetJQueryWidgetEnvironment.getTargetJQueryWidgetId())) {
				
				// If the target node is a label, check if it contains a checkbox or is next to a radio button
				Node targetNode = targetJQueryWidgetEnvironment.getTargetNode();

				// Search the label contents for a checkbox
				for (Node childNode = targetNode.getFirstChild(); childNode != null; childNode = childNode.getNextSibling()) {
					IJQueryWidget jQueryWidget = JQueryWidgetUtil.getJQueryWidget(childNode);
					if (jQueryWidget != null && "mobile.checkbox".equals(jQueryWidget.getId())) {
						directEditActions.add(
								new AddWidgetToControlGroupAction(
										targetNode,
										jQueryWidget));
						break;
					}
				}
				
				// Search the siblings of the label to find a radiobutton
				for (Node previousSiblingNode = targetNode.getNextSibling(); previousSiblingNode != null; previousSiblingNode = previousSiblingNode.getPreviousSibling()) {
					IJQueryWidget jQueryWidget = JQueryWidgetUtil.getJQueryWidget(previousSiblingNode);
					if (jQueryWidget != null && "mobile.radiobutton".equals(jQueryWidget.getId())) {
						directEditActions.add(
								new AddWidgetToControlGroupAction(
										targetNode,
										jQueryWidget));
						break;
					}
				}
			}
			else if ("mobile.selectmenu".equals(targetJQueryWidgetEnvironment.getTargetJQueryWidgetId())) {
				directEditActions.add(
						new AddWidgetToControlGroupAction(
								targetJQueryWidgetEnvironment.getTargetNode(),
								targetJQueryWidgetEnvironment.getTargetJQueryWidget()));
			}
		}
	}

	private void addDirectEditActionsForControlGridWidgets(
			TargetJQueryWidgetEnvironment targetJQueryWidgetEnvironment,
			List<IAction> directEditActions) {

		Node targetNode = targetJQueryWidgetEnvironment.getTargetNode();
		Node parentNode = targetJQueryWidgetEnvironment.getParentNode();
		
		if (targetNode != null && targetNode.getNodeType() == Node.ELEMENT_NODE
				&& parentNode != null && parentNode.getNodeType() == Node.ELEMENT_NODE) {

			Element targetElement = (Element) targetNode;
			Element parentElement = (Element) parentNode;

			// Check if the target element is a grid block
			if (JQueryGridUtils.elementIsJQueryGridBlock(targetElement)) {
			
				directEditActions.add(
						new AddGridBlockAction(
								targetJQueryWidgetEnvironment.getEditorContext(),
								targetElement,
								false,
								true)); // insert before
				directEditActions.add(
						new AddGridBlockAction(
								targetJQueryWidgetEnvironment.getEditorContext(),
								targetElement,
								false,
								false)); // insert after
				
				// When a grid is missing blocks, row and column removal is offered nowhere. Only
				// the single fill-missing-blocks action appears further down.
				boolean gridIsMissingBlocks = JQueryGridUtils.gridIsMissingBlocks(parentElement);
				
				// Removing a single block is offered only on a complete grid with more than one
				// row.
				if (!gridIsMissingBlocks &&
						!JQueryGridUtils.isSingleRowGrid(parentElement)) {
					
					directEditActions.add(
							new RemoveGridBlockAction(
									targetJQueryWidgetEnvironment.getEditorContext(),
									targetElement, 
									false));
				}
				
				// The separator always follows the block actions whenever the target is a grid
				// block.
				directEditActions.add(MarkerActions.SEPARATOR_ACTION);
				
				if (gridIsMissingBlocks) {
					directEditActions.add(
							new AddGridBlockAction(
									targetJQueryWidgetEnvironment.getEditorContext(),
									targetElement));
				}
				else {
					// ui-grid-d is the widest grid layout, so no further column is offered for it.
					// The true flag here and on removal appears to select column operations, not
					// single blocks.
					if (!JQueryWidgetUtil.elementHasClass(parentElement, "ui-grid-d")) { //$NON-NLS-1$
						directEditActions.add(
								new AddGridBlockAction(
										targetJQueryWidgetEnvironment.getEditorContext(),
										targetElement,
										true,
										true)); // insert before
						directEditActions.add(
								new AddGridBlockAction(
										targetJQueryWidgetEnvironment.getEditorContext(),
										targetElement,
										true,
										false)); // insert after
					}
					// A solo grid has a single column that cannot be removed. Instead, the whole
					// grid may be removed, but only when it also has a single row.
					if (!JQueryWidgetUtil.elementHasClass(parentElement, "ui-grid-solo")) { //$NON-NLS-1$
						directEditActions.add(
								new RemoveGridBlockAction(
										targetJQueryWidgetEnvironment.getEditorContext(),
										targetElement, 
										true));
					} else {
						if (JQueryGridUtils.isSingleRowGrid(parentElement)) {
							directEditActions.add(MarkerActions.SEPARATOR_ACTION);

							// Add the remove grid action
							directEditActions.add(
									new RemoveGridAction(parentElement));
						}
					}
				}
			}
		}
	}
	
	private void addDirectEditActionsForLinkableWidgets(
			TargetJQueryWidgetEnvironment targetJQueryWidgetEnvironment,
			List<IAction> directEditActions) {

		Node targetNode = targetJQueryWidgetEnvironment.getTargetNode();
		
		// Check if the target node is one of the linkable nodes
		if (targetNode != null && targetNode.getNodeType() == Element.ELEMENT_NODE &&
				"A".equalsIgnoreCase(targetNode.getNodeName())) { //$NON-NLS-1$
			Element element = (Element) targetNode;
			
			directEditActions.add(
					new LinkAction(element, targetJQueryWidgetEnvironment.getEditorContext()));
		}
	}
	
	private void addDirectEditActionsForFilterableWidgets(
			TargetJQueryWidgetEnvironment targetJQueryWidgetEnvironment,
			List<IAction> directEditActions) {
		
		// Only add the "Filterable" action if the jQuery version on the page supports filterable widgets
		String script = JsLoader.getScript(
				RPEjQueryPlugin.getDefault().getBundle(),
				"js/pages/GetjQueryVersionForFilterableWidgets.js"); //$NON-NLS-1$
		// A script runs in the browser on every context-menu request. Any result other than
		// Boolean.TRUE, including null, suppresses the Filterable action.
		Object jQueryVersionAppropriate = targetJQueryWidgetEnvironment.getEditorContext().evaluateScript(script);
		if (Boolean.TRUE.equals(jQueryVersionAppropriate)) {
			
			Node targetNode = targetJQueryWidgetEnvironment.getTargetNode();
			
			// Check if the target node is one of the filterable nodes
			if (targetNode != null && targetNode.getNodeType() == Element.ELEMENT_NODE) {
				Element element = (Element) targetNode;
				String dataRole = element.getAttribute("data-role"); //$NON-NLS-1$
				// getAttribute returns an empty string rather than null when the attribute is
				// absent. SELECT matches with or without a data-role, and any element with
				// data-role collapsible-set matches whatever its tag is.
				if (dataRole != null && (("UL".equalsIgnoreCase(targetNode.getNodeName()) && dataRole.equalsIgnoreCase("listview")) || //$NON-NLS-1$ //$NON-NLS-2$
				("TABLE".equalsIgnoreCase(targetNode.getNodeName()) && dataRole.equalsIgnoreCase("table")) || //$NON-NLS-1$ //$NON-NLS-2$
				("DIV".equalsIgnoreCase(targetNode.getNodeName()) && dataRole.equalsIgnoreCase("controlgroup")) || //$NON-NLS-1$ //$NON-NLS-2$
				("SELECT".equalsIgnoreCase(targetNode.getNodeName())) || //$NON-NLS-1$
				("DIV".equalsIgnoreCase(targetNode.getNodeName()) && dataRole.equalsIgnoreCase("collapsibleset")) || //$NON-NLS-1$ //$NON-NLS-2$
				(dataRole.equalsIgnoreCase("collapsible-set")))) //$NON-NLS-1$
						
				{						
					directEditActions.add(
							new FilterableAction(element, targetJQueryWidgetEnvironment.getEditorContext()));
				}
			}			
		}
	}

	@Override
	public InplaceTextEditDescriptor getTextEditDescriptor(Node targetNode, Point clickTarget) {

		// Look up the editable text for the given target node based on the jQuery widget
		String widget = getWidgetType(targetNode);
		
		// Some non-widget nodes can have text edit descriptors based on their ancestor widgets
		if (widget == null) {
			Node closestWidget = JQueryWidgetUtil.getClosestJQueryAncestorWidgetNode(targetNode);
			if (closestWidget != null) {
				widget = getWidgetType(closestWidget);
			}
			
			// Headings are also edited "in place", but they behave differently from other in place edits
			if (JQueryUtils.isHeading(targetNode)) {
				// This branch runs only for headings that are not widgets themselves. A heading
				// inside any other widget falls through to the superclass.
				if ("mobile.header".equals(widget) //$NON-NLS-1$
						|| "mobile.footer".equals(widget)) //$NON-NLS-1$
					
				{
					// The editor box is the enclosing header or footer widget, not the heading
					// itself. closestWidget is effectively final, which is why the anonymous class
					// can capture it.
					return new InplaceTextEditDescriptor(1, false) {
						
						@Override
						public Rectangle getEditorBoundingBox() {
							return getBrowserBoundingBox(closestWidget);
						}
					};
				}
				else if ("mobile.collapsible".equals(widget)) { //$NON-NLS-1$
					return new InplaceTextEditDescriptor(1, false);
				}
			}
		}
		else {
			
			// Determine how to do the in place text edit for the given node
			if ("mobile.header".equals(widget) //$NON-NLS-1$
					|| "mobile.footer".equals(widget) //$NON-NLS-1$
					|| "mobile.collapsible".equals(widget)) //$NON-NLS-1$
			{

				// A header, footer or collapsible widget edits the text of its heading child. The
				// H1 name is used when a new heading has to be created.
				return new ChildElementTextEditorDescriptor(1, false) {
					@Override
					protected String getNewTextContainer( Node node )
					{
						return "H1";
					}
					@Override
					protected boolean isTextContainer( Node node )
					{
						return JQueryUtils.isHeading( node );
					}
				};
			}
			else if ("range".equals(widget)) { //$NON-NLS-1$
				// Range inputs are edited through their value attribute instead of their body
				// text.
				return new InplaceTextEditDescriptor(2, "value", false); //$NON-NLS-1$
			}
			else if ("mobile.rangeslider".equals(widget)) { //$NON-NLS-1$

				// Return the label element child of the range slider node
				for (NodeList nodeList = targetNode.getChildNodes(); nodeList != null; ) {
					for (int i = 0; i < nodeList.getLength(); i++) {
						Node node = nodeList.item(i);
						if (node.getNodeType() == Element.ELEMENT_NODE) {
							if ("LABEL".equalsIgnoreCase(node.getNodeName())) { //$NON-NLS-1$
								return new ChildElementBodyTextDescriptor(1, false, node);
							}
						}
					}
					// Ends the single pass when no LABEL child was found. Control then falls
					// through to the superclass descriptor at the end of the method.
					nodeList = null;
				}
			}
			else if ("mobile.listviewitem".equals(widget) || "list-divider".equals(widget)  //$NON-NLS-1$//$NON-NLS-2$
					|| "mobile.listviewnavigationitem".equals(widget) ) { //$NON-NLS-1$

				// Return the A element child of the list view item node
				for (NodeList nodeList = targetNode.getChildNodes(); nodeList != null; ) {
					for (int i = 0, l = nodeList.getLength(); i < l; i++) {
						Node node = nodeList.item(i);
						if (node.getNodeType() == Element.ELEMENT_NODE) {
							if ("A".equalsIgnoreCase(node.getNodeName())) { //$NON-NLS-1$
								return new ChildElementBodyTextDescriptor(1, false, node);
							}
						}
					}
					// Ends the single pass when no A child was found. Control then falls through
					// to a plain descriptor for the item itself.
					nodeList = null;
				}

				// A list item without a direct A child is edited on its own text.
				return new InplaceTextEditDescriptor(1, false);
			}
		}
		
		return super.getTextEditDescriptor(targetNode, clickTarget);
	}
	
	private String getWidgetType(Node targetNode) {
		IJQueryWidget widget = JQueryWidgetUtil.getJQueryWidget(targetNode);
		String type = null;
		if (widget == null) {
			String nodeName = targetNode.getNodeName(); 
			// Input elements always have a type attribute value here. It defaults to text when the
			// attribute is empty or blank, and otherwise is taken from the attribute as written,
			// so its case is kept.
			if ("INPUT".equalsIgnoreCase(nodeName)) { //$NON-NLS-1$

				// If the node is an input that does not have an associated JQuery widget, treat it like a text input
				type = "text"; //$NON-NLS-1$
				// This cast assumes any node named INPUT is an Element. It is never reached for a
				// null node, because getNodeName would already have thrown.
				Element element = (Element) targetNode;
				String elementType = element.getAttribute("type"); //$NON-NLS-1$
				if (elementType != null && elementType.trim().length() > 0) {
					type = elementType;
				}
			}
			else if ("SELECT".equalsIgnoreCase(nodeName)) { //$NON-NLS-1$

				// Treat a select element as a select menu
				type = "mobile.selectmenu"; //$NON-NLS-1$
			}
			else if ("OPTION".equalsIgnoreCase(nodeName)) { //$NON-NLS-1$

				// Treat an option element as an option in a select menu
				type = "option"; //$NON-NLS-1$
			}
			else if ("TEXTAREA".equalsIgnoreCase(nodeName)) { //$NON-NLS-1$

				// Treat a textarea as a textbox
				type = "textarea"; //$NON-NLS-1$
			}
		}
		// A widget id always takes precedence. The tag-based types are used only when no widget is
		// found, and unknown tags give null.
		return widget != null ? widget.getId() : type;
	}
	
	@Override
	public String getAlternateNodeName(Node targetNode) {
		
		// Only show the label for the JQuery widget that directly contains the node
		IJQueryWidget widget = JQueryWidgetUtil.getJQueryWidget(targetNode);

		if (widget == null) {
			Node node = JQueryWidgetUtil.getClosestJQueryAncestorWidgetNode(targetNode);
			if (node != null) {
				// Looks the widget up on targetNode again, not on the ancestor node found above,
				// so this lookup returns the same result as the first one. The ancestor lookup
				// therefore never changes the label that is returned.
				widget = JQueryWidgetUtil.getJQueryWidget(targetNode);
			}
		}
		
		if (widget != null) {
			return widget.getLabel();
		}
		else {
			
			// If the node is a grid or grid block, calculate a special label since
			// there is no widget representing grids and grid blocks
			String label = JQueryOutlineLabelProvider.getGridOrGridBlockLabel(targetNode);
			if (label != null) {
				return label;
			}
			else {
				if (JQueryUtils.isHeading(targetNode)) {
					return Messages.HEADING;
				}
				else {
					return super.getAlternateNodeName(targetNode);
				}
			}
		}
	}

	private Rectangle getBrowserBoundingBox(Node target) {
		Rectangle boundingBox = null;
		if (target != null) {
			Object result = null;
			try {
				String script = JsLoader.getScript(RPEjQueryPlugin.getDefault()
						.getBundle(), BOUNDING_BOX_SCRIPT, new String[] { ""
						+ getNodeId(target) }); //$NON-NLS-1$
				result = evaluateScript(script);
			} catch (BrowserBusyException e) {
				// No bounding box while the browser is busy
			}
			// The script is expected to return four numbers. They become x, y, width and height in
			// that order, and each is cast to Double, so any other element type throws
			// ClassCastException. Any other result yields null.
			if (result != null && result instanceof Object[]
					&& ((Object[]) result).length == 4) {
				Object[] box = (Object[]) result;
				boundingBox = new Rectangle(((Double) box[0]).intValue(),
						((Double) box[1]).intValue(),
						((Double) box[2]).intValue(),
						((Double) box[3]).intValue());
			}
		}
		return boundingBox;
	}

	/*
	 * Return true for any jQuery widget and any grid
	 */
	@Override
	public boolean isVerticalOrientation(Node targetNode, List<DNDObject> dndObjectList) {
		IJQueryWidget widget = JQueryWidgetUtil.getJQueryWidget(targetNode);
		if (widget != null) {
			return true;
		}
		else if (targetNode != null && targetNode.getNodeType() == Node.ELEMENT_NODE) {
			Element element = (Element) targetNode;
			if (JQueryGridUtils.elementIsJQueryGrid(element)) {
				return true;
			}
		}
		return super.isVerticalOrientation(targetNode, dndObjectList);

	}

	/**
	 * The return value is a Boolean. The widget checks above the drag checks reject children even
	 * when a palette item matches.
	 */
	@Override
	public Boolean canAllowChildren(Node targetNode, List<DNDObject> dndObjectList)
	{
		// Buttons, labels and links never accept children
		
		IJQueryWidget targetWidget = JQueryWidgetUtil.getJQueryWidget(targetNode);
		String targetWidgetId = null;
		if (targetWidget != null) {
			targetWidgetId = targetWidget.getId();

			if ("mobile.button".equals(targetWidgetId)) //$NON-NLS-1$
			{
				return false;
			}
			if ("mobile.label".equals(targetWidgetId)) //$NON-NLS-1$
			{
				return false;
			}
			if ("mobile.link".equals(targetWidgetId)) //$NON-NLS-1$
			{
				return false;
			}
		}
		
		// Palette checks apply only when exactly one object is dragged. Multiple or empty drags go
		// straight to the superclass.
		if (dndObjectList != null && dndObjectList.size() == 1) {
			DNDObject dndObject = dndObjectList.get(0);
			
			// Only investigate dnd of a single palette element
			if (dndObject.getType() == 1) {

				// Only check palette items
				if (Boolean.TRUE.equals(dndObject.getProperty("is_palette_item"))) { //$NON-NLS-1$

					Object property = dndObject.getProperty("property_html_tag_dojo_type"); //$NON-NLS-1$
					
					if (property instanceof String) {
						String dndWidgetId = (String) property;
						
						// Page and dialog widgets can only be dnd'd to the body tag
						if ("mobile.page".equals(dndWidgetId) //$NON-NLS-1$
								|| "mobile.dialog".equals(dndWidgetId)) //$NON-NLS-1$
						{
							// For an element this node name may be upper or lower case, so it is
							// compared after lowercasing.
							return "body".equals(targetNode.getNodeName().toLowerCase()); //$NON-NLS-1$
						}

						// Header widgets can only be dnd'd to a mobile page
						if ("mobile.header".equals(dndWidgetId)) //$NON-NLS-1$
						{
							// targetWidgetId is null when the target has no widget, and such drops
							// are rejected.
							return "mobile.page".equals(targetWidgetId); //$NON-NLS-1$
						}

						// Footer widgets can only be dnd'd to a mobile page
						if ("mobile.footer".equals(dndWidgetId)) //$NON-NLS-1$
						{
							return "mobile.page".equals(targetWidgetId); //$NON-NLS-1$
						}
						
						// Panel widgets can only be dnd'd to a mobile page
						if ("mobile.panel".equals(dndWidgetId)) //$NON-NLS-1$
						{
							return "mobile.page".equals(targetWidgetId); //$NON-NLS-1$
						}

						// List view item widget can only be dnd'd to a mobile listview
						if ("mobile.listviewitem".equals(dndWidgetId)) //$NON-NLS-1$
						{
							return "mobile.listview".equals(targetWidgetId); //$NON-NLS-1$
						}

						// List view navigation item widget can only be dnd'd to a mobile listview
						if ("mobile.listviewnavigationitem".equals(dndWidgetId)) //$NON-NLS-1$
						{
							return "mobile.listview".equals(targetWidgetId); //$NON-NLS-1$
						}

						// A heading rejects any other single palette widget. Non-palette drops
						// onto it still defer to the superclass.
						if (JQueryUtils.isHeading(targetNode)) {
							return false;
						}
					}
				}
			}
		}

		return super.canAllowChildren(targetNode, dndObjectList);
	}
	
	
	/**
	 * Return the desired script for a click event.
	 * 
	 */
	public String getNodeClickHandlerScript() {
		return JsLoader.getScript(RPEjQueryPlugin.getDefault().getBundle(), "js/extension/NodeClickExtension.js"); //$NON-NLS-1$
	}
	
	/**
	 * Allow final external dropping of jqm items onto this link
	 */
	public SpecializedAction[] getSpecializedAction(
			Node targetNode, 
			List<DNDObject> dndObjectList,
			IEditorContext context) {

		// Returning null means no specialized action applies, and the default drop behaviour is
		// left in place.
		if (targetNode != null && dndObjectList != null && JQueryUtils.isJQueryMobilePresent(context)) {

			if (dndObjectList.size() == 1) {
				DNDObject dndObject = dndObjectList.get(0);
				
				// Only handle drops from the external palette
				if (dndObject.getType() == 2) {

					// Only listen to drops into anchors
					if (targetNode.getNodeType() == Node.ELEMENT_NODE && "a".equalsIgnoreCase(targetNode.getNodeName())) { //$NON-NLS-1$
						Element element = (Element) targetNode;
						
						Object nav_control = dndObject.getProperty("mobile_navigation_control"); //$NON-NLS-1$
						if (nav_control instanceof JQueryMobilePage) {
							JQueryMobilePage mobilePage = (JQueryMobilePage) nav_control;
							return new SpecializedAction[] {new LinkToMobilePageAction(element, mobilePage)};
						}
						else if (nav_control instanceof JQueryMobilePanel) {
							JQueryMobilePanel mobilePanel = (JQueryMobilePanel) nav_control;
							return new SpecializedAction[] {new LinkToMobilePanelAction(element, mobilePanel)};
						}
					}
					else {
						// An external drop onto any element that is not an anchor is explicitly
						// blocked.
						return new SpecializedAction[] {SpecializedAction.NO_ACTION};
					}
				}
			}
		}
		return null;
	}

	/**
	 * Snapshot of the target node, its parent, and its closest widget ancestor, each with its
	 * widget. The values are computed once, when the context menu is built.
	 */
	class TargetJQueryWidgetEnvironment {
		private IEditorContext editorContext;

		private Node targetNode;
		private IJQueryWidget targetJQueryWidget;

		private Node parentNode;
		private IJQueryWidget parentJQueryWidget;

		private Node closestJQueryWidgetAncestorNode;
		private IJQueryWidget closestJQueryWidgetAncestor;
		
		public TargetJQueryWidgetEnvironment(IEditorContext editorContext,
				Node targetNode) {
			this.editorContext = editorContext;
			
			this.targetNode = targetNode;
			targetJQueryWidget = JQueryWidgetUtil.getJQueryWidget(targetNode);
			
			// When the target node is null, the parent node and parent widget stay null.
			if (targetNode != null) {
				parentNode = targetNode.getParentNode();
				parentJQueryWidget = JQueryWidgetUtil.getJQueryWidget(parentNode);
			}
			closestJQueryWidgetAncestorNode = JQueryWidgetUtil.getClosestJQueryAncestorWidgetNode(targetNode);
			closestJQueryWidgetAncestor = JQueryWidgetUtil.getJQueryWidget(closestJQueryWidgetAncestorNode);
		}

		public IEditorContext getEditorContext() {
			return editorContext;
		}
		
		public Node getTargetNode() {
			return targetNode;
		}

		public IJQueryWidget getTargetJQueryWidget() {
			return targetJQueryWidget;
		}

		public String getTargetJQueryWidgetId() {
			if (targetJQueryWidget != null) {
				return targetJQueryWidget.getId();
			}
			else {
				return null;
			}
		}
		
		public Node getParentNode() {
			return parentNode;
		}

		public IJQueryWidget getParentJQueryWidget() {
			return parentJQueryWidget;
		}

		public String getParentJQueryWidgetId() {
			if (parentJQueryWidget != null) {
				return parentJQueryWidget.getId();
			}
			else {
				return null;
			}
		}
		
		public Node getClosestJQueryWidgetAncestorNode() {
			return closestJQueryWidgetAncestorNode;
		}

		public IJQueryWidget getClosestJQueryWidgetAncestor() {
			return closestJQueryWidgetAncestor;
		}

		public String getClosestJQueryWidgetAncestorId() {
			if (closestJQueryWidgetAncestor != null) {
				return closestJQueryWidgetAncestor.getId();
			}
			else {
				return null;
			}
		}
	}
}
