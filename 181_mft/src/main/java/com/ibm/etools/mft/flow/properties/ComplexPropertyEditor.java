/*
 * Edits a many-valued property of a flow node as a table: each row is an EObject of the property's
 * PropertySet type, and each visible column shows one feature of that row. setNode and
 * setCurrentValue must be called before createControls. setCurrentValue binds the node's row list
 * into the inner ComplexPropertyModel; createControls builds the TableViewer through
 * createTableViewer, which makes one cell editor and one dialog editor per column, and then adds
 * the Add, Edit, Delete and move buttons. Changes made in cells, in the Add/Edit dialogs or
 * through the public table methods all pass through the model. The model changes the row list in
 * place, keeps a parallel per-row error list, tells its IRowsViewer listeners to redraw, and marks
 * this editor dirty through its observers. Validation asks each column's editor about every row
 * and returns the first message of the highest severity found.
 */
package com.ibm.etools.mft.flow.properties;

import com.ibm.etools.eflow.ColumnDescriptor;
import com.ibm.etools.eflow.FCMBlock;
import com.ibm.etools.eflow.FCMNode;
import com.ibm.etools.eflow.PropertyDescriptor;
import com.ibm.etools.eflow.PropertySet;
import com.ibm.etools.eflow.model.MOF;
import com.ibm.etools.fcb.plugin.MFTEsqlTime;
import com.ibm.etools.mft.api.AbstractPropertyEditor;
import com.ibm.etools.mft.api.ICellPropertyEditor;
import com.ibm.etools.mft.api.IColumnPropertyEditor;
import com.ibm.etools.mft.api.IPropertyEditor;
import com.ibm.etools.mft.flow.MsgFlowStrings;
import com.ibm.etools.mft.flow.MsgFlowToolingPlugin;
import com.ibm.etools.mft.flow.properties.celleditors.IPersistentEditableComboCellPropertyEditor;
import com.ibm.etools.mft.flow.properties.celleditors.IntegerCellEditor;
import com.ibm.etools.mft.flow.xproperties.IComplexPropertyEditorWithSpecializedAddEditDialogTitles;
import com.ibm.etools.mft.util.MFTImageRegistry;
import com.ibm.etools.mft.admin.ui.EditorWidgetFactory;

import java.sql.Date;
import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Observable;
import java.util.Observer;
import java.util.Set;

import org.eclipse.core.runtime.IStatus;
import org.eclipse.emf.ecore.EAttribute;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EClassifier;
import org.eclipse.emf.ecore.EEnum;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.EPackage;
import org.eclipse.emf.ecore.EReference;
import org.eclipse.emf.ecore.EStructuralFeature;
import org.eclipse.jface.dialogs.TrayDialog;
import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.jface.viewers.CellEditor;
import org.eclipse.jface.viewers.CheckboxCellEditor;
import org.eclipse.jface.viewers.ColumnPixelData;
import org.eclipse.jface.viewers.ICellEditorListener;
import org.eclipse.jface.viewers.ICellModifier;
import org.eclipse.jface.viewers.ISelectionChangedListener;
import org.eclipse.jface.viewers.IStructuredContentProvider;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.viewers.ITableLabelProvider;
import org.eclipse.jface.viewers.LabelProvider;
import org.eclipse.jface.viewers.SelectionChangedEvent;
import org.eclipse.jface.viewers.TableLayout;
import org.eclipse.jface.viewers.TableViewer;
import org.eclipse.jface.viewers.TextCellEditor;
import org.eclipse.jface.viewers.Viewer;
import org.eclipse.jface.window.Window;
import org.eclipse.osgi.util.NLS;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.graphics.Image;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Table;
import org.eclipse.swt.widgets.TableColumn;
import org.eclipse.swt.widgets.TableItem;

public class ComplexPropertyEditor extends AbstractPropertyEditor implements INodePropertyEditor, IPropertyEditorNodeDecorator, ILastMessageDetailsPropertyEditor, IPropertyLevelHelpEnabledEditor
{

	public static final String copyright = "Licensed Material - Property of Contoso " + "5724-E11, 5724-E26 " + "(c)Copyright Contoso Corp. 2002, 2012 - All Rights Reserved. " + "US Government Users Restricted Rights - Use,"
			+ "duplication or disclosure restricted by GSA ADP Schedule Contract with Contoso Corp.";

	/**
	 * Image paths resolved through the tooling plugin's image descriptors for the move-up and
	 * move-down buttons, which exist only for ordered content.
	 */
	public static final String MOVE_UP_URI = "full/obj16/up_obj.gif";
	public static final String MOVE_DOWN_URI = "full/obj16/down_obj.gif";

	/**
	 * Icon drawn in column 0 for any row whose error flag the model's isValid has set.
	 */
	public static final String ERROR_CELL_URI = "full/obj16/table_error_obj.gif";

	/**
	 * Wildcard key for findRow: a key value equal to this, ignoring case, matches whatever the
	 * cell holds.
	 */
	public static final String ANY_VALUE = "*AnyValue";

	/**
	 * Added before and after the Delete label so that button is wider than its text.
	 */
	public static final String BUTTON_PADDING_TEXT = "  ";

	/**
	 * Default cell editors
	 */
	public static final String STRING_CELL_PROPERTY_EDITOR = "com.ibm.etools.mft.flow.properties.celleditors.StringCellPropertyEditor";
	/**
	 * Fully qualified editor class names, loaded with MOF.loadPropertyEditorClass when
	 * MOF.createPropertyEditorInstance returns null for a column; getDefaultCellPropertyEditor
	 * picks one by the feature's type.
	 */
	public static final String INTEGER_CELL_PROPERTY_EDITOR = "com.ibm.etools.mft.flow.properties.celleditors.IntegerCellPropertyEditor";
	public static final String BOOLEAN_CELL_PROPERTY_EDITOR = "com.ibm.etools.mft.flow.properties.celleditors.CheckboxCellPropertyEditor";
	public static final String ENUM_CELL_PROPERTY_EDITOR = "com.ibm.etools.mft.flow.properties.celleditors.EnumCellPropertyEditor";
	public static final String DEFAULT_CELL_PROPERTY_EDITOR = "com.ibm.etools.mft.flow.properties.celleditors.DefaultCellPropertyEditor";

	/**
	 * Size hints for the table's GridData in createControls; the vertical span lets the buttons in
	 * the second grid column stack beside the table.
	 */
	protected int tableWidthHint = 200;
	protected int tableHeightHint = 100;
	protected int tableHeightSpan = 4;

	/**
	 * Must be set before setCurrentValue and setTableRows, which return early while it is null; it
	 * is also cast to FCMBlock when enum choices are looked up.
	 */
	protected FCMNode node = null;

	/**
	 * Null until setCurrentValue first runs; most accessors check for null and return a neutral
	 * value until then.
	 */
	protected ComplexPropertyModel viewModel = null;

	protected Button addButton;
	protected Button editButton;
	protected Button deleteButton;
	protected Button moveUpButton;
	protected Button moveDownButton;

	protected Table table;
	protected TableViewer tableViewer;

	/**
	 * Index 0 is the error column, and index i+1 is feature i. These strings become the viewer's
	 * column properties, so RowCellModifier maps a property back to a column with indexOf.
	 */
	protected String[] columnHeadings = null;
	/**
	 * One entry per configured column, in column order, so entry k serves table column k+1; both
	 * start as the immutable empty list until createTableViewer replaces them.
	 */
	protected List cellPropertyEditors = Collections.EMPTY_LIST;
	protected List dialogPropertyEditors = Collections.EMPTY_LIST;

	/**
	 * Parallel to columnHeadings, including the checkbox placeholder at index 0.
	 */
	protected CellEditor[] cellEditors = null;

	protected Composite parentComposite = null;

	/**
	 * Non-null only while an Add or Edit dialog is open, so DialogPropertyEditorsManager refreshes
	 * its buttons only then.
	 */
	protected ComplexPropertyEntryDialog complexEntryDialog = null;
	protected SinglePropertyEntryDialog singleEntryDialog = null;

	/**
	 * Combined with the selection state in updateButtonsState; when it is false, every button is
	 * disabled.
	 */
	protected boolean isEnabled = true;

	protected Label label;
	
	public Table getTable()
	{
	    return this.table;
	}

	public ComplexPropertyModel getViewModel()
	{
		return this.viewModel;
	}

	public void setNode(FCMNode node)
	{
		this.node = node;

	}

	/**
	 * Skips index 0, the error column's placeholder, so element k of the result is the editor for
	 * feature column k. It requires createTableViewer to have run, because cellEditors is null
	 * before that.
	 */
	public CellEditor[] getCellEditors()
	{
		List list = new ArrayList();
		for (int i = 1; i < this.cellEditors.length; i++)
		{
			list.add(this.cellEditors[i]);
		}

		return (CellEditor[]) list.toArray(new CellEditor[0]);
	}

	/**
	 * Returns a new array that holds the dialog editors in column order.
	 */
	public IPropertyEditor[] getPropertyEditors()
	{
		List list = new ArrayList();
		for (Iterator iter = this.dialogPropertyEditors.iterator(); iter.hasNext();)
		{
			IPropertyEditor cpe = (IPropertyEditor) iter.next();
			list.add(cpe);
		}

		return (IPropertyEditor[]) list.toArray(new IPropertyEditor[0]);
	}

	/**
	 * Always returns null; row-level validation runs through the no-argument isValid and the
	 * model.
	 */
	public String isValid(Object currentValue, FCMNode node)
	{
		// Validation of complex property does not happen here.
		return null;
	}

