/*
 * Maps between lines of an ESQL file and positions inside its modules and routines, for use by a
 * debugger. The constructor loads the file text into a JFace Document, which turns offsets into
 * lines and back. findRoutineOffsetInfo takes a line supplied at construction and looks for an
 * enclosing module first, then an enclosing top-level routine, returning schema, module, routine
 * and the line's start and end relative to that block. findLineForDebugUriAndOffset goes the other
 * way: it reads a routine's start offset from the ESQL object code table, adds a routine-relative
 * offset corrected for "\r", and returns a 1-based line. The parse tree is built lazily and cached
 * by getSyntaxRootNode.
 */
package com.ibm.etools.esql.lang.debug;

import com.ibm.etools.esql.lang.esqlexpression.StatementList;
import com.ibm.etools.esql.lang.esqllang.ModuleStatement;
import com.ibm.etools.esql.lang.esqllang.UserDefinedRoutineStatement;
import com.ibm.etools.esql.lang.esqlparser.EsqlParser;
import com.ibm.etools.mft.builder.engine.IColumn;
import com.ibm.etools.mft.builder.engine.IRow;
import com.ibm.etools.mft.builder.esqlobj.EsqlObjectCodePlugin;
import com.ibm.etools.mft.builder.esqlobj.EsqlObjectCodeTable;
import com.ibm.etools.mft.esql.lang.util.EsqlUtil;
import com.ibm.etools.mft.esql.protocol.EsqlProtocolComposer;
import com.ibm.etools.mft.uri.protocol.PlatformProtocolResolver;
import com.ibm.etools.model.gplang.SyntaxNode;

import java.io.FileNotFoundException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.Vector;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.jface.text.BadLocationException;
import org.eclipse.jface.text.Document;

public class EsqlDebugHelper {
  public static final String copyright =
      "Licensed Material - Property of IBM 5724-E11, 5724-E26 "
          + "(c)Copyright IBM Corp. 2002, 2005 - All Rights Reserved. "
      + "US Government Users Restricted Rights - Use,duplication or disclosure restricted by "
      + "GSA ADP Schedule Contract with IBM Corp.";

  private IFile esqlFile;
  /**
   * Given 1-based; findRoutineOffsetInfo decrements it to 0-based in place, so a second call on
   * the same instance looks one line higher.
   */
  private int lineNumber;
  private String esqlContent;
  private Document esqlDocument;
  private String schema;
  /**
   * Start of the target line and one before the start of the next line, or -1 when setLineOffsets
   * cannot compute them.
   */
  int fileLineOffset;
  int fileLineEndOffset;

  /**
   * Filled on first use by getSyntaxRootNode.
   */
  private SyntaxNode syntaxRootNode = null;

  /**
   * The content is read once here; the Document and the cached parse both work on this text.
   */
  public EsqlDebugHelper(IFile resource) {
    esqlFile = resource;
    esqlContent = EsqlUtil.getContent(resource);
    esqlDocument = new Document(esqlContent);
  }

  public EsqlDebugHelper(IFile resource, int lineNumber) {
    this(resource);
    this.lineNumber = lineNumber;
  }

  /*
   *	find the module position (start and stop offsets).
   */
  public int[] findModulePosition(String moduleName) {
    // Reads and parses the file again rather than using the cached tree, so each call costs a full
    // parse.
    String content = EsqlUtil.getContent(esqlFile);
    SyntaxNode node = new EsqlParser(content).parse(false);

    if (node == null) {
      return null;
    }

    if (!(node instanceof StatementList))
      return null;

    return getModuleOffsets((StatementList) node, moduleName);
  }

  /**
   * Only top-level statements are scanned. Names match ignoring case, either as written or with
   * one pair of surrounding double quotes removed, so an identifier "\"Mod1\"" matches moduleName
   * "mod1". Returns the module's start and module-stop offsets, or null when nothing matches.
   */
  private int[] getModuleOffsets(StatementList esqlRoot, String moduleName) {
    ArrayList list = esqlRoot.getStatements();

    for (int i = 0; i < list.size(); i++) {
      Object node = list.get(i);
      if (node instanceof ModuleStatement) {
        ModuleStatement scopeStmt = (ModuleStatement) node;
        String name = scopeStmt.getModuleName().getIdentifier();
        if (name.equalsIgnoreCase(moduleName))
          return new int[] { scopeStmt.getStartOffset(), scopeStmt.getModuleStopOffset()};

        if (name.startsWith("\"") && name.endsWith("\"") //$NON-NLS-1$ //$NON-NLS-2$
            && name.substring(1, name.length() - 1).equalsIgnoreCase(moduleName))
          return new int[] { scopeStmt.getStartOffset(), scopeStmt.getModuleStopOffset()};
      }
    }

    return null;
  }

