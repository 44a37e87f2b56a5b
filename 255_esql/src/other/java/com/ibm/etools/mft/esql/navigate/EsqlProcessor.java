/*
 * Applies navigator edits to ESQL source text: it lists sorted names of modules, routines and
 * constants, and it renames, deletes or moves those declarations between files. Each edit reads
 * the current text, from an open editor's document when there is one and otherwise from the file.
 * It parses the text with EsqlParser, takes the first top-level statement whose name matches, and
 * splices the text at the parser's character offsets. Renames find the name itself by scanning
 * past CREATE and the block keywords, skipping whitespace and comments. Deletes cut the
 * statement's span and return it so the move methods can append it to the target file. Writes to
 * an open editor are queued on its display thread; otherwise they go straight to the file.
 */
package com.ibm.etools.mft.esql.navigate;

import com.ibm.etools.esql.lang.esqlexpression.EsqlexpressionFactory;
import com.ibm.etools.esql.lang.esqlexpression.Identifier;
import com.ibm.etools.esql.lang.esqlexpression.StatementList;
import com.ibm.etools.esql.lang.esqllang.ConstantDefinitionStatement;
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

/**
 * Update of model files with the changes made in the navigator viewer 
 * relate to renaming modules, routines (procedures and functions), and 
 * contants, and moving modules, routines, and constants between files.
 */
public class EsqlProcessor implements IESQLProcessor, IEsqlKeywords {
    
    public static final String copyright = "Licensed Material - Property of Example Vendor - All Rights Reserved.";
        
    /**
     * The helper's list is sorted in place with the default-locale Collator, so names follow
     * language ordering rather than raw character codes. The cast requires the helper to return an
     * ArrayList; any other Collection throws ClassCastException.
     */
    public Collection getPlainConstantsInResource(IResource container) {
        Collection names = EsqlProtocolHelper.getInstance().getPlainConstantNamesInResource(container);
        Collections.sort((ArrayList) names, Collator.getInstance());
        return names;
    }
    
    /**
     * Same in-place Collator sort and ArrayList requirement as getPlainConstantsInResource,
     * applied to namespace constant names.
     */
    public Collection getNamespaceConstantsInResource(IResource container) {
        Collection names = EsqlProtocolHelper.getInstance().getNamespaceConstantNamesInResource(container);
        Collections.sort((ArrayList) names, Collator.getInstance());
        return names;
    }
    
    /**
     * Same in-place Collator sort as the other getters, applied to name constant names.
     */
    public Collection getNameConstantsInResource(IResource container) {
        Collection names = EsqlProtocolHelper.getInstance().getNameConstantNamesInResource(container);
        Collections.sort((ArrayList) names, Collator.getInstance());
        return names;
    }
    
    /**
     * Same in-place Collator sort as the other getters, applied to function names.
     */
    public Collection getFunctionsInResource(IResource container) {
        Collection names = EsqlProtocolHelper.getInstance().getFunctionNamesInResource(container);
        Collections.sort((ArrayList) names, Collator.getInstance());
        return names;
    }
    
    /**
     * Same in-place Collator sort as the other getters, applied to module names.
     */
    public Collection getModuleNamesInResource(IResource container) {
        Collection names = EsqlProtocolHelper.getInstance().getModuleNamesInResource(container);
        Collections.sort((ArrayList) names, Collator.getInstance());
        return names;
    }
    
    /**
     * Same in-place Collator sort as the other getters, applied to procedure names.
     */
    public Collection getProceduresInResource(IResource container) {
        Collection names = EsqlProtocolHelper.getInstance().getProcedureNamesInResource(container);
        Collections.sort((ArrayList) names, Collator.getInstance());
        return names;
    }
    
    /**
     * Returns false for every folder and proposed name, so no clash is ever reported from here.
     */
    public boolean hasModuleOrRoutineWithName(IContainer folder, String proposedName) {
        return false;
    }
    
    public boolean hasConstantWithName(IContainer container, String proposedName) {
        return false;
    }
    
