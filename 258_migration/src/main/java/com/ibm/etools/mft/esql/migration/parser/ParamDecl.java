/*
 * Models one routine parameter declaration: its direction keyword, name, data type, optional
 * reference type list and constant type, plus an optional initial expression. It is built either
 * from parser nodes or from a binary stream whose layout load reads in the same order save writes.
 * getDeclare turns the stored parts into an ArgDeclare.
 */
package com.ibm.etools.mft.esql.migration.parser;

import com.ibm.etools.mft.esql.migration.EsqlMigrationUtil;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.lang.reflect.Method;

public class ParamDecl extends Expression {

	public static final String copyright = "Licensed Material - Property of Example Vendor 5724-E11, 5724-E26 (c)Copyright Example Vendor 2002, 2006 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with Example Vendor."; //$NON-NLS-1$

	protected KeyWord mode;

	protected Identifier name;

	protected KeyWord type;

	protected ReferenceTypeList fTypeList;

	protected KeyWord constantType;

	protected Expression initialExpr;

	private static Method[] properties = null;

	public ParamDecl( String xmiid, int tokenStart, int tokenEnd ) {
		super( xmiid, tokenStart, tokenEnd );
	}

	/**
	 * Each argument is kept only when it has the expected class; null or a node of any other class
	 * leaves the matching field null rather than failing.
	 */
	public ParamDecl( String xmiid, SyntaxNode mode, SyntaxNode name, SyntaxNode type, SyntaxNode schemas, SyntaxNode constantType, SyntaxNode initialExpr, int s, int e ) {
		super( xmiid, s, e );
		if (mode instanceof KeyWord) {
			this.mode = (KeyWord) mode;
		}
		if (name instanceof Identifier) {
			this.name = (Identifier) name;
		}
		if (type instanceof KeyWord) {
			this.type = (KeyWord) type;
		}
		if (schemas instanceof ReferenceTypeList) {
			fTypeList = (ReferenceTypeList) schemas;
		}
		if (constantType instanceof KeyWord) {
			this.constantType = (KeyWord) constantType;
		}
		if (initialExpr instanceof Expression) {
			this.initialExpr = (Expression) initialExpr;
		}
	}

	public ParamDecl( DataInputStream istr ) throws IOException {
		super( istr );
		load( istr );
	}

	/**
	 * Passes name, type, mode and the type list to ArgDeclare; constantType and initialExpr are
	 * not carried over.
	 */
	protected ArgDeclare getDeclare( String refID ) {
		return new ArgDeclare( refID, name, type, mode, fTypeList );
	}

	public String getID() {
		return getName();
	}

	public String getMode() {
		return mode.getIdString();
	}

	public String getName() {
		return name.toString();
	}

	/**
	 * Joins the present parts with single spaces. With mode text M, name N and type T the result
	 * is "M N T"; with mode missing it is " N T", with a leading space.
	 */
	public String getIdString() {
		String info = "";
		if (mode != null) {
			info = info + mode.getIdString();
		}
		if (name != null) {
			info = info + " " + name.getIdString();
		}
		if (type != null) {
			info = info + " " + type.getIdString();
		}
		return info;
	}

	public KeyWord getType() {
		return type;
	}

	public KeyWord getModeKeyWord() {
		return mode;
	}

	public Identifier getNameIdentifier() {
		return name;
	}

	/**
	 * Exposes only mode, name and type, in that order, through one static array shared by all
	 * instances; fTypeList, constantType and initialExpr are not listed.
	 */
	public Method[] getPropertyGetters() {
		if (properties == null) {
			try {
				properties = new Method[3];
				properties[0] = ParamDecl.class.getMethod( "getModeKeyWord", null );
				properties[1] = ParamDecl.class.getMethod( "getNameIdentifier", null );
				properties[2] = ParamDecl.class.getMethod( "getType", null );
			} catch (Exception exc) {
				EsqlMigrationUtil.logError(exc);
			}
		}
		return properties;
	}

	public void setMode( SyntaxNode mode ) {
		if (mode instanceof KeyWord) {
			this.mode = (KeyWord) mode;
		}
	}

	/**
	 * Reads a presence flag before each optional part, in the fixed order mode, name, type, type
	 * list, constant type. This order must stay in step with save, and initialExpr has no slot, so
	 * it stays null after loading.
	 */
	private void load( DataInputStream istr ) throws IOException {
		boolean isSet = istr.readBoolean();
		if (isSet) {
			mode = new KeyWord( istr );
		}
		isSet = istr.readBoolean();
		if (isSet) {
			name = new Identifier( istr );
		}
		isSet = istr.readBoolean();
		if (isSet) {
			type = new KeyWord( istr );
		}
		isSet = istr.readBoolean();
		if (isSet) {
			fTypeList = new ReferenceTypeList( istr );
		}
		isSet = istr.readBoolean();
		if (isSet) {
			constantType = new KeyWord( istr );
		}
	}

	/**
	 * Writes the Expression base data first. Then, for each of the five optional parts, it writes
	 * a false flag if the part is absent, or a true flag followed by the part's own data.
	 */
	public void save( DataOutputStream ostr ) throws IOException {
		super.save( ostr );
		if (mode == null) {
			ostr.writeBoolean( false );
		} else {
			ostr.writeBoolean( true );
			mode.save( ostr );
		}
		if (name == null) {
			ostr.writeBoolean( false );
		} else {
			ostr.writeBoolean( true );
			name.save( ostr );
		}
		if (type == null) {
			ostr.writeBoolean( false );
		} else {
			ostr.writeBoolean( true );
			type.save( ostr );
		}
		if (fTypeList == null) {
			ostr.writeBoolean( false );
		} else {
			ostr.writeBoolean( true );
			fTypeList.save( ostr );
		}
		if (constantType == null) {
			ostr.writeBoolean( false );
		} else {
			ostr.writeBoolean( true );
			constantType.save( ostr );
		}
	}
}
