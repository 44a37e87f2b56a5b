package com.ibm.etools.msg.importer.framework.wizards;

import com.ibm.etools.msg.trace.MsgModelTraceComponent;
import com.ibm.etools.msg.trace.MsgModelTraceComponentFactory;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IFolder;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.IPath;

/**
 * This class holds the collection of options that define an import operation.
 */
public abstract class ImportOptions {
    public static final String copyright = "Licensed Material - Property of Example Vendor 5724-E11, 5724-E26 (c)Copyright Example Vendor 2002, 2006 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with Example Vendor.";

    private final static MsgModelTraceComponent tc = MsgModelTraceComponentFactory.register(ImportOptions.class, "WBIMessageModel");

    /**
     * Populate Options. Specify what level of information to extract from the XSD file.
     */
    public static final int CREATE_LOGICAL_MODEL_ONLY = 1;

    public static final int POPULATE_ALL_CWF_LAYERS = 2;

    public static final int POPULATE_ONE_CWF_LAYER = 3;

    /*
     * compile options of the import
     */
    private HashMap compileOptions;

    /*
     * namespacerURI to be populated
     */
    private String namespaceURI = null;

    /*
     * XSD file path
     */
    private IPath xsdFile;

    /*
     * MSD file path
     */
    private IPath msdFile;

    /*
     * MSD file path without namespace
     */
    private IPath msdFileNONS;

    /*
     * the source file of the import
     */
    private IFile sourceFile;

    /*
     * the temporary xsd file
     */
    protected IFile tempXSDFile;

    /**
     * how much of the XML Structure should be imported; one of the populate option constants above
     */
    private int populateOption = POPULATE_ALL_CWF_LAYERS;

    /**
     * a flag, set if the user chooses to include all definitions in the XSD
     */
    private boolean importAllDefinitions = true;

    /**
     * a flag, set if the user chooses to create Message for all definitions in the XSD even if definition is not included.
     */
    private boolean createMessagesForAllDefinitions = false;

    /**
     * in case of populateOption=populate 1 cwf layer, this is the information that the wizard will collect
     */
    private String cwfLayer;

    /**
     * The prefix for types and groups. The default value of this string is null.
     */
    private String prefixForTypesAndGroups;

    /**
     * the list of definitions to import
     */
    private List importDefintions = new ArrayList();

    /**
     * the list of errors (if any)
     */
    public List errorMessages = new ArrayList();

    /**
     * List of all Include/imported XSD(MSD) filePaths
     */
    private List includePath = new ArrayList();

    /**
     * record selectedMessageSet folder in case user wants to import to Message Sets
     */
    private IFolder selectedMessageSet;

    /**
     * The flag shows if the external resource path is used as the source of the import
     */
    protected boolean toUseExternalResource;

    protected boolean toImportResource = true;

    /**
     * The external root path of the resource
     */
    protected IPath externalResourcePath;
    
    /**
     * the mapping between xsd path and the corresponding copied location
     */
    protected Map copyMap;

    /**
     * Gets the list of all definitions that will be imported
     */
    public List getImportDefinitions() {
        return importDefintions;
    }

    /**
     * Sets the list of all definitions that will be imported
     */
    public void setImportDefinitions(List value) {
        this.importDefintions = value;
    }

    public void removeAllImportDefinitions() {
        // Empties the current list in place, so any caller holding the same list sees it cleared
        // too.
        importDefintions.removeAll(importDefintions);
    }

    protected void printOptions() {
        tc.info("namespaceURI     : " + this.namespaceURI);
        // Assumes xsdFile, msdFile and sourceFile are set; a null path throws here.
        tc.info("xsdFile          : " + this.xsdFile.toString());
        tc.info("msdFile          : " + this.msdFile.toString());
        tc.info("sourceFile       : " + this.sourceFile.toString());
        tc.info("populateOption   : " + this.populateOption);
        tc.info("cwfLayer         : " + this.cwfLayer);
        tc.info("prefixForTypes   : " + this.prefixForTypesAndGroups);
    }

    /**
     * Returns the list of errors figured out in this session.
     */
    public List getErrorMessages() {
        return errorMessages;
    }

    /**
     * Sets the list of errors figured out in this session.
     */
    public void setErrorMessages(List value) {
        errorMessages = value;
    }

    /**
     * Resets the errorMessages list.
     * 
     */
    public void clearErrorMessages() {
        // A new list is created rather than clearing the old one, so lists already handed out keep
        // the earlier errors.
        errorMessages = new ArrayList();
    }

