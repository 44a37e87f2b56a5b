package com.ibm.etools.iseries.ui;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.beans.PropertyChangeSupport;
import java.beans.PropertyVetoException;
import java.beans.VetoableChangeListener;
import java.beans.VetoableChangeSupport;
import java.io.Serializable;
import java.text.Collator;
import java.util.Locale;

/**
 * This <code>Validator</code> determines valid input data by following
 * comparison rules or valid ranges.
 * 
 * @see DataAttributes
 * @see Validator
 * @see VetoableChangeListener
 * @see PropertyChangeListener
 * @see Serializable
 */
public class ComparisonRangeValidator extends AbstractValidator implements PropertyChangeListener, VetoableChangeListener, Serializable 
{
   public static final String Copyright =
        "(C) Copyright Example Company 2002, 2003.  All Rights Reserved.";

   /**
    * VALIDITYTYPE_NONE is the property value for a validity check type of NONE
    **/
   public static final int VALIDITYTYPE_NONE = 0; 

   /**
    * VALIDITYTYPE_COMPARISON is the property value for a validity check type of COMPARISON
    **/
   public static final int VALIDITYTYPE_COMPARISON = 1; 

   /**
    * VALIDITYTYPE_RANGE is the property value for a validity check type of RANGE
    **/
   public static final int VALIDITYTYPE_RANGE = 2;
   
   
   /**
    * COMPARISON_NONE is the property value for a comparison type of NONE
    **/
   public static final int COMPARISON_NONE = 0; 
   /**
    * COMPARISON_EQ is the property value for an equal to comparison
    **/
   public final static int COMPARISON_EQ = 1;
   /**
    * COMPARISON_NE is the property value for a not equal to comparison
    **/
   public final static int COMPARISON_NE = 2;
   /**
    * COMPARISON_LT is the property value for a less than comparison
    **/
   public final static int COMPARISON_LT = 3;
   /**
    * COMPARISON_NL is the property value for a not less than comparison
    **/
   public final static int COMPARISON_NL = 4;
   /**
    * COMPARISON_GT is the property value for a greater than comparison
    **/
   public final static int COMPARISON_GT = 5;
   /**
    * COMPARISON_NG is the property value for a not greater than comparison
    **/
   public final static int COMPARISON_NG = 6;
   /**
    * COMPARISON_LE is the property value for a less than or equal to comparison
    **/
   public final static int COMPARISON_LE = 7;
   /**
    * COMPARISON_GE is the property value for a greater than or equal to comparison
    **/
   public final static int COMPARISON_GE = 8;



   private int validityCheckType = VALIDITYTYPE_NONE;
   private int comparisonType = COMPARISON_NONE;
   private String comparisonValue = "";
   private String minimumRange = "";
   private String maximumRange = "";

   private Attributes dataAttributes = null;
   private int collatorStrength = Collator.PRIMARY;
   private int decompositionMode = Collator.NO_DECOMPOSITION;
   /**
    * The collator takes the default locale when the validator is created, so string ordering
    * follows that locale.
    */
   private Collator collator = Collator.getInstance(Locale.getDefault());
   private boolean nullAllowed = true;
   
   /**
    * The property change support mechanism.
    * @see java.beans
    */
   protected transient PropertyChangeSupport propertyChange = new PropertyChangeSupport(this);

   /**
    * The vetoable property change support mechanism.
    * @see java.beans
    */
   private VetoableChangeSupport vetoPropertyChange = new VetoableChangeSupport(this);

   /**
    * Constructor to initialize instance of ComparisonRangeValidator.
    */
   public ComparisonRangeValidator()
   {
      super();
      addPropertyChangeListener(this);
      // The validator registers itself as a vetoable listener, so vetoableChange checks every
      // constrained setter, including the ones the constructors below call.
      addVetoableChangeListener(this);
   }

