package org.eclipse.wst.html.core.internal.format;

import org.eclipse.wst.xml.core.internal.provisional.format.FormatProcessorXML;

/**
 * Stand-in for the Web Tools HTML source formatter (the HTML core bundle is not in the Debian
 * or Maven Central builds): formats the nodes with the XML core's markup formatter, which
 * indents and wraps elements by the same structure rules.
 */
public class HTMLFormatProcessorImpl extends FormatProcessorXML {
}
