package com.ibm.etools.sqlj.editor;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.jdt.core.IBuffer;
import org.eclipse.jdt.core.IJavaProject;
import org.eclipse.jdt.core.IPackageFragment;
import org.eclipse.jdt.core.IPackageFragmentRoot;
import org.eclipse.jdt.core.ISourceRange;
import org.eclipse.jdt.core.JavaCore;
import org.eclipse.jdt.core.JavaModelException;
import org.eclipse.jdt.core.WorkingCopyOwner;
import org.eclipse.jdt.core.compiler.CategorizedProblem;
import org.eclipse.jdt.core.compiler.CharOperation;
import org.eclipse.jdt.core.dom.AST;
import org.eclipse.jdt.internal.compiler.SourceElementParser;
import org.eclipse.jdt.internal.compiler.ast.CompilationUnitDeclaration;
import org.eclipse.jdt.internal.compiler.env.ICompilationUnit;
import org.eclipse.jdt.internal.compiler.impl.CompilerOptions;
import org.eclipse.jdt.internal.compiler.problem.DefaultProblemFactory;
import org.eclipse.jdt.internal.core.CompilationUnit;
import org.eclipse.jdt.internal.core.CompilationUnitProblemFinder;
import org.eclipse.jdt.internal.core.JavaModelManager;
import org.eclipse.jdt.internal.core.JavaModelStatus;
import org.eclipse.jdt.internal.core.JavaProject;
import org.eclipse.jdt.internal.core.OpenableElementInfo;
import org.eclipse.jdt.internal.core.PackageFragment;
import org.eclipse.jdt.internal.core.PackageFragmentRoot;
import org.eclipse.jdt.internal.core.util.Util;

/*
 * Subclass of the JDT implementation to handle removing SQLJ clauses 
 * from the SQLJ document and building a Java model of this resulting document.
 */
public class SQLJCompilationUnit extends CompilationUnit {
	public static final String copyright = 
			"(c) Copyright Acme Widgets 2003.";
	/*
	 * Creates a handle to a compilation unit with the given package fragment
	 * and the given name.
	 * Note that this does not perform any text modification on the provided document.
	 */
	protected SQLJCompilationUnit(PackageFragment fragment, String name, WorkingCopyOwner owner) {
		super(fragment, name, owner);
	}

	/*
	 * A utility for JDT-based SQLJ code that removes the SQL clauses from the given
	 * character array, replacing those characters with spaces.  This will give a 
	 * Java document with the same length and lines as the original document.
	 * @param chars the complete array of characters
	 */
	public static char[] removeSQLJClauses(char[] chars) {
		// Blanks each clause in place with spaces, so offsets and line numbers in the Java view
		// match the SQLJ source. For example, "a;#sql x;b" becomes "a;" followed by seven spaces
		// and then "b".
		int sqlIndex = 0;
		int endLoc = 0;
		String doc = new String(chars);
		while ((sqlIndex = doc.indexOf("#sql", endLoc)) != -1) {
			endLoc = doc.indexOf(';', sqlIndex);
			// With no ";" the clause runs to the end of the document.
			if (endLoc == -1) endLoc = doc.length() - 1; 
			else {
				// if brackets exist check if they are closed
				String subDoc = doc.substring(sqlIndex,endLoc);
				// When a "{" appears before the first ";" and no "}" does, the clause goes on to
				// the first ";" after the next "}".
				if (subDoc.indexOf('{') != -1) {
					if (subDoc.indexOf('}') == -1) {
						endLoc = doc.indexOf('}', endLoc);
						if ( endLoc != -1) {
							endLoc = doc.indexOf(';', endLoc);
						}
					}
				}
			}
			// A missing "}" or ";" after the brace blanks through the end of the document.
			if (endLoc == -1) endLoc = doc.length() - 1; 
			// The closing ";" is blanked too; endLoc is inclusive.
			for (int i = sqlIndex; i <= endLoc; i++) {
				chars[i] = ' ';
			}
		}
				
		return chars;
	}

