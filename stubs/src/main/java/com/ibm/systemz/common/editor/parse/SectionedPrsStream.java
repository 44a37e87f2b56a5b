/*
 * Stand-in for the maker's common z/OS editor parse support (com.ibm.systemz.common.editor.parse): a parse
 * stream whose source is cut in sections (the main source and the members it includes). Only the
 * members the project calls.
 */
package com.ibm.systemz.common.editor.parse;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import lpg.runtime.ILexStream;
import lpg.runtime.IToken;
import lpg.runtime.PrsStream;

/** A parse stream with registered sections (keyed by the adjunct token that opens each) and the
 * child streams of included sources. T is the lexer kind. */
public class SectionedPrsStream<T> extends PrsStream {
	private final Map<IToken, Object> registeredSections = new LinkedHashMap<IToken, Object>();
	private final List<SectionedPrsStream<T>> children = new ArrayList<SectionedPrsStream<T>>();

	public SectionedPrsStream(ILexStream lexStream) {
		super(lexStream);
	}

	/** Registers the section opened by the token (for example an include statement's keyword). */
	public void registerSection(IToken opener, Object section) {
		this.registeredSections.put(opener, section);
	}

	public Map<IToken, Object> getRegisteredSections() {
		return this.registeredSections;
	}

	public void addChild(SectionedPrsStream<T> child) {
		this.children.add(child);
	}

	public List<SectionedPrsStream<T>> getChildren() {
		return this.children;
	}
}
