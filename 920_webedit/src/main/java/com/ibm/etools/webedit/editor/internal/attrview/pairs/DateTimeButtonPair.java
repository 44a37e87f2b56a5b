/*
 * Edits one attribute of the given tags as a string through a push button carrying its own
 * caption.
 */
package com.ibm.etools.webedit.editor.internal.attrview.pairs;

import com.ibm.etools.attrview.sdk.AVPage;
import com.ibm.etools.webedit.common.attrview.data.CSStringData;
import com.ibm.etools.webedit.common.internal.attrview.HTMLStylePair;
import com.ibm.etools.webedit.editor.internal.attrview.parts.PushButtonPart;

import org.eclipse.swt.widgets.Composite;

public class	DateTimeButtonPair	extends	HTMLStylePair {
	private	String caption;
	public DateTimeButtonPair(AVPage page,String[] tagNames,String attrName,Composite parent,String title,String caption)	{
		super(page,tagNames,attrName,parent,title);
		// Stored before createContents() because create() passes the caption to PushButtonPart.
		this.caption =	caption;
		createContents();
	}
	protected void	create()	{
		data = new CSStringData(page,tagNames,attrName);
		part = new PushButtonPart(data,parent,title,caption,true);
	}
}
