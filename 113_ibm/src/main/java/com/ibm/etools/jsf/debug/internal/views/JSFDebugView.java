/*
 * Eclipse view that listens on a TCP port for JSF lifecycle trace messages, parses each one as XML
 * and grows a tree of requests, phases, scopes, views, components, faces messages and navigation
 * in a TreeViewer. A server thread accepts connections and starts a reader thread per connection;
 * the reader gathers the lines between <JSFTRACE> markers and hands each block to processMessage,
 * which updates the model on that thread and then refreshes the viewer through Display.asyncExec.
 * The content provider's tree-values map remembers name/value pairs across messages so that later
 * entries can be marked NEW or CHANGED, which drives highlighting and auto-expansion. Plugin
 * preferences supply the port, colours and flags, and propertyChange reapplies them while the view
 * is open. The constructor starts listening before createPartControl builds the viewer and
 * actions.
 */
package com.ibm.etools.jsf.debug.internal.views;

import com.ibm.etools.jsf.debug.IConstants;
import com.ibm.etools.jsf.debug.JSFDebugPlugin;
import com.ibm.etools.jsf.debug.internal.actions.BreakpointAction;
import com.ibm.etools.jsf.debug.internal.actions.ClearViewAction;
import com.ibm.etools.jsf.debug.internal.actions.CollapseAllAction;
import com.ibm.etools.jsf.debug.internal.actions.CustomizeAction;
import com.ibm.etools.jsf.debug.internal.actions.ExpandAllAction;
import com.ibm.etools.jsf.debug.internal.actions.ExpandChangedAction;
import com.ibm.etools.jsf.debug.internal.actions.FilterAction;
import com.ibm.etools.jsf.debug.internal.actions.LoadAction;
import com.ibm.etools.jsf.debug.internal.actions.RemoveAllBreakpointsAction;
import com.ibm.etools.jsf.debug.internal.actions.SaveAction;
import com.ibm.etools.jsf.debug.internal.actions.WatchExpressionAction;
import com.ibm.etools.jsf.debug.internal.nls.Messages;
import com.ibm.etools.jsf.debug.internal.util.DOMUtil;
import com.ibm.etools.jsf.debug.internal.util.PrefUtil;
import com.ibm.etools.jsf.debug.internal.views.tree.ComponentTreeObject;
import com.ibm.etools.jsf.debug.internal.views.tree.MessagesTreeObject;
import com.ibm.etools.jsf.debug.internal.views.tree.PhaseStageTreeObject;
import com.ibm.etools.jsf.debug.internal.views.tree.PhaseTreeObject;
import com.ibm.etools.jsf.debug.internal.views.tree.ScopeTreeObject;
import com.ibm.etools.jsf.debug.internal.views.tree.TreeAccessibleListener;
import com.ibm.etools.jsf.debug.internal.views.tree.TreeObject;
import com.ibm.etools.jsf.debug.internal.views.tree.TreeParent;
import com.ibm.etools.jsf.debug.internal.views.tree.ViewAttributesTreeObject;
import com.ibm.etools.jsf.debug.internal.views.tree.ViewTreeObject;

import java.io.BufferedReader;
import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.ServerSocket;
import java.net.Socket;
import java.util.ArrayList;
import java.util.List;
import java.util.Vector;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;

import org.eclipse.jface.action.Action;
import org.eclipse.jface.action.GroupMarker;
import org.eclipse.jface.action.IMenuListener;
import org.eclipse.jface.action.IMenuManager;
import org.eclipse.jface.action.IToolBarManager;
import org.eclipse.jface.action.MenuManager;
import org.eclipse.jface.action.Separator;
import org.eclipse.jface.preference.PreferenceConverter;
import org.eclipse.jface.util.IPropertyChangeListener;
import org.eclipse.jface.util.PropertyChangeEvent;
import org.eclipse.jface.viewers.DecoratingLabelProvider;
import org.eclipse.jface.viewers.ISelection;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.viewers.TreeViewer;
import org.eclipse.swt.SWT;
import org.eclipse.swt.custom.ScrolledComposite;
import org.eclipse.swt.graphics.Color;
import org.eclipse.swt.graphics.RGB;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.Listener;
import org.eclipse.swt.widgets.Menu;
import org.eclipse.ui.IActionBars;
import org.eclipse.ui.IPartListener2;
import org.eclipse.ui.IWorkbenchActionConstants;
import org.eclipse.ui.IWorkbenchPartReference;
import org.eclipse.ui.PlatformUI;
import org.eclipse.ui.console.ConsolePlugin;
import org.eclipse.ui.console.IConsole;
import org.eclipse.ui.console.MessageConsole;
import org.eclipse.ui.console.MessageConsoleStream;
import org.eclipse.ui.part.ViewPart;
import org.w3c.dom.Document;
import org.w3c.dom.Node;

public class JSFDebugView extends ViewPart implements IPropertyChangeListener,IPartListener2 {

	/**
	 * Created on the server thread in startCommunication and closed by stopCommunication, which
	 * unblocks a pending accept.
	 */
	private ServerSocket serverSocket= null;
	/**
	 * Most recently accepted connection; the reader thread reads from this field, and
	 * stopCommunication writes CLOSE to it before closing it.
	 */
	private Socket clientSocket= null;
	/**
	 * Serves as a stop token: the accept loop runs only while this field still refers to the
	 * running thread, so setting it to null ends the loop at its next check.
	 */
	private Thread serverSocketThread= null;
	/**
	 * Same stop-token role for the reader loop, which keeps reading only while this field equals
	 * its own thread.
	 */
	private Thread clientSocketThread= null;
	/**
	 * Replaced by the "port" preference in the constructor and again whenever that preference
	 * changes.
	 */
	private int portNumber= 4444;
	/**
	 * Set and cleared by partVisible and partHidden when the event concerns this view's id.
	 */
	private boolean bVisible;

	private MessageConsole console = null;
	private ScrolledComposite scrolledComposite;
	private Composite newParent=null;

	private TreeViewer viewer;

	/**
	 * Phase node built for a "before" message; the following "after" message adds its stage and
	 * duration to this same node, so an "after" relies on a preceding "before".
	 */
	private TreeParent currentPhaseParent= null;
	private MessageConsoleStream consoleOutput = null;

	private DebugViewFilter viewerFilter= null;
	private ViewContentProvider contentProvider= null;
	private ViewLabelProvider labelProvider= null;

