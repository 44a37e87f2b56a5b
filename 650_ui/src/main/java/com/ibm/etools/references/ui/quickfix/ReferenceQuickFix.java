package com.ibm.etools.references.ui.quickfix;

import com.ibm.etools.references.management.IResolvedReference;
import com.ibm.etools.references.ui.internal.quickfix.InternalQuickFix;

import java.util.Map;
import java.util.Set;

import org.eclipse.core.runtime.IProgressMonitor;

/**
 * A "quick fix" that acts on a set of references.
 */
public abstract class ReferenceQuickFix extends InternalQuickFix {

	/**
	 * Redeclared abstract so every subclass must supply its own run, even if the inherited class
	 * has one; it receives the resolved references and returns a map keyed by name.
	 */
	@Override
	protected abstract Map<String, Object> run(Set<IResolvedReference> resolvedSelection, IProgressMonitor monitor);
}
