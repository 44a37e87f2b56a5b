/*
 * Analyzer shared by indexing and query parsing: every field, whatever its name, goes through a
 * single CLetterTokenizer with no further filters.
 */
package com.ibm.etools.remote.search.miners.searchers;

import org.apache.lucene.analysis.Analyzer;
import org.apache.lucene.util.Version;

public class SimpleCAnalyzer extends Analyzer
{

   /**
    * Held for callers; createComponents does not read it.
    */
   private Version matchVersion;

   
   public SimpleCAnalyzer(Version version)
   {
      setMatchVersion(version);
   }
   
   public SimpleCAnalyzer()
   {
   }
   
   @Override
   protected TokenStreamComponents createComponents(String fieldName) 
   {
      return new TokenStreamComponents(new CLetterTokenizer());
   }

   public Version getMatchVersion()
   {
      return matchVersion;
   }

   public void setMatchVersion(Version matchVersion)
   {
      this.matchVersion = matchVersion;
   }

}
