/*
 * Adapts an HTML editor to the attributes view framework by turning editor activity into
 * context-change notifications and by serving view data. Selection changes from the
 * HTMLSelectionMediator, page changes from the HTMLEditDomain, DOM edits from a DefaultNodeWatcher
 * and CSS rule updates all end in internalActionPerformed. That method drops repeated selection
 * events for the same focused node, marks the navigation items stale and notifies each registered
 * listener. Navigation items are rebuilt lazily from the TagSwitch node list, while
 * getSelectionHints classifies the selected nodes. The style factories and menus read from one
 * caret-rule CSS content provider, which is re-seeded with the current node selection on model and
 * page changes.
 */
package com.ibm.etools.webedit.editor.internal.attrview;

import com.ibm.etools.attrview.AVCommandLauncher;
import com.ibm.etools.attrview.AVEditorContextChangeListener;
import com.ibm.etools.attrview.AVEditorContextChangedEvent;
import com.ibm.etools.attrview.AVEditorWatcher;
import com.ibm.etools.attrview.AVEvent;
import com.ibm.etools.attrview.AVSelection;
import com.ibm.etools.attrview.utils.StringUtil;
import com.ibm.etools.webedit.common.actions.UpdateAction;
import com.ibm.etools.webedit.common.attrview.AbstractHTMLEditorContextProvider;
import com.ibm.etools.webedit.common.attrview.EditorNavigationItem;
import com.ibm.etools.webedit.common.attrview.EditorNavigationProvider;
import com.ibm.etools.webedit.common.attrview.HTMLNodeSelection;
import com.ibm.etools.webedit.common.attrview.HTMLPageDescriptor;
import com.ibm.etools.webedit.common.attrview.TagLabel;
import com.ibm.etools.webedit.common.attrview.TagLabelProvider;
import com.ibm.etools.webedit.common.attrview.TagLabelProviderManager;
import com.ibm.etools.webedit.common.attrview.data.AttributeData;
import com.ibm.etools.webedit.common.attrview.pages.HTMLPage;
import com.ibm.etools.webedit.common.editdomain.HTMLEditDomain;
import com.ibm.etools.webedit.common.editdomain.HTMLEditorEventListener;
import com.ibm.etools.webedit.common.editdomain.HTMLEditorPageChangedEvent;
import com.ibm.etools.webedit.common.internal.attrview.StyleDataFactory;
import com.ibm.etools.webedit.common.internal.attrview.StyleMenuProvider;
import com.ibm.etools.webedit.common.internal.attrview.StyleMenuProviderFactory;
import com.ibm.etools.webedit.common.internal.attrview.StylePageFactory;
import com.ibm.etools.webedit.common.internal.attrview.StyleSelector;
import com.ibm.etools.webedit.common.internal.attrview.StyleSelectorFactory;
import com.ibm.etools.webedit.common.internal.selection.INodeSelectionMediator;
import com.ibm.etools.webedit.common.internal.selection.NodeSelectionChangedEvent;
import com.ibm.etools.webedit.common.utils.ActionUtil;
import com.ibm.etools.webedit.common.utils.StyleContainerProvider;
import com.ibm.etools.webedit.css.styleoutline.RulesContentProvider;
import com.ibm.etools.webedit.editor.css.CaretRuleContentProviderEx;
import com.ibm.etools.webedit.editor.css.jsp.CaretRuleContentProviderForJSP;
import com.ibm.etools.webedit.editor.internal.attrview.data.AllStyleData;
import com.ibm.etools.webedit.editor.internal.attrview.style.NodeStyleItemProvider;
import com.ibm.etools.webedit.editor.internal.attrview.style.StyleContentManager;
import com.ibm.etools.webedit.editor.internal.attrview.style.StyleItemFilter;
import com.ibm.etools.webedit.editor.internal.attrview.style.StyleItemMenuProvider;
import com.ibm.etools.webedit.editor.internal.attrview.style.StyleItemProvider;
import com.ibm.etools.webedit.editor.internal.attrview.style.StyleItemSelector;
import com.ibm.etools.webedit.editor.internal.attrview.style.StyleItemUtil;
import com.ibm.etools.webedit.editor.internal.attrview.style.StyleTableSelector;
import com.ibm.etools.webedit.editor.internal.page.TagSwitch;
import com.ibm.etools.webedit.selection.HTMLSelectionChangedEvent;
import com.ibm.etools.webedit.selection.HTMLSelectionListener;
import com.ibm.etools.webedit.selection.HTMLSelectionMediator;
import com.ibm.etools.webedit.taglib.design.DesignTimeTagAdapter;
import com.ibm.etools.webedit.taglib.vct.VTDManager;

