/*
 * Translates an overlay expression into a COBOL MOVE statement that copies the source into a
 * reference-modified slice of the target. It coordinates two shared singletons. MDTHelper is told
 * when the target is rendered, and its statements are appended after the MOVE. CastHelper collects
 * cast statements while the operands render; these are placed ahead of the MOVE, and the helper is
 * then reset.
 */
package com.ibm.etools.sfm.cia.esql.cobol;

import com.ibm.etools.mft.esql.parser.Expression;
import com.ibm.etools.mft.esql.parser.Overlay;
import com.ibm.etools.sfm.cia.generator.sequenceflow.CobolFlowLanguageBinding;
import com.ibm.etools.sfm.cia.generator.util.CastHelper;
import com.ibm.etools.sfm.cia.generator.util.MDTHelper;

/**
 * This class represents an Overlay.
 * 
 */
public class COBOLOverlay extends Overlay {
  private static final String copyright = "Licensed Material - Property of IBM \nIBM MQSeries Adapter Builder Version 1.0 - 5639-L40 \n(C) Copyright IBM Corp. 2000 - All Rights Reserved. \nUS Government Users Restricted Rights - Use, duplication or disclosure \nrestricted by GSA ADP Schedule Contract with IBM Corp.";

  public COBOLOverlay(String name, Expression source, Expression target,
                      Expression from, Expression length, int first, int last) {
    super(name, source, target, from, length, first, last);
  }

  public String toString() {
    MDTHelper mdtHelper = MDTHelper.getInstance();
    // The statement starts on a new line, indented with the level prefix held in COBOL_LEVEL[1].
    String rs = "\r\n"+CobolFlowLanguageBinding.COBOL_LEVEL[1]+"MOVE ";

    if (getSource() != null) {
      rs += getSource().toString();
    }
    rs += " TO ";
    if (getTarget() != null) {
      // The target flag is raised only when a target exists, and only after the source has been
      // rendered.
      mdtHelper.setTargetField(true);
      rs += getTarget().toString();
    }

    rs += "(";
    if (getFrom() != null)
      rs += getFrom().toString();

    // Without a length the slice is open-ended. For example, from 3 gives T(3), while from 3 and
    // length 4 gives T(3 : 4).
    if (getLength() != null) {
      rs += " : ";
      rs += getLength().toString();
    }
    rs += ")";
    // the MDT references are appended after the MOVE statement
    rs += mdtHelper.getMDTStatements();
    // the cast statements are placed before the generated expression
    rs = CastHelper.getInstance().getCastStatements() + rs;
    // The helper is reset only after its cast statements have been read. This stops them from
    // being repeated in front of the next generated statement.
    CastHelper.resetInstance();
    return rs;
  }
}
