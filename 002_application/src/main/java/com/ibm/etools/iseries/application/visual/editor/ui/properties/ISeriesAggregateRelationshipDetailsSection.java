/*
 * Details section for aggregate relationships that can open or browse the source of the selected
 * relationships. The table content provider set in the constructor shows iSeries full names in its
 * columns. Both handlers funnel into internalOpenSource and differ only in the read-only flag:
 * browse opens read-only, open opens for editing.
 */
package com.ibm.etools.iseries.application.visual.editor.ui.properties;

import com.ibm.etools.iseries.application.visual.editor.srcinfo.actions.internal.SourceActionUtils;
import com.ibm.etools.systems.app.model.Artifact;
import com.ibm.etools.systems.app.model.Relationship;
import com.ibm.etools.systems.application.visual.editor.ui.properties.AggregateRelationshipDetailsSection;

import java.util.Iterator;

import org.eclipse.jface.viewers.ISelection;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.ui.views.properties.tabbed.TabbedPropertySheetPage;

public class ISeriesAggregateRelationshipDetailsSection extends AggregateRelationshipDetailsSection
{
	public static String copyright = "© Copyright Example Vendor 2007."; //$NON-NLS-1$
	
	public ISeriesAggregateRelationshipDetailsSection()
	{
		super();
		// Replaces the inherited provider right after super() so the table shows library-qualified
		// names.
		setTableContentProvider(new ISeriesAggregateRelationshipDetailsTableContentProvider());
	}
	
	@Override
	public void createControls(Composite parent, TabbedPropertySheetPage aTabbedPropertySheetPage) 
	{
		super.createControls(parent, aTabbedPropertySheetPage);
        // The help context is set after the superclass has built the controls.
        setHelp("com.ibm.etools.iseries.application.visual.editor.ext.AggregateRelationshipDetailsTab"); //$NON-NLS-1$
	}

	protected boolean supportsOpenSourceAction() 
	{
		return true;
	}

	protected boolean supportsBrowseSourceAction() 
	{
		return true;
	}    
	
	protected void handleBrowseSource(Shell shell, ISelection selection)
	{
		internalOpenSource(shell, selection, true);
	}

	protected void handleOpenSource(Shell shell, ISelection selection)
	{
		internalOpenSource(shell, selection, false);
	}
	
	private void internalOpenSource(Shell shell, ISelection selection, boolean readOnly) 
	{
		if (selection != null && selection instanceof IStructuredSelection)
		{
			IStructuredSelection ss = (IStructuredSelection) selection;
			for (Iterator iter = ss.iterator(); iter.hasNext();)
			{
				Object candidate = iter.next();
				// Each selected relationship opens its source artifact whatever its type, unlike
				// the caller section, which keeps only callable blocks and OPM programs; other
				// elements are skipped, and an empty selection opens nothing.
				if (candidate instanceof Relationship)
				{
					Artifact source = ((Relationship)candidate).getSource();
					SourceActionUtils.openInEditor(shell, source, readOnly);
				}					
			}
		}
	}
}
