/*
 * Backs a details form for one database column built from a selected UML property, editing a
 * ColumnParms object with the column name, SQL type, length, key/searchable/nullable flags and two
 * sets of bidi attributes. refresh() copies the model, or the UML property where the model has no
 * value yet, into the widgets. update() copies the widgets back into the model. Selection and
 * modify events mark the page dirty, and a change of SQL type also resets the length field and the
 * bidi section. Bidi attributes marked to inherit are resolved from the column to the parent table
 * and then to the database settings of the model.
 */
package com.ibm.etools.wdz.uml.transform.ui.pages.zapgdata;

import com.ibm.editors.swt.VisualText;
import com.ibm.etools.tpm.framework.transform.model.TransformParameter;
import com.ibm.etools.wdz.uml.transform.ui.pages.TPMDetailsPage;
import com.ibm.etools.wdz.uml.transform.ui.util.ContextHelp;
import com.ibm.etools.wdz.uml.transform.ui.util.DecoratedTextField;
import com.ibm.etools.wdz.uml.transform.ui.util.Decorations;
import com.ibm.etools.wdz.uml.transform.ui.util.IntegerVerifier;
import com.ibm.etools.wdz.uml.transform.ui.util.WidgetUtil;
import com.ibm.etools.wdz.uml.transform.ui.util.ZapgMessages;
import com.ibm.etools.wdz.uml.transform.zapgdata.model.BidiAttributes;
import com.ibm.etools.wdz.uml.transform.zapgdata.model.ColumnParms;
import com.ibm.etools.wdz.uml.transform.zapgdata.model.ModelFactory;
import com.ibm.etools.wdz.uml.transform.zapgdata.model.ModelPackage;
import com.ibm.etools.wdz.uml.transform.zapgdata.model.ModelParms;
import com.ibm.etools.wdz.uml.transform.zapgdata.model.SqlBuiltinType;
import com.ibm.etools.wdz.uml.transform.zapgdata.model.SqlType;
import com.ibm.etools.wdz.uml.transform.zapgdata.model.TableParms;
import com.ibm.etools.wdz.uml.util.BidiUtil;
import com.ibm.etools.wdz.uml.util.Debug;
import com.ibm.etools.wdz.uml.util.UML2Helpers;

import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EEnumLiteral;
import org.eclipse.emf.ecore.EModelElement;
import org.eclipse.swt.SWT;
import org.eclipse.swt.custom.CTabFolder;
import org.eclipse.swt.events.ModifyEvent;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.events.SelectionListener;
import org.eclipse.swt.graphics.Point;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Combo;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Listener;
import org.eclipse.swt.widgets.Text;
import org.eclipse.ui.forms.widgets.FormToolkit;
import org.eclipse.ui.forms.widgets.Section;
import org.eclipse.ui.forms.widgets.TableWrapLayout;
import org.eclipse.uml2.uml.Model;
import org.eclipse.uml2.uml.Property;
import org.eclipse.uml2.uml.Type;
import org.eclipse.uml2.uml.UMLPackage;
import org.eclipse.uml2.uml.VisibilityKind;

public class ColumnPage extends TPMDetailsPage implements Listener ,  SelectionListener
{
	private static final String BLANK_STRING   = "";
	/**
	 * Length put into the length field when CHAR or VARCHAR is chosen in the combo and the field
	 * is blank or over the new maximum.
	 */
	private static final int    DEFAULT_LENGTH = 128; 
	/**
	 * Upper bound for the length field of VARCHAR, GRAPHIC and VARGRAPHIC; the verifier starts
	 * with this bound and setMaxLength changes it per type.
	 */
	private static final int    MAX_VARCHAR_LEN     = 32672;
	
	private Label   colNameLabel    = null;
	private Label   colTypeLabel    = null;
	private VisualText  displayColumnName  = null;
	private Combo   displayTypeCombo       = null;
	private Label   lengthLabel            = null;
	private Text    displayTypeLength      = null;
	private DecoratedTextField displayTypeLengthDec = null;
	private Button  isKeyCheckBox          = null;
	private Button  isSearchableCheckBox   = null;
	private Button  isNullableCheckBox     = null;
	private Label   spacer                 = null;
	private Label   abstractLabel          = null;
	private Section bidiSection;
	private BidiAttributeComposite bidiContentAttrPage;
	private BidiAttributeComposite bidiMetadataAttrPage;
	
	
	/**
	 * Limits what can be typed into the length field; its maximum is moved by setMaxLength
	 * whenever a type is shown or selected.
	 */
	IntegerVerifier integerVerifier;

	
	/**
	 * Column parameters edited by this page; set by setFormInput or created lazily by
	 * getDataModel.
	 */
	private ColumnParms dataModel = null;
	// Default page to enabled
	private boolean shouldDisable = false;
	/**
	 * Preferred size of the private-property label, measured while it still holds its message
	 * text, so that the disabled layout can restore it.
	 */
	private Point   size          = null;
	
