package com.ibm.etools.msg.editor.viewers.elements;

/**
 * The implementors of this class will expose additional methods
 * deemed necessary for the element to perform its unique behavior
 */
public interface IMSGElementAdapter {

}
