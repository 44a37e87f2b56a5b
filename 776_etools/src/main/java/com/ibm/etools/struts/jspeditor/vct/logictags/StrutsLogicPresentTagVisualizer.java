package com.ibm.etools.struts.jspeditor.vct.logictags;

/** Design view of logic:present: its body shown or not as the render page chose. */
public class StrutsLogicPresentTagVisualizer extends StrutsLogicConditionalTagVisualizer {
}
