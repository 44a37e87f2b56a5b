package com.ibm.etools.webedit.common.preference;

import java.util.ArrayList;

import org.eclipse.jface.dialogs.IDialogSettings;
import org.eclipse.jface.preference.PreferencePage;
import org.eclipse.jface.resource.JFaceResources;
import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.ui.forms.events.ExpansionAdapter;
import org.eclipse.ui.forms.events.ExpansionEvent;
import org.eclipse.ui.forms.widgets.ExpandableComposite;

/**
 * Preference page base that creates expandable sections and stores / restores their expansion states.<br>
 *  - Create sections with .createExpandableComposite<br>
 *  - Call .restoreSectionExpansionStates() at the end of content creation (expands the first section if settings are null)<br>
 *  - Save section states with .storeSectionExpansionStates<br>
 *  - Override getParentScrolledComposite(Control) if the sections are not placed inside a ScrolledPageContent<br>
 */
public class ExpandablePreferencePage extends PreferencePage  {

	/**
	 * Sections in creation order. A section's index here is its settings key suffix, so adding or
	 * reordering sections changes which stored state each one gets back.
	 */
	private final ArrayList expandedComposites = new ArrayList();
	private final String SETTINGS_EXPANDED = "expanded"; //$NON-NLS-1$

	protected Control createContents(Composite parent) {
		return null;
	}

	/**
	 * Creates an expandable composite with a text label fillHorizontal set to the parent. Adds changed listener for scrolled
	 * preference page.
	 * 
	 * @param parent
	 *            parent of this composite
	 * @param title
	 *            title of this composite
	 * @param noOfColumns
	 *            Number of columns this element occupies in the parent's layout
	 * @return the created composite
	 */
	public ExpandableComposite createExpandableComposite(Composite parent, String title, int noOfColumns) {
	
		// TWISTIE draws the toggle arrow. COMPACT makes the width count the client area only while
		// expanded.
		ExpandableComposite exComposite = new ExpandableComposite(parent, SWT.NONE, ExpandableComposite.TWISTIE | ExpandableComposite.COMPACT);
		exComposite.setText(title);
		// Every section starts collapsed; restoreSectionExpansionStates sets the state shown at
		// first.
		exComposite.setExpanded(false);
		exComposite.setFont(JFaceResources.getFontRegistry().getBold(JFaceResources.DIALOG_FONT));
		GridData griddata = new GridData(GridData.FILL, GridData.FILL, true, false, noOfColumns, 1);
		exComposite.setLayoutData(griddata);
		// Reflows the scrolled parent so the page's scroll range follows the section's new height.
		exComposite.addExpansionListener(new ExpansionAdapter() {
			public void expansionStateChanged(ExpansionEvent e) {
				expandedStateChanged((ExpandableComposite) e.getSource());
			}
		});
		expandedComposites.add(exComposite);
		return exComposite;
	}

	/**
	 * Called when the expansion state of a section has changed. Reflows the enclosing scrolled page content.
	 * 
	 * @param expandable
	 */
	protected final void expandedStateChanged(ExpandableComposite expandable) {
		ScrolledPageContent parentScrolledComposite = getParentScrolledComposite(expandable);
		if (parentScrolledComposite != null) {
			parentScrolledComposite.reflow(true);
		}
	}

	/**
	 * Finds the scrolled composite on the parent chain of the given control.
	 * 
	 * @param control
	 * @return the scrolled composite, or null if there is none
	 */
	protected ScrolledPageContent getParentScrolledComposite(Control control) {
		Control parent = control.getParent();
		// Walks up until a ScrolledPageContent is found or the chain ends at a null parent.
		while (!(parent instanceof ScrolledPageContent)) {
			if (parent == null) {
				break;
			}
			parent = parent.getParent();
		}
		if ((parent instanceof ScrolledPageContent))
			return(ScrolledPageContent) parent;
		else
			return null;
	}

	/**
	 * Restores all expansionstates.
	 * 
	 * @param settings
	 */
	protected void restoreSectionExpansionStates(IDialogSettings settings) {
		for (int i = 0; i < expandedComposites.size(); i++) {
			ExpandableComposite excomposite = (ExpandableComposite) expandedComposites.get(i);
			if (settings == null) {
				// With no settings, only the first section (index 0) opens.
				excomposite.setExpanded(i == 0); // expand first
			} else {
				// Keys are "expanded0", "expanded1" and so on. A key that was never stored reads
				// as false, so that section stays collapsed.
				excomposite.setExpanded(settings.getBoolean(SETTINGS_EXPANDED + String.valueOf(i)));
			}
		}
	}


	/**
	 * stores all expansionstates.
	 * 
	 * @param settings
	 */
	protected void storeSectionExpansionStates(IDialogSettings settings) {
		for (int i = 0; i < expandedComposites.size(); i++) {
			ExpandableComposite curr = (ExpandableComposite) expandedComposites.get(i);
			// Unlike restore, settings must not be null here when at least one section exists.
			settings.put(SETTINGS_EXPANDED + String.valueOf(i), curr.isExpanded());
		}
	}

}
