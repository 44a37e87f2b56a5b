package com.ibm.etools.portal.model.wps.util;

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
import com.ibm.etools.portal.model.wps.PortletapplicationPackage;
import com.ibm.etools.portal.model.wps.Supports;
import com.ibm.etools.portal.model.wps.View;

import org.eclipse.emf.common.notify.Adapter;
import org.eclipse.emf.common.notify.Notifier;
import org.eclipse.emf.common.notify.impl.AdapterFactoryImpl;
import org.eclipse.emf.ecore.EObject;

/**
 * <!-- begin-user-doc --> The <b>Adapter Factory</b> for the model. It provides
 * an adapter <code>createXXX</code> method for each class of the model. <!--
 * end-user-doc -->
 * 
 * @see com.ibm.etools.portal.model.wps.PortletapplicationPackage
 * @generated
 */
public class PortletapplicationAdapterFactory extends AdapterFactoryImpl {
	/**
	 * The cached model package.
	 * 
	 * @generated
	 */
	protected static PortletapplicationPackage modelPackage;

	/**
	 * Creates an instance of the adapter factory.
	 * 
	 * @generated
	 */
	public PortletapplicationAdapterFactory() {
		if (modelPackage == null) {
			modelPackage = PortletapplicationPackage.eINSTANCE;
		}
	}

	/**
	 * Returns whether this factory is applicable for the type of the object.
	 * <!-- begin-user-doc --> This implementation returns <code>true</code>
	 * if the object is either the model's package or is an instance object of the model. <!--
	 * end-user-doc -->
	 * 
	 * @return whether this factory is applicable for the type of the object.
	 * @generated
	 */
	public boolean isFactoryForType(Object object) {
		if (object == modelPackage) {
			return true;
		}
		if (object instanceof EObject) {
			if (((EObject) object).eClass().getEPackage() == modelPackage) {
				return true;
			} else {
				return false;
			}
		}
		return false;
	}

	/**
	 * The switch the delegates to the <code>createXXX</code> methods.
	 * 
	 * @generated
	 */
	protected PortletapplicationSwitch modelSwitch = new PortletapplicationSwitch() {
		public Object caseAllows(Allows object) {
			return createAllowsAdapter();
		}

		public Object caseCache(Cache object) {
			return createCacheAdapter();
		}

		public Object caseConcretePortlet(ConcretePortlet object) {
			return createConcretePortletAdapter();
		}

		public Object caseConcretePortletApp(ConcretePortletApp object) {
			return createConcretePortletAppAdapter();
		}

		public Object caseConfigParam(ConfigParam object) {
			return createConfigParamAdapter();
		}

		public Object caseConfigure(Configure object) {
			return createConfigureAdapter();
		}

		public Object caseContextParam(ContextParam object) {
			return createContextParamAdapter();
		}

		public Object caseEdit(Edit object) {
			return createEditAdapter();
		}

		public Object caseHelp(Help object) {
			return createHelpAdapter();
		}

		public Object caseLanguage(Language object) {
			return createLanguageAdapter();
		}

		public Object caseMarkup(Markup object) {
			return createMarkupAdapter();
		}

		public Object casePortlet(Portlet object) {
			return createPortletAdapter();
		}

		public Object casePortletApp(PortletApp object) {
			return createPortletAppAdapter();
		}

		public Object casePortletAppDef(PortletAppDef object) {
			return createPortletAppDefAdapter();
		}

		public Object caseSupports(Supports object) {
			return createSupportsAdapter();
		}

		public Object caseView(View object) {
			return createViewAdapter();
		}

		public Object defaultCase(EObject object) {
			return createEObjectAdapter();
		}
	};

	/**
	 * Creates an adapter for the <code>target</code>. <!-- begin-user-doc
	 * --> This default implementation returns null. <!-- end-user-doc -->
	 * 
	 * @param target
	 *            the object to adapt.
	 * @return the adapter for the <code>target</code>.
	 * @generated
	 */
	public Adapter createAdapter(Notifier target) {
		return (Adapter) modelSwitch.doSwitch((EObject) target);
	}

	/**
	 * Creates a new adapter for an object of class '
	 * {@link com.ibm.etools.portal.model.wps.Allows <em>Allows</em>}'. <!--
	 * begin-user-doc --> This default implementation returns null so that we
	 * can easily ignore cases; it's useful to ignore a case when inheritance
	 * will catch all the cases anyway. <!-- end-user-doc -->
	 * 
	 * @return the new adapter.
	 * @see com.ibm.etools.portal.model.wps.Allows
	 * @generated
	 */
	public Adapter createAllowsAdapter() {
		return null;
	}

