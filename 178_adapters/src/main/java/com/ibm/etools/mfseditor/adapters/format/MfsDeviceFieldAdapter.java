/*
 * Adapts one MFS device field model object to the text UI editor's field interfaces, translating
 * its base attributes, extended attributes, position, length and initial value into editor terms
 * and back. Reads go through getters such as getTextPresentationAttributes, getDisplayLength and
 * getPropertyValues. Many setters first create a missing attribute, extended attribute or position
 * object on the model, then dispatch a TuiModelEvent through the superclass. The property tab
 * works with one string-keyed map: getPropertyValues fills it, validateValues checks it and
 * applyPropertyValues writes it back. A position arrives in two calls, setRow and setColumn, whose
 * pending values are held in instance fields until both are known; lengths count DBCS characters
 * as two columns and allow for shift characters in the stored value.
 */
package com.ibm.etools.mfseditor.adapters.format;

import com.ibm.etools.bidi.BidiTools;
import com.ibm.etools.dynamicgui.CustomPropertiesContainer;
import com.ibm.etools.dynamicgui.ICustomPropertySupplier;
import com.ibm.etools.emf.mfs.MFSAttributes;
import com.ibm.etools.emf.mfs.MFSColor;
import com.ibm.etools.emf.mfs.MFSDetectability;
import com.ibm.etools.emf.mfs.MFSDeviceField;
import com.ibm.etools.emf.mfs.MFSDo;
import com.ibm.etools.emf.mfs.MFSExtendedAttributes;
import com.ibm.etools.emf.mfs.MFSFactory;
import com.ibm.etools.emf.mfs.MFSHighlighting;
import com.ibm.etools.emf.mfs.MFSIfCondition;
import com.ibm.etools.emf.mfs.MFSIntensity;
import com.ibm.etools.emf.mfs.MFSOutlining;
import com.ibm.etools.emf.mfs.MFSPosition;
import com.ibm.etools.emf.mfs.MFSTable;
import com.ibm.etools.emf.mfs.MFSValidation;
import com.ibm.etools.emf.mfs.impl.MFSFactoryImpl;
import com.ibm.etools.mfseditor.MfsEditorPlugin;
import com.ibm.etools.mfseditor.adapters.MfsAdapter;
import com.ibm.etools.mfseditor.adapters.MfsColor;
import com.ibm.etools.mfseditor.adapters.MfsDoAdapter;
import com.ibm.etools.mfseditor.adapters.MfsIfConditionAdapter;
import com.ibm.etools.mfseditor.adapters.MfsTableAdapter;
import com.ibm.etools.mfseditor.adapters.MfsTextPresentationAttributes;
import com.ibm.etools.mfseditor.util.MfsCharacterFunctions;
import com.ibm.etools.mfseditor.util.MfsTuiColorMapper;
import com.ibm.etools.tui.models.ITuiContainer;
import com.ibm.etools.tui.models.ITuiField;
import com.ibm.etools.tui.models.ITuiFormElement;
import com.ibm.etools.tui.models.ITuiMapComposite;
import com.ibm.etools.tui.models.TuiColor;
import com.ibm.etools.tui.models.TuiPresentableArray;
import com.ibm.etools.tui.models.TuiPresentableImpl;
import com.ibm.etools.tui.models.TuiPresentableTableArray;
import com.ibm.etools.tui.models.TuiTextIntensity;
import com.ibm.etools.tui.models.TuiTextPresentationAttributes;
import com.ibm.etools.tui.models.events.TuiModelEvent;
import com.ibm.etools.tui.ui.TuiUiPlugin;
import com.ibm.etools.tui.util.DebugUtil;

import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.ResourceBundle;
import java.util.Vector;

import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.MultiStatus;
import org.eclipse.core.runtime.Status;
import org.eclipse.draw2d.geometry.Dimension;
import org.eclipse.draw2d.geometry.Rectangle;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.util.EcoreUtil;
import org.eclipse.jface.preference.IPreferenceStore;
import org.eclipse.swt.graphics.RGB;
import org.eclipse.ui.views.properties.IPropertyDescriptor;

/**
 * The adapter which wraps MFSDeviceField model objects.  It is the primary
 * way of retrieving and storing the information behind an MFS device field.
 */
public class MfsDeviceFieldAdapter extends MfsAdapter implements ITuiField, ICustomPropertySupplier, ITuiFormElement
{

  /**
   * Keys of the property map that getPropertyValues builds and applyPropertyValues and
   * validateValues read; MFS_FIELD_NAME is also the property name of the event setName dispatches,
   * while intensity, validation and highlighting values travel through that map as localized
   * bundle strings.
   */
  public static String MFS_FIELD_NAME = "name"; //$NON-NLS-1$
  public static String MFS_FIELD_COLUMN = "posx"; //$NON-NLS-1$
  public static String MFS_FIELD_ROW = "posy"; //$NON-NLS-1$
  public static String MFS_FIELD_PHYSICAL_PAGE_NUM = "pPageNum"; //$NON-NLS-1$
  public static String MFS_FIELD_LENGTH = "length"; //$NON-NLS-1$
  public static String MFS_FIELD_CAPTION = "caption"; //$NON-NLS-1$
  public static String MFS_FIELD_PASSWORD = "password"; //$NON-NLS-1$
  public static String MFS_FIELD_COLOR = "color"; //$NON-NLS-1$
  public static String MFS_FIELD_INTENSITY = "intensity"; //$NON-NLS-1$
  public static String MFS_FIELD_NORMAL = "Normal"; //$NON-NLS-1$
  public static String MFS_FIELD_HIGH = "High"; //$NON-NLS-1$
  public static String MFS_FIELD_NON_DISPLAYABLE = "NonDisplayable"; //$NON-NLS-1$
  public static String MFS_FIELD_HIGHLIGHTING = "hilighting"; //$NON-NLS-1$
  public static String MFS_FIELD_WRITEABLE = "Type"; //$NON-NLS-1$
  public static String MFS_FIELD_DETECTABLE = "det"; //$NON-NLS-1$
  public static String MFS_FIELD_NUMERIC = "numeric"; //$NON-NLS-1$
  public static String MFS_FIELD_PROTECTED = "protected"; //$NON-NLS-1$
  public static String MFS_FIELD_MODIFIED = "fset"; //$NON-NLS-1$
  public static String MFS_FIELD_STRIP = "strip"; //$NON-NLS-1$
  public static String MFS_FIELD_ATTR_BYTES = "attrBytes"; //$NON-NLS-1$
  public static String MFS_FIELD_VALIDATION = "validation"; //$NON-NLS-1$
  public static String MFS_FIELD_VALIDATION_DEFAULT = "default"; //$NON-NLS-1$
  public static String MFS_FIELD_VALIDATION_FILL = "fill"; //$NON-NLS-1$
  public static String MFS_FIELD_VALIDATION_FIELD = "field"; //$NON-NLS-1$
  public static String MFS_FIELD_VALIDATION_BOTH = "both"; //$NON-NLS-1$
  public static String MFS_FIELD_GROUP = "grpname"; //$NON-NLS-1$
  public static String MFS_FIELD_MIXED = "mixed"; //$NON-NLS-1$
  public static String MFS_FIELD_OUTLINE_BOX = "Border box"; //$NON-NLS-1$
  public static String MFS_FIELD_OUTLINE_LEFT = "Border left"; //$NON-NLS-1$
  public static String MFS_FIELD_OUTLINE_RIGHT = "Border right"; //$NON-NLS-1$
  public static String MFS_FIELD_OUTLINE_OVER = "Border over"; //$NON-NLS-1$
  public static String MFS_FIELD_OUTLINE_UNDER = "Border under"; //$NON-NLS-1$
  public static String MFS_FIELD_SOSI = "SOSI"; //$NON-NLS-1$
  public static String MFS_FIELD_TRANSPARENCY = "Transparency"; //$NON-NLS-1$
  public static String MFS_FIELD_EXTENDED_GRAPHICS = "extGraphics"; //$NON-NLS-1$
  public static String MFS_FIELD_PROGRAMMED_SYMBOL = "ps"; //$NON-NLS-1$
  public static String MFS_DEFAULT_PROPERTY = "Default"; //$NON-NLS-1$

  /**
   * Cached result of getTextPresentationAttributes, created on the first call and refilled on
   * every later call, so all callers share and see the same instance change.
   */
  private MfsTextPresentationAttributes textPresentationAttributes;
  /**
   * Row passed to setRow while no column was pending, with -1 meaning none; setColumn consumes it
   * and setMfsLocation resets it to -1.
   */
  private int tuiRow = -1;
  /**
   * Column passed to setColumn while no row was pending, with -1 meaning none; setRow consumes it
   * and hands it to setMfsLocation unchanged.
   */
  private int tuiColumn = -1;
  protected static IPropertyDescriptor[] descriptors = null;
  /**
   * Set to true by getInitialValue when the stored value has the G'...' form; setInitialValue
   * reads it to wrap a DBCS-only value back into that form, and nothing in this class sets it back
   * to false.
   */
  private boolean containsEGCSCharacters = false;
  /**
   * Table adapter last given to setTable, which getPropertyValues returns under MFS_FIELD_TABLE;
   * applyPropertyValues changes the model's table without updating this field.
   */
  private MfsTableAdapter table;
  /**
   * Localized strings shared by all instances; the intensity, validation, highlighting and
   * detectability getters return its entries and the setters compare against them, so those
   * property values are locale-dependent text.
   */
  private static ResourceBundle bundle = MfsEditorPlugin.getInstance().getResourceBundle();
  /**
   * Symbolic name of the editor plug-in, used as the id of the working preference store whose bidi
   * settings getPropertyValues applies to the caption.
   */
  private String tuiStoreID = MfsEditorPlugin.getInstance().getBundle().getSymbolicName();

  /**
   * Static method to get MfsColor which tells the color of the given
   * MfsDeviceFieldAdapter.
   *
   * @param field
   * @return the color of the field
   */
  public static MfsColor getMfsColor(MfsDeviceFieldAdapter field) {
    // Starts from green and each branch replaces it: a field whose extended color is the default
    // literal gets the RGB that computeDefaultColor derives from intensity and protection, an
    // explicit color is converted by MfsTuiColorMapper, and a field with no extended attributes
    // gets plain green.
    MfsColor color = new MfsColor(0, 255, 0, true, false);
    if (((MFSDeviceField) field.getModel()).getExtendedAttributes() != null) {
      if ((((MFSDeviceField) field.getModel()).getExtendedAttributes().getColor()).equals(MFSColor.DEFAULT_LITERAL)) {
        MFSDeviceField modelObj = null;
        modelObj = (MFSDeviceField) field.getModel();
        color = new MfsColor(TuiColor.COLOR_GREEN, false, false);
        // The default depends on the base attributes, e.g. a protected high-intensity field yields
        // white and an unprotected high-intensity field red.
        RGB defaultColor = MfsDeviceFieldAdapter.computeDefaultColor(modelObj);
        color = new MfsColor(defaultColor.red, defaultColor.green, defaultColor.blue, true, false);
      } else {
        color = MfsTuiColorMapper.toMfsColor(((MFSDeviceField) field.getModel()).getExtendedAttributes().getColor());
      }
    } else {
      color = new MfsColor(TuiColor.COLOR_GREEN, false, false);
    }
    return color;
  }
  
  /**
   * Compute the default color of the device field.	
   * @param field 
   * @return default RGB value
   */
  public static RGB computeDefaultColor(MFSDeviceField field)
  {
  	// Decision table: no attributes or no intensity gives green; protected with HIGH gives white,
  	// with NORMAL green and with any other intensity cyan; unprotected with HIGH gives red, and
  	// unprotected with any other intensity falls through to this initial green.
  	RGB color = TuiColor.COLOR_GREEN.getRGB();
  	MFSAttributes attrs = field.getAttributes();
  	
  	if(attrs != null)
  	{
    	MFSIntensity displayable= attrs.getIntensity();
    	boolean prot = attrs.isProtected();
    	if(displayable != null)
    	{
    		if(prot)
    		{
				if(displayable == MFSIntensity.HIGH_LITERAL)
				{
					return TuiColor.COLOR_WHITE.getRGB();
				}
				else if(displayable == MFSIntensity.NORMAL_LITERAL)
				{
					return TuiColor.COLOR_GREEN.getRGB();
				}
				else
				{
					return TuiColor.COLOR_CYAN.getRGB();
				}
    		}
    		else
    		{
				if(displayable == MFSIntensity.HIGH_LITERAL)
				{
					return TuiColor.COLOR_RED.getRGB();
				}
    		}
    	}
    	else
    	{
    		return TuiColor.COLOR_GREEN.getRGB();
    	}
  	}
  	else
  	{
  		return TuiColor.COLOR_GREEN.getRGB();
  	}
  	
  	// Reached only for an unprotected field whose intensity is set but not HIGH.
  	return color;
  }

