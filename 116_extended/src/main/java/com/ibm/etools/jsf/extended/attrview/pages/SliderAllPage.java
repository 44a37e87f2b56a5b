package com.ibm.etools.jsf.extended.attrview.pages;

import com.ibm.etools.jsf.extended.attrview.framework.ExtendedAllPage;

import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.Node;

/**
 * Slider attribute page: hideLabels is shown as a boolean choice, and the bounds are checked
 * against each other.
 */
public class SliderAllPage extends ExtendedAllPage {
	public void fillAttributeDataMap(Node node, String name_p) {
		if (name_p.equals("hideLabels")) { //$NON-NLS-1$
			attrDataMap.put("Type", "ENUM"); //$NON-NLS-1$ //$NON-NLS-2$
			attrDataMap.put("AttrValues", BOOLEAN_CHOICES_VALUES); //$NON-NLS-1$
			attrDataMap.put("DispValues", BOOLEAN_CHOICES); //$NON-NLS-1$
			return;
		}
		super.fillAttributeDataMap(node, name_p);
	}

	/**
	 * Validates a single attribute
	 * 
	 * @param attrName_p
	 *            The attribute name
	 * @param attrValue_p
	 *            The attribute value
	 * @return True, if the value is valid.
	 */
	public boolean validateAttrValue(String attrName_p, String attrValue_p) {
		// Any attribute that no branch handles goes to the superclass for checking.
		boolean result = false;
		if (attrName_p.equals("delta")) { //$NON-NLS-1$
			result = validateValueChangeLength(attrName_p, attrValue_p);
		} else if (attrName_p.equals("maxBound") //$NON-NLS-1$
				|| attrName_p.equals("minBound")) { //$NON-NLS-1$
			// The bounds pass an extra true flag to the length check; the ordering check runs only
			// if that passes.
			result = validateValueChangeLength(attrName_p, attrValue_p, true);
			if (result) {
				result = validateValueMinMax(attrName_p, attrValue_p, attrName_p
						.equals("minBound")); //$NON-NLS-1$
			}
		} else
			result = super.validateAttrValue(attrName_p, attrValue_p);
		return result;
	}
	
	/**
	 * Validates the min/max constraint, combining the new value with the
	 * other bound currently set on the node
	 * 
	 * @param attrName_p
	 *            The attribute name
	 * @param attrValue_p
	 *            The new attribute value
	 * @param isMin_p
	 *            True, if the new value is the min bound
	 * @return true If the value is valid
	 */
	private boolean validateValueMinMax(String attrName_p, String attrValue_p,
			boolean isMin_p) {
		// The bound being edited takes the new value, and the other side starts empty until the
		// node supplies it. For example, editing minBound=5 with maxBound="10" on the node checks
		// 5 against 10.
		String max = (isMin_p ? "" : attrValue_p); //$NON-NLS-1$
		String min = (isMin_p ? attrValue_p : ""); //$NON-NLS-1$
		// Reads only the first selected node, so the selection must not be empty.
		NamedNodeMap attrs = getNodeList().item(0)
				.getAttributes();
		for (int i = 0; i < attrs.getLength(); i++) {
			Node attr = attrs.item(i);
			String attrName = attr.getNodeName();
			// Stops at the first matching opposite bound; if the node has none, that side stays
			// empty.
			if (isMin_p && attrName.equals("maxBound")) { //$NON-NLS-1$
				max = attr.getNodeValue();
				break;
			} else if (!isMin_p && attrName.equals("minBound")) { //$NON-NLS-1$
				min = attr.getNodeValue();
				break;
			}
		}
		return validateMinMax(min, max);
	}

}