import java.util.ArrayList;
import java.util.EventObject;
import java.util.List;
import java.util.Vector;

import org.eclipse.core.runtime.IConfigurationElement;
import org.eclipse.jface.action.IAction;
import org.eclipse.jface.viewers.IStructuredContentProvider;
import org.eclipse.swt.graphics.Image;
import org.eclipse.swt.widgets.Display;
import org.eclipse.ui.IActionBars;
import org.eclipse.ui.IEditorPart;
import org.eclipse.ui.IWorkbenchPart;
import org.eclipse.ui.actions.ActionFactory;
import org.eclipse.wst.sse.core.internal.provisional.INodeNotifier;
import org.eclipse.wst.xml.core.internal.provisional.document.IDOMElement;
import org.w3c.dom.Document;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.w3c.dom.ranges.Range;

public class HTMLEditorContextManager extends AbstractHTMLEditorContextProvider implements EditorNavigationProvider, StyleContentManager, IHTMLEditorContextManager {
	/**
	 * Returned by getEditorId as this editor's identifier in the attributes view.
	 */
	private static final String EDITOR_ID = "Page Designer"; //$NON-NLS-1$
	/**
	 * Hint strings collected by getSelectionHints, each added at most once per call.
	 */
	private static final String HINT_HTML = "html"; //$NON-NLS-1$
	private static final String HINT_JSP = "jsp"; //$NON-NLS-1$
	private static final String HINT_COMMENT = "comment"; //$NON-NLS-1$
	/**
	 * Used by getTagLabel as a pseudo taglib URI for comment tags that have no prefix URI, so
	 * label providers can match them by this value.
	 */
	private static final String HINT_COMMENT_TAG = "commentTag"; //$NON-NLS-1$
	private static final String HINT_CUSTOM_TAG = "customTag"; //$NON-NLS-1$
	private static final String HINT_DOCUMENT = "document"; //$NON-NLS-1$

	private IEditorPart editor;

	/**
	 * Both model and page changes re-seed the style provider with the current node selection, but
	 * only page changes notify context listeners, with reason 2.
	 */
	private HTMLEditorEventListener eventListener = new HTMLEditorEventListener() {
		public void modelChanged(EventObject event) {
			setStyleInitialSelection();
		}

		public void pageChanged(HTMLEditorPageChangedEvent e) {
			setStyleInitialSelection();
			fireContextChange((Object) e, 2);
		}
	};

	private HTMLSelectionMediator mediator;
	/**
	 * The style provider is updated before listeners are notified, so a listener that reads style
	 * content during contextChanged already sees the new selection.
	 */
	private HTMLSelectionListener selectionListener = new HTMLSelectionListener() {
		public void selectionChanged(HTMLSelectionChangedEvent event) {
			styleProvider.selectionChanged(event);
			fireContextChange(event, 2);
		}
	};
	/**
	 * Holds AVEditorContextChangeListener instances without nulls or duplicates, as enforced by
	 * addContextChangeListener, and is notified in insertion order.
	 */
	private ArrayList contextChangeListeners = new ArrayList();

	private HTMLNodeSelection domSelection;
	private DefaultNodeWatcher domWatcher;

	private HTMLCommandLauncher commandLauncher;
	private HTMLEditDomain domain;
	private CaretRuleContentProviderEx styleProvider;
	private MyRulesContentProvider styleRulesProvider;

