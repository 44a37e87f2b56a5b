/*
 * Defines a data type whose values are Point objects, built from text of the form "x,y".
 * initInstance registers the type's UUID, ID, meta object and instance class, then returns this.
 * The OCM package is looked up from the registry on first use and kept in a field for later calls.
 * The Point class is loaded once into a static field and reused for every instance.
 */
package com.ibm.etools.ocm.impl;

import com.ibm.etools.emf.ecore.EDataType;
import com.ibm.etools.emf.ecore.EcorePackage;
import com.ibm.etools.emf.ecore.impl.EDataTypeImpl;
import com.ibm.etools.emf.ref.InternalXMI11;
import com.ibm.etools.emf.ref.RefObject;
import com.ibm.etools.emf.ref.RefRegister;
import com.ibm.etools.ocm.OCMPackage;
import com.ibm.etools.ocm.ViewPoint;
import com.ibm.etools.ocm.model.Point;

import java.util.StringTokenizer;

public class ViewPointImpl
	extends EDataTypeImpl
	implements ViewPoint, EDataType, InternalXMI11 {

	public static final String copyright = "(c) Copyright Sample Vendor 2002.";

	/**
	 * Stays null until the first ePackageOCM call, which fills it from the registry.
	 */
	private OCMPackage viewPointPackage = null;

	protected ViewPointImpl() {
		super();
	}
	public OCMPackage ePackageOCM() {
		if (viewPointPackage == null) {
			viewPointPackage = (OCMPackage) RefRegister.getPackage("OCM.xmi"); //$NON-NLS-1$
		}
		return viewPointPackage;
	}
	public RefObject initInstance() {
		refSetUUID("com.ibm.etools.ocm.ViewPoint"); //$NON-NLS-1$
		refSetID("ViewPoint"); //$NON-NLS-1$
		refSetMetaObject(((EcorePackage)RefRegister.getPackage("ecore.xmi")).getEMetaObject(7)); //$NON-NLS-1$
		// Loads the class only when the static field is still null, so every later instance reuses
		// the same Class object.
		setInstanceClass(pointClass == null ? (pointClass = loadClass("com.ibm.etools.ocm.model.Point")) : pointClass); //$NON-NLS-1$
		initInstanceDelegates();
		OCMPackage ocmp = (OCMPackage) RefRegister.getPackage("OCM.xmi"); //$NON-NLS-1$
		return this;
	}
	public String getXMI11Name() {
		return "ViewPoint"; //$NON-NLS-1$
	}
	/**
	 * Creates a Point given a string in the format: 27,13
	 */
	public Object createFromString(String s) {
		// Trace: "27,13" gives the tokens "27" and "13" and returns Point(27,13). "27" alone
		// returns null at the second check, and "27,a" returns null through the
		// NumberFormatException. Extra tokens are ignored, so "1,2,3" gives Point(1,2). Empty
		// tokens are skipped, so ",5" yields only "5" and returns null.
		StringTokenizer st = new StringTokenizer(s, ",");//$NON-NLS-1$
		int x, y;
		try {
			if (!st.hasMoreTokens())
				return null;
			x = Integer.parseInt(st.nextToken());
			if (!st.hasMoreTokens())
				return null;
			y = Integer.parseInt(st.nextToken());
		} catch (NumberFormatException exc) {
			return null;
		}
		return new Point(x, y);
	}
	static Class pointClass;
	/**
	 * Turns the checked ClassNotFoundException into an Error, so initInstance needs no throws
	 * clause.
	 */
	static Class loadClass(String className) {
		try {
			return Class.forName(className);
		} catch (ClassNotFoundException ex) {
			throw new NoClassDefFoundError(ex.getMessage());
		}
	}
}
