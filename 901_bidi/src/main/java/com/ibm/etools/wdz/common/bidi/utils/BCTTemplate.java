package com.ibm.etools.wdz.common.bidi.utils;

import com.ibm.etools.wdz.common.bidi.CommonBidiTools;
import com.ibm.ftt.bidi.extensions.IBCTTemplate;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.util.Properties;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * A Bidi conversion table (BCT) file template: the plug-in's file templates/NAME, whose ${key}
 * places are filled from properties such as {@link BCTProperties#setProperties} writes (keys
 * missing from the properties stay as they are).
 */
public class BCTTemplate implements IBCTTemplate {
	private static final Pattern PLACE = Pattern.compile("\\$\\{([^}]+)\\}"); //$NON-NLS-1$
	private final String name;

	public BCTTemplate(String name) {
		this.name = name;
	}

	public String getName() {
		return name;
	}

	/** The template's text; null when the plug-in holds no such template. */
	public String getTemplateText() throws IOException {
		URL url = CommonBidiTools.getEntry("templates/" + name); //$NON-NLS-1$
		if (url == null) {
			return null;
		}
		InputStream in = url.openStream();
		try {
			ByteArrayOutputStream out = new ByteArrayOutputStream();
			byte[] buf = new byte[4096];
			for (int n; (n = in.read(buf)) > 0;) {
				out.write(buf, 0, n);
			}
			return out.toString("UTF-8"); //$NON-NLS-1$
		} finally {
			in.close();
		}
	}

	/** The template filled from the properties. */
	public String fill(Properties properties) throws IOException {
		String text = getTemplateText();
		if (text == null) {
			throw new IOException("No BCT template " + name); //$NON-NLS-1$
		}
		return fill(text, properties);
	}

	static String fill(String text, Properties properties) {
		Matcher m = PLACE.matcher(text);
		StringBuffer sb = new StringBuffer();
		while (m.find()) {
			String value = properties.getProperty(m.group(1));
			m.appendReplacement(sb, Matcher.quoteReplacement(value != null ? value : m.group()));
		}
		m.appendTail(sb);
		return sb.toString();
	}
}
