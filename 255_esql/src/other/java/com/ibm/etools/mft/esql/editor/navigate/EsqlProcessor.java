/*
 * Renames, deletes and moves named ESQL modules, routines, constants and shared variables inside
 * workspace files, and lists such names for a resource. Each listing method takes names from
 * EsqlProtocolHelper and sorts them with a locale-aware Collator. Each edit reads the current text
 * with getFileContent, reparses it with EsqlParser, and finds the first matching top-level
 * statement. It then splices the text by that statement's offsets and writes the result back with
 * setFileContent. A move deletes from the source file, then appends the removed or rebuilt text to
 * the target file. No state is kept between calls, so every operation reparses the text it reads
 * at call time.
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

/**
 * The class keeps no instance fields, so instances carry no state and every method works only from
 * its arguments and the file text it reads.
 */
public class EsqlProcessor implements IESQLProcessor, IEsqlKeywords
{
	public static final String copyright = "Licensed Material - Property of Example Vendor 5724-E11, 5724-E26 (c)Copyright Example Vendor Corp. 2002, 2006 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with Example Vendor Corp.";

	/**
	 * The cast to ArrayList requires the helper to return an ArrayList. The list is sorted in
	 * place and the same object is returned. Collator.getInstance() follows the default locale, so
	 * "alpha" sorts before "Beta", whereas String.compareTo would put "Beta" first.
	 */
	public Collection getPlainConstantsInResource(IResource resource)
	{
		Collection constNames = EsqlProtocolHelper.getInstance().getPlainConstantNamesInResource(resource);
		Collections.sort((ArrayList)constNames, Collator.getInstance());
		return constNames;
	}
	
	/**
	 * Sorts the helper's shared-variable names in place with the same ArrayList cast and locale
	 * collation as the constant listing above.
	 */
	public Collection getPlainSharedsInResource(IResource resource)
	{
		Collection constNames = EsqlProtocolHelper.getInstance().getPlainSharedNamesInResource(resource);
		Collections.sort((ArrayList)constNames, Collator.getInstance());
		return constNames;
	}

	public Collection getNamespaceConstantsInResource(IResource resource)
	{
		Collection constNames = EsqlProtocolHelper.getInstance().getNamespaceConstantNamesInResource(resource);
		Collections.sort((ArrayList)constNames, Collator.getInstance());
		return constNames;
	}

	public Collection getNameConstantsInResource(IResource resource)
	{
		Collection constNames = EsqlProtocolHelper.getInstance().getNameConstantNamesInResource(resource);
		Collections.sort((ArrayList)constNames, Collator.getInstance());
		return constNames;
	}

	/**
	 * Function and procedure names come from two separate helper calls. Each list is sorted on its
	 * own, so the two are never merged.
	 */
	public Collection getFunctionsInResource(IResource resource)
	{
		Collection routinesNames = EsqlProtocolHelper.getInstance().getFunctionNamesInResource(resource);
		Collections.sort((ArrayList)routinesNames, Collator.getInstance());
		return routinesNames;
	}

	public Collection getModuleNamesInResource(IResource resource)
	{
		Collection modulesNames = EsqlProtocolHelper.getInstance().getModuleNamesInResource(resource);
		Collections.sort((ArrayList)modulesNames, Collator.getInstance());
		return modulesNames;
	}

	public Collection getProceduresInResource(IResource resource)
	{
		Collection routinesNames = EsqlProtocolHelper.getInstance().getProcedureNamesInResource(resource);
		Collections.sort((ArrayList)routinesNames, Collator.getInstance());
		return routinesNames;
	}

	public boolean hasModuleOrRoutineWithName(IContainer schema,
			String name)
	{
		return false;
	}

	public boolean hasConstantWithName(IContainer schema,
			String name)
	{
		return false;
	}

	/**
	 * The module text that deleteModule returns is dropped here; only moveModuleBetweenResource
	 * uses it.
	 */
	public void deleteModuleFromResource(IFile file, String moduleName) throws CoreException
	{
		deleteModule(file, moduleName);
	}

	public void deleteRoutineFromResource(IFile file, String routineName) throws CoreException
	{
		deleteRoutine(file, routineName);
	}

	public void deleteConstantFromResource(IFile file,
			String identifierName) throws CoreException
	{
		// The statement that deleteConstant returns is discarded; this path only removes the
		// identifier from the file.
		deleteConstant(file, identifierName);
	}
	
	public void deleteSharedFromResource(IFile file,
			String identifierName) throws CoreException
	{
		deleteShared(file, identifierName);
	}

