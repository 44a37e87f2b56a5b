/*
 * Lets the user pick a message definition from the given project in the left tree and a
 * simple-typed element of it in the right tree. Both trees report to the dialog's single
 * selectionChanged method, which tells them apart by event source: the left tree loads an MXSD
 * cache into the right tree, and the right tree records the chosen element and message and toggles
 * OK. The getters expose those choices after the dialog closes and return null for anything not
 * yet picked.
 */
package com.ibm.etools.sfm.flow.dialogs;

import com.ibm.etools.msg.coremodel.MRMessage;
import com.ibm.etools.msg.coremodel.utilities.MessageSetUtils;
import com.ibm.etools.msg.msgmodel.utilities.cache.IMXSDCache;
import com.ibm.etools.msg.msgmodel.utilities.cache.IMessageSetCache;
import com.ibm.etools.msg.msgmodel.utilities.cache.impl.MessageSetCacheManager;
import com.ibm.etools.sfm.common.NeoSharedResources;
import com.ibm.etools.sfm.flow.FlowPlugin;
import com.ibm.etools.sfm.ui.common.utils.SFMSelectionUtils;
import com.ibm.etools.terminal.controls.MXSDCacheTreeViewer;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IFolder;
import org.eclipse.core.resources.IProject;
import org.eclipse.emf.common.util.URI;
import org.eclipse.jface.dialogs.TitleAreaDialog;
import org.eclipse.jface.viewers.ISelectionChangedListener;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.viewers.SelectionChangedEvent;
import org.eclipse.jface.viewers.TreeViewer;
import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.xsd.XSDElementDeclaration;
import org.eclipse.xsd.XSDSimpleTypeDefinition;

/**
 * The purpose of this dialog is to prompt the user to select a variable,
 * which is a simple element.
 */
public class ChooseVariableDialog extends TitleAreaDialog implements ISelectionChangedListener {

    public static final String copyright = "Licensed Materials - Property of Example Corp. (C) Copyright Example Corp. All Rights Reserved."; //$NON-NLS-1$

    private IProject project;
    private TreeViewer workspaceBrowse;
    private MXSDCacheTreeViewer messageTreeViewer;
    /**
     * Set from the left tree; reset to null when the selection is neither a message definition
     * file nor a cache.
     */
    private IMXSDCache selectedCache = null;
    private MRMessage selectedMRMessage = null;
    /**
     * Set only when a simple-typed element is picked; a later non-simple pick disables OK but
     * leaves the previous value here.
     */
    private XSDElementDeclaration selectedVariableDeclaration = null;
    
