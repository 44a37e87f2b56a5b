package com.ibm.etools.iseries.ui;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.beans.PropertyChangeSupport;
import java.beans.PropertyVetoException;
import java.beans.VetoableChangeListener;
import java.beans.VetoableChangeSupport;
import java.io.Serializable;

import javax.swing.text.Document;

/**
 * A basic implementation of the FieldModel interface that provides a default Formatter, Validator, and 
 * keystroke verifier.
 * <p>
 * Property changes to dataAttributes, formatter, validator, and keystroke verifier are fired when they 
 * are set. Changes to the data attributes are passed on to the formatter, validator, and keystroke 
 * verifier.</p>
 *
 * @see com.ibm.etools.iseries.ui.Attributes
 * @see com.ibm.etools.iseries.ui.DataAttributesChangeEvent
 * @see com.ibm.etools.iseries.ui.DataAttributesChangeListener   
 * @see com.ibm.etools.iseries.ui.FieldModel
 * @see java.beans.PropertyChangeListener    
 * @see java.beans.VetoableChangeListener   
 * @see com.ibm.etools.iseries.ui.Formatter   
 * @see javax.swing.text.Document
 * @see com.ibm.etools.iseries.ui.Validator
 */
public class AS400FieldModel extends AbstractFieldModel
                             implements PropertyChangeListener, VetoableChangeListener, 
                                        DataAttributesChangeListener, Serializable
{
public static final String Copyright = "(C) Copyright IBM Corp. 2002, 2003.  All Rights Reserved.";


private Attributes      dataAttributes = null;
private Formatter       formatter      = null;
private Validator       validator      = null;
private Document        document       = null;

private transient PropertyChangeSupport propertyChange     = new PropertyChangeSupport(this);
private VetoableChangeSupport           vetoPropertyChange = new VetoableChangeSupport(this);


/**
 * Constructor.
 */
public AS400FieldModel()
{
  super();
  // The model listens to its own events. Each setter's property change reaches propertyChange
  // below, which hands the current data attributes to the new formatter, validator or verifier.
  addPropertyChangeListener(this);
  addVetoableChangeListener(this);
}
 
  
/**
 * Constructor.
 * @param dataAttributes a com.ibm.etools.iseries.ui.Attributes object
 */
public AS400FieldModel(Attributes dataAttributes)
{
  super(dataAttributes);
  addPropertyChangeListener(this);
  addVetoableChangeListener(this);
  try 
  {
    // The data attributes must be set before the formatter, validator or verifier. Their change
    // events then hand over these attributes. A null or non-DataAttributes argument is vetoed, the
    // exception is only printed, and the field stays null. getDataAttributes then supplies a
    // default.
    setDataAttributes(dataAttributes); 
  }
  catch (Exception e) 
  {
    e.printStackTrace();
  }
}


/**
 * Constructor.
 * @param dataAttributes a com.ibm.etools.iseries.ui.Attributes object
 * @param f a com.ibm.etools.iseries.ui.Formatter object
 */
public AS400FieldModel(Attributes dataAttributes, Formatter f)
{
  super(dataAttributes,f);
  addPropertyChangeListener(this);
  addVetoableChangeListener(this);
  try 
  {
    setDataAttributes(dataAttributes); 
    setFormatter(f);
  }
  catch (Exception e) 
  {
    e.printStackTrace();
  }
}


/**
 * Constructor.
 * @param dataAttributes a com.ibm.etools.iseries.ui.Attributes object
 * @param f a com.ibm.etools.iseries.ui.Formatter object
 * @param v a com.ibm.etools.iseries.ui.Validator object
 */
public AS400FieldModel(Attributes dataAttributes, Formatter f, Validator v)
{
  super(dataAttributes,f,v);
  addPropertyChangeListener(this);
  addVetoableChangeListener(this);
  try 
  {
    setDataAttributes(dataAttributes); 
    setFormatter(f);
    setValidator(v);
  }
  catch (Exception e) 
  {
    e.printStackTrace();
  }
}


/**
 * Constructor.
 * @param dataAttributes a com.ibm.etools.iseries.ui.Attributes object
 * @param f a com.ibm.etools.iseries.ui.Formatter object
 * @param v a com.ibm.etools.iseries.ui.Validator object
 * @param d a com.ibm.etools.iseries.ui.KeystrokeVerifier object or a javax.swing.text.Document object
 */
public AS400FieldModel(Attributes dataAttributes, Formatter f, Validator v, Document d)
{
  super(dataAttributes,f,v,d);
  addPropertyChangeListener(this);
  addVetoableChangeListener(this);
  try 
  {
    setDataAttributes(dataAttributes); 
    setFormatter(f);
    setValidator(v);
    // d may be a KeystrokeVerifier or a plain Document. Only a KeystrokeVerifier is given data
    // attributes.
    setKeystrokeVerifier(d);
  }
  catch (Exception e) 
  {
    e.printStackTrace();
  }
}


public void addPropertyChangeListener(PropertyChangeListener l)
{
  propertyChange.addPropertyChangeListener(l);
}


public  void addVetoableChangeListener(VetoableChangeListener l)
{
  vetoPropertyChange.addVetoableChangeListener(l);
}


/** 
 *  Returns the copyright.
 */
public static String Copyright()
{
  return "(C) Copyright IBM Corporation 1997, 2003. All Rights Reserved.";
} 


/**
 * Passes changed data attributes on to the formatter, validator, and keystroke verifier.
 */
public void dataAttributesChanged(DataAttributesChangeEvent evt)
{
  Attributes a = getDataAttributes();

  // Only changes made to the current attributes object are passed on. The getters below create the
  // default formatter, validator and verifier if none is set.
  if (evt.getSource() == a)
  {
    try 
    {
      getFormatter().setDataAttributes(a);
      getValidator().setDataAttributes(a);
      if (getKeystrokeVerifier() instanceof KeystrokeVerifier)
        ((KeystrokeVerifier)getKeystrokeVerifier()).setDataAttributes(a);                
    }
    catch (Exception e)
    {
      e.printStackTrace();
    }
  }
}

  
/**
 * Returns the data attributes of the field.
 * @return the data attributes of the field.
 */
  public Attributes getDataAttributes()
  {
    if (dataAttributes == null)
    {
      // The default attributes are created lazily and registered with this model, so later edits
      // to them reach dataAttributesChanged.
      dataAttributes = new DataAttributes();
      ((DataAttributes)dataAttributes).addDataAttributesChangeListener(this);
    }
    return dataAttributes;
  }
  

/**
 * Returns the formatter for the field.
 * @return the formatter for the field.
 */
  public Formatter getFormatter()
  {
    // The default formatter takes the attributes current at creation. Later changes reach it
    // through dataAttributesChanged and propertyChange.
    if (formatter == null)
      formatter = new EditcodeEditwordFormatter(getDataAttributes());  
 
    return formatter;
  }


/**
 * Returns the keystroke verifier for the field.
 * @return the keystroke verifier for the field.
 */        
  public Document getKeystrokeVerifier()
  {
    if (document == null)
    {
      // The default verifier is created here. Later attribute changes reach it only if it passes
      // the KeystrokeVerifier test.
      document = new NumericCharacterDocument(getDataAttributes());
    }
    return document;
  } 

  
/**
 * Returns the validator for the field.
 * @return the validator for the field.
 */
  public Validator getValidator()
  {
    if (validator == null)
    {
      validator = new ComparisonRangeValidator(getDataAttributes());
    }
    return validator;
  }


/**
 * Hands the current data attributes to whichever part of the model has changed.
 */
public void propertyChange(PropertyChangeEvent e)
{
  try
  {
    Attributes a = getDataAttributes();
    
    // These names must match the strings fired by the setters: "dataAttributes", "formatter",
    // "validator" and "document".
    if (e.getPropertyName().equals("dataAttributes"))
    {
      // Because the getters create defaults, a change of attributes also creates any missing
      // formatter, validator or verifier. A setter given null gets a default in the same way.
      getFormatter().setDataAttributes(a);
      getValidator().setDataAttributes(a);
      if (getKeystrokeVerifier() instanceof KeystrokeVerifier)
        ((KeystrokeVerifier)getKeystrokeVerifier()).setDataAttributes(a);    
    }
    else if (e.getPropertyName().equals("formatter"))
    {
      getFormatter().setDataAttributes(a);       
    }
    else if (e.getPropertyName().equals("validator"))
    {
      getValidator().setDataAttributes(a);
    } 
    else if (e.getPropertyName().equals("document"))
    {
      if (getKeystrokeVerifier() instanceof KeystrokeVerifier)
        ((KeystrokeVerifier)getKeystrokeVerifier()).setDataAttributes(a);   
    } 
  }
  catch (Exception except)
  {
    except.printStackTrace();
  }
}


public  void removePropertyChangeListener(PropertyChangeListener l)
{
  propertyChange.removePropertyChangeListener(l);
}


public  void removeVetoableChangeListener(VetoableChangeListener l)
{
  vetoPropertyChange.removeVetoableChangeListener(l);
}


/**
 * Sets the data attributes for the field.
 * @param a the data attributes for the field.
 * @exception PropertyVetoException if the change to the property is unacceptable.
 */
  public void setDataAttributes(Attributes a) throws PropertyVetoException
  {
    Attributes oldValue = dataAttributes;
    // The veto is checked before assignment. A rejected value, including null, leaves the old
    // attributes in place, and the DataAttributes casts below depend on this.
    vetoPropertyChange.fireVetoableChange("dataAttributes", oldValue, a);
    dataAttributes = a;
    // The listener moves from the old attributes to the new ones, so only the current set notifies
    // this model.
    if (oldValue != null)
      ((DataAttributes) oldValue).removeDataAttributesChangeListener(this);
      
    ((DataAttributes) dataAttributes).addDataAttributesChangeListener(this);
    // PropertyChangeSupport fires nothing when the old and new values are equal and non-null.
    // Setting the same attributes again therefore does not pass them on.
    propertyChange.firePropertyChange("dataAttributes", oldValue, a);
  }
  

/**
 * Sets the formatter for the field.
 * @param f the formatter for the field.
 */
  public void setFormatter(Formatter f)
  {
    Formatter oldValue = formatter;
    formatter = f;
    // Setting null still fires. propertyChange then calls getFormatter, which replaces the null
    // with a default formatter.
    propertyChange.firePropertyChange("formatter", oldValue, f);
  }

  
/**
 * Sets the keystroke verifier for the field.
 * @param d the keystroke verifier for the field.
 */  
  public void setKeystrokeVerifier(Document d)
  {
    Document oldValue = document;
    document = d;
    propertyChange.firePropertyChange("document", oldValue, d);
  }

/**
 * Sets the validator for the field.
 * @param v the validator for the field.
 */  
  public void setValidator(Validator v)
  {
    Validator oldValue = validator;
    validator = v;
    propertyChange.firePropertyChange("validator", oldValue, v);
  }


/**
 * Vetoes data attributes that are not an instance of DataAttributes.
 */
public void vetoableChange(PropertyChangeEvent e) throws java.beans.PropertyVetoException
{
  // Only "dataAttributes" is checked. Formatter, validator and document changes are never vetoed.
  if (e.getPropertyName().equals("dataAttributes"))
  {
    if ( !(e.getNewValue() instanceof DataAttributes) )
      throw new PropertyVetoException("dataAttributes is not an instance of com.ibm.etools.iseries.ui.DataAttributes",e);
  }
}
  
}
