/*
 * Builds and maintains the top toolbars of a page-designer editor. On the left sit a file
 * switcher, a read-only preview notice and split-pane buttons; on the right sits either a
 * design/source bar (frame toggle, display menu, element drop-down, device drop-down) or a preview
 * bar (viewer radios, back/forward/reload). createWysiwygToolBar and createPreviewToolBar append
 * each ViewForm to viewFormList, whose positions are later read as page indexes, so they must run
 * before update, setFocus, setTitle or setDeviceId touch the widgets. The editor then drives the
 * toolbars through update, setFocus and the updateTitle methods, while selectionChanged and
 * handleEvent keep the element button, title and frame button in step with the document. Drop-down
 * menus are rebuilt from live design-page, tag-switch and device-registry state each time they
 * open, and dispose releases the listeners, items, menus, images and fonts it created.
 */
package com.ibm.etools.webedit.editor.internal.page;

import com.ibm.etools.deviceprofile.DeviceProfileRegistry;
import com.ibm.etools.deviceprofile.DeviceScreenSize;
import com.ibm.etools.deviceprofile.actions.LaunchWizardSelectionListener;
import com.ibm.etools.deviceprofile.deviceitems.DeviceProfileEntry;
import com.ibm.etools.deviceprofile.deviceitems.DeviceProfileEntryGroup;
import com.ibm.etools.deviceprofile.framework.DeviceProfileEntryProvider;
import com.ibm.etools.webedit.common.editdomain.HTMLEditDomain;
import com.ibm.etools.webedit.common.utils.ActionUtil;
import com.ibm.etools.webedit.core.preview.AbstractTempFileGenerator;
import com.ibm.etools.webedit.core.preview.PreviewDocumentUtil;
import com.ibm.etools.webedit.core.preview.PreviewViewerInfo;
import com.ibm.etools.webedit.core.preview.PreviewViewerRegistry;
import com.ibm.etools.webedit.editor.HTMLEditor;
import com.ibm.etools.webedit.editor.HTMLFrameEditDomain;
import com.ibm.etools.webedit.editor.ResourceHandler;
import com.ibm.etools.webedit.editor.ResourceHandlerBase;
import com.ibm.etools.webedit.editor.WebEditPlugin;
import com.ibm.etools.webedit.editor.actions.ChangeVisiblePaneAction;
import com.ibm.etools.webedit.editor.actions.ModeChangeOrientationAction;
import com.ibm.etools.webedit.editor.actions.design.SwitchActiveDocumentAction;
import com.ibm.etools.webedit.editor.internal.page.design.HTMLDesignPage;
import com.ibm.etools.webedit.editor.internal.page.design.IDesignPage;
import com.ibm.etools.webedit.editor.internal.page.preview.IPreviewPage;
import com.ibm.etools.webedit.editor.internal.page.source.HTMLSourcePage;
import com.ibm.etools.webedit.editor.internal.pane.IPageDesignerPaneManager;
import com.ibm.etools.webedit.editor.internal.pane.IPageDesignerTab;
import com.ibm.etools.webedit.editor.internal.pane.PageDesignerPaneContainer;
import com.ibm.etools.webedit.editor.internal.pane.PageDesignerPaneType;
import com.ibm.etools.webedit.editor.internal.pane.PageDesignerTab;
import com.ibm.etools.webedit.editparts.HTMLGraphicalViewer;
import com.ibm.etools.webedit.event.HtmlEditorEvent;
import com.ibm.etools.webedit.event.HtmlEditorListener;
import com.ibm.etools.webedit.range.DesignPageTool;
import com.ibm.etools.webedit.range.RangeManagerImpl;
import com.ibm.etools.webedit.selection.HTMLSelectionChangedEvent;
import com.ibm.etools.webedit.selection.HTMLSelectionListener;
import com.ibm.etools.webedit.selection.HTMLSelectionMediator;
import com.ibm.etools.webedit.util.ImageDescriptorUtil;
import com.ibm.etools.webedit.viewer.internal.utils.ModelManagerUtil;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;

import org.eclipse.gef.EditDomain;
import org.eclipse.gef.EditPart;
import org.eclipse.gef.GraphicalViewer;
import org.eclipse.gef.Tool;
import org.eclipse.jface.action.IAction;
import org.eclipse.jface.preference.IPreferenceStore;
import org.eclipse.jface.resource.ImageRegistry;
import org.eclipse.swt.SWT;
import org.eclipse.swt.accessibility.AccessibleAdapter;
import org.eclipse.swt.accessibility.AccessibleEvent;
import org.eclipse.swt.custom.CLabel;
import org.eclipse.swt.custom.SashForm;
import org.eclipse.swt.custom.ViewForm;
import org.eclipse.swt.events.MenuAdapter;
import org.eclipse.swt.events.MenuEvent;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.events.SelectionListener;
import org.eclipse.swt.events.TraverseEvent;
import org.eclipse.swt.events.TraverseListener;
import org.eclipse.swt.graphics.Font;
import org.eclipse.swt.graphics.FontData;
import org.eclipse.swt.graphics.Image;
import org.eclipse.swt.graphics.Point;
import org.eclipse.swt.graphics.Rectangle;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.layout.RowLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Layout;
import org.eclipse.swt.widgets.Menu;
import org.eclipse.swt.widgets.MenuItem;
import org.eclipse.swt.widgets.ToolBar;
import org.eclipse.swt.widgets.ToolItem;
import org.eclipse.wst.sse.ui.StructuredTextEditor;
import org.eclipse.wst.xml.core.internal.provisional.document.IDOMModel;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

/**
 * Receives HTML selection changes through selectionChanged and editor events through handleEvent.
 * The constructor registers the first listener with the mediator, and createWysiwygElementButton
 * registers the second with the design page.
 */
public class PageDesignerViewToolbar implements HTMLSelectionListener, HtmlEditorListener {
	/**
	 * Localized tooltip and label texts are read from the resource handlers once, when the class
	 * loads.
	 */
	private static final String FRAME_BUTTON_TOOL_TIP = ResourceHandler.Show_frames_UI_; 
	private static final String WYSIWYG_ELEMENTS_TOOL_TIP = ResourceHandlerBase.Change_focused_node_UI_; 
	private static final String WYSIWYG_DEVICES_TOOL_TIP = ResourceHandler.Switch_target_devices_UI_; 
	private static final String SOURCE_FRAMELIST_TOOL_TIP = ResourceHandler.Switch_frame_or_embedded_pages_UI_;
	private static final String PREVIEW_BACK_TOOP_TIP = ResourceHandler.Back_UI_; 
	private static final String PREVIEW_FORWARD_TOOP_TIP = ResourceHandler.Forward_UI_; 
	private static final String PREVIEW_RELOAD_TOOP_TIP = ResourceHandler.Reload_UI_; 
	private static final String WYSIWYG_DEVICE_DEFAULT = ResourceHandler.Standard_UI_; 
	private static final String PREVIEW_VIEWER_TOOL_TIP = ResourceHandler.Change_preview_viewer_UI_;

	/**
	 * Text of a throw-away tool item that setWysiwygElementButtonBaseWidth measures to fix the
	 * minimum width of the element drop-down.
	 */
	private static final String ELEMENT_BASE_TAG = "TABLE";

	private static final String IMAGE_PREVIEW_BACK = "backward.gif";
	/**
	 * Registry key for the disabled look of the back button: getImageRegistry maps it to the same
	 * file through the disabled-icon descriptor, and the forward pair works the same way.
	 */
	private static final String IMAGE_PREVIEW_BACK_DISABLED = "backward.gif_d";
	private static final String IMAGE_PREVIEW_FORWARD = "forward.gif";
	private static final String IMAGE_PREVIEW_FORWARD_DISABLED = "forward.gif_d";
	private static final String IMAGE_PREVIEW_RELOAD = "refresh.gif";
	private static final String IMAGE_SHOW_FRAME = "showframe.gif"; 
	private static final String IMAGE_DISPLAY = "display_menu.gif"; 
	private static final String IMAGE_DISPLAY_SHOWGRID = "display_grid.gif";
	private static final String IMAGE_DISPLAY_FREELAYOUTTABLE = "display_fltable.gif";
	private static final String IMAGE_DISPLAY_JSPFRAGMENT = "jspfragment.gif";
	private static final String IMAGE_DISPLAY_VCTVIZ = "vct_viz.gif";


	/**
	 * Created lazily by getImageRegistry and disposed in dispose, which also frees the images the
	 * registry created from its descriptors.
	 */
	private ImageRegistry imageRegistry;

	private static final String IMAGE_MODE_DESIGN = "mode_design.gif"; 
	private static final String IMAGE_MODE_DESIGNSOURCE = "mode_split.gif"; 
	private static final String IMAGE_MODE_SOURCE = "mode_source.gif"; 	

	private static final String IMAGE_PAGE_SPLIT_HORIZONTAL = "mode_split_h.gif"; 
	private static final String IMAGE_PAGE_SPLIT_VERTICAL = "mode_split.gif"; 

	private static final String IMAGE_PANES_SPLIT_DESIGN_SOURCE = "mode_design_source_obj.gif"; 
	private static final String IMAGE_PANES_SPLIT_PREVIEW_SOURCE = "mode_preview_source_obj.gif"; 
	private static final String IMAGE_PANES_PREVIEW_WINDOW_ALERT = "mode_preview_source_obj.gif"; 

	/**
	 * Fills the registry on first use only, so every later get returns an image created once from
	 * the matching descriptor. Clcl and Dlcl descriptors give the enabled and disabled variants of
	 * the same file.
	 */
	private ImageRegistry getImageRegistry() {
		if (imageRegistry == null) {
			imageRegistry = new ImageRegistry();
			imageRegistry.put(IMAGE_SHOW_FRAME, ImageDescriptorUtil.createFullClcl16ImageDescriptor(IMAGE_SHOW_FRAME));
			imageRegistry.put(IMAGE_PREVIEW_BACK, ImageDescriptorUtil.createFullClcl16ImageDescriptor(IMAGE_PREVIEW_BACK));
			imageRegistry.put(IMAGE_PREVIEW_BACK_DISABLED, ImageDescriptorUtil.createFullDlcl16ImageDescriptor(IMAGE_PREVIEW_BACK));
			imageRegistry.put(IMAGE_PREVIEW_FORWARD, ImageDescriptorUtil.createFullClcl16ImageDescriptor(IMAGE_PREVIEW_FORWARD));
			imageRegistry.put(IMAGE_PREVIEW_FORWARD_DISABLED, ImageDescriptorUtil.createFullDlcl16ImageDescriptor(IMAGE_PREVIEW_FORWARD));
			imageRegistry.put(IMAGE_PREVIEW_RELOAD, ImageDescriptorUtil.createFullClcl16ImageDescriptor(IMAGE_PREVIEW_RELOAD));

			imageRegistry.put(IMAGE_DISPLAY, ImageDescriptorUtil.createFullCTool16ImageDescriptor(IMAGE_DISPLAY));
			imageRegistry.put(IMAGE_DISPLAY_SHOWGRID, ImageDescriptorUtil.createFullCTool16ImageDescriptor(IMAGE_DISPLAY_SHOWGRID));
			imageRegistry.put(IMAGE_DISPLAY_FREELAYOUTTABLE, ImageDescriptorUtil.createFullCTool16ImageDescriptor(IMAGE_DISPLAY_FREELAYOUTTABLE));
			imageRegistry.put(IMAGE_DISPLAY_JSPFRAGMENT, ImageDescriptorUtil.createFullCTool16ImageDescriptor(IMAGE_DISPLAY_JSPFRAGMENT));
			imageRegistry.put(IMAGE_DISPLAY_VCTVIZ, ImageDescriptorUtil.createFullCTool16ImageDescriptor(IMAGE_DISPLAY_VCTVIZ));

			imageRegistry.put(IMAGE_MODE_DESIGN, com.ibm.etools.webedit.utils.internal.ImageDescriptorUtil.createFullObj16ImageDescriptor(IMAGE_MODE_DESIGN));
			imageRegistry.put(IMAGE_MODE_DESIGNSOURCE, com.ibm.etools.webedit.utils.internal.ImageDescriptorUtil.createFullObj16ImageDescriptor(IMAGE_MODE_DESIGNSOURCE));
			imageRegistry.put(IMAGE_MODE_SOURCE, com.ibm.etools.webedit.utils.internal.ImageDescriptorUtil.createFullObj16ImageDescriptor(IMAGE_MODE_SOURCE));
			imageRegistry.put(IMAGE_PAGE_SPLIT_HORIZONTAL, com.ibm.etools.webedit.utils.internal.ImageDescriptorUtil.createFullObj16ImageDescriptor(IMAGE_PAGE_SPLIT_HORIZONTAL));
			imageRegistry.put(IMAGE_PAGE_SPLIT_VERTICAL, com.ibm.etools.webedit.utils.internal.ImageDescriptorUtil.createFullObj16ImageDescriptor(IMAGE_PAGE_SPLIT_VERTICAL));

			imageRegistry.put(IMAGE_PANES_SPLIT_DESIGN_SOURCE, com.ibm.etools.webedit.utils.internal.ImageDescriptorUtil.createFullETool16ImageDescriptor(IMAGE_PANES_SPLIT_DESIGN_SOURCE));
			imageRegistry.put(IMAGE_PANES_SPLIT_PREVIEW_SOURCE, com.ibm.etools.webedit.utils.internal.ImageDescriptorUtil.createFullETool16ImageDescriptor(IMAGE_PANES_SPLIT_PREVIEW_SOURCE));
			imageRegistry.put(IMAGE_PANES_PREVIEW_WINDOW_ALERT, com.ibm.etools.webedit.utils.internal.ImageDescriptorUtil.createFullETool16ImageDescriptor(IMAGE_PANES_PREVIEW_WINDOW_ALERT));
		}
		return imageRegistry;
	}
	/**
	 * Gates the file-switch drop-down in setTitle together with hasChildModels; nothing in this
	 * class changes it.
	 */
	private static boolean ENABLE_WYSIWYG_SWITCH = true;
	
	
	private IPageDesigner pageDesigner;
	/**
	 * Fetched lazily by getModelContainer and then kept for the life of the toolbar.
	 */
	private PageDesignerModelContainer modelContainer;
	private PageDesignerTitleUtil titleUtil;
	private HTMLSelectionMediator mediator;
	/**
	 * Obtained lazily per page designer by getTagSwitch; it supplies the current node and node
	 * list for the element button and menu.
	 */
	private TagSwitch tagswitch;
	
