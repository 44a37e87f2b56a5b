package com.ibm.etools.mft.adapters.ui.helpers;

import com.ibm.etools.mft.adapters.AdapterPlugin;
import com.ibm.icu.lang.UCharacter;
import com.ibm.icu.text.UTF16;
import com.ibm.propertygroup.IPropertyDescriptor;
import com.ibm.propertygroup.IPropertyGroup;
import com.ibm.propertygroup.ISingleValuedProperty;
import com.ibm.propertygroup.PropertyChangeEvent;
import com.ibm.propertygroup.spi.BasePropertyGroup;
import com.ibm.propertygroup.spi.JavaBeanPropertyGroup;
import com.ibm.wbit.adapter.common.utils.nproperty.NPropertyItem;
import com.ibm.wbit.adapter.common.utils.nproperty.NPropertyList;
import com.ibm.wsspi.sca.scdl.eis.NProperty;

import java.beans.BeanInfo;
import java.beans.IntrospectionException;
import java.beans.Introspector;
import java.beans.PropertyDescriptor;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

/**
 * Static helpers that move values between JavaBeans found by introspection, the NProperty model
 * and property groups.
 */
public class AdapterUIHelper {

	/**
	 * True when both are null or either one's equals accepts the other, so a one-sided equals
	 * still counts as a match.
	 */
	public static boolean isEqual(Object a1, Object a2) {
		if ((a1 == null && a2 == null)
				|| (a1 != null && a1.equals(a2))
				|| (a2 != null && a2.equals(a1)))
			return true;
		else
			return false;
	}

	/**
	 * Compares by toString, so a new value of 5 matches a default of "5". Throws if the event's
	 * new value is null.
	 */
	public static boolean isDefaultNewValue(PropertyChangeEvent event) {
		ISingleValuedProperty source = (ISingleValuedProperty)event.getSource();
		Object defaultPropertyValue = null;
		String newString = event.getNewValue().toString();
		if (source.getPropertyType().getDefaultValue() != null && source.getPropertyType().getDefaultValue().toString().equals(newString))
			return true;
		else
			return false;
	}

	/**
	 * Compares the string forms of value and the declared default. Throws if value is null, and is
	 * false when there is no default.
	 */
	public static boolean isDefaultPropertyValue(ISingleValuedProperty a,Object value) {
		Object defaultPropertyValue = null;
		String newString = value.toString();
		if (a.getPropertyType().getDefaultValue() != null && a.getPropertyType().getDefaultValue().toString().equals(newString))
			return true;
		else
			return false;
	}

	/**
	 * Names are matched ignoring case, so an item "Host" sets bean property "host". Only the first
	 * matching writable property with a non-null typed value is set, and then the loop stops.
	 */
	public static void updateBeanProperty(Object propertyBean, NPropertyItem nPropertyItem) throws IntrospectionException, IllegalArgumentException, IllegalAccessException, InvocationTargetException 
	{
		
		BeanInfo beanInfo = Introspector.getBeanInfo(propertyBean.getClass());
		PropertyDescriptor[] propertyDescriptors =  beanInfo.getPropertyDescriptors();				
		for(int i = 0 ; i < propertyDescriptors.length ; i++) {

			PropertyDescriptor propertyDescriptor = propertyDescriptors[i];
			String propertyDescriptorName = propertyDescriptor.getName();
			String currentModelPropertyName = nPropertyItem.getName();
			if (propertyDescriptorName.equalsIgnoreCase(currentModelPropertyName)) {
				Method m = propertyDescriptor.getWriteMethod();
				if(m != null){
					// A JavaBeans setter takes exactly one parameter, and the item converts its
					// value to that type.
					Object value = nPropertyItem.getTypedValue(m.getParameterTypes()[0]);
					if (value != null) {
						m.invoke(propertyBean, new Object[]{value});
						break;
					}				
				}
			}			
		}		
	}

