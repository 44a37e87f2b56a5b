/*
 * Builds a preview panel with a tree of the selected screen's records and fields on the left and,
 * on the right, a stacked pane that edits simulated values for the selected node: indicator set,
 * starting line and cursor row and column for a record, or the value of a field. The inner
 * provider builds tree nodes from the assembly's record adapters and pairs each one by index with
 * a record write of the sequence named after the assembly. Edits go into the record sequences held
 * by the owning preview controls, which are then notified. updatePropertyPageArea must set the
 * selected node before any show or apply method reads it.
 */
package com.ibm.etools.iseries.dds.tui.screens;

import com.ibm.etools.iseries.dds.dom.FieldType;
import com.ibm.etools.iseries.dds.dom.Keyword;
import com.ibm.etools.iseries.dds.dom.KeywordContainer;
import com.ibm.etools.iseries.dds.dom.KeywordId;
import com.ibm.etools.iseries.dds.dom.KeywordParmComposite;
import com.ibm.etools.iseries.dds.dom.ReservedWordId;
import com.ibm.etools.iseries.dds.dom.ReservedWordParm;
import com.ibm.etools.iseries.dds.dom.dev.DspfField;
import com.ibm.etools.iseries.dds.dom.dev.DspfRecord;
import com.ibm.etools.iseries.dds.dom.dev.dspkwd.WINDOW;
import com.ibm.etools.iseries.dds.tui.adapters.DesignerAdapter;
import com.ibm.etools.iseries.dds.tui.adapters.DesignerAdapterField;
import com.ibm.etools.iseries.dds.tui.adapters.DesignerAdapterRecord;
import com.ibm.etools.iseries.dds.tui.adapters.SdAdapterRecord;
import com.ibm.etools.iseries.dds.tui.assembly.Assembly;
import com.ibm.etools.iseries.dds.tui.assembly.AssemblyManager;
import com.ibm.etools.iseries.dds.tui.editor.DesignerHelp;
import com.ibm.etools.iseries.dds.tui.editor.DesignerPlugin;
import com.ibm.etools.iseries.dds.tui.nls.Messages;
import com.ibm.etools.iseries.dds.tui.nls.Tooltips;
import com.ibm.etools.iseries.dds.tui.recordsequences.RecordSequences;
import com.ibm.etools.iseries.dds.tui.recordsequences.RecordSequencesDevice;
import com.ibm.etools.iseries.dds.tui.recordsequences.RecordSequencesFieldData;
import com.ibm.etools.iseries.dds.tui.recordsequences.RecordSequencesIndicatorData;
import com.ibm.etools.iseries.dds.tui.recordsequences.RecordSequencesRecordWrite;
import com.ibm.etools.iseries.dds.tui.recordsequences.RecordSequencesSequence;
import com.ibm.etools.iseries.dds.tui.util.ColorUtil;

import java.util.List;
import java.util.Vector;

import org.eclipse.emf.common.util.EList;
import org.eclipse.jface.resource.ImageDescriptor;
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
 * Preview control panel for the value assignments
 */
