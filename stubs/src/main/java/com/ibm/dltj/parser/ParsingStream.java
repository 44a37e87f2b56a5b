// Stand-in for the maker's linguistic toolkit DLT for Java (com.ibm.dltj), which no registry serves:
// what the lexical analyser reports as it goes through text.
package com.ibm.dltj.parser;

import com.ibm.dltj.GlossCollection;
import com.ibm.dltj.UniLexAnalyzer;

public interface ParsingStream {
	void reset(UniLexAnalyzer analyzer);

	void close();

	void createStd(int p, int begin, int end, GlossCollection gc);

	void createUnknown(int p, int begin, int end, int wclass);

	void createBreakpoint(int p, int pos, int bType);

	void createPunctuation(int p, int begin, int end, int flags);

	int startGroup(int begin, int end, int type);

	void closeGroup(int decompGroupN);

	void fork();

	void addToFork();

	void mergeRoutes(int num_routes);
}
