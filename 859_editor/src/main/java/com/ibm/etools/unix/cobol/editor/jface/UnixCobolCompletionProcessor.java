/*
 * Supplies COBOL content assist for a Unix-hosted editor. It picks a syntax definition file by
 * language level and builds a UnixCobolLanguageParser for the input file. On each completion
 * request it gives the parser the cursor's line and the viewer before the inherited computation
 * runs. While filtering, it merges symbols from the parse controller's AST into the proposal set:
 * matching proposals are replaced with symbol-backed ones, and new plain and parent-qualified
 * names are added. The file and parse controller passed to the constructor are the state the other
 * methods read.
 */
package com.ibm.etools.unix.cobol.editor.jface;

import com.ibm.etools.unix.cobol.editor.Activator;
import com.ibm.etools.unix.cobol.editor.contentassist.UnixCobolLanguageParser;
import com.ibm.ftt.common.language.cobol.contentassist.CobolCompletionProcessor;
import com.ibm.ftt.common.language.cobol.contentassist.CobolLanguageParser;
import com.ibm.ftt.common.language.manager.contentassist.PossibleProposal;
import com.ibm.ftt.common.language.manager.contentassist.SyntaxDebugUtility;
import com.ibm.ftt.common.language.manager.contentassist.SyntaxLibrary;
import com.ibm.lpex.alef.contentassist.ICompletionProposal;
import com.ibm.systemz.cobol.editor.core.parser.Ast.CobolSourceProgramList;
import com.ibm.systemz.cobol.editor.core.parser.CobolASTNodeLocator;
import com.ibm.systemz.cobol.editor.core.parser.CobolParseController;
import com.ibm.systemz.cobol.editor.core.symbolTable.Symbol;
import com.ibm.systemz.cobol.editor.core.symbolTable.SymbolTable;
import com.ibm.systemz.cobol.editor.core.symbolTable.SymbolTableFactory;
import com.ibm.systemz.cobol.editor.core.symbolTable.SymbolTableImpl;
import com.ibm.systemz.cobol.editor.lpex.contentassist.CobolPossibleProposal;
import com.ibm.systemz.common.editor.parse.ISourcePositionLocator;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

import lpg.runtime.IAst;

import org.eclipse.core.resources.IFile;
import org.eclipse.jface.text.BadLocationException;
import org.eclipse.jface.text.ITextViewer;

public class UnixCobolCompletionProcessor extends CobolCompletionProcessor{
	
	//Local copy of the parse controller
	CobolParseController parseController = null;
	IFile parseFile = null;
	
	/**
	 * Either argument may be null: a null file makes makeLanguageParser return null, and a null
	 * controller makes symbol merging add nothing.
	 */
	public UnixCobolCompletionProcessor(IFile file, CobolParseController pc)
	{
		super();
		this.parseFile = file;
		this.parseController = pc;
	}
	
	public boolean isPreloadInProgress()
	{
		return false;
	}
	
	public IFile getInputFile() {
		
		return parseFile;
		
	}
	
	/**
	 * Returns null, so no parser is made, when no syntax library is loaded, when verbs cannot be
	 * extracted, or when there is no input file. The verb list is extracted once and kept in the
	 * inherited cobolVerbs field for later calls.
	 */
	public CobolLanguageParser makeLanguageParser() {
			if ( getSyntaxLibrary() == null ) return null;

			if ( cobolVerbs == null ) {
				cobolVerbs = extractCobolVerbs();
				if ( cobolVerbs == null ) return null;
			}

			IFile file = getInputFile();
			if ( file == null ) 
				return null;
			
			CobolLanguageParser parser = new UnixCobolLanguageParser(null, file, cobolVerbs);
			return parser;
	}
	
	public void init() {}
	
	/**
	 * Only the exact strings CTS32 and CTS41 select the 3.2 and 4.1 definitions. Any other level,
	 * null included, falls back to the 3.1 file; all of them are loaded from this plug-in's
	 * bundle.
	 */
	public SyntaxLibrary createSyntaxLibrary(String language_level)
	{
		if ("CTS32".equals(language_level)) {
			return loadSyntaxLibrary(Activator.getDefault().getBundle(), 
				getSyntaxDefinitionFile32());
		} else if ("CTS41".equals(language_level)) {
			return loadSyntaxLibrary(Activator.getDefault().getBundle(), 
				getSyntaxDefinitionFile41());
		} else {
			return loadSyntaxLibrary(Activator.getDefault().getBundle(), 
				getSyntaxDefinitionFile());
		}
	}

