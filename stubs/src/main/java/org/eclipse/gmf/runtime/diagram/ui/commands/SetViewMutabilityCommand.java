/*
 * Stand-in for the GMF runtime (org.eclipse.gmf.runtime.*), which neither Debian serves nor Maven
 * Central at a release that runs on the 4.26 platform (Central's GMF 2.0 rests on EMF Transaction 1.1).
 * Only the members the project calls are present.
 */
package org.eclipse.gmf.runtime.diagram.ui.commands;

import org.eclipse.core.runtime.IAdaptable;
import org.eclipse.gmf.runtime.notation.View;

/** Marks a view mutable or not (an immutable view is kept by canonical refreshes). */
public class SetViewMutabilityCommand
{
    private final IAdaptable viewAdapter;
    private final boolean mutable;

    public SetViewMutabilityCommand(IAdaptable viewAdapter, boolean mutable)
    {
        this.viewAdapter = viewAdapter;
        this.mutable = mutable;
    }

    public static SetViewMutabilityCommand makeImmutable(IAdaptable viewAdapter)
    {
        return new SetViewMutabilityCommand(viewAdapter, false);
    }

    public static SetViewMutabilityCommand makeMutable(IAdaptable viewAdapter)
    {
        return new SetViewMutabilityCommand(viewAdapter, true);
    }

    public void execute()
    {
        View view = viewAdapter == null ? null : (View)viewAdapter.getAdapter(View.class);
        if (view != null)
            view.setMutable(mutable);
    }
}
