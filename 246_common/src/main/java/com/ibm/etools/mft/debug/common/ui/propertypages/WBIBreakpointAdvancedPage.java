/*
 * Property page for a breakpoint's advanced settings; the page element is the IWBIBreakpoint being
 * edited. createContents builds a one-column grid and adds a thread-filter editor only when the
 * breakpoint supports thread filters. It then lets subclasses add editors through
 * createSpecificEditors. performOk saves the thread filter through that editor before the standard
 * OK handling.
 */
package com.ibm.etools.mft.debug.common.ui.propertypages;

import com.ibm.etools.mft.debug.common.IWBIContextIDs;
import com.ibm.etools.mft.debug.common.breakpoint.IWBIBreakpoint;
import com.ibm.etools.mft.debug.common.cda.CDADirector;
import com.ibm.etools.mft.debug.common.cda.ICDAHelperDelegate;

import org.eclipse.core.runtime.CoreException;
import org.eclipse.jface.viewers.CheckboxTreeViewer;
import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.ui.PlatformUI;
import org.eclipse.ui.dialogs.PropertyPage;

public class WBIBreakpointAdvancedPage extends PropertyPage {

	public static final String COPYRIGHT = "\n\nLicensed Materials - Property of IBM\n5724-I66\n(C) Copyright IBM Corporation 2005, 2008. All Rights Reserved.\nUS Government Users Restricted Rights - Use, duplication or disclosure\nrestricted by GSA ADP Schedule Contract with IBM Corp.\n\n".intern(); //$NON-NLS-1$
	
	/**
	 * Assigned only in createThreadFilterEditor, so it stays null for breakpoints without
	 * thread-filter support.
	 */
	IThreadFilterEditor fThreadFilterEditor;
	
	/* (non-Javadoc)
	 * @see org.eclipse.jface.preference.IPreferencePage#performOk()
	 */
	public boolean performOk() {
		// Saves the filter before super.performOk, so the store happens even though the page's
		// result comes from the superclass.
		doStore();
		return super.performOk();
	}
	
	protected void doStore() {
		fThreadFilterEditor.doStore();
	}
	
	/* (non-Javadoc)
	 * @see org.eclipse.jface.dialogs.DialogPage#createContents(org.eclipse.swt.widgets.Composite)
	 */
	protected Control createContents(Composite parent) {
		
		// No Restore Defaults or Apply buttons appear, so changes are committed only through OK.
		noDefaultAndApplyButton();
		
		Composite composite = new Composite(parent, SWT.NONE);
		composite.setFont(parent.getFont());
		composite.setLayout(new GridLayout());
		composite.setLayoutData(new GridData(GridData.FILL_BOTH));
		
		if (getBreakpoint().supportsThreadFilters()) {
			createThreadFilterEditor(composite);
		}
		
		createSpecificEditors(composite);
		
		// The page is marked valid unconditionally, so OK starts enabled.
		setValid(true);
		
		// The help context applies to the whole property page. If we expand
        // this page to have additional controls, they will need to add their
        // own contexts appropriately.
		PlatformUI.getWorkbench().getHelpSystem()
				.setHelp(composite, IWBIContextIDs.BREAKPOINT_PROPERTIES_DIALOG);

		return composite;
		
	}
	
	/**
	 * Hook that adds nothing by default. It runs after the thread-filter editor is added, so
	 * subclass editors are laid out below it.
	 */
	protected void createSpecificEditors(Composite parent) {
		// No op.
	}
	
	protected void createThreadFilterEditor(Composite composite) {
		// A helper registered for the breakpoint's model identifier may supply its own editor. If
		// there is no helper, or it returns null, the generic WBIThreadFilterEditor is built
		// instead, and its tree gets the restriction help context.
		ICDAHelperDelegate debugHelper = CDADirector.getDebugHelperDelegate(getBreakpoint().getModelIdentifier());
		if (debugHelper != null){
			fThreadFilterEditor = debugHelper.getThreadFilterEditor(composite, this);
		}
		if (fThreadFilterEditor == null){
			fThreadFilterEditor = new WBIThreadFilterEditor(composite,this);
			// The cast holds because the field was assigned a WBIThreadFilterEditor on the line
			// above.
			CheckboxTreeViewer viewer = ((WBIThreadFilterEditor)fThreadFilterEditor).getThreadViewer();
			PlatformUI.getWorkbench().getHelpSystem().setHelp(viewer.getControl(), 
					IWBIContextIDs.BREAKPOINT_PROPERTIES_RESTRICTION);
		}
	}
	
	public IWBIBreakpoint getBreakpoint() {
		// Casts the page element directly, so the page must be opened on an IWBIBreakpoint.
		return (IWBIBreakpoint) getElement();
	}

	public void initialize() {
		// Clears the local and installed flags. If setIsLocal throws, setInstalled is skipped and
		// the exception is only printed.
		try {
			getBreakpoint().setIsLocal(false);
			getBreakpoint().setInstalled(false);
		}catch (CoreException ce){
			ce.printStackTrace();
		}
	}
	
}
