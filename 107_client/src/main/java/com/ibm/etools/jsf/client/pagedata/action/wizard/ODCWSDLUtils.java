/*
 * Looks up WSDL messages, port types, bindings, services or the types section by searching a
 * definition first and then, depth first, the definitions attached to its imports. The int
 * constants pick the kind of element and are shared by both lookups. getObjectFromImports stops at
 * the first match, and local entries win. getMapFromImports merges every level into one map. Both
 * see only imports whose definition is already set, for example by ODCWSDLImportExtracter.
 */
package com.ibm.etools.jsf.client.pagedata.action.wizard;

import java.util.Hashtable;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import javax.wsdl.Binding;
import javax.wsdl.Definition;
import javax.wsdl.Fault;
import javax.wsdl.Import;
import javax.wsdl.Input;
import javax.wsdl.Message;
import javax.wsdl.Output;
import javax.wsdl.Port;
import javax.wsdl.PortType;
import javax.wsdl.Service;
import javax.wsdl.Types;
import javax.xml.namespace.QName;

public abstract class ODCWSDLUtils {
	
	/**
	 * Selectors for getObjectFromImports and getMapFromImports; any other value yields null or an
	 * unchanged map.
	 */
	public static final int WSDL_TYPES = 1;
	public static final int WSDL_MESSAGE = 2;
	public static final int WSDL_PORTTYPE = 3;
	public static final int WSDL_BINDING = 4;
	public static final int WSDL_SERVICE = 5;
	
	private ODCWSDLUtils(){
	}
	
	public static Types getReferTypes(Definition definition) {
		return (Types) getObjectFromImports(definition, WSDL_TYPES, null);
	}
	
	/**
	 * The input, output or fault must have its message set, because the QName is read from it
	 * directly.
	 */
	public static Message getReferMessage(Definition definition, Input input){
		return getReferMessage(definition, input.getMessage().getQName());
	}
	
	public static Message getReferMessage(Definition definition, Output output){
		return getReferMessage(definition, output.getMessage().getQName());
	}
	
	public static Message getReferMessage(Definition definition, Fault fault){
		return getReferMessage(definition, fault.getMessage().getQName());
	}
	
	public static Message getReferMessage(Definition definition, QName name){
		return (Message) getObjectFromImports(definition, WSDL_MESSAGE, name);
	}
	
	/**
	 * The binding must reference a port type, whose QName is read directly.
	 */
	public static PortType getReferPortType(Definition definition, Binding binding){
		return getReferPortType(definition, binding.getPortType().getQName());
	}
	
	public static PortType getReferPortType(Definition definition, QName name){
		return (PortType) getObjectFromImports(definition, WSDL_PORTTYPE, name);
	}
	
	public static Binding getReferBinding(Definition definition, Port port){
		return getReferBinding(definition, port.getBinding().getQName());
	}
	
	public static Binding getReferBinding(Definition definition, QName name){
		return (Binding) getObjectFromImports(definition, WSDL_BINDING, name);
	}
	
	public static Service getReferService(Definition definition, QName name){
		return (Service) getObjectFromImports(definition, WSDL_SERVICE, name);
	}

	/**
	 * For WSDL_TYPES the qname is ignored, and the first non-null types section found wins.
	 */
	public static Object getObjectFromImports(Definition definition, int wsdlElement, QName qname){
		
		if(definition == null)
			return null;
		
		Object object = null;
		if(wsdlElement == ODCWSDLUtils.WSDL_TYPES)
			object = definition.getTypes();
		else {
			Map map = null;
			switch (wsdlElement) {
				case WSDL_MESSAGE :
					map = definition.getMessages();
					break;
				case WSDL_PORTTYPE :
					map = definition.getPortTypes();
					break;
				case WSDL_BINDING :
					map = definition.getBindings();
					break;
				case WSDL_SERVICE :
					map = definition.getServices();
					break;
				default :
					return null;
			}
			object = map.get(qname);
		}
		
		if(object != null)
			return object;
		
		Map importsMap = definition.getImports();
		String key;
		List list;
		// The update clause searches the list picked in the body, and the next pass breaks before
		// searching again. With keys k1 and k2, k1's list is searched; on a hit, the k2 pass
		// breaks and that result is returned, otherwise k2's list is searched and its result,
		// possibly null, is returned.
		for(Iterator i = importsMap.keySet().iterator(); i.hasNext(); object = getObjectFromImportList(list, wsdlElement, qname)){
			key = (String) i.next();
			list = (List) importsMap.get(key);
			if(object != null)
				break;
		}
		
		return object;
	}
	
	private static final Object getObjectFromImportList(List List, int wsdlElement, QName qname){
		
		for(Iterator i = List.iterator(); i.hasNext();){
			javax.wsdl.Import iimport = (javax.wsdl.Import) i.next();
			Definition definition = iimport.getDefinition();
			
			// Imports without a definition are skipped rather than read here.
			if(definition == null)
				continue;
				
			Object object = ODCWSDLUtils.getObjectFromImports(definition, wsdlElement, qname);
			if(object != null)
				return object;
		}
		
		return null;
		
	}
	
	/**
	 * WSDL_TYPES and unknown codes give an empty map.
	 */
	public static Map getMapFromImports(Definition definition, int wsdlElement){
		Map messages = new Hashtable();
		return getMapFromImports(definition, wsdlElement, messages);
	}
	
	private static Map getMapFromImports(Definition definition, int wsdlElement, Map map){
		
		if(definition == null)
			return map;
		
		Map messages = null;
		switch (wsdlElement) {
			case WSDL_MESSAGE :
				messages = definition.getMessages();
				break;
			case WSDL_PORTTYPE :
				messages = definition.getPortTypes();
				break;
			case WSDL_BINDING :
				messages = definition.getBindings();
				break;
			case WSDL_SERVICE :
				messages = definition.getServices();
				break;
			default :
			  return map;
		}	
		
		// Local entries go in before imported ones, so an imported entry with the same QName
		// replaces the local one.
		map.putAll(messages);
		
		Map importsMap = definition.getImports();
		// The whole loop body sits in the update clause: each namespace's import list is merged
		// into the same map.
		for(Iterator iterator = importsMap.keySet().iterator(); iterator.hasNext(); getMapFromImportList((List) importsMap.get((String) iterator.next()), wsdlElement, map));
		
		return map;
	}

	private static final void getMapFromImportList(List List, int wsdlElement, Map map){
		for(Iterator iterator = List.iterator(); iterator.hasNext();){
			javax.wsdl.Import iimport = (javax.wsdl.Import) iterator.next();
			Definition definition = iimport.getDefinition();
			if(definition == null)
				continue;
			ODCWSDLUtils.getMapFromImports(definition, wsdlElement, map);
		}
	}
	
}
