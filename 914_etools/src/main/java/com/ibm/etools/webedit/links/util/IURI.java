package com.ibm.etools.webedit.links.util;

import java.net.MalformedURLException;
import java.net.URL;

import org.eclipse.core.runtime.IPath;

/**
 * Interface defining a uniform resource identifier.
 */
public interface IURI extends Cloneable {

	/**
	 * Internal SEPARATOR static, this is _not_ OS specific.
	 */
	public static final char SEPARATOR = '/';
	
	/**
	 * @return URI with a trailing separator added.
	 */
	public IURI addTrailingSeparator();

	/**
	 * @return URI combining this URI with the given (relative) URI.
	 */
	public IURI appendPath(String path);

	/**
	 * @return URI combining this URI with the given (relative) path.
	 */
	public IURI appendPath(IPath path);

	/**
	 * @return A clone URI.
	 */
	public Object clone();

	/**
	 * Returns the sub URI with trailing segments removed up to the given segInclusive parameter.
	 */
	public IURI copyUptoPathSegment(int segInclusive);

	/**
	 * @return True if this URI equals the given object.
	 */
	public boolean equals(Object obj);

	/**
	 * @return Basic URI with scheme, details and path.
	 */
	public IURI getBasicURI();

	/**
	 * @return File extension ( i.e. excluding dot ), or "".
	 */
	public String getFileExtension();

	/**
	 * @return Reference or fragment (excluding the starting &quot;#&quot;), or null if not available.
	 */
	public String getFragment();

	/**
	 * @return  Host name, or null if not available.
	 */
	public String getHost();

	/**
	 * @return URI to the URI parent.
	 */
	public IURI getParentURI();

	/**
	 * @return Path reference, or null if not available.
	 */
	public IPath getPath();

	/**
	 * @return Path prefix, or null if not available.
	 */
	public IPath getPathPrefix();

	/**
	 * @return Port number.
	 */
	public int getPort();

	/**
	 * @return Query (excluding the starting &quot;?&quot;), or null if not available.
	 */
	public String getQuery();

	/**
	 * @return URI scheme or identifier.
	 */
	public String getScheme();

	/**
	 * @return  True if this URI has a trailing separator.
	 */
	public boolean hasTrailingSeparator();

	/**
	 * @return  True if IURI is absolute.
	 */
	public boolean isAbsolute();

	/**
	 * @return  True if this URI is a prefix of the given URI.
	 */
	public boolean isPrefixOf(IURI uri);

	/**
	 * @return File or last path segment excluding query or anchor refs.
	 */
	public String lastPathSegment();

	/**
	 * @return Absolute version of this uri ( using this URI as the base) 
	 */
	public IURI makeAbsolute(IURI base);

	/**
	 * @return the i'th path segment.
	 */
	public String pathSegment(int i);

	/**
	 * @return All the path segments.
	 */
	public String[] pathSegments();

	/**
	 * @return <code>URI</code> with the leading segments removed.
	 */
	public IURI removeFirstPathSegments(int n);

	/**
	 * @return <code>URI</code> with the trailing segments removed.
	 */
	public IURI removeLastPathSegments(int n);

	/**
	 * @return <code>URI</code> with the trailing separator removed, or null if not available.
	 */
	public IURI removeTrailingSeparator();

	/**
	 * @return URI resolved using the given (relative) path.
	 */
	public IURI resolve(String relativePath);

	/**
	 * Sets the reference or fragment (excluding the starting &quot;#&quot;).
	 */
	public void setFragment(String fragment);

	/**
	 * Sets the host name.
	 */
	public void setHost(String host);

	/**
	 * Sets the path reference.
	 */
	public void setPath(String path);

	/**
	 * Sets the path reference.
	 */
	public void setPath(IPath path);

	/**
	 * Sets the path prefix.
	 */
	public void setPathPrefix(String prefix);

	/**
	 * Sets the path prefix.
	 */
	public void setPathPrefix(IPath prefix);

	/**
	 * Sets the port number.
	 */
	public void setPort(int port);

	/**
	 * Sets the query (excluding the starting &quot;?&quot;).
	 */
	public void setQuery(String query);

	/**
	 * Sets the scheme or identifier.
	 */
	public void setScheme(String scheme);

	/**
	 * Returns the string representation of this uri.
	 * 
	 * @return the URI as a string.
	 */
	public String toString();

	/**
	 * @return URL for this URI.
	 */
	public URL toURL() throws MalformedURLException;

}
