package com.ibm.etools.portal.server.tools.common.ui.internal.wizard;

/**
 * Thrown when a server id cannot be found in the tree. The serverId field stays null when one of
 * the first two constructors is used.
 */
public class SetServerException extends Exception
{
  private static final long serialVersionUID = 1L;
  private String serverId;

	public SetServerException() {
		super();
	}

	/**
	 * @param message
	 */
	public SetServerException(String message) {
		super(message);
	}
  /**
   * @param message
   * @param serverId
   */
  public SetServerException(String message,String serverId) {
    super(message);
    this.serverId = serverId;
  }
  /**
   * @param cause
   * @param serverId
   */
  public SetServerException(Throwable cause,String serverId) {
    super(cause);
    this.serverId = serverId;
  }

  /**
   * @param message
   * @param cause
   * @param serverId
   */
  public SetServerException(String message, Throwable cause,String serverId) {
    super(message, cause);
    this.serverId = serverId;
  }

  /**
    * @return java.lang.String
    */
  public String getServerId() {
        return serverId;
    }
}