public class ScreenPagePreviewValues extends Composite
                                     implements FocusListener, SelectionListener {

	/**
	 * One tree node. model holds the DspfRecord or DspfField it shows. parent is null for a record
	 * node and is the record's node for a field node, which is how updateTree tells the two apart.
	 * recordWrite is shared by a record node and all of its field nodes.
	 */
	protected class PreviewCellData {
		
		protected DesignerAdapter adapter = null;
		protected Object model = null;		
		protected PreviewCellData parent = null;
		protected RecordSequencesRecordWrite recordWrite = null;
		
	}
	
	/**
	 * Serves as both content and label provider for the tree. Its input is the provider itself,
	 * and the top-level nodes come from the assembly set through setAssembly. While it builds
	 * nodes, it also fills in the saved selection's node so that updateTree can select it again.
	 */
	protected class PreviewProvider implements ITreeContentProvider, ILabelProvider {

		/**
		 * Assembly whose records form the tree's top level. It stays null until updateTree first
		 * runs, and while it is null getElements yields nothing.
		 */
		protected Assembly _assembly = null;

		/**
		 * @see org.eclipse.jface.viewers.IBaseLabelProvider#addListener(
		 * org.eclipse.jface.viewers.ILabelProviderListener)
		 */
		public void addListener(ILabelProviderListener listener) {}

		/**
		 * @see org.eclipse.jface.viewers.IBaseLabelProvider#dispose()
		 */
		public void dispose() {}

		/**
		 * Returns the assembly that is used to generate content
		 */
		public Assembly getAssembly() {
			return _assembly;
		}
		
		/**
		 * Returns the shaded background for the given column of a record or field,
		 * or null for the default background.
		 */
		public Color getBackground(Object element, int columnIndex) {

			PreviewCellData cellData = (PreviewCellData) element;
			Color colorBackground = ColorUtil.getColor("ddstui_light_gray");

			// Assumes every element is a PreviewCellData. Records shade columns 2 and 3, fields
			// shade column 1, and every other combination gets null.
			if ((cellData.model instanceof DspfRecord) &&
				((columnIndex == 2) || 
				 (columnIndex == 3))) {
				return colorBackground;
			} else if ((cellData.model instanceof DspfField) &&
					   (columnIndex == 1)) {
				return colorBackground;
			} else {
				return null;
			}

		}

		/**
		 * @see org.eclipse.jface.viewers.ITreeContentProvider#getChildren(java.lang.Object)
		 */
		public Object[] getChildren(Object element) {
			
			PreviewCellData cellData = (PreviewCellData) element;

			// Only record nodes have children; field nodes and anything else yield an empty array.
			if (cellData.model instanceof DspfRecord) {
				
				EList<?> listFields = ((DspfRecord) cellData.model).getFields();

				if (listFields.size() == 0) {
					return new Object[0];
				}

				Vector<PreviewCellData> vectorFieldCells = new Vector<PreviewCellData>();
				
				// The record adapter's children are read with the same index j as the record's
				// field list, so both lists must be in the same order and the adapter list must be
				// at least as long. An entry that is not a DspfField is skipped but still uses up
				// its index.
				SdAdapterRecord recordAdapter = (SdAdapterRecord) cellData.adapter;
				List<?> listFieldAdapters = recordAdapter.getChildren();
				
				for (int j=0; j<listFields.size(); j++) {
					
					Object objField = listFields.get(j);

					if (objField instanceof DspfField) {
						
						PreviewCellData cellDataField = new PreviewCellData();
						
						cellDataField.adapter = (DesignerAdapter) listFieldAdapters.get(j);
						// Field nodes share the parent record's write object rather than getting
						// their own.
						cellDataField.recordWrite = cellData.recordWrite;					
						cellDataField.model = objField;
						cellDataField.parent = cellData;
						
						vectorFieldCells.add(cellDataField);
						
						// If this field and its record are the ones saved by updateTree, the
						// rebuilt node is remembered so it can be selected again. The comparison
						// is by object identity, because the node objects are new on each call.
						if ((_previewTreeSelection.objField == cellDataField.model) &&
							(_previewTreeSelection.objRecord == ((DspfField) cellDataField.model).getParent())) {
							_previewTreeSelection.cellData = cellDataField;
						}
						
					}
					
				}
				
				Object[] objaFields = new Object[vectorFieldCells.size()];
				vectorFieldCells.toArray(objaFields);
				
				return objaFields;
				
			} else {
				return new Object[0];
			}

		}

		/**
		 * @see org.eclipse.jface.viewers.IStructuredContentProvider#getElements(java.lang.Object)
		 */
		public Object[] getElements(Object inputElement) {
			
			// Only the provider itself is accepted as input, which matches setInput(_provider) in
			// createContent.
			if (inputElement == this) {

				// No records are shown until an assembly is set, nor for assemblies that the
				// screen manager does not report as user assemblies.
				if ((_assembly == null) ||
					(_previewControls.getScreenManager().isUserAssembly(_assembly) == false)) {
					return new Object[0];
				}

				RecordSequences recordSequences = _previewControls.getRecordSequences();
				// The sequence is looked up by the assembly name, and its record writes are paired
				// by index with the assembly's record adapters: adapter 0 gets write 0, adapter 1
				// gets write 1. The write list must therefore be at least as long as the adapter
				// list.
				RecordSequencesSequence sequence = recordSequences.getSequence(_assembly.getName());
				List<?> listRecordWrites = sequence.getRecordWrites();
				
				List<?> listRecordAdapters = _assembly.getChildren();
				Object[] objaRecords = new Object[listRecordAdapters.size()];
				
				for (int i=0; i<listRecordAdapters.size(); i++) { 
					
					SdAdapterRecord recordAdapter = (SdAdapterRecord) listRecordAdapters.get(i);
					RecordSequencesRecordWrite recordWrite = 
							(RecordSequencesRecordWrite) listRecordWrites.get(i);

					Object objModel = recordAdapter.getModel();
					DspfRecord record = (DspfRecord) objModel;
						
					PreviewCellData cellData = new PreviewCellData();
					cellData.adapter = recordAdapter;
					cellData.recordWrite = recordWrite;
					cellData.model = record;

					objaRecords[i] = cellData; 
					
					// A saved record selection is matched by model identity. When a field was
					// saved, its record matches here too, and if getChildren later rebuilds that
					// field's node it replaces this match with the field node.
					if (_previewTreeSelection.objRecord == cellData.model) {
						_previewTreeSelection.cellData = cellData;
					}
					
				}
				
				return objaRecords;

			} else {
				return new Object[0];
			}

		}

		/**
		 * Returns the foreground color for the given column; always the default.
		 */
		public Color getForeground(Object element, int columnIndex) {
			return null;
		}

		/**
		 * @see org.eclipse.jface.viewers.ILabelProvider#getImage(java.lang.Object)
		 */
		public Image getImage(Object element) {
			
			if (element == null) {
				return null;
			} 

			PreviewCellData cellData = (PreviewCellData) element;
			
			if (cellData.model instanceof DspfRecord) {
				
				DspfRecord record = (DspfRecord) cellData.model; 
	            // Subfile is checked before subfile control; a record that is neither gets the
	            // standard icon.
	            if (record.isSFL()) {
	                return _imageRecordSubfile;
	            } else if (record.isSFLCTL()) {
	                return _imageRecordSubfileControl;
	            } else {
	            	return _imageRecordStandard;
	            }

			} else if (cellData.model instanceof DspfField) {
				
            	DspfField field = (DspfField) cellData.model;
				FieldType type = field.getType();
				
				// Date, time and timestamp types take precedence over the named-field icon; a
				// field that matches none of these gets no image.
				if (type == FieldType.FT_DATE_LITERAL) {
					return _imageFieldDate;
				} else if (type == FieldType.FT_TIME_LITERAL) {
					return _imageFieldTime;
				} else if (type == FieldType.FT_TIMESTAMP_LITERAL) {
					return _imageFieldTimestamp;
				} else if (field.isNamed()) {
					return _imageFieldNamed;
				}
				
			}
			
			return null;

		}

		/**
		 * @see org.eclipse.jface.viewers.ITreeContentProvider#getParent(java.lang.Object)
		 */
		public Object getParent(Object element) {
			
			if (element == null) {
				return false;
			}
			
			PreviewCellData cellData = (PreviewCellData) element;
			// Records hang directly under the viewer input; a field's parent is the record node
			// stored when getChildren built it.
			if (cellData.model instanceof DspfRecord) {
				return _treeViewer.getInput();
			} else if (cellData.model instanceof DspfField) {
				return cellData.parent;
			} else {
				return null;
			}

		}

		/**
		 * @see org.eclipse.jface.viewers.ILabelProvider#getText(java.lang.Object)
		 */
		public String getText(Object element) {

			if (element == null) {
				return "";
			}
			
			PreviewCellData cellData = (PreviewCellData) element;
			
			// The label is just the record or field name; any other model gets an empty label.
			if (cellData.model instanceof DspfRecord) {
				
				return ((DspfRecord) cellData.model).getName();
				
			} else if (cellData.model instanceof DspfField) {

				 return ((DspfField) cellData.model).getName();
				 
			} else {
				return "";
			}

		}

		/**
		 * @see org.eclipse.jface.viewers.ITreeContentProvider#hasChildren(java.lang.Object)
		 */
		public boolean hasChildren(Object element) {
			
			if (element == null) {
				return false;
			}
			
			PreviewCellData cellData = (PreviewCellData) element;
			
			// Uses the same filter as getChildren: a record has children only if at least one
			// entry of its field list is a DspfField, so a record whose entries are all of other
			// kinds shows no expand arrow.
			if (cellData.model instanceof DspfRecord) {
				EList<?> listFields = ((DspfRecord) cellData.model).getFields();
				for (int j=0; j<listFields.size(); j++) {
					Object objField = listFields.get(j);
					if (objField instanceof DspfField) {
						return true;
					}
				}
				return false;
			} else {
				return false;
			}

		}

		/**
		 * @see org.eclipse.jface.viewers.IContentProvider#inputChanged(
		 * org.eclipse.jface.viewers.Viewer, java.lang.Object, java.lang.Object)
		 */
		public void inputChanged(Viewer viewer,
				                 Object oldInput,
				                 Object newInput) { }

		/**
		 * @see org.eclipse.jface.viewers.IBaseLabelProvider#isLabelProperty(java.lang.Object,
		 * java.lang.String)
		 */
		public boolean isLabelProperty(Object element, String property) {
			return false;
		}

		/**
		 * @see org.eclipse.jface.viewers.IBaseLabelProvider#removeListener(
		 * org.eclipse.jface.viewers.ILabelProviderListener)
		 */
		public void removeListener(ILabelProviderListener listener) {}

		/**
		 * Sets the assembly that is used to generate content
		 */
		public void setAssembly(Assembly assembly) {
			// Takes effect on the next refresh; updateTree calls this before it decides how to
			// refresh.
			_assembly = assembly;
		}
		
	}
	
	/**
	 * Remembers the selected node across a tree refresh. objRecord and objField hold model
	 * objects, because node objects are rebuilt, and objField is null when a record was selected.
	 * cellData is cleared when the selection is saved and is filled in by the provider when it
	 * rebuilds the matching node.
	 */
	protected class PreviewTreeSelection {
		protected Object objRecord = null;
		protected Object objField = null;
		protected PreviewCellData cellData = null;
	}
	
	public static final String copyright =
		"(c) Copyright IBM Corporation 2005, 2009."; //$NON-NLS-1$
	
	/**
	 * When true, the tree and all property controls are disabled; see setReadOnly and
	 * updateUserInterfaceControls.
	 */
	protected boolean _bReadOnly = false;
	/**
	 * Node behind the first selected tree item, or null when nothing is selected.
	 * updatePropertyPageArea sets it, and every show and apply method reads it and casts its model
	 * without a null check.
	 */
	protected PreviewCellData _cellDataSelected = null;
	protected Combo _comboCursorColumn = null;
	protected Combo _comboCursorRow = null;
	protected Combo _comboIndicatorSet = null;
	protected Combo _comboStartLine = null;
	protected Composite _compositeEmpty = null;
	protected Composite _compositeField = null;
	protected Composite _compositeProperties = null;
	protected Composite _compositeRecord = null;
    
	/**
	 * Icons created once in the constructor and returned by getImage.
	 */
	protected Image _imageFieldDate = null;
    protected Image _imageFieldNamed = null;
    protected Image _imageFieldTime = null;
    protected Image _imageFieldTimestamp = null;
	protected Image _imageRecordStandard = null;
    protected Image _imageRecordSubfile = null;
	protected Image _imageRecordSubfileControl = null;
	protected ScreenPreviewControls _previewControls = null; 	
	protected PreviewTreeSelection _previewTreeSelection = new PreviewTreeSelection();
	protected PreviewProvider _provider = null;
	protected SdAdapterRecord _recordSelected = null;
	/**
	 * Switches the property area among the empty, record and field composites.
	 */
	protected StackLayout _stackLayout = null;
	protected Text _textFieldValue = null;
	protected Tree _treeRecordsAndFields = null;
	protected TreeViewer _treeViewer = null;
	
	/**
	 * Creates the values page.
	 * @param compositeParent Parent composite.
	 * @param preview Preview controls that own this page.
	 */
	public ScreenPagePreviewValues(Composite compositeParent, ScreenPreviewControls preview) {
		
		super(compositeParent, SWT.NONE);

		DesignerHelp.setHelp(this,
			             DesignerHelp.PREVIEW_CONTROLS_TAB_VALUES);
		
		// Used by the provider and the event handlers to reach the record sequences, the screen
		// manager and the selected screen.
		_previewControls = preview;
		
		// Creates images
		ImageDescriptor descriptor = 
			DesignerPlugin.getInstance().getImageDescriptor("icons/full/obj16/RecordDspf_obj.gif");
        _imageRecordStandard = descriptor.createImage();
		descriptor = 
			DesignerPlugin.getInstance().getImageDescriptor("icons/full/obj16/RecordSfl_obj.gif");
        _imageRecordSubfile = descriptor.createImage();
		descriptor = 
			DesignerPlugin.getInstance().getImageDescriptor("icons/full/obj16/RecordSflctl_obj.gif");
        _imageRecordSubfileControl = descriptor.createImage();
		
		descriptor = 
			DesignerPlugin.getInstance().getImageDescriptor("icons/full/obj16/FieldNamed_obj.gif");
        _imageFieldNamed = descriptor.createImage();

        descriptor = 
			DesignerPlugin.getInstance().getImageDescriptor("icons/full/obj16/FieldNamed_obj.gif");
        _imageFieldNamed = descriptor.createImage();
        
        descriptor = 
			DesignerPlugin.getInstance().getImageDescriptor("icons/full/obj16/FieldDate_obj.gif");
        _imageFieldDate = descriptor.createImage();
        
        descriptor = 
			DesignerPlugin.getInstance().getImageDescriptor("icons/full/obj16/FieldTime_obj.gif");
        _imageFieldTime = descriptor.createImage();
		
        descriptor = 
			DesignerPlugin.getInstance().getImageDescriptor("icons/full/obj16/FieldTimestamp_obj.gif");
        _imageFieldTimestamp = descriptor.createImage();
        
		createContent(this);

	}
	
	/**
	 * Writes the text field's content into the selected screen's field data, keyed by the field's
	 * record format name and the field name. The selected node must be a field.
	 */
	protected void applyFieldValue() { 

		DspfField field = (DspfField) _cellDataSelected.model;
		String strRecordFormat = field.getRecord().getName();
		String strScreen = _previewControls.getSelectedScreenName();

		RecordSequences recordSequences = _previewControls.getRecordSequences();
		RecordSequencesFieldData fieldData = recordSequences.getFieldData(strScreen, strRecordFormat, true);
		
		String strOld = fieldData.getFieldValue(field.getName());
		String strNew = _textFieldValue.getText();
		
		// An empty entry clears the value and notifies only if a value existed; a non-empty entry
		// is stored and notified only if it differs. Example: old "12" and new "" stores null and
		// notifies; old null and new "" does nothing; old "12" and new "12" does nothing.
		if (strNew.length() == 0) {
			if (strOld != null) {
				fieldData.setFieldValue(field.getName(), null);
				_previewControls.propertyChangedFromValuesPage();
			}
		} else if ((strOld == null) ||
				   (strOld.equals(strNew) == false)) {
			fieldData.setFieldValue(field.getName(), strNew);
			_previewControls.propertyChangedFromValuesPage();
		}
	
		// Runs even when nothing changed. When the value is applied twice, on Enter and then on
		// focus loss, only the first call sends a notification.
		updateUserInterfaceControls();
		
	}

	protected void applyRecordCursorColumn() {
		applyRecordIntegerProperty(_comboCursorColumn, "cursor-column");
	}

	protected void applyRecordCursorRow() {
		applyRecordIntegerProperty(_comboCursorRow, "cursor-row");
	}

	/**
	 * Records the named indicator set chosen in the combo on the selected record's write for the
	 * selected screen. Nothing happens if the sequences have no such write.
	 */
	protected void applyRecordIndicator() {		

		DspfRecord record = (DspfRecord) _cellDataSelected.model;
		String strRecordFormat = record.getName();
		String strScreen = _previewControls.getSelectedScreenName();

		RecordSequences recordSequences = _previewControls.getRecordSequences();
		RecordSequencesRecordWrite recordWrite = recordSequences.getRecordWrite(strScreen, strRecordFormat);
		
		int iSelection = _comboIndicatorSet.getSelectionIndex();
		String strIndicatorDataID = _comboIndicatorSet.getText();

		if (recordWrite != null) {

			// Index 0 is the blank entry added by showRecordProperties and means no indicator set.
			// The stored ID is cleared, and a notification sent, only if an ID was set.
			if (iSelection == 0) {
				if (recordWrite.getNamedIndicatorDataID() != null) {
					recordWrite.setNamedIndicatorDataID(null);
					_previewControls.propertyChangedFromValuesPage();
				}
			} else {
				// Any other entry's text is the chosen ID. It is stored and notified only when it
				// differs from the existing ID, with a missing ID counting as different.
				String strExistingID = recordWrite.getNamedIndicatorDataID();
				if (strExistingID == null) {
					recordWrite.setNamedIndicatorDataID(strIndicatorDataID);
					_previewControls.propertyChangedFromValuesPage();
				} else {
					if (strExistingID.equals(strIndicatorDataID) == false) {
						recordWrite.setNamedIndicatorDataID(strIndicatorDataID);
						_previewControls.propertyChangedFromValuesPage();
					}
				}				
			}

		}
		
	}

	/**
	 * Shared by the start line and cursor handlers. It stores the combo's value on the selected
	 * record's write under strPropertyID, using the IDs "slno", "cursor-row" and "cursor-column"
	 * that showRecordProperties reads back.
	 */
	protected void applyRecordIntegerProperty(Combo combo, String strPropertyID) {
		
		DspfRecord record = (DspfRecord) _cellDataSelected.model;
		String strRecordFormat = record.getName();
		String strScreen = _previewControls.getSelectedScreenName();

		RecordSequences recordSequences = _previewControls.getRecordSequences();
		RecordSequencesRecordWrite recordWrite = recordSequences.getRecordWrite(strScreen, strRecordFormat);
		
		if (recordWrite != null) {
			
			String strValue = null;
			// Index 0 is the blank entry, which removes the property by storing null. Any other
			// entry stores its number as text; for example, the item "5" at index 5 stores "5".
			if (combo.getSelectionIndex() == 0) {
				strValue = null;
			} else {
				strValue = combo.getText();
			}
			recordWrite.setPropertyValue(strPropertyID, strValue);

			// Unlike the indicator and field handlers, this notifies on every selection, even when
			// the value is unchanged.
			_previewControls.propertyChangedFromValuesPage();

		}

	}

	protected void applyRecordStartingLineNumber() {
		applyRecordIntegerProperty(_comboStartLine, "slno");
	}

	/**
	 * Creates the page's content.
	 * @param compositeParent Parent composite.
	 */
	public void createContent(Composite compositeParent) {

		// Initialize parent composite
		FillLayout fillLayout = new FillLayout();
		// The page itself fills its area with a 4-pixel margin around the sash.
		fillLayout.marginHeight = 4;
		fillLayout.marginWidth = 4;
		setLayout(fillLayout);

		SashForm sash = new SashForm(compositeParent, SWT.HORIZONTAL);
		
		// Create the tree
		_treeRecordsAndFields = new Tree(sash, SWT.BORDER | SWT.H_SCROLL | SWT.V_SCROLL | SWT.FULL_SELECTION);

		GridData gridData = new GridData(GridData.FILL_BOTH);
		_treeRecordsAndFields.setLayoutData(gridData);
		_treeRecordsAndFields.setLinesVisible(false);		
		_treeRecordsAndFields.setHeaderVisible(false);
		_treeRecordsAndFields.addSelectionListener(this);
		
		_treeViewer = new TreeViewer(_treeRecordsAndFields);
		// -1 expands all levels, so every record shows its fields after a refresh.
		_treeViewer.setAutoExpandLevel(-1);
		_treeViewer.getControl().setToolTipText(Tooltips.
			NL_Select_a_record_or_field_to_change_its_simulated_properties); 
		
		_provider = new PreviewProvider();
		_treeViewer.setLabelProvider(_provider);
		_treeViewer.setContentProvider(_provider);
		// The provider is its own input; getElements returns records only for this exact object.
		_treeViewer.setInput(_provider);
		
		_compositeProperties = new Composite(sash, SWT.BORDER);
		
		_stackLayout = new StackLayout();
		_compositeProperties.setLayout(_stackLayout);
		
		// The tree takes 30 percent of the width and the property area 70 percent.
		sash.setWeights(new int[] { 30, 70 });

		// Shown when nothing is selected in the tree.
		_compositeEmpty = new Composite(_compositeProperties, SWT.NONE);

		//
		// Record properties
		//
		_compositeRecord = new Composite(_compositeProperties, SWT.NONE);
    	GridLayout gridLayout = new GridLayout();
    	gridLayout.numColumns = 2;
    	_compositeRecord.setLayout(gridLayout);
		
    	//
    	// Row 1
    	//
    	Label label = new Label(_compositeRecord, SWT.NONE);
    	gridData = new GridData();
    	label.setLayoutData(gridData);
    	label.setText(Messages.NL_Indicator_setXcolonX); 

		// Its items are filled by showRecordProperties from the named indicator sets, with a blank
		// first entry.
		_comboIndicatorSet = new Combo(_compositeRecord, SWT.DROP_DOWN | SWT.READ_ONLY);
		gridData = new GridData(GridData.FILL_HORIZONTAL);
		_comboIndicatorSet.setLayoutData(gridData);
		_comboIndicatorSet.setToolTipText(Tooltips.
			NL_Associate_an_indicator_set_with_the_record); 
		_comboIndicatorSet.addSelectionListener(this);

    	//
    	// Row 2 - separator
    	//
		label = new Label(_compositeRecord, SWT.SEPARATOR | SWT.HORIZONTAL);
    	gridData = new GridData(GridData.FILL_HORIZONTAL);
    	gridData.horizontalSpan = 2;
    	label.setLayoutData(gridData);

    	//
    	// Row 3
    	//
    	label = new Label(_compositeRecord, SWT.NONE);
    	gridData = new GridData();
    	label.setLayoutData(gridData);
    	label.setText(Messages.NL_Start_lineXcolonX); 

		_comboStartLine = new Combo(_compositeRecord, SWT.DROP_DOWN | SWT.READ_ONLY);
		gridData = new GridData(GridData.FILL_HORIZONTAL);
		_comboStartLine.setLayoutData(gridData);
		_comboStartLine.setToolTipText(Tooltips.
			NL_Specify_the_starting_line_number_variable_value_for_the_record); 
		_comboStartLine.addSelectionListener(this);
		
		String[] straLineNumbers = new String[28];
		straLineNumbers[0] = "";
		for (int i=1; i<=27; i++) {
			straLineNumbers[i] = Integer.toString(i);
		}
		_comboStartLine.setItems(straLineNumbers);
		
    	//
    	// Row 4 - separator
    	//
		label = new Label(_compositeRecord, SWT.SEPARATOR | SWT.HORIZONTAL);
    	gridData = new GridData(GridData.FILL_HORIZONTAL);
    	gridData.horizontalSpan = 2;
    	label.setLayoutData(gridData);

    	//
    	// Row 5
    	//
    	label = new Label(_compositeRecord, SWT.NONE);
    	gridData = new GridData();
    	label.setLayoutData(gridData);
    	label.setText(Messages.NL_Cursor_lineXcolonX); 

		_comboCursorRow = new Combo(_compositeRecord, SWT.DROP_DOWN | SWT.READ_ONLY);
		gridData = new GridData(GridData.FILL_HORIZONTAL);
		_comboCursorRow.setLayoutData(gridData);
		_comboCursorRow.setToolTipText(Tooltips.
			NL_Specify_the_location_of_the_cursor_when_the_record_is_written); 
		_comboCursorRow.addSelectionListener(this);
		
    	//
    	// Row 6
    	//
    	label = new Label(_compositeRecord, SWT.NONE);
    	gridData = new GridData();
    	label.setLayoutData(gridData);
    	label.setText(Messages.NL_Cursor_columnXcolonX); 

		_comboCursorColumn = new Combo(_compositeRecord, SWT.DROP_DOWN | SWT.READ_ONLY);
		gridData = new GridData(GridData.FILL_HORIZONTAL);
		_comboCursorColumn.setLayoutData(gridData);
		_comboCursorColumn.setToolTipText(Tooltips.
			NL_Specify_the_location_of_the_cursor_when_the_record_is_written); 
		_comboCursorColumn.addSelectionListener(this);
		
		//
		// Field properties
		//
		_compositeField = new Composite(_compositeProperties, SWT.NONE);
    	gridLayout = new GridLayout();
    	gridLayout.numColumns = 2;
    	_compositeField.setLayout(gridLayout);
		
    	//
    	// Row 1
    	//
    	label = new Label(_compositeField, SWT.NONE);
    	gridData = new GridData();
    	label.setLayoutData(gridData);
    	label.setText(Messages.NL_Field_value); 

    	_textFieldValue = new Text(_compositeField, SWT.BORDER);
    	gridData = new GridData(GridData.FILL_HORIZONTAL);
    	_textFieldValue.setLayoutData(gridData);
    	_textFieldValue.setToolTipText(Tooltips.
			NL_Specify_the_value_of_the_selected_field); 
    	// The value is applied on focus loss and on Enter (default selection), not on each
    	// keystroke.
    	_textFieldValue.addFocusListener(this);
    	_textFieldValue.addSelectionListener(this);
    	
    	//
    	// Row 2
    	//
    	Text textInstructions = new Text(_compositeField, SWT.MULTI | SWT.READ_ONLY | SWT.WRAP);
    	gridData = new GridData();
    	gridData.horizontalSpan = 3;
    	gridData.horizontalIndent = 8;
    	textInstructions.setLayoutData(gridData);
    	textInstructions.setText(Messages.NL_Enter_unformatted_values_with_negative_signs_on_the_left_side); 

    	// Initialize
    	new Mnemonics().setMnemonics(this);
    	// Starts with the empty pane until a tree selection chooses the record or field pane.
    	_stackLayout.topControl = _compositeEmpty;
    	
	}

	/**
	 * @see org.eclipse.swt.events.FocusListener#focusGained(org.eclipse.swt.events.FocusEvent)
	 */
	public void focusGained(FocusEvent event) {}

	/**
	 * @see org.eclipse.swt.events.FocusListener#focusLost(org.eclipse.swt.events.FocusEvent)
	 */
	public void focusLost(FocusEvent event) {

		// Only the field value text is registered for focus events.
		if (event.widget == _textFieldValue) {
			applyFieldValue();
		}

	}
	
	/**
	 * Returns the stored value of the field for the selected screen, or an empty string when there
	 * is no field data or no value, so the result is never null. When fieldData is null, it is
	 * looked up by the screen name and the field's record format name.
	 */
	protected String getFieldValue(DspfField field, RecordSequencesFieldData fieldData) {

		String strFieldValue = null;
		
		if (fieldData == null) {
			RecordSequences recordSequences = _previewControls.getRecordSequences();
			String strScreen = _previewControls.getSelectedScreenName();
			fieldData = recordSequences.getFieldData(strScreen, field.getRecord().getName(), false);
		}
		if (fieldData != null) {
			strFieldValue = fieldData.getFieldValue(field.getName());
		}
		if (strFieldValue == null) {
			strFieldValue = "";
		}
		
		return strFieldValue;

	}
	
	/**
	 * Only the tree is disabled here; the property controls follow on the next call to
	 * updateUserInterfaceControls.
	 */
	public void setReadOnly(boolean bReadOnly) {
		_bReadOnly = bReadOnly;
		_treeRecordsAndFields.setEnabled(bReadOnly == false);
	}

	protected void showFieldProperties() { 
		
		// The pane is laid out again only when it actually changes.
		if (_stackLayout.topControl != _compositeField) {
			_stackLayout.topControl = _compositeField; 
			_compositeProperties.layout();
		}
		
		String strValue = getFieldValue((DspfField) _cellDataSelected.model, null);
		if (strValue == null) {
			strValue = "";
		}
		
		// The text is replaced only when it differs from what is already shown.
		if (strValue.equals(_textFieldValue.getText()) == false) {
			_textFieldValue.setText(strValue);
		}
		
		updateUserInterfaceControls();
		
	}

	/**
	 * Fills the record pane for the selected record from the selected screen's record sequences.
	 * It rebuilds each combo's items, selects the stored value and then updates enablement.
	 */
	protected void showRecordProperties() {

		if (_stackLayout.topControl != _compositeRecord) {
			_stackLayout.topControl = _compositeRecord; 
			_compositeProperties.layout();
		}
		
		RecordSequences recordSequences = _previewControls.getRecordSequences();
		String strScreen = _previewControls.getSelectedScreenName();
		
		DspfRecord record = (DspfRecord) _cellDataSelected.model;

		List<RecordSequencesIndicatorData> listNamedIndicators = recordSequences.getNamedIndicators();
		// One slot more than the number of named indicator sets, for the blank entry at index 0
		// that applyRecordIndicator reads as no set. Example: sets A and B give the items "", "A",
		// "B".
		String[] straItems = new String[listNamedIndicators.size() + 1];
		straItems[0] = "";

		String strIndicatorDataID = recordSequences.getNamedIndicatorDataID(strScreen, record.getName());
		
		for (int i=0; i<listNamedIndicators.size(); i++) {
			RecordSequencesIndicatorData indicators = listNamedIndicators.get(i);
			straItems[i+1] = indicators.getID();
		}

		_comboIndicatorSet.setItems(straItems);
		String strText = (strIndicatorDataID != null) ? strIndicatorDataID : "";
		// On a read-only combo this selects the matching item; an empty ID selects the blank
		// entry.
		_comboIndicatorSet.setText(strText);		

		RecordSequencesSequence sequence = recordSequences.getSequence(strScreen); 
		// Without a sequence, the remaining combos keep their previous items and values, and
		// enablement is not updated.
		if (sequence == null) {
			return;
		}
		
		RecordSequencesDevice device = sequence.getDevice();
		if (device == null) {
			// A sequence without a device gets one sized 80 columns by 24 lines, stored back on
			// the sequence so that later calls see the same size.
			device = new RecordSequencesDevice("display", 80, 24);
			sequence.setDevice(device);
		}
		
		// The line items are a blank entry plus 1 up to the device height, so 24 lines give 25
		// items. The same array serves the start line and cursor row combos.
		int iNumberOfLines = device.getHeight();
		String[] straLineNumbers = new String[iNumberOfLines+1];
		straLineNumbers[0] = "";
		for (int i=1; i<=iNumberOfLines; i++) {
			straLineNumbers[i] = Integer.toString(i);
		}

		_comboStartLine.setItems(straLineNumbers);

		String strStartingLineNumber = recordSequences.getRecordProperty(strScreen, 
				                                                         record.getName(), 
				                                                         "slno");
		if (strStartingLineNumber != null) {
			_comboStartLine.setText(strStartingLineNumber);
		} else {
			_comboStartLine.setText("");
		}
		
		_comboCursorRow.setItems(straLineNumbers);

		String strCursorRow = recordSequences.getRecordProperty(strScreen, 
                						                         record.getName(), 
                						                         "cursor-row");
		if (strCursorRow != null) {
			_comboCursorRow.setText(strCursorRow);
		} else {
			_comboCursorRow.setText("");
		}
		
		// The column items are built the same way from the width: 80 columns give 81 items, "" and
		// then "1" to "80".
		int iNumberOfColumns = device.getWidth();
		String[] straColumnNumbers = new String[iNumberOfColumns+1];
		straColumnNumbers[0] = "";
		for (int i=1; i<=iNumberOfColumns; i++) {
			straColumnNumbers[i] = Integer.toString(i);
		}
		_comboCursorColumn.setItems(straColumnNumbers);

		String strCursorColumn = recordSequences.getRecordProperty(strScreen, 
                						                         record.getName(), 
                						                         "cursor-column");
		if (strCursorColumn != null) {
			_comboCursorColumn.setText(strCursorColumn);
		} else {
			_comboCursorColumn.setText("");
		}
	
		updateUserInterfaceControls();
		
	}

	/**
	 * Updates the content of the tree.
	 *  
	 * @param assemblyManager Manager holding the screen assemblies.
	 */
	public void updateContent(AssemblyManager assemblyManager) {

		// The assembly is fetched at the selected screen index plus one; for example, screen index
		// 0 reads assembly 1.
		int iAssembly = _previewControls.getSelectedScreenIndex();
		Assembly assemblySelected = assemblyManager.getAssembly(iAssembly+1);
		
		updateTree(assemblySelected, assemblyManager);
		// Runs after the tree update so that the property pane reflects the selection the update
		// restored.
		updatePropertyPageArea();

	}
	
	/**
	 * Searches the items depth-first for the one whose node's model is objDds by identity, and
	 * returns the first match in tree order or null. An item without data is skipped along with
	 * its children.
	 */
	protected TreeItem findTreeItem(TreeItem[] items, Object objDds) {
		
		for (TreeItem item : items) {

			PreviewCellData cellData = (PreviewCellData) item.getData();
			if (cellData != null) {
				
				if (cellData.model == objDds) {
					return item;
				}
				
				TreeItem[] itemChildren = item.getItems();
				TreeItem itemFound = findTreeItem(itemChildren, objDds);
				if (itemFound != null) {
					return itemFound;
				}

			}
			
		}
		
		return null;

	}

	/**
	 * Points the provider at the selected screen's assembly, refreshes the tree fully or record by
	 * record, and then restores the user's selection.
	 */
	protected void updateTree(Assembly assembly, AssemblyManager assemblyManager) {
		
		// Save the tree selection
		{
			// The selection is saved as model objects before any refresh, because a refresh
			// replaces node objects. cellData is cleared so that only a node rebuilt during this
			// refresh gets selected again.
			TreeItem[] itemsSelected = _treeRecordsAndFields.getSelection();
			if (itemsSelected.length > 0) {
				PreviewCellData cellData = (PreviewCellData) itemsSelected[0].getData();
				Object objDds = cellData.model;
				// A node with a parent is a field, so its record is saved too and getChildren can
				// match both.
				if (cellData.parent != null) {
					_previewTreeSelection.objField = objDds;
					_previewTreeSelection.objRecord = cellData.parent.model;
					_previewTreeSelection.cellData = null;
				} else {
					_previewTreeSelection.objField = null;
					_previewTreeSelection.objRecord = objDds;			
					_previewTreeSelection.cellData = null;
				}
			}
		}

		int iAssembly = _previewControls.getSelectedScreenIndex();
		// With no selected screen, the method stops after saving the selection and leaves the tree
		// as it was.
		if (iAssembly < 0) {
			return;
		}
		Assembly assemblySelected = assemblyManager.getAssembly(iAssembly+1);
		
		// The previous assembly and the current top-level items are read before setAssembly
		// changes the provider.
		Assembly assemblyCurrent = _provider._assembly; 
		TreeItem[] itemRecords = _treeViewer.getTree().getItems();
		List listRecordAdapters = assemblySelected.getChildren();
		_provider.setAssembly(assemblySelected);
		
		// A full refresh rebuilds all nodes through getElements. It is needed on first use, when
		// the screen name changes, or when the number of records differs from the number of
		// top-level items.
		boolean bFullRefreshRequired = false;
		if (assemblyCurrent == null) { 
			bFullRefreshRequired = true;
		} else if (assemblySelected.getName().equals(assemblyCurrent.getName()) == false) {
			bFullRefreshRequired = true;
		} else if (itemRecords.length != listRecordAdapters.size()) {
			bFullRefreshRequired = true;
		}

		if (bFullRefreshRequired == true) {
			_treeViewer.refresh();
		} else {
			// Otherwise each existing record node is updated in place with the adapter and model
			// at the same index and refreshed together with its labels.
			if (itemRecords.length > 0) {
				
				for (int i=0; i<itemRecords.length; i++) {
					
					PreviewCellData cellData = (PreviewCellData) itemRecords[i].getData();
					
					DesignerAdapterRecord adapterRecord = (DesignerAdapterRecord) listRecordAdapters.get(i);
					
					cellData.adapter = adapterRecord;
					cellData.model = adapterRecord.getModel();
					
					_treeViewer.refresh(cellData, true);
					
				}
				
			}
		}
		
		// A node is selected again only if the provider rebuilt a node matching the saved
		// selection; otherwise the selection is left as the viewer has it.
		if (_previewTreeSelection.cellData != null) {
			StructuredSelection selection = new StructuredSelection(new Object[] { _previewTreeSelection.cellData });
			_treeViewer.setSelection(selection);
		}
		
	}

	/**
	 * Chooses the property pane from the first selected tree item and stores that item's node in
	 * _cellDataSelected before the show method reads it.
	 */
	protected void updatePropertyPageArea() {

		TreeItem[] items = _treeRecordsAndFields.getSelection();
		if (items.length == 0) {
			
			_cellDataSelected = null;
			if (_stackLayout.topControl != _compositeEmpty) {
				_stackLayout.topControl = _compositeEmpty;
				_compositeProperties.layout();
			}
			
		} else {
			
			_cellDataSelected = (PreviewCellData) items[0].getData();

			// A node whose model is neither a record nor a field leaves the pane unchanged.
			if (_cellDataSelected.model instanceof DspfRecord) {			
				showRecordProperties();
			} else if (_cellDataSelected.model instanceof DspfField) {
				showFieldProperties();
			}
			
		}

	}

	/**
	 * Sets control enablement from the read-only flag and, for a selected record, from its
	 * keywords. Unless the page is read-only, _cellDataSelected must be set.
	 */
	protected void updateUserInterfaceControls() {

		// Read-only disables all five property controls and skips the keyword checks.
		if (_bReadOnly == true) {
			_comboCursorColumn.setEnabled(false);
			_comboCursorRow.setEnabled(false);
			_comboIndicatorSet.setEnabled(false);
			_comboStartLine.setEnabled(false);
			_textFieldValue.setEnabled(false);
			return;
		}

		if (_cellDataSelected.model instanceof DspfRecord) {
			
			DspfRecord record = (DspfRecord) _cellDataSelected.model;

			KeywordContainer keywordContainer = record.getKeywordContainer();
			List<Keyword> listKeywords = keywordContainer.getKeywords();
			
			boolean bEnable = false;

			// The start line combo is enabled only when some SLNO keyword has a first parameter
			// that is the reserved word VAR. An SLNO keyword with any other first parameter, or
			// with no parameters, leaves it disabled.
			for (Keyword keyword : listKeywords) {
				
				if (keyword.getId() == KeywordId.SLNO_LITERAL) {
					
					if (keyword.getParms().isEmpty() == false) {
					
						KeywordParmComposite parameter = keyword.getParmAt(0);
						if (parameter instanceof ReservedWordParm) {
							if (((ReservedWordParm) parameter).getId() == ReservedWordId.VAR_LITERAL) {
								bEnable = true;
								break;
							}
						}
						
					}
					
				}
				
			}

			_comboStartLine.setEnabled(bEnable);
			
			bEnable = false;

			// Cursor row and column are enabled together, and only when the record has a WINDOW
			// keyword with DFT specified. A field selection changes no enablement in this method.
			for (Keyword keyword : listKeywords) {
				
				if (keyword.getId() == KeywordId.WINDOW_LITERAL) {
					// Must be a WINDOW keyword
					WINDOW window = (WINDOW) keyword;
					if (window.isDFTSpecified()) {
						bEnable = true;
						break;
					}
				}
				
			}

			_comboCursorColumn.setEnabled(bEnable);
			_comboCursorRow.setEnabled(bEnable);
			
		} 

	}

	/**
	 * Pressing Enter in the field value text applies it; focusLost does the same when focus leaves
	 * the text.
	 */
	public void widgetDefaultSelected(SelectionEvent event) { 
		
		if (event.widget == _textFieldValue) {
			applyFieldValue();
		}
		
	}

	/**
	 * @see org.eclipse.swt.events.SelectionListener#widgetSelected(org.eclipse.swt.events.SelectionEvent)
	 */
	public void widgetSelected(SelectionEvent event) {
		
		// Each record combo maps to its own apply method, and a tree selection refreshes the
		// property pane.
		if (event.widget == _comboCursorColumn) {
			applyRecordCursorColumn();
		} else if (event.widget == _comboCursorRow) {
			applyRecordCursorRow();
		} else if (event.widget == _comboIndicatorSet) {
			applyRecordIndicator();
		} else if (event.widget == _comboStartLine) {
			applyRecordStartingLineNumber();
		} else if (event.widget == _treeRecordsAndFields) {
			updatePropertyPageArea();
		}
		
	}

	/**
	 * Expands the record of the given adapter and selects the adapter in the tree.
	 *  
	 * @param adapter Selected adapter.
	 */
	public void adapterSelected(DesignerAdapter adapter) {

		// Validate adapter
		if (adapter == null) {
			return;
		} 
		
		// If the adapter is already selected
		// then just exit.
		TreeItem[] items = _treeRecordsAndFields.getSelection();
		if (items.length > 0) {
			PreviewCellData cellData = (PreviewCellData) items[0].getData();
			if (cellData.adapter == adapter) {
				return;
			}
		}
		
		DesignerAdapter adapterRecord = null;
		// A field adapter's record is its parent adapter, and a record adapter stands for itself;
		// only that record is expanded below.
		if (adapter instanceof DesignerAdapterField) {
			adapterRecord = adapter.getParentAdapter();
		} else {
			adapterRecord = adapter;
		}
		
		// Collapse or expand tree 
		_treeRecordsAndFields.removeSelectionListener(this);
		// With the selection listener removed just above, selection events from the tree cannot
		// run widgetSelected while expansion and selection change. updatePropertyPageArea is
		// called once at the end instead.
		TreeItem[] treeItems = _treeRecordsAndFields.getItems();
		for (int i=0; i<treeItems.length; i++) {
			PreviewCellData cellData = (PreviewCellData) treeItems[i].getData();
			// Each top-level record is expanded if its adapter is the chosen record adapter and
			// collapsed otherwise, compared by identity.
			_treeViewer.setExpandedState(cellData, cellData.adapter == adapterRecord);
		}
		
		// Select a cell for the adapter
		PreviewCellData cellData = new PreviewCellData();
		cellData.adapter = adapter;
		StructuredSelection selection = new StructuredSelection(cellData);
		_treeViewer.setSelection(selection);
		
		_treeRecordsAndFields.addSelectionListener(this);
				
		// Update the property area
		updatePropertyPageArea();

	}

}
