package com.ibm.etools.webtools.webservice.data.internal;

import com.ibm.etools.webtools.pagedatamodel.databinding.api.ICodeGenModel;
import com.ibm.etools.webtools.pagedataview.javabean.IJavaBeanMethodPDN;

import java.util.Vector;

import org.eclipse.jem.java.Method;

/**
 * Holds the wizard's state: UI flag, code gen model, page type and the chosen proxy bean and
 * method.
 */
public class WSDataModel {
	
	private boolean fGenerateUI;
	private ICodeGenModel fCodeGenModel;
	private String fPageType;
	private WSProxyBeanData fSelectedWSBean;
	/**
	 * Should be one of the methods held by fSelectedWSBean.
	 */
	private Method fSelectedMethod;
	
	private IJavaBeanMethodPDN fMethodToInvokePDN;
	/**
	 * Stays null until setProxyBeanDataVector is called; callers must check before they iterate.
	 */
	private Vector fproxyBeanDataVector;  //holds entries of type WSProxyBeanData
	public WSDataModel(boolean isGenUI) {
		fGenerateUI = isGenUI;
	}

	/**
	 * @return Returns the fGenerateUI.
	 */
	public boolean isGenerateUI() {
		return fGenerateUI;
	}
	/**
	 * @param generateUI The fGenerateUI to set.
	 */
	public void setGenerateUI(boolean generateUI) {
		fGenerateUI = generateUI;
	}

	

	/**
	 * @return Returns the fproxyBeanDataVector.
	 */
	public Vector getProxyBeanDataVector() {
		return fproxyBeanDataVector;
	}

	/**
	 * @param fproxyBeanDataVector The fproxyBeanDataVector to set.
	 */
	public void setProxyBeanDataVector(Vector fproxyBeanDataVector) {
		// Keeps the caller's Vector itself, so later changes to it are seen here.
		this.fproxyBeanDataVector = fproxyBeanDataVector;
	}
	/**
	 * @return Returns the fSelectedMethod.
	 */
	public Method getSelectedMethod() {
		return fSelectedMethod;
	}
	/**
	 * @param selectedMethod The fSelectedMethod to set.
	 */
	public void setSelectedMethod(Method selectedMethod) {
		fSelectedMethod = selectedMethod;
	}
	/**
	 * @return Returns the fSelectedWSBean.
	 */
	public WSProxyBeanData getSelectedWSBean() {
		return fSelectedWSBean;
	}
	/**
	 * @param selectedWSBean The fSelectedWSBean to set.
	 */
	public void setSelectedWSBean(WSProxyBeanData selectedWSBean) {
		fSelectedWSBean = selectedWSBean;
	}
	public ICodeGenModel getCodeGenModel() {
		return fCodeGenModel;
	}
	public IJavaBeanMethodPDN getMethodToInvokePDN() {
		return fMethodToInvokePDN;
	}
	public void setMethodToInvokePDN(IJavaBeanMethodPDN methodToInvokePDN) {
		this.fMethodToInvokePDN = methodToInvokePDN;
	}
	public void setCodeGenModel(ICodeGenModel model) {
		fCodeGenModel = model;
	}
	public String getPageType() {
		return fPageType;
	}
	public void setPageType(String pageType) {
		this.fPageType = pageType;
	}
	
}
