/*
 * Builds lists of BeanProperty objects that describe a JEM JavaClass. getProperties wraps each
 * property decorator that beaninfo reports for the class. It then adds IndexSpecialBeanProperty
 * entries for array fields that beaninfo missed but that have indexed accessors. findGetter and
 * findSetter find those accessors by scanning the public methods, and the only static state is the
 * prefix length they use to cut off "get" or "set".
 */
package com.ibm.etools.struts.index.strutsconfig;

import com.ibm.etools.struts.util.BeanProperty;
import com.ibm.etools.struts.util.IndexSpecialBeanProperty;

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

public final class StrutsConfigUtil {
	/**
	 * Both prefixes are three characters long, so getFieldName can use one length for getters and
	 * setters.
	 */
	private static int PREFIX_LENGTH = 3;	// length of "get" or "set"
	private StrutsConfigUtil() {}
	
	public static EList allLocalFeatures(JavaClass aClass) {
		// The result is a new list, so changes to it do not alter the list held by the class.
		EList r = new BasicEList(aClass.getAllProperties().size());
		r.addAll(aClass.getAllProperties());
		return r;
	}

	/**
	 * Loads the nature on the project, so that project beaninfo will be available.
	 */
	public static void loadNature(IProject project) throws CoreException {
		// Called only for its side effect of loading the runtime; the returned value is discarded.
		BeaninfoNature.getRuntime(project);
	}
		
	/**
	 * Convert from a JavaClass to a List of BeanProperties
	 */
	public static List getProperties(JavaClass jc) {
		List beanProperties = new ArrayList();
		EList allLocalFeatures = allLocalFeatures(jc);
		Iterator itr = Utilities.getPropertiesIterator(allLocalFeatures);
		// These names let getIndexSpecialBeanProperties skip array fields that beaninfo already
		// reported.
		List beanPropertiesNames = new ArrayList();
		while (itr.hasNext()) {
			BeanProperty bp = new     BeanProperty((PropertyDecorator) itr.next());
			beanProperties.add(bp);
			beanPropertiesNames.add(bp.getName());
		}
		// Add array-specific items		
		beanProperties.addAll(getIndexSpecialBeanProperties(jc, beanPropertiesNames));
		return beanProperties;
	}
					
	public static List getIndexSpecialBeanProperties(JavaClass jc, List beanPropertiesNames) {
		List specialList = new ArrayList();
		java.util.HashMap fieldMap = new java.util.HashMap();
		
		List fList = jc.getFieldsExtended();
		Iterator fIterator = fList.iterator();
		while(fIterator.hasNext()){
			Field field = (Field)fIterator.next();
			fieldMap.put(field.getName(), field);			
			// Only array fields are considered, and any field whose name is already a reported
			// property is skipped, so no property is added twice.
			if(field.isArray() && !beanPropertiesNames.contains(field.getName())){
				// For a field declared as String[] items, fieldType is the Java name of the String
				// component type, not of the array.
				String fieldType = ((org.eclipse.jem.java.ArrayType)field.getEType()).getComponentTypeAsHelper().getJavaName();
				Method getMethod = findGetter(field.getName(), fieldType, jc.getPublicMethodsExtended()); 
				Method setMethod = findSetter(field.getName(), fieldType, jc.getPublicMethodsExtended());
				// Either accessor is enough; a field with neither produces no entry.
				if((getMethod != null) || (setMethod != null)){
					PropertyDecorator pd = BeaninfoFactory.eINSTANCE.createPropertyDecorator();
					// The decorator's element is the field's type, renamed to the field's name so
					// the property carries the field name.
					pd.setEModelElement(field.getEType());
					ENamedElement ne = (ENamedElement)pd.getEModelElement();
					ne.setName(field.getName());
					pd.setEModelElement(ne);
					if (getMethod != null){
						pd.setReadMethod(getMethod);
					}
					if (setMethod != null){
						pd.setWriteMethod(setMethod);
					}
					IndexSpecialBeanProperty sp = new IndexSpecialBeanProperty(pd, field);
					specialList.add(sp);
				}
			}
		}
		return specialList;
	}
	
	private static String getFieldName(String name)
	{
		// For example, "getItems" becomes "Items" and then "items"; decapitalize leaves "getURL"
		// as "URL" because its first two letters are capitals.
		return Introspector.decapitalize(name.substring(PREFIX_LENGTH));
	}
	
	private static Method findGetter(String fieldName, String fieldType, List methodList)
	{
		Iterator mIterator = methodList.iterator();
		while(mIterator.hasNext()){
			Method method = (Method)mIterator.next();
			List methodParameters = method.getParameters();
			if(method.getName().startsWith("get")){
				String decapitalizedMethodName = getFieldName(method.getName());
				if(decapitalizedMethodName.equals(fieldName)){
					// Only indexed getters match, such as String getItems(int) for the field
					// items, which has one int parameter and returns the component type.
					if(methodParameters.size() == 1){
						String parameterType0 = ((JavaParameter)methodParameters.get(0)).getJavaType().getJavaName();
						if(parameterType0.equals("int")){
							String methodReturnType = method.getReturnType().getName();
							if(fieldType.equals(methodReturnType)){
								return method;
							}
						}	
					}
				}	
			}
		}	
		// Returns null when no public method matches.
		return null;
	}
		
	private static Method findSetter(String fieldName, String fieldType, List methodList)
	{
		Iterator mIterator = methodList.iterator();
		while(mIterator.hasNext()){
			Method method = (Method)mIterator.next();
			List methodParameters = method.getParameters();
			if(method.getName().startsWith("set")){
				String decapitalizedMethodName = getFieldName(method.getName());
				if(decapitalizedMethodName.equals(fieldName)){
					// Only indexed setters match, such as void setItems(int, String): an int
					// index, then a component-type value, and a void return.
					if(methodParameters.size() == 2){
						String parameterType0 = ((JavaParameter)methodParameters.get(0)).getJavaType().getJavaName();
						if(parameterType0.equals("int")){
							String parameterType1 = ((JavaParameter)methodParameters.get(1)).getJavaType().getJavaName();
							if(parameterType1.equals(fieldType)){
								String methodReturnType = method.getReturnType().getName();
								if(methodReturnType.equals("void")){
									return method;
								}
							}
						}	
					}
				}	
			}
		}	
		return null;
	}

}
