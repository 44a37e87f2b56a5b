package com.ibm.etools.adm.wdz.contributors.uss;

import com.ibm.etools.adm.resources.ADMElement;
import com.ibm.etools.adm.resources.IADMDeploymentSystem;

import org.eclipse.jface.viewers.LabelProvider;

/** Labels of a UNIX System Services tree: a directory or file by its path, a system by its alias. */
public class USSADMLabelProvider extends LabelProvider {

	public String getText(Object element) {
		if (element instanceof ADMElement)
			return ((ADMElement) element).getName();
		if (element instanceof IADMDeploymentSystem)
			return ((IADMDeploymentSystem) element).getName();
		return super.getText(element);
	}
}
