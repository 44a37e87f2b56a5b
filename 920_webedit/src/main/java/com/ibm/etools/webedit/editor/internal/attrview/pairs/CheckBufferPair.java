/*
 * Shows one attribute of the given tags as a check button backed by CheckBufferData.
 */
package com.ibm.etools.webedit.editor.internal.attrview.pairs;

import com.ibm.etools.attrview.sdk.AVCheckButtonPart;
import com.ibm.etools.attrview.sdk.AVPage;
import com.ibm.etools.webedit.common.internal.attrview.HTMLStylePair;
import com.ibm.etools.webedit.editor.internal.attrview.data.CheckBufferData;

import org.eclipse.swt.widgets.Composite;

public class CheckBufferPair	extends	HTMLStylePair {
	public CheckBufferPair(AVPage page,String[] tagNames,String attrName,Composite parent,String title)	{
		super(page,tagNames,attrName,parent,title);
		createContents();
	}

	protected void create()	{
		// The check button part is built around this data, so it is created first.
		data = new CheckBufferData(page,tagNames,attrName);
		part = new AVCheckButtonPart(data,parent,null,title,true,1);
	}

}
