package com.ibm.etools.jsf.pagecode.jsf.support;

import com.ibm.etools.jsf.pagecode.java.JavaCodeBehindPlugin;
import com.ibm.etools.javamodel.model.JavaCodeUtil;
import com.ibm.etools.javamodel.model.JavaModel;
import com.ibm.etools.webtools.pagedataview.javabean.introspection.IntrospectionHelper;

import java.beans.Introspector;
import java.util.ArrayList;
import java.util.List;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IFolder;
import org.eclipse.core.resources.IResource;
import org.eclipse.jdt.core.IMethod;
import org.eclipse.jdt.core.IPackageFragmentRoot;
import org.eclipse.jdt.core.JavaModelException;
import org.eclipse.jdt.core.Signature;
import org.eclipse.jst.j2ee.internal.project.J2EEProjectUtilities;

/**
 * Given an IMethod this class generates information necessary to create the
 * corresponding Session Bean parameter bean.
 */
public class ParamBeanEEGenInfo 
{
	/**
	 * Built entirely in the constructor; the getters return these arrays directly, not copies.
	 */
	private IMethod method;
	private String beanInstanceName;
	private String instanceName;
	private String instanceClassName;
	private String[] paramNames = null;
	private String[] paramTypeSignatures = null;
	private String[] paramTypesFullyQualified = null;
	private List importList = new ArrayList();
		
	/**
	 * Constructs a new <code>ParamBeanEEGenInfo</code>.
	 * 	 
	 * @param beanInstanceName the name of the bean (not including the method suffix) that will contain the attribute for the resulting parameter bean 
	 * 		  that will be generated
	 * @param beanPath the fully qualified package name in which the resultant parameter bean class will be created.
	 * @param method the IMethod (representing the Session Bean method) that needs a corresponding parameter bean generated for it
	 * @param context the JavaModel that provides context information of where this resultant parameter bean should be created
	 * 		  (which project etc)
	 */
	public ParamBeanEEGenInfo (String beanInstanceName, 
							   String beanPath, 
							   IMethod method, 
							   JavaModel context)
	{
		this.beanInstanceName = beanInstanceName;
		this.method = method;
				
		// The class name is chosen before the parameters are read, so it depends only on the bean
		// and method names.
		generateParamBeanName(context, beanPath);
		
		try 
		{
			// If this throws, paramNames stays null and the loop below throws a
			// NullPointerException.
			paramNames = method.getParameterNames();
			paramTypeSignatures = method.getParameterTypes();
		} 
		catch (JavaModelException e) 
		{
			JavaCodeBehindPlugin.log(e);
		}
			
		for (int i=0; i < paramNames.length; i++)
		{	
			// Erasure drops the type arguments, so "List<String>" becomes "List" before the import
			// is resolved.
			String erasedType = Signature.getTypeErasure(paramTypeSignatures[i]);

			String fullyQualifiedType = IntrospectionHelper.getFullyQualifiedType(erasedType, method);
										
			if (Signature.getArrayCount(erasedType) > 0)
			{
				// Remove the trailing [] ...
				String trimmedType = fullyQualifiedType;
				// Strips every array level, for example "com.x.Foo[][]" becomes "com.x.Foo", since
				// an import cannot name an array type.
				while (trimmedType.endsWith("[]"))
					trimmedType = trimmedType.substring(0, trimmedType.length() - 2);
	
				// ... and do not gen an import if the trimmedType is java.lang.*
				if ( (trimmedType != null) && (!trimmedType.startsWith("java.lang.")) )
					importList.add(trimmedType);
			}
			else
			{
				// do not gen an import if the fullyQualifiedType is java.lang.*
				if ( (fullyQualifiedType != null) && (!fullyQualifiedType.startsWith("java.lang.")) )			
					importList.add(fullyQualifiedType);
			}
				
			// Now add generic type arguments
			String [] genericTypes = Signature.getTypeArguments(paramTypeSignatures[i]);
			
			if ( genericTypes.length > 0 )
			{
				for (String genericType : genericTypes) 
				{
					String fullyQualifiedGenericType = IntrospectionHelper.getFullyQualifiedType(genericType, method);
					// Unlike the raw type, generic arguments are added without the java.lang
					// filter or any array trimming.
					importList.add(fullyQualifiedGenericType);
				}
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
		
		// Turns a dotted package into a folder path; the result is concatenated straight onto the
		// class name, so beanPath must already end with a separator.
		beanPath = beanPath.replace('.','/');		
		String tempName = beanPath.concat(instanceClassName);		
		// getSourceFolder returns null when the project has no source containers, which makes this
		// line throw.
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
		// A method with no parameters needs no parameter bean.
		return (paramNames != null && paramNames.length > 0);
	}
	
	/**
	 * Returns the IMethod for which this <code>ParamBeanEEGenInfo</code> is encapsulating information.
	 * 
	 * @return the IMethod for which the information may be used to generate the parameter bean
	 */
	public IMethod getMethod()
	{
		return method;
	}
	
	/**
	 * Returns the list of parameter names for the IMethod for which this <code>ParamBeanEEGenInfo</code> is encapsulating 
	 * information.
	 * 
	 * @return the list of param names.
	 */
	public String[] getParamNames()
	{
		return paramNames;
	}

	/**
	 * Get the parameter types as fully qualified names
	 */
	public String[] getParamTypesFullyQualified()
	{
		if (paramTypesFullyQualified == null && paramTypeSignatures != null)
		{
			List<String> fullyQualifiedTypes = new ArrayList<String>();
			
			for (String paramTypeSignature : paramTypeSignatures) 
			{
				// Resolves the full signature, generics included, unlike the erased types used for
				// imports; the result is computed once and cached.
				String fullyQualfiedType = IntrospectionHelper.getFullyQualifiedType(paramTypeSignature, method);
				fullyQualifiedTypes.add(fullyQualfiedType);
			}
			
			paramTypesFullyQualified = fullyQualifiedTypes.toArray(new String[fullyQualifiedTypes.size()]);
		}
		return paramTypesFullyQualified;
	}
	
	/**
	 * Get the parameter types signatures
	 */
	public String[] getParamTypeSignatures()
	{
		return paramTypeSignatures;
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
		instanceClassName = instanceClassName + JavaCodeUtil.capitalizeFirst(method.getElementName()) + CBJavaBeanConstants.WS_PARAM_BEAN_SUFFIX;
		int i = 1;
		
		// Suffixes are appended, not replaced: with Foo and Foo1 both taken, the name goes Foo,
		// Foo1, then Foo12.
		while (isClassGenerationRequired(beanPath, context) == false) 
		{
			instanceClassName += i++;
		} 
		
		instanceName = instanceClassName;
		
		// Field name is the class name with its first letter lowered, for example
		// "myBeanFindParamBean".
		instanceName = Introspector.decapitalize(instanceName);
	}

}
