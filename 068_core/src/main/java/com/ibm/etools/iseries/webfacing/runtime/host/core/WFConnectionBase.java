package com.ibm.etools.iseries.webfacing.runtime.host.core;

import java.io.IOException;
import java.io.InputStream;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.net.SocketTimeoutException;

/**
 * The socket connection to the WebFacing server on the host, and the runtime licence it holds.
 * <p>
 * Licences are counted across the whole runtime (every connection in this class loader).
 * The hard limit comes from runtime.properties through {@link LicenseReader}: -1
 * ({@link LicenseReader#VALID_LICENSES}) means the runtime is licensed and connections are
 * unlimited; any other value is the number of trial connections that may be open at once
 * (2 when no valid licence is found). A connection that would pass the limit is refused with
 * {@link WFNoLicenseException}. A licence is given back by {@link #deallocateLicense()} or
 * {@link #logoff()}, never handed out by them.
 * <p>
 * The host's sign-on exchange (user, password, command, device and session details) is the
 * WebFacing server's protocol, which is not available here: the connection opens the socket
 * and holds the licence; those values are accepted and not sent.
 */
public class WFConnectionBase
{
  /** Trial licences held by open connections at this moment. */
  private static int _licensesInUse = 0;

  private String _host;
  private String _port;
  private int _connectionTimeout;
  private int _sessionTimeout;
  private boolean _interoperate;
  private Socket _socket;

  /** True while this connection holds a licence. */
  private boolean _licensed = false;
  /** True when the licence held is one of the counted (trial) ones. */
  private boolean _counted = false;
  private String _licenseMessage = WFCommonConstants.NO_LICENSE_MESSAGE;

  /**
   * For subclasses that set up the connection themselves; holds no licence and no socket.
   */
  protected WFConnectionBase()
  {
  }

  /**
   * Interoperating connection over a socket that is already open (or, when s is null, one opened
   * here). Timeouts are in milliseconds.
   */
  public WFConnectionBase(String host, String port, int connection_timeout, int session_timeout,
                          String user, String pwd, String kbtype, int chrset, int codepage,
                          int wstype, Socket s, boolean persistentConnection, boolean interoperate,
                          String uniqueId) throws WFConnectionException
  {
    _host = host;
    _port = port;
    _connectionTimeout = connection_timeout;
    _sessionTimeout = session_timeout;
    _interoperate = interoperate;
    open(s);
  }

  /**
   * Same as the socket overload, with a new socket opened to host:port.
   */
  public WFConnectionBase(String host, String port, int connection_timeout, int session_timeout,
                          String user, String pwd, String kbtype, int chrset, int codepage,
                          int wstype, boolean persistentConnection, boolean interoperate,
                          String uniqueId) throws WFConnectionException
  {
    this(host, port, connection_timeout, session_timeout, user, pwd, kbtype, chrset, codepage,
         wstype, null, persistentConnection, interoperate, uniqueId);
  }

  /**
   * Connection that runs a command, carrying the device details that only an interoperating
   * connection needs; one timeout (milliseconds) serves for connecting and for the session.
   */
  public WFConnectionBase(String host, String port, String user, String pwd, String cmd,
                          int timeout, String kbtype, int chrset, int codepage, int wstype,
                          boolean persistentConnection, String uniqueId) throws WFConnectionException
  {
    this(host, port, timeout, timeout, user, pwd, kbtype, chrset, codepage, wstype, null,
         persistentConnection, true, uniqueId);
  }

  /**
   * Plain connection that runs a command; no device details, not interoperating.
   */
  public WFConnectionBase(String host, String port, String user, String pwd, String cmd,
                          int timeout) throws WFConnectionException
  {
    this(host, port, timeout, timeout, user, pwd, null, 0, 0, 0, null, false, false, null);
  }

  /**
   * Takes a licence, then connects; the licence is given back if the connection fails.
   */
  private void open(Socket s) throws WFConnectionException
  {
    allocateLicense();
    try
    {
      _socket = (s != null) ? s : connect();
    }
    catch (WFConnectionException e)
    {
      deallocateLicense();
      throw e;
    }
  }

