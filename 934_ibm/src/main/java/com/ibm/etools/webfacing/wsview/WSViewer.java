package com.ibm.etools.webfacing.wsview;

import com.ibm.etools.iseries.dds.dom.DdsModel;
import com.ibm.etools.iseries.dds.dom.DdsStatement;
import com.ibm.etools.iseries.dds.dom.impl.WebSettingContainer;
import com.ibm.etools.iseries.dds.dom.visitor.ReferenceResolvingVisitor;
import com.ibm.etools.webfacing.WebFacingImagePlugin;
import com.ibm.etools.webfacing.WebFacingPlugin;
import com.ibm.etools.webfacing.core.extensions.IWSLocationCategoryFactory;
import com.ibm.etools.webfacing.messages.Wsview;
import com.ibm.etools.webfacing.messages.Wsview_mrm;
import com.ibm.etools.webfacing.wizard.util.WFHelp;

import java.util.Iterator;
import java.util.Vector;

import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.jface.viewers.ISelection;
import org.eclipse.jface.viewers.StructuredSelection;
import org.eclipse.jface.viewers.Viewer;
import org.eclipse.swt.SWT;
import org.eclipse.swt.custom.SashForm;
import org.eclipse.swt.custom.StackLayout;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.graphics.Color;
import org.eclipse.swt.graphics.Image;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Tree;
import org.eclipse.swt.widgets.TreeItem;

/**
 * Viewer that shows the web settings of one DDS statement: a tree of active categories on the left
 * and a stacked composite on the right that shows the selected category's controls.
 */
public class WSViewer extends Viewer {


	public static final String COPYRIGHT = "\u00a9 Copyright IBM Corporation 2005,2015."; //$NON-NLS-1$

	// viewpart
	private WSViewPart viewpart;
	private DdsStatement statement;
	private StackLayout parentLayout; // Stacking layout for
										// prereq_message/sashForm

	// %%%%%%%%%%%%%%%%%%%%%% Sash Section %%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%
	private SashForm wsSash;

	// list of active categories, where the user can set settings
	// values
	private Vector wsCategories = new Vector(10, 10);

	// list of all web settings categories
	private Vector wsAllCategories = new Vector(12, 10);

	// top level item
	private TreeItem objectTreeItem;

	// parent Tree, containing all the web setting items
	private Tree wsTree;

	// parent window
	private Composite parentComposite;

	// Composite containing all the categories, it is controlled by a
	// stackLayout
	private Composite stack;

	// Stack layout, for the stack composite
	private StackLayout stackLayout;

	private boolean enabled = true;
	protected boolean isComplexAction = false;

	// Prereq label
	private Label prereqLabel;

	public WebSettingContainer wsc;

	private IWSLocationCategoryFactory wsLocationFactory;

	// List of images used in WebSettings View
	public static Image images[];
	/**
	 * Order must match the index constants below; images[i] is loaded from imageLocations[i].
	 */
	protected static final String[] imageLocations = {
			Wsview_mrm.image_ws, Wsview_mrm.image_wsenabled,
			Wsview_mrm.image_wsdisabled, Wsview_mrm.image_wserror,
			Wsview_mrm.image_enabled, Wsview_mrm.image_keylabel,
			Wsview_mrm.image_disabledkey, Wsview_mrm.image_hiddenkey,
			Wsview_mrm.image_inserthtml, Wsview_mrm.image_label,
			Wsview_mrm.image_view, Wsview_mrm.image_wsspace };
	
	// Shared system colors for this package
	public static Color[] colors;

	// indexes into the array of images above
	public static final int WEBSETTING_IMAGE = 0;
	public static final int WEBSETTING_ENABLED_IMAGE = 1;
	public static final int WEBSETTING_DISABLED_IMAGE = 2;
	public static final int WEBSETTING_ERROR_IMAGE = 3;
	public static final int ENABLED_IMAGE = 4;
	public static final int KEY_LABEL_IMAGE = 5;
	public static final int KEY_DISABLED_IMAGE = 6;
	public static final int KEY_HIDDEN_IMAGE = 7;
	public static final int INSERT_HTML_IMAGE = 8;
	public static final int LABEL_IMAGE = 9;
	public static final int WEBSETTING_VIEW_IMAGE = 10;
	public static final int WEBSETTING_SPACE = 11;

	

