/*
 * Page chooser for a task: selecting a page shows its unique name in a read-only field, and OK is
 * enabled only while that field is non-empty. isValid applies one of two rules depending on the
 * portal version. Before version 6, a page is valid only if some ancestor page references an
 * application element whose "uniquename" parameter equals the model helper's home unique name.
 * Otherwise, a page is valid unless it or an ancestor uses a layout element whose hidden parameter
 * is "true". showMessage follows the same version split to pick its warning text.
 */
package com.ibm.etools.portal.internal.dialogs;

import com.ibm.etools.portal.internal.model.ModelUtil;
import com.ibm.etools.portal.internal.model.support.PortalModelHelper;
import com.ibm.etools.portal.internal.model.support.PortalModelHelperFactory;
import com.ibm.etools.portal.internal.model.topology.ApplicationElement;
import com.ibm.etools.portal.internal.model.topology.LayoutElement;
import com.ibm.etools.portal.internal.model.topology.NavigationContent;
import com.ibm.etools.portal.internal.model.topology.NavigationElement;
import com.ibm.etools.portal.internal.project.ProjectUtil;
import com.ibm.etools.portal.internal.utils.ContentMetadataUtil;

import java.util.Iterator;

import org.eclipse.emf.ecore.EObject;
import org.eclipse.jface.dialogs.IDialogConstants;
import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.jface.viewers.ISelectionChangedListener;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.viewers.SelectionChangedEvent;
import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Text;

/**
 * TaskSelectPageDialog
 * 
 * 
 * 
 */
public class TaskSelectPageDialog extends SelectPageDialog {

    /**
     * Minimum width in dialog units; it is converted to pixels so it scales with the dialog font.
     */
    private static final int MIN_UNIQUENAME = 200;
    /**
     * Created in createOptionalArea; processSelectionChanged writes to it, so the optional area
     * must exist before any selection event.
     */
    Text uniqueNameText;

    /**
     * @param parentShell
     * @param title
     * @param message
     */
    public TaskSelectPageDialog(Shell parentShell, String title, String message) {
        super(parentShell, title, message);
    }

    protected Control createOptionalArea(Composite parent) {
        Composite control = new Composite(parent, SWT.NONE);

        // Two columns: the caption label and the name field beside it.
        GridLayout layout = new GridLayout(2, false);
        control.setLayout(layout);

        Label l = new Label(control, SWT.NONE);
        l.setText(Messages._UI_TaskSelectPageDialog_0);

        uniqueNameText = new Text(control, SWT.READ_ONLY | SWT.BORDER);
        GridData data = new GridData();
        data.grabExcessHorizontalSpace = true;
        data.horizontalAlignment = GridData.FILL;

        data.minimumWidth = convertHorizontalDLUsToPixels(MIN_UNIQUENAME);

        uniqueNameText.setLayoutData(data);

        return control;
    }

    protected ISelectionChangedListener createListener() {
        return new ISelectionChangedListener() {
            public void selectionChanged(SelectionChangedEvent event) {
                processSelectionChanged(event);
            }
        };
    }

    protected boolean isValid(NavigationElement ne) {
        boolean ret = true;
        // Pre-6 rule: invalid until a matching ancestor is found.
        if (ProjectUtil.isPortalVersionLessThan6(ne)) {
            ret = false;
            PortalModelHelper modelHelper = PortalModelHelperFactory.getPortalModelHelper(ne);
            String uniqueNameMyPortal = modelHelper.getHomeUniqueName();
            // The search starts at the page's container, so content on the page itself is not
            // considered.
            EObject parent = ne.eContainer();
            // The break below leaves only the content loop; the outer walk then stops because ret
            // is true.
            while (parent != null && !ret) {
                if (parent instanceof NavigationElement) {
                    Iterator iter = ((NavigationElement) parent).getNavigationContent().iterator();
                    while (iter.hasNext()) {
                        NavigationContent nc = (NavigationContent) iter.next();
                        String aeRef = nc.getApplicationElementRef();
                        if (aeRef != null) {
                            ApplicationElement ae = ModelUtil.getApplicationElement(nc, aeRef);
                            if (ae != null) {
                                String uniqueName = ModelUtil.getParameter(ae, "uniquename"); //$NON-NLS-1$
                                // Calling equals on the home name means application elements
                                // without a "uniquename" parameter never match.
                                if (uniqueNameMyPortal.equals(uniqueName)) {
                                    ret = true;
                                    break;
                                }
                            }
                        }
                    }
                }
                parent = parent.eContainer();
            }

        } else {
            parent: {
                // Unlike the pre-6 rule, this walk starts at the page itself, so a hidden page is
                // rejected just as a hidden ancestor is.
                EObject parent = ne;
                while (parent != null && ret) {
                    if (parent instanceof NavigationElement) {
                        String leRef = ((NavigationElement) parent).getLayoutElementRef();
                        LayoutElement le = ModelUtil.getLayoutElement(parent, leRef);
                        if (le != null) {
                            String hidden = ModelUtil.getParameter(le, ContentMetadataUtil.getHiddenName());
                            // Only the exact lowercase string "true" marks a layout as hidden.
                            if ("true".equals(hidden)) { //$NON-NLS-1$
                                ret = false;
                                // Leaves the walk at the first hidden layout found, scanning from
                                // the page outward.
                                break parent;
                            }
                        }
                    }
                    parent = parent.eContainer();
                }
            }

        }

        return ret;
    }

    protected void showMessage(NavigationElement ne) {
        String message = null;
        if (ProjectUtil.isPortalVersionLessThan6(ne)) {
            message = Messages._UI_TaskSelectPageDialog_2;
        } else {
            message = Messages._UI_TaskSelectPageDialog_4;
        }
        MessageDialog.openWarning(getShell(), Messages._UI_TaskSelectPageDialog_1, message);
    }

    void processSelectionChanged(SelectionChangedEvent event) {
        IStructuredSelection selection = (IStructuredSelection) event.getSelection();
        // An empty selection leaves the field unchanged, but the OK state below is still
        // recomputed.
        if (selection.size() > 0) {
            Object o = selection.getFirstElement();
            if (o instanceof NavigationElement) {
                NavigationElement currentSelection = (NavigationElement) o;

                // A page without a unique name shows an empty field, which disables OK.
                String s = getPageUniqueName(currentSelection);
                if (s == null)
                    s = ""; //$NON-NLS-1$
                uniqueNameText.setText(s);

            }
        }

        // enable/disable OK button.
        Button b = getButton(IDialogConstants.OK_ID);
        // The button may not exist yet if a selection event fires before the button bar is
        // created.
        if (b != null) {
            b.setEnabled(uniqueNameText.getText().length() != 0);
        }
    }

}
