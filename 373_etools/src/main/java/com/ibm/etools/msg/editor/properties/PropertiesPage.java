package com.ibm.etools.msg.editor.properties;

import com.ibm.etools.msg.coremodel.MSGCoreModelFactory;
import com.ibm.etools.msg.coremodel.MSGCoreModelPackage;
import com.ibm.etools.msg.coremodel.utilities.CoreModelUtilitiesPlugin;
import com.ibm.etools.msg.coremodel.utilities.MRSimpleTypeMapper;
import com.ibm.etools.msg.coremodel.utilities.WorkbenchUtil;
import com.ibm.etools.msg.coremodel.utilities.ui.EditorWidgetFactory;
import com.ibm.etools.msg.editor.MSGEditorPlugin;
import com.ibm.etools.msg.editor.commands.PropertiesCommand;
import com.ibm.etools.msg.editor.edit.PropertiesEditor;
import com.ibm.etools.msg.editor.model.DomainModel;
import com.ibm.etools.msg.editor.properties.editors.BaseFieldEditor;
import com.ibm.etools.msg.editor.properties.editors.BaseWidgetEditor;
import com.ibm.etools.msg.editor.properties.editors.BooleanFieldEditor;
import com.ibm.etools.msg.editor.properties.editors.ByteFieldEditor;
import com.ibm.etools.msg.editor.properties.editors.DoubleFieldEditor;
import com.ibm.etools.msg.editor.properties.editors.EditableEnumComboFieldEditor;
import com.ibm.etools.msg.editor.properties.editors.EnumLabelValueFieldEditor;
import com.ibm.etools.msg.editor.properties.editors.FloatFieldEditor;
import com.ibm.etools.msg.editor.properties.editors.IntegerFieldEditor;
import com.ibm.etools.msg.editor.properties.editors.LongFieldEditor;
import com.ibm.etools.msg.editor.properties.editors.MultiTextFieldEditor;
import com.ibm.etools.msg.editor.properties.editors.RadioFieldEditor;
import com.ibm.etools.msg.editor.properties.editors.ShortFieldEditor;
import com.ibm.etools.msg.editor.properties.editors.TextFieldEditor;
import com.ibm.etools.msg.msgmodel.MSGModelFactory;
import com.ibm.etools.msg.msgmodel.MSGModelPackage;
import com.ibm.etools.msg.msgmodel.utils.EMFUtil;
import com.ibm.etools.msg.trace.MsgModelTraceComponent;
import com.ibm.etools.msg.trace.MsgModelTraceComponentFactory;
import com.ibm.etools.typedescriptor.TypeDescriptorFactory;
import com.ibm.etools.typedescriptor.TypeDescriptorPackage;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.eclipse.emf.edit.domain.EditingDomain;
import org.eclipse.jface.action.IMenuManager;
import org.eclipse.swt.SWT;
import org.eclipse.swt.custom.BusyIndicator;
import org.eclipse.swt.custom.ScrolledComposite;
import org.eclipse.swt.graphics.Image;
import org.eclipse.swt.graphics.Point;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Group;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.ScrollBar;
import org.eclipse.ui.help.WorkbenchHelp;
import org.eclipse.xsd.XSDFactory;
import org.eclipse.xsd.XSDPackage;

/**
 * This is the base class of all properties pages.
 */
public abstract class PropertiesPage {
    public static final String copyright = "Licensed Material - Property of Acme 5724-E11, 5724-E26 (c)Copyright Acme Corp. 2002, 2006 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with Acme Corp."; //$NON-NLS-1$

    private static final MsgModelTraceComponent tc = MsgModelTraceComponentFactory.register(PropertiesPage.class,
            "WBIMessageModel"); //$NON-NLS-1$

    protected Composite fPropertiesComposite;
    private boolean fBuildingControl = false;
    private boolean fValidatingPage = false;

    public ScrolledComposite fScrolledComposite;

    private boolean fValidPage = true;
    private DomainModel fDomainModel;

    private Control body;

    protected PropertiesEditor fPropertiesEditor = null;

    // List of field editors representing entries on PropertiesPage.
    protected List fFieldEditors = new ArrayList();

    private List fChildren;
    private PropertiesPage fParent;

    private String fTitle = null;
    protected Image fImage = null;

    protected PropertiesPageLayoutManagerHelper fGroupHelper;
    private Control fMainControl;
    private boolean fEnabled = true;
    private String fErrorMessage = null;
    private String fWarningMessage = null;
    protected MSGEditorPlugin fErrorHandle = MSGEditorPlugin.getPlugin();
    protected MRSimpleTypeMapper fMRSimpleTypeMapper = MRSimpleTypeMapper.getInstance();

    protected String fHelpContextID;

