package com.ibm.msl.mapping.xml.ui.properties;

import org.eclipse.jface.viewers.ISelection;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Text;
import org.eclipse.ui.IWorkbenchPart;
import org.eclipse.ui.views.properties.tabbed.AbstractPropertySection;
import org.eclipse.ui.views.properties.tabbed.TabbedPropertySheetPage;

import com.ibm.msl.mapping.node.DataContentNode;

/**
 * Stand-in for the mapping engine's "Name" property section (com.ibm.msl.mapping, not available):
 * a read-only field with the display name of the selected content node.
 */
public class NameSection extends AbstractPropertySection {

	protected Text fName;
	private Object fModel;

	@Override
	public void createControls(Composite parent, TabbedPropertySheetPage page) {
		super.createControls(parent, page);
		Composite c = getWidgetFactory().createFlatFormComposite(parent);
		c.setLayout(new GridLayout(2, false));
		getWidgetFactory().createLabel(c, "Name:"); //$NON-NLS-1$
		fName = getWidgetFactory().createText(c, ""); //$NON-NLS-1$
		fName.setEditable(false);
		fName.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
	}

	@Override
	public void setInput(IWorkbenchPart part, ISelection selection) {
		super.setInput(part, selection);
		fModel = selection instanceof IStructuredSelection ? ((IStructuredSelection) selection).getFirstElement() : null;
	}

	/** The selected model object. */
	protected Object getModel() {
		return fModel;
	}

	protected boolean isDisposed(Control control) {
		return control == null || control.isDisposed();
	}

	@Override
	public void refresh() {
		if (!isDisposed(fName)) {
			String name = fModel instanceof DataContentNode ? ((DataContentNode) fModel).getDisplayName() : null;
			fName.setText(name == null ? "" : name); //$NON-NLS-1$
		}
	}
}
