package com.ibm.etools.rpe.commands;

import com.ibm.etools.rpe.IEditorContext;
import com.ibm.etools.rpe.ISelectionManager;
import com.ibm.etools.rpe.util.NodeUtil;

import java.util.Arrays;

import org.eclipse.gef.commands.Command;
import org.eclipse.ui.texteditor.ITextEditor;
import org.eclipse.ui.texteditor.ITextEditorExtension2;
import org.eclipse.ui.IEditorPart;
import org.eclipse.ui.IWorkbench;
import org.eclipse.ui.IWorkbenchPage;
import org.eclipse.ui.IWorkbenchWindow;
import org.eclipse.ui.PlatformUI;
import org.eclipse.wst.sse.core.internal.provisional.INodeAdapter;
import org.eclipse.wst.sse.core.internal.provisional.INodeNotifier;
import org.eclipse.wst.xml.core.internal.document.AttrImpl;
import org.eclipse.wst.xml.core.internal.document.DocumentTypeAdapter;
import org.eclipse.wst.xml.core.internal.document.TagAdapter;
import org.eclipse.wst.xml.core.internal.provisional.document.IDOMDocument;
import org.eclipse.wst.xml.core.internal.provisional.document.IDOMElement;
import org.eclipse.wst.xml.core.internal.provisional.document.IDOMModel;
import org.eclipse.wst.xml.core.internal.provisional.document.IDOMNode;
import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.Node;

/**
 * Provides base convenience functionality for the commands that need to change the DOM tree
 */
public abstract class AbstractDOMModifyCommand extends Command {

    private IDOMModel         model;
    private Node              targetNode;
    private Node[]            newNodes;
    private String            newNodeSource;
    private boolean           isSourceFormattingNeeded = true;
    private IEditorContext    editorContext;
    private boolean           shouldSetSelection       = false;
    private boolean           isSetup                  = false;
    private INodeAdapter      tagAdapter               = null;

    /**
     * Executes the command. If no editor context is assigned yet, the active editor's
     * context is assigned and the command is executed through it.
     */
        @Override
        public final void execute() {
        // The first call, before a context is set, only finds the active editor's context and
        // re-runs this command through that context's executeCommand. The real work happens in
        // that second, set-up call. With no editor available, nothing happens.
        if (!isSetup) {
            IEditorContext editorContext = findEditorContext();
            if (editorContext != null) {
                setEditorContext(editorContext);
                editorContext.executeCommand(this);
            }
            return;
        }

        super.execute();
        IDOMModel model = getModel();

        // If validation fails, the command returns before recording begins, so no model change
        // notifications are sent.
        if (!validate(model)) {
            return;
        }

        // All changes are wrapped in one recording and one aboutToChange/changed pair. Every exit
        // path must call changedModel and endRecording in this order, or the model stays in a
        // changing state.
        model.beginRecording(this);
        try {
            model.aboutToChangeModel();
            doBeforeExecute();
            doExecute();
            doAfterExecute();
            // Formatting runs after doAfterExecute, and only on new nodes. A command that cleared
            // its new nodes, for example an insert into itself, skips it.
            if (isSourceFormattingNeeded && newNodes != null) {
                NodeUtil.formatNodes(newNodes);
            }
        } catch (Exception e) {
            model.changedModel();
            model.endRecording(this);
            if (shouldSetSelection) {
                Node[] newNodes = getNewNodes();
                if (newNodes != null) {
                    IEditorContext editorContext = getEditorContext();
                    if (editorContext != null) {
                        editorContext.getSelectionManager().setSelectedNodes(Arrays.asList(newNodes));
                    }
                }
            }
            return;
        } catch (Throwable t) {
            model.changedModel();
            model.endRecording(this);
            if (shouldSetSelection) {
                Node[] newNodes = getNewNodes();
                if (newNodes != null) {
                    IEditorContext editorContext = getEditorContext();
                    if (editorContext != null) {
                        editorContext.getSelectionManager().setSelectedNodes(Arrays.asList(newNodes));
                    }
                }
            }
            throw (t);
        }
        model.changedModel();
        model.endRecording(this);
        if (shouldSetSelection) {
            Node[] newNodes = getNewNodes();
            if (newNodes != null) {
                IEditorContext editorContext = getEditorContext();
                if (editorContext != null) {
                    editorContext.getSelectionManager().setSelectedNodes(Arrays.asList(newNodes));
                }

            }
        }
    }

    /**
     * Validate the current model state for this change to occur.
     * Default state is always true 
     * Hooked in SourceEditor to always revalidate the current state.
     * 
     */
    protected boolean validate(IDOMModel model) {
        // Only a context with a source editor (the rich page editor hands it out as its ITextEditor
        // adapter) checks the source editor input state, for example whether the file may be
        // edited. Any other context always passes.
        Object sourceEditor = (editorContext != null) ? editorContext.getAdapter(ITextEditor.class) : null;
        if(sourceEditor instanceof ITextEditorExtension2){
            return ((ITextEditorExtension2)sourceEditor).validateEditorInputState();
        }
        else{
            return true;
        }
    }