	private StyleDataFactory styleDataFactory;
	private StyleMenuProviderFactory styleMenuProviderFactory;
	private StylePageFactory stylePageFactory;
	private StyleSelectorFactory styleSelectorFactory;

	private static final boolean ENABLE_DELAY_UPDATE = false;
	private Display display;
	private UpdateListener internalListener;

	/**
	 * Remembers the last notifier reported through notifyChanged and turns a later update call
	 * into a reason 1 context change.
	 */
	private class MyRulesContentProvider implements RulesContentProvider {
		private Object source;

		// from RulesContentProvider
		public Display getDisplay() {
			return display;
		}

		public Object getInput() {
			return domain;
		}

		public void notifyChanged(INodeNotifier notifier, int eventType, Object changedFeature, Object oldValue, Object newValue, int pos) {
			source = notifier;
		}

		public void update() {
			// Notifies only while this manager's domain is the active one, so rule updates from a
			// background editor do not reach the attributes view; nothing fires until some
			// notifier has been recorded.
			if ((source != null) && (domain == ActionUtil.getActiveHTMLEditDomain()))
				fireContextChange(source, 1);
		}
		
		public StyleContainerProvider getStyleContainerProvider() {
			return domain.getStyleContainerProvider();
		}
		
	}

	private class MyStyleItemProvider implements StyleItemProvider {
		// from StyleItemProvider
		public Object[] getStyleItems(Object object) {
			Object[] elements = getStyleContentProvider().getElements(domain);
			if ((elements != null) && (elements.length > 0)) {
				List list = new ArrayList();
				for (int i = 0; i < elements.length; i++) {
					Object[] childElements = getStyleContentProvider().getElements(elements[i]);
					for (int j = 0; j < childElements.length; j++) {
						List childList = StyleItemUtil.getStyleItemList(childElements[j], (Node) elements[i], domain);
						if (childList != null)
							list.addAll(childList);
					}
				}
				return (list.size() > 0) ? list.toArray() : null;
			}
			return null;
		}
	}

	private class MyStyleDataFactory implements StyleDataFactory {
		public AttributeData createStyleData(HTMLPage page) {
			// Each call builds a fresh NodeStyleItemProvider over the shared style content
			// provider and wraps it in AllStyleData for the given page.
			StyleItemProvider styleItemProvider = new NodeStyleItemProvider(getStyleContentProvider(), domain);
			AttributeData styleData = new AllStyleData(page, styleItemProvider);
			return styleData;
		}
	}

	private class MyStyleMenuProviderFactory implements StyleMenuProviderFactory {
		public StyleMenuProvider createStyleMenuProvider(Object obj) {
			StyleItemProvider provider = null;
			// A caller-supplied StyleItemProvider takes precedence; otherwise the editor-wide
			// provider is used, and either one is filtered through a StyleItemSelector.
			if (obj instanceof StyleItemProvider) {
				provider = (StyleItemProvider) obj;
			} else {
				provider = new MyStyleItemProvider();
			}
			StyleItemProvider styleItemProvider = new StyleItemFilter(provider, new StyleItemSelector());
			StyleMenuProvider styleMenuProvider = new StyleItemMenuProvider(HTMLEditorContextManager.this, styleItemProvider);

			return styleMenuProvider;
		}
	}

	private class MyStylePageFactory implements StylePageFactory {
		public HTMLPage createStylePage() {
			// The page is built from the STYLE_PAGE descriptor and that same descriptor is set on
			// it afterwards.
			HTMLPageDescriptor stylePageDesc = HTMLAttributesViewSpecification.STYLE_PAGE;
			HTMLPage stylePage = HTMLAttributesViewFactory.createPage(stylePageDesc);
			stylePage.setPageDescriptor(stylePageDesc);

			return stylePage;
		}
	}

	private class MyStyleSelectorFactory implements StyleSelectorFactory {
		public StyleSelector createStyleSelector() {
			return new StyleTableSelector();
		}
	}

