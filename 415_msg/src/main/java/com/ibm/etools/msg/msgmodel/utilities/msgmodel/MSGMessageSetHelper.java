package com.ibm.etools.msg.msgmodel.utilities.msgmodel;

import com.ibm.etools.msg.coremodel.MRMessageSet;
import com.ibm.etools.msg.coremodel.utilities.MRMessageSetHelper;
import com.ibm.etools.msg.coremodel.utilities.resource.ResourceSetHelper;
import com.ibm.etools.msg.msgmodel.MRCWFMessageSetRep;
import com.ibm.etools.msg.msgmodel.MRTDSMessageSetRep;
import com.ibm.etools.msg.msgmodel.MRXMLMessageSetRep;
import com.ibm.etools.msg.msgmodel.utilities.rephelpers.MRMessageSetRepHelper;
import com.ibm.etools.msg.trace.MsgModelTraceComponent;
import com.ibm.etools.msg.trace.MsgModelTraceComponentFactory;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IFolder;

/**
 * Adds lookups and factories for the CWF, TDS and XML representations on top of the generic
 * message set helper.
 */
public final class MSGMessageSetHelper extends MRMessageSetHelper {
    
    public static final String copyright = "Licensed Material - Property of IBM 5724-E11, 5724-E26 (c)Copyright IBM Corp. 2002, 2003 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";

    /**
     * The class object is cached in a static field and loaded by name on first use; the same lazy
     * pattern is used for the representation classes below.
     */
    private static final MsgModelTraceComponent tc = MsgModelTraceComponentFactory.register(MSGMessageSetHelper.msgMessageSetHelperClass == null ? (MSGMessageSetHelper.msgMessageSetHelperClass = loadClass("com.ibm.etools.msg.msgmodel.utilities.msgmodel.MSGMessageSetHelper")) : MSGMessageSetHelper.msgMessageSetHelperClass, "WBIMessageModel");

    static Class msgMessageSetHelperClass;
    static Class wireFormatRepClass;
    static Class cwfMessageSetRepClass;
    static Class tdsMessageSetRepClass;
    static Class xmlMessageSetRepClass;

    /**
     * Constructor for MSGMessageSetHelper - See generic MRMessageSetHelper
     * documentation.
     */
    public MSGMessageSetHelper(IFile wrapperFile) {
        super(wrapperFile);
    }

    /**
     * Constructor for MSGMessageSetHelper - See generic MRMessageSetHelper
     * documentation.
     */
    public MSGMessageSetHelper(IFolder messageSetFolder) {
        super(messageSetFolder);
    }

    /**
     * Constructor for MSGMessageSetHelper - See generic MRMessageSetHelper
     * documentation.
     */
    public MSGMessageSetHelper(IFile wrapperFile, ResourceSetHelper resHelp) {
        super(wrapperFile, resHelp);
    }

    /**
     * Constructor for MSGMessageSetHelper - See generic MRMessageSetHelper
     * documentation.
     */
    public MSGMessageSetHelper(IFolder wrapperFolder, ResourceSetHelper resHelp) {
        super(wrapperFolder, resHelp);
    }

    /**
     * Constructor for MSGMessageSetHelper - See generic MRMessageSetHelper
     * documentation.
     */
    public MSGMessageSetHelper(MRMessageSet mset) {
        super(mset);
    }

    /**
     * Constructor for MSGMessageSetHelper - See generic MRMessageSetHelper
     * documentation.
     */
    public MSGMessageSetHelper(MRMessageSetHelper msh) {
        this.fMRMessageSet = msh.getMessageSet();
        this.fMsgSetFolder = msh.getMessageSetFolder();
        this.fResourceSetHelper = msh.getResourceSetHelper();
    }

    /**
     * Filters the set's representations by runtime type, so subclasses of the requested type are
     * included. With no message set the result is an empty list rather than null.
     */
    private final List getMRMessageSetRep(Class repType) {

        List repList = new ArrayList();

        if (this.getMessageSet() == null)
            return repList;

        Iterator repIterator = this.getMessageSet().getMRMessageSetRep().iterator();

        while (repIterator.hasNext()) {
            Object currentRep = repIterator.next();
            if (repType.isInstance(currentRep))
                repList.add(currentRep);
        }

        return repList;
    }

    /**
     * Get the MRMessageSetWireFormatRep objects in this message set
     * 
     * @return A List containing the MRMessageSetWireFormatRep objects or an
     *         empty List if none are found
     * 
     */
    public List getMRMessageSetWireFormatRep() {

        // This type is matched with isInstance, so CWF, TDS or XML representations that extend it
        // are returned here too.
        return getMRMessageSetRep(wireFormatRepClass == null ? (wireFormatRepClass = loadClass("com.ibm.etools.msg.msgmodel.MRMessageSetWireFormatRep")) : wireFormatRepClass);
    }

    /**
     * Get the MRCWFMessageSetRep objects in this message set
     * 
     * @return A List containing the MRCWFMessageSetRep objects or an empty List
     *         if none are found
     * 
     */
    public List getMRCWFMessageSetRep() {

        return getMRMessageSetRep(cwfMessageSetRepClass == null ? (cwfMessageSetRepClass = loadClass("com.ibm.etools.msg.msgmodel.MRCWFMessageSetRep")) : cwfMessageSetRepClass);
    }

