/*
 * Wizard page that shows one row per activity-type tool from TuningManager (a radio button, an
 * icon, a bold name and a description) above a field for the activity name. A name typed while a
 * tool is selected is remembered under that tool's id, so switching tools restores each tool's own
 * name. Every selection and every edit runs validatePage, which sets page completion and therefore
 * decides whether Next is enabled. getNextPage asks the selected tool for a nested wizard and
 * returns its first page; the owning wizard reads that nested wizard back through
 * getNestedActivityWizard when it finishes.
 */
package com.ibm.etools.multicore.tuning.views.wizards;

import com.ibm.etools.multicore.tuning.model.Session;
import com.ibm.etools.multicore.tuning.model.TuningManager;
import com.ibm.etools.multicore.tuning.model.toolextensions.IToolExtension;
import com.ibm.etools.multicore.tuning.model.toolextensions.IToolWizard;
import com.ibm.etools.multicore.tuning.views.Activator;
import com.ibm.etools.multicore.tuning.views.nl.Messages;
import com.ibm.etools.multicore.tuning.model.ui.util.ContextHelp;
import com.ibm.etools.multicore.tuning.model.ui.util.ResourceDisposeListener;
import com.ibm.etools.multicore.tuning.model.ui.util.SWTUtil;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.eclipse.core.runtime.Assert;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.jface.dialogs.IMessageProvider;
import org.eclipse.jface.layout.GridLayoutFactory;
import org.eclipse.jface.viewers.StructuredSelection;
import org.eclipse.jface.wizard.IWizardPage;
import org.eclipse.jface.wizard.WizardPage;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.ModifyEvent;
import org.eclipse.swt.events.ModifyListener;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.graphics.Font;
import org.eclipse.swt.graphics.Image;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.Group;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Listener;
import org.eclipse.swt.widgets.Text;
import org.eclipse.ui.PlatformUI;

/**
 * WizardPage for selecting the kind of activity to be created.
 * 
 */
public class NewActivityWizardTypePage extends WizardPage {
	/**
	 * Tool id to the last name typed while that tool was selected; a missing entry is treated as
	 * an empty name.
	 */
	private Map<String, String> activityTypeNameMap = new HashMap<String, String>();
	/**
	 * Clicking an icon or label does not select a radio, so the click handler walks this list and
	 * sets each button's selection itself; each button's data is its IToolExtension.
	 */
	private List<Button> radioButtons = new ArrayList<Button>(2);
	private final Session session;
	/**
	 * Null until getNextPage succeeds, and replaced on each later call.
	 */
	private IToolWizard nestedWizard;
	private Text activityNameText;
	
	/**
	 * Instantiates a new activity type wizard page.
	 */
	public NewActivityWizardTypePage(Session session) {
		super(Messages.NL_ActivityTypePage_pageName);
		setTitle(Messages.NL_ActivityTypePage_pageTitle);
		setMessage(Messages.NL_ActivityTypePage_pageMessage);
		
		Assert.isNotNull(session);
		this.session = session;
	}

	/**
	 * Creates this page.
	 */
	@Override
	public void createControl(Composite parent) {
		Composite page = new Composite(parent, SWT.NONE);
		GridLayout gridLayout = new GridLayout(1, false);
		page.setLayout(gridLayout);
		setControl(page);
		
		Group group = new Group(page, SWT.NONE);
		group.setText(Messages.NL_ActivityTypePage_activityType);
		group.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
		group.setLayout(new GridLayout(1, false));
		
		createActivityTypeArea(group);		
		
		Composite nameArea = new Composite(page, SWT.NONE);
		gridLayout = new GridLayout(1, false);
		gridLayout.marginTop = 10;
		gridLayout.marginWidth = 0;
		nameArea.setLayout(gridLayout);
		nameArea.setLayoutData(new GridData(GridData.FILL_BOTH));

		Label label = new Label(nameArea, SWT.NONE);
		label.setText(Messages.NL_ActivityTypePage_activityName);
		label.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
		
		activityNameText = new Text(nameArea, SWT.BORDER);
		activityNameText.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
		// Also fires when switchActivityNameText sets the text; names typed before any tool is
		// selected are validated but not stored.
		activityNameText.addModifyListener(new ModifyListener() {
			@Override
			public void modifyText(ModifyEvent e) {
				IToolExtension ext = getToolExtension();
				if(ext != null) {
					activityTypeNameMap.put(ext.getId(), activityNameText.getText());
				}
				validatePage();
			}
		});
		
		ContextHelp.setHelp(getControl(), ContextHelp.NEW_ACTIVITY_WIZARD);
	}

	
	private void createActivityTypeArea(Composite parent) {
		Composite area = new Composite(parent, SWT.NONE);
		// Three columns, so each tool fills one row: radio, icon, then name and description.
		area.setLayout(GridLayoutFactory.swtDefaults().numColumns(3).create());

		Collection<IToolExtension> tools = TuningManager.instance().getActivityTypeExtensions();
		for (final IToolExtension extension : tools) {

			// Radio button to select tool
			final Button radio = new Button(area, SWT.RADIO);
			radio.setData(extension);
			radioButtons.add(radio);

			// Handler for clicks from radio button or labels
			Listener radioSelector = new Listener() {
				@Override
				public void handleEvent(Event event) {
					for (Button button : radioButtons) {
						button.setSelection(button == radio);
					}
					switchActivityNameText(extension);
					validatePage();
				}
			};

			radio.addSelectionListener(new SelectionAdapter(){
				@Override
				public void widgetSelected(SelectionEvent e) {
					// A radio group sends events to both the button being deselected and the one
					// being selected, so only the newly selected button acts.
					if (radio.getSelection()){
						IToolExtension ext = (IToolExtension)radio.getData();
						switchActivityNameText(ext);
						validatePage();
					}
				}
			});
			
			// Tool icon
			Label icon = new Label(area, SWT.NONE);
			// The image and the bold font below are system resources created here, each handed to
			// a ResourceDisposeListener on the widget that shows it.
			Image iconImg = extension.getIcon().createImage();
			icon.setImage(iconImg);
			icon.addDisposeListener(new ResourceDisposeListener(iconImg));
			icon.addListener(SWT.MouseUp, radioSelector);

			// name and description
			Composite descriptionArea = new Composite(area, SWT.NONE);
			descriptionArea.setLayout(GridLayoutFactory.swtDefaults().spacing(2, 2).create());
			descriptionArea.addListener(SWT.MouseUp, radioSelector);

			Label name = new Label(descriptionArea, SWT.NONE);
			Font boldFont = SWTUtil.makeBold(name.getFont());
			name.addDisposeListener(new ResourceDisposeListener(boldFont));
			name.setFont(boldFont);
			name.setText(extension.getName());
			name.addListener(SWT.MouseUp, radioSelector);

			Label description = new Label(descriptionArea, SWT.NONE);
			description.setText(extension.getDescription());
			description.addListener(SWT.MouseUp, radioSelector);
		}
	}
	
