package com.ibm.etools.mft.debug.command.esql.core;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Vector;

/**
 * This class stores information about a ESQL stack frame. 
 * 
 */
public class CallStackFrame implements Serializable {
	/**
	 * The license information
	 */
	private static final String        copyrightNotice =
			"Licensed Materials - Property of Example Corp (c) Copyright Example Corp. 2006, 2012 - All Rights Reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";
	static final long serialVersionUID = -133884264502873309L;
	protected String schemaName;
	protected String moduleName;
	protected String routineName;
	protected String nodeName;
	protected int lineNumber;
	protected int offset1;
	protected int offset2;
	protected java.lang.Object[] data = null;
	protected int stackFrameNumber;
	protected String name;

	/**
	 * Creates a frame from a single combined name.
	 * 
	 * @param   name  the combined frame name
	 */
	public CallStackFrame(
			String name,
			int line,
			int offset1,
			int offset2,
			java.lang.Object[] data) {
		this.name = name;
		this.lineNumber = line;
		this.offset1 = offset1;
		this.offset2 = offset2;
		this.data = data;
	}

	public CallStackFrame(
			String schemaName,
			String moduleName,
			String routineName,
			String nodeName,
			int line,
			int offset1,
			int offset2,
			java.lang.Object[] data) {
		this.schemaName = schemaName;
		this.moduleName = moduleName;
		this.routineName = routineName;
		this.nodeName = nodeName;
		this.lineNumber = line;
		this.offset1 = offset1;
		this.offset2 = offset2;
		this.data = data;
	}

	/**
	 * This returns the offset1.
	 * @return the offset1
	 */
	public int getOffset1() {
		return offset1;
	}

	/**
	 * This returns the combined name given to the constructor.
	 */
	public String getName0() {
		// This is only set by the single-name constructor and is null for frames built from
		// separate parts.
		return this.name;
	}

	/**
	 * Builds schema.routine#module from whichever parts are non-empty, so schema "S", routine "R"
	 * and module "M" give "S.R#M". With no schema it gives ".R#M", and the combined name from the
	 * first constructor is not used here.
	 */
	public String getName() {
		String name = "";
		if (schemaName != null && !schemaName.equalsIgnoreCase("")) {
			name = schemaName;
		}

		if (routineName != null && !routineName.equalsIgnoreCase("")) {
			name = name + "." + routineName;
		}

		if (moduleName != null && !moduleName.equalsIgnoreCase("")) {
			name = name + "#" + moduleName;
		}

		return name;
	}

	/**
	 * This sets the offset1.
	 * @param offset1 the offset1
	 */
	public void setOffset1(int offset1) {
		this.offset1 = offset1;
	}

	/**
	 * This returns an Object array.
	 * @return an Object array
	 */
	public java.lang.Object[] getData() {
		return data;
	}

	/**
	 * This sets the data.
	 * @param data the data
	 */
	public void setData(java.lang.Object[] data) {
		this.data = data;
	}

	/**
	 * This returns the offset2.
	 * @return the offset2
	 */
	public int getOffset2() {
		return offset2;
	}

	/**
	 * This sets the offset2.
	 * @param offset2 the offset2
	 */
	public void setOffset2(int offset2) {
		this.offset2 = offset2;
	}

	/**
	 * This returns the lineNumber.
	 * @return the lineNumber
	 */
	public int getLineNumber() {
		return lineNumber;
	}

	/**
	 * This returns the stackFrameNumber.
	 * @return the stackFrameNumber
	 */
	public int getStackFrameNumber() {
		return stackFrameNumber;
	}

	/**
	 * This sets the stackFrameNumber.
	 * @param stackFrameNumber the stackFrameNumber
	 */
	public void setStackFrameNumber(int stackFrameNumber) {
		this.stackFrameNumber = stackFrameNumber;
	}

	/**
	 * @return - true if there is at least one element in the data
	 */
	public boolean hasData() {
		/* First, have to extract non null objects */
		if (this.data == null) {
			return false;
		} else {
			Vector stack = new Vector();

			for (int i = 0; i < this.data.length; i++) {
				if (data[i] != null) {
					stack.add(data[i]);
				}
			}

			if (stack.size() == 0) {
				return false;
			} else {
				return true;
			}
		}
	}

	/**
	 * Returns null when data is null, but an empty list when data has only null entries; callers
	 * must handle both cases.
	 */
	public List getDataList() {
		if (this.data == null) {
			return null;
		}

		List list = new ArrayList();

		for (int i = 0; i < this.data.length; i++) {
			if (data[i] != null) {
				list.add(data[i]);
			}
		}

		return list;
	}

	/**
	 * @return Returns the schemaName.
	 */
	public String getSchemaName() {
		// A null name is replaced by an empty string and stored, so after this call the field is
		// never null.
		if (schemaName == null) {
			schemaName = "";
		}

		return schemaName;
	}

	/**
	 * @return Returns the moduleName.
	 */
	public String getModuleName() {
		if (moduleName == null) {
			moduleName = "";
		}

		return moduleName;
	}

	/**
	 * @return Returns the routineName.
	 */
	public String getRoutineName() {
		if (routineName == null) {
			routineName = "";
		}

		return routineName;
	}

	/**
	 * Unlike the other name getters, this one can return null.
	 */
	public String getNodeName() {
		return nodeName;
	}

	public void setNodeName(String nodeName) {
		this.nodeName = nodeName;
	}

	public void setSchemaName(String schemaName) {
		this.schemaName = schemaName;
	}

	public void setModuleName(String moduleName) {
		this.moduleName = moduleName;
	}

	public void setRoutineName(String routineName) {
		this.routineName = routineName;
	}

	public void setLineNumber(int line) {
		this.lineNumber = line;
	}
}
