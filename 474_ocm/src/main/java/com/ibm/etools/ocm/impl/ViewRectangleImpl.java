/*
 * Defines a data type whose values are Rectangle objects, parsed from text of the form "x,y,w,h".
 * initInstance sets the type's UUID, ID, meta object and instance class, then returns this. The
 * OCM package is fetched from the registry lazily and cached per instance. The Rectangle class is
 * loaded once into a static field that all instances share.
 */
package com.ibm.etools.ocm.impl;

import com.ibm.etools.emf.ecore.EDataType;
import com.ibm.etools.emf.ecore.EcorePackage;
import com.ibm.etools.emf.ecore.impl.EDataTypeImpl;
import com.ibm.etools.emf.ref.InternalXMI11;
import com.ibm.etools.emf.ref.RefObject;
import com.ibm.etools.emf.ref.RefRegister;
import com.ibm.etools.ocm.OCMPackage;
import com.ibm.etools.ocm.ViewRectangle;
import com.ibm.etools.ocm.model.Rectangle;

import java.util.StringTokenizer;

public class ViewRectangleImpl
	extends EDataTypeImpl
	implements ViewRectangle, EDataType, InternalXMI11 {

	public static final String copyright = "(c) Copyright Sample Vendor 2002.";

	/**
	 * Stays null until the first ePackageOCM call fills it; later calls skip the registry lookup.
	 */
	private OCMPackage viewRectanglePackage = null;

	protected ViewRectangleImpl() {
		super();
	}
	public OCMPackage ePackageOCM() {
		if (viewRectanglePackage == null) {
			viewRectanglePackage = (OCMPackage) RefRegister.getPackage("OCM.xmi"); //$NON-NLS-1$
		}
		return viewRectanglePackage;
	}
	public RefObject initInstance() {
		refSetUUID("com.ibm.etools.ocm.ViewRectangle"); //$NON-NLS-1$
		refSetID("ViewRectangle"); //$NON-NLS-1$
		refSetMetaObject(((EcorePackage)RefRegister.getPackage("ecore.xmi")).getEMetaObject(7)); //$NON-NLS-1$
		// Loads the class only when the static field is still null; later instances reuse the
		// loaded Class.
		setInstanceClass(rectangleClass == null ? (rectangleClass = loadClass("com.ibm.etools.ocm.model.Rectangle")) : rectangleClass); //$NON-NLS-1$
		initInstanceDelegates();
		OCMPackage ocmp = (OCMPackage) RefRegister.getPackage("OCM.xmi"); //$NON-NLS-1$
		return this;
	}
	public String getXMI11Name() {
		return "ViewRectangle"; //$NON-NLS-1$
	}
	/**
	 * Creates a Rectangle given a string in the format: 27,13,32,20
	 */
	public Object createFromString(String s) {
		// Trace: "27,13,32,20" gives Rectangle(27,13,32,20) with x=27, y=13, w=32, h=20. Fewer
		// than four tokens, as in "27,13,32", return null at the first missing check. A
		// non-numeric token such as "27,13,a,20" returns null through NumberFormatException.
		// Tokens after the fourth are ignored, and empty tokens are skipped, so "1,,2,3,4" still
		// parses as Rectangle(1,2,3,4).
		StringTokenizer st = new StringTokenizer(s, ",");//$NON-NLS-1$
		int x, y, w, h;
		try {
			if (!st.hasMoreTokens())
				return null;
			x = Integer.parseInt(st.nextToken());
			if (!st.hasMoreTokens())
				return null;
			y = Integer.parseInt(st.nextToken());
			if (!st.hasMoreTokens())
				return null;
			w = Integer.parseInt(st.nextToken());
			if (!st.hasMoreTokens())
				return null;
			h = Integer.parseInt(st.nextToken());
		} catch (NumberFormatException exc) {
			return null;
		}
		return new Rectangle(x, y, w, h);
	}
	static Class rectangleClass;
	/**
	 * Converts the checked exception into NoClassDefFoundError, so the caller needs no throws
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
