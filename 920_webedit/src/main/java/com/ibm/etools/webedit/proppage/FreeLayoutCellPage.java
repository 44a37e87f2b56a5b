/*
 * Builds and drives a property page for one cell of a free-layout table, with Left/Top offset and
 * Width/Height fields, horizontal and vertical alignment lists, and a background colour and image.
 * update loads the selected nodes into one data object per field, remembers the first node, and
 * pushes each data object into its part. valueChanged checks edits as they are typed and shows or
 * clears the part's message. fireCommand writes committed edits back: any geometry change becomes
 * one cell-move command carrying the full rectangle, and every other change becomes an attribute
 * command. create must run before update, reset or setEnabled, because those methods use the parts
 * without null checks.
 */
package com.ibm.etools.webedit.proppage;

import com.ibm.etools.webedit.editor.ResourceHandler;
import com.ibm.etools.webedit.freelayout.commands.FreeLayMoveCellCommand;
import com.ibm.etools.webedit.proppage.core.AttributeValidator;
import com.ibm.etools.webedit.proppage.core.ColorCollector;
import com.ibm.etools.webedit.proppage.core.ColorData;
import com.ibm.etools.webedit.proppage.core.FreeLayoutCellData;
import com.ibm.etools.webedit.proppage.core.PageSpec;
import com.ibm.etools.webedit.proppage.core.PropertyPageSpecification;
import com.ibm.etools.webedit.proppage.core.SelectionData;
import com.ibm.etools.webedit.proppage.core.SelectionTable;
import com.ibm.etools.webedit.proppage.core.StringData;
import com.ibm.etools.webedit.proppage.core.Strings;
import com.ibm.etools.webedit.proppage.events.PropertyValidationEvent;
import com.ibm.etools.webedit.proppage.parts.ColorPart;
import com.ibm.etools.webedit.proppage.parts.ComboPart;
import com.ibm.etools.webedit.proppage.parts.DropdownListPart;
import com.ibm.etools.webedit.proppage.parts.FileMultiBrowsePart;
import com.ibm.etools.webedit.proppage.parts.ImageFilePart;
import com.ibm.etools.webedit.proppage.parts.IntegerPart;
import com.ibm.etools.webedit.proppage.parts.PartsUtil;
import com.ibm.etools.webedit.proppage.parts.PropertyPart;
import com.ibm.etools.webedit.utils.HTML40AttrValueMap;

import org.eclipse.draw2d.geometry.Rectangle;
import org.eclipse.swt.events.ControlAdapter;
import org.eclipse.swt.events.ControlEvent;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Shell;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

public class FreeLayoutCellPage extends PropertyPage {

	private static final String ALIGNMENT_GROUP = ResourceHandler.getString("UI_PROPPAGE_Table_Cell_Alignment_4"); //$NON-NLS-1$
	private static final String ALIGN = ResourceHandler.getString("UI_PROPPAGE_Table_Cell_Horizontal__5"); //$NON-NLS-1$
	private static final String VALIGN = ResourceHandler.getString("UI_PROPPAGE_Table_Cell_Vertical__6"); //$NON-NLS-1$
	private static final String WIDTH = ResourceHandler.getString("UI_PROPPAGE_Table_Cell_Width__7"); //$NON-NLS-1$;
	private static final String HEIGHT = ResourceHandler.getString("UI_PROPPAGE_Table_Cell_Height__8"); //$NON-NLS-1$;

	private static final String BACKGROUND_GROUP = ResourceHandler.getString("UI_PROPPAGE_Table_Cell_Background_10"); //$NON-NLS-1$
	private static final String BGCOLOR = ResourceHandler.getString("UI_PROPPAGE_Table_Cell_Color__11"); //$NON-NLS-1$
	private static final String BACKGROUND = ResourceHandler.getString("UI_PROPPAGE_Table_Cell_Image__12"); //$NON-NLS-1$

	private static final String AUTO = HTML40AttrValueMap.getDisplayString("align.notspecified"); //$NON-NLS-1$
	private static final String LEFT = HTML40AttrValueMap.getDisplayString("left"); //$NON-NLS-1$
	private static final String CENTER = HTML40AttrValueMap.getDisplayString("center"); //$NON-NLS-1$
	private static final String RIGHT = HTML40AttrValueMap.getDisplayString("right"); //$NON-NLS-1$
	private static final String TOP = HTML40AttrValueMap.getDisplayString("top"); //$NON-NLS-1$
	private static final String MIDDLE = HTML40AttrValueMap.getDisplayString("middle"); //$NON-NLS-1$
	private static final String BOTTOM = HTML40AttrValueMap.getDisplayString("bottom"); //$NON-NLS-1$

