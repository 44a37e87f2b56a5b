package com.ibm.etools.jsf.support.attrview;

import com.ibm.etools.jsf.ResourceHandler;
import com.ibm.etools.jsf.support.attrview.commands.ChangeAttributeCommand;
import com.ibm.etools.jsf.support.attrview.commands.ChangeTagCommand;
import com.ibm.etools.jsf.support.attrview.commands.ChangeTextNodeCommand;
import com.ibm.etools.jsf.support.attrview.commands.PropertyCommandAcceptor;
import com.ibm.etools.jsf.support.attrview.commands.RemoveAttributeCommand;
import com.ibm.etools.jsf.support.attrview.data.AttributeData;
import com.ibm.etools.jsf.support.attrview.data.IAttributeData;
import com.ibm.etools.jsf.support.attrview.data.IDimensionData;
import com.ibm.etools.jsf.support.attrview.data.IIntegerData;
import com.ibm.etools.jsf.support.attrview.data.ISelectionData;
import com.ibm.etools.jsf.support.attrview.data.IStringData;
import com.ibm.etools.jsf.support.attrview.data.StringData;
import com.ibm.etools.jsf.support.attrview.events.PropertyEvent;
import com.ibm.etools.jsf.support.attrview.events.PropertyTextSelectionEvent;
import com.ibm.etools.jsf.support.attrview.events.PropertyValidationEvent;
import com.ibm.etools.jsf.support.attrview.events.PropertyValidationListener;
import com.ibm.etools.jsf.support.attrview.events.PropertyValueEvent;
import com.ibm.etools.jsf.support.attrview.events.PropertyValueListener;
import com.ibm.etools.jsf.support.attrview.parts.PartsUtil;
import com.ibm.etools.jsf.support.attrview.parts.PropertyPart;
import com.ibm.etools.jsf.util.TaglibPrefixUtil;
import com.ibm.etools.webedit.common.commands.HTMLCommand;
import com.ibm.etools.webedit.common.commands.InsertHeadObjectCommand;
import com.ibm.etools.webedit.common.commands.JSPRootTaglibDirectiveCommand;
import com.ibm.etools.webedit.common.commands.RangeCommand;
import com.ibm.etools.webedit.common.editdomain.HTMLCommandTarget;
import com.ibm.etools.webedit.common.editdomain.HTMLEditDomain;
import com.ibm.etools.webedit.common.utils.ActionUtil;
import com.ibm.etools.references.web.faces.internal.BindingHelper;
import org.eclipse.ui.part.EditorActionBarContributor;
import org.eclipse.wst.sse.core.internal.provisional.IStructuredModel;
import org.eclipse.wst.xml.core.internal.document.InvalidCharacterException;
import org.eclipse.wst.xml.core.internal.document.SourceValidator;
import org.eclipse.wst.xml.core.internal.provisional.document.IDOMDocument;

import org.eclipse.core.runtime.Platform;
import org.eclipse.jface.action.SubStatusLineManager;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.ControlAdapter;
import org.eclipse.swt.events.ControlEvent;
import org.eclipse.swt.events.ControlListener;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.TypedEvent;
import org.eclipse.swt.graphics.Point;
import org.eclipse.swt.graphics.Rectangle;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Combo;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.List;
import org.eclipse.swt.widgets.ScrollBar;
import org.eclipse.swt.widgets.Scrollable;
import org.eclipse.swt.widgets.Table;
import org.eclipse.swt.widgets.Text;
import org.eclipse.swt.widgets.Widget;
import org.eclipse.ui.IEditorActionBarContributor;
import org.eclipse.ui.IEditorPart;
import org.eclipse.ui.IViewSite;
import org.eclipse.ui.IWorkbenchPage;
import org.eclipse.ui.IWorkbenchWindow;
import org.eclipse.ui.PlatformUI;
import org.eclipse.ui.help.WorkbenchHelp;
import org.eclipse.ui.plugin.AbstractUIPlugin;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

/**
 * Base class of the attribute view pages. The page content is laid out on a
 * pane composite which is scrolled inside a root composite.
 */

public abstract class AttributesPage implements PropertyCommandAcceptor, PropertyValueListener, PropertyValidationListener  {

	// for translatable validation error messages
	public final static String NO_VALUE_MSG = ResourceHandler.getString("UI_PROPPAGE_Validation_No_attribute_value_2"); //$NON-NLS-1$
	public final static String INVALID_ACCESSKEY_MSG = ResourceHandler.getString("UI_PROPPAGE_Validation_Specify_a_single_character_4"); //$NON-NLS-1$
	public final static String INVALID_TABINDEX_MSG = ResourceHandler.getString("UI_PROPPAGE_Validation_Specify_0_to_32767_5"); //$NON-NLS-1$
	public final static String USED_TABINDEX_MSG = ResourceHandler.getString("UI_PROPPAGE_Validation_Index_is_already_used_6"); //$NON-NLS-1$
	public final static String USED_ACCESSKEY_MSG = ResourceHandler.getString("UI_PROPPAGE_Validation_Access_key_is_already_used_7"); //$NON-NLS-1$
	public final static String ERRORMSG = ResourceHandler.getString("InputValue_Error_Msg_2"); //$NON-NLS-1$

	// the MetaData used by this Page
	private PageSpec pageSpec = null;

	// the folder this page is contained in
	private AttributesFolder folder = null;

	protected static final int LEFT = 1;
	protected static final int CENTER = 2;
	protected static final int RIGHT = 3;
	protected static final int FILL = 4;

	protected static final int TOP = 1;
	protected static final int BOTTOM = 3;

	protected static final int FILTER_MASK = 0x01;
	protected static final int EVENT_MASK = 0x02;
	protected static final int STYLE_MASK = 0x04;

	protected static final boolean	SCROLLBAR = true;

	protected	boolean	LANDSCAPE = false;

	// parent composite of this page's root
	Composite parent = null;

	// the root Composite of this page
	private Composite root = null;
	// layout parts contained by this page
	private Composite pane = null;
	private Point	preferredSize = null;
	private Point	scrollSize = new Point(0, 0);

