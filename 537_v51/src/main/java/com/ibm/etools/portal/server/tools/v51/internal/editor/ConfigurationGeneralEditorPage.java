/*
 * Builds the general settings page of a server configuration editor: a class loader policy combo
 * plus checkboxes for the admin client, the test client and template existence. Each user edit is
 * turned into a command object and passed to execute against config. Changes to config come back
 * through a PropertyChangeListener that updates the matching widget. Both directions share the
 * inherited updating flag, so a change started on one side is not echoed back to the other. init
 * runs a project validation check and can offer to apply a fix command, resetPageFields loads
 * every widget from config, and disposePage detaches the listener.
 */
package com.ibm.etools.portal.server.tools.v51.internal.editor;

import com.ibm.etools.portal.server.tools.v51.internal.command.FixProjectsCommand;
import com.ibm.etools.portal.server.tools.v51.internal.command.SetApplicationClassLoaderPolicyCommand;
import com.ibm.etools.portal.server.tools.v51.internal.command.SetEnableAdminClientCommand;
import com.ibm.etools.portal.server.tools.v51.internal.command.SetIsMakeTemplateExistCommand;
import com.ibm.etools.portal.server.tools.v51.internal.command.SetTestClientCommand;
import com.ibm.etools.websphere.tools.v5.common.model.IWebSphereServerConfigValidator;
import com.ibm.etools.websphere.tools.v51.internal.WebSpherePluginV51;
import com.ibm.websphere.models.config.classloader.ClassLoaderPolicy;
import com.ibm.ws.ast.st.core.internal.WebSphereCorePlugin;
import com.ibm.ws.ast.st.ui.internal.WebSphereUIPlugin;
import com.ibm.ws.ast.st.ui.internal.util.MessageHandler;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

import org.eclipse.swt.SWT;
import org.eclipse.swt.custom.CCombo;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.ui.IEditorInput;
import org.eclipse.ui.IEditorSite;
import org.eclipse.ui.PlatformUI;
import org.eclipse.ui.help.IWorkbenchHelpSystem;

/*
 *  This class implements the "General" page of the V51 Portal Server Configuration Editor. 
 *  This page contains the General setting for the Portal configuration.
 */
public class ConfigurationGeneralEditorPage extends ConfigurationBaseEditorPage {

	/**
	 * Item index and ClassLoaderPolicy value are used interchangeably: the policy value selects
	 * the item, and the selected index is turned back into a policy by ClassLoaderPolicy.get.
	 */
	protected CCombo applicationClassLoaderPolicyLst;
	protected Button adminClientCheckbox;
	protected Button testClientCheckbox;
	protected Button isMakeTemplateExistCheckbox;
	/**
	 * Held in a field so that disposePage can remove exactly the instance that addChangeListener
	 * registered.
	 */
	protected PropertyChangeListener listener;

	protected void addChangeListener() {
		super.addChangeListener();

		listener = new PropertyChangeListener() {
			public void propertyChange(PropertyChangeEvent event) {
				// When updating is already set, the event came from this page's own command, so
				// the widget already shows the new value and is left alone.
				if (updating)
					return;
				updating = true;
				// update CCombo
				if ("applicationClassLoaderPolicy".equals(event
						.getPropertyName())) {
					// The new value arrives as an Integer and is used directly as the combo index.
					applicationClassLoaderPolicyLst.select(((Integer) event
							.getNewValue()).intValue());
				} else if ("isEnableAdminClient".equals(event.getPropertyName())) {
					adminClientCheckbox.setSelection(((Boolean) event
							.getNewValue()).booleanValue());
				} else if ("isEnableTestClient".equals(event.getPropertyName())) {
					testClientCheckbox.setSelection(((Boolean) event.getNewValue())
							.booleanValue());
				} else if ("isMakeTemplateExists".equals(event.getPropertyName())) {
					isMakeTemplateExistCheckbox.setSelection(((Boolean) event
							.getNewValue()).booleanValue());
				}
				// The flag is cleared only on normal return; an unexpected property value type
				// would throw and leave it set.
				updating = false;
			}
		};
		config.addPropertyChangeListener(listener);

	}// addChangeListener

