package com.ibm.etools.msg.importer.framework.wizards;

import com.ibm.etools.msg.trace.MsgModelTraceComponent;
import com.ibm.etools.msg.trace.MsgModelTraceComponentFactory;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IFolder;
import org.eclipse.core.runtime.IPath;

/**
 * ImportOptions holds all the import specific options of an importer. Most of the options are accessed by the UI for
 * entering/modifying them; the importer queries these values as well.
 */
public abstract class ImportOptions {// CHECKSTYLE:COUPLING-OFF

	public static final String copyright = "Licensed Material - Property of Example Corp. 5724-E11, 5724-E26 (c)Copyright Example Corp. 2002, 2006 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp."; //$NON-NLS-1$

	/**
	 * Option constants for populate option.
	 */
	public static final int CREATE_LOGICAL_MODEL_ONLY = 1;
	public static final int POPULATE_ALL_CWF_LAYERS = 2;
	public static final int POPULATE_ONE_CWF_LAYER = 3;

	/**
	 * Default trace-component for this class; instances of MsgModelTraceComponent provide wrappers to the com.
	 * ibm.etools.msg.trace facility
	 */
	private final static MsgModelTraceComponent tc = MsgModelTraceComponentFactory.register(ImportOptions.class,
																						   "WBIMessageModel");

	private HashMap compileOptions; // these are only set/appropriate when
	// compiling.
	private String namespaceURI = null; // the namespace we'll declare in MRM and
	// use to match up stuff to.
	private IPath xsdFile; // for future use, the name of the xsdFile to which we
	// write.
	private IPath msdFile;
	private IPath msdFileNONS;
	private IFile sourceFile; // the source file.

	protected IFile tempXSDFile;

	private int populateOption = POPULATE_ALL_CWF_LAYERS; // the populate
	// option (as defined
	// by the option
	// constants.)
	private boolean importAllDefinitions = true; // true if all definitions
	// should be imported, otherwise
	// false.

	private boolean createMessagesForAllDefinitions = false; // true if a
	// Message
	// should be
	// created for
	// all imported
	// definitions.

	private String cwfLayer; // the layer to populate (if
	// POPULATE_ONE_CWF_LAYER is set is
	// specified).
	private String prefixForTypesAndGroups; // the prefix for CWF type and group
	// names
	private List importDefintions = new java.util.ArrayList(); // list of
	// ImportDefinitionAndMessageName
	// objects, set and
	// get with
	// accessors.
	public List errorMessages = new java.util.ArrayList(); // errors are
	// accumulated
	// on this,
	// could be
	// used to
	// display
	// stuff
	// later.
	private List includePath = new java.util.ArrayList();

	private IFolder selectedMessageSet;

	/**
	 * return a list of ImportDefinitionAndMessageName objects (get the definitions you can import)
	 */
	public List getImportDefinitions() {
		// The live list is returned, not a copy, so callers that add or remove entries change
		// these options directly.
		return this.importDefintions;
	}

	public void setImportDefinitions(List importDefinitions) {
		// Stores the caller's list by reference; later changes to it show up here, and a null list
		// makes every definition helper below throw.
		this.importDefintions = importDefinitions;
	}

	/**
	 * Remove all import definitions from the names import definition list
	 */
	public void removeAllImportDefinitions() {
		// Removing the list from itself empties it in place, so anyone holding the list sees it
		// empty as well; no new list is created.
		this.importDefintions.removeAll(this.importDefintions);
	}

	/**
	 * Throws NullPointerException if xsdFile, msdFile or sourceFile is still unset, because
	 * toString is called on each; the other values print "null".
	 */
	protected void printOptions() {
		tc.info("namespaceURI     : " + this.namespaceURI); //$NON-NLS-1$
		tc.info("xsdFile          : " + this.xsdFile.toString()); //$NON-NLS-1$
		tc.info("msdFile          : " + this.msdFile.toString()); //$NON-NLS-1$
		tc.info("sourceFile       : " + this.sourceFile.toString()); //$NON-NLS-1$
		tc.info("populateOption   : " + this.populateOption); //$NON-NLS-1$
		tc.info("cwfLayer         : " + this.cwfLayer); //$NON-NLS-1$
		tc.info("prefixForTypes   : " + this.prefixForTypesAndGroups); //$NON-NLS-1$
	}

	/**
	 * Return the list of errorMessages
	 */
	public List getErrorMessages() {
		// The live list is returned, so errors added by the caller accumulate here.
		return this.errorMessages;
	}

	public void setErrorMessages(List errorMessages) {
		this.errorMessages = errorMessages;
	}

