/*
 * Shows a set of bidirectional text options as an editable two-column tree (attribute name, value)
 * inside an SWT composite. The constructor and setBidiOptions load the given options into a new
 * BidiOptions. A wrapper then builds a tree under it: a root node, four group nodes (host text
 * attributes from the destination flag set, local text attributes from the source flag set, Arabic
 * options, other options), and one BidiAttribute leaf per setting. The label provider turns each
 * leaf's value into an index into that leaf's combo items. The cell modifier turns a chosen index
 * back into a flag or option and writes it into the leaf and into the held BidiOptions. Swap,
 * numerals and shaping leaves listen to the type and orientation leaves of the same group and lock
 * themselves to forced values unless the type is visual and the orientation is RTL.
 */
package com.ibm.etools.wdz.common.bidi.viewers;

import com.ibm.bidiTools.bdlayout.ArabicOption;
import com.ibm.bidiTools.bdlayout.ArabicOptionSet;
import com.ibm.bidiTools.bdlayout.BidiFlag;
import com.ibm.bidiTools.bdlayout.BidiFlagSet;
import com.ibm.etools.wdz.bidi.BidiOptions;
import com.ibm.etools.wdz.common.bidi.CommonBidiTools;
import com.ibm.ftt.bidi.extensions.IBidiOptions;
import com.ibm.ftt.bidi.extensions.ui.IBidiOptionsViewer;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.jface.viewers.CellEditor;
import org.eclipse.jface.viewers.ColumnWeightData;
import org.eclipse.jface.viewers.ComboBoxCellEditor;
import org.eclipse.jface.viewers.ICellModifier;
import org.eclipse.jface.viewers.ISelectionChangedListener;
import org.eclipse.jface.viewers.ITableLabelProvider;
import org.eclipse.jface.viewers.ITreeContentProvider;
import org.eclipse.jface.viewers.LabelProvider;
import org.eclipse.jface.viewers.SelectionChangedEvent;
import org.eclipse.jface.viewers.TableLayout;
import org.eclipse.jface.viewers.TreeViewer;
import org.eclipse.jface.viewers.Viewer;
import org.eclipse.swt.SWT;
import org.eclipse.swt.graphics.Image;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Tree;
import org.eclipse.swt.widgets.TreeColumn;
import org.eclipse.swt.widgets.TreeItem;

/**
 * Composite that owns the tree viewer, the BidiOptions being edited and the wrapper tree; the
 * inner classes reach these outer fields directly.
 */
public class BidiOptionsViewer  extends Composite implements IBidiOptionsViewer {		
	
	/**
	 * The options object the tree edits; setOptions replaces it, modify and resetSwapValue write
	 * into it, and getBidiOptions returns it.
	 */
	BidiOptions bidiOptions;
	protected AttributesTreeObjectWrapper objectWrapper;  // Hold information from the BidiOptions model
	BidiTreeViewer viewer;
	/**
	 * When true, the constructor and setBidiOptions expand every node after setting the input.
	 */
	boolean expandTree;
	/**
	 * When false, both canModify overloads on the string path return false, so no cell can be
	 * edited.
	 */
	boolean editable = true;
	/**
	 * When false, getColumnText returns an empty string for every cell, so the tree shows its rows
	 * with no text.
	 */
	boolean viewable = true;
	/**
	 * Passed to ColumnWeightData as the minimum column width; 0 sets no minimum. It must be set
	 * before createTableTree runs.
	 */
	int maxWidth = 0;
	/**
	 * These titles serve as both the header texts and the viewer's column properties, so
	 * getColumnNumber can map a property back to its column index.
	 */
	String [] columnTitles = { CommonBidiTools.getString("BOW.AttrsColumn"), CommonBidiTools.getString("BOW.ValuesColumn") }; //$NON-NLS-1$ //$NON-NLS-2$
		
	/**
	 * Relative column weights for the TableLayout: the names column gets 140 of every 275 parts of
	 * the width and the values column gets 135.
	 */
	int[] columnWeights = {140, 135};
	
	/**
	 * Column indices; the combo editor only ever goes in COL_VALUES.
	 */
	public final static int COL_ITEMS = 0;	
	public final static int COL_VALUES = 1;
			
	/**
	 * Bit values that OtherOptionsSet ORs into its otherOptions mask.
	 */
	public final static int ROUND_TRIP = 1;
	public final static int WORD_BREAK = 2;
	/**
	 * Number of group nodes under the root. Other-group leaf types 0 and 1 are also offset by this
	 * value to 4 and 5 in the switches.
	 */
	public final static int OPTIONS_GROUP_NUM = 4;
	
    /**
     * Group ids: each is both the index of its node under the root and the group stored in every
     * BidiAttribute of that group.
     */
    public final static int TEXT_HOST_ATTRS_GROUP = 0;
	public final static int TEXT_LOCAL_ATTRS_GROUP = 1;
	public final static int ARABIC_OPTIONS_GROUP = 2;
	public final static int OTHER_ATTRS_GROUP = 3;
	
	public final static int FLAG = 0;
	public final static int OPTION = 1;
	public final static int OTHER = 2;
	
	/**
	 * Indexed by BidiAttribute type 0..4 (type, orientation, symmetric swap, numerals, shaping)
	 * for both the host and local text groups.
	 */
	String[] textAttrNames = {CommonBidiTools.getString("BOW.TextTypeLabel"), //$NON-NLS-1$
								   CommonBidiTools.getString("BOW.OrientLabel"), //$NON-NLS-1$
								   CommonBidiTools.getString("BOW.SymSwapLabel"),  //$NON-NLS-1$
								   CommonBidiTools.getString("BOW.NumSwapLabel"), //$NON-NLS-1$
								   CommonBidiTools.getString("BOW.ShapeLabel")}; //$NON-NLS-1$
	
	/**
	 * Indexed by Arabic leaf type 0..3, in the order wrapObject(ArabicOptionSet) creates the
	 * leaves.
	 */
	String[] arabicAttrNames = {CommonBidiTools.getString("BOW.LamAlefLabel"), //$NON-NLS-1$
									 CommonBidiTools.getString("BOW.SeenLabel"), //$NON-NLS-1$
									 CommonBidiTools.getString("BOW.YehhamzaLabel"), //$NON-NLS-1$
									 CommonBidiTools.getString("BOW.TashkeelLabel")}; //$NON-NLS-1$
	
	/**
	 * Index 0 is word break and index 1 is round trip, matching the leaf types set in
	 * wrapObject(OtherOptionsSet).
	 */
	String[] otherAttrNames = {CommonBidiTools.getString("BOW.WordBreakLabel"), //$NON-NLS-1$
									CommonBidiTools.getString("BOW.RoundTripLabel")}; //$NON-NLS-1$
	
