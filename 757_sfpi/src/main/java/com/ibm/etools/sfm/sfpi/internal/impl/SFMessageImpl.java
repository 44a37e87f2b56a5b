package com.ibm.etools.sfm.sfpi.internal.impl;

import com.ibm.etools.msg.coremodel.MRMessage;
import com.ibm.etools.msg.coremodel.utilities.MRMessageHelper;
import com.ibm.etools.msg.coremodel.utilities.xsdhelpers.ComplexTypeDefinitionHelper;
import com.ibm.etools.sfm.sfpi.SFException;
import com.ibm.etools.sfm.sfpi.SFMessage;
import com.ibm.etools.sfm.sfpi.internal.NameChangeListener;
import com.ibm.etools.sfm.sfpi.internal.NameChangeNotifier;
import com.ibm.etools.terminal.common.util.COBOLNameValidator;

import java.util.List;
import java.util.Vector;

import org.eclipse.core.runtime.ListenerList;
import org.eclipse.xsd.XSDComplexTypeDefinition;
import org.eclipse.xsd.XSDConstraint;
import org.eclipse.xsd.XSDElementDeclaration;
import org.eclipse.xsd.XSDFactory;
import org.eclipse.xsd.XSDFractionDigitsFacet;
import org.eclipse.xsd.XSDMaxInclusiveFacet;
import org.eclipse.xsd.XSDMaxLengthFacet;
import org.eclipse.xsd.XSDMinInclusiveFacet;
import org.eclipse.xsd.XSDModelGroup;
import org.eclipse.xsd.XSDParticle;
import org.eclipse.xsd.XSDSchema;
import org.eclipse.xsd.XSDSimpleTypeDefinition;
import org.eclipse.xsd.XSDTotalDigitsFacet;

/**
 * This class is used to represent a SFMessage object which is part of a 
 * SF object model. The SFMessage object holds a reference to a MRMessage
 * object that is either supplied upon creation of this object or associated
 * with this object at a later time. 
 * 
 * When the SFMessage is created using the class constructor with a non-null
 * MRMessage argument then the SFMessage is logically "associated" with the
 * MRMessage for the life of the SFMessage. 
 * 
 * When the default constructor is used to crate an SFMessage then a reference
 * MRMessage is not provided. In this case the SFMessage object caches the
 * properties of the Message internally until a MRMessage reference is available
 * to associate with the SFMessage.
 *
 */

public class SFMessageImpl implements SFMessage, NameChangeNotifier {

   	public static final String copyright = 
	  "Licensed Materials - Property of IBM " +
	  "AIMCSFM00 " +
	  "(C) Copyright IBM Corp. 2008 All Rights Reserved. " +
	  "US Government Users Restricted Rights - Use, duplication or disclosure "+
	  "restricted by GSA ADP Schedule Contract with IBM Corp.";

	
	//
	// The MRMessage backing this SFMessage, or null until
	// one has been associated with it
	//
	private MRMessage mrmsg;
	private TempMessageProperties tempMsgProps;
	
	//
	// Listeners notified when the name of this SFMessage changes
	//
	private ListenerList nameChangeListeners;
	    
	/**
	 * Constructor for the SFMessage object which does not have
	 * a reference to an MRMessage. This constructor does not require
	 * an MRMessage, however, messages created with this method will
	 * need to have and MRMessage associated with it using the 
	 * associateMRMessage method, before it can be used with other
	 * elements within an overall SF:
	 * 
	 * 
	 */
    public SFMessageImpl() {
    	// Without an MRMessage, all properties go into tempMsgProps until associateMRMessage
    	// replays them, so tempMsgProps must be non-null exactly while mrmsg is null.
    	this.mrmsg = null;
    	tempMsgProps = new TempMessageProperties();
    	nameChangeListeners = new ListenerList();
    }

	/**
	 * Constructor for the SFMessage object which is associated
	 * with the given MRMessage for the life of the SFMessage.
	 * 
	 * @param mrmsg
	 * @throws SFException If the argument mrmsg is null;
	 */
    public SFMessageImpl(MRMessage mrmsg) throws SFException {
    	// A message built this way is never in the cached state, so associateMRMessage always
    	// rejects it because tempMsgProps stays null.
    	if (mrmsg == null) {
    		throw new SFException(1001);
    	}
    	this.mrmsg = mrmsg;
    	tempMsgProps = null;
    	nameChangeListeners = new ListenerList();
    }

