package com.ibm.etools.qev.model.impl;

import com.ibm.etools.qev.Debug;
import com.ibm.etools.qev.actions.SimpleAction;
import com.ibm.etools.qev.model.IEvent;
import com.ibm.etools.qev.model.adapters.EventsNodeAdapter;
import com.ibm.etools.qev.registry.DefinitionsRegistry;
import com.ibm.etools.qev.registry.EventDefinition;
import com.ibm.etools.qev.view.QEVView;
import com.ibm.sse.editor.xml.extension.IDesignViewerSelectionManager;
import com.ibm.sse.editor.xml.extension.IExtendedDesignEditor;
import com.ibm.sse.model.IStructuredModel;
import com.ibm.sse.model.text.IStructuredDocument;
import com.ibm.sse.model.xml.document.XMLNode;

import java.util.ArrayList;

import org.w3c.dom.Element;
import org.w3c.dom.ranges.Range;

/**
 * Base for language updaters: wraps each DOM edit in begin/end steps that suspend refresh and
 * selection handling and record the change in the model.
 */
public abstract class AbstractDOMEventUpdater implements ILanguageSpecificUpdater {

	private IExtendedDesignEditor editDomain = null;
	static Class eventsNodeAdapterClass;
	
	
	/**
	 * A "state container" for receiving information from beginUpdates
	 * and passing information to endUpdates.
	 */
	class UpdateStateContainer {
		
		/** The node being updated. */
		XMLNode node;
		