	/**
	 * Pixel width of a tool item labelled with ELEMENT_BASE_TAG; ElementBarLayout widens elemBar
	 * only when the element button is wider than this.
	 */
	private int baseWidth;
	/**
	 * Node name currently shown on the element button, or an empty string when there is none;
	 * selectionChanged compares against it so it relabels and relays out only on a real change.
	 */
	private String currentElement;
	
	
	private ToolItem elementToolItem;	
	private ToolItem deviceToolItem;
	private ToolItem frameToolItem;
	
	/**
	 * Radio items for split orientation and pane choice; the two pane items stay null for WML
	 * documents or when no model container exists.
	 */
	private ToolItem wysiwygPaneSplitHorizontal;
	private ToolItem wysiwygPaneSplitVertical;
	private ToolItem panePreviewAndSource;
	private ToolItem paneDesignAndSource;


	/**
	 * SashForm holding both wysiwygFileToolBar and wysiwygFileLabel; only the maximized one is
	 * visible, chosen by setWysiwygFileFormContent.
	 */
	private SashForm wysiwygFileForm;	
	private ToolItem wysiwygFileToolItem;	
	private ToolBar wysiwygFileToolBar;
	private CLabel wysiwygFileLabel;
	
	/**
	 * Holds the frame toggle; hidden unless updateFrameButton finds a Design or Split tab showing
	 * frames.
	 */
	private Composite frameBar;			
	private Composite elemBar;			
	/**
	 * ViewForms in the order they were registered; setTitle, setDeviceId and setViewerInfo treat a
	 * position in this list as a page index.
	 */
	private List /* of ViewForm */ viewFormList;

	/**
	 * Parallel arrays built by initDeviceList and sorted by device name, so deviceNames[i] is the
	 * label for deviceIDs[i]; entries can stay null when a profile lookup fails.
	 */
	private String[] deviceIDs;
	private String[] deviceNames;

	/**
	 * Page index last passed to update; ElementBarLayout and handleEvent use it to act only on the
	 * Design or Split page.
	 */
	private int pageIndex;				
	
	
	/**
	 * Each menu is disposed and recreated every time its drop-down is pressed, so it always
	 * reflects current state.
	 */
	private Menu elementMenu;
	private Menu displayMenu;		
	private Menu previewDisplayMenu;
	private Menu deviceMenu;
	private Menu previewMenu;

	private Composite designSourceBaseBar;
	private Composite previewBaseBar;
	private Composite previewInfoBar;
	private	CLabel		previewInfo;

	private Composite paneConfigurationBar;	
	private ViewForm toolBarViewForm;
	private ToolItem displayToolItem;
	private ToolItem previewDisplayToolItem;
	private List<ToolItem> previewToolItemList;

	/**
	 * Whether setTitle last ran with child models present; updateActiveDocSwitchButton compares it
	 * with the container to decide when to rebuild the title.
	 */
	private boolean hadChildModels;
	
	/**
	 * emphasisFont is created here and disposed in dispose; defaultFont is only borrowed from the
	 * toolbar, so dispose just drops the reference.
	 */
	private Font emphasisFont;
	private Font defaultFont;
	private Font previewInfoBarBoldFont;

	/**
	 * Target device screen size from setPreviewSize; zero in either dimension makes PreviewLayout
	 * fill the client area in that dimension.
	 */
	private int viewHeight = 0;
	private int viewWidth = 0;

	private ToolBar toolBarDisplay = null;
	private ToolBar toolBarPreviewDisplay = null;

	/**
	 * Single-space text that replaces the file name on the label right after creation, leaving the
	 * label blank until setTitle fills it.
	 */
	String fistTimeString = new String(" "); 
	/**
	 * hideAlertMsgSelected mirrors the preview menu check box; hideAlertMsgPrefChanged is true
	 * only around the reload the check box triggers.
	 */
	private boolean hideAlertMsgSelected = false;
	private boolean hideAlertMsgPrefChanged = false;
	/**
	 * Set in createWysiwygPaneConfigurationButtons from the active model; a WML document gets no
	 * pane-choice buttons.
	 */
	private boolean isWML;
	
	/**
	 * Places the first child at the target device size, centred in the composite and clipped to
	 * it; without a device size it fills the client area.
	 */
	private class PreviewLayout extends Layout {
		/* (non-Javadoc)
		 * @see org.eclipse.swt.widgets.Layout#computeSize(org.eclipse.swt.widgets.Composite, int, int, boolean)
		 */
		protected Point computeSize(
			Composite composite,
			int wHint,
			int hHint,
			boolean change) {
			// The width and height hints are ignored: the preferred size is the device size, or
			// the client area when no device size is set.
			Rectangle rect = composite.getClientArea();
			Point size = new Point(viewWidth, viewHeight);
			if (viewWidth == 0)
				size.x = rect.width;
			if (viewHeight == 0)
				size.y = rect.height;
			return size;
		}
	
		/* (non-Javadoc)
		 * @see org.eclipse.swt.widgets.Layout#layout(org.eclipse.swt.widgets.Composite, boolean)
		 */
		protected void layout(Composite composite, boolean change) {
	
			Control[] children = composite.getChildren() ;
			// Nothing to place when the composite has no children.
			if( children.length < 1 ) return;
	
			Rectangle rect = composite.getClientArea();
			Point size = new Point(viewWidth, viewHeight);
			if (viewWidth == 0)
				size.x = rect.width;
			if (viewHeight == 0)
				size.y = rect.height;
	
			// Centres the child, then clamps position and size to the client area. Example: a
			// client area of 800x600 at the origin and a device of 320x480 give x = 400 - 160 =
			// 240 and y = 300 - 240 = 60. A 1024-wide device gives x = 400 - 512 = -112, which is
			// clamped to 0, and the width is cut to 800.
			int x = rect.x + rect.width / 2 - size.x / 2;
			int y = rect.y + rect.height / 2 - size.y / 2;
			if (x < rect.x)
				x = rect.x;
			if (y < rect.y)
				y = rect.y;
			if (size.x > rect.width)
				size.x = rect.width;
			if (size.y > rect.height)
				size.y = rect.height;
			children[ 0 ].setBounds(x, y, size.x, size.y);
		}
	
	}

	/**
	 * Centres the element drop-down horizontally in elemBar and grows or shrinks the grid data of
	 * elemBar when the element name no longer fits the base width.
	 */
	private class ElementBarLayout extends Layout {
		/**
		 * Remembers that elemBar was widened, so it is restored to baseWidth once a narrower
		 * element returns.
		 */
		private boolean expand = false;

		protected Point computeSize(Composite composite, int wHint,
				int hHint, boolean change) {

			Control[] children = composite.getChildren() ;
			if( children.length == 0 )
				return new Point(0, 0);
			// The bar's preferred size is its first child's, so elemBar sizes to the toolbar
			// holding the element button.
			return children[ 0 ].computeSize(wHint, hHint, change);
		}

		protected void layout(Composite composite, boolean change) {

			// Layout work is skipped on other pages, where the element bar is not in use.
			boolean isDesignOrSplit = pageIndex == pageDesigner.getPageIndex("Design") 
					|| pageIndex == pageDesigner.getPageIndex("Split");
			if(!isDesignOrSplit) return;
			
			Control[] children = composite.getChildren() ;
			if( children.length == 0 )
				return;
	
			Rectangle rect = composite.getClientArea();

			// The unconstrained preferred size of the toolbar drives both placement and the
			// widening check.
			Point size = children[ 0 ].computeSize(-1, -1, change);
	
			// d is the spare width; half of it on each side centres the toolbar. With a 100-pixel
			// bar and an 80-pixel toolbar the toolbar starts 10 pixels in.
			int d = rect.width - size.x;
			children[ 0 ].setBounds(rect.x + d / 2, rect.y, size.x, size.y);
	
			// When the toolbar exactly fills the bar, the grid data is left as it is.
			if (d == 0)
				return;

			// Example with baseWidth 60: a toolbar 90 wide sets widthHint 90 and relays out the
			// first ViewForm so the grid gives elemBar room. When a 60-wide toolbar comes back
			// later, widthHint returns to 60 and expand is cleared.
			if (size.x > baseWidth) {
				GridData data = new GridData();
				data.widthHint = size.x;
				data.horizontalAlignment = GridData.HORIZONTAL_ALIGN_FILL;
				elemBar.setLayoutData(data);
				((ViewForm) viewFormList.get(0)).layout(true);
				expand = true;
			} else if (expand) {
				GridData data = new GridData();
				data.widthHint = baseWidth;
				data.horizontalAlignment = GridData.HORIZONTAL_ALIGN_FILL;
				elemBar.setLayoutData(data);
				expand = false;
				((ViewForm) viewFormList.get(0)).layout(true);
			}
		}

	}

	/**
	 * Constructor for PageDesignerViewToolbar.
	 */
	public PageDesignerViewToolbar(IPageDesigner editor) {
		// The title util adapter is created before anything else, and this object registers for
		// direct HTML selection events when the designer exposes a mediator.
		pageDesigner = editor;
		getTitleUtil().createAdapter(null);
		mediator = (HTMLSelectionMediator) pageDesigner.getAdapter(HTMLSelectionMediator.class);
		if (mediator != null)
			mediator.addDirectHTMLSelectionListener(this);
	}