	private Node	node = null;

	// the site this page will use to set the contribute action
	private IViewSite viewSite = null;

	Button	filterButton = null;
	Button	eventButton = null;
	Button	styleButton = null;

	private	static final String	EVENT = "Event...";
	private	static final String	FILTER = "Filter...";
	private	static final String	STYLE = "Style...";

	public		AttributeValidator attributeValidator = null;

	protected 	boolean			active = false;

	/**
	 * The Container listener.
	 */
	private ControlListener controlListener;

	public AttributesPage() {
		super();

		//
		// Container resize listener for scroll bar.
		//
		controlListener = new ControlAdapter() {
			public void controlResized(ControlEvent e)
			{
				handlePageResized();
			}
		};
	}

	protected void align() {
	}

	/**
	 * Aligns the title width of the property parts to the widest title,
	 * taking the indent of each part into account.
	 *
	 * @param parts The property parts to handle
	 *
	 */
	protected void alignTitleWidth(PropertyPart[] parts) {

		if(parts != null) {
			int	maxWidth = 0;
			int	width;
			// The width of one "X" is the indent unit; an indent of 2 with an 8-pixel X adds 16
			// pixels.
			int	charWidth = PartsUtil.getTextExtent(getRoot(), "X").x;	//$NON-NLS-1$
			for(int i = 0; i < parts.length; i++) {
				// The title control may be null ... if so, just ignore
				// this part when aligning labels
				Control titleControl = parts[i].getTitleControl();
				// Parts without a title control are skipped in both passes.
				if (titleControl != null) {
					width = titleControl.computeSize(SWT.DEFAULT, SWT.DEFAULT).x;
					int	indent = charWidth * parts[i].getIndent();
					if(indent > 0)
						width += indent;
					if(maxWidth < width)
						maxWidth = width;
				}
			}
			for(int i = 0; i < parts.length; i++) {
				// The title control may be null ... if so, just ignore
				// this part when aligning labels
				Control titleControl = parts[i].getTitleControl();
				if (titleControl != null) {
					int	indent = charWidth * parts[i].getIndent();
					if(indent > 0) {
						// Indented titles get a smaller width hint, so indent plus label ends at
						// the same column as the widest title.
						PartsUtil.setHorizontalIndent(titleControl, indent);
						PartsUtil.setWidthHint(titleControl, maxWidth-indent);
					} else {
						PartsUtil.setWidthHint(titleControl, maxWidth);
					}
				}
			}
		}
	}

	/**
	 * This is the root creation method of the page. This method is abstract and
	 * can be overridden to provide custom SWT or can be implemented using the
	 * SpecDriven implementation.
	 */
	public abstract void create();


	/**
	 * Creates a part composite as a child of the pane.
	 */
	public Composite createArea(int columns, int style)
	{
		return PartsUtil.createPartComposite(getPane(), columns, style);
	}

	public Composite createArea(int columns, int style, int indent)
	{
		return PartsUtil.createAreaComposite(getPane(), columns, style, indent);
	}

	protected void createButtons(int buttonMask)
	{
		createButtons(null, buttonMask);
	}

	protected void createButtons(Composite parent, int buttonMask)
	{
		// define local variables
		Button[] buttons = null;
		int count = 0, i = 0;

		// calculate count by bit-mask
		if((buttonMask & FILTER_MASK) != 0)
			count++;
		if((buttonMask & EVENT_MASK) != 0)
			count++;
		if((buttonMask & STYLE_MASK) != 0)
			count++;

		// With no button bits set, no composite is created.
		if(count < 1) return;

		buttons = new Button[count];

		// The button row has one column per button and is right aligned.
		Composite buttonComp = PartsUtil.createPartComposite(parent!=null?parent:getPane(), count, RIGHT);
	   //
	   // Filter
	   //
		if((buttonMask & FILTER_MASK) != 0) {
			filterButton = PartsUtil.createButton(buttonComp, FILTER, SWT.PUSH, null);
			filterButton.addSelectionListener(new SelectionAdapter() {
			public void widgetSelected (org.eclipse.swt.events.SelectionEvent event) {
					handleFilterButtonSelected();
				};
			});
			buttons[i++] = filterButton;
		}

		//
		// Event
		//
		if((buttonMask & EVENT_MASK) != 0) {
			eventButton = PartsUtil.createButton(buttonComp, EVENT, SWT.PUSH, null);
			eventButton.addSelectionListener(new SelectionAdapter() {
			public void widgetSelected (org.eclipse.swt.events.SelectionEvent event) {
					handleEventButtonSelected();
				};
			});
			buttons[i++] = eventButton;
		}

		//
		// Style
		//
		if((buttonMask & STYLE_MASK) != 0) {
			styleButton = PartsUtil.createButton(buttonComp, STYLE, SWT.PUSH, null);
			styleButton.addSelectionListener(new SelectionAdapter() {
			public void widgetSelected (org.eclipse.swt.events.SelectionEvent event) {
					handleStyleButtonSelected();
				};
			});
			buttons[i++] = styleButton;
		}

		PartsUtil.alignWidth(buttons);
	}

	public void createContents(Composite parent)
	{
		preCreate(parent);
		create();
		postCreate();
	}

	protected void createEventStyleButton()
	{
		createButtons(EVENT_MASK | STYLE_MASK);
	}

	protected void createEventStyleButton(Composite parent)
	{
		createButtons(parent, EVENT_MASK | STYLE_MASK);
	}

	public Control createSeparator()
	{
		return createSeparator("");	//$NON-NLS-1$
	}

	public Control createSeparator(String label)
	{
		// Two columns: a label (empty by default) followed by the separator line.
		Composite parent = createArea(2, 4);
		PartsUtil.createLabel(parent, label, SWT.NONE, null);
		PartsUtil.createSeparator(parent);
		return parent;
	}

	protected Composite createSubArea(Composite parent, int columns, int style)
	{
		return PartsUtil.createPartComposite(parent, columns, style);
	}

