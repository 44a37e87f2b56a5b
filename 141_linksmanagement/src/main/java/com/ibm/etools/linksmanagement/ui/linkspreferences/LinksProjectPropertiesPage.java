/*
 * Builds and runs a project property page for links builder settings, where the user chooses
 * whether a project overrides the global links preferences. createContents builds the widgets and
 * checks whether the project is a dynamic web project. That check sets isJ2EE, which adds two
 * extra check boxes, or else sets addToBuildSpec. It then wires the listeners and calls
 * initializeValues, which fills the controls from either the per-project store or the global
 * LinksPreferenceUtil values. On OK, performOk may add the builder to the project's build spec,
 * then writes the enabled controls back through storeValues, then trims broken-link markers to the
 * new maximum in checkMaxMessages.
 */
package com.ibm.etools.linksmanagement.ui.linkspreferences;

import com.ibm.etools.linksmanagement.LinksBuilderOperation;
import com.ibm.etools.linksmanagement.LinksBuilderPlugin;
import com.ibm.etools.linksmanagement.Logger;
import com.ibm.etools.linksmanagement.nls.ResourceHandler;
import com.ibm.etools.linksmanagement.util.LinksBuilderUtil;
import com.ibm.etools.linksmanagement.util.ModuleUtil;

import java.util.HashMap;

import org.eclipse.core.resources.IMarker;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.KeyEvent;
import org.eclipse.swt.events.KeyListener;
import org.eclipse.swt.events.MouseEvent;
import org.eclipse.swt.events.MouseTrackListener;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.events.SelectionListener;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Group;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Text;
import org.eclipse.ui.dialogs.PropertyPage;
import org.eclipse.ui.PlatformUI;

public class LinksProjectPropertiesPage extends PropertyPage
{
	/**
	 * Set to true in createContents only for projects that are not dynamic web projects; it
	 * selects the special first branch of initializeValues and lets performOk add the links
	 * builder to the build spec.
	 */
	private boolean addToBuildSpec = false;
	Button fAutoRename_Button;
	Button fShowDialog_Button;
	private Group renamingFilesGroup;
	Button linksBuilderEnable_Button;
	private Group advancedOptionsGroup;


	public boolean fEditorInstalled = false;
	Text maxValProblemsField = null;
	Label maxValProblemsFieldLabel = null;

	Button fOverrideLinksPreferences_Button = null;
	Button ignoreUnverifiedBaseLinks_Button = null;
	Button ignoreDynamicLinks_Button = null;
	Button interpretForwardInclude_Button = null;
	
	/**
	 * Set in createContents before any control is filled; while false, ignoreDynamicLinks_Button
	 * and interpretForwardInclude_Button are never created and stay null, so every use of them is
	 * guarded by this flag.
	 */
	boolean isJ2EE = false;


	// -------------------------------------------------------------------------
	// Constructor
	// -------------------------------------------------------------------------

	public LinksProjectPropertiesPage()
	{
	}

	/**
	 * Returns the element of this page if it is a project, otherwise null.
	 */
	IProject getProject()
	{
		Object element = getElement();
		if ( element == null )
		{
			return null;
		}
		// Any other kind of element, such as a folder or file, yields null just like a missing
		// element.
		if ( element instanceof IProject )
		{
			return (IProject) element;
		}
		return null;
	}

	// -------------------------------------------------------------------------
	// Overridden superclass methods.
	// -------------------------------------------------------------------------

	/*
	 * (non-Javadoc)
	 * 
	 * @see org.eclipse.jface.dialogs.IDialogPage#getShell()
	 */
	public Shell getShell()
	{
		return super.getShell();
	}


	/*
	 * (non-Javadoc)
	 * 
	 * @see org.eclipse.ui.dialogs.PropertyPage#noDefaultAndApplyButton()
	 */
	protected void noDefaultAndApplyButton()
	{
		super.noDefaultAndApplyButton();
	}

