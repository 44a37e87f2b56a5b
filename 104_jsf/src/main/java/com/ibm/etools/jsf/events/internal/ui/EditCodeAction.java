package com.ibm.etools.jsf.events.internal.ui;

import com.ibm.etools.events.ui.model.IEvent;
import com.ibm.etools.events.ui.model.adapters.EventsNodeAdapter;
import com.ibm.etools.events.ui.model.impl.TagEventImpl;
import com.ibm.etools.jsf.ResourceHandler;
import com.ibm.etools.jsf.events.api.AbstractJsfEvent;
import com.ibm.etools.jsf.util.JsfComponentUtil;
import com.ibm.sed.model.Notifier;
import com.ibm.sed.model.xml.XMLElement;
import com.ibm.sed.model.xml.XMLNode;

import java.util.Iterator;

import org.eclipse.gef.commands.Command;

/**
 * Offers the code-behind edit for the JSF event that matches the selected component, with the
 * event name in the label.
 */
public class EditCodeAction extends CodeBehindActionBase {

	public EditCodeAction() {
		super("", "");
	}

	private LaunchCodeBehindEditorCommand command = new LaunchCodeBehindEditorCommand(
			this);

	/**
	 * Provide command for execute
	 * 
	 */
	protected Command getCommandForExec() {
		return command;
	}

	/**
	 * Provide command for update
	 * 
	 */
	protected Command getCommandForUpdate() {
		return getCommandForExec();
	}

	/**
	 * Determines whether or not to present the action
	 * 
	 * @return boolean
	 */
	public boolean isVisible() {
		// Besides the visibility answer, this sets jsfEditorEvent, which the launch command reads
		// later, so it must run before execute.
		boolean result = false;
		// Make sure JSF page and language set
		// and valid language exists
		if (!isJSFPage() || isLanguageNone() || !doesLanguageExist()) {
			return result;
		}
		XMLNode selectedNode = getSelectedNode();
		// Make sure it is an element node
		if (selectedNode instanceof XMLElement) {
			// Get id attribute
			String id = ((XMLElement) selectedNode).getAttribute("id");
			// Check that id exists
			if (id != null && !"".equals(id)) {
				EventsNodeAdapter adapter = (EventsNodeAdapter) ((Notifier) selectedNode)
						.getAdapterFor(eventsNodeAdapterClass == null ? 
						eventsNodeAdapterClass = loadClass
							("com.ibm.etools.events.ui.model.adapters.EventsNodeAdapter"):
							eventsNodeAdapterClass);
				if (adapter != null) {
					// Cleared before the search so an event from an earlier selection is never
					// reused.
					jsfEditorEvent = null;
					// For all events
					Iterator itr = adapter.getEvents();
					while (itr.hasNext()) {
						IEvent targetEvent = (IEvent) itr.next();
						// Events of other kinds are skipped; the first JSF event whose component
						// matches the selected node wins.
						if (!(targetEvent instanceof AbstractJsfEvent)) {
							// Not a JSF event
							continue;
						}
						AbstractJsfEvent jsfEvent = (AbstractJsfEvent) targetEvent;
						// If superclass
						if (JsfComponentUtil.checkComponentSuperclass(
								selectedNode, jsfEvent.getJsfComponent())) {
							// Found it!!
							jsfEditorEvent = jsfEvent;
							break;
						}
					}
					if (jsfEditorEvent != null) {
						// Found the event for the selected component
						setText(ResourceHandler.getString("EditCodeAction.1",
								new String[] { ((TagEventImpl) jsfEditorEvent)
										.getDisplayName() }));
						result = true;
					}
					// Only a selected element with a non-empty id and an events adapter can make
					// the action visible.
					return result;
				}
			}
		}
		return result;
	}

	/*
	 * Returns the class with the specified name.
	 */
	static Class loadClass (String className) {
		try {
			return Class.forName (className);
		} catch (ClassNotFoundException e) {
			throw new NoClassDefFoundError (e.getMessage());
		}
	}	
	
	/**
	 * Loaded by name on first use in #isVisible()
	 */
	static Class eventsNodeAdapterClass;
	
}
