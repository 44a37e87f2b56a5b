/*
 * Shows which portlet request phases the selected filter applies to, as four check boxes, and
 * writes changes back to the filter's lifecycle list. Each click rebuilds the whole list from all
 * four boxes in a fixed phase order and replaces the model list through one SetCommand when the
 * contents differ. refresh reads the list back to set the boxes and attaches a shared
 * SimpleTextAdapter to the filter so the section hears model changes; removeListeners later
 * detaches it from the application and every filter.
 */
package com.ibm.etools.portlet.appedit.presentation.sections;

import com.ibm.etools.emf.workbench.ui.custom.widgets.SectionControlInitializer;
import com.ibm.etools.portal.model.app20.FilterType;
import com.ibm.etools.portal.model.app20.PortletAppType;
import com.ibm.etools.portlet.appedit.nls.PortletAppEditUI;
import com.ibm.etools.portlet.appedit.presentation.common.PortletSectionUtil;
import com.ibm.etools.portlet.appedit.presentation.common.PortletSectionWithLang;
import com.ibm.etools.portlet.appedit.provider.SimpleTextAdapter;
import com.ibm.etools.portlet.appedit20.util.PortletapplicationUtil20;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.eclipse.emf.common.command.AbstractCommand;
import org.eclipse.emf.common.command.Command;
import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.edit.command.SetCommand;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.FocusEvent;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;

public class Filters_LifecycleSection extends PortletSectionWithLang {

	private Button[] nsButtons;
	private SelectionAdapter fSelectionAdapter;

	//For adaptivity
	private SimpleTextAdapter fAdapter;

	public Filters_LifecycleSection(Composite parent, int style, String aTitle, String formInfo, SectionControlInitializer initializer) {
		super(parent, style, aTitle, formInfo, initializer);
	}

	protected Composite createCollapsableClient(Composite c) {
		Composite container = getWf().createComposite(c);

		GridLayout layout = new GridLayout();
		layout.verticalSpacing = 7;
		container.setLayout(layout);

		// Index order (action, event, render, resource) must match the index mapping in
		// handleButtonSelected and updateLifecycle, which rely on it.
		nsButtons = new Button[4];
		for (int i=0; i<nsButtons.length; i++) { 
			String resource = null;
			switch (i) {
				case 0:
					resource = PortletAppEditUI._UI_Filter_Action_Phase_Label;break;
				case 1:
					resource = PortletAppEditUI._UI_Filter_Event_Phase_Label;break;
				case 2:
					resource = PortletAppEditUI._UI_Filter_Render_Phase_Label;break;
				case 3:
					resource = PortletAppEditUI._UI_Filter_Resource_Phase_Label;break;
			}
			nsButtons[i] = getWf().createButton(container, resource, SWT.CHECK);
		}
		
		Composite textContainer = getWf().createComposite(container);
		GridData gd = new GridData(GridData.FILL_BOTH);
		gd.horizontalIndent = 15;
		textContainer.setLayoutData(gd);
		layout = new GridLayout();
		layout.numColumns = 2;
		layout.verticalSpacing = 7;
		layout.horizontalSpacing = 6;
		textContainer.setLayout(layout);
		
		GridData data = new GridData();
		data.widthHint = 50;
		
		getWf().paintBordersFor(textContainer);

		addButtonListeners();

		refresh();
		return container;
	}

	private void addButtonListeners() {
		for (int i=0; i<nsButtons.length; i++) {
			addSelectionListener(nsButtons[i]);
		}
	}

	protected void addSelectionListener(Button b) {
		// One listener instance is created lazily and shared by all four buttons.
		if (fSelectionAdapter == null)
			fSelectionAdapter = new SelectionAdapter() {

				public void widgetSelected(SelectionEvent e) {
					handleButtonSelected(e);
				}
			};
		b.addSelectionListener(fSelectionAdapter);
	}