	private void storeValues()
	{
		// Writes nothing at all when the override box is disabled, which initializeValues does
		// when the global preferences forbid overriding.
		LinksProjectPropertiesManager store = LinksProjectPropertiesManager.getManager();
		
		if ( fOverrideLinksPreferences_Button.isEnabled() )
		{
			store.setProjectOverrideGlobalPreferences(getProject(), fOverrideLinksPreferences_Button.getSelection());

			// Each setting is written only while its control is enabled, so settings greyed out by
			// a disabled builder keep their previously stored project values. The maximum is the
			// exception: it is always written, and checkInteger falls back to the stored value
			// when the field holds bad input.
			if ( fOverrideLinksPreferences_Button.getSelection() ) 
			{					
					if ( linksBuilderEnable_Button.isEnabled() )
					{					
						store.setProjectEnableLinksBuilder(getProject(),linksBuilderEnable_Button.getSelection());
					}	
					if ( fAutoRename_Button.isEnabled() )
					{
						store.setProjectAutoRenameLinks(getProject(),fAutoRename_Button.getSelection());
					}	
					if ( this.fShowDialog_Button.isEnabled() )
					{
						store.setProjectShowConfirmation(getProject(),fShowDialog_Button.getSelection()  );
					}	
					if ( ignoreUnverifiedBaseLinks_Button.isEnabled() )
					{					
						store.setProjectIgnoreUnresolvedBase(getProject(),ignoreUnverifiedBaseLinks_Button.getSelection());
					}	
					if ( isJ2EE ) 
					{
						if ( ignoreDynamicLinks_Button.isEnabled() )						
						{
							store.setProjectIgnoreUnreolvedDynamic(getProject(),ignoreDynamicLinks_Button.getSelection());
						}
						if ( interpretForwardInclude_Button.isEnabled() )
						{					 
							store.setProjectInterpretRelativeJspTags(getProject(),interpretForwardInclude_Button.getSelection());
						}
					}					
					store.setProjectMaximumMessages(getProject(),checkInteger());
			}
			// Runs whenever the override box is enabled, even if it was unchecked and only the
			// override flag changed.
			LinksBuilderPlugin.getLinksBuilderPlugin().savePluginPreferences();
		}
		
	}
	
	
	/**
	 * Enables/disables based on the links builder button.
	 * 
	 * @param LBEnabled If true -- links builder is enabled.
	 * @param autoRenameValue
	 */
	void setProjectEnabledState(boolean LBEnabled, boolean autoRenameValue)
	{
		// Only the dependent controls are switched here; the override and builder check boxes keep
		// their own enabled state.
		if ( ! LBEnabled ) 
		{
			fAutoRename_Button.setEnabled(false);
			fShowDialog_Button.setEnabled(false);
			ignoreUnverifiedBaseLinks_Button.setEnabled(false);
			if ( isJ2EE ) 
			{
				ignoreDynamicLinks_Button.setEnabled(false);
				interpretForwardInclude_Button.setEnabled(false);
			}
			maxValProblemsField.setEnabled(false);
			maxValProblemsFieldLabel.setEnabled(false);
		}
		else
		{
			fAutoRename_Button.setEnabled(true);
			// The confirmation check box only makes sense when auto-rename is on; the auto-rename
			// listener keeps this same rule while the page is open.
			if ( autoRenameValue ) fShowDialog_Button.setEnabled(true);
			else fShowDialog_Button.setEnabled(false);
			ignoreUnverifiedBaseLinks_Button.setEnabled(true);
			if ( isJ2EE ) 
			{
				ignoreDynamicLinks_Button.setEnabled(true);
				interpretForwardInclude_Button.setEnabled(true);
			}
			maxValProblemsField.setEnabled(true);
			maxValProblemsFieldLabel.setEnabled(true);			
		}
	}
	

