package com.ibm.etools.webtools.pagedataview.sdo.ui;

import com.ibm.etools.webtools.pagedatamodel.api.IPageDataNode;
import com.ibm.etools.webtools.pagedatamodel.databinding.api.ICodeGenModel;
import com.ibm.etools.webtools.pagedatamodel.databinding.api.ICodeGenNode;
import com.ibm.etools.webtools.pagedatamodel.wizards.AbstractData_WizardPage;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.Listener;

/**
 * The SDO wizards' page for a single data object: the fields of the code generation model that get a
 * control each. Subclasses add a top and a middle part around the fields and listen to their controls.
 * Written for the build (in no part): only what callers use.
 */
public class SDO_Object_WizardPage extends AbstractData_WizardPage implements Listener {

	public SDO_Object_WizardPage() {
		this(null);
	}

	public SDO_Object_WizardPage(ICodeGenModel model) {
		super("SDO_Object_WizardPage", model); //$NON-NLS-1$
	}

	/** The top part, the fields, then the middle part; init runs once the controls exist. */
	public void createControl(Composite parent) {
		createTop(parent);
		super.createControl(parent);
		createMiddle((Composite) getControl());
		init();
	}

	/** Makes the part above the fields; none here. */
	protected void createTop(Composite parent) {
	}

	/** Makes the part below the fields; none here. */
	protected void createMiddle(Composite composite) {
	}

	/** Fills the page's own controls once they exist; nothing here. */
	protected void init() {
	}

	/** Events of the page's own controls; the fields table sends none. */
	public void handleEvent(Event event) {
	}

	/** The selected fields of the model; all the data object's fields while the model has no field nodes yet. */
	protected List<IPageDataNode> getFieldNodes() {
		List<IPageDataNode> fields = new ArrayList<IPageDataNode>();
		for (ICodeGenNode n : fModel.getCodeGenNodes())
			if (n.isSelected() && n.getEnclosedNode() != null)
				fields.add(n.getEnclosedNode());
		if (fModel.getCodeGenNodes().isEmpty() && fModel.getRoot() != null && fModel.getRoot().getEnclosedNode() != null)
			for (Object child : fModel.getRoot().getEnclosedNode().getChildren())
				fields.add((IPageDataNode) child);
		return fields;
	}
}