    /**
     * Has MRCWFMessageSetRep objects in this message set
     * 
     * @return true If this message set has MRCWFMessageSetRep objects
     * 
     */
    public boolean hasMRCWFMessageSetRep() {
        // Builds the full filtered list just to test for emptiness; a null message set gives
        // false.
        return !getMRCWFMessageSetRep().isEmpty();
    }

    /**
     * Get the MRTDSMessageSetRep objects in this message set
     * 
     * @return A List containing the MRTDSMessageSetRep objects or an empty List
     *         if none are found
     * 
     */
    public List getMRTDSMessageSetRep() {

        return getMRMessageSetRep(tdsMessageSetRepClass == null ? (tdsMessageSetRepClass = loadClass("com.ibm.etools.msg.msgmodel.MRTDSMessageSetRep")) : tdsMessageSetRepClass);
    }

    /**
     * Has MRTDSMessageSetRep objects in this message set
     * 
     * @return true If this message set has MRTDSMessageSetRep objects
     * 
     */
    public boolean hasMRTDSMessageSetRep() {
        return !getMRTDSMessageSetRep().isEmpty();
    }

    /**
     * Get the MRXMLMessageSetRep objects in this message set
     * 
     * @return A List containing the MRXMLMessageSetRep objects or an empty List
     *         if none are found
     * 
     */
    public List getMRXMLMessageSetRep() {

        return getMRMessageSetRep(xmlMessageSetRepClass == null ? (xmlMessageSetRepClass = loadClass("com.ibm.etools.msg.msgmodel.MRXMLMessageSetRep")) : xmlMessageSetRepClass);
    }

    /**
     * Has MRXMLMessageSetRep objects in this message set
     * 
     * @return true If this message set has MRXMLMessageSetRep objects
     * 
     */
    public boolean hasMRXMLMessageSetRep() {
        return !getMRXMLMessageSetRep().isEmpty();
    }
    
    /**
     * Get all the representation objects in this message set
     * 
     * @return The message set's List of representation objects
     * 
     */
    public List getMRProjectRep() {
        // Returns the model's own list, not a copy, so changes to it change the message set;
        // unlike the lookups above it fails when the message set is null.
        return this.getMessageSet().getMRMessageSetRep();
    }

    /**
     * Creates and adds a new MRCWFMessageSetRep to the message set
     * 
     * @return The new MRCWFMessageSetRep object or null if one already exists
     *         with the same name
     * 
     */
    public MRCWFMessageSetRep addMRCWFMessageSetRep(String newRepName) {

        MRMessageSetRepHelper repHelper = new MRMessageSetRepHelper(getMessageSet());

        // Make sure there isn't already a representation with this name
        if (!repHelper.isDuplicateMRMessageSetRep(newRepName)) {
            MRCWFMessageSetRep newCWFMessageSetRep = repHelper.createMRCWFMessageSetRep(newRepName);

            // Add the new CWF representation to the message set
            getMessageSet().getMRMessageSetRep().add(newCWFMessageSetRep);

            return newCWFMessageSetRep;
        }

        return null;
    }

    /**
     * Creates and adds a new MRTDSMessageSetRep to the message set
     * 
     * @return The new MRTDSMessageSetRep object or null if one already exists
     *         with the same name
     * 
     */
    public MRTDSMessageSetRep addMRTDSMessageSetRep(String newRepName, String absolutePath) {

        MRMessageSetRepHelper messageSetRepHelper = new MRMessageSetRepHelper(getMessageSet());

        // Make sure there isn't already a representation with this name
        if (!messageSetRepHelper.isDuplicateMRMessageSetRep(newRepName)) {
            MRTDSMessageSetRep newTDSMessageSetRep = messageSetRepHelper.createMRTDSMessageSetRep(newRepName, absolutePath);
            getMessageSet().getMRMessageSetRep().add(newTDSMessageSetRep);
            return newTDSMessageSetRep;
        }
        return null;
    }

    /**
     * Creates and adds a new MRXMLMessageSetRep to the message set
     * 
     * @return The new MRXMLMessageSetRep object or null if one already exists
     *         with the same name
     * 
     */
    public MRXMLMessageSetRep addMRXMLMessageSetRep(String newRepName) {

        MRMessageSetRepHelper repHelper = new MRMessageSetRepHelper(getMessageSet());

        // Make sure there isn't already a representation with this name
        if (!repHelper.isDuplicateMRMessageSetRep(newRepName)) {
            MRXMLMessageSetRep newXMLMessageSetRep = repHelper.createMRXMLMessageSetRep(newRepName);

            // Add the new XML Representation to the message set
            getMessageSet().getMRMessageSetRep().add(newXMLMessageSetRep);

            return newXMLMessageSetRep;
        }

        return null;
    }

    /**
     * A missing class is raised as NoClassDefFoundError, an Error, so callers are not forced to
     * catch a checked exception.
     */
    static Class loadClass(String className) {
        try {
            return Class.forName(className);
        } catch (ClassNotFoundException e) {
            throw new NoClassDefFoundError(e.getMessage());
        }
    }
}
