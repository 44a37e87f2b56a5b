/*
 * Adds a fixed set of correlation names, plus every entry of dbStateIndicators, to a
 * caller-supplied symbol table so the body of a filter module can refer to them without declaring
 * them. Each name becomes an ArgDeclare marked REFERENCE and INOUT. Every generated token is
 * placed at the single position the caller passes in.
 */
package com.ibm.etools.mft.esql.parser;

public class FilterModuleDefinition extends ModuleDefinition {
   public static final String copyright = "Licensed Material - Property of IBM 5724-E11, 5724-E26 (c)Copyright IBM Corp. 2002, 2004 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";

  /**
   * The eight names entered by defineCorrelationNames, in this order; changing the array changes
   * which names resolve inside a filter module.
   */
  protected String correlations[] = { "Database",
                                      "Environment",
                                      "Root",
                                      "Body",
                                      "Properties",
                                      "DestinationList",
                                      "ExceptionList",
                                      "LocalEnvironment" };

  protected FilterModuleDefinition(String name,
                                   SyntaxNode header,
                                   SyntaxNode definition,
                                   int start,
                                   int end) {
    super(name,
          header,
          definition,
          start,
          end);
  }

  /**
   * One REFERENCE keyword and one INOUT keyword are built once and shared by every declaration.
   * Each identifier gets a zero-width span, with start and end both equal to position, because
   * these names have no source text of their own.
   */
  protected void defineCorrelationNames(SymbolTable correlationNames,
                                        int position) {
    int i, end;

    KeyWord reference = new KeyWord(xmiid,
                                    "REFERENCE",
                                    position,
                                    position);
    KeyWord inout = new KeyWord(xmiid,
                                "INOUT",
                                position,
                                position);
    // The array length is read once into end before the loop starts.
    for (i = 0, end = correlations.length; i < end; i++) {
      Identifier id = new Identifier(xmiid,
                                     correlations[i],
                                     position,
                                     position);
      correlationNames.put(new ArgDeclare(xmiid,
                                          id,
                                          reference,
                                          inout));
    }

    // Entries of dbStateIndicators get the same REFERENCE INOUT shape as the correlation names, so
    // the two kinds are declared alike.
    for (i = 0; i < dbStateIndicators.length; i++) {
      Identifier id = new Identifier(xmiid,
                                     dbStateIndicators[i],
                                     position,
                                     position);
      correlationNames.put(new ArgDeclare(xmiid,
                                          id,
                                          reference,
                                          inout));
    }
  }
}
