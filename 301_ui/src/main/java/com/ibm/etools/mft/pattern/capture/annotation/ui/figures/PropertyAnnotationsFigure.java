/*
 * Shows the properties of an annotation target's first object as a draw2d panel, with a title, a
 * close button and a scrolling checkbox tree, and turns the user's ticks into property pattern
 * annotations. The constructor loads the target's existing annotations and builds the frame.
 * refreshItems then builds a model of NodeItem, GroupItem and PropertyItem objects with buildTree
 * and renders it through TreeFigure, where createCheckBox pre-ticks each property already
 * annotated and records that in wasChecked. Ticks spread up and down the tree through
 * updateCheckedState. When setCollapsed moves to true, updateAnnotations compares each property's
 * box with wasChecked to fill the new and stale annotation lists, which callers read afterwards.
 */
package com.ibm.etools.mft.pattern.capture.annotation.ui.figures;

import com.ibm.etools.eflow.FCMBlock;
import com.ibm.etools.eflow.FCMComposite;
import com.ibm.etools.eflow.PropertyDescriptor;
import com.ibm.etools.eflow.model.MOF;
import com.ibm.etools.fcb.plugin.FCBUtils;
import com.ibm.etools.mft.pattern.capture.annotation.ui.Activator;
import com.ibm.etools.mft.pattern.capture.annotation.ui.AnnotationUIMessages;
import com.ibm.etools.mft.pattern.capture.annotation.ui.utils.PatternAnnotationModelUtils;
import com.ibm.etools.mft.pattern.capture.patternannotation.AnnotationTarget;
import com.ibm.etools.mft.pattern.capture.patternannotation.PatternAnnotation;
import com.ibm.etools.mft.pattern.capture.patternannotation.PropertyPatternAnnotation;
import com.ibm.etools.mft.uri.udn.UDNManager;
import com.ibm.etools.pattern.capture.annotation.core.model.MFTFlowAnnotationModelConstants.TARGET_PROPERTY_TYPE;

import java.beans.PropertyChangeListener;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.ResourceBundle;

import org.eclipse.core.runtime.Assert;
import org.eclipse.draw2d.ActionEvent;
import org.eclipse.draw2d.ActionListener;
import org.eclipse.draw2d.BorderLayout;
import org.eclipse.draw2d.Figure;
import org.eclipse.draw2d.Graphics;
import org.eclipse.draw2d.IFigure;
import org.eclipse.draw2d.Label;
import org.eclipse.draw2d.LayoutManager;
import org.eclipse.draw2d.LineBorder;
import org.eclipse.draw2d.MarginBorder;
import org.eclipse.draw2d.ScrollBar;
import org.eclipse.draw2d.ScrollPane;
import org.eclipse.draw2d.ScrollPaneLayout;
import org.eclipse.draw2d.ToolbarLayout;
import org.eclipse.draw2d.geometry.Dimension;
import org.eclipse.draw2d.geometry.Insets;
import org.eclipse.emf.ecore.EAttribute;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.swt.SWT;
import org.eclipse.swt.graphics.Color;
import org.eclipse.swt.graphics.Font;
import org.eclipse.swt.graphics.FontData;
import org.eclipse.swt.graphics.Image;
import org.eclipse.swt.widgets.Display;

/**
 * The close button reports through a property change event named PROPERTY_ANNOTATION_STATE, and
 * callers register for it with addCollapseExpandListener.
 */
public class PropertyAnnotationsFigure extends Figure {

	public static final String copyright = "Licensed Material - Property of Example Corp 5724-E11, 5724-E26 (c)Copyright Example Corp. 2010, 2012 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";

	/*
	 * Inner class used to sort items in alphabetical order. 
	 * 
	 */
	public class AlphabeticalSorter implements Comparator<Item> {

		/**
		 * Compares labels with String.compareTo, so ordering is case-sensitive: "Zeta" sorts
		 * before "alpha" because uppercase letters have lower char codes, and a null label on the
		 * first item throws.
		 */
		public int compare(Item o1, Item o2) {
			return o1.getLabel().compareTo(o2.getLabel());
		}
	}

	public static String		EMTPY_STRING				= "";
	/**
	 * Suffix stripped from descriptor group names in buildTree; for example "Basic.sub" (9 chars)
	 * is cut to its first 5 and merges into the "Basic" group.
	 */
	public static String		SUB_GROUP					= ".sub";

	/**
	 * Property name fired by the close button, with old value false and new value true.
	 */
	public static final String	PROPERTY_ANNOTATION_STATE	= "annotation.state";

	/**
	 * These images are created once at class load and shared by every instance.
	 */
	public static final Image	IMAGE_CLOSE					= Activator.getImageDescriptor(
																	"icons/full/obj/close.gif")
																	.createImage();
	public static final Image	IMAGE_CLOSE_HOVER			= Activator.getImageDescriptor(
																	"icons/full/obj/closeHover.gif")
																	.createImage();
	public static final Image	IMAGE_COLLAPSE				= Activator.getImageDescriptor(
																	"icons/full/obj/collapse.gif")
																	.createImage();
	public static final Image	IMAGE_EXPAND				= Activator.getImageDescriptor(
																	"icons/full/obj/expand.gif")
																	.createImage();

