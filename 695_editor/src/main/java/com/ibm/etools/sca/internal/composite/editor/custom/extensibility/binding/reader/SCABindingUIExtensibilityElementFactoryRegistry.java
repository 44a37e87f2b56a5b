/*
 * Indexes binding UI descriptors by a "namespace#name" key, where each key holds a list so that
 * several descriptors with the same namespace and name are all kept in the order they were added.
 * Lookups can go by exact namespace and name, by whether a descriptor's provider applies to an
 * object, or return every descriptor. Each lookup builds a new list, so callers can change the
 * result without touching the map.
 */
package com.ibm.etools.sca.internal.composite.editor.custom.extensibility.binding.reader;

import com.ibm.etools.sca.internal.composite.editor.custom.extensibility.binding.IBindingUIProvider;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

public class SCABindingUIExtensibilityElementFactoryRegistry {

	/**
	 * Keys are built the same way in putDescriptor and in the namespace and name lookup, so both
	 * must keep using the separator from the descriptor class.
	 */
	protected HashMap<String, List<SCABindingUIExtensibilityElementDescriptor>> map = new HashMap<String, List<SCABindingUIExtensibilityElementDescriptor>>();
	
	public void putDescriptor( String namespace, String elementName, SCABindingUIExtensibilityElementDescriptor descriptor ){
		
		// String.valueOf and StringBuilder.append turn a null namespace or name into the text
		// "null", so a null namespace shares a key with the literal namespace "null".
		String key = new StringBuilder( String.valueOf( namespace ) ).append( SCABindingUIExtensibilityElementDescriptor.NAMESPACE_AND_NAME_SEPARATOR ).append( elementName ).toString();
		List<SCABindingUIExtensibilityElementDescriptor> list = map.get( key );
		if ( list == null ){
			list = new ArrayList<SCABindingUIExtensibilityElementDescriptor>();
			map.put( key, list );
		}
		list.add( descriptor );
	}
	
	public List<SCABindingUIExtensibilityElementDescriptor> getExtensibilityElementUIProviders( String namespace, String elementName){
		
		String key = new StringBuilder( String.valueOf( namespace ) ).append( SCABindingUIExtensibilityElementDescriptor.NAMESPACE_AND_NAME_SEPARATOR ).append( elementName ).toString();
		// A key with no entries yields an empty list, never null.
		List<SCABindingUIExtensibilityElementDescriptor> list = new ArrayList<SCABindingUIExtensibilityElementDescriptor>();
		List<SCABindingUIExtensibilityElementDescriptor> descriptors = map.get( key );
		if ( descriptors != null ){
			for (Iterator<SCABindingUIExtensibilityElementDescriptor> it = descriptors.iterator(); it.hasNext();) {
				SCABindingUIExtensibilityElementDescriptor desc = it.next();
				list.add(desc);
			}
		}
		return list;
	}
	
	/**
	 * Keys are walked in HashMap order, so descriptors under different keys come back in no fixed
	 * order.
	 */
	public List<SCABindingUIExtensibilityElementDescriptor> getExtensibilityElementUIProviders( Object object ){
		
		List<SCABindingUIExtensibilityElementDescriptor> list = new ArrayList<SCABindingUIExtensibilityElementDescriptor>();
		
		for( Iterator<String> keys = map.keySet().iterator(); keys.hasNext(); ){
			
			List<SCABindingUIExtensibilityElementDescriptor> descriptors =  map.get( keys.next() );
			for (Iterator<SCABindingUIExtensibilityElementDescriptor> descriptorList = descriptors.iterator(); descriptorList.hasNext();) {
				
				SCABindingUIExtensibilityElementDescriptor descriptor = descriptorList.next();
				// As a side effect, this loads and instantiates the provider class of every
				// descriptor, and a descriptor whose class cannot be loaded is skipped.
				IBindingUIProvider provider = descriptor.getUIProvider();
				if ( provider != null && provider.appliesTo( object ) ){
					list.add( descriptor );
				}
			}
		}
		return list;
	}
	
	/**
	 * Returns every registered descriptor, flattened across all keys, with nothing filtered out
	 * and no providers loaded.
	 */
	public List<SCABindingUIExtensibilityElementDescriptor> getExtensibilityElementUIProviders( ){
		
		List<SCABindingUIExtensibilityElementDescriptor> list = new ArrayList<SCABindingUIExtensibilityElementDescriptor>();
		
		for( Iterator<List<SCABindingUIExtensibilityElementDescriptor>> it2 = map.values().iterator(); it2.hasNext(); ){
			List<SCABindingUIExtensibilityElementDescriptor> descriptors = (List<SCABindingUIExtensibilityElementDescriptor>) it2.next();
			for (Iterator<SCABindingUIExtensibilityElementDescriptor> it = descriptors.iterator(); it.hasNext();) {
				SCABindingUIExtensibilityElementDescriptor descriptor = it.next();
				list.add(descriptor);
			}
		}
		
		return list;
	}
}
