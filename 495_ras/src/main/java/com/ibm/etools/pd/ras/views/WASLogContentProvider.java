/*
 * Supplies the rows of a JFace tree or table over a trace model. A monitor, node, process proxy or
 * agent expands into the log records its agents hold, while records, events and problem-artifact
 * objects expand into their sub-records, variables or non-empty list features. The role string
 * given at construction decides which records are gathered: default events, default records, or
 * problem artifacts together with WAS log entries. For the last kind, WAS entries are sorted by
 * preference-chosen fields and both lists pass a severity filter. The shown and total counts then
 * go into the title label of the enclosing ViewForm, so setTitle must run after filtering.
 */
package com.ibm.etools.pd.ras.views;

import com.ibm.etools.pd.ras.RASPlugin;
import com.ibm.etools.pd.ras.exts.ExtensionPointHandler;
import com.ibm.etools.pd.ras.util.Sorter;
import com.ibm.etools.pd.ras.util.TString;
import com.ibm.etools.pdartifacts.PDArtifactsPackage;
import com.ibm.etools.pdartifacts.PD_Message;
import com.ibm.etools.perftrace.TRCAgent;
import com.ibm.etools.perftrace.TRCDefaultEvent;
import com.ibm.etools.perftrace.TRCDefaultRecord;
import com.ibm.etools.perftrace.TRCLogRecord;
import com.ibm.etools.perftrace.TRCMonitor;
import com.ibm.etools.perftrace.TRCNode;
import com.ibm.etools.perftrace.TRCProcessProxy;
import com.ibm.etools.waslog.TRCWASLogEntry;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EAttribute;
import org.eclipse.emf.ecore.ENamedElement;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.EReference;
import org.eclipse.emf.ecore.EStructuralFeature;
import org.eclipse.jface.viewers.IStructuredContentProvider;
import org.eclipse.jface.viewers.ITreeContentProvider;
import org.eclipse.jface.viewers.Viewer;
import org.eclipse.swt.custom.CLabel;
import org.eclipse.swt.custom.ViewForm;
import org.eclipse.ui.plugin.AbstractUIPlugin;

/**
 * Both provider interfaces are served by getElements, and getParent always returns null, so the
 * viewer cannot walk upward from an element.
 */
public class WASLogContentProvider implements IStructuredContentProvider, ITreeContentProvider {

  /**
   * Selects what getRecords gathers: "default", "message", or anything else (starting as "was")
   * for problem artifacts and WAS entries; only "was" enables the severity filter and the count
   * suffix in the title.
   */
  private String _role = "was"; //$NON-NLS-1$
  /**
   * Rows kept and rows seen by the last top-level getElements call; each branch there resets both,
   * getFilteredRecords raises them and setTitle prints them.
   */
  private int _visible = 0;
  private int _total = 0;
  private ViewForm _viewer;
  /**
   * Base text of the title; setTitle builds its label from this each time, so the substituted
   * counts never pile up in it.
   */
  private String _title = RASPlugin.getResourceString("STR_LOG_PANE_TITLE");
  private HashMap _methods = new HashMap();

  /**
   * The ViewForm's top-left control must be a CLabel, because setTitle casts it to one.
   */
  public WASLogContentProvider(ViewForm parent, String role) {
    _viewer = parent;
    _role = role;
  }

  private ExtensionPointHandler eph = ExtensionPointHandler.getExtensionPointHandler();

  public void dispose() {
    _methods.clear();
  }

  /**
   * Tree expansion uses the same type dispatch as the root input.
   */
  public Object[] getChildren(Object parentElement) {
    return getElements(parentElement);
  }