	/**
	 * Switches the designer to the model with this id when its file lies inside a project;
	 * otherwise it switches to the design page's top model, and does nothing when there is no
	 * design page.
	 */
	private void changeModel(Object modelId) {

		//falls back to the top model when the file is outside of the current project
		IDOMModel model = getModelContainer().getCorrespondingModel(modelId);
		String modelFileName = ModelManagerUtil.getBaseLocation(model);

		// The file location of the model, not the model id, decides whether the requested model
		// can be used.
		if(ResourceUtil.isInsideProject(modelFileName)) 
			pageDesigner.modelChanged(modelId, modelFileName);
		else {
			IDesignPage heditor = pageDesigner.getDesignPage();

			if( heditor != null ) {
				model = getModelContainer().getCorrespondingModel((Object)heditor.getTopModelID());
				modelFileName = ModelManagerUtil.getBaseLocation(model);
				pageDesigner.modelChanged(heditor.getTopModelID(), modelFileName);
			}
		}
	}
	
	/**
	 * A null model id means no model is active, so the title shows the active frame's file, found
	 * through the design page, and the element bar is hidden. heditor must therefore be non-null
	 * whenever modelId is null.
	 */
	private void changeModel(Object modelId, IDesignPage heditor) {
		if(modelId!=null) { //change model if modelId is found
			changeModel(modelId);
		} else { 
			/*
			 * there is no current model so display the active frame file information
			 */
			Object[] ret=heditor.getActiveFrameFilename();
			// The frame file name query must yield at least two values; the first two are passed
			// to the title util.
			if(ret!=null && ret.length>1) {
				setTitle(getTitleUtil().getDocumentTitleByFilename(ret[0], ret[1]));
				elemBar.setVisible(false);
				return;
			}
		}
	}

	/**
	 * Passes the no-frame flag to the design page, if there is one; the frame toggle passes the
	 * inverse of its checked state.
	 */
	private void changeViewMode(boolean noframe) {
		IDesignPage designPage = getDesignPage();
		if (designPage != null) {
			designPage.changeViewMode(noframe);
		}
	}

	/**
	 * Creates the toptoobar controls required for the WYSIWYG tab.
	 */
	public void createWysiwygToolBar(ViewForm form) {
		if (form == null)
			return;
		getViewFormList().add(form);
		toolBarViewForm = form;	
		Composite leftBar = new Composite(form, SWT.NONE);
		GridLayout layout = new GridLayout();
		layout.numColumns = 3;
		layout.marginLeft = 0;
		layout.marginWidth = 0;
		layout.marginHeight = 0;
		layout.marginBottom = 2;
		layout.marginTop = 2;
		layout.makeColumnsEqualWidth = true;
		leftBar.setLayout(layout);

		form.setTopLeft(leftBar);

		// createWysiwygFileForm replaces the grid layout just set on leftBar with a RowLayout, so
		// the three left groups flow in a justified row.
		createWysiwygFileForm(leftBar);
		createWysiwygPreviewReadonly(leftBar);
		
		createWysiwygPaneConfigurationButtons(leftBar);

	
		previewBaseBar = new Composite(form, SWT.NONE);
		layout = new GridLayout();
		layout.numColumns = 6;
		layout.marginWidth = 0;
		layout.marginHeight = 0;
		layout.marginBottom = 2;
		layout.marginTop = 2;
		previewBaseBar.setLayout(layout);

		createWysiwygPreviewDisplayButton(previewBaseBar);

		ToolBar previewSeparatorBar = new ToolBar(previewBaseBar, SWT.FLAT);
		new ToolItem(previewSeparatorBar, SWT.SEPARATOR);

		// Viewer type 0 is used when there is no model; viewer radios appear only when at least
		// two viewers exist for the type, and a separator then follows them.
		int docType = 0;
		IDOMModel model = pageDesigner.getModel();
		if (model != null) {
			docType = PreviewDocumentUtil.getViewerType(model.getDocument());
		}
		int num = PreviewViewerRegistry.getNumberOfPreviewViewers(docType);
		if (num >= 2) {
			createPreviewViewerToolBar(previewBaseBar, null);
			ToolBar viewerSeparatorBar = new ToolBar(previewBaseBar, SWT.FLAT);
			new ToolItem(viewerSeparatorBar, SWT.SEPARATOR);
		}

		createPreviewNavigateButton(previewBaseBar, null);

		
		// Design and Source pages share this bar: frame toggle, display menu, element drop-down
		// and device drop-down, with separators between groups.
		designSourceBaseBar = new Composite(form, SWT.NONE);
		layout = new GridLayout();
		layout.numColumns = 7;
		layout.marginWidth = 0;
		layout.marginHeight = 0;
		designSourceBaseBar.setLayout(layout);
		createWysiwygFrameButton(designSourceBaseBar);
		createWysiwygDisplayButton(designSourceBaseBar);
		
		ToolBar designSeparatorBar = new ToolBar(designSourceBaseBar, SWT.FLAT);
		new ToolItem(designSeparatorBar, SWT.SEPARATOR);




		// Needs a non-null design page, because the method registers this toolbar as an editor
		// listener on it.
		createWysiwygElementButton(designSourceBaseBar);	
		ToolBar elementSeparatorBar = new ToolBar(designSourceBaseBar, SWT.FLAT);
		new ToolItem(elementSeparatorBar, SWT.SEPARATOR);	
		createWysiwygDeviceButton(designSourceBaseBar);
	}

	/*
	 * Creates the toptoobar controls required for the Preview tab
	 */
	public void createPreviewToolBar(ViewForm form, IPreviewPage previewPage) {
		if (form == null)
			return;

		getViewFormList().add(form);

		if (previewPage == null) {
			return;
		}
		
		Composite viewBaseBar = new Composite(form, SWT.NONE);
		GridLayout layout = new GridLayout();
		layout.numColumns = 7;
		layout.marginWidth = 0;
		layout.marginHeight = 0;
		viewBaseBar.setLayout(layout);
		form.setTopRight(viewBaseBar);

		int docType = 0;
		IDOMModel model = pageDesigner.getModel();
		if (model != null) {
			docType = PreviewDocumentUtil.getViewerType(model.getDocument());	
		}
		int num = PreviewViewerRegistry.getNumberOfPreviewViewers(docType);
		if (num >= 2) {
			createPreviewViewerToolBar(viewBaseBar, previewPage);
			ToolBar tb1 = new ToolBar(viewBaseBar, SWT.FLAT);
			new ToolItem(tb1, SWT.SEPARATOR);
		}

		createPreviewNavigateButton(viewBaseBar, previewPage);
	}

	/**
	 * Back, forward and reload act on the preview page the designer returns at creation time,
	 * captured in page2. Back and forward are handed to that page through setToolItems.
	 */
	private void createPreviewNavigateButton(Composite containerBar, IPreviewPage page) {
		ToolBar toolBar = createToolBar(containerBar);
		
		final IPreviewPage page2 = pageDesigner.getPreviewPage();
		
		final ToolItem back = createToolItem(toolBar, SWT.PUSH, null, PREVIEW_BACK_TOOP_TIP, new SelectionAdapter() {
			public void widgetSelected(SelectionEvent e) {
				page2.goBack();
			}
		});
		final ToolItem forward = createToolItem(toolBar, SWT.PUSH, null, PREVIEW_FORWARD_TOOP_TIP, new SelectionAdapter() {
			public void widgetSelected(SelectionEvent e) {
				page2.goForward();
			}
		});
		page2.setToolItems(back, forward);
		ToolItem reload = createToolItem(toolBar, SWT.PUSH, null, PREVIEW_RELOAD_TOOP_TIP, new SelectionAdapter() {
			public void widgetSelected(SelectionEvent e) {
				page2.load();
			}
		});		
		
		// Images are assigned after the items exist; reload reuses its normal image as the
		// disabled one.
		back.setImage(getImageRegistry().get(IMAGE_PREVIEW_BACK));
		back.setDisabledImage(getImageRegistry().get(IMAGE_PREVIEW_BACK_DISABLED));
		forward.setImage(getImageRegistry().get(IMAGE_PREVIEW_FORWARD));
		forward.setDisabledImage(getImageRegistry().get(IMAGE_PREVIEW_FORWARD_DISABLED));
		reload.setImage(getImageRegistry().get(IMAGE_PREVIEW_RELOAD));
		reload.setDisabledImage(getImageRegistry().get(IMAGE_PREVIEW_RELOAD));	
	}

	/**
	 * Adds one radio item per preview viewer of the current document type, storing its
	 * PreviewViewerInfo as item data. Items are collected in previewToolItemList for
	 * setInitialBrowser and dispose; with fewer than two viewers the toolbar stays empty.
	 */
	private void createPreviewViewerToolBar(Composite containerBar, IPreviewPage page) {
		ToolBar toolBar = createToolBar(containerBar);

		int docType = 0;
		IDOMModel model = pageDesigner.getModel();
		if (model != null) {
			docType = PreviewDocumentUtil.getViewerType(model.getDocument());
		}

		List showList = PreviewViewerRegistry.getPreviewViewers(docType);
		if (showList == null || showList.size() < 2) {
			return;
		}

		int max = showList.size();
		for (int i = 0; i < max; i++) {
			final PreviewViewerInfo entry = (PreviewViewerInfo) showList.get(i);
			ToolItem ti = new ToolItem(toolBar, SWT.RADIO);
			String toolTipText = entry.getToolTipText();
			ti.setText("");			//$NON-NLS-1$

			if (entry.getIconImage() != null)
				ti.setImage(entry.getIconImage().createImage(false));
			ti.setData(entry);
			if (toolTipText != null) {
				ti.setToolTipText(toolTipText);
			} else {
				// Falls back to the generic viewer tooltip when the viewer provides none.
				ti.setToolTipText(PREVIEW_VIEWER_TOOL_TIP); 
			}
			
			ti.addSelectionListener(new SelectionAdapter() {
				public void widgetSelected(SelectionEvent e) {
					ToolItem ti = null;
					// The preview page is looked up on each click rather than captured, and
					// selecting the viewer already in use does nothing.
					IPreviewPage page = pageDesigner.getPreviewPage();
					if (e.getSource() instanceof ToolItem) {
						ti = (ToolItem) e.getSource();
					}
					PreviewViewerInfo info = (PreviewViewerInfo) ti.getData();
					if (info.getId().equals(page.getViewerId()) ) {
						return;
					} else {
						page.setViewer((PreviewViewerInfo) ti.getData());
					}
				}
			});				
			
			if (previewToolItemList == null) {
				previewToolItemList = new ArrayList<ToolItem>();
			}
			
			previewToolItemList.add(ti);
		}
	}

	private void createWysiwygDeviceButton(Composite containerBar) {		

		final ToolBar toolBar = createToolBar(containerBar);


		final ToolItem ti = new ToolItem(toolBar, SWT.DROP_DOWN);
		deviceToolItem = ti;
		// deviceToolItem must be assigned before this call, because setDeviceName writes the label
		// into it.
		setDeviceName(getCurrentDeviceName());
		ti.setToolTipText(WYSIWYG_DEVICES_TOOL_TIP);
		ti.addSelectionListener(new SelectionAdapter() {
			public void widgetSelected(SelectionEvent e) {
				if (deviceMenu != null) {
					deviceMenu.dispose();
					deviceMenu = null;
				}
				deviceMenu = new Menu(toolBar);
				// The root category id as menu data tells showWysiwygDeviceMenu which entries to
				// list, and that this is the top-level menu that gets the filter and new-profile
				// items.
				deviceMenu.setData("com.ibm.etools.deviceprofileROOT_CATEGORY");
				if (deviceMenu != null) {
					
					if (!showWysiwygDeviceMenu(deviceMenu)) {
						ti.dispose();
						return;
					}
					// Opens the menu at the item's bottom-left corner, converted to display
					// coordinates.
					Rectangle b = ti.getBounds();
					Point p =
						ti.getParent().toDisplay(new Point(b.x, b.y + b.height));
					deviceMenu.setLocation(p.x, p.y);
					deviceMenu.setVisible(true);
				}
			}
		});
	}