	public void dispose()
	{
		//
		// Dispose each root & pane composite then null out the object reference variables.
		// Then dispose each button created in this class
		//
		dispose(root);	root = null;
		dispose(pane);	pane = null;
		dispose(filterButton);	filterButton = null;
		dispose(eventButton);	eventButton = null;
		dispose(styleButton);	styleButton = null;
	}

	protected static void dispose(PropertyPart part)
	{
		if ((part != null) && (!part.isDisposed()))
			part.dispose();
	}

	protected static void dispose(org.eclipse.swt.widgets.Widget widget)
	{
		if ((widget != null) && (!widget.isDisposed()))
			widget.dispose();
	}

	public void executeCommand(RangeCommand command)
	{
		this.getFolder().getPageManager().executeCommand(command);
	}

	public abstract void fireCommand(PropertyPart part);

	public void focusGained(PropertyEvent event)
	{
		active = true;
		// Focus makes this page the part holder in the page manager and allows status messages
		// until focus is lost.
		getFolder().getPageManager().grabPart(this, event.part);
		if(attributeValidator != null) {
			// only set the status bar message if there is information on
			// the property parts we are showing
			if(attributeValidator.checkPropertyPart(event.part)) {
				if(event.part.isInvalid())
					setMessage(event.part.getMessage());
				else
					setMessage(null);
			} else {
				setMessage(null);
			}
		}
		Object obj = event.getSource();

		// When focus came from an SWT event, the page scrolls so the focused control is fully
		// visible.
		if(obj instanceof TypedEvent) {
			Widget widget = ((TypedEvent)obj).widget;
			if(widget instanceof Control)
				scrollPageTo((Control)widget);
		}
	}

	public void focusLost(PropertyEvent event)
	{
		// The message is cleared before active is reset, because setMessage does nothing on an
		// inactive page.
		getFolder().getPageManager().ungrabPart();
	   	if(attributeValidator != null)
	   		setMessage(null);
		active = false;
	}

	public AttributesFolder getFolder()
	{
		return folder;
	}

	public String getName()
	{
		return getSpec().getName();
	}

	public Composite getPane()
	{
		return pane;
	}

	public Composite getRoot() {

		return root;
	}

	public void setSpec(PageSpec newSpec)
	{
		pageSpec = newSpec;
	}

	public PageSpec getSpec()
	{
		return pageSpec;
	}

	public String getTabName()
	{
		return getSpec().getTabName();
	}

	public IViewSite getViewSite() {
		return viewSite;
	}

	protected void grab(PropertyPart part)
	{
		this.getFolder().getPageManager().grabPart(this, part);
	}

	protected void handleEventButtonSelected() {

		System.out.println("eventButton is selected.");
	}

	protected void handleFilterButtonSelected() {

		System.out.println("filterButton is selected.");
	}

	protected void handlePageHScroll() {

		// Only the horizontal offset is updated; the vertical position of the pane is kept.
		if(((Scrollable)root).getHorizontalBar().isVisible()) {
			scrollSize.x = ((Scrollable)root).getHorizontalBar().getSelection();
			Rectangle rc = ((Control)pane).getBounds();
			((Control)pane).setBounds(-scrollSize.x, rc.y, rc.width, rc.height);
		}
	}

	/* Called when this pages component is resized. The listener is
	 * removed while the scrollbars and the pane are adjusted, since
	 * those changes would call it again, and added back afterwards.
	 */
	protected void handlePageResized() {

		ScrollBar sh, sv;
		int cwidth, cheight, notShown, vScrollDiff;

		// The listener is detached while scrollbars and pane bounds change, because those changes
		// resize the root again and would re-enter this method; it is re-attached at the end.
		root.removeControlListener(controlListener);

		// make the scrollbars visible as appropriate
		sh = ((Scrollable)root).getHorizontalBar();
		sv = ((Scrollable)root).getVerticalBar();
		cwidth = ((Scrollable)root).getClientArea().width;
		cheight = ((Scrollable)root).getClientArea().height;
		sh.setVisible(cwidth < preferredSize.x);
		sv.setVisible(cheight < preferredSize.y);

		// recalculate in case both scrollbar's visibility was
		// changed by the above...
		cwidth = ((Scrollable)root).getClientArea().width;
		cheight = ((Scrollable)root).getClientArea().height;

		// notShown is how many pixels of the pane lie beyond the visible width; for example, a
		// preferred width of 500 in a client width of 420 gives 80, which is the largest valid
		// horizontal scroll offset.
		notShown = preferredSize.x - cwidth;
		vScrollDiff = preferredSize.y - cheight;

		if (notShown > 0) {
			sh.setMinimum(0);
			sh.setMaximum(preferredSize.x);
			// The stored offset is clamped to the new overflow, so enlarging the view never leaves
			// blank space past the pane's right or bottom edge.
			if (scrollSize.x > notShown)
				scrollSize.x = notShown;
			if (sh.getSelection() != scrollSize.x)
				sh.setSelection(scrollSize.x);
			// The thumb and page increment equal the visible extent, so one page step moves
			// exactly one screenful.
			sh.setPageIncrement(cwidth);
			sh.setThumb(cwidth);
			// While scrolling, the pane keeps its full preferred size and is moved rather than
			// squeezed into the client area.
			cwidth = preferredSize.x;
		} else {
			// With no overflow, the offset is reset so the pane is drawn at the origin again.
			scrollSize.x = 0;
			if (sh.getVisible())
				sh.setVisible(false);
		}
		if (vScrollDiff > 0) {
			sv.setMinimum(0);
			sv.setMaximum(preferredSize.y);
			if (scrollSize.y > vScrollDiff)
				scrollSize.y = vScrollDiff;
			if (sv.getSelection() != scrollSize.y)
				sv.setSelection(scrollSize.y);
			sv.setPageIncrement(cheight);
			sv.setThumb(cheight);
			cheight = preferredSize.y;
		} else {
			scrollSize.y = 0;
			if (sv.getVisible())
				sv.setVisible(false);
		}
		// The pane is placed at the negative scroll offset, which is how scrolling is done: the
		// root clips a pane that is shifted up and left.
		Rectangle cr = new Rectangle(-scrollSize.x, -scrollSize.y, cwidth, cheight);
		if (!((Scrollable)pane).getClientArea().equals(cr)) {
			((Control)pane).setBounds(cr);
		}

		root.addControlListener(controlListener);
	}

