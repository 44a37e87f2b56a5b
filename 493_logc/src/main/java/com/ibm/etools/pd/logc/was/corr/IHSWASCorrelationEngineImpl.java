/*
 * Links HTTP server log events to the WebSphere trace events that served the same request, and
 * chains the trace events of each request's thread together. correlate sorts the incoming record
 * lists into HTTP (access or error) lists and WebSphere trace lists. It builds WAS execution units
 * from each trace list and groups HTTP events by URL, keeping both results in the two instance
 * lists. It then walks each HTTP event again, finds WAS units whose URL is a suffix of the HTTP
 * URL, picks the unused one with the closest start time, and calls associate_elements to record
 * the links through addCorrelation. A progress monitor is ticked over both passes and checked for
 * cancellation on each event.
 */
package com.ibm.etools.pd.logc.was.corr;

import com.ibm.etools.pd.logc.AbstractBaseCorrelator;
import com.ibm.etools.pd.logc.PDLogcPlugin;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedList;

import org.eclipse.core.runtime.OperationCanceledException;
import org.eclipse.emf.common.util.EList;
import org.eclipse.hyades.logc.LogCorrelatorPlugin;
import org.eclipse.hyades.logc.extensions.ICorrelationMonitor;
import org.eclipse.hyades.logs.correlators.CorrelationException;
import org.eclipse.hyades.logs.correlators.RecordList;
import org.eclipse.hyades.models.cbe.CBECommonBaseEvent;
import org.eclipse.hyades.models.cbe.CBEDefaultElement;
import org.eclipse.hyades.models.cbe.CBEFactory;
import org.eclipse.hyades.models.hierarchy.CorrelationContainerProxy;

/**
 * Correlator registered under a name and type read from plugin resources. The execution-unit lists
 * and the progress counters are fields, so the helper methods and correlate share them while a run
 * proceeds.
 */
public class IHSWASCorrelationEngineImpl extends AbstractBaseCorrelator
{


    /**
     * Every HttpExecUnit built by generate_http_execution_units across all HTTP lists, one per
     * distinct URL compared without case. url_is_in_http searches it.
     */
    LinkedList http_exec_final = new LinkedList();
    /**
     * WasExecUnits gathered from all trace lists: those whose thread exited with a URL set, plus
     * every unit closed as inconsistent. url_is_in_was searches it, and the final check in
     * correlate reads the matched flags.
     */
    LinkedList was_exec_final = new LinkedList();
    
    /**
     * Set through the two-argument initialize and kept only in this field.
     */
    String correlationType = null;

    /**
     * Gates the diagnostic println calls. errorPrint also enables the out-of-memory stack trace
     * and the thread-already-executing message in the WAS pass.
     */
    boolean debugPrint = false;
    boolean errorPrint = true;

    /**
     * When false, malformed WAS entry, exit or URL sequences mark units inconsistent instead of
     * throwing. Inconsistent units are then skipped by url_is_in_was.
     */
    boolean stopOnLogFormatError = false;

    /**
     * Upper bound on the absolute gap between an HTTP occurrence's time and a WAS unit's start
     * time, used only when pruning surplus HTTP occurrences. The product is 60,000,000.
     */
    double threshold_delta = 60000d*(double)1000;
    /**
     * Initial capacity of the list url_is_in_was returns; the constructor overwrites it with
     * s_match.
     */
    int matchArrayListSize = 1;
    /**
     * s_log sizes the two lists of lists in correlate, and s_match feeds matchArrayListSize. Both
     * are capacities only, so the lists grow past them.
     */
    private int s_log = 2;
    private int s_match = 5;
    /**
     * count is the number of events visited so far across both passes, and worked is the number of
     * monitor ticks. Both are fields, so correlate and the generate methods advance the same
     * totals.
     */
    private int count;
    /**
     * Events per progress tick, set in correlate to the total divided by 100; zero disables
     * ticking.
     */
    private int progressUnit = 0;
    private int worked = 0;

    public IHSWASCorrelationEngineImpl() throws CorrelationException
    {
            matchArrayListSize = s_match;
        // Initialize the correlator name and type.
        String corrName = PDLogcPlugin.getResourceString("STR_IHSWAS_CORR_NAME");
        // The two-argument initialize below forwards the name to the base class and stores the
        // type here.
        initialize(corrName,PDLogcPlugin.getResourceString("CORR_TYPE"));
    }

