package com.ibm.etools.tiles.pd.vct;

import com.ibm.etools.webedit.vct.CustomTagVisualizer;

/** Base of the visualizers of the Tiles tags. */
public abstract class TilesVisualizer extends CustomTagVisualizer {
}
