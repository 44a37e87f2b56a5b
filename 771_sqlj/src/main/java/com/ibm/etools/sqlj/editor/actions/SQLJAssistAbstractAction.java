package com.ibm.etools.sqlj.editor.actions;

import com.ibm.etools.sqlj.ResourceHandler;
import com.ibm.etools.sqlj.SQLJPlugin;
import com.ibm.etools.sqlj.editor.SQLJEditor;

import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.jdt.core.ICompilationUnit;
import org.eclipse.jdt.core.dom.AST;
import org.eclipse.jdt.core.dom.ASTParser;
import org.eclipse.jdt.core.dom.CompilationUnit;
import org.eclipse.jdt.internal.corext.dom.Selection;
import org.eclipse.jdt.internal.ui.actions.SelectionConverter;
import org.eclipse.jdt.internal.ui.javaeditor.CompilationUnitEditor;
import org.eclipse.jface.action.Action;
import org.eclipse.jface.dialogs.IDialogConstants;
import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.jface.text.ITextSelection;
import org.eclipse.jface.viewers.ISelectionProvider;
import org.eclipse.jface.wizard.WizardDialog;
import org.eclipse.swt.widgets.Shell;

/**
 * Base class for the SQLJ assist actions. Subclasses supply the wizard to run
 * and the error message shown when the action can not be used at the cursor.
 */
public abstract class SQLJAssistAbstractAction extends Action {
    protected SQLJEditor fEditor;
    protected ICompilationUnit fCUnit;
    protected boolean inMethod;
    protected boolean inClass;

    public SQLJAssistAbstractAction(CompilationUnitEditor editor, String label) {
    	super(label);
    	fEditor = (SQLJEditor)editor;
	}
        
    
	public void run(SQLJAssistAbstractWizard wizard) {
		try {
			determineInsertPosition();
			// The condition reads as (execution wizard and not in a method) or (other wizard and
			// in a method), so the execution wizard needs a method body and every other wizard
			// needs to be outside one.
			if (wizard instanceof SQLJExecutionWizard && !inMethod || !(wizard instanceof SQLJExecutionWizard) && inMethod) {
				displayErrorMsg();
			}
			else {
				wizard.setInClass(inClass);
				WizardDialog wizardDialog = new WizardDialog(getShell(), wizard);
				// Minimum page size of 500 by 250 keeps the wizard pages from opening too small
				// for their controls.
				wizardDialog.setMinimumPageSize(500, 250);
				wizardDialog.open();
			} 
		}
		catch (CoreException ce) {
			// A failed parse or analysis is only logged, so the user sees neither the wizard nor
			// an error message.
			SQLJPlugin.getDefault().writeLog(IStatus.ERROR, 0, "###Error..com.ibm.etools.sqlj.editor.actions.SQLAssistAbstractAction.run", ce);
		}

	}

	/**
	 * Returns the shell for the parm editor
	 */
	protected Shell getShell() {
		return fEditor.getSite().getShell();
	}
	
    //******************************************************************************************
    public void determineInsertPosition() throws CoreException{
    	// The editor's working copy is parsed with bindings, so the analysis reflects unsaved
    	// edits.
    	CompilationUnit cu = parseCompilationUnit(getCompilationUnit(), true);

		// A false second argument leaves out the parents of covered nodes in the selection
		// analysis.
		SQLJAnalyzer analyzer = new SQLJAnalyzer(createSelection(getSelection()), false);
		cu.accept(analyzer);
		inMethod = analyzer.isInMethod();
		inClass = analyzer.isInClass();
    }
    
    private final ICompilationUnit getCompilationUnit() {
        return SelectionConverter.getInputAsCompilationUnit(fEditor);
    }
    
	/**
	 * Returns null when the site has no selection provider; createSelection then fails on that
	 * null.
	 */
	public ITextSelection getSelection() {
		return (getSelectionProvider() != null) ? (ITextSelection) getSelectionProvider().getSelection() : null;
	}
	
	public ISelectionProvider getSelectionProvider() {
		return fEditor.getSite().getSelectionProvider();
	}
	
	protected Selection createSelection(ITextSelection selection) {
		// A caret with no selected text gives a zero-length selection at the caret offset.
		return Selection.createFromStartLength(selection.getOffset(), selection.getLength());
	}
	//****************************************************************************************
	
	/**
	 * Subclasses should return appropriate error message strings to be displayed when
	 * the function can not be used as indicated
	 */
	public abstract String getErrorMessage();

  	/**
  	*  Method to display error message in a message dialog
  	 */
  	protected void displayErrorMsg() {
		new MessageDialog(getShell(), 
			ResourceHandler.getString("SQLJAssistAction.title"), 
			null, 
			getErrorMessage(), 
			MessageDialog.INFORMATION,
			new String[]{IDialogConstants.OK_LABEL}, 
			0).open();
  	}
  	
  	
    /**
     * Parses the given compilation unit and returns the compilation unit node.
     * @param unit the compilation unit to parse
     * @param resolveBindings <code>true</code> if bindings are wanted,
     *   and <code>false</code> if bindings are not of interest
     * @return the compilation unit node
     */
    public CompilationUnit parseCompilationUnit(
        ICompilationUnit unit,
        boolean resolveBindings) {
        try {
            // The parser is fixed to the JLS2 level, so newer language constructs are not parsed
            // as such.
            ASTParser c = ASTParser.newParser(AST.JLS2);
            c.setSource(unit);
            c.setResolveBindings(resolveBindings);
			return (CompilationUnit) c.createAST(null);
        } catch (IllegalStateException e) {
            // The parser's IllegalStateException becomes an IllegalArgumentException, and its
            // cause is not kept.
            throw new IllegalArgumentException();
        }
    }
 
}
