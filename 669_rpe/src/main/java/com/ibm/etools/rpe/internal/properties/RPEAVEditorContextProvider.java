/*
 * Supplies the attribute-view framework with the Rich Page Editor's context: a command launcher, a
 * DOM watcher, the current selection and hint strings describing the kinds of selected nodes. The
 * constructor gets the HTML edit domain from the editor and builds the launcher from the domain's
 * selection mediator. Model changes reported by the watcher pass through internalActionPerformed,
 * which tells every registered context-change listener. Selection hints come from the editor's
 * selection manager, not from the mediator. dispose releases the watcher.
 */
package com.ibm.etools.rpe.internal.properties;

import com.ibm.etools.attrview.AVCommandLauncher;
import com.ibm.etools.attrview.AVEditorContextChangeListener;
import com.ibm.etools.attrview.AVEditorContextChangedEvent;
import com.ibm.etools.attrview.AVEditorWatcher;
import com.ibm.etools.attrview.AVEvent;
import com.ibm.etools.attrview.AVSelection;
import com.ibm.etools.attrview.AbstractEditorContextProvider;
import com.ibm.etools.rpe.internal.ui.RichPageEditor;
import com.ibm.etools.rpe.util.NodeNamespaceUtil;
import com.ibm.etools.webedit.common.attrview.HTMLNodeSelection;
import com.ibm.etools.webedit.editor.internal.attrview.HTMLCommandLauncher;
import com.ibm.etools.webedit.common.editdomain.HTMLEditDomain;
import com.ibm.etools.webedit.selection.HTMLSelectionChangedEvent;
import com.ibm.etools.webedit.selection.HTMLSelectionMediator;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.ui.IWorkbenchPart;
import org.eclipse.wst.xml.core.internal.provisional.document.IDOMElement;
import org.w3c.dom.Node;

public class RPEAVEditorContextProvider extends AbstractEditorContextProvider {

	// hints from context-sensitive menu PropertiesProviders
	private static final String HINT_HTML = "html";             //$NON-NLS-1$

	private static final String HINT_JSP = "jsp";                //$NON-NLS-1$

	private static final String HINT_COMMENT = "comment";        //$NON-NLS-1$

	private static final String HINT_CUSTOM_TAG = "customTag";    //$NON-NLS-1$

	private static final String HINT_DOCUMENT = "document";       //$NON-NLS-1$

	private static final String EDITOR_ID = "Rich Page Editor"; //$NON-NLS-1$

	private final RichPageEditor editor;

	private HTMLSelectionMediator mediator;

	private HTMLEditDomain domain;

	private HTMLCommandLauncher commandLauncher;

	private DefaultNodeWatcher domWatcher;

	private ArrayList contextChangeListeners = new ArrayList();

	public RPEAVEditorContextProvider(RichPageEditor editor) {
		super(editor);
		this.editor = editor;
		// The editor must adapt to HTMLEditDomain; the cast and the mediator lookup on the next
		// line assume the adapter is not null.
		domain = (HTMLEditDomain) editor.getAdapter(HTMLEditDomain.class);
		mediator = domain.getSelectionMediator();
		commandLauncher = new HTMLCommandLauncher(domain, mediator);
		domWatcher = new DefaultNodeWatcher();
		// Each model change is forwarded with reason 1, which hasSelectionContextChanged always
		// counts as a change, so every listener hears about every model change.
		domWatcher.addListener(new NodeChangeListener() {
			public void modelChanged(AVEvent ev) {
				// reason 1: the model changed
				internalActionPerformed(ev, 1);
			}
		});
	}

	/**
	 * Each listener receives its own new event wrapping the source and reason, and listeners are
	 * called in the order they were added.
	 */
	private void internalActionPerformed(Object source, int reason) {
		if (hasSelectionContextChanged(source, reason)) {		   
			for (int i = 0; i < contextChangeListeners.size(); i++) {
				AVEditorContextChangeListener listener = (AVEditorContextChangeListener) contextChangeListeners.get(i);
				listener.contextChanged(new AVEditorContextChangedEvent(source, reason, this));
			}		
		}
	}
	
	/**
	 * Last focused node seen for reason 2. It is compared by identity, not equality.
	 */
	private Node AVContextNode = null;
	
	// only reason 2 is checked against the last focused node; any other reason counts as a change
	private boolean hasSelectionContextChanged(Object source, int reason) {
		// For reason 2 with an HTMLSelectionChangedEvent, focusing the same node again returns
		// false. A null focused node returns true but leaves the stored node as it was, so a later
		// focus on that same node counts as unchanged. A null source or another source type counts
		// as a change.
		if (reason == 2) {
			boolean isContextChanged = true;
			
			if (source != null) {
				if (source instanceof HTMLSelectionChangedEvent) {
					Node newNode = ((HTMLSelectionChangedEvent) source).getFocusedNode();
					if (newNode == null) {
						isContextChanged = true;
					} else if (AVContextNode != newNode) {
						AVContextNode = newNode;
						isContextChanged = true;
					} else
						isContextChanged = false;
				}
			}
			return isContextChanged;
		} else {
			return true;
		}
	}
	