	protected void handleButtonSelected(SelectionEvent e) {
		Command cmd = null;
		FilterType filterType = (FilterType) getSelectedOjectFromMainSection();
		if (filterType == null)
			return;
		
		EList existingList = filterType.getLifecycle();
		List newList = new ArrayList();
		String resource = null;
		// The list is rebuilt from all four boxes in index order; with action and render checked
		// it becomes the action tag then the render tag.
		for (int i=0; i<4; i++) {
			if (nsButtons[i].getSelection()) {
				switch (i) {
					case 0:
						resource = PortletAppEditUI._UI_Filter_Action_Phase_Tags;break;
					case 1:
						resource = PortletAppEditUI._UI_Filter_Event_Phase_Tags;break;
					case 2:
						resource = PortletAppEditUI._UI_Filter_Render_Phase_Tags;break;
					case 3:
						resource = PortletAppEditUI._UI_Filter_Resource_Phase_Tags;break;
				}
				newList.add(resource);
			}
		}
		
		cmd = null;
		if (existingList != null) {
			// List equality is ordered, so a stored list holding the same tags in another order
			// still yields a SetCommand that rewrites it in button order.
			if (existingList.equals(newList)) {
				return;
			} else  {
				cmd = SetCommand.create(getEditingDomain(), filterType, PortletSectionUtil.getPortletapplication20Package().getFilterType_Lifecycle(), newList);
				cmd = SetCommand.create(getEditingDomain(), filterType, PortletSectionUtil.getPortletapplication20Package().getFilterType_Lifecycle(), newList);
				((AbstractCommand)cmd).setLabel(PortletAppEditUI._UI_Add_or_Remove_FilterLifecycle);
				getEditingDomain().getCommandStack().execute(cmd);
			}
		} 
		
		// Re-reads the model so the boxes show what the command actually stored.
		refresh();
	}

	/**
	 * Nothing happens on focus loss; the boxes commit on each selection instead.
	 */
	protected void doHandleFocusLost(FocusEvent e, boolean b) {
		return;
	}
	
	public void refresh() {

		FilterType filterType = (FilterType) getSelectedOjectFromMainSection();
		
		// With no filter selected every box is cleared and disabled so no phase can be toggled.
		if (filterType == null)		{
			for (Button slf : nsButtons)
				{slf.setEnabled(false);slf.setSelection(false);}
			return;
		}
		
		updateLifecycle();
	}

	private void updateLifecycle()
	{ 
		FilterType filter = (FilterType) getSelectedOjectFromMainSection();
		
		PortletapplicationUtil20.adaptTextAdapter(filter, fAdapter);
		if (filter == null) {
			return;
		}
		EList adapters = filter.eAdapters();
		// The contains check keeps repeated refreshes from attaching the same adapter to the
		// filter more than once.
		if (!adapters.contains(fAdapter)) {
			adapters.add(fAdapter);
		}
		
		EList lifecycleList = filter.getLifecycle();
		// All boxes are cleared first so that a phase removed from the model also unchecks its
		// box.
		for (Button slf : nsButtons)
			{slf.setEnabled(true);slf.setSelection(false);}

		// Tags matching none of the four phases select nothing; repeated tags just set the same
		// box again.
		for (int i = 0; i < lifecycleList.size(); i++) {
			if (lifecycleList.get(i).equals(PortletAppEditUI._UI_Filter_Action_Phase_Tags))
				nsButtons[0].setSelection(true);
			if (lifecycleList.get(i).equals(PortletAppEditUI._UI_Filter_Event_Phase_Tags))
				nsButtons[1].setSelection(true);
			if (lifecycleList.get(i).equals(PortletAppEditUI._UI_Filter_Render_Phase_Tags))
				nsButtons[2].setSelection(true);
			if (lifecycleList.get(i).equals(PortletAppEditUI._UI_Filter_Resource_Phase_Tags))
				nsButtons[3].setSelection(true);
		}
	}
	
	
	protected void setupTextListeners() {
		super.setupTextListeners();
		//For adaptivity
		fAdapter = new SimpleTextAdapter(this);
		PortletapplicationUtil20.adaptTextAdapter(getPortletApp20Model(), fAdapter);
	}

	protected void enableWidgets(boolean b) {
	}
	
	//For adaptivity - releases the adapters added to the model
	public void removeListeners() {
		if (fAdapter != null) {
			PortletAppType portletApp = getPortletApp20Model();
			if (portletApp == null) {
				fAdapter = null;
				return;
			}
			
			portletApp.eAdapters().remove(fAdapter);

			// The adapter may have been attached to any filter selected earlier, so it is removed
			// from every filter of the application.
			for(Iterator it = portletApp.getFilter().iterator(); it.hasNext();) {
				FilterType filter = (FilterType) it.next();
				filter.eAdapters().remove(fAdapter);
			}
		}
		fAdapter = null;
	}

}