  /**
   * Executes necessary operations, which should be done before 
   * {@link #doExecute()} method call
   */
  protected void doBeforeExecute() {

    // press enter on html5 embed tag block editing
    tagAdapter = new TagAdapter() {
      @Override
      public boolean isAdapterForType(Object type) {
        if (type == TagAdapter.class)
          return true;
        return false;
      }

      public void notifyChanged(INodeNotifier notifier, int eventType, Object changedFeature, Object oldValue,
          Object newValue, int pos) {
      }

      @Override
      public String getEndTag(IDOMElement tagElement) {
        // No end tag is written.
        return "";
      }

      @Override
      public String getStartTag(IDOMElement tagElement) {
        NamedNodeMap nnm = tagElement.getAttributes();
        int nAttrCount = nnm.getLength();
        StringBuffer sbFinal = new StringBuffer();
        for (int n = 0; n < nAttrCount; n++) {
          AttrImpl attr = (AttrImpl) nnm.item(n);
          if (attr != null) {
            sbFinal.append(' '); // Start with space.
            String szAttrName = attr.getName();
            if (szAttrName != null)
              sbFinal.append(szAttrName);
            String szAttrValue = attr.getValue();
            if (szAttrValue != null) {
              sbFinal.append('=');
              sbFinal.append('"'); // Use quote signs.
              sbFinal.append(szAttrValue);
              sbFinal.append('"');
            }
          }
        }
        return new StringBuilder("<").append(tagElement.getNodeName()).append(sbFinal.toString()).append(">")
            .toString();
      }

      public boolean isEndTag() {
        return false; // False, we are not an end tag but actually we do
                      // not have end tag at all.
      }

    };

    // check if the doctype is html5.
    // if yes, we add an adapter to those embed tag elements
    // and overwrite method String getEndTag(IDOMElement element)
    IDOMDocument document = this.getModel().getDocument();
    DocumentTypeAdapter dta = (DocumentTypeAdapter) document.getAdapterFor(DocumentTypeAdapter.class);
    // The adapter is added only to top-level new nodes named embed, ignoring case. Nested embed
    // elements are not affected.
    if (dta.hasFeature("HTML5")) {
      Node[] nodes = this.getNewNodes();
      if (nodes != null) {
        for (int i = 0; i < nodes.length; i++) {
          if (nodes[i] instanceof IDOMElement) {
            IDOMElement element = (IDOMElement) nodes[i];
            String nodeName = nodes[i].getNodeName();
            if (nodeName.toLowerCase().equals("embed")) {
              element.addAdapter(tagAdapter);
            }
          }
        }
      }
    }
  }

  /**
   * Executes necessary operations the data model
   * Derived commands contain implementation of the desired model change.
   */
  protected abstract void doExecute();

  /**
   * Executes necessary operations, which should be done after 
   * {@link #doExecute()} method call
   */
  protected void doAfterExecute() {
    // remove the adapter
    IDOMDocument document = this.getModel().getDocument();
    DocumentTypeAdapter dta = (DocumentTypeAdapter) document.getAdapterFor(DocumentTypeAdapter.class);
    // This removes the same adapter instance that doBeforeExecute added. Both methods must test
    // the same nodes, or an adapter will stay attached.
    if (dta.hasFeature("HTML5")) {
      Node[] nodes = this.getNewNodes();
      if (nodes != null) {
        for (int i = 0; i < nodes.length; i++) {
          if (nodes[i] instanceof IDOMElement) {
            IDOMElement element = (IDOMElement) nodes[i];
            String nodeName = nodes[i].getNodeName();
            if (nodeName.toLowerCase().equals("embed")) {
              element.removeAdapter(tagAdapter);
            }
          }
        }
      }
    }
  }

    /**
     * Assigns DOM model to the command that will perform the changes
     * @param model to work with
     */
    public final void setModel(IDOMModel model) {
        this.model = model;
    }

    /**
     * Provides target model
     * @return model
     */
    protected final IDOMModel getModel() {
        // The model is resolved lazily: first from the target node's own model, then from the
        // editor context's page model. It stays null if neither is available.
        if (model == null) {
            if (targetNode != null && targetNode instanceof IDOMNode) {
                setModel(((IDOMNode) targetNode).getModel());
            }
            else {
              IEditorContext editorContext = getEditorContext();
                if (editorContext != null) {
                    setModel(editorContext.getPageModel());
                }
            }
        }
        return this.model;
    }

    /**
     * Assigns target node that will be affected by the command
     * @param target node
     */
    public final void setTargetNode(Node targetNode) {
        this.targetNode = targetNode;
    }

    /**
     * Provides target node currently set for this command
     * @return target node
     */
    protected final Node getTargetNode() {
        return targetNode;
    }

    /**
     * Assignes nodes source that must be used to create nodes
     * that will be affected by command
     * Note that this method must not be called if {@link #setNewNodes(Node[])} is used
     * @param newNodeSource
     */
    public final void setNewNodeSource(String newNodeSource) {
        this.newNodeSource = newNodeSource;
    }

    /**
     * Provides nodes source
     * @return nodes source
     */
    protected final String getNewNodeSource() {
        return newNodeSource;
    }

