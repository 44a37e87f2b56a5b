/*
 * Single wizard page for exporting a portal project. It lays out a three-column grid holding a
 * component combo, an export-directory combo with a browse button, a filtered server picker and a
 * themes-and-skins checkbox, each bound to a data model property through an
 * ImportPortalDataModelSynchHelper. initPage fills the component combo and restores recent export
 * directories once all controls exist. The owning wizard calls storeDefaultSettings after
 * finishing to save the directory history in the J2EE UI plugin's dialog settings.
 */
package com.ibm.etools.portal.server.ui.internal.wizard.portal;

import com.ibm.etools.portal.internal.project.PortalArtifactEdit;
import com.ibm.etools.portal.server.ui.internal.wizard.FilteredSelectServerComposite;
import com.ibm.etools.portal.server.ui.internal.wizard.ImportExportDeployPortalServerFilter;
import com.ibm.etools.portal.server.ui.internal.wizard.ImportPortalDataModelSynchHelper;

import java.util.ArrayList;

import org.eclipse.jface.dialogs.IDialogSettings;
import org.eclipse.jst.j2ee.componentcore.util.EARArtifactEdit;
import org.eclipse.jst.j2ee.internal.plugin.J2EEUIPlugin;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Combo;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.DirectoryDialog;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Listener;
import org.eclipse.ui.PlatformUI;
import org.eclipse.wst.common.componentcore.UnresolveableURIException;
import org.eclipse.wst.common.componentcore.internal.util.ComponentUtilities;
import org.eclipse.wst.common.componentcore.resources.IVirtualComponent;
import org.eclipse.wst.common.componentcore.resources.IVirtualReference;
import org.eclipse.wst.common.frameworks.datamodel.IDataModel;
import org.eclipse.wst.common.frameworks.internal.datamodel.ui.DataModelSynchHelper;
import org.eclipse.wst.common.frameworks.internal.datamodel.ui.DataModelWizardPage;

public class ExportDetailsPage extends DataModelWizardPage  implements Listener {
	private FilteredSelectServerComposite serverComposite=null;
	private Combo cboComponent=null;
	private Combo cboDestination=null;
	private Button browseButton=null;
	private Button themesSkinsOnlyChk = null;
	private static final int SIZING_TEXT_FIELD_WIDTH = 305;
	private IVirtualComponent component;
	private static final int NUMCOLS = 3;
		
	/**
	 * Constructor for ExportDetailsPage.
	 */
	public ExportDetailsPage(IDataModel model,IVirtualComponent component) {
		super(model, Messages._UI_ExportDetailsPage_0);
		this.component = component;
		
		setTitle(Messages._UI_ExportDetailsPage_1);
		setDescription(Messages._UI_ExportDetailsPage_2);
		setImageDescriptor(J2EEUIPlugin.getDefault().getImageDescriptor("export_war_wiz"));
	}

	/**
	 * Returns the import helper so createServerNameComposite can cast synchHelper and bind the
	 * server picker with synchServerComposite.
	 */
	public DataModelSynchHelper initializeSynchHelper(IDataModel dm) {
		return new ImportPortalDataModelSynchHelper(dm);
	}
	
	protected Composite createTopLevelComposite(Composite parent) {
		Composite container = new Composite(parent, SWT.NONE);
		setupInfopop(container);
		GridLayout layout = new GridLayout();
		layout.numColumns = NUMCOLS;
		layout.verticalSpacing = 10;		
		container.setLayout(layout);

		// Creation order fixes the grid cells, and initPage must run after all composites because
		// it fills cboComponent and cboDestination.
		createProjectNameComposite(container);
		createExportDirectoryComposite(container);
		createServerNameComposite(container);
		createThemesSkinsCheckComposite(container);
		initPage();
		setControl(container);

		return container;
	}

