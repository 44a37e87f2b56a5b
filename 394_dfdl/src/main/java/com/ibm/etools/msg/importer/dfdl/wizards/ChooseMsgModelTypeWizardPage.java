/*
 * Shows every available message model type as a radio button with a wrapped description, grouped
 * under section headings, and records which type is chosen. The constructor loads the types from
 * the plug-in and preselects one from the workbench selection: CORBA for an IDL element,
 * DatabaseRecord for a dbm element, otherwise the first type. createControl builds the buttons and
 * re-selects that type. When the selected file has a COBOL or C extension, createControl switches
 * the choice to that type instead. Each choice, whether made by the user or in code, clears the
 * wizard's provider and passes the type to the page registered as "msgModelCreationTypePage.id".
 * popUpMessageForCImporter offers to leave this wizard for a separate C importer wizard.
 */
package com.ibm.etools.msg.importer.dfdl.wizards;

import com.ibm.etools.mft.navigator.resource.element.DBMFile;
import com.ibm.etools.mft.navigator.resource.element.IDLFile;
import com.ibm.etools.mft.navigator.utils.NavigatorUtils;
import com.ibm.etools.msg.coremodel.utilities.ui.EditorWidgetFactory;
import com.ibm.etools.msg.coremodel.utilities.ui.wizards.BaseWizardPage;
import com.ibm.etools.msg.importer.dfdl.GenMsgModelMessages;
import com.ibm.etools.msg.importer.dfdl.GenMsgModelPlugin;
import com.ibm.etools.msg.importer.dfdl.IGenMsgModelConstants;
import com.ibm.etools.msg.importer.dfdl.MessageModelType;
import com.ibm.etools.msg.importer.framework.UIMnemonics;
import com.ibm.etools.msg.importer.framework.wizards.GenMsgDefinitionWizard;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.viewers.StructuredSelection;
import org.eclipse.jface.wizard.WizardDialog;
import org.eclipse.swt.SWT;
import org.eclipse.swt.custom.ScrolledComposite;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Label;
import org.eclipse.ui.PlatformUI;

public class ChooseMsgModelTypeWizardPage extends BaseWizardPage {

    public static final String copyright = "Licensed Material - Property of Example Vendor 5724-E11, 5724-E26 (c)Copyright Example Vendor 2002, 2015 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with Example Vendor."; //$NON-NLS-1$


    /**
     * Set in the constructor and iterated in order by createControl, so the array order decides
     * both the button order and the grouping.
     */
    private MessageModelType[] fMessageModelTypes;
    /**
     * The current choice. It is written by initSelection, by button listeners and by the
     * extension-based auto-selection, and returned by getSelectedModelType.
     */
    protected MessageModelType fSelectedModelType;

	/**
	 * Key under which each radio button stores its MessageModelType, so the shared listener logic
	 * can recover the type from the event source.
	 */
	private static String buttonDataKey = "modelType"; //$NON-NLS-1$

    /**
     *Constructor for this page.
     */
    public ChooseMsgModelTypeWizardPage(String name, IStructuredSelection selection) {
        super(name, selection);

        try {
            // If loading the types throws, the exception is only printed, and initSelection is
            // skipped because the call sits inside the same try.
            fMessageModelTypes = GenMsgModelPlugin.getPlugin().getMessageModelTypes();
            initSelection();
        } catch (CoreException e) {
            e.printStackTrace();
        }
    }