	private static final String XPOSITION = ResourceHandler.getString("_UI_Left_1"); //$NON-NLS-1$
	private static final String YPOSITION = ResourceHandler.getString("_UI_Top_2"); //$NON-NLS-1$
	private static final String OFFSET = ResourceHandler.getString("_UI_Offset_from_free_layout_table_5"); //$NON-NLS-1$
	private static final String SIZE = ResourceHandler.getString("_UI_Size_6"); //$NON-NLS-1$

	// GROUP2.1
	private SelectionData alignData;
	private SelectionData valignData;
	// GROUP4
	private ColorData bgcolorData;
	private StringData backgroundData;
	// GROUP2.2
	private FreeLayoutCellData widthData;
	private FreeLayoutCellData heightData;
	// GROUP7
	private FreeLayoutCellData xposData;
	private FreeLayoutCellData yposData;

	/**
	 * First node of the last non-null, non-empty list passed to update, or null after reset. Every
	 * move command and every geometry check targets this node.
	 */
	private Node selectNode;

	// GROUP2.1
	private DropdownListPart alignPart;
	private DropdownListPart valignPart;
	// GROUP2.2
	private IntegerPart widthPart;
	private IntegerPart heightPart;
	// GROUP4
	private ColorPart bgcolorPart;
	private ImageFilePart backgroundPart;

	// GROUP 7
	private IntegerPart xposPart;
	private IntegerPart yposPart;


	/**
	 * Indents every part by one step. All eight parts then go to alignTitleWidth in a single call,
	 * so titles from all four groups are handled together rather than group by group.
	 */
	protected void align() {
		((PropertyPart)alignPart).setIndent(1);
		((PropertyPart)valignPart).setIndent(1);
		((PropertyPart)bgcolorPart).setIndent(1);
		((PropertyPart)backgroundPart).setIndent(1);
		((PropertyPart)xposPart).setIndent(1);
		((PropertyPart)yposPart).setIndent(1);
		((PropertyPart)widthPart).setIndent(1);
		((PropertyPart)heightPart).setIndent(1);

		alignTitleWidth(new PropertyPart[]{
		alignPart, valignPart, widthPart, heightPart, bgcolorPart, backgroundPart, xposPart, yposPart
		});
	}

	/**
	 * Separators and groups are created in this order, which is also their order on the page:
	 * offset, size, alignment, background. Each group must exist before align, update, reset or
	 * setEnabled touch its parts.
	 */
	public void create(){
		createSeparator(OFFSET);
		createGroup7();
		createSeparator(SIZE);
		createGroup2_2();
		createSeparator(ALIGNMENT_GROUP);
		createGroup2_1();
		createSeparator(BACKGROUND_GROUP);
		createGroup4();
	}

	
	private void createGroup2_1(){
		// The null first value pairs with AUTO, so the Auto entry stands for no align value. The
		// other values and display strings match by index, for example "left" with LEFT.
		alignData = new SelectionData("align", new String[]{null, "left", "center", "right"}, new String[]{AUTO, LEFT, CENTER, RIGHT}); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$
		valignData = new SelectionData("valign", new String[]{null, "top", "middle", "bottom"}, new String[]{AUTO, TOP, MIDDLE, BOTTOM}); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$

		Composite composite = createArea(1, 1);
		alignPart = new DropdownListPart(composite, ALIGN, alignData.getSelectionTable());
		valignPart = new DropdownListPart(composite, VALIGN, valignData.getSelectionTable());

		PartsUtil.alignWidth(((ComboPart)alignPart).getComboControl(), ((ComboPart)valignPart).getComboControl());

		((PropertyPart)alignPart).setValueListener(this);
		((PropertyPart)valignPart).setValueListener(this);

		((PropertyPart)alignPart).setValidationListener(this);
		((PropertyPart)valignPart).setValidationListener(this);
	}

	private void createGroup2_2(){
		widthData = new FreeLayoutCellData("Width"); //$NON-NLS-1$
		heightData = new FreeLayoutCellData("Height"); //$NON-NLS-1$

		Composite composite = createArea(1, 1);
		widthPart = new IntegerPart(composite, WIDTH, Strings.PIXELS);
		heightPart = new IntegerPart(composite, HEIGHT, Strings.PIXELS);

		((PropertyPart)widthPart).setValueListener(this);
		((PropertyPart)heightPart).setValueListener(this);

		((PropertyPart)widthPart).setValidationListener(this);
		((PropertyPart)heightPart).setValidationListener(this);
	}

