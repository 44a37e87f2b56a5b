package com.ibm.etools.portlet.wizard.ext;

/** The file helpers of the portlet wizard under their extension-API name (same members as wizard.internal.util.FileUtil). */
public class FileUtil extends com.ibm.etools.portlet.wizard.internal.util.FileUtil {
}