	public BidiOptionsViewer(Composite parent, BidiOptions bo) {
		this(parent, bo, false, 0);
	}
	
	public BidiOptionsViewer(Composite parent, BidiOptions bo, int maxWidth) {
		this(parent, bo, false, maxWidth);
	}
	
	public BidiOptionsViewer(Composite parent, BidiOptions bo, boolean expand) {
		this(parent, bo, expand, 0);
	}
	
	/**
	 * setOptions must run before getWrapperFromObject, and maxWidth must be set before
	 * createTableTree, because each later step reads the field the earlier one set.
	 */
	public BidiOptionsViewer(Composite parent, BidiOptions bo, boolean expand, int maxWidth) {
		super (parent, SWT.NONE);

		this.setLayout(new GridLayout(1, false));
		GridData data = new GridData();
		data.horizontalAlignment = GridData.FILL;
		data.grabExcessHorizontalSpace = true;
		this.setLayoutData(data);

		// Builds the edited BidiOptions from bo; bo must be a BidiOptions, or the casts in
		// setOptions throw ClassCastException.
		setOptions(bo);
		expandTree = expand;
		this.maxWidth = maxWidth;

		Tree tree = createTableTree(this);
		data = new GridData();
		data.horizontalAlignment = GridData.FILL;
		data.grabExcessHorizontalSpace = true;
		tree.setLayoutData(data);
		
		viewer = new BidiTreeViewer(tree);
		
		// With titles as properties, the viewer passes a title to canModify, getValue and modify
		// for each edited cell.
		viewer.setColumnProperties(columnTitles);
			
		// Set cell editors, used when editing the attributes and values
		CellEditor[] cellEditors = new CellEditor[2];
		// Placeholder combo with two empty items. Column 0 keeps a null editor. canModify swaps in
		// a combo built from the row's own items before each edit.
		cellEditors[COL_VALUES] = new ComboBoxCellEditor(tree, new String[] {"", ""}, SWT.READ_ONLY);
		viewer.setCellEditors(cellEditors);

		// Set cell modifier, used when a selection has been made in a combo box
		AttributesTreeModifier cellModifier = new AttributesTreeModifier(viewer);
		viewer.setCellModifier(cellModifier);
		   
		// Set the content provider, used to provide a logical tree structure for the attributes
		viewer.setContentProvider(new AttributesContentProvider());
		 
		// Set the label provider, used to properly display the name and selected values
		AttributesLabelProvider labelProvider = new AttributesLabelProvider( viewer);
		viewer.setLabelProvider(labelProvider);
			
		// The new wrapper starts with a null root, so this call always builds the whole tree from
		// bidiOptions rather than searching an old one.
		Object object = getWrapperFromObject( bidiOptions );
		AttributesTreeObject ato = (AttributesTreeObject)object;

		viewer.setInput(ato);
		if (expandTree)
			viewer.expandAll();
	}

    /**
     * Creates a bordered, scrollable tree with visible lines and headers, plus one centred column
     * per title. Each column gets its weight through the shared TableLayout.
     */
    private Tree createTableTree(Composite parent) {
		Tree tableTree = new Tree(parent, SWT.FULL_SELECTION | SWT.BORDER | SWT.V_SCROLL | SWT.H_SCROLL);
		tableTree.setLinesVisible(true);
		  
		tableTree.setHeaderVisible(true);
		TableLayout layout = new TableLayout();
	    tableTree.setLayout(layout);

		for (int i = 0; i < columnTitles.length; i++) {
			TreeColumn treeColumn = new TreeColumn(tableTree, SWT.NONE, i);
			treeColumn.setText(columnTitles[i]);
			treeColumn.setToolTipText(columnTitles[i]);
			treeColumn.setAlignment(SWT.CENTER);
			
			// ColumnWeightData takes a weight, a minimum width and a resizable flag; every column
			// here is resizable.
			ColumnWeightData data = new ColumnWeightData(columnWeights[i], maxWidth, true);
			((TableLayout) tableTree.getLayout()).addColumnData(data);
		}
		
		return tableTree;
	}
    
	/**
	 * Each call replaces objectWrapper with a fresh wrapper, so updateFromModel and isDirty always
	 * work on the latest tree. The result is the root node, or null when the object is none of the
	 * wrapped types.
	 */
	public Object getWrapperFromObject( Object object )
	{
		  objectWrapper = new AttributesTreeObjectWrapper();
		  return objectWrapper.getWrapper( object );
	}
	
	/**
	 * Serves the wrapper nodes to the viewer. The input's children are its top-level elements, so
	 * the root node is never shown and the four group rows form the first level.
	 */
	public class AttributesContentProvider implements ITreeContentProvider {
		 
		public void dispose() {}
			 
		public void inputChanged(Viewer viewer, Object oldInput, Object newIput) {}

		public Object[] getElements(Object inputElement) {
			return getChildren( inputElement );
		}
			 
		/**
		 * Leaves are made with an empty children array, so they report no children and show no
		 * expander.
		 */
		public boolean hasChildren(Object parent) {
			if( ((AttributesTreeObject)parent).getChildren() != null &&
					((AttributesTreeObject)parent).getChildren().length > 0) {
					return true;
			}
			return false;  // no children
		}
			 
		public Object [] getChildren(Object parent) {
			return ((AttributesTreeObject)parent).getChildren();
		}
		
		public Object getParent(Object child) {
			return ((AttributesTreeObject)child).getParent();
		}
 
	}
	
	 /**
	  * Supplies cell text only, with no images: headings for the group rows, and name and current
	  * value for the leaves.
	  */
	 public class AttributesLabelProvider extends LabelProvider implements ITableLabelProvider {
		 
		 BidiTreeViewer viewer;

		 public AttributesLabelProvider(BidiTreeViewer treeViewer) {
		  this.viewer = treeViewer;
		 }
		 
		 public Image getColumnImage(Object obj, int col) {
		  return null;
		 }
		 
