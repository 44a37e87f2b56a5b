package com.ibm.etools.msg.editor.wizards;

import com.ibm.etools.msg.coremodel.utilities.WorkbenchUtil;
import com.ibm.etools.msg.editor.MSGEditorPlugin;
import com.ibm.etools.msg.editor.properties.editors.EnumLabelValueFieldEditor;
import com.ibm.etools.msg.editor.util.LabelValuePair;
import com.ibm.etools.msg.msgmodel.utilities.msgmodel.MSGMessageSetUtils;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IFolder;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.jface.viewers.ISelectionChangedListener;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.viewers.SelectionChangedEvent;
import org.eclipse.jface.viewers.StructuredSelection;
import org.eclipse.jface.viewers.TreeViewer;
import org.eclipse.jface.viewers.ViewerFilter;
import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.Text;
import org.eclipse.swt.widgets.Tree;
import org.eclipse.ui.help.WorkbenchHelp;

/**
 * This page is used by the New Message Set wizard to collect basic information
 * about the new msg set to be created.
 */
public class NewMessageSetWizardPage extends MessageSetProjectSelectionWizardPage {
	public static final String copyright = "Licensed Material - Property of Acme 5724-E11, 5724-E26 (c)Copyright Acme 2002, 2006 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with Acme.";

    protected IFile fSelectedFile;
    private Text fMessageSetName;
    private static final int SIZING_SELECTION_PANE_WIDTH = 320;
    private static final int SIZING_SELECTION_PANE_HEIGHT = 300;
    
    /** Flag indicating whether the selected project was modified by user */
    private boolean fProjModified = false;
    /** Flag indicating whether the selected message set name was modified by user */
    private boolean fMessageSetNameModified = false;
    private Button fUseNamespaces;
    private List fBaseMSets = new ArrayList();
    private EnumLabelValueFieldEditor fBaseMSetCombo;    
    
 
    /**
     * Constructor for NewMessageSetWizardPage.
     * 
     * @param selection -
     *            the selected project
     */
    protected NewMessageSetWizardPage(IStructuredSelection selection) {
        super("NewMessageSetWizardPage.id", selection); //$NON-NLS-1$
        setPageComplete(false);
    }

