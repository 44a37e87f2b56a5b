package com.ibm.etools.model2.base.facet;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

import org.eclipse.core.runtime.IConfigurationElement;
import org.eclipse.wst.common.componentcore.resources.IVirtualComponent;
import org.eclipse.wst.common.project.facet.core.IFacetedProject;
import org.eclipse.wst.common.project.facet.core.IProjectFacetVersion;

/**
 * Reads the facet weights of an extension contribution (child elements
 * <code>&lt;facetWeight facet="id" weight="n"/&gt;</code>) and picks the heaviest contribution for a component.
 */
public class ConditionalFacetWeightedUtil {

	public static final String FACET_WEIGHT = "facetWeight"; //$NON-NLS-1$

	public static void readFacetWeights(IConditionalFacetWeighted weighted, IConfigurationElement element) {
		IConfigurationElement[] children = element.getChildren(FACET_WEIGHT);
		for (int i = 0; i < children.length; i++) {
			String facet = children[i].getAttribute("facet"); //$NON-NLS-1$
			String weight = children[i].getAttribute("weight"); //$NON-NLS-1$
			if (facet == null)
				continue;
			int w = 1;
			try {
				if (weight != null)
					w = Integer.parseInt(weight.trim());
			} catch (NumberFormatException e) {
				// a malformed weight counts as 1
			}
			weighted.getConditionalFacetWeights().setWeight(facet, w);
		}
	}

	/**
	 * The contribution that applies to the component's project and weighs most for its facets; the first one on a tie,
	 * null when none applies.
	 */
	public static IConditionalFacetWeighted getHeaviest(Collection contributions, IVirtualComponent component) {
		List<String> facetIds = new ArrayList<String>();
		IFacetedProject fp = component == null ? null : ProjectFacetUtil.getFacetedProject(component.getProject());
		if (fp != null)
			for (Iterator it = fp.getProjectFacets().iterator(); it.hasNext();)
				facetIds.add(((IProjectFacetVersion) it.next()).getProjectFacet().getId());
		IConditionalFacetWeighted heaviest = null;
		int max = Integer.MIN_VALUE;
		for (Iterator it = contributions.iterator(); it.hasNext();) {
			IConditionalFacetWeighted w = (IConditionalFacetWeighted) it.next();
			ConditionalFacetWeights weights = w.getConditionalFacetWeights();
			if (!weights.appliesTo(facetIds))
				continue;
			int value = weights.getWeight(facetIds);
			if (value > max) {
				max = value;
				heaviest = w;
			}
		}
		return heaviest;
	}
}
