/*
 * Lists the concrete runtime paths that a wildcard action mapping resolves to in a module, with
 * one navigator node per path. The project and the wildcard ILink are fixed at construction.
 * getChildren overrides the inherited lookup, treats its category argument as the module name and
 * asks StrutsLinksSearchUtil for the paths.
 */
package com.ibm.etools.struts.projnavigator.providers;

import com.ibm.etools.references.management.ILink;
import com.ibm.etools.struts.projnavigator.IStrutsProjNavNodeFactory;
import com.ibm.etools.struts.projnavigator.StrutsProjNavNode;
import com.ibm.etools.struts.projnavigator.nodes.StrutsProjNavConcreteActionMappingNode;
import com.ibm.etools.struts.util.StrutsLinksSearchUtil;

import java.util.Set;

import org.eclipse.core.resources.IProject;

public class WildcardActionMappingChildrenProvider extends ActionMappingChildrenProvider {

    private ILink wildcardActionLink;
	private IProject project;

	public WildcardActionMappingChildrenProvider(IProject project, ILink wildcardActionLink) {    
		super();
		this.wildcardActionLink = wildcardActionLink;
		this.project = project;
	}
        
    public StrutsProjNavNode[] getChildren(Object parentElement, String moduleName, IStrutsProjNavNodeFactory factory, Class resultType) {
        Set<String> referencesToAction = StrutsLinksSearchUtil.getActionMappingRuntimePaths(project, wildcardActionLink.getName(), moduleName);
        // The factory and resultType are ignored, and an empty path set gives an empty array
        // rather than null.
        StrutsProjNavConcreteActionMappingNode[] concreteNodes = new StrutsProjNavConcreteActionMappingNode[referencesToAction.size()];
        
		int i=0;
		for (String ref : referencesToAction) {
			concreteNodes[i++] = new StrutsProjNavConcreteActionMappingNode(wildcardActionLink, parentElement, moduleName, ref);
		}

		return concreteNodes;
    }
}
