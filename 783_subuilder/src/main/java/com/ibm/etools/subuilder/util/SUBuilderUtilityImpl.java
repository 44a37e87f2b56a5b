/*
 * Links stored-procedure builder routines to workspace resources and database connections.
 * Workspace lookups turn a routine's database document path into a project, an OS path or the
 * plugin state directory. The connection helpers build or reuse the RLDBConnection attached to an
 * RDBDatabase, mark it online or offline, fill in product name and version, and save the
 * connection and database through SUBuilderPersistence. When no usable RDBConnection exists, a
 * message box and a new-connection wizard ask the user for one. Other helpers classify databases,
 * drivers and routine sources, and isUNOV8 depends on getOs having refreshed the db2Version field.
 */
package com.ibm.etools.subuilder.util;

import com.ibm.db2.tools.dev.dc.cm.model.DB2Version;
import com.ibm.db2.tools.dev.dc.cm.model.DCFolder;
import com.ibm.db2.tools.dev.dc.cm.model.ModelFactory;
import com.ibm.db2.tools.dev.dc.cm.model.ParameterType;
import com.ibm.db2.tools.dev.dc.cm.model.ParameterUtil;
import com.ibm.db2.tools.dev.dc.mri.CMResources;
import com.ibm.db2.tools.dev.dc.mri.MsgResources;
import com.ibm.db2.tools.dev.dc.svc.util.DbUtil;
import com.ibm.db2.tools.dev.dc.util.WsadUtility;
import com.ibm.etools.rdblib.RDBConnectionAPI;
import com.ibm.etools.rdbschema.RDBConnection;
import com.ibm.etools.rdbschema.RDBDatabase;
import com.ibm.etools.rdbschema.RDBMemberType;
import com.ibm.etools.rdbschema.SQLVendor;
import com.ibm.etools.rdbschema.SQLVendorType;
import com.ibm.etools.rlogic.RLDBConnection;
import com.ibm.etools.rlogic.RLRoutine;
import com.ibm.etools.rlogic.RLSource;
import com.ibm.etools.rlogic.RLStoredProcedure;
import com.ibm.etools.rlogic.RLUDF;
import com.ibm.etools.rsc.core.ui.RSCCoreUIPlugin;
import com.ibm.etools.rsc.core.ui.wizards.NewConnectionWizard;
import com.ibm.etools.subuilder.SUBuilderPersistence;
import com.ibm.etools.subuilder.SUBuilderPlugin;
import com.ibm.etools.subuilder.view.RoutineParameter;

import java.io.File;
import java.sql.Connection;
import java.util.Iterator;
import java.util.List;

import org.eclipse.core.resources.IContainer;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Plugin;
import org.eclipse.jface.viewers.ISelection;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.window.Window;
import org.eclipse.jface.wizard.WizardDialog;
import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.MessageBox;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.ui.PlatformUI;

/**
 * Implements WsadUtility; getInstance hands out one shared instance, while most helpers are static
 * and use no instance fields.
 */
public class SUBuilderUtilityImpl implements WsadUtility {

	/**
	 * Created on the first getInstance call and returned by every later call.
	 */
	static WsadUtility singleton = null;

	/**
	 * Replaced on every getOs call; isUNOV8 reads it right after calling getOs.
	 */
	protected DB2Version db2Version;

	protected String lang;

	/**
	 * Platform code from the last getOs call (1, 2 or 3), or -1 until getOs has run.
	 */
	protected int os =-1;
	
	/**
	 * Result of the most recent isUNOV8 call.
	 */
	protected boolean isUNOV8 = false;
	
