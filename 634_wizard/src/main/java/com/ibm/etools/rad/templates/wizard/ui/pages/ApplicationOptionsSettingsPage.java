/*
 * Lets the user choose which configurable roles the application includes, with one checkbox per
 * role, ticked when the project configuration's active roles already contain it. A click on any
 * checkbox shows that role's description and clears and refills the configuration's active role
 * list from the state of every checkbox. It then passes the active and inactive role lists to
 * ConfigurationUtil.updateGenerationLevel, refreshes the wizard's progress tree and updates the
 * wizard buttons. The first time the page is shown, a synthetic selection event on the first
 * checkbox runs this same path and marks the wizard as configured.
 */
package com.ibm.etools.rad.templates.wizard.ui.pages;

import com.ibm.etools.emf.ref.EList;
import com.ibm.etools.emf.ref.impl.EListImpl;
import com.ibm.etools.rad.model.roles.Role;
import com.ibm.etools.rad.model.roles.gen.RoleGen;
import com.ibm.etools.rad.templates.model.ProjectConfiguration;
import com.ibm.etools.rad.templates.model.gen.ProjectConfigurationGen;
import com.ibm.etools.rad.templates.util.ConfigurationUtil;
import com.ibm.etools.rad.templates.wizard.plugin.ResourceHandler;
import com.ibm.etools.rad.templates.wizard.ui.util.WidgetTool;
import com.ibm.etools.rad.templates.wizard.ui.wizards.ProgressInformation;
import com.ibm.etools.rad.templates.wizard.ui.wizards.WizardManager;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.Label;
import org.eclipse.ui.PlatformUI;

/**
 * Specifies options to be packaged in the application
 */
public class ApplicationOptionsSettingsPage extends TWWizardPage {
	private static final String OPTIONS = ResourceHandler.getString("OPTIONS");
	private static final String SELECT_OPTION = ResourceHandler.getString("SELECT_OPTION");
	private static final String ROLE_DATA = "role";

	/**
	 * Role entries, one per checkbox; the entry at index i backs the checkbox at the same index in
	 * _checkboxes.
	 */
	private EList _configurableOptions = null;
	private EList _activeRoles = null;

	private ArrayList _checkboxes = null;
	/**
	 * Makes sure the synthetic first selection in setVisible runs on the first showing of the page
	 * only.
	 */
	private boolean _firstTime = true;
	/**
	 * Index of the checkbox last clicked, so that focus can go back to it when the page is shown
	 * again.
	 */
	private int _selectedCheckbox;

	public ApplicationOptionsSettingsPage(
				String id,
				String title,
				ImageDescriptor image,
				String description,
				EList configurableOptions,
				ProgressInformation progressInformation) {
					
		super(id, title, image, description, progressInformation);
		_configurableOptions = configurableOptions;
		_checkboxes = new ArrayList();
		_firstTime = true;
	}

	/*
	*  (non-Javado) 
	* @see IDialogPage#createControl(Composite)
	*/	
	public void createControlInternal() {
		
		Composite composite = null;
		Composite optionsComposite = null;
		Button checkbox = null;

		// First composite
		composite = WidgetTool.createComposite(_mainComposite, 1, 1, false, false);
		PlatformUI.getWorkbench().getHelpSystem().setHelp(composite, "com.ibm.etools.rad.templates.wizard.applicationfeatures");
		PlatformUI.getWorkbench().getHelpSystem().setHelp(_textDescription, "com.ibm.etools.rad.templates.wizard.applicationfeatures");
		
		Label label = new Label(composite, SWT.NULL);
		label.setText(OPTIONS);

		createSpaceLines(composite, 1);
		
		// Second composite
		optionsComposite = WidgetTool.createComposite(composite,1,1,false,false);
		GridLayout compositeLayout = (GridLayout)optionsComposite.getLayout();
		
		// Size columns evenly
		compositeLayout.makeColumnsEqualWidth = true;
		compositeLayout.verticalSpacing = 8;

		// Create check boxes
		ProjectConfigurationGen config = _wizardManager.getProjectConfiguration();
				
		// Each checkbox keeps its role under ROLE_DATA and its description under "description";
		// handleEvent and setVisible read these back instead of indexing _configurableOptions.
		for(int i = 0; i<_configurableOptions.size(); i++){
			RoleGen role = (Role)_configurableOptions.get(i);
			String optionName = role.getName();
			checkbox = new Button(optionsComposite, SWT.CHECK);
			checkbox.setData(ROLE_DATA, role);
			_checkboxes.add(checkbox);

			checkbox.setText(optionName);
			checkbox.setToolTipText(optionName);
			checkbox.setSelection(config.getActiveRoles().contains(role));
			checkbox.setData("description", role.getDescription());
			checkbox.addListener(SWT.Selection, this);
		}

		setPageComplete(false);
		
	}
	
