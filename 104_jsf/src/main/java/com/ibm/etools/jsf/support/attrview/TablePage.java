/*
 * Edits the attributes of a table element: align, width, height, cellspacing, cellpadding, border,
 * bgcolor and background image. Each attribute has a data object, named after the attribute, that
 * reads values from the selected nodes, and a part that shows and edits the value. update(nodes)
 * loads the data objects from the nodes, then pushes each one into its part. User edits come back
 * in two ways. valueChanged validates the typed value and shows or clears the page message.
 * fireCommand writes the attribute through fireAttributeCommand when the part is not invalid.
 * create() must run before update, reset or setEnabled, because those methods use the parts
 * without null checks.
 */
package com.ibm.etools.jsf.support.attrview;

import com.ibm.etools.jsf.ResourceHandler;
import com.ibm.etools.jsf.attrview.Strings;
import com.ibm.etools.jsf.support.attrview.data.ColorData;
import com.ibm.etools.jsf.support.attrview.data.DimensionData;
import com.ibm.etools.jsf.support.attrview.data.SelectionData;
import com.ibm.etools.jsf.support.attrview.data.StringData;
import com.ibm.etools.jsf.support.attrview.events.PropertyValidationEvent;
import com.ibm.etools.jsf.support.attrview.events.PropertyValueListener;
import com.ibm.etools.jsf.support.attrview.parts.ColorPart;
import com.ibm.etools.jsf.support.attrview.parts.DimensionPart;
import com.ibm.etools.jsf.support.attrview.parts.DropdownListPart;
import com.ibm.etools.jsf.support.attrview.parts.FileBrowsePart;
import com.ibm.etools.jsf.support.attrview.parts.ImageFilePart;
import com.ibm.etools.jsf.support.attrview.parts.PropertyPart;
import com.ibm.etools.jsf.util.HTML40AttrValueMap;

import java.util.Vector;

import org.eclipse.swt.widgets.Composite;
import org.w3c.dom.Document;
import org.w3c.dom.NodeList;

public class TablePage extends AttributesPage implements PropertyValueListener {

	// Labels
	private static final String ALIGN = ResourceHandler.getString("UI_PROPPAGE_Table_Alignment__1");

	/**
	 * Labels are looked up in the resource bundle once, when the class loads.
	 */
	private static final String WIDTH = ResourceHandler.getString("UI_PROPPAGE_Table_Table_width__6");
	private static final String HEIGHT = ResourceHandler.getString("UI_PROPPAGE_Table_Table_height__7");
	private static final String CELLSPACING = ResourceHandler.getString("UI_PROPPAGE_Table_Cell_spacing__8");
	private static final String CELLPADDING = ResourceHandler.getString("UI_PROPPAGE_Table_Cell_padding__9");
	private static final String BORDER = ResourceHandler.getString("UI_PROPPAGE_Table_Border__10");

	private static final String BACKGROUND_GROUP = ResourceHandler.getString("UI_PROPPAGE_Table_Background_11");

	private static final String BGCOLOR = ResourceHandler.getString("UI_PROPPAGE_Table_Color__12");
	private static final String BACKGROUND = ResourceHandler.getString("UI_PROPPAGE_Table_Image__13");

	// Constants
	private static final String AUTO = HTML40AttrValueMap.getDisplayString("align.notspecified");
	/**
	 * Display strings for the align choices; the matching attribute values are the plain keywords
	 * given in createGroup1_1.
	 */
	private static final String LEFT = HTML40AttrValueMap.getDisplayString("left");
	private static final String CENTER = HTML40AttrValueMap.getDisplayString("center");
	private static final String RIGHT = HTML40AttrValueMap.getDisplayString("right");

	// Data
	private SelectionData alignData = null;
	/**
	 * Each data object is created with its attribute name and holds the value read from the
	 * current nodes.
	 */
	private DimensionData widthData = null;
	private DimensionData heightData = null;
	private DimensionData cellspacingData = null;
	private DimensionData cellpaddingData = null;
	private DimensionData borderData = null;
	private ColorData bgcolorData = null;
	private StringData backgroundData = null;

	// Parts
	private DropdownListPart alignPart = null;
	private DimensionPart widthPart = null;
	private DimensionPart heightPart = null;
	private DimensionPart cellspacingPart = null;
	private DimensionPart cellpaddingPart = null;
	private DimensionPart borderPart = null;
	private ColorPart bgcolorPart = null;
	private ImageFilePart backgroundPart = null;

	/**
	 * Owner document of the first node passed to the last non-null update.
	 */
	private Document document = null;

