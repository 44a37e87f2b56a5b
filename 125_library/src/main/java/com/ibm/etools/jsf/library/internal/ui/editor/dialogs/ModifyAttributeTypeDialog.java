/*
 * Lets the user edit an attribute's type string: the incoming text is parsed into a combo choice
 * plus, for four kinds, a detail panel, and on OK a new string is built from the controls.
 * createDialogArea builds a read-only combo, a show-all box, an apply-to-all box and a StackLayout
 * that holds five panels: empty, enum values, string list, method binding and var type. initialize
 * then picks the combo entry and fills the matching panel. widgetSelected and modifyText switch
 * panels and keep button states current through enableControls. okPressed turns the combo label
 * back into a keyword string, which callers read with getType and getApplyAll once the dialog has
 * closed.
 */
package com.ibm.etools.jsf.library.internal.ui.editor.dialogs;

import com.ibm.etools.jsf.library.Activator;
import com.ibm.etools.jsf.library.internal.nls.Messages;

import java.util.StringTokenizer;

import org.eclipse.core.resources.IProject;
import org.eclipse.jdt.core.IType;
import org.eclipse.jdt.core.JavaModelException;
import org.eclipse.jdt.core.search.IJavaSearchScope;
import org.eclipse.jdt.core.search.SearchEngine;
import org.eclipse.jdt.ui.JavaUI;
import org.eclipse.jface.dialogs.IDialogConstants;
import org.eclipse.jface.dialogs.ProgressMonitorDialog;
import org.eclipse.jface.dialogs.TrayDialog;
import org.eclipse.jface.window.Window;
import org.eclipse.swt.SWT;
import org.eclipse.swt.accessibility.AccessibleAdapter;
import org.eclipse.swt.accessibility.AccessibleEvent;
import org.eclipse.swt.custom.StackLayout;
import org.eclipse.swt.events.ModifyEvent;
import org.eclipse.swt.events.ModifyListener;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.events.SelectionListener;
import org.eclipse.swt.graphics.Image;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Combo;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Group;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.List;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Table;
import org.eclipse.swt.widgets.TableColumn;
import org.eclipse.swt.widgets.TableItem;
import org.eclipse.swt.widgets.Text;
import org.eclipse.ui.PlatformUI;
import org.eclipse.ui.dialogs.SelectionDialog;

/**
 * The dialog is its own selection listener for the combo, check boxes, buttons, lists and tables,
 * and its own modify listener for the method name and separator fields. widgetSelected and
 * modifyText therefore tell events apart only by comparing the event source with the widget
 * fields.
 */
public class ModifyAttributeTypeDialog extends TrayDialog implements SelectionListener, ModifyListener
{
   /**
    * Holds the incoming type string, which may be null, until okPressed or generateJavaEventType
    * overwrites it with the rebuilt string. A cancelled dialog leaves it as passed to the
    * constructor, because nothing else assigns this field.
    */
   private String type;
   /**
    * Copied from applyBtn only in okPressed, so it stays false when the dialog is cancelled.
    */
   private boolean bApplyAll = false;
   
   // escapes for separator characters inside enum values
   private static final String SEPARATORTEXT1 = "&comma;"; //$NON-NLS-1$
   /**
    * okPressed writes these texts in place of ',' and ':' inside enum values, and initialize turns
    * them back after splitting. The texts have no regex-special characters, so the replaceAll
    * calls match them literally.
    */
   private static final String SEPARATORTEXT2 = "&colon;"; //$NON-NLS-1$

   /**
    * Margins and spacing are in dialog units; createBaseComposite converts them to pixels so that
    * the gaps scale with the dialog font.
    */
   private static final int VERTICAL_MARGIN = 7;
   private static final int VERTICAL_SPACING = 4;

   private static final int HORIZONTAL_MARGIN = 7;
   private static final int HORIZONTAL_SPACING = 4;

   private Group optionGroup;
   private Label optionLabel;
   /**
    * Read-only, so its text is always one of the labels added by fillOptionCombo; okPressed and
    * enableControls pick their branch by comparing this text with the message strings.
    */
   private Combo optionCombo;
   private Button showAllBtn;
   private Button applyBtn;
   /**
    * Parent of the five option panels; only stackLayout.topControl is visible, and every change to
    * topControl is followed by stackedComposite.layout() so that the new panel actually appears.
    */
   private Composite stackedComposite;
   // top container is used for all attribute types without further options
   private StackLayout stackLayout;
   /**
    * Empty panel, shown for every choice without extra options and set as the first top control by
    * initialize.
    */
   private Composite option1Container;

   // the following gruups provide additional options, which are mutually exclusive
   private Composite option2Container;
   private Group valueGroup;
   /**
    * Ordered values of a string_list type; okPressed joins them with the separator and initialize
    * splits them back apart.
    */
   private List valueList;
   private Button addBtn;
   private Button removeBtn;
   private Button upBtn;
   private Button downBtn;
   private Label separatorLabel;
   /**
    * Text put before the first ';' of a string_list payload; enableControls keeps OK disabled
    * while it is blank.
    */
   private Text separatorText;

   private Composite option3Container;
   private Group enumValueGroup;
   /**
    * Column 0 holds the value and column 1 the optional display value of each enum entry.
    */
   private Table enumValueTable;
   private Button enumAddBtn;
   private Button enumRemoveBtn;
   private Button enumUpBtn;
   private Button enumDownBtn;
   
   private Composite option4Container;
   private Group methodGroup;
   private Label methodNameLabel;
   /**
    * The two name parts are written to the method_binding string joined by one comma, and
    * methodNameLabel2 shows both in parentheses.
    */
   private Text methodNameText1;
   private Text methodNameText2;
   private Label methodNameLabel2;
   private Label returnTypeLabel;
   private Text returnTypeText;
   private Button returnTypeBtn;
   private Label parametersLabel;
   /**
    * Column 0 is the parameter name and column 1 its type; generateJavaEventType writes them as
    * two separate comma lists.
    */
   private Table parametersTable;
   private Button paramAddBtn;
   private Button paramRemoveBtn;
   private Button paramDownBtn;
   private Button paramUpBtn;
   private Label exceptionsLabel;
   private List exceptionsList;
   private Button exceptionsAddBtn;
   private Button exceptionsRemoveBtn;
   private Label initlalContentLabel;
   /**
    * Multi-line text whose tabs and CR LF pairs are escaped before being put into the single-line
    * type string.
    */
   private Text initialContentText;
   
   private Composite option5Container;
   /**
    * Type name written as "type=..." in the var payload; filled by hand or by the browse button.
    */
   private Text varTypeText;
   private Button varTypeButton;

   /**
    * Adds SWT.RESIZE to the shell style so the dialog can be resized, and keeps oldType for
    * initialize, which parses it only once the dialog area has been built.
    */
   public ModifyAttributeTypeDialog(Shell shell, String oldType, IProject project)
   {
      super(shell);
      setShellStyle(getShellStyle() | SWT.RESIZE);
      type = oldType;
   }

   /**
    * Builds a composite whose GridLayout takes margins and spacing from the DLU constants and
    * fills its parent in both directions; the caller may still replace the layout data.
    */
   private Composite createBaseComposite(Composite parent, int numColumns, boolean makeColumnsEqualWidth)
   {
      Composite composite = new Composite(parent, SWT.NONE);
      GridLayout layout = new GridLayout();
      layout.marginHeight = convertVerticalDLUsToPixels(VERTICAL_MARGIN);
      layout.marginWidth= convertHorizontalDLUsToPixels(HORIZONTAL_MARGIN);
      layout.verticalSpacing= convertVerticalDLUsToPixels(VERTICAL_SPACING);
      layout.horizontalSpacing= convertHorizontalDLUsToPixels(HORIZONTAL_SPACING);
      layout.numColumns = numColumns;
      layout.makeColumnsEqualWidth = makeColumnsEqualWidth;
      composite.setLayout(layout);
      GridData gridData = new GridData(GridData.FILL_BOTH);
      composite.setLayoutData(gridData);
      composite.setFont(parent.getFont());
      return composite;
   }

   /*
    * (non-Javadoc)
    * @see org.eclipse.jface.dialogs.Dialog#createDialogArea(org.eclipse.swt.widgets.Composite)
    */
   protected Control createDialogArea(Composite parent)
   {
      // The grid data set next replaces the FILL_BOTH data from createBaseComposite with explicit
      // fill and grab settings.
      Composite composite = createBaseComposite(parent, 1, false);
      GridData gridData = new GridData();
      gridData.grabExcessHorizontalSpace = true;
      gridData.horizontalAlignment = GridData.FILL;
      gridData.grabExcessVerticalSpace = true;
      gridData.verticalAlignment = GridData.FILL;
      composite.setLayoutData(gridData);

      
      // Two-column grid: label and combo, then an empty cell with the show-all box, then the apply
      // box spanning both columns.
      optionGroup = new Group(composite, SWT.NONE);
      optionGroup.setText(Messages.ModifyAttributeTypeDialog_Option_SelectType);
      GridLayout layout = new GridLayout();
      layout.numColumns = 2;
      optionGroup.setLayout(layout);
      gridData = new GridData();
      gridData.grabExcessHorizontalSpace = true;
      gridData.grabExcessVerticalSpace = true;
      gridData.horizontalAlignment = GridData.FILL;
      optionGroup.setLayoutData(gridData);
      
      
      optionLabel = new Label(optionGroup, SWT.NONE);
      optionLabel.setText(Messages.ModifyAttributeTypeDialog_Option);
      
      // Selecting an entry runs widgetSelected, which swaps the visible panel to match the chosen
      // label.
      optionCombo = new Combo(optionGroup, SWT.READ_ONLY);
      gridData = new GridData();
      gridData.grabExcessHorizontalSpace = true;
      gridData.horizontalAlignment = GridData.FILL;
      optionCombo.setLayoutData(gridData);
      optionCombo.addSelectionListener(this);

      // an empty field
      new Label(optionGroup, SWT.NONE);
      
      showAllBtn = new Button(optionGroup, SWT.CHECK);
      showAllBtn.setText(Messages.ModifyAttributeTypeDialog_Option_Showall);
      showAllBtn.addSelectionListener(this);
 
      applyBtn = new Button(optionGroup, SWT.CHECK);
      applyBtn.setText(Messages.ModifyAttributeTypeDialog_Apply);
      gridData = new GridData();
      gridData.grabExcessHorizontalSpace = true;
      gridData.horizontalAlignment = GridData.FILL;
      gridData.horizontalSpan = 2;
      applyBtn.setLayoutData(gridData);
      
      // Grabs horizontal space only, so the visible panel sets the height of this area.
      stackedComposite = new Composite(composite, SWT.NONE);
      gridData = new GridData();
      gridData.grabExcessHorizontalSpace = true;
      gridData.horizontalAlignment = GridData.FILL;
      stackedComposite.setLayoutData(gridData);
      stackLayout = new StackLayout();
      stackedComposite.setLayout(stackLayout);

      // All five panels must exist before initialize, because initialize writes into their widgets
      // and chooses topControl among them.
      createEmptyStack(stackedComposite);
      createEnumStack(stackedComposite);
      createStringListStack(stackedComposite);
      createJavaEventStack(stackedComposite);
      createVarStack(stackedComposite);
      
      // Runs before the button bar exists, so any enableControls call it triggers through modify
      // events finds no OK button; createContents calls enableControls again once the buttons are
      // there.
      initialize();

      // Attaches a help context id to the dialog area so the workbench help system can show help
      // for it.
      PlatformUI.getWorkbench().getHelpSystem()
         .setHelp(composite, "com.ibm.etools.jsf.library.ModifyAttrType"); //$NON-NLS-1$
      return composite;      
   }