  public Object[] getElements(Object inputElement) {
	ArrayList<PD_Message> problemArtifacts = new ArrayList<PD_Message>();
	ArrayList<TRCWASLogEntry> wasEntries=new ArrayList<TRCWASLogEntry>();
	ArrayList<EObject> defaults=new ArrayList<EObject>();
	  
    // The monitor's own records are gathered first, then those of every agent under each node and
    // process proxy; with role "was" the monitor's WAS entries join each agent's problem artifacts
    // and entries.
    if (inputElement instanceof TRCMonitor) {//do monitor and all nodes
      try {
        _visible = 0;
        _total = 0;
        getRecords(inputElement,problemArtifacts,wasEntries,defaults);
        Object[] nodes = ((List)((TRCMonitor)inputElement).getNodes()).toArray();
        for (int i = 0; i < nodes.length; i++) {
          TRCNode node = (TRCNode)nodes[i];
          Object[] proxies = ((List)node.getProcessProxies()).toArray();
          for (int j = 0; j < proxies.length; j++) {
            TRCProcessProxy proxy = (TRCProcessProxy)proxies[j];
            Object[] agents = ((List)proxy.getAgents()).toArray();
            for (int k = 0; k < agents.length; k++) {
              TRCAgent agent = (TRCAgent)agents[k];
              getRecords(agent,problemArtifacts,wasEntries,defaults);
            }
          }
        }
        // Filtered problem artifacts and WAS entries come first, then default events or records
        // unfiltered; for a given role getRecords fills only one of these groups.
        ArrayList result = new ArrayList();
        result.addAll(getFilteredRecords(problemArtifacts,wasEntries));
        result.addAll(defaults);
        setTitle();
        return result.toArray();
      } catch (Exception e) {
        // On failure the error is logged at level 4 and control falls through to the remaining
        // type checks.
        RASPlugin.getDefault().getMsgLogger().write(4, "WASLogContentProvider: getElements(TRCMonitor):" + e.getMessage());
      } finally {
    	// The finally block runs after result.toArray() has been taken, so clearing the working
    	// lists does not empty the returned array.
    	problemArtifacts.clear();
    	wasEntries.clear();
    	defaults.clear();
      }
    }

    // A node has no records of its own here; only the records of the agents under its process
    // proxies are gathered.
    if (inputElement instanceof TRCNode) {//do node and all child agents
      _visible = 0;
      _total = 0;
      Object[] proxies = ((List)((TRCNode)inputElement).getProcessProxies()).toArray();
      for (int i = 0; i < proxies.length; i++) {
        TRCProcessProxy proxy = (TRCProcessProxy)proxies[i];
        Object[] agents = ((List)proxy.getAgents()).toArray();
        for (int j = 0; j < agents.length; j++) {
          TRCAgent agent = (TRCAgent)agents[j];
          getRecords(agent,problemArtifacts,wasEntries,defaults);
        }
      }
      ArrayList result = new ArrayList();
      result.addAll(getFilteredRecords(problemArtifacts,wasEntries));
      result.addAll(defaults);
      setTitle();
      problemArtifacts.clear();
      wasEntries.clear();
      defaults.clear();
      return result.toArray();
    }

    if (inputElement instanceof TRCAgent) {//do agent
      _visible = 0;
      _total = 0;
      TRCAgent agent = (TRCAgent)inputElement;
      getRecords(agent,problemArtifacts,wasEntries,defaults);
      ArrayList result = new ArrayList();
      result.addAll(getFilteredRecords(problemArtifacts,wasEntries));
      result.addAll(defaults);
      problemArtifacts.clear();
      wasEntries.clear();
      defaults.clear();
      setTitle();
      return result.toArray();
    }

    if (inputElement instanceof TRCProcessProxy) {//do process proxy and all child agents
      try {
        _visible = 0;
        _total = 0;
        TRCProcessProxy proxy = (TRCProcessProxy)inputElement;
        List agents = proxy.getAgents();
        for (int i = 0; i < agents.size(); i++) {
          TRCAgent agent = (TRCAgent)agents.get(i);
          getRecords(agent,problemArtifacts,wasEntries,defaults);
        }
        ArrayList result = new ArrayList();
        result.addAll(getFilteredRecords(problemArtifacts,wasEntries));
        result.addAll(defaults);
        problemArtifacts.clear();
        wasEntries.clear();
        defaults.clear();
        setTitle();
        return result.toArray();
      } catch (Exception e) {
        RASPlugin.getDefault().getMsgLogger().write(4, "WASLogContentProvider: getElements(TRCProcessProxy):" + e.getMessage());
      }
    }

    // Below the top-level inputs, an element's children are its own nested items, and neither the
    // counters nor the title change.
    if (inputElement instanceof TRCDefaultEvent) {//do event you clicked on and all of its subevents
      TRCDefaultEvent event = (TRCDefaultEvent)inputElement;
      return ((List)event.getChild()).toArray();
    }

    if (inputElement instanceof TRCLogRecord) {//do log record you clicked on and all EObjects contained within it
      TRCLogRecord record = (TRCLogRecord)inputElement;
      return ((List)record.getSubRecord()).toArray();
    }

    if (inputElement instanceof TRCDefaultRecord) {//do default record you clicked on and all EObjects contained within it
      TRCDefaultRecord defrec = (TRCDefaultRecord)inputElement;
      return ((List)defrec.getVariables()).toArray();
    }

    // A problem-artifact object expands into one FeatureNode per non-empty list feature: any
    // reference except feature ID 2, or a many-valued attribute whose type is not byte; a
    // single-valued reference passes the test but is dropped because eGet does not return an EList
    // for it.
    if (inputElement instanceof EObject && ((EObject) inputElement).eClass().getEPackage() == PDArtifactsPackage.eINSTANCE ) {

      try {
        ArrayList result = new ArrayList();
        Iterator i = ((EObject) inputElement).eClass().getEAllStructuralFeatures().iterator();
        while (i.hasNext()) {
          EStructuralFeature s = (EStructuralFeature) i.next();
          if ((s instanceof EReference && (s.getFeatureID() != 2)) ||
            (s instanceof EAttribute &&
            s.isMany() &&
            !((EAttribute) s).getEType().getInstanceClassName().equals("byte"))) {//$NON-NLS-1$
            Object obj = ((EObject) inputElement).eGet(s, true);
            if (obj != null && ((obj instanceof EList) && (((EList) obj).size() > 0))) {
              result.add(new FeatureNode((EObject) inputElement, s));
            }
          }
        }
        return result.toArray();
      } catch (Exception e) {
        e.printStackTrace();
      }
    } else if (inputElement instanceof FeatureNode) {
      try {
        ArrayList result = new ArrayList();
        EStructuralFeature s = ((FeatureNode) inputElement).getFeature();
        EObject element = ((FeatureNode) inputElement).getElement();
        if ((s instanceof EReference) && s.isMany()) {
          List list = (EList) element.eGet(s, true);
          // Non-containment items become TerminalNodes labelled with class name, position and a
          // value read through the owner's feature 3, or its "instanceID" feature if that is
          // absent; e.g. the third item, of class X with value 42, is labelled "X[2] - 42".
          if (!((EReference) s).isContainment()) {
            EStructuralFeature e = element.eClass().getEStructuralFeature(3);
            if (e == null)
              e = element.eClass().getEStructuralFeature("instanceID"); //$NON-NLS-1$
            int count = 0;

            Iterator j = list.iterator();
            EObject obj;
            while (j.hasNext()) {
              obj = (EObject) j.next();

              if (e != null) {
                result.add(new TerminalNode(obj, ((ENamedElement) obj.eClass()).getName() + "[" + count + "] - " + obj.eGet(e))); //$NON-NLS-1$
              } else {
                // Without either feature the label ends in a bare " - " after the index.
                result.add(new TerminalNode(obj, ((ENamedElement) obj.eClass()).getName() + "[" + count + "] - ")); //$NON-NLS-1$
              }
              count++;
            }
          } else {
            // Need to drill this one down to the next level here...
            result.addAll(list);
          }
        }
        return result.toArray();
      } catch (Exception e) {
        e.printStackTrace();
      }
    }

    // Unknown inputs and inputs whose branch failed fall through to an empty array.
    return new ArrayList().toArray();
  }

