/*
 * Builds static lookup tables for ESQL content assist: keyword sets, one-line template strings
 * grouped by trigger key, the multi-line text those templates expand to, and a header and trailer
 * that can wrap a code fragment in a module. Everything is filled once at class initialization:
 * keywordsDisplayedDifferently by its field initializer and every other table in the static block.
 * The class declares no methods, so nothing here changes the tables afterwards. keywordToBlocks
 * leads from a key to a list of display strings, and blockDisplayToActualText leads from some of
 * those strings to the text with line breaks; code in this package reads the fields directly.
 */
package com.ibm.etools.mft.esql.editor.contentassist;

import com.ibm.etools.mft.esql.lang.util.IEsqlKeywords;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Hashtable;

/**
 * Holds only static members and declares no constructor, so the default one exists and an instance
 * carries no state of its own.
 */
public class EsqlContentAssistRules implements IEsqlKeywords
{
    /**
     * Legal notice kept as a constant; nothing in this class reads it, and the NON-NLS tags tell
     * Eclipse's string externalization check not to flag these literals as translatable text.
     */
    public static final String copyright = "Licensed Material - Property of Exemplar Holdings 5724-E11, 5724-E26, 5724T07 " //$NON-NLS-1$
            + "(c)Copyright Exemplar Holdings 2002, 2007 - All Rights Reserved. US Government Users Restricted Rights " //$NON-NLS-1$
            + "- Use,duplication or disclosure restricted by GSA ADP Schedule Contract with Exemplar Holdings."; //$NON-NLS-1$

    /**
     * Placed before a fragment and followed by WRAPPER_MODULE_TRAILER, it gives text of the form
     * CREATE MODULE dummy__ ... END MODULE; around the fragment. The trailing space keeps the
     * fragment's first token apart from dummy__.
     */
    public static final String WRAPPER_MODULE_HEADER = "CREATE MODULE dummy__ "; //$NON-NLS-1$

    /**
     * Computed at class load, so it follows any edit to the header text; as written it is 22, so a
     * position k inside a fragment placed right after the header sits at k + 22 in the combined
     * text, and subtracting 22 maps a position back.
     */
    public static final int WRAPPER_MODULE_HEADER_LENGTH = WRAPPER_MODULE_HEADER.length();

    /**
     * The leading space keeps END apart from the fragment's last token; without it a fragment
     * ending in an identifier would run straight into END.
     */
    public static final String WRAPPER_MODULE_TRAILER = " END MODULE;"; //$NON-NLS-1$

    /**
     * Works out to 12. A fragment of n characters wrapped with header and trailer yields n + 22 +
     * 12 = n + 34 characters, for example 10 becomes 44, and the fragment ends 12 characters
     * before the end of the result.
     */
    public static final int WRAPPER_MODULE_TRAILER_LENGTH = WRAPPER_MODULE_TRAILER.length();
    
    // KEYWORDS
    public static final String keywordWHERE = "WHERE"; //$NON-NLS-1$
    /**
     * Upper-case keyword constants. Hashtable and ArrayList lookups go through equals, which is
     * case-sensitive, so every table here matches only the exact spelling stored.
     */
    public static final String keywordFROM = "FROM"; //$NON-NLS-1$
    
