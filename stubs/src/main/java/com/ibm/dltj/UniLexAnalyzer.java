// Stand-in for the maker's linguistic toolkit DLT for Java (com.ibm.dltj), which no registry serves:
// the lexical analyser: splits text into words and punctuation and hands them to a parsing
// stream (words the dictionaries hold as standard, others as unknown).
package com.ibm.dltj;

import com.ibm.dltj.parser.ParsingStream;

public class UniLexAnalyzer {
	private final Dictionary[] dictionaries;

	public UniLexAnalyzer(Dictionary[] dictionaries) {
		this.dictionaries = dictionaries;
	}

	public void analyze(String text, ParsingStream stream) {
		stream.reset(this);
		int i = 0;
		int n = text.length();
		while (i < n) {
			char c = text.charAt(i);
			if (Character.isWhitespace(c)) {
				i++;
				continue;
			}
			if (!Character.isLetterOrDigit(c)) {
				stream.createPunctuation(0, i, i + 1, 0);
				i++;
				continue;
			}
			int start = i;
			while (i < n && Character.isLetterOrDigit(text.charAt(i))) {
				i++;
			}
			String word = text.substring(start, i);
			boolean known = false;
			for (int d = 0; d < dictionaries.length && !known; d++) {
				known = dictionaries[d] != null && dictionaries[d].contains(word);
			}
			if (known) {
				stream.createStd(0, start, i, new GlossCollection());
			}
			else {
				stream.createUnknown(0, start, i, 0);
			}
		}
		stream.close();
	}
}