	protected void handlePageVScroll() {

		// Only the vertical offset is updated; the horizontal position of the pane is kept.
		if(((Scrollable)root).getVerticalBar().isVisible()) {
			scrollSize.y = ((Scrollable)root).getVerticalBar().getSelection();
			Rectangle rc = ((Control)pane).getBounds();
			((Control)pane).setBounds(rc.x, -scrollSize.y, rc.width, rc.height);
		}
	}

	protected void handleStyleButtonSelected() {

		System.out.println("styleButton is selected.");
	}

	public void pack()
	{
	  	if(this.getRoot() != null)
	  		getRoot().pack();
	}

	protected void postCreate()
	{
		align();

		// The preferred size is measured only once, after align() has set the title widths, so
		// later resizes scroll against this fixed size rather than relaying out the pane.
		pane.pack();
		Rectangle pr = ((Scrollable)pane).getClientArea();

		preferredSize = new Point(pr.width, pr.height);

		// The resize listener is added only after preferredSize is set, because handlePageResized
		// reads it without a null check.
		root.addControlListener(controlListener);

		//
		// Listeners for scroll bar.
		//
		root.getHorizontalBar().addSelectionListener(new SelectionAdapter() {
		public void widgetSelected (org.eclipse.swt.events.SelectionEvent event) {
				handlePageHScroll();
			};
		});

		root.getVerticalBar().addSelectionListener(new SelectionAdapter() {
		public void widgetSelected (org.eclipse.swt.events.SelectionEvent event) {
				handlePageVScroll();
			};
		});
	}

	protected void postView()
	{
		ColorCollector.getInstance().flushSaveData();
		EnctypeCollector.getInstance().flushSaveData();
		TargetCollector.getInstance().flushSaveData();
	}

	protected void preCreate(Composite newParent)
	{
		this.parent = newParent;

		// The root holds the scrollbars and the pane is its only child, moved by negative offsets
		// to scroll.
		this.root = PartsUtil.createComposite(newParent, SWT.H_SCROLL | SWT.V_SCROLL, null, null);
		GridLayout layout = new GridLayout();
		layout.marginWidth = 3;
		layout.marginHeight = 3;
		layout.verticalSpacing = 3;
		layout.horizontalSpacing = 3;
		this.pane = PartsUtil.createComposite(root, SWT.NULL, layout, null);
		// The help id is read from the spec here, so setSpec must run before createContents.
		setPageHelp();
	}

	protected void preView()
	{
	}

	protected void scrollPageTo(Control ctrl) {

		Rectangle rcClient, rcCtrl;
		Control parent;
		int xMove = 0, yMove = 0, border;

		rcCtrl = ctrl.getBounds();
		parent = ctrl.getParent();
		// Bounds are relative to each parent, so the offsets of every ancestor up to the pane are
		// summed to give the control's position in pane coordinates.
		while(parent != null && parent != pane) {
			rcCtrl.x += parent.getBounds().x;
			rcCtrl.y += parent.getBounds().y;
			parent = parent.getParent();
		}
        //		If the size of the target control is larger than the size of the viewer,
        //	align to the left/top side of the control.
        //		In all other cases, try to process in the following order.

        rcClient = ((Scrollable)root).getClientArea();
        // The visible rectangle is expressed in pane coordinates by using the current scroll
        // offset as its origin.
        rcClient.x = scrollSize.x;
        rcClient.y = scrollSize.y;
		border = ctrl.getBorderWidth();

        // the right end of the target field
		if(rcCtrl.x + rcCtrl.width + border > rcClient.x + rcClient.width)
			xMove = rcCtrl.x + rcCtrl.width + border - (rcClient.x + rcClient.width);
        // the left end of the target field
		if(rcCtrl.x - border < rcClient.x + xMove)
			xMove += rcCtrl.x - border - (rcClient.x + xMove);
        //		The bottom end of the target field
		if(rcCtrl.y + rcCtrl.height + border > rcClient.y + rcClient.height)
			yMove = rcCtrl.y + rcCtrl.height + border - (rcClient.y + rcClient.height);
        // the top end of the target field
		if(rcCtrl.y - border < rcClient.y + yMove)
			yMove += rcCtrl.y - border - (rcClient.y + yMove);

		if(xMove != 0 || yMove != 0) {
			scrollSize.x += xMove;
			// Offsets are clamped at zero so the pane is never shifted right or down past its
			// origin.
			if(scrollSize.x < 0) scrollSize.x = 0;
			scrollSize.y += yMove;
			if(scrollSize.y < 0) scrollSize.y = 0;
			((Scrollable)root).getHorizontalBar().setSelection(scrollSize.x);
			((Scrollable)root).getVerticalBar().setSelection(scrollSize.y);
			((Control)pane).setBounds(-scrollSize.x, -scrollSize.y, ((Control)pane).getBounds().width, ((Control)pane).getBounds().height);
		}
	}

	private static Control findAvailableEditfield(Control parent) {
	   Control available = null;

	   // Disabled, hidden or disposed controls, and any controls inside them, can never receive
	   // focus.
	   if(parent == null || parent.isDisposed() || !parent.isEnabled() || !parent.isVisible()) {
	      available = null;
	   } else if(parent instanceof Button) {
	      // radio buttons are only available when selected
	      if((parent.getStyle() & SWT.RADIO) == 0) {
	         available = parent;
	      } else {
	         if(((Button)parent).getSelection())
	            available = parent;
	      }
	   } else if(parent instanceof Combo) {
	      available = parent;
	   } else if(parent instanceof Composite) {
	      Control[] children = ((Composite)parent).getChildren();
	      if(children != null) {
	         for(int i=0; i<children.length; i++) {
	            available = findAvailableEditfield(children[i]);
	            if(available != null)
	               break;
	         }
	      }
	   } else if(parent instanceof List) {
	      available = parent;
	   } else if(parent instanceof Table) {
	      available = parent;
	   } else if(parent instanceof Text) {
	      available = parent;
	   }

	   return available;
	}

