/*
 * Holds an attribute name, its value and whether it counts as specified; the two-argument
 * constructor always marks the value as specified.
 */
package com.ibm.etools.jsf.support.attrview;

/**
 * Named value holder
 */
public class NamedValue {

    private String name;
    private String value;
    private boolean specified;

    public NamedValue(String name, String value) {
        super();
        this.name = name;
	        this.value = value;
        specified = true;
 }

    /**
     * ParameterPage uses this form with specified false when an edit leaves a cell empty.
     */
    public NamedValue(String name, String value, boolean specified) {
        super();
        this.name = name;
	        this.value = value;
        this.specified = specified;
	}

    public String getName() {
        return name;
    }
    public String getValue() {
        return value;
    }

    public boolean isSpecified() {
        return specified;
    }

}