    // END KEYWORDS
    
    
    static Hashtable     keywordsDisplayedDifferently = new Hashtable();
    static Collection    keywordsBeforeIdentifierNotRequireCA;
    static Collection    keywordsBeforeIdentifierArgumentsOnly;
    /**
     * Holds only CALL, the same single entry as keywordsBeforeIdentifierProcedureOnly, but as its
     * own ArrayList, so adding to one set leaves the other unchanged.
     */
    static Collection    keywordsBeforeIdentifierAllRoutines;
    static Collection    keywordsBeforeIdentifierIntoClause;
    /**
     * Membership is tested against exact strings, so entries must stay upper case to match probes
     * built from these keyword constants.
     */
    static Collection    keywordsStartBlock;
    /**
     * One-line display forms of the BEGIN templates. Only Block1 has a multi-line form in
     * blockDisplayToActualText; Blocks 2 to 5 and the bare BEGIN entry have none, so Hashtable.get
     * returns null for them.
     */
    static final String keywordBEGIN_Block1 = "BEGIN END;"; //$NON-NLS-1$
    static final String keywordBEGIN_Block2 = "BEGIN ATOMIC"; //$NON-NLS-1$
    static final String keywordBEGIN_Block3 = "BEGIN NOT ATOMIC"; //$NON-NLS-1$
    static final String keywordBEGIN_Block4 = "BEGIN ATOMIC END;"; //$NON-NLS-1$
    static final String keywordBEGIN_Block5 = "BEGIN NOT ATOMIC END;"; //$NON-NLS-1$
    static Collection    keywordBEGINBlocks;
    /**
     * Both CASE forms have expansions; Block1 becomes CASE, an empty line, WHEN  THEN with two
     * spaces between the words, an empty line and END CASE;.
     */
    static final String keywordCASE_Block1 = "CASE WHEN THEN END CASE;"; //$NON-NLS-1$
    static final String keywordCASE_Block2 = "CASE WHEN THEN ELSE END CASE;"; //$NON-NLS-1$
    static Collection    keywordCASEBlocks;
    /**
     * None of these four strings has an entry in blockDisplayToActualText, and Block1 is the bare
     * word CREATE. The list is reached through keywordToBlocks under the key CREATE FIELD, spelled
     * with a space.
     */
    static final String keywordCREATEFIELD_Block1 = "CREATE"; //$NON-NLS-1$
    static final String keywordCREATEFIELD_Block2 = "CREATE FIELD"; //$NON-NLS-1$
    static final String keywordCREATEFIELD_Block3 = "CREATE FIRSTCHILD OF"; //$NON-NLS-1$
    static final String keywordCREATEFIELD_Block4 = "CREATE LASTCHILD OF"; //$NON-NLS-1$
    static Collection    keywordCREATEFIELDBlocks;
    /**
     * Block3 carries the name Main and the return type BOOLEAN already filled in, while Blocks 1
     * and 2 leave both empty; in their expansions the empty name shows as two spaces after
     * FUNCTION.
     */
    static final String keywordCREATEFUNCTION_Block1 = "CREATE FUNCTION ( ) RETURNS RETURN;"; //$NON-NLS-1$
    static final String keywordCREATEFUNCTION_Block2 = "CREATE FUNCTION ( ) RETURNS BEGIN RETURN END;"; //$NON-NLS-1$
    static final String keywordCREATEFUNCTION_Block3 = "CREATE FUNCTION Main () RETURNS BOOLEAN BEGIN RETURN END;"; //$NON-NLS-1$
    static Collection    keywordCREATEFUNCTIONBlocks;
    /**
     * Each of the three module kinds expands to its CREATE ... MODULE line with two trailing
     * spaces, an empty line and END MODULE;. The list is keyed CREATEMODULE, with no space, in
     * keywordToBlocks, so a lookup must use that exact spelling.
     */
    static final String keywordCREATEMODULE_Block1 = "CREATE COMPUTE MODULE END MODULE;"; //$NON-NLS-1$
    static final String keywordCREATEMODULE_Block2 = "CREATE DATABASE MODULE END MODULE;"; //$NON-NLS-1$
    static final String keywordCREATEMODULE_Block3 = "CREATE FILTER MODULE END MODULE;"; //$NON-NLS-1$
    static Collection    keywordCREATEMODULEBlocks;
    /**
     * Seven procedure skeletons, all with expansions: Blocks 1, 3 and 4 carry a BEGIN ... END
     * body, while Blocks 2, 5, 6 and 7 end in EXTERNAL NAME ; in place of a body.
     */
    static final String keywordCREATEPROCEDURE_Block1 = "CREATE PROCEDURE ( ) BEGIN END;"; //$NON-NLS-1$
    static final String keywordCREATEPROCEDURE_Block2 = "CREATE PROCEDURE ( ) EXTERNAL NAME ;"; //$NON-NLS-1$
    static final String keywordCREATEPROCEDURE_Block3 = "CREATE PROCEDURE ( ) RETURNS BEGIN END;"; //$NON-NLS-1$
    static final String keywordCREATEPROCEDURE_Block4 = "CREATE PROCEDURE ( ) RETURNS LANGUAGE ESQL BEGIN END;"; //$NON-NLS-1$
    static final String keywordCREATEPROCEDURE_Block5 = "CREATE PROCEDURE ( ) LANGUAGE JAVA EXTERNAL NAME ;"; //$NON-NLS-1$
    static final String keywordCREATEPROCEDURE_Block6 = "CREATE PROCEDURE ( ) RETURNS LANGUAGE JAVA EXTERNAL NAME ;"; //$NON-NLS-1$
    static final String keywordCREATEPROCEDURE_Block7 = "CREATE PROCEDURE ( ) LANGUAGE DATABASE EXTERNAL NAME ;"; //$NON-NLS-1$
    static Collection    keywordCREATEPROCEDUREBlocks;
    static Collection     keywordCREATEROUTINEBlocks;
    /**
     * Only Block3 is a full statement ending in a semicolon; the rest stop after the first clause.
     * None of the six has an expansion entry.
     */
    static final String keywordDELETE_Block1 = "DELETE FIELD"; //$NON-NLS-1$
    static final String keywordDELETE_Block2 = "DELETE FIRSTCHILD OF"; //$NON-NLS-1$
    static final String keywordDELETE_Block3 = "DELETE FROM  AS  WHERE ;"; //$NON-NLS-1$
    static final String keywordDELETE_Block4 = "DELETE LASTCHILD"; //$NON-NLS-1$
    static final String keywordDELETE_Block5 = "DELETE NEXTSIBLING"; //$NON-NLS-1$
    static final String keywordDELETE_Block6 = "DELETE PREVIOUSSIBLING"; //$NON-NLS-1$
    static Collection    keywordDELETEBlocks;
    /**
     * Block1 is the bare keyword with no expansion; Block2 expands to FOR  AS  DO, an empty line
     * and END FOR;, with two double-space gaps on its first line.
     */
    static final String keywordFOR_Block1 = "FOR"; //$NON-NLS-1$
    static final String keywordFOR_Block2 = "FOR AS DO END FOR;"; //$NON-NLS-1$
    static Collection    keywordFORBlocks;
    /**
     * The same three shapes as the CREATE FUNCTION forms without the CREATE prefix, each with its
     * own expansion; keywordFUNCTIONBlocks also starts with the bare word FUNCTION, which has
     * none.
     */
    static final String keywordFUNCTION_Block1 = "FUNCTION ( ) RETURNS RETURN;"; //$NON-NLS-1$
    static final String keywordFUNCTION_Block2 = "FUNCTION ( ) RETURNS BEGIN RETURN END;"; //$NON-NLS-1$
    static final String keywordFUNCTION_Block3 = "FUNCTION Main () RETURNS BOOLEAN BEGIN RETURN END;"; //$NON-NLS-1$
    static Collection    keywordFUNCTIONBlocks;
    /**
     * Three forms of growing length. Block3 expands to IF  THEN, empty line, ELSEIF  THEN, empty
     * line, ELSE, empty line, END IF;, with a double space before each THEN.
     */
    static final String keywordIF_Block1 = "IF THEN END IF;"; //$NON-NLS-1$
    static final String keywordIF_Block2 = "IF THEN ELSE END IF;"; //$NON-NLS-1$
    static final String keywordIF_Block3 = "IF THEN ELSEIF THEN ELSE END IF;"; //$NON-NLS-1$
    static Collection    keywordIFBlocks;
    /**
     * The only INSERT form, with no expansion entry, so this one-line string is the only text the
     * class holds for it; it has double spaces after INTO.
     */
    static final String keywordINSERT_Block1 = "INSERT INTO  ( ) VALUES ( );"; //$NON-NLS-1$
    static Collection    keywordINSERTBlocks;
    static final String keywordLOOP_Block1 = "LOOP END LOOP;"; //$NON-NLS-1$
    static Collection    keywordLOOPBlocks;
    /**
     * keywordMODULEBlocks pairs the bare word MODULE with this skeleton; only the skeleton has an
     * expansion, which puts two spaces after MODULE.
     */
    static final String keywordMODULE_Block1 = "MODULE END MODULE;"; //$NON-NLS-1$
    static Collection    keywordMODULEBlocks;
    /**
     * These mirror the seven CREATE PROCEDURE forms without the CREATE prefix and each has an
     * expansion; the list under key PROCEDURE also begins with the bare word, which has none.
     */
    static final String keywordPROCEDURE_Block1 = "PROCEDURE ( ) BEGIN END;"; //$NON-NLS-1$
    static final String keywordPROCEDURE_Block2 = "PROCEDURE ( ) EXTERNAL NAME ;"; //$NON-NLS-1$
    static final String keywordPROCEDURE_Block3 = "PROCEDURE ( ) RETURNS BEGIN END;"; //$NON-NLS-1$
    static final String keywordPROCEDURE_Block4 = "PROCEDURE ( ) RETURNS LANGUAGE ESQL BEGIN END;"; //$NON-NLS-1$
    static final String keywordPROCEDURE_Block5 = "PROCEDURE ( ) LANGUAGE JAVA EXTERNAL NAME ;"; //$NON-NLS-1$
    static final String keywordPROCEDURE_Block6 = "PROCEDURE ( ) RETURNS LANGUAGE JAVA EXTERNAL NAME ;"; //$NON-NLS-1$
    static final String keywordPROCEDURE_Block7 = "PROCEDURE ( ) LANGUAGE DATABASE EXTERNAL NAME ;"; //$NON-NLS-1$
    static Collection    keywordPROCEDUREBlocks;
    /**
     * Expands to REPEAT, empty line, UNTIL, empty line, END REPEAT; and is one of the four strings
     * in blocksWithLabel.
     */
    static final String keywordREPEAT_Block1 = "REPEAT UNTIL END REPEAT;"; //$NON-NLS-1$
    static Collection    keywordREPEATBlocks;
    /**
     * Seven SELECT forms, none with an expansion entry; Blocks 5 to 7 put MAX, MIN or SUM directly
     * before FROM with no gap, while Block1 leaves a double space after SELECT.
     */
    static final String keywordSELECT_Block1 = "SELECT  FROM  AS WHERE ;"; //$NON-NLS-1$
    static final String keywordSELECT_Block2 = "SELECT  AS  FROM  AS WHERE ;"; //$NON-NLS-1$
    static final String keywordSELECT_Block3 = "SELECT COUNT (  ) FROM  AS WHERE ;"; //$NON-NLS-1$
    static final String keywordSELECT_Block4 = "SELECT ITEM  FROM  AS WHERE ;"; //$NON-NLS-1$
    static final String keywordSELECT_Block5 = "SELECT MAX FROM  AS WHERE ;"; //$NON-NLS-1$
    static final String keywordSELECT_Block6 = "SELECT MIN FROM  AS WHERE ;"; //$NON-NLS-1$
    static final String keywordSELECT_Block7 = "SELECT SUM FROM  AS WHERE ;"; //$NON-NLS-1$
    static Collection    keywordSELECTBlocks;
    /**
     * A single form with no expansion; its key UPDATE also sits in
     * keywordsBeforeIdentifierArgumentsOnly and keywordsStartBlock.
     */
    static final String keywordUPDATE_Block1 = "UPDATE  AS  SET  WHERE ;"; //$NON-NLS-1$
    static Collection    keywordUPDATEBlocks;
    /**
     * Expands to WHILE  DO, an empty line and END WHILE; and is listed in blocksWithLabel.
     */
    static final String keywordWHILE_Block1 = "WHILE DO END WHILE;"; //$NON-NLS-1$
    static Collection    keywordWHILEBlocks;

