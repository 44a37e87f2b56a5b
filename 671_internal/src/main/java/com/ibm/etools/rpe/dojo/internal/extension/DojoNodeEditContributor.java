package com.ibm.etools.rpe.dojo.internal.extension;

import com.ibm.etools.rpe.IEditorContext;
import com.ibm.etools.rpe.dnd.DNDObject;
import com.ibm.etools.rpe.dojo.RPEDojoPlugin;
import com.ibm.etools.rpe.dojo.actions.ContainerSpecializedActionGenerator;
import com.ibm.etools.rpe.dojo.internal.Logger;
import com.ibm.etools.rpe.dojo.internal.descriptors.ChildElementTextEditDescriptor;
import com.ibm.etools.rpe.dojo.internal.descriptors.MultipleChildrenInplaceTextEditDescriptor;
import com.ibm.etools.rpe.dojo.internal.extension.actions.AddMenuItemAction;
import com.ibm.etools.rpe.dojo.internal.extension.actions.AddPaneAction;
import com.ibm.etools.rpe.dojo.internal.extension.actions.AddPopupMenuItem;
import com.ibm.etools.rpe.dojo.internal.extension.actions.InsertFixedPaneAction;
import com.ibm.etools.rpe.dojo.internal.extension.actions.InsertItemAction;
import com.ibm.etools.rpe.dojo.internal.extension.actions.LinkMobileViewAction;
import com.ibm.etools.rpe.dojo.internal.extension.actions.MakeSelectedPaneAction;
import com.ibm.etools.rpe.dojo.internal.extension.actions.OnOffToggleAction;
import com.ibm.etools.rpe.dojo.internal.extension.actions.OpenCloseToggleAction;
import com.ibm.etools.rpe.dojo.internal.extension.actions.RemoveSelectedPaneAction;
import com.ibm.etools.rpe.dojo.internal.extension.actions.ShowMobileViewAction;
import com.ibm.etools.rpe.dojo.internal.extension.actions.SwitchTabBarLocationAction;
import com.ibm.etools.rpe.dojo.internal.nls.Messages;
import com.ibm.etools.rpe.dojo.internal.util.DojoWidgetsUtil;
import com.ibm.etools.rpe.dojo.internal.views.DojoMobileView;
import com.ibm.etools.rpe.extension.AbstractNodeEditContributor;
import com.ibm.etools.rpe.extension.InplaceTextEditDescriptor;
import com.ibm.etools.rpe.extension.MarkerActions;
import com.ibm.etools.rpe.extension.SpecializedAction;
import com.ibm.etools.rpe.util.BrowserBusyException;
import com.ibm.etools.rpe.util.JsLoader;
import com.ibm.etools.rpe.util.PathUtil;
import com.ibm.etools.webtools.dojo.core.DojoAttributeUtils;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.NullProgressMonitor;
import org.eclipse.jface.action.IAction;
import org.eclipse.swt.graphics.Point;
import org.eclipse.swt.graphics.Rectangle;
import org.eclipse.swt.widgets.Control;
import org.eclipse.ui.views.contentoutline.IContentOutlinePage;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

public class DojoNodeEditContributor extends AbstractNodeEditContributor
{

	private static final String JS_HAS_CSS_CLASS = "js/utils/NodeOrParentsHaveCSSClass.js"; //$NON-NLS-1$

	private static final String JS_INDEX_IN_PARENT = "js/utils/GetIndexInParent.js"; //$NON-NLS-1$

	private static final String JS_GET_BOUNDING_BOX = "js/utils/GetBoundingBox.js"; //$NON-NLS-1$

	private static final String ATTR_LEFT_TEXT = "label";

	/**
	 * The click handler script is loaded from this plug-in's bundle.
	 */
	public String getNodeClickHandlerScript()
	{
		return JsLoader.getScript(RPEDojoPlugin.getDefault().getBundle(),
				"js/extension/NodeClickExtension.js"); //$NON-NLS-1$
	}

