/*
 * Correlates IHS log records with WAS trace records by URL and time, linking matched records
 * through addCorrelation. correlate sorts the incoming record lists by log type.
 * generate_was_execution_units then builds WasExecUnits: spans of one thread between a
 * request-handler entry and its exit, each tagged with the URL seen on that thread.
 * generate_http_execution_units builds one HttpExecUnit per distinct IHS URL, holding an
 * HttpEntity per occurrence. A final loop over each IHS record looks up the unmatched WAS units
 * whose URL ends the record's URL, picks the closest in start time, and links the record to that
 * unit's events. The fields count, http_exec_final and was_exec_final carry state between these
 * passes, so both generate passes must finish before the matching loop.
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
 * 
 * This class provides an engine to correlate the IHS Access Log with WAS TrLog.
 * This is done based on the URL which is embedded in the logs.
 * 
 */

public class IHSWASCorrelationEngineImpl extends AbstractBaseCorrelator
{

  
  /**
   * One HttpExecUnit per distinct IHS URL (compared ignoring case) across all IHS lists.
   * generate_http_execution_units appends to it and url_is_in_http searches it; entries are only
   * ever added.
   */
  LinkedList http_exec_final = new LinkedList();   /* linked list for IHS final execution units within lists   */ 
  /**
   * Closed WAS units that carry a URL, plus units marked inconsistent. url_is_in_was draws match
   * candidates from it and correlate's final report walks it; entries are only ever added.
   */
  LinkedList was_exec_final  = new LinkedList();   /* linked list for WEB final execution units within lists  */

  String  correlationType = null;

  /**
   * Gates all System.out tracing in this class; none of it changes which records get linked.
   */
  boolean debugPrint = false;                      /* enable debug print out */
  /**
   * Gates the stack trace in correlate's setup and the duplicate-thread message in
   * generate_was_execution_units.
   */
  boolean errorPrint = true;                       /* enable error print out */
  /**
   * When true, each malformed WAS sequence (duplicate entry on a thread, exit or URL without an
   * open unit, second URL) throws instead of being tolerated, and the final sweep of unclosed
   * units is skipped.
   */
  boolean stopOnLogFormatError = false;            /* enable refusal to correlate if log format error detected */
  /**
   * Largest |IHS time - WAS start time| at which compute_closest_times_http keeps an IHS
   * occurrence as a candidate. Both times come from computeAdjustedCreationTime; a larger delta
   * marks the occurrence as excluded.
   */
  double  threshold_delta = 6E07;
  /**
   * Initial capacity of each candidate list built by url_is_in_was; the constructor replaces the 1
   * with s_match.
   */
  int  matchArrayListSize = 1;                     /* initial match list array size */

  /**
   * Initial capacity of the two per-kind groupings of record lists built in correlate.
   */
  private int s_log;                        /* list length */
  private int s_match;                      /* suitable number for initial match list array size */

  /**
   * Running number of records visited, advanced by both generate passes and by the matching loop;
   * it drives progress ticks and the processed-count message and is not reset between calls.
   */
  private int count;

  /**
   * Used as a divisor in count % progressUnit. correlate sets it to at least 1 before any pass
   * runs.
   */
  private int progressUnit = 0;                   // Number of log elements to process before incrementing progress bar
  /**
   * Number of monitor.worked ticks issued so far; the matching loop switches the message to the
   * total once it reaches 100.
   */
  private int worked = 0;                         // Units worked on so far.
  

  /**
   * Fixes the list capacities and registers the correlator name and type, both read from plugin
   * resources.
   */
  public IHSWASCorrelationEngineImpl() throws CorrelationException
  {
    s_log   = 2;
    s_match = 5;
    
    matchArrayListSize = s_match;
    // The name goes to the superclass and the type into correlationType.
    initialize(PDLogcPlugin.getResourceString("STR_IHSWAS_CORR_NAME"), PDLogcPlugin.getResourceString("CORR_TYPE"));
  }

