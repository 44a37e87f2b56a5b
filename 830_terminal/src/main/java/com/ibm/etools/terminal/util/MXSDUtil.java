package com.ibm.etools.terminal.util;

import com.ibm.etools.msg.coremodel.MRGlobalGroup;
import com.ibm.etools.msg.coremodel.MRStructureRep;
import com.ibm.etools.msg.coremodel.impl.MRGlobalGroupImpl;
import com.ibm.etools.msg.coremodel.resource.mxsd.MXSDResourceImpl;
import com.ibm.etools.wsdl.impl.MessageImpl;
import com.ibm.etools.wsdl.impl.PartImpl;

import java.util.Hashtable;
import java.util.Iterator;

import javax.wsdl.Message;

import org.eclipse.core.resources.IFile;
import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.ecore.resource.Resource;
import org.eclipse.emf.ecore.resource.ResourceSet;
import org.eclipse.emf.ecore.resource.impl.ResourceSetImpl;
import org.eclipse.xsd.impl.XSDSchemaImpl;

/**
 * Determines if an MXSD file is for a 3270 screen or a CICS BMS map.
 * <p>
 * Results are looked up in an internal cache before the resource is loaded.
 */
public class MXSDUtil {

    public static final String copyright = "Licensed Materials - Property of IBM AIMCSFM00 (C) "
            + "Copyright IBM Corp. 2005 All Rights Reserved. "
            + "US Government Users Restricted Rights - Use, duplication or disclosure "
            + "restricted by GSA ADP Schedule Contract with IBM Corp.";

    /**
     * The MXSD is for an unsupported CICS resource
     */
    public static final int MXSD_TYPE_UNKNOWN = -1;

    /**
     * The MXSD is for a 3270 screen
     */
    public static final int MXSD_TYPE_SCREEN = 0;

    /**
     * The MXSD is for a CICS BMS map
     */
    public static final int MXSD_TYPE_BMS_MAP = 1;

    /**
     * Default representation of a screen message set
     */
    private static final String SCREEN_DEFAULT_REP_MESSAGE = "IBMTerminal";

    /**
     * Default representation of a BMS map message set
     */
    private static final String BMS_MAP_REP_MESSAGE = "BMSTerminal";

    /**
     * Cache of already determined MXSD types, keyed by URI
     */
    private static Hashtable cache = new Hashtable();

    public MXSDUtil() {
        super();
    }

    /**
     * Returns <code>true</code> if the specified resource is an MXSD file
     * representing a 3270 screen or a CICS BMS map
     */
    public static boolean isMXSDFileScreenResource(IFile file) {
        // Any type other than screen or BMS map, including unknown, counts as not a screen
        // resource.
        int type = getMXSDFileType(file);
        if (type == MXSD_TYPE_SCREEN || type == MXSD_TYPE_BMS_MAP)
            return true;

        return false;
    }

    /**
     * Returns <code>true</code> if the specified Message refers to an MXSD
     * file representing a 3270 screen or a CICS BMS map; for example, the
     * message comes from a WSDL file.
     */
    public static boolean isMXSDFileScreenResource(javax.wsdl.Message message) {
        // A message with no parts reports MXSD_TYPE_BMS_MAP and therefore returns true here.
        int type = getMXSDFileType(message);
        if (type == MXSD_TYPE_SCREEN || type == MXSD_TYPE_BMS_MAP)
            return true;

        return false;
    }

    /**
     * Returns the type of the MXSD being passed in. If <code>file</code> is
     * not an MXSD file or if an error occurs while parsing, the method returns
     * MXSD_TYPE_UNKNOWN.
     * <p>
     * 
     * When the first global group has a structure rep with:
     * <li>'IBMTerminal' as the default Rep Message, the file is a 3270 screen</li>
     * <li>'BMSTerminal' as the default Rep Message, the file is a CICS BMS map</li>
     * 
     * @param file
     *            The MXSD file to check
     * @return One of MXSD_TYPE_UNKNOWN, MXSD_TYPE_SCREEN or MXSD_TYPE_BMS_MAP
     */
    public static int getMXSDFileType(IFile file) {
        // The lookup key is a file URI built from the local file system location, so the same path
        // gives the same key.
        URI uri = URI.createFileURI(file.getLocation().toString());
        // A cached Integer is returned without loading the resource.
        Integer obj = (Integer) cache.get(uri);
        if (obj != null)
            return obj.intValue();

        int returnVal = MXSD_TYPE_UNKNOWN;

        Resource resource = null;
        // A new resource set is used for each call, so nothing loaded here is shared with other
        // callers.
        ResourceSet rs = new ResourceSetImpl();
        boolean hasLoaded = false;
        try {
            resource = rs.createResource(uri);
            // Any load or parse exception falls into the catch, and the result stays
            // MXSD_TYPE_UNKNOWN unless a type was already set.
            resource.load(rs.getLoadOptions());
            hasLoaded = true;

            // Non-MXSD resources skip the scan and yield MXSD_TYPE_UNKNOWN.
            if (resource instanceof MXSDResourceImpl) {
                EList allObjects = ((MXSDResourceImpl) resource).getMRMsgCollection().getMrObject();
                if (allObjects != null) {
                    for (int i = 0; i < allObjects.size(); i++) {
                        if (allObjects.get(i) instanceof MRGlobalGroup) {
                            EList list = ((MRGlobalGroupImpl) allObjects.get(i))
                                    .getMRStructureRep();
                            for (int j = 0; j < list.size(); j++) {
                                MRStructureRep sr = (MRStructureRep) list.get(j);
                                // A screen rep is recorded only while nothing has matched yet, but
                                // a later BMS rep in the same group replaces it and ends the scan,
                                // so BMSTerminal outranks IBMTerminal. For example, reps
                                // IBMTerminal then BMSTerminal give MXSD_TYPE_BMS_MAP.
                                if (sr.getMessageSetDefaultRep().equals(
                                        SCREEN_DEFAULT_REP_MESSAGE)
                                        && returnVal == MXSD_TYPE_UNKNOWN) {
                                    returnVal = MXSD_TYPE_SCREEN;
                                } else
                                if (sr.getMessageSetDefaultRep().equals(
                                        BMS_MAP_REP_MESSAGE)) {
                                    returnVal = MXSD_TYPE_BMS_MAP;
                                    break;
                                }
                            }
                            // Only the first global group is examined; any later groups are
                            // ignored even if this one had no matching rep.
                            break;
                        }
                    }
                }
            }

            // Unloading releases the model contents once the type has been decided.
            resource.unload();
        } catch (Exception e) {
            System.out.println("Error loading " + file.toString() + "...");
            e.printStackTrace();
            // Unload only if load completed; if createResource or load threw, there is nothing
            // loaded to release.
            if (hasLoaded)
                try {
                    resource.unload();
                } catch (Exception ex) {
                }
        }
        return returnVal;
    }

