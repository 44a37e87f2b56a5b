/*
 * Holds the state of the JavaBean being generated: its project, the UI generation flag, the page
 * data node, the method to invoke and the code generation model. Setting the page data node also
 * rebuilds the code generation model from it, so the two stay paired.
 */
package com.ibm.etools.jsf.pagecode.jsf.support.dialogs;

import com.ibm.etools.webtools.model.ModelManager;
import com.ibm.etools.webtools.model.api.JSP;
import com.ibm.etools.webtools.pagedatamodel.api.IPageDataNode;
import com.ibm.etools.webtools.pagedatamodel.databinding.api.ICodeGenModel;
import com.ibm.etools.webtools.pagedataview.javabean.IJavaBeanMethodPDN;
import com.ibm.etools.webtools.pagedataview.javabean.IJavaBeanPageDataNode;
import com.ibm.etools.webtools.pagedataview.javabean.JBCodeGenModelFactory;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.jdt.core.IMethod;
import org.eclipse.jem.java.Method;

public class JSFJavaBeanData {
	/**
	 * Code generation model; setPageDataNode replaces it, and it can also be set directly.
	 */
	protected ICodeGenModel cgModel;
	protected IJavaBeanPageDataNode pageDataNode;
	protected boolean generateUI;
	protected IProject project;
	/**
	 * Method to invoke in its non-JDT form; the JDT form and the page data node form are stored
	 * separately and are not kept in step.
	 */
	protected Method methodToInvoke;
	protected IMethod iMethodToInvoke; // The actual method to invoke
	protected IJavaBeanMethodPDN methodToInvokePDN;

	public IMethod getIMethodToInvoke() {
		return iMethodToInvoke;
	}
	public void setIMethodToInvoke(IMethod mthdToInvoke) {
            this.iMethodToInvoke = mthdToInvoke;
	}
	public ICodeGenModel getCgModel() {
		return cgModel;
	}

	public void setCgModel(ICodeGenModel cgModel) {
		this.cgModel = cgModel;
	}	
	
	public IJavaBeanPageDataNode getPageDataNode() {
		return pageDataNode;
	}

	/**
	 * Builds a one-element node array and derives a "JSF" code generation model from the node, its
	 * page data model's file and the JSP for that file.
	 */
	public void setPageDataNode(IJavaBeanPageDataNode pageDataNode) {
		this.pageDataNode = pageDataNode;
		IPageDataNode [] pdns = new IPageDataNode[1];
		pdns[0] = pageDataNode;
		try {
			IFile f = pageDataNode.getPageDataModel().getResource();
			// Looks up the JSP model that owns the node's page file through the model manager.
			JSP jsp = ModelManager.getModel(f).getJSP(f);
			setCgModel(JBCodeGenModelFactory.createCodeGenModel(pdns, pageDataNode, jsp,
					"JSF", true));			 //$NON-NLS-1$
		} catch (Exception e) {
			// On failure the stack trace is printed, the node stays set and cgModel keeps its
			// earlier value.
			e.printStackTrace();
		}

	}

	public boolean isGenerateUI() {
		return generateUI;
	}

	public void setGenerateUI(boolean generateUI) {
		this.generateUI = generateUI;
	}

	public IProject getProject() {
		return project;
	}

	public void setProject(IProject project) {
		this.project = project;
	}

	public Method getMethodToInvoke() {
		return methodToInvoke;
	}

	public void setMethodToInvoke(Method methodToInvoke) {
		this.methodToInvoke = methodToInvoke;
	}
	public IJavaBeanMethodPDN getMethodToInvokePDN() {
		return methodToInvokePDN;
	}
	public void setMethodToInvokePDN(IJavaBeanMethodPDN methodToInvokePDN) {
		this.methodToInvokePDN = methodToInvokePDN;
	}
}
