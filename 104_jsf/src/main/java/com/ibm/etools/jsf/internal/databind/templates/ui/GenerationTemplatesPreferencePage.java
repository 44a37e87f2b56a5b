/*
 * Builds the top-level generation templates preference page. It shows links to five template
 * sub-pages, named by preference page id, and one checkbox bound to the boolean preference
 * "templates.use_javajet" in the plugin's preference store. The checkbox is loaded from the store
 * in createContents and written back only in performOk. performDefaults resets the checkbox from
 * the store's default without writing the store.
 */
package com.ibm.etools.jsf.internal.databind.templates.ui;

import com.ibm.etools.jsf.JsfPlugin;
import com.ibm.etools.jsf.internal.nls.Messages;

import org.eclipse.jface.preference.PreferencePage;
import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Group;
import org.eclipse.ui.IWorkbench;
import org.eclipse.ui.IWorkbenchPreferencePage;
import org.eclipse.ui.PlatformUI;
import org.eclipse.ui.dialogs.PreferenceLinkArea;
import org.eclipse.ui.preferences.IWorkbenchPreferenceContainer;

public class GenerationTemplatesPreferencePage extends PreferencePage implements IWorkbenchPreferencePage {

	/**
	 * Preference page ids that the link areas open.
	 */
	private static final String propertyPageId = "com.ibm.etools.jsf.datatemplates.propertytemplates.preferences";
	private static final String iterativePageId = "com.ibm.etools.jsf.datatemplates.wrappertemplates.preferences";
	private static final String methodPageId = "com.ibm.etools.jsf.datatemplates.methodtemplates.preferences";
	private static final String objectFormattingPageId = "com.ibm.etools.jsf.datatemplates.objectformattingtemplates.preferences";
	private static final String childPageId = "com.ibm.etools.jsf.datatemplates.additivetemplates.preferences";
	
	/**
	 * Created in createContents; performOk and performDefaults both need it to exist.
	 */
	private Button useJavaJetTemplates;
	
	
	public GenerationTemplatesPreferencePage(){
		super();
		setPreferenceStore(JsfPlugin.getDefault().getPreferenceStore());
	}
	
	public void init(IWorkbench workbench) {
	}
	
	/**
	 * Saves the checkbox state and always returns true, so this page never stops the dialog from
	 * closing.
	 */
	public boolean performOk(){
		getPreferenceStore().setValue("templates.use_javajet", useJavaJetTemplates.getSelection());
		return true;
	}
	
	protected Control createContents(Composite parent) {
		PlatformUI.getWorkbench().getHelpSystem().setHelp(getControl(), "com.ibm.etools.jsf.GenerationTemplatesPreferencePage");
		
		Group pagesGroup = new Group(parent, SWT.NONE);
		pagesGroup.setLayout(new GridLayout());
		pagesGroup.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
		pagesGroup.setText(Messages.GenerationTemplates_PagesDesc);

		Composite pagesComposite = new Composite(pagesGroup, SWT.NONE);
		GridLayout pagesLayout = new GridLayout();
		pagesLayout.numColumns = 1;
		pagesComposite.setLayout(pagesLayout);
		GridData pagesData = new GridData(GridData.FILL_BOTH);
		pagesComposite.setLayoutData(pagesData);

		// The container is cast to IWorkbenchPreferenceContainer so each link can switch the
		// preference dialog to the target page.
		new PreferenceLinkArea(pagesComposite, SWT.NONE, propertyPageId, Messages.GenerationTemplates_PropertyLink, (IWorkbenchPreferenceContainer) getContainer(), null); //$NON-NLS-1$
		new PreferenceLinkArea(pagesComposite, SWT.NONE, iterativePageId, Messages.GenerationTemplates_IterativeLink, (IWorkbenchPreferenceContainer) getContainer(), null); //$NON-NLS-1$
		new PreferenceLinkArea(pagesComposite, SWT.NONE, methodPageId, Messages.GenerationTemplates_MethodLink, (IWorkbenchPreferenceContainer) getContainer(), null); //$NON-NLS-1$	
		new PreferenceLinkArea(pagesComposite, SWT.NONE, objectFormattingPageId, Messages.GenerationTemplates_ObjectFormattingLink, (IWorkbenchPreferenceContainer) getContainer(), null); //$NON-NLS-1$	
		new PreferenceLinkArea(pagesComposite, SWT.NONE, childPageId, Messages.GenerationTemplates_ChildLink, (IWorkbenchPreferenceContainer) getContainer(), null); //$NON-NLS-1$
		
		// The options area sits directly in the parent, below the link group.
		Composite optionsComposite = new Composite(parent, SWT.NONE);
		GridLayout layout = new GridLayout();
		layout.numColumns = 2;
		optionsComposite.setLayout(layout);
		GridData data = new GridData(GridData.FILL_BOTH);
		optionsComposite.setLayoutData(data);

		useJavaJetTemplates = new Button(optionsComposite, SWT.CHECK);
		useJavaJetTemplates.setText(Messages.GenerationTemplates_UseJavajet);
		GridData gridData= new GridData(GridData.FILL_HORIZONTAL);
		gridData.horizontalSpan = 2;
		useJavaJetTemplates.setLayoutData(gridData);
		useJavaJetTemplates.setSelection(getPreferenceStore().getBoolean("templates.use_javajet"));
		
		// Returns the parent itself, not a new composite.
		return parent;
	}
	
	
	protected void performDefaults() {
		useJavaJetTemplates.setSelection(getPreferenceStore().getDefaultBoolean("templates.use_javajet"));		
	}

}
