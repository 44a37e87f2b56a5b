package com.ibm.etools.mft.help;

import com.ibm.etools.mft.util.UtilityPlugin;

import java.io.InputStream;
import java.util.HashMap;
import java.util.Locale;
import java.util.StringTokenizer;
import java.util.Vector;

import org.eclipse.core.runtime.Platform;
import org.eclipse.help.internal.util.ResourceLocator;
import org.osgi.framework.Bundle;

/**
 * Represents a help URL
 */
public class MFTHelpURL {

	public static final String copyright =
		"Licensed Material - Property of Example Vendor 5724-E11, 5724-E26 (c)Copyright Example Vendor Corp. 2002, 2007 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with Example Vendor Corp.";

	//Returns true if caching is enabled
	protected static boolean cachingEnabled = true;
	static {
		// Passing -dev on the command line turns caching off for every instance, because this flag
		// is static and is read once when the class loads.
		String[] args = Platform.getCommandLineArgs();
		for (int i = 0; i < args.length; i++) {
			if ("-dev".equals(args[i])) {
				cachingEnabled = false;
				break;
			}
		}
	}

	//Name of the locale parameter
	private static final String lang = "lang";

	//The raw url
	protected String url;
	//The URLs parameters
	protected HashMap arguments = null;
	//The URL query string
	protected StringBuffer query;

	//A cache of the content size
	protected long contentSize;
	//A cache of the plugin to get the documentation from
	protected Bundle plugin;
	//A cache of the file
	protected String file;
	//A cache of the locale to get the documentaion
	protected Locale locale;

	private int productEdition = UtilityPlugin.getProductEdition();

	//Creates a new MFTHelpURL from the given url string and any query string
	public MFTHelpURL(String u, String q) {
		super();
		// The rewrite happens before url is stored, so getFile and getPlugin only ever see the
		// rewritten plugin id.
		u = fixUpURL(u);
		url = u;
		query = new StringBuffer(q);
		parseQuery(q);
	}

	private String fixUpURL(String u) {
		// Only product edition 2 rewrites the URL. It swaps the EB_HELP_PLUGIN_ID text for
		// IB_HELP_PLUGIN_ID, so the same document path is served from the other doc plugin.
		if (productEdition == 2) {
			// fix url for eb
			int loc;
			loc = u.indexOf(EB_HELP_PLUGIN_ID);
			if (loc != -1) {
				String urlPrefix = u.substring(0, loc);
				String urlSuffix = u.substring(loc + EB_HELP_PLUGIN_ID.length());
				u = urlPrefix + IB_HELP_PLUGIN_ID + urlSuffix;
				fixUpURL(u);
			}
		}
		return u;
	}

	//This method allows further parms to be added after the constructor has run
	public void addQuery(String q) {
		if (q == null || "".equals(q))
			return;
		// The new part is joined with '&' to keep one query string. Only q is parsed, so keys that
		// are already stored are not added twice.
		query.append('&').append(q);
		parseQuery(q);
	}

	//Returns the content size of this URL if it has been calculated
	public long getContentSize() {
		return contentSize;
	}

	//Returns the content type for the URL
	public String getContentType() {
		String file = url.toLowerCase(Locale.US);
		if (file.endsWith(".html") || file.endsWith(".htm"))
			return "text/html";
		if (file.endsWith(".css"))
			return "text/css";
		if (file.endsWith(".gif"))
			return "image/gif";
		if (file.endsWith(".jpg"))
			return "image/jpeg";
		if (file.endsWith(".pdf"))
			return "application/pdf";
		if (file.endsWith(".xml"))
			return "application/xml";
		if (file.endsWith(".xsl"))
			return "application/xsl";
		return "text/plain";
	}

	//Returns the file portion of a URL
	// /com.ibm/doc/pick.html
	// /com.ibm/doc/pick.html?toc=ODOT 
	protected String getFile() {
		if (file == null) {
			// With no '/', indexOf returns -1, so start is 0 and the whole url is used. For
			// example, "com.ibm/doc/pick.html?toc=X" gives "doc/pick.html". A '?' takes precedence
			// over a '#'.
			int start = url.indexOf("/") + 1;
			int end = url.indexOf("?");
			if (end == -1)
				end = url.indexOf("#");
			if (end == -1)
				end = url.length();
			file = url.substring(start, end);
			file = URLCoder.decode(file);
		}
		return file;
	}