	/**
	 * Create the model object, or, if we have been given a model already, then just return it.
	 * @return
	 */
	public TransformParameter getDataModel()
	{
		// Lazily creates the model on first use, so a page that never got input still has an empty
		// ColumnParms to read and write.
		if (dataModel == null)
		{
			dataModel = (ColumnParms) createDataModel();
		}
		return dataModel;
	}

	/**
	 * @see com.ibm.etools.wdz.uml.transform.ui.pages.TPMDetailsPage#createDataModel()
	 */
	public TransformParameter createDataModel()
	{
		// Creates a new, unattached ColumnParms on every call; getDataModel is the caller that
		// caches it.
		return ModelFactory.eINSTANCE.createColumnParms();
	}

	/**
	 * @see com.ibm.etools.wdz.uml.transform.ui.pages.TPMDetailsPage#createCustomContents(org.eclipse.swt.widgets.Composite, org.eclipse.ui.forms.widgets.FormToolkit)
	 */
	public void createCustomContents(Composite parent, FormToolkit toolkit)
	{		
		
		// Two equal-width columns: each label sits in the left cell and its control in the right
		// one.
		GridLayout myLayout = new GridLayout(2, true);
		myLayout.verticalSpacing = 5;
		parent.setLayout(myLayout);
		
		colNameLabel  = toolkit.createLabel(parent,ZapgMessages.ColumnNameString);
		displayColumnName = WidgetUtil.createVisualText(parent, BLANK_STRING, toolkit);
		GridData data = new GridData();
		data.widthHint = 128;
		data.horizontalIndent = Decorations.getIndent();
		displayColumnName.setLayoutData(data);
		displayColumnName.addModifyListener(this);
		colNameLabel.setToolTipText(ZapgMessages.ColumnNameString_tooltip);
		displayColumnName.setToolTipText(ZapgMessages.ColumnNameString_tooltip);
		ContextHelp.setHelp(displayColumnName, "zapg_column_name");
		
		colTypeLabel   = toolkit.createLabel(parent,ZapgMessages.ColumnSqlTypeString);
		displayTypeCombo   = WidgetUtil.createFlatCombo(parent, toolkit);
		// The combo is filled in the order of the enum literals, and later code treats a combo
		// index as a SqlBuiltinType value (select(type), SqlBuiltinType.get(index)), so this order
		// must match the literal values.
		EList literals = ModelPackage.eINSTANCE.getSqlBuiltinType().getELiterals();
		for (int i = 0; i < literals.size(); i++) {			
			EEnumLiteral literalValue = (EEnumLiteral)literals.get(i);
			String type = literalValue.getName();
			displayTypeCombo.add(type);
		}
		data = new GridData();
		data.horizontalIndent = Decorations.getIndent();
		displayTypeCombo.setLayoutData(data);
		displayTypeCombo.addSelectionListener(this);
		colTypeLabel.setToolTipText(ZapgMessages.ColumnSqlTypeString_tooltip);
		displayTypeCombo.setToolTipText(ZapgMessages.ColumnSqlTypeString_tooltip);
		ContextHelp.setHelp(displayTypeCombo, "zapg_column_sql");

		lengthLabel   = toolkit.createLabel(parent,ZapgMessages.ColumnMaxLengthString);
		data = new GridData();
		data.horizontalIndent = 25;
		lengthLabel.setLayoutData(data);

			       
		displayTypeLengthDec = Decorations.createDecoratedText(toolkit, parent, BLANK_STRING,  0,  2);
		displayTypeLength = (Text) displayTypeLengthDec.getEmbeddedControl();
		data = new GridData();
		data.widthHint = 128;
		displayTypeLengthDec.getLayoutControl().setLayoutData(data);
		
		// Length input is limited to whole numbers between 1 and MAX_VARCHAR_LEN at first.
		integerVerifier = new IntegerVerifier(1,MAX_VARCHAR_LEN);
		displayTypeLength.addVerifyListener(integerVerifier);
		displayTypeLength.addModifyListener(this);
		
		lengthLabel.setToolTipText(ZapgMessages.ColumnMaxLengthString_tooltip);
		displayTypeLength.setToolTipText(ZapgMessages.ColumnMaxLengthString_tooltip);
		ContextHelp.setHelp(displayTypeLength, "zapg_column_length");
		
		// The length row starts disabled; displayColumnTypeInfo and setupGUIForProperty enable it
		// once a character type is shown.
		lengthLabel.setEnabled(false);
		displayTypeLength.setEnabled(false);
		
		isKeyCheckBox = toolkit.createButton(parent,ZapgMessages.ColumnKeyString, SWT.CHECK);
		isKeyCheckBox.addSelectionListener(this);
		isKeyCheckBox.setToolTipText(ZapgMessages.ColumnKeyString_tooltip);
		ContextHelp.setHelp(isKeyCheckBox, "zapg_column_primary");
		
		// Empty label fills the right-hand cell so the next checkbox starts on a new row in the
		// left column.
		toolkit.createLabel(parent,"");
		
		isSearchableCheckBox = toolkit.createButton(parent,ZapgMessages.ColumnSearchableString, SWT.CHECK);
		isSearchableCheckBox.addSelectionListener(this);
		isSearchableCheckBox.setToolTipText(ZapgMessages.ColumnSearchableString_tooltip);
		ContextHelp.setHelp(isSearchableCheckBox, "zapg_column_searchable");

		toolkit.createLabel(parent,"");
		
		isNullableCheckBox = toolkit.createButton(parent,ZapgMessages.ColumnNullableString, SWT.CHECK);
		isNullableCheckBox.addSelectionListener(this);
		isNullableCheckBox.setToolTipText(ZapgMessages.ColumnNullableString_tooltip);
		ContextHelp.setHelp(isNullableCheckBox, "zapg_column_nullable");
		
		// Spanning both columns, this blank row separates the checkboxes from the private-property
		// message below.
		spacer = toolkit.createLabel(parent,"");
		data = new GridData(GridData.GRAB_HORIZONTAL);
		data.horizontalSpan = 2;
		spacer.setLayoutData(data);
				
		abstractLabel = toolkit.createLabel(parent,ZapgMessages.PrivatePropString);
		data = new GridData(GridData.GRAB_HORIZONTAL);
		data.horizontalSpan = 2;
		abstractLabel.setLayoutData(data);
		// Measured now, while the label holds PrivatePropString, because setupGUIForProperty may
		// set it to an empty string and later needs this size back.
		size = abstractLabel.computeSize(-1, -1);
		createBidiSection(parent, toolkit);
		toolkit.paintBordersFor(parent);
	}
	 
