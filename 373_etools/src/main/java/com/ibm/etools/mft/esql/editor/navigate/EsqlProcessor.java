/*
 * Renames, deletes and moves ESQL modules, routines, constants and shared variables inside
 * workspace files by editing their source text, and lists the names of these items sorted for
 * display. Each edit reads the current text, preferring an open editor's document, and parses it
 * with EsqlParser. It then finds the target statement by name and splices the text using that
 * statement's start and stop offsets. The new text goes back through setFileContent or
 * appendFileContent. A move is a delete from the source file followed by an append to the target
 * file. When an editor is open, writes are queued to the UI thread and applied later.
 */
package com.ibm.etools.mft.esql.editor.navigate;

import com.ibm.etools.esql.lang.esqlexpression.EsqlexpressionFactory;
import com.ibm.etools.esql.lang.esqlexpression.Identifier;
import com.ibm.etools.esql.lang.esqlexpression.StatementList;
import com.ibm.etools.esql.lang.esqllang.ConstantDefinitionStatement;
import com.ibm.etools.esql.lang.esqllang.DeclareStatement;
import com.ibm.etools.esql.lang.esqllang.ModuleStatement;
import com.ibm.etools.esql.lang.esqllang.UserDefinedFunctionStatement;
import com.ibm.etools.esql.lang.esqllang.UserDefinedRoutineStatement;
import com.ibm.etools.esql.lang.esqlparser.EsqlParser;
import com.ibm.etools.esql.lang.helper.EsqlProtocolHelper;
import com.ibm.etools.mft.esql.lang.util.EsqlUtil;
import com.ibm.etools.mft.esql.lang.util.IEsqlKeywords;
import com.ibm.etools.mft.navigator.interfaces.IESQLProcessor;
import com.ibm.etools.model.gplang.SyntaxNode;

import java.text.Collator;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Iterator;
import java.util.Vector;

import org.eclipse.core.resources.IContainer;
import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.jface.text.IDocument;
import org.eclipse.ui.IEditorPart;

public class EsqlProcessor implements IESQLProcessor, IEsqlKeywords {

    public static final String copyright = "Licensed Material - Property of Example Corp. All Rights Reserved.";

    /**
     * The helper's result is sorted in place with the default-locale Collator, so the order
     * follows locale rules rather than raw char codes; the cast requires the helper to return an
     * ArrayList, otherwise a ClassCastException is thrown.
     */
    public Collection getPlainConstantsInResource(IResource res) {
        Collection retVal = EsqlProtocolHelper.getInstance().getPlainConstantNamesInResource(res);
        Collections.sort((ArrayList) retVal, Collator.getInstance());
        return retVal;
    }

    public Collection getPlainSharedsInResource(IResource res) {
        Collection retVal = EsqlProtocolHelper.getInstance().getPlainSharedNamesInResource(res);
        Collections.sort((ArrayList) retVal, Collator.getInstance());
        return retVal;
    }

    public Collection getNamespaceConstantsInResource(IResource res) {
        Collection retVal = EsqlProtocolHelper.getInstance().getNamespaceConstantNamesInResource(res);
        Collections.sort((ArrayList) retVal, Collator.getInstance());
        return retVal;
    }

    public Collection getNameConstantsInResource(IResource res) {
        Collection retVal = EsqlProtocolHelper.getInstance().getNameConstantNamesInResource(res);
        Collections.sort((ArrayList) retVal, Collator.getInstance());
        return retVal;
    }

    public Collection getFunctionsInResource(IResource res) {
        Collection retVal = EsqlProtocolHelper.getInstance().getFunctionNamesInResource(res);
        Collections.sort((ArrayList) retVal, Collator.getInstance());
        return retVal;
    }

    /**
     * Uses the same in-place Collator sort as the other name listings.
     */
    public Collection getModuleNamesInResource(IResource res) {
        Collection retVal = EsqlProtocolHelper.getInstance().getModuleNamesInResource(res);
        Collections.sort((ArrayList) retVal, Collator.getInstance());
        return retVal;
    }

    public Collection getProceduresInResource(IResource res) {
        Collection retVal = EsqlProtocolHelper.getInstance().getProcedureNamesInResource(res);
        Collections.sort((ArrayList) retVal, Collator.getInstance());
        return retVal;
    }

    public boolean hasModuleOrRoutineWithName(IContainer c, String name) {
    	return false;
    }

    public boolean hasConstantWithName(IContainer c, String name) {
    	return false;
    }

    /**
     * Delegates to deleteModule and drops the removed text it returns; when no module of that name
     * is found, the file is not rewritten.
     */
    public void deleteModuleFromResource(IFile res, String name) throws CoreException{
    	deleteModule(res, name);
    }

    public void deleteRoutineFromResource(IFile res, String name) throws CoreException {
    	deleteRoutine(res, name);
    }

    /**
     * When the DECLARE holds several names, only the named entry is removed and the rest of the
     * statement is regenerated.
     */
    public void deleteConstantFromResource(IFile res, String name) throws CoreException {
    	deleteConstant(res, name);
    }

    public void deleteSharedFromResource(IFile res, String name) throws CoreException {
    	deleteShared(res, name);
    }

