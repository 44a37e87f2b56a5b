/*
 * Builds one ProgramSourceFile model from a parsed list of PL/I source programs. translate() first
 * runs PreMacroVisitor over the whole list. Then, for each program, it runs a FlatVisitor over
 * process directives and statements and reads the model nodes back out of modelMapping by AST
 * node. Next it models include statements from the token stream's registered sections and folds
 * each program's macro and PL/I structure trees into a single root of each kind. The visitors and
 * ReferenceResolver share state only through this object's maps, set and list. Reference
 * resolution and location attributes run once, after every program is done.
 */
package com.ibm.etools.pli.application.translate;

import com.ibm.etools.pli.application.model.pli.AbsoluteIncludable;
import com.ibm.etools.pli.application.model.pli.DDNameIncludable;
import com.ibm.etools.pli.application.model.pli.ExecSqlStatement;
import com.ibm.etools.pli.application.model.pli.Includable;
import com.ibm.etools.pli.application.model.pli.Literal;
import com.ibm.etools.pli.application.model.pli.LiteralType;
import com.ibm.etools.pli.application.model.pli.MacroIncludeStatement;
import com.ibm.etools.pli.application.model.pli.MacroProgramStructureNode;
import com.ibm.etools.pli.application.model.pli.MacroXIncludeStatement;
import com.ibm.etools.pli.application.model.pli.MemberIncludable;
import com.ibm.etools.pli.application.model.pli.PLIFactory;
import com.ibm.etools.pli.application.model.pli.PLINode;
import com.ibm.etools.pli.application.model.pli.ProcessDirective;
import com.ibm.etools.pli.application.model.pli.ProgramSourceFile;
import com.ibm.etools.pli.application.model.pli.ProgramStructureNode;
import com.ibm.etools.pli.application.model.pli.Reference;
import com.ibm.etools.pli.application.model.pli.StructureNode;
import com.ibm.systemz.common.editor.parse.SectionedPrsStream;
import com.ibm.systemz.pl1.editor.core.parser.Ast.ASTNode;
import com.ibm.systemz.pl1.editor.core.parser.Ast.BasicStatementList;
import com.ibm.systemz.pl1.editor.core.parser.Ast.OnStatement0;
import com.ibm.systemz.pl1.editor.core.parser.Ast.OnStatement2;
import com.ibm.systemz.pl1.editor.core.parser.Ast.Pl1SourceProgram;
import com.ibm.systemz.pl1.editor.core.parser.Ast.Pl1SourceProgramList;
import com.ibm.systemz.pl1.editor.core.parser.Ast.ProcessDirectiveList;
import com.ibm.systemz.pl1.editor.core.parser.Pl1LexerImpl;
import com.ibm.systemz.pl1.editor.core.parser.Pl1Parser;
import com.ibm.systemz.pl1.editor.core.parser.Pl1PrsStream;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Set;

import lpg.runtime.IAst;
import lpg.runtime.ILexStream;
import lpg.runtime.IPrsStream;
import lpg.runtime.IToken;
import lpg.runtime.LexStream;

import org.eclipse.core.runtime.Assert;

/**
 * Serves as the shared TranslationInformation: the visitors created in translate() receive this
 * object and record their results in its collections.
 */
public class AstToModelTranslator implements TranslationInformation {

	protected Pl1SourceProgramList astProgramList;
	protected Pl1Parser parser;
	/**
	 * Each visitor stores the model node it creates under the AST node it came from; translate()
	 * finds its results only by looking them up here after each accept call.
	 */
	protected HashMap<ASTNode, PLINode> modelMapping = new HashMap<ASTNode, PLINode>();
	/**
	 * Model references that a visitor could not bind yet, kept with their AST node so that
	 * ReferenceResolver can resolve them after every program has been visited.
	 */
	protected HashMap<Reference, IAst> unresolvedReferenceMapping = new HashMap<Reference, IAst>();
	/**
	 * AST statements that the PreMacroVisitor pass found within the scope of a macro statement.
	 */
	protected HashSet<ASTNode> statementsFlaggedMacro = new HashSet<ASTNode>();
	/**
	 * Model statements in source order, with an ON statement's system child placed right after it;
	 * as a field it lives for the translator's lifetime, across every program in the list.
	 */
	protected LinkedList<PLINode> orderedStatementList = new LinkedList<PLINode>();