    /**
     * Runs the whole correlation on the given lists. Any exception is caught by the catch-all at
     * the end, including cancellation and the CorrelationExceptions raised for bad input. The
     * method then returns normally with whatever links were already added, and monitor.done runs
     * in the finally block.
     */
    public void correlate(CorrelationContainerProxy correlationContainerProxy, EList logRecordLists, ICorrelationMonitor monitor)
    {
        // Stored in the inherited field before any correlation is added.
        correlationContainer = correlationContainerProxy.getCorrelationContainer();
        EList list = null;
        
        if (debugPrint)
        	System.out.println("Correlation Name: " + correlationName + "\n");

        int iLength = s_log;
        // Each accepted RecordList contributes only its event EList to one of these lists.
        ArrayList ihsLists = null;
        ArrayList wasLists = null;
        try
        {
            wasLists = new ArrayList(iLength);
            ihsLists = new ArrayList(iLength);
            if(wasLists == null || ihsLists == null) {
                throw new CorrelationException(PDLogcPlugin.getResourceString("_ERROR_CORR_OUT_OF_MEMORY").trim());
            }
        } catch(CorrelationException ce) {
            if (errorPrint)
                ce.printStackTrace();
            return;
        }
        try
        {
            int iLogListLength = logRecordLists.size();
            // At least two lists are required. This throw and the later ones in this block are
            // caught by the catch-all below.
            if(iLogListLength < 2)
                throw new CorrelationException(PDLogcPlugin.getResourceString("_ERROR_CORR_NOT_ENOUGH_LOGS").trim());               
            RecordList recordList = null;
            String logType = null;
            CBECommonBaseEvent httpCommonBaseEvent = null;
            // A total of 100 units matches progressUnit being the total divided by 100, so about
            // 100 ticks are reported over a full run.
            monitor.beginTask(correlationContainerProxy.getCorrelationEngine().getName(), 100);
            
            for(int i = 0; i < iLogListLength; i++) {
                try{
                    recordList = (RecordList)logRecordLists.get(i);
                    } catch (IndexOutOfBoundsException e)
                        {
                        throw new CorrelationException(PDLogcPlugin.getResourceString("_ERROR_CORR_LOG_LIST_OUT_OF_BOUNDS").trim() );
                        }
                if(recordList != null) {
                    logType = recordList.getLogType();
                }
                if (debugPrint)
                	System.out.println("Processing Log Type: " + logType + "\n");
                // Classification uses case-sensitive substrings of the log type. HTTP together
                // with access or error goes to ihsLists, and WebSphere together with trace goes to
                // wasLists; any other type is ignored.
                if(logType != null) {
                    if (logType.indexOf("HTTP",0) != -1 && logType.indexOf("access",0) != -1 ) {
                        // IHS attendant log.
                        ihsLists.add(recordList.getList());
                        }
                    else if (logType.indexOf("HTTP",0) != -1 && logType.indexOf("error",0) != -1 ) {
                        // IHS attendant log.
                        ihsLists.add(recordList.getList());
                        }
                    else if (logType.indexOf("WebSphere",0) != -1 && logType.indexOf("trace",0) != -1 ) {
                        // WAS attendant log.
                        wasLists.add(recordList.getList());
                        }
                    else {
                        if (debugPrint)
                        	System.out.println("Cannot process Log Type(" + logType + ") in this plugin\n");
                        }
                }
            }    
            // Matching needs at least one list of each kind. For example, two access logs and no
            // trace log end the run here.
            if ((ihsLists.size() == 0) || (wasLists.size() == 0) ) {
            	if (debugPrint )
            		System.out.println("Both HTTP and WAS logs were not available\n");
            	throw new CorrelationException(PDLogcPlugin.getResourceString("_ERROR_CORR_LOG_NOT_CORRELATABLE").trim() );
            }
            // HTTP Logs
            int ihsListSize = ihsLists.size();
            // Available WebSphere Application Server Instances
            int wasListSize = wasLists.size();
            // Sizes of HTTP eventlists
            int ihsLogSize[] = new int[ihsListSize];
            // Sizes of WebSphere eventlists
            int wasLogSize[] = new int[wasListSize];

            // Total expected event visits: each HTTP event is visited twice (grouping pass and
            // matching pass) and each WAS event once. For example, one HTTP list of 300 and one
            // WAS list of 500 give 2*300+500 = 1100.
            int globalLogSize = 0;
            for(int i = 0; i < ihsListSize; i++) {
                try {
                    ihsLogSize[i] = ((EList)ihsLists.get(i)).size();
                    globalLogSize += 2*ihsLogSize[i];
                    if (debugPrint)
                    	System.out.println("Length of IHS List [ " + i + " ]: " + ihsLogSize[i] + "\n");
                } catch (IndexOutOfBoundsException et) {
                    throw new CorrelationException(PDLogcPlugin.getResourceString("_ERROR_CORR_LOG_LIST_OUT_OF_BOUNDS").trim() );
                }
            }

            for( int i = 0; i < wasListSize; i++) {
                try {
                    wasLogSize[i] = ((EList)wasLists.get(i)).size();
                    globalLogSize += wasLogSize[i];
                    if (debugPrint)
                    	System.out.println("Length of WAS List [ " + i + " ]: " + wasLogSize[i] + "\n");
                } catch (IndexOutOfBoundsException et) {
                    throw new CorrelationException(PDLogcPlugin.getResourceString("_ERROR_CORR_LOG_LIST_OUT_OF_BOUNDS").trim() );
                }
            }
            


            // With 1100 events this is 11, so monitor.worked fires on every 11th event; fewer than
            // 100 events give 0 and no ticks. status[0] carries the running count and status[1]
            // the total for the progress message.
            progressUnit = globalLogSize/100;
            String[] status = new String[2];
            status[0] = "0";
            status[1] = String.valueOf(globalLogSize);
            
            // WAS units are built first and HTTP groups second. Both must be complete before the
            // matching loop, which reads was_exec_final and http_exec_final.
            for(int i = 0; i < wasListSize; i++)
            {
                try {
                    list = (EList)wasLists.get(i);
                } catch (IndexOutOfBoundsException et) {
                    throw new CorrelationException(PDLogcPlugin.getResourceString("_ERROR_CORR_LOG_LIST_OUT_OF_BOUNDS").trim() );
                }
                int k2 = wasLogSize[i];
                try
                {
                    generate_was_execution_units(list, k2, monitor, status);
                }
                catch(OperationCanceledException e) {
                    throw e;
                    } 
                catch(Exception e)
                {
                    e.printStackTrace();
                }
            }
            
            for(int i = 0; i < ihsListSize; i++)
            {
                try {
                    list = (EList)ihsLists.get(i);
                } catch (IndexOutOfBoundsException et) {
                    throw new CorrelationException(PDLogcPlugin.getResourceString("_ERROR_CORR_LOG_LIST_OUT_OF_BOUNDS").trim() );
                }
                int k2 = ihsLogSize[i];
                try
                {
                    generate_http_execution_units(list, k2, monitor, status);
                }
                catch(OperationCanceledException e) {
                    throw e;
                    } 
                catch(Exception e)
                {
                    e.printStackTrace();
                }
            }


            // Name of the extended property holding the URL; the two generate methods read the
            // same name.
            String httpUrlTokenId = "file";
            for(int i = 0; i < ihsListSize; i++) {
                try {
                    list = (EList)ihsLists.get(i);
                    } catch (IndexOutOfBoundsException et)
                        {
                        throw new CorrelationException(PDLogcPlugin.getResourceString("_ERROR_CORR_LOG_LIST_OUT_OF_BOUNDS").trim() );
                        }
                int eventListSize = ihsLogSize[i];
                for(int b = 0; b < eventListSize; b++) {
                    // Second visit of each HTTP event. Once worked reaches 100, the displayed
                    // count is pinned to the total so the message never exceeds it.
                    count++;
                    if(progressUnit > 0 && count % progressUnit == 0) {
                        monitor.worked(1);
                        worked++;
                        if(worked < 100)
                            status[0] = String.valueOf(count);
                        else
                            status[0] = String.valueOf(globalLogSize);
                        monitor.subTask(LogCorrelatorPlugin.getResourceString("STR_PROCESSING_MSG", status));
                    }
                    if(monitor.isCanceled()) {
                        throw new OperationCanceledException();
                    }
                    
                    try
                    {
                        httpCommonBaseEvent = (CBECommonBaseEvent)list.get(b);
                    } catch (IndexOutOfBoundsException e)
                        {
                        throw new CorrelationException(PDLogcPlugin.getResourceString("_ERROR_IHS_LIST_OUT_OF_BOUNDS").trim() );
                        }
                    EList list2 = null;
                    // An event without extended properties, or without a property of this name,
                    // yields no URL and takes no part in matching.
                    list2 = httpCommonBaseEvent.getExtendedProperties();
                    if (list2 != null)
                    {
                       CBECommonBaseEvent httpBaseEvent2 = httpCommonBaseEvent;
                       int index2x = list2.size();
                       String httpUrl = null;
                       // The last non-empty URL value is taken; an empty one stops the search.
                       for(int eep = 0; eep < index2x; eep++) {
                           String name = ((CBEDefaultElement)list2.get(eep)).getName();
                           if ( name.equalsIgnoreCase(httpUrlTokenId) ) {
                               httpUrl = (String)((CBEDefaultElement)list2.get(eep)).getValues().get(0);
                               if ( httpUrl.length() <= 0 ) {
                                   break;
                               }
                           }
                       }
                       if( httpUrl != null ) {
                       if (debugPrint)
                    	   System.out.println("============== IHS URL: " + httpUrl + " Index: " + b + "=============\n");
                       HttpExecUnit he_hsu = null;
                       // Every non-empty URL seen by the grouping pass has a unit. A URL with none
                       // aborts the run through the catch-all.
                       if ( (he_hsu = url_is_in_http(httpUrl)) == null) {
                          throw new CorrelationException(PDLogcPlugin.getResourceString("_ERROR_IHS_EXEC_LIST_NO_URL").trim() );
                       }
                       // This URL occurs in the correlation set.
                       // Find matching time for this URL.
                       ArrayList was_hsu_list = null;
                       // Candidates are the consistent units whose URL is a suffix of this one. An
                       // empty candidate list skips the event.
                       if ((was_hsu_list = url_is_in_was(httpUrl)) == null) {
                          continue;
                       }
                       int was_hsu_list_size = was_hsu_list.size();
                       if (debugPrint)
                       	System.out.println("IHS Time: " + computeAdjustedCreationTime(httpBaseEvent2) + " Matches: " + was_hsu_list_size + "\n");
                       if ( was_hsu_list_size <= 0 ) {
                          continue;
                       }
                       // Pruning runs once per URL, on the first event of that URL to get this
                       // far, and only when the URL has more HTTP occurrences than WAS candidates.
                       // For example, 3 occurrences and 2 candidates leave at most 2 valid
                       // occurrences.
                       if ( he_hsu.get_processed() == false ) {
                           if ( he_hsu.get_count() > was_hsu_list_size ) {
                              // We have more entries in the IHS log file than here.
                              // We need to eliminate some.
                              if (debugPrint)
                              	System.out.println("============== XXXXXXXXXXXXX ====================\n");
                              compute_closest_times_http(he_hsu, was_hsu_list, was_hsu_list_size);
                              }
                           he_hsu.set_processed();
                       }
                       // Now search the table for this entry.
                       ArrayList he_list = null;
                       boolean already_matched = false;
                       // Finds the entity recorded for this list and index; if pruning flagged it,
                       // this HTTP event is not linked. The search stops at the first entity for
                       // this event, whether or not it was flagged.
                       if ( (he_list = he_hsu.get_entity_list()) != null) {
                          HttpEntity he_hsu_m = null;
                          for(int ix = 0; ix < he_hsu.get_count(); ix++) {
                              he_hsu_m = (HttpEntity)he_list.get(ix);
                              if (he_hsu_m != null) {
                                 if (debugPrint)
                                 	System.out.println(" Base index: " + b + " HE index: " + he_hsu_m.get_url_index() + " HE matched: " + he_hsu_m.get_matched() + "\n");
                                 if (he_hsu_m.get_which_list() == list)
                                 if ( he_hsu_m.get_url_index() == b ) {
                                    // Check to see if it matched.
                                    if ( he_hsu_m.get_matched() == true ) {
                                       already_matched = true;
                                       if (debugPrint)
                                       	System.out.println("Not processing: Base index: " + b + " HE index: " + he_hsu_m.get_url_index() + " HE matched: " + he_hsu_m.get_matched() + "\n");
                                       }
                                    break;
                                 }
                              } 
                          }
                       }
                       if (already_matched) {
                           continue;
                       }
                       
                       // With several candidates, the closest unused start time wins. With a
                       // single candidate, it is used unless it is already matched.
                       int is_entry_valid = 0;
                       
                       WasExecUnit wasInstance_t = null;
                       WasExecUnit wasInstance_t_min = null;
                       if ( was_hsu_list_size != 1 ) {
                          if ( is_entry_valid == 0 ) {
                             // We have to find the closest match.
                             double minimum_delta = Double.MAX_VALUE;
                             WasExecUnit wExecUnit = null;
                             double wasTime = 0;
                             // No threshold applies here, and ties keep the earlier candidate
                             // because the test is strict. Example: HTTP time 1000 with candidates
                             // starting at 900 (already matched), 1300 and 1100 selects the 1100
                             // unit with delta 100.
                             double ihsTime = computeAdjustedCreationTime(httpBaseEvent2);
                             double wasDeltaTime = 0;
                             // time correlation.
                             for(int iEx = 0; iEx < was_hsu_list_size; iEx++) {
                                 wExecUnit = null;
                                 try {
                                    wExecUnit = (WasExecUnit)was_hsu_list.get(iEx); 
                                    } catch (IndexOutOfBoundsException e)
                                        {
                                        throw new CorrelationException(PDLogcPlugin.getResourceString("_ERROR_WAS_EXEC_LIST_OUT_OF_BOUNDS").trim() );
                                        }
                                 // Units already linked to an earlier HTTP event are never chosen
                                 // again.
                                 if (wExecUnit.get_matched() == true)
                                    continue;
                                 wasTime = wExecUnit.get_start_time();
                                 if ((wasDeltaTime = java.lang.Math.abs(wasTime - ihsTime)) < minimum_delta) {
                                     // Label this.
                                     minimum_delta = wasDeltaTime;
                                     is_entry_valid = 1;
                                     wasInstance_t_min = wExecUnit;                                      
                                     }
                                 }
                             // is_entry_valid becomes 1 only if at least one candidate was unused;
                             // otherwise no link is made for this event.
                             if ( is_entry_valid == 1 ) {
                                wasInstance_t = wasInstance_t_min;
                                if (debugPrint)
                                	System.out.println("Time correlation (closest): IHS Time: " + ihsTime + "  WAS Time: " + wasInstance_t.get_start_time() + "\n");
                             }
                             else {
                                wasInstance_t = null;
                                if (debugPrint)
                                	System.out.println("Time correlation (closest): IHS Time: " + ihsTime + "  WAS Time: no WAS EU found\n");
                             }
                          }
                          else {
                             // We will take the first reasonable candidate.
                             for(int iEx = 0; iEx < was_hsu_list_size; iEx++) {
                                 try {
                                    wasInstance_t = (WasExecUnit)was_hsu_list.get(iEx); 
                                    } catch (IndexOutOfBoundsException e)
                                        {
                                        throw new CorrelationException(PDLogcPlugin.getResourceString("_ERROR_IHS_LIST_OUT_OF_BOUNDS").trim() );
                                        }
                                 if (debugPrint)
                                 	System.out.println("WEU Start Time: " + wasInstance_t.get_start_time() + " Index: " + iEx + " Matched: " + wasInstance_t.get_matched() + "\n");
                                 if (wasInstance_t.get_matched()) {
                                     continue;
                                     }
                                 // Select this as a valid candidate.
                                 if (debugPrint)
                                 	System.out.println("Match found: " + httpUrl + "\n");
                                 if (debugPrint)
                                 	System.out.println("Time Stamp: " + computeAdjustedCreationTime(httpBaseEvent2) + "\n");
                                 break;
                                 }
                          }
                       }
                       else {
                          // Usual case - only one entry.
                          // Get the first entry.
                          WasExecUnit wExecUnit = null;
                          // A single candidate that is already matched leaves this event unlinked.
                          try {
                             wExecUnit = (WasExecUnit)was_hsu_list.get(0); 
                             } catch (IndexOutOfBoundsException e)
                                 {
                                 throw new CorrelationException(PDLogcPlugin.getResourceString("_ERROR_WAS_EXEC_LIST_OUT_OF_BOUNDS").trim() );
                                 }
                          if (wExecUnit.get_matched()) {
                             wasInstance_t = null;
                             }
                          else {
                             wasInstance_t = wExecUnit;
                             }
                          }
                       // Now find this match in the correlationProxy.
                       if(wasInstance_t != null) {
                          // A failure in associate_elements is printed and rethrown, which ends
                          // the run. Only after the links succeed is the unit marked matched,
                          // which keeps it from being linked to a second HTTP event.
                          EList lg = wasInstance_t.get_which_list();
                          if ( lg != null ) { 
                             try{
                             associate_elements(lg, list, b, wasInstance_t);
                             } catch (CorrelationException e)
                                {
                                e.printStackTrace();
                                throw e;
                                }
                             wasInstance_t.set_matched();
                             }
                       }
                       }
                    }
                }
            
            }
            // Reports WAS units left unlinked, including inconsistent ones, only through debug
            // output. not_matched turns false as soon as one such unit is found.
            boolean not_matched = true;
            for(int eX = 0; eX < was_exec_final.size(); eX++) {
                WasExecUnit wInstance = (WasExecUnit)was_exec_final.get(eX);
                if ( wInstance.get_matched() == false ) {
                    not_matched = false;
                    if (debugPrint)
                    	System.out.println("WAS execution unit " +  eX + " not matched to corresponding entries in the IHS log\n");
					if (debugPrint)
						System.out.println("WAS URL: " + wInstance.get_url()
								+ " Start index: "
								+ wInstance.get_start_index() + " End index: "
								+ wInstance.get_end_index() + "\n");
                }
            }
            if ((not_matched == false) && debugPrint)
            	System.out.println("WARNING: Not all WAS execution units were matched to corresponding entries in the IHS log\n");
            return;
        }
        catch(Exception _x) {
            ;
        }
        finally {
            monitor.done();
        }
    }
    
