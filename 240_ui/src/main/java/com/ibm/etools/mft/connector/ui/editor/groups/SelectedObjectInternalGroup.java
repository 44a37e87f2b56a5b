/*
 * Builds copies of a Group tagged with the selected object id, object type and a group type byte,
 * so one group definition can be held once for each selected object. getClone rebuilds the
 * parameter list by wrapping every parameter through SelectedObjectInternalParameter.getClone with
 * the same tags. It then copies the group's own attributes onto the new instance.
 */
package com.ibm.etools.mft.connector.ui.editor.groups;

import com.ibm.mb.common.model.Group;
import com.ibm.mb.common.model.Parameters;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class SelectedObjectInternalGroup extends Group {

    private String fSelObjId;
    private String fSelObjType;
    /**
     * A value of -1 marks a group type that has not been set; getClone always overwrites it from
     * its argument.
     */
    private byte fGroupType = -1;

    public static SelectedObjectInternalGroup getClone(String selObjId, Group group, String selObjType,
            byte groupType) {
        SelectedObjectInternalGroup internalGroup = new SelectedObjectInternalGroup();
        internalGroup.setSelectedObjectId(selObjId);
        internalGroup.setSelectedObjectType(selObjType);
        internalGroup.setGroupType(groupType);

        // group.getParameters() must be non-null. Parameters are wrapped in iteration order, so a
        // group with three parameters yields three internal parameters, each carrying selObjId,
        // selObjType and groupType.
        List<Parameters.Parameter> parameters = group.getParameters().getParameter();
        List<Parameters.Parameter> internalParameters = new ArrayList<Parameters.Parameter>();
        Iterator<Parameters.Parameter> parametersIter = parameters.iterator();
        while (parametersIter.hasNext()) {
            Parameters.Parameter parameter = parametersIter.next();
            SelectedObjectInternalParameter internalParameter = SelectedObjectInternalParameter.getClone(selObjId,
                    parameter, selObjType, groupType);
            internalParameters.add(internalParameter);
        }

        // A fresh Parameters holder receives the wrapped list, so this method leaves the source
        // group's own parameter list unchanged.
        Parameters params = new Parameters();
        params.getParameter().addAll(internalParameters);
        internalGroup.setParameters(params);
        // The remaining attributes are passed through exactly as returned by the source group's
        // getters.
        internalGroup.setId(group.getId());
        internalGroup.setExpand(group.isExpand());
        internalGroup.setDisplayName(group.getDisplayName());
        internalGroup.setActions(group.getActions());
        internalGroup.setDescription(group.getDescription());
        internalGroup.setGenerateDocumentation(group.isGenerateDocumentation());
        internalGroup.setVisible(group.isVisible());

        return internalGroup;
    }

    public String getSelectedObjectId() {
        return fSelObjId;
    }

    public void setSelectedObjectId(String selObjId) {
        this.fSelObjId = selObjId;
    }

    public String getSelectedObjectType() {
        return fSelObjType;
    }

    public void setSelectedObjectType(String fSelObjType) {
        this.fSelObjType = fSelObjType;
    }

    public byte getGroupType() {
        return fGroupType;
    }

    public void setGroupType(byte groupType) {
        this.fGroupType = groupType;
    }
}