	public AstToModelTranslator(Pl1SourceProgramList astProgramList, Pl1Parser parser) {
		this.astProgramList = astProgramList;
		this.parser = parser;
	}

	@Override
	public Map<ASTNode, PLINode> getModelMapping() {
		return this.modelMapping;
	}

	@Override
	public Map<Reference, IAst> getUnresolvedReferenceMapping() {
		return this.unresolvedReferenceMapping;
	}

	@Override
	public Set<ASTNode> getMacroStatementSet() {
		return this.statementsFlaggedMacro;
	}

	/**
	 * Returns the finished model; the steps depend on their order, since each lookup reads
	 * modelMapping entries that the visitor run just before it has filled.
	 */
	public ProgramSourceFile translate() {

		ProgramSourceFile program = PLIFactory.eINSTANCE.createProgramSourceFile();

		// here we do a pre-discovery pass, where we find any statements that
		// will be replaced in the final model with macro statements
		// if they are in the scope of a macro statement (ie, contained anywhere
		// within the do group)
		PreMacroVisitor preMacroVisitor = new PreMacroVisitor(this);
		this.astProgramList.accept(preMacroVisitor);

		// set the program name according to the file name.
		String fileName = this.astProgramList.getLeftIToken().getILexStream().getFileName();
		// Keeps only the part after the host's file separator, so "/src/prog.pli" with "/" gives
		// index 4 and the name "prog.pli"; a separator at index 0 is kept, because the test is >
		// 0.
		int lastFileSeparator = fileName.lastIndexOf(System.getProperty("file.separator"));
		if (lastFileSeparator > 0) {
			fileName = fileName.substring(lastFileSeparator + 1);
		}
		program.setName(fileName);

		for (int i = 0; i < this.astProgramList.size(); i++) {

			Pl1SourceProgram astProgram = this.astProgramList.getPl1SourceProgramAt(i);

			// One FlatVisitor per program, shared by that program's process directives and
			// statements.
			FlatVisitor flatVisitor = new FlatVisitor(this);

			ProcessDirectiveList processDirectives = astProgram.getProcessDirectiveRepeatable();
			for (Object processDirectiveObject : processDirectives.getAllChildren()) {
				if (processDirectiveObject instanceof ASTNode) {
					((ASTNode) processDirectiveObject).accept(flatVisitor);
					// accept returns nothing, so the model node is read back under the same AST
					// key; the assert fails if the visitor mapped anything other than a
					// ProcessDirective.
					PLINode processDirective = this.modelMapping.get(processDirectiveObject);
					Assert.isTrue(processDirective instanceof ProcessDirective);
					program.getProcessDirectives().add((ProcessDirective) processDirective);
					processDirective.setParent(program);
				}
			}

			// gather list of statements here
			BasicStatementList statements = astProgram.getStatementRepeatable();

			// getAllChildren yields plain Objects, so only ASTNode children are visited and added.
			for (Object statementObject : statements.getAllChildren()) {
				if (statementObject instanceof ASTNode) {
					((ASTNode) statementObject).accept(flatVisitor);
					this.orderedStatementList.add(this.modelMapping.get(((ASTNode) statementObject)));

					// if this is an ON statement, make sure we get its next
					// child too, since the
					// the two statements will be together in a list, but the
					// model will
					// treat each separately
					if (statementObject instanceof OnStatement0 || statementObject instanceof OnStatement2) {
						// The system child of an ON statement is mapped to its own model node, so
						// it is appended right after the ON statement to keep source order.
						ASTNode astSystem = statementObject instanceof OnStatement0 ? ((OnStatement0) statementObject)
								.getsystem() : ((OnStatement2) statementObject).getsystem();
						this.orderedStatementList.add(this.modelMapping.get(astSystem));
					}
				}
			}

			// Every collected model statement gets the program as parent and is added to its
			// statement list.
			for (PLINode c : this.orderedStatementList) {
				c.setParent(program);
				program.getStatements().add(c);
			}

			// Include statements are rebuilt from the token stream's adjuncts, not from the AST.
			IPrsStream prsStream = astProgram.getLeftIToken().getIPrsStream();
			modelIncludeStatements(prsStream, program);

			if (astProgram.getMacroStructuredAst() != null) {
				astProgram.accept(new MacroStructureVisitor(this));
				// MacroStructureVisitor maps the macro structured AST; the assert requires a
				// MacroProgramStructureNode for it.
				PLINode structureNode = this.modelMapping.get(astProgram.getMacroStructuredAst());
				Assert.isTrue(structureNode instanceof MacroProgramStructureNode);

				// if there is a structure root already, then move the contents
				// of this node to it, ie, keep a flat list of structure nodes
				// where
				// include statements are, and keep everything as one set.
				if (program.getMacroStructure() != null) {
					MacroProgramStructureNode structureRoot = program.getMacroStructure();
					MacroProgramStructureNode nextMacroProgramStructureNode = (MacroProgramStructureNode) structureNode;
					// Iterating a separate copy keeps the loop independent of any change the adds
					// make to the source node's contents.
					ArrayList<StructureNode> nextContents = new ArrayList<StructureNode>();
					nextContents.addAll(nextMacroProgramStructureNode.getContents());
					for (StructureNode structureChild : nextContents) {
						structureRoot.getContents().add(structureChild);
					}
					// Begin values are set to themselves and stay those of the first program,
					// while end values come from the newest one, so the root spans all programs
					// seen so far.
					structureRoot.setBeginFile(structureRoot.getBeginFile());
					structureRoot.setBeginLine(structureRoot.getBeginLine());
					structureRoot.setBeginColumn(structureRoot.getBeginColumn());
					structureRoot.setEndFile(nextMacroProgramStructureNode.getEndFile());
					structureRoot.setEndLine(nextMacroProgramStructureNode.getEndLine());
					structureRoot.setEndColumn(nextMacroProgramStructureNode.getEndColumn());
				} else {
					// The first program that has a macro structure supplies the root that later
					// programs merge into.
					structureNode.setParent(program);
					program.setMacroStructure((MacroProgramStructureNode) structureNode);
				}

			}

			if (astProgram.getStructuredAst() != null) {
				// extract structure into individual node models, then aggregate
				// them into one root node
				astProgram.accept(new PliStructureVisitor(this));
				// Same merge as for the macro structure, applied to the PL/I structure tree and
				// program.getPliStructure().
				PLINode structureNode = this.modelMapping.get(astProgram.getStructuredAst());
				Assert.isTrue(structureNode instanceof ProgramStructureNode);

				// if there is a structure root already, then move the contents
				// of this node to it, ie, keep a flat list of structure nodes
				// where
				// include statements are, and keep everything as one set.
				if (program.getPliStructure() != null) {
					ProgramStructureNode structureRoot = program.getPliStructure();
					ProgramStructureNode nextProgramStructureNode = (ProgramStructureNode) structureNode;
					ArrayList<StructureNode> nextContents = new ArrayList<StructureNode>();
					nextContents.addAll(nextProgramStructureNode.getContents());
					for (StructureNode structureChild : nextContents) {
						structureRoot.getContents().add(structureChild);
					}
					structureRoot.setBeginFile(structureRoot.getBeginFile());
					structureRoot.setBeginLine(structureRoot.getBeginLine());
					structureRoot.setBeginColumn(structureRoot.getBeginColumn());
					structureRoot.setEndFile(nextProgramStructureNode.getEndFile());
					structureRoot.setEndLine(nextProgramStructureNode.getEndLine());
					structureRoot.setEndColumn(nextProgramStructureNode.getEndColumn());
				} else {
					structureNode.setParent(program);
					program.setPliStructure((ProgramStructureNode) structureNode);
				}

			}

		}

		// Resolution runs once after the loop, so a reference can bind to model nodes from any
		// program in the list.
		ReferenceResolver resolver = new ReferenceResolver(this);
		resolver.resolveReferences();

		// Location attributes are taken from the whole AST list, covering every program.
		TranslateUtils.setLocationAttributes(this.astProgramList, program);

		return program;

	}