    /**
     * Parses the whole file, finds the first top-level module whose name equals name exactly
     * (case-sensitive), locates the identifier inside that module's header text and replaces just
     * that identifier with newName.
     */
    public void renameModuleInResource(IFile res, String name, String newName) throws CoreException {

    	String moduleText = getFileContent(res);
        SyntaxNode node = new EsqlParser(moduleText).parse(false);
 
        // If the parse does not yield a statement list, nothing is changed.
        if (node instanceof StatementList) {

        	ModuleStatement targetModuleStatement = null;
        	StatementList list = (StatementList) node;

        	// Stops at the first match; the cast below fails for non-module statements, and the
        	// catch skips them, since next() has already advanced the iterator.
        	Iterator iter = list.getStatements().iterator();
        	while (iter.hasNext() && targetModuleStatement == null) {

        		try {
        			ModuleStatement moduleStatement = (ModuleStatement) iter.next();
        			Identifier id = moduleStatement.getModuleName();
        			if (name.equals(id.getIdentifier())) {
        				targetModuleStatement = moduleStatement;
        			}
        		} catch (ClassCastException e) {
        		}
        	}

        	if (targetModuleStatement != null) {

        		int startOffset = targetModuleStatement.getStartOffset();
        		// A module with an empty block has no last statement to give a stop offset, so the
        		// rename is abandoned.
        		int size = targetModuleStatement.getBlockContents().size();
        		if (size == 0) {
        			return;
        		}
        		int stopOffset = ((SyntaxNode)targetModuleStatement.getBlockContents().get(size - 1)).getStopOffset();
        		
        		// The scanned span runs from the module start to the end of its last block
        		// statement; only the header at its beginning is needed.
        		String moduleNodeText = moduleText.substring(startOffset, stopOffset);

        		// The keyword is chosen to match the header text; any module that is neither
        		// compute nor filter is scanned as DATABASE.
        		String moduleType = EsqlUtil.EMPTY_STRING;
        		if (targetModuleStatement.isComputeModule()) {
        			moduleType = "COMPUTE";
        		}
        		else if (targetModuleStatement.isFilterModule()) {
        			moduleType = "FILTER";
        		}
        		else {
        			moduleType = "DATABASE";
        		}

    			// Offsets are relative to moduleNodeText; e.g. for "CREATE COMPUTE MODULE Foo"
    			// they are {22, 25}, which become startOffset+22 and startOffset+25 in the file.
    			int[] nameOffsets = getModuleNameOffsets(moduleNodeText, moduleType, name);

    			//Need to add the original moduleStatement's start offset to get the offsets relative
    			//to the entire moduleText
    			int startRenameOffset = startOffset + nameOffsets[0];
    			int endRenameOffset = startOffset + nameOffsets[1];
    			
    			if (startRenameOffset > -1 && endRenameOffset > -1 && endRenameOffset > startRenameOffset) {
    				// The text before the old name, then newName, then the rest of the file; the
    				// whole file is written back.
    				StringBuffer buffer = new StringBuffer(moduleText.substring(0, startRenameOffset));
    				buffer.append(newName);
    				buffer.append(moduleText.substring(endRenameOffset));
    				setFileContent(res, buffer.toString());
    			}

        	}

        }

    }

    /**
     * Same approach as renameModuleInResource, but matches the first top-level function or
     * procedure by its signature identifier.
     */
    public void renameRoutineInResource(IFile res, String name, String newName) throws CoreException {

    	String functionMethodText = getFileContent(res);
    	SyntaxNode node = new EsqlParser(functionMethodText).parse(false);
 
    	if (node instanceof StatementList) {

    		UserDefinedRoutineStatement targetRoutineStatement = null;
    		StatementList list = (StatementList) node;

    		Iterator iter = list.getStatements().iterator();
    		while (iter.hasNext() && targetRoutineStatement == null) {

    			try {
    				UserDefinedRoutineStatement routineStatement = (UserDefinedRoutineStatement) iter.next();
    				Identifier id = routineStatement.getRoutineSignature().getRoutineIdentifier();
    				if (name.equals(id.getIdentifier())) {
    					targetRoutineStatement = routineStatement;
    				}
    			} catch (ClassCastException e) {
    			}
    		}

    		if (targetRoutineStatement != null) {

    			int startOffset = targetRoutineStatement.getStartOffset();
    			// getRoutineStopOffset bounds the routine text that is scanned for the header.
    			int stopOffset = targetRoutineStatement.getRoutineStopOffset();
    			String routineText = functionMethodText.substring(startOffset, stopOffset);
    			
    			String routineType = null;
    			// Functions are scanned for the FUNCTION keyword; every other routine statement is
    			// scanned for PROCEDURE.
    			if (targetRoutineStatement instanceof UserDefinedFunctionStatement) {
    				routineType = "FUNCTION";
    			}
    			else {
    				routineType = "PROCEDURE";
    			}

    			int[] nameOffsets = getRoutineNameOffsets(routineText, routineType, name);

    			//Need to add the original routineStatement's start offset to get the offsets relative
    			//to the entire functionMethodText
    			int startRenameOffset = startOffset + nameOffsets[0];
    			int endRenameOffset = startOffset + nameOffsets[1];
    			
    			if (startRenameOffset > -1 && endRenameOffset > -1 && endRenameOffset > startRenameOffset) {
    				StringBuffer buffer = new StringBuffer(functionMethodText.substring(0, startRenameOffset));
    				buffer.append(newName);
    				buffer.append(functionMethodText.substring(endRenameOffset));
    				setFileContent(res, buffer.toString());
    			}

    		}

    	}

    }

