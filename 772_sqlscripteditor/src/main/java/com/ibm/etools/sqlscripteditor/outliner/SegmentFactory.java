/*
 * Builds the outline entry for one SQL statement. It parses the text with a DOBSQLParser set to
 * the vendor's domain and maps the partition type to a statement keyword. configureSQLSegment then
 * sets the entry's type, validity, label and message: from the first parsed command, from the
 * parser's error, or as an incomplete statement. The three message strings are read from the
 * plugin's resource bundle when the class is first loaded, so the plugin must already be available
 * by then.
 */
package com.ibm.etools.sqlscripteditor.outliner;

import com.ibm.etools.ddl2xmi.DDL2XMI;
import com.ibm.etools.sqlparse.DOBSQLParser;
import com.ibm.etools.sqlparse.DOBSQLTokenList;
import com.ibm.etools.sqlparse.DobSQLCommand;
import com.ibm.etools.sqlparse.SqlParserException;
import com.ibm.etools.sqlscripteditor.SQLScriptEditorPlugin;

import org.eclipse.jface.text.Position;

/**
 * Use this if all segments are of type SQL Statement
 */
public class SegmentFactory {

   public static final String copyright = "(c) Copyright Example Vendor 2002."; //$NON-NLS-1$

   /**
    * Loaded once, at class initialisation, and only joined into labels and messages below; later
    * changes to the bundle are not seen.
    */
   private static String fIncomplete = SQLScriptEditorPlugin.getPlugin().getResourceBundle().getString("STR_INCOMPLETE"); //$NON-NLS-1$
   private static String fParsingError = SQLScriptEditorPlugin.getPlugin().getResourceBundle().getString("STR_PARSING_ERROR"); //$NON-NLS-1$
   private static String fNotAvailable = SQLScriptEditorPlugin.getPlugin().getResourceBundle().getString("STR_NOT_AVAILABLE"); //$NON-NLS-1$

   /**
    * Creates a segment for the given SQL statement and partition type.
    */
   public static PartitionSegment createSegment(String sqlStatement, Position p, String partitionId, int vendorType) {
      PartitionSegment partSegment = new PartitionSegment();
      // The caller's Position object is kept as it is; the content provider registers that same
      // object with the document, so edits move the segment's range.
      partSegment.setPosition(p);

      DOBSQLParser parser = new DOBSQLParser();
      try {
         // Any failure to map the vendor is ignored, so parsing goes on with whatever domain the
         // parser already holds.
         parser.setDBDomain(DDL2XMI.convertDBVendorToParser(vendorType));
      } catch (Exception ignore) {
        
      }
      // The parse results are read later in configureSQLSegment, which is why the parser is only
      // purged after that call.
      parser.runString(sqlStatement);

      String sqlCommand = null;

      // The keyword is used only when the statement can't be labelled from a parsed command; a
      // type not listed here leaves sqlCommand null.
      if (partitionId == "__sql__select__statement__") { //$NON-NLS-1$
         sqlCommand = "SELECT"; //$NON-NLS-1$
      } else if (partitionId == "__sql__insert__statement__") { //$NON-NLS-1$
         sqlCommand = "INSERT"; //$NON-NLS-1$
      } else if (partitionId == "__sql__update__statement__") { //$NON-NLS-1$
         sqlCommand = "UPDATE"; //$NON-NLS-1$
      } else if (partitionId == "__sql__delete__statement__") { //$NON-NLS-1$
         sqlCommand = "DELETE"; //$NON-NLS-1$
      } else if (partitionId == "__sql__create__statement__") { //$NON-NLS-1$
         sqlCommand = "CREATE"; //$NON-NLS-1$
      } else if (partitionId == "__sql__drop__statement__") { //$NON-NLS-1$
         sqlCommand = "DROP"; //$NON-NLS-1$
      } else if (partitionId == "__sql__alter__statement__") { //$NON-NLS-1$
         sqlCommand = "ALTER"; //$NON-NLS-1$
      } else if (partitionId == "__sql__grant__statement__") { //$NON-NLS-1$
         sqlCommand = "GRANT"; //$NON-NLS-1$
      } else if (partitionId == "__sql__revoke__statement__") { //$NON-NLS-1$
         sqlCommand = "REVOKE"; //$NON-NLS-1$
      } else if (partitionId == "__sql__commit__statement__") { //$NON-NLS-1$
         sqlCommand = "COMMIT"; //$NON-NLS-1$
      } else if (partitionId == "__sql__rollback__statement__") { //$NON-NLS-1$
         sqlCommand = "ROLLBACK"; //$NON-NLS-1$
      } else if (partitionId == "__sql__set__statement__") { //$NON-NLS-1$
         sqlCommand = "SET"; //$NON-NLS-1$
      } else if (partitionId == "__sql__connect__statement__") { //$NON-NLS-1$
         sqlCommand = "CONNECT"; //$NON-NLS-1$
      } else if (partitionId == "__sql__disconnect__statement__") { //$NON-NLS-1$
         sqlCommand = "DISCONNECT"; //$NON-NLS-1$
      } else if (partitionId == "__sql__comment__statement__") { //$NON-NLS-1$
         sqlCommand = "COMMENT ON"; //$NON-NLS-1$
      } else if (partitionId == "__sql__terminate__statement__") { //$NON-NLS-1$
         sqlCommand = "TERMINATE"; //$NON-NLS-1$
      } else if (partitionId == "__sql__catalog__statement__") { //$NON-NLS-1$
         sqlCommand = "CATALOG"; //$NON-NLS-1$
      } else if (partitionId == "__sql__uncatalog__statement__") { //$NON-NLS-1$
         sqlCommand = "UNCATALOG"; //$NON-NLS-1$
      } else if (partitionId == "__sql__signal__statement__") { //$NON-NLS-1$
         sqlCommand = "SIGNAL"; //$NON-NLS-1$
      } else if (partitionId == "__sql__with__statement__") { //$NON-NLS-1$
         sqlCommand = "WITH"; //$NON-NLS-1$
      }

      // Assume that this is a valid sql command associated with the keyword
      configureSQLSegment(partSegment, parser, partitionId, sqlCommand); 
      // Purging has to come after configureSQLSegment, because the unknown-SQL branch reads the
      // parser's token list.
      parser.purgeTree();
      parser.purgeTokens();
      parser = null;
      return partSegment;
   }