	/**
	 * Associates an MRMessage with this class
	 * when this object is created using the default
	 * constructor:
	 * 
	 *    public SFMessageImpl() {...}
	 *   
	 * @param mrmsg
	 * @throws SFException If this method is called more than once; 
	 * 					   If the argument mrmsg is null;
	 */
	public void associateMRMessage(MRMessage mrmsg) throws SFException {
		// This can only be called once
		if ((this.mrmsg != null) || (mrmsg == null) || (tempMsgProps == null)) {
			// A null tempMsgProps also means the object was built with an MRMessage or was already
			// associated once, so a second association is refused here.
			throw new SFException(1000);
		}
		
		// Associate the mrmsg instance with this object...
		this.mrmsg = mrmsg;
		
		// Set the name in the MRMessage to the name saved within tempMsgProps
		this.setName( tempMsgProps.name );
		
		// Now setup the elements in the MRMessage that currently exist within tempMsgProps
		for (Object absmppObj : tempMsgProps.elements) {
			if (absmppObj instanceof StringElemProperties) {
			    StringElemProperties sep = (StringElemProperties) absmppObj;
				this.addStringElement(sep.name, sep.maxLength, sep.defaultValue, sep.occurs);
			} else if (absmppObj instanceof IntegerElemProperties) {
			    IntegerElemProperties iep = (IntegerElemProperties) absmppObj;
				this.addIntegerElement(iep.name, iep.signed, iep.min, iep.max, iep.defaultValue, iep.occurs);
			} else if (absmppObj instanceof FloatElemProperties) {
			    FloatElemProperties fep = (FloatElemProperties) absmppObj;
				this.addFloatingPointElement(fep.name,fep.signed,fep.totalDigits,fep.fractionDigits, fep.defaultValue, fep.occurs);
			}
		}
		
		// Now that mrmsg is set, the add methods above write into the MRMessage
		// instead of 'tempMsgProps', so the cached properties are no longer needed.
		this.tempMsgProps = null;
	}

	/**
	 * If a MRMessage instance is provided on the constructor then
	 * the MRMessage values for the name are returned, but if the
	 * MRMessage instance is null, then a cached value for the name
	 * is returned. 
	 * 
	 * @return
	 */
	@Override
	public String getName() {
		String name = null;
		if (this.mrmsg != null) {
			name = MRMessageHelper.getInstance().getMRMessageName(mrmsg);
		} else {
			// Before association this returns the cached name, which is null if setName has never
			// succeeded.
			name = tempMsgProps.name;
		}
		
		return name;
	}

	/**
	 * The name of the provided String can be alphanumeric but
	 * it cannot begin with a number, and cannot have special 
	 * characters or embedded spaces. Passing in a null value
	 * or an invalid value will result in an SFException with
	 * one of the following codes being thrown:
	 * 
	 *   1001 (null argument)
	 *   1100 (invalid name)
	 *   1101 (invalid COBOL name)
	 *
	 * If a valid name is provided then it is assigned to the
	 * SFMessage object name.
	 * 
	 * @param name
	 * @throws SFException
	 */
	@Override
	public void setName( String name ) throws SFException {
		if (name == null) {
			throw new SFException(1001);
		}
		// Names are stored trimmed, so " A " and "A" are the same name.
		String tname = name.trim();
		checkNameValid(tname);
		
		if (mrmsg != null) {
			// Listeners are told before the declaration is renamed, so a listener that throws
			// leaves the old name in place.
			fireNameChanged(tname);
			XSDElementDeclaration decl = getElementDeclaration();
			decl.setName(tname);
		}
		else {
			tempMsgProps.name = tname;
		}
		// The COBOL check runs after the name is stored, so an exception with code 1101 is thrown
		// with the new name already set.
		checkCobolNameValid(tname);
	}