	/**
	 * The return has three states. Null means the target is not a Dojo widget and others decide.
	 * True or false is this contributor's decision for Dojo containers.
	 */
	public Boolean canAllowChildren(Node targetNode, List<DNDObject> dndObjectList)
	{
		String targetDojoType = DojoAttributeUtils.getDojoType(targetNode);

		// check if the node that we want to move something into is a Dojo widget
		if (targetDojoType == null)
		{
			// if it is not a Dojo widget, then other contributors should determine if the move should be allowed 
			return null;
		}

		// check if we have a single child we want to process,
		// its Dojo type restricts what may be moved into a ListItem
		String childDojoType = null;
		// The child's type is only read for a drop of exactly one object. With several objects,
		// childDojoType stays null and a ListItem target refuses them.
		if (dndObjectList != null && dndObjectList.size() == 1)
		{
			DNDObject dndObject = dndObjectList.get(0);

			// check if the object that we want to move around is an HTML element
			if (dndObject.getType() == 1)
			{
				Object childDojoTypeObj = dndObject.getProperty("property_html_tag_dojo_type"); //$NON-NLS-1$
				// A missing or non-String type property leaves childDojoType null.
				if (childDojoTypeObj instanceof String)
				{
					childDojoType = (String) childDojoTypeObj;
				}
			}
		}

		// only allow child elements in certain Dojo widgets
		if ("dijit.layout.ContentPane".equals(targetDojoType) //$NON-NLS-1$
				|| "dijit.layout.AccordionContainer".equals(targetDojoType) //$NON-NLS-1$
				|| "dijit.layout.StackContainer".equals(targetDojoType) //$NON-NLS-1$
				|| "dojox.layout.RotatorContainer".equals(targetDojoType) //$NON-NLS-1$
				|| "dijit.layout.TabContainer".equals(targetDojoType) //$NON-NLS-1$
				|| "dijit.form.Form".equals(targetDojoType) //$NON-NLS-1$
				|| "dojox.image.Lightbox".equals(targetDojoType) //$NON-NLS-1$
				|| "dijit.Menu".equals(targetDojoType) //$NON-NLS-1$
				|| "dijit.DropDownMenu".equals(targetDojoType) //$NON-NLS-1$
				|| "dijit.MenuBar".equals(targetDojoType) //$NON-NLS-1$
				|| "dijit.PopupMenuBarItem".equals(targetDojoType) //$NON-NLS-1$
				|| "dijit.PopupMenuItem".equals(targetDojoType) //$NON-NLS-1$
				|| "dijit.form.Select".equals(targetDojoType) //$NON-NLS-1$
				|| "dijit.TitlePane".equals(targetDojoType) //$NON-NLS-1$
				|| "dijit.Toolbar".equals(targetDojoType) //$NON-NLS-1$
				|| "dojox.mobile.View".equals(targetDojoType) //$NON-NLS-1$
				|| "dojox.mobile.ScrollableView".equals(targetDojoType) //$NON-NLS-1$
				|| "dojox.mobile.SwapView".equals(targetDojoType) //$NON-NLS-1$
				|| "dojox.mobile.RoundRect".equals(targetDojoType) //$NON-NLS-1$
				|| "dojox.mobile.RoundRectList".equals(targetDojoType) //$NON-NLS-1$
				|| "dojox.mobile.EdgeToEdgeList".equals(targetDojoType) //$NON-NLS-1$
				|| ("dojox.mobile.ListItem".equals(targetDojoType) && (childDojoType != null && ("dojox.mobile.ListItem".equals(childDojoType) || "dojox.mobile.RoundRectList".equals(childDojoType) || "dojox.mobile.EdgeToEdgeList".equals(childDojoType)))) //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
				|| "dojox.mobile.IconContainer".equals(targetDojoType) //$NON-NLS-1$
				|| "dojox.mobile.IconItem".equals(targetDojoType) //$NON-NLS-1$
				|| "dojox.mobile.TabBar".equals(targetDojoType) //$NON-NLS-1$
				|| "dojox.mobile.TabContainer".equals(targetDojoType) //$NON-NLS-1$
				|| "dojox.mobile.Heading".equals(targetDojoType)) //$NON-NLS-1$
		{
			// A ListItem accepts only another ListItem or a list as its child, and only when that
			// child's type is known.
			return true;
		}
		return false;
	}