   /**
    * Constructor to initialize instance of ComparisonRangeValidator.
    * @param dataAttributes Attributes corresponding to dataAttributes property.
    */
   public ComparisonRangeValidator(Attributes dataAttributes)
   {
      super(dataAttributes);
      addPropertyChangeListener(this);
      addVetoableChangeListener(this);
      // If the attributes are vetoed because they are null or not DataAttributes, the exception is
      // printed and dataAttributes stays null. getDataAttributes then supplies a new
      // DataAttributes.
      try
      {
         setDataAttributes(dataAttributes);
      }
      catch(Exception e)
      {
         e.printStackTrace();
      }
   }

   /**
    * Constructor to initialize instance of ComparisonRangeValidator.
    * @param dataAttributes Attributes corresponding to dataAttributes property.
    * @param validityCheckType int corresponding to validityCheckType property.
    * @param comparisonType int corresponding to comparisonType property.
    * @param comparisonValue String corresponding to comparisonValue property.
    * @param minimumRange String corresponding to minimumRange property.
    * @param maximumRange String corresponding to maximumRange property.
    */
   public ComparisonRangeValidator(Attributes dataAttributes, int validityCheckType, int comparisonType, String comparisonValue, String minimumRange, String maximumRange )
   {
      super();
      addPropertyChangeListener(this);
      addVetoableChangeListener(this);

      // A veto stops the sequence at that setter. Properties already set keep their new values,
      // and the rest keep their field defaults.
      try
      {
          setDataAttributes(dataAttributes);
          setValidityCheckType(validityCheckType);
          setComparisonType(comparisonType);
          setComparisonValue(comparisonValue);
          setMinimumRange(minimumRange);
          setMaximumRange(maximumRange);
      }
      catch(Exception except)
      {
         except.printStackTrace();
      }
   }

   /**
    * Constructor to initialize instance of ComparisonRangeValidator.
    * @param dataAttributes Attributes corresponding to dataAttributes property.
    * @param comparisonType int corresponding to comparisonType property.
    * @param comparisonValue String corresponding to comparisonValue property.
    */
   public ComparisonRangeValidator(Attributes dataAttributes, int validityCheckType, int comparisonType, String comparisonValue, String minimumRange, String maximumRange, int collatorStrength, int decompositionMode)
   {
      super();
      addPropertyChangeListener(this);
      addVetoableChangeListener(this);

      try
      {
          setDataAttributes(dataAttributes);
          setValidityCheckType(validityCheckType);
          setComparisonType(comparisonType);
          setComparisonValue(comparisonValue);
          setMinimumRange(minimumRange);
          setMaximumRange(maximumRange);
          setCollatorStrength(collatorStrength);
          setDecompositionMode(decompositionMode);
      }
      catch(Exception except)
      {
         except.printStackTrace();
      }
   }
   
   /**
    * Constructor to initialize instance of ComparisonRangeValidator.
    * @param dataAttributes Attributes corresponding to dataAttributes property.
    * @param comparisonType int corresponding to comparisonType property.
    * @param comparisonValue String corresponding to comparisonValue property.
    */
   public ComparisonRangeValidator(Attributes dataAttributes, int validityCheckType, int comparisonType, String comparisonValue, String minimumRange, String maximumRange, int collatorStrength, int decompositionMode, boolean nullAllowed)
   {
      super();
      addPropertyChangeListener(this);
      addVetoableChangeListener(this);

      try
      {
          setDataAttributes(dataAttributes);
          setValidityCheckType(validityCheckType);
          setComparisonType(comparisonType);
          setComparisonValue(comparisonValue);
          setMinimumRange(minimumRange);
          setMaximumRange(maximumRange);
          setCollatorStrength(collatorStrength);
          setDecompositionMode(decompositionMode);
          setNullAllowed(nullAllowed);
      }
      catch(Exception except)
      {
         except.printStackTrace();
      }
   }   
   /**
    * Add a property change listener.
    */
   public void addPropertyChangeListener(PropertyChangeListener l)
   {
      propertyChange.addPropertyChangeListener(l);
   }

   /**
    * Add a vetoable property change listener.
    */
   public void addVetoableChangeListener(VetoableChangeListener l)
   {
      vetoPropertyChange.addVetoableChangeListener(l);
   }