	/**
	 * Finds the resource at the routine's database document path, then climbs parent links until a
	 * PROJECT resource is reached; returns null if the path is not found or no project encloses
	 * it.
	 */
	public static IProject getRoutineProject(RLRoutine routine) {
		 String routineProjectName;
		 boolean isFound=false;
		 routineProjectName=routine.getSchema().getDatabase ().getDocumentPath();
		  IResource resource = ((IContainer)ResourcesPlugin.getWorkspace().getRoot()).findMember(routineProjectName);
		  // Walk up the parents until the enclosing project is reached
		  while (!isFound && resource !=null){
			  if ( resource.getType() != IResource.PROJECT)
			  	    resource = resource.getParent();
			  else {
			  	    isFound=true;
			  }
		  }
		 return (IProject) resource;
	}
	
	/**
	 * Returns the OS location of the resource found at the database document path itself, not of
	 * its enclosing project; the path must resolve to an existing resource.
	 */
	public  String getRoutineProjectPath(RLRoutine routine){

		 String routineProjectName;
		 routineProjectName=routine.getSchema().getDatabase ().getDocumentPath();
		 IResource resource = ((IContainer)ResourcesPlugin.getWorkspace().getRoot()).findMember(routineProjectName);
		 return resource.getLocation().toOSString() ;

	}
	
	/**
	 * Same lookup as getRoutineProjectPath, but returns the workspace-relative full path with OS
	 * separators.
	 */
	public  String getRoutineProjectFullPath(RLRoutine routine){

		 String routineProjectName;
		 routineProjectName=routine.getSchema().getDatabase ().getDocumentPath();
		 IResource resource = ((IContainer)ResourcesPlugin.getWorkspace().getRoot()).findMember(routineProjectName);
		 return resource.getFullPath().toOSString();

	}

	/**
	 * Resolves fileName inside the plugin's state directory; the file need not exist yet.
	 */
	public  File getPluginFileLocation(String fileName){

		return ((Plugin)SUBuilderPlugin.getPlugin()).getStateLocation().append(fileName).toFile();
	}
	
	public  String getPluginLocation(){

		IPath path = ((Plugin)SUBuilderPlugin.getPlugin()).getStateLocation();
		return path.toOSString();
	}
	
	/**
	 * When the resolved location equals the workspace root's own location, the plugin state
	 * directory is used instead.
	 */
	public  String getSUBuilderProjectLocation(RLRoutine routine){

		String sourcePath = getRoutineProjectPath(routine);

		if (sourcePath.equals(ResourcesPlugin.getWorkspace().getRoot().getLocation().toOSString()))
			sourcePath = getPluginLocation();

		return sourcePath;
	}
	
	public static WsadUtility getInstance() {

	    if (singleton == null) {
	      singleton = new SUBuilderUtilityImpl();
	    }
	    return singleton;
	}

	  /**
	   * This method will check if the current selection in navigator is a
	   * structuredSelection, if yes then it will return the selected object.
	   */
	  public static Object getSelection(ISelection selection) {
	    // Returns only the first element; a null, non-structured or empty selection yields null.
	    Object selectedObject = null;
	    if (selection==null){
	      return null;
	    } else if (selection instanceof IStructuredSelection) {
	      IStructuredSelection structuredSelection = (IStructuredSelection) selection;
	          Iterator iter=structuredSelection.iterator();
	          if(iter.hasNext()){
	              selectedObject=iter.next();
	          }
	    }
	    return selectedObject;
	  }
	  
	  
	  public static RLDBConnection getRLDBConnection(RDBConnection rdbCon)
	  {
		  // Uses the first database in the connection's database collection; an empty collection
		  // makes next() throw.
		  return getRLDBConnection((RDBDatabase)rdbCon.getDatabase().iterator().next(),rdbCon);

	  }
	  
