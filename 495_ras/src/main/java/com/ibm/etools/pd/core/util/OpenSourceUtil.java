package com.ibm.etools.pd.core.util;

import com.ibm.etools.perftrace.TRCClass;
import com.ibm.etools.perftrace.TRCMethod;
import com.ibm.etools.perftrace.TRCMethodInvocation;
import com.ibm.etools.perftrace.TRCObject;

import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.jdt.core.IJavaProject;
import org.eclipse.jdt.core.IType;
import org.eclipse.jdt.core.JavaCore;
import org.eclipse.jdt.core.JavaModelException;
import org.eclipse.jdt.ui.JavaUI;
import org.eclipse.jface.text.BadLocationException;
import org.eclipse.jface.text.IDocument;
import org.eclipse.jface.text.IRegion;
import org.eclipse.ui.IEditorPart;
import org.eclipse.ui.PartInitException;
import org.eclipse.ui.texteditor.ITextEditor;

/**
 * Opens the source of a traced class in a Java editor.
 */
public class OpenSourceUtil {

	private OpenSourceUtil() {
	}

	/**
	 * Opens the Java source of the class (a dotted full name) found in a Java project of the
	 * workspace, and goes to the line when one (above 0) is given.
	 *
	 * @return whether the class was found and opened
	 */
	public static boolean openSource(String className, int lineNumber) {
		try {
			IJavaProject[] projects = JavaCore.create(ResourcesPlugin.getWorkspace().getRoot()).getJavaProjects();
			for (int i = 0; i < projects.length; i++) {
				IType type = projects[i].findType(className);
				if (type != null) {
					IEditorPart editor = JavaUI.openInEditor(type);
					if (lineNumber > 0 && editor instanceof ITextEditor) {
						ITextEditor textEditor = (ITextEditor) editor;
						IDocument document = textEditor.getDocumentProvider().getDocument(textEditor.getEditorInput());
						IRegion line = document.getLineInformation(lineNumber - 1);
						textEditor.selectAndReveal(line.getOffset(), line.getLength());
					}
					return true;
				}
			}
		} catch (JavaModelException e) {
			return false;
		} catch (PartInitException e) {
			return false;
		} catch (BadLocationException e) {
			return true;
		}
		return false;
	}

	/**
	 * Opens the Java source of the class of a trace object: an invocation's or method's defining
	 * class, a class, or an object's class. Other objects (and null) open nothing.
	 *
	 * @return whether a source was opened
	 */
	public static boolean openSource(Object traceObject) {
		TRCClass type = null;
		if (traceObject instanceof TRCMethodInvocation) {
			traceObject = ((TRCMethodInvocation) traceObject).getMethodType();
		}
		if (traceObject instanceof TRCMethod) {
			type = ((TRCMethod) traceObject).getDefiningClass();
		} else if (traceObject instanceof TRCClass) {
			type = (TRCClass) traceObject;
		} else if (traceObject instanceof TRCObject) {
			type = ((TRCObject) traceObject).getIsA();
		}
		if (type == null || type.getName() == null) {
			return false;
		}
		return openSource(type.getName(), 0);
	}
}