	/**
	 * This method will behave much the same as the 
	 * addStringElement( String name, int maxLength, String defaultValue, int occurs )
	 * method except that the occurs value is missing. This method assumes that
	 * the occurs value is set to 1. 
	 * 
	 */
	@Override
	public void addStringElement(String name, int maxLength, String defaultValue) throws SFException {
		addStringElement( name, maxLength, defaultValue, 1 );
	}
	
	/**
	 * The name of the provided String can be alphanumeric but
	 * it cannot begin with a number, and cannot have special 
	 * characters or embedded spaces. A name cannot be null.
	 * Passing in a null value or an invalid value will result 
	 * in an SFException with one of the following codes being thrown:
	 * 
	 *   1001 (invalid argument)
	 *   1100 (invalid name)
	 *   1101 (invalid COBOL name)
	 *   1102 (element name already used)
	 * 
	 * The maxLength value defines the maximum allowable length of
	 * the string data. This value must be a positive integer with 
	 * a value between 1 and 2147483647 (that is: (2^31)-1).
	 * 
	 * The defaultValue defines the value that will be used if 
	 * no value is provided at run-time for this string. Providing
	 * this argument is optional, however, the defaultValue specified
	 * must satisfy the definition of the element. In this case, the
	 * String provided must be less than or equal to the value defined
	 * by the maxLength value.
	 * 
	 * The occurs value defines the number of occurrences of
	 * the identified element. This is optional and defaults to 1.
	 * If present, the occurs attribute must be a positive non-zero
	 * integer. Generally the occurs value will be 1 unless it is
	 * needed to specify a value greater than 1.
	 * 
	 * New elements are added to the corresponding SF message and the 
	 * corresponding MRMessage. The order of elements added to this SF 
	 * message is the order of elements added to the corresponding
	 * MR Message object.
	 * 
	 */
	@Override
	public void addStringElement(String name, int maxLength, String defaultValue, int occurs) throws SFException {
		// Reject a null name, a non-positive maxLength and an occurs below 1 before any schema
		// object is created.
		if(name==null || maxLength<=0 || occurs<1) {
			throw new SFException(1001);
		}
		String tname = name.trim();
		checkNameValid(tname);
		// The duplicate check happens before the element is built or cached, so a rejected name
		// leaves no partial element behind.
		checkElemNameAlreadyUsed(tname);
		
		if (mrmsg != null) {

			XSDElementDeclaration decl = getElementDeclaration();
			XSDSchema xsdSchema = decl.getSchema();
			
			XSDComplexTypeDefinition complexType = 
				MRMessageHelper.getInstance().getXSDComplexTypeDefinition(mrmsg);
			XSDModelGroup group = 
				ComplexTypeDefinitionHelper.getInstance().getXSDModelGroup(complexType);
			
			// The new element gets an anonymous simple type derived from the XSD built-in string
			// type, which carries its own maxLength facet.
			XSDSimpleTypeDefinition stringDef = 
				xsdSchema.getSchemaForSchema().resolveSimpleTypeDefinition("string");

			XSDSimpleTypeDefinition varDef = XSDFactory.eINSTANCE.createXSDSimpleTypeDefinition();
			
			// resolveSimpleTypeDefinition returns XSDSimpleTypeDefinition according to API doc
			varDef.setBaseTypeDefinition(stringDef);
			
			XSDMaxLengthFacet facet = XSDFactory.eINSTANCE.createXSDMaxLengthFacet();
			varDef.getFacetContents().add(facet);
			// The facet takes its limit as text; for example maxLength 80 becomes the lexical
			// value "80".
			facet.setLexicalValue(new Integer(maxLength).toString());

			XSDElementDeclaration elem = XSDFactory.eINSTANCE.createXSDElementDeclaration();
			elem.setName(tname);
			elem.setAnonymousTypeDefinition(varDef);
			// With no default, no value constraint is set on the element.
			if (defaultValue != null) {
				elem.setConstraint(XSDConstraint.DEFAULT_LITERAL);
				elem.setLexicalValue(defaultValue.toString());
			}
			
			XSDParticle elemParticle = XSDFactory.eINSTANCE.createXSDParticle();
			elemParticle.setContent(elem);
			// For occurs 1 the particle keeps its default bounds; for occurs greater than 1 min
			// and max are both set, so the element repeats exactly that many times.
			if (occurs > 1) {
				elemParticle.setMaxOccurs(occurs);
				elemParticle.setMinOccurs(occurs);				
			}
			
			// get the XSDParticle list for the model group and add the particle
			group.getContents().add(elemParticle);
		} else {
			StringElemProperties sep = new StringElemProperties();
			sep.name = tname;
			sep.maxLength = maxLength;
			sep.defaultValue = defaultValue;
			sep.occurs = occurs;
			tempMsgProps.elements.add(sep);
		}
		// As in setName, the COBOL check runs after the element has been added or cached, so an
		// exception with code 1101 leaves the element in place.
		checkCobolNameValid(tname);
	}

