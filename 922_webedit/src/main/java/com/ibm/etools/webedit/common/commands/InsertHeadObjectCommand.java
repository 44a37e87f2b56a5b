package com.ibm.etools.webedit.common.commands;

import com.ibm.etools.webedit.common.commands.utils.HeadElementModifier;
import com.ibm.etools.webedit.common.internal.commands.utils.CommonCommandLabel;

import java.util.Vector;

import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

/**
 * Inserts an object into the HEAD
 * Objects mainly include LINK, META, SCRIPT and such tags.
 */
public class InsertHeadObjectCommand extends DocLevelEditCommand {

	/** ElementFilter */
	private HeadElementModifier.ElementFilter elemFilter = null;
	public InsertHeadObjectCommand() {
		super(CommonCommandLabel.LABEL_INSERT_HEAD_TAG);
		elemFilter = null;
	}
	/**
	 * Only runnable after one of the filter getters or setElementFilter has chosen an operation.
	 */
	public boolean canDoExecute() {
		return (elemFilter != null);
	}

	protected void doExecute() {
		if (!canDoExecute())
			return;

		storeSelection();

        // An attribute fixup filter needs the active sub-model context before it runs, so the
        // context is set just before doOperation.
        if (elemFilter instanceof HeadElementModifier.AttrFixupElementFilter) {
            ((HeadElementModifier.AttrFixupElementFilter) elemFilter).setLinkContext(getCommandTarget().getActiveSubModelContext());
        }
		elemFilter.doOperation();

		restoreSelection();

	}

	/**
	 * Return all the values for a given name.
	 * @param name java.lang.String: name to be searched for.
	 */
	public Vector getAllAttributes(String name) {
		if (name == null)
			return null;

		NodeList lst = getAllElements();
		if (lst == null)
			return null;
		Vector v = new Vector();
		for (int i = 0; i < lst.getLength(); i++) {
			// The cast assumes the filter's list holds only elements.
			Element elem = (Element) lst.item(i);
			String value = elem.getAttribute(name);
			v.add(value == null ? "" : value); //$NON-NLS-1$
		}
		return v;
	}
	private NodeList getAllElements() {
		if (elemFilter != null)
			return elemFilter.getAllElements();
		return null;
	}

	/**
	 * Gets a filter for a directive:taglib.
	 * @return com.ibm.etools.webedit.common.commands.utils.HeadElementModifier.DirectiveTaglibFilter
	 * @param prefix java.lang.String
	 * @param uri java.lang.String
	 */
	public HeadElementModifier.DirectiveTaglibFilter getDirectiveTaglibFilter(String prefix, String uri) {
		// The same prefix and URI are passed as the new values, so matching entries keep their
		// prefix and URI.
		HeadElementModifier.DirectiveTaglibFilter filter = new HeadElementModifier().getDirectiveTaglibFilter(getDocument(), prefix, uri, prefix, uri);
		this.elemFilter = filter;
		return filter;
	}

	/**
	 * Gets a filter for a directive:taglib.
	 * @return com.ibm.etools.webedit.common.commands.utils.HeadElementModifier.DirectiveTaglibFilter
	 * @param prefix java.lang.String
	 * @param uri java.lang.String
	 * @param newPrefix java.lang.String
	 * @param newUri java.lang.String
	 */
	public HeadElementModifier.DirectiveTaglibFilter getDirectiveTaglibFilter(String prefix, String uri, String newPrefix, String newUri) {
		HeadElementModifier.DirectiveTaglibFilter filter = new HeadElementModifier().getDirectiveTaglibFilter(getDocument(), prefix, uri, newPrefix, newUri);
		this.elemFilter = filter;
		return filter;
	}

	/**
	 * Gets a filter for a meta:name.
	 * @return com.ibm.etools.webedit.common.commands.utils.HeadElementModifier.MetaNameFilter
	 * @param nameType java.lang.String
	 * @param nameValue java.lang.String
	 */
	public HeadElementModifier.MetaNameFilter getMetaNameFilter(String nameType, String nameValue) {
		HeadElementModifier.MetaNameFilter filter = new HeadElementModifier().getMetaNameFilter(getDocument(), nameType, nameValue);
		this.elemFilter = filter;
		return filter;
	}

	/**
	 * Gets a filter for jsp script.
	 * @return com.ibm.etools.webedit.common.commands.utils.HeadElementModifier.ScriptFilter
	 * @param value java.lang.String: value of jsp script
	 */
	public HeadElementModifier.ScriptFilter getScriptFilter(String value) {
		HeadElementModifier.ScriptFilter filter = new HeadElementModifier().getScriptFilter(getDocument(), value);
		this.elemFilter = filter;
		return filter;
	}

	/**
	 * Gets a filter for js script.
	 * @return com.ibm.etools.webedit.common.commands.utils.HeadElementModifier.ScriptJSFilter
	 * @param value java.lang.String: value of js script
	 */
	public HeadElementModifier.ScriptJSFilter getScriptJSFilter(String value) {
		HeadElementModifier.ScriptJSFilter filter = new HeadElementModifier().getScriptJSFilter(getDocument(), value);
		this.elemFilter = filter;
		return filter;
	}

	/**
	 * Sets an element filter
	 * @param filter com.ibm.etools.webedit.common.commands.utils.HeadElementModifier.ElementFilter
	 */
	public void setElementFilter(HeadElementModifier.ElementFilter filter) {
		this.elemFilter = filter;
	}
	/* (non Javadoc)
	 * @see com.ibm.etools.webedit.common.commands.RangeCommand#getFreeLayoutSupport()
	 */
	public HTMLCommand.Condition getFreeLayoutSupport() {
		return RangeCommand.FLM_NA;
	}
}