	public void renameModuleInResource(IFile file, String oldModuleName, String newModuleName) throws CoreException
	{
		String content = getFileContent(file);
		EsqlParser parser = new EsqlParser(content);
		// Only the top-level StatementList is searched, so a module is found by name only among
		// the statements directly under that root.
		SyntaxNode sn = parser.parse(false);
		if (sn instanceof StatementList)
		{
			ModuleStatement moduleToRename = null;
			Iterator iter = ((StatementList)sn).getStatements().iterator();
			// The loop stops at the first module whose name matches, so a later module with the
			// same name is left unchanged.
			while ( iter.hasNext() && moduleToRename == null )
			{
				try
				{
					// Any statement that is not a ModuleStatement fails this cast and is skipped
					// by the empty catch.
					ModuleStatement md = (ModuleStatement)iter.next();
					if (oldModuleName.equals(md.getModuleName().getIdentifier()))
					{
						moduleToRename = md;
					}
				}
				// not a module statement; skip it
				catch (ClassCastException e) {}
			}
			if (moduleToRename != null)
			{
				// The slice runs from the module's start offset to the stop offset of its last
				// block item. It is used only to locate the name in the CREATE header.
				int shift = moduleToRename.getStartOffset();
				int count = moduleToRename.getBlockContents().size();
				// A module with an empty body gives no end offset, so the method returns without
				// renaming anything.
				if ( count == 0 )
				{
					return; 
				}
				int endShift = ((SyntaxNode)moduleToRename.getBlockContents().get(count - 1)).getStopOffset();
				String originalStatement = content.substring(shift, endShift);
				String keywordBeforeModule = null;
				// The header keyword is chosen from the module kind, and getModuleNameOffsets must
				// match it before it will find the name.
				if (moduleToRename.isComputeModule()) {
					keywordBeforeModule = "COMPUTE";
				} else if (moduleToRename.isFilterModule()) {
					keywordBeforeModule = "FILTER";
				} else {
					keywordBeforeModule = "DATABASE";
				}
				int[] startAndEnd = getModuleNameOffsets(originalStatement, keywordBeforeModule, oldModuleName);
				// The offsets are relative to originalStatement, so the statement's file offset is
				// added to them. When the name is not found both are -1, and after the shift they
				// are equal (shift 100 gives 99 and 99), so the end > start test rejects them.
				int start = startAndEnd[0] + shift;
				int end = startAndEnd[1] + shift;
				if ( start > -1 && end > -1 && end > start )
				{
					// Only the name in the CREATE header is replaced. For "CREATE COMPUTE MODULE
					// Foo" at shift 0, the splice covers 22..25 and swaps out "Foo".
					content = content.substring(0, start) +  newModuleName + content.substring(end);
					setFileContent(file, content);
				}
			}
		}
	}
	
	public void renameRoutineInResource(IFile file, String oldRoutineName, String newRoutineName) throws CoreException
	{
		String content = getFileContent(file);
		EsqlParser parser = new EsqlParser(content);
		SyntaxNode sn = parser.parse(false);
		if (sn instanceof StatementList)
		{
			UserDefinedRoutineStatement routineToRename = null;
			Iterator iter = ((StatementList)sn).getStatements().iterator();
			while ( iter.hasNext() && routineToRename == null )
			{
				try
				{
					// Statements that are not UserDefinedRoutineStatement fail the cast and are
					// skipped, so only top-level routines can match.
					UserDefinedRoutineStatement r = (UserDefinedRoutineStatement)iter.next();
					if (oldRoutineName.equals(r.getRoutineSignature().getRoutineIdentifier().getIdentifier()))
					{
						routineToRename = r;
					}
				}
				// not a routine statement; skip it
				catch (ClassCastException e) {}
			}
			if (routineToRename != null)
			{
				int shift = routineToRename.getStartOffset();
				// The slice ends at getRoutineStopOffset(), which is enough because the name sits
				// right after the CREATE FUNCTION or CREATE PROCEDURE keywords.
				String originalStatement = content.substring(shift, routineToRename.getRoutineStopOffset());
				// A UserDefinedFunctionStatement is searched for after FUNCTION; every other
				// routine is searched for after PROCEDURE.
				int[] startAndEnd = getRoutineNameOffsets(originalStatement, ((routineToRename instanceof UserDefinedFunctionStatement) ? "FUNCTION" : "PROCEDURE"), oldRoutineName);
				int start = startAndEnd[0] + shift;
				int end = startAndEnd[1] + shift;
				if ( start > -1 && end > -1 && end > start )
				{
					content = content.substring(0, start) +  newRoutineName + content.substring(end);
					setFileContent(file, content);
				}
			}
		}
	}