	/*
	 * @see IAVEditorContextProvider#addContextChangeListener(IAVEditorContextChangeListener)
	 */
	public void addContextChangeListener(AVEditorContextChangeListener listener) {
		// Null and duplicate listeners are ignored, so a listener added twice is notified once per
		// change.
		if (listener != null && !contextChangeListeners.contains(listener)) {
			contextChangeListeners.add(listener);
		}
	}

	/*
	 * @see IAVEditorContextProvider#getCommandLauncher()
	 */
	public AVCommandLauncher getCommandLauncher() {
		return commandLauncher;
	}
	
	/*
	 * @see IAVEditorContextProvider#getEditorId()
	 */
	public String getEditorId() {
		return EDITOR_ID;
	}

	/*
	 * @see IAVEditorContextProvider#getEditorWatcher()
	 */
	public AVEditorWatcher getEditorWatcher() {
		return domWatcher;

	}

	/*
	 * @see IAVEditorContextProvider#getSelection()
	 */
	public AVSelection getSelection() {
		// Builds a new selection wrapper on each call and looks the mediator up again from the
		// editor instead of using the stored field.
		return new HTMLNodeSelection(this, ((HTMLEditDomain) editor.getAdapter(HTMLEditDomain.class)).getSelectionMediator());
	}

	/*
	 * @see IAVEditorContextProvider#getSelectionHints()
	 */
	public String[] getSelectionHints() {
		List<Node> selectedNodes = editor.getSelectionManager().getSelectedNodes();		
		if (selectedNodes!=null && selectedNodes.size() > 0) {
		   // These flags let each category hint appear at most once, however many nodes of that
		   // kind are selected.
		   boolean html = false, comment = false, jsp = false, customTag = false, document = false;
		   ArrayList list = new ArrayList();
		
		   for (int i = 0; i < selectedNodes.size(); i++) {
			//skip over any text nodes
			Node node = selectedNodes.get(i);
			   // A text node is replaced by its nearest non-text ancestor, so selecting text
			   // inside a paragraph gives hints for the paragraph element.
			   while( node != null && node.getNodeType() == Node.TEXT_NODE) {
				   node = node.getParentNode();
			   }
			   if (node != null) {   
				   if (node.getNodeType() == Node.COMMENT_NODE) {
					   if (!comment) {
						   list.add(HINT_COMMENT);
						   comment = true;
					   }
				   } else if (node instanceof IDOMElement) {
				   	if (((IDOMElement) node).isCommentTag()) {
							if (!comment) {
								list.add(HINT_COMMENT);
								comment = true;
							}
				   	} else if (((IDOMElement) node).isGlobalTag()) {
							if (!html) {
								list.add(HINT_HTML);
								// The namespace URI is added only for the first global tag, so a
								// later global tag with a different namespace adds nothing.
								if (node.getNamespaceURI() != null)
									list.add(node.getNamespaceURI());
								html = true;
							}
					   } else if(((IDOMElement) node).isJSPTag()) {
						   if (!jsp) {
							   list.add(HINT_JSP);
							   jsp = true;
						   }
					   } else {
						   // For other elements, a namespace URI adds the customTag hint once plus
						   // each distinct URI. Without a URI, the tag name itself is added once.
						   // For example, a comment and two elements from one tag library give
						   // comment, customTag and that URI.
						   String uri = NodeNamespaceUtil.getNamespaceUri(node);
						   if (uri!=null) {
					   		if (!customTag) {
						   		list.add(HINT_CUSTOM_TAG);
					      		customTag = true;
					   		}
					   		if (!list.contains(uri)) {
					      		list.add(uri);
					   		}
						   }
						   else {
							   String name = node.getNodeName();
							   if (!list.contains(name)) {
					      	   		list.add(name);
							   }
						   }					  
					   }
				   } else if (node.getNodeType() == Node.DOCUMENT_NODE) {
					   if (!document) {
						   list.add(HINT_DOCUMENT);
						   document = true;
					   }
				   }
			   }
		   }
		   // Returns null, not an empty array, when nothing is selected or no node matched a
		   // category, such as a selection of only attribute nodes.
		   if (list.size()>0) {
			   return (String[])list.toArray(new String[list.size()]);
		   }		   
			
			  
		} 
		
		return null;
		
	}

	/*
	 * @see IAVEditorContextProvider#removeContextChangeListener(IAVEditorContextChangeListener)
	 */
	public void removeContextChangeListener(AVEditorContextChangeListener listener) {
	}
	
	/**
	 * Gets IWorkbenchPart for the editor being provided
	 * @return editors' IWorkbenchPart
	 */
	public IWorkbenchPart getWorkbenchPart() {		
		// The part is read through the editor's site on each call.
		return editor.getSite().getPart();
	}

	/**
	 * disposes current instance
	 */
	public void dispose() {
		// After dispose, getEditorWatcher returns null. The null check makes a second dispose do
		// nothing.
		if(domWatcher != null) {
		   domWatcher.dispose();
		   domWatcher = null;
		}
	}
}