    // Message tree package shortcuts.
    public XSDPackage fXSDPackage = EMFUtil.getXSDPackage();
    protected XSDFactory fXSDFactory = EMFUtil.getXSDFactory();
    protected MSGCoreModelPackage fMSGCoreModelPackage = EMFUtil.getMSGCoreModelPackage();
    protected MSGCoreModelFactory fMSGCoreModelFactory = EMFUtil.getMSGCoreModelFactory();
    protected MSGModelPackage fMSGModelPackage = EMFUtil.getMSGModelPackage();

    protected MSGModelFactory fMSGModelFactory = EMFUtil.getMSGModelFactory();

    protected TypeDescriptorPackage fTypeDescriptorPackage = EMFUtil.getTypeDescriptorPackage();
    protected TypeDescriptorFactory fTypeDescriptorFactory = EMFUtil.getTypeDescriptorFactory();

    /**
     * Construct a property page connected to a specific DomainModel, with a
     * corresponding UI title.
     * 
     * @param domainModel a domain model instance that stores operations on a
     *                specific resource.
     * @param thistitle a title to display in the UI, usually this would be the name of
     *                the object being edited.
     */
    public PropertiesPage(DomainModel domainModel, String thistitle) {
        fTitle = thistitle;
        fDomainModel = domainModel;
    }

    public PropertiesPage(DomainModel domainModel) {
        fDomainModel = domainModel;
    }

    public void addAddActions(IMenuManager menu) {

    }

    public void addRenameAction(IMenuManager menu) {

    }

    /**
     * Allows to obtain page path in the properties editor.
     */
    public String getPropertiesPagePath() {

        // Titles are joined root-first with ':', for example root "Msg", child "Elem", page "Type"
        // gives "Msg:Elem:Type". A null title shows as "null".
        String text = getTitle();
        PropertiesPage parent = getParent();
        while (parent != null) {
            text = parent.getTitle() + ":" + text; //$NON-NLS-1$
            parent = parent.getParent();
        }
        return text;
    }

    /**
     * Get a display title for a page, this value will be used by the navigator
     * trees to label the node.
     * 
     * @return String display name of page, not tree, only this page.
     */
    public String getTitle() {
        return fTitle;
    }

    /**
     * Should this page use property group fillers when sizing the page. If
     * using widgets that are not aligned in a column, for example, a group of 4
     * text fields, set this to false
     * 
     * @return boolean use filler or not, default is to use fillers to align
     *         columns.
     */
    public boolean useGroupFillers() {
        return true;
    }

    /**
     * Set the title for the page.
     * 
     * @param titleString represents the title for the page.
     */
    public void setTitle(String titleString) {
        fTitle = titleString;
        if (getPropertiesEditor() != null) {
            getPropertiesEditor().updateMessage();
        }
    }

    /**
     * Get the Image that will be associated with this page and shown in the UI Tree.
     * 
     * @return Image
     */
    public Image getImage() {
        return fImage;
    }

    /**
     * Set the image for this page.
     * 
     * @param image Image
     */
    public void setImage(Image image) {
        fImage = image;
    }

    /**
     * Get the control that represents the top level control that represents the
     * properties page properly in the UI.
     * 
     * @return Control
     */
    public Control getControl() {
        return fMainControl;
    }

    /**
     * Set the control that will represent the top level in the properties page
     * in the UI.
     * 
     * @param maincomp
     */
    protected void setControl(Control maincomp) {
        fMainControl = maincomp;
    }

    /**
     * Cleanup
     */
    public void dispose() {
        getControl();
        // The main control is disposed only once and only if present. The field editors are then
        // just marked unmodified, while the list keeps its entries.
        if (getControl() != null && !getControl().isDisposed()) {
            getControl().dispose();
        }
        resetFieldEditors();
    }

    /**
     * Cleanup
     */
    private void disposeFieldEditors() {
        // Disposes every registered editor and then empties the list, so the page no longer holds
        // or validates the old editors.
        Iterator it = getFieldEditors().iterator();
        while (it.hasNext()) {
            BaseFieldEditor editor = (BaseFieldEditor) it.next();
            editor.dispose();
        }
        getFieldEditors().clear();
    }

