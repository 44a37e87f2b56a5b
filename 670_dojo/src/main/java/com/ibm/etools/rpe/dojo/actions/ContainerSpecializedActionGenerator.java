package com.ibm.etools.rpe.dojo.actions;

import com.ibm.etools.rpe.IEditorContext;
import com.ibm.etools.rpe.dojo.internal.nls.Messages;
import com.ibm.etools.rpe.extension.SpecializedAction;
import com.ibm.etools.webtools.dojo.core.DojoAttributeUtils;

import java.util.ArrayList;
import java.util.List;

import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

/**
 * Generates specialized actions for a Dijit BorderContainer.
 * 
 */
public class ContainerSpecializedActionGenerator {

	/**
	 * Populate the additional actions to be displayed for a BorderContainer,
	 * one for each region that is not yet used.
	 * 
	 * @param containerNode Dijit BorderContainer the actions apply to.
	 * @param item the ContentPane to move, or <code>null</code> to add a new
	 *            one.
	 * @param myEditorContext Editor context
	 * @return the actions, or <code>null</code> if there are none
	 */
	public static SpecializedAction[] getSpecializedActions(
			Node containerNode, Node item, IEditorContext myEditorContext) {
		SpecializedAction actions[] = null;
		if (containerNode != null
				&& containerNode.getNodeType() == Node.ELEMENT_NODE) {
			Element ownerElement = (Element) containerNode;
			String dojoType = DojoAttributeUtils.getDojoType(ownerElement);

			// Any other widget type, or a non-element node, yields null rather than an empty
			// array.
			if ("dijit.layout.BorderContainer".equals(dojoType)) { //$NON-NLS-1$
				List<SpecializedAction> result = new ArrayList<SpecializedAction>();
				// Only direct element children count, so a region set on a deeper descendant does
				// not block an action.
				List<String> regions = getRegions(ownerElement);

				// add these actions only if they don't exist yet
				if (!regions.contains("center")) { //$NON-NLS-1$
					// The leading integer is the applicable area passed to SpecializedAction;
					// center uses 1 and the edges 5 to 8.
					result.add(new ContentPaneSpecializedAction(
							1,
							ownerElement,
							(item == null) ? Messages.AddCenterContentPane
									: Messages.MovePaneToCenterPosition,
							"center", item, myEditorContext)); //$NON-NLS-1$
				}
				// Regions are compared case-sensitively, so "Left" on a child does not suppress
				// the left action.
				if (!regions.contains("left")) { //$NON-NLS-1$
					result.add(new ContentPaneSpecializedAction(
							5,
							ownerElement,
							(item == null) ? Messages.AddLeftContentPane
									: Messages.MovePaneToLeftPosition, "left", item, myEditorContext)); //$NON-NLS-1$
				}
				if (!regions.contains("right")) { //$NON-NLS-1$
					result.add(new ContentPaneSpecializedAction(
							6,
							ownerElement,
							(item == null) ? Messages.AddRightContentPane
									: Messages.MovePaneToRightPosition, "right", item, myEditorContext)); //$NON-NLS-1$
				}
				if (!regions.contains("top")) { //$NON-NLS-1$
					result.add(new ContentPaneSpecializedAction(
							7,
							ownerElement,
							(item == null) ? Messages.AddTopContentPane
									: Messages.MovePaneToTopPosition, "top", item, myEditorContext)); //$NON-NLS-1$
				}
				if (!regions.contains("bottom")) { //$NON-NLS-1$
					result.add(new ContentPaneSpecializedAction(
							8,
							ownerElement,
							(item == null) ? Messages.AddBottomContentPane
									: Messages.MovePaneToBottomPosition,
							"bottom", item, myEditorContext)); //$NON-NLS-1$
				}

				// When all five regions are taken, actions stays null, so callers must check for
				// null instead of an empty array.
				if (result.size() > 0) {
					actions = result.toArray(new SpecializedAction[result.size()]);
				}

			}
		}

		return actions;
	}

	/**
	 * Gets existing regions as specified by the region attribute
	 * 
	 * @param containerNode
	 * @return list of string values specified by the region attribute
	 */
	private static List<String> getRegions(Node containerNode) {
		List<String> regions = new ArrayList<String>();
		NodeList childNodes = containerNode.getChildNodes();
		for (int i = 0; i < childNodes.getLength(); i++) {
			Node child = childNodes.item(i);
			if (child.getNodeType() == Node.ELEMENT_NODE) {
				Element childElement = (Element) child;
				// getAttribute returns an empty string for an absent attribute, which the check
				// below skips along with null.
				String region = childElement.getAttribute("region"); //$NON-NLS-1$
				if (region != null && !"".equals(region)) regions.add(region); //$NON-NLS-1$
			}
		}
		return regions;
	}

}