	public void clearErrorMessages() {
		// Swaps in a fresh list rather than clearing the old one, so a list fetched earlier keeps
		// its old errors.
		this.errorMessages = new java.util.ArrayList();
	}

	/**
	 * return the .xsd file, derived from the .msd file
	 */
	public IPath getXsdFile() {
		// Ignores the stored xsdFile and always derives the path from the msd file, e.g.
		// "a/b/model.msd" gives "a/b/model.xsd". Throws if the msd file is unset.
		return getMsdFile().removeFileExtension().addFileExtension("xsd"); //$NON-NLS-1$
	}

	public void setXsdFile(IPath xsdFile) {
		this.xsdFile = xsdFile;
	}

	public IPath getMsdFile() {
		return this.msdFile;
	}

	public void setMsdFileNONS(IPath msdFile) {
		this.msdFileNONS = msdFile;
	}

	public IPath getMsdFileNONS() {
		return this.msdFileNONS;
	}

	public void setMsdFile(IPath msdFile) {
		this.msdFile = msdFile;
	}

	public String getNamespaceURI() {
		return this.namespaceURI;
	}

	public void setNamespaceURI(String namespaceURI) {
		this.namespaceURI = namespaceURI;
	}

	public String getPrefixForTypesAndGroups() {
		return this.prefixForTypesAndGroups;
	}

	public void setPrefixForTypesAndGroups(String prefixForTypesAndGroups) {
		this.prefixForTypesAndGroups = prefixForTypesAndGroups;
	}

	public int getPopulateOption() {
		return this.populateOption;
	}

	/**
	 * No range check; the value is expected to be one of the populate option constants (1 to 3).
	 */
	public void setPopulateOption(int populateOption) {
		this.populateOption = populateOption;
	}

	public String getCwfLayer() {
		return this.cwfLayer;
	}

	/**
	 * Only meaningful when the populate option is POPULATE_ONE_CWF_LAYER.
	 */
	public void setCwfLayer(String cwfLayer) {
		this.cwfLayer = cwfLayer;
	}

	/**
	 * return the source IFile that you are importing.
	 */
	public IFile getSourceFile() {
		return this.sourceFile;
	}

	/**
	 * setSourceFile allows you to set the source IFile.
	 * 
	 * @param languageFile
	 */
	public void setSourceFile(IFile languageFile) {
		this.sourceFile = languageFile;
	}

	/**
	 * setDefinitionToSelected marks the definitions with the given name as selected.
	 * 
	 * @param definitionName -
	 *            name of definition
	 */
	public void setDefinitionToSelected(String definitionName) {
		// The cast requires every list element to implement ImportDefinitionAndMessageName,
		// otherwise an ArrayStoreException is thrown. Every definition whose name matches is
		// marked, not just the first one. A definition with a null name throws here.
		ImportDefinitionAndMessageName[] definitions = (ImportDefinitionAndMessageName[]) getImportDefinitions().toArray(new ImportDefinitionAndMessageName[0]);
		for (int i = 0; i < definitions.length; i++) {
			if (definitions[i].getDefinitionName().equals(definitionName)) {
				definitions[i].setSelected(true);
			}
		}
	}

	/**
	 * Set a flag against a definition to create a Message element for it.
	 * 
	 * @param definitionName
	 */
	public void setCreateMessageForDefinition(String definitionName) {
		// Same matching rules as setDefinitionToSelected: all matches get the flag, and a null
		// definition name throws.
		ImportDefinitionAndMessageName[] definitions = (ImportDefinitionAndMessageName[]) getImportDefinitions().toArray(new ImportDefinitionAndMessageName[0]);
		for (int i = 0; i < definitions.length; i++) {
			if (definitions[i].getDefinitionName().equals(definitionName)) {
				definitions[i].setCreateMessage(true);
			}
		}
	}

	/**
	 * Get a list of messages to be created for definitions.
	 * 
	 * @return returns the selected definitions that are associated with
	 *         messages
	 */
	public List getCreateMessageForDefinition() {
		List selDefinitions = new ArrayList();
		// Returns a new list, so adding to or removing from it leaves the stored definitions
		// unchanged; the elements themselves are shared.
		ImportDefinitionAndMessageName[] definitions = (ImportDefinitionAndMessageName[]) getImportDefinitions().toArray(new ImportDefinitionAndMessageName[0]);
		for (int i = 0; i < definitions.length; i++) {
			if (definitions[i].isCreateMessage())
				selDefinitions.add(definitions[i]);
		}
		return selDefinitions;
	}

	/**
	 * clears the selected flag of all definitions.
	 */
	public void clearAllSelections() {
		ImportDefinitionAndMessageName[] definitions = (ImportDefinitionAndMessageName[]) getImportDefinitions().toArray(new ImportDefinitionAndMessageName[0]);
		for (int i = 0; i < definitions.length; i++) {
			definitions[i].setSelected(false);
		}
	}

