/*
 * Builds the first page of the Remote File Transfer creation wizard and decides what the wizard
 * finishes with. The page offers three modes: create a new element from a chosen factory, reuse an
 * existing connection data instance, or load one from a workspace path. Selecting a table row
 * records the choice, builds and caches the child wizard pages for that choice, and installs a
 * wizard node that opens them. Each selection, and each change of mode, revalidates the page.
 * `performFinish` first finishes every child page. It then saves or looks up the connection data
 * file and records its path in `connectDataFileName` for the caller to read.
 */
package com.ibm.etools.rft.internal.wizard.page;

import com.ibm.etools.rft.api.IConnectionData;
import com.ibm.etools.rft.api.IEditableElement;
import com.ibm.etools.rft.api.IElement;
import com.ibm.etools.rft.api.IRemoteFileTransfer;
import com.ibm.etools.rft.internal.provisional.ConnectionDataCreationManager;
import com.ibm.etools.rft.internal.provisional.RemoteFileTransferPlugin;
import com.ibm.etools.rft.internal.provisional.ResourceManager;
import com.ibm.etools.rft.internal.util.WorkbenchUtil;
import com.ibm.etools.rft.internal.util.trace.Logger;
import com.ibm.etools.rft.internal.wizard.EditableElementWizard;

import java.util.ArrayList;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.List;
import java.util.Vector;

import org.eclipse.core.resources.IContainer;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.Path;
import org.eclipse.jface.dialogs.Dialog;
import org.eclipse.jface.wizard.IWizardPage;
import org.eclipse.jface.wizard.Wizard;
import org.eclipse.jface.wizard.WizardPage;
import org.eclipse.jface.wizard.WizardSelectionPage;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Table;
import org.eclipse.swt.widgets.TableItem;
import org.eclipse.swt.widgets.Text;
import org.eclipse.ui.PlatformUI;
import org.eclipse.ui.dialogs.ISelectionValidator;
import org.eclipse.ui.help.IWorkbenchHelpSystem;

/**
 * Wizard page for creating a Remote File Transfer resource.
 * <P>
 * The user can either create a new element with one of the available
 * factories, or use an existing connection data instance. When creating a new
 * element, the wizard pages of that element are added as child wizard pages.
 * <P>
 * Subclasses provide the factories, the existing instances, the file extension
 * and the creation of the editable element.
 */
public abstract class CreationWizardPage extends WizardSelectionPage implements ISelectionValidator, IActionWizardPage {

    // Controls on the wizard page
    protected Button createNewButton;
    /**
     * Holds one row per factory, in the same order as `factories`. Row indexes are used directly
     * to look up factories and to key the wizard page cache.
     */
    protected Table createMethodTable;
    protected Text rftMethodDescriptionLabel;
    protected Button useExistButton;
    /**
     * Holds one row per entry of `connectDataLst`, in list order, so a selected row index indexes
     * that list.
     */
    protected Table useExistTable;
    /**
     * Created hidden in `createControl`, so the load-existing mode can't be chosen by clicking it.
     */
    protected Button loadExistButton;
    protected Text loadPathText;
    protected Button browse;

    // A list of factories to create a list of new RFT types
    protected List factories;

    // A list of existing instances
    protected List connectDataLst;

    // Container for the new resource
    protected IContainer container;

    // File name of the saved or selected connection data, set on finish
    private String connectDataFileName;

    // Connect data for the selected rft.
    // If non-null, used to select initial rft method/type
    protected IConnectionData defaultRftConnectData;

    // Host for the rft, default host name will be set
    protected String defaultHostAddress;

    // Static integer values that may be compared to selectCreateIndex
    protected static final int SELECT_CREATE_NEW = 0;
    /**
     * Mode in which the page reuses the connection data selected in `useExistTable`. In this mode
     * `getElement` returns that data and `getWizardPages` returns no pages.
     */
    protected static final int SELECT_USE_EXISTING = 1;
    /**
     * Mode in which the page takes the workspace path typed into `loadPathText`. It is complete
     * only while `validationErrors[VALID_LOAD_PATH_ID]` is null.
     */
    protected static final int SELECT_LOAD_EXISTING = 2;

    // Indicates whether creating a new element or using an existing element
    private int selectCreateIndex = SELECT_CREATE_NEW;

    // Current selection
    protected String selectedFactory = null;
    /**
     * Set only by `handleExistInstanceSelection`. It is the element `getElement` returns whenever
     * the mode is not create-new.
     */
    protected IConnectionData selectedConnectData = null;

    // Caches for the created elements and their wizard pages
    private Hashtable elementCache = new Hashtable();
    /**
     * `elementCache` is keyed by factory id, so each factory yields one editable element per page.
     * `wizardPageCache` is keyed by the `createMethodTable` row index. Reselecting a row therefore
     * reuses the same page objects, along with whatever the user already entered in them.
     */
    private Hashtable wizardPageCache = new Hashtable();

