package com.ibm.etools.msg.mrp.importer.core;

import com.ibm.etools.msg.mrp.importer.utils.MRPDependencies;
import com.ibm.etools.msg.mrp.importer.utils.MRPException;
import com.ibm.etools.msg.mrp.importer.utils.MRPReport;

import java.util.HashMap;
import java.util.Iterator;
import java.util.TreeMap;

/**
 * Represent the MRP model
 */
public class MRPModel {
    public static final String copyright = "Licensed Material - Property of Acme Works 5724-E11, 5724-E26 (c)Copyright Acme Works 2002, 2015 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with Acme Works.";

    private MRPProject fmProject = null;
    private HashMap fmElements = new HashMap();
    private HashMap fmMessages = new HashMap();
    private HashMap fmCompounds = new HashMap();
    private HashMap fmValues = new HashMap();
    private HashMap fmCategories = new HashMap();
    private MRPDependencies fmDependencies = new MRPDependencies(this);
    private boolean fmQualifiers = false;
    private boolean fReplaceProject = false;
    private boolean fMultipleMXSD = false;
    private MRPReport fMRPReport = null;

    /**
	 * Constructor for MRPModel
	 */
    public MRPModel(MRPReport report) {
        fMRPReport = report;
    }

    /**
	 * create Project
	 */
    public MRPProject createProject(String name) {
        return new MRPProject(this, name);
    }

    /**
	 * create Element
	 */
    public MRPElement createElement(String name) {
        return new MRPElement(this, name);
    }

    /**
	 * create Compound
	 */
    public MRPCompound createCompound(String name) {
        return new MRPCompound(this, name);
    }

    /**
	 * create Message
	 */
    public MRPMessage createMessage(String name) {
        return new MRPMessage(this, name);
    }

    /**
	 * create MRPValue
	 */
    public MRPValue createValue(String name) {
        return new MRPValue(this, name);
    }

    /**
	 * create MRPCategory
	 */
    public MRPCategory createCategory(String name) {
        return new MRPCategory(this, name);
    }

    /**
	 * add Project
	 */
    public void addProject(MRPProject project) {
        fmProject = project;
    }

    /**
	 * add Element
	 */
    public void addElement(MRPElement element) {
        // Objects are keyed by uuid, so a second object with the same uuid replaces the first.
        fmElements.put(element.getUuid(), element);
    }

    /**
	 * add Message
	 */
    public void addMessage(MRPMessage message) {
        fmMessages.put(message.getUuid(), message);
    }

    /**
	 * add Compound to the model
	 */
    public void addCompound(MRPCompound compound) {
        fmCompounds.put(compound.getUuid(), compound);
    }

    /**
	 * add Value
	 */
    public void addValue(MRPValue value) {
        fmValues.put(value.getUuid(), value);
    }

    /**
	 * add Category
	 */
    public void addCategory(MRPCategory category) {
        fmCategories.put(category.getUuid(), category);
    }

    /**
	 * get the Project
	 */
    public MRPProject getProject() {
        return fmProject;
    }

    /**
	 * get the Adjacency List
	 */
    public TreeMap getAdjacencyList() {
        return fmDependencies.getAdjacencyList();
    }

    /**
	 * get the Element by reference
	 */
    public MRPElement getElement(MRPReference reference) {
        // A reference whose uuid is not registered gives null, which callers report as an error.
        String id = reference.getUuid();
        if (fmElements.containsKey(id))
            return (MRPElement) fmElements.get(id);
        else
            return null;
    }

    /**
	 * get the compound by reference
	 */

    public MRPCompound getCompound(MRPReference reference) {
        String id = reference.getUuid();
        if (fmCompounds.containsKey(id))
            return (MRPCompound) fmCompounds.get(id);
        else
            return null;
    }

    /**
	 * get the message by reference
	 */

    public MRPMessage getMessage(MRPReference reference) {
        String id = reference.getUuid();
        if (fmMessages.containsKey(id))
            return (MRPMessage) fmMessages.get(id);
        else
            return null;
    }

    /**
	 * get the value by reference
	 */

    public MRPValue getValue(MRPReference reference) {
        String id = reference.getUuid();
        if (fmValues.containsKey(id))
            return (MRPValue) fmValues.get(id);
        else
            return null;
    }

    /**
	 * get the category by reference
	 */
    public MRPCategory getCategory(MRPReference reference) {
        String id = reference.getUuid();
        if (fmCategories.containsKey(id))
            return (MRPCategory) fmCategories.get(id);
        else {
            return null;
        }
    }

    /**
	 * get the element list
	 */
    public Iterator getElementList() {
        return fmElements.values().iterator();
    }

    /**
	 * get the compound list
	 */
    public Iterator getCompoundList() {
        return fmCompounds.values().iterator();
    }

    /**
	 * get the messagelist
	 */
    public Iterator getMessageList() {
        return fmMessages.values().iterator();
    }

