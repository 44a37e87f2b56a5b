/*
 * Bundles two steps under one undoable label: creating page data in the node's web page, then
 * expanding the node's data compartment in the diagram.
 */
package com.ibm.etools.model2.diagram.web.edithelper.cmds.edges.items;

import com.ibm.etools.diagram.model.internal.emf.MNode;
import com.ibm.etools.model2.diagram.web.nls.Messages;

import org.eclipse.gmf.runtime.common.core.command.CompositeCommand;

public class CreateGenericPageDataCommand extends CompositeCommand {

	
	public CreateGenericPageDataCommand(MNode node) {
		super(Messages.CreatePageData);
		compose(new CreateGenericPageDataResourceCommand(node));
		compose(new ExpandDataSectionCommand(node));
	}

}
