/*
 * Supplies an advanced options panel that is always shown. It is a two-column grid holding a name
 * label and a bordered text field, which the inherited synchHelper binds to the composite name
 * property. getPropertyNames returns null and doDispose does nothing.
 */
package com.ibm.etools.jsf.composite.internal.webpage;

import com.ibm.etools.jsf.composite.internal.nls.Messages;
import com.ibm.etools.webtools.webpage.ui.AdvancedOptionCompositeProvider;

import java.util.List;

import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Text;
import org.eclipse.wst.common.frameworks.datamodel.IDataModel;

public class CompositeAdvancedOptionProvider extends
		AdvancedOptionCompositeProvider {

	@Override
	public boolean shouldShow(IDataModel model) {
		return true;
	}

	@Override
	public Composite getContents(Composite parent) {
		Composite comp = new Composite(parent, SWT.NULL);
		GridLayout gridLayout = new GridLayout(2, false);
		comp.setLayout(gridLayout);

		Label nameLabel = new Label(comp, SWT.NULL);
		nameLabel.setText(Messages.CompositeAdvancedOptionProvider_Name);

		Text compositeName = new Text(comp, SWT.BORDER);
		synchHelper.synchText(compositeName,
				"ICompositeDataModelProperties.COMPOSITE_NAME",
				false, null);
		// The text field fills its cell and takes extra horizontal space but not vertical.
		GridData data = new GridData(SWT.FILL, SWT.FILL, true, false);
		compositeName.setLayoutData(data);

		return comp;
	}

	@Override
	public void doDispose() {
	}

	public List getPropertyNames() {

		return null;
	}

}
