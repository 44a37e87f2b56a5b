package com.ibm.etools.rad.codegen.struts.jef;

import java.util.Vector;

/**
 * Title: TraceInfo
 * Description: This class holds tracing information about a visitable.
 */

public class TraceInfo {
	/**
	 * "?" marks a value never set; getVisitableInfo then gives "?@?@?".
	 */
	private String _visitableName = "?";
	private String _visitableClass = "?";
	private String _visitableVersion = "?";

	/**
	 * @return the visitable class name.
	 */
	public final String getVisitableClass() {
		return _visitableClass;
	}

	/**
	 * @return the concatenation of the visitable class name,
	 * '@', visitable name, '@', and visitable version.
	 */
	public final Object getVisitableInfo() {
		return getVisitableClass()
			+ "@"
			+ getVisitableName()
			+ "@"
			+ getVisitableVersion();
	}

	/**
	 * @return the visitable name.
	 */
	public final String getVisitableName() {
		return _visitableName;
	}

	/**
	 * @return the visitable version.
	 */
	public final String getVisitableVersion() {
		return _visitableVersion;
	}

	/**
	 * Set the visitable class name
	 * @param name Name of the visitable class.
	 */
	public final void setVisitableClass(String name) {
		_visitableClass = name;
	}

	/**
	 * Set the visitable class name, visitable name, and visitable version
	 * when the given info has exactly three '@'-separated parts.
	 * @param info The concatenation of the visitable class name, '@',
	 * visitable name, '@', and visitable version.
	 */
	public void setVisitableInfo(Object info) {
		// Non-String input, including null, is ignored and leaves all three values unchanged.
		if (!(info instanceof String))
			return;
		String string = (String) info;
		String token = "@";
		int tokenLength = token.length();
		int start = 0;
		Vector sv = new Vector();
		int index;
		// Splits on every '@', keeping empty parts, so "a@@c" gives three parts and "a@b@c@d"
		// gives four.
		while ((index = string.indexOf(token, start)) != -1) {
			sv.addElement(string.substring(start, index));
			start = index + tokenLength;
		}
		sv.addElement(string.substring(start));
		// Anything but exactly three parts leaves the current values unchanged rather than setting
		// some of them.
		if (sv.size() == 3) {
			setVisitableClass((String) sv.elementAt(0));
			setVisitableName((String) sv.elementAt(1));
			setVisitableVersion((String) sv.elementAt(2));
		}
	}
	/**
	 * Set the visitable name
	 * @param name Name of the visitable
	 */
	public final void setVisitableName(String name) {
		_visitableName = name;
	}

	/**
	 * Set the visitable version
	 * @param version The visitable version.
	 */
	public final void setVisitableVersion(String version) {
		_visitableVersion = version;
	}
}
