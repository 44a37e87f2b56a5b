/*
 * Lets the user choose where generated runtime artifacts go: three workspace folders (source, copy
 * members, JCL) or three partitioned datasets on a connected z/OS system. createControl builds two
 * radio-selected groups, and every radio change, browse, system selection or focus loss on a
 * dataset field calls dialogChanged. dialogChanged enables one group, disables and clears the
 * other, and runs verifyLocalFields or verifyRemoteFields. Both checks end in updateLocalStatus,
 * which sets the error message and the page-complete state. getLocations then turns the chosen
 * folders or verified dataset handles into runtime locations for the wizard.
 */
package com.ibm.etools.sfm.runtime.cia;

import com.ibm.etools.sfm.generator.INeoRuntimeLocation;
import com.ibm.etools.systems.subsystems.SubSystem;
import com.ibm.ftt.resources.zos.PBResourceMvsUtils;
import com.ibm.ftt.resources.zos.zosphysical.ZOSPartitionedDataSet;
import com.ibm.ftt.resources.zos.zosphysical.ZOSResource;
import com.ibm.ftt.resources.zos.zosphysical.ZOSSystemImage;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.Path;
import org.eclipse.jface.window.Window;
import org.eclipse.jface.wizard.WizardPage;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.FocusEvent;
import org.eclipse.swt.events.FocusListener;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.events.SelectionListener;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Combo;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Group;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Text;
import org.eclipse.ui.dialogs.ContainerSelectionDialog;

public class CiaRuntimeDeployerPage extends WizardPage {

	public static final String copyright =  "Licensed Materials - Property of IBM " +
	"AIMCSFM00 " + "(C) Copyright IBM Corp. 2005 All Rights Reserved. " +
               "US Government Users Restricted Rights - Use, " +
               "duplication or disclosure restricted by GSA ADP Schedule " +
               "Contract with IBM Corp.";

	protected static boolean debug = false;

	private Label projectLabel ;

	private Label remoteSourceCodeLocationLabel ;
	private Label remoteCopyMemberLocationLabel ;
	private Label remoteJCLLocationLabel ;
	private Label remoteSystemLocationLabel ;
	
	private Text remoteSourceCodeLocationText;
	private Text remoteCopyMemberLocationText;
	private Text remoteJCLLocationText;

	private Label localSourceCodeLocationLabel ;
	private Label localCopyMemberLocationLabel ;
	private Label localJCLLocationLabel ;
	
	Text localSourceCodeLocationText;
	Text localCopyMemberLocationText;
	Text localJCLLocationText;

	private Combo remoteSystemLocationCombo ;
	
	private Group localGroup ;
	private Group remoteGroup ;

	private Button remoteTargetButton ;
	private Button localProjectButton ;
	private Button browseSourceCodeLocationButton;
	private Button browseCopyMemberLocationButton;
	private Button browseJCLLocationButton;
	
	/**
	 * Upper-cased by setHighLevelQualifer and used as the prefix for the three default dataset
	 * names.
	 */
	private String  highLevelQualifer = null;
	
	/**
	 * Appended to the high-level qualifier, so a qualifier of "ABC" gives "ABC.USER.SRCLIB"; the
	 * two suffixes below work the same way for copy members and JCL.
	 */
	private String  sourceCodeLibrarySuffix = ".USER.SRCLIB";
	private String  copyMemberLibrarySuffix = ".USER.COPYLIB";
	private String  jclLibrarySuffix = ".USER.JCLLIB";
	
	/**
	 * Accepted remote dataset names. They hold an upper-cased name only after a successful lookup
	 * in verifyRemoteFields and are reset to "" whenever the remote group is disabled or a new
	 * system is picked.
	 */
	String remoteSourceCodeLocation;
	String remoteCopyMemberLocation;
	String remoteJCLLocation;
	String remoteSystemLocation;
	
	private String localSourceCodeLocation ;
	private String localCopyMemberLocation ;
	private String localJCLLocation ;

	/**
	 * Last remote names that verifyRemoteFields looked up, or "" after a failed lookup. A text
	 * field that matches its entry, ignoring case, is not queried again.
	 */
	String previousSourceCodeLocation ;
	String previousCopyMemberLocation ;
	String previousJCLLocation ;
	
	private String defaultTargetLocation;
	private IPath defaultTargetPath;
	
	/**
	 * Dataset handles found by the latest lookups; a failed lookup sets its handle to null, and
	 * getLocations passes these to the remote location.
	 */
	private ZOSPartitionedDataSet sourceDataset;
	private ZOSPartitionedDataSet jclDataset;
	private ZOSPartitionedDataSet copyMemberDataset;
	
	
	/**
	 * Stays null until loadRemoteSystems first runs; once set, it stops the combo from ever being
	 * reloaded.
	 */
	private ZOSSystemImage[] zOSSystems = null;
	/**
	 * System and file subsystem resolved from the combo text on each remote verification.
	 */
	private ZOSSystemImage system ;
	private SubSystem fileSubSystem ;
	
	
	/**
	 * Copy of the remote radio's state taken at the last dialogChanged; isPageComplete and
	 * getLocations read it instead of the widget.
	 */
	private boolean remoteLocation ;
   	