    public void createControl(Composite parent) {

        // Tracks the heading of the group being filled. It starts empty so the first type always
        // opens a new heading.
        String selectedGroup = ""; //$NON-NLS-1$

        // The scrolled composite lets a long list of types scroll when the wizard is smaller than
        // the page's natural size.
        ScrolledComposite scrolledComposite = new ScrolledComposite(parent, SWT.H_SCROLL | SWT.V_SCROLL);
        scrolledComposite.setExpandHorizontal(true);
        scrolledComposite.setExpandVertical(true);
        scrolledComposite.setLayout(new GridLayout(1, false));
        GridData scrolledCompositeGridData = new GridData(GridData.FILL_BOTH);
        scrolledComposite.setLayoutData(scrolledCompositeGridData);

        EditorWidgetFactory widgetFactory = getWidgetFactory();

        Composite main = widgetFactory.createComposite(scrolledComposite, SWT.NULL);
        // Two columns: the radio button on the left and its description on the right. Headings and
        // spacers span both columns.
        main.setLayout(new GridLayout(2, false));
        GridData layoutData = new GridData(SWT.BEGINNING, SWT.BEGINNING, true, true);
        main.setLayoutData(layoutData);

        Button defaultButton = null;

        for (MessageModelType type : fMessageModelTypes) {

            boolean disable = false;
            // COBOL is disabled only when the os.name property equals "Mac OS X" exactly. A
            // disabled type still gets a button, shown greyed and with an extra line of
            // description.
            if((type.getId().equals("COBOL") ) && ("Mac OS X".equals(System.getProperty("os.name")))) { //$NON-NLS-1$ //$NON-NLS-2$
            	disable = true;
            }

            // compute layout data for the group label
            GridData gridData = new GridData();
            gridData.horizontalSpan = 2;

            String group = type.getGroup();

            // A heading is emitted whenever the group differs from the previous type's group. For
            // example, groups A, A, B give heading A, two rows, a spacer, then heading B. A group
            // that reappears later, after another group, gets a second heading.
            if (!selectedGroup.equals(group)) {

                // No spacer goes before the very first heading, since nothing precedes it.
                boolean skipGroup = selectedGroup.equals("");

                if(!skipGroup) {
                    Label empty = widgetFactory.createLabel(main, "", SWT.NULL); //$NON-NLS-1$
                    empty.setLayoutData(gridData);
                }

                selectedGroup = group;

                Label label = widgetFactory.createLabel(main, selectedGroup, SWT.NULL);
                label.setFont(widgetFactory.getSectionFont());
                label.setLayoutData(gridData);
            }

            String id    = type.getId();

            String title = type.getName();
            String desc  = type.getDesc();
            if(disable)
            	desc += "\n" + GenMsgModelMessages.GenMsgModel_WizardPage_NotAvailableOnPlatform; //$NON-NLS-1$

            // A button is usable only if the type reports itself enabled and is not disabled by
            // the platform check above.
            boolean enabled = type.isEnabled() && !disable;

            Button button = widgetFactory.createRadioButton(main, title);
            button.setFont(widgetFactory.getBold(button));
            GridData gd = new GridData(SWT.BEGINNING,SWT.BEGINNING,false,false);
            gd.horizontalSpan = 1;
            button.setLayoutData(gd);
            button.setEnabled(enabled);

            /*
             * Store the modelType in the button so that
             * it can be fetched later on from the listener
             */
            button.setData(buttonDataKey, type);

            // SWT sends selection events to radio buttons when they are turned off as well as on.
            // The getSelection check makes only the newly selected button update the state.
            button.addSelectionListener(
                new SelectionAdapter() {
                    public void widgetSelected(SelectionEvent e) {
                        if(((Button)e.getSource()).getSelection()) {
                            fSelectedModelType = (MessageModelType)((Button)e.getSource()).getData(buttonDataKey);
                            ((GenMsgModelWizard)getWizard()).setProvider(null);
                            ((MsgModelCreationTypeWizardPage)((GenMsgModelWizard)getWizard()).getPage("msgModelCreationTypePage.id")).setSelectedModelType(fSelectedModelType); //$NON-NLS-1$
                            // Any user choice makes the page complete; the user cannot leave the
                            // group with nothing chosen.
                            setPageComplete(true);
                        }
                    }
                }
            );

            Label label = widgetFactory.createLabel(main, desc, SWT.FLAT | SWT.WRAP);

            if(disable)
            	label.setForeground(Display.getCurrent().getSystemColor(SWT.COLOR_GRAY));

            gridData = new GridData(GridData.FILL_HORIZONTAL);
            // With SWT.WRAP, the width hint makes long descriptions wrap at about 450 pixels
            // instead of widening the page.
            gridData.widthHint = 450;

            label.setLayoutData(gridData);
            label.setEnabled(enabled);
            // Restores the choice made by initSelection or a previous visit. It repeats the
            // listener's side effects because setSelection in code does not fire the listener. The
            // button is remembered so a later auto-selection can turn it off.
            if(fSelectedModelType == type) {
                // computing previous selection
                button.setSelection(true);
                // make sure selectedModelType is set
                fSelectedModelType = type;
                ((GenMsgModelWizard)getWizard()).setProvider(null);
                ((MsgModelCreationTypeWizardPage)((GenMsgModelWizard)getWizard()).getPage("msgModelCreationTypePage.id")).setSelectedModelType(fSelectedModelType); //$NON-NLS-1$
                defaultButton = button;
            }

            // Both conditions are evaluated here. The COBOL auto-selection applies only when the
            // platform check has not disabled COBOL.
            if ((type.getId().equals("COBOL")) & (!disable)) { //$NON-NLS-1$
                if(fSelection != null) {
                    Object element = fSelection.getFirstElement();
                    if (element != null && element instanceof IFile) {
                        // The first selected element must be an IFile whose extension is in the
                        // COBOL list. Then the remembered default button is turned off and COBOL
                        // becomes the choice, overriding initSelection.
                        if (isCOBOLExtension(((IFile)element).getFileExtension())) {
                            // auto-select Cobol Format model type and provider
                            if(defaultButton != null)
                                defaultButton.setSelection(false);
                            button.setSelection(true);
                            fSelectedModelType = type;
                            ((GenMsgModelWizard)getWizard()).setProvider(null);
                            ((MsgModelCreationTypeWizardPage)((GenMsgModelWizard)getWizard()).getPage("msgModelCreationTypePage.id")).setSelectedModelType(fSelectedModelType); //$NON-NLS-1$
                        }
                    }
                }
            }
            else if ((type.getId().equals("C")) & (!disable)) { //$NON-NLS-1$
                if(fSelection != null) {
                    Object element = fSelection.getFirstElement();
                    if (element != null && element instanceof IFile) {
                        // Same override as for COBOL, using the C extension list. A type processed
                        // later in the loop can still change the choice again.
                        if (isCExtension(((IFile)element).getFileExtension())) {
                            // auto-select C Format model type and provider
                            if(defaultButton != null)
                                defaultButton.setSelection(false);
                            button.setSelection(true);
                            fSelectedModelType = type;
                            ((GenMsgModelWizard)getWizard()).setProvider(null);
                            ((MsgModelCreationTypeWizardPage)((GenMsgModelWizard)getWizard()).getPage("msgModelCreationTypePage.id")).setSelectedModelType(fSelectedModelType); //$NON-NLS-1$
                        }
                    }
                }
            }
        }

        // Mnemonics are set only after every button exists, so the whole page is considered at
        // once.
        UIMnemonics.setWizardPageMnemonics(main);
        
        main.pack();
        
        scrolledComposite.setContent(main);
        // The minimum size is the content's natural size; below it the scrolled composite shows
        // scroll bars instead of squeezing the layout.
        scrolledComposite.setMinSize(main.computeSize(SWT.DEFAULT, SWT.DEFAULT));

        setControl(scrolledComposite);
        // Completeness is decided by validatePage only once all buttons and the initial choice are
        // in place.
        setPageComplete(validatePage());
    }