	/**
	 * Every toolbar here is built through this helper. Mnemonic traversal is vetoed on the
	 * toolbar, and screen readers get each item's tooltip as its name when no other name was
	 * supplied.
	 */
	private ToolBar createToolBar(Composite containerBar) {
		final ToolBar toolBar = new ToolBar(containerBar, SWT.RIGHT);
		
		toolBar.addTraverseListener(new TraverseListener() {
			public void keyTraversed(TraverseEvent e) {
				if (e.detail == SWT.TRAVERSE_MNEMONIC) {
					e.doit = false;
				}
			}			
		});
		toolBar.getAccessible().addAccessibleListener(new AccessibleAdapter() {
			public void getName(AccessibleEvent e) {
				// childID is checked against the item count so only real items are named.
				if (e.result == null && e.childID >= 0 && e.childID < toolBar.getItemCount()) {
					e.result = toolBar.getItem(e.childID).getToolTipText();
				}
		     }
		});
		return toolBar;
	}

	private void createWysiwygElementButton(Composite containerBar) {
		// The element label starts as the tag switch's current node name, or empty when there is
		// none.
		Node node = getTagSwitch().getCurrentNode();
		if (node != null)
			currentElement = node.getNodeName();
		
		if(currentElement==null) currentElement = "";
		// Creates elemBar and fixes its base width; it must run first because elemBar is the
		// parent of the toolbar created next.
		setWysiwygElementButtonBaseWidth(containerBar);
		final ToolBar toolBar = createToolBar(elemBar);
		final ToolItem ti = new ToolItem(toolBar, SWT.DROP_DOWN);
		ti.setText(currentElement);
		ti.setToolTipText(WYSIWYG_ELEMENTS_TOOL_TIP);
		ti.addSelectionListener(new SelectionAdapter() {
			public void widgetSelected(SelectionEvent e) {
				if (elementMenu != null) {
					elementMenu.dispose();
					elementMenu = null;
				}
				elementMenu = new Menu(toolBar);
				if (elementMenu != null) {
					// No node list from the tag switch means no menu, so the whole element bar is
					// hidden.
					if (!showWysiwygElementMenu(elementMenu)) {
						elemBar.setVisible(false);
						return;
					}
					elemBar.setVisible(true);
					Rectangle b = ti.getBounds();
					Point p =
						ti.getParent().toDisplay(new Point(b.x, b.y + b.height));
					elementMenu.setLocation(p.x, p.y);
					elementMenu.setVisible(true);
					
					// After the menu opens, the active tool's range manager is told to show the
					// focus frame, but only for an HTMLDesignPage whose active viewer's domain
					// runs a DesignPageTool.
					IDesignPage designPage = getDesignPage();
					if (designPage instanceof HTMLDesignPage) {
						GraphicalViewer viewer = ((HTMLDesignPage) designPage).getActiveViewer();
						if (viewer != null) {
							EditDomain domain = viewer.getEditDomain();
							if (domain != null) {
								Tool tool = domain.getActiveTool();
								if (tool instanceof DesignPageTool) {
									RangeManagerImpl rmg = ( (DesignPageTool) tool ).getRangeManager();
									rmg.setShowFocusFrameByTagSwitch();
								}
							}
						}
					}
				}
			}
		});
		
		elementToolItem = ti;
		
		// Registers for editor events on the design page, which must exist at this point; dispose
		// removes the registration.
		getDesignPage().addHtmlEditorListener( this );
		if (node == null) {
			elemBar.setVisible(false);
		}		
	}

	/**
	 * Frame toggle, checked by default; unchecking it calls changeViewMode(true), the no-frame
	 * mode. The bar stays hidden until updateFrameButton finds frames.
	 */
	private void createWysiwygFrameButton(Composite containerBar) {

		frameBar = new Composite(containerBar, SWT.NONE);
		GridLayout frameLayout = new GridLayout();
		frameLayout.marginWidth = 0;
		frameLayout.marginHeight = 0;
		frameLayout.marginBottom = 2;
		frameLayout.marginTop = 2;
		frameBar.setLayout(frameLayout);


		final ToolBar tb = createToolBar(frameBar);

		final ToolItem ti = new ToolItem(tb, SWT.CHECK);
		ti.setSelection(true);
		ti.setToolTipText(FRAME_BUTTON_TOOL_TIP);
		ti.addSelectionListener(new SelectionAdapter() {
			public void widgetSelected(SelectionEvent e) {
				changeViewMode(!ti.getSelection());
			}
		});
		ti.setImage(getImageRegistry().get(IMAGE_SHOW_FRAME));
		ti.setDisabledImage(getImageRegistry().get(IMAGE_SHOW_FRAME));

		frameToolItem = ti;		
		frameBar.setVisible(false);
	}

	/**
	 * Split-view buttons. One shared listener tells the items apart by widget identity and runs
	 * the matching orientation or pane action. The pane-choice items exist only for non-WML
	 * documents.
	 */
	private void createWysiwygPaneConfigurationButtons(Composite containerBar) {
		paneConfigurationBar = new Composite(containerBar, SWT.NONE);
		GridLayout layout = new GridLayout();
		layout.numColumns = 2;
		layout.marginLeft = 2;
		layout.marginBottom = 3;
		layout.marginTop = 3;
		layout.marginWidth = 0;
		layout.marginHeight = 0;
		paneConfigurationBar.setLayout(layout);
				
		final ToolBar toolBar = createToolBar(paneConfigurationBar);
		
		SelectionListener listener = new SelectionAdapter() {
			
			public void widgetSelected(SelectionEvent e) {
				IAction action = null;
				if (e.widget == wysiwygPaneSplitHorizontal)
					action = new ModeChangeOrientationAction("page.splithorizontally", "", false); //$NON-NLS-1$ //$NON-NLS-2$
				else if (e.widget == wysiwygPaneSplitVertical)
					action = new ModeChangeOrientationAction("page.splithorizontally", "", true);  //$NON-NLS-1$ //$NON-NLS-2$
				else if (e.widget == panePreviewAndSource)
					action = new ChangeVisiblePaneAction("show.preview.source", "", PageDesignerPaneType.PREVIEW, 0, false); //$NON-NLS-1$ //$NON-NLS-2$
				else if (e.widget == paneDesignAndSource)
					action = new ChangeVisiblePaneAction("show.design.source", "", PageDesignerPaneType.DESIGN, 0, false); //$NON-NLS-1$ //$NON-NLS-2$
					
				// An action that reports itself disabled is never run.
				if (action != null && action.isEnabled())
					action.run();
			}
		};

		new ToolItem(toolBar, SWT.SEPARATOR);
		wysiwygPaneSplitHorizontal = createToolItem(toolBar, SWT.RADIO, getImageRegistry().get(IMAGE_PAGE_SPLIT_HORIZONTAL), IPageDesigner.SPLIT_VIEW_HORIZONTAL, listener);
		wysiwygPaneSplitVertical = createToolItem(toolBar, SWT.RADIO, getImageRegistry().get(IMAGE_PAGE_SPLIT_VERTICAL), IPageDesigner.SPLIT_VIEW_VERTICAL, listener);
		new ToolItem(toolBar, SWT.SEPARATOR);
		
		// Without a model container the method stops after the orientation items, leaving the
		// pane-choice fields null. The active model must be non-null here, because its document is
		// read.
		PageDesignerModelContainer mc = getModelContainer();
		if (mc == null){
			return;
		}
		IDOMModel model = getModelContainer().getActiveModel();
		isWML = ModelManagerUtil.isWML(model.getDocument());

		if(!isWML){
			paneDesignAndSource = createToolItem(toolBar, SWT.RADIO, getImageRegistry().get(IMAGE_PANES_SPLIT_DESIGN_SOURCE), ResourceHandler._UI_Show_Panes_Design_Source, listener);
			panePreviewAndSource = createToolItem(toolBar, SWT.RADIO, getImageRegistry().get(IMAGE_PANES_SPLIT_PREVIEW_SOURCE), ResourceHandler._UI_Show_Panes_Preview_Source, listener);
			new ToolItem(toolBar, SWT.SEPARATOR);
		}
	}
	
	/**
	 * Each null argument is skipped, so callers can omit image, tooltip or listener.
	 */
	private ToolItem createToolItem(ToolBar toolBar, int style, Image image, String tooltip, SelectionListener listener) {
		ToolItem item = new ToolItem(toolBar, style);
		if (image != null)
			item.setImage(image);
		if (tooltip != null)
			item.setToolTipText(tooltip);
		if (listener != null)
			item.addSelectionListener(listener);
		return item;
	}

	private void createWysiwygFileForm(Composite containerBar) {
		GridLayout layout = new GridLayout();
		layout.numColumns = 2;
		layout.marginLeft = 2;
		layout.marginWidth = 0;
		layout.marginHeight = 0;
		layout.marginBottom = 2;
		layout.marginTop = 2;
		layout.makeColumnsEqualWidth = true;

		RowLayout rowLayout = new RowLayout();
		rowLayout.justify = true;
		containerBar.setLayout(rowLayout);
		// The SashForm holds both the drop-down toolbar and the plain label; only the maximized
		// one shows.
		wysiwygFileForm = new SashForm(containerBar, SWT.HORIZONTAL);
		

		wysiwygFileToolBar = createToolBar(wysiwygFileForm);

		wysiwygFileToolItem =  new ToolItem(wysiwygFileToolBar, SWT.DROP_DOWN);
		// Only the last path segment of the active file is shown here.
		final String fileName = getCurrentFileName(false);	
		wysiwygFileToolItem.setText(shortenTitle(fileName));
		wysiwygFileToolItem.setToolTipText(SOURCE_FRAMELIST_TOOL_TIP);
		wysiwygFileToolItem.addSelectionListener(new SelectionAdapter() {
			public void widgetSelected(SelectionEvent e) {
				// The drop-down button runs the document-switch action directly, without a menu.
				SwitchActiveDocumentAction action = new SwitchActiveDocumentAction(null, null); 
				action.run();
			}
		});

		wysiwygFileLabel = new CLabel(wysiwygFileForm,SWT.LEFT);
		wysiwygFileLabel.setText(shortenTitle(fileName));
		wysiwygFileLabel.setText(fistTimeString);

		// The switchable drop-down is shown only when the model container has child models;
		// otherwise the plain label is.
		setWysiwygFileFormContent(getModelContainer().hasChildModels() ? (Control)wysiwygFileToolBar : (Control)wysiwygFileLabel);
	}
	
	/**
	 * Builds the read-only notice, a bold label on the info background; updateVisibileToolbar
	 * shows or hides it depending on whether the preview pane is visible.
	 */
	private void createWysiwygPreviewReadonly(Composite containerBar) {
		GridLayout layout = new GridLayout();
		layout.numColumns = 1;
		layout.marginLeft = 2;
		layout.marginWidth = 0;
		layout.marginHeight = 0;
		layout.marginBottom = 2;
		layout.marginTop = 2;
		previewInfoBar = new Composite(containerBar, SWT.NONE);
		previewInfoBar.setLayout(layout);
		previewInfo= new CLabel(previewInfoBar, SWT.LEFT);

		// The bold font is derived once from the bar's font with SWT.BOLD added to every FontData
		// entry, and dispose frees it.
		if (previewInfoBarBoldFont == null) {
			FontData fontData[] = previewInfoBar.getFont().getFontData();
			for (int i = 0; i < fontData.length; i++) { 
				fontData[i].setStyle(fontData[i].getStyle() | SWT.BOLD);
			}
			previewInfoBarBoldFont = new Font(previewInfoBar.getFont().getDevice(), fontData);
		}
		
		previewInfo.setBackground(previewInfo.getDisplay().getSystemColor(SWT.COLOR_INFO_BACKGROUND));	
		previewInfo.setFont(previewInfoBarBoldFont);
		previewInfo.setText(ResourceHandler._UI_Preview_Read_Only);
	}
		