	/**
	 * Creates a new adapter for an object of class '
	 * {@link com.ibm.etools.portal.model.wps.Cache <em>Cache</em>}'. <!--
	 * begin-user-doc --> This default implementation returns null so that we
	 * can easily ignore cases; it's useful to ignore a case when inheritance
	 * will catch all the cases anyway. <!-- end-user-doc -->
	 * 
	 * @return the new adapter.
	 * @see com.ibm.etools.portal.model.wps.Cache
	 * @generated
	 */
	public Adapter createCacheAdapter() {
		return null;
	}

	/**
	 * Creates a new adapter for an object of class '
	 * {@link com.ibm.etools.portal.model.wps.ConcretePortlet <em>Concrete Portlet</em>}'.
	 * <!-- begin-user-doc --> This default implementation returns null so
	 * that we can easily ignore cases; it's useful to ignore a case when
	 * inheritance will catch all the cases anyway. <!-- end-user-doc -->
	 * 
	 * @return the new adapter.
	 * @see com.ibm.etools.portal.model.wps.ConcretePortlet
	 * @generated
	 */
	public Adapter createConcretePortletAdapter() {
		return null;
	}

	/**
	 * Creates a new adapter for an object of class '
	 * {@link com.ibm.etools.portal.model.wps.ConcretePortletApp
	 * <em>Concrete Portlet App</em>}'. <!-- begin-user-doc --> This default
	 * implementation returns null so that we can easily ignore cases; it's
	 * useful to ignore a case when inheritance will catch all the cases anyway.
	 * <!-- end-user-doc -->
	 * 
	 * @return the new adapter.
	 * @see com.ibm.etools.portal.model.wps.ConcretePortletApp
	 * @generated
	 */
	public Adapter createConcretePortletAppAdapter() {
		return null;
	}

	/**
	 * Creates a new adapter for an object of class '
	 * {@link com.ibm.etools.portal.model.wps.ConfigParam <em>Config Param</em>}'.
	 * <!-- begin-user-doc --> This default implementation returns null so
	 * that we can easily ignore cases; it's useful to ignore a case when
	 * inheritance will catch all the cases anyway. <!-- end-user-doc -->
	 * 
	 * @return the new adapter.
	 * @see com.ibm.etools.portal.model.wps.ConfigParam
	 * @generated
	 */
	public Adapter createConfigParamAdapter() {
		return null;
	}

	/**
	 * Creates a new adapter for an object of class '
	 * {@link com.ibm.etools.portal.model.wps.Configure <em>Configure</em>}'.
	 * <!-- begin-user-doc --> This default implementation returns null so
	 * that we can easily ignore cases; it's useful to ignore a case when
	 * inheritance will catch all the cases anyway. <!-- end-user-doc -->
	 * 
	 * @return the new adapter.
	 * @see com.ibm.etools.portal.model.wps.Configure
	 * @generated
	 */
	public Adapter createConfigureAdapter() {
		return null;
	}

	/**
	 * Creates a new adapter for an object of class '
	 * {@link com.ibm.etools.portal.model.wps.ContextParam <em>Context Param</em>}'.
	 * <!-- begin-user-doc --> This default implementation returns null so
	 * that we can easily ignore cases; it's useful to ignore a case when
	 * inheritance will catch all the cases anyway. <!-- end-user-doc -->
	 * 
	 * @return the new adapter.
	 * @see com.ibm.etools.portal.model.wps.ContextParam
	 * @generated
	 */
	public Adapter createContextParamAdapter() {
		return null;
	}

	/**
	 * Creates a new adapter for an object of class '
	 * {@link com.ibm.etools.portal.model.wps.Edit <em>Edit</em>}'. <!--
	 * begin-user-doc --> This default implementation returns null so that we
	 * can easily ignore cases; it's useful to ignore a case when inheritance
	 * will catch all the cases anyway. <!-- end-user-doc -->
	 * 
	 * @return the new adapter.
	 * @see com.ibm.etools.portal.model.wps.Edit
	 * @generated
	 */
	public Adapter createEditAdapter() {
		return null;
	}

	/**
	 * Creates a new adapter for an object of class '
	 * {@link com.ibm.etools.portal.model.wps.Help <em>Help</em>}'. <!--
	 * begin-user-doc --> This default implementation returns null so that we
	 * can easily ignore cases; it's useful to ignore a case when inheritance
	 * will catch all the cases anyway. <!-- end-user-doc -->
	 * 
	 * @return the new adapter.
	 * @see com.ibm.etools.portal.model.wps.Help
	 * @generated
	 */
	public Adapter createHelpAdapter() {
		return null;
	}