	/**
	 * The choice of descriptor depends on the Dojo type and, for some widgets, on which part of
	 * the rendered widget was clicked. A null clickTarget skips the browser lookups, and the
	 * defaults are used.
	 */
	public InplaceTextEditDescriptor getTextEditDescriptor(Node targetNode, Point clickTarget)
	{
		InplaceTextEditDescriptor descriptor = null;

		String dojoType = DojoAttributeUtils.getDojoType(targetNode);
		if (dojoType != null)
		{
			if ("dojox.mobile.View".equals(dojoType) //$NON-NLS-1$
					|| "dojox.mobile.ScrollableView".equals(dojoType) //$NON-NLS-1$
					|| "dojox.mobile.SwapView".equals(dojoType) //$NON-NLS-1$
					|| "dojox.mobile.RoundRect".equals(dojoType) //$NON-NLS-1$
					|| "dijit.layout.ContentPane".equals(dojoType)) { //$NON-NLS-1$
				// return a text edit descriptor that allows to edit the tag body directly
				descriptor = getTagBodyTextEdit(true, null); // the edit box should be multi-line
			}
			else if ("dojox.mobile.RoundRectCategory".equals(dojoType) //$NON-NLS-1$
					|| "dojox.mobile.EdgeToEdgeCategory".equals(dojoType) //$NON-NLS-1$
					|| "dijit.form.ToggleButton".equals(dojoType)) { //$NON-NLS-1$
				// return a text edit descriptor that allows to edit the tag body directly
				descriptor = getTagBodyTextEdit(false, null);
			}
			else if ("dijit.form.Button".equals(dojoType) //$NON-NLS-1$
					|| "dijit.MenuBarItem".equals(dojoType) //$NON-NLS-1$
					|| "dijit.MenuItem".equals(dojoType) //$NON-NLS-1$
					|| "dijit.PopupMenuBarItem".equals(dojoType) //$NON-NLS-1$
					|| "dijit.PopupMenuItem".equals(dojoType) //$NON-NLS-1$
					|| "dojox.mobile.Button".equals(dojoType) //$NON-NLS-1$
					|| "dojox.mobile.IconItem".equals(dojoType) //$NON-NLS-1$
					|| "dojox.mobile.ToolBarButton".equals(dojoType) //$NON-NLS-1$
					|| "dojox.mobile.TabBarButton".equals(dojoType)) { //$NON-NLS-1$
				// return a text edit descriptor that allows to edit either the tag body
				// or the value of the label attribute
				descriptor = getAttributeOrTagBodyTextEdit(targetNode, ATTR_LEFT_TEXT, false,
						null);
			}
			else if ("dijit.TitlePane".equals(dojoType)) //$NON-NLS-1$
			{
				// return a text edit descriptor allowing to edit the title attribute
				descriptor = getAttributeTextEdit("title", false, getBrowserBoundingBox(clickTarget)); //$NON-NLS-1$
			} else if ("dojox.mobile.ListItem".equals(dojoType)) {
				// A null box is allowed and is passed on as it is to the descriptor.
				Rectangle bb = getBrowserBoundingBox(clickTarget);

				boolean editRightText = false;
				boolean editIcon = false;

				if (clickTarget != null)
				{
					// The class names are passed with their quotes, because they are inserted as
					// JavaScript string literals into the loaded script.
					editRightText = browserNodeHasCSSClass(clickTarget, "'mblRightText'"); //$NON-NLS-1$
					editIcon = browserNodeHasCSSClass(clickTarget, "'mblListItemIcon'"); //$NON-NLS-1$
				}

				// The right-text check comes first, so a click on the right text edits "rightText"
				// even if the icon class also matches. A click on the icon alone gives no
				// descriptor and gets the empty fallback.
				if (editRightText)
				{
					descriptor = getAttributeTextEdit("rightText", false, bb); //$NON-NLS-1$
				}
				else if (!editIcon)
				{
					// Variable-height items get a multi-line edit box.
					boolean variableHeight = false;
					if (clickTarget != null)
					{
						variableHeight = browserNodeHasCSSClass(clickTarget,
								"'mblVariableHeight'"); //$NON-NLS-1$
					}

					// the item could have either text as an attribute or as child, in any case use this mixed attribute / tag body
					// edit descriptor
					descriptor = getAttributeOrTagBodyTextEdit(targetNode, ATTR_LEFT_TEXT,
							variableHeight, bb);
				}
			}
			else if ("dojox.mobile.Switch".equals(dojoType)) { //$NON-NLS-1$
				// edit the label of the side that is currently shown
				String attrName = "leftLabel"; //$NON-NLS-1$

				String value = DojoAttributeUtils.getAttribute(targetNode, "value"); //$NON-NLS-1$

				// Only the exact value "off" selects the right label. A missing or any other value
				// edits "leftLabel".
				if ("off".equals(value)) { //$NON-NLS-1$
					attrName = "rightLabel"; //$NON-NLS-1$
				}

				descriptor = getAttributeTextEdit(attrName, false, null);
			}
			else if ("dojox.mobile.Heading".equals(dojoType)) { //$NON-NLS-1$

				// The box is computed before the branch because both Heading cases use it.
				Rectangle bb = getBrowserBoundingBox(clickTarget);

				boolean editBackButton = false;
				if (clickTarget != null)
				{
					editBackButton = browserNodeHasCSSClass(clickTarget,
							"'mblArrowButtonText'"); //$NON-NLS-1$
				}

				// determine if the user wants to edit the back button or the Heading
				if (editBackButton)
				{
					String attrName = "back"; //$NON-NLS-1$
					descriptor = getAttributeTextEdit(attrName, false, bb);
				}
				else
				{
					// simply edit the label attribute or inner text
					descriptor = getAttributeOrTagBodyTextEdit(targetNode, ATTR_LEFT_TEXT, false, bb);
				}
			}
			else if ("dijit.Editor".equals(dojoType) || //$NON-NLS-1$
					"dijit.InlineEditBox".equals(dojoType)) { //$NON-NLS-1$
				// HTML editor
				descriptor = getAttributeOrTagBodyTextEdit(targetNode, "value", false, null); //$NON-NLS-1$
			}
			else if ("dijit.form.SimpleTextarea".equals(dojoType) || //$NON-NLS-1$
					"dijit.form.Textarea".equals(dojoType)) { //$NON-NLS-1$ 
				// Text area
				descriptor = getAttributeOrTagBodyTextEdit(targetNode, "value", true, null); //$NON-NLS-1$
			}
			else if ("dijit.form.ComboBox".equals(dojoType) || //$NON-NLS-1$
					"dijit.form.RangeBoundTextBox".equals(dojoType)) { //$NON-NLS-1$
				// ComboBox
				descriptor = getAttributeTextEdit("value", false, null); //$NON-NLS-1$
			}
			else if ("dijit.form.DropDownButton".equals(dojoType) || //$NON-NLS-1$
					"dijit.form.ComboButton".equals(dojoType) || //$NON-NLS-1$ 
					"dojox.data.ItemExplorer".equals(dojoType)) { //$NON-NLS-1$ 
				// Buttons-like
				descriptor = getAttributeTextEdit("label", false, null); //$NON-NLS-1$
			}
			else if ("dijit.layout.AccordionContainer".equals(dojoType) //$NON-NLS-1$
					|| "dijit.layout.TabContainer".equals(dojoType)) { //$NON-NLS-1$
				// A negative index means the script gave no usable result or there was no click
				// point; no descriptor is built then, and the fallback below applies.
				int index = getIndexOfTargetChild(clickTarget);
				if (index >= 0)
				{
					Rectangle bb = getBrowserBoundingBox(clickTarget);
					if (bb != null)
					{
						// The header strip is taken as 25 pixels high, so the edit box covers only
						// the tab or accordion title and not the whole pane below it.
						bb.height = 25;
					}
					descriptor = getAttributeTextEditForChildElement(index, "title", false, bb);
				}
			}
			else if ("dojox.mobile.TabContainer".equals(dojoType)) { //$NON-NLS-1$
				int index = getIndexOfTargetChild(clickTarget);
				// Unlike the dijit containers, the full bounding box is kept here and the item's
				// label is edited.
				Rectangle bb = getBrowserBoundingBox(clickTarget);
				if (index >= 0)
				{
					descriptor = getAttributeTextEditForChildElement(index, ATTR_LEFT_TEXT, false,
							bb);
				}
			}
			// Every Dojo widget gets a non-null descriptor, even one that fetches no text. This
			// stops the edit from being passed on as if the node were plain HTML. Only non-Dojo
			// nodes return null.
			if (descriptor == null)
			{
				descriptor = new InplaceTextEditDescriptor(false)
				{
					@Override
					public String fetchText(Node node)
					{
						return null;
					}
				};
			}
		}
		return descriptor;
	}