	private Action actionClear;
	private Action actionExpandChanged;
	private Action actionExpandAll;
	private Action actionCollapseAll;
	private Action actionFilter;
	private Action actionCustomize;
	private Action actionSave;
	private Action actionLoad;
	private BreakpointAction actionBreakpoint;
	private WatchExpressionAction watchExpressionAction;
	private RemoveAllBreakpointsAction actionRemoveAllBreakpoints;
	/**
	 * Two entries per name in IConstants.PHASES, one before and one after, built in makeActions
	 * and listed in the Breakpoints pull-down menu.
	 */
	private ArrayList<BreakpointAction> actionBreakpoints= new ArrayList<BreakpointAction>(12);
	/**
	 * One watch action per scope kind (request, session, application, view attribute), built in
	 * makeActions.
	 */
	private ArrayList<WatchExpressionAction> actionWatches= new ArrayList<WatchExpressionAction>(4);

	/**
	 * Colours are created from preferences, replaced in propertyChange and disposed in dispose;
	 * getColorNew and getColorChanged return the current instances.
	 */
	private Color colorNew= null;
	private Color colorChanged= null;
	private boolean highlightSystem= false;
	private boolean highlightNewChanged= true;
	private boolean autoExpand= true;
	private boolean showOnNewMessage= true;
	/**
	 * Set when a RENDER_RESPONSE phase message arrives; the next "request" message then clears the
	 * tree and trace so each request starts from an empty view.
	 */
	private boolean bRenderResponsePhaseProcessed = false;
	private AutoOpenArea autoOpenArea = null;
	private InfoArea infoArea = null;
	/**
	 * Raw text of every message received since the last clear, each wrapped in JSFTRACE markers;
	 * returned by getCurrentTrace.
	 */
	private String currentTrace;

	/**
	 * Reads every preference the view depends on, creates the colours on the current display,
	 * registers a message console that echoes all received lines, and starts the socket listener.
	 */
	public JSFDebugView() {

		JSFDebugPlugin.getDefault().getPreferenceStore().addPropertyChangeListener(this);

		portNumber = JSFDebugPlugin.getDefault().getPreferenceStore().getInt("port"); //$NON-NLS-1$

		RGB rgbNew= PreferenceConverter.getColor(JSFDebugPlugin.getDefault().getPreferenceStore(), "colorNew"); //$NON-NLS-1$
		if (colorNew != null)
			colorNew.dispose();
		colorNew= new Color (Display.getCurrent(), rgbNew);
		RGB rgbChanged = PreferenceConverter.getColor(JSFDebugPlugin.getDefault().getPreferenceStore(), "colorChanged"); //$NON-NLS-1$
		if (colorChanged != null)
			colorChanged.dispose();
		colorChanged= new Color (Display.getCurrent(), rgbChanged);
		highlightNewChanged= JSFDebugPlugin.getDefault().getPreferenceStore().getBoolean("highlightNewChanged"); //$NON-NLS-1$
		highlightSystem= JSFDebugPlugin.getDefault().getPreferenceStore().getBoolean("highlightSystem"); //$NON-NLS-1$
		autoExpand = JSFDebugPlugin.getDefault().getPreferenceStore().getBoolean("autoExpends"); //$NON-NLS-1$
		showOnNewMessage = JSFDebugPlugin.getDefault().getPreferenceStore().getBoolean("openNewMessage"); //$NON-NLS-1$

		// create the console
		console = new MessageConsole(Messages.JSFDebugView_4, null);
		ConsolePlugin.getDefault().getConsoleManager().addConsoles(new IConsole[]{console});
		consoleOutput = console.newMessageStream();

		// The listener starts here, before createPartControl has created the viewer and content
		// provider.
		startCommunication();
	}

	/**
	 * Stops the socket threads first, then releases the console, colours and providers, and
	 * finally unregisters the preference listener before handing off to the superclass.
	 */
	@Override
	public void dispose() {

		stopCommunication();
		try {
			// A failure closing the console stream is ignored so the remaining resources are still
			// released.
			consoleOutput.close();
		} catch (IOException e) {
		}
		ConsolePlugin.getDefault().getConsoleManager().removeConsoles(new IConsole[]{console});
		if (colorNew != null) {
			colorNew.dispose();
			colorNew = null;
		}
		if (colorChanged != null) {
			colorChanged.dispose();
			colorChanged = null;
		}
		contentProvider.dispose();
		labelProvider.dispose();
		JSFDebugPlugin.getDefault().getPreferenceStore().removePropertyChangeListener(this);
		super.dispose();
	}

	/**
	 * Builds a one-column, zero-margin grid inside a vertically scrolling composite: info area on
	 * top, an initially hidden auto-open area, then the tree filling the rest.
	 */
	@Override
	public void createPartControl(Composite parent) {

		scrolledComposite = new ScrolledComposite( parent,SWT.V_SCROLL );
		newParent = new Composite( scrolledComposite, SWT.NONE );

	    GridLayout layout = new GridLayout(1, false);
		layout.verticalSpacing=0;
		layout.horizontalSpacing=0;
		layout.marginBottom=0;
		layout.marginTop=0;
		layout.marginLeft=0;
		layout.marginRight=0;
		layout.marginWidth=0;
		layout.marginHeight=0;
	    newParent.setLayout(layout);
	    scrolledComposite.setLayout(layout);
	    newParent.setLayoutData(new GridData(SWT.FILL, SWT.FILL, true, true));
	    scrolledComposite.setLayoutData(new GridData(SWT.FILL, SWT.FILL, true, true));

	    newParent.setBackground(Display.getCurrent().getSystemColor(SWT.COLOR_LIST_BACKGROUND));
	    scrolledComposite.setBackground(Display.getCurrent().getSystemColor(SWT.COLOR_GREEN));

	    // Children inherit the list background so the areas and tree look like one surface.
	    newParent.setBackgroundMode (SWT.INHERIT_FORCE);

		infoArea = new InfoArea(newParent, this);
		autoOpenArea= new AutoOpenArea(newParent, this);
		autoOpenArea.setVisible(false);


		viewer= new TreeViewer(newParent, SWT.H_SCROLL | SWT.V_SCROLL);
		viewer.getTree().setLayoutData( new GridData(GridData.FILL_BOTH));

		contentProvider= new ViewContentProvider(this);
		viewer.setContentProvider(contentProvider);

		labelProvider= new ViewLabelProvider(this);
		viewer.setLabelProvider(new DecoratingLabelProvider(labelProvider, labelProvider));

		// The view site is the viewer input; the content provider supplies the root under which
		// all message nodes are added.
		viewer.setInput(getViewSite());
		viewerFilter= new DebugViewFilter();
		viewer.addFilter(viewerFilter);

		viewer.getTree().getAccessible().addAccessibleListener(new TreeAccessibleListener(this));

		// Actions must be built after the viewer exists, because the breakpoint actions are
		// constructed with it, and before the menus and toolbar that list them.
		makeActions();
		hookContextMenu();
		contributeToActionBars();

		scrolledComposite.setContent( newParent );
		scrolledComposite.setExpandVertical(true);
		scrolledComposite.setExpandHorizontal(true);
		// The minimum size is computed only after all children exist so the scroll range covers
		// the whole content.
		scrolledComposite.setMinSize(newParent.computeSize(SWT.DEFAULT, SWT.DEFAULT));
		// On every resize the two areas reflow and the scroll range is recomputed, since their
		// heights can change with width.
		parent.addListener(SWT.Resize, new Listener() {
			@Override
			public void handleEvent(Event event) {
				infoArea.resize();
				autoOpenArea.resize();
				scrolledComposite.setMinSize(newParent.computeSize(SWT.DEFAULT, SWT.DEFAULT));
			}
		});

		// The part listener feeds bVisible through partVisible and partHidden.
		getViewSite().getPage().addPartListener(this);

		PlatformUI.getWorkbench().getHelpSystem().setHelp( parent, "com.ibm.etools.jsf.debug.JSFDebugView" ); //$NON-NLS-1$
	}


