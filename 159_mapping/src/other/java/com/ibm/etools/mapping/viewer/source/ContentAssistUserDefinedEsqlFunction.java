package com.ibm.etools.mapping.viewer.source;

import java.util.Vector;

import org.eclipse.core.resources.IProject;

/**
 * A structure to hold User-Defined ESQL functions for display in a completion
 * proposal list.
 */
class ContentAssistUserDefinedEsqlFunction implements IContentAssistFunction {

	private IProject hostingProject;
	private String schema;
	private String name;
	private Vector arguments;
	private String returnType;

	ContentAssistUserDefinedEsqlFunction(IProject hostingProject, String schema, String name, Vector arguments, String returnType) {
		this.hostingProject = hostingProject;
		this.schema = schema;
		this.name = name;
		this.arguments = arguments;
		this.returnType = returnType;
	}

	public String getDisplayString() {
		StringBuffer result = new StringBuffer();

		// Both a null schema and an empty schema leave out the schema and its dot, giving
		// "esql:name".
		if (schema != null && schema.length() != 0)
			result.append("esql:").append(schema).append('.').append(name);
		else
			result.append("esql:").append(name);
		// no indication of arguments in display string
		return result.toString();
	}

	public String getReplacementString() {
		StringBuffer result = new StringBuffer();

		if (schema != null && schema.length() != 0)
			result.append("esql:").append(schema).append('.').append(name).append("()");
		else
			result.append("esql:").append(name).append("()");

		return result.toString();
	}

	/**
	 * Return an offset to indicate where within the replacement string to
	 * position the insertion point after an insertion has been made.
	 */
	public int getReplacementSelectionOffset() {
		// The offset is the length minus one, which puts the insertion point between the two
		// parentheses whether or not a schema is present, for example 5 in "esql:f()".
		return getReplacementString().length() - 1; // position after the
		// opening paren
	}

	IProject getHostingProject() {
		return hostingProject;
	}

	public String getFunctionName() {
		return name;
	}
	
	public String getFullName()
	{
		StringBuffer result = new StringBuffer();

		// Unlike the display string, this appends the schema and dot without checking for null, so
		// with no schema the result has a leading "null." or ".".
		result.append("esql:").append(schema).append('.').append(name);
		
		return result.toString();
	}
}
