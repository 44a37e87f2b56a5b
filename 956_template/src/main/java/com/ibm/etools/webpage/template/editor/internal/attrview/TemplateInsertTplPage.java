/*
 * A TemplateInsertPage that differs only in the resource string used for its title.
 */
package com.ibm.etools.webpage.template.editor.internal.attrview;

import com.ibm.etools.webpage.template.editor.ResourceHandler;

public class TemplateInsertTplPage extends TemplateInsertPage {
	public TemplateInsertTplPage() {
		super(ResourceHandler._UI_TTP_0);
	}
}