	/**
	 * Update the bean from the model.
	 */
	public static void updateBeanFromModel (Object propertyBean, 
			NProperty rootProperty) throws IllegalArgumentException, 
			IntrospectionException, IllegalAccessException, InvocationTargetException {	
		
		// A null or empty root leaves the bean untouched.
		if (rootProperty == null || (rootProperty != null && rootProperty.getAny().size() == 0))
			return;
		NPropertyList rootList = NPropertyList.createNPropertyRoot(rootProperty);
		for(int i = 0 ; i < rootList.size(); i++) {
			Object prop = rootList.get(i);
			if (prop instanceof NPropertyList) {
				NPropertyList childEntry = (NPropertyList)prop;
				updateChildBeanProperty(propertyBean, childEntry);
			}
			else {

				// Anything in the root list that is not a nested list is assumed to be an
				// NPropertyItem, and the cast fails otherwise.
				updateBeanProperty(propertyBean, (NPropertyItem)prop);
			}
		}

	}

	/**
	 * Loads the list's type through the parent's class loader, builds and fills a new child bean
	 * from the list, then hands it to the parent setter whose name matches the list name exactly.
	 * Any reflection failure is logged and the parent stays unchanged.
	 */
	private static void updateChildBeanProperty(Object parent, NPropertyList childList) {
		try
		{
			Class childClass = parent.getClass().getClassLoader().loadClass(childList.getType());
			Object childBean = childClass.newInstance();
			BeanInfo beanInfo = Introspector.getBeanInfo(childClass);
			PropertyDescriptor[] propertyDescriptors =  beanInfo.getPropertyDescriptors();				
			for(int i = 0 ; i < propertyDescriptors.length ; i++) {				
				PropertyDescriptor propertyDescriptor = propertyDescriptors[i];
				String propertyDescriptorName = propertyDescriptor.getName();
				NPropertyItem childItem = childList.getPropertyItem(propertyDescriptorName);
				if (childItem != null) {
					// Nested lists come back from getPropertyItem typed as items, and they recurse
					// into the child bean instead.
					if (((Object)childItem) instanceof NPropertyList) {
						NPropertyList g = (NPropertyList)(Object)childItem;
						updateChildBeanProperty(childBean, g);
					}
					else
						updateBeanProperty(childBean, childItem); 
				}
			}									  
			String grandParentPropertyName = childList.getName();
			Object value = null;			
			BeanInfo beanInfo2 = Introspector.getBeanInfo(parent.getClass());
			PropertyDescriptor[] propertyDescriptors2 =  beanInfo2.getPropertyDescriptors();				
			for(int i = 0 ; i < propertyDescriptors2.length ; i++) {
				PropertyDescriptor propertyDescriptor = propertyDescriptors2[i];		    		
				if (propertyDescriptor.getName().equals(grandParentPropertyName)) {
					// Assumes the matching parent property has a setter; a read-only one would
					// throw a NullPointerException here, which is not caught.
					propertyDescriptor.getWriteMethod().invoke(parent, new Object[]{childBean});				
				}
			} 
		}
		catch (ClassNotFoundException e)
		{
			AdapterPlugin.writeToLog(e);
		} catch (IntrospectionException e)
		{
			AdapterPlugin.writeToLog(e);
		} catch (InstantiationException e)
		{
			AdapterPlugin.writeToLog(e);
		} catch (IllegalAccessException e)
		{
			AdapterPlugin.writeToLog(e);
		} catch (IllegalArgumentException e)
		{
			AdapterPlugin.writeToLog(e);
		} catch (InvocationTargetException e)
		{
			AdapterPlugin.writeToLog(e);
		}
	}

