package com.ibm.etools.webedit.editparts.style;

import com.ibm.icu.util.StringTokenizer;

import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.stylesheets.MediaList;

/**
 * Helpers to decide whether a style applies to the screen medium. The media
 * types "all" and "screen" are accepted as screen media.
 */
public class CSSMediaType {

	private static final String MEDIATYPE_ALL		= "all";
	private static final String MEDIATYPE_SCREEN	= "screen";
	private static final String MEDIATYPE_DELIMITER = ",";

	/**
	 * @param node to inspect
	 * @return true if the node is an element whose media attribute is missing,
	 *         empty, or lists "screen" or "all"
	 */
	public static final boolean isMediaScreen(Node node) {
		if (!(node instanceof Element))
			return false;

		String media = ((Element)node).getAttribute("media");
		if (media == null)
			return true;

		media = media.trim();
		if (media.length() == 0)
			return true;

		StringTokenizer st = new StringTokenizer(media, MEDIATYPE_DELIMITER);
		while (st.hasMoreTokens()) {
			String medium = st.nextToken().trim();
			if (MEDIATYPE_ALL.equalsIgnoreCase(medium) || MEDIATYPE_SCREEN.equalsIgnoreCase(medium)) {
				return true;
			}
		}

		return false;
	}

	/**
	 * @param ml media list to inspect
	 * @return true if the list contains "screen" or "all"
	 */
	public static final boolean containsScreenMedium(MediaList ml) {
		// An empty list returns false, unlike a missing media attribute in isMediaScreen.
		for (int index = ml.getLength() - 1; index >= 0; index--) {
			String medium = ml.item(index);
			if (MEDIATYPE_ALL.equalsIgnoreCase(medium) || MEDIATYPE_SCREEN.equalsIgnoreCase(medium)) {
				return true;
			}
		}
		return false;
	}
} // CSSMediaType
