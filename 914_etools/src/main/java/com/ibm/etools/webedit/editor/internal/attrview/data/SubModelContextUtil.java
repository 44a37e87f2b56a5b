/*
 * Goes from attributes-view data or an editor context to the workbench part, adapts that part to
 * an HTMLEditDomain, and returns the domain's active sub-model context only when the selection's
 * document is the document of the domain's active model. The AVData overloads require a
 * NodeSelection and then delegate to the context-provider overloads. Missing data, a selection
 * that is not a NodeSelection, a provider that is not an AbstractEditorContextProvider, a null
 * part, or an adapter that is not an HTMLEditDomain all yield null.
 */
package com.ibm.etools.webedit.editor.internal.attrview.data;

import com.ibm.etools.attrview.AVEditorContextProvider;
import com.ibm.etools.attrview.AVSelection;
import com.ibm.etools.attrview.AbstractEditorContextProvider;
import com.ibm.etools.attrview.sdk.AVData;
import com.ibm.etools.webedit.common.attrview.NodeSelection;
import com.ibm.etools.webedit.common.editdomain.HTMLEditDomain;
import com.ibm.etools.webedit.common.editdomain.HTMLSubModelContext;

import org.eclipse.ui.IWorkbenchPart;

/**
 * Helpers for looking up the HTML edit domain and its active sub-model context
 * from attributes view data or an editor context provider.
 */

public class SubModelContextUtil {

	public static HTMLEditDomain getHTMLEditDomain(AVData data) {
		HTMLEditDomain editDomain = null;
		if (data != null) {
			AVSelection selection = data.getSelection();
			// Only node selections lead to a domain; any other selection gives null, and
			// getSubModelContext(AVData) depends on this before its cast.
			if (selection instanceof NodeSelection) {
				editDomain = getHTMLEditDomain(selection.getEditorContextProvider());
			}
		}
		return editDomain;
	}
	
	public static HTMLEditDomain getHTMLEditDomain(AVEditorContextProvider editorContext) {
		HTMLEditDomain editDomain = null;
		if (editorContext instanceof AbstractEditorContextProvider) {
			IWorkbenchPart part = ((AbstractEditorContextProvider) editorContext).getWorkbenchPart();
			if (part != null) {
				Object obj = part.getAdapter(HTMLEditDomain.class);
				if (obj instanceof HTMLEditDomain) {
					editDomain = (HTMLEditDomain) obj;
				}
			}
		}
		return editDomain;
	}
	
	public static HTMLSubModelContext getSubModelContext(AVData data) {
		HTMLSubModelContext subModelContext = null;
		
		HTMLEditDomain editDomain = getHTMLEditDomain(data);
		if (editDomain != null) {
			NodeSelection selection = (NodeSelection) data.getSelection();
			// Identity comparison, so a selection from any other document gets null rather than
			// this domain's context.
			if (editDomain.getActiveModel().getDocument() == selection.getDocument()) {
				subModelContext = editDomain.getActiveSubModelContext();
			}
		}
		
		return subModelContext;
	}

	public static HTMLSubModelContext getSubModelContext(AVEditorContextProvider editorContext) {
		HTMLSubModelContext subModelContext = null;

		HTMLEditDomain editDomain = getHTMLEditDomain(editorContext);
		if (editDomain != null) {
			NodeSelection selection = (NodeSelection) editorContext.getSelection();
			if (editDomain.getActiveModel().getDocument() == selection.getDocument()) {
				subModelContext = editDomain.getActiveSubModelContext();
			}
		}

		return subModelContext;
	}

}
