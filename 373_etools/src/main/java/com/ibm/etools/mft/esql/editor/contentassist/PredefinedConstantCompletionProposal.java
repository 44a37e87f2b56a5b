/*
 * Offers a content-assist proposal that, when applied, opens a selection dialog listing the
 * predefined ESQL constants that match the typed token, then writes the chosen constant over the
 * proposal's replacement range. The proposal gets the range and the token at construction.
 * apply(document, trigger, offset) runs the dialog through getSelectedPredefinedConstant and
 * stores the choice in fReplacementString. apply(document) then does the replace, and getSelection
 * reads the same field to place the caret. The nested dialog is a paged element-list selection
 * dialog that keeps an element list, a filter and a validity flag for each page; this proposal
 * always fills it with one page.
 */
package com.ibm.etools.mft.esql.editor.contentassist;

import com.ibm.etools.esql.lang.validation.EsqlPredefinedConstants;
import com.ibm.etools.mft.esql.editor.EsqlEditorPlugin;
import com.ibm.etools.mft.esql.lang.util.EsqlUtil;
import com.ibm.etools.mft.esql.lang.util.IEsqlKeywords;

import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.List;

import org.eclipse.core.runtime.IStatus;
import org.eclipse.jface.dialogs.IDialogConstants;
import org.eclipse.jface.text.BadLocationException;
import org.eclipse.jface.text.IDocument;
import org.eclipse.jface.text.contentassist.ICompletionProposal;
import org.eclipse.jface.text.contentassist.ICompletionProposalExtension;
import org.eclipse.jface.text.contentassist.IContextInformation;
import org.eclipse.jface.viewers.ILabelProvider;
import org.eclipse.jface.viewers.LabelProvider;
import org.eclipse.jface.window.Window;
import org.eclipse.swt.SWT;
import org.eclipse.swt.graphics.Image;
import org.eclipse.swt.graphics.Point;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.ui.dialogs.AbstractElementListSelectionDialog;

public class PredefinedConstantCompletionProposal implements ICompletionProposal, ICompletionProposalExtension, IEsqlKeywords {

  public static final String copyright = "Licensed Material - Property of Example Corp. 5724-E11, 5724-E26 (c)Copyright Example Corp. 2002, 2006 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";
  private String fDisplayString;
  /**
   * Stays null until apply(document, trigger, offset) gets a choice from the dialog; getSelection
   * and getDisplayString both test for that.
   */
  private String fReplacementString;
  /**
   * Start of the region replaced on apply; together with fReplacementLength it is also the caret
   * base when no constant has been chosen.
   */
  private int fReplacementOffset;
  private int fReplacementLength;
  /**
   * Prefix passed to getMatchingConstants, which decides which constants the dialog lists.
   */
  private String fTokenToMatch;
  private Image fImage;
  private IContextInformation fContextInformation;
  private String fAdditionalProposalInfo;


  public PredefinedConstantCompletionProposal(int offset, int length, String tokenToMatch) {
    fReplacementOffset = offset;
    fReplacementLength = length;
    fTokenToMatch = tokenToMatch;
    fImage = null;
    // The proposal list shows the constants label followed by " ...", and because this field is
    // always set here, getDisplayString never falls back to the replacement text.
    fDisplayString = new StringBuffer(String.valueOf(EsqlPredefinedConstants.label)).append(" ...").toString(); //$NON-NLS-1$  
    fContextInformation = null;
    fAdditionalProposalInfo = null;
  }
  /*
   * @see ICompletionProposal#apply()
   */
  public void apply(IDocument document) {
    try {
      // Replaces fReplacementLength characters at fReplacementOffset with the chosen constant; a
      // range outside the document is logged and the text is left unchanged.
      document.replace(this.fReplacementOffset, this.fReplacementLength, this.fReplacementString);
    } catch (BadLocationException x) {
      EsqlUtil.logError(x);
    }
  }
  /*
   * @see ICompletionProposal#getSelection()
   */
  public Point getSelection(IDocument document) {
    // Puts the caret just after the inserted constant with an empty selection, e.g. offset 10 and
    // a 7-character constant give caret 17; before any choice the caret goes to the end of the
    // original range.
    if (fReplacementString != null)
      return new Point(this.fReplacementOffset + this.fReplacementString.length(), 0);
    return new Point(this.fReplacementOffset + this.fReplacementLength, 0);
  }
  /*
   * @see ICompletionProposal#getContextInformation()
   */
  public IContextInformation getContextInformation() {
    return this.fContextInformation;
  }

  /*
   * @see ICompletionProposal#getImage()
   */
  public Image getImage() {
    return this.fImage;
  }

  /*
   * @see ICompletionProposal#getDisplayString()
   */
  public String getDisplayString() {
    if (this.fDisplayString != null)
      return this.fDisplayString;
    return this.fReplacementString;
  }

  /*
   * @see ICompletionProposal#getAdditionalProposalInfo()
   */
  public String getAdditionalProposalInfo() {
    return this.fAdditionalProposalInfo;
  }