    /**
     * The text cut by deleteModule is discarded; a module with an empty body makes deleteModule
     * return null and leaves the file untouched.
     */
    public void deleteModuleFromResource(IFile resource, String moduleName) throws CoreException {
        deleteModule(resource, moduleName);
    }
    
    /**
     * Delegates to deleteRoutine and discards the cut text; an unknown routine name leaves the
     * file unchanged.
     */
    public void deleteRoutineFromResource(IFile resource, String routineName) throws CoreException {
        deleteRoutine(resource, routineName);
    }
    
    /**
     * Delegates to deleteConstant and ignores the returned statement.
     */
    public void deleteConstantFromResource(IFile file, String constantName) throws CoreException {
        deleteConstant(file, constantName);
    }
    
    /**
     * Parses the file and picks the first top-level module with the old name. It locates the name
     * inside the module's header and replaces only those characters. Nothing is written if there
     * is no such module, if the module body is empty, or if the header does not match the expected
     * keyword sequence.
     */
    public void renameModuleInResource(IFile file, String oldModuleName, String newModuleName) throws CoreException {
        String content = getFileContent(file);
        
        SyntaxNode statement = new EsqlParser(content).parse();
        
        if (statement instanceof StatementList) {
            ModuleStatement module = null;
            // Statements that are not modules fail the cast in the loop and are skipped by the
            // catch. The loop stops at the first match, so any later module with the same name is
            // left alone.
            Iterator iter = ((StatementList) statement).getStatements().iterator();
            while (iter.hasNext() && module == null) {
                try {
                    ModuleStatement moduleStatement = (ModuleStatement) iter.next();
                    if (oldModuleName.equals(moduleStatement.getModuleName().getIdentifier())) {
                        module = moduleStatement;
                    }
                } catch (ClassCastException e) {
                    // Ignore
                }
            }
            // Rename the module
            if (module != null) {
                int startOffset = module.getStartOffset();
                int listSize = module.getBlockContents().size();
                // With no block contents there is no element whose stop offset can bound the
                // module, so the rename is abandoned.
                if (listSize == 0) {
                    // module has no content, skip over the renaming call
                    return;
                }
                
                // last content element before END MODULE (or FUNCTION, etc)
                int endOffset = ((SyntaxNode) module.getBlockContents().get(listSize-1)).getStopOffset();
                
                // The slice runs from the CREATE keyword to the end of the last body element, so
                // it holds the header. The offsets found in it are relative to startOffset.
                String moduleStatement = content.substring(startOffset, endOffset);
                
                // Find the actual offsets of the name in "CREATE [COMPUTE|FILTER|DATABASE] MODULE <Name>"
                String moduleBlockType;
                // The keyword passed on must be the one that follows CREATE, or
                // getModuleNameOffsets cannot get past it. Any module that is neither compute nor
                // filter is searched as DATABASE.
                if (module.isComputeModule()) {
                    moduleBlockType = "COMPUTE";
                } else if (module.isFilterModule()) {
                    moduleBlockType = "FILTER";
                } else {
                    moduleBlockType = "DATABASE";
                }            
                int[] nameOffsets = getModuleNameOffsets(moduleStatement, moduleBlockType, oldModuleName);
                
                // adjust the offsets
                int nameStartOffset = nameOffsets[0] + startOffset;
                // Example: a header "CREATE COMPUTE MODULE Foo" starting at file offset 100 gives
                // {22, 25}, so the name occupies file offsets 122 to 125.
                int nameEndOffset = nameOffsets[1] + startOffset;
                
                // When the header is not recognised, both offsets are -1 and become equal after
                // startOffset is added; for example, startOffset 100 gives 99 and 99. The
                // end-after-start test then fails, as it also does for an empty identifier.
                if (nameStartOffset > -1 && nameEndOffset > -1 && nameEndOffset > nameStartOffset) {
                    // Only the name characters are replaced; the text before and after, including
                    // comments between keywords, is kept verbatim.
                    String newFileContent = content.substring(0, nameStartOffset) 
                        + newModuleName 
                        + content.substring(nameEndOffset);
                    setFileContent(file, newFileContent);
                }
            }
        }
    }
    
