/*
 * Shows a set of libraries in a check-list dialog, all checked at first, and reports which ones
 * the user kept. The constructor only stores the set. createDialogArea fills the table from it,
 * and buttonPressed copies the projects of the checked libraries into result before the dialog
 * closes. Callers read isOK and getCheckedLibs after the dialog returns, while getLibs gives the
 * projects of every library passed in, checked or not.
 */
package com.ibm.etools.mft.broker.runtime.wizards;

import com.ibm.etools.mft.applib.intf.IMBLibrary;
import com.ibm.etools.mft.broker.runtime.BrokerRuntimeMessages;
import com.ibm.etools.mft.navigator.TreeLabelProvider;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;

import org.eclipse.core.resources.IProject;
import org.eclipse.jface.dialogs.IDialogConstants;
import org.eclipse.jface.dialogs.TitleAreaDialog;
import org.eclipse.jface.viewers.ArrayContentProvider;
import org.eclipse.jface.viewers.CheckboxTableViewer;
import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Shell;

public class LibSelectionDialog extends TitleAreaDialog 
{	
	public class LabelProvider extends org.eclipse.jface.viewers.LabelProvider
	{
	}
	  
	/**
	 * Libraries offered for selection; the same set object is used as the table input.
	 */
	private HashSet<IMBLibrary> libs;
    
    private CheckboxTableViewer viewer;
    private boolean isOK = false;
    private Collection<IProject> result;
        
    public LibSelectionDialog(HashSet<IMBLibrary> libs) 
    {
        super(Display.getDefault().getActiveShell());
        this.libs = libs;
    }
    
    protected void configureShell(Shell shell)
    {
        super.configureShell(shell);
        shell.setText(BrokerRuntimeMessages.selectLibsToDeployWindowTitle);
    }
    
    protected Control createDialogArea(Composite parent) 
    {
        setTitle(BrokerRuntimeMessages.selectLibsToDeployTitle);
        setMessage(BrokerRuntimeMessages.selectLibsToDeployMessage);
        
        Composite composite = (Composite) super.createDialogArea(parent);

        viewer = CheckboxTableViewer.newCheckList(composite, SWT.BORDER);
        viewer.getTable().setLayoutData(new GridData(GridData.VERTICAL_ALIGN_FILL | GridData.HORIZONTAL_ALIGN_FILL | GridData.GRAB_VERTICAL | GridData.GRAB_HORIZONTAL));

        viewer.setContentProvider(new ArrayContentProvider());
        viewer.setLabelProvider(new TreeLabelProvider());
        viewer.setInput(libs);
        // Because every box starts checked, pressing OK without changes selects all libraries.
        viewer.setAllChecked(true);
        
        return composite;
    }
        
    public List<IProject> getLibs()
    {
    	List<IProject> result = new ArrayList<IProject>();
    	Iterator<IMBLibrary> it = libs.iterator();
        while (it.hasNext())
        {
        	result.add(it.next().getProject());
        }
    	return result;
    }
  
    public boolean isOK()
    {
    	return isOK;
    }
    
    protected void buttonPressed(int buttonId) 
    {
    	// Checked items are collected for every button, Cancel included, so only isOK tells an
    	// accepted choice from a cancelled one.
    	isOK = (buttonId == IDialogConstants.OK_ID);
    	
    	result = new ArrayList<IProject>();
    	Object[] checked = viewer.getCheckedElements();
    	for( Object o : checked )
    	{
    		// The table input holds only IMBLibrary items, so this cast matches what
    		// createDialogArea supplied.
    		IMBLibrary lib = (IMBLibrary) o;
    		IProject prj = lib.getProject();
    		result.add(prj);
    	}
        super.buttonPressed(buttonId);
	}

	/**
	 * Null until a button has been pressed.
	 */
	public Collection<IProject> getCheckedLibs()
    {
    	return result;
    }
}