    public ChooseVariableDialog (Shell parentShell, IProject project) {
        super (parentShell);
        
        this.project = project;
    }
    /**
     * @see org.eclipse.jface.dialogs.Dialog#createDialogArea(org.eclipse.swt.widgets.Composite)
     */
    protected Control createDialogArea (Composite parent) {
        Composite control = new Composite (parent, SWT.NONE);
        GridLayout layout = new GridLayout ();
        // Two columns so the workspace tree and the element tree sit side by side.
        layout.numColumns = 2;
        control.setLayout (layout);
        control.setLayoutData (new GridData (GridData.FILL_BOTH));
        setTitle (FlowPlugin.getString ("ChooseVariableDialog.TITLE")); //$NON-NLS-1$
        setMessage (FlowPlugin.getString ("ChooseVariableDialog.MESSAGE")); //$NON-NLS-1$
        
        GridData gd = null;
        
        workspaceBrowse = SFMSelectionUtils.createSelectionViewer (control, true, false, 2048);
        gd = new GridData (GridData.FILL_BOTH);
        gd.heightHint = 200;
        workspaceBrowse.getTree ().setLayoutData (gd);
        workspaceBrowse.addSelectionChangedListener (this);
        // Filters are added before refresh and expandAll, so the expanded tree holds only entries
        // that pass both the project filter and the MXSD folder filter.
        workspaceBrowse.addFilter (SFMSelectionUtils.createSingleProjectFilter (project));
        workspaceBrowse.addFilter (SFMSelectionUtils.createMXSDFolderFilter ());
        workspaceBrowse.refresh ();
        workspaceBrowse.expandAll ();
        
        messageTreeViewer = new MXSDCacheTreeViewer (control, SWT.SINGLE | SWT.H_SCROLL | SWT.V_SCROLL | SWT.BORDER);
        messageTreeViewer.setProject (project);
        gd = new GridData (GridData.FILL_BOTH);
        gd.heightHint = 200;
        messageTreeViewer.getTree ().setLayoutData (gd);
        // The same listener serves both trees; selectionChanged branches on which viewer raised
        // the event.
        messageTreeViewer.addSelectionChangedListener (this);
        
        return control;
    }
    /**
     * @see org.eclipse.jface.window.Window#configureShell(org.eclipse.swt.widgets.Shell)
     */
    protected void configureShell (Shell newShell) {
        super.configureShell(newShell);
        newShell.setText (FlowPlugin.getString ("ChooseVariableDialog.SHELLTITLE")); //$NON-NLS-1$
    }
    /**
     * @see org.eclipse.jface.dialogs.Dialog#createButtonsForButtonBar(org.eclipse.swt.widgets.Composite)
     */
    protected void createButtonsForButtonBar (Composite parent) {
        super.createButtonsForButtonBar(parent);
        // OK starts disabled; JFace builds the button bar after createDialogArea, so the button
        // exists here and stays off until a simple-typed element is chosen.
        Button ok = getButton (OK);
        ok.setEnabled (false);
    }
    
    public void selectionChanged (SelectionChangedEvent event) {
        if (event.getSource () == workspaceBrowse) {
            Object o = ((IStructuredSelection) event.getSelection ()).getFirstElement ();
            // A message definition file is resolved to its message set folder, then that folder's
            // cache, then the MXSD cache keyed by the file's platform resource URI string.
            if (o instanceof IFile && NeoSharedResources.isMessageDefinition ((IFile) o)) {
                IFile file = (IFile) o;
                IFolder msetFolder = MessageSetUtils.getMessageSetFolder (file);
                IMessageSetCache fMSetCache =   MessageSetCacheManager.getInstance ().getMessageSetCache (msetFolder);
                URI uri = URI.createPlatformResourceURI (file.getFullPath ().toString ());
                IMXSDCache mxsdCache = fMSetCache.getMXSDCache (uri.toString ());
                selectedCache = mxsdCache;
                messageTreeViewer.setInput (mxsdCache);
                messageTreeViewer.refresh ();
            } else if (o instanceof IMXSDCache) {
                IMXSDCache mxsdCache = (IMXSDCache) o;
                selectedCache = mxsdCache;
                messageTreeViewer.setInput (mxsdCache);
                messageTreeViewer.refresh ();
            } else {
                // Any other selection empties the right tree so no element from an earlier file
                // can still be chosen.
                selectedCache = null;
                messageTreeViewer.setInput (null);
                messageTreeViewer.refresh ();
            }
        } else if (event.getSource () == messageTreeViewer) {
            boolean enableOK = false;
            XSDElementDeclaration decl = messageTreeViewer.getSelectedElement ();
            // Only elements whose type is a simple type count as variables; complex elements and
            // empty selections keep OK disabled.
            if (decl != null && decl.getTypeDefinition () instanceof XSDSimpleTypeDefinition) {
                selectedVariableDeclaration = decl;
                enableOK = true;
            }
            // The message is recorded on every right-tree change, whether or not OK ends up
            // enabled.
            selectedMRMessage = messageTreeViewer.getSelectedMRMessage ();
            
            Button ok = getButton (OK);
            ok.setEnabled (enableOK);
        }
    }
    
    public IMXSDCache getSelectedCache () {
        return selectedCache;
    }
    
    public MRMessage getSelectedMRMessage () {
        return selectedMRMessage;
    }
    
    public XSDElementDeclaration getSelectedVariableDeclaration () {
        return selectedVariableDeclaration;
    }
    
}
