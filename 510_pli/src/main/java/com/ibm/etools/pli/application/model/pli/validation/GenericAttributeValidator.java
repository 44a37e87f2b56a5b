package com.ibm.etools.pli.application.model.pli.validation;

import com.ibm.etools.pli.application.model.pli.EntryOtherwiseReference;
import com.ibm.etools.pli.application.model.pli.EntryWhenReference;

import java.util.List;

/**
 * A validator for GenericAttribute.
 */
public interface GenericAttributeValidator {
  /**
   * Adds additional constraints to those generated.
   *
   * @model kind="operation"
   */
  boolean validate();

  /**
   * Validates the entry when references.
   *
   * @model kind="operation"
   */
  boolean validateEntryWhenReferences(List<EntryWhenReference> entryWhenReferences);

  /**
   * Validates the entry otherwise reference.
   *
   * @model kind="operation"
   */
  boolean validateEntryOtherwiseReference(EntryOtherwiseReference entryOtherwiseReference);
}
