/*
 * Filters style items by a selected tag name and property group. Groups come from a map that
 * PropertyGroupReader builds at construction, unless a debug option turns the map off. Pairs from
 * getPairList whose property names fit no group are offered by their label text instead. The
 * selection is a StyleTableSelection that holds a tag name and a group (either a map key or an
 * HTMLStylePair), and the setters create it when none exists. isSelected checks the tag name first
 * and then group membership, and dispose releases the map, list and set.
 */
package com.ibm.etools.webedit.editor.internal.attrview.style;

import com.ibm.etools.attrview.utils.StringUtil;
import com.ibm.etools.webedit.common.attrview.pairs.HTMLPair;
import com.ibm.etools.webedit.common.internal.attrview.HTMLStylePair;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.eclipse.core.runtime.Platform;
import org.eclipse.swt.widgets.Button;

/**
 * Style item selector that filters by tag name and property group.
 * It has added propGroupMap as property group information.
 */
public class StyleTableSelector extends StyleItemSelector {
	
	private List tagNameList;
	private Map propGroupMap;
	private Set propertyNameSet;
	private static final boolean USE_PROP_GROUP_MAP;
	static {
		String value = Platform.getDebugOption("com.ibm.etools.webedit.editor/debug/usepropgroupmap"); //$NON-NLS-1$
		// Any value other than "false" (ignoring case), including an unset option, enables the
		// group map, so only an explicit "false" leaves propGroupMap null.
		USE_PROP_GROUP_MAP = (value == null || !value.equalsIgnoreCase("false")); //$NON-NLS-1$
	}
	/**
	 * Constructor for StyleTableSelector
	 */
	public StyleTableSelector() {
		super();
		// With the map off, propGroupMap stays null, and every group lookup below falls back to
		// labels and the superclass pair logic.
		if (USE_PROP_GROUP_MAP) {
			PropertyGroupReader reader = new PropertyGroupReader();
			propGroupMap = reader.getGroupMap();
		}
	}

	/**
	 * True when any given property name appears, ignoring case, among the names the map lists for
	 * key; for example {"color"} matches a group listing "Color".
	 */
	private boolean belongsToPropGroupMap(Object key, String[] propertyNames) {
		if (propGroupMap == null || propertyNames == null)
			return false;
		String[] groupPropNames = (String[]) propGroupMap.get(key);
		for (int nIndex = 0; nIndex < propertyNames.length; nIndex++) {
			if (StringUtil.belongsToIgnoreCase(propertyNames[nIndex], groupPropNames))
				return true;
		}
		return false;
	}

	/**
	 * dispose
	 */
	public void dispose() {
		super.dispose();
		tagNameList = null;
		if (propGroupMap != null) {
			propGroupMap.clear();
			propGroupMap = null;
		}
		propertyNameSet = null;
	}
	
	/**
	 * Returns the first key in key-set iteration order whose names contain every name getRelative
	 * gives for the pair. A pair whose names are split across two groups gets null.
	 */
	private Object getKeyFromPropGroupMap(HTMLStylePair pair) {
		if (propGroupMap == null || pair == null)
			return null;
		String[] pairPropNames = getRelative(pair);
		if (pairPropNames == null || pairPropNames.length <= 0)
			return null;
		List pairPropNameList = Arrays.asList(pairPropNames);
		for (Iterator iter = propGroupMap.keySet().iterator(); iter.hasNext();) {
			Object key = iter.next();
			String[] groupPropNames = (String[]) propGroupMap.get(key);
			if (groupPropNames != null && groupPropNames.length > 0) {
				if (Arrays.asList(groupPropNames).containsAll(pairPropNameList)) {
					return key;
				}
			}
		}
		return null;
	}

	/**
	 * A label's text wins over a Button control's text. Other controls give null, so such pairs
	 * are neither listed by getPropGroupNames nor matched by setPropGroupValue.
	 */
	private String getLabelText(HTMLStylePair pair) {
		if (pair == null)
			return null;
		if (pair.getLabel() != null)
			return pair.getLabel().getText();
		if (pair.getControl() instanceof Button)
			return ((Button) pair.getControl()).getText();
		return null;
	}

	/**
	 * getPropGroupNames
	 */
	public String[] getPropGroupNames() {
		List nameList = new ArrayList();
		// A key is listed when any name in the set given to setPropertyNameSet falls in its group.
		// Without both the map and the set, only label names from the loop below are produced.
		if (propGroupMap != null && propertyNameSet != null) {
			String[] propertyNames = (String[]) propertyNameSet.toArray(new String[propertyNameSet.size()]);
			for (Iterator iter = propGroupMap.keySet().iterator(); iter.hasNext();) {
				Object key = iter.next();
				if (belongsToPropGroupMap(key, propertyNames)) {
					nameList.add(key);
				}
			}
		}
		/* Add properties not in propGroupMap */
		List pairList = getPairList();
		if (pairList != null) {
			int pSize = pairList.size();
			for (int pIndex = 0; pIndex < pSize; pIndex++) {
				HTMLStylePair pair = (HTMLStylePair) pairList.get(pIndex);
				HTMLPair stylePair = pair.getStylePair();
				// Only enabled pairs that fit no group are listed by label, so a grouped pair does
				// not appear a second time.
				if (stylePair != null && stylePair.isEnabled()) {
					Object key = getKeyFromPropGroupMap(pair);
					if (key == null) {
						String labelText = getLabelText(pair);
						if (labelText != null)
							nameList.add(labelText);
					}
				}
			}
		}
		// An empty result gives null rather than an empty array.
		return (nameList.size() > 0) ? (String[]) nameList.toArray(new String[nameList.size()]) : null;
	}

