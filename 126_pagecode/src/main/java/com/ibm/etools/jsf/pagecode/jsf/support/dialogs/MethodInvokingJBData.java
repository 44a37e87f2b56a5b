/*
 * Holds the state shared by the method-invoking wizard pages and controller: selected method, page
 * data nodes, code-gen model, target component or JSP, edit domain and nested page-code details.
 * It owns one edit domain at a time: setJSP acquires one for the JSP and releases the previous
 * one, and dispose releases the current one. setPageDataNode builds a code-gen model right away,
 * and the initialization style is computed on first use and cached.
 */
package com.ibm.etools.jsf.pagecode.jsf.support.dialogs;

import com.ibm.etools.jsf.pagecode.java.tasks.AddJavaBeanMethodTask;
import com.ibm.etools.webedit.common.editdomain.HTMLEditDomain;
import com.ibm.etools.webtools.model.ModelManager;
import com.ibm.etools.webtools.model.api.JSP;
import com.ibm.etools.webtools.model.util.ModelUtil;
import com.ibm.etools.webtools.pagedatamodel.api.IPageDataModel;
import com.ibm.etools.webtools.pagedatamodel.api.IPageDataNode;
import com.ibm.etools.webtools.pagedatamodel.databinding.api.ICodeGenModel;
import com.ibm.etools.webtools.pagedataview.javabean.IJavaBeanMethodPDN;
import com.ibm.etools.webtools.pagedataview.javabean.IJavaBeanPageDataNode;
import com.ibm.etools.webtools.pagedataview.javabean.JBCodeGenModelFactory;

import java.util.List;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.jem.java.Method;
import org.eclipse.wst.common.componentcore.ComponentCore;
import org.eclipse.wst.common.componentcore.resources.IVirtualComponent;

public class MethodInvokingJBData {

	/**
	 * Page code generation specific information
	 */
	public class JB2PageCodeData {

		protected String[] fImports;
		protected List fDocletList; 
		protected String fGetterContents;
		protected String fOldBeanName;
		protected String fOldBeanClass;
		protected boolean fIsEdit; // another person needs to inform
										// us if we
										// are editing
		protected String fBeanFieldName;
		protected String fBeanQualifiedName;

		public String[] getImports() {
			return fImports;
		}

		public void setImports(String imports[]) {
			fImports = imports;
		}

		public List getDocletList() {
			return fDocletList;
		}

		public void setDocletList(List docletList) {
			fDocletList = docletList;
		}

		public String getGetterContents() {
			return fGetterContents;
		}

		public void setGetterContents(String getterContents) {
			fGetterContents = getterContents;
		}

		public String getBeanName() {
			return fBeanFieldName;
		}

		public void setBeanName(String beanName) {
			fBeanFieldName = beanName;
		}

		public String getQualifiedName() {
			return fBeanQualifiedName;
		}

		public void setQualifiedName(String qualifiedName) {
			fBeanQualifiedName = qualifiedName;
		}

		public boolean isEdit() {
			return fIsEdit;
		}

		public void setEdit(boolean isEdit) {
			fIsEdit = isEdit;
		}

		public String getOldBeanClass() {
			return fOldBeanClass;
		}

		public void setOldBeanClass(String oldBeanClass) {
			fOldBeanClass = oldBeanClass;
		}

		public String getOldBeanName() {
			return fOldBeanName;
		}
		
		public void setOldBeanName(String oldBeanName) {
			fOldBeanName = oldBeanName;
		}
	}


	/**
	 * -1 means not yet computed; any other value is returned as stored.
	 */
	private byte fInitializationStyle = -1;
	public MethodInvokingJBController fController;
	public JB2PageCodeData fPCData;
	public ICodeGenModel fCgModel;
	public IJavaBeanPageDataNode fPageDataNode;
	public boolean fIsGenerateUI;
	public boolean fAllowProjectSelection = false;
	public boolean fIsManagedBean; 
	public IJavaBeanMethodPDN fMethodToInvokePDN;
	public IVirtualComponent fVirtualComponent;
	public Method fSelectedMethod; // This is the
												// Method selected for
												// which code is generated
	public JSP fJSP;
	public HTMLEditDomain fEditDomain;
	public AddJavaBeanMethodTask.InitializationHelper fInitializationHelper; 

	/**
	 * After this getEditDomain returns null, so the controller falls back to the active editor or
	 * to none.
	 */
	public void dispose() {
		ModelUtil.releaseEditDomain(fEditDomain);
		
		fEditDomain = null;
	}

