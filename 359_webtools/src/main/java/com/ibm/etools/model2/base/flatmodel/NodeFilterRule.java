package com.ibm.etools.model2.base.flatmodel;

import org.eclipse.wst.sse.core.internal.provisional.text.IStructuredDocumentRegion;

/**
 * A rule of the flat model filter: looks at one structured document region and says whether it is
 * kept and whether the filter changes state.
 */
public interface NodeFilterRule {

	NodeFilterRuleResult apply(IStructuredDocumentRegion node);

	/**
	 * The node type (see FlatModelUtil) this rule looks at; null for any node.
	 */
	String getApplicableNodeType();
}