		 public String getColumnText(Object obj, int col) {
			
			if( !isViewable() )
				return ""; //$NON-NLS-1$
	
			Object element = ((AttributesTreeObject)obj).getData(); 
			 
			if( element instanceof List)
			{
				return null;
			}
			
			// Group rows show their heading in the names column and leave the values column blank;
			// the text group picks the host or local heading from its flag.
			if( element instanceof TextAttributesSet )
			{
				boolean isHostAttrs = ((TextAttributesSet) element).isHostAttributesSet();
				
				if( col == 0  )
				{
					if( isHostAttrs )
						return CommonBidiTools.getString("BOW.HostAttsLabel"); //$NON-NLS-1$
					else
						return CommonBidiTools.getString("BOW.LocalAttsLabel"); //$NON-NLS-1$
				}
				else
				{
					return ""; //$NON-NLS-1$
				}
			}
			
			if( element instanceof ArabicOptionSet )
			{
				if( col == 0  )
				{
					return CommonBidiTools.getString("BOW.ArabicAttsLabel"); //$NON-NLS-1$
				}
				else
				{
					return ""; //$NON-NLS-1$
				}
			}
			
			if( element instanceof OtherOptionsSet )
			{
				if( col == 0  )
				{
					return CommonBidiTools.getString("BOW.OtherAttsLabel"); //$NON-NLS-1$
				}
				else
				{
					return ""; //$NON-NLS-1$
				}
			}
			
			// Leaf rows: group 0 and 1 leaves share textAttrNames because both use types 0..4.
			if( element instanceof BidiAttribute)
			{			 
				BidiAttribute data = (BidiAttribute) element;

				if( col == COL_ITEMS )
				{
					if( data.getGroup() < ARABIC_OPTIONS_GROUP )
					{
						return textAttrNames[data.getType()];
					}
					else if( data.getGroup() == ARABIC_OPTIONS_GROUP )
					{
						return arabicAttrNames[data.getType()];
					}
					else
					{
						return otherAttrNames[data.getType()];
					}
				}
				
				// Value text is the item at the leaf's current index. For example, an orientation
				// leaf holding ORIENTATION_RTL gives index 1, the second entry of its items.
				return (data.getItems()[getActualSelection(data)]);
			}
		  
			return null;
	 }
	}

	 /**
	  * Maps a leaf's stored value to its position in getItems for the same group and type; modify
	  * maps that position back. All three must keep the same order. Each inner switch returns in
	  * every case, so no group falls through into the next. A value matching no listed choice
	  * takes the last index; for example, numerals holding anything but nominal or national give
	  * 2.
	  */
	 public int getActualSelection(BidiAttribute data)
	 {	
		 	int group = data.getGroup();
		 	int type = data.getType();

		 	switch( group )
		 	{
		 		case TEXT_HOST_ATTRS_GROUP:
		 		case TEXT_LOCAL_ATTRS_GROUP:
		  	
		 			BidiFlag flag = (BidiFlag)data.getValue();
		  	
		 			switch( type )
		 			{
		 				case 0: if( flag == BidiFlag.TYPE_VISUAL )
		 					return 0;
		 				else
		 					return 1;
		   	
		 				case 1: if( flag == BidiFlag.ORIENTATION_LTR )
		 					return 0;
		 				else
		 					return 1;
   
		 				case 2: if( flag == BidiFlag.SWAP_NO )
		 					return 0;
		 				else
		 					return 1;
		    
		 				case 3: if( flag == BidiFlag.NUMERALS_NOMINAL )
		 					return 0;
		 				else
		 					if( flag == BidiFlag.NUMERALS_NATIONAL )
		 						return 1;
		 					else
		 						return 2;
					 		
		 				// Shaping checks shaped, nominal, middle, isolated and initial in turn;
		 				// anything else counts as index 5, the final form.
		 				case 4: if( flag == BidiFlag.TEXT_SHAPED )
		 					return 0;
		 				else
		 					if( flag == BidiFlag.TEXT_NOMINAL )
		 						return 1;
		 					else
		 						if( flag == BidiFlag.TEXT_MIDDLE )
		 							return 2;
		 						else
		 							if( flag == BidiFlag.TEXT_ISOLATED )
		 								return 3;
		 							else 
		 								if( flag == BidiFlag.TEXT_INITIAL )
		 									return 4;
		 								else
		 									return 5;
		 				default:
		 					return 0;
		 			}
		 			
		 		// Arabic leaves hold ArabicOption values. Any value not matched before the last
		 		// branch gives that branch's last index, for example 3 for lam-alef.
		 		case ARABIC_OPTIONS_GROUP:
		 		
		 			ArabicOption option = (ArabicOption)data.getValue();
		 		
		 			switch( type )
		 			{ 				
		 				case 0: if( (ArabicOption)option == ArabicOption.LAMALEF_ATBEGIN )
		 					return 0;
		 				else
		 					if( (ArabicOption)option == ArabicOption.LAMALEF_ATEND )
		 						return 1;
		 					else
		 						if( (ArabicOption)option == ArabicOption.LAMALEF_AUTO )
		 							return 2;
		 						else
		 							return 3;	
		 	 
		 				case 1: if( (ArabicOption)option == ArabicOption.SEEN_AUTO )
		 					return 0;
		 				else
		 					return 1;	
		 				
		 				case 2: if( (ArabicOption)option == ArabicOption.YEHHAMZA_AUTO )
		 					return 0;
		 				else
		 					return 1;	
		 				
		 				case 3: if( (ArabicOption)option == ArabicOption.TASHKEEL_AUTO )
		 					return 0;
		 				else
		 					if( (ArabicOption)option ==  ArabicOption.TASHKEEL_CUSTOMIZED_ATBEGIN)
		 						return 1;
		 					else
		 						if( (ArabicOption)option == ArabicOption.TASHKEEL_CUSTOMIZED_ATEND )
		 							return 2;
		 						else
		 							return 3;	
		 				default:
		 					return 0;
		 			}
		 		// Other-group leaves hold Boolean values: false gives 0 (Off) and true gives 1
		 		// (On).
		 		case OTHER_ATTRS_GROUP:
		 			
		 			boolean isOn = (Boolean)data.getValue();
		 		
		 			/* These attributes refer to Word Break or Round trip 
		 		 	* switch on 4 or 5
		 		 	*/
		 			int realType = type + OPTIONS_GROUP_NUM; 
		 		
		 			switch( realType )
		 			{
		 				case 4:
		 					if( isOn == false )
		 						return 0;
		 					else
		 						return 1;
		 		
		 				case 5:
		 					if( isOn == false )
		 						return 0;
		 					else
		 						return 1;
		 			}
		 	}
		 	return 0;
	 }
	
	 /**
	  * Bridges combo edits and the model: it decides which cells are editable, installs a per-row
	  * combo, reports the current index and applies the chosen one.
	  */
	 public class AttributesTreeModifier implements ICellModifier, ISelectionChangedListener
	 {
		BidiTreeViewer viewer;
		AttributesTreeObject oldObject;
		 
		public AttributesTreeModifier(BidiTreeViewer treeViewer)
		 {
			viewer = treeViewer;
		    treeViewer.addSelectionChangedListener(this);
		 }
		 
