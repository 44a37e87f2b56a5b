/*
 * Base for page editor actions that work on the selected DOM node of a JSF page and on that page's
 * code-behind. The edit domain comes from the editor passed to setActiveExtendedEditor.
 * getSelectedNode, initializeJsfEvent and the validity checks all read that domain, so
 * setActiveExtendedEditor must be called first. initializeJsfEvent stores the first matching JSF
 * event in a field that subclasses read through getJsfEditorEvent.
 */
package com.ibm.etools.jsf.events.internal.ui;

import com.ibm.etools.jsf.events.api.AbstractJsfEvent;
import com.ibm.etools.webtools.codebehind.api.CBLanguageInfo;
import com.ibm.etools.webtools.codebehind.api.CodeBehindLanguageRegistry;
import com.ibm.etools.webtools.codebehind.api.CodeBehindUtil;
import com.ibm.etools.webtools.codebehind.api.ICBLanguage;
import com.ibm.etools.jsf.util.JsfComponentUtil;
import com.ibm.etools.qev.model.IEvent;
import com.ibm.etools.qev.model.adapters.EventsNodeAdapter;
import com.ibm.etools.webedit.common.editdomain.HTMLEditDomain;
import com.ibm.etools.webedit.editor.actions.design.HTMLEditorAction;

import java.util.Iterator;

import org.eclipse.wst.sse.ui.internal.IExtendedEditorAction;
import org.eclipse.wst.sse.ui.internal.IExtendedSimpleEditor;
import org.eclipse.wst.xml.core.internal.provisional.document.IDOMDocument;
import org.eclipse.wst.xml.core.internal.provisional.document.IDOMNode;
import org.w3c.dom.NodeList;

public abstract class EditActionBase extends HTMLEditorAction implements
		IExtendedEditorAction {
	/**
	 * Null until setActiveExtendedEditor receives a non-null editor; a later null editor leaves
	 * the previous domain in place.
	 */
	protected HTMLEditDomain domain;
	/**
	 * Holds the result of the last initializeJsfEvent call, or null when nothing matched.
	 */
	protected AbstractJsfEvent jsfEditorEvent;

	public EditActionBase(String id, String text) {
		super(id, text);
	}

	public void setActiveExtendedEditor(IExtendedSimpleEditor targetEditor) {
		if (null != targetEditor) {
			domain = (HTMLEditDomain) targetEditor.getEditorPart().getAdapter(
					HTMLEditDomain.class);
		}
	}

	/**
	 * Locates the currently selected object event, if it exists; we get the
	 * current selection and iterate over the jsf events to find the first one
	 * whose component matches the selected node.
	 */
	protected void initializeJsfEvent() {
		// Cleared first so that an early return (no node, no adapter or no match) leaves null
		// rather than an event from an earlier selection.
		jsfEditorEvent = null;
		IDOMNode node = getSelectedNode();
		if (node == null) {
			return;
		}
		EventsNodeAdapter adapter = (EventsNodeAdapter) node
				.getAdapterFor(EventsNodeAdapter.class);
		if (adapter == null) {
			return;
		}
		Iterator itr = adapter.getEvents();
		while (itr.hasNext()) {
			IEvent event = (IEvent) itr.next();
			if (event instanceof AbstractJsfEvent) {
				AbstractJsfEvent jsfEvent = (AbstractJsfEvent) event;
				// Any Throwable from reading the component or checking its superclass skips only
				// this event, and the loop moves on to the next one.
				try {
					String jsfComponent = jsfEvent.getJsfComponent();
					if (JsfComponentUtil.checkComponentSuperclass(node,
							jsfComponent)) {
						jsfEditorEvent = jsfEvent;
						return;
					}
				} catch (Throwable e) {
				}
			}
		}
	}

	/**
	 * Tries the focused node, then the first node of the selection list, then the start container
	 * of the selection range, and returns the first of these that is not null.
	 */
	protected IDOMNode getSelectedNode() {
		IDOMNode node = (IDOMNode) domain.getSelectionMediator()
				.getFocusedNode();
		if (null == node) {
			NodeList list = domain.getSelectionMediator().getNodeList();
			if (list != null)
				node = (IDOMNode) domain.getSelectionMediator().getNodeList()
						.item(0);

		}
		if (null == node) {
			// If no selection, maybe there is a caret
			node = (IDOMNode) domain.getSelectionMediator().getRange()
					.getStartContainer();
		}
		return node;
	}

	public AbstractJsfEvent getJsfEditorEvent() {
		return jsfEditorEvent;
	}

	public HTMLEditDomain getDomain() {
		return domain;
	}

	protected boolean isJSFPage() {
		boolean jsfPage = false;
		// for determining validity
		if (domain != null) {
			IDOMDocument doc = domain.getActiveModel().getDocument();
			if (JsfComponentUtil.isJsfPage(doc))
				jsfPage = true;
		}
		return jsfPage;
	}

	/**
	 * True only when the page's code-behind language is the word "none", compared ignoring case; a
	 * page without a code-behind language gives false.
	 */
	protected boolean isLanguageNone() {
		// for determining validity
		boolean ret = false;
		ICBLanguage cbLanguage = CodeBehindUtil.getICBLanguage(getDomain()
				.getActiveModel().getDocument());
		if (cbLanguage != null) {
			CBLanguageInfo cbInfo = cbLanguage.getCBInfo();
			ret = "none".equalsIgnoreCase(cbInfo.language);
		}
		return ret;
	}

	/**
	 * True when the page has a code-behind language and the registry holds a factory for that
	 * language name.
	 */
	protected boolean doesLanguageExist() {
		// for determining validity
		boolean ret = false;
		ICBLanguage cbLanguage = CodeBehindUtil.getICBLanguage(getDomain()
				.getActiveModel().getDocument());
		if (cbLanguage != null) {
			CBLanguageInfo cbInfo = cbLanguage.getCBInfo();
			ret = CodeBehindLanguageRegistry.getRegistry().getCodeBehindLanguageFactory(
					cbInfo.language) != null;
		}
		return ret;
	}

	/**
	 * Uppercases only the first character, so "action" becomes "Action"; an empty string is
	 * returned as it is, and null gives null.
	 */
	protected static final String capitalizeFirst(String string) {
		if (string == null)
			return null;
		if (string.length() >= 1) {
			return Character.toUpperCase(string.charAt(0))
					+ string.substring(1);
		}
		return string;
	}

}