    /**
     * The values are the same ArrayList objects built in the static block, not copies, so a change
     * to one of those lists shows through the map.
     */
    static Hashtable     keywordToBlocks;

    /**
     * Keys are one-line display strings and values use \n for line breaks and \t to indent RETURN
     * in function bodies; display strings with no entry, such as the bare keywords and the SELECT,
     * DELETE, INSERT and UPDATE forms, give null from Hashtable.get.
     */
    static Hashtable     blockDisplayToActualText;

    static Collection    blocksWithLabel;

    /**
     * Holds only the mixed-case name Database; an exact contains check matches that spelling
     * alone, not DATABASE as used in the keyword sets.
     */
    static Collection    databaseCorrelationNames;

    static Collection    moduleLevelKeywords;

    static Collection    keywordsBeforeIdentifierProcedureOnly;

    static Collection    resourceLevelKeywords;

    /**
     * Holds THROW, COMMIT and ROLLBACK; none of these is in moduleLevelKeywords or
     * resourceLevelKeywords.
     */
    static Collection    routineLevelKeywords;

    // keywords excluded from SFM proposals
    static Collection    keywordsNotSupportedBySFM;

    /**
     * Runs once, after the field initializers above, since static initializers run in text order.
     * Order inside matters: each list is filled before it is put into keywordToBlocks, because
     * Hashtable throws NullPointerException on a null value, and the lists that copy others come
     * after their sources are complete. An exception here fails class initialization, and later
     * uses of the class fail as well.
     */
    static
    {
        // Each key joins a keyword to a following word with an underscore and maps to the word
        // after the underscore, for example BETWEEN_AND gives AND and CHAR_LENGTH gives LENGTH.
        keywordsDisplayedDifferently.put("BETWEEN_AND", "AND"); //$NON-NLS-1$ //$NON-NLS-2$
        keywordsDisplayedDifferently.put("POSITION_IN", "IN"); //$NON-NLS-1$ //$NON-NLS-2$
        keywordsDisplayedDifferently.put("ROW_AS", "AS"); //$NON-NLS-1$ //$NON-NLS-2$
        keywordsDisplayedDifferently.put("WHEN_THEN", "THEN"); //$NON-NLS-1$ //$NON-NLS-2$
        keywordsDisplayedDifferently.put("CHAR_LENGTH", "LENGTH"); //$NON-NLS-1$ //$NON-NLS-2$

        // Four keywords; MODULE is also a key of keywordToBlocks and DECLARE and CONSTANT are also
        // in moduleLevelKeywords, so membership in one set says nothing about the others.
        keywordsBeforeIdentifierNotRequireCA = new ArrayList();
        keywordsBeforeIdentifierNotRequireCA.add("CONSTANT"); //$NON-NLS-1$
        keywordsBeforeIdentifierNotRequireCA.add("DECLARE"); //$NON-NLS-1$
        keywordsBeforeIdentifierNotRequireCA.add("MODULE"); //$NON-NLS-1$
        keywordsBeforeIdentifierNotRequireCA.add("SCHEMA"); //$NON-NLS-1$

        // Eighteen keywords. INTO is also in keywordsBeforeIdentifierIntoClause, UPDATE and FOR
        // are also in keywordsStartBlock, and PATH is also in resourceLevelKeywords.
        keywordsBeforeIdentifierArgumentsOnly = new ArrayList();
        keywordsBeforeIdentifierArgumentsOnly.add("ALL"); //$NON-NLS-1$
        keywordsBeforeIdentifierArgumentsOnly.add("ANY"); //$NON-NLS-1$
        keywordsBeforeIdentifierArgumentsOnly.add("AS"); //$NON-NLS-1$
        keywordsBeforeIdentifierArgumentsOnly.add("ATTACH"); //$NON-NLS-1$
        keywordsBeforeIdentifierArgumentsOnly.add("DETACH"); //$NON-NLS-1$
        keywordsBeforeIdentifierArgumentsOnly.add("FIELD"); //$NON-NLS-1$
        keywordsBeforeIdentifierArgumentsOnly.add("INTO"); //$NON-NLS-1$
        keywordsBeforeIdentifierArgumentsOnly.add("MOVE"); //$NON-NLS-1$
        keywordsBeforeIdentifierArgumentsOnly.add("OF"); //$NON-NLS-1$
        keywordsBeforeIdentifierArgumentsOnly.add("PATH"); //$NON-NLS-1$
        keywordsBeforeIdentifierArgumentsOnly.add("SET"); //$NON-NLS-1$
        keywordsBeforeIdentifierArgumentsOnly.add("SOME"); //$NON-NLS-1$
        keywordsBeforeIdentifierArgumentsOnly.add("TO"); //$NON-NLS-1$
        keywordsBeforeIdentifierArgumentsOnly.add("UPDATE"); //$NON-NLS-1$
        keywordsBeforeIdentifierArgumentsOnly.add("BITSTREAM"); //$NON-NLS-1$
        keywordsBeforeIdentifierArgumentsOnly.add("LASTMOVE"); //$NON-NLS-1$
        keywordsBeforeIdentifierArgumentsOnly.add("SAMEFIELD"); //$NON-NLS-1$
        keywordsBeforeIdentifierArgumentsOnly.add("FOR"); //$NON-NLS-1$

        keywordsBeforeIdentifierProcedureOnly = new ArrayList();
        keywordsBeforeIdentifierProcedureOnly.add("CALL"); //$NON-NLS-1$

        keywordsBeforeIdentifierAllRoutines = new ArrayList();
        keywordsBeforeIdentifierAllRoutines.add("CALL"); //$NON-NLS-1$

        keywordsBeforeIdentifierIntoClause = new ArrayList();
        keywordsBeforeIdentifierIntoClause.add("INTO"); //$NON-NLS-1$
        // Thirteen keywords, each a separate ArrayList entry; duplicates would not change the
        // result of contains.
        keywordsStartBlock = new ArrayList();
        keywordsStartBlock.add("CASE"); //$NON-NLS-1$
        keywordsStartBlock.add("DELETE"); //$NON-NLS-1$
        keywordsStartBlock.add("FOR"); //$NON-NLS-1$
        keywordsStartBlock.add("FUNCTION"); //$NON-NLS-1$
        keywordsStartBlock.add("IF"); //$NON-NLS-1$
        keywordsStartBlock.add("INSERT"); //$NON-NLS-1$
        keywordsStartBlock.add("LOOP"); //$NON-NLS-1$
        keywordsStartBlock.add("MODULE"); //$NON-NLS-1$
        keywordsStartBlock.add("PROCEDURE"); //$NON-NLS-1$
        keywordsStartBlock.add("REPEAT"); //$NON-NLS-1$
        keywordsStartBlock.add("SELECT"); //$NON-NLS-1$
        keywordsStartBlock.add("UPDATE"); //$NON-NLS-1$
        keywordsStartBlock.add("WHILE"); //$NON-NLS-1$

        // The bare keyword is added first, and ArrayList keeps insertion order, so it heads the
        // list ahead of the five templates.
        keywordBEGINBlocks = new ArrayList();
        keywordBEGINBlocks.add("BEGIN"); //$NON-NLS-1$
        keywordBEGINBlocks.add(keywordBEGIN_Block1);
        keywordBEGINBlocks.add(keywordBEGIN_Block2);
        keywordBEGINBlocks.add(keywordBEGIN_Block3);
        keywordBEGINBlocks.add(keywordBEGIN_Block4);
        keywordBEGINBlocks.add(keywordBEGIN_Block5);

        keywordCASEBlocks = new ArrayList();
        keywordCASEBlocks.add(keywordCASE_Block1);
        keywordCASEBlocks.add(keywordCASE_Block2);

        keywordCREATEFIELDBlocks = new ArrayList();
        keywordCREATEFIELDBlocks.add(keywordCREATEFIELD_Block1);
        keywordCREATEFIELDBlocks.add(keywordCREATEFIELD_Block2);
        keywordCREATEFIELDBlocks.add(keywordCREATEFIELD_Block3);
        keywordCREATEFIELDBlocks.add(keywordCREATEFIELD_Block4);

        keywordCREATEFUNCTIONBlocks = new ArrayList();
        keywordCREATEFUNCTIONBlocks.add(keywordCREATEFUNCTION_Block1);
        keywordCREATEFUNCTIONBlocks.add(keywordCREATEFUNCTION_Block2);
        keywordCREATEFUNCTIONBlocks.add(keywordCREATEFUNCTION_Block3);

        keywordCREATEMODULEBlocks = new ArrayList();
        keywordCREATEMODULEBlocks.add(keywordCREATEMODULE_Block1);
        keywordCREATEMODULEBlocks.add(keywordCREATEMODULE_Block2);
        keywordCREATEMODULEBlocks.add(keywordCREATEMODULE_Block3);

        keywordCREATEPROCEDUREBlocks = new ArrayList();
        keywordCREATEPROCEDUREBlocks.add(keywordCREATEPROCEDURE_Block1);
        keywordCREATEPROCEDUREBlocks.add(keywordCREATEPROCEDURE_Block2);
        keywordCREATEPROCEDUREBlocks.add(keywordCREATEPROCEDURE_Block3);
        keywordCREATEPROCEDUREBlocks.add(keywordCREATEPROCEDURE_Block4);
        keywordCREATEPROCEDUREBlocks.add(keywordCREATEPROCEDURE_Block5);
        keywordCREATEPROCEDUREBlocks.add(keywordCREATEPROCEDURE_Block6);
        keywordCREATEPROCEDUREBlocks.add(keywordCREATEPROCEDURE_Block7);

        // Concatenates the function list then the procedure list, giving 3 + 7 = 10 strings with
        // the three function forms first; addAll copies entries present at this moment, so both
        // source lists must already be filled, as they are above.
        keywordCREATEROUTINEBlocks = new ArrayList();
        keywordCREATEROUTINEBlocks.addAll(keywordCREATEFUNCTIONBlocks);
        keywordCREATEROUTINEBlocks.addAll(keywordCREATEPROCEDUREBlocks);

        keywordDELETEBlocks = new ArrayList();
        keywordDELETEBlocks.add(keywordDELETE_Block1);
        keywordDELETEBlocks.add(keywordDELETE_Block2);
        keywordDELETEBlocks.add(keywordDELETE_Block3);
        keywordDELETEBlocks.add(keywordDELETE_Block4);
        keywordDELETEBlocks.add(keywordDELETE_Block5);
        keywordDELETEBlocks.add(keywordDELETE_Block6);

        keywordFORBlocks = new ArrayList();
        keywordFORBlocks.add(keywordFOR_Block1);
        keywordFORBlocks.add(keywordFOR_Block2);

        keywordFUNCTIONBlocks = new ArrayList();
        keywordFUNCTIONBlocks.add("FUNCTION"); //$NON-NLS-1$
        keywordFUNCTIONBlocks.add(keywordFUNCTION_Block1);
        keywordFUNCTIONBlocks.add(keywordFUNCTION_Block2);
        keywordFUNCTIONBlocks.add(keywordFUNCTION_Block3);

        keywordIFBlocks = new ArrayList();
        keywordIFBlocks.add(keywordIF_Block1);
        keywordIFBlocks.add(keywordIF_Block2);
        keywordIFBlocks.add(keywordIF_Block3);

        keywordINSERTBlocks = new ArrayList();
        keywordINSERTBlocks.add(keywordINSERT_Block1);

        keywordLOOPBlocks = new ArrayList();
        keywordLOOPBlocks.add(keywordLOOP_Block1);

        keywordMODULEBlocks = new ArrayList();
        keywordMODULEBlocks.add("MODULE"); //$NON-NLS-1$
        keywordMODULEBlocks.add(keywordMODULE_Block1);

        keywordPROCEDUREBlocks = new ArrayList();
        keywordPROCEDUREBlocks.add("PROCEDURE"); //$NON-NLS-1$
        keywordPROCEDUREBlocks.add(keywordPROCEDURE_Block1);
        keywordPROCEDUREBlocks.add(keywordPROCEDURE_Block2);
        keywordPROCEDUREBlocks.add(keywordPROCEDURE_Block3);
        keywordPROCEDUREBlocks.add(keywordPROCEDURE_Block4);
        keywordPROCEDUREBlocks.add(keywordPROCEDURE_Block5);
        keywordPROCEDUREBlocks.add(keywordPROCEDURE_Block6);
        keywordPROCEDUREBlocks.add(keywordPROCEDURE_Block7);

        keywordREPEATBlocks = new ArrayList();
        keywordREPEATBlocks.add(keywordREPEAT_Block1);

        keywordSELECTBlocks = new ArrayList();
        keywordSELECTBlocks.add(keywordSELECT_Block1);
        keywordSELECTBlocks.add(keywordSELECT_Block2);
        keywordSELECTBlocks.add(keywordSELECT_Block3);
        keywordSELECTBlocks.add(keywordSELECT_Block4);
        keywordSELECTBlocks.add(keywordSELECT_Block5);
        keywordSELECTBlocks.add(keywordSELECT_Block6);
        keywordSELECTBlocks.add(keywordSELECT_Block7);

        keywordUPDATEBlocks = new ArrayList();
        keywordUPDATEBlocks.add(keywordUPDATE_Block1);

        keywordWHILEBlocks = new ArrayList();
        keywordWHILEBlocks.add(keywordWHILE_Block1);

        // Fifteen keys. The CREATE forms use composite keys, CREATE FIELD, CREATE ROUTINE and
        // CREATEMODULE, instead of a plain CREATE key, so each spelling must be matched exactly by
        // whoever looks them up.
        keywordToBlocks = new Hashtable();
        keywordToBlocks.put("BEGIN", keywordBEGINBlocks); //$NON-NLS-1$
        keywordToBlocks.put("CASE", keywordCASEBlocks); //$NON-NLS-1$
        keywordToBlocks.put("DELETE", keywordDELETEBlocks); //$NON-NLS-1$
        keywordToBlocks.put("CREATE FIELD", keywordCREATEFIELDBlocks); //$NON-NLS-1$
        keywordToBlocks.put("CREATE ROUTINE", //$NON-NLS-1$
            keywordCREATEROUTINEBlocks);
        keywordToBlocks.put("CREATEMODULE", keywordCREATEMODULEBlocks); //$NON-NLS-1$
        keywordToBlocks.put("FUNCTION", keywordFUNCTIONBlocks); //$NON-NLS-1$
        keywordToBlocks.put("IF", keywordIFBlocks); //$NON-NLS-1$
        keywordToBlocks.put("INSERT", keywordINSERTBlocks); //$NON-NLS-1$
        keywordToBlocks.put("LOOP", keywordLOOPBlocks); //$NON-NLS-1$
        keywordToBlocks.put("MODULE", keywordMODULEBlocks); //$NON-NLS-1$
        keywordToBlocks.put("PROCEDURE", keywordPROCEDUREBlocks); //$NON-NLS-1$
        keywordToBlocks.put("SELECT", keywordSELECTBlocks); //$NON-NLS-1$
        keywordToBlocks.put("UPDATE", keywordUPDATEBlocks); //$NON-NLS-1$
        keywordToBlocks.put("WHILE", keywordWHILEBlocks); //$NON-NLS-1$

        // Thirty-four entries. For example keywordIF_Block2, IF THEN ELSE END IF;, maps to IF
        // THEN, an empty line, ELSE, an empty line and END IF;; the empty lines and double spaces
        // are where the display string had single spaces.
        blockDisplayToActualText = new Hashtable();
        blockDisplayToActualText.put(keywordBEGIN_Block1,
            "BEGIN\n\nEND;"); //$NON-NLS-1$
        blockDisplayToActualText.put(keywordCASE_Block1,
            "CASE\n\nWHEN  THEN\n\nEND CASE;"); //$NON-NLS-1$
        blockDisplayToActualText.put(keywordCASE_Block2,
            "CASE\n\nWHEN  THEN\n\nELSE\n\nEND CASE;"); //$NON-NLS-1$
        // Function bodies put a tab before RETURN inside BEGIN ... END, while the procedure bodies
        // further down leave an empty line there instead.
        blockDisplayToActualText.put(keywordCREATEFUNCTION_Block1,
            "CREATE FUNCTION  ( ) RETURNS \nRETURN ;"); //$NON-NLS-1$
        blockDisplayToActualText.put(keywordCREATEFUNCTION_Block2,
            "CREATE FUNCTION  ( ) RETURNS\nBEGIN\n\tRETURN\nEND;"); //$NON-NLS-1$
        blockDisplayToActualText.put(keywordCREATEFUNCTION_Block3,
            "CREATE FUNCTION Main () RETURNS BOOLEAN\nBEGIN\n\tRETURN\nEND;"); //$NON-NLS-1$
        blockDisplayToActualText.put(keywordCREATEMODULE_Block1,
            "CREATE COMPUTE MODULE  \n\nEND MODULE;"); //$NON-NLS-1$
        blockDisplayToActualText.put(keywordCREATEMODULE_Block2,
            "CREATE DATABASE MODULE  \n\nEND MODULE;"); //$NON-NLS-1$
        blockDisplayToActualText.put(keywordCREATEMODULE_Block3,
            "CREATE FILTER MODULE  \n\nEND MODULE;"); //$NON-NLS-1$
        blockDisplayToActualText.put(keywordCREATEPROCEDURE_Block1,
            "CREATE PROCEDURE  ( )\nBEGIN\n\nEND;"); //$NON-NLS-1$
        blockDisplayToActualText.put(keywordCREATEPROCEDURE_Block2,
            "CREATE PROCEDURE  ( )\nEXTERNAL NAME ;"); //$NON-NLS-1$
        blockDisplayToActualText.put(keywordCREATEPROCEDURE_Block3,
            "CREATE PROCEDURE  ( ) RETURNS \nBEGIN\n\nEND;"); //$NON-NLS-1$
        blockDisplayToActualText.put(keywordCREATEPROCEDURE_Block4,
            "CREATE PROCEDURE  ( ) RETURNS \nLANGUAGE ESQL\nBEGIN\n\nEND;"); //$NON-NLS-1$
        blockDisplayToActualText.put(keywordCREATEPROCEDURE_Block5,
            "CREATE PROCEDURE  ( )\nLANGUAGE JAVA\nEXTERNAL NAME ;"); //$NON-NLS-1$
        blockDisplayToActualText.put(keywordCREATEPROCEDURE_Block6,
            "CREATE PROCEDURE  ( ) RETURNS \nLANGUAGE JAVA\nEXTERNAL NAME ;"); //$NON-NLS-1$
        blockDisplayToActualText.put(keywordCREATEPROCEDURE_Block7,
            "CREATE PROCEDURE  ( )\nLANGUAGE DATABASE\nEXTERNAL NAME ;"); //$NON-NLS-1$
        blockDisplayToActualText.put(keywordFOR_Block2,
            "FOR  AS  DO\n\nEND FOR;"); //$NON-NLS-1$
        blockDisplayToActualText.put(keywordFUNCTION_Block1,
            "FUNCTION  ( ) RETURNS \nRETURN ;"); //$NON-NLS-1$
        blockDisplayToActualText.put(keywordFUNCTION_Block2,
            "FUNCTION  ( ) RETURNS\nBEGIN\n\tRETURN\nEND;"); //$NON-NLS-1$
        blockDisplayToActualText.put(keywordFUNCTION_Block3,
            "FUNCTION Main () RETURNS BOOLEAN\nBEGIN\n\tRETURN\nEND;"); //$NON-NLS-1$
        blockDisplayToActualText.put(keywordIF_Block1,
            "IF  THEN\n\nEND IF;"); //$NON-NLS-1$
        blockDisplayToActualText.put(keywordIF_Block2,
            "IF  THEN\n\nELSE\n\nEND IF;"); //$NON-NLS-1$
        blockDisplayToActualText.put(keywordIF_Block3,
            "IF  THEN\n\nELSEIF  THEN\n\nELSE\n\nEND IF;"); //$NON-NLS-1$
        blockDisplayToActualText.put(keywordLOOP_Block1,
            "LOOP\n\nEND LOOP;"); //$NON-NLS-1$
        blockDisplayToActualText.put(keywordMODULE_Block1,
            "MODULE  \n\nEND MODULE;"); //$NON-NLS-1$
        blockDisplayToActualText.put(keywordPROCEDURE_Block1,
            "PROCEDURE  ( )\nBEGIN\n\nEND;"); //$NON-NLS-1$
        blockDisplayToActualText.put(keywordPROCEDURE_Block2,
            "PROCEDURE  ( )\nEXTERNAL NAME ;"); //$NON-NLS-1$
        blockDisplayToActualText.put(keywordPROCEDURE_Block3,
            "PROCEDURE  ( ) RETURNS \nBEGIN\n\nEND;"); //$NON-NLS-1$
        blockDisplayToActualText.put(keywordPROCEDURE_Block4,
            "PROCEDURE  ( ) RETURNS \nLANGUAGE ESQL\nBEGIN\n\nEND;"); //$NON-NLS-1$
        blockDisplayToActualText.put(keywordPROCEDURE_Block5,
            "PROCEDURE  ( )\nLANGUAGE JAVA\nEXTERNAL NAME ;"); //$NON-NLS-1$
        blockDisplayToActualText.put(keywordPROCEDURE_Block6,
            "PROCEDURE  ( ) RETURNS \nLANGUAGE JAVA\nEXTERNAL NAME ;"); //$NON-NLS-1$
        blockDisplayToActualText.put(keywordPROCEDURE_Block7,
            "PROCEDURE  ( )\nLANGUAGE DATABASE\nEXTERNAL NAME ;"); //$NON-NLS-1$
        blockDisplayToActualText.put(keywordREPEAT_Block1,
            "REPEAT\n\nUNTIL\n\nEND REPEAT;"); //$NON-NLS-1$
        blockDisplayToActualText.put(keywordWHILE_Block1,
            "WHILE  DO\n\nEND WHILE;"); //$NON-NLS-1$

        // Four display strings: BEGIN END;, LOOP, REPEAT and WHILE; each of them also has an
        // expansion entry in blockDisplayToActualText.
        blocksWithLabel = new ArrayList();
        blocksWithLabel.add(keywordBEGIN_Block1);
        blocksWithLabel.add(keywordLOOP_Block1);
        blocksWithLabel.add(keywordREPEAT_Block1);
        blocksWithLabel.add(keywordWHILE_Block1);

        databaseCorrelationNames = new ArrayList();
        databaseCorrelationNames.add("Database"); //$NON-NLS-1$

        // Twenty-nine words: declaration and routine header keywords, the language names ESQL,
        // JAVA and DATABASE, data types and parameter directions. It must be complete before
        // resourceLevelKeywords copies it.
        moduleLevelKeywords = new ArrayList();
        moduleLevelKeywords.add("DECLARE"); //$NON-NLS-1$
        moduleLevelKeywords.add("CONSTANT"); //$NON-NLS-1$
        moduleLevelKeywords.add("NAME"); //$NON-NLS-1$
        moduleLevelKeywords.add("NAMESPACE"); //$NON-NLS-1$
        moduleLevelKeywords.add("EXTERNAL"); //$NON-NLS-1$
        moduleLevelKeywords.add("CREATE"); //$NON-NLS-1$
        moduleLevelKeywords.add("FUNCTION"); //$NON-NLS-1$
        moduleLevelKeywords.add("PROCEDURE"); //$NON-NLS-1$
        moduleLevelKeywords.add("RETURNS"); //$NON-NLS-1$
        moduleLevelKeywords.add("DATABASE"); //$NON-NLS-1$
        moduleLevelKeywords.add("ESQL"); //$NON-NLS-1$
        moduleLevelKeywords.add("JAVA"); //$NON-NLS-1$
        moduleLevelKeywords.add("BIT"); //$NON-NLS-1$
        moduleLevelKeywords.add("BLOB"); //$NON-NLS-1$
        moduleLevelKeywords.add("BOOLEAN"); //$NON-NLS-1$
        moduleLevelKeywords.add("CHARACTER"); //$NON-NLS-1$
        moduleLevelKeywords.add("DATE"); //$NON-NLS-1$
        moduleLevelKeywords.add("DECIMAL"); //$NON-NLS-1$
        moduleLevelKeywords.add("FLOAT"); //$NON-NLS-1$
        moduleLevelKeywords.add("GMTTIME"); //$NON-NLS-1$
        moduleLevelKeywords.add("GMTTIMESTAMP"); //$NON-NLS-1$
        moduleLevelKeywords.add("INTEGER"); //$NON-NLS-1$
        moduleLevelKeywords.add("INTERVAL"); //$NON-NLS-1$
        moduleLevelKeywords.add("TIME"); //$NON-NLS-1$
        moduleLevelKeywords.add("TIMESTAMP"); //$NON-NLS-1$
        moduleLevelKeywords.add("IN"); //$NON-NLS-1$
        moduleLevelKeywords.add("OUT"); //$NON-NLS-1$
        moduleLevelKeywords.add("INOUT"); //$NON-NLS-1$
        moduleLevelKeywords.add("SHARED"); //$NON-NLS-1$

        // The ArrayList copy constructor takes the 29 current entries into a new list, so the
        // additions below leave moduleLevelKeywords unchanged. Seven words follow, giving 36
        // entries; DATABASE is both copied and added, so it appears twice, which does not change
        // the result of contains.
        resourceLevelKeywords = new ArrayList(moduleLevelKeywords);        
        resourceLevelKeywords.add("BROKER"); //$NON-NLS-1$
        resourceLevelKeywords.add("SCHEMA"); //$NON-NLS-1$
        resourceLevelKeywords.add("PATH"); //$NON-NLS-1$
        resourceLevelKeywords.add("COMPUTE"); //$NON-NLS-1$
        resourceLevelKeywords.add("DATABASE"); //$NON-NLS-1$
        resourceLevelKeywords.add("FILTER"); //$NON-NLS-1$
        resourceLevelKeywords.add("MODULE"); //$NON-NLS-1$
        
        
        // Three entries only; unlike the other keyword sets, this one shares no words with
        // moduleLevelKeywords.
        routineLevelKeywords= new ArrayList();
        routineLevelKeywords.add("THROW"); //$NON-NLS-1$
        routineLevelKeywords.add("COMMIT"); //$NON-NLS-1$
        routineLevelKeywords.add("ROLLBACK"); //$NON-NLS-1$
        
        
        // Forty-seven keywords. Some, such as DELETE, INSERT, LOOP and REPEAT, also key template
        // lists in keywordToBlocks or appear in keywordsStartBlock, and DATE, TIME, TIMESTAMP,
        // GMTTIME, GMTTIMESTAMP and INTERVAL are also in moduleLevelKeywords; the sets are
        // independent of one another.
        keywordsNotSupportedBySFM = new ArrayList();
        keywordsNotSupportedBySFM.add("BETWEEN"); //$NON-NLS-1$
        keywordsNotSupportedBySFM.add("CALL"); //$NON-NLS-1$
        keywordsNotSupportedBySFM.add("COUNT"); //$NON-NLS-1$
        keywordsNotSupportedBySFM.add("CURRENT_GMTDATE"); //$NON-NLS-1$
        keywordsNotSupportedBySFM.add("CURRENT_GMTTIME"); //$NON-NLS-1$
        keywordsNotSupportedBySFM.add("CURRENT_GMTTIMESTAMP"); //$NON-NLS-1$
        keywordsNotSupportedBySFM.add("DATE"); //$NON-NLS-1$
        keywordsNotSupportedBySFM.add("DECLARE"); //$NON-NLS-1$
        keywordsNotSupportedBySFM.add("DELETE"); //$NON-NLS-1$
        keywordsNotSupportedBySFM.add("EVAL"); //$NON-NLS-1$
        keywordsNotSupportedBySFM.add("EXISTS"); //$NON-NLS-1$
        keywordsNotSupportedBySFM.add("EXTRACT"); //$NON-NLS-1$
        keywordsNotSupportedBySFM.add("GMTDATE"); //$NON-NLS-1$
        keywordsNotSupportedBySFM.add("GMTTIME"); //$NON-NLS-1$
        keywordsNotSupportedBySFM.add("GMTTIMESTAMP"); //$NON-NLS-1$
        keywordsNotSupportedBySFM.add("INSERT"); //$NON-NLS-1$
        keywordsNotSupportedBySFM.add("INTERVAL"); //$NON-NLS-1$
        keywordsNotSupportedBySFM.add("ITERATE"); //$NON-NLS-1$
        keywordsNotSupportedBySFM.add("LEAVE"); //$NON-NLS-1$
        keywordsNotSupportedBySFM.add("LIKE"); //$NON-NLS-1$
        keywordsNotSupportedBySFM.add("LIST"); //$NON-NLS-1$
        keywordsNotSupportedBySFM.add("LOCAL_TIMEZONE"); //$NON-NLS-1$
        keywordsNotSupportedBySFM.add("LOOP"); //$NON-NLS-1$
        keywordsNotSupportedBySFM.add("MIN"); //$NON-NLS-1$
        keywordsNotSupportedBySFM.add("MAX"); //$NON-NLS-1$
        keywordsNotSupportedBySFM.add("PARSE"); //$NON-NLS-1$
        keywordsNotSupportedBySFM.add("PASSTHRU"); //$NON-NLS-1$
        keywordsNotSupportedBySFM.add("POSITION"); //$NON-NLS-1$
        keywordsNotSupportedBySFM.add("RAND"); //$NON-NLS-1$
        keywordsNotSupportedBySFM.add("REPEAT"); //$NON-NLS-1$
        keywordsNotSupportedBySFM.add("ROW"); //$NON-NLS-1$
        keywordsNotSupportedBySFM.add("SUM"); //$NON-NLS-1$
        keywordsNotSupportedBySFM.add("TIME"); //$NON-NLS-1$
        keywordsNotSupportedBySFM.add("TIMESTAMP"); //$NON-NLS-1$
        keywordsNotSupportedBySFM.add("TRIM"); //$NON-NLS-1$
        keywordsNotSupportedBySFM.add("UNKNOWN"); //$NON-NLS-1$
        keywordsNotSupportedBySFM.add("UNTIL"); //$NON-NLS-1$
        keywordsNotSupportedBySFM.add("UUIDASBLOB"); //$NON-NLS-1$
        keywordsNotSupportedBySFM.add("UUIDASCHAR"); //$NON-NLS-1$
        keywordsNotSupportedBySFM.add("VALUES"); //$NON-NLS-1$
        keywordsNotSupportedBySFM.add("WHEN"); //$NON-NLS-1$
        // The date and time field names DAY to SECOND close the list; their position has no effect
        // on contains.
        keywordsNotSupportedBySFM.add("DAY"); //$NON-NLS-1$
        keywordsNotSupportedBySFM.add("MONTH"); //$NON-NLS-1$
        keywordsNotSupportedBySFM.add("YEAR"); //$NON-NLS-1$
        keywordsNotSupportedBySFM.add("HOUR"); //$NON-NLS-1$
        keywordsNotSupportedBySFM.add("MINUTE"); //$NON-NLS-1$
        keywordsNotSupportedBySFM.add("SECOND"); //$NON-NLS-1$
    }

}