	// returns a text edit descriptor for editing an attribute of a direct child element
	private static InplaceTextEditDescriptor getAttributeTextEditForChildElement(int childIndex,
			String attrName, boolean multiLine, Rectangle boundingBox)
	{
		return new ChildElementTextEditDescriptor(2,
				attrName, childIndex, multiLine, boundingBox);
	}

	// returns a text edit descriptor for editing the inner text of a tag
	private static InplaceTextEditDescriptor getTagBodyTextEdit(boolean multiLine,
			Rectangle boundingBox)
	{
		return new MultipleChildrenInplaceTextEditDescriptor(
				1, multiLine, boundingBox);
	}

	// returns a text edit descriptor for editing an attribute of an element
	private static InplaceTextEditDescriptor getAttributeTextEdit(String attrName,
			boolean multiLine, Rectangle boundingBox)
	{
		return new MultipleChildrenInplaceTextEditDescriptor(
				2, attrName, multiLine, boundingBox);
	}

	// returns a text edit descriptor that edits the inner text of an element, and if this fails edits a given
	// attribute, this might be used in several Dojo Widgets that can either take "label" as an attribute or 
	// as inner tag text
	private static InplaceTextEditDescriptor getAttributeOrTagBodyTextEdit(Node targetNode,
			String attrName, boolean multiLine, Rectangle boundingBox)
	{
		return new MultipleChildrenInplaceTextEditDescriptor(
				8,
				attrName, multiLine, boundingBox);
	}

	// evaluates script to determine if the node at clickTarget or any of its parents has the given CSS class applied
	private boolean browserNodeHasCSSClass(Point clickTarget, String cssClass)
	{
		Object ret = null;
		try {
			ret = evaluateScript(JsLoader
					.getScript(
							RPEDojoPlugin.getDefault().getBundle(),
							JS_HAS_CSS_CLASS,
							new String[] { Integer.toString(clickTarget.x),
									Integer.toString(clickTarget.y),
									cssClass }));
		}
		catch (BrowserBusyException e) {
			// do nothing
		}
		// A BrowserBusyException also leaves ret null, so a busy browser is logged here the same
		// way as a failed script.
		if (ret == null)
		{
			Logger.logError("Could not determine if the browser node at click target " //$NON-NLS-1$
					+ clickTarget
					+ " has the CSS class " //$NON-NLS-1$
					+ cssClass
					+ " applied to itself or one of its parents."); //$NON-NLS-1$
		}
		// Anything but a Boolean true counts as "class not present", including a busy browser or a
		// null result. A click the script cannot resolve therefore falls back to the default edit.
		if (ret instanceof Boolean && ((Boolean) ret).booleanValue())
		{
			return true;
		}
		return false;
	}