	private void contributeToActionBars() {
		IActionBars bars = getViewSite().getActionBars();
		fillLocalPullDown(bars.getMenuManager());
		fillLocalToolBar(bars.getToolBarManager());
	}

	/**
	 * Builds the view menu: filter, customize, save and load, a Breakpoints submenu with the
	 * per-phase actions and remove-all, and a Watch submenu with the scope watch actions.
	 */
	private void fillLocalPullDown(IMenuManager manager) {
		manager.add(actionFilter);
		manager.add(actionCustomize);
		manager.add(actionSave);
		manager.add(actionLoad);
		MenuManager breakpointMenu= new MenuManager(Messages.JSFDebugView_5, null);
		manager.add(breakpointMenu);
		for (BreakpointAction action: actionBreakpoints)
			breakpointMenu.add(action);
		breakpointMenu.add(new Separator());
		breakpointMenu.add(actionRemoveAllBreakpoints);
		// Each time the submenu opens, every phase breakpoint's check mark is reset from whether a
		// matching breakpoint currently exists, so breakpoints added or removed elsewhere show
		// correctly.
		breakpointMenu.addMenuListener(new IMenuListener() {
			@Override
			public void menuAboutToShow(IMenuManager manager) {
				for (BreakpointAction action: actionBreakpoints)
					action.setChecked(action.getExistingBreakpoint() != null);
			}
		});
		MenuManager watchMenu= new MenuManager(Messages.JSFDebugView_0, null);
		manager.add(watchMenu);
		for (WatchExpressionAction action: actionWatches)
			watchMenu.add(action);

		manager.add(new GroupMarker(IWorkbenchActionConstants.MB_ADDITIONS));
	}

	private void fillLocalToolBar(IToolBarManager manager) {
		manager.add(actionClear);
		manager.add(actionExpandChanged);
		manager.add(actionExpandAll);
		manager.add(actionCollapseAll);
	}

	/**
	 * Called each time the context menu opens; a null selection leaves the menu with only the
	 * additions marker.
	 */
	private void fillContextMenu(IMenuManager manager, Object selectedObject) {

		if (selectedObject == null)
			return;

		// Assumes every tree element is a TreeObject.
		TreeObject treeObject= (TreeObject)selectedObject;
		// The shared breakpoint action is retargeted to the selected node and updated; it is shown
		// only if update leaves it with text.
		actionBreakpoint.setObject(treeObject);
		actionBreakpoint.update();
		if (actionBreakpoint.getText() != null)
			manager.add(actionBreakpoint);

		TreeObject parent= treeObject.getParent();
		// The watch action is offered only for direct children of a scope node or of a
		// view-attributes node.
		if(parent instanceof ScopeTreeObject){
			manager.add(watchExpressionAction);
			watchExpressionAction.setObject(treeObject);
		} else if(parent instanceof ViewAttributesTreeObject){
			manager.add(watchExpressionAction);
			watchExpressionAction.setObject(treeObject);
		}

	}

	/**
	 * Builds the tree's popup menu and registers it with the site so other contributions can add
	 * to the additions group.
	 */
	private void hookContextMenu() {
		MenuManager menuMgr= new MenuManager("#PopupMenu"); //$NON-NLS-1$
		menuMgr.addMenuListener(new IMenuListener() {
			@Override
			public void menuAboutToShow(IMenuManager manager) {
				ISelection selection= viewer.getSelection();
				// Takes the first element of the structured selection; with nothing selected this
				// is null and fillContextMenu adds nothing.
				Object obj= ((IStructuredSelection)selection).getFirstElement();
				fillContextMenu(manager, obj);
				manager.add(new GroupMarker(IWorkbenchActionConstants.MB_ADDITIONS));
			}
		});
		// The menu is emptied before each show, so fillContextMenu rebuilds it from the current
		// selection without duplicating items.
		menuMgr.setRemoveAllWhenShown(true);
		Menu menu= menuMgr.createContextMenu(viewer.getControl());
		viewer.getControl().setMenu(menu);
		getSite().registerContextMenu(menuMgr, viewer);
	}

