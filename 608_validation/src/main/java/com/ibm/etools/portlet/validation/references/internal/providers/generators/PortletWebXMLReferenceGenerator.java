/*
 * Produces at most one reference for a web.xml link: a link of the Java-type node-id reference
 * type whose text ends in std-portlet.tld becomes one reference with IGNORED broken status, and
 * every other link yields an empty list.
 */
package com.ibm.etools.portlet.validation.references.internal.providers.generators;

import com.ibm.etools.references.management.BrokenStatus;
import com.ibm.etools.references.management.ILink;
import com.ibm.etools.references.management.Reference;
import com.ibm.etools.references.management.TextRange;
import com.ibm.etools.references.services.providers.IReferenceGeneratorProvider;
import com.ibm.etools.references.services.providers.RefactoringGeneratorParameters;
import com.ibm.etools.references.web.javaee.internal.providers.generators.WebXMLReferenceGeneratorProvider;

import java.util.Collections;
import java.util.List;

import org.eclipse.core.runtime.IStatus;

 public class PortletWebXMLReferenceGenerator extends WebXMLReferenceGeneratorProvider implements IReferenceGeneratorProvider {

	 public List<Reference> generateReferences(ILink link, String referenceType, String transformResult) {
		 Reference ref = null;
		 // Both tests must pass; link text "WEB-INF/std-portlet.tld" qualifies only with this
		 // exact reference type.
		 if ("javaee.javatype.nodeid".equals(referenceType) && link.getLinkText().endsWith("std-portlet.tld")) //$NON-NLS-1$ //$NON-NLS-2$
			 {
				 ref = new Reference(link, referenceType);
				 ref.setBrokenStatus(BrokenStatus.IGNORED);
				 // The fragment starts at offset 0 and takes the link location's length and line
				 // number, so a 20-character link gives 0 and 20.
				 ref.setFragmentLocation(new TextRange(0, link.getLinkLocation().getLength(),
						 link.getLinkLocation().getLinenumber()));
			 }
		 // ref stays null whenever the test above fails, so callers get an immutable empty list
		 // rather than null.
		 if (ref == null) {
			 return Collections.emptyList();
		 }
		 return Collections.singletonList(ref);
	 }

	 public IStatus checkRenameReference(RefactoringGeneratorParameters parameters) {
		 return null;
	 }

	 public String renameReference(RefactoringGeneratorParameters parameters) {
		 return null;
	 }
 }
