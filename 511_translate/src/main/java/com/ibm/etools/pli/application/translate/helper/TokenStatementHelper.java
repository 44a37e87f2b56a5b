/*
 * Creates a model macro reference statement for each group of tokens in a token statement that
 * came from the same macro expansion. Tokens are grouped by using their expanded-token list as a
 * hash map key, so two tokens share a group when their lists are equal. Each group's first and
 * last tokens bound the reference and its end location. The result is stored in transInfo's model
 * mapping under the AST node of the group's first token, which is the only way callers receive it.
 */
package com.ibm.etools.pli.application.translate.helper;

import com.ibm.etools.pli.application.model.pli.MacroReferenceStatement;
import com.ibm.etools.pli.application.model.pli.PLIFactory;
import com.ibm.etools.pli.application.model.pli.Reference;
import com.ibm.etools.pli.application.translate.PLITranslateException;
import com.ibm.etools.pli.application.translate.TranslateUtils;
import com.ibm.etools.pli.application.translate.TranslationInformation;
import com.ibm.etools.pli.application.translate.VisitHelper;
import com.ibm.systemz.pl1.editor.core.parser.Ast.AnyTokenExceptPercent;
import com.ibm.systemz.pl1.editor.core.parser.Ast.AnyTokenExceptPercentList;
import com.ibm.systemz.pl1.editor.core.parser.Ast.TokenStatement;
import com.ibm.systemz.pl1.editor.core.parser.EnhancedToken;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import lpg.runtime.IAst;
import lpg.runtime.IToken;

import org.eclipse.core.runtime.Assert;

public class TokenStatementHelper implements VisitHelper<TokenStatement> {

	private TokenStatementHelper() {
	}

	public static void processModelObject(TokenStatement ts, final TranslationInformation transInfo) throws PLITranslateException {
		AnyTokenExceptPercentList tokenList = ts.getNonPreprocTokens();
		
		// A statement with no non-preprocessor tokens yields no macro references.
		if (tokenList == null || tokenList.size() == 0) {
			return;
		}

		Map<List<EnhancedToken>, List<IToken>> expandedTokenGroups = buildExpandedTokenGroups(tokenList);
		
		// HashMap iteration order is unspecified, so statements are created in no fixed order.
		// Each one is stored under its own first-token node, so the order does not change the
		// mapping.
		for (Map.Entry<List<EnhancedToken>, List<IToken>> entry : expandedTokenGroups.entrySet()) {
			if (!entry.getValue().isEmpty()) {
				createMacroReferenceStatement(entry.getValue(), tokenList, transInfo);
			}
		}
	}

	private static Map<List<EnhancedToken>, List<IToken>> buildExpandedTokenGroups(
			AnyTokenExceptPercentList tokenList) {
		Map<List<EnhancedToken>, List<IToken>> groups = new HashMap<>();
		
		for (int i = 0; i < tokenList.size(); i++) {
			IAst node = tokenList.getAnyTokenExceptPercentAt(i);
			IToken token = node.getIToken();
			if (token instanceof EnhancedToken) {
				EnhancedToken enhancedToken = (EnhancedToken) token;
				// Plain tokens and enhanced tokens without expansions are skipped. Grouped tokens
				// keep their order of appearance, so a group such as tokens 2, 3 and 5 lists them
				// in that order.
				if (enhancedToken.hasExpandedTokens()) {
					groups.computeIfAbsent(enhancedToken.getExpandedTokens(), 
						k -> new ArrayList<>()).add(token);
				}
			}
		}
		return groups;
	}

	private static void createMacroReferenceStatement(List<IToken> tokens, 
			AnyTokenExceptPercentList tokenList,
			TranslationInformation transInfo) throws PLITranslateException {

		// Because group order follows the statement, the first and last tokens span the whole
		// group; a one-token group uses the same token for both.
		IToken firstToken = tokens.get(0);
		IToken lastToken = tokens.get(tokens.size() - 1);

		IAst macroDeclarationNode = null;

		// The macro declaration node is read from the first token only and stays null if none is
		// attached.
		if (firstToken instanceof EnhancedToken) {
			EnhancedToken enhancedToken = (EnhancedToken) firstToken;
			macroDeclarationNode = enhancedToken.getMacroDeclarationNode();
		}

		MacroReferenceStatement macroRefStmt = PLIFactory.eINSTANCE.createMacroReferenceStatement();

		Reference ref = TranslateUtils.transformReferenceFromTokenRange(
			firstToken, 
			lastToken,			
			macroDeclarationNode,
			transInfo);

		Assert.isNotNull(ref);
		ref.setParent(macroRefStmt);
		macroRefStmt.setMacroReference(ref);
	
		// Begin location comes from the first token; the end fields set next replace any end taken
		// from it with the last token's end.
		TranslateUtils.setLocationAttributes(firstToken, macroRefStmt);

		macroRefStmt.setEndFile(lastToken.getILexStream().getFileName());
		macroRefStmt.setEndLine(lastToken.getEndLine());
		macroRefStmt.setEndColumn(lastToken.getEndColumn());

		// map the macro reference to the AST node of its first token
		for (int j = 0; j < tokenList.size(); j++) {
			AnyTokenExceptPercent candidate = tokenList.getAnyTokenExceptPercentAt(j);
			// Tokens are matched by identity, and a match always exists because the group was
			// built from this same list; only the first match is mapped.
			if (candidate.getIToken() == firstToken) {
				((Map) transInfo.getModelMapping()).put(candidate, macroRefStmt);
				break;
			}
		}
	}
}