	/**
	 * clears all the selected messages flags.
	 */
	public void clearAllMessageSelections() {
		ImportDefinitionAndMessageName[] definitions = (ImportDefinitionAndMessageName[]) getImportDefinitions().toArray(new ImportDefinitionAndMessageName[0]);
		for (int i = 0; i < definitions.length; i++) {
			definitions[i].setCreateMessage(false);
		}
	}

	/**
	 * getSelectedDefinitionAndMessageName gets you all of the definitions selected (for import that is).
	 * 
	 * @return list of selected ImportDefinitionAndMessageName objects
	 */
	public List getSelectedDefinitionAndMessageName() {
		List selDefinitions = new ArrayList();
		// Result order follows the stored definition list; an empty stored list gives an empty
		// result.
		ImportDefinitionAndMessageName[] definitions = (ImportDefinitionAndMessageName[]) getImportDefinitions().toArray(new ImportDefinitionAndMessageName[0]);
		for (int i = 0; i < definitions.length; i++) {
			if (definitions[i].isSelected())
				selDefinitions.add(definitions[i]);
		}
		return selDefinitions;
	}

	public HashMap getCompileOptions() {
		return this.compileOptions;
	}

	public void setCompileOptions(HashMap compileOptions) {
		this.compileOptions = compileOptions;
	}

	public boolean isCreateMessagesForAllDefinitions() {
		return this.createMessagesForAllDefinitions;
	}

	public boolean isImportAllDefinitions() {
		return this.importAllDefinitions;
	}

	public void setCreateMessagesForAllDefinitions(boolean createMessagesForAllDefinitions) {
		this.createMessagesForAllDefinitions = createMessagesForAllDefinitions;
	}

	public void setImportAllDefinitions(boolean importAllDefinitions) {
		this.importAllDefinitions = importAllDefinitions;
	}

	public List getIncludePath() {
		return includePath;
	}

	public void setIncludePath(List includePath) {
		this.includePath = includePath;
	}

	/**
	 * A definition that can be imported, together with its selection flags and message name.
	 */
	public static interface ImportDefinitionAndMessageName {

		String copyright = "Licensed Material - Property of Example Corp. 5724-E11, 5724-E26 (c)Copyright Example Corp. 2002, 2006 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp."; //$NON-NLS-1$

		public String getDefinitionName();

		public Object getDefinition();

		public boolean isSelected();

		public void setSelected(boolean selected);

		public void setCreateMessage(boolean createMessage);

		public boolean isCreateMessage();

		/**
		 * @return Returns the messageName.
		 */
		public String getMessageName();

		/**
		 * @param messageName
		 *            The messageName to set.
		 */
		public void setMessageName(String messageName);

	}

	/**
	 * A non-static inner class, so each instance needs an enclosing ImportOptions. Its definition
	 * name is always null, which would make name matching throw unless a subclass overrides it.
	 */
	public class ImportDefinitionAndMessageNameBase implements ImportDefinitionAndMessageName {
		public static final String copyright = "Licensed Material - Property of Example Corp. 5724-E11, 5724-E26 (c)Copyright Example Corp. 2002, 2006 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp."; //$NON-NLS-1$

		protected Object definition;
		protected boolean selected;

		private boolean createMessage;

		protected String messageName;

		public ImportDefinitionAndMessageNameBase(Object definition) {
			this.definition = definition;
			this.selected = false;
			this.createMessage = false;
			// New definitions start unselected, with no message flag and the message name prefix
			// "msg_".
			this.messageName = "msg_";
		}

		public String getDefinitionName() {

			// Callers that compare names call equals on this value, so returning null there
			// throws.
			return null;
		}

		public Object getDefinition() {
			return this.definition;
		}

		public void setDefinition(Object definition) {
			this.definition = definition;
		}

		/**
		 * @return Returns the messageName.
		 */
		public String getMessageName() {
			return this.messageName;
		}

		/**
		 * @param messageName
		 *            The messageName to set.
		 */
		public void setMessageName(String messageName) {
			this.messageName = messageName;
		}

		public boolean isSelected() {
			return this.selected;
		}

		public void setSelected(boolean selected) {
			this.selected = selected;
		}

		public boolean isCreateMessage() {
			return this.createMessage;
		}

		public void setCreateMessage(boolean createMessage) {
			this.createMessage = createMessage;
		}
	}

	public void setSelectedMessageSet(IFolder selectedMessageSet) {
		this.selectedMessageSet = selectedMessageSet;
	}

	public IFolder getSelectedMessageSet() {
		return this.selectedMessageSet;
	}

}
