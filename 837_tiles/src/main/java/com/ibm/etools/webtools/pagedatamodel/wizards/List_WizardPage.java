package com.ibm.etools.webtools.pagedatamodel.wizards;

import com.ibm.etools.webtools.pagedatamodel.api.IPageDataNode;
import com.ibm.etools.webtools.pagedatamodel.databinding.api.ICodeGenModel;
import com.ibm.etools.webtools.pagedatamodel.databinding.api.ICodeGenNode;

import java.util.ArrayList;
import java.util.List;

/**
 * The insert-data wizards' page for a list (a bean that is an array or collection): the columns the
 * generated table gets, one row per chosen field with its type. Written for the build (in no part): only
 * what callers use. The model can be set later (setModel), e.g. by a wizard whose model is made on an
 * earlier page.
 */
public class List_WizardPage extends AbstractData_WizardPage {

	public List_WizardPage() {
		this(null);
	}

	public List_WizardPage(ICodeGenModel model) {
		super("List_WizardPage", model); //$NON-NLS-1$
	}

	protected List<IPageDataNode> getFieldNodes() {
		List<IPageDataNode> fields = new ArrayList<IPageDataNode>();
		for (ICodeGenNode n : fModel.getCodeGenNodes())
			if (n.getEnclosedNode() != null)
				fields.add(n.getEnclosedNode());
		return fields;
	}
}