	public void setFocus()
	{
	   	Control	available;
	   	available = findAvailableEditfield(root);
	   	if(available != null)
	   		available.setFocus();
	   	else
	   		getFolder().tabFolder.setFocus();
	}

	public void setBounds(Rectangle bounds)
	{
	  	if(this.getRoot() != null)
	  		getRoot().setBounds(bounds);
	}

	public void setLandscape(boolean landscape)
	{
		this.LANDSCAPE = landscape;
	}

	public void setMessage(String message)
	{

		// Only the page whose part has focus writes the status line, so an inactive page cannot
		// clear or replace another page's message.
		if(!active) return;

		//
		// Without a view site, use the status line of the active editor
		//
		if (viewSite == null || viewSite.getActionBars() == null) {
			IWorkbenchWindow win = ((AbstractUIPlugin)org.eclipse.ui.internal.WorkbenchPlugin.getDefault()).getWorkbench().getActiveWorkbenchWindow();
			if(win == null)
				return;
			IWorkbenchPage page = win.getActivePage();
			if(page == null)
				return;
			IEditorPart editor = page.getActiveEditor();
			if(editor == null)
				return;
			IEditorActionBarContributor contributor = editor.getEditorSite().getActionBarContributor();
			if((contributor instanceof EditorActionBarContributor)) {
				SubStatusLineManager mgr = (SubStatusLineManager)((EditorActionBarContributor)contributor).getActionBars().getStatusLineManager();
				if(message != null) {
					// The sub status line manager is made visible before the message is set and
					// hidden after it is cleared.
					mgr.setVisible(true);
					mgr.setErrorMessage(message);
				} else {
					mgr.setErrorMessage(null);
					mgr.setVisible(false);
				}
			}
		} else {
			if(viewSite.getActionBars().getStatusLineManager() != null) {
				if(message != null) {
					((SubStatusLineManager)viewSite.getActionBars().getStatusLineManager()).setVisible(true);
					viewSite.getActionBars().getStatusLineManager().setErrorMessage(message);
				} else {
					viewSite.getActionBars().getStatusLineManager().setErrorMessage(null);
					((SubStatusLineManager)viewSite.getActionBars().getStatusLineManager()).setVisible(false);
				}
			}
		}
	}

	public void setFolder(AttributesFolder newFolder)
	{
		folder = newFolder;
	}

	// Set the help id on the root composite
	private void setPageHelp() {
		// Set the help id on the root composite
		String helpId = this.getSpec().getHelpId();
		if (helpId != null) {
			WorkbenchHelp.setHelp(this.getRoot(), helpId);
		}
	}

	public void setViewSite(IViewSite site) {
		viewSite = site;
	}

	public void update(JsfNodeSource node) {
	}


	public void update(NodeList nodes)
	{
		// Only the first node of the list is used; an empty or null list keeps the current node.
		if(nodes != null && nodes.getLength() > 0)
			setNode(nodes.item(0));
	}

	/**
	 * Returns true only for text in a JSP document that contains '<' and passes SourceValidator;
	 * such values skip the attribute validation in the methods below. Any other document type, or
	 * a missing model or handler, gives false.
	 */
	protected boolean validateJSPValue(String text) {
		 Document doc = getFolder().getDocumentNode();
		 if (doc instanceof IDOMDocument) {
		     IStructuredModel model = ((IDOMDocument)doc).getModel();
		     if (model == null) {
		         return false;
		     }
		     String contentType = model.getContentTypeIdentifier();
		     if (contentType == null) {
		         return false;
		     }
		     if (!contentType.equals("org.eclipse.jst.jsp.core.jspsource")) { //$NON-NLS-1$
		         return false;
		     }
		     // 0x003C is the character '<'; text without it is not treated as JSP content.
		     if (text != null && text.indexOf(0x003C) != -1) {
		         try {
		         	(new SourceValidator(doc)).validateSource(text);
		         } catch (InvalidCharacterException e) {
		         	return false;
		         }
		         return true;
		     }
		 }
		 return false;
	}

	public void validateValueChange(PropertyPart part, String name, String value){

		if(attributeValidator == null)
			return;

		// Do not validate values that appear to be VBL bindings
		// Do not validate values with JSP content
		// Do validate anything else
		if((value != null) && !BindingHelper.isVblExpression(value) && !validateJSPValue(value) &&
				!attributeValidator.isValid(name, value)) {
			part.setValid(false);
			part.setInvalid(true);
			part.setMessage(ResourceHandler.getString("UI_PROPPAGE_Validation_Invalid_attribute_value___1", new Object[]{value})); //$NON-NLS-1$
		}else {
			part.setValid(true);
			part.setInvalid(false);
			part.setMessage(null);
		}
	}

	public void validateValueChange(PropertyPart part, Document doc, String tagName, String attrName, String value){
		// Do not validate values that appear to be VBL bindings
		// Do not validate values with JSP content
		// Do validate anything else
		if((value != null) && !BindingHelper.isVblExpression(value) && !validateJSPValue(value) &&
				!AttributeValidatorUtil.validateAttributeValue(doc, tagName, attrName, value)) {
			part.setValid(false);
			part.setInvalid(true);
			part.setMessage(ResourceHandler.getString("UI_PROPPAGE_Validation_Invalid_attribute_value___1", new Object[]{value})); //$NON-NLS-1$
		} else {
			part.setValid(true);
			part.setInvalid(false);
			part.setMessage(null);
		}
	}

	public void validateValueChangeCaption(PropertyPart part, String name, String aValue){
		if(attributeValidator == null)
			return;

		// Unlike the general value check, there is no null guard here, so aValue is passed on as
		// it stands.
		if(!validateJSPValue(aValue) && !BindingHelper.isVblExpression(aValue) && 			// Do not validate values that appear to be VBL bindings
				!attributeValidator.isValidCaption(getFolder().getDocumentNode(), name, aValue)) {
			part.setValid(false);
			part.setInvalid(true);
			part.setMessage(ResourceHandler.getString("UI_PROPPAGE_Validation_Invalid_attribute_value___1", new Object[]{aValue})); //$NON-NLS-1$
		} else {
			part.setValid(true);
			part.setInvalid(false);
			part.setMessage(null);
		}
	}