    /**
     * Keeps the type locally and passes only the name to the base initializer.
     */
    public void initialize(String name, String correlationType) {
        super.initialize(name);
        this.correlationType = correlationType;
    }
    
    /**
     * Returns the event's creation time shifted by 1000 times a delta time. The delta comes from
     * the agent proxy, or from the proxy's node when the agent delta is 0. Example: creation time
     * 5000 with agent delta 2 gives 7000. If the lookup chain throws, the raw creation time is
     * returned.
     */
    protected double computeAdjustedCreationTime(CBECommonBaseEvent cbe) {
        double creationTime = cbe.getCreationTime();
        double deltaTime = 0;
        try {
            if(cbe.getAgent().getAgentProxy().getDeltaTime() != 0)
                deltaTime = cbe.getAgent().getAgentProxy().getDeltaTime();
            else
                deltaTime = cbe.getAgent().getAgentProxy().getProcessProxy().getNode().getDeltaTime();
            return creationTime + 1000*deltaTime;           
        } catch (Exception e) {
            return creationTime;
        }
    }
    
    /**
     * Links the HTTP event at handle_index in list1 to the first event of the unit in list. It
     * then links each event of the unit's thread, between start_index and end_index, to the next
     * event of that same thread. Any failure, including an index past the end of the list, is
     * rethrown as a single _ERROR_ASSOC_IHSWAS CorrelationException.
     */
    private void associate_elements(EList list, EList list1, int handle_index, WasExecUnit wInstance) throws CorrelationException
    {
        
        int x;
        int y;
        CBECommonBaseEvent base;
        CBECommonBaseEvent base_clone;
        try
        {
            int startLocationX = wInstance.get_start_index();
            int endLocationX = wInstance.get_end_index();
            if (CBEFactory.eINSTANCE == null)
                throw new CorrelationException(PDLogcPlugin.getResourceString("_ERROR_CANNOT_INSTATIATE_PDARTIFACTS_FACTORY").trim());
        
        CBECommonBaseEvent httpBaseEvent = null;
        CBECommonBaseEvent wx1BaseEvent = null;
        try {
            httpBaseEvent =  (CBECommonBaseEvent)list1.get(handle_index);
            } catch (IndexOutOfBoundsException e) {
                throw new CorrelationException(PDLogcPlugin.getResourceString("_ERROR_IHS_LIST_OUT_OF_BOUNDS").trim() );
              }
        if (httpBaseEvent != null) {
            httpBaseEvent = (CBECommonBaseEvent)httpBaseEvent;
         }
        try {
            wx1BaseEvent = (CBECommonBaseEvent)list.get(startLocationX);
        } catch (IndexOutOfBoundsException e) 
            {
            throw new CorrelationException(PDLogcPlugin.getResourceString("_ERROR_BOUNDS").trim());
            }
        try {
            // A failure here first becomes _ERROR_CORR_WAS and is then replaced by the outer catch
            // with _ERROR_ASSOC_IHSWAS.
            addCorrelation(httpBaseEvent, wx1BaseEvent);
        } catch (Exception _ex) {
            throw new CorrelationException(PDLogcPlugin.getResourceString("_ERROR_CORR_WAS").trim());
        }
        if(debugPrint) {
           System.out.println("Associating IHS: "   + handle_index + "( " + computeAdjustedCreationTime(httpBaseEvent) + " , " + httpBaseEvent.getRepeatCount() + " )"
                                                                             + " with WAS: " + startLocationX + "( " + computeAdjustedCreationTime(wx1BaseEvent) + " , " + wx1BaseEvent.getRepeatCount() + " )"
                                                                             + "\n"); }
        // Chain each event of the execution unit's thread to the next event of the same thread.
        for(y = startLocationX; y < endLocationX; y++)
        {
            try {
                base =  (CBECommonBaseEvent)list.get(y);
                } catch (IndexOutOfBoundsException e)
                    {
                        throw new CorrelationException(PDLogcPlugin.getResourceString("ERR_BOUNDS").trim() );
                    }
                base_clone = base;
                // Events of other threads inside the range are skipped. From a thread event at y,
                // x scans up to end_index inclusive for the next thread event, and setting y to x
                // - 1 lets the loop's y++ resume at that event. Example: start 10, end 14, with
                // threads T U T U T on events 10 to 14, links 10 to 12 and 12 to 14.
                if(base_clone.getSourceComponentId().getThreadId() != null &&
                     base_clone.getSourceComponentId().getThreadId().equals(wInstance.get_tid()))
                    {
                        for(x = y+1; x <= endLocationX; x++)
                            {
                            CBECommonBaseEvent WX_temp = null;
                            WX_temp = (CBECommonBaseEvent)list.get(x);
                            if (WX_temp.getSourceComponentId().getThreadId() != null &&
                                 WX_temp.getSourceComponentId().getThreadId().equals(wInstance.get_tid()))
                                {
                                CBECommonBaseEvent WX1_temp = (CBECommonBaseEvent)list.get(x);
                                CBECommonBaseEvent WX_t = (CBECommonBaseEvent)base;
                                addCorrelation(base, WX1_temp);
                                if(debugPrint)
                                    {System.out.println("Associating WAS: " + y + "( " + computeAdjustedCreationTime(WX_t) + " , " + WX_t.getRepeatCount() + " )"
                                                                                     + " with WAS: " + x + "( " + computeAdjustedCreationTime(WX1_temp) + " , " + WX1_temp.getRepeatCount() + " )"
                                                                                     + "\n"); }
                                break;
                                }
                            }
                            // If no later thread event is found, x is end_index + 1, so y becomes
                            // end_index and the loop ends.
                            y = x - 1;
                    }
        }
        if(false)
            {
                CBECommonBaseEvent base_temp = null;
                base_temp = (CBECommonBaseEvent)list.get(endLocationX);
                addCorrelation((CBECommonBaseEvent)list1.get(handle_index), base_temp);
            }
        return;
        } catch (Exception _ex)
            {
            CorrelationException stackException = new CorrelationException(PDLogcPlugin.getResourceString("_ERROR_ASSOC_IHSWAS").trim());
            stackException.fillInStackTrace();
            throw stackException;
            }
    }