	/**
	 * Creates ClassLoaderPolicy combo box.
	 */
	private void createApplicationClassLoaderPolicyLst(
			ClassLoaderPolicy curApplicationClassLoaderPolicy) {
		// Clearing first lets resetPageFields call this repeatedly without adding the two entries
		// again.
		applicationClassLoaderPolicyLst.removeAll();
		applicationClassLoaderPolicyLst
				.setItems(new String[] { "MULTIPLE", "SINGLE" });

		if (curApplicationClassLoaderPolicy != null) {
			int appClassLoaderPolicy = curApplicationClassLoaderPolicy
					.getValue();
			// Only values 0 and 1 have a matching item; any other value, or a null policy, leaves
			// the combo without a new selection.
			if (appClassLoaderPolicy >= 0 && appClassLoaderPolicy <= 1) {
				applicationClassLoaderPolicyLst.select(appClassLoaderPolicy);
			}
		}
	}//createApplicationClassLoaderPolicyLst

	public void init(IEditorSite site, IEditorInput input) {
		super.init(site, input);
		// Without a config object there is nothing to validate, and the page opens with no prompt.
		if (config != null)
		{
		    boolean isUserSelectAutoFix = false;
			IWebSphereServerConfigValidator projectValidator = WebSpherePluginV51.getServerConfigValidator("PROJECT_VALIDATOR");
            // The project check runs only when a validator is registered under this key and its
            // result is not OK.
            if (projectValidator!=null && !projectValidator.validate(config).isOK())
            {
            	if (!isUserSelectAutoFix){
            		// The dialog parent is set to the editor's shell before the yes/no question is
            		// shown.
            		MessageHandler.setParent(getEditorSite().getShell());
            		if (MessageHandler.showYesNoDlg(WebSphereUIPlugin.getResourceStr("L-FixServerConfigProjects"))){
            			isUserSelectAutoFix = true;
            		}
            	}
                // On a yes answer, the fix command receives the validator's detailed errors and
                // goes through the same execute path as any other edit.
                if (isUserSelectAutoFix)
            	  execute(new FixProjectsCommand(config, projectValidator.getDetailedValidationErrors()));
            }
            WebSpherePluginV51.getServerConfigValidator("CONFIG_PATH_VALIDATOR");
            WebSpherePluginV51.getServerConfigValidator("SECURITY_VALIDATOR");
            WebSpherePluginV51.getServerConfigValidator("SERVER_LISTENER_VALIDATOR");
            WebSpherePluginV51.getServerConfigValidator("MEMENTO_VALIDATOR");
		}
	}//init    

	/**
	 * This page has no cell-level controls, so the hook is left empty.
	 */
	protected void createCellArea(Composite parentPage) {
	}//createCellArea

	protected void createNodeArea(Composite parentPage) {
		// The node section holds the three checkboxes: the first spans 3 grid columns and the next
		// two span 2 each.
		Composite composite = createNodeComposite(
				parentPage,WebSphereUIPlugin.getResourceStr("L-GeneralConfigurationSection"),
				WebSphereUIPlugin.getResourceStr("L-GeneralConfigurationDescription"));
		toolkit.paintBordersFor(composite);
		IWorkbenchHelpSystem whs = PlatformUI.getWorkbench().getHelpSystem(); 
 		whs.setHelp(composite, "com.ibm.etools.websphere.tools.v51.cege0000");
 		
		adminClientCheckbox = toolkit.createButton(composite, WebSphereUIPlugin
				.getResourceStr("L-AdminClientCheckboxLabel"), SWT.CHECK);
		GridData data = new GridData(GridData.HORIZONTAL_ALIGN_FILL);
		data.horizontalSpan = 3;
		adminClientCheckbox.setLayoutData(data);
		adminClientCheckbox.addSelectionListener(new SelectionAdapter() {
			public void widgetSelected(SelectionEvent event) {
				if (updating)
					return;
				updating = true;
				// The checkbox state is written as a command. Because updating is set, the
				// property change this causes is ignored by the config listener.
				execute(new SetEnableAdminClientCommand(config,
						adminClientCheckbox.getSelection()));
				updating = false;
			}
		});
 		whs.setHelp(adminClientCheckbox, "com.ibm.etools.websphere.tools.v51.cege0003");
 		
		isMakeTemplateExistCheckbox = toolkit.createButton(composite,
				WebSpherePluginV51.getResourceStr("L-IsMakeTemplateExist"),
				SWT.CHECK);
		data = new GridData(GridData.HORIZONTAL_ALIGN_FILL);
		data.horizontalSpan = 2;
		isMakeTemplateExistCheckbox.setLayoutData(data);
		isMakeTemplateExistCheckbox.addSelectionListener(new SelectionAdapter() {
			public void widgetSelected(SelectionEvent event) {
				if (updating)
					return;
				updating = true;
				execute(new SetIsMakeTemplateExistCommand(config,
						isMakeTemplateExistCheckbox.getSelection()));
				updating = false;
			}
		});
 		whs.setHelp(isMakeTemplateExistCheckbox, "com.ibm.etools.websphere.tools.v51.cege0005");
 		
		testClientCheckbox = toolkit.createButton(composite, WebSphereUIPlugin
				.getResourceStr("L-EnableUTC"), SWT.CHECK); //$NON-NLS-1$
		data = new GridData(GridData.HORIZONTAL_ALIGN_FILL);
		data.horizontalSpan = 2;
		testClientCheckbox.setLayoutData(data);
		testClientCheckbox.addSelectionListener(new SelectionAdapter() {
			public void widgetSelected(SelectionEvent event) {
				if (updating)
					return;
				updating = true;
				execute(new SetTestClientCommand(config,
						testClientCheckbox.getSelection()));
				updating = false;
			}
		});
 		whs.setHelp(testClientCheckbox, "com.ibm.etools.websphere.tools.v51.ceej0001");
 		
	}//createNodeArea

