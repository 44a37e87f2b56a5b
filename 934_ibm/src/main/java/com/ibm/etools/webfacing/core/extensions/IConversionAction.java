/*
 * Contract for conversion extensions under the conversionaction name; ExtensionPointManager
 * instantiates each and returns them from getConversionActions.
 */
package com.ibm.etools.webfacing.core.extensions;

import com.ibm.as400ad.webfacing.convert.model.FieldWebSettings;
import com.ibm.etools.iseries.dds.dom.annotation.WebSetting;

public interface IConversionAction {

	public final static String copyRight = new String("(C) Copyright IBM Corporation 2005 all rights reserved");

	public boolean initializeWebSetting(FieldWebSettings webDescriptor, WebSetting ws);
}