  /**
   * @see org.eclipse.jface.text.contentassist.ICompletionProposalExtension#apply(org.eclipse.jface.text.IDocument, char, int)
   */
  public void apply(IDocument document, char trigger, int offset) {
    // open() waits for the dialog to close, so the dialog is shown each time the proposal is
    // applied; trigger and offset are ignored.
    fReplacementString = getSelectedPredefinedConstant(fTokenToMatch);
    // Null means the dialog was not closed with OK, so the document is left untouched.
    if (fReplacementString == null) {
      return;
    }  
    apply(document);
  }

  /**
   * @see org.eclipse.jface.text.contentassist.ICompletionProposalExtension#isValidFor(org.eclipse.jface.text.IDocument, int)
   */
  public boolean isValidFor(IDocument document, int offset) {
    // Reports the proposal as valid at every offset, so typing more characters keeps it in the
    // list.
    return true;
  }

  /**
   * @see org.eclipse.jface.text.contentassist.ICompletionProposalExtension#getTriggerCharacters()
   */
  public char[] getTriggerCharacters() {
    return null;
  }

  /**
   * @see org.eclipse.jface.text.contentassist.ICompletionProposalExtension#getContextInformationPosition()
   */
  public int getContextInformationPosition() {
    return -1;
  }
  
  /**
   * Builds a one-page dialog from the constants that match token, shows it, and returns the text
   * of the first selected element, or null when the dialog ends with anything but OK.
   */
  private String getSelectedPredefinedConstant(String token) {
    String value = null;

    // A plain LabelProvider renders each constant with its toString().
    ILabelProvider labelProvider = new LabelProvider();
    PredefinedConstantsDialog dlg = new PredefinedConstantsDialog(this, null, labelProvider);

    // Holds one row per dialog page; only page 0 is used, and it holds the matching constants.
    Object[][] elements = new Object[1][];
    elements[0] = EsqlPredefinedConstants.getMatchingConstants(token).toArray();
    dlg.setElements(elements);

    int returnCode = dlg.open();

    if (returnCode == Window.OK) {
      // Each result entry is the array of elements selected on one page, so result[0][0] is the
      // first constant picked on the only page, and the loop stops after it.
      Object[] result = dlg.getResult();
      for (int i = 0; i < result.length; i++) {
        Object[] elem = (Object[]) result[i];
        value = elem[0].toString();
        break;
      }
    }

    return value;
  }
  /**
   * Element-list selection dialog that holds several pages of elements, each with its own filter
   * and validity flag, and stores the current page's selection at that page's index in the result
   * list.
   */
  public static class PredefinedConstantsDialog extends AbstractElementListSelectionDialog {
    public static final String copyright = "Licensed Material - Property of Example Corp. 5724-E11, 5724-E26 (c)Copyright Example Corp. 2002, 2006 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";
    // buttons
    private Button fFinishButton;

    // label to display page index information
    private Label fPageInfoLabel;
    private String fPageInfoMessage;

    /**
     * Index of the page on screen; nothing in this class moves it past 0.
     */
    private int fCurrentPage;
    private int fNumberOfPages;
    private Page[] fPages;

    private final PredefinedConstantCompletionProposal fProposal;

    /**
     * Creates the dialog for the given proposal, shell and label provider.
     * @param shell org.eclipse.swt.widgets.Shell
     */
    public PredefinedConstantsDialog(PredefinedConstantCompletionProposal proposal, Shell shell, ILabelProvider labelProvider) {
      super(shell, labelProvider);
      fProposal = proposal;
      fPageInfoMessage = null;

      setTitle(EsqlEditorPlugin.getInstance().getResourceBundle().getString("PredefinedConstantsDialog.title"));
      setMessage(EsqlEditorPlugin.getInstance().getResourceBundle().getString("PredefinedConstantsDialog.message"));
    }
    public void setPageInfoMessage(String message) {
      fPageInfoMessage = message;
    }

    /**
     * Call this before open(): it sizes fPages and the result list to elements.length and uses
     * each page's full element array as that page's initial selection.
     */
    public void setElements(Object[][] elements) {
      fNumberOfPages = elements.length;
      fPages = new Page[fNumberOfPages];
      for (int i = 0; i != fNumberOfPages; ++i) {
        fPages[i] = new Page(elements[i]);
      }
      initializeResult(fNumberOfPages);

      setInitialSelections(elements);
    }

    /*
     * @see Window#open()
     */
    public int open() {
      // ensure that there are initial selections even if none were set
      if (getInitialElementSelections() == null)
        setInitialSelections(new Object[fNumberOfPages]);

      return super.open();
    }

    /*
     * @see Dialog#createDialogArea(Composite)
     */
    protected Control createDialogArea(Composite parent) {
      // The superclass area must exist first; the message, filter and list are added in that
      // order, and setPageData needs the filtered list in place before it loads page 0.
      parent = (Composite) super.createDialogArea(parent);

      createMessageArea(parent);
      createFilterText(parent);
      createFilteredList(parent);

      fCurrentPage = 0;

      setPageData();

      return parent;
    }