    /**
     * Holds one error message per validated field, or null when that field has no error.
     * `validatePage(int)` picks the message to display from here.
     */
    private String[] validationErrors = new String[1];

    /**
     * Slot in `validationErrors` for the load path field. It is the only slot the array has.
     */
    private static final int VALID_LOAD_PATH_ID = 0;

    // Dynamic wizard pages
    List childWizardPages = new ArrayList();

    /**
     * @param pageName
     */
    public CreationWizardPage(String pageName) {
        // Creates no controls. Anything that touches the tables needs `createControl` to have run
        // first.
        super(pageName);
    }

    /**
     * A child page that implements `IRequiredWizardPage` counts as done only if it has been shown
     * at least once and reports itself complete. A required page the user never opened therefore
     * keeps this page incomplete. Pages of other types are ignored.
     */
    private boolean areAllRequiredPagesComplete() {
        // When the mode is not create-new, this list is empty, so the loop is skipped and the
        // method returns true.
        List pages = this.getWizardPages();
        if (pages == null) {
            return true;
        }

        int size = pages.size();
        WizardPage curPage = null;

        IRequiredWizardPage requiredPage = null;
        for (int i = 0; i < size; i++) {
            curPage = (WizardPage) pages.get(i);
            if (curPage instanceof IRequiredWizardPage) {
                requiredPage = (IRequiredWizardPage) curPage;
                if (!requiredPage.isVisitedBefore() || !requiredPage.isPageComplete())
                    return false;
            }
        }

        return true;
    }

    /**
     * Return true if a new element is being created with a selected method and
     * the selected node, if any, is complete.
     * 
     * @return true if next page can be created
     */
    public boolean canFlipToNextPage() {
        boolean result = false;
        // Next is possible only in create-new mode with a method row selected. The other two modes
        // have no child pages to move to.
        result = (selectCreateIndex == SELECT_CREATE_NEW) && (createMethodTable.getSelectionIndex() >= 0);

        // Without a selected node there are no child pages, so this page's own completion flag is
        // not required. When a node exists, the flag last passed to `setPageComplete` must be
        // true.
        if (result && (getSelectedNode() == null || super.isPageComplete())) {
            return true;
        }

        return false;
    }