	private void makeActions() {

		actionClear= new ClearViewAction(this);
		actionExpandChanged= new ExpandChangedAction(this);

		actionExpandAll= new ExpandAllAction(this);
		actionCollapseAll= new CollapseAllAction(this);

		actionFilter= new FilterAction(this);


		actionCustomize= new CustomizeAction();
		watchExpressionAction= new WatchExpressionAction();

		actionBreakpoint= new BreakpointAction(viewer);
		actionRemoveAllBreakpoints= new RemoveAllBreakpointsAction(viewer);

		actionSave= new SaveAction(this);
		actionLoad= new LoadAction(this);

		// For a phase entry P the two actions target the listener methods beforePPhase and
		// afterPPhase, with labels bound from the phase name.
		for (String phase: IConstants.PHASES)
		{
			BreakpointAction beforeAction= new BreakpointAction(viewer);
			beforeAction.setText(Messages.bind(Messages.JSFDebugView_8, phase));
			beforeAction.setMethodName("before" + phase + "Phase"); //$NON-NLS-1$ //$NON-NLS-2$
			actionBreakpoints.add(beforeAction);

			BreakpointAction afterAction= new BreakpointAction(viewer);
			afterAction.setText(Messages.bind(Messages.JSFDebugView_11, phase));
			afterAction.setMethodName("after" + phase + "Phase"); //$NON-NLS-1$ //$NON-NLS-2$
			actionBreakpoints.add(afterAction);
		}

		WatchExpressionAction watchRequestObjectAction= new WatchExpressionAction();
		watchRequestObjectAction.setType(WatchExpressionAction.Type.REQUEST);
		actionWatches.add(watchRequestObjectAction);
		WatchExpressionAction watchSessionObjectAction= new WatchExpressionAction();
		watchSessionObjectAction.setType(WatchExpressionAction.Type.SESSION);
		actionWatches.add(watchSessionObjectAction);
		WatchExpressionAction watchApplicationObjectAction= new WatchExpressionAction();
		watchApplicationObjectAction.setType(WatchExpressionAction.Type.APPLICATION);
		actionWatches.add(watchApplicationObjectAction);
		WatchExpressionAction watchViewAttributeAction= new WatchExpressionAction();
		watchViewAttributeAction.setType(WatchExpressionAction.Type.VIEWATTRIBUTE);
		actionWatches.add(watchViewAttributeAction);

	}

	/**
	 * Focus goes to the info area if shown, otherwise to the auto-open area if shown, otherwise to
	 * the tree.
	 */
	@Override
	public void setFocus() {
		if (infoArea.isVisible())
			infoArea.setFocus();
		else if(autoOpenArea.isVisible())
			autoOpenArea.setFocus();
		else
			viewer.getControl().setFocus();
	}

	/**
	 * Runs on a reader thread: parses one trace block, adds nodes to the model right away, then
	 * queues the viewer refresh on the UI thread; empty or null input is ignored.
	 */
	public void processMessage(String msg) {
		if(msg==null || msg.length()==0)
			return;

		Document doc= null;
		try {
			DocumentBuilderFactory docBuilderFactory = DocumentBuilderFactory.newInstance();
			// messages arrive over a socket, so external entities and DTDs are not resolved
			docBuilderFactory.setFeature("http://xml.org/sax/features/external-general-entities", false); //$NON-NLS-1$
			docBuilderFactory.setFeature("http://xml.org/sax/features/external-parameter-entities", false); //$NON-NLS-1$
			docBuilderFactory.setFeature("http://apache.org/xml/features/nonvalidating/load-external-dtd", false); //$NON-NLS-1$
			docBuilderFactory.setExpandEntityReferences(false);
			DocumentBuilder docBuilder= docBuilderFactory.newDocumentBuilder();
			// The text is encoded as UTF-8 bytes to match the reader, which decodes the socket
			// stream as UTF-8.
			InputStream stream= new ByteArrayInputStream(msg.getBytes("UTF-8")); //$NON-NLS-1$
			doc= docBuilder.parse(stream);
		} catch (Exception e) {
			// Any parse or configuration failure is logged and the message is dropped without
			// touching the tree or trace.
			JSFDebugPlugin.log(e);
			doc= null;
		}
		if(doc==null)
			return;

		final TreeParent treeParent;
		TreeParent createdTreeParent= null;

		Node rootNode= doc.getFirstChild();
		// The clear happens before the new message is appended, so the trace and tree both begin
		// with this request.
		if(rootNode.getNodeName().equals("request") && bRenderResponsePhaseProcessed){ //$NON-NLS-1$
			contentProvider.clearContent();
			currentTrace= null;
			bRenderResponsePhaseProcessed= false;
		}

		// With an empty trace and message M the trace becomes a newline, <JSFTRACE>, a newline, M,
		// a newline, </JSFTRACE> and a newline; later messages append in the same form.
		currentTrace= (currentTrace == null ? "" : currentTrace) + "\n<JSFTRACE>\n" + msg + "\n</JSFTRACE>\n"; //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$

		// Root names other than request, phase, messages or navigation are still added to the
		// trace but create no nodes.
		if(rootNode.getNodeName().equals("request")){ //$NON-NLS-1$
			addRequestNode(doc);
		} else if(rootNode.getNodeName().equals("phase")){ //$NON-NLS-1$
			// Only phase and messages results are kept for auto-expansion; request and navigation
			// results are discarded, so treeParent stays null for them.
			createdTreeParent= addPhaseNode(doc);
		} else if(rootNode.getNodeName().equals("messages")){ //$NON-NLS-1$
			createdTreeParent= addMessagesNode(doc);
		} else if(rootNode.getNodeName().equals("navigation")){ //$NON-NLS-1$
			addNavigationNode(doc);
		}

		// Final copy so the Runnable below can read it.
		treeParent= createdTreeParent;
		Display.getDefault().asyncExec(new Runnable(){
			@Override
			public void run(){
				// Redraw is suspended while refreshing and expanding so the tree paints once at
				// the end.
				viewer.getControl().setRedraw(false);
				viewer.refresh();
				if( autoExpand && treeParent != null )
					expandNode( treeParent );
				viewer.getControl().setRedraw(true);

				// Brings the view forward after each message when the openNewMessage preference is
				// on.
				if(showOnNewMessage)
					getSite().getPage().activate(getSite().getPart());
			}
		});
	}

