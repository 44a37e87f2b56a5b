package com.ibm.etools.mft.esql.migration.parser;

import com.ibm.etools.mft.esql.migration.EsqlMigrationUtil;

import java.lang.reflect.Method;
import java.util.Vector;

/**
 * This class represents an expression that may appear on the left hand
 * side of an expression. The fields for the class are inherited
 * from <code>Expression</code>.
 */
public class LeftValue extends Expression {

	public final static String copyright = "Licensed Material - Property of Example Vendor 5724-E11, 5724-E26 " + //$NON-NLS-1$
	                                       "(c)Copyright Example Vendor 2002, 2006 - All Rights Reserved. " + //$NON-NLS-1$
	                                       "US Government Users Restricted Rights - Use," + //$NON-NLS-1$
	                                       "duplication or disclosure restricted by GSA ADP " + //$NON-NLS-1$
	                                       "Schedule Contract with Example Vendor." ; //$NON-NLS-1$

	/**
	 * The <code>id</code> field specifies the <code>Identifier</code> or <code>FieldRef</code>.
	 */
	protected Identifier id;
	/**
	 * The <code>terms</code> field contains a list of <code>Identifier</code>s and/or <code>Expr</code>s.
	 */
	protected PathComponentList terms; 

	/**
	 * The <code>value</code> field stores the compiled value of this expression.
	 */
	protected Object value;

	private boolean _timing_ = false;

	/**
	 * This constructs a new <code>LeftValue</code> and assigns the values given in the parameters
	 * to the <code>id</code> and <code>terms</code> fields.
	 * @param xmiid specifies the xmiid, which is considered unique throughout the AST
	 * @param id the <code>Identifier</code> or <code>FieldRef</code>
	 * @param terms a <code>PathComponentList</code> of <code>Identifier</code>s and/or
	 * <code>Expr</code>s
	 * @param s the start position in the Token stream of the leftmost <code>SyntaxNode</code> represented by this
	 * <code>Expression</code>
	 * @param e the end position in the Token stream of this <code>Expression</code>
	 */
	public LeftValue(
			    String xmiid,
	            Identifier id,
			    PathComponentList terms,
			    int s,
			    int e) {
		// Either id or terms may be null. Every accessor in this class except getPosition
		// tolerates that.
		super(xmiid, s, e);
		this.id = id;
		this.terms = terms;
	}

	/**
	 * Returns the <code>id</code> if set, otherwise an <code>Identifier</code> built from the <code>terms</code>.
	 * @return <code>Identifier</code>
	 */
	public Identifier getCorrelationId(){
		// An explicit id wins; the terms are consulted only when no id was given.
		if(id != null){
			return id;
		}else{			
			// Blank Identifier
			Identifier corrId = new Identifier(xmiid, "", tokenStart, tokenEnd); //$NON-NLS-1$
			// With neither id nor terms, the result is an Identifier with empty text spanning this
			// node's own token range. It is never null.
			if(terms != null){
				String idString = terms.getIdString();
				// The fallback Identifier takes its token range from the terms rather than from
				// this LeftValue.
				corrId = new Identifier(xmiid, idString, terms.getTokenStart(), terms.getTokenEnd());
			}
			return corrId;
		}
	}
	
	/**
	 * Get the identifier for the field
	 * @return <code>Identifier</code>
	 */
	public Identifier getId(){
		return id;
	}

	/**
	 * Get the simple String id for the field.
	 * @return <code>String</code>
	 */
	public String getIdString(){
		// Returns an empty string rather than null when no id is set, so callers can concatenate
		// without a check.
		String idString = ""; //$NON-NLS-1$
		if(id != null){
			idString = id.getIdString();
		}
		return idString;
	}
  
	/**
	 * Throws a NullPointerException when no id is set, unlike getIdString and getCorrelationId,
	 * which both handle a null id.
	 */
	public int getPosition(){
		return id.getPosition();
	}
  
	private static Method[] properties = null; // static cache of this class's properties
	/**
	 * This method uses Java reflection (introspection) to obtain the pertinent properties (accessor methods)
	 * for this class and returns an array of <code>Method</code> objects for those properties.
	 */
	public Method[] getPropertyGetters() {
		// The cache is static and shared by every instance. It is filled on first call and not
		// synchronized, so concurrent first calls may each build the array.
		if(properties == null) {
			try{
				// The array is published before it is filled. If a lookup fails, the logged
				// exception leaves null entries that later calls return as they are.
				properties = new Method[3];
				properties[0] = LeftValue.class.getMethod("getId", null);  	 //$NON-NLS-1$
				properties[1] = LeftValue.class.getMethod("getTerms", null);  	 //$NON-NLS-1$
				properties[2] = LeftValue.class.getMethod("getValue", null);  	 //$NON-NLS-1$
			}catch(Exception exc){
				  EsqlMigrationUtil.logError(exc);
			}
		}
		return properties;
	}
	/**
	 * Get the <code>terms</code> value.
	 * @return <code>PathComponentList</code>
	 */
	public PathComponentList getTerms(){
		return terms;
	}
  
	/**
	 * Returns the value of the <code>value</code> field, the compiled value for this expression.
	 * @return the value of this expression
	 */
	public Object getValue() {
		return value;
	}
  
	/**
	 * Arguments go only to the id. With no id the call does nothing, and terms never receive them.
	 */
	public void setArguments(Vector args){
		if(id != null){
			id.setArguments(args);
		}
	}
	
	/**
	 * Sets the <code>value</code> field to the supplied value
	 * @param value the new value for this expression
	 */
	public void setValue(Object value) {
		this.value = value;
	}

	/**
	 * Returns the Esql text for this <code>LeftValue</code>.
	 */
	public String toString(){
		StringBuffer buf = new StringBuffer();
			// With no id but with terms, the output begins with a dot, for example ".A.B".
			if(id != null){
				buf.append(id.toString());
			}			
			if(terms != null){
				// The result of size() is discarded, so this call has no effect on the output.
				terms.size();
				buf.append('.');
				buf.append(terms.toString());		
			}
		return buf.toString();
	}  
   
    /**
	 * Sets the provided <code>id</code> object to the <code>id</code> field.
	 * @param id the <code>Identifier</code> to set
	 */
	public void setId(Identifier id) {
		this.id = id;
	}
    
    /**
	 * Sets the provided <code>terms</code> object to the <code>terms</code> field.
	 * @param terms the <code>PathComponentList</code> to set
	 */
	public void setTerms(PathComponentList terms) {
		this.terms = terms;
	}
}