    public void createControl(Composite parent) {
        // The layout uses three columns. Most controls span all three, while the description label
        // and its text share one row at spans of one and two.
        Composite composite = new Composite(parent, SWT.NULL);

        GridLayout layout = new GridLayout();
        layout.numColumns = 3;
        layout.verticalSpacing = 10;
        layout.marginWidth = 7;
        layout.marginHeight = 7;
        composite.setLayout(layout);

        composite.setLayoutData(new GridData(GridData.FILL_BOTH));

        IWorkbenchHelpSystem whs = PlatformUI.getWorkbench().getHelpSystem();

        whs.setHelp(composite, "com.ibm.etools.rft.iwcs0000");

        // The page message uses the same resource string that `handleSelectCreateChange` sets as
        // the description in use-existing mode.
        this.setMessage(RemoteFileTransferPlugin.getResourceStr("L-CreateSelectRFTWizardDescription"));

        this.createNewButton = new Button(composite, SWT.RADIO);
        this.createNewButton.setText(RemoteFileTransferPlugin.getResourceStr("L-CreateNewRft"));
        this.createNewButton.setSelection(true);

        GridData data = new GridData(GridData.FILL_HORIZONTAL);
        data.widthHint = 150;
        data.horizontalSpan = 3;
        this.createNewButton.setLayoutData(data);
        this.createNewButton.addSelectionListener(new SelectionAdapter() {
            public void widgetSelected(SelectionEvent event) {
                // Mode changes go through `setSelectCreateIndex`, which acts only when the mode
                // actually differs from the current one.
                CreationWizardPage.this.setSelectCreateIndex(SELECT_CREATE_NEW);
            }
        });

        whs.setHelp(createNewButton, "com.ibm.etools.rft.iwcs0001");

        this.createMethodTable = new Table(composite, SWT.SINGLE | SWT.BORDER | SWT.V_SCROLL);

        data = new GridData(GridData.FILL_HORIZONTAL);
        data.horizontalSpan = 3;
        data.heightHint = 65;
        data.horizontalIndent = 20;
        this.createMethodTable.setLayoutData(data);
        this.createMethodTable.addSelectionListener(new SelectionAdapter() {
            public void widgetSelected(SelectionEvent event) {
                CreationWizardPage.this.handleNewMethodSelection();
            }

            // A double click first records the row, as a single click does, and then lets
            // `WorkbenchUtil` react to the double click on this page.
            public void widgetDefaultSelected(SelectionEvent event) {
                CreationWizardPage.this.handleNewMethodSelection();
                WorkbenchUtil.handleWizardDoubleClick(CreationWizardPage.this);
            }
        });

        whs.setHelp(createMethodTable, "com.ibm.etools.rft.iwcs0002");

        ConnectionDataCreationManager.getInstance();

        // The factory list is read once here and kept. Later row indexes are resolved against this
        // same list, so it must not change order after the table is filled.
        this.factories = this.getFactories();

        TableItem item;
        Iterator iterator = this.factories.iterator();
        IRemoteFileTransfer factory;
        while (iterator.hasNext()) {
            factory = (IRemoteFileTransfer) iterator.next();
            item = new TableItem(this.createMethodTable, SWT.NONE);
            item.setText(0, factory.getName());
            // The image is created from the descriptor on each use, and the row shows an icon only
            // when the factory supplies a descriptor.
            if (factory.getImageDescriptor() != null)
                item.setImage(0, factory.getImageDescriptor().createImage());
        }

        // A read-only text serves as the caption for the method description. It takes the first of
        // the three grid columns.
        Text curLabelText = new Text(composite, SWT.NONE);
        data = new GridData(GridData.HORIZONTAL_ALIGN_BEGINNING);
        data.horizontalIndent = 20;
        curLabelText.setLayoutData(data);
        curLabelText.setText(RemoteFileTransferPlugin.getResourceStr("L-MethodDescription"));
        curLabelText.setEditable(false);

        // Shows the description of the selected factory. `handleNewMethodSelection` fills it, and
        // it spans the remaining two columns.
        rftMethodDescriptionLabel = new Text(composite, SWT.WRAP);
        data = new GridData(GridData.FILL_HORIZONTAL);
        data = new GridData(GridData.HORIZONTAL_ALIGN_FILL);
        data.horizontalSpan = 2;
        data.heightHint = 58;
        this.rftMethodDescriptionLabel.setLayoutData(data);
        this.rftMethodDescriptionLabel.setEditable(false);

        this.useExistButton = new Button(composite, SWT.RADIO);
        this.useExistButton.setText(RemoteFileTransferPlugin.getResourceStr("L-UseExistingRft"));

        data = new GridData(GridData.FILL_HORIZONTAL);
        data.horizontalSpan = 3;
        this.useExistButton.setLayoutData(data);
        this.useExistButton.addSelectionListener(new SelectionAdapter() {
            public void widgetSelected(SelectionEvent event) {
                CreationWizardPage.this.setSelectCreateIndex(SELECT_USE_EXISTING);
            }
        });

        whs.setHelp(useExistButton, "com.ibm.etools.rft.iwcs0003");

        this.useExistTable = new Table(composite, SWT.SINGLE | SWT.BORDER | SWT.V_SCROLL);

        data = new GridData(GridData.FILL_HORIZONTAL);
        data.horizontalSpan = 3;
        data.heightHint = 65;
        data.horizontalIndent = 20;
        this.useExistTable.setLayoutData(data);
        this.useExistTable.addSelectionListener(new SelectionAdapter() {
            public void widgetSelected(SelectionEvent event) {
                CreationWizardPage.this.handleExistInstanceSelection();
            }

            public void widgetDefaultSelected(SelectionEvent event) {
                CreationWizardPage.this.handleNewMethodSelection();
                WorkbenchUtil.handleWizardDoubleClick(CreationWizardPage.this);
            }
        });

        whs.setHelp(useExistTable, "com.ibm.etools.rft.iwcs0004");

        // The instance list is read once. `handleExistInstanceSelection` indexes it by table row,
        // so its order must match the table.
        this.connectDataLst = this.getInstances();

        iterator = connectDataLst.listIterator();

        IConnectionData connectData;
        String curConnectDataFileName = null;
        ResourceManager resourceManager = ResourceManager.getInstance();
        while (iterator.hasNext()) {
            connectData = (IConnectionData) iterator.next();
            item = new TableItem(this.useExistTable, SWT.NONE);
            // The table shows file names rather than element names.
            curConnectDataFileName = resourceManager.getConnectionDataFileName(connectData);
            // Strip the ".rft" extension from the displayed name
            if (curConnectDataFileName.endsWith(".rft")) {
                // Removes the dot and the three-letter extension. For example, "ftp.rft" (7
                // characters) becomes substring(0, 7 - 3 - 1) = "ftp". Names without the ".rft"
                // suffix are shown unchanged.
                curConnectDataFileName = curConnectDataFileName.substring(0,
                        curConnectDataFileName.length() - "rft".length() - 1);
            }
            item.setText(0, curConnectDataFileName);
            if (connectData.getImageDescriptor() != null)
                item.setImage(0, connectData.getImageDescriptor().createImage());
        }

        this.loadExistButton = new Button(composite, SWT.RADIO);
        this.loadExistButton.setText(RemoteFileTransferPlugin.getResourceStr("L-LoadExistingRft"));
        this.loadExistButton.setVisible(false);

        data = new GridData(GridData.FILL_HORIZONTAL);
        data.horizontalSpan = 3;
        this.loadExistButton.setLayoutData(data);

        this.loadExistButton.addSelectionListener(new SelectionAdapter() {
            public void widgetSelected(SelectionEvent event) {
                CreationWizardPage.this.setSelectCreateIndex(SELECT_LOAD_EXISTING);
            }
        });

        // The mode already starts as create-new, so this call changes nothing.
        // `handleSelectCreateChange` is therefore called explicitly below to set the controls'
        // initial states.
        this.setSelectCreateIndex(SELECT_CREATE_NEW);
        // Selects the first factory row. A programmatic selection in SWT fires no selection event,
        // so `handleNewMethodSelection` is called directly on the next line. If there are no
        // factories, the index stays -1 and that handler returns at once.
        this.createMethodTable.setSelection(0);
        this.handleNewMethodSelection();
        this.handleSelectCreateChange();
        // Runs with the mode still create-new, so it only clears the load path error and the page
        // error message.
        this.validateLoadPath();
        this.setPageComplete(this.validatePage());
        Dialog.applyDialogFont(composite);
        this.setControl(composite);
    }

