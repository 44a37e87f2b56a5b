package com.ibm.etools.mft.eou;

import com.ibm.broker.config.proxy.IntegrationNodeConnectionParameters;
import com.ibm.broker.config.proxy.LocalBrokerUtilities;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.PrintWriter;
import java.io.StringWriter;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.ui.XMLMemento;

/**
 * Encapsulates the parameters used for a connection to the integration node runtime.
 * The parameters are held as strings, but the port value can be converted to a number.
 */
public class CMProxyConnectionParameters
{
  //Copyright notice
  public static final String copyright = "Licensed Material - Property of IBM 5724-E11, 5724-E26 (c)Copyright IBM Corporation 2002, 2015 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";;

  /**
   * Marker value for "no cipher suite". It is kept as text, like the other connection values.
   */
  public static final String CIPHER_SUITE_NONE = "NONE";;

  public static final String EMPTY_STRING = "";;

  // Default values
  private static final String DEFAULT_HOST = EMPTY_STRING;
  /**
   * An empty port is not an error. portValue() turns it into 1414, and portInError() reports no
   * error for it.
   */
  private static final String DEFAULT_PORT = EMPTY_STRING;

  public static final String DOMAIN_EXTENSION_NO_DOT = "configmgr";;

  /**
   * The id string for connection elements in property files.
   */
  public static final String CONNECTION_PROPERTY_ID = "connection";
  /**
   * The id string for information sub-elements in property files.
   */
  public static final String INFO_PROPERTY_ID = "info";
  /**
   * The attribute id string for port values in property files.
   *
   */
  public static final String PORT_PROPERTY_ID = "listenerPort";
  /**
   * The attribute id string for host values in property files.
   *
   */
  public static final String HOST_PROPERTY_ID = "host";
  /**
   * The attribute id string for domain values in property files.
   *
   */
  public static final String DOMAIN_NAME_PROPERTY_ID = "domainName";

  //----------------------------------------------------------------------
  // Instance variables
  //----------------------------------------------------------------------

  private String ivHost;
  private String ivPort;

  //----------------------------------------------------------------------
  // Constructors
  //----------------------------------------------------------------------

  /**
   * Create a new set of parameters.
   */
  public CMProxyConnectionParameters() {
    super();

    ivHost = DEFAULT_HOST;
    ivPort = DEFAULT_PORT;
  }

  /**
   * Create a new parameter object.
   *
   * @param aHost The queue manager host.
   * @param aPort The queue manager port.
   */
  public CMProxyConnectionParameters(final String aHost, final String aPort) {
    // Calling this() first sets the defaults. The setters then turn null arguments into empty
    // strings, so host and port are never null after construction.
    this();

    setHost(aHost);
    setPort(aPort);
  }

  /**
   * Build a parameter object from a file.
   *
   * @param aFile The file to create from.
   */
  public CMProxyConnectionParameters(final IFile aFile)
  {
    // The defaults are set first, so a file that cannot be read leaves an empty host and port. The
    // CoreException is swallowed, so callers cannot tell a failed load from an empty file.
    this();

    try
    {
      readFrom(aFile);
    }
    catch (CoreException e)
    {
    }
  }

  //----------------------------------------------------------------------
  // Operations that take and load the parameters
  //----------------------------------------------------------------------

  /**
   * Load the parameters from a file.
   * Used when clients want to read the parameters.
   *
   * @param aFile The source file.
   */
  public void readFrom(final IFile aFile) throws CoreException {
    final InputStreamReader storage =
      new InputStreamReader(aFile.getContents());

    // Only the host and port attributes of the root are read. A missing attribute comes back as
    // null, and the setters store it as an empty string.
    final XMLMemento cmPr = XMLMemento.createReadRoot(storage);
    if (cmPr != null) {
      setHost(cmPr.getString(HOST_PROPERTY_ID));
      setPort(cmPr.getString(PORT_PROPERTY_ID));
    }

    try
    {
      // The values have already been applied, so a failure to close does not affect this object.
      storage.close();
    }
    catch (IOException e)
    {
    }
  }

  /**
   * Load the parameters from a file.
   * Used when clients want to read the parameters.
   *
   * @param aFile The source file.
   */
  public void readFrom(final File aFile) throws CoreException {
    FileInputStream fis = null;
    try
    {
      fis = new FileInputStream(aFile);
    }
    catch (FileNotFoundException e)
    {
     // do nothing
    }
    final InputStreamReader storage = new InputStreamReader(fis);

    final XMLMemento cmPr = XMLMemento.createReadRoot(storage);
    if (cmPr != null) {
      setHost(cmPr.getString(HOST_PROPERTY_ID));
      setPort(cmPr.getString(PORT_PROPERTY_ID));
    }

    try
    {
      storage.close();
    }
    catch (IOException e)
    {
    }
  }