    /**
     * Assigns a single node to be used by command
     * Note that this method must not be called together with {@link #setNewNodeSource(String)} 
     * method call
     * @param node to be used by command
     */
    public final void setNewNodes(Node node) {
        newNodes = new Node[1];
        newNodes[0] = node;
    }

    /**
     * Assigns the nodes to be used by command
     * @param nodes array
     */
    public final void setNewNodes(Node[] nodes) {
        newNodes = nodes;
    }

    /**
     * Gets the nodes to be used by command
     * @return chidlren nodes
     */
    public final Node[] getNewNodes() {
        // Nodes are parsed from the source text once, on first request, and then cached. If
        // explicit nodes were set, the source text is never used.
        if (newNodes == null && newNodeSource != null) {
            newNodes = createNodesFromText(newNodeSource);
        }
        return newNodes;
    }

    /**
     * Sets whether source formatting is needed
     * @param if false then source formatting will not be involved
     */
    public final void setSourceFormattingNeeded(boolean doFormatting) {
        isSourceFormattingNeeded = doFormatting;
    }

    /**
     * Returns whether source formatting is needed
     * @return whether source formatting is needed
     */
    protected final boolean isSourceFormattingNeeded() {
        return isSourceFormattingNeeded;
    }

    /**
     * Generates DOM nodes from given text
     * Note: Namespaces are not supported
     * @param text HTML
     */
    protected final Node[] createNodesFromText(String text) {
        IDOMModel domModel = getModel();
        if (domModel != null) {
            return NodeUtil.createNodesFromText(text, domModel.getDocument());
        }
        else {
            // With no model there is no document to create nodes in, so an empty array is returned
            // instead of null.
            return new Node[0];
        }
    }

    /**
     * Optional set of the current selection to the newNode.
     * 
     * @param newSelectedNode
     */
    protected final void setSelection(Node newSelectedNode) {

        IEditorContext editorContext = getEditorContext();
        if (editorContext != null) {
            ISelectionManager selectionManager = editorContext.getSelectionManager();
            if (selectionManager != null) {
                selectionManager.setSelectedNode(newSelectedNode);
            }
        }
    }
    
    /**
     * Assigns the editor context to the command and marks the command as set up
     * @param editorContext editor context
     */
    public final void setEditorContext(IEditorContext editorContext) {
        // Setting a context marks the command as ready, so the next execute performs the change
        // instead of dispatching it again.
        isSetup = true;
        this.editorContext = editorContext; 
    }
    
    /**
     * Provides the current editor context. It can be null if editor context can not be found
     * @return editor context
     */
    public final IEditorContext getEditorContext() {
        return editorContext; 
    }

    /**
     * Sets whether the new nodes are selected after execution
     * @param shouldSetSelection
     */
    protected final void setShouldSetSelection(boolean shouldSetSelection) {
        this.shouldSetSelection = shouldSetSelection;
    }
    
    /**
     * Tries to find editor context. Can return null if it's not available
     * @return editor context 
     */
    private final IEditorContext findEditorContext() {
    	if (PlatformUI.isWorkbenchRunning()) {
    		IWorkbench workbench = PlatformUI.getWorkbench();
    		if (workbench != null) {
    			IWorkbenchWindow workbenchWindow = workbench.getActiveWorkbenchWindow();
    			if (workbenchWindow != null) {
    				IWorkbenchPage workbenchPage = workbenchWindow.getActivePage();
    				if (workbenchPage != null) {
    					IEditorPart activeEditor = workbenchPage.getActiveEditor();
    					if (activeEditor != null) {
    						// The context comes from the active editor's adapter, so the command
    						// runs against whatever editor has focus.
    						return (IEditorContext) activeEditor.getAdapter(IEditorContext.class);
    					}
    				}
    			}
    		}
    	}
    	return null;
    }
    
    /**
     * 
     * @param node 
     * @param targetNode
     * @return true if targetNode is under node
     */
    protected final boolean isTargetUnderNode(Node node, Node targetNode) {
        // Walks up from targetNode, itself included. This returns true when targetNode equals node
        // or is one of its descendants.
        while (targetNode != null) {
            if (node == targetNode) {
                return true;
            }
            targetNode = targetNode.getParentNode();
        }
        return false;
    }
    
    /**
     * 
     * @param node node to be tested
     * @param checkChildren whether children nodes must be tested
     * @param checkSelf whether the node must be tested
     * @return true if node modification is not possible
     */
    protected final boolean isReadOnlyNode(Node node, boolean checkChildren, boolean checkSelf) {
        if (node != null && node instanceof IDOMNode) {
            IDOMNode idomNode = (IDOMNode) node;
            if (checkChildren && !idomNode.isChildEditable()) {
                // Text nodes are never reported as read-only because their children are not
                // editable. Only the checkSelf test can mark them.
                if (idomNode.getNodeType() != Node.TEXT_NODE) { // text nodes are not treated as read-only here
                    return true;
                }
            }
            if (checkSelf && !idomNode.isDataEditable()) {
                return true;
            }
        }
        return false;
    }
}
