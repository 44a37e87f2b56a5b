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
 * Adapter class which will monitor event notifications of modifications
 * on the model.
 */
public class ModelSynchronizerAdapter implements INodeAdapter {

    /**
     * Key which will be associated with this adapter
     */
	 public static final Object ADAPTER_KEY = ModelSynchronizerAdapter.class;

     /**
      * The model that the adapted node belongs to
      */
	 private IDOMModel model;

     /**
      * The current node that this adapter is adapting
      */
	 private Node currentNode;

     /**
      * A container for dealing with changes to this current node
      */
	 private NodeStructuralChangeContainer nodeChanges;

     /**
      * Pending structural changes for each model
      */
	 private static Map<IDOMModel, ModelStructuralChangeContainer> pendingChangesMap = new HashMap<IDOMModel, ModelStructuralChangeContainer>();

	 /**
	  * List which keeps track of the models that have suspended notification adapters.
	  * Change notifications for these models are ignored until updates are enabled again.
	  */
	 private static List<IDOMModel> modelsWithSuspendedAdapters = new ArrayList<IDOMModel>();


     /**
	  * Mapping which allows determining which editor is associated
	  * with a model
	  */
	 private static Map<IDOMModel, RichPageEditor> modelToEditorMap = new HashMap<IDOMModel, RichPageEditor>();

     /**
      * Job item responsible for updating a text node
      */
	 private static TextUpdaterJob textUpdater = new TextUpdaterJob();

     /**
      * Job item responsible for updating an attribute
      */
	 private static AttributeUpdaterJob attributeUpdater = new AttributeUpdaterJob();

     /**
      * Job item responsible for updating a structural change
      */
	 private static StructuralChangeUpdaterJob structuralChangeUpdater = new StructuralChangeUpdaterJob();

	 // Shared lock object handed out by getLock().
	 private static final Object LOCK = new Object();

	 /**
	  * Creates an adapter for the given node.
	  *
	  * @param targetNode		The node that the adapter is associated with.
	  */
	 public ModelSynchronizerAdapter(IDOMNode targetNode) {
		 this.currentNode = targetNode;
		 this.model = targetNode.getModel();
	 }

     public static void associateEditor(RichPageEditor editor, IDOMModel model)
     {
          modelToEditorMap.put(model, editor);
     }

	 /**
	  * Returns a lock object. This lock will be held by other threads
	  * accessing shared data structures in this class
	  *
	  * @return Object
	  */
	 public static Object getLock() {
		 return LOCK;
	 }

	 /**
	  * Determines if this class is an adapter targeting
	  * the passed in type
	  */
	 public boolean isAdapterForType(Object type) {
		 return (ADAPTER_KEY.equals(type));
	 }

