/*
 * Builds an SWT form that edits an MvsDeploymentOptions model. The form has a target-system combo
 * filled from the deployment manager's "WDZ-MVS" systems, a read-only codepage combo, and seven
 * dataset rows that each hold a text field and a browse button. createModelInstance supplies the
 * model, updateWidgets copies model values into the widgets, and commit copies them back. Changing
 * the target re-derives the codepage and enables or disables the dependent controls. The composite
 * also acts as the DeploymentAware source that each row's browse dialog asks for the host and the
 * system category.
 */
package com.ibm.etools.wdz.uml.transform.ui.pages.zapgdata;

import com.ibm.etools.adm.ApplicationDeploymentManager;
import com.ibm.etools.adm.resources.IADMDeploymentSystem;
import com.ibm.etools.wdz.uml.transform.ui.pages.ModelComposite;
import com.ibm.etools.wdz.uml.transform.ui.util.ContextHelp;
import com.ibm.etools.wdz.uml.transform.ui.util.Decorations;
import com.ibm.etools.wdz.uml.transform.ui.util.ZapgMessages;
import com.ibm.etools.wdz.uml.transform.zapgdata.model.ModelFactory;
import com.ibm.etools.wdz.uml.transform.zapgdata.model.MvsDeploymentOptions;
import com.ibm.etools.wdz.uml.util.BidiUtil;

import java.util.List;

import org.eclipse.jface.fieldassist.DecoratedField;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.ModifyEvent;
import org.eclipse.swt.events.ModifyListener;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.events.TypedEvent;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Combo;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Label;
import org.eclipse.ui.forms.widgets.FormToolkit;

public class MvsDeploymentComposite extends ModelComposite implements ModifyListener, DeploymentAware {
	private ApplicationDeploymentManager deploymentManager = new ApplicationDeploymentManager();

	private DecoratedField mvsTargetCombo;
	/**
	 * Last target text that triggered modelChanged; checkForModelChange compares against it, so
	 * the paired selection and modify events from one change notify only once.
	 */
	private String savedTargetValue;
	private Label mvsTargetComboLabel;

	private Label codepageComboLabel;
	private DecoratedField codepageCombo;

	private RemoteFileSelectorGroup cobolPds;
	private RemoteFileSelectorGroup jclPds;
	private RemoteFileSelectorGroup copyPds;
	private RemoteFileSelectorGroup objPds;
	private RemoteFileSelectorGroup loadLibraryPds;
	private RemoteFileSelectorGroup dbrmLibraryPds;
	private RemoteFileSelectorGroup dbloadLibraryPds;

	public MvsDeploymentComposite(Composite parent, FormToolkit toolkit, int style) {
		super(parent, toolkit, style);
	}

