/*
 * A template model for action buttons, supplying the button's id, label, type, action attribute,
 * extra tag attributes and child tags.
 */
package com.ibm.etools.jsf.databind.templates;

public interface ActionInterface extends JsfInterface {
    public String getButtonId();
    public String getButtonLabel();
    public String getButtonType();
    public String getButtonActionAttribute();
    public String getTagAttributes();
    public String getChildTags();
}