   /**
    * Chooses the combo entry and panel from type. Plain keywords need an exact match, while enum,
    * method_binding, string_list and var are matched by prefix because they carry a payload in
    * braces. "string" is checked with equals before the "string_list" prefix test, so a
    * string_list type reaches its own branch. A null or unknown type ends on the default entry.
    */
   private void initialize()
   {
      // Empty panel by default; only the four payload branches replace it.
      stackLayout.topControl = option1Container;
      if(type != null)
      {
         // A read-only combo accepts setText only for one of its items, so the box is checked and
         // the full list loaded before any branch sets the label.
         showAllBtn.setSelection(true);
         fillOptionCombo(true);
         if(type.equals("action")) //$NON-NLS-1$
         {
            optionCombo.setText(Messages.ModifyAttributeTypeDialog_OptionAction);
         }
         else if(type.equals("boolean")) //$NON-NLS-1$
         {
            optionCombo.setText(Messages.ModifyAttributeTypeDialog_OptionBoolean);
         }
         else if(type.equals("char")) //$NON-NLS-1$
         {
            optionCombo.setText(Messages.ModifyAttributeTypeDialog_OptionCharacter);
         }
         else if(type.equals("color")) //$NON-NLS-1$
         {
            optionCombo.setText(Messages.ModifyAttributeTypeDialog_OptionColor);
         }
         else if(type.equals("component_binding")) //$NON-NLS-1$
         {
            optionCombo.setText(Messages.ModifyAttributeTypeDialog_OptionComponentBinding);
         }
         else if(type.equals("component_id")) //$NON-NLS-1$
         {
            optionCombo.setText(Messages.ModifyAttributeTypeDialog_OptionComponentId);
         }
         else if(type.equals("css_class")) //$NON-NLS-1$
         {
            optionCombo.setText(Messages.ModifyAttributeTypeDialog_OptionCssClass);
         }
         else if(type.equals("css_style")) //$NON-NLS-1$
         {
            optionCombo.setText(Messages.ModifyAttributeTypeDialog_OptionCssStyle);
         }
         else if(type.equals("currency")) //$NON-NLS-1$
         {
            optionCombo.setText(Messages.ModifyAttributeTypeDialog_OptionCurrencyCode);
         }
         else if(type.equals("date_time")) //$NON-NLS-1$
         {
            optionCombo.setText(Messages.ModifyAttributeTypeDialog_OptionDateTimePattern);
         }
         else if(type.equals("double")) //$NON-NLS-1$
         {
            optionCombo.setText(Messages.ModifyAttributeTypeDialog_OptionDouble);
         }
         else if(type.startsWith("enum")) //$NON-NLS-1$
         {
            optionCombo.setText(Messages.ModifyAttributeTypeDialog_OptionEnum);
            // The payload is taken from the first '{' to the last '}'. Example: "enum {Yes:1,
            // No:0}" gives "Yes:1, No:0", split on commas into "Yes:1" and "No:0" after trimming;
            // each is cut at its first ':' into display "Yes" and value "1". A token without ':'
            // yields only a value.
            int index1 = type.indexOf('{');
            int index2 = type.lastIndexOf('}');
            if(index1 != -1 && index2 != -1)
            {
               String substr = type.substring(index1 + 1, index2);
               StringTokenizer st = new StringTokenizer(substr, ","); //$NON-NLS-1$
               while (st.hasMoreTokens())
               {
                  String token = st.nextToken().trim();
                  int index3 = token.indexOf(':');
                  String displayValue = null;
                  if(index3 != -1)
                  {
                     displayValue = token.substring(0, index3);
                     token = token.substring(index3 + 1);                                  
                  }
                  // One row per token: the value goes to column 0 and the display value, if any,
                  // to column 1. Escapes are undone only after splitting, so an escaped comma or
                  // colon ends up inside the text instead of acting as a separator.
                  TableItem item = new TableItem(enumValueTable, SWT.NONE);
                  if(displayValue != null)
                  {
                     displayValue = displayValue.replaceAll(SEPARATORTEXT1, ","); //$NON-NLS-1$
                     displayValue = displayValue.replaceAll(SEPARATORTEXT2, ":"); //$NON-NLS-1$
                     item.setText(1, displayValue);
                  }
                  if(token != null)
                  {
                     token = token.replaceAll(SEPARATORTEXT1, ","); //$NON-NLS-1$
                     token = token.replaceAll(SEPARATORTEXT2, ":"); //$NON-NLS-1$
                     item.setText(0, token);
                  }
               }
            }
            // The enum panel is shown even when the braces are missing, leaving the table empty.
            stackLayout.topControl = option3Container;
         }
         else if(type.equals("converter_id")) //$NON-NLS-1$
         {
            optionCombo.setText(Messages.ModifyAttributeTypeDialog_OptionFacesConfigConverterId);
         }
         else if(type.equals("validator_id")) //$NON-NLS-1$
         {
            optionCombo.setText(Messages.ModifyAttributeTypeDialog_OptionFacesConfigValidatorId);
         }
         else if(type.equals("for")) //$NON-NLS-1$
         {
            optionCombo.setText(Messages.ModifyAttributeTypeDialog_OptionFor);
         }
         else if(type.equals("integer")) //$NON-NLS-1$
         {
            optionCombo.setText(Messages.ModifyAttributeTypeDialog_OptionInteger);
         }
         else if(type.equals("java_class")) //$NON-NLS-1$
         {
            optionCombo.setText(Messages.ModifyAttributeTypeDialog_OptionJavaClass);
         }
         else if(type.equals("language")) //$NON-NLS-1$
         {
            optionCombo.setText(Messages.ModifyAttributeTypeDialog_OptionLanguageCode);
         }
         else if(type.equals("length")) //$NON-NLS-1$
         {
            optionCombo.setText(Messages.ModifyAttributeTypeDialog_OptionLength);
         }
         else if(type.equals("link")) //$NON-NLS-1$
         {
            optionCombo.setText(Messages.ModifyAttributeTypeDialog_OptionLink);
         }
         else if(type.equals("locale")) //$NON-NLS-1$
         {
            optionCombo.setText(Messages.ModifyAttributeTypeDialog_OptionLocale);
         }
         else if(type.equals("long")) //$NON-NLS-1$
         {
            optionCombo.setText(Messages.ModifyAttributeTypeDialog_OptionLong);
         }
         else if(type.startsWith("method_binding")) //$NON-NLS-1$
         {
            optionCombo.setText(Messages.ModifyAttributeTypeDialog_OptionMethodBinding);
            // Fills the method panel from the payload before making it the visible panel.
            parseJavaEventString();
            stackLayout.topControl = option4Container;
         }
         else if(type.equals("number")) //$NON-NLS-1$
         {
            optionCombo.setText(Messages.ModifyAttributeTypeDialog_OptionNumberPattern);
         }
         else if(type.equals("resource_bundle")) //$NON-NLS-1$
         {
            optionCombo.setText(Messages.ModifyAttributeTypeDialog_OptionResourceBundle);
         }
         else if(type.equals("script")) //$NON-NLS-1$
         {
            optionCombo.setText(Messages.ModifyAttributeTypeDialog_OptionScript);
         }
         else if(type.equals("string")) //$NON-NLS-1$
         {
            optionCombo.setText(Messages.ModifyAttributeTypeDialog_OptionString);
         }
         else if(type.startsWith("string_list")) //$NON-NLS-1$
         {
            optionCombo.setText(Messages.ModifyAttributeTypeDialog_OptionStringList);
            // Payload is "separator;values". Example: "string_list {|;a| b| c}" gives separator
            // "|" and the rest "a| b| c", which splits into "a", "b" and "c" after trimming. The
            // trim also drops the space that okPressed adds after each separator. Nothing is
            // filled when the payload has no ';'.
            int index1 = type.indexOf('{');
            int index2 = type.lastIndexOf('}');
            if(index1 != -1 && index2 != -1)
            {
               String substr = type.substring(index1 + 1, index2);
               int index3 = substr.indexOf(";"); //$NON-NLS-1$
               if(index3 != -1)
               {
                  String separator = substr.substring(0, index3);
                  separatorText.setText(separator);
                  substr = substr.substring(index3 + 1);
                  
                  int index4 = substr.indexOf(separator);
                  while (index4 != -1)
                  {                     
                     String attrValue = substr.substring(0, index4);
                     valueList.add(attrValue.trim());
                     substr = substr.substring(index4+separator.length());
                     index4 = substr.indexOf(separator);
                  }
                  // The text after the last separator is added after the loop, so n separators
                  // give n+1 values.
                  valueList.add(substr.trim());
               }
           }
            stackLayout.topControl = option2Container;
         }
         else if(type.equals("timezone")) //$NON-NLS-1$
         {
            optionCombo.setText(Messages.ModifyAttributeTypeDialog_OptionTimeZone);
         }
         else if(type.equals("value_binding")) //$NON-NLS-1$
         {
            optionCombo.setText(Messages.ModifyAttributeTypeDialog_OptionValueBinding);
         }
         else if(type.startsWith("var")) //$NON-NLS-1$
         {
            optionCombo.setText(Messages.ModifyAttributeTypeDialog_OptionVar);
            // Example: "var {type=java.util.Map}" gives the payload "type=java.util.Map"; the text
            // after the five characters of "type=" goes into varTypeText. Anything before "type="
            // is ignored.
            int index1 = type.indexOf('{');
            int index2 = type.lastIndexOf('}');
            if(index1 != -1 && index2 != -1)
            {
               String substr = type.substring(index1 + 1, index2);
               int index3 = substr.indexOf("type="); //$NON-NLS-1$
               if(index3 != -1)
               {
                  varTypeText.setText(substr.substring(index3+5)); 
               }                  
             }
            stackLayout.topControl = option5Container;
         }
         else if(type.equals("web_path")) //$NON-NLS-1$
         {
            optionCombo.setText(Messages.ModifyAttributeTypeDialog_OptionWebPath);
         }
         else
         {
            // An unrecognised type selects the default entry; if OK is then pressed with that
            // entry still selected, okPressed stores an empty string.
            fillOptionCombo(true);
            optionCombo.setText(Messages.ModifyAttributeTypeDialog_OptionDefault);
            showAllBtn.setSelection(true);
         }         
      }  
      else
      {
         // With no prior type the dialog starts on the default entry with the full list shown.
         fillOptionCombo(true);
         optionCombo.setText(Messages.ModifyAttributeTypeDialog_OptionDefault);
         showAllBtn.setSelection(true);
      }
      // Makes the chosen topControl visible.
      stackedComposite.layout();
   }