    /**
     * Creates the editable element for the given factory id.
     */
    public abstract IEditableElement createEditableElement(String factoryId);

    /**
     * Returns the resource itself if it is a container, otherwise the nearest container found by
     * walking up the parents. For example, a file at /P/a/b.rft yields the folder /P/a. A null
     * resource, or a chain with no container, yields null.
     */
    public static IContainer findContainer(IResource resource) {
        IContainer container = null;
        Object current = resource;
        while (current != null && container == null) {
            if (current instanceof IContainer) {
                container = (IContainer) current;
            }
            current = ((IResource) current).getParent();
        }
        return container;
    }

    /**
     * @return the connectDataFileName set when finishing the page
     */
    public String getConnectDataFileName() {
        return connectDataFileName;
    }

    /**
     * Returns a cached or newly created element for the selected factory in create-new mode, and
     * the selected existing connection data in every other mode.
     */
    protected IEditableElement getElement() {
        if (this.selectCreateIndex == SELECT_CREATE_NEW) {
            // The factory id is the cache key. Because `Hashtable` rejects null keys, a null
            // `selectedFactory` throws here and is only logged. The method then falls through to
            // creating the element.
            String key = selectedFactory;
            try {
                IEditableElement element = (IEditableElement) elementCache.get(key);
                if (element != null) {
                    return element;
                }
            } catch (Exception e) {
                if (Logger.INFO) {
                    Logger.println("/debug/info", this, "getElement()", "Cannot get the element.");
                }
            }

            try {
                IEditableElement element = (IEditableElement) this.createEditableElement(selectedFactory);

                // Only non-null elements are cached, so a factory that returns null is asked again
                // on the next call.
                if (element != null) {
                    elementCache.put(key, element);
                }

                return element;
            } catch (Exception e) {
                if (Logger.ERROR) {
                    Logger.println("/debug/error", this, "getElement()", "Cannot get the editable element.", e);
                }
                return null;
            }
        }
        return this.selectedConnectData;
    }

    /**
     * Returns file extension for this resource
     * 
     * @return the file extension, without the leading dot
     */
    public abstract String getExtension();

    /**
     * @return a list of connection data factories offered by the wizard page
     */
    public abstract List getFactories();

    /**
     * @return a list of existing connection data instances offered by the
     *         wizard page
     */
    public abstract List getInstances();

    /*
     * (non-Javadoc)
     * 
     * @see com.ibm.etools.rft.internal.wizard.page.IActionWizardPage#getParentNextPage(org.eclipse.jface.wizard.IWizardPage)
     */
    public IWizardPage getParentNextPage(IWizardPage curWizardPage) {
        // Returns null, giving no page of its own to the parent wizard's next-page lookup.
        return null;
    }

    protected IResource getResource() {
        return null;
    }

