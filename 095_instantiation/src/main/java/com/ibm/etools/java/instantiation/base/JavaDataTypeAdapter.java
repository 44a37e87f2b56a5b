/*
 * Instantiation adapter for Java data types. It reports that it creates data-type values, and
 * builds each one by wrapping the initialization string and its type in a new
 * JavaDataTypeInstance. It creates no RefObject instances and does no conversion back to strings.
 * It stores no target, so one instance can be shared by many notifiers.
 */
package com.ibm.etools.java.instantiation.base;

import com.ibm.etools.emf.ecore.EClassifier;
import com.ibm.etools.emf.notify.Notification;
import com.ibm.etools.emf.notify.Notifier;
import com.ibm.etools.emf.notify.impl.AdapterImpl;
import com.ibm.etools.emf.ref.RefObject;
import com.ibm.etools.java.JavaClass;
import com.ibm.etools.java.JavaDataType;
import com.ibm.etools.java.instantiation.IInstantiationAdapter;

public class JavaDataTypeAdapter
	extends AdapterImpl
	implements IInstantiationAdapter {

	public static final String copyright = "(c) Copyright IBM Corporation 2002.";

	public void notifyChanged(Notification msg) {
	}

	/**
	 * Always null, because setTarget below discards the notifier it is given.
	 */
	public Notifier getTarget() {
		return null;
	}

	public boolean isAdapterForType(Object type) {
		return IInstantiationAdapter.ADAPTER_KEY.equals(type);
	}

	public void setTarget(Notifier newTarget) {
	}

	public boolean adapterCreatesInstance() {
		return false;
	}

	public RefObject eCreateInstance(JavaClass beanclass) {
		return null;
	}

	public boolean adapterCreatesDataType() {
		return true;
	}

	public Object createFromString(String initString, JavaDataType type) {
		return new JavaDataTypeInstance(initString, type);
	}

	public boolean adapterConvertsToString() {
		return false;
	}

	public String convertToString(Object instance, JavaDataType type) {
		return null;
	}

	/**
	 * This matches by identity: it is true only when obj is an IJavaDataTypeInstance whose Java
	 * type is the very classifier passed in.
	 */
	public boolean isInstance(Object obj, EClassifier classifier) {
		if (obj instanceof IJavaDataTypeInstance) {
			if (((IJavaDataTypeInstance) obj).getJavaType() == classifier)
				return true;
		}
		return false;
	}
}
