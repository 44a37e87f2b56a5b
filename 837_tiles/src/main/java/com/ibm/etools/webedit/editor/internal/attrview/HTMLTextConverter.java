package com.ibm.etools.webedit.editor.internal.attrview;

import com.ibm.etools.attrview.sdk.AVTextConverter;

import org.eclipse.swt.widgets.Text;

/**
 * Text area converter of the page editor's attributes view: a stored value keeps its lines
 * separated by CR LF (as the page source does); the text area shows them with the widget's own
 * line delimiter.
 */
public class HTMLTextConverter implements AVTextConverter {
	private static final String CRLF = "\r\n"; //$NON-NLS-1$

	public String toDisplayString(String value) {
		return value == null ? null : lines(value, Text.DELIMITER);
	}

	public String toValueString(String text) {
		return text == null ? null : lines(text, CRLF);
	}

	private static String lines(String s, String delimiter) {
		return s.replace(CRLF, "\n").replace('\r', '\n').replace("\n", delimiter); //$NON-NLS-1$
	}
}
