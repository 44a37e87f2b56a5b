package com.ibm.etools.iseries.dds.tui.reports;

import com.ibm.etools.iseries.dds.dom.FieldType;
import com.ibm.etools.iseries.dds.dom.dev.PrtfField;
import com.ibm.etools.iseries.dds.dom.dev.PrtfRecord;
import com.ibm.etools.iseries.dds.tui.adapters.DesignerAdapter;
import com.ibm.etools.iseries.dds.tui.adapters.DesignerAdapterField;
import com.ibm.etools.iseries.dds.tui.adapters.RdAdapterNamedField;
import com.ibm.etools.iseries.dds.tui.adapters.RdAdapterRecord;
import com.ibm.etools.iseries.dds.tui.assembly.Assembly;
import com.ibm.etools.iseries.dds.tui.assembly.AssemblyManager;
import com.ibm.etools.iseries.dds.tui.editor.DesignerHelp;
import com.ibm.etools.iseries.dds.tui.editor.DesignerPlugin;
import com.ibm.etools.iseries.dds.tui.nls.Messages;
import com.ibm.etools.iseries.dds.tui.nls.Tooltips;
import com.ibm.etools.iseries.dds.tui.recordsequences.RecordSequences;
import com.ibm.etools.iseries.dds.tui.recordsequences.RecordSequencesFieldData;
import com.ibm.etools.iseries.dds.tui.recordsequences.RecordSequencesIndicatorData;
import com.ibm.etools.iseries.dds.tui.recordsequences.RecordSequencesRecordWrite;
import com.ibm.etools.iseries.dds.tui.recordsequences.RecordSequencesSequence;
import com.ibm.etools.iseries.dds.tui.util.ColorUtil;

import java.util.List;
import java.util.Vector;

import org.eclipse.emf.common.util.EList;
import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.jface.viewers.IElementComparer;
import org.eclipse.jface.viewers.ILabelProvider;
import org.eclipse.jface.viewers.ILabelProviderListener;
import org.eclipse.jface.viewers.ITreeContentProvider;
import org.eclipse.jface.viewers.StructuredSelection;
import org.eclipse.jface.viewers.TreeViewer;
import org.eclipse.jface.viewers.Viewer;
import org.eclipse.rse.ui.Mnemonics;
import org.eclipse.swt.SWT;
import org.eclipse.swt.custom.SashForm;
import org.eclipse.swt.custom.StackLayout;
import org.eclipse.swt.events.FocusEvent;
import org.eclipse.swt.events.FocusListener;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.events.SelectionListener;
import org.eclipse.swt.graphics.Color;
import org.eclipse.swt.graphics.Image;
import org.eclipse.swt.layout.FillLayout;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Combo;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Text;
import org.eclipse.swt.widgets.Tree;
import org.eclipse.swt.widgets.TreeItem;

/**
 * The "Values" tab on a PRINTER device file DDS design page
 *
 */