	public void renameConstantInResource(IFile file,
			final String oldIdentifierName, final String newIdentifierName) throws CoreException
	{
		final String content = getFileContent(file);
		// The returned statement comes from a fresh parse of content, so its offsets index this
		// same string.
		ConstantDefinitionStatement cdToModify = getConstantDefinitionToModify(content, oldIdentifierName);
		if ( cdToModify != null )
		{
			int start = cdToModify.getStartOffset();
			int end = cdToModify.getStopOffset();
			// The identifier list is rebuilt in a new Vector and then written back into the parsed
			// node, because the node's own list is iterated here and cannot be changed while the
			// loop runs.
			final Collection oldIds = cdToModify.getIdList().getSyntaxNodes();
			final Vector newIds = new Vector(oldIds.size());
			Iterator iter = oldIds.iterator();
			Identifier newId = null;
			ArrayList newIdsString = new ArrayList(oldIds.size());
			while ( iter.hasNext() )
			{
				Identifier thisId = (Identifier) iter.next();
				if ( thisId.getIdentifier().equals(oldIdentifierName) )
				{
					// The replacement Identifier keeps the old one's offsets, so it sits in the
					// same place in the id list as the identifier it replaces.
					newId = EsqlexpressionFactory.eINSTANCE.createIdentifier();
					newId.setStartOffset(thisId.getStartOffset());
					newId.setStopOffset(thisId.getStopOffset());
					newId.setIdentifier(newIdentifierName);
				} else
				{
					newId = thisId;
				}
				// The test uses the old name against the names already kept. For "a, b" renamed a
				// to b, the first entry adds "b", and the second entry ("b") is then skipped,
				// leaving "b".
				if ( newIdsString.contains(thisId.getIdentifier()) )
				{
					continue;
				}
				newIdsString.add(newId.getIdentifier());
				newIds.add(newId);
			}
			
			cdToModify.getIdList().getSyntaxNodes().clear();
			cdToModify.getIdList().getSyntaxNodes().addAll(newIds);
			// The whole declaration is replaced with regenerated text. getEsqlConstantString
			// re-reads the file to copy the expression by offset, so it must run before
			// setFileContent changes the text.
			final String str = content.substring(0, start) + getEsqlConstantString(file, cdToModify) + content.substring(end);
			setFileContent(file, str);
		}		
	}

	/**
	 * Works like renameConstantInResource, but on the first SHARED DECLARE that lists the old
	 * name, and regenerates it with getEsqlSharedString.
	 */
	public void renameSharedInResource(IFile file,
			final String oldIdentifierName, final String newIdentifierName) throws CoreException
	{
		final String content = getFileContent(file);
		final DeclareStatement sharedToModify = getSharedToModify(content, oldIdentifierName);
		if ( sharedToModify != null )
		{
			int start = sharedToModify.getStartOffset();
			int end = sharedToModify.getStopOffset();
			final Collection oldIds = sharedToModify.getIdList().getSyntaxNodes();
			final Vector newIds = new Vector(oldIds.size());
			Iterator iter = oldIds.iterator();
			Identifier newId = null;
			ArrayList newIdsString = new ArrayList(oldIds.size());
			while ( iter.hasNext() )
			{
				Identifier thisId = (Identifier) iter.next();
				if ( thisId.getIdentifier().equals(oldIdentifierName) )
				{
					newId = EsqlexpressionFactory.eINSTANCE.createIdentifier();
					newId.setStartOffset(thisId.getStartOffset());
					newId.setStopOffset(thisId.getStopOffset());
					newId.setIdentifier(newIdentifierName);
				} else
				{
					newId = thisId;
				}
				// The same duplicate rule applies as for constants: an entry whose old name is
				// already among the new names is dropped.
				if ( newIdsString.contains(thisId.getIdentifier()) )
				{
					continue;
				}
				newIdsString.add(newId.getIdentifier());
				newIds.add(newId);
			}
			
			sharedToModify.getIdList().getSyntaxNodes().clear();
			sharedToModify.getIdList().getSyntaxNodes().addAll(newIds);
			final String str = content.substring(0, start) + getEsqlSharedString(file, sharedToModify) + content.substring(end);
			setFileContent(file, str);
		}		
	}

	public void moveModuleBetweenResource(IFile fromFile, IFile toFile, String moduleName) throws CoreException
	{
		// A move within one file would delete and re-append the same text, so it is skipped.
		if ( fromFile.equals(toFile) )
		{
			return;
		}
		String movedContent = deleteModule(fromFile, moduleName);
		// deleteModule returns null only for a module with an empty body. An empty string means
		// the module was not found, and in that case nothing is appended.
		if (movedContent == null)
			return;
		if ( movedContent.length() > 0 )
		{
			// A line feed is added first so the moved text starts on a new line after the target's
			// existing last line.
			appendFileContent(toFile, EsqlUtil.LINE_FEED + movedContent);
		}
	}