  private void setSchema() {
    // The schema is the parent folder's project-relative path with dots for slashes, for example
    // folder "a/b" gives "a.b".
    schema = esqlFile.getParent().getProjectRelativePath().toString().replace('/', '.');
  }

  /*
   * Returns schema, module name, routine name and the adjusted line offsets
   * for the current line, or null if none is found.
   */
  public Vector findRoutineOffsetInfo() {
    // Also covers the one-argument constructor, which leaves lineNumber at 0.
    if (lineNumber < 1)
      return null;

    // Document line numbers are 0-based.
    lineNumber--;

    if (esqlFile == null)
      return null;

    setSchema();
    setLineOffsets();
    if (fileLineOffset == -1)
      return null;

    // handleModule returns an empty, non-null Vector when the parse root is not a StatementList,
    // so handleRoutines is then not tried.
    Vector result = handleModule();

    if (result == null) {
      result = handleRoutines();
    }
    return result;
  }

  private void setLineOffsets() {
    fileLineOffset = -1;
    fileLineEndOffset = -1;
    try {
      fileLineOffset = esqlDocument.getLineOffset(lineNumber);
      // If only the next line cannot be found, fileLineOffset keeps its value while
      // fileLineEndOffset stays -1.
      fileLineEndOffset = esqlDocument.getLineOffset(lineNumber + 1) - 1;
    } catch (BadLocationException e) {
      EsqlUtil.logError(e);
    }
  }

  /**
   * Succeeds when some top-level module spans the target line, both ends inclusive. The result
   * holds schema, module name, routine name (or "") and the line's start and end offsets, taken
   * relative to the enclosing routine when one is found and otherwise relative to the module
   * start.
   */
  private Vector handleModule() {
    //if the line falls within a module, return schema, module name, routine name and offsets
    int offsetStart = -1;
    ModuleStatement scopeStmt = null;

    if (!(getSyntaxRootNode() instanceof StatementList))
      return new Vector();
    StatementList esqlRoot = (StatementList) getSyntaxRootNode();

    Iterator iter1 = esqlRoot.getStatements().iterator();
    while (iter1.hasNext()) {
      try {
        // Statements that are not modules are skipped by catching the failed cast.
        scopeStmt = (ModuleStatement) iter1.next();
      } catch (ClassCastException e) {
        continue;
      }

      // Re-parses the file once per module to get its offsets.
      int modOffsets[] = findModulePosition(scopeStmt.getModuleName().getIdentifier());
      if (modOffsets == null)
        continue;

      int sOffset = modOffsets[0];
      int eOffset = modOffsets[1];
      int sLine = -1;
      int eLine = -1;
      try {
        sLine = esqlDocument.getLineOfOffset(sOffset);
        eLine = esqlDocument.getLineOfOffset(eOffset);
      } catch (BadLocationException e) {
        EsqlUtil.logError(e);
      }
      // If either offset cannot be turned into a line, the module is skipped.
      if ((sLine != -1) && (eLine != -1) && (sLine <= lineNumber) && (eLine >= lineNumber)) {
        offsetStart = modOffsets[0];
        break;
      }
    }

    if (offsetStart != -1) {
      Vector result = new Vector();
      if (schema == null)
        schema = "";
      result.add(schema); //schema name
      result.add(scopeStmt.getModuleName().getIdentifier()); // module Name

      // look if the line is handled in a routine
      String routineName = "";

      // The routine search walks the top-level statements, not the module's block contents.
      Iterator mIter = esqlRoot.getStatements().iterator();

      int rOffsetStart = -1;
      int rOffsetStop = -1;
      int rOffsetsLineStart = -1;
      int rOffsetsLineStop = -1;
      UserDefinedRoutineStatement mRoutine = null;
      while (mIter.hasNext()) {
        try {
          mRoutine = (UserDefinedRoutineStatement) mIter.next();
        } catch (ClassCastException e) {
          continue;
        }
        rOffsetStart = mRoutine.getStartOffset();
        rOffsetStop = mRoutine.getRoutineStopOffset();
        rOffsetsLineStart = -1;
        rOffsetsLineStop = -1;
        try {
          rOffsetsLineStart = esqlDocument.getLineOfOffset(rOffsetStart);
          rOffsetsLineStop = esqlDocument.getLineOfOffset(rOffsetStop);
        } catch (BadLocationException e) {
          EsqlUtil.logError(e);
        }

        if ((rOffsetsLineStart != -1)
            && (rOffsetsLineStop != -1)
            && (rOffsetsLineStart <= lineNumber)
            && (rOffsetsLineStop >= lineNumber)) {
          offsetStart = rOffsetStart;
          routineName = mRoutine.getRoutineSignature().getRoutineIdentifier().getIdentifier();
          break;
        }
      }

      // Both offsets are measured from offsetStart, with each "\r" in between discounted.
      int start = adjustOffset(offsetStart, fileLineOffset);
      int end = adjustOffset(offsetStart, fileLineEndOffset);

      result.add(routineName); //routine Name
      result.add(new Integer(start)); //File Offsets
      result.add(new Integer(end));

      return result;
    }
    return null;
  }

