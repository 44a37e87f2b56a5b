package com.ibm.etools.webtools.codebehind.pdm.data;

import com.ibm.etools.javamodel.model.JavaCodeUtil;
import com.ibm.etools.javamodel.commands.JavaCommand;
import com.ibm.etools.webtools.pagedatamodel.api.IPageDataModel;
import com.ibm.etools.webtools.pagedatamodel.api.IPageDataNode;

import org.eclipse.jdt.core.Flags;
import org.eclipse.jdt.core.IMethod;
import org.eclipse.jdt.core.JavaModelException;

/**
 * Decides which code-behind methods may become page data nodes and builds the commands that add
 * them.
 */
public class CBPageDataNodeFactory {

	
	public static CBPageDataNodeFactory SINGLETON = null;
	
	private CBPageDataNodeFactory() {}
	
	/**
	 * Lazy creation without synchronization; concurrent first calls can each construct an
	 * instance.
	 */
	public static CBPageDataNodeFactory getInstance() {
		if (SINGLETON == null) {
			SINGLETON = new CBPageDataNodeFactory();
		}
		return SINGLETON;
	}
	

	/**
	 * Creates a command that reads the method to see if we should create the
	 * CBDataNode or not, and adds it appropriately if we have one.
	 * @see AddDataNodeFromJavaModelCommand
	 * 
	 * @param pdModel
	 * @param cbMethod
	 * @param parent
	 * @return the command that creates and adds the node
	 */
	public JavaCommand getCreateAndAddNodeCommand(IPageDataModel pdModel, IMethod cbMethod, IPageDataNode parent) {
		return new AddDataNodeFromJavaModelCommand(pdModel, cbMethod, parent);
	}
	
	/**
	 * @param method
	 * @return true if the method is a get method for a boolean type java bean.  false otherwise
	 */
	public boolean isBooleanJavaBean(IMethod method) {
		boolean booleanjb = false;
		try {
			// Only a primitive "boolean" return type counts; "Boolean" does not.
			booleanjb = method.getElementName().startsWith("is") && "boolean".equals(method.getReturnType()); //$NON-NLS-1$ //$NON-NLS-2$
		} catch (JavaModelException e) {
			e.printStackTrace();
		}
		return booleanjb;
	}


	
	/**
	 * @param cbMethod
	 * @return true if we should check further to see if the CBNode should be created
	 */
	public boolean possibleDataNode(IMethod cbMethod) {
		
		// If the flags cannot be read the exception is swallowed and the method is treated as
		// public.
		try {
			// return false if method is NOT public
			if (!Flags.isPublic(cbMethod.getFlags())) return false;
		}
		catch (JavaModelException e) {}

		// a parameterless non-getter returning String (or String[]) is also
		// a possible data node
		if (cbMethod.getParameterTypes().length == 0) {
			// For an array type such as "java.lang.String[]", the suffix is cut to compare
			// "java.lang.String".
			String typeName = JavaCodeUtil.getResolvedReturnType(cbMethod);
			if (typeName != null) {
				// if the typeName contains brackets we have an array
				if (typeName.endsWith("[]")) { //$NON-NLS-1$
					// we are processing the name w/o the brackets
					typeName = typeName.substring(0, typeName.indexOf("[]")); //$NON-NLS-1$
				}
	
				// Getters are excluded here only because the check below already accepts every
				// name starting with "get", with any parameters and return type.
				if (typeName.equals("java.lang.String") && //$NON-NLS-1$
						!cbMethod.getElementName().startsWith("get")) { //$NON-NLS-1$
					return true;
				}
			}
		}

		
		if (cbMethod.getElementName().startsWith("get")) { //$NON-NLS-1$
			return true;
		}
		return false;
	}
	
}
