package com.ibm.etools.siteedit.internal.builder.model;

import com.ibm.etools.siteedit.internal.builder.SiteNavConstants;
import com.ibm.etools.siteedit.internal.builder.common.ErrorReporterTagNode;
import com.ibm.etools.siteedit.internal.builder.common.TagAttr;
import com.ibm.etools.siteedit.internal.builder.common.TagNode;
import com.ibm.etools.siteedit.internal.builder.common.TagNodeFactory;
import com.ibm.etools.siteedit.internal.builder.common.TagNodeLinkUtil;
import com.ibm.etools.siteedit.internal.builder.common.TagParser;

import org.eclipse.core.resources.IFile;
import org.w3c.dom.Element;

/** A site navigation tag of a page: a tag node that knows whether it was written as a custom tag or in a comment. */
public class NavElement extends TagNode {
	private final boolean customTag;

	public NavElement(int type, String tagName, TagAttr attr, ErrorReporterTagNode errorReporter, boolean customTag) {
		super(type, tagName, attr, errorReporter);
		this.customTag = customTag;
	}

	public boolean isCustomTag() {
		return customTag;
	}

	/** The navigation spec file the tag's "spec" attribute links to from the page file (against baseHref); null
	 * when the tag has no spec attribute or the link does not resolve. */
	public IFile getNavspecFile(IFile file, String baseHref) {
		if (!containsAttr(SiteNavConstants.ATTR_NAVSPEC)) {
			return null;
		}
		return TagNodeLinkUtil.getFileOfAttr(file, this, SiteNavConstants.ATTR_NAVSPEC, baseHref);
	}

	public static Factory getFactory(IFile file) {
		return new Factory(file);
	}

	/** Makes the navigation tags parsed from one file, each with its place in the file; a tag whose text is not a
	 * comment (HTML or JSP) is a custom tag. */
	public static class Factory extends TagNodeFactory.DefFactory {
		public Factory(IFile file) {
			super(file);
		}

		public TagNode create(int type, String tagName, TagAttr attr, int startPosition, int lineNumber, String tagInnerText) {
			String text = tagInnerText == null ? "" : tagInnerText.trim(); //$NON-NLS-1$
			boolean custom = !text.startsWith("<!--") && !text.startsWith("<%--"); //$NON-NLS-1$ //$NON-NLS-2$
			return new NavElement(type, tagName, attr, new ErrorReporterTagNode(file, startPosition, lineNumber, tagInnerText), custom);
		}

		/** The navigation tag a page element stands for (a "siteedit:" tag); null for any other element. */
		public NavElement create(Element elm) {
			return (NavElement) TagParser.parse(elm, SiteNavConstants.TAG_PREFIX, this);
		}
	}
}