   /**
    * Payload sections are separated by ';' in the order return type; name1,name2; parameter names;
    * parameter types; exceptions; initial content. Each section is read only if its ';' is found,
    * so a truncated string fills only the leading fields. Example: "method_binding
    * {String;do,Save;a,b;int,long;;x\ty}" with a literal backslash-t gives return type String,
    * names "do" and "Save", rows a:int and b:long, no exceptions, and content "x" TAB "y".
    */
   private void parseJavaEventString()
   {
      int index1 = type.indexOf('{');
      int index2 = type.lastIndexOf('}');
      if(index1 != -1 && index2 != -1)
      {
         String substr = type.substring(index1 + 1, index2);
         int index = substr.indexOf(';');
         if(index != -1)
         {
            String substr0 = substr.substring(0, index);
            substr = substr.substring(index + 1);
            
            // Everything before the first ';' is the return type, taken without trimming.
            returnTypeText.setText(substr0); 
            
            index = substr.indexOf(';');
            if(index != -1)
            {
               substr0 = substr.substring(0, index);
               substr = substr.substring(index + 1);
               
               // Split at the first comma into the two name parts; generateJavaEventType always
               // writes exactly this comma, even when both parts are empty.
               int index11 = substr0.indexOf(',');
               String name1 = substr0.substring(0, index11); 
               String name2 = substr0.substring(index11+1); 
               methodNameText1.setText(name1);
               methodNameText2.setText(name2);
               
               index = substr.indexOf(';');
               if(index != -1)
               {
                  substr0 = substr.substring(0, index);
                  substr = substr.substring(index + 1);
                  // Each parameter name creates a new table row, so names must be read before
                  // types.
                  StringTokenizer namesSt = new StringTokenizer(substr0, ",");  //$NON-NLS-1$
                  while (namesSt.hasMoreTokens())
                  {
                     String nameToken = namesSt.nextToken().trim();
                     TableItem item = new TableItem(parametersTable, SWT.NONE);
                     item.setText(0, nameToken);
                  }
               
                  index = substr.indexOf(';');
                  if(index != -1)
                  {
                     substr0 = substr.substring(0, index);
                     substr = substr.substring(index + 1);
                     // Types are written into the existing rows by position, so this list must not
                     // be longer than the names list read before it.
                     StringTokenizer typesSt = new StringTokenizer(substr0, ",");  //$NON-NLS-1$
                     int num = 0;
                     while (typesSt.hasMoreTokens())
                     {
                        String typeToken = typesSt.nextToken().trim();
                        TableItem item = parametersTable.getItem(num++);
                        item.setText(1, typeToken);
                     }
                  
                     index = substr.indexOf(';');
                     if(index != -1)
                     {
                        substr0 = substr.substring(0, index);
                        substr = substr.substring(index + 1);
                        StringTokenizer exceptionssSt = new StringTokenizer(substr0, ",");  //$NON-NLS-1$
                        while (exceptionssSt.hasMoreTokens())
                        {
                           String exceptionToken = exceptionssSt.nextToken().trim();
                           exceptionsList.add(exceptionToken);
                        }
                        
                        // Undoes the escaping done by generateJavaEventType: literal backslash-t
                        // becomes a tab and literal backslash-n becomes CR LF. The content is
                        // everything after the fifth ';', so it may itself contain ';'.
                        substr = substr.replaceAll("\\\\t", "\t"); //$NON-NLS-1$ //$NON-NLS-2$
                        substr = substr.replaceAll("\\\\n", "\r\n"); //$NON-NLS-1$ //$NON-NLS-2$
                        initialContentText.setText(substr);
                     }
                  }
               }
            }      
         }
      }      
   }

   /**
    * Builds "option {ret;name1,name2;names;types;exceptions;content}" in the field type; the
    * locals named type and typeN only hold the previous value between appends. Example: return
    * "void", names "on" and "Click", one parameter e of type Event, no exceptions, empty content
    * give "method_binding {void;on,Click;e;Event;;}". Empty sections still keep their ';', so
    * parseJavaEventString finds every section in place.
    */
   private void generateJavaEventType(String option)
   {
      // The space before '{' does no harm, because the parsers search for '{' with indexOf.
      type = (new StringBuilder( String.valueOf( option ) )).append(" {").toString(); //$NON-NLS-1$
      if( returnTypeText.getText() != null )
      {
         String type = this.type;
         this.type = (new StringBuilder(  String.valueOf( type ) ) ).append(
          returnTypeText.getText() ).toString();
      }
      String type = this.type;
      this.type = (new StringBuilder(  String.valueOf( type ) )).append( ";" ).toString(); //$NON-NLS-1$
      if( methodNameText1.getText() != null )
      {
         String type1 = this.type;
         this.type = (new StringBuilder( String.valueOf( type1 ))).append(
          methodNameText1.getText() ).toString();
      }
      String type1 = this.type;
      this.type = (new StringBuilder(  String.valueOf( type1 ))).append( "," ).toString();//$NON-NLS-1$
      if( methodNameText2.getText() != null )
      {
         String type2 = this.type;
         this.type = (new StringBuilder( String.valueOf( type2))).append(
          methodNameText2.getText() ).toString();
      }
      String type2 = this.type;
      this.type = (new StringBuilder( String.valueOf( type2))).append( ";" ).toString();//$NON-NLS-1$
      // Parameter names go first as one comma list, then the types as a second list in the same
      // row order, which is how parseJavaEventString pairs them back up.
      for(int i = 0; i < parametersTable.getItemCount(); i++)
      {
          if( i != 0 )
          {
              String type3 = this.type;
              this.type = (new StringBuilder(  String.valueOf( type3 ) )).append(
               "," ).toString(); //$NON-NLS-1$
          }
          String type3 = this.type;
          this.type = (new StringBuilder(  String.valueOf( type3 ))).append(
           parametersTable.getItem( i ).getText( 0 ) ).toString();
      }

      String type3 = this.type;
      this.type = (new StringBuilder(  String.valueOf( type3 ))).append( ";" ).toString();//$NON-NLS-1$
      for(int i = 0; i < parametersTable.getItemCount(); i++)
      {
          if( i != 0 )
          {
              String type4 = this.type;
              this.type = (new StringBuilder(  String.valueOf( type4 ))).append(
               "," ).toString(); //$NON-NLS-1$
          }
          String type4 = this.type;
          this.type = (new StringBuilder(  String.valueOf( type4 ))).append(
           parametersTable.getItem( i ).getText( 1 ) ).toString();
      }

      String type4 = this.type;
      this.type = (new StringBuilder(  String.valueOf( type4 ))).append( ";" ).toString();//$NON-NLS-1$
      // Exception names are joined with commas, without spaces, in list order.
      for( int i = 0; i < exceptionsList.getItemCount(); i++ )
      {
          if( i != 0 )
          {
              String type5 = this.type;
              this.type = (new StringBuilder(  String.valueOf( type5 ))).append(
               "," ).toString(); //$NON-NLS-1$
          }
          String type5 = this.type;
          this.type = (new StringBuilder(  String.valueOf( type5 ))).append(
           exceptionsList.getItem( i ) ).toString();
      }

      String type5 = this.type;
      this.type = (new StringBuilder(  String.valueOf( type5 ))).append( ";" ).toString();//$NON-NLS-1$
      if( initialContentText.getText() != null )
      {
          String str = initialContentText.getText();
          // Tabs become a literal backslash-t and CR LF pairs a literal backslash-n so that the
          // content fits on one line inside the type string; only the CR LF pair is converted, not
          // a lone line feed.
          str = str.replaceAll("\t", "\\\\t"); //$NON-NLS-1$ //$NON-NLS-2$
          str = str.replaceAll("\r\n", "\\\\n"); //$NON-NLS-1$ //$NON-NLS-2$
          String type6 = this.type;
          this.type = (new StringBuilder(  String.valueOf( type6 ))).append( str ).toString();
      }
      String type6 = this.type;
      this.type = (new StringBuilder(  String.valueOf( type6 ))).append( "}" ).toString();//$NON-NLS-1$
   }
      
   /**
    * enableControls needs the OK button, which exists only after super.createContents has built
    * the button bar.
    */
   protected Control createContents(Composite parent)
   {
      Control control = super.createContents(parent);
      enableControls();
      return control;
   }
   
