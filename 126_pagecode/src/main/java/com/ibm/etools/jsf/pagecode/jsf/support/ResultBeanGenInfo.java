package com.ibm.etools.jsf.pagecode.jsf.support;

import com.ibm.etools.javamodel.model.JavaCodeUtil;
import com.ibm.etools.javamodel.model.JavaModel;

import org.eclipse.jdt.core.IField;
import org.eclipse.jdt.core.IMethod;
import org.eclipse.jdt.core.IType;
import org.eclipse.jem.java.Method;

/**
 * Given a Method this class generates information necessary to determine if it is 
 * required to create an associated result bean.  For instance, if the Session Bean
 * method has a return type then it is required, if not, it is not required.
 */
public class ResultBeanGenInfo 
{
	private String instanceName;
	private String instanceClass;
	private String requiredImport;
	/**
	 * Starts true; it becomes false only for a void method.
	 */
	private boolean isResultBeanRequired = true;

	/**
	 * Constructs a new <code>ResultBeanGenInfo</code>. 
	 * 
	 * @param beanInstanceName the name of the bean (not including the method suffix) that will contain the attribute for the resulting result bean
	 * 		  that will be generated
	 * @param method the Method (representing the Session Bean method) that needs a corresponding result bean generated for it (or not).
	 * @param context the JavaModel that provides context information of where this resultant result bean should be created
	 * 		  (which project etc)
	 */
	public ResultBeanGenInfo (String beanInstanceName, 
							  Method method, 
							  JavaModel context)
	{
		instanceName = generateResultBeanInstanceID(beanInstanceName, method, context);

		if (method.isVoid())
			isResultBeanRequired = false;
		else
		{
			// The Java name, array brackets included; "com.x.Foo[]" gives instance class "Foo[]"
			// and import "com.x.Foo".
			String resultBeanFullyQualifiedType = method.getReturnType().getJavaName();
			
			int dotIndex = resultBeanFullyQualifiedType.lastIndexOf('.');

			// A name with no dot, such as a primitive, or one ending in a dot, is used whole and
			// adds no import.
			if (dotIndex != -1 && dotIndex + 1 < resultBeanFullyQualifiedType.length())
			{
				instanceClass = resultBeanFullyQualifiedType.substring(dotIndex + 1, resultBeanFullyQualifiedType.length()); 
				requiredImport = resultBeanFullyQualifiedType;
				// Strip the [] for arrays - so import gen is proper.
				while (requiredImport.endsWith("[]"))
					requiredImport = requiredImport.substring(0, requiredImport.length() - 2);
			}
			else
				instanceClass = resultBeanFullyQualifiedType;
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
	 * Returns the name of the result bean's instance class.  This is basically the return type of the Method
	 * for which this ResultBeanGenInfo was created.
	 * 
	 * @return String containing the name of the result bean instance class
	 */
	public String getInstanceClass()
	{
		return instanceClass;
	}
	
	/**
	 * Since an import may or may not be necessary - this method returns that detail.  It is invoked after the 
	 * ResultBeanGenInfo is constructed.
	 * 
	 * @return if required, the required import, null otherwise
	 */
	public String getRequiredImport()
	{
		return requiredImport;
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
		// Field name is rootBeanName plus the capitalized method name plus "ResultBean".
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
							
				// Each collision appends the next counter to the current name, so the suffixes
				// pile up (1, then 12).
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
		// Same rule as the Method overload, using the IMethod element name.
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