	/**
	 * Adds a request node under the root with path-info, servlet-path and context-path leaves,
	 * plus parameters, headers and cookies subtrees filled from their map elements.
	 */
	private TreeParent addRequestNode(Document doc){

		Node requestNode= doc.getFirstChild();
		String object= DOMUtil.getNodeTextContent(DOMUtil.getChildNamed(requestNode, "object")); //$NON-NLS-1$
		TreeParent requestTreeObject= new TreeParent(Messages.JSFDebugView_19 + object);
		requestTreeObject.setImage("incoming"); //$NON-NLS-1$
		contentProvider.getRoot().addChild(requestTreeObject);

		String pathInfo= DOMUtil.getNodeTextContent(DOMUtil.getChildNamed(requestNode, "path-info")); //$NON-NLS-1$
		TreeObject pathInfoTreeObject= new TreeObject(Messages.JSFDebugView_22 + pathInfo);
		pathInfoTreeObject.setImage("path"); //$NON-NLS-1$
		requestTreeObject.addChild(pathInfoTreeObject);

		String servletPath= DOMUtil.getNodeTextContent(DOMUtil.getChildNamed(requestNode, "servlet-path")); //$NON-NLS-1$
		TreeObject servletPathTreeObject= new TreeObject(Messages.JSFDebugView_25 + servletPath);
		servletPathTreeObject.setImage("path"); //$NON-NLS-1$
		requestTreeObject.addChild(servletPathTreeObject);

		String contextPath= DOMUtil.getNodeTextContent(DOMUtil.getChildNamed(requestNode, "context-path")); //$NON-NLS-1$
		TreeObject contextPathTreeObject= new TreeObject(Messages.JSFDebugView_28 + contextPath);
		contextPathTreeObject.setImage("path"); //$NON-NLS-1$
		requestTreeObject.addChild(contextPathTreeObject);


		TreeParent parametersTreeObject= new TreeParent(Messages.JSFDebugView_30);
		parametersTreeObject.setImage("param"); //$NON-NLS-1$
		requestTreeObject.addChild(parametersTreeObject);
		addMapNode(parametersTreeObject, DOMUtil.getChildNamed(requestNode, "parameters")); //$NON-NLS-1$

		TreeParent headersTreeObject= new TreeParent(Messages.JSFDebugView_33);
		headersTreeObject.setImage("header"); //$NON-NLS-1$
		requestTreeObject.addChild(headersTreeObject);
		addMapNode(headersTreeObject, DOMUtil.getChildNamed(requestNode, "headers")); //$NON-NLS-1$

		TreeParent cookiesTreeObject= new TreeParent(Messages.JSFDebugView_36);
		cookiesTreeObject.setImage("cookies"); //$NON-NLS-1$
		requestTreeObject.addChild(cookiesTreeObject);
		addMapNode(cookiesTreeObject, DOMUtil.getChildNamed(requestNode, "cookies")); //$NON-NLS-1$

		return requestTreeObject;
	}

	/**
	 * A message with a before element opens a new phase node under the root; one with an after
	 * element adds to the phase node kept from the previous before message. In either case the
	 * stage gets the view tree and any request, session and application scopes.
	 */
	private TreeParent addPhaseNode(Document doc){

		Node phaseNode= doc.getFirstChild();

		String phaseId= DOMUtil.getNodeTextContent(DOMUtil.getChildNamed(phaseNode, "id")); //$NON-NLS-1$
		// Any id starting with RENDER_RESPONSE arms the clear that the next request message
		// triggers.
		if(phaseId.startsWith("RENDER_RESPONSE")) //$NON-NLS-1$
			bRenderResponsePhaseProcessed= true;
		Node beforeNode= DOMUtil.getChildNamed(phaseNode, "before"); //$NON-NLS-1$
		Node afterNode= DOMUtil.getChildNamed(phaseNode, "after"); //$NON-NLS-1$

		TreeParent currentPhaseStageParent= null;
		Node phaseStageNode= null;

		if(beforeNode != null){
			currentPhaseParent= new PhaseTreeObject(phaseId);
			contentProvider.getRoot().addChild(currentPhaseParent);
			currentPhaseStageParent= new PhaseStageTreeObject(PhaseStageTreeObject.PhaseStage.BEFORE);
			currentPhaseParent.addChild(currentPhaseStageParent);
			phaseStageNode= beforeNode;
		} else if(afterNode != null){
			currentPhaseStageParent= new PhaseStageTreeObject(PhaseStageTreeObject.PhaseStage.AFTER);
			currentPhaseParent.addChild(currentPhaseStageParent);
			phaseStageNode= afterNode;
			String duration= DOMUtil.getNodeTextContent(DOMUtil.getChildNamed(phaseNode, "duration")); //$NON-NLS-1$
			if(duration != null){
				// The duration text must parse as a long; with duration "12" the phase name gets a
				// space and the bound duration message for 12 appended.
				Long milliSeconds= Long.valueOf(duration);
				currentPhaseParent.setName(currentPhaseParent.getName() + " " + Messages.bind(Messages.JSFDebugView_45, milliSeconds)); //$NON-NLS-1$
			}
		}

		addViewNode(currentPhaseStageParent, DOMUtil.getChildNamed(phaseStageNode, "view")); //$NON-NLS-1$

		Node requestScopeNode= DOMUtil.getChildNamed(phaseStageNode, "requestScope"); //$NON-NLS-1$
		if(requestScopeNode != null){
			TreeParent requestScopeTreeObject= new ScopeTreeObject(ScopeTreeObject.Scope.REQUEST);
			currentPhaseStageParent.addChild(requestScopeTreeObject);
			addMapNode(requestScopeTreeObject, requestScopeNode);
			// The scope's marker is stored after its entries are added, so on the first message
			// those entries are only recorded, and on later messages they are compared and can
			// become NEW or CHANGED.
			contentProvider.getTreeValues().put(Messages.ScopeTreeObject_0, "1"); //$NON-NLS-1$
		}

		Node sessionScopeNode= DOMUtil.getChildNamed(phaseStageNode, "sessionScope"); //$NON-NLS-1$
		if(sessionScopeNode != null){
			TreeParent sessionScopeTreeObject= new ScopeTreeObject(ScopeTreeObject.Scope.SESSION);
			currentPhaseStageParent.addChild(sessionScopeTreeObject);
			addMapNode(sessionScopeTreeObject, sessionScopeNode);
			contentProvider.getTreeValues().put(Messages.ScopeTreeObject_2, "1"); //$NON-NLS-1$
		}

		Node applicationScopeNode= DOMUtil.getChildNamed(phaseStageNode, "applicationScope"); //$NON-NLS-1$
		if(applicationScopeNode != null){
			TreeParent applicationScopeTreeObject= new ScopeTreeObject(ScopeTreeObject.Scope.APPLICATION);
			currentPhaseStageParent.addChild(applicationScopeTreeObject);
			addMapNode(applicationScopeTreeObject, applicationScopeNode);
			contentProvider.getTreeValues().put(Messages.ScopeTreeObject_4, "1"); //$NON-NLS-1$
		}

		return currentPhaseStageParent;
	}

