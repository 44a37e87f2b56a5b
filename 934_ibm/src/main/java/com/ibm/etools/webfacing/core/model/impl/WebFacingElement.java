package com.ibm.etools.webfacing.core.model.impl;

import com.ibm.etools.webfacing.core.model.IWebFacingElement;
import com.ibm.etools.webfacing.core.model.IWebFacingModel;
import com.ibm.etools.webfacing.core.model.IWebFacingProject;

import java.util.List;
import java.util.Vector;

import org.eclipse.core.runtime.Platform;
import org.eclipse.swt.graphics.Image;

/**
 * Base tree node; name, image, project, parent and children flag are plain fields with no
 * validation.
 */
public class WebFacingElement implements IWebFacingElement {

    private String fName = null;
    private Image fImage = null;
    private IWebFacingProject project = null;
    /**
     * Static, so this vector is shared by every element instance.
     */
    protected static Vector fPropertyDescriptors = new Vector(15, 1);
    private boolean kids = false;
    private Object parent = null;

    public boolean exists() {
        return true;
    }
    /**
     * Returns the editable value of this node.  This will be the node itself.  
     * 
     */
    public Object getEditableValue() {
        return this;
    }
    public String getElementName() {
        return getName();
    }
    /**
     * Only the text and image keys are answered; any other key gives null.
     */
    public Object getElementProperty(Object key) {
        if ("org.eclipse.jface.text".equals(key))
            return getName();
        if ("org.eclipse.jface.image".equals(key))
            return getImage();
        return null;
    }
    public int getElementType() {
        return 0;
    }
    /**
     * Returns the object name.  
     * 
     */
    public String getName() {
        return fName;
    }
    /**
     * The component property descriptors. 
     * 
     * 
     */
    public List getPropertyDescriptors() {
        return null;
    }
    public Object getPropertyValue(Object key) {
        return getElementProperty(key);
    }
    public IWebFacingModel getWebfacingModel() {
        return null;
    }
    /**
     * Returns the IWebFacingProject of this node.
     * 
     * @return The IWebFacingProject
     * 
     */
    public IWebFacingProject getWebfacingProject() {
        return project;
    }
    /**
     * Always returns <code>false</code>.
     */
    public boolean isPropertySet(Object id) {
        return false;
    }
    /**
     * Does nothing.
     */
    public void resetPropertyValue(Object id) {
    }
    /**
     * Sets the name for this node.
     * 
     * @param name The name of this node.
     * 
     */
    public void setName(String name) {
        fName = name;
    }

    /**
     * Does nothing.
     */
    public void setPropertyValue(Object id, Object value) {
    }
    /**
     * Sets the IWebFacingProject for this node.
     *  
     * @param project the IWebFacingProject
     * 
     */
    public void setWebfacingProject(IWebFacingProject project) {
        this.project = project;
    }
    public Object getAdapter(Class adapter) {
        return Platform.getAdapterManager().getAdapter(this, adapter);
    }
    /**
     * Returns the image, initializing it on first use.
     */
    public Image getImage() {
        // The image is loaded lazily; if initImage sets nothing, as in this base class, every call
        // tries again and returns null.
        if (fImage == null) {
            initImage();
        }
        return fImage;
    }
    /**
     * Subclasses should override as necessary
     */
    public void initImage() {
    }
    public Object getParent() {
        return parent;
    }
    /**
     * Subclasses set this through setHasChildren; StyleName overrides it to always return true.
     */
    public boolean hasChildren() {
        return kids;
    }
    public void setHasChildren(boolean hasChildren) {
        kids = hasChildren;
    }
    public void setImage(Image image) {
        fImage = image;
    }
    public void setParent(Object parent) {
        this.parent = parent;
    }
}
