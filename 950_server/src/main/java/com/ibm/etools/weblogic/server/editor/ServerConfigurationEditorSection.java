/*
 * Builds the configuration section of the server editor and keeps its controls in step with the
 * server and its configuration working copy. init reads the WebLogic configuration and runtime
 * delegates and registers one property listener on both the server and the configuration.
 * createSection needs those delegates and then builds either a single server-name row or the full
 * layout: domain path, optional split-directory status, test-client checkbox and optional wizard
 * button. Checkbox edits go out as commands, and incoming "enable-utc" changes come back through
 * the listener. The shared updating flag keeps each direction from reacting to the other while it
 * runs.
 */
package com.ibm.etools.weblogic.server.editor;

import com.ibm.etools.weblogic.server.IWeblogicConfigurationWorkingCopy;
import com.ibm.etools.weblogic.server.IWeblogicVersionHandler;
import com.ibm.etools.weblogic.server.WeblogicRuntime;
import com.ibm.etools.weblogic.server.command.SetUniversalTestClientCommand;
import com.ibm.etools.weblogic.server.internal.Translate;
import com.ibm.etools.weblogic.server.util.WeblogicConfigurationWizard;
import com.ibm.wtp.server.core.ITask;
import com.ibm.wtp.server.ui.editor.ServerResourceEditorSection;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.io.File;

import org.eclipse.core.runtime.IPath;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Label;
import org.eclipse.ui.IEditorInput;
import org.eclipse.ui.IEditorSite;
import org.eclipse.ui.forms.widgets.ExpandableComposite;
import org.eclipse.ui.forms.widgets.FormToolkit;
import org.eclipse.ui.forms.widgets.Section;

public class ServerConfigurationEditorSection extends ServerResourceEditorSection {
	protected IWeblogicConfigurationWorkingCopy weblogicConfiguration;
	protected WeblogicRuntime weblogicRuntime;
	
	protected Label serverName;
	protected Label domainPath;

	protected Button enableUtc;
	
	/**
	 * True while this section itself is writing to the model or to a control. Both the property
	 * listener and the checkbox handler return at once when they see it, so an update caused by
	 * one side is not echoed back by the other.
	 */
	protected boolean updating;

	protected PropertyChangeListener listener;
	
	private boolean showServerNameOnly;
	private boolean showEnableSplitDevDirsButton;
	private boolean showLaunchConfigurationWizardButton;
	
	protected ServerConfigurationEditorSection() {
		super();
	}

	/**
	 * Add a listener to some objects the this page is viewing/editing.
	 */
	protected void addChangeListener() {
		// One listener instance is shared by the server and the configuration, so dispose can
		// detach it from both with the same reference. Only "enable-utc" is acted on, and its new
		// value must be a Boolean.
		listener = new PropertyChangeListener() {
			public void propertyChange(PropertyChangeEvent event) {
				if (updating)
					return;

				try {
					// The flag is cleared in finally, so an early return or an exception still
					// leaves the section responsive to later events.
					updating = true;

					String propName = event.getPropertyName();

					if ( "enable-utc".equals(propName)) {
						Boolean b = (Boolean) event.getNewValue();
						enableUtc.setSelection(b.booleanValue());
						return;
					}
				} finally {
					updating = false;
				}
			} 
		};
		
		server.addPropertyChangeListener(listener);
		serverConfiguration.addPropertyChangeListener(listener);
	}

