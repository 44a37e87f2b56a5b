/*
 * Lets the user bind a variable to each prompt action of the chosen screen interaction, and also
 * to each extract action once preceding nodes are selected. Change events from the wizard build or
 * trim a per-interaction table that maps actions to wrappers, and the table viewer shows that
 * table. Selecting a row enables the button, whose dialog fills in that row's wrapper. After every
 * such update, the fully bound wrappers are copied into the shared creation model's
 * action-to-variable map.
 */
package com.ibm.etools.sfm.flow.wizards.pages;

import com.ibm.etools.sfm.flow.FlowPlugin;
import com.ibm.etools.sfm.flow.common.ScreenInvokeCreation;
import com.ibm.etools.sfm.flow.dialogs.ChooseVariableDialog;
import com.ibm.etools.sfm.flow.event.ScreenInvokeCreationChangeEvent;
import com.ibm.etools.terminal.controls.VariableActionTableViewer;
import com.ibm.etools.terminal.model.ibmterminal.MacroActions;
import com.ibm.etools.terminal.model.ibmterminal.MacroExtract;
import com.ibm.etools.terminal.model.ibmterminal.MacroPrompt;

import java.util.Enumeration;
import java.util.Hashtable;

import org.eclipse.core.resources.IProject;
import org.eclipse.jface.viewers.ISelection;
import org.eclipse.jface.viewers.ISelectionChangedListener;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.viewers.SelectionChangedEvent;
import org.eclipse.jface.window.Window;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.events.SelectionListener;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Label;
import org.eclipse.ui.PlatformUI;

/**
 * This page is used get details about the variables to be used when calling the screen.
 */
