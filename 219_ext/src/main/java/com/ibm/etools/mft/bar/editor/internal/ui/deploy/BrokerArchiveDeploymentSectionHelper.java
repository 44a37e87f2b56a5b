package com.ibm.etools.mft.bar.editor.internal.ui.deploy;

import org.eclipse.swt.widgets.Text;

/**
 * Base of the helpers that fill the deployment section of the BAR editor (written from its
 * extension subclass). It holds the read-only compile status field of the section, which stays
 * null until a section creates it; subclasses null-check it before writing the status.
 */
public class BrokerArchiveDeploymentSectionHelper {

  /** Last compile status text of the selected deployable. */
  protected Text fStatus;

}
