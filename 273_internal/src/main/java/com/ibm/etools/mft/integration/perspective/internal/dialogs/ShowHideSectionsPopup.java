/*
 * Popup with one checkbox per project section, letting the user mark sections to hide. The
 * caller's set is stored as is, and each checkbox adds or removes its section key in it. Changes
 * therefore reach the caller's set while the popup is open, and getSectionsToHide returns that
 * same set. The Integration Service box appears only for service projects, and the Connectors box
 * only for library projects.
 */
package com.ibm.etools.mft.integration.perspective.internal.dialogs;

import com.ibm.etools.mft.logicalmodelhelpers.WorkspaceHelper;
import com.ibm.wbit.visual.utils.widgets.CustomPopup;

import java.util.HashSet;
import java.util.Set;

import org.eclipse.core.resources.IProject;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Display;

public class ShowHideSectionsPopup extends CustomPopup {

    private IProject fProject;
    private Set<String> fSectionsToHide = new HashSet<String>();

    public ShowHideSectionsPopup(IProject project, Control control, Set<String> sections) {
        super(control, SWT.TOOL | SWT.CLOSE);
        setTitle("Select Sections to Hide");
        setBackground(Display.getDefault().getSystemColor(SWT.COLOR_LIST_BACKGROUND));
        this.fProject = project;
        // Replaces the empty set from the field initializer with the caller's own set object, not
        // a copy.
        this.fSectionsToHide = sections;
    }

    @Override
    protected Composite createMainContents(Composite parent) {

        Composite comp = (Composite) super.createMainContents(parent);

        if (WorkspaceHelper.isServiceProject(fProject)) {
            createCheckButton(parent, "Integration Service", "INTERGRATION_SERVICE");
        }

        createCheckButton(parent, "Flows", "FLOWS");
        createCheckButton(parent, "Subflows", "SUBFLOWS");
        createCheckButton(parent, "Transformations", "TRANSFORMATIONS");
        createCheckButton(parent, "Message Models", "MESSAGE_MODELS");

        if (WorkspaceHelper.isLibraryProject(fProject)) {
            createCheckButton(parent, "Connectors", "CONNECTORS");
        }

        return comp;
    }

    /**
     * The data string is the key kept in the set, separate from the label; a box starts checked
     * when its key is already present.
     */
    private Button createCheckButton(Composite container, String text, String data) {

        Button checkButton = new Button(container, SWT.CHECK);
        checkButton.setText(text);
        checkButton.setData(data);

        if (fSectionsToHide.contains(data)) {
            checkButton.setSelection(true);
        }

        checkButton.addSelectionListener(new SelectionAdapter() {
            public void widgetSelected(SelectionEvent e) {
                Button b = (Button) e.getSource();
                String data = (String) b.getData();
                if (b.getSelection()) {
                    if (!fSectionsToHide.contains(data)) {
                        fSectionsToHide.add(data);
                    }
                } else {
                    // Unchecking removes the key; removing an absent key leaves the set unchanged.
                    fSectionsToHide.remove(data);
                }
            }
        });

        return checkButton;
    }

    public Set<String> getSectionsToHide() {
        return fSectionsToHide;
    }
}
