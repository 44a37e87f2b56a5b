/*
 * Wraps another SitePageModel and forwards each call to it, except isTemplate, whose answer
 * setOverrideTemplate can pin. Until the setter is called, the wrapper reports the parent's
 * template flag; afterwards it reports the fixed value whatever the parent says. dispose and write
 * also go to the parent, so the wrapper has no resources of its own to release.
 */
package com.ibm.etools.siteedit.internal.builder.model;

import com.ibm.etools.siteedit.internal.builder.SiteNavException;

import java.util.Map;

public class SitePageOverrideTemplateModel implements SitePageModel {
	private SitePageModel parent = null;
	/**
	 * Null means no override has been set; the Boolean wrapper keeps "unset" distinct from false.
	 */
	private Boolean overrideTemplate = null;

	public SitePageOverrideTemplateModel(SitePageModel parent) {
		this.parent = parent;
	}

	public NavElement commentTagItem(int index) throws IndexOutOfBoundsException {
		return parent.commentTagItem(index);
	}

	public NavElement customTagItem(int index) throws IndexOutOfBoundsException {
		return parent.customTagItem(index);
	}

	public void dispose() {
		// Disposing the wrapper disposes the wrapped model, so the parent must not be used
		// afterwards.
		parent.dispose();
	}

	public String getBaseHref() {
		return parent.getBaseHref();
	}

	public int getCommentTagLength() {
		return parent.getCommentTagLength();
	}

	public int getCustomTagLength() {
		return parent.getCustomTagLength();
	}

	public String getDeclaration() {
		return parent.getDeclaration();
	}

	public String getPageTemplate() {
		return parent.getPageTemplate();
	}

	public String getPublicId() {
		return parent.getPublicId();
	}

	/* (non-Javadoc)
	 * @see com.ibm.etools.siteedit.internal.builder.model.SitePageModel#getTaglibMappings()
	 */
	public Map getTaglibMappings() {
		return parent.getTaglibMappings();
	}

	public SitePageContext.Writer getWriter() {
		return parent.getWriter();
	}

	public boolean hasNavbar() {
		return parent.hasNavbar();
	}

	public boolean isTemplate() {
		// For example, after setOverrideTemplate(false) this returns false even when
		// parent.isTemplate() returns true.
		if (overrideTemplate != null) {
			return overrideTemplate.booleanValue();
		} else {
			return parent.isTemplate();
		}
	}

	public boolean write() throws SiteNavException {
		return parent.write();
	}

	public void setOverrideTemplate(boolean template) {
		overrideTemplate = Boolean.valueOf(template);
	}

}
