package com.ibm.etools.sqlj.editor;

import org.eclipse.jface.text.rules.ICharacterScanner;
import org.eclipse.jface.text.rules.IToken;
import org.eclipse.jface.text.rules.MultiLineRule;

/**
 * This class defines the rule that is in charge of detecting SQLJ 
 * clauses inside if it a #sql begin and ; end.
 * Since this is just a marker, there is no reason
 * to actually parse the contents of this rule inside and the rule can simply
 * gobble up anything in it without caring what it is.  Therefore, the parse has 
 * been changed to loop around scanning for the endSequence.  Note that we also
 * handle the case where curly braces exist.  In which case, we don't end until
 * the braces are closed again.
 */
public class SQLJClauseRule extends MultiLineRule {

/**
 * A partition starts at "#sql" and normally ends at the next ";".
 */
public SQLJClauseRule(IToken token) {
   super("#sql", ";", token);
}

/*
 * This method helps to override the MultiLineRule behavior and forces
 * the return of the token whenever an endSequence (;) is detected
 * that is not inside curly braces ({})
 */
protected boolean endSequenceDetected(ICharacterScanner scanner) {
   // A ";" inside braces does not end the clause, so "#sql { select a; }" runs on to the ";" after
   // "}". Braces are tracked by a flag, not a depth count, so the first "}" clears it even when
   // braces are nested.
   int c;
   char[][] breaks= scanner.getLegalLineDelimiters();
   boolean curlyBraces = false;
   while ((c= scanner.read()) != ICharacterScanner.EOF) {
      // The escape character and the character after it are both consumed, so an escaped ";" never
      // ends the clause.
      if (c == fEscapeCharacter) {
         // Skip escaped character(s)
         scanner.read();
      }
      else if (c == '{') {
          // stop looking for end sequence(;)
          // if braces exist
          curlyBraces = true;
      }
      else if (c == '}') {
          // reset the curly braces flag when it is closed to (;)
          curlyBraces = false;
      }
      else if (fEndSequence.length > 0 && c == fEndSequence[0]) {
         // Check if the specified end sequence has been found.
         if (curlyBraces == false && sequenceDetected(scanner, fEndSequence, true)) 
             return true;
      }
      else if (fBreaksOnEOL) {
         // Check for end of line since it can be used to terminate the pattern.
         for (int i= 0; i < breaks.length; i++) {
            // A line delimiter ends the clause only when the rule breaks on end of line; a ";" or
            // a brace is matched first and never reaches this check.
            if (c == breaks[i][0] && sequenceDetected(scanner, breaks[i], true))
               return true;
         }
      }
   }
   // Reaching end of file without an end sequence still completes the token when breaking on EOF;
   // otherwise one character is unread and the match fails.
   if (fBreaksOnEOF)
      return true;
   scanner.unread();
   return false;
}

}
