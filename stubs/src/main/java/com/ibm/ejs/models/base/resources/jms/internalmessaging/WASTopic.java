/*
 * Stand-in for the application server's internal messaging model (com.ibm.ejs.models.base.resources.jms.internalmessaging), the maker's: a topic of the internal JMS server.
 */
package com.ibm.ejs.models.base.resources.jms.internalmessaging;

import com.ibm.ejs.models.base.resources.jms.JMSDestination;

public interface WASTopic extends JMSDestination {
	String getTopic();
	void setTopic(String topic);
}
