/*
 * Dialog page for entering or editing one pattern together with its language and type. The pattern
 * text field is on this page, while language and type come from an embedded TypeLangPage whose
 * controls are added to the same parent. createControl must run before init, which fills the
 * field, and finish validates the pattern before passing control to the embedded page's own
 * finish. When pattern editing is disabled the field is read-only, so only language and type can
 * change.
 */
package com.ibm.etools.team.sclm.bwb.pages;

import com.ibm.etools.team.sclm.bwb.util.NLS;

import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.Listener;
import org.eclipse.swt.widgets.Text;
import org.eclipse.ui.PlatformUI;

public class PatternUpdatePage extends SCLMPage 

{

  public static final String copyright =
    "Licensed Materials - Property of IBM " +
    "5724-T07(C) Copyright IBM Corp. 2009 All Rights Reserved. " +
    "US Government Users Restricted Rights - " +
    "Use, duplication or disclosure restricted by GSA ADP Schedule " +
    "Contract with IBM Corp.";

  private Text pattern;
  private String patternValue;
  /**
   * initrun stays false until init has filled the field, so the Modify event caused by init's own
   * setText call does not trigger validation.
   */
  private boolean initrun = false, enablePatternEditing;
  private TypeLangPage tlPage;



	/**
	 * Constructor.
	 */

  public PatternUpdatePage(boolean enablePatternEditing)

  {

    super(PatternUpdatePage.class.getName(), null, null);
    setTitle(NLS.getString("NewPatternPage.Title"));
    setDescription(NLS.getString("NewPatternPage.Description"));
    this.enablePatternEditing = enablePatternEditing;
    // The embedded page starts without values; the four-argument constructor fills in language and
    // type afterwards.
    tlPage = new TypeLangPage(null, null, false, false);

	}



  public PatternUpdatePage(	boolean enablePatternEditing,
                              String  patternValue,
                              String  languageValue,
                              String  typeValue
                            )

  { this(enablePatternEditing);
    this.patternValue = patternValue;
    tlPage.setLanguage(languageValue);
    tlPage.setType(typeValue);
  }



  public void init()

  { tlPage.init();

    // With no existing pattern the field starts with the default pattern "*.*".
    if (patternValue != null)
      pattern.setText(patternValue);

    else
      pattern.setText("*.*");

    if (enablePatternEditing)
      pattern.setFocus();

    else
      pattern.setEditable(false);

    initrun = true;

  }




	public void createControl(Composite parent)

	{

    PlatformUI.getWorkbench().getHelpSystem().setHelp(parent,
                                                      "com.ibm.etools.team.sclm.bwb.cshelp.Patt_Updt_Pg"
                                                     );

    Composite comp = createComposite(parent, 2);

    createLabel(comp,NLS.getString("SCLM.Pattern"));
    pattern = createTextField(comp);
    pattern.addListener( SWT.Modify, new Listener()

      { public void handleEvent( Event event )

        { if ( initrun )

            isPatternValid();

        }

      }

    );

   tlPage.createControl(parent);
   tlPage.setDialog(dialog);

 }



	// -----------
  // Validation
	// -----------



  // A pattern is valid when the name part and the extension part
  // each contain at most one '*'.
  private boolean isPatternValid()

  { String extension = null,
           file;

    setMessage(getDescription(), SCLMPage.NONE);
    patternValue = pattern.getText().trim();

    // The name part is the text before the first dot and the extension is everything after it, so
    // "a.b.c" has the extension "b.c".
    if (patternValue.indexOf(".") < 0)

    { file = patternValue;
      extension = "";
    }

    else

    { file = patternValue.substring(0, patternValue.indexOf("."));
      extension = patternValue.substring(patternValue.indexOf(".") + 1);
    }

    // indexOf >= lastIndexOf holds only when a part contains zero or one '*'. For example, "A*.C*"
    // passes, while in "A**.C" the name part has '*' at indexes 1 and 2, so the check fails.
    if (file.indexOf("*") >= file.lastIndexOf("*")  &&
        extension.indexOf("*") >= extension.lastIndexOf("*")
       )

    { return true; }

    setMessage(NLS.getString("SCLM.InvalidPattern"), SCLMPage.ERROR);
    return false;

  }




  /**
   * The pattern is checked first; the embedded page's finish runs only if that check passes.
   */
  public boolean finish()

  { if (isPatternValid())
      return tlPage.finish();

    return false;

  }



	// ---------
  // Getters
	// ---------



  public String getLanguageValue()

  { return tlPage.getLanguageValue(); }



  public String getPatternValue()

  { return patternValue; }



  public String getTypeValue()

  { return tlPage.getTypeValue(); }

}
