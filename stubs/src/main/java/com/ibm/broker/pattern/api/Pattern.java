// Stand-in for the integration broker's pattern API (com.ibm.broker.pattern.api): a pattern as a
// pattern's transformation code sees it. Only the members the project's code calls.
package com.ibm.broker.pattern.api;

public interface Pattern {

	/** The referenced project whose name is the given one, or null. */
	PatternReferencedProject getReferencedProjectByName(String name);

	/** The parameter that holds the given project reference id, or null. */
	PatternParameter getParameterByReferenceId(String referenceId);

	/** The groups of the pattern's parameters, as its pattern model declares them (none here). */
	default PatternGroup[] getGroups() {
		return new PatternGroup[0];
	}

	/** The pattern's name as its users see it; none here. */
	default String getDisplayName() {
		return null;
	}

	/** The parameter of the pattern's groups with the given parameter id, or null. */
	default PatternParameter getParameter(String parameterId) {
		for (PatternGroup group : getGroups()) {
			for (PatternParameter parameter : group.getParameters()) {
				if (parameter.getParameterId() != null && parameter.getParameterId().equals(parameterId)) {
					return parameter;
				}
			}
		}
		return null;
	}

	/** The folder of the pattern's templates, relative to its plug-in project; none here. */
	default String getTemplatePath() {
		return null;
	}

	/** The projects the pattern generates; none here. */
	default PatternReferencedProject[] getReferencedProjects() {
		return new PatternReferencedProject[0];
	}
}