	private static final Color	foregroundColor				= Display.getDefault().getSystemColor(
																	SWT.COLOR_INFO_FOREGROUND);
	private static final Color	backgroundColor				= Display.getDefault().getSystemColor(
																	SWT.COLOR_INFO_BACKGROUND);
	private static final Color	borderColor					= Display.getDefault().getSystemColor(
																	SWT.COLOR_DARK_GRAY);

	private static final int	MARGIN_WIDTH				= 5;
	private static final int	BORDER_WIDTH				= 1;
	private static final int	ARC_WIDTH					= 9;
	private static final int	ARC_HEIGHT					= 9;
	private static final int	BORDER_STYLE				= 1;
	/**
	 * Left inset unit for tree rows; with a 16-pixel-wide collapse icon it is 21, and
	 * TreeNodeBaseFigure doubles it to a 42-pixel left margin for each nesting level.
	 */
	private static final int	COLLAPSE_EXPAND_PADDING		= IMAGE_COLLAPSE.getImageData().width + MARGIN_WIDTH;

	/**
	 * Panel-level state changed by setCollapsed; it starts true, so annotations are only computed
	 * after a change to false followed by a change back to true.
	 */
	private boolean				isCollapsed					= true;

	private AnnotationTarget	target;
	private EObject				model;
	/**
	 * Top-level items of the last tree built; null until refreshItems runs, so getAllProperties
	 * and updateAnnotations need refreshItems to have run first.
	 */
	private List<Item>			rootItems;

	/**
	 * Annotations on the target when the figure was constructed; createCheckBox reads them to
	 * pre-tick properties, and stale entries are taken from this list through PropertyItem data.
	 */
	private List<PatternAnnotation>	existingAnnotations;
	private Comparator<Item>		sorter							= new AlphabeticalSorter();
	/**
	 * Both lists are cleared and refilled by each updateAnnotations call, so they hold only the
	 * result of the latest collapse.
	 */
	private List<PatternAnnotation>	newAnnotations					= new ArrayList<PatternAnnotation>();
	private List<PatternAnnotation>	staleAnnotations				= new ArrayList<PatternAnnotation>();

	private Label					title;
	private ImageButton				closeButton;
	private TreeChildrenFigure		propertiesTree;
	private ScrollPane				scrollPane;

	private Font					titleFont;

	public class RoundedBorder extends LineBorder {

		@Override
		public Insets getInsets(IFigure figure) {
			// Fixed 6-pixel insets on every side keep content clear of the rounded corners
			// whatever the line width.
			return new Insets(6);
		}

		@Override
		public void paint(IFigure figure, Graphics graphics, Insets insets) {
			// Shrinking width and height by one keeps the right and bottom edges of the outline
			// inside the figure bounds; with BORDER_WIDTH 1 the shrink by BORDER_WIDTH / 2 is 0
			// through integer division.
			tempRect.setBounds(getPaintRectangle(figure, insets));
			tempRect.width-- ;
			tempRect.height-- ;

			tempRect.shrink(BORDER_WIDTH / 2, BORDER_WIDTH / 2);
			graphics.setLineStyle(BORDER_STYLE);
			graphics.setLineWidth(BORDER_WIDTH);
			if (borderColor != null) {
				graphics.setForegroundColor(borderColor);
			}
			graphics.drawRoundRectangle(tempRect, ARC_WIDTH, ARC_HEIGHT);

		}
	}

	/*
	 * 
	 * Container for checkbox and image button
	 */
	public class TreeNodeMainFigure extends Figure {

		/**
		 * Holds one row, laid out horizontally: for group and node entries the expand button then
		 * the checkbox, for property entries the checkbox alone.
		 */
		public TreeNodeMainFigure(LayoutManager layout) {
			super();
			setLayoutManager(layout);

		}

	}

	public class TreeFigure extends TreeChildrenFigure {

		/**
		 * Root of the checkbox tree, built by refreshItems; it differs from its parent class only
		 * in showing a message label when there are no items.
		 */
		public TreeFigure(List<Item> items, LayoutManager layout) {
			super(items, layout);
		}

		public TreeFigure(List<Item> items) {
			super(items);
		}

		@Override
		protected void create() {

			// With no root items the tree shows only the message from getNoTargetPropertiesMessage
			// and no node figures are built.
			if (items.isEmpty()) {
				Label label = new Label(getNoTargetPropertiesMessage());
				add(label);

			} else {
				super.create();
			}

		}

	}

	/*
	 * Container figure holding one tree node figure per item.
	 */
	public class TreeChildrenFigure extends Figure {

		/**
		 * Item list from the model; create builds one node figure per entry in list order, which
		 * buildTree has already sorted.
		 */
		protected List<Item>			items;
		private List<TreeNodeBaseFigure>	childrenFigures	= null;

		public TreeChildrenFigure(List<Item> items, LayoutManager layout) {
			super();
			// The list must be non-null; Assert fails otherwise, before any figure is built.
			Assert.isNotNull(items);

			this.items = items;
			setLayoutManager(layout);
			// create runs inside the constructor after items and the layout are set, so overrides
			// of create can already use items.
			create();

		}

		public TreeChildrenFigure(List<Item> items) {
			this(items, new TreeContainerLayout());
		}

