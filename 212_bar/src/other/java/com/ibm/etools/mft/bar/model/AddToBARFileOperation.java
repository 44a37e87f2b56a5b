/*
 * Turns workspace files and Deployable objects into broker archive entries by handing each one to
 * every registered generator delegate. run takes deployables from a stack built by
 * getValidDeployablesToProcessed, which logs and drops invalid ones. For each delegate that
 * accepts a resource, it calls isValidResource and then addToBarFile. The written contents and
 * parsed descriptor fragment, merged with any earlier entry's fragment, go into the archive model
 * under the entry name. Dependent resources the delegate reports are validated and pushed onto the
 * same stack, and unique ids in processedDeployables keep a deployable from being handled twice.
 * Callers fill the lists returned by getDeployableFiles and getDeployables (and may set
 * properties) before run, then read getResults.
 */
package com.ibm.etools.mft.bar.model;

import com.ibm.etools.mft.bar.BARConstants;
import com.ibm.etools.mft.bar.BARPlugin;
import com.ibm.etools.mft.bar.additiondialog.BARDialog;
import com.ibm.etools.mft.bar.deploy.DeployFactory;
import com.ibm.etools.mft.bar.deploy.Deployable;
import com.ibm.etools.mft.bar.deploy.builder.BARDeployValidatorHelper;
import com.ibm.etools.mft.bar.util.BAMessageFlowUtil;
import com.ibm.etools.mft.bar.util.ProgressUtil;
import com.ibm.etools.mft.bar.util.ResourceHashSet;
import com.ibm.etools.mft.bar.util.StatusUtil;
import com.ibm.etools.mft.util.Messages;
import com.ibm.etools.mft.util.UtilityPlugin;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.lang.reflect.InvocationTargetException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Properties;
import java.util.Set;
import java.util.Stack;

import org.apache.xerces.parsers.DOMParser;
import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.jface.operation.IRunnableWithProgress;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.xml.sax.InputSource;

/**
 * An operation to add a list of binary resources to a broker archive.
 * This will create and add a deployable descriptor for each 
 * new or existing Deployable instances within this broker archive 
 * and collects the resulting compile statuses.
 */
public class AddToBARFileOperation implements IRunnableWithProgress, BARConstants {

	/** An instance of the broker archive to be modified */
	private BrokerArchiveIOFile fBAR;		
    /** Runtime properties that can be used by the delegates during the add operation */
	private Properties fProperties = new Properties();
	
	/**
	 * Receives each invalid deployable as soon as it is found, and every processed deployable at
	 * the end of run; when null, both reports are skipped.
	 */
	private BARDialog fResultStatus;
	
	/**
	 * Deployable objects to add alongside the files; no setter exists, so callers add to the list
	 * returned by getDeployables.
	 */
	private List fDeployables = new ArrayList();
	
	/**
	 * IFile objects to add; each is mapped to the archive model's existing deployable for that
	 * file, or to a new one.
	 */
	private List fDeployableFiles = new ArrayList();

	/**
	 * Filled at the end of run with each processed deployable's non-null compile status; it is
	 * never cleared, so a second run appends to it.
	 */
	private List fResultsStatus = new ArrayList();
	
	/**
	 * Constructor for AddToBARFileOperation.
	 * @param bar The broker archive to be modified.
	 * @param resultStatus The dialog that receives the processed deployables, may be null
	 */
	public AddToBARFileOperation( BrokerArchiveIOFile bar, BARDialog resultStatus ) {
		this.fBAR = bar;
		this.fResultStatus = resultStatus;
	}
	
	/**
	 * Returns the live list, so adding files to it before run is how they are supplied.
	 */
	public List getDeployableFiles(){
        return fDeployableFiles;
	}
	
	public List getDeployables(){
        return fDeployables;
	}

	
	   
	/**
     * Set a Properties object. The properties object may be used by the delegates to 
     * question workspace resource properties.
     * 
     * @param properties
     */
    public void setProperties( Properties properties ) {
        // A null value is allowed; getProperties replaces it with an empty Properties on first
        // use.
        fProperties = properties;
    }



