/*
 * Supplies the localized text shown by the framework's wizards: button labels, page titles and
 * descriptions, validation errors, progress task text and model analysis errors. When the class is
 * first used, its static block has Eclipse NLS read a properties bundle and copy each value into
 * the public static String field whose name matches the key. Callers then read the fields directly
 * and never load the bundle themselves.
 */
package com.ibm.etools.tpm.framework.ui.wizards;

import org.eclipse.osgi.util.NLS;

public class WizardMessages extends NLS
{
  /**
   * Base name of the properties bundle, resolved on this class's loader. NLS also tries
   * locale-specific variants of the file before falling back to the default one.
   */
  private static final String BUNDLE_NAME = "com.ibm.etools.tpm.framework.ui.wizards.wizard";

  /**
   * Each field name is also its key in the bundle, so renaming a field means renaming the matching
   * key, or the field is left without its text.
   */
  public static String EGLMDDWizardPage_Button_Browse;

  /**
   * Validation strings for the project page. They are meant to be shown as page errors when a
   * location or name check fails.
   */
  public static String EGLMDDWizardPage_Validation_EmptyLocation;

  public static String EGLMDDWizardPage_Validation_LocationError;

  public static String EGLMDDWizardPage_Validation_DefaultLocationError;

  public static String EGLMDDWizardPage_Validation_LocationExistsError;

  public static String EGLMDDWizardPage_Validation_ContainsDash;

  public static String EGLMDDWizardPage_Validation_NoName;

  public static String EGLMDDWizardPage_Validation_LinkedResources;

  /**
   * Strings for the page that picks transforms and orders them, including labels for its add,
   * remove, move and select buttons and its add dialog.
   */
  public static String TransformSelectionWizardPage_Add;

  public static String TransformSelectionWizardPage_AddTransformDialog_Description;

  public static String TransformSelectionWizardPage_AddTransformDialog_Title;

  public static String TransformSelectionWizardPage_Description;

  public static String TransformSelectionWizardPage_DeselectAll;

  public static String TransformSelectionWizardPage_Down;

  public static String TransformSelectionWizardPage_Remove;

  public static String TransformSelectionWizardPage_SelectAll;

  public static String TransformSelectionWizardPage_SelectTransforms_Label;

  public static String TransformSelectionWizardPage_Title;

  public static String TransformSelectionWizardPage_Up;

  /**
   * Strings for the page that picks source elements and a target container, including the
   * container selection dialog and its two validation errors.
   */
  public static String TransformSourceTargetWizardPage_DefaultTabItem;

  public static String TransformSourceTargetWizardPage_Description;

  public static String TransformSourceTargetWizardPage_SelectTransformContainerDialog_Description;

  public static String TransformSourceTargetWizardPage_SelectTransformContainerDialog_Title;

  public static String TransformSourceTargetWizardPage_SourceElements_Label;

  public static String TransformSourceTargetWizardPage_TargetContainer_Label;

  public static String TransformSourceTargetWizardPage_Title;

  public static String TransformSourceTargetWizardPage_Validation_NoSourceElement;

  public static String TransformSourceTargetWizardPage_Validation_NoTargetContainer;

  public static String NewTPMConfigurationWizard_Title;

  /**
   * Task text, presumably reported as progress steps while the model wizard creates resources, the
   * model, markers and opens the file.
   */
  public static String NewTPModelWizardCreateResourceTaskText;

  public static String NewTPModelWizardCreateModelTaskText;

  public static String NewTPModelWizardCreateTPMTaskText;

  public static String NewTPModelWizardOpenFileTaskText;

  public static String NewTPModelWizardCreateResourceSetTaskText;

  public static String NewTPModelWizardCreateMarkerTaskText;

  public static String NewTPModelWizardPageTitleText;

  public static String NewTPModelWizardPageDescriptionText;

  public static String NewTPModelWizardPageTargetModelLabel;

  public static String NewTPModelWizardPageTargetModelBrowse;

  public static String NewTPModelWizardPageTpmGroupLabel;

  public static String NewTPModelWizardPageContainerLabel;

  public static String NewTPModelWizardPageContainerBrowse;

  public static String NewTPModelWizardPageFileLabel;

  public static String NewTPModelWizardPageUseExistingLabel;

  public static String NewTPModelWizardPageExistingLabel;

  public static String NewTPModelWizardPageExistingBrowse;

  public static String NewTPModelWizardPageSelectTargetDialogTitle;

  public static String NewTPModelWizardPageSelectContainerDialogTitle;

  public static String NewTPModelWizardPageSelectExistingDialogTitle;

  public static String NewTPModelWizardGenerateTPMMessage;

  public static String NewTPModelWizardErrorDialogTitle;

  public static String NewTPModelWizardErrorContainerDoesNotExist;

  public static String NewTPModelWizardPageErrorTargetModelNotSpecified;

  public static String NewTPModelWizardPageErrorTargetContainerNotSpecified;

  public static String NewTPModelWizardPageErrorTpmNotSpecified;

  public static String NewTPModelWizardPageErrorExtensionInvalid;

  public static String NewTPModelWizardPageErrorTargetContainerDoesNotExist;

  public static String NewTPModelWizardPageErrorTargetContainersExists;

  public static String NewTPModelWizardPageErrorTpmDoesNotExist;

  /**
   * Error texts used when a model fails analysis, such as multiple inheritance or a concrete class
   * that is not a leaf.
   */
  public static String ModelAnalyzerMultipleInheritance;

  public static String ModelAnalyzerNonLeafConcrete;

  public static String ModelAnalyzerInvalidModel;

  public static String NewTPMWizard_Title;

  public static String CreateEGLMDDProjectOperation_CreateProjectMessage;

  /**
   * Runs once, on first use of the class, so every field is filled before any caller can read it.
   */
  static
  {
    // load message values from bundle file
    NLS.initializeMessages( BUNDLE_NAME, WizardMessages.class );
  }

  /**
   * Private so the class is never instantiated. All of its state is static.
   */
  private WizardMessages()
  {
  }
}
