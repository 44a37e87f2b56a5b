/*
 * Instantiation adapter for Java classes. Its only real work happens when it is attached:
 * setTarget gives the JavaClass an instance class, defaulting it to JavaObjectInstance. It creates
 * no instances or data types itself and does no string conversion. isInstance checks type
 * compatibility through assignability.
 */
package com.ibm.etools.java.instantiation.base;

import com.ibm.etools.emf.ecore.EClassifier;
import com.ibm.etools.emf.ecore.EMetaObject;
import com.ibm.etools.emf.notify.Notification;
import com.ibm.etools.emf.notify.Notifier;
import com.ibm.etools.emf.notify.impl.AdapterImpl;
import com.ibm.etools.emf.ref.RefObject;
import com.ibm.etools.java.JavaClass;
import com.ibm.etools.java.JavaDataType;
import com.ibm.etools.java.JavaHelpers;
import com.ibm.etools.java.instantiation.IInstantiationAdapter;

public class JavaObjectAdapter
	extends AdapterImpl
	implements IInstantiationAdapter {

	public static final String copyright = "(c) Copyright IBM Corporation 2002.";
	/**
	 * The JavaObjectInstance class, shared by all adapters. It is loaded on first need and then
	 * reused.
	 */
	static Class cachedInstanceClass;

	public void notifyChanged(Notification msg) {
	}

	public Notifier getTarget() {
		return null;
	}

	public boolean isAdapterForType(Object type) {
		return IInstantiationAdapter.ADAPTER_KEY.equals(type);
	}

	/**
	 * newTarget must be a JavaClass that is also an EMetaObject, otherwise the casts throw
	 * ClassCastException.
	 */
	public void setTarget(Notifier newTarget) {

		JavaClass jc = (JavaClass) newTarget;

		// An instance class that is already set is left alone; only an unset one gets the default.
		if (!((EMetaObject) jc).isSetInstanceClass()) {
			Class cls = cachedInstanceClass;
			if (cls == null){
				try {
					cls =
						Class.forName(
							"com.ibm.etools.java.instantiation.base.JavaObjectInstance");
				} catch (ClassNotFoundException cnf) {
					// The checked ClassNotFoundException becomes an unchecked NoClassDefFoundError
					// carrying the same message.
					throw new NoClassDefFoundError(cnf.getMessage());
				}
				cachedInstanceClass = cls;
			}
	    	((EMetaObject)jc).setInstanceClass(cls);
		}
	}

	public boolean adapterCreatesInstance() {
		return false;
	}

	public RefObject eCreateInstance(JavaClass beanclass) {
		return null;
	}

	public boolean adapterCreatesDataType() {
		return false;
	}

	public Object createFromString(String initString, JavaDataType type) {
		return null;
	}

	public boolean adapterConvertsToString() {
		return false;
	}

	public String convertToString(Object instance, JavaDataType type) {
		return null;
	}

	/**
	 * Unlike the data-type adapter, this accepts subtypes: it is true when the instance's Java
	 * type is assignable to the classifier, which must be a JavaHelpers.
	 */
	public boolean isInstance(Object obj, EClassifier classifier) {
		if (obj instanceof IJavaObjectInstance) {
			if (((JavaHelpers) classifier).isAssignableFrom(
				(EClassifier) ((IJavaObjectInstance) obj).getJavaType()))
				return true;
		}
		return false;
	}

}
