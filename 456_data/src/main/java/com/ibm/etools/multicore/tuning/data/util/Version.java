package com.ibm.etools.multicore.tuning.data.util;

import com.ibm.etools.multicore.tuning.model.Activator;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.util.LinkedList;
import java.util.Properties;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.eclipse.core.runtime.Platform;
import org.osgi.framework.Bundle;

/**
 * Can parse a version string into multiple components and compare the version values via a standard
 * compareTo implementation.   The string can contain all format specifiers but only the indexed digits
 * are extracted.  For example:
 *
 * 2.2.1
 * 2.2a1
 * 2.2 beta 1
 *
 * are all equivalent to 2.2.1, and major = 2 and minor = 2.   Support is provided for multi-part values (major)(minor)
 * ... (part1)(part2)... 
 */
public class Version implements Comparable<Version>
{
	private static final String PRODUCT_BUNDLE_NAME = "com.ibm.rational.developer.aixlinux.product"; //$NON-NLS-1$
	private static final String ABOUT_MAPPINGS = "about.mappings"; //$NON-NLS-1$
	private static final String KEY_VERSION = "1"; //$NON-NLS-1$

	private static final Pattern DIGITS = Pattern.compile("\\d+"); //$NON-NLS-1$
	private static Version productVersion;

	public static final Version VERSION_ZERO = new Version("0"); //$NON-NLS-1$

	/**
	 * Version objects (e.g. 2.3.0.1) are stored as long-indexed arrays.  The array size will 
	 * always be greater than or equal to 1.
	 */
	private final long[] version;

	private final String fullVersionString;

	private String versionString;
	private String canonicalVersionString;

	/**
	 * Creates a new instance of Version.   The versionString can contain any content except it
	 * must contain the digits used to determine the version value, which are extracted in a left-to-right
	 * order.
	 *
	 * @param versionString Can be {@code null} or contain any value.
	 */
	private Version(String versionString)
	{
		fullVersionString = versionString;

		LinkedList<Long> parts = new LinkedList<Long>();

		if (versionString != null)
		{
			Matcher m = DIGITS.matcher(versionString);
			int start = 0;

			// Digit runs are taken left to right and everything between them is skipped, so "2.2
			// beta 1" yields [2, 2, 1].
			while (m.find(start))
			{
				try
				{
					// A digit run too long for a long throws here and is dropped, which shifts
					// every later part one index to the left.
					parts.add(Long.valueOf(m.group()));
				}
				catch (NumberFormatException e)
				{
					// ignore
				}
				start = m.end();
			}
		}

		// With no digits, or a null string, the array is a single 0, so length() is never 0 and
		// the value equals VERSION_ZERO.
		if (parts.size() > 0)
		{
			version = new long[parts.size()];
			int i = 0;
			for (Long p : parts)
			{
				version[i++] = p.longValue();
			}
		}
		else
		{
			version = new long[1];
		}
	}

	/**
	 * Factory method to create a Version object.  The java.lang.String contained in the Version object
	 * is the string passed in, without regard to its formatting or content.  The long components however,
	 * have been extracted if set correctly.
	 *
	 * @param versionString Version string (e.g 1.2.3), may be {@code null}
	 *
	 * @return A new Version object
	 */
	public static Version versionOf(String versionString)
	{
		return new Version(versionString);
	}

	/**
	 * Gets the exact string value originally used to construct the Version object.
	 *
	 * @return Version string as passed in, or null
	 */
	public String getFullVersionString()
	{
		return fullVersionString;
	}

	/**
	 * Gets a format string output composed of all of the long digits separated by '.'.  Typically, these
	 * would be the canonical version values (major (minor)).  For example:
	 *
	 * 2.2.3
	 * 2.2a3
	 * 2.2beta3
	 * 2.2 ignorable junk 3
	 *
	 * would all become 2.2.3 from toString.  If the version object contains a single long value of 0, toString()
	 * returns "0".
	 */
	@Override
	public String toString()
	{
		return getVersionString();
	}

	/**
	 * Gets a format string output composed of all of the long digits separated by '.'.  Typically, these
	 * would be the canonical version values (major minor).  For example:
	 *
	 * 2.2.3
	 * 2.2a3
	 * 2.2beta3
	 * 2.2 ignorable junk 3
	 *
	 * would all become 2.2.3 from toString.   If the version object contains a single long value of 0,
	 * getVersionString() returns "0".
	 */
	public String getVersionString()
	{
		if (versionString == null)
		{
			versionString = buildString(version.length);
		}
		return versionString;
	}

	/**
	 * Gets the version long value at the specified index.   If the index is less than the array size,
	 * the specified value is returned, else 0 is returned.
	 *
	 * @return The array item specified by index, will be greater than or equal to 0.  A negative number
	 *            is returned if {@code index < 0}.
	 */
	public long getPartVersion(int index)
	{
		// Missing trailing parts read as 0, so "2" and "2.0.0" agree part by part; a negative
		// index gives -1.
		return (index >= 0) ? ((index < version.length) ? version[index] : 0) : -1;
	}