	/**
	 * @see com.ibm.etools.wdz.uml.transform.ui.pages.TPMDetailsPage#createBidiSection(org.eclipse.swt.widgets.Composite, org.eclipse.ui.forms.widgets.FormToolkit)
	 *  Creates and adds the bidi attribute section with tabs for content and metadata formats.
	 *  @param form
	 *  @param toolkit
	 */
	protected void createBidiSection(Composite form, FormToolkit toolkit)
	{		
		// Collapsible section holding the bidi settings; it spans both grid columns and takes any
		// extra space.
		bidiSection = toolkit.createSection(form, Section.DESCRIPTION | Section.TWISTIE);
		TableWrapLayout fl = new TableWrapLayout ();
		bidiSection.setLayout (fl);
		GridData td = new GridData ();
		td.horizontalSpan = 2;
		td.horizontalAlignment=GridData.FILL;
		td.verticalAlignment=GridData.FILL;
		td.grabExcessHorizontalSpace=true;
		td.grabExcessVerticalSpace = true;
		bidiSection.setLayoutData (td);	
		
		bidiSection.marginWidth = 10;
		bidiSection.setText(ZapgMessages.BidiSectionTitle);
				
		toolkit.createCompositeSeparator(bidiSection);
		bidiSection.setDescription(ZapgMessages.BidiSectionDescription);
		
		// Single-column client composite that holds only the tab folder.
		Composite client = toolkit.createComposite(bidiSection);
		GridLayout glayout = new GridLayout ();
		glayout.makeColumnsEqualWidth = false;
		glayout.marginHeight = 0;
		glayout.marginWidth = 0;
		glayout.numColumns = 1;
		client.setLayout(glayout);
		GridData gd = new GridData();
		gd.grabExcessHorizontalSpace = true;
		gd.grabExcessVerticalSpace = true;
		gd.horizontalAlignment = GridData.FILL;
		gd.verticalAlignment = GridData.FILL;
		client.setLayoutData(gd);
		bidiSection.setClient(client);

		CTabFolder folder = new CTabFolder(client, SWT.FLAT | SWT.BORDER | SWT.TOP);
		folder.setLayoutData(new GridData(GridData.FILL,GridData.FILL,true,true));
	
		
		// Bidi pages report SWT.Modify events to this page, which implements Listener, so changes
		// inside them reach the page.
		bidiContentAttrPage = WidgetUtil.createBidiPage(folder, toolkit, true, false);
		bidiContentAttrPage.addListener(SWT.Modify, this);
		WidgetUtil.createTabItem(folder, ZapgMessages.BidiContentFormat, null, bidiContentAttrPage);
		
		bidiMetadataAttrPage = WidgetUtil.createBidiPage(folder, toolkit, true, false);
		bidiMetadataAttrPage.addListener(SWT.Modify, this);
		WidgetUtil.createTabItem(folder, ZapgMessages.BidiMetadataFormat, null, bidiMetadataAttrPage);
		
		// Content tab is shown first; the metadata tab is second.
		folder.setSelection(0);
		toolkit.paintBordersFor(client);	
		toolkit.paintBordersFor(folder);
	}
	