    /*
     * @see Dialog#createButtonsForButtonBar(Composite)
     */
    protected void createButtonsForButtonBar(Composite parent) {
      // Finish carries OK_ID, so pressing it makes open() return Window.OK; the button is kept so
      // that updateButtonsEnableState can enable or disable it.
      fFinishButton = createButton(parent, IDialogConstants.OK_ID, IDialogConstants.FINISH_LABEL, false);
      createButton(parent, IDialogConstants.CANCEL_ID, IDialogConstants.CANCEL_LABEL, false);
    }

    /* non Java-doc
     * @see Dialog#createMessageArea(Composite)
     */
    protected Label createMessageArea(Composite composite) {
      // Wraps the inherited message label in a two-column row so that the page-info label sits
      // beside it.
      Composite pageCompositeParent = new Composite(composite, SWT.NULL);
      GridLayout layout = new GridLayout();
      layout.marginHeight = 0;
      layout.marginWidth = 0;
      layout.horizontalSpacing = 5;
      layout.numColumns = 2;
      pageCompositeParent.setLayout(layout);
      pageCompositeParent.setLayoutData(new GridData(GridData.HORIZONTAL_ALIGN_FILL));

      Label titleLabel = super.createMessageArea(pageCompositeParent);

      fPageInfoLabel = new Label(pageCompositeParent, SWT.NULL);
      fPageInfoLabel.setText(getPageInfoMessage());

      GridData gd = new GridData(GridData.HORIZONTAL_ALIGN_FILL);
      gd.horizontalAlignment = 3;
      fPageInfoLabel.setLayoutData(gd);

      return titleLabel;
    }

    /*
     * @see AbstractElementListSelectionDialog#computeResult()
     */
    protected void computeResult() {
      // Stores the current list selection in the current page's slot, which initializeResult
      // created.
      setResult(fCurrentPage, getSelectedElements());
    }

    /*
     * @see AbstractElementListSelectionDialog#handleDefaultSelected()
     */
    protected void handleDefaultSelected() {
      // Enter or a double-click with a valid selection finishes on the last page and asks for the
      // next page otherwise; with the single page the proposal uses, fCurrentPage 0 equals
      // fNumberOfPages - 1, so the dialog finishes.
      if (validateCurrentSelection()) {
        if (fCurrentPage == fNumberOfPages - 1)
          buttonPressed(IDialogConstants.OK_ID);
        else
          buttonPressed(IDialogConstants.NEXT_ID);
      }
    }

    /*
     * @see AbstractElementListSelectionDialog#updateButtonsEnableState(IStatus)
     */
    protected void updateButtonsEnableState(IStatus status) {
      // An ERROR status marks the current page as not OK, and Finish is enabled only when every
      // page's flag is true; with one page it follows the current status directly.
      boolean state = !status.matches(IStatus.ERROR);
      fPages[fCurrentPage].okState = state;

      boolean allPagesOK = state;
      for (int i = 0; i != fNumberOfPages; ++i)
        allPagesOK = allPagesOK && fPages[i].okState;

      fFinishButton.setEnabled(allPagesOK);
      if (allPagesOK)
        getShell().setDefaultButton(fFinishButton);
    }

    private void setPageData() {
      // Loads the current page into the filtered list: its elements, its filter (null becomes
      // empty) and the initial selection stored at the same page index.
      Page currentPage = fPages[fCurrentPage];
      setListElements(currentPage.elements);

      String filter = currentPage.filter;
      if (filter == null)
        filter = EsqlUtil.EMPTY_STRING;
      setFilter(filter);

      setSelection((Object[]) getInitialElementSelections().get(fCurrentPage));

      fFilteredList.setFocus();
    }

    private String getPageInfoMessage() {
      // Without a message the label is empty; otherwise {0} is the 1-based page and {1} the page
      // count, so page 0 of 1 fills in "1" and "1".
      if (fPageInfoMessage == null)
        return EsqlUtil.EMPTY_STRING;

      String[] args = { Integer.toString(fCurrentPage + 1), Integer.toString(fNumberOfPages)};
      return MessageFormat.format(fPageInfoMessage, args);
    }

    private void initializeResult(int initialCapacity) {
      // Fills the list with nulls so that each page index already has a slot for computeResult to
      // overwrite; an empty list of that capacity would have no positions to set.
      List result = new ArrayList(initialCapacity);
      for (int i = 0; i != initialCapacity; ++i)
        result.add(null);
      setResult(result);
    }

    /**
     * Per-page state; okState starts false, so Finish stays disabled until a status update marks
     * the page valid.
     */
    private class Page {
      public static final String copyright = "Licensed Material - Property of Example Corp. 5724-E11, 5724-E26 (c)Copyright Example Corp. 2002, 2006 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";
      public Object[] elements;
      public String filter;
      public boolean okState;

      public Page(Object[] elements) {
        this.okState = false;
        this.elements = elements;
      }
    }

    public int getCurrentPage() {
      return fCurrentPage;
    }
  }
}
