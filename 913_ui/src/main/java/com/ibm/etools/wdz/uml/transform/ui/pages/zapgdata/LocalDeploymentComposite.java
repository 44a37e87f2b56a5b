/*
 * Shows one labelled text field for a local deployment location and keeps it in step with a
 * LocalDeploymentOptions model object. updateWidgets copies the model's remote source path into
 * the field, and commit copies the field text back and returns that same model. Each edit reaches
 * modelChanged through modifyText. createModelInstance builds the model from the EMF ModelFactory
 * singleton.
 */
package com.ibm.etools.wdz.uml.transform.ui.pages.zapgdata;

import com.ibm.etools.wdz.uml.transform.ui.pages.ModelComposite;
import com.ibm.etools.wdz.uml.transform.ui.util.ZapgMessages;
import com.ibm.etools.wdz.uml.transform.zapgdata.model.LocalDeploymentOptions;
import com.ibm.etools.wdz.uml.transform.zapgdata.model.ModelFactory;

import org.eclipse.swt.SWT;
import org.eclipse.swt.events.ModifyEvent;
import org.eclipse.swt.events.ModifyListener;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Text;
import org.eclipse.ui.forms.widgets.FormToolkit;

public class LocalDeploymentComposite extends ModelComposite implements
		ModifyListener {

	private Text localDeploymentLocation;

	public LocalDeploymentComposite(Composite parent, FormToolkit toolkit,
			int style) {
		super(parent, toolkit, style);
	}

	/* (non-Javadoc)
	 * @see com.ibm.etools.wdz.uml.transform.ui.pages.ModelComposite#createContents(org.eclipse.ui.forms.widgets.FormToolkit)
	 */
	protected void createContents(FormToolkit toolkit) {
		GridLayout layout = new GridLayout();
		layout.makeColumnsEqualWidth = false;
		layout.numColumns = 2;
		setLayout(layout);
		toolkit.createLabel(this, ZapgMessages.LocalLocation);

		// The field is created empty, and updateWidgets fills it once a model is present;
		// registering the composite itself as modify listener sends every change to modifyText.
		localDeploymentLocation = toolkit.createText(this, "", SWT.FLAT); //$NON-NLS-1$
		GridData gd = new GridData(GridData.FILL_HORIZONTAL);
		localDeploymentLocation.setLayoutData(gd);
		localDeploymentLocation.addModifyListener(this);
	}

	/* (non-Javadoc)
	 * @see com.ibm.etools.wdz.uml.transform.ui.pages.ModelComposite#createModelInstance()
	 */
	protected Object createModelInstance() {
		return ModelFactory.eINSTANCE.createLocalDeploymentOptions();
	}

	/* (non-Javadoc)
	 * @see com.ibm.etools.wdz.uml.transform.ui.pages.ModelComposite#updateWidgets()
	 */
	protected void updateWidgets() {
		// The cast means a model of any other type fails here with a ClassCastException.
		localDeploymentLocation
				.setText(((LocalDeploymentOptions) getModel()).getRemoteSourcePath());

	}

	/* (non-Javadoc)
	 * @see com.ibm.etools.wdz.uml.transform.ui.pages.ModelComposite#commit()
	 */
	protected Object commit() {
		((LocalDeploymentOptions) getModel())
				.setRemoteSourcePath(localDeploymentLocation.getText());
		// Returns the same model object it just updated, not a new one.
		return getModel();
	}

	public void modifyText(ModifyEvent e) {
		// SWT fires modify events for programmatic setText as well as for typing, so updateWidgets
		// also reaches this call.
		modelChanged();

	}

}