	  /**
	   * Reuses the database's RL connection or creates one, sets it offline unless rdbCon is live,
	   * fills in name and version, then saves the RL connection, the RDB connection (when given)
	   * and the database under the document path. If saving fails, the error is logged and null is
	   * returned.
	   */
	  public static RLDBConnection getRLDBConnection(RDBDatabase db,	RDBConnection rdbCon) {
			RLDBConnection rlConnection;
			if (!db.hasRlCon())
			    rlConnection = ModelFactory.getInstance().createDBConnection(db);
			else
			    rlConnection = db.getRlCon();
	
			if (rdbCon == null) {
			    
			    rlConnection.setOffline(true);
	                    // The offline helper works on db.getRlCon(), not directly on rlConnection.
	                    setNameAndVersionOffline(db);
			}else if (rdbCon.isLive()) {
			    rlConnection.setOffline(false); /* Mark connection as online */
			    // Online name and version come from DbUtil after a JDBC connection is obtained for
			    // rdbCon.
			    setNameAndVersionOnline(rlConnection, rdbCon);
			} else {
			    rlConnection.setOffline(true);
	                    setNameAndVersionOffline(db);
			}
	
			String eprPath = db.getDocumentPath();
	
			// A blank or whitespace-only document path skips persistence entirely; the path itself
			// must not be null.
			if (!eprPath.trim().equals("")) {
	
			    SUBuilderPersistence admin = new SUBuilderPersistence();
			    try {
				admin.saveRLDBConnection(rlConnection, eprPath);
				if (rdbCon != null) {
				    admin.saveRDBConnection(rdbCon, eprPath);
				}			    
				admin.saveDatabase(db, eprPath);
			    } catch (Exception e) {
				SUBuilderPlugin.getPlugin().writeLog(IStatus.ERROR, IStatus.OK,e.getMessage(),(Throwable) e);
				rlConnection = null;
			    }
			}
			return rlConnection;
	  }

	  
	  public static RLDBConnection getRLDBConnection(RDBDatabase db) {

			// Passes the database's first RDBConnection, or null (which means offline) when the
			// database has none.
			return getRLDBConnection(db, db.getConnection().size() == 0 ? null :  (RDBConnection) db.getConnection().get(0));
				
	  }
	  
	  public static RLDBConnection getRLDBConnection(RLRoutine routine) {
		  return getRLDBConnection(routine.getSchema().getDatabase());
	  }
	
	  /**
	   * Keeps rlCon's RDBConnection only if it exists, has a database and has a userid. Otherwise
	   * it prompts for a new connection, which can return null if the user declines or cancels.
	   */
	  public static RDBConnection getRDBConnection(RLDBConnection rlCon,
	            RDBDatabase db){
		
		    RDBConnection rdbCon = null;
		    
	    	if (rlCon != null) {
			rdbCon = rlCon.getRDBConnection();
			if (rdbCon == null || rdbCon.getDatabase().isEmpty() || rdbCon.getUserid() == null) {
			    rdbCon = createRDBConnection(db);
			}
		    } else {
			rdbCon = createRDBConnection(db);
		    }
		    return rdbCon;
	  }