	private static final String COBOL_SYNTAX_DEFINITION_FILE31 = "syntax/390cobol31.sdf";
	public String getSyntaxDefinitionFile()
	{
		return COBOL_SYNTAX_DEFINITION_FILE31;
	}
	
	private static final String COBOL_SYNTAX_DEFINITION_FILE32 = "syntax/390cobol32.sdf";
	public String getSyntaxDefinitionFile32()
	{
		return COBOL_SYNTAX_DEFINITION_FILE32;
	}
	
	private static final String COBOL_SYNTAX_DEFINITION_FILE41 = "syntax/390cobol41.sdf";
	public String getSyntaxDefinitionFile41()
	{
		return COBOL_SYNTAX_DEFINITION_FILE41;
	}
	
	//overrides the proposal computation in order to pass the text viewer in
	public ICompletionProposal[] computeCompletionProposals(ITextViewer viewer, int documentOffset)
	{
	
			try {
				// The document's line numbers start at zero, so one is added to give the parser a
				// one-based line. An offset outside the document returns null, which gives no
				// proposals.
				getParser().setCurrentLine(viewer.getDocument().getLineOfOffset(documentOffset)+1);
			} catch (BadLocationException ble)
			{
				SyntaxDebugUtility.println("\nBad document offset, no proposals possible.");
				return null;
			}

			getParser().setTextViewer(viewer);
			return super.computeCompletionProposals(viewer, documentOffset);
	}

	/**
	 * override super method to customize proposals
	 */
	protected Set filterProposals(Set proposals, String word, int offset)
	{
		// A null word becomes empty, so every prefix check in mergeSymbols passes.
		if (word == null){
			word = "";
		}
		
		//merge the symbols visible at the offset into the proposals
		mergeSymbols(proposals, word, offset);
		return  super.filterProposals(proposals, word, offset);
	}
	
