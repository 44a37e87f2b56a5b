package com.ibm.etools.jsf.pagecode.jsf.support;

import com.ibm.etools.javamodel.model.JavaCodeUtil;
import com.ibm.etools.javamodel.model.JavaModel;
import com.ibm.etools.webtools.pagedataview.javabean.introspection.IntrospectionHelper;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.jdt.core.IField;
import org.eclipse.jdt.core.IMethod;
import org.eclipse.jdt.core.IType;
import org.eclipse.jdt.core.JavaModelException;
import org.eclipse.jdt.core.Signature;
import org.eclipse.jem.java.Method;

/**
 * Given an IMethod this class generates information necessary to determine if it is 
 * required to create an associated result bean.  For instance, if the Session Bean
 * method has a return type then it is required, if not, it is not required.
 */
public class ResultBeanEEGenInfo 
{
	private String instanceName;
	private String instanceClass;
	private List<String> requiredImports;
	/**
	 * Starts true; it becomes false only for a void return type.
	 */
	private boolean isResultBeanRequired = true;

	/**
	 * Constructs a new <code>ResultBeanEEGenInfo</code>. 
	 * 
	 * @param beanInstanceName the name of the bean (not including the method suffix) that will contain the attribute for the resulting result bean
	 * 		  that will be generated
	 * @param method the IMethod (representing the Session Bean method) that needs a corresponding result bean generated for it (or not).
	 * @param context the JavaModel that provides context information of where this resultant result bean should be created
	 * 		  (which project etc)
	 */
	public ResultBeanEEGenInfo (String beanInstanceName, 
							    IMethod method, 
							    JavaModel context)
	{
		try
		{
			// The field name is generated before the return type is checked, so void methods get a
			// name too.
			instanceName = generateResultBeanInstanceID(beanInstanceName, method, context);

			// Signature.toString turns the primitive void signature into the text "void".
			if (Signature.toString(method.getReturnType()).equals("void"))
			{
				// The method doesn't return anthing - no result bean required
				isResultBeanRequired = false;
			}
			else
			{
				// Extract the raw (no generics) return type signature
				String erasedType = Signature.getTypeErasure(method.getReturnType());
				
				// Use the erased signature to extract the fully qualified type
				String erasedTypeFullyQualified = IntrospectionHelper.getFullyQualifiedType(erasedType, method);
												
				// Strip the [] for arrays - so import gen is proper.
				while (erasedTypeFullyQualified.endsWith("[]"))
					erasedTypeFullyQualified = erasedTypeFullyQualified.substring(0, erasedTypeFullyQualified.length() - 2);
	
				// Now use the original signature (with generics) for the field code gen
				String typeFullyQualified = IntrospectionHelper.getFullyQualifiedType(method.getReturnType(), method);

				// Holds the full qualified type, generics and array brackets included, for the
				// field declaration.
				instanceClass = typeFullyQualified; 
				
				// Now add generic type arguments for the import (if any)
				String [] genericTypes = Signature.getTypeArguments(method.getReturnType());
				
				if ( genericTypes.length > 0 )
				{
					for (String genericType : genericTypes) 
					{
						String fullyQualifiedGenericType = IntrospectionHelper.getFullyQualifiedType(genericType, method);

						// Only the generic arguments become imports; the return type itself is
						// never added here.
						addRequiredImport(fullyQualifiedGenericType);
					}
				}
			}
		}
		catch ( IllegalArgumentException exc )
		{
			exc.printStackTrace();
		} 		
		catch ( JavaModelException exc )
		{
			exc.printStackTrace();
		} 		
	}
		
	/**
	 * Returns the name of the result bean's instance
	 * 
	 * @return String containing the name of the result bean instance
	 */
	public String getInstanceName()
	{
		return instanceName;
	}
	
	/**
	 * Returns the name of the result bean's instance class.  This is basically the return type of the IMethod
	 * for which this ResultBeanEEGenInfo was created.
	 * 
	 * @return String containing the name of the result bean instance class
	 */
	public String getInstanceClass()
	{
		return instanceClass;
	}
	
