/*
 * Builds and resolves references from JavaEE web artifacts to Java types, methods, bean properties
 * and properties files. The static factory methods create a Reference whose type string and
 * "typeName.id", "methodName.id" or "propertiesFile.id" parameters are later read by the monitored
 * resolveReference, which branches on that type string. Java references are looked up through
 * SearchUtil, which gets or creates a type or method link in the source's project, while
 * properties-file references are found by a link search. Failed Java lookups produce IGNORED or
 * BROKEN results that carry a "jdt:"-prefixed model instance id from getModelInstanceId, the same
 * id getModelInstanceIdReference reports.
 */
package com.ibm.etools.references.web.javaee.providers.resolvers;

import com.ibm.etools.references.InternalAPI;
import com.ibm.etools.references.management.BrokenStatus;
import com.ibm.etools.references.management.ILink;
import com.ibm.etools.references.management.IReferenceElement;
import com.ibm.etools.references.management.IResolvedReference;
import com.ibm.etools.references.management.LinkNode;
import com.ibm.etools.references.management.Reference;
import com.ibm.etools.references.management.ReferenceElementFactory;
import com.ibm.etools.references.management.ReferenceException;
import com.ibm.etools.references.management.ReferenceManager;
import com.ibm.etools.references.search.DefaultSearchRequestor;
import com.ibm.etools.references.search.SearchEngine;
import com.ibm.etools.references.search.SearchPattern;
import com.ibm.etools.references.search.SearchScope;
import com.ibm.etools.references.search.SearchType;
import com.ibm.etools.references.services.providers.CheckedReferenceRename;
import com.ibm.etools.references.services.providers.IReferenceResolverProvider2;
import com.ibm.etools.references.services.providers.RefactoringResolverParameters;
import com.ibm.etools.references.web.WebReferencesUtil;
import com.ibm.etools.references.web.javaee.internal.nls.Messages;

import java.util.Map;
import java.util.Set;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.OperationCanceledException;
import org.eclipse.core.runtime.ProgressMonitorWrapper;
import org.eclipse.core.runtime.Status;
import org.eclipse.core.runtime.SubMonitor;
import org.eclipse.core.runtime.SubProgressMonitor;
import org.eclipse.jdt.core.Signature;
import org.eclipse.osgi.util.NLS;

public class JDTReferenceResolver implements IReferenceResolverProvider2 {

	private static final boolean ENABLED = true;

	/**
	 * Wraps the caller's monitor so work and labels still pass through, but isCanceled always
	 * answers false, so the lookups below run to completion even if the outer operation is
	 * canceled.
	 */
	private class IgnoredCancelationMonitor extends ProgressMonitorWrapper {

		protected IgnoredCancelationMonitor(IProgressMonitor monitor) {
			super(monitor);

		}

		@Override
		public boolean isCanceled() {
			return false;
		}

	}

	public String createLink(Reference reference, LinkNode<IFile> linkNode) {
		return null;
	}

	public Map<String, Object> renameReference(
			RefactoringResolverParameters params) {
		// The target description is handed back as the rename parameters; checkRenameReference
		// wraps this result.
		return params.targetDescription;
	}

	/**
	 * Uses reference type "jdt.reference" when a method name is given and "javaee.javatype.nodeid"
	 * when it is null or empty. Returns null for primitive types and arrays of them, and returns a
	 * BROKEN reference when the type name cannot be parsed.
	 */
	public static Reference createReference(ILink link, String typeName,
			String methodName) {
		String type = "jdt.reference"; //$NON-NLS-1$
		if (methodName == null || methodName.equals("")) {//$NON-NLS-1$
			type = "javaee.javatype.nodeid"; //$NON-NLS-1$
		}
		String trimmedTypeName = WebReferencesUtil.trimQuotes(typeName);
		String trimmedMethodName = WebReferencesUtil.trimQuotes(methodName);
		String realTypeName = null;
		try {
			// The signature is built from the untrimmed typeName; the trimmed name is only used
			// for the fragment range of a broken reference.
			String signature = Signature.createTypeSignature(typeName, false);
			int kind = Signature.getTypeSignatureKind(signature);
			// Arrays are unwrapped to their element type, so "int[]" gives "[I", then "I", which
			// is a base type and yields null, while "java.lang.String[]" goes on as
			// "Qjava.lang.String;".
			if (kind == Signature.ARRAY_TYPE_SIGNATURE) {
				signature = Signature.getElementType(signature);
				kind = Signature.getTypeSignatureKind(signature);
			}
			// If we have a primitive type, do not create
			// a Java Reference
			if (kind == Signature.BASE_TYPE_SIGNATURE) {
				return null;
			} else {
				// Erasure drops type arguments, so "java.util.List<String>" is stored as
				// "java.util.List".
				signature = Signature.getTypeErasure(signature);
				realTypeName = Signature.toString(signature);
			}
		} catch (Exception e) {
			// The typeName is not a valid type. Mark the
			// link as broken, and the type name as the
			// trimmed fragment text
			Reference ref = new Reference(link, type);
			ref.setBrokenStatus(BrokenStatus.BROKEN);
			ref.setFragmentLocation(WebReferencesUtil.createTrimmedRange(link,
					trimmedTypeName));
			return ref;
		}

		Reference newReference = new Reference(link, type);
		newReference.addParameter("typeName.id", realTypeName); //$NON-NLS-1$
		if (methodName != null) {
			newReference
					.addParameter("methodName.id", trimmedMethodName); //$NON-NLS-1$
		}
		newReference.setCrossProject(true); // this could be a link to a type
		// defined in a different project
		newReference.setFragmentLocation(WebReferencesUtil
				.createTrimmedRange(link));
		return newReference;

	}