  /**
   * Must agree with getElements so expand arrows appear only where children exist; the
   * problem-artifact test repeats the feature filter used there.
   */
  public boolean hasChildren(Object element) {
	 boolean result = false;

    if (element instanceof EObject && ((EObject) element).eClass().getEPackage() == PDArtifactsPackage.eINSTANCE) {
      // Check for any non-empty multi-valued features.
      // Iterate through the contained types.
      Iterator i = ((EObject) element).eClass().getEAllStructuralFeatures().iterator();
      while (i.hasNext()) {
        EStructuralFeature s = (EStructuralFeature) i.next();
        if ((s instanceof EReference && (s.getFeatureID() != 2)) ||
               (s instanceof EAttribute && s.isMany() && !((EAttribute) s).getEType().getInstanceClassName().equals("byte"))) {//$NON-NLS-1$

          Object obj = ((EObject) element).eGet(s, true);
          if (obj != null && obj instanceof EList) {
            if (((EList) obj).size() > 0) {
              result = true;
            }
          }
        }
      }
      return result;
    }

    // Only a many-valued reference gives children; a FeatureNode over a many-valued attribute
    // reports none, matching the empty array getElements returns for it.
    if (element instanceof FeatureNode) {
      EStructuralFeature s = ((FeatureNode) element).getFeature();
      EObject ref = ((FeatureNode) element).getElement();
      if ((s instanceof EReference) && s.isMany()) {
        EList list = (EList) ref.eGet(s, true);
        // A list containing elements.
        if (list.size() > 0)
          result = true;
        else
          result = false;
      }
    }

    else if (element instanceof TerminalNode) {
      return false;
    }

    else if (element instanceof TRCDefaultEvent) {//has children if it has subEvents
      List saEvents = ((TRCDefaultEvent) element).getChild();
      if (saEvents.size() > 0)
        result = true;
      else
        result = false;
    }

    else if (element instanceof TRCLogRecord) {//has children if it has subRecords
      List saEvents = ((TRCLogRecord) element).getSubRecord();
      if (saEvents.size() > 0)
        result = true;
      else
        result = false;
    }

    else if (element instanceof TRCDefaultRecord) {//has children if it has variables
      List saVars = ((TRCDefaultRecord) element).getVariables();
      return saVars.size() > 0;
    }

    // Elements matching no branch, such as monitors, nodes, proxies and agents, report false here.
    return result;
  }