  /**
   * Save the parameters to a file.
   *
   * @param aFile The file to use.
   * @param aMonitor A progress monitor.
   *
   */
  public void save(final IFile aFile, final IProgressMonitor aMonitor)
  {
    if (aFile == null)
      // Bad parameter
      return;

    // The root element name is written but never checked by readFrom, which reads only the
    // attributes.
    XMLMemento cmPr =
      XMLMemento.createWriteRoot(DOMAIN_EXTENSION_NO_DOT);
    cmPr.putString(HOST_PROPERTY_ID, getHost());
    cmPr.putString(PORT_PROPERTY_ID, getPort());

    try
    {
      final StringWriter storage = new StringWriter();
      cmPr.save(storage);
      // The text is encoded with the platform default charset. readFrom decodes with the same
      // default, so files round-trip on one platform.
      byte[] contents = storage.toString().getBytes();
      // An accessible file is overwritten, forcing past sync checks and keeping local history.
      // Otherwise the file is created. Any failure is swallowed, and the caller is not told.
      if (aFile.isAccessible())
        aFile.setContents(
          new ByteArrayInputStream(contents), true, true, aMonitor);
      else
        aFile.create(new ByteArrayInputStream(contents), true, aMonitor);
    } catch (Exception e) {
      // do nothing
    }
  }

  /**
   * Save the parameters to a file.
   *
   * @param aFile The file to use.
   * @param aMonitor A progress monitor.
   *
   */
  public void save(final File aFile, final IProgressMonitor aMonitor)
  {
    if (aFile == null)
      // Bad parameter
      return;

    XMLMemento cmPr =
      XMLMemento.createWriteRoot(DOMAIN_EXTENSION_NO_DOT);
    cmPr.putString(HOST_PROPERTY_ID, getHost());
    cmPr.putString(PORT_PROPERTY_ID, getPort());

    FileOutputStream os = null;
    PrintWriter      writer = null;

    try
    {
      os = new FileOutputStream(aFile);

      writer = new PrintWriter(os);

      cmPr.save(writer);
    } catch (Exception e) {
      e.printStackTrace();
    }
    finally
    {
    	try {
			// The writer is closed before the stream so its buffered text reaches the stream.
			if (writer != null)
				writer.close();
			if (os != null)
			{
				os.flush();
				os.close();
			}
		} catch (IOException e) {
			e.printStackTrace();
		}
    }
  }

  /**
   * Build connection parameters for the web admin port of the local default integration node.
   *
   * @return The connection parameters (or null if the port could not be read).
   */
  public IntegrationNodeConnectionParameters toConfigManagerConnectionParameters()
  {
	// The host and port held by this object are not used. The result always targets localhost, on
	// the web admin port of the node named by the resource string. Only IOException yields null. A
	// non-numeric port throws NumberFormatException to the caller.
	String brokerName = EouPlugin.getEouInstance().getResourceString("SamplePrepWiz.defaultBrokerName");
	try {
		String brokerWebAdminPort = LocalBrokerUtilities.getLocalBrokerWebAdminPort(brokerName);
		return new IntegrationNodeConnectionParameters("localhost", Integer.parseInt(brokerWebAdminPort));
	} catch (IOException e) {
		e.printStackTrace();
		return null;
	}
  }

  /*
   * Build connection parameters for the web admin port of the local default integration node.
   *
   * @return The connection parameters (or null if the port could not be read).
   */
  public IntegrationNodeConnectionParameters toBrokerConnectionParameters()
  {
	// Same behaviour as toConfigManagerConnectionParameters. The stored host and port are ignored,
	// and only IOException yields null.
	String brokerName = EouPlugin.getEouInstance().getResourceString("SamplePrepWiz.defaultBrokerName");
	try {
		String brokerWebAdminPort = LocalBrokerUtilities.getLocalBrokerWebAdminPort(brokerName);
		return new IntegrationNodeConnectionParameters("localhost", Integer.parseInt(brokerWebAdminPort));
	} catch (IOException e) {
		e.printStackTrace();
		return null;
	}
  }

  /**
   * Get the queue manager port.
   *
   * @return The actual port value.
   */
  public int portValue() {
    // An empty port maps to 1414, and any other text is parsed. For example, "" gives 1414 and
    // "2414" gives 2414. Text such as "abc" throws NumberFormatException, which portInError()
    // relies on catching.
    return ("".equals(ivPort)) ? 1414 : Integer.parseInt(ivPort);
  }

  //----------------------------------------------------------------------
  // Accessor operations
  //----------------------------------------------------------------------

