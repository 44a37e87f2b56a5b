/*
 * Edits a JSP page buffer size whose stored form carries a "kb" suffix, while the field shows only
 * the number. Incoming values pass through removeSuffix before display. getValue appends "kb"
 * again unless the text is "none" or already contains it. getInteger parses the bare field text.
 * After update, the suffix label is hidden while the value is "none".
 */
package com.ibm.etools.webedit.proppage.parts;

import com.ibm.etools.webedit.proppage.core.IIntegerData;
import com.ibm.etools.webedit.proppage.core.IntegerData;
import com.ibm.etools.webedit.proppage.core.StringUtil;

import java.util.Locale;

import org.eclipse.swt.widgets.Composite;

public class JSPDirectivePageBufferPart extends IntegerPart {
	
	private static final String KB = "kb";
	
	public JSPDirectivePageBufferPart(Composite container, String title) {
		super(container, title);
	}

	public JSPDirectivePageBufferPart(Composite container, String title, String suffix) {
		super(container, title, suffix);
	}
	
	/**
	 * The check ignores case. "8" becomes "8kb", while "8KB", "none" and null are returned
	 * unchanged.
	 */
	private static String addSuffix(String s) {
		if (s != null && !s.equalsIgnoreCase("none") && s.toLowerCase(Locale.US).indexOf(KB) == -1) {
			s += KB;
		}
		return s;
	}
	
	/**
	 * Parses the bare field text, so the "kb" that getValue would add never reaches the parser.
	 */
	public int getInteger() {
		String value = super.getValue();
		return IntegerData.parseInteger(value);
	}
	
	public String getValue() {
		return addSuffix(super.getValue());
	}
	
	public boolean isNone() {
		String str = super.getValue();
		return isNone(str);
	}
	
	private static boolean isNone(String str) {
		return StringUtil.compareIgnoreCase(str, "none");
	}

	/**
	 * Cuts the text at the first "kb", ignoring case. "16Kb" becomes "16", "8kbx" becomes "8", and
	 * "none" is kept as it is.
	 */
	private static String removeSuffix(String s) {
		if (s != null && !isNone(s)) {
			int i = s.toLowerCase(Locale.US).indexOf(KB);
			if (i != -1) {
				return s.substring(0, i);
			}
		}
		return s;		
	}
	
	protected void setValue(String s) {
		super.setValue(removeSuffix(s));
	}
	
	public void update(IIntegerData data) {
		super.update(data);
		if (getSuffixControl() != null) {
			getSuffixControl().setVisible(!isNone());
		}
	}
	
}
