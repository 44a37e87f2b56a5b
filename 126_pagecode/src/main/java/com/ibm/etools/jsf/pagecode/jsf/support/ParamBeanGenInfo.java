package com.ibm.etools.jsf.pagecode.jsf.support;

import com.ibm.etools.javamodel.model.JavaCodeUtil;
import com.ibm.etools.javamodel.model.JavaModel;

import java.beans.Introspector;
import java.util.ArrayList;
import java.util.List;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IFolder;
import org.eclipse.core.resources.IResource;
import org.eclipse.emf.ecore.util.EObjectContainmentEList;
import org.eclipse.jdt.core.IPackageFragmentRoot;
import org.eclipse.jem.java.JavaParameter;
import org.eclipse.jem.java.Method;
import org.eclipse.jst.j2ee.internal.project.J2EEProjectUtilities;

/**
 * Given a Method this class generates information necessary to create the
 * corresponding Session Bean parameter bean.
 */
public class ParamBeanGenInfo 
{
	private Method method;
	private String beanInstanceName;
	private String instanceName;
	private String instanceClassName;
	private String [] paramNames = null;
	private String [] paramTypes = null;
	private List importList = new ArrayList();
		
	/**
	 * Holds the method parameters; isRequired reads its size.
	 */
	private EObjectContainmentEList paramList;
	
	/**
	 * Constructs a new <code>ParamBeanGenInfo</code>.
	 * 	 
	 * @param beanInstanceName the name of the bean (not including the method suffix) that will contain the attribute for the resulting parameter bean 
	 * 		  that will be generated
	 * @param beanPath the fully qualified package name in which the resultant parameter bean class will be created.
	 * @param method the Method (representing the Session Bean method) that needs a corresponding parameter bean generated for it
	 * @param context the JavaModel that provides context information of where this resultant parameter bean should be created
	 * 		  (which project etc)
	 */
	public ParamBeanGenInfo (String beanInstanceName, 
							 String beanPath, 
							 Method method, 
							 JavaModel context)
	{
		this.beanInstanceName = beanInstanceName;
		this.method = method;
				
		generateParamBeanName(context, beanPath);
		
		// The cast assumes the method's parameter list is an EObjectContainmentEList; another list
		// type throws ClassCastException.
		paramList = (EObjectContainmentEList)method.getParameters();
		
		paramNames = new String[paramList.size()];
		paramTypes = new String[paramList.size()];
			
		for (int i=0; i < paramList.size(); i++)
		{
			JavaParameter param = (JavaParameter)paramList.get(i);
			
			paramNames[i] = param.getName();
			// The Java name carries "[]" for arrays, so it is trimmed below before becoming an
			// import.
			paramTypes[i] = param.getJavaType().getJavaName();
										
			if (param.getJavaType().isArray())
			{
				// Remove the trailing [] ...
				String trimmedType = paramTypes[i];
				// Strips every array level, for example "com.x.Foo[][]" becomes "com.x.Foo".
				while (trimmedType.endsWith("[]"))
					trimmedType = trimmedType.substring(0, trimmedType.length() - 2);
	
				// ... and do not gen an import if the trimmedType is java.lang.*
				if ( (trimmedType != null) && (!trimmedType.startsWith("java.lang.")) )
					importList.add(trimmedType);
			}
			else
			{
				// do not gen an import if the paramType[i] is java.lang.*
				if ( (paramTypes[i] != null) && (!paramTypes[i].startsWith("java.lang.")) )			
					importList.add(paramTypes[i]);
			}
		}
	}

