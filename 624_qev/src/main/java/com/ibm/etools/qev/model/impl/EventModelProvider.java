package com.ibm.etools.qev.model.impl;

import com.ibm.etools.qev.Debug;
import com.ibm.etools.qev.model.IEvent;
import com.ibm.etools.qev.model.IEventList;
import com.ibm.etools.qev.model.IEventModelListener;
import com.ibm.etools.qev.model.IEventModelProvider;
import com.ibm.etools.qev.model.adapters.EventsDocumentAdapter;
import com.ibm.etools.qev.model.adapters.EventsNodeAdapter;
import com.ibm.etools.qev.model.adapters.EventsNodeAdapterFactory;
import com.ibm.etools.qev.view.QEVView;
import com.ibm.sse.editor.ViewerSelectionManager;
import com.ibm.sse.editor.view.events.INodeSelectionListener;
import com.ibm.sse.editor.view.events.NodeSelectionChangedEvent;
import com.ibm.sse.editor.xml.extension.IExtendedDesignEditor;
import com.ibm.sse.model.IFactoryRegistry;
import com.ibm.sse.model.IModelStateListenerExtended;
import com.ibm.sse.model.INodeAdapter;
import com.ibm.sse.model.INodeNotifier;
import com.ibm.sse.model.IStructuredModel;
import com.ibm.sse.model.xml.document.XMLDocument;
import com.ibm.sse.model.xml.document.XMLNode;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.w3c.dom.Node;

/**
 * Tracks the design view's selected node and pushes the event list adapter of that node to every
 * registered listener. Node selection and structured model state listeners are registered only
 * while at least one listener exists.
 */
public class EventModelProvider implements INodeSelectionListener, IEventModelProvider, IModelStateListenerExtended
{
  //
  // design/source node notifier
  //
  private class EventModelProviderNodeNotifier implements INodeAdapter
  {
    EventModelProviderNodeNotifier()
    {
    }

    /**
     * The adapter matches only a type equal to its own class, so looking up that class finds this
     * listener and no other adapter.
     */
    private Object key = getClass();

    public boolean isAdapterForType(Object type)
    {
      return key.equals(type);
    }

    public void notifyChanged(INodeNotifier notifier, int eventType, Object changedFeature, Object oldValue, Object newValue, int pos)
    {
      // A reset is considered only for attribute changes while firing is not held and someone is
      // listening.
      if (eventType == INodeNotifier.CHANGE && getFireSelection() && !(listeners.isEmpty()))
      {
        if (changedFeature instanceof Node && ((Node) changedFeature).getNodeType() == Node.ATTRIBUTE_NODE)
        {
          // name of the changed attribute
          String attName = ((Node) changedFeature).getNodeName();
  
          // Only the case where an attribute moves from the empty string to null triggers a reset.
          // Every other attribute edit is ignored here.
          if (oldValue instanceof String && ((String) oldValue).length()==0 && newValue==null)
          {
            // get current event and check it's name
            // this is the only event this attribute could affect
            Iterator list = listeners.iterator();
            while (list.hasNext())
            {
              Object listener = list.next();
              if (listener instanceof QEVView)
              {
                IEvent qevEvent = ((QEVView) listener).getCurrentEvent();
                if (qevEvent != null)
                {
                  // A reset is fired only when the removed attribute's name matches the display
                  // name of the event the view is showing, compared without regard to case.
                  if (qevEvent.getDisplayName()!=null && qevEvent.getDisplayName().equalsIgnoreCase(attName))
                  {
                    try
                    {
                      // Firing is held while the reset runs so that selection or model
                      // notifications caused by listeners are not fired back into them. The
                      // finally block always releases the hold, even if a listener throws.
                      setFireSelection(false);

                      // now fire the model reset event
                      fireModelResetEvent();
                    }
                    finally
                    {
                      setFireSelection(true);
                    }
                  }
                }
              }
            }
          }
        }
      }
    }
  }

  /** holds all listeners for this model */
  private ArrayList listeners = new ArrayList();
  /** holds the current node for this model */
  private XMLNode currentNode;
  /** holds the model of the currently selected node */
  private IEventList currentEventsListModel;
  /** holds the viewer selection manager from the edit mediator */
  private ViewerSelectionManager vsm;
  /** may be used to temporarily disable firing of modelChanged notifications */
  private int holdFireSelectionCounter = 0;
  /** node notifier used to listen for node changed (attribute) events */
  private INodeAdapter nodeListener = new EventModelProviderNodeNotifier();

  private IExtendedDesignEditor editDomain;

  /**
   * constructor
   * 
   * @param edit
   */
  public EventModelProvider(IExtendedDesignEditor edit)
  {
    super();
    editDomain = edit;
  }