	public static String systemNewline = System.getProperty("line.separator"); //$NON-NLS-1$
	public static String systemTab = "\t"; //$NON-NLS-1$
	// String representing newline char -see resources file
	public static String wsNewline = Wsview_mrm.static_wsnewline;
	// String representing tab char -see resources file
	public static String wsTab = Wsview_mrm.static_wstab;

	protected boolean hasFocus = false; // To indicate whether the viewer has focus
	protected ReferenceResolvingVisitor refResVisitor = null;


	
	// ////////////////////////////////////////////////////
	// Constructor
	// ////////////////////////////////////////////////////
	public WSViewer(Composite parentComposite, WSViewPart wsViewPart) {
		viewpart = wsViewPart;
		this.parentComposite = parentComposite;
		// Must run before create(), which puts images[WEBSETTING_SPACE] on the top tree item.
		initResources();
		create();
		// Categories are built last, because each one creates its own controls in the tree and
		// stack made by create().
		createCategories();
	}

	// ////////////////////////////////////////////////////
	// UI Section
	// ////////////////////////////////////////////////////

	private void initResources() {
		// load system colors
		colors = new Color[4];
		colors[0] = Display.getCurrent().getSystemColor(SWT.COLOR_BLACK);
		colors[1] = Display.getCurrent().getSystemColor(SWT.COLOR_WHITE);
		colors[2] = Display.getCurrent().getSystemColor(SWT.COLOR_GRAY);
		colors[3] = Display.getCurrent().getSystemColor(SWT.COLOR_RED);

		try {
			// Images are static and loaded once; later instances reuse them until freeResources()
			// sets the array to null.
			if (images == null) {
				images = new Image[imageLocations.length];
				for (int i = 0; i < imageLocations.length; i++) {
					// Indexes 0 to 3 are the category state icons. They are widened to 27x16 so
					// sub-items line up to the right of their parent.
					if (i >= WEBSETTING_IMAGE && i <= WEBSETTING_ERROR_IMAGE) {
						// Expand the image width for sub-items, to appear
						// further right on the page
						images[i] = expandImage((WebFacingImagePlugin
								.create(imageLocations[i])));
					} else
						images[i] = WebFacingImagePlugin.create(
								imageLocations[i]).createImage();
				}
			}
		} catch (Throwable t) {
			// If any load fails, the remaining entries stay null, and later image lookups get a
			// null image.
			System.out.println("Unable to load resources");
		}

	}

	/*
	 * Expand the image size so that child items will appear next to their
	 * parents
	 */
	private Image expandImage(ImageDescriptor image) {
		return (new WideImageDescriptor(image)).createImage();
	}

	private void create() {

		parentLayout = new StackLayout();
		parentLayout.marginHeight = 0;
		parentLayout.marginWidth = 0;
		parentComposite.setLayout(parentLayout);

		// prereqMessage control
		prereqLabel = new Label(parentComposite, SWT.NULL);
		prereqLabel.setText(Wsview.info_prereq);
		// The prerequisite message shows until setStatement() switches the top control to the
		// sash.
		parentLayout.topControl = prereqLabel;
		parentComposite.layout();

		// sash consists of left (objects) and right hand (web settings)
		// sides
		wsSash = new SashForm(parentComposite, SWT.HORIZONTAL);
		wsSash.setLayout(new GridLayout());
		wsSash.setLayoutData(new GridData(GridData.HORIZONTAL_ALIGN_FILL
				| GridData.GRAB_HORIZONTAL | GridData.FILL_BOTH));

		// Web Settings Tree for web setting items
		wsTree = new Tree(wsSash, SWT.BORDER);
		wsTree.setLayoutData(new GridData(GridData.HORIZONTAL_ALIGN_FILL
				| GridData.GRAB_HORIZONTAL | GridData.FILL_BOTH));

		objectTreeItem = new TreeItem(wsTree, SWT.NONE);
		objectTreeItem.setImage(images[WEBSETTING_SPACE]);

		// Stack composite
		stack = new Composite(wsSash, SWT.NONE);
		stackLayout = new StackLayout();
		stack.setLayout(stackLayout);

		// set the default weights of the sashform
		int weights[] = { 3, 10 };
		// Tree and settings panels split the width 3:10.
		wsSash.setWeights(weights);

		addListeners();

		// Help for the view
		WFHelp.setHelp(parentComposite, (new StringBuffer(
				WebFacingPlugin.HELPPREFIX)).append("wsv0001").toString()); //$NON-NLS-1$
	}

