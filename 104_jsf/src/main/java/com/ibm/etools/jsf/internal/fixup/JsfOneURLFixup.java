package com.ibm.etools.jsf.internal.fixup;

import com.ibm.etools.jsf.util.TaglibPrefixUtil;
import com.ibm.etools.webedit.commands.utils.OneURLFixup;
import com.ibm.etools.webedit.common.editdomain.HTMLEditDomain;
import com.ibm.etools.webedit.common.editdomain.HTMLURLContext;
import com.ibm.etools.webedit.common.utils.ActionUtil;
import com.ibm.etools.webedit.linkfixup.LinkFixup;

import org.eclipse.core.resources.IFile;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.wst.xml.core.internal.provisional.document.IDOMModel;
import org.w3c.dom.Document;

/**
 * adding namespace declaration in link fixup
 * 
 */

public class JsfOneURLFixup extends OneURLFixup {
	/**
	 * JsfOneURLFixup constructor comment.
	 * 
	 * @param context
	 *            HTMLURLContext
	 * @param shell
	 *            Shell
	 */
	public JsfOneURLFixup(HTMLURLContext context, Shell shell) {
		super(context, shell);
	}

	// Look into the the contents and check if there is some prefixes
	// that requires declaration of xmlns at the top level
	@Override
	protected IDOMModel getVirtualDomModel(String contents, IFile virtualFile) {
		if (contents != null) {
			HTMLEditDomain activeHTMLDomain = ActionUtil
					.getActiveHTMLEditDomain();
			if (activeHTMLDomain != null) {

				int start = contents.indexOf('<');
				int colon = contents.indexOf(':');
				int end = contents.indexOf('>');

				// if the first tag has a prefix
				if (end != -1 && start != -1 && colon != -1 && start < colon) {
					String prefix = contents.substring(start + 1, colon);
					Document doc = activeHTMLDomain.getActiveModel()
							.getDocument();
					TaglibPrefixUtil mapper = TaglibPrefixUtil
							.getMapperUtil(doc);
					// The URI comes from the taglib mappings of the page open in the active
					// editor, not from the contents being fixed up.
					String prefiUri = mapper.getUriForPrefix(prefix);
					// Nothing is added when the prefix has no URI or is already declared, so
					// running this twice gives one declaration.
					if (prefiUri != null
							&& !prefiUri.equals("")
							&& contents.indexOf("xmlns:" + prefix) == -1) { //$NON-NLS-1$
						// The declaration goes just before the first '>'. For "<h:form>" the
						// result is "<h:form xmlns:h=\"uri\">".
						String endpart = contents.substring(end);
						contents = contents.substring(0, end);
						contents += " xmlns:" + prefix + "=" + "\"" //$NON-NLS-2$ //$NON-NLS-1$
								+ prefiUri + "\"";
						contents += endpart;
					}
				}
			}
		}

		// Contents reach the superclass whether or not they changed, including null and the case
		// with no active editor.
		return super.getVirtualDomModel(contents, virtualFile);
	}

	/**
	 * getter method
	 * 
	 * @return LinkFixup
	 */
	protected LinkFixup createLinkFixup() {
		// Supplies the JSF link fixup that the superclass uses in place of its default.
		return new JsfLinkFixup();
	}
}