	/**
	 * Set to null in postView.
	 */
	private Vector savedTables = null;
	private Vector savedCaptions = null;

	/***********************************************************************************************************************
	 * Constructor
	 */
	public TablePage() {
		super();
	}

	/***********************************************************************************************************************
	 * Alignment
	 */
	protected void align() {
		((PropertyPart) bgcolorPart).setIndent(1);
		((PropertyPart) backgroundPart).setIndent(1);
		// All eight parts get a common title width so their labels line up; the bgcolor and
		// background parts were just indented one level, placing them under the Background
		// separator.
		alignTitleWidth(new PropertyPart[] { alignPart, widthPart, heightPart, cellspacingPart, cellpaddingPart, borderPart, bgcolorPart, backgroundPart });
	}

	/***********************************************************************************************************************
	 * @see Page#create()
	 */
	public void create() {
		// The call order fixes the vertical layout: align, then dimensions, then the separator,
		// then the background group.
		createGroup1_1();
		createGroup1_2();
		createSeparator(BACKGROUND_GROUP);
		createGroup3();
	}

	/***********************************************************************************************************************
	 * Group: Align
	 */
	private void createGroup1_1() {
		// Data
		alignData = new SelectionData("align", new String[] { null, "left", "center", "right" }, new String[] { AUTO, LEFT, CENTER, RIGHT });

		// The align choice table pairs a null attribute value with the not-specified label,
		// followed by left, center and right.
		Composite panel = createArea(1, 1);

		// ComboPart
		alignPart = new DropdownListPart(panel, ALIGN, alignData.getSelectionTable());
		// Changes to the dropdown come back through fireCommand.
		alignPart.setValueListener(this);
	}

	/***********************************************************************************************************************
	 * Group: Dimensions
	 */
	private void createGroup1_2() {
		// Data
		widthData = new DimensionData("width", new String[] { null, "%" }, new String[] { Strings.PIXELS, Strings.PERCENT });
		// Width and height accept a null suffix (pixels) or "%" (percent); the other three
		// dimensions take only an attribute name and show a fixed pixel unit below.
		heightData = new DimensionData("height", new String[] { null, "%" }, new String[] { Strings.PIXELS, Strings.PERCENT });
		cellspacingData = new DimensionData("cellspacing");
		cellpaddingData = new DimensionData("cellpadding");
		borderData = new DimensionData("border");

		Composite panel = createArea(1, 1);

		// DimensionPart
		widthPart = new DimensionPart(panel, WIDTH, widthData.getSuffixTable());
		heightPart = new DimensionPart(panel, HEIGHT, heightData.getSuffixTable());
		// These parts show only the pixel unit instead of a suffix choice.
		cellspacingPart = new DimensionPart(panel, CELLSPACING, Strings.PIXELS);
		cellpaddingPart = new DimensionPart(panel, CELLPADDING, Strings.PIXELS);
		borderPart = new DimensionPart(panel, BORDER, Strings.PIXELS);

		widthPart.setValueListener(this);
		heightPart.setValueListener(this);
		cellspacingPart.setValueListener(this);
		cellpaddingPart.setValueListener(this);
		borderPart.setValueListener(this);

		// Validation events from these five parts arrive in valueChanged, which checks lengths for
		// four and pixels for border.
		widthPart.setValidationListener(this);
		heightPart.setValidationListener(this);
		cellspacingPart.setValidationListener(this);
		cellpaddingPart.setValidationListener(this);
		borderPart.setValidationListener(this);
	}

	/***********************************************************************************************************************
	 * Group: Background
	 */
	private void createGroup3() {
		// Data
		bgcolorData = new ColorData("bgcolor");
		backgroundData = new StringData("background");

		// The background group gets its own area so it sits below the separator.
		Composite panel = createArea(1, 4);

		// ColorPart, ImageFilePart
		bgcolorPart = new ColorPart(panel, BGCOLOR);
		backgroundPart = new ImageFilePart(panel, BACKGROUND);

		bgcolorPart.setValueListener(this);
		backgroundPart.setValueListener(this);

		// Only bgcolor gets a validation listener here; valueChanged has no branch for the
		// background part.
		bgcolorPart.setValidationListener(this);
	}

