package com.ibm.etools.adm.wdz.contributors.mvs;

import com.ibm.etools.adm.resources.ADMElement;
import com.ibm.etools.adm.resources.IADMDeploymentSystem;

import org.eclipse.jface.viewers.LabelProvider;

/** Labels of an MVS system's tree: a data set or member by its name, a system by its alias. */
public class MVSADMLabelProvider extends LabelProvider {

	public String getText(Object element) {
		if (element instanceof ADMElement)
			return ((ADMElement) element).getName();
		if (element instanceof IADMDeploymentSystem)
			return ((IADMDeploymentSystem) element).getName();
		return super.getText(element);
	}
}