  private Socket connect() throws WFConnectionException
  {
    int port;
    try
    {
      port = Integer.parseInt(_port.trim());
    }
    catch (RuntimeException e)
    {
      throw new WFConnectionException("Invalid port " + _port + " for host " + _host);
    }
    Socket socket = new Socket();
    try
    {
      socket.connect(new InetSocketAddress(_host, port), Math.max(_connectionTimeout, 0));
      socket.setSoTimeout(Math.max(_sessionTimeout, 0));
      return socket;
    }
    catch (IOException e)
    {
      try
      {
        socket.close();
      }
      catch (IOException ignored)
      {
      }
      throw new WFConnectionException("Cannot connect to " + _host + " at port " + _port + ": " + e.getMessage());
    }
  }

  /**
   * Takes a licence for this connection, or throws WFNoLicenseException when the limit of
   * connections is reached. A connection that already holds one takes no other.
   */
  protected void allocateLicense() throws WFNoLicenseException
  {
    synchronized (WFConnectionBase.class)
    {
      if (_licensed)
      {
        return;
      }
      int hardLimit = LicenseReader.getLicenseHardAndSoftLimits()[0];
      if (hardLimit == LicenseReader.VALID_LICENSES)
      {
        _licensed = true;
        _licenseMessage = WFCommonConstants.UNLIMITED_LICENSE_MESSAGE;
      }
      else if (_licensesInUse < hardLimit)
      {
        _licensesInUse++;
        _licensed = true;
        _counted = true;
        _licenseMessage = WFCommonConstants.TRIAL_CONNECTION_MESSAGE;
      }
      else
      {
        _licenseMessage = WFCommonConstants.LICENSE_LIMIT_REACHED_MESSAGE;
        throw new WFNoLicenseException(WFCommonConstants.LICENSE_LIMIT_REACHED_MESSAGE);
      }
    }
  }

  /**
   * Gives back the licence this connection holds, if any; calling it again does nothing.
   */
  public void deallocateLicense()
  {
    synchronized (WFConnectionBase.class)
    {
      if (_counted)
      {
        _licensesInUse--;
        _counted = false;
      }
      _licensed = false;
      _licenseMessage = WFCommonConstants.NO_LICENSE_MESSAGE;
    }
  }

  /**
   * @param showLicMsg when true, the licence message is written to standard output
   * @return whether this connection holds a licence
   */
  public boolean hasLicense(boolean showLicMsg)
  {
    if (showLicMsg)
    {
      System.out.println(getLicenseMessage());
    }
    return _licensed;
  }

  /**
   * One of the licence messages of WFCommonConstants for the state of this connection.
   */
  public String getLicenseMessage()
  {
    return _licenseMessage;
  }

  /**
   * Ends the session: the licence is given back and the socket closed.
   */
  public void logoff() throws WFConnectionException
  {
    deallocateLicense();
    if (_socket != null && !_socket.isClosed())
    {
      try
      {
        _socket.close();
      }
      catch (IOException e)
      {
        throw new WFConnectionException("Error closing the connection to " + _host + ": " + e.getMessage());
      }
    }
  }

  /**
   * Reads the data the host has sent.
   *
   * @param wait false to take only what has already arrived; true to wait (up to the session
   * timeout) for data to arrive
   * @return the bytes read; empty when there are none or the connection is closed
   */
  public byte[] getDataImmediate(boolean wait) throws WFConnectionException
  {
    if (_socket == null || _socket.isClosed())
    {
      return new byte[0];
    }
    try
    {
      InputStream in = _socket.getInputStream();
      int available = in.available();
      if (available == 0 && !wait)
      {
        return new byte[0];
      }
      byte[] buffer = new byte[Math.max(available, 4096)];
      int read;
      try
      {
        read = in.read(buffer);
      }
      catch (SocketTimeoutException e)
      {
        read = 0;
      }
      if (read <= 0)
      {
        return new byte[0];
      }
      byte[] data = new byte[read];
      System.arraycopy(buffer, 0, data, 0, read);
      return data;
    }
    catch (IOException e)
    {
      throw new WFConnectionException("Error reading from " + _host + ": " + e.getMessage());
    }
  }

  public Socket getSocket()
  {
    return _socket;
  }

  public boolean isInteroperate()
  {
    return _interoperate;
  }
}