	/**
	 * Returns the index within its parent of the node under the click point, or -1 if there is no
	 * click point or the result is unusable.
	 */
	private int getIndexOfTargetChild(Point clickTarget)
	{
		int index = -1;
		if (clickTarget != null)
		{
			Object ret = null;
			try {
				ret = evaluateScript(JsLoader.getScript(RPEDojoPlugin.getDefault()
						.getBundle(), DojoNodeEditContributor.JS_INDEX_IN_PARENT,
						new String[] { Integer.toString(clickTarget.x),
								Integer.toString(clickTarget.y) }));
			} catch (BrowserBusyException e) {
				// do nothing
			}
			// Browser scripts return JavaScript numbers as Double, so the index is truncated to an
			// int here. For example, 2.0 becomes child 2.
			if (ret != null && (ret instanceof Double))
			{
				index = ((Double) ret).intValue();
			}
			else
			{
				Logger.logError("Could not determine the browser node for " + clickTarget + "."); //$NON-NLS-1$ //$NON-NLS-2$
			}
		}
		return index;
	}

	/**
	 * Returns the browser-side box of the node under the click point, or null if it is
	 * unavailable.
	 */
	private Rectangle getBrowserBoundingBox(Point clickTarget)
	{
		Rectangle bb = null;
		if (clickTarget != null)
		{
			Object ret = null;
			try {
				ret = evaluateScript(JsLoader.getScript(RPEDojoPlugin.getDefault().getBundle(), JS_GET_BOUNDING_BOX,
						new String[] { Integer.toString(clickTarget.x), Integer.toString(clickTarget.y) }));
			} catch (BrowserBusyException e)
			{
				// do nothing
			}
			// The script must return exactly four numbers: x, y, width and height. Any other shape
			// is logged and gives null, which callers pass on as "no bounding box".
			if (ret != null && (ret instanceof Object[]) && ((Object[]) ret).length == 4)
			{
				Object[] bbArr = (Object[]) ret;
				bb = new Rectangle(((Double) bbArr[0]).intValue(), ((Double) bbArr[1]).intValue(),
						((Double) bbArr[2]).intValue(), ((Double) bbArr[3]).intValue());
			}
			else
			{
				Logger.logError("Could not calculate the bounding box of the node at " + clickTarget + ". Returned result was: " + ret); //$NON-NLS-1$ //$NON-NLS-2$
			}
		}
		return bb;
	}