   /**
    * Only the first occurrence of decimalSymbol is replaced. With ',' as the symbol, "1,5" becomes
    * "1.5", but "1,234,5" becomes "1.234,5" and later fails to parse.
    */
   private String convertDecimalPoint(String str, char decimalSymbol)
   {
      String tempStr = "";
      String decimalPoint = new StringBuilder().append(decimalSymbol).toString();
      int decimalOffset = str.indexOf(decimalPoint);

      if (decimalOffset >= 0)
      {
         char[] tempCharArray = str.toCharArray();
         tempCharArray[decimalOffset] = '.'; // Replace decimal point of decimalSymbol with default
         tempStr = new String(tempCharArray);
      }
      else
         tempStr = str;

      return tempStr;
   }
   /**
    * @return java.lang.String
    */
   public static String Copyright()
   {
      return "(C) Copyright Example Company 1997, 2003. All Rights Reserved.";
   }

   /**
    * Fires the PropertyChange events
    */
   public void firePropertyChange(String propertyName, Object oldValue, Object newValue)
    {
        getPropertyChange().firePropertyChange(propertyName, oldValue, newValue);
    }

   /**
    * Get the collatorStrength property.
    * @return int corresponding to the value of the collatorStrength property.

    * collatorStrength denotes the level of accuracy of the evaluation of data.
    * See {@link Collator#setStrength(int)} for valid values of collatorStrength.
    * The default value is Collator.PRIMARY.
    */
   public int getCollatorStrength()
   {
       return collatorStrength;
   }

   /**
    * Get the comparisonType property.
    * @return int corresponding to the value of the comparisonType property.
    */
   public int getComparisonType()
   {
       return comparisonType;
   }

   /**
    * Get the comparisonValue property.
    * @return String to verify validity of data.
    */
   public String getComparisonValue()
   {
      // For numeric data the default is "0", so the comparison value still parses.
      if (comparisonValue == null)
      {
         // 1 is the numeric data type
         if(((DataAttributes)getDataAttributes()).getDataType() == 1)
            comparisonValue = "0";
         else
            comparisonValue = "";
      }

      return comparisonValue;
   }

   /**
    * Get the dataAttributes property.
    * @return Attributes corresponding to the value of the dataAttributes property.
    */
   public Attributes getDataAttributes()
   {
       if (dataAttributes == null)
          dataAttributes = new DataAttributes();

       return dataAttributes;
   }

   /**
    * Get the decompositionMode property.
    * @return int corresponding to the value of the decompositionMode property.
    * decompositionMode denotes how the {@link Collator} should handle combining marks
    * and decomposable or composite characters. See {@link Collator#setDecomposition(int)} for valid values.
    * Default: Collator.NO_DECOMPOSITION
    */
   public int getDecompositionMode()
   {
       return decompositionMode;
   }

   /**
    * Get the maximumRange property.
    * @return String corresponding to the value of the maximumRange property.
    */
   public String getMaximumRange()
   {
      if (maximumRange == null)
         maximumRange = "";

      return maximumRange;
   }
   
   /**
    * Get the minimumRange property.
    * @return String corresponding to the value of the minimumRange property.
    */
   public String getMinimumRange()
   {
      if (minimumRange == null)
         minimumRange = "";

      return minimumRange;
   }

   /**
    * Get the nullAllowed property.
    * @return boolean corresponding to the value of the nullAllowed property.
    */
   public boolean getNullAllowed()
   {
       return nullAllowed;
   }
   
   /**
    * Get the PropertyChange property.
    */
   protected PropertyChangeSupport getPropertyChange()
   {
       // The field is transient, so it is null after deserialization and any listeners registered
       // earlier are gone. This getter recreates an empty support object on demand.
       if (propertyChange == null)
          propertyChange = new PropertyChangeSupport(this);

       return propertyChange;
   }
   
   /**
    * Get the validityCheckType property.
    * @return int indicating Validation Type: NONE, COMPARISON, or RANGE
    */
   public int getValidityCheckType()
   {
      return validityCheckType;
   }