	/**
	 * This method is effectively the same as the 
	 * addIntegerElement( String name, boolean signed, int min, int max, Integer defaultValue, int occurs )
	 * method except that the occurs value is set to 1.
	 * 
	 */
	@Override
	public void addIntegerElement(String name, boolean signed, int min, int max, Integer defaultValue) throws SFException {
		addIntegerElement( name, signed, min, max, defaultValue,1 );
	}

	/**
	 * The name of the provided String can be alphanumeric but
	 * it cannot begin with a number, and cannot have special 
	 * characters or embedded spaces. A name cannot be null.
	 * Passing in a null value or an invalid value will result 
	 * in an SFException with one of the following codes being thrown:
	 * 
	 *   1001 (invalid argument)
	 *   1100 (invalid name)
	 *   1101 (invalid COBOL name)
	 *   1102 (element name already used)
	 * 
	 * The min value specifies the minimum value allowable for
	 * the element. The min value must not be greater than the
	 * max value. If min is a negative value the signed argument
	 * must be true. If the signed argument is false then the min
	 * value must be greater than or equal to zero. 
	 * 
	 * The max value specifies the maximum value allowable for
	 * the element. If the max argument is negative then the
	 * signed argument must be true.
	 * 
	 * The defaultValue specifies the value that will be
	 * used if no value is defined for this element. Specifying
	 * this argument is optional, however, if present the value
	 * specified must be less than or equal to the specified max
	 * value, and greater than or equal to the specified min value.
	 * 
	 * The occurs value defines the expected number of occurrences 
	 * of this element. Generally the occurs value will be 1.
	 * 
	 * New elements are added to the corresponding SF message and the 
	 * corresponding MRMessage. The order of elements added to this SF 
	 * message is the order of elements added to the corresponding
	 * MR Message object.
	 * 
	 */
	@Override
	public void addIntegerElement(String name, boolean signed, int min, int max, Integer defaultValue, int occurs) throws SFException {
		// An unsigned element may not have a negative min or max; min must not exceed max.
		if(name==null || min>max || occurs<1 || (!signed && (min<0||max<0)) ) {
			throw new SFException(1001);
		}
		String tname = name.trim();
		checkNameValid(tname);
		checkElemNameAlreadyUsed(tname);
		
		if (mrmsg != null) {

			XSDElementDeclaration decl = getElementDeclaration();
			XSDSchema xsdSchema = decl.getSchema();

			XSDComplexTypeDefinition complexType = 
				MRMessageHelper.getInstance().getXSDComplexTypeDefinition(mrmsg);
	        XSDModelGroup group = 
	        	ComplexTypeDefinitionHelper.getInstance().getXSDModelGroup(complexType);
            
	        XSDSimpleTypeDefinition integerDef = 
	        	xsdSchema.getSchemaForSchema().resolveSimpleTypeDefinition("integer");
        
	        XSDSimpleTypeDefinition varDef = XSDFactory.eINSTANCE.createXSDSimpleTypeDefinition();

	        // resolveSimpleTypeDefinition returns XSDSimpleTypeDefinition according to API doc
	        varDef.setBaseTypeDefinition(integerDef);

	        XSDMaxInclusiveFacet maxFacet = XSDFactory.eINSTANCE.createXSDMaxInclusiveFacet();
	        varDef.getFacetContents().add(maxFacet);
	        XSDMinInclusiveFacet minFacet = XSDFactory.eINSTANCE.createXSDMinInclusiveFacet();
	        varDef.getFacetContents().add(minFacet);

	        // Signed bounds carry an explicit sign; for example min -5 and max 10 give "-5" and
	        // "+10", while unsigned gives "10".
	        if (signed) {
	        	String maxSign = (max<0) ? "" : "+";
	        	String minSign = (min<0) ? "" : "+";
	        	maxFacet.setLexicalValue(maxSign+(new Integer(max).toString()));
	        	minFacet.setLexicalValue(minSign+(new Integer(min).toString()));
	        } else {
	        	maxFacet.setLexicalValue(new Integer(max).toString());
	        	minFacet.setLexicalValue(new Integer(min).toString());
	        }
	        
	        XSDElementDeclaration elem = XSDFactory.eINSTANCE.createXSDElementDeclaration();
	        elem.setName(tname);
	        elem.setAnonymousTypeDefinition(varDef);
			if (defaultValue != null) {
				elem.setConstraint(XSDConstraint.DEFAULT_LITERAL);
				elem.setLexicalValue(defaultValue.toString());
			}

	        XSDParticle elemParticle = XSDFactory.eINSTANCE.createXSDParticle();
	        elemParticle.setContent(elem);
			if (occurs > 1) {
				elemParticle.setMaxOccurs(occurs);
				elemParticle.setMinOccurs(occurs);				
			}

	        // get the XSDParticle list for the model group and add the particle
	        group.getContents().add(elemParticle);
		} else {
			IntegerElemProperties iep = new IntegerElemProperties();
			iep.name = tname;
			iep.signed = signed;
			iep.min = min;
			iep.max = max;
			iep.defaultValue = defaultValue;
			iep.occurs = occurs;
			tempMsgProps.elements.add(iep);
		}
		checkCobolNameValid(tname);
	}

