/*
 * Renders a putList tag as the hidden-tag icon keyed "tiles/putList_pal" followed by every child
 * node of the tag, in order.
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

public class TilesPutListTagVisualizer extends TilesVisualizer implements ITilesConstants {
	public VisualizerReturnCode doStart(Context context) {
		Node node = context.getSelf();
		List childlist = new ArrayList();
		// The icon is added first so it leads the children.
		childlist.add(TilesVisualizerUtil.createHiddenTagIcon(
				context, "tiles/putList_pal"));//$NON-NLS-1$
		// Children are passed on unfiltered, so whitespace-only text nodes are included too,
		// unlike in the insert visualizers.
		Node separated = node.getFirstChild();
		while (separated != null) {
			childlist.add(separated);
			separated = separated.getNextSibling();
		}
		context.putVisual(childlist);
		return VisualizerReturnCode.OK;
	}

	public boolean isReadOnlyVisual() {
		return false;
	}

}