   /**
    * Check value for validity.
    * <P>This <code>Validator</code> makes data validity decisions by using comparison rules to test
    * the data being input. A sample is to make sure that the input data is greater than or equal
    * to a specific value.
    * @param  strData is the data being tested for validity.
    * @return isDataValid returns true if the data input is valid.
    */
   public boolean isDataValid(String strData)
   {
      boolean ok = false;

      try
      {
         // With nullAllowed set, null or empty input passes at once for every check type except a
         // COMPARISON of type NE. That case falls through and is tested like any other value. With
         // nullAllowed cleared, null and empty input go on to the normal checks.
         if (getNullAllowed() && (strData == null || strData.compareTo("") == 0))
         {
            if(getValidityCheckType() == VALIDITYTYPE_COMPARISON)
            {
               if(getComparisonType() != COMPARISON_NE)
                  return true;
            }
            else
               return true;
         }

         // With VALIDITYTYPE_NONE every input passes, null included, and no data-type check is
         // made.
         if(getValidityCheckType() != VALIDITYTYPE_NONE)
         {
            // 1 is the numeric data type
            if(((DataAttributes)getDataAttributes()).getDataType() == 1)
               ok = isNumericValid(strData);
            else
               ok = isStringValid(strData);
         }
         else
            ok = true;
      }
      catch (Throwable e)
      {
         ok = false;
      }

      return ok;
   }

   private boolean isNumericValid(String strData)
   {
      boolean ok = false;

      char decimalSymbol = ((DataAttributes)getDataAttributes()).getDecimalSymbol();
      String decimalPoint = new StringBuilder().append(decimalSymbol).toString();

      try
      {
         String tempStr = moveTrailingSignToFront(strData);

         if (decimalSymbol != '.')
         {
            // Replace the locale decimal symbol with '.' so the value can be parsed
            tempStr = convertDecimalPoint(tempStr, decimalSymbol);
         }

         // Text that does not parse, such as "12a" or an empty string, throws
         // NumberFormatException. It is caught below, so the value counts as invalid.
         double numeric = new Double(tempStr).doubleValue();

         // validityCheckType rules
         if( getValidityCheckType() == VALIDITYTYPE_COMPARISON )
         {
            String compValueStr = getComparisonValue();

            // When decimalSymbol is '.', this conversion replaces '.' with '.', so this path needs
            // no check on the symbol.
            int decimalOffset = compValueStr.indexOf(decimalPoint);

            if (decimalOffset >= 0)
               compValueStr = convertDecimalPoint(compValueStr, decimalSymbol);

            compValueStr = moveTrailingSignToFront(compValueStr);

            double compValue = new Double(compValueStr).doubleValue();
            // With COMPARISON_NONE no case matches, so ok stays false and every value that gets
            // this far is rejected.
            switch(getComparisonType())
            {
               case COMPARISON_EQ:
                   /* == */
                   if (numeric == compValue)
                     ok = true;
                  break;
               case COMPARISON_NE:
                   /* != */
                   if (numeric != compValue)
                     ok = true;
                  break;
               case COMPARISON_LT:
                   /* < */
                   if (numeric < compValue)
                     ok = true;
                  break;
               case COMPARISON_GT:
                   /* > */
                   if (numeric > compValue)
                     ok = true;
                  break;
               // NG ("not greater than") means the same as LE, and NL the same as GE, so each pair
               // shares one branch by falling through.
               case COMPARISON_LE:
                   /* <= */
               case COMPARISON_NG:
                  if (numeric <= compValue)
                     ok = true;
                  break;
               case COMPARISON_GE:
                   /* >= */
               case COMPARISON_NL:
                  if (numeric >= compValue)
                     ok = true;
                  break;
            }
         }
         else if( getValidityCheckType() == VALIDITYTYPE_RANGE )
         {
            String maxValueStr = getMaximumRange();

            int decimalOffset = maxValueStr.indexOf(decimalPoint);

            if (decimalOffset >= 0)
               maxValueStr = convertDecimalPoint(maxValueStr, decimalSymbol);

            maxValueStr = moveTrailingSignToFront(maxValueStr);

            String minValueStr = getMinimumRange();

            decimalOffset = minValueStr.indexOf(decimalPoint);

            if (decimalOffset >= 0)
               minValueStr = convertDecimalPoint(minValueStr, decimalSymbol);

            minValueStr = moveTrailingSignToFront(minValueStr);

            // An empty minimum leaves only the upper bound, and an empty maximum only the lower
            // one. Both bounds are inclusive: with "1" and "10", the values 1 and 10 pass and 10.5
            // fails. If both are empty, the empty maximum fails to parse and the value is
            // rejected.
            if (collator.compare(minValueStr, "") == 0)
            {
               double maxValue = new Double(maxValueStr).doubleValue();

               if (numeric <= maxValue)
                  ok = true;
            }
            else if (collator.compare(maxValueStr, "") == 0)
            {
               double  minValue = new Double(minValueStr).doubleValue();

               if (numeric >= minValue)
                  ok = true;
            }
            else
            {
               double  minValue = new Double(minValueStr).doubleValue();
               double  maxValue = new Double(maxValueStr).doubleValue();
               if (numeric >= minValue && numeric <= maxValue)
                  ok = true;
            }
         }
      }
      catch (Throwable e)
      {
         ok = false;
      }

      return ok;
   }

