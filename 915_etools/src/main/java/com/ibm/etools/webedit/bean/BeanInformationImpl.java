/*
 * Wraps a JDT type as bean information, collecting its methods once at construction and building
 * property entries from the accessors among them. The constructor gathers methods through
 * getAllMethods and keeps each getter or setter in two parallel lists. It then prunes both lists
 * so only the first accessor per property name remains. The property getters wrap list entries in
 * BeanPropertyImpl objects that share the full method vector, which they scan to pair a getter
 * with its setter.
 */
package com.ibm.etools.webedit.bean;

import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.Vector;

import org.eclipse.core.resources.IProject;
import org.eclipse.jdt.core.IJavaElement;
import org.eclipse.jdt.core.IJavaProject;
import org.eclipse.jdt.core.IMethod;
import org.eclipse.jdt.core.IType;

public class BeanInformationImpl implements BeanInformation {
	private IType it = null;
	private IProject project = null;
	/**
	 * Holds the same accessors as pds in the same order; both are pruned together, so an index
	 * means the same property in either list.
	 */
	private ArrayList pds_filtered;
	private ArrayList pds;
	/**
	 * Every collected method, including non-accessors; stays null when the type is null, which
	 * makes getMethodSize report 0.
	 */
	public Vector<IMethod> met;


	public BeanInformationImpl(IType it, IProject prj) {

		this.it = it;
		project = prj;
		pds = new ArrayList();
		pds_filtered = new ArrayList();

		if(it!=null) {
			met =null;
			 try {
				met = getAllMethods(it);
			} catch (Exception e) {
			}
			
			if(met!=null) {
				for(int i= 0; i<met.size(); i++) {
					if(IntrospectionHelper.isPropertyGetter(met.get(i)) || IntrospectionHelper.isPropertySetter(met.get(i))) {
						pds.add(met.get(i));
						pds_filtered.add(met.get(i));
					}
				}
			}

		}
		
		
		//keep only the first accessor for each property name
		ArrayList pNames = new ArrayList();
		// Removing at i shifts the next entry into slot i, so i-- makes the loop recheck that
		// slot; for getA, setA, getB the names are a, a, b, so setA is dropped from both lists.
		for(int i = 0;i<pds.size();i++)
		{
			String s=getFilteredProperty(i).getName();
			if(pNames.contains(s))
			{
				pds.remove(i);
				pds_filtered.remove(i);
				i--;
			}
			else
				pNames.add(s);
		}
		pNames.clear();
		
		}
		
	

	
	private Vector<IMethod> getAllMethods(IType t) {
		
		Vector<IMethod> met = new Vector<IMethod>();
		
		// A failure at any step, including a super-interface that could not be found, ends
		// collection and returns the methods added so far.
		try {
			
			String[] interFaceNames = null;
			// Super-interfaces are looked at only for interfaces, and only one level up; for a
			// class only the methods that getMethods gives for the type itself are collected.
			if(t.isInterface())
			{
				interFaceNames = t.getSuperInterfaceNames();
			}
			if(interFaceNames!=null)
			{
				for(int i = 0; i<interFaceNames.length; i++)
				{
					IType superInt = getJavaClass(interFaceNames[i]);
					IMethod[] m = superInt.getMethods();
					for(int j = 0; j<m.length; j++)
					{
						met.add(m[j]);
					}
				}
				
			}
			IMethod[] m = t.getMethods();
			for(int j = 0; j<m.length; j++)
			{
				met.add(m[j]);
			}

			return met;
		
			
		}catch(Exception e)
		{
			
		}
		
		return met;
	}
	
	
	private IType getJavaClass(String className) {
		if(project == null)
		{
			return null;
		}
		IJavaElement jelem = null;
		
		// The project is adapted to a Java element to reach its Java project, where findType looks
		// the name up; a lookup failure gives null.
		jelem = (IJavaElement)project.getAdapter(IJavaElement.class);
		
		IJavaProject jproject = jelem.getJavaProject();

		IType type = null;
		try {
			type = jproject.findType(className);
		}
		catch (Exception e) {
		}
		return type;
	}

		
	
	public void dispose() {
	
	}

	
	public String getClassName() {
		return it!=null ? it.getFullyQualifiedName() : null;
	}

	
	public String getComment() {
		return null;
	}


	public String getCustomizer() {
		return null;
	}

	
	public int getDefaultEventIndex() {
		return -1;
	}

	
	public int getDefaultPropertyIndex() {
		return -1;
	}

	
	public String getDisplayName() {
		return null;
	}

	
	public String getExtends() {
		if(it==null) return null;
		String s = null;
		try {
			s = it.getSuperclassName();
		}catch(Exception e) {}
		return s;
	}

	
	public BeanExtraAttribute getExtraAttribute(int index) {
		return null;
	}

	
	public int getExtraAttributeSize() {
		return 0;
	}

	
	
	public BeanProperty getFilteredProperty(int index) {
		
		if(pds_filtered==null)return null;
		IMethod pd = (IMethod)pds_filtered.get(index);
		return pd!=null ? new BeanPropertyImpl(pd,met) : null;
	}
	
	
	
	public int getFilteredPropertySize() {
		return pds_filtered!=null ? pds_filtered.size() : 0;
	}

	
	public BeanMethod getMethod(int index) {
		if(met==null) return null;
		IMethod md = (IMethod)met.get(index);
		return md!=null ? new BeanMethodImpl(md) : null;
	}

	
	public int getMethodSize() {
		return met!=null ? met.size() : 0;
	}

	
	public String getModifier() {
		Class  c = it.getClass();
		if(c==null) return null;
		return Modifier.toString(c.getModifiers());
	}

	
	public String getName() {
		return null;
	}

	
	public String getPackageName() {
		return null;
	}

	
	public BeanProperty getProperty(int index) {
		if(pds==null)return null;
		IMethod pd = (IMethod)pds.get(index);
		return pd!=null ? new BeanPropertyImpl(pd,met) : null;
	}

	
	public int getPropertySize() {
		return pds!=null ? pds.size() : 0;
	}

	
	public String getShortDescription() {
		return null;
	}

	
	public boolean isExpert() {
		return false;
	}

	
	public boolean isHidden() {
		return false;
	}
}
