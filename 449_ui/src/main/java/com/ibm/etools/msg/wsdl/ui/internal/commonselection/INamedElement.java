package com.ibm.etools.msg.wsdl.ui.internal.commonselection;

/**
 * INamedElement supplies the string that will be displayed in the list box for an object.
 */
public interface INamedElement {
    /**
     * Method getDisplayName.
     * @return String
     */
    public String getDisplayName();
}