	/**
	 * Runs internalActionPerformed only if this instance is still the one stored in
	 * internalListener, so a newer pending update supersedes an older one; the field is cleared
	 * after running.
	 */
	private class UpdateListener implements Runnable {
		private Object source;
		private int reason;

		public UpdateListener(Object source, int reason) {
			this.source = source;
			this.reason = reason;
		}

		public void run() {
			if (this == internalListener) {
				internalActionPerformed(source, reason);
				internalListener = null;
			}
		}
	}

	private int delayMSecs = 1000;

	private TagSwitch tagSwitch;
	/**
	 * Navigation items in reverse TagSwitch order, so index 0 is the last node of the list; null
	 * when there is no current node or the list is empty.
	 */
	private NodeNavigationItem[] naviItems;
	/**
	 * Set by every notified context change and by navigate, so the next getNavigationItems call
	 * rebuilds the items.
	 */
	private boolean forceUpdateNavigation;
	private boolean disposed;
	
	/**
	 * Owns its TagLabel and disposes it together with the item, so items dropped from naviItems
	 * must be disposed.
	 */
	private class NodeNavigationItem extends EditorNavigationItem {
		private TagLabel tagLabel;
		private Node node;
		private boolean selected;

		public NodeNavigationItem(TagLabel tagLabel, Node node, boolean selected) {
			this.tagLabel = tagLabel;
			this.node = node;
			this.selected = selected;
		}

		public void dispose() {
			if (tagLabel != null) {
				tagLabel.dispose();
				tagLabel = null;
			}
			node = null;
		}

		public Image getImage() {
			return tagLabel != null ? tagLabel.getImage() : null;
		}

		/**
		 * Falls back from the label text to the node name and finally to an empty string, never
		 * returning null.
		 */
		public String getText() {
			if (tagLabel != null) {
				String name = tagLabel.getText();
				if (name != null)
					return name;
			}

			String name = node != null ? node.getNodeName() : null;
			if (name != null)
				return name;
			return ""; //$NON-NLS-1$
		}

		public boolean isSelected() {
			return selected;
		}

		public Object getModel() {
			// Reports the node as model and defers to the superclass only once dispose has cleared
			// it.
			return getNode() != null ? getNode() : super.getModel();
		}

		public Node getNode() {
			return node;
		}

		public void setSelected(boolean selected) {
			this.selected = selected;
		}
	}

	/**
	 * The editor must adapt to both HTMLSelectionMediator and HTMLEditDomain, because each is
	 * dereferenced right away. The style provider is created before setStyleInitialSelection,
	 * which dereferences it.
	 */
	public HTMLEditorContextManager(IEditorPart editor) {
		super();
		this.editor = editor;
		this.display = editor.getSite().getShell().getDisplay();
		
		mediator = (HTMLSelectionMediator) editor.getAdapter(HTMLSelectionMediator.class);
		mediator.addHTMLSelectionListener(selectionListener);
		domWatcher = new DefaultNodeWatcher();
		domWatcher.addListener(new NodeChangeListener() {
			public void modelChanged(AVEvent ev) {
				fireContextChange(ev, 1);
			}
		});
		domain = (HTMLEditDomain) editor.getAdapter(HTMLEditDomain.class);
		// commandLauncher
		commandLauncher = new HTMLCommandLauncher(domain, mediator);
		// update when DOM changed
		domain.addHTMLEditorEventListener(eventListener);

		styleRulesProvider = new MyRulesContentProvider();

		styleProvider = new CaretRuleContentProviderForJSP(domain, styleRulesProvider);
		styleProvider.setRuleSorted(true);

		setStyleInitialSelection();
	}
	
	/**
	 * Null and already registered listeners are ignored, so each listener receives one callback
	 * per context change.
	 */
	public void addContextChangeListener(AVEditorContextChangeListener listener) {
		if ((listener == null) || contextChangeListeners.contains(listener))
			return;
		contextChangeListeners.add(listener);
	}