   /**
    * Maps the combo label back to its keyword by comparing it with each message string in turn.
    * Enum, method binding, string list and var also serialize their panels; the default label
    * yields an empty string, and any other text is stored unchanged. The result goes into type,
    * which getType returns after the dialog has closed.
    */
   protected void okPressed()
   {
      String text = optionCombo.getText();
      if(text != null)
      {
         if(text.equals(Messages.ModifyAttributeTypeDialog_OptionAction))
         {
            type = "action"; //$NON-NLS-1$ 
         }
         else if(text.equals(Messages.ModifyAttributeTypeDialog_OptionBoolean))
         {
            type = "boolean"; //$NON-NLS-1$ 
         }
         else if(text.equals(Messages.ModifyAttributeTypeDialog_OptionCharacter))
         {
            type = "char"; //$NON-NLS-1$ 
         }
         else if(text.equals(Messages.ModifyAttributeTypeDialog_OptionColor))
         {
            type = "color"; //$NON-NLS-1$ 
         }
         else if(text.equals(Messages.ModifyAttributeTypeDialog_OptionComponentBinding))
         {
            type = "component_binding"; //$NON-NLS-1$ 
         }
         else if(text.equals(Messages.ModifyAttributeTypeDialog_OptionComponentId))
         {
            type = "component_id"; //$NON-NLS-1$ 
         }
         else if(text.equals(Messages.ModifyAttributeTypeDialog_OptionCssClass))
         {
            type = "css_class"; //$NON-NLS-1$ 
         }
         else if(text.equals(Messages.ModifyAttributeTypeDialog_OptionCssStyle))
         {
            type = "css_style"; //$NON-NLS-1$ 
         }
         else if(text.equals(Messages.ModifyAttributeTypeDialog_OptionCurrencyCode))
         {
            type = "currency"; //$NON-NLS-1$ 
         }
         else if(text.equals(Messages.ModifyAttributeTypeDialog_OptionDateTimePattern))
         {
            type = "date_time"; //$NON-NLS-1$ 
         }
         else if(text.equals(Messages.ModifyAttributeTypeDialog_OptionDouble))
         {
            type = "double"; //$NON-NLS-1$ 
         }
         else if(text.equals(Messages.ModifyAttributeTypeDialog_OptionEnum))
         {
            // Example: rows (value "1", display "Yes") and (value "0", display blank) give "enum
            // {Yes:1, 0}". Rows are separated by ", ", whose space initialize removes by trimming
            // each token.
            type = "enum {"; //$NON-NLS-1$
            for(int i = 0; i < enumValueTable.getItemCount(); i++)
            {
               if(i != 0)
               {
                  type += ", "; //$NON-NLS-1$
               }
               TableItem item = enumValueTable.getItem(i);
               // A display value is written only when it is not blank, and it is trimmed first;
               // otherwise the row is written as a bare value.
               if(item.getText(1) != null && !item.getText(1).trim().equals("")) //$NON-NLS-1$
               {
                  String displayValue = item.getText(1).trim();
                  // A ',' or ':' inside a value or display text would break the split in
                  // initialize, so both are written as their escape text. Example: display "a,b"
                  // with value "1" is stored as "a&comma;b:1".
                  displayValue = displayValue.replaceAll(",", SEPARATORTEXT1); //$NON-NLS-1$
                  displayValue = displayValue.replaceAll(":", SEPARATORTEXT2); //$NON-NLS-1$
                  
                  type += displayValue;
                  type += ':';
               }
               // The value is escaped but not trimmed; initialize trims each token when reading it
               // back.
               String value = item.getText(0);
               value = value.replaceAll(",", SEPARATORTEXT1); //$NON-NLS-1$
               value = value.replaceAll(":", SEPARATORTEXT2); //$NON-NLS-1$
               
               type += value;         
            }
            type += "}"; //$NON-NLS-1$
         }
         else if(text.equals(Messages.ModifyAttributeTypeDialog_OptionFacesConfigConverterId))
         {
            type = "converter_id"; //$NON-NLS-1$ 
         }
         else if(text.equals(Messages.ModifyAttributeTypeDialog_OptionFacesConfigValidatorId))
         {
            type = "validator_id"; //$NON-NLS-1$ 
         }
         else if(text.equals(Messages.ModifyAttributeTypeDialog_OptionFor))
         {
            type = "for"; //$NON-NLS-1$ 
         }
         else if(text.equals(Messages.ModifyAttributeTypeDialog_OptionInteger))
         {
            type = "integer"; //$NON-NLS-1$ 
         }
         else if(text.equals(Messages.ModifyAttributeTypeDialog_OptionJavaClass))
         {
            type = "java_class"; //$NON-NLS-1$ 
         }
         else if(text.equals(Messages.ModifyAttributeTypeDialog_OptionLanguageCode))
         {
            type = "language"; //$NON-NLS-1$ 
         }
         else if(text.equals(Messages.ModifyAttributeTypeDialog_OptionLength))
         {
            type = "length"; //$NON-NLS-1$ 
         }
         else if(text.equals(Messages.ModifyAttributeTypeDialog_OptionLink))
         {
            type = "link"; //$NON-NLS-1$ 
         }
         else if(text.equals(Messages.ModifyAttributeTypeDialog_OptionLocale))
         {
            type = "locale"; //$NON-NLS-1$ 
         }
         else if(text.equals(Messages.ModifyAttributeTypeDialog_OptionLong))
         {
            type = "long"; //$NON-NLS-1$ 
         }
         else if(text.equals(Messages.ModifyAttributeTypeDialog_OptionMethodBinding))
         {            
            // parameter types must be separated by comma
            generateJavaEventType("method_binding"); //$NON-NLS-1$ 
         }
         else if(text.equals(Messages.ModifyAttributeTypeDialog_OptionNumberPattern))
         {
            type = "number"; //$NON-NLS-1$ 
         }
         else if(text.equals(Messages.ModifyAttributeTypeDialog_OptionResourceBundle))
         {
            type = "resource_bundle"; //$NON-NLS-1$ 
         }
         else if(text.equals(Messages.ModifyAttributeTypeDialog_OptionScript))
         {
            type = "script"; //$NON-NLS-1$ 
         }
         else if(text.equals(Messages.ModifyAttributeTypeDialog_OptionString))
         {
            type = "string"; //$NON-NLS-1$ 
         }
         else if(text.equals(Messages.ModifyAttributeTypeDialog_OptionStringList))
         {
            // Example: separator "|" with values "a" and "b" gives "string_list {|;a| b}". With an
            // empty separator nothing goes before ';' and the values are joined with ", ".
            type = "string_list {"; //$NON-NLS-1$
            
            String separatorStr = null;
            if(separatorText.getText() != null && !separatorText.getText().equals(""))  //$NON-NLS-1$
            {
               separatorStr = separatorText.getText();
               type += separatorText.getText();
            }
            type += ";"; //$NON-NLS-1$
            
            for(int i = 0; i < valueList.getItemCount(); i++)
            {
               if(i != 0)
               {
                  type += (separatorStr != null ? separatorStr + " " : ", "); //$NON-NLS-1$ //$NON-NLS-2$
               }
               type += valueList.getItem(i);
            }
            type += "}"; //$NON-NLS-1$ 
         }
         else if(text.equals(Messages.ModifyAttributeTypeDialog_OptionTimeZone))
         {
            type = "timezone"; //$NON-NLS-1$ 
         }
         else if(text.equals(Messages.ModifyAttributeTypeDialog_OptionValueBinding))
         {
            type = "value_binding"; //$NON-NLS-1$ 
         }
         else if(text.equals(Messages.ModifyAttributeTypeDialog_OptionVar))
         {
            // An empty type field gives just "var"; otherwise "var {type=X}", the form that
            // initialize parses.
            type = "var"; //$NON-NLS-1$ 
            if(varTypeText.getText() != null && !varTypeText.getText().equals("")) //$NON-NLS-1$
            {
               type = type + " {type=" + varTypeText.getText() + "}"; //$NON-NLS-1$ //$NON-NLS-2$
            }
         }
         else if(text.equals(Messages.ModifyAttributeTypeDialog_OptionWebPath))
         {
            type = "web_path"; //$NON-NLS-1$ 
         }
         else if(text.equals(Messages.ModifyAttributeTypeDialog_OptionDefault))
         {
            type = ""; //$NON-NLS-1$ 
         }
         else
            type = text;
      }
      // Must be read before super.okPressed, which closes the dialog and disposes its widgets;
      // after that only the fields can be read.
      bApplyAll = applyBtn.getSelection();
      super.okPressed();
   }
      
   protected void configureShell(Shell newShell)
   {
      super.configureShell(newShell);
      newShell.setText(Messages.ModifyAttributeTypeDialog_Title);
   }

   /**
    * After OK this is the rebuilt type string; after cancel it is the string passed to the
    * constructor.
    */
   public String getType()
   {
      return type;
   }

   /**
    * True only if the dialog was closed with OK while the apply box was checked.
    */
   public boolean getApplyAll()
   {
      return bApplyAll;
   }


   /* (non-Javadoc)
    * @see org.eclipse.swt.events.SelectionListener#widgetDefaultSelected(org.eclipse.swt.events.SelectionEvent)
    */
   public void widgetDefaultSelected(SelectionEvent e)
   {
      // Default selection, such as Enter in the combo or a double-click in a list, is handled like
      // a normal selection.
      widgetSelected(e);
   }