    /**
     * Returns the type of the MXSD referenced by the parts of the message. If
     * no MXSD is referenced or if an error occurs while parsing, the method
     * returns MXSD_TYPE_UNKNOWN. A message without parts is treated as a CICS
     * BMS map.
     * <p>
     * 
     * When the first global group has a structure rep with:
     * <li>'IBMTerminal' as the default Rep Message, the file is a 3270 screen</li>
     * <li>'BMSTerminal' as the default Rep Message, the file is a CICS BMS map</li>
     * 
     * @param message
     *            The Message
     * @return One of MXSD_TYPE_UNKNOWN, MXSD_TYPE_SCREEN or MXSD_TYPE_BMS_MAP
     */
    public static int getMXSDFileType(Message message) {
        int returnVal = MXSD_TYPE_UNKNOWN;

        // The message must be this WSDL model's MessageImpl. This cast is outside the try, so a
        // ClassCastException reaches the caller.
        EList parts = ((com.ibm.etools.wsdl.impl.MessageImpl) message)
                .getEParts();
        // A message with no parts is classified as a BMS map without loading anything.
        if (parts.isEmpty())
            return MXSD_TYPE_BMS_MAP;
        URI uri = null;
        Iterator iter = parts.iterator();
        // Each part with an element declaration overwrites the URI, so the schema of the last such
        // part is the one examined.
        while (iter.hasNext()) {
            PartImpl part = (PartImpl) iter.next();
            if (part.getElementDeclaration() != null)
                uri = URI.createURI(((XSDSchemaImpl) part
                        .getElementDeclaration().getSchema())
                        .getSchemaLocation());
        }
        // No part had an element declaration, so there is no MXSD to inspect and the result stays
        // unknown.
        if (uri == null)
            return returnVal;
        Integer obj = (Integer) cache.get(uri);
        if (obj != null)
            return obj.intValue();

        ResourceSet rs = new ResourceSetImpl();
        try {
            Resource resource = rs.createResource(uri);
            resource.load(rs.getLoadOptions());

            if (resource instanceof MXSDResourceImpl) {
                EList allObjects = ((MXSDResourceImpl) resource).getMRMsgCollection().getMrObject();
                if (allObjects != null) {
                    for (int i = 0; i < allObjects.size(); i++) {
                        if (allObjects.get(i) instanceof MRGlobalGroup) {
                            EList list = ((MRGlobalGroupImpl) allObjects.get(i))
                                    .getMRStructureRep();
                            for (int j = 0; j < list.size(); j++) {
                                MRStructureRep sr = (MRStructureRep) list.get(j);
                                // Same precedence as the file variant: the screen type is set only
                                // while still unknown, and a BMS rep overrides it and stops the
                                // scan.
                                if (sr.getMessageSetDefaultRep().equals(
                                        SCREEN_DEFAULT_REP_MESSAGE)
                                        && returnVal == MXSD_TYPE_UNKNOWN) {
                                    returnVal = MXSD_TYPE_SCREEN;
                                } else
                                if (sr.getMessageSetDefaultRep().equals(
                                        BMS_MAP_REP_MESSAGE)) {
                                    returnVal = MXSD_TYPE_BMS_MAP;
                                    break;
                                }
                            }
                            // Only the first global group in the MXSD is inspected.
                            break;
                        }
                    }
                }
            }

            // Unlike the file variant, nothing is unloaded on the error path.
            resource.unload();
        } catch (Exception e) {
            System.out.println("Error loading " + message.toString() + "...");
            e.printStackTrace();
        }
        return returnVal;
    }

}
