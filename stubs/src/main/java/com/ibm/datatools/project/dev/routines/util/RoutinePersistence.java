/*
 * Stand-in for IBM Data Studio's data development tools (com.ibm.datatools.project.dev.routines.util.RoutinePersistence),
 * the maker's library, which is not fetched: keeps a routine of a data development project in a model file of that
 * project. Only the members the project calls.
 */
package com.ibm.datatools.project.dev.routines.util;

import java.io.IOException;
import java.util.Collections;

import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.ecore.resource.Resource;
import org.eclipse.emf.ecore.resource.impl.ResourceSetImpl;
import org.eclipse.emf.ecore.xmi.impl.XMIResourceImpl;

import com.ibm.datatools.routines.core.model.ModelFactory;
import com.ibm.db.models.db2.DB2UserDefinedFunction;

public class RoutinePersistence
{
    /**
     * Saves the routine: in the resource it is already in, else in a new file named after it (ROUTINE.xmi) in its
     * project.
     */
    public static void save(DB2UserDefinedFunction routine) throws IOException
    {
        Resource resource = routine.eResource();
        if (resource == null)
        {
            String project = ((ModelFactory.UserDefinedFunction) routine).getProjectName();
            resource = new XMIResourceImpl(URI.createPlatformResourceURI(project + "/" + routine.getName() + ".xmi", true)); //$NON-NLS-1$ //$NON-NLS-2$
            new ResourceSetImpl().getResources().add(resource);
            resource.getContents().add(routine);
        }
        resource.save(Collections.EMPTY_MAP);
    }
}