	 /**
	  * Notifies change event for node.  Delegated by the
	  * internal event manager to this adapter class.
	  *
	  * @param notifier Node host for this adapter.
	  * @param eventType Type of event occurring.
	  * @param changedFeature Name of attribute or property changing.
	  * @param oldValue Old value of changed feature/attribute.
	  * @param newValue New value of changed feature/attribute.
	  * @param pos Position of changed feature/attribute.
	  */
	 @SuppressWarnings("deprecation")
	public void notifyChanged(INodeNotifier notifier, int eventType,
			 Object changedFeature, Object oldValue, Object newValue, int pos) {

         // While page 1 of the editor is active, changes are only flagged for the save warning and
         // never reach the visualization.
         if( getEditor().getActivePage() == 1 )
         {
              // Mark that there has been changes so that when the editor is saved
              // we can inform users that any advanced operations in the source mode
              // will be lost
              getEditor().setModificationsDoneInSourceMode();
              return;
         }

		 if (areUpdatesSuspended(model)) {
			 // adapter updates are suspended to the model
			 return;
		 }

		 // can only handle changes for either an Element or Document
		 // IF changes are occurring on objects of any other type like Attr, just return
		 if (! (notifier instanceof Element) && !(notifier instanceof Document)) {
			 return;
		 }

		 Debug.trace("[model] change: " + ((IDOMNode)notifier).getNodeName() + ", " + //$NON-NLS-1$ //$NON-NLS-2$
				 INodeNotifier.EVENT_TYPE_STRINGS[eventType] +
				 ", feature: " + changedFeature + ", old: " + oldValue + ", new: " + newValue + ", pos: " + pos, "model"); //$NON-NLS-1$ //$NON-NLS-2$

		 // Must run before the branches below, because they use nodeChanges, which this creates if
		 // it is null.
		 initAdapterWithPendingChanges(model, this);

		 if (eventType == INodeNotifier.CHANGE) {

			 // Handle attribute changes on the current node
			 if ((notifier instanceof Element) && (changedFeature instanceof Attr)) {
				 attributeUpdater.queueUpdate(this, (Element) notifier, (Attr) changedFeature, (String) newValue);
			 }

			 return;
		 }

		 // process changes to node's text content
		 if (eventType == INodeNotifier.CONTENT_CHANGED) {

			 if ((changedFeature instanceof Text) &&
					 ((notifier instanceof Element) || (notifier instanceof Document))) {

				 // A text update is queued only when no adapter of this model has pending node
				 // additions or removals; those pending changes take precedence.
				 if (isStructuralChangeInProgress() == false) {
					 textUpdater.queueUpdate(this, currentNode, false);
				 }

				 // Set even when no update was queued, so the pending change is not lost.
				 nodeChanges.setHasPendingTextNodeModifications(true);
			 }

			 return;
		 }

         // ************ FOR PROCESSING STRUCTURAL CHANGES

		 if (eventType == INodeNotifier.ADD) {
			 // added element is the second argument to notifyChanged meaning it is newValue
			 // and is not oldValue.  newValue will hold the element that is added

			 if (changedFeature instanceof Attr) {
				 // modify the node itself that has the source editor model attached that initiated the change
				 // and not the parent node
				 attributeUpdater.queueUpdate(this, (Element) notifier, (Attr) changedFeature, (String) newValue);

			 } else if (newValue instanceof Text) {

				 nodeChanges.setHasPendingTextNodeModifications(true);

			 } else if (newValue instanceof Element) {

    			 Node node = (Node) newValue;
    			 // A newly added HTML root reloads the whole browser, and the node is still
    			 // recorded as an addition.
    			 if(node.getNodeName().equalsIgnoreCase("HTML")) {
    			  // a new HTML root was added, so reload the browser

    			     getEditor().getDesignPaneController().reloadBrowser();
    			 }
				 nodeChanges.getPendingNodeAdditions().add(node);

			 }

		 } else if (eventType == INodeNotifier.REMOVE) {

			 // an attribute or node was removed and this event is attached to the node's parent
			 // so we will have to make a guess an an attribute vs node ourselves


			 if (changedFeature instanceof Attr) {

				 // modify the node itself that has the source editor model attached that initiated the change
				 // and not the parent node
			     attributeUpdater.queueUpdate(this, (Element) notifier, (Attr) changedFeature, null);

             } else if(changedFeature instanceof Node) {

                  // OK so it is not an attribute so it is some kind of node
            	   if(changedFeature instanceof Text) {
		               nodeChanges.setHasPendingTextNodeModifications(true);
            	   } else if(changedFeature instanceof Element){
            		   nodeChanges.getPendingNodeRemovals().add((Node)changedFeature);
            	   }
             }

		 } else if (eventType == INodeNotifier.STRUCTURE_CHANGED) {

			 // when processing structural changes, we always want the root node for the model. by sending in
			 // "this" instance instead of "currentNode", we will always get the root/parent
			 ModelStructuralChangeContainer modelChanges = getModelChanges(model);
			 // This adapter becomes the root of the queued change, whichever node raised the
			 // event.
			 modelChanges.setRootAdapter(this);
			 structuralChangeUpdater.queueUpdate(modelChanges);

			 Iterator<ModelSynchronizerAdapter> iter = getAdapterChangesList(model).iterator();
			 while(iter.hasNext()) {
				   ModelSynchronizerAdapter adapter = iter.next();

				   // once we queue a structural change, this signals that ALL pending operations
				   // up until now can be ignored. the structural change essentially wipes the slate
				   // clean and starts from scratch with the new source code. thus, there is no reason
				   // to keep all of these check lists around hanging on
				   adapter.nodeChanges = null;
			 }
			 // The next change for this model starts with a new, empty container.
			 pendingChangesMap.remove(model);
		 }
	 }