    private void initSelection() {
        // Only a selection of exactly one element is used. For example, a lone "orders.IDL" file
        // matches "idl" ignoring case, and the loop stops at the first type whose id is CORBA.
        if(fSelection != null && !fSelection.isEmpty() && fSelection.size() == 1) {
            Object element = fSelection.getFirstElement();
            for (MessageModelType type : fMessageModelTypes) {
                if(element instanceof IDLFile || (element instanceof IFile && "idl".equalsIgnoreCase(((IFile)element).getFileExtension()))) { //$NON-NLS-1$
                    if(type.getId().equals("CORBA")) { //$NON-NLS-1$
                        fSelectedModelType = type;
                        break;
                    }
                } else if (element instanceof DBMFile || (element instanceof IFile && "dbm".equalsIgnoreCase(((IFile)element).getFileExtension()))) { //$NON-NLS-1$
                    if(type.getId().equals("DatabaseRecord")) { //$NON-NLS-1$
                        fSelectedModelType = type;
                        break;
                    }
                }
            }
        }
        // When no rule matched, or no type with the wanted id exists, the first loaded type
        // becomes the default choice.
        if(fSelectedModelType == null) {
            // select the first provider in the list
            fSelectedModelType = fMessageModelTypes[0];
        }
    }

    protected void popUpMessageForCImporter() {
        // Nothing happens unless the user answers yes. The current wizard is then cancelled, and
        // its dialog is closed only if performCancel returns true.
        if (MessageDialog.openQuestion(getShell(), IGenMsgModelConstants._UI_WIZARD_PAGE_C_MSG_DIALOG_TITLE, IGenMsgModelConstants._UI_WIZARD_PAGE_C_MSG_DIALOG_DESC)) {
        	// perform cancel
            if(getWizard().performCancel()) {
            	((WizardDialog)getContainer()).close();
            }
            // Call C importer wizard
            Display.getDefault().syncExec(new Runnable() {
                public void run() {
                    // Runs synchronously on the display thread: a definition wizard is created for
                    // the C provider id and marked as targeting a message set container.
                    GenMsgDefinitionWizard wiz = new GenMsgDefinitionWizard("com.ibm.etools.msg.importer.c.CProvider"); //$NON-NLS-1$
                    wiz.setMessageSetContainer(true);
                    // The new wizard is started on the project derived from this page's original
                    // selection, and its dialog is parented on the active workbench window.
                    IProject project = NavigatorUtils.getSelectedProject(fSelection);
                    wiz.init(PlatformUI.getWorkbench(), new StructuredSelection(project));
                    WizardDialog dlg = new WizardDialog(PlatformUI.getWorkbench().getActiveWorkbenchWindow().getShell(), wiz);
                    dlg.create();
                    dlg.open();
                }
            });
        }
    }

