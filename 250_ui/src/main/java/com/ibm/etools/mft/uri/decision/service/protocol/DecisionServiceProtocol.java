package com.ibm.etools.mft.uri.decision.service.protocol;

import com.ibm.wmb.rulesmodel.Parameter;
import com.ibm.wmb.rulesmodel.RuleSet;

import java.util.List;

/**
 * Signatures of decision service rule sets, as recorded in the symbol table for a .rules file and in
 * the references of the flows that call it. A rule set's signature is its name followed by its
 * parameters in order, each as kind, name and type, e.g. "Loan(INOUT loan:{urn:a}Loan)"; a symbol
 * table signature is the signatures of all rule sets of a service, separated by ';'.
 */
public class DecisionServiceProtocol {

	public static final String RULESET_SEPARATOR = ";"; //$NON-NLS-1$

	/** One signature for all the given rule sets; empty for none. */
	public String generateSymbolTableSignature(List<RuleSet> ruleSetList) {
		StringBuilder sb = new StringBuilder();
		if (ruleSetList != null) {
			for (RuleSet ruleSet : ruleSetList) {
				if (sb.length() > 0) {
					sb.append(RULESET_SEPARATOR);
				}
				sb.append(generateSignatureForRuleSet(ruleSet));
			}
		}
		return sb.toString();
	}

	public String generateSignatureForRuleSet(RuleSet ruleset) {
		StringBuilder sb = new StringBuilder();
		if (ruleset == null) {
			return sb.toString();
		}
		sb.append(ruleset.getName()).append('(');
		if (ruleset.getParameters() != null) {
			List<Parameter> parameters = ruleset.getParameters().getParameter();
			for (int i = 0; i < parameters.size(); i++) {
				Parameter p = parameters.get(i);
				if (i > 0) {
					sb.append(',');
				}
				if (p.getKind() != null) {
					sb.append(p.getKind().value()).append(' ');
				}
				sb.append(p.getName());
				if (p.getType() != null) {
					sb.append(':').append(p.getType().toString());
				}
			}
		}
		sb.append(')');
		return sb.toString();
	}
}
