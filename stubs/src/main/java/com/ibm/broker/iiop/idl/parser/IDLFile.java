// Stand-in for the message broker's CORBA IDL parser (com.ibm.broker.iiop.idl, the maker's library):
// one parsed IDL file and what it declares at file level. Files it includes are parsed apart (their names are
// visible here, their definitions are not this file's).
package com.ibm.broker.iiop.idl.parser;

import com.ibm.broker.iiop.idl.constructs.IDLDefinitions;
import com.ibm.broker.iiop.idl.constructs.IDLInterface;
import com.ibm.broker.iiop.idl.constructs.IDLInterfaceParent;
import com.ibm.broker.iiop.idl.constructs.IDLModule;
import com.ibm.broker.iiop.idl.constructs.IDLTypeDef;
import com.ibm.broker.iiop.idl.constructs.IDLTypeParent;
import com.ibm.broker.iiop.idl.types.IDLEnum;
import com.ibm.broker.iiop.idl.types.IDLException;
import com.ibm.broker.iiop.idl.types.IDLStruct;

import java.util.ArrayList;
import java.util.List;

public class IDLFile implements IDLInterfaceParent, IDLTypeParent {

	protected final String fName;
	protected final IDLDefinitions fDefinitions = new IDLDefinitions();
	protected final List<IDLFile> fIncludedIDLFiles = new ArrayList<IDLFile>();

	public IDLFile(String name) {
		fName = name;
	}

	public String getName() {
		return fName;
	}

	/** A file is the outermost scope. */
	public IDLTypeParent getTypeParent() {
		return null;
	}

	public IDLDefinitions getDefinitions() {
		return fDefinitions;
	}

	public List<IDLFile> getIncludedIDLFiles() {
		return fIncludedIDLFiles;
	}

	public List<IDLModule> getAllModules() {
		return fDefinitions.getModules();
	}

	public List<IDLInterface> getAllInterfaces() {
		return fDefinitions.getInterfaces();
	}

	public List<IDLTypeDef> getTypeDefs() {
		return fDefinitions.getTypeDefs();
	}

	public List<IDLStruct> getStructs() {
		return fDefinitions.getStructs();
	}

	public List<IDLException> getExceptions() {
		return fDefinitions.getExceptions();
	}

	public List<IDLEnum> getEnums() {
		return fDefinitions.getEnums();
	}
}
