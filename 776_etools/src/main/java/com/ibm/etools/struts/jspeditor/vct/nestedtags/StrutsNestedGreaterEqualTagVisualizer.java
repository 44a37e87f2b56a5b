package com.ibm.etools.struts.jspeditor.vct.nestedtags;

import com.ibm.etools.struts.jspeditor.vct.logictags.StrutsLogicConditionalTagVisualizer;

/** Design view of nested:greaterEqual: its body shown or not as the render page chose. */
public class StrutsNestedGreaterEqualTagVisualizer extends StrutsLogicConditionalTagVisualizer {
}
