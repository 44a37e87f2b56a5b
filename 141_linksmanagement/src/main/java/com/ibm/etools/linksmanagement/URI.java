package com.ibm.etools.linksmanagement;

import java.net.MalformedURLException;
import java.net.URL;

import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.Path;

/**
 * A URI split into scheme, host, port, path (after an optional path prefix), query and fragment:
 * scheme://host:port/prefix/path?query#fragment. The path is kept as an IPath, so the path
 * operations of IURI are those of IPath.
 */
public class URI implements IURI {

	private String scheme;
	private String host;
	private int port = -1;
	private IPath pathPrefix = Path.EMPTY;
	private IPath path = Path.EMPTY;
	private String query;
	private String fragment;

	public URI(String spec) {
		String rest = spec == null ? "" : spec; //$NON-NLS-1$
		int hash = rest.indexOf('#');
		if (hash >= 0) {
			fragment = rest.substring(hash + 1);
			rest = rest.substring(0, hash);
		}
		int q = rest.indexOf('?');
		if (q >= 0) {
			query = rest.substring(q + 1);
			rest = rest.substring(0, q);
		}
		scheme = getOnlyScheme(rest);
		if (scheme.length() == 0)
			scheme = null;
		else
			rest = rest.substring(scheme.length() + 1);
		if (rest.startsWith("//")) { //$NON-NLS-1$
			int slash = rest.indexOf('/', 2);
			String authority = slash < 0 ? rest.substring(2) : rest.substring(2, slash);
			rest = slash < 0 ? "" : rest.substring(slash); //$NON-NLS-1$
			int colon = authority.lastIndexOf(':');
			if (colon >= 0 && authority.substring(colon + 1).matches("\\d+")) { //$NON-NLS-1$
				port = Integer.parseInt(authority.substring(colon + 1));
				authority = authority.substring(0, colon);
			}
			host = authority;
		}
		path = new Path(rest);
	}

	/**
	 * The scheme of the URL text: the letters before the first ':' when they form a scheme name
	 * (at least two characters, so that a drive letter such as "c:" is not one); else "" (its
	 * callers compare and lower-case the answer).
	 */
	public static String getOnlyScheme(String url) {
		if (url == null)
			return ""; //$NON-NLS-1$
		int colon = url.indexOf(':');
		if (colon < 2)
			return ""; //$NON-NLS-1$
		String s = url.substring(0, colon);
		return s.matches("[A-Za-z][A-Za-z0-9+.-]*") ? s : ""; //$NON-NLS-1$ //$NON-NLS-2$
	}

	private URI copy(IPath newPath) {
		URI u = (URI) clone();
		u.path = newPath;
		return u;
	}

	public IURI appendPath(String extrapath) {
		return copy(path.append(extrapath));
	}

	public IURI appendPath(IPath extrapath) {
		return copy(path.append(extrapath));
	}

	public IURI addTrailingSeparator() {
		return copy(path.addTrailingSeparator());
	}

	public Object clone() {
		try {
			return super.clone();
		} catch (CloneNotSupportedException e) {
			throw new IllegalStateException(e);
		}
	}

	public IURI copyUptoPathSegment(int numberOfSegmentsToCopy) {
		return copy(path.uptoSegment(numberOfSegmentsToCopy));
	}

	public boolean equals(Object obj) {
		return obj instanceof IURI && toString().equals(obj.toString());
	}

	public int hashCode() {
		return toString().hashCode();
	}

	/** This URI without query and fragment. */
	public IURI getBasicURI() {
		URI u = (URI) clone();
		u.query = null;
		u.fragment = null;
		return u;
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

	public IURI getParentURI() {
		return copy(path.removeLastSegments(1));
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

	public boolean hasTrailingSeparator() {
		return path.hasTrailingSeparator();
	}

	/** True when the URI names its scheme or its path starts at the root. */
	public boolean isAbsolute() {
		return scheme != null || path.isAbsolute();
	}

	public boolean isPrefixOf(IURI other) {
		return path.isPrefixOf(other.getPath());
	}

	public String lastPathSegment() {
		return path.lastSegment();
	}

	/** A relative URI resolved against the base's path folder; an absolute one as it is. */
	public IURI makeAbsolute(IURI base) {
		if (isAbsolute() || base == null)
			return this;
		URI u = (URI) ((URI) base.clone()).copy(base.getPath().removeLastSegments(base.hasTrailingSeparator() ? 0 : 1).append(path));
		u.query = query;
		u.fragment = fragment;
		return u;
	}

	public String pathSegment(int i) {
		return path.segment(i);
	}

	public String[] pathSegments() {
		return path.segments();
	}

	public IURI removeFirstPathSegments(int removeCount) {
		return copy(path.removeFirstSegments(removeCount));
	}

	public IURI removeLastPathSegments(int removeCount) {
		return copy(path.removeLastSegments(removeCount));
	}

	public IURI removeTrailingSeparator() {
		return copy(path.removeTrailingSeparator());
	}

	public IURI resolve(String relativeSpec) {
		return new URI(relativeSpec).makeAbsolute(this);
	}

	public void setFragment(String frag) {
		fragment = frag;
	}

	public void setHost(String ahost) {
		host = ahost;
	}

	public void setPath(String apath) {
		path = new Path(apath);
	}

	public void setPath(IPath apath) {
		path = apath;
	}

	public void setPathPrefix(String apathPrefix) {
		pathPrefix = new Path(apathPrefix);
	}

	public void setPathPrefix(IPath apathPrefix) {
		pathPrefix = apathPrefix;
	}

	public void setPort(int aport) {
		port = aport;
	}

	public void setQuery(String aquery) {
		query = aquery;
	}

	public void setScheme(String ascheme) {
		scheme = ascheme;
	}

	public String toString() {
		StringBuilder b = new StringBuilder();
		if (scheme != null)
			b.append(scheme).append(':');
		if (host != null) {
			b.append("//").append(host); //$NON-NLS-1$
			if (port >= 0)
				b.append(':').append(port);
		}
		IPath full = pathPrefix.isEmpty() ? path : pathPrefix.append(path);
		b.append(full.toString());
		if (query != null)
			b.append('?').append(query);
		if (fragment != null)
			b.append('#').append(fragment);
		return b.toString();
	}

	public URL toURL() throws MalformedURLException {
		return new URL(toString());
	}
}