public class ReportPageValues extends Composite implements FocusListener,
        SelectionListener {
	
    public static final String copyright =
        "(c) Copyright IBM Corporation 2005, 2009.";
    
    /**
     * Cell data in the values tree
     */
    protected class ReportCellData {

        protected DesignerAdapter adapter = null;
        protected Object model = null;
        protected ReportCellData parent = null;
        protected RecordSequencesRecordWrite recordWrite = null;
        
    }
    
    /**
     * Comparer for cell data in the values tree
     */
    protected class ReportCellDataComparator implements IElementComparer {

        /**
         * Elements match when both are ReportCellData of the same class and share the same adapter
         * instance; model, parent and record write are ignored. This is what lets adapterSelected
         * select a freshly built cell that holds only an adapter.
         */
        public boolean equals(Object first, Object second) {
            if (first == null || second == null)
                return false;
            
            // They must be of the same class
            if (first.getClass() != second.getClass())
                return false;
            
            // If not a class we care about, assume they are the same
            if (!(first instanceof ReportCellData))
                return true;
            
            // Compare the adapters
            if (((ReportCellData)first).adapter == ((ReportCellData)second).adapter)
                return true;
            
            // Not equal
            return false;
        }

        /**
         * Hashes on the adapter alone so it agrees with equals; the element is assumed to be a
         * ReportCellData with a non-null adapter, or this throws.
         */
        public int hashCode(Object element) {
            return ((ReportCellData)element).adapter.hashCode();
        }
        
    }
    
    /**
     * Content provider for cell data in the values tree
     */
    protected class CellDataContentProvider implements ITreeContentProvider,
            ILabelProvider {

        public void addListener(ILabelProviderListener listener) {
        }

        public void dispose() {
        }

        /**
         * Gray backgrounds mark the cells that do not apply: record rows in columns 2 and 3, field
         * rows in column 1. A null return keeps the default color.
         */
        public Color getBackground(Object element, int columnIndex) {
            
            ReportCellData cellData = (ReportCellData)element;
            
            // Get section color
            Color colorBackground = ColorUtil.getColor("ddstui_light_gray"); //$NON-NLS-1$
            
            if (cellData.model instanceof PrtfRecord) {
            	
            	// Record, give color to value and override columns
                if (columnIndex == 2 || columnIndex == 3) {
                    return colorBackground;
                }
                
            } else if (cellData.model instanceof PrtfField) {
            	
            	// Field, give color to simulated value column
                if (columnIndex == 1) {
                    return colorBackground;
                }
            }
            
            return null;
        }

        public Object[] getChildren(Object element) {
            
            // Cell assigned to the given element
            ReportCellData cellData = (ReportCellData)element;
            
            // If the cell element is a record
            if (cellData.model instanceof PrtfRecord) {
                
                // Get its fields
                EList<?> listFields =
                    ((PrtfRecord)cellData.model).getFields();
                
                // If no fields
                if (listFields.size() == 0) {
                    // No children
                    return new Object[] {};
                }
                
                Vector<ReportCellData> vectorFieldCells =
                    new Vector<ReportCellData>();
                
                // Show fields in the same order as source code, which is the
                // same order as the adapters
                RdAdapterRecord recordAdapter = (RdAdapterRecord)cellData.adapter;
                // Iterating the ordered adapters rather than the record's field list keeps source
                // order and skips adapters that are not named fields.
                List<?> listFieldAdapters = recordAdapter.getOrderedFieldAdapters();
                for (Object adapter : listFieldAdapters) {
                    if (adapter instanceof RdAdapterNamedField) {
                    	
	                    // Get field adapter
	                    ReportCellData cellDataField = new ReportCellData();
	                    cellDataField.adapter = (DesignerAdapter)adapter;
	                    // Each field cell shares its record's write, so a value entered for a
	                    // field is stored on that record's write.
	                    cellDataField.recordWrite = cellData.recordWrite;
	                    cellDataField.model = cellDataField.adapter.getModel();
	                    // Kept so getParent can return the record cell for a field.
	                    cellDataField.parent = cellData;
	                    
	                    // Add to list
	                    vectorFieldCells.add(cellDataField);
                    }
                }
                
                // Put in array
                Object[] objaFields = new Object[vectorFieldCells.size()];
                vectorFieldCells.toArray(objaFields);
                
                return objaFields;
            }
            
            // No child elements
            return new Object[] {};
        }

        public Object[] getElements(Object inputElement) {
            
            // If an assembly (report)
            if (inputElement instanceof Assembly) {
            	
                Assembly assembly = (Assembly)inputElement;
                // Only user reports get rows in the tree; any other assembly gives no elements at
                // all.
                if (!_reportControls.getAssemblyManager()
                        .isUserAssembly(assembly)) {
                    return new Object[0];
                }
                
                // Get the list of record writes for the assembly
                RecordSequences recordSequences =
                    _reportControls.getRecordSequences();
                // The sequence is looked up by report name and used without a null check, so a
                // user assembly is expected to always have a sequence.
                RecordSequencesSequence sequence =
                    recordSequences.getSequence(assembly.getName());
                List<?> listRecordWrites = sequence.getRecordWrites();
                
                // Get the children (records) on the assembly.
                // These should match what is in the record sequences
                List<?> listRecordAdapters = assembly.getChildren();
                // Records and record writes are paired by index, so a count mismatch would attach
                // the wrong write to a record; the tree is shown empty instead.
                if (listRecordAdapters.size() != listRecordWrites.size()) {
                    return new Object[0];
                }
                
                // Put the record adapters in an array
                Object[] objaRecords = new Object[listRecordAdapters.size()];
                for (int i = 0; i < listRecordAdapters.size(); i++) {
                	
                    // Get the record adapter
                    RdAdapterRecord recordAdapter =
                        (RdAdapterRecord)listRecordAdapters.get(i);
                    
                    // Get the corresponding record write
                    RecordSequencesRecordWrite recordWrite =
                        (RecordSequencesRecordWrite)listRecordWrites.get(i);
                    
                    // Get the record model from the adapter
                    Object objModel = recordAdapter.getModel();
                    PrtfRecord record = (PrtfRecord)objModel;
                    
                    // Make a cell data so we don't have to cross reference
                    // between everything to gather up the needed data when
                    // we have just one piece
                    ReportCellData cellData = new ReportCellData();
                    cellData.adapter = recordAdapter;
                    cellData.recordWrite = recordWrite;
                    cellData.model = record;
                    
                    // Add to record array
                    objaRecords[i] = cellData;
                }
                
                return objaRecords;
            }
            return new Object[0];
        }

        public Color getForeground(Object element, int columnIndex) {
        	
            return null;
        }

        public Image getImage(Object element) {
            
            if (element == null) {
                return null;
            }

            // Cell assigned to the given element
            ReportCellData cellData = (ReportCellData)element;
            
            if (cellData.model instanceof PrtfRecord) {
            	
            	// Get access to the record to see if is absolute or relative
            	PrtfRecord record =
            		(PrtfRecord)((RdAdapterRecord)cellData.adapter).getModel();
            	
            	// Records with relative positions get their own icon; all other records use the
            	// absolute icon.
            	if (record.hasRelativePositions()) {
            		return _imageRecordRelative;
            	}
            	return _imageRecordAbsolute;
            	
            } else if (cellData.model instanceof PrtfField) {
            	
            	PrtfField field = (PrtfField)cellData.model;
            	
            	// Determine the image based on field type
                FieldType type = field.getType();
                // Date, time and timestamp literals are checked before isNamed, so their icons
                // take priority over the named field icon.
                if (type == FieldType.FT_DATE_LITERAL) {
                    return _imageFieldDate;
                } else if (type == FieldType.FT_TIME_LITERAL) {
                    return _imageFieldTime;
                } else if (type == FieldType.FT_TIMESTAMP_LITERAL) {
                    return _imageFieldTimestamp;
                }
            	
                // Return the named field image if the field is named
                if (field.isNamed()) {
                    return _imageFieldNamed;
                }
                
            }
            
            return null;
        }

        public Object getParent(Object element) {
            
            if (element == null) {
                // Returns the Boolean false, not null, when given null; every other unmatched case
                // returns null.
                return false;
            }

            // Cell assigned to the given element
            ReportCellData cellData = (ReportCellData)element;
            
            // Return record parent
            if (cellData.model instanceof PrtfRecord) {
                // A record's parent is the tree input, the active assembly.
                return _treeViewer.getInput();
            } else if (cellData.model instanceof PrtfField) {
                return cellData.parent;
            }
            
            // Return unknown
            return null;
        }
        
        public String getText(Object element) {
            
            if (element == null) {
                return ""; //$NON-NLS-1$
            }

            // Cell assigned to the given element
            ReportCellData cellData = (ReportCellData)element;
            
            // If it is a record
            if (cellData.model instanceof PrtfRecord) {
            	
            	// Return the record name
                return ((PrtfRecord)cellData.model).getName();
                
            } else if (cellData.model instanceof PrtfField) {
            	
            	// Return the field name
                return ((PrtfField)cellData.model).getName();
            }
            
            return ""; //$NON-NLS-1$
        }

        public boolean hasChildren(Object element) {
            
            if (element == null) {
                return false;
            }
            
            // Cell assigned to the given element
            ReportCellData cellData = (ReportCellData)element;
            
            if (cellData.model instanceof PrtfRecord) {
            	
            	// Get record fields
                EList<?> listFields =
                    ((PrtfRecord)cellData.model).getFields();
                
                // Check each field
                for (int j = 0; j < listFields.size(); j++) {
                    // Only entries that are PrtfField count, so a record whose list holds only
                    // other kinds of entries shows no expand arrow.
                    Object objField = listFields.get(j);
                    
                    // If a real field
                    if (objField instanceof PrtfField) {
                        
                    	// Record has fields
                        return true;
                    }
                }
                
                // No fields
                return false;
            }
            
            return false;
        }

        public void inputChanged(Viewer viewer, Object oldInput,
                Object newInput) {
        }

        public boolean isLabelProperty(Object element, String property) {
            return false;
        }

        public void removeListener(ILabelProviderListener listener) {
        }
        
    }

    // Default read-only state
    protected boolean _bReadOnly = false;
    
    // Currently selected cell
    protected ReportCellData _cellDataSelected = null;
    
    // Controls
    protected Combo _comboIndicatorSet = null;
    protected Composite _compositeEmpty = null;
    protected Composite _compositeField = null;
    protected Composite _compositeProperties = null;
    protected Composite _compositeRecord = null;
    
    // Icons
    protected Image _imageFieldDate = null;
    protected Image _imageFieldNamed = null;
    protected Image _imageFieldTime = null;
    protected Image _imageFieldTimestamp = null;
    protected Image _imageRecordAbsolute = null;
    protected Image _imageRecordRelative = null;
    
    // Selected record
    protected RdAdapterRecord _recordSelected = null;
    
    // Report controls (parent)
    protected ReportControls _reportControls = null;
    
    // Report manager
    protected ReportManager _reportManager = null;
    
    // Page content provider
    protected CellDataContentProvider _provider = null;
    
    // Stack layout for property pages
    protected StackLayout _stackLayout = null;
    
    // Field value text and instruction text shown when nothing is selected
    protected Text _textFieldValue = null;
    protected Text _textValueInstruction = null;
    
    // Records and fields tree
    protected Tree _treeRecordsAndFields = null;
    
    // Records and fields tree viewer
    protected TreeViewer _treeViewer = null;
    
    /**
     * Constructor
     */
    public ReportPageValues(Composite compositeParent,
            ReportControls reportControls) {
        super(compositeParent, SWT.NONE);
        
        // Set tabs help
        DesignerHelp.setHelp(this, DesignerHelp.REPORT_CONTROLS_TAB_VALUES);
        
        // Remember parent
        _reportControls = reportControls;
        
        // Get images
        ImageDescriptor descriptor =
            DesignerPlugin.getInstance().getImageDescriptor(
                "icons/full/obj16/RecordPrtf_obj.gif"); //$NON-NLS-1$
        _imageRecordAbsolute = descriptor.createImage();
        descriptor =
            DesignerPlugin.getInstance().getImageDescriptor(
                "icons/full/obj16/RecordPrtfRelative_obj.gif"); //$NON-NLS-1$
        _imageRecordRelative = descriptor.createImage();
        descriptor =
            DesignerPlugin.getInstance().getImageDescriptor(
                "icons/full/obj16/FieldNamed_obj.gif"); //$NON-NLS-1$
        _imageFieldNamed = descriptor.createImage();
        descriptor =
            DesignerPlugin.getInstance().getImageDescriptor(
                "icons/full/obj16/FieldDate_obj.gif"); //$NON-NLS-1$
        _imageFieldDate = descriptor.createImage();
        descriptor =
            DesignerPlugin.getInstance().getImageDescriptor(
                "icons/full/obj16/FieldTime_obj.gif"); //$NON-NLS-1$
        _imageFieldTime = descriptor.createImage();
        descriptor =
            DesignerPlugin.getInstance().getImageDescriptor(
                "icons/full/obj16/FieldTimestamp_obj.gif"); //$NON-NLS-1$
        _imageFieldTimestamp = descriptor.createImage();
        
        // Create the controls
        createContent(this);
    }
    
    /**
     * Responds to an adapter selection
     * 
     * @param adapter
     *            The selected adapter
     */
    public void adapterSelected(DesignerAdapter adapter) {
        
        // If none
        if (adapter == null) {
            return;
        }
        
        // If same as currently selected adapter in the tree
        TreeItem[] items = _treeRecordsAndFields.getSelection();
        // Only the first selected item is compared; the tree is filled with ReportCellData, so the
        // cast is expected to hold.
        if (items.length > 0) {
            ReportCellData cellData =
                (ReportCellData)items[0].getData();
            // The tree itself raised this selection, so re-selecting would only loop back through
            // fireSelectionChange.
            if (cellData.adapter == adapter) {
            	
                // If same, don't bother updating the Values Page,
                // the user is selecting in the tree
                return;
            }
        }
        
        // Redraw the tree
        _treeRecordsAndFields.setRedraw(false);
        updateContent(_reportManager);
        _treeRecordsAndFields.setRedraw(true);
        
        // If a field
        DesignerAdapter adapterRecord = null;
        // For a field the record to expand is its parent adapter; for any other adapter it is the
        // adapter itself.
        if (adapter instanceof DesignerAdapterField) {

            // Determine the parent record of the field adapter
            adapterRecord = adapter.getParentAdapter();
            
        // If a record
        } else {
            // It is itself
            adapterRecord = adapter;
        }
        
        // To avoid selection modification,
        // temporarily remove ourselves as a selection listener
        _treeRecordsAndFields.removeSelectionListener(this);
        
        // Collapse all records except the one that matches this adapter
        TreeItem[] treeItems = _treeRecordsAndFields.getItems();
        
        for (int i = 0; i < treeItems.length; i++) {
            
        	// Get the cell data
            ReportCellData cellData =
                (ReportCellData)treeItems[i].getData();
            
            // Expand only the matching record
            _treeViewer
                .setExpandedState(cellData, cellData.adapter == adapterRecord);
        }
        
        // Make the given adapter the only selection in the tree
        ReportCellData cellData = new ReportCellData();
        cellData.adapter = adapter;
        StructuredSelection selection = new StructuredSelection(cellData);
        _treeViewer.setSelection(selection);

        // Listen to selections again
        _treeRecordsAndFields.addSelectionListener(this);
        
        // Update the property page area
        updatePropertyPageArea();
    }
    
    /**
     * Applies the field value to the record sequences for the current field
     */
    protected void applyFieldValue() {
    	
    	// Expects a field cell to be selected; its write is shared with the parent record, so the
    	// value is stored for the whole record write.
    	RecordSequencesFieldData fieldData =
            _cellDataSelected.recordWrite.getFieldData();
    	
        // Get the current value
        String strFieldName = ((PrtfField)_cellDataSelected.model).getName();
        // With no field data yet, the old value counts as unset.
        String strOld =
            (fieldData != null) ? fieldData.getFieldValue(strFieldName) : null;
        String strNew = _textFieldValue.getText();
        
        // If new value is empty
        if (strNew.length() == 0) {
            // If the old field value is not empty
            if (strOld != null) {
                
                // Set to empty value
                fieldData.setFieldValue(strFieldName, null);
                
                // Raise property change
                _reportControls.propertyChangedFromValuesPage();
                
            }
            
        // Else new value is not empty
        } else {
            
            // If old value is null or does not equal new value
            if (strOld == null || !strOld.equals(strNew)) {
                
            	// Might need field data
            	if (fieldData == null) {
            		// Instantiate it
            		fieldData = new RecordSequencesFieldData();
            		_cellDataSelected.recordWrite.setFieldData(fieldData);
            	}
            	
                // Apply the value
                fieldData.setFieldValue(strFieldName, strNew);
                _reportControls.propertyChangedFromValuesPage();
            }
        }
        
        // Update UI
        updateUserInterfaceControls();
    }
    
    /**
     * Applies the record indicator dataset to the record sequences for the
     * current record format
     */
    protected void applyRecordIndicator() {
    	
        RecordSequencesRecordWrite recordWrite = _cellDataSelected.recordWrite;
        
        // Get index selection from the index set combo
        int iSelection = _comboIndicatorSet.getSelectionIndex();
        String strIndicatorDataID = _comboIndicatorSet.getText();
        
        // If the record write was found
        if (recordWrite != null) {
        	
            // If the indicator item is the first blank item then we want
            // to clear the mapping 
            if (iSelection == 0) {
                // If a named indicator is currently assigned to this record
                if (recordWrite.getNamedIndicatorDataID() != null) {
                    
                    // Clear the named record indicator
                    recordWrite.setNamedIndicatorDataID(null);

                    // Raise change event
                    _reportControls.propertyChangedFromValuesPage();
                }
            } else {

            	// Get the existing ID
                String strExistingID = recordWrite.getNamedIndicatorDataID();
                
                // If no existing ID
                if (strExistingID == null) {
                	
                	recordWrite.setNamedIndicatorDataID(strIndicatorDataID);
                	
                	// Raise change event
                    _reportControls.propertyChangedFromValuesPage();
                    
                } else if (!strExistingID.equals(strIndicatorDataID)) {
                	
                	recordWrite.setNamedIndicatorDataID(strIndicatorDataID);
                	
                	// Raise change event
                	_reportControls.propertyChangedFromValuesPage();
                }
            }
        }
    }
    
    /**
     * Apply an integer change in value to the report.
     * @param combo
     * @param strPropertyID
     */
    protected void applyRecordIntegerProperty(Combo combo, String strPropertyID) {
    	
        // Get sequence id and record format name
        PrtfRecord record = (PrtfRecord)_cellDataSelected.model;
        String strRecordFormat = record.getName();
        String strReport =
            _reportControls.getAssemblyManager().getActiveAssembly().getName();
        
        // Get existing sequence
        RecordSequences recordSequences = _reportControls.getRecordSequences();
        // The write is looked up by the active report and the record name, not taken from the
        // selected cell; if none is found nothing is saved and no event is raised.
        RecordSequencesRecordWrite recordWrite =
        	recordSequences.getRecordWrite(strReport, strRecordFormat);
        
		// Remember the value or null
		if (recordWrite != null) {

			// Save property value in the record write
			String strValue =
				(combo.getSelectionIndex() == 0) ? null : combo.getText();
			recordWrite.setPropertyValue(strPropertyID, strValue);

			// Raise change event
			_reportControls.propertyChangedFromValuesPage();
		}
    }

    /**
     * Creates the content
     */
    public void createContent(Composite compositeParent) {
        
        // Use a fill layout so the sash fills the view
        FillLayout fillLayout = new FillLayout();
        fillLayout.marginHeight = 4;
        fillLayout.marginWidth = 4;
        setLayout(fillLayout);
        
        // Create a sash form with the tree on the left
        // and the property pages on the right
        SashForm sash = new SashForm(compositeParent, SWT.HORIZONTAL);

        // Create the records and fields tree
        _treeRecordsAndFields = new Tree(sash, SWT.FULL_SELECTION | SWT.BORDER
            | SWT.H_SCROLL | SWT.V_SCROLL);
        
        // Fill the view in the designer region
        GridData gridData = new GridData(GridData.FILL_BOTH);
        
        _treeRecordsAndFields.setLayoutData(gridData);
        
        // Hide headers and lines
        _treeRecordsAndFields.setLinesVisible(false);
        _treeRecordsAndFields.setHeaderVisible(false);
        
        _treeRecordsAndFields.addSelectionListener(this);
        
        // Create a content provider and label provider
        _treeViewer = new TreeViewer(_treeRecordsAndFields);
        _treeViewer.getControl().setToolTipText(Tooltips.NL_Select_a_record_or_field_to_change_its_simulated_properties);
        _provider = new CellDataContentProvider();
        _treeViewer.setLabelProvider(_provider);
        _treeViewer.setContentProvider(_provider);
        _treeViewer.setComparer(new ReportCellDataComparator());
        
        // Create a stack layout that will show the empty page,
        // the record properties or the field properties
        _compositeProperties = new Composite(sash, SWT.BORDER);

        _stackLayout = new StackLayout();
        
        _compositeProperties.setLayout(_stackLayout);

        // Weight this 30% and 70% so the property area is bigger
        // than the tree
        sash.setWeights(new int[] { 30, 70 });
        
        // Composite when nothing is selected, just show instruction
        _compositeEmpty = new Composite(_compositeProperties, SWT.NONE);
        GridLayout gridLayout = new GridLayout();
        _compositeEmpty.setLayout(gridLayout);

        // Add selection message control
        _textValueInstruction = new Text(_compositeEmpty, SWT.WRAP | SWT.MULTI | SWT.READ_ONLY);
        gridData = new GridData(GridData.FILL_BOTH);
        _textValueInstruction.setLayoutData(gridData);
        _textValueInstruction.setText(Messages.NL_Create_and_select_a_report_to_manage_its_preview_properties);
        
        // Record properties view contains indicator set combo
        _compositeRecord = new Composite(_compositeProperties, SWT.NONE);
        gridLayout = new GridLayout();
        gridLayout.numColumns = 2;
        _compositeRecord.setLayout(gridLayout);
        
        // Add indicator set label
        Label label = new Label(_compositeRecord, SWT.NONE);
        gridData = new GridData();
        label.setLayoutData(gridData);
        label.setText(Messages.NL_Indicator_setXcolonX);
        
        // Add indicator set combo
        _comboIndicatorSet = new Combo(_compositeRecord, SWT.DROP_DOWN
            | SWT.READ_ONLY);
        gridData = new GridData(GridData.FILL_HORIZONTAL);
        _comboIndicatorSet.setLayoutData(gridData);
        _comboIndicatorSet.setToolTipText(Tooltips.NL_Associate_an_indicator_set_with_the_record);
        _comboIndicatorSet.addSelectionListener(this);
        
        // Field properties view contains value text field
        _compositeField = new Composite(_compositeProperties, SWT.NONE);
        gridLayout = new GridLayout();
        gridLayout.numColumns = 2;
        _compositeField.setLayout(gridLayout);
        
        // Add field label
        label = new Label(_compositeField, SWT.NONE);
        gridData = new GridData();
        label.setLayoutData(gridData);
        label.setText(Messages.NL_Field_value);
        
        // Add field value text field
        _textFieldValue = new Text(_compositeField, SWT.BORDER);
        gridData = new GridData(GridData.FILL_HORIZONTAL);
        _textFieldValue.setLayoutData(gridData);
        _textFieldValue.setToolTipText(Tooltips.NL_Specify_the_value_of_the_selected_field);
        _textFieldValue.addFocusListener(this);
        _textFieldValue.addSelectionListener(this);
        
        // Add field value tips
        Text textInstructions = new Text(_compositeField, SWT.WRAP | SWT.MULTI | SWT.READ_ONLY);
        gridData = new GridData();
        // The span of 3 is wider than the 2 grid columns of this composite.
        gridData.horizontalSpan = 3;
        
        gridData.horizontalIndent = 8;
        textInstructions.setLayoutData(gridData);
        textInstructions.setText(Messages.NL_Enter_unformatted_values_with_negative_signs_on_the_left_side);
        
        // Set after all labels exist so every label can get a mnemonic.
        new Mnemonics().setMnemonics(this);
        
        // Empty composite is initially shown
        _stackLayout.topControl = _compositeEmpty;
    }
    
    /**
     * Handle value field got focus
     */
    public void focusGained(FocusEvent event) {
        // Changes are applied when focus is lost
    }
    
    /**
     * Handle value field lost focus. Apply the new value to the record sequences
     */
    public void focusLost(FocusEvent event) {
        // Changes made in the value text are applied when it loses focus; pressing Enter applies
        // them too, through widgetDefaultSelected.
        if (event.widget == _textFieldValue) {
            // Apply changes
            applyFieldValue();
        }
    }
    
    /**
     * Get the value of the given field
     * @param field The field model
     * @param fieldData The field data to use; if null is passed, we look
     *        up the field data of the current cell data's record write 
     * @return The currently assigned value, or empty string if none
     * 
     */
    protected String getFieldValue(PrtfField field, RecordSequencesFieldData fieldData) {
        
        // Return the field value, or null if not set
        String strFieldValue = null;
        
        // If no field data given
        if (fieldData == null) {
            // Get the record write for this cell data
            RecordSequencesRecordWrite recordWrite =
                _cellDataSelected.recordWrite;
            // Use its field data
            fieldData = recordWrite.getFieldData();
        }

        // Acquire the field value
        if (fieldData != null) {
        	strFieldValue = fieldData.getFieldValue(field.getName());
        }
        
        // If not set
        if (strFieldValue == null) {
            // Set to empty
            strFieldValue = ""; //$NON-NLS-1$
        }
        
        return strFieldValue;
    }
    
    /**
     * Sets the read-only state of this page
     * 
     * @param bReadOnly
     *            true if read-only, false otherwise
     */
    public void setReadOnly(boolean bReadOnly) {
        
        // Remember read-only state
        _bReadOnly = bReadOnly;
        
        // Update tree enabled state
        _treeRecordsAndFields.setEnabled(!bReadOnly);
    }

    /**
     * Show the field properties page
     */
    protected void showFieldProperties() {
        
        // If the field composite is not the top control
        if (_stackLayout.topControl != _compositeField) {
            
            // Show it
            _stackLayout.topControl = _compositeField;
            _compositeProperties.layout();
        }
        
        // Set the value
        String strText =
            getFieldValue((PrtfField)_cellDataSelected.model, null);
        // getFieldValue never returns null, so this is only a guard.
        if (strText == null) {
            strText = ""; //$NON-NLS-1$
        }

        // setText is skipped when the text is unchanged.
        if (!strText.equals(_textFieldValue.getText())) {
            _textFieldValue.setText(strText);
        }
        // Update the UI for this page
        updateUserInterfaceControls();
    }

    /**
     * Show the record properties page
     */
    protected void showRecordProperties() {
        
        // If the record composite is not the top control
        if (_stackLayout.topControl != _compositeRecord) {
            
            // Show it
            _stackLayout.topControl = _compositeRecord;
            _compositeProperties.layout();
        }
        
        // Put all the indicator sets in the combo
        RecordSequences recordSequences =
            _reportControls.getRecordSequences();
        List<RecordSequencesIndicatorData> listNamedIndicators =
            recordSequences.getNamedIndicators();
        // One more slot than there are named indicator sets, with the blank entry at index 0. For
        // example, 2 named sets give 3 items: "", then the two IDs.
        String[] straItems = new String[listNamedIndicators.size()+1];
        straItems[0] = ""; //$NON-NLS-1$
        for (int i = 0; i < listNamedIndicators.size(); i++) {
            RecordSequencesIndicatorData indicators = listNamedIndicators.get(i);
            straItems[i + 1] = indicators.getID();
        }
        _comboIndicatorSet.setItems(straItems);
        
        // Set the selected index set
        String strIndicatorDataID = _cellDataSelected.recordWrite.getNamedIndicatorDataID();
        String strText = (strIndicatorDataID != null) ? strIndicatorDataID
            : ""; //$NON-NLS-1$
        // A null ID selects the blank entry.
        _comboIndicatorSet.setText(strText);
        
        // Update the UI for this page
        updateUserInterfaceControls();
    }

    /**
     * Forces an update of the content
     */
    public void updateContent(AssemblyManager assemblyManager) {
        
        // Remember the report manager
        _reportManager = (ReportManager)assemblyManager;
        
        // Get the assembly
        Assembly assembly = assemblyManager.getActiveAssembly();
        
        // If no assembly
        if (assembly == null) {
            // Cannot update properties
            return;
        }
        
        // If the tree input is already set
        if (_treeViewer.getInput() == assembly) {
        	
            // Just refresh it
            _treeViewer.refresh();
            
        } else {
        	
            // Assign it
            _treeViewer.setInput(assembly);
        }
    }
    
    /**
     * Updates the right property page based on the selected tree item
     */
    protected void updatePropertyPageArea() {
        
        // Get the selection
        TreeItem[] items = _treeRecordsAndFields.getSelection();
        
        // If no selection
        if (items.length == 0) {
            // Clearing the selected cell means later apply calls have no selected cell to work on.
            _cellDataSelected = null;
            
            // Show empty pane
            _stackLayout.topControl = _compositeEmpty;

            // Show the instruction only if the active assembly is not a user report
            if (!_reportManager.isUserAssembly(_reportManager.getActiveAssembly())) {
            	_textValueInstruction.setVisible(true);
            } else {
            	_textValueInstruction.setVisible(false);
            }
            _compositeProperties.layout();

            return;
        }
        
        // Get the cell data
        _cellDataSelected = (ReportCellData)items[0].getData();
        
        // If a record
        if (_cellDataSelected.model instanceof PrtfRecord) {
            
            // Show the record properties
            showRecordProperties();
            
        // Else if a field
        } else if (_cellDataSelected.model instanceof PrtfField) {
        
            // Show the field properties
            showFieldProperties();
        }
    }
    
    /**
     * Update the controls and enablement of controls based on the user's
     * current model. This is called each time the model must be refreshed
     * in the page or at other times when regular maintenance occurs.
     */
    protected void updateUserInterfaceControls() {
        
        // Disables the editors only when read-only; nothing here enables them again when read-only
        // is turned off.
        if (_bReadOnly) {
            _comboIndicatorSet.setEnabled(false);
            _textFieldValue.setEnabled(false);
            return;
        }
    }

    /**
     * Enter in the value text applies it right away, the same as losing focus.
     */
    public void widgetDefaultSelected(SelectionEvent event) {
        
        // If the user pressed enter in the field value text
        if (event.widget == _textFieldValue) {
            // Apply changes
            applyFieldValue();
        }
    }

    /**
     * Handle a selection change
     */
    public void widgetSelected(SelectionEvent event) {
        
        // If the record indicator control
        if (event.widget == _comboIndicatorSet) {
            
            // Apply the record indicator
            applyRecordIndicator();
            
        // Else if the tree selection
        } else if (event.widget == _treeRecordsAndFields) {
            
            // Get the current selection
            TreeItem[] items = _treeRecordsAndFields.getSelection();
            
            // If there is a selection
            if (items.length > 0) {
                
                // Get the cell data
                _cellDataSelected = (ReportCellData)items[0].getData();

                // Notify that the current selection has changed
                _reportControls.fireSelectionChange(_cellDataSelected.adapter);
            }
            
            // Update the property page area
            updatePropertyPageArea();
        }
    }
}
