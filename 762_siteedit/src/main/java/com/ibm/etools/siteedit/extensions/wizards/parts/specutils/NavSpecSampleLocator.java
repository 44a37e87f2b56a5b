/*
 * Keeps one shared locator whose sample list is reloaded through NavSpecRegistryReader whenever
 * getInstance is called with a spec id and type, and hands callers copies of that list.
 */
package com.ibm.etools.siteedit.extensions.wizards.parts.specutils;

import java.util.ArrayList;
import java.util.List;

	public class NavSpecSampleLocator implements SampleLocator {

	private static NavSpecSampleLocator instance;

	private NavSpecRegistryReader reader;

	private List sampleItemList;
	

	/**
	 * Only the first call constructs; later calls reuse the same reader and rescan for the new id
	 * and type.
	 */
	public static NavSpecSampleLocator getInstance(String id, int specType){
		if(instance == null){
			instance = new NavSpecSampleLocator(id, specType);
		} else {
			instance.setSampleList(id, specType);
		}
		return instance;
	}

	private NavSpecSampleLocator(String id, int specType){
		reader = new NavSpecRegistryReader();
		sampleItemList = reader.getSampleItemList(id, specType);
	}

	/**
	 * Returns a copy so callers cannot change the cached list, or null if none was loaded.
	 */
	public List getSampleItems() {
		if (sampleItemList != null) {
			List itemlist = new ArrayList(sampleItemList);
			return itemlist;
		} else {
			return null;
		}
	}

	/**
	 * Empties the previous list before taking the fresh one the reader builds.
	 */
	public void setSampleList(String id, int specType) {
		sampleItemList.clear();
		sampleItemList = reader.getSampleItemList(id, specType);		
	}
}
