package com.ibm.etools.struts.util;

import java.beans.Introspector;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.emf.common.util.BasicEList;
import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.ENamedElement;
import org.eclipse.jem.internal.beaninfo.BeaninfoFactory;
import org.eclipse.jem.internal.beaninfo.PropertyDecorator;
import org.eclipse.jem.internal.beaninfo.adapters.BeaninfoNature;
import org.eclipse.jem.internal.beaninfo.core.Utilities;
import org.eclipse.jem.java.ArrayType;
import org.eclipse.jem.java.Field;
import org.eclipse.jem.java.JavaClass;
import org.eclipse.jem.java.JavaParameter;
import org.eclipse.jem.java.Method;

/**
 * Collects the bean properties of a Java class, including indexed properties.
 */
public final class StrutsConfigUtil {

	/**
	 * Length of the "get"/"set" prefix that getFieldName strips before decapitalizing; both
	 * accessor prefixes are three characters.
	 */
	private static int PREFIX_LENGTH = 3;
 
	private StrutsConfigUtil() {}

	/**
	 * For every JavaClass return the list of properties including extended from superclass.
	 * 
	 * @param aClass
	 * @return
	 */
	public static EList allLocalFeatures(JavaClass aClass) {
		// Copies into a new list sized to the property count so callers can change the result
		// without touching the class's own property list.
		EList r = new BasicEList(aClass.getAllProperties().size());
		r.addAll(aClass.getAllProperties());
		return r;
	}

	/**
	 * Returns the indexed getter for the field, or null if it can not be located.
	 */
	private static Method findGetter(String fieldName, String fieldType, List methodList){
		
		for (Iterator mIterator = methodList.iterator(); mIterator.hasNext();) {
			Method method = (Method) mIterator.next();
			List methodParameters = method.getParameters();
			
			if (method.getName().startsWith("get")){
				String decapitalizedMethodName = getFieldName(method.getName());
				
				// Only a one-argument getter can be indexed; the non-short-circuit & still
				// evaluates the size check even when the name differs.
				if (decapitalizedMethodName.equals(fieldName) & methodParameters.size()==1) {		//decapitalize the name of getter and test on field name

					// The single parameter must be the primitive int index, e.g. getItems(int) for
					// field items.
					if (((JavaParameter) methodParameters.get(0)).getJavaType().getJavaName().equals("int")){	//test for parameter type int
						String methodReturnType = method.getReturnType().getName();
						// The getter must return the array's component type, so String
						// getItems(int) matches a String[] items field.
						if (fieldType.equals(methodReturnType)) 		// test getter return type on field type
							return method;
					}
				}
			}				
		}
		return null;
	}

	/**
	 * Returns the indexed setter for the field, or null if it can not be located.
	 */
	private static Method findSetter(String fieldName, String fieldType, List methodList){
		
		for (Iterator mIterator = methodList.iterator(); mIterator.hasNext();) {
			Method method = (Method) mIterator.next();
			List methodParameters = method.getParameters();
			
			if (method.getName().startsWith("set")){
				String decapitalizedMethodName = getFieldName(method.getName());
				
				// An indexed setter takes exactly two arguments: the int index and the element
				// value.
				if ((decapitalizedMethodName.equals(fieldName)) & methodParameters.size()==2) {		//decapitalize the name of the setter and test on field name
					
					if (((JavaParameter) methodParameters.get(0)).getJavaType().getJavaName().equals("int")){	//test int as the first parameter
						if (((JavaParameter) methodParameters.get(1)).getJavaType().getJavaName().equals(fieldType)){	//test field type as the second
							String methodReturnType = method.getReturnType().getName();
							// Only void setters count; a setter returning a value is not taken as
							// the write method.
							if (methodReturnType.equals("void")) 				// test setters return type "void"
								return method;
						}
					}		
				}
			}				
		}
		return null;
	}

	/*
	 * Convert getter/setter Method name to decapitalized field name.
	 */
	private static String getFieldName(String name){
		// Strips the prefix and applies bean decapitalization, so "getItems" gives "items" while
		// "getURL" keeps "URL"; assumes the name starts with a three-letter prefix.
		return Introspector.decapitalize(name.substring(PREFIX_LENGTH));
	}

	/*
	 * Adds each indexed property to the list. 
	 */
	public static List getIndexSpecialBeanProperties(JavaClass jc, List beanPropertiesNames){
		
		List specialList = new ArrayList(); 					// special list of indexed properties
		HashMap fieldMap = new HashMap();

		List fList = jc.getFieldsExtended();				// get the list of fields

		for (Iterator fIterator = fList.iterator(); fIterator.hasNext();) {
			Field field = (Field) fIterator.next();
			fieldMap.put(field.getName(),field);			// temporary map for fields

			// Only array fields not already reported as regular bean properties are examined, so
			// no property appears twice in the combined list.
			if (field.isArray() && !beanPropertiesNames.contains(field.getName())){
				
				// The component type name is what findGetter and findSetter compare against, e.g.
				// "java.lang.String" for a String[] field.
				String fieldType = ((ArrayType)field.getEType()).getComponentTypeAsHelper().getJavaName();
				Method getMethod, setMethod;
				getMethod = findGetter(field.getName(),fieldType,jc.getPublicMethodsExtended());
				setMethod = findSetter(field.getName(),fieldType,jc.getPublicMethodsExtended());
				
				// A property is added when either accessor exists, so read-only and write-only
				// indexed properties are included.
				if ((getMethod!=null) || (setMethod!=null)){
					PropertyDecorator pd = BeaninfoFactory.eINSTANCE.createPropertyDecorator();
					// The decorator is attached to the field's type and then renamed to the field
					// name, so the resulting property carries the field's name.
					pd.setEModelElement(field.getEType());
					ENamedElement ne = (ENamedElement) pd.getEModelElement();
					ne.setName(field.getName());
					pd.setEModelElement(ne);
					if (getMethod !=null)
						pd.setReadMethod(getMethod);
					if (setMethod != null)
						pd.setWriteMethod(setMethod);
					
					specialList.add(new IndexSpecialBeanProperty(pd,field));				
				}
			}				
		}
		return specialList;
	}
	
	/**
	 * Returns the regular bean properties first, followed by indexed properties that only the
	 * field scan finds.
	 */
	public static List getProperties(JavaClass jc){
		List beanProperties = new ArrayList();								// List of all bean properties
		EList allLocalFeatures = allLocalFeatures(jc);						// Get EList features

		Iterator itr = Utilities.getPropertiesIterator(allLocalFeatures);
		List beanPropertiesNames = new ArrayList();
		while (itr.hasNext()) {
			BeanProperty bp = new BeanProperty((PropertyDecorator) itr.next());
			beanProperties.add(bp);
			// Names are collected so getIndexSpecialBeanProperties can skip fields already
			// covered.
			beanPropertiesNames.add(bp.getName());
		}

		beanProperties.addAll(getIndexSpecialBeanProperties(jc, beanPropertiesNames));
		
		return beanProperties;
	}

	public static void loadNature(IProject project) throws CoreException {
		BeaninfoNature.getRuntime(project);
	}
}