   private boolean isStringValid(String strData)
   {
      boolean ok = false;

      // Strings are ordered by the collator, not by character codes, so collatorStrength decides
      // which differences count; at PRIMARY strength "a" and "A" compare equal. Range bounds are
      // also compared as text, so "9" sorts above "10".
      if( getValidityCheckType() == VALIDITYTYPE_COMPARISON )
      {
          String compValue = getComparisonValue();
          switch(getComparisonType())
          {
            case COMPARISON_EQ:
                /* == */
               if (collator.compare(strData, compValue) == 0)
                  ok = true;
               break;
            case COMPARISON_NE:
                /* != */
               if (collator.compare(strData, compValue) != 0)
                  ok = true;
               break;
            case COMPARISON_LT:
                /* < */
               if (collator.compare(strData, compValue) < 0)
                  ok = true;
               break;
            case COMPARISON_GT:
                /* > */
               if (collator.compare(strData, compValue) > 0)
                  ok = true;
               break;
            case COMPARISON_LE:
                /* <= */
            case COMPARISON_NG:
               if (collator.compare(strData, compValue) <= 0)
                  ok = true;
               break;
            case COMPARISON_GE:
                /* >= */
            case COMPARISON_NL:
               if (collator.compare(strData, compValue) >= 0)
                   ok = true;
               break;
          }
      }
      else if ( getValidityCheckType() == VALIDITYTYPE_RANGE )
      {
         String minValue = getMinimumRange();
         String maxValue = getMaximumRange();

         // An empty minimum leaves only the inclusive upper bound, and an empty maximum only the
         // inclusive lower bound. With both empty, only values that collate no higher than the
         // empty string pass.
         if (collator.compare(minValue, "") == 0)
         { 
            if (collator.compare(strData, maxValue) <= 0)
                ok = true;
         }
         else if (collator.compare(maxValue, "") == 0)
         {
            if (collator.compare(strData, minValue) >= 0)
                ok = true;
         }
         else
         {
            if (collator.compare(strData, minValue) >= 0 && collator.compare(strData, maxValue) <= 0)
                ok = true;
         }
      }

      return ok;
   }

   /**
    * A '-' found after the first character, or failing that a '+', is taken as a trailing sign.
    * The last character is dropped and the sign is put in front, so "12.50-" becomes "-12.50". A
    * leading sign, as in "-12.50", leaves the string unchanged. A null string throws, and the
    * callers catch that and report the value as invalid.
    */
   private String moveTrailingSignToFront(String str)
   {
      String finalStr = "";
      if (str.indexOf('-') > 0)
         finalStr = new StringBuilder(String.valueOf('-')).append(str.substring(0, str.length() - 1)).toString();
      else if (str.indexOf('+') > 0)
         finalStr = new StringBuilder(String.valueOf('+')).append(str.substring(0, str.length() - 1)).toString();
      else
         finalStr = str;

      return finalStr;
   }
   

