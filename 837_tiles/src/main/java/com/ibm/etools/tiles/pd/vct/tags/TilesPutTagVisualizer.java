/*
 * Renders a put tag as the hidden-tag icon keyed "tiles/put_pal" followed by all of the tag's
 * child nodes in document order.
 */
package com.ibm.etools.tiles.pd.vct.tags;

import com.ibm.etools.tiles.pd.vct.TilesVisualizer;
import com.ibm.etools.tiles.pd.vct.TilesVisualizerUtil;
import com.ibm.etools.tiles.util.ITilesConstants;
import com.ibm.etools.webedit.vct.Context;
import com.ibm.etools.webedit.vct.VisualizerReturnCode;

import java.util.ArrayList;
import java.util.List;

import org.w3c.dom.Node;

public class TilesPutTagVisualizer extends TilesVisualizer implements
		ITilesConstants {
	public boolean isReadOnlyVisual() {
		return false;
	}

	public VisualizerReturnCode doStart(Context context) {
		Node node = context.getSelf();
		List childlist = new ArrayList();
		// Added before the walk so the icon always leads the list.
		childlist.add(TilesVisualizerUtil.createHiddenTagIcon(context,
				"tiles/put_pal"));
		// No filtering: elements and text nodes, including whitespace-only ones, are all kept.
		Node child = node.getFirstChild();
		while (child != null) {
			childlist.add(child);
			child = child.getNextSibling();
		}

		context.putVisual(childlist);
		return VisualizerReturnCode.OK;
	}

}