    /**
     * Send the modified values of the page to the model as a single properties
     * command.
     */
    final public void applyPropertyChanges() {
        // Nothing is sent while the controls are still being built, while an error message is set,
        // or when no field editor is modified.
        if (fBuildingControl || !isValidPage() || !isDirty()) {
            return;
        }
        BusyIndicator.showWhile(WorkbenchUtil.getActiveWorkbenchShell().getDisplay(), new Runnable() {
            public void run() {
                // Construct the properties command.
                try {
                    PropertiesCommand propertiesCmd = getDomainModel().getCommandFactory().createPropertiesCmd();
                    // Subclasses add their changes to the command in updateModel. The editors are
                    // then reset right away, so a failed or unexecutable command still leaves the
                    // page clean.
                    PropertiesPage.this.updateModel(propertiesCmd);
                    resetFieldEditors();

                    // Apply the properties command.
                    if (propertiesCmd.canExecute()) {
                        getDomainModel().getCommandStack().execute(propertiesCmd);
                    } else if (!propertiesCmd.allCommandsAreUnexecutableCommands()) {
                        String msg = CoreModelUtilitiesPlugin.getMSGString("MSGModel.PropApplyError.Title"); //$NON-NLS-1$
                        CoreModelUtilitiesPlugin.getPlugin().postError(113, msg, null, null, null);
                        tc.error("applyPropertyChanges(), Properties could not be updated"); //$NON-NLS-1$
                    }
                    getPropertiesEditor().refreshTitleMessageArea();
                    getPropertiesEditor().updateTitle();
                    modelUpdated();
                } catch (Exception e) {
                    String msg = CoreModelUtilitiesPlugin.getMSGString("MSGModel.PropApplyError.Title"); //$NON-NLS-1$
                    CoreModelUtilitiesPlugin.getPlugin().postError(113, msg, null, null, null);
                    tc.error("applyPropertyChanges(), Properties could not be updated.", new Object[] { e }); //$NON-NLS-1$
                }
            }
        });

    }

    /**
     * Update our underlying model with values from the page.
     * 
     * @param propertiesCmd
     */
    protected void updateModel(PropertiesCommand propertiesCmd) {

    }

    /**
     * Notify the editor that a model was updated with dirty edits in the UI
     * from this page.
     */
    protected void modelUpdated() {
    }

    /**
     * Get the domain Model for this page.
     * 
     * @return domainModel
     */
    public DomainModel getDomainModel() {
        return fDomainModel;
    }

    /**
     * Get the editing domain associated with the editor that is holding this
     * page.
     * 
     * @return EditingDomain the domain.
     */
    public EditingDomain getEditingDomain() {
        return getDomainModel().getEditingDomain();
    }

    /**
     * Add children to this page.
     * 
     * @param children List of children
     */
    public void addChildren(List children) {
        // Items that are not PropertiesPage instances are skipped without error.
        Iterator eachChild = children.iterator();
        while (eachChild.hasNext()) {
            Object next = eachChild.next();
            if (!(next instanceof PropertiesPage)) {
                continue;
            }
            addChild((PropertiesPage) next);
        }

    }

    /**
     * Add a child PropertiesPage to this page.
     * 
     * @param child PropertiesPage
     */
    public void addChild(PropertiesPage child) {
        if (fChildren == null) {
            fChildren = new ArrayList();
        }
        fChildren.add(child);
        child.setParent(this);
    }

    /**
     * Add child page at a particular index in the list of children.
     * 
     * @param child
     * @param index
     */
    public void addChild(PropertiesPage child, int index) {

        // With no list yet, addChild(child) creates it and appends. The setParent call that
        // follows repeats what addChild already did.
        if (fChildren == null) {
            addChild(child);
            child.setParent(this);
        } else {
            try {
                fChildren.add(index, child);
                child.setParent(this);
            } catch (IndexOutOfBoundsException oobe) {
                addChild(child);
                child.setParent(this);
            }
        }
    }

    /**
     * Get the children of this page.
     * 
     * @return List of PropertiesPages
     */
    final public List getChildren() {
        if (fChildren == null) {
            fChildren = new ArrayList();
        }
        return fChildren;
    }

    /**
     * Get the parent for this properties page.
     * <p>
     * Initialized in the addChild method.
     * </p>
     * 
     * @return PropertiesPage a parent page.
     */
    final public PropertiesPage getParent() {
        return fParent;
    }

    /**
     * Set the parent for this page, there should be a corresponding addChild
     * used in conjunction with setParent.
     * 
     * @param parent PropertiesPage a page that this properties page should be
     *                a child of in a tree.
     */
    public void setParent(PropertiesPage parent) {
        fParent = parent;
    }

    /**
     * Computes the preferred size of this page.
     * 
     * @return Point the preferred size
     */
    final public Point computeSize() {
        // Before createControl there is no composite, so the preferred size is (0, 0).
        if (fPropertiesComposite != null)
            return fPropertiesComposite.computeSize(SWT.DEFAULT, SWT.DEFAULT, true);
        return new Point(0, 0);
    }

    /**
     * Create the UI Controls for this page.
     * 
     * @param parent Composite parent
     */
    abstract protected void createContents(Composite parent);

