/*
 * Binds one attribute of the given tags to BeanClassData and shows it in a BeanClassPart.
 */
package com.ibm.etools.webedit.editor.internal.attrview.pairs;

import com.ibm.etools.attrview.sdk.AVPage;
import com.ibm.etools.webedit.common.internal.attrview.HTMLStylePair;
import com.ibm.etools.webedit.editor.internal.attrview.data.BeanClassData;
import com.ibm.etools.webedit.editor.internal.attrview.parts.BeanClassPart;

import org.eclipse.swt.widgets.Composite;

public class	BeanClassPair extends HTMLStylePair {
	public BeanClassPair(AVPage	page, String[]	tagNames, String attrName, Composite	parent, String	title)	{
		super(page, tagNames, attrName, parent, title);
		createContents();
	}
	protected void	create()	{
		// The part takes this data as its model, so the data is created before it.
		data = new BeanClassData(page,tagNames,attrName);
		part = new BeanClassPart(data,parent,title);
	}
}
