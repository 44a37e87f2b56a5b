/*
 * Visualizes a navigation shift tag. It reads its by and maxPages attributes and counts the
 * navigation elements at the tag's start level. It records these in the context as shift info. In
 * the portal designer, when the count does not exceed maxPages, it shows empty text; otherwise it
 * shows the tag's body.
 */
package com.ibm.etools.portal.internal.vct;

import com.ibm.etools.webedit.vct.Context;
import com.ibm.etools.webedit.vct.CustomTagVisualizer;
import com.ibm.etools.webedit.vct.VisualizerReturnCode;

import java.util.List;

import org.w3c.dom.Document;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.w3c.dom.Text;

public class NavigationShiftTagVisualizer extends CustomTagVisualizer {

	public boolean isReadOnlyVisual() {
		return false;
	}

	@Override
	public VisualizerReturnCode doStart(Context context) {
		Node self = context.getSelf();
		NodeList body = self.getChildNodes();
		List nodes = VctUtil.getList(body);

		String strBy = null;
		String strMaxPages = null;

		// Both attributes are needed: a null by fails at indexOf, and either value must parse as
		// an integer.
		strBy = VctUtil.getAttributeValue(context.getSelf(), "by"); //$NON-NLS-1$
		strMaxPages = VctUtil.getAttributeValue(context.getSelf(), "maxPages"); //$NON-NLS-1$

		// strip off everything up to the + from the by attribute
		int ind = strBy.indexOf("+"); //$NON-NLS-1$
		
		// Keeps only the text after the first plus sign, so "+2" or "x+2" gives "2", while a value
		// without a plus sign such as "3" is parsed unchanged.
		if (strBy.indexOf("+")>=0) { //$NON-NLS-1$
			strBy = strBy.substring(ind + 1);
		}
		// Throws NumberFormatException when the remaining text is not an integer.
		int by = Integer.parseInt(strBy);

		int maxPages = Integer.parseInt(strMaxPages);

		int iStartLevel = NavigationTagUtil.getStartLevel(context);
		// The returned count is compared with maxPages below to decide what is shown.
		int size = VisualizerModelUtil.hasNavigationElement(context, iStartLevel);

		// Recorded before the branch, so the shift info is set whichever visual is produced.
		NavigationTagUtil.setNavigationShiftInfo(context, by, maxPages, size);

		// For example, with maxPages 5, a count of 3 produces empty text, while a count of 7 shows
		// the body.
		if (VctUtil.isPortalDesigner(context) && size <= maxPages) {
			// in the portal designer the tag is shown as empty text when all pages fit
			Document doc = context.getDocument();
			Text text = doc.createTextNode(""); //$NON-NLS-1$
			context.putVisual(text);
			return VisualizerReturnCode.OK;
		} else {
			// Body nodes taken from the tag's children are shown as they are.
			context.putVisual(nodes);
			return VisualizerReturnCode.OK;
		}

	}
}
