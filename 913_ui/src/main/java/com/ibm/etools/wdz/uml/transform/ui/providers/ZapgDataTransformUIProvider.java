/*
 * Supplies the ZAPG transform editor's user interface to the TPM framework: a details page chosen
 * by UML metaclass, a transform dialog tab and a dialog operation. getDetailsPageFor maps a
 * metaclass to a new page object, or to null when the type has none. The dialog contribution
 * builds a single-column panel holding one placeholder label and reports the configuration ID
 * "zapgRunTransformPage". Each getter builds a new object on every call, so nothing is shared
 * between callers.
 */
package com.ibm.etools.wdz.uml.transform.ui.providers;

import com.ibm.etools.tpm.framework.ui.editor.pages.AbstractTransformDialogContribution;
import com.ibm.etools.tpm.framework.ui.editor.pages.ITPMEditorUIProvider;
import com.ibm.etools.tpm.framework.ui.editor.pages.ITransformDialogContribution;
import com.ibm.etools.tpm.framework.ui.editor.pages.ITransformDialogContributionConfiguration;
import com.ibm.etools.tpm.framework.ui.editor.pages.ITransformDialogOperation;
import com.ibm.etools.wdz.uml.transform.ui.pages.BlankDetailsPage;
import com.ibm.etools.wdz.uml.transform.ui.pages.zapgdata.ColumnPage;
import com.ibm.etools.wdz.uml.transform.ui.pages.zapgdata.ModelPage;
import com.ibm.etools.wdz.uml.transform.ui.pages.zapgdata.TablePage;

import org.eclipse.core.runtime.IStatus;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.TabItem;
import org.eclipse.ui.forms.IDetailsPage;
import org.eclipse.uml2.uml.UMLPackage;

/**
 * The UI Provider for the ZAPG transformation. This class contributes the
 * following UI components to the TPM framework: <br>
 * <ul>
 * <li> DetailsPageFactory
 * <li> TransformDialogContribution
 * <li> TransformDialogOperation
 * </ul>
 * 
 */
public class ZapgDataTransformUIProvider implements ITPMEditorUIProvider {

	/**
	 * The details page factory. Returns the details page for the given UML
	 * type, or null if the type has no details page.
	 */
	public IDetailsPage getDetailsPageFor(EClass typeClass) {
		IDetailsPage page;

		// Metaclasses are compared by identity, not by inheritance, so a Model's EClass reaches
		// only the ModelPage branch even though the order of the checks would otherwise matter;
		// for example, getModel() never matches getPackage().
		if (typeClass == UMLPackage.eINSTANCE.getProperty()) {
			page = new ColumnPage();
		} else if (typeClass == UMLPackage.eINSTANCE.getOperation()) {
			page = new BlankDetailsPage();
		} else if (typeClass == UMLPackage.eINSTANCE.getClass_()) {
			page = new TablePage();
		} else if (typeClass == UMLPackage.eINSTANCE.getInterface()) {
			page = new BlankDetailsPage();
		} else if (typeClass == UMLPackage.eINSTANCE.getPackage()) {
			page = new BlankDetailsPage();
		} else if (typeClass == UMLPackage.eINSTANCE.getModel()) {
			page = new ModelPage();
		} else {
			// Any other metaclass, such as an Association, gets no details page, and callers
			// receive null.
			page = null;
		}

		return page;
	}

	/**
	 * returns the TransformDialog contributions.
	 */
	public ITransformDialogContribution getTransformationDialogContribution() {
		// A fresh anonymous contribution is built per call, so each one owns its own titleLabel.
		return new AbstractTransformDialogContribution() {

			private Label titleLabel;

			public void createCustomContents(Composite parent, TabItem item) {
				Composite panel = new Composite(parent, SWT.NONE);
				panel.setFont(parent.getFont());
				GridLayout layout = new GridLayout();
				layout.numColumns = 1;
				panel.setLayout(layout);

				// The outer panel only supplies the one-column grid; the visible controls live in
				// the nested composite built here.
				createProjectControls(panel);

			}

			private void createProjectControls(Composite parent) {
				Composite topComposite = new Composite(parent, SWT.NONE);
				topComposite.setLayout(new GridLayout(1, true));
				topComposite.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));

				titleLabel = new Label(topComposite, 0);
				// The label holds just a single space, so it shows no visible text.
				titleLabel.setText(" "); //$NON-NLS-1$
				GridData gd = new GridData(GridData.FILL_HORIZONTAL);
				gd.horizontalSpan = 3;
				gd.verticalIndent = 5;
				titleLabel.setLayoutData(gd);

			}

			public ITransformDialogContributionConfiguration getModel() {
				// A new configuration is returned on each call, but its property ID is always the
				// same constant.
				return new ITransformDialogContributionConfiguration() {
					public static final String propertyID = "zapgRunTransformPage";

					public String getPropertyID() {
						return propertyID;
					}

				};
			}

			public void showContribution() {
			}

			public IStatus[] customValidate() {
				// No custom validation statuses are reported.
				return null;
			}
		};
	}

	/**
	 * Returns the operation implementation for Zapg project transformations.
	 */
	public ITransformDialogOperation getTransformationDialogOperationContribution() {
		// The no-argument constructor passes a null dialog configuration to the superclass.
		return new ZapgTransformationDialogOperation();
	}

}
