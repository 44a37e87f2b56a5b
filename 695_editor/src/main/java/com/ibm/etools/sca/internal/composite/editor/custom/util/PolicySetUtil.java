/*
 * Reads and writes the lists of policy set names on SCA model objects, dispatching by model type
 * because each type has its own getPolicySetQNames and setPolicySetQNames. getAllPolicySets
 * gathers names from an object and its whole containment tree into one set. Two helpers test
 * whether a prefix occurs among QNames or in a prefix map.
 */
package com.ibm.etools.sca.internal.composite.editor.custom.util;

import com.ibm.etools.sca.Binding;
import com.ibm.etools.sca.Callback;
import com.ibm.etools.sca.Component;
import com.ibm.etools.sca.ComponentReference;
import com.ibm.etools.sca.ComponentService;
import com.ibm.etools.sca.Composite;
import com.ibm.etools.sca.Reference;
import com.ibm.etools.sca.Service;
import com.ibm.etools.sca.impl.ImplementationImpl;

import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.Vector;

import javax.xml.namespace.QName;

import org.eclipse.emf.common.util.TreeIterator;
import org.eclipse.emf.ecore.EObject;

/**
 * 
 *  A utility class to manage policy set definitions for SCA objects.
 * 
 * 
 */
public class PolicySetUtil {
	
	/** Gets a Set of all policy set names defined in nested children
	 * or the scaObject passed in.
	 * 
	 * @param scaObject - childTree to retrieve policySets from
	 * 
	 * @return Set of QName : containing defined policy set names
	 *
	 */
	public static Set<QName> getAllPolicySets(EObject scaObject) {
		// A HashSet keeps each name once, so a name found on several objects, or on one object
		// reached both by the iterator and by the recursive call, appears a single time.
		Set<QName> result = new HashSet<QName>();
		result.addAll(getPolicySets(scaObject));
		TreeIterator<EObject> it = scaObject.eAllContents();
		if (it != null) {
			while (it.hasNext()) {
				EObject obj = (EObject) it.next();
				result.addAll(getPolicySets(obj));
				result.addAll(getAllPolicySets(obj));
			}
			return result;
		} else {
			return result;
		}
	}
	
	/**
	 * Checks run in a fixed order and the first matching type wins, which matters for an object
	 * implementing several of these interfaces. An unhandled type, or a null list from the model,
	 * gives an empty list, so this method never returns null.
	 */
	public static List<QName> getPolicySets(EObject scaObject){
		List<QName> result = null;
		if(scaObject instanceof Binding) {
			result = ((Binding) scaObject).getPolicySetQNames();
		}else if(scaObject instanceof ImplementationImpl){
			result = ((ImplementationImpl) scaObject).getPolicySetQNames();
		}else if(scaObject instanceof Callback){
			result = ((Callback) scaObject).getPolicySetQNames();
		}else if(scaObject instanceof Service){
			result = ((Service) scaObject).getPolicySetQNames();
		}else if(scaObject instanceof Reference) {
			result = ((Reference) scaObject).getPolicySetQNames();
		}else if(scaObject instanceof ComponentService){
			result = ((ComponentService) scaObject).getPolicySetQNames();
		}else if(scaObject instanceof ComponentReference){
			result = ((ComponentReference) scaObject).getPolicySetQNames();
		}else if(scaObject instanceof Component){
			result = ((Component) scaObject).getPolicySetQNames();
		}else if(scaObject instanceof Composite){
			result = ((Composite) scaObject).getPolicySetQNames();
		}
		if(result == null)
			result = new Vector<QName>(0);
		return result;
	}
	
	/**
	 * An empty list is stored as null, so clearing the names unsets the value instead of leaving
	 * an empty list; objects of other types are left unchanged.
	 */
	public static void setPolicySetQNames(EObject scaObject, List<QName> policySetsValue){
		if(policySetsValue != null && policySetsValue.isEmpty())
			policySetsValue = null; 
		if(scaObject instanceof Binding) {
			((Binding) scaObject).setPolicySetQNames(policySetsValue);
		}else if(scaObject instanceof ImplementationImpl){
			((ImplementationImpl) scaObject).setPolicySetQNames(policySetsValue);
		}else if(scaObject instanceof Callback){
			((Callback) scaObject).setPolicySetQNames(policySetsValue);
		}else if(scaObject instanceof Service){
			((Service) scaObject).setPolicySetQNames(policySetsValue);
		}else if(scaObject instanceof Reference) {
			((Reference) scaObject).setPolicySetQNames(policySetsValue);
		}else if(scaObject instanceof ComponentService){
			((ComponentService) scaObject).setPolicySetQNames(policySetsValue);
		}else if(scaObject instanceof ComponentReference){
			((ComponentReference) scaObject).setPolicySetQNames(policySetsValue);
		}else if(scaObject instanceof Component){
			((Component) scaObject).setPolicySetQNames(policySetsValue);
		}else if(scaObject instanceof Composite){
			((Composite) scaObject).setPolicySetQNames(policySetsValue);
		}
	}
	
	/**
	 * Matches on the QName prefix only, ignoring namespace and local part; a null list gives
	 * false.
	 */
	public static boolean containsPrefix(String prefix, List<QName> policies) {
		if (policies != null) {
			Iterator<QName> iterator = policies.iterator();
			while (iterator.hasNext()) {
				QName entry = iterator.next();
				if (entry.getPrefix().equals(prefix))
					return true;
			}
		}
		return false;
	}
	
	/**
	 * Scans the entries comparing keys with equals, so the result is true when prefix is one of
	 * the keys; a null map gives false.
	 */
	public static boolean containsPrefix(String prefix, Map<String, String> prefixmap) {
		if (prefixmap != null) {
			for (Map.Entry<String, String> entry : prefixmap.entrySet()) {
				if (entry.getKey().equals(prefix))
					return true;
			}
		}
		return false;
	}
}