		 /**
		  * Looks a property up among the column titles; an unknown property gives column 0, which
		  * canModify always refuses.
		  */
		 public int getColumnNumber(String property)
		 {
			 for( int i = 0; i < columnTitles.length; i++)
			 {
				 if( property.equals(columnTitles[i]) )
					 return i;
			 }
			 return 0;
		 }	 
		 
		 public boolean canModify(Object object, String property ) {
			 
			 if(!editable)
				 return false;
			 
			 if( property.startsWith("@") ) //$NON-NLS-1$
			 {
				 // Keep the column number in the property
				 int idx = Integer.parseInt(property.substring(1));
				 return canModify(object, idx);
			 }
			 else
			 {
				 int colNumber = getColumnNumber(property);
	  
				 boolean result = canModify( object, colNumber );
	  
				 if( result )
				 {
					 CellEditor[] editors = viewer.getCellEditors();
					 editors[colNumber] = getCellEditor( (AttributesTreeObject) object, colNumber );
					 viewer.setCellEditors(editors);
				 }
				 return result;
			 }
		 }
	   
		 /**
		  * Only leaf rows in the values column that are not locked by their type and orientation
		  * siblings can be edited.
		  */
		 public boolean canModify(Object object, int colNum) {
	     
			 Object data = ((AttributesTreeObject)object).getData(); 
			 
			 if( !(data instanceof BidiAttribute) )
				 return false;
			 	 
			 if( colNum != 1)
				 return false;
			 
			 if( ((BidiAttribute) data).isLocked() )
				 return false;
			 else
				 return true;
		 }
	
		 /**
		  * Returns the current combo index as an Integer, the value type ComboBoxCellEditor works
		  * with; only rows passing canModify reach it.
		  */
		 public Object getValue(Object element, String property) {
			 AttributesTreeObject obj = (AttributesTreeObject)element;
			 BidiAttribute data = (BidiAttribute)obj.getData(); 
			 int selection = getActualSelection(data);
			 return new Integer(selection);
		 }
	
		 /**
		  * The viewer hands over the TreeItem, whose data is the wrapper node. value is the chosen
		  * combo index, mapped back in the same order that getItems and getActualSelection use.
		  */
		 public void modify(Object element, String property, Object value) {
			 AttributesTreeObject object = (AttributesTreeObject) ((TreeItem) element).getData();
			 BidiAttribute data = (BidiAttribute)object.getData(); 
			  
			 int newValue = ((Integer) value).intValue();
			  
			 int group = data.getGroup();
			 int type = data.getType();
			  
			 BidiFlagSet destFlagSet = (BidiFlagSet)bidiOptions.getDestFlagSet();
			 BidiFlagSet srcFlagSet = (BidiFlagSet) bidiOptions.getSrcFlagSet();
			 // Host attributes live in the destination flag set and local attributes in the source
			 // flag set, the same pairing wrapObject(BidiOptions) uses.
			 BidiFlagSet flagSet = (group == TEXT_HOST_ATTRS_GROUP) ? destFlagSet : srcFlagSet;
			  
			 ArabicOptionSet arabicSet = (ArabicOptionSet)bidiOptions.getArabicOptionSet();
		  
			 switch( group )
			 {
			 	case TEXT_HOST_ATTRS_GROUP:
			 	case TEXT_LOCAL_ATTRS_GROUP:
					 
			 		switch( type )
			 		{
			 			// For type and orientation leaves, setValue also notifies the swap,
			 			// numerals and shaping leaves. These may lock, take forced values and
			 			// write their own flags before this method returns.
			 			case 0: if( newValue == 0 )
			 				data.setValue( BidiFlag.TYPE_VISUAL );
			 			else
			 				data.setValue( BidiFlag.TYPE_IMPLICIT );
		  
			 			break;
			     
			 			case 1: if( newValue == 0 )
			 				data.setValue( BidiFlag.ORIENTATION_LTR );
			 			else
			 				data.setValue( BidiFlag.ORIENTATION_RTL );
		  
			 			break;
			        
			 			case 2: if( newValue == 0 )
			 				data.setValue( BidiFlag.SWAP_NO );
			 			else
			 				data.setValue( BidiFlag.SWAP_YES );
		  
			 			break;
			        
			 			case 3:  if( newValue == 0 )
			 				data.setValue( BidiFlag.NUMERALS_NOMINAL );
			 			else
			 				if( newValue == 1 )
			 					data.setValue( BidiFlag.NUMERALS_NATIONAL );
			 				else
			 					data.setValue( BidiFlag.NUMERALS_CONTEXTUAL );
		  
			 			break;
		  
			 			case 4: if( newValue == 0 )
			 				data.setValue( BidiFlag.TEXT_SHAPED );
			 			else
			 				if( newValue == 1 )
			 					data.setValue( BidiFlag.TEXT_NOMINAL );
			 				else
			 					if( newValue == 2 )
			 						data.setValue( BidiFlag.TEXT_MIDDLE );
			 					else
			 						if( newValue == 3 )
			 							data.setValue( BidiFlag.TEXT_ISOLATED );
			 						else
			 							if( newValue == 4 )
			 								data.setValue( BidiFlag.TEXT_INITIAL );
			 							else
			 								data.setValue( BidiFlag.TEXT_FINAL );
			 	}
			 	// Writes the edited leaf's final flag into the chosen flag set, after any forced
			 	// flags of its listeners have been written.
			 	flagSet.setOneFlag( (BidiFlag) data.getValue() );
			 	break;  
		  
			 	case ARABIC_OPTIONS_GROUP:

			 		switch( type )
			 		{
			 			case 0: if( newValue == 0 )
			 				data.setValue( ArabicOption.LAMALEF_ATBEGIN );
			 			else
			 				if( newValue == 1 )
			 					data.setValue( ArabicOption.LAMALEF_ATEND );
			 				else
			 					if( newValue == 2 )
			 						data.setValue( ArabicOption.LAMALEF_AUTO );
			 					else
			 						data.setValue( ArabicOption.LAMALEF_NEAR );
		  
			 			break;
   
			 			case 1: if( newValue == 0 )
			 				data.setValue( ArabicOption.SEEN_AUTO );
			 			else
			 				data.setValue( ArabicOption.SEEN_NEAR);
		  
			 			break;

			 			case 2: if( newValue == 0 )
			 				data.setValue( ArabicOption.YEHHAMZA_AUTO );
			 			else
			 				data.setValue( ArabicOption.YEHHAMZA_TWO_CELL_NEAR);
		  
			 			break;
			    
			 			case 3: if( newValue == 0 )
			 				data.setValue( ArabicOption.TASHKEEL_AUTO );
			 			else
			 				if( newValue == 1 )
			 					data.setValue( ArabicOption.TASHKEEL_CUSTOMIZED_ATBEGIN );
			 				else
			 					if( newValue == 2 )
			 						data.setValue( ArabicOption.TASHKEEL_CUSTOMIZED_ATEND );
			 					else
			 						data.setValue( ArabicOption.TASHKEEL_KEEP );
			 	}
			 	// Stores the chosen Arabic option in the options object's Arabic option set.
			 	arabicSet.setOneOption((ArabicOption) data.getValue());
		 		break;
		      
			 	case OTHER_ATTRS_GROUP:
		   
			 		/* These attributes refer to Word Break or Round trip 
			 		 * switch on 4 or 5
			 		 */
			 		int realType = type + OPTIONS_GROUP_NUM; 
    
			 		switch( realType )
			 		{
			 			case 4:
			 			case 5:
			 				if( newValue == 0 )	
			 					data.setValue(Boolean.valueOf(false));
			 				else
			 					data.setValue(Boolean.valueOf(true));
        
			 				// Each branch copies the Boolean into the options object, then
			 				// refreshes and returns early, skipping the refresh at the end.
			 				if( realType == 4 )
			 				{
			 					bidiOptions.setWordBreak((Boolean)data.getValue());
			 					viewer.refresh();
			 					return;
			 				}
			 				else
			 				{
     
			 					bidiOptions.setRoundTrip(((Boolean)data.getValue()));
			 					viewer.refresh();
			 					return;
     
			 				}
			 			default:
			 				viewer.refresh();
			 				return;
			 		}
			 }
			 // A full refresh is needed because a type or orientation change may have changed and
			 // locked three other rows.
			 viewer.refresh();
		 }
		 