  /**
   * sets an editDomain into the model
   * 
   * @param edit
   */
  public void setEditDomain(IExtendedDesignEditor edit)
  {
    // remove current listeners (regardless of edit domain non-null value)
    if (vsm != null)
      vsm.removeNodeSelectionListener(this); // remove node selection listener

    // This must run before editDomain is replaced, or the state listener stays registered on the
    // old active model.
    if (editDomain != null && editDomain.getActiveModel() != null)
      editDomain.getActiveModel().removeModelStateListener(this);

    editDomain = edit;

    // reset the fire selection counter to make
    // sure this works ok
    holdFireSelectionCounter = 0;

    // if there are listeners do setup and initial model changed
    // event firing (same as first listener setup)
    if (listeners.size() >= 1)
    {
      // This does the same setup as when the first listener is added, now against the new edit
      // domain.
      doModelSetup();

      // fire initial model changed event (if it exists)
      fireModelChangedEvent(currentEventsListModel);
    }
  }

  /**
   * handle all model setup work regardless of who is editing it
   */
  private void doModelSetup()
  {
    // create appropriate builders for the parsers
    IStructuredModel activeModel = editDomain.getActiveModel();
    IFactoryRegistry factoryRegistry = activeModel.getFactoryRegistry();

    if (eventsNodeAdapterClass == null)
    {
      try
      {
        eventsNodeAdapterClass = Class.forName("com.ibm.etools.qev.model.adapters.EventsNodeAdapter");
      }
      catch (ClassNotFoundException e)
      {
        // The class is part of this plugin, so a failed lookup is raised as a linkage error rather
        // than handled.
        throw new NoClassDefFoundError(e.getMessage());
      }
    }
    EventsNodeAdapterFactory adapterFactory = (EventsNodeAdapterFactory) factoryRegistry.getFactoryFor(eventsNodeAdapterClass);

    if (adapterFactory != null)
    {
      // initialize the builders for the adapterfactory
      adapterFactory.initBuilders(editDomain);
    }

    if (documentClass == null)
    {
      try
      {
        documentClass = Class.forName("org.w3c.dom.Document");
      }
      catch (ClassNotFoundException e)
      {
        throw new NoClassDefFoundError(e.getMessage());
      }
    }
    // refresh the doc adapter at all model setups
    // this will handle cases such as the case where
    // the document changes type after being saved
    XMLDocument ownerDoc = (XMLDocument) (activeModel.getAdapter(documentClass));
    if (ownerDoc != null)
    {
      if (eventsDocumentAdapterClass == null)
      {
        try
        {
          eventsDocumentAdapterClass = Class.forName("com.ibm.etools.qev.model.adapters.EventsDocumentAdapter");
        }
        catch (ClassNotFoundException e)
        {
          throw new NoClassDefFoundError(e.getMessage());
        }
      }
      EventsDocumentAdapter docAdapter = (EventsDocumentAdapter) (ownerDoc.getExistingAdapter(eventsDocumentAdapterClass));
      if (docAdapter != null)
      {
        Debug.trace("adapters", "non-null doc adapter - forcing refresh");

        // this will force the document to rebuild it's
        // internal cache of events/scripts this does not
        // mean the node adapters refresh their function
        // model, just that the adapter is available
        docAdapter.refreshAll();
      }
    }

    // get current focused node and model for current focused node
    setCurrentNode((XMLNode) editDomain.getDesignViewerSelectionMediator().getFocusedNode());

    Debug.trace("adapters", "adapter - doModelSetup() - current node=" + currentNode);

    if (currentNode != null)
    {
      // if it's a text node, handle it's parent instead
      if (currentNode.getNodeType() == Node.TEXT_NODE && currentNode.getParentNode() != null)
      {
        // The events shown belong to the element, so a focused text node is replaced by its
        // parent.
        setCurrentNode((XMLNode) currentNode.getParentNode());
      }
      if (eventsNodeAdapterClass == null)
      {
        try
        {
          eventsNodeAdapterClass = Class.forName("com.ibm.etools.qev.model.adapters.EventsNodeAdapter");
        }
        catch (ClassNotFoundException e)
        {
          throw new NoClassDefFoundError(e.getMessage());
        }
      }
      currentEventsListModel = (EventsNodeAdapter) currentNode.getAdapterFor(eventsNodeAdapterClass);
    }

    // register for node selection events from selection manager
    vsm = editDomain.getDesignViewerSelectionMediator();
    if (vsm != null)
    {
      vsm.addNodeSelectionListener(this); // add node selection listener
      // Registering for selection resets any hold, so the first selection event after setup is
      // delivered.
      holdFireSelectionCounter = 0;
    }

    // register for model changed events from model
    editDomain.getActiveModel().addModelStateListener(this);
  }

