// Stand-in for outside code: org.eclipse.wst.jsdt.ui's TemplateProposal (JSDT UI, not served by any registry).
package org.eclipse.wst.jsdt.internal.ui.text.template.contentassist;

import org.eclipse.jface.text.BadLocationException;
import org.eclipse.jface.text.IDocument;
import org.eclipse.jface.text.IRegion;
import org.eclipse.jface.text.contentassist.ICompletionProposal;
import org.eclipse.jface.text.contentassist.IContextInformation;
import org.eclipse.jface.text.templates.Template;
import org.eclipse.jface.text.templates.TemplateBuffer;
import org.eclipse.jface.text.templates.TemplateContext;
import org.eclipse.jface.text.templates.TemplateException;
import org.eclipse.swt.graphics.Image;
import org.eclipse.swt.graphics.Point;

/** A template offered in content assist: applying it replaces the region with the evaluated template. */
public class TemplateProposal implements ICompletionProposal {

	private final Template fTemplate;
	private final TemplateContext fContext;
	private final IRegion fRegion;
	private final Image fImage;
	private Point fSelection;

	public TemplateProposal(Template template, TemplateContext context, IRegion region, Image image) {
		fTemplate = template;
		fContext = context;
		fRegion = region;
		fImage = image;
	}

	public Template getTemplate() {
		return fTemplate;
	}

	public void apply(IDocument document) {
		int start = fRegion.getOffset();
		try {
			TemplateBuffer buffer = fContext.evaluate(fTemplate);
			String text = buffer.getString();
			document.replace(start, fRegion.getLength(), text);
			fSelection = new Point(start + text.length(), 0);
		} catch (BadLocationException e) {
			fSelection = new Point(start, 0);
		} catch (TemplateException e) {
			fSelection = new Point(start, 0);
		}
	}

	public Point getSelection(IDocument document) {
		return fSelection;
	}

	public String getAdditionalProposalInfo() {
		return fTemplate.getPattern();
	}

	public String getDisplayString() {
		return fTemplate.getName() + " - " + fTemplate.getDescription(); //$NON-NLS-1$
	}

	public Image getImage() {
		return fImage;
	}

	public IContextInformation getContextInformation() {
		return null;
	}
}