  public void correlate(CorrelationContainerProxy correlationContainerProxy , EList list , ICorrelationMonitor monitor)
  {
    // Stored in the inherited field before any pass runs, so the later addCorrelation calls run
    // against this proxy's container.
    correlationContainer = correlationContainerProxy.getCorrelationContainer();      /* save the corr cont   */

    int ihs_list_len = 0;
    int was_list_len = 0;

    ArrayList list_was_list = null;
    ArrayList list_ihs_list = null; 
    
    int [] list_was_lengths = null;
    int [] list_ihs_lengths = null;

    int list_len_list = 2;

    int totalProgressUnits = 0;

    if (debugPrint)
    {
      System.out.println("Correlation Name: " + correlationName + "\n");
    }

    // Two groupings are expected, one per log kind, so s_log serves as their starting capacity.
    list_len_list = s_log;

    try
    {
      list_was_list = new ArrayList(list_len_list);
      list_ihs_list = new ArrayList(list_len_list);

      if(list_was_list == null || list_ihs_list == null)
      {
        CorrelationException newe = new CorrelationException((PDLogcPlugin.getResourceString("_ERROR_CORR_OUT_OF_MEMORY")).trim());
        throw newe;
      }

    } catch (CorrelationException e)
    {
      if(errorPrint)
      {
        e.printStackTrace();
      }
      return;
    }

    try
    {
      // Any exception thrown in this try, including this one and cancellation, lands in the empty
      // handler at the end. After monitor.done() the method returns with nothing reported to the
      // caller.
      int list_len = list.size();		/* size of list */
      
      // At least one IHS list and one WAS list are needed, so fewer than two record lists can
      // never correlate.
      if (list_len < 2)
      {
        CorrelationException newe = new CorrelationException((PDLogcPlugin.getResourceString("_ERROR_CORR_NOT_ENOUGH_LOGS")).trim());
        throw newe;
      }

      RecordList mlist = null;
      String logType = null;

      EList ihs_access_list = null;
      EList ihs_error_list  = null;
      EList was_list        = null;
      EList ihs_list        = null;

      /** Start the progress monitor done needs to be at the end **/
    monitor.beginTask(correlationContainerProxy.getCorrelationEngine().getName(), 100);
      // Cycle through RecordLists
      
    for(int i = 0; i < list_len; i++)
    {
      try
      {
          // The cast assumes every element of list is a RecordList.
          mlist = (RecordList)list.get(i);  // Correlator Log Record List
      }
      catch (IndexOutOfBoundsException e)
      {
        CorrelationException newe = new CorrelationException((PDLogcPlugin.getResourceString("_ERROR_CORR_LOG_LIST_OUT_OF_BOUNDS")).trim());
        throw newe;
      }
      if (mlist != null) 
      {
          // Type of logs
        logType= mlist.getLogType();
      }

      if (debugPrint)
      {
        System.out.println("Processing Log Type: " + logType + "\n");
      }

      if (logType != null)
      {

          // Matching is case-sensitive on substrings of the log type. Types with HTTP and access,
          // or HTTP and error, both join the IHS group and are matched the same way; WebSphere
          // with trace joins the WAS group. Every other type is ignored.
          if (logType.indexOf("HTTP",0) != -1  &&  logType.indexOf("access", 0) != -1)    // Http access log entry
          {
            ihs_access_list = mlist.getList();
            list_ihs_list.add(ihs_access_list);
          }
          else if (logType.indexOf("HTTP",0) != -1  &&  logType.indexOf("error", 0) != -1)    // IBM Http error log entry
          {
            ihs_error_list = mlist.getList();
            list_ihs_list.add(ihs_error_list);
          }
          else if (logType.indexOf("WebSphere",0) != -1  &&  logType.indexOf("trace", 0) != -1)    // WebSphere trace entry
          {
            was_list = mlist.getList();
            list_was_list.add(was_list);
          }
          else
          {
            if (debugPrint)
            {
              System.out.println("Cannot process Log Type(" + logType + ") in this plugin\n");
            }

          }

          }
        }

    // Both groups must be non-empty, or there is nothing to match against.
    if(list_ihs_list.size() == 0 || list_was_list.size() == 0)
        {
          if (debugPrint)
          {
            System.out.println("Both HTTP and WAS logs were not available\n");
          }

      CorrelationException newe = new CorrelationException((PDLogcPlugin.getResourceString("_ERROR_CORR_LOG_NOT_CORRELATABLE")).trim());
      throw newe;
        }

        int list_ihs_list_len = list_ihs_list.size();
        int list_was_list_len = list_was_list.size();
        

        list_ihs_lengths = new int[list_ihs_list_len];
        list_was_lengths = new int[list_was_list_len];

         for ( int i = 0; i < list_ihs_list_len ; i++)
         {
        try
        {
      list_ihs_lengths[i] = ((EList)(list_ihs_list.get(i))).size();            /* size of list */
      // IHS records count twice because generate_http_execution_units and the matching loop both
      // visit them; WAS records are visited only once. Example: 300 IHS and 400 WAS records give
      // 2*300+400 = 1000 units.
      totalProgressUnits += 2*list_ihs_lengths[i];
          if (debugPrint)
          {
            System.out.println("Length of IHS List [ " + i + " ]: " +  list_ihs_lengths[i] + "\n" );
          }

          }
          catch (IndexOutOfBoundsException e)
          {
            CorrelationException newe = new CorrelationException((PDLogcPlugin.getResourceString("_ERROR_CORR_LOG_LIST_OUT_OF_BOUNDS")).trim());
            throw newe;
          }

      }

         for ( int i = 0; i < list_was_list_len ; i++)
         {
      try

        {

          list_was_lengths[i] = ((EList)(list_was_list.get(i))).size();            /* size of list */
      totalProgressUnits += list_was_lengths[i];

          if (debugPrint)
          {
            System.out.println("Length of WAS List [ " + i + " ]: " +  list_was_lengths[i] + "\n");
          }

          }
          catch (IndexOutOfBoundsException e)
          {
            CorrelationException newe = new CorrelationException((PDLogcPlugin.getResourceString("_ERROR_CORR_LOG_LIST_OUT_OF_BOUNDS")).trim());
            throw newe;
          }

      }

      // Spreads the 100 units given to beginTask over all visits. Example: 1000 total gives one
      // tick every 10 records, and 50 total gives max(1, 0) = 1, a tick per record.
      progressUnit = Math.max(1, totalProgressUnits/100);
      // Shared with both generate passes, which overwrite msg[0] with the running count; msg[1]
      // stays the total.
      String[] msg = { "0", String.valueOf(totalProgressUnits) };

       for ( int i = 0; i < list_was_list_len ; i++)
          {
      try
      {
      was_list = (EList)(list_was_list.get(i));       /* list */
          }
          catch (IndexOutOfBoundsException e)
          {
            CorrelationException newe = new CorrelationException((PDLogcPlugin.getResourceString("_ERROR_CORR_LOG_LIST_OUT_OF_BOUNDS")).trim());
            throw newe;
          }
      // Lengths were captured above, so each pass iterates exactly the sizes counted into
      // totalProgressUnits.
      was_list_len = list_was_lengths[i];
      
      try
       {
        // A failure other than cancellation is printed and the next WAS list is still processed,
        // so units already built from other lists stay in was_exec_final.
        generate_was_execution_units(was_list, was_list_len, monitor, msg);
       }
    catch (OperationCanceledException e) {
      // Cancellation leaves this loop and reaches the trailing empty handler, which ends correlate
      // after monitor.done().
      throw e;
    }
       catch ( Exception e)
       {
        e.printStackTrace();
      }
     }

       for ( int i = 0; i < list_ihs_list_len ; i++)
          {
      try
      {
              ihs_list = (EList)(list_ihs_list.get(i));       /* list */
          }
          catch (IndexOutOfBoundsException e)
          {
            CorrelationException newe = new CorrelationException((PDLogcPlugin.getResourceString("_ERROR_CORR_LOG_LIST_OUT_OF_BOUNDS")).trim());
            throw newe;
          }
      ihs_list_len = list_ihs_lengths[i];
      try
       {
        // As for the WAS lists, one bad IHS list is printed and skipped while the rest still
        // register their URLs in http_exec_final.
        generate_http_execution_units(ihs_list, ihs_list_len, monitor, msg);
      }
    catch (OperationCanceledException e)
    {
      throw e;
    }
       catch ( Exception e)
       {
        e.printStackTrace();
      }
    }

    /********************  find correlations ************************************************** */

        CBECommonBaseEvent          ihs_pdm            = null;
        CBECommonBaseEvent          ihs_ppa            = null;
        EList                       ihs_tokList        = null;
        ArrayList                   weu_list            = null;
        int                         weu_list_len       = 0;
      

       WasExecUnit                 weu = null;
       // Extended-property name carrying a record's URL, compared ignoring case;
       // generate_http_execution_units uses the same key.
       String ihs_corr_url_key = "file";    /* possible keys for IHS urls  */

       /* for each entry in the ihs lists, look up the WAS execution units with a matching URL */
       /* and correlate the entry with one of them                                             */

       for ( int m = 0; m < list_ihs_list_len ; m++)
         {
       try
       {
               ihs_list = (EList)(list_ihs_list.get(m));       /* list */
           }
        catch (IndexOutOfBoundsException e)
        {
          CorrelationException newe = new CorrelationException((PDLogcPlugin.getResourceString("_ERROR_CORR_LOG_LIST_OUT_OF_BOUNDS")).trim());
          throw newe;
        }
      ihs_list_len = list_ihs_lengths[m];

      // Visits every IHS record once more, in list order, so earlier records get first pick of the
      // WAS units.
      for ( int i = 0; i < ihs_list_len ; i++)
            {
        
        count++;
        // Same tick rule as in the generate passes, continuing from the count they left behind.
        if (count % progressUnit == 0)
        {
          monitor.worked(1);
          worked++;
          // Once 100 ticks have been issued, the message shows the total rather than the running
          // count.
          if (worked < 100)
          {
             msg[0] = String.valueOf(count);
          }
          else
          {
            msg[0] = String.valueOf(totalProgressUnits);
          }
          monitor.subTask(LogCorrelatorPlugin.getResourceString("STR_PROCESSING_MSG", msg));
        }
        
        // Checked per record so a cancel takes effect within one record; the exception ends the
        // pass through the trailing handler.
        if (monitor.isCanceled())
        {
          throw new OperationCanceledException();            
        }
        
        try
        {
              // The cast assumes every IHS list element is a CBECommonBaseEvent.
              ihs_ppa = (CBECommonBaseEvent)(ihs_list.get(i));
        }
        catch (IndexOutOfBoundsException e)
        {
          CorrelationException newe = new CorrelationException((PDLogcPlugin.getResourceString("_ERROR_IHS_LIST_OUT_OF_BOUNDS")).trim());
          throw newe;
        }

              ihs_tokList  = null;

              // A record without extended properties has no URL and is skipped entirely.
              ihs_tokList  = ihs_ppa.getExtendedProperties();
        
               if(ihs_tokList != null)
               {
          ihs_pdm  = ihs_ppa;
          int   ihs_num_tokens = ihs_tokList.size();
          String  ihs_url        = null;
      
          /* keep the last URL token; an empty URL value stops the scan */
          for (int j = 0; j < ihs_num_tokens; j++)
          {
        String ihs_strval;  /* token string value */
            
    // Property names are read unguarded here; getValues().get(0) runs only for names that equal
    // the URL key.
    ihs_strval = ((CBEDefaultElement)(ihs_tokList.get(j))).getName();

        if (ihs_strval.equalsIgnoreCase(ihs_corr_url_key))
        {
            ihs_url  = (String)(((CBEDefaultElement)(ihs_tokList.get(j))).getValues().get(0));
            if (ihs_url.length() == 0)
            {
              break;
            }
        }
          }

        // The label lets each break url_match abandon only the current record; the loop then
        // continues with the next index.
        url_match:
        if (ihs_url != null)  /* this is the URL */
        {
        if (debugPrint)
        {
            System.out.println("============== IHS URL: " + ihs_url + " Index: " + i +
              "=============\n");
        }
      
        HttpExecUnit heu = null;
        // Every non-empty URL in the IHS lists was registered by generate_http_execution_units. A
        // miss, which includes an empty ihs_url left by the scan above, throws and ends the whole
        // correlation through the trailing handler.
        if( (heu = url_is_in_http(ihs_url)) == null)      /* not found in IHS execution units */
          {
            CorrelationException newe = new CorrelationException((PDLogcPlugin.getResourceString("_ERROR_IHS_EXEC_LIST_NO_URL")).trim());
            throw newe;
          }
            if ( (weu_list = url_is_in_was(ihs_url)) == null) /* WAS units whose URL is 
                a trailing substring of this URL */
            {
              break url_match;
            }
                // Candidates include WAS units already matched; they are filtered out below, not
                // by url_is_in_was.
                weu_list_len = weu_list.size();

          if (debugPrint)
          {
        System.out.println("IHS Time: " + computeAdjustedCreationTime(ihs_pdm) + " Matches: " + 
          weu_list_len + "\n");
          }

        /* if no matches, skip this entry */

            if (weu_list_len <= 0)
            {
              // No WAS unit carries a URL that ends this one, so the record stays uncorrelated.
              break url_match;
            }
        
          // Pruning runs once per URL, on the first record that reaches it; later records with the
          // same URL reuse the flags it set. It runs only when the URL occurs more often than
          // there are candidates. Example: five IHS hits on one URL and three WAS units leave at
          // most three eligible hits.
          if (!heu.get_processed())
        {
          if (heu.get_count() > weu_list_len)
          {
                        if (debugPrint)
                        {
            System.out.println("============== XXXXXXXXXXXXX ====================\n");
                        }
            compute_closest_times_http(heu, weu_list, weu_list_len);
          }
          heu.set_processed();
            }

        // Finds this record's own entity, identified by its list and index. Here matched=true
        // means pruned or beyond threshold_delta, and such a record is not linked. The scan stops
        // at the first entity for this record either way.
        ArrayList he_list = heu.get_entity_list();
        boolean do_process = true;
        if (he_list != null)
        {
          HttpEntity he = null;
          // get_count() equals the entity list size because every registration adds one entity and
          // one count.
          for (int l = 0; l < heu.get_count(); l++)
            {
              he = (HttpEntity)he_list.get(l);
              if (he != null)
              {
                if (debugPrint)
                {
                  System.out.println(" Base index: " + i + " HE index: " + he.get_url_index()
               + " HE matched: " + he.get_matched() + "\n");
                }
                if (he.get_which_list() == ihs_list &&
              he.get_url_index() == i && he.get_matched())
                  {
              do_process = false;
                    if (debugPrint)
                    {
                      System.out.println("Not processing: Base index: " + i + " HE index: " + 
                          he.get_url_index() + " HE matched: " + he.get_matched() + "\n"); 
                    }
              break;
                  }
                if (he.get_which_list() == ihs_list &&
              he.get_url_index() == i && !he.get_matched())
                {
              break;
            }
              }
            }
        }

        if (!do_process)
        {
		break url_match;
        }
      
        weu = null;

                // With one candidate there is nothing to compare, but a unit already linked to an
                // earlier record cannot be reused.
                if (weu_list_len == 1) 
                {
                  try
            {
              weu = (WasExecUnit)(weu_list.get(0));     /* only match */
            }
                  catch (IndexOutOfBoundsException e)
            {
              CorrelationException newe = new CorrelationException((PDLogcPlugin.getResourceString("_ERROR_WAS_EXEC_LIST_OUT_OF_BOUNDS")).trim());
              throw newe;
            }
                  if(weu.get_matched())
            {
                    weu = null;
            }
                }
                else    /* need to temporally correlate if multiples */
                {
          // Fixed at 1, so the closest-time branch is the one taken.
          int temporal_relation = 1; /* 1 = find closest time */
          if (temporal_relation == 1)
          {
            // Chooses the unmatched candidate whose start time is nearest the record's adjusted
            // time, with no threshold applied. Example: record at 1000 and unmatched starts at 900
            // and 1150 give deltas 100 and 150, so 900 wins. On a tie the earlier candidate in the
            // list is kept, because the test is strict.
            double min_delta = java.lang.Double.MAX_VALUE;
            WasExecUnit min_weu = null;
            double ihs_time = computeAdjustedCreationTime(ihs_pdm);
            double tmp_time = 0.0;

            for (int k = 0; k < weu_list_len; k++)
            {
              weu = null;
              try
              {
                weu = (WasExecUnit)(weu_list.get(k));
              }
              catch (IndexOutOfBoundsException e)
              {
                CorrelationException newe = new CorrelationException((PDLogcPlugin.getResourceString("_ERROR_WAS_EXEC_LIST_OUT_OF_BOUNDS")).trim());
                throw newe;
              }
              if (!weu.get_matched())
              {
                tmp_time = weu.get_start_time();
                tmp_time = Math.abs(tmp_time - ihs_time);
                if (tmp_time < min_delta)
                {
                  min_delta = tmp_time;
                  min_weu   = weu;
                }
              }
            }
            // Reset so weu ends up holding either the winner or null.
            weu = null;
            // All candidates already matched leaves weu null, and the record gets no link.
            if (min_weu != null)
            {
        weu = min_weu;
        if (debugPrint)
        {
                System.out.println("Time correlation (closest): " + "IHS Time: " + ihs_time + 
                  "  WAS Time: " + weu.get_start_time() + "\n");
        }
            }
            else
            {
                  if (debugPrint)
                  {
          System.out.println("Time correlation (closest): " + "IHS Time: " + ihs_time + 
            "  WAS Time: " + "no WAS EU found" + "\n");
                  }
            }
          }
          else 
          {
            for (int k = 0; k < weu_list_len; k++)
            {
              weu = null;
              try
              {
                weu = (WasExecUnit)(weu_list.get(k));
              }
              catch (IndexOutOfBoundsException e)
              {
                CorrelationException newe = new CorrelationException((PDLogcPlugin.getResourceString("_ERROR_IHS_LIST_OUT_OF_BOUNDS")).trim());
                throw newe;
              }            
              if (debugPrint)
              {
                System.out.println("WEU Start Time: " + weu.get_start_time() + " Index: " + k +
                  " Matched: " + weu.get_matched() + "\n");
              }

              if (!weu.get_matched())
              {
          if (debugPrint)
          {
            System.out.println("Match found: " + ihs_url + "\n");
            System.out.println("Time Stamp: " + computeAdjustedCreationTime(ihs_pdm) + "\n");
          }
          break;
              }
            }
          }
                }

                if (weu != null)    /* associate the execution units with he corr container */
        {
          // Links go into the WAS list the unit was built from, which may differ from any list
          // variable used earlier in this method.
          was_list = weu.get_which_list();

          if (was_list != null)
          {
              try
              {
              associate_elements(was_list, ihs_list, i, weu);
              }
            catch (CorrelationException e)
            {
              e.printStackTrace();
            // Printed and rethrown, so a failed association ends the whole correlation through the
            // trailing handler.
            throw e;
            }
              // Set only after a successful link, so each WAS unit is tied to at most one IHS
              // record and drops out of later closest-time searches.
              weu.set_matched();
          }
        }
        }  /* this is the URL */
        }    /* if this ihs list element had extended properties */
            }    /* for this ihs list */
        }    /* for each ihs list */

        // Report only: unmatched units are listed under debugPrint and no links change.
        boolean all_matched = true;

      /* everything's correlated, check which exec units have been matched
         and print out a list of the unmatched ones */

       for (int i = 0; i < was_exec_final.size(); i++)
         {
      weu = (WasExecUnit)(was_exec_final.get(i));

      if (!weu.get_matched())
        {
          all_matched = false;

          if (debugPrint)
          {
      System.out.println("WAS execution unit " + i + 
        " not matched to corresponding entries in the IHS log\n");
          System.out.println("WAS URL: " + weu.get_url() + " Start index: " +
      weu.get_start_index() + " End index: " + weu.get_end_index() + "\n");
          }
        }
    }

      if (!all_matched)
      {
          if (debugPrint)
          {
          System.out.println("WARNING: Not all WAS execution units were matched to corresponding entries in the IHS log\n");
          }

      }

    }
        catch (Exception e)
        {

        }
        finally
        {
          // Runs once the main try is entered, even on errors or cancellation, closing the task
          // opened by beginTask.
          monitor.done();
        }

    }
    