    /**
     * Works like renameModuleInResource, but searches user-defined routines and bounds the slice
     * with getRoutineStopOffset instead of the last body element.
     */
    public void renameRoutineInResource(IFile file, String oldRoutineName, String newRoutineName) throws CoreException {
        String content = getFileContent(file);
        
        SyntaxNode statement = new EsqlParser(content).parse();
        
        if (statement instanceof StatementList) {
            UserDefinedRoutineStatement routine = null;
            Iterator iter = ((StatementList) statement).getStatements().iterator();
            while (iter.hasNext() && routine == null) {
                try {
                    // Statements that are not routines fail this cast and are skipped. The first
                    // routine whose signature identifier equals the old name ends the search.
                    UserDefinedRoutineStatement routineStatement = (UserDefinedRoutineStatement) iter.next();
                    if (oldRoutineName.equals(routineStatement.getRoutineSignature().getRoutineIdentifier().getIdentifier())) {
                        routine = routineStatement;
                    }
                } catch (ClassCastException e) {
                    // Ignore
                }
            }
            // Rename the routine
            if (routine != null) {
                int startOffset = routine.getStartOffset();
                
                int endOffset = routine.getRoutineStopOffset();
                
                String routineStatement = content.substring(startOffset, endOffset);
                
                // Find the actual offsets of the name in "CREATE FUNCTION <Name>"
                String routineBlockType;
                // Function statements are scanned for CREATE FUNCTION; every other routine
                // statement is scanned for CREATE PROCEDURE.
                if (routine instanceof UserDefinedFunctionStatement) {
                    routineBlockType = "FUNCTION";
                } else {
                    routineBlockType = "PROCEDURE";
                }
                int[] nameOffsets = getRoutineNameOffsets(routineStatement, routineBlockType, oldRoutineName);
                
                // adjust the offsets
                int nameStartOffset = nameOffsets[0] + startOffset;
                int nameEndOffset = nameOffsets[1] + startOffset;
                
                // Same guard as for modules: an unrecognised header or an empty identifier span
                // leaves the file unwritten.
                if (nameStartOffset > -1 && nameEndOffset > -1 && nameEndOffset > nameStartOffset) {
                    String newFileContent = content.substring(0, nameStartOffset) 
                        + newRoutineName 
                        + content.substring(nameEndOffset);
                    setFileContent(file, newFileContent);
                }
            }
        }
    }
    
    /**
     * Finds the first declaration that lists the old name, swaps that identifier in the
     * statement's id list, and regenerates the whole DECLARE statement text in place of the
     * original span.
     */
    public void renameConstantInResource(IFile file, String oldConstantName, String newConstantName) throws CoreException {
        String content = getFileContent(file);
        
        ConstantDefinitionStatement stmt = getConstantDefinitionToModify(content, oldConstantName);
        
        if (stmt != null) {
			int startOffset = stmt.getStartOffset();
			int endOffset = stmt.getStopOffset();
			
			Collection identifiers = stmt.getIdList().getVect();
			// The identifiers are collected into a separate Vector because the statement's own
			// list is cleared and refilled afterwards.
			Vector vect = new Vector(identifiers.size());

			// Look for the constant with the given identifier
			Iterator it = identifiers.iterator();
			Identifier matchedIdentifier = null;
			while (it.hasNext() && matchedIdentifier == null) {
				Identifier ident = (Identifier)it.next();
				if (ident.getIdentifier().equals(oldConstantName) && matchedIdentifier == null) {
					// A fresh Identifier carries the new name but keeps the old start and stop
					// offsets, so the node still points at the original position.
					matchedIdentifier = EsqlexpressionFactory.eINSTANCE.createIdentifier();
					matchedIdentifier.setStartOffset(ident.getStartOffset());
					matchedIdentifier.setStopOffset(ident.getStopOffset());
					matchedIdentifier.setIdentifier(newConstantName);
					vect.add(matchedIdentifier);
				} else {
					vect.add(ident);
				}
			}
			
			// The list is refilled in place because getEsqlString builds its text from this same
			// id list.
			stmt.getIdList().getVect().clear();
			stmt.getIdList().getVect().addAll(vect);
			
			// getEsqlString re-reads the file for the expression text. The file has not been
			// written yet here, so the expression offsets from the parse still match.
			String EsqlString = getEsqlString(file, stmt);

			// Now toss the string back in.
			String oldFileContent = content.substring(0, startOffset) + EsqlString + content.substring(endOffset);
			// Overwrites from the statement's start to its stop offset with the regenerated
			// declaration.
			setFileContent(file, oldFileContent);
        }
    }
    