   /**
    * A utility for formatting information about an SQL statement.
    */
   protected static void configureSQLSegment(PartitionSegment partSegment, DOBSQLParser parser, String sqlType, String sqlCommand) {
      String label = null;
      // Set first, so that the unknown-SQL branch below can replace it with the unknown-statement
      // type.
      partSegment.setType(sqlType);

      try {
         // The label comes from the first command's render string; any exception other than
         // SqlParserException, including one from fetching that first command, lands in the
         // generic catch below.
         parser.loadValidSQLCommands(); // explicitly call this method.
         DobSQLCommand aCommand = (DobSQLCommand) parser.listAllSQLCommands().get(0);
         label = aCommand.getRenderString();
         partSegment.setValid(true);
      } catch (SqlParserException sqlpe) {
                  
         // A major error of 0 is treated as unrecognised SQL: the entry stays valid but is
         // retyped, so the label provider shows the unknown-statement icon for it.
         if (sqlpe.majorError() == 0) {
            // Unknown SQL
            partSegment.setValid(true);
            partSegment.setType("__sql__unknownsql__statement__"); //$NON-NLS-1$
            DOBSQLTokenList tokenList = parser.tokenList();
            label = ""; //$NON-NLS-1$
            // Takes tokens 1 to 3 at most, skipping the first and the last token; with 6 tokens i
            // runs 1, 2, 3, giving " t1 t2 t3"; with 3 tokens only token 1 is used.
            for (int i = 1; i < tokenList.numberOfElements() - 1 && i < 4; i++) {
               label = label + " " + tokenList.elementAtPosition(i).value();
            }
            label = label + " ..."; //$NON-NLS-1$
            partSegment.setMessage(SQLScriptEditorPlugin.getPlugin().getResourceBundle().getString("STR_INVALID_STATEMENT") + label); //$NON-NLS-1$
         } else {

            // Valid SQL, but couldn't be parsed
            String parserMsg = sqlpe.optionalParserText();
            // Only the tail of a long message is kept: a 200-character message keeps characters 25
            // to 199, the last 175.
            if (parserMsg != null && parserMsg.length() > 0) {
               if (parserMsg.length() > 175)
                  parserMsg = parserMsg.substring(parserMsg.length() - 175, parserMsg.length());
               ;
               parserMsg.replace('n', ' ');
            } else
               parserMsg = fNotAvailable;

            // For a SELECT this gives the message "SELECT" + parsing-error text + " " + parser
            // detail, and the label "SELECT" + " " + incomplete text.
            partSegment.setMessage(sqlCommand + fParsingError + " " + parserMsg); //$NON-NLS-1$ 
            label = sqlCommand + " " + fIncomplete; // $NON-NLS-1$
         }

      } catch (Exception e) {
         // Any other failure sets only the incomplete label; the message and validity are left as
         // they were.
         label = sqlCommand + " " + fIncomplete; // $NON-NLS-1$
      }
      // Every path reaches here with the label set, and every path except the generic catch has
      // set validity first.
      partSegment.setPartitionLabel(label);
   }
}
