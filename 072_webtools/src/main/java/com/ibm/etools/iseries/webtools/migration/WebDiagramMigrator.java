/*
 * Upgrades web diagrams from an older format: each element whose type matches the action-mapping
 * provider id is retyped as a Struts action node, and after loading, each action-mapping node's
 * properties are rewritten to the Struts layout.
 */
package com.ibm.etools.iseries.webtools.migration;

import com.ibm.etools.diagram.model.internal.emf.CommonElement;
import com.ibm.etools.diagram.model.internal.emf.MDiagram;
import com.ibm.etools.diagram.model.internal.emf.MNode;
import com.ibm.etools.diagram.model.internal.providers.IMigrationProvider;
import com.ibm.etools.model2.diagram.struts.internal.providers.StrutsProvider;
import com.ibm.etools.model2.diagram.web.internal.providers.WebProvider;

import java.util.Iterator;
import java.util.List;

import org.eclipse.gmf.runtime.notation.Diagram;

public class WebDiagramMigrator extends WebProvider implements IMigrationProvider {
	static final public String Copyright = "(C) Copyright Example Corp. 2005"
		+ "  All Rights Reserved.";

	/**
	 * Only an exact type match is changed; every other element keeps its type.
	 */
	public void migrateElement(CommonElement element, String oldDV) {
		if (MappingConstants.ACTION_MAPPING_PROVIDER_ID.equals(element.getType())) {
			element.setType("com.ibm.etools.model2.diagram.struts.StrutsActionNode");
		}
	}

	public void postProcessDiagram(Diagram diagram, String oldDV) {
		MDiagram semantic = (MDiagram)diagram.getElement();
		// A diagram with no semantic element is left unchanged.
		if (semantic == null) 
			return;
		// convert the old action mapping nodes to struts action nodes
		List nodes = semantic.getNodes(); 
		Iterator iter = nodes.iterator();
		while (iter.hasNext()) {
			MNode node = (MNode)iter.next();
			if (StrutsProvider.isActionMapping(node)) {
				// The rename runs first because the title is then set by the new key name.
				StrutsProvider.renamePropertyName("Action Mapping Name","struts.action.name.key", node);
				StrutsProvider.makeTitleProperty("struts.action.name.key", node);
				deleteStringProperty("hidden", node);
			}
		}
	}

}
