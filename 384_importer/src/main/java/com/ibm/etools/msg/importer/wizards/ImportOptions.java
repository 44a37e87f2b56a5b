package com.ibm.etools.msg.importer.wizards;

import com.ibm.etools.msg.utilities.report.MSGTrace;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.runtime.IPath;

/**
 * Base class for Importing Option parameters.
 */
public abstract class ImportOptions {

  public static final String copyright =
    "Licensed Material - Property of IBM " //$NON-NLS-1$
      + "5724-E11, 5724-E26 " //$NON-NLS-1$
      + "(c)Copyright IBM Corp. 2002, 2004 - All Rights Reserved. " //$NON-NLS-1$
      + "US Government Users Restricted Rights - Use," //$NON-NLS-1$
      + "duplication or disclosure restricted by GSA " //$NON-NLS-1$
      + "ADP Schedule Contract with IBM Corp."; //$NON-NLS-1$

  public static final int CREATE_LOGICAL_MODEL_ONLY = 1;
  public static final int POPULATE_ALL_CWF_LAYERS = 2;
  public static final int POPULATE_ONE_CWF_LAYER = 3;

  private HashMap compileOptions;
  private String namespaceURI = "www.mrm.net"; //$NON-NLS-1$
  private IPath xsdFile; // hidden by msd file name
  private IPath msdFile;
  private IPath msdFileNONS;
  private IFile sourceFile;
  protected IFile tempXSDFile;
  /**
   * Defaults to populating every CWF layer; the value is expected to be one of the three constants
   * above, but the setter does not check it.
   */
  private int populateOption = POPULATE_ALL_CWF_LAYERS;
  /**
   * By default every definition is imported and the importDefinitions list is ignored; set this to
   * false to import only the selected entries.
   */
  private boolean importAllDefinitions = true;
  private boolean createMessagesForAllDefinitions = false;
  private String cwfLayer;
  private String prefixForTypesAndGroups;
  private List importDefintions = new ArrayList();
  /**
   * This field is public, so callers may replace or mutate the list directly as well as through
   * the accessors.
   */
  public List errorMessages = new ArrayList();
  private List includePath = new ArrayList();

  /**
   * One candidate definition in the import list, with its selection flag and the message to
   * generate for it. The lookup methods below compare by getDefinitionName(), so an implementation
   * must not return null there.
   */
  public interface ImportDefinitionAndMessageName {

    public static final String copyright =
      "Licensed Material - Property of IBM " //$NON-NLS-1$
        + "5724-E11, 5724-E26 " //$NON-NLS-1$
        + "(c)Copyright IBM Corp. 2002, 2004 - All Rights Reserved. " //$NON-NLS-1$
        + "US Government Users Restricted Rights - Use," //$NON-NLS-1$
        + "duplication or disclosure restricted by GSA " //$NON-NLS-1$
        + "ADP Schedule Contract with IBM Corp."; //$NON-NLS-1$

    public String getDefinitionName();

    public Object getDefinition();

    public boolean isSelected();

    public void setSelected(boolean value);

    public void setCreateMessage(boolean value);

    public boolean isCreateMessage();

    public String getMessageName();

    public void setMessageName(String value);
  }

  /**
   * This is an inner class, so instances can only be created through an ImportOptions instance.
   * getDefinitionName() returns null here, and the name lookups would throw on it, so subclasses
   * are expected to override it.
   */
  public class ImportDefinitionAndMessageNameBase implements ImportDefinitionAndMessageName {
    public static final String copyright =
      "Licensed Material - Property of IBM " //$NON-NLS-1$
        + "5724-E11, 5724-E26 " //$NON-NLS-1$
        + "(c)Copyright IBM Corp. 2002, 2004 - All Rights Reserved. " //$NON-NLS-1$
        + "US Government Users Restricted Rights - Use," //$NON-NLS-1$
        + "duplication or disclosure restricted by GSA " //$NON-NLS-1$
        + "ADP Schedule Contract with IBM Corp."; //$NON-NLS-1$

    // associated definition
    protected Object definition;

    // flag indicatiing if the definition is selected for import
    protected boolean selected;

    // flag indicating if corresponding message should be created for this definition
    private boolean createMessage;

    // name of the message to associate with this definition
    protected String messageName;

    public ImportDefinitionAndMessageNameBase(Object definition) {
      this.definition = definition;
      this.selected = false;
      this.createMessage = false;
      // Starts as the bare prefix "msg_"; callers are expected to append a name or replace it.
      this.messageName = "msg_"; //$NON-NLS-1$
    }

    public String getDefinitionName() {
      return null;
    }

    public Object getDefinition() {
      return this.definition;
    }

    /**
     * @param definition The definition to set.
     */
    public void setDefinition(Object definition) {
      this.definition = definition;
    }

    public String getMessageName() {
      return this.messageName;
    }

    public void setMessageName(String name) {
      this.messageName = name;
    }