	/**
	 * Since an import may or may not be necessary - this method returns that detail.  It is invoked after the 
	 * ResultBeanEEGenInfo is constructed.
	 * 
	 * @return if required, the list of required imports, null otherwise
	 */
	public List<String> getRequiredImports()
	{
		// Null, not an empty list, when no import was added.
		return requiredImports;
	}
	
	/**
	 * Adds the provided importStatement to the list of required imports (if required).  If not already existing, a new list of 
	 * <code>String</code>s will be created with the provided import added to the list.
	 * 
	 * @param importStatement the import to be added to the list of required imports.
	 */
	public void addRequiredImport (String importStatement)
	{
		if (requiredImports == null)
		{
			requiredImports = new ArrayList<String>();			
		}
		
		requiredImports.add(importStatement);
	}
	
	/**
	 * Returns whether or not the result bean is required in the managed bean.  This is based on whether a bean generated for the
	 * result type is required (if the source on which the result bean is based returns void, there is no need to generate a result
	 * value for the UI). 
	 * 
	 * @return true if the result bean is required
	 */
	public boolean isRequired()
	{
		return isResultBeanRequired;
	}
	
	/**
	 * Generates the resultBeanInstanceID for a given bean (and method), determines whether an instance
	 * already exists with that name in the JavaDOM tree, if yes it increments an integer count until a non-used 
	 * instance name is generated
	 * 
	 * @param context
	 * @param rootBeanName
	 */
	public static String generateResultBeanInstanceID (String rootBeanName, Method method, JavaModel context)
	{
		// Field name is rootBeanName plus the capitalized method name plus "ResultBean", for
		// example "beanFindResultBean".
		String resultBeanInstanceID = rootBeanName;
		
		resultBeanInstanceID += JavaCodeUtil.capitalizeFirst(method.getName()) + CBJavaBeanConstants.WS_RESULT_BEAN_SUFFIX;
				
		// now ensure the instance ID is not used by some other piece of code
		if (context != null)
		{
			int i = 1;
			
			IType rootBeanType = context.getType();
			
			if (rootBeanType != null)
			{
				IField field = rootBeanType.getField(resultBeanInstanceID);
							
				// Suffixes pile up on collision: beanFindResultBean, then beanFindResultBean1,
				// then beanFindResultBean12.
				while (field.exists()) 
				{
					resultBeanInstanceID += i++;
					field = rootBeanType.getField(resultBeanInstanceID);
				} 
			}	
		}
		
		return resultBeanInstanceID;		
	}

	/**
	 * Generates the resultBeanInstanceID for a given bean (and method), determines whether an instance
	 * already exists with that name in the JavaDOM tree, if yes it increments an integer count until a non-used 
	 * instance name is generated
	 * 
	 * @param context
	 * @param rootBeanName
	 */
	public static String generateResultBeanInstanceID (String rootBeanName, IMethod method, JavaModel context)
	{
		// Same naming as the Method overload, but takes the name from the IMethod element.
		String resultBeanInstanceID = rootBeanName;
		
		resultBeanInstanceID += JavaCodeUtil.capitalizeFirst(method.getElementName()) + CBJavaBeanConstants.WS_RESULT_BEAN_SUFFIX;
				
		// now ensure the instance ID is not used by some other piece of code
		if (context != null)
		{
			int i = 1;
			
			IType rootBeanType = context.getType();
			
			if (rootBeanType != null)
			{
				IField field = rootBeanType.getField(resultBeanInstanceID);
							
				// Checks fields in the context type only; a null context or type returns the base
				// name unchecked.
				while (field.exists()) 
				{
					resultBeanInstanceID += i++;
					field = rootBeanType.getField(resultBeanInstanceID);
				} 
			}	
		}
		
		return resultBeanInstanceID;		
	}
}
