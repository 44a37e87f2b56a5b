/*
 * Collects DOM element add, remove and change notifications from a structured model into a queue
 * of XMLElementInfo records. Event type 1 marks a change, 2 an add and 3 a remove. The whole queue
 * goes to the document's CBLanguageAdapter in one elementChanged call, then is cleared. map
 * records, for each parent node, the child elements seen under it, so that a removal can also
 * report the removed element's recorded descendants. Delivery happens on a structure-changed event
 * (type 4) outside a modelAboutToBeChanged/modelChanged bracket, or on modelChanged itself.
 * notifyChanged, addChildNodeToNodeMap and modelChanged return at once while CodeBehindPreferences
 * auto-generation is off.
 */
package com.ibm.etools.webtools.codebehind.internal.exp;

import com.ibm.etools.webtools.codebehind.api.CodeBehindPreferences;
import com.ibm.etools.webtools.codebehind.api.XMLElementInfo;
import com.ibm.etools.webtools.codebehind.core.api.CodeBehindCoreUtil;
import com.ibm.etools.webtools.codebehind.internal.CBLanguageAdapter;
import com.ibm.etools.webtools.codebehind.internal.CodeBehindPlugin;
import com.ibm.etools.webtools.codebehind.internal.Debug;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.eclipse.wst.sse.core.internal.provisional.IModelStateListener;
import org.eclipse.wst.sse.core.internal.provisional.INodeAdapter;
import org.eclipse.wst.sse.core.internal.provisional.INodeNotifier;
import org.eclipse.wst.sse.core.internal.provisional.IStructuredModel;
import org.eclipse.wst.xml.core.internal.provisional.document.IDOMDocument;
import org.eclipse.wst.xml.core.internal.provisional.document.IDOMElement;
import org.eclipse.wst.xml.core.internal.provisional.document.IDOMModel;
import org.eclipse.wst.xml.core.internal.provisional.document.IDOMNode;
import org.w3c.dom.Node;

public class CBDocAdapter implements INodeAdapter, IModelStateListener {
	/**
	 * Parent node to Set of child IDOMElements; an element's own entry holds its recorded
	 * children.
	 */
	private Map map = new HashMap();
	/**
	 * Pending XMLElementInfo records in arrival order.
	 */
	private List eventqueue = new ArrayList();
	/**
	 * True until the first notifyChanged call; while true, ancestors registered by
	 * addAndNotifyMissingParents are recorded without queuing add events.
	 */
	private boolean initialAdd = true;

	public CBDocAdapter() {
	}

	public boolean isAdapterForType(Object type) {
		if (type == CBDocAdapter.class) {
			return true;
		} else
			return false;
	}
	/**
	 * Compares elements by identity and returns true when the queue already holds the opposite add
	 * or remove event for the same element.
	 */
	protected boolean hasOpposite(XMLElementInfo theinfo) {
		Iterator qItr = eventqueue.iterator();
		while (qItr.hasNext()) {
			XMLElementInfo info = (XMLElementInfo) qItr.next();
			if (info.element == theinfo.element) {
				// an add (2) paired with a remove (3), in either order
				if ((theinfo.eventType == 2 && info.eventType == 3)
					|| (theinfo.eventType == 3 && info.eventType == 2)) {
					return true;
				}
			}
		}
		return false;
	}

	/**
	 * Nothing is delivered for an empty queue or a document without a language adapter; the queue
	 * is not cleared here, so callers clear it.
	 */
	private void notifyAdapters(IDOMDocument doc) {
		if (CodeBehindPlugin.getDefault().isDebugging())
			Debug.trace("[cb] Notifying adapters: " + doc, "sedevents");
		if (eventqueue.size() > 0) {
			CBLanguageAdapter adapter = getLanguageAdapter(doc);
			if (adapter != null) {
				adapter.elementChanged(eventqueue);
			}
		}
	}