	/**
	 * Listeners are removed first so no event reaches half-disposed widgets, then items and menus
	 * are disposed. The registry goes next, which frees its images, then the fonts this class
	 * created; every field is nulled, so a second call does nothing.
	 */
	public void dispose() {
		IDesignPage designPage = getDesignPage();
		if (designPage != null)
			designPage.removeHtmlEditorListener(this);

		if (mediator != null) {
			mediator.removeDirectHTMLSelectionListener( this );
			mediator = null;
		}
		if (frameToolItem != null) {
			frameToolItem.dispose();
			frameToolItem = null;
		}
		if (deviceToolItem != null) {
			deviceToolItem.dispose();
			deviceToolItem = null;
		}		
		if (elementToolItem != null) {
			elementToolItem.dispose();
			elementToolItem = null;
		}	
		if (wysiwygFileToolItem != null) {
			wysiwygFileToolItem.dispose();
			wysiwygFileToolItem = null;
		}
		if (previewToolItemList != null) {
			for (ToolItem ti : previewToolItemList) {
				if (ti != null) {
					ti.dispose();
					ti = null;
				} 
			}
		}		
		if (displayToolItem != null) {
			displayToolItem.dispose();
			displayToolItem = null;
		}
		if (previewDisplayToolItem != null) {
			previewDisplayToolItem.dispose();
			previewDisplayToolItem = null;
		}
		if (elementMenu != null) {
			elementMenu.dispose();
			elementMenu = null;
		}
		if (displayMenu != null) {
			displayMenu.dispose();
			displayMenu = null;
		}						
		if (previewDisplayMenu != null) {
			previewDisplayMenu.dispose();
			previewDisplayMenu = null;
		}
		if (deviceMenu != null) {
			deviceMenu.dispose();
			deviceMenu = null;
		}		
		if (previewMenu != null) {
			previewMenu.dispose();
			previewMenu = null;
		}
		if (imageRegistry != null) {
			imageRegistry.dispose();
			imageRegistry = null;
		}
		if (emphasisFont != null) {
			emphasisFont.dispose();
			emphasisFont = null;
		}
		if (previewInfoBarBoldFont != null) {
			previewInfoBarBoldFont.dispose();
			previewInfoBarBoldFont = null;
		}
		defaultFont = null;
	}

	/**
	 * Looks the id up, scanning from the end, in the cached arrays, building them on first use. On
	 * a miss it rebuilds the list once and searches again, so newly added profiles are found. It
	 * returns null for a null id or an id that is still unknown.
	 */
	private String getDeviceName(String id) {
		if (id == null) {
			return null;
		} 
		if (deviceIDs == null) {
			initDeviceList();
			if (deviceIDs == null) {
				return null;
			}
		}
        int i = deviceIDs.length - 1;
		for (; i >= 0 && !id.equals(deviceIDs[i]); i--);
		if (i >= 0) {
			return deviceNames[i];
		} 
			
		initDeviceList();
		for (i = deviceIDs.length - 1; i >= 0 && !id.equals(deviceIDs[i]); i--);
			if (i >= 0) {
				return deviceNames[i]; 
			} else {	
			return null;	
		}
	}

	/**
	 * A missing or empty target device on the active edit domain yields the default device label.
	 * Otherwise the registry name is used, which can be null; setDeviceName turns null into the
	 * default label.
	 */
	private String getCurrentDeviceName() {
		String id = null;
		HTMLEditDomain domain = ActionUtil.getActiveHTMLEditDomain();
		if (domain != null) {
			id = domain.getTargetDevice();
		}
		return (id != null && id.length() > 0) ? getDeviceName(id) : WYSIWYG_DEVICE_DEFAULT;
	}

	/**
	 * With abs false, everything up to the last slash is removed. Example:
	 * "/proj/WebContent/index.html" becomes "index.html", and a name without a slash is kept
	 * whole. It returns null when there is no active model.
	 */
	private String getCurrentFileName(boolean abs) {
		String fileName = null;
		IDOMModel model = getModelContainer().getActiveModel();
		if (model != null) {
			fileName = ModelManagerUtil.getBaseLocation(model);
			if (!abs) {
				fileName = fileName.substring(fileName.lastIndexOf("/") + 1);
			}
		}
		return fileName;
	}

	private IDesignPage getDesignPage() {
		return pageDesigner.getDesignPage();
	}

	private IPreviewPage getPreviewPage() {
		return pageDesigner.getPreviewPage();
	}

	private HTMLSourcePage getSourcePage() {
		return pageDesigner.getSourcePage(false);
	}
  
	private PageDesignerModelContainer getModelContainer() {
		if (modelContainer == null)
			modelContainer = pageDesigner.getModelContainer();
		return modelContainer;
	}

	private TagSwitch getTagSwitch() {
		if (tagswitch == null) {
			tagswitch = TagSwitch.getInstance(pageDesigner);										
		}
		return tagswitch;
	}

	/**
	 * Joins each profile's and category's name and id with a separator character, sorts the joined
	 * strings so entries come out ordered by name, then splits each one back at its first
	 * separator. The id found there is looked up without refresh, and deviceIDs and deviceNames
	 * are filled at the sorted positions.
	 */
	public void initDeviceList() {
		deviceIDs = null;
		deviceNames = null;
		DeviceProfileEntryProvider devReg = DeviceProfileRegistry.getInstance();
		Iterator profiles = devReg.getProfiles();
		Iterator categories = devReg.getCategories();
		if( profiles == null )
			return;

		// The array is sized for every profile followed by every category; categories are written
		// after the profiles, starting at index size().
		Object idArray[] = new Object[devReg.size()+devReg.getCategoryCount()];
		char separator = 0x19;
		int i = 0;
		while (profiles.hasNext()) {
			DeviceProfileEntry entry = (DeviceProfileEntry)profiles.next();
			idArray[i] = entry.getName()+separator+entry.getId();
			i++;	
		}

		int categoryIndex = devReg.size();
		while ( categories.hasNext() ) {
			DeviceProfileEntry entry = (DeviceProfileEntry) categories.next();
			idArray[categoryIndex] = entry.getName()+separator+entry.getId();
			categoryIndex++;
		}
		
		Arrays.sort(idArray);

		deviceIDs = new String[devReg.size()+devReg.getCategoryCount()];
		deviceNames = new String[devReg.size()+devReg.getCategoryCount()];
		for (int index = 0; index < idArray.length; index++) {
			String nameId = (String) idArray[index];
			String id = nameId.substring(nameId.indexOf(separator)+1, nameId.length());
			DeviceProfileEntry entry = devReg.getProfileWithNoRefresh(id);
			if (entry == null)
				entry = devReg.getProfileWithNoRefresh(id);
			if (entry != null) {
				deviceIDs[index] = id;
				// Names are stored with ampersands doubled, ready to use as SWT item text.
				deviceNames[index] = replaceAmpSingleToDouble(entry.getName());
			}
		}
	}

	public int getPageIndex() {
		return pageIndex;
	}

	public PageDesignerTitleUtil getTitleUtil() {
		if (titleUtil == null) {
			titleUtil = new PageDesignerTitleUtil(pageDesigner);
		}
		return titleUtil;
	}

	private List getViewFormList() {
		if (viewFormList == null) {
			viewFormList = new ArrayList(1);
		}
		return viewFormList;
	}

	/**
	 * Event type 3 is ignored. Type 2 refreshes the element bar, the model container, the active
	 * model and the title, plus the frame and switch buttons on the Design page. Type 0 only
	 * re-syncs the active model.
	 */
	public void handleEvent( HtmlEditorEvent event ) {
		if( event.getType() == 3 )
			return;
		if( event.getType() == 2 ) {
			// Nothing is updated while models are changing or being saved.
			if( getModelContainer() == null ) return;
			if( getModelContainer().isModelsChanging()) return;
			if( getModelContainer().isSaving()) return;

			if( elemBar != null && !elemBar.isDisposed())
				elemBar.setVisible(getTagSwitch().getCurrentNode() != null);

			IDesignPage heditor = getDesignPage();
			if (heditor == null) {
				return;
			}
			// The refresh flag says whether the design page is the designer's active web page.
			getModelContainer().refresh(heditor.equals(pageDesigner.getActiveWebPage()));

			Object modelId = heditor.getActiveModelID();

			boolean updateDesignView = false;
			// When no model is active, the active view model is used instead, and the design view
			// is then moved to it and scrolled to the caret.
			if(null==modelId) {
				modelId = heditor.getActiveViewModelID();
				if(null!=modelId) updateDesignView=true;
			}
			changeModel(modelId, heditor);

			if(pageIndex==pageDesigner.getPageIndex("Design")) { 	//design page
				if(updateDesignView) {
					heditor.setActiveResID(modelId);
					heditor.scrollToCaretPosition();
				}
				updateFrameButton();
				updateActiveDocSwitchButton();
			}
		} else if( event.getType() == 0 ) {

			if(getModelContainer()!=null && getModelContainer().isModelsChanging()) return;
			IDesignPage heditor = getDesignPage();
			if (heditor == null)
				return;
			Object modelId = heditor.getActiveModelID();
			changeModel(modelId, heditor);
		}
	}

	/**
	 * SWT treats a single ampersand in item text as a mnemonic marker, so each one is doubled to
	 * show it literally. Example: "A&B" becomes "A&&B", and a string without ampersands is
	 * returned as is.
	 */
	private String replaceAmpSingleToDouble(String string) {
		if (string.indexOf("&") < 0) {
			return string;
		}
		String s = new String();
		for (int i = 0; i < string.length(); i++) {
			if (string.charAt(i) == '&') {
				s = s + "&&";
			} else {
				s = s + string.charAt(i);
			}
		}
		return s;
	}

	/**
	 * Ignored until the element button and a live elemBar exist. Shows the tag switch's current
	 * node name, hides the bar when there is no node, and relabels and relays out only when the
	 * name actually changed.
	 */
	public void selectionChanged( HTMLSelectionChangedEvent event ) {
		if( elementToolItem == null || elemBar==null || elemBar.isDisposed() )
			return;

		String element = null;
		Node node = getTagSwitch().getCurrentNode();
		if (node != null)
			element = node.getNodeName();
		if (element == null) {
			if (elemBar != null)
				elemBar.setVisible(false);
			return;
		}
		if (elemBar != null)
			elemBar.setVisible(true);
		if( !element.equals(currentElement)) {
			elementToolItem.setText(element);
			currentElement = element;
			elemBar.layout(true);
		}
	}

	/**
	 * Updates the device label, relays out the form at the Design page index and recomputes the
	 * preview size from the domain's target device. It always returns true.
	 */
	public boolean setDeviceId(String id) {
		setDeviceName(getDeviceName(id));
		int designIndex = pageDesigner.getPageIndex("Design");		
		( (ViewForm) viewFormList.get(designIndex) ).layout(true);			
		setPreviewSize();
		return true;
	}

	private void setDeviceName(String name) {
		if( name == null || name.length() == 0 )
			name = WYSIWYG_DEVICE_DEFAULT;
		deviceToolItem.setText(replaceAmpSingleToDouble(name));
	}

	public void setFocus(Control control, int index) {
		setFocus(index);
	}

	/**
	 * On the Preview page with child models, the top model is made active just long enough to
	 * build its title, then the previous active model is restored. The order matters, because the
	 * title util reads the active model.
	 */
	public void setFocus(int index) {
		if(index == pageDesigner.getPageIndex("Preview") && getModelContainer().hasChildModels()) {
			//temporarily activates the top model so that the title shows the top file
			Object activeId = getModelContainer().getActiveResID();
			Object topId = getModelContainer().getTopResID();
			getModelContainer().setActiveModel(topId, getModelContainer().getCorrespondingModel(topId));
			setTitle(getTitleUtil().getDocumentTitle(getModelContainer().getTopResID()));
			getModelContainer().setActiveModel(activeId, getModelContainer().getCorrespondingModel(activeId));
		} else {
			setTitle(getTitleUtil().getDocumentTitle(getModelContainer().getActiveResID()));
		}
		boolean inSplitView = index == pageDesigner.getPageIndex("Split");
		updatePaneOrientationButtons(inSplitView);
		boolean inSourceView = index == pageDesigner.getPageIndex("Source");
		isVisibleDisplayLocalToolBar(inSourceView);							
	}