  /**
   * Get the queue manager host.
   *
   * @return The host value.
   */
  public String getHost() {
    return ivHost;
  }

  /**
   * Get the queue manager port.
   *
   * @return The port value (as a string).
   */
  public String getPort() {
    return ivPort;
  }

  /**
   * Get the queue manager port value as a non-empty string value.
   *
   * If the string is empty, return the numeric default value in string form.
   *
   * @return The non-empty port value (as a string).
   */
  public String getNonEmptyPort() {
    // An empty port becomes "1414", so "" and "1414" compare equal through this method.
    return ("".equals(getPort())) ? String.valueOf(portValue()) : getPort();
  }

  /**
   * Compare against another set of parameters.
   *
   * @param aSet The other parameters to compare against.
   *
   * @return True if the other parameters are equal to these, false otherwise.
   */
  public boolean equals(final CMProxyConnectionParameters aSet) {
    // This overloads equals(Object) rather than overriding it, so collections calling
    // Object.equals never reach it. Ports are compared as raw strings, so "" and "1414" differ
    // here. A null argument throws NullPointerException.
    if ((getHost().equals(aSet.getHost()))
        &&
        (getPort().equals(aSet.getPort())))
      return true;
    else
      return false;
  }

  /**
   * Compare against another set of parameters and check if they point to the same queue manager.
   *
   * @param aSet The other parameters to compare against.
   *
   * @return True if the connection parameters point to the same queue manager as these do.
   */
  public boolean isConnectedToSameCM(final CMProxyConnectionParameters aSet) {
    // Unlike equals, this normalises empty ports before comparing. Host comparison is exact and
    // case-sensitive.
    if ((getHost().equals(aSet.getHost()))
        &&
        (getNonEmptyPort().equals(aSet.getNonEmptyPort()))
       )
      return true;
    else
      return false;
  }

  //----------------------------------------------------------------------
  // Mutator operations
  //----------------------------------------------------------------------

  /**
   * Set the queue manager host.
   *
   * @param aValue The value to use.
   */
  public void setHost(final String aValue) {
    // Null is stored as an empty string so getHost() never returns null. equals and
    // isConnectedToSameCM rely on that.
    ivHost = (aValue == null) ? EMPTY_STRING : aValue;
  }

  /**
   * Set the queue manager port.
   *
   * @param aValue The primary value to use.
   */
  public void setPort(final String aValue) {
    // Null is stored as an empty string. That keeps portValue() on its 1414 fallback instead of
    // parsing null.
    ivPort = (aValue == null) ? EMPTY_STRING : aValue;
  }

  //----------------------------------------------------------------------
  // Java.lang.Object overrides
  //----------------------------------------------------------------------

  /**
   * Pretty-print the parameters.
   *
   * Mainly used for debugging.
   *
   * @return A String representation of the receiver.
   */
  public String toString() {
    // Output takes the form host:port, for example "myhost:1414". With both values empty it is
    // just ":".
    return (new StringBuilder(String.valueOf(ivHost))).append(':')
    .append(ivPort)
    .toString();
  }

  //----------------------------------------------------------------------
  // Validation
  //----------------------------------------------------------------------

  /**
   * Is the host in error?
   *
   * @return -1 if there is no error, 0 if the value is inconsistent, 1 if there is a non-fatal error.
   */
  public int hostInError() {
    // An empty host is reported as inconsistent (0), and any non-empty host passes. This method
    // never returns 1.
    return (ivHost == null || ivHost.equals(EMPTY_STRING)) ? 0 : -1;
  }

  /**
   * Is the port in error?
   *
   * @return -1 if there is no error, 0 if the value is inconsistent, 1 if there is a non-fatal error.
   */
  public int portInError() {
    // The setters never store null, so this branch is reached only if the field is set to null
    // some other way.
    if (ivPort == null)
      return 0;

    // An empty port counts as valid because portValue() falls back to 1414.
    if (ivPort.equals(EMPTY_STRING))
      return -1;

    try {
      // Zero or negative numbers and non-numeric text give 1. There is no upper bound, so "70000"
      // is accepted.
      return (portValue() <= 0) ? 1 : -1;
    } catch (NumberFormatException caught) {
      return 1;
    }
  }

  /**
   * Is the parameter definition valid?
   *
   * @return True if there are no error conditions.
   */
  public boolean isValid() {
    // Valid means a non-empty host and a port that is empty or a positive integer.
    return ((hostInError() == -1) && (portInError() == -1));
  }

  /**
   * Create a copy of these parameters.
   *
   * @return A new copy of these connection parameters.
   */
  public CMProxyConnectionParameters copy()
  {
    // The copy goes through the setters, so it holds the same non-null strings.
    return new CMProxyConnectionParameters(ivHost, ivPort);
  }
}