	  /**
	   * Returns null for a null rdbCon. Otherwise it opens a JDBC connection, reads name and
	   * version into the new connection and marks it offline. On any exception the error is logged
	   * and the partly filled connection is still returned.
	   */
	  public static RLDBConnection createRLDBConnection(RDBConnection rdbCon) {
			RLDBConnection rlConnection = null;
	
			if (rdbCon != null) {
			    rlConnection = ModelFactory.getInstance().createDBConnection(rdbCon);
	
			    try {
				Connection jdbcConnection = RDBConnectionAPI.getInstance().provideSQLConnection(rdbCon);
				DB2Version db2Version = new DB2Version(jdbcConnection);
	
				String[] str = new String[2];
				DbUtil.getNameAndVersion(rlConnection, str);
	
				rlConnection.setDbProductName(str[0]);
				rlConnection.setDbProductVersion(str[1]);
	
				rlConnection.setOffline(true);
			    } catch (Exception e) {
				SUBuilderPlugin.getPlugin().writeLog(IStatus.ERROR, IStatus.OK,e.getMessage(),(Throwable) e);
			    }
			}
			return rlConnection;
 
	  }
	  
	  
	/**
	 * Asks a yes/no question naming the database, and on yes runs the new-connection wizard for
	 * its vendor without loading metadata. The wizard's connection is copied with its filter
	 * elements, the copy is linked to db, the RL connection gets credentials and is marked online,
	 * and all three are saved. Returns the copy, or null on no, cancel or no connection.
	 */
	protected static RDBConnection createRDBConnection(RDBDatabase db) {
			RDBConnection rdbCon = null;
	
			Shell shell = PlatformUI.getWorkbench().getActiveWorkbenchWindow()
				.getShell();
			MessageBox mbox = new MessageBox(shell, SWT.YES | SWT.NO
				| SWT.ICON_QUESTION);
			mbox.setText(MsgResources.get(3, db.getName()));
			mbox.setMessage(MsgResources.get(4, db.getName()));
	
			int ret = mbox.open();
			if (ret == SWT.YES) {
			    NewConnectionWizard wizard = null;
			    SQLVendor vendor = db.getDomain();
			    wizard = new NewConnectionWizard(vendor, true,
				    9);
			    wizard.setLoadMetadata(false);
			    wizard.init(PlatformUI.getWorkbench(), null);
			    wizard.setNeedsProgressMonitor(true);
	
			    Shell newConshell = new Shell(PlatformUI.getWorkbench()
				    .getActiveWorkbenchWindow().getActivePage()
				    .getWorkbenchWindow().getShell());
			    WizardDialog dialog = new WizardDialog(newConshell, wizard);
			    dialog.create();
			    dialog.getShell().setText(RSCCoreUIPlugin.getString("_UI_DIALOG_CONNECTION_TITLE"));
			    dialog.open();
	
			    // A cancelled or closed wizard returns null before anything is linked or saved.
			    if (dialog.getReturnCode() != Window.OK)
				return null;
			    else
				rdbCon = wizard.getConnection();
	
			    if (rdbCon != null) {
	
				RDBConnection tempRdbCon = null;
				tempRdbCon = rdbCon.getCopyWithFilterElements();
				tempRdbCon.getDatabase().add(db);
				RLDBConnection rlCon = db.getRlCon();
				// Falls back to getRLDBConnection(db), which creates and persists an RL connection
				// when db has none.
				if (rlCon == null)
					rlCon = getRLDBConnection(db);

				// A null or blank userid switches the RL connection to the default user id instead
				// of stored credentials.
				if (rdbCon.getUserid() != null && rdbCon.getUserid().trim().length() != 0) {
					rlCon.setUserid(rdbCon.getUserid());
					rlCon.setPassword(rdbCon.getPassword());
				} else {
					rlCon.setDefaultUserId(true);
				}
				rlCon.setOffline(false);
				// The copy, which now lists db among its databases, is the one queried for name
				// and version.
				setNameAndVersionOnline(rlCon, tempRdbCon);
	
				SUBuilderPersistence admin = new SUBuilderPersistence();
				try {
				    String eprPath = db.getDocumentPath();

					// Saves under the resource's workspace full path rather than the raw document
					// path; an unresolved path leaves resource null and the resulting exception is
					// logged.
					IResource resource = ((IContainer)ResourcesPlugin.getWorkspace().getRoot()).findMember(eprPath);
					
				    String fullPath = resource.getFullPath().toOSString();
				    admin.saveRLDBConnection(rlCon, fullPath);
				    admin.saveRDBConnection(tempRdbCon, fullPath);
				    admin.saveDatabase(db, fullPath);
				} catch (Exception e) {
				    SUBuilderPlugin.getPlugin().writeLog(IStatus.ERROR, IStatus.OK,e.getMessage(),(Throwable) e);
				}
				
				return tempRdbCon;
	    } else {
				return null;
	      }
			}
			return null;
	  }

