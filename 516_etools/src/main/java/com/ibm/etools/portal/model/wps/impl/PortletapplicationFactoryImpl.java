package com.ibm.etools.portal.model.wps.impl;

import com.ibm.etools.portal.model.wps.Allows;
import com.ibm.etools.portal.model.wps.Cache;
import com.ibm.etools.portal.model.wps.ConcretePortlet;
import com.ibm.etools.portal.model.wps.ConcretePortletApp;
import com.ibm.etools.portal.model.wps.ConfigParam;
import com.ibm.etools.portal.model.wps.Configure;
import com.ibm.etools.portal.model.wps.ContextParam;
import com.ibm.etools.portal.model.wps.Edit;
import com.ibm.etools.portal.model.wps.Help;
import com.ibm.etools.portal.model.wps.Language;
import com.ibm.etools.portal.model.wps.Markup;
import com.ibm.etools.portal.model.wps.Portlet;
import com.ibm.etools.portal.model.wps.PortletApp;
import com.ibm.etools.portal.model.wps.PortletAppDef;
import com.ibm.etools.portal.model.wps.PortletapplicationFactory;
import com.ibm.etools.portal.model.wps.PortletapplicationPackage;
import com.ibm.etools.portal.model.wps.Supports;
import com.ibm.etools.portal.model.wps.View;

import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.impl.EFactoryImpl;

/**
 * <!-- begin-user-doc --> An implementation of the model <b>Factory</b>. <!--
 * end-user-doc -->
 * @generated
 */
public class PortletapplicationFactoryImpl extends EFactoryImpl implements PortletapplicationFactory {
	public EObject create(EClass eClass) {
		switch (eClass.getClassifierID()) {
			case 0 :
				return createAllows();
			case 1 :
				return createCache();
			case 2 :
				return createConcretePortlet();
			case 3 :
				return createConcretePortletApp();
			case 4 :
				return createConfigParam();
			case 5 :
				return createConfigure();
			case 6 :
				return createContextParam();
			case 7 :
				return createEdit();
			case 8 :
				return createHelp();
			case 9 :
				return createLanguage();
			case 10 :
				return createMarkup();
			case 11 :
				return createPortlet();
			case 12 :
				return createPortletApp();
			case 13 :
				return createPortletAppDef();
			case 14 :
				return createSupports();
			case 15 :
				return createView();
		}
		throw new IllegalArgumentException("The class '" + eClass.getName() + "' is not a valid classifier");
	}

	public Allows createAllows() {
		AllowsImpl allows = new AllowsImpl();
		return allows;
	}

	public Cache createCache() {
		CacheImpl cache = new CacheImpl();
		return cache;
	}

	public ConcretePortlet createConcretePortlet() {
		ConcretePortletImpl concretePortlet = new ConcretePortletImpl();
		return concretePortlet;
	}

	public ConcretePortletApp createConcretePortletApp() {
		ConcretePortletAppImpl concretePortletApp = new ConcretePortletAppImpl();
		return concretePortletApp;
	}

	public ConfigParam createConfigParam() {
		ConfigParamImpl configParam = new ConfigParamImpl();
		return configParam;
	}

	public Configure createConfigure() {
		ConfigureImpl configure = new ConfigureImpl();
		return configure;
	}

	public ContextParam createContextParam() {
		ContextParamImpl contextParam = new ContextParamImpl();
		return contextParam;
	}

	public Edit createEdit() {
		EditImpl edit = new EditImpl();
		return edit;
	}

	public Help createHelp() {
		HelpImpl help = new HelpImpl();
		return help;
	}

	public Language createLanguage() {
		LanguageImpl language = new LanguageImpl();
		return language;
	}

	public Markup createMarkup() {
		MarkupImpl markup = new MarkupImpl();
		return markup;
	}

	public Portlet createPortlet() {
		PortletImpl portlet = new PortletImpl();
		return portlet;
	}

	public PortletApp createPortletApp() {
		PortletAppImpl portletApp = new PortletAppImpl();
		return portletApp;
	}

	public PortletAppDef createPortletAppDef() {
		PortletAppDefImpl portletAppDef = new PortletAppDefImpl();
		return portletAppDef;
	}

	public Supports createSupports() {
		SupportsImpl supports = new SupportsImpl();
		return supports;
	}

	public View createView() {
		ViewImpl view = new ViewImpl();
		return view;
	}

	public PortletapplicationPackage getPortletapplicationPackage() {
		return (PortletapplicationPackage) getEPackage();
	}

	public static PortletapplicationPackage getPackage() {
		return PortletapplicationPackage.eINSTANCE;
	}

} //PortletapplicationFactoryImpl
