/*
 * Applies a COBOL profile to a UML model through a pattern with two parameters: Program, bound to
 * an operation, and Linkage, bound to a class. Binding an operation gives it the Program
 * stereotype with an upper-cased id, then retypes each non-primitive parameter to a new wrapper
 * class that holds the original type through a composite association. Removing the operation
 * retypes matching parameters back and destroys their classes. Binding a DataObject class to
 * Linkage adds it as a parameter of the operation already bound to Program in the same instance,
 * so that value must exist first. Stereotype problems are only logged as warnings, and every
 * expand returns true.
 */
package com.ibm.etools.umlx.udp.cobol.patterns.programpattern;

import com.ibm.etools.umlx.udp.cobol.patterns.Messages;
import com.ibm.etools.umlx.udp.log.Logger;
import com.ibm.xtools.patterns.framework.AbstractPatternLibrary;
import com.ibm.xtools.patterns.framework.PatternIdentity;
import com.ibm.xtools.patterns.framework.PatternParameterIdentity;
import com.ibm.xtools.patterns.framework.PatternParameterValue;
import com.ibm.xtools.patterns.framework.uml2.AbstractPatternDefinition;
import com.ibm.xtools.patterns.framework.uml2.AbstractPatternParameter;

import java.text.MessageFormat;
import java.util.Iterator;

import org.eclipse.uml2.uml.AggregationKind;
import org.eclipse.uml2.uml.Association;
import org.eclipse.uml2.uml.Operation;
import org.eclipse.uml2.uml.Parameter;
import org.eclipse.uml2.uml.PrimitiveType;
import org.eclipse.uml2.uml.Property;
import org.eclipse.uml2.uml.Stereotype;
import org.eclipse.uml2.uml.Type;
import org.eclipse.uml2.uml.UMLFactory;

public class ProgramPattern extends AbstractPatternDefinition {
   
    /**
     * Profile name used as the qualifier in every stereotype lookup, as in
     * "CobolProfile::Program".
     */
    private static final String COBOLPROFILE_PN = "CobolProfile";
	private static final String RES_SN = "ResourceDescription";
    private static final String RIS_SN = "ResourceIsStructured";
    private static final String DO_SN = "DataObject";

    private static final String PATTERN_ID = "com.ibm.etools.umlx.udp.cobol.patterns.programpattern.ProgramPattern"; //$H-NLS$
    private static final String PATTERN_VER = "1.0.0"; //$H-NLS$
    
    /**
     * Each parameter is created once per pattern; Linkage reads the value bound to program for the
     * same pattern instance.
     */
    private final Program program = new Program();
	private final Linkage linkage = new Linkage();

    public ProgramPattern( final AbstractPatternLibrary owningPatternLibrary ) {
        super( new PatternIdentity( owningPatternLibrary,
                PATTERN_ID, PATTERN_VER ) ); 
    }
    
	
    /**
     * Parameter bound to the operation that models the COBOL program; its expansion edits that
     * operation and its parameters in place.
     */
    private class Program extends AbstractPatternParameter {
        private static final String PROGRAM_SN = "Program"; //$H-NLS$
        private static final String PARAMETER_ID = "Program"; //$H-NLS$

        Program() {
            super( ProgramPattern.this,
                    new PatternParameterIdentity( PARAMETER_ID ) );
        }

        public boolean expand(PatternParameterValue value) {
            Object parameter = value.getValue();

            if (parameter instanceof Operation) {
                Operation op = (org.eclipse.uml2.uml.Operation)parameter;
                final Stereotype S = op.getApplicableStereotype( 
                        COBOLPROFILE_PN + "::"
												+ PROGRAM_SN); //$H-NLS$
                if (S != null){
                   	// The stereotype is not applied again if the operation already has it, but the
                   	// id is set either way: an operation named getCust gets the id GETCUST.
                   	if ( ! op.isStereotypeApplied( S )) {
                		op.applyStereotype( S );
						}

					// set program id
					op.setValue(S,"id",(op.getName()).toUpperCase()); //$H-NLS$
                } else {					
                	Logger.warning("CRRZU0021W: " + Messages.getString("ProgramPattern.StereotypeHasNotBeenApplied"));  //$H-NLS$ 
                }
                // Each owned parameter is visited; wrapper classes go into the package, not into
                // this parameter list.
                Iterator i = op.getOwnedParameters().iterator();                
				while (i.hasNext()){
					Parameter p = (Parameter) i.next();
					Type t = p.getType();
					if (t instanceof PrimitiveType){
						// if parameter type is a primitive type, no more processing required
						continue;
					} else {
						// parameter is a non-primitive type
						// create a class, apply the ResourceDescription stereotype and
						// create composite assoc to original type
						org.eclipse.uml2.uml.Class res = UMLFactory.eINSTANCE.createClass();				
						// A wrapper class is created for every non-primitive parameter, untyped
						// ones included, and is placed in the operation's nearest package.
						res.setPackage(op.getNearestPackage());
						// An untyped parameter still gets a new class, but it stays unnamed, with
						// no stereotype or association, and the parameter is retyped to it below.
						if (t == null){
							// somebody has failed to type the parameter
							String warn = "CRRZU0022W: "  //$H-NLS$
								+ MessageFormat.format(Messages.getString("ProgramPattern.NonUMLParameter"),  //$H-NLS$
												new Object[] {op.getName(), p.getName()});
							Logger.warning(warn);							
						} else {
							// A type named Customer, for example, yields a wrapper named
							// CustomerRESOURCE.
							res.setName (t.getName() + "RESOURCE"); //$H-NLS$
						
							// add stereotype
							Stereotype res_st = res.getApplicableStereotype( 
									COBOLPROFILE_PN + "::"
										+ RES_SN );
							if (res_st != null){
								res.applyStereotype(res_st);
							} else {
								final String warn = "CRRZU0023W: " + //$H-NLS$
								MessageFormat.format(Messages.getString("ProgramPattern.StereotypeNotFound"), //$H-NLS$
										new Object[] { RES_SN });
								Logger.warning (warn); 
								} 
             
							// add association
							Association c =  res.createAssociation(
									true, AggregationKind.COMPOSITE_LITERAL, t.getName() + "-STRUCTURE", //$H-NLS$
									1, 1, 
									t, 
									false, AggregationKind.NONE_LITERAL, t.getName() + "-RESOURCE", 1, 1);  //$H-NLS$

                			// add stereotype to the association						
                			Stereotype st = c.getApplicableStereotype( 
									COBOLPROFILE_PN + "::"
										+ RIS_SN );
                			// c is the association just created: for type Customer, the wrapper's
                			// navigable composite end Customer-STRUCTURE holds exactly one
                			// Customer, and the opposite end Customer-RESOURCE is exactly one
                			// wrapper. ResourceIsStructured goes on this association, not on the
                			// wrapper class.
                			if (st == null){
								final String warn = "CRRZU0023W: " + //$H-NLS$
								MessageFormat.format(Messages.getString("ProgramPattern.StereotypeNotFound"), //$H-NLS$
									new Object[] { RIS_SN });
								Logger.warning (warn); 
                			} else {
								c.applyStereotype(st);
                			}
						}
						// Typed and untyped parameters alike now refer to the wrapper instead of
						// their former type.
						p.setType(res);
					}					
				}
                return true;
            } else {
				// Values that are not operations are ignored but still reported as success.
				return true;
				}
        }
        
