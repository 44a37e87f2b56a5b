package com.ibm.etools.multicore.tuning.views.scorecard.view;

import com.ibm.etools.multicore.tuning.data.api.DataManager;
import com.ibm.etools.multicore.tuning.data.scorecard.api.IAppScoreCard;
import com.ibm.etools.multicore.tuning.model.Activity;
import com.ibm.etools.multicore.tuning.model.Session;
import com.ibm.etools.multicore.tuning.views.Activator;
import com.ibm.etools.multicore.tuning.views.nl.Messages;
import com.ibm.etools.multicore.tuning.views.recommendations.StaticAnalysisRecommendationsJob;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;
import org.eclipse.core.runtime.jobs.IJobChangeEvent;
import org.eclipse.core.runtime.jobs.IJobChangeListener;
import org.eclipse.jface.action.Action;
import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.swt.widgets.Display;
import org.eclipse.ui.IEditorInput;
import org.eclipse.ui.IEditorPart;
import org.eclipse.ui.IEditorReference;
import org.eclipse.ui.PartInitException;
import org.eclipse.ui.PlatformUI;

public class OpenScoreCardAction extends Action implements IJobChangeListener {
	public static final String copyright = "(c) Copyright IBM Corp 2011."; //$NON-NLS-1$
    private Activity _activity;
    private IAppScoreCard _scorecard;
    private LoadAppScoreCardModelJob _loader;
    private UUID _dataContextID;

    /**
     * Constructor for the action
     */
    public OpenScoreCardAction() {
        super(Messages.NL_ViewAdapterScorecard_menuText);
    }

    /**
     * @param text
     */
    public OpenScoreCardAction(String text) {
        super(text);
    }
    
    public void SetActivity(Activity activity) {
    	_activity=activity;
    }

    @Override
    public void run() {
    	_scorecard = null;

        // See if there is an open editor already showing this score card.
        ScoreCardEditorInput tmpInput = new ScoreCardEditorInput(_activity.getDataContextId());
        IEditorInput input = null;
        IEditorReference[] editorRefs = PlatformUI.getWorkbench().getActiveWorkbenchWindow().getActivePage()
                .getEditorReferences();
        // Reuse an open editor for the same data context instead of generating the model again.
        if (editorRefs.length > 0) {
	        for (int i=0; i<editorRefs.length; i++) {
	        	input = null;
	        	try {
	        		input = editorRefs[i].getEditorInput();
	        	} catch (PartInitException e) {
	        		// Skip editors whose input cannot be restored.
	        		continue;
	        	}
	        	if (input != null && input instanceof ScoreCardEditorInput) {
	        		// Equality is decided by ScoreCardEditorInput; a match brings that editor
	        		// forward and skips generation.
	        		if (tmpInput.equals((ScoreCardEditorInput)input)) {
	        			// Found a scorecard editor with the same activity so open it.
	        			openExistingEditor((ScoreCardEditorInput)input);
	        			return;
	        		}
	        	}
	        }
        }

        // Don't have an Editor with a Score Card on it for this Application
        // so look for a Score Card Model.
        // First look if we already have a model for this application.
        _dataContextID = _activity.getDataContextId();
        // A cached model opens at once; the recommendations job is started only if analysis has
        // not run yet.
        _scorecard = DataManager.instance().getAppScoreCard(_dataContextID);
        if (_scorecard != null) {
            if(!_scorecard.recommendationsAnalyzed())
            {
                StaticAnalysisRecommendationsJob job = new StaticAnalysisRecommendationsJob(_dataContextID);
                job.setUser(true);
                job.schedule();
            }
        	openEditor();
        } else {
            // Generate the Model
        	Session s = _activity.getParent();
        	String appName = s.getProject().getName();
            _loader = new LoadAppScoreCardModelJob(appName,
                                                   _activity.getDataContextId(),
                                                   s.getExecutables(),
                                                   s.getSharedLibraries());
            _loader.setUser(true);
            _loader.addJobChangeListener(this);
            // Generation runs in the background, and the editor is opened later from done.
            _loader.schedule();
        }
    }

    // //////////////////////////////////////////////////////////////////////
    // Implement IJobChangeListener
    // //////////////////////////////////////////////////////////////////////
    public void aboutToRun(IJobChangeEvent event) {
    }