	protected void createServerArea(Composite parentPage) {
		Composite composite = createServerComposite(parentPage, null, WebSpherePluginV51.getResourceStr("L-SetClassLoaderBehaviourDescription")); //$NON-NLS-1$
		toolkit.paintBordersFor(composite);
		IWorkbenchHelpSystem whs = PlatformUI.getWorkbench().getHelpSystem(); 
 		whs.setHelp(composite, "com.ibm.etools.websphere.tools.v51.cege0000");
 		
		toolkit.createLabel(composite, WebSpherePluginV51
				.getResourceStr("L-ApplicationClassLoaderPolicy"));
		applicationClassLoaderPolicyLst = createCCombo(composite);
		GridData data = new GridData(GridData.FILL_HORIZONTAL);
		data.horizontalSpan = 2;
		applicationClassLoaderPolicyLst.setLayoutData(data);
		applicationClassLoaderPolicyLst.addSelectionListener(new SelectionAdapter() {
			public void widgetSelected(SelectionEvent event) {
				if (updating)
					return;
				updating = true;
				// The selected index is mapped back to a policy; for example, picking the second
				// entry (index 1) passes ClassLoaderPolicy.get(1).
				execute(new SetApplicationClassLoaderPolicyCommand(config,
						ClassLoaderPolicy.get(applicationClassLoaderPolicyLst
								.getSelectionIndex())));
				updating = false;
			}
		});
 		whs.setHelp(applicationClassLoaderPolicyLst, "com.ibm.etools.websphere.tools.v51.cege0004");
 		
	}//createServerArea

	protected void disposePage() {
		// The listener is removed only when config exists, matching the case in which
		// addChangeListener could have registered it.
		if (config != null)
			config.removePropertyChangeListener(listener);
	}//disposePage

	protected String getPageTitle() {
		return WebSphereUIPlugin.getResourceStr("L-GeneralConfigurationPageTitle");
	}//getPageTitle

	protected boolean isScoped() {
		return true;
	}//isScoped

	protected void resetPageFields() {
		// Filling widgets from config must not trigger commands, so updating is held true for the
		// whole reset.
		updating = true;

		ClassLoaderPolicy curApplicationClassLoaderPolicy = config
				.getApplicationClassLoaderPolicy();
		createApplicationClassLoaderPolicyLst(curApplicationClassLoaderPolicy);

		adminClientCheckbox.setSelection(config.getIsEnabledAdminClient());

		// If the test client plugin is not available, the checkbox is disabled and unchecked
		// whatever the config holds.
		if (WebSphereCorePlugin.getIsUTCPluginAvailable()) {
			testClientCheckbox.setSelection(config.getIsEnabledTestClient());
		} else {
			// Initialize but set as disabled
			testClientCheckbox.setEnabled(false);
			testClientCheckbox.setSelection(false);
		}

		// The template checkbox is loaded last, and updating is cleared only after every widget
		// matches config.
		isMakeTemplateExistCheckbox.setSelection(config.isMakeTemplateExist());

		updating = false;
	}//resetPageFields

}//ConfigurationGeneralEditorPage
