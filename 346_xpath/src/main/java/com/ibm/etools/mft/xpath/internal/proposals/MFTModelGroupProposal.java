/*
 * Extends the model group proposal so its children end with an add-data-types proposal, when the
 * manager calls for one, followed by any data types users added for this group through
 * MSetAddRootDataTypeManager.
 */
package com.ibm.etools.mft.xpath.internal.proposals;

import com.ibm.etools.mft.xpath.internal.MSetAddRootDataTypeManager;
import com.ibm.msl.xml.ui.xpath.XPathDomainModel;
import com.ibm.msl.xml.ui.xpath.codeassist.proposals.ModelGroupProposal;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.xsd.XSDModelGroup;

public class MFTModelGroupProposal extends ModelGroupProposal {

	public MFTModelGroupProposal(XPathDomainModel domainModel, XSDModelGroup modelGroup, String completion,
			String displayString, int kind, int relevance) {
		super(domainModel, modelGroup, completion, displayString, kind, relevance);
	}

	public List getModelChildren(boolean filtered) {
		List list = new ArrayList();

		// Base children go in first because shouldAddRootDataType decides from them; the manager's
		// data types for this proposal are appended last, and only when it reports it holds some.
		list.addAll(super.getModelChildren(filtered));

		// Add an "Add data types..." local proposal if need be
		boolean shouldAddDataTypes = MSetAddRootDataTypeManager.shouldAddRootDataType(this, list);
		if (shouldAddDataTypes) {
			list.add(MFTExpressionProposalFactory.createMFTAddDataTypesLocalProposal(this));
		}

		// Add any user-provided data types for now
		MSetAddRootDataTypeManager msetManager = MSetAddRootDataTypeManager.getInstance(getDomainModel()
				.getXPathModel());
		if (msetManager.containsDataTypes(this)) {
			List children = msetManager.getDataTypes(this);
			list.addAll(children);
		}

		return list;
	}
}
