package com.ibm.etools.webedit.editor.internal.page.design;

/**
 * Internal alias of the interface in the package: com.ibm.etools.webedit.editor.page.design
 */
public interface IDesignPage extends com.ibm.etools.webedit.editor.page.design.IDesignPage{
}