	/**
	 * The page name passed to super is fixed regardless of this class name.
	 */
	public CiaRuntimeDeployerPage(){
		super("NeoRuntimeGeneratorPage");
		setTitle(
				CiaCommonPlugin.getString("RUNGEN_WIZ_REMOTE_DEPLOY_PAGE_TITLE"));
		setDescription(
				CiaCommonPlugin.getString("RUNGEN_WIZ_REMOTE_DEPLOY_PAGE_DESCRIPTION"));
		
		// Every location string starts as "" so the length(), equalsIgnoreCase and trim calls in
		// the verify and getLocations methods never meet null.
		remoteSourceCodeLocation = "";
		remoteCopyMemberLocation = "";
		remoteJCLLocation = "";
		remoteSystemLocation = "";
		localSourceCodeLocation = "";
		localCopyMemberLocation = "";
		localJCLLocation = "";
		previousSourceCodeLocation = "";
		previousCopyMemberLocation = "";
		previousJCLLocation = "";

		highLevelQualifer = null;
		remoteLocation = false ;

	}
	
	/**
	 * @see IDialogPage#createControl(Composite)
	 */
	public void createControl(Composite parent) {

		// The page is a vertical stack: one selection group holding the local radio, the local
		// folder group, the remote radio and the remote dataset group, in that order.
		Composite container = new Composite(parent, SWT.NULL);
		container.setLayout(new GridLayout());
		container.setLayoutData(
					new GridData(GridData.HORIZONTAL_ALIGN_FILL));

		{ //Group Selection
			Group groupSelection = new Group(container, SWT.NULL);
			GridLayout layout = new GridLayout();
			layout.numColumns = 1;
			groupSelection.setText(
							CiaCommonPlugin.getString("RUNGEN_WIZ_REMOTE_DEPLOY_GROUP_SELECTION"));
			groupSelection.setLayout(layout);
			groupSelection.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));

			// The local radio's listener is the only radio listener here. Switching to the remote
			// radio still reaches dialogChanged, because SWT also sends a selection event to the
			// radio that loses its selection.
			localProjectButton = new Button(groupSelection, SWT.RADIO);
			localProjectButton.setText(
					CiaCommonPlugin.getString("RUNGEN_WIZ_REMOTE_DEPLOY_LOCAL_PROJECT"));
			localProjectButton.addSelectionListener(
				new SelectionListener() {
					// Both handlers copy the stored remote names into the remote text fields
					// before revalidating, so the dataset fields show whatever names are currently
					// held, such as qualifier-based defaults or "" after a clear.
					public void widgetDefaultSelected(SelectionEvent e) {
						remoteSourceCodeLocationText.setText(getRemoteSourceCodeLocation());
						remoteCopyMemberLocationText.setText(getRemoteCopyMemberLocation());
						remoteJCLLocationText.setText(getRemoteJCLLocation());
						dialogChanged();
					}
					public void widgetSelected(SelectionEvent e) {
						remoteSourceCodeLocationText.setText(getRemoteSourceCodeLocation());
						remoteCopyMemberLocationText.setText(getRemoteCopyMemberLocation());
						remoteJCLLocationText.setText(getRemoteJCLLocation());
						dialogChanged();
					}
		});
			// Three-column grid: each row is a label, a read-only text field and a Browse button.
			localGroup= new Group(groupSelection, SWT.NULL);

			layout = new GridLayout();
			layout.numColumns = 3;
			localGroup.setText(CiaCommonPlugin.getString("RUNGEN_WIZ_REMOTE_DEPLOY_GROUP_DESCRIPTION"));
			localGroup.setLayout(layout);
			localGroup.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
			
			// Source Code Location Label, Text and Button
			
			localSourceCodeLocationLabel = new Label(localGroup, SWT.NULL);
			localSourceCodeLocationLabel.setText(CiaCommonPlugin.getString("RUNGEN_WIZ_LOCAL_SOURCE_LOCATION"));

			localSourceCodeLocationText = new Text(localGroup, SWT.SINGLE | SWT.BORDER);
			localSourceCodeLocationText.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
			// Not editable, so the folder can only be set through the Browse button and the
			// container dialog.
			localSourceCodeLocationText.setEditable(false);
			

			browseSourceCodeLocationButton = new Button(localGroup, SWT.PUSH);
			browseSourceCodeLocationButton.setText(CiaCommonPlugin.getString("RUNGEN_WIZ_BUTTON_BROWSE"));
			// Starts disabled; enableLocalProjectGroup turns the Browse buttons on once
			// createControl finishes.
			browseSourceCodeLocationButton.setEnabled(false);
			browseSourceCodeLocationButton.setFont(parent.getFont());
			// A cancelled dialog returns "", which clears the field, and the following
			// verification then reports the folder as missing.
			browseSourceCodeLocationButton.addSelectionListener(new SelectionAdapter() {
					public void widgetSelected(SelectionEvent e) {
						localSourceCodeLocationText.setText(selectFolder());
						dialogChanged();
					}
				});

			// Copy Member Library Location Label, Text and Button
			
			localCopyMemberLocationLabel = new Label(localGroup, SWT.NULL);
			localCopyMemberLocationLabel.setText(CiaCommonPlugin.getString("RUNGEN_WIZ_LOCAL_COPY_MEMBER_LOCATION"));