    /**
     * Called when a URL has more HTTP occurrences than WAS candidates. For each occurrence it
     * finds the smallest gap to any candidate's start time, whether that candidate is matched or
     * not. Gaps under threshold_delta are stored; larger gaps flag the entity as matched, which
     * here means excluded. If more valid entities remain than candidates, it flags the largest
     * gaps until the counts agree, and returns the number still valid.
     */
    private int compute_closest_times_http(HttpExecUnit he_hsu_in, ArrayList was_hsu_list_in, int was_hsu_list_size_in) throws CorrelationException {
       int num_matched = 0;
       ArrayList h_list = null;
       int h_size;
       int w_size = was_hsu_list_in.size();
       double h_time;
      
       if ( (h_list = he_hsu_in.get_entity_list()) != null ) {
          h_size = h_list.size();
          for(int x = 0; x < h_size; x++) {
              h_time = -1;
              double time_delta;
              double min_time_delta = Double.MAX_VALUE;
              WasExecUnit eu_t = null;
              HttpEntity he_temp = null;
              try {
                  he_temp = (HttpEntity)h_list.get(x); 
                  } catch (IndexOutOfBoundsException e)
                      {
                      throw new CorrelationException(PDLogcPlugin.getResourceString("_ERROR_IHS_ENTITY_LIST_OUT_OF_BOUNDS").trim() );
                      }
              h_time = he_temp.get_time();
              // Example: an occurrence at 1000 with candidate starts 700 and 1200 keeps 200 as its
              // minimum delta.
              for(int z = 0; z < w_size; z++) {
                  WasExecUnit wu = null;
                  try {
                     wu = (WasExecUnit)was_hsu_list_in.get(z);
                     } catch (IndexOutOfBoundsException e)
                         {
                           throw new CorrelationException(PDLogcPlugin.getResourceString("_ERROR_WAS_EXEC_LIST_OUT_OF_BOUNDS").trim() );
                         }
                  double wExecUnitTime = wu.get_start_time();
                  if ( (time_delta = java.lang.Math.abs(wExecUnitTime - h_time)) < min_time_delta ) {
                      min_time_delta = time_delta;
                      eu_t = wu;
                      }
                      }
              if (debugPrint)
              System.out.println("URL: " + he_hsu_in.get_url() + " Minimum Delta: " + min_time_delta + "\n");
              // Gaps strictly below threshold_delta keep the occurrence valid. A gap equal to or
              // above it, or no candidate at all, excludes the occurrence and resets its minimum
              // time to -1.
              if ( eu_t != null ) {
                 // Found the right guy.
                 if ( min_time_delta < threshold_delta ) {
                    HttpEntity he_temp_1 = (HttpEntity)h_list.get(x);
                    he_temp_1.set_min_time(min_time_delta);
                    num_matched+=1;
                 }
                 else {
                    // Delta is too great, invalidate this entry.
                    HttpEntity he_temp_1 = (HttpEntity)h_list.get(x);
                    he_temp_1.set_matched(true);
                    he_temp_1.set_min_time(-1);
                    }
                 }
              else {
                 // Did not find the delta.
                 // Invalidate the http entity.
                 HttpEntity he_temp_1 = (HttpEntity)h_list.get(x);
                 he_temp_1.set_matched(true);
                 he_temp_1.set_min_time(-1);
                 }
              }
          if (debugPrint)
          System.out.println("URL: " + he_hsu_in.get_url() + " Number of valid entities: " + num_matched + "\n");
          // Number of matches is now in place.
          if ( num_matched <= was_hsu_list_size_in ) {
             // We should be in business - just return the number valid entities.
             return(num_matched);
             }
          else {
             // Number of valid entitites is more than number of the WebSphere
             // execution units.
              // We have to get rid of the invalid entities.
              // We prune the extra ones by eliminating those entities with the highest
              //  min delta values first.
              int num_to_eliminate = num_matched - was_hsu_list_size_in;
              // Example: four valid occurrences with deltas 10, 500, 40 and 90 and two candidates
              // remove 500 first, then 90.
              for(int zy =0; zy < num_to_eliminate; zy++) {
                  // We know that we have to eliminate num_to_eliminate entries.
                  // Each iteration through the loop eliminates one.
                  double max_time = 0;
                  HttpEntity he_eliminate = null;
                  HttpEntity he_temp_e = null;
                  for(int x = 0; x < h_size; x++) {
                      he_temp_e = null;
                      try {
                          he_temp_e = (HttpEntity)h_list.get(x);
                          } catch (IndexOutOfBoundsException e)
                              {
                              throw new CorrelationException(PDLogcPlugin.getResourceString("_ERROR_IHS_ENTITY_LIST_OUT_OF_BOUNDS").trim() );
                              }
                      if (he_temp_e != null)
                      if (he_temp_e.get_matched() == false) {
                          // max_time starts at 0 and the test is strict, so an occurrence with a
                          // zero gap is never removed. If all remaining gaps are zero, nothing is
                          // flagged and num_matched stays above the candidate count.
                          if ( he_temp_e.get_min_time() > max_time ) {
                              max_time = he_temp_e.get_min_time();
                              he_eliminate = he_temp_e;
                              }
                              }
                          }
                      if(he_eliminate != null) {
                          he_eliminate.set_matched(true);
                          num_matched-=1;
                          }
              }
              return (num_matched);
          }
       }
       else
       return(num_matched);

    }
    
