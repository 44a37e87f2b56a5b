/*
 * Builds a compact palette of a read-only combo box of categories plus a push button that opens a
 * borderless popup shell listing the selected category's entries, which can be dragged out as
 * text. Categories are registered through add or set, either directly or via the addXxx builders,
 * which fill the entries from the resource bundle, from fixed literals, from the subroutine
 * registry or from the current mapping root's source and target nodes. The combo items and fVector
 * are parallel: combo index i names the array stored at fVector index i. select(i) loads that
 * array into the popup list and resizes the popup. The builders, add, set and clear hold the
 * fVector monitor while they change the two structures together.
 */
package com.ibm.etools.mft.esql.mapping.dialog.component;

import com.ibm.etools.mft.esql.EsqlPlugin;
import com.ibm.etools.mft.esql.mapping.dialog.IMappingDialogConstants;
import com.ibm.etools.mft.esql.parser.RoutineInfo;
import com.ibm.etools.mft.model.mfmap.BaseMFTTreeNode;
import com.ibm.etools.mft.model.mfmap.TransformMappingHelper;
import com.ibm.etools.mft.model.mfmap.TransformStatement;
import com.ibm.etools.mft.model.mfmap.impl.BaseMFTTreeNodeImpl;
import com.ibm.etools.mft.model.mfmap.impl.TransformMappingRootImpl;
import com.ibm.etools.mft.util.MFTAbstractUIPlugin;

import java.text.Collator;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Iterator;
import java.util.ResourceBundle;
import java.util.Vector;

import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.swt.SWT;
import org.eclipse.swt.dnd.DND;
import org.eclipse.swt.dnd.DragSource;
import org.eclipse.swt.dnd.DragSourceAdapter;
import org.eclipse.swt.dnd.DragSourceEvent;
import org.eclipse.swt.dnd.DropTarget;
import org.eclipse.swt.dnd.DropTargetAdapter;
import org.eclipse.swt.dnd.DropTargetEvent;
import org.eclipse.swt.dnd.TextTransfer;
import org.eclipse.swt.dnd.Transfer;
import org.eclipse.swt.events.FocusAdapter;
import org.eclipse.swt.events.FocusEvent;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.graphics.Point;
import org.eclipse.swt.graphics.Rectangle;
import org.eclipse.swt.layout.FillLayout;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Combo;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.List;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.xsd.XSDAttributeGroupDefinition;
import org.eclipse.xsd.XSDModelGroup;
import org.eclipse.xsd.XSDModelGroupDefinition;

/* ESQL Mapping Helper Palette for Expression Builder
* 
*/

public class MappingComposerHelperPalette extends Composite implements IMappingDialogConstants {
	public static final String copyright = "Licensed Material - Property of IBM 5724-E11, 5724-E26 (c)Copyright IBM Corp. 2002, 2004 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp."; //$NON-NLS-1$

	/**
	 * Resource bundle of the ESQL plugin, used to look up localized category titles and function
	 * entries.
	 */
	private ResourceBundle fBundle;
	private Button fButton;
	/**
	 * Category chooser; its items must stay index-aligned with fVector, which select relies on.
	 */
	Combo fCombo;
	/**
	 * List inside the popup shell showing the entries of the chosen category; it is also the drag
	 * source.
	 */
	List fExpandedList;

	/**
	 * Borderless popup parented to the button's shell, opened by the button and hidden on focus
	 * loss or when a drag leaves the list.
	 */
	Shell fShell;

	/**
	 * Popup size, first taken from the unpacked list and then recomputed by each select; the
	 * button uses its height to place the popup above the cursor.
	 */
	Point fSize;
	/**
	 * One String[] per combo item, in the same order as the combo, also used as the lock for every
	 * change to the palette.
	 */
	private Vector fVector = new Vector();

	/**
	 * Optional; when present, addSourceFields reads its statement's repeat bounds.
	 */
	private TransformMappingHelper fHelper;