	/**
	 * Unregisters from the domain and mediator, disposes cached selection, watcher, navigation
	 * items and style provider, and nulls them, so getters return null afterwards. Clearing the
	 * listener list stops any further notifications.
	 */
	public void dispose() {
		if (editor != null)
			editor = null;
		if (domain != null) {
			domain.removeHTMLEditorEventListener(eventListener);
			domain = null;
		}
		if (mediator != null) {
			mediator.removeHTMLSelectionListener(selectionListener);
			mediator = null;
		}
		contextChangeListeners.clear();
		if (domSelection != null) {
			domSelection.dispose();
			domSelection = null;
		}
		if (domWatcher != null) {
			domWatcher.dispose();
			domWatcher = null;
		}
		if (naviItems != null) {
			for (int i = 0; i < naviItems.length; i++) {
				if (naviItems[i] != null)
					naviItems[i].dispose();
			}
			naviItems = null;
		}
		if (styleProvider != null) {
			styleProvider.dispose();
			styleProvider = null;
		}
		disposed = true;
	}

	/**
	 * Notifies synchronously on the calling thread.
	 */
	private void fireContextChange(Object source, int reason) {
		internalActionPerformed(source, reason);
	}

	public AVEditorWatcher getEditorWatcher() {
		return domWatcher;
	}

	public HTMLSelectionMediator getHTMLSelectionMediator() {
		return mediator;
	}

	/**
	 * Rebuilds only on first use or after a context change or navigate, and otherwise returns the
	 * same cached array.
	 */
	public EditorNavigationItem[] getNavigationItems() {
		if (naviItems == null || forceUpdateNavigation) {
			updateNavigation();
			forceUpdateNavigation = false;
		}
		return naviItems;
	}

	/**
	 * Created lazily on first use and then reused by getSelection, getSelectionHints and
	 * getVTDManager.
	 */
	public HTMLNodeSelection getNodeSelection() {
		if (domSelection == null)
			domSelection = new HTMLNodeSelection(this, mediator);
		return domSelection;
	}

	private TagSwitch getTagSwitch() {
		if (tagSwitch == null)
			tagSwitch = TagSwitch.getInstance(editor);
		return tagSwitch;
	}

	public boolean isDisposed() {
		return disposed;
	}

	public void removeContextChangeListener(AVEditorContextChangeListener listener) {
		if (contextChangeListeners.contains(listener))
			contextChangeListeners.remove(listener);
	}

	/**
	 * Scans the label provider configurations in order. A configuration without a "uri" attribute
	 * matches any node, others must match the node's URI via StringUtil.compareIgnoreCase. The
	 * first non-null label wins, and null comes back if none matches.
	 */
	private TagLabel getTagLabel(VTDManager vm, Node node) {
		String uri = getTaglibURI(vm, node);
		if (uri == null && node instanceof IDOMElement && ((IDOMElement)node).isCommentTag())
			uri = HTMLEditorContextManager.HINT_COMMENT_TAG;
		IConfigurationElement[] configurations = TagLabelProviderManager.getConfigurations();
		for (int i = 0; i < configurations.length; i++) {
			String configUri = configurations[i].getAttribute("uri"); //$NON-NLS-1$
			if ((configUri == null) || StringUtil.compareIgnoreCase(uri, configUri)) {
				TagLabelProvider provider = TagLabelProviderManager.getProvider(configurations[i], node, true);
				if (provider != null) {
					TagLabel tagLabel = provider.getTagLabel(uri, node);
					if (tagLabel != null)
						return tagLabel;
				}
			}
		}
		return null;
	}

