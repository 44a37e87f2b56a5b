package com.ibm.etools.jsf.attrview.parts;

import com.ibm.etools.jsf.databind.commands.builder.BindingUtil;
import com.ibm.etools.jsf.internal.nls.Messages;
import com.ibm.etools.webtools.pagedatamodel.api.IPageDataModel;
import com.ibm.etools.webtools.pagedatamodel.api.IPageDataNode;
import com.ibm.etools.webtools.pagedatamodel.databinding.api.IBindingAttribute;

import org.eclipse.jface.dialogs.Dialog;
import org.eclipse.jface.dialogs.IDialogConstants;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.viewers.ITreeContentProvider;
import org.eclipse.jface.viewers.LabelProvider;
import org.eclipse.jface.viewers.TreeViewer;
import org.eclipse.jface.viewers.Viewer;
import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Text;

/**
 * Expression builder of AdvancedValidatorPart: a tree of the page data model's nodes and the
 * expression. Choosing a node puts its reference, as a #{...} expression, into the expression, which
 * can then be edited; OK needs an expression.
 */
class ExpressionDialog extends Dialog {

	private final IPageDataModel model;
	private Text expression;
	private String valueRef;

	ExpressionDialog(Shell parentShell, IPageDataModel model) {
		super(parentShell);
		this.model = model;
		setShellStyle(getShellStyle() | SWT.RESIZE);
	}

	protected void configureShell(Shell shell) {
		super.configureShell(shell);
		shell.setText(Messages.ExpressionDialog_CREATE_EXPRESSION);
	}

	protected Control createDialogArea(Composite parent) {
		Composite area = (Composite) super.createDialogArea(parent);
		TreeViewer viewer = new TreeViewer(area, SWT.SINGLE | SWT.BORDER | SWT.V_SCROLL | SWT.H_SCROLL);
		GridData gd = new GridData(GridData.FILL_BOTH);
		gd.widthHint = 300;
		gd.heightHint = 250;
		viewer.getControl().setLayoutData(gd);
		viewer.setContentProvider(new ITreeContentProvider() {
			public Object[] getElements(Object input) {
				IPageDataNode root = model != null ? model.getRoot() : null;
				return root != null ? root.getChildren().toArray() : new Object[0];
			}

			public Object[] getChildren(Object parentElement) {
				return ((IPageDataNode) parentElement).getChildren().toArray();
			}

			public Object getParent(Object element) {
				return ((IPageDataNode) element).getParent();
			}

			public boolean hasChildren(Object element) {
				return ((IPageDataNode) element).hasChildren();
			}

			public void dispose() {
			}

			public void inputChanged(Viewer v, Object oldInput, Object newInput) {
			}
		});
		viewer.setLabelProvider(new LabelProvider() {
			public String getText(Object element) {
				IBindingAttribute attr = getBindingAttribute((IPageDataNode) element);
				String name = attr != null ? attr.getName((IPageDataNode) element) : null;
				return name != null ? name : String.valueOf(element);
			}
		});
		viewer.addSelectionChangedListener(e -> {
			IPageDataNode node = (IPageDataNode) ((IStructuredSelection) e.getSelection()).getFirstElement();
			IBindingAttribute attr = node != null ? getBindingAttribute(node) : null;
			String ref = attr != null ? attr.getReferenceString(node) : null;
			if (ref != null)
				expression.setText(BindingUtil.makeVbl(ref));
		});
		viewer.setInput(model);

		expression = new Text(area, SWT.SINGLE | SWT.BORDER);
		expression.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
		expression.addModifyListener(e -> updateOkButton());
		return area;
	}

	protected void createButtonsForButtonBar(Composite parent) {
		super.createButtonsForButtonBar(parent);
		updateOkButton();
	}

	private void updateOkButton() {
		if (getButton(IDialogConstants.OK_ID) != null)
			getButton(IDialogConstants.OK_ID).setEnabled(expression != null && expression.getText().trim().length() > 0);
	}

	private static IBindingAttribute getBindingAttribute(IPageDataNode node) {
		return (IBindingAttribute) node.getAdapter(IBindingAttribute.ADAPTER_KEY);
	}

	protected void okPressed() {
		valueRef = expression.getText().trim();
		super.okPressed();
	}

	/** The expression chosen (null before OK). */
	String getValueRef() {
		return valueRef;
	}
}