    /**
     * Cuts the module from the source file and appends its text to the end of the target file.
     * Moving within one file is a no-op.
     */
    public void moveModuleBetweenResource(IFile srcResource, IFile tgtResource, String moduleName) throws CoreException {
        // check if the source and target file are the same
        if (srcResource.equals(tgtResource)) {
            // do nothing!
            return;
        }
        
        // The source is rewritten before the target is touched.
        String deletedCode = deleteModule(srcResource, moduleName);
        
        // Null means the module was found but has an empty body; nothing was cut, so nothing is
        // appended.
        if (deletedCode == null) {
            // do nothing!
            return;
        }
        
        // An empty result means the module was not found or its span was not positive, so the
        // target is left unchanged.
        if (deletedCode.length() > 0) {
            // The line-feed prefix keeps the moved text from joining the target's last line.
            appendFileContent(tgtResource, EsqlUtil.LINE_FEED+deletedCode);
        }        
    }
    
    /**
     * Same cut-and-append sequence as moveModuleBetweenResource, for a routine; deleteRoutine
     * returns a string in every path, so no null check is made.
     */
    public void moveRoutineBetweenResource(IFile srcResource, IFile tgtResource, String routineName) throws CoreException {
        // check if the source and target file are the same
        if (srcResource.equals(tgtResource)) {
            // do nothing!
            return;
        }
        
        // The source file is rewritten first; the returned text is then appended to the target.
        String deletedCode = deleteRoutine(srcResource, routineName);
        
        if (deletedCode.length() > 0) {
            appendFileContent(tgtResource, EsqlUtil.LINE_FEED+deletedCode);
        }
    }
    
    /**
     * Removes the constant from its declaration in the source file and appends a new single-name
     * DECLARE statement for it to the target file.
     */
    public void moveConstantBetweenResource(IFile srcFile, IFile tgtFile, String constantName) throws CoreException {
        // check if the source and target file are the same
        if (srcFile.equals(tgtFile)) {
            // do nothing!
            return;
        }
        
        // Do the delete of the constant.  If this returns non-null, there's an occurence.
        String content = getFileContent(srcFile);
        // The content is read before deleteConstant rewrites the source, because the expression
        // offsets in the returned statement refer to this original text.
        ConstantDefinitionStatement stmt = deleteConstant(srcFile, constantName);
        // A non-null statement means the name was found and removed. The new declaration is built
        // from constantName and the statement's keywords and expression, not from its id list.
        if (stmt != null) {
            // create a single constant definition of just the one, and copy/paste it.
            String statement = EsqlUtil.LINE_FEED + "DECLARE" + EsqlUtil.ONE_SPACE + constantName;
            
            // Keyword choice mirrors getEsqlString: NAMESPACE, else NAME, else CONSTANT followed
            // by the type keyword. A declaration with none of these gets no keyword.
            if (stmt.getNamespaceKW() != null) {
                statement += EsqlUtil.ONE_SPACE + "NAMESPACE" + EsqlUtil.ONE_SPACE;
            } else if (stmt.getNameKW() != null) {
                statement += EsqlUtil.ONE_SPACE + "NAME" + EsqlUtil.ONE_SPACE;
            } else if (stmt.getConstantType() != null) {
                statement += EsqlUtil.ONE_SPACE + "CONSTANT" + EsqlUtil.ONE_SPACE + stmt.getConstantType().getKeyWord() + EsqlUtil.ONE_SPACE;
            }
            
            if (stmt.getExpression() != null) {
                int start = stmt.getExpression().getStartOffset();
                int end = stmt.getExpression().getStopOffset();
                // The initialiser is copied character for character from the original source, so
                // its formatting and comments are kept.
                statement += content.substring(start, end);
            }
            
            statement += ";";
            
            // put the modified constant back.
            appendFileContent(tgtFile, statement);
        } 
    }    
    
