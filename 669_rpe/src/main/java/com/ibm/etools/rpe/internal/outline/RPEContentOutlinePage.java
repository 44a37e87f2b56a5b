/*
 * Provides the outline page for the rich page editor, adding a context menu, a drill-down toolbar,
 * zoom and step-out actions, edit command handlers, highlight backgrounds and extension-supplied
 * labels to the configurable SSE outline. createControl builds these in a fixed order on top of
 * the tree viewer that the superclass creates. The context menu is rebuilt from the current
 * selection each time it opens. refresh, reveal and makeVisible hand their tree work to the
 * display thread, so other threads can call them.
 */
package com.ibm.etools.rpe.internal.outline;

import com.ibm.etools.rpe.IEditorContext;
import com.ibm.etools.rpe.RPEPlugin;
import com.ibm.etools.rpe.extension.AbstractNodeEditContributor;
import com.ibm.etools.rpe.extension.MarkerActions;
import com.ibm.etools.rpe.internal.actions.RPEEditorActionBarContributor;
import com.ibm.etools.rpe.internal.actions.StepOutAction;
import com.ibm.etools.rpe.internal.actions.ZoomInAction;
import com.ibm.etools.rpe.internal.actions.ZoomOutAction;
import com.ibm.etools.rpe.internal.extension.ExtensionContributorRegistryReader;
import com.ibm.etools.rpe.internal.nls.Messages;
import com.ibm.etools.rpe.internal.smarthighlight.SmartHighlightContributor;
import com.ibm.etools.rpe.internal.smarthighlight.SmartHighlightManager;
import com.ibm.etools.rpe.internal.ui.RichPageEditor;

import java.util.Iterator;
import java.util.List;
import java.util.Stack;

import org.eclipse.jface.action.Action;
import org.eclipse.jface.action.IAction;
import org.eclipse.jface.action.IMenuListener;
import org.eclipse.jface.action.IMenuManager;
import org.eclipse.jface.action.IToolBarManager;
import org.eclipse.jface.action.MenuManager;
import org.eclipse.jface.action.Separator;
import org.eclipse.jface.commands.ActionHandler;
import org.eclipse.jface.viewers.DecoratingLabelProvider;
import org.eclipse.jface.viewers.DecorationContext;
import org.eclipse.jface.viewers.DoubleClickEvent;
import org.eclipse.jface.viewers.IColorProvider;
import org.eclipse.jface.viewers.IDoubleClickListener;
import org.eclipse.jface.viewers.ILabelProvider;
import org.eclipse.jface.viewers.ISelection;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.viewers.LabelProvider;
import org.eclipse.jface.viewers.TreeViewer;
import org.eclipse.swt.graphics.Color;
import org.eclipse.swt.graphics.Image;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Menu;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.ui.handlers.IHandlerService;
import org.eclipse.ui.part.DrillDownAdapter;
import org.eclipse.ui.part.IPageSite;
import org.eclipse.wst.sse.ui.internal.contentoutline.ConfigurableContentOutlinePage;
import org.w3c.dom.Node;

public class RPEContentOutlinePage extends ConfigurableContentOutlinePage {
	private Action zoomInAction;  
	private Action zoomOutAction;
	private Action stepOutAction;
	private Action cutAction;
	private Action copyAction;
	private Action pasteAction;
	private Action deleteAction;
	
    /**
     * Acts as the editor context for labels and highlighting. Its design pane controller backs the
     * zoom and step-out actions, and its action bar contributor supplies the edit actions.
     */
    private RichPageEditor richPageEditor;
    private MenuManager menuMgr;
	/**
	 * Created in addCustomMenuItems; addToolBar reads it, so the menu has to be built first.
	 */
	private DrillDownAdapter drillDownAdapter;
    private IToolBarManager toolbarManager;
	
	public DrillDownAdapter getDrillDownAdapter() {
		return drillDownAdapter;
	}
	
	public RPEContentOutlinePage( RichPageEditor pRichPageEditor )
	{
		this.richPageEditor = pRichPageEditor;
	}
	