    /**
     * Get a Properties object used by delegates.
     * 
     * @return Properties bject
     */
    public Properties getProperties() {
        // Lazily replaces null so delegates always receive a Properties object.
        if( fProperties == null ) {
            fProperties = new Properties();
        }
        return fProperties;
    }


    /**
     * Builds the user.log text: two blank lines, the localized "processing file" text with the
     * resource name, the localized failure text naming the resource, then the original status
     * message. The result is an error status with no exception, and file must not be null.
     */
    protected IStatus generateErrorStatus( IFile file, IStatus status ) {
        String message = ""; //$NON-NLS-1$
        String resourceName = file.getName();
        String processingFile = BARPlugin.getInstance().getString( "BrokerArchiveFile.processingfile" ); //$NON-NLS-1$
        processingFile = "\n\n" + processingFile + " " + resourceName + "\n"; //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
        message += processingFile; 
        message += BARPlugin.getInstance().getString( "BrokerArchiveFile.failure", resourceName ) + "\n"; //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
        message += status.getMessage();
        return StatusUtil.createErrorStatus( message, null );
    }
    
    
    /**
     * Writes the text in the platform default charset; null is written as nothing, and a write
     * failure is ignored so logging never stops the add.
     */
    private void writeToLog( String string, ByteArrayOutputStream stream ){
        if( string == null ) {
            string = ""; //$NON-NLS-1$
        }

        try {
            stream.write( string.getBytes() );
        } catch( Exception e ) {
           // Do nothing. Do not need to continue
        }
    }

    
    
    
    /**
     * Resolves files to deployables, appends the given deployables, and splits the combined list:
     * invalid ones are logged and reported, valid ones are returned on a stack.
     */
    private Stack getValidDeployablesToProcessed( Collection deployableFiles, List deployables){

		List allDeployables = new ArrayList();
        for(Iterator iter = deployableFiles.iterator(); iter.hasNext();){
            IFile file = (IFile)iter.next();
            // Reusing the model's deployable keeps its existing BAR resource name and state;
            // otherwise a new deployable points at the file's full workspace path.
            Deployable deployable = fBAR.getBrokerArchiveDeployModel().getDeployableFromWorkspaceResource(file);
            if ( deployable == null ){
                deployable = DeployFactory.eINSTANCE.createDeployable();
                 deployable.setWorkspaceResource(file.getFullPath().toString());
            }
            allDeployables.add(deployable);
        }
        
		// Null when called for a delegate's dependants, which arrive only as files.
		if(deployables != null ){
			allDeployables.addAll(deployables);
		}
		
		// Items are pushed in list order, so the last one is popped first: files a and b plus
		// deployable c give the stack [a, b, c], processed as c, b, a.
		Stack results = new Stack();
		for(Iterator iter = allDeployables.iterator(); iter.hasNext();){
            Deployable deployable = (Deployable)iter.next();
            IStatus status = BARDeployValidatorHelper.isValidWorkspaceResource(deployable);
			// Invalid deployables get their own user.log line and compile status, but they never
			// reach a delegate and never enter run's allDeployables, so their status is missing
			// from getResults.
			if(!status.isOK()){
				ByteArrayOutputStream log = new ByteArrayOutputStream();
				
			     String statusMessage = status.getMessage();
			     writeToLog( statusMessage, log );
			     
			     fBAR.addLog(log, "META-INF/user.log"); //$NON-NLS-1$
			     deployable.setCompileStatus(status);
			     
			     if( fResultStatus != null ) {
			         fResultStatus.getDeployables().add( deployable );
			     }	 
			} else {
				results.add(deployable);
			}
			
		}
		return results;
			
		
	}
    
