/*
 * A template model for a single bound control, exposing its value, required and tag attributes,
 * id, converter, validators, child tags, input tag name and link label.
 */
package com.ibm.etools.jsf.databind.templates;

public interface SingleControlInterface extends JsfInterface {
    public String getValue();
    public String getValueAttribute();
    public String getRequiredAttribute();
    public String getId();
    public String getTagAttributes();
    public String getConverterTag();
    public String getValidatorTags();
    public String getChildTags();
    public String getTagNameForInput();
    public String getOutputLinkLabel();
}
