/*
 * Collects a wizard page's status messages into separate error, warning and information Vectors.
 * Callers add IStatus objects directly, or add plain text that is wrapped in a new Status. The
 * error getters and all three list getters sort their list in place by Status priority before
 * reading it. clearAll empties all three lists.
 */
package com.ibm.etools.sdo.ui.internal.wizard;

import com.ibm.etools.sdo.ui.internal.Status;

import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Vector;

import org.eclipse.core.runtime.IStatus;

public class WizardPageStatus
{

  protected Vector errorList = new Vector();
  protected Vector warningList = new Vector();
  protected Vector informationList = new Vector();

  public WizardPageStatus()
  {

  }

  public void addMessage(int severity, IStatus status)
  {
    // Only ERROR, WARNING and OK are stored, and OK goes to the information list. Any other
    // severity, such as IStatus.INFO or CANCEL, is silently dropped.
    switch (severity)
    {
      case IStatus.ERROR :
        this.addError(status);
        break;
      case IStatus.WARNING :
        this.addWarning(status);
        break;
      case IStatus.OK :
        this.addInfo(status);
    }
  }

  public void addInfo(IStatus status)
  {
    this.informationList.add(status);
  }
  public void addError(IStatus status)
  {
    this.errorList.add(status);
  }
  public void addWarning(IStatus status)
  {
    this.warningList.add(status);
  }

  public void addInfoMessage(String message)
  {
   	Status status = new Status();
    status.setInfo(message);
    this.informationList.add(status);
  }
  public void addErrorMessage(String message)
  {
    Status status = new Status();
    status.setError(message);
    this.errorList.add(status);
  }
  public void addWarningMessage(String message)
  {
    Status status = new Status();
    status.setWarning(message);
    this.warningList.add(status);
  }

  public boolean isError()
  {
    return !this.errorList.isEmpty();
  }

  public boolean isWarning()
  {
    return !this.warningList.isEmpty();
  }

  /**
   * Because the list is sorted first, this returns the error with the lowest priority number, or
   * null when there are no errors.
   */
  public IStatus getError()
  {
    if (!this.errorList.isEmpty()) {
    	sortList(this.errorList);
      return (IStatus) this.errorList.firstElement();
    } else
      return null;
  }

  protected void sortList(List list)
  {
  	// Sorts ascending by getPriority, so priorities 3, 1, 2 become 1, 2, 3. Collections.sort is
  	// stable, so entries with equal priority keep the order in which they were added. Any pair
  	// that includes a non-Status object compares as -1.
  	Collections.sort(list, new Comparator() {
      public int compare(Object arg0, Object arg1)
      {
      	if (arg0 instanceof Status && arg1 instanceof Status)
      	{
      		Status status0 = (Status)arg0;
      		Status status1 = (Status)arg1;
      		if (status0.getPriority() == status1.getPriority())
      			return 0;
      		else if (status0.getPriority() < status1.getPriority())
      			return -1;
      		else
      			return 1;
      	}
      	return -1;
      }
      public boolean equals(Object arg0)
      {
      	return false;
      }
    });
  }

  /**
   * Unlike getError, this does not sort. It returns the earliest-added warning, unless
   * getWarningList has already sorted the Vector in place.
   */
  public IStatus getWarning()
  {
    if (!this.warningList.isEmpty())
      return (IStatus) this.warningList.firstElement();
    else return null;
  }

  public void clearAll()
  {
    this.errorList.clear();
    this.informationList.clear();
    this.warningList.clear();
  }

  /**
   * Sorts and then returns the field itself, so changes the caller makes to the returned Vector
   * change this object's state.
   */
  public Vector getErrorList()
  {
  	sortList(errorList);
    return this.errorList;
  }

  public Vector getInformationList()
  {
  	sortList(informationList);
    return this.informationList;
  }

  public Vector getWarningList()
  {
  	sortList(warningList);
    return this.warningList;
  }

}