	protected void createServerNameComposite(Composite parent) {
		serverComposite= new FilteredSelectServerComposite(parent,
				SWT.BORDER, new ImportExportDeployPortalServerFilter(), true);
		serverComposite.setLabelText(Messages._UI_ExportDetailsPage_3); 
		serverComposite.expandAll();
		String[] modelIds = { "context" };
		String[] modelValues = { "exportportal" };
		serverComposite.setTaskModelValues(modelIds, modelValues);
		final GridData gd = new GridData(GridData.FILL_HORIZONTAL);
		gd.horizontalSpan = NUMCOLS;
		gd.heightHint = 150;
		// The binding below is the two-argument form, which records no page, so selecting a server
		// here updates SERVER_ID without running import-page validation.
		serverComposite.setLayoutData(gd);
		((ImportPortalDataModelSynchHelper)synchHelper).synchServerComposite(serverComposite, "PortalServerDataModel.SERVER_ID", null);
	}
	
	protected void createExportDirectoryComposite(Composite parent) {
		
		// The browse button is created before the destination label so it takes the third cell of
		// the project-name row; spanning two rows and aligned to the bottom, it sits beside the
		// destination combo, whose row then needs only two cells.
		browseButton = new Button(parent, SWT.NONE);
		browseButton.setText(Messages._UI_ExportDetailsPage_4); 

		GridData browseGD = new GridData(GridData.HORIZONTAL_ALIGN_END);
		browseGD.verticalSpan = 2;
		browseGD.verticalAlignment = GridData.END;

		browseButton.setLayoutData(browseGD);
		browseButton.addSelectionListener(new SelectionAdapter() {
			public void widgetSelected(SelectionEvent e) {
				handleBrowseButtonPressed();
			}
		});

		final Label destLabel = new Label(parent, SWT.NONE);
		destLabel.setText(Messages._UI_ExportDetailsPage_5); 

		cboDestination = new Combo(parent, SWT.BORDER);
		GridData gd = new GridData(GridData.FILL_HORIZONTAL);
		gd.widthHint = SIZING_TEXT_FIELD_WIDTH;
		cboDestination.setLayoutData(gd);
		
		this.synchHelper.synchCombo(cboDestination, "ExportPortalDataModel.EXPORT_DIR", new Control[] {
				destLabel, browseButton });

	}

	private void initPage() {
		// Lists each workbench component that EARArtifactEdit can open for read and that
		// references at least one valid portal module; the break adds a name once even when
		// several portal modules are referenced, and references whose URI cannot be resolved are
		// skipped.
		cboComponent.removeAll();
		IVirtualComponent[] ears = ComponentUtilities.getAllWorkbenchComponents();
		for(int i=0;i<ears.length;i++){
			EARArtifactEdit earAE = null;
			try{
				earAE = EARArtifactEdit.getEARArtifactEditForRead(ears[i] );
				if (earAE != null) {
					IVirtualReference[] refs = earAE.getComponentReferences();
					for( int j=0;j<refs.length;j++){
						try{
							IVirtualComponent comp = refs[j].getReferencedComponent();
							if(PortalArtifactEdit.isValidPortalModule(comp)){
								cboComponent.add(ears[i].getName());
								break;
							}
						}catch(UnresolveableURIException ue){
							//Ignore
						}
					}
				}
			} finally {
				// Each edit opened for read is disposed, including when an exception leaves the
				// loop.
				if(earAE!=null)
					earAE.dispose();
			}
		}
		// Preselects the component passed to the constructor, if any, before restoring the export
		// directory history.
		if(component!=null)
			cboComponent.setText(component.getName());
		restoreDefaultSettings();
	}

	public void storeDefaultSettings(){
		IDialogSettings settings = getDialogSettings();
		if (settings != null) {
			// Builds the directory history with the current destination first, followed by what
			// remains of the first five stored entries after dropping blanks and the current text.
			// For example, stored [/a, /b, blank, /c] with destination /b becomes [/b, /a, /c].
			String[] sourceNames = settings.getArray("PORTAL_PROJECT_EXPORT_LOCATIONS");
			if (sourceNames == null)
				sourceNames = new String[0];
			String newName = cboDestination.getText();
			ArrayList newNames = new ArrayList();
			for (int i = 0; i < sourceNames.length && i < 5; i++) {
				if (sourceNames[i].trim().length() > 0 && !newName.equals(sourceNames[i]))
					newNames.add(sourceNames[i]);
			}
   
			newNames.add(0, cboDestination.getText());
			sourceNames = new String[newNames.size()];
			newNames.toArray(sourceNames);
			settings.put("PORTAL_PROJECT_EXPORT_LOCATIONS", sourceNames);
		} 
	}
	
