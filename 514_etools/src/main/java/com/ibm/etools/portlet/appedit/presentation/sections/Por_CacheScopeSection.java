/*
 * A section with two radio buttons that edits the cache scope of the JSR286 portlet picked in the
 * main section. Index 0 is private and index 1 is public; each button's text is also the value
 * stored in the model. Selecting a button builds a SetCommand and runs it on the editing domain's
 * command stack. A SimpleTextAdapter on the model objects leads to refresh, which selects the
 * button matching the stored value. canRefresh is overridden so refreshes only run on this
 * section's display thread while it is not disposed.
 */
package com.ibm.etools.portlet.appedit.presentation.sections;

import com.ibm.etools.emf.workbench.ui.custom.widgets.SectionEditableControlInitializer;
import com.ibm.etools.portlet.appedit.nls.PortletAppEditUI;
import com.ibm.etools.portlet.appedit.presentation.common.PortletCommonFormSection;
import com.ibm.etools.portlet.appedit.presentation.common.PortletSectionUtil;
import com.ibm.etools.portlet.appedit.provider.SimpleTextAdapter;
import com.ibm.etools.portlet.appedit.util.PortletapplicationUtil;
import com.ibm.etools.portlet.appedit20.util.PortletapplicationUtil20;

import java.util.Iterator;

import org.eclipse.emf.common.command.AbstractCommand;
import org.eclipse.emf.common.command.Command;
import org.eclipse.emf.edit.command.SetCommand;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Display;

public class Por_CacheScopeSection extends PortletCommonFormSection {

	/**
	 * Position in this array is the cache scope: 0 private, 1 public.
	 */
	private Button [] csButtons;
	
	private SimpleTextAdapter fAdapter;
	private SelectionAdapter fSelectionAdapter;

	public Por_CacheScopeSection(Composite parent, int a_style, String a_title, String a_formInfo, 
		SectionEditableControlInitializer an_initializer) {
		super(parent, a_style, a_title, a_formInfo, an_initializer);
	}
	
	
	
	protected Composite createCollapsableClient(Composite parent) {
		Composite container01 = getWf().createComposite(parent);
		GridLayout gl1 = new GridLayout();		
		gl1.verticalSpacing = 7;
		gl1.horizontalSpacing = 6;
		container01.setLayout(gl1);

		// Two radio buttons in one composite, so SWT keeps at most one of them selected.
		csButtons = new Button [2];
		for (int i = 0; i < csButtons.length; i++) {
			String resource = null;
			switch (i) {
			case 0: resource = PortletAppEditUI._UI_Label_for_cachescope_private; break;
			case 1: resource = PortletAppEditUI._UI_Label_for_cachescope_public; break;
			}		
			csButtons[i] = getWf().createButton(container01, resource, SWT.RADIO);
		}
		addButtonListeners();
		getWf().paintBordersFor(container01);
		return container01;
	}

	
	protected void setupTextListeners() {
		super.setupTextListeners();
		fAdapter = new SimpleTextAdapter(this);
		PortletapplicationUtil20.adaptTextAdapter(getPortletApp20Model(), fAdapter);
	}	


	private void addButtonListeners() {
		for (int i = 0; i < csButtons.length; i++)
			addSelectionListener(csButtons[i]);
	}

	protected void addSelectionListener(Button b) {
		// A single listener is created lazily and shared by both buttons.
		if (fSelectionAdapter == null) {
			fSelectionAdapter = new SelectionAdapter() {
				public void widgetSelected(SelectionEvent e) {
					handleButtonSelected(e);
					}
				};
		}			
		b.addSelectionListener(fSelectionAdapter);
	}

	 /**
	  * Returns the index of the selected button, or -1 when neither is selected.
	  */
	 private int getCacheIndex() {
		for (int i = 0; i < csButtons.length; i++)
			if (csButtons[i].getSelection())
				return i;
		return -1;
	}
	

