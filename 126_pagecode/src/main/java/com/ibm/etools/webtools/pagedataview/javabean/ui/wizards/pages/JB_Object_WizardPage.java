package com.ibm.etools.webtools.pagedataview.javabean.ui.wizards.pages;

import com.ibm.etools.webtools.pagedatamodel.api.IPageDataNode;
import com.ibm.etools.webtools.pagedatamodel.databinding.api.ICodeGenModel;
import com.ibm.etools.webtools.pagedatamodel.databinding.api.ICodeGenNode;
import com.ibm.etools.webtools.pagedatamodel.wizards.AbstractData_WizardPage;

import java.util.ArrayList;
import java.util.List;

/**
 * JavaBean wizard page for a single bean: the fields that get one control each; the selected
 * nodes of the model, or all properties of the bean when only the bean was selected.
 */
public class JB_Object_WizardPage extends AbstractData_WizardPage {

	public JB_Object_WizardPage() {
		this(null);
	}

	public JB_Object_WizardPage(ICodeGenModel model) {
		super("JB_Object_WizardPage", model); //$NON-NLS-1$
	}

	protected List<IPageDataNode> getFieldNodes() {
		List<IPageDataNode> fields = new ArrayList<IPageDataNode>();
		for (ICodeGenNode n : fModel.getCodeGenNodes())
			if (n.getEnclosedNode() != null)
				fields.add(n.getEnclosedNode());
		if (fields.isEmpty() && fModel.getRoot() != null && fModel.getRoot().getEnclosedNode() != null)
			for (Object child : fModel.getRoot().getEnclosedNode().getChildren())
				fields.add((IPageDataNode) child);
		return fields;
	}
}
