package com.ibm.etools.webtools.codebehind.internal.ui;

import com.ibm.etools.webedit.common.editdomain.HTMLEditDomain;
import com.ibm.etools.webedit.common.utils.ActionUtil;
import com.ibm.etools.webtools.codebehind.api.CodeBehindPreferences;
import com.ibm.etools.webtools.codebehind.api.CodeBehindUtil;
import com.ibm.etools.webtools.codebehind.internal.nls.Messages;

import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.osgi.util.NLS;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.wst.xml.core.internal.provisional.document.IDOMDocument;
import org.eclipse.wst.xml.core.internal.provisional.document.IDOMModel;

/**
 * Prompt the user to create page code if it doesn't already exist.  It
 * encapsulates all of the logic needed to perform the check.
 * 
 */
public class PageCodeConfirmation {
  /**
   * Bit flags for the style argument; BOTH has value 6, combining the language check (2) and the
   * page code check (4).
   */
  public static int LANGUAGE = 1 << 1;
  public static int PAGE_CODE = 1 << 2;
  public static int BOTH = LANGUAGE | PAGE_CODE;
 
  private PageCodeConfirmation() {
    // no construction for you
  }
  // Use if any page code is required
  public static boolean isPageCodeOK (Shell parent, int style, String reqLang) {
    return isPageCodeOK(parent, style, reqLang, null);
  }
  
  // Use if a specific language is required
  public static boolean isPageCodeOK (Shell parent, int style, String reqLang, IDOMDocument doc) {
    String cbLanguage = getLanguage(doc);
    // A null required language means "java".
    reqLang = reqLang == null ? "java" : reqLang;
    boolean isOK = true;
    // The page code check runs first: with generation suppressed and no page code language, the
    // user confirms, and the language check is skipped even if requested.
    if (((style & PAGE_CODE) != 0) && CodeBehindPreferences.isSupressCodebehindGeneration() && cbLanguage.equals("none")) {
      isOK = MessageDialog.openConfirm(parent, Messages.PageCodeConfirmation_2, Messages.PageCodeConfirmation_3); 
    } else if (((style & LANGUAGE) != 0) && !cbLanguage.equals(reqLang) && !cbLanguage.equals("none")) {
      isOK = false;
      MessageDialog.openError(parent, Messages.PageCodeConfirmation_5, NLS.bind(Messages.PageCodeConfirmation_0, new Object[]{reqLang}));
    }
    return isOK;
  }
  
  public static boolean isPageCodeOK(Shell parent) {
    return isPageCodeOK(parent, null);
  }
  
  public static boolean isPageCodeOK(Shell parent, IDOMDocument doc) {
    // With no language given, checks both page code and "java".
    return isPageCodeOK(parent, BOTH, null, doc);
  }
  
  // Check the active document by default to give us a better shot of
  // finding the actual language.
  public static String getLanguage(IDOMDocument doc) {
    // A null document falls back to the active editor's model; if none is active, null is passed
    // on to the language lookup.
    if (doc == null) {
      HTMLEditDomain domain = ActionUtil.getActiveHTMLEditDomain();
      if (domain != null) {
        IDOMModel model = domain.getActiveModel();
        if (model != null) {
          doc = model.getDocument();
        }
      }
    }
    return CodeBehindUtil.getCodebehindLanguage(doc);
  }
  
  public static String getLanguage() {
    return getLanguage(null);
  }
  
  public static boolean isSuppressionActive() {
    return isSuppressionActive(null);
  }
  
  public static boolean isSuppressionActive(IDOMDocument doc) {
    // The constant is compared first, so a null language simply means not active.
    if (CodeBehindPreferences.isSupressCodebehindGeneration() && "none".equals(getLanguage(doc))) {
      return true;
    }
    return false;
  }
}
