/*
 * Lucene letter tokenizer, splitting text into runs of letters, with a helper that lowercases one
 * character.
 */
package com.ibm.etools.remote.search.miners.searchers;

import java.io.Reader;

import org.apache.lucene.analysis.core.LetterTokenizer;

public class CLetterTokenizer extends LetterTokenizer {

   public CLetterTokenizer() {
      super();
   }
   
   
   public CLetterTokenizer(Reader reader){
      // The reader argument is not kept.
      super();
   }
   
   
   

	
   protected char normalize(char c)
   {
      return Character.toLowerCase(c);
   }
	
}