	@Override
	public List<IAction> getDirectEditActions(Node targetNode, IEditorContext editorContext)
	{
		String dojoType = DojoAttributeUtils.getDojoType(targetNode);

		if (dojoType != null)
		{
			// The list starts empty and collects actions from every branch that applies below. The
			// type branches and the item-link and view checks can all add to it.
			List<IAction> actions = new ArrayList<IAction>(0);
			// The parent's Dojo type is needed for items that sit inside menus.
			Node parentNode = targetNode.getParentNode();
			String parentDojoType = DojoAttributeUtils.getDojoType(parentNode);
			if ("dojox.mobile.ListItem".equals(dojoType)) { //$NON-NLS-1$
				InsertItemAction before = new InsertItemAction(targetNode, true);
				before.setAttribute(ATTR_LEFT_TEXT, Messages.Default_ListItem_Label);
				actions.add(before);

				InsertItemAction after = new InsertItemAction(targetNode, false);
				after.setAttribute(ATTR_LEFT_TEXT, Messages.Default_ListItem_Label);
				actions.add(after);
			} else if ("dojox.mobile.FixedSplitterPane".equals(dojoType)) { //$NON-NLS-1$
				InsertItemAction before = new InsertFixedPaneAction(targetNode, true);
				actions.add(before);

				InsertItemAction after = new InsertFixedPaneAction(targetNode, false);
				actions.add(after);
			} else if ("dijit.Menu".equals(parentDojoType) //$NON-NLS-1$
					|| "dijit.MenuBar".equals(parentDojoType) //$NON-NLS-1$
					|| "dijit.DropDownMenu".equals(parentDojoType)) //$NON-NLS-1$
			{
				AddPopupMenuItem actionSub = new AddPopupMenuItem(targetNode, parentDojoType);
				actions.add(actionSub);
				AddMenuItemAction actionMenu = new AddMenuItemAction(targetNode, parentDojoType);
				actions.add(actionMenu);
			} else if ("dijit.Menu".equals(dojoType) //$NON-NLS-1$
					|| "dijit.MenuBar".equals(dojoType) //$NON-NLS-1$
					|| "dijit.DropDownMenu".equals(dojoType)) //$NON-NLS-1$
			{
				AddPopupMenuItem actionSub = new AddPopupMenuItem(targetNode, dojoType);
				actions.add(actionSub);
				AddMenuItemAction actionMenu = new AddMenuItemAction(targetNode, dojoType);
				actions.add(actionMenu);
			} else if ("dojox.mobile.Switch".equals(dojoType)) { //$NON-NLS-1$
				OnOffToggleAction action = new OnOffToggleAction(targetNode);
				actions.add(action);
			} else if ("dijit.TitlePane".equals(dojoType)) { //$NON-NLS-1$
				OpenCloseToggleAction action = new OpenCloseToggleAction(targetNode);
				actions.add(action);
			} else if ("dojox.grid.DataGrid".equals(dojoType)) { //$NON-NLS-1$
				// make sure we disable all standard actions as they mess up the widget in the browser
				actions.add(MarkerActions.NO_ACTION);
			} else if ("dijit.layout.TabContainer".equals(dojoType) //$NON-NLS-1$
					|| "dijit.layout.AccordionContainer".equals(dojoType)) { //$NON-NLS-1$
				// The same node id is shared by the select and remove pane actions, so both refer
				// to one container.
				String id = getNodeId(targetNode);
				MakeSelectedPaneAction inplaceEdit = new MakeSelectedPaneAction(targetNode, id,
						getEditorContext());
				actions.add(inplaceEdit);
				actions.add(new AddPaneAction(targetNode));
				actions.add(new RemoveSelectedPaneAction(targetNode, id, getEditorContext()));
			} else if ("dojox.mobile.TabBar".equals(dojoType)) { //$NON-NLS-1$
				actions.add(new SwitchTabBarLocationAction(targetNode, editorContext));
			} else if ("dojox.mobile.TabBarButton".equals(dojoType)) { //$NON-NLS-1$
				InsertItemAction before = new InsertItemAction(targetNode, true);
				actions.add(before);

				InsertItemAction after = new InsertItemAction(targetNode, false);
				actions.add(after);
			}
			// Both base types are tested so that items from either mobile item hierarchy can be
			// linked to a view.
			if (DojoWidgetsUtil.dojoWidgetIsInstanceOf(editorContext, targetNode, "dojox.mobile._ItemBase") || DojoWidgetsUtil.dojoWidgetIsInstanceOf(editorContext, targetNode, "dojox.mobile.AbstractItem")) { //$NON-NLS-1$ //$NON-NLS-2$
				LinkMobileViewAction linkMobileViewAction = new LinkMobileViewAction(targetNode, editorContext);
				actions.add(linkMobileViewAction);
			}

			// determine if an element is a Dojo Mobile View and if it is active in the Browser
			IContentOutlinePage outlinePage = editorContext.getOutlinePage();
			// The "show view" action is offered only while the outline has focus and the view is
			// not already shown in the browser.
			if (outlinePage != null)
			{
				Control control = outlinePage.getControl();
				if (control != null && control.isFocusControl())
				{
					if (DojoWidgetsUtil.dojoWidgetIsInstanceOf(editorContext, targetNode, "dojox.mobile.View")) //$NON-NLS-1$
					{
						// get the ID of the corresponding Node in the Browser
						String visNodeId = editorContext.getVisualizationId(targetNode);
						// is the Node currently active in the browser? 

						// Build the script for this call. The script ends up in a JavaScript method "isMobileViewSelected"
						String isMobileViewSelectedScript = JsLoader.getScript(RPEDojoPlugin
								.getDefault().getBundle(),
								"js/mobileviews/IsMobileViewSelected.js", //$NON-NLS-1$
								new Object[] {
										visNodeId
										}); // pass the visualization id to the script

						// Evaluate the script and get back whether the View is selected
						Object uncastVal = editorContext.evaluateScript(isMobileViewSelectedScript);
						// A result that is not a Boolean, such as from a failed script, adds no
						// action.
						if (uncastVal instanceof Boolean)
						{
							Boolean isSelectedInBrowser = (Boolean) uncastVal;
							// Unboxing is safe here because the instanceof check above rules out
							// null.
							if (!isSelectedInBrowser)
							{
								ShowMobileViewAction newAction = new ShowMobileViewAction(targetNode,
										editorContext);
								actions.add(newAction);
							}
						}
					}
				}
			}

			// An empty list means no Dojo-specific action applied. Returning it would hide the
			// standard actions, so the superclass list is used instead.
			if (!actions.isEmpty())
				return actions;
		}

		return super.getDirectEditActions(targetNode, editorContext);
	}

