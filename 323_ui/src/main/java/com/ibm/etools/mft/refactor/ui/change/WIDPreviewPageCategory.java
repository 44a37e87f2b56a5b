package com.ibm.etools.mft.refactor.ui.change;

/**
 * A grouping node of the refactoring preview that is labelled by its own name rather than by a
 * change.
 */
public interface WIDPreviewPageCategory {

	String getName();
}
