/*
 * Inserts generated SQLJ text into the editor's document at the current selection offset, run as a
 * workspace operation. For statements that need a new iterator declaration, it also inserts the
 * iterator clause at a position found by parsing the compilation unit. The constructor fixes the
 * action type and the clauses. run connects to the document through acquire, edits it with replace
 * and always disconnects through release in its finally block. generateNewCompilationUnitDOM must
 * run before the position fields are read, since it is what sets them.
 */
package com.ibm.etools.sqlj.editor.actions;

import com.ibm.etools.sqlj.ResourceHandler;
import com.ibm.etools.sqlj.SQLJPlugin;
import com.ibm.etools.sqlj.editor.SQLJEditor;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IWorkspaceRunnable;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.NullProgressMonitor;
import org.eclipse.core.runtime.OperationCanceledException;
import org.eclipse.core.runtime.Status;
import org.eclipse.jdt.core.IBuffer;
import org.eclipse.jdt.core.ICompilationUnit;
import org.eclipse.jdt.core.IJavaElement;
import org.eclipse.jdt.core.IType;
import org.eclipse.jdt.core.JavaModelException;
import org.eclipse.jdt.core.jdom.DOMFactory;
import org.eclipse.jdt.core.jdom.IDOMCompilationUnit;
import org.eclipse.jdt.internal.core.JavaElement;
import org.eclipse.jdt.internal.core.jdom.DOMNode;
import org.eclipse.jdt.internal.corext.codemanipulation.CodeGenerationSettings;
import org.eclipse.jdt.internal.corext.textmanipulation.TextManipulationMessages;
import org.eclipse.jdt.internal.ui.IJavaStatusConstants;
import org.eclipse.jdt.internal.ui.JavaPlugin;
import org.eclipse.jface.text.BadLocationException;
import org.eclipse.jface.text.IDocument;
import org.eclipse.jface.text.ITextSelection;
import org.eclipse.jface.text.source.IAnnotationModel;
import org.eclipse.ui.part.FileEditorInput;
import org.eclipse.ui.texteditor.IDocumentProvider;

public class SQLJAssistWizardOperation implements IWorkspaceRunnable {
	
	/**
	 * Action-type codes given to the constructor; run uses them to choose which clause goes at the
	 * cursor and whether an iterator clause is also inserted elsewhere.
	 */
	public static final int CONTEXT = 1;
	public static final int ITERATOR = 2;
	public static final int SQLSTMT_NOITERATOR = 3;
	public static final int SQLSTMT_EXISTINGITERATOR = 4;
	public static final int SQLSTMT_EXTERNALITERATOR = 5;
	public static final int SQLSTMT_INNERITERATOR = 6;

	protected ICompilationUnit cu;
	protected SQLJEditor fEditor;
	protected CodeGenerationSettings fSettings;
	protected IDOMCompilationUnit fCUDOM;
	
	//action & clauses to execute on the fly
	protected int actionType;
	protected String sqlClause;
	protected String contextClause;
	protected String iteratorClause;
	
	/* positions for field insertions */
	protected int fInnerInsertionPosition = -1;
	protected int fOuterInsertionPosition = -1;
	
	public SQLJAssistWizardOperation(
		SQLJEditor editor,
		CodeGenerationSettings settings, 
		int type, 
		String contextClause, 
		String iteratorClause, 
		String sqlClause
		) { 
			
            fSettings = settings;
            fEditor   = editor;
            actionType = type;
			this.contextClause = contextClause;
			this.iteratorClause = iteratorClause;
			this.sqlClause = sqlClause;
				
        }

	public void run (IProgressMonitor monitor) throws CoreException, OperationCanceledException {
		String text = null;
		
		// A null monitor is swapped for a no-op one, so beginTask and done can be called without
		// checks.
		if ( monitor == null )
			monitor = new NullProgressMonitor();

			monitor.beginTask(ResourceHandler.getString("SQLJWizardAction.description"), 1);
		try {
           cu = getCompilationUnit();
        IDocument buffer = acquire(cu);

        
			// CONTEXT and ITERATOR insert their own clause. The three SQL-statement cases insert
			// the SQL clause and first parse the unit, so that the insertion positions for a new
			// iterator are known.
			switch (actionType) {
				case CONTEXT:
					text = contextClause;
					break;
				case ITERATOR:
					text =iteratorClause;;
					break;
				case SQLSTMT_NOITERATOR:
				case SQLSTMT_INNERITERATOR:
				case SQLSTMT_EXTERNALITERATOR: {
					//generate the compilation unit DOM so that we can
					//determine the field insertion positions
					//for new iterator variables if those are to be created
					generateNewCompilationUnitDOM(cu);
					text = sqlClause;
				}
				break;
				default:
					break;
			}
			// A replace of length 0 at the selection offset is a pure insertion, so nothing the
			// user selected is removed.
			replace(buffer, ((ITextSelection)fEditor.getSelectionProvider().getSelection()).getOffset(), 0, text);
			
			//handle the iterator variable field insertions if nec
			switch (actionType) {
				case SQLSTMT_EXTERNALITERATOR: 
					//insert the external iterator before the outer type
					replace(buffer, 
							fOuterInsertionPosition,
							0, 
							iteratorClause);
				break;
				case SQLSTMT_INNERITERATOR: 
					//insert the inner iterator before the first member of the outer type
					replace(buffer, 
							fInnerInsertionPosition, 
							0, 
							iteratorClause);
				break;
			}
            
		}
		catch (Exception e) {
			SQLJPlugin.getDefault().writeLog(IStatus.ERROR, 0, "###Error..com.ibm.etools.sqlj.editor.actions.SQLJAssistWizardOperatoin:run", e);
		}
		finally {
			release(cu);
		}
		monitor.done(); 
	}
	
