package com.ibm.etools.qev.model.impl;

import com.ibm.etools.qev.Debug;
import com.ibm.etools.qev.EventsConstants;
import com.ibm.etools.qev.model.IEvent;
import org.eclipse.wst.sse.core.internal.provisional.IStructuredModel;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Sends each event change to the updater registered for its language, with language names matched
 * case-insensitively.
 */
public class CompositeEventUpdater implements IEventUpdaterWithModel {
	
	private IStructuredModel eventsEditorModel = null;
	
	// map of language->ILanguageSpecificUpdater (added through addUpdater)
	private HashMap languageUpdaterMap = new HashMap();
	
	
	public void addUpdater(String language, ILanguageSpecificUpdater updater) {
		// Null languages are ignored; a second updater for the same language replaces the first.
		if (language != null) {
			languageUpdaterMap.put(language.toLowerCase(), updater);
		}
	}
	
	
	/**
	 * Obtain updater for the given language.
	 * 
	 * @param language The language to get support for.
	 */
	protected ILanguageSpecificUpdater getUpdaterForLanguage(String language) {
		if (language != null) {
			return (ILanguageSpecificUpdater) languageUpdaterMap.get(language.toLowerCase());
		}
		return null;
	}
	
	
	/**
	 * Creates, updates or removes the event's script using the updater for the
	 * given language.
	 * 
	 * @param ev The event.
	 * @param newScript The script to update this event with.
	 * @param language	The event language.
	 * @param actions The actions to update.
	 */	
	public void updateModel(IEvent ev, String newScript, String language, ArrayList actions) {
		
		ITagEvent event = (ITagEvent) ev;
		ILanguageSpecificUpdater updateHandler = getUpdaterForLanguage(language);
		if (updateHandler == null) {
			Debug.log(202, "No handler for event! Cannot update.");
			return;
		}
		
		// Decides between create, update and remove from the scripted flag and whether the new
		// script is blank; newScript must not be null.
		if (!event.isScripted()) {
			// if not scripted yet, create unless the script is default or empty
			if (!(EventsConstants.DEFAULT_EVENT_EDITOR_TEXT.equals(newScript)) && !newScript.trim().equals("")) {
				updateHandler.doCreate(event, newScript, actions, getEventEditorModel());		
				// The language and scripted flag are set only after doCreate returns, so a failed
				// create leaves the event unscripted.
				event.setLanguage(language);
				((TagEventImpl)event).setScripted(true);
			}
		} else {
			// if current script not empty, then update for content change...
			if (!newScript.trim().equals("")) {
				updateHandler.doUpdate(event, newScript, actions, getEventEditorModel());
			} 
			
			// A blank script on a scripted event removes it and clears the flag, so the next
			// non-blank text creates it again.
			if (newScript.trim().equals("")) {
				updateHandler.doRemove(event, actions, getEventEditorModel());
				((TagEventImpl)event).setScripted(false);
			}
		}
	}
	
	
	public IStructuredModel getEventEditorModel() {
		return eventsEditorModel;
	}
	
	
	public void setEventEditorModel(IStructuredModel model) {
		eventsEditorModel = model;
	}
	
	
	/**
	 * Creates regardless of the scripted flag and does not change the event's language or scripted
	 * state.
	 */
	public void forceCreate(IEvent event, String newEventScript, String language, ArrayList actions) {
		
		ILanguageSpecificUpdater updateHandler = getUpdaterForLanguage(language);
		if (updateHandler != null) {	
			updateHandler.doCreate(event, newEventScript, actions, getEventEditorModel());
		} else {
			Debug.log(202, "No handler for event! Cannot create.");
			return;
		}
	}
	
	
	public void forceRemove(IEvent event, ArrayList actions) {
		
		// a null event causes no change
		if (null == event) {
			return;
		}
		
		// The event's own stored language picks the updater, not a caller-supplied one.
		ILanguageSpecificUpdater updateHandler = getUpdaterForLanguage(event.getLanguage());
		
		if (updateHandler != null) {	
			updateHandler.doRemove(event, actions, getEventEditorModel());
		} else {
			Debug.log(202, "No handler for event! Cannot remove.");
			return;
		}
	}
	
}
