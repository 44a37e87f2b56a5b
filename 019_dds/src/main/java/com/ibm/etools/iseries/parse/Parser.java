package com.ibm.etools.iseries.parse;

import java.util.Vector;

/**
 * Recognizes part of an assembly. Parsers are combined into grammars (sequences, alternations,
 * repetitions of other parsers, down to terminals that recognize single elements). Matching is
 * deterministic: an alternation takes its first alternative that matches, a repetition matches
 * as often as it can. When a match is assembled, each parser that matched runs its assembler
 * right after its own match, so the target is built as the input is read.
 */
public abstract class Parser {

	protected String _name;
	protected Assembler _assembler;

	public Parser() {
	}

	public Parser(String name) {
		_name = name;
	}

	public String getName() {
		return _name;
	}

	/** Sets the assembler that works on the assembly after this parser matches; answers this parser. */
	public Parser setAssembler(Assembler assembler) {
		_assembler = assembler;
		return this;
	}

	public Assembler getAssembler() {
		return _assembler;
	}

	/**
	 * Matches without running assemblers.
	 * 
	 * @return the state after the match, or null when this parser does not match; the input is not changed
	 */
	public Assembly match(Assembly in) {
		Assembly a = (Assembly) in.clone();
		return parse(a, false) ? a : null;
	}

	/**
	 * Matches as much of the assembly as this parser can, running the assemblers of the parsers
	 * that match. The assembly is consumed in place and answered; when nothing matches it is
	 * answered unchanged.
	 */
	public Assembly matchAndAssemble(Assembly in) {
		parse(in, true);
		return in;
	}

	/** Whether this parser matches the assembly completely. */
	public boolean completeMatch(Assembly in) {
		Assembly out = match(in);
		return out != null && !out.hasMoreElements();
	}

	/**
	 * Matches at the assembly's position. On success the assembly has consumed what matched; on
	 * failure its position and stack are as they were.
	 * 
	 * @param assemble whether assemblers run
	 */
	protected abstract boolean parse(Assembly a, boolean assemble);

	/** Runs this parser's assembler, when there is one and the match is assembled. */
	protected void assemble(Assembly a, boolean assemble) {
		if (assemble && _assembler != null) {
			_assembler.workOn(a);
		}
	}

	/** A description of this parser for messages, not repeating parsers already described. */
	public String unvisitedString(Vector visited) {
		return _name != null ? _name : getClass().getName();
	}

	public String toString() {
		return unvisitedString(new Vector());
	}
}
