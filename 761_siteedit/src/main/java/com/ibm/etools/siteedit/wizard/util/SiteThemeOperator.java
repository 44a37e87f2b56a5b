/*
 * Parses the site file at the given path into a DOM document and builds a theme model from it,
 * rethrowing any failure as a ParsingException that keeps only the message.
 */
package com.ibm.etools.siteedit.wizard.util;

import com.ibm.etools.siteedit.site.model.ParsingException;
import com.ibm.etools.siteedit.style.model.ThemeMaker;
import com.ibm.etools.siteedit.style.model.ThemeModel;
import com.ibm.etools.siteedit.util.SiteParseUtil;

import org.eclipse.core.runtime.IPath;
import org.w3c.dom.Document;

public class SiteThemeOperator {

	public static ThemeModel createTheme(IPath sitePath) throws Exception {
		SiteParseUtil parseUtil = null;
		Document document = null;

		// Created outside the try, so exceptions from this constructor propagate unwrapped.
		parseUtil = new SiteParseUtil(sitePath.toString());

		try {
			document = parseUtil.getDocument();

			return ThemeMaker.createTheme(document);

		} catch (Exception e) {
			throw new ParsingException(e.getMessage());
		}
	}
}
