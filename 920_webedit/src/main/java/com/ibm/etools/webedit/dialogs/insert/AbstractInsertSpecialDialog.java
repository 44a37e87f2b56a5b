/*
 * An abstract, non-blocking dialog that shows a grid of special characters for insertion. The
 * constructor fills a shared Vector with one SpecialCharData entry per character: name, icon file,
 * numeric code and accessible text. When JFace builds the dialog area, that Vector is handed to a
 * Well widget and the dialog registers itself as the Well's event listener, so Well events come
 * back through the WellEventListener methods a subclass supplies. The button bar holds a single
 * Close button, and pressing it routes through closePressed. The shell title comes from the title
 * field, which must be set before the shell is configured.
 */
package com.ibm.etools.webedit.dialogs.insert;

import static com.ibm.etools.webedit.editor.ResourceHandler.*;

import com.ibm.etools.webedit.nls.ResourceHandler;

import java.util.Vector;

import org.eclipse.jface.dialogs.Dialog;
import org.eclipse.jface.dialogs.IDialogConstants;
import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Shell;

/**
 * Declared abstract while implementing WellEventListener, so a concrete subclass must supply the
 * listener callbacks that the Well invokes once createDialogArea registers this dialog.
 */
public abstract class AbstractInsertSpecialDialog extends Dialog implements WellEventListener {

  /**
   * The default shell title, copied into the title field by the constructor.
   */
  private final static String TITLE_SPECIAL = ResourceHandler.Insert_Special_Characters_UI_;

  /**
   * Stays null until createDialogArea runs, so anything that touches it before the dialog is
   * created would fail.
   */
  private Well well;
  /**
   * Read by configureShell; a null value keeps whatever text the shell already has instead of
   * overwriting it.
   */
  protected String title;
  /**
   * Raw Vector of SpecialCharData, filled once by initData and then passed as-is to the Well in
   * createDialogArea.
   */
  protected Vector data;
  
  public AbstractInsertSpecialDialog(Shell parentShell) {
    super(parentShell);
    // RESIZE makes the window user-resizable, and the FILL_BOTH layout data in createDialogArea
    // lets the content composite take up the extra space.
    setShellStyle(SWT.TITLE|SWT.CLOSE|SWT.BORDER|SWT.RESIZE);
    // With blocking off, open() returns at once and the dialog stays modeless, so callers cannot
    // read a result from the return value of open().
    setBlockOnOpen(false);
    
    // Runs in the constructor, so the character list is complete before JFace can call
    // createDialogArea and hand it to the Well.
    initData();
    
    // Set in the constructor, before open() triggers configureShell, so the title is already
    // present when the shell text is applied.
    title = TITLE_SPECIAL;
  }

