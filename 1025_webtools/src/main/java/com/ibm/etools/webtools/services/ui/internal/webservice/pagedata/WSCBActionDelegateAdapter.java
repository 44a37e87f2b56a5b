/*
 * Extends the code-behind action delegate so that the add-method action opens a web service method
 * picker for the node. A chosen method is added to the node as a Java bean method, and every other
 * action type is passed to the superclass.
 */
package com.ibm.etools.webtools.services.ui.internal.webservice.pagedata;

import com.ibm.etools.jsf.pagecode.pdm.data.CBActionDelegateAdapter;
import com.ibm.etools.webtools.pagedatamodel.api.IPageDataNode;
import com.ibm.etools.webtools.pagedataview.PageDataViewPlugin;
import com.ibm.etools.webtools.pagedataview.javabean.JavaBeanPageDataNode;
import com.ibm.etools.webtools.pagedataview.javabean.codebehind.nls.ResourceHandler;
import com.ibm.etools.webtools.services.ui.internal.webservice.SelectWSMethodDialog;

import org.eclipse.jem.java.Method;

public class WSCBActionDelegateAdapter extends CBActionDelegateAdapter {
	public WSCBActionDelegateAdapter() {
		super();
	}
	public String getAddMethodActionLabel() {
		return ResourceHandler.UI_Add_New_Web_Service_Method;
	}
	/**
	 * Returns true only when the picker is confirmed, and a cancelled picker leaves the node
	 * unchanged. The node must be a JavaBeanPageDataNode, because it is cast both for the dialog
	 * and for the add call.
	 */
	public boolean handleAction(IPageDataNode node, int actionType) {
		boolean executed = false;
		if (actionType == ACTION_ADD_METHOD) {
			SelectWSMethodDialog methodDialog = new SelectWSMethodDialog(
				PageDataViewPlugin.getDefault()
					.getWorkbench()
					.getActiveWorkbenchWindow()
					.getShell(),
				(JavaBeanPageDataNode) node,
				false);
			if (methodDialog.open() == org.eclipse.jface.window.Window.OK) {
				executed = true;
				Method method = methodDialog.getSelectedMethod();
				((JavaBeanPageDataNode) node).addJavaBeanMethod(method);
			}
			return executed;
		}
		return super.handleAction(node, actionType);
	}
}