    /**
     * @param name
     * @param type
     */
    public void initialize(String name, String type)
    {
      // Passes only the name up; the type is kept in this class.
      super.initialize(name);
      correlationType = type;
    }
    
/**
 * Shifts an event's creation time by the delta recorded for its source, scaled by 1000. The agent
 * proxy's delta is used when it is nonzero; otherwise the node's delta is used. Example: creation
 * 5000 with agent delta 2 gives 7000; with agent delta 0 and node delta 3 it gives 8000. Any
 * exception while walking the chain, such as a NullPointerException from a missing agent, falls
 * back to the raw creation time. Every time comparison in this class uses values from here.
 */
protected double computeAdjustedCreationTime(CBECommonBaseEvent event) 
{
  double creationTime = event.getCreationTime();

  try
  {
    if (event.getAgent().getAgentProxy().getDeltaTime() != 0)
    {
      return (creationTime + (event.getAgent().getAgentProxy().getDeltaTime() * 1000.0));
    }
    return (creationTime + (event.getAgent().getAgentProxy().getProcessProxy().getNode().getDeltaTime() * 1000.0));
  }
  catch(Exception e) {}
  // Reached only when the chain above threw.
  return (creationTime);
}

/**
 * Links IHS record ihs_list_index to the first event of weu, then chains the unit's same-thread
 * WAS events pairwise, from start index to end index. Any exception inside, including the specific
 * ones raised below, is rethrown as one _ERROR_ASSOC_IHSWAS CorrelationException.
 */
private void associate_elements(EList was_list, EList ihs_list, int ihs_list_index,
                    WasExecUnit weu)
throws CorrelationException
{

     int was_start_index = -1;
     int was_end_index = -1;
   CBEFactory                  pdaf =null;
  CBECommonBaseEvent          ppa = null;
     CBECommonBaseEvent          ppa_was = null;
  CBECommonBaseEvent          pdm = null;
  CBECommonBaseEvent          event = null;

   try
   {
   /* associate the correlation container with all elements in the log which
      coorespond to the execution unit found in the http_datastructure */

      was_start_index = weu.get_start_index();
      // The end index is the exit event recorded by generate_was_execution_units; only units that
      // reached their exit are in was_exec_final with consistent status.
      was_end_index = weu.get_end_index();

      pdaf = CBEFactory.eINSTANCE;
      if (pdaf == null)
      {
        CorrelationException newe = new CorrelationException((PDLogcPlugin.getResourceString("_ERROR_CANNOT_INSTATIATE_PDARTIFACTS_FACTORY")).trim());
        throw newe;
      }
      

      /* link IHS and WAS logs together, using thread id as list index, can do properly by
         scanning the set and validating the thread exection between bracketing
         IHS entries */
          
      try
      {
        // Index into the IHS list that the matching loop was iterating, so it names the same
        // record.
        ppa  = (CBECommonBaseEvent)(ihs_list.get(ihs_list_index));
      }
      catch (IndexOutOfBoundsException e)
      {
        CorrelationException newe = new CorrelationException((PDLogcPlugin.getResourceString("_ERROR_IHS_LIST_OUT_OF_BOUNDS")).trim());
        throw newe;
      }

      if(ppa != null)
      {
        event = ppa;
      }
    
      try
      {
        // The start index is the request-handler entry event that opened the unit.
        ppa_was = (CBECommonBaseEvent)(was_list.get(was_start_index));
      }
    catch (IndexOutOfBoundsException e)
    {
      CorrelationException newe = new CorrelationException((PDLogcPlugin.getResourceString("_ERROR_BOUNDS")).trim());
      throw newe;
    }

       try
       {
           // The IHS record is linked to the unit's opening event; the chain below continues from
           // that event.
           addCorrelation(ppa, ppa_was);
       } catch (Exception e)
       {
         CorrelationException newe = new CorrelationException((PDLogcPlugin.getResourceString("_ERROR_CORR_WAS")).trim());
         throw newe;
       }

       if (debugPrint)
       {
          System.out.println("Associating IHS: " + ihs_list_index + "( " + computeAdjustedCreationTime(ppa) +
         " , " + ppa.getRepeatCount() + " )" + " with WAS: " + was_start_index + "( " + 
         computeAdjustedCreationTime(ppa_was) + " , " + ppa_was.getRepeatCount() + " )" + "\n");
       }
  
      // Other threads interleave in the trace, so only events on the unit's thread are chained.
      // Example: start 10, end 15, thread events at 10, 12 and 15 give links (10,12) and (12,15),
      // skipping 11, 13 and 14.
      for (int i = was_start_index; i < was_end_index; i++)
      {
                try
                {
                    ppa  = (CBECommonBaseEvent)(was_list.get(i));
        }
        catch (IndexOutOfBoundsException e)
        {
        CorrelationException newe = new CorrelationException((PDLogcPlugin.getResourceString("ERR_BOUNDS")).trim());
        throw newe;
        }

    pdm = ppa;

        // Events with a null thread id never match, so they are left out of the chain.
        if (pdm.getSourceComponentId().getThreadId() != null  &&
            pdm.getSourceComponentId().getThreadId().equals(weu.get_tid()))
        {

                    int j;
          
                    // The bound is inclusive so the exit event at the end index can be the last
                    // link.
                    for (j = i + 1; j <= was_end_index; j++)
                    {
                        pdm = (CBECommonBaseEvent)(was_list.get(j));
            if (pdm.getSourceComponentId().getThreadId() != null  &&
                pdm.getSourceComponentId().getThreadId().equals(weu.get_tid()))
              {

                ppa_was = (CBECommonBaseEvent)(was_list.get(j));

                addCorrelation(ppa, ppa_was);

                if (debugPrint)
                {
                  System.out.println("Associating WAS: " + i + "( " + computeAdjustedCreationTime(ppa) +
                " , " + ppa.getRepeatCount() + " )" + " with WAS: " + j + "( " + 
                computeAdjustedCreationTime(ppa_was) + " , " + ppa_was.getRepeatCount() + " )" + 
                "\n");
                }

                break;
                }
            }

                    // Resumes the outer scan at j, the event just linked, so it becomes the next
                    // pair's source. When no later thread event exists, j is end+1 and the scan
                    // ends.
                    i = j - 1;   /* continue scanning from the next entry of this thread */
        } 
      }

      int correlating_back_to_ihs = 0; 

      if (correlating_back_to_ihs == 1)
      {
          ppa_was = (CBECommonBaseEvent)(was_list.get(was_end_index));
          ppa = (CBECommonBaseEvent)(ihs_list.get(ihs_list_index));

        addCorrelation(ppa, ppa_was);
       }

      }
      catch (Exception e)
      {
        // The wrapper replaces whatever message key was raised above, so callers see only this
        // one.
        CorrelationException newe = new CorrelationException((PDLogcPlugin.getResourceString("_ERROR_ASSOC_IHSWAS")).trim());
        newe.fillInStackTrace();
        throw newe;
      }
}

/* time matching, find the closest time matches and compare to http entries.                       */
/* this should be done each time the match length does not match number of url entities in the     */
/* IHS list. must be done for each unique URL.                                                     */
/* this method returns the number of successful http-was matches                                   */

private int compute_closest_times_http(HttpExecUnit heu, ArrayList weu_list,
               int num_max_entities)
throws CorrelationException
{
  // The distance for each occurrence is taken against every candidate, matched or not, by start
  // time.
  ArrayList he_list = null;
   int weu_list_len = weu_list.size();
   int valid_entities = 0;

   he_list = heu.get_entity_list();
     
   // A unit with no entity list gives 0 valid occurrences.
   if (he_list == null)
   {
      return valid_entities;
   }
  
   int  he_length = he_list.size();  /* iterator for he length */
   
   for (int n = 0; n < he_length; n++)
   {
    HttpEntity  he = null;
    double      ihs_time = -1.0;
    // Reset for each occurrence, so every occurrence gets its own nearest distance.
    double      min_delta = java.lang.Double.MAX_VALUE;
    WasExecUnit min_weu = null;
    double tmp_time = 0.0;
    WasExecUnit weu = null;

    try
    {
      he = (HttpEntity)(he_list.get(n));
    }
    catch (IndexOutOfBoundsException e)
    {
      CorrelationException newe = new CorrelationException((PDLogcPlugin.getResourceString("_ERROR_IHS_ENTITY_LIST_OUT_OF_BOUNDS")).trim());
      throw newe;
    }
    // Adjusted creation time of the IHS record, stored when the occurrence was registered.
    ihs_time = he.get_time();

    for (int p = 0;  p < weu_list_len; p++)
    {
      weu = null;
      try
      {
        weu  = (WasExecUnit)(weu_list.get(p));         
      }
      catch (IndexOutOfBoundsException e)
      {
        CorrelationException newe = new CorrelationException((PDLogcPlugin.getResourceString("_ERROR_WAS_EXEC_LIST_OUT_OF_BOUNDS")).trim());
        throw newe;
      }
      tmp_time = weu.get_start_time();
      tmp_time = Math.abs(tmp_time - ihs_time);
      if (tmp_time < min_delta)
      {
        min_delta = tmp_time;
        min_weu   = weu;
      }
    }

    if (debugPrint)
    {
      System.out.println("URL: " + heu.get_url() + " Minimum Delta: " + min_delta + "\n");
    }

    // A null min_weu means the candidate list was empty, so the occurrence is excluded the same
    // way as one beyond the threshold.
    if (min_weu != null)
    {
      // Kept occurrences remember their distance for the pruning step; -1 marks the excluded ones.
      if (min_delta < threshold_delta)
      {
         he.set_min_time(min_delta);
       valid_entities++;
      }
      else
      {
         he.set_matched(true);
         he.set_min_time(-1.0);      /* flag for no match */
      }
    }
    else
    {
      he.set_matched(true);
      he.set_min_time(-1.0);      /* flag for no match */
    }
  }
  
  if (debugPrint)
  {
      System.out.println("URL: " + heu.get_url() + " Number of valid entities: " + valid_entities
        + "\n");
  }

  // Returns without changes when no more occurrences remain than there are WAS candidates.
  if (valid_entities <= num_max_entities)  /* no entities to delete */
  {
    return valid_entities;
  }

  // Example: 3 kept occurrences with deltas 20, 20 and 9520 against 2 candidates give num_delete
  // 1, so the 9520 occurrence is excluded and 2 remain.
  int num_delete = valid_entities - num_max_entities;

  for (int p = 0; p < num_delete; p++)
  {
    HttpEntity  he = null;
    double      max_delta = 0;
    HttpEntity  he_max = null;

    // Each round picks the kept occurrence with the largest distance. Because max_delta starts at
    // 0 and the test is strict, only positive distances can be picked.
    for (int n =0; n < he_length; n++)
    {
      try
      {
        he = (HttpEntity)(he_list.get(n));
      }
      catch (IndexOutOfBoundsException e)
      {
        CorrelationException newe = new CorrelationException((PDLogcPlugin.getResourceString("_ERROR_IHS_ENTITY_LIST_OUT_OF_BOUNDS")).trim());
        throw newe;
      }
      if (he != null)
      {
        if (!he.get_matched())
        {
          if (he.get_min_time() > max_delta)
          { 
            max_delta = he.get_min_time();
            he_max = he;
          }
          else
          {
            he = null;
          }    
        }
        else
        {
          he = null;
        }
      }
    }    /* check all he in the list */
  
    // When no kept occurrence has a positive distance, the round removes nothing and
    // valid_entities stays as is.
    if (he_max != null)
    {
      he_max.set_matched(true);
      valid_entities--;
    }
  }       
  return valid_entities;
}

/**
 * Registers every IHS record's URL in http_exec_final: for each record it takes the first property
 * named by the URL key. A new URL gets a new HttpExecUnit, and a known one gets another HttpEntity
 * holding the list, index and adjusted time. Progress ticks and cancellation work as in the WAS
 * pass. Other exceptions are wrapped in a CorrelationException.
 */
private void generate_http_execution_units(EList ihs_list, int ihs_list_len,
                                           ICorrelationMonitor monitor, String[] msg)
throws CorrelationException
{

  CBECommonBaseEvent          ihs_pdm            = null;
  CBECommonBaseEvent          ihs_ppa            = null;
  EList                       ihs_tokList        = null;

  // Same key as the matching loop in correlate, so both passes look at the same property.
  String ihs_corr_url_key = "file";   /* possible keys for IHS urls  */

  /* just find all the urls and record them into the unique http url list, may want
     to compare time to tolerance window */
  try
  {
    for (int i = 0; i < ihs_list_len ; i++)
    {
      
      count++;
        // Advances the shared count so ticks keep pace with the totals computed in correlate.
        if (count % progressUnit == 0)
        {
          monitor.worked(1);
          worked++;
          msg[0] = String.valueOf(count);
          monitor.subTask(LogCorrelatorPlugin.getResourceString("STR_PROCESSING_MSG", msg));
        }
        
        if (monitor.isCanceled())
        {
          throw new OperationCanceledException();            
        }
        
      try
      {
        ihs_ppa = (CBECommonBaseEvent)(ihs_list.get(i));
      }
      catch (IndexOutOfBoundsException e)
      {
        CorrelationException newe = new CorrelationException((PDLogcPlugin.getResourceString("_ERROR_IHS_LIST_OUT_OF_BOUNDS")).trim());
        throw newe;
      }
    
    // A record without extended properties is skipped and contributes no occurrence.
    ihs_tokList  = ihs_ppa.getExtendedProperties();
    
      ihs_pdm      = ihs_ppa;

      if(ihs_tokList != null)
      {
        int   ihs_num_tokens = ihs_tokList.size();

        for (int j = 0; j < ihs_num_tokens; j++)
        {
          String  ihs_strval;  /* token string value     */
          String  ihs_valval;  /* token value     */
          
          try
          {
            ihs_strval = ((CBEDefaultElement)(ihs_tokList.get(j))).getName();
            // Every property must have at least one value; an empty value list raises the
            // token-list error, which the outer handler wraps again.
            ihs_valval = (String)(((CBEDefaultElement)(ihs_tokList.get(j))).getValues().get(0));
          }
          catch (IndexOutOfBoundsException e)
          {
            CorrelationException newe = new CorrelationException((PDLogcPlugin.getResourceString("_ERROR_IHS_TOKEN_LIST_OUT_OF_BOUNDS")).trim());
            throw newe;
          }

          /* is the key a possible key for an IHS URL?  */ 
                  
          if (ihs_strval.equalsIgnoreCase(ihs_corr_url_key))   /* possible match */
          {
            String  ihs_url = (String)(((CBEDefaultElement)(ihs_tokList.get(j))).getValues().get(0));
            
            // An empty URL registers nothing, but the break below still ends the property scan for
            // this record.
            if (ihs_url.length() > 0)  /* this is the URL */
            {       
              HttpExecUnit heu = null;
              int http_ll = http_exec_final.size();

              // Linear search over the distinct URLs seen so far. A non-matching unit resets heu
              // to null, so heu is non-null afterwards only when the break fired.
              for (int k = 0; k < http_ll; k++)
              {
                try
                {
                  heu = (HttpExecUnit)(http_exec_final.get(k));
                }
                catch (IndexOutOfBoundsException e)
                {
                  CorrelationException newe = new CorrelationException((PDLogcPlugin.getResourceString("_ERROR_IHS_EXEC_LIST_OUT_OF_BOUNDS")).trim());
                  throw newe;
                }
                if (heu != null)
                {
                  if (!(heu.get_url()).equalsIgnoreCase(ihs_url))
                  {
                    heu = null;
                  }
                  else
                  {
                    break;   /* existing entry for this URL */
                  }
                }
              }

              if (heu == null)
              {   /* no match found, create new http unique url list entry */
                heu = new HttpExecUnit();
                // The first occurrence of a URL creates the unit together with its first entity.
                heu.set_url(ihs_url, ihs_list, i, computeAdjustedCreationTime(ihs_pdm));
                http_exec_final.add(heu);
              }
              else /* update existing http data structure  */
              {
                heu.update(ihs_list, i, computeAdjustedCreationTime(ihs_pdm));
              }
              // Keeps count equal to the number of entities, which the matching loop relies on
              // when it iterates.
              heu.increment_count();    /* number of occurances in the IHS log */
            }  /* this is the URL */
            // Only the first property with the URL key is used for each record.
            break;   /* found IHS URL key, get right out into outer loop over IHS log */
          }    /* possible IHS URL Key */
        }   /* for # token possible matches */
      }     /* tokList not null */
    }       /* for # IHS log executions */

    int exec_size = http_exec_final.size();

    if (debugPrint)
    {

      System.out.println("Number of HTTP execution sequences: " + exec_size + "\n");
      
      HttpExecUnit heu = null;

      for (int i = 0; i < exec_size; i++)
      {
        heu = (HttpExecUnit)(http_exec_final.get(i));
        System.out.println("IHS URL: " + heu.get_url() + " Count: " + heu.get_count() + "\n"); 
      }
    }
  }
  catch (OperationCanceledException e)
  {
    throw e;
  }
  catch (Exception e)
  {
    // Preserves the original cause.
    CorrelationException newe = new CorrelationException(e);
    newe.fillInStackTrace();
    throw newe;
  }
}

/**
 * Walks one WAS trace and builds request units per thread. A request-handler record arms a flag;
 * the next category value ENTRY opens a unit on that record's thread, and the next EXIT closes the
 * open unit of the exiting thread. A URL property seen on a thread with an open unit is attached
 * to that unit. Closed units with a URL go to was_exec_final; duplicates, conflicts and units left
 * open are added there as inconsistent unless stopOnLogFormatError makes them throw.
 */
private void generate_was_execution_units(EList was_list, int was_list_len, 
                                          ICorrelationMonitor monitor, String[] msg)
throws CorrelationException
{

  CBECommonBaseEvent          was_pdm            = null;
  CBECommonBaseEvent          was_ppa            = null; 
  EList                       was_tokList        = null;

  // Open units, compared by identity since WasExecUnit defines no equals. At most one per thread
  // is kept, so the search by thread id below finds a single unit. The capacity is only a hint and
  // may be 0.
  HashSet was_exec_begin = new HashSet(was_list_len/1000);   /* set of WAS execution units begun but not yet ended */

  // Once armed it stays set across later records until an ENTRY or EXIT category value consumes
  // it.
  boolean potential_exec_boundary = false;

  // Matched as a substring of the subcomponent, so longer component names that contain it also
  // qualify.
  String was_corr_creator_id_key = "HttpConnectio";
  String was_corr_text_id_key = "readAndHandleRequest";
  String was_corr_category_name = "category";
  String was_corr_method_entry_name = "ENTRY TO A METHOD";
  String was_corr_method_exit_name = "EXIT A METHOD";
  String was_corr_url_key = "file";

  try
  {
    for (int i = 0; i < was_list_len ; i++)
    {

        count++;
        if (count % progressUnit == 0)
        {
          monitor.worked(1);
          worked++;
          msg[0] = String.valueOf(count);
          monitor.subTask(LogCorrelatorPlugin.getResourceString("STR_PROCESSING_MSG", msg));
        }
        
        if (monitor.isCanceled())
        {
          throw new OperationCanceledException();            
        }
        
     try
       {
         was_ppa = (CBECommonBaseEvent)(was_list.get(i));
       }
       catch (IndexOutOfBoundsException e)
       {
         CorrelationException newe = new CorrelationException((PDLogcPlugin.getResourceString("ERR_BOUNDS")).trim());
         throw newe;
       }
       was_tokList  = was_ppa.getExtendedProperties();
      was_pdm      = was_ppa;
      
      // The message is trimmed and compared ignoring case; a null subcomponent never arms the
      // flag.
      if ((was_pdm.getSourceComponentId().getSubComponent() != null) && 
         (was_pdm.getSourceComponentId().getSubComponent()).indexOf(was_corr_creator_id_key) != -1  &&
          was_pdm.getMsg().trim().equalsIgnoreCase(was_corr_text_id_key))
      {
        potential_exec_boundary = true;
      }                         
                
      if(was_tokList != null)
      {
        int   was_num_tokens = was_tokList.size();
        String  was_strval;   /* token string value    */
        String  was_valval;   /* token value    */

        for (int j = 0; j < was_num_tokens; j++)
        {
          try
          {
            was_strval = ((CBEDefaultElement)(was_tokList.get(j))).getName();
            was_valval = (String)(((CBEDefaultElement)(was_tokList.get(j))).getValues().get(0));
          }
          catch (IndexOutOfBoundsException e)
          {
            CorrelationException newe = new CorrelationException((PDLogcPlugin.getResourceString("_ERROR_WAS_TOKEN_LIST_OUT_OF_BOUNDS")).trim());
            throw newe;
          }

          if (was_strval.equalsIgnoreCase(was_corr_category_name))
          {
              // Opening requires the flag, so method entries not preceded by a request-handler
              // record are ignored.
              if (was_valval.equalsIgnoreCase(was_corr_method_entry_name) &&
            potential_exec_boundary)
          {
                  /* handle unterminated threads. If unterminated after finished, then it is  */
          /* indication of improper log sequence, all in HashSet  */
                potential_exec_boundary = false;
            
                WasExecUnit weu = new WasExecUnit();
              // The start index is the entry record, which associate_elements later links to the
              // IHS record.
              weu.set_start_index(i); 
              weu.set_tid(was_pdm.getSourceComponentId().getThreadId());
              weu.set_start_time(computeAdjustedCreationTime(was_pdm));
              weu.set_which_list(was_list); 

                boolean tid_present = false;
              WasExecUnit tmp_weu = null;
              String tmp_tid = null;

              // Looks for a unit already open on this record's thread.
              if (!(was_exec_begin.isEmpty()))
          {
            Iterator it = was_exec_begin.iterator();
                while(it.hasNext())
                {
                  tmp_weu = (WasExecUnit)(it.next());
                  tmp_tid = tmp_weu.get_tid();
                  if (was_pdm.getSourceComponentId().getThreadId() != null  &&
                      tmp_tid.equals(was_pdm.getSourceComponentId().getThreadId()))
              {
                tid_present = true;
                if (debugPrint)
                {
                System.out.println("TID already present in HashSet: " + tmp_tid + "\n");
                }
                break;
              }
                }
            }

            if (!tid_present)
            {
                was_exec_begin.add(weu);
        if (debugPrint)
        {
                System.out.println("Adding TID to thread set: " + was_pdm.getSourceComponentId().getThreadId() + "\n");
        }
            }
            else  /* thread is already executing */
        {
                    if (debugPrint || errorPrint)
        {
            CBECommonBaseEvent xpa;
            try
          {
              // The older unit's opening record is fetched only for the message; any failure just
              // suppresses it.
              xpa  = (CBECommonBaseEvent)(tmp_weu.get_which_list().get(tmp_weu.get_start_index()));
          }
            catch (Exception e)
          {
              xpa = null;
            }
            if (xpa != null)
            {
                System.out.println("Thread already executing ... improper log format ... "
                  + "Index: " + i + " TID: " + tmp_tid + " CreatorID: " 
                  + xpa.getSourceComponentId().getSubComponent() + " Text: " + xpa.getMsg() + "\n");
            }
        }
                  if(stopOnLogFormatError)
              {
                              CorrelationException newe = new CorrelationException((PDLogcPlugin.getResourceString("_ERROR_WAS_EXE")).trim());
                              throw newe;
            }
            // The older unit moves to was_exec_final marked inconsistent, so url_is_in_was ignores
            // it, and the new unit takes the thread's slot. Example: thread T opens at 100 and
            // again at 140 with no exit; unit 100 becomes inconsistent and unit 140 stays open.
            was_exec_begin.remove(tmp_weu);
            tmp_weu.set_inconsistent(true);
            was_exec_final.add(tmp_weu);
            was_exec_begin.add(weu);          
        if (debugPrint)
        {
              System.out.println("Adding TID to thread set: " + was_pdm.getSourceComponentId().getThreadId() + "\n");
        }
            }    /* thread is already executing */
          }    /* potential exec boundary */

              // Checked after the entry branch, which clears the flag, so one property value
              // cannot both open and close a unit.
              if (was_valval.equalsIgnoreCase(was_corr_method_exit_name) &&
            potential_exec_boundary)
              {
                potential_exec_boundary = false;  
                      
                String ref_tid = was_pdm.getSourceComponentId().getThreadId();
                WasExecUnit weu = null;
                
                if (!(was_exec_begin.isEmpty()))
                {
                  Iterator it = was_exec_begin.iterator();
                  while(it.hasNext())
                  {
                    weu = (WasExecUnit)(it.next());
                    String tid = weu.get_tid();
                    if (tid.equals(ref_tid))
                    {
                      // The break right after removal keeps the iterator from advancing over a
                      // modified set.
                      was_exec_begin.remove(weu);
                if (debugPrint)
                {
                      System.out.println("Removing TID from thread set: " + tid + "\n");
                }
                      break;
                    }
                    // Reset on a mismatch, so weu is non-null after the loop only when a unit was
                    // found and removed.
                    weu = null;
                  }
                }

                if (weu != null)
                {
                      weu.set_end_index(i);
                    weu.set_end_time(computeAdjustedCreationTime(was_pdm));
                      // A closed unit without a URL is dropped, since nothing could ever match it.
                      if (weu.get_url() != null)
                      {
                          was_exec_final.add(weu);  /* save the EU in case of no matching IHS */
                      }
                  }
                else
                {
                  if (debugPrint)
                  {
              System.out.println("Execution unit (to terminate) not found ... improper log format ... " +
                "Index: " + i + " TID: " + ref_tid + " CreatorID: " 
                + was_pdm.getSourceComponentId().getSubComponent()  + " Text: " 
                + was_pdm.getMsg() + "\n");
                  }
                  // Without stopOnLogFormatError an unmatched exit is simply ignored.
                  if (stopOnLogFormatError)
                  {
                    CorrelationException newe = new CorrelationException((PDLogcPlugin.getResourceString("_ERROR_WAS_TERM")).trim());
                    throw newe;
                  }
                }
              }    /* exit method */
          }      /* is this the category */

          if (was_strval.equalsIgnoreCase(was_corr_url_key)) /* is this the URL?  */
          {

            String  was_url = (String)(((CBEDefaultElement)(was_tokList.get(j))).getValues().get(0));
            
              // An empty URL value is ignored and does not count as a URL for the thread.
              if (was_url.length() > 0)  /* this is the URL */
            {
                String ref_tid = was_pdm.getSourceComponentId().getThreadId();
                WasExecUnit weu = null;
                      
                // Same thread lookup as on exit, but the unit stays open.
                if (!(was_exec_begin.isEmpty()))
                {
                  Iterator it = was_exec_begin.iterator();
                  while(it.hasNext())
                  {
                    weu = (WasExecUnit)(it.next());
                    String tid = weu.get_tid();
                    if (tid.equals(ref_tid))
                    {
                      break;
                    }
                    weu = null;
                  }
                }

                if (weu != null)
              {
                /* a second URL for a running execution unit marks it inconsistent */

                  if (weu.get_url() == null)
              {
                  // The first URL on the thread becomes the unit's match key.
                  weu.set_url(was_url);
                  weu.set_url_index(i);
                  }
                  else
              {
                if (debugPrint)
                {
                  CBECommonBaseEvent xpa = (CBECommonBaseEvent)(weu.get_which_list().
                    get(weu.get_start_index()));
                  System.out.println("Execution unit already has URL set ... improper log format ... " +
                    "Index: " + i + " TID: " + ref_tid + " CreatorID: " 
                    + xpa.getSourceComponentId().getSubComponent()  + " Text: " 
                    + xpa.getMsg() + "\n");
                  System.out.println("Start index: " + weu.get_start_index()
                    + " End index: " + weu.get_tid() + " URL: " + weu.get_url() + "\n");
                }
                if(stopOnLogFormatError)
                {
                  CorrelationException newe = new CorrelationException((PDLogcPlugin.getResourceString("_ERROR_WAS_URL")).trim());
                  throw newe;
                }
          // The first URL is kept, but the unit is now excluded from matching by url_is_in_was.
          weu.set_inconsistent(true);
        }
                }
                else
                {
                if (debugPrint)
                {
            System.out.println("Execution unit (URL context) not found ... improper log format ... " +
              "Index: " + i + " TID: " + ref_tid + " CreatorID: " 
              + was_pdm.getSourceComponentId().getSubComponent()  + " Text: " 
              + was_pdm.getMsg() + "\n");
                }
                // Without stopOnLogFormatError a URL outside any open unit is ignored.
                if(stopOnLogFormatError)
                {
                  CorrelationException newe = new CorrelationException((PDLogcPlugin.getResourceString("_ERROR_WAS_LOG")).trim());
                  throw newe;
                }
              }
            }    /* this is the URL */
          }      /* is this the URL */
        }    /* for # token matches */
      }      /* check tokens */
    }              /* for # WAS log executions */

    // Units still open at the end of the trace are added as inconsistent, so they appear in the
    // report but are never matched.
    if (!stopOnLogFormatError)    /* unterminated threads are inconsistent */
    {
        WasExecUnit tmp_weu = null;
        if (!(was_exec_begin.isEmpty()))
        {
          Iterator it = was_exec_begin.iterator();
          while(it.hasNext())
          {
            tmp_weu = (WasExecUnit)(it.next());
            tmp_weu.set_inconsistent(true);
            was_exec_final.add(tmp_weu);
          }
        }
    }

    int exec_size = was_exec_final.size();

    if (debugPrint)
    {
      System.out.println("Number of execution sequences: " + exec_size + "\n");

      WasExecUnit weu = null;

      for (int i = 0; i < exec_size; i++)
      {
        weu = (WasExecUnit)(was_exec_final.get(i));
    
        System.out.println("Thread ID: " + weu.get_tid() + " Start: " + weu.get_start_index() +
          " End: " + weu.get_end_index() + " URL: " + weu.get_url() +
          " URL Index: " + weu.get_url_index() + " Start Time: " + weu.get_start_time() +
          " End Time: " + weu.get_end_time() + " Delta: " + (weu.get_end_time() - weu.get_start_time()) + "\n");
      }
    }
  }
  catch (OperationCanceledException e)
  {
    throw e;
  }
  catch (Exception e)
  {
    // Preserves the original cause; cancellation is rethrown unwrapped just above.
    CorrelationException newe = new CorrelationException(e);
    newe.fillInStackTrace();
    throw newe;
  }     
 }
    
/**
 * Returns the first unit in http_exec_final whose URL equals url ignoring case, or null when there
 * is none.
 */
private HttpExecUnit url_is_in_http(String url)
throws CorrelationException
{
    int exec_size = 0;
    HttpExecUnit heu = null;
    String ihs_url = null;
    HttpExecUnit return_heu = null;
    
    exec_size = http_exec_final.size();
        
    for (int i = 0; i < exec_size; i++)
    {
      try
      {
        heu  = (HttpExecUnit)(http_exec_final.get(i));
      }
      catch (IndexOutOfBoundsException e)
      {
        CorrelationException newe = new CorrelationException((PDLogcPlugin.getResourceString("_ERROR_IHS_EXEC_LIST_OUT_OF_BOUNDS")).trim());
        throw newe;
      }
      if (heu != null)
      {
        ihs_url = heu.get_url();
    
        if (ihs_url != null)
        {
          if (ihs_url.equalsIgnoreCase(url))
          { 
            return_heu = heu;
            return return_heu;
          }
          else
          {
            heu = null;
          }
        }
        else
        {
          heu = null;
        }
      }
    }
    return return_heu;
}

/**
 * Returns a fresh list of consistent WAS units whose URL is a suffix of url (case-sensitive
 * endsWith), empty when none qualify. Example: /shop/servlet/Cart matches a unit with
 * /servlet/Cart, but not one with /servlet/cart. Matched units stay in; the caller filters them.
 */
private ArrayList url_is_in_was(String url)
throws CorrelationException
{
  WasExecUnit weu = null;
  int exec_size = 0;
  String was_url = null;
  ArrayList return_weu_list = null;
  
  exec_size = was_exec_final.size();

  // Sized by matchArrayListSize as a starting capacity only; the list grows as needed.
  return_weu_list = new ArrayList(matchArrayListSize);
  
  if (return_weu_list != null)
  {
    for (int i = 0; i < exec_size; i++)
    {
      try
      {
        weu  = (WasExecUnit)(was_exec_final.get(i));
      }
      catch (IndexOutOfBoundsException e)
      {
        CorrelationException newe = new CorrelationException((PDLogcPlugin.getResourceString("_ERROR_WAS_LIST")).trim());
        throw newe;
      }
      if (weu != null)
      {
        // Inconsistent units never become candidates.
        if (weu.get_inconsistent() == false)
        {
          was_url = weu.get_url();
          if ( (was_url != null) && url.endsWith(was_url))
          {
            return_weu_list.add(weu);
          }
        }
      }
    }
  }
  return return_weu_list;
}

