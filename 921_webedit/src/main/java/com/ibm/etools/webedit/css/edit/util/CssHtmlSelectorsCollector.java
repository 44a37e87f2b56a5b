package com.ibm.etools.webedit.css.edit.util;

import org.eclipse.wst.css.core.internal.util.SelectorsCollector;

/**
 * Collects the selectors of the style rules of a style sheet (with the imported sheets when
 * asked), skipping those to avoid.
 */
public class CssHtmlSelectorsCollector extends SelectorsCollector {

	public CssHtmlSelectorsCollector() {
		this(true);
	}

	public CssHtmlSelectorsCollector(boolean traverseImported) {
		setTraverseImported(traverseImported);
	}
}
