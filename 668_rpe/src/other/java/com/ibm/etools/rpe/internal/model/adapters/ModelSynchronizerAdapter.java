package com.ibm.etools.rpe.internal.model.adapters;

import com.ibm.etools.rpe.internal.ui.RichPageEditor;
import com.ibm.etools.rpe.internal.util.Debug;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.eclipse.wst.sse.core.internal.provisional.INodeAdapter;
import org.eclipse.wst.sse.core.internal.provisional.INodeNotifier;
import org.eclipse.wst.xml.core.internal.provisional.document.IDOMModel;
import org.eclipse.wst.xml.core.internal.provisional.document.IDOMNode;
import org.w3c.dom.Attr;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.Text;

/**
 * Adapter used to synchronize the model and editor
 */

public class ModelSynchronizerAdapter implements INodeAdapter
{
	public final static Object ADAPTER_KEY = ModelSynchronizerAdapter.class;

	private IDOMModel model;
	private Node currentNode;
	private boolean isUsingReplacedVisualization = false;
	private boolean hasNoVisualizationNode = false;
	private NodeStructuralChangeContainer nodeChanges;

	/**
	 * Static maps are shared by all adapters of all models, keyed by model.
	 */
	private static Map<IDOMModel, ModelStructuralChangeContainer> pendingChangesMap = new HashMap<IDOMModel, ModelStructuralChangeContainer>();
	private static List<IDOMModel> modelsWithSuspendedAdapters = new ArrayList<IDOMModel>();
	private static Map<IDOMModel, RichPageEditor> modelToEditorMap = new HashMap<IDOMModel, RichPageEditor>();
	private static TextUpdaterJob textUpdater = new TextUpdaterJob();
	private static AttributeUpdaterJob attributeUpdater = new AttributeUpdaterJob();
	private static StructuralChangeUpdaterJob structuralChangeUpdater = new StructuralChangeUpdaterJob();
	/**
	 * Shared by the updater jobs so that their runs do not overlap.
	 */
	private static final Object LOCK = new Object();

	public ModelSynchronizerAdapter(IDOMNode node)
	{
		this.currentNode = node;
		this.model = node.getModel();
	}

	public static void associateEditor(RichPageEditor editor, IDOMModel model)
	{
		modelToEditorMap.put(model, editor);
	}
	
	public static Object getLock()
	{
		return LOCK;
	}

	public boolean isAdapterForType(Object type)
	{
		return ADAPTER_KEY.equals(type);
	}

	public void notifyChanged(INodeNotifier notifier,
							  int eventType,
							  Object changedFeature,
							  Object oldValue,
							  Object newValue,
							  int pos)
	{
		// if source tab selected, simply note that modifications were made in order to set dirty later
		if (getEditor().getActivePage() == 1) {
			getEditor().setModificationsDoneInSourceMode();
			return;
		}
		
		// allow for updates to be suspended
		if (areUpdatesSuspended(model)) {
			return;
		}

		// we only care about Element nodes or the Document node; if some other adapter was called, just return
		if (!((notifier instanceof Element) || (notifier instanceof Document))) {
			return;
		}

		// Reached only for Element or Document notifiers, so the IDOMNode cast holds for them.
		Debug.trace("[model] change: "+ ((IDOMNode)notifier).getNodeName()+", "+
				 INodeNotifier.EVENT_TYPE_STRINGS[eventType]+", feature: "+
				 changedFeature+", old: "+oldValue+", new: "+newValue+", pos: "+pos, 
				 "model");
		
		// register this adapter as one having recorded model changes
		initAdapterWithPendingChanges(model, this);
		
		if (eventType == INodeNotifier.CHANGE) {
			// handle CHANGE events: attribute value updates
			if ((notifier instanceof Element) && (changedFeature instanceof Attr)) {
				attributeUpdater.queueUpdate(this, (Element)notifier, (Attr)changedFeature, (String)newValue);
			}
		}
		else if (eventType == INodeNotifier.CONTENT_CHANGED) {
			// handle CONTENT_CHANGED events: either a text node update or a text node deletion
			if ((changedFeature instanceof Text) && ((notifier instanceof Element) || (notifier instanceof Document))) {
				// While nodes are being added or removed, text is not pushed now; it is only
				// flagged and handled with the structural update.
				if (!isStructuralChangeInProgress()) {
					textUpdater.queueUpdate(this, currentNode, false);
				}
				nodeChanges.setHasPendingTextNodeModifications(true);
			}
		}
		else if (eventType == INodeNotifier.ADD) {
			if (changedFeature instanceof Attr) {
				// queue the attribute change
				attributeUpdater.queueUpdate(this, (Element)notifier, (Attr)changedFeature, (String)newValue);
			} else if (newValue instanceof Text) {
				// text node additions are only flagged
				nodeChanges.setHasPendingTextNodeModifications(true);
			} else if (newValue instanceof Element) {
				Node addedNode = (Node)newValue;

				// if the entire HTML tree was added then force a browser reload
				if (addedNode.getNodeName().equalsIgnoreCase("HTML")) {
					getEditor().getDesignPaneController().reloadBrowser();
				}

				// save the currently added node into a list; while more nodes might be added later,
				// they might part of the same tree; after they're all added, we'll determine the
				// top-most node of each tree among all the added ones
				nodeChanges.getPendingNodeAdditions().add(addedNode);
			}
		} 
		else if (eventType == INodeNotifier.REMOVE) {
			if (changedFeature instanceof Attr) {
				// queue the attribute removal
				attributeUpdater.queueUpdate(this, (Element)notifier, (Attr)changedFeature, null);
			} else if (changedFeature instanceof Node) {
				if (changedFeature instanceof Text) {
					// text node removals are only flagged; the update itself comes from the CONTENT_CHANGED event
					nodeChanges.setHasPendingTextNodeModifications(true);
				} 
				else if (changedFeature instanceof Element) {
					// save the currently removed node
					nodeChanges.getPendingNodeRemovals().add((Node)changedFeature);
				}
			}
		}
		else if (eventType == INodeNotifier.STRUCTURE_CHANGED) {
			// queue the structural changes collected so far for this model
			ModelStructuralChangeContainer modelChanges = getModelChanges(model);
			// The container is queued as is and removed from the pending map below, so later
			// events start a new container.
			modelChanges.setRootAdapter(this);
			structuralChangeUpdater.queueUpdate(modelChanges);
			
			// reset the internal changes contained by all the adapters with modified nodes
			Iterator<ModelSynchronizerAdapter> iter = getAdapterChangesList(model).iterator();
			while (iter.hasNext()) {
				ModelSynchronizerAdapter adapter = iter.next();
				// Clearing nodeChanges lets the next change create a fresh container for this
				// adapter.
				adapter.nodeChanges = null;
			}

			// reset the model changes from the model (the adapter changes were reset above)
			pendingChangesMap.remove(model);
		}
	}

