// Stand-in for the message broker's CORBA IDL parser (com.ibm.broker.iiop.idl, the maker's library):
// the definitions made in one scope (file, module or interface), by kind in declaration order and by name.
package com.ibm.broker.iiop.idl.constructs;

import com.ibm.broker.iiop.idl.types.IDLEnum;
import com.ibm.broker.iiop.idl.types.IDLException;
import com.ibm.broker.iiop.idl.types.IDLStruct;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class IDLDefinitions {

	protected final List<IDLModule> fModules = new ArrayList<IDLModule>();
	protected final List<IDLInterface> fInterfaces = new ArrayList<IDLInterface>();
	protected final List<IDLTypeDef> fTypeDefs = new ArrayList<IDLTypeDef>();
	protected final List<IDLStruct> fStructs = new ArrayList<IDLStruct>();
	protected final List<IDLException> fExceptions = new ArrayList<IDLException>();
	protected final List<IDLEnum> fEnums = new ArrayList<IDLEnum>();
	/** Every name declared here: the constructs above, unions, constants, natives, valuetypes, enumerators. */
	protected final Map<String, Object> fByName = new LinkedHashMap<String, Object>();

	/** Records a definition under its name, and in the list of its kind the first time it is seen. */
	public void add(String name, Object definition) {
		Object old = fByName.put(name, definition);
		if (old == definition)
			return;
		if (definition instanceof IDLModule)
			fModules.add((IDLModule) definition);
		else if (definition instanceof IDLInterface)
			fInterfaces.add((IDLInterface) definition);
		else if (definition instanceof IDLTypeDef)
			fTypeDefs.add((IDLTypeDef) definition);
		else if (definition instanceof IDLStruct)
			fStructs.add((IDLStruct) definition);
		else if (definition instanceof IDLException)
			fExceptions.add((IDLException) definition);
		else if (definition instanceof IDLEnum)
			fEnums.add((IDLEnum) definition);
	}

	public Object lookup(String name) {
		return fByName.get(name);
	}

	public List<IDLModule> getModules() {
		return fModules;
	}

	public List<IDLInterface> getInterfaces() {
		return fInterfaces;
	}

	public List<IDLTypeDef> getTypeDefs() {
		return fTypeDefs;
	}

	public List<IDLStruct> getStructs() {
		return fStructs;
	}

	public List<IDLException> getExceptions() {
		return fExceptions;
	}

	public List<IDLEnum> getEnums() {
		return fEnums;
	}
}
