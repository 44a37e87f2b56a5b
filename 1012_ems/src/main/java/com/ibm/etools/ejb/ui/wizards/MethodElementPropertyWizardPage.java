package com.ibm.etools.ejb.ui.wizards;

import java.util.ArrayList;
import java.util.List;

import com.ibm.etools.common.ui.wizards.SimpleCommandWizardPage;
import com.ibm.etools.ejb.EnterpriseBean;
import com.ibm.etools.ejb.MethodElement;

/**
 * A wizard page that sets properties of chosen bean methods, chosen in its tree of beans and
 * methods.
 */
public abstract class MethodElementPropertyWizardPage extends SimpleCommandWizardPage {

	protected MethodElementPropertyWizardPage(String pageName) {
		super(pageName);
	}

	/** The tree the methods are chosen in. */
	protected abstract TreeSelectionControl getTreeControl();

	/** The checked method elements. */
	public List getMethodElements() {
		List list = new ArrayList();
		if (getTreeControl() == null)
			return list;
		Object[] checked = getTreeControl().getCheckedElements();
		for (int i = 0; i < checked.length; i++)
			if (checked[i] instanceof MethodElement)
				list.add(checked[i]);
		return list;
	}

	/** The elements of the list that belong to the bean. */
	protected List filteredMethodElements(EnterpriseBean bean, List methodElements) {
		List list = new ArrayList();
		for (int i = 0; i < methodElements.size(); i++)
			if (((MethodElement) methodElements.get(i)).getEnterpriseBean() == bean)
				list.add(methodElements.get(i));
		return list;
	}
}
