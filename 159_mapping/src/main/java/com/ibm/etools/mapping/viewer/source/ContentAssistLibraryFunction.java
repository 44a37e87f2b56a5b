package com.ibm.etools.mapping.viewer.source;

/**
 * A structure to hold MQSI and User-Defined library functions for display in a
 * completion proposal list.
 */
class ContentAssistLibraryFunction implements IContentAssistFunction {

	private String libraryName;

	private String functionName;

	ContentAssistLibraryFunction(String libraryName, String functionName) {
		this.libraryName = libraryName;
		this.functionName = functionName;
	}

	/**
	 * The display string is the replacement string without "()", so "lib:f" is shown for
	 * "lib:f()".
	 */
	public String getDisplayString() {
		StringBuffer result = new StringBuffer();
		result.append(libraryName).append(':').append(functionName);
		// no indication of arguments in display string
		return result.toString();
	}

	public String getReplacementString() {
		StringBuffer result = new StringBuffer();
		result.append(libraryName).append(':').append(functionName).append("()");
		return result.toString();
	}

	/**
	 * Return an offset to indicate where within the replacement string to
	 * position the insertion point after an insertion has been made.
	 */
	public int getReplacementSelectionOffset() {
		// For library "lib" and function "f" the replacement is "lib:f()", and the offset is 3 + 1
		// + 1 + 1 = 6, which is just after the opening parenthesis.
		return libraryName.length()+ 1 + functionName.length() + 1; // position after the opening paren
	}
	
	public String getFunctionName() {
		return functionName;
	}
	
	public String getFullName()
	{
		StringBuffer result = new StringBuffer();
		result.append(libraryName).append(':').append(functionName);
		return result.toString();
	}

}
