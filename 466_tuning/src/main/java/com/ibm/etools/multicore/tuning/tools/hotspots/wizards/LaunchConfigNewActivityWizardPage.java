/*
 * Lets the user either attach to a process or launch from a launch configuration before hotspot
 * collection, and records that choice in a shared HotspotCollectionOptions. The two radio buttons
 * sit above the configuration table built by the superclass, and toggling them enables or disables
 * that table. On creation the page restores the radio choice and the table row from the options,
 * then turns off attach on local Linux hosts. validatePage decides when Finish is allowed, and
 * updateCollectionOptionsFromUserInterfaceState copies the final choice back into the options.
 */
package com.ibm.etools.multicore.tuning.tools.hotspots.wizards;

import com.ibm.etools.multicore.tuning.data.provider.impl.HotspotCollectionOptions;
import com.ibm.etools.multicore.tuning.model.Session;
import com.ibm.etools.multicore.tuning.remote.RemoteUtils;
import com.ibm.etools.multicore.tuning.tools.ContextHelp;
import com.ibm.etools.multicore.tuning.tools.nl.Messages;

import org.eclipse.debug.core.ILaunchConfiguration;
import org.eclipse.jface.layout.GridLayoutFactory;
import org.eclipse.rse.core.model.IHost;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.TableItem;

/**
 * Extends LaunchConfigWizardPage to allow selecting to attach
 * rather than launch
 */
public class LaunchConfigNewActivityWizardPage extends LaunchConfigWizardPage {

	/**
	 * Shared with the caller; the radio listeners write into it right away, and it may be null, in
	 * which case launching is the default.
	 */
	private HotspotCollectionOptions collectionOptions;
	private Button attachRadio;
	private Button launchRadio;

	protected LaunchConfigNewActivityWizardPage(Session session,
	                          HotspotCollectionOptions collectionOptions) {
		super(session);
		this.collectionOptions = collectionOptions;
	}

	
	
	@Override
	public void createControl(Composite parent) {
		
		final Composite parentPage = new Composite(parent, SWT.NONE);
		GridLayout gridLayout = new GridLayout(1, false);
		parentPage.setLayout(gridLayout);
		
		// An inner composite with 10 pixels of vertical spacing holds the radios and the
		// superclass table, while parentPage becomes the page control.
		final Composite page = new Composite (parentPage, SWT.NONE);
		gridLayout = GridLayoutFactory.swtDefaults().spacing(0, 10).create();
		page.setLayout(gridLayout);
		page.setLayoutData(new GridData(SWT.FILL, SWT.FILL, true, true));
		
		attachRadio = new Button (page, SWT.RADIO);
		attachRadio.setText(Messages.NL_LaunchConfigWizardPage_attachRadio);
		attachRadio.addSelectionListener(new SelectionAdapter() {
			public void widgetSelected(SelectionEvent e) {
				collectionOptions.setApplicationLaunchWhenCollectButtonPressed(false);
				// disable the launch configuration list
				enableLaunchPanel(false);
				validatePage();
			}
		});
		
		launchRadio = new Button (page, SWT.RADIO);
		launchRadio.setText(Messages.NL_LaunchConfigWizardPage_launchRadio);
		launchRadio.addSelectionListener(new SelectionAdapter() {
			public void widgetSelected(SelectionEvent e) {
				collectionOptions.setApplicationLaunchWhenCollectButtonPressed(true);
				// enable the launch configuration list
				enableLaunchPanel(true);
				validatePage();
			}
		});
		
		// Called after both radios are created so they appear above the launch configuration table
		// in the same column.
		super.createControl(page);
		
		if (this.collectionOptions != null) {
			// restore the choice stored in the collection options
			if (this.collectionOptions.isLaunched()) {
				launchRadio.setSelection(true);
				enableLaunchPanel(true);
			} else {
				attachRadio.setSelection(true);
				enableLaunchPanel(false);
			}
		} else {
		    // default to launching
		    launchRadio.setSelection(true);
		}
		
		// Runs after the radio selection is restored, so on local Linux attach is greyed out even
		// when it was the stored choice.
		configureUIFromSessionProps();

		setControl(parentPage);
		
		// Sets the initial Finish state from the restored selection.
		validatePage();
		
		ContextHelp.setHelp(parentPage, "NewActivityHotspotsWizard"); //$NON-NLS-1$
	}

	@Override
	protected void initializeTableSelection() {
		// Selects and checks only the first row whose stored configuration has the same name as
		// the options; with no options, no name, or no match, nothing is selected.
		if (this.collectionOptions != null) {
			String configName = this.collectionOptions.getLaunchConfigurationName();
			if (configName != null) {
				TableItem[] items = launchConfigTable.getItems();
				for (int i = 0; i<items.length; i++) {
					ILaunchConfiguration lc = (ILaunchConfiguration) items[i].getData("LaunchConfigWizardPage.launchConfig"); //$NON-NLS-1$
					if (configName.equals(lc.getName())) {
						launchConfigTable.select(i);
						items[i].setChecked(true);
						return;
					}
				}
			}
		}
	}

	@Override
	protected void validatePage() {
		setMessage(""); //$NON-NLS-1$
		// Can only click Finish if one radio button is selected and, if
		// it is the Launch button, that something is selected in the table.
		if (!launchRadio.getSelection() || getLaunchConfiguration() != null) {
			// When the table check fails, this returns without calling setPageComplete, so the
			// page keeps its earlier completeness with the message cleared.
			if (launchRadio.getSelection() && !validateTable()) {
				return;
			}
			setPageComplete(true);
		} else {
			setPageComplete(false);
		}
	}

	/*
	 * true if the application is to be launched rather than attached to
	 */
	public boolean runFromLaunchConfig() {
		return launchRadio.getSelection();
	}

	
	public void updateCollectionOptionsFromUserInterfaceState() {

		// Attaching also turns off Java profiling launch; launching instead records the selected
		// configuration's name.
		if (attachRadio.getSelection()) {
			collectionOptions.setApplicationLaunchWhenCollectButtonPressed(false);
			collectionOptions.setJavaProfilingLaunchEnabled(false);
		} else {
			ILaunchConfiguration launchConfig = getLaunchConfiguration();
			collectionOptions.setLaunchConfigurationName(launchConfig.getName());
			collectionOptions.setApplicationLaunchWhenCollectButtonPressed(true);
		}
	}
	
	private void configureUIFromSessionProps() {
		
		IHost host = session.getRuntimeHost();
		// Attach to running process doesn't work on Local Linux.
		if (host.getSystemType().isLocal()) {
			if (RemoteUtils.isLocalLinux(host)) {
				attachRadio.setEnabled(false);
			}
		} else {
			// attach is available on remote hosts
			attachRadio.setEnabled(true);
		}
	}

}
