/*
 * Highlights parts of a tag's data-dojo-props attribute value, with document offsets. The
 * two-argument consumes method parses the value into properties and asks the subclass for one
 * position per property through getPositionForAttribute, then shifts each result from
 * value-relative to document-relative offsets. Subclasses also supply getKey, and every
 * preference-key getter appends one of the suffix constants to it. Style settings are read from
 * the Dojo UI plugin's preference store.
 */
package com.ibm.etools.webtools.dojo.ui.internal.style;

import com.ibm.etools.webtools.dojo.core.DojoAttributeUtils;
import com.ibm.etools.webtools.dojo.ui.DojoUiPlugin;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.eclipse.jface.preference.IPreferenceStore;
import org.eclipse.jface.text.Position;
import org.eclipse.wst.sse.core.internal.provisional.IndexedRegion;
import org.eclipse.wst.sse.core.internal.provisional.text.IStructuredDocumentRegion;
import org.eclipse.wst.sse.ui.ISemanticHighlighting;
import org.eclipse.wst.sse.ui.ISemanticHighlightingExtension;
import org.eclipse.wst.xml.core.internal.provisional.document.IDOMAttr;
import org.eclipse.wst.xml.core.internal.provisional.document.IDOMNode;
import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.Node;

public abstract class AbstractPropertyHighlighting implements
		ISemanticHighlighting, ISemanticHighlightingExtension {
	/**
	 * Suffixes appended to getKey(); for example, the key "propertyColon" with BOLD gives
	 * "propertyColon.bold".
	 */
	public static final String STRIKETHROUGH = ".strikethrough"; //$NON-NLS-1$
	public static final String UNDERLINE = ".underline"; //$NON-NLS-1$
	public static final String COLOR = ".color"; //$NON-NLS-1$
	public static final String ITALIC = ".italic"; //$NON-NLS-1$
	public static final String BOLD = ".bold"; //$NON-NLS-1$
	public static final String ENABLED = ".enabled"; //$NON-NLS-1$

	private static final String DOJO_PROPS_ATTR = "data-dojo-props"; //$NON-NLS-1$

	/**
	 * Always returns null, so only the overload that receives the DOM node produces positions.
	 */
	public Position[] consumes(IStructuredDocumentRegion arg0) {
		return null;
	}

	public Position[] consumes(IStructuredDocumentRegion documentRegion,
			IndexedRegion region) {
		// Only opening tags are of interest
		if ("XML_TAG_NAME".equals(documentRegion.getType()) //$NON-NLS-1$
				&& "XML_TAG_OPEN".equals(documentRegion //$NON-NLS-1$
						.getFirstRegion().getType())
				&& region instanceof IDOMNode) {
			// Does it have a data-dojo-props attribute?
			IDOMNode node = (IDOMNode) region;
			NamedNodeMap attrs = node.getAttributes();
			if (attrs != null) {
				Node propAttr = attrs.getNamedItem(DOJO_PROPS_ATTR);
				if (propAttr instanceof IDOMAttr) {
					IDOMAttr attrNode = (IDOMAttr) propAttr;
					String value = attrNode.getValue();
					if (value != null) {
						// A null, empty or all-whitespace value falls through to the final null
						// return.
						value = value.trim();
						if (value.length() > 0) {
							// The parsed properties carry offsets relative to the attribute value
							// string, not to the document.
							List<DojoAttributeUtils.DojoPropsAttribute> propsList = DojoAttributeUtils
									.parseDataDojoProps(value);
							Iterator<DojoAttributeUtils.DojoPropsAttribute> it = propsList
									.iterator();
							List<Position> positions = new ArrayList<Position>(
									0);
							while (it.hasNext()) {
								// For example, a relative offset of 3 in a value region starting
								// at 40 becomes 3 + 40 + 1 = 44.
								Position p = getPositionForAttribute(it.next());
								if (p != null) {
									// Have to add offset
									p.offset += attrNode
											.getValueRegionStartOffset() + 1; // get
																				// past
																				// the
																				// open
																				// quote
									positions.add(p);
								}
							}

							// Returns an empty array when no property yields a position, as
							// opposed to null when the node does not qualify.
							return positions
									.toArray(new Position[positions.size()]);
						}
					}

				}
			}
		}
		// Reached for non-opening-tag regions, non-DOM regions, nodes without attributes, and
		// nodes without a data-dojo-props attribute.
		return null;
	}

	/**
	 * Translate the parsed property from the attribute into a position to
	 * highlight.
	 * 
	 * @param attr
	 * @return the Position to highlight, or null if none
	 */
	public abstract Position getPositionForAttribute(DojoAttributeUtils.DojoPropsAttribute attr);

	/**
	 * Prefix shared by all preference keys of a subclass, combined with the suffix constants by
	 * the getters below.
	 */
	public abstract String getKey();

	@Override
	public String getBoldPreferenceKey() {
		return getKey() + BOLD;
	}

	@Override
	public String getColorPreferenceKey() {
		return getKey() + COLOR;
	}

	@Override
	public String getDisplayName() {
		// Display names are not used, just keys
		return null;
	}

	@Override
	public String getEnabledPreferenceKey() {
		return getKey() + ENABLED;
	}

	@Override
	public String getItalicPreferenceKey() {
		return getKey() + ITALIC;
	}

	@Override
	public IPreferenceStore getPreferenceStore() {
		// Every highlighting subclass shares this one store, so the key prefixes keep their
		// settings apart.
		return DojoUiPlugin.getDefault().getPreferenceStore();
	}

	@Override
	public String getStrikethroughPreferenceKey() {
		return getKey() + STRIKETHROUGH;
	}

	@Override
	public String getUnderlinePreferenceKey() {
		return getKey() + UNDERLINE;
	}

}
