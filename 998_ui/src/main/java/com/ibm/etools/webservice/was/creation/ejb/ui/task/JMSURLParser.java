/*
 * Parses a JMS location of the form jms:/queue?name=value&... or jms:/topic?... into this table of
 * name-value pairs, remembering whether it names a queue or a topic, and rebuilds such a string
 * from the current entries. The entries reflect a URL only after parse succeeds; getJmsUrl writes
 * back whatever the table and the queue flag hold at that moment.
 */
package com.ibm.etools.webservice.was.creation.ejb.ui.task;

import java.net.MalformedURLException;
import java.util.Enumeration;
import java.util.Hashtable;

public class JMSURLParser extends Hashtable
{

  //  WAS Required Parameters  

  public final String DESTINATION = "destination";

  /**
   * These key constants are instance fields, so callers reach them through a parser object;
   * destination, connectionFactory and targetService are the three that parse insists on.
   */
  public final String CONNECTIONFACTORY = "connectionFactory";

  // WSAD Required Parameters

  public final String TARGETSERVICE = "targetService";

  // Optional Parameters

  public final String INITIALCONTEXTFACTORY = "initialContextFactory";

  public final String JNDIPROVIDERURL = "jndiProviderURL";

  public final String DELIVERYMODE = "deliveryMode";

  public final String TIMETOLIVE = "timeToLive";

  public final String PRIORITY = "priority";

  public final String USERID = "userid";

  public final String PASSWORD = "password";

  private boolean isQueue_;

  public void parse(String string) throws MalformedURLException
  {
    // At least one character must follow the 11-character prefix such as "jms:/queue?", otherwise
    // the URL is rejected.
    if (string == null
      || string.startsWith("jms:/") == false
      || string.length() <= 11)
      throw new MalformedURLException(string);

    // Characters 5 to 9 must be exactly "queue" or "topic", and character 10 must be '?'.
    String qt = string.substring(5, 10);
    if (qt.equals("queue"))
      isQueue_ = true;
    else if (qt.equals("topic"))
      isQueue_ = false;
    else
      throw new MalformedURLException(string);

    if (string.charAt(10) != '?')
      throw new MalformedURLException(string);

    // Walks name=value pairs from just after '?';
    // "jms:/queue?destination=Q&connectionFactory=CF&targetService=S" stores three entries.
    int i = 11;
    int limit = string.length() - 1;
    while (i < limit) // the string cannot end on the '&'
    {
      int indexOfEquals = string.indexOf("=", i);
      String name;
      String value;
      if (indexOfEquals == -1)
        throw new MalformedURLException(string);
      else
        name = string.substring(i, indexOfEquals);

      // The '&' is searched from the '=', so "a=b=c" stores name "a" with value "b=c"; with no '&'
      // the value runs to the end and i passes limit, ending the loop.
      int indexOfAmpersand = string.indexOf("&", indexOfEquals);
      if (indexOfAmpersand == -1)
      {
        i = limit + 1;
        value = string.substring(indexOfEquals + 1, i);
      }
      else
      {
        i = indexOfAmpersand + 1;
        value = string.substring(indexOfEquals + 1, indexOfAmpersand);
      }
      // A repeated name overwrites its earlier value.
      put(name, value);
    }

    // Entries are already stored when this check throws, so a failed parse can leave partial
    // contents in the table.
    if (get(DESTINATION) == null || get(CONNECTIONFACTORY) == null || get(TARGETSERVICE) == null) //$NON-NLS-3$
      throw new MalformedURLException(string);
  }

  public String getJmsUrl()
  {
    StringBuffer sb = new StringBuffer();
    sb.append("jms:/");
    if (isQueue_)
    {
      sb.append("queue");
    }
    else
    {
      sb.append("topic");
    }
    sb.append('?');

    // Pairs come out in Hashtable enumeration order, which need not match the order they were
    // parsed in; '&' is added only between pairs.
    Enumeration e = keys();
    while (e.hasMoreElements())
    {
      String key = (String) e.nextElement();
      String value = (String) get(key);
      sb.append(key);
      sb.append('=');
      sb.append(value);
      if (e.hasMoreElements())
      {
        sb.append('&');
      }
    }
    return sb.toString();
  }

  public void setIsQueue(boolean queue)
  {
    isQueue_ = queue;
  }

  public boolean isQueue()
  {
    return isQueue_;
  }
}