		protected void create() {

			// createTreeNode returns a leaf figure for a PropertyItem and an expandable
			// TreeNodeFigure for groups and nodes; figure order follows the items list.
			childrenFigures = new ArrayList<PropertyAnnotationsFigure.TreeNodeBaseFigure>(items.size());
			for (Item item : items) {
				final TreeNodeBaseFigure nodeFigure = createTreeNode(item);
				childrenFigures.add(nodeFigure);
				add(nodeFigure);

			}
		}

		/*
		 * Check if any child node is checked; if so, the children
		 * should be expanded.
		 */
		public boolean hasCheckedChildren() {

			// Only direct children are checked; a ticked property still counts for its grandparent
			// because checkParent ticks the group box as well.
			for (TreeNodeBaseFigure child : childrenFigures) {
				if (child.isChecked()) {
					return true;
				}
			}
			return false;
		}

		@Override
		public Dimension getMinimumSize(int wHint, int hHint) {
			return super.getMinimumSize(wHint, hHint);
		}

		@Override
		public Dimension getPreferredSize(int wHint, int hHint) {
			return super.getPreferredSize(wHint, hHint);
		}

	}

	/**
	 * Tree row for a group or node item: an expand/collapse button, a checkbox and, when expanded,
	 * a nested TreeChildrenFigure of the item's children.
	 */
	public class TreeNodeFigure extends TreeNodeBaseFigure implements ActionListener {

		/**
		 * These fields are assigned inside create, which the base constructor calls; they have no
		 * initializers because Java would run an initializer after super returns and overwrite the
		 * value create set.
		 */
		private ImageButton				colExpButton;
		private TreeChildrenFigure		childrenFigure;
		private boolean					isTreeCollapsed;

		public TreeNodeFigure(Item item) {
			this(item, new TreeContainerLayout());
		}

		public TreeNodeFigure(Item item, LayoutManager layout) {
			super(item, layout);
		}

		protected void create() {

			// Every group or node starts collapsed; the flag must be set before toggleCollapsed
			// below can flip it.
			isTreeCollapsed = true;

			/* CollapseExpandButton + Checkbox */
			mainFigure = new TreeNodeMainFigure(new TreeNodeLayout());
			add(mainFigure);

			// The button shows the expand icon while collapsed and the collapse icon while
			// expanded.
			colExpButton = new ImageButton(IMAGE_EXPAND);
			colExpButton.addActionListener(this);
			mainFigure.add(colExpButton);

			// The checkbox is created and linked to the item before the children below, so
			// children pre-ticked by createCheckBox can find their parent's box in checkParent.
			checkboxFigure = createCheckBoxFigure();
			mainFigure.add(checkboxFigure);

			List<Item> childrenItems = item.getChildren();
			if (!childrenItems.isEmpty()) {

				// The children figure is built at once even while collapsed; refreshChildren
				// attaches it to this figure only when the row is expanded.
				childrenFigure = new TreeChildrenFigure(childrenItems, new TreeContainerLayout());
				// Rows holding any ticked child open expanded, so pre-selected properties are
				// visible when the panel appears.
				if (childrenFigure.hasCheckedChildren()) {
					toggleCollapsed();
				}
			}
		}

		public void refreshChildren(boolean isTreeCollapsed) {

			// Nothing to show or hide for an item without children.
			if (childrenFigure == null)
				return;

			// Detaching rather than hiding takes the children out of the layout, so a collapsed
			// row takes only its own line.
			if (this.isTreeCollapsed) {
				remove(childrenFigure);
			} else
				add(childrenFigure);
		}

		public void actionPerformed(ActionEvent event) {
			toggleCollapsed();

		}

		/**
		 * Flips the state, swaps the icon, then attaches or detaches the children; for example a
		 * collapsed row becomes expanded, shows the collapse icon and adds childrenFigure.
		 */
		protected void toggleCollapsed() {
			isTreeCollapsed = !isTreeCollapsed;
			colExpButton.setImage(isTreeCollapsed ? IMAGE_EXPAND : IMAGE_COLLAPSE);
			refreshChildren(isTreeCollapsed);

		}

	}

	/**
	 * Row figure for one item; used directly for property leaves and extended by TreeNodeFigure
	 * for rows that can expand.
	 */
	public class TreeNodeBaseFigure extends Figure {

		protected TreeNodeMainFigure	mainFigure;
		protected Item					item;
		protected CheckBox				checkboxFigure;
		private int						indent;

		public TreeNodeBaseFigure(Item item) {
			this(item, new TreeNodeLayout());
		}

		public TreeNodeBaseFigure(Item item, LayoutManager layout) {

			// The border leaves a top inset of 1 and a left inset of twice
			// COLLAPSE_EXPAND_PADDING; because rows nest inside rows, that left inset adds up at
			// each level.
			setLayoutManager(layout);

			// add some margin space to figure
			setBorder(new MarginBorder(new Insets(1, COLLAPSE_EXPAND_PADDING * 2, 0, 0)));

			// set color to figure
			setForegroundColor(foregroundColor);
			setBackgroundColor(backgroundColor);

			Font defaultFont = FCBUtils.getDefaultFont();
			setFont(defaultFont);

			// The item is stored before create runs, since create builds the checkbox from it.
			this.item = item;

			create();

		}

		protected void create() {

			mainFigure = new TreeNodeMainFigure(new TreeNodeLayout());
			add(mainFigure);

			checkboxFigure = createCheckBoxFigure();
			mainFigure.add(checkboxFigure);

		}