	public void moveRoutineBetweenResource(IFile fromFile, IFile toFile, String routineName) throws CoreException
	{
		if ( fromFile.equals(toFile) )
		{
			return;
		}
		// deleteRoutine returns an empty string when no routine matched, and that case appends
		// nothing.
		String movedContent = deleteRoutine(fromFile, routineName);
		if ( movedContent.length() > 0 )
		{
			appendFileContent(toFile, EsqlUtil.LINE_FEED + movedContent);
		}
	}

	public void moveConstantBetweenResource(IFile fromFile, IFile toFile, String identifierName) throws CoreException
	{
		if ( fromFile.equals(toFile) )
		{
			return;
		}
		// The source text is read before the delete, because the expression's offsets in
		// movedDefinition refer to this original text.
		String content = getFileContent(fromFile);
		// When the declaration listed several names, the returned statement has been reduced to
		// the moved identifier alone. Either way, its other parts still describe the original
		// declaration.
		ConstantDefinitionStatement movedDefinition = deleteConstant(fromFile, identifierName);
		if ( movedDefinition != null )
		{
			String newStatement = EsqlUtil.LINE_FEED;
			// Only the moved name is written, so the target receives a single-name declaration
			// such as "DECLARE x CONSTANT <type keyword> <expression>;".
			newStatement += "DECLARE" + EsqlUtil.ONE_SPACE + identifierName;
			// At most one of NAMESPACE, NAME or a CONSTANT type is emitted, checked in that order,
			// matching getEsqlConstantString.
			if (movedDefinition.getNamespaceKW() != null)
			{
				newStatement += EsqlUtil.ONE_SPACE + "NAMESPACE" + EsqlUtil.ONE_SPACE;
			}
			else if (movedDefinition.getNameKW() != null)
			{
				newStatement += EsqlUtil.ONE_SPACE + "NAME" + EsqlUtil.ONE_SPACE;
			}
			else if (movedDefinition.getConstantType() != null)
			{
				newStatement += EsqlUtil.ONE_SPACE + "CONSTANT" + EsqlUtil.ONE_SPACE + movedDefinition.getConstantType().getKeyWord() + EsqlUtil.ONE_SPACE;
			}
			if (movedDefinition.getExpression() != null)
			{
				newStatement += content.substring(
						movedDefinition.getExpression().getStartOffset(),
						movedDefinition.getExpression().getStopOffset());
			}
			newStatement += ";";
			appendFileContent(toFile, newStatement);
		}
	}
	
	public void moveSharedBetweenResource(IFile fromFile, IFile toFile, String identifierName) throws CoreException
	{
		if ( fromFile.equals(toFile) )
		{
			return;
		}
		// As with constants, the original text is captured before deleteShared rewrites the file,
		// so the expression offsets stay valid.
		String content = getFileContent(fromFile);
		DeclareStatement movedDefinition = deleteShared(fromFile, identifierName);
		if ( movedDefinition != null )
		{
			String newStatement = EsqlUtil.LINE_FEED;
			newStatement += "DECLARE" + EsqlUtil.ONE_SPACE + identifierName;
			// SHARED is always written, followed by the type keyword if there is one and then the
			// copied expression, giving "DECLARE x SHARED <type> <expression>;".
			newStatement += EsqlUtil.ONE_SPACE + "SHARED" + EsqlUtil.ONE_SPACE;
			if (movedDefinition.getTypeName() != null)
			{
				newStatement += movedDefinition.getTypeName().getKeyWord();
			}
			if (movedDefinition.getExpression() != null)
			{
				newStatement += EsqlUtil.ONE_SPACE + content.substring(
						movedDefinition.getExpression().getStartOffset(),
						movedDefinition.getExpression().getStopOffset());
			}
			newStatement += ";";
			appendFileContent(toFile, newStatement);
		}
	}

	private String getFileContent(IFile file)
	{
		// Text from an open editor is preferred, so unsaved edits are what gets parsed and what
		// the offsets refer to.
		IEditorPart editorPart = EsqlUtil.getOpenedEditorForFile(file);
		if ( editorPart != null )
		{
			IDocument doc = EsqlUtil.getTextEditorDocument(editorPart);
			if ( doc != null )
			{
				return doc.get();
			}
			else
			{
				return EsqlUtil.getContent(file);
			}
		}
		else
		{
			return EsqlUtil.getContent(file);
		}
	}

