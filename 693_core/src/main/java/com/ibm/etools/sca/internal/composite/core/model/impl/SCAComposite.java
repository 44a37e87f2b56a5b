/*
 * Wraps one composite file as a model artifact, loading its EMF Composite on demand and caching
 * data derived from it. The loaded Composite is held through a SoftReference so the garbage
 * collector may drop it under memory pressure. The QName and the component, service and reference
 * name lists stay cached in fields until invalidate(true) clears them. When no model is cached,
 * getName reads only the root element's attributes instead of loading the file. Included
 * composites are found by resolving each include's QName through CompositeResolver and walking
 * their includes in turn, skipping names already seen.
 */
package com.ibm.etools.sca.internal.composite.core.model.impl;

import com.ibm.etools.sca.Component;
import com.ibm.etools.sca.Composite;
import com.ibm.etools.sca.DocumentRoot;
import com.ibm.etools.sca.Include;
import com.ibm.etools.sca.Reference;
import com.ibm.etools.sca.Service;
import com.ibm.etools.sca.internal.composite.core.Activator;
import com.ibm.etools.sca.internal.composite.core.Trace;
import com.ibm.etools.sca.internal.core.SCAPlatform;
import com.ibm.etools.sca.internal.core.model.ISCAArtifact;
import com.ibm.etools.sca.internal.core.model.ISCAArtifactResolver;
import com.ibm.etools.sca.internal.core.model.ISCAArtifactResolverFactory;
import com.ibm.etools.sca.internal.core.model.ISCAComposite;
import com.ibm.etools.sca.internal.core.model.SCAArtifact;

import java.io.IOException;
import java.io.InputStream;
import java.lang.ref.SoftReference;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import javax.xml.namespace.QName;
import javax.xml.stream.XMLInputFactory;
import javax.xml.stream.XMLStreamException;
import javax.xml.stream.XMLStreamReader;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;
import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.ecore.resource.Resource;
import org.eclipse.emf.ecore.resource.ResourceSet;
import org.eclipse.osgi.util.NLS;

public class SCAComposite extends SCAArtifact<Composite> implements ISCAComposite {

	private static final String NAME_ATTR = "name";
	private static final String TARGET_NAMESPACE_ATTR = "targetNamespace";

	/**
	 * Cached QName, where null means not computed yet. An empty QName marks a file whose name
	 * could not be read.
	 */
	private QName name = null;
	
	private List<String> components;
	private List<String> services;
	private List<String> references;
	
	/**
	 * Cleared by invalidate to force a reload from the file; getComposite and invalidate access it
	 * under this object's lock.
	 */
	private SoftReference<Composite> compositeRef;
	
	public SCAComposite(IResource file) {
		super(file.getProject(), file);
	}

	/* (non-Javadoc)
	 * @see com.ibm.etools.sca.internal.core.model.ISCAComposite#getName()
	 */
	public QName getName() {
		// The local copy means the value returned is the one computed here, even if invalidate
		// clears the field meanwhile.
		QName temp = name;
		if (temp == null) {
			try {
				// Uses the already loaded model when there is one; otherwise it peeks at the file
				// rather than loading the whole composite.
				Composite composite = getComposite();
				if (composite == null) {
					// fast parse the file
					name = temp = peekQName();
				} else {
					name = temp = new QName(composite.getTargetNamespace(), composite.getName());
				}
			} catch (CoreException e) {
				if (Trace.MODEL) {
					Activator.getTrace().trace(null, e.getMessage(), e);
				}
			} finally {
				// If peeking threw, the name falls back to QName(""). The method therefore never
				// returns null, and the fallback stays cached until invalidate(true).
				if (temp == null) {
					name = temp = new QName("");
				}
			}
		}
		return temp;
	}

	/* (non-Javadoc)
	 * @see com.ibm.etools.sca.internal.core.model.ISCAComposite#getLogicalName()
	 */
	public String getLogicalName() {
		QName qName = getName();
		if (qName != null) {
			// Both parts are URI-decoded before being bound into the template, so a %20 in the
			// namespace shows as a space.
			String ns = URI.decode(qName.getNamespaceURI());
			String local = URI.decode(qName.getLocalPart());
			return NLS.bind(CompositeModelMessages.LOGICAL_COMPOSITE_NAME, ns, local);
		}
		return getResource().getName();
	}