	/**
	 * The order matters. super.createControl creates the tree viewer that everything else uses,
	 * and addCustomMenuItems creates the drill-down adapter that addToolBar needs. The zoom and
	 * step-out actions exist before the menu is first shown. The double-click listener does
	 * nothing.
	 */
	public void createControl(Composite parent)
	{
		super.createControl(parent);
		addCustomMenuItems();
		addToolBar();		
		addDoubleClickListener(new IDoubleClickListener() {
			public void doubleClick(DoubleClickEvent event) {
			}
		});
		createZoomActions();
		// Wraps the configuration's label provider so that workbench decorators can change labels.
		// The background colour comes from smart highlighting.
		DecoratingLabelProvider labelProvider = new DecoratingLabelProvider(getConfiguration().getLabelProvider(null), RPEPlugin.getDefault().getWorkbench().getDecoratorManager()) 
		{
			public Color getBackground(Object object)
			{
				return RPEContentOutlinePage.this.getBackground(object, RPEContentOutlinePage.this.richPageEditor);
			}
			
		};
		
		{
			((DecorationContext) labelProvider.getDecorationContext()).putProperty("rpe.EditorContext", richPageEditor);
			// This property prevents the overriding of decoration values
			// during decorations.
			((DecorationContext) labelProvider.getDecorationContext()).putProperty(
						"org.eclipse.jface.viewers.IDecoration.disableReplace",
						Boolean.TRUE);
			
			// The decoration context properties are set before the provider is installed, so the
			// first labelling pass already sees the "rpe.EditorContext" key that OutlineDecorator
			// reads.
			this.getTreeViewer().setLabelProvider(labelProvider);
		}
		
		// The edit actions are the retarget actions of the editor's action bar contributor. That
		// contributor has to be an RPEEditorActionBarContributor, or the cast throws.
		cutAction = ((RPEEditorActionBarContributor) richPageEditor
					.getEditorSite().getActionBarContributor())
					.getRetargetCutAction();
		copyAction = ((RPEEditorActionBarContributor) richPageEditor
				.getEditorSite().getActionBarContributor())
				.getRetargetCopyAction();
		pasteAction = ((RPEEditorActionBarContributor) richPageEditor
				.getEditorSite().getActionBarContributor())
				.getRetargetPasteAction();
		deleteAction = ((RPEEditorActionBarContributor) richPageEditor
				.getEditorSite().getActionBarContributor())
				.getRetargetDeleteAction();
			
		// The standard edit command ids let the usual key bindings reach these actions through the
		// handlers activated below on this page site's handler service.
		cutAction.setActionDefinitionId("org.eclipse.ui.edit.cut");
		copyAction.setActionDefinitionId("org.eclipse.ui.edit.copy");
		pasteAction.setActionDefinitionId("org.eclipse.ui.edit.paste");
		deleteAction.setActionDefinitionId("org.eclipse.ui.edit.delete");
		
		IHandlerService hhService = (IHandlerService) getSite().getService(IHandlerService.class);
		hhService.activateHandler(cutAction.getActionDefinitionId(), new ActionHandler(cutAction));
		hhService.activateHandler(copyAction.getActionDefinitionId(), new ActionHandler(copyAction));
		hhService.activateHandler(pasteAction.getActionDefinitionId(), new ActionHandler(pasteAction));
		hhService.activateHandler(deleteAction.getActionDefinitionId(), new ActionHandler(deleteAction));
	}
	
	/**
	 * Needs drillDownAdapter, so it fails if addCustomMenuItems has not run first.
	 */
	public void addToolBar()
	{
		toolbarManager = super.getSite().getActionBars().getToolBarManager();
		this.drillDownAdapter.addNavigationActions(toolbarManager);
	}
	
	/**
	 * setRemoveAllWhenShown empties the menu before each show. The listener then rebuilds it from
	 * scratch, so it always reflects the current selection.
	 */
	public void addCustomMenuItems() {
		menuMgr = new MenuManager();
		menuMgr.setRemoveAllWhenShown(true);
		drillDownAdapter = new DrillDownAdapter(getTreeViewer());
		menuMgr.addMenuListener(new IMenuListener() {
			public void menuAboutToShow(IMenuManager mgr) {
				createContextMenu(mgr);
			}
		});
		Menu menu = menuMgr.createContextMenu(getTreeViewer().getControl());
		getTreeViewer().getControl().setMenu(menu);
	}

	/**
	 * Extension contributions are added only when exactly one Node is selected. They appear above
	 * the fixed edit, zoom and step-out items.
	 */
	private void createContextMenu(IMenuManager mgr) {
		
		// Add contributors
		{
			ISelection sel = getTreeViewer().getSelection();
			
			if (sel instanceof IStructuredSelection)
			{
				IStructuredSelection structuredSelection = (IStructuredSelection) sel;
				
				if (structuredSelection.size() == 1)
				{
					Object selected = structuredSelection.getFirstElement();
					
					if (selected instanceof Node)
					{
						Node node = (Node) selected;
						
						addDynamicNodeContributions(node, mgr);
					}
				}
			}
		}
				
		// The default menu. The following items will include: 
		// cut, copy, paste, delete, zoom in, zoom out and step out.
		
		mgr.add(cutAction);
		mgr.add(copyAction);
		mgr.add(pasteAction);
		mgr.add(new Separator());
		mgr.add( deleteAction );
		mgr.add(new Separator());
		mgr.add(zoomInAction);
		mgr.add(zoomOutAction);
		mgr.add(new Separator());
		mgr.add(stepOutAction);
		
	}
	
