/*
 * Renders one table row of three cells for a data-bound form: a label cell aligned by the
 * interface, a narrow spacer cell, and a cell holding the generated control, followed by any extra
 * column tags. generate reads all of its values from a TableInterface.
 */
package com.ibm.etools.jsf.databind.templates;

import com.ibm.etools.webtools.pagedatamodel.databinding.api.IGenerationTemplate;
import com.ibm.etools.webtools.pagedatamodel.databinding.api.Interface;
import com.ibm.etools.webtools.wizards.cgen.FilesPreferenceUtil;

public class TableRowTemplate  implements IGenerationTemplate {

  protected final String NL = FilesPreferenceUtil.getEndOfLineCodeForJSP();
  protected final String TEXT_1 = "<tr>" + NL + "\t<td align=\""; //$NON-NLS-1$ //$NON-NLS-2$
  protected final String TEXT_2 = "\">"; //$NON-NLS-1$
  protected final String TEXT_3 = "</td>" + NL + "\t<td style=\"width:5px\">";  //$NON-NLS-1$ //$NON-NLS-2$
  protected final String TEXT_4 = "</td>" + NL + "\t<td>"; //$NON-NLS-1$ //$NON-NLS-2$
  protected final String TEXT_5 = "</td>";  //$NON-NLS-1$
  protected final String TEXT_6 = NL + "</tr>"; //$NON-NLS-1$
  protected final String TEXT_7 = NL;

  public String generate(Interface controlInterface) {
    StringBuffer stringBuffer = new StringBuffer();
    TableInterface tableInterface = (TableInterface)controlInterface;
    // The same index feeds both getLabelTag and generateControlTag, so the label and the control
    // written in this row come from the same position.
    int currentRow = tableInterface.getCurrentColumn();
    stringBuffer.append(TEXT_1);
    stringBuffer.append(tableInterface.getAlign());
    stringBuffer.append(TEXT_2);
    stringBuffer.append(tableInterface.getLabelTag(currentRow));
    stringBuffer.append(TEXT_3);
    stringBuffer.append(tableInterface.getSpace());
    stringBuffer.append(TEXT_4);
    stringBuffer.append(tableInterface.generateControlTag(currentRow));
    stringBuffer.append(TEXT_5);
    // Extra column tags are written after the control cell's closing td and before the line end
    // and closing tr, so they stay inside this row.
    stringBuffer.append(tableInterface.getExtraColumnTags());
    stringBuffer.append(TEXT_6);
    stringBuffer.append(TEXT_7);
    return stringBuffer.toString();
  }
}