	/**
	 * A map key is returned as it is. A pair is named by its group key if it has one, otherwise by
	 * its label while it is still in the pair list.
	 */
	public String getPropGroupValue() {
		Object obj = getSelection();
		if (obj instanceof StyleTableSelection)
			obj = ((StyleTableSelection) obj).getPropGroup();
		
		if (propGroupMap != null && propGroupMap.containsKey(obj)) {
			return obj.toString();
		}
		if (obj instanceof HTMLStylePair) {
			HTMLStylePair pair = (HTMLStylePair) obj;
			Object key = getKeyFromPropGroupMap(pair);
			if (key != null) {
				return key.toString();
			}
			List pairList = getPairList();
			if (pairList != null && pairList.contains(pair)) {
				return getLabelText(pair);
			}
		}
		return null;
	}

	/**
	 * getTagNameValue
	 */
	public String getTagNameValue() {
		Object obj = getSelection();
		if (obj instanceof StyleTableSelection)
			return ((StyleTableSelection) obj).getTagName();
		return null;
	}

	/**
	 * getTagNames
	 */
	public String[] getTagNames() {
		return (tagNameList != null && tagNameList.size() > 0) ? (String[]) tagNameList.toArray(new String[tagNameList.size()]) : null;
	}

	public boolean isSelected(Object obj) {
		if (obj instanceof StyleItem) {
			StyleItem item = (StyleItem) obj;
			Object selection = getSelection();
			if (selection instanceof StyleTableSelection) {
				StyleTableSelection styleSelection = (StyleTableSelection) selection;
				String tagName = styleSelection.getTagName();				
				// A null tag name or a null group acts as a wildcard, and tag names compare
				// ignoring case.
				if (tagName == null || tagName.equalsIgnoreCase(item.getNodeName())) {
					Object propGroup = styleSelection.getPropGroup();
					if (propGroup == null)
						return true;
					String[] propertyNames = item.getPropertyNames();				
					// A map-key group tests membership directly, while a pair group goes through
					// isPairEnabled. A StyleTableSelection that fails either test returns false
					// without consulting the superclass.
					if (propGroupMap != null && propGroupMap.containsKey(propGroup))	{
						return belongsToPropGroupMap(propGroup, propertyNames);
					} else if (propGroup instanceof HTMLStylePair && isPairEnabled((HTMLStylePair) propGroup, propertyNames)) {
						return true;
					}
				}
				return false;
			}
		}
		return super.isSelected(obj);
	}
	
	/**
	 * A pair with a group key is enabled when the item has any property of that group. Pairs with
	 * no group defer to the superclass.
	 */
	protected boolean isPairEnabled(HTMLStylePair pair, String[] propertyNames) {
		if (propertyNames == null) {
			return false;
		}
		Object key = getKeyFromPropGroupMap(pair);
		if (key != null) {
			return belongsToPropGroupMap(key, propertyNames);
		}
		return super.isPairEnabled(pair, propertyNames);
	}

	public void setPropertyNameSet(Set propertyNameSet) {
		this.propertyNameSet = propertyNameSet;
	}
	
	/**
	 * setPropGroupValue
	 */
	public void setPropGroupValue(String value) {
		// A map key takes precedence over a matching label. Among pairs the loop does not break,
		// so the last one with equal label text wins. A null or unmatched value clears the group.
		Object propGroup = null;
		if (value != null) {
			if (propGroupMap != null) {
				if (propGroupMap.containsKey(value)) {
					propGroup = value;
				}
			}
			if (propGroup == null) {
				List pairList = getPairList();
				int pSize = pairList != null ? pairList.size() : 0;
				for (int pIndex = 0; pIndex < pSize; pIndex++) {
					HTMLStylePair p = (HTMLStylePair) pairList.get(pIndex);
					String text = getLabelText(p);
					if (value.equals(text)) {
						propGroup = p;
					}
				}
			}
		}
		// Updating the existing selection in place keeps its tag name; otherwise a new selection
		// starts with no tag filter.
		Object selection = getSelection();
		if (selection instanceof StyleTableSelection) {
			((StyleTableSelection) selection).setPropGroup(propGroup);
		} else {
			setSelection(new StyleTableSelection(null, propGroup));
		}
	}

	/**
	 * setTagNameValue
	 */
	public void setTagNameValue(String value) {
		Object selection = getSelection();
		if (selection instanceof StyleTableSelection) {
			((StyleTableSelection) selection).setTagName(value);
		} else {
			// A pair that was selected directly becomes the group of the new selection, so
			// choosing a tag keeps it.
			if(selection instanceof HTMLStylePair){
				setSelection(new StyleTableSelection(value, selection));
			} else {
				setSelection(new StyleTableSelection(value, null));
			}
		}
	}

	/**
	 * setTagNameList
	 */
	public void setTagNameList(List list) {
		tagNameList = list;
	}

}
