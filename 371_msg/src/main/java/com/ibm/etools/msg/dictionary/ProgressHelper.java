/*
 * Feeds ModelWalker events and the RTD and WFF writing steps to an Eclipse IProgressMonitor and a
 * DictionaryReport. The three show methods log an info entry and also replace the monitor's
 * subtask text with a localized message from DictionaryPlugin. The callbacks for single messages,
 * features, types and groups only add a report entry. Each call checks the cancel flag, and the
 * resulting InterruptedException propagates out of ModelWalker.walk() and aborts it.
 */
package com.ibm.etools.msg.dictionary;

import com.ibm.etools.msg.coremodel.MRMessage;
import com.ibm.etools.msg.coremodel.MRMessageSet;
import com.ibm.etools.msg.coremodel.MRMsgCollection;
import com.ibm.etools.msg.dictionary.util.Dictionary;
import com.ibm.etools.msg.msgmodel.utilities.msgmodel.MSGMessageSetHelper;

import java.text.MessageFormat;

import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.xsd.XSDAttributeGroupDefinition;
import org.eclipse.xsd.XSDFeature;
import org.eclipse.xsd.XSDModelGroup;
import org.eclipse.xsd.XSDModelGroupDefinition;
import org.eclipse.xsd.XSDTypeDefinition;

/*
 * Passes the progress of the Dictionary Generator to a progress monitor and
 * the dictionary report, and stops the work with an InterruptedException
 * once the user cancels.
 */

class ProgressHelper implements ModelListener {
  public static final String copyright =
      "Licensed Material - Property of Sample Vendor 5724-E11, 5724-E26 (c)Copyright Sample Vendor Inc. 2002, 2005 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with Sample Vendor Inc.";

  private IProgressMonitor _monitor;
  private DictionaryReport _report;

  /**
   * These three keys name both the report entry and the localized subtask text; the two below are
   * used only for report entries about single objects.
   */
  private static final String PROCESS_FILE = "DictGen.Progress.ProcessFile";
  private static final String WRITE_RTD = "DictGen.Progress.WriteRTD";
  private static final String WRITE_WFF = "DictGen.Progress.WriteWFF";

  private static final String DO_OBJECT = "DictGen.UserLog.DoObject";
  private static final String DO_ANON_OBJECT = "DictGen.UserLog.DoAnonObject";

  ProgressHelper(IProgressMonitor monitor, DictionaryReport report) {
    _monitor = monitor;
    _report = report;
  }

  /**
   * The raw path is logged, then fills placeholder {0} of the localized PROCESS_FILE pattern.
   */
  void showProcessingFile(String filePath)
    throws InterruptedException {

    _report.addInfo(PROCESS_FILE, filePath);

    Object[] args = {
      filePath
    };

    String msg = MessageFormat.format(DictionaryPlugin.getPlugin().getString(PROCESS_FILE), args);

    _monitor.subTask(msg);

    if (_monitor.isCanceled()) {
      throw new InterruptedException();
    }
  }

  void showWritingRTD()
    throws InterruptedException {

    // The subtask text is used as is, without MessageFormat, so no argument is substituted and the
    // report gets an empty one.
    _report.addInfo(WRITE_RTD, "");
    String msg = DictionaryPlugin.getPlugin().getString(WRITE_RTD);
    _monitor.subTask(msg);

    if (_monitor.isCanceled()) {
      throw new InterruptedException();
    }
  }

  void showWritingWFF(Dictionary dictionary)
    throws InterruptedException {

    // dictionary.id() goes to the report and also fills {0} of the subtask text.
    _report.addInfo(WRITE_WFF, dictionary.id());

    Object[] args = {
      dictionary.id()
    };

    String msg = MessageFormat.format(DictionaryPlugin.getPlugin().getString(WRITE_WFF), args);

    _monitor.subTask(msg);

    if (_monitor.isCanceled()) {
      throw new InterruptedException();
    }
  }

  /*
   * Implementation of ModelListener Interface
   */

  public void report(MRMessageSet s, MSGMessageSetHelper h)
    throws InterruptedException {

    // The set is shown by the workspace path of its message set file, which is the first subtask
    // text of a walk.
    showProcessingFile(h.getMessageSetFile().getFullPath().toString());
  }

  public void report(MRMsgCollection c)
    throws InterruptedException {
    // Each collection is shown by its EMF resource URI, which replaces the previous subtask text.
    showProcessingFile(c.eResource().getURI().toString());
  }

  public void report(MRMessage m)
    throws InterruptedException {
    // The object's name is logged under DO_OBJECT with an empty third argument; the subtask is
    // left alone, so the monitor keeps showing the current file.
    _report.addInfoObject(DO_OBJECT, m.getName(), "");
    if (_monitor.isCanceled()) {
      throw new InterruptedException();
    }
  }

  public void report(XSDFeature f, boolean isGlobal)
    throws InterruptedException {
    _report.addInfoObject(DO_OBJECT, f.getName(), "");
    if (_monitor.isCanceled()) {
      throw new InterruptedException();
    }
  }

  public void report(XSDTypeDefinition t)
    throws InterruptedException {
    _report.addInfoObject(DO_OBJECT, t.getName(), "");
    if (_monitor.isCanceled()) {
      throw new InterruptedException();
    }
  }

  public void report(XSDModelGroupDefinition g)
    throws InterruptedException {
    _report.addInfoObject(DO_OBJECT, g.getName(), "");
    if (_monitor.isCanceled()) {
      throw new InterruptedException();
    }
  }

  public void report(XSDModelGroup g)
    throws InterruptedException {
    // An anonymous model group has no name, so DO_ANON_OBJECT is logged with empty arguments.
    _report.addInfoObject(DO_ANON_OBJECT, "", "");
    if (_monitor.isCanceled()) {
      throw new InterruptedException();
    }
  }

  public void report(XSDAttributeGroupDefinition agd)
    throws InterruptedException {
    _report.addInfoObject(DO_OBJECT, agd.getName(), "");
    if (_monitor.isCanceled()) {
      throw new InterruptedException();
    }
  }

  public void complete()
    throws InterruptedException {
    // Gives a last chance to cancel after every collection has been walked.
    if (_monitor.isCanceled()) {
      throw new InterruptedException();
    }
  }
}