   /* (non-Javadoc)
    * @see org.eclipse.swt.events.SelectionListener#widgetSelected(org.eclipse.swt.events.SelectionEvent)
    */
   public void widgetSelected(SelectionEvent e)
   {
      // Dispatches on the event source, and every path ends in enableControls, so selecting a row
      // in a list or table, which also reports here, refreshes the remove and move buttons.
      if(e.getSource() == optionCombo )
      {
         // Only the four payload labels get their own panel; any other label shows the empty
         // panel. Switching never clears a panel, so its contents come back if the user reselects
         // that choice.
         String text = optionCombo.getText();
         if(text != null && text.equals(Messages.ModifyAttributeTypeDialog_OptionStringList))
         {
            stackLayout.topControl = option2Container;
         }
         else if(text != null && text.equals(Messages.ModifyAttributeTypeDialog_OptionEnum))
         {            
            stackLayout.topControl = option3Container;
         }
         else if(text != null && text.equals(Messages.ModifyAttributeTypeDialog_OptionMethodBinding))
         {                        
            stackLayout.topControl = option4Container;
         }
         else if(text != null && text.equals(Messages.ModifyAttributeTypeDialog_OptionVar))
         {            
            stackLayout.topControl = option5Container;
         }
         else
         {            
            stackLayout.topControl = option1Container;
         }
         stackedComposite.layout();                  
      }
      else if(e.getSource() == addBtn)
      {
         // The value from a confirmed dialog is appended to the end of the list.
         AddAttributeValueValueDialog dialog = new AddAttributeValueValueDialog(getShell(), false);
         if(dialog.open() == Window.OK)
         {
            valueList.add(dialog.getValue());
         }
      }
      else if(e.getSource() == removeBtn)
      {
         // enableControls disables this button while nothing is selected, so the index normally
         // refers to a row.
         valueList.remove(valueList.getSelectionIndex());
      }
      else if(e.getSource() == upBtn)
      {
         // Moves the selected value up by removing it and reinserting it one slot higher, then
         // reselects it. Example: [a, b, c] with c selected at 2 becomes [a, b], then [a, c, b],
         // with index 1 selected. Up is disabled at index 0.
         String selectedStr = valueList.getSelection()[0];
         int index = valueList.getSelectionIndex();
         valueList.remove(index);
         valueList.add(selectedStr, index - 1);
         valueList.select(index - 1);
      }
      else if(e.getSource() == downBtn)
      {
         // Example: [a, b, c] with a selected at 0 becomes [b, c], then [b, a, c], with index 1
         // selected. Down is disabled on the last row.
         String selectedStr = valueList.getSelection()[0];
         int index = valueList.getSelectionIndex();
         valueList.remove(index);
         valueList.add(selectedStr, index + 1);
         valueList.select(index + 1);
      }
      else if(e.getSource() == enumAddBtn)
      {
         // Each confirmed entry becomes a new last row, with the value in column 0 and the display
         // value in column 1.
         AddAttributeValueValueDialog dialog = new AddAttributeValueValueDialog(getShell(), true);
         if(dialog.open() == Window.OK)
         {
            TableItem item = new TableItem(enumValueTable, SWT.NONE);
            item.setText(0, dialog.getValue());
            item.setText(1, dialog.getDisplayValue());
         }
      }
      else if(e.getSource() == enumRemoveBtn)
      {
         enumValueTable.remove(enumValueTable.getSelectionIndex());
      }
      else if(e.getSource() == enumUpBtn)
      {
         // Swaps the texts of both columns between the selected row and the row above instead of
         // moving items, then moves the selection with the row's content.
         int index = enumValueTable.getSelectionIndex();
         TableItem item1 = enumValueTable.getItem(index);
         TableItem item2 = enumValueTable.getItem(index - 1);
         String selectedValue1 = item1.getText(0);
         String selectedDisplayValue1 = item1.getText(1);
         String selectedValue2 = item2.getText(0);
         String selectedDisplayValue2 = item2.getText(1);

         item1.setText(0, selectedValue2);
         item1.setText(1, selectedDisplayValue2);
         item2.setText(0, selectedValue1);
         item2.setText(1, selectedDisplayValue1);
         enumValueTable.select(index - 1);
      }
      else if(e.getSource() == enumDownBtn)
      {
         // Same swap with the row below; enableControls disables this on the last row, so index +
         // 1 is a valid row.
         int index = enumValueTable.getSelectionIndex();
         TableItem item1 = enumValueTable.getItem(index);
         TableItem item2 = enumValueTable.getItem(index + 1);
         String selectedValue1 = item1.getText(0);
         String selectedDisplayValue1 = item1.getText(1);
         String selectedValue2 = item2.getText(0);
         String selectedDisplayValue2 = item2.getText(1);
         
         item1.setText(0, selectedValue2);
         item1.setText(1, selectedDisplayValue2);
         item2.setText(0, selectedValue1);
         item2.setText(1, selectedDisplayValue1);
         enumValueTable.select(index + 1);
      }
      else if(e.getSource() == showAllBtn )
      {
         // Refills the combo for the new setting and tries to keep the current label. If the label
         // is not in the new list, for example Long when switching to the short list, setText
         // leaves no selection. The default entry at index 0 is then selected and the empty panel
         // shown.
         String text = optionCombo.getText();
         fillOptionCombo(showAllBtn.getSelection());
         if(text != null)
         {
            optionCombo.setText(text);
            if(optionCombo.getSelectionIndex() == -1)
            {
               optionCombo.select(0);
               stackLayout.topControl = option1Container;
               stackedComposite.layout();                  
            }
         }         
         optionCombo.setFocus();
      }
      else if(e.getSource() == returnTypeBtn || e.getSource() == varTypeButton)
      {
         // The local type hides the field, so browsing never changes the stored type; a chosen
         // class name goes into the text field of whichever button was pressed, and a cancel
         // leaves that field unchanged.
         String type = browseForType(SearchEngine.createWorkspaceScope(), 256);
         if(type != null)
         {
            if(e.getSource() == returnTypeBtn)
            {
               returnTypeText.setText(type);                  
            }
            else
            {
              varTypeText.setText(type);
            }
         }
      }
      else if(e.getSource() == paramAddBtn)
      {
         // A confirmed parameter is appended as a new row with its name in column 0 and its type
         // in column 1.
         AddParameterDialog dialog = new AddParameterDialog(getShell());
         if(dialog.open() == Window.OK)
         {
            TableItem item = new TableItem(parametersTable, SWT.NONE);
            item.setText(0, dialog.getName());
            item.setText(1, dialog.getType());
         }
      }
      else if(e.getSource() == paramRemoveBtn)
      {
         // Removes the selected parameter row; enableControls disables this button when no row is
         // selected.
         parametersTable.remove(parametersTable.getSelectionIndex());
      }
      else if(e.getSource() == paramUpBtn)
      {
         // Swaps name and type with the row above, as for enum rows, and moves the selection to
         // follow the content.
         int index = parametersTable.getSelectionIndex();
         TableItem item1 = parametersTable.getItem(index);
         TableItem item2 = parametersTable.getItem(index - 1);
         String selectedName1 = item1.getText(0);
         String selectedType1 = item1.getText(1);
         String selectedName2 = item2.getText(0);
         String selectedType2 = item2.getText(1);

         item1.setText(0, selectedName2);
         item1.setText(1, selectedType2);
         item2.setText(0, selectedName1);
         item2.setText(1, selectedType1);
         parametersTable.select(index - 1);
      }
      else if(e.getSource() == paramDownBtn)
      {
         int index = parametersTable.getSelectionIndex();
         TableItem item1 = parametersTable.getItem(index);
         TableItem item2 = parametersTable.getItem(index + 1);
         String selectedName1 = item1.getText(0);
         String selectedType1 = item1.getText(1);
         String selectedName2 = item2.getText(0);
         String selectedType2 = item2.getText(1);
         
         item1.setText(0, selectedName2);
         item1.setText(1, selectedType2);
         item2.setText(0, selectedName1);
         item2.setText(1, selectedType1);
         parametersTable.select(index + 1);
      }
      else if(e.getSource() == exceptionsAddBtn)
      {
         // The exception type from a confirmed dialog is appended to the end of the list.
         AddExceptionDialog dialog = new AddExceptionDialog(getShell());
         if(dialog.open() == Window.OK)
         {
            exceptionsList.add(dialog.getType());
         }
      }
      else if(e.getSource() == exceptionsRemoveBtn)
      {
         exceptionsList.remove(exceptionsList.getSelectionIndex());
      }
      enableControls();
   }
   
   /**
    * Updates the buttons of the visible panel only, together with OK. Enum needs at least one row;
    * string list needs at least one value and a separator that is not blank; method binding needs
    * at least one non-empty name part; every other choice allows OK. Hidden panels keep their old
    * button states until they are selected again.
    */
   private void enableControls()
   {
      String text = optionCombo.getText();
      if(text == null)
         return;
      // The getButton checks are needed because modify events from setText calls in initialize
      // arrive here before the button bar exists.
      if(text.equals(Messages.ModifyAttributeTypeDialog_OptionEnum))
      {         
         // Example: with three rows and index 2 selected, remove and up are enabled and down is
         // disabled, because 2 equals 3 - 1.
         boolean bEnumValueSelected = (enumValueTable.getSelectionIndex() != -1);
         enumRemoveBtn.setEnabled(bEnumValueSelected);
         boolean bEnumUpBtn = false;
         boolean bEnumDownBtn = false;
         if(bEnumValueSelected)
         {
            bEnumUpBtn = (enumValueTable.getSelectionIndex() != 0);
            bEnumDownBtn = (enumValueTable.getSelectionIndex() != enumValueTable.getItemCount()-1);
         }
         enumUpBtn.setEnabled(bEnumValueSelected && bEnumUpBtn);
         enumDownBtn.setEnabled(bEnumValueSelected && bEnumDownBtn);

         if(getButton(IDialogConstants.OK_ID) != null)
         {
            getButton(IDialogConstants.OK_ID).setEnabled(enumValueTable.getItemCount() != 0);
         }
      }
      else if(text.equals(Messages.ModifyAttributeTypeDialog_OptionStringList))
      {         
         boolean bValueSelected = (valueList.getSelectionIndex() != -1);
         removeBtn.setEnabled(bValueSelected);
         boolean bUpBtn = false;
         boolean bDownBtn = false;
         if(bValueSelected)
         {
            bUpBtn = (valueList.getSelectionIndex() != 0);
            bDownBtn = (valueList.getSelectionIndex() != valueList.getItemCount()-1);
         }
         upBtn.setEnabled(bValueSelected && bUpBtn);
         downBtn.setEnabled(bValueSelected && bDownBtn);

         if(getButton(IDialogConstants.OK_ID) != null)
         {
            // A separator of only spaces counts as blank here, so OK stays disabled for it.
            getButton(IDialogConstants.OK_ID).setEnabled(valueList.getItemCount() != 0 &&
               (separatorText.getText() != null && !separatorText.getText().trim().equals("")));   //$NON-NLS-1$
         }
      }
      else if(text.equals(Messages.ModifyAttributeTypeDialog_OptionMethodBinding))
      {                  
         // check enable state of parameters table buttons
         boolean bParamsSelected = (parametersTable.getSelectionIndex() != -1);
         paramRemoveBtn.setEnabled(bParamsSelected);
         boolean bParamUpBtn = false;
         boolean bParamDownBtn = false;
         if(bParamsSelected)
         {
            bParamUpBtn = (parametersTable.getSelectionIndex() != 0);
            bParamDownBtn = (parametersTable.getSelectionIndex() != parametersTable.getItemCount()-1);
         }
         paramUpBtn.setEnabled(bParamsSelected && bParamUpBtn);
         paramDownBtn.setEnabled(bParamsSelected && bParamDownBtn);

         boolean bExceptionsSelected = (exceptionsList.getSelectionIndex() != -1);
         exceptionsRemoveBtn.setEnabled(bExceptionsSelected);
         String methodName1 = methodNameText1.getText();
         String methodName2 = methodNameText2.getText();

         if(getButton(IDialogConstants.OK_ID) != null)
         {
            // Either name part alone is enough to enable OK; the other part may stay empty.
            getButton(IDialogConstants.OK_ID).setEnabled((methodName1!=null && methodName1.length()>0) ||
                (methodName2!=null && methodName2.length()>0));
         }
      }
      else
      {
         if(getButton(IDialogConstants.OK_ID) != null)
         {
            getButton(IDialogConstants.OK_ID).setEnabled(true);
         }
      }
   }
   