		 /**
		  * Builds a read-only combo over the tree from the leaf's items; any row that is not a
		  * leaf gets no editor.
		  */
		 public CellEditor getCellEditor( AttributesTreeObject obj, int colNumber )
		 {
				Object data = obj.getData();
				
				if( !(data instanceof BidiAttribute) )
					return null;
				
				BidiAttribute attr = (BidiAttribute) data;

				return new ComboBoxCellEditor(viewer.getTree(), attr.getItems(), SWT.READ_ONLY);
		 }

		 
		public void selectionChanged(SelectionChangedEvent event) {
		}
	 }
	
	/**
	 * Tree node that wraps one model object (the options, a group set or a BidiAttribute) together
	 * with its parent node and child nodes.
	 */
	public class AttributesTreeObject {
		Object data;
		Object parent;
		Object parentMessage;
		Object [] children;
		
		boolean isDirty;
		int numb;
		 
		public AttributesTreeObject(Object data, Object parent, Object [] children) {
			this.data = data;
			this.parent = parent;
			this.children = children;
		}
		 
		/**
		 * Starts with an empty children array, so leaves report no children and addChild can grow
		 * the array.
		 */
		public AttributesTreeObject(Object data, Object parent) {
			this(data, parent, new Object[]{});
		}
		 
		public Object getParent() {
			return parent;
		}
		
		public void setParent(Object parent) {
			this.parent = parent;
		}
		
		public Object getData() {
			return data;
		}
		
		public void setData(Object data) {
			this.data = data;
		}
		 
		public Object[] getChildren() {
			return children;
		}
		 
		public void setChildren(Object[] children) {
			this.children = children;
		}
		
		/**
		 * Removes every child equal to the argument by building a smaller array; for example, [a,
		 * b, a] without a becomes [b]. A null children array leaves the node unchanged.
		 */
		public void removeChild(Object child){
			if (children == null){
				return;
			}
			int instances = 0;
			for (int i = 0; i < children.length; i++){
				if (children[i].equals(child)){
					instances++;
				}
			}
			Object[] newChildren = new Object[children.length - instances];
			int j = 0;
			for (int i = 0; i < children.length; i++){
				if (!children[i].equals(child)){
					newChildren[j] = children[i];
					j++;
				}
			}
			this.children = newChildren;
		}
		
		/**
		 * Null is ignored; otherwise the children are copied into an array one longer with the new
		 * child last. The children array must not be null here.
		 */
		public void addChild(Object child){
			if (child == null){
				return;
			}
			Object[] newChildren = new Object[children.length + 1];
			for (int i = 0; i < children.length; i++){
				newChildren[i] = children[i];
			}
			newChildren[children.length] = child;
			this.children = newChildren;
		}
		 
		public void updateFromModel(){
			((AttributesTreeObjectWrapper)objectWrapper).wrapObject(data, parent);
		}
		
        public String toString() {
           return data.toString();
        }
		 
		public boolean isDirty() {
			return isDirty;		
		}
	}
	
	/**
	 * Builds the node tree for a BidiOptions and can search it for the node that wraps a given
	 * model object.
	 */
	public class AttributesTreeObjectWrapper{
		AttributesTreeObject root = null;
		
		public AttributesTreeObjectWrapper(){
			root = null;		
		}
		
		/**
		 * Builds the tree on the first call while the root is null. After that it searches the
		 * tree depth-first for the node whose data is the given object, and returns null when no
		 * node holds it.
		 */
		public Object getWrapper(Object object){
			Object o = findWrapper(root, object);
			return o;
		}
		
		/**
		 * While the root is null, the node argument is ignored and the object becomes the new
		 * root. Otherwise each child subtree is searched in order until one yields a node.
		 */
		private Object findWrapper(AttributesTreeObject node, Object object){
			Object rc = null;
			if (root == null){
				rc = wrapObject(object, null);
				root = (AttributesTreeObject) rc;
			}
			else{
				// Compares by reference, so only the very same object matches, not an equal one.
				if (node.getData() != object){
					Object[] children = node.getChildren();
					for (int i = 0; i < children.length; i++){
						rc = findWrapper((AttributesTreeObject) children[i], object);
						 if (rc != null){
							 break;
						 }
					}
				}
				else{
					rc = node;
				}
			}
			return rc;  
		}
		