	/* (non-Javadoc)
	 * Overridden to remove the SQLJ clauses
	 * 
	 * @see org.eclipse.jdt.core.ICompilationUnit#getContents()
	 */
	public char[] getContents() {
		// Returns null when there is no buffer and an empty array when the buffer cannot be read.
		try {
			IBuffer buf = getBuffer();
			// return the buffer's contents with the SQLJ clauses blanked out
			return (buf == null) ? null : removeSQLJClauses(buf.getCharacters()); 
		} catch (JavaModelException e) {
			return CharOperation.NO_CHAR;
		}
	}
	/*
	 * @see org.eclipse.jdt.internal.core.Openable#createElementInfo()
	 */
	protected Object createElementInfo() {
		return new SQLJCompilationUnitElementInfo();
	}
	/*
	 * @see CompilationUnit
	 */
	protected boolean buildStructure(
			OpenableElementInfo info,
			IProgressMonitor monitor,
			Map newElements,
			IResource underlyingResource)
			throws JavaModelException {

		// check if this compilation unit can be opened
		if (!isWorkingCopy() // no check is done on root kind or exclusion pattern for working copies
				&& ((((IPackageFragment) getParent()).getKind()
						== IPackageFragmentRoot.K_BINARY)
						|| !isValidCompilationUnit()
						|| !underlyingResource.isAccessible())) {
			throw newNotPresentException();
		}
		if (!isPrimary()) {
			if (getPerWorkingCopyInfo() == null) {
				throw newNotPresentException();
			}
		}

		IBuffer buffer = getBufferManager().getBuffer(this);
		if (buffer == null) {
			// try to (re)open a buffer
			buffer = openBuffer(monitor, info); // open buffer independently from the info, since we are building the info
		}
		// The parser and problem finder see only the blanked text, so reported offsets line up
		// with the SQLJ document.
		char[] contents = (buffer == null) ? null : removeSQLJClauses(buffer.getCharacters());
		
		SQLJCompilationUnitStructureRequestor requestor =
			new SQLJCompilationUnitStructureRequestor(this, info, newElements);

		// generate structure and compute syntax problems if needed
		JavaModelManager.PerWorkingCopyInfo perWorkingCopyInfo = getPerWorkingCopyInfo();
		IJavaProject project = getJavaProject();
		// Problems are computed only for active working copies in Java projects.
		boolean computeProblems = JavaProject.hasJavaNature(project.getProject())
				&& perWorkingCopyInfo != null
				&& perWorkingCopyInfo.isActive();
		DefaultProblemFactory factory = new DefaultProblemFactory();
		Map options = project.getOptions(true);
		SourceElementParser parser =
			new SourceElementParser(
				requestor,
				factory,
				new CompilerOptions(options),
				true,
				true);
		requestor.setParser(parser);
		CompilationUnitDeclaration unit = 
			parser.parseCompilationUnit(
				new ICompilationUnit() {
					public char[] getContents() {
						return contents;
					} 
					public char[] getMainTypeName() {
						return SQLJCompilationUnit.this.getMainTypeName();
					} 
					public char[][] getPackageName() {
						return SQLJCompilationUnit.this.getPackageName();
					} 
					public char[] getFileName() {
						return SQLJCompilationUnit.this.getFileName();
					} 
				},
				true,
				monitor);

		if (underlyingResource == null)
			underlyingResource = getResource();
		// The timestamp is recorded on whichever info kind is being built, for hasResourceChanged
		// to compare.
		if (info instanceof SQLJCompilationUnitElementInfo) {
			((SQLJCompilationUnitElementInfo) info).setTimestamp( ((IFile) underlyingResource).getModificationStamp());
		} else if (info instanceof SQLJASTHolderCUInfo) {
			// Same for the AST holder
			((SQLJASTHolderCUInfo) info).setTimestamp(
				((IFile) underlyingResource).getModificationStamp());
		}		

		if (computeProblems) {
			// Reporting is bracketed by begin and end so the working copy's problem requestor
			// receives one batch.
			// The problem finder parses getContents (the blanked text) with its own parser, so the
			// structure requestor is not run twice, resolves that unit and hands back the problems
			// by marker type.
			HashMap problems = new HashMap();
			unit = CompilationUnitProblemFinder.process(
				this,
				this.owner,
				problems,
				info instanceof SQLJASTHolderCUInfo,
				0,
				monitor);
			perWorkingCopyInfo.beginReporting();
			for (Iterator it = problems.values().iterator(); it.hasNext();) {
				CategorizedProblem[] found = (CategorizedProblem[]) it.next();
				if (found == null) continue;
				for (int i = 0; i < found.length; i++)
					perWorkingCopyInfo.acceptProblem(found[i]);
			}
			perWorkingCopyInfo.endReporting();
		}

		// An AST is built only when makeConsistent passed an AST holder info, and it comes from
		// the same blanked contents.
		if (info instanceof SQLJASTHolderCUInfo) {
			org.eclipse.jdt.core.dom.CompilationUnit converted = AST.convertCompilationUnit(
					((SQLJASTHolderCUInfo)info).astLevel,
					unit,
					contents,
					options,
					computeProblems,
					this,
					0,
					monitor);
			((SQLJASTHolderCUInfo)info).ast = converted;
		}

		return info.isStructureKnown();
	}

