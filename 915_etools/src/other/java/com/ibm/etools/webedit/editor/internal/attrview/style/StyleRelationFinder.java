/*
 * Merges the answers of two relation providers, AttrPropertyReader and AttrPropertyExReader,
 * behind one lazily created shared instance. Single element and key lookups ask each provider in
 * list order. The array overloads repeat the single lookup over every element, then over every
 * key. getRelative gathers all results into a set, so duplicates and order are lost, and it
 * returns null rather than an empty array. isRelative and hasRelative stop at the first true
 * answer.
 */
package com.ibm.etools.webedit.editor.internal.attrview.style;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class StyleRelationFinder implements StyleRelationProvider {
	private static StyleRelationFinder finder;
	private List providerList;
	private StyleRelationFinder(){
		providerList = new ArrayList();
		providerList.add(new AttrPropertyReader());
		providerList.add(new AttrPropertyExReader());
	}
	/**
	 * Created on the first call and reused by every later call.
	 */
	public static StyleRelationFinder getInstance(){
		if(finder == null){
			finder = new StyleRelationFinder();
		}
		return finder;
	}
	/**
	 * If one provider returns {a, b} and the other returns {b, c}, the result holds a, b and c
	 * once each, in set order.
	 */
	public String[] getRelative(String element, String key) {
		String[] properties = null;
		Set set = new HashSet();
		int count = providerList.size();
		for(int i = 0; i < count; i++){
			StyleRelationProvider provider = (StyleRelationProvider) providerList.get(i);
			properties = provider.getRelative(element, key);
			if(properties != null && properties.length > 0){
				set.addAll(Arrays.asList(properties));
			}
		}
		return set.size() > 0 ? (String[])set.toArray(new String[set.size()]) : null;
	}
	
	/**
	 * A null element array gives null; each element is looked up with the same key and the results
	 * are merged.
	 */
	public String[] getRelative(String[] element, String key) {
		if(element == null)return null;
		String[] properties = null;
		Set set = new HashSet();
		int count = element.length;
		for(int i = 0; i < count; i++){
			properties = getRelative(element[i], key);
			if(properties != null && properties.length > 0){
				set.addAll(Arrays.asList(properties));
			}
		}
		return set.size() > 0 ? (String[])set.toArray(new String[set.size()]) : null;
	}

	/**
	 * Each key is paired with the whole element array, so the merged result covers every element
	 * and key pair.
	 */
	public String[] getRelative(String[] element, String[] key) {
		if(key == null)return null;
		String[] properties = null;
		Set set = new HashSet();
		int count = key.length;
		for(int i = 0; i < count; i++){
			properties = getRelative(element, key[i]);
			if(properties != null && properties.length > 0){
				set.addAll(Arrays.asList(properties));
			}
		}
		return set.size() > 0 ? (String[])set.toArray(new String[set.size()]) : null;
	}

	/**
	 * True as soon as any provider reports the property as related for this element and key.
	 */
	public boolean isRelative(String element, String key, String property) {
		int count = providerList.size();
		for(int i = 0; i < count; i++){
			StyleRelationProvider provider = (StyleRelationProvider) providerList.get(i);
			boolean isRelative = provider.isRelative(element, key, property);
			if(isRelative)return true;
		}
		return false;
	}

	/**
	 * A null element array counts as not related.
	 */
	public boolean isRelative(String[] element, String key, String property) {
		if(element == null)return false;
		int count = element.length;
		for(int i = 0; i < count; i++){
			boolean isRelative = isRelative(element[i], key, property);
			if(isRelative)return true;
		}
		return false;
	}

	/**
	 * A null key array counts as not related; otherwise every key is tried against all elements.
	 */
	public boolean isRelative(String[] element, String[] key, String property) {
		if(key == null)return false;
		int count = key.length;
		for(int i = 0; i < count; i++){
			boolean isRelative = isRelative(element, key[i], property);
			if(isRelative)return true;
		}
		return false;
	}

	/**
	 * True as soon as any provider reports relations for this element and key.
	 */
	public boolean hasRelative(String element, String key){
		int count = providerList.size();
		for(int i = 0; i < count; i++){
			StyleRelationProvider provider = (StyleRelationProvider) providerList.get(i);
			boolean isRelative = provider.hasRelative(element, key);
			if(isRelative)return true;
		}
		return false;
	}
	
	public boolean hasRelative(String[] element, String key){
		if(element == null)return false;
		int count = element.length;
		for(int i = 0; i < count; i++){
			boolean isRelative = hasRelative(element[i], key);
			if(isRelative)return true;
		}
		return false;
	}

	/**
	 * A null key array gives false; otherwise every key is checked against the whole element
	 * array.
	 */
	public boolean hasRelative(String[] element, String[] key){
		if(key == null)return false;
		int count = key.length;
		for(int i = 0; i < count; i++){
			boolean isRelative = hasRelative(element, key[i]);
			if(isRelative)return true;
		}
		return false;
	}
}
