package com.ibm.etools.mft.refactor.ui.change;

/**
 * Base of the preview tree nodes that group changes (by refactoring argument, by primary or
 * secondary change, by file or by element); its children are set by the content provider.
 */
public abstract class WIDBaseChangeCategory extends WIDChangeElement implements WIDPreviewPageCategory {

	protected WIDBaseChangeCategory(WIDChangeElement parent) {
		super(parent);
	}
}
