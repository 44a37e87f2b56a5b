/*
 * Declares a URI abstraction built from a scheme, host, port, path prefix, path, query and
 * fragment, each with a getter and most with a setter. Path operations that append, trim, copy or
 * resolve segments return an IURI. Equality, string form and URL conversion round out the
 * contract.
 */
package com.ibm.etools.linksmanagement;

import java.net.MalformedURLException;
import java.net.URL;

import org.eclipse.core.runtime.IPath;

/**
 * Extending Cloneable is paired with the public clone declaration below, because Object.clone is
 * protected and would otherwise be unreachable through this interface.
 */
public interface IURI extends Cloneable {
	/* Path separator */
	public static final char SEPARATOR = '/';

	public IURI appendPath(String extrapath);

	public IURI appendPath(IPath extrapath);

	public IURI addTrailingSeparator();

	public Object clone();

	/**
	 * The argument is a segment count, not an index into the path.
	 */
	public IURI copyUptoPathSegment(int numberOfSegmentsToCopy);

	public boolean equals(Object obj);

	public IURI getBasicURI();

	public String getFileExtension();

	public String getFragment();

	public String getHost();

	public IURI getParentURI();

	public IPath getPath();

	public IPath getPathPrefix();

	public int getPort();

	public String getQuery();

	public String getScheme();

	public boolean hasTrailingSeparator();

	public boolean isAbsolute();

	public boolean isPrefixOf(IURI parent);

	public String lastPathSegment();

	public IURI makeAbsolute(IURI base);

	public String pathSegment(int i);

	public String[] pathSegments();

	public IURI removeFirstPathSegments(int removeCount);

	public IURI removeLastPathSegments(int removeCount);

	public IURI removeTrailingSeparator();

	public IURI resolve(String relativeSpec);

	public void setFragment(String frag);

	public void setHost(String ahost);

	public void setPath(String apath);

	/**
	 * The path and path prefix setters each come in a String form and an IPath form.
	 */
	public void setPath(IPath apath);

	public void setPathPrefix(String apathPrefix);

	public void setPathPrefix(IPath apathPrefix);

	public void setPort(int aport);

	public void setQuery(String aquery);

	public void setScheme(String ascheme);

	public String toString();

	/**
	 * Callers must handle MalformedURLException, since not every combination of parts forms a
	 * valid java.net.URL.
	 */
	public URL toURL() throws MalformedURLException;

}
