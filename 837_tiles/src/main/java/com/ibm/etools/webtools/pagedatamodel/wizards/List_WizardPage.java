package com.ibm.etools.webtools.pagedatamodel.wizards;

import com.ibm.etools.webtools.pagedatamodel.api.IPageDataNode;
import com.ibm.etools.webtools.pagedatamodel.databinding.api.IBindingAttribute;
import com.ibm.etools.webtools.pagedatamodel.databinding.api.ICodeGenModel;
import com.ibm.etools.webtools.pagedatamodel.databinding.api.ICodeGenNode;

import org.eclipse.jface.wizard.WizardPage;
import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.FillLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Table;
import org.eclipse.swt.widgets.TableColumn;
import org.eclipse.swt.widgets.TableItem;

/**
 * The insert-data wizards' page for a list (a bean that is an array or collection): the columns the
 * generated table gets, one row per chosen field with its type. Written for the build (in no part): only
 * what callers use.
 */
public class List_WizardPage extends WizardPage {
	private final ICodeGenModel model;

	public List_WizardPage(ICodeGenModel model) {
		super("List_WizardPage"); //$NON-NLS-1$
		this.model = model;
	}

	public void createControl(Composite parent) {
		Composite c = new Composite(parent, SWT.NONE);
		c.setLayout(new FillLayout());
		Table table = new Table(c, SWT.BORDER | SWT.FULL_SELECTION);
		table.setHeaderVisible(true);
		new TableColumn(table, SWT.NONE).setWidth(200);
		new TableColumn(table, SWT.NONE).setWidth(200);
		if (model != null)
			for (ICodeGenNode n : model.getCodeGenNodes()) {
				IPageDataNode node = n.getEnclosedNode();
				IBindingAttribute attr = node == null ? null : (IBindingAttribute) node.getAdapter(IBindingAttribute.ADAPTER_KEY);
				if (attr != null)
					new TableItem(table, SWT.NONE).setText(new String[] { String.valueOf(attr.getName(node)), String.valueOf(attr.getTypeAsString(node)) });
			}
		setControl(c);
	}
}
