/*
 * Checks wizard input and returns an IStatus. The filter base name must be present, unqualified
 * and a valid Java type name, and a package name, if given, must be valid. JavaConventions does
 * the Java checks; its error or warning becomes an ERROR or WARNING status with a prefixed
 * message, and anything else yields OK.
 */
package com.ibm.etools.portal.wab.ui.internal.util;

import com.ibm.etools.portal.wab.ui.wizard.nls.WizardMsg;

import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;
import org.eclipse.jdt.core.JavaConventions;
import org.eclipse.jst.j2ee.internal.common.J2EECommonMessages;
import org.eclipse.wst.common.frameworks.datamodel.IDataModel;
import org.eclipse.wst.common.frameworks.internal.plugin.WTPCommonPlugin;

public class ValidationUtil {

	  /**
	   * Validates that the filter name is supplied and that it is a valid Java
	   * Class name
	   */
	  public static IStatus validateFilterName(IDataModel model) {
	    IStatus ret = null;
	    String baseName = model.getStringProperty("IWABFilterCreationDataModelProperties.FILTER_BASE");

	    // A null or empty name stops here with an error; the class-name checks run only when this
	    // step did not set ret.
	    if (baseName == null || baseName.length() == 0) {
	      ret = new Status(IStatus.ERROR, "com.ibm.etools.portal.wab.ui", -1, WizardMsg.Filter_Non_Empty, null);
	    }

	    if (ret == null) {
	      return validateJavaClassName(baseName);
	    }
	    return ret;
	  }
  
	  /**
	   * Validates the the passed in name is a valid Java Class name
	   */
	  private static IStatus validateJavaClassName(String className) {
	    // Any dot marks a qualified name, for example com.x.MyFilter, which is rejected before
	    // JavaConventions sees it.
	    if (className.lastIndexOf('.') != -1) {
	      String msg = WizardMsg.Filter_Qualified_Msg;
	      return new Status(IStatus.ERROR, "com.ibm.etools.portal.wab.ui", -1, msg, null);
	    }

	    // The JavaConventions message is appended to the wizard's own prefix, so the user sees
	    // both the prefix and the detail.
	    IStatus javaStatus = JavaConventions.validateJavaTypeName(className);
	    if (javaStatus.getSeverity() == IStatus.ERROR) {
	      String msg = WizardMsg.Filter_Name_Invalid + javaStatus.getMessage();
	      return new Status(IStatus.ERROR, "com.ibm.etools.portal.wab.ui", -1, msg, null);
	    }

	    if (javaStatus.getSeverity() == IStatus.WARNING) {
	      String msg = J2EECommonMessages.ERR_JAVA_CLASS_NAME_WARNING + javaStatus.getMessage();
	      return new Status(IStatus.WARNING, "com.ibm.etools.portal.wab.ui", -1, msg, null);
	    }

	    return new Status(IStatus.OK, "com.ibm.etools.portal.wab.ui", IStatus.OK, "OK", null); //$NON-NLS-1$
	  }

	  /**
	   * Validates java package name
	   */
	  public static IStatus validateJavaPackage(String packName) {
	    // A null or blank package skips every check and returns OK.
	    if (packName != null && packName.trim().length() > 0) {
	      IStatus javaStatus = JavaConventions.validatePackageName(packName);
	      // Unlike the class-name checks, these statuses come from WTPCommonPlugin helpers instead
	      // of being built with this plug-in's id.
	      if (javaStatus.getSeverity() == IStatus.ERROR) {
	        String msg = J2EECommonMessages.ERR_JAVA_PACAKGE_NAME_INVALID + javaStatus.getMessage();
	        return WTPCommonPlugin.createErrorStatus(msg);
	      }
	      if (javaStatus.getSeverity() == IStatus.WARNING) {
	        String msg = J2EECommonMessages.ERR_JAVA_PACKAGE_NAME_WARNING + javaStatus.getMessage();
	        return WTPCommonPlugin.createWarningStatus(msg);
	      }
	    }
	    return new Status(IStatus.OK, "com.ibm.etools.portal.wab.ui", IStatus.OK, "OK", null); //$NON-NLS-1$
	  }
}