   /**
    * Required by <code>PropertyChangeListener</code>; this method is called whenever a
    * <code>bound</code> property is changed.
    */
   public void propertyChange(PropertyChangeEvent e)
   {
   }
   
   /**
    * Remove a property change listener.
    */
   public void removePropertyChangeListener(PropertyChangeListener l)
   {
      propertyChange.removePropertyChangeListener(l);
   }

   /**
    * Remove a vetoable property change listener.
    */
   public void removeVetoableChangeListener(VetoableChangeListener l)
   {
      vetoPropertyChange.removeVetoableChangeListener(l);
   }

   /**
    * Set the value of the collatorStrength property.
    * @param strength The value for the collatorStrength property.
    * @exception PropertyVetoException
    * collatorStrength denotes the level of accuracy of the evaluation of data.
    * See {@link Collator#setStrength(int)} for valid values of collatorStrength.
    * Default: Collator.PRIMARY
    */
   public void setCollatorStrength(int strength) throws PropertyVetoException
   {
      int oldValue = collatorStrength;
      // The veto runs before the field changes. A value other than PRIMARY, SECONDARY, TERTIARY or
      // IDENTICAL is therefore rejected before it can reach collator.setStrength.
      vetoPropertyChange.fireVetoableChange("collatorStrength",
                                             new Integer(oldValue),
                                             new Integer(strength));
      collatorStrength = strength;
      propertyChange.firePropertyChange("collatorStrength",
                                        new Integer(oldValue),
                                        new Integer(strength));
      collator.setStrength(collatorStrength);
   }

   /**
    * Set the value of the comparisonType property.
    * @param type The value for the comparisonType property.
    * @exception PropertyVetoException
    */
   public void setComparisonType(int type) throws PropertyVetoException
   {
       int oldValue = comparisonType;
       vetoPropertyChange.fireVetoableChange("comparisonType",
                                              new Integer(oldValue),
                                              new Integer(type));
       comparisonType = type;
       propertyChange.firePropertyChange("comparisonType",
                                         new Integer(oldValue),
                                         new Integer(type));
   }

   /**
    * Set the value of the comparisonValue property.
    * @param value The value for the comparisonValue property.
    */
   public void setComparisonValue(String value)
   {
      String oldValue = comparisonValue;
      // This property is not constrained, so any string is accepted and null is stored as "".
      // Whether it parses is only found out during validation.
      if (value == null)
         comparisonValue = "";
      else
         comparisonValue = value;
      propertyChange.firePropertyChange("comparisonValue",
                                         oldValue,
                                         comparisonValue);
   }

   /**
    * Set the value of the dataAttributes property.
    * @param a The value for the dataAttributes property.
    * @exception PropertyVetoException
    */
   public void setDataAttributes(Attributes a) throws PropertyVetoException
   {
       Attributes oldValue = dataAttributes;
       vetoPropertyChange.fireVetoableChange("dataAttributes",
                                              oldValue,
                                              a);
       dataAttributes = a;
       propertyChange.firePropertyChange("dataAttributes",
                                         oldValue,
                                         a);
   }

   /**
    * Set the value of the decompositionMode property.
    * @param mode The value for the decompositionMode property.
    * @exception PropertyVetoException
    * decompositionMode denotes how the {@link Collator} should handle combining marks
    * and decomposable or composite characters. See {@link Collator#setDecomposition(int)} for valid values.
    * Default: Collator.NO_DECOMPOSITION
    */
   public void setDecompositionMode(int mode) throws PropertyVetoException
   {
      int oldValue = decompositionMode;
      // The veto runs first, so only NO_DECOMPOSITION, CANONICAL_DECOMPOSITION or
      // FULL_DECOMPOSITION ever reach collator.setDecomposition.
      vetoPropertyChange.fireVetoableChange("decompositionMode",
                                             new Integer(oldValue),
                                             new Integer(mode));
      decompositionMode = mode;
      propertyChange.firePropertyChange("decompositionMode",
                                        new Integer(oldValue),
                                        new Integer(mode));
      collator.setDecomposition(decompositionMode);
   }