	/**
	 * Use this to get page code generation specific information
	 * 
	 * @return jb2PageCodeData
	 */
	public JB2PageCodeData getPCData() {
		// Created on first request; later calls return the same instance.
		if (fPCData == null)
			fPCData = new JB2PageCodeData();

		return fPCData;
	}

	public ICodeGenModel getCgModel() {
		return fCgModel;
	}

	public void setCgModel(ICodeGenModel cgModel) {
		fCgModel = cgModel;
	}

	public void setController(MethodInvokingJBController controller) {
		fController = controller;
	}

	public IJavaBeanPageDataNode getPageDataNode() {
		return fPageDataNode;
	}

	/**
	 * The node is stored before model creation, so it stays set even if that fails. It is the sole
	 * root and also the second argument, with the JSP looked up from the node's page file. On any
	 * exception, including a null node, the failure is printed and the previous code-gen model is
	 * kept.
	 */
	public void setPageDataNode(IJavaBeanPageDataNode pageDataNode) {
		fPageDataNode = pageDataNode;
		IPageDataNode[] pageDataNodeArray = new IPageDataNode[1];
		pageDataNodeArray[0] = pageDataNode;
		ICodeGenModel codeGenModel = null;
		try {
			IFile file = pageDataNode.getPageDataModel().getResource();
			JSP jsp = ModelManager.getModel(file).getJSP(file);
			codeGenModel = JBCodeGenModelFactory.createCodeGenModel(
					pageDataNodeArray, pageDataNode, jsp, "JSF", true);
			setCgModel(codeGenModel);
		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	public boolean isGenerateUI() {
		return fIsGenerateUI;
	}

	public boolean allowProjectSelection() {
		return fAllowProjectSelection;
	}

	public void setGenerateUI(boolean generateUI) {
		fIsGenerateUI = generateUI;
	}

	public void setAllowProjectSelection(boolean allow) {
		fAllowProjectSelection = allow;
	}

	/**
	 * Null when no component is set.
	 */
	public IProject getProject() {
		return fVirtualComponent == null ? null : fVirtualComponent
				.getProject();
	}

	public IJavaBeanMethodPDN getMethodToInvokePDN() {
		return fMethodToInvokePDN;
	}

	public void setMethodToInvokePDN(IJavaBeanMethodPDN methodToInvokePDN) {
		fMethodToInvokePDN = methodToInvokePDN;
	}

	public IVirtualComponent getComponent() {
		return fVirtualComponent;
	}

	public void setComponent(IVirtualComponent vc) {
		fVirtualComponent = vc;
	}

	public void setComponent(IProject project) {
		// A null project clears the component.
		IVirtualComponent vc = (project == null) ? null : ComponentCore
				.createComponent(project);
		setComponent(vc);
	}

	public Method getSelectedMethod() {
		return fSelectedMethod;
	}

	public void setSelectedMethod(Method selectedMethod) {
		fSelectedMethod = selectedMethod;
	}

	public MethodInvokingJBController getController() {
		return fController;
	}

	public JSP getJSP() {
		return fJSP;
	}

	public HTMLEditDomain getEditDomain() {
		return fEditDomain;
	}

	public void setJSP(JSP jsp) {
		fJSP = jsp;
		// The old edit domain is released before a new one is acquired, so only one is held.
		if (fEditDomain != null) {
			ModelUtil.releaseEditDomain(fEditDomain);
		}
		fEditDomain = ModelUtil.getEditDomain(jsp);
	}
	
	public byte getInitializationStyle() {
		// The page data node is tried first, then the method node; if neither exists or has no
		// page data model the value stays -1 and is recomputed on the next call.
		if (fInitializationStyle == -1) {
			IPageDataNode pageDataNode = getPageDataNode();
			if (pageDataNode == null) {
				pageDataNode = getMethodToInvokePDN();
			}
			if (pageDataNode != null) {
				IPageDataModel pdm = pageDataNode.getPageDataModel();
				if (pdm != null) {
					fInitializationStyle = AddJavaBeanMethodTask.DEFAULT_HELPER.getInitializationStyle(pdm);
				}
			}
		}
		return fInitializationStyle;
	}
	
	/**
	 * An explicit style overrides the lazy lookup; passing -1 makes the next get compute it again.
	 */
	public void setInitializationStyle(byte style) {
		fInitializationStyle = style;
	}
}
