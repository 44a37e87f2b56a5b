package com.ibm.etools.webedit.links.util;

import com.ibm.icu.util.StringTokenizer;

import java.net.MalformedURLException;
import java.net.URL;

import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.Path;
import org.eclipse.core.runtime.Assert;

public class URI implements IURI, Cloneable {

	protected String scheme = ""; //$NON-NLS-1$
	protected String host = ""; //$NON-NLS-1$
	protected int port = -1;
	protected IPath pathPrefix = new Path(""); //$NON-NLS-1$
	protected IPath path = new Path(""); //$NON-NLS-1$
	protected String query = ""; //$NON-NLS-1$
	protected String fragment = ""; //$NON-NLS-1$

	private static String[] PROTOCOLS = {
			"ftp", "http", "gopher", "mailto", "news", "nntp", "telnet", "wais",  //$NON-NLS-8$ //$NON-NLS-7$ //$NON-NLS-6$ //$NON-NLS-5$ //$NON-NLS-4$ //$NON-NLS-3$ //$NON-NLS-2$ //$NON-NLS-1$
			"file", "prospero", "z39.50s", "z39.50r", "cid", "mid", "vemmi",	"service", "imap",  //$NON-NLS-9$ //$NON-NLS-8$ //$NON-NLS-7$ //$NON-NLS-6$ //$NON-NLS-5$ //$NON-NLS-4$ //$NON-NLS-3$ //$NON-NLS-2$ //$NON-NLS-1$
			"nfs", "acap", "rtsp", "tip", "pop", "data",  //$NON-NLS-6$ //$NON-NLS-5$ //$NON-NLS-4$  //$NON-NLS-3$  //$NON-NLS-2$ //$NON-NLS-1$
			"dav", "opaquelocktoken", "sip", "tel", "fax", "modem", "ldap", "afs", "tn3270", "mailserver",  //$NON-NLS-10$ //$NON-NLS-9$ //$NON-NLS-8$ //$NON-NLS-7$ //$NON-NLS-6$ //$NON-NLS-5$ //$NON-NLS-4$ //$NON-NLS-3$ //$NON-NLS-2$ //$NON-NLS-1$
			"javascript", "https", "soap.beep", "soap.beeps", "urn", "clsid", "snews", //$NON-NLS-7$ //$NON-NLS-6$ //$NON-NLS-5$ //$NON-NLS-4$ //$NON-NLS-3$ //$NON-NLS-2$ //$NON-NLS-1$
	};
	
	/**
	 * Creates an URI representing the parsed form of the specification
	 * given in the string. No validation of the URI is performed.
	 * If the passed string contains no URI scheme (such as "http://"),
	 * scheme will be "" and the whole string will be interpreted
	 * as a local name.	
	 */
	public URI(String spec) {

		// A null result means no known scheme, so the whole spec becomes a local path, query and
		// fragment; a drive letter such as "c:" is not taken as a scheme.
		String protocol = getScheme(spec);
		if (protocol == null) {
			initializePath(spec);
		} else {
			URL url;	
			try {
				url = new URL(spec);
				initializeFromURL(url);
			}
			catch (MalformedURLException e) {
				initializePath(spec);
			}		
		}
	}

	public URI(String scheme, String host, int port, String path) {
		this(scheme, host, port, new Path(""), new Path(path), "", ""); //$NON-NLS-2$ //$NON-NLS-1$ //$NON-NLS-3$
	}

	public URI(String scheme, String host, int port, IPath path) {
		this(scheme, host, port, new Path(""), path, "", ""); //$NON-NLS-2$ //$NON-NLS-1$ //$NON-NLS-3$
	}

	public URI(String scheme, String host, int port, IPath pathPrefix,
			IPath path, String query, String fragment) {
		// Every part except port must be non-null; toString and urlPath call length() on the
		// strings. A port of -1 means none.
		Assert.isLegal(scheme != null
				&& host != null
				&& pathPrefix != null
				&& path != null
				&& query != null
				&& fragment != null);
		this.scheme = scheme;
		this.host = host;
		this.port = port;
		this.pathPrefix = pathPrefix;
		this.path = path;
		this.query = query;
		this.fragment = fragment;
	}

