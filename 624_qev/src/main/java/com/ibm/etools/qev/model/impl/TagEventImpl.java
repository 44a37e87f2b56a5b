package com.ibm.etools.qev.model.impl;

import com.ibm.etools.qev.model.IEventEditorInfo;
import com.ibm.etools.qev.model.IEventScriptContext;
import com.ibm.etools.qev.model.IEventUpdater;
import org.eclipse.wst.xml.core.internal.provisional.document.IDOMNode;

import java.util.ArrayList;
import java.util.HashMap;

import org.eclipse.jface.text.Position;
import org.eclipse.swt.graphics.Image;

/**
 * A tag event on one XML node. The scripted flag drives which icon is shown, and instances sort by
 * display name.
 */
public class TagEventImpl implements ITagEvent, Comparable {

	private String eventID = null;
	private IEventUpdater updater = null;
	private IDOMNode node = null;
	private boolean scripted = false;
	private String displayName = null;
	private String eventScript = null;
	private String scriptLanguage = null;
	private String description = null;
	private ArrayList allowedLanguages = new ArrayList();
	private Image setIcon = null;
	private Image unsetIcon = null;
	private HashMap scriptContexts = new HashMap();
	private String functionName = null;
	private HashMap actionExtractors = new HashMap();
	private boolean eventInDOM = false;
	private boolean readOnly = false;
	private Position scriptPosition = null;
	private IEventEditorInfo editorInfo = null;

	/**
	 * Default empty constructor.
	 */
	public TagEventImpl() {
		super();
	}

	/**
	 * Creates a new tag event with the specified ID, IDOMNode, and initial script content.
	 *
	 * @param node IDOMNode that the event is on.
	 * @param eventID the unique identifier of this event.
	 * @param displayName the name to use to present this event to the user.
	 * @param unset Image to represent this event when unset.
	 * @param set Image to represent this event when set.
	 * @param script the initial script body for the event.
	 */
	public TagEventImpl(IDOMNode node, String eventID, String displayName, Image unset, Image set, String script) {
		this.eventID = eventID;
		this.node = node;
		this.displayName = displayName;
		unsetIcon = unset;
		setIcon = set;
		eventScript = script;
		// A null or empty script leaves the event unscripted, so an empty body counts as no
		// handler.
		if (eventScript != null && !eventScript.equals("")) //$NON-NLS-1$
			scripted = true;
	}

	/**
	 * Creates a new tag event with the specified ID, IDOMNode, and initial script content.
	 *
	 * @param node IDOMNode that the event is on.
	 * @param eventID the unique identifier of this event.
	 * @param displayName the name to use to present this event to the user.
	 * @param unset Image to represent this event when unset.
	 * @param set Image to represent this event when set.
	 * @param script the initial script body for the event.
	 * @param editorInfo information for the editor to use when editing this event.
	 */
	public TagEventImpl(IDOMNode node, String eventID, String displayName, Image unset, Image set, String script, IEventEditorInfo editorInfo) {
		this(node, eventID, displayName, unset, set, script);
		this.editorInfo = editorInfo;
	}

	/**
	 * Get the eventID
	 *
	 * @return String
	 */
	public String getID() {
		return eventID;
	}

	/**
	 * Set the eventID
	 * @param eventID The eventID to set
	 */
	protected void setID(String eventID) {
		this.eventID = eventID;
	}

	/**
	 * Sets the IEventUpdater that updates the custom (model-specific)
	 * content in the tag.
	 */
	public void setUpdater(IEventUpdater updater) {
		this.updater = updater;
	}

	/**
	 * Returns the updater for the custom (model-specific) content in the tag.
	 */
	public IEventUpdater getEventUpdater() {
		return updater;
	}

	/**
	 * Get the node
	 *
	 * @return IDOMNode
	 */
	public IDOMNode getNode() {
		return node;
	}

	/**
	 * Set the node
	 * @param node The node to set
	 */
	protected void setNode(IDOMNode node) {
		this.node = node;
	}

	/**
	 * Get the displayName
	 *
	 * @return String
	 */
	public String getDisplayName() {
		return displayName;
	}

	/**
	 * Set the displayName
	 * @param displayName The displayName to set
	 */
	protected void setDisplayName(String displayName) {
		this.displayName = displayName;
	}

	/**
	 * Get the eventScript
	 *
	 * @return String
	 */
	public String getScript() {
		return eventScript;
	}

	/**
	 * Set the eventScript
	 * @param script The eventScript to set
	 */
	public void setScript(String script) {
		eventScript = script;
		// Setting a non-empty script turns scripted on, but a null or empty one never turns it
		// off; use clearEventInfo or setScripted(false) for that.
		if (eventScript != null && !eventScript.equals("")) //$NON-NLS-1$
			scripted = true;
	}