   /**
    * Each control's width is its preferred width, raised to its width hint if that is larger, plus
    * its horizontal indent. Every control then gets the largest such width, minus its own indent,
    * as its hint, so a column of buttons lines up. Example: preferred widths 60, 75, 50 and 70
    * with no indent give all four a hint of 75. Nothing changes when no control reports a positive
    * width.
    */
   private void alignWidth(Control[] controls)
   {
       int maxWidth = 0;
       for(int i = 0; i < controls.length; i++)
       {
           if(controls[i] != null)
           {
               // computeSize(-1, -1) asks for the preferred size, since -1 is SWT.DEFAULT.
               int width = controls[i].computeSize(-1, -1).x;
               int widthHint = getWidthHint(controls[i]);
               if(width < widthHint)
                   width = widthHint;
               width += getHorizontalIndent(controls[i]);
               if(maxWidth < width)
                   maxWidth = width;
           }
       }

       if(maxWidth <= 0)
           return;
       
       for(int i = 0; i < controls.length; i++)
           if(controls[i] != null)
               setWidthHint(controls[i], maxWidth - getHorizontalIndent(controls[i]));       
   }
   
   /**
    * Sets the hint on an existing GridData, or else replaces whatever layout data the control has
    * with a new GridData that carries only the hint.
    */
   private void setWidthHint(Control control, int widthHint)
   {
       if(control == null)
           return;
       Object layoutData = control.getLayoutData();
       if(layoutData != null && (layoutData instanceof GridData))
           ((GridData)layoutData).widthHint = widthHint;
       else
       {
           GridData gridData = new GridData();
           gridData.widthHint = widthHint;
           control.setLayoutData(gridData);
       }
   }
   
   /**
    * Returns 0 for a null control or for layout data that is not a GridData.
    */
   private int getHorizontalIndent(Control control)
   {
       if(control != null)
       {
           Object layoutData = control.getLayoutData();
           if(layoutData != null && (layoutData instanceof GridData))
               return ((GridData)layoutData).horizontalIndent;
       }
       return 0;
   }
   
   /**
    * Returns 0 when there is no GridData; a GridData without a hint returns SWT.DEFAULT, -1, which
    * never raises the width in alignWidth.
    */
   private static int getWidthHint(Control control)
   {
       if(control != null)
       {
           Object layoutData = control.getLayoutData();
           if(layoutData != null && (layoutData instanceof GridData))
               return ((GridData)layoutData).widthHint;
       }
       return 0;
   }


   /**
    * Empties and refills the combo, which also drops its selection, so callers set the label again
    * afterwards. The default label is always entry 0, which the show-all handler falls back to.
    * Show-all lists every type; otherwise only the default entry and six types remain.
    */
   private void fillOptionCombo(boolean bShowAll)
   {
      optionCombo.removeAll();
      optionCombo.add(Messages.ModifyAttributeTypeDialog_OptionDefault);
      if(bShowAll)
      {
         optionCombo.add(Messages.ModifyAttributeTypeDialog_OptionAction);
         optionCombo.add(Messages.ModifyAttributeTypeDialog_OptionBoolean);
         optionCombo.add(Messages.ModifyAttributeTypeDialog_OptionCharacter);
         optionCombo.add(Messages.ModifyAttributeTypeDialog_OptionColor);
         optionCombo.add(Messages.ModifyAttributeTypeDialog_OptionComponentBinding);
         optionCombo.add(Messages.ModifyAttributeTypeDialog_OptionComponentId);
         optionCombo.add(Messages.ModifyAttributeTypeDialog_OptionCssClass);
         optionCombo.add(Messages.ModifyAttributeTypeDialog_OptionCssStyle);
         optionCombo.add(Messages.ModifyAttributeTypeDialog_OptionCurrencyCode);
         optionCombo.add(Messages.ModifyAttributeTypeDialog_OptionDateTimePattern);
         optionCombo.add(Messages.ModifyAttributeTypeDialog_OptionDouble);
         optionCombo.add(Messages.ModifyAttributeTypeDialog_OptionEnum);
         optionCombo.add(Messages.ModifyAttributeTypeDialog_OptionFacesConfigConverterId);
         optionCombo.add(Messages.ModifyAttributeTypeDialog_OptionFor);
         optionCombo.add(Messages.ModifyAttributeTypeDialog_OptionInteger);
         optionCombo.add(Messages.ModifyAttributeTypeDialog_OptionJavaClass);
         optionCombo.add(Messages.ModifyAttributeTypeDialog_OptionLanguageCode);
         optionCombo.add(Messages.ModifyAttributeTypeDialog_OptionLength);
         optionCombo.add(Messages.ModifyAttributeTypeDialog_OptionLink);
         optionCombo.add(Messages.ModifyAttributeTypeDialog_OptionLocale);
         optionCombo.add(Messages.ModifyAttributeTypeDialog_OptionLong);
         optionCombo.add(Messages.ModifyAttributeTypeDialog_OptionMethodBinding);
         optionCombo.add(Messages.ModifyAttributeTypeDialog_OptionNumberPattern);
         optionCombo.add(Messages.ModifyAttributeTypeDialog_OptionResourceBundle);
         optionCombo.add(Messages.ModifyAttributeTypeDialog_OptionScript);
         optionCombo.add(Messages.ModifyAttributeTypeDialog_OptionString);
         optionCombo.add(Messages.ModifyAttributeTypeDialog_OptionStringList);
         optionCombo.add(Messages.ModifyAttributeTypeDialog_OptionTimeZone);
         optionCombo.add(Messages.ModifyAttributeTypeDialog_OptionFacesConfigValidatorId);
         optionCombo.add(Messages.ModifyAttributeTypeDialog_OptionValueBinding);
         optionCombo.add(Messages.ModifyAttributeTypeDialog_OptionVar);
         optionCombo.add(Messages.ModifyAttributeTypeDialog_OptionWebPath);
         optionCombo.setVisibleItemCount(20);
      }
      else
      {
         optionCombo.add(Messages.ModifyAttributeTypeDialog_OptionBoolean);
         optionCombo.add(Messages.ModifyAttributeTypeDialog_OptionCssClass);
         optionCombo.add(Messages.ModifyAttributeTypeDialog_OptionCssStyle);
         optionCombo.add(Messages.ModifyAttributeTypeDialog_OptionEnum);
         optionCombo.add(Messages.ModifyAttributeTypeDialog_OptionInteger);
         optionCombo.add(Messages.ModifyAttributeTypeDialog_OptionScript);
         optionCombo.setVisibleItemCount(4);
      }      
   }

   /**
    * Empty panel shown for every choice that has no extra options.
    */
   private void createEmptyStack(Composite parent)
   {
      option1Container = new Composite(parent, SWT.NONE);
      option1Container.setLayoutData(new GridData(GridData.FILL_BOTH));
   }
   
   /**
    * Zero margins on the outer container keep the group aligned with the option group above. The
    * table has a 80-pixel value column and a 110-pixel display column, is about four text lines
    * high, and has add, remove, up and down buttons beside it, aligned to equal width.
    */
   private void createEnumStack(Composite parent)
   {
      option3Container = new Composite(parent, SWT.NONE);
      GridData gridData = new GridData();
      gridData.grabExcessHorizontalSpace = true;
      gridData.horizontalAlignment = GridData.FILL;
      option3Container.setLayoutData(gridData);
      GridLayout gridLayout = new GridLayout();
      gridLayout.marginHeight = 0;
      gridLayout.marginWidth = 0;
      gridLayout.verticalSpacing = 0;
      gridLayout.horizontalSpacing = 0;
      gridLayout.numColumns = 1;
      option3Container.setLayout(gridLayout);
      
      enumValueGroup = new Group(option3Container, SWT.NONE);
      enumValueGroup.setText(Messages.ModifyAttributeTypeDialog_Values);
      GridLayout layout = new GridLayout();
      layout.numColumns = 2;
      enumValueGroup.setLayout(layout);
      gridData = new GridData();
      gridData.grabExcessHorizontalSpace = true;
      gridData.horizontalAlignment = GridData.FILL;
      enumValueGroup.setLayoutData(gridData);
      
      enumValueTable = new Table(enumValueGroup, SWT.BORDER | SWT.FULL_SELECTION);
      enumValueTable.setHeaderVisible(true);
      enumValueTable.setLinesVisible(true);

      // Value column
      TableColumn valueColumn = new TableColumn(enumValueTable, SWT.NONE);
      valueColumn.setText(Messages.ModifyAttributeTypeDialog_ValueColumnLabel);
      valueColumn.setWidth(80);

      // Display Value column
      TableColumn displayValueColumn = new TableColumn(enumValueTable, SWT.NONE);
      displayValueColumn.setText(Messages.ModifyAttributeTypeDialog_DisplayValueColumnLabel);
      displayValueColumn.setWidth(110);

      gridData = new GridData();
      gridData.grabExcessHorizontalSpace = true;
      gridData.grabExcessVerticalSpace = true;
      gridData.horizontalAlignment = GridData.FILL;
      gridData.verticalAlignment = GridData.FILL;
      gridData.heightHint = convertHeightInCharsToPixels(4);
      enumValueTable.setLayoutData(gridData);
      // Row selection runs widgetSelected and then enableControls, which updates the remove and
      // move buttons.
      enumValueTable.addSelectionListener(this);
      
      Composite btnPanel = new Composite(enumValueGroup, SWT.NULL);
      layout = new GridLayout();
      layout.marginHeight = 0;
      layout.marginWidth= 0;
      layout.verticalSpacing = 0;
      layout.horizontalSpacing = 0;
      layout.numColumns = 1;
      btnPanel.setLayout(layout);

      enumAddBtn = new Button(btnPanel, SWT.NONE);
      enumAddBtn.setText(Messages.ModifyAttributeTypeDialog_AddBtn);
      enumAddBtn.addSelectionListener(this);
      
      enumRemoveBtn = new Button(btnPanel, SWT.NONE);
      enumRemoveBtn.setText(Messages.ModifyAttributeTypeDialog_RemoveBtn);
      enumRemoveBtn.addSelectionListener(this);
      
      enumUpBtn = new Button(btnPanel, SWT.NONE);
      enumUpBtn.setText(Messages.ModifyAttributeTypeDialog_UpBtn);
      enumUpBtn.addSelectionListener(this);
      
      enumDownBtn = new Button(btnPanel, SWT.NONE);
      enumDownBtn.setText(Messages.ModifyAttributeTypeDialog_DownBtn);
      enumDownBtn.addSelectionListener(this);
      
      alignWidth(new Control[]{enumAddBtn, enumRemoveBtn, enumUpBtn, enumDownBtn});
   }