	/**
	 * Only a Pl1PrsStream is handled; any other stream adds nothing. Calls itself for each child
	 * stream, so includes from nested sections all go into the same program.
	 */
	private void modelIncludeStatements(IPrsStream prsStream, ProgramSourceFile program) {
		if (prsStream instanceof Pl1PrsStream) {
			Pl1PrsStream pl1PrsStream = (Pl1PrsStream) prsStream;
			Set<IToken> adjuncts = pl1PrsStream.getRegisteredSections().keySet();

			for (IToken adjunct : adjuncts) {
				// Section keys are matched case-insensitively against five keywords, but only
				// %INCLUDE, %XINCLUDE and one EXEC form are turned into model statements below.
				if (adjunct.toString().equalsIgnoreCase("%INCLUDE")
						|| adjunct.toString().equalsIgnoreCase("%XINCLUDE") || adjunct.toString().equalsIgnoreCase("EXEC")
						|| adjunct.toString().equalsIgnoreCase("-INC") || adjunct.toString().equalsIgnoreCase("++INCLUDE")) {

					List<IToken> includeStatementTokens = new ArrayList<IToken>();
					// Collects adjunct tokens from the keyword through the first ";" inclusive, or
					// to the end of the adjuncts if none follows.
					int startIndex = pl1PrsStream.getAdjuncts().indexOf(adjunct);

					for (int i = startIndex; i < pl1PrsStream.getAdjuncts().size(); i++) {
						IToken t = (IToken) pl1PrsStream.getAdjuncts().get(i);
						includeStatementTokens.add(t);
						if (t.toString().equals(";")) {
							break;
						}
					}

					if (!includeStatementTokens.isEmpty()) {
						IToken first = includeStatementTokens.get(0);
						PLINode stmt = null;

						if (first.toString().equalsIgnoreCase("%INCLUDE")) {
							MacroIncludeStatement include = PLIFactory.eINSTANCE.createMacroIncludeStatement();
							IToken lt = first;
							// The statement spans from the keyword to the last collected token,
							// normally the ";".
							IToken rt = includeStatementTokens.get(includeStatementTokens.size() - 1);
							include.setBeginFile(lt.getILexStream().getFileName());
							include.setBeginLine(lt.getLine());
							include.setBeginColumn(lt.getColumn());
							include.setEndFile(rt.getILexStream().getFileName());
							include.setEndLine(rt.getEndLine());
							include.setEndColumn(rt.getEndColumn());

							// Index 1 skips the keyword. Each pass reads one member or
							// ddname(member) entry, and any separator after it is consumed as
							// next. For "%INCLUDE A, B;" passes give members A and B, and the ","
							// and ";" are swallowed.
							int currentTokenIndex = 1;
							while (includeStatementTokens.size() > currentTokenIndex) {
								IToken memberName = includeStatementTokens.get(currentTokenIndex);
								currentTokenIndex++;

								IToken ddname = null;
								IToken closeParen = null;
								IToken next = null;

								// could be ddname, could be the first included
								// file, in
								// which case we don't need to do anything;
								//
								// memberName was set to second or next included
								// file in list
								// above
								if (includeStatementTokens.size() > currentTokenIndex) {
									next = includeStatementTokens.get(currentTokenIndex);
									currentTokenIndex++;
									// A following "(" turns the token just read into a ddname. For
									// "%INCLUDE SYSLIB(ABC);" this gives ddname SYSLIB and member
									// ABC, and the includable spans SYSLIB through ")".
									if (next.toString().equals("(")) {
										ddname = memberName;
										memberName = null;
									}
								}

								if (memberName == null) {
									// Relies on a token after the "("; the member inside the
									// parentheses is read here.
									memberName = includeStatementTokens.get(currentTokenIndex);
									currentTokenIndex++;

									if (includeStatementTokens.size() > currentTokenIndex) {
										closeParen = includeStatementTokens.get(currentTokenIndex);
										currentTokenIndex++;
										// The token after the member must be ")", or the assert
										// fails.
										Assert.isTrue(closeParen.toString().equals(")"));
									}

									// the next file is going to come next ...
									// alternatively, we're out of tokens
									if (includeStatementTokens.size() > currentTokenIndex) {
										next = includeStatementTokens.get(currentTokenIndex);
										currentTokenIndex++;
									}
								}

								if (ddname != null) {
									DDNameIncludable includable = PLIFactory.eINSTANCE.createDDNameIncludable();
									includable.setDdName(ddname.toString());
									includable.setMember(memberName.toString());
									lt = ddname;
									// Without a ")" the includable's span is only the ddname
									// token.
									rt = closeParen != null ? closeParen : ddname;
									includable.setBeginFile(lt.getILexStream().getFileName());
									includable.setBeginLine(lt.getLine());
									includable.setBeginColumn(lt.getColumn());
									includable.setEndFile(rt.getILexStream().getFileName());
									includable.setEndLine(rt.getEndLine());
									includable.setEndColumn(rt.getEndColumn());
									include.getIncludes().add(includable);
								} else {

									Includable includable = null;

									String mem = memberName.toString();

									// A member in single quotes becomes an absolute path: a
									// CHARACTER literal whose value keeps the quotes, as in
									// 'x.inc'.
									if (mem.startsWith("'") && mem.endsWith("'")) {
										AbsoluteIncludable absInc = PLIFactory.eINSTANCE.createAbsoluteIncludable();
										Literal literal = PLIFactory.eINSTANCE.createLiteral();
										literal.setType(LiteralType.CHARACTER);
										literal.setValue(mem);
										TranslateUtils.setLocationAttributes(memberName, literal);
										absInc.setAbsolutePath(literal);
										includable = absInc;
									} else {
										MemberIncludable memInc = PLIFactory.eINSTANCE.createMemberIncludable();
										memInc.setMember(mem);
										includable = memInc;
									}

									if (includable != null) {
										TranslateUtils.setLocationAttributes(memberName, includable);
										include.getIncludes().add(includable);
									}
								}
							}

							stmt = include;

						} else if (first.toString().equalsIgnoreCase("%XINCLUDE")) {
							// %XINCLUDE entries are parsed exactly like %INCLUDE, but go into a
							// MacroXIncludeStatement.
							MacroXIncludeStatement xinclude = PLIFactory.eINSTANCE.createMacroXIncludeStatement();
							IToken lt = first;
							IToken rt = includeStatementTokens.get(includeStatementTokens.size() - 1);
							xinclude.setBeginFile(lt.getILexStream().getFileName());
							xinclude.setBeginLine(lt.getLine());
							xinclude.setBeginColumn(lt.getColumn());
							xinclude.setEndFile(rt.getILexStream().getFileName());
							xinclude.setEndLine(rt.getEndLine());
							xinclude.setEndColumn(rt.getEndColumn());

							int currentTokenIndex = 1;
							while (includeStatementTokens.size() > currentTokenIndex) {
								IToken memberName = includeStatementTokens.get(currentTokenIndex);
								currentTokenIndex++;

								IToken ddname = null;
								IToken closeParen = null;
								IToken next = null;

								// could be ddname, could be the first included
								// file, in which
								// case we don't need to do anything;
								// memberName was set to second or next included
								// file in list above
								if (includeStatementTokens.size() > currentTokenIndex) {
									next = includeStatementTokens.get(currentTokenIndex);
									currentTokenIndex++;
									if (next.toString().equals("(")) {
										ddname = memberName;
										memberName = null;
									}
								}

								if (memberName == null) {
									memberName = includeStatementTokens.get(currentTokenIndex);
									currentTokenIndex++;

									if (includeStatementTokens.size() > currentTokenIndex) {
										closeParen = includeStatementTokens.get(currentTokenIndex);
										currentTokenIndex++;
										Assert.isTrue(closeParen.toString().equals(")"));
									}

									// the next file is going to come next ...
									// alternatively, we're out of tokens
									if (includeStatementTokens.size() > currentTokenIndex) {
										next = includeStatementTokens.get(currentTokenIndex);
										currentTokenIndex++;
									}
								}

								if (ddname != null) {
									DDNameIncludable includable = PLIFactory.eINSTANCE.createDDNameIncludable();
									includable.setDdName(ddname.toString());
									includable.setMember(memberName.toString());
									lt = ddname;
									rt = closeParen != null ? closeParen : ddname;
									includable.setBeginFile(lt.getILexStream().getFileName());
									includable.setBeginLine(lt.getLine());
									includable.setBeginColumn(lt.getColumn());
									includable.setEndFile(rt.getILexStream().getFileName());
									includable.setEndLine(rt.getEndLine());
									includable.setEndColumn(rt.getEndColumn());
									xinclude.getIncludes().add(includable);
								} else {

									Includable includable = null;

									String mem = memberName.toString();

									if (mem.startsWith("'") && mem.endsWith("'")) {
										AbsoluteIncludable absInc = PLIFactory.eINSTANCE.createAbsoluteIncludable();
										Literal literal = PLIFactory.eINSTANCE.createLiteral();
										literal.setType(LiteralType.CHARACTER);
										literal.setValue(mem);
										TranslateUtils.setLocationAttributes(memberName, literal);
										absInc.setAbsolutePath(literal);
										includable = absInc;
									} else {
										MemberIncludable memInc = PLIFactory.eINSTANCE.createMemberIncludable();
										memInc.setMember(mem);
										includable = memInc;
									}

									if (includable != null) {
										TranslateUtils.setLocationAttributes(memberName, includable);
										xinclude.getIncludes().add(includable);
									}
								}
							}

							stmt = xinclude;

						} else if (first.toString().equalsIgnoreCase("EXEC") && includeStatementTokens.size() == 5
								&& includeStatementTokens.get(1).toString().equalsIgnoreCase("SQL")
								&& includeStatementTokens.get(2).toString().equalsIgnoreCase("INCLUDE")
								&& includeStatementTokens.get(4).toString().equalsIgnoreCase(";")) {
							// Only the exact five-token form EXEC SQL INCLUDE name ; gets here.
							// statementCode is raw source from the start of INCLUDE up to the ";",
							// so "EXEC SQL INCLUDE SQLCA;" stores "INCLUDE SQLCA".
							ExecSqlStatement sql = PLIFactory.eINSTANCE.createExecSqlStatement();
							IToken lt = first;
							IToken rt = includeStatementTokens.get(4);
							sql.setBeginFile(lt.getILexStream().getFileName());
							sql.setBeginLine(lt.getLine());
							sql.setBeginColumn(lt.getColumn());
							sql.setEndFile(rt.getILexStream().getFileName());
							sql.setEndLine(rt.getEndLine());
							sql.setEndColumn(rt.getEndColumn());
							int startOffset = includeStatementTokens.get(2).getStartOffset();
							int endOffset = includeStatementTokens.get(4).getStartOffset();
							ILexStream stream = includeStatementTokens.get(2).getILexStream();
							// Both offsets must index the same LexStream character array for
							// copyValueOf to cut the right text.
							Assert.isTrue(stream instanceof LexStream);
							Assert.isTrue(stream == includeStatementTokens.get(4).getILexStream());

							String restOfStatement = String.copyValueOf(((LexStream) stream).getInputChars(), startOffset,
									endOffset - startOffset);
							sql.setStatementCode(restOfStatement);
							stmt = sql;
						}

						// -INC, ++INCLUDE and other EXEC forms leave stmt null and add nothing.
						if (stmt != null) {
							program.getResolvedIncludeStatements().add(stmt);
						}
					}
				}
			}

			// Child streams are recursed into with the same program, so their includes join one
			// list.
			List<SectionedPrsStream<Pl1LexerImpl>> streams = pl1PrsStream.getChildren();
			if (streams != null) {
				for (IPrsStream ps : streams) {
					modelIncludeStatements(ps, program);
				}
			}
		}
	}

}