	/**
	 * With an open editor, the replacement runs later on the display thread through asyncExec. A
	 * read right after this call may still see the old text, so each operation writes its source
	 * file once.
	 */
	private void setFileContent(final IFile file, final String content) throws CoreException
	{
		final IEditorPart editorPart = EsqlUtil.getOpenedEditorForFile(file);
		if ( editorPart != null )
		{
			editorPart.getSite().getShell().getDisplay().asyncExec(new Runnable()
			{
				public void run()
				{
					EsqlUtil.replaceContentInOpenedEditor(editorPart, content);
				}
			});
		}
		else
		{
			// Without an editor, the file is written directly through EsqlUtil, which may throw
			// CoreException to the caller.
			EsqlUtil.setContent(file, content);
		}
	}

	/**
	 * Appends follow the same rule as setFileContent: asynchronous on the UI thread when the file
	 * is open in an editor, otherwise a direct file append.
	 */
	private void appendFileContent(final IFile file, final String content) throws CoreException
	{
		final IEditorPart editorPart = EsqlUtil.getOpenedEditorForFile(file);
		if ( editorPart != null )
		{
			editorPart.getSite().getShell().getDisplay().asyncExec(new Runnable()
			{
				public void run()
				{
					EsqlUtil.appendContentInOpenedEditor(editorPart, content);
				}
			});
		}
		else
		{
			EsqlUtil.appendContent(file, content);
		}
	}

	/**
	 * Returns the removed text, or an empty string when no module matched or the span was empty.
	 * It returns null, and leaves the file unchanged, when the matched module has no block
	 * contents.
	 */
	private String deleteModule(IFile file, String moduleName) throws CoreException {
		String deletedContent = EsqlUtil.EMPTY_STRING;
		String content = getFileContent(file);
		EsqlParser parser = new EsqlParser(content);
		SyntaxNode sn = parser.parse(false);
		if (sn instanceof StatementList) {
			ModuleStatement moduleToDelete = null;
			Iterator iter = ((StatementList)sn).getStatements().iterator();
			while ( iter.hasNext() && moduleToDelete == null ) {
				try {
					ModuleStatement md = (ModuleStatement)iter.next();
					if (moduleName.equals(md.getModuleName().getIdentifier()))
						moduleToDelete = md;
				}
				catch (ClassCastException e) {}
			}
			if (moduleToDelete != null) {
				int start = moduleToDelete.getStartOffset();
				int count = moduleToDelete.getBlockContents().size();
				if ( count == 0 )
					return null;
				// The removed span ends at the stop offset of the module's last block item, the
				// same bound renameModuleInResource uses.
				int end = ((SyntaxNode)moduleToDelete.getBlockContents().get(count - 1)).getStopOffset();
				if (end > start) {
					deletedContent = content.substring(start, end);
					content = content.substring(0, start) + content.substring(end);
					setFileContent(file, content);
				}
			}
		}
		return deletedContent;
	}

	private String deleteRoutine(IFile file, String routineName) throws CoreException
	{
		String deletedContent = EsqlUtil.EMPTY_STRING;
		String content = getFileContent(file);
		EsqlParser parser = new EsqlParser(content);
		SyntaxNode sn = parser.parse(false);
		if (sn instanceof StatementList)
		{
			Iterator iter = ((StatementList)sn).getStatements().iterator();
			// The -1 start values mean no match, and the start > -1 test below relies on them.
			int start = -1;
			int end = -1;
			while ( iter.hasNext() )
			{
				try
				{
					UserDefinedRoutineStatement r = (UserDefinedRoutineStatement)iter.next();
					if (routineName.equals(r.getRoutineSignature().getRoutineIdentifier().getIdentifier()))
					{
						start = r.getStartOffset();
						end = r.getRoutineStopOffset();
						// The break keeps the first matching routine, so a later routine with the
						// same name stays in the file.
						break;
					}
				}
				catch (ClassCastException e) {}
			}
			if ( start > -1 && end > start )
			{
				deletedContent = content.substring(start, end);
				content = content.substring(0, start) + content.substring(end);
				setFileContent(file, content);
			}
			return deletedContent;
		}
		return deletedContent;
	}