   /**
    * Values group with a single-selection list and add, remove, up and down buttons, plus a
    * separator field underneath. Single selection is what lets the up and down handlers use
    * getSelection()[0] as the one selected value.
    */
   private void createStringListStack(Composite parent)
   {
      option2Container = new Composite(parent, SWT.NONE);
      GridData gridData = new GridData();
      gridData.grabExcessHorizontalSpace = true;
      gridData.horizontalAlignment = GridData.FILL;
      option2Container.setLayoutData(gridData);
      GridLayout gridLayout = new GridLayout();
      gridLayout.marginHeight = 0;
      gridLayout.marginWidth = 0;
      gridLayout.verticalSpacing = 0;
      gridLayout.horizontalSpacing = 0;
      gridLayout.numColumns = 1;
      option2Container.setLayout(gridLayout);
      
      valueGroup = new Group(option2Container, SWT.NONE);
      valueGroup.setText(Messages.ModifyAttributeTypeDialog_Values);
      GridLayout layout = new GridLayout();
      layout.numColumns = 2;
      valueGroup.setLayout(layout);
      gridData = new GridData();
      gridData.grabExcessHorizontalSpace = true;
      gridData.horizontalAlignment = GridData.FILL;
      valueGroup.setLayoutData(gridData);
      
      valueList = new List(valueGroup, SWT.SINGLE | SWT.BORDER);
      gridData = new GridData();
      gridData.grabExcessHorizontalSpace = true;
      gridData.grabExcessVerticalSpace = true;
      gridData.horizontalAlignment = GridData.FILL;
      gridData.verticalAlignment = GridData.FILL;
      gridData.heightHint = convertHeightInCharsToPixels(5);
      valueList.setLayoutData(gridData);
      valueList.addSelectionListener(this);
      
      Composite btnPanel = new Composite(valueGroup, SWT.NULL);
      layout = new GridLayout();
      layout.marginHeight = 0;
      layout.marginWidth= 0;
      layout.verticalSpacing = 0;
      layout.horizontalSpacing = 0;
      layout.numColumns = 1;
      btnPanel.setLayout(layout);

      addBtn = new Button(btnPanel, SWT.NONE);
      addBtn.setText(Messages.ModifyAttributeTypeDialog_AddBtn);
      addBtn.addSelectionListener(this);
      
      removeBtn = new Button(btnPanel, SWT.NONE);
      removeBtn.setText(Messages.ModifyAttributeTypeDialog_RemoveBtn);
      removeBtn.addSelectionListener(this);
      
      upBtn = new Button(btnPanel, SWT.NONE);
      upBtn.setText(Messages.ModifyAttributeTypeDialog_UpBtn);
      upBtn.addSelectionListener(this);
      
      downBtn = new Button(btnPanel, SWT.NONE);
      downBtn.setText(Messages.ModifyAttributeTypeDialog_DownBtn);
      downBtn.addSelectionListener(this);
      
      alignWidth(new Control[]{addBtn, removeBtn, upBtn, downBtn});

      // Row under the values group with the separator label and its field.
      Composite subpanel = new Composite(option2Container, SWT.NONE);
      gridData = new GridData();
      gridData.grabExcessHorizontalSpace = true;
      gridData.horizontalAlignment = GridData.FILL;
      subpanel.setLayoutData(gridData);
      gridLayout = new GridLayout();
      gridLayout.marginHeight = 4;
      gridLayout.marginWidth = 0;
      gridLayout.verticalSpacing = 4;
      gridLayout.horizontalSpacing = 0;
      gridLayout.numColumns = 2;
      subpanel.setLayout(gridLayout);
      
      separatorLabel = new Label(subpanel, SWT.NONE);
      separatorLabel.setText(Messages.ModifyAttributeTypeDialog_ListSeparator);
      separatorText = new Text(subpanel, SWT.BORDER);
      gridData = new GridData();
      gridData.widthHint = 20;
      separatorText.setLayoutData(gridData);
      // Each edit re-runs enableControls, because OK depends on the separator not being blank.
      separatorText.addModifyListener(this);
   }