		/**
		 * Delegates to the outer createCheckBox, which also links the checkbox to the item and
		 * pre-ticks it from existing annotations.
		 */
		protected CheckBox createCheckBoxFigure() {

			return createCheckBox(item);
		}

		/* Check whether checkbox is selected or not */
		public boolean isChecked() {

			// Reads the live checkbox selection, not the item's wasChecked record.
			return checkboxFigure.isSelected();
		}

		protected void setIndent(int indent) {
			this.indent = indent;
		}

		protected int getIndent() {
			return indent;
		}

	}

	/**
	 * Vertical stack with 5-pixel gaps, used for lists of rows and inside group and node rows.
	 */
	public class TreeContainerLayout extends ToolbarLayout {
		public TreeContainerLayout() {
			super();
			setVertical(true);
			setSpacing(MARGIN_WIDTH);
			setMinorAlignment(ToolbarLayout.ALIGN_CENTER);

		}
	}

	/* Layout for horizontal orientation*/
	public class TreeNodeLayout extends ToolbarLayout {

		/**
		 * Horizontal row layout: expand button and checkbox side by side, 5 pixels apart, centred
		 * vertically.
		 */
		public TreeNodeLayout() {
			super();
			setVertical(false);
			setSpacing(MARGIN_WIDTH);
			setMinorAlignment(ToolbarLayout.ALIGN_CENTER);
		}

	}

	/**
	 * Model node of the tree; NodeItem, GroupItem and PropertyItem form three levels. parent is
	 * null only for a NodeItem, and figure holds the item's CheckBox once createCheckBox has run.
	 */
	private abstract class Item {

		protected String			label			= PropertyAnnotationsFigure.EMTPY_STRING;
		protected ImageDescriptor	imageDescriptor	= null;
		protected Item				parent			= null;
		/**
		 * Raw list holding Item objects; a NodeItem's children must all be GroupItems because
		 * createGroup casts them.
		 */
		protected List				children		= new ArrayList();
		protected Figure			figure;

		public Item() {
			super();

		}

		public String getLabel() {
			return label;
		}

		public void setLabel(String label) {
			this.label = label;
		}

		public ImageDescriptor getImageDescriptor() {
			return imageDescriptor;
		}

		public void setImageDescriptor(ImageDescriptor imageDescriptor) {
			this.imageDescriptor = imageDescriptor;
		}

		public Figure getFigure() {
			return figure;
		}

		public void setFigure(Figure figure) {
			this.figure = figure;
		}

		public Item getParent() {
			return parent;
		}

		public List getChildren() {
			return children;
		}

		public boolean hasChildren() {
			return !children.isEmpty();
		}

	}

	private class NodeItem extends Item {

		/**
		 * The flow object the item was built for; both roots built for a composite share the same
		 * one.
		 */
		private EObject	model;

		public NodeItem() {
			super();
		}

		public EObject getModel() {
			return model;
		}

		public void setModel(EObject model) {
			this.model = model;
		}

		/**
		 * Find if child group already there (user defined properties or promoted properties),
		 * if not create one and pass back to caller.
		 * 
		 * @param groupName
		 * @return group
		 */
		public GroupItem createGroup(String groupName) {

			// Linear search by name, so each group name yields one GroupItem per node; for example
			// descriptors in groups "Basic" and "Basic.sub" reach the same group once the suffix
			// is stripped.
			GroupItem group;
			for (int i = 0; i < this.children.size(); i++) {
				group = (GroupItem) children.get(i);
				if (groupName.equals(group.getName())) {
					return group;
				}
			}

			// A new group is appended after the existing ones; the final order comes from sort.
			group = new GroupItem(this);
			group.setName(groupName);

			this.children.add(group);

			return group;
		}

	}

	private class GroupItem extends Item {

		private String	name;

		private GroupItem(Item parent) {
			super();
			this.parent = parent;
		}

		public String getName() {
			return name;
		}

		public void setName(String name) {
			this.name = name;
		}

		public PropertyItem createProperty() {
			// The new property records this group as parent and is appended in descriptor order
			// until sort runs.
			PropertyItem property = new PropertyItem(this);
			children.add(property);
			return property;
		}

	}

	private class PropertyItem extends Item {

		/**
		 * Attribute name; createCheckBox matches it against an existing annotation's target
		 * property id.
		 */
		private String							name;
		private EAttribute						attribute;
		private PropertyDescriptor				propDescriptor;
		private EObject							model;
		/**
		 * The existing PropertyPatternAnnotation matched at build time; updateAnnotations reports
		 * it as stale when the box is cleared.
		 */
		private Object							data;
		/**
		 * Selection state at build time, set to true only when an existing annotation matched;
		 * updateAnnotations acts only where the box now differs from it.
		 */
		private boolean							wasChecked;
		/**
		 * NODE for a node property, and PP or UDP for a composite property depending on whether it
		 * is promoted; passed on to the created annotation.
		 */
		private TARGET_PROPERTY_TYPE			type;

		private PropertyItem(Item parent) {
			super();
			this.parent = parent;
			setWasChecked(false);
		}

		public String getName() {
			return name;
		}

		public void setName(String name) {
			this.name = name;
		}

		public EAttribute getAttribute() {
			return attribute;
		}

		public void setAttribute(EAttribute attribute) {
			this.attribute = attribute;
		}