	public URI(String scheme, String host, IPath path) {
		this(scheme, host, -1, new Path(""), path, "", ""); //$NON-NLS-2$ //$NON-NLS-1$ //$NON-NLS-3$
	}

	public URI(URL uRL) {
		initializeFromURL(uRL);
	}

	public URI(java.net.URI uRI) {
		initializeFromURI(uRI);
	}

	/**
	 * Returns this unchanged when the separator is already there; otherwise, like the other path
	 * operations below, it returns a new instance and leaves this one as it is.
	 */
	public IURI addTrailingSeparator() {
		if (hasTrailingSeparator())
			return this;
		return new URI(scheme, 
									   host,
									   port,
									   pathPrefix, 
									   path.addTrailingSeparator(), 
									   query, 
									   fragment);
	}
	
	public IURI appendPath(String newPath) {
		return new URI(scheme, 
									   host,
									   port,
									   pathPrefix, 
									   path.append(newPath), 
									   query, 
									   fragment);
	}
	
	public IURI appendPath(IPath newPath) {
		return new URI(scheme, 
									   host,
									   port,
									   pathPrefix, 
									   path.append(newPath), 
									   query, 
									   fragment);
	}
	
	/**
	 * A shallow copy: the clone shares the same path objects and strings.
	 */
	public Object clone() {
		try {
			return super.clone();
		} catch (CloneNotSupportedException e) {
			return null;
		}
	}

	public IURI copyUptoPathSegment(int count) {
		return new URI(scheme, 
									   host,
									   port,
									   pathPrefix, 
									   path.uptoSegment(count), 
									   query, 
									   fragment);
	}

	/**
	 * Equality and hashCode both use toString(), so two instances that print the same are equal
	 * even if their parts are split differently between prefix and path.
	 */
	public boolean equals(Object obj) {
		if (this == obj)
			return true;
		if (obj == null || getClass() != obj.getClass())
			return false;
		return toString().equals(((IURI)obj).toString());
	}


	/**
	 * Keeps only scheme, host, port and path; the prefix, query and fragment are dropped.
	 */
	public IURI getBasicURI() {
		return new URI(scheme, host, port, path);
	}

	public String getFileExtension() {
		return path.getFileExtension();
	}

	public String getFragment() {
		return fragment;
	}
	
	public String getHost() {
		return host;
	}

	/**
	 * Extract and returns the Scheme part from the passed
	 * specification string.
	 * @param passedSpec -- The URI string
	 * @return String -- The scheme (code), or "" if there is none.
	 */
	public static String getOnlyScheme(String passedSpec) {
		if (passedSpec == null)
			return ""; //$NON-NLS-1$
			
		String spec = passedSpec.trim();
		
		if (spec.length() == 0)
			return "";	 //$NON-NLS-1$

		char s = ':'; // terminating character
		char sl = '/'; // terminating character
		int offset = 0; // start of the url (past leading spaces)
		int limit = spec.length();
		String newProtocol = null;

		loop : for (int index = 0; index < limit; index++) {
			char currentChr = spec.charAt(index);
			if (currentChr == sl) // cutoff if / is encountered
				break loop;
			if (currentChr == s) {
				newProtocol = spec.substring(offset, index);
				break loop;
			}
		}
		// only known schemes longer than two characters are accepted
		if (newProtocol != null && newProtocol.length() > 2) {
			for (int i=0; i<PROTOCOLS.length; i++) {
				if (newProtocol.compareToIgnoreCase(PROTOCOLS[i]) == 0)
					return newProtocol;
			}
		}
		return ""; //$NON-NLS-1$
	}
	