    /**
     * Rebuilds the first constant DECLARE that lists name, with that entry renamed, and replaces
     * the statement's whole text span with the generated text.
     */
    public void renameConstantInResource(IFile res, String name, String newName) throws CoreException {

    	String constantText = getFileContent(res);
    	ConstantDefinitionStatement targetStatement = getConstantDefinitionToModify(constantText, name);

    	if (targetStatement != null) {

    		int startOffset = targetStatement.getStartOffset();
    		int stopOffset = targetStatement.getStopOffset();

    		Collection idListNodes = targetStatement.getIdList().getSyntaxNodes();
    		Vector newIdList = new Vector(idListNodes.size());
    		Iterator iter = idListNodes.iterator();
    		Identifier nextId = null;

    		//Entries whose original name was already added are skipped, so that
    		//duplicate entries for the same variable are dropped
    		ArrayList listOfIds = new ArrayList(idListNodes.size());

    		while (iter.hasNext()) {
    			nextId = (Identifier) iter.next();
    			Identifier idToAdd = nextId;
    			if (nextId.getIdentifier().equals(name)) {
    				// A fresh Identifier carries the old offsets but the new text;
    				// getEsqlConstantString uses only its text.
    				Identifier newId = EsqlexpressionFactory.eINSTANCE.createIdentifier();
    				newId.setStartOffset(nextId.getStartOffset());
    				newId.setStopOffset(nextId.getStopOffset());
    				newId.setIdentifier(newName);
    				idToAdd = newId;
    			}
    			if (!listOfIds.contains(nextId.getIdentifier())) {
    				listOfIds.add(idToAdd.getIdentifier());
    				newIdList.add(idToAdd);
    			}
    		}

    		//Set the new id list into the existing statement
    		targetStatement.getIdList().getSyntaxNodes().clear();;
    		targetStatement.getIdList().getSyntaxNodes().addAll(newIdList);

    		// The span from the statement's start to its stop offset is replaced by regenerated
    		// text, so the layout and comments inside it are replaced as well.
    		StringBuffer buffer = new StringBuffer(constantText.substring(0, startOffset));
    		buffer.append(getEsqlConstantString(res, targetStatement));
    		buffer.append(constantText.substring(stopOffset));
    		setFileContent(res, buffer.toString());

    	}

    }

    /**
     * Mirror of renameConstantInResource for DECLARE ... SHARED statements, with the text
     * regenerated by getEsqlSharedString.
     */
    public void renameSharedInResource(IFile res, String name, String newName) throws CoreException {

    	String sharedText = getFileContent(res);
    	DeclareStatement targetStatement = getSharedToModify(sharedText, name);

    	if (targetStatement != null) {

    		int startOffset = targetStatement.getStartOffset();
    		int stopOffset = targetStatement.getStopOffset();

    		Collection idListNodes = targetStatement.getIdList().getSyntaxNodes();
    		Vector newIdList = new Vector(idListNodes.size());
    		Iterator iter = idListNodes.iterator();
    		Identifier nextId = null;

    		//Entries whose original name was already added are skipped, so that
    		//duplicate entries for the same variable are dropped
    		ArrayList listOfIds = new ArrayList(idListNodes.size());

    		while (iter.hasNext()) {
    			nextId = (Identifier) iter.next();
    			Identifier idToAdd = nextId;
    			if (nextId.getIdentifier().equals(name)) {
    				Identifier newId = EsqlexpressionFactory.eINSTANCE.createIdentifier();
    				newId.setStartOffset(nextId.getStartOffset());
    				newId.setStopOffset(nextId.getStopOffset());
    				newId.setIdentifier(newName);
    				idToAdd = newId;
    			}
    			if (!listOfIds.contains(nextId.getIdentifier())) {
    				listOfIds.add(idToAdd.getIdentifier());
    				newIdList.add(idToAdd);
    			}
    		}

    		//Set the new id list into the existing statement
    		targetStatement.getIdList().getSyntaxNodes().clear();;
    		targetStatement.getIdList().getSyntaxNodes().addAll(newIdList);

    		StringBuffer buffer = new StringBuffer(sharedText.substring(0, startOffset));
    		buffer.append(getEsqlSharedString(res, targetStatement));
    		buffer.append(sharedText.substring(stopOffset));
    		setFileContent(res, buffer.toString());

    	}

    }