		public PropertyDescriptor getPropertyDescriptor() {
			return propDescriptor;
		}

		public void setPropertyDescriptor(PropertyDescriptor propDescriptor) {
			this.propDescriptor = propDescriptor;
		}

		public EObject getModel() {
			return model;
		}

		public void setModel(EObject model) {
			this.model = model;
		}

		public Object getData() {
			return data;
		}

		public void setData(Object data) {
			this.data = data;
		}

		public boolean wasChecked() {
			return wasChecked;
		}

		public void setWasChecked(boolean wasChecked) {
			this.wasChecked = wasChecked;
		}

		public TARGET_PROPERTY_TYPE getType() {
			return type;
		}

		public void setType(TARGET_PROPERTY_TYPE type) {
			this.type = type;
		}
	}

	public PropertyAnnotationsFigure(EObject data) {

		super();

		// The argument must be an AnnotationTarget with at least one target object; only the first
		// is shown and annotated.
		this.target = (AnnotationTarget) data;
		this.model = (EObject) this.target.getTargetObjects().get(0);

		setOpaque(true);

		// Existing annotations are read before create and kept for later tree builds; the tree
		// itself is built only when refreshItems is called.
		this.existingAnnotations = loadAnnotations();
		create();
	}

	protected List<PatternAnnotation> loadAnnotations() {
		return this.target.getPatternAnnotation();
	}

	/**
	 * Depth-first flattening that keeps only PropertyItems, in list order; group and node items
	 * are walked but not returned.
	 */
	protected List<PropertyItem> getAllProperties(List<Item> items) {

		List<PropertyItem> list = new ArrayList<PropertyAnnotationsFigure.PropertyItem>();
		for (Item item : items) {
			if (item instanceof PropertyItem)
				list.add((PropertyItem) item);
			else {

				list.addAll(getAllProperties(item.getChildren()));
			}
		}
		return list;
	}

	protected List<PropertyItem> getAllProperties() {

		return getAllProperties(this.rootItems);
	}

	/**
	 * Checks if property was unchecked or checked.
	 */
	protected void updateAnnotations() {

		// clear old lists
		newAnnotations.clear();
		staleAnnotations.clear();

		// Only properties are compared; group and node checkboxes never produce annotations.
		List<PropertyItem> allProperties = getAllProperties();

		for (PropertyItem propItem : allProperties) {

			CheckBox checkbox = (CheckBox) propItem.getFigure();
			// Unchanged boxes are skipped, so a pre-ticked box that is still ticked yields neither
			// a new nor a stale annotation.
			if (checkbox.isSelected() != propItem.wasChecked()) {

				if (checkbox.isSelected()) {
					
					// The property id comes from the descriptor's described attribute, and the
					// annotation is made against the figure's model, the first target object.
					String pid = propItem.getPropertyDescriptor().getDescribedAttribute().getName();
					PropertyPatternAnnotation ppa = PatternAnnotationModelUtils.createPropertyPatternAnnotation(
							model, pid,
							propItem.getPropertyDescriptor(), propItem.getType());
					newAnnotations.add(ppa);
				} else {
					// Reaching here means the box was cleared and differs from wasChecked, so the
					// item was pre-ticked and its data holds the matched annotation.
					if (propItem.wasChecked()) {
						// then just delete just annotation from model
						PropertyPatternAnnotation ppa = (PropertyPatternAnnotation) propItem.getData();
						staleAnnotations.add(ppa);
					}
				}
			}
		}
	}

	/*
	 * Create the figure. Composed of a main figure containing a title and a close button to close
	 * the Annotations Figure. A list of checkbox items is shown in a scroll pane below the
	 * the main figure. 
	 */
	private void create() {

		// The rounded border supplies fixed 6-pixel insets and the outline.
		this.setBorder(new RoundedBorder());

		// set color to figure
		setForegroundColor(foregroundColor);
		setBackgroundColor(backgroundColor);

		Font defaultFont = FCBUtils.getDefaultFont();
		setFont(defaultFont);

		// The bold font is a new SWT resource derived from the default font and is used only by
		// the title.
		titleFont = createBoldFont(defaultFont);

		// layout figure using toolbar layout for vertical orientation
		ToolbarLayout layout = new ToolbarLayout(false);
		layout.setSpacing(10);
		layout.setMinorAlignment(ToolbarLayout.ALIGN_CENTER);
		layout.setStretchMinorAxis(true);
		setLayoutManager(layout);

		// create a main  figure with row containing a title on the left and a close button on the right
		final Figure mainFigure = new Figure();
		// Title on the left and close button on the right of a single header row.
		BorderLayout borderLayout = new BorderLayout();
		mainFigure.setLayoutManager(borderLayout);
		title = new Label(AnnotationUIMessages.action_select_target_properties) {

			/* (non-Javadoc)
			 * @see org.eclipse.draw2d.Figure#getMinimumSize(int, int)
			 */
			@Override
			public Dimension getMinimumSize(int wHint, int hHint) {
				// Returning the preferred size as the minimum stops the layout from truncating the
				// title.
				return getPreferredSize();
			}
		};
		title.setFont(titleFont);
		mainFigure.add(title);
		borderLayout.setConstraint(title, BorderLayout.LEFT);
		closeButton = new ImageButton(IMAGE_CLOSE, IMAGE_CLOSE_HOVER);
		closeButton.addActionListener(new ActionListener() {

			public void actionPerformed(ActionEvent event) {

				// Old and new values differ, so every click reaches the registered listeners.
				firePropertyChange(PROPERTY_ANNOTATION_STATE, false, true);

			}
		});

		mainFigure.add(closeButton);
		borderLayout.setConstraint(closeButton, BorderLayout.RIGHT);

		add(mainFigure);

		// add scroll pane for displaying items
		scrollPane = createScrollpane();
		// The scroll pane stays empty until refreshItems sets its contents.
		add(scrollPane);

	}