	/**
	 * The zoom actions get tooltips but the step-out action does not. Each handler is activated
	 * under the action's own definition id.
	 */
	private void createZoomActions() {
		zoomInAction = new ZoomInAction( richPageEditor.getDesignPaneController() );
		zoomInAction.setToolTipText(Messages.RPEContentOutlinePage_Zoom_In_Tooltip);
		zoomOutAction = new ZoomOutAction(richPageEditor.getDesignPaneController());
		zoomOutAction.setToolTipText(Messages.RPEContentOutlinePage_Zoom_Out_Tool_Tip);
		stepOutAction = new StepOutAction( richPageEditor.getDesignPaneController() );
		
		IHandlerService hhService = (IHandlerService) getSite().getService(IHandlerService.class);
		hhService.activateHandler(zoomInAction.getActionDefinitionId(), new ActionHandler(zoomInAction));
		hhService.activateHandler(zoomOutAction.getActionDefinitionId(), new ActionHandler(zoomOutAction));
		hhService.activateHandler(stepOutAction.getActionDefinitionId(), new ActionHandler(stepOutAction));
	}

	/**
	 * Builds a separate label provider without decoration over the same base label provider.
	 * labelStyle is passed to the extension providers, and style 1 falls back to the bare node
	 * name.
	 */
	public ExtensibleOutlineLabelProvider getExtensibleOutlineLabelProvider(int labelStyle)
	{
		return new ExtensibleOutlineLabelProvider(getConfiguration().getLabelProvider(null), richPageEditor, labelStyle);
	}
	
	/**
	 * Each node-edit contributor for the editor's project is set up with the design pane's editor
	 * and then asked for actions for the node. SEPARATOR_ACTION markers become separators, and
	 * every non-empty list is followed by a separator: [a, SEPARATOR_ACTION, b] adds a, separator,
	 * b, separator.
	 */
	private void addDynamicNodeContributions( Node node, IMenuManager menuManager )
	{
		if (node != null)
		{
			List<AbstractNodeEditContributor> contributors = ExtensionContributorRegistryReader.getInstance().getNodeEditContributors(richPageEditor.getProject());
					
			Iterator<AbstractNodeEditContributor> iterator = contributors.iterator();
			
			while (iterator.hasNext())
			{
				AbstractNodeEditContributor contributor = (AbstractNodeEditContributor) iterator.next();
				
				contributor.setup(richPageEditor.getDesignPaneController().getDesignPane().getEditor());
				
				List<IAction> actions = contributor.getDirectEditActions(node, richPageEditor);

				if (actions != null)
				{
					int size = actions.size();
		
					// Check for the NO_ACTION special action. If specified, don't
					// show any other actions.
					if (size == 1 && MarkerActions.NO_ACTION.equals(actions.get(0)))
					{
						// Returning here stops all later contributors too. Items added by earlier
						// contributors stay in the menu.
						return;
					}
					
					for (int x = 0; x < size; x++)
					{
						IAction action = (IAction) actions.get(x);
							
						if (MarkerActions.SEPARATOR_ACTION.equals(action))
						{
							menuManager.add( new Separator() );
						}
						else
						{
							menuManager.add((IAction) actions.get(x));
						}	
					}
					
					if (size > 0)
					{
						menuManager.add( new Separator() );
					}
				}
			}
		}
	}
	
	/**
	 * Scans the editor's highlight sets in order and returns the light colour of the first set
	 * that contains the object, compared with equals. It returns null, which keeps the default
	 * background, when no set matches. The object must be non-null because equals is called on it.
	 */
	protected Color getBackground( Object object, IEditorContext editorContext )
	{
		List<SmartHighlightContributor.HighlightNodeSet> highlightNodeSets = SmartHighlightManager.getInstance().getHighlightNodeSet(editorContext);
				
		if (highlightNodeSets != null && highlightNodeSets.size() > 0)
		{
			Iterator<SmartHighlightContributor.HighlightNodeSet> hnsIterator = highlightNodeSets.iterator();
			
			while (hnsIterator.hasNext())
			{
				SmartHighlightContributor.HighlightNodeSet highlightNodeSet = (SmartHighlightContributor.HighlightNodeSet) hnsIterator.next();
				
				List<Node> nodesToHighlight = highlightNodeSet.getNodes();
				
				if (nodesToHighlight != null && nodesToHighlight.size() > 0)
				{
					Iterator<Node> ntrIterator = nodesToHighlight.iterator();
					
					while (ntrIterator.hasNext())
					{
						Node node = (Node) ntrIterator.next(); 

						if (object.equals(node))
						{
							return highlightNodeSet.getSmartHighlightContributor().getLightColor();
						}
					}
				}
			}
		}
		
		return null;
	}
	