	public void setSingleEntryDialog(SinglePropertyEntryDialog singleEntryDialog)
	{
		this.singleEntryDialog = singleEntryDialog;
	}

	public void createMessageNodeControls(Composite parent)
	{
		EditorWidgetFactory widgetFactory = new EditorWidgetFactory(parent.getDisplay());
		widgetFactory.createTable(parent);
		widgetFactory.paintBordersFor(parent);
	}

	/**
	 * A required property with no rows fails at once with severity ERROR, and the rows are not
	 * examined. Otherwise the model validates every row and records the severity itself. The model
	 * must already exist.
	 */
	public String isValid()
	{
		// If it is a required field it must have at least one element in else return the same.
		if (this.required && this.viewModel.getRows().size() == 0)
		{
			viewModel.setLastMessageSeverity(IStatus.ERROR);
			return MsgFlowStrings.StringPropertyEditor_errorOnRequired;
		}
		return this.viewModel.isValid();
	}

	/**
	 * The value is only checked against null. The rows are read from the node's reference feature,
	 * so the model holds the node's own list and edits land directly in the node.
	 */
	public void setCurrentValue(Object value)
	{
		if (value == null || this.node == null || this.property == null)
			return;

		List rows = (List) this.node.eGet((EReference) this.property);

		// Reusing the model goes through setRows, which clears the viewer and adds the new rows
		// back; the first call only creates the model.
		if (this.viewModel == null)
			this.viewModel = new ComplexPropertyModel(rows);
		else
			this.viewModel.setRows(rows);

		// Resets the error flags to one false entry per row, keeping the two lists index-aligned.
		viewModel.initializeErrorList(rows.size());
	}

	/**
	 * Returns the model's row list itself, not a copy.
	 */
	public Object getValue()
	{
		if (viewModel != null)
			return viewModel.getRows();

		return null;
	}

	public List getListValue()
	{
		if (viewModel == null)
			return Collections.EMPTY_LIST;

		// Gives an empty list when no model exists; otherwise MOF converts the rows.
		return MOF.convertComplexPropertyToList(viewModel.getRows());
	}

	/**
	 * Order matters: the viewer is built first, then the rows are validated so error icons are
	 * ready, then the input is set, and then the buttons are created because Add's enablement
	 * reads the table's column count.
	 */
	public void createControls(Composite parent)
	{
		// Widgets
		this.label = new Label(parent, SWT.NONE);
		GridData gdl = new GridData(GridData.VERTICAL_ALIGN_BEGINNING);
		this.label.setLayoutData(gdl);
		this.label.setBackground(parent.getBackground());

    		// The asterisk marks a required property, but only when there is a non-empty name to
    		// attach it to.
    		if (this.displayName != null && this.displayName.length() > 0 && this.required)
    		{
    			label.setText(this.displayName + '*');
    		}
    		else
    		{
    			label.setText(this.displayName);
    		}

		// A two-column grid puts the table on the left and the buttons stacked on the right.
		Composite tableComposite = new Composite(parent, SWT.NONE);
		tableComposite.setBackground(parent.getBackground());
		GridLayout tl = new GridLayout();
		tl.numColumns = 2;
		tl.marginWidth = 1;
		tl.marginHeight = 1;
		tableComposite.setLayout(tl);

		// Layouts
		GridData layoutData = new GridData();
		layoutData.horizontalAlignment = GridData.FILL;
		layoutData.verticalAlignment = GridData.FILL;
		layoutData.grabExcessHorizontalSpace = true;
		layoutData.grabExcessVerticalSpace = true;
		tableComposite.setLayoutData(layoutData);

		GridData tableGridData = new GridData(GridData.FILL_BOTH);
		tableGridData.widthHint = this.tableWidthHint;
		tableGridData.heightHint = this.tableHeightHint;
		tableGridData.verticalSpan = this.tableHeightSpan;
		this.createTableViewer(tableComposite);
		this.isValid(); // validate the rows before the table is shown
		this.tableViewer.getTable().setLayoutData(tableGridData);
		// setInput makes RowContentProvider.inputChanged register the provider as a change
		// listener on the model.
		this.tableViewer.setInput(this.viewModel);

		// do buttons afterwards as they rely on the table being set up
		if (!this.readOnly)
		{
			createButtons(tableComposite);
		}
	}