	/**
	 * Returns the parsed declaration that held the name, or null when none did. With more than one
	 * identifier, only the first occurrence of the name is removed from the file, and the returned
	 * node lists just that identifier.
	 */
	private ConstantDefinitionStatement deleteConstant(IFile file,
			String identifierName) throws CoreException
	{
		String content = getFileContent(file);
		ConstantDefinitionStatement cdToModify = getConstantDefinitionToModify(content, identifierName);
		if ( cdToModify != null )
		{
			int start = cdToModify.getStartOffset();
			int end = cdToModify.getStopOffset();
			// For "DECLARE a, b, c ..." with b deleted, the file keeps "DECLARE a, c ..." in
			// regenerated form, and the returned node lists only b for the caller to re-emit.
			if ( cdToModify.getIdList().getSyntaxNodes().size() > 1 )
			{
				Collection oldIds = cdToModify.getIdList().getSyntaxNodes();
				Vector newIds = new Vector(oldIds.size());
				Identifier idDeleted = null;
				Iterator iter = oldIds.iterator();
				while ( iter.hasNext() )
				{
					Identifier thisId = (Identifier) iter.next();
					if ( !thisId.getIdentifier().equals(identifierName) )
					{
						newIds.add(thisId);
					} else
					{
						if ( idDeleted == null )
						{
							idDeleted = thisId;
						} else
						{
							newIds.add(thisId);
						}
					}
				}
				
				// rewrite the declaration without the removed identifier, then
				// hand back the statement holding only that identifier
				cdToModify.getIdList().getSyntaxNodes().clear();
				cdToModify.getIdList().getSyntaxNodes().addAll(newIds);
				// getEsqlConstantString reads the file text again for the expression, which still
				// matches the parsed offsets because nothing has been written yet.
				content = content.substring(0, start) + getEsqlConstantString(file, cdToModify) + content.substring(end);
				setFileContent(file, content);
				cdToModify.getIdList().getSyntaxNodes().clear();
				cdToModify.getIdList().getSyntaxNodes().add(idDeleted);
			}
			else
			{
				// A declaration with a single name is removed whole, from its start offset to its
				// stop offset.
				content = content.substring(0, start) + content.substring(end);
				setFileContent(file, content);
			}
		}
		return cdToModify;
	}

	/**
	 * Works like deleteConstant, but on SHARED DECLARE statements found by getSharedToModify,
	 * regenerating the rest with getEsqlSharedString.
	 */
	private DeclareStatement deleteShared(IFile file,
			String identifierName) throws CoreException
	{
		String content = getFileContent(file);
		DeclareStatement sharedToModify = getSharedToModify(content, identifierName);
		if ( sharedToModify != null )
		{
			int start = sharedToModify.getStartOffset();
			int end = sharedToModify.getStopOffset();
			if ( sharedToModify.getIdList().getSyntaxNodes().size() > 1 )
			{
				Collection oldIds = sharedToModify.getIdList().getSyntaxNodes();
				Vector newIds = new Vector(oldIds.size());
				Identifier idDeleted = null;
				Iterator iter = oldIds.iterator();
				while ( iter.hasNext() )
				{
					Identifier thisId = (Identifier) iter.next();
					if ( !thisId.getIdentifier().equals(identifierName) )
					{
						newIds.add(thisId);
					} else
					{
						if ( idDeleted == null )
						{
							idDeleted = thisId;
						} else
						{
							newIds.add(thisId);
						}
					}
				}
				sharedToModify.getIdList().getSyntaxNodes().clear();
				sharedToModify.getIdList().getSyntaxNodes().addAll(newIds);
				content = content.substring(0, start) + getEsqlSharedString(file, sharedToModify) + content.substring(end);
				setFileContent(file, content);
				sharedToModify.getIdList().getSyntaxNodes().clear();
				sharedToModify.getIdList().getSyntaxNodes().add(idDeleted);
			}
			else
			{
				content = content.substring(0, start) + content.substring(end);
				setFileContent(file, content);
			}
		}
		return sharedToModify;
	}

	// skips whitespace, /* */ block comments and -- line comments
	private int skipSpaceAndComments(String text, int start, int end)
	{
		// Returns the index of the first character that is neither whitespace nor inside a
		// comment, or end if there is none. It loops so that runs of spaces and comments are all
		// skipped.
		while ( start < end )
		{
			char c = text.charAt(start);
			if ( Character.isWhitespace(c) )
			{
				start ++;
			}
			else if ( c == '/' && (start + 1) < end && text.charAt(start + 1) == '*' )
			{
				start = advanceToEndOfComment(text, start + 1, end);
			}
			else if ( c == '-' && (start + 1) < end && text.charAt(start + 1) == '-' )
			{
				// A -- comment runs to the newline, and scanning resumes on the following line.
				start = advanceToNextLine(text, start + 2, end);
			}
			else
			{
				return start;
			}
		}
		return end;
	}

	private int advanceToEndOfComment(String text, int start, int end)
	{
		while ( start < end )
		{
			char c = text.charAt(start);
			if (c == '*' && (start + 1) < end && text.charAt(start + 1) == '/')
			{
				// The returned index points past the "/" of the closing pair.
				return start + 2;
			}
			start ++;
		}
		return end;
	}