	/**
	 * Reuses an old item only when the node at the same position is unchanged, updating just its
	 * selected flag. Each reused slot is nulled in the old array, so the final loop disposes only
	 * the items that were not carried over.
	 */
	private void updateNavigation() {
		NodeList list = getTagSwitch().getNodeList();
		Node currentNode = getTagSwitch().getCurrentNode();
		if (currentNode == null || list == null || list.getLength() <= 0) {
			if (naviItems != null) {
				for (int i = 0; i < naviItems.length; i++) {
					if (naviItems[i] != null)
						naviItems[i].dispose();
				}
			}
			naviItems = null;
			return;
		}
		VTDManager vm = getVTDManager();
		ArrayList items = new ArrayList();
		for (int i = 0; i < list.getLength(); i++) {
			// Reverses the order: with a list of html, body, p and i = 0, rev = 2, so p becomes
			// the first item.
			int rev = list.getLength() - 1 - i;
			Node node = list.item(rev);
			if (naviItems != null && i < naviItems.length && (node == naviItems[i].getNode())) {
				naviItems[i].setSelected(node == currentNode);
				items.add(naviItems[i]);
				naviItems[i] = null;
				continue;
			}
			TagLabel tagLabel = getTagLabel(vm, node);
			items.add(new NodeNavigationItem(tagLabel, node, node == currentNode));
		}
		if (naviItems != null) {
			for (int i = 0; i < naviItems.length; i++) {
				if (naviItems[i] != null)
					naviItems[i].dispose();
			}
		}
		naviItems = (NodeNavigationItem[]) items.toArray(new NodeNavigationItem[items.size()]);
	}

	public AVCommandLauncher getCommandLauncher() {
		return commandLauncher;
	}

	/**
	 * The index is in navigation order and is mapped back to list order: with three nodes, index 0
	 * selects list item 2. Out-of-range indexes are ignored, but the items are still marked stale.
	 */
	public void navigate(int index) {
		NodeList list = getTagSwitch().getNodeList();
		Node currentNode = getTagSwitch().getCurrentNode();
		if (currentNode != null && list != null && list.getLength() > 0) {
			index = list.getLength() - 1 - index;
			if (index >= 0 && index < list.getLength())
				getTagSwitch().setCurrentNode(list, index);
		}
		forceUpdateNavigation = true;
	}

	public AVSelection getSelection() {
		return getNodeSelection();
	}

	public String getEditorId() {
		return EDITOR_ID;
	}

	/**
	 * Climbs from text nodes to their parent. Comments, comment tags, global tags, JSP tags and
	 * the document each add one category hint. Custom tags add "customTag" once plus each distinct
	 * taglib URI, and other elements add their distinct node names. Null comes back when nothing
	 * is selected or no hint applies.
	 */
	public String[] getSelectionHints() {
		NodeList nodeList = getNodeSelection().getNodeList();
		if (nodeList == null || nodeList.getLength() <= 0) return null;

		boolean html = false;
		boolean comment = false;
		boolean jsp = false;
		boolean customTag = false;
		boolean document = false;
		ArrayList list = new ArrayList();
		VTDManager vm = null;
		for (int i = 0; i < nodeList.getLength(); i++) {
			Node node = nodeList.item(i);
			while (node != null && node.getNodeType() == Node.TEXT_NODE)
				node = node.getParentNode();
			if (node == null) continue;
			if (node.getNodeType() == Node.COMMENT_NODE) {
				if (!comment) {
					list.add(HTMLEditorContextManager.HINT_COMMENT);
					comment = true;
				}
				continue;
			}
			if (node instanceof IDOMElement) {
				if (((IDOMElement) node).isCommentTag()) {
					if (!comment) {
						list.add(HTMLEditorContextManager.HINT_COMMENT);
						comment = true;
					}
					continue;
				}
				if (((IDOMElement) node).isGlobalTag()) {
					if (!html) {
						list.add(HTMLEditorContextManager.HINT_HTML);
						// Only the first global tag contributes a namespace URI, because later
						// ones skip this block once html is set.
						if (node.getNamespaceURI() != null) {
							list.add(node.getNamespaceURI());
						}
						html = true;
					}
					continue;
				}
				if (((IDOMElement) node).isJSPTag()) {
					if (!jsp) {
						list.add(HTMLEditorContextManager.HINT_JSP);
						jsp = true;
					}
					continue;
				}
				// The VTDManager is looked up at most once per call, and only when an element
				// needs a taglib check.
				if (vm == null) vm = getVTDManager();
				String uri = getTaglibURI(vm, node);
				if (uri != null) {
					if (!customTag) {
						list.add(HTMLEditorContextManager.HINT_CUSTOM_TAG);
						customTag = true;
					}
					if (!list.contains(uri))
						list.add(uri);
				} else {
					String name = node.getNodeName();
					if (!list.contains(name))
						list.add(name);
				}
				continue;
			}
			if (node.getNodeType() == Node.DOCUMENT_NODE) {
				if (!document) {
					list.add(HTMLEditorContextManager.HINT_DOCUMENT);
					document = true;
				}
				continue;
			}
		}
		return (list.size() > 0) ? (String[]) list.toArray(new String[list.size()]) : null;
	}