    /**
     * Prefers the open editor's document so unsaved edits are included. It falls back to the file
     * when no editor is open or the editor yields no text document.
     */
    private String getFileContent(IFile file) {
        IEditorPart editor = EsqlUtil.getOpenedEditorForFile(file);
        if (editor != null) {
            IDocument document = EsqlUtil.getTextEditorDocument(editor);
            if (document != null) {
                return document.get();
            } else {
                return EsqlUtil.getContent(file);
            }
        } else {
            return EsqlUtil.getContent(file);
        }
    }
    
    private void setFileContent(final IFile file, final String content) throws CoreException {
        final IEditorPart editor = EsqlUtil.getOpenedEditorForFile(file);
        if (editor != null) {
            // The replacement runs later on the editor's display thread via asyncExec, so this
            // method returns before the editor text changes. The parameters are final so the
            // anonymous Runnable can capture them.
            editor.getSite().getShell().getDisplay().asyncExec( new Runnable() {
                public void run() {
                    EsqlUtil.replaceContentInOpenedEditor(editor, content);
                }
            });
        } else {
            // With no open editor, the content is written through EsqlUtil straight away.
            EsqlUtil.setContent(file, content);
        }
    }
    
    /**
     * Mirrors setFileContent: content is appended through the open editor on its display thread,
     * or straight to the file when no editor is open.
     */
    private void appendFileContent(final IFile file, final String content) throws CoreException {
        final IEditorPart editor = EsqlUtil.getOpenedEditorForFile(file);
        if (editor != null) {        
            editor.getSite().getShell().getDisplay().asyncExec( new Runnable() {
                public void run() {
                 EsqlUtil.appendContentInOpenedEditor(editor, content);
                 }
            });
        } else {
            EsqlUtil.appendContent(file, content);
        }
    }
    
    /**
     * Deletes the specified module in the given resource.  Returns null if the module
     * has no content, an empty string if it wasn't found or not deleted, or the string
     * of the deleted module.
     */
    private String deleteModule(IFile file, String moduleName) throws CoreException {
        // The initial value is what the method returns when the text does not parse to a statement
        // list or no module matches.
        String result = EsqlUtil.EMPTY_STRING;

        // Read the file in, and parse the module.
        String content = getFileContent(file);
        
        SyntaxNode statement = new EsqlParser(content).parse();
        
        if (statement instanceof StatementList) {
            ModuleStatement module = null;
            Iterator iter = ((StatementList) statement).getStatements().iterator();
            while (iter.hasNext() && module == null) {
                try {
                    ModuleStatement moduleStatement = (ModuleStatement) iter.next();
                    if (moduleName.equals(moduleStatement.getModuleName().getIdentifier())) {
                        module = moduleStatement;
                    }
                } catch (ClassCastException e) {
                    // Ignore
                }
            }
            // Delete the module
            if (module != null) {
                int startOffset = module.getStartOffset();
                int listSize = module.getBlockContents().size();
                // Null is returned instead of the initial value so that moveModuleBetweenResource
                // can tell an empty module from a missing one and skip the append.
                if (listSize == 0) {
                    // module has no content, skip over the deletion, and prevent unnecessary file-writes 
                    return null;
                }
                
                // last content element before END MODULE (or FUNCTION, etc)
                int endOffset = ((SyntaxNode) module.getBlockContents().get(listSize-1)).getStopOffset();

                // A span that is not positive is neither cut nor written.
                if (endOffset > startOffset) {
                    result = content.substring(startOffset, endOffset);

                    // Now remove from the file.
                    String newFileContent = content.substring(0, startOffset) + content.substring(endOffset);
                    // The file is rewritten without the span from CREATE to the end of the last
                    // body element; the text after it, including END MODULE, stays in place.
                    setFileContent(file, newFileContent);
                }
            }
        }
        return result;            
    }
    