	private int advanceToNextLine(String text, int start, int end) {
		while ( start < end )
		{
			char c = text.charAt(start);
			if (c == '\n')
			{
				// The returned index is just past the newline, which is the first character of the
				// next line.
				return start + 1;
			}
			start ++;
		}
		return end;
	}

	/**
	 * Uses Java identifier-part rules to find where a name ends: in "Foo(" starting at F, it
	 * returns the index of "(". If the first character already fails the test, start is returned,
	 * giving an empty range that callers reject through end > start.
	 */
	private int getIdentifierEnd(String text, int start, int end) {
		while ( start < end )
		{
			char c = text.charAt(start);
			if ( ! Character.isJavaIdentifierPart(c) )
			{
				return start;
			}
			else
			{
				start ++;
			}
		}
		return end;
	}

	// returns the {start, end} offsets of the module name after "CREATE <keyword> MODULE", or -1s
	private int[] getModuleNameOffsets(String originalStatement, String moduleKeyWord, String name)
	{
		// Keywords are matched on an upper-cased copy so that any letter case is accepted, while
		// the name's end is measured on the original text.
		String upperCaseStatement = originalStatement.toUpperCase();
		int start = -1, end = -1;
		int len = originalStatement.length();
		int index = 0;
		// The statement must begin with CREATE at index 0, which holds because callers slice from
		// the statement's own start offset.
		if (upperCaseStatement.startsWith("CREATE"))
		{
			index += "CREATE".length();
			index = skipSpaceAndComments(upperCaseStatement, index, len);
			if (upperCaseStatement.startsWith(moduleKeyWord, index))
			{
				index += moduleKeyWord.length();
				index = skipSpaceAndComments(upperCaseStatement, index, len);
				if (upperCaseStatement.startsWith("MODULE", index))
				{
					index += "MODULE".length();
					index = skipSpaceAndComments(upperCaseStatement, index, len);
					// The name starts at the first character after MODULE and any spaces or
					// comments that follow it.
					start = index;
					end = getIdentifierEnd(originalStatement, index, len);
				}
			}
		}
		return new int[] { start, end };
	}

	// returns the {start, end} offsets of the routine name after "CREATE <keyword>", or -1s
	private int[] getRoutineNameOffsets(String originalStatement, String routineKeyWord, String name)
	{
		String upperCaseStatement = originalStatement.toUpperCase();
		int start = -1, end = -1;
		int len = originalStatement.length();
		int index = 0;
		if (upperCaseStatement.startsWith("CREATE"))
		{
			index += "CREATE".length();
			index = skipSpaceAndComments(upperCaseStatement, index, len);
			// The keyword is checked right after CREATE and the gap that follows, and the name is
			// taken from the first character after that keyword and its gap.
			if (upperCaseStatement.startsWith(routineKeyWord, index))
			{
				index += routineKeyWord.length();
				index = skipSpaceAndComments(upperCaseStatement, index, len);
				start = index;
				end = getIdentifierEnd(originalStatement, index, len);
			}
		}
		return new int[] { start, end };
	}

	/**
	 * Defers entirely to EsqlUtil's reserved-word check.
	 */
	public boolean isReservedWord(String word)
	{
		return EsqlUtil.isESQLReservedWord(word);
	}
	
	/**
	 * Builds "DECLARE a, b SHARED <type> <expression>;" from the node's current identifier list. A
	 * comma and space go after every name except the last.
	 */
	private String getEsqlSharedString(IFile file, DeclareStatement movedDefinition)
	{
		String newStatement = EsqlUtil.EMPTY_STRING;
		newStatement += "DECLARE" + EsqlUtil.ONE_SPACE;
		
		Iterator iter = movedDefinition.getIdList().getSyntaxNodes().iterator();
		while ( iter.hasNext() )
		{
			Identifier identifier = (Identifier) iter.next();
			if ( iter.hasNext() )
			{
				newStatement += identifier.getIdentifier() + "," + EsqlUtil.ONE_SPACE;
			}
			else
			{
				newStatement += identifier.getIdentifier();
			}
		}
		
		newStatement += EsqlUtil.ONE_SPACE + "SHARED" + EsqlUtil.ONE_SPACE;
		if (movedDefinition.getTypeName() != null)
		{
			newStatement += movedDefinition.getTypeName().getKeyWord();
		}
		if (movedDefinition.getExpression() != null)
		{
			// The expression is copied from the file text by its parsed offsets, so the file must
			// still hold the text the node was parsed from.
			newStatement += EsqlUtil.ONE_SPACE + getFileContent(file).substring(
					movedDefinition.getExpression().getStartOffset(),
					movedDefinition.getExpression().getStopOffset());
		}
		newStatement += ";" + EsqlUtil.EMPTY_STRING;
		return newStatement;
	}
	
