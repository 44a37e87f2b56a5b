/*
 * Stand-in for the LPG Java runtime (lpg.runtime, the parser runtime of the LALR parser generator
 * that the maker's PL/I editor parser is generated with): only the members the project calls.
 */
package lpg.runtime;

import java.util.ArrayList;

/** A node of a parse tree. */
public interface IAst {
	IAst getNextAst();

	IAst getParent();

	IToken getLeftIToken();

	IToken getRightIToken();

	IToken[] getPrecedingAdjuncts();

	IToken[] getFollowingAdjuncts();

	ArrayList getChildren();

	ArrayList getAllChildren();

	void accept(IAstVisitor v);
}
