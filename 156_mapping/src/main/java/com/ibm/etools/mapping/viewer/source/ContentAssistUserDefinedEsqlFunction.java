/*
 * Represents a user-defined ESQL function offered by content assist, building its label, qualified
 * name and inserted text from values fixed at construction. Each string starts with "esql:" and
 * adds "schema." only when a non-empty schema was given; the replacement adds "()" so the caret
 * offset can land between the parentheses.
 */
package com.ibm.etools.mapping.viewer.source;

import java.util.Vector;

import org.eclipse.core.resources.IProject;

class ContentAssistUserDefinedEsqlFunction implements IContentAssistFunction {

	private IProject hostingProject;

	private String schema;

	private String name;

	private Vector arguments;

	private String returnType;

	ContentAssistUserDefinedEsqlFunction(
		IProject hostingProject,
		String schema,
		String name,
		Vector arguments,
		String returnType) {
		this.hostingProject = hostingProject;
		this.schema = schema;
		this.name = name;
		this.arguments = arguments;
		this.returnType = returnType;
	}

	public String getDisplayString() {
		// A null schema and an empty schema both give the unqualified form.
		if ((schema == null) || (schema.length() == 0)) {
			return new StringBuffer().append("esql:").append(name).toString();
		} else {
			return new StringBuffer()
				.append("esql:")
				.append(schema)
				.append('.')
				.append(name)
				.toString();
		}
	}

	public String getReplacementString() {
		if ((schema == null) || (schema.length() == 0)) {
			return new StringBuffer().append("esql:").append(name).append("()").toString();
		} else {
			return new StringBuffer()
				.append("esql:")
				.append(schema)
				.append('.')
				.append(name)
				.append("()")
				.toString();
		}
	}
	
	/**
	 * Offset of the position between the parentheses of the replacement string.
	 */
	public int getReplacementSelectionOffset() {
		if ((schema == null) || (schema.length() == 0)) {
			// "esql:" is five characters and "(" one more, so name "f" gives "esql:f()" and offset
			// 7, just before ")".
			return 6 + name.length();
		}
		// The extra one counts the dot; schema "s" and name "f" give "esql:s.f()" and offset 9.
		return 7 + schema.length() + name.length();
	}
	
	/**
	 * Get the parent project in which this function is contained.
	 */
	IProject getHostingProject() {
		return hostingProject;
	}

	/* (non-Javadoc)
	 * @see com.ibm.etools.mapping.viewer.source.IContentAssistFunction#getFunctionName()
	 */
	public String getFunctionName() {
		return name;
	}

	/* (non-Javadoc)
	 * @see com.ibm.etools.mapping.viewer.source.IContentAssistFunction#getFullName()
	 */
	public String getFullName() {
		// Yields the same text as getDisplayString.
		if ((schema != null) && (schema.length() > 0)) {
			return new StringBuffer()
				.append("esql:")
				.append(schema)
				.append('.')
				.append(name)
				.toString();
		} else {
			return new StringBuffer().append("esql:").append(name).toString();
		}
	}

}