		/**
		 * Creates the root and one child per group at index i, which equals that group's constant,
		 * so the tree order matches the group ids. The parent argument is not used, and the root's
		 * parent stays null.
		 */
		public AttributesTreeObject wrapObject(BidiOptions model, Object parent){
			
			/* Set a new tree item and it's contents */

			AttributesTreeObject rootObj = new AttributesTreeObject(model, null);
			rootObj.setData(model);

			BidiFlagSet destFlagSet = (BidiFlagSet)model.getDestFlagSet();
			BidiFlagSet srcFlagSet = (BidiFlagSet)model.getSrcFlagSet();
		
			AttributesTreeObject [] children = new AttributesTreeObject[OPTIONS_GROUP_NUM];
		 	for (int i = 0; i < children.length; i++){
		 		switch (i){
		 			case TEXT_HOST_ATTRS_GROUP:
		 				TextAttributesSet hset = new TextAttributesSet(destFlagSet, true);
		 				children[i] = wrapObject(hset, rootObj);
		 				break;
		 			case TEXT_LOCAL_ATTRS_GROUP:
		 				TextAttributesSet lset = new TextAttributesSet(srcFlagSet, false);
		 				children[i] = wrapObject(lset, rootObj);
		 				break;
		 			case ARABIC_OPTIONS_GROUP:
		 				
		 				// The cast to Object sends the call through the dispatching overload,
		 				// which picks the ArabicOptionSet version at run time.
		 				children[i] = wrapObject((Object) model.getArabicOptionSet(), (Object) rootObj);
		 				break;
		 			case OTHER_ATTRS_GROUP:
		 				// Takes a snapshot of the model's round-trip and word-break values at
		 				// build time; the constructor takes round trip first.
		 				OtherOptionsSet oset = new OtherOptionsSet(model.isRoundTrip(), model.isWordBreak());
		 				children[i] = wrapObject(oset, rootObj);
		 				break;
		 			default:
		 				return null;  // should never happen
		 		}
		 	}
		 	/* Set the children of the root object */	
		 	rootObj.setChildren(children);
		 	return rootObj;
		}
	 
		/**
		 * Creates five leaves in type order 0..4. The type and orientation leaves must exist
		 * before swap, numerals and shaping register with them, or addValueListener would be
		 * called on null.
		 */
		public AttributesTreeObject wrapObject(TextAttributesSet set, Object parent) {
			/* Set a new tree item and it's contents */	 
			AttributesTreeObject treeParent = (AttributesTreeObject) parent;
			
			AttributesTreeObject treeObject = new AttributesTreeObject(set, treeParent);
	
			AttributesTreeObject [] children = new AttributesTreeObject[5];
			int group = set.isHostAttributesSet() ? TEXT_HOST_ATTRS_GROUP : TEXT_LOCAL_ATTRS_GROUP;
	 	
			BidiAttribute typeAttr = null,  orAttr = null;
			
			for (int i = 0; i < 5; i++){
				switch (i){
				case 0:
					typeAttr = new BidiAttribute(group, i, set.getBidiFlagSet().getType());
					children[i] = wrapObject(typeAttr, treeObject);
					break;
				case 1:
					orAttr = new BidiAttribute(group, i, set.getBidiFlagSet().getOrientation());
					children[i] = wrapObject(orAttr, treeObject);
					break;
				case 2:
					BidiAttribute symAttr = new BidiAttribute(group, i, set.getBidiFlagSet().getSwap());
					children[i] = wrapObject(symAttr, treeObject);
					// Registering re-sends the source's current value, so the new leaf computes
					// its lock state at once and may overwrite its value and flag. For example,
					// with an implicit type the swap leaf locks and becomes SWAP_YES.
					typeAttr.addValueListener(symAttr);
					orAttr.addValueListener(symAttr);
					break;
				case 3:
					BidiAttribute numAttr = new BidiAttribute(group, i, set.getBidiFlagSet().getNumerals());
					children[i] = wrapObject(numAttr, treeObject);
					typeAttr.addValueListener(numAttr);
					orAttr.addValueListener(numAttr);
					break;
				case 4:
					BidiAttribute shapeAttr = new BidiAttribute(group, i, set.getBidiFlagSet().getText());
					children[i] = wrapObject(shapeAttr, treeObject);
					typeAttr.addValueListener(shapeAttr);
					orAttr.addValueListener(shapeAttr);
					break;
				default:
					return null;  // should never happen
				}
			}
			/* Set the children for the child object */	
			treeObject.setChildren(children);
			return treeObject;	 
		}
	 
		/**
		 * Creates four Arabic leaves (types 0..3) holding the set's current modes; they have no
		 * listeners, so they never lock.
		 */
		public AttributesTreeObject wrapObject(ArabicOptionSet set, Object parent){

			/* Set a new tree item and it's contents */	 
			AttributesTreeObject treeParent = (AttributesTreeObject) parent;
			AttributesTreeObject treeObject = new AttributesTreeObject(set, treeParent);
			AttributesTreeObject [] children = new AttributesTreeObject[4];
			for (int i = 0; i < 4; i++){
				switch (i){
				case 0:
					
					BidiAttribute  lamAttr = new BidiAttribute(ARABIC_OPTIONS_GROUP, i, set.getLamAlefMode());
					children[i] = wrapObject(lamAttr, treeObject);
					break;
				case 1:
					BidiAttribute  seenAttr = new BidiAttribute(ARABIC_OPTIONS_GROUP, i, set.getSeenMode());
					children[i] = wrapObject(seenAttr, treeObject);
					break;
				case 2:
					BidiAttribute  yehAttr = new BidiAttribute(ARABIC_OPTIONS_GROUP, i, set.getYehHamzaMode());
					children[i] = wrapObject(yehAttr, treeObject);
					break;
				case 3:
					BidiAttribute  tashAttr = new BidiAttribute(ARABIC_OPTIONS_GROUP, i, set.getTashkeelMode());
					children[i] = wrapObject(tashAttr, treeObject);
					break;
				default:
					return null;  // should never happen
				}
			}
			/* Set the children for the child object */	
			treeObject.setChildren(children);
			return treeObject;	  
		}
	 
		/**
		 * Creates two leaves: type 0 holds word break and type 1 holds round trip. The switch
		 * offsets i by OPTIONS_GROUP_NUM to 4 and 5.
		 */
		public AttributesTreeObject wrapObject(OtherOptionsSet set, Object parent) {
			/* Set a new tree item and it's contents */	 
			AttributesTreeObject treeParent = (AttributesTreeObject) parent;
			AttributesTreeObject treeObject = new AttributesTreeObject(set, treeParent);
			AttributesTreeObject [] children = new AttributesTreeObject[2];

			for (int i = 0; i < 2; i++){
			/* Switch here is on 4 or 5 
			 */
				switch (i + OPTIONS_GROUP_NUM){
					case 4:
				BidiAttribute wbAttr = new BidiAttribute(OTHER_ATTRS_GROUP, i, set.getWordBreak());
				children[i] = wrapObject(wbAttr, treeObject);
				break;
					case 5:
				BidiAttribute rtAttr = new BidiAttribute(OTHER_ATTRS_GROUP, i, set.getRoundTrip());
				children[i] = wrapObject(rtAttr, treeObject);
				break;
				default:
					return null;  // should never happen
				}
			}
			/* Set the children for the child object */	
			treeObject.setChildren(children);
			return treeObject;	 
		}
	 
