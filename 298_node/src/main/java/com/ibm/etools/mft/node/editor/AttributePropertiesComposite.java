/*
 * Builds a scrolling form that edits one AttributeSpec in the plug-in node editor. The form covers
 * whether its type is a built-in type picked from a combo or an enumeration of names kept in an
 * editable table, its default value, custom compiler and editor class names, the hidden,
 * read-only, mandatory and configurable flags, and optional PD help content. The constructor runs
 * createLayout, which builds every widget, registers this object as their listener and then calls
 * initializeWidgets to copy the attribute's state into them. Later user events arrive at
 * widgetSelected, modifyText, focusLost and handleEvent, which write back into fAttribute and call
 * fEditor.editorContentsChanged. updateValueGroup rebuilds the default-value editor whenever the
 * type or enumeration changes, and update stores each valid value that editor reports; PD help
 * text is checked against an XML template and kept in the editor's PD help cache.
 */
package com.ibm.etools.mft.node.editor;

import com.ibm.etools.mft.api.IPropertyEditor;
import com.ibm.etools.mft.flow.promotion.GroupSpec;
import com.ibm.etools.mft.flow.promotion.NodeSpec;
import com.ibm.etools.mft.flow.properties.BooleanPropertyEditor;
import com.ibm.etools.mft.flow.properties.DatePropertyEditor;
import com.ibm.etools.mft.flow.properties.DoublePropertyEditor;
import com.ibm.etools.mft.flow.properties.EnumPropertyEditor;
import com.ibm.etools.mft.flow.properties.FloatPropertyEditor;
import com.ibm.etools.mft.flow.properties.INodePropertyEditor;
import com.ibm.etools.mft.flow.properties.IntegerPropertyEditor;
import com.ibm.etools.mft.flow.properties.LongPropertyEditor;
import com.ibm.etools.mft.flow.properties.StringPropertyEditor;
import com.ibm.etools.mft.flow.properties.TimePropertyEditor;
import com.ibm.etools.mft.flow.properties.TimestampPropertyEditor;
import com.ibm.etools.mft.node.NodeToolingStrings;
import com.ibm.etools.mft.node.resource.PDHelpFileUtil;
import com.ibm.etools.mft.flow.pdhelp.PDFieldHelpContent;
import com.ibm.etools.mft.util.ui.pdhelp.PDHelpContentContributor;
import com.ibm.etools.mft.flow.pdhelp.PDHelpContentRegistry;
import com.ibm.etools.mft.util.ui.pdhelp.PDHelpInfoCenterTopic;
import com.ibm.etools.mft.flow.pdhelp.PDHelpManager;
import com.ibm.etools.mft.flow.pdhelp.PDHelpPopup;
import com.ibm.etools.mft.widgets.EditorWidgetFactory;

import java.util.ArrayList;
import java.util.Observable;
import java.util.Observer;
import java.util.Vector;

import org.eclipse.jface.action.Action;
import org.eclipse.jface.action.IMenuListener;
import org.eclipse.jface.action.IMenuManager;
import org.eclipse.jface.action.MenuManager;
import org.eclipse.jface.action.Separator;
import org.eclipse.jface.bindings.keys.KeyStroke;
import org.eclipse.jface.bindings.keys.ParseException;
import org.eclipse.jface.dialogs.Dialog;
import org.eclipse.jface.fieldassist.ContentProposalAdapter;
import org.eclipse.jface.fieldassist.ControlDecoration;
import org.eclipse.jface.fieldassist.FieldDecoration;
import org.eclipse.jface.fieldassist.FieldDecorationRegistry;
import org.eclipse.jface.fieldassist.SimpleContentProposalProvider;
import org.eclipse.jface.fieldassist.TextContentAdapter;
import org.eclipse.jface.resource.JFaceResources;
import org.eclipse.jface.viewers.CellEditor;
import org.eclipse.jface.viewers.ColumnWeightData;
import org.eclipse.jface.viewers.ICellModifier;
import org.eclipse.jface.viewers.ISelection;
import org.eclipse.jface.viewers.IStructuredContentProvider;
import org.eclipse.jface.viewers.ITableLabelProvider;
import org.eclipse.jface.viewers.LabelProvider;
import org.eclipse.jface.viewers.TableViewer;
import org.eclipse.jface.viewers.Viewer;
import org.eclipse.osgi.util.NLS;
import org.eclipse.swt.SWT;
import org.eclipse.swt.SWTException;
import org.eclipse.swt.custom.CCombo;
import org.eclipse.swt.events.FocusEvent;
import org.eclipse.swt.events.FocusListener;
import org.eclipse.swt.events.ModifyEvent;
import org.eclipse.swt.events.ModifyListener;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.events.SelectionListener;
import org.eclipse.swt.graphics.Image;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.Group;
import org.eclipse.swt.widgets.Item;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.List;
import org.eclipse.swt.widgets.Listener;
import org.eclipse.swt.widgets.Menu;
import org.eclipse.swt.widgets.MessageBox;
import org.eclipse.swt.widgets.Table;
import org.eclipse.swt.widgets.TableColumn;
import org.eclipse.swt.widgets.TableItem;
import org.eclipse.swt.widgets.Text;
import org.eclipse.ui.forms.widgets.Section;
import org.eclipse.ui.forms.widgets.SharedScrolledComposite;
import org.eclipse.ui.forms.widgets.TableWrapData;
import org.eclipse.ui.forms.widgets.TableWrapLayout;