	/**
	 * Adds a view node for the view id, its attributes as a map subtree, and every top-level
	 * component element below it.
	 */
	private void addViewNode(TreeParent parent, Node viewNode){

		String viewId= DOMUtil.getNodeTextContent(DOMUtil.getChildNamed(viewNode, "id")); //$NON-NLS-1$
		TreeParent viewParent= new ViewTreeObject(viewId);
		parent.addChild(viewParent);

		Node viewAttributesNode= DOMUtil.getChildNamed(viewNode, "attributes"); //$NON-NLS-1$
		if(viewAttributesNode != null){
			TreeParent attributesTreeObject= new ViewAttributesTreeObject();
			viewParent.addChild(attributesTreeObject);
			addMapNode(attributesTreeObject, viewAttributesNode);
			// Marker written after the attributes so only later messages flag attribute changes.
			contentProvider.getTreeValues().put(Messages.ViewAttributesTreeObject_0, "1"); //$NON-NLS-1$
		}

		List<Node> components= DOMUtil.getChildrenNamed(viewNode, "component"); //$NON-NLS-1$
		for(Node component: components)
			addComponentNode(viewParent, component);
	}

	/**
	 * Adds a component node, flags it when rendered or valid is exactly "false", adds value and
	 * submitted-value leaves tracked for changes, then recurses into nested component elements.
	 */
	private void addComponentNode(TreeParent parent, Node componentNode){

		Node classNode= DOMUtil.getChildNamed(componentNode, "class"); //$NON-NLS-1$
		String componentClass= DOMUtil.getNodeTextContent(classNode);

		Node idNode= DOMUtil.getChildNamed(componentNode, "id"); //$NON-NLS-1$
		String componentId= DOMUtil.getNodeTextContent(idNode);

		Node valueNode= DOMUtil.getChildNamed(componentNode, "value"); //$NON-NLS-1$
		String value= DOMUtil.getNodeTextContent(valueNode);

		Node submittedNode= DOMUtil.getChildNamed(componentNode, "submitted-value"); //$NON-NLS-1$
		String submittedValue= DOMUtil.getNodeTextContent(submittedNode);

		Node renderedNode= DOMUtil.getChildNamed(componentNode, "rendered"); //$NON-NLS-1$
		String renderedValue= DOMUtil.getNodeTextContent(renderedNode);

		Node validNode= DOMUtil.getChildNamed(componentNode, "valid"); //$NON-NLS-1$
		String validValue= DOMUtil.getNodeTextContent(validNode);

		ComponentTreeObject componentTreeParent= new ComponentTreeObject(componentId, componentClass);
		parent.addChild(componentTreeParent);
		if( renderedValue != null && renderedValue.equals("false")) //$NON-NLS-1$
			componentTreeParent.setNotRendered();
		if( validValue != null && validValue.equals("false")) //$NON-NLS-1$
			componentTreeParent.setInvalid();
		if(value != null){
			TreeObject newObject= new TreeObject(Messages.JSFDebugView_71 + value);
			newObject.setImage("attribute"); //$NON-NLS-1$
			componentTreeParent.addChild(newObject);
			// The leaf is recorded under the key "value" relative to its component parent, so the
			// same component in a later message is compared against this value.
			setTreeObjectState(newObject, "value", value); //$NON-NLS-1$
		}
		if(submittedValue != null){
			TreeObject newObject= new TreeObject(Messages.JSFDebugView_74 + submittedValue);
			newObject.setImage("attribute"); //$NON-NLS-1$
			componentTreeParent.addChild(newObject);
			setTreeObjectState(newObject, "submitted value", submittedValue); //$NON-NLS-1$
		}
		// Marks the component as seen after its leaves, so its value leaves are only compared from
		// the next message on.
		contentProvider.getTreeValues().put(componentTreeParent.toString(), "1"); //$NON-NLS-1$

		List<Node> components= DOMUtil.getChildrenNamed(componentNode, "component"); //$NON-NLS-1$
		for(Node component: components)
			addComponentNode(componentTreeParent, component);
	}

	/**
	 * Adds a messages node under the root with one leaf per message element; its children are
	 * always expanded by shouldExpand.
	 */
	private TreeParent addMessagesNode(Document doc){

		Node messagesNode= doc.getFirstChild();
		TreeParent messagesTreeObject= new MessagesTreeObject();
		contentProvider.getRoot().addChild(messagesTreeObject);

		List<Node> messageNodes= DOMUtil.getChildrenNamed(messagesNode, "message"); //$NON-NLS-1$
		for(Node messageNode: messageNodes)
			addMessageNode(messagesTreeObject, messageNode);

		return messagesTreeObject;
	}

	private void addMessageNode(TreeParent parent, Node messageNode){

		Node severityNode= DOMUtil.getChildNamed(messageNode, "severity"); //$NON-NLS-1$
		String severity= DOMUtil.getNodeTextContent(severityNode);
		Node summaryNode= DOMUtil.getChildNamed(messageNode, "summary"); //$NON-NLS-1$
		String summary= DOMUtil.getNodeTextContent(summaryNode);

		// Label has the form "summary [severity]"; a severity starting with ERROR also gets the
		// error image.
		TreeObject object= new TreeObject(summary + " [" + severity + "]"); //$NON-NLS-1$ //$NON-NLS-2$
		if(severity != null && severity.startsWith("ERROR")) //$NON-NLS-1$
			object.setImage("error"); //$NON-NLS-1$
		parent.addChild(object);
	}

	/**
	 * Adds a node labelled with from-view and to-view, with action and outcome leaves beneath it.
	 */
	private TreeParent addNavigationNode(Document doc){

		Node navigationNode= doc.getFirstChild();

		String fromView= DOMUtil.getNodeTextContent(DOMUtil.getChildNamed(navigationNode, "from-view")); //$NON-NLS-1$
		String toView= DOMUtil.getNodeTextContent(DOMUtil.getChildNamed(navigationNode, "to-view")); //$NON-NLS-1$
		TreeParent navigationTreeObject= new TreeParent(Messages.JSFDebugView_88 + fromView + " -> " + toView); //$NON-NLS-1$
		navigationTreeObject.setImage("buttonnav"); //$NON-NLS-1$
		contentProvider.getRoot().addChild(navigationTreeObject);

		String action= DOMUtil.getNodeTextContent(DOMUtil.getChildNamed(navigationNode, "action")); //$NON-NLS-1$
		TreeObject actionTreeObject= new TreeObject(Messages.JSFDebugView_92 + action);
		actionTreeObject.setImage("action"); //$NON-NLS-1$
		navigationTreeObject.addChild(actionTreeObject);
		String outcome= DOMUtil.getNodeTextContent(DOMUtil.getChildNamed(navigationNode, "outcome")); //$NON-NLS-1$
		TreeObject outcomeTreeObject= new TreeObject(Messages.JSFDebugView_95 + outcome);
		outcomeTreeObject.setImage("outcome"); //$NON-NLS-1$
		navigationTreeObject.addChild(outcomeTreeObject);

		return navigationTreeObject;
	}

