/*
 * An EJB reference selection model that also carries a MethodInvokingJBData. At construction the
 * JB data gets an SBJBController pointing back to this model, the generate-UI flag, the JSP if
 * given, and a component. After that the "useHome" property is set to false. The factory is
 * created on first request, and the resolved interface or class is cached in fHome.
 */
package com.ibm.etools.webtools.sessionbean.data.internal;

import com.ibm.etools.ejb.ui.insertions.wizards.EJBReferenceSelectionModel;
import com.ibm.etools.jsf.util.JsfProjectUtil;
import com.ibm.etools.webtools.codebehind.jsf.support.dialogs.MethodInvokingJBData;
import com.ibm.etools.webtools.model.api.JSP;
import com.ibm.etools.webtools.model.api.WebModel;
import com.ibm.etools.webtools.sessionbean.wizard.SBJBController;
import com.ibm.etools.webtools.sessionbean.wizard.SessionBeanJSFFactory;

import org.eclipse.jem.java.JavaClass;
import org.eclipse.wst.common.componentcore.ComponentCore;
import org.eclipse.wst.common.componentcore.resources.IVirtualComponent;

public class SBDataModel extends EJBReferenceSelectionModel {
	
	private SessionBeanJSFFactory fFactory;
	private MethodInvokingJBData fJBData;
	private JavaClass fHome;
	public SBDataModel(boolean isGenUI) {
		this(isGenUI, null);
	}
	public SBDataModel(boolean isGenUI, JSP jsp) {
		// Runs before setProperty, so the JB data and its controller exist before any property is
		// set.
		initJBData(isGenUI, jsp);
		setProperty("EJBReferenceSelectionModel.useHome", Boolean.FALSE); //$NON-NLS-1$
	}
	private void initJBData(boolean isGenUI, JSP jsp) {
		fJBData = new MethodInvokingJBData();
		fJBData.setController(new SBJBController(this));
		fJBData.setGenerateUI(isGenUI);
		IVirtualComponent component = null;
		if(jsp != null) {
			fJBData.setJSP(jsp);
			WebModel model = jsp.getWebModel();
			if (model != null) {
				component = model.getComponent();
			}
		}
		// Falls back to a component created for JsfProjectUtil.getProject() when jsp is null, it
		// has no web model, or the model has no component.
		fJBData.setComponent(component != null ? component : ComponentCore.createComponent(JsfProjectUtil.getProject()));
	}
	public SessionBeanJSFFactory getFactory() {
		if (fFactory == null)
			fFactory = new SessionBeanJSFFactory();
		return fFactory;
	}
	public MethodInvokingJBData getJBData() {
		return fJBData;
	}
	public void setFactory(SessionBeanJSFFactory factory) {
		fFactory = factory;
	}
	/**
	 * Asks the superclass only while fHome is null. After that the cached value is returned,
	 * unless setHome replaces it; setHome(null) forces a fresh lookup on the next call.
	 */
	public JavaClass getInterfaceOrClass() {
		if (fHome == null) {
			JavaClass jc = super.getInterfaceOrClass();
			setHome(jc);
		}
		return fHome;
	}

	public void setHome(JavaClass home) {
		fHome = home;
	}
}