    /**
     * @see IDialogPage#createControl(Composite)
     */
    public void createControl(Composite parent) {
        WorkbenchHelp.setHelp(parent, "com.ibm.etools.sfm.msg.editor.NewMessageSetWizard"); //$NON-NLS-1$

        Composite parentComposite = getWidgetFactory().createComposite(parent,SWT.NONE,1);
        
        getWidgetFactory().createLabel(parentComposite, getTreeViewerTitle());

        fSourceFileViewer = new TreeViewer(new Tree(parentComposite, SWT.SINGLE | SWT.BORDER));
        fSourceFileViewer.setContentProvider(getContentProvider());
        fSourceFileViewer.setLabelProvider(getLabelProvider());
       
        fSourceFileViewer.addSelectionChangedListener(new ISelectionChangedListener() {
            public void selectionChanged(
                SelectionChangedEvent event) {
                
                // Each change of the project selection re-checks the whole page, so the Finish
                // state follows the tree.
                setPageComplete(validatePage());
            }
        } );
        
        ViewerFilter filter = new ResourceFilter();
        fSourceFileViewer.addFilter(filter);
        
        Control treeWidget = fSourceFileViewer.getTree();
        GridData parentGd = new GridData(GridData.FILL_HORIZONTAL);
        parentGd.widthHint = SIZING_SELECTION_PANE_WIDTH;
        parentGd.heightHint = SIZING_SELECTION_PANE_HEIGHT;
        treeWidget.setLayoutData(parentGd);

        fSourceFileViewer.setInput(WorkbenchUtil.getWorkspaceRoot());

        // At this point fMessageSetName is still null, so only the project selection is checked;
        // the result is dropped and the messages are cleared just after.
        validatePage();

        setErrorMessage(null);
        setMessage(null);
        setControl(parentComposite);
        
        // The page control was just set to parentComposite, so the name field, namespace check box
        // and base-set combo below are added to that same composite, under the project tree.
        Composite composite = (Composite) getControl();
       
        Object selection = WorkbenchUtil.getSelection(fSelection);
        if (selection instanceof IResource) {
            // Only a resource found in the starting selection marks the project as user-chosen, so
            // errors for a preselected project are shown at once; with no such resource, a missing
            // project stays silent until later.
            fProjModified = true;
            IProject project = ((IResource) selection).getProject();
            fSourceFileViewer.setSelection(new StructuredSelection(project));
        }
        
        Composite msetComp = getWidgetFactory().createComposite(composite, SWT.NONE, 1); 
        String label = MSGEditorPlugin.getMSGString("Messages.NewMsgSetWizardPage.NewMSetName.Label");
        getWidgetFactory().createLabel(msetComp, label);   
        fMessageSetName = getWidgetFactory().createText(msetComp, ""); //$NON-NLS-1$
        fMessageSetName.addListener(SWT.Modify, this);

        /* Create check box for using namespaces */
        label = MSGEditorPlugin.getMSGString("Messages.Prop.MRMessageSet.UseNamespaces"); //$NON-NLS-1$
        fUseNamespaces = getWidgetFactory().createCheckButton(msetComp, label);
        GridData gd = new GridData(GridData.VERTICAL_ALIGN_CENTER);
        gd.horizontalSpan = 2;
        fUseNamespaces.setLayoutData(gd);
        
        /* Get a label-value pair for folder for each message set in the container. */
        Iterator iter = MSGMessageSetUtils.getAllMessageSets().iterator();
        while (iter.hasNext()) {
          IFolder msetFolder = (IFolder)iter.next();
          fBaseMSets.add(new LabelValuePair(msetFolder.getFullPath().toString(), msetFolder));
        }
        
        /* Populate the base message sets combo box. */
        label = MSGEditorPlugin.getMSGString("Messages.NewMsgSetWizardPage.BaseMSet.Label");
        getWidgetFactory().createLabel(msetComp, label);
        fBaseMSetCombo = new EnumLabelValueFieldEditor(getWidgetFactory(), msetComp);
        // The combo lists every message set in the workspace, as a full path label with its
        // IFolder as value; getBaseMessageSet returns that value.
        fBaseMSetCombo.populateCombo(fBaseMSets, true);
        
        // Run validation again now that the name field exists; the first call ran while
        // fMessageSetName was still null, so the name was not checked then.
        validatePage();
       

        setErrorMessage(null);
        setMessage(null);
        setControl(composite);
        
        WorkbenchHelp.setHelp(parent, "com.ibm.etools.sfm.msg.editor.NewMessageSetWizard"); //$NON-NLS-1$
    }

    /**
     * Returns the base message set folder selected by the user as the value of fBaseMSetCombo.
     * @return IFolder
     */
    public IFolder getBaseMessageSet() {
        // Null until createControl has run, so callers may ask before the page is built.
        if (fBaseMSetCombo != null)
            return (IFolder)fBaseMSetCombo.getSelectedValue();
        
        return null;
    }

    /**
     * Returns whether the user has turned namespaces on.
     */
    public boolean useNamespaces() {
        // Valid only after createControl; before that fUseNamespaces is null.
        return fUseNamespaces.getSelection();
    }
	
	protected String getTreeViewerTitle() {
        return MSGEditorPlugin.getMSGString("Messages.WizardPage.MessageSetSelection.MessageSetProjects.Label");
    }

    public void handleEvent(Event event) {
        
        if (event.widget == fMessageSetName) {
            // Once the name field is edited, name errors are shown from then on; before that, an
            // invalid name only keeps the page incomplete.
            fMessageSetNameModified = true;
        }
        
        super.handleEvent(event);
    }
    
