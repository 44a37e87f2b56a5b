package com.ibm.etools.rpe.model;

import com.ibm.etools.rpe.IEditorContext;

import java.util.Map;

import org.w3c.dom.Node;

/**
 * Written (in no part): what the editor hands its model transformers
 * ({@link AbstractNodeTransformer}, {@link AbstractPageTransformer}) while it builds or updates the
 * visualization page.
 */
public interface TransformerContext {

	/**
	 * Why the transformers are called: the page is (re)loaded, nodes were added or removed, or an
	 * attribute was set or removed.
	 */
	public enum CHANGE_TYPE {
		PAGE_LOAD, STRUCTURAL, ATTRIBUTE_MODIFY, ATTRIBUTE_REMOVAL
	}

	/** @return why the transformers are called */
	public CHANGE_TYPE getChangeType();

	/** @return the node whose change started this pass, or null (page load) */
	public Node getTargetNode();

	/** @return the name of the attribute set or removed, for the ATTRIBUTE_* change types; else null */
	public String getAttributeName();

	/** @return whether the editor's design mode (editing aids shown) is on */
	public boolean isDesignModeSelected();

	/** @return the editor whose page is transformed */
	public IEditorContext getEditorContext();

	/** @return properties the transformers share during this pass (for instance "USER_AGENT") */
	public Map<String, Object> getCustomProperties();

	/**
	 * @return the page state map kept for the transformer's class during this pass (filled by
	 *         savePageState, read by restorePageState)
	 */
	public Map<String, String> getPageStateData(AbstractNodeTransformer transformer);

	/**
	 * Has the editor's page server answer the given path once with the given contents (a script the
	 * page then loads by that path).
	 */
	public void setupOneTimeUrlMapping(String path, String contents);
}