    /**
     * Deletes the module text from sourceRes and appends it to targetRes after a line feed; a move
     * within one file does nothing.
     */
    public void moveModuleBetweenResource(IFile sourceRes, IFile targetRes, String name) throws CoreException {

    	if (sourceRes.equals(targetRes)) {
    		return;
    	}
    	
        String deletedString = deleteModule(sourceRes, name);
        
        // null means the module was found but had an empty block, so nothing was deleted.
        if (deletedString == null) {
        	return;
        }
        
        // An empty string means no module was found or nothing was removed, so the target is left
        // untouched.
        if (deletedString.length() > 0) {
            appendFileContent(targetRes, new StringBuffer(EsqlUtil.LINE_FEED).append(deletedString).toString());
        }

    }

    /**
     * deleteRoutine returns an empty string rather than null when nothing matches, so the length
     * check alone guards the append.
     */
    public void moveRoutineBetweenResource(IFile sourceRes, IFile targetRes, String name) throws CoreException {

    	if (sourceRes.equals(targetRes)) {
    		return;
    	}

        String deletedString = deleteRoutine(sourceRes, name);

        if (deletedString.length() > 0) {
            appendFileContent(targetRes, new StringBuffer(EsqlUtil.LINE_FEED).append(deletedString).toString());
        }

    }

    public void moveConstantBetweenResource(IFile sourceRes, IFile targetRes,String name) throws CoreException {

    	if (sourceRes.equals(targetRes)) {
    		return;
    	}

    	// Captured before the deletion because the expression offsets in the returned statement
    	// refer to this original text.
    	String sourceFileText = getFileContent(sourceRes);
    	ConstantDefinitionStatement targetStatement = deleteConstant(sourceRes, name);

    	if (targetStatement != null) {

        	// Rebuilds a single-name declaration; e.g. name MAX, a constant type with keyword T
        	// and expression text 10 give "\nDECLARE MAX CONSTANT T 10;".
        	String newConstant = EsqlUtil.LINE_FEED + "DECLARE" + EsqlUtil.ONE_SPACE + name;

        	// NAMESPACE takes precedence over NAME, which takes precedence over a typed CONSTANT,
        	// as in getEsqlConstantString.
        	if (targetStatement.getNamespaceKW() != null) {
        		newConstant = newConstant + EsqlUtil.ONE_SPACE + "NAMESPACE" + EsqlUtil.ONE_SPACE;
        	}
        	else if (targetStatement.getNameKW() != null) {
        		newConstant = newConstant + EsqlUtil.ONE_SPACE + "NAME" + EsqlUtil.ONE_SPACE;
        	}
        	else if (targetStatement.getConstantType() != null) {
        		newConstant = newConstant + EsqlUtil.ONE_SPACE + "CONSTANT" + EsqlUtil.ONE_SPACE + targetStatement.getConstantType().getKeyWord() + EsqlUtil.ONE_SPACE;
        	}

        	if (targetStatement.getExpression() != null) {
        		newConstant = newConstant + sourceFileText.substring(targetStatement.getExpression().getStartOffset(), targetStatement.getExpression().getStopOffset());
        	}

        	newConstant = newConstant + ";";
        	appendFileContent(targetRes, newConstant);

    	}

    }

    /**
     * Like moveConstantBetweenResource, but always emits SHARED followed by the optional type
     * keyword and expression, e.g. "\nDECLARE X SHARED T 1;".
     */
    public void moveSharedBetweenResource(IFile sourceRes, IFile targetRes, String name) throws CoreException {

    	if (sourceRes.equals(targetRes)) {
    		return;
    	}

        String sourceFileText = getFileContent(sourceRes);
        DeclareStatement targetStatement = deleteShared(sourceRes, name);

        if (targetStatement != null) {

            String moveTo = EsqlUtil.LINE_FEED + "DECLARE" + EsqlUtil.ONE_SPACE + name;
            moveTo = moveTo + EsqlUtil.ONE_SPACE + "SHARED" + EsqlUtil.ONE_SPACE;

            if (targetStatement.getTypeName() != null) {
                moveTo = moveTo + targetStatement.getTypeName().getKeyWord();
            }

            if (targetStatement.getExpression() != null) {
            	moveTo = moveTo + EsqlUtil.ONE_SPACE + sourceFileText.substring(targetStatement.getExpression().getStartOffset(), targetStatement.getExpression().getStopOffset());
            }

            moveTo = moveTo + ";";
            appendFileContent(targetRes, moveTo);

        }

    }

    /**
     * Prefers the open editor's document so that unsaved edits are seen; falls back to the file
     * contents when there is no editor or it has no text document.
     */
    private String getFileContent(IFile file) {
        IEditorPart editor = EsqlUtil.getOpenedEditorForFile(file);
        if (editor != null) {
            IDocument doc = EsqlUtil.getTextEditorDocument(editor);
            if (doc != null) {
                return doc.get();
            }
            else {
                return EsqlUtil.getContent(file);
            }
        }
        else {
            return EsqlUtil.getContent(file);
        }
    }

    /**
     * With an open editor, the replacement is queued with asyncExec on the UI thread and happens
     * after this method returns; otherwise the file is written directly.
     */
    private void setFileContent(IFile file, String content) throws CoreException {
        final IEditorPart editor = EsqlUtil.getOpenedEditorForFile(file);
        if (editor != null) {
            editor.getSite().getShell().getDisplay().asyncExec(new Runnable() {
                public void run() {
                    EsqlUtil.replaceContentInOpenedEditor(editor, content);
                }
            });
        }
        else {
        	EsqlUtil.setContent(file, content);
        }
    }