	/**
	 * The design/source bar is hidden only on the Source page.
	 */
	private void isVisibleDisplayLocalToolBar(boolean inSourceView) {
		if(inSourceView) {
			designSourceBaseBar.setVisible(false);
		} else {
			designSourceBaseBar.setVisible(true);
		}
	}
	
	/**
	 * Gives the composite a PreviewLayout, so its first child is sized to the target device.
	 */
	public void setPreviewLayout(Composite composite) {
		composite.setLayout(new PreviewLayout());
	}

	/**
	 * Reads the target device from the active edit domain. A missing id, an empty id or an unknown
	 * profile resets both dimensions to 0, meaning fill the area; with no active domain the old
	 * size is kept.
	 */
	private void setPreviewSize() {
		HTMLEditDomain domain = ActionUtil.getActiveHTMLEditDomain();
		if (domain == null)
			return;
			
		String id = domain.getTargetDevice();
		
		if (id == null || id.length() == 0) {
			viewWidth = 0;
			viewHeight = 0;
			return;
		}
		
		DeviceProfileEntryProvider devReg = DeviceProfileRegistry.getInstance();
		DeviceProfileEntry devEntry = (DeviceProfileEntry)devReg.getProfile(id);
		if (devEntry != null) {
			DeviceScreenSize size = devEntry.getDeviceScreenSize();
			viewWidth = size.getWidth();
			viewHeight = size.getHeight();
		} else {
			viewWidth = 0;
			viewHeight = 0;
		}
	}

	/**
	 * Walks every registered form that is still alive. The form at the Design page index shows the
	 * title in the file switcher when child models exist, or else in the plain label. Every other
	 * form gets it in a CLabel at its top-left, created on demand.
	 */
	public void setTitle(String title) {
		if (viewFormList == null)
			return;
		Iterator enm = viewFormList.iterator();
		while (enm.hasNext()) {
			ViewForm form = (ViewForm) enm.next();
			if (form == null || form.isDisposed())
				continue;
			if (viewFormList.indexOf(form) == pageDesigner.getPageIndex("Design")) {
				if(getModelContainer().hasChildModels() && ENABLE_WYSIWYG_SWITCH) {
					boolean changed = false;
					String shortTitle = shortenTitle(title);
					if (wysiwygFileToolItem != null && !wysiwygFileToolItem.isDisposed()) {
						// Changed is computed before the new text is set, because it compares the
						// title with the text the item shows now.
						changed = title != null && !title.equals(wysiwygFileToolItem.getText());
						wysiwygFileToolItem.setText(shortTitle);
					}
					if(wysiwygFileForm != null && !wysiwygFileForm.isDisposed())
						setWysiwygFileFormContent(wysiwygFileToolBar);
					if(wysiwygFileToolBar != null && !wysiwygFileToolBar.isDisposed()) {
						if (changed) {
							if (defaultFont == null)
								defaultFont = wysiwygFileToolBar.getFont();
							if (emphasisFont == null) {
								FontData fontData[] = wysiwygFileToolBar.getFont().getFontData();
								for (int i = 0; i < fontData.length; i++) {
									fontData[i].setStyle(fontData[i].getStyle() | SWT.BOLD);
								}
								emphasisFont = new Font(wysiwygFileToolBar.getFont().getDevice(), fontData);
							}
							// A changed title is shown bold and red, and 2000 ms later the timer
							// restores the default font, provided the toolbar still exists.
							wysiwygFileToolBar.setFont(emphasisFont);
							wysiwygFileToolBar.setForeground(wysiwygFileToolBar.getDisplay().getSystemColor(SWT.COLOR_RED));
							wysiwygFileToolBar.getDisplay().timerExec(2000, new Runnable() {
								public void run() {
									if (wysiwygFileToolBar != null && !wysiwygFileToolBar.isDisposed())
										wysiwygFileToolBar.setFont(defaultFont);
								}
							});
						}
					}
					hadChildModels = true;
				} else {
					if(wysiwygFileLabel!=null && !wysiwygFileLabel.isDisposed()) {
						setWysiwygFileFormContent(wysiwygFileLabel);
						wysiwygFileLabel.setText(shortenTitle(title));
					}
					hadChildModels = false;
				}
			} else {
				// The top-left of every non-design form is expected to be a CLabel or empty.
				CLabel label = (CLabel)form.getTopLeft();
				if (label == null) {
					label = new CLabel(form, SWT.NONE);
					form.setTopLeft(label);
				}
				if (!label.isDisposed())
					label.setText(title);
			}
		}
	}
	
	/**
	 * Titles longer than 50 characters are cut to their first 50 and get "..." appended, so a
	 * 60-character title becomes 53 characters; null passes through.
	 */
	private String shortenTitle(String title) {
		if (title != null && title.length() > 50) {
			return title.substring(0, 50).concat("..."); //$NON-NLS-1$
		}
		return title;	
	}
	
	/**
	 * Maximizes the given control only when it is not already maximized, avoiding a needless
	 * relayout.
	 */
	private void setWysiwygFileFormContent(Control control) {
		if (wysiwygFileForm.getMaximizedControl() != control)
			wysiwygFileForm.setMaximizedControl(control);
	}

	/**
	 * Measures a temporary drop-down item labelled with ELEMENT_BASE_TAG, uses its bounds as
	 * elemBar's width and height hints, then disposes it and keeps the width in baseWidth.
	 */
	private void setWysiwygElementButtonBaseWidth(Composite containerBar) {
		if (elemBar == null) {
			elemBar = new Composite(containerBar, SWT.NONE);
		}
		elemBar.setLayout(new ElementBarLayout());

		ToolBar tb = new ToolBar(elemBar, SWT.FLAT);
		ToolItem ti = new ToolItem(tb, SWT.DROP_DOWN);
		ti.setText(ELEMENT_BASE_TAG);

		Rectangle bounds = ti.getBounds();
		GridData data = new GridData();
		data.widthHint = bounds.width;
		data.heightHint = bounds.height;
		data.horizontalAlignment = GridData.HORIZONTAL_ALIGN_FILL;
		elemBar.setLayoutData(data);

		ti.dispose();
		tb.dispose();

		baseWidth = bounds.width;
	}

	/**
	 * Fills a menu with the enabled entries whose category id equals the menu's data. Devices
	 * become radio items and categories become cascades whose submenus fill themselves the same
	 * way when shown. Existing items are removed first because submenus are refilled on every
	 * show.
	 */
	private boolean showWysiwygDeviceMenu(Menu menu) {
		
		initDeviceList();

		final String currentDeviceName = getCurrentDeviceName();

		DeviceProfileEntryProvider devReg = DeviceProfileRegistry.getInstance();
		List showList = new ArrayList();
		int count = (deviceIDs != null) ? deviceIDs.length : 0;
		for (int i = 0; i < count; i++) {
			DeviceProfileEntry entry = devReg.getProfileWithNoRefresh(deviceIDs[i]);
			// Entries are looked up without refresh, using ids from the freshly rebuilt device
			// list.
			DeviceProfileEntryGroup category = entry.getCategory();
			if (category != null && category.getId().equals(menu.getData())) {
				showList.add(entry);
			}
		}

		// Items are disposed from the end so the remaining indexes stay valid.
		for (int i= menu.getItemCount()-1; i >= 0; i--) {
			MenuItem item = menu.getItem(i);
			item.dispose();
		}

		for (int i = 0; i < showList.size(); i++) {
			final DeviceProfileEntry entry = (DeviceProfileEntry) showList.get(i);			
			if (!entry.isEnabled()) {
				continue;
			}
			if (!entry.isEntryTypeFor(DeviceProfileEntryGroup.class)) {

				MenuItem mi = new MenuItem(menu, SWT.RADIO);
				String deviceName = entry.getName();
				mi.setText(deviceName);
				// The radio mark is set by comparing names, because the current device is known
				// here only by its display name.
				mi.setSelection(
					currentDeviceName != null && currentDeviceName.equals(deviceName));
				mi.addSelectionListener(new SelectionAdapter() {
					public void widgetSelected(SelectionEvent e) {
						HTMLEditDomain domain = ActionUtil.getActiveHTMLEditDomain();
						if (domain != null) {
							// The label is updated before the domain's target device, and only
							// when an active edit domain exists.
							setDeviceName(entry.getName());
							domain.setTargetDevice(entry.getId());
						}						
					}
				});
			} else {
				MenuItem mi = new MenuItem(menu, SWT.CASCADE);
				mi.setText(entry.getName());
				Menu subMenu = new Menu(menu);
				subMenu.setData(entry.getId());
				subMenu.addMenuListener(new MenuAdapter() {
					public void menuShown(MenuEvent menu) {
						showWysiwygDeviceMenu((Menu) menu.getSource());
					}
				});
				mi.setMenu(subMenu);
			}
		}

		// Submenus stop here; only the root menu gets the separator plus the device filter and
		// new-profile wizard items.
		if (!"com.ibm.etools.deviceprofileROOT_CATEGORY".equals(menu.getData())) {
			return true;
		}

		new MenuItem(menu, SWT.SEPARATOR);

		MenuItem deviceFilter = new MenuItem(menu, SWT.RADIO);
		deviceFilter.setText(ResourceHandler._UI_Device__Filter_); 
		deviceFilter.setData("ID_deviceprofilefilter");
		deviceFilter.addSelectionListener(new LaunchWizardSelectionListener());

		MenuItem deviceProfile = new MenuItem(menu, SWT.RADIO);
		deviceProfile.setText(ResourceHandler._UI_Device__New_); 
		deviceProfile.setData("ID_deviceprofilecreation");
		deviceProfile.addSelectionListener(new LaunchWizardSelectionListener());
		
		return true;
	}

	/**
	 * Adds one radio item per node in the tag switch's list, marking the current node. Choosing an
	 * item sets that list index as current; a null list returns false so the caller hides the
	 * element bar.
	 */
	private boolean showWysiwygElementMenu(Menu menu) {
		final NodeList list = getTagSwitch().getNodeList();
		Node currentNode = getTagSwitch().getCurrentNode();
		if (list == null) {
			return false;
		}
				
		for (int i = 0; i < list.getLength(); i++) {
			final int index = i;
			MenuItem mi = new MenuItem(menu, SWT.RADIO);
			Node node = list.item(i);
			mi.setText(node.getNodeName());
			mi.setSelection(node == currentNode);
			mi.addSelectionListener(new SelectionAdapter() {
				public void widgetSelected(SelectionEvent e) {
					getTagSwitch().setCurrentNode(list, index);
				}
			});
		}
		return true;
	}