	/**
	 * Builds one table column per PropertySet feature after a leading error column. The loop walks
	 * a chain of PropertyDescriptors in step with the feature index: descriptor i is reached by
	 * following getPropertyDescriptor i times from the organizer's first descriptor. Each
	 * configured column gets two separate editor instances, one used inside the table cell and one
	 * used in the Add/Edit dialog, and both are observed by the manager classes.
	 */
	protected void createTableViewer(Composite tableComposite)
	{
		// MULTI lets Delete act on several rows; FULL_SELECTION selects whole rows rather than
		// single cells.
		this.tableViewer = new TableViewer(tableComposite, SWT.MULTI | SWT.H_SCROLL | SWT.V_SCROLL | SWT.BORDER | SWT.FULL_SELECTION);
		this.table = tableViewer.getTable();
		this.table.setLinesVisible(true);
		this.table.setHeaderVisible(true);

		PropertySet set = (PropertySet) ((EReference) property).getEType();

		List mofProperties = set.getEStructuralFeatures();
		// Sized one larger than the feature count to make room for the error column at index 0.
		this.columnHeadings = new String[mofProperties.size() + 1];
		this.cellEditors = new CellEditor[mofProperties.size() + 1];
		this.cellPropertyEditors = new ArrayList(mofProperties.size());
		this.dialogPropertyEditors = new ArrayList(mofProperties.size());

		// Default for the first column
		TableLayout layout = new TableLayout();
		// The error column is 20 pixels wide and cannot be resized; its checkbox editor is never
		// activated, because canModify returns false for column 0.
		TableColumn col = new TableColumn(this.table, SWT.LEFT, 0);
		col.setResizable(false);
		layout.addColumnData(new ColumnPixelData(20, true));
		this.columnHeadings[0] = "$$IBM$$ERROR$$";
		this.cellEditors[0] = new CheckboxCellEditor(this.table);

		int propertyWidth;
		int propertyStyle;
		CellEditor propertyCellEditor = null;

		String propertyLongName; // the fully qualified name of the property editor for the column
		// construct the dialogEditors and CellEditors for editing
		IPropertyEditor dialogEditor = null;
		IPropertyEditor cellEditor = null;
		int cellEditorType = SWT.DEFAULT;
		// The head of the descriptor chain, which the end of the loop advances once per processed
		// feature.
		PropertyDescriptor propertyDescriptor = set.getPropertyOrganizer().getPropertyDescriptor();

		for (int i = 0; i < mofProperties.size(); i++)
		{
			// We check to see if the property being processed needs to shown/hidden
			boolean hidden = propertyDescriptor.isHidden();
			// A hidden descriptor skips the rest of the iteration, so no table column, heading or
			// editor is added for it.
			if (hidden == true)
				continue;

			EStructuralFeature mofProperty = set.getEStructuralFeature(i);
			// Defaults are 250 pixels and left alignment, unless a ColumnDescriptor supplies a
			// width or style.
			propertyWidth = 250;
			propertyStyle = SWT.LEFT;
			propertyCellEditor = null;

			// get the property editor class for the column
			cellEditor = MOF.createPropertyEditorInstance(propertyDescriptor, (EStructuralFeature) this.property);
			// If the descriptor names no editor class, a default is chosen from the feature's
			// Ecore type.
			if (cellEditor == null)
			{
				propertyLongName = this.getDefaultCellPropertyEditor(mofProperty);
				cellEditor = MOF.loadPropertyEditorClass("com.ibm.etools.mft.flow", propertyLongName);
			}
			// Cross-referencing editors receive this editor through onInitialise and are later
			// told of table selection changes by notifyPropertyEditorsSelectionChanged.
			if (cellEditor instanceof CrossReferencingPropertyEditor)
			{
				((CrossReferencingPropertyEditor) cellEditor).onInitialise(this);
			}

			dialogEditor = MOF.createPropertyEditorInstance(propertyDescriptor, (EStructuralFeature) this.property);
			if (dialogEditor == null)
			{
				propertyLongName = this.getDefaultCellPropertyEditor(mofProperty);
				dialogEditor = MOF.loadPropertyEditorClass("com.ibm.etools.mft.flow", propertyLongName);
			}
			if (dialogEditor instanceof CrossReferencingPropertyEditor)
			{
				((CrossReferencingPropertyEditor) dialogEditor).onInitialise(this);
			}

			// Only IColumnPropertyEditor results are configured and added to the editor lists; any
			// other column still gets a table column and a checkbox cell editor below.
			if (cellEditor != null && cellEditor instanceof IColumnPropertyEditor)
			{
				cellEditor.setProperty(mofProperty);
				dialogEditor.setProperty(mofProperty);
				cellEditor.setDisplayName(MOF.getAttributeDisplayName(mofProperty, propertyDescriptor));
				dialogEditor.setDisplayName(MOF.getAttributeDisplayName(mofProperty, propertyDescriptor));
				cellEditor.setEditorInput(this.getEditorInput());
				dialogEditor.setEditorInput(this.getEditorInput());
				// A lower bound above zero, meaning a multiplicity of at least one, makes the
				// column required in both editors.
				cellEditor.setRequired(mofProperty.getLowerBound() > 0);
				dialogEditor.setRequired(mofProperty.getLowerBound() > 0);
				// get the column width and style obtained from the column descriptor.
				if (propertyDescriptor instanceof ColumnDescriptor)
				{
					if (((ColumnDescriptor) propertyDescriptor).getColumnWidth() != null)
					{
						propertyWidth = ((ColumnDescriptor) propertyDescriptor).getColumnWidth().intValue();
					}
					if (((ColumnDescriptor) propertyDescriptor).getColumnStyle() != null)
					{
						propertyStyle = getColumnStyle(((ColumnDescriptor) propertyDescriptor).getColumnStyle());
					}
				}
				// The type code chooses the JFace cell editor in the switch: 1 text, 2 read-only
				// combo, 3 combo, 6 dynamic combo, 8 adaptable combo, 4 dialog, 9 to 12 XPath
				// dialog, 5 checkbox, 7 integer, and anything else a checkbox.
				cellEditorType = ((IColumnPropertyEditor) cellEditor).getCellEditorType();

				if (cellEditor instanceof IPropertyEditorNodeDecorator)
				{
					((IPropertyEditorNodeDecorator) cellEditor).setNode(this.node);
					((IPropertyEditorNodeDecorator) dialogEditor).setNode(this.node);
				}

				int style = SWT.NONE;
				switch (cellEditorType)
				{
					case 1:
						propertyCellEditor = new TextCellEditor(this.table);
						break;

					case 2:
						// Falls through into the combo cases with READ_ONLY; cases 3, 6 and 8 keep
						// SWT.NONE. For example, type 2 yields a ComplexPropertyComboBoxCellEditor
						// with a read-only style.
						style = SWT.READ_ONLY;
					case 3:
					case 6:
					case 8:
						String[] propertyChoices = ((IColumnPropertyEditor) cellEditor).getEnumChoices();
						String[] dialogChoices = ((IColumnPropertyEditor) dialogEditor).getEnumChoices();

						// Determine the string values of the choice....
						if (propertyChoices == null)
						{
							EAttribute attr = propertyDescriptor.getDescribedAttribute();
							if (attr.getEType().eClass() == MOF.ecorePackage.getEEnum())
							{
								propertyChoices = MOF.getEnumDisplayNames((EEnum) attr.getEType(),MOF.getFlowBundle((FCMBlock)this.node));
								cellEditor.setEnumChoices(propertyChoices);
							}
						}

						if (dialogChoices == null)
						{
							EAttribute attr = propertyDescriptor.getDescribedAttribute();
							if (attr.getEType().eClass() == MOF.ecorePackage.getEEnum())
							{
								dialogEditor.setEnumChoices(MOF.getEnumDisplayNames((EEnum) attr.getEType(),MOF.getFlowBundle((FCMBlock)this.node)));
							}
						}

						// The dynamic and adaptable editable combos get their own cell editors
						if (cellEditorType == 6)
							propertyCellEditor = new ComplexPropertyDynamicComboBoxCellEditor(this.table, propertyChoices, style, (IColumnPropertyEditor) cellEditor);
						else if (cellEditorType == 8)
							propertyCellEditor = new ComplexPropertyAdaptableComboBoxCellEditor(this.table, propertyChoices, style, (IColumnPropertyEditor) cellEditor);
						else
							propertyCellEditor = new ComplexPropertyComboBoxCellEditor(this.table, propertyChoices, style, (IColumnPropertyEditor) cellEditor);
						// Clears the cell editor's value once its combo control has been built.
						cellEditor.setCurrentValue((String) null);
						break;

					case 4:
						propertyCellEditor = new ComplexPropertyDialogCellEditor(this.table, dialogEditor, this);
						break;

					case 9:
					case 10:
					case 11:
					case 12:
						propertyCellEditor = new ComplexPropertyXPathDialogCellEditor(this.table, dialogEditor, this);
						break;

					case 5:
						propertyCellEditor = new CheckboxCellEditor(this.table);
						break;
					case 7:
						propertyCellEditor = new IntegerCellEditor(this.table);
						break;
					default:
						// Columns not edited within the cell still get a checkbox editor so they are shown
						propertyCellEditor = new CheckboxCellEditor(this.table);
						break;
				}

				// A subclass implementing ICellEditorListenerProvider can attach a listener to
				// every cell editor, for example a CellEditorListener.
				if (this instanceof ICellEditorListenerProvider)
				{
					propertyCellEditor.addListener(((ICellEditorListenerProvider) this).getICellEditorListener(propertyCellEditor));
				}

				// Gives the column editor the JFace cell editor it drives.
				if (cellEditor instanceof ICellPropertyEditor)
				{
					((ICellPropertyEditor) cellEditor).setCellControls(propertyCellEditor);
				}

				((Observable) cellEditor).addObserver(new CellPropertyEditorsManager());
				((Observable) dialogEditor).addObserver(new DialogPropertyEditorsManager());

				// add the editors
				this.cellPropertyEditors.add(cellEditor);
				this.dialogPropertyEditors.add(dialogEditor);
			}

			// Makes sure the configured slot is never left null in the array passed to
			// setCellEditors; a checkbox editor stands in for a column that cannot be edited.
			if (propertyCellEditor != null)
				this.cellEditors[i + 1] = propertyCellEditor;
			else
				// Ensure we do not have null cellEditor. No cell editor is same as boolean stored as checkbox. Property column cannot be edited.
				this.cellEditors[i + 1] = new CheckboxCellEditor(this.table);

			// Column i+1 follows the error column; its header and heading both come from the
			// descriptor's property name.
			col = new TableColumn(this.table, propertyStyle, i + 1);
			col.setText(propertyDescriptor.getPropertyName().getStringValue());

			layout.addColumnData(new ColumnPixelData(propertyWidth, true));
			this.columnHeadings[i + 1] = propertyDescriptor.getPropertyName().getStringValue();

			// Moves to the next descriptor so that it lines up with feature i+1.
			PropertyDescriptor subPropertyDescriptor = (PropertyDescriptor) propertyDescriptor.getPropertyDescriptor();
			propertyDescriptor = subPropertyDescriptor;

		}
		this.table.setLayout(layout);

		// Hash lookup lets add, remove and update find the table item for a row object without a
		// linear scan.
		this.tableViewer.setUseHashlookup(true);

		this.tableViewer.setContentProvider(new RowContentProvider());
		this.tableViewer.setLabelProvider(new RowLabelProvider());

		// The column properties must be the same headings RowCellModifier searches, and the cell
		// editors array is aligned with them by index.
		this.tableViewer.setColumnProperties(this.columnHeadings);
		this.tableViewer.setCellModifier(new RowCellModifier());
		this.tableViewer.setCellEditors(this.cellEditors);

		// Each selection change refreshes button enablement and tells the cross-referencing dialog
		// editors.
		this.tableViewer.addSelectionChangedListener(new ISelectionChangedListener()
		{
			public void selectionChanged(SelectionChangedEvent event)
			{
				updateButtonsState();

				// Send notification to all listeners
				notifyPropertyEditorsSelectionChanged();
			}
		});
	}

	/**
	 * An enum-typed feature (whose classifier's eClass is EEnum) gets the enum editor; EString,
	 * EBoolean and EInt get their own editors; any other type gets the default. For example, an
	 * EInt feature maps to INTEGER_CELL_PROPERTY_EDITOR.
	 */
	private String getDefaultCellPropertyEditor(EStructuralFeature mofProperty)
	{
		EClassifier eClassifier = mofProperty.getEType();
		String propertyLongName;
		if (eClassifier.eClass() == MOF.ecorePackage.getEEnum())
		{
			propertyLongName = ENUM_CELL_PROPERTY_EDITOR;
		}
		else if (eClassifier == MOF.ecorePackage.getEString())
		{
			propertyLongName = STRING_CELL_PROPERTY_EDITOR;
		}
		else if (eClassifier == MOF.ecorePackage.getEBoolean())
		{
			propertyLongName = BOOLEAN_CELL_PROPERTY_EDITOR;
		}
		else if (eClassifier == MOF.ecorePackage.getEInt())
		{
			propertyLongName = INTEGER_CELL_PROPERTY_EDITOR;
		}
		else
		{
			propertyLongName = DEFAULT_CELL_PROPERTY_EDITOR;
		}
		return propertyLongName;
	}

	/**
	 * Matching ignores case, so "Center" gives SWT.CENTER; any unknown style falls back to
	 * SWT.LEFT.
	 */
	private int getColumnStyle(String style)
	{

		if (style.equalsIgnoreCase("left"))
			return SWT.LEFT;
		if (style.equalsIgnoreCase("center"))
			return SWT.CENTER;
		if (style.equalsIgnoreCase("right"))
			return SWT.RIGHT;
		return SWT.LEFT;
	}

	public boolean overrideAddEditDialogTitles()
	{
		// True only when the runtime class implements the specialized-titles interface.
		return (this instanceof IComplexPropertyEditorWithSpecializedAddEditDialogTitles);
	}

	public String getAddDialogTitleOverride()
	{
		// Empty when there is no override; callers check overrideAddEditDialogTitles first, so the
		// empty string is not used as a title.
		String addDialogTitleOverride = "";
		if (overrideAddEditDialogTitles())
		{
			IComplexPropertyEditorWithSpecializedAddEditDialogTitles overrideEditor = (IComplexPropertyEditorWithSpecializedAddEditDialogTitles) this;
			addDialogTitleOverride = overrideEditor.getAddDialogTitle();
		}
		return addDialogTitleOverride;
	}