  /**
   * Construct an MfsDeviceFieldAdapter for a given MFSDeviceField model object.
   * @param model the model object
   */
  public MfsDeviceFieldAdapter(MFSDeviceField model) {
    super(model);
  }

  /**
   * Get the name of the model object.
   * @return the name
   */
  public String getName() {
    // A null label is reported as an empty string, so callers such as getPropertyValues and
    // setName can compare and store the result without null checks.
    return ((MFSDeviceField) model).getLabel() != null ? ((MFSDeviceField) model).getLabel() : ""; //$NON-NLS-1$
  }

  /**
   * Set the name of the model object.
   * @param name the new name
   */
  public void setName(String name) {
    // oldName is never null because getName maps a null label to an empty string; the event,
    // carrying MFS_FIELD_NAME as its property, goes out when the name really changes or the new
    // name is null.
    String oldName = getName();
    ((MFSDeviceField) model).setLabel(name);
    if (oldName == null || name == null || !oldName.equals(name)) {
      dispatchModelEvent(new TuiModelEvent(0, this, MFS_FIELD_NAME));
    }
  }

  /**
   * Get the initial value of the model object as a string.
   * @return the initial value as a string
   */
  public String getInitialValue() {
    // Decodes the stored value for display: a G'...' value loses its G prefix, its doubled quotes
    // and its enclosing quotes, and shift characters are removed when DBCS characters are present;
    // for example G'AB''C' becomes 'AB''C', then 'AB'C', then AB'C.
    String initial = ((MFSDeviceField) model).getValue();
    if (initial != null && initial.startsWith("G'")) { //$NON-NLS-1$
      // Remembered so that setInitialValue can restore the G'...' wrapping when it writes a
      // DBCS-only value.
      containsEGCSCharacters = true;
      initial = initial.substring(1, initial.length());
      //remove escaping
      if (!initial.equals("''")) { //$NON-NLS-1$
        for (int i = 0; i < initial.length(); i++) {
          // Removing the character at i shifts the kept quote into position i, and the loop then
          // moves past it, so each pair '' becomes exactly one quote and a run of four becomes
          // two.
          if (initial.charAt(i) == '\'' && i + 1 < initial.length() && initial.charAt(i + 1) == '\'') {
            initial = initial.substring(0, i) + initial.substring(i + 1, initial.length());
          }
        }
      }
      initial = initial.substring(1, initial.length() - 1);
    }
    // Resolves and caches the inherited encoding field from the parent, or UTF-8 when there is no
    // parent; padFieldWithSpaces reads that field directly and depends on this having run first.
    if (encoding == null && parent != null) {
      encoding = parent.getEncoding();
    } else if (encoding == null) {
      encoding = "UTF-8"; //$NON-NLS-1$
    }
    // Shift characters are stripped only when DBCS characters are present, so the returned text
    // holds just displayable characters; a null value comes back as an empty string.
    if (initial != null && MfsCharacterFunctions.containsDBCS(initial, encoding)) {
      initial = MfsCharacterFunctions.removeShifts(initial);
    }
    return initial != null ? initial : ""; //$NON-NLS-1$
  }

  /**
   * Set the initial value of the model object from a string.
   * @param text the new initial value as a string
   */
  public void setInitialValue(String text) {
    // Snapshot of the decoded value before writing; calling getInitialValue here also refreshes
    // containsEGCSCharacters and the cached encoding that the checks below use.
    String oldText = getInitialValue();

    // Classifies the new text as all DBCS, mixed SBCS and DBCS, or SBCS only; each class is stored
    // differently below.
    boolean isDBCSOnly = MfsCharacterFunctions.isAllDBCS(text, getEncoding());
    boolean isMixed = !isDBCSOnly && MfsCharacterFunctions.containsDBCS(text, getEncoding());

    //with shifts, remove and then set 
    if (isDBCSOnly || isMixed) {
      if (isDBCSOnly) {
        text = MfsCharacterFunctions.removeShifts(text);
      }
      // Display length counts each DBCS character as two columns and every other character as one,
      // e.g. two DBCS characters followed by ABC give 2*2 + 3 = 7.
      int length = 0;
      for (int i = 0; i < text.length(); i++) {
        if (MfsCharacterFunctions.isDBCSChar(text.charAt(i), getEncoding())) {
          length++;
        }
        length++;
      }
      // The model length is written before the value, and setDisplayLength may dispatch an event
      // of its own before this method's one.
      setDisplayLength(length);
    }

    if (isDBCSOnly) {
      // A DBCS-only value is stored with its shifts removed, re-wrapped as G'...' when the
      // previous stored value used that form.
      if (containsEGCSCharacters) {
        text = "G'" + text + "'"; //$NON-NLS-1$//$NON-NLS-2$
      }
      ((MFSDeviceField) model).setValue(text);
      //default ProgrammedSymbol
      String psType = MFSFactoryImpl.eINSTANCE.createMFSExtendedAttributes().getProgrammedSymbol();
      // The default programmed symbol is read from a freshly created extended attributes object
      // and copied onto the field only when that default is non-null.
      if(psType != null)
      {
      	((MFSDeviceField) model).getExtendedAttributes().setProgrammedSymbol(psType);
      }
    } else if (isMixed) {
      //there's shifts here, process
      text = MfsCharacterFunctions.addShifts(text, getEncoding());
      ((MFSDeviceField) model).setValue(text);
      //no default if DBCS
      if (((MFSDeviceField) model).getExtendedAttributes() != null) {
        ((MFSDeviceField) model).getExtendedAttributes().setProgrammedSymbol(null);
      }
    } else {
      //text is SBCS only 
      if (text.length() == 0) {
        ((MFSDeviceField) model).setValue(null);
      } else {
        ((MFSDeviceField) model).setValue(text);
      }
    }

    // The comparison uses the text as stored, which for DBCS input may carry the G'...' wrapping
    // or added shifts, so such input can raise an event even when the decoded text is the same.
    if (!oldText.equals(text)) {
      dispatchModelEvent(new TuiModelEvent(0, this));
    }
  }

  /**
   * Get the displayable length of the field in characters.  This length is
   * equal to the length attribute of the model object plus the length of any
   * initial value.  The return may be different than the length attribute only
   * if the initial text contains DBCS characters.  Intended for "human-readable"
   * purposes, as the display length includes shift out/shift in pairs, which
   * are not displayable themselves.
   * @return the display length
   */
  public int getDisplayLength() {
    // Derives the width from the model length and the value: a mixed value with a non-zero length
    // has its shift characters subtracted, a zero length is replaced by the width of the initial
    // value, and every other case returns the model length unchanged.
    String initialVal = getInitialValue();
    String encoding = getEncoding();
    boolean isDBCSOnly = MfsCharacterFunctions.isAllDBCS(initialVal, encoding);
    boolean isMixed = !isDBCSOnly && MfsCharacterFunctions.containsDBCS(initialVal, encoding);

    int length = ((MFSDeviceField) model).getLength();
    //if there's shifts here, add extra length to account for them
    if (isMixed && length != 0) {
      String initial = ((MFSDeviceField) model).getValue();
      int totalLength = initial.length();
      // The shift count is the difference between the stored value and its decoded form, e.g. a
      // stored value of 7 characters decoding to 5 has 2 shifts; with an explicit length of 12 the
      // result is 10, and with an unset length it is 7 - 2 = 5.
      int shiftCount = totalLength - initialVal.length();
      //correct for length when shifts are counted and not counted
      if(((MFSDeviceField) model).isSetLength())
	    return ((MFSDeviceField) model).getLength() - shiftCount;
	  else
	  	return totalLength - shiftCount;
    } else if (length == 0) {
      // With no explicit length the field is as wide as its initial value, DBCS characters
      // counting two columns each, e.g. three DBCS characters give 6 and the SBCS text HELLO gives
      // 5.
      if (isDBCSOnly || isMixed) {
        if (isDBCSOnly) {
          initialVal = MfsCharacterFunctions.removeShifts(initialVal);
        }
        for (int i = 0; i < initialVal.length(); i++) {
          if (MfsCharacterFunctions.isDBCSChar(initialVal.charAt(i), encoding)) {
            length++;
          }
          length++;
        }
        return length;
      } else {
        //text is SBCS only 
        length = initialVal.length();
      }
    }
    // Non-zero lengths of fields whose value is not mixed reach this return unchanged.
    return length;
  }

  /**
   * Set the length of the model object in characters.  The length should
   * include shift out/shift in pairs in the case of a MIXED field, if DBCS
   * characters are present.
   * @param length the new length
   *
   */
  public void setDisplayLength(int length) {
    // The old value is the computed display length, not the raw model length, and the event fires
    // only when the requested length differs from it.
    int oldLength = getDisplayLength();
    ((MFSDeviceField) model).setLength(length);
    if (length != oldLength) {
      dispatchModelEvent(new TuiModelEvent(0, this));
    }
  }

  /**
   * Dispatches the event through the superclass.
   * @see com.ibm.etools.mfseditor.adapters.MfsAdapter#dispatchModelEvent(TuiModelEvent)
   */
  public void dispatchModelEvent(TuiModelEvent event) {
    super.dispatchModelEvent(event);
  }

  /**
   * Get the complex text presentation attributes of the model object.
   * @return the text presenation attributes
   */
  public TuiTextPresentationAttributes getTextPresentationAttributes() {
    // Builds a bit mask from the model: detectability sets 0x200 deferred, 0x100 immediate or
    // 0x400 non-detectable; outlining sets 0x20 left, 0x40 right, 8 over and 0x10 under;
    // highlighting value 1 sets 1, 2 sets 2 and 3 sets 4. For example immediate detection, left
    // and under outlines and highlighting value 2 give 0x100|0x20|0x10|2 = 0x132.
    if (!(model instanceof MFSDeviceField)) {
      return null;
    }
    MFSDeviceField field = (MFSDeviceField) model;
    // Intensity starts as normal and stays normal when the attributes or their intensity are
    // unset.
    TuiTextIntensity tuiIntensity = TuiTextIntensity.TEXT_INTENSITY_NORMAL;
    int presAttrs = 0;

    MFSAttributes attrs = (field.isSetAttributes()) ? field.getAttributes() : null;
    if (attrs != null) {
      if (attrs.isSetIntensity()) {
        MFSIntensity displayable = attrs.getIntensity();
        if (displayable != null) {
          if (displayable == MFSIntensity.HIGH_LITERAL) {
            tuiIntensity = TuiTextIntensity.TEXT_INTENSITY_BRIGHT;
          } else if (displayable == MFSIntensity.NONDISPLAYABLE_LITERAL) {
            // Non-displayable intensity is presented in the editor as dim text.
            tuiIntensity = TuiTextIntensity.TEXT_INTENSITY_DIM;
          } else if (displayable == MFSIntensity.NORMAL_LITERAL) {
            tuiIntensity = TuiTextIntensity.TEXT_INTENSITY_NORMAL;
          }
        }
      }

      // detectability bits
      if (attrs.isSetDetectable()) {
        MFSDetectability det = attrs.getDetectable();
        if (det != null) {
          if (det == MFSDetectability.DEFERRED_LITERAL) {
            presAttrs |= 0x200;
          } else if (det == MFSDetectability.IMMEDIATE_LITERAL) {
            presAttrs |= 0x100;
          } else if (det == MFSDetectability.NONDETECTABLE_LITERAL) {
            presAttrs |= 0x400;
          }
        }
      }
    }
    // Outlining and highlighting are read only when the extended attributes are explicitly set and
    // present; without them no outline or highlight bits are set.
    if (field.isSetExtendedAttributes() && field.getExtendedAttributes() != null) {
      // outline bits: left, right, top, bottom
      if (field.getExtendedAttributes().isSetOutlining()) {
        MFSOutlining outlining = field.getExtendedAttributes().getOutlining();
        if (outlining != null) {
          if (outlining.isSetLeft() && outlining.isLeft()) {
            presAttrs |= 0x20;
          }
          if (outlining.isSetRight() && outlining.isRight()) {
            presAttrs |= 0x40;
          }
          if (outlining.isSetOver() && outlining.isOver()) {
            presAttrs |= 8;
          }
          if (outlining.isSetUnder() && outlining.isUnder()) {
            presAttrs |= 0x10;
          }
        }
      }

      // highlighting bits: blink, reverse, underline
      MFSHighlighting highlight = (field.getExtendedAttributes().isSetHighlighting()) ? field.getExtendedAttributes().getHighlighting() : null;
      if (highlight != null) {
        if (highlight.getValue() == 1) {
          presAttrs |= 1;
        } else if (highlight.getValue() == 2) {
          presAttrs |= 2;
        } else if (highlight.getValue() == 3) {
          presAttrs |= 4;
        }
      }
    }
    // The same object is reused and overwritten on every call, so a caller holding an earlier
    // result sees it change; both setTextPresentationAttributes overloads take their old-state
    // snapshot from this object.
    if (textPresentationAttributes == null) {
      textPresentationAttributes = new MfsTextPresentationAttributes();
    }
    // Color comes from getMfsColor, so a field with the default color gets the RGB computed from
    // its intensity and protection.
    textPresentationAttributes.setColor(getMfsColor((MfsDeviceFieldAdapter) this));
    textPresentationAttributes.setValue(presAttrs);
    textPresentationAttributes.setTextInsensity(tuiIntensity);
    return textPresentationAttributes;
  }

