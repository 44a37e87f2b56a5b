/*
 * Shows the inline CSS background-image of the first target element in place of the plain
 * attribute value. update builds an AttributeValue from the selection, the attribute name and the
 * page's node list picker, then stores its target list. It then reads the first target's style
 * through CSSPropertyContext. The specified and unique flags still come from AttributeValue.
 */
package com.ibm.etools.webedit.editor.internal.attrview.data;

import com.ibm.etools.attrview.AVSelection;
import com.ibm.etools.attrview.sdk.AVPage;
import com.ibm.etools.attrview.sdk.AVStringComponent;
import com.ibm.etools.attrview.sdk.AVValueTester;
import com.ibm.etools.webedit.common.attrview.NodeSelection;
import com.ibm.etools.webedit.common.attrview.data.AttributeData;
import com.ibm.etools.webedit.common.attrview.data.AttributeValue;
import com.ibm.etools.webedit.common.attrview.pages.HTMLPage;

import org.eclipse.wst.css.core.internal.provisional.document.ICSSStyleDeclaration;
import org.eclipse.wst.css.core.internal.util.declaration.CSSPropertyContext;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.css.ElementCSSInlineStyle;

public class CSSImageData extends AttributeData implements AVStringComponent
{
	public CSSImageData(AVPage page, String[] tagNames, String attrName)
	{
		super(page,tagNames,attrName);
	}
	
	/**
	 * get css value.
	 */
	protected String getCSSValue(CSSPropertyContext c)
	{
		if(c==null)
			return null;
		return c.getBackgroundImage();
	}

	/**
	 * get css declaration of node
	 */
	protected static ICSSStyleDeclaration getCSSStyleDeclaration(Node node)
	{
		if(node==null)
			return null;
		// A node that is not an Element, or whose style is not an ICSSStyleDeclaration, raises
		// ClassCastException, which is turned into null.
		try
		{
			Element element = (Element)node;
			return (ICSSStyleDeclaration)((ElementCSSInlineStyle)element).getStyle();
		}
		catch(ClassCastException e)
		{
			return null;
		}
	}
	
	/**
	 * get css context of node
	 */
	protected CSSPropertyContext getCSSPropertyContext(Node node)
	{
		// The context is built even when the declaration is null, because getCSSValue guards only
		// against a null context.
		return new CSSPropertyContext(getCSSStyleDeclaration(node));
	}
		
	protected void update(AVSelection selection)
	{
		// Selections that are not node selections, or pages that are not HTML pages, leave the
		// stored value and flags as they were.
		if(selection!=null && selection instanceof NodeSelection &&
		   page!=null && page instanceof HTMLPage)
		{
			AttributeValue value = new AttributeValue((NodeSelection)selection,getAttributeName(),
						((HTMLPage)page).getNodeListPicker(this),
						new AVValueTester(){
							public boolean test(String value1, String value2)
							{
								return compareValue(value1,value2);
							}
						}
			);

			setTargetNodeList(value.getTargetNodeList());
			// Only item 0 is read, so with several targets the displayed value comes from the
			// first one alone.
			CSSPropertyContext cssContext = getCSSPropertyContext(value.getTargetNodeList().item(0));
			setValue(getCSSValue(cssContext));
			setValueSpecified(value.isSpecified());
			setValueUnique(value.isUnique());
		}
	}
}
