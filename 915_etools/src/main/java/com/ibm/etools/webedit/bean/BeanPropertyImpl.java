/*
 * Describes one bean property from a single accessor method plus the full method list of the
 * owning type. The property name comes from stripping the accessor prefix. The read and write
 * methods are found by scanning that list for a getter or setter whose derived name matches,
 * compared without case. Type resolution is delegated to IntrospectionHelper.
 */
package com.ibm.etools.webedit.bean;

import java.beans.Introspector;
import java.util.Vector;

import org.eclipse.jdt.core.IMethod;

public class BeanPropertyImpl implements BeanProperty {
	private IMethod pd;
	/**
	 * Shared with the owning BeanInformationImpl; it must be non-null for getReadMethod and
	 * getWriteMethod.
	 */
	private Vector<IMethod> met;

	public BeanPropertyImpl(IMethod pd , Vector<IMethod> met) {

		this.pd = pd;
		this.met = met;
	}

	
	public void dispose() {
	}

	
	public String getDisplayName() {
		return pd!=null ? pd.getElementName() : null;
	}

	
	public BeanExtraAttribute getExtraAttribute(int index) {
		return null;
	}

	
	public int getExtraAttributeSize() {
		return 0;
	}

	
	public String getIndexedPropertyType() {
		return null;
	}

	
	public BeanMethod getIndexedReadMethod() {
		if(pd==null) return null;
		
		return null;
	}

	
	public BeanMethod getIndexedWriteMethod() {
		if(pd==null) return null;
		return null;
	}


	public String getName() {
		if(pd==null) return null;
		
		// "getFooBar" becomes "fooBar"; decapitalize leaves a name whose first two letters are
		// capitals unchanged, so "getURL" gives "URL", while "isActive" gives "active". Any other
		// prefix gives null.
		if(pd.getElementName().startsWith("get") || pd.getElementName().startsWith("set")){
			return  Introspector.decapitalize(pd.getElementName().substring(3));
		}
		else if(pd.getElementName().startsWith("is")){
			return Introspector.decapitalize(pd.getElementName().substring(2));
		}
		
		return null;
	}
	
	
	public String getPropertyEditor() {
		if(pd==null) return null;
		return null;
	}

	
	public String getPropertyType() {
		
		String pType = null;
		if(pd!=null) {
			// For a getter this is its return type, for a setter its parameter type.
			pType = IntrospectionHelper.getFullyQualifiedType(pd);
		}
		
		return pType;
	}
	


	public BeanMethod getReadMethod() {
		for(int i= 0; i<met.size(); i++) {
			if(IntrospectionHelper.isPropertyGetter(met.get(i))) {
				String name = null;
				IMethod m= met.get(i);
				if(m.getElementName().startsWith("get") || m.getElementName().startsWith("set")){
					name= Introspector.decapitalize(m.getElementName().substring(3));
				}if(m.getElementName().startsWith("is")){
					name= Introspector.decapitalize(m.getElementName().substring(2));
				}
				// The match ignores case, so getUrl and setURL count as the same property; the
				// first match in list order wins.
				if(name.equalsIgnoreCase(this.getName())) {
					return new BeanMethodImpl(m);
				}
			}
		}
		
		return null;
	}
	
	

	
	public String getShortDescription() {
		return null;
	}

	
	public BeanMethod getWriteMethod() {
		for(int i= 0; i<met.size(); i++) {
			if(IntrospectionHelper.isPropertySetter(met.get(i))) {
				String name = null;
				IMethod m = met.get(i);
				if(m.getElementName().startsWith("get") || m.getElementName().startsWith("set")){
					name= Introspector.decapitalize(m.getElementName().substring(3));
				}if(m.getElementName().startsWith("is")){
					name= Introspector.decapitalize(m.getElementName().substring(2));
				}
								// Same case-insensitive, first-match rule as getReadMethod,
								// applied to setters.
								if(name.equalsIgnoreCase(this.getName())) {
					return new BeanMethodImpl(m);
				}
			}
		}
		return null;
	}

	
	public boolean isBound() {
		return false;
	}

	
	public boolean isConstrained() {
		return false;
	}

	
	public boolean isExpert() {
		return false;
	}

	
	public boolean isHidden() {
		return false;
	}
}
