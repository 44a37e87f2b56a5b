/*
 * Shows and edits the small and large icon paths of the Forward selected in the table, using the
 * shared icons section. Help is attached to the whole client composite rather than to each
 * control.
 */
package com.ibm.etools.struts.strutsconfig.presentation.sections;

import com.ibm.etools.struts.emf.strutsconfig.Forward;
import com.ibm.etools.struts.nls.ResourceHandler;
import com.ibm.etools.struts.strutsconfig.presentation.IStrutsconfigEditorData;
import com.ibm.etools.struts.strutsconfig.presentation.StrutsconfigIconsSection;

import org.eclipse.emf.ecore.EStructuralFeature;
import org.eclipse.jface.viewers.SelectionChangedEvent;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.ui.PlatformUI;

public class ForwardIconsSection extends StrutsconfigIconsSection {
	private Forward fForward = null;

	public ForwardIconsSection(IStrutsconfigEditorData data) {
		super(data);
		setHeaderText(ResourceHandler.Icons__UI_); 
		setDescription(ResourceHandler.forward_icons_section_description);
	}

	protected Composite createClient(Composite c) {
		Composite result = super.createClient(c);
		PlatformUI.getWorkbench().getHelpSystem().setHelp(c, "com.ibm.etools.struts.scfe0208");
		return result;
	}

	/**
	 * An icon size of 0 selects the small-icon feature; any other value selects the large icon.
	 */
	protected EStructuralFeature getFeature(int iconSize) {
		if (iconSize == 0) {
			return getStrutsconfigPackage().getDisplayableSetPropertyContainer_SmallIcon();
		}
		return getStrutsconfigPackage().getDisplayableSetPropertyContainer_LargeIcon();			
	}

	/**
	 * No per-control help code; help is set on the whole client in createClient.
	 */
	protected String getHelpCode() {
		return null; 
	}

	/**
	 * Dereferences fForward, so it relies on refresh having disabled the section while no forward
	 * is selected.
	 */
	protected String getIconName(int iconSize) {
		if (iconSize == 0) {
			return fForward.getSmallIcon(); 
		}
		return fForward.getLargeIcon(); 
	}

	protected Object getOwner() {
		return this.fForward;
	}

	protected void handleTableSelectionChanged(SelectionChangedEvent e) {
		Object o = getSelectedObject(e);
		fForward = o != null ? (Forward) o : null;
		refresh();
	}

	public void refresh() {
		// fLargeIconName is null until the client has been created, so an early refresh does
		// nothing.
		if (fLargeIconName != null) {
			setEnabled(fForward != null);
			super.refresh();
		}
	}

	/**
	 * Left empty because createClient already sets the help on the whole composite.
	 */
	protected void setHelp(Composite comp) {
		// do nothing.
	}

}