    /**
     * @return Returns the xsdFile.
     */
    public IPath getXsdFile() {
        // The xsd path is derived from the msd path, not from the xsdFile field: for example,
        // "a/b/foo.mxsd" becomes "a/b/foo.xsd". It fails if msdFile is null.
        return getMsdFile().removeFileExtension().addFileExtension("xsd");
    }

    /**
     * @param value The xsdFile to set.
     */
    public void setXsdFile(IPath value) {
        this.xsdFile = value;
    }

    /**
     * @return Returns the msdFile.
     */
    public IPath getMsdFile() {
        return msdFile;
    }

    /**
     * Store the msd file name with no namespace
     */
    public void setMsdFileNONS(IPath value) {
        this.msdFileNONS = value;
    }

    public IPath getMsdFileNONS() {
        return this.msdFileNONS;
    }

    /**
     * @param value The msdFile to set.
     */
    public void setMsdFile(IPath value) {
        this.msdFile = value;
    }

    /**
     * @return Returns the namespaceURI.
     */
    public String getNamespaceURI() {
        return namespaceURI;
    }

    /**
     * @param value The namespaceURI to set.
     */
    public void setNamespaceURI(String value) {
        this.namespaceURI = value;
    }

    /**
     * @return Returns the prefixForTypesAndGroups.
     */
    public String getPrefixForTypesAndGroups() {
        return prefixForTypesAndGroups;
    }

    /**
     * @param value The prefixForTypesAndGroups to set.
     */
    public void setPrefixForTypesAndGroups(String value) {
        this.prefixForTypesAndGroups = value;
    }

    /**
     * @return Returns the populateOption.
     */
    public int getPopulateOption() {
        return populateOption;
    }

    /**
     * @param value The populateOption to set.
     */
    public void setPopulateOption(int value) {
        this.populateOption = value;
    }

    /**
     * @return Returns the cwf layer
     */
    public String getCwfLayer() {
        return cwfLayer;
    }

    /**
     * @param value The cwf layer to set.
     */
    public void setCwfLayer(String value) {
        this.cwfLayer = value;
    }

    /**
     * @return Returns the sourceFile.
     */
    public IFile getSourceFile() {
        return sourceFile;
    }

    /**
     * @param value The sourceFile to set.
     */
    public void setSourceFile(IFile value) {
        sourceFile = value;
    }

    /**
     * Sets the selection state on the ImportDefinitionAndMessageName object - definitionName
     * 
     * @param definitionName
     */
    public void setDefinitionToSelected(String definitionName) {
        // The definitions are copied into an array first, so every element must implement
        // ImportDefinitionAndMessageName or the cast fails.
        ArrayList arrList = new ArrayList(getImportDefinitions());
        ImportDefinitionAndMessageName[] imported = (ImportDefinitionAndMessageName[]) arrList.toArray(new ImportDefinitionAndMessageName[arrList.size()]);
        for (int j = 0; j < imported.length; j++) {
            // Only the first definition with a matching name is marked. A definition with a null
            // name makes equals throw, and the base class always returns null.
            if (imported[j].getDefinitionName().equals(definitionName)) {
                imported[j].setSelected(true);
                break;
            }
        }
    }

    /**
     * Sets the createMessage property on the ImportDefinitionAndMessageName object - definitionName
     * 
     * @param definitionName
     */
    public void setCreateMessageForDefinition(String definitionName) {
        ArrayList arrList = new ArrayList(getImportDefinitions());
        ImportDefinitionAndMessageName[] imported = (ImportDefinitionAndMessageName[]) arrList.toArray(new ImportDefinitionAndMessageName[arrList.size()]);
        for (int j = 0; j < imported.length; j++) {
            if (imported[j].getDefinitionName().equals(definitionName)) {
                imported[j].setCreateMessage(true);
                break;
            }
        }
    }

    /**
     * Gets all ImportDefinitionAndMessageName objects with the createMessage property set to true
     */
    public List getCreateMessageForDefinition() {
        List tempList = new ArrayList();
        ArrayList arrList = new ArrayList(getImportDefinitions());
        ImportDefinitionAndMessageName[] importDef = (ImportDefinitionAndMessageName[]) arrList.toArray(new ImportDefinitionAndMessageName[arrList.size()]);
        for (int j = 0; j < importDef.length; j++) {
            // Results keep the order of the import definitions list.
            if (importDef[j].isCreateMessage()) {
                tempList.add(importDef[j]);
            }
        }
        return tempList;
    }