	/**
	 * @see com.ibm.etools.wdz.uml.transform.ui.pages.TPMDetailsPage#getTitle()
	 */
	public String getTitle()
	{
		return ZapgMessages.ColumnPageTitle;
	}

	/**
	 * @see com.ibm.etools.wdz.uml.transform.ui.pages.TPMDetailsPage#getDescription()
	 */
	public String getDescription()
	{
		return ZapgMessages.ColumnPageDescription;	
	}

	/**
	 * @see com.ibm.etools.wdz.uml.transform.ui.pages.TPMDetailsPage#setFormInput(com.ibm.etools.tpm.framework.transform.model.TransformParameter)
	 */
	public boolean setFormInput(TransformParameter input) {
			try {
			// A wrong input type is caught below and reported by returning false; a null input
			// passes the cast, and getDataModel then creates an empty model during refresh.
			ColumnParms newModel = (ColumnParms) input;
			
			// Redrawing from the model happens even when the same object is passed again.
			if(newModel != dataModel)
				dataModel = newModel;
			
			refresh();
			return true;
		} catch (ClassCastException e) {
			Debug.trace(this, "Expected an object of class 'ColumnParms'",e);
			return false;
		}
	}
	
	
	/* 
	 * @see com.ibm.etools.wdz.uml.transform.ui.pages.TPMDetailsPage#updateBidiInputFields()
	 */
	protected void updateBidiInputFields()
	{
		// Get the inherited bidi attributes 
		BidiAttributes tmpAttrs = null;
		// Works out which metadata bidi attributes apply to the column-name text field and applies
		// them, then refreshes the inherited values on both bidi tabs.
		ModelParms modelParms = (ModelParms) getUMLModelTransformParameter();
		// Fetch the column's bidi metadata attributes. If they are marked to inherit, 
		// use the table's or the model's instead
		BidiAttributes metadata = bidiMetadataAttrPage.getBidiAttributes();
		// Inheritance order: the column's own metadata attributes, then the table's if it does not
		// inherit itself, else the database metadata attributes of the model.
		if (metadata.isInheritAttributes())
		{
			TableParms tableParms = (TableParms) getParentTransformParameters();
			if(tableParms != null && !tableParms.getTableMetadataBidiAttributes().isInheritAttributes())
				metadata = tableParms.getTableMetadataBidiAttributes();
			else if(modelParms != null)
				metadata = modelParms.getDbMetadataBidiAttributes();
		}

		
		// Use the metadata attributes only if conversions have been enabled in the database settings
		tmpAttrs = (modelParms == null || modelParms.getDbMetadataBidiAttributes().isEnableConversions() ? metadata : null);
		// tmpAttrs is null when the model's database metadata settings turn conversions off; when
		// there is no model parameter object, the resolved attributes are used.
		WidgetUtil.updateVisualTextAttributes(displayColumnName, tmpAttrs, getCodePage());
		// Done last so that both bidi tabs show the inherited values after the text field has been
		// updated.
		resetInheritedAttributes();
	}
	
	
	/**
	 * Gets the global bidi attributes from the model/table, and if either contains inherited attribute values,
	 * sets the floating attribute values in the bidi composite.
	 *
	 */
	private void resetInheritedAttributes()
	{
		// Set up parms based on content or metadata values
		BidiAttributes columnBidiAttrs = null;
		BidiAttributes parentBidiAttrs = null;
		BidiAttributes modelBidiAttrs = null;
		BidiAttributeComposite bidiPage = null;
		// Pushes parent bidi values into each tab whose column attributes are marked to inherit,
		// and redraws the tab's widgets.
		ModelParms modelParms = (ModelParms) getUMLModelTransformParameter();
		TableParms tableParms = (TableParms)getParentTransformParameters();
		

	
		
		// Two passes: i == 0 handles the content tab with content attributes, i == 1 the metadata
		// tab with metadata attributes.
		for (int i = 0; i < 2; i++)
		{
			// Content
			if (i == 0)
			{
				bidiPage = bidiContentAttrPage;
				columnBidiAttrs = bidiContentAttrPage.getBidiAttributes();
				modelBidiAttrs = (modelParms == null ? null : modelParms.getDbBidiAttributes());
				// The table's attributes are the parent only when a table exists and does not
				// inherit itself; otherwise the model's database attributes are the parent, which
				// may be null.
				if(tableParms != null && !tableParms.getContentBidiAttributes().isInheritAttributes() )
					parentBidiAttrs = tableParms.getContentBidiAttributes();
				else 
					parentBidiAttrs = modelBidiAttrs;
			}
			// Metadata
			else
			{
				bidiPage = bidiMetadataAttrPage;
				columnBidiAttrs =  bidiMetadataAttrPage.getBidiAttributes();
				 modelBidiAttrs = (modelParms == null ? null :  modelParms.getDbMetadataBidiAttributes());
				if(tableParms != null && !tableParms.getTableMetadataBidiAttributes().isInheritAttributes())
					parentBidiAttrs = tableParms.getTableMetadataBidiAttributes();
				else
					parentBidiAttrs = modelBidiAttrs;
					
			}
				 	
		// With no model attributes, conversions count as enabled.
		boolean convEnabled =  (modelBidiAttrs == null ? true : modelBidiAttrs.isEnableConversions());	 	
		 
		 // Only the four values text type, orientation, numeric swapping and symmetric swapping
		 // are copied into the attributes object returned by the page. Example: column and table
		 // both inherit, so parent is the model's database attributes and their four values are
		 // written into the column's attributes.
		 if(parentBidiAttrs != null && columnBidiAttrs.isInheritAttributes()) 
		 {  		 	
		 		columnBidiAttrs.setTextType(parentBidiAttrs.getTextType());
		 		columnBidiAttrs.setTextOrientation(parentBidiAttrs.getTextOrientation());
		 		columnBidiAttrs.setNumSwapping(parentBidiAttrs.getNumSwapping());
		 		columnBidiAttrs.setSymSwapping(parentBidiAttrs.getSymSwapping());
		 		bidiPage.updateWidgets(columnBidiAttrs,convEnabled);
		 }
		 else if(modelBidiAttrs != null)
		 {
		 	// A column with its own values, or with no parent, still has its widgets redrawn here,
		 	// but only when model attributes exist, so the conversion flag is taken into account.
		 	bidiPage.updateWidgets(columnBidiAttrs,convEnabled);	 
		 }
		}	
	}	
	/**
	 * @see com.ibm.etools.wdz.uml.transform.ui.pages.TPMDetailsPage#update()
	 */
	public void update()
	{
		((ColumnParms) getDataModel()).setColumnName(displayColumnName.getText());
		// The combo index is passed as the type value, and a blank length field gives 0.
		setColumnTypeInfoInModel(displayTypeCombo.getSelectionIndex(), getDisplayLength());
		((ColumnParms) getDataModel()).setKey(isKeyCheckBox.getSelection());
		((ColumnParms) getDataModel()).setSearchable(isSearchableCheckBox.getSelection());
		((ColumnParms) getDataModel()).setNullable(isNullableCheckBox.getSelection());		
		((ColumnParms) getDataModel()).setContentBidiAttributes((BidiAttributes)bidiContentAttrPage.commit());
		((ColumnParms) getDataModel()).setMetadataBidiAttributes((BidiAttributes)bidiMetadataAttrPage.commit());
	}
	