	private void mergeSymbols(Set proposals, String word, int offset)
	{
		// When this is true, symbol names get a leading colon before they are matched and
		// proposed.
		boolean inExecSQL = getParser().isInExecSQL();

		if (parseController == null) {
			return;
		}
		Object currentAst = parseController.getAst();
		if (currentAst == null) {
			return;
		}
		Object nodeLocator = null;
		if (parseController != null) {
			nodeLocator = parseController.getNodeLocator();
		}
		if (nodeLocator == null) {
			nodeLocator = new CobolASTNodeLocator();
		}
		// Finds the AST node at the offset with the controller's locator, or with a new
		// CobolASTNodeLocator when the controller has none.
		IAst node = (IAst)((ISourcePositionLocator)nodeLocator).findNode(currentAst,offset);
		
		SymbolTable symbolTable = SymbolTableFactory.getEnclosingSymbolTable(node);
		
		// With no table enclosing the node, the first program's table in a non-empty
		// CobolSourceProgramList is used; otherwise nothing is merged.
		if (symbolTable == null) {
			if (currentAst instanceof CobolSourceProgramList) {
				if (((CobolSourceProgramList)currentAst).size() > 0) {
					symbolTable = ((CobolSourceProgramList)currentAst).getCobolSourceProgramAt(0).getSymbolTable();
				} else {
					return;
				}
			} else {
				return;
			}
		}
		
		List symbols = getVisibleVariables(symbolTable);
		
		Iterator i = symbols.iterator();
	
		while (i.hasNext())
		{
			Symbol symbol = (Symbol)i.next();
			// Symbols of type 7 are never proposed, and they are also left out of qualified names
			// below.
			if (symbol.getType() == 7) continue;
			String symbolName = symbol.getDecl().toString();
			int proposalType = -1;
			
			boolean found = false;
			boolean addNewProposals = false;
			// The symbol's type and the active language element codes decide whether it may be
			// added as a new proposal. Type 2 also qualifies under r when its root ancestor has
			// type 3 or 4; types not listed here never qualify.
			switch (symbol.getType()) {
			case 0:   
			case 1:                        if( activeLanguageElements.contains("p") )
										   { addNewProposals = true; } break;
				
			case 2:                        if( activeLanguageElements.contains("d") )
											{ addNewProposals = true; }
											else if( activeLanguageElements.contains("r") )
											{ 
											  int rootType = getRootSymbolType(symbol);
											  if (rootType==3 ||
												  rootType==4) {
												addNewProposals = true;
											  }
											}; break;
			case 3:                        if( activeLanguageElements.contains("f") )
											   { addNewProposals = true; } break;
				
			case 4:                        if( activeLanguageElements.contains("s") )
											{ addNewProposals = true; } break;
				
			case 6:
			case 8:                        if( activeLanguageElements.contains("d") )
										   { addNewProposals = true; } break;
			
			}
			PossibleProposal proposal = null;
	
			Iterator iterator = proposals.iterator();
			// Finds the first existing proposal whose text equals the symbol name, ignoring case.
			while (iterator.hasNext() && !found)
			{
				proposal = (PossibleProposal)iterator.next();
				if (symbolName.equalsIgnoreCase(proposal.getProposedString()))
				{
					found = true;
					proposalType = proposal.getType();
				}
			}
			
			if (inExecSQL) {
				symbolName = ':'+symbolName;
			}
				
			// A matched proposal is replaced by a CobolPossibleProposal carrying the symbol, or
			// dropped if it does not start with the word. With no match, a new type 11 proposal is
			// added only if the name starts with the word, ignoring case; for example, word CU
			// matches CUST-ID.
			if (found)
			{
				proposals.remove(proposal);  
				if (proposal.startsWith(word)) {
					proposals.add(new CobolPossibleProposal(proposal, symbol));
				}
			}
			else if (addNewProposals && 
					(word.length()==0 || (symbolName.length()>=word.length() && word.equalsIgnoreCase(symbolName.substring(0, word.length())))))
			{
				CobolPossibleProposal newProposal = new CobolPossibleProposal(11, symbolName, word);
				newProposal.setSymbol(symbol);
				proposals.add(newProposal);
			}
			//also propose the name qualified by its parent
			if (addNewProposals && (word.length()==0 || (symbolName.length()>=word.length() && word.equalsIgnoreCase(symbolName.substring(0, word.length())))))
			{
				String fullyQualifiedName = symbolName;
				Symbol symbolParent   = symbol;
				Symbol symbolOfRoot = symbolParent.getParent();
				while (symbolOfRoot!=null && symbolOfRoot != symbolParent) {
					symbolParent = symbolOfRoot;
					if (symbolOfRoot.getType() != 7) {
						if (inExecSQL) {
							fullyQualifiedName = ':'+symbolOfRoot.getDecl().toString()+'.'+fullyQualifiedName.substring(1);
						} else {
							fullyQualifiedName += " IN "+symbolOfRoot.getDecl().toString();
						}
					}
					symbolOfRoot.getParent();
				}
				if (proposalType==-1) {
					proposalType = 11;
				}
				if (!fullyQualifiedName.equals(symbolName)) {
					CobolPossibleProposal newProposal = new CobolPossibleProposal( 11, 
							fullyQualifiedName, word);
					newProposal.setSymbol(symbol);
					proposals.add(newProposal);
				}
			}
		}

	}
	/**
	 * Collects every symbol from the given table and then from each parent table up the chain.
	 * Names declared in several scopes appear once per scope, and the cast requires each table to
	 * be a SymbolTableImpl.
	 */
	private List getVisibleVariables(SymbolTable symbolTable)
	{
		List list = new ArrayList();
		
		SymbolTable sym = symbolTable;
		while (sym != null)
		{
			HashMap symbols = ((SymbolTableImpl)sym).getIndex();
			Set keys = symbols.keySet();
			Iterator iterator = keys.iterator();
			
			while (iterator.hasNext())
			{
			    List symbolList = (List)symbols.get(iterator.next());
			    for (int i = 0; i < symbolList.size(); i++) {
			    	Symbol symbol = (Symbol)symbolList.get(i);
			    	list.add(symbol);
			    }
			}
			sym = sym.getParent();
		}
		
		return list;
	}
	/**
	 * Follows parent links recursively and returns the type of the topmost symbol; the walk stops
	 * at a symbol with no parent or whose parent is itself.
	 */
	private int getRootSymbolType(Symbol s) {
		int retval = s.getType();
		if (s.getParent()!=null && s.getParent() != s) {
			retval = getRootSymbolType(s.getParent());
		}
		return retval;
	}
}