	/*
	 * Create the categories containing a tree node and a composite with
	 * controls. Add them to the vector of all categories in wsViews
	 */
	private void createCategories() {

		// The order here fixes the index that add(int) takes; reordering changes which category an
		// index selects.
		wsAllCategories.add(new WSKeyLabelsCategory(this));
		wsAllCategories.add(new WSInsertScriptCategory(this));
		wsAllCategories.add(new WSDisplaySizeCategory(this));
		wsAllCategories.add(new WSApplicationLinkageCategory(this));
		wsAllCategories.add(new WSAppearanceCategory(this));
		wsAllCategories.add(new WSDynamicKeyLabelsCategory(this));
		wsAllCategories.add(new WSHtmlOverrideCategory(this));
		wsAllCategories.add(new WSHyperlinkCategory(this));
		wsAllCategories.add(new WSImageCategory(this));
		wsAllCategories.add(new WSLocationCategory(this));
		wsAllCategories.add(new WSOptionLabelsCategory(this));
		wsAllCategories.add(new WSSendHiddenCategory(this));
		
		Iterator allCategories = wsAllCategories.iterator();
		IWSCategory category = null;

		while (allCategories.hasNext()) {
			category = (IWSCategory) allCategories.next();
			category.create();
			category.addListeners();
		}

	}

	/**
	 * A new statement is being asked to create controls. Reset selections and
	 * parents, reset stack layout to top0level controls, re-create Top-level
	 * item (for ease in searching tree and resetting the tree
	 * 
	 * @param statement --
	 *            the current selected statement
	 */

	public void setStatement(DdsStatement statement) {
		this.statement = statement;
		// Rebuilt for each statement; categories read their settings through this public field.
		wsc = new WebSettingContainer(statement.getAnnotationContainer());
		if (wsCategories == null) {
			wsCategories = new Vector(10, 10);
		} else {
			// Active categories are dropped here; callers are expected to add them again through
			// add(int) before load().
			wsCategories.clear();
		}

		if (wsTree == null || wsTree.isDisposed()) {

		} else {
			// Clears every category item, so the tree items held by categories are disposed. A
			// fresh top item is made for add() to hang children on.
			wsTree.removeAll();
			objectTreeItem = new TreeItem(wsTree, SWT.NONE);
			objectTreeItem.setImage(images[WEBSETTING_SPACE]);
			parentLayout.topControl = wsSash;
			parentComposite.layout();

		}

	}

	private void addListeners() {
		wsTree.addSelectionListener(new SelectionAdapter() {
			public void widgetSelected(SelectionEvent e) {

				TreeItem wsTreeItem = (TreeItem) e.item;
				Control tmpItem = null;
				IWSCategory wsItem = null;

				Iterator wsItemsIterator = wsCategories.iterator();
				// Clearing first means an item with no matching category shows an empty panel.
				stackLayout.topControl = null;

				while (wsItemsIterator.hasNext()) {
					wsItem = (IWSCategory) wsItemsIterator.next();
					if (wsItem.getTreeItem() == wsTreeItem) {
						tmpItem = wsItem.getComposite();
						stackLayout.topControl = tmpItem;
						break;
					}
				}
				stack.layout();
			}
		});

	}