	/**
	 * This method is effectively the same as the 
	 * addFloatingPointElement( String name, boolean signed, int totalDigits, int fractionDigits, Double defaultValue, int occurs )
	 * method except that the occurs value is set to 1.
	 * 
	 */
	@Override
	public void addFloatingPointElement(String name, boolean signed, int totalDigits, int fractionDigits, Double defaultValue) throws SFException {
		addFloatingPointElement( name, signed, totalDigits, fractionDigits, defaultValue, 1 );
	}

	/**
	 * The name of the provided String can be alphanumeric but
	 * it cannot begin with a number, and cannot have special 
	 * characters or embedded spaces. A name cannot be null.
	 * Passing in a null value or an invalid value will result 
	 * in an SFException with one of the following codes being thrown:
	 * 
	 *   1001 (invalid argument)
	 *   1100 (invalid name)
	 *   1101 (invalid COBOL name)
	 *   1102 (element name already used)
	 *  
	 * The totalDigits value specifies the total number of digits
	 * (both before and after the decimal) for this element. The 
	 * totalDigits value must be greater than or equal to the 
	 * fractionDigits value. 
	 * 
	 * The fractionDigits value specifies the number of digits
	 * after the decimal point for this element. The maximum 
	 * value is 18.
	 * 
	 * The defaultValue specifies the default value Double that will be
	 * used if no value is defined for this element. Specifying
	 * this argument is optional, however, if present the value
	 * specified must match the totalDigits and fractionDigits 
	 * requirements for this element.
	 * 
	 * The occurs value defines the expected number of occurrences 
	 * of this element. Generally the occurs value will be 1.
	 * 
	 * New elements are added to the corresponding SF message and the 
	 * corresponding MRMessage. The order of elements added to this SF 
	 * message is the order of elements added to the corresponding
	 * MR Message object.
	 * 
	 */
	@Override
	public void addFloatingPointElement(String name, boolean signed, int totalDigits, int fractionDigits, Double defaultValue, int occurs) throws SFException {
		// fractionDigits must lie between 0 and 18 and must not exceed totalDigits, and
		// totalDigits must not be negative.
		if(name==null || fractionDigits>totalDigits || fractionDigits<0 || fractionDigits>18 || totalDigits<0 || occurs<1) {
			throw new SFException(1001);
		}
		String tname = name.trim();
		checkNameValid(tname);
		checkElemNameAlreadyUsed(tname);
		
		if (mrmsg != null) {

			XSDElementDeclaration decl = getElementDeclaration();
			XSDSchema xsdSchema = decl.getSchema();

			XSDComplexTypeDefinition complexType = 
				MRMessageHelper.getInstance().getXSDComplexTypeDefinition(mrmsg);
	        XSDModelGroup group = 
	        	ComplexTypeDefinitionHelper.getInstance().getXSDModelGroup(complexType);
            
	        // The floating point element is modelled as an XSD decimal restricted by totalDigits,
	        // fractionDigits and a computed upper bound.
	        XSDSimpleTypeDefinition decimalDef = 
	        	xsdSchema.getSchemaForSchema().resolveSimpleTypeDefinition("decimal");
        
	        XSDSimpleTypeDefinition varDef = XSDFactory.eINSTANCE.createXSDSimpleTypeDefinition();

	        // resolveSimpleTypeDefinition returns XSDSimpleTypeDefinition according to API doc
	        varDef.setBaseTypeDefinition(decimalDef);

	        XSDTotalDigitsFacet totalFacet = XSDFactory.eINSTANCE.createXSDTotalDigitsFacet();
	        varDef.getFacetContents().add(totalFacet);
	        totalFacet.setLexicalValue(new Integer(totalDigits).toString());

	        XSDFractionDigitsFacet fractionFacet = XSDFactory.eINSTANCE.createXSDFractionDigitsFacet();
	        varDef.getFacetContents().add(fractionFacet);
	        fractionFacet.setLexicalValue(new Integer(fractionDigits).toString());

	        XSDMaxInclusiveFacet maxFacet = XSDFactory.eINSTANCE.createXSDMaxInclusiveFacet();
	        varDef.getFacetContents().add(maxFacet);
	        
	        // e.g. '+999.99' for a signed element with totalDigits 5 and fractionDigits 2
	    	String maxVal = (signed) ? "+" : "";
	        // The integer part gets totalDigits minus fractionDigits nines; for example
	        // totalDigits 3 and fractionDigits 0 give "999" with no decimal point.
	        for (int i=0; i<(totalDigits-fractionDigits); i++) {
	        	maxVal += "9";
	        }
	        // The decimal point is added only when there are fraction digits, so the value stays a
	        // valid decimal literal.
	        if (fractionDigits>0) {
	        	maxVal += ".";
		        for (int i=0; i<fractionDigits; i++) {
		        	maxVal += "9";
		        }
	        }
	        maxFacet.setLexicalValue(maxVal);

	        
	        XSDElementDeclaration elem = XSDFactory.eINSTANCE.createXSDElementDeclaration();
	        elem.setName(tname);
	        elem.setAnonymousTypeDefinition(varDef);
			if (defaultValue != null) {
				elem.setConstraint(XSDConstraint.DEFAULT_LITERAL);
				// The default is written using Double.toString, so 1.5 becomes "1.5".
				elem.setLexicalValue(defaultValue.toString());
			}

	        XSDParticle elemParticle = XSDFactory.eINSTANCE.createXSDParticle();
	        elemParticle.setContent(elem);
			if (occurs > 1) {
				elemParticle.setMaxOccurs(occurs);
				elemParticle.setMinOccurs(occurs);				
			}

	        // get the XSDParticle list for the model group and add the particle
	        group.getContents().add(elemParticle);
		} else {
			FloatElemProperties fep = new FloatElemProperties();
			fep.name = tname;
			fep.signed = signed;
			fep.totalDigits = totalDigits;
			fep.fractionDigits = fractionDigits;
			fep.defaultValue = defaultValue;
			fep.occurs = occurs;
			tempMsgProps.elements.add(fep);
		}
		checkCobolNameValid(tname);
	}
	
	
	/**
	 * Returns the XSDElementDeclaration corresponding to the MRMessage
	 * or null if no MRMessage exists.
	 * 
	 * @return
	 */
	@Override
	public XSDElementDeclaration getElementDeclaration() {
		if(mrmsg!=null) {
			return MRMessageHelper.getInstance().getXSDElementDeclaration(mrmsg);
		} else {
			return null;
		}
	}
	