	/**
	 * Name of the getClass() pseudo-property that introspection reports on every bean.
	 */
	public static final Object CLASS_STRING = "class";
	/**
	 * Updates a 'target' model with the data from a 'source' bean. For each attribute of the bean that is not null, we do the following:
	 * 
	 * - if there is an equivalent item in the list for the attribute, update the value of the item from the property bean
	 * - if there is no item in the list, create a new item on the list 
	 * 
	 * We need to recursively drill down through any complex values in the property bean. If the property is a simple type we just 
	 * need to compare the value in the property bean with what's in the model
	 */
	public static void updateModelFromBean (Object bean, 
			NPropertyList currentList, Object model, boolean addDefaults) throws Exception {

		boolean isSimple = false;

		BeanInfo beanInfo = Introspector.getBeanInfo(bean.getClass());
		PropertyDescriptor[] propertyDescriptors =  beanInfo.getPropertyDescriptors();

		BeanInfo modelBeanInfo = Introspector.getBeanInfo(model.getClass());
		PropertyDescriptor[] modelPropertyDescriptors =  modelBeanInfo.getPropertyDescriptors();

		for(int i = 0 ; i < propertyDescriptors.length ; i++) {

			PropertyDescriptor propertyDescriptor = propertyDescriptors[i];			
			Method read = propertyDescriptor.getReadMethod();
			Method write = propertyDescriptor.getWriteMethod();
			Class propertyType = propertyDescriptor.getPropertyType();			
			Object value = null;
			isSimple = false;

			if (propertyType.equals(String.class) ||
					propertyType.equals(int.class) ||
					propertyType.equals(Integer.class) ||
					propertyType.equals(boolean.class) ||
					propertyType.equals(Boolean.class) ||
					propertyType.equals(byte.class) ||
					propertyType.equals(Byte.class) ||
					propertyType.equals(char.class) ||
					propertyType.equals(Character.class) ||
					propertyType.equals(double.class) ||
					propertyType.equals(Double.class) ||
					propertyType.equals(float.class) ||
					propertyType.equals(Float.class) ||
					propertyType.equals(long.class) ||
					propertyType.equals(Long.class) ||
					propertyType.equals(short.class) ||
					propertyType.equals(Short.class))
				isSimple = true;

			if (CLASS_STRING.equals(propertyDescriptor.getName()))
				continue;

			// some of the Java properties we get from the bean may be 
			// of types that we should ignore (in particular, the 'class' property)
			if ((write != null) && (read != null)) {
				if (read != null) {
					value = read.invoke(bean, new Object[]{});
				}
				// Null values, and simple values whose string is empty, are treated as not set and
				// leave the model alone.
				if (value == null || (isSimple && value != null && "".equals(value.toString()))) {
					continue;
				}

				// orig model value
				Method modelRead = modelPropertyDescriptors[i].getReadMethod();
				Object modelValue = modelRead.invoke(model, new Object[]{});

				// if the model value is the same as the value we have in the property bean
				// then remove this particuliar property from the model property list
				if (isSimple && modelValue != null && value != null && modelValue.toString().equals(value.toString()))
				{
					if (currentList != null) {
						NPropertyItem z = currentList.getPropertyItem(propertyDescriptors[i].getName());
						if (z != null)
							currentList.remove(z);
					}
				} else if (!(!isSimple && value == null)) {
					// if it is a simpleType and no value, it was not set on model
					// if not, it needs to be added to the model
					if (isSimple) {
						// currentList must be non-null here, unlike the removal branch above.
						NPropertyItem z = currentList.getPropertyItem(propertyDescriptors[i].getName());	    				  		
						if (z != null)
							z.setValue(value.toString());
						else {		    				
							Class y = propertyDescriptor.getPropertyType();
							NPropertyItem newItem = null;
							// addDefaults picks the filtered factory. Nested calls always pass
							// true.
							if (addDefaults)
								newItem = NPropertyItem.createPropertyItemForTypeFiltered(propertyDescriptor.getName(), currentList, y);
							else
								newItem = NPropertyItem.createPropertyItemForType(propertyDescriptor.getName(), currentList, y);		    				
							newItem.setValue(value.toString());
						}	
					}
					else {						
						// create a new model object based on type of current property value
						try {
							// Complex types need a public no-argument constructor to act as the
							// comparison model. Without one the property is skipped silently.
							Object newObject = propertyType.newInstance();
							NPropertyList nPropertyList = (NPropertyList)(Object)currentList.getPropertyItem(propertyDescriptors[i].getName());
							if (nPropertyList == null) {
								nPropertyList = NPropertyList.createNPropertyComplexType(propertyDescriptor.getName(), propertyType.getName(), currentList);
							}

							updateModelFromBean(value, nPropertyList,newObject, true);									    			  
						} catch (InstantiationException e) {
							//ok
						}
					}
				}
			}			
		}	
	}