	/*
	 * Causes contents of the controls to be set, only if the control's tree
	 * item is enabled. Also resets the parent of the sash, and set the stack
	 * layout to display the first enabled item
	 */
	public void load() {
		stackLayout.topControl = null;
		stack.layout();

		IWSCategory wsCategory = null;
		IWSCategory wsAppearanceCat = null;
		IWSCategory wsHtmlOverrideCat = null;
		IWSCategory wsApplicationLinkage = null;

		// order of loads is important for Appearance browse, since
		// enable
		// must be done before load
		for (int i = 0; i < wsCategories.size(); i++) {
			wsCategory = (IWSCategory) wsCategories.get(i);

			// Appearance is deferred only when web setting 4 is valid; otherwise it loads in this
			// loop with the rest.
			if ((wsCategory instanceof WSAppearanceCategory)
					&& (wsc.getValidWebSetting(4) != null)) {
				wsAppearanceCat = wsCategory;

			} else if (wsCategory instanceof WSHtmlOverrideCategory) {
				wsHtmlOverrideCat = wsCategory;

			} else if (wsCategory instanceof WSApplicationLinkageCategory) {
				wsApplicationLinkage = wsCategory;

			} else {
				// Deferred categories skip this loop, so the index i may not line up with the tree
				// child for later items.
				wsCategory.load();

				/*
				 * ApplicationLinkage may not have been added, so the first items
				 * may not be correct
				 */
				objectTreeItem.getItems()[i].setText(wsCategory.getName());
			}

		}
		// this is a hack. Just need to enable the expansion items before
		// appearance. So we first load the applic link if it exists,
		// then the html override, to enable the browse since
		// both use the same button
		if (wsApplicationLinkage != null)
			wsApplicationLinkage.load();
		// The order matters: application linkage, then HTML override, then appearance. The earlier
		// loads must enable the browse button that they share with appearance.
		if (wsHtmlOverrideCat != null)
			wsHtmlOverrideCat.load();
		if (wsAppearanceCat != null)
			wsAppearanceCat.load();

		/*
		 * Initialize the stack to contain the first valid category. Valid is
		 * determined by checking for the enabled image
		 */
		Image tmpImage;
		TreeItem[] categories = objectTreeItem.getItems();
		IWSCategory wsItem;
		TreeItem wsTreeItem;
		int count = objectTreeItem.getItemCount();

		// The first child whose image is the enabled image gets its panel shown and is selected.
		// If none is found, the stack stays empty.
		for (int i = 0; i < count; i++) {
			tmpImage = categories[i].getImage();
			if (tmpImage != null && tmpImage.equals(images[WEBSETTING_ENABLED_IMAGE])) {
				wsTreeItem = categories[i];
				Control tmpItem = null;
				Iterator wsItemsIterator = wsCategories.iterator();
				wsItem = null;
				stackLayout.topControl = null;

				while (wsItemsIterator.hasNext()) {
					wsItem = (IWSCategory) wsItemsIterator.next();
					if (wsItem.getTreeItem() == wsTreeItem) {
						tmpItem = wsItem.getComposite();
						stackLayout.topControl = tmpItem;
						break;
					}
				}
				stack.layout();

				// Simulate selection on this tree item
				wsTree.setSelection(new TreeItem[] { wsTreeItem });
				break;
			}
		}

		if (objectTreeItem != null)
			objectTreeItem.setExpanded(true);
	}

	/*
	 * Disables the current sash
	 */
	public void disable() {

		if ((wsSash != null) && (stack != null)) {
			stack.setEnabled(false);
			parentComposite.layout();
			parentComposite.redraw();
		}

		enabled = false;
	}

	/*
	 * Enables the current sash
	 */
	public void enable() {
		if ((wsSash != null) && (stack != null)) {
			stack.setEnabled(true);
			parentComposite.layout();
			parentComposite.redraw();
		}

		enabled = true;
	}

	/*
	 * Resets the viewpart, blanks out the current sash parent to be the
	 * prerequisite (data only) composite
	 */
	public void reset(boolean inSFLMSG) {
		// Inside a subfile message the current statement and view are kept.
		if (!inSFLMSG) {
			statement = null;
			if (prereqLabel == null) {
				prereqLabel = new Label(parentComposite, SWT.NULL);
				prereqLabel.setText(Wsview.info_prereq);
			}
			parentLayout.topControl = prereqLabel;
			parentComposite.layout();
			parentComposite.redraw();
		}
	}

	public void freeResources() {
		// Sets wsCategories to null; after this, calls such as add() or load() fail until
		// setStatement() makes a new vector.
		disposeChildren();

		// dispose of the images
		if (images != null) {
			for (int i = 0; i < images.length; i++) {
				Image image = images[i];
				if (image != null) {
					image.dispose();
				}
			}
			images = null;
		}

		// the colors are the display's shared system colors: the display owns them, so they are let go, not disposed
		colors = null;
	}

	/*
	 * Disposes the children of the web settings stack, all categories, etc.
	 */
	public void disposeChildren() {
		Iterator wsActiveCategories = wsCategories.iterator();
		IWSCategory wsCategory = null;

		while (wsActiveCategories.hasNext()) {
			wsCategory = (IWSCategory) wsActiveCategories.next();
			wsCategory.dispose();
		}

		wsCategories.removeAllElements();
		// setStatement() checks for this null and makes a new vector.
		wsCategories = null;

		if (wsSash != null) {
			wsSash.dispose();
			wsSash = null;
		}

		if (prereqLabel != null) {
			prereqLabel.dispose();
			prereqLabel = null;
		}
	}