    /**
     * Return the dynamic wizard pages for the selected factory. Results are
     * cached per selected method.
     * 
     * @return List filled with wizard pages, or an empty vector when not
     *         creating a new element.
     */
    protected List getWizardPages() {
        // Only create-new mode has child pages. Returning an empty list here means the handlers
        // install no wizard node and the required-pages check passes.
        if (this.selectCreateIndex != SELECT_CREATE_NEW) {
            return new Vector();
        }
        int index = this.createMethodTable.getSelectionIndex();

        try {
            // The key is the selected row index, boxed. An index of -1 (no selection) is cached
            // under its own key like any other index.
            List pages = (List) wizardPageCache.get(new Integer(index));
            if (pages != null) {
                return pages;
            }
        } catch (Exception e) {
            if (Logger.INFO) {
                Logger.println("/debug/info", this, "getWizardPages()", "Cannot find wizard page cache.");
            }
        }

        IEditableElement element = getElement();
        Vector pages = new Vector();

        // Connection data gets an extra first page for editing its properties. It saves to the
        // container set through `setContainer`, and this page is passed along as the owner.
        if (element instanceof IConnectionData) {
            IConnectionData connectData = (IConnectionData) element;
            // add additional connection data wizard properties page
            EditConnectionDataWizardPage childWizardPage;
            childWizardPage = new EditConnectionDataWizardPage("editConnectionData0", connectData, this);
            childWizardPage.setDefaultContainer(this.container);
            pages.addElement(childWizardPage);
            element = connectData;
        }

        // The element's own pages follow the properties page. A null list from the element simply
        // adds nothing.
        List elementPages = element.getWizardPages();
        if (elementPages != null) {
            Iterator elementPagesIter = elementPages.iterator();
            while (elementPagesIter.hasNext()) {
                pages.addElement(elementPagesIter.next());
            }
        }
        // The combined list is cached even when it is empty, so later calls for this row return it
        // without building pages again.
        wizardPageCache.put(new Integer(index), pages);

        return pages;
    }

    void handleExistInstanceSelection() {
        IConnectionData connectData;
        // A negative index means no row is selected. In that case nothing changes, and the page is
        // not revalidated because the `try` block below is never entered.
        int index = this.useExistTable.getSelectionIndex();

        if (index < 0) {
            return;
        }

        try {
            connectData = (IConnectionData) connectDataLst.get(index);
            selectedConnectData = connectData;
            this.setSelectedNode(null);
            // The mode is not create-new at this point, so `getWizardPages` returns an empty list
            // and the node is cleared. The `finally` block still revalidates the page.
            this.childWizardPages = this.getWizardPages();
            if (this.childWizardPages == null || this.childWizardPages.isEmpty()) {
                this.setSelectedNode(null);
                return;
            }

            // The node builds the child wizard only when it is asked for one. It then reads
            // `childWizardPages` as it is at that moment and copies the parent wizard's title and
            // this page's description.
            this.setSelectedNode(new WizardNode() {
                public Wizard createWizard() {
                    EditableElementWizard wizard = new EditableElementWizard(childWizardPages, CreationWizardPage.this
                            .getWizard());
                    wizard.setWindowTitle(CreationWizardPage.this.getWizard().getWindowTitle());
                    wizard.setDescription(CreationWizardPage.this.getDescription());
                    return wizard;
                }
            });
            return;

        } catch (Exception e) {
            if (Logger.ERROR) {
                Logger
                        .println("/debug/error", this, "handleExistInstanceSelection()",
                                "Cannot handle existing rft instance selection.", e);
            }
            this.setSelectedNode(null);
        } finally {
            // Runs on every path out of the `try` block, including the early returns, so the
            // completion state always matches the new selection.
            setPageComplete(validatePage());
        }
    }

    protected void handleNewMethodSelection() {
        IRemoteFileTransfer factory;
        int index = this.createMethodTable.getSelectionIndex();

        if (index < 0) {
            return;
        }

        try {
            factory = (IRemoteFileTransfer) this.factories.get(index);
            // The factory id doubles as the element cache key in `getElement`, so it has to be set
            // before `getWizardPages` runs.
            this.selectedFactory = factory.getId();
            this.rftMethodDescriptionLabel.setText(factory.getDescription());
            this.childWizardPages = this.getWizardPages();

            // A factory with no child pages clears the selected node. `canFlipToNextPage` and
            // `isPageComplete` then no longer depend on the parent's completion flag.
            if (this.childWizardPages == null || this.childWizardPages.isEmpty()) {
                this.setSelectedNode(null);
                return;
            }

            // The anonymous node reads `childWizardPages` when `createWizard` runs. If another row
            // is selected first, the wizard is built from that row's pages.
            this.setSelectedNode(new WizardNode() {
                public Wizard createWizard() {
                    EditableElementWizard wizard = new EditableElementWizard(childWizardPages, CreationWizardPage.this
                            .getWizard());
                    wizard.setWindowTitle(CreationWizardPage.this.getWizard().getWindowTitle());
                    wizard.setDescription(CreationWizardPage.this.getDescription());

                    return wizard;
                }
            });

            return;

        } catch (Exception e) {
            if (Logger.ERROR) {
                Logger.println("/debug/error", this, "handleNewMethodSelection()",
                        "Cannot handle rft method selection.", e);
            }
            this.setSelectedNode(null);
            return;
        } finally {
            setPageComplete(validatePage());
        }
    }