  /**
   * Builds the list in display order. The ISO block comes first, codes 160 through 255 in
   * ascending order, and a few symbols follow. Each entry's third argument is the same number that
   * appears in its icon file name and its accessibility resource key, so changing a code means
   * changing all three.
   */
  private void initData() {
    data = new Vector();
    

    // Std. ISO Characters
    data.add(new SpecialCharData("nbsp", "e160.gif", 160, UI_INSDLG_ACC_InsertSpecial_E160)); //$NON-NLS-1$ //$NON-NLS-2$
    // The ISO entries keep one pattern: the "eNNN.gif" image and the
    // UI_INSDLG_ACC_InsertSpecial_ENNN text both carry the character's own code NNN.
    data.add(new SpecialCharData("iexcl","e161.gif",161,UI_INSDLG_ACC_InsertSpecial_E161)); //$NON-NLS-1$ //$NON-NLS-2$
    data.add(new SpecialCharData("cent","e162.gif",162,UI_INSDLG_ACC_InsertSpecial_E162)); //$NON-NLS-1$ //$NON-NLS-2$
    data.add(new SpecialCharData("pound","e163.gif",163,UI_INSDLG_ACC_InsertSpecial_E163)); //$NON-NLS-1$ //$NON-NLS-2$
    data.add(new SpecialCharData("curren","e164.gif",164,UI_INSDLG_ACC_InsertSpecial_E164)); //$NON-NLS-1$ //$NON-NLS-2$
    data.add(new SpecialCharData("yen","e165.gif",165,UI_INSDLG_ACC_InsertSpecial_E165)); //$NON-NLS-1$ //$NON-NLS-2$
    data.add(new SpecialCharData("brvbar","e166.gif",166,UI_INSDLG_ACC_InsertSpecial_E166)); //$NON-NLS-1$ //$NON-NLS-2$
    data.add(new SpecialCharData("sect","e167.gif",167,UI_INSDLG_ACC_InsertSpecial_E167)); //$NON-NLS-1$ //$NON-NLS-2$
    data.add(new SpecialCharData("uml","e168.gif",168,UI_INSDLG_ACC_InsertSpecial_E168)); //$NON-NLS-1$ //$NON-NLS-2$
    data.add(new SpecialCharData("copy","e169.gif",169,UI_INSDLG_ACC_InsertSpecial_E169)); //$NON-NLS-1$ //$NON-NLS-2$
    data.add(new SpecialCharData("ordf","e170.gif",170,UI_INSDLG_ACC_InsertSpecial_E170)); //$NON-NLS-1$ //$NON-NLS-2$
    data.add(new SpecialCharData("laquo","e171.gif",171,UI_INSDLG_ACC_InsertSpecial_E171)); //$NON-NLS-1$ //$NON-NLS-2$
    data.add(new SpecialCharData("not","e172.gif",172,UI_INSDLG_ACC_InsertSpecial_E172)); //$NON-NLS-1$ //$NON-NLS-2$
    data.add(new SpecialCharData("shy","e173.gif",173,UI_INSDLG_ACC_InsertSpecial_E173)); //$NON-NLS-1$ //$NON-NLS-2$
    data.add(new SpecialCharData("reg","e174.gif",174,UI_INSDLG_ACC_InsertSpecial_E174)); //$NON-NLS-1$ //$NON-NLS-2$
    data.add(new SpecialCharData("macr","e175.gif",175,UI_INSDLG_ACC_InsertSpecial_E175)); //$NON-NLS-1$ //$NON-NLS-2$
    data.add(new SpecialCharData("deg","e176.gif",176,UI_INSDLG_ACC_InsertSpecial_E176)); //$NON-NLS-1$ //$NON-NLS-2$
    data.add(new SpecialCharData("plusmn","e177.gif",177,UI_INSDLG_ACC_InsertSpecial_E177)); //$NON-NLS-1$ //$NON-NLS-2$
    data.add(new SpecialCharData("sup2","e178.gif",178,UI_INSDLG_ACC_InsertSpecial_E178)); //$NON-NLS-1$ //$NON-NLS-2$
    data.add(new SpecialCharData("sup3","e179.gif",179,UI_INSDLG_ACC_InsertSpecial_E179)); //$NON-NLS-1$ //$NON-NLS-2$
    data.add(new SpecialCharData("acute","e180.gif",180,UI_INSDLG_ACC_InsertSpecial_E180)); //$NON-NLS-1$ //$NON-NLS-2$
    data.add(new SpecialCharData("micro","e181.gif",181,UI_INSDLG_ACC_InsertSpecial_E181)); //$NON-NLS-1$ //$NON-NLS-2$
    data.add(new SpecialCharData("para","e182.gif",182,UI_INSDLG_ACC_InsertSpecial_E182)); //$NON-NLS-1$ //$NON-NLS-2$
    data.add(new SpecialCharData("middot","e183.gif",183,UI_INSDLG_ACC_InsertSpecial_E183)); //$NON-NLS-1$ //$NON-NLS-2$
    data.add(new SpecialCharData("cedil","e184.gif",184,UI_INSDLG_ACC_InsertSpecial_E184)); //$NON-NLS-1$ //$NON-NLS-2$
    data.add(new SpecialCharData("sup1","e185.gif",185,UI_INSDLG_ACC_InsertSpecial_E185)); //$NON-NLS-1$ //$NON-NLS-2$
    data.add(new SpecialCharData("ordm","e186.gif",186,UI_INSDLG_ACC_InsertSpecial_E186)); //$NON-NLS-1$ //$NON-NLS-2$
    data.add(new SpecialCharData("raquo","e187.gif",187,UI_INSDLG_ACC_InsertSpecial_E187)); //$NON-NLS-1$ //$NON-NLS-2$
    data.add(new SpecialCharData("frac14","e188.gif",188,UI_INSDLG_ACC_InsertSpecial_E188)); //$NON-NLS-1$ //$NON-NLS-2$
    data.add(new SpecialCharData("frac12","e189.gif",189,UI_INSDLG_ACC_InsertSpecial_E189)); //$NON-NLS-1$ //$NON-NLS-2$
    data.add(new SpecialCharData("frac34","e190.gif",190,UI_INSDLG_ACC_InsertSpecial_E190)); //$NON-NLS-1$ //$NON-NLS-2$
    data.add(new SpecialCharData("iquest","e191.gif",191,UI_INSDLG_ACC_InsertSpecial_E191)); //$NON-NLS-1$ //$NON-NLS-2$
    data.add(new SpecialCharData("Agrave","e192.gif",192,UI_INSDLG_ACC_InsertSpecial_E192)); //$NON-NLS-1$ //$NON-NLS-2$
    data.add(new SpecialCharData("Aacute","e193.gif",193,UI_INSDLG_ACC_InsertSpecial_E193)); //$NON-NLS-1$ //$NON-NLS-2$
    data.add(new SpecialCharData("Acirc","e194.gif",194,UI_INSDLG_ACC_InsertSpecial_E194)); //$NON-NLS-1$ //$NON-NLS-2$
    data.add(new SpecialCharData("Atilde","e195.gif",195,UI_INSDLG_ACC_InsertSpecial_E195)); //$NON-NLS-1$ //$NON-NLS-2$
    data.add(new SpecialCharData("Auml","e196.gif",196,UI_INSDLG_ACC_InsertSpecial_E196)); //$NON-NLS-1$ //$NON-NLS-2$
    data.add(new SpecialCharData("Aring","e197.gif",197,UI_INSDLG_ACC_InsertSpecial_E197)); //$NON-NLS-1$ //$NON-NLS-2$
    data.add(new SpecialCharData("AElig","e198.gif",198,UI_INSDLG_ACC_InsertSpecial_E198)); //$NON-NLS-1$ //$NON-NLS-2$
    data.add(new SpecialCharData("Ccedil","e199.gif",199,UI_INSDLG_ACC_InsertSpecial_E199)); //$NON-NLS-1$ //$NON-NLS-2$
    data.add(new SpecialCharData("Egrave","e200.gif",200,UI_INSDLG_ACC_InsertSpecial_E200)); //$NON-NLS-1$ //$NON-NLS-2$
    data.add(new SpecialCharData("Eacute","e201.gif",201,UI_INSDLG_ACC_InsertSpecial_E201)); //$NON-NLS-1$ //$NON-NLS-2$
    data.add(new SpecialCharData("Ecirc","e202.gif",202,UI_INSDLG_ACC_InsertSpecial_E202)); //$NON-NLS-1$ //$NON-NLS-2$
    data.add(new SpecialCharData("Euml","e203.gif",203,UI_INSDLG_ACC_InsertSpecial_E203)); //$NON-NLS-1$ //$NON-NLS-2$
    data.add(new SpecialCharData("Igrave","e204.gif",204,UI_INSDLG_ACC_InsertSpecial_E204)); //$NON-NLS-1$ //$NON-NLS-2$
    data.add(new SpecialCharData("Iacute","e205.gif",205,UI_INSDLG_ACC_InsertSpecial_E205)); //$NON-NLS-1$ //$NON-NLS-2$
    data.add(new SpecialCharData("Icirc","e206.gif",206,UI_INSDLG_ACC_InsertSpecial_E206)); //$NON-NLS-1$ //$NON-NLS-2$
    data.add(new SpecialCharData("Iuml","e207.gif",207,UI_INSDLG_ACC_InsertSpecial_E207)); //$NON-NLS-1$ //$NON-NLS-2$
    data.add(new SpecialCharData("ETH","e208.gif",208,UI_INSDLG_ACC_InsertSpecial_E208)); //$NON-NLS-1$ //$NON-NLS-2$
    data.add(new SpecialCharData("Ntilde","e209.gif",209,UI_INSDLG_ACC_InsertSpecial_E209)); //$NON-NLS-1$ //$NON-NLS-2$
    data.add(new SpecialCharData("Ograve","e210.gif",210,UI_INSDLG_ACC_InsertSpecial_E210)); //$NON-NLS-1$ //$NON-NLS-2$
    data.add(new SpecialCharData("Oacute","e211.gif",211,UI_INSDLG_ACC_InsertSpecial_E211)); //$NON-NLS-1$ //$NON-NLS-2$
    data.add(new SpecialCharData("Ocirc","e212.gif",212,UI_INSDLG_ACC_InsertSpecial_E212)); //$NON-NLS-1$ //$NON-NLS-2$
    data.add(new SpecialCharData("Otilde","e213.gif",213,UI_INSDLG_ACC_InsertSpecial_E213)); //$NON-NLS-1$ //$NON-NLS-2$
    data.add(new SpecialCharData("Ouml","e214.gif",214,UI_INSDLG_ACC_InsertSpecial_E214)); //$NON-NLS-1$ //$NON-NLS-2$
    data.add(new SpecialCharData("times","e215.gif",215,UI_INSDLG_ACC_InsertSpecial_E215)); //$NON-NLS-1$ //$NON-NLS-2$
    data.add(new SpecialCharData("Oslash","e216.gif",216,UI_INSDLG_ACC_InsertSpecial_E216)); //$NON-NLS-1$ //$NON-NLS-2$
    data.add(new SpecialCharData("Ugrave","e217.gif",217,UI_INSDLG_ACC_InsertSpecial_E217)); //$NON-NLS-1$ //$NON-NLS-2$
    data.add(new SpecialCharData("Uacute","e218.gif",218,UI_INSDLG_ACC_InsertSpecial_E218)); //$NON-NLS-1$ //$NON-NLS-2$
    data.add(new SpecialCharData("Ucirc","e219.gif",219,UI_INSDLG_ACC_InsertSpecial_E219)); //$NON-NLS-1$ //$NON-NLS-2$
    data.add(new SpecialCharData("Uuml","e220.gif",220,UI_INSDLG_ACC_InsertSpecial_E220)); //$NON-NLS-1$ //$NON-NLS-2$
    data.add(new SpecialCharData("Yacute","e221.gif",221,UI_INSDLG_ACC_InsertSpecial_E221)); //$NON-NLS-1$ //$NON-NLS-2$
    data.add(new SpecialCharData("THORN","e222.gif",222,UI_INSDLG_ACC_InsertSpecial_E222)); //$NON-NLS-1$ //$NON-NLS-2$
    data.add(new SpecialCharData("szlig","e223.gif",223,UI_INSDLG_ACC_InsertSpecial_E223)); //$NON-NLS-1$ //$NON-NLS-2$
    data.add(new SpecialCharData("agrave","e224.gif",224,UI_INSDLG_ACC_InsertSpecial_E224)); //$NON-NLS-1$ //$NON-NLS-2$
    data.add(new SpecialCharData("aacute","e225.gif",225,UI_INSDLG_ACC_InsertSpecial_E225)); //$NON-NLS-1$ //$NON-NLS-2$
    data.add(new SpecialCharData("acirc","e226.gif",226,UI_INSDLG_ACC_InsertSpecial_E226)); //$NON-NLS-1$ //$NON-NLS-2$
    data.add(new SpecialCharData("atilde","e227.gif",227,UI_INSDLG_ACC_InsertSpecial_E227)); //$NON-NLS-1$ //$NON-NLS-2$
    data.add(new SpecialCharData("auml","e228.gif",228,UI_INSDLG_ACC_InsertSpecial_E228)); //$NON-NLS-1$ //$NON-NLS-2$
    data.add(new SpecialCharData("aring","e229.gif",229,UI_INSDLG_ACC_InsertSpecial_E229)); //$NON-NLS-1$ //$NON-NLS-2$
    data.add(new SpecialCharData("aelig","e230.gif",230,UI_INSDLG_ACC_InsertSpecial_E230)); //$NON-NLS-1$ //$NON-NLS-2$
    data.add(new SpecialCharData("ccedil","e231.gif",231,UI_INSDLG_ACC_InsertSpecial_E231)); //$NON-NLS-1$ //$NON-NLS-2$
    data.add(new SpecialCharData("egrave","e232.gif",232,UI_INSDLG_ACC_InsertSpecial_E232)); //$NON-NLS-1$ //$NON-NLS-2$
    data.add(new SpecialCharData("eacute","e233.gif",233,UI_INSDLG_ACC_InsertSpecial_E233)); //$NON-NLS-1$ //$NON-NLS-2$
    data.add(new SpecialCharData("ecirc","e234.gif",234,UI_INSDLG_ACC_InsertSpecial_E234)); //$NON-NLS-1$ //$NON-NLS-2$
    data.add(new SpecialCharData("euml","e235.gif",235,UI_INSDLG_ACC_InsertSpecial_E235)); //$NON-NLS-1$ //$NON-NLS-2$
    data.add(new SpecialCharData("igrave","e236.gif",236,UI_INSDLG_ACC_InsertSpecial_E236)); //$NON-NLS-1$ //$NON-NLS-2$
    data.add(new SpecialCharData("iacute","e237.gif",237,UI_INSDLG_ACC_InsertSpecial_E237)); //$NON-NLS-1$ //$NON-NLS-2$
    data.add(new SpecialCharData("icirc","e238.gif",238,UI_INSDLG_ACC_InsertSpecial_E238)); //$NON-NLS-1$ //$NON-NLS-2$
    data.add(new SpecialCharData("iuml","e239.gif",239,UI_INSDLG_ACC_InsertSpecial_E239)); //$NON-NLS-1$ //$NON-NLS-2$
    data.add(new SpecialCharData("eth","e240.gif",240,UI_INSDLG_ACC_InsertSpecial_E240)); //$NON-NLS-1$ //$NON-NLS-2$
    data.add(new SpecialCharData("ntilde","e241.gif",241,UI_INSDLG_ACC_InsertSpecial_E241)); //$NON-NLS-1$ //$NON-NLS-2$
    data.add(new SpecialCharData("ograve","e242.gif",242,UI_INSDLG_ACC_InsertSpecial_E242)); //$NON-NLS-1$ //$NON-NLS-2$
    data.add(new SpecialCharData("oacute","e243.gif",243,UI_INSDLG_ACC_InsertSpecial_E243)); //$NON-NLS-1$ //$NON-NLS-2$
    data.add(new SpecialCharData("ocirc","e244.gif",244,UI_INSDLG_ACC_InsertSpecial_E244)); //$NON-NLS-1$ //$NON-NLS-2$
    data.add(new SpecialCharData("otilde","e245.gif",245,UI_INSDLG_ACC_InsertSpecial_E245)); //$NON-NLS-1$ //$NON-NLS-2$
    data.add(new SpecialCharData("ouml","e246.gif",246,UI_INSDLG_ACC_InsertSpecial_E246)); //$NON-NLS-1$ //$NON-NLS-2$
    data.add(new SpecialCharData("divide","e247.gif",247,UI_INSDLG_ACC_InsertSpecial_E247)); //$NON-NLS-1$ //$NON-NLS-2$
    data.add(new SpecialCharData("oslash","e248.gif",248,UI_INSDLG_ACC_InsertSpecial_E248)); //$NON-NLS-1$ //$NON-NLS-2$
    data.add(new SpecialCharData("ugrave","e249.gif",249,UI_INSDLG_ACC_InsertSpecial_E249)); //$NON-NLS-1$ //$NON-NLS-2$
    data.add(new SpecialCharData("uacute","e250.gif",250,UI_INSDLG_ACC_InsertSpecial_E250)); //$NON-NLS-1$ //$NON-NLS-2$
    data.add(new SpecialCharData("ucirc","e251.gif",251,UI_INSDLG_ACC_InsertSpecial_E251)); //$NON-NLS-1$ //$NON-NLS-2$
    data.add(new SpecialCharData("uuml","e252.gif",252,UI_INSDLG_ACC_InsertSpecial_E252)); //$NON-NLS-1$ //$NON-NLS-2$
    data.add(new SpecialCharData("yacute","e253.gif",253,UI_INSDLG_ACC_InsertSpecial_E253)); //$NON-NLS-1$ //$NON-NLS-2$
    data.add(new SpecialCharData("thorn","e254.gif",254,UI_INSDLG_ACC_InsertSpecial_E254)); //$NON-NLS-1$ //$NON-NLS-2$
    data.add(new SpecialCharData("yuml","e255.gif",255,UI_INSDLG_ACC_InsertSpecial_E255)); //$NON-NLS-1$ //$NON-NLS-2$

    // Symbol set
    data.add(new SpecialCharData("quot","e34.gif",34,UI_INSDLG_ACC_InsertSpecial_E34)); //$NON-NLS-1$ //$NON-NLS-2$
    // The symbol set is appended after the ISO block, so these entries come last in the Vector,
    // and their codes fall outside the 160 to 255 range above.
    data.add(new SpecialCharData("amp","e38.gif",38,UI_INSDLG_ACC_InsertSpecial_E38)); //$NON-NLS-1$ //$NON-NLS-2$
    data.add(new SpecialCharData("lt","e60.gif",60,UI_INSDLG_ACC_InsertSpecial_E60)); //$NON-NLS-1$ //$NON-NLS-2$
    data.add(new SpecialCharData("gt","e62.gif",62,UI_INSDLG_ACC_InsertSpecial_E62)); //$NON-NLS-1$ //$NON-NLS-2$
    // The only code above 255 in the list; its icon and resource key use the four-digit number
    // 8364 in the same naming pattern.
    data.add(new SpecialCharData("euro","e8364.gif",8364,UI_INSDLG_ACC_InsertSpecial_E8364)); //$NON-NLS-1$ //$NON-NLS-2$

  }

 

