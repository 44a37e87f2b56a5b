package com.ibm.etools.jsf.facelet.internal.templates.javascript.computers;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.core.runtime.IConfigurationElement;
import org.eclipse.core.runtime.Platform;
import org.eclipse.jface.text.IDocument;
import org.eclipse.jface.text.IRegion;
import org.eclipse.jface.text.ITextViewer;
import org.eclipse.jface.text.Position;
import org.eclipse.jface.text.Region;
import org.eclipse.jface.text.templates.Template;
import org.eclipse.jface.text.templates.TemplateContextType;
import org.eclipse.swt.graphics.Point;
import org.eclipse.wst.jsdt.core.IJavaScriptUnit;
import org.eclipse.wst.jsdt.internal.corext.template.java.CompilationUnitContext;
import org.eclipse.wst.jsdt.internal.corext.template.java.CompilationUnitContextType;
import org.eclipse.wst.jsdt.internal.ui.text.template.contentassist.TemplateProposal;

/**
 * Collects the JSF JavaScript template proposals at a completion offset: the templates contributed on
 * org.eclipse.ui.editors.templates for this engine's context type ("jsf_js") that the context created by that
 * type accepts. The engine keeps its results until {@link #reset()}.
 */
public class JsfTemplateEngine {

	private static final String TEMPLATES_EXTENSION_POINT = "org.eclipse.ui.editors.templates"; //$NON-NLS-1$

	private final TemplateContextType contextType;
	private final List proposals = new ArrayList();

	public JsfTemplateEngine(TemplateContextType contextType) {
		this.contextType = contextType;
	}

	public void reset() {
		proposals.clear();
	}

	public TemplateProposal[] getResults() {
		return (TemplateProposal[]) proposals.toArray(new TemplateProposal[proposals.size()]);
	}

	/**
	 * Adds a proposal for each template the context accepts. The callers call this only for projects with a JSF
	 * facet version; the templates are not further told apart by that version here.
	 */
	public void complete(ITextViewer viewer, int completionPosition, IJavaScriptUnit compilationUnit, String jsfVersion) {
		if (!(contextType instanceof CompilationUnitContextType))
			return;
		IDocument document = viewer.getDocument();
		Point selection = viewer.getSelectedRange();
		Position position = new Position(completionPosition, selection.y);
		CompilationUnitContext context = ((CompilationUnitContextType) contextType).createContext(document, position, compilationUnit);
		int start = context.getStart();
		IRegion region = new Region(start, context.getEnd() - start);
		Template[] templates = getTemplates();
		for (int i = 0; i < templates.length; i++) {
			if (context.canEvaluate(templates[i]))
				proposals.add(new TemplateProposal(templates[i], context, region, null));
		}
	}

	/** The templates contributed for this engine's context type (template elements with a pattern child). */
	private Template[] getTemplates() {
		List templates = new ArrayList();
		IConfigurationElement[] elements = Platform.getExtensionRegistry().getConfigurationElementsFor(TEMPLATES_EXTENSION_POINT);
		for (int i = 0; i < elements.length; i++) {
			IConfigurationElement element = elements[i];
			if (!"template".equals(element.getName()) || !contextType.getId().equals(element.getAttribute("contextTypeId"))) //$NON-NLS-1$ //$NON-NLS-2$
				continue;
			IConfigurationElement[] patterns = element.getChildren("pattern"); //$NON-NLS-1$
			if (patterns.length == 0)
				continue;
			String description = element.getAttribute("description"); //$NON-NLS-1$
			boolean autoInsert = !"false".equals(element.getAttribute("autoinsert")); //$NON-NLS-1$ //$NON-NLS-2$
			templates.add(new Template(element.getAttribute("name"), description == null ? "" : description, //$NON-NLS-1$ //$NON-NLS-2$
					contextType.getId(), patterns[0].getValue(), autoInsert));
		}
		return (Template[]) templates.toArray(new Template[templates.size()]);
	}
}