		/**
		 * Leaves get the two-argument node constructor and so have an empty children array.
		 */
		public AttributesTreeObject wrapObject(BidiAttribute field, Object parent) {
			AttributesTreeObject treeParent = (AttributesTreeObject) parent;
				/* Set a new tree item and it's contents */	 
			AttributesTreeObject treeObject = new AttributesTreeObject(field, treeParent);
			return treeObject;
		}
		
		/**
		 * Callers that pass a plain Object bind to this overload at compile time. It redirects to
		 * the matching typed overload by run-time type and returns null for anything else.
		 */
		public AttributesTreeObject wrapObject(Object data, Object parent) {
			
			if (data instanceof BidiOptions) {
				return wrapObject((BidiOptions)data, parent);
			} else if (data instanceof TextAttributesSet) {
				return wrapObject((TextAttributesSet)data, parent);
			} else if (data instanceof ArabicOptionSet) {
				return wrapObject((ArabicOptionSet)data, parent);
			} else if (data instanceof OtherOptionsSet) {
				return wrapObject((OtherOptionsSet)data, parent);
			} else if (data instanceof BidiAttribute) {
				return wrapObject((BidiAttribute)data, parent);
			}
			return null;
		}
		/**
		 * Reports whether any node in the tree is marked dirty, starting from the root.
		 */
		public boolean isDirty(){
			boolean result = checkNodes(root); 
			return result;		
		}
		
		/**
		 * Depth-first check that stops at the first dirty node; nodes with null or empty children
		 * end that branch.
		 */
		private boolean checkNodes(AttributesTreeObject object){
			if (object.isDirty()){
				return true;
			}
			else{
				Object[] children = object.getChildren();
				if (children == null){
					return false;
				}
				if (children.length < 1){
					return false;
				}
				for (int i=0; i < children.length; i++){
					if (checkNodes((AttributesTreeObject)children[i])){
						return true;
					}
				}
				return false;
			}
		}
		public void saveData(){
			return;
		}

	}
	
	   /**
	    * Holds the round-trip and word-break settings as Booleans plus a bit mask; for example,
	    * round trip on and word break off gives a mask of 1.
	    */
	   public class OtherOptionsSet {

			int otherOptions;
			Boolean bRoundTrip;
			Boolean bWordBreak;
		
			public OtherOptionsSet( boolean roundTrip, boolean wordBreak )
			{
				bRoundTrip = Boolean.valueOf(roundTrip);
				bWordBreak = Boolean.valueOf(wordBreak);
				if( roundTrip )
					otherOptions |= ROUND_TRIP;
				
				if( wordBreak )
					otherOptions |= WORD_BREAK;
			}
			
			public int getOptions()
			{
				return otherOptions;
			}
	
			public Boolean getWordBreak()
			{
				return bWordBreak;
			}
			
			public Boolean getRoundTrip()
			{
				return bRoundTrip;
			}
			
		}
	   /**
	    * Pairs a flag set with whether it is the host (destination) or local (source) set; the
	    * label provider uses the flag for the heading, and the wrapper uses it for the group id.
	    */
	   public class TextAttributesSet
		{
			BidiFlagSet set;
			boolean isHostAttributesSet;
		
			public TextAttributesSet( BidiFlagSet set, boolean isHostAttributesSet )
			{
				this.set = set;
				this.isHostAttributesSet = isHostAttributesSet;
			}
			
			public BidiFlagSet getBidiFlagSet()
			{
				return set;
			}
			
			public boolean isHostAttributesSet()
			{
				return isHostAttributesSet;
			}
		}
		
		   /**
		    * One editable setting: its group and type select the name, items and value mapping.
		    * Type and orientation leaves carry listeners, and the swap, numerals and shaping
		    * leaves they notify can be locked.
		    */
		   public class BidiAttribute
		{
			int group;
			int type;
			/**
			 * Index 0 records whether the last reported type was visual, index 1 whether the last
			 * reported orientation was RTL. Both start true, so a leaf stays unlocked until told
			 * otherwise.
			 */
			boolean[] checked = {true, true};  // type and orientation attrs.
			
			Object value;
			boolean locked;	
			ArrayList<BidiAttribute> listeners = new ArrayList<BidiAttribute>();
		
			public BidiAttribute( int group, int type, Object value )
			{
				this.group = group;
				this.type = type;
				this.value = value;
			}
		
			public int getGroup()
			{
				return group;
			}
			
			public int getType()
			{
				return type;
			}
				
			public Object getValue()
			{
				return value;
			}
			    
			/**
			 * After storing the value, it passes the value and this leaf's type to every listener.
			 * A listener may call its own setValue in turn.
			 */
			public void setValue( Object value )
			{
				this.value = value;
				if( !listeners.isEmpty() )
				{
					for( int i = 0; i < listeners.size(); i++ )
					{
						(listeners.get(i)).resetSwapValue(value, type);
					}
				}
			}
	
			/**
			 * Only swap (2), numerals (3) and shaping (4) leaves react; type here is the sender's
			 * type, 0 or 1, and indexes checked.
			 */
			public void resetSwapValue( Object value, int type )
			{
				if( this.type != 3 && this.type != 2 && this.type != 4 )
					return;
				
				if( !(value instanceof BidiFlag) )
					return;
	   		     		
				BidiFlag tmpFlag = (BidiFlag) value;
				
				// A report from the type leaf sets checked[0] by whether it is visual, and one
				// from the orientation leaf sets checked[1] by whether it is RTL.
				if( (type == 0 && tmpFlag == BidiFlag.TYPE_VISUAL) || (type == 1 && tmpFlag == BidiFlag.ORIENTATION_RTL) )
					checked[type] = true;
				else
					checked[type] = false;
			
				// The leaf is unlocked only when both are true. Otherwise it is locked and forced.
				// For example, visual with LTR gives swap SWAP_NO, numerals NOMINAL and shaping
				// SHAPED, while implicit type gives SWAP_YES and TEXT_NOMINAL.
				if( checked[0] && checked[1] )
					locked = false;
				else
				{
					locked = true;
					
					if( this.type == 3 )
						setValue(BidiFlag.NUMERALS_NOMINAL);
					else
						if( this.type == 2 )							
						 {
							if( !checked[0] )
								setValue(BidiFlag.SWAP_YES);
							else
								setValue(BidiFlag.SWAP_NO);
						 }
						else
							if( checked[0] )
								setValue(BidiFlag.TEXT_SHAPED);
							else
								setValue(BidiFlag.TEXT_NOMINAL);
				}
				
				// Writes the current value, forced or not, into the flag set for this leaf's
				// group, using the same host-to-destination pairing as modify.
				BidiFlagSet destFlagSet = (BidiFlagSet)bidiOptions.getDestFlagSet();
				BidiFlagSet srcFlagSet = (BidiFlagSet) bidiOptions.getSrcFlagSet();
				BidiFlagSet flagSet = (group == TEXT_HOST_ATTRS_GROUP) ? destFlagSet : srcFlagSet;
				flagSet.setOneFlag( (BidiFlag) getValue() );
			}
			
