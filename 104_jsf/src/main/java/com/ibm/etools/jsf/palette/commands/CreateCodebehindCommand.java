package com.ibm.etools.jsf.palette.commands;

import org.eclipse.core.resources.IFile;
import org.eclipse.wst.xml.core.internal.provisional.document.IDOMModel;

import com.ibm.etools.webedit.common.commands.HTMLCommand;

/**
 * Adds the page code (code-behind) declaration of a JSF page at the start of its source: a jsf:pagecode
 * comment naming the Java class pagecode/&lt;page path&gt;.java under the project's source folder.
 */
public class CreateCodebehindCommand extends HTMLCommand {
	private final IFile page;
	private final boolean xmlSyntax;
	private final boolean forceNonFragment;

	public CreateCodebehindCommand(IFile page, boolean xmlSyntax, boolean forceNonFragment) {
		super("pagecode"); //$NON-NLS-1$
		this.page = page;
		this.xmlSyntax = xmlSyntax;
		this.forceNonFragment = forceNonFragment;
	}

	/** /src/pagecode/ + the page path below the web content folder, as a Java class path (dirs become packages). */
	static String getLocation(IFile page) {
		String path = page.getProjectRelativePath().removeFileExtension().toString();
		int slash = path.indexOf('/');
		path = slash >= 0 ? path.substring(slash + 1) : path; // drop the web content folder
		StringBuilder b = new StringBuilder();
		for (String seg : path.split("/")) { //$NON-NLS-1$
			String s = seg.replaceAll("[^A-Za-z0-9_]", ""); //$NON-NLS-1$ //$NON-NLS-2$
			if (s.length() == 0)
				continue;
			if (b.length() > 0)
				b.append('/');
			b.append(s);
		}
		String last = b.substring(b.lastIndexOf("/") + 1); //$NON-NLS-1$
		String cls = Character.toUpperCase(last.charAt(0)) + last.substring(1);
		return "/src/pagecode/" + b.substring(0, b.length() - last.length()).toLowerCase() + cls + ".java"; //$NON-NLS-1$ //$NON-NLS-2$
	}

	protected void doExecute() {
		IDOMModel model = getModel();
		if (page == null || model == null || model.getStructuredDocument() == null)
			return;
		String decl = "jsf:pagecode language=\"java\" location=\"" + getLocation(page) + "\""; //$NON-NLS-1$ //$NON-NLS-2$
		String text = xmlSyntax ? "<jsp:text><![CDATA[<!-- " + decl + " --><!-- /jsf:pagecode -->]]></jsp:text>" //$NON-NLS-1$ //$NON-NLS-2$
				: "<%-- " + decl + " --%><%-- /jsf:pagecode --%>"; //$NON-NLS-1$ //$NON-NLS-2$
		if (forceNonFragment || !xmlSyntax)
			text = text + System.getProperty("line.separator", "\n"); //$NON-NLS-1$ //$NON-NLS-2$
		model.getStructuredDocument().replaceText(this, 0, 0, text);
	}
}
