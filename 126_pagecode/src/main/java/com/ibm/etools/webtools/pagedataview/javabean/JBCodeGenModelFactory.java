package com.ibm.etools.webtools.pagedataview.javabean;

import com.ibm.etools.webtools.model.api.JSP;
import com.ibm.etools.webtools.pagedatamodel.api.IPageDataNode;
import com.ibm.etools.webtools.pagedatamodel.databinding.CodeGenModelFactory;
import com.ibm.etools.webtools.pagedatamodel.databinding.api.ICodeGenModel;
import com.ibm.etools.webtools.pagedatamodel.databinding.exceptions.UserCancelledException;

import org.eclipse.core.runtime.CoreException;

/**
 * The code generation model factory of Java bean nodes (managed beans and the page code's beans):
 * their code generation models are CodeGenModelFactory's, built from the selected bean properties.
 */
public class JBCodeGenModelFactory extends CodeGenModelFactory {

	/**
	 * The code generation model of nodes selected under the bean node beanNode for generation into
	 * the page jsp (in the project of the page's web component).
	 */
	public static ICodeGenModel createCodeGenModel(IPageDataNode[] nodes, IJavaBeanPageDataNode beanNode, JSP jsp,
			String codeGenType, boolean interactive) throws CoreException, UserCancelledException {
		return createCodeGenModel(nodes, jsp.getWebModel().getComponent().getProject(), codeGenType, interactive);
	}
}