	/**
	 * @see IRunnableWithProgress#run(IProgressMonitor)
	 */
	public void run( IProgressMonitor monitor ) throws InvocationTargetException, InterruptedException {

	    IProgressMonitor mon = ProgressUtil.getMonitorFor( monitor );
	    
	    // Maximimum number of ticks depends on number of selected resources
	    // (and no dependant resources)
	    // plus number of selected delegates
        Set processedDeployables = new HashSet();
        List allDeployables = new ArrayList();
        
        Properties properties = getProperties();
        // Only these initially valid deployables are counted in the progress estimate;
        // deployablesSet lets the loop below tick for them but not for dependants.
        Stack deployables = getValidDeployablesToProcessed(getDeployableFiles(), getDeployables());
        Set deployablesSet = new HashSet(deployables);
        
        // Get the registered delegates
        IBarGeneratorDelegate[] delegates = 
            BARPlugin.getInstance().getBarGeneratorDelegates();
        
        // Temporary set to capture all source resources (desired and dependencies)
        Set srcResources = new ResourceHashSet();

        // Determine how much work is needed for the entire operation        
        int numberOfTicks = 0;
        // One tick is reserved for adding the source resources once, after the main loop.
        if ( fBAR.getSrcSelected() ) {
        	// One tick for adding the source resources at the end
            numberOfTicks++;
        }
        
        // Based on the initial set of resources, but not including their dependants,
        // count how many ticks we need
        for( int i = 0; i < deployables.size(); i++ ) {
            // The estimate has one tick per accepting pair of initial deployable and delegate: 3
            // deployables, each accepted by 2 delegates, with source selected gives 3 × 2 + 1 = 7.
            IFile wsFile = (( Deployable ) deployables.get( i )).getWorkspaceResourceFile(); 

            for( int j = 0; j < delegates.length; j++ ) {
                IBarGeneratorDelegate delegate = delegates[ j ];
                IStatus status = delegate.canAddToBarFile( wsFile );
                // A null status or any severity other than OK, warnings included, means the
                // delegate is not counted for this resource.
                if( status == null || status.getSeverity() != IStatus.OK ){
                    continue;
                }
                numberOfTicks++;
            }
        }

        // Estimator for all resources, based on above numberOfTicks
        mon.beginTask( BARPlugin.getInstance().getString( "BrokerArchiveFile.addingToBarFile" ), numberOfTicks ); //$NON-NLS-1$
        
        // One service log is shared by every delegate call and written to META-INF/service.log
        // once, after all deployables.
        ByteArrayOutputStream serviceLog = new ByteArrayOutputStream();
        // The stack grows while it is drained, because dependants found during an add are pushed
        // onto it.
        while( !deployables.isEmpty() ) {
            Deployable deployable = (Deployable) deployables.pop();
            
            IFile wsFile = deployable.getWorkspaceResourceFile();
            // A deployable reached again, for example as the dependant of two resources, is
            // skipped after its first processing.
            if( processedDeployables.contains( deployable.getUniqueId() ) ){
                continue;
            }
            
            for( int i = 0; i < delegates.length; i++ ) {
                IBarGeneratorDelegate delegate = delegates[ i ];
                IStatus status = delegate.canAddToBarFile( wsFile );
                if( status == null || status.getSeverity() != IStatus.OK ){
                    // Only ERROR refusals are recorded; warnings, infos and null statuses move on
                    // to the next delegate silently.
                    if (status != null && status.getSeverity() == IStatus.ERROR) {
                        boolean writeErrorToLog = true;
                        // The error is not logged when EDITOR_PROPERTY is set and the status comes
                        // from the com.ibm.etools.mft.flow plug-in with code 99.
                        if (properties.get( "EDITOR_PROPERTY" ) != null && "com.ibm.etools.mft.flow".equals(status.getPlugin()) && status.getCode() == 99) { //$NON-NLS-1$ //$NON-NLS-2$
                            writeErrorToLog = false;
                        }

                        
                        if (writeErrorToLog) {
                            // The compile status keeps just the delegate's message, while user.log
                            // gets the longer text from generateErrorStatus.
                            deployable.setCompileStatus(StatusUtil.createErrorStatus(status.getMessage(), null));
                            ByteArrayOutputStream log = new ByteArrayOutputStream();
                            IStatus returnStatus = generateErrorStatus(wsFile, status);
                            
                            String statusMessage = returnStatus.getMessage();
                            writeToLog(statusMessage, log);
    
                            fBAR.addLog(log, "META-INF/user.log"); //$NON-NLS-1$
                        }
                    
                    }
                    
                
                	continue;
                }
                
            	// Ask the delegate whether the resource is valid.
            	IStatus validStatus = delegate.isValidResource( wsFile );
            	
            	// validStatus must not be null. It becomes the compile status first and is
            	// replaced by the fuller error status below when its severity is ERROR.
            	deployable.setCompileStatus( validStatus );
            	if ( validStatus.getSeverity() == IStatus.ERROR ){
            		// Record the failure in the user log
            		IStatus errorStatus = generateErrorStatus( wsFile, validStatus );
            		ByteArrayOutputStream log = new ByteArrayOutputStream();
            		
					String statusMessage = errorStatus.getMessage();
					writeToLog( statusMessage, log );
                    
                    fBAR.addLog(log, "META-INF/user.log"); //$NON-NLS-1$
                    deployable.setCompileStatus(errorStatus);

            		
            	} else {
                
                    // Let the delegate write the entry contents; if it writes
            		// nothing, no entry is added.
            		try {
            			// Per-delegate set that the delegate fills with resources this one depends
            			// on; it is turned into dependants after the add.
            			ResourceHashSet resources = new ResourceHashSet();
            			ByteArrayOutputStream nameSpace = new ByteArrayOutputStream();
            			ByteArrayOutputStream bie = new ByteArrayOutputStream();
                        String progressMessage = BARPlugin.getInstance().getString( 
                                "BrokerArchiveFile.fileToAddToBarFile", wsFile.getFullPath().toString() );
                        mon.subTask( progressMessage );

                        ByteArrayOutputStream log = new ByteArrayOutputStream();
                        // The delegate gets its own progress monitor, not mon, so its progress is
                        // not reflected in this operation's ticks.
                        delegate.addToBarFile( wsFile, 
                                nameSpace, bie, log, serviceLog, resources, srcResources, ProgressUtil.getMonitorFor( null ), properties );
                        //track the brokerFragment for embedded overriden values 
                        Document brokerFragment = null;
                
                        // A fragment is parsed only when the delegate wrote one; a parse failure
                        // lands in the Throwable handler below.
                        byte[] bieArray = bie.toByteArray();
                        if( bieArray.length > 0 ) {
                            InputStream bais = new ByteArrayInputStream( bieArray );
                            InputSource is = new InputSource( bais );
                        
                            DOMParser parser = new DOMParser();
                            parser.parse( is );

                            brokerFragment = parser.getDocument();
                        }


                        byte[] contents = nameSpace.toByteArray();
                        // Empty contents mean no entry, log or status update, but the delegate's
                        // dependants are still queued below.
                        if( contents.length > 0 ) {
                            String barEntryKey = delegate.getAddedBarEntryName( wsFile, properties );
                            
                            // A deployable that already has a BAR resource name keeps it: the
                            // entry is stored under that name and a CMF fragment's root is
                            // renamed; otherwise the delegate's name is recorded on the
                            // deployable.
                            String v1DeployableName = deployable.getBarResource();
                            if( v1DeployableName != null ){
                                rename( brokerFragment, barEntryKey, v1DeployableName );
                                barEntryKey = v1DeployableName;
                            } else {
                                deployable.setBarResource( barEntryKey );
                            }

                            String comments = ""; //$NON-NLS-1$
        			         Long tstamp = new Long (new Date().getTime());
        			         long date = tstamp.longValue();
                                                                
                            BrokerArchiveDeployableEntry bar2 = null;
                            BrokerArchiveEntry bar = null;
                            //Here is to override the deployable entry
                            BrokerArchiveEntry oldDeployableEntry = ( BrokerArchiveEntry ) fBAR.getModel().get( barEntryKey );
                            // Re-adding an entry keeps the old entry's comments and, when both
                            // fragments exist, merges the old fragment's values into the new one
                            // so earlier overrides survive.
                            if ( oldDeployableEntry != null ){
                                comments = oldDeployableEntry.getComments();
                                Document oldBrokerFragment = oldDeployableEntry.getBrokerFragment();
                                if ( oldBrokerFragment != null && brokerFragment != null ){
                                    brokerFragment = BrokerArchiveIOFile.mergeBrokerValues( brokerFragment, oldBrokerFragment, properties );
                                }
                            }
                            
                            // Entries whose name is recognised as a CMF get the CMF-specific entry
                            // class; all others get the plain deployable entry.
                            if (BAMessageFlowUtil.isCMF(barEntryKey))
                            {
                            	
                                bar2 = new BrokerArchiveCMFDeployableEntry( barEntryKey, contents, date, comments, brokerFragment, fBAR);
                                bar = bar2;
                                
                                
                            }
                            else
                            {
                                bar2 = new BrokerArchiveDeployableEntry( barEntryKey, contents, date, comments, brokerFragment, fBAR);
                                bar = bar2;
                            }
                            
                            // Replaces any previous entry stored under the same key.
                            fBAR.getModel().put( barEntryKey, bar );
                            
                            
                            // 
                            // Add the delegate's log to user.log and keep it
                            // as the deployable's status
                            fBAR.addLog( log, "META-INF/user.log" ); //$NON-NLS-1$
                            // The delegate's log, even when empty, is appended to user.log and
                            // becomes the message of an OK compile status.
                            deployable.setCompileStatus( StatusUtil.createOkStatus( log.toString() ) );
                            // end log file inspection
                            

                            deployable = fBAR.getBrokerArchiveDeployModel().addDeployable( deployable );
                            // Uses the deployable returned by the model, stamping it with the
                            // file's modification stamp as a decimal string.
                            deployable.setBarResourceTimeStamp(new Long(wsFile.getModificationStamp()).toString());
                       
                        }

                	    // Now that we have finished the basic add, check if we 
                        // have any dependencies. These resources should be added
                	    // to the BAR file at this point.
                        Stack dependants = getValidDeployablesToProcessed(resources, null);
            			
            			// Dependants are validated as new files and pushed on top, so they are
            			// popped before the remaining selected deployables.
            			deployables.addAll( dependants );

                        
                	} catch( BrokerArchiveException bae ) {  
                        String workspaceResource = wsFile.getName();
                        String barFile = fBAR.getBARFileName();
                        Object[] parms = new Object[]{ workspaceResource, barFile };
                        
                        Messages msgs = Messages.getInstance();
                        String msg = null;
                        // Codes 0 and 1 give localized situations 841 and 853, naming the resource
                        // and the archive, followed by the status message; code 2 uses the message
                        // alone.
                        int code = bae.getStatus().getCode();
                        String pattern = bae.getStatus().getMessage();
                        switch( code) {
                        
                            case 0 :
                                msg = msgs.getSituation( 841, parms );
                                msg = msg + '\n' + pattern;
                                break;
                                
                            case 1 :
                                msg = msgs.getSituation( 853, parms );
                                msg = msg + '\n' + pattern;
                                break;
                                
                            case 2 :
                                msg = pattern;
                                break;
                        }
                        deployable.setCompileStatus(StatusUtil.createErrorStatus( msg, bae ) );
                        // Moves on to the next delegate for this resource without a progress tick;
                        // the deployable is still marked processed afterwards.
                        continue;
                		
                	} catch( Throwable t ) {
                        // Log the unexpected failure and record it against the deployable
                        Object[] blowupParms = new Object[]
                                                          { t.getClass().getName() };
                        Object[] tstParms =
                        {
                            t.getClass().getName(),
                            wsFile.getName()
                        };
						// Records the unexpected failure in the utility plug-in's error log under
						// message 854, with the throwable's class and the file name.
						UtilityPlugin.getInstance().logError(854,
								blowupParms, tstParms, t);

                        // Some throwables carry no message, so the class name stands in for it in
                        // the status and in user.log.
                        String throwableMessage = t.getMessage();
                        if( throwableMessage == null ) {
                            throwableMessage = t.getClass().getName();
                        }


                        IStatus causeStatus =
                            StatusUtil.createErrorStatus(throwableMessage, t);
                        IStatus stat = generateErrorStatus( wsFile, causeStatus );
                        deployable.setCompileStatus(stat);

                        ByteArrayOutputStream logStream = new ByteArrayOutputStream();
                        String statusMessage = stat.getMessage();
                        writeToLog( statusMessage, logStream );
                        
                        fBAR.addLog( logStream, "META-INF/user.log" ); //$NON-NLS-1$
                        continue;
                    }
                        
                        
                        
                    // Advance our status ticks. Monitor uses the estimated
        	        // number of ticks needed to complete. Each successfully added
            	    // selected resource is worth one tick.
        		    if( deployablesSet.contains(deployable) ) {
            		    // Dependants pushed during the run are not in deployablesSet, matching the
            		    // estimate, which left them out.
            		    mon.worked( 1 );
        		    }
            	} // end valid resource
            } // end of delegates

            // Marked only after every delegate has had its turn; the deployable may be the model's
            // instance from addDeployable, whose unique id is recorded.
            processedDeployables.add(deployable.getUniqueId()); 
            allDeployables.add( deployable );

        } // End of select loop

        mon.subTask( BARPlugin.getInstance().getString( "BrokerArchiveFile.addingSrcToBarFile" ) );  
      

        // Add the source resources
		if (fBAR.getSrcSelected())
		{
			
            // Source resources collected by all delegates across the whole run are added once,
            // when source is selected.
            IResource[] src = new IResource[ srcResources.size() ];
            srcResources.toArray( src );
            fBAR.addSrcToModel(src, mon);
            mon.worked( 1 );
		}
		// All service messages are appended to the archive in one write.
		fBAR.addLog( serviceLog, "META-INF/service.log" ); //$NON-NLS-1$
        if( fResultStatus != null ) {
            fResultStatus.getDeployables().addAll( allDeployables );
        }
        
		//save the status for future use after the add process
        for( Iterator it = allDeployables.iterator(); it.hasNext(); ){
            // Deployables whose compile status is still null, such as those no delegate accepted,
            // add nothing to the results.
            Deployable data = (Deployable)it.next();
            IStatus status = data.getCompileStatus();
            if( status != null ){
                fResultsStatus.add( status );
            }
        }
        mon.done();
    }



    /**
     * Holds statuses only after run has finished, accumulated across every run of this instance.
     */
    public List getResults(){
        return fResultsStatus;
    }
	
	
	/**
	 * Keeps an existing deployable's name on its new entry. Equal names need no change; otherwise,
	 * when the delegate's name ends in cmf, the fragment's root name attribute is set to the old
	 * name without its extension, so "flows/Old.cmf" gives "flows/Old". A cmf name needs a
	 * non-null fragment.
	 */
	private void rename(Document brokerFragment, String oldV2DeployableName, String oldV1DeployableName) {
		if( oldV2DeployableName != null && oldV2DeployableName.equals(oldV1DeployableName)) return;

		// The text after the last dot; a name with no dot yields the whole name, which matches cmf
		// only if the name is exactly that.
		String extension = oldV2DeployableName.substring(oldV2DeployableName.lastIndexOf('.')+1);
		if(extension.equals("cmf")) { //$NON-NLS-1$
			Element root = brokerFragment.getDocumentElement();
			root.setAttribute("name",oldV1DeployableName.substring(0, //$NON-NLS-1$
					oldV1DeployableName.lastIndexOf('.'))); 
		}
	}

}
