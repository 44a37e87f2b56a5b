/*
 * Adapts a bean-info PropertyDecorator to IBeanProperty. The name, the type, the sub-properties
 * and the read and write methods all come from the decorator. Methods are turned into IMethod
 * through EJBGenHelpers, and isDyna is always false.
 */
package com.ibm.etools.struts.util;

import com.ibm.etools.ejb.codegen.EJBGenHelpers;

import java.util.List;

import org.eclipse.jdt.core.IMethod;
import org.eclipse.jem.internal.beaninfo.PropertyDecorator;
import org.eclipse.jem.java.JavaClass;

public class BeanProperty implements IBeanProperty {
	private PropertyDecorator pd;
	
	public BeanProperty(PropertyDecorator pd){
		this.pd = pd;
	}
	
	public String getName() {
		return pd.getName();
	}
	
	public List getProperties() {
		// The cast needs the property type to be a JavaClass. Any other type makes the cast throw
		// ClassCastException.
		return StrutsConfigUtil.getProperties((JavaClass)pd.getPropertyType());
	}
	
	public PropertyDecorator getPropertyDecorator() {
		return pd;
	}

	public IMethod getReadMethod() {
		return EJBGenHelpers.getMethod(pd.getReadMethod());
	}
	
	public String getType() {
		return pd.getPropertyType().getName();
	}
	
	public IMethod getWriteMethod() {
		return EJBGenHelpers.getMethod(pd.getWriteMethod());
	}
	
	public boolean hasReadMethod() {
		// A null read method on the decorator gives false; any read method, even one EJBGenHelpers
		// cannot resolve to an IMethod, gives true.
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