	public IWorkbenchPart getWorkbenchPart() {
		return editor;
	}

	/**
	 * Reads the VTDManager adapter from the selection's document and returns null when there is no
	 * document; it assumes the document is an INodeNotifier.
	 */
	private VTDManager getVTDManager() {
		Document doc = getNodeSelection().getDocument();
		return (doc != null) ? (VTDManager) ((INodeNotifier) doc).getAdapterFor(VTDManager.class) : null;
	}

	/**
	 * Comment tags never yield a prefix. Non-element nodes take the text before the first colon,
	 * and index > 0 means a name starting with ":" has no prefix. Of the URIs bound to the prefix,
	 * only the first is used.
	 */
	private String getTaglibURI(VTDManager vm, Node node) {
		if (vm == null || node == null) return null;
		String prefix = null;
		if (node instanceof IDOMElement) {
			if (!((IDOMElement) node).isCommentTag())
				prefix = ((IDOMElement) node).getPrefix();
		} else {
			String name = node.getNodeName();
			int index = name.indexOf(":"); //$NON-NLS-1$
			if (index > 0) {
				prefix = name.substring(0, index);
			}
		}
		if (prefix != null) {
			Vector v = vm.getURIsByPrefix(prefix);
			if (v != null && v.size() > 0)
				return (String) v.get(0); // first URI
		}
		return null;
	}

	public void setFocus(Node node) {
		// Does nothing when the selection has been disposed or the node already has focus.
		if (mediator == null || mediator.getFocusedNode() == node) return;
		Range range = mediator.getRange();
		if (range != null) {
			// Collapses the current range to offset 0 of the node, so focus becomes a caret at its
			// start, and pushes the range back to the mediator.
			range.setStart(node, 0);
			range.collapse(true);
			mediator.setRange(range);
		}
	}

	/**
	 * The focused node from the last passed selection event, used to suppress repeats.
	 */
	private Node AVContextNode = null;
	/**
	 * Only a reason 2 HTMLSelectionChangedEvent whose focused node equals the remembered one is
	 * filtered out. A page-change event with reason 2 always passes, and a null focused node
	 * passes without resetting the remembered node.
	 */
	private boolean hasSelectionContextChanged(Object source, int reason) {
		if(reason != 2)
			return true;
		
		if( source!=null && ( source instanceof HTMLSelectionChangedEvent ) ){
			Node newNode = ((HTMLSelectionChangedEvent)source).getFocusedNode();
			if(newNode == null) {
				return true;
			} else {
				if( AVContextNode != newNode ){
					AVContextNode = newNode;
					return true;
				} else {
					return false;
				}				
			}

		} else {
			return true;
		}
	}

	/**
	 * Each listener gets its own event object, and the navigation items are marked stale before
	 * anyone is notified, so a listener calling getNavigationItems sees a rebuilt list.
	 */
	private void internalActionPerformed(Object source, int reason) {
		if (hasSelectionContextChanged(source, reason)) {			
			forceUpdateNavigation = true;
			for (int i = 0; i < contextChangeListeners.size(); i++) {
				AVEditorContextChangeListener listener = (AVEditorContextChangeListener) contextChangeListeners.get(i);
				listener.contextChanged(new AVEditorContextChangedEvent(source, reason, this));
			}
		} else {
			return ;
		}
	}