  /**
   * Set the text presentation attributes of the model object.
   * @param attrs the new text presentation attributes
   */
  public void setTextPresentationAttributes(TuiTextPresentationAttributes attrs) {
    // Attributes of the MFS subtype go to the overload that also writes detectability and sets
    // outline sides individually; any other implementation takes the path below.
    if (attrs instanceof MfsTextPresentationAttributes) {
      setTextPresentationAttributes((MfsTextPresentationAttributes) attrs);
      return;
    }

    MFSDeviceField field = (MFSDeviceField) model;
    // The color must be an MfsColor; it is written to the model before the old attributes are
    // read, so the snapshot below already reflects the new color.
    MfsColor color = (MfsColor) attrs.getColor();
    setColor(color);

    TuiTextPresentationAttributes oldAttrs = (MfsTextPresentationAttributes) getTextPresentationAttributes();
    TuiTextPresentationAttributes textPresentationAttributes = (TuiTextPresentationAttributes) attrs;
    // Missing base attributes are created so that the intensity can be written into them.
    if (field.getAttributes() == null) {
      MFSAttributes attr = MFSFactory.eINSTANCE.createMFSAttributes();
      field.setAttributes(attr);
    }
    // A null intensity leaves the model's intensity untouched, while an intensity that is none of
    // bright, dim or normal unsets it.
    if (textPresentationAttributes.getTextIntensity() != null) {
      if (textPresentationAttributes.getTextIntensity().isBright()) {
        field.getAttributes().setIntensity(MFSIntensity.HIGH_LITERAL);
      } else if (textPresentationAttributes.getTextIntensity().isDim()) {
        field.getAttributes().setIntensity(MFSIntensity.NONDISPLAYABLE_LITERAL);
      } else if (textPresentationAttributes.getTextIntensity().isNormal()) {
        field.getAttributes().setIntensity(MFSIntensity.NORMAL_LITERAL);
      } else {
        field.getAttributes().unsetIntensity();
      }
    }

    // Reuses the existing outlining object when one is set, otherwise starts a new one that is
    // attached only if some side is chosen.
    MFSOutlining outline =
      (field.isSetExtendedAttributes() && field.getExtendedAttributes().isSetOutlining() && field.getExtendedAttributes().getOutlining() != null) ? field.getExtendedAttributes().getOutlining() : MFSFactory.eINSTANCE.createMFSOutlining();
    //if no outline side is set, remove the outlining
    if (textPresentationAttributes.isOutlineLeft() || textPresentationAttributes.isOutlineRight() || textPresentationAttributes.isOutlineBottom() || textPresentationAttributes.isOutlineTop()) {
      // All four sides are written as explicit booleans, false included, whereas the MFS overload
      // unsets the sides that are not chosen.
      outline.setLeft(textPresentationAttributes.isOutlineLeft());
      outline.setRight(textPresentationAttributes.isOutlineRight());
      outline.setUnder(textPresentationAttributes.isOutlineBottom());
      outline.setOver(textPresentationAttributes.isOutlineTop());
      field.getExtendedAttributes().setOutlining(outline);
    } else {
      field.getExtendedAttributes().unsetOutlining();
    }

    // Only one highlighting can be stored: reverse wins over blink and blink over underline, and
    // no highlighting is written as the default literal rather than being unset.
    if (textPresentationAttributes.isReverse()) {
      field.getExtendedAttributes().setHighlighting(MFSHighlighting.REVERSE_LITERAL);
    } else if (textPresentationAttributes.isBlink()) {
      field.getExtendedAttributes().setHighlighting(MFSHighlighting.BLINK_LITERAL);
    } else if (textPresentationAttributes.isUnderline()) {
      field.getExtendedAttributes().setHighlighting(MFSHighlighting.UNDERLINE_LITERAL);
    } else {
      field.getExtendedAttributes().setHighlighting(MFSHighlighting.DEFAULT_LITERAL);
    }

    // oldAttrs is the cached instance as it was filled before the writes above, so the event fires
    // when the requested attributes differ from the state read at that point.
    if (!oldAttrs.equals(attrs)) {
      dispatchModelEvent(new TuiModelEvent(0, this));
    }
  }
  /**
   * Writes MFS-specific text attributes back to the model: color only when it changed, then
   * detectability, intensity only when its value changed, the outline sides and the highlighting,
   * and dispatches one event when the requested attributes differ from the old snapshot. Unlike
   * the general overload, sides that are not chosen and absent highlighting are unset rather than
   * stored as false or default.
   */
  public void setTextPresentationAttributes(MfsTextPresentationAttributes attrs) {

    MFSDeviceField field = (MFSDeviceField) model;
    // The snapshot is taken before anything is written, so the old color and intensity can be
    // compared with the requested ones.
    MfsTextPresentationAttributes oldAttrs = (MfsTextPresentationAttributes) getTextPresentationAttributes();
    MfsTextPresentationAttributes textPresentationAttributes = (MfsTextPresentationAttributes) attrs;

    MfsColor color = (MfsColor) attrs.getColor();
    MfsColor oldColor = (MfsColor) oldAttrs.getColor();
    if (!color.equals(oldColor)) {
      setColor(color);
    }

    if (field.getAttributes() == null) {
      MFSAttributes attr = MFSFactory.eINSTANCE.createMFSAttributes();
      field.setAttributes(attr);
    }

    // Detectability choices are tested in the order deferred, immediate, non-detectable; when none
    // is chosen the attribute is unset.
    if (textPresentationAttributes.isDetectableDeferred()) {
      field.getAttributes().setDetectable(MFSDetectability.DEFERRED_LITERAL);
    } else if (textPresentationAttributes.isDetectableImmediate()) {
      field.getAttributes().setDetectable(MFSDetectability.IMMEDIATE_LITERAL);
    } else if (textPresentationAttributes.isDetectableUndetectable()) {
      field.getAttributes().setDetectable(MFSDetectability.NONDETECTABLE_LITERAL);
    } else {
      field.getAttributes().unsetDetectable();
    }

    // Intensity is rewritten only when its value differs from the snapshot; the snapshot's
    // intensity is never null because getTextPresentationAttributes always assigns one.
    if ((textPresentationAttributes.getTextIntensity() != null) && (textPresentationAttributes.getTextIntensity().getValue() != oldAttrs.getTextIntensity().getValue())) {
      if (textPresentationAttributes.getTextIntensity().isBright()) {
        field.getAttributes().setIntensity(MFSIntensity.HIGH_LITERAL);
      } else if (textPresentationAttributes.getTextIntensity().isDim()) {
        field.getAttributes().setIntensity(MFSIntensity.NONDISPLAYABLE_LITERAL);
      } else if (textPresentationAttributes.getTextIntensity().isNormal()) {
        field.getAttributes().setIntensity(MFSIntensity.NORMAL_LITERAL);
      } else {
        field.getAttributes().unsetIntensity();
      }
    }

    // Extended attributes are created and attached when missing, since outlining and highlighting
    // are stored in them.
    MFSExtendedAttributes extAttrs =
      (field.isSetExtendedAttributes() && field.getExtendedAttributes() != null) ? field.getExtendedAttributes() : MFSFactory.eINSTANCE.createMFSExtendedAttributes();
    field.setExtendedAttributes(extAttrs);

    MFSOutlining outline =
      (field.getExtendedAttributes().isSetOutlining() && field.getExtendedAttributes().getOutlining() != null) ? field.getExtendedAttributes().getOutlining() : MFSFactory.eINSTANCE.createMFSOutlining();

    //if no outline side is set, remove the outlining
    if (textPresentationAttributes.isOutlineLeft() || textPresentationAttributes.isOutlineRight() || textPresentationAttributes.isOutlineBottom() || textPresentationAttributes.isOutlineTop()) {
      // Chosen sides are set to true and the others unset, so the model records only the sides
      // that are on.
      if (textPresentationAttributes.isOutlineLeft()) {
        outline.setLeft(true);
      } else {
        outline.unsetLeft();
      }

      if (textPresentationAttributes.isOutlineRight()) {
        outline.setRight(true);
      } else {
        outline.unsetRight();
      }

      if (textPresentationAttributes.isOutlineBottom()) {
        outline.setUnder(true);
      } else {
        outline.unsetUnder();
      }

      if (textPresentationAttributes.isOutlineTop()) {
        outline.setOver(true);
      } else {
        outline.unsetOver();
      }
      field.getExtendedAttributes().setOutlining(outline);
    } else {
      field.getExtendedAttributes().unsetOutlining();
    }

    // Same precedence as the general overload, reverse then blink then underline, but when none is
    // chosen the highlighting is unset.
    if (textPresentationAttributes.isReverse()) {
      field.getExtendedAttributes().setHighlighting(MFSHighlighting.REVERSE_LITERAL);
    } else if (textPresentationAttributes.isBlink()) {
      field.getExtendedAttributes().setHighlighting(MFSHighlighting.BLINK_LITERAL);
    } else if (textPresentationAttributes.isUnderline()) {
      field.getExtendedAttributes().setHighlighting(MFSHighlighting.UNDERLINE_LITERAL);
    } else {
      field.getExtendedAttributes().unsetHighlighting();
    }

    if (!oldAttrs.equals(attrs)) {
      dispatchModelEvent(new TuiModelEvent(0, this));
    }

  }

  /**
   * Writes a color into the extended attributes, creating them when absent; a default color unsets
   * the stored color instead of storing a value, and any other color is converted by
   * MfsTuiColorMapper.
   */
  public void setColor(MfsColor color) {
    if (((MFSDeviceField) model).getExtendedAttributes() == null) {
      MFSExtendedAttributes attrs = MFSFactory.eINSTANCE.createMFSExtendedAttributes();
      ((MFSDeviceField) model).setExtendedAttributes(attrs);
    }
    if (color.isDefault()) {
      ((MFSDeviceField) model).getExtendedAttributes().unsetColor();
    } else
      ((MFSDeviceField) model).getExtendedAttributes().setColor(MfsTuiColorMapper.toMfsColorType(color));
  }

  /**
   * @see com.ibm.etools.tui.models.ITuiField#isModifiable()
   */
  public boolean isModifiable() {
    //test to see if the field is "enterable" or "output" only
    return !isInput();
  }

  /**
   * @see com.ibm.etools.tui.models.ITuiField#setModifiable(boolean)
   */
  public void setModifiable(boolean b) {
    //Do nothing
  }

