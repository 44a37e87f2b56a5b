/*
 * Decides whether the project holding a given file has at least one of a list of project facets
 * installed, for choosing palette content.
 */
package com.ibm.etools.model2.diagram.web.ui.ide;

import com.ibm.etools.model2.base.facet.ProjectFacetUtil;

import java.util.Arrays;
import java.util.Iterator;
import java.util.List;

import org.eclipse.core.resources.IFile;
import org.eclipse.gmf.runtime.common.core.util.StringUtil;
import org.eclipse.wst.common.project.facet.core.IFacetedProject;
import org.eclipse.wst.common.project.facet.core.IProjectFacetVersion;

/**
 * <p>WebPaletteContent is a utility used to determine palette content based on an open file.</p>
 * 
 *
 */
public class WebPaletteContent {
	private final IFile file;

	public WebPaletteContent(IFile file) {
		this.file = file;
	}
	
	public boolean hasAnyFacetId(String facetIdString) {
		// Filter out backslash's
		facetIdString = StringUtil.replaceAll(facetIdString, "\\", "", false);
		// Entries are compared exactly as split, so "jst.web,wst.web" yields two ids, while a
		// space after the comma would stay part of the second id.
		List facetIds = Arrays.asList(facetIdString.split(","));
		
		IFacetedProject p = ProjectFacetUtil.getFacetedProject(file.getProject());
		
		// A project that is not faceted matches nothing.
		if (p == null) {
			return false;
		}
		
		// Returns on the first installed facet whose id equals any listed id.
		Iterator itr = p.getProjectFacets().iterator();
		while(itr.hasNext()) {
			IProjectFacetVersion facetVersion = (IProjectFacetVersion) itr.next();
			Iterator iter = facetIds.iterator();
			while (iter.hasNext()) {
				String id = (String) iter.next();
				if (id.equals(facetVersion.getProjectFacet().getId())) {
					return true;
				}
			}
		}

		return false;
	}
}
