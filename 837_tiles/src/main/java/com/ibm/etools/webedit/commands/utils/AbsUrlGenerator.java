package com.ibm.etools.webedit.commands.utils;

import java.net.URI;
import java.net.URISyntaxException;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Makes the links of HTML copied from another page absolute, so they still point to the same
 * targets once pasted into this page.
 */
public class AbsUrlGenerator {

	/** The link attributes of HTML whose values are URLs, with their quoted or bare values. */
	private static final Pattern URL_ATTRIBUTE = Pattern.compile(
			"(\\s(?:href|src|background|action|codebase|longdesc|usemap|cite|data)\\s*=\\s*)(\"[^\"]*\"|'[^']*'|[^\\s>\"']+)", //$NON-NLS-1$
			Pattern.CASE_INSENSITIVE);

	private AbsUrlGenerator() {
	}

	/**
	 * Resolves the relative URLs in the link attributes of source against href (the URL the
	 * source was copied from). Absolute URLs, fragment-only links and values that are not URLs are
	 * left as they are.
	 */
	public static String performFixupToClipboardStrings(String href, String source) {
		if (href == null || href.length() == 0 || source == null || source.length() == 0)
			return source;
		URI base;
		try {
			base = new URI(href.trim());
		} catch (URISyntaxException e) {
			return source;
		}
		if (!base.isAbsolute())
			return source;

		Matcher m = URL_ATTRIBUTE.matcher(source);
		StringBuffer buf = new StringBuffer();
		while (m.find()) {
			String value = m.group(2);
			char quote = value.charAt(0);
			boolean quoted = (quote == '"' || quote == '\'');
			String url = quoted ? value.substring(1, value.length() - 1) : value;
			String resolved = resolve(base, url);
			String replacement = m.group(1) + (quoted ? quote + resolved + quote : resolved);
			m.appendReplacement(buf, Matcher.quoteReplacement(replacement));
		}
		m.appendTail(buf);
		return buf.toString();
	}

	private static String resolve(URI base, String url) {
		String trimmed = url.trim();
		if (trimmed.length() == 0 || trimmed.startsWith("#")) //$NON-NLS-1$
			return url;
		try {
			URI uri = new URI(trimmed);
			if (uri.isAbsolute())
				return url;
			return base.resolve(uri).toString();
		} catch (URISyntaxException e) {
			return url;
		} catch (IllegalArgumentException e) {
			return url;
		}
	}
}
