package com.ibm.etools.qev.model;

import org.eclipse.jface.text.Position;
import org.eclipse.swt.graphics.Image;

/**
 * Represents an event raised during the rendering of a template.
 * Such as a layout trigger or a tag that executes a server-side script
 * during rendering.
 */
public interface IEvent {
	/**
	 * @return String the unique ID of the event. This value is fixed and should
	 * be used when referring to an event.
	 */
	public String getID();

	/**
	 * @return String the user-friendly display name for the event.
	 */
	public String getDisplayName();
	
	/**
	 * 
	 * @return Image an icon used to represent the event. Note this is a shared
	 * resource.
	 */
	public Image getIcon();
	
	/**
	 * @return String[] list of the languages allowed for this event.
	 */
	public String[] getAllowedLanguages();
	
	/**
	 * @return String the script language name used for this event. May
	 * be null if the event doesn't have a script.
	 */
	public String getLanguage();
	
	/**
	 * @return boolean if true then this event supports scripted actions either
	 * before or after the default processing of the event. This is a static
	 * characteristic of the event (as opposed to instance-specific). 
	 */
	public boolean isScripted();

	/**
	 * Flag that can be set to specify that the event cannot be updated.
	 * 
	 * @return boolean if true then event matches model but cannot be
	 * updated. Updates should still be possible if model isn't valid. 
	 */
	public boolean isReadOnly();

	/**
	 * @return IEventUpdater the updater instance capable of updating the
	 * model for this event.
	 */
	public IEventUpdater getEventUpdater();
	
	/**
	 * @return IEventScriptContext the script context for the given
	 * language, null if language isn't supported by the event.
	 */
	public IEventScriptContext getContextForLanguage(String language);
	
	/**
	 * @return String the text of the event script, may be null if
	 * the event isn't scripted. A value of blank string "" should be
	 * used when the event has no actions.
	 */
	public String getScript();
	
	/**
	 * Used to keep track of the location in the HTML source. This
	 * information can be used to map actions back to the HTML DOM
	 * when modifying the HTML. The "offset" is the is where the
	 * opening event tag starts (a position of 0 is the start of the
	 * document) and the "length" is the length of the event tag (the
	 * full length of the opening tag).
	 * 
	 * @return Position the position in the HTML that this
	 * event occurs.
	 */
	public Position getScriptPosition();
	
	/**
	 * @return IEventEditorInfo the editor information for the script
	 * section of the event. May be null if there is no event source
	 * in the HTML.
	 */
	public IEventEditorInfo getEditorInfo();
}
