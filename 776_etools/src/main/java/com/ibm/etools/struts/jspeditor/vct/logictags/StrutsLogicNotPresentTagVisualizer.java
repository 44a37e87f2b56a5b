package com.ibm.etools.struts.jspeditor.vct.logictags;

/** Design view of logic:notPresent: its body shown or not as the render page chose. */
public class StrutsLogicNotPresentTagVisualizer extends StrutsLogicConditionalTagVisualizer {
}
