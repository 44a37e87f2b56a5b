package com.ibm.etools.weblogic.ejb.weblogicRdbms11Persistence600.util;

import com.ibm.etools.weblogic.ejb.weblogicRdbms11Persistence600.DocumentRoot;
import com.ibm.etools.weblogic.ejb.weblogicRdbms11Persistence600.FieldMapType;
import com.ibm.etools.weblogic.ejb.weblogicRdbms11Persistence600.FinderType;
import com.ibm.etools.weblogic.ejb.weblogicRdbms11Persistence600.WeblogicRdbms11Persistence600Package;
import com.ibm.etools.weblogic.ejb.weblogicRdbms11Persistence600.WeblogicRdbmsBeanType;
import com.ibm.etools.weblogic.ejb.weblogicRdbms11Persistence600.WeblogicRdbmsJarType;

import org.eclipse.emf.common.notify.Adapter;
import org.eclipse.emf.common.notify.Notifier;
import org.eclipse.emf.common.notify.impl.AdapterFactoryImpl;
import org.eclipse.emf.ecore.EObject;

/**
 * The <b>Adapter Factory</b> for the model.
 * It provides an adapter <code>createXXX</code> method for each class of the model.
 * @see com.ibm.etools.weblogic.ejb.weblogicRdbms11Persistence600.WeblogicRdbms11Persistence600Package
 */
public class WeblogicRdbms11Persistence600AdapterFactory extends AdapterFactoryImpl
{
	/**
	 * The cached model package.
	 */
	protected static WeblogicRdbms11Persistence600Package modelPackage;

	/**
	 * Creates an instance of the adapter factory.
	 */
	public WeblogicRdbms11Persistence600AdapterFactory()
	{
		// The package singleton is cached once, statically, for all instances. isFactoryForType
		// compares against it by identity.
		if (modelPackage == null)
		{
			modelPackage = WeblogicRdbms11Persistence600Package.eINSTANCE;
		}
	}

	/**
	 * Returns whether this factory is applicable for the type of the object.
	 * This implementation returns <code>true</code> if the object is either the model's package or is an instance object of the model.
	 * @return whether this factory is applicable for the type of the object.
	 */
	public boolean isFactoryForType(Object object)
	{
		// Accepts the package itself, or any EObject whose class belongs to exactly this package.
		// Anything else, null included, returns false.
		if (object == modelPackage)
		{
			return true;
		}
		if (object instanceof EObject)
		{
			return ((EObject)object).eClass().getEPackage() == modelPackage;
		}
		return false;
	}

	/**
	 * The switch that delegates to the <code>createXXX</code> methods.
	 */
	protected WeblogicRdbms11Persistence600Switch modelSwitch =
		new WeblogicRdbms11Persistence600Switch()
		{
			// Each case returns its createXXX result. Because those return null by default, the
			// switch moves on to defaultCase and createEObjectAdapter.
			public Object caseDocumentRoot(DocumentRoot object)
			{
				return createDocumentRootAdapter();
			}
			public Object caseFieldMapType(FieldMapType object)
			{
				return createFieldMapTypeAdapter();
			}
			public Object caseFinderType(FinderType object)
			{
				return createFinderTypeAdapter();
			}
			public Object caseWeblogicRdbmsBeanType(WeblogicRdbmsBeanType object)
			{
				return createWeblogicRdbmsBeanTypeAdapter();
			}
			public Object caseWeblogicRdbmsJarType(WeblogicRdbmsJarType object)
			{
				return createWeblogicRdbmsJarTypeAdapter();
			}
			public Object defaultCase(EObject object)
			{
				return createEObjectAdapter();
			}
		};

	/**
	 * Creates an adapter for the <code>target</code>.
	 * @param target the object to adapt.
	 * @return the adapter for the <code>target</code>.
	 */
	public Adapter createAdapter(Notifier target)
	{
		// target must be an EObject, or the cast throws ClassCastException. A null result means no
		// adapter unless a subclass overrides the matching createXXX method.
		return (Adapter)modelSwitch.doSwitch((EObject)target);
	}


	/**
	 * Creates a new adapter for an object of class '{@link com.ibm.etools.weblogic.ejb.weblogicRdbms11Persistence600.DocumentRoot <em>Document Root</em>}'.
	 * This default implementation returns null so that we can easily ignore cases;
	 * it's useful to ignore a case when inheritance will catch all the cases anyway.
	 * @return the new adapter.
	 * @see com.ibm.etools.weblogic.ejb.weblogicRdbms11Persistence600.DocumentRoot
	 */
	public Adapter createDocumentRootAdapter()
	{
		// Returning null lets the switch move on to defaultCase. Override this to supply an
		// adapter for this class; the same holds for the methods below.
		return null;
	}

	/**
	 * Creates a new adapter for an object of class '{@link com.ibm.etools.weblogic.ejb.weblogicRdbms11Persistence600.FieldMapType <em>Field Map Type</em>}'.
	 * This default implementation returns null so that we can easily ignore cases;
	 * it's useful to ignore a case when inheritance will catch all the cases anyway.
	 * @return the new adapter.
	 * @see com.ibm.etools.weblogic.ejb.weblogicRdbms11Persistence600.FieldMapType
	 */
	public Adapter createFieldMapTypeAdapter()
	{
		return null;
	}

	/**
	 * Creates a new adapter for an object of class '{@link com.ibm.etools.weblogic.ejb.weblogicRdbms11Persistence600.FinderType <em>Finder Type</em>}'.
	 * This default implementation returns null so that we can easily ignore cases;
	 * it's useful to ignore a case when inheritance will catch all the cases anyway.
	 * @return the new adapter.
	 * @see com.ibm.etools.weblogic.ejb.weblogicRdbms11Persistence600.FinderType
	 */
	public Adapter createFinderTypeAdapter()
	{
		return null;
	}

	/**
	 * Creates a new adapter for an object of class '{@link com.ibm.etools.weblogic.ejb.weblogicRdbms11Persistence600.WeblogicRdbmsBeanType <em>Weblogic Rdbms Bean Type</em>}'.
	 * This default implementation returns null so that we can easily ignore cases;
	 * it's useful to ignore a case when inheritance will catch all the cases anyway.
	 * @return the new adapter.
	 * @see com.ibm.etools.weblogic.ejb.weblogicRdbms11Persistence600.WeblogicRdbmsBeanType
	 */
	public Adapter createWeblogicRdbmsBeanTypeAdapter()
	{
		return null;
	}

	/**
	 * Creates a new adapter for an object of class '{@link com.ibm.etools.weblogic.ejb.weblogicRdbms11Persistence600.WeblogicRdbmsJarType <em>Weblogic Rdbms Jar Type</em>}'.
	 * This default implementation returns null so that we can easily ignore cases;
	 * it's useful to ignore a case when inheritance will catch all the cases anyway.
	 * @return the new adapter.
	 * @see com.ibm.etools.weblogic.ejb.weblogicRdbms11Persistence600.WeblogicRdbmsJarType
	 */
	public Adapter createWeblogicRdbmsJarTypeAdapter()
	{
		return null;
	}

	/**
	 * Creates a new adapter for the default case.
	 * This default implementation returns null.
	 * @return the new adapter.
	 */
	public Adapter createEObjectAdapter()
	{
		// Last resort for model objects whose specific method returned null, and for objects of
		// other packages.
		return null;
	}

}