	public String getEditDialogTitleOverride()
	{
		// Gives the edit title from the override interface, or an empty string otherwise.
		String addDialogTitleOverride = "";
		if (overrideAddEditDialogTitles())
		{
			IComplexPropertyEditorWithSpecializedAddEditDialogTitles overrideEditor = (IComplexPropertyEditorWithSpecializedAddEditDialogTitles) this;
			addDialogTitleOverride = overrideEditor.getEditDialogTitle();
		}
		return addDialogTitleOverride;
	}

	protected void createButtons(Composite tableComposite)
	{
		// Kept so the button handlers can take the dialogs' parent shell from it.
		this.parentComposite = tableComposite;

		this.addButton = createButton(tableComposite, MsgFlowStrings.ComplexProperties_AddButton);

		this.addButton.addSelectionListener(new SelectionAdapter()
		{
			public void widgetSelected(SelectionEvent e)
			{
				// The title comes from the subclass override, or else from the standard message
				// bound to the property's display name.
				String addDialogTitle = null;
				if (overrideAddEditDialogTitles())
				{
					addDialogTitle = getAddDialogTitleOverride();

				}
				else
				{
					addDialogTitle = NLS.bind(MsgFlowStrings.ComplexProperties_AddDlgTitle, MOF.getAttributeDisplayName((EStructuralFeature) ComplexPropertyEditor.this.property,
							MOF.getPropertyDescriptor((EStructuralFeature) ComplexPropertyEditor.this.property)));

				}
				// The current row count is passed as the new row's index, so a row added to a list
				// of 3 gets index 3.
				ComplexPropertyEditor.this.complexEntryDialog = new ComplexPropertyEntryDialog(ComplexPropertyEditor.this.parentComposite.getShell(),
						ComplexPropertyEditor.this.dialogPropertyEditors, addDialogTitle, ComplexPropertyEditor.this.viewModel.getRows().size(), ComplexPropertyEditor.this.cellPropertyEditors);
				makeF1HelpButtonAvailableForDialogIfRequested(ComplexPropertyEditor.this.complexEntryDialog);
				int rc = ComplexPropertyEditor.this.complexEntryDialog.open();
				if (rc == Window.OK)
				{
					// On OK, the dialog's value list goes through addRow, which creates the row
					// EObject and appends it to the node's list.
					List newRow = ComplexPropertyEditor.this.complexEntryDialog.getValue();
					ComplexPropertyEditor.this.viewModel.addRow(newRow);
				}
				// Runs whether the dialog was confirmed or cancelled, so the next dialog opens
				// with empty editors; nulling the field stops DialogPropertyEditorsManager from
				// refreshing a closed dialog.
				resetPropertyEditors();
				ComplexPropertyEditor.this.complexEntryDialog = null;
			}
		});
		// With only the error column there is nothing to enter, so Add stays disabled.
		this.addButton.setEnabled(this.table.getColumnCount() > 1);

		this.editButton = createButton(tableComposite, MsgFlowStrings.ComplexProperties_EditButton);
		// Edit and Delete start disabled; updateButtonsState enables them when rows are selected.
		this.editButton.setEnabled(false);
		this.editButton.addSelectionListener(new SelectionAdapter()
		{
			public void widgetSelected(SelectionEvent e)
			{
				String editDialogTitle = null;
				if (overrideAddEditDialogTitles())
				{
					editDialogTitle = getEditDialogTitleOverride();

				}
				else
				{
					editDialogTitle = NLS.bind(MsgFlowStrings.ComplexProperties_EditDlgTitle, MOF.getAttributeDisplayName((EStructuralFeature) ComplexPropertyEditor.this.property,
							MOF.getPropertyDescriptor((EStructuralFeature) ComplexPropertyEditor.this.property)));

				}

				// Edit is enabled only for a single selection, so the first selected element is
				// the row being edited.
				EObject editRow = (EObject) ((IStructuredSelection) ComplexPropertyEditor.this.tableViewer.getSelection()).getFirstElement();
				ComplexPropertyEditor.this.complexEntryDialog = new ComplexPropertyEntryDialog(ComplexPropertyEditor.this.parentComposite.getShell(), ComplexPropertyEditor.this.dialogPropertyEditors,
						editDialogTitle, editRow, ComplexPropertyEditor.this.table.getSelectionIndex(), ComplexPropertyEditor.this.cellPropertyEditors);

				makeF1HelpButtonAvailableForDialogIfRequested(ComplexPropertyEditor.this.complexEntryDialog);
				int rc = ComplexPropertyEditor.this.complexEntryDialog.open();

				if (rc == Window.OK)
				{
					// Writes the dialog values into the same row EObject, so the table only
					// redraws that row.
					ComplexPropertyEditor.this.viewModel.updateRow(editRow, ComplexPropertyEditor.this.complexEntryDialog.getValue());
				}
				resetPropertyEditors();
				ComplexPropertyEditor.this.complexEntryDialog = null;
			}
		});
		this.deleteButton = createButton(tableComposite, BUTTON_PADDING_TEXT + MsgFlowStrings.ComplexProperties_DeleteButton + BUTTON_PADDING_TEXT);
		this.deleteButton.setEnabled(false);
		this.deleteButton.addSelectionListener(new SelectionAdapter()
		{
			public void widgetSelected(SelectionEvent e)
			{
				// Deletes every selected row in turn.
				IStructuredSelection selection = (IStructuredSelection) ComplexPropertyEditor.this.tableViewer.getSelection();
				EObject row;
				// Delete rows
				for (Iterator selectionIterator = selection.iterator(); selectionIterator.hasNext();)
				{
					row = (EObject) selectionIterator.next(); // Get the row to delete
					if (row != null)
					{
						int rowIndex = -1;
						for (Iterator iter = ComplexPropertyEditor.this.cellPropertyEditors.iterator(); iter.hasNext();)
						{
							Object obj = iter.next();
							if (obj instanceof IPersistentEditableComboCellPropertyEditor)
							{
								// The index is looked up again for each row, because removing an
								// earlier row shifts the later ones. Persistent combo editors drop
								// their per-row state at that index before the model removes the
								// row, so both stay aligned.
								rowIndex = ComplexPropertyEditor.this.viewModel.getRows().indexOf(row);
								((IPersistentEditableComboCellPropertyEditor) obj).removeEnumIndex(rowIndex);
							}
						}

						ComplexPropertyEditor.this.viewModel.removeRow(row);
					}
				}

			}
		});

		// Button sub group for ordered content
		Composite buttonComposite = new Composite(tableComposite, SWT.NONE);
		buttonComposite.setBackground(tableComposite.getBackground());
		GridLayout tl = new GridLayout();
		tl.numColumns = 2;
		tl.marginWidth = 0;
		tl.marginHeight = 0;
		buttonComposite.setLayout(tl);

		GridData layoutData = new GridData(GridData.VERTICAL_ALIGN_CENTER);
		layoutData.verticalAlignment = GridData.END;
		buttonComposite.setLayoutData(layoutData);

		// We will only show these buttons if it is an Ordered collection.
		if (isOrderedContent())
		{
			ImageDescriptor moveUpDescriptor = MsgFlowToolingPlugin.getInstance().getImageDescriptor(MOVE_UP_URI);
			this.moveUpButton = createImageButton(buttonComposite, MFTImageRegistry.getInstance().get(moveUpDescriptor), null);
			this.moveUpButton.setEnabled(false);
			this.moveUpButton.addSelectionListener(new SelectionAdapter()
			{
				public void widgetSelected(SelectionEvent e)
				{
					// Move Up is enabled only for a single selection that is not the first row.
					EObject row = (EObject) ((IStructuredSelection) ComplexPropertyEditor.this.tableViewer.getSelection()).getFirstElement();

					int rowIndex = -1;
					for (Iterator iter = ComplexPropertyEditor.this.cellPropertyEditors.iterator(); iter.hasNext();)
					{
						Object obj = iter.next();
						if (obj instanceof IPersistentEditableComboCellPropertyEditor)
						{
							rowIndex = ComplexPropertyEditor.this.viewModel.getRows().indexOf(row);
							((IPersistentEditableComboCellPropertyEditor) obj).moveUpEnumIndex(rowIndex);
						}
					}

					ComplexPropertyEditor.this.viewModel.moveRowUp(row);
				}
			});

			ImageDescriptor moveDownDescriptor = MsgFlowToolingPlugin.getInstance().getImageDescriptor(MOVE_DOWN_URI);
			this.moveDownButton = createImageButton(buttonComposite, MFTImageRegistry.getInstance().get(moveDownDescriptor), null);
			this.moveDownButton.setEnabled(false);
			this.moveDownButton.addSelectionListener(new SelectionAdapter()
			{
				public void widgetSelected(SelectionEvent e)
				{
					// The same steps as Move Up, but toward the end of the list; enabled only when
					// the selected row is not the last.
					EObject row = (EObject) ((IStructuredSelection) ComplexPropertyEditor.this.tableViewer.getSelection()).getFirstElement();
					int rowIndex = -1;
					for (Iterator iter = ComplexPropertyEditor.this.cellPropertyEditors.iterator(); iter.hasNext();)
					{
						Object obj = iter.next();
						if (obj instanceof IPersistentEditableComboCellPropertyEditor)
						{
							rowIndex = ComplexPropertyEditor.this.viewModel.getRows().indexOf(row);
							((IPersistentEditableComboCellPropertyEditor) obj).moveDownEnumIndex(rowIndex);
						}
					}

					ComplexPropertyEditor.this.viewModel.moveRowDown(row);
				}
			});
		}
	}

