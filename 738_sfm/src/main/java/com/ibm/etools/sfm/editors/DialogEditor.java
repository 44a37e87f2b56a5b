/*
 * Edits a screen dialog file on several pages: an Actions page and a source text page that share
 * one dialog model held in a DialogPacket. When the input is set, the document text is parsed as
 * UTF-8 into a ScreenDialog, and that dialog is wrapped in a SynchEditorInput, which the Actions
 * page edits. Property changes from the tree item provider or the Actions page mark the editor
 * dirty and set a flag saying the model changed outside the source page. serializeSynchInput then
 * writes the model back into the document. init must run before createPages, because the Actions
 * page registers with the provider that init creates.
 */
package com.ibm.etools.sfm.editors;

import com.ibm.etools.terminal.TerminalEditorProvider;
import com.ibm.etools.terminal.common.TerminalScreenIdentifier;
import com.ibm.etools.terminal.macro.DialogTreeItemProvider;
import com.ibm.etools.terminal.model.ibmterminal.MacroActions;
import com.ibm.etools.terminal.model.ibmterminal.MacroScreen;
import com.ibm.etools.terminal.parse.ScreenDialog;
import com.ibm.etools.terminal.parse.ServiceDialogDefinition;
import com.ibm.etools.terminal.screen.TerminalScreenModel;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.runtime.NullProgressMonitor;
import org.eclipse.jface.action.IMenuManager;
import org.eclipse.jface.action.IStatusLineManager;
import org.eclipse.jface.action.IToolBarManager;
import org.eclipse.jface.text.IDocument;
import org.eclipse.jface.util.IPropertyChangeListener;
import org.eclipse.jface.util.PropertyChangeEvent;
import org.eclipse.ui.IActionBars;
import org.eclipse.ui.IEditorInput;
import org.eclipse.ui.IEditorSite;
import org.eclipse.ui.IFileEditorInput;
import org.eclipse.ui.PartInitException;
import org.eclipse.ui.help.WorkbenchHelp;
import org.eclipse.ui.views.properties.PropertySheetPage;

public class DialogEditor extends SynchMultiPageEditor implements IPropertyChangeListener {

    public static final String copyright = "Licensed Materials - Property of Acme Software AIMCSFM00 (C) Copyright Acme Software 2005 All Rights Reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Acme Software.";

    private DialogActionsEditor editor2;

    private DialogPacket dialogPacket;

    private SynchEditorInput wrapper;

    private boolean nonSourcePageChanged = false;

    private PropertySheetPage propertySheetPage;

    private DialogTreeItemProvider provider;

    /**
     * Stays null until createSynchInput succeeds with a file input.
     */
    public ISynchEditorInput getSynchInput() {
        return wrapper;
    }