    /**
     * Clears all selections for all definitions
     * 
     */
    public void clearAllSelections() {
        ArrayList arrList = new ArrayList(getImportDefinitions());
        ImportDefinitionAndMessageName[] importDef = (ImportDefinitionAndMessageName[]) arrList.toArray(new ImportDefinitionAndMessageName[arrList.size()]);
        for (int j = 0; j < importDef.length; j++) {
            importDef[j].setSelected(false);
        }
    }

    /**
     * Clears all selections for createMessage for all definitions
     * 
     */
    public void clearAllMessageSelections() {
        ArrayList arrList = new ArrayList(getImportDefinitions());
        ImportDefinitionAndMessageName[] importDef = (ImportDefinitionAndMessageName[]) arrList.toArray(new ImportDefinitionAndMessageName[arrList.size()]);
        for (int j = 0; j < importDef.length; j++) {
            importDef[j].setCreateMessage(false);
        }
    }

    /**
     * Gets the list of definition and message name pairs for selected definitions
     * 
     */
    public List getSelectedDefinitionAndMessageName() {
        List tempList = new ArrayList();
        ArrayList arrList = new ArrayList(getImportDefinitions());
        ImportDefinitionAndMessageName[] importDef = (ImportDefinitionAndMessageName[]) arrList.toArray(new ImportDefinitionAndMessageName[arrList.size()]);
        for (int j = 0; j < importDef.length; j++) {
            if (importDef[j].isSelected()) {
                tempList.add(importDef[j]);
            }
        }
        return tempList;
    }

    public HashMap getCompileOptions() {
        return compileOptions;
    }
    
    public Map getCopyMap() {
        return this.copyMap;
    }
    
    public List getExistingImportResources() {
        List<IPath> resources = new ArrayList<IPath>();
        // Without a copy map there are no existing copies, so the list is empty.
        if(copyMap!=null) {
            Collection<IPath> paths = copyMap.values();
            for(Iterator<IPath> iter=paths.iterator(); iter.hasNext();) {
                IPath path = iter.next();
                IFile file = ResourcesPlugin.getWorkspace().getRoot().getFile(path);
                // Only copied workspace files that still exist are returned; stale entries in the
                // map are skipped.
                if(file.exists()) {
                    resources.add(path);
                }
            }
        }
        return resources;
    }

    public void setCompileOptions(HashMap compileOptions) {
        this.compileOptions = compileOptions;
    }
    
    /**
     * Setter for the copyMap
     */
    public void setCopyMap(Map copyMap) {
        this.copyMap = copyMap;
    }

    /**
     * Getter for the createMessagesForAllDefinitions
     */
    public boolean isCreateMessagesForAllDefinitions() {
        return createMessagesForAllDefinitions;
    }

    /**
     * Getter for importAllDefinitions
     */
    public boolean isImportAllDefinitions() {
        return importAllDefinitions;
    }

    /**
     * Setter for the createMessagesForAllDefinitions
     */
    public void setCreateMessagesForAllDefinitions(boolean createMessagesForAllDefinitions) {
        this.createMessagesForAllDefinitions = createMessagesForAllDefinitions;
    }

    /**
     * Setter for importAllDefinitions
     */
    public void setImportAllDefinitions(boolean importAllDefinitions) {
        this.importAllDefinitions = importAllDefinitions;
    }

    /**
     * @return the includePath
     */
    public List getIncludePath() {
        return includePath;
    }

    /**
     * @param includePath the includePath to set
     */
    public void setIncludePath(List includePath) {
        this.includePath = includePath;
    }

    /**
     * Setter for selectedMessageSet
     * 
     * @param selectedMessageSet
     */
    public void setSelectedMessageSet(IFolder selectedMessageSet) {
        this.selectedMessageSet = selectedMessageSet;
    }

    /**
     * Getter for selectedMessageSet
     */
    public IFolder getSelectedMessageSet() {
        return this.selectedMessageSet;
    }

    // Written for WSDLImportOptions (406_wsdl), which reads these members of its base: the
    // target project and folder of the import and whether that project is a message broker
    // project (set by its WSDLImportOptions(boolean) constructor).
    protected boolean isMessageBrokerProject;

    protected IProject fSelectedProject;

    protected IFolder fSelectedFolder;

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

    /**
     * Getter for externalResourcePath
     */
    public IPath getExternalResourcePath() {
        return externalResourcePath;
    }

    public IPath getSourceResourceAbsolutePath() {
        // When the external flag is set, the external path is returned even if it is null, and the
        // workspace file is ignored.
        if (toUseExternalResource) {
            return getExternalResourcePath();
        } else { // sourceFile in workspace
            // For a workspace source, getLocation gives the file-system path; the result is null
            // when no source file is set.
            if (getSourceFile() != null)
                return getSourceFile().getLocation();
        }
        return null;
    }