	/**
	 * Horizontal FILL lets buttons in the same grid column share one width.
	 */
	protected Button createButton(Composite parent, String name)
	{
		Button b = new Button(parent, SWT.PUSH | SWT.CENTER);
		b.setText(name);
		b.setBackground(parent.getBackground());

		GridData layoutData = new GridData();
		layoutData.horizontalAlignment = GridData.FILL;
		layoutData.verticalAlignment = GridData.BEGINNING;
		b.setLayoutData(layoutData);

		return b;
	}

	/**
	 * The tooltip is set only when it is non-empty; callers here pass null.
	 */
	protected Button createImageButton(Composite parent, Image image, String toolTip)
	{
		Button b = new Button(parent, SWT.PUSH | SWT.CENTER);

		GridData layoutData = new GridData();
		layoutData.verticalAlignment = GridData.END;
		b.setLayoutData(layoutData);

		b.setImage(image);
		if (toolTip != null && toolTip.length() > 0)
			b.setToolTipText(toolTip);

		return b;
	}

	/**
	 * Clears every dialog editor's value so the next Add or Edit starts from empty fields.
	 */
	protected void resetPropertyEditors()
	{
		IPropertyEditor propertyEditor = null;
		for (Iterator iter = this.dialogPropertyEditors.iterator(); iter.hasNext();)
		{
			propertyEditor = (IPropertyEditor) iter.next();
			propertyEditor.setCurrentValue((String) null);
		}
	}

	/**
	 * Notifies the cross-referencing dialog property editors that the table selection changed.
	 */
	protected void notifyPropertyEditorsSelectionChanged()
	{
		CrossReferencingPropertyEditor cpe = null;
		for (Iterator iter = this.dialogPropertyEditors.iterator(); iter.hasNext();)
		{
			IPropertyEditor obj = (IPropertyEditor) iter.next();
			if (obj instanceof CrossReferencingPropertyEditor)
			{
				cpe = (CrossReferencingPropertyEditor) obj;
				if (cpe != null)
					cpe.onSelectionChanged();
			}
		}
	}

	/**
	 * This method modifies the state of the list buttons below them depending on the number of
	 * selections (selectionCount), the selection index within itself (selection Index) and the total number of entries
	 * in the table.
	 */
	public void updateButtonsState()
	{
		int selectionCount = 0;
		int selectionIndex = -1;
		int totalEntries = 0;

		if (this.table != null && !this.table.isDisposed())
		{
			selectionCount = this.table.getSelectionCount();
			selectionIndex = this.table.getSelectionIndex();
			totalEntries = this.table.getItemCount();
		}
		if (this.addButton != null && !this.addButton.isDisposed())
		{
			this.addButton.setEnabled(this.isEnabled);
		}
		if (this.deleteButton != null && !this.deleteButton.isDisposed())
		{
			this.deleteButton.setEnabled(this.isEnabled && selectionCount > 0);
		}
		if (this.editButton != null && !this.editButton.isDisposed())
		{
			this.editButton.setEnabled(this.isEnabled && selectionCount == 1);
		}
		if (this.moveUpButton != null && !this.moveUpButton.isDisposed())
		{
			this.moveUpButton.setEnabled(this.isEnabled && selectionCount == 1 && selectionIndex > 0);
		}
		if (this.moveDownButton != null && !this.moveDownButton.isDisposed())
		{
			this.moveDownButton.setEnabled(this.isEnabled && selectionCount == 1 && selectionIndex < totalEntries - 1);
		}
	}

	/**
	 * Replaces the node's feature with a list converted by MOF from the given values. Empty input
	 * also clears the viewer's items. It does nothing until the model exists.
	 */
	public void setTableRows(List rows)
	{
		if (this.viewModel == null || rows == null || this.node == null || this.property == null)
			return;

		this.node.eSet((EReference) this.property, MOF.convertToComplexProperty(rows, (EReference) this.property));
		if (rows.size() == 0)
			this.viewModel.clear();
	}

	/**
	 * Appends a row built from the values; see ComplexPropertyModel.addRow.
	 */
	public void addTableRow(List rowValues)
	{
		if (rowValues != null && this.viewModel != null)
			this.viewModel.addRow(rowValues);
	}

	/**
	 * Removes the first row whose cells match the key values, where ANY_VALUE matches any cell.
	 */
	public void removeTableRow(List rowValues)
	{
		if (rowValues == null || this.viewModel == null)
			return;

		EObject row = this.viewModel.findRow(rowValues);
		if (row != null)
			this.viewModel.removeRow(row);
	}

	public EObject findTableRow(List rowValues)
	{
		if (rowValues != null && this.viewModel != null)
			return this.viewModel.findRow(rowValues);

		return null;
	}

	/**
	 * rowValues must be non-null, because its size is read first, and colIndex must be smaller
	 * than the number of key values. The cell is written with the string as given.
	 */
	public void updateTableCell(List rowValues, int colIndex, String value)
	{
		if (rowValues.size() > 0 && value != null && colIndex < rowValues.size() && this.viewModel != null)
		{
			EObject row = this.viewModel.findRow(rowValues);
			if (row != null)
				this.viewModel.updateCell(row, colIndex, value);
		}
	}

	/**
	 * Reports OK until a model exists.
	 */
	public int getLastMessageSeverity()
	{
		if (this.viewModel != null)
			return this.viewModel.getLastMessageSeverity();

		return IStatus.OK;
	}

	public boolean isDisposed()
	{
		return this.table == null || this.table.isDisposed();
	}

	public FCMNode getNode()
	{
		return this.node;
	}

	/**
	 * Writes each live change of a cell editor into the model's current cell. It remembers the
	 * value before the first change so that cancelling can restore it; apply or cancel resets the
	 * flag so the next edit records its own starting value. It depends on
	 * RowCellModifier.canModify having set the current row and column.
	 */
	public class CellEditorListener implements ICellEditorListener
	{
		private CellEditor cellEditor = null;
		private Object originalValue = null;
		private boolean startEditing = false;

		public CellEditorListener(CellEditor cellEditor)
		{
			this.cellEditor = cellEditor;
		}

		public void applyEditorValue()
		{
			this.startEditing = false;
		}

		public void cancelEditor()
		{
			// Restore the value the cell had before editing started
			ComplexPropertyEditor.this.viewModel.updateCurrentCell(this.originalValue);
			this.startEditing = false;
		}

		public void editorValueChanged(boolean oldValidState, boolean newValidState)
		{
			if (!this.startEditing)
			{
				// Taken only on the first change of an edit, so it is the cell's value before the
				// user began typing.
				this.originalValue = this.cellEditor.getValue();
				this.startEditing = true;
			}
			ComplexPropertyEditor.this.viewModel.updateCurrentCell(this.cellEditor.getValue());
		}
	}

	/**
	 * Wraps the row list bound to the node, keeps a Boolean error flag per row at the same index,
	 * and relays every change to its IRowsViewer listeners. internalViewModelUpdate is true while
	 * one of its own mutations runs, so a setRows call made during that time only swaps the list
	 * instead of clearing and re-adding the viewer's rows.
	 */
	public class ComplexPropertyModel
	{

		private List rows = Collections.EMPTY_LIST;

		/**
		 * Boolean.TRUE marks a row that validation found in error; the flags must stay the same
		 * length as, and in the same order as, the rows.
		 */
		private List errors = new ArrayList();// Flag to indicate error (true) for the row - at the same index as the row.

		protected int messageSeverity = IStatus.OK;

		// This Complex Property Model maintains a collection of change listeners
		private Set changeListeners = new HashSet();

		/**
		 * The current row is an index into the rows; the current column is a table column index,
		 * where 0 is the error column; -1 means no edit is in progress.
		 */
		private int currentRowIndex = -1;
		private int currentColumnIndex = -1;

		private boolean internalViewModelUpdate = false;

		public ComplexPropertyModel(List rows)
		{
			this.rows = rows;
		}

		public List getRows()
		{
			return this.rows;
		}

		/**
		 * A call from outside the model's own mutations also resets the viewer: it clears all
		 * items and then adds the new rows back.
		 */
		public void setRows(List rows)
		{
			this.rows = rows;
			if (!internalViewModelUpdate)
			{
				clear();
				updateViewers();
			}
		}

		/**
		 * Empties the viewers only; the row list itself is left untouched.
		 */
		public void clear()
		{
			for (Iterator iter = changeListeners.iterator(); iter.hasNext();)
			{
				IRowsViewer viewer = (IRowsViewer) iter.next();
				viewer.clear();
			}
		}

		private void updateViewers()
		{
			for (Iterator iter = changeListeners.iterator(); iter.hasNext();)
			{
				IRowsViewer viewer = (IRowsViewer) iter.next();
				// Adds all rows to each viewer, then refreshes, which also updates the buttons.
				viewer.addRows(this.rows.toArray());
			}
			notifyRefresh();
		}

		public List getErrors()
		{
			return this.errors;
		}

		/**
		 * Clears the error list and then adds one false entry per row, for example three entries
		 * for size 3.
		 */
		public void initializeErrorList(int size)
		{
			if (this.errors != null)
			{
				errors.clear();
			}

			for (int i = 0; i < size; i++)
			{
				this.errors.add(new Boolean(false));
			}
		}

		public void setCurrentRowIndex(int rowIndex)
		{
			this.currentRowIndex = rowIndex;
		}

