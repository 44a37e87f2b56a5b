/*
 * Contract for WSRP types carrying extensions, set as a whole array or by index.
 */
package com.ibm.etools.portal.internal.wsrp.types;

public interface ExtensibleType {
    public void setExtensions(Extension[] extensions);
    public Extension getExtensions(int i);
    public void setExtensions(int i, Extension extensions);
}