	private ICompilationUnit getCompilationUnit() {
		return JavaPlugin.getDefault().getWorkingCopyManager().getWorkingCopy(fEditor.getEditorInput());			
	}
    
    
        public IDocument acquire(ICompilationUnit cu) throws CoreException {
		// The working copy's resource must be an IFile for this cast to succeed.
		FileEditorInput input= new FileEditorInput((IFile) cu.getResource());
		IDocumentProvider provider= fEditor.getDocumentProvider();
		// The provider is connected before getDocument, and the annotation model is then connected
		// to that document; release undoes both in reverse order.
		provider.connect(input);
		IDocument u= provider.getDocument(input);
		IAnnotationModel model= provider.getAnnotationModel(input);
		model.connect(u);
		return u;
	}


	public void replace(IDocument buffer, int offset, int length, String newText) 
		throws CoreException {
		try {
                // A BadLocationException is rethrown as a CoreException whose message carries the
                // offending offset and length.
                buffer.replace(offset, length, newText);
        } catch (BadLocationException e) {
        	IStatus status= new Status(IStatus.ERROR, JavaPlugin.getPluginId(), IJavaStatusConstants.INTERNAL_ERROR,
        	TextManipulationMessages.getFormattedString("TextBuffer.wrongRange",
        			new Object[] { new Integer(offset), new Integer(length) }), e);
			throw new CoreException(status);
        }		
	}

	/**
	 * @param compilationUnit
	 * 
	 * Builds the DOM of the given compilation unit and records the
	 * insertion positions for new fields.
	 */
	protected void generateNewCompilationUnitDOM(ICompilationUnit compilationUnit) throws JavaModelException {
		IBuffer buffer = compilationUnit.getBuffer();
		if (buffer == null)
			return;

		char[] content = buffer.getCharacters();
		
		if (content == null)
			return;
		
		DOMFactory factory = new DOMFactory();
		
		// The DOM is built from the buffer's current characters, including unsaved edits.
		fCUDOM = factory.createCompilationUnit(content, compilationUnit.getElementName());
		
		//The outer type is the one named after the compilation unit
		String cuName = compilationUnit.getElementName();
		// The outer type is taken as the unit name up to its first dot, e.g. "Foo.java" gives
		// "Foo".
		String outerTypeName = cuName.substring(0, cuName.indexOf('.'));
		IType outerType = compilationUnit.getType(outerTypeName);
		if (outerType != null) {
			JavaElement javaElement = (JavaElement)outerType;
			DOMNode node = (DOMNode)fCUDOM.getChild(javaElement.getElementName());
			// The start of the outer type's DOM node, so external iterator text lands ahead of the
			// type declaration.
			this.fOuterInsertionPosition = node.getStartPosition();
		}
		//The inner position is the start of the first member of the outer type
		IJavaElement children[] = outerType.getChildren();
		// The first Java child of the outer type decides whether an inner insertion position
		// exists; a type with no members leaves it at -1.
		IJavaElement innerType = children.length > 0 ? children[0] : null;
		if (innerType != null) {
			JavaElement javaElement = (JavaElement)innerType;
			// The inner position is the start of the first child node under the outer type's DOM
			// node, placing an inner iterator before the existing members.
			DOMNode node = (DOMNode)fCUDOM.getChild(outerTypeName).getFirstChild();
			this.fInnerInsertionPosition = node.getStartPosition();
		}
 	}

	public void release(ICompilationUnit cu) throws CoreException {
		FileEditorInput input= new FileEditorInput((IFile) cu.getResource());
		IDocumentProvider provider= fEditor.getDocumentProvider();
		// Mirrors acquire: the annotation model is disconnected first, then the provider, matching
		// the connect order in reverse.
		IDocument u= provider.getDocument(input);
		IAnnotationModel model= provider.getAnnotationModel(input);
		model.disconnect(u);	
		provider.disconnect(input);
	}			
}