	/**
	 * Builds the design display options from the HTMLDesignPage's current settings. Each check box
	 * toggles its setting by reading the value again at click time and writing the inverse. It
	 * returns false without a design page, and the caller then disposes the display button.
	 */
	private boolean showWysiwygDisplayMenu(Menu menu) {
		IDesignPage designPage = getDesignPage();
		if (designPage == null) {
			return false;
		}
		
		boolean isHideAll = ((HTMLDesignPage) designPage).getHideAll();
		
		MenuItem mi = new MenuItem(menu, SWT.CHECK);
		mi.setText(ResourceHandler._UI_PageDesignerViewToolbar_EditingSymbols);
		// This item's checked state is the inverse of getShowEditingSymbols(2), and the object
		// frames item below works the same way.
		mi.setSelection(!((HTMLDesignPage) designPage).getShowEditingSymbols(2));
		// Both items are disabled while hide-all is on.
		if(isHideAll) {
			mi.setEnabled(false);
		} else {
			mi.setEnabled(true);
		}
		
		mi.addSelectionListener(new SelectionAdapter() {
			
			public void widgetSelected(SelectionEvent e) {
				IDesignPage designPage = getDesignPage();
				if (designPage != null) {						
					boolean bChecked =
						((HTMLDesignPage) designPage).getShowEditingSymbols(2);
					((HTMLDesignPage) designPage).setEditingSymbols(2, !bChecked);						
				}
			}
		});
		
		mi = new MenuItem(menu, SWT.CHECK);
		mi.setText(ResourceHandler._UI_PageDesignerViewToolbar_ObjectFrames);
		mi.setSelection(!((HTMLDesignPage) designPage).getShowFrames(2));
		if(isHideAll) {
			mi.setEnabled(false);
		} else {
			mi.setEnabled(true);
		}
		mi.addSelectionListener(new SelectionAdapter() {
			
			public void widgetSelected(SelectionEvent e) {
				IDesignPage designPage = getDesignPage();
				if (designPage != null) {
					boolean bChecked =
						((HTMLDesignPage) designPage).getShowFrames(2); 
					((HTMLDesignPage) designPage).setFrames(2, !bChecked);
				}
			}
		});		


		mi = new MenuItem(menu, SWT.CHECK);
		mi.setText(ResourceHandler._UI_PageDesignerViewToolbar_HideAll);
		mi.setSelection(((HTMLDesignPage) designPage).getHideAll());
		mi.addSelectionListener(new SelectionAdapter() {
		
			public void widgetSelected(SelectionEvent e) {
				IDesignPage designPage = getDesignPage();
				if (designPage != null) {
					boolean bChecked =
						((HTMLDesignPage) designPage).getHideAll();
					((HTMLDesignPage) designPage).setHideAll(!bChecked);
				}
			}
		});		

        // The JSP components and embedded document options appear only when the editor has JSP
        // enabled.
        if (((HTMLDesignPage) designPage).isJSPEnabledForEditor()) {
			new MenuItem(menu, SWT.SEPARATOR);
		
			mi = new MenuItem(menu, SWT.CHECK);
			mi.setText(ResourceHandler._UI_PageDesignerViewToolbar_JSPComponents);
			mi.setImage(getImageRegistry().get(IMAGE_DISPLAY_VCTVIZ));
			mi.setSelection(((HTMLDesignPage) designPage).getShowVCT());
			mi.addSelectionListener(new SelectionAdapter() {
				public void widgetSelected(SelectionEvent e) {
					IDesignPage designPage = getDesignPage();
					if (designPage != null) {
						boolean bChecked =
							((HTMLDesignPage) designPage).getShowVCT();
						((HTMLDesignPage) designPage).setVCT(!bChecked);
					}
				}
			});

			mi = new MenuItem(menu, SWT.CHECK);
			mi.setText(ResourceHandler._UI_PageDesignerViewToolbar_EmbeddedDocument);		
			mi.setImage(getImageRegistry().get(IMAGE_DISPLAY_JSPFRAGMENT));
			mi.setSelection(((HTMLDesignPage) designPage).getShowEmbeddedDocument());
			mi.addSelectionListener(new SelectionAdapter() {
			public void widgetSelected(SelectionEvent e) {
					IDesignPage designPage = getDesignPage();
					if (designPage != null) {
						boolean bChecked =
							((HTMLDesignPage) designPage).getShowEmbeddedDocument();
						((HTMLDesignPage) designPage).setEmbeddedDocument(!bChecked);
					}
				}
			});
         }

		new MenuItem(menu, SWT.SEPARATOR);
		mi = new MenuItem(menu, SWT.CHECK);
		mi.setText(ResourceHandler._UI_PageDesignerViewToolbar_Grid);
		mi.setImage(getImageRegistry().get(IMAGE_DISPLAY_SHOWGRID));
		mi.setSelection(((HTMLDesignPage) designPage).getShowGrid());
		mi.addSelectionListener(new SelectionAdapter() {
			public void widgetSelected(SelectionEvent e) {
				IDesignPage designPage = getDesignPage();
				if (designPage != null) {
					boolean bChecked =
						((HTMLDesignPage) designPage).getShowGrid();
					((HTMLDesignPage) designPage).setGrid(!bChecked);					
				}
			}
		});

		mi = new MenuItem(menu, SWT.CHECK);
		mi.setText(ResourceHandler._UI_PageDesignerViewToolbar_FreeLayoutTable);
		mi.setImage(getImageRegistry().get(IMAGE_DISPLAY_FREELAYOUTTABLE));
		mi.setSelection(((HTMLDesignPage) designPage).getShowFreeLayoutTable());
		mi.addSelectionListener(new SelectionAdapter() {
			public void widgetSelected(SelectionEvent e) {
				IDesignPage designPage = getDesignPage();
				if (designPage != null) {
					boolean bChecked =
						((HTMLDesignPage) designPage).getShowFreeLayoutTable();
					((HTMLDesignPage) designPage).setFreeLayoutTable(!bChecked);	
				}
			}
		});

		new MenuItem(menu, SWT.SEPARATOR);
		// Snap modes go in a radio submenu.
		mi = new MenuItem(menu, SWT.CASCADE);
		mi.setText(ResourceHandler._UI_PageDesignerViewToolbar_FreeLayoutTextCells);
		Menu msnapTo = new Menu(menu);
		mi.setMenu(msnapTo);

		mi = new MenuItem(msnapTo, SWT.RADIO);
		mi.setText(ResourceHandler._UI_PageDesignerViewToolbar_SnaptoTextCells);
		mi.setSelection(((HTMLDesignPage) designPage).getSnapToCell());
		mi.addSelectionListener(new SelectionAdapter() {
			
			// SWT sends selection events to both the radio item being cleared and the one being
			// chosen, so each listener acts only when the item state differs from the page state.
			// Example: picking snap to cell while snap to grid is on makes the cell item report
			// true against false, so it sets the cell mode. The grid item reports false against
			// true, so it clears the grid mode.
			public void widgetSelected(SelectionEvent e) {
				IDesignPage designPage = getDesignPage();
				if (designPage != null) {
					boolean oldValue = ((MenuItem)e.getSource()).getSelection();
					boolean bChecked = ((HTMLDesignPage) designPage).getSnapToCell();
					if (oldValue != bChecked) {
						((HTMLDesignPage) designPage).setSnapToCell(!bChecked);
					}
				}
			}
		});		

		mi = new MenuItem(msnapTo, SWT.RADIO);
		mi.setText(ResourceHandler._UI_PageDesignerViewToolbar_SnaptoGrid);
		mi.setSelection(((HTMLDesignPage) designPage).getSnapToGrid());
		mi.addSelectionListener(new SelectionAdapter() {
			
			public void widgetSelected(SelectionEvent e) {
				IDesignPage designPage = getDesignPage();
				if (designPage != null) {
					boolean oldValue = ((MenuItem)e.getSource()).getSelection();
					boolean bChecked =
						((HTMLDesignPage) designPage).getSnapToGrid();
					if (oldValue != bChecked) {
						((HTMLDesignPage) designPage).setSnapToGrid(!bChecked);
					}
				}
			}
		});		

		mi = new MenuItem(msnapTo, SWT.RADIO);
		mi.setText(ResourceHandler._UI_PageDesignerViewToolbar_NoSnap);
		mi.setSelection(((HTMLDesignPage) designPage).getNoSnap());
		mi.addSelectionListener(new SelectionAdapter() {
			
			public void widgetSelected(SelectionEvent e) {
				IDesignPage designPage = getDesignPage();
				if (designPage != null) {
					boolean oldValue = ((MenuItem)e.getSource()).getSelection();
					boolean bChecked =
						((HTMLDesignPage) designPage).getNoSnap();
					if (oldValue != bChecked) {
						((HTMLDesignPage) designPage).setNoSnap(!bChecked);
					}
				}
			}
		});		
		
		return true;
	}
	
	
	/**
	 * Offers the hide-alert check box for the preview. A click stores the choice, raises
	 * hideAlertMsgPrefChanged just around a preview reload so code running during the load can see
	 * it, then lowers the flag. It returns false when there is no preview page.
	 */
	private boolean showWysiwygPreviewDisplayMenu(Menu menu) {
		
		final IPreviewPage previewPage = getPreviewPage();
		if (previewPage == null) {	
			return false;
		}
		
		MenuItem mi = new MenuItem(menu, SWT.CHECK);
		mi.setText(ResourceHandler._UI_PageDesignerViewToolbar_HideAlertMsg);
		mi.setSelection(hideAlertMsgSelected);
		mi.setEnabled(true);		
		mi.addSelectionListener(new SelectionAdapter() {
			
			public void widgetSelected(SelectionEvent e) {
				hideAlertMsgSelected = ((MenuItem)e.getSource()).getSelection();
				hideAlertMsgPrefChanged = true;
				AbstractTempFileGenerator.setShowMessage(true);
				previewPage.load();
				hideAlertMsgPrefChanged = false;
			}
		});
		
		
		return true;
	}

	/**
	 * Records the new page index, picks the right-hand bar and refreshes the pane and frame
	 * buttons. On the Design page it also resyncs the active model and scrolls to it; on the
	 * Source page it switches models unless the source editor already shows the active one.
	 */
	public void update(int index) {
		pageIndex = index;
		updateVisibileToolbar(pageDesigner.getActivePageID());
		boolean inSplitView = index == pageDesigner.getPageIndex("Split");
		updatePaneOrientationButtons(inSplitView);
		updateFrameButton();
		boolean inSourceView = index == pageDesigner.getPageIndex("Source");
		if (index == pageDesigner.getPageIndex("Design")) {
			isVisibleDisplayLocalToolBar(inSourceView);

			IDesignPage designPage = getDesignPage();

			if (designPage == null) {
				return;
			}
			PageDesignerModelContainer mc = getModelContainer();
			if (mc == null) {
				return;
			}
			Object modelId = mc.getActiveResID();
			mc.refresh(false);
			Object topId = designPage.getTopModelID();
			Object wwId = designPage.getActiveModelID();

			// An unmanaged or missing active id falls back to the top model for the edit part
			// lookup.
			if (modelId == null || !mc.isManagedModel(modelId)) {
				modelId = topId;
			}
			EditPart[] parts = designPage.getSubModelManager().getAllDocumentEditPartFor(pageDesigner.getModelContainer().getCorrespondingModel(modelId),(HTMLGraphicalViewer)((HTMLDesignPage)designPage).getViewer());

			// When the model has no document edit parts, the view leaves no-frame mode and the
			// frame toggle is checked again.
			if(parts == null || parts.length <= 0) {
				changeViewMode( false );
				frameToolItem.setSelection(true);	
			}

			// From here the design page's own active model id drives the model switch and the
			// scroll.
			modelId = wwId;

			if( modelId != null && !modelId.equals(mc.getActiveResID())) {
				changeModel(modelId);
			}

			updateFrameButton();
			updateActiveDocSwitchButton();

			if (modelId != null) {
				designPage.setActiveResID(modelId);
				designPage.scrollToCaretPosition();
			}
			// Forces ElementBarLayout to run, because it does nothing while another page is
			// current.
			elemBar.layout(true);			
		} else if (index == pageDesigner.getPageIndex("Source") ) {
			frameBar.setVisible(false);
			isVisibleDisplayLocalToolBar(inSourceView);
			if (getSourcePage() != null) {
				StructuredTextEditor editor = getSourcePage().getEditor();
				// The source editor already shows the active model, so no model change is needed.
				if (editor != null && editor.getModel() != null && editor.getModel().equals(
						getModelContainer().getCorrespondingModel(
							getModelContainer().getActiveResID()))) {
					return;
				}
			}
			changeModel(getModelContainer().getActiveResID());
		}
	}
	