    /**
     * Groups the events of one HTTP list by URL into http_exec_final. It adds one HttpEntity for
     * each event that has a non-empty file property, holding the event's list, index and adjusted
     * time. URLs are compared without case, so /A and /a share a unit. Cancellation is rethrown;
     * other failures are wrapped in a CorrelationException, which correlate prints before moving
     * to the next list.
     */
    private void generate_http_execution_units(EList list, int size, ICorrelationMonitor monitor, String[] status) throws CorrelationException
    {
        CBECommonBaseEvent base = null;
        EList list1 = null;
        CBECommonBaseEvent baseWebCommonBaseEvent = null;
        String httpUrlTokenId = "file";
        try {
            String httpUrl = null;
            for(int i = 0; i < size; i++) {
                // First visit of each HTTP event for progress counting.
                count++;
                if(progressUnit > 0 && count % progressUnit == 0) {
                    monitor.worked(1);
                    worked++;
                    status[0] = String.valueOf(count);
                    monitor.subTask(LogCorrelatorPlugin.getResourceString("STR_PROCESSING_MSG", status));
                }
                if(monitor.isCanceled()) {
                    throw new OperationCanceledException();
                }
                try
                {
                    base = (CBECommonBaseEvent)list.get(i);
                } catch (IndexOutOfBoundsException e)
                    {
                    throw new CorrelationException(PDLogcPlugin.getResourceString("_ERROR_IHS_LIST_OUT_OF_BOUNDS").trim() );
                    }
               list1 = base.getExtendedProperties();
               baseWebCommonBaseEvent = base;
               if ( list1 != null )
                    {
                        for(int i1 = 0; i1 < list1.size(); i1++) {
                          String exID = null;
                          try {
                           exID = ((CBEDefaultElement)list1.get(i1)).getName();
                           // Every element's first value is read, even for elements other than the
                           // URL property. An element with no values therefore aborts the list
                           // with _ERROR_IHS_TOKEN_LIST_OUT_OF_BOUNDS.
                           httpUrl =(String)((CBEDefaultElement)list1.get(i1)).getValues().get(0);
                           }
                          catch (IndexOutOfBoundsException e)
                               {throw new CorrelationException(PDLogcPlugin.getResourceString("_ERROR_IHS_TOKEN_LIST_OUT_OF_BOUNDS").trim() );
                              }
                          if (exID.equalsIgnoreCase(httpUrlTokenId))
                             {
                             httpUrl =(String)((CBEDefaultElement)list1.get(i1)).getValues().get(0);
                             if ( httpUrl.length() > 0 ) { 
                                HttpExecUnit httpExec_temp = null;
                                // Linear scan of all units. Each non-matching entry resets
                                // httpExec_temp, so it is null after the loop when no URL matches.
                                int ihSize = http_exec_final.size();
                                for(int iiH = 0; iiH < ihSize; iiH++) {
                                   try {
                                      httpExec_temp = (HttpExecUnit)http_exec_final.get(iiH); 
                                      } catch (IndexOutOfBoundsException e)
                                          {
                                          throw new CorrelationException(PDLogcPlugin.getResourceString("_ERROR_IHS_EXEC_LIST_OUT_OF_BOUNDS").trim() );
                                          }
                                   if (httpExec_temp == null) {
                                       continue;
                                      }
                                   if (! httpExec_temp.get_url().equalsIgnoreCase(httpUrl)) {
                                      httpExec_temp = null;
                                      continue;
                                      }
                                   // We have a match.
                                   break;
                                   }
                                // increment_count keeps count equal to the number of entities,
                                // which the pruning check compares with the candidate count. This
                                // break leaves the property loop, so only the first file property
                                // of an event is used.
                                if (httpExec_temp != null) {
                                   // We have a match in the list.
                                   httpExec_temp.increment_count();
                                   // Set the index into the eventlist.
                                   httpExec_temp.update(list, i, computeAdjustedCreationTime(baseWebCommonBaseEvent));   
                                   break;      
                                   }
                                HttpExecUnit httpExec = null;
                                httpExec = new HttpExecUnit();
                                httpExec.set_url(httpUrl, list, i, computeAdjustedCreationTime(baseWebCommonBaseEvent));
                                http_exec_final.add(httpExec);
                                httpExec.increment_count();
                                }
                            // An empty URL also ends the property scan without creating a unit.
                            break;   
                             }
                        }
                        }
            } // for(int i = 0; i < size; i++)
            int hef_size = http_exec_final.size();
            if (debugPrint)
            {
            	System.out.println("Number of HTTP execution sequences: " + hef_size + "\n");
            	HttpExecUnit execUnitInstance = null;
            	for(int i = 0; i < hef_size; i++) {
            		execUnitInstance =(HttpExecUnit)http_exec_final.get(i);
            		System.out.println("IHS URL: " + execUnitInstance.get_url() + " Count: " + execUnitInstance.get_count() + "\n");
            	}
            }
        } catch(OperationCanceledException _ex) {
            throw _ex;
        } catch(Exception _ex)
        {
            // Wrapping turns any other failure, such as a cast of an unexpected element type, into
            // a CorrelationException.
            CorrelationException exception = new CorrelationException(_ex);
            exception.fillInStackTrace();
            throw exception;
        }

    }
    /**
     * Builds WAS execution units from one trace list by tracking one open unit per thread. An
     * event whose sub-component contains threadAdapter and whose trimmed message equals
     * threadCreationAnchor arms a flag. The next category property with execStartString opens a
     * unit for that event's thread; with execEndString it closes that thread's unit. A file
     * property in between gives the open unit its URL.
     */
    private void generate_was_execution_units(EList list, int size, ICorrelationMonitor monitor, String[] status) throws CorrelationException
    {
        CBECommonBaseEvent base = null;
        EList list1 = null;
        int execUnitLocationStream = 0;
        String threadAdapter = "HttpConnectio";
        String threadCreationAnchor = "readAndHandleRequest";
        String execStartString = "ENTRY TO A METHOD";
        String execEndString = "EXIT A METHOD";
        String categoryString = "category";
        String initialUrlString = "file";
        CBECommonBaseEvent baseWebCommonBaseEvent = null;
        // Holds the open units of this list only. WasExecUnit defines no equals or hashCode, so
        // lookups scan for a matching thread id. Capacity is size/1000; for example, 5000 events
        // give 5.
        HashSet threadHashSet = new HashSet(size/1000);
        try {
            String exID;
            String urlU;
            WasExecUnit wasExecUnit= null;
            for(int i = 0; i < size; i++) {
                count++;
                if(progressUnit > 0 && count % progressUnit == 0) {
                    monitor.worked(1);
                    worked++;
                    status[0] = String.valueOf(count);
                    monitor.subTask(LogCorrelatorPlugin.getResourceString("STR_PROCESSING_MSG", status));
                }
                if(monitor.isCanceled()) {
                    throw new OperationCanceledException();
                }
                try
                {
                    base = (CBECommonBaseEvent)list.get(i);
                } catch (IndexOutOfBoundsException e)
                    {
                    throw new CorrelationException(PDLogcPlugin.getResourceString("ERR_BOUNDS").trim() );
                    }
                list1 = base.getExtendedProperties();
                baseWebCommonBaseEvent = base;
                // A request handling call on an HTTP connection opens the next execution unit.
                if ( (baseWebCommonBaseEvent.getSourceComponentId().getSubComponent() != null)
                     && (baseWebCommonBaseEvent.getSourceComponentId().getSubComponent().indexOf(threadAdapter) != -1)
                     && baseWebCommonBaseEvent.getMsg().trim().equalsIgnoreCase(threadCreationAnchor) )
                     execUnitLocationStream =  1;
                if ( list1 != null )
                    {
                    for(int i1 = 0; i1 < list1.size(); i1++) {
                    	try {
                    		// All properties are examined. An element with no values aborts the
                    		// list with _ERROR_WAS_TOKEN_LIST_OUT_OF_BOUNDS.
                    		exID = ((CBEDefaultElement)list1.get(i1)).getName();
                    		urlU = (String)((CBEDefaultElement)list1.get(i1)).getValues().get(0);
                    	} catch (IndexOutOfBoundsException e)
                    	{
                    		throw new CorrelationException(PDLogcPlugin.getResourceString("_ERROR_WAS_TOKEN_LIST_OUT_OF_BOUNDS").trim() );                                                            
                    	}				
                        if (exID.equalsIgnoreCase(categoryString)) {
			                if(urlU.equalsIgnoreCase(execStartString)) {
							   // Mark the list:index.
							   if(execUnitLocationStream == 1) {
								   // Entry events that follow no fresh anchor open nothing, so
								   // nested method entries on a thread are ignored.
								   execUnitLocationStream = 0;
								   WasExecUnit  wasExecUnit_temp = null;
								   wasExecUnit_temp = new WasExecUnit();
								   wasExecUnit_temp.set_start_index(i);
								   wasExecUnit_temp.set_tid(baseWebCommonBaseEvent.getSourceComponentId().getThreadId());
								   wasExecUnit_temp.set_start_time(computeAdjustedCreationTime(baseWebCommonBaseEvent));
								   wasExecUnit_temp.set_which_list(list);
								   String master_temp = null;
								   boolean found_it = false;
								   // An event with no thread id never matches an open unit, so it
								   // always gets a new one.
								   if (threadHashSet.isEmpty() == false) {
									   Iterator itTemp = threadHashSet.iterator();
									   while(itTemp.hasNext()) {
										   wasExecUnit = (WasExecUnit)itTemp.next();
										   master_temp = wasExecUnit.get_tid();
										   if((baseWebCommonBaseEvent.getSourceComponentId().getThreadId() != null)
											   && master_temp.equals(baseWebCommonBaseEvent.getSourceComponentId().getThreadId())) {
											   found_it = true; 
											   if (debugPrint)
												   System.out.println("TID already present in HashSet: " +
										   master_temp + "\n");
											   break;
										   }
									   }
								   }
								   if(found_it == false) {
									   threadHashSet.add(wasExecUnit_temp);
									   if (debugPrint)
										   System.out.println("Adding TID to thread set: " + baseWebCommonBaseEvent.getSourceComponentId().getThreadId() + "\n");     
								   }
								   else {
									   if(debugPrint || errorPrint) {
										   CBECommonBaseEvent base_base = null;
										   try {
											   base_base = (CBECommonBaseEvent)wasExecUnit.get_which_list().get(wasExecUnit.get_start_index());
										   }
										   catch (Exception temp){
											   base_base = null;
										   }
										   if(base_base != null) {
											   System.out.println("Thread already executing ... improper log format ... Index: " + i + " TID: " + 
													   master_temp + " CreatorID: " + 
													   base_base.getSourceComponentId().getSubComponent()
													   + " Text: " + base_base.getMsg()  + "\n");
										   }
									   }
									   // With stopOnLogFormatError false, the old unit is closed
									   // as inconsistent and the new one replaces it. A thread
									   // therefore never has two open units.
									   if(stopOnLogFormatError)
										   throw 
										   new CorrelationException(PDLogcPlugin.getResourceString("_ERROR_WAS_EXE").trim());
									   else {
										   threadHashSet.remove(wasExecUnit);
										   wasExecUnit.set_inconsistent(true);
										   was_exec_final.add(wasExecUnit);
										   threadHashSet.add(wasExecUnit_temp);
										   if(debugPrint)
											   System.out.println("Adding TID to thread set: " + baseWebCommonBaseEvent.getSourceComponentId().getThreadId() + "\n");     
									   }
								   }
							   }
			                }
			                else if(urlU.equalsIgnoreCase(execEndString)) {
							   // Exit events count only when armed by a fresh anchor. The thread's
							   // open unit is removed even if it has no URL, but only units with a
							   // URL reach was_exec_final.
							   if(execUnitLocationStream == 1) {
								execUnitLocationStream = 0;
								WasExecUnit wex_temp = null;
								String thread_temp_t = baseWebCommonBaseEvent.getSourceComponentId().getThreadId();
								if (threadHashSet.isEmpty() == false) {
									Iterator itTemp = threadHashSet.iterator();
									while(itTemp.hasNext()) {
										wex_temp = (WasExecUnit)itTemp.next();
										String master_temp = wex_temp.get_tid();
										if(master_temp.equals(thread_temp_t)) {
											threadHashSet.remove(wex_temp);
											if(debugPrint)
												System.out.println("Removing TID from thread set: " + master_temp + "\n");
											break;
										}
										// Reset so that wex_temp is null when this thread has no
										// open unit.
										wex_temp = null;
									}
								}
								// An exit with no open unit for its thread is only reported,
								// unless stopOnLogFormatError is set.
								if ( wex_temp != null ) {
								   wex_temp.set_end_index(i);
								   wex_temp.set_end_time(computeAdjustedCreationTime(baseWebCommonBaseEvent));
								   if (wex_temp.get_url() != null) 
									  was_exec_final.add(wex_temp);
								}
								else {
                                    if (debugPrint)
                                    {
										System.out.println("Execution unit (to terminate) not found ... improper log format ... Index: " + i + " TID: " + 
											thread_temp_t + " CreatorID: " + 
											baseWebCommonBaseEvent.getSourceComponentId().getSubComponent()
												+ " Text: " + baseWebCommonBaseEvent.getMsg()  + "\n");
                                    }
									if(stopOnLogFormatError)
									throw 
							 new CorrelationException(PDLogcPlugin.getResourceString("_ERROR_WAS_TERM").trim());

								}
							   }
                           }
                        }

						// Checked for every property, independently of the category test above.
						if(exID.equalsIgnoreCase(initialUrlString))
						{
						   urlU = (String)((CBEDefaultElement)list1.get(i1)).getValues().get(0);
						   if ( urlU.length() > 0 ) {
							  WasExecUnit wex_temp = null;
							  // Note the current url.
							  String thread_temp_t = baseWebCommonBaseEvent.getSourceComponentId().getThreadId();
							  if (threadHashSet.isEmpty() == false) {
								  Iterator itTemp = threadHashSet.iterator();
								  while(itTemp.hasNext()) {
									  wex_temp = (WasExecUnit)itTemp.next();
									  String master_temp = wex_temp.get_tid();
									  if(master_temp.equals(thread_temp_t)) {
										  break;
									  }
									  wex_temp = null;
								  }
							  }
							  if ( wex_temp != null ) {
								  // Only the first URL on an open unit is kept. A second one marks
								  // the unit inconsistent; it stays open until its exit and is
								  // then kept out of url_is_in_was results.
								  if (wex_temp.get_url() == null) {
									  wex_temp.set_url(urlU);
									  wex_temp.set_url_index(i);
								  }
								  else {
									  if(debugPrint)
									  {
													  CBECommonBaseEvent base_base = (CBECommonBaseEvent)wex_temp.get_which_list().get(wex_temp.get_start_index());
													  System.out.println("Execution unit already has URL set ... improper log format ... Index: " + i + " TID: " + 
																thread_temp_t + " CreatorID: " + 
																base_base.getSourceComponentId().getSubComponent()
																			  + " Text: " + base_base.getMsg()  + "\n");
													  System.out.println("Start index: " + wex_temp.get_start_index() + " End index: " + wex_temp.get_tid() + " URL: " + wex_temp.get_url() + "\n");

									  }
									  if(stopOnLogFormatError)
									  throw 
			new CorrelationException(PDLogcPlugin.getResourceString("_ERROR_WAS_URL").trim());
									  else
										  wex_temp.set_inconsistent(true);								   	
									  
								  }
							   }
							   else {
                                   if (debugPrint)
                                   {
									   System.out.println("Execution unit (URL context) not found ... improper log format ... Index: " + i + " TID: " + 
										   thread_temp_t + " CreatorID: " + 
										   baseWebCommonBaseEvent.getSourceComponentId().getSubComponent()
											   + " Text: " + baseWebCommonBaseEvent.getMsg()  + "\n");
									   
                                   }
									   if(stopOnLogFormatError)
												throw
								new CorrelationException(PDLogcPlugin.getResourceString("_ERROR_WAS_LOG").trim());
                               }
						   }
						}
                    }
                    }
            } // for(int i = 0; i < size; i++)
            // Units still open when the list ends never saw an exit. They are stored as
            // inconsistent, so they remain in was_exec_final but never match.
            if (stopOnLogFormatError == false) {
                // Mark all remaining constructions as erroneous.
                WasExecUnit was_temp = null;
                if (threadHashSet.isEmpty() == false) {
                    Iterator itTemp = threadHashSet.iterator();
                    while(itTemp.hasNext()) {
                        was_temp = (WasExecUnit)itTemp.next();
                        was_temp.set_inconsistent(true);
                        was_exec_final.add(was_temp);                        
                }
            }
            }
            int hef_size = was_exec_final.size();
            if (debugPrint)
            {
            	System.out.println("Number of execution sequences: " + hef_size + "\n");
            	WasExecUnit execUnitInstance;
            	for(int i = 0; i < hef_size; i++) {
            		execUnitInstance =(WasExecUnit)was_exec_final.get(i);
				System.out.println("Thread ID: " +
						   execUnitInstance.get_tid() + " Start: " +
						   execUnitInstance.get_start_index() + " End: " +
						   execUnitInstance.get_end_index() + " URL: " +
						   execUnitInstance.get_url() + " URL Index: " +
						   execUnitInstance.get_url_index() +
						   " Start Time: " +
						   execUnitInstance.get_start_time() + 
						   " End Time: " + execUnitInstance.get_end_time() + 
						   " Delta: " +
						   (execUnitInstance.get_end_time() -
						   execUnitInstance.get_start_time())
								   + "\n");
	
	}
            }
        } catch(OperationCanceledException _ex) {
            // Rethrown unwrapped so that correlate can tell cancellation apart from other
            // failures.
            throw _ex;
        } catch(Exception _ex)
        {
            // Any other failure becomes a CorrelationException, which correlate prints before
            // continuing with the next trace list.
            CorrelationException exception = new CorrelationException(_ex);
            exception.fillInStackTrace();
            throw exception;
        }

    }
    
