/*
 * Shows collection messages in a results area from any thread by running each update synchronously
 * on the control's display thread.
 */
package com.ibm.etools.multicore.tuning.tools;

import com.ibm.etools.multicore.tuning.views.explorer.guide.ResultsComposite;
import com.ibm.etools.multicore.tuning.model.ui.util.CollectionMessage;

import org.eclipse.swt.widgets.Control;

public class CollectionJobListener extends ToolCommandMessageListener {

    private Control _control = null;
    private ResultsComposite _resultsArea = null;

    public CollectionJobListener(Control control, ResultsComposite resultsArea) {
        _control = control;
        _resultsArea = resultsArea;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    protected void messageAdded(final CollectionMessage message) {
        // When the control is null or disposed the update is dropped, since there is no display
        // left to run it on; otherwise syncExec makes the calling thread wait until the message is
        // shown.
        if (_control != null && !_control.isDisposed()) {
            _control.getDisplay().syncExec(new Runnable() {
                public void run() {
                    _resultsArea.addMessage(message);
                }
            });
        }
    }

    @Override
    protected void regionReplaced() {
        // Rebuilds the whole area from getMessages(), clearing it first so that no message appears
        // twice.
        if (_control != null && !_control.isDisposed()) {
            _control.getDisplay().syncExec(new Runnable() {
                public void run() {
                    _resultsArea.clear();
                    for (CollectionMessage msg : getMessages()) {
                        _resultsArea.addMessage(msg);
                    }
                }
            });
        }
    }
}
