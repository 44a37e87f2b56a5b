package com.ibm.etools.siteedit.internal.builder.model;

import com.ibm.etools.siteedit.internal.builder.SiteNavException;

import java.util.Map;

/**
 * A page as the navigation builder sees it: its navigation tags (comment tags and custom tags, each
 * numbered from 0), the page facts the tags are expanded against, and the writing back of the
 * expanded tags.
 */
public interface SitePageModel {
	int getCommentTagLength();

	NavElement commentTagItem(int index) throws IndexOutOfBoundsException;

	int getCustomTagLength();

	NavElement customTagItem(int index) throws IndexOutOfBoundsException;

	String getBaseHref();

	String getDeclaration();

	String getPublicId();

	String getPageTemplate();

	boolean hasNavbar();

	boolean isTemplate();

	/**
	 * Taglib prefixes of the page, keyed by uri.
	 */
	Map getTaglibMappings();

	SitePageContext.Writer getWriter();

	/**
	 * Saves the page; returns whether it was written.
	 */
	boolean write() throws SiteNavException;

	void dispose();
}