		/**
		 * An element not in the list leaves the current index unchanged.
		 */
		public void setCurrentRowIndex(EObject currentElement)
		{
			int index = rows.indexOf(currentElement);
			if (index >= 0)
				this.currentRowIndex = index;
		}

		public void setCurrentColumnIndex(int columnIndex)
		{
			this.currentColumnIndex = columnIndex;
		}

		/**
		 * Creates an EObject of the reference's type through its package's factory and sets
		 * features by position. Values beyond the feature count are skipped, because
		 * getEStructuralFeature returns null there; null values get typed defaults, and enum
		 * values are Integer indexes. The row is appended to the node's list with a false error
		 * flag, observers are notified, and then each viewer adds the row.
		 */
		public void addRow(List rowValues)
		{
			if (!(property instanceof EReference))
				return;
			EReference ref = (EReference) property;
			EClass newRowClass = ref.getEReferenceType();
			EPackage pack = ref.getEType().getEPackage();
			EObject newRow = pack.getEFactoryInstance().create(newRowClass);
			Object rawValue = null;
			Object colValue = null;
			for (int colIndex = 0; colIndex < rowValues.size(); colIndex++)
			{
				rawValue = rowValues.get(colIndex);
				// getEStructuralFeature returns null for an index out of range.
				EStructuralFeature column = newRowClass.getEStructuralFeature(colIndex);
				if (column != null)
				{
					colValue = resolveColumnValue(column, rawValue);
					newRow.eSet(column, colValue);
				}
			}
			internalViewModelUpdate = true;
			this.rows.add(newRow);
			
			/*
			 * rows and errors arrays share the same index for the same row.
			 */
			this.errors.add( new Boolean ( false ) );
			
			setChanged();
			notifyObservers("JustMarkDirty");
			Iterator listeners = changeListeners.iterator();
			while (listeners.hasNext())
			{
				IRowsViewer viewer = (IRowsViewer) listeners.next();
				viewer.addRow(newRow);
			}

			internalViewModelUpdate = false;
		}

		/**
		 * Returns the first row whose features, by position, all match the key values. Cells are
		 * compared by exact, case-sensitive toString equality, and a key equal to ANY_VALUE
		 * matches anything. The search stops with null at the first row whose feature count
		 * differs from the number of keys. Keys and compared cells must be non-null, since
		 * toString is called on them. Example: keys ["a", "*AnyValue"] match a row holding ("a",
		 * "x").
		 */
		public EObject findRow(List values)
		{
			EObject row = null;
			List eFeatures = null;
			Object rawRowValue = null;
			Object rawFSValue = null;

			for (int rowIndex = 0; rowIndex < this.rows.size(); rowIndex++)
			{
				row = (EObject) rows.get(rowIndex);
				eFeatures = row.eClass().getEStructuralFeatures();
				if (eFeatures.size() != values.size())
					return null; // The row columns do not match the number of key values

				boolean equals = true;

				// check that the row columns match the key values
				for (int colIndex = 0; colIndex < values.size(); colIndex++)
				{
					rawFSValue = row.eGet(row.eClass().getEStructuralFeature(colIndex));
					rawRowValue = values.get(colIndex);

					if (rawRowValue.toString().equalsIgnoreCase(ANY_VALUE))
						equals = rawRowValue.toString().equalsIgnoreCase(ANY_VALUE);
					else
						equals = rawRowValue.toString().equals(rawFSValue.toString());

					if (equals == false)
						break;
				}

				// If this is the row, return it and stop look at other rows
				if (equals)
					return row;
			}

			return null;
		}

		public void removeRow(EObject row)
		{
			// A row not in the list is ignored; otherwise the row and its error flag are removed
			// at the same index.
			int rowIndex = rows.indexOf(row);
			if (rowIndex >= 0)
			{
				internalViewModelUpdate = true;
				this.rows.remove(rowIndex);
				
				/*
				 * errors arrayList shares each index with rows.
				 */
				this.errors.remove(rowIndex);
				
				setChanged();
				notifyObservers("JustMarkDirty");
				Iterator listeners = changeListeners.iterator();
				while (listeners.hasNext())
				{
					IRowsViewer viewer = (IRowsViewer) listeners.next();
					viewer.removeRow(row);
				}
				internalViewModelUpdate = false;
			}
		}

		/**
		 * Values are matched to features by position and must have at least as many entries as the
		 * row has features. A null value leaves its feature unchanged. Only the changed row is
		 * redrawn.
		 */
		public void updateRow(EObject row, List values)
		{
			if (row == null || values == null)
				return;

			List eFeatures = row.eClass().getEStructuralFeatures();

			Object rawValue = null;
			Object value = null;
			EStructuralFeature feature = null;

			internalViewModelUpdate = true;

			for (int colIndex = 0; colIndex < eFeatures.size(); colIndex++)
			{
				feature = (EStructuralFeature) eFeatures.get(colIndex);
				rawValue = values.get(colIndex);
				if (feature != null && rawValue != null)
				{
					value = resolveColumnValue(feature, rawValue);
					row.eSet(feature, value);
				}
			}
			setChanged();
			notifyObservers("JustMarkDirty");
			notifyRowChanged(row);

			internalViewModelUpdate = false;
		}

		/**
		 * Copies each cell editor's display value into the current row. Persistent combos are
		 * asked by row index and always written; other editors are written only when their value
		 * is non-null. Editor k maps to feature k. No dirty notification is sent here;
		 * CellPropertyEditorsManager sends it after calling this.
		 */
		public void updateCurrentRow()
		{
			if (currentRowIndex < 0 || currentRowIndex >= this.rows.size())
				return;

			EObject row = (EObject) this.rows.get(currentRowIndex);
			List eFeatures = row.eClass().getEStructuralFeatures();
			Object value = null;
			EStructuralFeature feature = null;
			IColumnPropertyEditor cpe = null;

			internalViewModelUpdate = true;

			for (int colIndex = 0; colIndex < ComplexPropertyEditor.this.cellPropertyEditors.size(); colIndex++)
			{
				cpe = (IColumnPropertyEditor) ComplexPropertyEditor.this.cellPropertyEditors.get(colIndex);
				feature = (EStructuralFeature) eFeatures.get(colIndex);
				if (cpe instanceof IPersistentEditableComboCellPropertyEditor)
				{
					value = ((IPersistentEditableComboCellPropertyEditor) cpe).getDisplayValue(currentRowIndex);
					row.eSet(feature, resolveColumnValue(feature, value));
				}
				else
				{
					value = cpe.getDisplayValue();
					if (value != null)
					{
						row.eSet(feature, resolveColumnValue(feature, value));
					}
				}
			}
			notifyRowChanged(row);

			internalViewModelUpdate = false;
		}

		/**
		 * Sets the value of the cell currently being edited.
		 */
		public void updateCurrentCell(Object obj)
		{
			// Update current variable
			if (currentRowIndex < 0 || currentColumnIndex < 0)
				return;

			EObject row = (EObject) this.rows.get(currentRowIndex);
			EStructuralFeature feature = row.eClass().getEStructuralFeature(currentColumnIndex - 1);
			if (row == null || feature == null)
				return;

			internalViewModelUpdate = true;

			row.eSet(feature, resolveColumnValue(feature, obj));
			setChanged();
			notifyObservers("JustMarkDirty");
			notifyRowChanged(row);

			internalViewModelUpdate = false;
		}

		/**
		 * Unlike updateCurrentCell, colIndex here is already a feature index, and the string is
		 * stored without conversion.
		 */
		public void updateCell(EObject row, int colIndex, String value)
		{
			if (row == null)
				return;

			EStructuralFeature feature = row.eClass().getEStructuralFeature(colIndex);

			internalViewModelUpdate = true;

			row.eSet(feature, value);
			setChanged();
			notifyObservers("JustMarkDirty");
			notifyRowChanged(row);

			internalViewModelUpdate = false;
		}

		public void notifyRowChanged(EObject row)
		{
			for (Iterator iter = changeListeners.iterator(); iter.hasNext();)
			{
				IRowsViewer viewer = (IRowsViewer) iter.next();
				viewer.updateRow(row);
			}
		}

		public void notifyRefresh()
		{
			for (Iterator iter = changeListeners.iterator(); iter.hasNext();)
			{
				IRowsViewer viewer = (IRowsViewer) iter.next();
				viewer.refreshViewer();
			}
		}

		/**
		 * Example: for rows [A, B, C], moving B (index 1) removes it to give [A, C] and inserts it
		 * at 0 to give [B, A, C]; the error flag moves the same way. A full refresh follows
		 * because the order changed.
		 */
		public void moveRowUp(EObject row)
		{
			if (row == null || this.rows.size() < 2)
				return;
			int index = rows.indexOf(row);
			if (index > 0)
			{
				internalViewModelUpdate = true;
				this.rows.remove(index);
				this.rows.add(index - 1, row);

				// Now ensure we move the error
				this.errors.add(index - 1, this.errors.remove(index));
				setChanged();
				notifyObservers("JustMarkDirty");
				notifyRefresh();

				internalViewModelUpdate = false;
			}
		}

		/**
		 * A row already last, or not in the list, is left where it is.
		 */
		public void moveRowDown(EObject row)
		{
			if (row == null || this.rows.size() < 2)
				return;
			int index = rows.indexOf(row);
			if (index >= 0 && index < this.rows.size() - 1)
			{
				internalViewModelUpdate = true;
				this.rows.remove(index);
				this.rows.add(index + 1, row);
				// Now ensure we move the error
				this.errors.add(index + 1, this.errors.remove(index));

				setChanged();
				notifyObservers("JustMarkDirty");
				notifyRefresh();
				internalViewModelUpdate = false;
			}
		}

