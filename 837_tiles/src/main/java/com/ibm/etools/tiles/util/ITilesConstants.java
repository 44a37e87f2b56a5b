package com.ibm.etools.tiles.util;

/**
 * Marks the Tiles support classes (link detectors and factories, URL encoder, definition and facet
 * utilities, model migration): none of them reads a constant through it.
 */
public interface ITilesConstants {
}