  /**
   * Get the absolute maximum width of the model object.  This is an
   * automatically-generated value based on adjacent device fields.
   * @return the computed maximum width
   */
  public int getMaximumWidth() {
    // Converts the stored MFS position to the editor's column by moving one column right and
    // wrapping from column 80 to column 1 of the next row, e.g. column 80 on row 3 becomes column
    // 1 on row 4 and column 10 becomes 11.
    int x = ((MFSDeviceField) getModel()).getPosition().getColumn();
    int y = ((MFSDeviceField) getModel()).getPosition().getRow();
    // Precondition: the parent is a physical page adapter, since it is cast to one here.
    MfsPhysicalPageAdapter page = (MfsPhysicalPageAdapter) getParent();
    // The wrap column is fixed at 80 here rather than read from the page width.
    int parentWidth = 80;
    if (x == parentWidth) {
      x = 1;
      y++;
    } else {
      x++;
    }
    // The raw model length is passed as the desired width, so a zero length only asks whether the
    // start position is free.
    int width = ((MFSDeviceField) getModel()).getLength();
    return getMaxPotentialWidth(x, y, width, page, null);
  }

  /**
   * Find the maximum possible width of the model object at the given
   * position, based on the other device fields of the physical page adapter
   * which the object is contained in.
   * @param x x-position of the requesting field
   * @param y y-position of the requesting field
   * @param width desired width
   * @param parent physical page adapter with all fields
   * @param movingParts fields moving together with this one, which are ignored
   * @return the available width, or -1 if the position overlaps another field
   */
  private int getMaxPotentialWidth(int x, int y, int width, MfsPhysicalPageAdapter parent, List movingParts) {
    // Works on linear offsets, (row - 1) * pageWidth + (column - 1), so fields on different rows
    // can be compared as one run of cells.
    int numRows = parent.getSize().height;
    int numCols = parent.getSize().width;
    // Each field is preceded by one attribute byte that takes a cell of its own.
    int attrbyte = 1; // always add 1 for attribute byte

    // linear position of the requesting field on the page
    int originalFieldPosition = (y - 1) * numCols + (x - 1);
    // Offsets below 1, the first cell of the page included, are rejected with -1.
    if (originalFieldPosition < 1) {
      return -1;
    }

    MfsDeviceFieldAdapter nextClosestField = null;
    // Starts at the page size so that, when no field follows, the result is the distance to the
    // end of the page.
    int nextClosestFieldPosition = numRows * numCols;
    for (Iterator it = parent.getChildren().iterator(); it.hasNext();) {
      Object o = it.next();
      if (o instanceof MfsDeviceFieldAdapter) {
        MfsDeviceFieldAdapter field = (MfsDeviceFieldAdapter) o;
        boolean inMovingGroup = false;
        // Fields moving together with this one are skipped, so their current positions do not
        // block the move.
        if (movingParts != null && movingParts.contains(o)) {
          inMovingGroup = true;
        }
        //and is not the field we are asking about
        //and is not in the original group of moving parts
        if (!field.equals((Object) this) && !inMovingGroup) {
          int row = field.getRow();
          int col = field.getColumn();
          int fieldLength;
          // An array occupies its element length times the element count plus one blank between
          // neighbours, e.g. 3 elements of length 5 take 5*3 + 2 = 17 cells.
          if (!field.isArray()) {
            fieldLength = field.getDisplayLength();
          } else {
            int arraySize = field.getTuiPresentableArray().getFields().size();
            // length of each element * the number of elements + number of blanks (arraySize - 1)
            fieldLength = (field.getDisplayLength() * arraySize) + (arraySize - 1);
          }
          // The other field's offset uses its stored MFS row and column as returned by getRow and
          // getColumn, without the one-column shift applied to the requesting position.
          int otherFieldPosition = (row - 1) * numCols + (col - 1);
          // With no width, only fields starting at or before this offset are checked, and the
          // position overlaps when such a field's cells plus its attribute byte reach it; e.g. a
          // field at offset 10 of length 5 blocks offsets up to 15, since 10 + 5 + 1 = 16.
          if (width == 0) {
            if (otherFieldPosition <= originalFieldPosition) {
              // other field lies in the available space?
              if (otherFieldPosition + fieldLength + attrbyte > originalFieldPosition) {
                return -1;
              }
            }
          } else {
            // a width is already here - must leave room for it!
            if (originalFieldPosition < otherFieldPosition) {
              // With a width, a later field must start beyond the requested end and an earlier
              // field must end before the requested start; touching counts as overlap because of
              // the >= tests.
              if (originalFieldPosition + width >= otherFieldPosition) {
                return -1;
              }
            } else if (originalFieldPosition >= otherFieldPosition) {
              if (otherFieldPosition + fieldLength >= originalFieldPosition) {
                return -1;
              }
            }
          }
          // Keeps the nearest field that starts strictly after the requested offset.
          if (otherFieldPosition < nextClosestFieldPosition && otherFieldPosition > originalFieldPosition) {
            nextClosestField = field;
            nextClosestFieldPosition = otherFieldPosition;
          }
        }
      }
    }

    int maxLength;
    // Example on a 24 by 80 page: a request at offset 10 with the nearest following field at
    // offset 30 gets 30 - 10 - 1 = 19, and with no following field it gets 1920 - 10 = 1910.
    if (nextClosestField == null) {
      // did not find a next closest field
      maxLength = nextClosestFieldPosition - originalFieldPosition;
    } else {
      // maxlength is the distance between the next closest field and the requested field
      // minus the attribute byte.
      maxLength = nextClosestFieldPosition - originalFieldPosition - attrbyte;
    }
    return maxLength;
  }

  /**
   * Set the length property of the model object, which is the width
   * from the tui point of view.
   * @param width
   */
  public void setMaximumWidth(int width) {
    // Writes the raw model length and compares it with the raw old length, whereas
    // setDisplayLength compares against the computed display length.
    MFSDeviceField field = ((MFSDeviceField) model);
    int oldWidth = field.getLength();
    field.setLength(width);
    if (oldWidth != width) {
      dispatchModelEvent(new TuiModelEvent(0, this));
    }
  }

  /**
   * An MFS field always occupies 1 line.
   * @see com.ibm.etools.tui.models.ITuiField#getMaximumHeight()
   */
  public int getMaximumHeight() {
    return 1;
  }

  public void setMaximumHeight(int height) {
    // the height is always 1.
  }

  /**
   * Data validation is not supported; always returns false.
   * @see com.ibm.etools.tui.models.ITuiField#validateData(java.lang.String)
   */
  public boolean validateData(String data) {
    return false;
  }

  /**
   * Get the column of the model object.
   * @return the column
   */
  public int getColumn() {
    // A field without a parent reports column 1 and touches nothing; otherwise a missing position
    // is created and attached to the model as a side effect of reading.
    if (getParent() == null) {
      return 1;
    }
    try {
      MFSDeviceField field = ((MFSDeviceField) model);
      MFSPosition pos = field.getPosition();
      if (pos == null) {
        pos = MFSFactory.eINSTANCE.createMFSPosition();
        field.setPosition(pos);
      }

      int col = field.getPosition().getColumn();
      return col;
    } catch (Exception ex) {
      // Any failure while reading is logged and answered with column 2, while getRow answers 1 in
      // the same situation.
      DebugUtil.writeLog(MfsEditorPlugin.getInstance(), "Exception caught: ", ex);
      return 2;
    }
  }

  /**
   * Get the row of the model object.
   * @return the row
   */
  public int getRow() {
    // Same rules as getColumn: row 1 without a parent, a missing position created on read, and 1
    // after a logged failure.
    if (getParent() == null) {
      return 1;
    }
    try {
      MFSDeviceField field = ((MFSDeviceField) model);
      MFSPosition pos = field.getPosition();
      if (pos == null) {
        pos = MFSFactory.eINSTANCE.createMFSPosition();
        field.setPosition(pos);
      }
      int row = field.getPosition().getRow();
      field.getPosition().getColumn();
      return row;
    } catch (Exception ex) {
      DebugUtil.writeLog(MfsEditorPlugin.getInstance(), "Exception caught: ", ex);
      return 1;
    }
  }

  /**
   * Set the column of the model object.
   * @param column
   */
  public void setColumn(int column) {
    // The position is created first so setMfsLocation can write into it. With a row pending the
    // location is applied at once using column + 1; otherwise the column waits in tuiColumn and
    // setRow later passes it on without the + 1, so the stored MFS column depends on which of the
    // two calls comes first.
    MFSDeviceField field = (MFSDeviceField) model;
    MFSPosition pos = field.getPosition();
    if (pos == null) {
      pos = MFSFactory.eINSTANCE.createMFSPosition();
      field.setPosition(pos);
    }
    if (tuiRow != -1) {
      setMfsLocation(tuiRow, column + 1);
    } else
      tuiColumn = column;
  }

  /**
   * Converts an editor row and column into the stored MFS position one column to the left, with
   * editor column 1 mapped to the last column of the previous row; e.g. on an 80-wide page row 5
   * column 1 stores row 4 column 80, and row 5 column 12 stores row 5 column 11.
   */
  private void setMfsLocation(int tuiRow, int tuiCol) {
    int oldCol = getColumn();
    int oldRow = getRow();

    MFSDeviceField field = (MFSDeviceField) model;
    MfsPhysicalPageAdapter parent = null;
    // The page is found either as the parent or as the parent of a Do adapter parent; with
    // neither, a width of 80 columns is assumed.
    if (getParent() != null && getParent() instanceof MfsPhysicalPageAdapter) {
      parent = (MfsPhysicalPageAdapter) getParent();
    } else if (getParent() != null && getParent() instanceof MfsDoAdapter) {
      parent = (MfsPhysicalPageAdapter) ((MfsDoAdapter) getParent()).getParent();
    }

    int parentWidth = parent != null ? parent.getSize().width : 80;
    if (tuiCol == 1) {
      field.getPosition().setColumn(parentWidth);
      field.getPosition().setRow(tuiRow - 1);
    } else {
      // A column past the page width is reduced modulo the width, e.g. 85 on an 80-wide page
      // becomes 5 and is stored as column 4.
      if (parent != null && tuiCol > parent.getSize().width) {
        tuiCol = tuiCol % parentWidth;
        tuiRow += (tuiCol / parentWidth);
      }

      if (tuiCol == 1) {
        tuiCol = parentWidth;
      }
      field.getPosition().setColumn(tuiCol - 1);
      field.getPosition().setRow(tuiRow);
    }
    // Pending values are cleared so that the next setRow and setColumn pair starts afresh.
    tuiRow = -1;
    tuiColumn = -1;
    // Compares through getColumn and getRow, so the event with property name position goes out
    // only when the stored position actually moved.
    if (oldCol != getColumn() || oldRow != getRow()) {
      dispatchModelEvent(new TuiModelEvent(0, this, "position"));
    }
  }

  /**
   * Set the row of the model object.
   * @param row
   */
  public void setRow(int row) {
    // Mirror of setColumn: applies the location at once when a column is pending, otherwise keeps
    // the row in tuiRow until setColumn arrives.
    MFSDeviceField field = (MFSDeviceField) model;
    MFSPosition pos = field.getPosition();
    if (pos == null) {
      pos = MFSFactory.eINSTANCE.createMFSPosition();
      field.setPosition(pos);
    }
    if (tuiColumn != -1) {
      setMfsLocation(row, tuiColumn);
    } else
      tuiRow = row;
  }

  /**
   * Get the size of the model object.
   * @return the size
   */
  public Dimension getSize() {
    // Width is the computed display length and the height is always 1, an MFS field taking a
    // single line.
    return new Dimension(getDisplayLength(), 1);
  }

  /**
   * Set the size of the model object.  The height must be equal to 1 for MFS.
   * The height parameter is ignored.
   * 
   * @param size the new dimensions
   */
  public void setSize(Dimension size) {
    // Widths of zero or less are ignored, and the height is never used.
    if (size.width > 0) {
      int chars = size.width;

      setDisplayLength(chars);
    }
  }

  /**
   * Verify that the model object can be moved to the requested position.
   * @param constraint the desired position and width
   * @param parent the parent map to test movement against
   * @return if the movement is valid
   */
  public boolean canMove(Rectangle constraint, ITuiContainer parent) {
    return canMove(constraint, parent, null);
  }