    public void awake(IJobChangeEvent event) {
    }

    public void done(IJobChangeEvent event) {
    	// This listener is shared, so only completion events from the current loader are handled.
    	if (!event.getJob().equals(_loader)) {
            return;
        }
        // Get the appScorecard Model from the Scorecard Model Generator
        IStatus currentStatus = event.getResult();
        // Only non-OK results stop here; a null model with OK status is handled below.
        if (!currentStatus.equals(Status.OK_STATUS)) {
            // Had an unexpected error building the score card model.
            displayErrorMessages(_loader.getMessages());
            return;
        }
        _scorecard = _loader.getAppScoreCard();
        // The error is shown, but execution continues, so the analysis job and editor still run
        // with a null score card.
        if (_scorecard == null) {
        	// Create a list with a simple message and display it.
        	List<String> msgs = new ArrayList<String>();
        	msgs.add(Messages.NL_Scorecard_Model_Generation_Error);
        	displayErrorMessages(msgs);
        }
        // Detach and drop the loader so later job events are ignored and a new run can start
        // fresh.
        _loader.removeJobChangeListener(this);
        _loader = null;
        // Launch the static analysis job
        StaticAnalysisRecommendationsJob job = new StaticAnalysisRecommendationsJob(_dataContextID);
        job.setUser(true);
        job.schedule();
        // Open the editor in the UI thread.
        PlatformUI.getWorkbench().getDisplay().syncExec(new Runnable() {
            public void run() {
                openEditor();
            }
        });

    }

    public void running(IJobChangeEvent event) {
    }

    public void scheduled(IJobChangeEvent event) {
    }

    public void sleeping(IJobChangeEvent event) {
    }

    // //////////////////////////////////////
    // Protected Methods --
    // //////////////////////////////////////
    /**
     * Open a new Editor For this Score Card
     */
    protected void openEditor() {
        try {
            // Need to create and open the whole editor here.
            ScoreCardEditorInput input = new ScoreCardEditorInput(_activity.getDataContextId(), _scorecard);
            IEditorPart editor = PlatformUI.getWorkbench().getActiveWorkbenchWindow().getActivePage()
                        .openEditor(input, "com.ibm.etools.multicore.tuning.views.scorecard"); //$NON-NLS-1$
            if (editor != null) {
            	editor.setFocus();
            }            	
        } catch (PartInitException e) {
        	// No action to take.
        }
    }

    /**
     * Send the Existing Editor to the top of the stack.
     */
    protected void openExistingEditor(ScoreCardEditorInput input) {
        try {
            IEditorPart editor = PlatformUI.getWorkbench().getActiveWorkbenchWindow().getActivePage()
                        .openEditor(input, "com.ibm.etools.multicore.tuning.views.scorecard"); //$NON-NLS-1$
            if (editor != null) {
            	editor.setFocus();
            }
        } catch (PartInitException e) {
        	// No action to take
        }

    }
    
    /**
     * Display error messages in a MessageDialog
     * @param errorMessages
     */
    protected void displayErrorMessages(List<String> errorMessages) {
    	// A null or empty list shows no dialog; null entries inside the list are skipped.
    	if (errorMessages != null && !errorMessages.isEmpty()) {
    		// Display the messages
            // Build the error message
            StringBuilder msgs = new StringBuilder();
            for (String msg : errorMessages) {
            	if (msg != null) {
            		// Each message is put on its own line, so the text begins with a newline.
            		msgs = msgs.append("\n").append(msg); //$NON-NLS-1$
            	}
            }
            // We have some error message(s). Throw up a message dialog.
            final String tmpMsgs = msgs.toString();
            // asyncExec lets this be called from any thread without blocking the caller.
            Display.getDefault().asyncExec(new Runnable() {
                public void run() {
                    MessageDialog.openError(Activator.getDefault().getShell(),
                                            Messages.NL_Scorecard_Model_Generation_MessageDiglog_Title,
                                            tmpMsgs);
                }
            });
    	}    	
    }
    
    // unit test accessor
    IAppScoreCard getScoreCard()
    {
    	return _scorecard;
    }
}
