/*
 * Discovers highlight contributors from the extension registry once, in the private constructor of
 * the single shared instance. It then turns editor text events into highlighting after a delay.
 * Each event cancels the editor's pending timer task and schedules a new one. When the task runs
 * on the timer thread, it asks enabled contributors for expressions at the caret position and
 * caches those expressions and the node sets they select, per editor context. Only if the
 * expressions changed does it repaint the design pane, reveal the nodes in the outline and update
 * the status line.
 */
package com.ibm.etools.rpe.internal.smarthighlight;

import com.ibm.etools.rpe.IEditorContext;
import com.ibm.etools.rpe.RPEPlugin;
import com.ibm.etools.rpe.internal.outline.RPEContentOutlinePage;
import com.ibm.etools.rpe.internal.smarthighlight.SmartHighlightContributor.HighlightNodeSet;
import com.ibm.etools.rpe.internal.ui.RichPageEditor;
import com.ibm.etools.rpe.smarthighlight.ISmartHighlightProvider;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TimerTask;

import org.eclipse.core.runtime.ISafeRunnable;
import org.eclipse.core.runtime.IConfigurationElement;
import org.eclipse.core.runtime.Platform;
import org.eclipse.core.runtime.SafeRunner;
import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.swt.graphics.Image;
import org.osgi.framework.Bundle;

/**
 * 
 * 
 * Smart Highlight Manager
 * 
 *
 */
public class SmartHighlightManager {
	
	private static final String EXTENSION_ID                                   = "com.ibm.etools.rpe.SmartHighlight"; //$NON-NLS-1$
	private static final String CONTRIBUTOR_ELEMENT_NAME                       = "smartHighlightContributor"; //$NON-NLS-1$
	private static final String CONTRIBUTOR_ATTRIBUTE_CLASS                    = "class";                  //$NON-NLS-1$
	private static final String CONTRIBUTOR_ATTRIBUTE_ID                       = "id"; //$NON-NLS-1$
	private static final String CONTRIBUTOR_ATTRIBUTE_LABEL                    = "label"; //$NON-NLS-1$
	private static final String CONTRIBUTOR_ATTRIBUTE_DESCRIPTION              = "description"; //$NON-NLS-1$
	private static final String CONTRIBUTOR_ATTRIBUTE_ENABLED_BY_DEFAULT       = "enabledByDefault"; //$NON-NLS-1$
	private static final String CONTRIBUTOR_ATTRIBUTE_PRIORITY                 = "priority"; //$NON-NLS-1$

	/**
	 * Delays are in milliseconds, as passed to Timer.schedule; callers pick the short one through
	 * the shortIdleDelay flag.
	 */
	private static final int IDLE_DELAY = 500;
	private static final int SHORT_IDLE_DELAY = 100;


	private static SmartHighlightManager instance = new SmartHighlightManager();

    /**
     * A single background thread runs every scheduled task for all editors, one after another.
     */
    private java.util.Timer timer = new java.util.Timer();
    /**
     * Holds at most one pending task per editor context, so a newer text event can cancel the
     * older one before it fires.
     */
    private Map<IEditorContext, TimerTask> timerTasks = new HashMap <IEditorContext, TimerTask> ();



    
    /**
     * Last expression list computed for each editor; cachedNodes holds the node sets derived from
     * that same list, and both are put or removed together.
     */
    Map<IEditorContext, List<String>> cachedExpressions = new HashMap <IEditorContext, List<String>>();
    Map<IEditorContext, List<HighlightNodeSet>> cachedNodes = new HashMap <IEditorContext, List<HighlightNodeSet>>();

	public static final Image HIGHLIGHT_COLOR_IMAGE = ImageDescriptor.createFromURL(RPEPlugin.getDefault().getBundle().getEntry("icons/obj16/highlight_color.gif")).createImage(); //$NON-NLS-1$

	/**
     * @return Returns the instance.
     */
    public static synchronized SmartHighlightManager getInstance() {
        return instance;
    }