	/**
	 * Builds "DECLARE a, c CONSTANT <type keyword> <expression>;", or the NAMESPACE or NAME form,
	 * from the node's current identifiers. Its callers first replace the node's identifier list.
	 */
	private String getEsqlConstantString(IFile file, ConstantDefinitionStatement movedDefinition)
	{
		String newStatement = EsqlUtil.EMPTY_STRING;
		newStatement += "DECLARE" + EsqlUtil.ONE_SPACE;
		
		Iterator iter = movedDefinition.getIdList().getSyntaxNodes().iterator();
		while ( iter.hasNext() )
		{
			Identifier identifier = (Identifier) iter.next();
			if ( iter.hasNext() )
			{
				newStatement += identifier.getIdentifier() + "," + EsqlUtil.ONE_SPACE;
			}
			else
			{
				newStatement += identifier.getIdentifier();
			}
		}
		
		if (movedDefinition.getNamespaceKW() != null)
		{
			newStatement += EsqlUtil.ONE_SPACE + "NAMESPACE" + EsqlUtil.ONE_SPACE;
		}
		else if (movedDefinition.getNameKW() != null)
		{
			newStatement += EsqlUtil.ONE_SPACE + "NAME" + EsqlUtil.ONE_SPACE;
		}
		else if (movedDefinition.getConstantType() != null)
		{
			newStatement += EsqlUtil.ONE_SPACE + "CONSTANT" + EsqlUtil.ONE_SPACE + movedDefinition.getConstantType().getKeyWord() + EsqlUtil.ONE_SPACE;
		}
		if (movedDefinition.getExpression() != null)
		{
			// Unlike the shared form, no space is added before the expression, because each
			// keyword branch above already ends with one.
			newStatement += getFileContent(file).substring(
					movedDefinition.getExpression().getStartOffset(),
					movedDefinition.getExpression().getStopOffset());
		}
		newStatement += ";" + EsqlUtil.EMPTY_STRING;
		return newStatement;
	}

	/**
	 * Parses content and returns the first top-level constant definition whose identifier list
	 * contains the name exactly, comparing case-sensitively. It returns null when none does or
	 * when the parse root is not a StatementList.
	 */
	private ConstantDefinitionStatement getConstantDefinitionToModify(
			String content, String identifierName)
	{
		ConstantDefinitionStatement cdToModify = null;
		EsqlParser parser = new EsqlParser(content);
		SyntaxNode sn = parser.parse(false);
		if (sn instanceof StatementList)
		{
			Collection list = ((StatementList)sn).getStatements();
			if ( list != null )
			{
				Iterator iter1 = list.iterator();
				while ( iter1.hasNext() && cdToModify == null )
				{
					try
					{
						// Statements that are not constant definitions fail this cast, and the
						// empty catch below moves on to the next statement.
						ConstantDefinitionStatement cd = (ConstantDefinitionStatement)iter1.next();
						Iterator iter2 = cd.getIdList().getSyntaxNodes().iterator();
						while ( iter2.hasNext() && cdToModify == null )
						{
							Identifier id = (Identifier)iter2.next();
							if (identifierName.equals(id.getIdentifier()))
							{
								cdToModify = cd;
							}
						}
					}
					catch (ClassCastException e) {}
				}
			}
		}
		return cdToModify;
	}

	/**
	 * Like getConstantDefinitionToModify, but only DECLARE statements with isShared() true are
	 * searched, so a non-shared variable with the same name is never matched.
	 */
	private DeclareStatement getSharedToModify(
			String content, String identifierName)
	{
		DeclareStatement shared = null;
		EsqlParser parser = new EsqlParser(content);
		SyntaxNode sn = parser.parse(false);
		if (sn instanceof StatementList)
		{
			Collection list = ((StatementList)sn).getStatements();
			if ( list != null )
			{
				Iterator iter1 = list.iterator();
				while ( iter1.hasNext() && shared == null )
				{
					try
					{
						DeclareStatement declare = (DeclareStatement)iter1.next();
						if ( declare.isShared() )
						{
							Iterator iter2 = declare.getIdList().getSyntaxNodes().iterator();
							while ( iter2.hasNext() && shared == null )
							{
								Identifier id = (Identifier)iter2.next();
								if (identifierName.equals(id.getIdentifier()))
								{
									shared = declare;
								}
							}
						}
					}
					catch (ClassCastException e) {}
				}
			}
		}
		return shared;
	}

}
