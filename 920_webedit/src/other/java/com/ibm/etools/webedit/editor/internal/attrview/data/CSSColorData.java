/*
 * Color data that reads the inline CSS background-color of the first target element and builds its
 * pulldown from the values the CSS content model lists for background-color. The constructor swaps
 * the inherited ColorValidator for a CSSColorValidator. On each node selection, update rebuilds
 * the items. updateValue then sets the target list, value and flags from an AttributeValue plus
 * the first target's style.
 */
package com.ibm.etools.webedit.editor.internal.attrview.data;

import com.ibm.etools.attrview.AVSelection;
import com.ibm.etools.attrview.sdk.AVColorProvider;
import com.ibm.etools.attrview.sdk.AVPage;
import com.ibm.etools.attrview.sdk.AVValueItem;
import com.ibm.etools.attrview.sdk.AVValueTester;
import com.ibm.etools.attrview.sdk.ValueItem;
import com.ibm.etools.webedit.common.attrview.NodeSelection;
import com.ibm.etools.webedit.common.attrview.data.AttributeValue;
import com.ibm.etools.webedit.common.attrview.pages.HTMLPage;
import com.ibm.etools.webedit.common.attrview.picker.NodeListPicker;
import com.ibm.etools.webedit.editor.ResourceHandler;
import com.ibm.etools.webedit.editor.internal.attrview.collector.AttributeCollector;
import com.ibm.etools.webedit.editor.internal.attrview.collector.SelectionTable;
import com.ibm.etools.webedit.editor.internal.attrview.validator.CSSColorValidator;
import com.ibm.etools.webedit.editor.internal.attrview.validator.ColorValidator;

import java.util.Collection;
import java.util.Iterator;

import org.eclipse.wst.css.core.internal.contentmodel.PropCMProperty;
import org.eclipse.wst.css.core.internal.provisional.document.ICSSStyleDeclaration;
import org.eclipse.wst.css.core.internal.util.declaration.CSSPropertyContext;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.w3c.dom.css.ElementCSSInlineStyle;

public class CSSColorData extends com.ibm.etools.webedit.editor.attrview.data.ColorData
{
	public CSSColorData(AVPage page, String[] tagNames, String attrName, AVColorProvider release)
	{
		super(page,tagNames,attrName,release);
		// Removal by class comes before the addition, so the CSS validator takes the place of the
		// inherited color check rather than joining it.
		removeValidator(ColorValidator.class);
		addValidatorFirst(new CSSColorValidator());
	}
	
	/**
	 * @see com.ibm.etools.webedit.editor.attrview.data.ColorData#getCollector()
	 */
	protected AttributeCollector getCollector()
	{
		return null; // always null
	}
	
	/**
	 * get css value.
	 */
	protected String getCSSValue(CSSPropertyContext c)
	{
		if(c==null)
			return null;
		return c.getBackgroundColor();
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
	 * initialize pulldown items
	 */
	protected AVValueItem[] getInitItems()
	{
		SelectionTable table = new SelectionTable();
		// from css content model
	
		PropCMProperty cm = PropCMProperty.getInstanceOf("background-color");
		Collection values = cm.getValues();
		Iterator it = values.iterator();
		while(it.hasNext())
		{
			Object obj = it.next();
			if(obj instanceof String)
			{
				String value = obj.toString();
				String name = ResourceHandler.getString("PropertyValue_"+value);
				table.addItem(value,name);
			}
		}
			
		// create values
		if(table!=null)
		{
			// create initial combo box items
			int count = table.getItemCount();
			// With no string values the method returns null. Otherwise each ValueItem takes the
			// table's title and value by index, plus the isIgnoreCase flag.
			if(count>0)
			{
				AVValueItem[] items = new AVValueItem[count];
				for(int i=0; i<count; i++)
				{
					items[i] = new ValueItem(table.getTitle(i),table.getValue(i),isIgnoreCase());
				}
				return items;
			}
		}
		return null;
	}
	
	protected void update(AVSelection selection)
	{
		if(selection!=null && selection instanceof NodeSelection &&
		   page!=null && page instanceof HTMLPage)
		{
			// update items
			AttributeCollector col = getCollector();
			if(col!=null)
			{
				NodeListPicker nodeListPicker = ((HTMLPage)page).getNodeListPicker(this);
				NodeList nodeList = nodeListPicker.pickup((NodeSelection)selection);
				getCollector().collect(nodeList);
				// items should be changed
			}
			// The items depend only on the content model, so every node selection rebuilds the
			// same list.
			AVValueItem[] items =  getInitItems();
			setItems(items);
		}

		// update display
		updateValue(selection);
	}
	
	/**
	 * update value display, etc except for items.
	 */
	protected void updateValue(AVSelection selection)
	{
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
			// Only item 0 is read, so with several targets the displayed color belongs to the
			// first one, while the specified and unique flags come from AttributeValue.
			CSSPropertyContext cssContext = getCSSPropertyContext(value.getTargetNodeList().item(0));
			setValue(getCSSValue(cssContext));
			setValueSpecified(value.isSpecified());
			setValueUnique(value.isUnique());
		}
	}
}
