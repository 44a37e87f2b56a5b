/*
 * Decides whether a managed bean's declared type is page code. shouldProvide resolves the type
 * name in the Java project of the model's resource and reports true when that type's direct
 * superclass name equals the configured code-behind base class.
 */
package com.ibm.etools.webtools.managedbean.pagedata;

import com.ibm.etools.webtools.codebehind.api.CodeBehindPreferences;
import com.ibm.etools.jsf.pagecode.pdm.data.nodes.IManagedBeanPageDataNode;
import com.ibm.etools.webtools.pagedatamodel.api.IPageDataModel;

import org.eclipse.core.resources.IProject;
import org.eclipse.jdt.core.IType;
import org.eclipse.jdt.core.JavaCore;
import org.eclipse.jdt.core.JavaModelException;
import org.eclipse.jdt.core.Signature;

/**
 * The node provider for Managed Beans, supported by page code language.
 */

public class PageCodeManagedBeanProvider implements IManagedBeanNodeProvider {

	/**
	 * @see com.ibm.etools.webtools.managedbean.pagedata.IManagedBeanNodeProvider#createPageDataNode(com.ibm.etools.webtools.pagedatamodel.api.IPageDataModel, java.lang.String, java.lang.String)
	 */
	@Override
	public IManagedBeanPageDataNode createPageDataNode(IPageDataModel pdModel,String name, String type) {
		return null;
	}

	/**
	 * @see com.ibm.etools.webtools.managedbean.pagedata.IManagedBeanNodeProvider#shouldProvide(com.ibm.etools.webtools.pagedatamodel.api.IPageDataModel, java.lang.String, java.lang.String)
	 */
	@Override
	public boolean shouldProvide(IPageDataModel pdModel, String sName, String sType) {
		return isPageCodeManagedBean(pdModel.getResource().getProject(), sType);
	}
	
	private boolean isPageCodeManagedBean(IProject project, String sType) {
		boolean ret = false;
		if (sType != null) {
			// The name is read as already resolved, and array dimensions are stripped, so
			// "com.x.Foo[]" is looked up as com.x.Foo.
			String typeSignature = Signature.getElementType(Signature.createTypeSignature(sType, true));
			// Type arguments are erased before lookup, so "java.util.List<String>" is searched as
			// java.util.List.
			if (Signature.getTypeArguments(typeSignature).length > 0) {
				typeSignature = Signature.getTypeErasure(typeSignature);
			}
			IType itype = null;
			try {
				// A failed lookup leaves itype null, and the result stays false.
				itype = JavaCore.create(project).findType(Signature.toString(typeSignature));
			} catch (JavaModelException e) {
				e.printStackTrace();
			}
			if (itype != null) {
				String superClassName = null;
				try {
					superClassName = itype.getSuperclassName();
				} catch (JavaModelException e) {
					e.printStackTrace();
				}
				// Only the direct superclass is compared, by exact string equality with the
				// configured name, so deeper ancestors are not matched.
				if (superClassName != null && superClassName.equals(CodeBehindPreferences.getCodebehindBaseClass()))
					ret = true;
		  
			}
		}
		return ret;
	}

}
