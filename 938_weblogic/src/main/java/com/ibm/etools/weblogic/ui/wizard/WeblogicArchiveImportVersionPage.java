/*
 * Shows a wizard page where the user ticks which WebLogic versions ("wls61", "wls70") an imported
 * archive should target, and checks those ticks against the version found in the archive. Each
 * time the page is shown, it compares the subclass's archive path with the path it saw last. Only
 * when the path has changed does it ask the subclass for the archive version, preselect a default
 * and re-validate. The ticked versions live in a sorted set that both the check box listeners and
 * the default logic update, and the wizard reads that set alongside the archive version.
 */
package com.ibm.etools.weblogic.ui.wizard;

import java.util.Iterator;
import java.util.Set;
import java.util.TreeSet;

import org.eclipse.jface.wizard.IWizard;
import org.eclipse.jface.wizard.WizardPage;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Label;

public abstract class WeblogicArchiveImportVersionPage extends WizardPage {

	protected IWizard parentWizard;
	protected Button version61;
	protected Button version70;
	protected String weblogicVersion;
	/**
	 * Sorted set of the ticked version keys; the toggle methods keep it and the check boxes in
	 * step.
	 */
	protected Set selectedVersions;
	/**
	 * Version key the subclass found in the archive, or null when it is unknown; a null value
	 * skips the per-version compatibility loop.
	 */
	protected String archiveVersion;
	protected String archivePath;
	/**
	 * Result of the last path comparison in executeWhenVisible, which subclasses read through
	 * isArchivePathChanged.
	 */
	protected boolean archivePathChanged;
	
	
	protected WeblogicArchiveImportVersionPage(String name,IWizard parentWizard) {
		super(name);
		this.parentWizard = parentWizard;
		selectedVersions = new TreeSet();
		// This runs inside the superclass constructor, before subclass field initializers and
		// constructor bodies, so implementations can only use state that already exists at that
		// point.
		initializePageProperties();
	}
	
	public boolean isArchiveVersionKnown(){
		return archiveVersion != null;
	}

	public String getArchiveVersion() {
		return archiveVersion;
	}

	public Set getUserSelectedVersions(){
		return selectedVersions;
	}
	
	/**
	 * Runs before the superclass shows the page, so defaults and messages are current when it
	 * appears.
	 */
	public void setVisible(boolean visible){
		if(visible)
			executeWhenVisible();
		super.setVisible(visible);
	}
	
	public void createControl(Composite parent) {
		Composite container = new Composite(parent, SWT.NULL);
		GridLayout layout = new GridLayout();
		container.setLayout(layout);
		
		initializeDialogUnits(container);
		Label label = new Label(container, SWT.WRAP);
		GridData gd = new GridData(GridData.FILL_HORIZONTAL);
		gd.widthHint =convertWidthInCharsToPixels(50);
		label.setLayoutData(gd);
		label.setText(WeblogicArchiveMessages.getString("ImportVersionPage.message")); //$NON-NLS-1$
		
		// create a dummy label --  simply to push down the buttons
		new Label(container, SWT.NULL);
		
		this.version61 = new Button(container,SWT.CHECK);
		version61.setText(WeblogicArchiveMessages.getString("ImportVersionPage.wls61")); //$NON-NLS-1$
		version61.addSelectionListener(new SelectionAdapter(){
			public void widgetSelected(SelectionEvent sEvent){
				toggleWeblogic61(version61.getSelection());
				validateArchiveCompatibility();
			}
		});
		
		this.version70 = new Button(container,SWT.CHECK);
		version70.setText(WeblogicArchiveMessages.getString("ImportVersionPage.wls70")); //$NON-NLS-1$
		version70.addSelectionListener(new SelectionAdapter(){
			public void widgetSelected(SelectionEvent sEvent){
				toggleWeblogic70(version70.getSelection());
				validateArchiveCompatibility();
			}
		});
		
		setControl(container);
		// The page starts incomplete until validateArchiveCompatibility runs on a new path or a
		// tick.
		setPageComplete(false);
			
	}

	/**
	 * Updates both the set and the check box, so ticks made in code also show on screen; adding an
	 * existing key or removing a missing one leaves the set unchanged.
	 */
	protected void toggleWeblogic61(boolean selection){
		if(selection)
			selectedVersions.add("wls61"); //$NON-NLS-1$
		else
			selectedVersions.remove("wls61"); //$NON-NLS-1$
		version61.setSelection(selection);
	}
	
	protected void toggleWeblogic70(boolean selection){
		if(selection)
			selectedVersions.add("wls70"); //$NON-NLS-1$
		else
			selectedVersions.remove("wls70"); //$NON-NLS-1$
		version70.setSelection(selection);
		
	}
	
	protected abstract void initializePageProperties();
	protected abstract void determineArchiveVersion();
	protected abstract String getArchivePath();
	
	
	// this is to allow subclasses to be aware when the page has been reloaded
	protected void executeWhenVisible(){
		// The previous path is null on the first showing, so a non-null path always counts as
		// changed then.
		archivePathChanged = !getArchivePath().equals(archivePath);
		archivePath = getArchivePath();
		if(archivePathChanged){
			determineArchiveVersion();
			determineDefaultVersion();
			validateArchiveCompatibility();
		}
	}
	
	protected boolean isArchivePathChanged(){
		return archivePathChanged;
	}
	
	/**
	 * Ticks the archive's own version, or wls70 when the archive version is unknown; an archive
	 * version matching neither key ticks nothing, and existing ticks are left as they are.
	 */
	protected void determineDefaultVersion(){
		determineArchiveVersion();
		if(archiveVersion != null){
			// select the same version as the archive
			if(archiveVersion.equals("wls70")) //$NON-NLS-1$
				toggleWeblogic70(true);
			else if(archiveVersion.equals("wls61")) //$NON-NLS-1$
				toggleWeblogic61(true);
		}
		else
			toggleWeblogic70(true);
	}
	
	protected void validateArchiveCompatibility(){
		setErrorMessage(null);
		// An empty selection is the only case that leaves the page incomplete.
		if(selectedVersions.isEmpty()){
			setErrorMessage(WeblogicArchiveMessages.getString("ImportVersionPage.no_weblogic_selected")); //$NON-NLS-1$
			setPageComplete(false);
		}
		else{
			// Example: for a wls61 archive, ticking wls61 and wls70 passes both checks; for a
			// wls70 archive, ticking wls61 fails on wls61, shows the incompatibility message and
			// stops the loop at the first failure.
			if(archiveVersion != null){
				// ensure that every selected version is supported by the archive
				boolean isCompatible = false;
				Iterator iter = selectedVersions.iterator();
				while(iter.hasNext()){
					String weblogicVersion = (String)iter.next();
					if(archiveVersion.equals("wls70")) //$NON-NLS-1$
						isCompatible = weblogicVersion.equals("wls70"); //$NON-NLS-1$
					else if(archiveVersion.equals("wls61")) //$NON-NLS-1$
						isCompatible = weblogicVersion.equals("wls70") //$NON-NLS-1$
															|| weblogicVersion.equals("wls61"); //$NON-NLS-1$
					if(!isCompatible){
						setErrorMessage(WeblogicArchiveMessages.getString("ImportVersionPage.uncompatible_archive")); //$NON-NLS-1$
						break;
					}
				}
			}
			setPageComplete(true);
		}
	}

}