	/**
	 * Method determines whether there is a need to create the Java class given the bean path of this 
	 * parameter bean object.  If the class already exists in the Workspace, it is not necessary to invoke
	 * the generation algorithm
	 * 
	 * @param beanPath the fully qualified package name in which the resultant parameter bean class will be created.
	 * @param context the JavaModel that provides context information of where this resultant parameter bean should be created
	 * 		  (which project etc)
	 * @return true if the class should be generated, false otherwise.
	 */
	public boolean isClassGenerationRequired (String beanPath, JavaModel context)
	{
		boolean create = true;
		
		// The package is turned into a folder path and concatenated directly onto the class name,
		// so beanPath needs a trailing separator.
		beanPath = beanPath.replace('.','/');		
		String tempName = beanPath.concat(instanceClassName);		
		// Throws when the project has no source container, because getSourceFolder then returns
		// null.
		IFile file = getSourceFolder(context).getFile(tempName.concat(".java"));
		if (file.exists())
			create = false;
			
		return create;		
	}
		
	/**
	 * Returns the name of the parameter bean's instance
	 * 
	 * @return String containing the name of the parameter bean instance
	 */
	public String getInstanceName()
	{
		return instanceName;
	}
		
	/**
	 * Returns the name of the parameter bean's class.
	 * 
	 * @return String containing the name of the parameter bean
	 */
	public String getClassName()
	{
		return instanceClassName;
	}
	
	/**
	 * Returns whether or not this parameter bean needs to be generated.  This is based on whether parameters are
	 * present (if none there is no need to generate them)
	 * 
	 * @return true if the parameter bean needs to be generated
	 */
	public boolean isRequired()
	{
		// With no parameters, no parameter bean is generated.
		return (paramList != null && paramList.size() > 0);
	}
	
	/**
	 * Returns the Method for which this <code>ParamBeanGenInfo</code> is encapsulating information.
	 * 
	 * @return the Method for which the information may be used to generate the parameter bean
	 */
	public Method getMethod()
	{
		return method;
	}
	
	/**
	 * Returns the list of parameter names for the Method for which this <code>ParamBeanGenInfo</code> is encapsulating 
	 * information.
	 * 
	 * @return the list of param names.
	 */
	public String[] getParamNames()
	{
		return paramNames;
	}

	/**
	 * Returns the list of parameter types for the Method for which this <code>ParamBeanGenInfo</code> is encapsulating 
	 * information.
	 * 
	 * @return the list of param types.
	 */
	public String[] getParamTypes()
	{
		return paramTypes;
	}

	/**
	 * Returns the list of imports required to validate the Java correctness of the types represented by this 
	 * parameter bean.
	 * 
	 * @return list of imports to be added (if they are not already defined) to the class for this parameter bean
	 */
	public String [] getRequiredImports()
	{
		return (String [])importList.toArray(new String [0]);
	}
	
	/**
	 * Helper method to retrieve the source folder in which the parameter bean will be generated.  This is a 
	 * simple matter of getting the first source folder of the project.
	 * 
	 * @param context JavaModel of the bean to which this method will be added
	 * @return IFolder representing the first source folder, or null if there is none
	 */
	private IFolder getSourceFolder (JavaModel context)
	{
		IPackageFragmentRoot[] sources = J2EEProjectUtilities.getSourceContainers(context.getProject());
	
		if(sources == null || sources.length == 0) return null;
		// Only the first source container is used.
		IPackageFragmentRoot root = sources[0];
		IResource res = root.getResource();
		
		return (IFolder)res;
	}
	
	/**
	 * Method generates the classname for a given bean (and method), determines whether a class
	 * already exists with that name, if yes it increments an integer count until a non-used 
	 * class name is generated
	 * 
	 * @param context
	 * @param beanPath
	 */
	private void generateParamBeanName (JavaModel context, String beanPath)
	{
		instanceClassName = JavaCodeUtil.capitalizeFirst(beanInstanceName);
		instanceClassName = instanceClassName + JavaCodeUtil.capitalizeFirst(method.getName()) + CBJavaBeanConstants.WS_PARAM_BEAN_SUFFIX;
		int i = 1;
		
		// Each collision appends the next counter to the already suffixed name: Foo, then Foo1,
		// then Foo12.
		while (isClassGenerationRequired(beanPath, context) == false) 
		{
			instanceClassName += i++;
		} 
		
		instanceName = instanceClassName;
		
		// Lowers only the first letter of the class name to give the field name.
		instanceName = Introspector.decapitalize(instanceName);
	}

}
