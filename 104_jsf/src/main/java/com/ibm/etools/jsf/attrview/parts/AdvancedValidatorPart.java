/*
 * Edits a text attribute and adds a button that opens an ExpressionDialog, and writes the
 * expression the user picks back into the attribute. update() finds the page data model of the
 * selected node and keeps it in the model field. launchDialog() reads that field, so the button
 * does nothing until update() has found a model.
 */
package com.ibm.etools.jsf.attrview.parts;

import com.ibm.etools.attrview.sdk.AVData;
import com.ibm.etools.attrview.sdk.AVTextConverter;
import com.ibm.etools.jsf.attrview.JsfWidgetUtil;
import com.ibm.etools.jsf.internal.nls.Messages;
import com.ibm.etools.webedit.common.attrview.HTMLNodeSelection;
import com.ibm.etools.webedit.common.attrview.data.AttributeData;
import com.ibm.etools.webtools.pagedatamodel.api.IPageDataModel;
import com.ibm.etools.webtools.pagedatamodel.impl.PageDataModelAdapter;

import org.eclipse.jface.dialogs.IDialogConstants;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.wst.xml.core.internal.provisional.document.IDOMNode;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

public class AdvancedValidatorPart extends TextPart {
	
	/**
	 * Page data model found by the last update(); null when the data component is not an
	 * AttributeData, when no IDOMNode is selected, or when the document has no
	 * PageDataModelAdapter.
	 */
	protected IPageDataModel model = null;

	public AdvancedValidatorPart(AVData dataComponent, Composite parent,
			String title, AVTextConverter converter) {
		super(dataComponent, parent, title, converter);
	}

	public AdvancedValidatorPart(AVData dataComponent, Composite parent,
			String title, AVTextConverter converter, boolean labelAlignLeft) {
		super(dataComponent, parent, title, converter, labelAlignLeft);
	}

	public AdvancedValidatorPart(AVData dataComponent, Composite parent,
			String title, AVTextConverter converter, boolean labelAlignLeft,
			boolean noborder, boolean fill) {
		super(dataComponent, parent, title, converter, labelAlignLeft, noborder, fill);
	}

	public AdvancedValidatorPart(AVData dataComponent, Composite parent,
			String title, AVTextConverter converter, boolean labelAlignLeft,
			boolean noborder, boolean fill, int numRows) {
		super(dataComponent, parent, title, converter, labelAlignLeft, noborder, fill,
				numRows);
	}

	public AdvancedValidatorPart(AVData dataComponent, Composite parent,
			String title, AVTextConverter converter, boolean labelAlignLeft,
			boolean noborder, boolean fill, int numRows, String endString) {
		super(dataComponent, parent, title, converter, labelAlignLeft, noborder, fill,
				numRows, endString);
	}

	/**
	 * Adds the expression-builder button, right-aligned in the space it grabs.
	 */
	protected void createAdditionalControls(Composite parent) {
		Button button = com.ibm.etools.jsf.attrview.JsfWidgetUtil.createButton(
				getWidgetFactory(), parent, Messages.AdvancedValidatorPart_EXP_BUILDER);
		button.setLayoutData(new GridData(GridData.GRAB_HORIZONTAL | GridData.HORIZONTAL_ALIGN_END));
		button.addSelectionListener(new SelectionAdapter() {
			public void widgetSelected(SelectionEvent e) {
				launchDialog();
			}
		});
	}
	
	
	private void launchDialog() {
		// No model means the dialog has nothing to browse, so the click is ignored.
		if (model == null) return;
		
		ExpressionDialog dialog = new ExpressionDialog(getContainer().getShell(), model);
		
		if (dialog.open() == IDialogConstants.OK_ID) {
			// The value is written and marked as specified before the text is refreshed, so the
			// refresh shows the new value.
			getDataComponent().setValue(dialog.getValueRef());
			getDataComponent().setValueSpecified(true);
			// super.update() refreshes the text only; calling this class's update() would look up
			// the model again for no reason.
			super.update();
			setModified(true);
			getDataComponent().reset();
			fireValueChange();
		}
	}

	/**
	 * Clears the model first, so a selection without a usable node never keeps the previous page's
	 * model.
	 */
	public void update() {
		AVData data = getDataComponent();

		model = null;
		if (data instanceof AttributeData) {
			NodeList nodeList = ((HTMLNodeSelection) data.getSelection())
					.getNodeList();
			Node startNode = null;
			if (nodeList != null) {
				// Uses the first IDOMNode in the selection; other selected nodes are ignored.
				for (int i = 0; i < nodeList.getLength(); i++) {
					if (nodeList.item(i) instanceof IDOMNode) {
						startNode = (IDOMNode) nodeList.item(i);
						break;
					}
				}
			}
			if (startNode != null) {
				// The model comes from the adapter registered under
				// PageDataModelAdapter.ADAPTER_KEY on the node's document.
				PageDataModelAdapter adapter = (PageDataModelAdapter) ((IDOMNode) startNode).getModel().getDocument().getAdapterFor(PageDataModelAdapter.ADAPTER_KEY);
				if (adapter != null) {
					model = adapter.getPageDataModel();
				}
			}
			
		}
		super.update();
	}
}