   /**
    * Builds a three-column method group: two name fields with a label between them and a preview
    * line, the return type with a browse button, the parameter table with its buttons, the
    * exceptions list with its buttons, and a multi-line initial content field spanning all
    * columns.
    */
   private void createJavaEventStack(Composite parent)
   {
      option4Container = new Composite(parent, SWT.NONE);
      GridData gridData = new GridData();
      gridData.grabExcessHorizontalSpace = true;
      gridData.horizontalAlignment = GridData.FILL;
      option4Container.setLayoutData(gridData);      
      GridLayout gridLayout = new GridLayout();
      gridLayout.marginHeight = 0;
      gridLayout.marginWidth = 0;
      gridLayout.verticalSpacing = 0;
      gridLayout.horizontalSpacing = 0;
      gridLayout.numColumns = 1;
      option4Container.setLayout(gridLayout);
            
      methodGroup = new Group(option4Container, SWT.NONE);
      methodGroup.setText(Messages.ModifyAttributeTypeDialog_JavaEvent_Method);
      GridLayout layout = new GridLayout();
      layout.numColumns = 3;
      methodGroup.setLayout(layout);
      gridData = new GridData();
      gridData.grabExcessHorizontalSpace = true;
      gridData.horizontalAlignment = GridData.FILL;
      methodGroup.setLayoutData(gridData);

      methodNameLabel = new Label(methodGroup, SWT.NONE);
      methodNameLabel.setText(Messages.ModifyAttributeTypeDialog_JavaEvent_Name);
      Composite subpanel0 = new Composite(methodGroup, SWT.NONE);
      gridData = new GridData();
      gridData.grabExcessHorizontalSpace = true;
      gridData.grabExcessVerticalSpace = true;
      gridData.horizontalAlignment = GridData.FILL;
      gridData.horizontalSpan = 2;
      subpanel0.setLayoutData(gridData);
      layout = new GridLayout();
      layout.marginHeight = 0;
      layout.marginWidth= 0;
      layout.verticalSpacing = 0;
      layout.horizontalSpacing = 0;
      layout.numColumns = 3;
      subpanel0.setLayout(layout);

      gridData = new GridData();
      gridData.grabExcessHorizontalSpace = true;
      gridData.horizontalAlignment = GridData.FILL;
      methodNameText1 = new Text(subpanel0, SWT.BORDER);
      // Gives screen readers a name for this field through an accessible listener, because its
      // visible label sits in another cell.
      methodNameText1.getAccessible().addAccessibleListener(new AccessibleAdapter()
      {
         public void getName(AccessibleEvent e)
         {
            e.result = Messages.ModifyAttributeTypeDialog_JavaEvent_Name1;            
         }
      });
      methodNameText1.setLayoutData(gridData);
      methodNameText1.addModifyListener(this);
      Label idLabel = new Label(subpanel0, SWT.NONE);
      idLabel.setText(Messages.ModifyAttributeTypeDialog_JavaEvent_Id);
      methodNameText2 = new Text(subpanel0, SWT.BORDER);
      methodNameText2.getAccessible().addAccessibleListener(new AccessibleAdapter()
      {
         public void getName(AccessibleEvent e)
         {
            e.result = Messages.ModifyAttributeTypeDialog_JavaEvent_Name2;            
         }
      });
      methodNameText2.setLayoutData(gridData);
      methodNameText2.addModifyListener(this);
      
      // Preview in the form "(" + first part + id label + second part + ")"; at creation both
      // fields are empty, and modifyText rebuilds it the same way on each edit.
      methodNameLabel2 = new Label(subpanel0, SWT.NONE);
      String labelStr = "("; //$NON-NLS-1$
      if(methodNameText1.getText() != null)
      {
         labelStr += methodNameText1.getText();         
      }
      labelStr += Messages.ModifyAttributeTypeDialog_JavaEvent_Id;
      if(methodNameText2.getText() != null)
      {
         labelStr += methodNameText2.getText();         
      }
      labelStr += ")"; //$NON-NLS-1$
      methodNameLabel2.setText(labelStr);
      gridData = new GridData();
      gridData.grabExcessHorizontalSpace = true;
      gridData.horizontalAlignment = GridData.FILL;
      gridData.horizontalSpan = 3;
      methodNameLabel2.setLayoutData(gridData);
                  
      returnTypeLabel = new Label(methodGroup, SWT.NONE);
      returnTypeLabel.setText(Messages.ModifyAttributeTypeDialog_JavaEvent_ReturnType);
      returnTypeText = new Text(methodGroup, SWT.BORDER);
      gridData = new GridData();
      gridData.grabExcessHorizontalSpace = true;
      gridData.horizontalAlignment = GridData.FILL;
      returnTypeText.setLayoutData(gridData);

      // The browse button shows only an image, so the tooltip and the accessible name carry its
      // meaning.
      returnTypeBtn = new Button(methodGroup, SWT.NONE);
      returnTypeBtn.setToolTipText(Messages.ModifyAttributeTypeDialog_JavaEvent_ReturnType_Browse);
      Image image = Activator.getDefault().getImage1("lookup"); //$NON-NLS-1$
      returnTypeBtn.setImage(image);
      returnTypeBtn.addSelectionListener(this);
      returnTypeBtn.getAccessible().addAccessibleListener(new AccessibleAdapter()
      {
         public void getName(AccessibleEvent e)
         {
            e.result = Messages.ModifyAttributeTypeDialog_JavaEvent_ReturnType_Browse;            
         }
      });

      parametersLabel = new Label(methodGroup, SWT.NONE);
      parametersLabel.setText(Messages.ModifyAttributeTypeDialog_JavaEvent_Parameters);
      gridData = new GridData();
      gridData.horizontalSpan = 3;
      parametersLabel.setLayoutData(gridData);
      Composite subpanel1 = new Composite(methodGroup, SWT.NONE);
      gridData = new GridData();
      gridData.grabExcessHorizontalSpace = true;
      gridData.grabExcessVerticalSpace = true;
      gridData.horizontalAlignment = GridData.FILL;
      gridData.horizontalSpan = 3;
      subpanel1.setLayoutData(gridData);
      layout = new GridLayout();
      layout.marginHeight = 0;
      layout.marginWidth= 0;
      layout.verticalSpacing = 0;
      layout.horizontalSpacing = 0;
      layout.numColumns = 2;
      subpanel1.setLayout(layout);

      // Parameter table with a 80-pixel name column and a 110-pixel type column, about four text
      // lines high.
      parametersTable = new Table(subpanel1, SWT.BORDER | SWT.FULL_SELECTION);
      parametersTable.setHeaderVisible(true);
      parametersTable.setLinesVisible(true);

      // Parameter name column
      TableColumn nameColumn = new TableColumn(parametersTable, SWT.NONE);
      nameColumn.setText(Messages.ModifyAttributeTypeDialog_JavaEvent_Parameters_Name);
      nameColumn.setWidth(80);

      // Parameter type column
      TableColumn typeColumn = new TableColumn(parametersTable, SWT.NONE);
      typeColumn.setText(Messages.ModifyAttributeTypeDialog_JavaEvent_Parameters_Type);
      typeColumn.setWidth(110);

      gridData = new GridData();
      gridData.grabExcessHorizontalSpace = true;
      gridData.grabExcessVerticalSpace = true;
      gridData.horizontalAlignment = GridData.FILL;
      gridData.verticalAlignment = GridData.FILL;
      gridData.heightHint = convertHeightInCharsToPixels(4);
      parametersTable.setLayoutData(gridData);
      parametersTable.addSelectionListener(this);
      
      Composite btnPanel = new Composite(subpanel1, SWT.NULL);
      layout = new GridLayout();
      layout.numColumns = 1;
      btnPanel.setLayout(layout);

      paramAddBtn = new Button(btnPanel, SWT.NONE);
      paramAddBtn.setText(Messages.ModifyAttributeTypeDialog_JavaEvent_ParametersAddBtn);
      paramAddBtn.addSelectionListener(this);
      
      paramRemoveBtn = new Button(btnPanel, SWT.NONE);
      paramRemoveBtn.setText(Messages.ModifyAttributeTypeDialog_JavaEvent_ParametersRemoveBtn);
      paramRemoveBtn.addSelectionListener(this);
      
      paramUpBtn = new Button(btnPanel, SWT.NONE);
      paramUpBtn.setText(Messages.ModifyAttributeTypeDialog_JavaEvent_ParametersUpBtn);
      paramUpBtn.addSelectionListener(this);
      
      paramDownBtn = new Button(btnPanel, SWT.NONE);
      paramDownBtn.setText(Messages.ModifyAttributeTypeDialog_JavaEvent_ParametersDownBtn);
      paramDownBtn.addSelectionListener(this);
      
      // Makes the four parameter buttons the width of the widest.
      alignWidth(new Control[]{paramAddBtn, paramRemoveBtn, paramUpBtn, paramDownBtn});

      exceptionsLabel = new Label(methodGroup, SWT.NONE);
      exceptionsLabel.setText(Messages.ModifyAttributeTypeDialog_JavaEvent_Exceptions);
      gridData = new GridData();
      gridData.horizontalSpan = 3;
      exceptionsLabel.setLayoutData(gridData);
      Composite subpanel2 = new Composite(methodGroup, SWT.NONE);
      gridData = new GridData();
      gridData.grabExcessHorizontalSpace = true;
      gridData.grabExcessVerticalSpace = true;
      gridData.horizontalAlignment = GridData.FILL;
      gridData.horizontalSpan = 3;
      subpanel2.setLayoutData(gridData);
      layout = new GridLayout();
      layout.marginHeight = 0;
      layout.marginWidth= 0;
      layout.verticalSpacing = 0;
      layout.horizontalSpacing = 0;
      layout.numColumns = 2;
      subpanel2.setLayout(layout);

      // Exception types in the order they are written, comma-separated, into the method_binding
      // string.
      exceptionsList = new List(subpanel2, SWT.BORDER);
      gridData = new GridData();
      gridData.grabExcessHorizontalSpace = true;
      gridData.grabExcessVerticalSpace = true;
      gridData.horizontalAlignment = GridData.FILL;
      gridData.verticalAlignment = GridData.FILL;
      gridData.heightHint =  convertHeightInCharsToPixels(2);
      exceptionsList.setLayoutData(gridData);
      exceptionsList.addSelectionListener(this);
      
      Composite btnPanel2 = new Composite(subpanel2, SWT.NULL);
      layout = new GridLayout();
      layout.numColumns = 1;
      btnPanel2.setLayout(layout);

      exceptionsAddBtn = new Button(btnPanel2, SWT.NONE);
      exceptionsAddBtn.setText(Messages.ModifyAttributeTypeDialog_JavaEvent_ExceptionsAddBtn);
      exceptionsAddBtn.addSelectionListener(this);
      
      exceptionsRemoveBtn = new Button(btnPanel2, SWT.NONE);
      exceptionsRemoveBtn.setText(Messages.ModifyAttributeTypeDialog_JavaEvent_ExceptionsRemoveBtn);
      exceptionsRemoveBtn.addSelectionListener(this);
      
      alignWidth(new Control[]{exceptionsAddBtn, exceptionsRemoveBtn});

      initlalContentLabel = new Label(methodGroup, SWT.NONE);
      initlalContentLabel.setText(Messages.ModifyAttributeTypeDialog_JavaEvent_IntialContent);
      gridData = new GridData();
      gridData.horizontalSpan = 3;
      initlalContentLabel.setLayoutData(gridData);
      // Multi-line, so it may hold tabs and line breaks; generateJavaEventType escapes them before
      // storing.
      initialContentText = new Text(methodGroup, SWT.BORDER | SWT.V_SCROLL | SWT.MULTI);
      gridData = new GridData();
      gridData.horizontalSpan = 3;
      gridData.grabExcessHorizontalSpace = true;
      gridData.horizontalAlignment = GridData.FILL;
      gridData.heightHint =  convertHeightInCharsToPixels(2);
      initialContentText.setLayoutData(gridData);
   }

   /**
    * A label, the var type field and a browse button in three columns; the button shares the
    * return-type browse handler in widgetSelected.
    */
   private void createVarStack(Composite parent)
   {
      option5Container = new Composite(parent, SWT.NONE);
      GridData gridData = new GridData();
      gridData.grabExcessHorizontalSpace = true;
      gridData.horizontalAlignment = GridData.FILL;
      option5Container.setLayoutData(gridData);      
      GridLayout gridLayout = new GridLayout();
      gridLayout.marginHeight = 0;
      gridLayout.marginWidth = 0;
      gridLayout.verticalSpacing = 0;
      gridLayout.horizontalSpacing = 0;
      gridLayout.numColumns = 3;
      option5Container.setLayout(gridLayout);

      Label label = new Label(option5Container, SWT.NONE);
      label.setText(Messages.ModifyAttributeTypeDialog_Var_Type);
      varTypeText = new Text(option5Container, SWT.BORDER);
      gridData = new GridData();
      gridData.grabExcessHorizontalSpace = true;
      gridData.horizontalAlignment = GridData.FILL;
      varTypeText.setLayoutData(gridData);

      varTypeButton = new Button(option5Container, SWT.NONE);
      varTypeButton.setToolTipText(Messages.ModifyAttributeTypeDialog_JavaEvent_ReturnType_Browse);
      Image image = Activator.getDefault().getImage1("lookup"); //$NON-NLS-1$
      varTypeButton.setImage(image);
      varTypeButton.addSelectionListener(this);
      varTypeButton.getAccessible().addAccessibleListener(new AccessibleAdapter()
      {
         public void getName(AccessibleEvent e)
         {
            e.result = Messages.ModifyAttributeTypeDialog_JavaEvent_ReturnType_Browse;            
         }
      });
   }
   
   /**
    * Also fires for setText calls made while parsing in initialize; enableControls then finds no
    * OK button and skips it.
    */
   public void modifyText(ModifyEvent e)
   {
      if(e.getSource() == methodNameText1 || e.getSource() == methodNameText2)
      {
         // Rebuilds the same preview as createJavaEventStack from the current name parts.
         String labelStr = "("; //$NON-NLS-1$
         if(methodNameText1.getText() != null)
         {
            labelStr += methodNameText1.getText();         
         }
         labelStr += Messages.ModifyAttributeTypeDialog_JavaEvent_Id;
         if(methodNameText2.getText() != null)
         {
            labelStr += methodNameText2.getText();         
         }
         labelStr += ")"; //$NON-NLS-1$
         methodNameLabel2.setText(labelStr);
         
         enableControls();
      }
      else if(e.getSource() == separatorText)
      {
         // Separator edits only affect whether OK is enabled.
         enableControls();
      }     
   }
   
   /**
    * Opens the JDT type selection dialog over the given scope in single-selection mode, with a
    * progress dialog as the context for the search. Returns the fully qualified name of the first
    * selected type, or null on cancel, an empty result or a JavaModelException.
    */
   private String browseForType(IJavaSearchScope scope, int elements)
   {
      try
      {
       SelectionDialog dialog = JavaUI.createTypeDialog(getShell(),
         new ProgressMonitorDialog(getShell()), scope, elements, false);
         dialog.setTitle(Messages.ModifyAttributeTypeDialog_JavaEvent_ReturnType_Title);
         dialog.setMessage(Messages.ModifyAttributeTypeDialog_JavaEvent_ReturnType_Message);
         if(dialog.open() != Window.OK)
         {
             return null;
         }
         IType type = null;
         Object[] selection = dialog.getResult();
         if(selection != null && selection.length > 0)
         {
             // Results of the JDT type dialog are IType elements, which is why this cast holds.
             type = (IType)selection[0];
         }
         if(type == null)
         {
             return null;
         }
         else
         {
             return type.getFullyQualifiedName();
         }
      }
      catch(JavaModelException e)
      {
          return null;
      }
   }
}