	  /**
	   * Set length, precision, scale etc.
	   */
	  public static void setMemberTypeAttributes(RDBMemberType mbtype, ParameterType type, RoutineParameter param)
	  {
	    // Copies from the RoutineParameter only the attributes this parameter type requires;
	    // numbers are passed as decimal strings, so a length of 254 becomes "254".
	    if (type.isLengthRequired()){
	      ParameterUtil.setLength(mbtype, new Integer(param.getLength()).toString());
	    }
	    if (type.isPrecisionRequired()) {
	      ParameterUtil.setPrecision(mbtype, new Integer(param.getPrecision()).toString());
	    }
	    if (type.isScaleRequired()) {
	      ParameterUtil.setScale(mbtype, new Integer(param.getScale()).toString());
	    }
	    if (type.isMagnitudeRequired()) {
	      ParameterUtil.setMultiplier(mbtype, param.getUnit());
	    }
	    if (type.isForBitDataRequired()) {
	      type.setForBitData(param.getBitdata());
	    }
	    if (type.isSubtypesRequired()) {
	      // Character subtype codes 2, 3 and 0 map to byte sizes 2, 3 and 5; any other code leaves
	      // the byte size unchanged.
	      if (param.getCharSubtype() == 2) {
		ParameterUtil.setCharacterSetByteSize(mbtype, 2);
	      } else if (param.getCharSubtype() == 3) {
		ParameterUtil.setCharacterSetByteSize(mbtype, 3);
	      } else if (param.getCharSubtype() == 0) {
		ParameterUtil.setCharacterSetByteSize(mbtype, 5);
	      }
	    }
	    if (type.isEncodingRequired()) {
	    }
	  }

	  /**
	   * Determine if a database is DB2.
	   */
	  public static boolean isDB2Database(RDBDatabase db)
	  {

	    // The accepted values are exactly the ones setNameAndVersionOffline handles, so any
	    // database counted as DB2 here also gets an offline name and version.
	    int dbv = db.getDomain().getDomainType().getValue();

	    boolean isDb2 = false;
	    switch (dbv) {
	      case 3:
	      case 17:
	      case 23:
	      case 26:
            case 4:
            case 15:
            case 5:
            case 16:
		isDb2 = true;
		break;
	      default:
		isDb2 = false;
	    }

	    return isDb2;

	  }

	  
	  
	  /**
	   * Determine if a connection uses the DB2 universal (JCC) driver.
	   */
	  public static boolean isUniversalDriver(RDBConnection rdbCon, boolean isServer) {
		// A null connection gives false; otherwise the trimmed driver class name must match
		// exactly.
		boolean isUniversalDriver = false;		  	
		String driverClass="";
		  
		if (rdbCon != null) {
			driverClass = rdbCon.getDriver();
			if(driverClass.trim().equals("com.ibm.db2.jcc.DB2Driver"))
				isUniversalDriver = true;
		}
		
		// With isServer set, a match also shows a blocking error box before true is returned.
		if (isUniversalDriver && isServer) {
			Shell shell = PlatformUI.getWorkbench().getActiveWorkbenchWindow().getShell();
			MessageBox mbox = new MessageBox(shell, SWT.ICON_ERROR | SWT.OK);
			mbox.setText(MsgResources.getString(245));
			mbox.setMessage(SUBuilderPlugin.getString("ERROR_JCC_DRIVER_LIMITATION")+"\n"+SUBuilderPlugin.getString("RECOMMEND_USE_APP_DRIVER"));
			mbox.open();
		}
		
		return isUniversalDriver;
	  }

	  
		public static boolean setDCFolder(RLRoutine routine)
		{
			// Requests the non-SQLJ folder variant.
			return setDCFolder(routine, false);
		}
	
	  
	/**
	 * Delegates to createDCFolder only when the routine has a database and no folder yet; a null
	 * routine, a null database or an existing folder gives false.
	 */
	public static boolean setDCFolder(RLRoutine routine, boolean forSqlj) {
		if (routine != null) {	
		    RDBDatabase db = routine.getSchema().getDatabase();
		    if (db != null) {
		    	if (routine.getFolder() == null)
		    		return createDCFolder(routine,db,forSqlj);
		    }
		}
		return false;
	}