	public SpecializedAction[] getSpecializedAction(final Node targetNode,
			final List<DNDObject> dndObjects, final IEditorContext editorContext)
	{
		// Returning null means this contributor offers no specialized drop actions, and other
		// contributors decide.
		if (targetNode == null || dndObjects == null) { return null; }

		String dojoType = DojoAttributeUtils.getDojoType(targetNode);

		// Only a single dragged object gets specialized actions. Any other count falls through to
		// null.
		if (dndObjects.size() == 1)
		{
			List<SpecializedAction> actions = new ArrayList<SpecializedAction>();

			// FIXME Should we generate special actions for multiple DND objects?

			// check if the DND object is a file besides something else
			DNDObject dndObject = dndObjects.get(0);
			if (dndObject.getType() == 0)
			{
				if ("dojox.mobile.ListItem".equals(dojoType)) //$NON-NLS-1$
				{
					// The cast relies on a node with a Dojo type being an Element.
					final Element element = (Element) targetNode;
					final IPath dndPath = PathUtil.getRelativePath(editorContext,
							(IPath) dndObject.getProperty("property_path")); //$NON-NLS-1$
					SpecializedAction action = new SpecializedAction(IAction.AS_UNSPECIFIED)
					{
						public String getText()
						{
							return Messages.Specialized_DND_Action_Set_Icon;
						}

						public void run()
						{
							element.setAttribute("icon", dndPath.toString()); //$NON-NLS-1$
						}

						// The area starts at the left edge of the item's bounding box, where the
						// icon sits.
						public Rectangle getApplicableArea(Rectangle nodeBoundingBox)
						{
							return new Rectangle(nodeBoundingBox.x, nodeBoundingBox.y,
									nodeBoundingBox.x + 36,
									nodeBoundingBox.height);
						}
					};
					actions.add(action);
					SpecializedAction action2 = new SpecializedAction(IAction.AS_UNSPECIFIED)
					{
						public String getText()
						{
							return Messages.Specialized_DND_Action_Set_RightIcon;
						}

						public void run()
						{
							element.setAttribute("rightIcon", dndPath.toString()); //$NON-NLS-1$
						}

						public Rectangle getApplicableArea(Rectangle nodeBoundingBox)
						{
							// The right icon area is the last 36 pixels of the item. For a box at
							// x 10 and width 200, it spans x 174 to 210.
							return new Rectangle(nodeBoundingBox.x + nodeBoundingBox.width - 36,
									nodeBoundingBox.y, 36,
									nodeBoundingBox.height);
						}
					};
					actions.add(action2);
					SpecializedAction action3 = new SpecializedAction(IAction.AS_UNSPECIFIED)
					{
						public String getText()
						{
							return Messages.Specialized_DND_Action_Set_RightIcon2;
						}

						public void run()
						{
							element.setAttribute("rightIcon2", dndPath.toString()); //$NON-NLS-1$
						}

						public Rectangle getApplicableArea(Rectangle nodeBoundingBox)
						{
							// The second right icon sits just left of the first. For a box at x 10
							// and width 200, it spans x 138 to 174.
							return new Rectangle(nodeBoundingBox.x + nodeBoundingBox.width - 72,
									nodeBoundingBox.y, 36,
									nodeBoundingBox.height);
						}
					};
					actions.add(action3);
				}

				// This check runs for ListItem too, but a ListItem already has its icon actions,
				// so it adds nothing here.
				if (DojoWidgetsUtil.dojoWidgetIsInstanceOf(editorContext, targetNode, "dojox.mobile._ItemBase")) //$NON-NLS-1$
				{
					final Element element = (Element) targetNode;
					final IPath dndPath = PathUtil.getRelativePath(editorContext,
							(IPath) dndObject.getProperty("property_path")); //$NON-NLS-1$
					// A ListItem already got its three icon actions above. This keeps a duplicate
					// "set icon" action from being added.
					if (!"dojox.mobile.ListItem".equals(dojoType)) //$NON-NLS-1$
					{
						SpecializedAction action3 = new SpecializedAction(4)
						{
							public void run()
							{
								element.setAttribute("icon", dndPath.toString()); //$NON-NLS-1$
							}

							@Override
							public String getText()
							{
								return Messages.Specialized_DND_Action_Set_Icon;
							}
						};
						actions.add(action3);
					}
				}
				// The array may be empty if the target matched neither branch.
				return actions.toArray(new SpecializedAction[actions.size()]);
			}
			else if (dndObject.getType() == 1)
			{
				// check if the DND object is also a Dojo widget
				Object childDojoTypeObj = dndObject.getProperty("property_html_tag_dojo_type"); //$NON-NLS-1$
				if (childDojoTypeObj instanceof String)
				{
					String childDojoType = (String) childDojoTypeObj;
					if ("dijit.layout.BorderContainer".equals(dojoType)) { //$NON-NLS-1$
						// check if the child that we move around is a ContentPane
						if ("dijit.layout.ContentPane".equals(childDojoType)) { //$NON-NLS-1$
							// Palette items have no DOM node yet, so null is passed as the current
							// node.
							if (Boolean.TRUE.equals(dndObject.getProperty("is_palette_item"))) //$NON-NLS-1$
							{
								return ContainerSpecializedActionGenerator.getSpecializedActions(
										targetNode, null, editorContext);
							}
							Object param = dndObject.getProperty("property_dom_node"); //$NON-NLS-1$
							// An existing node is passed on so the generator can relate it to the
							// target container.
							if (param instanceof org.w3c.dom.Node)
							{
								Node currentNode = (org.w3c.dom.Node) param;
								return ContainerSpecializedActionGenerator.getSpecializedActions(
										targetNode, currentNode, editorContext);
							}
						}
					}
				}
			}
			else if (dndObject.getType() == 2)
			{
				Object param = dndObject.getProperty("mobile_navigation_control"); //$NON-NLS-1$
				// Only a mobile view object can be linked. Any other property value returns null.
				if (param instanceof DojoMobileView)
				{
					final DojoMobileView view = (DojoMobileView) param;
					// make sure the editor widget is an item and we can safely cast it and modify
					// 'moveTo' and 'url'
					if (DojoWidgetsUtil.dojoWidgetIsInstanceOf(editorContext, targetNode, "dojox.mobile._ItemBase") || DojoWidgetsUtil.dojoWidgetIsInstanceOf(editorContext, targetNode, "dojox.mobile.AbstractItem")) { //$NON-NLS-1$ //$NON-NLS-2$
						final Element element = (Element) targetNode;

						SpecializedAction action = new SpecializedAction(4)
						{
							public String getText()
							{
								return Messages.LinkMobileView;
							}

							public void run()
							{
								// The link types exclude each other. An inline view sets "moveTo"
								// and drops "url", and otherwise "url" is set and "moveTo"
								// removed, so the item never carries both.
								if (view.isInline())
								{
									DojoAttributeUtils.setAttribute(element, "moveTo",
											view.getName(), new NullProgressMonitor()); //$NON-NLS-1$
									DojoAttributeUtils.removeAttribute(element, "url"); //$NON-NLS-1$
								}
								else
								{
									DojoAttributeUtils.setAttribute(element, "url", view.getName(), //$NON-NLS-1$
											new NullProgressMonitor());
									DojoAttributeUtils.removeAttribute(element, "moveTo"); //$NON-NLS-1$
								}
							}
						};
						return new SpecializedAction[] { action };
					}
					else
					{
						// The marker is returned rather than null, so a view dropped on a non-item
						// takes no action and other contributors do not handle it.
						return new SpecializedAction[] { SpecializedAction.NO_ACTION };
					}
				}

			}
		}

		return null;
	}