        /**
         * For each parameter whose class type carries ResourceIsStructured, a composite attribute
         * whose own type also carries it supplies the type the parameter is set back to, and the
         * parameter's class is then destroyed.
         */
        public boolean expand(PatternParameterValue.Removed value) {
			Object patternParameter = value.getValue();
			if (patternParameter instanceof org.eclipse.uml2.uml.Operation){
				Operation op = (org.eclipse.uml2.uml.Operation)patternParameter;
				Iterator i = op.getOwnedParameters().iterator();                
				while (i.hasNext()){
				    Parameter currentParameter = (org.eclipse.uml2.uml.Parameter) i.next();
					// Primitive-typed and untyped parameters fail this check and are left alone.
					if (currentParameter.getType() instanceof org.eclipse.uml2.uml.Class){
					    org.eclipse.uml2.uml.Class c = (org.eclipse.uml2.uml.Class)currentParameter.getType();
					    Stereotype ris = c.getAppliedStereotype(COBOLPROFILE_PN + "::"
										+ "ResourceIsStructured");
					    if (ris != null){
						    Iterator props = c.getOwnedAttributes().iterator();
						    while (props.hasNext()){
				    			Property prop = (org.eclipse.uml2.uml.Property)props.next();
								// If attribute is composite AND the comp. object is stereotyped as ResourceIsStructured
								// delete it.
								if (prop.isComposite()){
									// Only composite attributes whose type also has
									// ResourceIsStructured count; other attributes are passed
									// over.
									if (prop.getType().getAppliedStereotype(COBOLPROFILE_PN + "::"
										+ "ResourceIsStructured") != null){
										org.eclipse.uml2.uml.Class originalParameterType = (org.eclipse.uml2.uml.Class)prop.getType();
										currentParameter.setType(originalParameterType);
										c.destroy();
										}
								}
						    }
					    }
                	}
				}
				return true;
			} else {
				return true;
			}
		}
    }


    /**
     * Parameter bound to classes that become parameters of the operation bound to Program in the
     * same pattern instance.
     */
    private class Linkage extends AbstractPatternParameter {
        private static final String PARAMETER_ID = "Linkage"; //$H-NLS$

        Linkage() {
            super( ProgramPattern.this,
                    new PatternParameterIdentity( PARAMETER_ID ) );
        }

        public boolean expand(PatternParameterValue value) {
            Object parameter = value.getValue();
			if (parameter instanceof org.eclipse.uml2.uml.Class){
				org.eclipse.uml2.uml.Class c = (org.eclipse.uml2.uml.Class)parameter;
				// Linkage section may only contain DataObjects
				final Stereotype DataObjectStereotype = c
					.getAppliedStereotype(COBOLPROFILE_PN + "::" + DO_SN); //$H-NLS$
				// A class without the DataObject stereotype only produces a warning, and nothing
				// is added.
				if (DataObjectStereotype == null){
					final String warn = "CRRZU0024W: " + //$H-NLS$
						MessageFormat.format(Messages.getString("ProgramPattern.MissingDataObjectStereotype"), //$H-NLS$
							new Object[] { c.getName(),COBOLPROFILE_PN,DO_SN});
					Logger.warning(warn);
				} else {
					// add to operation.ownedParameter
					Object operation = program.getValue(value.getOwningInstance());
					// Nothing is added if Program has no value in this instance or its value is
					// not an operation.
					if (operation != null && operation instanceof Operation){
						Operation op = (Operation)operation;
						// A class named CustomerRecord becomes a parameter named customerrecord,
						// typed by that class.
						op.createOwnedParameter(c.getName().toLowerCase(), c);
					}
				} 
             }
            return true;
        }
        
        /**
         * Removing a Linkage value leaves any parameter it added on the operation.
         */
        public boolean expand(PatternParameterValue.Removed value) {
			return true;
		}
    }
}