	public void validateValueChangeComment(PropertyPart part, String name){
		if(attributeValidator == null)
			return;

		// Do not validate values that appear to be VBL bindings
		// Do not validate values with JSP content
		// Do validate anything else
		if((name != null) && !BindingHelper.isVblExpression(name) && !validateJSPValue(name) &&
				!attributeValidator.isValidComment(name)) {
			part.setValid(false);
			part.setInvalid(true);
			part.setMessage(ResourceHandler.getString("UI_PROPPAGE_Comment_Validation_Message_5")); //$NON-NLS-1$
		}else {
			part.setValid(true);
			part.setInvalid(false);
			part.setMessage(null);
		}
	}

	public void validateValueChangeLength(PropertyPart part, String name, String aValue){
		validateValueChangeLength(part, name, aValue, false);			// do not recognize percent values
	}

	public void validateValueChangeLength(PropertyPart part, String name, String aValue, boolean percentOk){
		if(attributeValidator == null)
			return;

		// Do not validate values that appear to be VBL bindings
		// Do validate anything else
		if((aValue != null) && !BindingHelper.isVblExpression(aValue) && (
				(!attributeValidator.isValidInteger(name, aValue)) ||
				(PropertyDataUtil.parseInteger(aValue, 30000, percentOk)>=30000) ||
				(PropertyDataUtil.parseInteger(aValue, -30000, percentOk)<=-30000) )) {
			part.setValid(false);
			part.setInvalid(true);
			part.setMessage(ResourceHandler.getString("UI_PROPPAGE_Validation_Invalid_attribute_value___1", new Object[]{aValue})); //$NON-NLS-1$
		} else {
			part.setValid(true);
			part.setInvalid(false);
			part.setMessage(null);
		}
	}

	public void validateValueChangeDecimal(PropertyPart part, String name, String aValue, boolean allowNegatives){
		if(attributeValidator == null)
			return;

		// Do not validate values that appear to be VBL bindings
		// Do validate anything else
		if(aValue != null && !BindingHelper.isVblExpression(aValue) && !attributeValidator.isValidDecimal(name, aValue)) {
			part.setValid(false);
			part.setInvalid(true);
			part.setMessage(ResourceHandler.getString("UI_PROPPAGE_Validation_Invalid_attribute_value___1", new Object[]{aValue})); //$NON-NLS-1$
		} else {
			part.setValid(true);
			part.setInvalid(false);
			part.setMessage(null);
		}
	}

	public void validateValueChangeLengthPercent(PropertyPart part, String name, String aValue){
		if(attributeValidator == null)
			return;

		// Do not validate values that appear to be VBL bindings
		// Do validate anything else
		if(!BindingHelper.isVblExpression(aValue) && !attributeValidator.isValidLength(name, aValue)) {
			part.setValid(false);
			part.setInvalid(true);
			part.setMessage(ResourceHandler.getString("UI_PROPPAGE_Validation_Invalid_attribute_value___1", new Object[]{aValue})); //$NON-NLS-1$
		} else {
			part.setValid(true);
			part.setInvalid(false);
			part.setMessage(null);
		}
	}

	public void validateValueChangeMultiLength(PropertyPart part, String name, String value){
		if(attributeValidator == null)
			return;

		// Do not validate values that appear to be VBL bindings
		// Do not validate values with JSP content
		// Do validate anything else
		if(!BindingHelper.isVblExpression(value) && !validateJSPValue(value) &&
				!attributeValidator.isValidMultiLength(name, value)) {
			part.setValid(false);
			part.setInvalid(true);
			part.setMessage(ResourceHandler.getString("UI_PROPPAGE_Validation_Invalid_attribute_value___1", new Object[]{value})); //$NON-NLS-1$
		} else {
			part.setValid(true);
			part.setInvalid(false);
			part.setMessage(null);
		}
	}

	public void validateValueChangePixels(PropertyPart part, String name, String value){
		if(attributeValidator == null)
			return;

		// Do not validate values that appear to be VBL bindings
		// Do not validate values with JSP content
		// Do validate anything else
		if(!BindingHelper.isVblExpression(value) && !validateJSPValue(value) && !attributeValidator.isValidPixels(name, value)) {
			part.setValid(false);
			part.setInvalid(true);
			part.setMessage(ResourceHandler.getString("UI_PROPPAGE_Validation_Invalid_attribute_value___1", new Object[]{value})); //$NON-NLS-1$
		} else {
			part.setValid(true);
			part.setInvalid(false);
			part.setMessage(null);
		}
	}

	public void validateValueChangeCSSDimension(PropertyPart part, String name, String aValue){
		if(attributeValidator == null)
			return;

		if(!BindingHelper.isVblExpression(aValue) && !validateJSPValue(aValue) && 			// Do not validate values that appear to be VBL bindings
		   !attributeValidator.isValidCSSDimension(getFolder().getDocumentNode(), name, aValue)) {
			part.setValid(false);
			part.setInvalid(true);
			part.setMessage(ResourceHandler.getString("UI_PROPPAGE_Validation_Invalid_attribute_value___1", new Object[]{aValue})); //$NON-NLS-1$
		} else {
			part.setValid(true);
			part.setInvalid(false);
			part.setMessage(null);
		}
	}

	public void validateValueChangeInteger(PropertyPart part, String name, String aValue){
		if(attributeValidator == null)
			return;

		// Do not validate values that appear to be VBL bindings
		// Do not validate values with JSP content
		// Do validate anything else
		if(aValue != null && !BindingHelper.isVblExpression(aValue) && !validateJSPValue(aValue) &&
				!attributeValidator.isValidInteger(name, aValue)) {
			part.setValid(false);
			part.setInvalid(true);
			part.setMessage(ResourceHandler.getString("UI_PROPPAGE_Validation_Invalid_attribute_value___1", new Object[]{aValue})); //$NON-NLS-1$
		} else {
			part.setValid(true);
			part.setInvalid(false);
			part.setMessage(null);
		}
	}