			localCopyMemberLocationText = new Text(localGroup, SWT.SINGLE | SWT.BORDER);
			localCopyMemberLocationText.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
			localCopyMemberLocationText.setEditable(false);
			
			browseCopyMemberLocationButton = new Button(localGroup, SWT.PUSH);
			browseCopyMemberLocationButton.setText(CiaCommonPlugin.getString("RUNGEN_WIZ_BUTTON_BROWSE"));
			browseCopyMemberLocationButton.setEnabled(false);
			browseCopyMemberLocationButton.setFont(parent.getFont());
			browseCopyMemberLocationButton.addSelectionListener(new SelectionAdapter() {
					public void widgetSelected(SelectionEvent e) {
						localCopyMemberLocationText.setText(selectFolder());
						dialogChanged();
					}
				});
			
			// JCL Library Location Label, Text and Button
			localJCLLocationLabel = new Label(localGroup, SWT.NULL);
			localJCLLocationLabel.setText(CiaCommonPlugin.getString("RUNGEN_WIZ_LOCAL_JCL_LOCATION"));

			localJCLLocationText = new Text(localGroup, SWT.SINGLE | SWT.BORDER);
			localJCLLocationText.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
			localJCLLocationText.setEditable(false);
			

			browseJCLLocationButton = new Button(localGroup, SWT.PUSH);
			browseJCLLocationButton.setText(CiaCommonPlugin.getString("RUNGEN_WIZ_BUTTON_BROWSE"));
			browseJCLLocationButton.setEnabled(false);
			browseJCLLocationButton.setFont(parent.getFont());
			browseJCLLocationButton.addSelectionListener(new SelectionAdapter() {
					public void widgetSelected(SelectionEvent e) {
						localJCLLocationText.setText(selectFolder());
						dialogChanged();
					}
				});
			
			
			// No listener of its own; selecting it reaches dialogChanged through the deselection
			// event on the local radio.
			remoteTargetButton = new Button(groupSelection, SWT.RADIO);
			remoteTargetButton.setText(
							CiaCommonPlugin.getString("RUNGEN_WIZ_REMOTE_DEPLOY_REMOTE_LOCATION"));		

			//Dataset Group
			remoteGroup = new Group(groupSelection, SWT.NULL);
			layout = new GridLayout();
			layout.numColumns = 3;
			remoteGroup.setText(CiaCommonPlugin.getString("RUNGEN_WIZ_REMOTE_DEPLOY_GROUP_DESCRIPTION"));
			remoteGroup.setLayout(layout);
			remoteGroup.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
			
			remoteSystemLocationLabel = new Label(remoteGroup, SWT.NULL);
			remoteSystemLocationLabel.setText(CiaCommonPlugin.getString("RUNGEN_WIZ_REMOTE_DEPLOY_LOCATION"));

			// Filled only with systems whose file subsystem was connected when loadRemoteSystems
			// ran.
			remoteSystemLocationCombo = new Combo(remoteGroup, SWT.SINGLE | SWT.BORDER);
			remoteSystemLocationCombo.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
			// Picking another system drops every accepted name and every cached previous name, so
			// the next verification queries all three datasets again on the new system.
			remoteSystemLocationCombo.addSelectionListener(new SelectionAdapter() {
					public void widgetSelected(SelectionEvent e) {
						remoteSourceCodeLocation = "";
						remoteCopyMemberLocation = "";
						remoteJCLLocation = "";
						remoteSystemLocation = "";
						previousSourceCodeLocation = "";
						previousCopyMemberLocation = "";
						previousJCLLocation = "";
						dialogChanged();
					}
				});
			// The remote grid also has three columns, so an empty label fills the slot where the
			// local group has a Browse button.
			new Label(remoteGroup, SWT.NULL); // Filler for the third grid column
			
			remoteSourceCodeLocationLabel = new Label(remoteGroup, SWT.NULL);
			remoteSourceCodeLocationLabel.setText(CiaCommonPlugin.getString("RUNGEN_WIZ_REMOTE_SOURCE_LOCATION"));

			remoteSourceCodeLocationText = new Text(remoteGroup, SWT.SINGLE | SWT.BORDER);
			remoteSourceCodeLocationText.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
			// Prefills the field with any name stored before the control was built, for example
			// through setHighLevelQualifer. The clear in disableRemoteDeploymentGroup runs later
			// and does not touch the text.
			if (remoteSourceCodeLocation != null && remoteSourceCodeLocation.length() > 0)
					remoteSourceCodeLocationText.setText(remoteSourceCodeLocation);
			// Dataset names are typed, not browsed, so revalidation happens when the field loses
			// focus rather than on each keystroke.
			remoteSourceCodeLocationText.addFocusListener(new FocusListener() {
				public void focusGained(FocusEvent e) {					
				}

				public void focusLost(FocusEvent e) {
					dialogChanged();
				}
			});
			new Label(remoteGroup, SWT.NULL); // Filler for the third grid column


			remoteCopyMemberLocationLabel = new Label(remoteGroup, SWT.NULL);
			remoteCopyMemberLocationLabel.setText(CiaCommonPlugin.getString("RUNGEN_WIZ_REMOTE_COPY_MEMBER_LOCATION"));

