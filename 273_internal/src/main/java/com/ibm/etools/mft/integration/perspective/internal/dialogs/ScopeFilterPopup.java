/*
 * Popup that lets the user choose how far a resource list reaches. The choices are only the
 * current project, or all resources including referenced libraries, shown in one of three naming
 * styles. createMainContents builds two top-level radios and three indented sub-options under the
 * "show all" choice. It presets them from the filter passed to the constructor and closes the
 * popup as soon as a concrete choice is made. The chosen value lives in fFilter, which the caller
 * reads through getFilter after the popup closes, and getDisplayText gives the label text for any
 * filter value.
 */
package com.ibm.etools.mft.integration.perspective.internal.dialogs;

import com.ibm.etools.mft.integration.perspective.internal.Constants;
import com.ibm.etools.mft.integration.perspective.internal.util.ResourceHelper;
import com.ibm.wbit.visual.utils.widgets.CustomPopup;

import org.eclipse.core.resources.IProject;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Display;

public class ScopeFilterPopup extends CustomPopup {
	
	private IProject fProject;
	/**
	 * Holds the initial filter until a choice replaces it; closing the popup without choosing
	 * leaves it unchanged.
	 */
	private Constants.SCOPE_FILTER_OPTIONS fFilter;

	private Button fShowFilesInContainerAndReferencedLibsFlatWithProjectNameButton;
	private Button fShowFilesInContainerAndReferencedLibsPathWithProjectNameButton;
	private Button fShowFilesInContainerAndReferencedLibsButton;

	public static String getDisplayText(IProject project, Constants.SCOPE_FILTER_OPTIONS filter) {
		// The project type text is looked up even when the chosen label does not use it.
		String parentPrjType = ResourceHelper.getInstance().getProjectTypeString(project);

        if(filter==Constants.SCOPE_FILTER_OPTIONS.ALL_FLAT_PROJECT) {
		    return "Show all resources (display project where resource exists)";
		} else if(filter==Constants.SCOPE_FILTER_OPTIONS.ALL_FLAT_PATH) {
            return "Show all resources (display path to where resource exists)";
		} else if(filter==Constants.SCOPE_FILTER_OPTIONS.ALL_FLAT) {
            return "Show all resources (display only resource name)";
        } else {
		
			// Any other value, CONTAINER included, names the project type: "Show only resources in
			// this " followed by that type.
			return "Show only resources in this "+parentPrjType;
		}
	}

	public ScopeFilterPopup(IProject project, Control control, Constants.SCOPE_FILTER_OPTIONS filter) {
		super(control, SWT.TOOL | SWT.CLOSE);
		setTitle("Scope Filter Options");
		setBackground(Display.getDefault().getSystemColor(SWT.COLOR_LIST_BACKGROUND));
		this.fProject = project;
		this.fFilter = filter;
	}

