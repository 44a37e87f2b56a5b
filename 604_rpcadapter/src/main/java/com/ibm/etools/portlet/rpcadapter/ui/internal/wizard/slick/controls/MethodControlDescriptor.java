/*
 * Wraps one ServiceMethod as an entry in the slick control list, with the method's Java signature
 * as its title and an empty description. The control provider that edits and validates the method
 * is created on first request and reused afterwards. Every entry reports itself enabled.
 */
package com.ibm.etools.portlet.rpcadapter.ui.internal.wizard.slick.controls;

import com.ibm.etools.portlet.rpcadapter.ui.internal.JavaUtil;
import com.ibm.etools.slickui.SlickControlDescriptor;
import com.ibm.etools.slickui.SlickControlProvider;
import com.ibm.etools.webtools.rpcadapter.core.model.ServiceMethod;

import org.eclipse.jdt.core.IMethod;

public class MethodControlDescriptor extends SlickControlDescriptor {
	
	private ServiceMethod model;
	private SlickControlProvider controlProvider;

	public MethodControlDescriptor(ServiceMethod method){
		this.model = method;
	}
	
	@Override
	public SlickControlProvider getControlProvider() {
		// Lazily created and cached, so later calls, such as the configure page's validation
		// lookups, reach the same provider and the widgets it built.
		if(controlProvider == null){
			controlProvider = new MethodControlProvider(model);
		}
		return controlProvider;
	}
	
	@Override
	public String getDescription() {
		return ""; //$NON-NLS-1$
	}
	
	@Override
	public String getTitle() {
		IMethod method = model.getJavaMethod();
		return  JavaUtil.getMethodString(method, false);
	}

	@Override
	public boolean isEnabled(Object model) {
		return true;
	}
	
}