    /**
     * Private constructor.
     */
    private SmartHighlightManager() {
    	
    
    	List<SmartHighlightContributor> lowPriorityContributors  = new ArrayList<SmartHighlightContributor>();
    	List<SmartHighlightContributor> mediumPriorityContributors = new ArrayList<SmartHighlightContributor>();
    	List<SmartHighlightContributor> highPriorityContributors = new ArrayList<SmartHighlightContributor>();


		IConfigurationElement[] configurationElements = Platform.getExtensionRegistry().getConfigurationElementsFor(EXTENSION_ID);
		for (int i = 0; i < configurationElements.length; i++) {
			IConfigurationElement configurationElement = configurationElements[i];
			if (CONTRIBUTOR_ELEMENT_NAME.equals(configurationElement.getName())) {
				
				String id = configurationElement.getAttribute(CONTRIBUTOR_ATTRIBUTE_ID);
				String label = configurationElement.getAttribute(CONTRIBUTOR_ATTRIBUTE_LABEL);
				String description = configurationElement.getAttribute(CONTRIBUTOR_ATTRIBUTE_DESCRIPTION);
				// parseBoolean yields false when the attribute is absent or is anything other than
				// "true" in any letter case.
				boolean enabledByDefault = Boolean.parseBoolean(configurationElement.getAttribute(CONTRIBUTOR_ATTRIBUTE_ENABLED_BY_DEFAULT));
				String className = configurationElement.getAttribute(CONTRIBUTOR_ATTRIBUTE_CLASS);
				
				// Elements lacking an id, label or class are skipped silently; a missing
				// description is allowed and passed on as null.
				if (id != null && label != null && className != null) {
					// The class is loaded through the bundle that declared the extension, so the
					// class name resolves against that plugin's classes.
					Bundle bundle = Platform.getBundle(configurationElement.getContributor().getName());
				
					try {
						Class<?> clazz = bundle.loadClass(className);
						if (clazz != null) {
							// newInstance needs an accessible no-argument constructor; any failure
							// here is caught below, printed, and that element is skipped.
							Object object = clazz.newInstance();
							if (object instanceof ISmartHighlightProvider) {
								
						    	ISmartHighlightProvider smartHighlightProvider = (ISmartHighlightProvider) object;
								SmartHighlightContributor smartHighlightContributor = new SmartHighlightContributor(id, label, description, enabledByDefault, smartHighlightProvider);
								
								
								String priority = configurationElement.getAttribute(CONTRIBUTOR_ATTRIBUTE_PRIORITY);
								// Only the exact values "high" and "low" are recognised; a missing
								// or other value, such as "High", lands in the medium list.
								if ("high".equals(priority)) {
									highPriorityContributors.add(smartHighlightContributor);
								} else if ("low".equals(priority)){
									lowPriorityContributors.add(smartHighlightContributor);
								} else {
									// default to medium
									mediumPriorityContributors.add(smartHighlightContributor);
								}
							}
						}
					} catch (Exception e) {
						e.printStackTrace();
					}
					
				}
			}
		}
		
		
		// the contributors that have high priority come first, then the contributors
		// that have medium priority, then the contributors that have low priority
		contributors.addAll(highPriorityContributors);
		contributors.addAll(mediumPriorityContributors);
		contributors.addAll(lowPriorityContributors);
    }

    
    /**
     * Instance field initializers run before the constructor body, so this list already exists
     * when the constructor appends to it, despite being declared later.
     */
    private List<SmartHighlightContributor> contributors = new ArrayList<SmartHighlightContributor>();

    
    /**
     * Returns one expression per enabled contributor that produced a non-null one, in priority
     * order. With three contributors where the second is disabled and the third returns null, the
     * list holds one entry. The list may be empty.
     */
    final List<String> lookupExpressions(String string, int matchingIndex) {
        List<String> expressions = new ArrayList<String>();
    	for (SmartHighlightContributor smartHighlightContributor : contributors) {
    		if (smartHighlightContributor.isEnabled()) {
    			String expression = smartHighlightContributor.getExpression(string, matchingIndex);
    			if (expression != null) {
    				expressions.add(expression);
    			}
    		}
    	}
    	return expressions;
    }
    

    
	/**
	 * Returns null for a null context or for a context with nothing cached.
	 */
	public synchronized List<HighlightNodeSet> getHighlightNodeSet(IEditorContext editorContext) {
		if (editorContext != null) {
			return cachedNodes.get(editorContext);
		}
		return null;
	}
    
	/**
	 * Returns the first cached node set whose contributor id matches; since sets are stored in
	 * priority order, a higher-priority contributor wins.
	 */
	public synchronized HighlightNodeSet getHighlightNodeSets(IEditorContext editorContext, String id) {
		if (editorContext != null && id != null) {
			List<HighlightNodeSet> candidates = cachedNodes.get(editorContext);
			if (candidates != null && candidates.size() > 0) {

				for (HighlightNodeSet candidate : candidates) {
					String candidateId = candidate.getSmartHighlightContributor().getId();
					
					if (id.equals(candidateId)) {
						return candidate;
					}
				}

			}
		}
		return null;
	}
	
    
    
    /**
     * Every enabled contributor is offered every expression, not only its own. Two contributors
     * and two expressions give up to four node sets, grouped by contributor. A null or empty list
     * removes both cache entries instead.
     */
    final void cacheExpressionAndNodes(IEditorContext editorContext, List<String> expressions) {
    	
    	if (expressions != null && expressions.size() > 0) {
    		cachedExpressions.put(editorContext, expressions);
    		List<HighlightNodeSet> highlightNodeSets = new ArrayList<HighlightNodeSet>();
        	for (SmartHighlightContributor smartHighlightContributor : contributors) {
        		if (smartHighlightContributor.isEnabled()) {
        			for (String expression : expressions) {

        				HighlightNodeSet highlightNodeSet = smartHighlightContributor.getHighlightNodeSet(editorContext, expression);
        				if (highlightNodeSet != null) {
        					highlightNodeSets.add(highlightNodeSet);
        				}
        			}
        		}
        	}

        	cachedNodes.put(editorContext, highlightNodeSets);
    	} else {
    		cachedExpressions.remove(editorContext);
    		cachedNodes.remove(editorContext);
    	}
    	
    }
    

