/*
 * Maps a Tiles definition name in a project to the path of its template JSP, using a
 * TilesDefinitionUtil built for the project's component and therefore chosen by the installed
 * facet version.
 */
package com.ibm.etools.tiles.util;

import com.ibm.etools.webpage.template.commands.ITemplateRemovalHelper;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.IPath;
import org.eclipse.wst.common.componentcore.ComponentCore;
import org.eclipse.wst.common.componentcore.resources.IVirtualComponent;

public class TilesTemplateRemovalHelper implements ITemplateRemovalHelper {

    public IPath getFileforDefinition(String definition, IProject project){
        
        IVirtualComponent component = ComponentCore.createComponent(project);
        TilesDefinitionUtil util = new TilesDefinitionUtil(component);
        return util.lookupTemplateJspFor(definition);
    }
}
