/*
 * Stores the four operands of an OVERLAY call as child expressions of one parse node: the target
 * string, the replacement source, the start position and the length.
 */
package com.ibm.etools.mft.esql.migration.parser;

import com.ibm.etools.mft.esql.migration.EsqlMigrationUtil;

import java.lang.reflect.Method;

public class Overlay extends Expression {

	public static final String copyright = "Licensed Material - Property of Example Vendor 5724-E11, 5724-E26 (c)Copyright Example Vendor 2002, 2006 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with Example Vendor."; //$NON-NLS-1$

	protected Expression target;

	protected Expression source;

	protected Expression from;

	protected Expression length;

	private static Method[] properties = null;

	//target = StringValue
	//source = StringValue
	//from = NumericValue
	//length = NumericValue
	public Overlay( String xmiid, Expression target, Expression source, Expression from, Expression length, int s, int e ) {
		super( xmiid, s, e );
		this.target = target;
		this.source = source;
		this.from = from;
		this.length = length;
	}

	public Expression getFrom() {
		return from;
	}

	public Expression getLength() {
		return length;
	}

	/**
	 * Lazily caches one static array of the four getters in the order target, source, from,
	 * length, which differs from the order the getters are declared in, so index 2 is always
	 * getFrom. A failed lookup is logged and leaves the remaining slots null.
	 */
	public Method[] getPropertyGetters() {
		if (properties == null) {
			try {
				properties = new Method[4];
				properties[0] = Overlay.class.getMethod( "getTarget", null );
				properties[1] = Overlay.class.getMethod( "getSource", null );
				properties[2] = Overlay.class.getMethod( "getFrom", null );
				properties[3] = Overlay.class.getMethod( "getLength", null );
			} catch (Exception exc) {
				EsqlMigrationUtil.logError(exc);
			}
		}
		return properties;
	}

	public Expression getSource() {
		return source;
	}

	public Expression getTarget() {
		return target;
	}
}