		public void removeChangeListener(IRowsViewer viewer)
		{
			this.changeListeners.remove(viewer);
		}

		public void addChangeListener(IRowsViewer viewer)
		{
			this.changeListeners.add(viewer);
		}

		/**
		 * Editor k validates feature k of every row, so each row needs at least as many features
		 * as there are cell editors. Persistent combos are also given the row index, and row
		 * decorators are also given the row. An ERROR sets the row's flag and redraws the row. One
		 * message per severity is kept, the first found, and error takes precedence over warning,
		 * which takes precedence over info; the chosen severity is stored in messageSeverity.
		 */
		public String isValid()
		{
			List errors = null;
			EObject row = null;
			String errorMessage = null, warningMessage = null, infoMessage = null;
			Object previousError = null;
			boolean rowError = false;

			for (int rowIndex = 0; rowIndex < this.rows.size(); rowIndex++)
			{
				row = (EObject) this.rows.get(rowIndex);
				errors = row.eClass().getEStructuralFeatures();

				previousError = null;
				rowError = false;

				for (int colIndex = 0; colIndex < ComplexPropertyEditor.this.cellPropertyEditors.size(); colIndex++)
				{
					// The local list holds the row's features, not error flags.
					EStructuralFeature feature = (EStructuralFeature) errors.get(colIndex);

					IColumnPropertyEditor cpe = (IColumnPropertyEditor) ComplexPropertyEditor.this.cellPropertyEditors.get(colIndex);
					if (cpe == null)
						continue;

					IStatus status = null;
					// Ask the dynamic combo for the current display values as the model itself may not have been updated with content.
					if (cpe instanceof IPersistentEditableComboCellPropertyEditor)
					{
						status = ((IPersistentEditableComboCellPropertyEditor) cpe).isValid(rowIndex, row.eGet(feature));
					}
					else if (cpe instanceof IColumnPropertyEditorRowDecorator)
					{
						status = ((IColumnPropertyEditorRowDecorator) cpe).isValid(row, row.eGet(feature));
					}
					else
					{
						status = cpe.isValid(row.eGet(feature));
					}

					// Keeps the first message found for each severity
					if (status != null && !status.isOK())
					{
						// This column on this row is in error
						if (IStatus.ERROR == status.getSeverity())
						{
							// Each ERROR redraws the row so its icon in column 0 appears.
							this.errors.set(rowIndex, new Boolean(true));
							rowError = true;
							ComplexPropertyEditor.this.viewModel.notifyRowChanged(row);

							if (errorMessage == null)
							{
								errorMessage = ((IPropertyEditor) cpe).getDisplayName() + ": " + status.getMessage();
							}
						}
						else if (IStatus.WARNING == status.getSeverity())
						{
							if (warningMessage == null)
							{
								warningMessage = ((IPropertyEditor) cpe).getDisplayName() + ": " + status.getMessage();
							}
						}
						else if (IStatus.INFO == status.getSeverity())
						{
							if (infoMessage == null)
							{
								infoMessage = ((IPropertyEditor) cpe).getDisplayName() + ": " + status.getMessage();
							}
						}
					}
				}

				// Clears the row error flag if there is no error
				if (!rowError)
				{
					// The row is redrawn only when its flag changes from true to false, which
					// avoids refreshing rows that were already clean.
					previousError = this.errors.get(rowIndex);
					this.errors.set(rowIndex, new Boolean(false));
					// We have to check before otherwise we end up redundant refresh.
					if (previousError != null && ((Boolean) previousError).booleanValue())
						ComplexPropertyEditor.this.viewModel.notifyRowChanged(row);
				}
			}

			// With no message at all the severity becomes OK and the result is null.
			if (errorMessage != null)
			{
				messageSeverity = IStatus.ERROR;
				return errorMessage;
			}
			else if (warningMessage != null)
			{
				messageSeverity = IStatus.WARNING;
				return warningMessage;
			}
			else if (infoMessage != null)
			{
				messageSeverity = IStatus.INFO;
				return infoMessage;
			}
			else
			{
				messageSeverity = IStatus.OK;
			}

			return null;
		}

		public int getLastMessageSeverity()
		{
			return this.messageSeverity;
		}

		public void setLastMessageSeverity(int severityLevel)
		{
			this.messageSeverity = severityLevel;
		}

		/**
		 * A null value becomes a typed default: Date(0) or Timestamp(0) for ESQL dates and
		 * timestamps, a new MFTEsqlTime for times, and "" for any other type. For an enum column
		 * the value must be an Integer index into the literals, so 1 gives the second literal. Any
		 * other non-null value is returned as is.
		 */
		private Object resolveColumnValue(EStructuralFeature column, Object value)
		{
			
			// -----------------------------------------------------
			// ESQL date, time, timestamp  default value is the epoch
			// All others                  default value is empty ""
			// Enums                       index is mapped to its literal
			// -----------------------------------------------------
			if (null == value)
			{
				EClassifier eclassifier = column.getEType();
				
				if (eclassifier == MOF.eflowPackage.getEsqlDate())
				{
					value = new Date(0);
				}
				else if (eclassifier == MOF.eflowPackage.getEsqlTime())
				{
					value = new MFTEsqlTime();
				}
				else if (eclassifier == MOF.eflowPackage.getEsqlTimestamp())
				{
					value = new Timestamp(0);
				}
				else
				{
					value = "";
				}
				return value;
			}

			if (column.getEType() instanceof EEnum)
			{
				EEnum eenum = (EEnum) column.getEType();
				Integer index = (Integer) value;
				return eenum.getELiterals().get(index.intValue());
			}

			return value;
		}
	}

	/**
	 * On any cell editor change, each cell editor is notified of every cell editor, itself
	 * included, so 3 editors make 9 notifyChanged calls. Then the current row is written from the
	 * editors and this editor is marked dirty.
	 */
	public class CellPropertyEditorsManager implements Observer
	{
		public void update(Observable observable, Object arg)
		{
			updatePropertyEditors(observable, arg);

			ComplexPropertyEditor.this.viewModel.updateCurrentRow();

			ComplexPropertyEditor.this.setChanged();
			ComplexPropertyEditor.this.notifyObservers("JustMarkDirty");
		}

		protected void updatePropertyEditors(Observable observable, Object arg)
		{
			IPropertyEditor cpe1 = null;
			IPropertyEditor cpe2 = null;
			for (int i = 0; i < ComplexPropertyEditor.this.cellPropertyEditors.size(); i++)
			{
				cpe1 = (IPropertyEditor) ComplexPropertyEditor.this.cellPropertyEditors.get(i);
				for (int j = 0; j < ComplexPropertyEditor.this.cellPropertyEditors.size(); j++)
				{
					cpe2 = (IPropertyEditor) ComplexPropertyEditor.this.cellPropertyEditors.get(j);
					cpe1.notifyChanged(cpe2);
				}
			}
		}
	}

	/**
	 * Tells every dialog editor which editor changed, then lets whichever entry dialog is open
	 * refresh its buttons.
	 */
	public class DialogPropertyEditorsManager implements Observer
	{
		public void update(Observable observable, Object arg)
		{
			updatePropertyEditors(observable, arg);
			if (ComplexPropertyEditor.this.complexEntryDialog != null)
			{
				ComplexPropertyEditor.this.complexEntryDialog.updateButtons();
			}
			if (ComplexPropertyEditor.this.singleEntryDialog != null)
			{
				ComplexPropertyEditor.this.singleEntryDialog.updateButtons();
			}
		}

		protected void updatePropertyEditors(Observable observable, Object arg)
		{
			for (Iterator iter = ComplexPropertyEditor.this.dialogPropertyEditors.iterator(); iter.hasNext();)
			{
				IPropertyEditor cpe = (IPropertyEditor) iter.next();
				cpe.notifyChanged((IPropertyEditor) observable);
			}
		}
	}

	/**
	 * Bridges JFace cell editing to the row EObjects. The property string is turned into a column
	 * index with indexOf on columnHeadings, so if two columns share a heading, both resolve to the
	 * first.
	 */
	public class RowCellModifier implements ICellModifier
	{
		/**
		 * Note: Method parameter signature must be String type not EStructrualFeature
		 */
		public boolean canModify(Object element, String property)
		{
			EObject row = null;
			EObject eObj = null;
			List eFeatures = null;
			EStructuralFeature feature = null;

			/*
			 * Tell the persistent editable combo editors which row is being edited.
			 */
			eObj = (EObject) element;
			row = (EObject) element;
			eFeatures = row.eClass().getEStructuralFeatures();
			for (int colIndex = 0; colIndex < ComplexPropertyEditor.this.cellPropertyEditors.size(); colIndex++)
			{
				feature = (EStructuralFeature) eFeatures.get(colIndex);
				IPropertyEditor cpe1 = (IPropertyEditor) ComplexPropertyEditor.this.cellPropertyEditors.get(colIndex);

				// Each persistent combo learns the table's selected row index before any edit
				// starts.
				if (cpe1 instanceof IPersistentEditableComboCellPropertyEditor)
				{
					((IPersistentEditableComboCellPropertyEditor) cpe1).setRowIndex(ComplexPropertyEditor.this.table.getSelectionIndex());
				}
			}

			int columnIndex = Arrays.asList(ComplexPropertyEditor.this.columnHeadings).indexOf(property);
			if (columnIndex == 0)
				return false; // It is always the error cell

			// Editor columnIndex - 1 decides. When editing is allowed, the model records the row
			// and the table column, which CellEditorListener and updateCurrentCell use.
			boolean canModify = ((IColumnPropertyEditor) ComplexPropertyEditor.this.cellPropertyEditors.get(columnIndex - 1)).canModify();
			if (canModify == true)
			{
				ComplexPropertyEditor.this.viewModel.setCurrentRowIndex(eObj);
				ComplexPropertyEditor.this.viewModel.setCurrentColumnIndex(columnIndex);

			}
			return canModify;

		}

