/*
 * Groups five distinct integer status codes, 10001 to 10005, for internal errors, template I/O and
 * parse failures, changed edit content and aborted changes.
 */
package com.ibm.etools.systems.remoteJava;

public interface IRemoteJavaStatusConstants
{
  public static final int INTERNAL_ERROR = 10001;
  public static final int TEMPLATE_IO_EXCEPTION = 10002;
  public static final int VALIDATE_EDIT_CHANGED_CONTENT = 10003;
  public static final int CHANGE_ABORTED = 10004;
  public static final int TEMPLATE_PARSE_EXCEPTION = 10005;
}
