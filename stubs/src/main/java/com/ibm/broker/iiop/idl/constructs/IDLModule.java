// Stand-in for the message broker's CORBA IDL parser (com.ibm.broker.iiop.idl, the maker's library):
// a module and what it declares (a module opened again adds to the same one).
package com.ibm.broker.iiop.idl.constructs;

import com.ibm.broker.iiop.idl.types.IDLEnum;
import com.ibm.broker.iiop.idl.types.IDLException;
import com.ibm.broker.iiop.idl.types.IDLStruct;

import java.util.List;

public class IDLModule implements IDLInterfaceParent, IDLTypeParent {

	protected final String fName;
	protected final IDLTypeParent fTypeParent;
	protected final IDLDefinitions fDefinitions = new IDLDefinitions();

	public IDLModule(String name, IDLTypeParent typeParent) {
		fName = name;
		fTypeParent = typeParent;
	}

	public String getName() {
		return fName;
	}

	public IDLTypeParent getTypeParent() {
		return fTypeParent;
	}

	public IDLDefinitions getDefinitions() {
		return fDefinitions;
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