	public String getAlternateNodeName(Node node)
	{
		String dojoType = DojoAttributeUtils.getDojoType(node);

		if (dojoType == null)
		{
			return null;
		}

		// remove the package name from the dojo type
		int dotIndex = dojoType.lastIndexOf("."); //$NON-NLS-1$
		if (dotIndex > -1)
		{
			dojoType = dojoType.substring(dotIndex + 1);
		}

		return dojoType;
	}

	/**
	 * True only for the fixed set of mobile list and heading types. Null and any other type give
	 * false.
	 */
	public boolean isVerticalOrientation(Node targetNode, List<DNDObject> dndObjects)
	{
		String dojoType = DojoAttributeUtils.getDojoType(targetNode);
		
		// FIXME This is hardcoded, if possible we want to determine this dynamically
		
		if (dojoType != null)
		{
			if ("dojox.mobile.ListItem".equals(dojoType)) { //$NON-NLS-1$
				return true;
			} else if ("dojox.mobile.Heading".equals(dojoType)) { //$NON-NLS-1$
				return true;
			}
			else if ("dojox.mobile.RoundRectList".equals(dojoType)) { //$NON-NLS-1$
				return true;
			}
			else if ("dojox.mobile.EdgeToEdgeList".equals(dojoType)) { //$NON-NLS-1$
				return true;
			}
		}
		
		return false;
	}

	/**
	 * Only the three mobile view types fill vertically. A null type gives false.
	 */
	public boolean isFillVertically(Node targetNode)
	{
		String dojoType = DojoAttributeUtils.getDojoType(targetNode);
		
		// FIXME This is hardcoded, if possible we want to determine this dynamically
		
		if ("dojox.mobile.View".equals(dojoType) //$NON-NLS-1$
				|| "dojox.mobile.ScrollableView".equals(dojoType) //$NON-NLS-1$
				|| "dojox.mobile.SwapView".equals(dojoType)) { //$NON-NLS-1$
			return true;
		}
		
		return false;
	}
	
}