	/**
	 * Lays out the combo and button in a two-column grid with no margins or spacing, creates the
	 * hidden popup shell and list, and wires selection, focus, drag and drop listeners; title is
	 * set as the combo text until a category is added.
	 */
	public MappingComposerHelperPalette(Composite parent, final int style, String title, final TransformMappingHelper helper) {
		super(parent, style);
		fBundle = ((MFTAbstractUIPlugin) EsqlPlugin.getInstance()).getResourceBundle();
		fHelper = helper;

		GridLayout layout = new GridLayout();
		setLayout(layout);

		layout.numColumns = 2;
		layout.marginWidth = 0;
		layout.marginHeight = 0;
		layout.horizontalSpacing = 0;
		setLayoutData(new GridData(GridData.FILL_HORIZONTAL));

		fCombo = new Combo(this, SWT.READ_ONLY);
		fCombo.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));

		fButton = new Button(this, SWT.FLAT | SWT.PUSH);
		fButton.setLayoutData(new GridData(GridData.HORIZONTAL_ALIGN_FILL | GridData.VERTICAL_ALIGN_CENTER));
		fButton.setText("\u00BB"); //$NON-NLS-1$

		fShell = new Shell(fButton.getShell(), SWT.BORDER);
		fShell.setLayout(new FillLayout());

		GridData data = new GridData(GridData.HORIZONTAL_ALIGN_FILL);
		data.widthHint = 100;
		fExpandedList = new List(fShell, SWT.SINGLE | SWT.V_SCROLL | SWT.H_SCROLL);
		fExpandedList.setBackground(getBackground());
		fExpandedList.setLayoutData(data);
		fExpandedList.addFocusListener(new FocusAdapter() {
			public void focusLost(FocusEvent e) {
				fShell.setVisible(false);
			}
		});

		// Provisional size only; select overwrites it once a category is loaded.
		fSize = fExpandedList.getSize();

		// Selecting a category loads its entries into the popup list through select.
		fCombo.addSelectionListener(new SelectionAdapter() {
			public void widgetSelected(SelectionEvent e) {
				select(fCombo.getSelectionIndex());
			}
		});
		fCombo.setText(title);

		// Allow dragging of a transform to an Expression Editor
		DragSource dragSource = new DragSource(fExpandedList, DND.DROP_COPY | DND.DROP_MOVE);
		dragSource.setTransfer(new Transfer[]{TextTransfer.getInstance()});
		// Supplies the selected list entry as plain text to a drop target such as an expression
		// editor.
		dragSource.addDragListener(new DragSourceAdapter() {
			public void dragSetData(DragSourceEvent event) {
				Object obj = fExpandedList.getItem(fExpandedList.getSelectionIndex());
				if (obj instanceof String) {
					String value = (String) obj;
					// Only when the combo text equals "functions" are arguments stripped, e.g.
					// "ATAN2(...)" has its first "(" at index 5 and becomes "ATAN2()"; an entry
					// that starts with "(" or has none is sent as it is.
					if (!fCombo.getText().equals("fields")) { //$NON-NLS-1$
						if (fCombo.getText().equals("functions")) { //$NON-NLS-1$
							int windowLoc = value.indexOf("("); //$NON-NLS-1$
							if (windowLoc > 0)
								value = value.substring(0, windowLoc) + "()"; //$NON-NLS-1$
						}
					}

					event.data = value;
				}
			}
		});

		// Hide the palette when a drag leaves the list
		DropTarget dropTarget = new DropTarget(fExpandedList, DND.DROP_NONE);
		dropTarget.setTransfer(new Transfer[]{TextTransfer.getInstance()});

		dropTarget.addDropListener(new DropTargetAdapter() {
			public void dragOver(DropTargetEvent event) {
				super.dragOver(event);
			}

			public void dragLeave(DropTargetEvent event) {
				fShell.setVisible(false);
			}

		});
		// Opens the popup at the cursor, raised by the popup height so it sits above the pointer.
		fButton.addSelectionListener(new SelectionAdapter() {
			public void widgetSelected(SelectionEvent e) {
				Display display = fShell.getDisplay();
				Point pt = display.getCursorLocation();
				Rectangle rect = display.getClientArea();

				// When the cursor lies within 300 pixels of the right edge of the display client
				// area, the popup shifts 300 pixels left; e.g. width 1280 and x 1100 give 1400 >=
				// 1280, so x becomes 800.
				if (rect.contains(pt) && (rect.width <= (pt.x + 300))) {
					pt.x = pt.x - 300;
				}
				fShell.setLocation(pt.x, pt.y - fSize.y);
				fShell.open();
			}
		});
	}

	/**
	 * Appends a category and its entries together so combo and fVector stay aligned, then selects
	 * index 0, so after each call the first registered category is shown, not the new one.
	 */
	public void add(final String title, final String[] items) {
		synchronized (fVector) {
			fCombo.add(title);
			fVector.add(items);

			fCombo.select(0);
			select(0);
		}
	}

	/**
	 * Registers the date-time functions category, with entries and title all taken from the
	 * resource bundle.
	 */
	public void addDateTimeFunctions() {
		synchronized (fVector) {
			String[] items = new String[] { fBundle.getString("ExpressionEditor.functions.DateTime.currentDate"), //$NON-NLS-1$
				fBundle.getString("ExpressionEditor.functions.DateTime.currentGMTDate"), //$NON-NLS-1$
				fBundle.getString("ExpressionEditor.functions.DateTime.currentGMTTime"), //$NON-NLS-1$
				fBundle.getString("ExpressionEditor.functions.DateTime.currentGMTTimestamp"), //$NON-NLS-1$
				fBundle.getString("ExpressionEditor.functions.DateTime.currentTime"), //$NON-NLS-1$
				fBundle.getString("ExpressionEditor.functions.DateTime.currentTimestamp"), //$NON-NLS-1$
				fBundle.getString("ExpressionEditor.functions.DateTime.extract"), //$NON-NLS-1$
				fBundle.getString("ExpressionEditor.functions.DateTime.localTimezone")}; //$NON-NLS-1$
			// The nested add locks fVector again, which Java monitors allow for the same thread.
			add(fBundle.getString("ExpressionEditor.combo.DateTimeFunctionsName"), items); //$NON-NLS-1$
		}
	}

	/**
	 * Registers the field functions category, with entries and title all taken from the resource
	 * bundle.
	 */
	public void addFieldFunctions() {
		synchronized (fVector) {
			String[] items = new String[] {fBundle.getString("ExpressionEditor.functions.Field.asbitstream"), //$NON-NLS-1$
			fBundle.getString("ExpressionEditor.functions.Field.bitstream"), //$NON-NLS-1$
			fBundle.getString("ExpressionEditor.functions.Field.cardinality"), //$NON-NLS-1$
			fBundle.getString("ExpressionEditor.functions.Field.fieldName"), //$NON-NLS-1$
			fBundle.getString("ExpressionEditor.functions.Field.fieldNamespace"), //$NON-NLS-1$
			fBundle.getString("ExpressionEditor.functions.Field.fieldType"), //$NON-NLS-1$
			fBundle.getString("ExpressionEditor.functions.Field.fieldValue"), //$NON-NLS-1$
			fBundle.getString("ExpressionEditor.functions.Field.lastMove"), //$NON-NLS-1$
			fBundle.getString("ExpressionEditor.functions.Field.sameField")}; //$NON-NLS-1$
			add(fBundle.getString("ExpressionEditor.combo.FieldFunctionsName"), items); //$NON-NLS-1$
		}
	}

	/**
	 * Registers the routine signatures returned by the plugin's subroutine registry as a category,
	 * skipping entries that are not RoutineInfo.
	 */
	public void addESQLMappingFunctions() {
		synchronized (fVector) {
			Collection returnedRoutines = EsqlPlugin.getInstance().getSubroutineRegistry().getAllReturnedRoutines();
			int size = returnedRoutines.size();
			Vector myVector = new Vector(size);
			Iterator contents = returnedRoutines.iterator();
			while (contents.hasNext()) {
				Object current = contents.next();
				if (current instanceof RoutineInfo) {
					RoutineInfo theRoutine = (RoutineInfo) current;
					myVector.add(theRoutine.getSignature());
				}
				
			}
			
			// Collator sorting uses the default locale's ordering rather than plain string
			// comparison.
			Collections.sort(myVector, Collator.getInstance());
			String[] strings = new String[size];
			myVector.copyInto(strings);
			add(fBundle.getString("ExpressionEditor.combo.ESQLMappingFunctionsName"), strings); //$NON-NLS-1$
		}
	}

	/**
	 * Registers the miscellaneous functions, mixing bundle entries with fixed literal names that
	 * have "(...)" argument placeholders.
	 */
	public void addMiscellaneousFunctions() {
		synchronized (fVector) {
			String[] items =
				new String[] {fBundle.getString("ExpressionEditor.functions.miscellaneous.cast"), fBundle.getString("ExpressionEditor.functions.miscellaneous.coalesce"), //$NON-NLS-1$ //$NON-NLS-2$
					fBundle.getString("ExpressionEditor.functions.miscellaneous.eval"), //$NON-NLS-1$
					fBundle.getString("ExpressionEditor.functions.miscellaneous.nullif"), //$NON-NLS-1$
					fBundle.getString("ExpressionEditor.functions.miscellaneous.passthru"), //$NON-NLS-1$
					fBundle.getString("ExpressionEditor.functions.miscellaneous.uuidasblob"), //$NON-NLS-1$
					fBundle.getString("ExpressionEditor.functions.miscellaneous.uuidaschar"),  //$NON-NLS-1$
					"LEFT(...)", //$NON-NLS-1$
					"REPLACE(...)", //$NON-NLS-1$
					"REPLICATE(...)", //$NON-NLS-1$
					"RIGHT(...)", //$NON-NLS-1$
					"SPACE(...)", //$NON-NLS-1$
					"TRANSLATE(...)"}; //$NON-NLS-1$
				
			add(fBundle.getString("ExpressionEditor.combo.MiscellaneousFunctionsName"), items); //$NON-NLS-1$
		}
	}

	/**
	 * Registers the numeric functions: bundle entries first, then fixed literal names in the order
	 * written, not sorted.
	 */
	public void addNumericFunctions() {
		synchronized (fVector) {
			String[] items =
				new String[] {fBundle.getString("ExpressionEditor.functions.numeric.absval"), fBundle.getString("ExpressionEditor.functions.numeric.bitand"), //$NON-NLS-1$ //$NON-NLS-2$
					fBundle.getString("ExpressionEditor.functions.numeric.bitnot"), //$NON-NLS-1$
					fBundle.getString("ExpressionEditor.functions.numeric.bitor"), //$NON-NLS-1$
					fBundle.getString("ExpressionEditor.functions.numeric.bitxor"), //$NON-NLS-1$
					fBundle.getString("ExpressionEditor.functions.numeric.ceiling"), //$NON-NLS-1$
					fBundle.getString("ExpressionEditor.functions.numeric.floor"), //$NON-NLS-1$
					fBundle.getString("ExpressionEditor.functions.numeric.mod"), //$NON-NLS-1$
					fBundle.getString("ExpressionEditor.functions.numeric.round"), //$NON-NLS-1$
					fBundle.getString("ExpressionEditor.functions.numeric.sqrt"), //$NON-NLS-1$
					fBundle.getString("ExpressionEditor.functions.numeric.truncate"), //$NON-NLS-1$
					"ACOS(...)", //$NON-NLS-1$
					"ASIN(...)", //$NON-NLS-1$
					"ATAN(...)", //$NON-NLS-1$
					"ATAN2(...)", //$NON-NLS-1$
					"COS(...)", //$NON-NLS-1$
					"COSH(...)", //$NON-NLS-1$
					"COT(...)", //$NON-NLS-1$
					"DEGREES(...)", //$NON-NLS-1$
					"EXP(...)", //$NON-NLS-1$
					"LN(...)", //$NON-NLS-1$
					"LOG(...)", //$NON-NLS-1$
					"LOG10(...)", //$NON-NLS-1$
					"POWER(...)", //$NON-NLS-1$
					"RADIANS(...)", //$NON-NLS-1$
					"SIGN(...)", //$NON-NLS-1$
					"SIN(...)", //$NON-NLS-1$
					"SINH(...)", //$NON-NLS-1$
					"TAN(...)", //$NON-NLS-1$
					"TANH(...)", //$NON-NLS-1$
				};
			add(fBundle.getString("ExpressionEditor.combo.NumericFunctionsName"), items); //$NON-NLS-1$
		}
	}

	/**
	 * Registers the source fields of the current mapping root as ESQL paths, sorted by Collator.
	 */
	public void addSourceFields() {
		synchronized (fVector) {
			// Repeat fields are requested only when a helper exists, its statement is non-null and
			// that statement has at least one repeat bound.
			boolean showRepeatField = false;
			if (fHelper != null) {
				TransformStatement statement = fHelper.getStatement();
				if (statement != null) {
					java.util.List repeat = statement.getRepeatBounds();
					if (repeat != null && repeat.size() > 0) {
						showRepeatField = true;
					}
				}
			}
			// Depends on MappingComposerUtil already holding a mapping root that is a
			// TransformMappingRootImpl; otherwise the cast fails.
			EList listForPalette = ((TransformMappingRootImpl)MappingComposerUtil.getMappingRoot()).getMappableSourcesForPalette(showRepeatField);
			ArrayList names = getFullyQualifiedItemNames(listForPalette);
			Collections.sort(names, Collator.getInstance());
			int namesSize = names.size();
			String[] items = new String[namesSize];
			for (int i = 0; i < namesSize; i++) {
				String string = (String) names.get(i);
				items[i] = string;
			}
			add(fBundle.getString("ExpressionEditor.list.SourceFields"), items); //$NON-NLS-1$
		}
	}

	/**
	 * Registers the string functions category from the resource bundle.
	 */
	public void addStringFunctions() {
		synchronized (fVector) {
			String[] items =
				new String[] {fBundle.getString("ExpressionEditor.functions.string.lcase"), fBundle.getString("ExpressionEditor.functions.string.length"), //$NON-NLS-1$ //$NON-NLS-2$
					fBundle.getString("ExpressionEditor.functions.string.lower"), //$NON-NLS-1$
					fBundle.getString("ExpressionEditor.functions.string.ltrim"), //$NON-NLS-1$
					fBundle.getString("ExpressionEditor.functions.string.overlay"), //$NON-NLS-1$
					fBundle.getString("ExpressionEditor.functions.string.position"), //$NON-NLS-1$
					fBundle.getString("ExpressionEditor.functions.string.rtrim"), //$NON-NLS-1$
					fBundle.getString("ExpressionEditor.functions.string.substring"), //$NON-NLS-1$
					fBundle.getString("ExpressionEditor.functions.string.trim"), //$NON-NLS-1$
					fBundle.getString("ExpressionEditor.functions.string.ucase"), //$NON-NLS-1$
					fBundle.getString("ExpressionEditor.functions.string.upper")}; //$NON-NLS-1$
			add(fBundle.getString("ExpressionEditor.combo.StringFunctionsName"), items); //$NON-NLS-1$
		}
	}

	/**
	 * Registers the target fields of the current mapping root as ESQL paths, sorted by Collator;
	 * unlike sources, no repeat flag is passed.
	 */
	public void addTargetFields() {
		synchronized (fVector) {		
			EList listForPalette = ((TransformMappingRootImpl)MappingComposerUtil.getMappingRoot()).getMappableTargetsForPalette();
			ArrayList names = getFullyQualifiedItemNames(listForPalette);
			Collections.sort(names, Collator.getInstance());
			int namesSize = names.size();
			String[] items = new String[namesSize];
			for (int i = 0; i < namesSize; i++) {
				String string = (String) names.get(i);
				items[i] = string;
			}
			add(fBundle.getString("ExpressionEditor.list.TargetFields"), items); //$NON-NLS-1$
		}
	}
	
	/**
	 * Turns tree nodes into unique ESQL paths in first-seen order, skipping non-node objects,
	 * nodes marked as broken references, nodes whose data is a model group, model group definition
	 * or attribute group definition, and nodes with an empty path.
	 */
	private ArrayList getFullyQualifiedItemNames(EList list) {
		String fullyQualifiedName = ""; //$NON-NLS-1$
		int size = list.size();
		ArrayList locations = new ArrayList(size);
		for (int i = 0; i < size; i++) {
			Object next = list.get(i);
			if (next instanceof BaseMFTTreeNode) {
				if (!((BaseMFTTreeNode)next).isRepresentBrokenReference()){
					EObject model_obj = ((BaseMFTTreeNode) next).getData();
					if ((model_obj instanceof XSDModelGroup) || (model_obj instanceof XSDModelGroupDefinition) || (model_obj instanceof XSDAttributeGroupDefinition)) {
						//we are currently not supporting any fields that are modelgroup or modelgroupdef
					} else {
						// The node is cast to BaseMFTTreeNodeImpl here, so a BaseMFTTreeNode of
						// another implementation would fail.
						fullyQualifiedName = ((BaseMFTTreeNodeImpl) next).getEsqlPath();
						if (fullyQualifiedName.length() > 0) {
							// Removes duplicates with a linear contains check, so two nodes with
							// the same path give one entry.
							if (!locations.contains(fullyQualifiedName))
								locations.add(fullyQualifiedName);
						}
					}
				}
			}
		}
		return locations;
	}

	/**
	 * Empties combo and fVector under the same lock so they stay aligned for the next add.
	 */
	public void clear() {
		synchronized (fVector) {
			fCombo.removeAll();
			fVector.clear();
		}
	}

	/**
	 * Callers must pass a valid index into fVector. The list is reloaded, then the popup is packed
	 * and measured to fit its contents.
	 */
	public void select(final int index) {

		fExpandedList.setItems((String[]) fVector.elementAt(index));

		fShell.pack();
		fSize = fShell.computeSize(SWT.DEFAULT, SWT.DEFAULT, false);
		final int MAX_VISIBLE_ITEMS = 8;
		// Caps the popup at 8 rows; e.g. a 15-pixel row height gives 120 pixels, so a 20-entry
		// list packed to 300 pixels is cut to 120 and widened by the scroll bar width.
		final int listMaxHeight = MAX_VISIBLE_ITEMS * fExpandedList.getItemHeight();

		if (fSize.y > listMaxHeight) {
			fSize.x += fExpandedList.getVerticalBar().getSize().x;
			fSize.y = listMaxHeight;
		}

		// Width is capped at 300 pixels after the scroll bar is added, so long ESQL paths rely on
		// the horizontal scroll bar.
		if (fSize.x > 300)
			fSize.x = 300;

		fShell.setSize(fSize);
	}

	/**
	 * Does exactly what add does: appends the category and shows index 0.
	 */
	public void set(final String title, final String[] items) {
		synchronized (fVector) {
			fCombo.add(title);
			fVector.add(items);

			fCombo.select(0);
			select(0);
		}
	}

}
