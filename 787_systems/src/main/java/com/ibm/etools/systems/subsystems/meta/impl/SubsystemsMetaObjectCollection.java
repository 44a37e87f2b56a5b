/*
 * Resolves the integer ids 1 to 8 to implementation classes and builds an InstantiatorDescriptor
 * for each one on first request. Each descriptor carries the class and two names: a short one and
 * the same name with a "Subsystems." prefix. lookup asks the inherited getDescriptor first and
 * only builds a descriptor when that gives null, then stores it with addDescriptor. getInstance
 * later turns a descriptor's class into a RefObject by reflection. The static Class fields cache
 * the loaded classes and are shared by every instance of this collection.
 */
package com.ibm.etools.systems.subsystems.meta.impl;

import com.ibm.etools.emf.ref.InstantiatorDescriptor;
import com.ibm.etools.emf.ref.RefObject;
import com.ibm.etools.emf.ref.WrappedException;
import com.ibm.etools.emf.ref.impl.InstantiatorArrayImpl;
import com.ibm.etools.emf.ref.impl.InstantiatorDescriptorImpl;

import java.util.ArrayList;
import java.util.Collection;

public class SubsystemsMetaObjectCollection extends InstantiatorArrayImpl {

	public static final String copyright = "(c) Copyright IBM Corporation 2002."; //$NON-NLS-1$

	/**
	 * One cache per id, null until the first lookup of that id loads the class with Class.forName;
	 * after that, later builds reuse the stored Class.
	 */
	static Class subSystemClass;
	static Class remoteCmdSubSystemClass;
	static Class remoteJobSubSystemClass;
	static Class remoteFileSubSystemClass;
	static Class subSystemFactoryClass;
	static Class remoteCmdSubSystemFactoryClass;
	static Class remoteJobSubSystemFactoryClass;
	static Class remoteFileSubSystemFactoryClass;

	/**
	 * The 8 passed up matches the eight ids the switch in lookup handles.
	 */
	public SubsystemsMetaObjectCollection() {
		super(8);
	}

