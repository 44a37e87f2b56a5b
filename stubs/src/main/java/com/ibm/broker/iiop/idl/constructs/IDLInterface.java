// Stand-in for the message broker's CORBA IDL parser (com.ibm.broker.iiop.idl, the maker's library):
// an interface: the interfaces it inherits from, its operations, attributes and the types declared in it. As a
// type (an object reference) it has no schema mapping.
package com.ibm.broker.iiop.idl.constructs;

import com.ibm.broker.iiop.idl.types.IDLComplexType;
import com.ibm.broker.iiop.idl.types.IDLEnum;
import com.ibm.broker.iiop.idl.types.IDLException;
import com.ibm.broker.iiop.idl.types.IDLStruct;
import com.ibm.broker.iiop.idl.types.IDLType;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.omg.CORBA.TCKind;

public class IDLInterface extends IDLComplexType implements IDLTypeParent {

	protected final List<IDLInterface> fParents = new ArrayList<IDLInterface>();
	protected final List<IDLOperation> fOperations = new ArrayList<IDLOperation>();
	protected final List<IDLType> fAttributeTypes = new ArrayList<IDLType>();
	protected final IDLDefinitions fDefinitions = new IDLDefinitions();
	protected boolean fDefined = false;

	public IDLInterface(String name, IDLTypeParent typeParent) {
		super(TCKind._tk_objref, name, typeParent);
	}

	public IDLDefinitions getDefinitions() {
		return fDefinitions;
	}

	/** False while only a forward declaration has been read. */
	public boolean isDefined() {
		return fDefined;
	}

	public void setDefined(boolean defined) {
		fDefined = defined;
	}

	public void addParent(IDLInterface parent) {
		fParents.add(parent);
	}

	public List<IDLInterface> getParents() {
		return fParents;
	}

	public void addOperation(IDLOperation operation) {
		fOperations.add(operation);
	}

	/** An attribute's type counts for the interface's support; its accessors are not operations here. */
	public void addAttributeType(IDLType type) {
		fAttributeTypes.add(type);
	}

	/** The scope names from the outermost module down to this interface, joined by dots ("A.B.I"). */
	public String getFullyQualifiedName() {
		StringBuilder name = new StringBuilder(getName());
		for (IDLTypeParent p = getTypeParent(); p != null && p.getTypeParent() != null; p = p.getTypeParent())
			name.insert(0, p.getName() + "."); //-NLS-1$
		return name.toString();
	}

	/** Its own operations, then those inherited from its parents (an operation name counted once). */
	public List<IDLOperation> getAllOperations() {
		Map<String, IDLOperation> all = new LinkedHashMap<String, IDLOperation>();
		collectOperations(this, all, new HashSet<IDLInterface>());
		return new ArrayList<IDLOperation>(all.values());
	}

	private static void collectOperations(IDLInterface intf, Map<String, IDLOperation> all, Set<IDLInterface> seen) {
		if (!seen.add(intf))
			return;
		for (IDLOperation op : intf.fOperations)
			if (!all.containsKey(op.getName()))
				all.put(op.getName(), op);
		for (IDLInterface parent : intf.fParents)
			collectOperations(parent, all, seen);
	}

	public IDLOperation getOperation(String name) {
		for (IDLOperation op : getAllOperations())
			if (op.getName().equals(name))
				return op;
		return null;
	}

	/**
	 * Supported when it is defined, every type declared in it and every attribute type is supported, and so are
	 * the interfaces it inherits from.
	 */
	public boolean isInterfaceSupported() {
		return isInterfaceSupported(new HashSet<IDLInterface>());
	}

	private boolean isInterfaceSupported(Set<IDLInterface> seen) {
		if (!seen.add(this))
			return true;
		if (!fDefined)
			return false;
		for (Object def : fDefinitions.fByName.values())
			if (def instanceof IDLComplexType && !((IDLComplexType) def).isSupported())
				return false;
		for (IDLType t : fAttributeTypes)
			if (t == null || !t.isSupported())
				return false;
		for (IDLInterface parent : fParents)
			if (!parent.isInterfaceSupported(seen))
				return false;
		return true;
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
