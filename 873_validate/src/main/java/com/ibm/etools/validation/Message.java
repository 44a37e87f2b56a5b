/*
 * Own gap (the validation framework's API, held by no part): written for the validators of
 * 935/939/1015/1019 and others, with the members their callers use.
 */
package com.ibm.etools.validation;

import java.text.MessageFormat;
import java.util.Locale;
import java.util.MissingResourceException;
import java.util.ResourceBundle;

/**
 * A message whose text is the entry of its id in the validator's resource bundle, formatted with
 * its parameters; it may name the object it is about.
 */
public class Message implements IMessage {

	private final String bundleName;
	private final int severity;
	private final String id;
	private final String[] params;
	private final Object targetObject;

	public Message(String bundleName, int severity, String id) {
		this(bundleName, severity, id, null, null);
	}

	public Message(String bundleName, int severity, String id, String[] params) {
		this(bundleName, severity, id, params, null);
	}

	public Message(String bundleName, int severity, String id, String[] params, Object targetObject) {
		this.bundleName = bundleName;
		this.severity = severity;
		this.id = id;
		this.params = params;
		this.targetObject = targetObject;
	}

	public String getId() {
		return id;
	}

	/** The bundle text of the id (the id itself when the bundle or entry is missing), with the parameters filled in. */
	public String getText(ClassLoader classLoader) {
		String text = id;
		try {
			ResourceBundle b = classLoader == null ? ResourceBundle.getBundle(bundleName)
					: ResourceBundle.getBundle(bundleName, Locale.getDefault(), classLoader);
			text = b.getString(id);
		} catch (MissingResourceException e) {
			return id;
		}
		return params == null ? text : MessageFormat.format(text, (Object[]) params);
	}

	public int getSeverity() {
		return severity;
	}

	public String getGroupName() {
		return null;
	}

	public int getOffset() {
		return 0;
	}

	public int getLength() {
		return 0;
	}
}