  /**
   * Unlike getModuleOffsets, the name comparison here is exact and case-sensitive. Non-module
   * top-level statements and non-routine module contents are skipped by catching the failed casts.
   * The root is cast without a type check.
   */
  public Collection getModuleRoutines(String moduleName) {

    ArrayList result = new ArrayList();

    Iterator iter1 = ((StatementList) getSyntaxRootNode()).getStatements().iterator();
    while (iter1.hasNext()) {
      try {
        ModuleStatement moduleStmt = (ModuleStatement) iter1.next();
        Iterator iter2 = moduleStmt.getBlockContents().iterator();
        if (moduleName.equals(moduleStmt.getModuleName().getIdentifier())) {
          while (iter2.hasNext()) {
            try {
              UserDefinedRoutineStatement routineStmt = (UserDefinedRoutineStatement) iter2.next();
              result.add(routineStmt);
            } catch (ClassCastException e) {
              continue;
            }
          }
        }
      } catch (ClassCastException e) {
        continue;
      }
    }
    return result;
  }

  /**
   * Handles a line outside every module: it looks for a top-level routine spanning the line and
   * returns the same five slots as handleModule, with "" as the module name.
   */
  private Vector handleRoutines() {
    String routineName = "";
    StatementList scriptRoot;

    int offsetStart = -1;

    if (!(getSyntaxRootNode() instanceof StatementList))
      return new Vector();
    scriptRoot = (StatementList) getSyntaxRootNode();

    Iterator iter1 = scriptRoot.getStatements().iterator();

    int rOffsetStart = -1;
    int rOffsetStop = -1;
    int rOffsetsLineStart = -1;
    int rOffsetsLineStop = -1;

    UserDefinedRoutineStatement mRoutine = null;
    while (iter1.hasNext()) {
      try {
        mRoutine = (UserDefinedRoutineStatement) iter1.next();
      } catch (ClassCastException e) {
        continue;
      }

      // Routines whose getBlockOpen() is non-null are skipped.
      if (mRoutine.getBlockOpen() != null)
        continue;

      rOffsetStart = mRoutine.getStartOffset();
      rOffsetStop = mRoutine.getRoutineStopOffset();
      rOffsetsLineStart = -1;
      rOffsetsLineStop = -1;
      try {
        rOffsetsLineStart = esqlDocument.getLineOfOffset(rOffsetStart);
        rOffsetsLineStop = esqlDocument.getLineOfOffset(rOffsetStop);
      } catch (BadLocationException e) {
        EsqlUtil.logError(e);
      }

      if ((rOffsetsLineStart != -1)
          && (rOffsetsLineStop != -1)
          && (rOffsetsLineStart <= lineNumber)
          && (rOffsetsLineStop >= lineNumber)) {
        offsetStart = rOffsetStart;
        routineName = mRoutine.getRoutineSignature().getRoutineIdentifier().getIdentifier();
        break;
      }
    }

    if (offsetStart == -1)
      return null;

    int start = adjustOffset(offsetStart, fileLineOffset);
    int end = adjustOffset(offsetStart, fileLineEndOffset);
    Vector result = new Vector();
    if (schema == null)
      schema = "";
    result.add(schema); //schema name
    result.add("");
    result.add(routineName);

    result.add(new Integer(start));
    result.add(new Integer(end));

    return result;
  }

  //returns -1 on any BadLocationException
  private int offset2line(int offset) {
    // Callers must treat -1 as "no line".
    int line = -1;
    try {
      line = esqlDocument.getLineOfOffset(offset);
    } catch (BadLocationException e) {
      EsqlUtil.logError(e);
    }
    return line;
  }