  /**
   * Verify that the model object can be moved to the requested position.
   * @param constraint the desired position and width
   * @param parent the parent map to test movement against
   * @param movingParts the other parts also moving as a part of this operation
   * @return if the movement is valid
   */
  public boolean canMove(Rectangle constraint, ITuiContainer parent, List movingParts) {
    // The container must be a map composite and, because of the cast that follows, a physical page
    // adapter.
    if (!(parent instanceof ITuiMapComposite)) {
      return false;
    }
    MfsPhysicalPageAdapter map = (MfsPhysicalPageAdapter) parent;
    return canMove(constraint, map, movingParts);
  }

  protected boolean canMove(Rectangle constraint, MfsPhysicalPageAdapter map, List movingParts) {
    // Rejects rectangles taller than one row for non-arrays and columns below 1, then asks
    // getMaxPotentialWidth how many cells are free; a result of -1 for an overlap fails the width
    // test for any width of zero or more.
    if (!this.isArray() && constraint.height > 1) {
      return false;
    }
    if (constraint.x < 1) {
      return false;
    }

    int maxWidth = getMaxPotentialWidth(constraint.x, constraint.y, constraint.width, map, movingParts);
    int fieldLength;
    // An array is measured here by its single element length, the same as a plain field.
    if (!isArray()) {
      fieldLength = getDisplayLength();
    } else {
      int arraySize = getTuiPresentableArray().getFields().size();
      fieldLength = getDisplayLength();
    }
    // A rectangle of height 0 must also leave room for the field's current display length, e.g. a
    // field of length 10 cannot go where only 8 cells are free.
    if (constraint.height == 0 && maxWidth < fieldLength) {
      return false;
    }
    if (maxWidth < constraint.width) {
      return false;
    }
    return true;
  }

  /**
   * @see com.ibm.etools.tui.models.ITuiField#getSampleValue()
   */
  public String getSampleValue() {
    //regenerate each time in case length changes
    int fieldLength = getDisplayLength();

    // The fill character defaults to X; a password field uses * and an unprotected numeric field
    // 9, and both take precedence over any stored value. Otherwise a non-empty stored value is
    // returned raw, including any G'...' wrapping or shift characters.
    String data = "X"; //$NON-NLS-1$
    MFSDeviceField field = (MFSDeviceField) model;
    if (field.getAttributes() != null) {
      if (field.isPassword()) {
        data = "*"; //$NON-NLS-1$
      } else if (!field.getAttributes().isProtected() && field.getAttributes().isNumeric()) {
        data = "9"; //$NON-NLS-1$
      } else if (field.getValue() != null && !field.getValue().equals("")) //$NON-NLS-1$
      {
        return field.getValue();
      }
    } else if (field.getValue() != null && !field.getValue().equals("")) //$NON-NLS-1$
    {
      return field.getValue();
    }

    // The sample repeats the fill character once per display column, e.g. a numeric field of
    // length 5 gives 99999 and a password field of length 3 gives ***.
    StringBuffer sampleData = new StringBuffer(fieldLength);
    for (int i = 0; i < fieldLength; i++) {
      sampleData.append(data);
    }
    return sampleData.toString();
  }

  /**
   * @see com.ibm.etools.tui.models.ITuiField#setSampleValue(String)
   */
  public void setSampleValue(String data) {
    //Do nothing
  }

  /**
   * @see com.ibm.etools.tui.models.ITuiFormElement#canWrap()
   */
  public boolean canWrap() {
    return true;
  }

  /**
   * @see com.ibm.etools.tui.models.ITuiFormElement#constrainWrapToParent()
   */
  public boolean constrainWrapToParent() {
    return true;
  }

  /**
   * @see com.ibm.etools.tui.models.ITuiFormElement#constrainWrapToScreen()
   */
  public boolean constrainWrapToScreen() {
    return true;
  }

  /**
   * Yes, the name of the model object may be changed.
   * @see com.ibm.etools.tui.models.ITuiFormElement#canRename()
   */
  public boolean canRename() {
    return true;
  }

  /**
   * The name is always valid.
   * @see com.ibm.etools.tui.models.ITuiFormElement#isNameValid(java.lang.String)
   */
  public boolean isNameValid(String name) {
    return true;
  }

  // property names
  public static String MFS_FIELD_HIGHLIGHTING_BLINK = "blink"; //$NON-NLS-1$
  public static String MFS_FIELD_HIGHLIGHTING_UNDERLINE = "underline"; //$NON-NLS-1$
  public static String MFS_FIELD_HIGHLIGHTING_OFF = "off"; //$NON-NLS-1$
  public static String MFS_FIELD_HIGHLIGHTING_REVERSE = "reverse"; //$NON-NLS-1$
  public static String MFS_FIELD_DETECTABLE_DEFERRED = "deferred"; //$NON-NLS-1$
  public static String MFS_FIELD_DETECTABLE_IMMEDIATE = "immediate"; //$NON-NLS-1$
  public static String MFS_FIELD_DETECTABLE_UNDETECTABLE = "unDetectable"; //$NON-NLS-1$
  public static String MFS_FIELD_WRITEABLE_NUMONLY = "numeric"; //$NON-NLS-1$
  /**
   * Key under which getPropertyValues stores the table adapter and from which applyPropertyValues
   * reads one.
   */
  public static String MFS_FIELD_TABLE = "table"; //$NON-NLS-1$

  /**
   * Returns the custom property container that will be used by the
   * custom property tab.
   * @return the property container
   */
  public CustomPropertiesContainer getCustomProperties() {
    // A new container is created on each call holding only its localized title; no properties are
    // added to it here.
    CustomPropertiesContainer container = new CustomPropertiesContainer(bundle.getString("MFS_FIELD_PROPERTIES")); //$NON-NLS-1$

    return container;
  }

  /**
   * Applies the property values from the property tab, where each key
   * is a property key name such as MFS_FIELD_LENGTH or MFS_FIELD_INTENSITY
   * and each value is the new value for that property.
   * @param propertyValues the property values keyed by property name
   */
  public void applyPropertyValues(Map propertyValues) {
    getPropertyValues();
    MFSDeviceField field = (MFSDeviceField) getModel();
    // Base and extended attributes are created up front so that the flag, outline and symbol
    // branches below can write into them directly.
    if(!((MFSDeviceField)getModel()).isSetAttributes())
    {
    	MFSAttributes attrib = MFSFactory.eINSTANCE.createMFSAttributes();
    	field.setAttributes(attrib);
    }
    if(((MFSDeviceField)getModel()).getExtendedAttributes() == null)
    {
    	MFSExtendedAttributes tempExtAtts = MFSFactory.eINSTANCE.createMFSExtendedAttributes();
    	field.setExtendedAttributes(tempExtAtts);
    }
    // Each key is handled by the first chain (name, position, length, page, caption, color) and
    // then by the second (highlighting, outlines, validation, intensity, detectability, flags,
    // symbols, table, password), matching at most one branch in each; keys are visited in the
    // map's own iteration order.
    for (Iterator it = propertyValues.keySet().iterator(); it.hasNext();) {
      String keyname = (String) it.next();
      // The position is ensured on every pass so the column, row and page branches can write into
      // it.
      if (field.getPosition() == null) {
        MFSPosition pos = MFSFactory.eINSTANCE.createMFSPosition();
        field.setPosition(pos);
      }
      // Name and caption exclude each other: a non-empty name unsets the value and a non-empty
      // caption unsets the label, so when both are non-empty the key visited last decides which
      // one remains.
      if (keyname.equals(MFS_FIELD_NAME)) {
        String value = (String) propertyValues.get(keyname);
        if (value != null && !value.equals("")) { //$NON-NLS-1$
          setName(value);
          field.unsetValue();
        }

      } else if (keyname.equals(MFS_FIELD_COLUMN)) {
        Object colVal = propertyValues.get(keyname);
        // Empty or non-string values leave the column unchanged, while a non-numeric string throws
        // NumberFormatException out of this method.
        if ((colVal != null) && colVal instanceof String && !(colVal.equals("")))
          field.getPosition().setColumn(new Integer((String) colVal));

      } else if (keyname.equals(MFS_FIELD_ROW)) {
        Object rowVal = propertyValues.get(keyname);

        if ((rowVal != null) && rowVal instanceof String && !(rowVal.equals("")))
          field.getPosition().setRow(new Integer((String) rowVal));
      } else if (keyname.equals(MFS_FIELD_LENGTH)) {

        Object len = propertyValues.get(keyname);
        if ((len != null) && len instanceof String && !(len.equals(""))) {
          // Length goes through setSize, so zero or negative lengths are ignored and a change may
          // raise an event of its own.
          setSize(new Dimension(new Integer((String) propertyValues.get(keyname)).intValue(), 1));
        }

      } else if (keyname.equals(MFS_FIELD_PHYSICAL_PAGE_NUM)) {
        String value = (String) propertyValues.get(keyname);
        // The value is passed on as given, so an empty string unsets the physical page number.
        setPhysicalPageNumber(value);
      } else if (keyname.equals(MFS_FIELD_CAPTION)) {
        String value = (String) propertyValues.get(keyname);
        if (value != null && !value.equals("")) { //$NON-NLS-1$
          setInitialValue(value);
          field.unsetLabel();
        }
      } else if (keyname.equals(MFS_FIELD_COLOR)) {
        String newColorValue = (String) propertyValues.get(MFS_FIELD_COLOR);
        // The color arrives here as a string and is converted to an MfsColor before setColor
        // stores it.
        setColor(MfsTuiColorMapper.toMfsColor(newColorValue));
      }

      if (keyname.equals(MFS_FIELD_HIGHLIGHTING)) {
        String hilite = (String) propertyValues.get(keyname);
        setHighlighting(hilite);
      } else if (keyname.equals(MFS_FIELD_OUTLINE_BOX) || keyname.equals(MFS_FIELD_OUTLINE_LEFT) || keyname.equals(MFS_FIELD_OUTLINE_RIGHT) || keyname.equals(MFS_FIELD_OUTLINE_OVER)
        || keyname.equals(MFS_FIELD_OUTLINE_UNDER)) {
        // Outline keys update one outlining object, reused when present; the box key sets or
        // unsets all four sides, each side key adjusts just its side, and the object is then
        // attached to the extended attributes.
        MFSOutlining outline = ((MFSDeviceField) model).getExtendedAttributes().getOutlining() != null ? ((MFSDeviceField) model).getExtendedAttributes().getOutlining() : MFSFactory.eINSTANCE.createMFSOutlining();
        if (keyname.equals(MFS_FIELD_OUTLINE_BOX)) {
          // Values are cast straight to Boolean, so these keys must map to Boolean objects.
          boolean box = ((Boolean) propertyValues.get(MFS_FIELD_OUTLINE_BOX)).booleanValue();
          if (box) {
            outline.setLeft(true);
            outline.setRight(true);
            outline.setOver(true);
            outline.setUnder(true);
          } else {
            outline.unsetLeft();
            outline.unsetOver();
            outline.unsetRight();
            outline.unsetUnder();
          }
        }
        if (keyname.equals(MFS_FIELD_OUTLINE_LEFT)) {
          boolean left = ((Boolean) propertyValues.get(MFS_FIELD_OUTLINE_LEFT)).booleanValue();
          if (left) {
            outline.setLeft(true);
          } else {
            outline.unsetLeft();
          }
        } else if (keyname.equals(MFS_FIELD_OUTLINE_RIGHT)) {
          boolean right = ((Boolean) propertyValues.get(MFS_FIELD_OUTLINE_RIGHT)).booleanValue();
          if (right) {
            outline.setRight(true);
          } else {
            outline.unsetRight();
          }
        } else if (keyname.equals(MFS_FIELD_OUTLINE_OVER)) {
          boolean left = ((Boolean) propertyValues.get(MFS_FIELD_OUTLINE_OVER)).booleanValue();
          if (left) {
            outline.setOver(true);
          } else {
            outline.unsetOver();
          }
        } else if (keyname.equals(MFS_FIELD_OUTLINE_UNDER)) {
          boolean left = ((Boolean) propertyValues.get(MFS_FIELD_OUTLINE_UNDER)).booleanValue();
          if (left) {
            outline.setUnder(true);
          } else {
            outline.unsetUnder();
          }
        }
        field.getExtendedAttributes().setOutlining(outline);
      } else if (keyname.equals(MFS_FIELD_VALIDATION)) {
        String value = (String) propertyValues.get(MFS_FIELD_VALIDATION);
        setValidation(value);
      } else if (keyname.equals(MFS_FIELD_INTENSITY)) {
        String value = (String) propertyValues.get(MFS_FIELD_INTENSITY);
        setIntensity(value);
      } else if (keyname.equals(MFS_FIELD_DETECTABLE)) {
        String value = (String) propertyValues.get(keyname);
        setDisplayable(value);
      } else if (keyname.equals(MFS_FIELD_NUMERIC)) {
        // For these flags true is stored explicitly and false by unsetting, so a cleared flag
        // reads back as unset rather than as an explicit false.
        if (((Boolean) propertyValues.get(MFS_FIELD_NUMERIC)).booleanValue()) {
          ((MFSDeviceField) model).getAttributes().setNumeric(((Boolean) propertyValues.get(MFS_FIELD_NUMERIC)).booleanValue());
        } else {
          ((MFSDeviceField) model).getAttributes().unsetNumeric();
        }
      } else if (keyname.equals(MFS_FIELD_STRIP)) {
        if (((Boolean) propertyValues.get(MFS_FIELD_STRIP)).booleanValue()) {
          ((MFSDeviceField) model).getAttributes().setStrip(((Boolean) propertyValues.get(MFS_FIELD_STRIP)).booleanValue());
        } else {
          ((MFSDeviceField) model).getAttributes().unsetStrip();
        }
      } else if (keyname.equals(MFS_FIELD_PROTECTED)) {
        if (((Boolean) propertyValues.get(MFS_FIELD_PROTECTED)).booleanValue()) {
          ((MFSDeviceField) model).getAttributes().setProtected(((Boolean) propertyValues.get(MFS_FIELD_PROTECTED)).booleanValue());
        } else {
          ((MFSDeviceField) model).getAttributes().unsetProtected();
        }
      } else if (keyname.equals(MFS_FIELD_ATTR_BYTES)) {
        if (((Boolean) propertyValues.get(MFS_FIELD_ATTR_BYTES)).booleanValue()) {
          ((MFSDeviceField) model).getAttributes().setAttributeBytes(((Boolean) propertyValues.get(MFS_FIELD_ATTR_BYTES)).booleanValue());
        } else {
          ((MFSDeviceField) model).getAttributes().unsetAttributeBytes();
        }
      } else if (keyname.equals(MFS_FIELD_MODIFIED)) {
        if (((Boolean) propertyValues.get(MFS_FIELD_MODIFIED)).booleanValue()) {
          ((MFSDeviceField) model).getAttributes().setModified(((Boolean) propertyValues.get(MFS_FIELD_MODIFIED)).booleanValue());
        } else {
          ((MFSDeviceField) model).getAttributes().unsetModified();
        }
      } else if (keyname.equals(MFS_FIELD_MIXED)) {
        if (((Boolean) propertyValues.get(MFS_FIELD_MIXED)).booleanValue()) {
          ((MFSDeviceField) model).getExtendedAttributes().setMixed(((Boolean) propertyValues.get(MFS_FIELD_MIXED)).booleanValue());
        } else {
          ((MFSDeviceField) model).getExtendedAttributes().unsetMixed();
        }
      } else if (keyname.equals(MFS_FIELD_PROGRAMMED_SYMBOL)) {
        // A null or empty string unsets the programmed symbol; any other string is stored as
        // given.
        if (propertyValues.get(MFS_FIELD_PROGRAMMED_SYMBOL) == null || ((String) propertyValues.get(MFS_FIELD_PROGRAMMED_SYMBOL)).equals("")) { //$NON-NLS-1$
          ((MFSDeviceField) model).getExtendedAttributes().unsetProgrammedSymbol();
        } else {
          ((MFSDeviceField) model).getExtendedAttributes().setProgrammedSymbol(
            (String) propertyValues.get(MFS_FIELD_PROGRAMMED_SYMBOL));
        }
      } else if (keyname.equals(MFS_FIELD_EXTENDED_GRAPHICS)) {
        if (propertyValues.get(MFS_FIELD_EXTENDED_GRAPHICS) == null || ((String) propertyValues.get(MFS_FIELD_EXTENDED_GRAPHICS)).equals("")) { //$NON-NLS-1$
          ((MFSDeviceField) model).getExtendedAttributes().unsetExtendedGraphicCharacterSet();
        } else {
          ((MFSDeviceField) model).getExtendedAttributes().setExtendedGraphicCharacterSet((String) propertyValues.get(MFS_FIELD_EXTENDED_GRAPHICS));
        }
      }
      else if (keyname.equals(MFS_FIELD_TABLE)) {
        // Conditions are copied from the adapter's children into the table model only when the
        // model has none, so a populated table keeps its own list; unlike setTable, the table
        // field is left unchanged.
        MfsTableAdapter tab = (MfsTableAdapter) propertyValues.get(keyname);
        MFSTable table = (MFSTable) tab.getModel();

        if (table.getConditions().size() == 0) {
          for (Iterator iter = tab.getChildren().iterator(); iter.hasNext();) {
            MfsIfConditionAdapter ifCond = (MfsIfConditionAdapter) iter.next();
            table.getConditions().add((MFSIfCondition) ifCond.getModel());
          }
        }

        ((MFSDeviceField) model).setOperatorControlTable(table);

      }
      else if (keyname.equals(MFS_FIELD_PASSWORD)) {
        // Password follows the same rule as the flags above: true sets it and false unsets it.
        if (((Boolean) propertyValues.get(MFS_FIELD_PASSWORD)).booleanValue()) {
          setPassword(((Boolean) propertyValues.get(MFS_FIELD_PASSWORD)).booleanValue());
        } else {
          unsetPassword();
        }
      }

    }

    // One event is always dispatched at the end, even when no key changed the model; setName,
    // setInitialValue, setSize and setPhysicalPageNumber may already have dispatched their own.
    dispatchModelEvent(new TuiModelEvent(0, this));
  }

