/*
 * Builds the form section that picks a USS deployment target and the remote WSBIND and WSDL file
 * locations, and moves those three values between the widgets and a UssDeploymentOptions model.
 * createContents fills the target combo with the deployment manager's USS systems and wires its
 * listeners. updateWidgets pushes the model values into the widgets, and commit copies them back.
 * Edits to the combo reach modelChanged through checkForModelChange, which keeps savedTargetValue
 * as a baseline, and the browse buttons are enabled only while a target is named. The
 * DeploymentAware methods report a USS target whose host is the combo text.
 */
package com.ibm.etools.wdz.uml.transform.ui.pages.zapgdata;

import com.ibm.etools.adm.ApplicationDeploymentManager;
import com.ibm.etools.adm.resources.IADMDeploymentSystem;
import com.ibm.etools.wdz.uml.transform.ui.pages.ModelComposite;
import com.ibm.etools.wdz.uml.transform.ui.util.ContextHelp;
import com.ibm.etools.wdz.uml.transform.ui.util.Decorations;
import com.ibm.etools.wdz.uml.transform.ui.util.ZapgMessages;
import com.ibm.etools.wdz.uml.transform.zapgdata.model.ModelFactory;
import com.ibm.etools.wdz.uml.transform.zapgdata.model.UssDeploymentOptions;

import java.util.List;

import org.eclipse.jface.fieldassist.DecoratedField;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.ModifyEvent;
import org.eclipse.swt.events.ModifyListener;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.events.SelectionListener;
import org.eclipse.swt.events.TypedEvent;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Combo;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Label;
import org.eclipse.ui.forms.widgets.FormToolkit;

public class UssDeploymentComposite extends ModelComposite implements SelectionListener, ModifyListener, DeploymentAware {

	private ApplicationDeploymentManager deploymentManager = new ApplicationDeploymentManager();

	// Target system options
	private Combo targetSystemCombo;
	private DecoratedField targetSystemComboDec;
	/**
	 * Combo text as of the last reported change; checkForModelChange calls modelChanged only when
	 * the current text differs from it, then moves the baseline forward.
	 */
	private String savedTargetValue;

	// WSBIND file location
	private RemoteFileSelectorGroup wsbindLocation;

	// WSDL file location
	private RemoteFileSelectorGroup wsdlLocation;

	public UssDeploymentComposite(Composite parent, FormToolkit toolkit, int style) {
		super(parent, toolkit, style);
	}

	@Override
	protected void createContents(FormToolkit toolkit) {

		GridLayout layout = new GridLayout();
		layout.makeColumnsEqualWidth = false;
		// Three columns: the label takes the first, and the target combo spans the other two.
		layout.numColumns = 3;
		setLayout(layout);

		// Target system combo
		Label targetSystemComboLabel = toolkit.createLabel(this, ZapgMessages.UssTargetSystemLabel);
		targetSystemComboDec = Decorations.createDecoratedCombo(this, toolkit, SWT.NONE, 1);
		targetSystemCombo = (Combo) targetSystemComboDec.getControl();
		GridData gd = new GridData(GridData.FILL_HORIZONTAL);
		gd.horizontalSpan = 2;
		targetSystemComboDec.getLayoutControl().setLayoutData(gd);
		targetSystemComboLabel.setToolTipText(ZapgMessages.UssTargetSystem_tooltip);
		targetSystemCombo.setToolTipText(ZapgMessages.UssTargetSystem_tooltip);

		ContextHelp.setHelp(targetSystemCombo, "zapg_ussdeploy_target");

		// Fill combo with USS remote systems.
		ApplicationDeploymentManager deploymentManager = new ApplicationDeploymentManager();
		// Only systems in the WDZ-USS category are listed, by name and in list order; an empty
		// list leaves the combo with no items, so the browse buttons stay disabled until text is
		// typed.
		List targetSystems = deploymentManager.getDeploymentSystemsForCategory("WDZ-USS");
		for (int i = 0; i < targetSystems.size(); i++) {
			IADMDeploymentSystem system = (IADMDeploymentSystem) targetSystems.get(i);
			targetSystemCombo.add(system.getName());
		}

		// Seeds the change baseline with the combo's starting text, so the first edit is measured
		// against it.
		savedTargetValue = targetSystemCombo.getText();

		// Selections go to widgetSelected and to checkForModelChange; typed edits go only to
		// checkForModelChange, which also refreshes the browse buttons.
		targetSystemCombo.addSelectionListener(this);
		targetSystemCombo.addSelectionListener(new SelectionAdapter() {
			public void widgetSelected(SelectionEvent e) {
				checkForModelChange(e);
			}
		});
		targetSystemCombo.addModifyListener(new ModifyListener() {
			public void modifyText(ModifyEvent e) {
				checkForModelChange(e);
			}
		});
		toolkit.paintBordersFor(targetSystemCombo);

		// WSBIND location
		wsbindLocation = new RemoteFileSelectorGroup(toolkit, this, this, ZapgMessages.WsbindLocationLabel,
				ZapgMessages.WsbindLocation_tooltip, ZapgMessages.BrowseUSS_tooltip, "zapg_ussdeploy_wsbind", //$NON-NLS-1$
				"zapg_ussdeploy_wsbind", this, null); //$NON-NLS-1$

		// WSDL location
		wsdlLocation = new RemoteFileSelectorGroup(toolkit, this, this, ZapgMessages.WsdlLocationLabel,
				ZapgMessages.WsdlLocation_tooltip, ZapgMessages.BrowseUSS_tooltip, "zapg_ussdeploy_wsdl", //$NON-NLS-1$
				"zapg_ussdeploy_wsdl", this, null); //$NON-NLS-1$
	}