	/**
	 *  Overridden here to set the model , and to 
	 *  update the bidi section if required.
	 *
	 *@see com.ibm.etools.wdz.uml.transform.ui.pages.TPMDetailsPage#updateBidiSection()
	 */
	protected void updateBidiSection()
	{
		// Page models are set before resetInheritedAttributes so that inherited values are copied
		// into this column's current attributes rather than into the previous column's.
		bidiContentAttrPage.setModel(dataModel.getContentBidiAttributes());
		bidiMetadataAttrPage.setModel(dataModel.getMetadataBidiAttributes());
		resetInheritedAttributes();
		super.updateBidiSection();
	}	
	
	/*
	 *   @see com.ibm.etools.wdz.uml.transform.ui.pages.TPMDetailsPage#enableBidiSection(boolean)
	 */
	
	protected void enableBidiSection(boolean enabled)
	{
		// Hidden rather than disabled when bidi support is off; the content tab is told whether
		// the selected SQL type holds characters.
		bidiSection.setVisible(enabled);
		if (enabled)
		{		
			// Find out if type is character type, and set the content page accordingly
			SqlBuiltinType sqlBuiltinType = SqlBuiltinType.get(displayTypeCombo.getSelectionIndex());
			if(sqlBuiltinType == SqlBuiltinType.VARCHAR_LITERAL || sqlBuiltinType == SqlBuiltinType.CHAR_LITERAL ||
			   sqlBuiltinType == SqlBuiltinType.GRAPHIC_LITERAL || sqlBuiltinType == SqlBuiltinType.VARGRAPHIC_LITERAL)
			{
				bidiContentAttrPage.setCharType(true);
			}
			else
			{
			    bidiContentAttrPage.setCharType(false);
			}
			
			bidiContentAttrPage.setEnabled(true); // Always set content enabled to true.
			ModelParms modelParms = (ModelParms) getUMLModelTransformParameter();			
			// Both tabs are told whether the deployment code page of the model is Arabic.
			boolean isArabic = BidiUtil.isArabicCodepage(modelParms.getDeploymentOptions().getMvsDeployment().getCodepage());
			bidiContentAttrPage.setIsArabic(isArabic);			
			bidiMetadataAttrPage.setIsArabic(isArabic);
		}
	}	
	
