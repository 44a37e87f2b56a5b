/*
 * Base for style selectors that keeps a list of HTMLStylePair components and the current selection
 * object. Subclasses read the list through getPairList and use helpers that return null for a null
 * pair, instead of calling the pair's attribute, tag and title accessors directly.
 */
package com.ibm.etools.webedit.common.internal.attrview;

import java.util.ArrayList;
import java.util.List;

public abstract class AbstractStyleSelector implements StyleSelector {
	private List pairList = new ArrayList();
	private Object selection;
	
public void addPairComponent(HTMLStylePair pairComponent)
{
	// Skips a pair already present by equals, so repeated adds keep one entry per component.
	if (!pairList.contains(pairComponent))
		pairList.add(pairComponent);
}
public void dispose()
{
	// The list object itself stays, so components added after dispose are still stored.
	pairList.clear();
	selection = null;
}
protected java.lang.String getAttrName(HTMLStylePair pair)
{
	return pair != null ? pair.getStyleAttrName() : null;
}
protected java.lang.String[] getAttrNames(HTMLStylePair pair)
{
	return pair != null ? pair.getStyleAttrNames() : null;
}
protected List getPairList()
{
	return pairList;
}

public Object getSelection() {
	return selection;
}

protected java.lang.String[] getTagNames(HTMLStylePair pair)
{
	return pair != null ? pair.getStyleTagNames() : null;
}
protected java.lang.String getTitle(HTMLStylePair pair)
{
	return pair != null ? pair.title : null;
}
public void removePairComponent(HTMLStylePair pairComponent)
{
	pairList.remove(pairComponent);
}
public void setSelection(Object selection) {
	this.selection = selection;
}
}