	/**
	 * Each entry becomes a "name = value" node whose change state is tracked; the entry element is
	 * then treated as a map itself, so nested entry elements become child nodes.
	 */
	private void addMapNode(TreeParent parent, Node mapNode){

		List<Node> entries= DOMUtil.getChildrenNamed(mapNode, "entry"); //$NON-NLS-1$
		for(Node entry: entries){
			Node nameNode= DOMUtil.getChildNamed(entry, "name"); //$NON-NLS-1$
			String name= DOMUtil.getNodeTextContent(nameNode);
			Node valueNode= DOMUtil.getChildNamed(entry, "value"); //$NON-NLS-1$
			String value= DOMUtil.getNodeTextContent(valueNode);

			TreeParent newObject= new TreeParent(name + " = " + value); //$NON-NLS-1$
			newObject.setImage("mapentry"); //$NON-NLS-1$
			newObject.setJavaObjectName(name);
			parent.addChild(newObject);
			setTreeObjectState(newObject, name, value);
			addMapNode(newObject, entry);
			// The entry is marked as seen only after its nested entries, so those children are
			// compared against stored values starting with the next message.
			contentProvider.getTreeValues().put(newObject.getName(), "1"); //$NON-NLS-1$
		}
	}

	/**
	 * Records a value under the key parent/name and, once the parent has been seen in an earlier
	 * message, sets the state: NEW when no value was stored, CHANGED when it differs, untouched
	 * when equal.
	 */
	private void setTreeObjectState(TreeObject object, String name, String value){

		if(value == null)
			value= "null"; //$NON-NLS-1$
		TreeParent parent= object.getParent();
		// Parent not seen yet: this is the first sighting, so the value is stored without a state
		// and nothing is highlighted.
		if(contentProvider.getTreeValues().get(parent.toString()) == null){
			contentProvider.getTreeValues().put(parent.toString() + "/" + name, value); //$NON-NLS-1$
			return;
		}

		// For example, a stored "user" of "bob" and a new value "alice" under the same parent key
		// marks the node CHANGED and stores "alice".
		String oldValue= (String)contentProvider.getTreeValues().get(parent.toString() + "/" + name); //$NON-NLS-1$
		if(oldValue == null){
			object.setState(TreeObject.TreeObjectState.NEW);
		} else if(!oldValue.equals(value)){
			object.setState(TreeObject.TreeObjectState.CHANGED);
		}
		contentProvider.getTreeValues().put(parent.toString() + "/" + name, value); //$NON-NLS-1$
	}

	/**
	 * Walks the whole subtree depth-first, opening the path to each node that shouldExpand
	 * accepts; null is ignored.
	 */
	public void expandNode(TreeParent object) {
		if(object == null) return;
		for(TreeObject treeObject: object.getChildren()){
			if(shouldExpand(treeObject))
				expandPathToNode(treeObject);
			if(treeObject instanceof TreeParent)
				expandNode((TreeParent)treeObject);
		}
	}

	/**
	 * Collects ancestors from the node up to the first one already expanded, then expands them
	 * top-down. With A expanded and D under C under B under A, the path is B, C, D.
	 */
	private void expandPathToNode(TreeObject treeObject){
		Vector<TreeObject> path= new Vector<TreeObject>();
		path.add(treeObject);
		TreeParent parent= treeObject.getParent();
		while (parent != null && !viewer.getExpandedState(parent)){
			path.add(0, parent);
			parent= parent.getParent();
		}
		for(int i= 0; i< path.size(); i++)
			viewer.setExpandedState(path.get(i), true);
	}

	/**
	 * Children of a messages node always expand; otherwise only NEW or CHANGED nodes do, unless
	 * PrefUtil classifies their label as a system object.
	 */
	private boolean shouldExpand(TreeObject treeObject){

		TreeParent parent= treeObject.getParent();
		if(parent instanceof MessagesTreeObject){
			return true;
		}else if((treeObject.getState() == TreeObject.TreeObjectState.CHANGED || treeObject.getState() == TreeObject.TreeObjectState.NEW)) {
			String name= treeObject.toString();
			if(PrefUtil.isSystemObject(name))
				return false;
			return true;
		}
		return false;
	}

	/**
	 * Each preference key is checked independently; a port change restarts the listener on the new
	 * port, and colour or highlight changes redraw the tree.
	 */
	@Override
	public void propertyChange(PropertyChangeEvent event) {
		if(event.getProperty().equals("port")){ //$NON-NLS-1$
			stopCommunication();
			portNumber= JSFDebugPlugin.getDefault().getPreferenceStore().getInt("port"); //$NON-NLS-1$
			startCommunication();
		}
		if(event.getProperty().equals("colorNew")){ //$NON-NLS-1$
			RGB rgb= PreferenceConverter.getColor(JSFDebugPlugin.getDefault().getPreferenceStore(), "colorNew"); //$NON-NLS-1$
			if (colorNew != null)
				colorNew.dispose();
			colorNew= new Color (Display.getCurrent(), rgb);
			viewer.refresh();
		}
		if(event.getProperty().equals("colorChanged")){ //$NON-NLS-1$
			RGB rgb= PreferenceConverter.getColor(JSFDebugPlugin.getDefault().getPreferenceStore(), "colorChanged"); //$NON-NLS-1$
			if (colorChanged != null)
				colorChanged.dispose();
			colorChanged= new Color (Display.getCurrent(), rgb);
			viewer.refresh();
		}
		if(event.getProperty().equals("highlightNewChanged")){ //$NON-NLS-1$
			highlightNewChanged= JSFDebugPlugin.getDefault().getPreferenceStore().getBoolean("highlightNewChanged"); //$NON-NLS-1$
			viewer.refresh();
		}
		if(event.getProperty().equals("highlightSystem")){ //$NON-NLS-1$
			highlightSystem= JSFDebugPlugin.getDefault().getPreferenceStore().getBoolean("highlightSystem"); //$NON-NLS-1$
			viewer.refresh();
		}
		if(event.getProperty().equals("autoExpends")) //$NON-NLS-1$
			autoExpand = JSFDebugPlugin.getDefault().getPreferenceStore().getBoolean("autoExpends"); //$NON-NLS-1$
		if(event.getProperty().equals("openNewMessage")) //$NON-NLS-1$
			showOnNewMessage= JSFDebugPlugin.getDefault().getPreferenceStore().getBoolean("openNewMessage"); //$NON-NLS-1$
		if(event.getProperty().equals("systemObjects")){ //$NON-NLS-1$
			// The system-object list is reloaded so shouldExpand and the label provider see the
			// new set.
			PrefUtil.load();
			viewer.refresh();
		}
	}