  /**
   * Hook for the Close button, reached from buttonPressed; it closes the window without setting
   * any return code first.
   */
  protected void closePressed() {
    close();
  }

  /* (non-Javadoc)
   * @see org.eclipse.jface.window.Window#configureShell(org.eclipse.swt.widgets.Shell)
   */
  protected void configureShell(Shell shell) {
    // The superclass call must run first so the shell gets its default setup before the title text
    // is applied.
    super.configureShell(shell);
    // The guard lets a subclass set title to null and keep the default shell text.
    if(title != null)
      shell.setText(title);
  }

  /* (non-Javadoc)
   * @see org.eclipse.jface.dialogs.Dialog#createButtonsForButtonBar(org.eclipse.swt.widgets.Composite)
   */
  protected void createButtonsForButtonBar(Composite parent) {
    // Creates the only button in the bar and makes it the default button (last argument true), so
    // pressing Enter in the dialog activates Close.
    createButton(parent, IDialogConstants.CLOSE_ID,IDialogConstants.CLOSE_LABEL, true);
  }

  /* (non-Javadoc)
   * @see org.eclipse.jface.dialogs.Dialog#createDialogArea(org.eclipse.swt.widgets.Composite)
   */
  protected Control createDialogArea(Composite parent) {
    
    // A single column stacks everything vertically; right now the Well is the only child.
    int numCols = 1;
    Composite composite = new Composite(parent,SWT.NONE);
    GridLayout layout = new GridLayout();
    // The DLU conversions depend on font metrics that Dialog sets up before it calls
    // createDialogArea, so this code is only valid inside that callback.
    layout.marginHeight = convertVerticalDLUsToPixels(IDialogConstants.VERTICAL_MARGIN);
    layout.marginWidth = convertHorizontalDLUsToPixels(IDialogConstants.HORIZONTAL_MARGIN);
    layout.verticalSpacing = convertVerticalDLUsToPixels(IDialogConstants.VERTICAL_SPACING);
    layout.horizontalSpacing = convertHorizontalDLUsToPixels(IDialogConstants.HORIZONTAL_SPACING);
    layout.numColumns = numCols;
    // Has no visible effect with one column, but it keeps the columns even if numCols is raised.
    layout.makeColumnsEqualWidth = true;
    
    composite.setLayout(layout);
    // FILL_BOTH makes the composite grow with the resizable shell instead of staying at its
    // preferred size.
    composite.setLayoutData(new GridData(GridData.FILL_BOTH));
    composite.setFont(parent.getFont());
    
    // The Well is created only here, so the well field is null until the dialog has been created.
    well = new Well(composite, SWT.NONE);
    // Passes the same Vector built by initData; any later change to data goes through that shared
    // reference.
    well.setWellData(data);
    // Registers this dialog as the listener, which is how Well events reach the subclass's
    // WellEventListener methods.
    well.addWellEventListener(this);
    
    return composite;
  }

  /* (non-Javadoc)
   * @see org.eclipse.jface.dialogs.Dialog#buttonPressed(int)
   */
  protected void buttonPressed(int buttonId) {
    // Only CLOSE_ID is handled and the superclass is not called, so any other button id a subclass
    // adds would do nothing here unless it overrides this method.
    if(IDialogConstants.CLOSE_ID == buttonId) {
      closePressed();
    }
  }

  /* (non-Javadoc)
   * @see org.eclipse.jface.window.Window#getParentShell()
   */
  public Shell getParentShell() {
    // Overriding with public access widens the protected Window method, so code outside the dialog
    // hierarchy can get the parent shell; the behavior is unchanged.
    return super.getParentShell();
  }

}
