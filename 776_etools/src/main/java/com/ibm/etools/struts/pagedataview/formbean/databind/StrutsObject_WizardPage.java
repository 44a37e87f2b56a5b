package com.ibm.etools.struts.pagedataview.formbean.databind;

import com.ibm.etools.references.management.ILink;
import com.ibm.etools.references.management.ReferenceException;
import com.ibm.etools.references.web.struts.StrutsReferencesUtil;
import com.ibm.etools.struts.nls.ResourceHandler;
import com.ibm.etools.struts.util.StrutsSearchUtil;
import com.ibm.etools.references.web.AbstractWebProvider;
import com.ibm.etools.webtools.pagedatamodel.api.IPageDataNode;
import com.ibm.etools.webtools.pagedatamodel.databinding.api.ICodeGenModel;

import java.util.TreeSet;

import org.eclipse.core.resources.IFile;
import org.eclipse.jface.wizard.WizardPage;
import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Combo;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Label;

/**
 * The insert-data wizard's page for a form bean (not a list): the action the generated form submits to,
 * chosen among the action mappings of the page's Struts module or typed in. Written for the build (in no
 * part): only what StrutsInsertData_Wizard calls.
 */
public class StrutsObject_WizardPage extends WizardPage {
	private final ICodeGenModel model;
	private Combo actionCombo;
	private String actionText;

	public StrutsObject_WizardPage(ICodeGenModel model) {
		super("StrutsObject_WizardPage"); //$NON-NLS-1$
		this.model = model;
		setTitle(ResourceHandler.ui_pdv_wizard_title);
		Object action = model == null ? null : model.getCustomProperty("StrutsAction"); //$NON-NLS-1$
		actionText = action instanceof String ? (String) action : ""; //$NON-NLS-1$
	}

	public void createControl(Composite parent) {
		Composite c = new Composite(parent, SWT.NONE);
		c.setLayout(new GridLayout(2, false));
		new Label(c, SWT.NONE).setText(ResourceHandler.ui_pdv_wizard_select_action);
		actionCombo = new Combo(c, SWT.DROP_DOWN);
		actionCombo.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
		for (String path : actionPaths())
			actionCombo.add(path);
		actionCombo.setText(actionText);
		actionCombo.addModifyListener(e -> actionText = actionCombo.getText());
		setControl(c);
	}

	/** The action paths of the module of the page the bean is on, sorted; none when it is not known. */
	private TreeSet<String> actionPaths() {
		TreeSet<String> paths = new TreeSet<String>();
		IPageDataNode bean = model == null || model.getRoot() == null ? null : model.getRoot().getEnclosedNode();
		IFile page = bean == null || bean.getPageDataModel() == null ? null : bean.getPageDataModel().getResource();
		if (page == null)
			return paths;
		try {
			String module = StrutsReferencesUtil.getModuleForIFile(page, null);
			for (ILink link : StrutsSearchUtil.getAllActionMappings(StrutsReferencesUtil.getModuleScope(page.getProject(), module, null), null))
				paths.add(AbstractWebProvider.trimQuotes(link.getLinkText()));
		} catch (ReferenceException e) {
			// no index for the project: the action is typed in
		}
		return paths;
	}

	/** The action chosen or typed on this page. */
	public String getSelectedActionText() {
		return actionText;
	}
}
