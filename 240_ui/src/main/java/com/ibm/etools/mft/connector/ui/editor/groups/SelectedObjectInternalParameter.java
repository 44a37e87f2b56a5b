/*
 * Copies a parameter definition into a subclass tagged with the selected object id, object type
 * and group type byte, and adds its own value field. getClone copies the listed definition
 * attributes from the source parameter. The value is not copied and starts null until setValue is
 * called.
 */
package com.ibm.etools.mft.connector.ui.editor.groups;

import com.ibm.mb.common.model.Parameters;

public class SelectedObjectInternalParameter extends Parameters.Parameter {

    private String fSelObjId;
    /**
     * Held in this class, separate from anything the parent parameter stores; only setValue and
     * getValue use it.
     */
    private Object fValue;
    private String fSelObjType;
    /**
     * A value of -1 means unset; getClone always sets it from its argument.
     */
    private byte fGroupType = -1;

    public static SelectedObjectInternalParameter getClone(String selObjId, Parameters.Parameter param, String selObjType,
            byte groupType) {
        SelectedObjectInternalParameter internalParam = new SelectedObjectInternalParameter();
        internalParam.setSelectedObjectId(selObjId);
        internalParam.setGroupType(groupType);
        internalParam.setSelectedObjectType(selObjType);
        // Definition attributes are passed through as returned by the source getters. Attributes
        // not listed here keep the new object's defaults.
        internalParam.setId(param.getId());
        internalParam.setActions(param.getActions());
        internalParam.setCustomEditor(param.getCustomEditor());
        internalParam.setDefault(param.getDefault());
        internalParam.setDisplayName(param.getDisplayName());
        internalParam.setExpression(param.getExpression());
        internalParam.setGroupId(param.getGroupId());
        internalParam.setHelpText(param.getHelpText());
        internalParam.setMaster(param.getMaster());
        internalParam.setSchema(param.getSchema());
        internalParam.setVisible(param.isVisible());
        internalParam.setConfigurable(param.isConfigurable());
        internalParam.setMandatory(param.isMandatory());
        internalParam.setSensitive(param.isSensitive());
        return internalParam;
    }

    public String getSelectedObjectId() {
        return fSelObjId;
    }

    public void setSelectedObjectId(String selObjId) {
        this.fSelObjId = selObjId;
    }

    public void setValue(Object value) {
        this.fValue = value;
    }

    public Object getValue() {
        return fValue;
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
