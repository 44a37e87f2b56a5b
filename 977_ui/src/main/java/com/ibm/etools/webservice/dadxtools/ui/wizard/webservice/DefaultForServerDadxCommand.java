/*
 * Operation that holds a DADX name and a user name. The DADX name comes from the first element of
 * a structured selection when that element is a String. execute sets the user name to a fixed
 * value and always reports OK.
 */
package com.ibm.etools.webservice.dadxtools.ui.wizard.webservice;

import org.eclipse.core.runtime.IAdaptable;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.wst.common.frameworks.datamodel.AbstractDataModelOperation;

public class DefaultForServerDadxCommand extends AbstractDataModelOperation {

	String dadxName;
	String username;

	public void setObjectSelection(IStructuredSelection selection) {
		// A null or empty selection, or a first element that is not a String, leaves dadxName as
		// it was.
		if (selection != null && !selection.isEmpty()) {
			Object selectedObject = selection.getFirstElement();
			if (selectedObject instanceof String) {
				setDadxName((String)selectedObject);
			}
		}
	}
	
	public void setDadxName(String serviceName) {
		this.dadxName = serviceName;
	}
	
	public IStatus execute(IProgressMonitor pm, IAdaptable info) {
	  getEnvironment();
	  setUsername("dadxuser");
	  
	  return Status.OK_STATUS;
	}
	
	public void setUsername(String username){
	  this.username = username;
	}
	
	public String getDadxName(){
	  return dadxName;
	}
	
	public String getUsername(){
	  return username;
	}
}