    /**
     * Brings every control into line with `selectCreateIndex`: the chosen radio button is checked
     * and only its table or fields are enabled. The null checks allow this to be called before all
     * controls exist.
     */
    private void handleSelectCreateChange() {
        if (this.createNewButton != null) {
            this.createNewButton.setSelection(this.selectCreateIndex == SELECT_CREATE_NEW);
        }

        if (this.createMethodTable != null) {
            this.createMethodTable.setEnabled(this.selectCreateIndex == SELECT_CREATE_NEW);
        }

        if (this.useExistButton != null) {
            this.useExistButton.setSelection(this.selectCreateIndex == SELECT_USE_EXISTING);
        }

        if (this.useExistTable != null) {
            boolean curIsUseExistTable = this.selectCreateIndex == SELECT_USE_EXISTING;
            int selectIndex = this.useExistTable.getSelectionIndex();
            int itemCount = useExistTable.getItemCount();
            // Selects the first existing instance when the table has rows but no selection, so
            // use-existing mode starts out with a row chosen.
            if (itemCount > 0 && selectIndex == -1) {
                this.useExistTable.select(0);
            }

            this.useExistTable.setEnabled(curIsUseExistTable);

            if (curIsUseExistTable) {
                this.setDescription(RemoteFileTransferPlugin.getResourceStr("L-CreateSelectRFTWizardDescription"));
            }
        }

        if (this.loadExistButton != null) {
            this.loadExistButton.setSelection(this.selectCreateIndex == SELECT_LOAD_EXISTING);
        }

        if (this.loadPathText != null) {
            this.loadPathText.setEnabled(this.selectCreateIndex == SELECT_LOAD_EXISTING);
        }

        if (this.browse != null) {
            this.browse.setEnabled(this.selectCreateIndex == SELECT_LOAD_EXISTING);
        }

        this.validateLoadPath();
        this.setPageComplete(this.validatePage());
    }

    /**
     * This override adds checks for the current mode, for required child pages and for the
     * selected node's completion. Together these decide whether the wizard may finish.
     */
    public boolean isPageComplete() {
        boolean result = false;

        try {
            // The three mode checks are the same ones `validatePage` makes. A control that is
            // still null throws a `NullPointerException`, which is caught below and leaves
            // `result` false.
            result = (this.selectCreateIndex == SELECT_CREATE_NEW) && (this.createMethodTable.getSelectionIndex() >= 0)
                    || (this.selectCreateIndex == SELECT_USE_EXISTING && this.useExistTable.getSelectionIndex() >= 0)
                    || (this.selectCreateIndex == SELECT_LOAD_EXISTING && this.validationErrors[VALID_LOAD_PATH_ID] == null);
        } catch (NullPointerException e) {
            // do nothing. Errors may occur if the current page being checked
            // has not yet been created.
        }

        // `super.isPageComplete()` reads the flag last stored by `setPageComplete`. With no
        // selected node, only the mode check and the required pages matter.
        if (result && areAllRequiredPagesComplete()
                && (this.getSelectedNode() == null || super.isPageComplete())) {
            return true;
        }

        return false;
    }

    /*
     * (non-Javadoc)
     * 
     * @see org.eclipse.ui.dialogs.ISelectionValidator#isValid(java.lang.Object)
     */
    public String isValid(Object obj) {
        // Returns the empty string when the value is null or not a `String`, and also when the
        // path names a workspace resource that loads as connection data. Otherwise it returns a
        // localized error message.
        String errMsg = "";
        if (obj == null || !(obj instanceof String)) {
            return errMsg;
        }

        String curResourcePath = (String) obj;
        if (curResourcePath == null || curResourcePath.equals("")) {
            errMsg = RemoteFileTransferPlugin.getResourceStr("E-LoadFileNotExist");
            return errMsg;
        }

        // The string is resolved as a workspace path from the root. For example, "/Proj/conn.rft"
        // is found only if that file exists in the workspace.
        IResource resource = ResourcesPlugin.getWorkspace().getRoot().findMember(new Path(curResourcePath));
        if (resource == null) {
            errMsg = RemoteFileTransferPlugin.getResourceStr("E-LoadFileNotExist");
        } else {
            // A resource that exists but does not load as connection data gets a different message
            // from a missing one.
            IConnectionData connectData = RemoteFileTransferPlugin.getInstance().loadFile(resource);
            if (connectData == null) {
                errMsg = RemoteFileTransferPlugin.getResourceStr("E-InvalidLoadFile");
            }
        }

        return errMsg;
    }

