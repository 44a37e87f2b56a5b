/*
 * Provides the content outline for a RichPageEditor: a tree of DOM nodes whose labels and images
 * come from contributed outline label providers, whose backgrounds show smart-highlight colors,
 * and whose context menu and toolbar drive the editor's design pane. createControl builds the tree
 * through the superclass. It then wires drill-down navigation, the context menu, the zoom and
 * step-out actions, the decorating label provider, and handlers for cut, copy, paste and delete
 * taken from the editor's action bar contributor. refresh, reveal and makeVisible move their tree
 * work onto the UI thread of the page's shell display.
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
import org.eclipse.jface.viewers.IDecoration;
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

    private RichPageEditor richPageEditor;

    private MenuManager menuMgr;

    private DrillDownAdapter drillDownAdapter;

    private IToolBarManager toolbarManager;
    
    /**
     * Returns null until createControl has run addCustomMenuItems.
     */
    public DrillDownAdapter getDrillDownAdapter() {
    	return drillDownAdapter;
    }

    /**
     * Constructor for RPEContentOutlinePage.
     * 
     * @param pRichPageEditor
     *            RichPageEditor
     */
    public RPEContentOutlinePage(RichPageEditor pRichPageEditor) {
        super();

        // The editor supplies the design pane controller, editor site, project and editor context
        // used throughout the page, so it must not be null.
        this.richPageEditor = pRichPageEditor;
    }

    /**
     * create control for content outline page
     */
    public void createControl(Composite parent) {
        // The superclass creates the tree viewer, and every later step uses getTreeViewer(), so
        // this call must come first.
        super.createControl(parent);

        // initialize other components
        addCustomMenuItems();
        // Must follow addCustomMenuItems, which creates the drill-down adapter this method uses.
        addToolBar();

        // Allow the handling of double click events.
        addDoubleClickListener(new IDoubleClickListener() {
            // Double clicks are accepted, but this listener does nothing with them.
            public void doubleClick(DoubleClickEvent event) {
            }
        });

        // Sets the zoom and step-out fields that createContextMenu adds every time the menu opens.
        createZoomActions();

        // Create our label provider.
        DecoratingLabelProvider provider = new DecoratingLabelProvider(
                getConfiguration().getLabelProvider(null), RPEPlugin.getDefault().getWorkbench()
                        .getDecoratorManager()) {
            public Color getBackground(Object object) {
                // Rows whose node is in a smart-highlight set get that contributor's light color;
                // all other rows get null, which leaves the default background.
                return RPEContentOutlinePage.this.getBackground(object, richPageEditor);
            }
        };

        ((DecorationContext) provider.getDecorationContext()).putProperty("rpe.EditorContext", richPageEditor);
        ((DecorationContext) provider.getDecorationContext()).putProperty(
                IDecoration.ENABLE_REPLACE, Boolean.TRUE);
        // The properties set above let OutlineDecorator find the editor under "rpe.EditorContext",
        // and let its IDecoration.REPLACE overlay replace the base image.
        getTreeViewer().setLabelProvider(provider);

        // -------------------------------------------------------------------
        // Hook in cut, copy, paste, and delete.
        // -------------------------------------------------------------------

        // Ask the editor's action bar contributor to provide one each of the cut, copy, paste,
        // and delete actions.
        cutAction = ((RPEEditorActionBarContributor) (Object) richPageEditor.getEditorSite().getActionBarContributor()).getRetargetCutAction();
        // Each of these lines needs the editor's action bar contributor to be an
        // RPEEditorActionBarContributor; for any other class the cast throws ClassCastException.
        copyAction = ((RPEEditorActionBarContributor) (Object) richPageEditor.getEditorSite().getActionBarContributor()).getRetargetCopyAction();
        pasteAction = ((RPEEditorActionBarContributor) (Object) richPageEditor.getEditorSite().getActionBarContributor()).getRetargetPasteAction();
        deleteAction = ((RPEEditorActionBarContributor) (Object) richPageEditor.getEditorSite().getActionBarContributor()).getRetargetDeleteAction();
        
        // Sets the IDs for cut, copy, paste, and delete.
        cutAction.setActionDefinitionId("org.eclipse.ui.edit.cut");
        // These are the standard workbench edit command IDs, and the handler activation below is
        // keyed on them, so those commands reach these actions while the outline page's site is
        // active.
        copyAction.setActionDefinitionId("org.eclipse.ui.edit.copy");
        pasteAction.setActionDefinitionId("org.eclipse.ui.edit.paste");
        deleteAction.setActionDefinitionId("org.eclipse.ui.edit.delete");

        // Get handler service from the content outline page's site.
        IHandlerService service = (IHandlerService) this.getSite().getService(IHandlerService.class);
        
        // Activate handlers on cut, copy, paste, and delete action IDs.
        service.activateHandler(cutAction.getActionDefinitionId(), new ActionHandler(cutAction));
        service.activateHandler(copyAction.getActionDefinitionId(), new ActionHandler(copyAction));
        service.activateHandler(pasteAction.getActionDefinitionId(), new ActionHandler(pasteAction));
        service.activateHandler(deleteAction.getActionDefinitionId(), new ActionHandler(deleteAction));

        
    }

    /**
     * add toolbar to outline
     */
    public void addToolBar() {
        // obtain toolbar
        toolbarManager = super.getSite().getActionBars().getToolBarManager();

        // add buttons to the toolbar
        drillDownAdapter.addNavigationActions(toolbarManager);
    }

    /**
     * create custom context menu
     */
    public void addCustomMenuItems() {
        // add listener to make menu manager work
        this.menuMgr = new MenuManager();
        // The menu is emptied before each showing so that the listener can rebuild it for the
        // current selection.
        this.menuMgr.setRemoveAllWhenShown(true);

        // needs drill down adapter
        drillDownAdapter = new DrillDownAdapter(getTreeViewer());

        // Items are added only when the menu is about to open, so the node-specific contributions
        // match the selection at that moment.
        menuMgr.addMenuListener(new IMenuListener() {
            public void menuAboutToShow(IMenuManager mgr) {
                createContextMenu(mgr);
            }
        });

        Menu menu = menuMgr.createContextMenu(getTreeViewer().getControl());
        // Makes the menu the right-click menu of the outline tree.
        getTreeViewer().getControl().setMenu(menu);
    }

    /**
     * Show a context menu for the selected object
     * 
     * @param mgr
     *            IMenuManager
     */
    private void createContextMenu(IMenuManager mgr) {
        // Node-specific actions appear only when exactly one DOM node is selected; empty, multiple
        // or non-node selections get only the fixed items below.
        ISelection selection = getTreeViewer().getSelection();
        if (selection instanceof IStructuredSelection) {
            IStructuredSelection structuredSelection = (IStructuredSelection) selection;
            if (structuredSelection.size() == 1) {
                Object object = structuredSelection.getFirstElement();
                if (object instanceof Node) {
                    Node node = (Node) object;
                    addDynamicNodeContributions(node, mgr);
                }
            }
        }
        
        // Outline cut, copy, paste, delete.
        mgr.add(cutAction);
        mgr.add(copyAction);
        mgr.add(pasteAction);
        mgr.add(new Separator());
        mgr.add(deleteAction);
        mgr.add(new Separator());                


        // These fields are set by createZoomActions during createControl.
        mgr.add(zoomInAction);
        mgr.add(zoomOutAction);
        
        
        
        mgr.add(new Separator());
        mgr.add(stepOutAction);
    }

    /**
     * Create the zoom actions.
     */
    private void createZoomActions() {
        // Each action is given the editor's design pane controller.
        zoomInAction =  new ZoomInAction(richPageEditor.getDesignPaneController());
        zoomInAction.setToolTipText(Messages.RPEContentOutlinePage_Zoom_In_Tooltip);
        zoomOutAction = new ZoomOutAction(richPageEditor.getDesignPaneController());
        zoomOutAction.setToolTipText(Messages.RPEContentOutlinePage_Zoom_Out_Tool_Tip);
        stepOutAction = new StepOutAction(richPageEditor.getDesignPaneController());

        IHandlerService service = (IHandlerService) this.getSite().getService(IHandlerService.class);

        // Each handler is keyed by the definition ID the action already carries, because no ID is
        // assigned here.
        service.activateHandler(zoomInAction.getActionDefinitionId(), new ActionHandler(zoomInAction));
        service.activateHandler(zoomOutAction.getActionDefinitionId(), new ActionHandler(zoomOutAction));
        service.activateHandler(stepOutAction.getActionDefinitionId(), new ActionHandler(stepOutAction));
    }

    // Creates a label provider for this outline page that consults the contributed
    // outline label providers before falling back to the configuration's default one.
    public ExtensibleOutlineLabelProvider getExtensibleOutlineLabelProvider(int labelStyle) {
    	// Builds a new provider on each call. Label style 1 makes it fall back to the node name
    	// when no contributor supplies text.
    	return new ExtensibleOutlineLabelProvider(getConfiguration().getLabelProvider(null), richPageEditor, labelStyle); 
    }
    
    /**
     * Adds all extensible node editing actions for the selected object to the menu
     * 
     * @param node
     *            Node
     * @param menuManager
     *            IMenuManager
     */
    private void addDynamicNodeContributions(Node node, IMenuManager menuManager) {
        if (node != null) {
        	// Each node-edit contributor registered for the editor's project is set up with the
        	// design pane's editor and then asked for actions on the node, in the order the
        	// registry returns them.
        	Iterator<AbstractNodeEditContributor> i = ExtensionContributorRegistryReader.getInstance().getNodeEditContributors(richPageEditor.getProject()).iterator();
            while (i.hasNext()) {
                AbstractNodeEditContributor absNodeEditContrib = (AbstractNodeEditContributor) i.next();
                absNodeEditContrib.setup(richPageEditor.getDesignPaneController().getDesignPane().getEditor());
                List<IAction> actions = absNodeEditContrib.getDirectEditActions(node, richPageEditor);
                if (actions != null) {
                    int size = actions.size();
                    // A lone NO_ACTION marker returns from the whole method, so contributors later
                    // in the list add nothing for this node. For example, with contributors A, B
                    // and C, where B returns only NO_ACTION, only A's items and separator are
                    // added.
                    if (size == 1
                            && MarkerActions.NO_ACTION.equals(actions.get(0))) {
                        return;
                    }
                    for (int j = 0; j < size; j++) {
                        IAction action = actions.get(j);
                        // SEPARATOR_ACTION markers become menu separators instead of menu items.
                        if (MarkerActions.SEPARATOR_ACTION.equals(action)) {
                            menuManager.add(new Separator());
                        } else {
                            menuManager.add((IAction) actions.get(j));
                        }
                    }

                    // Add the sep only if we have 1 or more actions.
                    if (size > 0) {
                        // Closes this contributor's group; an empty list adds nothing, so empty
                        // contributors leave no extra separators.
                        menuManager.add(new Separator());
                    }
                }
            }
        }
    }

    /**
     * Returns the light color of the first highlight set, in the manager's order, that holds a
     * node equal to object, or null if no set matches or there are no sets. For example, if sets
     * S1 and S2 both hold the node, S1's contributor color is used.
     */
    protected Color getBackground(Object object, IEditorContext context) {
        Color color = null;

        // Get a list of all highlighted items.
        List<SmartHighlightContributor.HighlightNodeSet> highlightNodeSets = SmartHighlightManager.getInstance()
                .getHighlightNodeSet(context);

        // Go through all of the highlight node sets for all of the highlight contributors
        // until we find a node that matches.
        if (highlightNodeSets != null && highlightNodeSets.size() > 0) {
            Iterator<SmartHighlightContributor.HighlightNodeSet> iter = highlightNodeSets.iterator();

            while (iter.hasNext()) {
                SmartHighlightContributor.HighlightNodeSet highlightNodeSet = (SmartHighlightContributor.HighlightNodeSet) iter.next();

                // Walk the list of highlighted nodes and if any equal the
                // node being examined, then return the color well for the
                // contributor that supplied the node.
                List<Node> nodes = highlightNodeSet.getNodes();
                if (nodes != null && nodes.size() > 0) {

                    Iterator<Node> nodeIter = nodes.iterator();
                    while (nodeIter.hasNext()) {
                        Node node = (Node) nodeIter.next();
                        if (object.equals(node)) {
                            color = (Color) highlightNodeSet
                                    .getSmartHighlightContributor().getLightColor();
                            // Stops scanning this set; the check below then stops the scan of
                            // later sets.
                            break;
                        }
                    }
                }

                // If we found a node, no need to go further.
                if (color != null) {
                    break;
                }
            }
        }

        return color;
    }

    /**
     * Label provider that asks the contributed outline label providers first
     * and falls back to the default label provider.
     */
    class ExtensibleOutlineLabelProvider extends LabelProvider implements IColorProvider
    {
    	private IEditorContext editorContext; 
    	private int labelStyle;
      	/**
      	 * All instances share the singleton manager and so query the same priority-ordered
      	 * contributor list.
      	 */
      	private ExtensibleOutlineLabelProviderManager extensibleOutlineLabelProviderManager = ExtensibleOutlineLabelProviderManager.getInstance();
    	private ILabelProvider defaultLabelProvider;

    	public ExtensibleOutlineLabelProvider(ILabelProvider defaultLabelProvider, IEditorContext editorContext, int labelStyle)
    	{
    		// Default label provider means the one from the configuration of RPEContentOutlinePage.
    		this.defaultLabelProvider = defaultLabelProvider;
    		this.editorContext = editorContext;
    		this.labelStyle = labelStyle;
      	}
    	
		/**
		 * Tries contributed text first, then the node name for label style 1, then the default
		 * provider. For example, a div element with no contributed text gives "div" under style 1,
		 * and under style 0 it gives whatever the default provider returns.
		 */
		public String getText(Object object) {
			if (object instanceof Node) {
				Node node = (Node) object;
				String label = extensibleOutlineLabelProviderManager.getText(node, editorContext, labelStyle);
				if (label != null) {
					return label;
				}
				// For label style 1, fall back to the node name.
				if (labelStyle == 1) {
					return node.getNodeName();
				}
			}
			return defaultLabelProvider.getText(object);
		}
    	
		/**
		 * Non-node elements, and nodes with no contributed image, get the default provider's
		 * image.
		 */
		public Image getImage(Object object) {
			if (object instanceof Node) {
				Node node = (Node) object;
				Image image = extensibleOutlineLabelProviderManager.getImage(node, editorContext);
				if (image != null) {
					return image;
				}
			}
			return defaultLabelProvider.getImage(object);
		}
    	
		public Color getBackground(Object object) {
			// Gives the same smart-highlight background as the tree's decorating provider.
			return RPEContentOutlinePage.this.getBackground(object, editorContext);
		}
		
		public Color getForeground(Object element)
		{
			// No foreground color is provided.
			return null;
		}
		
    }

    /**
     * Returns at once. The viewer refresh runs later on the UI thread and is skipped if the tree
     * control has been disposed by then. Nothing happens when there is no site, no shell or no
     * live display.
     */
    public void refresh() {

        Display display =getDisplay();
        if (display != null && !display.isDisposed()) {
        	display.asyncExec(new Runnable() {
        		public void run() {
        			TreeViewer viewer = getTreeViewer();
        			if (viewer != null && viewer.getControl() != null && !viewer.getControl().isDisposed()) {
        				viewer.refresh();
        			}
        		}
        	});
        }
    }
    
    /**
     * Returns null when the page has no site or shell yet, which makes refresh, reveal and
     * makeVisible do nothing.
     */
    private Display getDisplay() {
        IPageSite ips = getSite();
        if (ips != null) {
            Shell s = ips.getShell();
            if (s != null)
                return s.getDisplay();
        }
        return null;
    }
    
    public void reveal(final Node node) {
        final Display display = getDisplay();

        if (display != null) {
            // Run synchronously on the UI thread.
            display.syncExec(new Runnable() {
                public void run() {
                    TreeViewer viewer = getTreeViewer();
                    if (viewer != null && viewer.getControl() != null && !viewer.getControl().isDisposed())
                        getTreeViewer().reveal(node);
                }
            });
        }
    }
    
    /**
     * Collects the node's ancestors, from nearest to farthest, on a stack. For a div inside body
     * inside html, the stack receives body, then html, then the document, so popping expands the
     * document first and body last. node must not be null, and the node itself is not expanded.
     */
    public void makeVisible(final Node node) {
        final Stack<Node> stack = new Stack<Node>();
        Node current = node.getParentNode();
        while(current != null) {
            stack.push(current);
            current = current.getParentNode();
        }

        final Display display = getDisplay();
        
        if (display != null) {
            // Run synchronously on the UI thread, expanding from the root down.
            display.syncExec(new Runnable() {
                public void run() {
                    while(!stack.isEmpty()) {
                        // Each ancestor is opened by one level, so the path to the node is shown
                        // without expanding the ancestors' other subtrees further.
                        getTreeViewer().expandToLevel(stack.pop(), 1);
                    }
                }
            });
        }
    }
}