  /**
   * One occurrence of a URL in an IHS list, identified by its list and index, together with its
   * adjusted time.
   */
  class HttpEntity
  { 

    EList which_list = null;  /* which list the url index corresponds to */
    /**
     * True once compute_closest_times_http has excluded this occurrence; the matching loop then
     * skips its record.
     */
    boolean matched = false;
    /**
     * Distance to the nearest WAS start time; -1 marks an excluded occurrence.
     */
    double min_time = -1.0;
    /**
     * Adjusted creation time of the IHS record, set when the occurrence is registered.
     */
    double time = -1.0;
    int url_index = -1;

    boolean get_matched()
    {
      return matched;
    }

    double get_min_time()
    {
      return min_time;
    }
  
    double get_time()
    {
      return time;
    }
    
    int get_url_index()
    {
      return url_index;
    }

    EList get_which_list()
    {
    return which_list;
    }

    void set_matched(boolean ms)
    {
      matched = ms;
    }

    void set_min_time(double ctime)
    {
      min_time = ctime;
    }
  
    void set_time(double ctime)
    {
      time = ctime;
    }
  
    void set_url_index(int urlindex)
    {
      url_index = urlindex;
    }

    void set_which_list(EList list)
    {
      which_list = list;
    }
  }

/**
 * Groups all IHS occurrences of one URL across every IHS list.
 */
private class HttpExecUnit
{
  HttpExecUnit(){}

