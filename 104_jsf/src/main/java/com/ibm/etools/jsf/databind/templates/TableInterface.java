/*
 * A template model for form-style tables, giving the child count, spacing, alignment, labels and
 * per-index control tags, and generators for rows, buttons and messages.
 */
package com.ibm.etools.jsf.databind.templates;

public interface TableInterface extends JsfInterface {
    public int getChildCount();
    public int getCurrentColumn();
    public String getSpace();
    public String getAlign();
    public String getExtraColumnTags();
    public String getLabelTag(int index);
    public String generateControlTag(int index);
    public String generateRows();
    public String generateButtonTags();    
    public String generateMessagesTag();
}