    /**
     * Creates the widget of this page
     * 
     * @param parent Composite
     */
    final public void createControl(Composite parent) {
        // While this flag is set, applyPropertyChanges does nothing, so values pushed into
        // controls during construction are never sent to the model.
        fBuildingControl = true;
        // The helper is built from the editor's widget factory, so the PropertiesEditor must be
        // set before createControl is called.
        fGroupHelper = new PropertiesPageLayoutManagerHelper(getWidgetFactory());

        initPropertiesPage();
        // Editors from an earlier build of this page are disposed and the list cleared before
        // createContents registers new ones via hookControls.
        disposeFieldEditors();

        fScrolledComposite = new ScrolledComposite(parent, SWT.H_SCROLL | SWT.V_SCROLL);
        fScrolledComposite.setExpandHorizontal(true);
        fScrolledComposite.setExpandVertical(true);
        fScrolledComposite.setAlwaysShowScrollBars(false);

        ScrollBar scroll = fScrolledComposite.getHorizontalBar();
        if (scroll != null) {
            scroll.setIncrement(10);
            scroll.setPageIncrement(40);
        }
        scroll = fScrolledComposite.getVerticalBar();
        if (scroll != null) {
            scroll.setIncrement(10);
            scroll.setPageIncrement(40);
        }

        GridData gd = new GridData(GridData.FILL_BOTH);
        fScrolledComposite.setLayoutData(gd);

        fPropertiesComposite = getWidgetFactory().createComposite(fScrolledComposite);

        GridLayout contentsGridLayout = new GridLayout();
        contentsGridLayout.marginWidth = 0;
        fPropertiesComposite.setLayout(contentsGridLayout);

        fScrolledComposite.setContent(fPropertiesComposite);

        setControl(fScrolledComposite);
        // setControl runs before createContents, so getControl() already returns the scrolled
        // composite while subclasses build their widgets.
        createContents(fPropertiesComposite);
        fPropertiesComposite.setLayoutData(new GridData(GridData.FILL_BOTH));

        // By default, loop all the field editors and notify them that they
        // changed, let them all refresh their controls and set values into
        // controls. Subsequently when modifyFieldEditor is issued, the
        // modified editor is referenced specifically.
        updatePropertiesPageWidgets(new BaseFieldEditor());
        // A failed validation during construction only clears messages, so page creation still
        // finishes.
        try {
            validatePropertiesPage();
        } catch (Exception e) {
            clearMessage();
        }
        // Fillers must be added after createContents has made the groups and before layout, so
        // their width takes part in the computed size.
        if (useGroupFillers()) {
            fGroupHelper.setGroupFillers(fPropertiesComposite);
        }

        layoutPropertiesComposite();
        // Setting values into controls during construction may mark editors modified. Resetting
        // here means a freshly built page is not dirty.
        resetFieldEditors();

        fBuildingControl = false;

        org.eclipse.ui.PlatformUI.getWorkbench().getHelpSystem().setHelp(parent, getHelpContextID());

        // The enabled flag is only applied here, so setEnabled(false) after creation does not
        // disable existing controls.
        if (!isEnabled()) {
            disablePage();
        }
    }

    public void setHelpContextID(String helpContextID) {
        // A null ID is stored as "". getHelpContextID likewise never returns null.
        if (helpContextID != null) {
            fHelpContextID = helpContextID;
        } else {
            fHelpContextID = ""; //$NON-NLS-1$
        }
    }

    public String getHelpContextID() {
        if (fHelpContextID != null) {
            return fHelpContextID;
        }
        return ""; //$NON-NLS-1$
    }

    /**
     * A place to do any processing that's needed to initialize this properties
     * page. It is called at the beginning of createControl(). Typically, this
     * would be used to initialize data structures used by the properties page.
     */
    protected void initPropertiesPage() {

    }

    /**
     * Sizes the properties composite to its preferred size and sets the
     * minimum size of the scrolled composite accordingly.
     */
    protected void layoutPropertiesComposite() {

        // Returns quietly if either composite has already been disposed, for example when called
        // after the page was closed.
        if ((fPropertiesComposite.isDisposed()) || fScrolledComposite.isDisposed()) {
            return;
        }
        // The preferred size becomes the scrolled composite's minimum, so scrollbars appear once
        // the viewport is smaller than the content.
        Point computed = fPropertiesComposite.computeSize(SWT.DEFAULT, SWT.DEFAULT);

        fPropertiesComposite.setSize(computed);

        fScrolledComposite.setMinHeight(computed.y);
        fScrolledComposite.setMinWidth(computed.x);

        fPropertiesComposite.layout(true);
    }

    /**
     * Return the PropertiesEditor that is representing this page.
     */
    final public PropertiesEditor getPropertiesEditor() {
        return fPropertiesEditor;
    }

    public EditorWidgetFactory getWidgetFactory() {
        return getPropertiesEditor().getWidgetFactory();
    }