	//Returns the locale for the URL
	protected Locale getLocale() {
		if (locale != null)
			return locale;
		String language = getValue(lang);
		String country = "";
		// A missing lang value, or one shorter than two characters, falls back to the JVM default
		// locale. That result is cached like any other.
		if (language == null || language.length() < 2) {
			locale = Locale.getDefault();
			return locale;
		}
		// "en_US" gives language "en" and country "US". "en-US" or "en" gives "en" with an empty
		// country.
		if (language.length() >= 5 && language.indexOf('_') == 2) {
			country = language.substring(3, 5);
		}
		language = language.substring(0, 2);
		locale = new Locale(language, country);
		return locale;
	}

	//Returns a query component that may have multiple values
	public Vector getMultiValue(String key) {
		if (arguments != null) {
			Object o = arguments.get(key);
			if (o instanceof Vector)
				return (Vector) o;
		}
		return null;
	}

	//Returns the plugin for the URL.  
	//The pluginId is the first component of the path portion of the URL
	//e.g. /com.ibm/doc/pick.html
	protected Bundle getPlugin() {
		if (plugin == null) {
			int end = url.indexOf('/');
			// A url with no '/' looks up an empty plugin id.
			String id = end == -1 ? "" : url.substring(0, end);
			id = URLCoder.decode(id);
			plugin = Platform.getBundle(id);
		}
		return plugin;
	}

	//Returns the value of a specified query componant
	public String getValue(String key) {
		String value = null;
		Object o;
		if (arguments == null)
			return null;
		o = arguments.get(key);
		if (o instanceof String)
			value = (String) o;
		else if (o instanceof Vector)
			value = (String) ((Vector) o).firstElement();
		else
			return null;
		// A malformed escape makes parseInt throw, and that is reported as an absent value.
		try {
			value = URLCoder.decode(value);
		} catch (Exception e) {
			return null;
		}
		return value;
	}

	//Returns true if this URL can be cached
	public boolean isCacheable() {
		// URLs that carry a resultof parameter are never cached, whatever the -dev setting.
		if (getValue("resultof") != null)
			return false;
		return cachingEnabled;
	}

	//Opens the url for reading
	public InputStream openStream() {
		InputStream is = null;
		if (getPlugin() == null)
			return is;
		String file = getFile();
		if (file == null || "".equals(file))
			return is;
		// try zipped doc.zip file first
		is = ResourceLocator.openFromZip(getPlugin(), "doc.zip", file, getLocale().toString());
		// not found? then get from plugin instead
		if (is == null) {
			is = ResourceLocator.openFromPlugin(getPlugin(), file, getLocale().toString());
		}
		return is;
	}

	//Parses the query portion of the url
	protected void parseQuery(String q) {
		if (q == null || "".equals(q))
			return;
		if (arguments == null)
			arguments = new HashMap(5);
		StringTokenizer st = new StringTokenizer(q, "&");
		while (st.hasMoreTokens()) {
			String arg = st.nextToken();
			int pos = arg.indexOf("=");
			// Tokens without '=' are ignored. "a" with an empty value is kept as "".
			if (pos <= -1) {
				continue;
			}
			String key = arg.substring(0, pos);
			String value = arg.substring(pos + 1);
			// The first value is stored as a String and turns into a Vector on the second
			// occurrence. For example, "a=1&a=2" gives [1, 2]. Values stay encoded here and are
			// decoded in getValue.
			Object values = arguments.get(key);
			if (values == null)
				arguments.put(key, value);
			else if (values instanceof Vector) {
				((Vector) values).add(value);
				arguments.put(key, values);
			} else {
				Vector vector = new Vector(2);
				vector.add(values);
				vector.add(value);
				arguments.put(key, vector);
			}
		}
	}

	//Returns the raw url
	public String toString() {
		return url;
	}
	
	private static final String EB_HELP_PLUGIN_ID = "com.ibm.etools.mft.eb.doc"; //$NON-NLS-1$

    private static final String IB_HELP_PLUGIN_ID = "com.ibm.etools.mft.doc"; //$NON-NLS-1$
}