  /**
   * Get the intensity of the model object as a string.
   * @return the intensity
   */
  public String getIntensity() {
    // Maps stored intensity values 1, 0 and 2 to their localized strings and returns an empty
    // string, never null, when unset or unknown, which lets getPropertyValues put it into a
    // Hashtable.
    if (((MFSDeviceField) model).getAttributes() != null && ((MFSDeviceField) model).getAttributes().isSetIntensity() && ((MFSDeviceField) model).getAttributes().getIntensity() != null) {
      if (((MFSDeviceField) model).getAttributes().getIntensity().getValue() == 1)
        return bundle.getString("_UI_MFSIntensity_high_literal");
      else if (((MFSDeviceField) model).getAttributes().getIntensity().getValue() == 0)
        return bundle.getString("_UI_MFSIntensity_normal_literal");
      else if (((MFSDeviceField) model).getAttributes().getIntensity().getValue() == 2)
        return bundle.getString("_UI_MFSIntensity_non_literal");
    }
    return new String();
  }

  /**
   * Set the intensity of the model object from a string.
   * @param intensity the new intensity
   */
  public void setIntensity(String intensity) {
    MFSDeviceField model = (MFSDeviceField) getModel();
    if (model.getAttributes() == null) {
      model.setAttributes(MFSFactory.eINSTANCE.createMFSAttributes());
    }
    // Matches the localized strings produced by getIntensity; any other string, including an empty
    // one, unsets the intensity.
    if (intensity.equals(bundle.getString("_UI_MFSIntensity_high_literal")))
      model.getAttributes().setIntensity(MFSIntensity.HIGH_LITERAL);
    else if (intensity.equals(bundle.getString("_UI_MFSIntensity_normal_literal")))
      model.getAttributes().setIntensity(MFSIntensity.NORMAL_LITERAL);
    else if (intensity.equals(bundle.getString("_UI_MFSIntensity_non_literal")))
      model.getAttributes().setIntensity(MFSIntensity.NONDISPLAYABLE_LITERAL);
    else {
      model.getAttributes().unsetIntensity();
    }
  }

  /**
   * Get the validation type of the model object as a string.
   * @return the validation type
   */
  public String getValidation() {
    // Returns the localized string for the four validation literals, or an empty string when
    // validation is unset or is none of them.
    if (((MFSDeviceField) model).getExtendedAttributes() != null && ((MFSDeviceField) model).getExtendedAttributes().isSetValidation() && ((MFSDeviceField) model).getExtendedAttributes().getValidation() != null) {

      if (((MFSDeviceField) model).getExtendedAttributes().getValidation() == MFSValidation.BOTH_LITERAL)
        return bundle.getString("_UI_MFSValidation_both_literal");
      else if (((MFSDeviceField) model).getExtendedAttributes().getValidation() == MFSValidation.MANDATORY_FIELD_LITERAL)
        return bundle.getString("_UI_MFSValidation_field_literal");
      else if (((MFSDeviceField) model).getExtendedAttributes().getValidation() == MFSValidation.MANDATORY_FILL_LITERAL)
        return bundle.getString("_UI_MFSValidation_fill_literal");
      else if (((MFSDeviceField) model).getExtendedAttributes().getValidation() == MFSValidation.DEFAULT_VALIDATION_LITERAL)
        return bundle.getString("_UI_MFSValidation_default_literal");
    }
    return new String();
  }

  /**
   * Set the validation type of the model object from a string.
   * @param validation the new validation type
   */
  public void setValidation(String validation) {
    MFSDeviceField model = (MFSDeviceField) getModel();
    if (model.getExtendedAttributes() == null) {
      model.setExtendedAttributes(MFSFactory.eINSTANCE.createMFSExtendedAttributes());
    }
    // Inverse of getValidation; an unrecognized string unsets the validation.
    if (validation.equals(bundle.getString("_UI_MFSValidation_field_literal")))
      model.getExtendedAttributes().setValidation(MFSValidation.MANDATORY_FIELD_LITERAL);
    else if (validation.equals(bundle.getString("_UI_MFSValidation_fill_literal")))
      model.getExtendedAttributes().setValidation(MFSValidation.MANDATORY_FILL_LITERAL);
    else if (validation.equals(bundle.getString("_UI_MFSValidation_both_literal")))
      model.getExtendedAttributes().setValidation(MFSValidation.BOTH_LITERAL);
    else if (validation.equals(bundle.getString("_UI_MFSValidation_default_literal")))
      model.getExtendedAttributes().setValidation(MFSValidation.DEFAULT_VALIDATION_LITERAL);
    else {
      model.getExtendedAttributes().unsetValidation();
    }

  }

  /**
   * Get the highlighting type of the model object as a string.
   * @return the highlighting type
   */
  public String getHilighting() {
    // Highlight values 0 to 3 map to the default, blink, reverse and underline strings; an unset
    // highlight yields an empty string.
    if (((MFSDeviceField) model).getExtendedAttributes() != null && ((MFSDeviceField) model).getExtendedAttributes().isSetHighlighting()) {
      MFSHighlighting hilight = ((MFSDeviceField) model).getExtendedAttributes().getHighlighting();
      if (hilight.getValue() == 0)
        return bundle.getString("_UI_MFSHighlighting_default_literal");
      else if (hilight.getValue() == 1)
        return bundle.getString("_UI_MFSHighlighting_blink_literal");
      else if (hilight.getValue() == 2)
        return bundle.getString("_UI_MFSHighlighting_reverse_literal");
      else if (hilight.getValue() == 3)
        return bundle.getString("_UI_MFSHighlighting_underline_literal");
    }
    return new String();
  }

  /**
   * Set the highlighting type of the model object from a string.
   * @param hiliting the new highlighting type
   */
  public void setHighlighting(String hiliting) {
    MFSDeviceField model = (MFSDeviceField) getModel();
    if (model.getExtendedAttributes() == null) {
      model.setExtendedAttributes(MFSFactory.eINSTANCE.createMFSExtendedAttributes());
    }
    // The default string stores the default literal, while an unrecognized string unsets the
    // highlighting.
    if (hiliting.equals(bundle.getString("_UI_MFSHighlighting_default_literal")))
      model.getExtendedAttributes().setHighlighting(MFSHighlighting.DEFAULT_LITERAL);
    else if (hiliting.equals(bundle.getString("_UI_MFSHighlighting_blink_literal")))
      model.getExtendedAttributes().setHighlighting(MFSHighlighting.BLINK_LITERAL);
    else if (hiliting.equals(bundle.getString("_UI_MFSHighlighting_reverse_literal")))
      model.getExtendedAttributes().setHighlighting(MFSHighlighting.REVERSE_LITERAL);
    else if (hiliting.equals(bundle.getString("_UI_MFSHighlighting_underline_literal")))
      model.getExtendedAttributes().setHighlighting(MFSHighlighting.UNDERLINE_LITERAL);
    else {
      model.getExtendedAttributes().unsetHighlighting();
    }
  }

