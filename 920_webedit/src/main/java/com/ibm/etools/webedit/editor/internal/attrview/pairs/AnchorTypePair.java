/*
 * Presents one attribute of the given tags as a group of radio buttons whose choices and value
 * come from AnchorTypeData.
 */
package com.ibm.etools.webedit.editor.internal.attrview.pairs;

import com.ibm.etools.attrview.sdk.AVPage;
import com.ibm.etools.attrview.sdk.AVRadioButtonsPart;
import com.ibm.etools.webedit.common.internal.attrview.HTMLStylePair;
import com.ibm.etools.webedit.editor.internal.attrview.data.AnchorTypeData;

import org.eclipse.swt.widgets.Composite;

public class AnchorTypePair	extends	HTMLStylePair {
	public AnchorTypePair(AVPage page,String[] tagNames,String attrName,Composite parent,String title)	{
		super(page,tagNames,attrName,parent,title);
		createContents();
	}

	protected void	create()	{
		// The radio part reads its model from this data, so it is created first.
		data = new AnchorTypeData(page,tagNames,attrName);
		part = new AVRadioButtonsPart(data,parent,title,3,-1);
	}
}