    /**
     * Same routing as setFileContent, appending instead of replacing.
     */
    private void appendFileContent(IFile file, String content) throws CoreException {
        final IEditorPart editor = EsqlUtil.getOpenedEditorForFile(file);
        if (editor != null) {
            editor.getSite().getShell().getDisplay().asyncExec(new Runnable() {
                public void run() {
                    EsqlUtil.appendContentInOpenedEditor(editor, content);
                }
            });
        }
        else {
            EsqlUtil.appendContent(file, content);
        }
    }

    /**
     * Returns the removed text, an empty string when the file does not parse to a list or has no
     * such module, or null when the module's block is empty.
     */
    private String deleteModule(IFile sourceRes, String name) throws CoreException {

    	String deletedString = EsqlUtil.EMPTY_STRING;

    	String moduleText = getFileContent(sourceRes);
        SyntaxNode node = new EsqlParser(moduleText).parse(false);
 
        if (node instanceof StatementList) {

        	ModuleStatement targetModuleStatement = null;
        	StatementList list = (StatementList) node;

        	Iterator iter = list.getStatements().iterator();
        	while (iter.hasNext() && targetModuleStatement == null) {

        		try {
        			ModuleStatement moduleStatement = (ModuleStatement) iter.next();
        			Identifier id = moduleStatement.getModuleName();
        			if (name.equals(id.getIdentifier())) {
        				targetModuleStatement = moduleStatement;
        			}
        		} catch (ClassCastException e) {
        		}
        	}

        	if (targetModuleStatement != null) {

        		int startOffset = targetModuleStatement.getStartOffset();
        		int size = targetModuleStatement.getBlockContents().size();
        		if (size == 0) {
        			return null;
        		}
        		// The deleted span ends at the stop offset of the last statement in the module's
        		// block.
        		int stopOffset = ((SyntaxNode)targetModuleStatement.getBlockContents().get(size - 1)).getStopOffset();
        		

        		// A non-positive span leaves the file unchanged and returns an empty string.
        		if (stopOffset > startOffset) {
        			deletedString = moduleText.substring(startOffset, stopOffset);
        			StringBuffer buffer = new StringBuffer(moduleText.substring(0, startOffset));
        			buffer.append(moduleText.substring(stopOffset));
        			setFileContent(sourceRes, buffer.toString());
        		}

        	}

        }
        
        return deletedString;
    }

    /**
     * Removes the first top-level routine named name, from its start offset to its routine stop
     * offset, and returns the removed text or an empty string.
     */
    private String deleteRoutine(IFile sourceRes, String name) throws CoreException {

    	String deletedString = EsqlUtil.EMPTY_STRING;
    	
    	String functionMethodText = getFileContent(sourceRes);
        SyntaxNode node = new EsqlParser(functionMethodText).parse(false);
 
        if (node instanceof StatementList) {

        	StatementList list = (StatementList) node;

        	Iterator iter = list.getStatements().iterator();
        	// -1 marks "not found"; the guard below then skips the rewrite.
        	int startOffset = -1;
        	int stopOffset = -1;
        	while (iter.hasNext()) {

        		try {
        			UserDefinedRoutineStatement routineStatement = (UserDefinedRoutineStatement) iter.next();
        			Identifier id = routineStatement.getRoutineSignature().getRoutineIdentifier();
        			
        			if (name.equals(id.getIdentifier())) {
                    	startOffset = routineStatement.getStartOffset();
                    	stopOffset = routineStatement.getRoutineStopOffset();
                    	break;
        			}
        		} catch (ClassCastException e) {
        		}
        	}

            if (startOffset > -1 && stopOffset > startOffset) {
            	deletedString = functionMethodText.substring(startOffset, stopOffset);
                StringBuffer buffer = new StringBuffer(functionMethodText.substring(0, startOffset));
                buffer.append(functionMethodText.substring(stopOffset));
                setFileContent(sourceRes, buffer.toString());
            }

        }

        return deletedString;
    }

