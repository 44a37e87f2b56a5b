/*
 * A PageTemplateFolder that adds nothing; all of its behavior is inherited.
 */
package com.ibm.etools.webpage.template.editor.internal.attrview;

public class TemplateGetFolder extends PageTemplateFolder {
}