    protected IFolder getMessageSetFolderHandle() {
        /* Return value */
        IFolder folder = null;
        if (fSourceFileViewer != null && fMessageSetName != null) {
            Object obj = WorkbenchUtil.getSelection(fSourceFileViewer.getSelection());
            if (obj instanceof IProject) {
                IProject project = (IProject)obj;
                String msetName = getNewMessageSetName();
                // An empty or all-whitespace name gives no handle, and a selection that is not a
                // project also returns null.
                if (!msetName.equals("")) {
                    /* if obtained message set name valid then we can create a folder handle */
                    folder = project.getFolder(msetName);
                }
            }
        }
        return folder;
    }
    
    /**
     * Method used to obtain the newly entered message set name
     * 
     * @return msgSetName name as a String
     * 
     */
    private String getNewMessageSetName() {
        /* Return value */
        if (fMessageSetName != null && fMessageSetName.getText().trim().length() >= 1) {
            // Leading and trailing blanks are dropped, so "  Set1 " gives the folder name "Set1".
            return fMessageSetName.getText().trim();
        }
        return ""; //$NON-NLS-1$
    }

    public boolean validatePage() {
        /* Default return value */
        boolean isComplete = true;

        String projError = validateProjectSelection();
        
        if (projError != null) {
            isComplete = false;
        }
        
        if (fProjModified && projError != null) {
            /* we will display the error message for Project Files only if modify occured. */
            setErrorMessage(projError);
        }
        
        if (isComplete) {
            // The name is checked only after a project is selected, so at most one error shows at
            // a time and the project error comes first.
            String msetNameError = validateNewMessageSetName();
            
            if (msetNameError != null) {
                isComplete = false;
            }
            
            if (fMessageSetNameModified && msetNameError != null) {
                /* we will display the error message for Message Set Name only 
                 * if fMessageSetName was modified by user */
                setErrorMessage(msetNameError);
            }
        }
        
        // A complete page always clears any stale error or message left by earlier checks.
        if (isComplete) {
            setMessage(null);
            setErrorMessage(null);
        }
        return isComplete;
    }
    
    /** Validate selected project selection i.e. fSourceFileViewer
     * @return error message in case of the error
     */
    private String validateProjectSelection() {
        /* Default return value */
        String error = null;
        if (fSourceFileViewer != null) {
            Object obj = WorkbenchUtil.getSelection(fSourceFileViewer.getSelection());
            if (obj == null) {
                error = MSGEditorPlugin.getMSGString("Messages.NewMsgSetWizardPage.MSetProjEmpty.error"); //$NON-NLS-1$
            }
        }
        return error;
    }
    
    /** Validate entered message set name i.e. fMessageSetName
     * @return error message in case of the error
     */
    private String validateNewMessageSetName() {
        /* Default return value */
        String error = null;
        
        if (fMessageSetName != null){
            IStatus nameStatus = WorkbenchUtil.getWorkspace().validateName(
                getNewMessageSetName(), IFolder.FOLDER);
            
            if (!nameStatus.isOK()) {
                error = nameStatus.getMessage();
            } else if (getMessageSetFolderHandle().exists()) {
                error = MSGEditorPlugin.getMSGString("Messages.NewMsgSetWizardPage.MSetFolderDup.error"); //$NON-NLS-1$
            }
        }
        return error;
    }

    /**
     * Filters out message set projects that don't have any message sets.
     */
    protected boolean shouldFilterOutChild(Object parent, Object child) {
        // A project is hidden only when it is a message set project and holds no message sets;
        // projects of other kinds stay visible.
        if (child instanceof IProject) {
            IProject project = (IProject) child;
            /* a message set project without any message sets in it is hidden */
            if (MSGMessageSetUtils.isMessageSetProject(project)
                && MSGMessageSetUtils.getAllMessageSets(project).isEmpty()) {
                return true;
            }
            return false;
        } else {
            /* Children that are not projects are never filtered out. */
            return false;
        }
    }

}
