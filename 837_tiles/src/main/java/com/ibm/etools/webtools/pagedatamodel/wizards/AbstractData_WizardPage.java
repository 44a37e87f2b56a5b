package com.ibm.etools.webtools.pagedatamodel.wizards;

import com.ibm.etools.webtools.pagedatamodel.api.IPageDataNode;
import com.ibm.etools.webtools.pagedatamodel.databinding.api.IBindingAttribute;
import com.ibm.etools.webtools.pagedatamodel.databinding.api.ICodeGenModel;

import java.util.List;

import org.eclipse.jface.wizard.WizardPage;
import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.FillLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Table;
import org.eclipse.swt.widgets.TableColumn;
import org.eclipse.swt.widgets.TableItem;

/**
 * Base of the insert-data wizard pages that show a code generation model: one row per field the
 * generated controls are made for, with its name and type. The model can be replaced while the
 * page is shown.
 */
public abstract class AbstractData_WizardPage extends WizardPage {
	protected ICodeGenModel fModel;
	/** A results page shows what a method returns; there may be nothing to show. */
	protected boolean fIsResultsPage;
	private Table fTable;

	protected AbstractData_WizardPage(String pageName, ICodeGenModel model) {
		super(pageName);
		fModel = model;
	}

	public void setModel(ICodeGenModel model) {
		fModel = model;
		refresh();
		setPageComplete(isPageComplete());
	}

	public void setIsResultsPage(boolean isResultsPage) {
		fIsResultsPage = isResultsPage;
	}

	/** Complete with a model; a results page is also complete without one (no results). */
	public boolean isPageComplete() {
		return fIsResultsPage || fModel != null;
	}

	public void createControl(Composite parent) {
		Composite c = new Composite(parent, SWT.NONE);
		c.setLayout(new FillLayout());
		fTable = new Table(c, SWT.BORDER | SWT.FULL_SELECTION);
		fTable.setHeaderVisible(true);
		new TableColumn(fTable, SWT.NONE).setWidth(200);
		new TableColumn(fTable, SWT.NONE).setWidth(200);
		refresh();
		setControl(c);
	}

	/** The page data nodes of the fields shown for the current model (never null). */
	protected abstract List<IPageDataNode> getFieldNodes();

	private void refresh() {
		if (fTable == null || fTable.isDisposed())
			return;
		fTable.removeAll();
		if (fModel == null)
			return;
		for (IPageDataNode node : getFieldNodes()) {
			IBindingAttribute attr = (IBindingAttribute) node.getAdapter(IBindingAttribute.ADAPTER_KEY);
			if (attr != null)
				new TableItem(fTable, SWT.NONE).setText(new String[] { String.valueOf(attr.getName(node)), String.valueOf(attr.getTypeAsString(node)) });
		}
	}
}
