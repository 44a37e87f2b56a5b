/*
 * Supplies a tree whose roots are the domains of an elements model. The node held in ivGroup
 * expands to the list from MbdaModelUtil.getDomainProjects instead of its usual children, and
 * every other node falls back to the standard navigator content.
 */
package com.ibm.etools.mft.admin.ui;

import com.ibm.etools.mft.admin.model.BAElementsModel;
import com.ibm.etools.mft.admin.model.IMBDANavigObjectConstants;
import com.ibm.etools.mft.admin.model.artifacts.MBDANavigGroup;
import com.ibm.etools.mft.admin.navigators.ui.NavigatorContentProvider;
import com.ibm.etools.mft.admin.util.MbdaModelUtil;
import com.ibm.etools.mft.admin.util.Trace;

public class MoveMbdaElementContentProvider extends NavigatorContentProvider implements IMBDANavigObjectConstants {
    public static final String copyright = Copyright.copyrightStatement;

    MBDANavigGroup ivGroup;

    public Object[] getElements(Object model) {
        try {
            return ((BAElementsModel) model).getDomains().toArray();
        } catch (ClassCastException ex) {
            Trace.traceError("Misuse of MoveMbdaElementContentProvider: input element should be a BAElementsModel instance!!!");
            // A wrong input type is traced as an error and yields null rather than an empty array.
            return null;
        }
    }

    public Object[] getChildren(Object element) {

        //the group's children are the domain projects
        if (element != ivGroup)
            return super.getChildren(element);
        else
            return MbdaModelUtil.getDomainProjects().toArray();
    }

}