  /*
   * INodeSelectionListener #
   */
  public void nodeSelectionChanged(NodeSelectionChangedEvent event)
  {
    Debug.trace("adapters", "nodeSelectionChanged()");

    if (getFireSelection())
    {
      List nodelist = event.getSelectedNodes();
      // Only a single selected XMLNode is shown. Zero nodes, several nodes or another node type
      // clear the display instead.
      if (nodelist != null && nodelist.size() == 1 && nodelist.get(0) instanceof XMLNode)
      {
        // start by getting the current node - if it's a text node use it's
        // parent instead
        XMLNode tempNode = (XMLNode) nodelist.get(0);
        if (tempNode.getNodeType() == Node.TEXT_NODE)
        {
          tempNode = (XMLNode) tempNode.getParentNode();
        }

        setCurrentNode(tempNode);

        Debug.trace("adapters", "nodeSelectionChanged():" + currentNode.getNodeName());
        // get the appropriate node adapter for this node
        if (eventsNodeAdapterClass == null)
        {
          try
          {
            eventsNodeAdapterClass = Class.forName("com.ibm.etools.qev.model.adapters.EventsNodeAdapter");
          }
          catch (ClassNotFoundException e)
          {
            throw new NoClassDefFoundError(e.getMessage());
          }
        }
        currentEventsListModel = (EventsNodeAdapter) currentNode.getAdapterFor(eventsNodeAdapterClass);

        fireModelChangedEvent(currentEventsListModel);
      }
      else
      // possibly a single node was not selected
      {
        setCurrentNode(null);

        // if a current event list model already exists send a null
        // event
        // to clear the list viewer
        if (currentEventsListModel != null)
        {
          // fire an event with null content to clear the listviewer
          currentEventsListModel = null;
          fireModelChangedEvent(currentEventsListModel);
        }
      }
    }
  }

  /**
   * method to send out a model changed event to all listeners about the current state of the model
   */
  private void fireModelChangedEvent(IEventList eventList)
  {
    Iterator list = listeners.iterator();
    while (list.hasNext())
    {
      ((IEventModelListener) list.next()).eventModelChanged(eventList);
    }
  }

  /**
   * method to send out a model reset event to all listeners about the state of the model being
   * reset
   */
  private void fireModelResetEvent()
  {
    Iterator list = listeners.iterator();
    while (list.hasNext())
    {
      ((IEventModelListener) list.next()).eventModelReset();
    }
  }

  /*
   * --- IEventModel methods --- #
   */
  /**
   * allows clients to add listeners to model
   */
  public synchronized void addEventModelListener(IEventModelListener listener)
  {
    // Adding the same listener twice is ignored for storage, but it still receives the immediate
    // notification below.
    if (!listeners.contains(listener))
    {
      listeners.add(listener);
    }

    // if we have one listener then register for node selection changed events
    if (listeners.size() == 1)
    {
      doModelSetup();
    }

    // notify the listener immediately about the current selected node
    fireModelChangedEvent(currentEventsListModel);
  }

  /**
   * allows clients to remove listeners from the model
   */
  public synchronized void removeEventModelListener(IEventModelListener listener)
  {
    if (listeners.contains(listener))
    {
      listeners.remove(listener);
    }

    // if this was the last listener remove this event model listener from
    // the viewer selection provider
    if (listeners.size() == 0)
    {
      if (vsm != null)
        vsm.removeNodeSelectionListener(this);

      if (editDomain != null && editDomain.getActiveModel() != null)
        editDomain.getActiveModel().removeModelStateListener(this);
    }
  }

  /**
   * allows temporary holding of fire selection change events
   */
  public void setFireSelection(boolean fire)
  {
    // This is a counter, not a flag: each false must be matched by a true. Unmatched trues drive
    // the counter below zero, and firing then stays on.
    if (fire)
      --holdFireSelectionCounter;
    else
      ++holdFireSelectionCounter;

    Debug.trace("adapters", "setFireSelection(" + fire + ") counter=" + holdFireSelectionCounter);
  }

  /**
   * get flag indicating if node selection changes are being fired or not
   */
  public boolean getFireSelection()
  {
    Debug.trace("adapters", "getFireSelection() counter=" + holdFireSelectionCounter);

    // Firing is on at zero or below. For example, two holds followed by one release leave the
    // counter at 1, so firing is still held.
    if (holdFireSelectionCounter > 0)
      return false;
    else
      return true;
  }

  /*
   * --- imodel state listener methods --- #
   */
  /**
   * Called prior to an impending reinitialization and only comes from another client. Clients must
   * jump ship if they haven't yet and throw any cached models away. The model is still valid for at
   * least read access
   */
  public void modelAboutToBeReinitialized(IStructuredModel structuredModel)
  {
    Debug.trace("adapters", "modelAboutToBeReinitialized()");
  }

  /**
   * Called after the model has been reinitialized.
   */
  public void modelReinitialized(IStructuredModel structuredModel)
  {
    Debug.trace("adapters", "modelReinitialized()");
  }

