/*
 * Provides an IBeanProperty whose type and sub-properties come from a given Field's type, while
 * its name and read and write methods come from a PropertyDecorator. It differs from BeanProperty
 * in where the type comes from and in returning null for getPropertyDecorator. isDyna is always
 * false.
 */
package com.ibm.etools.struts.util;

import com.ibm.etools.ejb.codegen.EJBGenHelpers;

import java.util.List;

import org.eclipse.jdt.core.IMethod;
import org.eclipse.jem.internal.beaninfo.PropertyDecorator;
import org.eclipse.jem.java.Field;
import org.eclipse.jem.java.JavaClass;

public class IndexSpecialBeanProperty implements IBeanProperty {
	private PropertyDecorator pd;
	private Field field;
	
	public IndexSpecialBeanProperty(PropertyDecorator pd, Field field){
		this.pd = pd;
		this.field = field;
	}
	
	public String getName() {
		return pd.getName();
	}
	
	public List getProperties() {
		// The sub-properties come from the field's type and not from the decorator's property
		// type. A field type that is not a JavaClass makes the cast throw ClassCastException.
		return StrutsConfigUtil.getProperties((JavaClass)field.getEType());
	}
	
	public PropertyDecorator getPropertyDecorator() {
		// Returns null even though a decorator is held, so callers cannot rely on getting the
		// decorator back from this kind of property.
		return null;
	}	

	public IMethod getReadMethod() {
		return EJBGenHelpers.getMethod(pd.getReadMethod());
	}
	
	public String getType() {
		// The type name is read from the field, so it matches the class that getProperties looks
		// in.
		return field.getEType().getName();
	}
	
	public IMethod getWriteMethod() {
		return EJBGenHelpers.getMethod(pd.getWriteMethod());
	}
	
	public boolean hasReadMethod() {
		if (pd.getReadMethod() != null)
			return true;
		return false;
	}
	
	public boolean hasWriteMethod() {
		if (pd.getWriteMethod() != null)
			return true;
		return false;
	}
	
	public boolean isDyna(){
		return false;
	}

}