	/**
	 * Requires the database's RL connection. Stored procedures and UDFs each get their own
	 * resource-titled folder kind, and the extra constructor argument selects the SQLJ variant.
	 * Returns true whenever the connection exists, even for a routine of neither kind, which gets
	 * no folder.
	 */
	private static boolean createDCFolder(RLRoutine routine, RDBDatabase db, boolean forSqlj) {
		RLDBConnection conn = db.getRlCon();
		if (conn != null) {			
			if (routine instanceof RLStoredProcedure) {
				DCFolder folder;
				if (!forSqlj)
					 folder = new DCFolder(conn,CMResources.get(797),4);
				else
					 folder = new DCFolder(conn,CMResources.get(922),4,2);
				routine.setFolder(folder);
			}
			else if (routine instanceof RLUDF) {
				DCFolder folder;
				if (!forSqlj)
					 folder = new DCFolder(conn,CMResources.get(798),6);
				else
					 folder = new DCFolder(conn,CMResources.get(923),6,2);
				  
				routine.setFolder(folder);				
			}

			return true;
	    }
		return false;
	}
	
    /**
     * Obtains a JDBC connection for source, then has DbUtil fill a two-slot array from
     * destination; any failure is logged and leaves destination's name and version unchanged.
     */
    private static void setNameAndVersionOnline(RLDBConnection destination, RDBConnection source) {
        Connection jdbcConnection;
        try {
            jdbcConnection = RDBConnectionAPI.getInstance().provideSQLConnection(source);
            DB2Version db2Version = new DB2Version(jdbcConnection);
            String name = "";
            String version = "";
            String[] str = new String[2];
            DbUtil.getNameAndVersion(destination, str); // str[0] - Product name, str[1] - Version
            name = str[0];
            version = str[1];
            destination.setDbProductName(name);
            destination.setDbProductVersion(version);

        } catch (Exception e) {
            SUBuilderPlugin.getPlugin().writeLog(IStatus.ERROR, IStatus.OK,e.getMessage(),(Throwable) e);
        }
    }

    /**
     * Assigns fixed name and version strings per domain value, for example 16 gives "AS400" and
     * "V5"; unlisted values change nothing. The database must already have an RL connection.
     */
    private static void setNameAndVersionOffline(RDBDatabase db) {
        RLDBConnection con = db.getRlCon();
        int dbv = db.getDomain().getDomainType().getValue();
        
        switch (dbv) {
            case 3:
            case 17:
                con.setDbProductName("WORKSTATION"); 
                con.setDbProductVersion("V7"); 
                break;               
            case 4:
                con.setDbProductName("DB2"); 
                con.setDbProductVersion("V6"); 
                break;
            case 5:
                con.setDbProductName("AS400"); 
                con.setDbProductVersion("V4"); 
                break;
            case 15:
                con.setDbProductName("DB2"); 
                con.setDbProductVersion("V7"); 
                break;
            case 16:                
                con.setDbProductName("AS400"); 
                con.setDbProductVersion("V5"); 
                break;
            case 23:
            case 26: 
                con.setDbProductName("WORKSTATION"); 
                con.setDbProductVersion("V8"); 
                break;
            default:
                break;
        }
     }
	
	 public boolean isJavaSourceInPluginLocation(String sourceFile) {
	     boolean bool = false;
	     String projectPath = ResourcesPlugin.getWorkspace().getRoot().getLocation().toOSString();
	     // True only when the plugin state path is a prefix of sourceFile; the match is plain
	     // text, so case and separators must agree exactly.
	     if (sourceFile.indexOf(getPluginLocation()) == 0)
	         bool = true;	  
	    return bool;
	 }
	 
	 /**
	 * @see com.ibm.db2.tools.dev.dc.util.WsadUtility#getOs(RLDBConnection dbcon)
	 */     
	 
	 public int getOs(RLDBConnection destination) {
	        
	        // Rebuilds the cached DB2Version for each call: isDB390 gives 1, isDB400 gives 2,
	        // anything else gives 3, and the code is also stored in os.
	        this.db2Version = new DB2Version(destination);
	        if (db2Version.isDB390()) {
	            this.os = 1;
	        } else if (db2Version.isDB400()){
	            this.os = 2;
	        } else {
	            this.os = 3;
	        }
	        	       
	        return this.os;
	 }
	 
