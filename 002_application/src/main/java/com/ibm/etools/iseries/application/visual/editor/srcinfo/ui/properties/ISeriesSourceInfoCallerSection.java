/*
 * Property-sheet section for the callers of an artifact, adding iSeries behaviour to the shared
 * caller section: a helper that relabels the subtype property, a help context, and source actions.
 * When the user opens source, handleOpenSource passes the selection to internalOpenSource, which
 * unwraps each relationship to its calling artifact and opens it for editing. addActions appends
 * open and browse actions to the context menu after the inherited ones, unless a selected
 * relationship comes from an ILE program.
 */
package com.ibm.etools.iseries.application.visual.editor.srcinfo.ui.properties;

import com.ibm.etools.iseries.app.model.bin.ILEProgram;
import com.ibm.etools.iseries.app.model.bin.OPMProgram;
import com.ibm.etools.iseries.application.visual.editor.srcinfo.actions.internal.BrowseSourceFromRelationshipAction;
import com.ibm.etools.iseries.application.visual.editor.srcinfo.actions.internal.OpenSourceFromRelationshipAction;
import com.ibm.etools.iseries.application.visual.editor.srcinfo.actions.internal.SourceActionUtils;
import com.ibm.etools.systems.app.model.Relationship;
import com.ibm.etools.systems.app.model.src.CallableBlock;
import com.ibm.etools.systems.application.visual.editor.srcinfo.ui.properties.SourceInfoCallerSection;

import java.util.Iterator;

import org.eclipse.jface.action.IMenuManager;
import org.eclipse.jface.viewers.ISelection;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.ui.views.properties.tabbed.TabbedPropertySheetPage;

public class ISeriesSourceInfoCallerSection extends SourceInfoCallerSection
{	
	public static final String copyright = "(c) Copyright Example Vendor 2006."; //$NON-NLS-1$
	
	/**
	 * Constructor 
	 */
	public ISeriesSourceInfoCallerSection() 
	{
		// The helper supplies the iSeries labels for the subtype property, both in the form and in
		// table columns.
		setPropertiesSectionHelper(new ISeriesSourceInfoPropertySectionHelper());
	}
	@Override
	public void createControls(Composite parent, TabbedPropertySheetPage aTabbedPropertySheetPage) 
	{
		super.createControls(parent, aTabbedPropertySheetPage);
        // Runs after super.createControls so the help context is attached to controls that already
        // exist.
        setHelp("com.ibm.etools.iseries.application.visual.editor.ext.CallersTab"); //$NON-NLS-1$
	}

	protected boolean supportsOpenSourceAction() 
	{
		return true;
	}	
	protected void handleOpenSource(Shell shell, ISelection selection)
	{
		internalOpenSource(shell, selection, false);
	}
	@Override
	protected void addActions(IMenuManager manager, ISelection selection) 
	{
		super.addActions(manager, selection);
		// An empty or unstructured selection gets only the inherited actions.
		if (!selection.isEmpty() && selection instanceof IStructuredSelection)
		{
		    IStructuredSelection ssel = (IStructuredSelection)selection;
		    // source actions are not offered when any caller is an ILE program
		    for(Iterator i = ssel.iterator(); i.hasNext();)
		    {
		    	Object sel = i.next();
		    	if ((sel instanceof Relationship) && (((Relationship)sel).getSource() instanceof ILEProgram))
		    		return;		    			    	
		    }	
		    Shell shell = getEditor().getEditorSite().getShell();
			manager.add(new OpenSourceFromRelationshipAction(shell, selection, false));
			manager.add(new BrowseSourceFromRelationshipAction(shell, selection, false));
		}		
	}
	
	private void internalOpenSource(Shell shell, ISelection selection, boolean readOnly) 
	{
		if (selection != null && selection instanceof IStructuredSelection)
		{
			IStructuredSelection ss = (IStructuredSelection) selection;
			for (Iterator iter = ss.iterator(); iter.hasNext();)
			{
				Object candidate = iter.next();
				// A relationship stands for its source end, the caller; other elements are tested
				// as they are.
				if (candidate instanceof Relationship)
					candidate = ((Relationship)candidate).getSource();
				
				// Only callable blocks and OPM programs are opened; anything else, including an
				// ILE program, is skipped without notice.
				if (candidate instanceof CallableBlock)
					SourceActionUtils.openInEditor(shell, (CallableBlock)candidate, readOnly);
				else if (candidate instanceof OPMProgram)
					SourceActionUtils.openInEditor(shell, (OPMProgram)candidate, readOnly);
			}
		}
	}
}
