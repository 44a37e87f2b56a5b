/*
 * Stand-in for the application server's internal messaging model (com.ibm.ejs.models.base.resources.jms.internalmessaging), the maker's: a queue of the internal JMS server, held on a node.
 */
package com.ibm.ejs.models.base.resources.jms.internalmessaging;

import com.ibm.ejs.models.base.resources.jms.JMSDestination;

public interface WASQueue extends JMSDestination {
	String getNode();
	void setNode(String node);
}
