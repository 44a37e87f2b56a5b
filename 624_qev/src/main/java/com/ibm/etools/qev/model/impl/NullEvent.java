/*
 * A null-object IEvent that carries no data. The ID, updater, language, allowed languages, icon,
 * editor info, context, script and position all come back null. The display name is an empty
 * string, and the event is neither read-only nor scripted. Callers can hold it in place of a real
 * event but must still expect null from most getters.
 */
package com.ibm.etools.qev.model.impl;

import com.ibm.etools.qev.model.IEvent;
import com.ibm.etools.qev.model.IEventEditorInfo;
import com.ibm.etools.qev.model.IEventScriptContext;
import com.ibm.etools.qev.model.IEventUpdater;

import org.eclipse.jface.text.Position;
import org.eclipse.swt.graphics.Image;

public class NullEvent implements IEvent {

	/**
	 * @see com.ibm.etools.qev.model.IEvent#getID()
	 */
	public String getID() {
		return null;
	}

	/**
	 * @see com.ibm.etools.qev.model.IEvent#getDisplayName()
	 */
	public String getDisplayName() {
		// Returns a fresh empty String rather than null, so code that shows or compares the name
		// needs no null check.
		return new String();
	}

	/**
	 * @see com.ibm.etools.qev.model.IEvent#getEventUpdater()
	 */
	public IEventUpdater getEventUpdater() {
		return null;
	}

	/**
	 * @see com.ibm.etools.qev.model.IEvent#getLanguage()
	 */
	public String getLanguage() {
		return null;
	}

	/**
	 * @see com.ibm.etools.qev.model.IEvent#getAllowedLanguages()
	 */
	public String[] getAllowedLanguages() {
		return null;
	}

	/**
	 * @see com.ibm.etools.qev.model.IEvent#isReadOnly()
	 */
	public boolean isReadOnly() {
		// Returns false, so it is never reported as read-only.
		return false;
	}

	/**
	 * @see com.ibm.etools.qev.model.IEvent#getIcon()
	 */
	public Image getIcon() {
		return null;
	}

	/**
	 * @see com.ibm.etools.qev.model.IEvent#getEditorInfo()
	 */
	public IEventEditorInfo getEditorInfo() {

		return null;
	}

	/**
	 * @see com.ibm.etools.qev.model.IEvent#getContextForLanguage(java.lang.String)
	 */
	public IEventScriptContext getContextForLanguage(String language) {
		// Returns null for every language argument, including null.
		return null;
	}

	/**
	 * @see com.ibm.etools.qev.model.IEvent#getScript()
	 */
	public String getScript() {
		return null;
	}

	/**
	 * @see com.ibm.etools.qev.model.IEvent#getScriptPosition()
	 */
	public Position getScriptPosition() {
		return null;
	}

	/**
	 * @see com.ibm.etools.qev.model.IEvent#isScripted()
	 */
	public boolean isScripted() {
		// Returns false, so callers see no script and will not ask for a position.
		return false;
	}
}
