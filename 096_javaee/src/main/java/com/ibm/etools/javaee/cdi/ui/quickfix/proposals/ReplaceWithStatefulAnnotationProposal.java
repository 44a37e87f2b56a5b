/*
 * Quick-fix proposal that swaps a javax.ejb.Stateless or javax.ejb.Singleton annotation on a type
 * for @Stateful. At construction, a nested visitor walks the selected node's subtree and uses
 * resolved bindings to record the matching annotation and its qualified name, which later feed
 * both the label and apply. apply replaces that annotation in the type's modifier list through an
 * ASTRewrite and writes the edit to the document. It then adds an import of javax.ejb.Stateful
 * unless one with that exact name already exists. Exceptions raised during apply are logged, not
 * thrown.
 */
package com.ibm.etools.javaee.cdi.ui.quickfix.proposals;

import com.ibm.etools.javaee.cdi.ui.quickfix.CDIQuickFixMessages;
import com.ibm.etools.javaee.internal.cdi.ui.CDIUIExtPlugin;

import java.util.Iterator;
import java.util.List;

import org.eclipse.core.runtime.CoreException;
import org.eclipse.jdt.core.JavaModelException;
import org.eclipse.jdt.core.dom.AST;
import org.eclipse.jdt.core.dom.ASTNode;
import org.eclipse.jdt.core.dom.ASTVisitor;
import org.eclipse.jdt.core.dom.Annotation;
import org.eclipse.jdt.core.dom.CompilationUnit;
import org.eclipse.jdt.core.dom.IAnnotationBinding;
import org.eclipse.jdt.core.dom.ITypeBinding;
import org.eclipse.jdt.core.dom.ImportDeclaration;
import org.eclipse.jdt.core.dom.MarkerAnnotation;
import org.eclipse.jdt.core.dom.NormalAnnotation;
import org.eclipse.jdt.core.dom.SimpleName;
import org.eclipse.jdt.core.dom.SingleMemberAnnotation;
import org.eclipse.jdt.core.dom.TypeDeclaration;
import org.eclipse.jdt.core.dom.rewrite.ASTRewrite;
import org.eclipse.jdt.core.dom.rewrite.ImportRewrite;
import org.eclipse.jdt.core.dom.rewrite.ListRewrite;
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

public class ReplaceWithStatefulAnnotationProposal implements
		IJavaCompletionProposal {

	private final int fRelevance;
	private final CompilationUnit fCompilationUnit;
	private final ASTNode node;
	private String fullyQualifiedAnnotationName;
	private CDIPassivatingScopeVisitor cdiPSScopeVisitor = new CDIPassivatingScopeVisitor();
	private String STATELESS_ANNO = "javax.ejb.Stateless";
	private String SINGLETON_ANNO = "javax.ejb.Singleton";
	private String STATEFUL_ANNO = "javax.ejb.Stateful";
	
	private final class CDIPassivatingScopeVisitor extends ASTVisitor {
		/**
		 * Holds the last Stateless or Singleton annotation visited, so if both appear, the later
		 * one in traversal order wins; it stays null when neither is found.
		 */
		private Annotation ma = null;

		private boolean visitCommon(Annotation ann) {
			IAnnotationBinding binding = ann.resolveAnnotationBinding();
			if (binding != null) {
				ITypeBinding annotationType = binding.getAnnotationType();
				if (annotationType != null) {
					String annotationName = annotationType.getQualifiedName();
					if (annotationName.equals(STATELESS_ANNO)) {
						ma = ann;
						fullyQualifiedAnnotationName = STATELESS_ANNO;
					} else if (annotationName.equals(SINGLETON_ANNO)){
						ma = ann;
						fullyQualifiedAnnotationName = SINGLETON_ANNO;
					}
				}
			}
			// Returning true keeps descending, so annotations on members nested inside the node
			// are checked too.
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

		public Annotation getAnnotationToRemove() {
			return ma;
		}

	}

	public ReplaceWithStatefulAnnotationProposal(IInvocationContext context, ASTNode selectedNode, int relevance) {
		// The parent of the covered node becomes the node that is both searched and rewritten.
		this(context.getASTRoot(), context.getCoveredNode().getParent(), relevance);
	}

	public ReplaceWithStatefulAnnotationProposal(CompilationUnit icu, ASTNode selectedNode,
			int relevance) {
		fRelevance = relevance;
		fCompilationUnit = icu;
		node = selectedNode;
		node.accept(cdiPSScopeVisitor);
	}

	@Override
	public void apply(IDocument document) {
		AST ast = fCompilationUnit.getAST();
		ASTRewrite rewrite = ASTRewrite.create(ast);
		Annotation markerToRemove = cdiPSScopeVisitor.getAnnotationToRemove();
		// Only the simple name is written, so the code depends on the import that the step below
		// adds when it is missing.
		SimpleName newName = ast.newSimpleName("Stateful");
		MarkerAnnotation newMA = ast.newMarkerAnnotation();
		newMA.setTypeName(newName);
		try {
			// MODIFIERS2_PROPERTY belongs to TypeDeclaration, so node must be a type declaration
			// whose own modifiers hold the recorded annotation.
			ListRewrite list = rewrite.getListRewrite(node, TypeDeclaration.MODIFIERS2_PROPERTY);
			list.replace(markerToRemove, newMA, null);
			TextEdit edit = rewrite.rewriteAST();
			edit.apply(document);
			// Now handle the imports
			// We made a change so add it to the import list if not already present
			ListRewrite importsList = rewrite.getListRewrite(fCompilationUnit, CompilationUnit.IMPORTS_PROPERTY);
			// The original list holds the imports as parsed, and this rewrite never touches them;
			// because names are compared exactly, an on-demand javax.ejb.* import does not count
			// as present.
			if (!importsStateful(importsList.getOriginalList())) {
				ImportRewrite importRewrite = CodeStyleConfiguration.createImportRewrite(fCompilationUnit, true);
				importRewrite.addImport(STATEFUL_ANNO);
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
		// The placeholder is filled with the name the visitor recorded, so the label says which of
		// the two annotations will be replaced.
		return CDIQuickFixMessages.bind(CDIQuickFixMessages.REPLACE_WITH_STATEFUL_ANNOTATION, fullyQualifiedAnnotationName);
	}

	@Override
	public Image getImage() {
		return null;
	}

	@Override
	public Point getSelection(IDocument document) {
				return null;
	}
	
	@Override
	public int getRelevance() {
		return fRelevance;
	}
	
	@SuppressWarnings("unchecked")
	private boolean importsStateful(List<ImportDeclaration> imports) {
		Iterator<ImportDeclaration> it = imports.iterator();
		while (it.hasNext()) {
			// For example, imports of javax.ejb.Stateless and java.util.List both fail the
			// comparison, so the loop ends and false is returned.
			if (it.next().getName().getFullyQualifiedName().equals(STATEFUL_ANNO)) {
				return true;
			}
		}
		return false;
	}


}