    private boolean isCOBOLExtension(String ext) {
        boolean isCobolExtension = false;
        // Null, empty or whitespace-only extensions give false. Otherwise the loop stops at the
        // first case-insensitive match, so "CBL" matches "cbl".
        if (ext != null && ext.trim().length() > 0) {
            String[] cobolExtensions = CobolImporterFilesSelectionPage.cobolExtensions;
            if(cobolExtensions != null) {
                for (int i = 0; i < cobolExtensions.length; i++) {
                    isCobolExtension = ext.equalsIgnoreCase(cobolExtensions[i]);
                    if (isCobolExtension)
                        break;
                }
            }
        }
        return isCobolExtension;
    }

    private boolean isCExtension(String ext) {
        boolean isCExtension = false;
        if (ext != null && ext.trim().length() > 0) {
            // Uses the extension list reached through the C selection page class, with the same
            // null, blank and case rules as the COBOL check.
            String[] cExtensions = CImporterFilesSelectionPage.cExtensions;
            if(cExtensions != null) {
                for (int i = 0; i < cExtensions.length; i++) {
                    isCExtension = ext.equalsIgnoreCase(cExtensions[i]);
                    if (isCExtension)
                        break;
                }
            }
        }
        return isCExtension;
    }

   /**
     * Get the selected MessageModelType
     *
     * @return selectedModelType
     */
    public MessageModelType getSelectedModelType() {
        // May be called before createControl; it then returns the type chosen by initSelection.
        return fSelectedModelType;
    }
}
