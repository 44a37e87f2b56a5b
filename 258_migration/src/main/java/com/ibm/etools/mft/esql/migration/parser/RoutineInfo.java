/*
 * Records a routine's name, schema, argument list, return type and the token range of its
 * definition, and renders these as a signature string. Equality compares the full signature,
 * schema included, ignoring case. compareWithArgCount matches only the name and the argument
 * count. load and save use the same fixed field order (name, token start, token end, schema,
 * argument count, then each argument with presence and kind flags), so they must change together.
 */
package com.ibm.etools.mft.esql.migration.parser;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.util.Enumeration;
import java.util.Vector;

public class RoutineInfo {
	public static final String copyright = 
		"Licensed Material - Property of Acme 5724-E11, 5724-E26 (c)Copyright Acme Ltd. 2002, 2006 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with Acme Ltd.";

	// locations of routine defintion in source scripts
	protected int tokenStart = 0;
	protected int tokenEnd = 0;
	
	protected String name;
	protected String schema;
	/**
	 * Entries may be null, a ParamDecl or a String; getArgumentsSignature, load and save each
	 * handle all three.
	 */
	protected Vector argTypes;
	protected String returnType;

/**
 * Two instances are equal when getSignature() gives the same text for both, ignoring case, so the
 * schema and return type take part.
 */
public boolean equals(Object o) {
	if (o instanceof RoutineInfo) {
		RoutineInfo routInfo = (RoutineInfo) o;
		if (routInfo.getSignature().equalsIgnoreCase(getSignature())) {
			return true;
		} 
	}

	return false;
}
public RoutineInfo(String name, String schema, Vector argTypes, String returnType) {
	this.name = name;
	this.schema = schema;
	this.argTypes = argTypes;
	this.returnType = returnType; // null for procedures
}
public RoutineInfo(DataInputStream istr) throws IOException {
	load(istr);
}
public String toString() {
	return getSignature();
}
public String getSignature() {
	return getSignature(true);
}
/**
 * Example: name "f", arguments "INT" and "CHAR", return type "INT" and schema "s" give "f(INT,
 * CHAR) - INT : s". Passing false leaves off the " : s" part.
 */
public String getSignature(boolean showSchema) {
	String signature = ""; //$NON-NLS-1$
	if (name != null) {
		signature = name;
	}
	if (!signature.equals("")) { //$NON-NLS-1$
		signature = signature + "("; //$NON-NLS-1$
	}
	signature = signature + getArgumentsSignature();
	if (!signature.equals("")) { //$NON-NLS-1$
		signature = signature + ")"; //$NON-NLS-1$
	}
	if (returnType != null) {
		signature = signature + " - " +  returnType; //$NON-NLS-1$
	}
	if (showSchema && schema != null) {
		signature = signature + " : " + schema; //$NON-NLS-1$
	}
	return signature;
}
public String getArgumentsSignature() {
	String info = ""; //$NON-NLS-1$
	if (argTypes == null) {
		return info;
	}
	
	// Null entries are skipped with no separator; for example null, "A", null, "B" gives "A, B". A
	// non-null entry that is neither a ParamDecl nor a String still adds a separator but no text.
	for (int i = 0; i < argTypes.size(); i++) {
		ParamDecl node = null;
		Object obj = argTypes.elementAt(i);

		if (obj == null) {
			continue;
		} else if (!info.equals("")) { //$NON-NLS-1$
			info = info + ", "; //$NON-NLS-1$
		}
		if (obj instanceof ParamDecl) {
			node = (ParamDecl) obj;
			info +=  node.getIdString();
		} else if (obj instanceof String) {
			info +=  obj;
		}
	}

	return info;
}
public boolean isFunction() {
	// An empty return type counts as a procedure, the same as a null one.
	return returnType != null && !returnType.equals(""); //$NON-NLS-1$
}
public Vector getArgTypes() {
	return argTypes;
}
public void setArgTypes(Vector argTypes) {
	this.argTypes = argTypes;
}
public java.lang.String getName() {
	return name;
}
public void setName(java.lang.String name) {
	this.name = name;
}
public java.lang.String getReturnType() {
	return returnType;
}
public void setReturnType(java.lang.String returnType) {
	this.returnType = returnType;
}

public java.lang.String getSchema() {
	return schema;
}
public void setSchema(java.lang.String schema) {
	this.schema = schema;
}
public boolean compareWithArgCount(RoutineInfo rInfo) {
	if (rInfo == null) {
		return false;
	}

	// Compares name, delimiter and argument count ignoring case, so overloads with the same number
	// of arguments match whatever the argument types are.
	if (rInfo.getUDRSignature().equalsIgnoreCase(getUDRSignature())) {
		return true;
	}

	return false;
}
protected String getUDRSignature() {
	String info = ""; //$NON-NLS-1$
	// A null name becomes the text "null" through concatenation, and a null argument list counts
	// as zero arguments.
	info = name + RoutineSignature.SIGNATURE_DELIMITER;
	if (argTypes != null) {
		info = info + argTypes.size();
	} else {
		info = info + 0;
	}

	return info;
}
/**
 * The new Routine carries only the recorded token range, with no signature or body.
 */
public Routine getRoutine(String xmiid) {
	return new Routine(xmiid, tokenStart, tokenEnd);
}
public void setTokenEnd(int tokenEnd) {
	this.tokenEnd = tokenEnd;
}
public void setTokenStart(int tokenStart) {
	this.tokenStart = tokenStart;
}
public int getTokenStart() {
	return tokenStart;
}
public void load(DataInputStream istr) throws IOException {
	name = istr.readUTF();
	setTokenStart(istr.readInt());
	setTokenEnd(istr.readInt());
	schema = istr.readUTF();
	// A count of zero or less leaves argTypes untouched, which is null for an instance built by
	// the stream constructor.
	int argsSize = istr.readInt();
	if (argsSize > 0) {
		Vector args = new Vector();
		ParamDecl param;
		boolean b;
		for (int i = 0; i < argsSize; i++) {
			// The first flag says whether the entry is non-null; the second chooses a ParamDecl
			// (true) or a UTF string (false), mirroring save.
			b = istr.readBoolean();
			if (!b) {
				args.add(null);
			} else {
				b = istr.readBoolean();
				if (b) {
					param = new ParamDecl(istr);
					args.add(param);
				} else {
					args.add(istr.readUTF());
				}
			}
		}
		argTypes = args;
	}
}
public void save(DataOutputStream ostr) throws IOException {
	// DataOutputStream.writeUTF throws NullPointerException for null, so the name and schema must
	// be set before saving.
	ostr.writeUTF(getName());
	ostr.writeInt(tokenStart);
	ostr.writeInt(tokenEnd);
	ostr.writeUTF(getSchema());
	Vector args = getArgTypes();
	if (args != null) {
		ostr.writeInt(args.size());
		Enumeration argsEnum = args.elements();
		Object arg;
		ParamDecl param;
		while (argsEnum.hasMoreElements()) {
			arg = argsEnum.nextElement();
			if (arg == null) {
				ostr.writeBoolean(false);
			} else {
				ostr.writeBoolean(true);
				// Any entry that is not a String is cast to ParamDecl, so an element of any other
				// type fails here with ClassCastException.
				if (arg instanceof String) {
					ostr.writeBoolean(false);
					ostr.writeUTF((String) arg);
				} else {
					ostr.writeBoolean(true);
					param = (ParamDecl) arg;
					param.save(ostr);
				}
			}
		}
	} else {
		// A null argument list is written as count zero, which load reads back by leaving argTypes
		// unset.
		ostr.writeInt(0);
	}
}
}