	private static boolean areUpdatesSuspended(IDOMModel model) {

		if (model != null && modelsWithSuspendedAdapters.contains(model)) {
			return true;
		}

		return false;
	}
	
	
	public static void suspendUpdates(IDOMModel model) {
		if (model != null && !modelsWithSuspendedAdapters.contains(model)) {
			modelsWithSuspendedAdapters.add(model);
		}
	}

	public static void enableUpdates(IDOMModel model) {

		if (model != null && modelsWithSuspendedAdapters.contains(model)) {
			modelsWithSuspendedAdapters.remove(model);
		}
	}

	/**
	 * Registers the adapter with the pending changes of the given model,
	 * creating its node change container if it has none.
	 *
	 * @param model
	 * @param adapter
	 */
	private static void initAdapterWithPendingChanges(IDOMModel model, ModelSynchronizerAdapter adapter) {

		if (adapter == null) {
			return;
		}

		List<ModelSynchronizerAdapter> adaptersList = getAdapterChangesList(model);

		// Adding an adapter only once keeps its existing container; a new container is registered
		// in the model's map under this adapter.
		if (adaptersList != null && !adaptersList.contains(adapter)) {

			adaptersList.add(adapter);

			if (adapter.nodeChanges == null) {
				adapter.nodeChanges = new NodeStructuralChangeContainer();
				getModelChanges(model).getAdapterToChangeContainerMap().put(adapter, adapter.nodeChanges);
			}
		}
	}

	/**
	 * Creates the container for a model on first use and returns null for a null model.
	 */
	private static synchronized ModelStructuralChangeContainer getModelChanges(IDOMModel model) {

		if (model == null) {
			return null;
		}

		ModelStructuralChangeContainer container = pendingChangesMap.get(model);

		if (container == null) {
			container = new ModelStructuralChangeContainer();
			pendingChangesMap.put(model, container);
		}

		return container;
	}

	private static synchronized List<ModelSynchronizerAdapter> getAdapterChangesList(IDOMModel model) {

		ModelStructuralChangeContainer container = getModelChanges(model);

		if (container == null) {
			return null;
		}

		return getModelChanges(model).getAdaptersWithChanges();
	}

	/**
	 * True while any adapter of this model has node additions or removals waiting.
	 */
	private boolean isStructuralChangeInProgress() {


		List<ModelSynchronizerAdapter> adapters = getAdapterChangesList(model);

		for (int i = 0; i < adapters.size(); i++) {
			ModelSynchronizerAdapter adapter = adapters.get(i);

			NodeStructuralChangeContainer container = adapter.nodeChanges;

			if (container != null &&
				   ((container.getPendingNodeAdditions().isEmpty() == false) ||
				    (container.getPendingNodeRemovals().isEmpty() == false))) {

				return true;

			}
		}

		return false;
	}

	private boolean isUsingReplacedVisualization = false;

	private boolean hasNoVisualizationNode = false;

	/**
	 * Flag which tells whether this adapter is
	 * using a replaced visualization
	 * @return boolean
	 */
	protected boolean isUsingReplacedVisualization() {
		 return isUsingReplacedVisualization;
	}

	public void setUsingReplacedVisualization(boolean usingReplacedVisualization) {
	    this.isUsingReplacedVisualization = usingReplacedVisualization;
	}

	public boolean hasNoVisualizationNode() {
		return hasNoVisualizationNode;
	}

	public void setNoVisualizationNode(boolean hasNoVisualizationNode) {
		this.hasNoVisualizationNode = hasNoVisualizationNode;
	}

	/**
	 * Clears this model's adapter list, but the pending updates of all three shared jobs are
	 * cancelled, for every model.
	 */
	public static void purgePendingUpdates(IDOMModel model) {

		List<ModelSynchronizerAdapter> adaptersList = getAdapterChangesList(model);

		if (adaptersList != null) {
			adaptersList.clear();
		}

		attributeUpdater.cancelPendingUpdates();
		textUpdater.cancelPendingUpdates();
		structuralChangeUpdater.cancelPendingUpdates();
	}

	public RichPageEditor getEditor() {
	    // Returns null until associateEditor has been called for this adapter's model.
	    return modelToEditorMap.get(model);
	}

	/**
	 * Gets the node this adapter is attached to
	 * @return the adapted node
	 */
	 public Node getNode() {
	  return currentNode;
	 }


}
