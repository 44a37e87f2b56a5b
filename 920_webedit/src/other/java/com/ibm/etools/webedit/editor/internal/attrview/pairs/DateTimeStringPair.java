/*
 * Edits a date or date-time string attribute of the given tags through a plain string part.
 * DateTimeStringData is the model and is told which form to handle.
 */
package com.ibm.etools.webedit.editor.internal.attrview.pairs;

import com.ibm.etools.attrview.sdk.AVPage;
import com.ibm.etools.attrview.sdk.AVStringPart;
import com.ibm.etools.webedit.common.internal.attrview.HTMLStylePair;
import com.ibm.etools.webedit.editor.internal.attrview.data.DateTimeStringData;

import org.eclipse.swt.widgets.Composite;

/**
 * date と datetime をうけもつ。
 */
public class DateTimeStringPair extends HTMLStylePair {

	/**
	 * Picks the mode value given to DateTimeStringData. It is set before createContents so that
	 * create sees it.
	 */
	private boolean time;

	/**
	 * Defaults time to false, so this constructor always produces mode 1.
	 */
	public DateTimeStringPair(AVPage page, String[] tags, String name, Composite parent, String title) {
		this(page, tags, name, parent, title, false);
	}

	public DateTimeStringPair(AVPage page, String[] tags, String name, Composite parent, String title, boolean time) {
		super(page, tags, name, parent, title);
		this.time = time;
		createContents();
	}

	protected void create() {
		// true maps to 2 and false maps to 1; no other value can reach the data object.
		data = new DateTimeStringData(page, tagNames, attrName, time ? 2 : 1);
		part = new AVStringPart(data, parent, title);
	}

}