	/***********************************************************************************************************************
	 * Dispose
	 */
	public void dispose() {
		// The superclass is disposed first; each part is then disposed and nulled, so a second
		// dispose call does nothing.
		super.dispose();

		if (alignPart != null) {
			alignPart.dispose();
			alignPart = null;
		}
		if (widthPart != null) {
			widthPart.dispose();
			widthPart = null;
		}
		if (heightPart != null) {
			heightPart.dispose();
			heightPart = null;
		}
		if (cellspacingPart != null) {
			cellspacingPart.dispose();
			cellspacingPart = null;
		}
		if (cellpaddingPart != null) {
			cellpaddingPart.dispose();
			cellpaddingPart = null;
		}
		if (borderPart != null) {
			borderPart.dispose();
			borderPart = null;
		}
		if (bgcolorPart != null) {
			bgcolorPart.dispose();
			bgcolorPart = null;
		}
		if (backgroundPart != null) {
			backgroundPart.dispose();
			backgroundPart = null;
		}
	}

	/***********************************************************************************************************************
	 * @see PropertyValueListener#fireCommand(PropertyPart)
	 */
	public void fireCommand(PropertyPart part) {
		// Every branch follows one pattern: an invalid part puts its message on the page and sends
		// no command; a valid part clears the message and writes its attribute through the
		// matching data object.
		if (part == alignPart) {
			if (!part.isInvalid()) {
				setMessage(null);
				fireAttributeCommand(null, alignData, alignPart);
			}
			else {
				setMessage(part.getMessage());
			}
		}
		else if (part == widthPart) {
			if (!part.isInvalid()) {
				setMessage(null);
				fireAttributeCommand(null, widthData, widthPart);
			}
			else {
				setMessage(part.getMessage());
			}
		}
		else if (part == heightPart) {
			if (!part.isInvalid()) {
				setMessage(null);
				fireAttributeCommand(null, heightData, heightPart);
			}
			else {
				setMessage(part.getMessage());
			}
		}
		else if (part == cellspacingPart) {
			if (!part.isInvalid()) {
				setMessage(null);
				fireAttributeCommand(null, cellspacingData, cellspacingPart);
			}
			else {
				setMessage(part.getMessage());
			}
		}
		else if (part == cellpaddingPart) {
			if (!part.isInvalid()) {
				setMessage(null);
				fireAttributeCommand(null, cellpaddingData, cellpaddingPart);
			}
			else {
				setMessage(part.getMessage());
			}
		}
		else if (part == borderPart) {
			if (!part.isInvalid()) {
				setMessage(null);
				fireAttributeCommand(null, borderData, borderPart);
			}
			else {
				setMessage(part.getMessage());
			}
		}
		else if (part == bgcolorPart) {
			if (!part.isInvalid()) {
				setMessage(null);
				fireAttributeCommand(null, bgcolorData, bgcolorPart);
			}
			else {
				setMessage(part.getMessage());
			}
		}
		else if (part == backgroundPart) {
			// The background part skips the isInvalid check and always fires its command.
			fireAttributeCommand(null, backgroundData, backgroundPart);
		}
	}

	protected void postView() {

		// Call the superclass
		super.postView();

		// The saved vectors are dropped once the superclass has finished its post-view work.
		savedTables = null;
		savedCaptions = null;
	}

	/***********************************************************************************************************************
	 * Util
	 */
	private void reset() {
		// Data
		alignData.reset();
		// The data objects are cleared first, then the parts, so nothing from the previous
		// selection remains shown.
		widthData.reset();
		heightData.reset();
		cellspacingData.reset();
		cellpaddingData.reset();
		borderData.reset();
		bgcolorData.reset();
		backgroundData.reset();

		// Parts
		alignPart.reset();
		widthPart.reset();
		heightPart.reset();
		cellspacingPart.reset();
		cellpaddingPart.reset();
		borderPart.reset();
		bgcolorPart.reset();

		((FileBrowsePart) backgroundPart).reset();
	}

	private void setEnabled(boolean enabled) {
		// Applies the flag to all eight parts, with the background part reached through a
		// FileBrowsePart cast.
		alignPart.setEnabled(enabled);
		widthPart.setEnabled(enabled);
		heightPart.setEnabled(enabled);
		cellspacingPart.setEnabled(enabled);
		cellpaddingPart.setEnabled(enabled);
		borderPart.setEnabled(enabled);
		bgcolorPart.setEnabled(enabled);
		((FileBrowsePart) backgroundPart).setEnabled(enabled);
	}