	public void notifyChanged(INodeNotifier nodeNotifier, int eventType, Object changedFeature, Object oldValue, Object newValue, int pos) {
		if(!CodeBehindPreferences.isAutoGenerate())
			return;
			
		// The first notification ends the load phase, so later missing-parent registrations queue
		// add events.
		initialAdd = false;
		// structure changed
		if (eventType == 4) {
			if (CodeBehindPlugin.getDefault().isDebugging())
				Debug.trace("[cb] Structure changed is begining: " + nodeNotifier, "sedevents");
			// During a bracketed model change, structure events do not flush; modelChanged flushes
			// once at the end.
			if(!aboutFlag) {
				IDOMDocument doc = null;
				if (nodeNotifier instanceof IDOMDocument) {
					doc = (IDOMDocument) nodeNotifier;
				} else {
					if (nodeNotifier instanceof IDOMNode) {
						// For any other notifier doc stays null, no adapter is found, and the
						// queue is still cleared, so its events are dropped.
						doc = (IDOMDocument) ((IDOMNode) nodeNotifier).getOwnerDocument();
					}
				}
				notifyAdapters(doc);
				eventqueue.clear();
			}
		} else {
			if (eventType == 2) {
				// add
				if (newValue instanceof IDOMElement) {
					recurseAddAndNotify((IDOMElement) newValue, true);
				}
			} else {
				// Remove
				if (eventType == 3) {
					if (oldValue instanceof IDOMElement) {
						// The notifier is the parent the element was removed from, and it serves
						// as the map key to find it.
						recurseRemoveAndNotify((IDOMNode) nodeNotifier, (IDOMElement) oldValue);
					}
				} else {
					// change
					if (eventType == 1) {
						if(!(nodeNotifier instanceof IDOMElement))
							return;
						IDOMElement element = (IDOMElement) nodeNotifier;
						CBLanguageAdapter adapter = getLanguageAdapter(element);
		
						if (adapter != null) {
							XMLElementInfo info = new XMLElementInfo();
							info.eventType = 1;
							info.element = element;
							info.oldValue = oldValue;
							info.newValue = newValue;
							info.changedFeature = changedFeature;
		
							eventqueue.add(info);
						}
					} 
				} 
			}
		}
	}

	/**
	 * Records the element under its parent, queues an add if the document has a language adapter,
	 * then recurses depth first into element children only, so a whole added subtree is reported
	 * parent before child.
	 */
	private void recurseAddAndNotify(IDOMElement element, boolean isParent) {

		IDOMNode parent = (IDOMNode) element.getParentNode();
		addChildNodeToNodeMap(parent, element);

		CBLanguageAdapter adapter = getLanguageAdapter(element);
		if (adapter != null) {
			XMLElementInfo info = new XMLElementInfo();
			info.eventType = 2;
			info.element = element;
			if (CodeBehindPlugin.getDefault().isDebugging())
				Debug.trace("Add: " + element.hashCode() + "\t" + element.getLocalName(), "optimizingnotifier");
			eventqueue.add(info);
		}
		if (CodeBehindPlugin.getDefault().isDebugging())
			Debug.trace(">Start add recurse", "optimizingnotifier");
		// look for children
		IDOMNode child = (IDOMNode) element.getFirstChild();
		while (child != null) {
			if (child.getNodeType() == Node.ELEMENT_NODE) {
				recurseAddAndNotify((IDOMElement) child, false);
			}
			child = (IDOMNode) child.getNextSibling();
		}
		if (CodeBehindPlugin.getDefault().isDebugging())
			Debug.trace("<End add recurse", "optimizingnotifier");
	}

	/**
	 * Only an element recorded under startElement yields a remove event; an unrecorded element is
	 * ignored along with its subtree. After its children are handled, the element's own map entry
	 * is dropped.
	 */
	private void recurseRemoveAndNotify(IDOMNode startElement, IDOMElement element) {
		Set list = (Set) map.get(startElement);
		if (list != null) {
			boolean wasRemoved = list.remove(element);
			if (wasRemoved) {
				CBLanguageAdapter adapter = getLanguageAdapter(element);
				if (adapter != null) {
					XMLElementInfo info = new XMLElementInfo();
					info.eventType = 3;
					info.element = element;
					if (CodeBehindPlugin.getDefault().isDebugging())
						Debug.trace("Rem: " + element.hashCode() + "\t" + element.getLocalName(), "optimizingnotifier");
					eventqueue.add(info);
				}
				// recurse the children
				Set children = (Set)map.get(element);
				if (children != null) {
					// Copied to an array because each recursive call removes from this same set,
					// which would break a live iterator.
					IDOMElement[] elements = (IDOMElement[]) children.toArray(new IDOMElement[0]);
					for (int i = 0; i < elements.length; i++) {
						IDOMElement nested = (IDOMElement) elements[i];
						recurseRemoveAndNotify(element, nested);
					}
					map.remove(element);
				}
				return;
			}
		}
	}