	/**
	 * Prefers extension-supplied text and images for Node elements and otherwise uses the default
	 * provider. The background comes from smart highlighting, and the foreground is left at the
	 * default because it returns null.
	 */
	public class ExtensibleOutlineLabelProvider extends LabelProvider implements IColorProvider
	{
		private IEditorContext editorContext;
		private int labelStyle;
		private ExtensibleOutlineLabelProviderManager extensibleOutlineLabelProviderManager = ExtensibleOutlineLabelProviderManager.getInstance();
		private ILabelProvider defaultLabelProvider;
		public ExtensibleOutlineLabelProvider( ILabelProvider defaultLabelProvider, IEditorContext editorContext, int labelStyle )
		{
			this.defaultLabelProvider = defaultLabelProvider;
			this.editorContext = editorContext;
			this.labelStyle = labelStyle;
		}
		
		public String getText(Object element) {
			if (element instanceof Node)
			{
				Node node = (Node) element;
				String text = extensibleOutlineLabelProviderManager.getText(node, editorContext, labelStyle);
				if (text != null)
				{
					return text;
				}
				// Style 1 shows the raw node name, such as "div", instead of the default
				// provider's label when no extension answers.
				if ( labelStyle == 1 ){
					return node.getNodeName();
				}
			}
			
			return defaultLabelProvider.getText(element);
		}
		
		public Image getImage(Object element) {
			if (element instanceof Node)
			{
				Node node = (Node) element;
				Image image = extensibleOutlineLabelProviderManager.getImage(node, editorContext);
				if (image != null)
				{
					return image;
				}
			}
			
			return defaultLabelProvider.getImage(element);
		}
		
		public Color getBackground(Object element)
		{
			return RPEContentOutlinePage.this.getBackground(element, editorContext);
		}
		
		public Color getForeground(Object element)
		{
			return null;
		}
		

	}
	
	/**
	 * The refresh is queued with asyncExec, so any thread can call this without blocking. It does
	 * nothing if the display or the tree control has been disposed by the time it runs.
	 */
	public void refresh() {
		Display display = getDisplay();
		if (display != null && !display.isDisposed()) {
			display.asyncExec(new Runnable() {
				
				@Override
				public void run() {
					TreeViewer treeViewer = getTreeViewer();
					if (treeViewer != null && treeViewer.getControl() != null && !treeViewer.getControl().isDisposed()) {
						treeViewer.refresh();
					}
				}
			});
		}
	}
	
	/**
	 * Returns null when the page has no site or its site has no shell.
	 */
	private Display getDisplay() {
		IPageSite site = this.getSite();
		if (site != null) {
			Shell shell = site.getShell();
			if (shell != null) {
				return shell.getDisplay();
			}
		}
		return null;
	}

	/**
	 * syncExec blocks the caller until the reveal has run on the UI thread. Unlike refresh, this
	 * does not check whether the display is disposed.
	 */
	public void reveal(final Node node) {
		Display display = getDisplay();
		if (display != null) {
			display.syncExec(new Runnable() {
				
				@Override
				public void run() {
					TreeViewer treeViewer = getTreeViewer();
					if (treeViewer != null && treeViewer.getControl() != null && !treeViewer.getControl().isDisposed()) {
						getTreeViewer().reveal(node);
					}
				}
			});
		}
	}

	/**
	 * Ancestors are collected on the calling thread from the parent up to the root. The stack pops
	 * the root first, so the levels expand from the top down. For a div inside body inside html,
	 * it expands the document, then html, then body, and that leaves the div visible.
	 */
	public void makeVisible(Node node) {
		final Stack<Node> parents = new Stack<Node>();
		Node parent = node.getParentNode();
		while (parent != null) {
			parents.push(parent);
			parent = parent.getParentNode();
		}
		Display display = getDisplay();
		if (display != null) {
			display.syncExec(new Runnable() {
				
				@Override
				public void run() {
					while (!parents.isEmpty()) {
						getTreeViewer().expandToLevel(parents.pop(), 1);
					}
				}
			});
		}
	}
}
