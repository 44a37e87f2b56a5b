package com.ibm.etools.mft.esql.editor.contentassist;

import com.ibm.etools.mft.esql.EsqlUtil;
import com.ibm.etools.mft.esql.lang.util.IEsqlKeywords;

/**
 * Represents a component of a token for ESQL content assist purposes. An ESQL
 * statement is broken down as follows: ESQLStatement ->
 * ESQLToken[.ESQLTokenComponent]*
 */
public class EsqlContentAssistTokenComponent implements
    IEsqlKeywords {

  public static final String copyright = "Licensed Material - Property of Acme 5724-E11, 5724-E26 (c)Copyright Acme Corp. 2002, 2006 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with Acme Corp.";

  /** e.g. the type in (type)ns:Name[2] */
  private String typeExpression = null;

  /** e.g. the K in K:Body.DateTimeTest[1].*[] */
  private String namespace = null;

  /** e.g. the Name in Foo:BODY.TEST[3].Name[2]. */
  private String name;

  /** e.g. the 2 in Foo:BODY.TEST[3].Name[2]. */
  private String indexExpression;

  private int startIndexTypeExpression;

  private int startIndexNamespace;

  private int startIndexName;

  private int startIndexIndexExpression;

  /** Specifies whether this token ends with space or comment characters. */
  private boolean endsWithSpaceOrComment;

  /**
   * Constructor for the token component.
   * 
   * @param endIndex The index of the end of the component.
   */
  EsqlContentAssistTokenComponent(int endIndex) {
    this(endIndex, null);
  }

  /**
   * Constructor for the token component.
   * 
   * @param endIndex The index of the end of the component.
   * @param name The name for this component.
   */
  EsqlContentAssistTokenComponent(int endIndex, String name) {

    this.name = name;

    indexExpression = null;

    startIndexTypeExpression = endIndex;
    startIndexNamespace = endIndex;
    startIndexName = endIndex;
    startIndexIndexExpression = endIndex;

  }

  /**
   * @param typeExpression The typeExpression to set.
   */
  void setTypeExpression(String typeExpression) {
    this.typeExpression = typeExpression;
  }

  /**
   * @param namespace The namespace to set.
   */
  void setNamespace(String namespace) {
    this.namespace = namespace;
  }

  /**
   * @param name The name to set.
   */
  void setName(String name) {
    this.name = name;
  }

  /**
   * @param indexExpression The indexExpression to set.
   */
  void setIndexExpression(String indexExpression) {
    this.indexExpression = indexExpression;
  }

  /**
   * @return Returns the typeExpression.
   */
  String getTypeExpression() {
    return typeExpression;
  }

  /**
   * @return Returns the namespace.
   */
  String getNamespace() {
    return namespace;
  }

  /**
   * @return Returns the name.
   */
  String getName() {
    return name;
  }

  /**
   * @return Returns the indexExpression.
   */
  String getIndexExpression() {
    return indexExpression;
  }

  /**
   * Returns a boolean value indicating whether or not this is a simple name.
   * Simple name means it has no namespace, no type expression and no index
   * expression.
   * 
   * @return true if it is a simple name. Return false otherwise.
   */
  boolean isSimpleName() {
    if (typeExpression == null && namespace == null && indexExpression == null) {
      return true;
    } else {
      return false;
    }
  }

  /**
   * Returns a boolean value indicating whether or not this is a label, i.e. a
   * non-blank namespace with no name, such as xxx:
   * 
   * @return true if it is a label
   */
  boolean isLabel() {

    if (typeExpression == null && namespace != null && namespace.trim().length() > 0
        && (name == null || name.trim().length() == 0) && indexExpression == null) {
      return true;
    } else {
      return false;
    }
  }

  /**
   * Returns a boolean value indicating whether or not this component is simply
   * empty. Examples of being empty is if the type expression is null, the
   * namespace is null, the name is null and the indexExpression is null.
   * 
   * @return true if the type expression, namespace, name and index expression
   *         are all null.
   */
  boolean isEmpty() {
    if (typeExpression == null && namespace == null && name == null && indexExpression == null) {
      return true;
    } else {
      return false;
    }
  }

  /** Returns the index of the start of this component */
  int getStartIndex() {
    return startIndexTypeExpression;
  }

  /** Returns the index of the start of this component's typeExpression */
  int getTypeExpressionStartIndex() {
    return startIndexTypeExpression;
  }

  /** Returns the index of the start of this component's namespace */
  int getNamespaceStartIndex() {
    return startIndexNamespace;
  }

  /** Returns the index of the start of this component's name */
  int getNameStartIndex() {
    return startIndexName;
  }

  /** Returns the index of the start of this component's indexExpression */
  int getIndexExpressionStartIndex() {
    return startIndexIndexExpression;
  }

  /** Gets a boolean value that specifies whether this token component ends with space or comment characters. */
  boolean isEndsWithSpaceOrComment() {
    return endsWithSpaceOrComment;
  }

  /**
   * Decodes a component from the given text, backtracking from the given offset
   * position.
   * 
   * @param text The text to be broken down into a component. This text should
   *        be the input ESQL statement.
   * @param offset The offset from which the backtrack will start.
   * @param expectFieldReference If true, then this component is expected to be
   *        part of a field reference. This changes how
   *        backtracking is conducted. Otherwise, the component cannot be part
   *        of a field reference.
   * 
   * @return the ESQL token component generated from the input text.
   */
  static EsqlContentAssistTokenComponent decodeBackwardsForComponent(String text, int offset,
      boolean expectFieldReference) {
    // Create a new component and initialize it with its starting index.
    EsqlContentAssistTokenComponent comp = new EsqlContentAssistTokenComponent(offset);

    // If it is at the very beginning of the statement, just return.
    if (offset == 0) {
      return comp;
    }

    // must skip any comments in case it is prefixing the field references

    // The field reference can be separated by comments like so:
    // somedb/* comment */ ./* comment */ element/*comment*/ [1];
    // eg Env/*x*/./*y*/Msg/**/[1]. Start index is always set to be the start
    // index, even if it's only spaces backtracked over.
    int afterSkipping = EsqlContentAssistUtil.backtrackToStartOfSpaceOrComment(text, offset);

    // The flag is true only when at least one space or comment character sits between the
    // component and the offset.
    comp.endsWithSpaceOrComment = afterSkipping < offset;

    offset = afterSkipping;

    // If it is at the very beginning of the statement, just return.
    if (offset == 0) {
      return comp;
    }

    // Minus one because it cannot be part of the component
    int index = offset - 1;
    char c = text.charAt(index);

    // used in a loop, flag indicates if the component name has been found
    boolean foundComponentPart = false;

    // Identifiers can be quoted, for example: 1."2eee1". There must be
    // matching double quotes on either side of the identifer.

    if (c == '"' && expectFieldReference) {
      // Reverse and search for the opening quote
      int indexStart = EsqlContentAssistUtil.getMatchingOpenBracket(text, index, '"', '"', -1);
      if (indexStart > -1) {
        comp.startIndexName = indexStart;
        // the quotes are not included in the component name
        comp.setName(text.substring(indexStart + 1, index));
        // can't have startIndexTypeExpression or startIndexNamespace yet
        index = indexStart;
      }
    }

    // Index can be placed on the 'name' or by itself such as in {'Fine total'}
    // [1]
    if (c == ']' && expectFieldReference) {
      // Backtrack to find matching open brace.
      int indexStart = EsqlContentAssistUtil.getMatchingOpenBracket(text, index, '[', ']', -1);
      if (indexStart > -1) {
        // the brackets are not included in the index expression
        comp.setIndexExpression(text.substring(indexStart + 1, index));
        index = indexStart;
        comp.startIndexIndexExpression = indexStart;
        foundComponentPart = true;
      }
    }

    // After the index expression, skip spaces and comments and read the character before it so
    // that the name tests below look at what precedes the brackets.
    if (foundComponentPart) {
      // Skip space and comment characters in the text.
      index = EsqlContentAssistUtil.backtrackToStartOfSpaceOrComment(text, index);

      if (index == 0) {
        adjustStartIndices(comp);
        return comp;
      }

      index--;
      c = text.charAt(index);
      foundComponentPart = false;
    }

    // Look for any other series of quoted or non-quoted characters.
    if (Character.isLetterOrDigit(c) || c == '_' || c == '"') {
      // a quoted name has already been taken above
      if (c != '"') {
        // The identifier scan also accepts double quotes, so an unquoted tail joined to quoted
        // text is taken as one name.
        comp.startIndexName = backtrackToStartOfIdentifier(text, index);
        comp.setName(text.substring(comp.startIndexName, index + 1));
        index = comp.startIndexName;
      }
      // continue to check if preceded by a namespace or type expression
      foundComponentPart = true;
    } else if (c == '*' && expectFieldReference) {
      // "Get all children of children" (e.g. Env.* or Env.Variables.*)
      comp.startIndexName = index;
      comp.setName("*");
      index = comp.startIndexName;
      foundComponentPart = true;
    } else if (c == '}' && expectFieldReference) {
      // Backtrack to find matching open brace.
      int nameStart = EsqlContentAssistUtil.getMatchingOpenBracket(text, index, '{', '}', -1);
      if (nameStart > -1) {
        // include both open and close braces in the component name
        comp.setName(text.substring(nameStart, index) + c);
        index = nameStart;
        comp.startIndexName = nameStart;
        foundComponentPart = true;
      }

    }

    if (foundComponentPart) {
      // Skip space and comment characters in the text.
      index = EsqlContentAssistUtil.backtrackToStartOfSpaceOrComment(text, index);

      if (index == 0) {
        adjustStartIndices(comp);
        return comp;
      }

      index--;
      c = text.charAt(index);
      foundComponentPart = false;
    }

    // Check for the component namespace.
    if (c == ':' && expectFieldReference) {

      // so far got a :, so skip any spaces or comments and check the next to
      // see if a namespace
      index = EsqlContentAssistUtil.backtrackToStartOfSpaceOrComment(text, index);

      // If it is at the very beginning of the statement, just return.
      if (index == 0) {
        adjustStartIndices(comp);
        return comp;
      }

      index--;
      c = text.charAt(index);

      // set this to default to false - will set to true if finds enough.
      foundComponentPart = false;

      if (Character.isLetterOrDigit(c) || c == '_') {
        comp.startIndexNamespace = backtrackToStartOfIdentifier(text, index);
        comp.setNamespace(text.substring(comp.startIndexNamespace, index + 1));
        index = comp.startIndexNamespace;
        foundComponentPart = true;
      } else if (c == '*') {
        // Get all children of all elements (e.g. *:* or eng:*)
        comp.startIndexNamespace = index;
        comp.setNamespace("*");
        index = comp.startIndexNamespace;
        foundComponentPart = true;
      } else if (c == '}') {
        // Backtrack to find matching open brace.
        int nsStart = EsqlContentAssistUtil.getMatchingOpenBracket(text, index, '{', '}', -1);
        if (nsStart > -1) {
          // include both open and close braces in the namespace
          comp.setNamespace(text.substring(nsStart, index) + c);
          index = nsStart;
          comp.startIndexNamespace = nsStart;
          foundComponentPart = true;
        }
      } else if (c == '.') {
        // make sure there's an empty namespace flagged, like ".x" i.e.
        // components are not themselves concerned about dots
        comp.setNamespace(EsqlUtil.EMPTY_STRING); // to flag that it found at least an empty
        // namespace
        comp.startIndexNamespace = index + 1;
        foundComponentPart = true;
      } else if (c == ')') {
        // a namespace cannot be just terminated with a ")" - must have
        // something
        comp.setNamespace(EsqlUtil.EMPTY_STRING);
        // so, back up to the point just after the ")" itself
        index++;
        comp.startIndexNamespace = index;
        foundComponentPart = true;
      }

    }

    if (foundComponentPart) {
      // Skip space and comment characters in the text.
      index = EsqlContentAssistUtil.backtrackToStartOfSpaceOrComment(text, index);

      if (index == 0) {
        adjustStartIndices(comp);
        return comp;
      }

      index--;
      c = text.charAt(index);
      foundComponentPart = false;
    }

    // Check for the type expression of the component
    if (c == ')' && expectFieldReference) {
      // Backtrack to find matching open brace.
      int typeStart = EsqlContentAssistUtil.getMatchingOpenBracket(text, index, '(', ')', -1);
      if (typeStart > -1) {
        // the parentheses are not included in the type expression
        comp.setTypeExpression(text.substring(typeStart + 1, index));
        comp.startIndexTypeExpression = typeStart;
      }
    }

    // Parts that were never found still hold the end offset, so each start index is pulled down to
    // the start of the part after it, keeping type <= namespace <= name <= index.
    adjustStartIndices(comp);

    return comp;
  }

  /** Sets the start indice values */
  private static void adjustStartIndices(EsqlContentAssistTokenComponent comp) {

    // Example: with name found at 4 and index at 9, the name stays at 4; with no name but an index
    // at 9 and offset 12, the name start drops from 12 to 9.
    if (comp.startIndexName > comp.startIndexIndexExpression) {
      comp.startIndexName = comp.startIndexIndexExpression;
    }
    if (comp.startIndexNamespace > comp.startIndexName) {
      comp.startIndexNamespace = comp.startIndexName;
    }
    if (comp.startIndexTypeExpression > comp.startIndexNamespace) {
      comp.startIndexTypeExpression = comp.startIndexNamespace;
    }
  }

  /**
   * Finds the start index of an identifier, given the a character that is part
   * of this identifier.
   * 
   * @param text The text that contains the identifier.
   * @param end The index of a character that is part of this identifier, from
   *        which the backtrack will start.
   * 
   * @return the start index of this identifier.
   */
  private static int backtrackToStartOfIdentifier(String text, int end) {
    // The character at end is already known to belong to the identifier, so the scan starts one
    // before it; reaching the start of the text returns 0.
    int index = end - 1;

    // Move back until a non-alphanumeric character is found.
    while (index >= 0) {
      char c = text.charAt(index);
      if (Character.isLetterOrDigit(c) || c == '_' || c == '"') {
        index--;
      } else {
        return index + 1;
      }
    }

    return 0;
  }

  /**
   * Ignoring space and comment characters, finds the end of the previous token
   * before the given index.
   * 
   * @param text The text that contains all tokens.
   * @param end The index from which the backtrack should start.
   * 
   * @return the end index.
   */
  static int backtrackToEndOfToken(String text, int end) {
    int index;
    index = EsqlContentAssistUtil.backtrackToStartOfSpaceOrComment(text, end);

    // Skip to the end of the last component.
    while (index > 0) {
      char lastChar = text.charAt(index - 1);
      if (Character.isLetterOrDigit(lastChar) || lastChar == '_') {
        return index;
      }

      index = EsqlContentAssistUtil.backtrackToStartOfSpaceOrComment(text, index - 1);
    }
    return index;
  }

  /** Returns a string representation of the current component */
  public String toString() {
    // To format it in ESQL format, we need to construct it using
    // (type)namespace:name[index]
    String str = EsqlUtil.EMPTY_STRING;
    if (typeExpression != null && typeExpression.length() > 0) {
      str += "(" + typeExpression + ")";
    }
    // A non-null namespace always adds a colon, even when empty, so a flagged empty namespace
    // shows as a bare colon.
    if (namespace != null) {
      str += namespace + ":";
    }
    if (name != null && name.length() > 0) {
      str += name;
    }
    if (indexExpression != null && indexExpression.length() > 0) {
      str += "[" + indexExpression + "]";
    }

    return str;
  }
}