    /**
     * Recomputes node sets from the stored expressions without a new text event; with nothing
     * stored it passes null, which clears both caches.
     */
    public synchronized void refreshCacheNodes(IEditorContext editorContext) {
        cacheExpressionAndNodes(editorContext, cachedExpressions.get(editorContext));
    }

    /**
     * Debounces events per editor. Two calls within the delay leave only the second task to run,
     * because the first is cancelled. Cancelling has no effect on a task that is already running.
     */
    public synchronized void handleTextEvent(final IEditorContext editorContext, final String line, final int offset, boolean shortIdleDelay) {

    	TimerTask timerTask = timerTasks.get(editorContext);
    	if (timerTask != null) {
    		timerTask.cancel();
    	}
		timerTask = new TimerTask() {
			@Override
			public void run() {
		    	// SafeRunner catches exceptions thrown by run and passes them to handleException,
		    	// which is empty, so such failures end the update quietly.
		    	SafeRunner.run(new ISafeRunnable() {
					public void run() throws Exception {
						List<String> expressions = lookupExpressions(line, offset);
				    	
						
						// only do the updating if the expressions have changed
						List<String> cachedExpressions2 = new HashMap<IEditorContext, List<String>>(cachedExpressions).get(editorContext);
						// List.equals compares element by element in order. An empty result with
						// no cache entry still takes this branch, so the caches are cleared and
						// the views refreshed.
						if (cachedExpressions2 == null || !expressions.equals(cachedExpressions2)) {
							cacheExpressionAndNodes(editorContext, expressions);
							
					    	showHighlightInDesignPane();
					        showHighlightInOutlineview();
					        updateStatusLine();
						}
						
				    	
					}
					
					public void handleException(Throwable exception) {
					}
				});

		    }
        
            // The cast requires the context to be a RichPageEditor; any other context throws here,
            // and SafeRunner absorbs the exception.
            final void showHighlightInDesignPane() {
                ((RichPageEditor) editorContext).repaintDesignPane();
            }

            
            final void showHighlightInOutlineview() {
				RPEContentOutlinePage rpeContentOutlinePage = (RPEContentOutlinePage) editorContext.getOutlinePage();

				
				// Reads from a copy of the cache map rather than the shared map itself.
				List<HighlightNodeSet> candidates = new HashMap<IEditorContext, List<HighlightNodeSet>>(cachedNodes).get(editorContext);
				if (candidates != null && candidates.size() > 0) {
					
					
					org.w3c.dom.Node candidateNode = null;
					
					// Every highlighted node is made visible, but only the first node found, from
					// the highest-priority set, is revealed.
					for (HighlightNodeSet candidate : candidates) {
						List<org.w3c.dom.Node> nodes = candidate.getNodes();
						
						for (org.w3c.dom.Node node : nodes) {
							
							rpeContentOutlinePage.makeVisible(node);
							
							if (candidateNode == null) {
								candidateNode = node;
							}
						}
					}
					
					if (candidateNode != null) {
						rpeContentOutlinePage.reveal(candidateNode);
					}

				}

				// Refreshes even when nothing is cached, so highlighting that was removed also
				// disappears from the outline.
				rpeContentOutlinePage.refresh();
            }
            
            
            final void updateStatusLine() {
            	SmartHighlightStatusLineHandler.updateStatusLine(editorContext);
            }

			
		};

    	// Records the task so the next event for this editor can cancel it.
    	timerTasks.put(editorContext, timerTask);
		timer.schedule(timerTask, shortIdleDelay ? SHORT_IDLE_DELAY : IDLE_DELAY);
    }

    
    
    /**
     * Get the SmartHighlightContributor instances.
     * The order of this list reflects the order that they will be run.
     * So, earlier contributors will take priority.
     */
    public synchronized List<SmartHighlightContributor> getSmartHighlightContributors() {
    	// Returns the internal list itself, so its order is the order contributors are queried.
    	return contributors;
    }
    


    
    /**
     * Get the SmartHighlightContributor with the given id
     */
    public synchronized SmartHighlightContributor getSmartHighlightContributor(String id) {
    	// Linear search; a null id or unknown id gives null, and with duplicate ids the first in
    	// priority order is returned.
    	if (id != null) {
    		for (SmartHighlightContributor smartHighlightContributor : contributors) {
    			if (id.equals(smartHighlightContributor.getId())) {
    				return smartHighlightContributor;
    			}
    		}
    	}
    	return null;
    }
    
    public synchronized void clear(IEditorContext editorContext) {
    	if (editorContext != null) {
    		cachedExpressions.remove(editorContext);
    		cachedNodes.remove(editorContext);
    		
    		SmartHighlightStatusLineHandler.updateStatusLine(editorContext);
    		
    		RPEContentOutlinePage rpeContentOutlinePage = (RPEContentOutlinePage) editorContext.getOutlinePage();
    		
    		
			// The outline is refreshed only when its control exists.
			if (rpeContentOutlinePage.getControl() != null) {
				rpeContentOutlinePage.refresh();
			}
    		
    	}
    }
}