	private CBLanguageAdapter getLanguageAdapter(IDOMElement element) {
		return getLanguageAdapter((IDOMDocument)element.getOwnerDocument());
	}

	/**
	 * A null document, as from a notifier that is not a node, yields no adapter.
	 */
	private CBLanguageAdapter getLanguageAdapter(IDOMDocument doc) {
		if (doc == null) {
			return null;
		}
		CBLanguageAdapter adapter = (CBLanguageAdapter) CodeBehindCoreUtil.getICBLanguage(doc);
		return adapter;
	}

	/**
	 * Starts a fresh set for missingParent holding element, then walks up the ancestors and
	 * registers each unrecorded element ancestor the same way. For example, with an empty map,
	 * adding p under html>body>div gives map[div]={p}, then map[body]={div}, then
	 * map[html]={body}; the document node is skipped because it is not an element.
	 */
	private void addAndNotifyMissingParents(IDOMNode missingParent, IDOMElement element) {
		Set set = new HashSet();
		set.add(element);
		map.put(missingParent, set);
		if (!initialAdd) {
			CBLanguageAdapter adapter = getLanguageAdapter(element);
			if (adapter != null) {
				XMLElementInfo info = new XMLElementInfo();
				info.eventType = 2;
				info.element = element;
				if (CodeBehindPlugin.getDefault().isDebugging())
					Debug.trace("MAD: " + element.hashCode() + "\t" + element.getLocalName(), "optimizingnotifier");
				eventqueue.add(info);
			}
		}
		if (missingParent.getNodeType() == Node.ELEMENT_NODE) {
			IDOMNode parent = (IDOMNode) missingParent.getParentNode();
			while (parent != null) {
				if (parent.getNodeType() == Node.ELEMENT_NODE) {
					Set list = (Set) map.get(parent);
					if (list == null)
						addAndNotifyMissingParents(parent, (IDOMElement) missingParent);
				}
				parent = (IDOMNode) parent.getParentNode();
			}
		}
	}

	public void addChildNodeToNodeMap(IDOMNode base, IDOMElement child) {
		if (!CodeBehindPreferences.isAutoGenerate())
			return;

		Set list = (Set) map.get(base);
		// An empty set is treated as missing and replaced, which also re-links the parent to its
		// ancestors.
		if (list == null || list.isEmpty()) {
			addAndNotifyMissingParents(base, child);
		} else {
			list.add(child);
		}

	}

	/**
	 * Load-time elements go straight to the language adapter's addedNodeOnLoad and are not queued.
	 */
	public void initialAdd(IDOMElement element) {
		CBLanguageAdapter adapter = getLanguageAdapter(element);
		if (adapter != null) {
			adapter.addedNodeOnLoad(element);
		}
	}

	/**
	 * Clears only the parent map; queued events stay.
	 */
	public void release(IDOMDocument doc) {
		map.clear();
	}

	private boolean aboutFlag = false;
	/**
	 * Suppresses flushing on structure events until modelChanged.
	 */
	public void modelAboutToBeChanged(IStructuredModel model) {
		if(CodeBehindPlugin.getDefault().isDebugging()){
			Debug.trace("[cb] About to be changed " + model, "sedevents");
		}
		aboutFlag = true;
	}

	/**
	 * Delivers everything queued during the change, clears the queue and ends the bracket.
	 */
	public void modelChanged(IStructuredModel model) {
		if(!CodeBehindPreferences.isAutoGenerate())
			return;
		if (CodeBehindPlugin.getDefault().isDebugging()) {
			Debug.trace("[cb] Model changed " + model, "sedevents");
		}
		IDOMDocument doc = ((IDOMModel) model).getDocument();
		notifyAdapters(doc);
		eventqueue.clear();
		aboutFlag = false;
	}

	/**
	 * The remaining model state callbacks need no action.
	 */
	public void modelDirtyStateChanged(IStructuredModel model, boolean isDirty) {
	}

	public void modelResourceDeleted(IStructuredModel model) {
	}

	public void modelResourceMoved(IStructuredModel oldModel, IStructuredModel newModel) {
	}

	public void modelAboutToBeReinitialized(IStructuredModel structuredModel) {
	}

	public void modelReinitialized(IStructuredModel structuredModel) {
	}

}
