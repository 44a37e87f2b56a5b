/*
 * Property section, based on SourceContainerCallableBlockSection, that installs its own section
 * helper and help context and opens the CallableBlock items of a selection. Open and browse are
 * both reported as supported. Both go to one shared routine and differ only in the read-only flag:
 * false for open and true for browse.
 */
package com.ibm.etools.iseries.application.visual.editor.srcinfo.ui.properties;

import com.ibm.etools.iseries.application.visual.editor.srcinfo.actions.internal.SourceActionUtils;
import com.ibm.etools.systems.app.model.src.CallableBlock;
import com.ibm.etools.systems.application.visual.editor.srcinfo.ui.properties.SourceContainerCallableBlockSection;

import java.util.Iterator;

import org.eclipse.jface.viewers.ISelection;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.ui.views.properties.tabbed.TabbedPropertySheetPage;

public class ISeriesSourceContainerCallableBlockSection extends SourceContainerCallableBlockSection {

	public static String copyright = "\u00A9 Copyright Acme Software 2007."; //$NON-NLS-1$

	public ISeriesSourceContainerCallableBlockSection() {
		super();
		// Setting the helper in the constructor puts it in place before createControls or any
		// handler runs.
		setPropertiesSectionHelper(new ISeriesSourceInfoPropertySectionHelper());
	}
	
	/* (non-Javadoc)
	 * @see com.ibm.etools.systems.application.visual.editor.ui.properties.AbstractApplicationModelPropertySection#createControls(org.eclipse.swt.widgets.Composite, org.eclipse.ui.views.properties.tabbed.TabbedPropertySheetPage)
	 */
	public void createControls(Composite parent, TabbedPropertySheetPage aTabbedPropertySheetPage) {
		super.createControls(parent, aTabbedPropertySheetPage);
		
		setHelp("com.ibm.etools.iseries.application.visual.editor.ext.SourceContainerCallableBlockTab"); //$NON-NLS-1$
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
			
		// A null or non-structured selection is ignored. Each selected CallableBlock gets its own
		// openInEditor call and other items are skipped, so a selection of three blocks and one
		// other object makes three calls.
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
