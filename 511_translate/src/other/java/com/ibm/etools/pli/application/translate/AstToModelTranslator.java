/*
 * Builds a PL/I model (a ProgramSourceFile) from a parsed AST program list and keeps the
 * AST-to-model mapping for later lookups. translate() first runs a pre-macro visitor over the
 * whole list and names the model after the source file. For each program it then gathers process
 * directives and statements through a FlatVisitor, models include statements from the parse
 * stream's adjunct tokens, and appends the macro and plain structure trees. Visitors receive this
 * translator and fill modelMapping, so every lookup here must come after the matching accept call.
 * Reference resolution runs last, over the state gathered by all programs.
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
import com.ibm.systemz.pl1.editor.core.parser.Ast.AnyTokenExceptPercent;
import com.ibm.systemz.pl1.editor.core.parser.Ast.AnyTokenExceptPercentList;
import com.ibm.systemz.pl1.editor.core.parser.Ast.LabeledPreprocStatement;
import com.ibm.systemz.pl1.editor.core.parser.Ast.OnStatement0;
import com.ibm.systemz.pl1.editor.core.parser.Ast.OnStatement2;
import com.ibm.systemz.pl1.editor.core.parser.Ast.Pl1SourceProgram;
import com.ibm.systemz.pl1.editor.core.parser.Ast.Pl1SourceProgramList;
import com.ibm.systemz.pl1.editor.core.parser.Ast.ProcessDirectiveList;
import com.ibm.systemz.pl1.editor.core.parser.Ast.TokenStatement;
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
 * Also serves as the TranslationInformation that the visitors and the ReferenceResolver receive,
 * so the three maps below are shared with them through the getters.
 */
public class AstToModelTranslator implements TranslationInformation {

    /**
     * The parsed programs to translate; only read, never replaced after construction.
     */
    protected Pl1SourceProgramList astProgramList;
    protected Pl1Parser parser;
    /**
     * Filled during the visitor passes; translate and its helpers find the model node for an AST
     * node by looking it up here after the matching accept call.
     */
    protected HashMap<ASTNode, PLINode> modelMapping = new HashMap<ASTNode, PLINode>();
    /**
     * Exposed through getUnresolvedReferenceMapping for the ReferenceResolver, which runs after
     * every program has been visited.
     */
    protected HashMap<Reference, IAst> unresolvedReferenceMapping = new HashMap<Reference, IAst>();
    /**
     * Returned by getMacroStatementSet; nothing in this class adds to it directly.
     */
    protected HashSet<ASTNode> statementsFlaggedMacro = new HashSet<ASTNode>();

    /**
     * Model statements in source order, copied into the program's statement list by
     * processSingleProgram.
     */
    protected LinkedList<PLINode> orderedStatementList = new LinkedList<PLINode>();
    /**
     * Companion to the list, used to skip a token-statement node that was already appended.
     */
    protected HashSet<PLINode> orderedStatementSet = new HashSet<PLINode>();

    public AstToModelTranslator(Pl1SourceProgramList astProgramList2, Pl1Parser parser2) {
	astProgramList = astProgramList2;
	parser = parser2;
    }

    @Override
    public Map<ASTNode, PLINode> getModelMapping() {
	return modelMapping;
    }

    @Override
    public Map<Reference, IAst> getUnresolvedReferenceMapping() {
	return unresolvedReferenceMapping;
    }

    @Override
    public Set<ASTNode> getMacroStatementSet() {
	return statementsFlaggedMacro;
    }