	/**
	 * The reference is left unresolved here; the monitored resolveReference later matches
	 * "propertiesFile.id" against link names of "javaee.properties.nodeid" links in the source's
	 * project.
	 */
	public static Reference createPropertiesResourceReference(ILink link,
			String propertyFile) {
		Reference newReference = new Reference(link, "javaee.propertiesresource"); //$NON-NLS-1$
		newReference.addParameter("propertiesFile.id", propertyFile); //$NON-NLS-1$
		newReference.setFragmentLocation(WebReferencesUtil
				.createTrimmedRange(link));
		return newReference;

	}

	public IResolvedReference resolveReference(ReferenceElementFactory referenceFactory, Reference reference, IResolvedReference previousResult) throws ReferenceException {
		return null;
	}
	
	public IResolvedReference resolveReference(ReferenceElementFactory factory,
			Reference reference, IResolvedReference previousResult,
			IProgressMonitor monitor) throws ReferenceException {
		// A forced reset aborts at once, before any waiting. After this check, the cancel-ignoring
		// wrapper is created and the call blocks until the reference manager reports external
		// readiness.
		if (ReferenceManager.getReferenceManager().isBeingForcedReset()) {
			throw new OperationCanceledException();
		}

		IProgressMonitor cancelationMonitor = new IgnoredCancelationMonitor(
				monitor);
		((InternalAPI.InternalReferenceManagerAccess) ReferenceManager
				.getReferenceManager()).waitForExternalReadiness();
		IResolvedReference ref = null;
		if ("jdt.reference".equals(reference.getReferenceType())) { //$NON-NLS-1$
			String typeName = reference.getParameter("typeName.id"); //$NON-NLS-1$
			// With no stored type name, the type is taken from the previous result's target: its
			// own "typeName.id" if it is a public method link, otherwise its link text.
			if (typeName == null && previousResult != null
					&& previousResult.getTarget() != null) {
				if (previousResult.getTarget().getSpecializedType().getId()
						.equals("javaee.jdt.publicmethod")) { //$NON-NLS-1$
					typeName = previousResult.getTarget().getParameter(
							"typeName.id"); //$NON-NLS-1$
				} else {
					typeName = previousResult.getTarget().getLinkText();
				}
			}
			typeName = WebReferencesUtil.trimQuotes(typeName);

			// All 100000 ticks go to one SubProgressMonitor, which SubMonitor.convert below splits
			// into 3 units for the lookup.
			cancelationMonitor.beginTask("", 100000);
			SubProgressMonitor submon = new SubProgressMonitor(
					cancelationMonitor, 100000, SubProgressMonitor.PREPEND_MAIN_LABEL_TO_SUBTASK);
			ILink link;

			String methodName = reference.getParameter("methodName.id"); //$NON-NLS-1$
			// An explicit method name takes precedence over a property name. If a "jdt.reference"
			// has neither, no branch assigns ref and null is returned.
			if (methodName != null) {
				SubMonitor sub = SubMonitor.convert(submon, NLS.bind(
						"Lookup {0}", (typeName + "#" + methodName + "()")), //$NON-NLS-1$
						3);

				sub.subTask(NLS.bind("Lookup {0}",
						(typeName + "#" + methodName + "()")));  //$NON-NLS-1$ //$NON-NLS-2$
				IProject project = reference.getSource().getContainer()
						.getResource().getProject();
				link = SearchUtil
						.getOrCreateMethodLink(project, typeName, methodName,
								ReferenceManager.getReferenceManager(), sub);
				// A method that cannot be found is reported as IGNORED rather than BROKEN, with an
				// id such as "jdt:com.x.Foo:bar".
				if (link == null) {
					ref = factory.createResolvedReference(BrokenStatus.IGNORED,
							reference, null, getModelInstanceId(typeName,
									methodName));
				} else {
					ref = factory.createResolvedReference(
							BrokenStatus.NOTBROKEN, reference, link, null);
				}				
			} else {
				String propertyName = reference
						.getParameter("propertyName.id"); //$NON-NLS-1$

				if (propertyName != null) {
					SubMonitor sub = SubMonitor.convert(submon, NLS.bind(
							"Lookup {0}",
							(typeName + "#" + propertyName + "()")), //$NON-NLS-1$
							3);
					sub.subTask(NLS.bind("Lookup {0}",
							(typeName + "#" + propertyName + "()"))); //$NON-NLS-1$ //$NON-NLS-2$
					IProject project = reference.getSource().getContainer()
							.getResource().getProject();

					// Bean getter name: property "name" becomes "getName". The property name must
					// be non-empty, or substring throws StringIndexOutOfBoundsException.
					methodName = "get" + propertyName.substring(0, 1).toUpperCase() //$NON-NLS-1$
							+ propertyName.substring(1);
					link = SearchUtil
					.getOrCreateMethodLink(project, typeName, methodName,
							ReferenceManager.getReferenceManager(), sub);


					// If the getter link does not exist, see if there's a setter property
					if (link == null) {

						// Setter fallback: "name" becomes "setName", looked up with the same
						// SubMonitor.
						methodName = "set" + propertyName.substring(0, 1).toUpperCase() //$NON-NLS-1$
						+ propertyName.substring(1);

						link = SearchUtil.getOrCreateMethodLink(project, typeName,
								methodName,
								ReferenceManager.getReferenceManager(), sub);

						if (link == null) {
							// The id uses the property name, not the derived accessor name, e.g.
							// "jdt:com.x.Foo:name".
							ref = factory.createResolvedReference(
									BrokenStatus.IGNORED, reference, null, getModelInstanceId(typeName,
											propertyName));
						} else {
							ref = factory.createResolvedReference(
									BrokenStatus.NOTBROKEN, reference, link, null);
						}					
					} else {
						ref = factory.createResolvedReference(
								BrokenStatus.NOTBROKEN, reference, link, null);
					}										
				} 
				
			}
			submon.done();
		} else if ("javaee.javatype.nodeid".equals(reference.getReferenceType())) { //$NON-NLS-1$
			// The stored type name is used as is, without quote trimming; createReference already
			// stored the erased form.
			String typeName = reference.getParameter("typeName.id"); //$NON-NLS-1$
			cancelationMonitor.beginTask("", 100000);
			SubProgressMonitor submon = new SubProgressMonitor(
					cancelationMonitor, 100000, SubProgressMonitor.PREPEND_MAIN_LABEL_TO_SUBTASK);

			SubMonitor sub = SubMonitor.convert(submon, NLS.bind(
					"Lookup {0}", typeName), //$NON-NLS-1$
					3);
			IProject project = reference.getSource().getContainer()
					.getResource().getProject();
			ILink link = null;

			link = SearchUtil.getOrCreateTypeLink(project, typeName,
							ReferenceManager.getReferenceManager(), sub);

			if (link == null) {
				// Determine whether this type is known
				// to be broken, or if it was explicitly marked as ignored
				BrokenStatus status = BrokenStatus.BROKEN;
				// An IGNORED status set on the unresolved reference is carried over; every other
				// missing type is BROKEN.
				if (reference.getBrokenStatus() == BrokenStatus.IGNORED) {
					status = BrokenStatus.IGNORED;
				}
				ref = factory.createResolvedReference(status, reference, null,
						getModelInstanceId(typeName, null));
			} else {
				ref = factory.createResolvedReference(BrokenStatus.NOTBROKEN,
						reference, link, null);
			}
			submon.done();
		} else if ("javaee.propertiesresource".equals(reference.getReferenceType())) { //$NON-NLS-1$
			String propertiesFile = reference.getParameter("propertiesFile.id"); //$NON-NLS-1$

			// The two patterns are combined with and, so only links of type
			// "javaee.properties.nodeid" whose link name equals the properties file match.
			SearchPattern typePattern = SearchPattern.createPattern(
					"javaee.properties.nodeid", SearchType.BY_TYPE, //$NON-NLS-1$
					IReferenceElement.ElementType.LINK, 0);

			SearchPattern namePattern = SearchPattern.createPattern(
					propertiesFile, SearchType.BY_LINKNAME,
					IReferenceElement.ElementType.LINK, 0);
			SearchScope scope = SearchEngine.createSearchScope(new IResource[] {reference.getSource().getContainer().getResource().getProject()});
			DefaultSearchRequestor<ILink> requestor = new DefaultSearchRequestor<ILink>();
			// In this branch SubMonitor.convert wraps the cancel-ignoring monitor directly, with
			// no 100000-tick beginTask, and the search gets a single label-suppressed unit.
			SubMonitor sub = SubMonitor.convert(cancelationMonitor);
			sub.beginTask("",1);
			new SearchEngine().search(namePattern.and(typePattern), scope, requestor, sub.newChild(1, SubMonitor.SUPPRESS_ALL_LABELS));
			Set<ILink> matches = requestor.getMatches();
			// Exactly one match resolves; zero or several matches give a BROKEN result with model
			// id "javaee.javaproperties".
			if (matches.size() == 1) {
				ref = factory.createResolvedReference(BrokenStatus.NOTBROKEN, reference, matches.iterator().next(), null);
			} else {
				ref = factory.createResolvedReference(BrokenStatus.BROKEN, reference, null, "javaee.javaproperties"); //$NON-NLS-1$
			}						
		}

		return ref;
	}