	private void createGroup4(){
		bgcolorData = new ColorData("bgcolor"); //$NON-NLS-1$
		backgroundData = new StringData("background"); //$NON-NLS-1$

		Composite composite = createArea(1, 4);
		bgcolorPart = new ColorPart(composite, BGCOLOR);
		// The image part gets a value listener but no validation listener. valueChanged therefore
		// never sees it, and fireCommand sends its value without a validity check.
		backgroundPart = new ImageFilePart(composite, BACKGROUND);

		((PropertyPart)bgcolorPart).setValueListener(this);
		((PropertyPart)backgroundPart).setValueListener(this);

		((PropertyPart)bgcolorPart).setValidationListener(this);
	}

	private void createGroup7() {
		yposData = new FreeLayoutCellData("Top"); //$NON-NLS-1$
		xposData = new FreeLayoutCellData("Left"); //$NON-NLS-1$
		Composite composite = createArea(1, 1);
		// Top is created before Left, so in the composite's child order the Top field comes first
		// even though Left is the x coordinate.
		yposPart = new IntegerPart(composite, YPOSITION, Strings.PIXELS);
		xposPart = new IntegerPart(composite, XPOSITION, Strings.PIXELS);
			
		((PropertyPart)xposPart).setValueListener(this);
		((PropertyPart)yposPart).setValueListener(this);

		((PropertyPart)xposPart).setValidationListener(this);
		((PropertyPart)yposPart).setValidationListener(this);
	}

	/**
	 * Disposes the superclass first, then each part that still exists, and nulls each field. A
	 * second call therefore skips parts that are already gone.
	 */
	public void dispose(){
		super.dispose();
		if(alignPart!=null){
			((ComboPart)alignPart).dispose();
			alignPart = null;
		}
		if(valignPart!=null){
			((ComboPart)valignPart).dispose();
			valignPart = null;
		}
		if(widthPart!=null){
			widthPart.dispose();
			widthPart = null;
		}
		if(heightPart!=null){
			heightPart.dispose();
			heightPart = null;
		}
		if(bgcolorPart!=null){
			bgcolorPart.dispose();
			bgcolorPart = null;
		}
		if(backgroundPart!=null){
			((FileMultiBrowsePart)backgroundPart).dispose();
			backgroundPart = null;
		}	
		if(xposPart!=null){
			xposPart.dispose();
			xposPart = null;
		}
		if(yposPart!=null){
			yposPart.dispose();
			yposPart = null;
		}
	}


	/**
	 * Handles a committed edit of one part. Invalid input only shows the part's message and sends
	 * nothing. For the four geometry parts, the new value is stored first. The method then builds
	 * a rectangle from Left plus its offset, Top plus its offset, Width and Height, and sends it
	 * as one move command for selectNode. For example, Left 10 with offset 5, Top 20 with offset 0
	 * and size 100 by 50 give the rectangle (15, 20, 100, 50).
	 */
	public void fireCommand(PropertyPart part) {

		if (part == widthPart) {
			if (!part.isInvalid()) {
				setMessage(null);
				// compare skips equal values, so committing an unchanged width issues no command.
				// setValue must come before the rectangle is built, otherwise the rectangle would
				// carry the old width.
				if (widthData!=null && !widthData.compare(widthPart)) {
					widthData.setValue(widthPart);
					Rectangle r = new Rectangle(xposData.getInteger()+xposData.getOffset(), yposData.getInteger()+yposData.getOffset(), widthData.getInteger(), heightData.getInteger());
					executeCommand(new FreeLayMoveCellCommand(selectNode, r));
				}
			} else {
				setMessage(part.getMessage());
			}
		} else if (part == heightPart) {
			if (!part.isInvalid()) {
				setMessage(null);
				if (heightData!=null && !heightData.compare(heightPart)) {
					heightData.setValue(heightPart);
					Rectangle r = new Rectangle(xposData.getInteger()+xposData.getOffset(), yposData.getInteger()+yposData.getOffset(), widthData.getInteger(), heightData.getInteger());
					executeCommand(new FreeLayMoveCellCommand(selectNode, r));
				}
			} else {
				setMessage(part.getMessage());
			}
		} else if (part == xposPart) {
			if (!part.isInvalid()) {
				setMessage(null);
				if (!xposData.compare(xposPart)) {
					xposData.setValue(xposPart);
					Rectangle r = new Rectangle(xposData.getInteger()+xposData.getOffset(), yposData.getInteger()+yposData.getOffset(), widthData.getInteger(), heightData.getInteger());
					executeCommand(new FreeLayMoveCellCommand(selectNode, r));
				}
			} else {
				setMessage(part.getMessage());
			}
		} else if (part == yposPart) {
			if (!part.isInvalid()) {
				setMessage(null);
				if (!yposData.compare(yposPart)) {
					yposData.setValue(yposPart);
					Rectangle r = new Rectangle(xposData.getInteger()+xposData.getOffset(), yposData.getInteger()+yposData.getOffset(), widthData.getInteger(), heightData.getInteger());
					executeCommand(new FreeLayMoveCellCommand(selectNode, r));
				}
			} else {
				setMessage(part.getMessage());
			}
		} else if (part == valignPart) {
			if (!part.isInvalid()) {
				setMessage(null);
				// Alignment and colour edits become attribute commands built from the data object
				// and the part. The page itself is the context, and null is passed as the second
				// argument.
				CommandUtil.fireAttributeCommand(this, null, valignData, valignPart);
			} else {
				setMessage(part.getMessage());
			}
		} else if (part == alignPart) {
			if (!part.isInvalid()) {
				setMessage(null);
				CommandUtil.fireAttributeCommand(this, null, alignData, alignPart);
			} else {
				setMessage(part.getMessage());
			}
		} else if (part == bgcolorPart) {
			if (!part.isInvalid()) {
				setMessage(null);
				CommandUtil.fireAttributeCommand(this, null, bgcolorData, bgcolorPart);
			} else {
				setMessage(part.getMessage());
			}
		} else if (part == backgroundPart) {
			// The background image is sent without an isInvalid check and leaves the current
			// message untouched.
			CommandUtil.fireAttributeCommand(this, null, backgroundData, backgroundPart);
		} 
	}