	protected void initializeValues()
	{
		IProject project = this.getProject();
		LinksProjectPropertiesManager pMgr = LinksProjectPropertiesManager.getManager();

		// A plain project whose build spec lacks the links builder is shown as overriding, with
		// the builder unchecked and the other settings loaded from the project store but greyed
		// out. The early return skips the global allow-override check, so performOk can add the
		// builder if the user checks it.
		if( this.addToBuildSpec && !( LinksBuilderUtil.isLinksBuilderInSpec(project )) )
		{
			fOverrideLinksPreferences_Button.setSelection(true);
			fOverrideLinksPreferences_Button.setEnabled(true);
			
			boolean LBEnabled = false;			
			linksBuilderEnable_Button.setSelection(LBEnabled);
			boolean autoRenameValue = pMgr.getProjectAutoRenameLinks(project);
			fAutoRename_Button.setSelection(autoRenameValue);
			boolean value = pMgr.getProjectShowConfirmation(project);
			fShowDialog_Button.setSelection(value);
			value = pMgr.getProjectIgnoreUnresolvedBase(project);
			ignoreUnverifiedBaseLinks_Button.setSelection(value);
			if ( isJ2EE )
			{
				value = pMgr.getProjectIgnoreUnresolvedDynamic(project);
				ignoreDynamicLinks_Button.setSelection(value);
				value = pMgr.getProjectInterpretRelativeJspTags(project);
				interpretForwardInclude_Button.setSelection(value);
			}
			maxValProblemsField.setText(String.valueOf(pMgr.getProjectMaximumMessagesAllowed(project)));
			this.setProjectEnabledState(LBEnabled, autoRenameValue);
			return;
		}
		
		// When overriding is not allowed globally, every control is disabled and shows the global
		// value, but the override box still shows the project's stored flag.
		boolean override = LinksPreferenceUtil.getAllowOverride();
		
		if (!override ) 
		{
			boolean projectOverride = pMgr.getProjectOverrideGlobalPreferences(project);
			fOverrideLinksPreferences_Button.setSelection( projectOverride );
			fOverrideLinksPreferences_Button.setEnabled(false);
			
			linksBuilderEnable_Button.setEnabled(false);
			linksBuilderEnable_Button.setSelection(LinksPreferenceUtil.getEnableLB());					
			fAutoRename_Button.setEnabled(false);
			fAutoRename_Button.setSelection(LinksPreferenceUtil.getAutoRenameLinks());					
			fShowDialog_Button.setEnabled(false);
			fShowDialog_Button.setSelection(LinksPreferenceUtil.getShowConfirmDialog());
			maxValProblemsField.setEnabled(false);
			maxValProblemsField.setText(String.valueOf(LinksPreferenceUtil.getMaxNumberErrors()));
			maxValProblemsFieldLabel.setEnabled(false);
			
			boolean value = LinksPreferenceUtil.getIgnoreUnresolvedBase();
			ignoreUnverifiedBaseLinks_Button.setSelection(value);
			ignoreUnverifiedBaseLinks_Button.setEnabled(false);
			if ( isJ2EE ) 
			{
					value = LinksPreferenceUtil.getIgnoreUnresolvedDynamic();
					ignoreDynamicLinks_Button.setSelection(value);
					ignoreDynamicLinks_Button.setEnabled(false);
					value = LinksPreferenceUtil.getInterpretRelativeJspTags();
					interpretForwardInclude_Button.setSelection(value);
					interpretForwardInclude_Button.setEnabled(false);
			}
		}
		else
		{
			boolean projectOverride = pMgr.getProjectOverrideGlobalPreferences(project);
			fOverrideLinksPreferences_Button.setSelection(projectOverride);

			// A project that does not override shows the global values greyed out, which matches
			// what the override listener does when the box is unchecked.
			if (projectOverride == false)
			{
				linksBuilderEnable_Button.setEnabled(false);
				linksBuilderEnable_Button.setSelection(LinksPreferenceUtil.getEnableLB());					
				fAutoRename_Button.setEnabled(false);
				fAutoRename_Button.setSelection(LinksPreferenceUtil.getAutoRenameLinks());					
				fShowDialog_Button.setEnabled(false);
				fShowDialog_Button.setSelection(LinksPreferenceUtil.getShowConfirmDialog());
				maxValProblemsField.setEnabled(false);
				maxValProblemsField.setText(String.valueOf(LinksPreferenceUtil.getMaxNumberErrors()));
				maxValProblemsFieldLabel.setEnabled(false);
				boolean value = LinksPreferenceUtil.getIgnoreUnresolvedBase();
				ignoreUnverifiedBaseLinks_Button.setSelection(value);
				ignoreUnverifiedBaseLinks_Button.setEnabled(false);
				if ( isJ2EE ) 
				{
					value = LinksPreferenceUtil.getIgnoreUnresolvedDynamic();
					ignoreDynamicLinks_Button.setSelection(value);
					ignoreDynamicLinks_Button.setEnabled(false);
					value = LinksPreferenceUtil.getInterpretRelativeJspTags();
					interpretForwardInclude_Button.setSelection(value);
					interpretForwardInclude_Button.setEnabled(false);
				}
			}
			else
			{				
				// The builder check box is not enabled here explicitly; this relies on the
				// controls having been created enabled, since initializeValues runs once from
				// createContents.
				boolean LBEnabled = pMgr.getProjectEnableLinksBuilder(project);
				linksBuilderEnable_Button.setSelection(LBEnabled);
				boolean autoRenameValue = pMgr.getProjectAutoRenameLinks(project);
				fAutoRename_Button.setSelection(autoRenameValue);
				boolean value = pMgr.getProjectShowConfirmation(project);
				fShowDialog_Button.setSelection(value);
				value = pMgr.getProjectIgnoreUnresolvedBase(project);
				ignoreUnverifiedBaseLinks_Button.setSelection(value);
				if ( isJ2EE )
				{
					value = pMgr.getProjectIgnoreUnresolvedDynamic(project);
					ignoreDynamicLinks_Button.setSelection(value);
					value = pMgr.getProjectInterpretRelativeJspTags(project);
					interpretForwardInclude_Button.setSelection(value);
				}
				maxValProblemsField.setText(String.valueOf(pMgr.getProjectMaximumMessagesAllowed(project)));
				this.setProjectEnabledState(LBEnabled, autoRenameValue);
			}
		}

	}