  /**
   * Called just before the model's actual content is changing
   */
  public void modelAboutToBeChanged(IStructuredModel model)
  {
    Debug.trace("adapters", "modelAboutToBeChanged()");

    // do not fire node selection events during model change events
    // - possible defect if this selection should be more restrictive
    // - this will hold selection fire until the first time model changed
    // is called
    setFireSelection(false);
  }

  /**
   * Called just after model content changes
   */
  public void modelChanged(IStructuredModel model)
  {
    Debug.trace("adapters", "modelChanged()");

    // Nested change notifications each add a hold, so only the outermost modelChanged releases the
    // last one and does the refresh below.
    setFireSelection(true);
    if (getFireSelection())
    {
      // we only care about model changed events that follow a
      // modelAboutToBeChanged() call
      if (currentNode != null)
      {
        // force the current node adapter to require a refresh
        if (eventsNodeAdapterClass == null)
        {
          try
          {
            eventsNodeAdapterClass = Class.forName("com.ibm.etools.qev.model.adapters.EventsNodeAdapter");
          }
          catch (ClassNotFoundException e)
          {
            throw new NoClassDefFoundError(e.getMessage());
          }
        }
        EventsNodeAdapter adapter = (EventsNodeAdapter) currentNode.getAdapterFor(eventsNodeAdapterClass);
        if (adapter != null)
        {
          // The old node's adapter is marked stale even if the selection moves, because the edit
          // may have changed its events.
          adapter.setRequiresRefresh(true);
        }
      }

      // defer all model change notifications until this method call
      // any model change events in a LV model would mean a new function
      // was added or removed from the model

      // get current selected node - if any (if > 1 nodes selected show nothing)
      List nodelist = vsm.getSelectedNodes();
      XMLNode tempNode = null;
      if (nodelist != null && nodelist.size() == 1)
      {
        tempNode = (XMLNode) nodelist.get(0);

        // if it's a text node use it's parent instead
        if (tempNode.getNodeType() == Node.TEXT_NODE)
        {
          tempNode = (XMLNode) tempNode.getParentNode();
        }
      }

      // if the newly selected node has changed fire update
      // a brand new node (or can be the same node with different
      // span in the
      // case of text)
      if (tempNode != currentNode)
      {
        setCurrentNode(tempNode);

        if (currentNode != null)
        {
          Debug.trace("adapters", "modelChanged():" + currentNode.getNodeName());
          // get the appropriate node adapter for this node
          if (eventsNodeAdapterClass == null)
          {
            try
            {
              eventsNodeAdapterClass = Class.forName("com.ibm.etools.qev.model.adapters.EventsNodeAdapter");
            }
            catch (ClassNotFoundException e)
            {
              throw new NoClassDefFoundError(e.getMessage());
            }
          }
          currentEventsListModel = (EventsNodeAdapter) currentNode.getAdapterFor(eventsNodeAdapterClass);

          // refresh this model next time it is used again
          if (currentEventsListModel != null)
            ((EventsNodeAdapter) currentEventsListModel).setRequiresRefresh(true);

          // now send out the event with the refreshed information
          // on the events for this node
          fireModelChangedEvent(currentEventsListModel);
        }
        else
        {
          currentEventsListModel = null;
          // if we have no current selection make sure we
          // clear the ui
          Debug.trace("adapters", "modelChanged(): no node selected");
          // The current selection is not exactly one node, so listeners are sent null to clear the
          // view.
          fireModelChangedEvent(null);
        }
      }
    }
  }

  /**
   * Called just after its dirty state changes, typically because of a save
   */
  public void modelDirtyStateChanged(IStructuredModel model, boolean isDirty)
  {
    // not currently used by this model
  }

  /**
   * Called just after its ID changes because the resource associated with this model has been moved
   * in the workbench UI.
   */
  public void modelResourceMoved(IStructuredModel oldModel, IStructuredModel newModel)
  {
    // not currently used by this model
  }

  /**
   * Called just after its resource has been deleted from the Workbench's local file system.
   */
  public void modelResourceDeleted(IStructuredModel model)
  {
    // not currently used by this model
  }

  /**
   * set the current node pointer - use this method to ensure the node listener is always registered
   * with the current node
   */
  private void setCurrentNode(XMLNode newNode)
  {
    // remove node listener - if appropriate
    if (currentNode != null)
    {
      currentNode.removeAdapter(nodeListener);
    }
    currentNode = newNode;
    if (currentNode != null)
    {
      currentNode.addAdapter(nodeListener);
    }
  }

  private EventModelProvider getThis()
  {
    return this;
  }
  
  // cached class lookups
  static Class eventsNodeAdapterClass;
  static Class documentClass;
  static Class eventsDocumentAdapterClass;
}