    /**
     * Runs the whole translation; the result holds directives, statements, include statements and
     * structure trees for every program in the list.
     */
    public ProgramSourceFile translate() {
	ProgramSourceFile program = PLIFactory.eINSTANCE.createProgramSourceFile();

	// The pre-macro pass covers the entire list before any single program is processed.
	PreMacroVisitor preMacroVisitor = new PreMacroVisitor(this);
	astProgramList.accept(preMacroVisitor);

	setProgramName(program);

	// Programs are processed in list order, all into the same ProgramSourceFile.
	for (int i = 0; i < astProgramList.size(); i++) {
	    Pl1SourceProgram astProgram = astProgramList.getPl1SourceProgramAt(i);
	    processSingleProgram(astProgram, program);
	}

	// Resolution runs once, after all programs have been visited.
	ReferenceResolver resolver = new ReferenceResolver(this);
	resolver.resolveReferences();

	// The location is taken from the list's preprocessor AST, so it spans the whole source.
	TranslateUtils.setLocationAttributes((ASTNode) astProgramList.getPreprocAst(), program);

	return program;
    }

    /**
     * Names the model after the file of the list's first token, without its directory part.
     */
    private void setProgramName(ProgramSourceFile program) {
	String fileName = astProgramList.getLeftIToken().getILexStream().getFileName();
	// For example, with separator "/" the name "/src/prog.pli" gives index 4 and the name
	// "prog.pli"; a separator at index 0 or none leaves the name unchanged.
	int lastFileSeparator = fileName.lastIndexOf(System.getProperty("file.separator"));
	if (lastFileSeparator > 0) {
	    fileName = fileName.substring(lastFileSeparator + 1);
	}
	program.setName(fileName);
    }

    /**
     * Order matters: directives and statements are visited first, so their model nodes exist
     * before the include and structure steps add their own parts to the program.
     */
    private void processSingleProgram(Pl1SourceProgram astProgram, ProgramSourceFile program) {
	// One FlatVisitor is shared by the directive and statement passes of this program.
	FlatVisitor flatVisitor = new FlatVisitor(this);

	//
	// Start with the process directives
	//
	collectProcessDirectives(astProgram, program, flatVisitor);

	//
	// Collect the statements
	//
	collectStatements(astProgram, flatVisitor);
	// Every collected node gets the program as its parent and is appended in list order.
	for (PLINode node : orderedStatementList) {
	    node.setParent(program);
	    program.getStatements().add(node);
	}

	//
	// Model %INCLUDE statements
	//
	IPrsStream prsStream = astProgram.getLeftIToken().getIPrsStream();
	modelIncludeStatements(prsStream, program);

	//
	// Append the macro structure
	//
	if (astProgram.getMacroStructuredAst() != null) {
	    // The macro visitor must run before the lookup, because it stores the node for the macro
	    // structure AST in modelMapping.
	    astProgram.accept(new MacroStructureVisitor(this));
	    PLINode macroNode = modelMapping.get(astProgram.getMacroStructuredAst());
	    // A macro node with no contents is not attached.
	    if (macroNode != null && !macroNode.eContents().isEmpty()) {
		appendMacroStructure(program, (MacroProgramStructureNode) macroNode);
	    }
	}

	//
	// Append the non-macro structure
	//
	if (astProgram.getStructuredAst() != null) {
	    // Same pattern for the plain structure: visit first, then look up the node; the assertion
	    // requires a ProgramStructureNode.
	    astProgram.accept(new PliStructureVisitor(this));
	    PLINode structureNode = modelMapping.get(astProgram.getStructuredAst());
	    Assert.isTrue(structureNode instanceof ProgramStructureNode);
	    appendPliStructure(program, (ProgramStructureNode) structureNode);
	}
    }

    /**
     * Visits each directive and attaches the model node found for it to the program, with the
     * program as its parent.
     */
    private void collectProcessDirectives(Pl1SourceProgram astProgram, ProgramSourceFile program, FlatVisitor flatVisitor) {
	ProcessDirectiveList processDirectives = astProgram.getProcessDirectiveRepeatable();
	for (Object o : processDirectives.getAllChildren()) {
	    // Children that are not ASTNode instances are skipped.
	    if (o instanceof ASTNode) {
		ASTNode astNode = (ASTNode) o;
		astNode.accept(flatVisitor);

		PLINode directiveNode = modelMapping.get(astNode);
		// Fails if the visitor stored no ProcessDirective for this AST node.
		Assert.isTrue(directiveNode instanceof ProcessDirective);
		program.getProcessDirectives().add((ProcessDirective) directiveNode);
		directiveNode.setParent(program);
	    }
	}
    }

