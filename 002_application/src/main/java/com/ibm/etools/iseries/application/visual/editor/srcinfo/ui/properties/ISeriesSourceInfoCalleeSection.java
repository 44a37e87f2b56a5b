/*
 * Callee property section that adds relationship-based open and browse menu actions and opens the
 * targets of selected callees. addActions first adds the superclass actions. For a non-empty
 * structured selection it then adds OpenSourceFromRelationshipAction and
 * BrowseSourceFromRelationshipAction, unless any selected Relationship targets an ILEProgram.
 * handleOpenSource unwraps each selected Relationship to its target and opens that target for
 * editing when it is a CallableBlock or an OPMProgram.
 */
package com.ibm.etools.iseries.application.visual.editor.srcinfo.ui.properties;

import com.ibm.etools.iseries.app.model.bin.ILEProgram;
import com.ibm.etools.iseries.app.model.bin.OPMProgram;
import com.ibm.etools.iseries.application.visual.editor.srcinfo.actions.internal.BrowseSourceFromRelationshipAction;
import com.ibm.etools.iseries.application.visual.editor.srcinfo.actions.internal.OpenSourceFromRelationshipAction;
import com.ibm.etools.iseries.application.visual.editor.srcinfo.actions.internal.SourceActionUtils;
import com.ibm.etools.systems.app.model.Relationship;
import com.ibm.etools.systems.app.model.src.CallableBlock;
import com.ibm.etools.systems.application.visual.editor.srcinfo.ui.properties.SourceInfoCalleeSection;

import java.util.Iterator;

import org.eclipse.jface.action.IMenuManager;
import org.eclipse.jface.viewers.ISelection;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.ui.views.properties.tabbed.TabbedPropertySheetPage;

public class ISeriesSourceInfoCalleeSection extends SourceInfoCalleeSection {

	public static final String copyright = "(c) Copyright Acme Software 2006."; //$NON-NLS-1$

	public ISeriesSourceInfoCalleeSection() {
		super();
		
		setPropertiesSectionHelper(new ISeriesSourceInfoPropertySectionHelper());
	}
	
	
	/* (non-Javadoc)
	 * @see com.ibm.etools.systems.application.visual.editor.ui.properties.AbstractApplicationModelPropertySection#createControls(org.eclipse.swt.widgets.Composite, org.eclipse.ui.views.properties.tabbed.TabbedPropertySheetPage)
	 */
	public void createControls(Composite parent, TabbedPropertySheetPage aTabbedPropertySheetPage) {
		super.createControls(parent, aTabbedPropertySheetPage);
		
		setHelp("com.ibm.etools.iseries.application.visual.editor.ext.CalleesTab"); //$NON-NLS-1$
	}
	
	/* (non-Javadoc)
	 * @see com.ibm.etools.systems.application.visual.editor.ui.properties.AbstractApplicationModelPropertySection#addActions(org.eclipse.jface.action.IMenuManager, org.eclipse.jface.viewers.ISelection)
	 */
	protected void addActions(IMenuManager manager, ISelection selection) {
		super.addActions(manager, selection);
		
		//add the relationship source actions unless a selected relationship targets an ILE program
		if (!selection.isEmpty() && selection instanceof IStructuredSelection) {
			// A single Relationship whose target is an ILEProgram suppresses both extra actions
			// for the whole selection. For example, selecting two relationships, one targeting a
			// CallableBlock and one targeting an ILEProgram, adds no extra actions. Selected items
			// that are not Relationships never block the actions.
			Object obj;
			@SuppressWarnings("unchecked")
			Iterator iter = ((IStructuredSelection) selection).iterator();
			while (iter.hasNext()) {
				obj = iter.next();
				if (obj instanceof Relationship) {
					Relationship rlsp = (Relationship) obj;
					Object modelObj = rlsp.getTarget();
					if (modelObj instanceof ILEProgram) {
						return;
					}
				}
			}
			
			// The shell comes from the editor site, and both actions receive the same selection
			// and true as their third argument.
			Shell shell = getEditor().getEditorSite().getShell();
			manager.add(
				new OpenSourceFromRelationshipAction(
					shell,
					selection,
					true));
			manager.add(
				new BrowseSourceFromRelationshipAction(
					shell,
					selection,
					true));
		}
	}	
	
	protected boolean supportsOpenSourceAction(){
		return true;
	}
	
	/**
	 * Open passes read-only false, so targets open for editing.
	 */
	protected void handleOpenSource(Shell shell, ISelection selection){
		internalOpenSource(shell, selection, false);
	}
	
	private void internalOpenSource(Shell shell, ISelection selection, boolean readOnly){
		
		if ((selection == null) || (!(selection instanceof IStructuredSelection))) {
			return;
		}
		
		@SuppressWarnings("unchecked")
		Iterator iter = ((IStructuredSelection) selection).iterator();
		Object obj;
		while (iter.hasNext()) {
			obj = iter.next();
			// A Relationship is replaced by its target before the type checks. As a result, blocks
			// or programs selected directly and relationships pointing at them are both opened,
			// and any other type is skipped.
			if (obj instanceof Relationship) {
				Relationship rlsp = (Relationship) obj;
				obj = rlsp.getTarget();
			}
			if (obj instanceof CallableBlock) { 
				SourceActionUtils.openInEditor(shell, (CallableBlock) obj, readOnly);
			}
			else if 
			(obj instanceof OPMProgram ) {
				SourceActionUtils.openInEditor(shell, (OPMProgram) obj, readOnly);
			}
		}		
	}

}