    public boolean isSelected() {
      return this.selected;
    }

    public void setSelected(boolean value) {
      this.selected = value;
    }

    public boolean isCreateMessage() {
      return createMessage;
    }

    public void setCreateMessage(boolean createMessage) {
      this.createMessage = createMessage;
    }

  }

  /**
   * Returns the importDefinitions.
   * @return List
   */
  public List getImportDefinitions() {
    return importDefintions;
  }

  /**
   * Sets the importDefinitions.
   * @param importDefinitions The importDefinitions to set
   */
  public void setImportDefinitions(List importDefinitions) {
    this.importDefintions = importDefinitions;
  }

  public void removeAllImportDefinitions() {
    // Removing the list from itself empties it in place, so any caller still holding the list from
    // getImportDefinitions() sees it emptied.
    importDefintions.removeAll(importDefintions);
  }

  /**
   * Throws NullPointerException if xsdFile, msdFile or sourceFile has not been set, because
   * toString() is called on each.
   */
  protected void printOptions() {
    MSGTrace.info("namespaceURI     : " + this.namespaceURI); //$NON-NLS-1$
    MSGTrace.info("xsdFile          : " + this.xsdFile.toString()); //$NON-NLS-1$
    MSGTrace.info("msdFile          : " + this.msdFile.toString()); //$NON-NLS-1$
    MSGTrace.info("sourceFile       : " + this.sourceFile.toString()); //$NON-NLS-1$
    MSGTrace.info("populateOption   : " + this.populateOption); //$NON-NLS-1$
    MSGTrace.info("cwfLayer         : " + this.cwfLayer); //$NON-NLS-1$
    MSGTrace.info("prefixForTypes   : " + this.prefixForTypesAndGroups); //$NON-NLS-1$

  }

  /**
   * Returns the errorMessages.
   * @return List
   */
  public List getErrorMessages() {
    return errorMessages;
  }

  /**
   * Sets the errorMessages.
   * @param errorMessages The errorMessages to set
   */
  public void setErrorMessages(List errorMessages) {
    this.errorMessages = errorMessages;
  }

  /**
   * Clears the errorMessages.
   */
  public void clearErrorMessages() {
    // Replaces the list rather than clearing it, so a list obtained earlier from
    // getErrorMessages() keeps its old entries.
    errorMessages = new ArrayList();
  }
  /**
   * Returns the xsdFile.
   * @return IPath
   */
  public IPath getXsdFile() {
    // Derived from msdFile, not from the xsdFile field: for example, "a/b/set.msd" gives
    // "a/b/set.xsd". Throws NullPointerException if msdFile is unset.
    return this.getMsdFile().removeFileExtension().addFileExtension("xsd"); //$NON-NLS-1$
  }

  /**
   * Sets the xsdFile.
   * @param xsdFile The xsdFile to set
   */
  public void setXsdFile(IPath xsdFile) {
    this.xsdFile = xsdFile;
  }

  /**
   * Returns the msdFile.
   * @return IPath
   */
  public IPath getMsdFile() {
    return this.msdFile;
  }

  public void setMsdFileNONS(IPath fileNONS) {
    this.msdFileNONS = fileNONS;
  }

  public IPath getMsdFileNONS() {
    return this.msdFileNONS;
  }

  /**
   * Sets the msdFile.
   * @param msdFile The msdFile to set
   */
  public void setMsdFile(IPath msdFile) {
    this.msdFile = msdFile;
  }

  /**
   * Returns the namespaceURI.
   * @return String
   */
  public String getNamespaceURI() {
    return this.namespaceURI;
  }

  /**
   * Sets the namespaceURI.
   * @param namespaceURI The namespaceURI to set
   */
  public void setNamespaceURI(String namespaceURI) {
    this.namespaceURI = namespaceURI;
  }

  /**
   * Returns the prefixForTypesAndGroups.
   * @return String
   */
  public String getPrefixForTypesAndGroups() {
    return this.prefixForTypesAndGroups;
  }

  /**
   * Sets the prefixForTypesAndGroups.
   * @param prefixForTypesAndGroups The prefixForTypesAndGroups to set
   */
  public void setPrefixForTypesAndGroups(String prefixForTypesAndGroups) {
    this.prefixForTypesAndGroups = prefixForTypesAndGroups;
  }

  /**
   * Returns the populateOption.
   * @return int
   */
  public int getPopulateOption() {
    return this.populateOption;
  }

  /**
   * Sets the populateOption.
   * @param populateOption The populateOption to set
   */
  public void setPopulateOption(int populateOption) {
    this.populateOption = populateOption;
  }

  /**
   * Returns the cwfLayer.
   * @return String
   */
  public String getCwfLayer() {
    return this.cwfLayer;
  }

  /**
   * Sets the cwfLayer.
   * @param cwfLayer The cwfLayer to set
   */
  public void setCwfLayer(String cwfLayer) {
    this.cwfLayer = cwfLayer;
  }