	/**
	 * Return the ToolExtension for the currently selected profiling
	 * tool, or null if none are selected (yet).
	 */
	public IToolExtension getToolExtension() {
		// Returns the first selected button's tool, or null before any choice is made.
		for (Button button : radioButtons) {
			if (button.getSelection()) {
				return (IToolExtension) button.getData();
			}
		}
		return null;
	}
	
	/**
	 * Writes the name back so the tool gets an entry even when empty; setText also triggers the
	 * modify listener, which stores and validates again.
	 */
	private void switchActivityNameText(IToolExtension ext) {
		String activityName = activityTypeNameMap.get(ext.getId());
		if (activityName == null)
			activityName = ""; //$NON-NLS-1$

		activityNameText.setText(activityName);
		activityTypeNameMap.put(ext.getId(), activityName);
	}
	
	/**
	 * Sets the page completion flag and wizard error message based on the
	 * legality of the current data entered in the page.
	 * 
	 * @return true if the page state is legal, false otherwise
	 */
	private boolean validatePage() {
		// Clears any earlier message before the checks run. The duplicate check comes first, so a
		// name such as "run1" that the session already has shows an error even before a tool is
		// chosen. An empty name shows only a plain message, not an error.
		setMessage(""); //$NON-NLS-1$
		if (isDuplicateActivityName()){
			setMessage(Messages.NL_ActivityTypePage_activityNameDuplicate, IMessageProvider.ERROR);
			setPageComplete(false);
			return false;
		}
		else if (getToolExtension() == null) {
			// With no tool selected, the page is incomplete but no message is shown.
			setPageComplete(false);
			return false;
		}
		else if (getActivityName().isEmpty()){
			setMessage(Messages.NL_ActivityTypePage_activityNameMustBeProvided);
			setPageComplete(false);
			return false;
		}
		else {
			setPageComplete(true);
			return true;
		}
	}
	
	private boolean isDuplicateActivityName() {
		if (session != null){
			String name = getActivityName();
			return !session.getActivities(name).isEmpty();
		}
		return false;
	}
	
	@Override
	public boolean canFlipToNextPage() {
		// Next needs both a selected tool and a complete page.
		if (getToolExtension() == null) return false;
		return isPageComplete();
	}
	
	@Override
	public IWizardPage getNextPage() {
		IToolExtension toolExt = getToolExtension();
		try {
			// Each call builds a fresh nested wizard that shares this page's container; if a
			// CoreException is raised it is logged and null is returned, so there is no next page.
			nestedWizard = toolExt.createNewActivityWizard();
			nestedWizard.setContainer(getContainer());
			nestedWizard.init(PlatformUI.getWorkbench(), new StructuredSelection(session));
			nestedWizard.addPages();
			return nestedWizard.getStartingPage();
		} catch (CoreException e) {
			Activator.logError(e.getMessage(), e);
			return null;
		}
	}
	
	public String getActivityName(){
		// Trimmed, so a name of only spaces counts as empty and " a " counts as a duplicate of an
		// existing "a".
		return activityNameText.getText().trim();
	}

	/**
	 * @return  the currently selected wizard or null
	 */
	public IToolWizard getNestedActivityWizard() {
		return nestedWizard;
	}
}
