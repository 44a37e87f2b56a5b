package com.ibm.etools.struts.jspeditor.vct.nestedtags;

import com.ibm.etools.struts.jspeditor.vct.htmltags.StrutsHtmlErrorsTagVisualizer;

/** Design view of nested:errors: drawn as html:errors is (the sample errors chosen per node). */
public class StrutsNestedErrorsTagVisualizer extends StrutsHtmlErrorsTagVisualizer {
}