    /**
     * Visits each statement, including its original tokens, and queues its model nodes in source
     * order.
     */
    private void collectStatements(Pl1SourceProgram astProgram, FlatVisitor flatVisitor) {
	List<IAst> statements = astProgram.getStatementsWithOriginalTokens();
	for (IAst node : statements) {
	    node.accept(flatVisitor);

	    // A token statement, bare or behind a label, has no node of its own here; the nodes of its
	    // tokens are queued instead.
	    if (isTokenStatement(node)) {
		collectTokenStatementNodes(resolveTokenStatement(node));

	    } else {
		// Statements without a mapped model node are dropped.
		PLINode pliNode = modelMapping.get(node);
		if (pliNode != null) {
		    orderedStatementList.add(pliNode);
		}
		// An ON statement can also bring its system unit in as a separate node, queued right after
		// the statement.
		collectOnStatementSystemUnit(node);
	    }
	}
    }

    /**
     * True for a TokenStatement and for a LabeledPreprocStatement whose inner statement is one.
     */
    private static boolean isTokenStatement(IAst node) {
	if (node instanceof TokenStatement || (node instanceof LabeledPreprocStatement && (((LabeledPreprocStatement) node).getPreprocStatement() instanceof TokenStatement))) {
	    return true;
	}

	return false;
    }

    /**
     * Returns the TokenStatement itself, or the one inside the label; callers must check
     * isTokenStatement first.
     */
    private static TokenStatement resolveTokenStatement(IAst node) {
	if (node instanceof LabeledPreprocStatement) {
	    return (TokenStatement) ((LabeledPreprocStatement) node).getPreprocStatement();
	}
	return (TokenStatement) node;
    }

    /**
     * Queues the model node of each non-preprocessor token in order; a null token list adds
     * nothing.
     */
    private void collectTokenStatementNodes(TokenStatement tokenStmt) {
	AnyTokenExceptPercentList tokenList = tokenStmt.getNonPreprocTokens();
	if (tokenList == null) {
	    return;
	}
	for (int j = 0; j < tokenList.size(); j++) {
	    AnyTokenExceptPercent anyTokenExceptPercentAt = tokenList.getAnyTokenExceptPercentAt(j);
	    PLINode pliNode = modelMapping.get(anyTokenExceptPercentAt);
	    // The set's add returns false for a node already seen, so tokens that share one model node
	    // queue it once.
	    if (pliNode != null && orderedStatementSet.add(pliNode)) {
		orderedStatementList.add(pliNode);
	    }
	}
    }

    /**
     * Only the two ON statement forms with a system unit are checked; any other node adds nothing.
     */
    private void collectOnStatementSystemUnit(IAst node) {
	ASTNode astSystem = null;
	if (node instanceof OnStatement0) {
	    OnStatement0 onStmt = (OnStatement0) node;
	    astSystem = onStmt.getsystem();
	} else if (node instanceof OnStatement2) {
	    OnStatement2 onStmt = (OnStatement2) node;
	    astSystem = onStmt.getsystem();
	}
	if (astSystem != null) {
	    PLINode systemNode = modelMapping.get(astSystem);
	    if (systemNode != null) {
		orderedStatementList.add(systemNode);
	    }
	}
    }

    /**
     * A first macro tree is attached as is; a later one moves its children into the tree already
     * attached and supplies its end location.
     */
    private void appendMacroStructure(ProgramSourceFile program, MacroProgramStructureNode next) {
	if (program.getMacroStructure() != null) {
	    MacroProgramStructureNode macroStructure = program.getMacroStructure();

	    // The children are copied first, because adding each one to the other tree takes it out of
	    // next's contents while the loop runs.
	    ArrayList<StructureNode> nextContents = new ArrayList<StructureNode>();
	    nextContents.addAll(next.getContents());

	    for (StructureNode sn : nextContents) {
		macroStructure.getContents().add(sn);
	    }
	    macroStructure.setBeginFile(macroStructure.getBeginFile());
	    macroStructure.setBeginLine(macroStructure.getBeginLine());
	    macroStructure.setBeginColumn(macroStructure.getBeginColumn());

	    // The merged tree ends where the newer tree ends.
	    macroStructure.setEndFile(next.getEndFile());
	    macroStructure.setEndLine(next.getEndLine());
	    macroStructure.setEndColumn(next.getEndColumn());
	} else {
	    // No tree yet, so this one becomes the program's macro structure.
	    next.setParent(program);
	    program.setMacroStructure(next);
	}
    }