  public Object getParent(Object element) {
    return null;
  }

  public void inputChanged(Viewer viewer, Object oldInput, Object newInput) {
  }

  public boolean isDeleted(Object element) {
    return false;
  }

  /**
   * Sorts the WAS entries in place, then filters them and the problem artifacts by severity,
   * adding to _visible and _total rather than resetting them.
   */
  private ArrayList getFilteredRecords(ArrayList problemArtifacts, ArrayList wasEntries) {

	// An empty preference yields an empty list, so the entries keep their gathered order.
	List selectedFields = parsePreferenceString("was_sort_log_options51");
	if (selectedFields.size() > 0) {
		Collections.sort(wasEntries, new Sorter(selectedFields));
	}
	  
	  
    ArrayList filteredRecords = new ArrayList();
    String temp = (((AbstractUIPlugin) RASPlugin.getDefault()).getPreferenceStore()).getString("was_filter_sev_options");
    // The severity filter applies only when the preference is non-empty and the role is "was";
    // otherwise the else branch passes everything through.
    if (temp != null&& !temp.equals("") && _role.equals("was")) {
      boolean sev1 = false;
      boolean sev2 = false;
      boolean sev3 = false;
      // Each flag is the first character of a segment and is read only when a space follows it;
      // e.g. "1 0 1" gives sev1 true, sev2 false, and sev3 false because the last "1" has no
      // trailing space.
      int indexOfSpace = temp.indexOf(" ");
      if (indexOfSpace != -1) {
        sev1 = temp.substring(0, 1).equals("1");
        temp = temp.substring(indexOfSpace + 1);
      }
      indexOfSpace = temp.indexOf(" ");
      if (indexOfSpace != -1) {
        sev2 = temp.substring(0, 1).equals("1");
        temp = temp.substring(indexOfSpace + 1);
      }
      indexOfSpace = temp.indexOf(" ");
      if (indexOfSpace != -1) {
        sev3 = temp.substring(0, 1).equals("1");
        temp = temp.substring(indexOfSpace + 1);
      }

      //check severities of messages and build approved list
      for (int i = 0; i < problemArtifacts.size(); i++) {
        Object obj = problemArtifacts.get(i);
        try {
          PD_Message mess = (PD_Message)obj;
          String severity = mess.getSeverity();
          if (severity == null) {
            filteredRecords.add(obj);
            _visible++;
          } else if ((severity.equals("1") && sev1)
              || (severity.equals("2") && sev2)
              || (severity.equals("3") && sev3)) {
            filteredRecords.add(obj);
            _visible++;
          }
        } catch (ClassCastException cce) {
          // Not a message (e.g. a UD event); pass it through unfiltered.
          filteredRecords.add(obj);
          _visible++;
        }
        _total++;
      }

      // A WAS entry with no severity is dropped and also left out of _total, unlike a problem
      // artifact with no severity.
      for (int i = 0; i < wasEntries.size(); i++) {
        Object obj = wasEntries.get(i);
        TRCWASLogEntry mess = (TRCWASLogEntry)obj;
        String severity = mess.getSeverity();
        if (severity != null) {
          if ((severity.equals("1") && sev1)
              || (severity.equals("2") && sev2)
              || (severity.equals("3") && sev3)) {
            filteredRecords.add(obj);
            _visible++;
          }
          _total++;
        }
      }
      return filteredRecords;
    } else {
      filteredRecords.addAll(problemArtifacts);
      filteredRecords.addAll(wasEntries);
      // Unfiltered, every gathered record counts as both seen and shown.
      _total = _total + problemArtifacts.size() + wasEntries.size();
      _visible = _visible + problemArtifacts.size() + wasEntries.size();
      return filteredRecords;
    }
  }