    /**
	 * get the value list
	 */
    public Iterator getValueList() {
        return fmValues.values().iterator();
    }

    /**
	 * get the category list
	 */
    public Iterator getCategoryList() {
        return fmCategories.values().iterator();
    }

    /**
	 * get the resolved sets
	 */
    public Iterator getResolvedSets() {
        return fmDependencies.getResolvedSets();
    }

    /**
	 * get elements with qualifiers
	 */
    public boolean isElementQualifiers() {
        return this.fmQualifiers;
    }

    /**
	 * set elements with qualifiers
	 */
    public void setElementQualifiers(boolean qualifiers) {
        this.fmQualifiers = qualifiers;
    }

    /**
	 * Validates and builds the dependency tree.
	 */
    public void validate() throws MRPException {

        // validate project first
        fmProject.validateAndFixup();

        // validate values
        Iterator values = this.getValueList();
        while (values.hasNext()) {
            MRPValue value = (MRPValue) values.next();
            value.validateAndFixup();
        }

        // validate elements
        Iterator elements = this.getElementList();
        // Elements are validated before compounds and messages, so compound use counts from
        // elements are in place before those later groups run.
        while (elements.hasNext()) {
            MRPElement element = (MRPElement) elements.next();
            element.validateAndFixup();
        }

        // now to the compounds
        Iterator compounds = this.getCompoundList();
        while (compounds.hasNext()) {
            MRPCompound compound = (MRPCompound) compounds.next();
            compound.validateAndFixup();
        }

        // now to the messages
        Iterator messages = this.getMessageList();
        while (messages.hasNext()) {
            MRPMessage message = (MRPMessage) messages.next();
            message.validateAndFixup();
        }

        // now to the categories
        Iterator categories = this.getCategoryList();
        while (categories.hasNext()) {
            MRPCategory category = (MRPCategory) categories.next();
            category.validateAndFixup();
        }

        // The model-wide qualifier flag adds warning 167 once, after all objects are validated.
        if (this.isElementQualifiers())
            this.getReport().addWarning(167, new String[] {});

        // resolve the dependencies
        fmDependencies.depthFirstSearch(isMultipleMXSD());
    }

    /**
	 * Returns the report.
	 */
    public MRPReport getReport() {
        return fMRPReport;
    }

    /**
	 * Sets the ReplaceProject.
	 */
    public void setReplaceProject(boolean replaceProject) {
        this.fReplaceProject = replaceProject;
    }

    /**
	 * Returns the ReplaceProject.
	 */
    public boolean isReplaceProject() {
        return fReplaceProject;
    }

    /**
	 * Sets the MultipleMXSD.
	 */
    public void setMultipleMXSD(boolean multipleMXSD) {
        this.fMultipleMXSD = multipleMXSD;
    }

    /**
	 * Returns the MultipleMXSD.
	 */
    public boolean isMultipleMXSD() {
        return fMultipleMXSD;
    }

    /**
	 * Interrogate the string to see if it is true or false
	 */
    public static boolean toboolean(String value) {
        // Only "1", "true" or "yes" (case ignored for the words) count as true; null and anything
        // else are false.
        if (value == null) {
            return false;
        } else if (value.equals("1")) {
            return true;
        } else if (value.equalsIgnoreCase("true")) {
            return true;
        } else if (value.equalsIgnoreCase("yes")) {
            return true;
        } else {
            return false;
        }
    }

    /**
	 * Interrogate the string to see if it is true or false
	 */
    public static Boolean toBoolean(String value) {
        return new Boolean(toboolean(value));
    }

    /**
	 * Remove the plus sign from the passed string and return an integer from
	 * the value.
	 */
    public static Integer toInteger(String value) {
        // A leading plus is dropped first, so "+12" gives 12; text that will not parse gives 0
        // rather than an error, and a null value fails in removePlus.
        String newString = removePlus(value);
        try {
            return Integer.valueOf(newString);
        } catch (NumberFormatException nfe) {
            return Integer.valueOf("0");
        }
    }

    /**
	 * Remove the plus sign from the passed string and return an integer from
	 * the value. Throws Number format exception.
	 */
    public static Integer toInteger1(String value) throws NumberFormatException {
        // Same as toInteger but a bad number throws NumberFormatException instead of becoming 0.
        String newString = removePlus(value);
        return Integer.valueOf(newString);
    }

    /**
	 * Remove a leading plus sign from the passed string
	 */
    public static String removePlus(String value) {
        // Only one leading plus is removed: "++5" becomes "+5".
        String newString = value;
        if (!newString.startsWith("+"))
            return newString;
        return newString.substring(1);
    }

    /**
	 * Return the part of the string after the last '/'
	 */
    public static String removePath(String value) {
        String trueLabel;
        String label = value;
        // For example "a/b/c" gives "c"; a value with no slash is returned unchanged.
        int index = label.lastIndexOf('/');
        if (index == -1)
            trueLabel = label;
        else
            trueLabel = label.substring(index + 1);
        return trueLabel;
    }

}