	/**
	 * This method returns a reference to the MRMessageObject 
	 * held by this class which is either the MRMessageObject
	 * provided in the constructor of this object, or the 
	 * MRMessage provided to the associateMRMessage( MRMessage) method.
	 * 
	 * @return
	 */
	public MRMessage getMRMessage() {
		return mrmsg;
	}
	
	/*
	 * Checks whether the element name already exists among the
	 * cached elements (only while no MRMessage is associated)
	 */
	private void checkElemNameAlreadyUsed(String name) throws SFException {
		// Only the cached elements are searched; once an MRMessage is associated this check
		// returns without looking at the schema.
		if(mrmsg==null) {
			for (Object absmppObj : tempMsgProps.elements) {
				if (absmppObj instanceof StringElemProperties) {
					StringElemProperties sep = (StringElemProperties)absmppObj;
					if (sep.name.equals(name)) {
						throw new SFException(1102);
					}
				} else if (absmppObj instanceof IntegerElemProperties) {
					IntegerElemProperties iep = (IntegerElemProperties)absmppObj;
					if (iep.name.equals(name)) {
						throw new SFException(1102);
					}
				} else if (absmppObj instanceof FloatElemProperties) {
					FloatElemProperties fep = (FloatElemProperties)absmppObj;
					if (fep.name.equals(name)) {
						throw new SFException(1102);
					}
				} 
			}
			return;
		}
	}
	
	
	/*
	 * Checks that the name is valid
	 */
	private void checkNameValid(String name) throws SFException {
		// The first character must be a letter or underscore, and spaces and colons are rejected;
		// other characters are left to the COBOL check.
		if( (name.length()==0) || 
		    (name.indexOf(" ") >=0) ||
		    (name.indexOf(":") >=0) ||
		    (!(Character.isLetter(name.charAt(0)) || name.charAt(0)=='_'))) 
		{
			throw new SFException(1100);
		}
	}
	
	
	/*
	 * Checks that a valid COBOL name is provided for the name
	 */
	private void checkCobolNameValid(String name) throws SFException {
		if (new COBOLNameValidator(name).getValidity() != COBOLNameValidator.VALID) {
			throw new SFException(1101); 
		}
	}
	