    /*
     * (non-Javadoc)
     * 
     * @see com.ibm.etools.rft.internal.wizard.page.IActionWizardPage#performFinish()
     */
    public boolean performFinish() {
        boolean result = false;

        // Child pages finish before anything is saved. The first child page that fails stops the
        // finish, and nothing is saved or recorded.
        List childWizardPageLst = childWizardPages;
        if (childWizardPageLst != null) {
            Iterator childWizardPageIter = childWizardPageLst.iterator();
            IWizardPage curWizardPage = null;
            while (childWizardPageIter.hasNext()) {
                curWizardPage = (IWizardPage) childWizardPageIter.next();

                if (curWizardPage instanceof IActionWizardPage
                        && !((IActionWizardPage) curWizardPage).performFinish()) {
                    // Break out if any wizard page fails to perform finish
                    return false;
                }
            }
        }

        try {
            if (this.selectCreateIndex == SELECT_CREATE_NEW) {
                // In create-new mode, the element is saved under its own name into `container`.
                // `getElement` is called twice here, and both calls return the cached element when
                // caching succeeded.
                result = this.saveElement(this.container, this.getElement(), this.getElement().getName());
            } else if (selectCreateIndex == SELECT_USE_EXISTING) {
                IEditableElement curElement = getElement();
                if (curElement instanceof IConnectionData) {
                    // Nothing is saved in use-existing mode. The existing element's file name is
                    // looked up, and the finish succeeds only if `ResourceManager` knows one.
                    String savedFilePath = ResourceManager.getInstance().getConnectionDataFileName(
                            (IConnectionData) curElement);
                    if (savedFilePath != null) {
                        this.setConnectDataFileName(savedFilePath);
                        result = true;
                    }
                }
            } else if (selectCreateIndex == SELECT_LOAD_EXISTING) {
                // Load mode records the text of the path field as the result without loading the
                // file again. `validateLoadPath` has already checked that path.
                String savedFilePath = this.loadPathText.getText();
                if (savedFilePath != null) {
                    this.setConnectDataFileName(savedFilePath);
                    result = true;
                }
            }
            return result;
        } catch (Exception e) {
            if (Logger.ERROR) {
                Logger
                        .println("/debug/error", this, "performFinish()",
                                "Cannot create new instance.", e);
            }
            return result;
        }
    }

    /*
     * Save the editable element, to the provided container, with the provided
     * name.
     * 
     * @param container
     * @param element
     * @param name
     * @return true if the element was saved
     */
    public boolean saveElement(IContainer container, IElement element, String name) {
        try {
            IEditableElement ee = (IEditableElement) element;
            // The file name is the element name plus a dot and the subclass extension. For
            // example, "myConn" with extension "rft" is saved as "myConn.rft" inside `container`.
            ee.save(container, name + "." + this.getExtension());

            // Forces an immediate, local workbench refresh, synchronous
            container.refreshLocal(IResource.DEPTH_INFINITE, null);

            // The recorded file name is the full workspace path. For example, for container
            // /Proj/data it becomes "/Proj/data/myConn.rft".
            IPath savedFilePath = container.getFullPath().append(name + "." + this.getExtension());
            this.setConnectDataFileName(savedFilePath.toString());
            IResource connectDataResource = container.findMember(savedFilePath);
            // Registers the saved element under the resource looked up in `container`, which
            // depends on the refresh above.
            ResourceManager.getInstance().registerElement(connectDataResource, ee);

            return true;

        } catch (Exception e) {
            if (Logger.ERROR) {
                Logger.println("/debug/error", this, "saveElement()", "Cannot save connection data.", e);
            }
            return false;
        }
    }

    /**
     * @param curConnectDataFileName
     *            the connectDataFileName to set
     */
    private void setConnectDataFileName(String curConnectDataFileName) {
        this.connectDataFileName = curConnectDataFileName;
    }

    /**
     * Sets the container in which new resources are saved
     * 
     * @param curContainer
     */
    public void setContainer(IContainer curContainer) {
        // Must be set before the child pages are built. `getWizardPages` passes this container to
        // the connection data properties page, and `performFinish` saves into it.
        this.container = curContainer;
    }

    /**
     * 
     * @param curDefaultHostAddress
     */
    public void setDefaultHostAddress(String curDefaultHostAddress) {
        // Stored for subclasses to use. The shown code does not read it anywhere else.
        this.defaultHostAddress = curDefaultHostAddress;
    }

    /**
     * Sets the default RFT connection data and, if the page has been created,
     * selects the method whose factory creates connection data of the same
     * class.
     */
    public void setDefaultRftConnectData(IConnectionData curDefaultRftConnectData) {
        // The value is stored even before the page is created. In that case no row is selected,
        // because `createMethodTable` is still null.
        this.defaultRftConnectData = curDefaultRftConnectData;

        if (this.createMethodTable != null && defaultRftConnectData != null) {
            Iterator factoryIter = this.factories.iterator();
            IRemoteFileTransfer curFactory = null;
            boolean isFactoryFound = false;
            int curIndex = 0;
            while (!isFactoryFound && factoryIter.hasNext()) {
                curFactory = (IRemoteFileTransfer) factoryIter.next();
                // Each factory creates a throwaway connection data object just to compare its
                // runtime class. The first factory whose class matches exactly wins, and its row
                // is selected because rows follow factory order.
                if (curFactory.createConnectionData().getClass().equals(defaultRftConnectData.getClass())) {
                    this.createMethodTable.setSelection(curIndex);
                    this.handleNewMethodSelection();
                    isFactoryFound = true;
                }
                curIndex++;
            }
        }
    }

