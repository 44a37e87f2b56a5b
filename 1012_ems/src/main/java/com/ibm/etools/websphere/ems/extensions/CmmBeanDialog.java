/*
 * Shows the enterprise beans of the edit model's EJB jar as a checklist and pre-checks the beans
 * that a bean-selection model already holds. When OK is pressed, the checked beans are written
 * back into that model. While nothing is checked, the dialog reports an error status.
 */
package com.ibm.etools.websphere.ems.extensions;

import com.ibm.etools.common.ui.wizards.IWizardConstants;
import com.ibm.etools.common.ui.wizards.dialogs.SimpleDialog;
import com.ibm.etools.common.ui.wizards.helpers.EJBWizardEditModel;
import com.ibm.etools.ejb.ui.wizards.helpers.BeanSelectionWizardEditModel;
import com.ibm.etools.ejb.ui.wizards.providers.FilteredBeanContentProvider;

import java.util.Arrays;

import org.eclipse.emf.edit.domain.AdapterFactoryEditingDomain;
import org.eclipse.emf.edit.ui.provider.AdapterFactoryLabelProvider;
import org.eclipse.jface.viewers.CheckboxTableViewer;
import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Decorations;
import org.eclipse.swt.widgets.Shell;

public class CmmBeanDialog extends SimpleDialog {
	
	private static final String copyright = "(c) Copyright IBM Corporation 2002.";
	EJBWizardEditModel editModel ;
	CheckboxTableViewer viewer;
	AdapterFactoryEditingDomain editingDomain;
		
	public  CmmBeanDialog(Shell parenShell, EJBWizardEditModel editModel, AdapterFactoryEditingDomain editingDomain) {
		super(parenShell) ;
		this.editModel=editModel;
		this.editingDomain=editingDomain;
	}
	
	protected Control createTopLevelComposite(Composite parent) {
		((Decorations) getShell()).setText(IWizardConstants.BEAN_SELECTION_WINDOW_TITLE);
		setTitle(IWizardConstants.BEAN_SELECTION_PAGE_DESC);
		Composite composite = new Composite(parent, SWT.NONE);
		composite.setLayout(new GridLayout());
		composite.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));

		GridData data = new GridData(GridData.FILL_HORIZONTAL);
		viewer = CheckboxTableViewer.newCheckList(composite, SWT.CHECK | SWT.BORDER );

		// Always true for a non-null model, since the field has this type; a null model leaves the
		// list with no providers and no input.
		if(editModel instanceof EJBWizardEditModel) {
			EJBWizardEditModel beansModel = (EJBWizardEditModel) editModel;
			FilteredBeanContentProvider filter = new FilteredBeanContentProvider(editingDomain.getAdapterFactory());
			// Turns on the provider's all-bean and version 2.0 filters and turns off its version
			// 1.1 filter.
			filter.setAllBeanFilter(true);
			filter.setVersion20Filter(true);
			filter.setVersion11Filter(false);
			viewer.setContentProvider(filter);		
			viewer.setLabelProvider(new AdapterFactoryLabelProvider(editingDomain.getAdapterFactory()));

			viewer.setInput(editModel.getEJBJar());
		}

		// Selection events on the table, check toggles included, go to this dialog as the
		// listener.
		viewer.getControl().addListener(SWT.Selection, this);
		// Sizes the list at about 250 by 200 pixels.
		data.heightHint = 200;
		data.widthHint = 250;
		viewer.getControl().setLayoutData(data);

		// Runs after setInput so the elements to be checked already exist in the viewer.
		applyChecks();
		return composite;
	}

	protected void validateControls()  {
		// Resets to OK first, so an error from an earlier check state clears once a bean is
		// checked again.
		setOKStatus();
		if (viewer.getCheckedElements().length == 0)
			setErrorStatus(IWizardConstants.ERR_SELECT_BEANS_FROM_LIST);
	}
	
	
	
	protected void applyChecks() {
		if(editModel instanceof BeanSelectionWizardEditModel) {
			viewer.setCheckedElements(((BeanSelectionWizardEditModel)editModel).getBeans().toArray());
		}
	}
	
	
	/* (non-Javadoc)
	 * @see com.ibm.etools.common.ui.wizards.dialogs.SimpleDialog#okPressed()
	 */
	protected void okPressed() {
		// Only a bean-selection model receives the checked beans; for any other model, only the
		// inherited OK handling runs.
		if(editModel instanceof BeanSelectionWizardEditModel) {
			((BeanSelectionWizardEditModel)editModel).setBeans(Arrays.asList(viewer.getCheckedElements()));
		}
		super.okPressed();
	}

	public void enter() {
	}

}