	public PageSpec getSpec() {
		return PropertyPageSpecification.FREE_LAYOUT_CELL_PAGE;
	}

	/**
	 * Standalone harness that opens the page in a bare shell of 256 by 360. It resizes the page to
	 * the client area on each shell resize and runs the event loop until the shell is closed.
	 */
	public static void main(String[] args) {
		Display display = new Display();
		final Shell shell = new Shell(display);
		final FreeLayoutCellPage page = new FreeLayoutCellPage();
		page.createContents(shell);
		page.pack();
		shell.open();
		shell.addControlListener(new ControlAdapter(){
			public void controlResized(ControlEvent e){
				org.eclipse.swt.graphics.Rectangle r = shell.getClientArea();
				page.setBounds(r);
			}
		});
		shell.setSize(256, 360);
		while (!shell.isDisposed())
			if (!display.readAndDispatch())
				display.sleep();
		display.dispose();
	}

	/**
	 * Clears every data object before its part, then forgets selectNode. This leaves the page
	 * empty when the selection is null.
	 */
	private void reset(){
		alignData.reset();
		valignData.reset();
		xposData.reset();
		yposData.reset();
		widthData.reset();
		heightData.reset();
		bgcolorData.reset();
		backgroundData.reset();

		alignPart.reset();
		valignPart.reset();
		widthPart.reset();
		heightPart.reset();
		bgcolorPart.reset();
		backgroundPart.reset();
		xposPart.reset();
		yposPart.reset();

		selectNode=null;
	}

	/**
	 * alignPart and valignPart are enabled through their ComboPart view; the remaining parts are
	 * called directly.
	 */
	private void setEnabled(boolean enabled) {
		((ComboPart)alignPart).setEnabled(enabled);
		((ComboPart)valignPart).setEnabled(enabled);
		widthPart.setEnabled(enabled);
		heightPart.setEnabled(enabled);
		bgcolorPart.setEnabled(enabled);
		backgroundPart.setEnabled(enabled);
		xposPart.setEnabled(enabled);
		yposPart.setEnabled(enabled);
	}

