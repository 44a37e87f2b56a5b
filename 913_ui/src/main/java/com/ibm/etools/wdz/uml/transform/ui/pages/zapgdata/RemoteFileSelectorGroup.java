/*
 * Creates a label, text field and Browse button row in a parent grid, and lets the button open a
 * tree dialog over a remote deployment system. The DeploymentAware owner supplies the manager, the
 * host name and whether the system is MVS or USS. widgetSelected uses these to pick the content
 * and label providers, then copies the name of the chosen element into the text field. Accessors
 * expose the widgets so the owner can enable the button and read or set the text.
 */
package com.ibm.etools.wdz.uml.transform.ui.pages.zapgdata;

import com.ibm.etools.adm.ApplicationDeploymentManager;
import com.ibm.etools.adm.resources.ADMElement;
import com.ibm.etools.adm.resources.IADMDeploymentSystem;
import com.ibm.etools.adm.wdz.contributors.mvs.MVSADMContentProvider;
import com.ibm.etools.adm.wdz.contributors.mvs.MVSADMDeploymentSystem;
import com.ibm.etools.adm.wdz.contributors.mvs.MVSADMLabelProvider;
import com.ibm.etools.adm.wdz.contributors.uss.USSADMContentProvider;
import com.ibm.etools.adm.wdz.contributors.uss.USSADMDeploymentSystem;
import com.ibm.etools.adm.wdz.contributors.uss.USSADMLabelProvider;
import com.ibm.etools.wdz.uml.transform.ui.util.ContextHelp;
import com.ibm.etools.wdz.uml.transform.ui.util.DecoratedTextField;
import com.ibm.etools.wdz.uml.transform.ui.util.Decorations;
import com.ibm.etools.wdz.uml.transform.ui.util.ZapgMessages;

import org.eclipse.jface.fieldassist.DecoratedField;
import org.eclipse.jface.viewers.ILabelProvider;
import org.eclipse.jface.viewers.ITreeContentProvider;
import org.eclipse.jface.window.Window;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.ModifyListener;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.events.SelectionListener;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Text;
import org.eclipse.ui.dialogs.ElementTreeSelectionDialog;
import org.eclipse.ui.forms.widgets.FormToolkit;

/**
 * Extends SelectionAdapter so it can register itself as the browse button's listener.
 */
public class RemoteFileSelectorGroup extends SelectionAdapter {
	private Label label;
	private DecoratedTextField textField;
	private Button button;
	/**
	 * Queried on each browse rather than at construction, so the browse uses whatever host is
	 * chosen at that moment.
	 */
	private DeploymentAware deployment;
	private Composite parent;

	/**
	 * Creates a new RemoteFileSelectorGroup.
	 * 
	 * @param parent
	 * @param labelText
	 * @param tooltipText
	 */
	public RemoteFileSelectorGroup(FormToolkit toolkit, Composite parent, DeploymentAware deployment,
			String labelText, String tooltipText,
			String buttonTooltipText,
			String infopopContext, String buttonInfopopContext, ModifyListener modifyL, SelectionListener selectL) {
		this.deployment = deployment;
		this.parent = parent;

		// Label, text and button are created in this order, taking three successive cells of the
		// parent's grid layout.
		setLabel(toolkit.createLabel(parent, labelText));

		setTextField(Decorations.createDecoratedText(toolkit, parent, "", SWT.FLAT, 1));
		GridData gd = new GridData(GridData.FILL_HORIZONTAL);
		textField.getLayoutControl().setLayoutData(gd);
		if (modifyL != null) {
			((Text) textField.getEmbeddedControl()).addModifyListener(modifyL);
		}

		setButton(toolkit.createButton(parent, ZapgMessages.Browse, SWT.FLAT));
		gd = new GridData();
		button.setLayoutData(gd);

		// The caller's listener is added before this one, so SWT notifies it first on each click.
		if (selectL != null) {
			button.addSelectionListener(selectL);
		}
		button.addSelectionListener(this);

		if (tooltipText != null) {
			label.setToolTipText(tooltipText);
			((Text) textField.getEmbeddedControl()).setToolTipText(tooltipText);
		}
		
		if (buttonTooltipText != null) {
			button.setToolTipText(buttonTooltipText);
		}
		
		if (infopopContext != null) {
			ContextHelp.setHelp(textField.getEmbeddedControl(), infopopContext);
		}
		
		if (buttonInfopopContext != null) {
			ContextHelp.setHelp(button, buttonInfopopContext);
		}
	}

