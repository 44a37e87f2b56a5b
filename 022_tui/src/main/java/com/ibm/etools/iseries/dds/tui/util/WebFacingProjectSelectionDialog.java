package com.ibm.etools.iseries.dds.tui.util;

import com.ibm.etools.iseries.dds.tui.nls.Messages;

import org.eclipse.core.resources.IProject;
import org.eclipse.jface.dialogs.Dialog;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.events.SelectionListener;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.List;
import org.eclipse.swt.widgets.Shell;

/**
 * This class displays a dialog that allows users to
 * select their associated WebFacing project
 **/
public class WebFacingProjectSelectionDialog extends Dialog implements SelectionListener {

	public static final String copyright = "© Copyright Acme Software 2006, 2008."; //$NON-NLS-1$

	/*****************************
	 * Members
	 ****************************/	
	protected List 			_listProjects =  null;
	/**
	 * Held by reference and indexed in step with the list rows, so the array order must match the
	 * added names.
	 */
	protected IProject[]	_projects = null;
	protected IProject 		_projectSelected = null;
	
	/*****************************
	 * Constructors
	 ****************************/
	/**
	 * Constructor.  Takes the projects to choose from
	 */
	public WebFacingProjectSelectionDialog(Shell parent, IProject[] projects) {
		super(parent);
		_projects = projects;		
		
		// Title and resize only; no close box is requested.
		setShellStyle(SWT.TITLE | SWT.RESIZE);
	}

	/**
	 * Creates the controls that capture the necessary information.
	 */
	@Override
	protected Control createDialogArea(Composite parent) {
	    
	    // Set the title of the Dialog 
		getShell().setText(Messages.NL_WebFacing_Project);
		
		// Create the main composite.
		Composite composite = (Composite) super.createDialogArea(parent);
		//---------------------------------------------------
		// Must add 'Select a WebFacing project' label
		//---------------------------------------------------
		Label labelSelectProcessor = new Label(composite, SWT.NULL);
		labelSelectProcessor.setLayoutData(new GridData());
		labelSelectProcessor.setText(Messages.NL_Select_a_WebFacing_project);
		//---------------------------------------------------
		// Now add the list of projects to choose from
		//---------------------------------------------------
		_listProjects = new List(composite, SWT.BORDER | SWT.V_SCROLL | SWT.H_SCROLL);		
		GridData data = new GridData(	GridData.FILL, 
										GridData.FILL, 
										true, true);	
		_listProjects.setLayoutData(data);
		// Sanity check on passed projects
		if (_projects != null && _projects.length > 0) {
			for (int i=0; i < _projects.length; i++) {
				_listProjects.add(_projects[i].getName());				
			}
		}
		_listProjects.addSelectionListener(this);
		
		// Return the composite with all controls arranged as it should be
		return composite;
	}
	/* (non-Javadoc)
	 * Get the selected project from the dialog's list
	 */
	public IProject getSelectedProject() {
		return _projectSelected;
	}
	/* (non-Javadoc)
	 * Method declared on SelectionListener.
	 */
	public void widgetDefaultSelected(SelectionEvent e) {
	}
	
	/* (non-Javadoc)
	 * Method declared on SelectionListener.
	 */
	public void widgetSelected(SelectionEvent e) {
		// Get the index
		int iIndex = _listProjects.getSelectionIndex();
		// Get the IProject object
		_projectSelected = _projects[iIndex];
	}
}//WebFacingProjectSelectionDialog