	protected String[] getValidationPropertyNames() {
		// These four properties are the ones validated for this page.
		return new String[]{"PortalServerDataModel.SERVER_ID", "ExportPortalDataModel.COMPONENT_NAME",
		"ExportPortalDataModel.ARTEFACTS_ONLY", "ExportPortalDataModel.EXPORT_DIR"};
	}
	
	protected void restoreDefaultSettings(){
		IDialogSettings settings = getDialogSettings();
		if (settings != null) {
			String[] sourceNames = settings.getArray("PORTAL_PROJECT_EXPORT_LOCATIONS");
			// With no saved history the destination combo is left unchanged.
			if (sourceNames == null) {
				return;
			}
			else {
				// Prevent the combo from receiving null entries from the settings
				for (int i = 0; i < sourceNames.length; i++) {
					if (sourceNames[i] == null)
						sourceNames[i]="";
				}
				
			}
	 
			cboDestination.setItems(sourceNames);
		}
	}
	
	protected void createProjectNameComposite(Composite parent) {

		final Label projectLabel = new Label(parent, SWT.NONE);
		projectLabel.setText(Messages._UI_ExportDetailsPage_10); 
		cboComponent = new Combo(parent, SWT.BORDER | SWT.DROP_DOWN);
		GridData gd = new GridData(GridData.FILL_HORIZONTAL);
		gd.widthHint = SIZING_TEXT_FIELD_WIDTH;
		cboComponent.setLayoutData(gd);
		// The chosen name goes to COMPONENT_NAME; the names added by initPage are offered, and
		// since the combo is not read-only, typed text is accepted too.
		this.synchHelper.synchCombo(cboComponent, "ExportPortalDataModel.COMPONENT_NAME", new Control[] {
				projectLabel });
	}
	
	protected void createThemesSkinsCheckComposite(Composite parent) {
		GridData optionsGD = new GridData(GridData.FILL_HORIZONTAL);
		optionsGD.horizontalSpan = NUMCOLS;

		themesSkinsOnlyChk = new Button(parent, SWT.CHECK);
		themesSkinsOnlyChk.setLayoutData(optionsGD);
		themesSkinsOnlyChk.setText(Messages._UI_ExportDetailsPage_11);
		this.synchHelper.synchCheckbox(themesSkinsOnlyChk, "ExportPortalDataModel.ARTEFACTS_ONLY", null);		
	}
	
	protected void handleBrowseButtonPressed() {
		IDataModel model = getDataModel();
		// The chosen path is written to the model and reaches the destination combo through its
		// EXPORT_DIR binding.
		DirectoryDialog dialog = new DirectoryDialog(getShell(),SWT.OPEN);
		dialog.setMessage(Messages._UI_ExportDetailsPage_12); 
		String pathStr = dialog.open();
		// A cancelled dialog returns null and leaves the current directory unchanged
		if (pathStr != null)
			model.setProperty("ExportPortalDataModel.EXPORT_DIR", pathStr);
	}
	
	protected IDialogSettings getDialogSettings() {		
		// Export locations are kept in the J2EE UI plugin's shared dialog settings rather than
		// this plugin's.
		return J2EEUIPlugin.getDefault().getDialogSettings();
	}
    
   /**
	* Language sensitive help pops are created here
	*/
	protected void setupInfopop(Control parent){
		PlatformUI.getWorkbench().getHelpSystem().setHelp(parent, "com.ibm.etools.portal.server.ui.exportportalMain");  
	}

}