	protected void createContents(final FormToolkit toolkit) {
		GridLayout layout = new GridLayout();
		layout.makeColumnsEqualWidth = false;
		// Three columns fit each row's label, field and browse button, and the combos span two
		// columns so they line up with field plus button.
		layout.numColumns = 3;
		setLayout(layout);

		// target system
		mvsTargetComboLabel = toolkit.createLabel(this, ZapgMessages.MvsTargetSystem);
		mvsTargetComboLabel.setToolTipText(ZapgMessages.MvsTargetSystem_tooltip);
		mvsTargetCombo = Decorations.createDecoratedCombo(this, toolkit, SWT.NULL, 1);
		GridData gd = new GridData(GridData.FILL_HORIZONTAL);
		gd.horizontalSpan = 2;
		mvsTargetCombo.getLayoutControl().setLayoutData(gd);
		mvsTargetCombo.getControl().setToolTipText(ZapgMessages.MvsTargetSystem_tooltip);
		ContextHelp.setHelp(mvsTargetCombo.getControl(), "zapg_mvsdeploy_target");

		deploymentManager = new ApplicationDeploymentManager();
		// Only systems of the MVS category are listed, but the combo is not read-only, so a name
		// can also be typed.
		List targetSystems = deploymentManager.getDeploymentSystemsForCategory("WDZ-MVS");
		for (int i = 0; i < targetSystems.size(); i++) {
			IADMDeploymentSystem system = (IADMDeploymentSystem) targetSystems.get(i);
			((Combo) mvsTargetCombo.getControl()).add(system.getName());
		}
		// Baseline for checkForModelChange before any user edit.
		savedTargetValue = ((Combo) mvsTargetCombo.getControl()).getText();
		((Combo) mvsTargetCombo.getControl()).addSelectionListener(new SelectionAdapter() {
			public void widgetSelected(SelectionEvent e) {
				checkForModelChange(e);
			}
		});

		((Combo) mvsTargetCombo.getControl()).addModifyListener(new ModifyListener() {
			public void modifyText(ModifyEvent e) {
				checkForModelChange(e);
			}
		});
		toolkit.paintBordersFor((Combo) mvsTargetCombo.getControl());

		// Codepage
		codepageComboLabel = toolkit.createLabel(this, ZapgMessages.Codepage);
		codepageComboLabel.setToolTipText(ZapgMessages.Codepage_tooltip);

		codepageCombo = Decorations.createDecoratedCombo(this, toolkit, SWT.READ_ONLY, 1);
		gd = new GridData(GridData.FILL_HORIZONTAL);
		gd.horizontalSpan = 2;
		codepageCombo.getLayoutControl().setLayoutData(gd);
		codepageCombo.getControl().setToolTipText(ZapgMessages.Codepage_tooltip);
		ContextHelp.setHelp(codepageCombo.getControl(), "zapg_model_codepage");

		// Entries follow the order of BidiUtil.codepages, and updateCodepageCombo selects by index
		// into that same order.
		for (int i = 0; i < BidiUtil.codepages.length; i++) {
			((Combo) codepageCombo.getControl()).add(BidiUtil.codepages[i]);
		}
		((Combo) codepageCombo.getControl()).addModifyListener(new ModifyListener() {
			public void modifyText(ModifyEvent e) {
				modelChanged();
			}
		});
		toolkit.paintBordersFor((Combo) codepageCombo.getControl());
		
		// Each group receives this composite as both its DeploymentAware source and its
		// ModifyListener, so editing any dataset field calls modifyText and then modelChanged;
		// each group fills one three-cell row.
		cobolPds = new RemoteFileSelectorGroup(toolkit, this, this,
				ZapgMessages.CobolPds, ZapgMessages.CobolPds_tooltip, ZapgMessages.BrowseMVS_tooltip,
				"zapg_mvsdeploy_cobolpds", "zapg_mvsdeploy_mvsbrowse", this, null);
		jclPds = new RemoteFileSelectorGroup(toolkit, this, this,
				ZapgMessages.JclPds, ZapgMessages.JclPds_tooltip, ZapgMessages.BrowseMVS_tooltip,
				"zapg_mvsdeploy_jclpds", "zapg_mvsdeploy_mvsbrowse", this, null);
		copyPds = new RemoteFileSelectorGroup(toolkit, this, this,
				ZapgMessages.CopyPds, ZapgMessages.CopyPds_tooltip, ZapgMessages.BrowseMVS_tooltip,
				"zapg_mvsdeploy_jclcopylib", "zapg_mvsdeploy_mvsbrowse", this, null);
		
		objPds = new RemoteFileSelectorGroup(toolkit, this, this,
				ZapgMessages.ObjPds, ZapgMessages.ObjPds_tooltip, ZapgMessages.BrowseMVS_tooltip,
				"zapg_mvsdeploy_jclobjdsn", "zapg_mvsdeploy_mvsbrowse", this, null);
		loadLibraryPds = new RemoteFileSelectorGroup(toolkit, this, this,
				ZapgMessages.LoadLibPds, ZapgMessages.LoadLibPds_tooltip, ZapgMessages.BrowseMVS_tooltip,
				"zapg_mvsdeploy_jclloaddsn", "zapg_mvsdeploy_mvsbrowse", this, null);
		
		dbrmLibraryPds = new RemoteFileSelectorGroup(toolkit, this, this,
		        ZapgMessages.DbrmLibPds, ZapgMessages.DbrmLibPds_tooltip, ZapgMessages.BrowseMVS_tooltip,
		        "zapg_mvsdeploy_jcldbrmdsn", "zapg_mvsdeploy_mvsbrowse", this, null);		
		dbloadLibraryPds = new RemoteFileSelectorGroup(toolkit, this, this,
		        ZapgMessages.DbrmLoadLibPds, ZapgMessages.DbrmLoadLibPds_tooltip, ZapgMessages.BrowseMVS_tooltip,
		        "zapg_mvsdeploy_jcldbrmdsn", "zapg_mvsdeploy_mvsbrowse", this, null); 		
		
	}
	
	/**
	 * Reached from both the selection listener and the modify listener of the target combo.
	 * Enabled state and codepage are refreshed on every event, but modelChanged fires only when
	 * the text differs from savedTargetValue. For example, with "A" saved and the user picking
	 * "B", the first event notifies and saves "B", and the second event finds "B" equal and does
	 * nothing.
	 */
	protected synchronized void checkForModelChange(TypedEvent e) {
	    updateEnabledState();
		updateCodepageCombo();
		if (!((Combo) mvsTargetCombo.getControl()).getText().equals(savedTargetValue)) {
			modelChanged();
			savedTargetValue = ((Combo) mvsTargetCombo.getControl()).getText();
		}
	}

	protected Object createModelInstance() {
		return ModelFactory.eINSTANCE.createMvsDeploymentOptions();
	}