	@Override
	protected Composite createMainContents(Composite parent) {

		Composite comp = (Composite) super.createMainContents(parent);

		// This radio only toggles the sub-options; it neither sets fFilter nor closes the popup,
		// so a sub-option must still be picked.
		Button selectionButton = new Button(comp, SWT.RADIO);
		selectionButton.setText("Show all resources (including those in referenced libraries and included projects)");
		selectionButton.addSelectionListener(new SelectionAdapter() {
			public void widgetSelected(SelectionEvent e) {
				Button b = (Button) e.getSource();
				// Also fires on deselection, so choosing the other top-level radio disables all
				// three sub-options.
				fShowFilesInContainerAndReferencedLibsFlatWithProjectNameButton.setEnabled(b.getSelection());
				fShowFilesInContainerAndReferencedLibsPathWithProjectNameButton.setEnabled(b.getSelection());
				fShowFilesInContainerAndReferencedLibsButton.setEnabled(b.getSelection());
			}
		});
		
		// flat names filter options
		Composite subcomp = new Composite(comp, SWT.NONE);
		// Putting the sub-options in their own composite makes them a radio group separate from
		// the two top-level buttons.
		subcomp.setLayout(new GridLayout());
		
		fShowFilesInContainerAndReferencedLibsFlatWithProjectNameButton = new Button(subcomp, SWT.RADIO);
		fShowFilesInContainerAndReferencedLibsFlatWithProjectNameButton.setText("Display project where resource exists");
		fShowFilesInContainerAndReferencedLibsFlatWithProjectNameButton.addSelectionListener(new SelectionAdapter() {
			public void widgetSelected(SelectionEvent e) {
				Button b = (Button) e.getSource();
				// SWT also sends a selection event to the radio being deselected, so only the
				// newly selected button updates the filter and closes the popup.
				if(b.getSelection()) {
				    fFilter=Constants.SCOPE_FILTER_OPTIONS.ALL_FLAT_PROJECT;
					close();
				}
			}
		});
		GridData subdata = new GridData();
		// Indents each sub-option 14 pixels under the "show all" radio.
		subdata.horizontalIndent = 14;
		fShowFilesInContainerAndReferencedLibsFlatWithProjectNameButton.setLayoutData(subdata);

		fShowFilesInContainerAndReferencedLibsPathWithProjectNameButton = new Button(subcomp, SWT.RADIO);
        fShowFilesInContainerAndReferencedLibsPathWithProjectNameButton.setText("Display path to where resource exists");
        fShowFilesInContainerAndReferencedLibsPathWithProjectNameButton.addSelectionListener(new SelectionAdapter() {
            public void widgetSelected(SelectionEvent e) {
                Button b = (Button) e.getSource();
                if(b.getSelection()) {
                    fFilter=Constants.SCOPE_FILTER_OPTIONS.ALL_FLAT_PATH;
                    close();
                }
            }
        });
        subdata = new GridData();
		subdata.horizontalIndent = 14;
		fShowFilesInContainerAndReferencedLibsPathWithProjectNameButton.setLayoutData(subdata);
		
		fShowFilesInContainerAndReferencedLibsButton = new Button(subcomp, SWT.RADIO);
        fShowFilesInContainerAndReferencedLibsButton.setText("Display only resource name");
        fShowFilesInContainerAndReferencedLibsButton.addSelectionListener(new SelectionAdapter() {
            public void widgetSelected(SelectionEvent e) {
                Button b = (Button) e.getSource();
                if(b.getSelection()) {
                    fFilter=Constants.SCOPE_FILTER_OPTIONS.ALL_FLAT;
                    close();
                }
            }
        });
        subdata = new GridData();
		subdata.horizontalIndent = 14;
		fShowFilesInContainerAndReferencedLibsButton.setLayoutData(subdata);

		Button parentButton = new Button(comp, SWT.RADIO);
		// The label is the CONTAINER text from getDisplayText, which names the project type.
		parentButton.setText(getDisplayText(fProject, Constants.SCOPE_FILTER_OPTIONS.CONTAINER));
		parentButton.addSelectionListener(new SelectionAdapter() {
			public void widgetSelected(SelectionEvent e) {
				Button b = (Button) e.getSource();
				if(b.getSelection()) {
					fFilter=Constants.SCOPE_FILTER_OPTIONS.CONTAINER;
					close();
				}
			}
		});

		// Presets the radios from the incoming filter; with CONTAINER, the sub-options start
		// disabled.
		if (fFilter == Constants.SCOPE_FILTER_OPTIONS.CONTAINER) {
			parentButton.setSelection(true);
			
			 fShowFilesInContainerAndReferencedLibsFlatWithProjectNameButton.setEnabled(false);
	         fShowFilesInContainerAndReferencedLibsPathWithProjectNameButton.setEnabled(false);
	         fShowFilesInContainerAndReferencedLibsButton.setEnabled(false);
	         
		} else {
		    if(fFilter==Constants.SCOPE_FILTER_OPTIONS.ALL_FLAT_PROJECT) {
		        selectionButton.setSelection(true);
                fShowFilesInContainerAndReferencedLibsFlatWithProjectNameButton.setSelection(true);
            } else if(fFilter==Constants.SCOPE_FILTER_OPTIONS.ALL_FLAT_PATH) {
                selectionButton.setSelection(true);
                fShowFilesInContainerAndReferencedLibsPathWithProjectNameButton.setSelection(true);
            } else {
    		    // Any other value, ALL_FLAT included, presets the name-only option.
    		    selectionButton.setSelection(true);
    		    fShowFilesInContainerAndReferencedLibsButton.setSelection(true);
            }
		    
		}

		return comp;
	}

	public Constants.SCOPE_FILTER_OPTIONS getFilter() {
		return fFilter;
	}
}