    /**
     * Returns the first unit whose URL equals the argument ignoring case, or null when none does.
     */
    private HttpExecUnit url_is_in_http(String http_url_in) throws CorrelationException {
       HttpExecUnit he_t = null;
       int h_size;
       String h_url;
       HttpExecUnit httpU = null;
       h_size = http_exec_final.size();
       for(int z = 0; z < h_size; z++) {
           try
           {
           httpU = (HttpExecUnit)http_exec_final.get(z);
           } catch (IndexOutOfBoundsException e)
               {
               throw new CorrelationException(PDLogcPlugin.getResourceString("_ERROR_IHS_EXEC_LIST_OUT_OF_BOUNDS").trim() );
               }
           if (httpU != null) {
              h_url = httpU.get_url();
              if (h_url != null) {
                 if (h_url.equalsIgnoreCase(http_url_in)) {
                    he_t = httpU;
                    break;
                    }
                 }
              }
          }
       return(he_t);
    }
        
    /**
     * Collects every consistent unit whose URL is a suffix of the given HTTP URL, compared with
     * case. Example: an HTTP URL /shop/cart matches units with URL /cart or cart, but not /CART. A
     * new, possibly empty, list is built on each call.
     */
    private ArrayList url_is_in_was(String http_url_in) throws CorrelationException {
        int w_size = was_exec_final.size();
        WasExecUnit wu = null;
        ArrayList return_array = new ArrayList(this.matchArrayListSize);
        if (return_array == null) {
           return(return_array);
           }
        String u_temp = null;
        for(int z = 0; z < w_size; z++) {
           try {
              wu = (WasExecUnit)was_exec_final.get(z);
              } catch (IndexOutOfBoundsException e)
                  {
                  throw new CorrelationException(PDLogcPlugin.getResourceString("_ERROR_WAS_LIST").trim() );
                  }
           if (wu != null) {
              // Check for inconsistent flow.
              if (wu.get_inconsistent())
                  continue;
              u_temp = wu.get_url();
              if (u_temp != null) {
                 if(http_url_in.endsWith(u_temp)) {
                     return_array.add(wu);
                     }
                 }
              }
           }
        return(return_array);
     }
    
