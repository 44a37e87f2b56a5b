package com.ibm.etools.webtools.pagedataview.javabean.ui.wizards.pages;

import com.ibm.etools.webtools.pagedatamodel.api.IPageDataNode;
import com.ibm.etools.webtools.pagedatamodel.databinding.api.ICodeGenModel;
import com.ibm.etools.webtools.pagedatamodel.databinding.api.ICodeGenNode;
import com.ibm.etools.webtools.pagedatamodel.wizards.AbstractData_WizardPage;

import java.util.ArrayList;
import java.util.List;

/**
 * JavaBean wizard page for a list-valued bean (array or collection): the fields of one list element,
 * which become the columns of the generated table.
 */
public class JB_List_WizardPage extends AbstractData_WizardPage {

	public JB_List_WizardPage() {
		this(null);
	}

	public JB_List_WizardPage(ICodeGenModel model) {
		super("JB_List_WizardPage", model); //$NON-NLS-1$
	}

	protected List<IPageDataNode> getFieldNodes() {
		List<IPageDataNode> fields = new ArrayList<IPageDataNode>();
		ICodeGenModel elementModel = fModel.getRoot() == null ? null : fModel.getRoot().getChildCodeGenModel();
		if (elementModel != null)
			for (ICodeGenNode n : elementModel.getCodeGenNodes())
				if (n.getEnclosedNode() != null)
					fields.add(n.getEnclosedNode());
		return fields;
	}
}
