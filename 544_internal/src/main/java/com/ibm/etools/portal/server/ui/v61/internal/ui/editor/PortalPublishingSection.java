/*
 * Publishing section that lists only delegates reporting themselves as portal delegates, titled
 * and described with the PortalPublishingSection message strings.
 */
package com.ibm.etools.portal.server.ui.v61.internal.ui.editor;

import com.ibm.etools.portal.server.tools.common.xmlaccess.delegate.XMLAccessDelegate;

public class PortalPublishingSection extends AbstractPublishingSection {
  protected boolean isSupportedDelegate(XMLAccessDelegate delegate) {
    return delegate.isPortalDelegate();
  }

  protected String getText() {
    return Messages.PortalPublishingSection_0;
  }

  protected String getDescription() {
    return Messages.PortalPublishingSection_1;
  }
}
