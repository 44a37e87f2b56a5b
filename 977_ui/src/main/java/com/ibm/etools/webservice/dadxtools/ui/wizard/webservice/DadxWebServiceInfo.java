/*
 * Declares an empty class with no fields or methods.
 */
package com.ibm.etools.webservice.dadxtools.ui.wizard.webservice;

public class DadxWebServiceInfo {
}