    /**
     * Is this page 'currently' in a valid state. The page becomes invalid when
     * an error message is set and valid again when it is cleared.
     * 
     * @return boolean value.
     */
    public boolean isValidPage() {
        return fValidPage;
    }

    /**
     * Set the PropertiesEditor that is representing this page.
     * 
     * @param propertiesEditor The propertiesEditor to set.
     */
    public void setPropertiesEditor(PropertiesEditor propertiesEditor) {
        fPropertiesEditor = propertiesEditor;
    }

    /**
     * Clear the error message, remove error or warning.
     */
    public void clearMessage() {
        // The error is cleared first so that the page becomes valid and the following warning
        // reset is not ignored.
        setErrorMessage(null);
        setWarningMessage(null);
        if (getPropertiesEditor() != null) {
            getPropertiesEditor().updateMessage();
        }
    }

    /**
     * Disable the page by disabling its scrolled composite.
     */
    private void disablePage() {
        fScrolledComposite.setEnabled(false);
    }

    /**
     * This page is enabled if it defined and its controls are live. If set to
     * disabled, this page and its controls will be rendered disabled
     * 
     * @param b boolean
     */
    public void setEnabled(boolean b) {
        fEnabled = b;
    }

    /**
     * Is this page in an enabled state.
     * 
     * @return boolean
     */
    public boolean isEnabled() {
        return fEnabled;
    }

    /**
     * Set the error message to show in the properties editor.
     * 
     * @param errorMsg the String error message.
     */
    public void setErrorMessage(String errorMsg) {
        // Page validity follows the error message: any non-null error makes the page invalid, and
        // null makes it valid. Any warning is always cleared.
        if (errorMsg != null) {
            fValidPage = false;
        } else {
            fValidPage = true;
        }
        fErrorMessage = errorMsg;
        fWarningMessage = null;
        if (getPropertiesEditor() != null) {
            getPropertiesEditor().updateMessage();
        }

    }

    /**
     * Set the warning message, to warn the user to something that they need to
     * know but that does not make the page invalid.
     * <p>
     * The warning is ignored if the page currently shows an error message.
     * </p>
     * 
     * @param msg the String message to show for the page.
     */
    public void setWarningMessage(String msg) {
        // Warnings never replace an error. While the page is invalid the call is ignored,
        // including a call with null.
        if (isValidPage()) {
            fValidPage = true;
            fWarningMessage = msg;
            fErrorMessage = null;
            if (getPropertiesEditor() != null) {
                getPropertiesEditor().updateMessage();
            }
        }
    }

    /**
     * Returns the error message to be shown.
     * 
     * @return String will return null if no message.
     */
    public String getErrorMessage() {
        return fErrorMessage;
    }

    /**
     * Return the warning message.
     * 
     * @return String will return null if no message to show.
     */
    public String getWarningMessage() {
        return fWarningMessage;
    }

    /**
     * Returns true if one of the field editors contained in this properties
     * page is dirty (i.e. its value has been modified by the end user).
     * 
     * @return boolean.
     */
    final public boolean isDirty() {
        Iterator it = getFieldEditors().iterator();
        while (it.hasNext()) {
            BaseFieldEditor editor = (BaseFieldEditor) it.next();
            if (editor.isModified()) {
                return true;
            }
        }
        return false;
    }

    /**
     * @return boolean return true if this page is in the state of building its
     *         controls.
     */
    final public boolean isBuildingControl() {
        return fBuildingControl;
    }

    /**
     * Is this page involved in the processing of field validation, this is
     * initiated by a user event of typing in a field or traversing to a field
     * via a tab.
     * 
     * @return boolean
     */
    public boolean isValidatingPage() {
        return fValidatingPage;
    }

    /**
     * Called when a field on the PropertiesPage has been modified. The page is
     * in validating state until this handler has executed, this state can be
     * accessed via isValidatingPage.
     * <p>
     * The page widgets are updated, the modified field is validated and, if it
     * is valid, the rest of the page is validated.
     * </p>
     */
    final public void modifyFieldEditor(BaseFieldEditor fe) {
        try {
            // The editor is marked dirty on every modification, even if validation later fails.
            getDomainModel().getEditor().setEditorDirty(true);
            fValidatingPage = true;
            updatePropertiesPageWidgets(fe);
            clearMessage();
            // if current field is valid then validate rest of the page.
            if (validateFieldEditor(fe, false)) {
                validatePropertiesPage();
            }
        } catch (Exception e) {
            clearMessage();
            tc.info("modifyFieldEditor(), validation failure"); //$NON-NLS-1$
            return;
        } finally {
            fValidatingPage = false;
        }
    }