	public void createSection(Composite parent) {
		super.createSection(parent);
		FormToolkit toolkit = new FormToolkit(parent.getDisplay());
		Section section = toolkit.createSection(parent, ExpandableComposite.TWISTIE | ExpandableComposite.TITLE_BAR | Section.DESCRIPTION | ExpandableComposite.EXPANDED);
		section.setText(Translate.getString("serverEditorConfigurationSection"));
		section.setDescription(Translate.getString("serverEditorConfigurationDescription"));
		section.setLayoutData(new GridData(GridData.HORIZONTAL_ALIGN_FILL | GridData.VERTICAL_ALIGN_FILL));
		
		Composite composite = toolkit.createComposite(section);
		GridLayout layout = new GridLayout();
		layout.numColumns = 2;
		layout.marginHeight = 5;
		layout.marginWidth = 10;
		layout.verticalSpacing = 5;
		layout.horizontalSpacing = 15;
		composite.setLayout(layout);
		composite.setLayoutData(new GridData(GridData.FILL_HORIZONTAL | GridData.VERTICAL_ALIGN_FILL));
		toolkit.paintBordersFor(composite);			
		section.setClient(composite);
		
		// Chooses the compact layout only when all three ids agree: the runtime type is the
		// runtime.61 id and both the server type and configuration type ids end in "remote". For
		// example, a remote server on the runtime.81 type fails the first test and gets the full
		// layout. In the compact layout domainPath, enableUtc and the buttons are never created,
		// so those fields stay null.
		showServerNameOnly = "com.ibm.etools.weblogic.server.runtime.61".equals(server.getRuntime().getRuntimeType().getId())
								&& server.getServerType().getId().endsWith("remote")
								&& serverConfiguration.getServerConfigurationType().getId().endsWith("remote");
		if (showServerNameOnly) {
			toolkit.createLabel(composite, Translate.getString("configurationEditorServerName"));		
			serverName = toolkit.createLabel(composite, weblogicConfiguration.getServerName());
			GridData data = new GridData(GridData.FILL_HORIZONTAL);
			serverName.setLayoutData(data);
		} else {
			toolkit.createLabel(composite, Translate.getString("configurationEditorDomainPath"));
			String domainHomeDir = weblogicRuntime.getDomainHomeDir();
			// Ensures exactly one separator between the domain home and the domain name. For
			// example, "/opt/domains" and "base" become "/opt/domains/base" whether or not the
			// home already ended in a separator.
			if (!domainHomeDir.endsWith(File.separator)) 
				domainHomeDir += File.separator;
			domainPath = toolkit.createLabel(composite, domainHomeDir + weblogicConfiguration.getDomainName());
			GridData data = new GridData(GridData.FILL_HORIZONTAL);
			domainPath.setLayoutData(data);
			
			// Split development directory status is shown read-only and only for the runtime.81
			// type. It reflects the value at the time the section was built and is not refreshed
			// by the listener.
			showEnableSplitDevDirsButton = "com.ibm.etools.weblogic.server.runtime.81".equals(server.getRuntime().getRuntimeType().getId());
			if (showEnableSplitDevDirsButton) {
				toolkit.createLabel(composite, Translate.getString("configurationEditorSplitDir"));
				if (weblogicConfiguration.isSplitDevelopmentDirectoriesEnabled())
					toolkit.createLabel(composite, Translate.getString("configurationEditorEnabled"));					
				else
					toolkit.createLabel(composite, Translate.getString("configurationEditorDisabled"));
			}
	
			enableUtc = toolkit.createButton(composite, Translate.getString("configurationEditorEnableUTC"), SWT.CHECK);
			data = new GridData(GridData.HORIZONTAL_ALIGN_BEGINNING);
			data.horizontalSpan = 2;
			enableUtc.setLayoutData(data);
			// Each toggle is sent as a SetUniversalTestClientCommand through the editor's command
			// manager rather than written to the working copy directly. updating is held during
			// execution, so an "enable-utc" event raised by the command does not reset the
			// checkbox.
			enableUtc.addSelectionListener(new SelectionAdapter() {
				public void widgetSelected(SelectionEvent e) {
					if (updating)
						return;
		
					try {
						updating = true;
					
						ITask command = new SetUniversalTestClientCommand(weblogicConfiguration, enableUtc.getSelection());
						commandManager.executeCommand(command);
					} finally {
						updating = false;
					}
				}
			});
			
			showLaunchConfigurationWizardButton = "com.ibm.etools.weblogic.server.runtime.81".equals(server.getRuntime().getRuntimeType().getId());
			if (showLaunchConfigurationWizardButton) {
				Button button = toolkit.createButton(composite, Translate.getString("configurationEditorLaunchConfigurationWizard"), SWT.PUSH);
				data = new GridData(GridData.HORIZONTAL_ALIGN_BEGINNING);
				data.horizontalSpan = 2;
				button.setLayoutData(data);
				// Derives the wizard paths from the runtime location and the version handler's
				// relative jar path. With location /wls and jar path lib/wizard.jar, the working
				// directory is /wls/lib and the jar is /wls/lib/wizard.jar. The runtime's Java
				// home is passed as the JDK directory.
				button.addSelectionListener(new SelectionAdapter() {
	 				public void widgetSelected(SelectionEvent e) {
						IWeblogicVersionHandler weblogicVersionHandler = weblogicRuntime.getVersionHandler();
						
						IPath wlsDir = server.getRuntime().getLocation();
						IPath wizardJarPath = weblogicVersionHandler.getWizardJarPath();
						File workingDir = wlsDir.append(wizardJarPath.removeLastSegments(1)).toFile();
						String wizardJar = wlsDir.append(wizardJarPath).toOSString();
						String jdkDir = weblogicRuntime.getJavaHomeDir();
						
						WeblogicConfigurationWizard cmd = new WeblogicConfigurationWizard(workingDir,wizardJar,jdkDir);
	 					cmd.run();   
	 				}
				});
			}
		}
		
		// initialize does nothing until domainPath and enableUtc exist, so it is repeated here
		// once they are built.
		initialize();
	}

	/**
	 * @see com.ibm.wtp.server.ui.editor.ServerResourceEditorSection#init(org.eclipse.ui.IEditorSite, org.eclipse.ui.IEditorInput)
	 */
	public void init(IEditorSite site, IEditorInput input) {
		super.init(site, input);

		// Delegates and the listener are set up only when the editor has a configuration.
		// createSection relies on weblogicConfiguration and weblogicRuntime set here.
		if (serverConfiguration != null) {
			weblogicConfiguration = (IWeblogicConfigurationWorkingCopy) serverConfiguration.getWorkingCopyDelegate();
			// The runtime delegate is cast to WeblogicRuntime; createSection reads the domain
			// home, the Java home and the version handler from it.
			weblogicRuntime = (WeblogicRuntime) server.getRuntime().getDelegate();
			this.addChangeListener();
		}

		initialize();
	}

	/**
	 * @see com.ibm.wtp.server.ui.editor.ServerResourceEditorSection#dispose()
	 */
	public void dispose() {
		// Detaches the shared listener from whichever of the two objects is present.
		if (server != null)
			server.removePropertyChangeListener(listener);	
		if (serverConfiguration != null)
			serverConfiguration.removePropertyChangeListener(listener);	
	}

	/**
	 * Initialize the UI state of the page.
	 */
	protected void initialize() {
		// domainPath and enableUtc exist only in the full layout, so this is skipped in the
		// compact remote layout and for any call made before createSection. The flag is raised
		// while setting the selection so the change is not treated as a user edit.
		if (domainPath != null && enableUtc != null && weblogicConfiguration != null) {
			try {
				updating = true;
				enableUtc.setSelection(weblogicConfiguration.isUniversalTestClientEnabled());
			} finally {
				updating = false;
			}
		}
	}
}