  /**
   * Finds the 1-based line for the given routine symbol and the offset within it.
   */
  protected int findLineForDebugUriAndOffset(
      IProject contextProject,
      String schemaOrCatalog,
      String esqlModName,
      String routineName,
      int relativeOffset)
      throws java.io.FileNotFoundException {

    EsqlObjectCodeTable table =
        (EsqlObjectCodeTable) EsqlObjectCodePlugin.getInstance().getEsqlObjectCodeSchema().getTable("ESQL_OBJECT_CODE_TABLE");
    String symbol = ""; //$NON-NLS-1$
    // An empty or null module name selects the schema-scope symbol, otherwise the module-scope
    // symbol is built.
    if ((esqlModName == null) || (esqlModName.length() == 0)) {
      symbol = EsqlProtocolComposer.composeEsqlSchemaScopeSubroutineSymbol(schemaOrCatalog, routineName);
    } else {
      symbol =
          EsqlProtocolComposer.composeEsqlModuleScopeSubroutineSymbol(
              schemaOrCatalog,
              esqlModName,
              routineName);
    }
    // Rows are selected by public symbol; the same symbol can appear for files in several
    // projects.
    IRow rows[] = table.selectRows(new String[] { "PUBLIC_SYMBOL" }, new String[] { symbol });
    
    IColumn startOffsetColumn = table.getColumn("START_OFFSET");
    IColumn absoluteUriColumn = table.getColumn("OBJ_ABSOLUTE_URI");

    int startOffset = -1;
    
    for (int i=0; i<rows.length;i++) {
      String objAbsoluteUri = (String) rows[i].getColumnValue(absoluteUriColumn);
      IFile resource = PlatformProtocolResolver.resolveFile(objAbsoluteUri);
      // Projects are compared by identity. When several rows match, the last one wins; when none
      // does, startOffset stays -1.
      if (resource != null && resource.getProject() == contextProject) {
        startOffset = (int)((Integer) rows[i].getColumnValue(startOffsetColumn)).intValue();
      }
    }
    
    // The routine-relative offset counts "\r\n" as one character, so it is widened by one for each
    // "\r" before it is added.
    startOffset += adjustOffsetForCarriageReturn(startOffset, relativeOffset);

    // The result is 1-based, so a failed lookup from offset2line gives 0.
    return offset2line(startOffset) + 1;
  }

  /**
   * Account for \r\n used by the EsqlParser as cursor advances
   */
  private int adjustOffsetForCarriageReturn(final int absoluteOffsetInFile, final int offsetInRoutine) {
    // Walks forward from the routine start, adding one for each "\r" and extending the window so
    // the following "\n" is also covered. For routine start 100, relative offset 5 and text
    // "ab\r\ncd…", the "\r" at 102 lifts the result to 6, so the position lands on 106, just after
    // "d". On an exception the count reached so far is returned, which is the unchanged offset if
    // substring fails first.
    int result = offsetInRoutine;
    try {
      int cursor = 0;

      String textFromFile = esqlContent.substring(absoluteOffsetInFile, absoluteOffsetInFile + offsetInRoutine);
      int length = textFromFile.length();
      while (cursor < length) {
        if (esqlContent.charAt(absoluteOffsetInFile + cursor) == '\r') {
          result++;
          length++; // jump by the \n
        }
        cursor++;
      }
    } catch (Exception ex) {
      // Wrong parameters were passed.  Moving along.
    }
    return result;
  }

  /**
   * Account for \r\n used by the EsqlParser as cursor advances
   */
  private int adjustOffset(
    final int moduleStartOffset, final int absoluteOffsetInFile)
  {
    // The raw distance minus the number of "\r" characters between the two offsets. For example,
    // start 100, end 106 with a "\r" at 102 gives 6 - 1 = 5. If substring throws, for instance
    // because an offset is -1, the raw difference is returned.
    int result = absoluteOffsetInFile - moduleStartOffset;
    try {
      int cursor = 0;
      String str = esqlContent.substring(moduleStartOffset, absoluteOffsetInFile);
      int length = str.length();
      while (cursor < length) {
        if (esqlContent.charAt(moduleStartOffset + cursor) == '\r') {
          result = result - 1;
        }
        cursor++;
      }
    } catch (Exception ex) {
      // Wrong parameters were passed.  Moving along.
    }
    return result;
  }

  public SyntaxNode getSyntaxRootNode() {
    // A null parse result is not cached, so the next call parses again.
    if (syntaxRootNode == null) {
      syntaxRootNode = new EsqlParser(esqlContent).parse(false);
    }
    return syntaxRootNode;
  }
}
