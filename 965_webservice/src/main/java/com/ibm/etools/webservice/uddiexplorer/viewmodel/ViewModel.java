package com.ibm.etools.webservice.uddiexplorer.viewmodel;

import com.ibm.etools.webservice.uddiexplorer.presentation.MessageBundle;
import java.util.ResourceBundle;

/**
 * The UDDI explorer's view model entry: the explorer's resource bundle (image paths, alternate
 * texts, labels and messages) and message lookup with '%' placeholders through MessageBundle.
 */
public class ViewModel {
  private static final ResourceBundle fResourceBundle =
      ResourceBundle.getBundle("com.ibm.etools.webservice.uddiexplorer.viewmodel.uddiexplorer");
  private static final MessageBundle fMessageBundle = new MessageBundle(fResourceBundle);

  public static ResourceBundle getResourceBundle() {
    return fResourceBundle;
  }

  public static String getMessage(String key) {
    return fMessageBundle.getMessage(key);
  }

  public static String getMessage(String key, String option) {
    return fMessageBundle.getMessage(key, option);
  }

  public static String getMessage(String key, String[] options) {
    return fMessageBundle.getMessage(key, options);
  }
}
