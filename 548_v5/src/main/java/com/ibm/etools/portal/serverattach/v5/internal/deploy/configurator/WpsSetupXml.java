package com.ibm.etools.portal.serverattach.v5.internal.deploy.configurator;

import com.ibm.etools.portal.server.tools.common.configurator.WpsConfigurationXmlCommon;

import java.io.ByteArrayOutputStream;
import java.util.Collection;

import org.eclipse.core.resources.IProject;
import org.w3c.dom.Element;

/**
 * Abstract Object that has methods used to handle the Setup XML file
 */
abstract public class WpsSetupXml extends WpsConfigurationXmlCommon {
    
    /** Object ID Counter for Composition Handle */
    protected int handleIndex = 1;
    /** Object ID addition for Composition Handle */
    protected final int handleIndexAddition = 1;
    /** Object ID Counter for Composition ComponentName */
    protected int componentNameIndex = 100;
    /** Object ID addition for Composition ComponentName */
    protected final int componentNameIndexAddition = 100;

    /** Project currently being installed/updated */
    protected IProject project = null;
    /** Collection of projects currently being installed */
    protected Collection projects = null;
    /** Preview portal url */
    protected String urlTextNode;
    /** Collection of Preview portal urls */
    protected Collection urlTextNodes = null;
    /** Global ID Prefix */
    protected String globalIdPrefix; 
    
    

    /*
     * Class methods
     */
    
    /**
     * Class Constructor 
     */    
    public WpsSetupXml() {
        // Both counters are reset here again even though the field initialisers already hold these
        // values, so any change to a starting value must be made in both places.
        super();
        
        // Set the Object IDs prior to doing anything
        handleIndex = 1;
        // The component name counter starts at 100 and the handle counter at 1, which keeps the
        // two ID ranges apart while fewer than 99 handles are issued.
        componentNameIndex = 100;
    }

    /**
     * Sets the preview portal url
     * @param url
     */
    public void setUrlTextNode(String url) {
        // The reference is stored as given, so null is accepted and later calls to getUrlTextNode
        // return it unchanged.
        urlTextNode = url;
    }
    /**
     * Sets the preview portal urls
     * @param urls
     */
    public void setUrlTextNodes(Collection urls) {
        // The collection itself is kept, not a copy, so later changes the caller makes to it are
        // seen here.
        urlTextNodes = urls;
    }
    /**
     * Sets the project currently being installed/updated
     * @param proj
     */
    public void setProject(IProject proj) {
        project = proj;
    }
    /**
     * Sets the projects currently being installed/updated
     * @param proj
     */
    public void setProjects(Collection proj) {
        // The collection itself is kept, not a copy, and it may be null until a caller sets it.
        projects = proj;
    }
    /**
     * Sets the Global ID Prefix
     * @param prefix
     */
    public void setGlobalIdPrefix(String prefix) {
        globalIdPrefix = prefix;
    }

    /**
     * Gets the preview portal url
     * @return Returns the preview protal url
     */
    public String getUrlTextNode() {
        return urlTextNode;
    }
    /**
     * Gets the preview portal urls
     * @return Returns the preview portal urls
     */    
    public Collection getUrlTextNodes() {
        return urlTextNodes;
    }
    /** 
     * Gets the project being installed/updated
     * @return Returns the project being installed/updated
     */
    public IProject getProject() {
        return project;
    }
    /** 
     * Gets the projects being installed/updated
     * @return Returns the projects being installed/updated
     */
    public Collection getProjects() {
        return projects;
    }
    /**
     * Gets the Global ID Prefix
     * @return Returns the Global ID Prefix
     */
    public String getGlobalIdPrefix() {
        return globalIdPrefix;
    } 
    /**
     * Gets the user id used to login to the portal
     * @return Returns the user id used to login to the portal
     */
    public String getLoginUserId() {
        // The login user id is the value of getDebuggerId from the common configuration base
        // class, not a separate setting.
        return getDebuggerId();
    }

    /**
     * Updates the package file
     * @return Returns a ByteArrayOutputStream object
     */
    abstract public ByteArrayOutputStream updatePackage();
    /**
     * Updates multiple package files
     * @return Returns a ByteArrayOutputStream object
     */
    abstract public ByteArrayOutputStream updatePackages();
    /**
     * Creates the package tree
     * @param parent
     * @param child
     * @param uri
     */
    abstract protected void createPackageTree(IProject parent, Element child, String uri);
    /**
     * Creates the Portlet Template tree
     * @param parent
     * @param child1
     * @param child2
     */
    abstract protected void createPortletTemplate(Element parent, Element child1, String child2);
    /**
     * Creates the Application tree
     * @param parent
     * @param grandParent
     * @param child
     */
    abstract protected void createApplicationTree(Element parent, Element grandParent, Element child);
    /**
     * Creates the Parameter tree
     * @param parent
     * @param child1
     * @param child2
     */
    abstract protected void createParameterTree(Element parent, Element child1, String child2);
    /**
     * Creates the Parameter
     * @param parent
     * @param child
     */
    abstract protected void createParameter(Element parent, Element child);
    /**
     * Creates the Portlet tree
     * @param parent
     * @param child1
     * @param child2
     * @param child3
     */
    abstract protected void createPortletTree(Element parent, Element child1, Element child2, String child3);
    /**
     * Creates the Locale Data tree
     * @param parent
     * @param child1
     */
    abstract protected void createLocaledataTree(Element parent, Element child1);
    /**
     * Creates the Preview Place Composition
     * @param parent
     */
    abstract protected void createPreviewPlaceComposition(Element parent);
    /**
     * Creates the Preview Page Composition
     * @param parent
     */
    abstract protected void createPreviewPageComposition(Element parent);
    /**
     * Creates the Component Tree
     * @param parent
     * @param child1
     */
    abstract protected void createComponentTree(Element parent, Element child1);
    /**
     * Creates the Compmonent Tree Component
     * @param parent
     * @param child
     */
    abstract protected void createComponentTreeComponent(Element parent, String child);
    /**
     * Creates the Root Composition
     * @param parent
     */
    abstract protected void createRootComposition(Element parent);
    /**
     * Creates the Delete Preview Composition
     * @param parent
     */
    abstract protected void createDeletePreviewComponent(Element parent);
    /**
     * Creates the Delete Preview Page Composition
     * @param parent
     */
    abstract protected void createDeletePreviewPageComponent(Element parent);
    /**
     * Creates the access right entry for the user id
     * @param parent
     * @param child
     */
    abstract protected void createAccessRightUser(Element parent, String child);
    /**
     * Gets the handle attribute
     * @return Returns a String for that corresponds to the handle attribute
     */
    abstract protected String getHandleAttribute();
    /**
     * Gets the component name attribute
     * @return Returns a String that corresponds to the component name attribute
     */
    abstract protected String getComponentNameAttribute();

}