    /**
     * Builds the dialog packet from the file input and the document contents.
     */
    protected void createSynchInput(IEditorInput input, IDocument document) {
        // Only file inputs are handled; any other input leaves the packet and wrapper unchanged,
        // so getSynchInput may return null.
        if (input instanceof IFileEditorInput) {
            try {
                this.dialogPacket = new DialogPacket();
                this.dialogPacket.oldInput = (IFileEditorInput) input;

                IFile file = ((IFileEditorInput) input).getFile();
                dialogPacket.file = file;
                dialogPacket.project = file.getProject();
                // Refreshes just the file itself (depth zero) so the workspace copy matches the
                // file system before it is loaded.
                file.refreshLocal(IResource.DEPTH_ZERO, null);
                dialogPacket.identifier = new TerminalScreenIdentifier();
                TerminalEditorProvider provider = new TerminalEditorProvider(file.getProject());
                // The identifier and the definition below get the same recognition descriptions
                // from the project's provider, so both recognise screens the same way.
                dialogPacket.identifier.initialize(provider.getRecoDescriptions());

                ServiceDialogDefinition definition = new ServiceDialogDefinition();
                definition.setTermDescList(provider.getRecoDescriptions());
                String s = document.get();
                // Encodes the text as UTF-8, matching the UTF-8 decoding in serializeSynchInput,
                // so the text survives a load and save unchanged.
                definition.loadModel(file, new ByteArrayInputStream(s.getBytes("UTF-8")));
                this.dialogPacket.dialog = definition.getDialog();
                // The load can yield no dialog; the wrapper is still built around the packet in
                // that case.
                if (dialogPacket.dialog != null) {
                    dialogPacket.dialog.setIdentifier(dialogPacket.identifier);
                }

                this.wrapper = new SynchEditorInput(dialogPacket);
                if (dialogPacket.dialog != null && dialogPacket.dialog.getMacroScreens().size() == 0) {
                    System.out.println("no screens found, how do i handle this");
                }
                setTitle(input.getName());
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * The Actions page is added first, so it has index 0 and receives the help context set below;
     * the source page comes after it.
     */
    protected void createPages() {
        createActionsPage();
        createSourcePage("com.ibm.etools.sfm.dlge0007");
        super.initPages();

        WorkbenchHelp.setHelp(this.getControl(0), "com.ibm.etools.sfm.neow0002");
    }

    /**
     * Creates the Actions editor page
     */
    private void createActionsPage() {
        this.editor2 = new DialogActionsEditor("Screen Operations Editor", "Work with screen interactions and next screens for screen operations");
        editor2.addPropertyChangeListener(this);
        // Wires listeners both ways: this editor hears the Actions page, and the Actions page
        // hears the provider. The provider must already exist, which init ensures.
        provider.addPropertyChangeListener(editor2);
        addSynchListener(editor2);

        try {
            // The page gets the shared SynchEditorInput, so its edits act on the same dialog
            // object that serializeSynchInput saves.
            int index = addPage(editor2, getSynchInput());
            setPageText(index, "Actions");
        } catch (PartInitException pie) {
            pie.printStackTrace();
            openErrorDialog(pie, "Error actions page.");
        }
    }

    /* (non-Javadoc)
     * @see org.eclipse.core.runtime.IAdaptable#getAdapter(java.lang.Class)
     */
    public Object getAdapter(Class adapter) {
        // Loads the IPropertySheetPage class once by name, caches it in the static field, and
        // compares the requested adapter with it by identity.
        if (adapter == (propertySheetPageClass == null ? (propertySheetPageClass = classForName("org.eclipse.ui.views.properties.IPropertySheetPage")) : propertySheetPageClass)) {
            return getPropertySheetPage();
        }
        return super.getAdapter(adapter);
    }

    /**
     * Lazily creates the property sheet page backed by the tree item provider.
     * 
     * @return the property sheet page
     */
    private Object getPropertySheetPage() {
        // Built once and then reused; its property sources come from the same tree item provider
        // that the Actions page listens to.
        if (propertySheetPage == null) {
            propertySheetPage = new PropertySheetPage() {
                public void makeContributions(IMenuManager menuManager,
                                              IToolBarManager toolBarManager,
                                              IStatusLineManager statusLineManager) {
                    super.makeContributions(menuManager, toolBarManager,
                                            statusLineManager);
                }

                public void setActionBars(IActionBars actionBars) {
                    super.setActionBars(actionBars);
                }
            };
            propertySheetPage.setPropertySourceProvider(provider);
        }

        return propertySheetPage;
    }

    /**
     * @see org.eclipse.ui.IEditorPart#init(org.eclipse.ui.IEditorSite, org.eclipse.ui.IEditorInput)
     */
    public void init(IEditorSite site, IEditorInput input) throws PartInitException {
        super.init(site, input);
        // Created here so it exists before createPages wires the Actions page to it.
        this.provider = new DialogTreeItemProvider();
        provider.addPropertyChangeListener(this);
    }

    public void propertyChange(PropertyChangeEvent event) {
        this.nonSourcePageChanged = true;
        setIsDirty(true);
        // Every event marks the model changed, but events whose property is PROPERTY_PAGE do not
        // refresh the sheet page.
        if (propertySheetPage != null && !event.getProperty().equals("PROPERTY_PAGE")) {
            propertySheetPage.refresh();
        }
    }

    protected void serializeSynchInput(IEditorInput input, IDocument document) {
        // The document is rewritten only when the model was edited outside the source page; edits
        // made only as text are left alone.
        if (nonSourcePageChanged) {
            ServiceDialogDefinition definition = new ServiceDialogDefinition();
            definition.setDialog(this.dialogPacket.dialog);
            definition.setFile(this.dialogPacket.file);
            ByteArrayOutputStream stream = new ByteArrayOutputStream();
            try {
                definition.saveResource(new NullProgressMonitor(), stream);
                String s = document.get();
                String s1 = stream.toString("UTF-8");
                // The document is set only when the text differs, which avoids needless document
                // change events.
                if (!s.equals(s1)) {
                    document.set(s1);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            // The flag is cleared even if saving threw, so the save is not tried again until the
            // next property change.
            this.nonSourcePageChanged = false;
        }
    }

    /**
     * Returns the Class for the named class.
     */
    static Class classForName(String name) {
        try {
            return Class.forName(name);
        } catch (ClassNotFoundException e) {
            throw new NoClassDefFoundError(e.getMessage());
        }
    }

    /**
     * Cached <code>IPropertySheetPage</code> class.
     */
    static Class propertySheetPageClass;

    /**
     * Holds the state shared by the pages through SynchEditorInput. createSynchInput sets the
     * input, project, file, identifier and dialog; the remaining fields are not assigned in this
     * class.
     */
    public class DialogPacket {
        public IFileEditorInput oldInput;

        public IProject project;

        public IFile file;

        public TerminalScreenIdentifier identifier;

        public TerminalScreenModel screenModel;

        public ScreenDialog dialog;

        public MacroScreen currentScreen;

        public MacroActions currentActions;
    }
}
