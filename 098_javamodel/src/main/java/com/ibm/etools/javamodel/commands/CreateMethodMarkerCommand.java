/*
 * Places a marker on the Java file at the first line of the method found by identifier and
 * parameter types, and keeps it for getMethodMarker. Nothing happens when the identifier is empty
 * or the type or method is missing. A CoreException from the marker work is printed and swallowed,
 * so methodMarker may be set even when its attributes were not.
 */
package com.ibm.etools.javamodel.commands;

import com.ibm.etools.javamodel.model.JavaCodeUtil;
import com.ibm.etools.javamodel.model.JavaModel;

import org.eclipse.core.resources.IMarker;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.jdt.core.IMethod;
import org.eclipse.jdt.core.ISourceRange;
import org.eclipse.jdt.core.IType;
import org.eclipse.jdt.core.JavaModelException;
import org.eclipse.ui.texteditor.MarkerUtilities;

public class CreateMethodMarkerCommand extends MethodManipulationBaseCommand {

	protected IMarker methodMarker;

	/* (non-Javadoc)
	 * @see com.ibm.etools.javamodel.model.IJavaCommand#execute(com.ibm.etools.javamodel.model.JavaModel, org.eclipse.core.runtime.IProgressMonitor)
	 */
	public void execute(JavaModel context, IProgressMonitor monitor) throws JavaModelException {

		if (identifier == null || identifier.length() == 0)
			return;

		IMethod method = null;

		IType type = context.getType();
		if (type != null) {

			method = type.getMethod(identifier, makeSimpleType( parameters));
			if (method != null && method.exists()) {
				try {
					methodMarker = context.getJavaFile().createMarker(IMarker.MARKER);

					ISourceRange srange = method.getSourceRange();

					int start = srange.getOffset();
					int end = start + srange.getLength();

					// Obtain the source from the IType's compilation unit
					String source = type.getCompilationUnit().getSource();
					
					int methodStart = JavaCodeUtil.getFirstMethodLine(start, end, source);
					// The marker has zero width at the method's first line; its extent is stored
					// in a separate length attribute instead.
					if (methodStart != -1) {
						MarkerUtilities.setCharStart(methodMarker, methodStart);
						MarkerUtilities.setCharEnd(methodMarker, methodStart);
						
						int length = end - methodStart - 1;
						char[] chars = method.getSource().toCharArray();
						int adj = 0;
						// Trailing newlines and tabs before the last source character are removed
						// from the length. For example, a method ending in "\n\t}" with end 200
						// and methodStart 150 gives 49 minus 2, which is 47.
						for (int i = chars.length - 2; i >= 0; i--) {
							char c = chars[i];
							if (c == '\n' || c == '\t') {
								adj++;
							}
							else {
								break;
							}
						}
						length = length - adj;
						methodMarker.setAttribute("length", length);
					} else {
						MarkerUtilities.setCharStart(methodMarker, start);
						MarkerUtilities.setCharEnd(methodMarker, start + srange.getLength());
						methodMarker.setAttribute("length", srange.getLength());
					}
				} 
				catch (CoreException e) {
					e.printStackTrace();
				}
			}

		}

	}

	/**
	 * @return Marker
	 */
	public IMarker getMethodMarker() {
		return methodMarker;
	}

}
