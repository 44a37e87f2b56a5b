package com.ibm.etools.siteedit.internal.builder.common;

import com.ibm.etools.siteedit.internal.core.util.LinkUtil;

import java.util.ArrayList;
import java.util.StringTokenizer;

import org.eclipse.core.resources.IFile;

/**
 * Static helpers that resolve file links held in TagNode attributes.
 */
public final class TagNodeLinkUtil {

	private TagNodeLinkUtil() {
		// do nothing
	}

	/**
	 * Returns an IFile from an attribute name, or null if LinkUtil#getFile
	 * cannot resolve it. You may call LinkUtil#getFile to get more specific
	 * error information.
	 * @param baseFile the file to get attribute from
	 * @param tag the tag
	 * @param attr an attribute name
	 * @param baseHref base href uri
	 * @return an IFile or null.
	 */
	public static IFile getFileOfAttr(IFile baseFile, TagNode tag, String attr, String baseHref) {
		return LinkUtil.getFile(baseFile, tag.getTagName(), attr, tag.getAttr(attr), baseHref);
	}

	/**
	 * Returns the IFiles referenced by the tokens of an attribute value.
	 * Tokens that LinkUtil#getFile cannot resolve are skipped.
	 * @param baseFile the file to get attribute from
	 * @param tag the tag
	 * @param attr an attribute name
	 * @param baseHref base href uri
	 * @param delim string token
	 * @return the resolved IFiles, possibly empty.
	 */
	public static IFile[] getFilesOfAttr(IFile baseFile, TagNode tag, String attr, String baseHref, String delim) {
		ArrayList result = new ArrayList();
		String attrString = tag.getAttr(attr);
		// StringTokenizer splits on each character of delim and drops empty tokens, so
		// "a.html,,b.html" with delim "," yields two tokens.
		StringTokenizer tokenizer = new StringTokenizer(attrString, delim);
		while (tokenizer.hasMoreElements()) {
			String str = (String) tokenizer.nextElement();
			// Each token is resolved on its own against the same tag name, attribute name and base
			// href, so one bad token does not stop the rest.
			IFile r = LinkUtil.getFile(baseFile, tag.getTagName(), attr, str, baseHref);
			if (r != null) {
				result.add(r);
			}
		}
		// Result order follows token order in the attribute value; duplicates are kept.
		return (IFile[]) result.toArray(new IFile[result.size()]);
	}
}