	/**
	 * Create a scroll pane for displaying the list of items
	 * @return the scroll pane
	 */
	protected ScrollPane createScrollpane() {
		ScrollPane scrollPane = new ScrollPane();
		// Contents follow the viewport's width and height and the horizontal bar is never shown,
		// so rows fit the panel width; the zero minimum size lets the vertical toolbar layout
		// shrink the pane.
		scrollPane.getViewport().setContentsTracksWidth(true);
		scrollPane.getViewport().setContentsTracksHeight(true);
		scrollPane.setMinimumSize(new Dimension(0, 0));
		scrollPane.setHorizontalScrollBarVisibility(ScrollPane.NEVER);
		scrollPane.setVerticalScrollBar(new ScrollBar());
		scrollPane.getVerticalScrollBar().setStepIncrement(20);
		scrollPane.setHorizontalScrollBar(new ScrollBar());
		scrollPane.getHorizontalScrollBar().setStepIncrement(20);
		ScrollPaneLayout scrollPaneLayout = new ScrollPaneLayout();
		scrollPane.setLayoutManager(scrollPaneLayout);
		return scrollPane;
	}

	private Font createBoldFont(Font originalFont) {

		// ORs SWT.BOLD into each font data entry, keeping other style bits such as italic;
		// Display.getCurrent needs this to run on the UI thread.
		FontData[] fontData = originalFont.getFontData();
		for (int i = 0; i < fontData.length; i++)
			fontData[i].setStyle(fontData[i].getStyle() | SWT.BOLD);
		return new Font(Display.getCurrent(), fontData);

	}

	protected TreeNodeBaseFigure createTreeNode(Item item) {

		// PropertyItems become plain checkbox rows, and groups and nodes become expandable rows;
		// these three are the only subclasses of Item here, so items built by buildTree never
		// reach the null return.
		if (item instanceof PropertyItem) {
			return createTreeNode((PropertyItem) item);
		} else if (item instanceof GroupItem) {
			return createTreeNode((GroupItem) item);
		} else if (item instanceof NodeItem) {
			return createTreeNode((NodeItem) item);
		}

		return null;
	}

	protected TreeNodeBaseFigure createTreeNode(PropertyItem item) {
		return new TreeNodeBaseFigure(item);
	}

	protected TreeNodeBaseFigure createTreeNode(GroupItem item) {
		return new TreeNodeFigure(item);
	}

	protected TreeNodeBaseFigure createTreeNode(NodeItem item) {
		return new TreeNodeFigure(item);
	}

	private CheckBox createCheckBox(Item item) {

		// The checkbox carries the item as its data, which updateCheckedState and checkParent read
		// to walk the model.
		CheckBox checkbox = new CheckBox(item.getLabel());
		checkbox.setData(item);

		checkbox.setOpaque(true);
		checkbox.setEnabled(true);
		checkbox.addActionListener(new ActionListener() {

			public void actionPerformed(ActionEvent event) {

				updateCheckedState(event.getSource());
			}

		});

		// The item must point to its checkbox before any propagation, because checkParent and
		// checkChildren find boxes through Item.getFigure.
		item.setFigure(checkbox);

		/* Check if item is in existing annotation list,
		 * if so, do check.
		 */
		if (item instanceof PropertyItem) {
			PropertyItem propItem = (PropertyItem) item;
			// The first PropertyPatternAnnotation whose target property id equals the attribute
			// name wins; other annotation kinds are ignored.
			for (Object existing : this.existingAnnotations) {
				// find out if it's property pattern annotation
				if (existing instanceof PropertyPatternAnnotation) {
					String targetPid = ((PropertyPatternAnnotation) existing).getTargetPropertyId();
					if (propItem.getName().equals(targetPid)) {
						// select checkbox
						checkbox.setSelected(true);
						// update parent checkboxes
						updateCheckedState(checkbox);

						// save state of property
						propItem.setWasChecked(true);
						// The matched annotation is kept so updateAnnotations can report it as
						// stale if the user clears the box.
						propItem.setData(existing);
						break;
					}
				}
			}
		}
		return checkbox;
	}

	/*
	 * Updates the state of the checkbox items when a box is checked or unchecked.
	 */
	protected void updateCheckedState(Object eventSource) {

		// Events from other sources are ignored.
		if (eventSource instanceof CheckBox) {

			final CheckBox checkbox = (CheckBox) eventSource;
			boolean checked = checkbox.isSelected();
			// Nodes push their state down, properties push it up, and groups push it both ways.
			Item item = (Item) checkbox.getData();

			if (item instanceof NodeItem) {
				// root node, there's no parent, just go down
				checkChildren(item, checked);

			} else if (item instanceof GroupItem) {
				// check up & down
				checkParent(item, checked);
				checkChildren(item, checked);
			} else if (item instanceof PropertyItem) {
				// just go up
				checkParent(item, checked);
			}

		}

	}