    /**
     * Returns the statement that held name, or null if none was found; for multi-name statements
     * the returned node's id list is reset to only the removed identifier.
     */
    private ConstantDefinitionStatement deleteConstant(IFile sourceRes, String name) throws CoreException {

    	String sourceFileText = getFileContent(sourceRes);
    	ConstantDefinitionStatement targetStatement = getConstantDefinitionToModify(sourceFileText, name);

        if (targetStatement != null) {

        	int startOffset = targetStatement.getStartOffset();
        	int stopOffset = targetStatement.getStopOffset();

        	// With several names, only one entry is removed and the statement is regenerated with
        	// the remaining names.
        	if (targetStatement.getIdList().getSyntaxNodes().size() > 1) {

        		Collection idListNodes = targetStatement.getIdList().getSyntaxNodes();
        		Vector newIdList = new Vector(idListNodes.size());
        		Iterator iter = idListNodes.iterator();
        		Identifier nextId = null;
        		Identifier idToDelete = null;

        		// Only the first entry equal to name is dropped; later duplicates of it are kept,
        		// e.g. ids A, B, A deleting A leave B, A.
        		while (iter.hasNext()) {
        			nextId = (Identifier) iter.next();
        			if (!nextId.getIdentifier().equals(name)) {
                		newIdList.add(nextId);
        			}
        			else {
        				if (idToDelete == null) {
        					idToDelete = nextId;
        				}
        				else {
        					newIdList.add(nextId);
        				}
        			}
        		}

        		//Set the new id list into the existing statement
        		targetStatement.getIdList().getSyntaxNodes().clear();;
        		targetStatement.getIdList().getSyntaxNodes().addAll(newIdList);

        		// getEsqlConstantString runs before the rewrite, so the expression offsets still
        		// match the text it re-reads.
        		StringBuffer buffer = new StringBuffer(sourceFileText.substring(0, startOffset));
        		buffer.append(getEsqlConstantString(sourceRes, targetStatement));
        		buffer.append(sourceFileText.substring(stopOffset));
        		setFileContent(sourceRes, buffer.toString());

        		//Set the old id list into the existing statement for return
        		targetStatement.getIdList().getSyntaxNodes().clear();;
        		targetStatement.getIdList().getSyntaxNodes().add(idToDelete);


        	}
        	else {
        		// With one name, the whole statement span is cut out unchanged.
        		StringBuffer buffer = new StringBuffer(sourceFileText.substring(0, startOffset));
        		buffer.append(sourceFileText.substring(stopOffset));
        		setFileContent(sourceRes, buffer.toString());
        	}

        }

        return targetStatement;

    }

    /**
     * Mirror of deleteConstant for shared DECLARE statements found by getSharedToModify.
     */
    private DeclareStatement deleteShared(IFile sourceRes, String name) throws CoreException {

        String sourceFileText = getFileContent(sourceRes);
        DeclareStatement targetStatement = getSharedToModify(sourceFileText, name);

        if (targetStatement != null) {

        	int startOffset = targetStatement.getStartOffset();
        	int stopOffset = targetStatement.getStopOffset();

        	if (targetStatement.getIdList().getSyntaxNodes().size() > 1) {

        		Collection idListNodes = targetStatement.getIdList().getSyntaxNodes();
        		Vector newIdList = new Vector(idListNodes.size());
        		Iterator iter = idListNodes.iterator();
        		Identifier nextId = null;
        		Identifier idToDelete = null;

        		while (iter.hasNext()) {
        			nextId = (Identifier) iter.next();
        			if (!nextId.getIdentifier().equals(name)) {
                		newIdList.add(nextId);
        			}
        			else {
        				if (idToDelete == null) {
        					idToDelete = nextId;
        				}
        				else {
        					newIdList.add(nextId);
        				}
        			}
        		}

        		//Set the new id list into the existing statement
        		targetStatement.getIdList().getSyntaxNodes().clear();;
        		targetStatement.getIdList().getSyntaxNodes().addAll(newIdList);

        		StringBuffer buffer = new StringBuffer(sourceFileText.substring(0, startOffset));
        		buffer.append(getEsqlSharedString(sourceRes, targetStatement));
        		buffer.append(sourceFileText.substring(stopOffset));
        		setFileContent(sourceRes, buffer.toString());

        		//Set the old id list into the existing statement for return
        		targetStatement.getIdList().getSyntaxNodes().clear();;
        		targetStatement.getIdList().getSyntaxNodes().add(idToDelete);

        	}
        	else {
        		StringBuffer buffer = new StringBuffer(sourceFileText.substring(0, startOffset));
        		buffer.append(sourceFileText.substring(stopOffset));
        		setFileContent(sourceRes, buffer.toString());
        	}

        }

        return targetStatement;

    }
    

    // Skips whitespace, block comments and line comments; returns the position of the next token
    private int skipSpaceAndComments(String s, int currPos, int stringLength) {

    	while (currPos < stringLength) {

    		char currentChar = s.charAt(currPos);
    		if (Character.isWhitespace(currentChar)) {
    			currPos++;
    		}
    		else if (currentChar == '/' && currPos + 1 < stringLength && s.charAt(currPos + 1) == '*') {
    			currPos = advanceToEndOfComment(s, currPos + 1, stringLength);
    		}
    		else if (currentChar == '-' && currPos + 1 < stringLength && s.charAt(currPos + 1) == '-') {
    			currPos = advanceToNextLine(s, currPos + 2, stringLength);
    		}
    		else {
    			break;
    		}

    	}

    	return currPos;

    }
    
    private int advanceToEndOfComment(String s, int endOfSlash, int stringLength) {

    	int currPos = endOfSlash;
        boolean commentEnded = false;

    	while (currPos < stringLength && !commentEnded) {

    		if (s.charAt(currPos) == '*' && currPos + 1 < stringLength && s.charAt(currPos + 1) == '/') {
    			commentEnded = true;
    			currPos++;
    		}

    		currPos++;

    	}

    	return currPos;

    }
    
