/*
 * Holds a URI as separate scheme, host, port, path prefix, path, query and fragment fields, and
 * rebuilds the text form on demand in toString and urlPath. The string constructor accepts a
 * scheme only if it appears in PROTOCOLS; it then parses with java.net.URL and otherwise treats
 * the whole text as a path, and initializePath splits off "?query" and "#fragment". Path-editing
 * methods return a new URI with one field changed, while setters change this object in place.
 * equals and hashCode compare the text form, and resolve and makeAbsolute go through java.net.URL.
 */
package com.ibm.etools.webedit.links.util;

import com.ibm.icu.util.StringTokenizer;

import java.net.MalformedURLException;
import java.net.URL;

import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.Path;
import org.eclipse.jface.util.Assert;

/**
 * Default implementation of IURI.
 * 
 * @see IURI
 */
public class URI implements IURI, Cloneable {
	/**
	 * Empty strings and empty paths mean the part is absent, so toString and urlPath test lengths
	 * and need every field to be non-null.
	 */
	protected String scheme = "";
	protected String host = "";
	/**
	 * -1 means no port, so toString then omits ":port".
	 */
	protected int port = -1;
	protected IPath pathPrefix = new Path("");
	protected IPath path = new Path("");
	protected String query = "";
	protected String fragment = "";