	/*
	 * Required by viewer
	 * 
	 * @see org.eclipse.jface.viewers.Viewer#getControl()
	 */

	public Control getControl() {
		return parentComposite;
	}

	/*
	 * @see org.eclipse.jface.viewers.Viewer#getInput()
	 */
	public Object getInput() {
		return null;
	}

	/*
	 * @see org.eclipse.jface.viewers.Viewer#getSelection()
	 */
	public ISelection getSelection() {
		return StructuredSelection.EMPTY;
	}

	public void refresh() {
		setStatement(statement);
	}

	/*
	 * Required by viewer
	 * 
	 * @see org.eclipse.jface.viewers.Viewer#setInput(java.lang.Object)
	 */
	public void setInput(Object input) {

	}

	/*
	 * Required by viewer
	 * 
	 * @see org.eclipse.jface.viewers.Viewer#setSelection(org.eclipse.jface.viewers.ISelection,
	 *      boolean)
	 */
	public void setSelection(ISelection selection, boolean reveal) {

	}

	public DdsStatement getStatement() {
		return statement;
	}

	/*
	 * Add the category at the given index to the webview
	 * 
	 * @param categoryIndex
	 */

	public void add(int categoryIndex) {
		TreeItem wsTreeItem;
		IWSCategory category = null;

		if (categoryIndex >= wsAllCategories.size()) {

		} else {
			category = (IWSCategory) wsAllCategories.get(categoryIndex);
			wsTreeItem = new TreeItem(objectTreeItem, SWT.NONE);

			wsTreeItem.setText(category.getName());
			wsTreeItem.setImage(images[WEBSETTING_IMAGE]);

			category.setTreeItem(wsTreeItem);
			wsCategories.add(category);
		}

	}

	public void setText(String text) {
		// Null text is shown as an empty label.
		if (text == null)
			objectTreeItem.setText(""); //$NON-NLS-1$
		else
			objectTreeItem.setText(text);

	}

	public void setImage(Image image) {
		objectTreeItem.setImage(image);

	}

	public boolean isEnabled() {
		return enabled;
	}

	public TreeItem getTreeItem() {
		return objectTreeItem;
	}

	public Composite getComposite() {
		return stack;
	}

	public Vector getWsCategories() {
		return wsCategories;
	}

	public boolean isCategorySelected() {
		// determine if any selection is active - if the tree selection is 0,
		// then the only
		// active selection is the top level
		if (wsTree.getSelectionCount() == 0)
			return true;
		else
			return false;
	}

	public void setUndoCheckpoint() {
		// During a complex action no checkpoint is set, so its steps can be undone as one.
		if (!isComplexAction)
			viewpart.setUndoCheckpoint();
	}
	
	
	
	/** The dialog that inserts a field's value or attribute into a setting's text. */
	public InsertFieldAttrDialog createInsertDialog(String[] overrides, int restrictions) {
		return new InsertFieldAttrDialog(parentComposite.getShell(), Wsview.label_insertfieldattr, statement,
				Wsview.button_insert, overrides, restrictions, null);
	}

	public InsertFieldAttrDialog createInsertDialog() {
		return createInsertDialog(null, 0);
	}

	/** The view's text for a key such as "radio.primary" (its message field radio_primary); the key when there is none. */
	public static String getResourceString(String key) {
		try {
			Object text = Wsview.class.getField(key.replace('.', '_')).get(null);
			return text != null ? (String) text : key;
		} catch (Exception e) {
			return key;
		}
	}

	public Composite getStack() {
		return stack;
	}

	public Tree getWsTree() {
		return wsTree;
	}
	
	public ReferenceResolvingVisitor getRefResVisitor(DdsModel model) { 
		// Without a statement, one visitor is built from the first model passed and reused; later
		// model arguments are ignored.
		if (statement == null) {
			if (refResVisitor == null) {
				refResVisitor = new ReferenceResolvingVisitor();
			}
			return refResVisitor;
		} else {
				return statement.getModel().getReferenceResolvingVisitor();
		}
	}

}