	/**
	 * A null list resets and disables every part, then returns. Any other list re-enables the
	 * parts first. The remaining steps run in a fixed order. Colours are collected from the nodes
	 * before the colour table is read. The validator is then rebuilt for the first node and the
	 * message is cleared. Next every data object loads from the nodes, and only after that does
	 * each part show its data.
	 */
	public void update(NodeList nodes) {
		if (nodes == null) {
			reset();
			setEnabled(false);
			return;
		} else {
			setEnabled(true);
		}

		// update attribute validator
		ColorCollector.getInstance().collect(nodes);
		// An empty list drops the validator and leaves selectNode as it was.
		if (nodes != null && nodes.getLength() > 0) {
			selectNode = nodes.item(0);
			// The validator covers seven parts; the background image part is not among them.
			attributeValidator = new AttributeValidator(nodes.item(0), new PropertyPart[]{
			alignPart, valignPart, widthPart, heightPart, bgcolorPart, xposPart, yposPart
			});
			SelectionTable st = ColorCollector.getInstance().getDataTable();
			String[] values;
			// Colours found by the collector are added as accepted bgcolor values. A null table or
			// a null value list adds nothing.
			if (st != null && (values = st.getValues()) != null) {
				attributeValidator.appendValues("bgcolor", values); //$NON-NLS-1$
			}
		} else {
			attributeValidator = null;
		}

		// Clears any message left over from the previous selection before the fields are refilled.
		setMessage(null);  	

		// update data
		alignData.update(nodes);
		valignData.update(nodes);
		widthData.update(nodes);
		heightData.update(nodes);
		bgcolorData.update(nodes);
		backgroundData.update(nodes);
		xposData.update(nodes);
		yposData.update(nodes);
			
		// update parts
		xposPart.update(xposData);
		yposPart.update(yposData);
		alignPart.update(alignData);
		valignPart.update(valignData);
		widthPart.update(widthData);
		heightPart.update(heightData);
		bgcolorPart.update(bgcolorData);
		backgroundPart.update(backgroundData);
	}


	/**
	 * Checks an edit in progress and either shows the part's message or clears it; no command is
	 * sent here. Geometry parts have no attribute name, so validateValueChangeFLMCells checks them
	 * against a rectangle. That rectangle takes the edited coordinate or size from the part and
	 * the other three values from the stored data, with no offsets added.
	 */
	public void valueChanged(PropertyValidationEvent event) {

		if (event.part == alignPart) {
			String attrib = alignData.getAttributeName();
			String value = alignPart.getValue();
			validateValueChange(alignPart, attrib, value);
			if (!event.part.isInvalid()) {
				setMessage(null);
			} else {
				setMessage(event.part.getMessage());
			}
		} else if (event.part == valignPart) {
			String attrib = valignData.getAttributeName();
			String value = valignPart.getValue();
			validateValueChange(valignPart, attrib, value);
			if (!event.part.isInvalid()) {
				setMessage(null);
			} else {
				setMessage(event.part.getMessage());
			}
		} else if (event.part == widthPart) {
			String attrib = null;
			String value = widthPart.getValue();
			// For a width edit to 120 with stored Left 10, Top 20 and Height 50, the rectangle
			// checked is (10, 20, 120, 50).
			Rectangle r = new Rectangle(xposData.getInteger(), yposData.getInteger(), widthPart.getInteger(), heightData.getInteger());
			validateValueChangeFLMCells(event.part, attrib, value, selectNode , r);
			if (!event.part.isInvalid()) {
				setMessage(null);
			} else {
				setMessage(event.part.getMessage());
			}
		} else if (event.part == heightPart) {
			String attrib = null;
			String value = heightPart.getValue();
			Rectangle r = new Rectangle(xposData.getInteger(), yposData.getInteger(), widthData.getInteger(), heightPart.getInteger());
			validateValueChangeFLMCells(event.part, attrib, value, selectNode , r);
			if (!event.part.isInvalid()) {
				setMessage(null);
			} else {
				setMessage(event.part.getMessage());
			}
		} else if (event.part == bgcolorPart) {
			String attrib = bgcolorData.getAttributeName();
			// The invalid flag is cleared first so that an empty colour field is never left
			// flagged. A null value then only clears the message, while a non-null value is
			// checked again and may be flagged anew.
			bgcolorPart.setInvalid(false);
			if (bgcolorPart.getValue() != null) {
				String value = bgcolorPart.getValue();
				validateValueChangeColor(bgcolorPart, attrib, value);
				if (!event.part.isInvalid()) {
					setMessage(null);
				} else {
					setMessage(event.part.getMessage());
				}
			} else {	// value changed but NULL
				setMessage(null);
			}
		} else if (event.part == xposPart) {
			String attrib = null;
			String value = xposPart.getValue();
			Rectangle r = new Rectangle(xposPart.getInteger(), yposData.getInteger(), widthData.getInteger(), heightData.getInteger());
			validateValueChangeFLMCells(event.part, attrib, value, selectNode, r);
			if (!event.part.isInvalid()) {
				setMessage(null);
			} else {
				setMessage(event.part.getMessage());
			}
		} else if (event.part == yposPart) {
			String attrib = null;
			String value = yposPart.getValue();
			Rectangle r = new Rectangle(xposData.getInteger(), yposPart.getInteger(), widthData.getInteger(), heightData.getInteger());
			validateValueChangeFLMCells(event.part, attrib, value, selectNode, r);
			if (!event.part.isInvalid()) {
				setMessage(null);
			} else {
				setMessage(event.part.getMessage());
			}
		} 
	}
}
