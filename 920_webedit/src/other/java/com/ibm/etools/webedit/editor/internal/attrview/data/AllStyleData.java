/*
 * Collects style items for the picked nodes from a delegate StyleItemProvider, caches them in
 * styleList, and offers them again through its own getStyleItems. update picks the target nodes
 * and refreshes the cache. It then marks the value as specified with an empty string when items
 * exist, or as null and unspecified when none do. Uniqueness is always set to true.
 */
package com.ibm.etools.webedit.editor.internal.attrview.data;

import com.ibm.etools.attrview.AVSelection;
import com.ibm.etools.attrview.sdk.AVPage;
import com.ibm.etools.webedit.common.attrview.NodeSelection;
import com.ibm.etools.webedit.common.attrview.data.AttributeData;
import com.ibm.etools.webedit.common.attrview.pages.HTMLPage;
import com.ibm.etools.webedit.common.attrview.picker.NodeListPicker;
import com.ibm.etools.webedit.editor.internal.attrview.style.StyleItemProvider;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.w3c.dom.NodeList;

public class AllStyleData extends AttributeData implements StyleItemProvider
{
	/**
	 * Cleared on every refresh and on dispose; getStyleItems returns null rather than an empty
	 * array when it is empty.
	 */
	private List styleList = new ArrayList();
	private StyleItemProvider styleItemProvider;
	
	public AllStyleData(AVPage page, String[] tags, StyleItemProvider sip)
	{
		super(page,tags,null);
		styleItemProvider = sip;
	}
	
	public AllStyleData(AVPage page, StyleItemProvider sip)
	{
		this(page,null,sip);
	}
	
	public void dispose()
	{
		super.dispose();
		styleList.clear();
	}

	public Object[] getStyleItems(Object context)
	{
		return styleList.size()>0 ? styleList.toArray() : null;
	}
	
	protected void setStyleList(NodeList nodeList)
	{
		styleList.clear();
		// The picked node list is handed to the delegate as its context, so styleItemProvider must
		// be non-null by the time update runs.
		Object[] items = styleItemProvider.getStyleItems(nodeList);
		if (items != null && items.length > 0)
		{
			styleList.addAll(Arrays.asList(items));
		}
	}
	
	/**
	 * update
	 */
	protected void update(AVSelection selection)
	{
		if(selection!=null && selection instanceof NodeSelection &&
		   page!=null && page instanceof HTMLPage)
		{
			NodeListPicker nodeListPicker = ((HTMLPage)page).getNodeListPicker(this);
			if(nodeListPicker!=null)
			{
				NodeList nodeList = nodeListPicker.pickup((NodeSelection)selection);
				setTargetNodeList(nodeList);
				setStyleList(nodeList);

				boolean isEmpty = styleList == null || styleList.size() <= 0;
				// For example, three items give value "" and specified true, while no items give
				// null and false.
				setValue(!isEmpty ? "" : null);
				setValueSpecified(!isEmpty);
				// check unique
				setValueUnique(true);
			}
		}
	}	
}