	private static boolean areUpdatesSuspended(IDOMModel model)
	{
		if (model != null) {
			if (modelsWithSuspendedAdapters.contains(model)) {
				return true;
			}
		}
		return false;
	}

	public static void suspendUpdates(IDOMModel model)
	{
		if (model != null) {
			if (!modelsWithSuspendedAdapters.contains(model)) {
				modelsWithSuspendedAdapters.add(model);
			}
		}
	}

	public static void enableUpdates(IDOMModel model)
	{
		if (model != null) {
			if (modelsWithSuspendedAdapters.contains(model)) {
				modelsWithSuspendedAdapters.remove(model);
			}
		}
	}

	/**
	 * An adapter is registered at most once per pending container; its node container is created
	 * only on first registration.
	 */
	private static void initAdapterWithPendingChanges(IDOMModel model, ModelSynchronizerAdapter adapter)
	{
		if (adapter == null) {
			return;
		}
		// register this adapter as one that has recorded model changes
		List<ModelSynchronizerAdapter> adaptersList = getAdapterChangesList(model);
		if (adaptersList != null) {
			if (!adaptersList.contains(adapter)) {
				adaptersList.add(adapter);

				// init model change container for this model
				if (adapter.nodeChanges == null) {
					adapter.nodeChanges = new NodeStructuralChangeContainer();
					getModelChanges(model).getAdapterToChangeContainerMap().put(adapter, adapter.nodeChanges);
				}
			}
		}
	}
	
	/**
	 * Creates the container on first use; returns null only for a null model.
	 */
	private static synchronized ModelStructuralChangeContainer getModelChanges(IDOMModel model)
	{
		if (model == null) {
			return null;
		}
		ModelStructuralChangeContainer container = (ModelStructuralChangeContainer)pendingChangesMap.get(model);
		if (container == null) {
			container = new ModelStructuralChangeContainer();
			pendingChangesMap.put(model, container);
		}
		return container;
	}
	
	private static synchronized List<ModelSynchronizerAdapter> getAdapterChangesList(IDOMModel model)
	{
		ModelStructuralChangeContainer container = getModelChanges(model);
		if (container == null) {
			return null;
		}
		return getModelChanges(model).getAdaptersWithChanges();
	}
	
	/**
	 * True when any adapter of this model has pending node additions or removals.
	 */
	private boolean isStructuralChangeInProgress()
	{
		List<ModelSynchronizerAdapter> adapters = getAdapterChangesList(model);
		for (int i = 0; i < adapters.size(); i++) {
			ModelSynchronizerAdapter adapter = adapters.get(i);
			NodeStructuralChangeContainer container = adapter.nodeChanges;
			if ((container != null)
					&& (!container.getPendingNodeAdditions().isEmpty() || !container.getPendingNodeRemovals().isEmpty())) {
				return true;
			}
		}
	
		return false;
	}

	protected boolean isUsingReplacedVisualization()
	{
		return isUsingReplacedVisualization;
	}

	public void setUsingReplacedVisualization(boolean usingReplacedVisualization)
	{
		this.isUsingReplacedVisualization = usingReplacedVisualization;
	}

	public boolean hasNoVisualizationNode()
	{
		return hasNoVisualizationNode;
	}

	public void setNoVisualizationNode(boolean noVisualizationNode)
	{
		this.hasNoVisualizationNode = noVisualizationNode;
	}

	/**
	 * Clears this model's adapter list, but the job cancellations drop queued updates for every
	 * model.
	 */
	public static void purgePendingUpdates(IDOMModel model)
	{
		List<ModelSynchronizerAdapter> adaptersList = getAdapterChangesList(model);
		if (adaptersList != null) {
			adaptersList.clear();
		}
		attributeUpdater.cancelPendingUpdates();
		textUpdater.cancelPendingUpdates();
		structuralChangeUpdater.cancelPendingUpdates();
	}

	/**
	 * Null until associateEditor has been called for this adapter's model.
	 */
	public RichPageEditor getEditor()
	{
		return modelToEditorMap.get(model);
	}
	
	public Node getNode()
	{
		return this.currentNode;
	}
}