	/**
	 * Is this tag event scripted?
	 * @return boolean whether this tag event is scripted
	 */
	public boolean isScripted() {
		return scripted;
	}

	/**
	 * Set whether this event is scripted.
	 * @param scripted boolean whether this event is scripted.
	 */
	public void setScripted(boolean scripted) {
		this.scripted = scripted;
	}

	/**
	 * Resets both the flag and the body together, so getIcon switches back to the unset image.
	 */
	public void clearEventInfo() {
		scripted = false;
		eventScript = null;
	}

	/**
	 * Orders by display name only, and throws NullPointerException if this event's display name is
	 * null. Any other type compares as equal (0), so mixed lists keep no consistent order.
	 */
	public int compareTo(Object obj) {
		if (obj instanceof TagEventImpl) {
			return displayName.compareTo(((TagEventImpl) obj).getDisplayName());
		}

		return 0;
	}

	/**
	 * Gets an array of strings that are the language IDs suitable for use in
	 * this event.
	 * @return String[] array of strings representing language IDs.
	 */
	public String[] getAllowedLanguages() {
		// Returns a fresh array in the order languages were added, duplicates included; changing
		// it does not affect this event.
		String[] languages = new String[allowedLanguages.size()];
		for (int i = 0; i < allowedLanguages.size(); i++) {
			languages[i] = (String) allowedLanguages.get(i);
		}

		return languages;
	}

	/**
	 * Get the currently selected scripting language for this event.
	 * @return String representing a scripting language ID.
	 */
	public String getLanguage() {
		return scriptLanguage;
	}

	/**
	 * Sets the scripting language for this event.  This has no effect on data.
	 * @param lang the string representing the desired language ID.
	 */
	public void setLanguage(String lang) {
		scriptLanguage = lang;
	}

	/**
	 * Add another supported language to this event.  This will not modify the
	 * content.
	 * @param language a scripting language ID supported by this event.
	 */
	public void addAllowedLanguage(String language) {
		allowedLanguages.add(language);
	}

	/**
	 * Set the function name that is used in this event.
	 * @param name String function name.
	 */
	public void setFunctionName(String name) {
		functionName = name;
	}

	/**
	 * Get the function name that is used in this event.
	 * @return String function name.
	 */
	public String getFunctionName() {
		return functionName;
	}

	/**
	 * Keys are lower-cased so lookups ignore case: "JavaScript" and "javascript" share one slot. A
	 * null language is stored under the null key, and a second context for the same language
	 * replaces the first.
	 */
	public void addScriptContext(String language, IEventScriptContext context) {
		if (language != null)
			language = language.toLowerCase();
		// A JavaScript context is bound back to this event before it is stored.
		if (context instanceof HtmlJavascriptContext) {
			((HtmlJavascriptContext) context).setEvent(this);
		}
		scriptContexts.put(language, context);
	}

	/**
	 * The argument is lower-cased the same way as in addScriptContext, so lookups match regardless
	 * of case; a missing language gives null.
	 */
	public IEventScriptContext getContextForLanguage(String language) {
		if (language != null)
			language = language.toLowerCase();
		return (IEventScriptContext) scriptContexts.get(language);
	}

	public void setInDOMAttribute(boolean inDOM) {
		eventInDOM = inDOM;
	}

	public boolean isInDOMAttribute() {
		return eventInDOM;
	}

	public String getDescription() {
		return description;
	}

	public void setDescription(String desc) {
		description = desc;
	}

	/**
	 * Get whether this is read-only
	 * @return boolean
	 */
	public boolean isReadOnly() {
		return readOnly;
	}

	public Position getScriptPosition() {
		return scriptPosition;
	}

	public void setScriptPosition(Position position) {
		scriptPosition = position;
	}

	/**
	 * Set readOnly.
	 * @param readOnly boolean to set.
	 */
	public void setReadOnly(boolean readOnly) {
		this.readOnly = readOnly;
	}

	public IEventEditorInfo getEditorInfo() {
		return editorInfo;
	}

	public void setEditorInfo(IEventEditorInfo info) {
		editorInfo = info;
	}

	protected void setUnsetIcon(Image icon) {
		unsetIcon = icon;
	}

	protected void setSetIcon(Image icon) {
		setIcon = icon;
	}

	public Image getSetIcon() {
		return setIcon;
	}

	public Image getUnsetIcon() {
		return unsetIcon;
	}

	/**
	 * Chooses by the scripted flag, not by whether the script text is present.
	 */
	public Image getIcon() {
		if (isScripted())
			return getSetIcon();
		else
			return getUnsetIcon();
	}


}