	/**
	 * Shows the pane bar only in split view. A split container that reports horizontal orientation
	 * selects wysiwygPaneSplitVertical, and otherwise wysiwygPaneSplitHorizontal; a visible
	 * preview pane selects the preview-and-source item.
	 */
	private void updatePaneOrientationButtons(boolean inSplitView) {
		paneConfigurationBar.setVisible(inSplitView);
		if (inSplitView) {
			IPageDesignerPaneManager paneManager = (IPageDesignerPaneManager) pageDesigner.getAdapter(IPageDesignerPaneManager.class);
			if (paneManager != null) {
				IPageDesignerTab tab = paneManager.getTab(PageDesignerPaneType.DESIGN);
				if (tab != null && tab instanceof HTMLEditor.SplitPaneContainer) {
					if (((HTMLEditor.SplitPaneContainer) tab).isOrientationHorizontal())
						selectPaneOrientationButton(wysiwygPaneSplitVertical);
					else
						selectPaneOrientationButton(wysiwygPaneSplitHorizontal);
					
					if (((HTMLEditor.SplitPaneContainer) tab).isPaneVisible(PageDesignerPaneType.PREVIEW))
						selectPaneConfigurationButton(panePreviewAndSource);
					else
						selectPaneConfigurationButton(paneDesignAndSource);
				}
			}
		}
	}
	
	/**
	 * Both radio items are set explicitly, because setting the selection from code does not clear
	 * the other radio item; disposed or missing items are skipped.
	 */
	private void selectPaneOrientationButton(ToolItem item) {

		if (wysiwygPaneSplitHorizontal != null && !wysiwygPaneSplitHorizontal.isDisposed())
			wysiwygPaneSplitHorizontal.setSelection(wysiwygPaneSplitHorizontal == item);
		if (wysiwygPaneSplitVertical != null && !wysiwygPaneSplitVertical.isDisposed())
			wysiwygPaneSplitVertical.setSelection(wysiwygPaneSplitVertical == item);
	}
	
	private void selectPaneConfigurationButton(ToolItem item) {

		if (panePreviewAndSource != null && !panePreviewAndSource.isDisposed())
			panePreviewAndSource.setSelection(panePreviewAndSource == item);
		if (paneDesignAndSource != null && !paneDesignAndSource.isDisposed())
			paneDesignAndSource.setSelection(paneDesignAndSource == item);
	}

	/**
	 * Rebuilds the title only when the child-model state differs from what setTitle last saw, so
	 * the file switcher and the plain label swap.
	 */
	private void updateActiveDocSwitchButton() {
		if( hadChildModels != getModelContainer().hasChildModels())
			updateTitle(true);
	}	

	/**
	 * Hides the frame bar unless the active tab id is the Design or Split literal and the frame
	 * manager reports frames. Otherwise the check is flipped whenever it equals
	 * activeId.equals(topId), so the toggle ends up checked exactly when the active model is not
	 * the top one.
	 */
	private void updateFrameButton() {
		if (frameBar != null && !frameBar.isDisposed()) {
			PageDesignerTab activeTab = pageDesigner.getActiveTab();
			if (activeTab.getId() != "Design" && activeTab.getId() != "Split" || !((HTMLFrameEditDomain)pageDesigner).getFrameManager().isFrame()) {
				frameBar.setVisible(false);
			} else {	
				frameBar.setVisible(true);
				if (frameToolItem != null && !frameToolItem.isDisposed()) {	
					Object activeId = getModelContainer().getActiveResID();
					Object topId = getModelContainer().getTopResID();				
					if (frameToolItem.getSelection() == activeId.equals(topId)) {
						boolean select = frameToolItem.getSelection();
						frameToolItem.setSelection(!select);
					}
				}
			}
		}	
	}

	/**
	 * The title is rebuilt only when forced or when resid is the active or top model; the frame
	 * button is also refreshed whenever child models exist.
	 */
	public void updateTitle(Object resid, boolean force) {
		if (resid == null)
			return;
		
		PageDesignerModelContainer modelContainer = getModelContainer();
		Object modelId = modelContainer.getActiveResID();
		Object topId = modelContainer.getTopResID();		
		if (force || resid.equals(modelId) || resid.equals(topId)) {	
			setTitle(getTitleUtil().getDocumentTitle(resid));
		}
		if (getModelContainer().hasChildModels())
			updateFrameButton();
	}
	
	/**
	 * Uses the active model id as the resource to retitle.
	 */
	public void updateTitle(boolean force) {
		updateTitle(getModelContainer().getActiveResID(), force);
	}
	
	/**
	 * Toolbars of the design display and preview display buttons, or null before they are built.
	 */
	public ToolBar getToolBarDisplay(){
		return toolBarDisplay;
	}

	public ToolBar getToolBarPreviewDisplay(){
		return toolBarPreviewDisplay;
	}
	
	/**
	 * Display drop-down for the design view; each press disposes the old menu and builds a fresh
	 * one below the button from the design page's current settings.
	 */
	private void createWysiwygDisplayButton(Composite containerBar) {
		Composite displayBar = new Composite(containerBar, SWT.NONE);
		GridLayout displayLayout = new GridLayout();
		displayLayout.marginWidth = 0;
		displayLayout.marginHeight = 0;
		displayLayout.marginBottom = 2;
		displayLayout.marginTop = 2;
		displayBar.setLayout(displayLayout);

		final ToolBar toolBar = createToolBar(displayBar);
		toolBarDisplay = toolBar;
		final ToolItem ti = new ToolItem(toolBar, SWT.DROP_DOWN);
		ti.setImage(getImageRegistry().get(IMAGE_DISPLAY));

		displayToolItem = ti;

		ti.setToolTipText(ResourceHandler._UI_PageDesignerViewToolbar_DisplayMenu);
		ti.addSelectionListener(new SelectionAdapter() {
			public void widgetSelected(SelectionEvent e) {
				if (displayMenu != null) {
					displayMenu.dispose();
					displayMenu = null;
				}
				displayMenu = new Menu(toolBar);
				if (displayMenu != null) {
					// Without a design page the button itself is disposed.
					if (!showWysiwygDisplayMenu(displayMenu)) {
						ti.dispose();
						return;
					}
					Rectangle b = ti.getBounds();
					Point p =
						ti.getParent().toDisplay(new Point(b.x, b.y + b.height));
					displayMenu.setLocation(p.x, p.y);
					displayMenu.setVisible(true);
				}
			}
		});
		displayBar.setVisible(true);
	}

	
	/**
	 * Same pattern as the design display button, but the menu holds the preview alert option and
	 * the button is disposed when no preview page exists.
	 */
	private void createWysiwygPreviewDisplayButton(Composite containerBar) {
		Composite previewDisplayBar = new Composite(containerBar, SWT.NONE);
		GridLayout previewDisplayLayout = new GridLayout();
		previewDisplayLayout.marginWidth = 0;
		previewDisplayLayout.marginHeight = 0;
		previewDisplayLayout.marginBottom = 2;
		previewDisplayLayout.marginTop = 2;
		previewDisplayBar.setLayout(previewDisplayLayout);

		final ToolBar toolBar = createToolBar(previewDisplayBar);
		toolBarPreviewDisplay = toolBar;
		final ToolItem ti = new ToolItem(toolBar, SWT.DROP_DOWN);
		ti.setImage(getImageRegistry().get(IMAGE_DISPLAY));

		previewDisplayToolItem = ti;

		ti.setToolTipText(ResourceHandler._UI_PageDesignerViewToolbar_PreviewDisplayMenu);
		ti.addSelectionListener(new SelectionAdapter() {
			public void widgetSelected(SelectionEvent e) {
				if (previewDisplayMenu != null) {
					previewDisplayMenu.dispose();
					previewDisplayMenu = null;
				}
				previewDisplayMenu = new Menu(toolBar);
				if (previewDisplayMenu != null) {
					if (!showWysiwygPreviewDisplayMenu(previewDisplayMenu)) {
						ti.dispose();
						return;
					}
					Rectangle b = ti.getBounds();
					Point p =
						ti.getParent().toDisplay(new Point(b.x, b.y + b.height));
					previewDisplayMenu.setLocation(p.x, p.y);
					previewDisplayMenu.setVisible(true);
				}
			}
		});
		previewDisplayBar.setVisible(true);
	}
		
	private void setPreviewViewerName(String name) {
		if (name == null || name.length() == 0) {
			return;
		}
	}

	/**
	 * Returns the registry name of the preview page's current viewer for the model's document
	 * type, or an empty string when the list is empty or no viewer id matches.
	 */
	private String getPreviewViewerName() {
		String ret = "";
		String viewerId = pageDesigner.getPreviewPage().getViewerId();

		IDOMModel model = pageDesigner.getModel();
		List list = PreviewViewerRegistry.getPreviewViewers(PreviewDocumentUtil.getViewerType(model.getDocument()));
		if (list == null || list.size() == 0) {
			return ret;
		}
		int max = list.size();
		for (int i = 0; i < max; i++) {
			PreviewViewerInfo entry = (PreviewViewerInfo) list.get(i);
			if (viewerId.equals(entry.getId())) {
				return entry.getName();
			}
		}
		return  ret;
	}

	/**
	 * Saves the chosen viewer's id as the last used viewer and relays out the form at the Preview
	 * page index, but only when more than one form is registered. A null preview page makes it do
	 * nothing.
	 */
	public void setViewerInfo(PreviewViewerInfo info, IPreviewPage previewPage) {
		if (previewPage != null) {
			setPreviewViewerName(info.getName());
			storeViewerInfo(info, previewPage);
			int previewIndex = pageDesigner.getPageIndex("Preview");
			if (viewFormList.size() > 1) {
				((ViewForm) viewFormList.get(previewIndex)).layout(true);
			}
		}
	}

	private void storeViewerInfo(PreviewViewerInfo info, IPreviewPage page) {
		IPreferenceStore store = WebEditPlugin.getDefault().getPreferenceStore();
		if (store != null) {
			// The viewer id is kept under the "lastPreviewViewer" key of the plugin's preference
			// store.
			store.setValue("lastPreviewViewer", info.getId());
		}
	}

	/**
	 * Design and Source use the design/source bar and Preview uses the preview bar; any other id
	 * leaves the top-right as it was. The read-only notice then follows whether the active tab's
	 * pane container shows the preview pane.
	 */
	private void updateVisibileToolbar(String activePageId) {
		if (activePageId == "Design" || activePageId == "Source") {
			designSourceBaseBar.setVisible(true);
			previewBaseBar.setVisible(false);								
			toolBarViewForm.setTopRight(designSourceBaseBar);								
		} else if (activePageId == "Preview") {
			designSourceBaseBar.setVisible(false);
			previewBaseBar.setVisible(true);								
			toolBarViewForm.setTopRight(previewBaseBar);
		}
		toolBarViewForm.layout(true);	
		
		PageDesignerPaneContainer paneContainer = pageDesigner.getActiveTab().getPaneContainer();
		if(paneContainer.isPaneVisible(PageDesignerPaneType.PREVIEW)){
			previewInfo.setText(ResourceHandler._UI_Preview_Read_Only);
			previewInfoBar.setVisible(true);
		}
		else {
			previewInfo.setText(""); //$NON-NLS-1$
			previewInfoBar.setVisible(false); 
		}
		// The parent is laid out before the info bar itself, so the changed visibility and text
		// get their space.
		Composite c=previewInfoBar.getParent();
		if(c!=null) c.layout(true);
		previewInfoBar.layout(true);
	}
	
	/**
	 * Reflects the hide-alert check box of the preview display menu.
	 */
	public boolean isPreviewWindowAlertSelected() {
		return hideAlertMsgSelected;
	}
	
	/**
	 * True only while the hide-alert click is reloading the preview.
	 */
	public boolean previewWindowAlertMsgPrefChanged() {
		return hideAlertMsgPrefChanged;
	}
	
	/**
	 * Checks the viewer radio whose name matches the current viewer name, ignoring case, and stops
	 * at the first match. Nothing is done when at most one viewer item exists.
	 */
	public void setInitialBrowser() {
		String intialViewerName = getPreviewViewerName();
		if (previewToolItemList == null || previewToolItemList.size() <= 1) {
			return;
		}
		int max = previewToolItemList.size();
		for (int i = 0; i < max; i++) {
			ToolItem ti = previewToolItemList.get(i);
			PreviewViewerInfo entry = (PreviewViewerInfo)ti.getData();
			String viewerName = entry.getName();
			if (viewerName.equalsIgnoreCase(intialViewerName)) {
				ti.setSelection(true);
				return;
			}
		}
	}
}
