/*
 * Prepares a quick fix that removes a scope annotation from the Java source. The constructor
 * parses the unit with bindings resolved and reads the problem's character range from the marker.
 * It finds the AST node covering that range and hands that node's parent, as the annotation node,
 * to a RemoveMultiScopeProposal, which the inherited run applies.
 */
package com.ibm.etools.javaee.cdi.ui.quickfix.resolutions;

import com.ibm.etools.javaee.cdi.ui.quickfix.proposals.RemoveMultiScopeProposal;

import org.eclipse.core.resources.IMarker;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.jdt.core.ICompilationUnit;
import org.eclipse.jdt.core.dom.ASTNode;
import org.eclipse.jdt.core.dom.ASTParser;
import org.eclipse.jdt.core.dom.CompilationUnit;
import org.eclipse.jdt.core.dom.NodeFinder;

public class RemoveScopeResolution extends AbstractAPResolution {
	/**
	 * New instance of RemoveScopeResolution
	 * 
	 * @param icu CompilationUnit to invoke resolution
	 * @param marker Marker for problem
	 * @throws CoreException
	 */
	public RemoveScopeResolution(ICompilationUnit icu, IMarker marker) throws CoreException{
		super();
		icu_ = icu;
		
		ASTParser parser = ASTParser.newParser(3);
		parser.setSource(icu_);
		parser.setResolveBindings(true);
		CompilationUnit cu = (CompilationUnit) parser.createAST(null);
		
		// Both CHAR_START and CHAR_END must be set on the marker, because a missing attribute
		// yields null and unboxing it throws NullPointerException.
		startOffset_ = (Integer) marker.getAttribute(IMarker.CHAR_START);
		int end = (Integer) marker.getAttribute(IMarker.CHAR_END);	
		// For example, a start of 120 and an end of 135 give a length of 15. The same range is
		// selected later when run opens a new editor.
		length_ = end - startOffset_;
		
		ASTNode s = NodeFinder.perform(cu, startOffset_, length_);
		// The parent of the covering node is the one used, so the marker range is expected to
		// cover a part inside the annotation rather than the annotation itself.
		ASTNode annotationNode = s.getParent();
		
		proposal_ = new RemoveMultiScopeProposal(cu, annotationNode, 100);
	}
}