public class ScreenInvokeSelectVariablesPage
    extends ScreenInvokeCreationWizardPage
    implements ISelectionChangedListener, SelectionListener {

    public static final String copyright =
        "Licensed Materials - Property of Examplesoft"
            + " AIMCSFM00" 
            + " 5724T07"
            + " (C) Copyright Examplesoft 2005, 2008"
            + " All Rights Reserved."
            + " US Government Users Restricted Rights - "
            + "Use, duplication or disclosure restricted by"
            + " GSA ADP Schedule Contract with Examplesoft.";


    /**
     * Shared wizard model: this page reads screenInteraction, precedingNodes and flowFile, and
     * rewrites actionToVariableElementMap.
     */
    private ScreenInvokeCreation screenInvokeCreation;

    private VariableActionTableViewer variableChooser;

    /**
     * True while at least one preceding node is selected; it decides whether extract actions get
     * rows. It starts false, so extracts stay out until a code 2 event reports a selection.
     */
    private boolean needsExtracts = false;

    /**
     * Keeping one wrapper table per interaction preserves the variables already chosen for an
     * interaction when the user switches to another and comes back. Each inner table maps a prompt
     * or extract action to its wrapper.
     */
    private Hashtable<MacroActions, Hashtable<Object, VariableActionTableViewer.VariableWrapper>> interactionToHashtable = 
        new Hashtable<MacroActions, Hashtable<Object, VariableActionTableViewer.VariableWrapper>>();

    private Button selectVariable;  


    /**
     * Construct a new ScreenInvokeSelectVariablesPage
     * @param screenInvokeCreation
     */
    public ScreenInvokeSelectVariablesPage(ScreenInvokeCreation screenInvokeCreation) {
        super("ScreenInvokeSelectVariablesPage"); //$NON-NLS-1$
        this.screenInvokeCreation = screenInvokeCreation;
    }

    /**
     * Create the controls for this page.
     * @see IDialogPage#createControl(Composite)
     */
    @Override
    public void createControl(Composite parent) {

        Composite control = new Composite(parent, SWT.NONE);
        GridLayout layout = new GridLayout();
        layout.numColumns = 1;
        control.setLayout(layout);

        setTitle(FlowPlugin.getString("ScreenInvokeCreation.VariablePage.VARIABLES")); //$NON-NLS-1$
        setMessage(FlowPlugin.getString("ScreenInvokeCreation.VariablePage.MESSAGE")); //$NON-NLS-1$
        
        Label label = new Label(control, SWT.NONE);
        label.setText(FlowPlugin.getString("ScreenInvokeCreation.VariablePage.SELECTVARIABLES")); //$NON-NLS-1$
        // Single selection matters because widgetSelected only ever acts on the first selected
        // row.
        variableChooser = new VariableActionTableViewer(control, SWT.V_SCROLL | SWT.H_SCROLL | SWT.BORDER | SWT.SINGLE);
        GridData gdTable = new GridData(GridData.FILL_HORIZONTAL);
        gdTable.heightHint = 100;
        variableChooser.getTable().setLayoutData(gdTable);
        
        variableChooser.addSelectionChangedListener(this);

        Composite buttonComposite = new Composite(control, SWT.NONE);
        buttonComposite.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
        GridLayout buttonLayout = new GridLayout();
        buttonLayout.numColumns = 2;
        buttonComposite.setLayout(buttonLayout);

        Label spacer = new Label(buttonComposite, SWT.NONE);
        GridData gdSpacer = new GridData(GridData.FILL_HORIZONTAL);
        spacer.setLayoutData(gdSpacer);
        selectVariable = new Button(buttonComposite, SWT.PUSH);
        selectVariable.setText(FlowPlugin.getString("ScreenInvokeCreation.VariablePage.SELECTVARBUTTON")); //$NON-NLS-1$
        // Stays disabled until selectionChanged sees a non-empty table selection.
        selectVariable.setEnabled(false);
        selectVariable.addSelectionListener(this);

        PlatformUI.getWorkbench().getHelpSystem().setHelp(control, "com.ibm.etools.sfm.flwe0013");  //$NON-NLS-1$
        setControl(control);
    }

    /**
     * Event code 1 always rebuilds the table. Code 2 rebuilds only when the preceding node list
     * goes between empty and non-empty; for example, going from one selected node to two leaves
     * needsExtracts true and skips the rebuild.
     */
    @Override
    public void screenInvokeCreationChanged(ScreenInvokeCreationChangeEvent event) {
        boolean needsUpdate = false;
        switch (event.getChanged()) {
            case 1 :
      	        needsUpdate = true;
                break;
            case 2 :
                boolean oldNeedsExtracts = needsExtracts;
                needsExtracts = screenInvokeCreation.precedingNodes.size() > 0;
                if (oldNeedsExtracts != needsExtracts)
                    needsUpdate = true;
                break;
            default :
                break;
        }

        // Without an interaction nothing is rebuilt, although needsExtracts has already been
        // updated for the next rebuild.
        if (needsUpdate && screenInvokeCreation.screenInteraction != null) {
            // see if we have a hashtable for the interaction
        	Hashtable<Object, VariableActionTableViewer.VariableWrapper> currentHashtable = 
        		interactionToHashtable.get(screenInvokeCreation.screenInteraction);
            // First visit to this interaction: create and register its empty table so later events
            // and the button handler find it.
            if (currentHashtable == null) {
                currentHashtable = new Hashtable<Object, VariableActionTableViewer.VariableWrapper>();
                interactionToHashtable.put(screenInvokeCreation.screenInteraction, currentHashtable);
            }

            for (int i = 0; i < screenInvokeCreation.screenInteraction.getMacroAction().size(); i++) {
                Object o = screenInvokeCreation.screenInteraction.getMacroAction().get(i);
                if (o instanceof MacroPrompt) {
                    // Existing wrappers are kept so earlier variable choices survive a rebuild;
                    // only actions not yet in the table get a fresh, empty wrapper.
                    if (currentHashtable.get(o) == null) {
                        currentHashtable.put(o, variableChooser.new VariableWrapper());
                    }
                }
                else if (o instanceof MacroExtract) {
                    if (needsExtracts) {
                        if (currentHashtable.get(o) == null) {
                            currentHashtable.put(o, variableChooser.new VariableWrapper());
                        }
                    }
                    else {
                        // Dropping an extract also discards any variable chosen for it; if
                        // extracts come back, it gets a new empty wrapper.
                        currentHashtable.remove(o);
                    }
                }
            }

            // The viewer shows the same table object the button handler later edits, so refreshing
            // a row reflects the edit.
            variableChooser.setInput(currentHashtable);

            // Re-syncs the model, since removed extracts or new prompts change which actions are
            // bound.
            updateActionToVariableElementMap(currentHashtable);

        }
    }

    /**
     * Clears the model map and refills it with only those actions whose wrapper has cache, message
     * and variable declaration all set; a partly filled wrapper is left out, so the map never
     * holds incomplete bindings.
     */
    private void updateActionToVariableElementMap(Hashtable currentHashtable) {
        screenInvokeCreation.actionToVariableElementMap.clear();

        Enumeration actions = currentHashtable.keys();
        while (actions.hasMoreElements()) {
            Object o = actions.nextElement();
            VariableActionTableViewer.VariableWrapper vw = 
            	(VariableActionTableViewer.VariableWrapper) currentHashtable.get(o);
            if (vw.cache != null && vw.message != null && vw.variableDeclaration != null) {
                ScreenInvokeCreation.VariableElement ve =	
                    screenInvokeCreation.new VariableElement();
                ve.cache = vw.cache;
                ve.message = vw.message;
                ve.variableDeclaration = vw.variableDeclaration;
                screenInvokeCreation.actionToVariableElementMap.put(o, ve);
            }
        }
    }

    /**
     * Handle a selection changed event - enable/disable the button as needed.
     */
    public void selectionChanged(SelectionChangedEvent event) {
        ISelection selection = event.getSelection();

        if (selection.isEmpty()) {
            selectVariable.setEnabled(false);
        } else {
            selectVariable.setEnabled(true);
        }
    }

    /**
     * Returns true as soon as one prompt is found, or one extract while needsExtracts is set. It
     * returns false when there is no interaction or no action qualifies.
     */
    public boolean interactionRequiresVariables() {
        boolean rc = false;
        if (screenInvokeCreation.screenInteraction != null) {
            for (int i = 0; i < screenInvokeCreation.screenInteraction.getMacroAction().size(); i++) {
                Object o = screenInvokeCreation.screenInteraction.getMacroAction().get(i);
                if (o instanceof MacroPrompt) {
                    rc = true;
                    break;
                }
                else if (o instanceof MacroExtract) {
                    if (needsExtracts) {
                        rc = true;
                        break;
                    }
                }
            }
        }
        return rc;
    }

    /**
     * The dialog is opened on the flow file's project. Only on OK are the dialog's cache, message
     * and declaration written into the wrapper of the first selected action; cancelling leaves the
     * wrapper and the model map unchanged.
     */
    public void widgetSelected(SelectionEvent e) {
        IProject flowProject = screenInvokeCreation.flowFile.getProject();
        IStructuredSelection selection = 
            (IStructuredSelection) variableChooser.getSelection();
        if (!selection.isEmpty()) {
            Object selected = selection.getFirstElement();
            ChooseVariableDialog dlg = new ChooseVariableDialog(getShell(), flowProject); 
            if (dlg.open() == Window.OK) {
                Hashtable currentHashtable = interactionToHashtable.get(screenInvokeCreation.screenInteraction);
                if (currentHashtable == null) {
                    currentHashtable = new Hashtable();
                    interactionToHashtable.put(screenInvokeCreation.screenInteraction, currentHashtable);
                }
                VariableActionTableViewer.VariableWrapper vw = 
                	(VariableActionTableViewer.VariableWrapper) currentHashtable.get(selected);
                vw.cache = dlg.getSelectedCache();
                vw.message = dlg.getSelectedMRMessage();
                vw.variableDeclaration = dlg.getSelectedVariableDeclaration();
                // Refreshing just the edited row updates its displayed variable without resetting
                // the viewer input.
                variableChooser.refresh(selected);
                // The edited wrapper may now be complete, so the model map is rebuilt to include
                // it.
                updateActionToVariableElementMap(currentHashtable);
            }
        }
    }

    /**
     * A default selection, such as pressing Enter on the button, is handled the same as a click.
     */
    public void widgetDefaultSelected(SelectionEvent e) {
        widgetSelected(e);
    }

}