	/**
	 * Writes the newly selected scope into the portlet. It creates the cache scope element if it
	 * is missing, and skips the command when the value is unchanged apart from letter case.
	 */
	protected void handleButtonSelected(SelectionEvent e) {
		com.ibm.etools.portal.model.app20.PortletType portletType = 
			(com.ibm.etools.portal.model.app20.PortletType)getSelectedOjectFromMainSection();	
		if (portletType == null) return;
		// A radio change fires for both the button losing selection and the one gaining it; only
		// the event from the now-selected button is handled.
		boolean handle = (e.widget == csButtons[getCacheIndex()]);
		if (handle && validateState()) {
			String newCacheScopeLabel = null;
			int index = getCacheIndex();	
			if (index == 0) {
				newCacheScopeLabel = PortletAppEditUI._UI_Label_for_cachescope_private;
			} else if (index == 1) {
				newCacheScopeLabel = PortletAppEditUI._UI_Label_for_cachescope_public;
			}
			com.ibm.etools.portal.model.app20.CacheScopeType cacheScopeType = portletType.getCacheScope();
			Command cmd = null;
			if (cacheScopeType != null) {
				String currentCacheScopeLabel = cacheScopeType.getValue();
				// The comparison ignores case, so a stored "PUBLIC" and the label "public" count
				// as the same scope, and no command is issued.
				if (newCacheScopeLabel.equalsIgnoreCase(currentCacheScopeLabel))
					return;
				else
					cmd = SetCommand.create(getEditingDomain(), 
							cacheScopeType, 
							PortletSectionUtil.getPortletapplication20Package().getCacheScopeType_Value(), 
							newCacheScopeLabel);
			}	
			else {
				// No cache scope element yet: a new one holding the label is set on the portlet in
				// a single command.
				cacheScopeType = PortletSectionUtil.getPortletapplication20Package().getJSRPortlet20Factory().createCacheScopeType();
				cacheScopeType.setValue(newCacheScopeLabel);
				cmd = SetCommand.create(getEditingDomain(), 
						portletType, 
						PortletSectionUtil.getPortletapplication20Package().getPortletType_CacheScope(),  
						cacheScopeType);				
			}
			((AbstractCommand)cmd).setLabel(PortletAppEditUI._UI_Cache_scope_change);	
			getEditingDomain().getCommandStack().execute(cmd);
			// Attaches the adapter so that later changes to this element refresh the section.
			PortletapplicationUtil.adaptTextAdapter(cacheScopeType, fAdapter);			
		}
	}

	public void refresh() {
		if (csButtons == null) return;
		if (!canRefresh())
			return;
		// All buttons are cleared first, so a portlet without a cache scope shows nothing
		// selected.
		for (int i = 0; i < csButtons.length; i++)
			csButtons[i].setSelection(false);

		com.ibm.etools.portal.model.app20.PortletType portletType =(com.ibm.etools.portal.model.app20.PortletType)getSelectedOjectFromMainSection();	
		for (int i = 0; i < csButtons.length; i++) 	
			csButtons[i].setEnabled(portletType != null);
		if (portletType == null)
			return;

		PortletapplicationUtil.adaptTextAdapter(portletType, fAdapter);			

		com.ibm.etools.portal.model.app20.CacheScopeType cacheScopeType = portletType.getCacheScope();
		if (cacheScopeType == null)
			return;
		
		PortletapplicationUtil.adaptTextAdapter(cacheScopeType, fAdapter);			

		String cacheScope = cacheScopeType.getValue();   

		// Any stored value other than the exact public label selects private; for example, a value
		// of "PUBLIC" in a different case still shows as private.
		int selectionIndex = -1;
		if (cacheScope.equals(PortletAppEditUI._UI_Label_for_cachescope_public))
			selectionIndex = 1;
		else
			selectionIndex = 0;
		
		for (int i = 0; i < csButtons.length; i++) 	
			csButtons[i].setSelection(i == selectionIndex);
	}


	
	public void removeListeners() {
		if (fAdapter != null) {
			com.ibm.etools.portal.model.app20.PortletAppType portletApp = getPortletApp20Model();
			if (portletApp != null) {
				portletApp.eAdapters().remove(fAdapter);
				Iterator it = portletApp.getPortlet().iterator();
				while (it.hasNext()) {
					com.ibm.etools.portal.model.app20.PortletType portlet = (com.ibm.etools.portal.model.app20.PortletType)it.next();
					portlet.eAdapters().remove(fAdapter);
					com.ibm.etools.portal.model.app20.CacheScopeType cacheScope = portlet.getCacheScope();
					if (cacheScope != null)
						cacheScope.eAdapters().remove(fAdapter);
				}
			}
			fAdapter = null;
		}
	}
	
	/**
	 * Refuses to refresh once the section is disposed, or when called from a thread other than the
	 * one for this section's display.
	 */
	protected boolean canRefresh(){
		if (isDisposed() || Display.getCurrent() != getDisplay())
			return false;
		return true;
	}
}