	public void validateValueChangeSrc(PropertyPart part, String newSrc, String varName, String varValue){
		if(attributeValidator == null)
			return;

		// Do not validate values that appear to be VBL bindings
		// Do not validate values with JSP content
		// Do validate anything else
		if(newSrc != null && !BindingHelper.isVblExpression(newSrc) && !validateJSPValue(newSrc) &&
				!attributeValidator.isValidSrc(newSrc, varName, varValue)) {
			part.setValid(false);
			part.setInvalid(true);
			part.setMessage(ResourceHandler.getString("UI_PROPPAGE_Validation_Infinite_loop_to___3", new Object[]{newSrc})); //$NON-NLS-1$
		} else {
			part.setValid(true);
			part.setInvalid(false);
			part.setMessage(null);
		}
	}

	public void validateValueChangeFontSize(PropertyPart part, String name, String aValue){
		if(attributeValidator == null)
			return;

		// Do not validate values that appear to be VBL bindings
		// Do not validate values with JSP content
		// Do validate anything else
		if(aValue != null && !BindingHelper.isVblExpression(aValue) && !validateJSPValue(aValue) &&
				!attributeValidator.isValidFontSize(name, aValue)) {
				   part.setValid(false);
			part.setInvalid(true);
			part.setMessage(ResourceHandler.getString("UI_PROPPAGE_Validation_Invalid_attribute_value___1", new Object[]{aValue})); //$NON-NLS-1$
		} else {
			part.setValid(true);
			part.setInvalid(false);
			part.setMessage(null);
		}
	}

	public void validateValueChangeColor(PropertyPart part, String name, String aValue){
		if(attributeValidator == null)
			return;

		// Do not validate values that appear to be VBL bindings
		// Do not validate values with JSP content
		// Do validate anything else
		if(aValue != null && !BindingHelper.isVblExpression(aValue) && !validateJSPValue(aValue) &&
				!attributeValidator.isValidColor(name, aValue)) {
			part.setValid(false);
			part.setInvalid(true);
			part.setMessage(ResourceHandler.getString("UI_PROPPAGE_Validation_Invalid_attribute_value___1", new Object[]{aValue})); //$NON-NLS-1$

		} else {
			part.setValid(true);
			part.setInvalid(false);
			part.setMessage(null);
		}
	}

	 public void validateValueChangeCSSColor(PropertyPart part, String name, String aValue){
		if(attributeValidator == null)
			return;

		// Do not validate values that appear to be VBL bindings
		// Do not validate values with JSP content
		// Do validate anything else
		if(aValue != null && !BindingHelper.isVblExpression(aValue) && !validateJSPValue(aValue) &&
				!attributeValidator.isValidCSSColor(name, aValue)) {
			part.setValid(false);
			part.setInvalid(true);
			part.setMessage(ResourceHandler.getString("UI_PROPPAGE_Validation_Invalid_attribute_value___1", new Object[]{aValue})); //$NON-NLS-1$

		} else {
			part.setValid(true);
			part.setInvalid(false);
			part.setMessage(null);
		}
	}

	public void validateValueChangeAccessKey(PropertyPart part, String name, String aValue){
		if(attributeValidator == null)
			return;

		// Do not validate values that appear to be VBL bindings
		// Do not validate values with JSP content
		// Do validate anything else
		if(aValue != null && !BindingHelper.isVblExpression(aValue) && !validateJSPValue(aValue) &&
				!attributeValidator.isValidAccessKey(aValue)) {
			part.setValid(false);
			part.setInvalid(true);
			part.setMessage(INVALID_ACCESSKEY_MSG);
		} else if(attributeValidator.isUsedAccessKey(aValue)) {
			part.setValid(false);
			part.setInvalid(true);
			part.setMessage(USED_ACCESSKEY_MSG);
		} else {
			part.setValid(true);
			part.setInvalid(false);
			part.setMessage(null);
		}
	}

	public void validateValueChangeTabIndex(PropertyPart part, String name, String aValue){
		if(attributeValidator == null)
			return;

		// Do not validate values that appear to be VBL bindings
		// Do not validate values with JSP content
		// Do validate anything else
		if(aValue != null && !BindingHelper.isVblExpression(aValue) && !validateJSPValue(aValue) &&
				!attributeValidator.isValidTabIndex(aValue)) {
			part.setValid(false);
			part.setInvalid(true);
			part.setMessage(INVALID_TABINDEX_MSG);
		} else if(attributeValidator.isUsedTabIndex(aValue)) {
			part.setValid(false);
			part.setInvalid(true);
			part.setMessage(USED_TABINDEX_MSG);
		} else {
			part.setValid(true);
			part.setInvalid(false);
			part.setMessage(null);
		}
	}

	/**
	 * Method textSelected.
	 * @param event PropertyTextSelectionEvent
	 */
	public void textSelected(PropertyTextSelectionEvent event) {
	}

	/**
	 * Method valueChanged.
	 * @param event PropertyValueEvent
	 */
	public void valueChanged(PropertyValueEvent event)
	{

		fireCommand(event.part);
	}

	public void valueChanged(PropertyValidationEvent event) {
	}

	public boolean fireAttributeCommand(String[] namespaces, IAttributeData data, IAttributeData newData)
	{
		boolean modified = false;
		// The new value is copied into data and a command runs only when they differ, so an
		// unchanged field produces no edit.
		if (!data.compare(newData))
		{
			data.setValue(newData);
			modified = fireAttributeCommand(namespaces, (AttributeData)data);
		}
		return modified;
	}

	public boolean fireAttributeCommand(String[] namespaces, AttributeData data)
	{
		// An unspecified attribute is removed from the tag instead of being written as an empty
		// value.
		if (data.isSpecified())
		{
			String value = data.getValue();
			// Integer and dimension values have leading zeros removed before they are written.
			if ((data instanceof IIntegerData) ||
				(data instanceof IDimensionData))
				value = PropertyDataUtil.trimForeZeros(value);
			this.executeCommand(new ChangeAttributeCommand(getSpec(), data.getAttributeName(), value, namespaces));
		}
		else
		{
			this.executeCommand(new RemoveAttributeCommand(getSpec(), data.getAttributeName(), namespaces));
		}
		// This always returns true, since a change or a removal is always executed.
		return true;
	}

