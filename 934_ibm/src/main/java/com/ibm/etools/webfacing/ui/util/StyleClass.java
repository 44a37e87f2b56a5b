/*
 * Holds one parsed CSS style class: its selector name, its properties, and the 1-based first and
 * last source lines it spanned. The modified and addNew flags tell WFCSSParser.updateFile whether
 * to replace its old lines or insert new ones.
 */
package com.ibm.etools.webfacing.ui.util;

import java.io.PrintStream;
import java.util.Enumeration;
import java.util.Properties;

public class StyleClass {
    private final static String copyRight =
		new String("(C) Copyright IBM Corporation 2001-2002 all rights reserved");

	public String name = null;
	public Properties props = null;
	public boolean modified = false;
	public boolean addNew = false;
	public int firstLineNum = 0;
	public int lastLineNum = 0;
	private boolean ibmClass = false;

	public StyleClass( String n, Properties p, int l1, int l2, boolean ibmClass){
		name = n;
		props = p;
		firstLineNum = l1;
		lastLineNum = l2;
		this.setIBMClass(ibmClass);
	}

	/**
	 * Has no source lines, so both line numbers are -1, and it is flagged new and modified so the
	 * writer inserts it.
	 */
	public StyleClass(String n, Properties p, boolean ibmClass){
		this(n, p, -1, -1, ibmClass);
		addNew = true;
		modified = true;
	}
	
	public StyleClass(String n, Properties p) {
		this(n, p, false);
	}

	/**
	 * Prints the name with its line range, for example ".wf 3,7", then each property in Properties
	 * enumeration order. The closing brace ends without a newline.
	 */
	public void write(PrintStream ps) {
		ps.println(name + " " + firstLineNum + "," + lastLineNum);
		ps.println("{");
		if (props != null) {
			Enumeration e = props.propertyNames();
			while (e.hasMoreElements()) {
				String key = (String) e.nextElement();
				ps.println(" " + key + ":" + props.getProperty(key) + ";");
			}
		}	
		ps.print("}");
	}
	
	public String getName() {
		return name;
	}
	
	/**
	 * Given name of class, return its value
	 * Example: given "wf.link" and style class ".wf.linkyellow"
	 * return "yellow"
	 */
	public String getValueFromName(String styleClassName) {
		String rv = "";
		String name = this.getName();
		if (name.startsWith("." + styleClassName)) { //$NON-NLS-1$
			int index = name.indexOf(styleClassName);
			if (index > 0) {
				rv = name.substring(index + styleClassName.length()).trim();
			}
		}
		return rv;
	}
	
	public void setName(String value) {
		name = value;
	}
	
	public void setIBMClass(boolean flag) {
		this.ibmClass = flag;
	}
	
	public boolean isIBMClass() {
		return this.ibmClass;
	}

	public Properties getProperties() {
		return this.props;
	}

}
