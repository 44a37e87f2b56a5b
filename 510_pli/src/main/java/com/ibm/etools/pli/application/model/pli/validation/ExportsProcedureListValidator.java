package com.ibm.etools.pli.application.model.pli.validation;

import com.ibm.etools.pli.application.model.pli.ProcedureListItem;

import java.util.List;

/**
 * A validator for ExportsProcedureList.
 */
public interface ExportsProcedureListValidator {
  /**
   * Adds additional constraints to those generated.
   *
   * @model kind="operation"
   */
  boolean validate();

  /**
   * Validates the procedures.
   *
   * @model kind="operation"
   */
  boolean validateProcedures(List<ProcedureListItem> procedures);
}