			public boolean isLocked( )
			{
				return locked;
			}
			
			public void setLocked( boolean locked )
			{
				this.locked = locked;
			}
		
			/**
			 * Adds the listener, then re-sends this leaf's current value, which also notifies
			 * every listener added earlier.
			 */
			public void addValueListener( BidiAttribute listener )
			{
				if( listener != null )
					listeners.add(listener);
				setValue( value );
			}
			/**
			 * Returns the combo choices for this group and type, in the order getActualSelection
			 * and modify rely on. An unknown type returns null; other-group leaves that map to
			 * neither 4 nor 5 reach the final return null.
			 */
			public String[] getItems()
		 	{
				switch( group )
				{
					case TEXT_HOST_ATTRS_GROUP:
					case TEXT_LOCAL_ATTRS_GROUP:
			
						switch( type )
						{
							case 0: return new String[] { CommonBidiTools.getString("BOW.TypeVisual"), //$NON-NLS-1$
									CommonBidiTools.getString("BOW.TypeLogical")}; //$NON-NLS-1$
			  
							case 1: return new String[] { CommonBidiTools.getString("BOW.OrientLTR"), //$NON-NLS-1$
									CommonBidiTools.getString("BOW.OrientRTL")}; //$NON-NLS-1$
			        
							case 2: return new String[] { CommonBidiTools.getString("BOW.Off"), //$NON-NLS-1$
									CommonBidiTools.getString("BOW.On") }; //$NON-NLS-1$
					
							case 3: return new String[] { CommonBidiTools.getString("BOW.Nominal"), //$NON-NLS-1$
									CommonBidiTools.getString("BOW.NumeralsNational"), //$NON-NLS-1$
									CommonBidiTools.getString("BOW.NumeralsContextual")}; //$NON-NLS-1$

							case 4: return new String[] { CommonBidiTools.getString("BOW.ShapeShaped"), //$NON-NLS-1$
									CommonBidiTools.getString("BOW.Nominal"), //$NON-NLS-1$
									CommonBidiTools.getString("BOW.ShapeMiddle"), //$NON-NLS-1$
									CommonBidiTools.getString("BOW.ShapeIsolated"), //$NON-NLS-1$
									CommonBidiTools.getString("BOW.ShapeInitial"), //$NON-NLS-1$
									CommonBidiTools.getString("BOW.ShapeFinal") }; //$NON-NLS-1$
							default:
								return null;
						}
						
					case ARABIC_OPTIONS_GROUP:
	
						switch( type )
						{ 				
							case 0: return new String[] { CommonBidiTools.getString("BOW.AtBegin"), //$NON-NLS-1$
									CommonBidiTools.getString("BOW.AtEnd"), //$NON-NLS-1$
									CommonBidiTools.getString("BOW.Auto"), //$NON-NLS-1$
									CommonBidiTools.getString("BOW.Near") }; //$NON-NLS-1$
	   	 
							case 1: return new String[] { CommonBidiTools.getString("BOW.Auto"), //$NON-NLS-1$
									CommonBidiTools.getString("BOW.Near") }; //$NON-NLS-1$
						
							case 2: return new String[] { CommonBidiTools.getString("BOW.Auto"), //$NON-NLS-1$
									CommonBidiTools.getString("BOW.Near") }; //$NON-NLS-1$
						
							case 3: return new String[] { CommonBidiTools.getString("BOW.Auto"), //$NON-NLS-1$
									CommonBidiTools.getString("BOW.AtBegin"), //$NON-NLS-1$
									CommonBidiTools.getString("BOW.AtEnd"), //$NON-NLS-1$
								    CommonBidiTools.getString("BOW.Keep") }; //$NON-NLS-1$
							default:
								return null;
						}
						
					case OTHER_ATTRS_GROUP:
	
					    /* These attributes refer to Word Break and Round trip 
					     * switch on 4 or 5
					     */
						int realType = type + OPTIONS_GROUP_NUM; 
	
						switch( realType )
						{
						  	case 4:	
						  		return new String[] { CommonBidiTools.getString("BOW.Off"), //$NON-NLS-1$
						  			CommonBidiTools.getString("BOW.On") }; //$NON-NLS-1$
	
						  	case 5:
	  	 						return new String[] { CommonBidiTools.getString("BOW.Off"), //$NON-NLS-1$
	  	 							CommonBidiTools.getString("BOW.On") }; //$NON-NLS-1$

						}	
				}
				return null;  // shouldn't get here
		 	}
		}
		
		/**
		 * Reloads the options, builds a fresh wrapper tree, makes it the viewer input and
		 * refreshes, then expands every node again when expandTree is set.
		 */
		public void setBidiOptions( IBidiOptions bo )
		{
			setOptions( bo );
			Object object = getWrapperFromObject( bidiOptions );
			AttributesTreeObject ato = (AttributesTreeObject)object;
			viewer.setInput(ato);
			viewer.refresh();
			if (expandTree)
				viewer.expandAll();
		}		
		
		/**
		 * Returns the held options object, the one modify writes edits into.
		 */
		public IBidiOptions getBidiOptions( )
		{
			return bidiOptions;
		}
		
		public void setEditable( boolean edit )
		{
			editable = edit;
		}

		public void setViewable( boolean view )
		{
			viewable = view;
		}
		
		public boolean isViewable()
		{
			return viewable;
		}
		
		public TreeViewer getViewer() 
		{
			return viewer;
		}
		
		/**
		 * Builds a new BidiOptions and gives it bo's source and destination flag sets, Arabic
		 * option set, word break and round trip. bo must be a BidiOptions for the casts to
		 * succeed.
		 */
		private void setOptions(IBidiOptions bo)
		{
			bidiOptions = new BidiOptions();
			
			bidiOptions.setSrcFlagSet( (BidiFlagSet)((BidiOptions)bo).getSrcFlagSet() );
			bidiOptions.setDestFlagSet( (BidiFlagSet)((BidiOptions)bo).getDestFlagSet() );
			bidiOptions.setArabicOptionSet( (ArabicOptionSet)((BidiOptions)bo).getArabicOptionSet() );
			bidiOptions.setWordBreak( bo.isWordBreak() );
			bidiOptions.setRoundTrip( bo.isRoundTrip() );
		}
}