	/**
	 * Starts the accept loop on a new thread; each accepted connection hides the info area and
	 * gets its own reader thread.
	 */
	private void startCommunication(){
		serverSocketThread= new Thread(){
			public void run(){
				try {
					// A failure to bind is swallowed, leaving serverSocket null.
					serverSocket= new ServerSocket(portNumber);
					}
				catch (Exception e){
				}
				while(serverSocketThread == Thread.currentThread()){

					try {
						// Blocks until a client connects; closing the server socket in
						// stopCommunication ends the block with an exception, which is swallowed
						// before the loop condition is rechecked.
						clientSocket= serverSocket.accept();
					}
					catch (Exception e){
					}

					// The info area is changed on the UI thread through asyncExec because this
					// code runs on the server thread.
					if(clientSocket != null)
						Display.getDefault().asyncExec(new Runnable() {
							@Override
							public void run() {
								showInfoArea(false);
							}
						});

					clientSocketThread= new Thread(){
						public void run(){
							try {
								BufferedReader in= new BufferedReader(new InputStreamReader(clientSocket.getInputStream(), "UTF-8")); //$NON-NLS-1$
								String inputLine;
								String message= ""; //$NON-NLS-1$
								// Each line is echoed to the console. The marker lines must match
								// exactly; other lines are joined with no separator, so lines
								// <phase>, <id>X</id> and </phase> give <phase><id>X</id></phase>.
								while(clientSocketThread == Thread.currentThread() && (inputLine= in.readLine()) != null) {
									consoleOutput.println(inputLine);
									if(inputLine.equals("<JSFTRACE>")) //$NON-NLS-1$
										message= ""; //$NON-NLS-1$
									else if(inputLine.equals("</JSFTRACE>")) //$NON-NLS-1$
										processMessage(message);
									else
										message+= inputLine;
								}
								// When the client closes its end, readLine returns null; the
								// streams are closed and the info area reappears on the UI thread.
								in.close();
								clientSocket.close();

								Display.getDefault().asyncExec(new Runnable() {
									@Override
									public void run() {
										showInfoArea(true);
									}
								});

							} catch (Exception e1) {
							}
						}
					};
					clientSocketThread.start();
				}
			}
		};
		serverSocketThread.start();
	}

	/**
	 * Sends CLOSE to the connected client, closes it, and clears both thread fields so the accept
	 * and read loops stop at their next check; closing the server socket frees the port.
	 * Exceptions are swallowed so the info area is still shown.
	 */
	private void stopCommunication(){

		try{
			if(clientSocket != null){
				clientSocket.getOutputStream().write("CLOSE".getBytes()); //$NON-NLS-1$
				clientSocket.close();
				clientSocket= null;
			}
			clientSocketThread= null;
			serverSocketThread= null;
			if(serverSocket != null){
				serverSocket.close();
				serverSocket= null;
			}
		}catch (Exception e){
		}
		showInfoArea(true);
	}

	public Color getColorNew(){
		return colorNew;
	}

	public Color getColorChanged(){
		return colorChanged;
	}

	public boolean isHighlightSystem() {
		return highlightSystem;
	}

	public boolean isHighlightNewChanged() {
		return highlightNewChanged;
	}

	public TreeViewer getViewer() {
		return viewer;
	}

	public ViewContentProvider getContentProvider() {
		return contentProvider;
	}

	public DebugViewFilter getFilter() {
		return viewerFilter;
	}

	public int getPortNumber() {
		return portNumber;
	}

	/**
	 * Shows the auto-open area only when the openShowMessage preference is set, then recomputes
	 * the scroll range and lays it out again.
	 */
	public void setAutoOpen() {
		if( JSFDebugPlugin.getDefault().getPreferenceStore().getBoolean("openShowMessage")){ //$NON-NLS-1$
			autoOpenArea.setVisible(true);
			scrolledComposite.setMinSize(newParent.computeSize(SWT.DEFAULT, SWT.DEFAULT));
			scrolledComposite.layout(true);
		}
	}

	public boolean isVisible() {
		return bVisible;
	}

	@Override
	public void partVisible(IWorkbenchPartReference partRef) {
		// Ids are compared so events for other parts leave the flag unchanged.
		if( partRef.getId().equals( getSite().getId()))
			bVisible= true;
	}
	@Override
	public void partHidden(IWorkbenchPartReference partRef) {
		if( partRef.getId().equals( getSite().getId()) )
			bVisible= false;
	}
	@Override
	public void partActivated(IWorkbenchPartReference partRef) {
	}
	@Override
	public void partBroughtToTop(IWorkbenchPartReference partRef) {
	}
	@Override
	public void partClosed(IWorkbenchPartReference partRef) {
	}
	@Override
	public void partDeactivated(IWorkbenchPartReference partRef) {
	}
	@Override
	public void partInputChanged(IWorkbenchPartReference partRef) {
	}
	@Override
	public void partOpened(IWorkbenchPartReference partRef) {
	}

	public String getCurrentTrace() {
		return currentTrace;
	}

	/**
	 * Skips everything once the info area is disposed, since reader threads can queue this call
	 * after the view has closed; otherwise the scroll range is recomputed for the new height.
	 */
	public void showInfoArea(boolean bVisible) {
		if(!infoArea.isDisposed()) {
			infoArea.setVisible(bVisible);
			scrolledComposite.setMinSize(newParent.computeSize(SWT.DEFAULT, SWT.DEFAULT));
			scrolledComposite.layout(true);
		}
	}

}