    /**
     * One HTTP occurrence of a URL: its list, index and adjusted time. i_matched is set true only
     * during pruning and excludes the occurrence from matching. i_min_time is -1 until pruning
     * stores the gap to the nearest WAS start, and is set back to -1 when the occurrence is
     * excluded.
     */
    class HttpEntity {   
        EList which_list = null;
        boolean i_matched = false;
        double i_min_time = -1;
        double i_time = -1;
        int i_url_index = -1;
        HttpEntity() {
            }
        boolean get_matched() {
            return(i_matched);
            } 
        double get_min_time() {
            return(i_min_time);
            }
        double get_time() {
            return(i_time);
            }
        int get_url_index() {
            return(i_url_index);
            }
        EList get_which_list() {
            return(which_list);
            }
        void set_matched(boolean b_matched) {
            i_matched = b_matched;
            return;
            }
        void set_min_time(double x) {
            i_min_time = x;
            return;
            }
        void set_time(double y) {
            i_time = y;
            return;
            }
        void set_url_index(int j) {
            i_url_index = j;
            return;
            }
        void set_which_list(EList l) {
            which_list = l;
            return;
            }
        }

    /**
     * All HTTP occurrences of one URL. The grouping pass keeps count equal to the size of he_list,
     * and processed records that the matching loop has already considered pruning for this URL.
     */
    private class HttpExecUnit {