    /**
     * Represents the call to update the page when the page is first created,
     * also called from modifyFieldEditor to apply any user interface
     * tweaks/changes to fields.
     * 
     * @param fe BaseFieldEditor the field editor that was being modified,
     *                default to all being modified and hence a call to all
     *                updates.
     */
    public void updatePropertiesPageWidgets(BaseFieldEditor fe) {
    }

    /**
     * Specific field validation for a field on the page. Subclasses can
     * override this to test a single entry on the field for validation. This
     * routine should return true or false, true if it passed validation, false
     * if it failed validation and an error message was set.
     * 
     * @param fe
     * @param orig
     * @return boolean
     */
    protected boolean validateFieldEditor(BaseFieldEditor fe, boolean orig) {
        return true;
    }

    /**
     * Validate all field editors that may need validation. Radio buttons are
     * only validated when selected, and widget editors that are disabled and
     * not read-only are skipped.
     * <p>
     * Do not stop checking validations after one has failed, in order to show
     * issues on the page that need to be rectified.
     * </p>
     */
    final protected void validatePropertiesPage() {
        Iterator it = getFieldEditors().iterator();
        while (it.hasNext()) {
            BaseFieldEditor fe = (BaseFieldEditor) it.next();
            // A radio button is validated only when selected. Widget editors that are disabled and
            // not read-only are skipped. Read-only ones are still checked even if disabled.
            if (fe instanceof RadioFieldEditor) {
                if (((RadioFieldEditor) fe).isSelected()) {
                    validateFieldEditor(fe, true);
                }
            } else if ((fe instanceof BaseWidgetEditor)) {
                BaseWidgetEditor bwe = (BaseWidgetEditor) fe;
                if (!(bwe.isEnabled()) && !(bwe.isReadOnly())) {
                    continue;
                }
                validateFieldEditor(fe, true);
            } else {
                validateFieldEditor(fe, true);
            }
        }
    }

    /**
     * @param fe a BaseFieldEditor being checked
     * @return boolean true if there is a reason to update the model
     */
    public boolean shouldUpdate(BaseFieldEditor fe) {
        // A null editor or one the user has not modified is never written to the model.
        if (fe == null || !fe.isModified()) {
            return false;
        }
        return true;
    }

    /**
     * After a call to update the model, reset all field editors so they aren't
     * viewed as 'dirty'.
     */
    private void resetFieldEditors() {
        Iterator it = getFieldEditors().iterator();
        while (it.hasNext()) {
            BaseFieldEditor fe = (BaseFieldEditor) it.next();
            fe.setModified(false);
        }
    }

    /**
     * Create a label field.
     * 
     * @param parent
     * @param cmdLabelKey
     * @return a Label
     */
    protected Label createLabel(Composite parent, String cmdLabelKey) {
        Label label = getWidgetFactory().createLabel(parent, MSGEditorPlugin.getMSGString(cmdLabelKey));
        GridData griddata = new GridData();
        // 64 is the raw SWT style bit used here for horizontal alignment.
        griddata.horizontalAlignment = 64;
        label.setLayoutData(griddata);
        return label;
    }

    /**
     * @param parent
     * @param value
     * @return ByteFieldEditor
     */
    protected ByteFieldEditor createByteEditor(Composite parent, Byte value) {
        ByteFieldEditor fe = new ByteFieldEditor(getWidgetFactory(), parent, value);
        hookControls(fe);
        return fe;
    }

    /**
     * @param parent
     * @param value
     * @return DoubleFieldEditor
     */
    protected DoubleFieldEditor createDoubleEditor(Composite parent, Double value) {
        DoubleFieldEditor fe = new DoubleFieldEditor(getWidgetFactory(), parent, value);
        hookControls(fe);
        return fe;
    }

    /**
     * @param parent
     * @param value
     * @return ShortFieldEditor
     */
    protected ShortFieldEditor createShortFieldEditor(Composite parent, Short value) {
        ShortFieldEditor fe = new ShortFieldEditor(getWidgetFactory(), parent, value);
        hookControls(fe);
        return fe;
    }

    /**
     * @param parent
     * @param value
     * @return LongFieldEditor
     */
    protected LongFieldEditor createLongFieldEditor(Composite parent, Long value) {
        LongFieldEditor fe = new LongFieldEditor(getWidgetFactory(), parent, value);
        hookControls(fe);
        return fe;
    }

    /**
     * @param parent
     * @param value
     * @return FloatFieldEditor
     */
    protected FloatFieldEditor createFloatFieldEditor(Composite parent, Float value) {
        FloatFieldEditor fe = new FloatFieldEditor(getWidgetFactory(), parent, value);
        hookControls(fe);
        return fe;
    }

    /**
     * This method will create a field editor for Integer objects.
     * 
     * @param parent
     * @param value Integer
     * @return IntegerFieldEditor
     */