public class AttributePropertiesComposite extends SharedScrolledComposite
		implements Observer, SelectionListener, ModifyListener, FocusListener, Listener {

	/**
	 * Table element wrapping one enumeration name. Every row gets its own wrapper, so two rows are
	 * distinct objects even when their names match, and isValid relies on that reference
	 * comparison to skip the row being edited.
	 */
	class EnumValue {
		String name;

		public EnumValue(String name) {
			this.name = name;
		}

		/**
		 * The label provider and NameModifier.getValue both show a row through this method, so the
		 * table text is exactly the name.
		 */
		@Override
		public String toString() {
			return this.name;
		}
	}

	/*
	 * Cell modifier for the enumeration table. Validates an edited value and,
	 * if it is accepted, stores it in the attribute's enumeration values.
	 */
	class NameModifier implements ICellModifier {

		/**
		 * Every cell of the single column can be edited in place, for any property.
		 */
		@Override
		public boolean canModify(Object element, String property) {
			return true;
		}

		/**
		 * The viewer passes the TableItem rather than the element, so the EnumValue is taken from
		 * the item's data. The row's position in the attribute's name vector is found from its old
		 * name before any rename; -1 means the row is not yet in the model.
		 */
		@Override
		public void modify(Object element, String property, Object value) {
			if (element == null || value == null) {
				return;
			}

			// The cast assumes every row's data is an EnumValue, which holds because
			// TableContentProvider and handleAdd only create EnumValue rows.
			final EnumValue currentItem = (EnumValue) ((Item) element).getData();
			AttributePropertiesComposite me = AttributePropertiesComposite.this;
			Vector enumList = me.fAttribute.getEnumValues();
			int index = -1;
			if (enumList != null) {
				// Looked up by the old name, so this must run before currentItem.name is
				// overwritten below.
				index = enumList.indexOf(currentItem.name);
			}

			// null means the new text passed every check in isValid; otherwise the string is the
			// message to show.
			String errorString = me.isValid(value.toString(), currentItem);
			// While items are being deleted, the modify message that follows
			// is not validated.
			if (me.fInDelete) {
				errorString = null;
			}
			// Accepted text renames the wrapper and replaces the vector entry at the same
			// position, so an integer default value that points at that slot still points at the
			// renamed entry.
			if (errorString == null) {
				currentItem.name = value.toString();

				if (index >= 0) {
					enumList.setElementAt(currentItem.name, index);
				} else {
					me.fAttribute.addEnumValue(currentItem.name);
				}

				// The label refresh is posted to run later on the UI thread instead of calling
				// update directly from inside the cell modifier.
				me.fEnumTableViewer.getTable().getDisplay().asyncExec(new Runnable() {
					@Override
					public void run() {
						// the viewer may already be disposed when this runs
						try {
							me.fEnumTableViewer.update(currentItem, null);
						}
						catch (SWTException ex) {
							if (ex.code != SWT.ERROR_WIDGET_DISPOSED) {
								throw ex;
							}
						}
					}
				});
				// The default-value editor is rebuilt so its enumeration choices include the new
				// name, and the editor is then marked as changed.
				me.updateValueGroup();
				me.fEditor.editorContentsChanged();
			}
			else {

				// Rejected text is reported in a modal error box, and the wrapper keeps its
				// previous name.
				MessageBox box = new MessageBox(me.getShell(), SWT.ICON_ERROR | SWT.OK);
				box.setText(NodeToolingStrings.PluginNodeEditor_pageTwo_propertiesGroup_enumErrorTitle);
				box.setMessage(errorString);
				box.open();

				// if adding a new element, still need to do some things
				if (index < 0) {
					// The row keeps its previous name and that name is appended to the model, so
					// table and model hold the same entries even though the edit failed.
					me.fAttribute.addEnumValue(currentItem.name);
					me.fEditor.editorContentsChanged();
					me.updateValueGroup();
				}
			}
		}

		/**
		 * Supplies the text the cell editor starts with: the row's current name.
		 */
		@Override
		public Object getValue(Object element, String property) {
			return element.toString();
		}

	}

	/**
	 * Builds rows from the attribute's Vector of names. For example, the input [A, B] becomes two
	 * new EnumValue wrappers; any input that is not a Vector gives an empty table.
	 */
	class TableContentProvider implements IStructuredContentProvider {
		@Override
		public Object[] getElements(Object input) {
			if (input instanceof Vector) {
				return createTerminals(((Vector) input).toArray());
			}
			return new Object[0];
		}

		/**
		 * Each call makes fresh wrappers, one per string in the same order; an element that is not
		 * a String fails the cast.
		 */
		Object[] createTerminals(Object[] defaultTerminals) {
			EnumValue[] terminals;
			terminals = new EnumValue[defaultTerminals.length];

			for (int index = 0; index < defaultTerminals.length; index++) {
				terminals[index] = new EnumValue((String) defaultTerminals[index]);
			}

			return terminals;
		}

		@Override
		public void dispose() {
			// Do nothing
		}

		@Override
		public void inputChanged(Viewer viewer, Object oldInput, Object newInput) {
			// Do nothing
		}

	}

	/**
	 * One column: the text is the row's name and there is no image.
	 */
	class TableLabelProvider extends LabelProvider implements ITableLabelProvider {

		@Override
		public String getColumnText(Object element, int columnIndex) {
			return element.toString();
		}

		@Override
		public Image getColumnImage(Object element, int columnIndex) {
			return null;
		}
	}

	public static final String copyright = "Licensed Material - Property of Example Corp. " //$NON-NLS-1$
			+ "5724-E11, 5724-E26 " + "(c)Copyright Example Corp. 2002, 2015 - All " //$NON-NLS-1$
			+ "Rights Reserved. US Government Users Restricted Rights -" //$NON-NLS-1$
			+ " Use,duplication or disclosure restricted by GSA ADP " //$NON-NLS-1$
			+ "Schedule Contract with Example Corp."; //$NON-NLS-1$

	/**
	 * The attribute being edited; every accepted change in this form is written to it.
	 */
	protected AttributeSpec fAttribute;

	protected EditorWidgetFactory fFactory;

	/**
	 * Owning editor: it is told of every model change through editorContentsChanged and it
	 * supplies the PD help cache.
	 */
	protected PluginNodeEditor fEditor;

	/**
	 * Page that shows the validity message coming from the default-value editor.
	 */
	protected PluginNodeEditorPageTwo fEditorPage;

	/**
	 * Current default-value editor, replaced on each updateValueGroup call; this composite is one
	 * of its observers.
	 */
	private INodePropertyEditor fValueEditor;

	/**
	 * The group that holds the attribute, set in createLayout. Whether its own parent is another
	 * EditorGroupSpec decides whether the configurable check box exists.
	 */
	private EditorGroupSpec thisParent = null;

	private Button fBuiltInButton;

	private CCombo fBuiltInCombo;

	private Button fEnumButton;

	private Button fAddButton;

	private Button fRemoveButton;

	private Button fMandatoryCheck;

	/**
	 * Stays null when the attribute's group sits inside another EditorGroupSpec, so every use is
	 * guarded by a null check or by that same parent test.
	 */
	private Button fConfigurableCheck;

	private Button fHideCheck;

	private Button fReadOnlyCheck;

	/**
	 * Three-column row that holds the value label, the value editor composite and the compiler and
	 * editor class fields. updateValueGroup does nothing while it is null or disposed.
	 */
	private Composite fValueGroup = null;

	/**
	 * Created once by updateValueGroup and then reused. Only its children are disposed and
	 * rebuilt, so it keeps its grid position after the value label.
	 */
	private Composite fValueComposite = null;

	private Table fEnumTable;

	private TableViewer fEnumTableViewer;

	private Text fCompilerText;

	private Text fEditorText;

	private Group titleArea;

	private Group descriptionArea;

	private Group helpPageArea;

	private Text pdTitleEntry;

	private Text pdHelpDescriptionEntry;

	private ControlDecoration pdHelpErrorDecorator;

	private Button pdPreviewButton;

	private Label imageLabel;

	private Label messageLabel;

	private Button addPDHelpPageLinkButton;

	private List pdHelpLinkList;

	/**
	 * Model behind pdHelpLinkList, kept in the same order: entry i here is item i in the list
	 * widget. Every link button edits this list first and then rebuilds the widget.
	 */
	private ArrayList<PDHelpInfoCenterTopic> pdHelpLinksModelList = new ArrayList<>();

	/**
	 * True while initializePDHelpWidgets fills the widgets. The setText and setSelection calls it
	 * makes then do not write back to the cache, and they do not trigger the show-radio reset.
	 */
	private boolean isPDInitializing;

	private Button editPDHelpLinkButton;

	private Button removeLinkButton;

	private Button moveUpLinkButton;

	private Button moveDownLinkButton;

	private Button noPDHelpRadioButton;

	private Button showPDHelpRadioButton;

	private Label titlePrompt;

	private Label pdHelpDescriptionInfo;

	private Label helpPagesPrompt;

	/**
	 * Pixel indent of the PD help controls below the two radio buttons.
	 */
	private final static int DEFAULT_INDENT = 20;

	/**
	 * True only while handleDelete runs, so NameModifier.modify stores a committed edit without
	 * validating it.
	 */
	public boolean fInDelete = false;

	public AttributePropertiesComposite(Composite parent, int style, AttributeSpec attribute,
			EditorWidgetFactory factory, PluginNodeEditor editor, PluginNodeEditorPageTwo editorPage) {
		// The collaborators are stored before createLayout because building and initializing the
		// widgets reads all four of them.
		super(parent, style);

		this.fFactory = factory;
		this.fEditor = editor;
		this.fEditorPage = editorPage;
		this.fAttribute = attribute;

		createLayout();
	}

	/**
	 * Copies the attribute into the editor: the property, its group's label, its display label and
	 * current value. The editor is always made editable and not required, whatever the attribute's
	 * own flags say. A null editor, which createValueEditor returns for a built-in type outside 0
	 * to 8, is skipped.
	 */
	private void applySettings(IPropertyEditor valueEditor) {
		if (valueEditor != null) {
			valueEditor.setProperty(fAttribute);
			// The cast assumes the attribute's parent is an EditorGroupSpec, the same assumption
			// createLayout makes.
			EditorGroupSpec parent = (EditorGroupSpec) fAttribute.getParent(null);
			String groupName = parent.getLabel(null);
			valueEditor.setGroup(groupName);
			valueEditor.setDisplayName(fAttribute.getLabel(null));
			valueEditor.setCurrentValue(fAttribute.getAttribValue());
			valueEditor.setReadOnly(false);
			valueEditor.setRequired(false);
		}
	}

	/**
	 * Builds the enumeration table and its Add and Remove buttons in a two-column composite inside
	 * the type group. The table, its context menu, the cell modifier and the shared button
	 * listener are all wired here.
	 */
	public void createEnumeration(Group parent) {
		Composite enumComposite = fFactory.createComposite(parent);
		GridLayout layout = new GridLayout();
		layout.numColumns = 2;
		layout.marginWidth = 1;
		enumComposite.setLayout(layout);
		enumComposite.setLayoutData(new GridData(GridData.FILL_HORIZONTAL | GridData.HORIZONTAL_ALIGN_BEGINNING));

		fEnumTable = fFactory.createTable(enumComposite, SWT.MULTI | SWT.H_SCROLL | SWT.V_SCROLL);

		// A single column with weight 100 takes the full table width.
		ResizableTableLayout tableLayout = new ResizableTableLayout(this);

		new TableColumn(fEnumTable, SWT.NONE);
		tableLayout.addColumnData(new ColumnWeightData(100, true));
		fEnumTable.setLayout(tableLayout);

		MenuManager menuMgr = new MenuManager();
		menuMgr.addMenuListener(new IMenuListener() {
			@Override
			public void menuAboutToShow(IMenuManager manager) {
				fillContextMenu(manager);
			}
		});
		// The menu is emptied before each showing and filled again by fillContextMenu, so the
		// entries always match the current selection and never pile up.
		menuMgr.setRemoveAllWhenShown(true);
		Menu menu = menuMgr.createContextMenu(fEnumTable);
		fEnumTable.setMenu(menu);

		fEnumTableViewer = new TableViewer(fEnumTable);
		fEnumTableViewer.setContentProvider(new TableContentProvider());
		fEnumTableViewer.setLabelProvider(new TableLabelProvider());

		// Set up cell modifier

		CellEditor[] editors = new CellEditor[1];
		// Index 0 of the editor array belongs to the only column. The column property below is
		// needed for the viewer to call the cell modifier at all; NameModifier ignores its value.
		editors[0] = new ModifiedTextCellEditor(fEnumTable);
		fEnumTableViewer.setCellEditors(editors);
		fEnumTableViewer.setCellModifier(new NameModifier());
		String[] columns = { "name" }; //$NON-NLS-1$ // to meet interface
		fEnumTableViewer.setColumnProperties(columns);

		Composite pushButtonComposite = fFactory.createComposite(enumComposite);
		layout = new GridLayout();
		layout.marginHeight = 0;
		pushButtonComposite.setLayout(layout);
		pushButtonComposite.setLayoutData(new GridData(GridData.VERTICAL_ALIGN_BEGINNING));

		this.fAddButton = fFactory.createButton(pushButtonComposite,
				NodeToolingStrings.PluginNodeEditor_pageTwo_propertiesGroup_addButton, SWT.PUSH);
		fRemoveButton = fFactory.createButton(pushButtonComposite,
				NodeToolingStrings.PluginNodeEditor_pageTwo_propertiesGroup_removeButton, SWT.PUSH);
		// Remove starts disabled and is enabled only by a table selection or by handleAdd.
		fRemoveButton.setEnabled(false);
		fAddButton.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
		fRemoveButton.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));

		GridData gridData = new GridData(GridData.FILL_BOTH);
		// Height hint in pixels that keeps the table short inside the scrolled form.
		gridData.heightHint = 60;
		fEnumTable.setLayoutData(gridData);

		// One listener serves three sources. A table selection enables Remove only when more than
		// one row exists, so the last remaining value cannot be removed this way.
		SelectionAdapter listener = new SelectionAdapter() {
			@Override
			public void widgetSelected(SelectionEvent e) {
				if (e.getSource() == fAddButton) {
					handleAdd();
				} else if (e.getSource() == fRemoveButton) {
					handleDelete();
				} else if (e.getSource() == fEnumTable && fEnumTable.getItemCount() > 1) {
					fRemoveButton.setEnabled(true);
				}
			}
		};

		fAddButton.addSelectionListener(listener);
		fRemoveButton.addSelectionListener(listener);
		fEnumTable.addSelectionListener(listener);

		// Paint borders for the enumeration composite and its group

		fFactory.paintBordersFor(enumComposite);
		fFactory.paintBordersFor(parent);
	}

	private void createLayout() {

		// The scrolled composite fills its parent. All content goes into one child composite,
		// which setContent at the end makes the scrolled content.
		setLayoutData(new GridData(SWT.FILL, SWT.FILL, true, true));

		Composite parent = fFactory.createComposite(this);
		GridLayout layout = new GridLayout();
		layout.marginHeight = 0;
		parent.setLayout(layout);
		GridData data = new GridData(GridData.FILL_BOTH);
		parent.setLayoutData(data);

		Group typeGroup = fFactory.createGroup(parent, NodeToolingStrings.PluginNodeEditor_pageTwo_propertiesGroup_type);
		layout = new GridLayout();
		layout.numColumns = 3;
		typeGroup.setLayout(layout);
		data = new GridData(GridData.FILL_HORIZONTAL);
		typeGroup.setLayoutData(data);

		fBuiltInButton = fFactory.createButton(typeGroup, null, SWT.RADIO);
		fFactory.createLabel(typeGroup, NodeToolingStrings.PluginNodeEditor_pageTwo_propertiesGroup_builtin);
		fBuiltInCombo = fFactory.createCombo(typeGroup, SWT.DROP_DOWN | SWT.READ_ONLY);
		data = new GridData(GridData.FILL_HORIZONTAL);
		fBuiltInCombo.setLayoutData(data);
		// The combo items are in index order 0 to 8, matching fAttribute.getBuiltInType and the
		// switch in createValueEditor. The combo index therefore is the stored built-in type.
		fBuiltInCombo.setItems(new String[] { getTypeString(0), getTypeString(1), getTypeString(2), getTypeString(3),
				getTypeString(4), getTypeString(5), getTypeString(6), getTypeString(7), getTypeString(8) });

		this.fEnumButton = fFactory.createButton(typeGroup, null, SWT.RADIO);
		fFactory.createLabel(typeGroup, NodeToolingStrings.PluginNodeEditor_pageTwo_propertiesGroup_enum);
		// create index-based enumeration of Strings
		createEnumeration(typeGroup);

		// The value row has three columns: the value label takes one, and the composite made by
		// updateValueGroup spans the other two.
		fValueGroup = fFactory.createComposite(parent);
		layout = new GridLayout();
		layout.numColumns = 3;
		layout.marginWidth = 0;
		layout.marginHeight = 0;
		fValueGroup.setLayout(layout);
		data = new GridData(GridData.FILL_HORIZONTAL);
		fValueGroup.setLayoutData(data);

		fFactory.paintBordersFor(fValueGroup);

		fFactory.createLabel(fValueGroup, NodeToolingStrings.PluginNodeEditor_pageTwo_valuesGroup_value);
		// Called after the label is created, so the value composite is placed after it in the
		// grid.
		updateValueGroup();

		CustomCompilerClassComposite customCompilerClassComposite = new CustomCompilerClassComposite(fFactory,
				fValueGroup);
		fCompilerText = customCompilerClassComposite.getText();

		CustomEditorClassComposite customEditorClassComposite = new CustomEditorClassComposite(fFactory, fValueGroup);
		fEditorText = customEditorClassComposite.getText();

		Composite propertiesGroup = fFactory.createComposite(parent);
		layout = new GridLayout();
		layout.numColumns = 3;
		layout.marginWidth = 0;
		layout.marginHeight = 0;
		propertiesGroup.setLayout(layout);
		data = new GridData(GridData.FILL_BOTH);
		propertiesGroup.setLayoutData(data);

		fHideCheck = fFactory.createButton(propertiesGroup, null, SWT.CHECK);
		Label fhideCheckLabel = fFactory.createLabel(propertiesGroup,
				NodeToolingStrings.PluginNodeEditor_pageTwo_propertiesGroup_hide);
		GridData hideCheckLabelGridData = new GridData();
		hideCheckLabelGridData.horizontalSpan = 2;
		fhideCheckLabel.setLayoutData(hideCheckLabelGridData);

		fReadOnlyCheck = fFactory.createButton(propertiesGroup, null, SWT.CHECK);
		Label fReadOnlyCheckLabel = fFactory.createLabel(propertiesGroup,
				NodeToolingStrings.PluginNodeEditor_pageTwo_propertiesGroup_readOnly);
		GridData readOnlyCheckLabelGridData = new GridData();
		readOnlyCheckLabelGridData.horizontalSpan = 2;
		fReadOnlyCheckLabel.setLayoutData(readOnlyCheckLabelGridData);

		fMandatoryCheck = fFactory.createButton(propertiesGroup, null, SWT.CHECK);
		Label fMandatoryCheckLabel = fFactory.createLabel(propertiesGroup,
				NodeToolingStrings.PluginNodeEditor_pageTwo_propertiesGroup_mandatory);
		GridData mandatoryCheckLabelGridData = new GridData();
		mandatoryCheckLabelGridData.horizontalSpan = 2;
		fMandatoryCheckLabel.setLayoutData(mandatoryCheckLabelGridData);

		// The cast assumes an EditorGroupSpec parent. The result is kept because initializeWidgets
		// repeats the nesting test below.
		this.thisParent = (EditorGroupSpec) fAttribute.getParent(this);

		// When the attribute's group is itself inside an EditorGroupSpec, no configurable check
		// box is created.
		boolean isInDynamicallyOverriddenGroup = thisParent.getParent(this) instanceof EditorGroupSpec;
		if (!isInDynamicallyOverriddenGroup) {
			fConfigurableCheck = fFactory.createButton(propertiesGroup, null, SWT.CHECK);
			fConfigurableCheck.setLayoutData(new GridData(GridData.VERTICAL_ALIGN_BEGINNING));
			Label fConfigurableCheckLabel = fFactory.createLabel(propertiesGroup,
					NodeToolingStrings.PluginNodeEditor_pageTwo_propertiesGroup_configurable);
			fConfigurableCheckLabel.setLayoutData(new GridData(GridData.VERTICAL_ALIGN_BEGINNING));
		}

		createPDHelpLayout(parent);

		// Programmatic setSelection calls in initializeWidgets do not fire SWT selection events,
		// so registering these listeners first does not write anything back.
		fBuiltInButton.addSelectionListener(this);
		fEnumButton.addSelectionListener(this);
		fBuiltInCombo.addSelectionListener(this);
		fMandatoryCheck.addSelectionListener(this);
		// Same nesting test as above, because the check box field is null in the nested case.
		if (!isInDynamicallyOverriddenGroup) {
			fConfigurableCheck.addSelectionListener(this);
		}
		fHideCheck.addSelectionListener(this);
		fReadOnlyCheck.addSelectionListener(this);

		// The modify and focus listeners on the two class fields are added only after this call.
		// Its setText calls therefore neither rewrite the attribute nor mark the editor as
		// changed.
		initializeWidgets();

		fCompilerText.addModifyListener(this);
		fCompilerText.addFocusListener(this);
		fEditorText.addModifyListener(this);
		fEditorText.addFocusListener(this);

		// The content composite is set on the scrolled composite. Expanding both ways with scroll
		// bars shown only when needed lets the form grow with the PD help section.
		setContent(parent);
		setExpandVertical(true);
		setExpandHorizontal(true);
		setAlwaysShowScrollBars(false);
	}

	/**
	 * Builds the PD help controls only when hasPDHelpSupport holds. Otherwise every PD help field
	 * stays null, and the methods that touch them are reached only through the same test or
	 * through events from these widgets. Layout: two radio buttons, then an indented block with a
	 * title group, a description group (with content assist, an error marker and a preview button)
	 * and a link list with its buttons.
	 */
	private void createPDHelpLayout(Composite parent) {
		if (hasPDHelpSupport()) {
			Section section = fFactory.createTwistieSection(parent,
					NodeToolingStrings.PluginNodeEditor_pageTwo_moreOptionsGroup_name,
					NodeToolingStrings.PluginNodeEditor_pageTwo_moreOptionsGroup_description, 1, false);
			Composite composite = fFactory.createComposite(section);
			composite.setLayout(new GridLayout());
			composite.setLayoutData(new GridData(GridData.FILL_BOTH));

			Composite propertiesGroup = fFactory.createComposite(composite);
			GridLayout layout = new GridLayout(1, false);
			layout.horizontalSpacing = 15;
			propertiesGroup.setLayout(layout);
			propertiesGroup.setLayoutData(new GridData(GridData.FILL_BOTH));

			noPDHelpRadioButton = fFactory.createButton(propertiesGroup,
					NodeToolingStrings.PluginNodeEditor_pageTwo_pdHelpGroup_noPDHelpRadio, SWT.RADIO);
			// Radio, text, button and list events from this section all go to handleEvent, which
			// tells them apart by widget.
			noPDHelpRadioButton.addListener(SWT.Selection, this);

			showPDHelpRadioButton = fFactory.createButton(propertiesGroup,
					NodeToolingStrings.PluginNodeEditor_pageTwo_pdHelpGroup_showPDHelpRadio, SWT.RADIO);
			showPDHelpRadioButton.addListener(SWT.Selection, this);

			Composite pdHelpComposite = fFactory.createComposite(propertiesGroup);
			layout = new GridLayout(2, false);
			layout.horizontalSpacing = 15;
			pdHelpComposite.setLayout(layout);
			GridData data = new GridData(GridData.FILL_BOTH);
			data.horizontalIndent = DEFAULT_INDENT;
			pdHelpComposite.setLayoutData(data);

			titleArea = fFactory.createGroup(pdHelpComposite,
					NodeToolingStrings.PluginNodeEditor_pageTwo_pdHelpGroup_titleGroupName);
			layout = new GridLayout(2, false);
			titleArea.setLayout(layout);
			data = new GridData(SWT.FILL, SWT.BEGINNING, true, false);
			data.horizontalSpan = 2;
			titleArea.setLayoutData(data);

			titlePrompt = fFactory.createLabel(titleArea,
					NodeToolingStrings.PluginNodeEditor_pageTwo_pdHelpGroup_titlePrompt);
			pdTitleEntry = fFactory.createText(titleArea, "", //$NON-NLS-1$
					SWT.BORDER);
			data = new GridData(SWT.FILL, SWT.BEGINNING, true, false);
			data.grabExcessHorizontalSpace = true;
			pdTitleEntry.setLayoutData(data);
			// A title change is routed to handleEvent, which writes it to the cache.
			pdTitleEntry.addListener(SWT.Modify, this);

			descriptionArea = fFactory.createGroup(pdHelpComposite,
					NodeToolingStrings.PluginNodeEditor_pageTwo_pdHelpGroup_descriptionGroupName);
			layout = new GridLayout(2, false);
			descriptionArea.setLayout(layout);
			data = new GridData(SWT.FILL, SWT.BEGINNING, true, false);
			data.horizontalSpan = 2;
			descriptionArea.setLayoutData(data);

			Composite temp = fFactory.createComposite(descriptionArea);
			data = new GridData(SWT.FILL, SWT.BEGINNING, true, false);
			data.horizontalSpan = 2;
			temp.setLayoutData(data);
			TableWrapLayout tableWrapLayout = new TableWrapLayout();
			temp.setLayout(tableWrapLayout);
			pdHelpDescriptionInfo = fFactory.createLabel(temp,
					NodeToolingStrings.PluginNodeEditor_pageTwo_pdHelpGroup_descriptionInstructions, SWT.WRAP);
			TableWrapData tableWrapData = new TableWrapData(128);
			tableWrapData.grabHorizontal = true;
			pdHelpDescriptionInfo.setLayoutData(tableWrapData);

			temp = fFactory.createComposite(descriptionArea);
			layout = new GridLayout(2, false);
			temp.setLayout(layout);
			data = new GridData(SWT.FILL, SWT.BEGINNING, true, false);
			data.horizontalSpan = 2;
			temp.setLayoutData(data);
			imageLabel = fFactory.createLabel(temp, "");//$NON-NLS-1$
			imageLabel.setImage(JFaceResources.getImage(Dialog.DLG_IMG_MESSAGE_INFO));
			messageLabel = fFactory.createLabel(temp,
					NodeToolingStrings.PluginNodeEditor_pageTwo_pdHelpGroup_contentAssistTip, SWT.WRAP);
			data = new GridData(SWT.FILL, SWT.BEGINNING, true, false);
			data.grabExcessHorizontalSpace = true;
			messageLabel.setLayoutData(data);
			pdHelpDescriptionEntry = fFactory.createText(descriptionArea, "", //$NON-NLS-1$
					SWT.MULTI | SWT.BORDER | SWT.H_SCROLL | SWT.V_SCROLL);
			data = new GridData(GridData.FILL_BOTH);
			data.grabExcessHorizontalSpace = true;
			data.grabExcessVerticalSpace = true;
			data.heightHint = 60;
			pdHelpDescriptionEntry.setLayoutData(data);
			// Two decorations share the top-left corner: the content-assist hint is shown only
			// while the field has focus, and the error marker stays hidden until
			// updatePDHelpTextErrorMessages finds a problem.
			ControlDecoration controlDecoration = new ControlDecoration(pdHelpDescriptionEntry, SWT.LEFT | SWT.TOP);
			FieldDecoration fieldDecoration = FieldDecorationRegistry.getDefault()
					.getFieldDecoration(FieldDecorationRegistry.DEC_CONTENT_PROPOSAL);
			controlDecoration.setImage(fieldDecoration.getImage());
			controlDecoration.setDescriptionText(fieldDecoration.getDescription());
			controlDecoration.setShowOnlyOnFocus(true);
			pdHelpDescriptionEntry.addModifyListener(this);
			pdHelpErrorDecorator = new ControlDecoration(pdHelpDescriptionEntry, SWT.LEFT | SWT.TOP);
			FieldDecoration errorFieldDecoration = FieldDecorationRegistry.getDefault()
					.getFieldDecoration(FieldDecorationRegistry.DEC_ERROR);
			pdHelpErrorDecorator.setImage(errorFieldDecoration.getImage());
			pdHelpErrorDecorator.setDescriptionText(errorFieldDecoration.getDescription());
			pdHelpDescriptionEntry.addModifyListener(this);
			pdHelpErrorDecorator.hide();
			try {
				// Ctrl+Space offers the listed markup tags. The empty auto-activation array means
				// only that key stroke opens the proposals.
				new ContentProposalAdapter(pdHelpDescriptionEntry, new TextContentAdapter(),
						new SimpleContentProposalProvider(
								new String[] { "<p>", "<ul>", "<ol>", "<li>", "<code>", "<b>", "<br/>" }),
						//$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$ //$NON-NLS-6$ //$NON-NLS-7$
						KeyStroke.getInstance("Ctrl+Space"), new char[] {}); //$NON-NLS-1$
			}
			catch (ParseException e) {
			}

			pdPreviewButton = fFactory.createButton(descriptionArea,
					NodeToolingStrings.PluginNodeEditor_pageTwo_pdHelpGroup_previewButton, SWT.PUSH);
			data = new GridData(SWT.FILL, SWT.BEGINNING, false, false);
			pdPreviewButton.setLayoutData(data);
			pdPreviewButton.addListener(SWT.Selection, this);

			helpPageArea = fFactory.createGroup(pdHelpComposite,
					NodeToolingStrings.PluginNodeEditor_pageTwo_pdHelpGroup_infoCenterLinkGroupName);
			layout = new GridLayout(2, false);
			helpPageArea.setLayout(layout);
			data = new GridData(SWT.FILL, SWT.BEGINNING, true, false);
			data.horizontalSpan = 2;
			helpPageArea.setLayoutData(data);

			helpPagesPrompt = fFactory.createLabel(helpPageArea,
					NodeToolingStrings.PluginNodeEditor_pageTwo_pdHelpGroup_helpLinksPrompt);
			data = new GridData(SWT.BEGINNING, SWT.BEGINNING, false, false);
			data.horizontalSpan = 2;
			helpPagesPrompt.setLayoutData(data);

			pdHelpLinkList = fFactory.createList(helpPageArea);
			data = new GridData(SWT.FILL, SWT.FILL, true, false);
			pdHelpLinkList.setLayoutData(data);

			temp = fFactory.createComposite(helpPageArea);
			temp.setLayout(new GridLayout());
			addPDHelpPageLinkButton = fFactory.createButton(temp,
					NodeToolingStrings.PluginNodeEditor_pageTwo_pdHelpGroup_addHelpLinkButton, SWT.PUSH);
			data = new GridData(SWT.FILL, SWT.BEGINNING, false, false);
			addPDHelpPageLinkButton.setLayoutData(data);
			addPDHelpPageLinkButton.addListener(SWT.Selection, this);

			editPDHelpLinkButton = fFactory.createButton(temp,
					NodeToolingStrings.PluginNodeEditor_pageTwo_pdHelpGroup_editHelpLinkButton, SWT.PUSH);
			data = new GridData(SWT.FILL, SWT.BEGINNING, false, false);
			editPDHelpLinkButton.setLayoutData(data);
			editPDHelpLinkButton.addListener(SWT.Selection, this);

			removeLinkButton = fFactory.createButton(temp,
					NodeToolingStrings.PluginNodeEditor_pageTwo_pdHelpGroup_removeHelpLinkButton, SWT.PUSH);
			data = new GridData(SWT.FILL, SWT.BEGINNING, false, false);
			removeLinkButton.setLayoutData(data);
			removeLinkButton.addListener(SWT.Selection, this);

			moveUpLinkButton = fFactory.createButton(temp,
					NodeToolingStrings.PluginNodeEditor_pageTwo_pdHelpGroup_moveHelpLinkUpButton, SWT.PUSH);
			data = new GridData(SWT.FILL, SWT.BEGINNING, false, false);
			moveUpLinkButton.setLayoutData(data);
			moveUpLinkButton.addListener(SWT.Selection, this);

			moveDownLinkButton = fFactory.createButton(temp,
					NodeToolingStrings.PluginNodeEditor_pageTwo_pdHelpGroup_moveHelpLinkDownButton, SWT.PUSH);
			data = new GridData(SWT.FILL, SWT.BEGINNING, false, false);
			moveDownLinkButton.setLayoutData(data);
			moveDownLinkButton.addListener(SWT.Selection, this);

			pdHelpLinkList.addListener(SWT.Selection, this);
			// The composite becomes the section's client, and the section and scrolled composite
			// get the listeners defined elsewhere in this package.
			section.setClient(composite);
			section.addExpansionListener(new SectionExpansionListener(this));

			addControlListener(new ScrolledCompositeControlAdapter(this, parent, pdHelpDescriptionInfo));

		}
	}

	/**
	 * Fills the PD help widgets from the editor's cache, keyed by the attribute's qualified ID.
	 * Cached content selects the show radio and fills title, description and links; no content
	 * selects the none radio. The flag is raised first so the resulting events do not write back,
	 * and enablement is refreshed once it is cleared.
	 */
	private void initializePDHelpWidgets() {
		if (hasPDHelpSupport()) {
			isPDInitializing = true;
			PDHelpFileUtil cache = fEditor.getPDHelpCache();
			PDFieldHelpContent pdHelpContent = cache.getFieldPDHelpContent(getCurrentPropertyID());

			if (pdHelpContent != null) {
				showPDHelpRadioButton.setSelection(true);
				String getTitle = pdHelpContent.getTitle();
				if (getTitle != null) {
					pdTitleEntry.setText(getTitle);
				}
				String descriptionText = pdHelpContent.getFormattedDescription();
				if (descriptionText != null) {
					pdHelpDescriptionEntry.setText(descriptionText);
				}

				// The model list is replaced only by a non-empty link list, so an empty or null
				// result keeps the current model list.
				ArrayList<PDHelpInfoCenterTopic> topics = cache.getFieldPropertyHelpLinks(getCurrentPropertyID());
				if (topics != null && !topics.isEmpty()) {
					pdHelpLinksModelList = topics;
					populateHelpLinksList();
				}
			} else {
				noPDHelpRadioButton.setSelection(true);
			}
			isPDInitializing = false;
			refreshPDHelpEnablementStatus();
		}
	}

	/**
	 * Chooses the default-value editor from the model. Attribute type 1 maps built-in indexes 0 to
	 * 8 to the editor classes in combo order; for example, built-in type 4 gives
	 * IntegerPropertyEditor. Any other attribute type gets an enumeration editor loaded with the
	 * current names.
	 */
	private INodePropertyEditor createValueEditor() {
		INodePropertyEditor valueEditor = null;
		// attribute type 1 is a built-in type, otherwise an enumeration
		if (fAttribute.getAttribType() == 1) {
			switch (fAttribute.getBuiltInType()) {
			case 0:
				valueEditor = new BooleanPropertyEditor();
				break;
			case 1:
				valueEditor = new DatePropertyEditor();
				break;
			case 2:
				valueEditor = new DoublePropertyEditor();
				break;
			case 3:
				valueEditor = new FloatPropertyEditor();
				break;
			case 4:
				valueEditor = new IntegerPropertyEditor();
				break;
			case 5:
				valueEditor = new LongPropertyEditor();
				break;
			case 6:
				valueEditor = new StringPropertyEditor();
				break;
			case 7:
				valueEditor = new TimePropertyEditor();
				break;
			case 8:
				valueEditor = new TimestampPropertyEditor();
				break;
			}
		} else {
			EnumPropertyEditor editor = new EnumPropertyEditor();
			valueEditor = editor;
			// The choices are read when the editor is created, which is why every change to the
			// name list is followed by updateValueGroup.
			editor.setEnumChoices(fAttribute.getEnumValuesAsArray());
		}

		applySettings((IPropertyEditor) valueEditor);
		return valueEditor;
	}

	/**
	 * Add is always offered. Rename appears only when rows are selected, and Delete is added only
	 * when the table has more than one row, so the last value cannot be deleted from the menu.
	 */
	private void fillContextMenu(IMenuManager manager) {
		ISelection selection = this.fEnumTableViewer.getSelection();
		manager.add(new Action(NodeToolingStrings.PluginNodeEditor_pageTwo_propertiesGroup_addMenuItem) {
			@Override
			public void run() {
				handleAdd();
			}
		});

		if (selection != null && !selection.isEmpty()) {
			manager.add(new Separator());
			manager.add(new Action(NodeToolingStrings.PluginNodeEditor_pageTwo_propertiesGroup_renameMenuItem) {
				@Override
				public void run() {
					handleRename();
				}
			});
			if (fEnumTable.getItemCount() > 1) {
				manager.add(new Action(NodeToolingStrings.PluginNodeEditor_pageTwo_propertiesGroup_deleteMenuItem) {
					@Override
					public void run() {
						handleDelete();
					}
				});
			}
		}
	}

	/**
	 * Maps a built-in type index to its display label: 0 gives type1 through 8 giving type9, and
	 * any other index gives null.
	 */
	public String getTypeString(int type) {
		switch (type) {
		case 0:
			return NodeToolingStrings.PluginNodeEditor_pageTwo_builtIn_type1;
		case 1:
			return NodeToolingStrings.PluginNodeEditor_pageTwo_builtIn_type2;
		case 2:
			return NodeToolingStrings.PluginNodeEditor_pageTwo_builtIn_type3;
		case 3:
			return NodeToolingStrings.PluginNodeEditor_pageTwo_builtIn_type4;
		case 4:
			return NodeToolingStrings.PluginNodeEditor_pageTwo_builtIn_type5;
		case 5:
			return NodeToolingStrings.PluginNodeEditor_pageTwo_builtIn_type6;
		case 6:
			return NodeToolingStrings.PluginNodeEditor_pageTwo_builtIn_type7;
		case 7:
			return NodeToolingStrings.PluginNodeEditor_pageTwo_builtIn_type8;
		case 8:
			return NodeToolingStrings.PluginNodeEditor_pageTwo_builtIn_type9;
		default:
			return null;
		}
	}

	private void handleAdd() {
		// A pending in-place edit is committed first, through NameModifier, so it is stored before
		// the new row is added.
		if (fEnumTableViewer.isCellEditorActive()) {
			ModifiedTextCellEditor cellEditor = (ModifiedTextCellEditor) fEnumTableViewer.getCellEditors()[0];
			cellEditor.handleEnter();
		}
		String baseName = NodeToolingStrings.PluginNodeEditor_pageTwo_propertiesGroup_newEnumValue;
		String newName = baseName;
		Vector existingNames = fAttribute.getEnumValues();
		if (existingNames != null) {
			// Picks the first numbered name not yet used. For example, with base1 and base2
			// present, i = 3 is the first free number and the name becomes base3. Without a name
			// vector the result is base1.
			for (int i = 1; i < Integer.MAX_VALUE; i++) {
				String candidate = baseName + i;
				if (!existingNames.contains(candidate)) {
					newName = newName + i;
					break;
				}
			}
		} else {
			newName = newName + 1;
		}

		EnumValue newTerminal = new EnumValue(newName);
		// The row is added to the viewer directly and also appended to the model, which keeps
		// table and model in the same order.
		fEnumTableViewer.add(newTerminal);

		fAttribute.addEnumValue(newName);

		fEditor.editorContentsChanged();
		updateValueGroup();
		// Opens an in-place edit on the new row. Because the name is already in the model,
		// NameModifier finds its index and renames the entry rather than appending another.
		fEnumTableViewer.editElement(newTerminal, 0);
		// With a new row present there are at least two rows, or this is the first value created,
		// and Remove is enabled.
		fRemoveButton.setEnabled(true);
	}

	private void handleDelete() {
		// Refer to comment on usage of this flag in
		// NameModifier.modify(Object,String,Object)
		this.fInDelete = true;

		// A pending edit is committed while fInDelete is set, so it is stored without validation.
		if (fEnumTableViewer.isCellEditorActive()) {
			ModifiedTextCellEditor cellEditor = (ModifiedTextCellEditor) fEnumTableViewer.getCellEditors()[0];
			cellEditor.handleEnter();
		}

		TableItem[] selection = fEnumTable.getSelection();
		// For an enumeration the attribute value is taken to be the Integer index of the default
		// row. The default's name is read before removal because the indexes shift afterwards.
		Integer index = (Integer) fAttribute.getAttribValue();
		String defaultTerminalName = ((EnumValue) fEnumTableViewer.getElementAt(index.intValue())).name;

		// Remember the name of the selected terminal and not based
		// on the selection index.
		String[] terminalNames = new String[selection.length];
		// Names are collected from the selected rows before removal, since selection indexes
		// change as rows go. Removal stops once only one row is left.
		for (int i = 0; i < selection.length && fEnumTable.getItemCount() > 1; i++) {

			terminalNames[i] = ((EnumValue) selection[i].getData()).name;
			fEnumTableViewer.remove(selection[i].getData());
		}

		for (int i = 0; i < selection.length; i++) {
			fAttribute.removeEnumValue(terminalNames[i]);
			// If user deleted the default terminal, reset default.
			if (defaultTerminalName.equals(terminalNames[i])) {
				fAttribute.setAttribValue(new Integer(0));
			}
		}
		fEditor.editorContentsChanged();
		// Remove is disabled because the deleted rows were the selection.
		fRemoveButton.setEnabled(false);
		updateValueGroup();
		this.fInDelete = false;
	}

	/**
	 * Opens an in-place edit on the first selected row after committing any edit already open. It
	 * is reached only from the context menu, which offers Rename only when the selection is not
	 * empty.
	 */
	private void handleRename() {
		// see if there is focus on an existing editor
		if (fEnumTableViewer.isCellEditorActive()) {
			ModifiedTextCellEditor cellEditor = (ModifiedTextCellEditor) fEnumTableViewer.getCellEditors()[0];
			cellEditor.handleEnter();
		}

		TableItem[] selection = fEnumTable.getSelection();

		EnumValue terminal = (EnumValue) selection[0].getData();
		fEnumTableViewer.editElement(terminal, 0);
	}

	public void initializeWidgets() {
		// The combo index is the stored built-in type, so the two share one numbering.
		fBuiltInCombo.select(fAttribute.getBuiltInType());

		// display enums if there are any
		if (fAttribute.getEnumValues() != null && fAttribute.getEnumValues().size() > 0) {
			// The table gets input only when names exist; with none it stays empty until handleAdd
			// adds a row.
			fEnumTableViewer.setInput(fAttribute.getEnumValues());
		}

		// display check boxes accordingly
		int attributeType = fAttribute.getAttribType();
		// Type 1 is built-in: the combo is enabled and the enumeration controls are disabled. The
		// boolean type, index 0, forces mandatory on and locks it in the widget.
		if (attributeType == 1) {
			fBuiltInButton.setSelection(true);
			fBuiltInCombo.setEnabled(true);
			fAddButton.setEnabled(false);
			fRemoveButton.setEnabled(false);
			fEnumTable.setEnabled(false);

			// built-in type 0 is boolean
			if (fAttribute.getBuiltInType() == 0) {
				fMandatoryCheck.setSelection(true);
				fMandatoryCheck.setEnabled(false);
			} else {
				fMandatoryCheck.setSelection(fAttribute.isMandatory());
			}

		} else if (attributeType == 2) {

			fEnumButton.setSelection(true);
			fBuiltInCombo.setEnabled(false);
			fAddButton.setEnabled(true);

			// do not alow user to delete all attribute nodes
			if (fEnumTable.getSelectionIndex() == -1) {
				fRemoveButton.setEnabled(false);
			} else {
				fRemoveButton.setEnabled(true);
			}
			fEnumTable.setEnabled(true);
			fMandatoryCheck.setSelection(true);
			fMandatoryCheck.setEnabled(false);
		}

		String compilerClass = fAttribute.getCompilerClass();
		if (compilerClass != null) {
			fCompilerText.setText(compilerClass);
		}

		String editorClass = fAttribute.getEditorClass();
		if (editorClass != null) {
			fEditorText.setText(editorClass);
		}

		fHideCheck.setSelection(fAttribute.isHidden());
		// Hidden rules out read-only and configurable. The model is corrected here as well as the
		// widgets, without a call to editorContentsChanged.
		if (fAttribute.isHidden()) {
			fAttribute.setReadOnly(false);
			fReadOnlyCheck.setEnabled(false);
			fAttribute.setConfigurable(false);
			if (fConfigurableCheck != null) {
				fConfigurableCheck.setEnabled(false);
			}
		}
		fReadOnlyCheck.setSelection(fAttribute.isReadOnly());
		// Read-only rules out configurable in the model. The configurable check box below then
		// shows the corrected value.
		if (fAttribute.isReadOnly()) {
			fAttribute.setConfigurable(false);
		}

		// Repeats the nesting test from createLayout; in the nested case the check box does not
		// exist.
		if (fConfigurableCheck != null && !(thisParent.getParent(this) instanceof EditorGroupSpec)) {
			fConfigurableCheck.setSelection(fAttribute.isConfigurable());
		}
		initializePDHelpWidgets();
	}

	/**
	 * Rebuilds the list widget from the model in order. Removing all items clears the selection,
	 * so callers select again afterwards.
	 */
	private void populateHelpLinksList() {
		pdHelpLinkList.removeAll();
		for (int i = 0; i < pdHelpLinksModelList.size(); i++) {
			PDHelpInfoCenterTopic infoCenterTopic = pdHelpLinksModelList.get(i);
			pdHelpLinkList.add(infoCenterTopic.getLabel());
		}
	}

	/**
	 * Returns null for an acceptable enumeration name; otherwise it returns the first failing
	 * message in this order: empty, contains a space, duplicate, contains <, &, or a double quote.
	 * Example: with rows A and B, renaming B to "A" gives the duplicate message, while "A B" gives
	 * the space message first.
	 */
	public String isValid(String candidate, EnumValue name) {
		boolean dupFound = false;
		TableItem[] tableItems = fEnumTable.getItems();
		for (int i = 0; i < tableItems.length; i++) {
			EnumValue terminal = (EnumValue) tableItems[i].getData();
			// The edited row's own wrapper is skipped by reference, so keeping a row's current
			// name is not a duplicate.
			if (name != terminal) {
				if (candidate.equals(terminal.name)) {
					dupFound = true;
					break;
				}
			}
		}

		if (candidate.equals("")) { //$NON-NLS-1$
			return NodeToolingStrings.PluginNodeEditor_pageTwo_propertiesGroup_emptyEnumError;
		}
		if (candidate.indexOf(' ') >= 0) {
			return NodeToolingStrings.PluginNodeEditor_pageTwo_propertiesGroup_spaceEnumError;
		}
		if (dupFound) {
			return NodeToolingStrings.PluginNodeEditor_pageTwo_propertiesGroup_dupEnumError;
		}
		if (candidate.indexOf('<') >= 0) {
			return NLS.bind(NodeToolingStrings.PluginNodeEditor_pageTwo_propertiesGroup_charEnumError, "<"); //$NON-NLS-1$
		}
		if (candidate.indexOf('&') >= 0) {
			return NLS.bind(NodeToolingStrings.PluginNodeEditor_pageTwo_propertiesGroup_charEnumError, "&"); //$NON-NLS-1$
		}
		if (candidate.indexOf('\"') >= 0) {
			return NLS.bind(NodeToolingStrings.PluginNodeEditor_pageTwo_propertiesGroup_charEnumError, "\""); //$NON-NLS-1$
		}
		return null;
	}

	/**
	 * If editor class changed, pass it to fAttribute.setEditorClass(). If compiler
	 * class changed, pass it to fAttribute.setCompilerClass(). An empty text is
	 * stored as null. Changes to the property help description are validated and
	 * cached.
	 */
	@Override
	public void modifyText(ModifyEvent event) {
		// The class name fields store their text on every keystroke, with an empty field stored as
		// null. A change to the description is validated, cached when valid, and then the PD help
		// controls are re-enabled or disabled.
		Object source = event.getSource();
		if (source == fEditorText) {
			String text = this.fEditorText.getText();
			fAttribute.setEditorClass(this.fEditorText.getText().length() > 0 ? text : null);
			fEditor.editorContentsChanged();
		} else if (source == fCompilerText) {
			String text = this.fCompilerText.getText();
			fAttribute.setCompilerClass(this.fCompilerText.getText().length() > 0 ? text : null);
			fEditor.editorContentsChanged();
		} else if (source == pdHelpDescriptionEntry) {
			updatePDHelpTextErrorMessages();
			cachePDHelpSettings();
			refreshPDHelpEnablementStatus();
		}
	}

	@Override
	public void handleEvent(Event event) {

		// Preview takes the cached content for this property, registers it and ties its context ID
		// to the button before opening the popup. The preview button is enabled only when the
		// description is valid and not empty.
		if (event.widget != null && event.widget == pdPreviewButton) {
			PDHelpFileUtil cache = fEditor.getPDHelpCache();
			PDFieldHelpContent pdHelpContent = cache.getFieldPDHelpContent(getCurrentPropertyID());
			// preview the help with the default category/node/property help
			// callback
			PDHelpContentRegistry.addPDHelpContent(pdHelpContent);
			PDHelpManager.associatePDHelpIDToControl(pdPreviewButton, pdHelpContent.getContextID());
			PDHelpPopup popup = new PDHelpPopup(pdPreviewButton, pdPreviewButton, this, null, 16, 16);
			popup.open();
		} else if (event.widget != null && event.widget == addPDHelpPageLinkButton) {
			PropertyLevelHelpLinkEntryDialog dialog = new PropertyLevelHelpLinkEntryDialog(getShell());
			int returnValue = dialog.open();
			// A return value of 0 counts as confirmation; the new link is appended to both the
			// model and the widget and then cached.
			if (returnValue == 0) {
				PDHelpInfoCenterTopic topic = new PDHelpInfoCenterTopic(dialog.getLinkLabelValue(),
						dialog.getLinkHrefValue());
				pdHelpLinksModelList.add(topic);
				pdHelpLinkList.add(topic.getLabel());
				cachePDHelpSettings();
			}
		} else if (event.widget != null && event.widget == removeLinkButton) {
			int selectedElementIndex = getSelectedHelpLinkIndex();
			// Removes the selected entry and selects the same index again, which now shows the
			// following link. For example, removing index 1 of three links selects the former
			// third link.
			pdHelpLinksModelList.remove(selectedElementIndex);
			populateHelpLinksList();
			if (pdHelpLinkList.getItemCount() > 0) {
				pdHelpLinkList.select(selectedElementIndex);
			}
			cachePDHelpSettings();
		} else if (event.widget != null && event.widget == editPDHelpLinkButton) {
			int selectedElementIndex = getSelectedHelpLinkIndex();
			PDHelpInfoCenterTopic topic = pdHelpLinksModelList.get(selectedElementIndex);
			PropertyLevelHelpLinkEntryDialog dialog = new PropertyLevelHelpLinkEntryDialog(getShell(), topic);
			int returnValue = dialog.open();
			if (returnValue == 0) {
				PDHelpInfoCenterTopic newTopic = new PDHelpInfoCenterTopic(dialog.getLinkLabelValue(),
						dialog.getLinkHrefValue());
				// The edited link replaces the old one at the same index, so the order is kept.
				pdHelpLinksModelList.remove(selectedElementIndex);
				pdHelpLinksModelList.add(selectedElementIndex, newTopic);
				cachePDHelpSettings();
				populateHelpLinksList();
				pdHelpLinkList.select(selectedElementIndex);
			}
		} else if (event.widget != null && event.widget == moveUpLinkButton) {
			// Swaps the selected link with the one above. For example, index 2 swaps with index 1
			// and index 1 is then selected. refreshPDHelpEnablementStatus disables this button at
			// index 0.
			int selectedElementIndex = getSelectedHelpLinkIndex();
			PDHelpInfoCenterTopic topic = pdHelpLinksModelList.get(selectedElementIndex);
			PDHelpInfoCenterTopic topicAbove = pdHelpLinksModelList.get(selectedElementIndex - 1);
			pdHelpLinksModelList.set(selectedElementIndex, topicAbove);
			pdHelpLinksModelList.set(selectedElementIndex - 1, topic);
			populateHelpLinksList();
			cachePDHelpSettings();
			pdHelpLinkList.select(selectedElementIndex - 1);
			refreshPDHelpEnablementStatus();
		} else if (event.widget != null && event.widget == moveDownLinkButton) {
			// Swaps the selected link with the one below. refreshPDHelpEnablementStatus disables
			// this button on the last item, so index + 1 is in range.
			int selectedElementIndex = getSelectedHelpLinkIndex();
			PDHelpInfoCenterTopic topic = pdHelpLinksModelList.get(selectedElementIndex);
			PDHelpInfoCenterTopic topicBelow = pdHelpLinksModelList.get(selectedElementIndex + 1);
			pdHelpLinksModelList.set(selectedElementIndex, topicBelow);
			pdHelpLinksModelList.set(selectedElementIndex + 1, topic);
			populateHelpLinksList();
			cachePDHelpSettings();
			pdHelpLinkList.select(selectedElementIndex + 1);
			refreshPDHelpEnablementStatus();
		} else if (event.widget != null && event.widget == pdHelpLinkList) {
			refreshPDHelpEnablementStatus();
		} else if (event.widget != null && event.widget == pdTitleEntry) {
			cachePDHelpSettings();
		} else if (event.widget != null && event.widget == noPDHelpRadioButton) {
			// Choosing the none radio removes this property's cached help.
			cachePDHelpSettings();
		} else if (event.widget != null && event.widget == showPDHelpRadioButton) {
			// Outside initialization, picking show fills the title with the attribute's system
			// name and the description with the template text, then caches them.
			if (!isPDInitializing) {
				pdTitleEntry.setText(fAttribute.getSystemName());
				pdHelpDescriptionEntry
						.setText(NodeToolingStrings.PluginNodeEditor_pageTwo_pdHelpGroup_descriptionTemplateText);
				cachePDHelpSettings();
			}
		}
	}

	/**
	 * Enables all PD help controls only when the show radio is selected, then narrows them.
	 * Preview needs a valid, non-empty description; edit and remove need a selected link; up needs
	 * a link above and down a link below. Example: with 3 links and index 2 selected, down is
	 * disabled and up is enabled.
	 */
	private void refreshPDHelpEnablementStatus() {
		boolean showPDHelp = showPDHelpRadioButton != null && !showPDHelpRadioButton.isDisposed()
				? showPDHelpRadioButton.getSelection() : false;
		titlePrompt.setEnabled(showPDHelp);
		pdHelpDescriptionInfo.setEnabled(showPDHelp);
		helpPagesPrompt.setEnabled(showPDHelp);
		pdTitleEntry.setEnabled(showPDHelp);
		imageLabel.setEnabled(showPDHelp);
		messageLabel.setEnabled(showPDHelp);
		pdHelpDescriptionEntry.setEnabled(showPDHelp);
		pdPreviewButton.setEnabled(showPDHelp);
		pdHelpLinkList.setEnabled(showPDHelp);
		editPDHelpLinkButton.setEnabled(showPDHelp);
		removeLinkButton.setEnabled(showPDHelp);
		moveUpLinkButton.setEnabled(showPDHelp);
		moveDownLinkButton.setEnabled(showPDHelp);
		addPDHelpPageLinkButton.setEnabled(showPDHelp);
		titleArea.setEnabled(showPDHelp);
		descriptionArea.setEnabled(showPDHelp);
		helpPageArea.setEnabled(showPDHelp);
		if (showPDHelp) {
			String descriptionText = getValidatedPDFieldFormattedXMLHelpDescription();
			pdPreviewButton.setEnabled(descriptionText != null && descriptionText.length() > 0);
			int selectedElementIndex = getSelectedHelpLinkIndex();
			boolean elementsSelected = selectedElementIndex >= 0;
			removeLinkButton.setEnabled(elementsSelected);
			moveDownLinkButton
					.setEnabled(elementsSelected && selectedElementIndex < pdHelpLinkList.getItemCount() - 1);
			moveUpLinkButton.setEnabled(elementsSelected && selectedElementIndex > 0);
			editPDHelpLinkButton.setEnabled(elementsSelected);
			// When the description is still exactly the template text and there are no links, the
			// none radio keeps its plain label. Otherwise the warning text is appended, because
			// choosing none deletes the cached content.
			if (NodeToolingStrings.PluginNodeEditor_pageTwo_pdHelpGroup_descriptionTemplateText
					.equals(descriptionText) && pdHelpLinksModelList.isEmpty()) {
				noPDHelpRadioButton.setText(NodeToolingStrings.PluginNodeEditor_pageTwo_pdHelpGroup_noPDHelpRadio);
			} else {
				noPDHelpRadioButton
						.setText(NodeToolingStrings.PluginNodeEditor_pageTwo_pdHelpGroup_noPDHelpRadio + " - " //$NON-NLS-1$
								+ NodeToolingStrings.PluginNodeEditor_pageTwo_pdHelpGroup_noPDHelpRadioWarning);
			}
		} else {
			noPDHelpRadioButton.setText(NodeToolingStrings.PluginNodeEditor_pageTwo_pdHelpGroup_noPDHelpRadio);
		}
	}

	/**
	 * Returns the selected link index, or -1 when nothing is selected or the list is absent or
	 * disposed.
	 */
	private int getSelectedHelpLinkIndex() {
		int result = -1;
		if (pdHelpLinkList != null && !pdHelpLinkList.isDisposed()) {
			result = pdHelpLinkList.getSelectionIndex();
		}
		return result;
	}

	/**
	 * PD help is offered only when the attribute's parent is a GroupSpec whose own parent is a
	 * NodeSpec. Attributes in nested groups get no PD help section.
	 */
	private boolean hasPDHelpSupport() {
		boolean hasPDHelpSupport = false;
		if (fAttribute != null) {
			Object parent = fAttribute.getParent(fAttribute);
			if (parent instanceof GroupSpec) {
				GroupSpec parentGroup = (GroupSpec) parent;
				if (parentGroup.getParent(parentGroup) instanceof NodeSpec) {
					hasPDHelpSupport = true;
				}
			}
		}
		return hasPDHelpSupport;
	}

	/**
	 * The qualified attribute ID is the key for every PD help cache lookup, update and deletion.
	 */
	private String getCurrentPropertyID() {
		return PluginNodeEditorPageTwo.getQualifiedAttributeID(fAttribute);
	}

	/**
	 * Does nothing during initialization. With none selected, the property's entry is deleted.
	 * Otherwise title, description and links are stored only when the description validates and is
	 * not empty; invalid text stays in the widget while the cache keeps its earlier content.
	 */
	private void cachePDHelpSettings() {
		if (!isPDInitializing) {
			if (noPDHelpRadioButton != null && !noPDHelpRadioButton.isDisposed()
					&& noPDHelpRadioButton.getSelection()) {
				fEditor.getPDHelpCache().deleteFieldPDHelpContent(getCurrentPropertyID());
				fEditor.editorContentsChanged();
			} else {
				String formattedHelpText = getValidatedPDFieldFormattedXMLHelpDescription();
				if (formattedHelpText != null && formattedHelpText.length() > 0) {
					fEditor.getPDHelpCache().setPropertyHelp(getCurrentPropertyID(), pdTitleEntry.getText(),
							formattedHelpText, pdHelpLinksModelList);
					fEditor.editorContentsChanged();
				}
			}
		}
	}

	/**
	 * Returns the trimmed description when validation reports no errors, and null otherwise.
	 */
	private String getValidatedPDFieldFormattedXMLHelpDescription() {
		String formattedHelpText = null;
		ArrayList errorList = validatePDFieldFormattedXMLHelpDescription();
		if (errorList == null || errorList.isEmpty()) {
			formattedHelpText = getPDHelpDescriptionText();
		}
		return formattedHelpText;
	}

	/**
	 * Puts the trimmed description into a full PD help XML document and validates it, returning
	 * the validator's messages. Only the description placeholder is replaced; the ID and title
	 * placeholders stay as literal text. Empty text gives a single empty-description message, and
	 * a missing or disposed field gives null.
	 */
	private ArrayList<String> validatePDFieldFormattedXMLHelpDescription() {
		ArrayList errorList = null;
		if (pdHelpDescriptionEntry != null && !pdHelpDescriptionEntry.isDisposed()) {
			String helpText = pdHelpDescriptionEntry.getText();
			if (helpText != null && helpText.length() > 0) {
				String templateContent = "<?xml version=\"1.0\" encoding=\"UTF-8\"?>" //$NON-NLS-1$
						+ " <pdHelp xmlns=\"http://www.ibm.com/visualutils/pdhelpcontent\"" //$NON-NLS-1$
						+ "\txmlns:xsi=\"http://www.w3.org/2001/XMLSchema-instance\"" //$NON-NLS-1$
						+ "\txsi:schemaLocation=\"http://www.ibm.com/visualutils/pdhelpcontent " //$NON-NLS-1$
						+ "http://www.ibm.com/visualutils/pdhelpcontent\">" //$NON-NLS-1$
						+ " <pluginCategory id=\"com.ibm.etools.mft.ibmnodes\">" //$NON-NLS-1$
						+ " <fieldHelp id=\"%%REPLACEID%%\"> <title>%%REPLACETITLE%%</title>" //$NON-NLS-1$
						+ "<description>%%REPLACEDESCRIPTION%%</description>" //$NON-NLS-1$
						+ "</fieldHelp></pluginCategory></pdHelp>"; //$NON-NLS-1$

				templateContent = templateContent.replace("%%REPLACEDESCRIPTION%%", getPDHelpDescriptionText()); //$NON-NLS-1$

				errorList = PDHelpContentContributor.validatePDHelpXMLFile(templateContent);
			} else {
				errorList = new ArrayList<>();
				errorList.add(NodeToolingStrings.PluginNodeEditor_pageTwo_pdHelpGroup_descriptionEmptyErrorMsg);
			}
		}
		return errorList;
	}

	/**
	 * Shows the first validation message in the error marker and the message line, with the error
	 * icon. With no errors, the marker is hidden and the information icon and content-assist tip
	 * come back.
	 */
	private void updatePDHelpTextErrorMessages() {
		String message = null;
		ArrayList errorList = validatePDFieldFormattedXMLHelpDescription();
		if (errorList != null && errorList.size() > 0) {
			message = (String) errorList.get(0);
		}
		if (message == null) {
			pdHelpErrorDecorator.hide();
			imageLabel.setImage(JFaceResources.getImage(Dialog.DLG_IMG_MESSAGE_INFO));
			messageLabel.setText(NodeToolingStrings.PluginNodeEditor_pageTwo_pdHelpGroup_contentAssistTip);
		} else {
			pdHelpErrorDecorator.setDescriptionText(message);
			pdHelpErrorDecorator.show();
			imageLabel.setImage(JFaceResources.getImage(Dialog.DLG_IMG_MESSAGE_ERROR));
			messageLabel.setText(message);
		}
	}

	/**
	 * Returns the description trimmed of surrounding white space, or null when the field is
	 * absent, disposed or empty; text of only white space becomes an empty string.
	 */
	private String getPDHelpDescriptionText() {
		String result = null;
		if (pdHelpDescriptionEntry != null && !pdHelpDescriptionEntry.isDisposed()
				&& pdHelpDescriptionEntry.getText() != null && pdHelpDescriptionEntry.getText().length() > 0) {
			result = pdHelpDescriptionEntry.getText().trim();
		}
		return result;
	}

	@Override
	public void focusGained(FocusEvent event) {
		// Required because of implemented Interface, but not used
	}

	/**
	 * On leaving a class field, its text is reset to the model value, with null shown as empty.
	 * That setText fires modifyText, which stores the same value again and marks the editor as
	 * changed.
	 */
	@Override
	public void focusLost(FocusEvent event) {
		Object source = event.getSource();
		if (source == fEditorText) {
			fEditorText.setText(fAttribute.getEditorClass() != null ? fAttribute.getEditorClass() : ""); //$NON-NLS-1$
		} else if (source == fCompilerText) {
			fCompilerText.setText(fAttribute.getCompilerClass() != null ? fAttribute.getCompilerClass() : ""); //$NON-NLS-1$
		}
	}

	/**
	 * Reacts only to the current value editor. Its validity message goes to the page, and null
	 * clears it. A valid value is written to the attribute and the editor is marked changed; an
	 * invalid one leaves the attribute as it was.
	 */
	@Override
	public void update(Observable observedObject, Object object) {
		if (observedObject == fValueEditor) {
			IPropertyEditor editor = (IPropertyEditor) observedObject;

			String errorMessage = editor.isValid();
			this.fEditorPage.setErrorMessage(errorMessage);
			if (errorMessage == null) {
				// clear error message area if it may have previously been set

				fEditorPage.setErrorMessage(null);
				fAttribute.setAttribValue(editor.getValue());
				fEditor.editorContentsChanged();
				return;

			}
		}
	}

	/**
	 * Replaces the default-value editor. The old editor's observer is removed first so its later
	 * notifications do not reach this composite. The new editor is created, the old controls are
	 * disposed, margins are set, the new controls are built and observed, the page error is
	 * cleared, and layout runs from the inner composite outwards so the scrolled form picks up the
	 * new size.
	 */
	private void updateValueGroup() {

		// createLayout calls this only after fValueGroup exists; the guard also covers a disposed
		// form.
		if ((fValueGroup == null) || (fValueGroup.isDisposed())) {
			return;
		}

		// Detach from the previous editor.
		if (fValueEditor != null) {
			((Observable) fValueEditor).deleteObserver(this);
		}

		// Create the editor.
		fValueEditor = createValueEditor();

		// Dispose of any items in the value group's child composite.
		if (fValueComposite != null) {
			Control[] controls = fValueComposite.getChildren();
			for (int i = 0; i < controls.length; i++) {
				controls[i].dispose();
			}
		}

		// Create a new child composite.
		else {
			fValueComposite = fFactory.createComposite(fValueGroup);
			GridLayout layout = new GridLayout();
			fValueComposite.setLayout(layout);
			GridData data = new GridData(GridData.FILL_HORIZONTAL);
			data.horizontalSpan = 2;
			fValueComposite.setLayoutData(data);
		}

		// Setup the layout of the value composite.
		if (fValueEditor instanceof BooleanPropertyEditor || fValueEditor instanceof EnumPropertyEditor) {
			GridLayout layout = (GridLayout) fValueComposite.getLayout();
			layout.marginWidth = 3;
			layout.marginHeight = 3;
			fValueComposite.setRedraw(true);
		} else {
			GridLayout layout = (GridLayout) fValueComposite.getLayout();
			layout.marginWidth = 3;
			layout.marginHeight = 3;
		}

		// Create the editor controls and listen for value changes.
		fValueEditor.createMessageNodeControls(fValueComposite);
		((Observable) fValueEditor).addObserver(this);

		this.fEditorPage.setErrorMessage(null);
		fValueComposite.layout();
		fValueGroup.layout();
		layout();
	}

	@Override
	public void widgetDefaultSelected(SelectionEvent e) {
		// unused event
	}

	@Override
	public void widgetSelected(SelectionEvent e) {
		// Any open cell edit is closed with deactivate before the type or flags change.
		Object source = e.getSource();
		// close any active cell editor
		if (fEnumTableViewer != null && fEnumTableViewer.isCellEditorActive()) {
			fEnumTableViewer.getCellEditors()[0].deactivate();
		}
		// Radio buttons also send a selection event when they are deselected, so only the newly
		// selected one is handled. Built-in mode sets type 1 and clears the value, and the boolean
		// index 0 forces mandatory on.
		if (source == fBuiltInButton && ((Button) source).getSelection()) {
			fBuiltInCombo.setEnabled(true);
			fAddButton.setEnabled(false);
			fRemoveButton.setEnabled(false);
			fEnumTable.setEnabled(false);
			fAttribute.setAttribType(1);
			fAttribute.setAttribValue(null);
			if (fBuiltInCombo.getSelectionIndex() == 0) {
				this.fMandatoryCheck.setSelection(true);
				this.fMandatoryCheck.setEnabled(false);
			} else {
				this.fMandatoryCheck.setEnabled(true);
			}
			fEditor.editorContentsChanged();
			updateValueGroup();

		} else if (source == fEnumButton && ((Button) source).getSelection()) {
			// With no names yet, handleAdd creates the first one, so the enumeration editor has a
			// choice and index 0 is a valid default.
			if (fAttribute.getEnumValues() == null || fAttribute.getEnumValues().isEmpty()) {
				handleAdd();
			}
			fBuiltInCombo.setEnabled(false);
			fAddButton.setEnabled(true);

			// do not allow user to delete all attribute nodes
			if ((this.fEnumTable.getSelectionIndex() != -1) && fEnumTable.getItemCount() > 1) {
				fRemoveButton.setEnabled(true);
			} else {
				fRemoveButton.setEnabled(false);
			}
			fEnumTable.setEnabled(true);
			// Type 2 with default index 0 when rows exist, and null otherwise.
			fAttribute.setAttribType(2);
			if (fEnumTable.getItemCount() > 0) {
				fAttribute.setAttribValue(new Integer(0));
			} else {
				fAttribute.setAttribValue(null);
			}
			this.fMandatoryCheck.setSelection(true);
			this.fMandatoryCheck.setEnabled(false);
			fEditor.editorContentsChanged();
			updateValueGroup();

		} else if (source == fBuiltInCombo) {
			// The built-in type is the index of the combo's text in its item list. The old value
			// is cleared because it may not suit the new type.
			fAttribute.setBuiltInType(fBuiltInCombo.indexOf(fBuiltInCombo.getText()));
			fAttribute.setAttribValue(null);
			if (fBuiltInCombo.getSelectionIndex() == 0) {
				this.fMandatoryCheck.setSelection(true);
				this.fMandatoryCheck.setEnabled(false);
			} else {
				this.fMandatoryCheck.setEnabled(true);
			}
			fEditor.editorContentsChanged();
			updateValueGroup();

		} else if (source == fMandatoryCheck) {
			fAttribute.setMandatory(fMandatoryCheck.getSelection());
			fEditor.editorContentsChanged();

		} else if (source == fConfigurableCheck) {
			fAttribute.setConfigurable(fConfigurableCheck.getSelection());
			fEditor.editorContentsChanged();

		} else if (source == fHideCheck) {
			// Hiding also clears read-only and configurable in the model and the widgets and locks
			// them. Showing again only unlocks them and does not restore their earlier values.
			fAttribute.setHidden(fHideCheck.getSelection());
			if (fAttribute.isHidden()) {
				fAttribute.setReadOnly(false);
				fReadOnlyCheck.setSelection(false);
				fReadOnlyCheck.setEnabled(false);
				fAttribute.setConfigurable(false);
				if (fConfigurableCheck != null) {
					fConfigurableCheck.setSelection(false);
					fConfigurableCheck.setEnabled(false);
				}
			} else {
				fReadOnlyCheck.setEnabled(true);
				if (fConfigurableCheck != null) {
					fConfigurableCheck.setEnabled(true);
				}
			}
			fEditor.editorContentsChanged();

		} else if (source == fReadOnlyCheck) {
			// Read-only clears and locks configurable. Turning read-only off unlocks configurable
			// without restoring its earlier value.
			fAttribute.setReadOnly(fReadOnlyCheck.getSelection());
			if (fAttribute.isReadOnly()) {
				fAttribute.setConfigurable(false);
				if (fConfigurableCheck != null) {
					fConfigurableCheck.setSelection(false);
					fConfigurableCheck.setEnabled(false);
				}
			} else if (fConfigurableCheck != null) {
				fConfigurableCheck.setEnabled(true);
			}
			fEditor.editorContentsChanged();
		}
	}
}
