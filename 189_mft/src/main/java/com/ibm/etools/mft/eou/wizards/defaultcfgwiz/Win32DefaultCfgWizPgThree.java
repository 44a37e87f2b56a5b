/*
 * Builds the Win32 task lists that create or remove the default broker configuration.
 * initCreateDefaultConfigTaskList clears both lists and appends each setup task together with
 * exactly one removal entry, either a real undo task or a null placeholder, so the task list and
 * the removal list stay the same length and pair up by position. initRemoveDefaultConfigTaskList
 * fills only the removal list. Most tasks are Vectors holding, in order, the monitor message, the
 * operation, the failure-message key, the task number as text and any arguments; the listener task
 * uses EouGenericTask with the same pieces. Both init methods finish by showing a summary and a
 * prompt message.
 */
package com.ibm.etools.mft.eou.wizards.defaultcfgwiz;

import com.ibm.etools.mft.eou.operations.EouGenericTask;
import com.ibm.etools.mft.eou.operations.EouOperation;
import com.ibm.etools.mft.eou.operations.IEouTask;
import com.ibm.etools.mft.eou.operations.Win32WmqV5ListenerOperation;
import com.ibm.etools.mft.eou.widgets.EouPasswordText;
import com.ibm.etools.mft.eou.widgets.EouUsrNameText;
import com.ibm.etools.mft.eou.wizards.EouPage;
import com.ibm.etools.mft.eou.wizards.IEouWizard;

import java.util.Vector;

public final class Win32DefaultCfgWizPgThree
	extends DefaultCfgWizPgThree
	
