/*
 * Declares an empty public class with no fields or methods.
 */
package com.ibm.etools.webservice.dadxtools.admin.tasks.axis;

public class CreateAxisWSDDFileTask {
}