	/*
	 * Cache the Message and other attributes in this object
	 * for later association with an MRMessage:
	 */
	class TempMessageProperties {
		public String name;
		/**
		 * Holds StringElemProperties, IntegerElemProperties and FloatElemProperties in the order
		 * they were added; other types are skipped during replay.
		 */
		public List<Object> elements = new Vector<Object>();
		public TempMessageProperties(){}
	}

	/*
	 * Cache the string element and other attributes in this object
	 * for later association with an MRMessage:
	 */
	class StringElemProperties {
		public String name;
		public int maxLength;
		public String defaultValue;
		public int occurs;
	}
	
	/*
	 * Cache the Integer element and other attributes in this object
	 * for later association with an MRMessage:
	 */
	class IntegerElemProperties {
		public String name;
		public boolean signed;
		public int min;
		public int max;
		public Integer defaultValue;
		public int occurs;
	}

	/*
	 * Cache the Float element and other attributes in this object
	 * for later association with an MRMessage:
	 */
	class FloatElemProperties {
		public String name;
		public boolean signed;
		public int totalDigits;
		public int fractionDigits;
		public Double defaultValue;
		public int occurs;
	}
	
	/*
	 * Name change Listener helper method:
	 */
	
	@Override
	public void addNameChangeListener(NameChangeListener listener) {
		nameChangeListeners.add(listener);
	}
	@Override
	public void removeNameChangeListener(NameChangeListener listener) {
		nameChangeListeners.remove(listener);
	}
	
	protected void fireNameChanged(String newName) throws SFException {
		// Iterates over a snapshot of the listeners, so a listener may add or remove listeners
		// while being notified.
		Object[] listeners = nameChangeListeners.getListeners();

		for (int i=0; i < listeners.length; i++) {
			((NameChangeListener)listeners[i]).nameChanged(this,newName);
		}
	}
}