		public Object getValue(Object element, String property)
		{
			EObject row = (EObject) element;

			int columnIndex = Arrays.asList(ComplexPropertyEditor.this.columnHeadings).indexOf(property);
			// The error column offers an empty string as its value; all other columns give the raw
			// feature value.
			if (columnIndex == 0)
				return "";

			return row.eGet(row.eClass().getEStructuralFeature(columnIndex - 1));
		}

		public void modify(Object element, String property, Object value)
		{
			EObject row = null;
			// JFace passes the TableItem here rather than the element, so the row comes from its
			// data.
			TableItem item = (TableItem) element;
			row = (EObject) item.getData();

			int columnIndex = Arrays.asList(ComplexPropertyEditor.this.columnHeadings).indexOf(property);
			if (columnIndex == 0)
				return;

			EStructuralFeature feature = row.eClass().getEStructuralFeature(columnIndex - 1);
			// Normalize the value type to the type of the column
			value = convertDataType(feature, value);
			// A null value, meaning conversion failed, is discarded. The row is written and marked
			// dirty only when the string form differs, so the current cell value must be non-null.
			if (value != null && row.eGet(feature).toString().equals(value.toString()) == false)
			{
				row.eSet(feature, value);
				ComplexPropertyEditor.this.setChanged();
				ComplexPropertyEditor.this.notifyObservers("JustMarkDirty");
				ComplexPropertyEditor.this.viewModel.notifyRowChanged(row);
			}
			// Clears the current cell whether or not anything changed, ending the edit.
			ComplexPropertyEditor.this.viewModel.setCurrentRowIndex(-1);
			ComplexPropertyEditor.this.viewModel.setCurrentColumnIndex(-1);
		}

		/**
		 * Only Strings are converted: EInt to Integer, EBoolean to Boolean (true only for "true"
		 * ignoring case), and EFloat to Float. For example, "12" on an EInt gives 12, while "1.5x"
		 * fails and gives null. Other types keep the string.
		 */
		private Object convertDataType(EStructuralFeature feature, Object value)
		{
			if (value instanceof String == false)
				return value;

			try
			{
				// If it is an integer
				if (feature.getEType() == MOF.ecorePackage.getEInt())
					value = new Integer(value.toString());
				// If it is boolean
				else if (feature.getEType() == MOF.ecorePackage.getEBoolean())
					value = new Boolean(value.toString());
				// If it is a float
				else if (feature.getEType() == MOF.ecorePackage.getEFloat())
					value = new Float(value.toString());
			}
			catch (NumberFormatException nfe)
			{
				// The value cannot be converted
				value = null;
			}
			catch (IllegalArgumentException iae)
			{
				// The value cannot be converted
				value = null;
			}
			return value;
		}
	}

	/**
	 * Assumes each row's class is a PropertySet, and maps table column c to feature c - 1 and to
	 * cell editor c - 1.
	 */
	public class RowLabelProvider extends LabelProvider implements ITableLabelProvider
	{
		public String getColumnText(Object element, int columnIndex)
		{
			if (columnIndex == 0)
				return null; // Error icon column

			EObject deObj = (EObject) element;
			Object value = deObj.eGet(((PropertySet) deObj.eClass()).getEStructuralFeature(columnIndex - 1));

			String decoratedValue = null;
			IPropertyEditor cpe = (IPropertyEditor) ComplexPropertyEditor.this.cellPropertyEditors.get(columnIndex - 1);
			if (cpe instanceof IColumnPropertyEditorCellDecorator)
			{
				decoratedValue = ((IColumnPropertyEditorCellDecorator) cpe).getColumnText(value);
			}

			// A decorator's text wins; an empty decoration shows a blank cell; without a
			// decoration, the value's toString is shown.
			if (decoratedValue == null)
				return value == null ? null : value.toString();
			else if (decoratedValue.equals(""))
				return null;
			else
				return decoratedValue;

		}

		/*
		 * Returns the error icon in the first column of a row in error, otherwise the image of the cell decorator.
		 */
		public Image getColumnImage(Object element, int columnIndex)
		{
			EObject deObj = (EObject) element;

			// Get the error icon is the row is in error....
			if (columnIndex == 0)
			{
				int rowIndex = ComplexPropertyEditor.this.viewModel.getRows().indexOf(deObj);
				// The size check keeps a row added before its error flag exists from failing the
				// lookup; such a row shows no icon.
				if (rowIndex >= 0 && ComplexPropertyEditor.this.viewModel.getErrors().size() > rowIndex && ((Boolean) ComplexPropertyEditor.this.viewModel.getErrors().get(rowIndex)).booleanValue())
				{
					ImageDescriptor errorDescriptor = MsgFlowToolingPlugin.getInstance().getImageDescriptor(ERROR_CELL_URI);

					return MFTImageRegistry.getInstance().get(errorDescriptor);
				}
				else
				{
					return null;
				}
			}

			// For other columns, a cell decorator may supply the image; otherwise there is none.
			Object value = deObj.eGet(((PropertySet) deObj.eClass()).getEStructuralFeature(columnIndex - 1));

			IPropertyEditor cpe = (IPropertyEditor) ComplexPropertyEditor.this.cellPropertyEditors.get(columnIndex - 1);
			if (cpe instanceof IColumnPropertyEditorCellDecorator)
			{
				return ((IColumnPropertyEditorCellDecorator) cpe).getColumnImage(value);
			}

			return null;
		}
	}

	/**
	 * Acts as the viewer's content provider and as the model's IRowsViewer. It registers itself on
	 * the new input and unregisters from the old one, so model changes reach the TableViewer
	 * incrementally.
	 */
	class RowContentProvider implements IStructuredContentProvider, IRowsViewer
	{
		public void inputChanged(Viewer v, Object oldInput, Object newInput)
		{
			if (newInput != null)
				((ComplexPropertyModel) newInput).addChangeListener(this);
			if (oldInput != null)
				((ComplexPropertyModel) oldInput).removeChangeListener(this);
		}

		public void dispose()
		{
			ComplexPropertyEditor.this.viewModel.removeChangeListener(this);
		}

		public Object[] getElements(Object parent)
		{
			List rows = ComplexPropertyEditor.this.viewModel.getRows();
			return rows == null ? null : rows.toArray();
		}

		// --------------- ROWS VIEWER METHODS

		public void addRow(Object row)
		{
			ComplexPropertyEditor.this.tableViewer.add(row);
		}

		public void addRows(Object[] rows)
		{
			ComplexPropertyEditor.this.tableViewer.add(rows);
		}

		public void removeRow(Object row)
		{
			ComplexPropertyEditor.this.tableViewer.remove(row);
		}

		public void removeRows(Object[] rows)
		{
			ComplexPropertyEditor.this.tableViewer.remove(rows);
		}

		public void clear()
		{
			Object row = null;
			// Repeatedly removes the first table item's row until the table is empty.
			while (ComplexPropertyEditor.this.tableViewer.getTable().getItemCount() > 0)
			{
				row = ComplexPropertyEditor.this.tableViewer.getTable().getItem(0).getData();
				if (row != null)
					ComplexPropertyEditor.this.tableViewer.remove(row);

			}
		}

		public void updateRow(Object row)
		{
			ComplexPropertyEditor.this.tableViewer.update(row, null);
		}

		/**
		 * Re-reads all elements, returns focus to the table, and re-evaluates the buttons against
		 * the new order and selection.
		 */
		public void refreshViewer()
		{
			ComplexPropertyEditor.this.tableViewer.refresh();
			ComplexPropertyEditor.this.tableViewer.getTable().setFocus();
			ComplexPropertyEditor.this.updateButtonsState();
		}

	}

    public boolean shouldF1HelpButtonBeAvailableForDialog()
    {
        // Returns false, so the entry dialogs show no help button unless a subclass returns true.
        return false;
    }

    protected void makeF1HelpButtonAvailableForDialogIfRequested(TrayDialog dialog)
    {

        if (dialog != null)

        {

            // Applied to each Add/Edit dialog before it opens.
            dialog.setHelpAvailable(shouldF1HelpButtonBeAvailableForDialog());

        }
    }

    public boolean isOrderedContent()
    {
        // Returns true, so the move buttons are created.
        return true;
    }

    /**
     * Enables or disables the table, when it is still live, and every button.
     */
    public void setEnabled(boolean enabled)
    {
        this.isEnabled = enabled;
        if (this.table != null && !this.table.isDisposed())
            this.table.setEnabled(enabled);
        updateButtonsState();
    }

    /* (non-Javadoc)
     * @see com.ibm.etools.mft.flow.properties.IPropertyLevelHelpEnabledEditor#getControlForPropertyLevelHelp()
     */
    public Control getControlForPropertyLevelHelp()
    {
        // The table is the control that property-level help is tied to.
        return this.table;
    }

}