  ArrayList  he_list  = new ArrayList(1);
  String     url      = null;
  /**
   * Set once pruning has been decided for this URL, so compute_closest_times_http runs at most
   * once per unit.
   */
  boolean    processed  = false;
  /**
   * Incremented once per registration, so it matches the size of he_list.
   */
  int  count   = 0;

  int get_count()
  {
    return count;
  }

  ArrayList get_entity_list()
  {
    return he_list;
  }
    
  boolean get_processed()
  {
    return processed;
  } 

  String  get_url()
  {
    return url;
  }

  void increment_count( )
  {
    count++;
  }

  void set_processed()
  {
    processed = true;
  }
  
  /**
   * Records the URL and its first occurrence as an HttpEntity.
   */
  void set_url(String wasurl, EList list, int index, double time)
  {
    
    url = wasurl;

    HttpEntity he = new HttpEntity();
    
    he.set_matched(false);
    he.set_url_index(index);    /* index into ihs log */
    he.set_which_list(list);
    he.set_time(time);

    he_list.add(he);
  }

  /**
   * Adds a later occurrence of the same URL; the URL itself is left unchanged.
   */
  void  update(EList list, int index, double time)
  {
    
    HttpEntity he = new HttpEntity();
   
    he.set_matched(false);
    he.set_url_index(index);
    he.set_which_list(list);
    he.set_time(time);

    he_list.add(he);
  }
}

/* local data structure to encapsulate the WAS execution unit     */
private class WasExecUnit
{
  WasExecUnit(){}

