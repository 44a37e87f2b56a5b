/*
 * Model object that stands for one instance of a Java class, with its own metaobject serving as
 * its Java type. Each property (implicit, initialization string, instantiate-using class name,
 * serialize data) is kept under a feature looked up from JavaInstantiation for this object. Each
 * has isSet, get and set methods built on refIsSet, refValue and refSetValue. Unset getters fall
 * back to false, a generated constructor call, or null.
 */
package com.ibm.etools.java.instantiation.base;

import com.ibm.etools.emf.ref.NotImplementedException;
import com.ibm.etools.emf.ref.impl.RefObjectImpl;
import com.ibm.etools.java.JavaHelpers;

public class JavaObjectInstance extends RefObjectImpl implements IJavaObjectInstance {

	public static final String copyright = "(c) Copyright IBM Corporation 2002.";

	public JavaObjectInstance() {
		super();
	}

	/**
	 * The Java type is this object's own metaobject, cast to JavaHelpers.
	 */
	public JavaHelpers getJavaType() {
		return (JavaHelpers) refMetaObject();
	}

	/**
	 * An unset value reads as false; once set, the stored value is cast to Boolean.
	 */
	public boolean isImplicit() {
		if (isSetImplicit())
			return ((Boolean) refValue(JavaInstantiation.getImplicitFeature(this))).booleanValue();
		return false;
	}

	public boolean isSetImplicit() {
		return refIsSet(JavaInstantiation.getImplicitFeature(this));

	}

	public void setImplicit(boolean implicit) {
		refSetValue(JavaInstantiation.getImplicitFeature(this), implicit ? Boolean.TRUE : Boolean.FALSE);

	}

	/**
	 * With no stored string, a no-argument constructor call is built from the type's qualified
	 * name; for example, type a.b.Widget gives "new a.b.Widget()".
	 */
	public String getInitializationString() {

		if (isSetInitializationString())
			return (String) refValue(JavaInstantiation.getInitializationStringFeature(this));
		else {
			JavaHelpers jc = getJavaType();
			String qn = jc.getQualifiedName();
			return new StringBuffer().append("new ").append(qn).append("()").toString();
		}
	}

	public boolean isSetInitializationString() {
		return refIsSet(JavaInstantiation.getInitializationStringFeature(this));
	}

	public void setInitializationString(String initString) {
		refSetValue(JavaInstantiation.getInitializationStringFeature(this), initString);
	}

	public String getInstantiateUsing() {
		if (isSetInstantiateUsing())
			return (String) refValue(JavaInstantiation.getInstantiateUsingFeature(this));
		else
			return null;

	}

	public boolean isSetInstantiateUsing() {
		return refIsSet(JavaInstantiation.getInstantiateUsingFeature(this));
	}

	public void setInstantiateUsing(String aClassname) {
		refSetValue(JavaInstantiation.getInstantiateUsingFeature(this), aClassname);

	}

	public String getSerializeData() {
		if (isSetSerializeData())
			return (String) refValue(JavaInstantiation.getSerializeDataFeature(this));
		else
			return null;
	}

	public boolean isSetSerializeData() {
		return refIsSet(JavaInstantiation.getSerializeDataFeature(this));
	}

	public void setSerializeData(String serializableData) {
		refSetValue(JavaInstantiation.getSerializeDataFeature(this), serializableData);

	}

	public boolean isPrimitive() {
		return false;
	}

	/**
	 * Appends the initialization string to the base text after a colon. If reading it throws
	 * NotImplementedException, only the base text is returned.
	 */
	public String toString() {

		try {
			String initString = getInitializationString();
			if (initString != null)
				return new StringBuffer().append(super.toString()).append(":").append(initString).toString();
			else
				return super.toString();
		} catch (NotImplementedException e) {
			// fall back to the plain representation
		}
		return super.toString();
	}
}