    /**
     * Setter for externalResourcePath
     * 
     * @param externalResourcePath
     */
    public void setExternalResourcePath(IPath externalResourcePath) {
        this.externalResourcePath = externalResourcePath;
    }

    /**
     * Getter for toImportResource
     */
    public boolean isToImportResource() {
        return toImportResource;
    }

    /**
     * Setter for toImportResource
     * 
     * @param toImportResource
     */
    public void setToImportResource(boolean toImportResource) {
        this.toImportResource = toImportResource;
    }

    /**
     * Getter for toUseExternalResource
     */
    public boolean isToUseExternalResource() {
        return toUseExternalResource;
    }

    /**
     * Setter for toUseExternalResource
     * 
     * @param toUseExternalResource
     */
    public void setToUseExternalResource(boolean toUseExternalResource) {
        this.toUseExternalResource = toUseExternalResource;
    }

    /**
     * a flag, set if the user chooses to create the default physical format (wire format)
     */
    private boolean toCreateDefaultWireFormat = false;

    public boolean isToCreateDefaultWireFormat() {
        return toCreateDefaultWireFormat;
    }

    public void setToCreateDefaultWireFormat(boolean toCreateDefaultWireFormat) {
        this.toCreateDefaultWireFormat = toCreateDefaultWireFormat;
    }

    /**
     * The interface for an imported definition together with its message name.
     */
    public interface ImportDefinitionAndMessageName {
        public static final String copyright = "Licensed Material - Property of Example Vendor 5724-E11, 5724-E26 (c)Copyright Example Vendor 2002, 2006 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with Example Vendor.";

        /**
         * Return the name of the definition, so that it can be compared with a definition defined in another definition.
         */
        public String getDefinitionName();

        /**
         * Return the actual definition
         */
        public Object getDefinition();

        /**
         * Return the selection state of the object
         */
        public boolean isSelected();

        /**
         * Set the selection state of the object
         */
        public void setSelected(boolean selected);

        /**
         * Set the message createion property
         */
        public void setCreateMessage(boolean createMessage);

        /**
         * Return the value of the message creation property
         */
        public boolean isCreateMessage();

        /**
         * Return the message name
         */
        public String getMessageName();

        /**
         * Set the message name
         */
        public void setMessageName(String messageName);
    }

    /**
     * The base class for the definition and message name pairs.
     */
    public class ImportDefinitionAndMessageNameBase implements ImportDefinitionAndMessageName {
        public static final String copyright = "Licensed Material - Property of Example Vendor 5724-E11, 5724-E26 (c)Copyright Example Vendor 2002, 2006 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with Example Vendor.";

        /**
         * the reference to the actual definition
         */
        protected Object definition;

        /**
         * the flag indicating if the object has been selected
         */
        protected boolean selected;

        /**
         * the flag indicating if the message will be created for the definition.
         */
        private boolean createMessage;

        /**
         * the message name
         */
        protected String messageName;

        /**
         * Constructor
         */
        public ImportDefinitionAndMessageNameBase(Object definition) {
            this.definition = definition;
            selected = false;
            createMessage = false;
            // New pairs start unselected, with no message creation, and with the name prefix
            // "msg_".
            messageName = "msg_"; //$NON-NLS-1$
        }

        /**
         * Return the name of the definition, so that it can be compared with a definition defined in another definition.
         */
        public String getDefinitionName() {
            // the based class has no name for the definition
            return null;
        }

        /**
         * Return the category the definition is listed under; the base class has none.
         */
        public String getDefinitionCategory() {
            return null;
        }

        /**
         * The actual definition getting passed in
         */
        public Object getDefinition() {
            return definition;
        }

        /**
         * The definition getting passed in
         */
        public void setDefinition(Object definition) {
            this.definition = definition;
        }

        /**
         * Return the message name
         */
        public String getMessageName() {
            return this.messageName;
        }

        /**
         * Set the message name
         */
        public void setMessageName(String messageName) {
            this.messageName = messageName;
        }

        /**
         * Return the selection state of the object
         */
        public boolean isSelected() {
            return selected;
        }

        /**
         * Set the selection state of the object
         */
        public void setSelected(boolean selected) {
            this.selected = selected;
        }

        public boolean isCreateMessage() {
            return createMessage;
        }

        public void setCreateMessage(boolean createMessage) {
            this.createMessage = createMessage;
        }
    }
}