	/**
	 *  Refresh the page from the model. Checks for inheritance.
	 *  @see com.ibm.etools.wdz.uml.transform.ui.pages.TPMDetailsPage#refresh()
	 */
	public void refresh()
	{
		// ignoreEvents stays true for the whole refresh, so the setText and setSelection calls
		// below all run while it is set.
		ignoreEvents = true;
		// Update bidi attributes
		updateBidiInputFields();
		
		// The name and type are shown before setupGUIForProperty, which reads the combo selection
		// to decide whether the length row is enabled.
		displayAndSetColumnName();
		displayAndSetColumnType();
		
		isKeyCheckBox.setSelection(((ColumnParms) getDataModel()).isKey());
		isSearchableCheckBox.setSelection(((ColumnParms) getDataModel()).isSearchable());
		isNullableCheckBox.setSelection(((ColumnParms) getDataModel()).isNullable());
		// Applies the disabled or enabled state after the values have been loaded, which may
		// override the length-row state set by displayColumnTypeInfo.
		setupGUIForProperty();
	    // Update bidi settings
		updateBidiSection();	
		
		ignoreEvents = false;
	}
	
	private String displayAndSetColumnName() 
	{
		// A name missing from the model falls back to the UML property name; the fallback is shown
		// but not stored until update() runs.
		String columnName = ((ColumnParms) getDataModel()).getColumnName();
		if (columnName == null) {
			columnName = getColumnNameFromUML();
		}		
		displayColumnName.setText(safeString(columnName));
		return columnName;
	}
	
	private SqlType displayAndSetColumnType() {
		// A type missing from the model is derived from the UML property type and, like the name,
		// only shown here.
		SqlType columnType = ((ColumnParms) getDataModel()).getColumnType();
		if (columnType == null) {
			columnType = getColumnTypeFromUML();
		}		
		// Get the info about the type
		int type   = columnType.getType().getValue();
		int length = columnType.getTypeLength();
		displayColumnTypeInfo(type, length);
		
		return columnType;
	}

	public void setFocus() {
	}
	
	public void dispose() {
		
	}

	/**
	 * Any text change in the name or length field marks the page dirty.
	 */
	public void modifyText(ModifyEvent e) {
		setDirty(true);
	}
	