	/**
	 * Looks up the system by host name and category, casts it to the MVS or USS type that matches
	 * isMVS, and shows its tree. Only OK with a first result that is an ADMElement changes the
	 * text; cancel or any other kind of element leaves the text as it was. Any exception is
	 * printed to standard error and the text stays unchanged.
	 */
	public void widgetSelected(SelectionEvent e) {
		// launch browse dialog
		try {
			ApplicationDeploymentManager deploymentManager = deployment.getADM();
			String systemName = deployment.getHostName();
			String systemCategoryName = deployment.isMVS() ? "WDZ-MVS" : "WDZ-USS";
			IADMDeploymentSystem deploymentSystem = deploymentManager.getDeploymentSystem(systemName, systemCategoryName);

			ITreeContentProvider contentProvider;
			ILabelProvider labelProvider;
			if (deployment.isMVS()) {
				contentProvider = new MVSADMContentProvider((MVSADMDeploymentSystem) deploymentSystem, false);
				labelProvider = new MVSADMLabelProvider();
			} else {
				contentProvider = new USSADMContentProvider((USSADMDeploymentSystem) deploymentSystem, false);
				labelProvider = new USSADMLabelProvider();
			}
			ElementTreeSelectionDialog dialog = new ElementTreeSelectionDialog(parent.getShell(), labelProvider, contentProvider);
			dialog.setTitle(deployment.isMVS() ? ZapgMessages.BrowseMVSDataset : ZapgMessages.BrowseUSSDirectory);
			dialog.setMessage(deployment.isMVS() ? ZapgMessages.SelectMVSDataset : ZapgMessages.SelectUSSDirectory);
			dialog.setInput(deploymentSystem);
			int returnCode = dialog.open();
			if (returnCode == Window.OK) {
				Object[] checkedElements = dialog.getResult();
				if (checkedElements.length > 0 && checkedElements[0] instanceof ADMElement) {
					ADMElement selectedElement = (ADMElement) checkedElements[0];
					// Setting the text fires its modify listeners, so the owner receives the
					// change as a model edit.
					setText(selectedElement.getName());
				}

			}

		} catch (Exception ex) {
			System.err.println(ex);
			ex.printStackTrace(System.err);
		}
	}

	/**
	 * Returns the button.
	 * 
	 * @return Button
	 */
	public Button getButton() {
		return button;
	}

	/**
	 * Sets the button.
	 * 
	 * @param button
	 *            The button to set
	 */
	public void setButton(Button button) {
		this.button = button;
	}

	/**
	 * Returns the label.
	 * 
	 * @return Label
	 */
	public Label getLabel() {
		return label;
	}

	/**
	 * Sets the label.
	 * 
	 * @param label
	 *            The label to set
	 */
	public void setLabel(Label label) {
		this.label = label;
	}

	/**
	 * Returns the spec field.
	 * 
	 * @return DecoratedField
	 */
	public DecoratedField getTextField() {
		return textField;
	}

	/**
	 * Sets the spec field.
	 * 
	 * @param text
	 *            The spec DecoratedField to set
	 */
	public void setTextField(DecoratedTextField text) {
		this.textField = text;
	}

	/**
	 * Returns the spec Text control.
	 * 
	 * @return Text
	 */
	public Text getTextControl() {
		// Casts the decorated field's embedded control to Text, the same cast the constructor
		// relies on for listeners and tooltips.
		return (Text) textField.getEmbeddedControl();
	}

	/**
	 * @return String
	 */
	public String getText() {
		return getTextControl().getText();
	}

	/**
	 * @param text
	 */
	public void setText(String text) {
		// SWT rejects null here with IllegalArgumentException, so callers must pass a string.
		getTextControl().setText(text);
	}

}
