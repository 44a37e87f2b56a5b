/*
 * Quick-fix proposal that, when applied, passes its project, selected AST node, document and
 * compilation unit to CDIProjectConverter.selectRuntimeAndConvert. The constructor captures all of
 * these from the invocation context, and the remaining methods only supply a fixed relevance,
 * label, description and a shared library icon.
 */
package com.ibm.etools.javaee.cdi.ui.quickfix.proposals;

import com.ibm.etools.javaee.cdi.ui.internal.quickfix.CDIProjectConverter;
import com.ibm.etools.javaee.cdi.ui.quickfix.CDIQuickFixMessages;

import org.eclipse.jdt.core.ICompilationUnit;
import org.eclipse.jdt.core.IJavaProject;
import org.eclipse.jdt.core.dom.ASTNode;
import org.eclipse.jdt.ui.JavaUI;
import org.eclipse.jdt.ui.text.java.IInvocationContext;
import org.eclipse.jdt.ui.text.java.IJavaCompletionProposal;
import org.eclipse.jface.text.IDocument;
import org.eclipse.jface.text.contentassist.IContextInformation;
import org.eclipse.swt.graphics.Image;
import org.eclipse.swt.graphics.Point;

public class AddCDISupportProposal implements IJavaCompletionProposal {

	private final int fRelevance;
	private final ICompilationUnit fCompilationUnit;
	IJavaProject javaProject;
	private final ASTNode node;

	public AddCDISupportProposal(IInvocationContext context, int relevance,
			ASTNode selectedNode) {
		fRelevance = relevance;
		fCompilationUnit = context.getCompilationUnit();
		// The project is taken once from the context's compilation unit, so apply needs nothing
		// from the context later.
		javaProject = fCompilationUnit.getJavaProject();
		node = selectedNode;
		
	}

	@Override
	public int getRelevance() {
		return fRelevance;
	}

	@Override
	public String getAdditionalProposalInfo() {

		return CDIQuickFixMessages.AddCDISupport_Addition_Info_WAS;
	}

	@Override
	public String getDisplayString() {
		return CDIQuickFixMessages.AddCDISupportWAS;
	}

	@Override
	public Image getImage() {
		return JavaUI.getSharedImages().getImage(
				org.eclipse.jdt.ui.ISharedImages.IMG_OBJS_LIBRARY);
	}

	@Override
	public void apply(IDocument document) {
		selectRuntimeAndConvert(document);
	}

	public void selectRuntimeAndConvert(IDocument document) {
		// Both apply and any direct caller reach the conversion through this one call, with the
		// state captured at construction.
		CDIProjectConverter.selectRuntimeAndConvert(javaProject, node, document, fCompilationUnit);
	}


	@Override
	public IContextInformation getContextInformation() {
		// Null here means the proposal offers no context information.
		return null;
	}

	@Override
	public Point getSelection(IDocument document) {
		// Null tells the editor not to change the selection after apply runs.
		return null;
	}

}
