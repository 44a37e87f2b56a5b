/*
 * Specialises the attribute proposal for message set domains. Under an MRM-style
 * MSetDomainProposal parent it completes to nothing, and its dialog label carries the domain in
 * brackets. Its model children are extended with an add-data-types proposal and any user-added
 * data types from MSetAddRootDataTypeManager.
 */
package com.ibm.etools.mft.xpath.internal.proposals;

import com.ibm.etools.mft.xpath.internal.MSetAddRootDataTypeManager;
import com.ibm.msl.xml.ui.xpath.XPathDomainModel;
import com.ibm.msl.xml.ui.xpath.codeassist.proposals.AttributeDeclarationProposal;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.xsd.XSDFeature;

public class MFTAttributeDeclarationProposal extends AttributeDeclarationProposal {

	public MFTAttributeDeclarationProposal(XPathDomainModel domainModel, XSDFeature feature, String completion,
			String displayString, int kind, int relevance) {
		super(domainModel, feature, completion, displayString, kind, relevance);
	}

	public String getCompletion() {
		// Under an MRM-style domain parent the completion is empty, so choosing this proposal
		// inserts no text.
		if (getParent() instanceof MSetDomainProposal && ((MSetDomainProposal) getParent()).isMRMStyle()) {
			return "";
		}
		return super.getCompletion();
	}

	protected String getDisplayXPathDialogStringDelegate() {
		String name = super.getDisplayStringDelegate();
		String ret = name;
		// Append the name with [] convention because it's dealing
		// with a message set domain proposal as the parent
		if (getParent() instanceof MSetDomainProposal) {
			// For a name Order under a domain proposal whose completion is Dom, the label becomes
			// Order [Dom]; any other parent leaves the plain name.
			String domainModel = ((MSetDomainProposal) getParent()).getCompletion();
			ret = name + " [" + domainModel + "]";
		}
		return ret;
	}

	public List getModelChildren(boolean filtered) {
		List list = new ArrayList();

		// Base children go into a new list first because shouldAddRootDataType inspects them to
		// decide whether the extra proposal is needed.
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
