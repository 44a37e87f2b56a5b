package com.ibm.etools.webpage.template.commands;

import com.ibm.etools.webedit.common.commands.factories.AbstractCommentElementFactory;
import com.ibm.etools.webedit.links.util.FileURL;

/**
 * Creates the page template comment elements ApplyTemplateCommand inserts: a tpl:insert naming the
 * template in its page attribute (given as the file URL the template file part also stores, a URL
 * attribute the factory fixes up against the page like other link attributes), and the
 * tpl:put of a content area, named in its name attribute (the attributes the template model and
 * TemplateURLFixup read). The flag of the put constructor is the comment element's JSP-tag flag
 * of AbstractCommentElementFactory (a JSP comment when true, an XML comment when false); the
 * insert is an XML comment.
 */
public class TplCommentFactory extends AbstractCommentElementFactory {

	public TplCommentFactory(FileURL templateURL) {
		super("tpl:insert", false); //$NON-NLS-1$
		if (templateURL != null)
			pushUrlAttribute("page", templateURL.getURL()); //$NON-NLS-1$
	}

	public TplCommentFactory(String contentAreaName, boolean isJSPTag) {
		super("tpl:put", isJSPTag); //$NON-NLS-1$
		if (contentAreaName != null)
			pushAttribute("name", contentAreaName); //$NON-NLS-1$
	}
}