  /**
   * Get the detectable type of the model object as a string.
   * @return the detectable type
   */
  public String getDisplayable() {
    // Reads the detectability attribute: values 0, 1 and 2 map to the deferred, immediate and
    // non-detectable strings, anything else to an empty string.
    if (((MFSDeviceField) model).getAttributes() != null && ((MFSDeviceField) model).getAttributes().isSetDetectable() && ((MFSDeviceField) model).getAttributes().getDetectable() != null) {
      if (((MFSDeviceField) model).getAttributes().getDetectable().getValue() == 0)
        return bundle.getString("MFS_FIELD_DEFERRED");
      else if (((MFSDeviceField) model).getAttributes().getDetectable().getValue() == 1)
        return bundle.getString("MFS_FIELD_IMMEDIATE");
      else if (((MFSDeviceField) model).getAttributes().getDetectable().getValue() == 2)
        return bundle.getString("MFS_FIELD_NONDETECABLE");
    }
    return new String();
  }

  /**
   * Set the detectable type of the model object from a string.
   * @param disp the new detectable type
   */
  public void setDisplayable(String disp) {
    MFSDeviceField model = (MFSDeviceField) getModel();
    if (model.getAttributes() == null) {
      model.setAttributes(MFSFactory.eINSTANCE.createMFSAttributes());
    }
    // Null or empty unsets detectability, while a non-empty string matching none of the three
    // localized names leaves it unchanged.
    if (disp != null && !disp.equals("")) {
      if (disp.equals(bundle.getString("MFS_FIELD_DEFERRED")))
        model.getAttributes().setDetectable(MFSDetectability.DEFERRED_LITERAL);
      else if (disp.equals(bundle.getString("MFS_FIELD_IMMEDIATE")))
        model.getAttributes().setDetectable(MFSDetectability.IMMEDIATE_LITERAL);
      else if (disp.equals(bundle.getString("MFS_FIELD_NONDETECABLE")))
        model.getAttributes().setDetectable(MFSDetectability.NONDETECTABLE_LITERAL);
    } else {
      model.getAttributes().unsetDetectable();
    }
  }

  /**
   * Get all of the property values in a Map.  The keys are shared with the adapter.
   */
  public Map getPropertyValues() {

    // A Hashtable rejects null values, so entries here are strings, Booleans or objects built to
    // be non-null, and most optional entries are left out when their source is unset.
    Map propertyValues = new Hashtable();
    MFSDeviceField field = (MFSDeviceField) getModel();

    propertyValues.put(MFS_FIELD_NAME, getName() == null ? new String("") : getName()); //$NON-NLS-1$

    // Column and row appear only when explicitly set, so validateValues and applyPropertyValues
    // see them only then.
    if (field.isSetPosition()) {
      if (field.getPosition().isSetColumn())
        propertyValues.put(MFS_FIELD_COLUMN, String.valueOf(field.getPosition().getColumn()));
      if (field.getPosition().isSetRow())
        propertyValues.put(MFS_FIELD_ROW, String.valueOf(field.getPosition().getRow()));
    }

    // Length is always the computed display length, not the raw model length.
    propertyValues.put(MFS_FIELD_LENGTH, String.valueOf(getDisplayLength()));
    if (field.isSetPosition() && field.getPosition().isSetPhysicalPageNumber()) {
      propertyValues.put(MFS_FIELD_PHYSICAL_PAGE_NUM, String.valueOf(field.getPosition().getPhysicalPageNumber()));
    }

    // The caption is the decoded initial value, reordered according to the bidi settings of the
    // plug-in's working preference store.
    if (getInitialValue() == null) {
      propertyValues.put(MFS_FIELD_CAPTION, ""); //$NON-NLS-1$
    } else {
      IPreferenceStore store = TuiUiPlugin.getDefault().getWorkingPreferenceStore(tuiStoreID);
      propertyValues.put(MFS_FIELD_CAPTION, BidiTools.doReorderAndSwap(getInitialValue(), BidiTools.reflectBidiSettings(store)));
    }
    propertyValues.put(MFS_FIELD_INTENSITY, getIntensity());

    propertyValues.put(MFS_FIELD_HIGHLIGHTING, getHilighting());

    // The five flags are reported only when base attributes exist; without them their keys are
    // absent.
    if (((MFSDeviceField) model).getAttributes() != null) {
      propertyValues.put(MFS_FIELD_MODIFIED, new Boolean(((MFSDeviceField) model).getAttributes().isModified()));
      propertyValues.put(MFS_FIELD_NUMERIC, new Boolean(((MFSDeviceField) model).getAttributes().isNumeric()));
      propertyValues.put(MFS_FIELD_PROTECTED, new Boolean(((MFSDeviceField) model).getAttributes().isProtected()));
      propertyValues.put(MFS_FIELD_ATTR_BYTES, new Boolean(((MFSDeviceField) model).getAttributes().isAttributeBytes()));
      propertyValues.put(MFS_FIELD_STRIP, new Boolean(((MFSDeviceField) model).getAttributes().isStrip()));
    }

    if (((MFSDeviceField) model).getOperatorControlTable() != null) {
      propertyValues.put(MFS_FIELD_TABLE, getTable());
    }
    // Color is stored as an MfsColor object computed by getMfsColor, default-color rules included.
    propertyValues.put(MFS_FIELD_COLOR, getMfsColor(this));
    // With extended attributes present all four outline keys are filled, defaulting to false;
    // without them none are.
    if (((MFSDeviceField) model).getExtendedAttributes() != null) {
      if (((MFSDeviceField) model).getExtendedAttributes().getOutlining() != null) {
        propertyValues.put(MFS_FIELD_OUTLINE_LEFT, new Boolean(((MFSDeviceField) model).getExtendedAttributes().getOutlining().isLeft()));
        propertyValues
          .put(MFS_FIELD_OUTLINE_RIGHT, new Boolean(((MFSDeviceField) model).getExtendedAttributes().getOutlining().isRight()));
        propertyValues
          .put(MFS_FIELD_OUTLINE_OVER, new Boolean(((MFSDeviceField) model).getExtendedAttributes().getOutlining().isOver()));
        propertyValues
          .put(MFS_FIELD_OUTLINE_UNDER, new Boolean(((MFSDeviceField) model).getExtendedAttributes().getOutlining().isUnder()));
      }
      else{
    	  propertyValues.put(MFS_FIELD_OUTLINE_LEFT, new Boolean(false));
    	  propertyValues
          .put(MFS_FIELD_OUTLINE_RIGHT, new Boolean(false));
    	  propertyValues
          .put(MFS_FIELD_OUTLINE_OVER, new Boolean(false));
    	  propertyValues
          .put(MFS_FIELD_OUTLINE_UNDER, new Boolean(false));
      }
      if (((MFSDeviceField) model).getExtendedAttributes().getValidation() != null) {
        propertyValues.put(MFS_FIELD_VALIDATION, getValidation());
      }
      if (((MFSDeviceField) model).getExtendedAttributes().isSetMixed()) {
        // Mixed is autoboxed to a Boolean and, like the programmed symbol and extended graphics
        // entries, appears only when explicitly set.
        propertyValues.put(MFS_FIELD_MIXED, ((MFSDeviceField) model).getExtendedAttributes().isMixed());
      }

      if (((MFSDeviceField) model).getExtendedAttributes().isSetProgrammedSymbol()) {
        propertyValues.put(MFS_FIELD_PROGRAMMED_SYMBOL, ((MFSDeviceField) model).getExtendedAttributes().getProgrammedSymbol());
      }
      if (((MFSDeviceField) model).getExtendedAttributes().isSetExtendedGraphicCharacterSet()) {
        propertyValues.put(MFS_FIELD_EXTENDED_GRAPHICS, ((MFSDeviceField) model).getExtendedAttributes().getExtendedGraphicCharacterSet());
      }
    }
    return propertyValues;
  }

  public Object clone() throws CloneNotSupportedException {
    // Deep-copies the EMF model with EcoreUtil.copy and wraps it in a new adapter without a
    // parent, carrying over the encoding and the display length; the copy takes this adapter's
    // factory when this adapter has no parent, otherwise the parent's.
    MFSDeviceField mfsfield = (MFSDeviceField) EcoreUtil.copy((EObject) model);
    MfsDeviceFieldAdapter adapter = new MfsDeviceFieldAdapter(mfsfield);
    adapter.setAdapterFactory(null);
    adapter.setEncoding(getEncoding());
    // Setting the size writes this field's display length into the copied model through
    // setDisplayLength.
    adapter.setSize(
      new Dimension(this.getSize().width, this.getSize().height));
    if (this.parent == null && this.getAdapterFactory() != null) {
      adapter.setAdapterFactory(this.getAdapterFactory());
    } else if (parent != null) {
      adapter.setAdapterFactory(parent.getAdapterFactory());
    }

    return adapter;
  }

  public boolean canEditSampleData() {

    return false;
  }

  /**
   * Get the model object's "modified" attribute.
   * @return a boolean value containing the "modified" attribute
   */
  public boolean isModified() {
    if (((MFSDeviceField) model).getAttributes() != null) {
      return ((MFSDeviceField) model).getAttributes().isModified();
    }
    return false;
  }

  /**
   * Validate the values of the model object given as a map.  The values must
   * have the same keys as returned from getPropertyValues().  If the values
   * are not valid, return an IStatus error with the error messages reported,
   * otherwise null.
   */
  public IStatus validateValues(Map values) {
    // Collects every error into one MultiStatus and returns it only when it has children,
    // otherwise null, so a null result means the values passed.
    String pluginId = "com.ibm.etools.mfseditor";
    MultiStatus multiStatus = new MultiStatus(pluginId, IStatus.ERROR, bundle.getString("MFS_ERROR_VALIDATION"), null); //$NON-NLS-1$

    if (values instanceof Map) {
      // A Hashtable copy is iterated, so the key order is unspecified and every key and value must
      // be non-null.
      Hashtable valueTable = new Hashtable(values);
      Enumeration keys = valueTable.keys();
      while (keys.hasMoreElements()) {
        String keyname = (String) keys.nextElement();
        Object value = valueTable.get(keyname);
        if (keyname.equals(MFS_FIELD_NAME)) {
          //nothing
        } else if (keyname.equals(MFS_FIELD_CAPTION)) {
          // An initial value longer than the length is an error, e.g. caption HELLO with length 3
          // fails because 3 < 5.
          int valueLength = ((String) value).length();
          if (valueTable.get(MFS_FIELD_LENGTH) != null) {
            int length = Integer.valueOf((String) valueTable.get(MFS_FIELD_LENGTH)).intValue();
            if (length < valueLength) {
              multiStatus.add(new Status(IStatus.ERROR, pluginId, 0, bundle.getString("MfsEditor_Field_Initial_Value_Invalid"), null));
            }
          }
        } else if (keyname.equals(MFS_FIELD_LENGTH)) {
          // A length of zero or less is accepted only when a non-empty caption is present.
          int length = Integer.valueOf((String) valueTable.get(MFS_FIELD_LENGTH)).intValue();

          if (valueTable.get(MFS_FIELD_CAPTION) != null) {
            String val = (String) valueTable.get(MFS_FIELD_CAPTION);
            if (!(length > 0 || !val.equals(""))) { //$NON-NLS-1$
              multiStatus.add(new Status(IStatus.ERROR, pluginId, 0, "MfsEditor_Field_Invalid_Length", null)); //$NON-NLS-1$
            }
          }

        } else if (keyname.equals(MFS_FIELD_ROW)) {
          if (((String) value).trim().equals("")) { //$NON-NLS-1$
            multiStatus.add(new Status(IStatus.ERROR, pluginId, 0, bundle.getString("MfsEditor_Field_Row_Null"), null)); //$NON-NLS-1$
          } else
            try {
              // Row, column and length are parsed together and the position is tested with canMove
              // at column + 1, the editor's one-column shift; any non-numeric value skips the
              // position check without an error.
              int row = Integer.parseInt(value.toString());
              int col = Integer.parseInt(valueTable.get(MFS_FIELD_COLUMN).toString());
              int length = Integer.parseInt(valueTable.get(MFS_FIELD_LENGTH).toString());
              if (!canMove(new Rectangle(col + 1, row, length, 1), (MfsPhysicalPageAdapter) getParent())) {
                multiStatus.add(new Status(IStatus.ERROR, pluginId, 0, bundle.getString("MfsEditor_Field_Pos_Invalid"), null)); //$NON-NLS-1$
              }
            } catch (NumberFormatException e) {
              //nothing
            }
        } else if (keyname.equals(MFS_FIELD_COLUMN)) {
          if (((String) value).trim().equals("")) { //$NON-NLS-1$
            multiStatus.add(new Status(IStatus.ERROR, pluginId, 0, bundle.getString("MfsEditor_Field_Col_Null"), null)); //$NON-NLS-1$
          }
        } else if (keyname.equals(MFS_FIELD_GROUP)) {
          // A group name may have at most 30 characters; empty or blank names are not checked.
          if (!((String) value).trim().equals("") && ((String) value).length() > 30) { //$NON-NLS-1$
            multiStatus.add(new Status(IStatus.ERROR, pluginId, 0, bundle.getString("_UI_MfsEditor_Field_Invalid_Grpname_Length"), null)); //$NON-NLS-1$
          }
        }
      }
    }
    if (multiStatus.getChildren().length > 0) {
      return multiStatus;
    }
    return null;
  }