	/**
	 * Copies each model field into its widget, in the same order that commit writes the fields
	 * back.
	 */
	protected void updateWidgets() {
		((Combo) mvsTargetCombo.getControl()).setText(((MvsDeploymentOptions) getModel()).getTargetSystem());
		((Combo) codepageCombo.getControl()).setText(((MvsDeploymentOptions) getModel()).getCodepage());
		cobolPds.setText(((MvsDeploymentOptions) getModel()).getCobolDataset());
		jclPds.setText(((MvsDeploymentOptions) getModel()).getJclDataset());
		copyPds.setText(((MvsDeploymentOptions) getModel()).getCopyLibraryDataset());
		objPds.setText(((MvsDeploymentOptions) getModel()).getObjLibraryDataset());
		loadLibraryPds.setText(((MvsDeploymentOptions) getModel()).getLoadLibraryDataset());
		dbrmLibraryPds.setText(((MvsDeploymentOptions) getModel()).getDbrmLibraryDataset());
		String dbload = ((MvsDeploymentOptions) getModel()).getDbloadLibraryDataset();
		// A null or empty dbload dataset in the model is shown as the value from
		// getDefaultDbloadLib, so a later commit stores that default instead of a blank.
		dbloadLibraryPds.setText(dbload != null && !"".equals(dbload) ? dbload : getDefaultDbloadLib());
		updateEnabledState();
	}

    /**
     * Subclasses can override this to supply another default dbload library.
     */
    protected String getDefaultDbloadLib() {
        return "DB2.V9R1M0.SDSNLOAD";
    }	

	/**
	 * Writes every widget value into the model as displayed, empty strings included, and returns
	 * the same model object.
	 */
	protected Object commit() {
		((MvsDeploymentOptions) getModel()).setTargetSystem(((Combo) mvsTargetCombo.getControl()).getText());
		((MvsDeploymentOptions) getModel()).setCodepage(((Combo) codepageCombo.getControl()).getText());
		((MvsDeploymentOptions) getModel()).setCobolDataset(cobolPds.getText());
		((MvsDeploymentOptions) getModel()).setJclDataset(jclPds.getText());
		((MvsDeploymentOptions) getModel()).setCopyLibraryDataset(copyPds.getText());
		((MvsDeploymentOptions) getModel()).setObjLibraryDataset(objPds.getText());
		((MvsDeploymentOptions) getModel()).setLoadLibraryDataset(loadLibraryPds.getText());
		((MvsDeploymentOptions) getModel()).setDbrmLibraryDataset(dbrmLibraryPds.getText());
		((MvsDeploymentOptions) getModel()).setDbloadLibraryDataset(dbloadLibraryPds.getText());

		return getModel();
	}

	/**
	 * A non-empty target name enables the codepage label, the codepage combo and all seven browse
	 * buttons. With no target, browsing is blocked because it needs a host name from getHostName.
	 * The dataset text fields themselves stay editable in both cases.
	 */
	protected void updateEnabledState() {
		boolean enabled = !(((Combo) mvsTargetCombo.getControl()).getText() == null ||
				((Combo) mvsTargetCombo.getControl()).getText().equals(""));
		codepageComboLabel.setEnabled(enabled);
		((Combo) codepageCombo.getControl()).setEnabled(enabled);
		cobolPds.getButton().setEnabled(enabled);
		jclPds.getButton().setEnabled(enabled);
		copyPds.getButton().setEnabled(enabled);
		objPds.getButton().setEnabled(enabled);
		loadLibraryPds.getButton().setEnabled(enabled);
		dbrmLibraryPds.getButton().setEnabled(enabled);
		dbloadLibraryPds.getButton().setEnabled(enabled);
	}

	protected String getCodepage() {
		return ((Combo) codepageCombo.getControl()).getText();
	}

	/**
	 * Maps the target name to a codepage through BidiUtil and selects that codepage's index in the
	 * combo.
	 */
	protected void updateCodepageCombo() {
		String codepage = BidiUtil.getMvsCodePage(((Combo) mvsTargetCombo.getControl()).getText());
		((Combo) codepageCombo.getControl()).select(BidiUtil.findIndexForCodepage(codepage));
	}

	/**
	 * Listener attached to every RemoteFileSelectorGroup text field in createContents.
	 */
	public void modifyText(ModifyEvent e) {
		modelChanged();
	}

	public ApplicationDeploymentManager getADM() {
		return deploymentManager;
	}

	/**
	 * The browse dialogs resolve this host from the current target text, so a typed name that
	 * matches no listed system is passed through unchanged.
	 */
	public String getHostName() {
		return ((Combo) mvsTargetCombo.getControl()).getText();
	}

	/**
	 * Makes RemoteFileSelectorGroup use the "WDZ-MVS" category and the MVS content and label
	 * providers.
	 */
	public boolean isMVS() {
		return true;
	}

	public boolean isUSS() {
		return false;
	}

}
