/*
 * Forwards validation message items to an Eclipse WST reporter on behalf of one validator, either
 * singly or from a list.
 */
package com.ibm.etools.struts.strutsconfig.validator;

import java.util.ArrayList;
import java.util.Iterator;

import org.eclipse.wst.validation.internal.provisional.core.IReporter;
import org.eclipse.wst.validation.internal.provisional.core.IValidator;

public class ValidateMessageCollector {
  private IReporter reporter;
  private IValidator validator;

  public ValidateMessageCollector(IReporter reporter, IValidator validator) {
    this.reporter = reporter;
    this.validator = validator;
  }

  /**
   * Does nothing if the item, validator or reporter is null. Any exception from the reporter is
   * caught and dropped.
   */
  public void addItem(ValidateMessageItem item) {
    if (item == null || validator == null || reporter == null)
      return;

    try {
      reporter.addMessage(validator, item);
    } catch (Exception e) {
    }
  }

  public void addItems(ArrayList list) {
    if (list == null || list.size() == 0)
      return;
    if (validator == null || reporter == null)
      return;
    // Stops at the first element that throws, including a ClassCastException for an element that
    // is not a ValidateMessageItem. With three items where the second throws, the third is never
    // offered.
    Iterator iter = list.iterator();
    while (iter.hasNext()) {
      try {
        reporter.addMessage(validator, (ValidateMessageItem) iter.next());
      } catch (Exception e) {
        break;
      }
    }
  }
}