	 public boolean isUNOV8(RLDBConnection destination) {
		 	isUNOV8 = false;
		 	// getOs is called for its side effect of refreshing db2Version for this connection;
		 	// the result is true only when that version reports 8.
		 	getOs(destination);
	        if (db2Version.getVersion()== 8) {	        	 
	            isUNOV8 = true;
	        }
	        return isUNOV8;
	 }

	/**
	 * Looks only at the first source. The source must be fetched when there are no sources, when
	 * its named file is missing, or when it has neither a file name nor a body.
	 */
	public static boolean needToGetSource(RLRoutine routine) {
		boolean needToGetSource;
		List sources = routine.getSource();
		
		if (sources.size() == 0) {
			needToGetSource = true;
		} else {
		    Iterator iter = sources.iterator();
		    RLSource source = (RLSource) iter.next();
			if(source.getFileName() != null) {
				if (new File(source.getFileName()).exists()) {
					needToGetSource = false;
				} else {
					// A missing file also calls clear on the source's routine value and empties
					// the source list, so the next call sees an empty list.
					needToGetSource = true;
			    	source.getRoutine().clear();
			    	sources.clear();
				}				
			} else if(source.getBody() == null) {
				needToGetSource = true;
			} else {
				needToGetSource = false;
			}
		}
		
		return needToGetSource;
	}
    
    /**
     * Checks every source and returns true if any file name ends in ".sqlj" (case-sensitive); a
     * null list gives false.
     */
    public static boolean isSQLJ(RLRoutine routine) {
        String fileName;
        boolean isSqlj = false;
        List sources = routine.getSource();
        
        if (sources != null) {
            Iterator source = sources.iterator();
            RLSource sqlRoutine = null;
            while (source.hasNext()) {
                sqlRoutine    = (RLSource) source.next();
                fileName = sqlRoutine.getFileName();
                if (fileName != null && fileName.endsWith(".sqlj")) {
                    isSqlj = true;
                }
            }       
        }
        
        return isSqlj;
    }
    
    /*
     * Checks to see if this DB Product/Fixpack supports SQLJ.
     */
    public static boolean isSupportedSQLJConfiguration(RDBDatabase db) {
        boolean supported = true;
        SQLVendorType type = db.getDomain().getDomainType();
        
        // Because && binds tighter than ||, this accepts the V7.2 NT type when the plugin is not
        // on V8, the V8 NT or Express V8.1 type when it is, and the OS/390 V7 type in either case.
        if ((type == SQLVendorType.DB2UDBNT_V72_LITERAL) && (!SUBuilderPlugin.isDB2V8()) ||
            ( (type == SQLVendorType.DB2UDBNT_V8_LITERAL) ||
              (type == SQLVendorType.DB2EXPRESS_V81_LITERAL) ) && SUBuilderPlugin.isDB2V8() ||
            (type == SQLVendorType.DB2UDBOS390_V7_LITERAL) ) {
            supported = true;
        } else {
            supported = false;
        }        
        
        return supported;

    }
    
    /**
     * Same fallback as getSUBuilderProjectLocation, but compares and returns IPath values.
     */
    public static IPath getSUBuilderProjectLoc(RLRoutine routine){
		IPath pjrLoc;
		String routineProjectName;
		routineProjectName=routine.getSchema().getDatabase().getDocumentPath();
		pjrLoc=((IContainer)ResourcesPlugin.getWorkspace().getRoot()).findMember(routineProjectName).getLocation();
		if (pjrLoc.equals(ResourcesPlugin.getWorkspace().getRoot().getLocation()))
		  pjrLoc= ((Plugin)SUBuilderPlugin.getPlugin()).getStateLocation();
		return pjrLoc;
   }
	
}