		/** The current selection range in the editor. */
		Range savedRange;
		
		
		public UpdateStateContainer(XMLNode n) {
			node = n;
		}
		
	}
	
	
	/**
	 * Constructor.
	 */
	public AbstractDOMEventUpdater(IExtendedDesignEditor editDomain) {
		this.editDomain = editDomain;
	}
	
	
	public void setEditDomain(IExtendedDesignEditor domain) {
		editDomain = domain;
	}
	
	
	public IExtendedDesignEditor getEditDomain() {
		return editDomain;
	}
	
	
	/**
	 * When the view or its model provider is missing, nothing is suspended and no recording
	 * begins, yet the edit still runs.
	 */
	private void beginUpdates(UpdateStateContainer updateStateContainer) {

		// Only proceed when the view and its model provider are available.
		if (QEVView.getViewInstance() != null && QEVView.getViewInstance().getModelProvider() != null) {		

			// 1: Turn off the adapter refresh processing triggered by changes in the node
			XMLNode node = updateStateContainer.node;
			Class c = eventsNodeAdapterClass;
			if (c == null) {
				try {
					eventsNodeAdapterClass = c = Class.forName("com.ibm.etools.qev.model.adapters.EventsNodeAdapter");
				} catch (ClassNotFoundException e) {
					throw new NoClassDefFoundError(e.getMessage());
				}
			}		
	
			// Assumes the node already has an events adapter; if none exists this throws a
			// NullPointerException before recording begins.
			EventsNodeAdapter adapter = (EventsNodeAdapter) node.getAdapterFor(c);
			// Without this, each DOM change made below would mark the adapter stale while the edit
			// is under way.
			adapter.enableAutoRefresh(false);
			
			// 2: Turn off the selection processing that happens as the result of changing the editor content
			((EventModelProvider)QEVView.getViewInstance().getModelProvider()).setFireSelection(false);
			
			// 3: Save current range
			IDesignViewerSelectionManager mediator = editDomain.getDesignViewerSelectionMediator();
			// The range is saved but never restored in endUpdates.
			updateStateContainer.savedRange = mediator.getRange();

			mediator.pause();
			
			// 4. Tell the model to record the following changes
			IStructuredModel model = updateStateContainer.node.getModel();
			// Recording is tied to this updater as requester; endRecording must pass the same
			// object.
			model.beginRecording(this);
		
		} else {
			Debug.trace("beginUpdates-No QEVView instance or EventModelProvider!!", "update");
		}
	}
	
	
	private void endUpdates(UpdateStateContainer updateStateContainer) {

	// The same view check as beginUpdates decides whether to undo the suspension; if the view
	// appears or vanishes in between, the steps are not balanced.
	if (QEVView.getViewInstance() != null && QEVView.getViewInstance().getModelProvider() != null) {		

		// 1: End recording now we're done
		IStructuredModel model;
		try {
			model = updateStateContainer.node.getModel();
			model.endRecording(this);
			
			// 2: Resume selection processing
			IDesignViewerSelectionManager mediator = editDomain.getDesignViewerSelectionMediator();

			mediator.resume();
		} catch (Exception e) {
			Debug.log(202, e.getMessage(), e);
		}
		
		// 3: Reset ModelProvider back to normal
		((EventModelProvider)QEVView.getViewInstance().getModelProvider()).setFireSelection(true);
		
		
		// 4: Turn on adapter refresh processing again
		XMLNode node = updateStateContainer.node;
		
		Class c = eventsNodeAdapterClass;
		if (c == null) {
			try {
				eventsNodeAdapterClass = c = Class.forName("com.ibm.etools.qev.model.adapters.EventsNodeAdapter");
			} catch (ClassNotFoundException e) {
				throw new NoClassDefFoundError(e.getMessage());
			}
		}		
		
		EventsNodeAdapter adapter = (EventsNodeAdapter) node.getAdapterFor(c);
		adapter.enableAutoRefresh(true);
	} else {
		Debug.trace("endUpdates-No QEVView instance or EventModelProvider!!", "update");
	}
		
	}
	
	
	public void doCreate(IEvent event, String newEventScript, ArrayList actions, IStructuredModel model)
	{
		Debug.trace("doCreate", "update");
		ITagEvent tagEvent = (ITagEvent) event;
		Element tag = (Element) tagEvent.getNode();
		EventDefinition eventDef = DefinitionsRegistry.getRegistry().getEvent(tagEvent.getID());
	
		UpdateStateContainer updateState = new UpdateStateContainer(tagEvent.getNode());
	
		// beginUpdates runs outside the try, so if it throws, endUpdates is not called.
		beginUpdates(updateState);	
		
		try {
			create(tagEvent, tag, eventDef, newEventScript, model);
			doUpdateActions(tagEvent, actions, model);
		}
		finally {
			endUpdates(updateState);
		}
	}
	
	
	private void doUpdateActions(ITagEvent tagEvent, ArrayList actions, IStructuredModel model) {
		
		// A null or empty action list is allowed and does nothing.
		if (actions == null || actions.isEmpty()) {
			return;
		}
		
		IStructuredDocument doc = tagEvent.getNode().getStructuredDocument();
		SimpleAction currentAction;
		for (int i = 0; i < actions.size(); i++) {
			currentAction = (SimpleAction) actions.get(i);
			currentAction.updateAdditionalScript(tagEvent, doc);
		}
	}
	
	
	public void doUpdateActionsOnly(IEvent event, ArrayList actions,
			IStructuredModel model)
	{
		Debug.trace("update", "doUpdateActionsOnly");
		ITagEvent tagEvent = (ITagEvent) event;
	
		UpdateStateContainer updateState = new UpdateStateContainer(tagEvent.getNode());
		beginUpdates(updateState);
		
		try {
			doUpdateActions(tagEvent, actions, model);
		} catch (Exception e) {
			Debug.trace("update", "doUpdateActionsOnly failed: exception=" + e.getMessage());
		} finally {
			endUpdates(updateState);	
		}
	}
	
	
	/**
	 * Update the given event of its tag with the script passed in.
	 * 
	 * @param event The event to update.
	 * @param newEventScript The new script of the event.
	 * @param actions The actions to update.
	 * @param model		Model of the hosting document.
	 */
	public void doUpdate(IEvent event, String newEventScript, ArrayList actions, IStructuredModel model)
	{
		Debug.trace("doUpdate", "update");
		ITagEvent tagEvent = (ITagEvent) event;
		Element tag = (Element) tagEvent.getNode();
		EventDefinition eventDef = DefinitionsRegistry.getRegistry().getEvent(tagEvent.getID());
	
		UpdateStateContainer updateState = new UpdateStateContainer(tagEvent.getNode());
	
		beginUpdates(updateState);	
		
		try {
			// Have the delegate do the DOM manipulation
			update(tagEvent, tag, eventDef, newEventScript, model);
			
			// Update the action data
			doUpdateActions(tagEvent, actions, model);
		}
		// End updates in a finally so they're always balanced with the call to begin, even if an exception is thrown.
		finally {
			endUpdates(updateState);
		}
	}
	
	
	public void doRemove(IEvent event, ArrayList actions, IStructuredModel model)
	{
		Debug.trace("doRemove", "update");
		ITagEvent tagEvent = (ITagEvent) event;
		Element tag = (Element) tagEvent.getNode();
		EventDefinition eventDef = DefinitionsRegistry.getRegistry().getEvent(tagEvent.getID());
	
		UpdateStateContainer updateState = new UpdateStateContainer(tagEvent.getNode());
		beginUpdates(updateState);
	
		try {
			remove(tagEvent, tag, eventDef);
			doUpdateActions(tagEvent, actions, model);
		}
	
		finally {
			endUpdates(updateState);
		}
	}
	
	
	/**
	 * Describe how to create the specified event in the Tag in the specific language.
	 * 
	 * @param tagEvent The event to create.
	 * @param tag	The element of the event.
	 * @param eventDef Definition of the event being created.
	 * @param newEventScript The script of the event.
	 * @param model	Model of the hosting document.
	 */	
	protected abstract void create(ITagEvent tagEvent, Element tag, EventDefinition eventDef, String newEventScript, IStructuredModel model);
	
	
	/**
	 * Describe how to update the specified event in the Tag in the specific language.
	 * 
	 * @param tagEvent The event to update.
	 * @param tag	The element of the event.
	 * @param eventDef Definition of the event being updated.
	 * @param newEventScript The script of the event.
	 * @param model	Model of the hosting document.
	 */
	protected abstract void update(ITagEvent tagEvent, Element tag, EventDefinition eventDef, String newEventScript, IStructuredModel model);
	
	
	/**
	 * Describe how to remove the specified event in the Tag in the specific language.
	 * 
	 * @param tagEvent The event to remove.
	 * @param tag	The element of the event.
	 * @param eventDef Definition of the event being removed.
	 */	
	protected abstract void remove(ITagEvent tagEvent, Element tag, EventDefinition eventDef);
}