    /**
     * Call handleSelectCreateChange if necessary
     * 
     * @param curSelectCreateIndex
     */
    protected void setSelectCreateIndex(int curSelectCreateIndex) {
        // Repeating the current mode does nothing, which avoids refreshing the controls and
        // revalidating again.
        if (this.selectCreateIndex != curSelectCreateIndex) {
            this.selectCreateIndex = curSelectCreateIndex;
            this.handleSelectCreateChange();
        }
    }

    public void setVisible(boolean visible) {
        super.setVisible(visible);
        // Moves focus to the create-new button whenever visibility changes, as long as the
        // controls exist.
        if (this.createNewButton != null)
            this.createNewButton.setFocus();
    }

    /**
     * Returns true, with the load path error cleared, in every mode other than load-existing. In
     * load-existing mode it checks the typed path just as `isValid` does: an empty or missing path
     * gives the not-exist message, and an unreadable file gives the invalid-file message. Each
     * outcome is stored in `validationErrors` and shown right away.
     */
    protected boolean validateLoadPath() {
        boolean result = true;
        if (selectCreateIndex != SELECT_LOAD_EXISTING) {
            this.validationErrors[VALID_LOAD_PATH_ID] = null;
            this.validatePage(VALID_LOAD_PATH_ID);
            return true;
        }

        String text = loadPathText.getText();
        if (text == null || text.equals("")) {
            this.validationErrors[VALID_LOAD_PATH_ID] = RemoteFileTransferPlugin.getResourceStr("E-LoadFileNotExist");
            this.validatePage(VALID_LOAD_PATH_ID);
            return false;
        }

        // The text is treated as a workspace path from the root, not as a file system path.
        IResource resource = ResourcesPlugin.getWorkspace().getRoot().findMember(new Path(text));

        if (resource == null) {
            this.validationErrors[VALID_LOAD_PATH_ID] = RemoteFileTransferPlugin.getResourceStr("E-LoadFileNotExist");
            this.validatePage(VALID_LOAD_PATH_ID);
            result = false;
        } else {
            IConnectionData connectData = RemoteFileTransferPlugin.getInstance().loadFile(resource);
            if (connectData == null) {
                this.validationErrors[VALID_LOAD_PATH_ID] = RemoteFileTransferPlugin.getResourceStr("E-InvalidLoadFile");
                this.validatePage(VALID_LOAD_PATH_ID);
                result = false;
            }
        }

        // Clears the slot only after both checks have passed, which also removes an error message
        // left by earlier input.
        if (result) {
            this.validationErrors[VALID_LOAD_PATH_ID] = null;
            this.validatePage(VALID_LOAD_PATH_ID);
        }
        return result;
    }

    /**
     * Validate page for this wizard only.
     * 
     * @return true if the page is valid according to wizard page rules
     */
    protected boolean validatePage() {
        // Checks only this page's own selection. Unlike `isPageComplete`, it ignores child pages
        // and the selected node. The result is also stored as the page completion flag.
        boolean result = (selectCreateIndex == SELECT_CREATE_NEW && createMethodTable.getSelectionIndex() >= 0)
                || (selectCreateIndex == SELECT_USE_EXISTING && this.useExistTable.getSelectionIndex() >= 0)
                || (selectCreateIndex == SELECT_LOAD_EXISTING && this.validationErrors[VALID_LOAD_PATH_ID] == null);
        setPageComplete(result);
        return result;

    }

    /**
     * Shows the error message of the given field, or else the first error
     * found, or clears the error message.
     * 
     * @param x
     */
    protected void validatePage(int x) {
        // The given slot's error wins if it holds a non-empty message. Otherwise the first
        // non-empty slot is shown, and with no errors the message is cleared. A negative `x` skips
        // straight to that scan.
        if (x >= 0 && this.validationErrors[x] != null && this.validationErrors[x].length() > 0) {
            setErrorMessage(this.validationErrors[x]);
            return;
        }

        // See if anything is wrong.
        int size = this.validationErrors.length;
        for (int i = 0; i < size; i++) {
            if (this.validationErrors[i] != null && this.validationErrors[i].length() > 0) {
                setErrorMessage(this.validationErrors[i]);
                return;
            }
        }

        setErrorMessage(null);
    }

}
