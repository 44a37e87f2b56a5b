package com.ibm.etools.siteedit.internal.builder.model;

import com.ibm.etools.siteedit.internal.core.util.SiteTaglibDirectiveReader;

import java.util.Map;

import org.eclipse.wst.sse.core.internal.provisional.text.IStructuredDocument;

/**
 * Page model part that reads the page's taglib directives: the prefix each taglib uri is bound to.
 */
public abstract class SitePageModelTaglibSupport implements SitePageModel {

	/**
	 * The document whose taglib directives are read.
	 */
	protected abstract IStructuredDocument getFlatModelForTaglib();

	/**
	 * Taglib prefixes keyed by uri; null when there is no document.
	 */
	public Map getTaglibMappings() {
		IStructuredDocument flatModel = getFlatModelForTaglib();
		return (flatModel == null) ? null : SiteTaglibDirectiveReader.createURIToPrefixMap(flatModel);
	}
}
