/*
 * Stand-in for the LPG Java runtime (lpg.runtime, the parser runtime of the LALR parser generator
 * that the maker's PL/I editor parser is generated with): only the members the project calls.
 */
package lpg.runtime;

/** The hooks a tree walk calls around every node. */
public interface IAstVisitor {
	boolean preVisit(IAst element);

	void postVisit(IAst element);
}
