package com.ibm.etools.jsf.extended.attrview.pages;

import com.ibm.etools.jsf.extended.attrview.framework.ExtendedAllPage;

import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.Node;

/**
 * Spinner attribute page, with the same delta and bound checks as SliderAllPage.
 */
public class SpinnerAllPage extends ExtendedAllPage {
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
		boolean result = false;
		if (attrName_p.equals("delta")) { //$NON-NLS-1$
			result = validateValueChangeLength(attrName_p, attrValue_p);
		} else if (attrName_p.equals("maxBound") //$NON-NLS-1$
				|| attrName_p.equals("minBound")) { //$NON-NLS-1$
			// The ordering check runs only once the length and format check has passed.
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
		// The new value fills its own side, and the opposite bound comes from the node.
		String max = (isMin_p ? "" : attrValue_p); //$NON-NLS-1$
		String min = (isMin_p ? attrValue_p : ""); //$NON-NLS-1$
		// Only the first selected node is consulted, so the node list must not be empty.
		NamedNodeMap attrs = getNodeList().item(0)
				.getAttributes();
		for (int i = 0; i < attrs.getLength(); i++) {
			Node attr = attrs.item(i);
			String attrName = attr.getNodeName();
			if (isMin_p && attrName.equals("maxBound")) { //$NON-NLS-1$
				max = attr.getNodeValue();
				break;
			} else if (!isMin_p && attrName.equals("minBound")) { //$NON-NLS-1$
				min = attr.getNodeValue();
				break;
			}
		}
		// If the node has no opposite bound, that side is passed as an empty string.
		return validateMinMax(min, max);
	}
}