	/**
	 * Refreshes the browse buttons on every event but calls modelChanged only on a real text
	 * change; for example, reselecting the system already shown leaves the text equal to
	 * savedTargetValue, so nothing fires from here.
	 */
	protected synchronized void checkForModelChange(TypedEvent e) {
		updateEnabledState();
		if (!targetSystemCombo.getText().equals(savedTargetValue)) {
			modelChanged();
			savedTargetValue = targetSystemCombo.getText();
		}
	}

	@Override
	protected Object createModelInstance() {
		return ModelFactory.eINSTANCE.createUssDeploymentOptions();
	}

	@Override
	protected void updateWidgets() {

		// Setting the combo text raises modify events, which run checkForModelChange against the
		// saved baseline; updateEnabledState afterwards matches the buttons to the loaded target.
		targetSystemCombo.setText(((UssDeploymentOptions) getModel()).getTargetSystem());
		wsbindLocation.setText(((UssDeploymentOptions) getModel()).getWsbindLocation());
		wsdlLocation.setText(((UssDeploymentOptions) getModel()).getWsdlLocation());

		updateEnabledState();
	}

	@Override
	protected Object commit() {

		((UssDeploymentOptions) getModel()).setTargetSystem(targetSystemCombo.getText());
		((UssDeploymentOptions) getModel()).setWsbindLocation(wsbindLocation.getText());
		((UssDeploymentOptions) getModel()).setWsdlLocation(wsdlLocation.getText());

		// Returns the same model instance that getModel holds, now carrying the three widget
		// values.
		return getModel();
	}

	// Enable/disable the browse buttons depending on
	//   whether a target system is chosen.
	//
	protected void updateEnabledState() {
		// Empty text means no target, so both browse buttons are disabled; any non-empty text
		// enables them, even a name that is not in the list.
		boolean enabled = !(targetSystemCombo.getText() == null) && !targetSystemCombo.getText().equals(""); //$NON-NLS-1$

		wsbindLocation.getButton().setEnabled(enabled);
		wsdlLocation.getButton().setEnabled(enabled);
	}

	public void modifyText(ModifyEvent e) {
		modelChanged();
	}

	public void widgetDefaultSelected(SelectionEvent e) {
	}

	/**
	 * Only selections from the target combo change the button state, but every selection delivered
	 * here marks the model changed.
	 */
	public void widgetSelected(SelectionEvent e) {
		if (e.widget == targetSystemCombo) {
			updateEnabledState();
		}
		modelChanged();
	}

	@Override
	public ApplicationDeploymentManager getADM() {
		// Returns the manager created along with this composite.
		return deploymentManager;
	}

	@Override
	public String getHostName() {
		// The chosen deployment system name serves as the host name; it is empty while no target
		// is chosen.
		return targetSystemCombo.getText();
	}

	@Override
	public boolean isUSS() {
		// This composite always describes a USS target and never an MVS one.
		return true;
	}

	@Override
	public boolean isMVS() {
		return false;
	}
}
