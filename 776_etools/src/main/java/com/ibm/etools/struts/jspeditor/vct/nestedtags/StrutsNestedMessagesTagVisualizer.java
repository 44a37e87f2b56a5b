package com.ibm.etools.struts.jspeditor.vct.nestedtags;

import com.ibm.etools.struts.jspeditor.vct.htmltags.StrutsHtmlMessagesTagVisualizer;

/** Design view of nested:messages: drawn as html:messages is (the sample messages chosen per node). */
public class StrutsNestedMessagesTagVisualizer extends StrutsHtmlMessagesTagVisualizer {
}
