package com.ibm.etools.msg.importer.corba.pages;

import com.ibm.etools.msg.importer.framework.wizards.ImportOptions;
import com.ibm.etools.msg.msgmodel.utilities.importhelpers.XGenSchemaFileList;

import org.eclipse.core.resources.IFolder;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.IPath;
import org.eclipse.emf.ecore.resource.ResourceSet;
import org.eclipse.emf.ecore.resource.impl.ResourceSetImpl;
import org.eclipse.wst.wsdl.Definition;

/**
 * Carries state shared between the IDL import wizard pages, such as the resource set, the root IDL
 * file and the WSDL definition.
 */
public class IDLImportOptions extends ImportOptions {

    protected ResourceSet fResourceSet;
    /**
     * Stays null until set; getRootIDLFilePath returns null before that.
     */
    protected IPath fRootIDLFilePath = null;
    protected Definition fWSDLDefinition;
    protected XGenSchemaFileList fSchemaList;
    /**
     * When this is null, the summary page shows no content.
     */
    protected XGenIDLFile fRootGenIDLFile;
    protected boolean fAddDomains;
    /**
     * Stays null unless setPrecannedSchemaFile is called.
     */
    private java.io.File precannedSchemaFile;
    private IPath precannedSchemaFileDestinationPath;
    /**
     * True when the import targets a broker (application/library) project rather than a message set.
     */
    protected boolean isMessageBrokerProject;
    protected IProject fSelectedProject;
    /**
     * The folder of a broker project that the IDL is imported into; null means the project root.
     */
    protected IFolder fSelectedFolder;

    /**
     * Constructor for IDLImportOptions
     */
    public IDLImportOptions() {
        // Every options instance gets its own resource set, so IDL resources loaded through it are
        // not shared with other imports.
        fResourceSet = new ResourceSetImpl();
    }

    /**
     * Returns the wSDLDefinition.
     * 
     * @return Definition
     */
    public Definition getWSDLDefinition() {
        return fWSDLDefinition;
    }

    /**
     * Sets the wSDLDefinition.
     * 
     * @param definition
     *            The wSDLDefinition to set
     */
    public void setWSDLDefinition(Definition definition) {
        fWSDLDefinition = definition;
    }

    /**
     * Returns the schemaList.
     * 
     * @return XGenSchemaFileList
     */
    public XGenSchemaFileList getSchemaList() {
        return fSchemaList;
    }

    /**
     * Sets the schemaList.
     * 
     * @param schemaList
     *            The schemaList to set
     */
    public void setSchemaList(XGenSchemaFileList schemaList) {
        fSchemaList = schemaList;
    }

    /**
     * Returns the rootGenIDLFile.
     * 
     * @return XGenIDLFile
     */
    public XGenIDLFile getRootGenIDLFile() {
        // Returns null until setRootGenIDLFile is called; the summary page treats null as having
        // nothing to show.
        return fRootGenIDLFile;
    }

    /**
     * Sets the rootGenIDLFile.
     * 
     * @param rootGenIDLFile
     *            The rootGenIDLFile to set
     */
    public void setRootGenIDLFile(XGenIDLFile rootGenIDLFile) {
        fRootGenIDLFile = rootGenIDLFile;
    }

    /**
     * Returns the rootIDLFilePath.
     * 
     * @return IPath
     */
    public IPath getRootIDLFilePath() {
        return fRootIDLFilePath;
    }

    /**
     * Sets the rootIDLFilePath.
     * 
     * @param rootIDLFilePath
     *            The rootIDLFilePath to set
     */
    public void setRootIDLFilePath(IPath rootIDLFilePath) {
        fRootIDLFilePath = rootIDLFilePath;
    }

    /**
     * Returns the addDomains.
     * 
     * @return boolean
     */
    public boolean isAddDomains() {
        return fAddDomains;
    }

    /**
     * Sets the addDomains.
     * 
     * @param addDomains
     *            The addDomains to set
     */
    public void setAddDomains(boolean addDomains) {
        fAddDomains = addDomains;
    }

    /**
     * Returns the resource set.
     * 
     * @return ResourceSet
     */
    public ResourceSet getResourceSet() {
        return fResourceSet;
    }

    public void setPrecannedSchemaFile(java.io.File preCannedSchemaFile) {
        this.precannedSchemaFile = preCannedSchemaFile;
    }

    public java.io.File getPrecannedSchemaFile() {
        return precannedSchemaFile;
    }
    
    public void setPrecannedSchemaFileDestinationPath(IPath path) {
        this.precannedSchemaFileDestinationPath = path;
    }

    public IPath getPrecannedSchemaFileDestinationPath() {
        return precannedSchemaFileDestinationPath;
    }

    public boolean isMessageBrokerProject() {
        return isMessageBrokerProject;
    }

    public void setMessageBrokerProject(boolean isMessageBrokerProject) {
        this.isMessageBrokerProject = isMessageBrokerProject;
    }

    /**
     * Returns the target project: the one set, else the project of the selected message set.
     */
    public IProject getSelectedProject() {
        if (fSelectedProject == null && getSelectedMessageSet() != null) {
            return getSelectedMessageSet().getProject();
        }
        return fSelectedProject;
    }

    public void setSelectedProject(IProject project) {
        fSelectedProject = project;
    }

    public IFolder getSelectedFolder() {
        return fSelectedFolder;
    }

    public void setSelectedFolder(IFolder folder) {
        fSelectedFolder = folder;
    }
}
