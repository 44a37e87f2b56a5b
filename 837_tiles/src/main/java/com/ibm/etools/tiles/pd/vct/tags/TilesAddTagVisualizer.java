/*
 * Renders an add tag as a single hidden-tag icon keyed "tiles/add_pal"; its children are not put
 * into the visual.
 */
package com.ibm.etools.tiles.pd.vct.tags;

import com.ibm.etools.tiles.pd.vct.TilesVisualizer;
import com.ibm.etools.tiles.pd.vct.TilesVisualizerUtil;
import com.ibm.etools.webedit.vct.Context;
import com.ibm.etools.webedit.vct.VisualizerReturnCode;

public class TilesAddTagVisualizer extends TilesVisualizer {
	public VisualizerReturnCode doStart(Context context){
		context.putVisual(TilesVisualizerUtil.createHiddenTagIcon(
				context, "tiles/add_pal"));//$NON-NLS-1$
		return VisualizerReturnCode.OK;
	}
	/**
	 * Returning false leaves the visual editable.
	 */
	public boolean isReadOnlyVisual() {
		return false;
	}
}