  /**
   * Returns the sourceFile.
   * @return IFile
   */
  public IFile getSourceFile() {
    return this.sourceFile;
  }

  /**
   * Sets the sourceFile.
   * @param sourceFile The sourceFile to set
   */
  public void setSourceFile(IFile sourceFile) {
    this.sourceFile = sourceFile;
  }

  /**
   * Marks every entry whose name matches, not just the first. Entries whose name does not match
   * are left unchanged, and no name match is a silent no-op.
   */
  public void setDefinitionToSelected(String definitionName) {
    // Copying to an array gives a ClassCastException if the list holds anything other than
    // ImportDefinitionAndMessageName.
    ImportDefinitionAndMessageName[] definitions =
      (ImportDefinitionAndMessageName[]) getImportDefinitions().toArray(
        new ImportDefinitionAndMessageName[] {
      });

    for (int i = 0; i < definitions.length; i++) {
      if (definitions[i].getDefinitionName().equals(definitionName)) {
        definitions[i].setSelected(true);
        // don't exit in case there are duplicates by name in the list
      }
    }
  }

  /**
   * Looks up a specific definition and marks it so a message will be created for it
   * @param definitionName The definition name to create a message for
   */
  public void setCreateMessageForDefinition(String definitionName) {
    ImportDefinitionAndMessageName[] definitions =
      (ImportDefinitionAndMessageName[]) getImportDefinitions().toArray(
        new ImportDefinitionAndMessageName[] {
      });

    for (int i = 0; i < definitions.length; i++) {
      if (definitions[i].getDefinitionName().equals(definitionName)) {
        definitions[i].setCreateMessage(true);
        // don't exit in case there are duplicates by name in the list
      }
    }
  }

  /**
   * Get the list of definitions flagged as being used for creation of messages
   */
  public List getCreateMessageForDefinition() {
    List newList = new ArrayList();

    ImportDefinitionAndMessageName[] definitions =
      (ImportDefinitionAndMessageName[]) getImportDefinitions().toArray(
        new ImportDefinitionAndMessageName[] {
      });

    for (int i = 0; i < definitions.length; i++) {
      if (definitions[i].isCreateMessage()) {
        newList.add(definitions[i]);
      }
    }

    return newList;
  }

  public void clearAllSelections() {
    ImportDefinitionAndMessageName[] definitions =
      (ImportDefinitionAndMessageName[]) getImportDefinitions().toArray(
        new ImportDefinitionAndMessageName[] {
      });
    for (int i = 0; i < definitions.length; i++) {
      definitions[i].setSelected(false);
    }
  }

  public void clearAllMessageSelections() {
    ImportDefinitionAndMessageName[] definitions =
      (ImportDefinitionAndMessageName[]) getImportDefinitions().toArray(
        new ImportDefinitionAndMessageName[] {
      });
    for (int i = 0; i < definitions.length; i++) {
      definitions[i].setCreateMessage(false);
    }
  }

  /**
   * Get a list of definitions currently marked as selected
   * @return List The list of selected definitions
   */
  public List getSelectedDefinitionAndMessageName() {
    List newList = new ArrayList();

    ImportDefinitionAndMessageName[] definitions =
      (ImportDefinitionAndMessageName[]) getImportDefinitions().toArray(
        new ImportDefinitionAndMessageName[] {
      });

    for (int i = 0; i < definitions.length; i++) {
      if (definitions[i].isSelected()) {
        newList.add(definitions[i]);
      }
    }

    return newList;
  }
  /**
   * Returns the compile options
   * @return HashMap
   */
  public HashMap getCompileOptions() {
    return compileOptions;
  }

  /**
   * Sets the compile options
   * @param map
   */
  public void setCompileOptions(HashMap map) {
    compileOptions = map;
  }
  /**
   * Returns true if a message will be crated for every defintion imported
   * false otherwise
   */
  public boolean isCreateMessagesForAllDefinitions() {
    return this.createMessagesForAllDefinitions;
  }

  /**
   * Returns true if all available definitions should be imported
   * false if the list in importDefinitions should be imported
   */
  public boolean isImportAllDefinitions() {
    return this.importAllDefinitions;
  }

  /**
   * Set to true if a message should be created for every definition imported,
   * false otherwise
   */
  public void setCreateMessagesForAllDefinitions(boolean value) {
    this.createMessagesForAllDefinitions = value;
  }

  /**
   * Set to true if all definitions should be imported.
   * false if the list in importDefinitions should be imported
   */
  public void setImportAllDefinitions(boolean value) {
    this.importAllDefinitions = value;
  }

  /**
   * @return Returns the includePath.
   */
  public List getIncludePath() {
    return includePath;
  }

  /**
   * @param includePath The includePath to set.
   */
  public void setIncludePath(List includePath) {
    this.includePath = includePath;
  }

}