	/***********************************************************************************************************************
	 * @see AttributesPage#update(NodeList)
	 */
	public void update(NodeList nodes) {
		// A null selection clears and disables the page and returns early, so nothing below sees a
		// null list.
		if (nodes == null) {
			reset();
			setEnabled(false);
			return;
		}

		setEnabled(true);
		// Collects colors from the nodes so the bgcolor validator can accept them below.
		ColorCollector.getInstance().collect(nodes);

		if (nodes != null && nodes.getLength() > 0) {
			// The validator is built from the first node and seven parts; the background part is
			// not included.
			attributeValidator = new AttributeValidator(nodes.item(0), new PropertyPart[] { alignPart, bgcolorPart, widthPart, heightPart, cellspacingPart, cellpaddingPart, borderPart });
			SelectionTable dataTable = ColorCollector.getInstance().getDataTable();
			String[] colors = null;
			// Colors gathered from the nodes are added as acceptable bgcolor values.
			if (dataTable != null && (colors = dataTable.getValues()) != null) {
				attributeValidator.appendValues("bgcolor", colors);
			}
		}
		else {
			// An empty list leaves no validator.
			attributeValidator = null;
		}

		setMessage(null);

		// All data objects are updated from the nodes before any part reads them.
		alignData.update(nodes);
		widthData.update(nodes);
		heightData.update(nodes);
		cellspacingData.update(nodes);
		cellpaddingData.update(nodes);
		borderData.update(nodes);
		bgcolorData.update(nodes);
		backgroundData.update(nodes);

		alignPart.update(alignData);
		widthPart.update(widthData);
		heightPart.update(heightData);
		cellspacingPart.update(cellspacingData);
		cellpaddingPart.update(cellpaddingData);
		borderPart.update(borderData);
		bgcolorPart.update(bgcolorData);
		((FileBrowsePart) backgroundPart).update(backgroundData);

		// Keeps the owner document of the first node.
		document = nodes.item(0).getOwnerDocument();
	}

	/***********************************************************************************************************************
	 * @see PropertyValueListener.valueChanged(PropertyValidationEvent)
	 */
	public void valueChanged(PropertyValidationEvent e) {

		// align
		if (e.part == alignPart) {
			// Align uses the generic validator, while the dimension branches below call the length
			// or pixel checks.
			String attrName = alignData.getAttributeName();
			String attrValue = alignPart.getValue();
			validateValueChange(e.part, attrName, attrValue);
			if (!e.part.isInvalid()) {
				setMessage(null);
			}
			else {
				setMessage(e.part.getMessage());
			}
		}
		// width
		else if (e.part == widthPart) {
			// The four dimension branches pass the attribute name as a literal string instead of
			// asking their data object.
			String attrName = "width";
			String attrValue = widthPart.getValue();
			// Width, height, cellspacing and cellpadding share the length check; border below uses
			// the pixel check instead.
			validateValueChangeLength(e.part, attrName, attrValue);
			if (!e.part.isInvalid()) {
				setMessage(null);
			}
			else {
				setMessage(e.part.getMessage());
			}
		}
		// height
		else if (e.part == heightPart) {
			String attrName = "height";
			String attrValue = heightPart.getValue();
			validateValueChangeLength(e.part, attrName, attrValue);
			if (!e.part.isInvalid()) {
				setMessage(null);
			}
			else {
				setMessage(e.part.getMessage());
			}
		}
		// cellspacing
		else if (e.part == cellspacingPart) {
			String attrName = "cellspacing";
			String attrValue = cellspacingPart.getValue();
			validateValueChangeLength(e.part, attrName, attrValue);
			if (!e.part.isInvalid()) {
				setMessage(null);
			}
			else {
				setMessage(e.part.getMessage());
			}
		}
		// cellpadding
		else if (e.part == cellpaddingPart) {
			String attrName = "cellpadding";
			String attrValue = cellpaddingPart.getValue();
			validateValueChangeLength(e.part, attrName, attrValue);
			if (!e.part.isInvalid()) {
				setMessage(null);
			}
			else {
				setMessage(e.part.getMessage());
			}
		}
		// border
		else if (e.part == borderPart) {
			String attrName = "border";
			String attrValue = borderPart.getValue();
			// Border is checked as a pixel count, unlike the other dimensions.
			validateValueChangePixels(e.part, attrName, attrValue);
			if (!e.part.isInvalid()) {
				setMessage(null);
			}
			else {
				setMessage(e.part.getMessage());
			}
		}
		// bgcolor
		else if (e.part == bgcolorPart) {
			String attrName = bgcolorData.getAttributeName();
			((PropertyPart) bgcolorPart).setInvalid(false);
			// The invalid flag has just been cleared, so an empty (null) color leaves the part
			// valid and only clears the message; a non-null value is checked by the color
			// validator.
			if (bgcolorPart.getValue() != null) {
				String attrValue = bgcolorPart.getValue();
				validateValueChangeColor(bgcolorPart, attrName, attrValue);
				if (!e.part.isInvalid()) {
					setMessage(null);
				}
				else {
					setMessage(e.part.getMessage());
				}
			}
			else {
				setMessage(null);
			}
		}

	}

}
