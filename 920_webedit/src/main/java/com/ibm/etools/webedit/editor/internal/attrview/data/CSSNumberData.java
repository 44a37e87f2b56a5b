/*
 * Shows one inline CSS length of the first target element, chosen by cssName from left, top,
 * height or width, and splits it into a number and a suffix. update gathers targets and flags
 * through an AttributeValue built from the selection and the page's node list picker. It then
 * reads the chosen property via CSSPropertyContext. CSSNumberValidator is registered through
 * addValidatorFirst.
 */
package com.ibm.etools.webedit.editor.internal.attrview.data;

import com.ibm.etools.attrview.AVSelection;
import com.ibm.etools.attrview.sdk.AVNumberComponent;
import com.ibm.etools.attrview.sdk.AVNumberPart;
import com.ibm.etools.attrview.sdk.AVPage;
import com.ibm.etools.attrview.sdk.AVValueTester;
import com.ibm.etools.webedit.common.attrview.NodeSelection;
import com.ibm.etools.webedit.common.attrview.data.AttributeData;
import com.ibm.etools.webedit.common.attrview.data.AttributeValue;
import com.ibm.etools.webedit.common.attrview.pages.HTMLPage;
import com.ibm.etools.webedit.editor.internal.attrview.validator.CSSNumberValidator;

import org.eclipse.wst.css.core.internal.provisional.document.ICSSStyleDeclaration;
import org.eclipse.wst.css.core.internal.util.declaration.CSSPropertyContext;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.css.ElementCSSInlineStyle;

public class CSSNumberData extends AttributeData implements AVNumberComponent
{
	/**
	 * Compared with equals, so it must be non-null whenever getCSSValue gets a non-null context;
	 * only the four names tested there yield a value.
	 */
	private String cssName;
	
	public CSSNumberData(AVPage page, String[] tagNames, String attrName, String cssName)
	{
		super(page,tagNames,attrName);
		this.cssName = cssName;
		addValidatorFirst(new CSSNumberValidator());
	}
	
	/**
	 * get css value.
	 */
	protected String getCSSValue(CSSPropertyContext c)
	{
		// For example, cssName "width" returns c.getWidth(), while a name such as "right" falls
		// through every test and gives null.
		if(c==null)
			return null;
		else if(cssName.equals("left"))
			return c.getLeft();
		else if(cssName.equals("top"))
			return c.getTop();
		else if(cssName.equals("height"))
			return c.getHeight();
		else if(cssName.equals("width"))
			return c.getWidth();
		else
			return null;
	}

	/**
	 * get css declaration of node
	 */
	protected static ICSSStyleDeclaration getCSSStyleDeclaration(Node node)
	{
		if(node==null)
			return null;
		// A non-Element node, or a style that is not an ICSSStyleDeclaration, raises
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
		return new CSSPropertyContext(getCSSStyleDeclaration(node));
	}
	
	/**
	 * @see com.ibm.etools.attrview.sdk.AVNumberComponent#getNumber()
	 */
	public int getNumber()
	{
		// The number, number string and suffix are all derived from the stored CSS value set in
		// update, not from the raw attribute.
		return AVNumberPart.parseInteger(getValue(),0);
	}
	
	/**
	 * @see com.ibm.etools.attrview.sdk.AVNumberComponent#getNumberString()
	 */
	public String getNumberString()
	{
		return AVNumberPart.parseIntegerString(getValue());
	}
	
	/**
	 * @see com.ibm.etools.attrview.sdk.AVNumberComponent#getSuffixSelection()
	 */
	public int getSuffixSelection()
	{
		return -1; // not supported
	}
	
	/**
	 * @see com.ibm.etools.attrview.sdk.AVNumberComponent#getSuffixString()
	 */
	public String getSuffixString()
	{
		return AVNumberPart.parseSuffixString(getValue());
	}
	
	protected void update(AVSelection selection)
	{
		if(selection!=null && selection instanceof NodeSelection &&
		   page!=null && page instanceof HTMLPage)
		{
			// Comparison between target values goes through compareValue, and the specified and
			// unique flags come from this AttributeValue rather than from the CSS read.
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
			// Only the first target's style is read; with several targets, the displayed value
			// belongs to item 0.
			CSSPropertyContext cssContext = getCSSPropertyContext(value.getTargetNodeList().item(0));
			setValue(getCSSValue(cssContext));
			setValueSpecified(value.isSpecified());
			setValueUnique(value.isUnique());
		}
	}
}
