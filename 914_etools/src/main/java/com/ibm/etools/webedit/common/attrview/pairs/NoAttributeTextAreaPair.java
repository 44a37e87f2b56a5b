/*
 * Binds a TextData model, built from page and tagNames alone with no attribute name, to an
 * AVTextPart in parent that uses the given converter.
 */
package com.ibm.etools.webedit.common.attrview.pairs;

import com.ibm.etools.attrview.sdk.AVPage;
import com.ibm.etools.attrview.sdk.AVTextConverter;
import com.ibm.etools.attrview.sdk.AVTextPart;
import com.ibm.etools.webedit.common.attrview.data.TextData;
import com.ibm.etools.webedit.common.internal.attrview.HTMLStylePair;

import org.eclipse.swt.widgets.Composite;

public class NoAttributeTextAreaPair extends HTMLStylePair {
	private AVTextConverter converter;
	/**
	 * Defaults to false, and the five-argument constructor also passes false explicitly.
	 */
	private boolean labelAlignLeft = false;
	
	public NoAttributeTextAreaPair(AVPage page, String[] tagNames, Composite parent, String title, AVTextConverter converter) {
		this(page, tagNames, parent, title, converter, false);
	}
	
	public NoAttributeTextAreaPair(AVPage page, String[] tagNames, Composite parent, String title, AVTextConverter converter, boolean labelAlignLeft) {
		// The attribute name is null because TextData takes none, and the cast selects the super
		// constructor overload that has a String in that position.
		super(page, tagNames, (String) null, parent, title);
		this.converter = converter;
		this.labelAlignLeft = labelAlignLeft;
		
		createContents();
	}	
	
	protected void create() {
		data = new TextData(page, tagNames);
		part = new AVTextPart(data, parent, title, converter, labelAlignLeft, true, true);
	}
}
