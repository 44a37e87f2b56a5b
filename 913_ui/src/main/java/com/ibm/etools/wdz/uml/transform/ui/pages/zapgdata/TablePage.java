/*
 * Edit page in the transform editor for the table-level parameters of one UML class: table name,
 * schema, CRUD and list program names, list page size, and three sets of bidirectional-text
 * attributes. refresh copies a TableParms model into the widgets and update copies the widgets
 * back into it, including a commit of each bidi composite. Bidi attributes that are marked to
 * inherit take their values from the model-level ModelParms returned by
 * getUMLModelTransformParameter. createCustomContents must run before setFormInput or refresh,
 * because both reach the widgets it creates. When the selected class is abstract, the name and
 * program fields are disabled.
 */
package com.ibm.etools.wdz.uml.transform.ui.pages.zapgdata;

import com.ibm.editors.swt.VisualText;
import com.ibm.etools.tpm.framework.transform.model.TransformParameter;
import com.ibm.etools.wdz.uml.transform.ui.pages.TPMDetailsPage;
import com.ibm.etools.wdz.uml.transform.ui.util.ContextHelp;
import com.ibm.etools.wdz.uml.transform.ui.util.IntegerVerifier;
import com.ibm.etools.wdz.uml.transform.ui.util.WidgetUtil;
import com.ibm.etools.wdz.uml.transform.ui.util.ZapgMessages;
import com.ibm.etools.wdz.uml.transform.zapgdata.model.BidiAttributes;
import com.ibm.etools.wdz.uml.transform.zapgdata.model.ModelFactory;
import com.ibm.etools.wdz.uml.transform.zapgdata.model.ModelParms;
import com.ibm.etools.wdz.uml.transform.zapgdata.model.TableParms;
import com.ibm.etools.wdz.uml.util.BidiUtil;
import com.ibm.etools.wdz.uml.util.Debug;

import org.eclipse.emf.ecore.EModelElement;
import org.eclipse.swt.SWT;
import org.eclipse.swt.custom.CTabFolder;
import org.eclipse.swt.events.ModifyEvent;
import org.eclipse.swt.events.ModifyListener;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.events.SelectionListener;
import org.eclipse.swt.graphics.Point;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Listener;
import org.eclipse.swt.widgets.Text;
import org.eclipse.ui.forms.widgets.FormToolkit;
import org.eclipse.ui.forms.widgets.Section;
import org.eclipse.ui.forms.widgets.TableWrapLayout;
import org.eclipse.uml2.uml.Class;
import org.eclipse.uml2.uml.Model;
import org.eclipse.uml2.uml.UMLPackage;

/**
 *	Edit page for table-level parameters
 */
