/*
 * Property section, based on SourceContainerIncludeSection, that installs its own section helper
 * and table content provider, sets its help context, and opens the CallableBlock items of a
 * selection. Open and browse are both reported as supported. They share one routine, passing
 * read-only false for open and true for browse.
 */
package com.ibm.etools.iseries.application.visual.editor.srcinfo.ui.properties;

import com.ibm.etools.iseries.application.visual.editor.srcinfo.actions.internal.SourceActionUtils;
import com.ibm.etools.systems.app.model.src.CallableBlock;
import com.ibm.etools.systems.application.visual.editor.srcinfo.ui.properties.SourceContainerIncludeSection;

import java.util.Iterator;

import org.eclipse.jface.viewers.ISelection;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.ui.views.properties.tabbed.TabbedPropertySheetPage;

public class ISeriesSourceContainerIncludeSection extends SourceContainerIncludeSection {

	public static String copyright = "\u00A9 Copyright Acme Software 2007."; //$NON-NLS-1$

	public ISeriesSourceContainerIncludeSection() {
		super();
		
		setPropertiesSectionHelper(new ISeriesSourceInfoPropertySectionHelper());
		
		// This provider answers property lookups with an ISeriesSourceArtifactPropertiesAdapter,
		// which carries the location text overrides for source artifacts.
		ISeriesSourceContainerIncludeTableContentProvider myProvider =
		new ISeriesSourceContainerIncludeTableContentProvider();
		setTableContentProvider(myProvider);

	}

	/* (non-Javadoc)
	 * @see com.ibm.etools.systems.application.visual.editor.ui.properties.AbstractApplicationModelPropertySection#createControls(org.eclipse.swt.widgets.Composite, org.eclipse.ui.views.properties.tabbed.TabbedPropertySheetPage)
	 */
	public void createControls(Composite parent, TabbedPropertySheetPage aTabbedPropertySheetPage) {
		super.createControls(parent, aTabbedPropertySheetPage);
		
		setHelp("com.ibm.etools.iseries.application.visual.editor.ext.SourceContainerIncludeTab"); //$NON-NLS-1$
	}
	
	protected boolean supportsOpenSourceAction() {
		return true;
	}

	protected void handleOpenSource(Shell shell, ISelection selection) {
		internalOpenSource(shell, selection, false);
	}

	protected boolean supportsBrowseSourceAction() {
		return true;
	}

	protected void handleBrowseSource(Shell shell, ISelection selection) {
		internalOpenSource(shell, selection, true);
	}
	
	private void internalOpenSource(Shell shell, ISelection selection, boolean readOnly){
			
		// A null or non-structured selection does nothing. Items are handled one at a time in
		// selection order and only CallableBlock items are opened, so a selection without any of
		// them opens nothing.
		if ((selection == null) || (!(selection instanceof IStructuredSelection))) {
			return;
		}
		
		@SuppressWarnings("unchecked")
		Iterator iter = ((IStructuredSelection) selection).iterator();
		Object obj;
		while (iter.hasNext()) {
			obj = iter.next();
			if (obj instanceof CallableBlock) { 
				SourceActionUtils.openInEditor(shell, (CallableBlock) obj, readOnly);
			}
		}		
	}
}
