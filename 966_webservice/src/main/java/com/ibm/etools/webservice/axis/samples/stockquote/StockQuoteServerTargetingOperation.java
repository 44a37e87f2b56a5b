/*
 * Names StockQuoteAxis and StockQuoteAxisClient as the service and client projects that the
 * inherited execute targets at a Tomcat runtime.
 */
package com.ibm.etools.webservice.axis.samples.stockquote;

import com.ibm.etools.webservice.samples.SetServerTargetOperation;

public class StockQuoteServerTargetingOperation extends SetServerTargetOperation{
	public StockQuoteServerTargetingOperation(){
		setServiceProject("StockQuoteAxis");
		setClientProject("StockQuoteAxisClient");		
	}
}
