/*
 * Stand-in for the maker's UML modeler (com.ibm.xtools.modeler.ui), the maker's library, which is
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

    /** The modeler's diagram helper, which makes the views of UML diagrams. */
    public static IUMLDiagramHelper getUMLDiagramHelper()
    {
        return UMLDiagramHelper.INSTANCE;
    }

    /**
     * Opens a profile file (a file path) in the modeler's resource set.
     * @throws IOException when the file can't be read or holds no profile
     */
    public static Profile openProfile(String path) throws IOException
    {
        return openProfile(uriOf(path));
    }

    /**
     * Makes a new model file (a file path) whose root is a new instance of the metaclass (Model or
     * Package), in the modeler's resource set; nothing is written before it is saved.
     * @throws IllegalStateException when that file is open already
     */
    public static org.eclipse.uml2.uml.Package createModelResource(Class<?> rootMetaclass, String path)
    {
        URI uri = uriOf(path);
        if (getEditingDomain().getResourceSet().getResource(uri, false) != null)
            throw new IllegalStateException("The model " + path + " is open already"); //$NON-NLS-1$ //$NON-NLS-2$
        org.eclipse.emf.ecore.EClass root = (org.eclipse.emf.ecore.EClass) UMLPackage.eINSTANCE.getEClassifier(rootMetaclass.getSimpleName());
        if (root == null || !UMLPackage.Literals.PACKAGE.isSuperTypeOf(root) || root.isAbstract())
            throw new IllegalArgumentException("Not a package metaclass: " + rootMetaclass.getName()); //$NON-NLS-1$
        Resource resource = getEditingDomain().getResourceSet().createResource(uri);
        if (resource == null)
            throw new IllegalStateException("No resource factory for " + path); //$NON-NLS-1$
        org.eclipse.uml2.uml.Package p = (org.eclipse.uml2.uml.Package) org.eclipse.emf.ecore.util.EcoreUtil.create(root);
        resource.getContents().add(p);
        return p;
    }

    /**
     * Opens a model file (a file path) in the modeler's resource set; its root package.
     * @throws IOException when the file can't be read or holds no package
     */
    public static org.eclipse.uml2.uml.Package openModelResource(String path) throws IOException
    {
        try
        {
            Resource resource = getEditingDomain().getResourceSet().getResource(uriOf(path), true);
            org.eclipse.uml2.uml.Package p = (org.eclipse.uml2.uml.Package) org.eclipse.emf.ecore.util.EcoreUtil.getObjectByType(resource.getContents(), UMLPackage.Literals.PACKAGE);
            if (p == null)
                throw new IOException("No model in " + path); //$NON-NLS-1$
            return p;
        }
        catch (RuntimeException e)
        {
            throw new IOException("Can't open the model " + path + ": " + e.getMessage(), e); //$NON-NLS-1$ //$NON-NLS-2$
        }
    }

    /** Writes the model's resource to its file. */
    public static void saveModelResource(org.eclipse.uml2.uml.Package model) throws IOException
    {
        Resource resource = model.eResource();
        if (resource == null)
            throw new IllegalArgumentException("The model " + model.getName() + " is in no resource"); //$NON-NLS-1$ //$NON-NLS-2$
        resource.save(null);
        org.eclipse.core.resources.IFile file = workspaceFile(resource.getURI());
        if (file != null)
        {
            try
            {
                file.refreshLocal(org.eclipse.core.resources.IResource.DEPTH_ZERO, null);
            }
            catch (org.eclipse.core.runtime.CoreException e)
            {
                throw new IOException(e.getMessage(), e);
            }
        }
    }

    /** Closes the model: its resource is unloaded and leaves the modeler's resource set. */
    public static void closeModelResource(org.eclipse.uml2.uml.Package model)
    {
        Resource resource = model.eResource();
        if (resource == null)
            throw new IllegalArgumentException("The model " + model.getName() + " is in no resource"); //$NON-NLS-1$ //$NON-NLS-2$
        resource.unload();
        getEditingDomain().getResourceSet().getResources().remove(resource);
    }

    /** A file path inside the running workspace as a platform:/resource URI, any other as a file URI. */
    static URI uriOf(String path)
    {
        java.io.File file = new java.io.File(path).getAbsoluteFile();
        try
        {
            org.eclipse.core.runtime.IPath location = org.eclipse.core.resources.ResourcesPlugin.getWorkspace().getRoot().getLocation();
            org.eclipse.core.runtime.IPath filePath = new org.eclipse.core.runtime.Path(file.getPath());
            if (location != null && location.isPrefixOf(filePath))
                return URI.createPlatformResourceURI(filePath.removeFirstSegments(location.segmentCount()).makeAbsolute().toString(), true);
        }
        catch (RuntimeException e)
        {
            // no running workspace: a file URI
        }
        catch (LinkageError e)
        {
            // no resources plug-in: a file URI
        }
        return URI.createFileURI(file.getPath());
    }

    private static org.eclipse.core.resources.IFile workspaceFile(URI uri)
    {
        if (!uri.isPlatformResource())
            return null;
        return org.eclipse.core.resources.ResourcesPlugin.getWorkspace().getRoot().getFile(new org.eclipse.core.runtime.Path(uri.toPlatformString(true)));
    }
}