        HttpExecUnit() {
            }
        ArrayList he_list = new ArrayList(1);
        String url = null;
        boolean processed = false;
        int count = 0;
        int get_count() {
            return(count);
        }
        ArrayList get_entity_list() {
            return(he_list);
            }
        boolean get_processed() {
            return(processed);
            }
        String get_url() {
            return(url);
            }
        void increment_count() {
            count = count + 1;
            return;
            }
        void set_processed() {
            processed = true;
            return;
            }
        /**
         * Sets the URL and records the first occurrence; update records each later one in the same
         * way.
         */
        void set_url(String u_in, EList list_in, int index_in, double time_in) {
            HttpEntity he_in = new  HttpEntity();
            he_in.set_matched(false);
            he_in.set_url_index(index_in);
            he_in.set_which_list(list_in);
            he_in.set_time(time_in);
            url = u_in;
            he_list.add(he_in);
            return;
            }
        void update(EList list_in, int index_in, double time_in) {
            HttpEntity he_in = new  HttpEntity();
            he_in.set_matched(false);
            he_in.set_url_index(index_in);
            he_in.set_which_list(list_in);
            he_in.set_time(time_in);
            he_list.add(he_in);
            return;
            }
        }

    /**
     * One request's run of trace events on one thread within which_list, from start_index to
     * end_index. url and url_index come from the first file property seen while the unit is open.
     * inconsistent excludes the unit from matching, and matched is set once it is linked to an
     * HTTP event. Indices and times stay -1 until set.
     */
    private class WasExecUnit {

        WasExecUnit() {
            }
        EList which_list = null;
        String tid = null;
        String url = null;
        boolean inconsistent = false;
        boolean matched = false;
        double end_time = -1;
        double start_time = -1;
        int end_index = -1; 
        int start_index = -1;
        int url_index = -1;
        int get_end_index() {
            return(end_index);
            }
        double get_end_time() {
            return(end_time);
            }
        boolean get_inconsistent() {
            return(inconsistent);
            }
        boolean get_matched() {
            return(matched);
            }
        int get_start_index() {
            return(start_index);
            }
        double get_start_time() {
            return(start_time);
            }
        String get_tid() {
            return(tid);
            }
        String get_url() {
            return(url);
            }
        int get_url_index() {
            return(url_index);
            }
        EList get_which_list() {
            return(which_list);
            }
        void set_end_index(int x) {
            end_index = x;
            return;
            }
        void set_end_time(double x) {
            end_time = x;
            return;
            }
        void set_inconsistent(boolean x) {
            inconsistent = x;
            return;
            }
        void set_matched() {
            matched = true;
            return;
            }
        void set_start_index(int x) {
            start_index = x;
            return;
            }
        void set_start_time(double x) {
            start_time = x;
            return;
            }
        void set_tid(String x) {
            tid = x;
            return;
            }
        void set_url(String x) {
            url = x;
            return;
            }
        void set_url_index(int x) {
            url_index = x;
            return;
            }
        void set_which_list(EList x) {
            which_list = x;
            return;
            }
        }
}