			remoteCopyMemberLocationText = new Text(remoteGroup, SWT.SINGLE | SWT.BORDER);
			remoteCopyMemberLocationText.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
			if (remoteCopyMemberLocation != null && remoteCopyMemberLocation.length() > 0)
				remoteCopyMemberLocationText.setText(remoteCopyMemberLocation);
			remoteCopyMemberLocationText.addFocusListener(new FocusListener() {
				public void focusGained(FocusEvent e) {					
				}

				public void focusLost(FocusEvent e) {
					dialogChanged();
				}
			});
			new Label(remoteGroup, SWT.NULL); // Filler for the third grid column
			

 			remoteJCLLocationLabel = new Label(remoteGroup, SWT.NULL);
			remoteJCLLocationLabel.setText(CiaCommonPlugin.getString("RUNGEN_WIZ_REMOTE_JCL_LOCATION"));

			remoteJCLLocationText = new Text(remoteGroup, SWT.SINGLE | SWT.BORDER);
			remoteJCLLocationText.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
			if (remoteJCLLocation != null && remoteJCLLocation.length() > 0)
				remoteJCLLocationText.setText(remoteJCLLocation);
			remoteJCLLocationText.addFocusListener(new FocusListener() {
				public void focusGained(FocusEvent e) {					
				}
				public void focusLost(FocusEvent e) {
					dialogChanged();					
				}
	
			});
			new Label(remoteGroup, SWT.NULL); // Filler for the third grid column
		}

		// The systems must be loaded before disableRemoteDeploymentGroup runs, because that method
		// enables the remote radio only when the combo already has items.
		setInitialValues();
		
		disableRemoteDeploymentGroup();
		enableLocalGroup();
		
		// setSelection does not fire SWT selection events, so the local fields are verified
		// explicitly on the next line to set the first error message and completion state.
		localProjectButton.setSelection(true);
		
		verifyLocalFields();

		setControl(container);		

	}
	
	/**
	 * Enable the remote deployment group of controls
	 */
	private void enableRemoteDeploymentGroup(){
		
		// Mirror of disableRemoteDeploymentGroup but leaves stored names untouched;
		// verifyRemoteFields fills them after this runs.
		remoteGroup.setEnabled(true);
		remoteTargetButton.setEnabled(true);
		remoteSourceCodeLocationLabel.setEnabled(true);
		remoteCopyMemberLocationLabel.setEnabled(true);
		remoteJCLLocationLabel.setEnabled(true);
		remoteSystemLocationLabel.setEnabled(true);
		remoteSourceCodeLocationText.setEnabled(true);
		remoteCopyMemberLocationText.setEnabled(true);
		remoteJCLLocationText.setEnabled(true);
		remoteSystemLocationCombo.setEnabled(true);
	}

	/**
	 * Disablethe remote deployment group of controls
	 */
	private void disableRemoteDeploymentGroup(){
		
		// Disabling the group leaves the remote radio usable, because the radio lives in the outer
		// selection group and is handled separately below.
		remoteGroup.setEnabled(false);
		
		// Only enable the remote button if there are remote systems available to use
		if(remoteSystemLocationCombo.getItemCount()>0)
			remoteTargetButton.setEnabled(true);
		else
			remoteTargetButton.setEnabled(false);
		
		remoteSourceCodeLocationLabel.setEnabled(false);
		remoteCopyMemberLocationLabel.setEnabled(false);
		remoteJCLLocationLabel.setEnabled(false);
		remoteSystemLocationLabel.setEnabled(false);
		remoteSourceCodeLocationText.setEnabled(false);
		remoteCopyMemberLocationText.setEnabled(false);
		remoteJCLLocationText.setEnabled(false);
		remoteSystemLocationCombo.setEnabled(false);
		
		// Clearing here means any name shown in the remote text fields must pass
		// verifyRemoteFields again before it counts.
		remoteSourceCodeLocation = "";
		remoteCopyMemberLocation = "";
		remoteJCLLocation = "";
		remoteSystemLocation = "";
	}
	
	/**
	 * Disables the local project directory group
	 */
	
	private void disableLocalProjectGroup(){

		// Clears the stored local paths but not the text fields, so the folder names stay visible
		// while the remote option is active.
		localSourceCodeLocationLabel.setEnabled(false);
		localCopyMemberLocationLabel.setEnabled(false);
		localJCLLocationLabel.setEnabled(false);

		localSourceCodeLocationText.setEnabled(false);
		localCopyMemberLocationText.setEnabled(false);
		localJCLLocationText.setEnabled(false);
		browseSourceCodeLocationButton.setEnabled(false);
		browseCopyMemberLocationButton.setEnabled(false);
		browseJCLLocationButton.setEnabled(false);
		
		localSourceCodeLocation = "";
		localCopyMemberLocation = "";
		localJCLLocation = "";	
	}
	
	/**
	 * Enables the local project directory group
	 */
	private void enableLocalProjectGroup(){
		
		localSourceCodeLocationLabel.setEnabled(true);
		localCopyMemberLocationLabel.setEnabled(true);
		localJCLLocationLabel.setEnabled(true);

		localSourceCodeLocationText.setEnabled(true);
		localCopyMemberLocationText.setEnabled(true);
		localJCLLocationText.setEnabled(true);
		browseSourceCodeLocationButton.setEnabled(true);
		browseCopyMemberLocationButton.setEnabled(true);
		browseJCLLocationButton.setEnabled(true);		
	}
	
	/**
	 * Enable the local project group of controls
	 */
	private void enableLocalGroup(){
		
		// Enabling the group alone does not re-enable its children, hence the call that enables
		// each label, field and button.
		localGroup.setEnabled(true);
		enableLocalProjectGroup();

	}
	
	/**
	 * Disablethe local project group of controls and folders
	 */
	private void disableLocalGroup(){
		
		// Also clears the stored local paths, which keeps isPageComplete and getLocations from
		// using local folders while the remote option is selected.
		localGroup.setEnabled(false);
		disableLocalProjectGroup();
		
	}
	
	/**
	 * Ensures that all text fields are correctly filled in.
	 */
	protected void dialogChanged() {
		String error = null;
		// Recorded before either branch runs, so isPageComplete sees the new choice even when
		// verification leaves the page incomplete.
		remoteLocation = remoteTargetButton.getSelection() ;	
		// Remote branch: local paths are cleared, remote controls enabled and the datasets looked
		// up on the chosen system.
		if (remoteTargetButton.getSelection()) {
			disableLocalGroup();
			enableRemoteDeploymentGroup();	
			verifyRemoteFields();
		} else {
			// Local branch: loadRemoteSystems does work only on its first effective call, so after
			// that it costs nothing and leaves the combo as it was.
			loadRemoteSystems();
			disableRemoteDeploymentGroup();
			enableLocalGroup();
			verifyLocalFields();
		}
	}
	
	protected void verifyLocalFields(){
		
		verifyLocalFields(false);		
	}
	
	protected void verifyLocalFields(boolean suppressError){
		
		String error = null;
		
		// Stored paths are refreshed from the text fields on each check; updateLocalStatus and
		// getLocations read these copies.
		localSourceCodeLocation = localSourceCodeLocationText.getText();
		localCopyMemberLocation = localCopyMemberLocationText.getText();
		localJCLLocation = localJCLLocationText.getText();
		
		// Each check overwrites the previous message, so only the last empty field is reported.
		// With all three empty, the JCL message is the one shown.
		if (localSourceCodeLocation.length() == 0) {
			error = CiaCommonPlugin.getString("RUNGEN_WIZ_SELECT_SOURCE_LOCATION");
		}			
		
		if (localCopyMemberLocation.length() == 0) {
			error = CiaCommonPlugin.getString("RUNGEN_WIZ_SELECT_COPY_MEMBER_LOCATION");
		}			
		
		if (localJCLLocation.length() == 0) {
			error = CiaCommonPlugin.getString("RUNGEN_WIZ_SELECT_JCL_LOCATION");
		}
		
		// Local mode reports through the same status method as remote mode; with suppressError
		// false every message found is shown.
		updateLocalStatus(error, suppressError);
		
	}
	
	protected void verifyRemoteFields(){
		
		verifyRemoteFields(false);
		
	}

	/**
	 * Load the systems into the remote system name combo
	 */
	private void loadRemoteSystems(){
		
		// Get a list of all valid system images
		if(remoteSystemLocationCombo.getItemCount()==0 && zOSSystems == null){
			// Only runs when the combo is empty and no list was fetched before, so systems that
			// connect later are not added by this method.
			zOSSystems = PBResourceMvsUtils.getAllMVSSubSystems();
			
			// And add all connected systems to the list of valid systems in the combo box			
			for (int i=0 ; i<zOSSystems.length ; i++) {
				// Disconnected systems are skipped.
				if(PBResourceMvsUtils.getFileSubSystem(zOSSystems[i]).isConnected()){
					remoteSystemLocationCombo.add(zOSSystems[i].getName());
				}
			}
			
			// Preselects the first connected system so verifyRemoteFields has a name to resolve
			// without the user opening the combo.
			if(remoteSystemLocationCombo.getItemCount()>0){
				// Set the default selection to the first one in the list
				remoteSystemLocationCombo.setText(remoteSystemLocationCombo.getItem(0));	
			}
		}
	}
	
	/**
	 * Checks if the dataset exists on the given system and returns the dataset if it does.
	 * 
	 * null will be returned if the data set doesn't exist and the given system
	 * @param system
	 * @param datasetName
	 * @return ZOSPartitionedDataSet.  null will be returned if the data set doesn't exist
	 */
	private ZOSPartitionedDataSet getZOSPartitionedDataSet(ZOSSystemImage system, String datasetName){
		// Only the first resource returned for the name is examined. A result that is not a
		// partitioned dataset, or one that does not exist, gives null, which the caller treats as
		// a missing location.
		ZOSPartitionedDataSet dataSet=null;
		ZOSResource[] resourceArray = PBResourceMvsUtils.getResources(system,new Path(datasetName));
		if(resourceArray !=null){
			if(resourceArray[0] instanceof ZOSPartitionedDataSet){
				dataSet = (ZOSPartitionedDataSet)resourceArray[0];
				if(dataSet == null || !dataSet.exists())
					dataSet = null;
			}
		}
		return dataSet;
	}
	
	protected void verifyRemoteFields(boolean suppressError){
		
		String error = null;
		
		// Ensures the combo is populated even when the remote option is verified before any
		// local-mode pass loaded it.
		loadRemoteSystems();

		// Only try to verity if there is something in the list			
		if(remoteSystemLocationCombo.getItemCount()>0){
			// The system name is re-read from the combo each time, so a stale remoteSystemLocation
			// cleared by the combo listener is restored here.
			remoteSystemLocation = remoteSystemLocationCombo.getText();
			system = PBResourceMvsUtils.findSystem(remoteSystemLocation);
			fileSubSystem = PBResourceMvsUtils.getFileSubSystem(system);
			// A subsystem that has disconnected since the combo was filled yields the
			// not-connected message, and no dataset is checked.
			if(fileSubSystem.isConnected()){
				
				// Skips the lookup when the text equals the last name tried, ignoring case. For
				// example, after "abc.user.srclib" is accepted as "ABC.USER.SRCLIB", refocusing
				// the unchanged field costs no query.
				if (!previousSourceCodeLocation.equalsIgnoreCase(remoteSourceCodeLocationText.getText())) {		
					
					// Names are upper-cased before lookup, and the accepted name is stored in that
					// form.
					String sourceLocation = remoteSourceCodeLocationText.getText().toUpperCase();
					sourceDataset = getZOSPartitionedDataSet(system, sourceLocation);
					
					// A failed lookup stores "" both as the accepted name and as the previous
					// name. The same text therefore differs from "" next time and is queried
					// again.
					if (sourceDataset == null) {
						error = CiaCommonPlugin.getString("RUNGEN_WIZ_SELECT_SOURCE_LOCATION");
						remoteSourceCodeLocation = "";
					} else {
						remoteSourceCodeLocation = sourceLocation;
					}
					
					previousSourceCodeLocation = remoteSourceCodeLocation;
				}
				else
				{
					// Unchanged text that was never accepted, including an empty field on the
					// first pass, still yields the error.
					if (previousSourceCodeLocation.length() == 0) {
						error = CiaCommonPlugin.getString("RUNGEN_WIZ_SELECT_SOURCE_LOCATION");
					}					
				}
				
				// Same caching rule as the source dataset. A copy-member error here replaces any
				// source error already found, since one message variable is shared.
				if (!previousCopyMemberLocation.equalsIgnoreCase(remoteCopyMemberLocationText.getText())) {
					String copyMemberLocation = remoteCopyMemberLocationText.getText().toUpperCase();
					copyMemberDataset = getZOSPartitionedDataSet(system, copyMemberLocation);
					if (copyMemberDataset == null) {
						error = CiaCommonPlugin.getString("RUNGEN_WIZ_SELECT_COPY_MEMBER_LOCATION");
						remoteCopyMemberLocation = "";
					} else {
						remoteCopyMemberLocation = copyMemberLocation;
					}
					
					previousCopyMemberLocation = remoteCopyMemberLocation;
					
				}
				else
				{
					if (previousCopyMemberLocation.length() == 0) {
						error = CiaCommonPlugin.getString("RUNGEN_WIZ_SELECT_COPY_MEMBER_LOCATION");
					}
											
				}				
				
				// Checked last, so a JCL error is the message shown when several datasets fail.
				if (!previousJCLLocation.equalsIgnoreCase(remoteJCLLocationText.getText())) {	
					
					String jclLocation = remoteJCLLocationText.getText().toUpperCase();
					jclDataset = getZOSPartitionedDataSet(system, jclLocation);
					
					if (jclDataset == null) {
						error = CiaCommonPlugin.getString("RUNGEN_WIZ_SELECT_JCL_LOCATION");
						remoteJCLLocation = "";
					} else {
						remoteJCLLocation = jclLocation;
					}
					
					previousJCLLocation = remoteJCLLocation;
				}
				else
				{
					if (previousJCLLocation.length() == 0) {
						error = CiaCommonPlugin.getString("RUNGEN_WIZ_SELECT_JCL_LOCATION");
					}									
				}				
														
			}else{
				
				// Connection lost on the chosen system.
				error = CiaCommonPlugin.getString("RUNGEN_WIZ_REMOTE_NOT_CONNECTED");
			}
		}else{
			// An empty combo means no system was connected when the list was loaded, and this is
			// reported as not connected.
			error = CiaCommonPlugin.getString("RUNGEN_WIZ_REMOTE_NOT_CONNECTED");
		}
					
		// Remote results go through the same status method. With suppressError true any lookup
		// failure is dropped and the remote selection alone makes the page complete.
		updateLocalStatus(error, suppressError);
		
	}

	protected void setInitialValues() {
		
		// Load the connected remote systems
		loadRemoteSystems();
		
	}

	/**
	 * Updates the error message and the page completion state
	 */
	protected void updateLocalStatus(String message, boolean suppressError) {
		
		// With suppressError true the message is discarded, clearing any error shown and letting
		// the page complete.
		String localStatus = suppressError ? null : message;
		
		setErrorMessage(localStatus);
		// Complete only without an error and when either the remote radio is selected or all three
		// stored local paths are non-empty.
		setPageComplete(localStatus == null && (remoteTargetButton.getSelection() || (localSourceCodeLocation.length() !=0 && localCopyMemberLocation.length() !=0 && localJCLLocation.length() !=0)));
		
	}
	
	public boolean isPageComplete(){	
		// Adds the same rule on top of the flag set by setPageComplete, but uses the
		// remoteLocation field recorded at the last dialogChanged rather than the live radio.
		return (super.isPageComplete() && (remoteLocation || (localSourceCodeLocation.length() !=0 && localCopyMemberLocation.length() !=0 && localJCLLocation.length() !=0)));		
	}
	
	
	/**
	 * Opens a container selection dialog on the workspace root and returns the
	 * selected container (or folder) path.
	 *
	 * @param project not used
	 * @return java.lang.String. Returns an empty string if the dialog was cancelled.
	 */
	public String selectFolder(IProject project) {

		ContainerSelectionDialog dialog = null;
		Object[] result = null;
		String relativePath = "";
		String projectName = null;

		// The project argument is ignored; the dialog is always rooted at the workspace root and
		// does not allow a new folder name to be typed.
		dialog = new ContainerSelectionDialog(getShell(),
							ResourcesPlugin.getWorkspace().getRoot(),
							false,
							CiaCommonPlugin.getString("RUNGEN_WIZ_LOCAL_PROJECT_FOLDER"));
		// Open the Select path dialog.
		if (dialog.open() == Window.OK) {
			result = dialog.getResult();

			// Only the first selected container is used; its path is passed through Path so the
			// returned string is in Path's form.
			if (result != null)
				relativePath = new Path(result[0].toString()).toString();

		}

		return relativePath;
	}

	/**
	 * @return Returns the highLevelQualifer.
	 */
	public String getHighLevelQualifer() {
		return highLevelQualifer;
	}
	/**
	 * @param highLevelQualifer The highLevelQualifer to set.
	 */
	public void setHighLevelQualifer(String highLevelQualifer) {
		// A null or empty qualifier is ignored and leaves the current names. Only the stored names
		// change here; the text fields pick them up when the local radio's listener next runs.
		if(highLevelQualifer != null && highLevelQualifer.length()>0){
			// Upper-cased once here so all three derived names share the same case. For example,
			// "abc" gives "ABC.USER.SRCLIB", "ABC.USER.COPYLIB" and "ABC.USER.JCLLIB".
			this.highLevelQualifer = highLevelQualifer.toUpperCase();
			setRemoteSourceCodeLocation(this.highLevelQualifer+sourceCodeLibrarySuffix);
			setRemoteCopyMemberLocation(this.highLevelQualifer+copyMemberLibrarySuffix);
			setRemoteJCLLocation(this.highLevelQualifer+jclLibrarySuffix);
		}
	}
	/**
	 * @return Returns the remoteCopyMemberLocation.
	 */
	public String getRemoteCopyMemberLocation() {
		return remoteCopyMemberLocation;
	}
	/**
	 * @param remoteCopyMemberLocation The remoteCopyMemberLocation to set.
	 */
	public void setRemoteCopyMemberLocation(String remoteCopyMemberLocation) {
		this.remoteCopyMemberLocation = remoteCopyMemberLocation;
	}
	/**
	 * @return Returns the remoteJCLLocation.
	 */
	public String getRemoteJCLLocation() {
		return remoteJCLLocation;
	}
	/**
	 * @param remoteJCLLocation The remoteJCLLocation to set.
	 */
	public void setRemoteJCLLocation(String remoteJCLLocation) {
		this.remoteJCLLocation = remoteJCLLocation;
	}
	/**
	 * @return Returns the remoteSourceCodeLocation.
	 */
	public String getRemoteSourceCodeLocation() {
		return remoteSourceCodeLocation;
	}
	/**
	 * @param remoteSourceCodeLocation The remoteSourceCodeLocation to set.
	 */
	public void setRemoteSourceCodeLocation(String remoteSourceCodeLocation) {
		this.remoteSourceCodeLocation = remoteSourceCodeLocation;
	}
	/**
	 * @return Returns the remoteSystemLocation.
	 */
	public String getRemoteSystemLocation() {
		return remoteSystemLocation;
	}
	/**
	 * @param remoteSystemLocation The remoteSystemLocation to set.
	 */
	public void setRemoteSystemLocation(String remoteSystemLocation) {
		this.remoteSystemLocation = remoteSystemLocation;
	}
	/**
	 * @return Returns the remoteLocation.
	 */
	public boolean isRemoteLocation() {
		return remoteLocation;
	}
	/**
	 * @param remoteLocation The remoteLocation to set.
	 */
	public void setRemoteLocation(boolean remoteLocation) {
		this.remoteLocation = remoteLocation;
	}
	/**
	 * @return Returns the copyMemberDataset.
	 */
	public ZOSPartitionedDataSet getCopyMemberDataset() {
		return copyMemberDataset;
	}
	/**
	 * @param copyMemberDataset The copyMemberDataset to set.
	 */
	public void setCopyMemberDataset(ZOSPartitionedDataSet copyMemberDataset) {
		this.copyMemberDataset = copyMemberDataset;
	}
	/**
	 * @return Returns the jclDataset.
	 */
	public ZOSPartitionedDataSet getJclDataset() {
		return jclDataset;
	}
	/**
	 * @param jclDataset The jclDataset to set.
	 */
	public void setJclDataset(ZOSPartitionedDataSet jclDataset) {
		this.jclDataset = jclDataset;
	}
	/**
	 * @return Returns the sourceDataset.
	 */
	public ZOSPartitionedDataSet getSourceDataset() {
		return sourceDataset;
	}
	/**
	 * @param sourceDataset The sourceDataset to set.
	 */
	public void setSourceDataset(ZOSPartitionedDataSet sourceDataset) {
		this.sourceDataset = sourceDataset;
	}
	/**
	 * @return Returns the fileSubSystem.
	 */
	public SubSystem getFileSubSystem() {
		return fileSubSystem;
	}
	/**
	 * @param fileSubSystem The fileSubSystem to set.
	 */
	public void setFileSubSystem(SubSystem fileSubSystem) {
		this.fileSubSystem = fileSubSystem;
	}
	/**
	 * @return Returns the system.
	 */
	public ZOSSystemImage getSystem() {
		return system;
	}
	/**
	 * @param system The system to set.
	 */
	public void setSystem(ZOSSystemImage system) {
		this.system = system;
	}
	/**
	 * @return Returns the localCopyMemberLocation.
	 */
	public String getLocalCopyMemberLocation() {
		return localCopyMemberLocation;
	}
	/**
	 * @param localCopyMemberLocation The localCopyMemberLocation to set.
	 */
	public void setLocalCopyMemberLocation(String localCopyMemberLocation) {
		this.localCopyMemberLocation = localCopyMemberLocation;
	}
	/**
	 * @return Returns the localJCLLocation.
	 */
	public String getLocalJCLLocation() {
		return localJCLLocation;
	}
	/**
	 * @param localJCLLocation The localJCLLocation to set.
	 */
	public void setLocalJCLLocation(String localJCLLocation) {
		this.localJCLLocation = localJCLLocation;
	}
	/**
	 * @return Returns the localSourceCodeLocation.
	 */
	public String getLocalSourceCodeLocation() {
		return localSourceCodeLocation;
	}
	/**
	 * @param localSourceCodeLocation The localSourceCodeLocation to set.
	 */
	public void setLocalSourceCodeLocation(String localSourceCodeLocation) {
		this.localSourceCodeLocation = localSourceCodeLocation;
	}
	/**
	 * @return Returns the defaultTargetLocation.
	 */
	public String getDefaultTargetLocation() {
		return defaultTargetLocation;
	}
	/**
	 * @param defaultTargetLocation The defaultTargetLocation to set.
	 */
	public void setDefaultTargetLocation(String defaultTargetLocation) {
		this.defaultTargetLocation = defaultTargetLocation;
	}
	/**
	 * @return Returns the defaultTargetPath.
	 */
	public IPath getDefaultTargetPath() {
		return defaultTargetPath;
	}
	/**
	 * @param defaultTargetPath The defaultTargetPath to set.
	 */
	public void setDefaultTargetPath(IPath defaultTargetPath) {
		this.defaultTargetPath = defaultTargetPath;
	}
	/**
	 * Get the locations supplied by the wizard page.
	 *
	 * @return Returns an array holding the default target location, if set, and
	 * the remote or local location chosen on the page
	 */
	public INeoRuntimeLocation[] getLocations(){
		List locations = new ArrayList();
		
		// A non-empty default path comes first and serves as the source, copy-member and JCL
		// folder alike.
		IPath defaultTargetPath = getDefaultTargetPath();
		if (defaultTargetPath != null && !defaultTargetPath.isEmpty())
			locations.add(new CiaLocalFolderRuntimeLocation(defaultTargetPath, defaultTargetPath, defaultTargetPath));
		// Remote mode passes whatever dataset handles the latest verification left, which may be
		// null for a dataset that was not found.
		if (remoteLocation) {
			// remote
			locations.add(new CiaRemoteDatasetRuntimeLocation(sourceDataset, copyMemberDataset, jclDataset));
		} 
		else if (localSourceCodeLocation.trim().length() > 0
				&& localCopyMemberLocation.trim().length() > 0
				&& localJCLLocation.trim().length() > 0) {
			// local
			locations.add(new CiaLocalFolderRuntimeLocation(new Path(localSourceCodeLocation),
																				new Path(localCopyMemberLocation),	
																				new Path(localJCLLocation)));
		}
		// Yields zero, one or two locations. For example, a default path plus three filled local
		// folders gives two; remote mode without a default path gives one.
		return (INeoRuntimeLocation[]) locations.toArray(new INeoRuntimeLocation[locations.size()]);
	}
	
	/**
	 * Opens a container selection dialog on the workspace root and returns the
	 * selected container (or folder) path.
	 *
	 * @return java.lang.String. Returns an empty string if the dialog was cancelled.
	 */
	public String selectFolder() {

		ContainerSelectionDialog dialog = null;
		Object[] result = null;
		String relativePath = "";

		// Same dialog as selectFolder(IProject); this is the variant the Browse buttons call.
		dialog = new ContainerSelectionDialog(getShell(),
							ResourcesPlugin.getWorkspace().getRoot(),
							false,
							CiaCommonPlugin.getString("RUNGEN_WIZ_LOCAL_PROJECT_FOLDER"));
		// Open the Select path dialog.
		if (dialog.open() == Window.OK) {
			result = dialog.getResult();
			// Cancel or an empty result leaves the initial "", which the callers write into the
			// folder field and so clear it.
			if (result != null)
				relativePath = new Path(result[0].toString()).toString();
		}
		return relativePath;
	}
}
