/*
 * Declares the property keys for a block's start and end line, which the name helper and the
 * properties adapter match without regard to case.
 */
package com.ibm.etools.systems.application.visual.editor.srcinfo.ui.properties;

import com.ibm.etools.systems.application.visual.editor.ui.properties.IApplicationModelPropertiesConstants;

public interface ISourceInfoPropertiesConstants extends IApplicationModelPropertiesConstants
{
  static final String copyright =
    "(c) Copyright Sample Vendor 2006.";

	static final String STARTLINE_PROP = "startline";

	static final String ENDLINE_PROP = "endline";
}
