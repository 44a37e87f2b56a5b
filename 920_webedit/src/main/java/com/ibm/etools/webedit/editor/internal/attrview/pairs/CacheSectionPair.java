/*
 * Shows one attribute of the given tags as a dropdown list whose entries and value come from
 * CacheSectionData.
 */
package com.ibm.etools.webedit.editor.internal.attrview.pairs;

import com.ibm.etools.attrview.sdk.AVDropdownListPart;
import com.ibm.etools.attrview.sdk.AVPage;
import com.ibm.etools.webedit.common.internal.attrview.HTMLStylePair;
import com.ibm.etools.webedit.editor.internal.attrview.data.CacheSectionData;

import org.eclipse.swt.widgets.Composite;

public class	CacheSectionPair	extends	HTMLStylePair {
	public CacheSectionPair(AVPage page,String[] tagNames,String attrName,Composite parent,String title)	{
		super(page,tagNames,attrName,parent,title);
		createContents();
	}
	
	protected void	create()	{
		// Created before the dropdown part, which takes this data as its model.
		data = new CacheSectionData(page,tagNames,attrName);
		part = new AVDropdownListPart(data,parent,title,true);
	}
	
}
