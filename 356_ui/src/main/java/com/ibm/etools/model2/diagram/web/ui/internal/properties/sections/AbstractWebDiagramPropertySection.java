package com.ibm.etools.model2.diagram.web.ui.internal.properties.sections;

import com.ibm.etools.diagram.model.internal.emf.CommonElement;
import com.ibm.etools.diagram.model.internal.emf.Property;

import org.eclipse.core.commands.ExecutionException;
import org.eclipse.core.commands.operations.OperationHistoryFactory;
import org.eclipse.core.runtime.IAdaptable;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.NullProgressMonitor;
import org.eclipse.core.runtime.Status;
import org.eclipse.emf.transaction.RecordingCommand;
import org.eclipse.emf.transaction.TransactionalEditingDomain;
import org.eclipse.emf.transaction.util.TransactionUtil;
import org.eclipse.gmf.runtime.common.core.command.AbstractCommand;
import org.eclipse.gmf.runtime.diagram.ui.editparts.IGraphicalEditPart;
import org.eclipse.gmf.runtime.notation.View;
import org.eclipse.jface.viewers.ISelection;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Text;
import org.eclipse.ui.IWorkbenchPart;
import org.eclipse.ui.statushandlers.StatusManager;
import org.eclipse.ui.views.properties.tabbed.AbstractPropertySection;
import org.eclipse.ui.views.properties.tabbed.TabbedPropertySheetPage;

/**
 * Base of the property sections of web diagram elements: a row with getLabel() and the title
 * property of the selected element (editable when isEditable()), followed by the rows a subclass
 * adds in createAdditionalUI.
 */
public abstract class AbstractWebDiagramPropertySection extends AbstractPropertySection {

	private CommonElement selectedElement;
	private Text text;

	/** Label of the title row. */
	public abstract String getLabel();

	/** Whether the title can be changed from this section. */
	public boolean isEditable() {
		return true;
	}

	/** Command that applies the edited title; null sets the title property's value. */
	public AbstractCommand getCommand() {
		return null;
	}

	/** Hook for rows below the title row, in a two-column grid. */
	public void createAdditionalUI(Composite parent) {
	}

	public void createControls(Composite parent, TabbedPropertySheetPage page) {
		super.createControls(parent, page);
		Composite composite = getWidgetFactory().createFlatFormComposite(parent);
		composite.setLayout(new GridLayout(2, false));
		getWidgetFactory().createLabel(composite, getLabel());
		text = getWidgetFactory().createText(composite, "", isEditable() ? SWT.NONE : SWT.READ_ONLY); //$NON-NLS-1$
		text.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
		if (isEditable()) {
			text.addListener(SWT.DefaultSelection, e -> applyText());
			text.addListener(SWT.FocusOut, e -> applyText());
		}
		createAdditionalUI(composite);
	}

	public void setInput(IWorkbenchPart part, ISelection selection) {
		super.setInput(part, selection);
		Object element = selection instanceof IStructuredSelection ? ((IStructuredSelection) selection).getFirstElement() : null;
		if (element instanceof IGraphicalEditPart) {
			element = ((IGraphicalEditPart) element).resolveSemanticElement();
		} else if (element instanceof View) {
			element = ((View) element).getElement();
		} else if (!(element instanceof CommonElement) && element instanceof IAdaptable) {
			element = ((IAdaptable) element).getAdapter(CommonElement.class);
		}
		selectedElement = element instanceof CommonElement ? (CommonElement) element : null;
	}

	public void refresh() {
		Property title = selectedElement == null ? null : selectedElement.getTitleProperty();
		String value = title == null ? null : title.getValue();
		text.setText(value == null ? "" : value); //$NON-NLS-1$
	}

	/** The diagram element shown by the selection. */
	public CommonElement getSelectedElement() {
		return selectedElement;
	}

	/** The editing domain of the selected element. */
	public TransactionalEditingDomain getEditingDomain() {
		return selectedElement == null ? null : TransactionUtil.getEditingDomain(selectedElement);
	}

	private void applyText() {
		final Property title = selectedElement == null ? null : selectedElement.getTitleProperty();
		final String value = text.getText();
		if (title == null || value.equals(title.getValue())) {
			return;
		}
		AbstractCommand cmd = getCommand();
		if (cmd != null) {
			try {
				OperationHistoryFactory.getOperationHistory().execute(cmd, new NullProgressMonitor(), null);
			} catch (ExecutionException e) {
				StatusManager.getManager().handle(new Status(IStatus.ERROR, "com.ibm.etools.model2.diagram.web.ui", e.getMessage(), e), StatusManager.LOG); //$NON-NLS-1$
			}
		} else {
			TransactionalEditingDomain domain = getEditingDomain();
			if (domain == null) {
				title.setValue(value);
			} else {
				domain.getCommandStack().execute(new RecordingCommand(domain) {
					protected void doExecute() {
						title.setValue(value);
					}
				});
			}
		}
		refresh();
	}
}