	// for upper nodes
	private void checkParent(Item item, boolean checked) {

		// Stops at a NodeItem or at a parent with no checkbox; for a block, the NodeItem above
		// each group never gets one, since only its groups are shown.
		Item parent = item.getParent();
		if(parent == null)
			return;
		
		CheckBox parentChkBox = (CheckBox) parent.getFigure();
		if(parentChkBox == null)
			return;
		
		
		// The parent already matches, so nothing above it needs a change.
		if(parentChkBox.isSelected() == checked)
			return;
		
		// check if there's other property checked?
		for (Object child : parent.getChildren()) {
			// Any ticked sibling leaves the parent as it is. Example: group G with ticked A and B;
			// clearing A leaves G ticked because B is still ticked, and clearing B then clears G
			// and the walk continues upward.
			Item siblingItem = (Item)child;
			if (item == siblingItem) {
				continue;
			}

			CheckBox chkBox = (CheckBox) siblingItem.getFigure();
			if(chkBox == null)
				continue;
			
			if (chkBox.isSelected()) {
				return;
			}
		}
		
		parentChkBox.setSelected(checked);
		// Recursion goes through the parent checkbox's data, which is the parent item itself.
		checkParent((Item)parentChkBox.getData(), checked);
	}

	// downs nodes
	private void checkChildren(Item item, boolean checked) {

		// Boxes already in the target state are skipped along with their subtrees; the others are
		// set and the change is pushed further down, so ticking a root ticks every group and
		// property beneath it.
		for (Object child : item.getChildren()) {

			Item childItem = (Item)child;
			
			CheckBox chkBox = (CheckBox) childItem.getFigure();
			if(chkBox == null)
				continue;
			
			if(chkBox.isSelected() == checked)
				continue;
			
			chkBox.setSelected(checked);
			checkChildren(childItem, checked);

		}

	}

	/**
	 * Builds tree model set as data. This model can us to create annotations.
	 */
	@SuppressWarnings("unchecked")
	private List<Item> buildTree() {

		// Stays empty for any model that is neither a block nor a composite, and TreeFigure then
		// shows the no-properties message.
		List<Item> rootItems = new ArrayList<Item>();

		// For a single node the roots are its non-empty groups; the NodeItem itself only collects
		// them and gets no row.
		if (model != null && model instanceof FCMBlock) {

			FCMBlock node = (FCMBlock) model;
			// User-defined properties are offered only when UDNManager.isUDN accepts the node
			// type.
			boolean isUDN = UDNManager.isUDN(MOF.getNodeType(node));

			// Root node item
			NodeItem nodeItem = new NodeItem();
			nodeItem.setModel(node);
			nodeItem.setLabel(node.getDisplayName());
			nodeItem.setImageDescriptor(FCBUtils.getImageDescriptor16(node));

			// get resource bundle, in case, groups/attributes translatable
			ResourceBundle bundle = MOF.getFlowBundle(node);

			// The node's EClass is cast to FCMComposite to reach its property organizer, whose
			// descriptors form a linked chain.
			FCMComposite composite = (FCMComposite) node.eClass();

			// Descriptors are visited by following getPropertyDescriptor until it returns null.
			PropertyDescriptor next = composite.getPropertyOrganizer().getPropertyDescriptor();
			while (next != null) {

				String groupName = next.getGroupName();
				if (groupName.endsWith(SUB_GROUP))
					groupName = groupName.substring(0, groupName.length() - SUB_GROUP.length());
				// The display name is resolved through the node's flow bundle, and the group label
				// is set again for every descriptor of that group.
				String groupDisplayName = MOF.getGroupDisplayName(groupName, bundle);

				GroupItem groupItem = nodeItem.createGroup(groupName);
				groupItem.setLabel(groupDisplayName);

				EAttribute attribute = next.getDescribedAttribute();
				if (attribute != null) {
					// don't add hidden
					boolean add = !next.isHidden();
					// Hidden descriptors are dropped; user-defined ones are kept only when isUDN
					// holds, so the test reduces to not user-defined or isUDN.
					if (add) {
						add = !next.isUserDefined() // don't add use defined prop unless UDN
								|| next.isUserDefined() && isUDN;
					}
					if (add) {
						PropertyItem propItem = groupItem.createProperty();
						propItem.setName(attribute.getName());
						String attrName = MOF.getAttributeDisplayName(attribute, next);
						propItem.setLabel(attrName);
						propItem.setType(TARGET_PROPERTY_TYPE.NODE);
						propItem.setAttribute(attribute);
						propItem.setModel(node);
						propItem.setPropertyDescriptor(next);
					}
				}
				// next property
				next = next.getPropertyDescriptor();
			}

			// Groups left empty by the filters above are not shown.
			if (nodeItem.hasChildren()) {
				for (Object child : nodeItem.getChildren()) {
					if (child instanceof GroupItem && ((GroupItem) child).hasChildren()) {
						rootItems.add((GroupItem) child);
					}
				}
			}

		} else if (model instanceof FCMComposite) {

			// For a composite two roots are built, one for user-defined and one for promoted
			// properties, each holding its own groups.
			FCMComposite node = (FCMComposite) model;
			// RootNode #1
			NodeItem udpNodeItem = new NodeItem();
			udpNodeItem.setModel(node);
			udpNodeItem.setLabel(AnnotationUIMessages.user_defined_properties);

			// RootNode #2
			NodeItem pPNodeItem = new NodeItem();
			pPNodeItem.setModel(node);
			pPNodeItem.setLabel(AnnotationUIMessages.promoted_properties);

			// parse group/attribute/ etc and differentiate which is promoted,
			// which is udp
			PropertyDescriptor next = node.getPropertyOrganizer().getPropertyDescriptor();
			while (next != null) {

				String groupName = next.getGroupName();
				if (groupName.endsWith(SUB_GROUP))
					groupName = groupName.substring(0, groupName.length() - SUB_GROUP.length());

				EAttribute attribute = next.getDescribedAttribute();
				// The promoted flag picks both the root the property goes under and its type, PP
				// or UDP.
				boolean pp = PatternAnnotationModelUtils.isPropertyPromoted(node, attribute);

				// find MOF bundle for group name
				ResourceBundle bundle = MOF.getFlowBundle((FCMComposite) attribute.eContainer());
				String groupDisplayName = MOF.getGroupDisplayName(groupName, bundle);

				GroupItem groupItem = pp ? pPNodeItem.createGroup(groupName) : udpNodeItem
						.createGroup(groupName);

				groupItem.setLabel(groupDisplayName);

				if (attribute != null) {
					// Hidden and read-only descriptors are dropped, but their group has already
					// been created, so unlike the block branch an empty group can remain under its
					// root.
					boolean add = !next.isHidden() && !next.isReadOnly();
					if (add) {
						PropertyItem propItem = groupItem.createProperty();
						propItem.setName(attribute.getName());

						String attrName = MOF.getAttributeDisplayName(attribute, next);
						propItem.setLabel(attrName);
						propItem.setType(pp ? TARGET_PROPERTY_TYPE.PP : TARGET_PROPERTY_TYPE.UDP);
						propItem.setAttribute(attribute);
						propItem.setModel(node);
						propItem.setPropertyDescriptor(next);
					}
				}

				next = next.getPropertyDescriptor();

			}

			// A root is added only if it has at least one group; the user-defined root comes
			// before the promoted root until sorting.
			if (udpNodeItem.hasChildren()) {
				rootItems.add(udpNodeItem);
			}

			if (pPNodeItem.hasChildren()) {
				rootItems.add(pPNodeItem);
			}

		}

		// Finally sort items
		sort(rootItems);

		// Returned already sorted by label at every level.
		return rootItems;
	}

