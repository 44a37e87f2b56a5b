/*
 * Gives static access to the EMF singletons of three generated models: message model, message
 * validation and type descriptor. Each package getter returns that package's eINSTANCE field, and
 * each factory getter asks that same instance for its factory, so the factory always belongs to
 * the package the matching getter returns. Every call is bracketed by trace entry and exit records
 * on the shared component tc.
 */
package com.ibm.etools.msg.msgmodel.utils;

import com.ibm.etools.msg.coremodel.helpers.EMFUtilBase;
import com.ibm.etools.msg.msgmodel.MSGModelFactory;
import com.ibm.etools.msg.msgmodel.MSGModelPackage;
import com.ibm.etools.msg.msgvalidation.MSGValidationFactory;
import com.ibm.etools.msg.msgvalidation.MSGValidationPackage;
import com.ibm.etools.msg.trace.MsgModelTraceComponent;
import com.ibm.etools.msg.trace.MsgModelTraceComponentFactory;
import com.ibm.etools.typedescriptor.TypeDescriptorFactory;
import com.ibm.etools.typedescriptor.TypeDescriptorPackage;

/**
 *         Provides an easy way to access the model factories and packages.
 * 
 */

public class EMFUtil extends EMFUtilBase {
	public static final String copyright = "Licensed Material - Property of Example Corp. 5724-E11, 5724-E26 (c)Copyright Example Corp. 2002, 2006 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";

	/**
	 * Registered once when the class loads, under the "WBIMessageModel" group that
	 * IMSGModelConstants.MSG_MODEL_TRACE_GROUP also names.
	 */
	private static final MsgModelTraceComponent tc = MsgModelTraceComponentFactory.register(EMFUtil.class, "WBIMessageModel");

	/**
	 * Constructor
	 */
	public EMFUtil() {

		// The constructor does nothing but trace; all getters are static and need no instance.
		tc.entry("EMFUtil");

		tc.exit("EMFUtil");

	}

	/**
	 * @return the MSG model factory
	 */
	public static MSGModelFactory getMSGModelFactory() {
		// An empty argument array records an entry with no parameters.
		tc.entry("getMSGModelFactory", new Object[0]);

		MSGModelFactory fac = MSGModelPackage.eINSTANCE.getMSGModelFactory();

		tc.exit("getMSGModelFactory", fac);
		return fac;
	}

	public static MSGModelPackage getMSGModelPackage() {
		tc.entry("getMSGModelPackage", new Object[0]);
		MSGModelPackage pkg = MSGModelPackage.eINSTANCE;

		tc.exit("getMSGModelPackage", pkg);
		return pkg;
	}

	/**
	 * @return the MSG validation factory
	 */
	public static MSGValidationFactory getMSGValidationFactory() {
		tc.entry("getMSGValidationFactory", new Object[0]);

		// Same pattern: the factory comes from the package singleton rather than a separately held
		// field.
		MSGValidationFactory fac = MSGValidationPackage.eINSTANCE.getMSGValidationFactory();

		tc.exit("getMSGValidationFactory", fac);
		return fac;
	}

	public static MSGValidationPackage getMSGValidationPackage() {
		tc.entry("getMSGValidationPackage", new Object[0]);

		MSGValidationPackage pkg = MSGValidationPackage.eINSTANCE;

		tc.exit("getMSGValidationPackage", pkg);
		return pkg;
	}

	public static TypeDescriptorFactory getTypeDescriptorFactory() {
		tc.entry("getTypeDescriptorFactory", new Object[0]);

		TypeDescriptorFactory fac = TypeDescriptorPackage.eINSTANCE.getTypeDescriptorFactory();

		tc.exit("getTypeDescriptorFactory", fac);
		return fac;

	}

	public static TypeDescriptorPackage getTypeDescriptorPackage() {
		tc.entry("getTypeDescriptorPackage", new Object[0]);

		TypeDescriptorPackage pkg = TypeDescriptorPackage.eINSTANCE;

		tc.exit("getTypeDescriptorPackage", pkg);
		return pkg;
	}
}
