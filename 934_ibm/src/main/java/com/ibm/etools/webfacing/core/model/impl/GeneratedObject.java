/*
 * Tree node tied to a workspace resource, with flags for folder, publishing and children, plus an
 * optional enumeration of members. The two-argument constructor stores only the resource and
 * leaves the node's name null. The three-argument form also sets the project and the name.
 */
package com.ibm.etools.webfacing.core.model.impl;

import com.ibm.etools.webfacing.core.model.IGeneratedObject;
import com.ibm.etools.webfacing.core.model.IWebFacingProject;

import java.util.Enumeration;

import org.eclipse.core.resources.IResource;

public class GeneratedObject extends WebFacingElement implements IGeneratedObject {

    private static final String copyRight = new String("(C) Copyright Example Vendor 1999-2003 all rights reserved");
    private boolean isFolder = false;
    /**
     * Held exactly as given. An Enumeration can be walked only once, so every caller of getMembers
     * shares one position in it.
     */
    private Enumeration members = null;
    private boolean isPublishObject = false;
    private IResource resource;
    /**
     * Separate from the children flag in WebFacingElement: setHasKids does not change what
     * hasChildren returns.
     */
    private boolean hasKids = false;

    public Enumeration getMembers() {
        return members;
    }
    public IResource getResource() {
        return resource;
    }
    public boolean hasKids() {
        return hasKids;
    }
    public boolean isFolder() {
        return isFolder;
    }
    public boolean isPublishObject() {
        return isPublishObject;
    }
    public void setHasKids(boolean kids) {
        hasKids = kids;
    }
    public void setIsFolder(boolean newIsFolder) {
        isFolder = newIsFolder;
    }
    public void setIsPublishObject(boolean publish) {
        isPublishObject = publish;
    }
    public void setMembers(Enumeration newMembers) {
        members = newMembers;
    }
    public void setResource(IResource newResource) {
        resource = newResource;
    }
    public GeneratedObject(String name, IResource resource) {
        super();
        this.resource = resource;
    }
    public GeneratedObject(String name, IResource resource, IWebFacingProject project) {
        // Reuses the resource assignment, then sets the project and name that the shorter
        // constructor leaves unset.
        this(name, resource);
        setWebfacingProject(project);
        setName(name);
    }
}