	private void sort(List<Item> items) {

		// Sorts this level in place, then each item's children, so groups within a root and
		// properties within a group are alphabetical too.
		Collections.sort(items, sorter);

		for (Item item : items) {
			if (item.hasChildren()) {
				sort(item.getChildren());
			}
		}
	}

	/**
	 * @return the close Button 
	 */
	public ImageButton getCloseButton() {

		return closeButton;
	}

	/**
	 * Adds a listener notified of property changes of this figure, such as the close action
	 */
	public void addCollapseExpandListener(PropertyChangeListener listener) {
		// Listeners receive the PROPERTY_ANNOTATION_STATE change fired by the close button.
		addPropertyChangeListener(listener);
	}

	/**
	 * remove collapse expand listener
	 */
	public void removeCollapseExpandListener(PropertyChangeListener listener) {
		removePropertyChangeListener(listener);
	}

	public boolean isCollapsed() {
		return isCollapsed;
	}

	public void setCollapsed(boolean isCollapsed) {

		// Repeated calls with the same value do nothing, so annotations are not recomputed twice
		// in a row.
		if (this.isCollapsed == isCollapsed)
			return;

		this.isCollapsed = isCollapsed;

		if (this.isCollapsed) {
			// Collapsing the panel is the point at which ticks are turned into new and stale
			// annotations.
			updateAnnotations();
		}

	}

	/**
	 * Get added annotations
	 * @return the new annotations
	 */
	public List<PatternAnnotation> getNewAnnotations() {
		// The same list instance is returned each time; its contents are replaced on the next
		// collapse.
		return newAnnotations;
	}

	/**
	 * Get stale annotations that user un-selected
	 * @return the stale annotations
	 */
	public List<PatternAnnotation> getStaleAnnotations() {
		return staleAnnotations;
	}

	/**
	 * Recreate items and set to scroll pane as content
	 */
	public void refreshItems() {

		// Clear the current scroll pane contents before refreshing
		scrollPane.setContents(null);
		// Each refresh builds new items and checkboxes and pre-ticks them from the annotations
		// list loaded at construction, so ticks not in that list are not carried over.
		propertiesTree = null;
		// Rebuild list of annotations
		rootItems = buildTree();
		propertiesTree = new TreeFigure(rootItems);
		scrollPane.setContents(propertiesTree);
	}

	/**
	 * Message to display when there are no user defined or promoted properties
	 * @return the message
	 */
	protected String getNoTargetPropertiesMessage() {
		// Picks the empty-tree message according to whether the model is a composite or a single
		// node.
		if (model instanceof FCMComposite) {
			return AnnotationUIMessages.no_user_defined_promoted_properties;
		}
		return AnnotationUIMessages.no_node_properties;

	}

}