	/**
	 * Climbs from text nodes to the nearest non-text ancestor and returns its design-time custom
	 * tag visualizer, or null when there is no adapter.
	 */
	public Object getVisualizerObject(Node node) {
		// follow the node as far as we can
		while (node != null && node.getNodeType() == Node.TEXT_NODE)
			node = node.getParentNode();
		if (node != null) {
			DesignTimeTagAdapter dta = getDesignTimeTagAdapter(node);
			if (dta != null) {
				return dta.getCustomTagVisualizer();
			}
		}
		return null;
	}

	private DesignTimeTagAdapter getDesignTimeTagAdapter(Node node) {
		if (node instanceof INodeNotifier) {
			return (DesignTimeTagAdapter) ((INodeNotifier) node).getAdapterFor(DesignTimeTagAdapter.class);
		} else {
			return null;
		}
	}

	/**
	 * Copies the editor's undo and redo handlers into the given action bars and refreshes them
	 * when they are UpdateAction instances. updateActionBars runs only if a handler changed or an
	 * enablement flipped. It needs the editor, so it must not be called after dispose.
	 */
	public void updateActions(IActionBars actionBars) {
		IActionBars editorActionBars = editor.getEditorSite().getActionBars();
		boolean update = false;
		IAction undoAction = editorActionBars.getGlobalActionHandler(ActionFactory.UNDO.getId());
		if (actionBars.getGlobalActionHandler(ActionFactory.UNDO.getId()) != undoAction) {
			actionBars.setGlobalActionHandler(ActionFactory.UNDO.getId(), undoAction);
			update = true;
		}
		if (undoAction instanceof UpdateAction) {
			boolean enabled = undoAction.isEnabled();
			((UpdateAction) undoAction).update();
			if (enabled != undoAction.isEnabled()) update = true;
		}
		IAction redoAction = editorActionBars.getGlobalActionHandler(ActionFactory.REDO.getId());
		if (actionBars.getGlobalActionHandler(ActionFactory.REDO.getId()) != redoAction) {
			actionBars.setGlobalActionHandler(ActionFactory.REDO.getId(), redoAction);
			update = true;
		}
		if (redoAction instanceof UpdateAction) {
			boolean enabled = redoAction.isEnabled();
			((UpdateAction) redoAction).update();
			if (enabled != redoAction.isEnabled()) update = true;
		}
		if (update) actionBars.updateActionBars();
	}

	// from StyleContentManager
	public IStructuredContentProvider getStyleContentProvider() {
		// Returns the caret-rule provider shared by all the style factories, or null after
		// dispose.
		return styleProvider;
	}

	public StyleDataFactory getStyleDataFactory() {
		// The factories are created lazily once and then reused; each reads the current domain and
		// style provider when it creates something.
		if (styleDataFactory == null)
			styleDataFactory = new MyStyleDataFactory();
		return styleDataFactory;
	}

	public StylePageFactory getStylePageFactory() {
		if (stylePageFactory == null)
			stylePageFactory = new MyStylePageFactory();
		return stylePageFactory;
	}

	public StyleMenuProviderFactory getStyleMenuProviderFactory() {
		if (styleMenuProviderFactory == null)
			styleMenuProviderFactory = new MyStyleMenuProviderFactory();
		return styleMenuProviderFactory;
	}

	public StyleSelectorFactory getStyleSelectorFactory() {
		if (styleSelectorFactory == null)
			styleSelectorFactory = new MyStyleSelectorFactory();
		return styleSelectorFactory;
	}

	private void setStyleInitialSelection() {
		// Feeds the style provider the selected nodes and caret position from the editor's
		// INodeSelectionMediator adapter, and is skipped when the editor has no such adapter.
		INodeSelectionMediator vsm = (INodeSelectionMediator) editor.getAdapter(INodeSelectionMediator.class);
		if (vsm == null)
			return;
		NodeSelectionChangedEvent event = new NodeSelectionChangedEvent(this, vsm.getSelectedNodes(), vsm.getCaretPosition());
		styleProvider.nodeSelectionChanged(event);
	}

	public HTMLEditDomain getDomain() {
		return domain;
	}
}