	/**
	 * Deletes broken link markers beyond the configured maximum and adds a
	 * marker telling that the maximum was exceeded.
	 */
	protected void checkMaxMessages()
	{
		 // checkInteger returns either the non-negative number typed in or the stored project
		 // maximum, and it updates the page error message on the way.
		 int max = this.checkInteger();
		 IProject project = this.getProject();
		 IMarker[]  markers = (IMarker[]) null;
		 try		
		 {
			 // Only markers of exactly this type are collected, through the whole project tree; on
			 // a CoreException markers stays null and the method does nothing.
			 markers = project.findMarkers( "com.ibm.etools.links.management.brokenlinks_problem", false, IResource.DEPTH_INFINITE);		
		 }
		 catch (CoreException ce) 
		 { 
		 }
		 // The first max markers in the returned order are kept and the rest are deleted, e.g. 120
		 // markers with max 100 gives numOver 20, copying markers[100..119] for deletion. When the
		 // count is within the maximum nothing is deleted and an existing exceeded marker is left
		 // in place.
		 if ( markers != null && markers.length > max )
		 {
			 int numOver = markers.length - max;
			 // Deletion starts at position max, clamped at zero.
			 int index = max >= 0 ? max : 0;
			 IMarker[] newMarkers = new IMarker[numOver];
			 System.arraycopy(markers, index, newMarkers, 0, numOver);  
			 try		
			 {
				LinksBuilderPlugin.getWorkspace().deleteMarkers(newMarkers);
			} catch (CoreException e) 
		    {
			    Logger.log(201,"LinksProjectPropertiesPage.checkMaxMessages(" + project.getName() + ")" ); //$NON-NLS-1$
		    }
			
			 // if the new max number is zero -- then don't create maxblMarker
			 
			 if ( max > 0 ) 
			 {
				 try
				 {
					 IMarker[] exceededMarkers = project.findMarkers("com.ibm.etools.links.management.maxbrokenlinksexceeded_problem",
							false,IResource.DEPTH_INFINITE);
					 // An exceeded marker is created only if none exists yet, so repeated OKs do
					 // not stack them; it is an info-level marker on the project itself.
					 if ( exceededMarkers == null || exceededMarkers.length == 0)
					 {
						HashMap attributes = new HashMap(1);
						attributes.put(IMarker.MESSAGE,ResourceHandler.All_broken_links_may_not_be_shown___Maximum_number_of_broken_links_messages_has_been_exceded_1);
						attributes.put(IMarker.SEVERITY,new Integer(IMarker.SEVERITY_INFO));
						IMarker marker = getProject().createMarker("com.ibm.etools.links.management.maxbrokenlinksexceeded_problem");
						marker.setAttributes(attributes);						
					 }
				 }
				 catch ( CoreException e)
				 {
					 
				 }
				 
			 }
	 	 }
	 }