	/**
	 * Every selection marks the page dirty; only a change in the type combo also adjusts the
	 * length field and the bidi section.
	 */
	public void widgetSelected(SelectionEvent e) {
		int maxLength = 0;
		setDirty(true);
		if (e.getSource() == displayTypeCombo) {
			int type = displayTypeCombo.getSelectionIndex();
			
			// Only CHAR and VARCHAR count here, so picking GRAPHIC or VARGRAPHIC in the combo
			// clears and disables the length field.
			boolean isLengthType = (type == SqlBuiltinType.CHAR_LITERAL.getValue() ||
					type == SqlBuiltinType.VARCHAR_LITERAL.getValue());
			if (isLengthType) {
				maxLength = setMaxLength(type);
	
				// Example: switching to VARCHAR with "40000" typed gives 40000 > 32672, so the
				// field becomes 128; for CHAR the maximum is Integer.MAX_VALUE, so only a blank
				// field is replaced.
				if(displayTypeLength.getText().equals(BLANK_STRING) ||
						getDisplayLength() > maxLength)
				{
					Integer len = new Integer(DEFAULT_LENGTH);
					displayTypeLength.setText(len.toString());
				}
							
			} else {
				// Non-character types carry no length, so the field is emptied and update() then
				// stores 0.
				displayTypeLength.setText(BLANK_STRING);
			}
			lengthLabel.setEnabled(isLengthType);
			displayTypeLength.setEnabled(isLengthType);
			Decorations.showDecoration(displayTypeLengthDec, 2,isLengthType);
			// Redraws the bidi tabs so their attributes and inherited values stay current after
			// the type change.
			updateBidiSection();
		}
			
	}
	
	public void widgetDefaultSelected(SelectionEvent e) {		
	}
	
	/**
	 * Blank text gives 0; any other text is parsed as a decimal integer and relies on the verifier
	 * having kept it numeric.
	 */
	private int getDisplayLength() {
		int len = 0;
		String lenString = displayTypeLength.getText();
		if (lenString.equals(BLANK_STRING)) {
			len = 0;
		} else 
			len = Integer.parseInt(lenString);
		
		return len;
	}
	
	/*
	 * @see com.ibm.etools.wdz.uml.transform.ui.pages.TPMDetailsPage#getUMLModelObject()
	 */
	protected Model getUMLModelObject()
	{
		// The owning model is reached through the selected property; null when the selection is
		// not a property.
		Property p = getProperty();
		if (p != null) {
			return p.getModel();
		}		
		return null;
	}
	
	private Property getProperty() {
		EModelElement uml2ModelElement = getFormPage().getEModelElementFromSelection();
		// Compares eClass by identity, so only elements whose class is exactly Property match, not
		// elements of its subclasses.
		if (uml2ModelElement.eClass() == UMLPackage.eINSTANCE.getProperty()) {
			return (Property)uml2ModelElement;
		}
		return null;
	}
	
	private String  getColumnNameFromUML() {
		String name = BLANK_STRING;
		Property p = getProperty();
		if (p != null) {
			// With no property selected the name stays the empty string.
			name = p.getName();
		}		
		return name;
	}

	private SqlType  getColumnTypeFromUML() {
		SqlType type = null;
		Property p = getProperty();
		if (p != null) {
			Type umlType = p.getType();
			// With no property selected the result stays null.
			type = UML2Helpers.uml2SqlType(umlType);
		}		
		return type;
	}
	
	private void setupGUIForProperty()
	{
		// Private properties of abstract classes or interfaces get a read-only page that shows the
		// private-property message.
		if(shouldDisablePage())
		{
			colNameLabel.setEnabled(false);
			colTypeLabel.setEnabled(false);
			displayColumnName.setEnabled(false);
			displayTypeCombo.setEnabled(false);
			isKeyCheckBox.setEnabled(false);
			isSearchableCheckBox.setEnabled(false);
			isNullableCheckBox.setEnabled(false);
			lengthLabel.setEnabled(false);
			displayTypeLength.setEnabled(false);
			// Restores the size measured at creation, since the label may have been sized while
			// its text was empty.
			abstractLabel.setSize(size);
			abstractLabel.setText(ZapgMessages.PrivatePropString);
		}
		else
		{
			colNameLabel.setEnabled(true);
			colTypeLabel.setEnabled(true);
			displayColumnName.setEnabled(true);
			displayTypeCombo.setEnabled(true);
			isKeyCheckBox.setEnabled(true);
			isSearchableCheckBox.setEnabled(true);
			isNullableCheckBox.setEnabled(true);
			//-------------------------------------
			// Set enabled based on column type
			// ------------------------------------
			int type = displayTypeCombo.getSelectionIndex();
			// Enabled mode: the length row is active only for CHAR, VARCHAR, VARGRAPHIC and
			// GRAPHIC, read from the current combo selection.
			if(type == SqlBuiltinType.CHAR_LITERAL.getValue() ||
			   type == SqlBuiltinType.VARCHAR_LITERAL.getValue() ||
			   type == SqlBuiltinType.VARGRAPHIC_LITERAL.getValue() ||
			   type == SqlBuiltinType.GRAPHIC_LITERAL.getValue() 
			   )
			{
				lengthLabel.setEnabled(true);
				displayTypeLength.setEnabled(true);
			}
			else
			{
				lengthLabel.setEnabled(false);
				displayTypeLength.setEnabled(false);
			}
			abstractLabel.setText(BLANK_STRING);
		}
	}
	
