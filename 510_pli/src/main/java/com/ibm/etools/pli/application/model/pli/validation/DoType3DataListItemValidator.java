package com.ibm.etools.pli.application.model.pli.validation;

import com.ibm.etools.pli.application.model.pli.DataListItem;
import com.ibm.etools.pli.application.model.pli.DoType3;

import java.util.List;

/**
 * A validator for DoType3DataListItem.
 */
public interface DoType3DataListItemValidator {
  /**
   * Adds additional constraints to those generated.
   *
   * @model kind="operation"
   */
  boolean validate();

  /**
   * Validates an item.
   *
   * @model kind="operation"
   */
  boolean validateItem(DataListItem item);

  /**
   * Validates the items.
   *
   * @model kind="operation"
   */
  boolean validateItems(List<DataListItem> items);

  /**
   * Validates a do specification.
   *
   * @model kind="operation"
   */
  boolean validateDoSpecification(DoType3 doSpecification);
}
