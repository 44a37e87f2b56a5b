package com.ibm.etools.jsf.facesconfig.scheme.internal;

import com.ibm.etools.jsf.facesconfig.FacesConfigPlugin;
import com.ibm.etools.jsf.facesconfig.internal.nls.Messages;

import java.util.Collection;
import java.util.Iterator;
import java.util.List;

import org.eclipse.jface.preference.PreferencePage;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.events.SelectionListener;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Combo;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Text;
import org.eclipse.ui.IWorkbench;
import org.eclipse.ui.IWorkbenchPreferencePage;
import org.eclipse.ui.PlatformUI;

/**
 * Preferences Page that displays Contributed Schemes with Contributed Artifacts
 * to allow the user to select a Scheme for each Artifact.
 */
public class SchemePreferencesPage extends PreferencePage implements
		IWorkbenchPreferencePage, SelectionListener {

	private List artifacts;
	private Collection schemes;
	private Combo[] schemeCombos;
	private Text[] schemeFileTexts;
	private Label[] schemeFileTextLabels;

	// Constant definitions
	// The base String used in the preference key to identify the scheme
	// preferences
	// Final will be: jsf.standard.scheme.<artifact_id>
	public static final String JSF_SCHEME_PREF_PREFIX_ID = "jsf.standard.scheme."; //$NON-NLS-1$

	/**
	 * Not read by this class; performDefaults picks the first combo entry instead.
	 */
	public static final String JSF_SCHEME_PREF_DEFAULT = "singleFile"; //$NON-NLS-1$

	// The base String used in the preference key for storing the file path
	public static final String JSF_SCHEME_FILE_PATH_PREF_SUFFIX_ID = ".filePath"; //$NON-NLS-1$
	public static final String JSF_SCHEME_PREF_FILE_PATH_DEFAULT = "/WEB-INF/faces-config.xml"; //$NON-NLS-1$

	/**
	 * Return a Composite with the specified number of columns and
	 * setup with GridData to fill the available space.
	 * Optionally, use a zero-height zero-width margin
	 *
	 * @param parent Parent Composite
	 * @param numColumns Number of columns for the layout
	 * @param grabExcessHorizontalSpace Whether to grab extra space on horizontal resize
	 * @param grabExcessVerticalSpace Whether to grab extra space on vertical resize
	 * @param noMargin Whether to have no margin
	 * @return the new Composite
	 */
	private static Composite createGridComposite (Composite parent,
			int numColumns, boolean grabExcessHorizontalSpace,
			boolean grabExcessVerticalSpace, boolean noMargin) {
		Composite composite = new Composite(parent, SWT.NONE);
		
		GridLayout layout = new GridLayout();
		layout.numColumns = numColumns;
		if (noMargin) {
			layout.horizontalSpacing = 0;
			layout.verticalSpacing = 0;
			layout.marginHeight = 0;
			layout.marginWidth = 0;
		}
		composite.setLayout(layout);
		
		GridData data = new GridData();
		data.verticalAlignment = GridData.FILL;
		data.horizontalAlignment = GridData.FILL;
		data.grabExcessHorizontalSpace = grabExcessHorizontalSpace;
		data.grabExcessVerticalSpace = grabExcessVerticalSpace;
		composite.setLayoutData(data);
		
		return composite;
	}
	
	/**
	 * Set the horizontal indent of the specified control by
	 * editing the GridData of the given control.
	 *
	 * @param control The control to set the indent
	 * @param horizontalIndent The amount to indent by
	 */
	private static void setHorizontalIndent(Control control, int horizontalIndent) {
		if (control != null) {
			Object layoutData = control.getLayoutData();
			// A layout data object of another type is replaced, which drops any settings it held.
			if ((layoutData == null) || (!(layoutData instanceof GridData)))
			{
				// A new GridData is needed as the default does not allow indenting
				GridData gridData = new GridData();
				gridData.horizontalIndent = horizontalIndent;
				control.setLayoutData(gridData);
			}
			else
			{
				((GridData) layoutData).horizontalIndent = horizontalIndent;	
			}
		}
	}
	/**
	 * Create the contents of the page using SWT calls
	 *
	 * @param parent Parent Composite to attach to
	 * @return Control
	 */
	protected Control createContents(Composite parent) {
		// Called before the page control exists, so getControl() may still be null here.
		PlatformUI.getWorkbench().getHelpSystem().setHelp(getControl(), "com.ibm.etools.jsf.facesconfig.jsfscheme0010"); //$NON-NLS-1$		

		// Load the Artifact and Scheme contributions
		artifacts = SchemeRegistryReader.parseArtifactContributions();
		// Only the values are kept; each combo's index order follows this collection's iteration
		// order.
		schemes = SchemeRegistryReader.parseSchemeContributions().values();

		// Initialize arrays to size of artifacts
		schemeCombos = new Combo[artifacts.size()];
		schemeFileTexts = new Text[artifacts.size()];
		schemeFileTextLabels = new Label[artifacts.size()];

		Composite composite = new Composite(parent, SWT.NONE);
		composite.setLayout(new GridLayout());

		Label label = new Label(composite, SWT.LEFT);
		label.setText(Messages.SchemePropertyPage_Scheme_Description_Global);
		GridData dataLayout = new GridData();
		dataLayout.heightHint = 20;		
		label.setLayoutData(dataLayout);
		
		ContributedArtifact artifact;
		int size = artifacts.size();
		for (int i = 0; i < size; i++) {
			artifact = (ContributedArtifact) artifacts.get(i);
			
			// Artifact name
			label = new Label(composite, SWT.LEFT);
			label.setText(artifact.getName());
			
			// Setup Composite to hold the scheme combo list and file path
			Composite renamingFilesComponent = createGridComposite(composite, 2, false,
					false, false);
			// This layout replaces the one set by createGridComposite; only the layout data from
			// that helper (fill alignment) is kept.
			GridLayout renamingFilesLayout = new GridLayout();
			renamingFilesLayout.numColumns = 2;
			renamingFilesLayout.marginHeight = 0;
			renamingFilesLayout.horizontalSpacing = 0;
			renamingFilesLayout.verticalSpacing = 3;
			renamingFilesLayout.marginHeight = 0;
			renamingFilesLayout.marginWidth = 0;
			renamingFilesComponent.setLayout(renamingFilesLayout);
			// Runs after the layout data has been set, so it edits the existing GridData instead
			// of creating a new one.
			setHorizontalIndent(renamingFilesComponent, 20);
			
			// Scheme label
			label = new Label(renamingFilesComponent, SWT.LEFT);		
			label.setText(Messages.SchemePropertyPage_Scheme);

			// Scheme combo list
			schemeCombos[i] = new Combo(renamingFilesComponent, SWT.DROP_DOWN | SWT.READ_ONLY);
			GridData data = new GridData();
			data.horizontalSpan = 1;
			data.widthHint = 300;
			schemeCombos[i].setLayoutData(data);    
			schemeCombos[i].addSelectionListener(this);
			populateList(schemeCombos[i], artifact.getId());
			
			// Scheme file path label
			schemeFileTextLabels[i] = new Label(renamingFilesComponent, SWT.LEFT);
			schemeFileTextLabels[i].setText(Messages.SchemePropertyPage_File);	
			
			// Scheme file path text
			schemeFileTexts[i] =  new Text(renamingFilesComponent, SWT.LEFT | SWT.BORDER);
			data = new GridData();
			data.horizontalSpan = 1;
			data.widthHint = 316;
			schemeFileTexts[i].setLayoutData(data);
			updateFilePath(i);
		}
		return composite;
	}

	/**
	 * Updates the File path fields to accurately reflect
	 * whether or not it should be available for selection.
	 * @param artifactIndex index into the schemeCombo array for which
	 * artifact should have the file updated
	 */
	private void updateFilePath (int artifactIndex)
	{
		// Runs both when the page is built and on every combo change, so the text is reloaded from
		// the stored preference each time; any path typed for this artifact since the last save is
		// lost when the scheme is switched.
		ContributedScheme scheme = getSchemeByName(schemeCombos[artifactIndex].getText());
		// If the combo text matches no scheme name (for example, nothing was selected), the field
		// and label are left as they are.
		if (scheme != null) {
			if (scheme.getHasExplicitFilePath()) {
				// Key is prefix + artifact id + suffix, e.g. artifact "x" gives
				// "jsf.standard.scheme.x.filePath". It must match the key written in performOk.
				String filePath = FacesConfigPlugin.getPlugin().getPreferenceStore().getString (JSF_SCHEME_PREF_PREFIX_ID + ((ContributedArtifact)artifacts.get(artifactIndex)).getId()  + JSF_SCHEME_FILE_PATH_PREF_SUFFIX_ID);
				if (filePath != null) {
					schemeFileTexts[artifactIndex].setText(filePath);					
				}
				else {
					schemeFileTexts[artifactIndex].setText(""); //$NON-NLS-1$
				}
				schemeFileTexts[artifactIndex].setEnabled(true);
				schemeFileTextLabels[artifactIndex].setEnabled(true);
			}
			else {
				schemeFileTexts[artifactIndex].setText(""); //$NON-NLS-1$
				schemeFileTexts[artifactIndex].setEnabled(false);
				schemeFileTextLabels[artifactIndex].setEnabled(false);
			}
		}		
	}
	
	/**
	 * Populate the scheme combobox with the schemes enabled for the artifact
	 */
	private void populateList(Combo comboList, String artifactID) {
		ContributedScheme scheme;
		String[] enabledArtifacts;

		String storedScheme =  FacesConfigPlugin.getPlugin().getPreferenceStore().getString(JSF_SCHEME_PREF_PREFIX_ID + artifactID);

		Iterator iter = schemes.iterator();
		while (iter.hasNext()) {
			scheme = (ContributedScheme) iter.next();
			enabledArtifacts = scheme.getEnabledForArtifacts();
			for (int i = 0; i < enabledArtifacts.length; i++) {
				if (artifactID.equals(enabledArtifacts[i])) {					
					comboList.add(scheme.getName());
					// Preferences hold the scheme id while the combo shows the name; the
					// comparison must use the id.
					if (storedScheme != null && scheme.getId().equals(storedScheme)) {
						// The item just added is the last one, so getItemCount() - 1 is its index.
						// If no stored id matches, no item is selected and the combo text is
						// empty.
						comboList.select (comboList.getItemCount() - 1);
					}
					// Stops after the first match so a scheme that lists the artifact twice is
					// added only once.
					break;
				}
			}
		}
	}

	/**
	 * Upon OK or Apply, save the preferences
	 */
	public boolean performOk() {
		ContributedArtifact artifact;
		ContributedScheme scheme;
		int size = artifacts.size();		
		
		for (int i = 0; i < size; i++) {
			artifact = (ContributedArtifact) artifacts.get(i);
			// An artifact with no matching selection is skipped, so any earlier stored value for
			// it stays in place.
			scheme = getSchemeByName(schemeCombos[i].getText());
			if (scheme != null) {
				FacesConfigPlugin.getPlugin().getPreferenceStore().setValue (JSF_SCHEME_PREF_PREFIX_ID + artifact.getId(), scheme.getId());
				// The file path is saved only for schemes with an explicit path, so a path stored
				// earlier survives a switch to a scheme without one.
				if (scheme.getHasExplicitFilePath()) {
					FacesConfigPlugin.getPlugin().getPreferenceStore().setValue (JSF_SCHEME_PREF_PREFIX_ID + artifact.getId() + JSF_SCHEME_FILE_PATH_PREF_SUFFIX_ID, schemeFileTexts[i].getText());
				}
			}
		}
		return super.performOk();
	}

	/**
	 * Upon restoring the defaults, set them in the GUI
	 */
	protected void performDefaults() {
		for (int art = 0; art < artifacts.size(); art++) {
			// Index 0 is whichever enabled scheme came first in the collection, not necessarily
			// the one named by JSF_SCHEME_PREF_DEFAULT. On an empty combo, select(0) does nothing.
			schemeCombos[art].select(0);
			// This literal repeats JSF_SCHEME_PREF_FILE_PATH_DEFAULT, and updateFilePath below
			// overwrites it straight away: with the stored path when the scheme has one, or with
			// an empty string when it does not.
			schemeFileTexts[art].setText("/WEB-INF/faces-config.xml"); //$NON-NLS-1$
			updateFilePath(art);
		}		
		super.performDefaults();
	}

	/**
	 * From list of schemes, find the one corresponding
	 * to the name
	 */
	private ContributedScheme getSchemeByName(String schemeName) {
		ContributedScheme scheme;
		Iterator iter = schemes.iterator();
		while (iter.hasNext()) {
			scheme = (ContributedScheme) iter.next();
			// Names are the link between the combo and the schemes. If two schemes share a name,
			// the first in iteration order always wins.
			if (schemeName.equals(scheme.getName())) {
				return scheme;
			}
		}
		return null;
	}

	/**
	 * Handle a default selection the same as a normal selection
	 */
	public void widgetDefaultSelected(SelectionEvent e) {		
		widgetSelected (e);
	}

	/**
	 * Find out what combo box has been selected and update the
	 * text field, enabling or disabling it appropriately
	 */
	public void widgetSelected(SelectionEvent e) {
		// Uses identity, not equals, to find which row's combo fired the event.
		for (int i = 0; i < schemeCombos.length; i++) {
			if (e.getSource() == schemeCombos[i]) {
				updateFilePath(i);
				break;
			}
		}
	}
	
	public void init(IWorkbench workbench) {}
}