    /**
     * Returns the index just after the first '\n' at or after endOfDash, or stringLength when the
     * last line has no newline.
     */
    private int advanceToNextLine(String s, int endOfDash, int stringLength) {

    	int currPos = endOfDash;
        boolean commentEnded = false;

    	while (currPos < stringLength && !commentEnded) {

    		if (s.charAt(currPos) == '\n') {
    			commentEnded = true;
    		}

    		currPos++;

    	}

    	return currPos;

    }

    /**
     * Stops at the first char that cannot be part of a Java identifier; if the char at startOfId
     * already fails, startOfId is returned and the range is empty.
     */
    private int getIdentifierEnd(String s, int startOfId, int stringLength) {

    	int currPos = startOfId;
        boolean identifierEnded = false;

    	while (currPos < stringLength && !identifierEnded) {
    		if (!Character.isJavaIdentifierPart(s.charAt(currPos))) {
    			identifierEnded = true;
    		}
    		else {
    			currPos++;
    		}
    	}

    	return currPos;

    }
    
    /**
     * Returns {start, end} of the module name within moduleString, or {-1, -1} when the CREATE,
     * type or MODULE keyword is not found in sequence.
     */
    private int[] getModuleNameOffsets(String moduleString, String moduleType, String moduleName) {

    	boolean moduleMatch = true;
        int currPos = 0;
        int subStartOffset = -1;
        int subStopOffset = -1;
        // Keywords are matched in an upper-cased copy, so they are case-insensitive, while the
        // identifier end is found in the original string.
        String moduleText = moduleString.toUpperCase();
        int moduleStringLength = moduleString.length();


        /*
         *  Search for CREATE keyword at the start
         */
        if (moduleText.startsWith("CREATE", currPos)) {
            currPos += "CREATE".length();
        }
        else {
            moduleMatch = false;
        }


        /*
         *  Search for module type (COMPUTE, FILTER, DATABASE) keyword skipping whitespace and comments
         */
        if (moduleMatch) {
        	currPos = skipSpaceAndComments(moduleText, currPos, moduleStringLength);
        	if (moduleText.startsWith(moduleType, currPos)) {
        		currPos += moduleType.length();
        	}
        	else {
        		moduleMatch = false;
        	}
        }


        /*
         *  Search for MODULE keyword and the module name skipping whitespace and comments
         */
        if (moduleMatch) {
        	currPos = skipSpaceAndComments(moduleText, currPos, moduleStringLength);

        	if (moduleText.startsWith("MODULE", currPos)) {
        		currPos += "MODULE".length();
        	}
        	else {
        		moduleMatch = false;
        	}

        	if (moduleMatch) {
        		currPos = skipSpaceAndComments(moduleText, currPos, moduleStringLength);
        		// e.g. "CREATE FILTER MODULE M1 ..." gives {21, 23}.
        		subStartOffset = currPos;
        		currPos = getIdentifierEnd(moduleString, currPos, moduleStringLength);
        		subStopOffset = currPos;
        	}
        }

        return new int[] {subStartOffset, subStopOffset};

    }

    /**
     * Same scanner as getModuleNameOffsets, except that the name follows the FUNCTION or PROCEDURE
     * keyword directly, with no MODULE keyword.
     */
    private int[] getRoutineNameOffsets(String routineString, String routineType, String routineName) {

    	boolean routineMatch = true;
        int currPos = 0;
        int subStartOffset = -1;
        int subStopOffset = -1;
        String routineText = routineString.toUpperCase();
        int moduleStringLength = routineString.length();


        /*
         *  Search for CREATE keyword at the start
         */
        if (routineText.startsWith("CREATE", currPos)) {
            currPos += "CREATE".length();
        }
        else {
        	routineMatch = false;
        }


        /*
         *  Search for routine type (FUNCTION, PROCEDURE) keyword skipping whitespace and comments
         */
        if (routineMatch) {
        	currPos = skipSpaceAndComments(routineText, currPos, moduleStringLength);
        	if (routineText.startsWith(routineType, currPos)) {
        		currPos += routineType.length();
        	}
        	else {
        		routineMatch = false;
        	}
        }


        /*
         *  Locate the routine name skipping whitespace and comments
         */
        if (routineMatch) {
        	currPos = skipSpaceAndComments(routineText, currPos, moduleStringLength);
       		// e.g. "CREATE PROCEDURE p(" gives {17, 18}, since '(' ends the identifier.
       		subStartOffset = currPos;
       		currPos = getIdentifierEnd(routineString, currPos, moduleStringLength);
       		subStopOffset = currPos;
        }

        return new int[] {subStartOffset, subStopOffset};

    }

    /**
     * Delegates the reserved-word check to EsqlUtil.
     */
    public boolean isReservedWord(String word) {
    	return EsqlUtil.isESQLReservedWord(word);
    }
    
