/*
 * Prepares a quick fix that replaces an annotation with a stateful one. The constructor parses the
 * unit with bindings and turns the marker's start and end offsets into the inherited offset and
 * length. It takes the parent of the node covering that range as the annotation to change and
 * wraps it in a ReplaceWithStatefulAnnotationProposal, which run later applies to the editor
 * document.
 */
package com.ibm.etools.javaee.cdi.ui.quickfix.resolutions;

import com.ibm.etools.javaee.cdi.ui.quickfix.proposals.ReplaceWithStatefulAnnotationProposal;

import org.eclipse.core.resources.IMarker;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.jdt.core.ICompilationUnit;
import org.eclipse.jdt.core.dom.ASTNode;
import org.eclipse.jdt.core.dom.ASTParser;
import org.eclipse.jdt.core.dom.CompilationUnit;
import org.eclipse.jdt.core.dom.NodeFinder;

public class ReplaceWithStatefulResolution extends AbstractAPResolution {
	/**
	 * New instance of ReplaceWithStatefulResolution
	 * 
	 * @param icu CompilationUnit to fix
	 * @param marker Marker for the problem
	 * @throws CoreException
	 */
	public ReplaceWithStatefulResolution(ICompilationUnit icu, IMarker marker) throws CoreException{
		super();
		icu_ = icu; 
		ASTParser parser = ASTParser.newParser(3);
		parser.setSource(icu_);
		parser.setResolveBindings(true);
		CompilationUnit cu = (CompilationUnit) parser.createAST(null);
		// CHAR_START and CHAR_END are unboxed directly, so the marker must carry both attributes
		// or a NullPointerException is thrown.
		startOffset_ = (Integer) marker.getAttribute(IMarker.CHAR_START);
		int end = (Integer) marker.getAttribute(IMarker.CHAR_END);
		// For example, a start of 40 and an end of 52 give a length of 12. The same offsets drive
		// the selection in run.
		length_ = end - startOffset_;
		ASTNode s = NodeFinder.perform(cu, startOffset_, length_);
		// The marker is expected to cover a child of the annotation, so its parent is taken as the
		// node to replace.
		ASTNode annotationNode = s.getParent();
		proposal_ = new ReplaceWithStatefulAnnotationProposal(cu, annotationNode, 100);
	}
}
