package com.ibm.etools.jsf.events.internal.ui;

import com.ibm.etools.jsf.events.api.AbstractJsfEvent;
import com.ibm.etools.jsf.util.JsfComponentUtil;
import com.ibm.etools.webedit.common.editdomain.HTMLCommandTarget;
import com.ibm.etools.webedit.common.editdomain.HTMLEditDomain;
import com.ibm.etools.webedit.editor.actions.design.HTMLEditorAction;
import com.ibm.etools.webedit.selection.NodeListMediator;
import com.ibm.etools.webedit.selection.RangeMediator;
import com.ibm.etools.webtools.codebehind.api.CBLanguageInfo;
import com.ibm.etools.webtools.codebehind.api.CodeBehindLanguageRegistry;
import com.ibm.etools.webtools.codebehind.api.ICBLanguage;
import com.ibm.sed.edit.extension.IExtendedEditorAction;
import com.ibm.sed.edit.extension.IExtendedSimpleEditor;
import com.ibm.sed.model.Notifier;
import com.ibm.sed.model.xml.XMLNode;

import org.eclipse.core.runtime.IAdaptable;

/**
 * Shared base for code-behind editor actions; domain stays null until an editor is set, and
 * isJSFPage() is the only check that tolerates that.
 */
public abstract class CodeBehindActionBase extends HTMLEditorAction implements
		IExtendedEditorAction {

	protected HTMLEditDomain domain;
	protected AbstractJsfEvent jsfEditorEvent;

	public CodeBehindActionBase(String text, String description) {
		super(text, description);
	}

	public void setActiveExtendedEditor(IExtendedSimpleEditor editor) {
		if (editor != null) {
			// The adapter class is looked up by name once and cached in htmlEditDomainClass; a
			// null editor leaves the previous domain in place.
			domain = (HTMLEditDomain)
				((IAdaptable)editor.getEditorPart()).
				// Derive the HTMLEditDomain (if available) from the editor part
				getAdapter(htmlEditDomainClass == null ? 
				htmlEditDomainClass = loadClass
				("com.ibm.etools.webedit.common.editdomain.HTMLEditDomain"): htmlEditDomainClass);
		}
	}

	/**
	 * Get the node in the model that is currently selected.
	 * 
	 */
	protected XMLNode getSelectedNode() {
		// Tries the focused node first, then the first node of the node list, then the start
		// container of the range, so a selection always yields some node.
		XMLNode selectedNode = (XMLNode) ((RangeMediator) ((HTMLCommandTarget)domain).getSelectionMediator())
				.getFocusedNode();
		if (selectedNode == null && ((NodeListMediator) ((HTMLCommandTarget)domain).getSelectionMediator()).getNodeList() != null) {
			selectedNode = (XMLNode) ((NodeListMediator) ((HTMLCommandTarget)domain).getSelectionMediator())
					.getNodeList().item(0);
		}
		if (selectedNode == null) {
			selectedNode = (XMLNode) ((RangeMediator) ((HTMLCommandTarget)domain).getSelectionMediator())
					.getRange().getStartContainer();
		}
		return selectedNode;
	}

	/**
	 * Return the current event.
	 * 
	 */
	public AbstractJsfEvent getJsfEditorEvent() {
		return jsfEditorEvent;
	}

	/**
	 * Return the domain.
	 */
	public HTMLEditDomain getDomain() {
		return domain;
	}

	/**
	 * Returns true if JSF page
	 * 
	 */
	protected boolean isJSFPage() {
		boolean result = false;
		if (domain != null
				&& JsfComponentUtil.isJsfPage(domain.getModel().getDocument())) {
			result = true;
		}
		return result;
	}

	/**
	 * Check if code-behind language is set to none.
	 * 
	 */
	protected boolean isLanguageNone() {
		boolean result = false;
		// Reads the code-behind language adapter from the document; when no adapter is attached
		// the result stays false.
		ICBLanguage lang = (ICBLanguage) ((Notifier) getDomain().getModel().getDocument()).getAdapterFor
			    (icbLanguageClass == null ? 
			    icbLanguageClass = loadClass
					    ("com.ibm.etools.webtools.codebehind.api.ICBLanguage"):
			    icbLanguageClass);
		if (lang != null) {
		    // The language name "none" is compared ignoring case, so "None" also counts as no
		    // language.
		    result = "none".equalsIgnoreCase(lang.getCBInfo().language);
		}
		return result;
	}

	/**
	 * Check if code-behind language is valid.
	 * 
	 */
	protected boolean doesLanguageExist() {
		boolean result = false;
		// Without a language adapter the language is reported as not existing.
		ICBLanguage lang = (ICBLanguage) ((Notifier) getDomain().getModel().getDocument()).getAdapterFor
			    (icbLanguageClass == null ? 
			    icbLanguageClass = loadClass
					    ("com.ibm.etools.webtools.codebehind.api.ICBLanguage"):
			    icbLanguageClass);
		if (lang != null) {
			CBLanguageInfo cbInfo = lang.getCBInfo();
			result = CodeBehindLanguageRegistry.getRegistry().doesLanguageExist(cbInfo.language);
		}
		return result;
	}

	/**
	 * Determines whether or not to present the action
	 * 
	 * @return boolean
	 */
	public abstract boolean isVisible();

	/*
	 * Returns the class with the specified name.
	 */
	static Class loadClass (String className) {
		try {
			return Class.forName (className);
		} catch (ClassNotFoundException e) {
			// A missing class is rethrown as an error, so callers never get a null class back.
			throw new NoClassDefFoundError (e.getMessage());
		}
	}	

	/**
	 * Loaded by name on first use in #setActiveExtendedEditor(.)
	 */
	static Class htmlEditDomainClass;

	/**
	 * Loaded by name on first use in #isLanguageNone() and #doesLanguageExist()
	 */
	static Class icbLanguageClass;
}