   /**
    * The WAS list whose indices start_index and end_index refer to.
    */
   EList  which_list  = null;    /* list from which the unit comes   */
   /**
    * Thread id of the entry record; open units are looked up by it with equals.
    */
   String tid  = null;

   String url     = null;
   /**
    * Set for duplicate entries, second URLs and units still open at the end; url_is_in_was skips
    * such units.
    */
   boolean  inconsistent = false;
   /**
    * Set after an IHS record is linked to this unit, which keeps the unit from being chosen again.
    */
   boolean  matched   = false;

  /**
   * Both times stay -1 until set from computeAdjustedCreationTime; end_time is only printed.
   */
  double end_time    = -1.0;
  double start_time  = -1.0;

  /**
   * Stays -1 until the exit is seen; only inconsistent units reach was_exec_final without it.
   */
  int end_index  = -1;
  int start_index  = -1;
  /**
   * Index of the record that supplied the URL; read only by the debug listing.
   */
  int url_index  = -1;

  int get_end_index()
  {
    return end_index;
  }

  double get_end_time()
  {
    return end_time;
  }

  boolean get_inconsistent()
  {
    return inconsistent;
  }

  boolean get_matched()
  {
    return matched;
  }

  int get_start_index()
  {
    return start_index;
  }

  double get_start_time()
  {
    return start_time;
  }

  String get_tid()
  {
    return tid;
  }

  String get_url()
  {
    return url;
  }

  int get_url_index()
  {
    return url_index;
  }

  EList get_which_list()
  {
    return which_list;
  }

  void set_end_index(int index)
  {
    end_index = index;
  }

  void set_end_time(double parmTime)
  {
    end_time = parmTime;
  }

  void set_inconsistent(boolean inconsis)
  {
    inconsistent = inconsis;
  }

  void set_matched()
  {
    matched = true;
  }

  void set_start_index(int index)
  {
    start_index = index;
  }

  void set_start_time(double parmTime)
  {
    start_time = parmTime;
  }

  void set_tid(String threadid)
  {
    tid = threadid;
  }

  void set_url(String wasurl)
  {
    url = wasurl;
  }

  void set_url_index(int urlindex)
  {
    url_index = urlindex;
  }

  void set_which_list(EList list)
  {
    which_list = list;
  } 

}    /* end WasExecUnit */

}    /* class */
