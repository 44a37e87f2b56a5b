/*
 * Shows a paragraph choice for the given tags in a dropdown list, optionally with a default entry.
 */
package com.ibm.etools.webedit.editor.internal.attrview.pairs;

import com.ibm.etools.attrview.sdk.AVDropdownListPart;
import com.ibm.etools.attrview.sdk.AVPage;
import com.ibm.etools.webedit.common.internal.attrview.HTMLStylePair;
import com.ibm.etools.webedit.editor.internal.attrview.data.ParagraphData;

import org.eclipse.swt.widgets.Composite;

public class ComboParagraphPair extends HTMLStylePair {
	private boolean addDefault = false;

	public ComboParagraphPair(AVPage page,String[] tagNames,Composite parent,String title) {
		// The short constructor delegates with addDefault false.
		this(page,tagNames,parent,title,false);
	}

	public ComboParagraphPair(AVPage page,String[] tagNames,Composite parent,String title,boolean addDefault) {
		// The (String) null cast selects the single-name constructor over the String[] one;
		// addDefault is stored before createContents() because create() passes it to
		// ParagraphData.
		super(page,tagNames,(String)null,parent,title);
		this.addDefault =	addDefault;
		createContents();
	}

	protected void	create()	{
		data = new	ParagraphData(page,tagNames,addDefault);
		part = new AVDropdownListPart(data,parent,title);
	}
}