  /* (non-Javadoc)
   * @see org.eclipse.ui.views.properties.IPropertySource#getPropertyDescriptors()
   */
  public IPropertyDescriptor[] getPropertyDescriptors() {
    return descriptors;
  }

  /* (non-Javadoc)
   * @see org.eclipse.ui.views.properties.IPropertySource#getPropertyValue(java.lang.Object)
   */
  public Object getPropertyValue(Object propName) {
    return null;
  }

  /**
   * Determine if the field is a literal: it has a value and is not a password field.
   * @return if the test succeeded
   */
  public boolean isLiteralField() {
    // A field is a literal only when its value is explicitly set and it is not a password field.
    if (((MFSDeviceField) model).isSetValue() && !((MFSDeviceField) model).isPassword()) {
      return true;
    }
    return false;
  }

  /**
   * A field is an input field if it is not protected, is modified and has a label.
   */
  public boolean isInput() {
    if (((MFSDeviceField) model).getAttributes() != null) {
      // Protection counts only when explicitly set; the field is input only if unprotected,
      // modified and labelled, and a field without base attributes is never input.
      boolean prot = ((MFSDeviceField) model).getAttributes().isSetProtected() && ((MFSDeviceField) model).getAttributes().isProtected();
      boolean modified = ((MFSDeviceField) model).getAttributes().isModified();
      String label = ((MFSDeviceField) model).getLabel();

      if (!prot && modified && label != null) {
        return true;
      }
      return false;
    }
    return false;
  }

  /**
   * A field is an output field if its extended attributes are set.
   */
  public boolean isOutput() {
    if (((MFSDeviceField) model).getExtendedAttributes() != null) {
      // True only when the extended attributes are both present and explicitly set.
      boolean exAtt = ((MFSDeviceField) model).isSetExtendedAttributes();
      if (exAtt)
        return true;
      else
        return false;
    }
    return false;
  }

  public boolean isStrip() {
    if (((MFSDeviceField) model).getAttributes() != null) {
      return ((MFSDeviceField) model).getAttributes().isStrip();
    }
    return false;
  }

  public boolean isAttributeBytes() {
    if (((MFSDeviceField) model).getAttributes() != null) {
      return ((MFSDeviceField) model).getAttributes().isAttributeBytes();
    }
    return false;
  }

  /**
   * For text with DBCS characters, returns the width of the initial value with shifts removed and
   * DBCS characters counting two columns, e.g. three DBCS characters give 6; otherwise, an empty
   * initial value included, falls back to getDisplayLength.
   */
  public int getMaximumLength() {
    String initialVal = getInitialValue();
    if (initialVal == null || initialVal.equals(""))
      return getDisplayLength();
    boolean isDBCSOnly = MfsCharacterFunctions.isAllDBCS(initialVal, getEncoding());
    boolean isMixed = !isDBCSOnly && MfsCharacterFunctions.containsDBCS(initialVal, getEncoding());
    if (isDBCSOnly || isMixed) {
      initialVal = MfsCharacterFunctions.removeShifts(initialVal);
      int length = 0;

      for (int i = 0; i < initialVal.length(); i++) {
        if (MfsCharacterFunctions.isDBCSChar(initialVal.charAt(i), getEncoding())) {
          length++;
        }
        length++;
      }

      return length;
    } else {
      return getDisplayLength();
    }

  }

  public int getMinimumLength() {
    return 1;
  }

  public boolean isNumericOnly() {
    if (((MFSDeviceField) model).getAttributes() != null) {
      return ((MFSDeviceField) model).getAttributes().isNumeric();
    }
    return false;
  }

  public boolean isPassword() {
    return ((MFSDeviceField) model).isPassword();
  }

  public void setPassword(boolean password) {
    ((MFSDeviceField) model).setPassword(password);
  }

  public void unsetPassword() {
    ((MFSDeviceField) model).unsetPassword();
  }

  /**
   * Climbs from the physical page, stepping over a Do adapter parent, three levels further and
   * returns the device type when that ancestor is a device adapter; a missing link throws, which
   * is caught and answered with null.
   */
  public String getDeviceType() {
    String type = null;
    try {
      MfsAdapter parent = this.getParent();
      if (parent instanceof MfsDoAdapter) {
        parent = parent.getParent();
      }
      if (parent.getParent().getParent().getParent() instanceof MfsDeviceAdapter) {
        MfsDeviceAdapter dev = (MfsDeviceAdapter) parent.getParent().getParent().getParent();
        type = dev.getType();
      }
      return type;
    } catch (Exception e) {
      return null;
    }
  }

  /**
   * Same climb as getDeviceType but two levels above the page, returning the format type of a
   * division adapter, or null when there is none or a link is missing.
   */
  public String getDivisionType() {
    String type = null;
    try {
      MfsAdapter parent = this.getParent();
      if (parent instanceof MfsDoAdapter) {
        parent = parent.getParent();
      }
      if (parent.getParent().getParent() instanceof MfsDivisionAdapter) {
        MfsDivisionAdapter div = (MfsDivisionAdapter) parent.getParent().getParent();
        type = div.getFormatType();
      }
      return type;
    } catch (Exception e) {
      return null;
    }
  }

  public boolean isRequired() {
    // Only validation value 1 counts as required; the extended attributes must exist, as they are
    // read without a null check.
    if (((MFSDeviceField) model).getExtendedAttributes().getValidation() != null) {
      if (((MFSDeviceField) model).getExtendedAttributes().getValidation().getValue() == 1) {
        return true;
      } else
        return false;
    }
    return false;
  }

  /**
   * Number of elements when the field repeats as an array; getTuiPresentableArray builds this many
   * entries.
   */
  private int doTimes = 0;

  public void setDoTimes(int times) {
    doTimes = times;
  }

  public int getDoTimes() {
    return doTimes;
  }

  /**
   * Array flag set from outside; when false getTuiPresentableArray returns null and the width
   * checks treat the field as a single element.
   */
  private boolean isArray = false;

  public void setArray(boolean array) {
    isArray = array;
  }

  public boolean isArray() {
    return isArray;
  }

  public TuiPresentableArray getTuiPresentableArray() {
    if (!isArray()) {
      return null;
    }
    // Each element is built from the presentation attributes, the padded initial value and the
    // sample value; because getTextPresentationAttributes returns its cached instance, all
    // elements share that one attributes object.
    Vector values = new Vector();
    for (int i = 0; i < getDoTimes(); i++) {
      TuiPresentableImpl presentable = new TuiPresentableImpl(getTextPresentationAttributes(), padFieldWithSpaces(getInitialValue(), getDisplayLength()), getSampleValue());
      values.add(presentable);
    }
    int rowIncrement = 0;
    int colIncrement = 0;
    if (getParent() != null && getParent() instanceof MfsDoAdapter) {
      MFSDo model = (MFSDo) ((MfsDoAdapter) getParent()).getModel();
      // Do line and column increments are stored minus one, so an increment of 1 becomes 0 and one
      // of 3 becomes 2; unset increments give 0.
      rowIncrement = model.isSetLineIncrement() ? model.getLineIncrement().intValue() - 1 : 0;
      colIncrement = model.isSetColumnIncrement() ? model.getColumnIncrement().intValue() - 1 : 0;
    }

    TuiPresentableTableArray textArray = new TuiPresentableTableArray(values, colIncrement, rowIncrement, getDoTimes(), 1, getDisplayLength(), 1);
    return textArray;

  }

  public void setTuiPresentableArray(TuiPresentableArray array) {
  }

  /**
   * Copies the text and pads it with spaces up to fieldLength columns; each DBCS character lowers
   * the remaining count by one because it takes two columns, e.g. AB with B double-byte and a
   * length of 4 gives AB plus one space, three characters filling four columns.
   */
  protected String padFieldWithSpaces(String originalText, int fieldLength) {
    StringBuffer sb = new StringBuffer(fieldLength);
    for (int i = 0; i < fieldLength; i++) {
      if (originalText == null || originalText.length() < (i + 1)) {
        sb.append(' ');
      } else {
        char c = originalText.charAt(i);
        // Uses the cached encoding field directly; getTuiPresentableArray calls getInitialValue,
        // which resolves that field, while evaluating the arguments to this method.
        if (MfsCharacterFunctions.isDBCSChar(c, encoding)) {
          fieldLength--;
        }
        sb.append(originalText.charAt(i));
      }
    }
    return sb.toString();
  }

  /**
   * Keeps the adapter for getTable, points the model's operator control table at the adapter's
   * model and always dispatches an event.
   */
  public void setTable(MfsTableAdapter table) {
    this.table = table;
    ((MFSDeviceField) model).setOperatorControlTable((MFSTable)table.getModel());
    dispatchModelEvent(new TuiModelEvent(0, this));
  }

  public MfsTableAdapter getTable() {
    return table;
  }

  /**
   * Page 1 is reported when the field has no position.
   */
  public int getPhysicalPageNumber() {
    if (((MFSDeviceField) model).getPosition() != null)
      return ((MFSDeviceField) model).getPosition().getPhysicalPageNumber();
    return 1;
  }

  /**
   * @param pageNo
   */
  public void setPhysicalPageNumber(String pageNo) {
    // Does nothing without a position. A non-empty value equal to the stored page only dispatches
    // a physicalPageNum event, a different value is stored with a physicalPageNumSet event, and
    // null or empty unsets it with physicalPageNumUnset; a non-numeric string throws
    // NumberFormatException.
    if (((MFSDeviceField) model).getPosition() != null) {
      if (pageNo != null && !pageNo.equals("")) {
        if (((MFSDeviceField) model).getPosition().isSetPhysicalPageNumber() && ((MFSDeviceField) model).getPosition().getPhysicalPageNumber() == Integer.parseInt(pageNo)) {
          dispatchModelEvent(new TuiModelEvent(0, this, "physicalPageNum"));
        } else {
          ((MFSDeviceField) model).getPosition().setPhysicalPageNumber(new Integer(pageNo).intValue());
          dispatchModelEvent(new TuiModelEvent(0, this, "physicalPageNumSet"));
        }
      } else {
        ((MFSDeviceField) model).getPosition().unsetPhysicalPageNumber();
        dispatchModelEvent(new TuiModelEvent(0, this, "physicalPageNumUnset"));
      }
    }
  }

  /* (non-Javadoc)
   * @see com.ibm.etools.tui.models.ITuiField#getSelectionName()
   */
  public String getSelectionName() {
    // Joins the page's filterable item id and the field name with a hyphen, e.g. id P1 and name
    // FLD give P1-FLD; null is returned when the parent is not a physical page or the page has no
    // id.
    if (parent instanceof MfsPhysicalPageAdapter && ((MfsPhysicalPageAdapter) parent).getFilterableItemId() != null) {
      return ((MfsPhysicalPageAdapter) parent).getFilterableItemId() + "-" + getName();
    }
    return null;
  }
}
