package com.ibm.etools.rad.common.verification;

import java.util.HashMap;
import java.util.IdentityHashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import com.ibm.etools.emf.ref.EList;
import com.ibm.etools.emf.ref.RefObject;
import com.ibm.etools.emf.ref.impl.EListImpl;

/**
 * Own gap (held by no part; written for its callers, the code generation (627) and templates (632) verification handlers): a contributor's verification of a
 * model. Its item verifiers are registered by item type (initialize); verify runs the verifier of
 * each element's type and goes on with the elements that verifier names as dependents, each
 * element once.
 */
public abstract class AbstractContributerVerificationHandler {

	protected final Map itemVerifiers = new HashMap();
	private boolean initialized;

	public AbstractContributerVerificationHandler() {
		super();
	}

	/** True when the handler takes part in the request. */
	public abstract boolean canVerify(VerificationRequestDescriptor request);

	/** True when the handler knows elements like this one. */
	public abstract boolean isfamiliarWith(RefObject target);

	/** Registers the item verifiers. */
	public abstract void initialize();

	/** The item type under which the element's verifier is registered. */
	public abstract String getMatchingItemType(RefObject target);

	public void registerItemVerifier(AbstractItemVerifier verifier) {
		itemVerifiers.put(verifier.getItemName(), verifier);
	}

	/** The verifier registered for the item type, or null. */
	public AbstractItemVerifier getItemVerifierFor(String itemType) {
		ensureInitialized();
		return (AbstractItemVerifier) itemVerifiers.get(itemType);
	}

	protected void ensureInitialized() {
		if (!initialized) {
			initialized = true;
			initialize();
		}
	}

	/** The problems (VerificationResult) found on the model and on what its verifiers name as dependents. */
	public EList verify(VerificationRequestDescriptor request, RefObject model) {
		EList results = new EListImpl();
		verify(request, model, results, new IdentityHashMap());
		return results;
	}

	private void verify(VerificationRequestDescriptor request, RefObject element, List results, Map visited) {
		if (element == null || visited.containsKey(element) || !isfamiliarWith(element))
			return;
		visited.put(element, element);
		AbstractItemVerifier verifier = getItemVerifierFor(getMatchingItemType(element));
		if (verifier == null || !verifier.doesObeyRequest(request))
			return;
		List found = verifier.verify(element, request);
		if (found != null)
			results.addAll(found);
		List dependents = verifier.getDependenties(element, request);
		if (dependents == null)
			return;
		for (Iterator i = dependents.iterator(); i.hasNext();) {
			Object d = i.next();
			if (d instanceof RefObject)
				verify(request, (RefObject) d, results, visited);
		}
	}
}