   /**
    * Set the value of the maximumRange property.
    * @param maxRange The value for the maximumRange property.
    */
   public void setMaximumRange(String maxRange)
   {
      String oldValue = maximumRange;
      if (maxRange == null)
         maximumRange = "";
      else
         maximumRange = maxRange;
      propertyChange.firePropertyChange("maximumRange",
                                         oldValue,
                                         maximumRange);
   }

   /**
    * Set the value of the minimumRange property.
    * @param minRange The value for the minimumRange property.
    */
   public void setMinimumRange(String minRange)
   {
      String oldValue = minimumRange;
      // A null value is stored as given and is also sent in the event. getMinimumRange maps it to
      // "" when read.
      minimumRange = minRange;
      propertyChange.firePropertyChange("minimumRange",
                                         oldValue,
                                         minRange);
   }

   /**
    * Set the nullAllowed property.
    * @param allowed The new value for the nullAllowed property.
    */
   public void setNullAllowed(boolean allowed)
   {
      boolean oldValue = nullAllowed;
      nullAllowed = allowed;
      propertyChange.firePropertyChange("nullAllowed",
                                         new Boolean(oldValue),
                                         new Boolean(allowed));
   }
   
   /**
    * Set the value of the validityCheckType property.
    * @param valType The value for the validityCheckType property.
    * @exception PropertyVetoException
    */
   public void setValidityCheckType(int valType) throws PropertyVetoException
   {
      int oldValue = validityCheckType;
      vetoPropertyChange.fireVetoableChange("validityCheckType",
                                             new Integer(oldValue),
                                             new Integer(valType));
      validityCheckType = valType;
      propertyChange.firePropertyChange("validityCheckType",
                                         new Integer(oldValue),
                                         new Integer(valType));
   }

   /* (non-Javadoc)
    * @see java.beans.VetoableChangeListener#vetoableChange(java.beans.PropertyChangeEvent)
    */
   public void vetoableChange(PropertyChangeEvent e) throws PropertyVetoException
   {
      // Property names must match the strings the setters pass to fireVetoableChange; an unmatched
      // name is never vetoed. Those setters box the values as Integer, which the casts below rely
      // on.
      if (e.getPropertyName().equals("validityCheckType"))
      {
          int value = ((Integer)e.getNewValue()).intValue();
          if (value < VALIDITYTYPE_NONE || value > VALIDITYTYPE_RANGE)
             throw new PropertyVetoException("invalid validityCheckType, 0 - None, 1 - Comparison, 2 - Range",
                                             e);
      }
      else if (e.getPropertyName().equals("comparisonType"))
      {
          int value = ((Integer)e.getNewValue()).intValue();
          // COMPARISON_NONE (0) is accepted. Anything outside 0 to 8 is vetoed.
          if (value < COMPARISON_NONE || value > COMPARISON_GE)
             throw new PropertyVetoException("invalid comparisonType",
                                             e);
      }
      else if (e.getPropertyName().equals("dataAttributes"))
      {
          // instanceof is false for null, so setting the attributes to null is vetoed as well.
          if (!(e.getNewValue() instanceof DataAttributes))
             throw new PropertyVetoException("dataAttributes is not an instance of " +
                                             "com.ibm.etools.iseries.ui.DataAttributes",
                                             e);
      }
      else if (e.getPropertyName().equals("collatorStrength"))
      {
          int value = ((Integer)e.getNewValue()).intValue();
          if (value != Collator.PRIMARY &&
              value != Collator.SECONDARY &&
              value != Collator.TERTIARY &&
              value != Collator.IDENTICAL)
             throw new PropertyVetoException("invalid collatorStrength",
                                             e);
      }
      else if (e.getPropertyName().equals("decompositionMode"))
      {
          int value = ((Integer)e.getNewValue()).intValue();
          if (value != Collator.NO_DECOMPOSITION &&
              value != Collator.CANONICAL_DECOMPOSITION &&
              value != Collator.FULL_DECOMPOSITION)
             throw new PropertyVetoException("invalid decompositionMode",
                                             e);
      }
   }
}