{
	
  public static final String copyright = "Licensed Material - Property of IBM 5724-E11, 5724-E26 (c)Copyright IBM Corp. 2002, 2005 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp."; //$NON-NLS-1$

    private static final String osNlPageKey = "Win32DefaultCfgWizPgThree."; //$NON-NLS-1$

  public Win32DefaultCfgWizPgThree() {
      super();
  }




  /**
   *
   */
	protected void initCreateDefaultConfigTaskList(){

        // Both casts assume the owning wizard implements IEouWizard and is a
        // DefaultConfigCreatingWizard.
        IEouWizard wiz = (IEouWizard) getWizard();
        // Clearing both lists first means that calling this again rebuilds them rather than
        // appending duplicates.
        wiz.clearTaskList();
        wiz.clearRemovalTaskList();
        DefaultConfigCreatingWizard cWiz = (DefaultConfigCreatingWizard) getWizard();

		// Each not-present check is paired with a null removal entry so the two lists stay
		// aligned.
		wiz.addTask( taskCheckQMNotPresent() ) ;
		wiz.addNullRemovalTask() ;

        wiz.addTask( taskCheckBrokerNotPresent() ) ;
        wiz.addNullRemovalTask() ;

        wiz.addTask( taskCheckDatabaseNotPresent() );
        wiz.addNullRemovalTask() ;

        wiz.addTask( taskCheckConfigmgrNotPresent() );
        wiz.addNullRemovalTask() ;

        wiz.addTask( taskCheckConnectionFileNotPresent( wiz ) );
		wiz.addNullRemovalTask() ;

        // From here on, each creating step is paired with its undo step, e.g. the database created
        // here with taskDropGenericDatabase.
        wiz.addTask( taskCreateGenericDatabase( wiz ) ) ;
        wiz.addRemovalTask( taskDropGenericDatabase() );

        wiz.addTask(taskCreateConfigMgr( wiz )) ;
		wiz.addRemovalTask( taskDeleteConfigMgr() ) ;

		wiz.addTask(taskCreateBroker( wiz )) ;
		wiz.addRemovalTask( taskDeleteBroker() ) ;

		// find a free port and set it in the wizard
		String portNo = Integer.toString( getFreePort( 2414 ) );
		// The port returned by getFreePort(2414) is stored on the wizard, and the same string is
		// passed to the listener, domain, deploy and pub/sub tasks so they all use one port.
		cWiz.setListenerPort( portNo ) ;

        // The listener is added only after the port is known; its content depends on jniMQVersion,
        // see taskCreateListener.
        wiz.addTask( taskCreateListener( portNo ) );
		wiz.addNullRemovalTask() ;

    // These automatic-service tasks have null removal entries, unlike the start tasks that follow,
    // which are paired with stop tasks.
    wiz.addTask( taskAutomaticConfigMgrService() );
		wiz.addNullRemovalTask() ;

        wiz.addTask( taskAutomaticBrokerService() );
		wiz.addNullRemovalTask() ;

        wiz.addTask( taskAutomaticDefaultQmgrService() );
		wiz.addNullRemovalTask() ;

        wiz.addTask( taskStartConfigMgr() );
		wiz.addRemovalTask( taskStopConfigMgr() );

		wiz.addTask( taskStartBroker() );
		wiz.addRemovalTask( taskStopBroker() );

		wiz.addTask( taskCreateDomain( wiz, portNo ) );
		wiz.addRemovalTask( taskDeleteDomain( wiz ) );

		wiz.addTask( taskDeployBroker( wiz, portNo ) );
		wiz.addRemovalTask( taskUndeployBroker( wiz, portNo ) );

        // Queue and pub/sub tasks are added only when the wizard enables the pub/sub flow, and
        // they are still added in create/undo pairs.
        if ( cWiz.isPubSubFlowEnabled() == true ) {
            wiz.addTask(taskCreateQueue());
            wiz.addRemovalTask( taskDeleteQueue());

            wiz.addTask(taskDeployPubSub( wiz, portNo )) ;
            wiz.addRemovalTask( taskDeletePubSub( wiz, portNo ));
        }

        // put up details to be displayed to the user
        displaySummaryData( wiz, portNo );

        // set message text
        setMessage( getResourceString( getNLPageKey() + "promptmsg1" ) ); //$NON-NLS-1$

    } // end initCreateDefaultConfigTaskList() ;



  /**
   *
   */
  protected void initRemoveDefaultConfigTaskList() {


        // Only the removal list is filled here; the task list stays empty after being cleared.
        IEouWizard wiz = (IEouWizard) getWizard();

        wiz.clearTaskList();
        wiz.clearRemovalTaskList();

		wiz.addRemovalTask( taskDeleteDefaultQM() ) ;
		wiz.addRemovalTask( taskStopDefaultQM() ) ;

        wiz.addRemovalTask( taskDropGenericDatabase() );

        wiz.addRemovalTask( taskDeleteConfigMgr() ) ;

		wiz.addRemovalTask( taskDeleteBroker() ) ;

		wiz.addRemovalTask( taskStopConfigMgr() );

		wiz.addRemovalTask( taskStopBroker() );

		wiz.addRemovalTask( taskDeleteDomain( wiz ) );

        // put up details to be displayed to the user
        displaySummaryData( wiz, getKnownListenerPort() ) ;

        setMessage( getResourceString( getNLPageKey() + "promptmsg6" ) ); //$NON-NLS-1$
	}



  /**
   *
  *@return Vector
   */
	private java.util.Vector taskStartBroker() {

        java.util.Vector v = new java.util.Vector();

        EouOperation op = new DefaultOperation( this );
        // The failure message is stored as a key, unlike the monitor message, which is resolved
        // here; the broker name comes from the shared page key, while the token and command text
        // use the Win32 keys.
        v.addElement( getMessage( getOsNlPageKey() + "task17.monitormsg", new Object[] //$NON-NLS-1$
                                                      {
                                                              getResourceString( getNLPageKey() + "broker" ) //$NON-NLS-1$
        } ) );

        v.addElement( op.setTokens( getResourceString( getOsNlPageKey() + "task17.token" ) ) ); //$NON-NLS-1$

        v.addElement( getOsNlPageKey() + "task17.failuremsg" ) ; //$NON-NLS-1$
        // Task number -24 is also used by taskStartConfigMgr.
        v.addElement(
            Integer.toString( -24 ) ) ;

        // The command text also embeds the broker name.
        v.addElement( getMessage( getOsNlPageKey() + "task17.startbrokercmd", //$NON-NLS-1$
                                  new Object[] {getResourceString( getNLPageKey() + "broker" ) } ) ); //$NON-NLS-1$

        return v;

	} // end taskStartBroker()


  /**
   *
  *@return Vector
   */
	private java.util.Vector taskStartConfigMgr() {

        java.util.Vector v = new java.util.Vector();

        EouOperation op = new DefaultOperation(  this );

        // Mirrors taskStartBroker, using the configuration manager name and the task16 keys.
        v.addElement( getMessage( getOsNlPageKey() + "task16.monitormsg", new Object[] {getResourceString( getNLPageKey() + "configmgr" ) } ) ); //$NON-NLS-1$ //$NON-NLS-2$

        v.addElement(op.setTokens( getResourceString( getOsNlPageKey() + "task16.token" ) ) ); //$NON-NLS-1$


        v.addElement( getOsNlPageKey() + "task16.failuremsg" ) ; //$NON-NLS-1$
        v.addElement(
            Integer.toString( -24 ) ) ;

        v.addElement( getMessage( getOsNlPageKey() + "task16.startconfigmgrcmd", //$NON-NLS-1$
                                  new Object[] {getResourceString( getNLPageKey() + "configmgr" ) } ) ); //$NON-NLS-1$

        return v;
	}


	/**
	 *
	 *@return Vector
	 */
  private java.util.Vector taskAutomaticConfigMgrService()
  {

	  java.util.Vector v = new java.util.Vector() ;

          // add the operation instance
          EouOperation op = new EouPage.DefaultOperation( this );

          v.addElement( getResourceString( getOsNlPageKey() +
                                           "task14.monitormsg") ); //$NON-NLS-1$
          // The operation is added without tokens from a resource, unlike the start tasks.
          v.addElement( op );
          v.addElement( getOsNlPageKey() + "task14.failuremsg" ) ; //$NON-NLS-1$

          v.addElement(Integer.toString( 60 ));

          // The only argument is the resolved service text from the Win32 key.
          v.addElement( getResourceString( getOsNlPageKey() + "task14.configmgrservice" ) );

	return v ;
  }

	/**
	 *
	 *@return Vector
	 */
  private java.util.Vector taskAutomaticBrokerService()
  {

	  java.util.Vector v = new java.util.Vector() ;

          // add the operation instance
          EouOperation op = new EouPage.DefaultOperation( this );

          v.addElement( getResourceString( getOsNlPageKey() +
                                           "task15.monitormsg") ); //$NON-NLS-1$
          v.addElement( op );
          v.addElement( getOsNlPageKey() + "task15.failuremsg" ) ; //$NON-NLS-1$

          v.addElement(Integer.toString( 60 ));
          v.addElement( getResourceString( getOsNlPageKey() + "task15.brokerservice" ) ); //$NON-NLS-1$

	return v ;
  }


	/**
	 *
	 *@return Vector
	 */
  private java.util.Vector taskAutomaticDefaultQmgrService()
  {

	  java.util.Vector v = new java.util.Vector() ;

          // add the operation instance
          EouOperation op = new PatternNotMatchOperation( this );
          v.addElement( getResourceString( getOsNlPageKey() + "task.autoStrtDefaultQMgr.monitormsg" ) ); //$NON-NLS-1$

          // Uses PatternNotMatchOperation rather than DefaultOperation; its argument is the queue
          // manager name from the shared key.
          v.addElement( op.setTokens( getResourceString( getOsNlPageKey() + "task.autoStrtDefaultQMgr.token" ) ) );
          v.addElement( getOsNlPageKey() + "task.autoStrtDefaultQMgr.failuremsg" ) ; //$NON-NLS-1$

          v.addElement(Integer.toString( -39 ));
          v.addElement( getResourceString( getNLPageKey() + "qm" ) ); //$NON-NLS-1$
	return v ;
  }

  /**
   *
  *@return IEouTask
   */
  private IEouTask taskCreateListener( String portNo ) {

          EouGenericTask task = null;
          // Queried natively each time the task is built; a value of 6 or more selects the
          // token-checking operation, e.g. 7 gives task -38, while 5 gives the port-based v5
          // listener operation and task -37.
          int mqvers = jniMQVersion();
          // Both branches add the same two arguments: the queue manager name, then the port.
          String[] args =  { getResourceString( getNLPageKey() + "qm" ), portNo }; //$NON-NLS-1$

          task = new EouGenericTask();
          task.setMonitorMsg(
                  getMessage(
                  getOsNlPageKey() + "task13.monitormsg",  //$NON-NLS-1$
                  args)  );
          task.setFailureMsg( getOsNlPageKey() + "task13.failuremsg" );  //$NON-NLS-1$

          if ( mqvers >= 6 )   {  //v6 or greater system
            task.setOperation( ( (EouOperation) new TokenPresentOperation( this ) ).setTokens( getResourceString(
              getOsNlPageKey() + "task13.tokenv6" ) ) );  //$NON-NLS-1$
            task.setTaskNumber( -38 );
            task.addArg(args[0]).addArg(args[1]);
          }
          else {  // orig wmq v5 style
            task.setOperation( (EouOperation) new Win32WmqV5ListenerOperation( portNo ) );
            task.setTaskNumber( -37 );
            task.addArg(args[0]).addArg(args[1]);
          }
           return task;
  }// end taskCreateListener

  /**
   *
  *@return Vector
   */


	private java.util.Vector taskCreateGenericDatabase(IEouWizard wiz) {
        java.util.Vector v = new java.util.Vector();

        EouOperation op = new EouPage.DefaultOperation( this );

        v.addElement( getMessage( getOsNlPageKey() + "task9.monitormsg", new Object[] //$NON-NLS-1$
                                            {
                                                    getResourceString( getNLPageKey() + "database" ) //$NON-NLS-1$
        } ) );



        v.addElement( op.setTokens( getResourceString( getOsNlPageKey() + "task9.token" ) ) ); //$NON-NLS-1$
        v.addElement( getOsNlPageKey() + "task9.failuremsg" ) ; //$NON-NLS-1$

        // Task -15 carries the database name, followed by the user name and password, as its
        // arguments.
        v.addElement(Integer.toString( -15 ));

        v.addElement( getResourceString( getNLPageKey() + "database" ) ); //$NON-NLS-1$

        // The user name and password are read from page one's controls when the list is built, so
        // later edits are seen only when the list is rebuilt.
        v.addElement(((EouUsrNameText)wiz.getPageControl( "DefaultCfgWizPgOne.txt_UserName")).getText());
        v.addElement(((EouPasswordText)wiz.getPageControl( "DefaultCfgWizPgOne.txt_Password")).getText());

        return v;
	}

  /**
   * Removal counterpart of taskCreateGenericDatabase, using the task9 r-keys and task -23; it
   * passes only the database name and no credentials.
   */
  private java.util.Vector taskDropGenericDatabase() {
        java.util.Vector v = new java.util.Vector();

        EouOperation op = new EouPage.DefaultOperation( this );

        v.addElement( getMessage( getOsNlPageKey() + "task9.rmonitormsg", //$NON-NLS-1$
                                            new Object[] {getResourceString( getNLPageKey() + "database" ) } ) ); //$NON-NLS-1$

        v.addElement( op.setTokens( getResourceString( getOsNlPageKey() + "task9.rtoken" ) ) ); //$NON-NLS-1$
        v.addElement( getOsNlPageKey() + "task9.rfailuremsg" ) ; //$NON-NLS-1$

        v.addElement(Integer.toString( -23 ));
        v.addElement( getResourceString( getNLPageKey() + "database" ) ); //$NON-NLS-1$

    return v ;
  }



  /**
   * Native call whose result chooses the listener branch in taskCreateListener.
   */
  private native int jniMQVersion();

  /**
   * Prefix for Win32-specific keys, kept separate from getNLPageKey, which supplies shared names
   * such as broker, configmgr, database and qm.
   */
  protected String getOsNlPageKey() {
    return osNlPageKey;
  }


} ///:~ end class