    /**
     * Deletes the specified routine in the resource.  Returns the string of
     * the deleted routine, or an empty string if it was not found.
     */
    private String deleteRoutine(IFile file, String routineName) throws CoreException {
        // Starts as the value returned when nothing matches or the text does not parse to a
        // statement list.
        String result = EsqlUtil.EMPTY_STRING;

        // Read the file in and parse it. 
        String content = getFileContent(file);
        
        SyntaxNode statement = new EsqlParser(content).parse();
        
        if (statement instanceof StatementList) {
            Iterator iter = ((StatementList) statement).getStatements().iterator();
            // -1 marks "not found"; the check after the loop relies on it.
            int startOffset = -1;
            int endOffset = -1;
            while (iter.hasNext()) {
                try {
                    UserDefinedRoutineStatement routine = (UserDefinedRoutineStatement) iter.next();
                    if (routineName.equals(routine.getRoutineSignature().getRoutineIdentifier().getIdentifier())) {
                        startOffset = routine.getStartOffset();
                        endOffset = routine.getRoutineStopOffset();
                        // Stops at the first routine with this name, so later routines with the
                        // same name stay in the file.
                        break;
                    }
                } catch (ClassCastException e) {
                    // Ignore
                }
            }
            // Delete the routine
            if (startOffset > -1 && endOffset > startOffset) {
                // Example: a routine spanning offsets 40 to 90 returns 50 characters, and the file
                // keeps text 0 to 40 followed by text from 90 on.
                result = content.substring(startOffset, endOffset);
                
                // Now remove from the file.
                String newFileContent = content.substring(0, startOffset) + content.substring(endOffset);
                setFileContent(file, newFileContent);
            }
            return result;
        }
        return result;
    }
    
    /**
     * Deletes the specified constant in the resource.  Returns the constant
     * definition id statement object of the deleted block or null if the
     * constantName wasn't found.
     */
    private ConstantDefinitionStatement deleteConstant(IFile file, String constantName) throws CoreException {
        // Find the constant and type in the given file.
        String content = getFileContent(file);
        // Takes the first declaration whose id list contains the name, and its whole span, so that
        // span can be cut or rewritten.
        ConstantDefinitionStatement stmt = getConstantDefinitionToModify(content, constantName);
        
        String newFileContent;
        
        if (stmt != null) {
            int startOffset = stmt.getStartOffset();
            int endOffset = stmt.getStopOffset();
            // Find the constant definitions.  If there is only one identifier, remove the entire statement.  
            // If there's more than one, then remove the matching one. 
            if (stmt.getIdList().getVect().size() > 1) {
                // Example: for DECLARE A, B, A, deleting A drops only the first A and keeps B and
                // the second A in that order.
                Collection identifiers = stmt.getIdList().getVect();
                Vector vect = new Vector(identifiers.size());

                // Drop the first occurrence of the constant
                Iterator it = identifiers.iterator();
                Identifier matchedIdentifier = null;
                while (it.hasNext()) {
                    Identifier ident = (Identifier)it.next();
                    if (!ident.getIdentifier().equals(constantName)) {
                        vect.add(ident);
                    } else if (matchedIdentifier == null) {
                        // first occurrence of the identifier
                    	matchedIdentifier = ident;	// to preserve the original (since we DON'T write it after this edit)
                    } else {
                        vect.add(ident);
                    }
                }
                // The list is refilled in place because getEsqlString regenerates the statement
                // from it.
                stmt.getIdList().getVect().clear();
                stmt.getIdList().getVect().addAll(vect);
                
                // Now re-write the file.
                newFileContent = content.substring(0, startOffset) + getEsqlString(file, stmt) + content.substring(endOffset);
                // getEsqlString ran before this write, so the expression text it read by offset
                // came from the unchanged file.
                setFileContent(file, newFileContent);
            
                // Now reset the AST we were passed
                stmt.getIdList().getVect().clear();
                // After the write, the list is reduced to just the removed identifier, so the
                // returned statement describes only the constant that was taken out.
                stmt.getIdList().getVect().add(matchedIdentifier);
            } else {
                // A declaration with a single identifier is removed entirely, from its start to
                // its stop offset.
                newFileContent = content.substring(0, startOffset) + content.substring(endOffset);
                setFileContent(file, newFileContent);
            }
        }        
        // Null when no declaration lists the name; moveConstantBetweenResource then appends
        // nothing.
        return stmt;        
    }
        
