/*
 * Folder type for template put pages; it adds nothing to PageTemplateFolder.
 */
package com.ibm.etools.webpage.template.editor.internal.attrview;

public class TemplatePutFolder extends PageTemplateFolder {

}
