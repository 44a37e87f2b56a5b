/*
 * Stand-in for IBM's UML modeler (com.ibm.xtools.modeler.ui), the maker's library, which is
 * never fetched. Only the members the project calls are present.
 */
package com.ibm.xtools.modeler.ui;

import java.io.IOException;

import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.ecore.resource.Resource;
import org.eclipse.emf.transaction.TransactionalEditingDomain;
import org.eclipse.uml2.uml.Model;
import org.eclipse.uml2.uml.Profile;
import org.eclipse.uml2.uml.UMLPackage;

/** Entry point of the UML modeler: its models and diagrams change through one editing domain. */
public class UMLModeler
{
    private static TransactionalEditingDomain domain;

    public static synchronized TransactionalEditingDomain getEditingDomain()
    {
        if (domain == null)
            domain = TransactionalEditingDomain.Factory.INSTANCE.createEditingDomain();
        return domain;
    }

    /**
     * Opens a profile (a UML profile file; pathmap:// addresses go through the platform's URI
     * mappings) in the modeler's resource set.
     * @throws IOException when the file can't be read or holds no profile
     */
    public static Profile openProfile(URI uri) throws IOException
    {
        try
        {
            Resource resource = getEditingDomain().getResourceSet().getResource(uri, true);
            Profile profile = (Profile) org.eclipse.emf.ecore.util.EcoreUtil.getObjectByType(resource.getContents(), UMLPackage.Literals.PROFILE);
            if (profile == null)
                throw new IOException("No profile in " + uri);
            return profile;
        }
        catch (RuntimeException e)
        {
            throw new IOException("Can't open the profile " + uri + ": " + e.getMessage(), e);
        }
    }

    /**
     * Opens a model (a UML model or library file; pathmap:// addresses go through the platform's
     * URI mappings) in the modeler's resource set.
     * @throws IOException when the file can't be read or holds no model
     */
    public static Model openModel(URI uri) throws IOException
    {
        try
        {
            Resource resource = getEditingDomain().getResourceSet().getResource(uri, true);
            Model model = (Model) org.eclipse.emf.ecore.util.EcoreUtil.getObjectByType(resource.getContents(), UMLPackage.Literals.MODEL);
            if (model == null)
                throw new IOException("No model in " + uri);
            return model;
        }
        catch (RuntimeException e)
        {
            throw new IOException("Can't open the model " + uri + ": " + e.getMessage(), e);
        }
    }
}