	/**
	 * Makes no changes, because handleEvent writes the role choices into the configuration as each
	 * box is clicked.
	 */
	public void modifyModel() {
	}

	/**
	 * 
	 * @return True. If the page is completed, false otherwise
	 */
	public boolean isCompletedInternal() {
		// It is always completed
		return true;
	}

	/*
	* (non-Javadoc)
	* @see org.eclipse.swt.widgets.Listener#handleEvent(org.eclipse.swt.widgets.Event)
    */
	public void handleEvent(Event event) {
		ProjectConfiguration config = WizardManager.getInstance().getProjectConfiguration();
		
		for(int i=0;i<_checkboxes.size();i++){
			Button checkbox = (Button)_checkboxes.get(i);
			
            // The loop only finds the index of the checkbox that fired; for example, a click on
            // the third box sets _selectedCheckbox to 2.
            if(event.widget == checkbox) {
				_selectedCheckbox = i;
				modifyDescription( (String)checkbox.getData("description") );
				List currentOptions = config.getActiveRoles();
				// The list is cleared and rebuilt from every checkbox, so the configuration
				// matches the UI exactly and no role is added twice on repeated clicks.
				currentOptions.clear();
				_activeRoles = new EListImpl();
				EList inactiveRoles = new EListImpl();
				
				for (int j = 0; j < _checkboxes.size(); j++) {
					Button aCheckbox = (Button)_checkboxes.get(j);
					if (aCheckbox.getSelection()) {
						_activeRoles.add( aCheckbox.getData(ROLE_DATA));
						currentOptions.add(aCheckbox.getData(ROLE_DATA));
						
					}
					else {
						inactiveRoles.add( aCheckbox.getData(ROLE_DATA));
					}
				}
				// Called with true; its result goes with _activeRoles to the progress tree
				// refresh.
				EList activeAndEssentialRoles =
					ConfigurationUtil.updateGenerationLevel(config, _activeRoles, inactiveRoles, true);
				//update progress information
				_wizardManager.refreshProgressTreeByRoles( getMyWizard(), this,_progressInformation,_activeRoles, activeAndEssentialRoles );
				
				//Update the status of the buttons...
				getMyWizard().getContainer().updateButtons();
			}
		}	
	}
	
	/* (non-Javadoc)
	 * @see org.eclipse.jface.dialogs.DialogPage#setVisible(boolean)
	 */
	public void setVisible(boolean visible) {
		super.setVisible(visible);
		// On hide, _activeRoles is recomputed from the current checkbox states.
		if(!visible){
			_activeRoles = new EListImpl();
			EList inactiveRoles = new EListImpl();

			for (int j = 0; j < _checkboxes.size(); j++) {
				Button aCheckbox = (Button)_checkboxes.get(j);
				if (aCheckbox.getSelection()) {
					_activeRoles.add( aCheckbox.getData(ROLE_DATA));
					
				}
				else {
					inactiveRoles.add( aCheckbox.getData(ROLE_DATA));
				}
			}
		}else{
		
			if(_checkboxes.size() > 0) {
				// The first time we enter the wizard always select the first option
				if(_firstTime) {
					_firstTime = false;
					_selectedCheckbox = 0;
					Button checkbox = (Button)_checkboxes.get(0);
					// The event imitates a click on the first checkbox without changing its ticked
					// state, so handleEvent performs the full configuration and progress update.
					Event event = new Event();
					event.type = SWT.Selection;
					event.widget = checkbox;
					handleEvent(event);
					_wizardManager.setIsConfigured( true);
				}
			}
			// Focus goes to the last clicked checkbox, which is the first one on the first
			// showing.
			if(_checkboxes.size() > 0) {
				((Button)_checkboxes.get(_selectedCheckbox)).setFocus();
			}
		}
		//update progress information
		updateProgressInfo();
	}

	
}