	/**
	 * Extract and returns the Scheme part from the passed
	 * specification string.  If there is no valid scheme, null
	 * is returned
	 * @param passedSpec -- The URI string
	 * @return String -- The scheme (code).
	 */
	public static String getScheme(String passedSpec) {
		if (passedSpec == null)
			return null;
			
		String spec = passedSpec.trim();
		
		char s = ':'; // terminating character
		char sl = '/'; // terminating character
		int offset = 0; // start of the url (past leading spaces)
		int limit = spec.length();
		String newProtocol = null;

		loop : for (int index = 0; index < limit; index++) {
			char currentChr = spec.charAt(index);
			if (currentChr == sl) // cutoff if / is encountered
				break loop;
			if (currentChr == s) {
				newProtocol = spec.substring(offset, index);
				break loop;
			}
		}
		// a single character before ':' is not a scheme (e.g. a drive letter)
		if (newProtocol != null && newProtocol.length() > 1) {
			for (int i=0; i<PROTOCOLS.length; i++) {
				if (newProtocol.compareToIgnoreCase(PROTOCOLS[i]) == 0)
					return newProtocol;
			}
		}
		return null;
	}
	
	public IURI getParentURI() {
		return new URI(scheme, 
									   host,
									   port,
									   pathPrefix, 
									   path.removeLastSegments(1), 
									   query, 
									   fragment);
	}

	public IPath getPath() {
		return path;
	}

	public IPath getPathPrefix() {
		return pathPrefix;
	}

	public int getPort() {
		return port;
	}

	public String getQuery() {
		return query;
	}

	public String getScheme() {
		return scheme;
	}

	public int hashCode() {
		return toString().hashCode();
	}

	public boolean hasTrailingSeparator() {
		return path.hasTrailingSeparator();
	}

	private void initializeFromURL(URL url) {
		scheme = url.getProtocol();
		host = url.getHost();
		port = url.getPort();
		// The fragment is added back after the file part, which already holds any query, so
		// initializePath can split both out again.
		String s = url.getRef() == null ? "" : "#" + url.getRef(); //$NON-NLS-2$ //$NON-NLS-1$
		initializePath(url.getFile() + s);
	}

	private void initializeFromURI(java.net.URI uri) {
		scheme = uri.getScheme();
		host = uri.getHost();
		port = uri.getPort();
		String s = uri.getFragment() == null ? "" : "#" + uri.getFragment(); //$NON-NLS-2$ //$NON-NLS-1$
		String q = uri.getQuery() == null ? "" : "?" + uri.getQuery(); //$NON-NLS-2$ //$NON-NLS-1$
		initializePath(uri.getPath() + q + s);
	}

	// splits a local spec into path, query and fragment
	private void initializePath(String s) {
		pathPrefix = new Path(""); //$NON-NLS-1$
		fragment = ""; //$NON-NLS-1$
		query = ""; //$NON-NLS-1$
		StringTokenizer parser;
		int tokenCount;
		if (s.length() == 0) {
			path = Path.ROOT;
			return;
		} else {
			path = new Path(s);
		}
		if (s.indexOf("?") == -1 && s.indexOf("#") == -1) //$NON-NLS-2$ //$NON-NLS-1$
			return;
		parser = new StringTokenizer(s, "?"); //$NON-NLS-1$
		tokenCount = parser.countTokens();
		// The tokenizer skips empty tokens, so the split applies only when exactly one '?'
		// separates two non-empty parts; otherwise the '?' stays in the path.
		if (tokenCount == 2) {
			path = new Path((String)parser.nextElement());
			query = (String)parser.nextElement();
		}
		// The '#' split applies to the query when there is one, or else to the path text.
		String str = query.length() == 0 ? path.toString() : query;
		parser = new StringTokenizer(str, "#"); //$NON-NLS-1$
		tokenCount = parser.countTokens();
		if (tokenCount == 2) {
			if (query.length() == 0)
				path = new Path((String)parser.nextElement());
			else
				query = (String)parser.nextElement();
			fragment = (String)parser.nextElement();
		}
	}

