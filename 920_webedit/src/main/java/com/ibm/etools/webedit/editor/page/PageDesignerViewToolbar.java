/*
 * Builds and keeps up to date the small toolbars that sit in the top corners of a page designer's
 * design, source and preview view forms: frame toggle, layout mode, element focus, target device,
 * source frame file list, preview viewer choice and back/forward/reload. The create methods each
 * add their ViewForm to a shared list whose positions are compared with the designer's page
 * indexes, so forms must be added in page order. Once built, the toolbar listens for selection
 * changes through a selection mediator and for editor events from the design page, and refreshes
 * labels, titles and visibility from the model container's active and top resource ids. Two inner
 * layouts use fields of this object: one centres the preview at the target device's screen size,
 * the other widens the element bar when a tag name outgrows it.
 */
package com.ibm.etools.webedit.editor.page;

import com.ibm.etools.deviceprofile.DeviceProfileRegistry;
import com.ibm.etools.deviceprofile.DeviceScreenSize;
import com.ibm.etools.deviceprofile.actions.LaunchWizardSelectionListener;
import com.ibm.etools.deviceprofile.deviceitems.DeviceProfileEntry;
import com.ibm.etools.deviceprofile.deviceitems.DeviceProfileItem;
import com.ibm.etools.deviceprofile.framework.DeviceProfileEntryProvider;
import com.ibm.etools.deviceprofile.framework.DeviceProfileProvider;
import com.ibm.etools.webedit.common.editdomain.HTMLEditDomain;
import com.ibm.etools.webedit.common.page.DesignPart;
import com.ibm.etools.webedit.common.page.PreviewPart;
import com.ibm.etools.webedit.common.utils.ActionUtil;
import com.ibm.etools.webedit.core.preview.PreviewDocumentUtil;
import com.ibm.etools.webedit.core.preview.PreviewViewerInfo;
import com.ibm.etools.webedit.core.preview.PreviewViewerRegistry;
import com.ibm.etools.webedit.editor.HTMLDesignPage;
import com.ibm.etools.webedit.editor.ResourceHandler;
import com.ibm.etools.webedit.editor.ResourceHandlerBase;
import com.ibm.etools.webedit.editor.WebEditPlugin;
import com.ibm.etools.webedit.event.HtmlEditorEvent;
import com.ibm.etools.webedit.event.HtmlEditorListener;
import com.ibm.etools.webedit.selection.HTMLSelectionChangedEvent;
import com.ibm.etools.webedit.selection.HTMLSelectionListener;
import com.ibm.etools.webedit.selection.HTMLSelectionMediator;
import com.ibm.etools.webedit.util.ImageDescriptorUtil;
import com.ibm.etools.webedit.utils.FileTypeUtil;
import com.ibm.sed.model.StructuredModel;
import com.ibm.sed.model.xml.XMLModel;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;
import java.util.Vector;

import org.eclipse.core.runtime.IAdaptable;
import org.eclipse.jface.dialogs.IDialogConstants;
import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.jface.preference.IPreferenceStore;
import org.eclipse.swt.SWT;
import org.eclipse.swt.custom.CLabel;
import org.eclipse.swt.custom.ViewForm;
import org.eclipse.swt.events.MenuAdapter;
import org.eclipse.swt.events.MenuEvent;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.events.TraverseEvent;
import org.eclipse.swt.events.TraverseListener;
import org.eclipse.swt.graphics.Image;
import org.eclipse.swt.graphics.Point;
import org.eclipse.swt.graphics.Rectangle;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Layout;
import org.eclipse.swt.widgets.Menu;
import org.eclipse.swt.widgets.MenuItem;
import org.eclipse.swt.widgets.Scrollable;
import org.eclipse.swt.widgets.ToolBar;
import org.eclipse.swt.widgets.ToolItem;
import org.eclipse.ui.IWorkbenchPart;
import org.eclipse.ui.IWorkbenchSite;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