	/**
	 * Creates a new adapter for an object of class '
	 * {@link com.ibm.etools.portal.model.wps.Language <em>Language</em>}'.
	 * <!-- begin-user-doc --> This default implementation returns null so
	 * that we can easily ignore cases; it's useful to ignore a case when
	 * inheritance will catch all the cases anyway. <!-- end-user-doc -->
	 * 
	 * @return the new adapter.
	 * @see com.ibm.etools.portal.model.wps.Language
	 * @generated
	 */
	public Adapter createLanguageAdapter() {
		return null;
	}

	/**
	 * Creates a new adapter for an object of class '
	 * {@link com.ibm.etools.portal.model.wps.Markup <em>Markup</em>}'. <!--
	 * begin-user-doc --> This default implementation returns null so that we
	 * can easily ignore cases; it's useful to ignore a case when inheritance
	 * will catch all the cases anyway. <!-- end-user-doc -->
	 * 
	 * @return the new adapter.
	 * @see com.ibm.etools.portal.model.wps.Markup
	 * @generated
	 */
	public Adapter createMarkupAdapter() {
		return null;
	}

	/**
	 * Creates a new adapter for an object of class '
	 * {@link com.ibm.etools.portal.model.wps.Portlet <em>Portlet</em>}'. <!--
	 * begin-user-doc --> This default implementation returns null so that we
	 * can easily ignore cases; it's useful to ignore a case when inheritance
	 * will catch all the cases anyway. <!-- end-user-doc -->
	 * 
	 * @return the new adapter.
	 * @see com.ibm.etools.portal.model.wps.Portlet
	 * @generated
	 */
	public Adapter createPortletAdapter() {
		return null;
	}

	/**
	 * Creates a new adapter for an object of class '
	 * {@link com.ibm.etools.portal.model.wps.PortletApp
	 * <em>Portlet App</em>}'. <!-- begin-user-doc --> This default
	 * implementation returns null so that we can easily ignore cases; it's
	 * useful to ignore a case when inheritance will catch all the cases anyway.
	 * <!-- end-user-doc -->
	 * 
	 * @return the new adapter.
	 * @see com.ibm.etools.portal.model.wps.PortletApp
	 * @generated
	 */
	public Adapter createPortletAppAdapter() {
		return null;
	}

	/**
	 * Creates a new adapter for an object of class '
	 * {@link com.ibm.etools.portal.model.wps.PortletAppDef
	 * <em>Portlet App Def</em>}'. <!-- begin-user-doc --> This default
	 * implementation returns null so that we can easily ignore cases; it's
	 * useful to ignore a case when inheritance will catch all the cases anyway.
	 * <!-- end-user-doc -->
	 * 
	 * @return the new adapter.
	 * @see com.ibm.etools.portal.model.wps.PortletAppDef
	 * @generated
	 */
	public Adapter createPortletAppDefAdapter() {
		return null;
	}

	/**
	 * Creates a new adapter for an object of class '
	 * {@link com.ibm.etools.portal.model.wps.Supports <em>Supports</em>}'.
	 * <!-- begin-user-doc --> This default implementation returns null so
	 * that we can easily ignore cases; it's useful to ignore a case when
	 * inheritance will catch all the cases anyway. <!-- end-user-doc -->
	 * 
	 * @return the new adapter.
	 * @see com.ibm.etools.portal.model.wps.Supports
	 * @generated
	 */
	public Adapter createSupportsAdapter() {
		return null;
	}

	/**
	 * Creates a new adapter for an object of class '
	 * {@link com.ibm.etools.portal.model.wps.View <em>View</em>}'. <!--
	 * begin-user-doc --> This default implementation returns null so that we
	 * can easily ignore cases; it's useful to ignore a case when inheritance
	 * will catch all the cases anyway. <!-- end-user-doc -->
	 * 
	 * @return the new adapter.
	 * @see com.ibm.etools.portal.model.wps.View
	 * @generated
	 */
	public Adapter createViewAdapter() {
		return null;
	}

	/**
	 * Creates a new adapter for the default case. <!-- begin-user-doc --> This
	 * default implementation returns null. <!-- end-user-doc -->
	 * 
	 * @return the new adapter.
	 * @generated
	 */
	public Adapter createEObjectAdapter() {
		return null;
	}

}