    /**
     * Attaches next as the program's plain structure tree, then copies its children and end
     * location into the attached tree.
     */
    private void appendPliStructure(ProgramSourceFile program, ProgramStructureNode next) {
	next.setParent(program);
	program.setPliStructure(next);

	if (program.getPliStructure() != null) {
	    ProgramStructureNode pliStructure = program.getPliStructure();

	    // Copied to a separate list so the loop does not walk a list that the adds change.
	    ArrayList<StructureNode> nextContents = new ArrayList<StructureNode>();
	    nextContents.addAll(next.getContents());

	    for (StructureNode sn : nextContents) {
		pliStructure.getContents().add(sn);
	    }
	    pliStructure.setBeginFile(pliStructure.getBeginFile());
	    pliStructure.setBeginLine(pliStructure.getBeginLine());
	    pliStructure.setBeginColumn(pliStructure.getBeginColumn());

	    pliStructure.setEndFile(next.getEndFile());
	    pliStructure.setEndLine(next.getEndLine());
	    pliStructure.setEndColumn(next.getEndColumn());
	} else {
	    next.setParent(program);
	    program.setPliStructure(next);
	}

    }

    /**
     * Walks down the IPrsStream and its children, modelling the include statements found in the adjunct list.
     */
    private void modelIncludeStatements(IPrsStream prsStream, ProgramSourceFile program) {
	// Only a Pl1PrsStream has registered sections; any other stream is ignored along with its
	// children.
	if (prsStream instanceof Pl1PrsStream) {
	    Pl1PrsStream pl1PrsStream = (Pl1PrsStream) prsStream;
	    // Each registered section is keyed by the token that starts it.
	    Set<IToken> adjuncts = pl1PrsStream.getRegisteredSections().keySet();
	    for (IToken adjunct : adjuncts) {
		// Sections whose key is none of these five spellings, compared ignoring case, are skipped.
		if (!adjunct.toString().equalsIgnoreCase("%INCLUDE") && !adjunct.toString().equalsIgnoreCase("%XINCLUDE") && !adjunct.toString().equalsIgnoreCase("EXEC") && !adjunct.toString().equalsIgnoreCase("-INC")
			&& !adjunct.toString().equalsIgnoreCase("++INCLUDE")) {
		    continue;
		}

		// Gather up a list of tokens representing this statement
		List<IToken> includeStatementTokens = new ArrayList<IToken>();
		// The statement is read from the adjunct list, starting at the first index of the key
		// token.
		int startIndex = pl1PrsStream.getAdjuncts().indexOf(adjunct);
		// Gathers tokens through the first ";" inclusive, or to the end of the list if there is
		// none.
		for (int i = startIndex; i < pl1PrsStream.getAdjuncts().size(); i++) {
		    IToken token = (IToken) pl1PrsStream.getAdjuncts().get(i);

		    includeStatementTokens.add(token);

		    if (token.toString().equals(";")) {
			break;
		    }
		}

		// An empty list leaves nothing to model.
		if (includeStatementTokens.isEmpty()) {
		    continue;
		}

		IToken first = includeStatementTokens.get(0);

		PLINode stmt = null;

		// %INCLUDE
		if (first.toString().equalsIgnoreCase("%INCLUDE")) {
		    MacroIncludeStatement include = PLIFactory.eINSTANCE.createMacroIncludeStatement();

		    IToken lt = first;
		    // The statement spans from the keyword to the last gathered token, usually the ";".
		    IToken rt = includeStatementTokens.get(includeStatementTokens.size() - 1);
		    include.setBeginFile(lt.getILexStream().getFileName());
		    include.setBeginLine(lt.getLine());
		    include.setBeginColumn(lt.getColumn());
		    include.setEndFile(rt.getILexStream().getFileName());
		    include.setEndLine(rt.getEndLine());
		    include.setEndColumn(rt.getEndColumn());

		    // parse the individual includables
		    int currentTokenIndex = 1;
		    // Index 1 is the first token after %INCLUDE; each pass reads one includable and the
		    // separator token after it. For "%INCLUDE A, DD(B);" the first pass reads A and ",",
		    // the second reads DD, "(", B, ")" and ";", and the loop then stops at index 8, the
		    // size.
		    while (includeStatementTokens.size() > currentTokenIndex) {
			IToken memberName = includeStatementTokens.get(currentTokenIndex);
			currentTokenIndex++;
			IToken ddname = null;
			IToken closeParen = null;
			IToken next = null;
			if (includeStatementTokens.size() > currentTokenIndex) {
			    next = includeStatementTokens.get(currentTokenIndex);
			    currentTokenIndex++;
			    // A "(" after the name marks ddname(member) syntax, so the first token becomes the
			    // ddname and the member name is read next.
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
				// Inside parentheses the member must be followed by ")".
				Assert.isTrue(closeParen.toString().equals(")"));
			    }
			    if (includeStatementTokens.size() > currentTokenIndex) {
				next = includeStatementTokens.get(currentTokenIndex);
				currentTokenIndex++;
			    }
			}

			Includable includable;
			// A ddname includable spans from the ddname to the ")" when there is one, otherwise
			// just the ddname.
			if (ddname != null) {
			    // ddname(member)
			    DDNameIncludable ddNameIncludable = PLIFactory.eINSTANCE.createDDNameIncludable();
			    ddNameIncludable.setDdName(ddname.toString());
			    ddNameIncludable.setMember(memberName.toString());
			    lt = ddname;
			    rt = closeParen != null ? closeParen : ddname;
			    ddNameIncludable.setBeginFile(lt.getILexStream().getFileName());
			    ddNameIncludable.setBeginLine(lt.getLine());
			    ddNameIncludable.setBeginColumn(lt.getColumn());
			    ddNameIncludable.setEndFile(rt.getILexStream().getFileName());
			    ddNameIncludable.setEndLine(rt.getEndLine());
			    ddNameIncludable.setEndColumn(rt.getEndColumn());
			    includable = ddNameIncludable;
			    include.getIncludes().add(includable);
			    // The ddname includable is added here, so the shared add below is skipped for it.
			    continue;
			} else {

			    String mem = memberName.toString();

			    includable = null;
			    // A quoted name such as 'src/a.inc' becomes an absolute path held as a character
			    // literal, quotes kept; any other name is a member name.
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
			}

			if (includable != null) {
			    // Member and absolute includables take their location from the member name token.
			    TranslateUtils.setLocationAttributes(memberName, includable);
			    include.getIncludes().add(includable);
			}
		    }

		    stmt = include;
		}

		// %XINCLUDE
		else if (first.toString().equalsIgnoreCase("%XINCLUDE")) {
		    // Parsed exactly like %INCLUDE above, into an XINCLUDE statement.
		    MacroXIncludeStatement xinclude = PLIFactory.eINSTANCE.createMacroXIncludeStatement();

		    IToken lt = first;
		    IToken rt = includeStatementTokens.get(includeStatementTokens.size() - 1);
		    xinclude.setBeginFile(lt.getILexStream().getFileName());
		    xinclude.setBeginLine(lt.getLine());
		    xinclude.setBeginColumn(lt.getColumn());
		    xinclude.setEndFile(rt.getILexStream().getFileName());
		    xinclude.setEndLine(rt.getEndLine());
		    xinclude.setEndColumn(rt.getEndColumn());

		    // parse the individual includables
		    int currentTokenIndex = 1;
		    // Same loop as the %INCLUDE case; see the trace there.
		    while (includeStatementTokens.size() > currentTokenIndex) {
			IToken memberName = includeStatementTokens.get(currentTokenIndex);
			currentTokenIndex++;
			IToken ddname = null;
			IToken closeParen = null;
			IToken next = null;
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
			    if (includeStatementTokens.size() > currentTokenIndex) {
				next = includeStatementTokens.get(currentTokenIndex);
				currentTokenIndex++;
			    }
			}

			Includable includable;
			if (ddname != null) {
			    // ddname(member)
			    DDNameIncludable ddNameIncludable = PLIFactory.eINSTANCE.createDDNameIncludable();
			    ddNameIncludable.setDdName(ddname.toString());
			    ddNameIncludable.setMember(memberName.toString());
			    lt = ddname;
			    rt = closeParen != null ? closeParen : ddname;
			    ddNameIncludable.setBeginFile(lt.getILexStream().getFileName());
			    ddNameIncludable.setBeginLine(lt.getLine());
			    ddNameIncludable.setBeginColumn(lt.getColumn());
			    ddNameIncludable.setEndFile(rt.getILexStream().getFileName());
			    ddNameIncludable.setEndLine(rt.getEndLine());
			    ddNameIncludable.setEndColumn(rt.getEndColumn());
			    includable = ddNameIncludable;
			    xinclude.getIncludes().add(includable);
			    continue;
			} else {

			    String mem = memberName.toString();

			    includable = null;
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
			}

			if (includable != null) {
			    TranslateUtils.setLocationAttributes(memberName, includable);
			    xinclude.getIncludes().add(includable);
			}
		    }

		    stmt = xinclude;
		}

		// EXEC SQL INCLUDE member ;
		else if (first.toString().equalsIgnoreCase("EXEC") && includeStatementTokens.size() == 5 && includeStatementTokens.get(1).toString().equalsIgnoreCase("SQL") && includeStatementTokens.get(2).toString().equalsIgnoreCase("INCLUDE")
			&& includeStatementTokens.get(4).toString().equalsIgnoreCase(";")) {
		    // Only the five-token form EXEC SQL INCLUDE name ; reaches here; any other EXEC
		    // statement yields no model statement.
		    ExecSqlStatement sql = PLIFactory.eINSTANCE.createExecSqlStatement();

		    IToken lt = first;
		    IToken rt = includeStatementTokens.get(4);
		    sql.setBeginFile(lt.getILexStream().getFileName());
		    sql.setBeginLine(lt.getLine());
		    sql.setBeginColumn(lt.getColumn());
		    sql.setEndFile(rt.getILexStream().getFileName());
		    sql.setEndLine(rt.getEndLine());
		    sql.setEndColumn(rt.getEndColumn());

		    // copy characters from INCLUDE up to ;
		    int startOffset = includeStatementTokens.get(2).getStartOffset();
		    int endOffset = includeStatementTokens.get(4).getStartOffset();
		    ILexStream stream = includeStatementTokens.get(2).getILexStream();
		    // Both offsets must index the same LexStream, whose characters are read directly
		    // below.
		    Assert.isTrue(stream instanceof LexStream);
		    Assert.isTrue(stream == includeStatementTokens.get(4).getILexStream());

		    String restOfStatement = String.copyValueOf(((LexStream) stream).getInputChars(), startOffset, endOffset - startOffset);
		    sql.setStatementCode(restOfStatement);

		    stmt = sql;
		}

		// Only the three modelled forms are added to the resolved include statements.
		if (stmt != null) {
		    program.getResolvedIncludeStatements().add(stmt);
		}
	    }

	    // Continue walking down the list of children
	    List<SectionedPrsStream<Pl1LexerImpl>> streams = pl1PrsStream.getChildren();
	    // Child streams are walked depth-first, so include statements from nested streams follow
	    // those of their parent.
	    if (streams != null) {
		for (IPrsStream ps : streams) {
		    modelIncludeStatements(ps, program);
		}
	    }
	}
    }
}