public class PageDesignerViewToolbar implements HTMLSelectionListener,
		HtmlEditorListener {

	private static final String FRAME_BUTTON_TOOL_TIP = ResourceHandler
			.getString("Show_frames_UI_"); //$NON-NLS-1$
	private static final String WYSIWYG_ELEMENTS_TOOL_TIP = ResourceHandlerBase
			.getString("Change_focused_node_UI_"); //$NON-NLS-1$
	private static final String WYSIWYG_DEVICES_TOOL_TIP = ResourceHandler
			.getString("Switch_target_devices_UI_"); //$NON-NLS-1$
	private static final String SOURCE_FRAMELIST_TOOL_TIP = ResourceHandler
			.getString("Switch_frame_pages_UI_"); //$NON-NLS-1$
	private static final String PREVIEW_BACK_TOOP_TIP = ResourceHandler
			.getString("Back_UI_"); //$NON-NLS-1$
	private static final String PREVIEW_FORWARD_TOOP_TIP = ResourceHandler
			.getString("Forward_UI_"); //$NON-NLS-1$
	private static final String PREVIEW_RELOAD_TOOP_TIP = ResourceHandler
			.getString("Reload_UI_"); //$NON-NLS-1$
	private static final String WYSIWYG_DEVICE_DEFAULT = ResourceHandler
			.getString("Standard_UI_"); //$NON-NLS-1$
	static final String DLG_TITLE_WARNING = ResourceHandler
			.getString("Warning_UI_"); //$NON-NLS-1$
	private static final String PREVIEW_VIEWER_TOOL_TIP = ResourceHandler
			.getString("Change_preview_viewer_UI_"); //$NON-NLS-1$
	/**
	 * Button labels for the warning dialog shown when a frame file cannot be opened; package
	 * visible so the inner listeners can reach them.
	 */
	static final String[] okButtons = { IDialogConstants.OK_LABEL };
	/**
	 * Placeholder menu text used when the model container lists only one file.
	 */
	private static final String SOURCE_FRAMELIST_NOFRAMES = "No Frames"; //$NON-NLS-1$
	/**
	 * Tag name whose drop-down width sets the starting width of the element bar.
	 */
	private static final String ELEMENT_BASE_TAG = "TABLE"; //$NON-NLS-1$
	private static final int FILENAME_COMBO_WIDTH = 80;
	private static final String IMAGE_PREVIEW_BACK = "backward.gif"; //$NON-NLS-1$
	private static final String IMAGE_PREVIEW_FORWARD = "forward.gif"; //$NON-NLS-1$
	private static final String IMAGE_PREVIEW_RELOAD = "refresh.gif"; //$NON-NLS-1$
	private static final String IMAGE_SHOW_FRAME = "showframe.gif"; //$NON-NLS-1$
	private static final String IMAGE_SWITCH_FRAME = "switchframe.gif"; //$NON-NLS-1$
	private static final String IMAGE_FREE_LAYOUT = "freelay_mode.gif"; //$NON-NLS-1$
	private static final String IMAGE_STANDARD_LAYOUT = "standardlay_mode.gif"; //$NON-NLS-1$

	/**
	 * Designer that supplies the model container, design and preview pages, page indexes and model
	 * switching; also adapted to get the selection mediator.
	 */
	IPageDesigner pageDesigner = null;
	private PageDesignerModelContainer modelContainer = null;
	private PageDesignerTitleUtil titleUtil = null;
	private HTMLSelectionMediator mediator = null;
	private TagSwitch tagswitch = null;

	private Composite baseBar; // wysiwyg toolbar base composite
	/**
	 * Set once by setWysiwygElementButtonBaseWidth; ElementBarLayout grows the bar past it and
	 * shrinks it back to it.
	 */
	private int baseWidth; // initial width of elemBar, used to decide whether it has to be expanded
	/**
	 * Last node name shown on the element item, compared in selectionChanged so the label and
	 * layout change only when the name does.
	 */
	private String currentElement = null; // using for comparing .
	private ToolItem elementToolItem; // elemBar toolItem
	private ToolItem deviceToolItem; // devices toolItem
	private ToolItem frameToolItem; // frame flag button

	private ToolItem fileToolItem; // source frame file name
	private ToolBar sourceFileToolBar; // source file name toolbar
	private CLabel sourceFileLabel; // source file name label
	private Composite frameBar; // frame flag composite
	/**
	 * Package visible so ElementBarLayout can replace its layout data.
	 */
	Composite elemBar; // element composite
	/**
	 * View forms in the order they were created; setTitle, setDeviceId, setViewerInfo and
	 * ElementBarLayout index into it as if position equals page index.
	 */
	private List viewFormList; // view form list

	/**
	 * Parallel arrays filled by initDeviceList: an id and its display name share an index, and a
	 * slot stays null when the profile could not be found.
	 */
	private String[] deviceIDs;
	private String[] deviceNames;

	/**
	 * Last page index passed to update; ElementBarLayout only lays out while it equals the Design
	 * page index, and handleEvent checks it before touching the frame button.
	 */
	private int pageIndex; // page index

	private Composite flmBar;
	private ToolItem freeLayToolItem; // free layout mode button
	private Image flmImage; // F.L.M
	private Image stdImage; // S.M.
	private Image backwardImage; // back button image
	private Image forwardImage; // forward button image
	private Image reloadImage; // reload button image
	private Image showFrameImage; // show frame button image

	private Composite viewBaseBar; // preview toolbar
	private ToolItem viewerToolItem; // ToolItem for preview viewer

	/**
	 * Target device screen size set by setPreviewSize; 0 in either field tells PreviewLayout to
	 * use the full client area in that direction.
	 */
	private int viewHeight = 0;
	private int viewWidth = 0;

	// cached class lookups
	static Class htmlSelectionMediatorClass;
	/**
	 * Filled on first use through loadClass and then reused by the getAdapter and isEntryTypeFor
	 * calls.
	 */
	static Class deviceProfileEntryGroupClass;

	/**
	 * Creates the title adapter, looks up the selection mediator through the designer's adapter,
	 * and registers as a direct selection listener when one exists; getTagSwitch later builds on
	 * this mediator, so it must be set before any toolbar is created.
	 */
	public PageDesignerViewToolbar(IPageDesigner pageDesigner) {
		this.pageDesigner = pageDesigner;

		getTitleUtil().createAdapter(null);

		mediator = (HTMLSelectionMediator) ((IAdaptable)this.pageDesigner).getAdapter( (htmlSelectionMediatorClass == null ? ( htmlSelectionMediatorClass = loadClass("com.ibm.etools.webedit.selection.HTMLSelectionMediator")) : htmlSelectionMediatorClass));
		if (mediator != null) {
			mediator.addDirectHTMLSelectionListener(this);
		}
	}

	// change model
	private void changeModel(Object id) {

		// Ids the container reports as inside the project are loaded as they are; any other id
		// falls back to the design page's top resource, and nothing happens if there is no design
		// page.
		PageDesignerModelContainer container = getModelContainer();
		if (container.isInsideProject(id)) {
			pageDesigner.modelChanged(id);
		} else {
			IDesignPage design = pageDesigner.getDesignPage();
			if (design != null)
				pageDesigner.modelChanged(design.getTopResID());
		}
	}

	// change model
	private void changeModel(Object id, IDesignPage design) {

		// A non-null id is switched to through changeModel; with no id the title is taken from the
		// design part's active file name pair, used only when at least two entries exist, and the
		// element bar is hidden.
		if (id != null)
			changeModel(id);
		else {
			String[] filename = ((DesignPart) design).getActiveFilename();
			if (filename != null && filename.length > 1) {
				setTitle(getTitleUtil().getDocumentTitleByFilename(
						filename[0], filename[1]));
				((Control) elemBar).setVisible(false);
			}
		}
	}

	// frame button selection event
	final void changeViewMode(boolean status) {
		// The frame button passes the inverse of its checked state, so a checked button asks for
		// changeViewMode(false).
		IDesignPage design = getDesignPage();
		if (design != null) {
			design.changeViewMode(status);
		}
	}

	/**
	 * Registers the preview form even when no preview page is given, keeping list positions
	 * aligned with page indexes; only then are controls built.
	 */
	public void createPreviewToolBar(ViewForm view, IPreviewPage preview) {
		ViewForm viewForm = view;
		if (viewForm == null) {
			return;
		}
		getViewFormList().add(viewForm);
		if (preview == null) {
			return;
		}

		viewBaseBar = new Composite(viewForm, SWT.NONE);
		// Three columns: the viewer drop-down, a separator and the navigation toolbar.
		GridLayout layout = new GridLayout();
		layout.numColumns = 3;
		layout.marginWidth = 0;
		layout.marginHeight = 0;
		viewBaseBar.setLayout(layout);

		viewForm.setTopRight(viewBaseBar);

		// viewer combo box
		int viewerType = 0;
		XMLModel model = pageDesigner.getModel();
		if (model != null) {
			viewerType = PreviewDocumentUtil.getViewerType(model.getDocument());
		}
		List list = PreviewViewerRegistry.getPreviewViewers(viewerType);
		// The viewer drop-down and its separator appear only when at least two viewers exist for
		// this type, matching showPreviewerSelectionMenu, which refuses to fill a menu for fewer.
		if (list != null && list.size() >= 2) {
			createPreviewViewerToolBar(preview);
			ToolBar toolbar1 = new ToolBar(viewBaseBar, SWT.FLAT);
			new ToolItem(toolbar1, SWT.SEPARATOR);
		}
		createPreviewNavigateButton(preview);
	}

	/**
	 * Back, forward and reload items each forward their click to the preview part; the back and
	 * forward items are also handed to the preview so it can manage them.
	 */
	private void createPreviewNavigateButton(final IPreviewPage preview) {

		ToolBar toolbar = new ToolBar(viewBaseBar, SWT.FLAT);
		// prevent mnemonic traversal on the toolbar
		toolbar.addTraverseListener(new TraverseListener() {
			public void keyTraversed(TraverseEvent e) {
				if (e.detail == SWT.TRAVERSE_MNEMONIC) {
					e.doit = false;
				}
			}
		});
		ToolItem backto = new ToolItem(toolbar, SWT.PUSH);
		backto.setToolTipText(PREVIEW_BACK_TOOP_TIP);
		backto.addSelectionListener(new SelectionAdapter() {
			public void widgetSelected(SelectionEvent e) {
				((PreviewPart) preview).goBack();
			}
		});
		ToolItem forward = new ToolItem(toolbar, SWT.PUSH);
		forward.setToolTipText(PREVIEW_FORWARD_TOOP_TIP);
		forward.addSelectionListener(new SelectionAdapter() {
			public void widgetSelected(SelectionEvent e) {
				((PreviewPart) preview).goForward();
			}
		});
		preview.setToolItems(backto, forward);
		ToolItem reload = new ToolItem(toolbar, SWT.PUSH);
		reload.setToolTipText(PREVIEW_RELOAD_TOOP_TIP);
		reload.addSelectionListener(new SelectionAdapter() {
			public void widgetSelected(SelectionEvent e) {
				((PreviewPart) preview).load();
			}
		});
		// Images are created here and released in dispose; the same image is used when an item is
		// disabled.
		backwardImage = ImageDescriptorUtil.createFullClcl16ImageDescriptor(
				IMAGE_PREVIEW_BACK).createImage();
		forwardImage = ImageDescriptorUtil.createFullDlcl16ImageDescriptor(
				IMAGE_PREVIEW_FORWARD).createImage();
		reloadImage = ImageDescriptorUtil.createFullClcl16ImageDescriptor(
				IMAGE_PREVIEW_RELOAD).createImage();

		backto.setImage(backwardImage);
		backto.setDisabledImage(backwardImage);
		forward.setImage(forwardImage);
		forward.setDisabledImage(forwardImage);
		reload.setImage(reloadImage);
		reload.setDisabledImage(reloadImage);
	}

	/**
	 * The drop-down label is the name of the preview's current viewer, and each click builds a new
	 * menu of viewers below the item.
	 */
	private void createPreviewViewerToolBar(final IPreviewPage preview) {

		final ToolBar toolbar = new ToolBar(viewBaseBar, SWT.FLAT);
		// prevent mnemonic traversal on the toolbar
		toolbar.addTraverseListener(new TraverseListener() {

			public void keyTraversed(TraverseEvent e) {
				if (e.detail == SWT.TRAVERSE_MNEMONIC) {
					e.doit = false;
				}
			}
		});

		final ToolItem toolItem = new ToolItem(toolbar, SWT.DROP_DOWN);
		viewerToolItem = toolItem;
		setPreviewViewerName(getPreviewViewerName());

		toolItem.setToolTipText(PREVIEW_VIEWER_TOOL_TIP);
		toolItem.addSelectionListener(new SelectionAdapter() {
			public void widgetSelected(SelectionEvent e) {

				Menu menu = new Menu(toolbar);
				if (menu != null) {
					// A false result means fewer than two viewers are registered, and the
					// drop-down is removed instead of showing an empty menu.
					boolean menuNonNull = showPreviewerSelectionMenu(menu);
					if (!menuNonNull) {
						// for robustness (there is no viewer)
						toolItem.dispose();
						return;
					}
					// The menu is opened at the item's bottom left corner, converted from toolbar
					// to display coordinates; the other drop-downs position their menus the same
					// way.
					Rectangle rect = toolItem.getBounds();
					Point pt = new Point(rect.x, rect.y + rect.height);
					pt = ((Control) toolItem.getParent()).toDisplay(pt);
					menu.setLocation(pt.x, pt.y);
					menu.setVisible(true);
				}
			}
		});
	}

	// create source toolbar
	public void createSourceToolBar(ViewForm view) {

		ViewForm viewForm = view;
		if (viewForm == null) {
			return;
		}
		getViewFormList().add(viewForm);

		// first time!
		String filename = getCurrentFileName(false);

		final ToolBar toolbar = new ToolBar(viewForm, SWT.FLAT);
		// prevent mnemonic traversal on the toolbar
		toolbar.addTraverseListener(new TraverseListener() {
			public void keyTraversed(TraverseEvent e) {
				if (e.detail == SWT.TRAVERSE_MNEMONIC)
					e.doit = false;
			}
		});

		ToolItem toolItem = new ToolItem(toolbar, SWT.DROP_DOWN);
		final ToolItem item = toolItem;
		fileToolItem = item;
		item.setText(filename);

		item.setToolTipText(SOURCE_FRAMELIST_TOOL_TIP);
		item.addSelectionListener(new SelectionAdapter() {
			public void widgetSelected(SelectionEvent e) {
				// show menu
				Menu menu = new Menu(toolbar);
				if (menu != null) {

					// show menu
					showSourceFrameListMenu(menu);
					// display coordinate
					Rectangle rect = item.getBounds();
					Point pt = new Point(rect.x, rect.y + rect.height);
					pt = ((Control) item.getParent()).toDisplay(pt);
					menu.setLocation(pt.x, pt.y);
					menu.setVisible(true);
				}
			}
		});
		// The toolbar is put in the top-left slot only for frame documents; setTitle swaps between
		// this toolbar and a plain label as the document kind changes.
		if (sourceFileToolBar != toolbar) {
			sourceFileToolBar = toolbar;

			if (getModelContainer().isFrame()) {
				viewForm.setTopLeft(sourceFileToolBar);
			}
		}
	}

	/**
	 * Drop-down labelled with the current target device; its menu is marked as the root category
	 * so showWysiwygDeviceMenu adds the filter and new-device entries.
	 */
	private void createWysiwygDeviceButton() {

		final ToolBar toolbar = new ToolBar(baseBar, SWT.FLAT);
		// prevent mnemonic traversal on the toolbar
		toolbar.addTraverseListener(new TraverseListener() {
			public void keyTraversed(TraverseEvent e) {
				if (e.detail == SWT.TRAVERSE_MNEMONIC) {
					e.doit = false;
				}
			}
		});

		final ToolItem toolItem = new ToolItem(toolbar, SWT.DROP_DOWN);
		deviceToolItem = toolItem;
		setDeviceName(getCurrentDeviceName());

		toolItem.setToolTipText(WYSIWYG_DEVICES_TOOL_TIP);
		toolItem.addSelectionListener(new SelectionAdapter() {
			public void widgetSelected(SelectionEvent e) {

				Menu menu = new Menu(toolbar);
				// The menu's data is the category id whose devices it lists; the root menu uses
				// this fixed marker.
				menu.setData("com.ibm.etools.deviceprofileROOT_CATEGORY"); //$NON-NLS-1$
				if (menu != null) {
					boolean menuNonNull = showWysiwygDeviceMenu(menu);
					if (!menuNonNull) {
						toolItem.dispose();
						return;
					}
					Rectangle rect = toolItem.getBounds();
					Point pt = new Point(rect.x, rect.y + rect.height);
					pt = ((Control) toolItem.getParent()).toDisplay(pt);
					menu.setLocation(pt.x, pt.y);
					menu.setVisible(true);
				}
			}
		});
	}

	// create element button
	private void createWysiwygElementButton() {
		// The element item starts with the name of the node the tag switch currently focuses, or
		// an empty label when there is none.
		TagSwitch ts = getTagSwitch();

		Node node = ts.getCurrentNode();
		if (node != null)
			currentElement = node.getNodeName();
		if (currentElement == null) {
			currentElement = ""; //$NON-NLS-1$
		}

		// Must run before the toolbar below is created, because it creates elemBar when it does
		// not exist yet and fixes its starting width.
		setWysiwygElementButtonBaseWidth();

		final ToolBar toolbar = new ToolBar(elemBar, SWT.FLAT);
		// prevent mnemonic traversal on the toolbar
		toolbar.addTraverseListener(new TraverseListener() {
			public void keyTraversed(TraverseEvent e) {
				if (e.detail == SWT.TRAVERSE_MNEMONIC) {
					e.doit = false;
				}
			}
		});

		ToolItem toolItem = new ToolItem(toolbar, SWT.DROP_DOWN);
		final ToolItem item = toolItem;
		item.setText(currentElement);

		item.setToolTipText(WYSIWYG_ELEMENTS_TOOL_TIP);
		item.addSelectionListener(new SelectionAdapter() {
			public void widgetSelected(SelectionEvent e) {

				Menu menu = new Menu(toolbar);

				if (menu != null) {
					// The bar is hidden when the tag switch has no node list and shown otherwise.
					boolean menuNonNull = showWysiwygElementMenu(menu);
					if (!menuNonNull) {
						elemBar.setVisible(false);
						return;
					}
					elemBar.setVisible(true);
					Rectangle rect = item.getBounds();
					Point pt = new Point(rect.x, rect.y + rect.height);
					pt = ((Control) item.getParent()).toDisplay(pt);
					menu.setLocation(pt.x, pt.y);
					menu.setVisible(true);
				}
			}
		});
		elementToolItem = item;
		// From here on handleEvent receives the design page's editor events; dispose removes this
		// listener.
		getDesignPage().addHtmlEditorListener(this);

		if (node == null)
			elemBar.setVisible(false);
	}

	/**
	 * Check button on its own composite so updateFrameButton can hide the whole button for
	 * documents that are not frames; it starts checked.
	 */
	private void createWysiwygFrameButton() {

		frameBar = new Composite(baseBar, SWT.NONE);
		GridLayout layout = new GridLayout();
		layout.marginWidth = 0;
		layout.marginHeight = 0;
		frameBar.setLayout(layout);

		final ToolBar toolbar = new ToolBar(frameBar, SWT.FLAT);
		// prevent mnemonic traversal on the toolbar
		toolbar.addTraverseListener(new TraverseListener() {

			public void keyTraversed(TraverseEvent e) {
				if (e.detail == SWT.TRAVERSE_MNEMONIC) {
					e.doit = false;
				}
			}
		});

		final ToolItem item = new ToolItem(toolbar, SWT.CHECK);
		item.setSelection(true);
		item.setToolTipText(FRAME_BUTTON_TOOL_TIP);
		item.addSelectionListener(new SelectionAdapter() {
			public void widgetSelected(SelectionEvent e) {
				boolean status = item.getSelection();
				changeViewMode(!status);
			}
		});
		showFrameImage = ImageDescriptorUtil
				.createFullClcl16ImageDescriptor(IMAGE_SHOW_FRAME)
				.createImage();
		item.setImage(showFrameImage);
		item.setDisabledImage(showFrameImage);
		frameToolItem = item;
	}

	// create wysiwyg toolbar
	public void createWysiwygToolBar(ViewForm view) {

		ViewForm viewForm = view;
		if (viewForm == null)
			return;

		getViewFormList().add(viewForm);

		baseBar = new Composite(viewForm, SWT.NONE);
		GridLayout layout = new GridLayout();
		layout.numColumns = 6;
		layout.marginWidth = 0;
		layout.marginHeight = 0;
		baseBar.setLayout(layout);

		viewForm.setTopRight(baseBar);

		// frame button
		createWysiwygFrameButton();

		// free layout mode button
		createWysiwygFreeLayoutButton();

		// separator
		ToolBar toolbar0 = new ToolBar(baseBar, SWT.FLAT);
		new ToolItem(toolbar0, SWT.SEPARATOR);

		// element button
		createWysiwygElementButton();

		// separator
		ToolBar toolbar1 = new ToolBar(baseBar, SWT.FLAT);
		new ToolItem(toolbar1, SWT.SEPARATOR);

		// device button
		createWysiwygDeviceButton();

	}

	/**
	 * Unregisters both listeners, disposes every tool item and image this object created, and
	 * nulls the fields so a second call does nothing for them.
	 */
	public void dispose() {

		// remove HtmlEditorListener
		IDesignPage design = getDesignPage();
		if (design != null) {
			design.removeHtmlEditorListener(this);
		}

		// remove HTMLSelectionListener
		if (mediator != null) {
			mediator.removeDirectHTMLSelectionListener(this);
			mediator = null;
		}

		// toolItems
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
		if (fileToolItem != null) {
			fileToolItem.dispose();
			fileToolItem = null;
		}
		if (viewerToolItem != null) {
			viewerToolItem.dispose();
			viewerToolItem = null;
		}
		if (freeLayToolItem != null) {
			freeLayToolItem.dispose();
			freeLayToolItem = null;
		}

		// release image
		if (flmImage != null) {
			flmImage.dispose();
			flmImage = null;
		}
		if (stdImage != null) {
			stdImage.dispose();
			stdImage = null;
		}
		if (backwardImage != null) {
			backwardImage.dispose();
			backwardImage = null;
		}
		if (forwardImage != null) {
			forwardImage.dispose();
			forwardImage = null;
		}
		if (reloadImage != null) {
			reloadImage.dispose();
			reloadImage = null;
		}

		if (showFrameImage != null) {
			showFrameImage.dispose();
			showFrameImage = null;
		}
	}

	// get device name from device id
	private String getDeviceName(String deviceId) {

		if (deviceId == null) {
			return null;
		}

		// if not initialized.. create device list!
		if (deviceIDs == null) {
			initDeviceList();
			if (deviceIDs == null)
				return null;
		}

		// find device name
		int i = deviceIDs.length - 1;
		for (; i >= 0; --i) {
			if (deviceId.equals(deviceIDs[i])) {
				break;
			}
		}
		// device id found and return!
		if (i >= 0)
			return deviceNames[i];

		initDeviceList(); // re-create device list!
		for (i = deviceIDs.length - 1; i >= 0; --i) {
			if (deviceId.equals(deviceIDs[i]))
				break;
		}

		// get device name!
		if (i >= 0)
			return deviceNames[i];
		return null;
	}

	/**
	 * A missing edit domain or an empty target device id gives the standard label; otherwise the
	 * name comes from the device list and may be null.
	 */
	private String getCurrentDeviceName() {

		// get targetDevice
		String deviceId = null;
		HTMLEditDomain domain = ActionUtil.getActiveHTMLEditDomain();
		if (domain != null)
			deviceId = domain.getTargetDevice();

		// if null or ""(default) return (standard)
		return (deviceId != null && deviceId.length() > 0 ? getDeviceName(deviceId)
				: WYSIWYG_DEVICE_DEFAULT);
	}

	// get filename active model's base name
	private String getCurrentFileName(boolean startsFromRoot) {

		String filename = null;

		StructuredModel model = getModelContainer().getActiveModel();
		if (model != null) {

			filename = model.getBaseLocation(); // xxx/aa/bb/cc.ext
			if (!startsFromRoot) {
				filename = filename.substring(filename.lastIndexOf("/") + 1); //$NON-NLS-1$
			}
		}
		return filename;
	}

	// get design page
	private IDesignPage getDesignPage() {
		return pageDesigner.getDesignPage();
	}

	/**
	 * Fetched from the designer on first use and cached.
	 */
	final PageDesignerModelContainer getModelContainer() {

		return ((modelContainer != null) ? modelContainer
				: (modelContainer = pageDesigner.getModelContainer()));
	}

	/**
	 * Created lazily on the mediator set in the constructor.
	 */
	final TagSwitch getTagSwitch() {
		
		return ((tagswitch != null) ? tagswitch
								    : (tagswitch = new TagSwitch(mediator)));
	}
	
	// get currently registered device ids
	public void initDeviceList() {

		deviceIDs = null;
		deviceNames = null;

		// get device profiles
		DeviceProfileEntryProvider entryProvider = DeviceProfileRegistry
				.getInstance();
		Iterator itProile = ((DeviceProfileProvider) entryProvider)
				.getProfiles();
		Iterator itCategory = entryProvider.getCategories();
		if (itProile == null)
			return;

		// sort device id & name
		char SEPARATOR_CHAR = (char) 25;
		// Profiles fill the array from slot 0 and categories start at slot size(), so the two
		// groups share one array of size() plus category count.
		Object[] deviceList = new Object[entryProvider.size()
				+ entryProvider.getCategoryCount()];
		int cntDevice = 0;
		while (itProile.hasNext()) {
			DeviceProfileEntry entry = (DeviceProfileEntry) itProile.next();
			deviceList[cntDevice++] = entry.getName() + SEPARATOR_CHAR
					+ entry.getId();
		}
		cntDevice = entryProvider.size();
		while (itCategory.hasNext()) {
			DeviceProfileEntry entry = (DeviceProfileEntry) itCategory.next();
			deviceList[cntDevice++] = entry.getName() + SEPARATOR_CHAR
					+ entry.getId();
		}
		Arrays.sort(deviceList);

		// set device id
		deviceIDs = new String[entryProvider.size()
				+ entryProvider.getCategoryCount()];
		deviceNames = new String[entryProvider.size()
				+ entryProvider.getCategoryCount()];
		// A profile that cannot be found leaves a null id and name at that slot, which
		// getDeviceName and showWysiwygDeviceMenu pass over.
		int i = 0;
		for (; i < deviceList.length; ++i) {
			String device = (String) deviceList[i];
			String id = device.substring(device.indexOf(SEPARATOR_CHAR) + 1,
					device.length());
			DeviceProfileItem item = entryProvider
					.getProfileWithNoRefresh(id);
			if (item == null) {
				item = entryProvider
						.getProfileWithNoRefresh(id);
			}

			if (item != null) {
				deviceIDs[i] = id;
				// Ampersands are doubled so SWT shows them instead of treating them as mnemonic
				// markers.
				deviceNames[i] = replaceAmpSingleToDouble(item.getName());
			}
		}
	}

	//get pageIndex (preview page/source page)
	public int getPageIndex() {
		return pageIndex;
	}

	// get header anchor title
	public PageDesignerTitleUtil getTitleUtil() {

		return ((titleUtil != null) ? titleUtil
				: (titleUtil = new PageDesignerTitleUtil(pageDesigner)));
	}

	// get view form list (contain design, preview, source form etc.)
	private List getViewFormList() {

		return (viewFormList != null) ? viewFormList
				: (viewFormList = new ArrayList(1));
	}

	//  HtmlEditor event handling
	public void handleEvent(HtmlEditorEvent event) {

		if (event.getType() != 3
				&& event.getType() == 2) {
			if (getModelContainer() == null)
				return;
			if (getModelContainer().isModelsChanging())
				return;
			if (getModelContainer().isSaving())
				return;

			if (elemBar != null && !elemBar.isDisposed()) {
				elemBar.setVisible(getTagSwitch().getCurrentNode() != null);
			}

			IDesignPage design = getDesignPage();
			if (design == null)
				return;

			getModelContainer()
					.updateTopModel(((DesignPart) design).getTopResID());

			changeModel(design.getActiveResID(), design);

			// The frame button is refreshed only while the design page is the current page.
			if (pageIndex == pageDesigner.getPageIndex("Design")) //$NON-NLS-1$
				updateFrameButton();

		} else if (event.getType() == 0)
		{
			if (getModelContainer() != null
					&& getModelContainer().isModelsChanging())
				return;

			// Update a source file/wysiwyg view title
			IDesignPage design = getDesignPage();
			if (design == null)
				return;

			changeModel(design.getActiveResID(), design);
		}
	}

	/**
	 * Doubles every ampersand so SWT shows it literally, for example R&D becomes R&&D; strings
	 * without one are returned unchanged.
	 */
	private String replaceAmpSingleToDouble(String val) {
		if (val.indexOf("&") < 0) { //$NON-NLS-1$
			return val;
		}
		String newStr = new String();
		for (int i = 0; i < val.length(); ++i) {
			if (val.charAt(i) == '&') {
				newStr += "&&"; //$NON-NLS-1$
			} else {
				newStr += val.charAt(i);
			}
		}
		return newStr;
	}

	/**
	 * Does nothing until the element button exists; then shows the focused node's name, or hides
	 * the bar when no node is focused.
	 */
	public void selectionChanged(HTMLSelectionChangedEvent event) {
		if (elementToolItem == null)
			return;

		String currentElement = null;
		TagSwitch ts = getTagSwitch();

		Node node = ts.getCurrentNode();
		if (node != null) {
			currentElement = node.getNodeName();
		}

		if (currentElement == null) {
			if (elemBar != null)
				elemBar.setVisible(false);
			return;
		}
		if (elemBar != null)
			elemBar.setVisible(true);

		if (!currentElement.equals(this.currentElement)) {

			elementToolItem.setText(currentElement);
			this.currentElement = currentElement;

			// A new name can change the item width, and relaying out elemBar lets ElementBarLayout
			// widen or shrink it.
			elemBar.layout(true); // changing base Width of elemBar !
		}
	}

	// set device id
	public boolean setDeviceId(String deviceId) {

		String deviceName = getDeviceName(deviceId);
		setDeviceName(deviceName);

		int index = pageDesigner.getPageIndex("Design"); //$NON-NLS-1$
		ViewForm viewForm = (ViewForm) viewFormList.get(index);
		viewForm.layout(true);
		setPreviewSize();
		return true;
	}

	// set device name
	final void setDeviceName(String deviceName) {
		// A null or empty name shows the standard label.
		if (deviceName == null || deviceName.length() == 0) {
			deviceName = WYSIWYG_DEVICE_DEFAULT;
		}
		deviceToolItem.setText(replaceAmpSingleToDouble(deviceName));
	}

	// set focus and anchor title
	public void setFocus(Control view, int pageIndex) {
		if (view == null) {
			return;
		}
		((ViewForm) view).getContent().setFocus();

		// set anchor title
		Object id = null;
		// For a frame document on the preview page the title is taken from the top resource; the
		// active id is set to the top id meanwhile and restored afterwards, so the container's
		// active resource is unchanged when the method returns.
		if (pageIndex == pageDesigner.getPageIndex("Preview") //$NON-NLS-1$
				&& getModelContainer().isFrame()) {
			id = getModelContainer().getActiveResID();
			getModelContainer().setActiveResID(
					getModelContainer().getTopResID());
			setTitle(getTitleUtil().getDocumentTitle(
					getModelContainer().getTopResID()));
			getModelContainer().setActiveResID(id);
		} else {
			setTitle(getTitleUtil().getDocumentTitle(
					getModelContainer().getActiveResID()));
		}
	}

	// set preview layout
	public void setPreviewLayout(Composite view) {
		Composite composite = view;
		composite.setLayout(new PreviewLayout(this));
	}

	// set preview size from the target device
	private void setPreviewSize() {
		HTMLEditDomain domain = ActionUtil.getActiveHTMLEditDomain();
		if (domain == null)
			return;

		String deviceId = domain.getTargetDevice();
		if (deviceId == null || deviceId.length() == 0) {
			viewWidth = viewHeight = 0;
		} else {
			DeviceProfileEntryProvider entryProvider = DeviceProfileRegistry
					.getInstance();
			DeviceProfileEntry entry = (DeviceProfileEntry) ((DeviceProfileProvider) entryProvider)
					.getProfile(deviceId);
			if (entry != null) {
				DeviceScreenSize size = entry.getDeviceScreenSize();
				viewWidth = size.getWidth();
				viewHeight = size.getHeight();
			} else {
				viewWidth = viewHeight = 0;
			}
		}
	}

	/**
	 * Writes the title into the top-left slot of every live view form except the source form,
	 * which instead shows the active file name, on the drop-down for frame documents or on a
	 * shared label otherwise.
	 */
	public void setTitle(String str) {
		if (viewFormList == null)
			return;

		String title = str;
		Iterator iter = viewFormList.iterator();
		while (iter.hasNext()) {
			ViewForm viewForm = (ViewForm) iter.next();
			if (viewForm != null) {
				if (viewForm.isDisposed())
					continue;
				// List position is compared with the Source page index, which relies on the forms
				// having been added in page order.
				if (viewFormList.indexOf(viewForm) == pageDesigner
						.getPageIndex("Source")) {
					Object labelForm = viewForm.getTopLeft();
					if (getModelContainer().isFrame()) {
						fileToolItem.setText(getCurrentFileName(false));
						if (labelForm != sourceFileToolBar) {
							viewForm.setTopLeft(sourceFileToolBar);
						}
					} else {
						if (sourceFileLabel == null) {
							sourceFileLabel = new CLabel(viewForm, SWT.NONE);
						}
						sourceFileLabel.setText(getCurrentFileName(false));
						if (labelForm != sourceFileLabel) {
							viewForm.setTopLeft(sourceFileLabel);
						}
					}
				} else {
					// A new label is created and installed when the slot is empty.
					CLabel labelForm = (CLabel) viewForm.getTopLeft();

					if (null == labelForm) {
						labelForm = new CLabel(viewForm, SWT.NONE);
						viewForm.setTopLeft(labelForm);
					}
					if (!labelForm.isDisposed())
						labelForm.setText(title);
				}
			}
		}
	}

	// set view form topright composite base width
	private void setWysiwygElementButtonBaseWidth() {
		if (elemBar == null)
			elemBar = new Composite(baseBar, SWT.NONE);
		elemBar.setLayout(new ElementBarLayout(this));

		// element base toolbar
		ToolBar toolbar = new ToolBar(elemBar, SWT.FLAT);
		ToolItem toolItem = new ToolItem(toolbar, SWT.DROP_DOWN);
		ToolItem item = toolItem;
		item.setText(ELEMENT_BASE_TAG);

		// measure the width of the base tag item
		Rectangle rect = item.getBounds();
		GridData gdata = new GridData();
		gdata.widthHint = rect.width;
		gdata.heightHint = rect.height;
		gdata.horizontalAlignment = 256;
		((Control) elemBar).setLayoutData(gdata);

		item.dispose();
		toolbar.dispose();

		// Stored so ElementBarLayout knows the width to return to after widening.
		this.baseWidth = rect.width;
	}

	private boolean showAttributeDialog(int selected, Node node) {

		pageDesigner.showPropertyPageFor(node);
		return true;
	}

	// show source frame list
	final void showSourceFrameListMenu(Menu menu) {
		if (menu == null) {
			return;
		}

		getModelContainer().refresh(true);

		Vector fileList = getModelContainer().getFileNameList();

		if (fileList == null)
			return;

		// A list with one file means there are no frames, so only the placeholder item is added.
		if (fileList.size() == 1) {
			MenuItem item = new MenuItem(menu, SWT.PUSH);
			item.setText(SOURCE_FRAMELIST_NOFRAMES);
		} else {
			String filename = getCurrentFileName(true);

			Vector checkAddFileName = new Vector();
			for (int i = 0; i < fileList.size(); i++) {
				String tmp = (String) fileList.get(i);

				if (!checkAddFileName.contains(tmp)) {
					checkAddFileName.add(tmp);

					final MenuItem item = new MenuItem(menu, SWT.RADIO);
					boolean selected = filename == null ? false : filename
							.equalsIgnoreCase(tmp);
					item.setSelection(selected);
					String name = tmp.substring(tmp.lastIndexOf("/") + 1); //$NON-NLS-1$
					item.setText(name);
					// The index of the first occurrence in the original list is captured, so later
					// duplicates, which are skipped, do not shift which resource id is used.
					final int id = i;
					item.addSelectionListener(new SelectionAdapter() {
						public void widgetSelected(SelectionEvent e) {
							String tempId = getModelContainer().getResId(id);
							// Files of kind 2 are not opened; a warning naming the resource id is
							// shown instead. For any other id the model is switched and the title
							// updated only if the switch succeeds.
							if (tempId != null
									&& FileTypeUtil.whatKindOfFile(tempId) == 2) {
								String text = ResourceHandler
										.getString("The_specified_URL_can_not__UI_", new Object[] { tempId }); //$NON-NLS-1$
								MessageDialog dialog = new MessageDialog(
										((IWorkbenchSite) ((IWorkbenchPart)pageDesigner)
												.getSite()).getShell(),
										DLG_TITLE_WARNING, null, // default image
										text, MessageDialog.WARNING, okButtons, 0);
								dialog.open();
							} else {
								boolean status = pageDesigner.modelChanged(tempId);
								if (status)
									setTitle(getTitleUtil().getDocumentTitle(
											tempId));
							}
						}
					});
				}
			}
			checkAddFileName.clear();
		}
	}

	// show wysiwyg device menu
	final boolean showWysiwygDeviceMenu(final Menu menu) {

		// Rebuilt on every open so newly added or removed devices appear.
		initDeviceList();

		String currentDeviceName = getCurrentDeviceName();
		List deviceEntryList = new ArrayList();
		int cntDevice = 0;
		DeviceProfileEntryProvider entryProvider = DeviceProfileRegistry
				.getInstance();
		if (deviceIDs != null)
			cntDevice = deviceIDs.length;

		for (int i = 0; i < cntDevice; ++i) {
			DeviceProfileEntry entry = (DeviceProfileEntry) entryProvider
					.getProfileWithNoRefresh(deviceIDs[i]);
			// Entries without a category are left out of every level.
			DeviceProfileItem itemCategory = entry.getCategory();
			if (itemCategory != null
					&& itemCategory.getId().equals(menu.getData()))
				deviceEntryList.add(entry);
		}

		// The index is stepped back after each dispose, so item 0 is removed on every pass until
		// the menu is empty; this clears items left from an earlier show of a cascade.
		for (int i = 0; i < menu.getItemCount(); ++i) {
			menu.getItem(i--).dispose();
		}

		for (int i = 0; i < deviceEntryList.size(); i++) {
			final DeviceProfileEntry entry = (DeviceProfileEntry) deviceEntryList
					.get(i);
			if (entry.isEnabled()) {
				// Ordinary devices become radio items; entries of the group type become cascades
				// whose submenu carries the group id as data and is filled by this method when
				// shown.
				if (!entry.isEntryTypeFor( (deviceProfileEntryGroupClass ==null ? ( deviceProfileEntryGroupClass = loadClass("com.ibm.etools.deviceprofile.deviceitems.DeviceProfileEntryGroup")) : deviceProfileEntryGroupClass))) {
					MenuItem item = new MenuItem(menu, SWT.RADIO);
					String deviceName = entry.getName();
					item.setText(deviceName);
					item.setSelection(currentDeviceName != null
							&& currentDeviceName.equals(deviceName));
					
					item.addSelectionListener(new SelectionAdapter() {
						public void widgetSelected(SelectionEvent e) {

							HTMLEditDomain domain = ActionUtil.getActiveHTMLEditDomain();
							if (domain == null)
								return;

							// The label changes at once, and the domain's target device is then
							// set to the entry's id.
							setDeviceName(entry.getName());
							domain.setTargetDevice(entry.getId());
						}
					});

				} else {
					MenuItem subMenuItem = new MenuItem(menu, SWT.CASCADE);
					subMenuItem.setText(entry.getName());
					Menu pullRight = new Menu(menu);
					pullRight.setData(entry.getId());
					pullRight.addMenuListener(new MenuAdapter() {
						public void menuShown(MenuEvent e) {
							showWysiwygDeviceMenu((Menu) e.getSource());
						}
					});
					subMenuItem.setMenu(pullRight);
				}
			}
		}

		// Only the root menu, marked by this data string, gets the separator and the filter and
		// new-device items; those items hold their ids as data for the wizard listener.
		String data = (String) menu.getData();
		if (!"com.ibm.etools.deviceprofileROOT_CATEGORY".equals(data)) { //$NON-NLS-1$
			return true;
		}

		new MenuItem(menu, SWT.SEPARATOR);

		MenuItem item = new MenuItem(menu, SWT.RADIO);
		item.setText(ResourceHandler.getString("_UI_Device_&Filter_")); //$NON-NLS-1$
		item.setData("ID_deviceprofilefilter"); //$NON-NLS-1$
		item.addSelectionListener(new LaunchWizardSelectionListener());

		MenuItem newItem = new MenuItem(menu, SWT.RADIO);
		newItem.setText(ResourceHandler.getString("_UI_Device_&New_")); //$NON-NLS-1$
		newItem.setData("ID_deviceprofilecreation"); //$NON-NLS-1$
		newItem.addSelectionListener(new LaunchWizardSelectionListener());
		return true;
	}

	// show Wysiwyg element menu
	final boolean showWysiwygElementMenu(Menu menu) {
		
		TagSwitch ts = getTagSwitch();
		final NodeList list = ts.getNodeList();
		Node cn = ts.getCurrentNode();
		if (list == null)
			return false;

		for (int i = 0; i < list.getLength(); i++) {
			final int selected = i;
			MenuItem item = new MenuItem(menu, SWT.RADIO);
			Node node = list.item(i);
			item.setText(node.getNodeName());
			item.setSelection(node == cn);
			item.addSelectionListener(new SelectionAdapter() {
				public void widgetSelected(SelectionEvent e) {
					getTagSwitch().setCurrentNode(list, selected);
				}
			});
		}
		return true;
	}

	// show wysiwyg Layout menu
	final boolean showWysiwygLayoutMenu(Menu menu, boolean isFreeMode) {
		// standard layout mode button
		MenuItem standardItem = new MenuItem(menu, SWT.RADIO);
		standardItem.setText(ResourceHandler
				.getString("_UI_Standard_Layout_Mode_1")); //$NON-NLS-1$
		standardItem.setImage(getModeImage(false));
		standardItem.setSelection(!isFreeMode);
		standardItem.addSelectionListener(new SelectionAdapter() {
			public void widgetSelected(SelectionEvent e) {
				getFreeLayToolItem().setImage(getModeImage(false));
				changeFreeLayoutMode(false);
			}
		});

		// free layout mode button
		MenuItem freeItem = new MenuItem(menu, SWT.RADIO);
		freeItem.setText(ResourceHandler.getString("_UI_Free_Layout_Mode_2")); //$NON-NLS-1$
		freeItem.setImage(getModeImage(true));
		freeItem.setSelection(isFreeMode);
		freeItem.addSelectionListener(new SelectionAdapter() {
			public void widgetSelected(SelectionEvent e) {
				getFreeLayToolItem().setImage(getModeImage(true));
				changeFreeLayoutMode(true);
			}
		});

		return true;
	}

	// return instance of mode image
	final Image getModeImage(boolean freeLayoutMode) {
		if (freeLayoutMode) {
			if (flmImage == null) {
				flmImage = ImageDescriptorUtil
						.createFullCTool16ImageDescriptor(IMAGE_FREE_LAYOUT)
						.createImage();
			}
			return flmImage;
		} else {
			if (stdImage == null) {
				stdImage = ImageDescriptorUtil
						.createFullCTool16ImageDescriptor(IMAGE_STANDARD_LAYOUT)
						.createImage();
			}
			return stdImage;
		}
	}

	// update the toolbar for the given page
	public void update(int pIndex) {

		pageIndex = pIndex;

		if (pageIndex == pageDesigner.getPageIndex("Design")) { // designpage //$NON-NLS-1$
			IDesignPage designPage = getDesignPage();
			if (designPage == null)
				return;

			PageDesignerModelContainer modelContainer = getModelContainer();
			if (modelContainer == null)
				return;

			// An active id that is null or not managed by the container falls back to the top id.
			Object activeModelID = modelContainer.getActiveResID();
			designPage.activateWWView(true);
			modelContainer.refresh(false);

			String topID = ((DesignPart) designPage).getTopResID();
			String activeID = designPage.getActiveResID();
			if (activeModelID == null
					|| !modelContainer.isManagedModel(activeModelID))
				activeModelID = topID;
			// If the chosen id is not the top, or the design page has no active id, the view mode
			// is switched and the frame button checked; otherwise the design page's own active id
			// is kept.
			if (!activeModelID.equals(topID)
					|| activeID == null) {
				changeViewMode(false);
				frameToolItem.setSelection(true);
			} else {
				activeModelID = activeID;
			}

			// The model is switched only when the choice differs from the container's active id.
			if (!activeModelID.equals(modelContainer.getActiveResID())) {
				changeModel(activeModelID);
			}

			updateFrameButton();
			designPage.setActiveResID((String) activeModelID);
			((DesignPart) designPage).scrollToCaretPosition();
			// Relayout lets ElementBarLayout resize the element bar, which it only does now that
			// pageIndex is the Design index.
			elemBar.layout(true);

		} else if (pageIndex == pageDesigner.getPageIndex("Source")) {
			// from design to source (set file name)
			IDesignPage design = getDesignPage();
			if (design == null)
				return;

			// Only frame documents need the active frame's model switched in for the source page.
			if (getModelContainer().isFrame()) {
				changeModel(getModelContainer().getActiveResID());
			}
		}
	}

	// update frame button
	private void updateFrameButton() {

		if (frameBar == null || frameBar.isDisposed())
			return;

		if (getModelContainer().isFrame()) {
			frameBar.setVisible(true);

			// frame button
			if (frameToolItem == null || frameToolItem.isDisposed())
				return;

			Object over = getModelContainer().getActiveResID();
			Object top = getModelContainer().getTopResID();

			// status check
			if (frameToolItem.getSelection() == over.equals(top)) {
				boolean status = frameToolItem.getSelection();
				status = !status;
				frameToolItem.setSelection(status);
			}

		} else
			frameBar.setVisible(false);
	}

	// update title
	public void updateTitle(Object id) {

		if (id == null)
			return;

		PageDesignerModelContainer container = getModelContainer();
		Object active = container.getActiveResID();
		Object top = container.getTopResID();
		if (id.equals(active) || id.equals(top)) {
			setTitle(getTitleUtil().getDocumentTitle(id));
		}
		// Update frame button
		if (getModelContainer().isFrame()) {

			updateFrameButton();
		}
	}

	// update title
	public void updateTitle(Object id, boolean isNotify) {
		// With isNotify set the title is taken from the container's active id and the given id is
		// ignored.
		if (isNotify) {
			setTitle(getTitleUtil().getDocumentTitle(
					getModelContainer().getActiveResID()));
		} else {
			updateTitle(id);
		}
	}

	// update free layout mode button
	public void updateFreeLayButton() {
		if (flmBar == null || flmBar.isDisposed())
			return;
		if (freeLayToolItem == null || freeLayToolItem.isDisposed())
			return;
		DesignPart designPage = (DesignPart) getDesignPage();
		if (designPage == null)
			return;
		getFreeLayToolItem().setImage(
				getModeImage(designPage.isFreeLayoutMode()));
	}

	/**
	 * Builds the layout mode drop-down, taking the starting image and mode from the design page's
	 * stored flag, and shows the composite only if the page can use free layout.
	 */
	private void createWysiwygFreeLayoutButton() {
		flmBar = new Composite(baseBar, SWT.NONE);
		GridLayout layout = new GridLayout();
		layout.marginWidth = 0;
		layout.marginHeight = 0;
		flmBar.setLayout(layout);

		final ToolBar toolbar = new ToolBar(flmBar, SWT.FLAT);
		// prevent mnemonic traversal on the toolbar
		toolbar.addTraverseListener(new TraverseListener() {
			public void keyTraversed(TraverseEvent e) {
				if (e.detail == SWT.TRAVERSE_MNEMONIC) {
					e.doit = false;
				}
			}
		});

		ToolItem toolItem = new ToolItem(toolbar, SWT.DROP_DOWN);
		final ToolItem item = toolItem;
		final IDesignPage designPage = getDesignPage();
		if (designPage != null)
			if (((HTMLDesignPage) designPage).isFreeLayoutModeStored()) {
				item.setImage(getModeImage(true));
				changeFreeLayoutMode(true);
			} else {
				item.setImage(getModeImage(false));
				changeFreeLayoutMode(false);
			}
		freeLayToolItem = item;

		item.setToolTipText(ResourceHandler
				.getString("_UI_Free_Layout_Mode_1")); //$NON-NLS-1$
		item.addSelectionListener(new SelectionAdapter() {
			public void widgetSelected(SelectionEvent e) {
				// show menu
				Menu menu = new Menu(toolbar);
				menu.setData("com.ibm.etools.deviceprofileROOT_CATEGORY"); //$NON-NLS-1$
				// The menu is built from the design part's current free layout flag, not from the
				// image on the item.
				if (menu != null) {
					// show menu
					boolean menuNonNull = showWysiwygLayoutMenu(menu,
							((DesignPart) designPage).isFreeLayoutMode());
					if (!menuNonNull) {
						// for robustness
						item.dispose();
						return;
					}
					// display coordinate
					Rectangle rect = item.getBounds();
					Point pt = new Point(rect.x, rect.y + rect.height);
					pt = ((Control) item.getParent()).toDisplay(pt);
					menu.setLocation(pt.x, pt.y);
					menu.setVisible(true);
				}
			}
		});
		flmBar
				.setVisible(((HTMLDesignPage) designPage)
						.canSetFreelayoutMode());
	}

	/**
	 * Passes the mode to the design part; ignored when there is no design page.
	 */
	final void changeFreeLayoutMode(boolean status) {
		DesignPart designPage = (DesignPart) getDesignPage();
		if (designPage != null)
			designPage.setFreeLayoutMode(status);
	}

	/**
	 * PreviewViewer関連用
	 */

	private void setPreviewViewerName(String viewerName) {
		// A null or empty name leaves the current label, so an unknown viewer keeps the old text.
		if (viewerName == null || viewerName.length() == 0)
			return;
		viewerToolItem.setText(replaceAmpSingleToDouble(viewerName));
	}

	/**
	 * Looks up the preview's viewer id in the viewers registered for the model's document type and
	 * returns its name, or an empty string when none matches.
	 */
	private String getPreviewViewerName() {
		String previewerName = ""; //$NON-NLS-1$
		String previewerID = pageDesigner.getPreviewPage().getViewerId();
		int type = PreviewDocumentUtil.getViewerType(pageDesigner.getModel()
				.getDocument());
		List list = PreviewViewerRegistry.getPreviewViewers(type);
		if (list == null || list.size() == 0) {
			return previewerName;
		}
		int size = list.size();
		for (int i = 0; i < size; ++i) {
			PreviewViewerInfo info = (PreviewViewerInfo) list.get(i);
			if (previewerID.equals(info.getId())) {
				return info.getName();
			}
		}
		return previewerName;
	}

	/**
	 * Show the preview viewer selection menu.
	 * 
	 * @param menu
	 * @return True if the menu is successfully shown,
	 * false if the menu creation fails.
	 */
	final boolean showPreviewerSelectionMenu(Menu menu) {
		String currentViewerId = pageDesigner.getPreviewPage().getViewerId();

		//get viewer's type
		int type = 0;
		final XMLModel model = pageDesigner.getModel();
		if (model != null) {
			type = PreviewDocumentUtil.getViewerType(model.getDocument());
		}
		List list = PreviewViewerRegistry.getPreviewViewers(type);
		// Fewer than two viewers leave nothing to choose from, so the caller removes the
		// drop-down.
		if (list == null || list.size() == 0 || list.size() < 2) {
			return false;
		}

		int size = list.size();
		for (int i = 0; i < size; ++i) {
			PreviewViewerInfo info = (PreviewViewerInfo) list.get(i);
			final MenuItem item = new MenuItem(menu, SWT.RADIO);
			item.setText(info.getName());
			if (info.getIconImage() != null) {
				item.setImage(info.getIconImage().createImage(false)); // Don't share. 
			}
			item.setData(info);
			// The current viewer is checked by comparing ids, not names.
			item.setSelection(currentViewerId != null
					&& currentViewerId.equals(info.getId()));
			item.addSelectionListener(new SelectionAdapter() {
				public void widgetSelected(SelectionEvent e) {

					IPreviewPage preview = pageDesigner.getPreviewPage();
					MenuItem menuItem = null;
					if (e.getSource() instanceof MenuItem) {
						menuItem = (MenuItem) e.getSource();
					}

					// The viewer is read back from the item's data; choosing the viewer already in
					// use does nothing.
					PreviewViewerInfo info = (PreviewViewerInfo) menuItem
							.getData();
					String id = info.getId();
					String currentId = preview.getViewerId();
					if (id.equals(currentId)) {
						return;
					}
					// change preview viewer.
					preview.setViewer(info);
				}
			});
		}
		return true;
	}

	/**
	 * Updates the drop-down label, records the viewer id in the preferences, and relays out the
	 * form at the Preview page index; nothing happens without a preview page.
	 */
	public void setViewerInfo(PreviewViewerInfo info, IPreviewPage preview) {
		if (preview != null) {
			setPreviewViewerName(info.getName());
			storeViewerInfo(info, preview);
			int index = pageDesigner.getPageIndex("Preview");
			ViewForm viewForm = (ViewForm) viewFormList.get(index);
			viewForm.layout(true);
		}
	}

	private void storeViewerInfo(PreviewViewerInfo info, IPreviewPage preview) {

		IPreferenceStore store = WebEditPlugin.getDefault()
				.getPreferenceStore();
		if (null != store) {
			// The viewer id is stored under the lastPreviewViewer key of the plugin's preference
			// store.
			store.setValue("lastPreviewViewer", info.getId());
		}
	}

	public ToolItem getFreeLayToolItem() {
		return freeLayToolItem;
	}

	/**
	 * Turns a missing class into an error rather than a checked exception, so the cached lookups
	 * can run inside expressions.
	 */
	static Class loadClass(String className) 
	{
		try {
			return Class.forName(className);
		} catch (ClassNotFoundException e) {
			throw new NoClassDefFoundError(e.getMessage());
		}
	}
	/**
	 * Sizes the first child to the target device screen, or to the client area in any direction
	 * whose size is 0, centres it and clamps it to the client area.
	 */
	private static class PreviewLayout extends Layout {

		private final PageDesignerViewToolbar owner;

		private PreviewLayout(PageDesignerViewToolbar pdvt) {
			owner = pdvt;
		}

		@Override
		protected Point computeSize(Composite composite, int wHint, int hHint,
				boolean flushCache) {
			Rectangle clientArea = ((Scrollable) composite).getClientArea();
			Point preferredSize = new Point(owner.viewWidth, owner.viewHeight);
			if (owner.viewWidth == 0) {
				preferredSize.x = clientArea.width;
			}
			if (owner.viewHeight == 0) {
				preferredSize.y = clientArea.height;
			}
			return preferredSize;
		}

		@Override
		protected void layout(Composite composite, boolean flushCache) {
			Control[] children = composite.getChildren();
			if (children.length < 1)
				return;

			Rectangle clientArea = ((Scrollable) composite).getClientArea();
			Point preferredSize = new Point(owner.viewWidth, owner.viewHeight);
			if (owner.viewWidth == 0) {
				preferredSize.x = clientArea.width;
			}
			if (owner.viewHeight == 0) {
				preferredSize.y = clientArea.height;
			}

			// Example: an 800 by 600 client area at 0,0 and a 240 by 320 device give x = 400 - 120
			// = 280 and y = 300 - 160 = 140, so bounds 280,140,240,320; a 1000 wide device would
			// give x = -100, clamped to 0 with width cut to 800.
			int max = clientArea.x + clientArea.width / 2 - preferredSize.x / 2;
			if (max < clientArea.x) {
				max = clientArea.x;
			}
			int top = clientArea.y + clientArea.height / 2 - preferredSize.y
					/ 2;
			if (top < clientArea.y) {
				top = clientArea.y;
			}
			int width = preferredSize.x;
			if (width > clientArea.width) {
				width = clientArea.width;
			}
			int height = preferredSize.y;
			if (height > clientArea.height) {
				height = clientArea.height;
			}
			children[0].setBounds(max, top, width, height);
		}
	}

	/**
	 * Centres the element toolbar in the element bar and, on the design page, widens the bar's
	 * grid hint when the toolbar outgrows baseWidth, returning it to baseWidth once it fits again.
	 */
	private static class ElementBarLayout extends Layout {

		private final PageDesignerViewToolbar owner;
		/**
		 * Set while the bar is wider than baseWidth, so the shrink back and its relayout run once
		 * and not on every layout.
		 */
		private boolean expand;		

		private ElementBarLayout(PageDesignerViewToolbar toolbar) {
			owner = toolbar;
			expand = false;
		}

		@Override
		protected Point computeSize(Composite composite, int wHint, int hHint,
				boolean flushCache) {

			Control[] children = composite.getChildren();
			if (children.length == 0)
				return new Point(0, 0);

			Point size = children[0].computeSize(wHint, hHint, flushCache);
			return size;
		}

		@Override
		protected void layout(Composite composite, boolean flushCache) {

			if (owner.pageIndex != owner.pageDesigner
					.getPageIndex("Design")) {
				return;
			}
			Control[] children = composite.getChildren();
			if (children.length == 0)
				return;

			Rectangle clientArea = ((Scrollable) composite).getClientArea();
			Point size = children[0].computeSize(SWT.DEFAULT, SWT.DEFAULT,
					flushCache);

			// The toolbar is centred even when wider than the bar: a 100 wide toolbar in an 80
			// wide area gives offset -20 and x moved 10 left.
			int offset = clientArea.width - size.x;
			children[0].setBounds(clientArea.x + (offset) / 2, clientArea.y,
					size.x, size.y);
			// A zero offset means the bar already fits the toolbar exactly, so its size hint is
			// left alone.
			if (offset == 0) {
				return;
			}

			// Example: with baseWidth 60, a toolbar 100 wide sets the hint to 100 and relays out
			// the first view form so the grid grows the bar; a later toolbar 50 wide sets the hint
			// back to 60.
			if (size.x > owner.baseWidth) {

				GridData gdata = new GridData();
				gdata.widthHint = size.x;
				gdata.horizontalAlignment = 256;

				((Control) owner.elemBar).setLayoutData(gdata);

				// view relayout!!
				((ViewForm) owner.viewFormList.get(0)).layout(true);

				expand = true;
			} else if(expand){

				GridData gdata = new GridData();
				gdata.widthHint = owner.baseWidth;
				gdata.horizontalAlignment = 256;

				((Control) owner.elemBar).setLayoutData(gdata);

				expand = false;

				// view relayout!
				((ViewForm) owner.viewFormList.get(0)).layout(true);
			}
		}
	}
}
