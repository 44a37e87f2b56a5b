/*
 * Base for insert commands that work on either editor page. On the design page, doExecute passes
 * the document, range and factory to the subclass's doInsert and keeps the range it returns. On
 * the source page, both checks and execution go to a cached SourceCommand. canDoExecute and
 * doExecute branch on the active page in the same order.
 */
package com.ibm.etools.webedit.common.commands;

import com.ibm.etools.webedit.common.ResourceHandler;
import com.ibm.etools.webedit.common.commands.factories.AttrFixupNodeFactory;
import com.ibm.etools.webedit.common.commands.factories.NodeFactory;
import com.ibm.etools.webedit.common.editdomain.HTMLEditDomain;
import com.ibm.etools.webedit.common.internal.commands.utils.SourceCommand;

import org.w3c.dom.Document;
import org.w3c.dom.ranges.Range;

/**
 * This class provides a prototype of Insert command.
 */
public abstract class InsertNodeCommand extends EditRangeCommand {

	private NodeFactory factory = null;
	/**
	 * These remember the domain and document that srcCmd was built for.
	 */
	private HTMLEditDomain editDomain = null;
	private Document document = null;
	private SourceCommand srcCmd = null;

	public InsertNodeCommand(NodeFactory nodeFactory) {
		super(ResourceHandler.getString("_UI_Insert_tags_1")); 
		setNodeFactory(nodeFactory);
	}

	/**
	 * With no domain, or with the preview page active, neither branch applies and the command is
	 * disabled.
	 */
	protected boolean canDoExecute() {
		if (isDesignPageActivated()) {
			if (getRange() == null || this.factory == null || !this.factory.canCreateNode(getDocument()))
				return false;

			return super.canDoExecute();
		} else if (isSourcePageActivated()) {
			SourceCommand sc = getSourceCommand();
			return sc != null ? sc.canExecute() : false;
		}

		return false;
	}

	/**
	 * Final, so subclasses only supply doInsert. A null result from doInsert keeps the range
	 * stored earlier.
	 */
	protected final void doExecute() {

		if (isDesignPageActivated()) {
			Range range = getRange();
			if (range == null || this.factory == null)
				return;

			Document document = getDocument();
			if (document == null)
				return;

            // An attribute-fixup factory needs the active sub-model context before doInsert
            // creates nodes.
            if (this.factory instanceof AttrFixupNodeFactory) {
            	((AttrFixupNodeFactory) this.factory).setLinkContext(getCommandTarget().getActiveSubModelContext());
            }
			range = doInsert(document, range, this.factory);

			if (range != null)
				setRange(range);

		} else if (isSourcePageActivated()) {
			SourceCommand sc = getSourceCommand();
			if (sc != null) {
				sc.doExecute();
			}
		}
	}

	protected void setNodeFactory(NodeFactory factory) {
		this.factory = factory;
	}

	protected Range getInsertRange() {
		return null;
	}

	protected abstract Range doInsert(Document document, Range range, NodeFactory factory);

	/**
	 * The command is rebuilt only when a non-null domain or document differs from the cached one.
	 * A null domain or document keeps the old command, and the method returns null until the first
	 * build.
	 */
	private SourceCommand getSourceCommand() {

		Document doc = getDocument();
		HTMLEditDomain ed = getDomain();
		// rebuild the source command when the domain or the document has changed
		if ((ed != null && ed != editDomain) || (doc != null && doc != document)) {

			editDomain = ed;
			document = doc;
			srcCmd = new SourceCommand(editDomain, factory, document);
		}

		return srcCmd;
	}
}
