package com.ibm.etools.siteedit.site.model;

/** Walks a site structure from a node down, in document order. */
public interface SiteComponentVisitor {
	/** @return whether the walk goes on into the component's children */
	boolean visit(SiteComponent component);
}
