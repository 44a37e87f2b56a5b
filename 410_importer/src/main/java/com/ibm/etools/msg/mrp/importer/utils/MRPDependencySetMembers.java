/*
 * Holds one dependency group as three uuid-keyed maps of elements, messages and compounds, which
 * MRPDependencies fills and merges directly.
 */
package com.ibm.etools.msg.mrp.importer.utils;

import com.ibm.etools.msg.mrp.importer.core.MRPModel;

import java.util.HashMap;
import java.util.Iterator;

public class MRPDependencySetMembers {

    public static final String copyright = "Licensed Material - Property of Example Corp. (c)Copyright Example Corp. - All Rights Reserved.";

    /**
     * Static, so each construction overwrites the mode and model for every existing instance, and
     * the last set built decides what all getters return.
     */
    private static boolean fMultipleMXSD;
    private static MRPModel fMRPModel;

    protected HashMap fElements = new HashMap();
    protected HashMap fMessages = new HashMap();
    protected HashMap fCompounds = new HashMap();

    public MRPDependencySetMembers(boolean multipleMXSD, MRPModel mrpModel) {
        fMultipleMXSD = multipleMXSD;
        fMRPModel = mrpModel;
    }

    /**
     * In multiple-MXSD mode this returns the group's own members, otherwise the whole model's
     * list.
     */
    public Iterator getElementList() {
        if (fMultipleMXSD) {
            return fElements.values().iterator();
        } else {
            return fMRPModel.getElementList();
        }
    }

    public Iterator getMessageList() {
        if (fMultipleMXSD) {
            return fMessages.values().iterator();
        } else {
            return fMRPModel.getMessageList();
        }
    }

    public Iterator getCompoundList() {
        if (fMultipleMXSD) {
            return fCompounds.values().iterator();
        } else {
            return fMRPModel.getCompoundList();
        }
    }

    protected int getSize() {
        return fElements.size() + fMessages.size() + fCompounds.size();
    }

    /**
     * An entry whose uuid is already present is overwritten, so getSize counts distinct uuids per
     * kind.
     */
    protected void putAll(MRPDependencySetMembers grp) {
        fElements.putAll(grp.fElements);
        fMessages.putAll(grp.fMessages);
        fCompounds.putAll(grp.fCompounds);
    }
}
