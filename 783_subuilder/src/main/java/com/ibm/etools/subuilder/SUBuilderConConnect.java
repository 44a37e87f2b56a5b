/*
 * Implements Connectable by opening the SQL connection behind an RLDBConnection through
 * RDBConnectionAPI, with CommonTrace recording entry and the returned value.
 */
package com.ibm.etools.subuilder;

import com.ibm.db2.tools.common.CommonTrace;
import com.ibm.db2.tools.dev.dc.svc.util.Connectable;
import com.ibm.etools.rdblib.RDBConnectionAPI;
import com.ibm.etools.rdbschema.RDBConnection;
import com.ibm.etools.rlogic.RLDBConnection;

import java.sql.Connection;
import java.sql.SQLException;
import java.util.HashMap;
import java.util.Map;

import org.eclipse.core.runtime.Status;

public class SUBuilderConConnect implements Connectable
{
  static Map driverClasses = new HashMap();
  /**
   * Creates a connection using the specified connection descriptor.
   *
   * @param rlCon The connection descriptor.
   *
   * @return A connection to the database, or null.
   */
  public Connection connect(RLDBConnection rlCon)
    throws ClassNotFoundException,
      InstantiationException,
      IllegalAccessException,
      SQLException

  {
    final
      CommonTrace   trace = 
        CommonTrace.create("com.ibm.db2.tools.dev.dc.svc.util", 
          "SUBuilderConConnect", this, "connect (RLDBConnection dbcon)", 
          new Object[] { rlCon });
      
    Connection sqlConnection = null;
    

    RDBConnection rrc = rlCon.getRDBConnection();
  
    // A descriptor without an RDBConnection gives null straight away.
    if ( rrc == null ) return null;
     
    // The connection is read before the open attempt, so a failed open still returns any
    // connection the RDBConnection already held.
    sqlConnection = rrc.getSQLConnection();

    // Open the connection.
    
    RDBConnectionAPI caller = RDBConnectionAPI.getInstance();
    try{
  
      caller.openConnection(rrc);
  
      sqlConnection = rrc.getSQLConnection();
    }
    catch (Exception e)
    {
      // The failure is logged only when no connection is available; otherwise it is swallowed and
      // the earlier connection is returned.
      if (sqlConnection == null)
      {
        
        SUBuilderPlugin.getPlugin().writeLog(Status.ERROR, Status.OK, e.getMessage(), e);       
      }

    }
    
    return (Connection)CommonTrace.exit(trace, sqlConnection);
  }
  
}
