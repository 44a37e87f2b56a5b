/*
 * Handles the add-method action for a web service bean node. It opens a method selection dialog on
 * the active workbench window's shell and, on OK, adds the chosen method to the node. Every other
 * action type goes to the inherited handler, and the add-method label is a web service specific
 * string.
 */
package com.ibm.etools.webtools.webservice.pagedata;

import com.ibm.etools.webtools.codebehind.pdm.data.CBActionDelegateAdapter;
import com.ibm.etools.webtools.pagedatamodel.api.IPageDataNode;
import com.ibm.etools.webtools.pagedataview.PageDataViewPlugin;
import com.ibm.etools.webtools.pagedataview.javabean.JavaBeanPageDataNode;
import com.ibm.etools.webtools.pagedataview.javabean.codebehind.nls.ResourceHandler;
import com.ibm.etools.webtools.webservice.internal.SelectWSMethodDialog;

import org.eclipse.jem.java.Method;
import org.eclipse.jface.window.Window;

public class WSCBActionDelegateAdapter extends CBActionDelegateAdapter {

	public boolean handleAction(IPageDataNode node, int actionType){

		boolean executed = false;
		if(actionType == ACTION_ADD_METHOD){
			// The node must be a JavaBeanPageDataNode, or the cast throws ClassCastException.
			SelectWSMethodDialog methodDialog = new SelectWSMethodDialog(PageDataViewPlugin.getDefault().getWorkbench().getActiveWorkbenchWindow().getShell(), (JavaBeanPageDataNode)node, false);
			// A cancelled dialog leaves executed false, so the caller sees the action as not
			// performed.
			if(methodDialog.open() == Window.OK){
				executed = true;
				Method method = methodDialog.getSelectedMethod();
				((JavaBeanPageDataNode)node).addJavaBeanMethod(method);
			}
		}else{
			executed = super.handleAction(node, actionType);
		}
		
		return executed;
		
	}
	

    /**
     * @return String
     */
    public String getAddMethodActionLabel() {
     return ResourceHandler.UI_Add_New_Web_Service_Method;
    }
	
}