	/**
	 * Gets the length of the Version string composed of long values that are separated 
	 * by dots.
	 * 
	 * @return Number of version entries, guaranteed to be greater than 0
	 */	
	public int length()
	{
		return version.length;
	}
	
	/**
	 * Gets the first version value
	 *
	 * @return Major version long value, which will be greater than or equal to 0.
	 */
	public long getMajorVersion()
	{
		return getPartVersion(0);
	}

	/**
	 * Gets the second version value.
	 *
	 * @return Minor version long value, which will be greater than or equal to 0.
	 */
	public long getMinorVersion()
	{
		return getPartVersion(1);
	}

	/**
	 * Gets the Rational Developer product version, as determined by querying resources in the aixlinux.product
	 * feature.
	 * <p>
	 * It is possible for this method to return 0.
	 *
	 * @return The product version or 0.
	 */
	public static synchronized Version getProductVersion()
	{
		// The lookup runs once per process; the method is synchronized so concurrent callers share
		// one cached result.
		if (productVersion == null)
		{
			Bundle productBundle = Platform.getBundle(PRODUCT_BUNDLE_NAME);
			if (productBundle != null)
			{
				URL url = productBundle.getEntry(ABOUT_MAPPINGS);
				if (url != null)
				{
					InputStream in = null;
					try
					{
						in = url.openStream();
						if (in != null)
						{
							Properties properties = new Properties();
						    properties.load(in);
						    String versionString = properties.getProperty(KEY_VERSION);
						    if (versionString != null)
						    {
						    	// The about.mappings value under key "1" is parsed like any other
						    	// version string, so text around the digits is ignored.
						    	productVersion = Version.versionOf(versionString);
						    }
						}
					}
					catch (IOException e)
					{
						Activator.logError("Unable to read product version from mappings file", e); //$NON-NLS-1$
					}
					finally
					{
						if (in != null)
						{
							try
							{
								in.close();
							}
							catch (IOException e)
							{
								// ignore
							}
						}
					}
				}
			}

		}

		// Any failure above (no bundle, no entry, no key, read error) falls back to VERSION_ZERO
		// and is cached, so it is never retried.
		if (productVersion == null)
		{
			productVersion = VERSION_ZERO;
		}

		return productVersion;
	}

	/**
	 * @return A canonical format version string with unnecessary trailing zeros trimmed.  For example,
	 *            2.3.0 and 2.3 will both be 2.3.
	 */
	public String getCanonicalVersionString()
	{
		if (canonicalVersionString == null)
		{
			int end = version.length;
			// Trailing zeros are trimmed but at least one part is kept: [2, 3, 0] becomes "2.3"
			// and [0, 0] becomes "0".
			while (end > 1 && version[end-1] == 0)
			{
				end--;
			}

			canonicalVersionString = buildString(end);
		}

		return canonicalVersionString;
	}
	
	@Override
	public int hashCode()
	{
		// Hashing the canonical string keeps hashCode consistent with equals, so "2.3" and "2.3.0"
		// land in the same bucket.
		return getCanonicalVersionString().hashCode();
	}

	/**
	 * IMPORTANT: The equals operation is based on the canonical version strings being equal.
	 */
	@Override
	public boolean equals(Object o)
	{
		if (o != null && o instanceof Version)
		{
			// At this point, we're the same class
			//
			if (o == this)
			{
				return true;
			}
			else
			{
				// Equality uses the canonical string, which agrees with compareTo returning 0:
				// both treat missing trailing parts as zeros.
				return getCanonicalVersionString().equals(((Version)o).getCanonicalVersionString());
			}
		}
		else
		{
			return false;
		}
	}
	
	/**
	 * Compares this object to the specified Version and returns an integer that indicates whether this object precedes, 
	 * follows, or appears in the same position in the sort order as the specified Version.
	 * 
	 * @return -1, 0, or 1 as this Version is numerically less than, equal to, or greater than the Version argument.
	 */
	@Override
	public int compareTo(Version version)
	{
		int val = 0;
		int end = Math.max(this.version.length, version.version.length);
		for (int i=0; i<end; i++)
		{
			// The shorter array is padded with zeros, so 2.3 versus 2.3.1 compares 0 with 1 at
			// index 2 and returns -1.
			long n1 = (i < this.version.length) ? this.version[i] : 0;
			long n2 = (i < version.version.length) ? version.version[i] : 0;
			
			if (n1 != n2)
			{
				val = (n1 < n2) ? -1 : 1;
				break;
			}
		}
		
		return val;
	}

	private String buildString(int end)
	{
		// The capacity is only a size hint; end may be less than version.length when trailing
		// zeros are trimmed.
		StringBuilder buf = new StringBuilder(version.length * 10);
		for (int i=0; i<end; i++)
		{
			if (i > 0)
			{
				buf.append('.');
			}
			buf.append(version[i]);
		}

		return buf.toString();
	}
}
