package com.ibm.etools.javaee.cdi.ui.quickfix.proposals;

import com.ibm.etools.javaee.cdi.ui.quickfix.CDIQuickFixMessages;
import com.ibm.etools.javaee.internal.cdi.ui.CDIUIExtPlugin;

import org.eclipse.core.runtime.CoreException;
import org.eclipse.jdt.core.JavaModelException;
import org.eclipse.jdt.core.dom.ASTNode;
import org.eclipse.jdt.core.dom.ASTVisitor;
import org.eclipse.jdt.core.dom.Annotation;
import org.eclipse.jdt.core.dom.CompilationUnit;
import org.eclipse.jdt.core.dom.IAnnotationBinding;
import org.eclipse.jdt.core.dom.ITypeBinding;
import org.eclipse.jdt.core.dom.MarkerAnnotation;
import org.eclipse.jdt.core.dom.NormalAnnotation;
import org.eclipse.jdt.core.dom.SingleMemberAnnotation;
import org.eclipse.jdt.core.dom.rewrite.ASTRewrite;
import org.eclipse.jdt.core.dom.rewrite.ImportRewrite;
import org.eclipse.jdt.ui.CodeStyleConfiguration;
import org.eclipse.jdt.ui.text.java.IInvocationContext;
import org.eclipse.jdt.ui.text.java.IJavaCompletionProposal;
import org.eclipse.jface.text.BadLocationException;
import org.eclipse.jface.text.IDocument;
import org.eclipse.jface.text.contentassist.IContextInformation;
import org.eclipse.swt.graphics.Image;
import org.eclipse.swt.graphics.Point;
import org.eclipse.text.edits.MalformedTreeException;
import org.eclipse.text.edits.TextEdit;

/**
 * Quick fix that removes one scope annotation when several are present. The visitor counts
 * annotations sharing the first one's qualified name so the import can be dropped once the last of
 * them is gone.
 */
public class RemoveMultiScopeProposal implements IJavaCompletionProposal {

	private final int fRelevance;
	private final CompilationUnit fCompilationUnit;
	private final ASTNode node;
	private String fullyQualifiedAnnotationName;
	private CDIScopeVisitor cdiScopeVisitor = new CDIScopeVisitor();
	/**
	 * The first annotation resolved sets fullyQualifiedAnnotationName; later annotations only
	 * increment the counter when their qualified name matches. Unresolved bindings are skipped
	 * without counting.
	 */
	private final class CDIScopeVisitor extends ASTVisitor {

		private int numSameNameScopesRef = 0;

		public CDIScopeVisitor() {
			super();
		}

		private boolean visitCommon(Annotation ann) {
			IAnnotationBinding binding = ann.resolveAnnotationBinding();
			if (binding != null) {
				ITypeBinding annotationType = binding.getAnnotationType();
				if (annotationType != null) {
					if (fullyQualifiedAnnotationName == null) {
						// Just grab the first one's fully qualified name to
						// seek for any others. The assumption here is that they
						// would always select the one scope annotation they wanted to delete. If they delete another scope annotation, that will get picked up
						// by the increment of numSameNameScopesRef (i.e., will need to continue to delete these until the numSameNamescopeRef is 0).
						fullyQualifiedAnnotationName = annotationType.getQualifiedName();
					} else if (annotationType.getQualifiedName().equals(fullyQualifiedAnnotationName)) {
						numSameNameScopesRef++;
					}
				}
			}
			return true;
		}

		@Override
		public boolean visit(MarkerAnnotation ann) {
			return visitCommon(ann);
		}

		@Override
		public boolean visit(NormalAnnotation ann) {
			return visitCommon(ann);
		}

		@Override
		public boolean visit(SingleMemberAnnotation ann) {
			return visitCommon(ann);
		}

		public int getNumScopRefs() {
			return numSameNameScopesRef;
		}
	}

	public RemoveMultiScopeProposal(IInvocationContext context, ASTNode selectedNode, int relevance) {
		// The covered node's parent is used rather than selectedNode, so the visitor runs over the
		// annotated declaration, not just the selected token.
		this(context.getASTRoot(), context.getCoveredNode().getParent(), relevance);
	}

	public RemoveMultiScopeProposal(CompilationUnit icu, ASTNode selectedNode,
			int relevance) {
		fRelevance = relevance;
		fCompilationUnit = icu;
		node = selectedNode;
		// Visiting here fixes the name shown by getDisplayString before apply runs; if nothing
		// resolves, the name stays null.
		selectedNode.accept(cdiScopeVisitor);
	}

	@Override
	public int getRelevance() {
		return fRelevance;
	}

	@Override
	public void apply(IDocument document) {

			ASTRewrite rewrite = ASTRewrite.create(fCompilationUnit.getAST());
			// The rewrite is built from the original AST, so the removal is computed against the
			// unmodified tree even though the document changes afterwards.
			rewrite.remove(node, null);
			try {
				TextEdit edit = rewrite.rewriteAST();
				edit.apply(document);
				// Now check if need to remove the import
				fCompilationUnit.accept(cdiScopeVisitor);
				// If we just deleted the last reference to the scope or stereotype annotation,
				// need to remove the import
				if (cdiScopeVisitor.getNumScopRefs() == 1) {
					// Only do this the first time having deleted the last reference
					ImportRewrite importRewrite = CodeStyleConfiguration.createImportRewrite(fCompilationUnit, true);
					importRewrite.removeImport(fullyQualifiedAnnotationName);
					edit = importRewrite.rewriteImports(null);
					edit.apply(document);
				}
			} catch (MalformedTreeException e) {
				CDIUIExtPlugin.logError(e.getMessage(), e);
			} catch (BadLocationException e) {
				CDIUIExtPlugin.logError(e.getMessage(), e);
			}  catch (JavaModelException e) {
				CDIUIExtPlugin.logError(e.getMessage(), e);
			} catch (IllegalArgumentException e) {
				CDIUIExtPlugin.logError(e.getMessage(), e);
			} catch (CoreException e) {
				CDIUIExtPlugin.logError(e.getMessage(), e);
			}
	}

	@Override
	public String getAdditionalProposalInfo() {
		return null;
	}

	@Override
	public IContextInformation getContextInformation() {
		return null;
	}

	@Override
	public String getDisplayString() {
		return CDIQuickFixMessages.bind(CDIQuickFixMessages.REMOVE_SCOPE, fullyQualifiedAnnotationName);
	}

	@Override
	public Image getImage() {
		return null;
	}

	@Override
	public Point getSelection(IDocument document) {
		return null;
	}

}
