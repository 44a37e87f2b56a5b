/*
 * Exposes attach-server settings for editing. Getters read from the inherited server object, while
 * setters write named attributes onto the IServerWorkingCopy handed to initialize, so initialize
 * must run before any setter except setDefaults. Several interface methods are empty or return
 * constants. Remote file transfer data is held in the inherited rftConnectionData and only written
 * to the working copy by saveRFTConnectionDataAttribute.
 */
package com.ibm.etools.portal.serverattach.v5.internal;

import com.ibm.etools.portal.serverattach.v5.internal.rft.PortalRFTConnectionData;
import com.ibm.etools.rft.internal.provisional.impl.RFTConnectionData;
import com.ibm.etools.serverattach.internal.IAttachServerWorkingCopy;
import com.ibm.etools.websphere.tools.internal.util.ProductInfoEntry;
import com.ibm.etools.websphere.tools.v5.common.model.IWASV5CommonRemoteServerWorkingCopy;
import com.ibm.wtp.server.core.IServerWorkingCopy;

import java.util.List;

import org.eclipse.core.runtime.IProgressMonitor;

public class WP5AttachServerWorkingCopy extends WP5AttachServer implements IAttachServerWorkingCopy, IWASV5CommonRemoteServerWorkingCopy
{
	/**
	 * Receives every attribute write and stays null until initialize is called.
	 */
	protected IServerWorkingCopy workingCopy;


	public void initialize( IServerWorkingCopy aworkingCopy )
	{
		workingCopy = aworkingCopy;
	}


	// ==========
	// Methods implementing the IAttachServerWorkingCopy interface
	// These sets need to be on the working copy
	public String getName()
	{
		return server.getName();
	}

	/**
	 * Returns the hostname of the machine on which this server is running.
	 */
	public String getHostname()
	{
		return server.getHostname();
	}

	public void setJVMPort( int port )
	{
		workingCopy.setAttribute( "jvm_port", port );
	}


	// Web server attributes
	public void setHttpPort( int port )
	{
		workingCopy.setAttribute( "http_port", port );
	}


	public void setBSFPort( int port )
	{
		workingCopy.setAttribute( "bsf_port", port );
	}

	public void setBSFEnabled( boolean enable )
	{
		workingCopy.setAttribute( "bsf_enabled", enable );
	}

	public void setSwitchToDebugPerspective( boolean enable )
	{
		workingCopy.setAttribute( "debug_perspective", enable );
	}

	public void setDefaults()
	{
		// Returns silently when no working copy is attached, so calling this before initialize
		// writes nothing instead of failing.
		if ( workingCopy == null )
			return;
		setJVMPort( 7777 );
		setHttpPort( 9081 );
		setBSFPort( 4444 );
		setBSFEnabled( false );
		setSwitchToDebugPerspective( true );
	}


	/**
	 * The generic connection type is ignored; only setPortalRFTConnectionData replaces the stored
	 * connection data.
	 */
	public void setRFTConnectionData( RFTConnectionData aconn )
	{
		// do nothing
	}

	public void setPortalRFTConnectionData( PortalRFTConnectionData aconn )
	{
		rftConnectionData = aconn;
	}

	public void saveRFTConnectionDataAttribute()
	{
		try
		{
			// Creates empty portal connection data when none was set, so a list is still saved,
			// carrying at least the server hostname.
			if ( rftConnectionData == null )
			{
				rftConnectionData = new PortalRFTConnectionData();
			}
			// The current hostname always overwrites any server URL set earlier on the connection
			// data.
			rftConnectionData.setServerUrl( server.getHostname() );
			List attrList = rftConnectionData.getConnectionDataAttributes();
			workingCopy.setAttribute( "rft_connection_data", attrList );
		} catch ( Throwable e )
		{
			// Any failure, including a null working copy, is printed and swallowed, so the
			// attribute may stay unsaved without the caller knowing.
			e.printStackTrace();
		}
	}

	public void setQueryMode( int mode )
	{

	}


	public void setRacPortNum( int port )
	{
	}


	public int getQueryMode()
	{
		return 0;
	}

	public String getAppDeployDir()
	{
		// Reads the same "appDeployDir" key that setAppDeployDir writes, with an empty string when
		// the attribute is absent.
		return server.getAttribute( "appDeployDir", "" );
	}

	public boolean getIsExpressServer()
	{
		return false;
	}

	public int getRemotePlatform()
	{
		// Reads the same "remotePlatformId" key that setRemotePlatform writes, with 0 when the
		// attribute is absent.
		return server.getAttribute( "remotePlatformId", (int) 0 );
	}


	public void setAppDeployDir( String dir )
	{
		workingCopy.setAttribute( "appDeployDir", dir );
	}


	public void setDb2Location( String dir )
	{
	}

	public void setAdminConsoleDefaultCellName( String defaultAdminConsoleName )
	{
		workingCopy.setAttribute( "adminConsoleDefaultName", defaultAdminConsoleName );
	}


	public void setRemotePlatform( int platform )
	{
		workingCopy.setAttribute( "remotePlatformId", platform );
	}


	public void setWasServerInstanceName( String name )
	{
		workingCopy.setAttribute( "wasServerInstanceNameId", name );
	}


	public void setWebSphereInstallPath( String stringPath )
	{
		workingCopy.setAttribute( "wasInstallPath", stringPath );
	}

	public void setWasProductInfoEntry( ProductInfoEntry entry )
	{
	}

	public void setConnectDataFileName( String fileName )
	{
		workingCopy.setAttribute( "connectDataFileName", fileName );
	}

	public void handleSave( byte saveType, IProgressMonitor monitor )
	{
	}


}