	/**
	 * This method runs through the property bean and removes properties from the model list. For a simple
	 * property whose bean value is set and differs from the model value, the item named modelPropertyName
	 * is removed; otherwise the item named after the bean property is removed. If there is a complex value,
	 * it runs through the property bean recursively, doing the same stuff.
	 */
	public static void trimModelFromBean (Object bean, 
			NPropertyList currentList, Object model, String modelPropertyName) throws Exception {

		boolean isSimple = false;
		BeanInfo beanInfo = Introspector.getBeanInfo(bean.getClass());
		PropertyDescriptor[] propertyDescriptors =  beanInfo.getPropertyDescriptors();

		BeanInfo modelBeanInfo = Introspector.getBeanInfo(model.getClass());
		PropertyDescriptor[] modelPropertyDescriptors =  modelBeanInfo.getPropertyDescriptors();
		for(int i = 0 ; i < propertyDescriptors.length ; i++) {

			PropertyDescriptor propertyDescriptor = propertyDescriptors[i];			
			Method read = propertyDescriptor.getReadMethod();
			Method write = propertyDescriptor.getWriteMethod();
			Class propertyType = propertyDescriptor.getPropertyType();	  			  
			Object v = null;
			isSimple = false;

			// some of the Java properties we get from the bean may be 
			// of types that we should ignore (in particular, the 'class' property)
			if (CLASS_STRING.equals(propertyDescriptor.getName()))
			{
				continue;
			}
			if (propertyType.equals(String.class) ||
					propertyType.equals(int.class) ||
					propertyType.equals(Integer.class) ||
					propertyType.equals(boolean.class) ||
					propertyType.equals(Boolean.class) ||
					propertyType.equals(byte.class) ||
					propertyType.equals(Byte.class) ||
					propertyType.equals(char.class) ||
					propertyType.equals(Character.class) ||
					propertyType.equals(double.class) ||
					propertyType.equals(Double.class) ||
					propertyType.equals(float.class) ||
					propertyType.equals(Float.class) ||
					propertyType.equals(long.class) ||
					propertyType.equals(Long.class) ||
					propertyType.equals(short.class) ||
					propertyType.equals(Short.class))
				isSimple = true;
			if (read != null && write != null) {
				if (read != null)
					v = read.invoke(bean, new Object[]{});
				// orig model value
				Method modelRead = modelPropertyDescriptors[i].getReadMethod();
				Object modelValue = null;
				if (modelRead != null) 
					modelValue = modelRead.invoke(model);
				// A set, non-empty value that differs from the model, or that the model lacks,
				// removes the item named modelPropertyName. Any other simple property removes the
				// item named after the bean property.
				if (isSimple) {
					if ((v != null) &&
							((v != null) && !v.toString().equals("")) &&
							((v == null || modelValue == null) || !modelValue.toString().equals(v.toString())))
					{
						if (currentList != null)
						{
							// If the exact name is missing, the lookup tries the name with its
							// first code point upper-cased, then lower-cased, so "userName" can
							// also match "UserName". Using code points keeps a surrogate pair
							// whole.
							NPropertyItem z = currentList.getPropertyItem(modelPropertyName);
							if (z == null) {
								int firstChar = UTF16.charAt(modelPropertyName,0);
								int upperCase = UCharacter.toUpperCase(firstChar);
								StringBuffer sb = new StringBuffer();
								UTF16.append (sb,upperCase);
								sb.append (modelPropertyName.substring(UCharacter.charCount(firstChar)));			 

								z = currentList.getPropertyItem(sb.toString());
								if (z == null) {

									int firstCharLower = UTF16.charAt(modelPropertyName,0);
									int lowerCase = UCharacter.toLowerCase(firstCharLower);
									sb = new StringBuffer();
									UTF16.append (sb,lowerCase);
									sb.append (modelPropertyName.substring(UCharacter.charCount(firstCharLower)));
									z = currentList.getPropertyItem(sb.toString());
								}
							}
							if (z != null)
							{
								currentList.remove(z);
							}
						}
					} else {
						if (currentList != null)
						{
							NPropertyItem z = currentList.getPropertyItem(propertyDescriptors[i].getName());	    				  						
							if (z != null) {						
								currentList.remove(z);
							}
						}
					}							   
				} else {
					if (currentList != null)
					{
						// A complex property is a nested list. Null on the bean removes it,
						// otherwise the list is trimmed recursively. The same modelPropertyName is
						// passed all the way down.
						NPropertyList z = (NPropertyList)(Object)currentList.getPropertyItem(propertyDescriptors[i].getName());	    				  		
						if (v == null) {				
							if (z != null) 
							{
								currentList.remove(z);		
							}
							continue;
						} else {
							try {
								Object obj = propertyType.newInstance();
								// z may be null, and then the nested simple properties remove
								// nothing.
								trimModelFromBean (v, z, obj, modelPropertyName);
							} catch (InstantiationException e) {
								continue;
							}
						}
					}
				}
			}			
		}
	}