	/**
	 * For example, the first lookup(4) loads MetaRemoteFileSubSystemImpl, builds a descriptor
	 * named "RemoteFileSubSystem" and "Subsystems.RemoteFileSubSystem", and adds it. A later
	 * lookup(4) that finds it through getDescriptor skips all of this.
	 */
	public InstantiatorDescriptor lookup(int id) {

		InstantiatorDescriptor desc = getDescriptor(id);
		if (desc == null) {

			Class myC = null;
			Collection names = new ArrayList();
			// Every case follows the same steps: read the cache, load the class only if the cache
			// is null, then set myC and the two names.
			switch (id) {
				case 1 : //SubSystem
				{
					Class c = subSystemClass;
					if (c == null) {
						try {
							subSystemClass = Class.forName("com.ibm.etools.systems.subsystems.meta.impl.MetaSubSystemImpl"); //$NON-NLS-1$
						} catch (ClassNotFoundException e) {
							// The checked ClassNotFoundException becomes an Error, so lookup
							// declares nothing and a missing implementation class shows up as a
							// linkage failure for the caller.
							throw new NoClassDefFoundError(e.getMessage());
						}
						c = subSystemClass;
					}
					myC = c;
					names.add("SubSystem"); //$NON-NLS-1$
					names.add("Subsystems.SubSystem"); //$NON-NLS-1$
				}
					break;
				case 2 : //RemoteCmdSubSystem
					{
					Class c = remoteCmdSubSystemClass;
					if (c == null) {
						try {
							remoteCmdSubSystemClass = Class.forName("com.ibm.etools.systems.subsystems.meta.impl.MetaRemoteCmdSubSystemImpl"); //$NON-NLS-1$
						} catch (ClassNotFoundException e) {
							throw new NoClassDefFoundError(e.getMessage());
						}
						c = remoteCmdSubSystemClass;
					}
					myC = c;
					names.add("RemoteCmdSubSystem"); //$NON-NLS-1$
					names.add("Subsystems.RemoteCmdSubSystem"); //$NON-NLS-1$
				}
					break;
				case 3 : //RemoteJobSubSystem
					{
					Class c = remoteJobSubSystemClass;
					if (c == null) {
						try {
							remoteJobSubSystemClass = Class.forName("com.ibm.etools.systems.subsystems.meta.impl.MetaRemoteJobSubSystemImpl"); //$NON-NLS-1$
						} catch (ClassNotFoundException e) {
							throw new NoClassDefFoundError(e.getMessage());
						}
						c = remoteJobSubSystemClass;
					}
					myC = c;
					names.add("RemoteJobSubSystem"); //$NON-NLS-1$
					names.add("Subsystems.RemoteJobSubSystem"); //$NON-NLS-1$
				}
					break;
				case 4 : //RemoteFileSubSystem
					{
					Class c = remoteFileSubSystemClass;
					if (c == null) {
						try {
							remoteFileSubSystemClass = Class.forName("com.ibm.etools.systems.subsystems.meta.impl.MetaRemoteFileSubSystemImpl"); //$NON-NLS-1$
						} catch (ClassNotFoundException e) {
							throw new NoClassDefFoundError(e.getMessage());
						}
						c = remoteFileSubSystemClass;
					}
					myC = c;
					names.add("RemoteFileSubSystem"); //$NON-NLS-1$
					names.add("Subsystems.RemoteFileSubSystem"); //$NON-NLS-1$
				}
					break;
				case 5 : //SubSystemFactory
					{
					Class c = subSystemFactoryClass;
					if (c == null) {
						try {
							subSystemFactoryClass = Class.forName("com.ibm.etools.systems.subsystems.meta.impl.MetaSubSystemFactoryImpl"); //$NON-NLS-1$
						} catch (ClassNotFoundException e) {
							throw new NoClassDefFoundError(e.getMessage());
						}
						c = subSystemFactoryClass;
					}
					myC = c;
					names.add("SubSystemFactory"); //$NON-NLS-1$
					names.add("Subsystems.SubSystemFactory"); //$NON-NLS-1$
				}
					break;
				case 6 : //RemoteCmdSubSystemFactory
					{
					Class c = remoteCmdSubSystemFactoryClass;
					if (c == null) {
						try {
							remoteCmdSubSystemFactoryClass = Class.forName("com.ibm.etools.systems.subsystems.meta.impl.MetaRemoteCmdSubSystemFactoryImpl"); //$NON-NLS-1$
						} catch (ClassNotFoundException e) {
							throw new NoClassDefFoundError(e.getMessage());
						}
						c = remoteCmdSubSystemFactoryClass;
					}
					myC = c;
					names.add("RemoteCmdSubSystemFactory"); //$NON-NLS-1$
					names.add("Subsystems.RemoteCmdSubSystemFactory"); //$NON-NLS-1$
				}
					break;
				case 7 : //RemoteJobSubSystemFactory
					{
					Class c = remoteJobSubSystemFactoryClass;
					if (c == null) {
						try {
							remoteJobSubSystemFactoryClass = Class.forName("com.ibm.etools.systems.subsystems.meta.impl.MetaRemoteJobSubSystemFactoryImpl"); //$NON-NLS-1$
						} catch (ClassNotFoundException e) {
							throw new NoClassDefFoundError(e.getMessage());
						}
						c = remoteJobSubSystemFactoryClass;
					}
					myC = c;
					names.add("RemoteJobSubSystemFactory"); //$NON-NLS-1$
					names.add("Subsystems.RemoteJobSubSystemFactory"); //$NON-NLS-1$
				}
					break;
				case 8 : //RemoteFileSubSystemFactory
					{
					Class c = remoteFileSubSystemFactoryClass;
					if (c == null) {
						try {
							remoteFileSubSystemFactoryClass = Class.forName("com.ibm.etools.systems.subsystems.meta.impl.MetaRemoteFileSubSystemFactoryImpl"); //$NON-NLS-1$
						} catch (ClassNotFoundException e) {
							throw new NoClassDefFoundError(e.getMessage());
						}
						c = remoteFileSubSystemFactoryClass;
					}
					myC = c;
					names.add("RemoteFileSubSystemFactory"); //$NON-NLS-1$
					names.add("Subsystems.RemoteFileSubSystemFactory"); //$NON-NLS-1$
				}
					break;
				// An id outside 1 to 8 leaves myC null and names empty, but a descriptor is still
				// built and added below. getInstance with that null class throws a
				// WrappedException.
				default :
			}

			// Passing this makes the collection the descriptor's instantiator, which ties it to
			// getInstance below.
			desc = new InstantiatorDescriptorImpl(id, myC, this, names);
			addDescriptor(desc);
		}

		return desc;

	}

	/**
	 * newInstance needs an accessible no-argument constructor. Any failure, including a
	 * ClassCastException when the object is not a RefObject, is caught and rethrown as an
	 * unchecked WrappedException, so this never returns null.
	 */
	public RefObject getInstance(Class myC) {

		RefObject refObj = null;

		if (myC != null) {
			try {
				refObj = (RefObject)myC.newInstance();
			} catch (Exception e) {
				throw new WrappedException(e);
			}
		} else {
			throw new WrappedException(new InstantiationException());
		}

		return refObj;
	}

}
