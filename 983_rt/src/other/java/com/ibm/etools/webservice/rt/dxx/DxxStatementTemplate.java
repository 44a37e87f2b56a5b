/*
 * Splits an SQL statement template into tokens so that references of the form :name can later be
 * filled in. Parsing happens once, in the constructor. Literal text is stored as String tokens and
 * each reference as an Integer index into the variables array, while quoted text is copied whole
 * so that a colon inside quotes is not taken as a reference. substituteVariables then renders
 * input values as SQL literals, and substituteMarkers instead replaces every reference with a ?
 * marker.
 */
package com.ibm.etools.webservice.rt.dxx;

import java.sql.Date;
import java.sql.Time;
import java.sql.Timestamp;
import java.util.Enumeration;
import java.util.Vector;

import org.apache.soap.rpc.Parameter;
import org.apache.soap.util.xml.DOM2Writer;
import org.w3c.dom.Element;

public class DxxStatementTemplate {

  private String template;
  private String[] variables;
  /**
   * A mix of String literal pieces and Integer variable indices, in template order; for the
   * template a = :x AND b = 'p:q' with variables {x}, it holds "a = ", 0, " AND b = ", "'p:q'".
   */
  private Vector tokens;

  public DxxStatementTemplate(String template, String[] variables)
  throws IllegalArgumentException {

    this.template = template;
    this.variables = variables;
    parseVariables();
  }

  public String getTemplate() {
    return template;
  }

  public String[] getVariables() {
    return variables;
  }

  public Vector getTokens() {
    return tokens;
  }

  private void parseVariables()
  throws IllegalArgumentException {

    if (template == null ||
        variables == null)
      throw new IllegalArgumentException("arguments must not be null");

    tokens = new Vector();
    char c;
    int begin, i, j, l = template.length();

    for (i = 0; i < l;) {

      begin = i;
      c = template.charAt(i++);
      // A colon must be followed by a letter. The name then extends over letters and digits and
      // must equal one of the variables exactly, so :x1 throws when there is no variable x1.
      if (c == ':') {
        if (i != l &&
            Character.isLetter(template.charAt(i))) {

          for (++i; i < l && Character.isLetterOrDigit(template.charAt(i)); ++i);
          String name = template.substring(begin+1, i);
          boolean found = false;
          for (j = 0; j < variables.length; j++)
            if (found = name.equals(variables[j])) {
              tokens.add(new Integer(j));
              break;
            }
          if (!found)
            throw new IllegalArgumentException("variable not found: "+name);
        }
        else
          throw new IllegalArgumentException("variable must begin with a letter");
      }
      else if (c == '"' ||
               c == '\'') {
        
        // Scans to the matching closing quote and keeps the whole quoted span, quotes included, as
        // one literal. A doubled quote inside simply ends one span and starts the next, so 'it''s'
        // yields two adjacent literal tokens.
        char quote = c;
        for (; i <= l; ++i)
          if (i == l)
            throw new IllegalArgumentException("unbalanced quote");
          else if (template.charAt(i) == quote) {
            ++i;
            break;
          }
        tokens.add(template.substring(begin, i));
      }
      else {
        while (i < l)
          if ((c = template.charAt(i)) == ':')
            break;
          else if (c == '"' || c == '\'')
            break;
          else
            ++i;
        tokens.add(template.substring(begin, i));
      }
    }
  }

  /**
   * Wraps s in single quotes and doubles each single quote inside it, so it's becomes 'it''s'.
   */
  public static String quote(String s) {
    StringBuffer b = new StringBuffer();
    char q = '\'';
    b.append(q);
    char c;
    for (int i = 0, l = s.length(); i < l; ) {
      c = s.charAt(i++);
      b.append(c);
      if (c == q)
        b.append(q);
    }
    b.append(q);
    return b.toString();
  }

  /**
   * Inputs are matched by position. The input count must equal the variable count, and each
   * referenced input must carry the name of the variable at the same index, or the call throws.
   */
  public String substituteVariables(final Parameter[] inputs)
  throws IllegalArgumentException {

    if (inputs == null ||
        inputs.length != variables.length)
      throw new IllegalArgumentException("invalid inputs");

    StringBuffer buffer = new StringBuffer();

    for (Enumeration enumeration = tokens.elements(); enumeration.hasMoreElements();) {

      Object token = enumeration.nextElement();
      if (token instanceof String) {
        buffer.append((String) token);
        continue;
      }

      Integer i = (Integer) token;
      Parameter in = inputs[i.intValue()];
      if (!variables[i.intValue()].equals(in.getName()))
        throw new IllegalArgumentException("invalid input name at index "+i);

      buffer.append(toSQLConstant(in.getValue()));
    }

    return buffer.toString();
  }

  /**
   * java.sql.Date, Time and Timestamp are tested before java.util.Date because they extend it.
   * Other java.util.Date values are converted to java.sql.Date, whose string form keeps only the
   * year, month and day. Numbers are written bare. The java.sql types and Boolean are wrapped in
   * quotes without doubling inner quotes, and everything else is quoted with quote.
   */
  public static String toSQLConstant(Object x) {

    if (x instanceof String)
      return quote((String) x);
    else {
      char q = '\''; 
      if (x instanceof Date ||
          x instanceof Time ||
          x instanceof Timestamp ||
          x instanceof Boolean) 
        return q + x.toString() + q;
      else if (x instanceof java.util.Date)
        return q + new Date(((java.util.Date) x).getTime()).toString() + q;
      else if (x instanceof Element)
        return quote(DOM2Writer.nodeToString((Element) x));
      else if (x instanceof Number)
        return x.toString();
      return quote(x.toString());
    }
  }

  public String substituteMarkers() {

    StringBuffer buffer = new StringBuffer();

    for (Enumeration enumeration = tokens.elements(); enumeration.hasMoreElements();) {

      Object token = enumeration.nextElement();
      if (token instanceof String) {
        buffer.append((String) token);
        continue;
      }

      buffer.append('?');
    }

    return buffer.toString();
  }
}
