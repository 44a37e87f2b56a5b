package com.ibm.etools.webtools.library.core.model;


/**
 * A separator between palette items.
 */
public interface SeparatorType extends AbstractPaletteItemType {
}