	/*
	 * (non-Javadoc)
	 * 
	 * @see org.eclipse.jface.preference.IPreferencePage#performOk()
	 */
	public boolean performOk()
	{
		// The builder is added to the spec only for plain projects and only when its box is
		// checked, before the values are stored and markers are trimmed.
		if ( addToBuildSpec )
		{
			if ( this.linksBuilderEnable_Button.getSelection())
			{
				LinksBuilderOperation.addToBuildSpec(getProject());
			}
		}
		storeValues();
		checkMaxMessages();
		// Always accepts, so an invalid maximum never keeps the dialog open; storeValues simply
		// writes the fallback value.
		return true;
	}

	/**
	 * Validates the maximum messages field.
	 * 
	 * @return the entered value, or the project's stored maximum if the entry is invalid
	 */
	protected int  checkInteger()
	{
		// Examples: " 25 " gives 25 and clears the error; "-3" or "abc" set the error message and
		// return the project's stored maximum instead.
		String text = maxValProblemsField.getText();
		int retVal;
		if ( text == null )
		{
			this.setErrorMessage(ResourceHandler.The_number_of_link_error_messages_must_be_a_positive_integer_1);
			retVal = LinksProjectPropertiesManager.getManager().getProjectMaximumMessagesAllowed(getProject());
		}
		else
		{
			try
			{
				Integer tempInt = new Integer(text.trim());
				if ( tempInt.intValue() < 0 )
				{
					this.setErrorMessage(ResourceHandler.The_number_of_link_error_messages_must_be_a_positive_integer_2);
					retVal = LinksProjectPropertiesManager.getManager().getProjectMaximumMessagesAllowed(getProject());
				}
				else
				{
					this.setErrorMessage(null);
					// Parses the trimmed field text again, which gives the same value already
					// checked in tempInt.
					retVal = Integer.valueOf(maxValProblemsField.getText().trim()).intValue();
				}
			}
			catch ( NumberFormatException e )
			{
				this.setErrorMessage(ResourceHandler.The_number_of_link_error_messages_must_be_a_positive_integer_3);
				retVal = LinksProjectPropertiesManager.getManager().getProjectMaximumMessagesAllowed(getProject());
			}
		}
		return retVal;

	}
	