	private boolean shouldDisablePage()
	{
		// Reset on each call so a previous selection's result never carries over; the field holds
		// the latest result.
		shouldDisable=false;
		EModelElement uml2ModelElement = getFormPage().getEModelElementFromSelection();
	
		if (uml2ModelElement.eClass()  == UMLPackage.eINSTANCE.getProperty())
		{
					EModelElement uml2ModelElementParent = (EModelElement)uml2ModelElement.eContainer(); 
					// && binds tighter than ||, so this reads (abstract Class) or Interface; in
					// either case only PRIVATE visibility disables the page.
					if(uml2ModelElementParent.eClass() == UMLPackage.eINSTANCE.getClass_() && ((org.eclipse.uml2.uml.Class)uml2ModelElementParent).isAbstract() || 
							uml2ModelElementParent.eClass() == UMLPackage.eINSTANCE.getInterface())
					{	
						shouldDisable=((Property)uml2ModelElement).getVisibility() ==
							VisibilityKind.get(VisibilityKind.PRIVATE);
					}
			}
			return shouldDisable;
	}
	
	// Setup the UI based on the currently selected
	// type info.
	private void displayColumnTypeInfo(int type, int length) {
		// The enum value is used as the combo index, which holds because the combo was filled in
		// literal order.
		displayTypeCombo.select(type);
		setMaxLength(type);
		
		boolean isLengthType = (type == SqlBuiltinType.CHAR_LITERAL.getValue() ||
				   type == SqlBuiltinType.VARCHAR_LITERAL.getValue() ||
				   type == SqlBuiltinType.VARGRAPHIC_LITERAL.getValue() ||
				   type == SqlBuiltinType.GRAPHIC_LITERAL.getValue());
		if (isLengthType) {
			Integer len = new Integer(length);			
			displayTypeLength.setText(len.toString());
		} else {
			displayTypeLength.setText(BLANK_STRING);
			
		}		
		lengthLabel.setEnabled(isLengthType);
		displayTypeLength.setEnabled(isLengthType);		
		Decorations.showDecoration(displayTypeLengthDec, 2,isLengthType);
	}
	
	// Set the UI info for column type into the data model
	private void  setColumnTypeInfoInModel(int type, int length) {
		// The existing SqlType is reused when present; otherwise a new one is created and attached
		// by setColumnType below.
		SqlType columnType = ((ColumnParms) getDataModel()).getColumnType();
		if (columnType == null) {
			columnType = ModelFactory.eINSTANCE.createSqlType();
		}
		SqlBuiltinType sqlBuiltinType = SqlBuiltinType.get(type);
		columnType.setType( sqlBuiltinType);
		columnType.setTypeName( sqlBuiltinType.getName());
		columnType.setTypeLength(length);
		dataModel.setColumnType(columnType);
	}

	// Set the max length for type
	private int setMaxLength(int type) {
		
		int maxLength = 0;
		
		// CHAR gets no practical limit (Integer.MAX_VALUE); VARCHAR, VARGRAPHIC and GRAPHIC are
		// capped at 32672; other types return 0 and leave the verifier's limit as it was.
		if (type == SqlBuiltinType.CHAR_LITERAL.getValue() ||
				type == SqlBuiltinType.VARCHAR_LITERAL.getValue() ||
				type == SqlBuiltinType.VARGRAPHIC_LITERAL.getValue() ||
				   type == SqlBuiltinType.GRAPHIC_LITERAL.getValue()) {
			if (type == SqlBuiltinType.CHAR_LITERAL.getValue()) {
			
				integerVerifier.setMax(Integer.MAX_VALUE);
				maxLength = Integer.MAX_VALUE;
				
			} else {
				
				integerVerifier.setMax(MAX_VARCHAR_LEN);
				maxLength = MAX_VARCHAR_LEN;
			}
		}
		return maxLength;
	}

	
	
}
