package com.ibm.etools.iseries.ui;

import java.beans.PropertyVetoException;

import javax.swing.text.Document;

/**   
 * A partial implementation of a field model that provides two abstractions:  the getFormatter method 
 * shall return an object that is an implementation of the Formatter interface; the getValidator method 
 * shall return an object that is an implementation of the Validator interface.
 *   
 * @see com.ibm.etools.iseries.ui.Attributes
 * @see com.ibm.etools.iseries.ui.FieldModel
 * @see com.ibm.etools.iseries.ui.Formatter
 * @see javax.swing.text.Document  
 * @see com.ibm.etools.iseries.ui.Validator
 */  
public abstract class AbstractFieldModel implements FieldModel
{
/**
 * All constructors here are empty and keep none of their arguments. A subclass must store them
 * itself, as AS400FieldModel does through its setters. Only setDataAttributes may throw
 * PropertyVetoException, so a subclass cannot veto a formatter, validator or keystroke verifier
 * through these signatures. getKeystrokeVerifier returns a Document, so callers must test its type
 * before treating it as a KeystrokeVerifier.
 */
public static final String Copyright = "(C) Copyright IBM Corp. 2002, 2003.  All Rights Reserved.";


/**
 * Constructor.
 */
public AbstractFieldModel()
{}
 
  
/**
 * Constructor.
 * @param dataAttributes a com.ibm.etools.iseries.ui.Attributes object
 */
public AbstractFieldModel(Attributes dataAttributes)
{}


/**
 * Constructor.
 * @param dataAttributes a com.ibm.etools.iseries.ui.Attributes object
 * @param f a com.ibm.etools.iseries.ui.Formatter object
 */
public AbstractFieldModel(Attributes dataAttributes, Formatter f)
{}


/**
 * Constructor.
 * @param dataAttributes a com.ibm.etools.iseries.ui.Attributes object
 * @param f a com.ibm.etools.iseries.ui.Formatter object
 * @param v a com.ibm.etools.iseries.ui.Validator object
 */
public AbstractFieldModel(Attributes dataAttributes, Formatter f, Validator v)
{}


/**
 * Constructor.
 * @param dataAttributes a com.ibm.etools.iseries.ui.Attributes object
 * @param f a com.ibm.etools.iseries.ui.Formatter object
 * @param v a com.ibm.etools.iseries.ui.Validator object
 * @param d a com.ibm.etools.iseries.ui.KeystrokeVerifier object or a javax.swing.text.Document object
 */
public AbstractFieldModel(Attributes dataAttributes, Formatter f, Validator v, Document d)
{}


/** 
 * Returns the copyright.
 */
public static String Copyright()
{
  return "(C) Copyright IBM Corporation 1997, 2003. All Rights Reserved.";
}


/**
 * Returns the data attributes of the field.
 * @return the data attributes of the field.
 */
  public abstract Attributes getDataAttributes();
  

/**
 * Returns the formatter of the field.
 * @return the formatter of the field.
 */
  public abstract Formatter getFormatter();

        
/**
 * Returns the keystroke verifier of the field.
 * @return the keystroke verifier of the field.
 */          
  public abstract Document getKeystrokeVerifier();


/**
 * Returns the validator of the field.
 * @return the validator of the field.
 */
  public abstract Validator getValidator();


  
/**
 * Sets the data attributes of the field.
 * @param a  the data attributes of the field.
 * @exception PropertyVetoException if the change to the property is unacceptable.
 */
  public abstract void setDataAttributes(Attributes a) throws PropertyVetoException;
  
  
/**
 * Sets the formatter of the field.
 * @param f  the formatter of the field.
 */
  public abstract void setFormatter(Formatter f);


/**
 * Sets the keystroke verifier of the field.
 * @param d  the keystroke verifier of the field.
 */          
  public abstract void setKeystrokeVerifier(Document d);


/**
 * Sets the validator of the field.
 * @param v  the validator of the field.
 */
  public abstract void setValidator(Validator v);
  

}