	// This fire command method is used to change the node name.
	// Don't use data.getAttributeName() as nodename.
	public boolean fireTagCommand(String[] managedBeans, ISelectionData old, ISelectionData current)
	{
		if (!old.compare(current))
		{
	  		old.setValue(current);
	  		// The new tag name comes from the selection value, not from the attribute name.
	  		this.executeCommand(new ChangeTagCommand(getSpec(), old.getValue(), null, managedBeans));
	  		return true;
		}
		return false;
	}

	public boolean fireTextCommand(String[] namespaces, StringData data, IStringData newData)
	{
		if (!data.compare(newData))
		{
			data.setValue(newData);
			String value = data.getValue();
			this.executeCommand(new ChangeTextNodeCommand(getSpec(), value));
			return true;
		}
		return false;
	}

	public Node getNode() {

		return node;
	}

	/**
	 * Creates a composite with a grid layout as specified, this composited is added
	 * as a child of the pane control.
	 * @param numColumns
	 * @param marginHeight
	 * @param marginWidth
	 * @param verticalSpacing
	 * @param horizontalSpacing
	 * @return
	 */
	protected Composite createParent(int numColumns, int marginHeight, int marginWidth, int verticalSpacing, int horizontalSpacing) {
		return createParentFromGrandParent( getPane(), numColumns, marginHeight, marginWidth, verticalSpacing, horizontalSpacing);
	}

	/**
	 * Creates a composite with a grid layout as specified, this composite is added
	 * as a child of the grand parent control.
	 * @param grandParent
	 * @param numColumns
	 * @param marginHeight
	 * @param marginWidth
	 * @param verticalSpacing
	 * @param horizontalSpacing
	 * @return
	 */
	protected Composite createParentFromGrandParent(Composite grandParent, int numColumns, int marginHeight, int marginWidth, int verticalSpacing, int horizontalSpacing) {
		// Create composite and layout
		GridLayout layout = new GridLayout();
		layout.numColumns = numColumns;
		layout.marginHeight = marginHeight;
		layout.marginWidth = marginWidth;
		layout.horizontalSpacing = horizontalSpacing;
		layout.verticalSpacing = verticalSpacing;

		// LayoutData
		GridData grabAll = new GridData();
		grabAll.horizontalAlignment = GridData.FILL;
		grabAll.grabExcessHorizontalSpace = true;
		grabAll.verticalAlignment = GridData.FILL;

		Composite parent = PartsUtil.createComposite(grandParent, SWT.NULL, layout, grabAll);
		return parent;
	}

	protected boolean compareValues(String legnthValue, String maxCharsValue) {
		// An empty or missing value on either side is never treated as a conflict.
		if ( legnthValue == null || "".equals(legnthValue) ) //$NON-NLS-1$
			return true;
		if ( maxCharsValue == null || "".equals(maxCharsValue) ) //$NON-NLS-1$
			return true;

		// Unparsable numbers fall back to 0, and percent values are accepted.
		int length = PropertyDataUtil.parseInteger(legnthValue, 0, true);
		int maxChars = PropertyDataUtil.parseInteger(maxCharsValue, 0, true);

		if ( maxChars >= length )
			return true;
		return false;
	}

	protected void setNode(Node newNode) {
		node = newNode;
	}

	public Composite getParent()
	{
		return parent;
	}

	/**
	 * Works on the document of the active HTML edit domain. When the URI has no prefix yet, a
	 * taglib directive is inserted with defaultPrefix and the mapping is recorded so later calls
	 * find it.
	 */
	protected static String addUriIfNecessary(String uri, String defaultPrefix) {
		 HTMLEditDomain edit_domain = (HTMLEditDomain)ActionUtil.getActiveHTMLEditDomain();
		 Document doc = ((HTMLCommandTarget)edit_domain).getActiveModel().getDocument();

		 TaglibPrefixUtil tupil = TaglibPrefixUtil.getMapperUtil(doc);
		 String prefix = tupil.getPrefixForUri(uri);
		 if(prefix == null) {
			 prefix = defaultPrefix;
			 edit_domain.execCommand(getTaglibInsertCommand(edit_domain, uri, defaultPrefix)); // mended: JsfCommandUtil is not built
			 tupil.addMapping(defaultPrefix,uri);
		 }
         // A colon is added when missing, so the result can be used directly in a tag name; for
         // example, "h" becomes "h:".
         prefix = (prefix.indexOf(":") == -1)?prefix+":":prefix;
		 return prefix;

	}

	/**
	 * Mended for the build: JsfCommandUtil.getTaglibInsertCommand (JsfCommandUtil is not built: it needs members
	 * 125_library's JsfComponentUtil lacks). A taglib directive in the head of a JSP-syntax page, or a taglib
	 * declaration on the jsp:root of an XML-syntax page.
	 */
	private static HTMLCommand getTaglibInsertCommand(HTMLEditDomain editDomain, String uri, String prefix) {
		Element root = editDomain.getActiveModel().getDocument().getDocumentElement();
		RangeCommand command;
		if (root == null || !root.getNodeName().equals("jsp:root")) { //$NON-NLS-1$
			InsertHeadObjectCommand cmd = new InsertHeadObjectCommand();
			cmd.setElementFilter(cmd.getDirectiveTaglibFilter(uri, prefix));
			command = cmd;
		} else {
			command = new JSPRootTaglibDirectiveCommand(com.ibm.etools.jsf.internal.nls.Messages.CodeGenInsertOperation_TagInsertion, root, prefix, uri);
		}
		command.setSelectionMediator(editDomain.getSelectionMediator());
		if (editDomain instanceof HTMLCommandTarget)
			command.setCommandTarget((HTMLCommandTarget) editDomain);
		return command;
	}
}