    /**
     * Returns the index of the first character that is neither whitespace nor inside a block or
     * double-dash line comment, or end if none remains. Example: for "  -- x\nMODULE" starting at
     * 0, it returns 7, the index of M.
     */
    private int skipSpaceAndComments(String source, int start, int end) {
        while (start < end) {
            char c = source.charAt(start);
            if (Character.isWhitespace(c)) {
                start++;
            } else if (c == '/' && ((start + 1) < end) && source.charAt(start+1) == '*') {
                start = advanceToEndOfComment(source, start + 1, end);
            } else if (c == '-' && ((start + 1) < end) && source.charAt(start+1) == '-') {
                start = advanceToNextLine(source, start + 2, end);
            } else {
                return start;
            }
        }
        return end;
    }
    
    private int advanceToEndOfComment(String code, int start, int end) {
        while (start < end) {
            int i = start;
            char c = code.charAt(i);
            if (c == '*' && i + 1 < end && code.charAt(i + 1) == '/') {
                return i + 2;
            }
            start = i+1;
        }
        return end;
    }
    
    /**
     * Returns the index after the next '\n', or end when the line comment runs to the end of the
     * range.
     */
    private int advanceToNextLine(String code, int start, int end) {
        while (start < end) {
            int i = start;
            char c = code.charAt(i);
            if (c == '\n') {
                return i + 1;
            }
            start = i+1;
        }
        return end;
    }
    
    /**
     * Returns the exclusive end of the run of Java identifier-part characters starting at start.
     * If the first character is not one, start itself is returned, and the empty span is rejected
     * by the rename guards.
     */
    private int getIdentifierEnd(String source, int start, int end) {
        while (start < end) {
            int i = start;
            char c = source.charAt(i);
            if (!Character.isJavaIdentifierPart(c)) {
                return i;
            }
            start = i + 1;
        }
        return end;
    }
    
    /**
     * Keywords are matched on an upper-cased copy, so they are found in any letter case, while the
     * identifier end is measured on the original text. The result is {-1, -1} unless the text
     * begins with CREATE, then blockType, then MODULE, each separated only by whitespace or
     * comments.
     */
    private int[] getModuleNameOffsets(String source, String blockType, String name) {
        String sourceUpperCase = source.toUpperCase();  // keywords defined in upper case
        
        int start = -1;
        int end = -1;  // index of last character
        
        int i = 0;
        int length = source.length();
        if (sourceUpperCase.startsWith("CREATE")) {
            i = skipSpaceAndComments(sourceUpperCase, i + "CREATE".length(), length);
            
            // startsWith at i requires the keyword right after the skipped gap; any other token
            // there ends the search with {-1, -1}.
            if (sourceUpperCase.startsWith(blockType, i)) {
                i = skipSpaceAndComments(sourceUpperCase, i + blockType.length(), length);
                
                if (sourceUpperCase.startsWith("MODULE", i)) {
                    i = skipSpaceAndComments(sourceUpperCase, i + "MODULE".length(), length);
                    
                    // should now get to the Identifier to be replaced
                    start = i;
                    // Example: "CREATE COMPUTE MODULE Foo" passes indices 6, 14 and 21 after the
                    // three keywords and yields start 22 and end 25. The end is exclusive, as
                    // substring expects.
                    end = getIdentifierEnd(source, i, length);
                }
            }
        }
        return new int[] { start, end };
    }
    