  private void setTitle() {
    String title = _title;
    // For role "was", the info suffix has %2 replaced by the total and %1 by the visible count;
    // other roles show the bare base title.
    if (_role == "was")
      title = TString.change(TString.change(title + " " + RASPlugin.getResourceString("STR_SHOW_INFO"), "%2", String.valueOf(_total)), "%1", String.valueOf(_visible));
    (((CLabel)_viewer.getTopLeft())).setText(title);
  }
  /**
   * Adds an agent's or monitor's records to the list the role selects; any other object adds
   * nothing.
   */
  private void getRecords(Object obj, ArrayList problemArtifacts, ArrayList wasEntries, ArrayList defaults) {
    if (obj != null && obj instanceof TRCAgent) {
      TRCAgent agent = (TRCAgent)obj;
      if (_role == null) _role = "was";
      // For an agent, "default" takes default events, "message" takes default records, and every
      // other role takes problem artifacts plus WAS entries.
      if (_role == "default") {
        defaults.addAll(agent.getDefaultEvents());
      } else if (_role == "message") {
        defaults.addAll(agent.getDefaultRecords());
      } else {
        problemArtifacts.addAll(agent.getProblemArtifactsNew());
        wasEntries.addAll(agent.getWasLogEntries());
      }
    }

    else if (obj != null && obj instanceof TRCMonitor) {
      // A monitor contributes WAS entries for role "was" but never problem artifacts, and nothing
      // at all for a role outside the three listed.
      TRCMonitor monitor = (TRCMonitor)obj;
      if (_role == null) _role = "was";
      if (_role == "default") {
        defaults.addAll(monitor.getDefaultEvents());
      } else if (_role == "was") {
        wasEntries.addAll(monitor.getWasLogEntries());
      } else if (_role == "message") {
        defaults.addAll(monitor.getDefaultRecords());
      }
    }
  }

  /**
   * Reads space-separated "name:flag" pairs and returns the names whose flag is "1", first letter
   * upper-cased; e.g. "severity:1 time:0 component:1" gives [Severity, Component].
   */
  private List parsePreferenceString(String type) {
    ArrayList selectedFields = null;
    String valuesToParse = "";
    ((AbstractUIPlugin) RASPlugin.getDefault()).getPreferenceStore();
    String oldStringOfPreferences = ((AbstractUIPlugin) RASPlugin.getDefault()).getPreferenceStore().getString(type);
    valuesToParse = oldStringOfPreferences;
    if (oldStringOfPreferences != null) {
      int indexOfSpace = valuesToParse.indexOf(" ");
      String field = "";
      int selectedIndex = 0;
      selectedFields = new ArrayList();
      // Each pass peels off the segment before the next space; segments without a colon are
      // skipped.
      while (indexOfSpace != -1) {
        field = valuesToParse.substring(0, indexOfSpace);
        selectedIndex = field.indexOf(":");
        if (selectedIndex > -1)//look for colon
          if (field.substring(selectedIndex + 1).equals("1")) {
            field = firstCharToUpperCase(field.substring(0, selectedIndex));
            selectedFields.add(field);
          }
        valuesToParse = valuesToParse.substring(indexOfSpace + 1);
        indexOfSpace = valuesToParse.indexOf(" ");
      }//while
      // The segment after the last space has no space to end it, so the loop leaves it for this
      // step.
      selectedIndex = valuesToParse.indexOf(":");
      if (selectedIndex > -1) {
        field = valuesToParse.substring(selectedIndex + 1);
        if (field.equals("1")) {
          field = firstCharToUpperCase(valuesToParse.substring(0, selectedIndex));
          selectedFields.add(field);

        }
      }
      return selectedFields;
    } else return selectedFields;

  }//parsePreferenceString

  /**
   * The string must be non-empty, since substring(0, 1) on an empty string throws.
   */
  private String firstCharToUpperCase(String str) {
    String first = str.substring(0, 1); //get first char
    String rest = str.substring(1);
    first = first.toUpperCase();
    return first + rest;
  }

}
