package com.ibm.etools.mft.mad.export.util;

/**
 *	This class contains convenience methods for performing string concantenations
 *  and substring methods for String objects which represent a portable path
 *  in a implementation neutral fashion.  It 
 *  encapsulates any processing necessary for changing the forward slash/backward slash
 *  character combinations found within paths into a string representative of an implementation
 *  independent path.
 *
 */
public class NeutralPath {
	/**
	 * This is the universal path separator character (assumed to be '/') which
	 * all string objects representing paths must use implementation neutral
	 * string operations.
	 */
	public static final char UNIVERSAL_PATH_SEPARATOR_CHAR = '/';
	public static final String EMPTY_STRING = "";
	
	/**
	 * The path is never null after construction, because a null argument becomes "" and
	 * backslashes are always converted to forward slashes.
	 */
	private String fPath;
	
	/**
	 * Constructs a path from the specified string, replacing back slashes with
	 * forward slashes.  A null parameter results in an empty path.
	 */
	public NeutralPath(String pathParam) {
		if (pathParam != null) {
			fPath = this.replaceBackSlashesWithForwardSlashes(pathParam);
		} else {
			fPath = EMPTY_STRING;	
		}	
	}
	
	/**
	 * This string operation creates a new path with last path separator character
	 * removed (if any) from the path contained internally by this object.
	 * @return NeutralPath (never returns a null) object containing 
	 * the new path string with the final path separator character removed.
	 */
	public NeutralPath removeTrailingSeparator() {
		// Because fPath is never null, this method always returns a new object.
		NeutralPath neutralPath = null;
		
		if (fPath != null) {		
			int indexOfLastSeparatorChar = -1;
			indexOfLastSeparatorChar = fPath.lastIndexOf(UNIVERSAL_PATH_SEPARATOR_CHAR);
			if (indexOfLastSeparatorChar != -1) {
				
				//if it is true that the last path separator character is the last character of the path string,
				//chop the last character if you can; then create and return a new workspace with it.
				if(indexOfLastSeparatorChar == fPath.length() - 1) {	
					//be careful of the case where the string consists of only the separator character
					//(in which case, return an empty path).  Otherwise, do the normal thing which is 
					//chop the end of the string, trimming the trailing separator.
					if (fPath.length() == 1) {
						// A lone "/" becomes an empty path rather than nothing.
						neutralPath = new NeutralPath(EMPTY_STRING);
					} else {
						// Only one trailing separator is removed, so "a//" becomes "a/".
						neutralPath = new NeutralPath(fPath.substring(0, indexOfLastSeparatorChar));
					}				
					}else {
					//create a  new path without using string manipulation (still have no
					//trailing separator character where there was none before.
					neutralPath = new NeutralPath(this.fPath);
				}
			} else {
				neutralPath = new NeutralPath(this.fPath);
			}
		}
		
		return neutralPath;
	}
	
	/**
	 * This string operation creates a new path with the last segment removed.
	 * (e.g. For the input string of "/an/old/boy", only "/an/old/" is returned.
	 *       For the input string of "/an/old/boy/", a copy "/an/old/boy/" is returned.
	 * @return NeutralPath object containing the new path string with the last 
	 * segment removed, or null if the path contains no separator character.
	 */
	public NeutralPath removeLastSegment() {
		// When the path has no separator at all, null is returned, so callers must check for it.
		NeutralPath neutralPath = null;		
		if (fPath != null) {					
			int indexOfLastSeparatorChar = -1;
			indexOfLastSeparatorChar = fPath.lastIndexOf(UNIVERSAL_PATH_SEPARATOR_CHAR);
			
			if (indexOfLastSeparatorChar != -1) {				
				//if the last character is a separator character, then return a copy (of the internal path).
				//otherwise, return everything up to and including the last separator
				if(indexOfLastSeparatorChar == fPath.length() - 1) {
					// When the path already ends in a separator it is copied unchanged and no
					// segment is removed.
					neutralPath = new NeutralPath(fPath);
				} else {		
					neutralPath = new NeutralPath(fPath.substring(0, indexOfLastSeparatorChar + 1));
				}				
			}
		}
		
		return neutralPath;
	}
	
	/**
	 * @param path a NeutralPath object which is appended to this path.
	 * @return a new NeutralPath with the specified path appended to the current 
	 * path object on which this method was invoked.
	 */
	public NeutralPath append(NeutralPath path) {
		NeutralPath neutralPath = null;		
		if(path != null) {
			neutralPath = new NeutralPath(this.fPath + path.toString());
		} else {
			neutralPath = new NeutralPath(this.fPath);
		}
		
		return neutralPath;
	}
	
	/**
	 * Appends the specified string to the path of this object and returns
	 * a new NeutralPath with the resulting path.
	 * @param path a String object which is appended to this path.
	 * @return a new NeutralPath with the specified path appended to the current 
	 * path object on which this method was invoked.
	 */
	public NeutralPath append(String path) {
		NeutralPath neutralPath = null;
		if(path != null) {			
			// Unlike the other operations, this overload changes the current object's path as well
			// as returning a new one.
			this.fPath = this.fPath + replaceBackSlashesWithForwardSlashes(path);
		} else {
			this.fPath = this.fPath + EMPTY_STRING;	
		}
		
		neutralPath = new NeutralPath(this.fPath);
		
		return neutralPath;
	}
	
	/**
	 * This string operation creates a path with trailing separator character appended.
	 * The path of the object on which this method is invoked is unaffected.
	 * @return a NeutralPath containing the new path string with a trailing separator character.
	 */
	public NeutralPath addTrailingSeparator() {
		NeutralPath neutralPath = null;
					
		// A separator is added even when one is already there, so "a/" becomes "a//".
		neutralPath = new NeutralPath(this.fPath + UNIVERSAL_PATH_SEPARATOR_CHAR);
		
		return neutralPath;
	}
	
	
	/**
	 * This method replaces back slashes found in the specified string with
	 * forward slashes and returns the resulting string object.
	 * (e.g. "\an\old\boy" becomes "/an/old/boy".
	 * @param originalStr an unaltered (original) string to be processed by this method
	 * @return String the a String (original string with all back slashes 
	 * are replaced with forward slahes) after processing.
	 */
	private String replaceBackSlashesWithForwardSlashes(String originalStr) {
		String alteredStr = null;
	
		if (originalStr != null) {
			 // The character replace works on single chars, not regular expressions, so every
			 // backslash is converted.
			 alteredStr = originalStr.replace('\\', '/');  
		}

		return alteredStr;
	}
	
	/** 
	 * @return String current string (path) representing
	 * this object.
	 */
	@Override
	public String toString() {		
		return this.fPath;
	}
}