	/*
	 * Checks that this unit lies in a source root, is not excluded and
	 * has a valid Java compilation unit name.
	 */
	protected boolean isValidCompilationUnit() {
		IPackageFragmentRoot root = getPackageFragmentRoot();
		try {
			if (root.getKind() != IPackageFragmentRoot.K_SOURCE) {
				return false;
			}
		} catch (JavaModelException e) {
			return false;
		}

		IResource resource = getResource();
		if (resource != null
				&& Util
						.isExcluded(
							resource,
							((PackageFragmentRoot) root)
									.fullInclusionPatternChars(),
							((PackageFragmentRoot) root)
									.fullExclusionPatternChars())) {
			return false;
		}

		// validate the name with a .java extension in place of the SQLJ one
		String name = this.getElementName();
		// The SQLJ extension is swapped for ".java" so the standard Java name check applies. A
		// name without a dot would make substring throw.
		int index = name.lastIndexOf('.');
		name = name.substring(0, index);
		name += ".java";
		IJavaProject project = getJavaProject();
		if (!Util.isValidCompilationUnitName(name, project.getOption(JavaCore.COMPILER_SOURCE, true),
				project.getOption(JavaCore.COMPILER_COMPLIANCE, true))) {
			return false;
		}

		return true;
	}
	
	/* (non-Javadoc)
	 * Overridden to ensure handle is for SQLJCompilationUnitElementInfo
	 * 
	 * @see org.eclipse.jdt.core.ICompilationUnit#getSourceRange()
	 */
	public ISourceRange getSourceRange() throws JavaModelException {
		return ((SQLJCompilationUnitElementInfo)getElementInfo()).getSourceRange();
	}
	
	/*
	 * Rebuilds the structure if it is not consistent
	 * @see org.eclipse.jdt.core.ICompilationUnit#makeConsistent(boolean, int, org.eclipse.core.runtime.IProgressMonitor)
	 */
	public org.eclipse.jdt.core.dom.CompilationUnit makeConsistent(boolean createAST,
			int astLevel, IProgressMonitor pm) throws JavaModelException {
		
		// The old info is discarded first so that openWhenClosed rebuilds the structure into the
		// new info.
		if (!isConsistent()) {
			// Start by discarding the current info and children
			JavaModelManager.getJavaModelManager().removeInfoAndChildren(this);
			org.eclipse.jdt.core.dom.CompilationUnit ast = null;

			// Check if we need an AST
			if (createAST) {
				SQLJASTHolderCUInfo info = new SQLJASTHolderCUInfo();
				info.astLevel = astLevel;
				openWhenClosed(info, true, pm);
				// The AST is cleared from the info after it is taken, so the cached info does not
				// keep it alive.
				ast = info.ast;
				info.ast = null;
			} else {
				openWhenClosed(createElementInfo(), true, pm);
			}

			return ast;
		} else {
			return null;
		}		
	}
	
	public boolean isOpen() {
		Object info = JavaModelManager.getJavaModelManager().getInfo(this);
		if (info == null) return false;
		if (info instanceof SQLJCompilationUnitElementInfo) 
			return ((SQLJCompilationUnitElementInfo)info).isOpen();
		else if (info instanceof SQLJASTHolderCUInfo) 
			return ((SQLJASTHolderCUInfo)info).isOpen();
		else return false;
	}
	
	public boolean hasResourceChanged() {
		// Make sure this is only called by working copies
		if (!isWorkingCopy()) return false;

		Object info = JavaModelManager.getJavaModelManager().getInfo(this);
		// The stamp is read before the info is checked, so getResource must not be null even when
		// no info exists.
		long timestamp = getResource().getModificationStamp();
		// if info is null it cannot be changed

		if (info == null) return false;

		if (info instanceof SQLJCompilationUnitElementInfo) {
			if (((SQLJCompilationUnitElementInfo)info).getTimestamp() != timestamp) 
				return true;
			else return false;
		} else if (info instanceof SQLJASTHolderCUInfo) {
			if (((SQLJASTHolderCUInfo)info).getTimestamp() != timestamp) 
				return true;
			else return false;
		} else return false;
	}

	/*
	 * Assign a new timestamp
	 */
	protected void updateTimeStamp(CompilationUnit sqljc) throws JavaModelException {
		long timeStamp =
			((IFile) sqljc.getResource())
				.getModificationStamp();
		
		// A null stamp means the resource is missing or inaccessible, so no timestamp is stored.
		if (timeStamp == IResource.NULL_STAMP) {
			// invalid resource status
			throw new JavaModelException(
					new JavaModelStatus(995));
		}
		Object info = getElementInfo();
		if (info instanceof SQLJCompilationUnitElementInfo) {
			((SQLJCompilationUnitElementInfo)info).setTimestamp( timeStamp);
		} else if (info instanceof SQLJASTHolderCUInfo) {
			((SQLJASTHolderCUInfo)info).setTimestamp(timeStamp);
		}
	}
	
	public boolean isPrimary() {
		// Primary means owned by the SQLJ primary owner, not by the JDT primary owner.
		if (this.owner == SQLJWorkingCopyOwner.PRIMARY) return true;
		return false;
	}
}