	/**
	 * Only these names, matched ignoring case, count as schemes. Text such as "C:/dir" is
	 * therefore read as a path, not as scheme "C".
	 */
	private static String[] PROTOCOLS = {"ftp", "http", "gopher", "mailto", "news", "nntp", "telnet", "wais", "file", "prospero", "z39.50s", "z39.50r", "cid", "mid", "vemmi", "service", "imap", "nfs", "acap", "rtsp", "tip", "pop", "data", "dav", "opaquelocktoken", "sip", "tel", "fax", "modem", "ldap", "afs", "tn3270", "mailserver", "javascript", "https", "soap.beep", "soap.beeps", "urn", "clsid", "snews"};

/**
 * When java.net.URL rejects a spec with a known scheme, the whole spec, scheme text included,
 * becomes the path and scheme and host stay "".
 */
public URI(String spec) {
	super();
	if (getScheme(spec) == null) {
		initializePath(spec);
		}
	else {
		try {		
			URL url = new URL(spec);
			initializeFromURL(url);
			}
		catch (MalformedURLException e) {
			initializePath(spec);
			}
		}
}

public URI(String scheme, String host, int port, String path) {
	this(scheme, host, port, new Path(""), new Path(path), "", "");
}

public URI(String scheme, String host, int port, IPath path) {
	this(scheme, host, port, new Path(""), path, "", "");
}

/**
 * The other field-based constructors delegate here with an empty prefix, query and fragment, and
 * with port -1 where none is given.
 */
public URI(String scheme, String host, int port, IPath pathPrefix, IPath path, String query, String fragment) {
	super();
	Assert.isLegal(scheme != null && host != null && pathPrefix != null && path != null && query != null && fragment != null);
	this.scheme = scheme;
	this.host = host;
	this.port = port;
	this.pathPrefix = pathPrefix;
	this.path = path;
	this.query = query;
	this.fragment = fragment;
}

public URI(String scheme, String host, IPath path) {
	this(scheme, host, -1, new Path(""), path, "", "");
}

public URI(URL url) {
	super();
	initializeFromURL(url);
}

public URI(java.net.URI uri) {
	super();
	initializeFromURI(uri);
}

/**
 * Returns this object when nothing changes, so callers cannot rely on getting a distinct copy.
 */
public IURI addTrailingSeparator() {
	if (hasTrailingSeparator())
		return this;
	return new URI(scheme, host, port, pathPrefix, path.addTrailingSeparator(), query, fragment);
	}

public IURI appendPath(String tail) {
	return new URI(scheme, host, port, pathPrefix, path.append(tail), query, fragment);
}

public IURI appendPath(IPath tail) {
	return new URI(scheme, host, port, pathPrefix, path.append(tail), query, fragment);
}
/**
 * Standard API 
 * 
 * @see java.lang.Object 
 */
public Object clone() {
	try {
		// The copy is shallow and shares the String and IPath fields. The catch cannot run because
		// the class implements Cloneable.
		return super.clone();
	} catch (CloneNotSupportedException e) {
		return null;
	}
}

public IURI copyUptoPathSegment(int count) {
	return new URI(scheme, host, port, pathPrefix, path.uptoSegment(count), query, fragment);
}
/**
 * Standard API 
 * 
 * @see java.lang.Object 
 */
public boolean equals(Object obj) {

	// quick referential integrity test
	if (this == obj) {
		return true;
	}
	// check for n/a 
	if (obj == null || getClass() != obj.getClass()) {
		return false;
	}
	// Equality is by text form, and the class check means another IURI implementation with the
	// same text is still unequal.
	return this.toString().equals(((IURI) obj).toString());
}

/**
 * Keeps scheme, host, port and path, and drops the prefix, query and fragment.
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

public static String getOnlyScheme(String passedSpec) {
	if (passedSpec == null)
		return "";
	String spec = passedSpec.trim();
	if (spec.length() == 0)
		return "";
	int limit = spec.length();
	String newProtocol = null;
	for (int index = 0; index < limit; index++) {
		char p = spec.charAt(index);
		if (p == '/')
			break;
		if (p == ':') {
			newProtocol = spec.substring(0, index);
			break;
			}
		}
	if(newProtocol != null && newProtocol.length() > 2) {
		for(int i = 0; i < PROTOCOLS.length; i++) {
			if(newProtocol.compareToIgnoreCase(PROTOCOLS[i]) == 0){
				return newProtocol;
			}
		}		
	}
	return "";
}

/**
 * Uses the same scan as getOnlyScheme but returns null for null input or no known scheme, which
 * the string constructor relies on.
 */
public static String getScheme(String passedSpec) {
	if (passedSpec != null) {
		String spec = passedSpec.trim();
		int limit = spec.length();
		String newProtocol = null;
		for (int index = 0; index < limit; index++) {
			char p = spec.charAt(index);
			if (p == '/')
				break;
			
			if (p == ':') {
				newProtocol = spec.substring(0, index);
				break;
				}
			}
		
		if(newProtocol != null && newProtocol.length() > 1) {
			for(int i = 0; i < PROTOCOLS.length; i++) {
				if(newProtocol.compareToIgnoreCase(PROTOCOLS[i]) == 0){
					return newProtocol;
				}
			}
		}
	}
	return null;
}

public IURI getParentURI() {
	return new URI(scheme, host, port, pathPrefix, path.removeLastSegments(1), query, fragment);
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
	// URL.getFile already includes "?query", so only the reference needs re-adding before
	// initializePath splits both off again.
	String s = (url.getRef() == null) ? "" : "#" + url.getRef();
	initializePath(url.getFile() + s);
}

private void initializeFromURI(java.net.URI uri) {	
	scheme = uri.getScheme();
	host = uri.getHost();
	port = uri.getPort();
	// Rebuilds path, "?query" and "#fragment" into one string so that initializePath does the
	// splitting in one place.
	String s = (uri.getFragment() == null) ? "" : "#" + uri.getFragment();
	String q = (uri.getQuery() == null) ? "" : "?" + uri.getQuery();
	initializePath(uri.getPath() + q + s);
}

/**
 * Splits the given string into path, query and fragment.
 */
private void initializePath(String s) {
	
	pathPrefix = new Path("");
	this.fragment = "";
	this.query = "";
	
	if( s.length() == 0 ) {
		this.path = Path.ROOT;
		return;
		}
	this.path = new Path(s);
		
	//is no query string or fragment, so done.
	if ((s.indexOf("?") == -1) && (s.indexOf("#") == -1)) return;
		
	// The query is split off only when there are exactly two '?' tokens, so "a?b?c" stays whole as
	// the path.
	StringTokenizer parser = new StringTokenizer(s, "?");
	int tokenCount = parser.countTokens();
	if (tokenCount == 2) {
		this.path = new Path((String) parser.nextElement());
		this.query = (String) parser.nextElement();
		}
	
	// The fragment is looked for in the query when there is one, and otherwise in the path. For
	// example, "a.html?x=1#top" gives path a.html, query "x=1" and fragment "top", while
	// "a.html#top" gives path a.html and fragment "top".
	String str = (query.length() == 0) ? path.toString() : query;
	parser = new StringTokenizer(str, "#");
	tokenCount = parser.countTokens();
	if (tokenCount == 2) {
		if (query.length() == 0)
			path = new Path((String) parser.nextElement());
		else
			query = (String) parser.nextElement();
		fragment = (String) parser.nextElement();
		}
	}

public boolean isAbsolute() {
	// Any non-empty scheme makes the URI absolute.
	if(scheme.length() > 0) return true;
	else return false;
}

public boolean isPrefixOf(IURI identifier) {
	if (!scheme.equals(identifier.getScheme())) return false;
	if (!host.equals(identifier.getHost())) return false;
	if (port != identifier.getPort()) return false;
	// After scheme, host and port match, the test is plain string prefixing of the text forms.
	return (identifier.toString().startsWith(toString()));
}

public String lastPathSegment() {
	return path.lastSegment();
}

public IURI makeAbsolute(IURI baseURI) {
	URI answer = null;
	try {
		// This URI's text is resolved against baseURI through java.net.URL, and null is returned
		// if either cannot form a URL.
		answer = new URI(new URL(baseURI.toURL(), toString()));
	} catch (MalformedURLException e) {
		return null;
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
	return new URI(scheme, host, port, pathPrefix, path.removeFirstSegments(count), query, fragment);
}

public IURI removeLastPathSegments(int count) {
	return new URI(scheme, host, port, pathPrefix, path.removeLastSegments(count), query, fragment);
}

public IURI removeTrailingSeparator() {
	if (!hasTrailingSeparator())
		return this;
	return new URI(scheme, host, port, pathPrefix, path.removeTrailingSeparator(), query, fragment);
}

public IURI resolve(String  reference) {
	try {
		// Here the roles are reversed: the reference is resolved against this URI.
		return new URI(new URL(toURL(), reference));
		}
	catch (MalformedURLException e) {
		return null;
		}		
}

/**
 * Setters change this object in place and take any value. Passing null would break toString and
 * urlPath, which call length() on these fields.
 */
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
/**
 * Standard API 
 * 
 * @see java.lang.Object 
 */
public String toString() {
	String result = "";
	String fullPath = pathPrefix.append(path).toString();
	if (scheme.length() > 0) result = scheme + ":";
	if (host.length() > 0) {
		result += '/';
		result += '/';
		result += host;
		if (port != -1) result += ":" + port;
		if ((fullPath.length() == 0) || (fullPath.charAt(0) != '/'))
			result += '/';
		}
	return result + urlPath();
}

public URL toURL() throws MalformedURLException {
	// Throws MalformedURLException when java.net.URL has no handler for the scheme.
	return new URL(scheme, host, port, urlPath());
}

/**
 * Returns the prefixed path followed by the query and fragment, if any.
 */
private String urlPath() {
	// The prefix is joined before the path, and "?" and "#" are added only for a non-empty query
	// and a non-empty fragment.
	String result = "";
	String filePath = pathPrefix.append(path).toString();
	
	result += filePath;
	
	if (query.length() > 0) result += "?" + query;
	if (fragment.length() > 0) result += "#" + fragment;
	
	return result;
}
}
