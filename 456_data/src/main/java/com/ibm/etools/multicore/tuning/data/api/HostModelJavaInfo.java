package com.ibm.etools.multicore.tuning.data.api;

import com.ibm.etools.multicore.tuning.data.Activator;

import java.util.List;
import java.util.Properties;

/**
 * Stores the results returned from the host data miner as it runs the
 * JavaScoreCard program to get the Java information about the host.
 */
public class HostModelJavaInfo implements IHostModelJavaInfo {

	// Attribute names
	public static final String STATUSATTR = "com.ibm.etools.multicore.tuning.remote.miner.javascorecard.DumpProperties.Status";
	/**
	 * These keys must match exactly the property names written by the miner's DumpProperties
	 * output.
	 */
	public static final String JREHOMEATTR = "com.ibm.etools.multicore.tuning.remote.miner.javascorecard.DumpProperties.JREHome";

	private final Properties properties;

	/**
	 * The properties may be null. Every getter here checks for that and returns null instead of
	 * throwing.
	 */
	public HostModelJavaInfo(Properties properties) {
		this.properties = properties;
	}

	@Override
	public String getJREHome() {
		if (properties == null) {
			return null;
		}
		return properties.getProperty(JREHOMEATTR);
	}

	@Override
	public boolean isError() {
		// A missing status counts as an error. SEARCH_FOUND_NONE is treated as a normal result,
		// not an error.
		String code = getStatusCode();
		if (code == null) {
			return true;
		} else if (code.equals("OK")) {
			return false;
		} else if (code.equals("SEARCH_FOUND_NONE")) {
			return false;
		} else {
			return true;
		}

	}

	/**
	 * Returns true if the status is an error caused by an incorrect setup (e.g.
	 * unreadable or nonexistent directories or corrupted files or JREs) that
	 * should be corrected.
	 * <p>
	 * Returns false if the status does not represent an error or if the error
	 * is more mysterious and less probable to be caused by easily corrected
	 * setup problems.
	 * 
	 */
	@Override
	public boolean isConfigError() {
		// Only these listed codes count as setup problems. Any other error code, or a null status,
		// gives false here, even when isError is true.
		String code = getStatusCode();
		return code != null
				&& (code.equals("ERROR_JAR_NO_READ_PERMISSION")
						|| code.equals("ERROR_JAR_EMPTY")
						|| code.equals("ERROR_SCRIPT_CHECK_FAILED")
						|| code.equals("ERROR_SCRIPT_NO_SUCH_FILE")
						|| code.equals("ERROR_SCRIPT_NOT_A_FILE")
						|| code.equals("ERROR_SCRIPT_NO_READ_PERMISSION")
						|| code.equals("ERROR_SCRIPT_NO_JRE_LIST_FILE")
						|| code.equals("ERROR_SCRIPT_USAGE")
						|| code.equals("ERROR_JAR_CHECK_FAILED")
						|| code.equals("ERROR_JAR_NO_SUCH_FILE")
						|| code.equals("ERROR_JAR_NOT_A_FILE")
						|| code.equals("ERROR_UNKNOWN")
						|| code.equals("ERROR_SERVER_INST") || code
							.equals("WARN_SERVER_VER_INCOMPAT"));
	}

	@Override
	public Properties getProperties() {
		return properties;
	}

	@Override
	public String getStatusCode() {
		if (properties == null) {
			return null;
		}
		return properties.getProperty(STATUSATTR);
	}

	/**
	 * Modifies the specified properties.
	 * 
	 * If the status code is not "OK", the JREHome property is assumed to hold a
	 * string representation of an integer index into the jreList. The properties
	 * JREHome property is replaced with the JRE Path that the index points to.
	 * 
	 * If the status code is "OK" or if the JREHome value does not represent an
	 * integer, no action is taken.
	 */
	public static void substituteIndexWithJRELocation(Properties properties,
			List<String> jreList) {
		// With no list to index into there is nothing to substitute, so the properties are left
		// unchanged.
		if (properties == null || jreList == null || jreList.isEmpty()) {
		    return;
        }
		// If the status is OK, no action is taken, otherwise, the JREHome
		// property is assumed to hold an index into the list.
		String statusCode = properties
				.getProperty(HostModelJavaInfo.STATUSATTR);
		// An OK status means JREHome already holds a path rather than an index.
		if (statusCode.equals(IHostModelJavaInfo.Status_OK))
			return; // no substitution.
		// The -1 start value makes a failed parse fall into the out-of-range branch below, so
		// nothing is substituted.
		int index = -1;
		try {
			String jreHome = properties
					.getProperty(HostModelJavaInfo.JREHOMEATTR);
			index = Integer.parseInt(jreHome.trim());
		} catch (NumberFormatException e) {
			// At this point, the index has not been initialized or is an
			// incorrect value.
			Activator
					.logError(
							"Warning: Did not get expected type.  An index value (integer) was expected because the JRE status code was not OK.",
							e); //$NON-NLS-1$
		}

		// Valid indexes run from 0 to size - 1. For example, with 3 JREs the index 3 is rejected
		// and JREHome keeps its raw value.
		if (index < 0 || index >= jreList.size()) {
			Activator
					.logError("Warning: index value for JRE Home list is out of range. index = " //$NON-NLS-1$
							+ index
							+ " ; Should have been in the range of [0," //$NON-NLS-1$
							+ jreList.size() + ")." //$NON-NLS-1$
					);
		} else {
			// substitute it with the value from the jre list
			String realHome = jreList.get(index);
			// This changes the caller's Properties object in place.
			properties.setProperty(HostModelJavaInfo.JREHOMEATTR, realHome);
		}
	}

	/**
	 * The hash uses only the JRE home, matching the single value that equals compares.
	 */
	@Override
	public int hashcode() {
		final int prime = 31;
		int result = 1;
		String jreHome = this.getJREHome();
		result = prime * result + ((jreHome == null) ? 0 : jreHome.hashCode());
		return result;
	}

	/**
	 * Two instances are equal when their JRE homes match, including both being null. Status and
	 * the other properties are ignored.
	 */
	@Override
	public boolean equals(Object obj) {
		if (this == obj)
			return true;
		if (obj == null)
			return false;
		if (!(obj instanceof HostModelJavaInfo))
			return false;
		HostModelJavaInfo other = (HostModelJavaInfo) obj;

		String otherJREHome = other.getJREHome();
		String jreHome = this.getJREHome();

		if (jreHome == null) {
			if (otherJREHome != null)
				return false;
		} else if (!jreHome.equals(otherJREHome)) {
			return false;
		}

		return true;
	}
}