	/**
	 * @param base the new source property group
	 * @param ph the existing property group to copy values into
	 */
	public static void copyProperties(BasePropertyGroup base, BasePropertyGroup ph) {
		// A null or empty source leaves ph unchanged. Otherwise ph's properties are replaced and
		// then wired to notify ph.
		if (base != null && base.getProperties().length > 0)
		{
			ph.replaceAll(base.getProperties());
			addPropertyListeners(base, ph);
		}
	}

	/**
	 * If possible and not already added, add the property listeners to the property
	 * group for all ordinary properties, and their recursive dependent groups.
	 * @param base the base property group that contains initial property definition
	 * @param ph the property group that is being updated
	 */
	private static void addPropertyListeners(BasePropertyGroup base,
			BasePropertyGroup ph) {
		IPropertyDescriptor[] propertyDescriptors = base.getProperties();					
		for (int i = 0; i < propertyDescriptors.length; i++) {
			IPropertyDescriptor property = propertyDescriptors[i];
			// Group flags recurse into the nested group. Every other descriptor is treated as a
			// simple property.
			switch(property.getPropertyFlag()) {
			case 16384:
				// add property listeners in any referenced group
				addPropertyListeners((BasePropertyGroup) property, ph);				
				break;
			case 16644:
				// add property listeners in any referenced group
				addPropertyListeners((JavaBeanPropertyGroup) property, ph);		
				break;
			default:
				// add the property change listener for the simple property
				property.removePropertyChangeListener(ph);
				property.addPropertyChangeListener(ph);
				break;
			}	
		}		 	
	}

	/**
	 * Null new values never need an update. With no old value, an update is needed unless the new
	 * value's string equals the declared default. Otherwise it is needed only when the two are not
	 * equal.
	 */
	public static boolean isModelUpdateRequired(ISingleValuedProperty prop, Object oldValue, Object newValue) {

		if (newValue == null) return false;
		if (oldValue == null) {			
			if (prop.getPropertyType().getDefaultValue() == null 
					|| (prop.getPropertyType().getDefaultValue() != null && !isDefaultPropertyValue(prop,newValue.toString())))
				return true;
		} else if (!isEqual(oldValue, newValue)) {
			return true;
		}
		return false;
	}

	/**
	 * Depth-first search by exact name among single-valued flags, recursing into group flags. The
	 * first match wins and null means not found.
	 */
	public static ISingleValuedProperty findProperty(IPropertyGroup propertyGroup, String propertyName) {
		IPropertyDescriptor[] propertyDescriptors = propertyGroup.getProperties();
		for (int i = 0; i < propertyDescriptors.length; i++) {
			IPropertyDescriptor descriptor = propertyDescriptors[i];
			switch (descriptor.getPropertyFlag()) {
			case 4353:			
				if (descriptor.getName().equals(propertyName)) {
					return (ISingleValuedProperty)descriptor;
				}
				break;
			case 4357:
				if (descriptor.getName().equals(propertyName)) {
					return (ISingleValuedProperty)descriptor;
				}
				break;
			// group properties are searched recursively
			case 16384:
			{
				IPropertyDescriptor property = findProperty((BasePropertyGroup) descriptor, propertyName);
				if (property != null) {
					return (ISingleValuedProperty)property;
				}
				break;
			}
			case 16644:
			{
				IPropertyDescriptor property = findProperty((BasePropertyGroup) descriptor, propertyName);
				if (property != null) {
					return (ISingleValuedProperty)property;
				}
				break;
			}
			default:
				break;
			}
		}

		return null;
	}
}
