// Stand-in: Visual Editor common diagram (org.eclipse.ve.cde, not served) IErrorNotifier, the adapter holding a model object's errors.
package org.eclipse.ve.internal.cde.core;

import java.util.List;

/** Adapter on a model object that holds its current errors. */
public interface IErrorNotifier {

	/** The adapter type to look the notifier up with (EcoreUtil.getExistingAdapter). */
	Object ERROR_NOTIFIER_TYPE = IErrorNotifier.class;

	/** The current errors (IErrorHolder.ErrorType) of the object. */
	List getErrors();
}