	public boolean isAbsolute() {
		return scheme.length() > 0;
	}

	/**
	 * Scheme, host and port must match exactly; after that, the test is a plain text prefix match
	 * on the full string forms.
	 */
	public boolean isPrefixOf(IURI identifier) {
		if (!scheme.equals(identifier.getScheme()))
			return false;
		if (!host.equals(identifier.getHost()))
			return false;
		if (port != identifier.getPort())
			return false;
		return identifier.toString().startsWith(toString());
	}

	public String lastPathSegment() {
		return path.lastSegment();
	}
	
	/**
	 * Returns null when the base or the combined text cannot form a URL.
	 */
	public IURI makeAbsolute(IURI baseURI) {
		URI answer = null;
		try {
			answer = new URI(new URL(baseURI.toURL(), toString()));
		} catch (MalformedURLException exception) {
			answer = null;
		}
		return answer;
	}

	public String pathSegment(int index) {
		return path.segment(index);
	}

	public String[] pathSegments() {  
		return path.segments();
	}

	public IURI removeFirstPathSegments(int count) {
		return new URI(scheme, 
									   host,
									   port,
									   pathPrefix, 
									   path.removeFirstSegments(count), 
									   query, 
									   fragment);
	}

	public IURI removeLastPathSegments(int count) {
		return new URI(scheme, 
									   host,
									   port,
									   pathPrefix, 
									   path.removeLastSegments(count), 
									   query, 
									   fragment);
	}

	public IURI removeTrailingSeparator() {
		if (!hasTrailingSeparator())
			return this;
		return new URI(scheme, 
									   host,
									   port,
									   pathPrefix, 
									   path.removeTrailingSeparator(), 
									   query, 
									   fragment);
	}
	
	/**
	 * Resolved against this URI's URL form. Returns null if either cannot form a URL.
	 */
	public IURI resolve(String reference) {
		URI answer = null;
		try {
			answer = new URI(new URL(this.toURL(), reference));
		} catch (MalformedURLException exception) {
			answer = null;
		}
		return answer;
	}
	
	public void setFragment(String value) {
		fragment = value;
	}
	
	public void setHost(String value) {
		host = value;
	}

	public void setPath(String value) {
		setPath(new Path(value));
	}

	public void setPath(IPath value) {
		Assert.isNotNull(value);
		path = value;
	}

	public void setPathPrefix(String prefix) {
		setPathPrefix(new Path(prefix));
	}
	
	public void setPathPrefix(IPath prefix) {
		Assert.isNotNull(prefix);
		pathPrefix = prefix;
	}
	
	public void setPort(int value) {
		port = value;
	}

	public void setQuery(String value) {
		query = value;
	}

	public void setScheme(String value) {
		scheme = value;
	}

	public String toString() {
		String result = ""; //$NON-NLS-1$
		String fullPath = pathPrefix.append(path).toString();
		if (scheme.length() > 0) {
			result = scheme + ":"; //$NON-NLS-1$
		}
		if (host.length() > 0){
			result += "//" + host; //$NON-NLS-1$
			if (port != -1)
				result += (":" + port); //$NON-NLS-1$
			if (fullPath.length() == 0 || fullPath.charAt(0) != '/') {
				result += '/';
			}		
		}
		return result + urlPath();
	}
	
	/**
	 * The file part given to URL includes the query and fragment, as urlPath builds them.
	 */
	public URL toURL() throws MalformedURLException {
			URL newURL = new URL(scheme, host, port, urlPath());
			return newURL;
	}		

	/**
	 * Gives the prefix and path followed by "?query" and "#fragment", each added only when
	 * non-empty.
	 */
	private String urlPath() {
		String result = ""; //$NON-NLS-1$
		String filePath = pathPrefix.append(path).toString();
		result += filePath;
		if (query.length() > 0) {
			result += "?" + query; //$NON-NLS-1$
		}
		if (fragment.length() > 0) {
			result += "#" + fragment; //$NON-NLS-1$
		}
		return result;
	}
}