    protected IntegerFieldEditor createIntegerEditor(Composite parent, Integer value) {
        IntegerFieldEditor fe = new IntegerFieldEditor(getWidgetFactory(), parent, value);
        hookControls(fe);
        return fe;
    }

    /**
     * This method will create a field editor for int values.
     * 
     * @param parent
     * @param value int
     * @return IntegerFieldEditor
     */

    protected IntegerFieldEditor createIntegerEditor(Composite parent, int value) {
        IntegerFieldEditor fe = new IntegerFieldEditor(getWidgetFactory(), parent, value);
        hookControls(fe);
        return fe;
    }

    /**
     * @param parent
     * @param value
     * @return MultiTextFieldEditor
     */
    protected MultiTextFieldEditor createMultiTextEditor(Composite parent, String value) {
        MultiTextFieldEditor fe = new MultiTextFieldEditor(getWidgetFactory(), parent, value);
        hookControls(fe);
        return fe;

    }

    /**
     * This method will create a TextFieldEditor for String objects.
     * 
     * @param parent
     * @param value String
     * @return TextFieldEditor
     */
    protected TextFieldEditor createTextEditor(Composite parent, String value) {
        TextFieldEditor fe = new TextFieldEditor(getWidgetFactory(), parent, value);
        hookControls(fe);
        return fe;
    }

    /**
     * This method will create a TextFieldEditor for String objects.
     * 
     * @param parent
     * @param value String
     * @param style int
     * @return TextFieldEditor
     */
    protected TextFieldEditor createTextEditor(Composite parent, String value, int style) {
        TextFieldEditor fe = new TextFieldEditor(getWidgetFactory(), parent, value, style);
        hookControls(fe);
        return fe;
    }

    /**
     * Create a radio button.
     * 
     * @param parent
     * @param key the resource key of the button text.
     * @return RadioFieldEditor
     */
    protected RadioFieldEditor createRadioEditor(Composite parent, String key) {
        String name = MSGEditorPlugin.getMSGString(key);
        RadioFieldEditor fe = new RadioFieldEditor(getWidgetFactory(), parent, name);
        hookControls(fe);
        return fe;

    }

    /**
     * @param parent
     * @param value Boolean
     * @param key
     * @return BooleanFieldEditor
     */
    protected BooleanFieldEditor createBooleanEditor(Composite parent, Boolean value, String key) {
        String labelText = MSGEditorPlugin.getMSGString(key);
        BooleanFieldEditor bfe = new BooleanFieldEditor(getWidgetFactory(), parent, value, labelText);
        hookControls(bfe);
        return bfe;
    }

    /**
     * @param parent
     * @param value boolean
     * @param key
     * @return BooleanFieldEditor
     */
    protected BooleanFieldEditor createBooleanEditor(Composite parent, boolean value, String key) {
        String labelText = MSGEditorPlugin.getMSGString(key);
        BooleanFieldEditor bfe = new BooleanFieldEditor(getWidgetFactory(), parent, new Boolean(value), labelText);
        hookControls(bfe);
        return bfe;
    }

    /**
     * @param parent
     * @return an EnumLabelValueFieldEditor which should be used for any enum
     *         field.
     */
    protected EnumLabelValueFieldEditor createEnumEditor(Composite parent) {
        EnumLabelValueFieldEditor fe = new EnumLabelValueFieldEditor(getWidgetFactory(), parent);
        hookControls(fe);
        return fe;
    }

    /**
     * @param parent
     * @return an EditableEnumComboFieldEditor for an editable enum field.
     */
    protected EditableEnumComboFieldEditor createEditableEnumEditor(Composite parent) {
        EditableEnumComboFieldEditor fe = new EditableEnumComboFieldEditor(getWidgetFactory(), parent);
        hookControls(fe);
        return fe;
    }

    /**
     * Hook in the editor as being a candidate for monitoring changes, by
     * attaching it to this page and adding it to the page's field editors.
     * 
     * @param fe BaseFieldEditor field editor
     * @return the given field editor
     */
    protected BaseFieldEditor hookControls(BaseFieldEditor fe) {
        // The editor must be bound to this page and listed here so isDirty, validation, reset and
        // disposal include it.
        fe.setPropertiesPage(this);
        getFieldEditors().add(fe);
        return fe;
    }

    /**
     * Get the field editors associated with this properties page.
     * 
     * @return List of BaseFieldEditors
     */
    public List getFieldEditors() {
        return fFieldEditors;
    }

    /**
     * Helper that aligns the first column of the page's child composites by
     * adding a hidden filler label sized to the longest first-column label.
     */
    public class PropertiesPageLayoutManagerHelper {
        public static final String copyright = "Licensed Material - Property of Acme 5724-E11, 5724-E26 (c)Copyright Acme Corp. 2002, 2006 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with Acme Corp."; //$NON-NLS-1$

