package com.ibm.etools.webedit.viewer.utils;

/**
 * Told by a page's HTMLModelChangeAdapter when the page's taglib directives change (a tag library
 * added, removed or its prefix/uri edited), so what depends on the page's tag libraries is redone.
 */
public interface ITagLibChangeListener {
	void taglibDirectiveChanged();
}
