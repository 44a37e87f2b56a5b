/*
 * Shows a set of projects in a check-list dialog, all checked at first, and reports which ones the
 * user kept. The constructor stores the set. createDialogArea fills the table with labels that
 * drop the implicit .NET suffix, and buttonPressed copies the checked projects into
 * checkedProjects before closing. Callers read isOK and getCheckedProjects once the dialog
 * returns.
 */
package com.ibm.etools.mft.broker.runtime.wizards;

import com.ibm.etools.mft.broker.runtime.BrokerRuntimeMessages;
import com.ibm.etools.mft.logicalmodelhelpers.WorkspaceHelper;
import com.ibm.etools.mft.navigator.TreeLabelProvider;

import java.util.HashSet;
import java.util.Set;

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

public class ReferencedProjectsSelectionDialog extends TitleAreaDialog 
{	
    /**
     * Suffix removed from the displayed names of .NET projects; it is public, static and
     * non-final, so a change from outside affects every label.
     */
    public static String IMPLICIT_DOTNET_PROJECT_SUFFIX = "_DotNET";
    
    private CheckboxTableViewer viewer;
    private boolean isOK = false;
    private Set<IProject> projects;
    private Set<IProject> checkedProjects;
        
    public ReferencedProjectsSelectionDialog(Set<IProject> projects) 
    {
        super(Display.getDefault().getActiveShell());
        this.projects = projects;
    }
    
    protected void configureShell(Shell shell)
    {
        super.configureShell(shell);
        shell.setText(BrokerRuntimeMessages.selectDotNETProjectsToDeployWindowTitle);
    }
    
    protected Control createDialogArea(Composite parent) 
    {
        setTitle(BrokerRuntimeMessages.selectDotNETProjectsToDeployTitle);
        setMessage(BrokerRuntimeMessages.selectDotNETProjectsToDeployMessage);
        
        Composite composite = (Composite) super.createDialogArea(parent);

        viewer = CheckboxTableViewer.newCheckList(composite, SWT.BORDER);
        viewer.getTable().setLayoutData(new GridData(GridData.VERTICAL_ALIGN_FILL | GridData.HORIZONTAL_ALIGN_FILL | GridData.GRAB_VERTICAL | GridData.GRAB_HORIZONTAL));

        viewer.setContentProvider(new ArrayContentProvider());
        viewer.setLabelProvider(new TreeLabelProvider() {
            public String getText(Object element)
            {
                String name = super.getText(element);
                // Only .NET projects are renamed; other elements keep the base label.
                if (element instanceof IProject && WorkspaceHelper.isDotNETProject((IProject) element))
                {
                    if (name.endsWith(IMPLICIT_DOTNET_PROJECT_SUFFIX))
                        name = name.substring(0, name.indexOf(IMPLICIT_DOTNET_PROJECT_SUFFIX));
                }
                return name;
            }
        });
        viewer.setInput(projects);
        viewer.setAllChecked(true);
        
        return composite;
    }
    
    /**
     * OK is the only button. Closing the window any other way does not pass through buttonPressed
     * here, which leaves checkedProjects null and isOK false.
     */
    protected void createButtonsForButtonBar(Composite parent)
    {
        createButton(parent, IDialogConstants.OK_ID, IDialogConstants.OK_LABEL, true);
    }
            
    protected void buttonPressed(int buttonId) 
    {
        isOK = (buttonId == IDialogConstants.OK_ID);
        
        // A fresh set is made on each press, so the result reflects only the final checked state.
        checkedProjects = new HashSet<IProject>();
        Object[] checked = viewer.getCheckedElements();
        for( Object o : checked )
        {
            checkedProjects.add((IProject)o);
        }
        super.buttonPressed(buttonId);
    }
    
    public Set<IProject> getCheckedProjects()
    {
        return checkedProjects;
    }
    
    public boolean isOK()
    {
        return isOK;
    }
}