	/*
	 * (non-Javadoc)
	 * 
	 * @see org.eclipse.jface.preference.PreferencePage#createContents(org.eclipse.swt.widgets.Composite)
	 */
	protected Control createContents(Composite parent)
	{
		LinksPreferenceUtil util = new LinksPreferenceUtil();
			LinksBuilderPlugin.getDefault().getPreferenceStore();
		// One-column top-level composite: override box, builder box, then the renaming group
		// stacked vertically.
		Composite pageComponent = util.createComposite(parent, 1);
		
		fOverrideLinksPreferences_Button = util.createCheckBox(pageComponent,LinksPreferenceUtil.PREF_STR_LINKS_PROJECT_OVERRIDE);
		
		linksBuilderEnable_Button = util.createCheckBox(pageComponent,LinksPreferenceUtil.PREF_STR_LINKS_ENABLE_LINKS_BUILDER);
		PlatformUI.getWorkbench().getHelpSystem().setHelp(linksBuilderEnable_Button,"com.ibm.etools.links.management.plnk2100");  //$NON-NLS-1$
					
		// The renaming group holds auto-rename, the confirmation box, the maximum field and the
		// advanced options group, so all of them sit visually under the builder setting.
		renamingFilesGroup = util.createGroup(pageComponent,1);
		PlatformUI.getWorkbench().getHelpSystem().setHelp(renamingFilesGroup,"com.ibm.etools.links.management.plnk1300");  //$NON-NLS-1$
		renamingFilesGroup.setText(LinksPreferenceUtil.PREF_STR_LINKS_RENAMINGFILES);
		
		fAutoRename_Button = util.createCheckBox(renamingFilesGroup, LinksPreferenceUtil.PREF_STR_LINKS_AUTORENAME);
			
		Composite renamingFilesComponent = util.createComposite(renamingFilesGroup, 1);

		// Replaces the composite's layout with a GridLayout whose vertical margin is zero while
		// the default horizontal margin offsets the confirmation box under auto-rename.
		GridLayout renamingFilesLayout = new GridLayout();
			renamingFilesLayout.marginHeight = 0;
			renamingFilesComponent.setLayout(renamingFilesLayout);

		fShowDialog_Button = util.createCheckBox(renamingFilesComponent, LinksPreferenceUtil.PREF_STR_LINKS_SHOWDIALOG);
		
		// Two columns with zero margins put the label and text field on one row, aligned with the
		// check boxes above.
		Composite maxGroup = new Composite(renamingFilesGroup, SWT.NONE);
			GridLayout maxGroupLayout = new GridLayout();
			maxGroupLayout.numColumns = 2;
			maxGroupLayout.marginHeight = 0;
			maxGroupLayout.marginWidth = 0;
			maxGroup.setLayout(maxGroupLayout);
			GridData maxGroupData = new GridData(GridData.HORIZONTAL_ALIGN_FILL);
			maxGroup.setLayoutData(maxGroupData);

			GridData maxLabel = new GridData();
			maxValProblemsFieldLabel = new Label(maxGroup, SWT.NONE);
			maxValProblemsFieldLabel.setLayoutData(maxLabel);
			maxValProblemsFieldLabel.setText(LinksPreferenceUtil.PREF_STR_MAX_NUMBER_PROBLEMS);


			maxValProblemsField = new Text(maxGroup, SWT.SINGLE | SWT.BORDER); //$NON-NLS-1$
			GridData maxValProblemsData = new GridData(GridData.FILL_HORIZONTAL);
			maxValProblemsField.setLayoutData(maxValProblemsData);
			
		advancedOptionsGroup = util.createGroup(renamingFilesGroup, 1);
		advancedOptionsGroup.setText(LinksPreferenceUtil.PREF_STR_LINKS_ADVANCED);
		PlatformUI.getWorkbench().getHelpSystem().setHelp(advancedOptionsGroup,"com.ibm.etools.links.management.plnk2200");  //$NON-NLS-1$
		
		ignoreUnverifiedBaseLinks_Button = util.createCheckBox(advancedOptionsGroup, LinksPreferenceUtil.PREF_STR_LINKS_IGNOREBASE);
		
		// Exactly one of isJ2EE and addToBuildSpec becomes true, and both must be set before the
		// check boxes below are created and initializeValues runs.
		IProject proj = this.getProject();
		boolean containsJ2ee = ModuleUtil.isDynamicWeb(proj);
		
		if ( containsJ2ee )
		{
			isJ2EE = true;
		}
		else
		{
			addToBuildSpec = true;
		}
		
		if ( isJ2EE )
		{
		  ignoreDynamicLinks_Button = util.createCheckBox(advancedOptionsGroup, LinksPreferenceUtil.PREF_STR_LINKS_IGNOREDYNAMIC);
		  interpretForwardInclude_Button = util.createCheckBox(advancedOptionsGroup, LinksPreferenceUtil.PREF_STR_LINKS_INTERPRETJSPRELATIVE);
		}
		// Toggling override only changes what the page shows; nothing is stored until performOk.
		this.fOverrideLinksPreferences_Button.addSelectionListener(new SelectionListener(){

			public void widgetSelected(SelectionEvent e)
			{
				boolean bSet =  fOverrideLinksPreferences_Button.getSelection();

				// Unchecked: every control is disabled and reset to the global preference values.
				if ( !bSet )
				{
					linksBuilderEnable_Button.setEnabled(false);
					linksBuilderEnable_Button.setSelection(LinksPreferenceUtil.getEnableLB());					
					fAutoRename_Button.setEnabled(false);
					fAutoRename_Button.setSelection(LinksPreferenceUtil.getAutoRenameLinks());					
					fShowDialog_Button.setEnabled(false);
					fShowDialog_Button.setSelection(LinksPreferenceUtil.getShowConfirmDialog());
					maxValProblemsField.setEnabled(false);
					maxValProblemsField.setText(String.valueOf(LinksPreferenceUtil.getMaxNumberErrors()));
					maxValProblemsFieldLabel.setEnabled(false);
										
					if ( isJ2EE )
					{
						ignoreDynamicLinks_Button.setEnabled(false);
						ignoreDynamicLinks_Button.setSelection(LinksPreferenceUtil.getIgnoreUnresolvedDynamic());
						interpretForwardInclude_Button.setEnabled(false);											
						interpretForwardInclude_Button.setSelection(LinksPreferenceUtil.getInterpretRelativeJspTags());
					}

					ignoreUnverifiedBaseLinks_Button.setEnabled(false);
					ignoreUnverifiedBaseLinks_Button.setSelection(LinksPreferenceUtil.getIgnoreUnresolvedBase());
				}
				else
				{
					// Checked: the project's stored values are reloaded, the builder box is
					// enabled, and setProjectEnabledState then enables or disables the rest from
					// the builder and auto-rename values.
					IProject project = getProject();
					LinksProjectPropertiesManager pMgr = LinksProjectPropertiesManager.getManager();
					boolean LBEnabled = pMgr.getProjectEnableLinksBuilder(project);
					linksBuilderEnable_Button.setSelection(LBEnabled);
					linksBuilderEnable_Button.setEnabled(true);
					boolean autoRenameValue = pMgr.getProjectAutoRenameLinks(project);
					fAutoRename_Button.setSelection(autoRenameValue);
					boolean value = pMgr.getProjectShowConfirmation(project);
					fShowDialog_Button.setSelection(value);
					maxValProblemsField.setText(String.valueOf(pMgr.getProjectMaximumMessagesAllowed(project)));
					if ( isJ2EE )
					{
						ignoreDynamicLinks_Button.setSelection(pMgr.getProjectIgnoreUnresolvedDynamic(project));
						interpretForwardInclude_Button.setSelection(pMgr.getProjectInterpretRelativeJspTags(project));							
					}
					ignoreUnverifiedBaseLinks_Button.setSelection(pMgr.getProjectIgnoreUnresolvedBase(project));											
					setProjectEnabledState (LBEnabled, autoRenameValue);
				}
			}

			public void widgetDefaultSelected(SelectionEvent e)
			{
				// not implemented
			}});
		this.linksBuilderEnable_Button.addSelectionListener(new SelectionListener(){

			public void widgetSelected(SelectionEvent e)
			{
				boolean bSet =  linksBuilderEnable_Button.getSelection();
				// Uses the current auto-rename selection so the confirmation box is re-enabled
				// only if auto-rename is still checked.
				setProjectEnabledState(bSet, fAutoRename_Button.getSelection() );
				if ( !bSet )
				{
					 // Unchecking the builder removes the project's validation markers at once
					 // through the manager, not when OK is pressed.
					 LinksProjectPropertiesManager.getManager().removeAllValidationMarkers(getProject());
				}
			}

			public void widgetDefaultSelected(SelectionEvent e)
			{}});
	
		this.fAutoRename_Button.addSelectionListener(new SelectionListener(){

			public void widgetSelected(SelectionEvent e)
			{
				boolean bSet = fAutoRename_Button.getSelection();
				fShowDialog_Button.setEnabled(bSet);				
			}

			public void widgetDefaultSelected(SelectionEvent e)
			{}});
		
		// Hovering over the label moves keyboard focus into the maximum field.
		this.maxValProblemsFieldLabel.addMouseTrackListener(new MouseTrackListener(){

			public void mouseEnter(MouseEvent e)
			{				
			}

			public void mouseExit(MouseEvent e)
			{				
			}

			public void mouseHover(MouseEvent e)
			{
				maxValProblemsField.setFocus();
			}
			
		});
		// Validating on every key release keeps the error message up to date while the user types.
		this.maxValProblemsField.addKeyListener(new KeyListener(){
                       public void keyPressed(KeyEvent e) {}
                       public void keyReleased(KeyEvent e) 
                       {
                               checkInteger();
                       }});
		
		// Tab lists contain only controls that were actually created, so no null entry is passed
		// for the two web-only check boxes.
		if ( isJ2EE )
		{
			advancedOptionsGroup.setTabList(new Control[] {ignoreUnverifiedBaseLinks_Button,ignoreDynamicLinks_Button,
														   interpretForwardInclude_Button});
		}
		else
		{
			advancedOptionsGroup.setTabList(new Control[] {ignoreUnverifiedBaseLinks_Button});
		}
		renamingFilesGroup.setTabList( new Control[] {fAutoRename_Button, renamingFilesComponent,maxGroup,
													  advancedOptionsGroup});
		pageComponent.setTabList(new Control[] {fOverrideLinksPreferences_Button,linksBuilderEnable_Button,
												renamingFilesGroup});
		// Must run last: it reads and sets every widget created above and depends on isJ2EE and
		// addToBuildSpec already being decided.
		initializeValues();
		
		return pageComponent;
	}


}