	/**
	 * Produces "jdt:Type" without a member, or "jdt:Type:member", e.g. "jdt:com.x.Foo:getBar".
	 */
	private String getModelInstanceId(String typeName, String methodName) {
		if (methodName == null) {
			return "jdt:" + typeName; //$NON-NLS-1$
		} else {
			return "jdt:" + typeName + ':' + methodName; //$NON-NLS-1$
		}
	}

	/**
	 * For Java references this returns the same id the resolver attaches to failed lookups. A
	 * missing "typeName.id" uses "javaee.javatype.nodeid" as the type part, giving
	 * "jdt:javaee.javatype.nodeid". A method name wins over a property name, and with neither the
	 * id has no member part.
	 */
	public String getModelInstanceIdReference(Reference reference) {

		if (reference.getReferenceType().equals(
				"javaee.propertiesresource")) { //$NON-NLS-1$
			return "javaee.properties.nodeid"; //$NON-NLS-1$
		} else {
			String typeName = reference
					.getParameter("typeName.id"); //$NON-NLS-1$
			if (typeName == null) {
				typeName = "javaee.javatype.nodeid"; //$NON-NLS-1$
			} else {
				typeName = WebReferencesUtil.trimQuotes(typeName);
			}
			String methodName = reference
					.getParameter("methodName.id"); //$NON-NLS-1$
			if (methodName != null) {
				return getModelInstanceId(typeName, methodName);
			}
			String propertyName = reference
					.getParameter("propertyName.id"); //$NON-NLS-1$
			return getModelInstanceId(typeName, propertyName);
		}

	}	

	/**
	 * Validation always reports OK; the rename parameters are just the target description from
	 * renameReference.
	 */
	public CheckedReferenceRename checkRenameReference(
			RefactoringResolverParameters params) {
		CheckedReferenceRename rename = new CheckedReferenceRename();
		rename.setRenameParameters(renameReference(params));
		rename.setRenameValidationStatus(Status.OK_STATUS);
		return rename;
	}

	/**
	 * Only a "jdt.reference" with a property name gets the unknown-property message. Other Java
	 * references get the unknown-method message, and every other reference type, including
	 * properties resources, gets the unknown-type message.
	 */
	public static String getBrokenReferenceMessage(Reference reference) {
		if ("jdt.reference".equals(reference.getReferenceType())) { //$NON-NLS-1$
			String propertyName = reference
					.getParameter("propertyName.id"); //$NON-NLS-1$
			if (propertyName != null) {
				return NLS.bind(Messages.unknownJavaProperty, reference
						.getFragmentText());
			} else {
				return NLS.bind(Messages.unknownJavaMethod, reference
						.getFragmentText());
			}
		} else {
			return NLS.bind(Messages.unknownJavaType, reference
					.getFragmentText());
		}
	}

}
