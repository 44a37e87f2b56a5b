/*
 * Answers which property names relate to a tag and attribute name, by combining two readers
 * created once in a shared, lazily built instance. Each single-name query asks the readers in list
 * order; the array overloads fan out over attribute names, then tag names, then down to the
 * single-name form. getRelative merges every answer into a set and returns null when nothing is
 * found, while isRelative and hasRelative return true as soon as any reader or name combination
 * matches.
 */
package com.ibm.etools.webedit.editor.internal.attrview.style;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class StyleRelationFinder implements StyleRelationProvider {
	/**
	 * Created by the first getInstance call and reused by every later call.
	 */
	private static StyleRelationFinder finder;
	/**
	 * Readers are asked in insertion order; the boolean queries stop at the first one that answers
	 * true.
	 */
	private List providerList = new ArrayList();
	private StyleRelationFinder() {
		providerList.add(new AttrPropertyReader());
		providerList.add(new AttrPropertyExReader());
	}
	public static StyleRelationFinder getInstance() {
		if(null == finder) {
			finder = new StyleRelationFinder();
		}
		return finder;
	}

	/* Non Javadoc.
	 * @see StyleRelationProvider#getRelative(String, String)
	 */
	public String[] getRelative(String tagName, String attrName) {
		// A set drops duplicates across readers: if one returns {color, font-size} and the other
		// {color}, the result holds two names in no fixed order.
		Set propertySet = new HashSet();
		for(int index = 0, len = providerList.size(); index < len; ++index) {
			StyleRelationProvider provider = (StyleRelationProvider) providerList.get(index);
			String[] propertyNames = provider.getRelative(tagName, attrName);
			// A null or empty answer from a reader adds nothing.
			if(null != propertyNames && 0 < propertyNames.length) {
				propertySet.addAll(Arrays.asList(propertyNames));
			}
		}
		// An empty set yields null, never an empty array, so callers test for null.
		return (0 < propertySet.size())? (String[])propertySet.toArray(new String[propertySet.size()]) : null;
	}
	public String[] getRelative(String[] tagNames, String attrName) {
		// A null tag array gives null; each tag is resolved through the single-name overload.
		if(tagNames == null) return null;
		Set propertySet = new HashSet();
		for (int index = 0; index < tagNames.length; index++) {
			String[] propertyNames = getRelative(tagNames[index], attrName); 
			if(null != propertyNames && 0 < propertyNames.length) {
				propertySet.addAll(Arrays.asList(propertyNames));
			}
		}	
		return (0 < propertySet.size())? (String[])propertySet.toArray(new String[propertySet.size()]) : null;
	}
	public String[] getRelative(String[] tagNames, String[] attrNames) {
		// A null attribute array gives null; a null tag array makes every inner call return null,
		// so the result is also null.
		if(attrNames == null) return null;
		Set propertySet = new HashSet();
		for (int index = 0; index < attrNames.length; index++) {
			String[] propertyNames = getRelative(tagNames, attrNames[index]); 
			if(null != propertyNames && 0 < propertyNames.length) {
				propertySet.addAll(Arrays.asList(propertyNames));
			}
		}	
		return (0 < propertySet.size())? (String[])propertySet.toArray(new String[propertySet.size()]) : null;
	}

	/* Non Javadoc.
	 * @see StyleRelationProvider#isRelative(String, String, String)
	 */
	public boolean isRelative(String tagName, String attrName, String propertyName) {
		// True as soon as any reader relates the property to this tag and attribute.
		for(int index = 0, len = providerList.size(); index < len; ++index) {
			StyleRelationProvider provider = (StyleRelationProvider) providerList.get(index);
			if(provider.isRelative(tagName, attrName, propertyName)) return true;
		}
		return false;
	}
	public boolean isRelative(String[] tagNames, String attrName, String propertyName) {
		// True if any one tag name relates; a null array counts as no relation.
		if(tagNames == null) return false;
		for (int index = 0; index < tagNames.length; index++) {
			if(isRelative(tagNames[index], attrName, propertyName)) return true;
		}	
		return false;
	}
	public boolean isRelative(String[] tagNames, String[] attrNames, String propertyName) {
		// True for the first attribute name that relates under any of the tag names.
		if(attrNames == null) return false;
		for (int index = 0; index < attrNames.length; index++) {
			if(isRelative(tagNames, attrNames[index], propertyName)) return true;
		}	
		return false;
	}

	/* Non Javadoc.
	 * @see StyleRelationProvider#hasRelative(String, String)
	 */
	public boolean hasRelative(String tagName, String attrName) {
		// True if any reader knows of at least one related property.
		for(int index = 0, len = providerList.size(); index < len; ++index) {
			StyleRelationProvider provider = (StyleRelationProvider) providerList.get(index);
			if(provider.hasRelative(tagName, attrName)) return true;
		}
		return false;
	}
	public boolean hasRelative(String[] tagNames, String attrName) {
		if(tagNames == null) return false;
		for (int index = 0; index < tagNames.length; index++) {
			if(hasRelative(tagNames[index], attrName)) return true;
		}	
		return false;
	}
	public boolean hasRelative(String[] tagNames, String[] attrNames) {
		// Walks each attribute name against all tag names; a null array means no relation.
		if(attrNames == null) return false;
		for (int index = 0; index < attrNames.length; index++) {
			if(hasRelative(tagNames, attrNames[index])) return true;
		}	
		return false;
	}
}