public class TablePage extends TPMDetailsPage implements Listener, ModifyListener,
        SelectionListener {
    private Label tableNameLabel = null;
    private VisualText displayTableName = null;
    private Label tableSchemaLabel = null;
    private VisualText displayTableSchema = null;
    private Label crudProgramLabel = null;
    private Text displayCRUDProgName = null;
    private Label listProgramLabel = null;
    private Text displayListProgName = null;
    private Label listPageSizeLabel = null;
    private Text listPageSize = null;
    private Label spacer = null;

    private Label abstractLabel = null;
    /**
     * Created lazily by getDataModel and replaced by setFormInput; updateBidiSection and
     * enableBidiSection read this field directly rather than through getDataModel.
     */
    private TableParms dataModel = null;
    private boolean abstractClass = false;

    /**
     * Preferred size of abstractLabel, measured while it shows the abstract text, so
     * setupGUIForClass can give it room again after it has been blanked.
     */
    private Point size = null;
    private Section bidiSection;
    /**
     * Three bidi editors: content attributes inherit from the model's database attributes, while
     * table and schema metadata inherit from the model's database metadata attributes.
     */
    private BidiAttributeComposite bidiContentAttrPage;
    private BidiAttributeComposite schemaBidiMetadataAttrPage;
    private BidiAttributeComposite tableBidiMetadataAttrPage;
    private static final String BLANK_STRING = ""; //$NON-NLS-1$

    /**
     * Lazily creates an empty TableParms, so callers get a model even before setFormInput has run.
     */
    @Override
    public TransformParameter getDataModel() {
        if (dataModel == null) {
            dataModel = (TableParms) createDataModel();
        }
        return dataModel;
    }

    public TransformParameter createDataModel() {
        return ModelFactory.eINSTANCE.createTableParms();
    }

    /**
     * Two-column grid: each label sits in the left column and its field in the right, while the
     * spacer, the abstract label and the bidi section span both columns.
     */
    public void createCustomContents(Composite parent, FormToolkit toolkit) {
        GridLayout myLayout = new GridLayout(2, false);
        myLayout.verticalSpacing = 5;
        parent.setLayout(myLayout);

        // Table Name entry field
        tableNameLabel = toolkit.createLabel(parent, ZapgMessages.TableNameString);
        // A VisualText rather than a plain Text, so that updateBidiInputFields can later apply
        // bidi attributes and a code page to it.
        displayTableName = WidgetUtil.createVisualText(parent, BLANK_STRING, toolkit);
        GridData data = new GridData();
        data.widthHint = 128;
        displayTableName.setLayoutData(data);
        displayTableName.addModifyListener(this);
        tableNameLabel.setToolTipText(ZapgMessages.TableNameString_tooltip);
        displayTableName.setToolTipText(ZapgMessages.TableNameString_tooltip);
        ContextHelp.setHelp(displayTableName, "zapg_table_name"); //$NON-NLS-1$

        // Table Schema entry field
        tableSchemaLabel = toolkit.createLabel(parent, ZapgMessages.TableSchemaString);
        displayTableSchema = WidgetUtil.createVisualText(parent, BLANK_STRING, toolkit);
        data = new GridData();
        data.widthHint = 128;
        displayTableSchema.setLayoutData(data);
        displayTableSchema.addModifyListener(this);
        tableSchemaLabel.setToolTipText(ZapgMessages.TableSchemaString_tooltip);
        displayTableSchema.setToolTipText(ZapgMessages.TableSchemaString_tooltip);
        ContextHelp.setHelp(displayTableSchema, "zapg_table_schema"); //$NON-NLS-1$

        // Crud Program Name entry field
        crudProgramLabel = toolkit.createLabel(parent, ZapgMessages.TableCrudAppNameString);
        displayCRUDProgName = toolkit.createText(parent, BLANK_STRING);
        data = new GridData();
        data.widthHint = 128;
        displayCRUDProgName.setLayoutData(data);
        displayCRUDProgName.addModifyListener(this);
        // Program names are limited to 8 characters in the widget itself.
        displayCRUDProgName.setTextLimit(8);
        crudProgramLabel.setToolTipText(ZapgMessages.TableCrudAppNameString_tooltip);
        displayCRUDProgName.setToolTipText(ZapgMessages.TableCrudAppNameString_tooltip);
        ContextHelp.setHelp(displayCRUDProgName, "zapg_crud_name"); //$NON-NLS-1$

        // List Program Name entry field
        listProgramLabel = toolkit.createLabel(parent, ZapgMessages.TableListAppNameString);
        displayListProgName = toolkit.createText(parent, BLANK_STRING);
        data = new GridData();
        data.widthHint = 128;
        displayListProgName.setLayoutData(data);
        displayListProgName.addModifyListener(this);
        displayListProgName.setTextLimit(8);
        listProgramLabel.setToolTipText(ZapgMessages.TableListAppNameString_tooltip);
        displayListProgName.setToolTipText(ZapgMessages.TableListAppNameString_tooltip);
        ContextHelp.setHelp(displayListProgName, "zapg_list_application"); //$NON-NLS-1$

        // List Page Size entry field
        listPageSizeLabel = toolkit.createLabel(parent, ZapgMessages.TableListSize);
        listPageSize = toolkit.createText(parent, BLANK_STRING);
        data = new GridData();
        data.widthHint = 128;
        listPageSize.setLayoutData(data);
        listPageSize.addModifyListener(this);
        // The verifier is constructed with 1 and 1000 as its bounds and checks edits to the page
        // size field as they are made.
        IntegerVerifier integerVerifier = new IntegerVerifier(1, 1000);
        listPageSize.addVerifyListener(integerVerifier);
        listPageSizeLabel.setToolTipText(ZapgMessages.TableListSize_tooltip);
        listPageSize.setToolTipText(ZapgMessages.TableListSize_tooltip);
        
        // Spacer
        spacer = toolkit.createLabel(parent, ""); //$NON-NLS-1$
        data = new GridData(GridData.GRAB_HORIZONTAL);
        data.horizontalSpan = 2;
        spacer.setLayoutData(data);

        // Abstract label
        abstractLabel = toolkit.createLabel(parent, ZapgMessages.AbstractString);
        data = new GridData(GridData.GRAB_HORIZONTAL);
        data.horizontalSpan = 2;
        abstractLabel.setLayoutData(data);

        // Measured here because the label still holds AbstractString at this point;
        // setupGUIForClass may later set it to blank.
        size = abstractLabel.computeSize(SWT.DEFAULT, SWT.DEFAULT);
        
        // BiDi
        createBidiSection(parent, toolkit);

        toolkit.paintBordersFor(parent);
    }

    @Override
    protected void createBidiSection(Composite parent, FormToolkit toolkit) {
        // TWISTIE makes the section collapsible, and DESCRIPTION shows the text set by
        // setDescription under the title.
        bidiSection = toolkit.createSection(parent, Section.DESCRIPTION | Section.TWISTIE);
        TableWrapLayout sectionLayout = new TableWrapLayout();
        bidiSection.setLayout(sectionLayout);
        GridData sectionData = new GridData();
        sectionData.horizontalSpan = 2;
        sectionData.horizontalAlignment = SWT.FILL;
        sectionData.verticalAlignment = SWT.FILL;
        sectionData.grabExcessHorizontalSpace = true;
        sectionData.grabExcessVerticalSpace = true;
        bidiSection.setLayoutData(sectionData);

        bidiSection.marginWidth = 10;
        bidiSection.setText(ZapgMessages.BidiSectionTitle);
        toolkit.createCompositeSeparator(bidiSection);
        bidiSection.setDescription(ZapgMessages.BidiSectionDescription);

        Composite client = toolkit.createComposite(bidiSection);
        GridLayout glayout = new GridLayout();
        glayout.makeColumnsEqualWidth = false;
        glayout.marginHeight = 0;
        glayout.marginWidth = 0;
        glayout.numColumns = 1;
        client.setLayout(glayout);

        GridData gd = new GridData();
        gd.grabExcessHorizontalSpace = true;
        gd.grabExcessVerticalSpace = true;
        gd.horizontalAlignment = SWT.FILL;
        gd.verticalAlignment = SWT.FILL;
        client.setLayoutData(gd);
        bidiSection.setClient(client);

        // Tabs are added in the order content, table metadata, schema metadata, and index 0
        // (content) is selected at the end.
        CTabFolder folder = new CTabFolder(client, SWT.FLAT | SWT.TOP | SWT.BORDER);
        folder.setLayoutData(new GridData(SWT.FILL, SWT.FILL, true, true));

        bidiContentAttrPage = WidgetUtil.createBidiPage(folder, toolkit, true, false);
        // Registers this page as an untyped Modify listener, so edits inside a bidi composite
        // reach the page through its Listener interface.
        bidiContentAttrPage.addListener(SWT.Modify, this);
        WidgetUtil.createTabItem(folder, ZapgMessages.BidiContentFormat, null, bidiContentAttrPage);

        tableBidiMetadataAttrPage = WidgetUtil.createBidiPage(folder, toolkit, true, false);
        tableBidiMetadataAttrPage.addListener(SWT.Modify, this);
        WidgetUtil.createTabItem(folder, ZapgMessages.TableBidiMetadataFormat, null,
                tableBidiMetadataAttrPage);

        schemaBidiMetadataAttrPage = WidgetUtil.createBidiPage(folder, toolkit, true, false);
        schemaBidiMetadataAttrPage.addListener(SWT.Modify, this);
        WidgetUtil.createTabItem(folder, ZapgMessages.SchemaBidiMetadataFormat, null,
                schemaBidiMetadataAttrPage);

        folder.setSelection(0);
        toolkit.paintBordersFor(client);
        toolkit.paintBordersFor(folder);
    }

    public String getTitle() {
        return ZapgMessages.TablePageTitle;
    }

    public String getDescription() {
        return ZapgMessages.TablePageDescription;
    }

    public void setFocus() {
    }

    public void dispose() {
    }

    /**
     * A wrong input type is traced and returns false, leaving dataModel as it was. A null input
     * passes the cast and clears dataModel; refresh then calls getDataModel, which creates a fresh
     * empty TableParms.
     */
    public boolean setFormInput(TransformParameter input) {
        try {
            TableParms newModel = (TableParms) input;

            if (newModel != dataModel) {
                dataModel = newModel;
            }

            refresh();
            return true;

        } catch (ClassCastException e) {
            Debug.trace(this, "Expected an object of class 'TableParms'", e); //$NON-NLS-1$
            return false;
        }
    }

    /**
     * Order matters: bidi attributes go onto the name and schema fields before their text is set.
     * The table-name step calls getDataModel, which fills dataModel before updateBidiSection reads
     * the field directly. ignoreEvents is raised for the whole fill and lowered at the end.
     */
    public void refresh() {

        ignoreEvents = true;


        updateBidiInputFields();

        displayAndSetTableName();

        displayTableSchema.setText(safeString(((TableParms) getDataModel()).getTableSchema()));
        displayCRUDProgName.setText(safeString(((TableParms) getDataModel()).getCrudProgramName()));
        displayListProgName.setText(safeString(((TableParms) getDataModel()).getListProgramName()));
        listPageSize.setText(safeString(((TableParms) getDataModel()).getListpagesize()));

        setupGUIForClass();
        updateBidiSection();

        ignoreEvents = false;
    }

    /**
     * The page size is stored as the field's raw text. Each bidi composite's commit result is cast
     * to BidiAttributes before it is stored in the model.
     */
    public void update() {
        ((TableParms) getDataModel()).setTableName(displayTableName.getText());
        ((TableParms) getDataModel()).setTableSchema(displayTableSchema.getText());
        ((TableParms) getDataModel()).setCrudProgramName(displayCRUDProgName.getText());
        ((TableParms) getDataModel()).setListProgramName(displayListProgName.getText());
        ((TableParms) getDataModel()).setListpagesize(listPageSize.getText());

        ((TableParms) getDataModel()).setContentBidiAttributes(
                (BidiAttributes) bidiContentAttrPage.commit());
        ((TableParms) getDataModel()).setTableMetadataBidiAttributes(
                (BidiAttributes) tableBidiMetadataAttrPage.commit());
        ((TableParms) getDataModel()).setSchemaMetadataBidiAttributes(
                (BidiAttributes) schemaBidiMetadataAttrPage.commit());
    }

    @Override
    protected void updateBidiSection() {
        // Loads the table's own stored attributes into each composite. resetInheritedAttributes
        // then overwrites the values of any set marked to inherit with the model-level values.
        bidiContentAttrPage.setModel(dataModel.getContentBidiAttributes());
        tableBidiMetadataAttrPage.setModel(dataModel.getTableMetadataBidiAttributes());
        schemaBidiMetadataAttrPage.setModel(dataModel.getSchemaMetadataBidiAttributes());

        resetInheritedAttributes();

        super.updateBidiSection();
    }

    @Override
    protected void enableBidiSection(boolean enabled) {

        // The whole section is hidden when disabled. When enabled, the Arabic flag of all three
        // composites follows the code page of the model's MVS deployment options.
        bidiSection.setVisible(enabled);
        if (enabled) {
            ModelParms modelParms = (ModelParms) getUMLModelTransformParameter();
            boolean isArabic = BidiUtil.isArabicCodepage(
                    modelParms.getDeploymentOptions().getMvsDeployment().getCodepage());
            bidiContentAttrPage.setIsArabic(isArabic);
            tableBidiMetadataAttrPage.setIsArabic(isArabic);
            schemaBidiMetadataAttrPage.setIsArabic(isArabic);
        }
    }

    /**
     * Model-level metadata attributes, shared by the table and schema metadata tabs; null when
     * there is no ModelParms.
     */
    private BidiAttributes getInheritedMetaAttributes() {
        ModelParms modelParms = (ModelParms) getUMLModelTransformParameter();
        return (modelParms == null) ? null : modelParms.getDbMetadataBidiAttributes();
    }

    /**
     * Model-level content attributes used by the content tab; null when there is no ModelParms.
     */
    private BidiAttributes getInheritedAttributes() {
        ModelParms modelParms = (ModelParms) getUMLModelTransformParameter();
        return (modelParms == null) ? null : modelParms.getDbBidiAttributes();
    }

    @Override
    protected void updateBidiInputFields() {
        // For the table-name and schema fields, this picks the tab's own attributes, or the model
        // metadata when the tab inherits. It passes null instead when model attributes exist with
        // conversions disabled. For example, with conversions disabled at model level, both fields
        // get null whatever the tabs hold.
        BidiAttributes modelBidiAttrs = getInheritedMetaAttributes();

        BidiAttributes tableMetadata = tableBidiMetadataAttrPage.getBidiAttributes();
        if (modelBidiAttrs != null && tableMetadata.isInheritAttributes()) {
            tableMetadata = modelBidiAttrs;
        }

        BidiAttributes schemaMetadata = schemaBidiMetadataAttrPage.getBidiAttributes();
        if (modelBidiAttrs != null && schemaMetadata.isInheritAttributes()) {
            schemaMetadata = modelBidiAttrs;
        }

        BidiAttributes tmpAttrs = (modelBidiAttrs == null || modelBidiAttrs.isEnableConversions())
                ? tableMetadata : null;
        WidgetUtil.updateVisualTextAttributes(this.displayTableName, tmpAttrs, getCodePage());

        tmpAttrs = (modelBidiAttrs == null || modelBidiAttrs.isEnableConversions()) ? schemaMetadata : null;
        WidgetUtil.updateVisualTextAttributes(this.displayTableSchema, tmpAttrs, getCodePage());

        //re-set attribute fields
        resetInheritedAttributes();
    }

    /**
     * Walks the three tabs by index: 0 is content with the model's database attributes, 1 is table
     * metadata and 2 is schema metadata, both with the metadata attributes. An inheriting tab gets
     * text type, orientation, and number and symmetric swapping copied into its own attribute
     * object. Every tab is refreshed with the model's enable-conversions flag. With no model
     * attributes, the tab's widgets are left untouched.
     */
    private void resetInheritedAttributes() {
        BidiAttributes tableBidiAttrs = null, modelBidiAttrs = null;
        BidiAttributeComposite bidiPage = null;

        for (int i = 0; i <= 2; i++) {
            if (i == 0) {
                bidiPage = this.bidiContentAttrPage;
                tableBidiAttrs = this.bidiContentAttrPage.getBidiAttributes();
                modelBidiAttrs = getInheritedAttributes();
            } else if (i == 1) {
                bidiPage = this.tableBidiMetadataAttrPage;
                tableBidiAttrs = this.tableBidiMetadataAttrPage.getBidiAttributes();
                modelBidiAttrs = getInheritedMetaAttributes();
            } else {
                bidiPage = this.schemaBidiMetadataAttrPage;
                tableBidiAttrs = this.schemaBidiMetadataAttrPage.getBidiAttributes();
                modelBidiAttrs = getInheritedMetaAttributes();
            }

            if (modelBidiAttrs != null && tableBidiAttrs.isInheritAttributes()) {
                tableBidiAttrs.setTextType(modelBidiAttrs.getTextType());
                tableBidiAttrs.setTextOrientation(modelBidiAttrs.getTextOrientation());
                tableBidiAttrs.setNumSwapping(modelBidiAttrs.getNumSwapping());
                tableBidiAttrs.setSymSwapping(modelBidiAttrs.getSymSwapping());
                bidiPage.updateWidgets(tableBidiAttrs, modelBidiAttrs.isEnableConversions());
            } else if (modelBidiAttrs != null) {
                bidiPage.updateWidgets(tableBidiAttrs, modelBidiAttrs.isEnableConversions());
            }
        }
    }

    /**
     * The UML class name is used only when no table name was ever stored (null). A stored empty
     * string is shown as it stands.
     */
    private String displayAndSetTableName() {
        String tableName = ((TableParms) getDataModel()).getTableName();
        if (tableName == null) {
            tableName = getTableNameFromUML();
        }
        displayTableName.setText(safeString(tableName));

        return tableName;
    }

    /**
     * Only the name, schema and program-name fields are toggled; the list page size field stays
     * enabled for abstract classes. For a concrete class the abstract label is blanked.
     */
    private void setupGUIForClass() {
        if (isAbstractClass()) {
            tableNameLabel.setEnabled(false);
            displayTableName.setEnabled(false);
            tableSchemaLabel.setEnabled(false);
            displayTableSchema.setEnabled(false);
            crudProgramLabel.setEnabled(false);
            displayCRUDProgName.setEnabled(false);
            listProgramLabel.setEnabled(false);
            displayListProgName.setEnabled(false);

            abstractLabel.setSize(size);
            abstractLabel.setText(ZapgMessages.AbstractString);
        } else {
            tableNameLabel.setEnabled(true);
            displayTableName.setEnabled(true);
            tableSchemaLabel.setEnabled(true);
            displayTableSchema.setEnabled(true);
            crudProgramLabel.setEnabled(true);
            displayCRUDProgName.setEnabled(true);
            listProgramLabel.setEnabled(true);
            displayListProgName.setEnabled(true);

            abstractLabel.setText(BLANK_STRING);
        }
    }

    /**
     * False when the selection is not a UML Class.
     */
    private boolean isAbstractClass() {
        boolean abstractClass = false;

        Class umlClass = getUMLClass();

        if (umlClass != null) {
            abstractClass = umlClass.isAbstract();
        }

        return abstractClass;
    }

    /**
     * Marks the page dirty on every text change; this handler does not check ignoreEvents itself.
     */
    public void modifyText(ModifyEvent e) {
        setDirty(true);
    }

    public void widgetDefaultSelected(SelectionEvent e) {
    }

    public void widgetSelected(SelectionEvent e) {
        setDirty(true);
    }

    /**
     * The model that owns the selected class, or null when the selection is not a UML Class.
     */
    @Override
    protected Model getUMLModelObject() {
        Class umlClass = getUMLClass();

        if (umlClass != null) {
            return umlClass.getModel();
        }

        return null;
    }

    /**
     * Compares the metaclass exactly, so an element whose metaclass is a subtype of Class also
     * yields null.
     */
    private Class getUMLClass() {

        EModelElement uml2ModelElement = getFormPage().getEModelElementFromSelection();

        // If we're associated with the right type of thing ...
        if (uml2ModelElement.eClass() == UMLPackage.eINSTANCE.getClass_()) {
            return (Class) uml2ModelElement;
        }

        return null;
    }

    /**
     * Falls back to a blank name when the selection is not a UML Class.
     */
    private String getTableNameFromUML() {
        String name = BLANK_STRING;

        Class umlClass = getUMLClass();

        if (umlClass != null) {
            name = umlClass.getName();
        }

        return name;
    }

}
