/*
 * Creates objects of the thirteen model classes, either generically from an EClass or through one
 * typed method per class, and finds the factory that EMF has registered for the model. init
 * prefers the factory registered under the model's namespace URI and builds a fresh one only when
 * none is registered or the lookup fails. create maps a classifier ID onto the matching typed
 * method, and each typed method just constructs the implementation object.
 */
package com.ibm.etools.portlet.ajaxproxy.model.impl;

import com.ibm.etools.portlet.ajaxproxy.model.Actions;
import com.ibm.etools.portlet.ajaxproxy.model.Cookie;
import com.ibm.etools.portlet.ajaxproxy.model.Cookies;
import com.ibm.etools.portlet.ajaxproxy.model.Header;
import com.ibm.etools.portlet.ajaxproxy.model.Headers;
import com.ibm.etools.portlet.ajaxproxy.model.Mapping;
import com.ibm.etools.portlet.ajaxproxy.model.Method;
import com.ibm.etools.portlet.ajaxproxy.model.MimeType;
import com.ibm.etools.portlet.ajaxproxy.model.MimeTypes;
import com.ibm.etools.portlet.ajaxproxy.model.ModelFactory;
import com.ibm.etools.portlet.ajaxproxy.model.ModelPackage;
import com.ibm.etools.portlet.ajaxproxy.model.Policy;
import com.ibm.etools.portlet.ajaxproxy.model.ProxyRules;
import com.ibm.etools.portlet.ajaxproxy.model.User;
import com.ibm.etools.portlet.ajaxproxy.model.Users;

import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.EPackage;
import org.eclipse.emf.ecore.impl.EFactoryImpl;
import org.eclipse.emf.ecore.plugin.EcorePlugin;

public class ModelFactoryImpl extends EFactoryImpl implements ModelFactory {

	/**
	 * A failed lookup or a failed cast is logged instead of thrown, so the caller gets either the
	 * registered factory or a new, unregistered one.
	 */
	public static ModelFactory init() {
		try {
			ModelFactory theModelFactory = (ModelFactory) EPackage.Registry.INSTANCE.getEFactory("http:///com/ibm/etools/portlet/ajaxproxy/model.ecore"); 
			if (theModelFactory != null) {
				return theModelFactory;
			}
		}
		catch (Exception exception) {
			EcorePlugin.INSTANCE.log(exception);
		}
		return new ModelFactoryImpl();
	}

	public ModelFactoryImpl() {
		super();
	}

	/**
	 * Any ID outside 0 to 12 throws IllegalArgumentException naming the class. The IDs do not
	 * follow alphabetical order (Mapping is 5, Method is 10), so a change to the model's class
	 * numbering must be copied into these cases.
	 */
	public EObject create(EClass eClass) {
		// classifier IDs in the order of the model's classes
		switch (eClass.getClassifierID()) {
		case 0: return createActions();
		case 1: return createCookie();
		case 2: return createCookies();
		case 3: return createHeader();
		case 4: return createHeaders();
		case 5: return createMapping();
		case 6: return createPolicy();
		case 7: return createProxyRules();
		case 8: return createUser();
		case 9: return createUsers();
		case 10: return createMethod();
		case 11: return createMimeType();
		case 12: return createMimeTypes();
		default:
			throw new IllegalArgumentException("The class '" + eClass.getName() + "' is not a valid classifier");
		}
	}

	/**
	 * Each typed creator returns a new object that has no container yet; callers place it by
	 * adding it to an owner's containment list.
	 */
	public Actions createActions() {
		ActionsImpl actions = new ActionsImpl();
		return actions;
	}

	public Cookie createCookie() {
		CookieImpl cookie = new CookieImpl();
		return cookie;
	}

	public Cookies createCookies() {
		CookiesImpl cookies = new CookiesImpl();
		return cookies;
	}

	public Header createHeader() {
		HeaderImpl header = new HeaderImpl();
		return header;
	}

	public Headers createHeaders() {
		HeadersImpl headers = new HeadersImpl();
		return headers;
	}

	public Mapping createMapping() {
		MappingImpl mapping = new MappingImpl();
		return mapping;
	}

	public Policy createPolicy() {
		PolicyImpl policy = new PolicyImpl();
		return policy;
	}

	public ProxyRules createProxyRules() {
		ProxyRulesImpl proxyRules = new ProxyRulesImpl();
		return proxyRules;
	}

	public User createUser() {
		UserImpl user = new UserImpl();
		return user;
	}

	public Users createUsers() {
		UsersImpl users = new UsersImpl();
		return users;
	}

	public Method createMethod() {
		MethodImpl method = new MethodImpl();
		return method;
	}

	public MimeType createMimeType() {
		MimeTypeImpl mimeType = new MimeTypeImpl();
		return mimeType;
	}

	public MimeTypes createMimeTypes() {
		MimeTypesImpl mimeTypes = new MimeTypesImpl();
		return mimeTypes;
	}

	/**
	 * Casts whichever package this factory is attached to, so it is valid only once that package
	 * is a ModelPackage.
	 */
	public ModelPackage getModelPackage() {
		return (ModelPackage) getEPackage();
	}

	/**
	 * Static shortcut to the ModelPackage singleton that does not depend on which package this
	 * factory instance belongs to.
	 */
	@Deprecated
	public static ModelPackage getPackage() {
		return ModelPackage.eINSTANCE;
	}

}
