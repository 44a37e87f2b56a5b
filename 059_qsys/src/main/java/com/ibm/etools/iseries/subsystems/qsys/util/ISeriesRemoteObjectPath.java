package com.ibm.etools.iseries.subsystems.qsys.util;

/**
 * Utility class to handle remote filenames as they are used on the iSeries. The
 * name can contain up to 3 fields of the from libraryName/objectName(memberName)
 */
public class ISeriesRemoteObjectPath {
	public static final String copyright = "(c) Copyright IBM Corporation 2003.";
	
	private String _library;
	private String _object;
	private String _member;
	private String _fullName;
	

	
	/**
	 * Constructor for ISeriesRemoteObjectPath.
	 */
	public ISeriesRemoteObjectPath(String fullName) {
		_fullName = fullName;
		parseName(fullName);
	}
	
	/**
	 * Takes a full remote path name and gets corresponding
	 * library, object, and/or member names. If the names
	 * are not present these fields will be left null.
	 * @param fullName full name of object
	 */
	private void parseName(String fullName) {
		// Parsing rules: without "/" the whole string is the library; "(" is looked for only after
		// the slash, and a missing ")" leaves the member null.
		int slash = fullName.indexOf('/');
		if (slash < 0)
			_library = fullName;
		else {
			_library = fullName.substring(0, slash);
			int lbracket = fullName.indexOf('(', slash);
			if (lbracket < 0) {
				_object = fullName.substring(slash+1);
			} else {
				_object = fullName.substring(slash+1, lbracket);
				int rbracket = fullName.indexOf(')', lbracket);
				// A ")" found before "(" is impossible because the search starts at lbracket, so
				// any positive index is after it.
				if (rbracket > 0) {
					_member = fullName.substring(lbracket+1, rbracket);
				}
			}
		}
	}
	/**
	 * Returns the _library.
	 * @return String
	 */
	public String getLibraryName() {
		return _library;
	}

	/**
	 * Returns the _member.
	 * @return String
	 */
	public String getMemberName() {
		return _member;
	}

	/**
	 * Returns the _object.
	 * @return String
	 */
	public String getObjectName() {
		return _object;
	}
	
	/**
	 * Returns full name of object (unchanged)
	 * @return full name
	 */
	public String getFullName() {
		return _fullName;
	}

}