    /**
     * Generates one declaration from the current id list, e.g. ids A, B with type keyword T and
     * expression text 1 give "DECLARE A, B SHARED T 1;".
     */
    private String getEsqlSharedString(IFile file, DeclareStatement declareStatement) {

        String retVal = EsqlUtil.EMPTY_STRING;

        retVal = retVal + "DECLARE" + EsqlUtil.ONE_SPACE;
        Iterator iter = declareStatement.getIdList().getSyntaxNodes().iterator();
        while (iter.hasNext()) {
            Identifier id = (Identifier) iter.next();
            if (iter.hasNext()) {
                retVal = retVal + id.getIdentifier() + "," + EsqlUtil.ONE_SPACE;
            }
            else {
                retVal = retVal + id.getIdentifier();
            }
        }

        retVal = retVal + EsqlUtil.ONE_SPACE + "SHARED" + EsqlUtil.ONE_SPACE;
        if (declareStatement.getTypeName() != null) {
            retVal = retVal + declareStatement.getTypeName().getKeyWord();
        }

        if (declareStatement.getExpression() != null) {
            // Expression offsets come from the earlier parse, so they are applied to freshly
            // re-read content and must still match it.
            retVal = retVal + EsqlUtil.ONE_SPACE + getFileContent(file).substring(declareStatement.getExpression().getStartOffset(), declareStatement.getExpression().getStopOffset());
        }

        retVal = retVal + ";" + EsqlUtil.EMPTY_STRING;

        return retVal;

    }

    /**
     * Generates the constant form, e.g. ids A, B with a NAMESPACE keyword and expression text 'u'
     * give "DECLARE A, B NAMESPACE 'u';".
     */
    private String getEsqlConstantString(IFile file, ConstantDefinitionStatement declareStatement) {

    	String retVal = EsqlUtil.EMPTY_STRING;

    	retVal = retVal + "DECLARE" + EsqlUtil.ONE_SPACE;
    	Iterator iter = declareStatement.getIdList().getSyntaxNodes().iterator();
    	while (iter.hasNext()) {
    		Identifier id = (Identifier) iter.next();
    		if (iter.hasNext()) {
    			retVal = retVal + id.getIdentifier() + "," + EsqlUtil.ONE_SPACE;
    		}
    		else {
    			retVal = retVal + id.getIdentifier();
    		}
    	}

    	if (declareStatement.getNamespaceKW() != null) {
    		retVal = retVal + EsqlUtil.ONE_SPACE + "NAMESPACE" + EsqlUtil.ONE_SPACE;
    	}
    	else if (declareStatement.getNameKW() != null) {
    		retVal = retVal + EsqlUtil.ONE_SPACE + "NAME" + EsqlUtil.ONE_SPACE;
    	}
    	else if (declareStatement.getConstantType() != null) {
    		retVal = retVal + EsqlUtil.ONE_SPACE + "CONSTANT" + EsqlUtil.ONE_SPACE + declareStatement.getConstantType().getKeyWord() + EsqlUtil.ONE_SPACE;
    	}

    	if (declareStatement.getExpression() != null) {
    		retVal = retVal + getFileContent(file).substring(declareStatement.getExpression().getStartOffset(), declareStatement.getExpression().getStopOffset());
    	}

    	retVal = retVal + ";" + EsqlUtil.EMPTY_STRING;

    	return retVal;

    }

    /**
     * Parses sourceText and returns the first statement directly in the parsed list that is a
     * ConstantDefinitionStatement and lists nameToMatch among its ids, or null if there is none.
     */
    private ConstantDefinitionStatement getConstantDefinitionToModify(String sourceText, String nameToMatch) {

    	ConstantDefinitionStatement toRename = null;
    	SyntaxNode node = new EsqlParser(sourceText).parse(false);
    	if (node instanceof StatementList) {
    		StatementList sList = (StatementList) node;
    		Collection statements = sList.getStatements();
    		if (statements != null) {

    			Iterator iter = statements.iterator();
    			while (iter.hasNext() && toRename == null) {
    				try {
    					// The cast fails for any other statement type, and the catch below skips
    					// that statement.
    					ConstantDefinitionStatement statement = (ConstantDefinitionStatement) iter.next();
    					Iterator idIter = statement.getIdList().getSyntaxNodes().iterator();
    					while (idIter.hasNext() && toRename == null) {
    						if (nameToMatch.equals(((Identifier) idIter.next()).getIdentifier())) {
    							toRename = statement;
    						}
    					}
    				} catch (ClassCastException e) {
    				}

    			}

    		}
    	}

    	return toRename;

    }

   /**
    * Same search as getConstantDefinitionToModify, but over DeclareStatements that report
    * isShared().
    */
   private DeclareStatement getSharedToModify(String sourceText, String nameToMatch) {

	   DeclareStatement toRename = null;
	   SyntaxNode node = new EsqlParser(sourceText).parse(false);
	   if (node instanceof StatementList) {
		   StatementList sList = (StatementList) node;
		   Collection statements = sList.getStatements();
		   if (statements != null) {

			   Iterator iter = statements.iterator();
			   while (iter.hasNext() && toRename == null) {
				   try {
					   DeclareStatement statement = (DeclareStatement) iter.next();
					   if (statement.isShared()) {
						   Iterator idIter = statement.getIdList().getSyntaxNodes().iterator();
						   while (idIter.hasNext() && toRename == null) {
							   if (nameToMatch.equals(((Identifier) idIter.next()).getIdentifier())) {
								   toRename = statement;
							   }
						   }
					   }
				   } catch (ClassCastException e) {
				   }

			   }

		   }
	   }

	   return toRename;

   }

}
