/*
 * Builds the property list of a form bean node. Dynamic form-property links found for the bean's
 * link become definitions marked readable, writable and dyna. Only when there are none and the
 * node has a bean class does it walk that class and its superclasses through a supertype
 * hierarchy, pairing public instance getX/isX and setX methods into properties. getChildren hands
 * the resulting definitions to the node factory to make navigator nodes.
 */
package com.ibm.etools.struts.projnavigator.providers;

import com.ibm.etools.references.management.ILink;
import com.ibm.etools.references.web.AbstractWebProvider;
import com.ibm.etools.struts.StrutsPlugin;
import com.ibm.etools.struts.projnavigator.IStrutsProjNavNodeFactory;
import com.ibm.etools.struts.projnavigator.factories.AbstractStrutsProjNavNodeFactory;
import com.ibm.etools.struts.projnavigator.nodes.StrutsProjNavFormBeanNode;
import com.ibm.etools.struts.util.StrutsSearchUtil;

import java.beans.Introspector;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.eclipse.jdt.core.Flags;
import org.eclipse.jdt.core.IMethod;
import org.eclipse.jdt.core.IType;
import org.eclipse.jdt.core.ITypeHierarchy;
import org.eclipse.jdt.core.JavaModelException;
import org.eclipse.jdt.core.Signature;

/**
 * The properties of a form bean node: the form-property elements of a dynamic form bean, else the
 * bean properties (public getX/isX and setX methods) of the form bean class and its superclasses
 * below the Struts form classes.
 */
public class FormBeanFieldProvider implements IStrutsProjNavChildrenProvider {

	public Object[] getChildren(Object parentElement, String moduleName, IStrutsProjNavNodeFactory factory, Class resultType) {
		Object[] handles = getPrimitiveChildren(parentElement, moduleName);
		if (handles == null || handles.length == 0 || factory == null)
			return null;
		if (factory instanceof AbstractStrutsProjNavNodeFactory)
			return ((AbstractStrutsProjNavNodeFactory) factory).createNodes(handles, parentElement, resultType, moduleName);
		return factory.createNodes(handles, parentElement, resultType);
	}

	public Object[] getPrimitiveChildren(Object parentElement, String moduleName) {
		if (!isValidParent(parentElement))
			return null;
		StrutsProjNavFormBeanNode beanNode = (StrutsProjNavFormBeanNode) parentElement;
		ILink beanLink = (ILink) beanNode.getElement();
		List result = new ArrayList();
		Set<ILink> dynaProperties = StrutsSearchUtil.getFormBeanProperties(beanLink);
		for (ILink property : dynaProperties) {
			// The link text, after trimQuotes, serves as both the type and the shown type of a
			// dynamic property.
			String type = AbstractWebProvider.trimQuotes(property.getLinkText());
			result.add(new FormPropertyDefinition(property.getName(), type, type, true, true, true, property));
		}
		// Class introspection is only a fallback: a bean that declares any form-property elements
		// never lists its class accessors.
		if (result.isEmpty() && beanNode.getBeanClassType() != null) {
			try {
				addBeanProperties(beanNode.getBeanClassType(), beanLink, result);
			}
			catch (JavaModelException e) {
				// The result stays empty here, because addBeanProperties adds nothing to it until
				// its whole scan has finished.
				StrutsPlugin.getLogger().log(e);
			}
		}
		return result.toArray(new FormPropertyDefinition[result.size()]);
	}

	private static void addBeanProperties(IType beanType, ILink beanLink, List result) throws JavaModelException {
		// LinkedHashMaps keep discovery order, which lists subclass accessors before superclass
		// ones.
		Map readers = new LinkedHashMap();
		Map writers = new LinkedHashMap();
		ITypeHierarchy hierarchy = beanType.newSupertypeHierarchy(null);
		// The walk stops at java.lang.Object or at the first org.apache.struts class, so accessors
		// of ActionForm and its bases are never listed; a null superclass also ends it.
		for (IType type = beanType; type != null && !isStrutsOrObject(type); type = hierarchy.getSuperclass(type)) {
			IMethod[] methods = type.getMethods();
			for (int i = 0; i < methods.length; i++) {
				IMethod method = methods[i];
				// Non-public, static and constructor methods are never accessors.
				if (!Flags.isPublic(method.getFlags()) || Flags.isStatic(method.getFlags()) || method.isConstructor())
					continue;
				String name = method.getElementName();
				// Signature.toString turns a JDT type signature into readable form, for example
				// "QString;" into "String".
				String returnType = Signature.toString(method.getReturnType());
				// For example, getUserName() returning String gives reader "userName" of type
				// "String". A bare "get" and void getters are skipped, and isX counts only when it
				// returns primitive boolean. putFirst keeps the first type it sees, so a
				// subclass's accessor wins over one of the same name in a superclass.
				if (method.getNumberOfParameters() == 0 && name.startsWith("get") && name.length() > 3 && !"void".equals(returnType)) //$NON-NLS-1$ //$NON-NLS-2$
					putFirst(readers, Introspector.decapitalize(name.substring(3)), returnType);
				else if (method.getNumberOfParameters() == 0 && name.startsWith("is") && name.length() > 2 && "boolean".equals(returnType)) //$NON-NLS-1$ //$NON-NLS-2$
					putFirst(readers, Introspector.decapitalize(name.substring(2)), returnType);
				else if (method.getNumberOfParameters() == 1 && name.startsWith("set") && name.length() > 3) //$NON-NLS-1$
					putFirst(writers, Introspector.decapitalize(name.substring(3)), Signature.toString(method.getParameterTypes()[0]));
			}
		}
		// Writers are added only for names that have no getter, so the getter's type is shown when
		// both exist. For example, getAge() returning int and setAge(String) give type "int",
		// readable and writable.
		Map all = new LinkedHashMap(readers);
		for (Object key : writers.keySet())
			putFirst(all, (String) key, (String) writers.get(key));
		for (Object key : all.keySet()) {
			// The type field holds the bean class's name even when a superclass declares the
			// accessor; the link is the bean's own link and dyna is false.
			result.add(new FormPropertyDefinition((String) key, beanType.getFullyQualifiedName(), (String) all.get(key),
					readers.containsKey(key), writers.containsKey(key), false, beanLink));
		}
	}

	private static void putFirst(Map map, String key, String value) {
		if (!map.containsKey(key))
			map.put(key, value);
	}

	private static boolean isStrutsOrObject(IType type) {
		String name = type.getFullyQualifiedName();
		// The prefix match stops the walk at any class in the org.apache.struts packages.
		return "java.lang.Object".equals(name) || name.startsWith("org.apache.struts."); //$NON-NLS-1$ //$NON-NLS-2$
	}

	public boolean hasChildren(Object parentElement, String moduleName) {
		// True for every form bean node, even when no properties are later found.
		return isValidParent(parentElement);
	}

	public boolean isValidParent(Object parentElement) {
		return parentElement instanceof StrutsProjNavFormBeanNode;
	}
}
