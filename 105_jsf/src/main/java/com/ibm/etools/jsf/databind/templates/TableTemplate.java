/*
 * Wraps the rows text built by a TableInterface in a table and tbody element. It then appends the
 * messages tag and the button tags after the closing table tag, so both end up outside the table.
 */
package com.ibm.etools.jsf.databind.templates;

import com.ibm.etools.webtools.pagedatamodel.databinding.api.IGenerationTemplate;
import com.ibm.etools.webtools.pagedatamodel.databinding.api.Interface;
import com.ibm.etools.webtools.wizards.cgen.FilesPreferenceUtil;

public class TableTemplate implements IGenerationTemplate {

  protected final String NL = FilesPreferenceUtil.getEndOfLineCodeForJSP();
  protected final String TEXT_1 = "<table>" + NL + "	<tbody>" + NL + "		"; //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
  protected final String TEXT_2 = "</tbody>" + NL + "</table>"; //$NON-NLS-1$ //$NON-NLS-2$

  public String generate(Interface controlInterface) {
     StringBuffer stringBuffer = new StringBuffer();
    TableInterface tableInterface = (TableInterface)controlInterface;
    // TEXT_1 ends with two tab characters, which indent only the start of the rows text.
    stringBuffer.append(TEXT_1);
    stringBuffer.append(tableInterface.generateRows());
    stringBuffer.append(TEXT_2);
     stringBuffer.append(tableInterface.generateMessagesTag());
    stringBuffer.append(tableInterface.generateButtonTags());
    return stringBuffer.toString();
  }
}