        /**
         * Factory for creating the widgets.
         */
        private EditorWidgetFactory fWidgetFactory;

        /**
         * Construct a helper that uses the specified factory to create the
         * filler labels.
         * 
         * @param widgetFactory
         */
        public PropertiesPageLayoutManagerHelper(EditorWidgetFactory widgetFactory) {
            fWidgetFactory = widgetFactory;
        }

        /**
         * Add to each child Composite or Group of the parent an invisible,
         * zero-height label carrying the longest first-column label text, so
         * that the first columns of all groups get the same width.
         * 
         * @param parent Composite to be processed for filler label creation.
         */
        public void setGroupFillers(Composite parent) {
            String fillerLabelText = getLargestString(parent);
            List<Composite> composites = getChildComposites(parent);
            Composite child = null;
            Iterator<Composite> it = composites.iterator();
            while (it.hasNext()) {
                child = it.next();
                // Filler text is uppercased. A zero height hint keeps it from adding vertical
                // space, while its width still widens the first column to match the longest label
                // in any group.
                Label filler = fWidgetFactory.createLabel(child, fillerLabelText.toUpperCase());
                GridData layoutDataObj = new GridData();
                layoutDataObj.heightHint = 0;
                filler.setLayoutData(layoutDataObj);
                // Hidden so the filler text never shows. It stays in the grid and keeps its place
                // in the layout.
                filler.setVisible(false);
            }
        }

        /**
         * Go through the child Composites of the parent to determine the
         * longest text of a non-wrapping Label which is in the first column and
         * spans one column.
         * 
         * @param parent Composite whose children should be inspected, but not
         *                recursively
         * @return String largest label text
         */
        public String getLargestString(Composite parent) {
            Control[] children = null;
            String shortlabelData = null;
            Iterator it = null;

            List<String> labelDataLengths = new ArrayList<String>();

            it = getChildComposites(parent).iterator();
            while (it.hasNext()) {
                Composite comp = (Composite) it.next();
                if (!(comp.getLayout() instanceof GridLayout)) {
                    continue;
                }
                int cols = ((GridLayout) comp.getLayout()).numColumns;

                children = comp.getChildren();
                // k tracks the column of the current control within its row.
                for (int j = 0, k = 0; j < children.length; j++) {
                    Control c = children[j];
                    // Only a Label at column 0 is a candidate. Wrapping labels and labels spanning
                    // more than one column are excluded because they do not set the width of a
                    // single first column.
                    if (c instanceof Label && k == 0) {
                        if (c.getLayoutData() instanceof GridData && ((c.getStyle() & SWT.WRAP) == 0)
                                && ((GridData) c.getLayoutData()).horizontalSpan == 1) {
                            shortlabelData = ((Label) c).getText();
                            labelDataLengths.add(shortlabelData);
                        }
                    }
                    if (c.getLayoutData() instanceof GridData) {
                        k += ((GridData) c.getLayoutData()).horizontalSpan;
                    } else {
                        k += 1;
                    }

                    // The test is exact equality: a span that carries k past cols never wraps it,
                    // and every later control in that composite is then treated as not in the
                    // first column.
                    if (k == cols) {
                        k = 0;
                    }
                }
            }

            it = labelDataLengths.iterator();
            // Starts empty, so with no qualifying labels the result is "" and the fillers get
            // empty text. On equal lengths the earlier label wins.
            shortlabelData = ""; //$NON-NLS-1$;
            while (it.hasNext()) {
                String str = (String) it.next();
                shortlabelData = getLongerString(shortlabelData, str);
            }

            return shortlabelData;
        }

        /**
         * Returns the immediate children of the input Composite whose class is
         * exactly Composite or Group. Does not recurse to get grand children.
         * 
         * @param parent Composite whose immediate children should be obtained,
         *                for instance top level Group or Composite.
         * @return List containing the child Composites.
         */
        public List getChildComposites(Composite parent) {
            List children = new ArrayList();
            Class classType = null;

            Control[] controls = parent.getChildren();
            for (int i = 0; i < controls.length; i++) {
                Control c = controls[i];
                classType = c.getClass();

                // Exact class match, not instanceof: subclasses of Composite or Group (for example
                // a ScrolledComposite or custom widgets) are never treated as groups to align.
                if (classType == Composite.class || classType == Group.class) {
                    ((Composite) c).getChildren();
                    children.add(c);
                }
            }

            return children;
        }

        /**
         * Returns the input String for which the length is the greater.
         * 
         * @param first String to be compared
         * @param second String to be compared
         * @return String
         */
        public String getLongerString(String first, String second) {
            if (first.length() >= second.length()) {
                return first;
            }

            return second;
        }

    }

}