	/* (non-Javadoc)
	 * @see com.ibm.etools.sca.internal.core.model.ISCAComposite#getDescription()
	 */
	public String getDescription() {
		String logicalName = getLogicalName();
		// The path is the file's parent folder relative to the workspace root; for example,
		// /proj/src/a.composite gives proj/src.
		String path = getResource().getFullPath().removeLastSegments(1).makeRelative().toString();
		return NLS.bind(CompositeModelMessages.LOGICAL_COMPOSITE_NAME_WITH_PATH, logicalName, path);
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see com.ibm.etools.sca.internal.core.model.ISCAComposite#getComponents()
	 */
	public List<String> getComponents() {
		List<String> temp = components;
		if (temp == null) {
			// The empty list is stored before loading, so after a load failure the empty list
			// stays cached and later calls do not retry until invalidate(true).
			components = temp = new ArrayList<String>();
			try {
				Composite tempComposite = (Composite)getModelObject();
				List<Component> list = tempComposite.getComponents();
				for (Component component : list) {
					temp.add(component.getName());
				}
			} catch (CoreException e) {
				if (Trace.MODEL) {
					Activator.getTrace().trace(null, e.getMessage(), e);
				}
			}
		}
		return temp;
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see com.ibm.etools.sca.internal.core.model.ISCAComposite#getServices()
	 */
	public List<String> getServices() {
		List<String> temp = services;
		if (temp == null) {
			// Same caching as getComponents: on failure the empty list is kept until
			// invalidate(true).
			services = temp = new ArrayList<String>();
			try {
				Composite tempComposite = (Composite)getModelObject();
				List<Service> list = tempComposite.getServices();
				for (Service service : list) {
					temp.add(service.getName());
				}
			} catch (CoreException e) {
				if (Trace.MODEL) {
					Activator.getTrace().trace(null, e.getMessage(), e);
				}
			}
		}
		return temp;
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see com.ibm.etools.sca.internal.core.model.ISCAComposite#getReferences()
	 */
	public List<String> getReferences() {
		List<String> temp = references;
		if (temp == null) {
			// Same caching as getComponents: on failure the empty list is kept until
			// invalidate(true).
			references = temp = new ArrayList<String>();
			try {
				Composite tempComposite = (Composite)getModelObject();
				List<Reference> list = tempComposite.getReferences();
				for (Reference reference : list) {
					temp.add(reference.getName());
				}
			} catch (CoreException e) {
				if (Trace.MODEL) {
					Activator.getTrace().trace(null, e.getMessage(), e);
				}
			}
		}
		return temp;
	}

	private synchronized Composite getComposite() {
		// Returns null both when nothing was loaded and when the soft reference has been cleared.
		return compositeRef == null ? null : compositeRef.get();
	}
	
	/* (non-Javadoc)
	 * @see com.ibm.etools.sca.internal.core.model.SCAArtifact#getInternalModel()
	 */
	@Override
	protected Composite getInternalModel() throws CoreException {
		// On a cache miss, the file is loaded through the shared configured ResourceSet from its
		// platform resource URI, and the first root content object is taken as the DocumentRoot.
		Composite composite = getComposite();
		if (composite == null) {
			try {
				ResourceSet resourceSet = SCAPlatform.getConfiguredResourceSet();
				URI uri = URI.createPlatformResourceURI(getResource().getFullPath().toString(), true);
				Resource resource = resourceSet.getResource(uri, true);
				
				// Get the content object
				DocumentRoot documentRoot = (DocumentRoot) resource.getContents().get(0);
				composite = documentRoot.getComposite();
				
				// Only the Composite is kept, and only softly, so a call after it has been
				// collected loads it again.
				compositeRef = new SoftReference<Composite>(composite);
			} catch (Exception e) {
				// Any failure is reported as a CoreException naming the file's path. This includes
				// an empty resource, which fails at get(0), and a root of another type, which
				// fails the cast.
				IStatus status = new Status(
						IStatus.ERROR,
						Activator.PLUGIN_ID,
						NLS.bind(CompositeModelMessages.ERROR_LOADING_COMPOSITE, getResource().getFullPath()),
						e);
				throw new CoreException(status);
			}
			
		}
		return composite;
	}
	
	/**
	 * With confirmed false, only the loaded model is dropped. With true, the cached name and
	 * member lists are also cleared and recomputed on next use. CompositeManager passes its
	 * derived flag here.
	 */
	public synchronized void invalidate(boolean confirmed) {
		compositeRef = null;
		if (confirmed) {
			name = null;
			components = null;
			services = null;
			references = null;
		}
	}
	
	/**
	 * Returns composites included by this composite, directly or through nested includes.
	 * 
	 * @return list of ISCAComposite
	 */
	public List<ISCAComposite> getIncludedComposites() {
		List<ISCAComposite> compositesList = new ArrayList<ISCAComposite>();
		Composite composite = null;
		try {
			composite = (Composite)getModelObject();
		}
		catch (CoreException exc) {
			// If the model cannot be loaded, the result is an empty list.
			return compositesList;
		}
		List<Include> includes = composite.getIncludes();
		List<QName> includedQNames = new ArrayList<QName>();
		// Collects every include name first, then resolves each one in this composite's context.
		for (Include include : includes) {
			QName qName = include.getName();
			includedQNames.add(qName);
		}
		List<ISCAComposite> compositeList = new ArrayList<ISCAComposite>();
		// Holds QName strings such as {urn:x}A. It is shared across the whole walk, so a composite
		// reached through several includes is listed once and include cycles end.
		Set<String> namespaceSet =  new HashSet<String>();
		for (QName qname : includedQNames) {
			ISCAComposite resolvedComposite = resolveComposite(this, qname);
			SCAComposite.getIncludedComposites(resolvedComposite, compositeList, namespaceSet);
		}
		compositesList = compositeList;
		return compositesList;
	}
	
	/**
	 * Builds a list of ISCAComposite instances for a composite and its included composites
	 * 
	 * @param composite - the parent included composite or one of it children
	 * @param compositeList - the list of resolved included ISCAComposite objects 
	 * @param namespaceSet - the included composites namespace 
	 */
	private static void getIncludedComposites(
			ISCAComposite composite, List<ISCAComposite> compositeList, Set<String> namespaceSet) {
		// An include that did not resolve arrives as null and is skipped.
		if (composite == null) return;
		List<ISCAComposite> includedComposites = null;
		String qname = composite.getName().toString();
		// The key is QName.toString(), e.g. {urn:x}A. A composite already in the set is neither
		// added nor descended into again, which keeps cycles from recursing forever.
		if (!namespaceSet.contains(qname)) {
			namespaceSet.add(qname);
			compositeList.add(composite);
			includedComposites = composite.getIncludedComposites();
			for (ISCAComposite includeComposite : includedComposites) {
				// Each nested include is resolved again by name, this time in the context of the
				// composite that includes it.
				ISCAComposite resolvedComposite = resolveComposite(composite, includeComposite.getName());
				SCAComposite.getIncludedComposites(resolvedComposite, compositeList, namespaceSet);
			}
		}
	}
	
	/**
	 * Resolves a Composite object from a composite name.
	 * 
	 * @param context - the project context to resolve the composite
	 * @param compositeName - the composite qualified name to be resolved   
	 * @return ISCAComposite
	 */
	private static ISCAComposite resolveComposite(ISCAComposite context, QName compositeName) {
		// A fresh resolver on every call, so an earlier resolution can never hide a name here.
		// Only the first match is used, which is a match from the context's own project when one
		// exists.
		ISCAArtifactResolverFactory factory = new CompositeResolverFactory();
		ISCAArtifactResolver resolver = factory.newResolver((ISCAArtifact<?>) context);
		ISCAComposite resolvedComposite = null;
		try {
			// The static type QName selects the QName overload of resolve; no progress monitor is
			// passed.
			List<? extends ISCAArtifact<?>> resolvedList = resolver.resolve(compositeName, null);
			if (resolvedList.size() >= 1) {
				resolvedComposite = (ISCAComposite) resolvedList.get(0);
			}
		}
		catch (CoreException exc) {
			if (Trace.MODEL) {
				Activator.getTrace().trace(null, exc.getMessage(), exc);
			}
		}
		return resolvedComposite;
	}
	
	private QName peekQName() throws CoreException {
		// The cast assumes the resource is a file. The stream is closed whenever it was opened,
		// and errors on close are only traced.
		IFile compositeFile = (IFile)getResource();
		InputStream contents = null;
		try {
			contents = compositeFile.getContents();
			return peekQName(contents);
		} finally {
			if (contents != null) {
				try {
					contents.close();
				} catch (IOException e) {
					if (Trace.MODEL) {
						Activator.getTrace().trace(null, e.getMessage(), e);
					}
				}
			}
		}
	}

	private static QName peekQName(InputStream contents) {
		XMLStreamReader reader = null;
		try {
			XMLInputFactory factory = XMLInputFactory.newInstance();
			// Only the root element is read; no DTDs or external entities are needed
			factory.setProperty(XMLInputFactory.SUPPORT_DTD, Boolean.FALSE);
			factory.setProperty(XMLInputFactory.IS_SUPPORTING_EXTERNAL_ENTITIES, Boolean.FALSE);
			reader = factory.createXMLStreamReader(contents);
			// nextTag moves to the first start tag, skipping whitespace, comments and processing
			// instructions. Any other content comes back as an XMLStreamException, which the catch
			// below handles.
			reader.nextTag();
			// A missing attribute becomes an empty string; for example, <composite name="A"> with
			// no targetNamespace gives QName("", "A").
			String ns = reader.getAttributeValue(null, TARGET_NAMESPACE_ATTR);
			if (ns == null) {
				ns = "";
			}
			String name = reader.getAttributeValue(null, NAME_ATTR);
			if (name == null) {
				name = "";
			}
			return new QName(ns, name);
		} catch (XMLStreamException e) {
			// Malformed XML gives QName(""), the same fallback that getName uses.
			return new QName("");
		} finally {
			if (reader != null) {
				try {
					reader.close();
				} catch (XMLStreamException e) {
					// Ignore exception on close
				}
			}
		}
	}
}