    /**
     * Same scan as getModuleNameOffsets with a single keyword, FUNCTION or PROCEDURE, between
     * CREATE and the name; the result is {-1, -1} when the header does not match.
     */
    private int[] getRoutineNameOffsets(String source, String routineType, String name) {
        String sourceUpperCase = source.toUpperCase();  // keywords defined in upper case
        
        int start = -1;
        int end = -1;  // index of last character
        
        int i = 0;
        int length = source.length();
        if (sourceUpperCase.startsWith("CREATE")) {
            i = skipSpaceAndComments(sourceUpperCase, i + "CREATE".length(), length);

            if (sourceUpperCase.startsWith(routineType, i)) {
                i = skipSpaceAndComments(sourceUpperCase, i + routineType.length(), length);
                
                // should now get to the Identifier to be replaced
                start = i;
                end = getIdentifierEnd(source, i, length);
            }
        }
        return new int[] { start, end };
    }
    
    // --------------------------------------------------------------------------------
            
    ////////////////////////////////
    //// Some helper methods
    ////////////////////////////////
    public boolean isReservedWord(String name) {
        // Passes the check straight to EsqlUtil's reserved-word test.
        return EsqlUtil.isESQLReservedWord(name);
    }
    
    /**
     * Builds a DECLARE statement from the AST: the identifiers, then the NAMESPACE, NAME or
     * CONSTANT-and-type keyword, then the expression text, then a semicolon. The expression is cut
     * from the current file content by offset, so this must run before the file is rewritten.
     */
    private String getEsqlString(IFile file, ConstantDefinitionStatement stmt) {
        String result = EsqlUtil.EMPTY_STRING;
        result = result + "DECLARE" + EsqlUtil.ONE_SPACE;

        Iterator it = stmt.getIdList().getVect().iterator();
        while (it.hasNext()) {
            Identifier id = (Identifier)it.next();

            // The comma separator follows every identifier except the last, so A, B and C become
            // "A, B, C" with no trailing comma.
            if(it.hasNext()){
                result += id.getIdentifier() + "," + EsqlUtil.ONE_SPACE;
            } else {
                result += id.getIdentifier();
            }
        }

        if(stmt.getNamespaceKW() != null) {
            result += EsqlUtil.ONE_SPACE + "NAMESPACE" + EsqlUtil.ONE_SPACE;
        } else if (stmt.getNameKW() != null) {
            result += EsqlUtil.ONE_SPACE + "NAME" + EsqlUtil.ONE_SPACE;
        } else if (stmt.getConstantType() != null) {
            result += EsqlUtil.ONE_SPACE + "CONSTANT" + EsqlUtil.ONE_SPACE + stmt.getConstantType().getKeyWord() + EsqlUtil.ONE_SPACE;
        }

        if(stmt.getExpression() != null){
            int start = stmt.getExpression().getStartOffset();
            int end = stmt.getExpression().getStopOffset();
            // The file is re-read here rather than passed in; the callers invoke this before any
            // write, so it matches the text the offsets came from.
            String content = getFileContent(file);
            result += content.substring(start, end);
        }

        result += ";" + EsqlUtil.EMPTY_STRING;
        return result;
    }    
    
    /**
     * Parses the source and returns the first top-level constant declaration whose identifier list
     * contains the name. Statements of other kinds fail the cast and are skipped. The result is
     * null when the parse gives no statement list, the list is null, or no declaration matches.
     */
    private ConstantDefinitionStatement getConstantDefinitionToModify(String source, String constantName) {
        ConstantDefinitionStatement result = null;
        
        SyntaxNode statement = new EsqlParser(source).parse();        
        
        if (statement instanceof StatementList) {
            Collection statements = ((StatementList) statement).getStatements();
            if (statements != null) {
                Iterator iter = statements.iterator();
                while (iter.hasNext() && result == null) {
                    try {
                        ConstantDefinitionStatement stmt = (ConstantDefinitionStatement) iter.next();
                        // look for a match in the identifier list
                        Iterator it = stmt.getIdList().getVect().iterator();
                        while (it.hasNext() && result == null) {
                            Identifier identifier = (Identifier) it.next();
                            if (constantName.equals(identifier.getIdentifier())) {
                                result = stmt;
                            }
                        }
                    } catch (ClassCastException cce) {
                        // Ignore
                    }
                }
            }
        }
        return result;
    }

    
}
